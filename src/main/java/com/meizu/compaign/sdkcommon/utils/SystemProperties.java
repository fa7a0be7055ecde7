package com.meizu.compaign.sdkcommon.utils;

import com.mason.meizu.reflect.RClass;

/** Reads android.os.SystemProperties, which the SDK cannot call directly. */
public class SystemProperties {

    /** The property's value, or "" when it is unset or cannot be read. */
    public static String get(String key) {
        try {
            return (String) new RClass("android.os.SystemProperties").execute("get", String.class, key);
        } catch (Exception e) {
            return "";
        }
    }
}
