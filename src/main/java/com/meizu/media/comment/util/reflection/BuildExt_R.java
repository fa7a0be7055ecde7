/*
 * Reads device variant details from the platform build-extension class and from system properties,
 * all through reflection, so a missing class or property gives false or an empty string instead of
 * an exception. The public constants near the end are computed once during class initialization,
 * in declaration order. isChinaUnicom calls isM98 at that time, which writes isM98Field before its
 * declaration is reached; since that field has no initializer, the value is kept.
 */
package com.meizu.media.comment.util.reflection;

import android.app.Activity;

import com.meizu.media.comment.util.DLog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class BuildExt_R {

    /**
     * Loaded lazily by each reader; it is null when the class does not exist on the device.
     */
    private static Class<?> buildExtClass;

    private static final boolean isChinaMobile() {
        if (null == buildExtClass) {
            buildExtClass = loadBuildExtClass();
        }
        String strMobile = "chinamobile";
        try {
            String strIsp;
            // Each carrier check compares the ro.customize.isp property with a fixed name; any
            // exception, including one from a null property value, gives false.
            strIsp = SystemProperties_R.get("ro.customize.isp");
            if (strIsp.equals(strMobile)) {
                return true;
            }
        } catch (Exception e) {
            if (DLog.LOGED) {
                DLog.d("ReflectError " + BuildExt_R.class.getSimpleName(), "", e);
            }
        }
        return false;
    }

    private static final boolean isChinaUnicom() {
        if (null == buildExtClass) {
            buildExtClass = loadBuildExtClass();
        }
        String strUnicom = "chinaunicom_a";
        // The expected Unicom name differs on M98 devices, so this check depends on isM98.
        if (isM98()) {
            strUnicom = "chinaunicom";
        }

        try {
            String strIsp;
            strIsp = SystemProperties_R.get("ro.customize.isp");
            if (strIsp.equals(strUnicom)) {
                return true;
            }
        } catch (Exception e) {
            if (DLog.LOGED) {
                DLog.d("ReflectError " + BuildExt_R.class.getSimpleName(), "", e);
            }
        }
        return false;
    }

    private static final boolean isChinaTelecom() {
        if (null == buildExtClass) {
            buildExtClass = loadBuildExtClass();
        }
        String strTelecom = "chinatelecom";
        try {
            String strIsp;
            strIsp = SystemProperties_R.get("ro.customize.isp");
            if (strIsp.equals(strTelecom)) {
                return true;
            }
        } catch (Exception e) {
            if (DLog.LOGED) {
                DLog.d("ReflectError " + BuildExt_R.class.getSimpleName(), "", e);
            }
        }
        return false;
    }

    private static final String readMzModel() {
        if (null == buildExtClass) {
            buildExtClass = loadBuildExtClass();
        }
        // Stays empty when the property read throws.
        String model = "";
        try {
            model = SystemProperties_R.get("ro.meizu.product.model");
        } catch (Exception e) {
            if (DLog.LOGED) {
                DLog.d("ReflectError " + BuildExt_R.class.getSimpleName(), "", e);
            }
        }
        return model;
    }

    private static final Class<?> loadBuildExtClass() {
        try {
            return Class.forName("android.os.BuildExt");
        } catch (Exception e) {
            if (DLog.LOGED) {
                DLog.d("ReflectError " + BuildExt_R.class.getSimpleName(), "", e);
            }
            // Returning null makes later reflective calls on the class throw, and their own catch
            // blocks turn that into false.
            return null;
        }
    }

    public static final boolean isM98() {
        if (null == buildExtClass) {
            buildExtClass = loadBuildExtClass();
        }
        try {
            // The field is looked up again on every call, overwriting isM98Field; a null
            // buildExtClass throws here and gives false.
            isM98Field = buildExtClass.getDeclaredField("IS_M98");
            isM98Field.setAccessible(true);
            return (Boolean) isM98Field.get(Boolean.class);
        } catch (Exception e) {
            if (DLog.LOGED) {
                DLog.d("ReflectError " + BuildExt_R.class.getSimpleName(), "", e);
            }
        }
        return false;
    }

    public static final boolean isProductInternational() {
        if (null == buildExtClass) {
            buildExtClass = loadBuildExtClass();
        }

        // The method is cached after the first successful lookup; after a failed lookup the invoke
        // below throws on the null method and returns false, and the lookup is retried on the next
        // call.
        if (isProductInternationalMethod == null) {
            try {
                isProductInternationalMethod = buildExtClass.getDeclaredMethod("isProductInternational");
            } catch (Exception e) {
                if (DLog.LOGED) {
                    DLog.d("ReflectError " + BuildExt_R.class.getSimpleName(), "", e);
                }
            }
        }

        try {
            // Invoked with no receiver, as a static method.
            return (Boolean) isProductInternationalMethod.invoke(null);
        } catch (Exception e) {
            if (DLog.LOGED) {
                DLog.d("ReflectError " + BuildExt_R.class.getSimpleName(), "", e);
            }
        }

        return false;
    }

    /**
     * Evaluated once at class initialization and never refreshed.
     */
    public static final boolean CUSTOMIZE_CHINAMOBILE = isChinaMobile();
    public static final boolean CUSTOMIZE_CHINAUNICOM = isChinaUnicom();
    public static final boolean CUSTOMIZE_CHINATELECOM = isChinaTelecom();
    public static final String MZ_MODEL = readMzModel();
    private static Field isM98Field;
    private static Method isProductInternationalMethod;

    /**
     * Calls isProductInternational and discards the result.
     */
    public static void doTest(Activity activity) {
        isProductInternational();
    }

}
