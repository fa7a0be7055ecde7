// Stand-in for the Flyme common library's com.meizu.common.widget.FoldableTextView: text folded to a
// few lines with an ellipsis; a tap unfolds it and a second tap folds it again.
package com.meizu.common.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

public class FoldableTextView extends TextView {

    private static final int FOLDED_LINES = 3;
    private boolean folded = true;

    public FoldableTextView(Context context) {
        this(context, null);
    }

    public FoldableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public FoldableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setMaxLines(FOLDED_LINES);
        setEllipsize(TextUtils.TruncateAt.END);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                folded = !folded;
                setMaxLines(folded ? FOLDED_LINES : Integer.MAX_VALUE);
            }
        });
    }

    /** The colour of links in the text. */
    public void setLinkColor(int color) {
        setLinkTextColor(color);
    }
}
