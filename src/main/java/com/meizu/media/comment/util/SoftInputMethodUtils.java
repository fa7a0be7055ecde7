package com.meizu.media.comment.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.EditText;

/**
 * The soft keyboard's state and Flyme's night keyboard.
 */
public class SoftInputMethodUtils {
    /** 1 shown, 2 hidden, 3 unknown (no window yet). */
    public static int getSoftInputState(Activity activity) {
        if (activity == null || activity.getWindow() == null) {
            return 3;
        }
        View root = activity.getWindow().getDecorView();
        if (root.getHeight() == 0) {
            return 3;
        }
        Rect frame = new Rect();
        root.getWindowVisibleDisplayFrame(frame);
        return root.getHeight() - frame.bottom > root.getHeight() / 4 ? 1 : 2;
    }

    /** Asks Flyme's input method for its night look. */
    public static void setMzInputThemeNight(EditText editText, boolean night) {
        editText.getInputExtras(true).putBoolean("mzInputThemeNight", night);
    }
}
