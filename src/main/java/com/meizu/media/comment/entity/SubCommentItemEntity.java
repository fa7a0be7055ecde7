/*
 * A reply adds to the base fields its own uuid, the parent comment id, and the user and reply it
 * answers. CommentUtils finds replies by id, or by replyId together with flymeVersion.
 */
package com.meizu.media.comment.entity;

/**
 * A reply: replyId is its uuid; refUserId/refFlyme name the user it answers (-1/null for a reply to the comment).
 */
public class SubCommentItemEntity extends CommentBaseEntity {
    /**
     * Compared together with flymeVersion in CommentUtils.findSubComment and findCommentBean when
     * no server id is used.
     */
    private long replyId;
    /**
     * Starts as -1 rather than 0, so a reply that names no user keeps -1 until it is set.
     */
    private long refUserId = -1;
    private String refFlyme;
    private long parentId;
    private long refReplyId;

    public long getReplyId() {
        return replyId;
    }

    public void setReplyId(long replyId) {
        this.replyId = replyId;
    }

    public long getRefUserId() {
        return refUserId;
    }

    public void setRefUserId(long refUserId) {
        this.refUserId = refUserId;
    }

    public String getRefFlyme() {
        return refFlyme;
    }

    public void setRefFlyme(String refFlyme) {
        this.refFlyme = refFlyme;
    }

    public long getParentId() {
        return parentId;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    public long getRefReplyId() {
        return refReplyId;
    }

    public void setRefReplyId(long refReplyId) {
        this.refReplyId = refReplyId;
    }
}
