/*
 * Decides whether the campaign float layer may be shown, keeping campaign id, float type and last
 * close time in a private SharedPreferences file. updateFloatState records what the server sent,
 * and updateCloseTime records a user close. canShow reads both, and once the float may show again
 * it resets the close time.
 */
package com.meizu.compaign.floatwidget;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

/**
 * 控制浮层展示策略
 *
 */
class FloatManager {

    private static final String TAG = "FloatManager";

    public static final String PREF_NAME = "com.meizu.compaign.float_switcher_state";

    private static final String COMPAIGN_ID_KEY = "compaign_id";
    private static final String SWITCH_FLOAT_TYPE_KEY = "switch_float_type";
    private static final String LAST_CLOSE_TIME_KEY = "last_close_time";

    private SharedPreferences preferences = null;

    public FloatManager(Context context) {
        preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public void updateFloatState(long compaignId, boolean showFloat, int floatType) {
        Log.e(TAG, "updateFloatState-" + compaignId + "-" + showFloat + "-" + floatType);
        long oldCompaignId = preferences.getLong(COMPAIGN_ID_KEY, 0);

        // Clears everything, close time included, when the id is 0, the id changes or the float is
        // off. For example, stored id 5 and new id 5 with showFloat true keeps the old close time,
        // while new id 6 wipes it.
        if (compaignId == 0 || oldCompaignId != compaignId || !showFloat) {
            // 同一id如果服务端下发清空之前的显示记录
            // 当前没有活动id或者服务端要关闭浮层为空
            preferences.edit().clear().apply();
        }

        if (compaignId > 0 && showFloat) { // 有活动且需要显示浮层
            preferences.edit()
                    .putLong(COMPAIGN_ID_KEY, compaignId)
                    .putInt(SWITCH_FLOAT_TYPE_KEY, floatType)
                    .apply();
        }
    }

    /**
     * This flag lives only in memory, so each new FloatManager starts at false; only float type 1
     * reads it.
     */
    private boolean tempClose = false;

    public void updateCloseTime() {
        tempClose = true;
        preferences.edit().putLong(LAST_CLOSE_TIME_KEY, System.currentTimeMillis()).apply();
    }

    public boolean canShow() {

        // This is 86,400,000 ms, which fits in an int.
        final int MILLIS_PER_DAY = 24 * 60 * 60 * 1000;

        int floatType = preferences.getInt(SWITCH_FLOAT_TYPE_KEY, 0);
        long lastCloseTime = preferences.getLong(LAST_CLOSE_TIME_KEY, 0);
        boolean show = false;
        // Type 1 hides only after a close by this instance, and type 3 hides for good after any
        // stored close. Other types, including the unset 0, hide for one day after the last close,
        // and with no close stored they show.
        switch (floatType) {
            case 1:
                show = !tempClose;
                break;
            case 3:
                show = lastCloseTime == 0;
                break;
            default:
                show = System.currentTimeMillis() - lastCloseTime > MILLIS_PER_DAY;
                break;
        }
        // Once shown, the close time is zeroed so a later close starts a fresh day; type 3 never
        // reaches this because it shows only when the time is already 0.
        if (show && lastCloseTime > 0) { // 重置时间
            preferences.edit().putLong(LAST_CLOSE_TIME_KEY, 0).apply();
        }
        return show;
    }

}
