// Stand-in for the Flyme common library's com.meizu.common.widget.EmptyView: a centred image with a
// title and a summary below it, all in one child (subclasses add their own children after it).
package com.meizu.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class EmptyView extends LinearLayout {

    private final ImageView image;
    private final TextView title;
    private final TextView summary;
    private boolean ignoreSoftInput;

    public EmptyView(Context context) {
        this(context, null);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmptyView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        image = new ImageView(context);
        image.setVisibility(GONE);
        title = new TextView(context);
        title.setId(com.meizu.common.R.id.empty_title);
        title.setGravity(Gravity.CENTER);
        title.setTextSize(16);
        summary = new TextView(context);
        summary.setGravity(Gravity.CENTER);
        summary.setTextSize(14);
        summary.setVisibility(GONE);
        content.addView(image);
        content.addView(title);
        content.addView(summary);
        addView(content);
    }

    public void setImageResource(int resId) {
        image.setImageResource(resId);
        image.setVisibility(resId == 0 ? GONE : VISIBLE);
    }

    public void setTitle(CharSequence text) {
        title.setText(text);
    }

    public void setTitleTextSize(float size) {
        title.setTextSize(size);
    }

    public void setTitleColor(int color) {
        title.setTextColor(color);
    }

    public void setSummary(CharSequence text) {
        summary.setText(text);
        summary.setVisibility(text == null || text.length() == 0 ? GONE : VISIBLE);
    }

    /**
     * Flyme lifts the content when the soft keyboard shows unless this is set; the stand-in never
     * lifts it, so the flag is only kept.
     */
    public void setIgnoreSoftInput(boolean ignore) {
        ignoreSoftInput = ignore;
    }
}
