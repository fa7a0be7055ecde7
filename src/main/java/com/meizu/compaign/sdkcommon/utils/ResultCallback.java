package com.meizu.compaign.sdkcommon.utils;

import android.os.Handler;

/**
 * A result handed back from a worker: postResult runs onResult on the given handler's thread, or
 * right away on the posting thread when the handler is null.
 */
public abstract class ResultCallback<T> {
    private final Handler handler;

    public ResultCallback(Handler handler) {
        this.handler = handler;
    }

    public void postResult(final T result) {
        if (handler == null) {
            onResult(result);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    onResult(result);
                }
            });
        }
    }

    protected abstract void onResult(T result);
}
