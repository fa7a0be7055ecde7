/*
 * Sets a window's system bar look through three groups of static helpers, each ending in window
 * flags, a bar colour or decor view system UI flags. ImmersionBar keeps one builder per activity
 * in a weak map: titleBar and transparentStatusBar only record choices, and init applies them, so
 * init must come after both. StatusbarUtils and NavigationBarUtils set colours and icon shades at
 * once. Both share setFlag to switch one decor flag while keeping the rest.
 */
package com.meizu.creator.commons.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.util.WeakHashMap;

/**
 * The system bars of a page: colours, icon shades and the immersive (drawn under the status bar)
 * layout.
 */
public class BarUtil {

    /** Per activity: lets the content go under a transparent status bar, padding a title bar below it. */
    public static class ImmersionBar {
        /**
         * Weak keys let a destroyed activity's builder be collected even when destroy is never
         * called. Access goes through the ImmersionBar class lock in both with and destroy.
         */
        private static final WeakHashMap<Activity, ImmersionBar> BARS = new WeakHashMap<>();
        private final Activity mActivity;
        private View mTitleBar;
        private boolean mTransparent;

        private ImmersionBar(Activity activity) {
            mActivity = activity;
        }

        public static synchronized ImmersionBar with(Activity activity) {
            ImmersionBar bar = BARS.get(activity);
            if (bar == null) {
                BARS.put(activity, bar = new ImmersionBar(activity));
            }
            return bar;
        }

        public ImmersionBar titleBar(View view) {
            mTitleBar = view;
            return this;
        }

        public ImmersionBar transparentStatusBar() {
            mTransparent = true;
            return this;
        }

        public void init() {
            Window window = mActivity.getWindow();
            if (mTransparent) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
                View decor = window.getDecorView();
                // These layout flags let the content start at the top of the screen, under the
                // transparent bar. OR-ing keeps any flags set elsewhere.
                decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
            // The tag marks a title bar that is already padded, so calling init again does not add
            // the status bar height twice.
            if (mTitleBar != null && mTitleBar.getTag() == null) {
                int id = mActivity.getResources().getIdentifier("status_bar_height", "dimen", "android");
                // A missing system dimen gives id 0, so no padding is added. For example, a 72 px
                // bar raises a 10 px top padding to 82.
                int height = id > 0 ? mActivity.getResources().getDimensionPixelSize(id) : 0;
                mTitleBar.setPadding(mTitleBar.getPaddingLeft(), mTitleBar.getPaddingTop() + height,
                        mTitleBar.getPaddingRight(), mTitleBar.getPaddingBottom());
                mTitleBar.setTag(height);
            }
        }

        public void destroy() {
            synchronized (ImmersionBar.class) {
                BARS.remove(mActivity);
            }
        }
    }

    public static class StatusbarUtils {
        public static void setColor(Activity activity, int color) {
            setColorNoTranslucent(activity, color);
        }

        /** The colour at the given alpha (0-255). */
        public static void setColor(Activity activity, int color, int alpha) {
            // Keeps the RGB of color and swaps in the given alpha. For example, 0xFF336699 at
            // alpha 128 becomes 0x80336699.
            setColorNoTranslucent(activity, Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color)));
        }

        public static void setColorNoTranslucent(Activity activity, int color) {
            Window window = activity.getWindow();
            // The status bar colour only takes effect when the window draws bar backgrounds and is
            // not translucent, hence both flag changes.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        }

        public static void setStatusBarDarkIcon(Activity activity, boolean dark) {
            // The light-status-bar flag gives dark icons, so dark=true sets it and false clears
            // it.
            setFlag(activity.getWindow(), View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, dark);
        }
    }

    public static class NavigationBarUtils {
        /** True for colours dark enough to want light icons. */
        public static boolean colorIsDark(int color) {
            // Weighted luminance from 0 to 1. For example, pure blue gives 0.114 and counts as
            // dark, while white gives 1.0 and counts as light.
            return (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255 < 0.5;
        }

        /** Dark or light navigation bar icons; with draw, the window also draws the bar's background. */
        public static void setDarkIconColor(Window window, boolean dark, boolean draw) {
            if (draw) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            }
            setFlag(window, View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR, dark);
        }

        public static void setNavigationBarColor(Window window, int color) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setNavigationBarColor(color);
        }
    }

    private static void setFlag(Window window, int flag, boolean on) {
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        // Sets or clears only the one bit, leaving every other system UI flag as it was.
        decor.setSystemUiVisibility(on ? flags | flag : flags & ~flag);
    }
}
