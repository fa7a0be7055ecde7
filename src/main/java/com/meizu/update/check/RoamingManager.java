/*
 * Keeps a roaming counter in the UpdatePushManager preferences and reports the roaming dialog as
 * due once the counter reaches 7; updateRoamingTimes adds one and clearRoamingTimes resets it to
 * 0.
 */
package com.meizu.update.check;

import android.content.Context;
import android.content.SharedPreferences;

import com.meizu.update.push.UpdatePushManager;

public class RoamingManager {
    public static final String PRE_KEY_ROAMING_TIMES = "roaming_times";


    public static final int getRoamingTimes(Context context) {
        // This reads the same key as PRE_KEY_ROAMING_TIMES through a literal, and an absent key
        // reads as 0.
        return UpdatePushManager.getPreference(context).getInt("roaming_times", 0);
    }

    public final static void saveRoamingTimes(Context context, int times) {
        if (times < 0){
            // Negative input, including the wrap from Integer.MAX_VALUE + 1 in updateRoamingTimes,
            // is stored as 0.
            times = 0;
        }
        SharedPreferences.Editor editor = UpdatePushManager.getPreference(context).edit();
        editor.putInt(PRE_KEY_ROAMING_TIMES, times);
        editor.apply();
    }

    public static boolean needShowRoamingDialog(Context context) {
        int t = RoamingManager.getRoamingTimes(context);
        if (t >= 7){
            return true;
        }else{
            return false;
        }
    }

    public static void updateRoamingTimes(Context context){
        int t = getRoamingTimes(context);
        t += 1;
        saveRoamingTimes(context, t);
    }

    public static void clearRoamingTimes(Context context){
        int t = getRoamingTimes(context);
        // The write is skipped when the counter is already 0.
        if (t > 0){
            saveRoamingTimes(context,0);
        }
    }

}
