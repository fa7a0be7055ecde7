package com.meizu.creator.commons.utils;

import android.content.Context;

/**
 * Small helpers of the SDK.
 */
public class Utils {
    /** dp to pixels, rounded. */
    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
