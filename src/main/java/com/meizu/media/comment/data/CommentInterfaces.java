/*
 * Declares the comment data operations. They cover lists of comments, replies and likers, liking,
 * posting, replying, deleting and reporting, a comment count, raw requests from the web page, and
 * the page script. Most results come back through a DataCallback.
 */
package com.meizu.media.comment.data;

import com.meizu.media.comment.DataCall;
import com.meizu.media.comment.entity.CommentEntity;
import com.meizu.media.comment.entity.CommonEntity;
import com.meizu.media.comment.entity.PraiseEntity;
import com.meizu.media.comment.entity.SubCommentEntity;

import java.util.Map;

/**
 * The comment data calls, served by NetSource (the comment server) and LocalSource (cached script).
 */
public interface CommentInterfaces {
    /**
     * page and pageSize are passed on as given; NetSource sends page unchanged as the offset.
     */
    void requestComments(int sourceType, int sourceId, String sourceKey, long sortBy, int page, int pageSize, DataCallback<CommentEntity> dataCallback);

    void requestSubComments(int sourceType, int sourceId, String sourceKey, long rootId, long replyId, int page, int pageSize, DataCallback<SubCommentEntity> dataCallback);

    void requestAddLoveComment(int sourceType, int sourceId, String sourceKey, long id, long rootId, long replyId, long commentUserId, int operationType, String userToken, long userId, DataCallback<CommonEntity> dataCallback);

    void addComment(int source, int sourceId, String sourceKey, long replyId, String userToken, int commentMaxLength, int subCommentMaxLength, String action, Map<String, Object> params, DataCallback<CommonEntity> dataCallback);

    void addSubComment(int source, int sourceId, String sourceKey, long rootId, long replyUserId, String replyNickname, String action, long replyId, String userToken, long userId, DataCallback<CommonEntity> dataCallback);

    void deleteComment(int source, int sourceId, String sourceKey, long id, long rootId, long replyId, int operationType, String userToken, DataCallback<CommonEntity> dataCallback);

    void reportComment(int source, int sourceId, String sourceKey, long id, long rootId, int operationType, int operationScope, String userToken, DataCallback<CommonEntity> dataCallback);

    void requestPraises(int source, int sourceId, String sourceKey, long id, long rootId, String userToken, int offset, int limit, DataCallback<PraiseEntity> dataCallback);

    /**
     * The only call that also returns a DataCall, built on the same request, so the caller keeps a
     * handle on it.
     */
    DataCall requestCommentCount(int sourceType, int sourceId, String sourceKey, long id, DataCallback<CommonEntity> dataCallback);

    /**
     * The one synchronous call: it returns the answer text directly and blocks the calling thread.
     * NetSource returns "" on any failure.
     */
    String sycRequest(String sign, String url, String param);

    /**
     * The callback form of sycRequest, delivering the raw text.
     */
    void asycRequest(String sign, String url, String param, DataCallback<String> dataCallback);

    /**
     * Takes no parameters; the answer text arrives through the callback.
     */
    void requestJs(DataCallback<String> dataCallback);

}
