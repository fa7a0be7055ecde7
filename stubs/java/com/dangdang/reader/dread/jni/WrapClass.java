// Stand-in for the DangDang reader engine's WrapClass, through which the engine reads the reader's
// settings: here the page size, margins and text size that the stand-in lays pages out with.
package com.dangdang.reader.dread.jni;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;

public class WrapClass {
    int pageWidth;
    int pageHeight;
    int marginLeft;
    int marginTop;
    float textSize;

    /**
     * config is the reader's ReadConfig; the stand-in takes the page from the screen size.
     */
    public WrapClass(Object config, Context context) {
        init(config, context);
    }

    public void init(Object config, Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        marginLeft = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, dm);
        marginTop = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, dm);
        pageWidth = Math.max(1, dm.widthPixels - 2 * marginLeft);
        pageHeight = Math.max(1, dm.heightPixels - 2 * marginTop);
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, dm);
    }

    public String getDefaultFontName() {
        return "";
    }

    /**
     * "" : the stand-in has no font of its own, so the system default is used.
     */
    public String getDefaultFontPath() {
        return "";
    }
}
