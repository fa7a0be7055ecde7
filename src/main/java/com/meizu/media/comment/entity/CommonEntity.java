package com.meizu.media.comment.entity;

/**
 * The comment server's answer to a write (post, reply, like, delete, report) and to the count request:
 * code 200 on success, message otherwise; value.id is the new comment's or like's id.
 */
public class CommonEntity {
    public int code;
    public String message;
    public Value value;

    public static class Value {
        public long id;
        public long materialId;
        public int total;
    }
}
