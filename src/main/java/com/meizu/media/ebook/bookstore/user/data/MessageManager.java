package com.meizu.media.ebook.bookstore.user.data;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.meizu.media.ebook.common.base.http.HttpClientManager;
import com.meizu.media.ebook.common.base.http.HttpRequestHelper;
import com.meizu.media.ebook.common.base.http.HttpResult;
import com.meizu.media.ebook.common.data.event.LoadMessageEvent;
import com.meizu.media.ebook.common.serverapi.ServerApi;
import com.meizu.media.ebook.common.utils.LogUtils;

import de.greenrobot.event.EventBus;

import javax.inject.Inject;

/**
 * Marks the user's messages as read on the server (ServerApi.UpdateMessage). Not scoped: the
 * component makes a new one for every UserMessageFragment.
 */
public class MessageManager {
    @Inject
    HttpClientManager mHttpClientManager;

    @Inject
    public MessageManager() {
    }

    /**
     * Sends the ids as the JSON-style array the caller builds, for example "[42]", or "[]" for all
     * messages. The request runs on the user's async client; once the server has taken it, a
     * LoadMessageEvent asks the unread-count views to load again.
     */
    public void updateMessage(final String ids) {
        if (mHttpClientManager == null) {
            return;
        }
        HttpRequestHelper<HttpResult<ServerApi.UpdateMessage.Value>> request =
                new HttpRequestHelper<HttpResult<ServerApi.UpdateMessage.Value>>(ServerApi.UpdateMessage.METHOD, false) {
            @Override
            public String getUrl() {
                return ServerApi.UpdateMessage.getUrl();
            }

            @Override
            public void getParams(RequestParams params) {
                params.put(ServerApi.UpdateMessage.PARAM_IDS, ids);
            }

            @Override
            public AsyncHttpClient getAsyncHttpClient() {
                return mHttpClientManager.getUserAsyncClient();
            }

            @Override
            public void onSuccess(int statusCode, HttpResult<ServerApi.UpdateMessage.Value> result) {
                if (result != null && result.value != null) {
                    EventBus.getDefault().post(new LoadMessageEvent());
                }
            }

            @Override
            public void onFailure(int statusCode, HttpResult<ServerApi.UpdateMessage.Value> result, Throwable throwable) {
                LogUtils.e("update message failed: " + statusCode);
            }
        };
        request.doRequest();
    }
}
