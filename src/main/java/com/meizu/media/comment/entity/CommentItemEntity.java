/*
 * Adds to the shared comment fields what only a top-level comment has: its uuid, its business
 * type, its like data and its first replies. praiseUIds is a comma-joined uid string that
 * CommentUtils reads and rewrites in place, while the list UI uses contentClickable.
 */
package com.meizu.media.comment.entity;

import java.util.List;

/**
 * A top-level comment: commentId is its uuid, praiseCount2 the likes of users not listed in praiseUIds ("12,34"),
 * replyDetailVOs its first replies.
 */
public class CommentItemEntity extends CommentBaseEntity {
    private long commentId;
    private int businessType;
    private int praiseCount2;
    /**
     * Comma-joined uids such as "12,34". CommentUtils treats null or "" as an empty list and
     * writes the string back with TextUtils.join after each change.
     */
    private String praiseUIds;
    private int replyCount;
    private String star;
    /**
     * Starts as true, so content stays clickable unless it is set to false.
     */
    private boolean contentClickable = true;
    private List<SubCommentItemEntity> replyDetailVOs;


    public long getCommentId() {
        return commentId;
    }

    public void setCommentId(long commentId) {
        this.commentId = commentId;
    }

    public int getBusinessType() {
        return businessType;
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }

    public int getPraiseCount2() {
        return praiseCount2;
    }

    public void setPraiseCount2(int praiseCount2) {
        this.praiseCount2 = praiseCount2;
    }

    public String getPraiseUIds() {
        return praiseUIds;
    }

    public void setPraiseUIds(String praiseUIds) {
        this.praiseUIds = praiseUIds;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public void setReplyCount(int replyCount) {
        this.replyCount = replyCount;
    }

    public String getStar() {
        return star;
    }

    public void setStar(String star) {
        this.star = star;
    }

    public boolean isContentClickable() {
        return contentClickable;
    }

    public void setContentClickable(boolean contentClickable) {
        this.contentClickable = contentClickable;
    }

    public List<SubCommentItemEntity> getReplyDetailVOs() {
        return replyDetailVOs;
    }

    public void setReplyDetailVOs(List<SubCommentItemEntity> replyDetailVOs) {
        this.replyDetailVOs = replyDetailVOs;
    }


}
