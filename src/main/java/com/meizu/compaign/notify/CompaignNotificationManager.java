/*
 * Posts or cancels a status-bar notification described by a NotificationBean through one
 * process-wide instance. That instance holds the application context and the system
 * NotificationManager. showNotification builds the tap intent and fills a Notification.Builder
 * with the bean's text and the configured or default icons. setFlymeNotification then puts the
 * large icon in place by reflection, or falls back to setLargeIcon. Every notification shares one
 * tag and uses the bean's id, so a later bean with the same id replaces or cancels the earlier
 * one.
 */
package com.meizu.compaign.notify;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.mason.meizu.reflect.RInstance;
import com.meizu.compaign.CompaignConfig;
import com.meizu.compaign.sdkcommon.utils.IntentConverter;
import com.meizu.flyme.media.lib.compaign.R;
import com.meizu.walle.runtime.AspectRule;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class CompaignNotificationManager {
    /**
     * volatile so the double-checked locking in getInstance publishes a fully constructed instance
     * to other threads.
     */
    private static volatile CompaignNotificationManager sInstance = null;
    /**
     * Shared tag for notify and cancel; together with the id it identifies one posted
     * notification.
     */
    private static final String COMPAIGN_TAG="COMPAIGN";

    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    private static JoinPoint.EnclosingStaticPart ajc$tjp_1 = null;
    private static JoinPoint.StaticPart ajc$tjp_2 = null;
    private static JoinPoint.StaticPart ajc$tjp_3 = null;

    private static final int DEFAULT_STATUS_ICON_RSID = R.drawable.ic_status_compaign;

    private static final int DEFAULT_NOTIFY_ICON_RSID = R.drawable.ic_compaign_notification;

    private Context context = null;
    private NotificationManager manager = null;

    static {
        ajc$preClinit();
    }

    /**
     * Fills the static join-point descriptors used by the catch blocks and the stack-trace call;
     * it runs from the static block, so they are set before any method can need them.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("CompaignNotificationManager.java", CompaignNotificationManager.class);
        ajc$tjp_0 = factory.makeSJP("exception-handler",
                factory.makeCatchClauseSig("com.meizu.compaign.notify.CompaignNotificationManager",
                "java.lang.Exception", "e"), 97);
        ajc$tjp_1 = factory.makeESJP("method-execution",
                factory.makeMethodSig("1", "showNotification", "com.meizu.compaign.notify.CompaignNotificationManager",
                "com.meizu.compaign.notify.NotificationBean", "bean", "", "void"), 71);
        ajc$tjp_2 = factory.makeSJP("method-call",
                factory.makeMethodSig("1", "printStackTrace", "java.lang.Exception", "", "", "", "void"), 98);
        ajc$tjp_3 = factory.makeSJP("exception-handler",
                factory.makeCatchClauseSig("com.meizu.compaign.notify.CompaignNotificationManager",
                "java.lang.Exception", "e"), 113);
    }

    /**
     * Only the first call's context is used; later calls return the same instance whatever context
     * they pass.
     */
    public static CompaignNotificationManager getInstance(Context context){
        if(sInstance == null){
            synchronized (CompaignNotificationManager.class) {
                if(sInstance == null){
                    sInstance = new CompaignNotificationManager(context);
                }
            }
        }
        return sInstance;
    }

    private CompaignNotificationManager(Context context) {
        // Keeps the application context rather than the caller's, so the long-lived singleton does
        // not hold on to a receiver or activity context.
        this.context = context.getApplicationContext();
        manager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * A configured id wins only if it is positive; for example a configured 0 or -1 returns
     * DEFAULT_STATUS_ICON_RSID.
     */
    private int getStatusIconRsid() {
        if(CompaignConfig.getStatusIconRsid()>0){
            return CompaignConfig.getStatusIconRsid();
        }
        return DEFAULT_STATUS_ICON_RSID;
    }

    /**
     * Same rule as getStatusIconRsid, applied to the bitmap that becomes the large icon.
     */
    private int getNotifyIconRsid(){
        if(CompaignConfig.getNotifyIconRsid()>0){
            return CompaignConfig.getNotifyIconRsid();
        }
        return DEFAULT_NOTIFY_ICON_RSID;
    }

    public void showNotification(NotificationBean bean) {
        // A null bean, for example Gson's result for a missing message extra, is ignored.
        if(bean == null){
            return;
        }

        try{
            if(bean.isShow()){
                Intent intent = null;
                String uri = bean.getIntentUri();
                // A URI equal to this app's package name means open the app itself, so its launch
                // intent is used; any other value is parsed as an intent URI by IntentConverter.
                if(context.getPackageName().equals(uri)){
                    PackageManager pm = context.getPackageManager();
                    intent = pm.getLaunchIntentForPackage(uri);
                }else{
                    intent = IntentConverter.parseUri(uri);
                }
                // FLAG_UPDATE_CURRENT makes an existing matching PendingIntent with request code 0
                // take the new extras instead of a second one being created; FLAG_IMMUTABLE stops
                // receivers of it from changing the intent.
                PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
                        intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                Notification.Builder b = new Notification.Builder(context);
                // Auto-cancel removes the notification when it is tapped; DEFAULT_ALL applies the
                // default sound, vibration and lights.
                b.setContentTitle(bean.getTitle())
                        .setSmallIcon(getStatusIconRsid())
                        .setContentText(bean.getSubTitle())
                        .setAutoCancel(true)
                        .setContentIntent(pendingIntent)
                        .setDefaults(Notification.DEFAULT_ALL);

                // Runs before build() so the reflected fields or the large icon end up in the
                // built notification.
                setFlymeNotification(b, BitmapFactory.decodeResource(context.getResources(), getNotifyIconRsid()));

                // The id goes through the same (int) cast on the cancel path, so a bean with
                // isShow false removes the notification posted for the same id.
                manager.notify(COMPAIGN_TAG,(int) bean.getCompaignId(), b.build());

            }else{
                manager.cancel(COMPAIGN_TAG,(int) bean.getCompaignId());
            }
        }catch(Exception e){
            // Catches failures from URI parsing, PendingIntent creation, icon decoding or posting,
            // so none of them propagates to the caller.
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, null, e);
            AspectRule.aspectOf().exceptionCached(point, e);
            JoinPoint printPoint = Factory.makeJP(ajc$tjp_2, this, e);
            AspectRule rule = AspectRule.aspectOf();
            // Order matters: PrintStackTraceClosure.run reads index 0 as this manager, 1 as the
            // exception and 2 as the print join point.
            Object[] state = {this, e, printPoint};
            // the aspect decides whether the stack trace actually gets printed
            try {
                rule.printStackTraceHappen(new PrintStackTraceClosure(state).linkClosureAndJoinPoint(4112), ajc$tjp_1);
            } catch (Throwable t) {
                // the closure only prints the stack trace
            }
        }
    }

    /**
     * Invoked by PrintStackTraceClosure.run with the values packed into the state array, and
     * prints the exception's stack trace.
     */
    static final void printStackTraceBody(CompaignNotificationManager manager, Exception e, JoinPoint point) {
        e.printStackTrace();
    }

    public static void setFlymeNotification(Notification.Builder b, Bitmap bmp) {
        try {
            // Any exception from these reflective reads or writes, such as the field not being
            // present on the builder, leads to the catch below.
            Object builder = new RInstance(b).getValue("mFlymeNotificationBuilder");
            RInstance rInstance = new RInstance(builder);
            rInstance.setValue("mInternalApp",  1);
            rInstance.setValue("mNotificationBitmapIcon",   bmp);
        } catch (Exception e) {
            JoinPoint point = Factory.makeJP(ajc$tjp_3, null, null, e);
            AspectRule.aspectOf().exceptionCached(point, e);
            // not a Flyme builder: fall back to the standard large icon
            b.setLargeIcon(bmp);
        }
    }
}
