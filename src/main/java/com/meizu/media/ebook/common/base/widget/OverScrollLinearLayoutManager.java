/*
 * Notifies a listener when a vertical scroll asks for more movement than the layout manager can
 * consume. The leftover amount is positive at the bottom end and negative at the top.
 */
package com.meizu.media.ebook.common.base.widget;

import android.content.Context;
import android.util.AttributeSet;

import flyme.support.v7.widget.LinearLayoutManager;
import flyme.support.v7.widget.RecyclerView;

public class OverScrollLinearLayoutManager extends LinearLayoutManager {

    private EventListener eventListener;

    public OverScrollLinearLayoutManager(Context context) {
        super(context);
    }

    public OverScrollLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public OverScrollLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int consumed = super.scrollVerticallyBy(dy, recycler, state);

        // Example: dy 30 with 10 consumed leaves 20, which reports the bottom. dy -30 with -5
        // consumed leaves -25, which reports the top. This runs on every scroll step, so a drag or
        // fling held against an end can call the listener many times.
        int overScroll = dy - consumed;

        if (overScroll > 0) {
            if (eventListener != null) {
                 eventListener.scrollOverBottom();
            }
        } else if (overScroll < 0) {
            if (eventListener != null) {
                eventListener.scrollOverTop();
            }
        }

        return consumed;
    }

    public void setEventListener(EventListener eventListener) {
        this.eventListener = eventListener;
    }

    public interface EventListener {
        void scrollOverBottom();
        void scrollOverTop();
    }
}
