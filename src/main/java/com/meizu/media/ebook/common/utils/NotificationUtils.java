/*
 * Clears groups of push notifications by type, with each notification id derived from the push app
 * id.
 */
package com.meizu.media.ebook.common.utils;

import com.meizu.cloud.pushsdk.PushManager;
import com.meizu.media.ebook.common.Abase;

public class NotificationUtils {
    public static final int TYPE_REWARD = 1;
    public static final int TYPE_COMMENT = 2;
    public static final int TYPE_COINS = 3;

    /**
     * Ids are pushAppId * 1000 + n for n from 1 to 8, so app id 123 gives 123001 to 123008. The
     * int product wraps around for app ids above 2147483.
     */
    private static int pushAppId = Integer.valueOf(Constant.PUSH_APP_ID);
    private static int notificationId1 = pushAppId * 1000 + 1;
    private static int notificationId2 = pushAppId * 1000 + 2;
    private static int notificationId3 = pushAppId * 1000 + 3;
    private static int notificationId4 = pushAppId * 1000 + 4;
    private static int notificationId5 = pushAppId * 1000 + 5;
    private static int notificationId6 = pushAppId * 1000 + 6;
    private static int notificationId7 = pushAppId * 1000 + 7;
    private static int notificationId8 = pushAppId * 1000 + 8;

    /**
     * Recomputes the ids only while pushAppId is 0, then logs an error if it is still 0. A
     * non-zero value read at class load is never recomputed.
     */
    private static void initNotificationIds() {
        if (pushAppId == 0) {
            pushAppId = Integer.valueOf(Constant.PUSH_APP_ID);
            notificationId1 = pushAppId * 1000 + 1;
            notificationId2 = pushAppId * 1000 + 2;
            notificationId3 = pushAppId * 1000 + 3;
            notificationId4 = pushAppId * 1000 + 4;
            notificationId5 = pushAppId * 1000 + 5;
            notificationId6 = pushAppId * 1000 + 6;
            notificationId7 = pushAppId * 1000 + 7;
            notificationId8 = pushAppId * 1000 + 8;
        }
        if (pushAppId == 0) {
            LogUtils.e("push appid is not set.");
        }
    }

    public static void clear(int type) {
        initNotificationIds();

        // TYPE_REWARD clears ids 8 and 6, and TYPE_COMMENT clears ids 1 to 4. TYPE_COINS and any
        // other type clear nothing.
        switch (type) {
            case TYPE_REWARD:
                PushManager.clearNotification(Abase.getContext(),
                        notificationId8, notificationId6);
                break;
            case TYPE_COMMENT:
                PushManager.clearNotification(Abase.getContext(),
                        notificationId1, notificationId2, notificationId3, notificationId4);
                break;
            default:
                break;
        }
    }
}
