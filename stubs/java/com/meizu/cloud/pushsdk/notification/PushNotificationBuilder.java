// Stand-in for the Meizu push SDK's PushNotificationBuilder: holds the status-bar icon a receiver sets.
package com.meizu.cloud.pushsdk.notification;

public class PushNotificationBuilder {
    private int mStatusbarIcon;

    public void setmStatusbarIcon(int statusbarIcon) {
        mStatusbarIcon = statusbarIcon;
    }
}
