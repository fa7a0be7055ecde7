/*
 * Hosts a splash-ad view implemented inside the ad plugin: each constructor creates the plugin's
 * SplashAd object through reflection, handing it a plugin context and this layout as its parent,
 * and keeps it in pluginView. Each setter, load, skip and the attach/detach callbacks look the
 * plugin class up again and invoke the same-named method on pluginView. If creation fails, the
 * exception goes to AdManager.handleException and pluginView stays null; after that the setters
 * and skip do nothing, and load reports onNoAd to the stored listener instead. The non-deprecated
 * path is the one-argument constructor followed by the setters and load.
 */
package com.meizu.advertise.api;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.meizu.reflect.Reflect;

import java.util.Map;

/**
 * 开屏广告布局
 *
 */
public class SplashAd extends FrameLayout {
    /**
     * 开屏广告对象
     * 使用此构造函数可获得默认的广告布局形式
     */
    public SplashAd(Context context) {
        super(context);
        initPlugin(context);
    }

    public SplashAd(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPlugin(context);
    }

    public SplashAd(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPlugin(context);
    }

    /**
     * Used by the three view constructors, including inflation from XML; no listener or slot ID is
     * passed here, so those come only from the setters.
     */
    private void initPlugin(Context context) {
        try {
            pluginView = Reflect.from(AdManager.getClassLoader(), "com.meizu.advertise.plugin.views.SplashAd")
                .constructor(Context.class, ViewGroup.class).newInstance(AdManager.newPluginContext(context), this);
        } catch (Exception e) {
            AdManager.handleException(e);
        }
    }

    /**
     * 开屏广告对象
     * 使用预加载的广告数据构造插件
     *
     * @param context 活动引用
     * @param data    预加载的广告数据
     * @deprecated 使用{@link SplashAd#SplashAd(Context)}，并使用{@link #setAdListener(AdListener)}监听广告事件。
     */
    @Deprecated
    public SplashAd(Context context, AdData data) {
        this(context, data, null);
    }

    @Deprecated
    public SplashAd(Context context, AdData data, AdListener adListener) {
        super(context);
        this.adListener = adListener;
        try {
            ClassLoader loader = AdManager.getClassLoader();
            // Unwraps the host AdData to the plugin-side object that the plugin constructor
            // expects.
            Object adData = AdData.Proxy.getDelegate(data);
            // Selects the plugin constructor overload that takes the preloaded data and a
            // plugin-side listener proxy.
            pluginView = Reflect.from(loader, "com.meizu.advertise.plugin.views.SplashAd")
                .constructor(Context.class, ViewGroup.class, AdData.Proxy.getDelegateClass(loader),
                    AdListener.Proxy.getDelegateClass())
                .newInstance(AdManager.newPluginContext(context), this, adData,
                    AdListener.Proxy.newProxyInstance(adListener));
        } catch (Exception e) {
            AdManager.handleException(e);
        }
    }

    /**
     * 开屏广告对象
     * 直接指定插槽ID的构造方式
     *
     * @param context 上下文
     * @param id      广告插槽ID
     * @deprecated 使用{@link SplashAd#SplashAd(Context)}和{@link #setId(String)}代替。
     */
    @Deprecated
    public SplashAd(Context context, String id) {
        // Defaults the timeout to 1000 ms, the same default that the (Context, String, AdListener)
        // overload uses.
        this(context, id, 1000);
    }

    /**
     * 参见{@link #SplashAd(Context, String)}
     * 增加超时等待时间配置
     *
     * @param context 上下文
     * @param id      广告插槽ID
     * @param timeout 广告超时时间，以毫秒为单位
     * @deprecated 使用{@link SplashAd#SplashAd(Context)}代替。
     * <p/>
     * 使用{@link #setId(String)}代替开屏展现ID。
     * <p/>
     * 使用{@link #setTimeout(long)}代替广告展现超时。
     */
    @Deprecated
    public SplashAd(Context context, String id, long timeout) {
        this(context, id, timeout, null);
    }

    @Deprecated
    public SplashAd(Context context, String id, AdListener listener) {
        this(context, id, 1000, listener);
    }

    @Deprecated
    public SplashAd(Context context, String id, long timeout, AdListener listener) {
        super(context);
        this.adListener = listener;
        try {
            // Same plugin class, but the overload that also takes the slot ID, the timeout in
            // milliseconds and the listener proxy.
            pluginView = Reflect.from(AdManager.getClassLoader(), "com.meizu.advertise.plugin.views.SplashAd")
                .constructor(Context.class, ViewGroup.class, String.class, long.class,
                    AdListener.Proxy.getDelegateClass())
                .newInstance(AdManager.newPluginContext(context), this, id, timeout,
                    AdListener.Proxy.newProxyInstance(listener));
        } catch (Exception e) {
            AdManager.handleException(e);
        }
    }

