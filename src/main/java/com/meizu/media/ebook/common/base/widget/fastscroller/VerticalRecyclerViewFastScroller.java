package com.meizu.media.ebook.common.base.widget.fastscroller;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import flyme.support.v7.widget.RecyclerView;

/**
 * Vertical strip beside a RecyclerView whose handle follows the list's scroll offset. Dragging on
 * the strip moves the handle and scrolls the list in proportion. Enabled, it stands in for the
 * list's own scrollbar; disabled, it is hidden.
 */
public class VerticalRecyclerViewFastScroller extends FrameLayout {

    private final ImageView handle;
    private RecyclerView recyclerView;
    private boolean dragging;

    private final RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView rv, int dx, int dy) {
            // While dragging, the finger places the handle, not the list.
            if (!dragging) {
                int range = rv.computeVerticalScrollRange() - rv.computeVerticalScrollExtent();
                setHandleProportion(range <= 0 ? 0f : (float) rv.computeVerticalScrollOffset() / range);
            }
        }
    };

    public VerticalRecyclerViewFastScroller(Context context) {
        this(context, null);
    }

    public VerticalRecyclerViewFastScroller(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalRecyclerViewFastScroller(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // An ImageView measures a wrap_content handle to its background's size.
        handle = new ImageView(context);
        addView(handle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.CENTER_HORIZONTAL));
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    /**
     * To be added to the same list, so the handle keeps up with its scrolling.
     */
    public RecyclerView.OnScrollListener getOnScrollListener() {
        return onScrollListener;
    }

    public void setHandleBackground(Drawable drawable) {
        handle.setBackground(drawable);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        setVisibility(enabled ? VISIBLE : GONE);
        if (enabled && recyclerView != null) {
            recyclerView.setVerticalScrollBarEnabled(false);
        }
    }

    private float track() {
        return Math.max(0, getHeight() - handle.getHeight());
    }

    private void setHandleProportion(float proportion) {
        handle.setY(proportion * track());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || recyclerView == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = true;
                getParent().requestDisallowInterceptTouchEvent(true);
            case MotionEvent.ACTION_MOVE:
                // The handle's middle follows the finger. Example: track 1000, y at 500 plus half
                // the handle, 200 items: proportion 0.5, item 100 goes to the top.
                float track = track();
                float proportion = track <= 0 ? 0f
                        : Math.min(1f, Math.max(0f, (event.getY() - handle.getHeight() / 2f) / track));
                setHandleProportion(proportion);
                scrollListTo(proportion);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void scrollListTo(float proportion) {
        int count = recyclerView.getAdapter() == null ? 0 : recyclerView.getAdapter().getItemCount();
        if (count == 0) {
            return;
        }
        int target = Math.min(count - 1, (int) (proportion * count));
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(target, 0);
        } else {
            recyclerView.scrollToPosition(target);
        }
    }
}
