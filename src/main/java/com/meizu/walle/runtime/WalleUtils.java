/*
 * Decides once, at class load, whether the host app's BuildConfig.DEBUG is true, asking RClass for
 * ActivityThread's currentPackageName. Any exception along the way, such as a missing class or a
 * null DEBUG failing to unbox, gives false.
 */
package com.meizu.walle.runtime;

import com.mason.meizu.reflect.RClass;

class WalleUtils {
    public static boolean debug = readDebugFlag();

    private static boolean readDebugFlag() {
        try {
            RClass activityThreadClass = new RClass("android.app.ActivityThread");
            String packageName = (String) activityThreadClass.execute("currentPackageName");
            RClass packageBuildConfig = new RClass(packageName + ".BuildConfig");
            return (Boolean) packageBuildConfig.getValue("DEBUG");
        } catch (Exception e) {

        }
        return false;
    }

}
