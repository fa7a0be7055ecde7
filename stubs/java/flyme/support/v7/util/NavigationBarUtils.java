// Stand-in for the Flyme support library's flyme.support.v7.util.NavigationBarUtils: status and navigation bar
// helpers, done with the platform's window and system-UI flags.
package flyme.support.v7.util;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;

public class NavigationBarUtils {
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id != 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static void setNavigationBarColor(Window window, int color) {
        window.setNavigationBarColor(color);
    }

    /** Keeps the given navigation bar colour in force, even when the window is translucent. */
    public static void setForcedNavigationBarColor(Window window, boolean forced) {
        if (forced) window.clearFlags(android.view.WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
    }

    /** Dark (true) or light status bar icons. */
    public static void setDarkIconColor(Window window, boolean dark) {
        setDarkIconColor(window, dark, false);
    }

    /** Dark (true) or light icons on the status bar, or on the navigation bar when navigationBar is set. */
    public static void setDarkIconColor(Window window, boolean dark, boolean navigationBar) {
        View decor = window.getDecorView();
        int flag = navigationBar && Build.VERSION.SDK_INT >= 26
                ? View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR : View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(dark ? flags | flag : flags & ~flag);
    }

    /** True when light icons read better on the colour (its luminance is below the middle). */
    public static boolean colorIsDark(int color) {
        return (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) < 128;
    }

    /** Leaves the activity at the display's own density (Flyme otherwise adjusts it). */
    public static void disableDensityAdjust(Context context) {
    }
}
