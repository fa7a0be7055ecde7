/*
 * Gives one place to fetch key and identifier strings, each getter delegating to MSecurity with
 * the given Context. The three Baidu voice getters first check a public static override field and
 * return it when it is non-null. Code that sets one of those fields therefore replaces the
 * MSecurity value for every later call, and setting it back to null restores delegation.
 */
package com.meizu.media.ebook.common.utils;

import android.content.Context;

import com.meizu.media.ebook.MSecurity;

public class SecurityUtils {

    /**
     * Override fields read by the Baidu voice getters below. Null means fall through to MSecurity;
     * any non-null value, even an empty one, is returned as is.
     */
    public static String sExternalBaiduVoiceAppId;
    public static String sExternalBaiduVoiceApiKey;
    public static String sExternalBaiduSecretKey;

    public static String getSSK(Context context) {
        return MSecurity.getSSK(context);
    }

    public static String getSK(Context context) {
        return MSecurity.getSK(context);
    }

    public static String getCK(Context context) {
        return MSecurity.getCK(context);
    }

    public static String getBaiduVoiceAppId(Context context){
        if(sExternalBaiduVoiceAppId != null){
            return sExternalBaiduVoiceAppId;
        }
        return MSecurity.getBaiduVoiceAppId(context);
    }

    public static String getBaiduVoiceApiKey(Context context){
        if(sExternalBaiduVoiceApiKey != null){
            return sExternalBaiduVoiceApiKey;
        }
        return MSecurity.getBaiduVoiceApiKey(context);
    }

    public static String getBaiduVoiceApiSecretKey(Context context){
        if(sExternalBaiduSecretKey != null){
            return sExternalBaiduSecretKey;
        }
        return MSecurity.getBaiduVoiceApiSecretKey(context);
    }

    public static String getDangSaleIDDev(Context context) {
        return MSecurity.getDangSaleIDDev(context);
    }

    public static String getDangSaleID(Context context) {
        return MSecurity.getDangSaleID(context);
    }

    public static String getDangEncryKeyDev(Context context) {
        return MSecurity.getDangEncryKeyDev(context);
    }

    public static String getDangEncryKey(Context context) {
        return MSecurity.getDangEncryKey(context);
    }

    public static String getAdvertiseKey(Context context) {
        return MSecurity.getAdvertiseKey(context);
    }
}
