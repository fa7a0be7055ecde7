package com.meizu.media.ebook.common;

import android.content.Context;
import android.content.res.Resources;

import com.meizu.media.ebook.common.base.utils.AppComponent;

import java.io.File;

/**
 * The application context and app proxy, set once by BaseAppProxy.init, for code that has no
 * context of its own: strings, resources, the Dagger AppComponent and the cover and content
 * directories.
 */
public class Abase {
    private static Context sContext;
    private static EBookAppProxy sEBookAppProxy;

    public static void setContext(Context context) {
        sContext = context;
    }

    public static Context getContext() {
        return sContext;
    }

    public static void setEBookProxy(EBookAppProxy proxy) {
        sEBookAppProxy = proxy;
    }

    public static EBookAppProxy geteBookAppProxy() {
        return sEBookAppProxy;
    }

    public static AppComponent getAppComponent() {
        return sEBookAppProxy.getAppComponent();
    }

    public static Resources getResources() {
        return sContext.getResources();
    }

    public static String getString(int resId) {
        return sContext.getString(resId);
    }

    public static String getString(int resId, Object... formatArgs) {
        return sContext.getString(resId, formatArgs);
    }

    /** Directory of the shelf's cover images; callers create it when missing. */
    public static String getCoverPath() {
        return new File(sContext.getFilesDir(), "covers").getAbsolutePath();
    }

    /** Directory of book text files (PDF reflow text, imported text); callers create it when missing. */
    public static String getContentPath() {
        return new File(sContext.getFilesDir(), "contents").getAbsolutePath();
    }
}
