/*
 * Loads one chapter's text synchronously on a worker thread from a server-supplied URL record and
 * stores it locally. load validates the record and picks a fetch method by provider_type. It then
 * wraps the text in a ChapterContent, encodes it, stamps the time, and saves it only for type 100.
 * Either fetch method returns null on failure, which load turns into an Error.
 */
package com.meizu.media.ebook.reader.reader.common.rxdata;

import android.support.annotation.WorkerThread;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.loopj.android.http.TextHttpResponseHandler;
import com.meizu.media.ebook.common.Abase;
import com.meizu.media.ebook.common.base.enums.HttpMethod;
import com.meizu.media.ebook.common.base.http.HttpClientManager;
import com.meizu.media.ebook.common.base.http.HttpRequestHelper;
import com.meizu.media.ebook.common.data.databases.ChapterContent;
import com.meizu.media.ebook.common.serverapi.ServerApi;
import com.meizu.media.ebook.common.utils.EBookUtils;
import com.meizu.media.ebook.common.utils.LogUtils;
import com.meizu.media.ebook.reader.ReaderInjectUtil;

import java.util.Map;

import javax.inject.Inject;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class GetChapterContent {
    /**
     * Only the first entry of urls and the provider_type are used.
     */
    ServerApi.DownloadUrls.Value downloadUrls;
    String bookId;
    String chapterId;

    @Inject
    HttpClientManager mHttpClientManager;

    public GetChapterContent(ServerApi.DownloadUrls.Value downloadUrls, String bookId, String chapterId) {
        ReaderInjectUtil.getComponent().inject(this);
        this.downloadUrls = downloadUrls;
        this.bookId = bookId;
        this.chapterId = chapterId;
    }

    @WorkerThread
    public String load() {
        // All checks run before any request. A provider_type other than -1, 1 or 100 passes here
        // but leaves content null, so load then throws "download content exception".
        if (downloadUrls.urls == null || downloadUrls.urls.isEmpty() || downloadUrls.provider_type == -1) {
            throw new Error("download url error");
        }

        String content = null;

        if (downloadUrls.provider_type == 100) {
            content = fetchPlainContent(downloadUrls.urls.get(0).url);
        } else if (downloadUrls.provider_type == 1) {
            content = fetchSummary(downloadUrls.urls.get(0).url, bookId, chapterId);
        }

        if (content == null || content.isEmpty()) {
            throw new Error("download content exception");
        }

        ChapterContent chapterContent = new ChapterContent();
        // Long.valueOf throws NumberFormatException for a non-numeric id, after the network
        // request has already been made.
        chapterContent.chapterId = Long.valueOf(chapterId);
        chapterContent.bookId = Long.valueOf(bookId);
        chapterContent.content = content;
        chapterContent.encode();
        chapterContent.updateTime = EBookUtils.getCurrentTime(Abase.getContext());
        if (downloadUrls.provider_type == 100) { // a summary (type 1) is not the chapter's text: not kept as downloaded
            chapterContent.save();
        }
        return content;
    }


    /**
     * Uses the synchronous client, so the handler's callbacks have finished by the time get
     * returns: the buffer holds the body on success and stays empty on failure. The body must be
     * JSON with a string "content"; non-JSON or a missing key is logged and yields null.
     */
    private String fetchPlainContent(String url) {
        // A final holder that the anonymous handler can append to, since a local String could not
        // be reassigned from inside it.
        final StringBuffer buffer = new StringBuffer();
        TextHttpResponseHandler handler = new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                LogUtils.e(String.valueOf(throwable));
                if (!TextUtils.isEmpty(responseString)) {
                    LogUtils.e(responseString);
                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                buffer.append(responseString);
            }
        };
        mHttpClientManager.getDeviceSyncClient().get(url, handler);

        if (!TextUtils.isEmpty(buffer)) {
            try {
                JSONObject jsonObject = new JSONObject(buffer.toString());
                return jsonObject.getString("content");
            } catch (JSONException e) {
                LogUtils.e("", e);
            }
        }
        return null;
    }

    /**
     * Sends a GET with the parameters from makeDownloadParams and parses the reply with
     * getIdentityGson. It returns data.summary, or null when the result or its data is null.
     */
    private String fetchSummary(final String url, final String bookId, final String chapterId) {
        ServerApi.ChineseAllResult result = new HttpRequestHelper<ServerApi.ChineseAllResult>(HttpMethod.GET, true) {
            @Override
            public String getUrl() {
                return url;
            }

            @Override
            public Map<String, String> getParams() {
                return EBookUtils.makeDownloadParams(bookId, chapterId);
            }

            @Override
            public Gson getGson() {
                return EBookUtils.getIdentityGson();
            }

        }.doRequest();

        return result != null && result.data != null ? result.data.summary : null;
    }
}
