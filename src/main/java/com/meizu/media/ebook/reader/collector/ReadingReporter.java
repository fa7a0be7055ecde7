/*
 * Records reading sessions as hash-keyed database rows and sends them to a read-time report
 * service, keeping some failed rows for a later retry. The string upload builds a report from
 * millisecond times and a source type. The ReadTimeReport upload then validates it, stamps an MD5
 * request id, saves it through ReadingReport and posts it, and the server reply decides whether
 * that row is deleted. uploadAllInPending purges rows older than a week, drops any row whose
 * stored fields no longer hash to its request id, and re-sends the rest one by one. A single
 * lazily built instance shares the service, the optional callback and the injected managers.
 */
package com.meizu.media.ebook.reader.collector;

import android.text.TextUtils;

import com.meizu.media.ebook.common.Abase;
import com.meizu.media.ebook.common.base.http.OKHttpClientManager;
import com.meizu.media.ebook.common.data.databases.ReadingReport;
import com.meizu.media.ebook.common.data.databases.ReadingReport_Table;
import com.meizu.media.ebook.common.manager.AuthorityManager;
import com.meizu.media.ebook.common.rxutils.SimpleObserver;
import com.meizu.media.ebook.common.serverapi.api.ReadTimeReport;
import com.meizu.media.ebook.common.serverapi.api.SimpleHttpObserver;
import com.meizu.media.ebook.common.utils.Constant;
import com.meizu.media.ebook.common.utils.EBookUtils;
import com.meizu.media.ebook.common.utils.LogUtils;
import com.meizu.media.ebook.reader.ReaderInjectUtil;
import com.meizu.open.pay.sdk.util.MD5Util;
import com.meizu.statsapp.v3.UsageStatsProxy3;
import com.raizlabs.android.dbflow.sql.language.Delete;
import com.raizlabs.android.dbflow.sql.language.Select;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

public class ReadingReporter {

    /**
     * Volatile so the double-checked read in getInstance sees a fully built instance; destroy
     * resets it to null.
     */
    private static volatile ReadingReporter instance = null;

    /**
     * Built once in the constructor from the report Retrofit; every network upload goes through
     * it.
     */
    private ReadTimeReport.ReadTimeService readTimeService;

    /**
     * Single optional listener that each setCallback replaces; the network path calls it on an io
     * thread, while a rejected report calls onFail on the caller's thread.
     */
    private ReportCallback callback;

    @Inject
    OKHttpClientManager mOKHttpClientManager;

    @Inject
    AuthorityManager mAuthorityManager;

    private ReadingReporter() {
        // Injection must run first, since the next line reads mOKHttpClientManager, which only
        // injection sets.
        ReaderInjectUtil.getComponent().inject(this);
        readTimeService = mOKHttpClientManager.getEbkReportRetrofit().create(ReadTimeReport.ReadTimeService.class);
    }

    /**
     * The lock is taken only while no instance exists, and the second null check stops two racing
     * threads from both constructing one.
     */
    public static ReadingReporter getInstance() {
        if (instance == null) {
            synchronized (ReadingReporter.class) {
                if (instance == null) {
                    instance = new ReadingReporter();
                }
            }
        }
        return instance;
    }

    public void setCallback(ReportCallback callback) {
        this.callback = callback;
    }

