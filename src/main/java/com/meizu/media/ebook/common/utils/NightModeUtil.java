/*
 * Passes a night-mode state to a hidden View method that is looked up once by reflection. Calls do
 * nothing when that method is absent, and failed calls are only logged.
 */
package com.meizu.media.ebook.common.utils;

import android.view.View;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class NightModeUtil {

    static {
        try {
            actInMzNightModeMethod = View.class.getDeclaredMethod("actInMzNightMode", new Class[] { int.class });
        } catch (NoSuchMethodException e) {
            LogUtils.e(e.getMessage());
        }
    }

    /**
     * Declared after the static block but without an initializer, so the value assigned there is
     * kept. Static initializers run in textual order, so an explicit "= null" here would reset it.
     */
    private static Method actInMzNightModeMethod;

    public static void handle(View view, int state) {
        if (actInMzNightModeMethod != null) {
            try {
                actInMzNightModeMethod.invoke(view, new Object[] { state });
            } catch (IllegalAccessException e) {
                LogUtils.e(e.getMessage());
            } catch (InvocationTargetException e) {
                LogUtils.e(e.getMessage());
            }
        }
    }
}
