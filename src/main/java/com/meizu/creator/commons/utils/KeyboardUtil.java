/*
 * Registers one activity lifecycle callback on the application. Only onActivityDestroyed acts: it
 * reads two private InputMethodManager view fields by reflection and nulls each one that holds a
 * view of the destroyed activity. Call this once, since each call adds another callback.
 */
package com.meizu.creator.commons.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Field;

/**
 * The input method manager keeps the last focused view (and so its activity) after the activity
 * is gone; this clears that view when an activity is destroyed.
 */
public class KeyboardUtil {
    public static void fixFocusedViewLeak(Application application) {
        // The manager is fetched once and captured by the callback.
        final InputMethodManager imm = (InputMethodManager) application.getSystemService(Context.INPUT_METHOD_SERVICE);
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityDestroyed(Activity activity) {
                // Each field is tried on its own, so a version lacking one field still clears the
                // other.
                for (String name : new String[]{"mServedView", "mNextServedView"}) {
                    try {
                        Field field = InputMethodManager.class.getDeclaredField(name);
                        field.setAccessible(true);
                        Object view = field.get(imm);
                        // Only views whose context is this very activity are cleared, leaving the
                        // focus of live activities intact. The instanceof check also skips null.
                        if (view instanceof android.view.View && ((android.view.View) view).getContext() == activity) {
                            field.set(imm, null);
                        }
                    } catch (Exception ignored) {
                        // not on this platform version
                    }
                }
            }

            @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) { }
            @Override public void onActivityStarted(Activity activity) { }
            @Override public void onActivityResumed(Activity activity) { }
            @Override public void onActivityPaused(Activity activity) { }
            @Override public void onActivityStopped(Activity activity) { }
            @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }
        });
    }
}
