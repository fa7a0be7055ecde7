/*
 * Singleton facade over the comment data sources. Each request method except requestJs forwards
 * its arguments unchanged to a NetSource built from CommentManager's context and account listener,
 * and any value NetSource returns is passed back as is. requestJs adds a fallback. A fresh script
 * from the network is cached under "CommentJs" in the app's files directory and then delivered. A
 * 304 response, an empty body or a network error goes to LocalSource instead, which reads that
 * cached file or a bundled asset. CommentManager must already hold a context when getInstance is
 * first called, because the constructor reads it.
 */
package com.meizu.media.comment.data;

import android.text.TextUtils;

import com.meizu.media.comment.CommentManager;
import com.meizu.media.comment.DataCall;
import com.meizu.media.comment.entity.CommentEntity;
import com.meizu.media.comment.entity.CommonEntity;
import com.meizu.media.comment.entity.PraiseEntity;
import com.meizu.media.comment.entity.SubCommentEntity;
import com.meizu.media.comment.util.DLog;

import java.util.Map;

public class DataRepository implements CommentInterfaces{

    private NetSource netSource;
    private LocalSource localSource;

    /**
     * Runs once, on the first getInstance call. It reads CommentManager's context and account
     * listener at that moment.
     */
    private DataRepository() {
        netSource = new NetSource(CommentManager.getInstance().getContext(), CommentManager.getInstance().getAccountInfoListener());
        localSource = new LocalSource();
    }

    /**
     * 内部类创建单例的方式可以巧妙的帮助我们在调用getInstance()时才会创建对象，并且保证不被两个线程同时调用
     */
    static class Holder {
        private final static DataRepository instance = new DataRepository();
    }

    public static DataRepository getInstance() {
        return Holder.instance;
    }

    /**
     * This method and the request methods after it are pass-throughs to netSource. localSource is
     * used only by requestJs.
     */
    @Override
    public void requestComments(int sourceType, int sourceId, String sourceKey, long sortBy, int page, int pageSize, final DataCallback<CommentEntity> dataCallback) {
        netSource.requestComments(sourceType, sourceId, sourceKey, sortBy, page, pageSize, dataCallback);
    }

    @Override
    public void requestSubComments(int sourceType, int sourceId, String sourceKey, long rootId, long replyId, int page, int pageSize, final DataCallback<SubCommentEntity> dataCallback) {
        netSource.requestSubComments(sourceType, sourceId, sourceKey, rootId, replyId, page, pageSize, dataCallback);
    }

    @Override
    public void requestAddLoveComment(int sourceType, int sourceId, String sourceKey, long id, long rootId, long replyId, long commentUserId, int operationType, String userToken, long userId, DataCallback<CommonEntity> dataCallback) {
        netSource.requestAddLoveComment(sourceType, sourceId, sourceKey, id, rootId, replyId, commentUserId, operationType, userToken,userId, dataCallback);
    }

    @Override
    public void addComment(int source, int sourceId, String sourceKey, long replyId, String userToken, int commentMaxLength, int subCommentMaxLength, String action, Map<String, Object> params, DataCallback<CommonEntity> dataCallback) {
        netSource.addComment(source, sourceId, sourceKey, replyId, userToken, commentMaxLength, subCommentMaxLength, action, params, dataCallback);
    }

    @Override
    public void addSubComment(int source, int sourceId, String sourceKey, long rootId, long replyUserId, String replyNickname, String action, long replyId, String userToken, long userId, DataCallback<CommonEntity> dataCallback) {
        netSource.addSubComment(source, sourceId, sourceKey, rootId, replyUserId, replyNickname, action, replyId, userToken, userId, dataCallback);
    }

    @Override
    public void deleteComment(int source, int sourceId, String sourceKey, long id, long rootId, long replyId, int operationType, String userToken, DataCallback<CommonEntity> dataCallback) {
        netSource.deleteComment(source, sourceId, sourceKey, id, rootId, replyId, operationType, userToken, dataCallback);
    }

    @Override
    public void reportComment(int source, int sourceId, String sourceKey, long id, long rootId, int operationType, int operationScope, String userToken, DataCallback<CommonEntity> dataCallback) {
        netSource.reportComment(source, sourceId, sourceKey, id, rootId, operationType, operationScope, userToken, dataCallback);
    }

    @Override
    public void requestPraises(int source, int sourceId, String sourceKey, long id, long rootId, String userToken, int offset, int limit, DataCallback<PraiseEntity> dataCallback) {
        netSource.requestPraises(source, sourceId, sourceKey, id, rootId, userToken, offset, limit, dataCallback);
    }

    /**
     * Hands back NetSource's DataCall so the caller keeps the handle for this request.
     */
    @Override
    public DataCall requestCommentCount(int sourceType, int sourceId, String sourceKey, long id, DataCallback<CommonEntity> dataCallback) {
        return netSource.requestCommentCount(sourceType, sourceId, sourceKey, id, dataCallback);
    }

    /**
     * Unlike asycRequest, this returns NetSource's response text directly instead of through a
     * callback.
     */
    @Override
    public String sycRequest(String sign, String url, String param) {
        return netSource.sycRequest(sign, url, param);
    }

    @Override
    public void asycRequest(String sign, String url, String param, DataCallback<String> dataCallback) {
        netSource.asycRequest(sign, url, param, dataCallback);
    }

    @Override
    public void requestJs(final DataCallback<String> dataCallback) {
        // Wraps the caller's callback so that the network result can be cached or replaced before
        // the caller sees it.
        netSource.requestJs(new DataCallback<String>() {
            @Override
            public void onSuccess(String js, int code) {
                if (DLog.LOGED) {
                    DLog.d("DataRepository", "requestJs onSuccess code: " + code);
                }
                // A 304 means the server copy is unchanged, so the script is served from local
                // storage, and an empty body is treated the same way. Example: code 200 with an
                // empty string still goes to requestLocalJs.
                if (code == 304 || TextUtils.isEmpty(js)) {
                    requestLocalJs(dataCallback);
                } else {
                    // Uses the same directory and file name that LocalSource.requestJs reads, so a
                    // later fallback finds this copy.
                    String cacheDir = CommentManager.getInstance().getContext().getApplicationContext().getFilesDir().getPath();
                    // cacheData writes on a pool thread, so the caller is notified before the file
                    // is saved.
                    localSource.cacheData(cacheDir, "CommentJs", js);
                    dataCallback.onSuccess(js, code);
                }
            }

            @Override
            public void onError(int code) {
                if (DLog.LOGED) {
                    DLog.d("DataRepository", "requestJs onError code: " + code);
                }
                // A network failure still yields a script, from the cached file or the bundled
                // asset.
                requestLocalJs(dataCallback);
            }
        });
    }

    /**
     * The caller receives LocalSource's code, which the shown LocalSource sets to 200, and not the
     * network's 304 or error code.
     */
    private void requestLocalJs(final DataCallback<String> dataCallback){
        localSource.requestJs(new DataCallback<String>() {
            @Override
            public void onSuccess(String js, int code) {
                if (DLog.LOGED) {
                    DLog.d("DataRepository", "requestLocalJs onSuccess code: " + code);
                }
                dataCallback.onSuccess(js, code);
            }

            @Override
            public void onError(int code) {
                if (DLog.LOGED) {
                    DLog.d("DataRepository", "requestLocalJs onError code: " + code);
                }
                dataCallback.onError(code);
            }
        });
    }
}
