/*
 * Holds one row of the likers list as plain fields. The getters and setters read and assign
 * directly, with no checks. Every field starts at its Java default.
 */
package com.meizu.media.comment.bean;

/**
 * One row of the "who liked" list: displayType 0 is a liker, 1 the "N more liked" tips row.
 */
public class LoveBean {
    /**
     * Starts at 0, so a bean built without setDisplayType counts as a liker row rather than the
     * tips row.
     */
    private int displayType;
    private String displayTitle;
    /**
     * Stays 0 until set, for instance on a tips row that has no user.
     */
    private long userId;
    private String userName;
    private String userIcon;
    private String icon;
    private String xb;

    public int getDisplayType() {
        return displayType;
    }

    public void setDisplayType(int displayType) {
        this.displayType = displayType;
    }

    public String getDisplayTitle() {
        return displayTitle;
    }

    public void setDisplayTitle(String displayTitle) {
        this.displayTitle = displayTitle;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getXb() {
        return xb;
    }

    public void setXb(String xb) {
        this.xb = xb;
    }
}
