// Stand-in for the Flyme common library's com.meizu.common.widget.LoadingTextView: a "loading" line,
// a small spinner (the dots) followed by its text.
package com.meizu.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meizu.common.R;

public class LoadingTextView extends LinearLayout {

    private final LoadingView dots;
    private final TextView text;

    public LoadingTextView(Context context) {
        this(context, null);
    }

    public LoadingTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setGravity(Gravity.CENTER);
        int size = (int) (20 * getResources().getDisplayMetrics().density);
        dots = new LoadingView(context);
        addView(dots, new LayoutParams(size, size));
        text = new TextView(context);
        text.setText(R.string.mc_loading_view_text);
        text.setPadding(size / 2, 0, 0, 0);
        addView(text);
    }

    public void setLoadingTextColor(int color) {
        text.setTextColor(color);
    }

    public void setDotColor(int color) {
        dots.setBarColor(color);
    }
}
