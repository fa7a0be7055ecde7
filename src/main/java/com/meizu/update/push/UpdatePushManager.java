package com.meizu.update.push;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The update platform's own preferences: check times, roaming count, push state.
 */
public class UpdatePushManager {
    public static final String PRE_KEY_PUSH_REGISTERED = "push_registered";

    public static SharedPreferences getPreference(Context context) {
        return context.getSharedPreferences("com.meizu.update", Context.MODE_PRIVATE);
    }
}
