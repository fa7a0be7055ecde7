/*
 * Wraps an ad view whose real implementation lives in a plugin. On construction it loads the
 * plugin's AdView class through AdManager's class loader and builds an instance from a plugin
 * context and this FrameLayout. Every public call then looks that class up again by name and
 * reflectively invokes the plugin method of the same name on the stored instance. When the plugin
 * could not be created, each call has a fallback: loads report a "time out" error to the listener,
 * padding is applied to this view, and getters return 0 or config proxies over null. Reflection
 * failures go to AdManager.handleException instead of being thrown.
 */
package com.meizu.advertise.api;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.meizu.advertise.config.IconConfig;
import com.meizu.advertise.config.ImageConfig;
import com.meizu.advertise.config.LabelConfig;
import com.meizu.advertise.config.TitleConfig;
import com.meizu.reflect.Reflect;

import java.util.Map;

/**
 * 广告视图，实际实现由插件提供。
 */
public class AdView extends FrameLayout {

    /**
     * The plugin-side view instance. It stays null if construction failed, and every method checks
     * it before forwarding.
     */
    private Object plugin;
    /**
     * Kept on this side so notifyTimeout can still reach the caller's listener when there is no
     * plugin or a forwarded call throws.
     */
    private AdListener listener;

    /**
     * 工厂方法.
     *
     * @param context Context
     * @return AdView instance
     */
    public static AdView create(Context context) {
        // Fails fast with a clear message instead of passing null on to the FrameLayout
        // constructor.
        if (context == null) {
            throw new IllegalArgumentException("context is null");
        }
        return new AdView(context);
    }

