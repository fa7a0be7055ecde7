package com.meizu.compaign.sdkcommon.net.data;

/**
 * Value of the activity entry answer: the running campaign, whether its float widget shows, how
 * (floatType, see FloatManager.canShow), its image and the URL a tap opens.
 */
public class FloatWidgetBean {
    private long compaignId;
    private boolean showFloat;
    private int floatType;
    private String imageUrl;
    private String url;

    public long getCompaignId() {
        return compaignId;
    }

    public boolean isShowFloat() {
        return showFloat;
    }

    public int getFloatType() {
        return floatType;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getUrl() {
        return url;
    }
}
