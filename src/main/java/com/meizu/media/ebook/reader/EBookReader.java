/*
 * Registers reader listeners once dependencies are injected. On a network change while
 * AuthorityManager reports the account as authenticated, it uploads pending reading reports; it
 * also creates and starts a book certificate downloader.
 */
package com.meizu.media.ebook.reader;

import com.meizu.media.ebook.common.base.http.NetworkManager;
import com.meizu.media.ebook.common.manager.AuthorityManager;
import com.meizu.media.ebook.common.utils.LogUtils;
import com.meizu.media.ebook.reader.collector.ReadingReporter;
import com.meizu.media.ebook.reader.util.BookCertDownloader;

import javax.inject.Inject;

public class EBookReader {
    @Inject
    NetworkManager mNetworkManager;
    @Inject
    AuthorityManager mAuthorManager;

    private BookCertDownloader certDownloader;

    private void initListeners(){
        LogUtils.d("EBookReader init events...");
        // The registered listener holds this reader, keeping it and its injected managers
        // reachable from NetworkManager.
        mNetworkManager.addListener(new NetworkManager.NetworkChangedListener() {
            @Override
            public void onNetworkChanged(NetworkManager.NetworkType newType) {
                if (mAuthorManager != null
                        && mAuthorManager.isFlymeAuthenticated()) {
                    // Any connected type triggers the upload; NONE means connectivity was lost, so
                    // nothing is sent.
                    if (newType != NetworkManager.NetworkType.NONE) {
                        ReadingReporter.getInstance().uploadAllInPending();
                    }
                }
            }
        });
        certDownloader = new BookCertDownloader();
        certDownloader.startListener();
    }
    public static void initEvents(){
        EBookReader reader = new EBookReader();
        // Injection must come before initListeners, which dereferences mNetworkManager.
        ReaderInjectUtil.getComponent().inject(reader);

        reader.initListeners();
    }
}
