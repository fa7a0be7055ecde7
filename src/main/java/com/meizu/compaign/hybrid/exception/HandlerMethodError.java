package com.meizu.compaign.hybrid.exception;

/** A page's call that cannot be made: no such handler method, or it failed. */
public class HandlerMethodError extends Exception {
    public HandlerMethodError(String message) {
        super(message);
    }

    public HandlerMethodError(Throwable cause) {
        super(cause);
    }
}