    /**
     * A uid of Long.MAX_VALUE or below zero means no logged-in user, so nothing is purged or sent.
     */
    public void uploadAllInPending() {
        if (mAuthorityManager.getUidLong() == Long.MAX_VALUE || mAuthorityManager.getUidLong() < 0) {
            return;
        }
        LogUtils.d("upload all in pending.");

        Observable.create(new ObservableOnSubscribe<List<ReadingReport>>() {
            @Override
            public void subscribe(ObservableEmitter<List<ReadingReport>> e) throws Exception {
                // 删除一周前的记录
                long currentSeconds = EBookUtils.getCurrentTime(Abase.getContext()) / 1000;
                // end_time is compared in seconds, so the millisecond clock is divided by 1000
                // first; 604800 is 7 × 86400 seconds.
                new Delete().from(ReadingReport.class)
                        .where(ReadingReport_Table.end_time.lessThan(currentSeconds - 604800L))
                        .execute();
                long uidLong = mAuthorityManager.getUidLong();
                // Only rows for the current uid are selected, newest end_time first, because the
                // false flag makes the order descending.
                List<ReadingReport> readingReports = new Select().from(ReadingReport.class)
                        .where(ReadingReport_Table.user_id.eq(uidLong))
                        .orderBy(ReadingReport_Table.end_time, false)
                        .queryList();
                List<ReadingReport> validReports = new ArrayList<>(readingReports.size());
                for (ReadingReport copy : readingReports) {
                    // A row whose stored fields no longer hash to its requestId is deleted rather
                    // than sent.
                    if (computeRequestId(copy).equals(copy.requestId)) {
                        validReports.add(copy);
                    } else {
                        LogUtils.e("数据库被篡改: " + copy);
                        copy.delete();
                    }
                }
                // Emits the filtered list once, even when it is empty; the subscriber then uploads
                // each entry.
                e.onNext(validReports);
                e.onComplete();
            }

        }).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new SimpleObserver() {
            @Override
            public void onNext(Object o) {
                List<ReadingReport> readingReports = (List<ReadingReport>) o;
                uploadReports(readingReports);
            }

            // Sends rows one after another with a 200 ms pause between them; each upload saves its
            // row again and deletes it or keeps it according to the server reply.
            public void uploadReports(List<ReadingReport> readingReports) {
                for (ReadingReport readingReport : readingReports) {
                    upload(readingReport);
                    try {
                        Thread.sleep(200);
                    } catch (InterruptedException e) {

                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.e(e.getMessage());
            }
        });
    }

    /**
     * Maps a stored row back onto a report, carrying effectiveTime into period; upload then
     * recomputes requestId from these same fields.
     */
    public void upload(final ReadingReport copy) {
        ReadTimeReport readTimeReport = new ReadTimeReport();
        readTimeReport.bookId = copy.bookId;
        readTimeReport.localBookId = copy.localBookId;
        readTimeReport.bookName = copy.bookName;
        readTimeReport.startTime = copy.startTime;
        readTimeReport.endTime = copy.endTime;
        readTimeReport.period = copy.effectiveTime;
        readTimeReport.bookType = copy.bookType;
        readTimeReport.type = copy.readType;
        readTimeReport.requestId = copy.requestId;
        readTimeReport.sessionId = copy.sessionId;
        upload(readTimeReport);
    }

    /**
     * Rejects incomplete reports with code 120001 and skips silently when no user is logged in.
     * Otherwise it saves the report before sending it, so a failed or interrupted send leaves a
     * row for uploadAllInPending.
     */
    public void upload(final ReadTimeReport readTimeReport) {
        // A report needs nonzero start, end and period, a non-empty name, and either a nonzero
        // bookId or a localBookId that is neither empty nor "0".
        if (readTimeReport.startTime == 0 || readTimeReport.endTime == 0
                || readTimeReport.period == 0
                || (readTimeReport.bookId == 0 && ("0".equals(readTimeReport.localBookId) || TextUtils.isEmpty(readTimeReport.localBookId)))
                || (TextUtils.isEmpty(readTimeReport.bookName))) {
            if (callback != null) {
                callback.onFail(readTimeReport, 120001);
            }
            LogUtils.e("upload error : " + readTimeReport.toString());
            return;
        }
        // 没有登录
        if (mAuthorityManager.getUidLong() == Long.MAX_VALUE || mAuthorityManager.getUidLong() < 0) {
            // Returns before anything is saved, so the report is dropped, not queued.
            return;
        }

        LogUtils.d(readTimeReport.startTime + "," + readTimeReport.endTime + "," + readTimeReport.period);

        // reqId is only the current millisecond timestamp sent with the signature; it is separate
        // from the requestId that keys the stored row.
        String reqId = "" + System.currentTimeMillis();
        String appToken = EBookUtils.signUserParams(readTimeReport.bookId, readTimeReport.bookType, readTimeReport.endTime, readTimeReport.period, reqId, readTimeReport.startTime, readTimeReport.type);
        // Overwrites any incoming requestId with the MD5 of the report's fields, the current uid
        // and Constant.PUSH_APP_ID, so re-sending an unchanged row yields the same key.
        generateRequestId(readTimeReport);

        LogUtils.d("uploading : requestId : " + readTimeReport.requestId);
        // 首先写入数据库
        ReadingReport.saveFromReadTimeReport(readTimeReport, mAuthorityManager.getUidLong());

        // 其次尝试上传数据
        readTimeService.report(reqId, appToken, readTimeReport)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new SimpleHttpObserver() {
                    @Override
                    public void onSuccess(Object o) {
                        handleResult((ReadTimeReport.Result) o);
                    }

                    // The row is deleted on any successful response, but onSuccess fires only when
                    // result equals 1.
                    public void handleResult(ReadTimeReport.Result result) {
                        LogUtils.d("uploaded successfully. delete requestId:" + readTimeReport.requestId);
                        ReadingReport.delete(readTimeReport.requestId);
                        if (result.result == 1) {
                            if (callback != null) {
                                callback.onSuccess();
                            }
                        }
                    }

                    @Override
                    public void onError(int code, Throwable throwable) {
                        // Codes 198001, 198005, -1 and -2 keep the row so uploadAllInPending can
                        // send it again, and any other code deletes it; the callback hears of
                        // every failure either way.
                        if (code == 198001 || code == 198005 || code == -1 || code == -2) {
                            LogUtils.d("upload failed. not delete");
                        } else {
                            LogUtils.d("upload failed. delete requestId:" + readTimeReport.requestId);
                            ReadingReport.delete(readTimeReport.requestId);
                        }
                        LogUtils.e(throwable.getMessage());
                        if (callback != null) {
                            callback.onFail(readTimeReport, code);
                        }
                    }
                });
    }

