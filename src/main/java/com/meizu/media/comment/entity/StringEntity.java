package com.meizu.media.comment.entity;

/**
 * An answer whose value is plain text (e.g. the push switch).
 */
public class StringEntity {
    public int code;
    public String message;
    public String value;
}
