/*
 * Adjusts touch and ripple behaviour after every layout change while the view is attached. The
 * listener is added on attach and removed on detach. A view narrower than 56dp gets a wider touch
 * area through its parent's TouchDelegate. A view with uneven padding has its background hotspot
 * centred on the padded content instead of the whole view.
 */
package com.meizu.media.ebook.common.base.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.util.AttributeSet;
import android.view.TouchDelegate;
import android.view.View;
import android.widget.LinearLayout;

public class RippleLinearLayout extends LinearLayout {

    public RippleLinearLayout(Context context) {
        super(context);
    }

    public RippleLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RippleLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        addOnLayoutChangeListener(layoutChangeListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeOnLayoutChangeListener(layoutChangeListener);
    }

    View.OnLayoutChangeListener layoutChangeListener = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            // The parent is cast to View, and setTouchDelegate replaces any delegate the parent
            // already had.
            View parent = (View) v.getParent();

            float scale = getResources().getDisplayMetrics().density;
            // Example: at density 3 the target is 168 px. A view 100 px wide gets an offset of 34
            // on each side, so the delegate rect is 168 px wide. The layout bounds are in the
            // parent's coordinates, which is what TouchDelegate expects.
            int desiredTouchTargetSize = (int)(56 * scale);

            int width = right - left;
            int height = bottom - top;

            // make sure that this view's touch area is at least 56dp wide
            if(width < desiredTouchTargetSize) {
                int xoffset = (desiredTouchTargetSize - width) / 2;
                Rect delegateArea = new Rect(left - xoffset, top, right + xoffset, bottom);
                parent.setTouchDelegate(new TouchDelegate(delegateArea, v));
            }

            // use the ripple's visual center for hotspot
            Drawable bg = v.getBackground();
            // The hotspot keeps the view's size but its centre moves by half the padding
            // difference. Example: width 200 with left padding 40 and right padding 0 gives
            // centreX 120, so the bounds run from 20 to 220.
            int xoffset = v.getPaddingLeft() - v.getPaddingRight();
            int yoffset = v.getPaddingTop() - v.getPaddingBottom();
            if(bg != null && (xoffset != 0 || yoffset != 0)) {
                int exWidth = width / 2;
                int exHeight = height / 2;

                int centerX = (width + xoffset) / 2;
                int centerY = (height + yoffset) / 2;

                DrawableCompat.setHotspotBounds(bg, centerX - exWidth, centerY - exHeight,
                        centerX + exWidth, centerY + exHeight);

            }
        }
    };
}
