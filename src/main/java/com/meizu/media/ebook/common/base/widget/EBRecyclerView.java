/*
 * Turns a RecyclerView into a list with an empty-state view, an optional stretch measuring mode,
 * reflective scroll-bar padding and a scroll-driven header effect. Every vertical child offset and
 * every layout pass runs notifyScroll. With a LinearLayoutManager, notifyScroll hands
 * HeaderMotivator the first child while adapter position 0 is on screen, and null otherwise. The
 * motivator then scales and shifts the header and a floating view, and fades the action bar
 * through an ActionBarController. ActionBarControllerWrapper can sit between the motivator and a
 * real controller, turning the fade into a header-foreground fade plus an action bar that is
 * either fully shown or hidden.
 */
package com.meizu.media.ebook.common.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.meizu.media.ebook.common.R;
import com.meizu.media.ebook.common.utils.LogUtils;

import flyme.support.v7.widget.LinearLayoutManager;
import flyme.support.v7.widget.MzRecyclerView;
import flyme.support.v7.widget.RecyclerView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class EBRecyclerView extends MzRecyclerView {
    private static final String TAG = EBRecyclerView.class.getName();

    @Nullable
    private View emptyView;

    /**
     * Lets callers suppress the empty view even when the adapter has no items; a change only shows
     * on the next updateEmptyView call, since this setter does not call it.
     */
    private boolean showEmpty = true;
    /**
     * Cached reflective handle; it stays null while the lookup fails, so each setScrollBarPaddings
     * call retries the lookup.
     */
    private Method scrollBarPaddingMethod;
    /**
     * Kept alongside the superclass's own reference so notifyScroll can test for a
     * LinearLayoutManager; only setLayoutManager writes it.
     */
    private RecyclerView.LayoutManager layoutManager;
    private OnScrollListener scrollListener;
    private HeaderMotivator headerMotivator;
    /**
     * Read from the stretchMode attribute in the three-argument constructor; when true, onMeasure
     * ignores the parent's height limit.
     */
    private boolean stretchMode = false;

    /**
     * Holds the settings of one motivateHeader call; notifyScroll runs updateHeader after each
     * scroll offset and each layout.
     */
    class HeaderMotivator {
        private final ActionBarController controller;
        private View floatingView;
        private int headerViewId;
        private int scrollOffset;
        private boolean showTitleAlpha = true;

        public HeaderMotivator(ActionBarController controller, int scrollOffset,
                               int headerViewId, View floatingView, boolean showTitleAlpha) {
            this.controller = controller;
            this.floatingView = floatingView;
            this.headerViewId = headerViewId;
            this.scrollOffset = scrollOffset;
            this.showTitleAlpha = showTitleAlpha;
        }

        /**
         * head zoom and fade in
         * @param headerView the first child of {@link EBRecyclerView}
         */
        public void updateHeader(@Nullable View headerView) {
            // no header visible: show the action bar fully
            if (headerView == null) {
                if (controller != null) {
                    controller.setActionBarAlpha(1, false);
                }
                return;
            }

            // A descendant with headerViewId is only shifted, never scaled; when no descendant has
            // that id, the whole first child is the header and is both scaled and shifted.
            View header = headerView.findViewById(headerViewId);
            if (header == null) {
                header = headerView;
            }

            int top = headerView.getTop();
            int measuredHeight = header.getHeight();
            int bottom = top + measuredHeight;
            // Midpoint between this list's top and the header's bottom; floatingView is centred on it.
            // With top -100 and height 400: bottom 300, middle 150.
            int middle = bottom / 2;
            float scale = 1;
            // Scale grows only while the header is pulled below the list top: top 40 and height
            // 400 give 1 + 41/400 = 1.1025; at or above the top it stays 1.
            if (top > 0) {
                scale = 1 + (float) (top + 1) / measuredHeight;
            }

            if (headerView == header) {
                header.setScaleX(scale);
                header.setScaleY(scale);
                // With top -100 the shift is 99/2 = 49 px downward, so the header moves at about
                // half the scroll speed; with top 40 it shifts up 20 px while being scaled.
                header.setTranslationY(-(top + 1) / 2);
            } else {
                // For an inner header, pulling down leaves it unshifted; only upward scrolling
                // gets the half-speed shift.
                if (top > 0) {
                    header.setTranslationY(0);
                } else {
                    header.setTranslationY(-(top + 1) / 2);
                }
            }
            if (null != floatingView) {
                floatingView.setScaleX(scale);
                floatingView.setScaleY(scale);
                floatingView.setTranslationY(middle - floatingView.getHeight() / 2);
            }

            if (controller != null) {
                // the action bar fades in as the header's bottom moves up towards scrollOffset
                int fadeEnd = measuredHeight - scrollOffset;
                int fadeStart = bottom - scrollOffset;
                if (fadeStart < 0) {
                    fadeStart = 0;
                } else if (fadeStart > fadeEnd) {
                    fadeStart = fadeEnd;
                }

                // With height 400 and scrollOffset 100, fadeEnd is 300; bottom 300 gives fadeStart
                // 200, alpha 0.67 and an action bar alpha of 0.33. Once bottom is at or above 100
                // the bar is opaque, and when top is 0 or more the clamp makes it fully
                // transparent.
                float alpha = (float) fadeStart / fadeEnd;
                controller.setActionBarAlpha(1 - alpha, false);
                if (showTitleAlpha) {
                    controller.setActionBarTitleAlpha(1 - alpha);
                }
            }
        }
    }

    /**
     * Routes the gradual alpha to a header foreground view while the real action bar only switches
     * between shown and hidden. Background calls are dropped: pop returns null, and push and
     * replace do nothing.
     */
    public static class ActionBarControllerWrapper implements ActionBarController {
        private ActionBarController delegate;
        /**
         * Time of the animated hide; for 300 ms after it, alpha changes reach only the foreground
         * and not the delegate.
         */
        private long lastHideTime;
        private View headerForeground;
        private boolean fadeEnabled = true;

        public ActionBarControllerWrapper(ActionBarController delegate, View headerForeground) {
            this.delegate = delegate;
            this.headerForeground = headerForeground;
        }

        public ActionBarControllerWrapper(ActionBarController delegate) {
            this(delegate, null);
        }

        public void setHeaderForeground(View headerForeground) {
            this.headerForeground = headerForeground;
        }

        @Override
        public void setActionBarAlpha(float alpha, boolean animation) {
            if (headerForeground != null) {
                headerForeground.setAlpha(alpha);

                if (lastHideTime != 0 && (System.currentTimeMillis() - lastHideTime) < 300) {
                    return;
                }

                lastHideTime = 0;
                // Any value below 0.99 hides the bar: an alpha of 0.5 sends 0 to the delegate.
                if (alpha >= 0.99) {
                    // completely show
                    delegate.setActionBarAlpha(1, false);
                } else {
                    // completely hide
                    delegate.setActionBarAlpha(0, fadeEnabled);

                    if (fadeEnabled) {
                        lastHideTime = System.currentTimeMillis();
                    }

                    // fadeEnabled is only ever set to false, so only the first hide is animated
                    // and only that hide opens the 300 ms window.
                    fadeEnabled = false;
                }

            } else {
                // Without a foreground view the call passes straight through, animation flag
                // included.
                delegate.setActionBarAlpha(alpha, animation);
            }
        }

        @Override
        public void setActionBarTitleAlpha(float alpha) {
            delegate.setActionBarTitleAlpha(alpha);
        }

        @Override
        public Drawable popActionBarBackground() {
            return null;
        }

        @Override
        public void pushActionBarBackground(Drawable background) {

        }

        @Override
        public void replaceActionBarBackground(Drawable background) {

        }
    }

    public interface OnScrollListener {
        void onScroll(RecyclerView recyclerView, @Nullable View firstChild);
    }

    /**
     * Only onChanged is overridden, so the empty view is rechecked on full data-set change
     * notifications; item-range notifications go to the superclass callbacks.
     */
    private final AdapterDataObserver dataObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            super.onChanged();
            updateEmptyView();
        }
    };

    public EBRecyclerView(Context context) {
        this(context, null);
    }

    public EBRecyclerView(Context context, AttributeSet attr) {
        this(context, attr, 0);
    }

    public EBRecyclerView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        // stretchMode comes from the StretchableView styleable and defaults to false; the array is
        // recycled right after reading.
        TypedArray typedArray = context.obtainStyledAttributes(attr, R.styleable.StretchableView);
        stretchMode = typedArray.getBoolean(R.styleable.StretchableView_stretchMode, false);
        typedArray.recycle();
    }

    private void updateEmptyView() {
        if (emptyView != null && getAdapter() != null) {
            // The view is visible only when an empty view and an adapter both exist, the adapter
            // has zero items and showEmpty is true; in every other case it is GONE.
            int emptyVisibility = getAdapter().getItemCount() > 0 || !showEmpty ? GONE : VISIBLE;
            emptyView.setVisibility(emptyVisibility);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        getParent();
        return super.onTouchEvent(e);
    }

    public void setShowEmpty(boolean showEmpty) {
        this.showEmpty = showEmpty;
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        // Moves the observer from the old adapter to the new one, so it is registered on one
        // adapter at a time. With a null adapter, updateEmptyView leaves the empty view as it is.
        final Adapter oldAdapter = getAdapter();
        if (oldAdapter != null) {
            oldAdapter.unregisterAdapterDataObserver(dataObserver);
        }

        super.setAdapter(adapter);

        if (adapter != null) {
            adapter.registerAdapterDataObserver(dataObserver);
        }
        updateEmptyView();
    }

    public void setEmptyView(@Nullable View emptyView) {
        this.emptyView = emptyView;
        updateEmptyView();
    }

    /**
     * 系统特性,可以让设置的padding不影响滚动条位置.底层api实现提供.
     */
    public void setScrollBarPaddings(int left, int top, int right, int bottom) {
        if (scrollBarPaddingMethod == null) {
            try {
                // 通过反射访问
                scrollBarPaddingMethod = View.class.getMethod("setScrollBarPadding", int.class, int.class, int.class, int.class);
            } catch (NoSuchMethodException exception) {
                LogUtils.e("", exception);
            }
        }
        if (scrollBarPaddingMethod != null) {
            try {
                // Reflection failures are logged and otherwise ignored, so where the method is
                // absent the call has no effect.
                scrollBarPaddingMethod.setAccessible(true);
                scrollBarPaddingMethod.invoke(this, left, top, right, bottom);
            } catch (IllegalAccessException exception) {
                LogUtils.e("", exception);
            } catch (InvocationTargetException exception) {
                LogUtils.e("", exception);
            }
        } else {
            LogUtils.i("can not find setScrollBarPadding  method!");
        }
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        if (stretchMode) {
            // MeasureSpec keeps the mode in the top two bits, so the size must fit in 30 bits;
            // Integer.MAX_VALUE >> 2 fits and lets the list measure to its full content height.
            super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
        } else {
            super.onMeasure(widthSpec, heightSpec);
        }

    }

    @Override
    public void offsetChildrenVertical(int dy) {
        super.offsetChildrenVertical(dy);
        // Called for each vertical scroll step, so the listener and motivator see every offset.
        notifyScroll();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Also notifies after layout, so the header state is set before any scrolling happens.
        notifyScroll();
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        layoutManager = layout;
        super.setLayoutManager(layout);
    }

    private void notifyScroll() {
        // Nothing is done without a listener or a motivator, or when there are no children.
        if (scrollListener == null && headerMotivator == null) {
            return;
        }

        if (getChildCount() == 0) {
            return;
        }

        View header = null;
        // header stays null unless adapter position 0 is on screen; with any other layout manager
        // the motivator is not run and the listener always gets null.
        if ((layoutManager instanceof LinearLayoutManager)) {
            if (((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition() == 0) {
                header = getChildAt(0);
            }
            if (headerMotivator != null) {
                headerMotivator.updateHeader(header);
            }
        }

        if (scrollListener != null) {
            scrollListener.onScroll(this, header);
        }
    }

    /**
     * main view 为header view
     * floatingView sub view 为浮在上面的其他view ，比如书籍的封面之类的
     *
     * @param controller  滑动时更改actionbar的alpha
     * @param scrollOffset  距离顶部多少偏移量开始更改alpha
     * @param headerViewId listview显示数据的第一个child view 中header的id
     * @param floatingView 浮在header上面的view
     */
    public void motivateHeader(ActionBarController controller, int scrollOffset, int
            headerViewId, View floatingView) {
        // Each overload replaces the current motivator; the new settings apply on the next scroll
        // or layout.
        headerMotivator = new HeaderMotivator(controller, scrollOffset, headerViewId, floatingView, true);
    }

    public void motivateHeader(ActionBarController controller, int scrollOffset, View floatingView) {
        // With headerViewId 0, when no descendant of the first child has id 0, the first child
        // itself is scaled as the header.
        headerMotivator = new HeaderMotivator(controller, scrollOffset, 0, floatingView, true);
    }

    public void motivateHeader(ActionBarController controller, int scrollOffset, int headerViewId) {
        headerMotivator = new HeaderMotivator(controller, scrollOffset, headerViewId, null, true);
    }

    public void motivateHeader(ActionBarController controller, int scrollOffset, int headerViewId, boolean showTitleAlpha) {
        headerMotivator = new HeaderMotivator(controller, scrollOffset, headerViewId, null, showTitleAlpha);
    }

    public void motivateHeader(ActionBarController controller, int scrollOffset) {
        headerMotivator = new HeaderMotivator(controller, scrollOffset, 0, null, true);
    }

    /**
     * 设置滑动监听,滑动时立即更新
     */
    public void setOnScrollListener(OnScrollListener listener) {
        // Replaces any previous listener; null turns the notifications off.
        scrollListener = listener;
    }
}
