package com.meizu.media.comment;

import com.meizu.media.comment.entity.CommentItemEntity;
import com.meizu.media.comment.entity.SubCommentItemEntity;

/**
 * Told of what happens to comments in any comment page: action 1 posted, 2 deleted, 5 reported.
 */
public interface CommentListener {
    void onActionComment(int action, int businessType, int businessSubtype, String businessId, int source, CommentItemEntity entity, int pageType);

    void onActionSubComment(int action, int businessType, int businessSubtype, String businessId, int source, SubCommentItemEntity entity, int pageType);
}
