/*
 * Turns ScrollView's clamped over-scroll callback into top or bottom events for a listener. Each
 * onOverScrolled call recomputes both flags from scrollY and clampedY, so the flags hold only the
 * latest state.
 */
package com.meizu.media.ebook.common.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class OverScrollView extends ScrollView {

    private EventListener eventListener;

    private boolean isOverTop;

    private boolean isOverBottom;

    public OverScrollView(Context context) {
        super(context);
    }

    public OverScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OverScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setEventListener(EventListener eventListener) {
        this.eventListener = eventListener;
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);

        // A clamp at scrollY 0 counts as the top, and a clamp at any other scrollY counts as the
        // bottom. The callback fires on each clamped call, so holding a drag against an edge
        // repeats it.
        if (scrollY == 0) {
            isOverTop = clampedY;
            isOverBottom = false;
        } else {
            isOverTop = false;
            isOverBottom = clampedY;
        }

        if (isOverTop || isOverBottom) {
            if (eventListener != null) {
                if (isOverTop) {
                    eventListener.scrollOverTop();
                } else {
                    eventListener.scrollOverBottom();
                }
            }
        }
    }

    public interface EventListener {
        void scrollOverBottom();
        void scrollOverTop();
    }

}
