/*
 * Dispatch goes by reflection: invoke parses the argument string once, scans the public methods of
 * the native interface's class (inherited ones included) and calls the first one that getMethods
 * returns whose name matches and that carries NativeMethod. Its argument array comes from
 * arguments, one value per parameter. A bad JSON string or a failing reflective call is logged and
 * dropped, so the script never gets a result or an error back.
 */
package com.meizu.open.pay.hybrid.method;

import android.util.Log;
import android.webkit.JavascriptInterface;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;

/**
 * The JavaScript interface of a pay page: {@link #invoke} runs the {@link NativeMethod} of that
 * name on the native interface, each parameter taken from the JSON arguments by its
 * {@link Parameter} key, or the callback name for a {@link CallBack} parameter.
 */
public class JsToAndroidBridge {
    private static final String TAG = "JsToAndroidBridge";
    public static final String KEY_CALLBACK = "callback";
    private final INativeInterface mNativeInterface;

    public JsToAndroidBridge(INativeInterface nativeInterface) {
        mNativeInterface = nativeInterface;
    }

    @JavascriptInterface
    public void invoke(String methodName, String jsonArgs) {
        try {
            // A null or empty string becomes an empty object, so every parameter takes its
            // default: false, 0 or null.
            JSONObject args = jsonArgs == null || jsonArgs.isEmpty() ? new JSONObject() : new JSONObject(jsonArgs);
            for (Method method : mNativeInterface.getClass().getMethods()) {
                if (method.getName().equals(methodName) && method.isAnnotationPresent(NativeMethod.class)) {
                    // InvocationTargetException is a ReflectiveOperationException, so an exception
                    // thrown inside the native method is logged below rather than passed on.
                    method.invoke(mNativeInterface, arguments(method, args));
                    return;
                }
            }
            // Reached when no method has this name together with the NativeMethod mark.
            Log.w(TAG, "no native method " + methodName);
        } catch (JSONException | ReflectiveOperationException e) {
            Log.e(TAG, "invoke " + methodName + " failed: " + e);
        }
    }

    private static Object[] arguments(Method method, JSONObject args) {
        Class<?>[] types = method.getParameterTypes();
        Annotation[][] annotations = method.getParameterAnnotations();
        Object[] values = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
            String key = null;
            for (Annotation a : annotations[i]) {
                // A parameter with both marks takes the key of whichever annotation comes last;
                // one with neither keeps a null key.
                if (a instanceof Parameter) key = ((Parameter) a).value();
                else if (a instanceof CallBack) key = KEY_CALLBACK;
            }
            // Primitive parameters use the opt defaults, so a missing key gives false or 0 rather
            // than null.
            if (types[i] == boolean.class) values[i] = args.optBoolean(key);
            else if (types[i] == int.class) values[i] = args.optInt(key);
            else if (types[i] == long.class) values[i] = args.optLong(key);
            else if (key == null || args.isNull(key)) values[i] = null;
            else values[i] = types[i] == String.class ? args.opt(key).toString() : args.opt(key);
        }
        return values;
    }
}
