/*
 * Sends report, comment, delete and reply requests to the server and routes each outcome to
 * listeners, EventBus events, stats calls or an error dialog. Each public method builds an
 * anonymous HttpRequestHelper on the user async client: getUrl, getAsyncHttpClient and getParams
 * shape the request, and onSuccess and onFailure forward to a named handler. Reports answer
 * through ReportListener and new comments through ChangeCommentListener, while deletes and replies
 * post EventBus events. Reports, comments and deletes treat a value result of 1 as success,
 * whereas replies check for body code 200 with a value present.
 */
package com.meizu.media.ebook.reader.thought;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.meizu.media.ebook.common.base.http.HttpClientManager;
import com.meizu.media.ebook.common.base.http.HttpRequestHelper;
import com.meizu.media.ebook.common.base.http.HttpResult;
import com.meizu.media.ebook.common.data.event.CommentChangeEvent;
import com.meizu.media.ebook.common.data.event.DeleteCommentThoughtEvent;
import com.meizu.media.ebook.common.manager.AuthorityManager;
import com.meizu.media.ebook.common.manager.RewardManager;
import com.meizu.media.ebook.common.serverapi.ServerApi;
import com.meizu.media.ebook.common.serverapi.api.Reply;
import com.meizu.media.ebook.common.utils.EBookUtils;
import com.meizu.media.ebook.common.utils.StatsUtils;
import com.meizu.media.ebook.reader.R;
import com.meizu.media.ebook.reader.ReaderScope;

import de.greenrobot.event.EventBus;

import javax.inject.Inject;

@ReaderScope
public class CommentManager {
    /**
     * These four codes classify the target as a comment, a comment reply, a thought or a thought
     * reply. Deletes send them as "type", and report outcomes compare them with commentType.
     */
    public static final int TYPE_COMMENT = 1;
    public static final int TYPE_COMMNET_REPLY = 2;
    public static final int TYPE_THOUGHT = 3;
    public static final int TYPE_THOUGHT_REPLY = 4;

    @Inject
    HttpClientManager mHttpClientManager;
    @Inject
    AuthorityManager mAuthorityManager;
    @Inject
    RewardManager mRewardManager;

    /**
     * Each listener slot holds one listener, and its setter replaces the previous one. Report
     * handling does nothing at all while its slot is null.
     */
    private ReportListener mReportListener;
    private ChangeCommentListener mChangeCommentListener;

    @Inject
    public CommentManager() {
    }

    public void setChangeCommentListener(ChangeCommentListener changeCommentListener) {
        mChangeCommentListener = changeCommentListener;
    }

    public void setReportListener(ReportListener reportListener) {
        mReportListener = reportListener;
    }

    /**
     * Sends the whole ReportDetail as underscore-Gson JSON in the "report" parameter. On success,
     * stats go through reportComment for comments and thoughts, or reportReply, which adds
     * refRouterId, for the two reply types.
     */
    public void addReport(final ReportDetail report) {
        new HttpRequestHelper<HttpResult<ServerApi.AddReport.Value>>(
                ServerApi.AddReport.METHOD, false) {
            @Override
            public String getUrl() {
                return ServerApi.AddReport.getUrl();
            }

            @Override
            public AsyncHttpClient getAsyncHttpClient() {
                return mHttpClientManager.getUserAsyncClient();
            }

            @Override
            public void getParams(RequestParams params) {
                super.getParams(params);
                params.put("report", EBookUtils.getUnderscoreGson().toJson(report));
            }

            @Override
            public void onSuccess(int statusCode, HttpResult<ServerApi.AddReport.Value> response) {
                onReportResult(statusCode, response);
            }

            public void onReportResult(int statusCode,
                                       HttpResult<ServerApi.AddReport.Value> response) {

                // With no listener, the stats calls below are skipped too.
                if (mReportListener == null) {
                    return;
                }
                // A null response, a null value or any result other than 1 counts as a failed
                // report.
                if (response != null && response.value != null
                        && response.value.result == 1) {
                    mReportListener.onReportFinish(true);
                    if ((report.commentType == TYPE_COMMENT
                            || report.commentType == TYPE_THOUGHT)
                            && mAuthorityManager != null) {
                        StatsUtils.reportComment(report.commentType, mAuthorityManager.getUid(),
                                report.bookId, report.refId);
                    }
                    if ((report.commentType == TYPE_COMMNET_REPLY
                            || report.commentType == TYPE_THOUGHT_REPLY)
                            && mAuthorityManager != null) {
                        StatsUtils.reportReply(report.commentType, mAuthorityManager.getUid(),
                                report.bookId, report.refRouterId, report.refId);
                    }
                } else {
                    mReportListener.onReportFinish(false);
                }
            }

            @Override
            public void onFailure(int statusCode, HttpResult<ServerApi.AddReport.Value> response, Throwable throwable) {
                onReportError(statusCode, response,
                        throwable);
            }

            public void onReportError(int statusCode,
                                      HttpResult<ServerApi.AddReport.Value> response,
                                      Throwable throwable) {
                if (mReportListener != null) {
                    mReportListener.onReportFinish(false);
                }
            }
        }.doRequest();
    }

