/*
 * A RecyclerView that restyles itself and its item views from the app-wide theme name, defers
 * posts made while detached, and records long-click state for each touch gesture. Style ids for
 * "default" and "custom" are read once at construction, and applyTheme looks them up by the name
 * from CommentDataUtils.getCurrentTheme(). That lookup runs at construction, on attach and at the
 * end of a temporary detach. Each added or reattached child subtree is themed the same way. The
 * long-click and peek flags are reset at every DOWN or CANCEL and read through
 * hasPerformLongClick.
 */
package com.meizu.media.comment.view;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.meizu.media.comment.R;
import com.meizu.media.comment.util.CommentDataUtils;
import com.meizu.media.comment.util.ThemeUtils;

import flyme.support.v7.widget.GridLayoutManager;
import flyme.support.v7.widget.LinearLayoutManager;
import flyme.support.v7.widget.MzRecyclerView;
import flyme.support.v7.widget.RecyclerView;
import flyme.support.v7.widget.StaggeredGridLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 自定义实现ThemeableView接口，可动态修改theme
 */

public class CommentRecyclerView extends MzRecyclerView implements ThemeableView {

    /**
     * 通过动态载入不同的selector的id，实现动态修改theme
     */
    private String currentTheme;
    /**
     * Style ids keyed by theme name; initTheme fills them and applyTheme reads them, so if
     * initTheme's lookup fails the map stays empty and no styling ever happens.
     */
    private HashMap<String, Integer> themeIds = new HashMap<String, Integer>(5);
    /**
     * Set by performLongClick or when startActionMode returns a mode, and cleared at each DOWN or
     * CANCEL, so hasPerformLongClick reports only the current gesture.
     */
    private boolean longClickPerformed;
    /**
     * Set by setHasLunchedPeek; while true, performLongClick returns without calling super and
     * without setting longClickPerformed.
     */
    private boolean peekLaunched;

    /**
     * Runnables posted while detached; onAttachedToWindow hands them to super.post in posting
     * order and then empties the list.
     */
    private List<Runnable> pendingRunnables;

    public CommentRecyclerView(Context context) {
        super(context);
        pendingRunnables = new ArrayList<Runnable>();
        initTheme(context, null, 0);
    }

