/*
 * Checks that a campaign push message becomes a shown notification. The test registers
 * CompaignNotificationReceiver for the app's own action and hands the COMPAIGN JSON to
 * CompaignPushManager.handlePushMessage. It then runs the main looper and reads the notification
 * back by tag and id.
 */
package com.meizu.compaign.notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Looper;

import com.meizu.compaign.notify.push.CompaignPushManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class CompaignNotificationReceiverTest {

    @Test
    public void campaignPushBroadcastShowsItsNotification() {
        Application app = RuntimeEnvironment.getApplication();
        // Registered at runtime so the app's own action has a receiver in the test;
        // RECEIVER_NOT_EXPORTED limits it to senders inside the app.
        app.registerReceiver(new CompaignNotificationReceiver(),
                new IntentFilter(CompaignNotificationReceiver.getAction(app)), Context.RECEIVER_NOT_EXPORTED);

        assertTrue(CompaignPushManager.handlePushMessage(app, "{\"COMPAIGN\":{\"compaignId\":42,\"show\":true,"
                + "\"title\":\"Reading week\",\"subTitle\":\"Double coins\",\"intentUri\":\"" + app.getPackageName() + "\"}}"));
        // Delivery to registered receivers runs on the main looper, so it is idled before looking
        // for the notification.
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The tag is the JSON's top-level key and the id its compaignId; title and subTitle come
        // out as EXTRA_TITLE and EXTRA_TEXT.
        Notification n = Shadows.shadowOf(nm).getNotification("COMPAIGN", 42);
        assertEquals("Reading week", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Double coins", n.extras.getString(Notification.EXTRA_TEXT));
    }
}
