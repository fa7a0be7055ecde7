/*
 * Narrows HttpObserver into two callbacks: onSuccess with the unwrapped value, or onError with a
 * code and a Throwable.
 */
package com.meizu.media.ebook.common.serverapi.api;

import android.text.TextUtils;

import com.meizu.media.ebook.common.base.http.HttpResult;

import java.io.IOException;

public abstract class SimpleHttpObserver<T> extends HttpObserver<T> {

    public static final int ERROR_CODE_NETWORK = -1;
    public static final int ERROR_CODE_SERVER = -2;

    @Override
    public void onNext(HttpResult<T> value) {
        if (value == null) {
            onError(ERROR_CODE_SERVER,new IOException("Unknown error."));
        } else if (value.code == 200 && value.value != null) {
            onSuccess(value.value);
        } else {
            if (TextUtils.isEmpty(value.message)) {
                onError(value.code, new IOException("Server error."));
            } else {
                onError(value.code, new IOException(value.message));
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        // Subclasses receive transport failures as ERROR_CODE_NETWORK, after the superclass has
        // handled them.
        onError(ERROR_CODE_NETWORK, e);
    }

    public abstract void onSuccess(T data);

    public abstract void onError(int code, Throwable error);
}