    public CommentRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        pendingRunnables = new ArrayList<Runnable>();
        initTheme(context, attrs, R.attr.commentViewTheme);
    }

    public CommentRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        pendingRunnables = new ArrayList<Runnable>();
        initTheme(context, attrs, defStyleAttr);
    }

    private void initTheme(Context context, AttributeSet attrs, int defStyleAttr) {
        ViewConfiguration.get(getContext());
        int[] themes = {0,0};
        // ThemeUtils fills the two-element array; ids are registered and the theme applied only
        // when it reports success.
        if (ThemeUtils.getTheme_CommentView(context, attrs, defStyleAttr, themes)) {
            addTheme("default", themes[0]);
            addTheme("custom", themes[1]);
            applyTheme(CommentDataUtils.getCurrentTheme());
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Reapplying on attach picks up a theme change made while detached; applyTheme does
        // nothing if the name is unchanged.
        applyTheme(CommentDataUtils.getCurrentTheme());
        if (pendingRunnables != null && pendingRunnables.size() > 0) {
            for (int i = 0; i < pendingRunnables.size(); i++) {
                super.post(pendingRunnables.get(i));
            }
            pendingRunnables.clear();
        }
    }

    @Override
    public boolean post(Runnable action) {
        // pendingRunnables is assigned only after super(...) returns, so a post during superclass
        // construction finds it null and returns true without queuing.
        if (isAttachedToWindow()) {
            return super.post(action);
        } else if (pendingRunnables != null){
            // post to the queue
            pendingRunnables.add(action);
            return true;
        }
        return true;
    }

    @Override
    public boolean removeCallbacks(Runnable action) {
        boolean result = super.removeCallbacks(action);
        // also check pendingRunnables
        if (pendingRunnables != null) {
            // The non-short-circuit | makes the queue removal run even when super already found
            // the action; the result is true if either place held it.
            return result | pendingRunnables.remove(action);
        }
        return result;
    }

    @Override
    public void onFinishTemporaryDetach() {
        super.onFinishTemporaryDetach();
        applyTheme(CommentDataUtils.getCurrentTheme());
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void applyTheme(String newTheme) {
        // currentTheme is recorded before the id lookup, so a name with no id or id 0 still
        // becomes current and repeating it does nothing. Example: with "custom" mapped to 0,
        // applyTheme("custom") stores the name and returns without styling.
        if (newTheme.equals(currentTheme)) {
            return;
        } else {
            currentTheme = newTheme;
        }

        Integer themeId = themeIds.get(currentTheme);
        if (themeId == null || themeId == 0) {
            return;
        }
        ThemeUtils.applyStyle_View(this, themeId);
        ThemeUtils.applyStyle_CommentMzRecyclerView(this, themeId);
        // After restyling, every item is rebound through the adapter so existing rows are redrawn.
        RecyclerView.Adapter adapter = getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void addTheme(String theme, int styleId) {
        themeIds.put(theme, styleId);
    }

    @Override
    protected void attachViewToParent(View child, int index, ViewGroup.LayoutParams params) {
        super.attachViewToParent(child, index, params);
        // Each child attached or added through these overrides gets the current theme applied to
        // its whole subtree.
        applyThemeToTree(child, CommentDataUtils.getCurrentTheme());
    }

    @Override
    protected boolean addViewInLayout(View child, int index, ViewGroup.LayoutParams params) {
        boolean ret = super.addViewInLayout(child, index, params);
        applyThemeToTree(child, CommentDataUtils.getCurrentTheme());
        return ret;
    }

    @Override
    protected boolean addViewInLayout(View child, int index, ViewGroup.LayoutParams params, boolean preventRequestLayout) {
        boolean ret = super.addViewInLayout(child, index, params, preventRequestLayout);
        applyThemeToTree(child, CommentDataUtils.getCurrentTheme());
        return ret;
    }

    /**
     * Depth-first, parent before children; non-themeable groups are still walked so themeable
     * descendants are reached.
     */
    private void applyThemeToTree(View view, String theme) {
        if (view == null) {
            return;
        }

        if (view instanceof ThemeableView) {
            ThemeableView tv = (ThemeableView)view;
            tv.applyTheme(theme);
        }

        if (view instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup)view;
            int childCount = vg.getChildCount();
            for (int i = 0; i < childCount; i++) {
                applyThemeToTree(vg.getChildAt(i), theme);
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        final int action = ev.getActionMasked();
        // Each DOWN or CANCEL starts a fresh record. The flags are reset before the event is
        // passed on.
        if(action == MotionEvent.ACTION_CANCEL
                || action == MotionEvent.ACTION_DOWN) {
            // 新的操作，清空记录
            longClickPerformed = false;
            peekLaunched = false;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public ActionMode startActionMode(ActionMode.Callback callback) {
        ActionMode am = super.startActionMode(callback);
        // A null result means no mode started, so only a started action mode counts as a long
        // click.
        if (am != null) {
            longClickPerformed = true;
        }
        return am;
    }

    @Override
    public boolean performLongClick() {
        // After setHasLunchedPeek, a long click is consumed without running listeners until the
        // next DOWN or CANCEL.
        if (peekLaunched) {
            return true;
        }
        longClickPerformed = true;
        return super.performLongClick();
    }

    public void setHasLunchedPeek() {
        peekLaunched = true;
    }

    public boolean hasPerformLongClick() {
        return longClickPerformed;
    }

    /**
     * 计算位于(x,y)坐标处的子View对应的position，没有则返回-1
     */
    public int pointToPosition(int x, int y) {
        // Only linear layouts are handled: the position is the first visible adapter position plus
        // the child index, e.g. first visible 12 and hit child 3 gives 15. Scanning from the last
        // child backward makes the later child win where hit rects overlap; invisible or gone
        // children are skipped.
        if (getLayoutManager() instanceof LinearLayoutManager) {
            int firstVisibleItemPosition =
                    ((LinearLayoutManager)getLayoutManager()).findFirstVisibleItemPosition();
            Rect frame = new Rect();
            for (int i = getChildCount() - 1; i >= 0; i--) {
                final View child = getChildAt(i);
                if (child.getVisibility() == View.VISIBLE) {
                    child.getHitRect(frame);
                    if (frame.contains(x, y)) {
                        return firstVisibleItemPosition + i;
                    }
                }
            }
        }
        return -1;
    }

    public void scrollToPositionWithOffset(int position, int offset) {
        RecyclerView.LayoutManager layout = getLayoutManager();
        // Any other layout manager, or none, leaves the scroll untouched.
        if (layout instanceof LinearLayoutManager) {
            ((LinearLayoutManager) layout).scrollToPositionWithOffset(position, offset);
        } else if (layout instanceof GridLayoutManager) {
            ((GridLayoutManager) layout).scrollToPositionWithOffset(position, offset);
        } else if (layout instanceof StaggeredGridLayoutManager) {
            ((StaggeredGridLayoutManager) layout).scrollToPositionWithOffset(position, offset);
        }
    }
}
