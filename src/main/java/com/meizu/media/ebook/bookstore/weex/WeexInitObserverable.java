/*
 * Fetches the four Weex page addresses by key from CheckUpdate, stores each in Constant and
 * reports through a Single whether all of them are now known. If CheckUpdate has no instance, or
 * the addresses are already available, it succeeds at once. Each non-empty value stores its URL
 * and checks readiness, while an empty one reports false. Because a Single delivers only its first
 * result, whichever callback completes the set or first returns empty decides the outcome.
 */
package com.meizu.media.ebook.bookstore.weex;

import android.text.TextUtils;

import com.meizu.creator.commons.utils.CheckUpdate;
import com.meizu.media.ebook.common.utils.Constant;
import com.meizu.media.ebook.common.utils.EBookUtils;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

public class WeexInitObserverable implements SingleOnSubscribe<Boolean> {
    public WeexInitObserverable() {
    }

    @Override
    public void subscribe(final SingleEmitter<Boolean> emitter) throws Exception {
        if (CheckUpdate.getInstance() != null && EBookUtils.isWeexURLInavailable()) {
            // Callbacks may arrive in any order; only the one that fills the last missing URL
            // emits true.
            CheckUpdate.getInstance().getString("replyme", new CheckUpdate.LoadListener() {
                @Override
                public void onValue(String value) {
                    if (!TextUtils.isEmpty(value)) {
                        Constant.WEEX_URL_MY_MESSAGE = value;
                        notifyIfReady(emitter);
                    } else {
                        emitter.onSuccess(false);
                    }
                }
            });

            CheckUpdate.getInstance().getString("mycomment", new CheckUpdate.LoadListener() {
                @Override
                public void onValue(String value) {
                    if (!TextUtils.isEmpty(value)) {
                        Constant.WEEX_URL_MY_COMMENT = value;
                        notifyIfReady(emitter);
                    } else {
                        emitter.onSuccess(false);
                    }
                }
            });

            CheckUpdate.getInstance().getString("commentdetail", new CheckUpdate.LoadListener() {
                @Override
                public void onValue(String value) {
                    if (!TextUtils.isEmpty(value)) {
                        Constant.WEEX_URL_COMMENT_DETAIL = value;
                        notifyIfReady(emitter);
                    } else {
                        emitter.onSuccess(false);
                    }
                }
            });

            CheckUpdate.getInstance().getString("ebk_praiseme", new CheckUpdate.LoadListener() {
                @Override
                public void onValue(String value) {
                    if (!TextUtils.isEmpty(value)) {
                        Constant.WEEX_URL_PRAISE_LIST = value;
                        notifyIfReady(emitter);
                    } else {
                        emitter.onSuccess(false);
                    }
                }
            });
        } else {
            emitter.onSuccess(true);
        }
    }

    /**
     * Emits nothing while any address is still missing, so one of the other callbacks must finish
     * the result.
     */
    private void notifyIfReady(SingleEmitter<Boolean> emitter) {
        if (!EBookUtils.isWeexURLInavailable()) {
            emitter.onSuccess(true);
        }
    }
}
