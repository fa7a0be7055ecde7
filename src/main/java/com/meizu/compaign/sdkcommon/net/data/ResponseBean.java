package com.meizu.compaign.sdkcommon.net.data;

/**
 * The envelope of every campaign server answer: code (200 is success), message, redirect and value.
 */
public class ResponseBean<T> {
    private int code;
    private String message;
    private String redirect;
    private T value;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getValue() {
        return value;
    }
}
