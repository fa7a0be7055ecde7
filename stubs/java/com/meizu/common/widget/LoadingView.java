// Stand-in for the Flyme common library's com.meizu.common.widget.LoadingView: the round loading
// spinner, handed on to the platform's indeterminate ProgressBar.
package com.meizu.common.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class LoadingView extends ProgressBar {

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.progressBarStyle);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setIndeterminate(true);
    }

    public void setBarColor(int color) {
        setIndeterminateTintList(ColorStateList.valueOf(color));
    }

    public void startAnimator() {
        Drawable d = getIndeterminateDrawable();
        if (d instanceof Animatable) {
            ((Animatable) d).start();
        }
    }

    public void stopAnimator() {
        Drawable d = getIndeterminateDrawable();
        if (d instanceof Animatable) {
            ((Animatable) d).stop();
        }
    }
}
