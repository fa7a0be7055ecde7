/*
 * Forwards an interstitial ad's setup, loading, showing and release to a plugin Interstitial
 * created by reflection through AdManager's class loader. A constructor builds the plugin object,
 * and each later call looks up the plugin method of the same name and invokes it. When the plugin
 * object is missing, every call returns without effect, except load, which reports onNoAd(-1L) to
 * the stored listener. Listeners reach the plugin wrapped by AdListener.Proxy.
 */
package com.meizu.advertise.api;

import android.content.Context;
import android.view.ViewGroup;

import com.meizu.reflect.Reflect;

import java.util.Map;

public class Interstitial {

    private Object delegate;
    /**
     * Kept on this side so load can tell the listener about the failure even when no plugin object
     * exists.
     */
    private AdListener adListener;

    /**
     * @param context 上下文
     * @param id      广告id
     */
    @Deprecated
    public Interstitial(Context context, String id) {
        this(context, id, null);
    }

    /**
     * @param context 上下文
     * @param adData  广告信息
     */
    @Deprecated
    public Interstitial(Context context, AdData adData) {
        this(context, adData, null);
    }

    /**
     * @param context  上下文
     * @param id       广告id
     * @param listener 监听器
     */
    @Deprecated
    public Interstitial(Context context, String id, AdListener listener) {
        // -1L is the fetch timeout passed on to the plugin when the caller gives none.
        this(context, id, -1L, listener);
    }

    /**
     * @param context        上下文
     * @param id             广告id
     * @param fetchAdTimeout 请求广告超时时间
     * @param listener       监听器
     */
    @Deprecated
    public Interstitial(Context context, String id, long fetchAdTimeout, AdListener listener) {
        adListener = listener;
        try {
            // This constructor passes null for the ViewGroup argument.
            delegate = Reflect.from(AdManager.getClassLoader(), "com.meizu.advertise.plugin.views.Interstitial")
                    .constructor(Context.class, ViewGroup.class, String.class, long.class, AdListener.Proxy.getDelegateClass())
                    .newInstance(AdManager.newPluginContext(context), null, id, fetchAdTimeout, AdListener.Proxy.newProxyInstance(listener));
        } catch (Exception e) {
            AdManager.handleException(e);
        }
    }

    /**
     * @param context  上下文
     * @param adData   广告信息
     * @param listener 监听器
     */
    @Deprecated
    public Interstitial(Context context, AdData adData, AdListener listener) {
        adListener = listener;
        try {
            ClassLoader classLoader = AdManager.getClassLoader();
            // The plugin receives the object behind the AdData wrapper, not the wrapper itself.
            Object delegateAdData = AdData.Proxy.getDelegate(adData);
            delegate = Reflect.from(classLoader, "com.meizu.advertise.plugin.views.Interstitial")
                    .constructor(Context.class,
                            ViewGroup.class,
                            AdData.Proxy.getDelegateClass(classLoader),
                            AdListener.Proxy.getDelegateClass())
                    .newInstance(AdManager.newPluginContext(context),
                            null,
                            delegateAdData,
                            AdListener.Proxy.newProxyInstance(listener));
        } catch (Exception e) {
            AdManager.handleException(e);
        }
    }

    /**
     * @param context 上下文
     */
    public Interstitial(Context context) {
        // Creates the plugin object with no id or listener, which setId and setAdListener supply
        // afterwards; adListener stays null until setAdListener is called.
        try {
            delegate = Reflect.from(AdManager.getClassLoader(), "com.meizu.advertise.plugin.views.Interstitial")
                    .constructor(Context.class)
                    .newInstance(AdManager.newPluginContext(context));
        } catch (Exception e) {
            AdManager.handleException(e);
        }
    }

    /**
     * 设置广告位ID
     */
    public Interstitial setId(String id) {
        if (delegate == null) return this;
        try {
            Reflect.from(AdManager.getClassLoader(), "com.meizu.advertise.plugin.views.Interstitial")
                    .method("setId", String.class)
                    .invoke(delegate, id);
        } catch (Exception e) {
            AdManager.handleException(e);
        }
        return this;
    }

    public Interstitial setExtras(Map<String, String> extras) {
        if (delegate == null) return this;
        try {
            // The extras map is handed to the plugin as it is.
            Reflect.from(AdManager.getClassLoader(), "com.meizu.advertise.plugin.views.Interstitial")
                    .method("setExtras", Map.class)
                    .invoke(delegate, extras);
        } catch (Exception e) {
            AdManager.handleException(e);
        }
        return this;
    }

    /**
     * 设置自动重新加载
     */
    public Interstitial setAutoReload(boolean enable) {
        if (delegate == null) return this;
        try {
            Reflect.from(AdManager.getClassLoader(), "com.meizu.advertise.plugin.views.Interstitial")
                    .method("setAutoReload", boolean.class)
                    .invoke(delegate, enable);
        } catch (Exception e) {
            AdManager.handleException(e);
        }
        return this;
    }

    /**
     * 设置监听器
     */
    public Interstitial setAdListener(AdListener listener) {
        // Stored before the plugin check, so a later load with no plugin object can still report
        // onNoAd.
        adListener = listener;
        if (delegate == null) return this;
        try {
            // A new listener proxy is built on every call and handed to the plugin.
            Reflect.from(AdManager.getClassLoader(), "com.meizu.advertise.plugin.views.Interstitial")
                    .method("setAdListener", AdListener.Proxy.getDelegateClass())
                    .invoke(delegate, AdListener.Proxy.newProxyInstance(listener));
        } catch (Exception e) {
            AdManager.handleException(e);
        }
        return this;
    }

    /**
     * 请求广告
     */
    public void load() {
        // With no plugin object, this reports -1L through onNoAd instead of loading, if a listener
        // is known, and returns.
        if (delegate == null) {
            if (adListener != null) {
                adListener.onNoAd(-1L);
            }
            return;
        }
        try {
            Reflect.from(AdManager.getClassLoader(), "com.meizu.advertise.plugin.views.Interstitial")
                    .method("load")
                    .invoke(delegate);
        } catch (Exception e) {
            AdManager.handleException(e);
        }
    }

    /**
     * 展示广告
     */
    public void show() {
        if (delegate == null) return;
        try {
            Reflect.from(AdManager.getClassLoader(), "com.meizu.advertise.plugin.views.Interstitial")
                    .method("show")
                    .invoke(delegate);
        } catch (Exception e) {
            AdManager.handleException(e);
        }
    }

    public void dismiss() {
        if (delegate == null) return;
        try {
            Reflect.from(AdManager.getClassLoader(), "com.meizu.advertise.plugin.views.Interstitial")
                    .method("dismiss")
                    .invoke(delegate);
        } catch (Exception e) {
            AdManager.handleException(e);
        }
    }

    /**
     * 释放广告相关资源
     */
    public void release() {
        if (delegate == null) return;
        try {
            Reflect.from(AdManager.getClassLoader(), "com.meizu.advertise.plugin.views.Interstitial")
                    .method("release")
                    .invoke(delegate);
        } catch (Exception e) {
            AdManager.handleException(e);
        }
    }
}
