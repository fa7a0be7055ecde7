package com.meizu.advertise.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** After AdManager.init installs the ad plugin, a slot load reaches the plugin and comes back (no ad). */
@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {

    @Test
    public void slotLoadGoesThroughThePlugin() throws Exception {
        AdManager.init(RuntimeEnvironment.getApplication(), "app-key");
        // the first install runs on a thread of its own; a load before it ends finds no plugin
        assertTrue(com.example.reader.AppTestSupport.await(() -> !com.meizu.advertise.update.PluginManager
                .isFirstInstalled(RuntimeEnvironment.getApplication(), "7.5.23")));
        AdManager.setLocationEnable(false);
        final String[] answer = {null};
        AdManager.getAdDataLoader().load("123", new AdResponse() {
            @Override public void onSuccess(AdData adData) { answer[0] = "ad"; }
            @Override public void onNoAd(long code) { answer[0] = "no ad " + code; }
            @Override public void onFailure(String message) { answer[0] = "failure " + message; }
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("no ad 0", answer[0]);
    }
}
