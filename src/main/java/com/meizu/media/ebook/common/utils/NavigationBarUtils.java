/*
 * Reads navigation-bar and status-bar sizes and changes how the navigation bar looks, mostly
 * through hidden framework methods and fields that the static block looks up once by reflection.
 * Each reflective entry point checks whether its Method or Field was found; if not, it does
 * nothing or returns a fallback such as false, 0 or the current configuration density. There are
 * two separate checks for a bar: isHaveNavigationBar reads a system property, while
 * hasNavigationBar asks the window manager service. The View flag values that setTransparent uses
 * are looked up lazily and cached in static fields.
 */
package com.meizu.media.ebook.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.meizu.media.ebook.common.Abase;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class NavigationBarUtils {
    /**
     * Hidden IWindowManager and WindowManagerGlobal members. They stay null if the first lookup
     * block fails before reaching them, and the methods below then use their fallbacks.
     */
    private static Method hasNavigationBarMethod;
    private static Method getInitialDensityMethod;
    private static Class<?> windowManagerGlobalClass;
    private static Method getWindowManagerServiceMethod;
    private static Method setNavigationBarIconColorMethod;
    private static Method setForcedNavigationBarColorMethod;
    private static Method setNavigationBarIconColor2Method;
    /**
     * Default bit, used when the framework constant cannot be read. The static block overwrites it
     * with the real value when that field exists.
     */
    public static int MEIZU_FLAG_DARK_NAVIGATION_BAR_ICON = 0x100;
    private static Field meizuFlagsField;
    /**
     * -1 means the flags have not been looked up yet. initFlags tests only transparentFlag,
     * because it sets all three together.
     */
    private static int transientFlag = -1;
    private static int translucentFlag = -1;
    private static int transparentFlag = -1;

    static {
        // Lookups run in order and stop at the first exception, so a member assigned later is
        // non-null only if every earlier lookup succeeded. For example, a non-null
        // windowManagerGlobalClass implies that hasNavigationBarMethod was found, which
        // hasNavigationBar relies on.
        try {
            Class<?> iWindowManagerClass = Class.forName("android.view.IWindowManager");
            hasNavigationBarMethod = iWindowManagerClass.getDeclaredMethod("hasNavigationBar");
            getInitialDensityMethod = iWindowManagerClass.getDeclaredMethod("getInitialDisplayDensity", int.class);
            windowManagerGlobalClass = Class.forName("android.view.WindowManagerGlobal");
            getWindowManagerServiceMethod = windowManagerGlobalClass.getDeclaredMethod("getWindowManagerService");
            setNavigationBarIconColorMethod = Window.class.getDeclaredMethod("setNavigationBarIconColor", new Class[]{boolean.class});
        } catch (Exception e) {
            LogUtils.w(e + "");
        }
        // This is a separate block, so the Window members are still tried when the IWindowManager
        // lookups fail. If setForcedNavigationBarColor is missing, the flag constant keeps 0x100
        // and the two-argument icon method stays null.
        try {
            setNavigationBarIconColorMethod = Window.class.getDeclaredMethod("setNavigationBarIconColor", new Class[]{boolean.class});
            meizuFlagsField = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
            setForcedNavigationBarColorMethod = Window.class.getDeclaredMethod("setForcedNavigationBarColor", new Class[]{boolean.class});
            Class meizuLpClass = WindowManager.LayoutParams.class;
            Field field = meizuLpClass.getDeclaredField("MEIZU_FLAG_DARK_NAVIGATION_BAR_ICON");
            MEIZU_FLAG_DARK_NAVIGATION_BAR_ICON = field.getInt(null);
            setNavigationBarIconColor2Method = Window.class.getDeclaredMethod("setNavigationBarIconColor", new Class[]{boolean.class, boolean.class});
        } catch (Exception e) {
            LogUtils.w(e + "");
        }
    }

    /**
     * Reads a static int constant from View by name. It returns 0 when the field is absent or
     * unreadable, and a 0 flag leaves the matching bits unchanged in setTransparent.
     */
    private static int getViewFlagValue(String name) {
        int value = 0;
        try {
            Field field = View.class.getDeclaredField(name);
            field.setAccessible(true);
            value = field.getInt(null);
        } catch (NoSuchFieldException e) {
            LogUtils.e("", e);
        } catch (IllegalAccessException e) {
            LogUtils.e("", e);
        }
        return value;
    }

    private static void initFlags() {
        if (transparentFlag == -1) {
            transientFlag = getViewFlagValue("NAVIGATION_BAR_TRANSIENT");
            translucentFlag = getViewFlagValue("NAVIGATION_BAR_TRANSLUCENT");
            transparentFlag = getViewFlagValue("NAVIGATION_BAR_TRANSPARENT");
        }
    }

    /**
     * Does nothing when the single-boolean method was not found. Reflective failures are only
     * logged.
     */
    public static void setDarkIconColor(Window window, boolean dark) {
        if (setNavigationBarIconColorMethod != null) {
            try {
                setNavigationBarIconColorMethod.invoke(window, new Object[]{Boolean.valueOf(dark)});
            } catch (IllegalAccessException e) {
                LogUtils.e("", e);
            } catch (InvocationTargetException e) {
                LogUtils.e("", e);
            }
        }
    }

    /**
     * When the two-argument method is missing, falls back to the one-argument variant, passing
     * navigationBar and dropping transition.
     */
    public static void setDarkIconColor(Window window, boolean navigationBar, boolean transition) {
        if (setNavigationBarIconColor2Method != null) {
            try {
                setNavigationBarIconColor2Method.invoke(window, new Object[]{Boolean.valueOf(navigationBar), Boolean.valueOf(transition)});
            } catch (IllegalAccessException e) {
                LogUtils.e("", e);
            } catch (InvocationTargetException e) {
                LogUtils.e("", e);
            }
        } else {
            setDarkIconColor(window, navigationBar);
        }
    }

    /**
     * Tests the dark-icon bit in the meizuFlags value of the window attributes. For example, flags
     * 0x180 with bit 0x100 gives true. Returns false when the field is missing, the window is null
     * or the read is refused.
     */
    public static boolean isDarkIconColor(Window window) {
        if (meizuFlagsField == null || window == null) {
            return false;
        }
        try {
            if ((meizuFlagsField.getInt(window.getAttributes()) & MEIZU_FLAG_DARK_NAVIGATION_BAR_ICON) != 0) {
                return true;
            }
            return false;
        } catch (IllegalAccessException e) {
            LogUtils.e("", e);
            return false;
        }
    }

    /**
     * Relies on the system-property check rather than the window manager check used by the
     * Activity overload, then returns the framework dimension navigation_bar_height in pixels.
     */
    public static int getNavigationBarHeight(Context context) {
        if (isHaveNavigationBar()) {
            Resources res = context.getResources();
            int resourceId = res.getIdentifier("navigation_bar_height", "dimen", "android");
            return res.getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    public static int getStatusBarHeight(Context context) {
        Resources res = context.getResources();
        int resourceId = res.getIdentifier("status_bar_height", "dimen", "android");
        return res.getDimensionPixelSize(resourceId);
    }

    /**
     * True only when the system property qemu.hw.mainkeys is exactly "0". An unset property, "1"
     * or a reflection failure all give false.
     */
    public static boolean isHaveNavigationBar() {
        boolean ret = false;
        try {
            Class<?> cs = Class.forName("android.os.SystemProperties");
            ret = "0".equals((String) cs.getMethod("get", new Class[]{String.class}).invoke(cs, new Object[]{"qemu.hw.mainkeys"}));
        } catch (Exception e) {
            LogUtils.e("", e);
        }
        return ret;
    }

    public static void setNavigationBarColor(Window window, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setNavigationBarColor(color);
        }
    }

    public static void setForcedNavigationBarColor(Window window, boolean forced) {
        if (setForcedNavigationBarColorMethod != null) {
            try {
                setForcedNavigationBarColorMethod.invoke(window, new Object[]{Boolean.valueOf(forced)});
            } catch (IllegalAccessException e) {
                LogUtils.e("", e);
            } catch (InvocationTargetException e) {
                LogUtils.e("", e);
            }
        }
    }

    /**
     * Returns 0 in multi-window mode, when the window manager reports no bar, or when the bar
     * takes no screen space. The dimension resource is read only when none of these apply.
     */
    public static int getNavigationBarHeight(Activity activity) {
        if (EBookUtils.isAboveAndroidM() && activity.isInMultiWindowMode()) {
            return 0;
        }
        if (!hasNavigationBar() || !isNavigationBarShown(activity.getWindowManager())) {
            return 0;
        }
        int resourceId = 0;
        Resources rs = activity.getResources();
        resourceId = rs.getIdentifier("navigation_bar_height", "dimen", "android");
        return rs.getDimensionPixelSize(resourceId);
    }

    public static boolean hasNavigationBar() {
        if (windowManagerGlobalClass == null || getWindowManagerServiceMethod == null) {
            return false;
        }
        try {
            // getWindowManagerService is static, so it is invoked with a null receiver.
            Object service = getWindowManagerServiceMethod.invoke(null, new Object[0]);
            return ((Boolean) hasNavigationBarMethod.invoke(service, new Object[0])).booleanValue();
        } catch (InvocationTargetException | IllegalAccessException e) {
            LogUtils.e(e.toString());
            return false;
        }
    }

    /**
     * Treats any gap between the real display size and the size usable by the app as a visible
     * bar. For example, real 1080x2160 against usable 1080x2030 gives true, while equal sizes give
     * false.
     */
    private static boolean isNavigationBarShown(WindowManager manager) {
        Display display = manager.getDefaultDisplay();
        DisplayMetrics realDisplayMetrics = new DisplayMetrics();
        display.getRealMetrics(realDisplayMetrics);
        int realHeight = realDisplayMetrics.heightPixels;
        int realWidth = realDisplayMetrics.widthPixels;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        int displayHeight = displayMetrics.heightPixels;
        int displayWidth = displayMetrics.widthPixels;
        if (realWidth - displayWidth > 0 || realHeight - displayHeight > 0) {
            return true;
        }
        return false;
    }

    public static void setTransparent(Window window) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            initFlags();
            View decorView = window.getDecorView();
            // Sets the transparent bit and clears the transient and translucent bits in one
            // expression. A flag read as 0 adds nothing, and its complement is all ones, so
            // clearing it also changes nothing.
            decorView.setSystemUiVisibility(((decorView.getSystemUiVisibility() | transparentFlag) & (~transientFlag)) & (~translucentFlag));
            window.clearFlags(134217728);
        }
    }

    /**
     * Asks the window manager for the initial density of display 0. When the hidden methods are
     * missing or the call throws, it returns the application context's current densityDpi instead.
     */
    public static int getDefaultDensityDpi() {
        if (windowManagerGlobalClass == null || getWindowManagerServiceMethod == null || getInitialDensityMethod == null) {
            return Abase.getContext().getResources().getConfiguration().densityDpi;
        }
        try {
            Object service = getWindowManagerServiceMethod.invoke(null, new Object[0]);
            return ((Integer) getInitialDensityMethod.invoke(service, new Object[]{Integer.valueOf(0)})).intValue();
        } catch (InvocationTargetException | IllegalAccessException e) {
            LogUtils.e(e.toString());
            return Abase.getContext().getResources().getConfiguration().densityDpi;
        }
    }

    /**
     * Above API 23, overwrites the given context's densityDpi with the initial display density and
     * applies it through updateConfiguration, so resources resolved afterwards use that density.
     */
    public static void disableDensityAdjust(Context context) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            Configuration configuration = context.getResources().getConfiguration();
            configuration.densityDpi = getDefaultDensityDpi();
            context.getResources().updateConfiguration(configuration, context.getResources().getDisplayMetrics());
        }
    }
}
