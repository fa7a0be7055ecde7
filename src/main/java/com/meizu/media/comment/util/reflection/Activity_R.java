/*
 * Reaches hidden Activity APIs through reflection. A static initializer looks up a
 * setStatusBarDarkIcon method whose parameter type depends on the API level. setStatusBarDarkIcon
 * then picks one of three paths by API level: window flags through WindowManager_R up to KitKat,
 * the boolean method on API 20 to 22, and the color method from API 23. Every reflective failure
 * is caught and logged only when DLog.LOGED is set, so callers see no effect rather than an
 * exception.
 */
package com.meizu.media.comment.util.reflection;

import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.view.WindowManager;

import com.meizu.media.comment.CommentManager;
import com.meizu.media.comment.R;
import com.meizu.media.comment.util.DLog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class Activity_R {

    /**
     * Found by the static initializer only on API 20 to 22; it stays null elsewhere or when the
     * lookup fails, which makes that branch do nothing.
     */
    private static Method setStatusBarDarkIconBooleanMethod;
    /**
     * Found only on API 23 and above; it is null when absent.
     */
    private static Method setStatusBarDarkIconIntMethod;
    /**
     * Cached lazily by removeHandlerCallbacksAndMessages; a failed lookup leaves it null, so the
     * next call tries again.
     */
    private static Field handlerField;

    private static Field getHandlerField() {
        try {
            Field field = Activity.class.getDeclaredField("mHandler");
            field.setAccessible(true);

            return field;
        } catch (Exception e) {
            if (DLog.LOGED) {
                DLog.d("ReflectError " + Activity_R.class.getSimpleName(), "", e);
            }

            return null;
        }
    }

    public static void setStatusBarDarkIcon(Activity activity, boolean dark) {
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        // Up to KitKat the flag word is edited directly, and the early return skips setAttributes
        // when the dark-icon bit already matches the request.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            try {
                WindowManager.LayoutParams winParams = activity.getWindow().getAttributes();
                int flags = WindowManager_R.getMeizuFlags(winParams);
                boolean state = ((flags & WindowManager_R.MEIZU_FLAG_DARK_STATUS_BAR_ICON) == WindowManager_R
                        .MEIZU_FLAG_DARK_STATUS_BAR_ICON);
                if (dark == state) {
                    return;
                }
                if (dark) {
                    flags |= 0x200;
                } else {
                    flags &= ~0x200;
                }
                flags |= 0x400;
                WindowManager_R.setMeizuFlags(winParams, flags);
                // Writing the params back is what applies the changed flags to the window.
                activity.getWindow().setAttributes(winParams);
            } catch (Exception e) {
                if (DLog.LOGED) {
                    DLog.d("ReflectError " + Activity_R.class.getSimpleName(), "", e);
                }
            }
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            int flags = WindowManager_R.getMeizuFlags(activity.getWindow().getAttributes());
            boolean state = ((flags & WindowManager_R.MEIZU_FLAG_DARK_STATUS_BAR_ICON) == WindowManager_R
                    .MEIZU_FLAG_DARK_STATUS_BAR_ICON);
            // The boolean method is called only when the current flag state differs from the
            // request.
            if (dark != state) {
                if (setStatusBarDarkIconBooleanMethod != null) {
                    try {
                        setStatusBarDarkIconBooleanMethod.invoke(activity, dark);
                    } catch (Exception e) {
                        if (DLog.LOGED) {
                            DLog.d("ReflectError " + Activity_R.class.getSimpleName(), "", e);
                        }
                    }
                }
            }
        } else {
            if (setStatusBarDarkIconIntMethod != null) {
                try {
                    // In night mode the night color is passed whatever dark is; otherwise dark
                    // chooses between the dark and default colors.
                    if(CommentManager.getInstance().isNightMode())
                    setStatusBarDarkIconIntMethod.invoke(activity, activity.getResources().getColor(R.color.status_bar_default_color_night));
                    else
                        setStatusBarDarkIconIntMethod.invoke(activity, dark ? activity.getResources().getColor(R.color.status_bar_default_color_dark) : activity.getResources().getColor(R.color.status_bar_default_color));
                } catch (Exception e) {
                    if (DLog.LOGED) {
                        DLog.d("ReflectError " + Activity_R.class.getSimpleName(), "", e);
                    }
                }
            }
        }
    }


    public static void removeHandlerCallbacksAndMessages(Activity activity){
        if (DLog.LOGED) {
            DLog.d(Activity_R.class.getSimpleName(), "Try to RemoveHandlerCallbacksAndMessages");
        }
        if (activity != null) {
            if (handlerField == null) {//print error message if access failed;
                handlerField = getHandlerField();
            }

            if (handlerField != null) {
                try {
                    Handler handler = (Handler) handlerField.get(activity);
                    if (handler != null) {
                        if (DLog.LOGED) {
                            DLog.d(Activity_R.class.getSimpleName(), "RemoveHandlerCallbacksAndMessages Finished");
                        }
                        // A null token removes every pending callback and message on the
                        // Activity's own handler, so nothing already queued there runs afterwards.
                        handler.removeCallbacksAndMessages(null);
                    }
                } catch (Exception e) {
                    if (DLog.LOGED) {
                        DLog.d("ReflectError " + Activity_R.class.getSimpleName(), "", e);
                    }
                }
            }
        }
    }

    static {
        // Runs once when the class loads, before any method here; API 19 and below load neither
        // method because that path edits window flags instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH && Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            try {
                setStatusBarDarkIconBooleanMethod = Activity.class.getDeclaredMethod("setStatusBarDarkIcon", boolean.class);
            } catch (Exception e) {
                if (DLog.LOGED) {
                    DLog.d("ReflectError " + Activity_R.class.getSimpleName(), "", e);
                }
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                setStatusBarDarkIconIntMethod = Activity.class.getDeclaredMethod("setStatusBarDarkIcon", int.class);
            } catch (Exception e) {
                if (DLog.LOGED) {
                    DLog.d("ReflectError " + Activity_R.class.getSimpleName(), "", e);
                }
            }
        }
    }

    /**
     * Exercises both directions in turn, ending with dark set to false.
     */
    public static void doTest(Activity activity) {
        setStatusBarDarkIcon(activity,true);
        setStatusBarDarkIcon(activity, false);
    }


}
