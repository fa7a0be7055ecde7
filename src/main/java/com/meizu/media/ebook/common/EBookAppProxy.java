/*
 * Proxy subclass that init publishes to Abase; checkInit always reports true and waitInit does
 * nothing.
 */
package com.meizu.media.ebook.common;

import android.support.annotation.Keep;

/**
 * EBooK Application Proxy.
 */
@Keep
public class EBookAppProxy extends BaseAppProxy {
    public static boolean checkInit() {
        return true;
    }

    public static void waitInit() {
    }
}
