/*
 * Service lifecycle hook that starts the injected collecting manager when the service is created
 * and stops it when the service is destroyed.
 */
package com.meizu.media.ebook.bookstore.util;

import com.meizu.media.ebook.bookstore.common.CollectingManager;
import com.meizu.media.ebook.common.base.EBookService;

import javax.inject.Inject;

public class BookStoreServiceLifecycleCallback extends EBookService.SimpleEBookLifeCycleCallback {

    @Inject
    CollectingManager mCollectingManager;

    /**
     * Injection runs in the constructor, so mCollectingManager is set before onCreate or onDestroy
     * can use it.
     */
    public BookStoreServiceLifecycleCallback() {
        BookStoreInjectUtil.getComponent().inject(this);
    }

    @Override
    public void onCreate() {
        mCollectingManager.startWork();
    }

    @Override
    public void onDestroy() {
        mCollectingManager.stopWork();
    }
}
