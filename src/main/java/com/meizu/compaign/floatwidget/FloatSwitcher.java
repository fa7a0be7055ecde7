/*
 * A deprecated float-layer view that draws nothing: each constructor hides it with GONE, and its
 * setters accept arguments and do nothing, so layouts and callers that reference it still inflate
 * and compile.
 */
package com.meizu.compaign.floatwidget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 活动浮层
 *
 */
@Deprecated
public class FloatSwitcher extends FrameLayout {

    public FloatSwitcher(Context context) {
        super(context);
        setVisibility(GONE);
    }

    public FloatSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }

    public FloatSwitcher(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setVisibility(GONE);
    }

    /**
     * The four-argument FrameLayout constructor exists only from API 21; the annotation does not
     * keep older devices from reaching it.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public FloatSwitcher(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setVisibility(GONE);
    }

    /**
     * No-op.
     */
    @Deprecated
    public void setInnerPadding(int right, int bottom) {}

    @Deprecated
    public void setCustcomView(int resId, int switchColor) {}

    @Deprecated
    public void setLineFlag(int mode) {}
}
