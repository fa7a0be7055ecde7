// Stand-in for the Meizu ad plugin's AdDataLoader: every slot answers, on the main thread, that it
// has no ad (code 0).
package com.meizu.advertise.plugin.data;

import android.os.Handler;
import android.os.Looper;

public class AdDataLoader {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public void load(String slotId, final AdResponse response) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                response.onNoAd(0L);
            }
        });
    }
}
