/*
 * Collects device identifiers and packs them, with the model and OS release, into a JSON string.
 * Each getter turns an unreadable value into "" instead of null or an exception.
 */
package com.meizu.media.comment.util;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.meizu.media.comment.util.reflection.SystemProperties_R;

import org.json.JSONObject;

/**
 * Device ids the comment server and the web page ask for ("" when not readable).
 */
public class DeviceInfo {
    /**
     * Any failure gives "", including a SecurityException when the phone-state permission is
     * missing.
     */
    public static String getIMEI(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = tm == null ? null : tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getSN(Context context) {
        // Reads the property through SystemProperties_R; a null result becomes "".
        String sn = SystemProperties_R.get("ro.serialno");
        return sn == null ? "" : sn;
    }

    /** imei, sn, model and os version as JSON text. */
    public static String getCommonParameterJson(Context context) {
        // The keys are imei, sn, device_model and os_version. If a put throws, the JSON built so
        // far is still returned.
        JSONObject json = new JSONObject();
        try {
            json.put("imei", getIMEI(context));
            json.put("sn", getSN(context));
            json.put("device_model", Build.MODEL);
            json.put("os_version", Build.VERSION.RELEASE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json.toString();
    }
}
