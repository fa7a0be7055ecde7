/*
 * Stores three timestamps in the shared preferences from UpdatePushManager.getPreference and
 * decides from them whether a check is due. The latest-version check uses a fixed 24-hour period,
 * while app update checks and plugin checks each use a caller-given period that falls back to 24
 * hours when it is not positive. A stored value of 0, which is also what the getters return when
 * the key is absent or the preference is null, means never checked and makes the check due.
 */
package com.meizu.update.check;

import android.content.Context;
import android.content.SharedPreferences;

import com.meizu.update.push.UpdatePushManager;

public class CheckInterval {


    public static final String PRE_KEY_LATEST_VERSION_CHECK_TIME = "latest_version_check_time";

    public static final boolean needCheckLatestVersion(Context context) {
        long lastCheckLatestVersionTime = getLatestVersionCheckTime(context);
        if(lastCheckLatestVersionTime > 0){
            long current = System.currentTimeMillis();
            long mill = 24 * 60 * 60 * 1000;
            // Math.abs makes a clock moved backwards count too: a last time of 10,000 and a
            // current time of 4,000 give 6,000, which is compared against 86,400,000 ms.
            long duration = Math.abs(current - lastCheckLatestVersionTime);
            // The comparison is strictly greater, so a duration exactly equal to the period is not
            // yet due.
            return duration > mill ? true : false;
        }
        return true;
    }

    public static final long getLatestVersionCheckTime(Context context) {
        SharedPreferences preference = UpdatePushManager.getPreference(context);
        if (preference != null) {
            return preference.getLong(PRE_KEY_LATEST_VERSION_CHECK_TIME, 0);
        }else{
            return 0;
        }
    }

    public final static void markLatestVersionCheckTime(Context context) {
        SharedPreferences.Editor editor = UpdatePushManager.getPreference(context).edit();
        editor.putLong(PRE_KEY_LATEST_VERSION_CHECK_TIME, System.currentTimeMillis());
        editor.apply();
    }


    public final static boolean needCheck(Context context,long checkInterval) {
        long lastCheckTime = getLastCheckUpdateTime(context);
        if(lastCheckTime > 0){
            long current = System.currentTimeMillis();
            long d = 24 * 60 * 60 * 1000;
            // For example, a checkInterval of 0 or -5 gives 86,400,000 ms, while 3,600,000 gives
            // one hour, so a check 3,600,001 ms after the last one is due.
            long mill = checkInterval <= 0 ? d :checkInterval;
            long duration = Math.abs(current - lastCheckTime);
            return duration > mill ? true : false;
        }
        return true;
    }



    public static final long getLastCheckUpdateTime(Context context) {
        SharedPreferences preference = UpdatePushManager.getPreference(context);
        if (preference != null) {
            // This literal key is shared with saveLastCheckUpdateTime, so both must change
            // together.
            return preference.getLong("check_update_time", 0);
        }else{
            return 0;
        }
    }

    public final static void markLastCheckUpdateTime(Context context) {
        long now = System.currentTimeMillis();
        saveLastCheckUpdateTime(context, now);
    }

    private final static void saveLastCheckUpdateTime(Context context, long time) {
        SharedPreferences.Editor editor = UpdatePushManager.getPreference(context).edit();
        editor.putLong("check_update_time", time);
        editor.apply();
    }

    public final static void clearLastCheckUpdateTime(Context context) {
        // Writing 0 makes the next needCheck return true regardless of the interval.
        saveLastCheckUpdateTime(context, 0);
    }




    public static final String PRI_KEY_PLUGIN_CHECK_UPDATE_TIME ="plugin_check_update_time";
    public static final long getLastPluginCheckUpdateTime(Context context) {
        SharedPreferences preference = UpdatePushManager.getPreference(context);
        if (preference != null) {
            return preference.getLong(PRI_KEY_PLUGIN_CHECK_UPDATE_TIME, 0);
        }else{
            return 0;
        }
    }


    public static final boolean needCheckForPlugin(Context context,long checkInterval) {
        long lastCheckTime = getLastPluginCheckUpdateTime(context);
        if(lastCheckTime > 0){
            long current = System.currentTimeMillis();
            long d = 24 * 60 * 60 * 1000;
            // This follows the same rule as needCheck but reads the separate plugin key, so app
            // and plugin checks are throttled independently.
            long mill = checkInterval <= 0 ? d :checkInterval;
            long duration = Math.abs(current - lastCheckTime);
            return duration > mill ? true : false;
        }
        return true;
    }

    public final static void markLastPluginCheckUpdateTime(Context context) {
        SharedPreferences.Editor editor = UpdatePushManager.getPreference(context).edit();
        editor.putLong(PRI_KEY_PLUGIN_CHECK_UPDATE_TIME, System.currentTimeMillis());
        editor.apply();
    }

}
