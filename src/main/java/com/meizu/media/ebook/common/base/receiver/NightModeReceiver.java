/*
 * Listens for one system night-mode settings action, reads its boolean extra and hands it to the
 * subclass's onNightModeChanged. Every action received is logged, and any other action produces no
 * callback.
 */
package com.meizu.media.ebook.common.base.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.meizu.media.ebook.common.utils.LogUtils;

public abstract class NightModeReceiver extends BroadcastReceiver {

    private static final String ACTION_NIGHT_MODE_FROM_FLYME =
            "com.meizu.flymelab.nightmode.action.flymelab.SETTINGS_CHANGED";
    private static final String FLYME_NIGHT_MODE_STATE = "flymelab_flyme_night_mode";

    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtils.d(intent.getAction());
        if (ACTION_NIGHT_MODE_FROM_FLYME.equals(intent.getAction())) {
            final Bundle bundle = intent.getExtras();
            // Without extras no callback is made; if the bundle lacks the key, false is reported.
            if (bundle == null) {
                return;
            }
            final boolean isNighMode = bundle.getBoolean(FLYME_NIGHT_MODE_STATE, false);
            onNightModeChanged(isNighMode);
        }
    }

    public abstract void onNightModeChanged(boolean isNightMode);

}
