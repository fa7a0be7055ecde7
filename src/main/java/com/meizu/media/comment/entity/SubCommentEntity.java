/*
 * Carries one page of replies: the status code and message, and a Value with the parent comment,
 * hot replies, ordinary replies, total and next offset.
 */
package com.meizu.media.comment.entity;

import java.util.List;

/**
 * One page of the replies to a comment (parentInfo).
 */
public class SubCommentEntity {
    public int code;
    public String message;
    public Value value;

    public static class Value {
        public long materielId;
        public int total;
        public int offset;
        public CommentItemEntity parentInfo;
        public List<SubCommentItemEntity> hotReplys;
        public List<SubCommentItemEntity> replys;
    }
}
