package com.meizu.media.ebook;

import android.content.Context;

/**
 * The keys of this build. The original kept them in native code; these are local values.
 * getSSK signs purchase answers and must equal the store server stand-in's sign_key
 * (stubs/server/data/account.json).
 */
public class MSecurity {
    public static String getCK(Context context) { return "local-cipher-key"; }
    public static String getSK(Context context) { return "local-content-key"; }
    public static String getSSK(Context context) { return "local-sign-key"; }
    public static String getBaiduVoiceAppId(Context context) { return ""; }
    public static String getBaiduVoiceApiKey(Context context) { return ""; }
    public static String getBaiduVoiceApiSecretKey(Context context) { return ""; }
    public static String getDangSaleIDDev(Context context) { return "local-dang-sale-dev"; }
    public static String getDangSaleID(Context context) { return "local-dang-sale"; }
    public static String getDangEncryKeyDev(Context context) { return "local-dang-key-dev"; }
    public static String getDangEncryKey(Context context) { return "local-dang-key"; }
    public static String getAdvertiseKey(Context context) { return "local-ad-key"; }
}
