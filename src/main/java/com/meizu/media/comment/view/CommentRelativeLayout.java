/*
 * A RelativeLayout that applies a view-level style chosen by the app-wide theme name, mapping
 * "default" and "custom" to style ids read at construction. The style is applied at construction,
 * on attach and at the end of a temporary detach, and only when the name differs from the last
 * one.
 */
package com.meizu.media.comment.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.meizu.media.comment.util.CommentDataUtils;
import com.meizu.media.comment.util.ThemeUtils;

import java.util.HashMap;

/**
 * 自定义RelativeLayout，用于实现themeableView逻辑
 */

public class CommentRelativeLayout extends RelativeLayout implements ThemeableView {
    private HashMap<String, Integer> themeIds = new HashMap<String, Integer>(5);
    private String currentTheme;

    public CommentRelativeLayout(Context context) {
        super(context);
        initTheme(context, null, 0);
    }

    public CommentRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Unlike the three-argument constructor, this one passes 0 as the default style attribute
        // to the theme lookup.
        initTheme(context, attrs, 0);
    }

    public CommentRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTheme(context, attrs, defStyleAttr);
    }

    private void initTheme(Context context, AttributeSet attrs, int defStyleAttr) {
        int[] themes = {0, 0};
        if (ThemeUtils.getTheme_CommentView(context, attrs, defStyleAttr, themes)) {
            addTheme("default", themes[0]);
            addTheme("custom", themes[1]);
            applyTheme(CommentDataUtils.getCurrentTheme());
        }
    }

    @Override
    public void setBackground(Drawable background) {
        super.setBackground(background);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        applyTheme(CommentDataUtils.getCurrentTheme());
    }

    @Override
    public void onFinishTemporaryDetach() {
        super.onFinishTemporaryDetach();
        applyTheme(CommentDataUtils.getCurrentTheme());
    }

    @Override
    public void applyTheme(String newTheme) {
        // The name is stored before the lookup, so an unknown name or id 0 still becomes current
        // and later calls with it do nothing. Only ThemeUtils.applyStyle_View runs; children are
        // not restyled here.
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
    }

    @Override
    public void addTheme(String theme, int styleId) {
        themeIds.put(theme, styleId);
    }
}
