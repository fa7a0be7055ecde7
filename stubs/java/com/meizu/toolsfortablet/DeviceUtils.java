// Stand-in for Flyme tablet tools' DeviceUtils: a device id for devices without a phone IMEI (the
// ANDROID_ID of this device and app signing key).
package com.meizu.toolsfortablet;

import android.content.Context;
import android.provider.Settings;

public class DeviceUtils {
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
