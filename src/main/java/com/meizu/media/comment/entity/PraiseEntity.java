/*
 * Carries one page of the like list: the status code and message, then a Value with total, the
 * next offset, the liked comment, and one PraiseInfo per user.
 */
package com.meizu.media.comment.entity;

import java.util.List;

/**
 * One page of the users who liked a comment (parentInfo).
 */
public class PraiseEntity {
    public int code;
    public String message;
    public Value value;

    public static class Value {
        public int total;
        public int offset;
        public CommentItemEntity parentInfo;
        public List<PraiseInfo> praiseInfo;
    }

    public static class PraiseInfo {
        public long userId;
        public String userName;
        public String icon;
        public String xb;
        public long createTime;
    }
}
