// Stand-in for the Flyme common library's com.meizu.common.widget.LabelTextView: a short tag text in
// a rounded frame of its own text colour (unless the layout gives it a background).
package com.meizu.common.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

public class LabelTextView extends TextView {

    public LabelTextView(Context context) {
        this(context, null);
    }

    public LabelTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public LabelTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (getBackground() == null) {
            float density = getResources().getDisplayMetrics().density;
            GradientDrawable frame = new GradientDrawable();
            frame.setCornerRadius(2 * density);
            frame.setStroke(Math.max(1, (int) density), getCurrentTextColor());
            setBackground(frame);
            setPadding((int) (4 * density), 0, (int) (4 * density), 0);
        }
    }
}
