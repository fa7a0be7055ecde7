/*
 * Provides a vertical fast-scroll track with a bubble inflated from a layout, linked both ways to
 * a RecyclerView. Touching the track moves the bubble and scrolls the list to the matching
 * proportional position. List scroll events move the bubble back in line with the first visible
 * item. Both directions use the height cached in onSizeChanged. setRecyclerView must be called
 * before touches can scroll anything.
 */
package com.meizu.media.ebook.common.base.widget;

import android.animation.AnimatorSet;
import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.meizu.media.ebook.common.R;

import flyme.support.v7.widget.RecyclerView;

public class FastScroller extends LinearLayout {

    private View bubble;
    private RecyclerView recyclerView;
    /**
     * Track height from the last onSizeChanged. It stays zero until the first layout.
     */
    private int height;
    private final ScrollListener scrollListener = new ScrollListener();
    private AnimatorSet animator = null;

    public FastScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FastScroller(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        setClipChildren(false);
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.fastscroller, this);
        bubble = findViewById(R.id.fastscroller_bubble);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        height = h;
    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // The bubble is moved first, because setRecyclerViewPosition reads the bubble's
                // new Y to decide whether to snap to the first or last item. Any running animator
                // is cancelled so it does not fight the drag.
                setPosition(event.getY());
                if(animator != null) {
                    animator.cancel();
                }
                setRecyclerViewPosition(event.getY());
                // DOWN and MOVE are consumed here; UP and all other actions go to the superclass.
                return true;
        }
        return super.onTouchEvent(event);
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // setOnScrollListener replaces any listener the RecyclerView already had with this view's
        // own.
        recyclerView.setOnScrollListener(scrollListener);
    }

    private void setRecyclerViewPosition(float y) {
        if (recyclerView != null) {
            int itemCount = recyclerView.getAdapter().getItemCount();
            float proportion;
            // A bubble at the very top maps to item 0. A bubble whose bottom is within 5 px of the
            // track end maps to the last item. Otherwise the touch fraction is used. Example:
            // height 1000, y 250 and 40 items give 0.25 * 40 = 10, so the list goes to position
            // 10.
            if (bubble.getY() == 0)
                proportion = 0f;
            else if (bubble.getY() + bubble.getHeight() >= height - 5)
                proportion = 1f;
            else
                proportion = y / (float) height;
            int targetPos = clamp(0, itemCount - 1, (int) (proportion * (float) itemCount));
            recyclerView.scrollToPosition(targetPos);
        }
    }

    /**
     * Math.max applies the lower bound first and Math.min the upper bound second. If min is
     * greater than max, max wins.
     */
    private int clamp(int min, int max, int value) {
        return Math.min(Math.max(min, value), max);
    }

    private void setPosition(float y) {
        final int bubbleHeight = bubble.getHeight();

        // Maps the touch fraction onto the bubble's travel range, height minus bubble height, so
        // the bubble's top never leaves the track. Example: height 1000, bubble 100 and y 500 give
        // 0.5 * 900 = 450.
        float proportion = y / (float) height;

        int maxY = height - bubbleHeight;

        bubble.setY(clamp(0, height - bubbleHeight, (int) (proportion * (float) maxY)));
    }

    class ScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrolled(RecyclerView rv, int dx, int dy) {
            // Uses the stored recyclerView rather than rv, and counts the last visible position
            // from the child count. Showing item 0 pins the bubble to the top. Showing the last
            // item gives (n-1)/n. Otherwise the first visible item is used. Example: 50 items with
            // the first visible at 20 give 0.4, so the bubble is set for y = 0.4 * height.
            View topView = recyclerView.getChildAt(0);
            final int firstVisibleItemPosition = recyclerView.getChildPosition(topView);
            final int lastVisibleItemPosition = firstVisibleItemPosition + recyclerView.getChildCount() - 1;
            final int itemCount = recyclerView.getAdapter().getItemCount();

            int targetPos = 0;
            if (firstVisibleItemPosition == 0)
                targetPos = 0;
            else if (lastVisibleItemPosition == itemCount - 1)
                targetPos = itemCount - 1;
            else
                targetPos = firstVisibleItemPosition;

            float proportion = (float) targetPos / (float) itemCount;
            setPosition(height * proportion);
        }
    }
}
