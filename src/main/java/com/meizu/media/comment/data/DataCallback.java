/*
 * Returns a result with its status code, or an error code.
 */
package com.meizu.media.comment.data;

public interface DataCallback<T> {
    void onSuccess(T object, int code);

    void onError(int code);
}
