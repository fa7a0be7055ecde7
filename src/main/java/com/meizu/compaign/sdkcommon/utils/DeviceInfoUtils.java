/*
 * Collects device identifiers and ROM flags and caches them in static fields; each cached getter
 * is synchronized on the class. Vendor platform classes are tried first through reflection, with
 * fallbacks to the standard Build and TelephonyManager APIs.
 */
package com.meizu.compaign.sdkcommon.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.mason.meizu.reflect.RClass;
import com.meizu.toolsfortablet.DeviceUtils;

import java.util.Locale;

@SuppressLint("MissingPermission")
public class DeviceInfoUtils {
    public final static String TAG = "DeviceInfoUtils";

    /**
     * These three stay null (or empty) until first fetched, then hold the cached value for the
     * life of the process.
     */
    private static String sDeviceModel;
    private static String sDeviceIMEI;
    private static String sDeviceSn;

    /**
     * Null means not yet queried. A reflection failure is not cached, so the query is retried on
     * the next call.
     */
    private static Boolean sIsFlymeRom = null;
    private static Boolean sIsProductInternational = null;

    private DeviceInfoUtils() {
        // Blocks instantiation, including through reflection.
        throw new AssertionError();
    }

    /**
     * 获取设备序列号
     */
    public static synchronized String getSN(Context context) {
        // Any non-null result is cached, including "unknown", so a permission granted later is not
        // picked up in this process.
        if (sDeviceSn == null) {
            sDeviceSn = getSerial(context);
        }

        Log.d(TAG, "Get Mz Device SN");
        return sDeviceSn;
    }

    private static synchronized String getSerial(Context context) {
        // On Android O and later the serial needs READ_PHONE_STATE. "unknown" is returned when
        // that permission is missing or getSerial throws SecurityException.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)
                    != PackageManager.PERMISSION_GRANTED) {
                return "unknown";
            }

            try {
                return Build.getSerial();
            } catch (SecurityException e) {
                return "unknown";
            }
        } else {
            return Build.SERIAL;
        }
    }


    /**
     * 获取model, 可用于统计、事件通知透传
     */
    public static synchronized String getModel() {
        if (TextUtils.isEmpty(sDeviceModel)) {
            // When isFlymeRom() is true, Build.MODEL is used directly. Otherwise the value is read
            // from BuildExt.MZ_MODEL through reflection.
            if (isFlymeRom()) {
                sDeviceModel = Build.MODEL;
            } else {
                try {
                    RClass r = new RClass("android.os.BuildExt");
                    sDeviceModel = (String) r.getValue("MZ_MODEL");
                } catch (Exception e) {
                    Log.e(TAG, "getModel :" + e.toString());
                }
            }

            // Matching is case-insensitive, so "UNKNOWN" or an empty value also falls back to
            // Build.MODEL.
            if (TextUtils.isEmpty(sDeviceModel) || sDeviceModel.toLowerCase().equals("unknown")) {
                Log.e(TAG, "get Mz Device Model returns null or UNKNOWN");
                sDeviceModel = Build.MODEL;
            }
        }
        return sDeviceModel;
    }

    /**
     * 获取IMEI
     */

    @SuppressLint("MissingPermission")
    public static synchronized String getIMEI(Context context) {
        // Three sources are tried in order: MzTelephonyManager, then TelephonyManager, then
        // DeviceUtils. Each is used only when the previous one gave an empty result.
        if (TextUtils.isEmpty(sDeviceIMEI)) {
            try {
                RClass r = new RClass("android.telephony.MzTelephonyManager");
                sDeviceIMEI = (String) r.execute("getDeviceId", new Object[]{});
            } catch (Exception e) {
                Log.e(TAG, "getIMEI :" + e.toString());
            }

            if (TextUtils.isEmpty(sDeviceIMEI)) {
                TelephonyManager tm =
                        (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                try {
                    // Throws SecurityException without phone-state permission; that is logged and
                    // the next fallback is tried.
                    sDeviceIMEI = tm.getDeviceId();
                } catch (SecurityException e) {
                    Log.e(TAG, "getIMEI :" + e.toString());
                }
            }

            if (TextUtils.isEmpty(sDeviceIMEI)) {
                sDeviceIMEI = DeviceUtils.getDeviceId(context);
            }
        }

        Log.d(TAG, "Get Mz Device IMEI");
        return sDeviceIMEI;
    }

    /**
     * 系统是否为flyme系统
     */
    public static synchronized boolean isFlymeRom() {
        if (sIsFlymeRom != null) {
            return sIsFlymeRom;
        }

        try {
            RClass r = new RClass("android.os.BuildExt");
            // Only a successful reflective call is cached. The catch path returns false without
            // storing it.
            sIsFlymeRom = (Boolean) r.execute("isFlymeRom", new Object[]{});
            return sIsFlymeRom;
        } catch (Exception e) {
            Log.e(TAG, "isFlymeRom :" + e.toString());
            return false;
        }
    }

    /**
     * 系统是否为国际版
     */
    public static synchronized boolean isProductInternational() {
        if (sIsProductInternational != null) {
            return sIsProductInternational;
        }
        try {
            RClass r = new RClass("android.os.BuildExt");
            sIsProductInternational = (Boolean) r.execute("isProductInternational", new Object[]{});
            return sIsProductInternational;
        } catch (Exception e) {
            Log.e(TAG, "isProductInternational :" + e.toString());
            return false;
        }
    }

    /**
     * 获取Accept-Language
     */
    public static String getAcceptLanguage() {
        // For example, Locale zh_CN gives "zh-cn". A locale with no country gives a trailing dash,
        // such as "en-".
        Locale locale = Locale.getDefault();
        String acceptLanguage =
                locale.getLanguage().toLowerCase() + "-" + locale.getCountry().toLowerCase();
        return acceptLanguage;
    }
}
