package com.meizu.media.comment.entity;

import java.util.List;

/**
 * One page of comments: offset is where the next page starts, total the number of comments.
 */
public class CommentEntity {
    public int code;
    public String message;
    public Value value;

    public static class Value {
        public long materielId;
        public int total;
        public int offset;
        public List<CommentItemEntity> hotComment;
        public List<CommentItemEntity> comments;
    }
}
