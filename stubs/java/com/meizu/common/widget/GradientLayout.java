// Stand-in for the Flyme common library's com.meizu.common.widget.GradientLayout: a frame that gives
// touch feedback, shrinking a little while pressed.
package com.meizu.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class GradientLayout extends FrameLayout {

    public GradientLayout(Context context) {
        super(context);
    }

    public GradientLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GradientLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            animate().scaleX(0.95f).scaleY(0.95f).setDuration(100).start();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            animate().scaleX(1).scaleY(1).setDuration(100).start();
        }
        return super.dispatchTouchEvent(event);
    }
}
