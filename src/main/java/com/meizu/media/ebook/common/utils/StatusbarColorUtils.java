/*
 * Switches the light-status-bar bit in the decor view's system UI flags and leaves the other flags
 * as they are.
 */
package com.meizu.media.ebook.common.utils;

import android.app.Activity;
import android.view.View;
import android.view.Window;

/** Dark or light status bar icons, through the system's light-status-bar flag. */
public class StatusbarColorUtils {

    public static void setStatusBarDarkIcon(Activity activity, boolean dark) {
        if (activity != null) setStatusBarDarkIcon(activity.getWindow(), dark);
    }

    public static void setStatusBarDarkIcon(Window window, boolean dark) {
        if (window == null) return;
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        // The light-status-bar flag gives dark icons, so dark sets the bit and light clears it
        // with AND-NOT.
        decor.setSystemUiVisibility(dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
