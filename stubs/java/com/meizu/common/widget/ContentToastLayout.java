// Stand-in for the Flyme common library's com.meizu.common.widget.ContentToastLayout: the bar that a
// SlideNotice shows, a message with an optional action text on the right.
package com.meizu.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ContentToastLayout extends LinearLayout {

    private final TextView text;
    private final TextView action;

    public ContentToastLayout(Context context) {
        this(context, null);
    }

    public ContentToastLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        text = new TextView(context);
        text.setTextColor(0xffffffff);
        addView(text, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        action = new TextView(context);
        action.setTextColor(0xff4fc3f7);
        action.setPadding(pad, 0, 0, 0);
        action.setVisibility(GONE);
        addView(action);
        setToastType(0);
    }

    /** 0: a plain notice; any other type is a warning. */
    public void setToastType(int type) {
        setBackgroundColor(type == 0 ? 0xe6323232 : 0xe6e65100);
    }

    public void setText(CharSequence message) {
        text.setText(message);
    }

    public void setActionText(CharSequence label) {
        action.setText(label);
        action.setVisibility(VISIBLE);
    }

    public void setActionClickListener(View.OnClickListener listener) {
        action.setOnClickListener(listener);
    }
}
