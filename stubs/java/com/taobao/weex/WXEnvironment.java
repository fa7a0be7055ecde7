// Stand-in for the Weex SDK's WXEnvironment: the environment facts the engine reports.
package com.taobao.weex;

import android.app.Application;
import android.os.Build;

import java.util.HashMap;
import java.util.Map;

public class WXEnvironment {
    private static final Map<String, String> CONFIG = new HashMap<>();

    static void init(Application application) {
        CONFIG.put("os", "android");
        CONFIG.put("sysVersion", Build.VERSION.RELEASE);
        CONFIG.put("sysModel", Build.MODEL);
        CONFIG.put("appName", application.getPackageName());
    }

    public static Map<String, String> getConfig() {
        return new HashMap<>(CONFIG);
    }
}
