/*
 * Wraps the common GradientLayout so a flag can block all touch input. While doClickAnim is true,
 * dispatchTouchEvent reports every event as handled without passing it to this layout or its
 * children.
 */
package com.meizu.media.ebook.common.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.meizu.common.widget.GradientLayout;

public class EBGradientLayout extends GradientLayout {
    private boolean doClickAnim;
    public EBGradientLayout(Context context) {
        super(context);
    }

    public EBGradientLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EBGradientLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if(doClickAnim) {
            return true;
        } else {
            return super.dispatchTouchEvent(event);
        }
    }
    public void setDoClickAnim(boolean b) {
        doClickAnim = b;
    }
}
