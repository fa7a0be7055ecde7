/*
 * Base RxJava observer for wrapped replies. It logs subscription, errors and completion, and it
 * keeps the Disposable so that cancel can stop the request; subclasses supply onNext.
 */
package com.meizu.media.ebook.common.serverapi.api;

import com.meizu.media.ebook.common.base.http.HttpResult;
import com.meizu.media.ebook.common.utils.LogUtils;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

public abstract class SingleHttpObserver<T> implements Observer<HttpResult<T>> {

    protected Disposable mDisposable;

    @Override
    public void onSubscribe(@NonNull Disposable d) {
        LogUtils.d("onSubscribe:" + d);
        mDisposable = d;
    }

    @Override
    public void onError(@NonNull Throwable e) {
        LogUtils.e(String.valueOf(e));
    }

    @Override
    public void onComplete() {
        LogUtils.i("onComplete");
    }

    public void cancel() {
        // Does nothing before onSubscribe has stored a Disposable, or once that Disposable is
        // already disposed.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }
}
