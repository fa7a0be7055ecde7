/*
 * Names the text-selection handle states, none, left and right, and lazily derives handle sizes
 * shared by all of them from the screen density.
 */
package com.meizu.media.ebook.reader.reader.common.fbreader;

import com.meizu.media.ebook.common.utils.ScreenUtils;

public enum SelectionCursor {
    None,
    Left,
    Right;

    private static int height;
    private static int width;
    private static int accent;
    private static int ourScrollHeight;

    private static void initSizes() {
        // A height of zero means the sizes are not computed yet. For example, 480 dpi gives an
        // accent of 40, a width of 80 and a height of 120, and a density of 3 gives a scroll
        // height of 156.
        if (height == 0) {
            final int dpi = ScreenUtils.getDensityDpi();
            final float density = ScreenUtils.getScreenDensity();

            accent = dpi / 12;
            width = dpi / 6;
            height = dpi / 4;

            ourScrollHeight = (int) (52 * density);
        }
    }

    public static int getHeight() {
        initSizes();
        return height;
    }

    public static int getWidth() {
        initSizes();
        return width;
    }

    public static int getAccent() {
        initSizes();
        return accent;
    }

    public static int getOurScrollHeight() {
        initSizes();
        return ourScrollHeight;
    }
}
