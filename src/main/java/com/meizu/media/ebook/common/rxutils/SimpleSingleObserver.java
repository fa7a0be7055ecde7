/*
 * Base SingleObserver that ignores the Disposable and logs errors as warnings, leaving onSuccess
 * as the one method subclasses must write.
 */
package com.meizu.media.ebook.common.rxutils;

import com.meizu.media.ebook.common.utils.LogUtils;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

public abstract class SimpleSingleObserver<T> implements SingleObserver<T> {

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onError(Throwable e) {
        LogUtils.w(String.valueOf(e));
    }

}
