package com.meizu.creator.commons.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * Full-screen and immersive windows are not resized for the soft keyboard (Android issue 5497):
 * this shrinks the content to the visible part of the window while the keyboard shows.
 */
public class AndroidBug5497Workaround {
    private final View mContent;
    private final FrameLayout.LayoutParams mParams;
    private int mLastHeight;

    public static void assistActivity(Activity activity) {
        new AndroidBug5497Workaround(activity);
    }

    private AndroidBug5497Workaround(Activity activity) {
        FrameLayout frame = (FrameLayout) activity.findViewById(android.R.id.content);
        mContent = frame.getChildAt(0);
        mParams = mContent == null ? null : (FrameLayout.LayoutParams) mContent.getLayoutParams();
        if (mContent != null) {
            mContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    resize();
                }
            });
        }
    }

    private void resize() {
        Rect visible = new Rect();
        mContent.getWindowVisibleDisplayFrame(visible);
        int height = visible.bottom;
        if (height != mLastHeight) {
            int full = mContent.getRootView().getHeight();
            // A keyboard covers more than a quarter of the screen; anything less is a bar.
            mParams.height = full - height > full / 4 ? height : FrameLayout.LayoutParams.MATCH_PARENT;
            mContent.requestLayout();
            mLastHeight = height;
        }
    }
}
