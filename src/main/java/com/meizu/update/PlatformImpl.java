package com.meizu.update;

import android.content.Context;

import com.meizu.update.push.UpdatePushManager;

/**
 * Hooks of the app's push client into the update platform.
 */
public class PlatformImpl {
    /** Notes that push is registered, so update news can arrive by push message. */
    public static void handlePushRegister(Context context) {
        UpdatePushManager.getPreference(context).edit().putBoolean(UpdatePushManager.PRE_KEY_PUSH_REGISTERED, true).apply();
    }
}