    /**
     * Success goes to the change listener, a non-200 body code or a result other than 1 to a dialog,
     * a transport failure to onAddCommentFail(-1).
     */
    public void addComment(final long bookId, final String bookTitle, final int star,
                           final String content, final Activity activity) {
        // The JSON is built before the request exists. buildCommentJson trims content, so content
        // must be non-null.
        final String comment = buildCommentJson(bookId, bookTitle, star, content);
        HttpRequestHelper<HttpResult<ServerApi.AddComment.Value>> request = new HttpRequestHelper<HttpResult<ServerApi.AddComment.Value>>(
                ServerApi.AddComment.METHOD, false) {
            @Override
            public String getUrl() {
                return ServerApi.AddComment.getUrl();
            }

            @Override
            public AsyncHttpClient getAsyncHttpClient() {
                return mHttpClientManager.getUserAsyncClient();
            }

            @Override
            public void getParams(RequestParams params) {
                params.put("comment", comment);
            }

            @Override
            public void onSuccess(int statusCode, HttpResult<ServerApi.AddComment.Value> response) {
                onCommentResult(statusCode, response);
            }

            public void onCommentResult(int statusCode,
                                        HttpResult<ServerApi.AddComment.Value> response) {
                // Success needs a listener. Without one, neither the callback nor the write stat
                // runs. The stat uses the untrimmed content's length.
                if (mChangeCommentListener != null && response != null && response.value != null
                        && response.value.result == 1) {
                    mChangeCommentListener.doAddCommentFinish(response.value.commentId);
                    if (mAuthorityManager != null && content != null) {
                        StatsUtils.writeCommentSuccess(mAuthorityManager.getUid(), bookId,
                                response.value.commentId, content.length(), star);
                    }
                }
                // Any body code other than 200, or a result other than 1, shows the server's
                // message, or a generic one when absent.
                if ((response != null && response.code != 200) || (response != null && response.value != null && response.value.result != 1)) {
                    // The generic text is written into the response itself, so the dialog below
                    // reads a single field.
                    if (response.message == null) {
                        response.message = activity.getResources().getString(
                                R.string.server_exception);
                    }
                    // The dialog is shown only while the activity is alive. Otherwise the failure
                    // gives no feedback.
                    if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                        AlertDialog dialog = new AlertDialog.Builder(activity)
                                .setMessage(response.message)
                                .setPositiveButton(R.string.mc_pm_dlg_ok,
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog,
                                                                int which) {
                                                dialog.dismiss();
                                            }
                                        })
                                .create();
                        dialog.show();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, HttpResult<ServerApi.AddComment.Value> response, Throwable throwable) {
                onCommentError(statusCode, response,
                        throwable);
            }

            public void onCommentError(int statusCode,
                                       HttpResult<ServerApi.AddComment.Value> response,
                                       Throwable throwable) {
                if (mChangeCommentListener != null) {
                    mChangeCommentListener.onAddCommentFail(-1L);
                }
            }
        };
        if (request != null) {
            request.doRequest();
        }
    }

    /**
     * Sends type, book, router and comment ids as strings. When the value result is 1, it posts
     * the delete event, change events and stats. Any other outcome, including transport failure,
     * shows the generic server error dialog.
     */
    public void deleteComment(final int type, final long bookId, final long routerId,
                              final long commentId, final String content, final int position,
                              final Activity activity) {
        HttpRequestHelper<HttpResult<ServerApi.DeleteComment.Value>> request = new
                HttpRequestHelper<HttpResult<ServerApi.DeleteComment.Value>>(
                ServerApi.DeleteComment.METHOD, false) {
                @Override
                public String getUrl() {
                    return ServerApi.DeleteComment.getUrl();
                }

                @Override
                public AsyncHttpClient getAsyncHttpClient() {
                    return mHttpClientManager.getUserAsyncClient();
                }

                @Override
                public void getParams(RequestParams params) {
                    params.put("type", String.valueOf(type));
                    params.put("book_id", String.valueOf(bookId));
                    params.put("router_id", String.valueOf(routerId));
                    params.put("id", String.valueOf(commentId));
                }

                @Override
                public void onSuccess(int statusCode, HttpResult<ServerApi.DeleteComment.Value> response) {
                    onDeleteResult(statusCode, response);
                }

                public void onDeleteResult(int statusCode,
                                           HttpResult<ServerApi.DeleteComment.Value> response) {
                    if (response != null && response.value != null
                            && response.value.result == 1) {
                        // The event carries the content and list position, so subscribers can find
                        // the removed row.
                        EventBus.getDefault().post(new DeleteCommentThoughtEvent(type,
                                commentId, routerId, content, position));
                        // Only the two comment types get a CommentChangeEvent: code 2 for a
                        // comment, code 4 with routerId for a comment reply. A thought (3) gets
                        // only the delete event and the deleteComment stat.
                        if (type == TYPE_COMMENT) {
                            EventBus.getDefault().post(new CommentChangeEvent(commentId, 2));
                        }
                        if (type == TYPE_COMMNET_REPLY) {
                            EventBus.getDefault().post(new CommentChangeEvent(commentId,
                                    routerId, 4));
                        }
                        if ((type == TYPE_COMMENT || type == TYPE_THOUGHT)
                                && mAuthorityManager != null) {
                            StatsUtils.deleteComment(type, mAuthorityManager.getUid(),
                                    bookId, commentId);
                        }
                        if ((type == TYPE_COMMNET_REPLY || type == TYPE_THOUGHT_REPLY)
                                && mAuthorityManager != null) {
                            StatsUtils.deleteReply(type, mAuthorityManager.getUid(),
                                    bookId, routerId, commentId);
                        }
                    } else {
                        // The server's own message is not used on this path; the text is always
                        // server_exception.
                        showErrorDialog(activity.getResources().getString(
                                R.string.server_exception), activity);
                    }
                }

                @Override
                public void onFailure(int statusCode, HttpResult<ServerApi.DeleteComment.Value> response, Throwable throwable) {
                    onDeleteError(statusCode, response, throwable);
                }

                public void onDeleteError(int statusCode,
                                          HttpResult<ServerApi.DeleteComment.Value> response,
                                          Throwable throwable) {
                    showErrorDialog(activity.getResources().getString(
                            R.string.server_exception), activity);
                }
            };
        if (request != null) {
            request.doRequest();
        }
    }

    /**
     * Content is trimmed here, so surrounding whitespace never reaches the server.
     */
    private String buildCommentJson(long bookId, String bookTitle, int star, String content) {
        ServerApi.AddComment.CommentParam comment = new ServerApi.AddComment.CommentParam();

        comment.bookId = bookId;
        comment.bookTitle = bookTitle;
        comment.star = star;
        comment.content = content.trim();
        return EBookUtils.getUnderscoreGson().toJson(comment);
    }

    /**
     * Sent whole as the "reply" JSON. Its own type codes number a thought as 2, unlike the outer
     * TYPE_THOUGHT of 3, and type goes unchanged to the replyComment stat.
     */
    public static class ReplyParams {
        public static final int TYPE_COMMENT = 1;
        public static final int TYPE_THOUGHT = 2;
        public long refId;
        public long refUserId;
        public String content;
        public long refReplyId;
        public long refRouterId;
        public long refRouterUserId;
        public String refUserName;
        public String refUserTitle;
        public int type;
        public String userTitle;
        public String userIcon;
        public String userName;
    }

    /**
     * Reply success means body code 200 with a value present; result is not checked. On success, a
     * local Reply is built from the server id and the caller's params, then an AddReplyEvent and a
     * CommentChangeEvent with code 3 are posted. A non-200 body shows a dialog and posts an
     * AddReplyEvent with a null reply. A transport failure only shows a dialog.
     */
    public void addReply(final ReplyParams replyParams, final Activity activity) {

        new HttpRequestHelper<HttpResult<ServerApi.AddReply.Value>>(
                ServerApi.AddReply.METHOD, false) {
            @Override
            public String getUrl() {
                return ServerApi.AddReply.getUrl();
            }

            @Override
            public AsyncHttpClient getAsyncHttpClient() {
                return mHttpClientManager.getUserAsyncClient();
            }

            @Override
            public void getParams(RequestParams params) {
                super.getParams(params);
                // Trimming changes the caller's replyParams, so the Reply built on success carries
                // the trimmed text. Empty or null content is left as is.
                if (!TextUtils.isEmpty(replyParams.content)) {
                    replyParams.content = replyParams.content.trim();
                }
                params.add("reply", EBookUtils.getUnderscoreGson().toJson(replyParams));
            }

            @Override
            public void onSuccess(int statusCode, HttpResult<ServerApi.AddReply.Value> response) {
                onReplyResult(statusCode, response);
            }

            public void onReplyResult(int statusCode,
                                      HttpResult<ServerApi.AddReply.Value> response) {
                super.onSuccess(statusCode, response);
                // A null response ends here with no event and no dialog.
                if (response != null) {
                    if (response.code == 200 && response.value != null) {
                        Reply reply = new Reply();
                        reply.id = response.value.id;
                        // The reply is built locally from the request rather than fetched, so it
                        // is marked as written by the current user.
                        reply.isAuthor = 1;
                        reply.content = replyParams.content;
                        if (replyParams.refUserName != null) {
                            reply.refUserName = replyParams.refUserName;
                            if (replyParams.refUserTitle != null) {
                                reply.refUserTitle = replyParams.refUserTitle;
                            }
                        }
                        reply.userName = replyParams.userName;
                        reply.icon = replyParams.userIcon;
                        if (mAuthorityManager != null && mAuthorityManager.getUid() != null) {
                            reply.userId = Long.valueOf(mAuthorityManager.getUid());
                        }
                        // Milliseconds divided by 1000 give whole seconds, narrowed to int.
                        reply.replyTime = (int) (System.currentTimeMillis() / 1000l);
                        if (replyParams.userTitle != null) {
                            reply.userTitle = replyParams.userTitle;
                        }
                        if (replyParams.refUserName != null) {
                            reply.refUserName = replyParams.refUserName;
                            if (reply.refUserTitle != null) {
                                reply.refUserTitle = replyParams.refUserTitle;
                            }
                        }
                        // Medal levels come from the reward manager's cache, not from the server
                        // response.
                        RewardManager.MedalLevels medalLevels = mRewardManager
                                .getUserCachedMedalLevels();
                        reply.readMedalLevel = medalLevels.readLevel;
                        reply.buyMedalLevel = medalLevels.buyLevel;
                        if (mAuthorityManager != null) {
                            StatsUtils.replyComment(replyParams.type, mAuthorityManager.getUid(),
                                    replyParams.refRouterId, replyParams.refId,
                                    replyParams.refRouterUserId, replyParams.refUserId);
                        }
                        // The success event is keyed by refId, while the failure event below is
                        // keyed by refReplyId.
                        EventBus.getDefault().post(new AddReplyEvent(reply,
                                replyParams.refId));
                        EventBus.getDefault().post(new CommentChangeEvent(
                                replyParams.refReplyId, replyParams.refId, 3));
                    } else {
                        if (response.message == null) {
                            response.message = activity.getResources().getString(
                                    R.string.server_exception);
                        }
                        showErrorDialog(response.message, activity);
                        // A null reply tells subscribers the reply was not added.
                        EventBus.getDefault().post(new AddReplyEvent(null,
                                replyParams.refReplyId));

                    }
                }
            }

            @Override
            public void onFailure(int statusCode, HttpResult<ServerApi.AddReply.Value> response, Throwable throwable) {
                onReplyError(statusCode, response,
                        throwable);
            }

            public void onReplyError(int statusCode,
                                     HttpResult<ServerApi.AddReply.Value> response,
                                     Throwable throwable) {
                super.onFailure(statusCode, response, throwable);
                // Uses the server's message when present, and otherwise the generic
                // server_exception text.
                String msg =
                        response != null && response.message != null ?
                        response.message : activity.getResources().getString(
                                R.string.server_exception);
                showErrorDialog(msg, activity);
            }
        }.doRequest();
    }

    /**
     * Shows the message only while the activity is neither destroyed nor finishing. Touching
     * outside the dialog does not close it; the OK button dismisses it.
     */
    private void showErrorDialog(String message, Activity activity) {
        if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
            AlertDialog dialog = new AlertDialog.Builder(activity)
                    .setMessage(message)
                    .setPositiveButton(R.string.mc_pm_dlg_ok,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                    .create();
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
    }

    /**
     * Receives one boolean per report request, for success or failure.
     */
    public static interface ReportListener {
        void onReportFinish(boolean isSuccess);

    }

    /**
     * doAddCommentFinish gets the new comment's id. onAddCommentFail gets -1 after a transport
     * failure.
     */
    public static interface ChangeCommentListener {
        void doAddCommentFinish(long commentId);

        void onAddCommentFail(long id);
    }
}
