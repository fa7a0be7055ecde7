/*
 * Holds SDK settings for the whole process in static fields behind setters and getters. Nothing
 * persists them, so a process restart brings back the defaults: push and float widget on, location
 * off, icon ids 0. Code that reads a setting before its setter runs also sees the default.
 */
package com.meizu.compaign;

public class CompaignConfig{

    private static boolean locationEnabled;
    private static boolean pushEnabled = true;
    /**
     * Both icon resource ids stay 0 until the host sets them.
     */
    private static int notifyIconRsid;
    private static int statusIconRsid;
    private static boolean floatWidgetEnabled = true; // 默认开启活动浮层

    public static void setLocationEnabled(boolean locationEnabled) {
        CompaignConfig.locationEnabled = locationEnabled;
    }

    /**
     * 是否打开推送服务
     */
    public static void setPushEnabled(boolean pushEnabled) {
        CompaignConfig.pushEnabled = pushEnabled;
    }

    /**
     * 通知栏通知默认icon
     */
    public static void setNotifyIconRsid(int notifyIconRsid) {
        CompaignConfig.notifyIconRsid = notifyIconRsid;
    }

    /**
     * 通知栏状态栏icon
     */
    public static void setStatusIconRsid(int statusIconRsid) {
        CompaignConfig.statusIconRsid = statusIconRsid;
    }

    public static void setFloatWidgetEnabled(boolean floatWidgetEnabled) {
        CompaignConfig.floatWidgetEnabled = floatWidgetEnabled;
    }

    public static boolean isPushEnabled() {
        return pushEnabled;
    }

    public static int getNotifyIconRsid() {
        return notifyIconRsid;
    }

    public static int getStatusIconRsid() {
        return statusIconRsid;
    }

    public static boolean isFloatWidgetEnabled() {
        return floatWidgetEnabled;
    }

    public static boolean isLocationEnabled() {
        return locationEnabled;
    }
}
