package com.meizu.media.comment.interfaces;

import com.meizu.media.comment.bean.CommentBean;

/**
 * Callback for a tap on a comment row, giving its click type and bean.
 */
public interface OnCommentItemClickListener {
    /**
     * The boolean result is handed straight back to whoever dispatched the click.
     */
    boolean onCommentItemClick(int clickType, CommentBean item);
}
