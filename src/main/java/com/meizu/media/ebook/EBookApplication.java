/*
 * Sets up the app process. A static block adds EBookService plugins when the class loads. onCreate
 * then builds the app proxy, loads the bookstore and reader route groups into the shared
 * RouterProxy, defers creator and comment SDK setup to a lazy initializer, and sets up reader
 * events. Terminate and trim-memory callbacks are forwarded to that same proxy.
 */
package com.meizu.media.ebook;

import android.app.Application;
import android.support.multidex.MultiDexApplication;

import butterknife.ButterKnife;

import com.meizu.creator.commons.SDKEngine;
import com.meizu.media.ebook.bookstore.BookStoreRouterProvider;
import com.meizu.media.ebook.bookstore.util.BookStoreServiceLifecycleCallback;
import com.meizu.media.ebook.common.EBookAppProxy;
import com.meizu.media.ebook.common.base.EBookService;
import com.meizu.media.ebook.common.utils.EBookUtils;
import com.meizu.media.ebook.reader.EBookReader;
import com.meizu.media.ebook.reader.ReaderRouterProvider;
import com.meizu.media.ebook.reader.util.ReaderBase;
import com.ralvania.router.RouterProxy;
import com.taobao.weex.WXSDKEngine;

public class EBookApplication extends MultiDexApplication {

    static {
        // Runs once when the class loads, so both plugins are added before onCreate runs.
        ReaderBase.initEBookServicePlugins();
        EBookService.addEBookServicePlugin(BookStoreServiceLifecycleCallback.class);
    }

    RouterProxy routerProxy;
    private EBookAppProxy appProxy;

    @Override
    public void onCreate() {
        super.onCreate();

        // The proxy is created here, so onTerminate and onTrimMemory rely on onCreate having run
        // first.
        if (appProxy == null) {
            appProxy = new EBookAppProxy();
        }
        appProxy.init(false,this);

        // router init
        routerProxy = RouterProxy.getInstance();
        routerProxy.init(new BookStoreRouterProvider());
        routerProxy.init(new ReaderRouterProvider());

        // The two SDK init calls sit inside onInit, so they run whenever SDKEngine invokes this
        // initializer, not during onCreate.
        SDKEngine.lazy(new WXSDKEngine.Initialer() {
            @Override
            public void onInit(Application application) {
                EBookUtils.initCreatorSDK();
                EBookUtils.initCommentSDK();
            }
        });

        ButterKnife.setDebug(true);
        EBookReader.initEvents();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        appProxy.onTerminate();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        appProxy.onTrimMemory(level);

    }
}
