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

    public static String getLanguage(Context mContext) {
        return mContext.getResources().getConfiguration().locale.toString();
    }

    public static String getCountry(Context mContext) {
        return mContext.getResources().getConfiguration().locale.getCountry();
    }


    public static String getScreenSize(Context mContext) {
        boolean isRotate = (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        return isRotate ? ("" + dm.heightPixels + "x" + dm.widthPixels) : ("" + dm.widthPixels + "x" + dm.heightPixels);
    }

    public static String getFirwareType(Context mContext) {
        String rom = SystemProperties.get("ro.customize.isp");
        if (TextUtils.isEmpty(rom)) {
            return DeviceInfoUtils.isProductInternational() ? "international" : "normal";
        } else {
            return rom;
        }
    }

    public static String getCommonParameterJson(Context mContext) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("device_model", Build.DEVICE);
        map.put("firmware_type", getFirwareType(mContext));
        map.put("imei", DeviceInfoUtils.getIMEI(mContext));
        map.put("language", getLanguage(mContext));
        map.put("locale", getCountry(mContext));
        map.put("mzos", Build.DISPLAY);
        map.put("os", Build.VERSION.SDK);
        map.put("screen_size", getScreenSize(mContext));
        map.put("sn", DeviceInfoUtils.getSN(mContext));
        map.put("sdk_name", "lib.compaign");
        map.put("sdk_v", "2.4.6");
        map.put("sdk_vc", "24060000");
        return new Gson().toJson(map);
    }


}
