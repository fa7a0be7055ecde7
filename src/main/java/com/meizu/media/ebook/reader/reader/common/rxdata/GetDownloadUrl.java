/*
 * Fetches the download URL record for a list of chapters of one book through a signed Retrofit
 * call, blocking the caller. load turns the chapter ids into a JSON array, takes the current time
 * in seconds, signs the three values, and runs the request synchronously. A missing body or value
 * becomes an Error carrying the server's code and message.
 */
package com.meizu.media.ebook.reader.reader.common.rxdata;

import android.support.annotation.WorkerThread;

import com.google.gson.Gson;
import com.meizu.media.ebook.common.Abase;
import com.meizu.media.ebook.common.base.http.HttpResult;
import com.meizu.media.ebook.common.serverapi.ServerApi;
import com.meizu.media.ebook.common.serverapi.api.HttpsApiService;
import com.meizu.media.ebook.common.utils.EBookUtils;
import com.meizu.media.ebook.reader.ReaderInjectUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class GetDownloadUrl {
    private long bookId;
    /**
     * The caller's list is copied into this one, so later changes to it do not alter the request;
     * a null list throws in addAll.
     */
    private List<Long> chapterIds = new ArrayList<>();

    @Inject
    HttpsApiService httpsApiService;

    public GetDownloadUrl(long bookId, List<Long> indices) {
        ReaderInjectUtil.getComponent().inject(this);
        this.bookId = bookId;
        this.chapterIds.addAll(indices);
    }

    @WorkerThread
    public ServerApi.DownloadUrls.Value load() throws IOException {
        // For example, ids 12 and 13 serialize to "[12,13]".
        String ids = new Gson().toJson(chapterIds);
        // Milliseconds divided by 1000, then cast to int; the same value is signed and sent.
        int timestamp = (int) (EBookUtils.getCurrentTime(Abase.getContext()) / 1000);
        String md5 = EBookUtils.signUserParams(bookId, ids, timestamp);
        return requestDownloadUrls(ids, md5, timestamp);
    }

    private ServerApi.DownloadUrls.Value requestDownloadUrls(String ids, String md5, int timestamp) throws IOException {
        retrofit2.Response<HttpResult<ServerApi.DownloadUrls.Value>> response =
                httpsApiService.getDownloadUrls(bookId, ids, md5, timestamp)
                        .execute();
        HttpResult<ServerApi.DownloadUrls.Value> outerResult = response.body();

        // Retrofit gives a null body for non-2xx replies, so those also end here, with "null" in
        // the message.
        if (outerResult == null || outerResult.value == null) {
            throw new Error("请求Url地址失败:" + (outerResult == null ? "null"
                    : outerResult.code + "  " + outerResult.message));
        }

        return outerResult.value;
    }
}
