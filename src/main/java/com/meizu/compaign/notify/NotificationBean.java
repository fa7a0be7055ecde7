package com.meizu.compaign.notify;

/**
 * A campaign notification as the push message carries it: show it (or cancel the one of this
 * campaign), its texts and the intent URI a tap opens (the app's package name opens the app).
 */
public class NotificationBean {
    private long compaignId;
    private boolean show;
    private String title;
    private String subTitle;
    private String intentUri;

    public long getCompaignId() {
        return compaignId;
    }

    public boolean isShow() {
        return show;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getIntentUri() {
        return intentUri;
    }
}
