package com.meizu.media.comment;

/**
 * Receives the comment web script (CommentManager.getJs).
 */
public interface GetJsCallback {
    void onSuccess(String js);

    void onFail(int code);
}
