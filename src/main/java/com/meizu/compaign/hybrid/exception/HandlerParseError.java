package com.meizu.compaign.hybrid.exception;

/** A handler method parameter that cannot be read from the call's value. */
public class HandlerParseError extends HandlerMethodError {
    public HandlerParseError(String message) {
        super(message);
    }
}
