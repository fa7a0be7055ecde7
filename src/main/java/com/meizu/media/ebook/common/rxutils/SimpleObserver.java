/*
 * Base Observer whose onSubscribe and onComplete do nothing and whose onError logs the error text,
 * so subclasses only need to write onNext.
 */
package com.meizu.media.ebook.common.rxutils;

import com.meizu.media.ebook.common.utils.LogUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class SimpleObserver<T> implements Observer<T> {

    public SimpleObserver() {
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onError(Throwable e) {
        LogUtils.e(String.valueOf(e));
    }

    @Override
    public void onComplete() {

    }
}
