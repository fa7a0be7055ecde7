package com.meizu.media.comment.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

/**
 * The tool bar's input: a long hint ("reply to ...") is cut with an ellipsis to the width of the box.
 */
public class CommentEllipsizeHintEditText extends ImeEditText {
    private String ellipsizeHint;

    public CommentEllipsizeHintEditText(Context context) {
        super(context);
    }

    public CommentEllipsizeHintEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommentEllipsizeHintEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setEllipsizeHint(String hint) {
        ellipsizeHint = hint;
        updateHint(getWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateHint(w);
    }

    private void updateHint(int width) {
        int avail = width - getPaddingLeft() - getPaddingRight();
        if (ellipsizeHint == null || avail <= 0) {
            setHint(ellipsizeHint);
        } else {
            setHint(TextUtils.ellipsize(ellipsizeHint, getPaint(), avail, TextUtils.TruncateAt.END));
        }
    }
}