    /**
     * Millisecond values are cut to whole seconds. For example, effectiveTime 90500 gives period
     * 90, while anything under 1000 gives period 0 and is then rejected by the ReadTimeReport
     * upload.
     */
    public void upload(String bookId, String bookName, int bookSourceType, long startTime, long endTime, long effectiveTime) {
        ReadTimeReport readTimeReport = new ReadTimeReport();
        // Source types 0 and 3 keep the string as localBookId with bookType 1, and types 1 and 4
        // parse it as a numeric bookId with bookType 0. Types 3 and 4 set type 1, types 0 and 1
        // set type 0, and any other value sets none of these fields.
        switch (bookSourceType) {
            case 0:
                readTimeReport.bookType = 1;
                readTimeReport.type = 0;
                readTimeReport.localBookId = bookId;
                break;
            case 1:
                readTimeReport.bookType = 0;
                readTimeReport.type = 0;
                // Long.valueOf throws NumberFormatException if bookId is not a decimal number.
                readTimeReport.bookId = Long.valueOf(bookId);
                break;
            case 3:
                readTimeReport.bookType = 1;
                readTimeReport.type = 1;
                readTimeReport.localBookId = bookId;
                break;
            case 4:
                readTimeReport.bookType = 0;
                readTimeReport.type = 1;
                readTimeReport.bookId = Long.valueOf(bookId);
                break;
        }

        readTimeReport.period = effectiveTime / 1000;
        readTimeReport.startTime = startTime / 1000;
        readTimeReport.endTime = endTime / 1000;
        readTimeReport.bookName = bookName;
        UsageStatsProxy3 usageStatsProxy = null;
        // If the stats proxy throws or comes back null, a random UUID becomes the session id.
        try {
            usageStatsProxy = UsageStatsProxy3.getInstance();
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
        if (usageStatsProxy != null) {
            readTimeReport.sessionId = usageStatsProxy.getSessionId();
        } else {
            readTimeReport.sessionId = UUID.randomUUID().toString();
        }
        upload(readTimeReport);
    }

    /**
     * Drops the shared instance; the next getInstance builds a new one with fresh injection and no
     * callback.
     */
    public static void destroy() {
        instance = null;
    }

    /**
     * Hashes with the current uid, so a stored row matches in computeRequestId only if its userId
     * holds that same uid.
     */
    private void generateRequestId(ReadTimeReport readTimeReport) {
        readTimeReport.requestId = MD5Util.MD5Encode(readTimeReport.bookName + readTimeReport.bookId + readTimeReport.localBookId + readTimeReport.startTime + readTimeReport.endTime + readTimeReport.period + mAuthorityManager.getUidLong() + Constant.PUSH_APP_ID);
    }

    /**
     * Must combine the same fields in the same order as generateRequestId, with effectiveTime in
     * place of period; otherwise every pending row would fail the check in uploadAllInPending and
     * be deleted.
     */
    private String computeRequestId(ReadingReport copy) {
        return MD5Util.MD5Encode(copy.bookName + copy.bookId + copy.localBookId + copy.startTime + copy.endTime + copy.effectiveTime + copy.userId + Constant.PUSH_APP_ID);
    }

    /**
     * onSuccess follows a result of 1; onFail carries 120001 for a rejected report or the error
     * code from a failed send.
     */
    public interface ReportCallback {
        void onSuccess();
        void onFail(ReadTimeReport readTimeReport, int errorCode);
    }
}
