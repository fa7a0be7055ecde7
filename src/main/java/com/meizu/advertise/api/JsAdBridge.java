/*
 * Forwards calls that come from a web page's script side to the plugin's JsAdBridge object. That
 * object is created by reflection with a plugin context and a proxy of the given IWebView, so the
 * plugin can load URLs back into that view. Each method passes its strings unchanged to the plugin
 * method of the same name. Every method does nothing when the plugin object could not be created.
 */
package com.meizu.advertise.api;

import android.app.Activity;
import android.content.Context;

import com.meizu.reflect.Reflect;

public class JsAdBridge {

    public static final String OBJECT_NAME = "mzAd";

    private static final String DELEGATE_CLASS_NAME = "com.meizu.advertise.plugin.js.JsAdBridge";

    private Object mDelegate;

    public JsAdBridge(Activity activity, IWebView webView) {
        try {
            ClassLoader classLoader = AdManager.getClassLoader();
            Context pluginContext = AdManager.newPluginContext(activity);
            // If webView is null, the proxy factory returns null and the plugin constructor
            // receives null for the view.
            mDelegate = Reflect.from(classLoader, DELEGATE_CLASS_NAME)
                    .constructor(Context.class, IWebView.Proxy.getDelegateClass(classLoader))
                    .newInstance(pluginContext, IWebView.Proxy.newProxyInstance(webView, classLoader));
        } catch (Exception e) {
            AdManager.handleException(e);
        }
    }

    /**
     * The lookup uses the exact (String, String, String) signature; a failing lookup or call goes
     * to AdManager.handleException.
     */
    public void call(String webClass, String apiName, String params) {
        if (mDelegate == null) return;
        try {
            Reflect.from(AdManager.getClassLoader(), DELEGATE_CLASS_NAME)
                    .method("call", String.class, String.class, String.class)
                    .invoke(mDelegate, webClass, apiName, params);
        } catch (Exception e) {
            AdManager.handleException(e);
        }
    }

    /**
     * Passes the parameter and name through to the plugin's mzAdCallback in that order.
     */
    public void mzAdCallback(String param, String name) {
        if (mDelegate == null) return;
        try {
            Reflect.from(AdManager.getClassLoader(), DELEGATE_CLASS_NAME)
                    .method("mzAdCallback", String.class, String.class)
                    .invoke(mDelegate, param, name);
        } catch (Exception e) {
            AdManager.handleException(e);
        }
    }

    public void mzAdCall(String detail, String policy) {
        if (mDelegate == null) return;
        try {
            Reflect.from(AdManager.getClassLoader(), DELEGATE_CLASS_NAME)
                    .method("mzAdCall", String.class, String.class)
                    .invoke(mDelegate, detail, policy);
        } catch (Exception e) {
            AdManager.handleException(e);
        }
    }

    /**
     * mDelegate is not cleared here, so later calls still reach the plugin object.
     */
    public void release() {
        if (mDelegate == null) return;
        try {
            Reflect.from(AdManager.getClassLoader(), DELEGATE_CLASS_NAME)
                    .method("release")
                    .invoke(mDelegate);
        } catch (Exception e) {
            AdManager.handleException(e);
        }
    }

}
