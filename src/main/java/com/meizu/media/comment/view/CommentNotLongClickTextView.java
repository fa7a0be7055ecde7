package com.meizu.media.comment.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A text view that takes no long press of its own (no text selection menu), so the press goes to its row.
 */
public class CommentNotLongClickTextView extends TextView {
    public CommentNotLongClickTextView(Context context) {
        super(context);
        setLongClickable(false);
    }

    public CommentNotLongClickTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLongClickable(false);
    }

    public CommentNotLongClickTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLongClickable(false);
    }

    @Override
    public boolean performLongClick() {
        return false;
    }
}
