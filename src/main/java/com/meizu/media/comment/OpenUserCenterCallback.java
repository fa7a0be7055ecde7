package com.meizu.media.comment;

import android.app.Activity;

/**
 * Opens a commenter's profile the host's own way (CommentConfig.getCustomOpenUserCenter).
 */
public interface OpenUserCenterCallback {
    void openUserCenter(Activity activity, long meizuId, String name, int businessType, int businessSubType);
}
