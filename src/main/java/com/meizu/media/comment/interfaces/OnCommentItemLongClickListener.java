package com.meizu.media.comment.interfaces;

import android.view.View;

import com.meizu.media.comment.bean.CommentBean;

public interface OnCommentItemLongClickListener {
    /**
     * A long press on a comment row (type as for clicks); view is the pressed row.
     */
    boolean onCommentItemLongClick(int clickType, CommentBean item, View view);
}
