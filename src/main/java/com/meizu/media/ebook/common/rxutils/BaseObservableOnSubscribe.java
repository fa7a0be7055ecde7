/*
 * Adapts one synchronous computation to an RxJava Observable: subclasses supply the value in
 * doSubscribe, and subscribe turns it into one emission or a completion.
 */
package com.meizu.media.ebook.common.rxutils;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public abstract class BaseObservableOnSubscribe<T> implements ObservableOnSubscribe<T> {
    private static final String logTag = BaseObservableOnSubscribe.class.getSimpleName();

    @Override
    public void subscribe(ObservableEmitter<T> e) throws Exception {
        T t = doSubscribe();
        // A null result completes the stream with no item; a non-null result is passed only to
        // onNext.
        if (t == null) {
            if (e != null) {
                e.onComplete();
            }
        } else {
            if (e != null) {
                e.onNext(t);
            }
        }
    }

    protected abstract T doSubscribe() throws Exception;
}
