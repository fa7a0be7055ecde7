package com.meizu.media.comment.util.reflection;

import java.lang.reflect.Method;

/**
 * android.os.SystemProperties.get through reflection; "" when it cannot be read.
 */
public class SystemProperties_R {
    public static String get(String key) {
        try {
            Method get = Class.forName("android.os.SystemProperties").getMethod("get", String.class);
            return (String) get.invoke(null, key);
        } catch (Exception e) {
            return "";
        }
    }
}
