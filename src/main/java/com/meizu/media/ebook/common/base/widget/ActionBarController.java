/*
 * Declares what a host exposes to fade the action bar and its title and to push, pop or replace
 * its background.
 */
package com.meizu.media.ebook.common.base.widget;

import android.graphics.drawable.Drawable;

public interface ActionBarController {
    void setActionBarAlpha(float alpha, boolean replaceBackground);
    void setActionBarTitleAlpha(float alpha);
    void pushActionBarBackground(Drawable background);
    Drawable popActionBarBackground();
    public void replaceActionBarBackground(Drawable background);
}
