package com.meizu.media.comment;

import android.app.Activity;
import android.os.Bundle;

/**
 * Opens a comment's replies the host's own way (CommentConfig.isCustomOpenSubCommentActivity).
 */
public interface OpenSubCommentCallback {
    void openSubComment(Activity activity, int businessType, int businessSubType, String businessId, long id, int source, Bundle extraCommentBundle, PageConfig subCommentPageConfig);
}
