package com.meizu.media.ebook.common.utils;

import android.view.MotionEvent;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Sends one gesture to either leftView or rightView. The side of splitX where ACTION_DOWN lands
 * picks the target, and it stays fixed for the rest of the gesture.
 */
public class HorizontalSeparateTouchDelegate extends TouchDelegate {
    // X position that separates the left and right touch areas
    private float splitX;
    private View leftView;
    private View rightView;
    private boolean touchActive;

    private static final int LEFT = 1;
    private static final int RIGHT = 2;
    private int touchSide;
    private int touchSlop;

    /**
     * Constructor
     * @param splitX x position separating the two touch areas
     * @param leftView left touch area
     * @param rightView right touch area
     */
    public HorizontalSeparateTouchDelegate(float splitX, View leftView, View rightView) {
        // No bounds are given because onTouchEvent below does all the hit testing itself.
        super(null, leftView);
        this.splitX = splitX;
        this.leftView = leftView;
        this.rightView = rightView;
        ViewConfiguration viewConfiguration = ViewConfiguration.get(leftView.getContext());
        this.touchSlop = viewConfiguration.getScaledTouchSlop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final int x = (int) event.getX();

        boolean sendToDelegate = false;
        boolean hit = true;
        boolean handled = false;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                sendToDelegate = true;
                // A down exactly on splitX counts as right.
                touchSide = x < splitX ? LEFT : RIGHT;
                touchActive = true;
                break;

            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                sendToDelegate = touchActive;
                if (sendToDelegate) {
                    // Left tests against splitX + touchSlop, right against splitX - touchSlop. With
                    // splitX 540 and slop 24, a left touch stays hit below 564 and a right at 516 or more.
                    if (touchSide == LEFT) {
                        // Be a little more lenient with slides to the right
                        hit = x < splitX + touchSlop;
                    } else {
                        // Be a little more lenient with slides to the left
                        hit = x >= splitX - touchSlop;
                    }
                }
                break;

            case MotionEvent.ACTION_CANCEL:
                // Cancel is forwarded only when a gesture was active, and it ends that gesture.
                sendToDelegate = touchActive;
                touchActive = false;
                touchSide = 0;
                break;
        }

        if (sendToDelegate) {
            View targetView = touchSide == LEFT ? leftView : rightView;

            // Move the event outside the target view once the touch has crossed the split
            if (!hit) event.setLocation(-(touchSlop * 2), -(touchSlop * 2));
            else event.setLocation(targetView.getWidth() / 2, targetView.getHeight() / 2);

            // Hit events are re-centred on the target, so it sees them inside its bounds wherever
            // the finger is. Misses are placed 2 × slop outside it.
            handled = targetView.dispatchTouchEvent(event);
        }

        return handled;
    }
}