    /**
     * Kept on the host side only so that load can report a failure when there is no plugin view to
     * deliver events.
     */
    private AdListener adListener;
    /**
     * The plugin's SplashAd instance, typed Object because its class exists only in the plugin
     * class loader; null when construction failed.
     */
    private Object pluginView;

    /**
     * 设置广告展现的插槽ID
     *
     * @return this
     */
    public SplashAd setId(String id) {
        if (pluginView == null) {
            return this;
        }
        try {
            // The class is resolved again on each call rather than cached.
            Reflect.from(AdManager.getClassLoader(), "com.meizu.advertise.plugin.views.SplashAd")
                .method("setId", String.class)
                .invoke(pluginView, id);
        } catch (Exception e) {
            AdManager.handleException(e);
        }
        return this;
    }

    /**
     * 配置广告相关的附加参数
     *
     * @return this
     */
    public SplashAd setExtras(Map<String, String> extras) {
        if (pluginView == null) {
            return this;
        }
        try {
            Reflect.from(AdManager.getClassLoader(), "com.meizu.advertise.plugin.views.SplashAd")
                .method("setExtras", Map.class)
                .invoke(pluginView, extras);
        } catch (Exception e) {
            AdManager.handleException(e);
        }
        return this;
    }

    /**
     * 设置开屏广告加载的超时时间
     *
     * @param timeout 超时时间
     * @return this
     */
    @SuppressWarnings("UnusedReturnValue")
    public SplashAd setTimeout(long timeout) {
        if (pluginView == null) {
            return this;
        }
        try {
            Reflect.from(AdManager.getClassLoader(), "com.meizu.advertise.plugin.views.SplashAd")
                .method("setTimeout", long.class)
                .invoke(pluginView, timeout);
        } catch (Exception e) {
            AdManager.handleException(e);
        }
        return this;
    }

    /**
     * 广告事件监听
     *
     * @return this
     */
    @SuppressWarnings("UnusedReturnValue")
    public SplashAd setAdListener(AdListener listener) {
        // Stored before the null check so that load's fallback can still notify this listener when
        // the plugin is absent.
        this.adListener = listener;
        if (pluginView == null) {
            return this;
        }
        try {
            // The host listener is wrapped in a proxy of the plugin's listener interface, since
            // the plugin cannot call the host type directly.
            Reflect.from(AdManager.getClassLoader(), "com.meizu.advertise.plugin.views.SplashAd")
                .method("setAdListener", AdListener.Proxy.getDelegateClass())
                .invoke(pluginView, AdListener.Proxy.newProxyInstance(listener));
        } catch (Exception e) {
            AdManager.handleException(e);
        }
        return this;
    }

    /**
     * 开始获取广告
     */
    public void load() {
        // Without a plugin view no request is made; the listener gets onNoAd with -1 as the code,
        // so the caller isn't left waiting.
        if (pluginView == null) {
            if (adListener != null) {
                adListener.onNoAd(-1L);
            }
            return;
        }
        try {
            Reflect.from(AdManager.getClassLoader(), "com.meizu.advertise.plugin.views.SplashAd")
                .method("load")
                .invoke(pluginView);
        } catch (Exception e) {
            // Failures during the reflective call are handed to AdManager and not reported to the
            // listener.
            AdManager.handleException(e);
        }
    }

    @SuppressWarnings("unused")
    public void skip() {
        if (pluginView == null) {
            return;
        }
        try {
            Reflect.from(AdManager.getClassLoader(), "com.meizu.advertise.plugin.views.SplashAd")
                .method("skip")
                .invoke(pluginView);
        } catch (Exception e) {
            AdManager.handleException(e);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The framework callback always runs first; forwarding then lets the plugin view react to
        // the attach, and is skipped when there is no plugin view.
        if (pluginView == null) {
            return;
        }
        try {
            Reflect.from(AdManager.getClassLoader(), "com.meizu.advertise.plugin.views.SplashAd")
                .method("onAttachedToWindow")
                .invoke(pluginView);
        } catch (Exception e) {
            AdManager.handleException(e);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (pluginView == null) {
            return;
        }
        try {
            Reflect.from(AdManager.getClassLoader(), "com.meizu.advertise.plugin.views.SplashAd")
                .method("onDetachedFromWindow")
                .invoke(pluginView);
        } catch (Exception e) {
            AdManager.handleException(e);
        }
    }
}
