/*
 * A LinearLayout that switches its view style by theme name and holds posted runnables until it is
 * attached. initTheme registers the "default" and "custom" style ids read from attributes and
 * applies the current global theme. applyTheme reapplies a style only when the name changes and
 * runs again on attach and after a temporary detach, while forceApplyTheme applies it regardless.
 * Runnables posted while detached are kept in pendingRunnables and sent to the real queue in order
 * on attach, unless clearCallBacks or removeCallbacks drops them first.
 */
package com.meizu.media.comment.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.meizu.media.comment.util.CommentDataUtils;
import com.meizu.media.comment.util.ThemeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CommentLinearLayout extends LinearLayout implements ThemeableView {
    private String currentTheme;
    /**
     * Maps a theme name to a style resource id; an id of 0 means nothing is applied for that name.
     */
    private HashMap<String, Integer> themeIds = new HashMap(5);
    private List<Runnable> pendingRunnables = new ArrayList();

    public CommentLinearLayout(@NonNull Context context) {
        super(context);
        this.initTheme(context, null, 0);
    }

    public CommentLinearLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.initTheme(context, attrs, 0);
    }

    public CommentLinearLayout(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initTheme(context, attrs, defStyleAttr);
    }

    private void initTheme(Context context, AttributeSet attrs, int defStyleAttr) {
        int[] themeIds = new int[]{0, 0};
        if(ThemeUtils.getTheme_CommentView(context, attrs, defStyleAttr, themeIds)) {
            this.addTheme("default", themeIds[0]);
            this.addTheme("custom", themeIds[1]);
            this.applyTheme(CommentDataUtils.getCurrentTheme());
        }

    }

    /**
     * Setting a background can replace the padding with the drawable's own padding, so the padding
     * read beforehand is put back. When all four values were 0, the new background's padding is
     * kept.
     */
    public void setBackground(Drawable background) {
        int pl = this.getPaddingLeft();
        int pt = this.getPaddingTop();
        int pr = this.getPaddingRight();
        int pb = this.getPaddingBottom();
        super.setBackground(background);
        if(pl != 0 || pt != 0 || pr != 0 || pb != 0) {
            this.setPadding(pl, pt, pr, pb);
        }

    }

    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.applyTheme(CommentDataUtils.getCurrentTheme());
        if(this.pendingRunnables != null) {
            for(int i = 0; i < this.pendingRunnables.size(); ++i) {
                // Calls super.post directly, because the overridden post would send an action back
                // to this list if the view were not attached.
                super.post(this.pendingRunnables.get(i));
            }

            this.pendingRunnables.clear();
        }

    }

    /**
     * Drops only actions still waiting for attach; anything already handed to the real queue stays
     * scheduled.
     */
    public void clearCallBacks() {
        if(this.pendingRunnables != null) {
            this.pendingRunnables.clear();
        }

    }

    public boolean post(Runnable action) {
        if(this.isAttachedToWindow()) {
            // While detached, the action is held in pendingRunnables and true is returned as
            // though it had been queued.
            return super.post(action);
        } else {
            if(this.pendingRunnables != null) {
                this.pendingRunnables.add(action);
            }

            return true;
        }
    }

    public boolean removeCallbacks(Runnable action) {
        boolean res = super.removeCallbacks(action);
        // The non-short-circuit | always removes the action from the pending list as well; the
        // result is true if either place held it.
        return this.pendingRunnables != null?res | this.pendingRunnables.remove(action):res;
    }

    public void onFinishTemporaryDetach() {
        super.onFinishTemporaryDetach();
        this.applyTheme(CommentDataUtils.getCurrentTheme());
    }

    public void applyTheme(@NonNull String themeName) {
        // Repeating the current name returns at once, so the calls from attach and temporary
        // detach cost nothing when the theme has not changed.
        if(!themeName.equals(this.currentTheme)) {
            this.currentTheme = themeName;
            int themeId = 0;
            Integer themeIdNum = this.themeIds.get(this.currentTheme);
            if(themeIdNum != null && themeIdNum.intValue() != 0) {
                themeId = themeIdNum.intValue();
            }

            if(themeId != 0) {
                // Only the View-level attributes of the style are applied to this layout.
                ThemeUtils.applyStyle_View(this, themeId);
            }

        }
    }

    public void addTheme(String name, int resId) {
        this.themeIds.put(name, Integer.valueOf(resId));
    }

    /**
     * Uses the same lookup as applyTheme but skips the equality check, so the style is applied
     * again even when the name equals currentTheme.
     */
    public void forceApplyTheme(String theme) {
        this.currentTheme = theme;
        Integer themeIdNum = this.themeIds.get(this.currentTheme);
        int themeId;
        if(themeIdNum != null && themeIdNum.intValue() != 0) {
            themeId = themeIdNum.intValue();
        } else {
            themeId = 0;
        }

        if(themeId != 0) {
            ThemeUtils.applyStyle_View(this, themeId);
        }

    }
}
