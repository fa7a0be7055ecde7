/*
 * Holds the fields that a top-level comment (CommentItemEntity) and a reply (SubCommentItemEntity)
 * share, each as a plain get/set pair. CommentUtils matches list rows against these objects by id,
 * or by a subclass uuid together with flymeVersion. clone gives a copy of any subclass in one
 * call.
 */
package com.meizu.media.comment.entity;

/**
 * What a comment and a reply share, as the comment server sends them (JSON fields of the same names).
 */
public class CommentBaseEntity implements Cloneable {
    /**
     * Server id. CommentUtils.findCommentBean matches on it only when the id asked for is above 0;
     * otherwise it falls back to the uuid and flymeVersion pair.
     */
    private long id;
    private long userId;
    private String nickName;
    private String icon;
    private String xb;
    private String content;
    private long createTime;
    private long materielId;
    /**
     * Half of the uuid lookup key. It is compared with TextUtils.equals, so two null versions
     * count as equal.
     */
    private String flymeVersion;
    private int praiseCount;
    private long praiseId;
    private boolean expanded;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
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

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getMaterielId() {
        return materielId;
    }

    public void setMaterielId(long materielId) {
        this.materielId = materielId;
    }

    public String getFlymeVersion() {
        return flymeVersion;
    }

    public void setFlymeVersion(String flymeVersion) {
        this.flymeVersion = flymeVersion;
    }

    public int getPraiseCount() {
        return praiseCount;
    }

    public void setPraiseCount(int praiseCount) {
        this.praiseCount = praiseCount;
    }

    public long getPraiseId() {
        return praiseId;
    }

    public void setPraiseId(long praiseId) {
        this.praiseId = praiseId;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    /**
     * The class implements Cloneable, so super.clone succeeds here and in subclasses. The copy is
     * shallow: Strings, and a subclass's reply list, are shared references, so changing that list
     * through one object changes it for the other.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
