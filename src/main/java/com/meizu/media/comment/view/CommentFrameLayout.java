/*
 * Applies one of two named styles, "default" and "custom", whose ids come from the view's
 * attributes, choosing the one named by the current global theme. The style is applied during
 * construction and again on attach and after a temporary detach, so views reused while detached
 * pick up a theme switch. applyTheme skips a name equal to the last applied one, and a missing or
 * zero style id changes nothing in the view.
 */
package com.meizu.media.comment.view;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.meizu.media.comment.util.CommentDataUtils;
import com.meizu.media.comment.util.ThemeUtils;

import java.util.HashMap;

public class CommentFrameLayout extends FrameLayout implements ThemeableView {

    private String currentTheme;
    private HashMap<String, Integer> themeMap = new HashMap<>(5);

    public CommentFrameLayout(@NonNull Context context) {
        super(context);
        applyThemeFromAttrs(context, null, 0);
    }

    public CommentFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        applyThemeFromAttrs(context, attrs, 0);
    }

    public CommentFrameLayout(@NonNull Context context,
                              @Nullable AttributeSet attrs,
                              @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyThemeFromAttrs(context, attrs, defStyleAttr);
    }

    private void applyThemeFromAttrs(Context context, AttributeSet attrs, int defStyleAttr) {
        // Filled by ThemeUtils with the default and custom style ids; the themes are registered
        // and applied only when it reports success.
        int[] themes = {0, 0};
        if (ThemeUtils.getTheme_CommentView(context, attrs, defStyleAttr, themes)) {
            addTheme("default", themes[0]);
            addTheme("custom", themes[1]);
            applyTheme(CommentDataUtils.getCurrentTheme());
        }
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
    public void applyTheme(String theme) {
        // The name is remembered before the lookup, so a name without a style is also not retried
        // until the theme name changes.
        if (theme.equals(currentTheme)) {
            return;
        }
        currentTheme = theme;

        Integer styleId = themeMap.get(currentTheme);
        // A missing entry and a zero id are treated alike, meaning no style for this theme.
        if (styleId == null || styleId == 0) {
            styleId = 0; //没有找到时不应用风格
        }

        if (styleId != 0) {
            ThemeUtils.applyStyle_View(this, styleId);
        }
    }

    @Override
    public void addTheme(String name, int theme) {
        themeMap.put(name, theme);
    }
}
