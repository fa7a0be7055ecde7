/*
 * Adapts the Flyme support library's ActionBar to the IActionBar interface, so handlers can drive
 * it without knowing its kind. Every method forwards its arguments unchanged to the wrapped bar
 * and adds no checks or state of its own.
 */
package com.meizu.compaign.hybrid.support.theme.actionbar;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;

public class FlymeSupportActionBar implements IActionBar{

    /**
     * The wrapped bar is fixed at construction and must be non-null, since every method
     * dereferences it without a check.
     */
    private final flyme.support.v7.app.ActionBar actionBar;

    public FlymeSupportActionBar(flyme.support.v7.app.ActionBar actionBar){
        this.actionBar=actionBar;
    }
    @Override
    public void setDisplayShowHomeEnabled(boolean showHome) {
        actionBar.setDisplayShowHomeEnabled(showHome);
    }

    @Override
    public void setDisplayHomeAsUpEnabled(boolean showHomeAsUp) {
        actionBar.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }

    @Override
    public void setHomeButtonEnabled(boolean enabled) {
        actionBar.setHomeButtonEnabled(enabled);
    }

    @Override
    public void setTitle(CharSequence title) {
        actionBar.setTitle(title);
    }

    @Override
    public void setSubtitle(CharSequence subtitle) {
        actionBar.setSubtitle(subtitle);
    }

    @Override
    public void setTitleTextColor(int color) {
        actionBar.setTitleTextColor(color);
    }

    @Override
    public void setBackgroundDrawable(@Nullable Drawable d) {
        // A null drawable is passed straight through, and the wrapped bar decides what that means.
        actionBar.setBackgroundDrawable(d);
    }

    @Override
    public void show() {
        actionBar.show();
    }

    @Override
    public void hide() {
        actionBar.hide();
    }

    @Override
    public void setHomeAsUpIndicator(Drawable upDrawable) {
        actionBar.setHomeAsUpIndicator(upDrawable);
    }
}
