package com.meizu.media.comment.view;

/**
 * A view with named styles ("default" for day, "custom" for night) that restyles itself on applyTheme.
 */
public interface ThemeableView {
    void applyTheme(String theme);

    void addTheme(String name, int styleId);
}
