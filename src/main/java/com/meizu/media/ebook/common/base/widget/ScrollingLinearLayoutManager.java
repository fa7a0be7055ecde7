/*
 * Replaces smoothScrollToPosition with a scroller whose total time depends on an estimated pixel
 * distance. The distance is the first visible child's height times the gap in positions. Distances
 * under 10000 px take their time from LinearSmoothScroller's per-pixel speed, and longer ones use
 * the fixed duration given to the constructor. calculateTimeForScrolling then hands out that total
 * in proportion to each chunk of pixels.
 */
package com.meizu.media.ebook.common.base.widget;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;
import android.view.View;

import flyme.support.v7.widget.LinearLayoutManager;
import flyme.support.v7.widget.LinearSmoothScroller;
import flyme.support.v7.widget.RecyclerView;

public class ScrollingLinearLayoutManager extends LinearLayoutManager {
    private final int fixedDuration;

    public ScrollingLinearLayoutManager(Context context, int orientation, boolean reverseLayout, int fixedDuration) {
        super(context, orientation, reverseLayout);
        this.fixedDuration = fixedDuration;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state,
                                       int position) {
        View firstVisibleChild = recyclerView.getChildAt(0);
        // With no children there is nothing to measure, so the request is ignored.
        if (firstVisibleChild == null) {
            return;
        }

        int itemHeight = firstVisibleChild.getHeight();
        int currentPosition = recyclerView.getChildPosition(firstVisibleChild);

        // This assumes every item has the first child's height. Example: height 120, current
        // position 5 and target 2 give 360 px. When the target is already the first child, its
        // partial offset from getY is used instead.
        int distanceInPixels = Math.abs((currentPosition - position) * itemHeight);
        if (distanceInPixels == 0) {
            distanceInPixels = (int) Math.abs(firstVisibleChild.getY());
        }

        SmoothScroller scroller = new SmoothScroller(recyclerView.getContext(), distanceInPixels, fixedDuration);
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }

    class SmoothScroller extends LinearSmoothScroller {

        private final float distance;
        private final float duration;

        public SmoothScroller(Context context, int distanceInPixels, int duration) {
            super(context);

            distance = distanceInPixels;
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            float millisPerPx = calculateSpeedPerPixel(displayMetrics);
            // Below 10000 px the time is distance times ms per pixel. Example: at 0.05 ms per px,
            // 360 px gives 18 ms.
            if (distanceInPixels < 10000) {
                // Calculate the duration for the required scroll from the per-pixel speed.
                float distanceDuration = Math.abs(distanceInPixels) * millisPerPx ;
                this.duration = (int)distanceDuration;
            } else {
                // This would be a really large scroll, so just use the fixed duration.
                this.duration = duration;
            }
        }

        @Override
        public PointF computeScrollVectorForPosition(int targetPosition) {
            // The direction vector comes from the enclosing layout manager's own computation.
            return ScrollingLinearLayoutManager.this.computeScrollVectorForPosition(targetPosition);
        }

        @Override
        protected int calculateTimeForScrolling(int dx) {
            // Splits the total duration in proportion to each chunk's share of the whole distance.
            // Example: dx 90 of 360 with an 18 ms total gives 4 ms.
            float proportion = (float)dx / distance;
            return (int)(duration * proportion);
        }
    }

}
