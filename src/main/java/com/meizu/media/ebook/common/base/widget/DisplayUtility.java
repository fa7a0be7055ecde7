/*
 * Converts density-independent pixels to pixels using the default display's metrics.
 */
package com.meizu.media.ebook.common.base.widget;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

public class DisplayUtility {

    /**
     * Converts dp to px using the default display's density.
     */
    public static int dp2px(Context context, int dp) {

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        // Adding 0.5 before the int cast rounds non-negative results to the nearest pixel. For
        // example, 5 dp at density 2.75 gives 13.75 + 0.5 = 14.25, which becomes 14.
        int px = (int) (dp * dm.density + 0.5f);
        return px;
    }
}
