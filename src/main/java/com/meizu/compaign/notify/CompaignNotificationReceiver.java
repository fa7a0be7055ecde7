/*
 * Receives broadcasts carrying a JSON NotificationBean in the "message" extra. It passes the
 * decoded bean to the CompaignNotificationManager singleton, which shows or cancels the
 * notification. Only broadcasts whose action equals getAction for the receiving app are handled;
 * others are ignored.
 */
package com.meizu.compaign.notify;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.gson.Gson;
import com.meizu.walle.runtime.AspectRule;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class CompaignNotificationReceiver extends BroadcastReceiver {
    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("CompaignNotificationReceiver.java", CompaignNotificationReceiver.class);
        ajc$tjp_0 = factory.makeSJP("exception-handler",
                factory.makeCatchClauseSig("com.meizu.compaign.notify.CompaignNotificationReceiver",
                "java.lang.Exception", "e"), 28);
    }

    /**
     * The action is the app's package name plus a fixed suffix; for example, package x.y gives
     * x.y.compaignsdk.receiver, and senders must use that exact string.
     */
    public static String getAction(Context context) {
        return context.getPackageName() + ".compaignsdk.receiver";
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Called on the computed action, so a broadcast with no action compares as false instead
        // of throwing.
        if(getAction(context).equals(action)) {
            String jsonString = intent.getStringExtra("message");
            try{
                Gson gson = new Gson();
                // A missing extra gives a null bean, which showNotification ignores; malformed
                // JSON throws here and is logged by the catch below.
                NotificationBean bean = gson.fromJson(jsonString, NotificationBean.class);
                CompaignNotificationManager manager = CompaignNotificationManager.getInstance(context);
                manager.showNotification(bean);
            }catch (Exception e){
                JoinPoint point = Factory.makeJP(ajc$tjp_0, this, null, e);
                AspectRule.aspectOf().exceptionCached(point, e);
                Log.e("onReceive",e.toString());
            }
        }
    }

}
