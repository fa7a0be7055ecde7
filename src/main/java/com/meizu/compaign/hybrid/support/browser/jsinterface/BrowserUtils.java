/*
 * Reads locale, screen, firmware and device identifiers from the Context, system properties and
 * Build. getCommonParameterJson combines them with fixed SDK name and version values into one JSON
 * object.
 */
package com.meizu.compaign.hybrid.support.browser.jsinterface;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.google.gson.Gson;
import com.meizu.compaign.sdkcommon.utils.DeviceInfoUtils;
import com.meizu.compaign.sdkcommon.utils.SystemProperties;

import java.util.HashMap;
import java.util.Map;

public class BrowserUtils {

    public static String getLanguage(Context context) {
        // Locale.toString joins language and country with an underscore, e.g. "en_US", while
        // getCountry gives only "US".
        return context.getResources().getConfiguration().locale.toString();
    }

    public static String getCountry(Context context) {
        return context.getResources().getConfiguration().locale.getCountry();
    }


    public static String getScreenSize(Context context) {
        // In landscape, width and height are swapped so the text keeps portrait order, e.g. a
        // 1920x1080 landscape display reports "1080x1920".
        boolean isRotate = (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return isRotate ? ("" + dm.heightPixels + "x" + dm.widthPixels) : ("" + dm.widthPixels + "x" + dm.heightPixels);
    }

    public static String getFirwareType(Context context) {
        String rom = SystemProperties.get("ro.customize.isp");
        // When the property is unset or empty, the international build flag picks "international"
        // or "normal".
        if (TextUtils.isEmpty(rom)) {
            return DeviceInfoUtils.isProductInternational() ? "international" : "normal";
        } else {
            return rom;
        }
    }

    public static String getCommonParameterJson(Context context) {
        // A HashMap gives no fixed key order in the resulting JSON text.
        Map<String, String> map = new HashMap<String, String>();
        map.put("device_model", Build.DEVICE);
        map.put("firmware_type", getFirwareType(context));
        map.put("imei", DeviceInfoUtils.getIMEI(context));
        map.put("language", getLanguage(context));
        map.put("locale", getCountry(context));
        map.put("mzos", Build.DISPLAY);
        map.put("os", Build.VERSION.SDK);
        map.put("screen_size", getScreenSize(context));
        map.put("sn", DeviceInfoUtils.getSN(context));
        map.put("sdk_name", "lib.compaign");
        map.put("sdk_v", "2.4.6");
        map.put("sdk_vc", "24060000");
        return new Gson().toJson(map);
    }


}
