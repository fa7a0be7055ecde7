/*
 * Sends a praise change for a book comment or thought to the server and reports the outcome: to
 * other screens through the default EventBus, and to the user through a dialog. praiseStatusChange
 * builds an anonymous HttpRequestHelper and starts it with doRequest. Its getParams serializes the
 * arguments with toPraiseJson into a single "praise" form field, and getUrl and getAsyncHttpClient
 * supply the endpoint and the user HTTP client. The reply goes to handleSuccess or handleFailure,
 * and either may open showMessageDialog on the caller's activity. Both injected managers must be
 * set before a request is made.
 */
package com.meizu.media.ebook.reader.thought;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.meizu.media.ebook.common.base.http.HttpClientManager;
import com.meizu.media.ebook.common.base.http.HttpRequestHelper;
import com.meizu.media.ebook.common.base.http.HttpResult;
import com.meizu.media.ebook.common.data.event.PraiseChangeEvent;
import com.meizu.media.ebook.common.manager.AuthorityManager;
import com.meizu.media.ebook.common.serverapi.ServerApi;
import com.meizu.media.ebook.common.utils.EBookUtils;
import com.meizu.media.ebook.common.utils.StatsUtils;
import com.meizu.media.ebook.reader.R;
import com.meizu.media.ebook.reader.ReaderScope;

import de.greenrobot.event.EventBus;

import javax.inject.Inject;

@ReaderScope
public class CommentPraiseManager {

    @Inject
    HttpClientManager mHttpClientManager;
    @Inject
    AuthorityManager mAuthorityManager;

    /**
     * Copies the four arguments into a PraiseParam and turns it into a JSON string with the Gson
     * instance from EBookUtils.getUnderscoreGson. bookId is not part of this payload and is used
     * only for statistics.
     */
    private String toPraiseJson(int type, final long refRouterId, final long refId, int operateType) {

        ServerApi.PraiseChange.PraiseParam param = new ServerApi.PraiseChange.PraiseParam();

        param.type = type;
        param.refRouterId = refRouterId;
        param.refId = refId;
        param.operateType = operateType;

        return EBookUtils.getUnderscoreGson().toJson(param);
    }

    /**
     * Values for the type argument of praiseStatusChange: 1 for a book comment, 2 for a book
     * thought. The value is sent unchanged in the JSON and passed to the statistics call.
     */
    public static final int BOOK_COMMENT_TYPE = 1;
    public static final int BOOK_THOUGHT_TYPE = 2;

    /**
     * 改变点赞状态。
     *
     * @param refRouterId
     * @param refId
     * @param operateType
     */
    public void praiseStatusChange(final int type, final long refRouterId, final long refId, final int operateType, final long bookId, final Activity activity) {

        // A new handler is built for each call and captures all six arguments, so separate calls
        // for different refIds keep their own values.
        HttpRequestHelper<HttpResult<ServerApi.PraiseChange.Value>> baseJsonHandler =
                new HttpRequestHelper<HttpResult<ServerApi.PraiseChange.Value>>(ServerApi.PraiseChange.METHOD, false) {

                    @Override
                    public void onSuccess(int statusCode, HttpResult<ServerApi.PraiseChange.Value> response) {
                        handleSuccess(statusCode, response);
                    }

                    @Override
                    public void onFailure(int statusCode, HttpResult<ServerApi.PraiseChange.Value> response, Throwable throwable) {
                        handleFailure(statusCode, response, throwable);
                    }

                    @Override
                    public void getParams(RequestParams params) {
                        params.put("praise", toPraiseJson(type, refRouterId, refId, operateType));
                    }

                    @Override
                    public String getUrl() {
                        return ServerApi.PraiseChange.getUrl();
                    }

                    /**
                     * Handles the server's reply to the praise request.
                     */
                    public void handleSuccess(final int statusCode, final HttpResult<ServerApi.PraiseChange.Value> httpResult) {
                        // A null result ends silently, with no event and no dialog.
                        if (null == httpResult) {
                            return;
                        }
                        // The branch depends on the code field inside the result body, not on
                        // statusCode. A reply with HTTP status 200 but a body code of 500 still
                        // takes the else branch.
                        if (200 == httpResult.code) {
                            // When mAuthorityManager is null, a successful reply posts no event
                            // and reports no statistics.
                            if (null != mAuthorityManager) {
                                // 点赞
                                EventBus.getDefault().post(new PraiseChangeEvent(refId, 1));

                                // 上报统计
                                StatsUtils.praiseComment(type, mAuthorityManager.getUid(), refRouterId, refId, bookId);
                            }
                        } else {
                            // A non-200 body code posts the event with 0 instead of 1 and shows a
                            // dialog. A missing message is replaced by the server_exception
                            // string, which is also written back into the result object.
                            EventBus.getDefault().post(new PraiseChangeEvent(refId, 0));
                            if (null == httpResult.message) {
                                httpResult.message = activity.getResources().getString(R.string.server_exception);
                            }
                            showMessageDialog(httpResult.message, activity);
                        }
                    }

                    public void handleFailure(final int statusCode, final HttpResult<ServerApi.PraiseChange.Value> httpResult, final Throwable error) {
                        // Request failures show the generic server_exception text and post no
                        // PraiseChangeEvent, unlike the non-200 branch.
                        showMessageDialog(activity.getResources().getString(R.string.server_exception), activity);
                        return;
                    }

                    @Override
                    public AsyncHttpClient getAsyncHttpClient() {
                        // mHttpClientManager must be injected before the request runs, or asking
                        // for the client throws a NullPointerException.
                        return mHttpClientManager.getUserAsyncClient();
                    }
                };
        if (null != baseJsonHandler) {
            baseJsonHandler.doRequest();
        }
    }

    private void showMessageDialog(String message, Activity activity) {
        // Skips the dialog when the activity is null, destroyed or finishing, because a dialog
        // cannot be attached to such an activity. The reply then goes unreported to the user.
        if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
            android.app.AlertDialog dlg = new AlertDialog.Builder(activity)
                    .setMessage(message)
                    .setPositiveButton(R.string.mc_pm_dlg_ok, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .create();
            // A touch outside does not close the dialog, so it stays until OK or back is pressed.
            dlg.setCanceledOnTouchOutside(false);
            dlg.show();
        }
    }

    @Inject
    public CommentPraiseManager(){

    }
}