    public AdView(Context context) {
        super(context);
        initPlugin(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPlugin(context);
    }

    private void initPlugin(Context context) {
        try {
            // The plugin class is resolved through AdManager's class loader, and the plugin
            // receives the context returned by AdManager.newPluginContext rather than the caller's
            // own context.
            ClassLoader classLoader = AdManager.getClassLoader();
            Context delegateContext = AdManager.newPluginContext(context);

            Reflect pluginClass =
                    Reflect.from(classLoader, "com.meizu.advertise.plugin.views.AdView");
            // The plugin constructor is matched by the exact signature (Context, ViewGroup).
            // Passing this as the ViewGroup gives the plugin its host container.
            plugin = pluginClass.constructor(Context.class, ViewGroup.class)
                    .newInstance(delegateContext, this);
        } catch (Exception e) {
            // Any failure here leaves plugin null, which switches every later call to its fallback
            // path.
            AdManager.handleException(e);
        }
    }

    /**
     * 构造方法，并加载广告。
     *
     * @param context Context
     * @param adId    广告位id
     */
    @Deprecated
    public AdView(Context context, String adId) {
        this(context);
        load(adId);
    }

    /**
     * 构造方法，并加载广告。
     *
     * @param context Context
     * @param adId    广告位id
     * @param timeout 超时时间
     */
    @Deprecated
    public AdView(Context context, String adId, long timeout) {
        this(context);
        // The timeout is set before load so the request started by load uses it.
        setDataRequestTimeout(timeout);
        load(adId);
    }

    /**
     * 构造方法，并加载广告。
     *
     * @param context  Context
     * @param adId     广告位id
     * @param listener 广告回调事件
     */
    @Deprecated
    public AdView(Context context, String adId, AdListener listener) {
        this(context);
        // The listener is attached before load so the plugin's callbacks, or the fallback "time
        // out" error, reach it.
        setAdListener(listener);
        load(adId);
    }

    /**
     * 构造方法，并加载广告。
     *
     * @param context  Context
     * @param adId     广告位id
     * @param timeout  超时时间
     * @param listener 广告回调事件
     */
    @Deprecated
    public AdView(Context context, String adId, long timeout, AdListener listener) {
        this(context);
        setDataRequestTimeout(timeout);
        setAdListener(listener);
        load(adId);
    }

    /**
     * 构造方法，并绑定广告数据。
     *
     * @param context Context
     * @param data    广告渲染数据
     */
    @Deprecated
    public AdView(Context context, AdData data) {
        this(context);
        bindData(data);
    }

    /**
     * 构造方法，并绑定广告数据。
     *
     * @param context  Context
     * @param data     广告渲染数据
     * @param listener 广告回调事件
     */
    @Deprecated
    public AdView(Context context, AdData data, AdListener listener) {
        this(context);
        // The listener is attached first so that a failing bindData can report its "time out"
        // error to it.
        setAdListener(listener);
        bindData(data);
    }

    /**
     * 设置拉取广告超时时间
     *
     * @param timeout 超时时间
     */
    public AdView setDataRequestTimeout(long timeout) {
        // Without a plugin the timeout is dropped. It is not stored for a later plugin.
        if (plugin == null) {
            return this;
        }
        try {
            Reflect.from(AdManager.getClassLoader(), "com.meizu.advertise.plugin.views.AdView")
                    .method("setDataTimeout", long.class)
                    .invoke(plugin, timeout);
        } catch (Exception e) {
            AdManager.handleException(e);
        }
        return this;
    }

    /**
     * 设置广告回调事件
     *
     * @param listener 广告回调
     */
    public AdView setAdListener(AdListener listener) {
        // Stored before the plugin check so the fallback error path can report to this listener
        // even when no plugin exists.
        this.listener = listener;
        if (plugin == null) {
            return this;
        }
        try {
            // The plugin expects its own listener type. The caller's AdListener is therefore
            // wrapped by AdListener.Proxy, and the plugin method is looked up with that delegate
            // class as the parameter type.
            Class<?> delegate = AdListener.Proxy.getDelegateClass();
            Object delegateListener = AdListener.Proxy.newProxyInstance(listener);
            Reflect.from(AdManager.getClassLoader(), "com.meizu.advertise.plugin.views.AdView")
                    .method("setAdListener", delegate)
                    .invoke(plugin, delegateListener);
        } catch (Exception e) {
            AdManager.handleException(e);
        }
        return this;
    }

    /**
     * 加载广告
     *
     * @param adId 广告位id
     * @return AdView instance
     */
    public AdView load(String adId) {
        // Same as load with extras, passing null for the extras map.
        return load(adId, null);
    }

    /**
     * 加载广告
     *
     * @param adId   广告位id
     * @param extras extras参数
     * @return AdView instance
     */
    public AdView load(String adId, Map<String, String> extras) {
        if (plugin == null) {
            // With no plugin no request can be made, so the caller learns of it only through
            // onError("time out").
            notifyTimeout();
            return this;
        }
        try {
            Reflect.from(AdManager.getClassLoader(), "com.meizu.advertise.plugin.views.AdView")
                    .method("load", String.class, Map.class)
                    .invoke(plugin, adId, extras);
        } catch (Exception e) {
            AdManager.handleException(e);
            // A failed reflective call is reported exactly like a missing plugin.
            notifyTimeout();
        }
        return this;
    }

    /**
     * 直接把广告数据绑定到View
     *
     * @param data {@link AdData}
     * @return AdView instance
     */
    public AdView bindData(AdData data) {
        if (plugin == null) {
            notifyTimeout();
            return this;
        }
        try {
            ClassLoader classLoader = AdManager.getClassLoader();
            // The caller's AdData is swapped for its plugin-side object through AdData.Proxy, and
            // the plugin's bindData is matched by that class from the plugin class loader.
            Class<?> delegate = AdData.Proxy.getDelegateClass(classLoader);
            Object delegateAd = AdData.Proxy.getDelegate(data);
            Reflect.from(classLoader, "com.meizu.advertise.plugin.views.AdView")
                    .method("bindData", delegate)
                    .invoke(plugin, delegateAd);
        } catch (Exception e) {
            AdManager.handleException(e);
            notifyTimeout();
        }
        return this;
    }

    /**
     * 在主线程上向回调报告 "time out" 错误
     */
    private void notifyTimeout() {
        // Dispatched through AdManager.runOnMainThread. The listener field is read inside run, so
        // whichever listener is set when the task runs gets the error, and none does if it is null
        // by then.
        AdManager.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (AdView.this.listener != null) {
                    AdView.this.listener.onError("time out");
                }
            }
        });
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        // While plugin is null, either before initPlugin has run (for example during the
        // FrameLayout constructor) or after creation failed, padding is applied to this view
        // itself.
        if (plugin == null) {
            super.setPadding(left, top, right, bottom);
            return;
        }
        try {
            Reflect.from(AdManager.getClassLoader(), "com.meizu.advertise.plugin.views.AdView")
                    .method("setPadding", int.class, int.class, int.class, int.class)
                    .invoke(plugin, left, top, right, bottom);
        } catch (Exception e) {
            AdManager.handleException(e);
            // If forwarding fails, the padding still takes effect on this view.
            super.setPadding(left, top, right, bottom);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        // The FrameLayout attach logic runs first, and the plugin is told afterwards.
        super.onAttachedToWindow();
        if (plugin == null) {
            return;
        }
        try {
            Reflect.from(AdManager.getClassLoader(), "com.meizu.advertise.plugin.views.AdView")
                    .method("onAttachedToWindow")
                    .invoke(plugin);
        } catch (Exception e) {
            AdManager.handleException(e);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // As with attach, the superclass detach runs before the plugin is notified.
        super.onDetachedFromWindow();
        if (plugin == null) {
            return;
        }
        try {
            Reflect.from(AdManager.getClassLoader(), "com.meizu.advertise.plugin.views.AdView")
                    .method("onDetachedFromWindow")
                    .invoke(plugin);
        } catch (Exception e) {
            AdManager.handleException(e);
        }
    }

    /**
     * 释放广告
     */
    public void release() {
        // Without a plugin there is nothing to release.
        if (plugin == null) {
            return;
        }
        try {
            Reflect.from(AdManager.getClassLoader(), "com.meizu.advertise.plugin.views.AdView")
                    .method("release")
                    .invoke(plugin);
        } catch (Exception e) {
            AdManager.handleException(e);
        }
    }

    /**
     * 更新广告的显示模式
     */
    public void updateMode() {
        if (plugin == null) {
            return;
        }
        try {
            Reflect.from(AdManager.getClassLoader(), "com.meizu.advertise.plugin.views.AdView")
                    .method("updateMode")
                    .invoke(plugin);
        } catch (Exception e) {
            AdManager.handleException(e);
        }
    }

    /**
     * 返回广告的样式类别
     *
     * @return 样式类别，失败时为0
     */
    public int getStyleType() {
        if (plugin == null) {
            return 0;
        }
        try {
            // The cast unboxes the Object returned by invoke. A null result would throw here and
            // land in the catch, so the method returns 0.
            return (int) Reflect.from(AdManager.getClassLoader(), "com.meizu.advertise.plugin.views.AdView")
                    .method("getStyleType")
                    .invoke(plugin);
        } catch (Exception e) {
            AdManager.handleException(e);
            return 0;
        }
    }

    /**
     * 返回广告的交互类型
     *
     * @return 交互类型，失败时为0
     */
    public int getInteractionType() {
        if (plugin == null) {
            return 0;
        }
        try {
            // Same unboxing path as getStyleType, with 0 as the result on a missing plugin or on
            // any failure.
            return (int) Reflect.from(AdManager.getClassLoader(), "com.meizu.advertise.plugin.views.AdView")
                    .method("getInteractionType")
                    .invoke(plugin);
        } catch (Exception e) {
            AdManager.handleException(e);
            return 0;
        }
    }

    /**
     * Ad的title配置
     * @return 配置类
     */
    @Deprecated
    public TitleConfig getTitleConfig() {
        if (plugin == null) {
            // Even without a plugin, a proxy wrapping null is returned, so callers get an object
            // rather than null.
            return new TitleConfig.Proxy(null);
        }
        Object delegate = null;
        try {
            delegate = Reflect.from(AdManager.getClassLoader(), "com.meizu.advertise.plugin.views.AdView")
                    .method("getTitleConfig")
                    .invoke(plugin);
        } catch (Exception e) {
            AdManager.handleException(e);
        }
        // After a failed lookup delegate is still null, giving the same null-backed proxy as the
        // no-plugin case.
        return new TitleConfig.Proxy(delegate);
    }

    /**
     * Ad的Icon配置
     * @return 配置类
     */
    @Deprecated
    public IconConfig getIconConfig() {
        if (plugin == null) {
            return new IconConfig.Proxy(null);
        }
        Object delegate = null;
        try {
            delegate = Reflect.from(AdManager.getClassLoader(), "com.meizu.advertise.plugin.views.AdView")
                    .method("getIconConfig")
                    .invoke(plugin);
        } catch (Exception e) {
            AdManager.handleException(e);
        }
        // Same pattern as getTitleConfig: the proxy wraps whatever the plugin returned, or null.
        return new IconConfig.Proxy(delegate);
    }

    /**
     * Ad的Image配置
     * @return 配置类
     */
    @Deprecated
    public ImageConfig getImageConfig() {
        if (plugin == null) {
            return new ImageConfig.Proxy(null);
        }
        Object delegate = null;
        try {
            delegate = Reflect.from(AdManager.getClassLoader(), "com.meizu.advertise.plugin.views.AdView")
                    .method("getImageConfig")
                    .invoke(plugin);
        } catch (Exception e) {
            AdManager.handleException(e);
        }
        return new ImageConfig.Proxy(delegate);
    }

    /**
     * Ad的Label配置
     * @return 配置类
     */
    @Deprecated
    public LabelConfig getLabelConfig() {
        if (plugin == null) {
            return new LabelConfig.Proxy(null);
        }
        Object delegate = null;
        try {
            delegate = Reflect.from(AdManager.getClassLoader(), "com.meizu.advertise.plugin.views.AdView")
                    .method("getLabelConfig")
                    .invoke(plugin);
        } catch (Exception e) {
            AdManager.handleException(e);
        }
        return new LabelConfig.Proxy(delegate);
    }
}
