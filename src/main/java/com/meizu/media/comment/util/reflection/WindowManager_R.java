package com.meizu.media.comment.util.reflection;

import android.view.WindowManager;

import java.lang.reflect.Field;

/**
 * Flyme's meizuFlags field of WindowManager.LayoutParams, through reflection (0 / no-op elsewhere).
 */
public class WindowManager_R {
    public static final int MEIZU_FLAG_DARK_STATUS_BAR_ICON = 0x200;

    public static int getMeizuFlags(WindowManager.LayoutParams params) {
        try {
            Field f = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
            f.setAccessible(true);
            return f.getInt(params);
        } catch (Exception e) {
            return 0;
        }
    }

    public static void setMeizuFlags(WindowManager.LayoutParams params, int flags) {
        try {
            Field f = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
            f.setAccessible(true);
            f.setInt(params, flags);
        } catch (Exception e) {
            // not a Flyme window
        }
    }
}
