/*
 * Holds one list row's display state as plain mutable fields. Each getter returns its field as
 * stored and each setter assigns it directly, with no checks and no copies. Every field starts at
 * its Java default (0, false or null) except clickLoveEnable. Rows can nest through subComments,
 * and the source entities are kept by reference, so changes made through either the bean or the
 * entity are visible to the other.
 */
package com.meizu.media.comment.bean;

import com.meizu.media.comment.entity.CommentItemEntity;
import com.meizu.media.comment.entity.SubCommentItemEntity;
import java.util.List;

/**
 * One row of a comment list as the adapter shows it: a comment, a reply, a header, the empty view or the footer
 * (displayType), with the entity it was built from.
 */
public class CommentBean {
    /**
     * The row kind. No values are defined in this class, and it starts at 0 until set.
     */
    private int displayType;
    private String displayTitle;
    private long userId;
    private String userName;
    private String userIcon;
    private String icon;
    private String xb;
    private String content;
    /**
     * Kept as text; this class does no time formatting.
     */
    private String displayTime;
    private String flowName;
    /**
     * Like and reply counts are stored exactly as set; nothing here keeps them in step with the
     * entities.
     */
    private int loveNum;
    private int replyNum;
    private int star;
    /**
     * Row flags all start false until their setters run.
     */
    private boolean loved;
    private boolean expanded;
    /**
     * Stored and returned under this exact name by isOnlyTrourist and setOnlyTrourist.
     */
    private boolean onlyTrourist;
    private boolean showLouZhuIcon;
    /**
     * The only field with a non-default start value: a new bean accepts like taps until set to
     * false.
     */
    private boolean clickLoveEnable = true;
    private boolean showPublishComment;
    private String publishCommentText;
    /**
     * Its getter is getSmallEmpty rather than isSmallEmpty, so code looking for the usual boolean
     * getter name will not find it.
     */
    private boolean smallEmpty;
    /**
     * The setter stores the caller's entity object itself, not a copy.
     */
    private CommentItemEntity commentItemEntity;
    private SubCommentItemEntity subCommentItemEntity;
    /**
     * Null until set. The setter keeps the given list itself, so later changes to that list show
     * through this bean.
     */
    private List<CommentBean> subComments;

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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDisplayTime() {
        return displayTime;
    }

    public void setDisplayTime(String displayTime) {
        this.displayTime = displayTime;
    }

    public String getFlowName() {
        return flowName;
    }

    public void setFlowName(String flowName) {
        this.flowName = flowName;
    }

    public int getLoveNum() {
        return loveNum;
    }

    public void setLoveNum(int loveNum) {
        this.loveNum = loveNum;
    }

    public int getReplyNum() {
        return replyNum;
    }

    public void setReplyNum(int replyNum) {
        this.replyNum = replyNum;
    }

    public int getStar() {
        return star;
    }

    public void setStar(int star) {
        this.star = star;
    }

    public boolean isLoved() {
        return loved;
    }

    public void setLoved(boolean loved) {
        this.loved = loved;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public boolean isOnlyTrourist() {
        return onlyTrourist;
    }

    public void setOnlyTrourist(boolean onlyTrourist) {
        this.onlyTrourist = onlyTrourist;
    }

    public boolean isShowLouZhuIcon() {
        return showLouZhuIcon;
    }

    public void setShowLouZhuIcon(boolean showLouZhuIcon) {
        this.showLouZhuIcon = showLouZhuIcon;
    }

    public boolean isClickLoveEnable() {
        return clickLoveEnable;
    }

    public void setClickLoveEnable(boolean clickLoveEnable) {
        this.clickLoveEnable = clickLoveEnable;
    }

    public boolean isShowPublishComment() {
        return showPublishComment;
    }

    public void setShowPublishComment(boolean showPublishComment) {
        this.showPublishComment = showPublishComment;
    }

    public String getPublishCommentText() {
        return publishCommentText;
    }

    public void setPublishCommentText(String publishCommentText) {
        this.publishCommentText = publishCommentText;
    }

    public boolean getSmallEmpty() {
        return smallEmpty;
    }

    public void setSmallEmpty(boolean smallEmpty) {
        this.smallEmpty = smallEmpty;
    }

    public CommentItemEntity getCommentItemEntity() {
        return commentItemEntity;
    }

    public void setCommentItemEntity(CommentItemEntity commentItemEntity) {
        this.commentItemEntity = commentItemEntity;
    }

    public SubCommentItemEntity getSubCommentItemEntity() {
        return subCommentItemEntity;
    }

    public void setSubCommentItemEntity(SubCommentItemEntity subCommentItemEntity) {
        this.subCommentItemEntity = subCommentItemEntity;
    }

    public List<CommentBean> getSubComments() {
        return subComments;
    }

    public void setSubComments(List<CommentBean> subComments) {
        this.subComments = subComments;
    }
}
