/*
 * Declares the action bar operations the hybrid code uses, so different action bar implementations
 * can sit behind one type.
 */
package com.meizu.compaign.hybrid.support.theme.actionbar;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;

/** The action bar of the page activity, whichever kind the activity has. */
public interface IActionBar {
    void setDisplayShowHomeEnabled(boolean showHome);

    void setDisplayHomeAsUpEnabled(boolean showHomeAsUp);

    void setHomeButtonEnabled(boolean enabled);

    void setTitle(CharSequence title);

    void setSubtitle(CharSequence subtitle);

    void setTitleTextColor(int color);

    /**
     * d may be null, as its annotation allows.
     */
    void setBackgroundDrawable(@Nullable Drawable d);

    void show();

    void hide();

    void setHomeAsUpIndicator(Drawable upDrawable);
}
