/*
 * Animates a horizontal page turn along a cubic easing curve. Setup fixes the start point and the
 * signed distance left to travel. The Scroller then runs for a time cut by the share already
 * dragged, and each doStep copies its x into myEndX until the travel limit. Subclasses only draw
 * and may add extra travel.
 */
package com.meizu.media.ebook.reader.reader.common.anim;

import android.content.Context;
import android.support.v4.view.animation.PathInterpolatorCompat;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import com.meizu.media.ebook.reader.reader.common.fbreader.PageIndex;

public abstract class PathAnimationProvider extends AnimationProvider {
    public static final int DEFAULT_SCROLL_TIME = 550;
    public static final int EDGING_TIME = 150;
    private int scrollDeltaX;
    private int scrollDeltaY;
    private Interpolator interpolator;
    private Scroller scroller;
    private PageIndex lastPageIndex = null;

    PathAnimationProvider(Context context) {
        interpolator = PathInterpolatorCompat.create(0.33f, 0, 0.2f, 1f);
        scroller = new Scroller(context, interpolator);
    }

    @Override
    PageIndex resolvePageIndex(int x, int y) {
        PageIndex index = null;
        // Previous when x is right of the start, else next; an unchanged x reuses the last result,
        // so only previous or next is returned.
        if ((x != myStartX) || (lastPageIndex == null)) {
            if (myStartX < x) {
                index = PageIndex.previous;
            } else {
                index = PageIndex.next;
            }
        }
        if (index == null) {
            index = lastPageIndex;
        }
        lastPageIndex = index;
        return index;
    }

    @Override
    protected void setupAnimatedScrollingStart(Integer x, Integer y) {
        scrollDeltaX = 0;
        scrollDeltaY = 0;
        if (x == null || y == null) {
            // A tap starts at the right edge for a leftward turn, else the left edge.
            x = (mySpeed < 0 ? myWidth : 0);
            y = 0;
        }
        myEndX = myStartX = x;
        myEndY = myStartY = y;

        // Width 1080, manualScrollX 300, extra 16, leftward: delta is -796.
        int dX = myWidth + (mySpeed < 0 ? getScrollExtra() : 0) - manualScrollX;
        final int dY = myHeight - manualScrollY;


        scrollDeltaX = mySpeed < 0 ? -dX : dX;
        scrollDeltaY = mySpeed < 0 ? -dY : dY;

        scroller.abortAnimation();
    }

    @Override
    protected void startAnimatedScrollingInternal() {
        float manualPer = manualScrollX / (float) myWidth;
        if (manualPer > 1) {
            manualPer = 1;
        } else if (manualPer < 0) {
            manualPer = 0;
        }

        // Width 1080 with 270 px dragged: 25% done, 412 ms.
        int time = (int) ((1 - manualPer) * DEFAULT_SCROLL_TIME);
        scroller.startScroll(myStartX, 0, scrollDeltaX, 0, time);
        doStep();
    }

    @Override
    public void doStep() {
        if (!getMode().Auto) {
            return;
        }
        scroller.computeScrollOffset();
        myEndX = scroller.getCurrX();

        // Limit: rest of the width for a rightward forward turn, full width plus extra leftward,
        // else 0 plus extra; reaching it or the Scroller's end snaps myEndX there.
        int border = 0;
        if (getMode() == Mode.AnimatedScrollingForward) {
            if (mySpeed > 0) {
                border = myWidth - manualScrollX;
            } else {
                border = myWidth;
            }
        }

        if (mySpeed > 0) {
            if (getScrollingShift() >= border || scroller.isFinished()) {
                myEndX = myStartX + border;
                terminate();
                return;
            }
        } else {
            border += getScrollExtra();
            if (getScrollingShift() <= -border || scroller.isFinished()) {
                myEndX = myStartX - border;
                terminate();
                return;
            }
        }
    }

    protected int getScrollExtra() {
        return 0;
    }
}
