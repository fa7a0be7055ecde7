/*
 * Base observer for HttpResult streams. It keeps the Disposable from onSubscribe so cancel can
 * stop the request later, and it logs errors and completion.
 */
package com.meizu.media.ebook.common.serverapi.api;

import com.meizu.media.ebook.common.base.http.HttpResult;
import com.meizu.media.ebook.common.utils.LogUtils;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

public abstract class HttpObserver<T extends Object> implements Observer<HttpResult<T>> {
    protected Disposable mDisposable;
    @Override
    public void onSubscribe(@NonNull Disposable d) {
        LogUtils.d("onSubscribe:"+d);
        mDisposable = d;
    }

    @Override
    public void onError(@NonNull Throwable e) {
        LogUtils.e(String.valueOf(e));
    }

    @Override
    public void onComplete() {
        LogUtils.i("");
    }

    /**
     * Does nothing before onSubscribe or after disposal; otherwise it disposes the held
     * subscription.
     */
    public void cancel(){
        if(mDisposable != null && !mDisposable.isDisposed()){
            mDisposable.dispose();
        }
    }
}
