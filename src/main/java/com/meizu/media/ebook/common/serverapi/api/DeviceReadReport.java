/*
 * Reports what a device read: the book's ids, type, name and end status, serialized with
 * underscore field names. upload builds a report service from the report Retrofit instance and
 * signs the object's JSON together with the device IMEI, a millisecond timestamp and the serial
 * number. It then sends the report on an IO thread and only logs the outcome.
 */
package com.meizu.media.ebook.common.serverapi.api;

import com.google.gson.annotations.SerializedName;
import com.meizu.media.ebook.common.Abase;
import com.meizu.media.ebook.common.base.http.OKHttpClientManager;
import com.meizu.media.ebook.common.utils.EBookUtils;
import com.meizu.media.ebook.common.utils.LogUtils;

import io.reactivex.schedulers.Schedulers;

public class DeviceReadReport {
    @SerializedName("book_id")
    public long bookId;
    @SerializedName("local_book_id")
    public String localBookId = "";
    @SerializedName("book_type")
    public int bookType;
    @SerializedName("book_name")
    public String bookName;
    @SerializedName("end_status")
    public int endStatus;

    public void upload(OKHttpClientManager httpClientManager){
        ReadTimeReport.ReadTimeService service = httpClientManager.getEbkReportRetrofit().create(ReadTimeReport.ReadTimeService.class);
        // The same timestamp string is both signed and sent with the request.
        String timestamp = "" + System.currentTimeMillis();
        // The signed input is the JSON from toString followed by IMEI, timestamp and serial.
        // Changing any serialized field or the order of joining changes the signature.
        String sign = EBookUtils.signParams(this.toString() + EBookUtils.getIMEI(Abase.getContext()) + timestamp + EBookUtils.getSN(null));
        // Subscription and callbacks both run on the IO scheduler, so the handlers must not touch
        // UI objects.
        service.reportDevice(timestamp, sign, this)
        .subscribeOn(Schedulers.io())
        .observeOn(Schedulers.io())
        .subscribe(new SimpleHttpObserver<ReadTimeReport.Result>(){
            @Override
            public void onSuccess(ReadTimeReport.Result result) {
                onUploadResult(result);
            }

            public void onUploadResult(ReadTimeReport.Result result) {
                // Here this is the anonymous observer, not the report, so the log prints the
                // observer.
                LogUtils.d("upload success : " + this);
            }

            @Override
            public void onError(int code, Throwable e) {
                LogUtils.d("upload error : " + code + "  " + e.getMessage());
            }
        });
    }


    /**
     * Returns JSON rather than a readable dump, because upload signs this string.
     */
    @Override
    public String toString() {
        return EBookUtils.getUnderscoreGson().toJson(this);
    }
}
