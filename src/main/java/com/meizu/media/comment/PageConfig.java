/*
 * Holds the display options for the comment page and carries them across an Android Parcel. The
 * options cover floating-dialog mode and its peek height, an extra toolbar button and its text,
 * the page title, the publish button and its text, and whether the soft keyboard opens on entry.
 * Setters and getters only store and return fields, except that setShowSoftKeyBoardOfEnter also
 * raises customSoftKeyBoard. writeToParcel and the Parcel constructor must keep the same field
 * order, because a Parcel is read back by position.
 */
package com.meizu.media.comment;

import android.os.Parcel;
import android.os.Parcelable;

public class PageConfig implements Parcelable {
    private boolean isDialog = false; //浮窗模式
    private int peekHeight = 0;//浮窗模式下显示高度
    private boolean isShowToolBarAddBtn = false;//是否在标题栏显示一个按钮
    private String toolBarAddBtnText = "";//标题栏右侧按钮显示文案
    private boolean isShowSoftKeyBoardOfEnter;//进入评论页面时是否弹出软键盘
    /**
     * Becomes true only through setShowSoftKeyBoardOfEnter, so it tells whether a caller chose the
     * keyboard behaviour or the default false is still in effect.
     */
    private boolean customSoftKeyBoard;
    private String pageTitle;//评论页面的标题
    private boolean showPublishCommentButton;//是否显示评论发送按钮
    /**
     * Stays null until set, unlike toolBarAddBtnText, which starts as an empty string.
     */
    private String publishCommentText;

    public boolean isDialog() {
        return isDialog;
    }

    public void setDialog(boolean dialog) {
        isDialog = dialog;
    }

    public int getPeekHeight() {
        return peekHeight;
    }

    public void setPeekHeight(int peekHeight) {
        this.peekHeight = peekHeight;
    }

    public boolean isShowToolBarAddBtn() {
        return isShowToolBarAddBtn;
    }

    public void setShowToolBarAddBtn(boolean showToolBarAddBtn) {
        isShowToolBarAddBtn = showToolBarAddBtn;
    }

    public String getToolBarAddBtnText() {
        return toolBarAddBtnText;
    }

    public void setToolBarAddBtnText(String toolBarAddBtnText) {
        this.toolBarAddBtnText = toolBarAddBtnText;
    }

    public boolean isShowSoftKeyBoardOfEnter() {
        return isShowSoftKeyBoardOfEnter;
    }

    /**
     * Any call marks the choice as custom, even a call that passes false.
     */
    public void setShowSoftKeyBoardOfEnter(boolean showSoftKeyBoardOfEnter) {
        isShowSoftKeyBoardOfEnter = showSoftKeyBoardOfEnter;
        customSoftKeyBoard = true;
    }

    public boolean isCustomSoftKeyBoard() {
        return customSoftKeyBoard;
    }

    public String getPageTitle() {
        return pageTitle;
    }

    public void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }

    public boolean isShowPublishCommentButton() {
        return showPublishCommentButton;
    }

    public void setShowPublishCommentButton(boolean showPublishCommentButton) {
        this.showPublishCommentButton = showPublishCommentButton;
    }

    public String getPublishCommentText() {
        return publishCommentText;
    }

    public void setPublishCommentText(String publishCommentText) {
        this.publishCommentText = publishCommentText;
    }

    @Override
    public String toString() {
        return "PageConfig{" +
                "isDialog=" + isDialog +
                ", peekHeight=" + peekHeight +
                ", isShowToolBarAddBtn=" + isShowToolBarAddBtn +
                ", toolBarAddBtnText='" + toolBarAddBtnText + '\'' +
                ", isShowSoftKeyBoardOfEnter=" + isShowSoftKeyBoardOfEnter +
                ", pageTitle='" + pageTitle + '\'' +
                ", showPublishCommentButton=" + showPublishCommentButton +
                ", publishCommentText='" + publishCommentText + '\'' +
                '}';
    }

    /**
     * Starts with every flag false, peekHeight 0 and an empty toolbar button text, while pageTitle
     * and publishCommentText stay null.
     */
    public PageConfig() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. A boolean comes back true
     * for any non-zero byte.
     */
    protected PageConfig(Parcel in) {
        isDialog = in.readByte() != 0;
        peekHeight = in.readInt();
        isShowToolBarAddBtn = in.readByte() != 0;
        toolBarAddBtnText = in.readString();
        isShowSoftKeyBoardOfEnter = in.readByte() != 0;
        pageTitle = in.readString();
        showPublishCommentButton = in.readByte() != 0;
        publishCommentText = in.readString();
    }

    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each boolean travels as one byte, 1 or 0, which the reader compares against 0.
        dest.writeByte(isDialog ? (byte) 1 : (byte) 0);
        dest.writeInt(peekHeight);
        dest.writeByte(isShowToolBarAddBtn ? (byte) 1 : (byte) 0);
        dest.writeString(toolBarAddBtnText);
        dest.writeByte(isShowSoftKeyBoardOfEnter ? (byte) 1 : (byte) 0);
        dest.writeString(pageTitle);
        dest.writeByte(showPublishCommentButton ? (byte) 1 : (byte) 0);
        dest.writeString(publishCommentText);
    }

    /**
     * The Android framework uses this to rebuild instances. createFromParcel delegates to the
     * Parcel constructor.
     */
    public static final Creator<PageConfig> CREATOR = new Creator<PageConfig>() {
        @Override
        public PageConfig createFromParcel(Parcel in) {
            return new PageConfig(in);
        }

        @Override
        public PageConfig[] newArray(int size) {
            return new PageConfig[size];
        }
    };
}
