/*
 * Holds comment UI settings: the input length limit, night mode, and day and night theme color
 * resource ids. It also holds flags deciding whether avatar clicks and more-comments links are
 * handled here or passed to the caller. getThemeColor combines nightMode with the stored ids and
 * falls back to the default color resources.
 */
package com.meizu.media.comment;

import android.support.annotation.ColorRes;

public class CommentConfig {
    /**
     * Defaults to 300; the setter stores any value without a range check.
     */
    private int inputMaxCount = 300;
    private boolean nightMode = false;

    /**
     * Zero means unset; getThemeColor and getThemeColorDay treat any value at or below zero as
     * unset.
     */
    @ColorRes
    private int themeColor = 0;
    @ColorRes
    private int themeColorNight = 0;

    //评论回复列表点击头像是否可以打开个人中心
    private boolean canOpenUserCenterActivity = true;
    private boolean customOpenUserCenter = false;//打开个人中心时是否交给调用方处理
    private boolean customOpenSubCommentActivity = false;//打开更多评论时是否交给调用方处理

    public int getInputMaxCount() {
        return inputMaxCount;
    }

    public void setInputMaxCount(int maxCount) {
        this.inputMaxCount = maxCount;
    }

    public boolean isNightMode() {
        return nightMode;
    }

    public void setNightMode(boolean nightMode) {
        this.nightMode = nightMode;
    }

    /**
     * For example, with nightMode true and themeColorNight 0, the result is
     * R.color.comment_sdk_default_theme_color_night.
     */
    public int getThemeColor() {
        if (nightMode) {
            return themeColorNight > 0 ? themeColorNight : R.color.comment_sdk_default_theme_color_night;
        } else {
            return themeColor > 0 ? themeColor : R.color.comment_sdk_default_theme_color;
        }
    }

    public int getThemeColorDay() {
        return themeColor > 0 ? themeColor : R.color.comment_sdk_default_theme_color;
    }

    public void setThemeColor(int themeColor) {
        this.themeColor = themeColor;
    }

    /**
     * Unlike getThemeColorDay, this returns the raw field, so callers must handle 0 themselves.
     */
    public int getThemeColorNight() {
        return themeColorNight;
    }

    public void setThemeColorNight(int themeColorNight) {
        this.themeColorNight = themeColorNight;
    }

    public boolean isCanOpenUserCenterActivity() {
        return canOpenUserCenterActivity;
    }

    public void setCanOpenUserCenterActivity(boolean canOpenUserCenterActivity) {
        this.canOpenUserCenterActivity = canOpenUserCenterActivity;
    }

    public boolean getCustomOpenUserCenter() {
        return customOpenUserCenter;
    }

    public void setCustomOpenUserCenter(boolean customOpenUserCenter) {
        this.customOpenUserCenter = customOpenUserCenter;
    }

    public boolean isCustomOpenSubCommentActivity() {
        return customOpenSubCommentActivity;
    }

    public void setCustomOpenSubCommentActivity(boolean customOpenSubCommentActivity) {
        this.customOpenSubCommentActivity = customOpenSubCommentActivity;
    }
}
