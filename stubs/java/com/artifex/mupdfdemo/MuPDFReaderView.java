// Stand-in for MuPDF's viewer sample (com.artifex.mupdfdemo) MuPDFReaderView: the page view's touch
// handling. A tap on the left or right third turns to the previous or next page, a tap in the middle
// is a tap on the document, and a horizontal swipe turns the page.
package com.artifex.mupdfdemo;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class MuPDFReaderView extends ReaderView {
    private final int touchSlop;
    private float downX;
    private float downY;
    private boolean moved;

    public MuPDFReaderView(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                moved = false;
                onTouchDown();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!moved && Math.hypot(event.getX() - downX, event.getY() - downY) > touchSlop) {
                    moved = true;
                    onDocMotion();
                }
                break;
            case MotionEvent.ACTION_UP:
                onTouchUp();
                float dx = event.getX() - downX;
                if (moved ? dx > touchSlop : downX < getWidth() / 3f) {
                    turn(-1);
                } else if (moved ? dx < -touchSlop : downX > getWidth() * 2 / 3f) {
                    turn(1);
                } else if (!moved) {
                    onTapMainDocArea();
                }
                break;
            default:
                break;
        }
        return true;
    }

    private void turn(int step) {
        int from = getDisplayedViewIndex();
        setDisplayedViewIndex(from + step);
        if (getDisplayedViewIndex() != from) {
            if (step < 0) {
                onPageUp();
            } else {
                onPageDown();
            }
        }
    }

    /** Turned to the previous page. */
    protected void onPageUp() {
    }

    /** Turned to the next page. */
    protected void onPageDown() {
    }

    protected void onTapMainDocArea() {
    }

    protected void onDocMotion() {
    }

    /** A tap hit something on the page; the stand-in's pages hold nothing to hit. */
    protected void onHit(Hit item) {
    }

    protected void onTouchDown() {
    }

    protected void onTouchUp() {
    }
}
