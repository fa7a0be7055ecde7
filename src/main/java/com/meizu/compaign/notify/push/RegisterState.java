/*
 * Stores the push id under one key in a private SharedPreferences file and decides, by comparing
 * against it, whether a register or unregister request is needed. A single instance is built
 * lazily and shared by all callers.
 */
package com.meizu.compaign.notify.push;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.meizu.compaign.sdkcommon.utils.DeviceInfoUtils;

/**
 * 注册状态
 */
class RegisterState {

    public static final String PREF_NAME = "com.meizu.compaign.register_state";



    private SharedPreferences preferences = null;

    private String key = null;


    private static volatile RegisterState sInstance = null;

    /**
     * Double-checked locking on the volatile field; the Context of the first call fixes the
     * preferences and key for the process, and later contexts are ignored.
     */
    public static RegisterState getInstance(Context context) {

        if ( sInstance == null ) {
            synchronized (RegisterState.class) {
                if ( sInstance == null ) {
                    sInstance = new RegisterState(context);
                }
            }

        }

        return sInstance;
    }


    private RegisterState(Context context) {
        preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        // Built once from DeviceInfoUtils.getIMEI, the package name and a fixed suffix; if any
        // part changes, earlier ids sit under another key.
        key = DeviceInfoUtils.getIMEI(context) + "-" + context.getPackageName() + "-24060000";
    }


    /**
     * With nothing stored, only a register needs a request. With an id stored, any unregister
     * needs one, and a register needs one only if the id differs.
     */
    public boolean needUpdate(boolean registState, String pushId) {
        String storedPushId = preferences.getString(key, null);
        if ( storedPushId == null ) {
            return registState;
        } else {

            if ( !registState || !storedPushId.equals(pushId) ) {
                return true;
            } else {
                return false;
            }

        }

    }

    public void saveState( boolean registState, String id ) {

        // An empty id never touches the store.
        if ( TextUtils.isEmpty(id) ) {
            return;
        }

        if ( registState ) {
            preferences.edit().putString(key, id).apply();
        } else {
            preferences.edit().remove(key).apply();
        }
    }


    public String getPushId() {
        return preferences.getString(key, null);
    }

}
