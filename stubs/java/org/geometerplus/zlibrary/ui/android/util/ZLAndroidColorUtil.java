// Stand-in for FBReaderJ's ZLAndroidColorUtil (org.geometerplus.zlibrary.ui.android.util): ZLColor
// to an opaque Android colour.
package org.geometerplus.zlibrary.ui.android.util;

import android.graphics.Color;

import org.geometerplus.zlibrary.core.util.ZLColor;

public abstract class ZLAndroidColorUtil {
    public static int rgb(ZLColor color) {
        return color != null ? Color.rgb(color.Red, color.Green, color.Blue) : 0;
    }
}
