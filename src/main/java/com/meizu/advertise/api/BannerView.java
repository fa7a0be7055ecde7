/*
 * Banner ad container that hands its work to a plugin view. It builds an instance of the plugin's
 * BannerView class through AdManager's class loader, with a plugin context and this FrameLayout as
 * parent, and forwards each call to the plugin method of the same name by reflection. Callers
 * configure it with setId, setExtras and setAdListener, then call load. pause, resume and the
 * window attach hooks pass lifecycle events through. If the plugin could not be built, every call
 * does nothing except load, which reports onNoAd(-1) to the listener.
 */
package com.meizu.advertise.api;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.meizu.reflect.Reflect;

import java.util.Map;

/**
 * 横幅广告
 */
public class BannerView extends FrameLayout {

    /**
     * The plugin-side banner view. It is null when construction failed, and every method checks it
     * first.
     */
    private Object plugin;
    /**
     * Kept locally only so load can report onNoAd when there is no plugin.
     */
    private AdListener listener;

    public BannerView(Context context) {
        super(context);
        initPlugin(context);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPlugin(context);
    }

    /**
     * Each of the three constructors calls initPlugin only after super has run, so the plugin
     * receives a fully constructed FrameLayout as its ViewGroup.
     */
    public BannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPlugin(context);
    }

    private void initPlugin(Context context) {
        try {
            Reflect pluginClass = Reflect.from(AdManager.getClassLoader(),
                    "com.meizu.advertise.plugin.views.BannerView");
            plugin = pluginClass.constructor(Context.class, ViewGroup.class)
                    .newInstance(AdManager.newPluginContext(context), this);
        } catch (Exception e) {
            // Leaves plugin null on failure, turning later calls into no-ops apart from the load
            // fallback.
            AdManager.handleException(e);
        }
    }

    /**
     * 设置广告位ID
     * @param id 广告位ID
     * @return BannerView
     */
    public BannerView setId(String id) {
        // This takes a String, so it overloads rather than overrides View.setId(int). The id is
        // forwarded to the plugin, and it is dropped when there is no plugin.
        if (plugin == null) {
            return this;
        }

        try {
            Reflect.from(AdManager.getClassLoader(), "com.meizu.advertise.plugin.views.BannerView")
                    .method("setId", String.class)
                    .invoke(plugin, id);
        } catch (Exception e) {
            AdManager.handleException(e);
        }
        return this;
    }

    /**
     * 拉取广告时，一些附加参数
     * @param extras 附加参数
     * @return BannerView
     */
    public BannerView setExtras(Map<String, String> extras) {
        if (plugin == null) {
            return this;
        }

        try {
            // The extras map is handed to the plugin as is, matched by the Map parameter type.
            Reflect.from(AdManager.getClassLoader(), "com.meizu.advertise.plugin.views.BannerView")
                    .method("setExtras", Map.class)
                    .invoke(plugin, extras);
        } catch (Exception e) {
            AdManager.handleException(e);
        }
        return this;
    }

    /**
     * 设置广告回调
     * @param listener 广告回调
     * @return BannerView
     */
    public BannerView setAdListener(AdListener listener) {
        // Stored before the plugin check so load's no-plugin path can still notify this listener.
        this.listener = listener;
        if (plugin == null) {
            return this;
        }

        try {
            // The caller's listener is wrapped in AdListener.Proxy, and the plugin method is
            // matched by the proxy's delegate class.
            Reflect.from(AdManager.getClassLoader(), "com.meizu.advertise.plugin.views.BannerView")
                    .method("setAdListener", AdListener.Proxy.getDelegateClass())
                    .invoke(plugin, AdListener.Proxy.newProxyInstance(listener));
        } catch (Exception e) {
            AdManager.handleException(e);
        }
        return this;
    }

    /**
     * 拉取并显示广告
     */
    public void load() {
        if (plugin == null) {
            // Reported synchronously on the calling thread with the code -1L.
            if (listener != null) {
                listener.onNoAd(-1L);
            }
            return;
        }

        try {
            Reflect.from(AdManager.getClassLoader(), "com.meizu.advertise.plugin.views.BannerView")
                    .method("load")
                    .invoke(plugin);
        } catch (Exception e) {
            // A failed forwarded load is only passed to handleException, and the listener gets no
            // callback here.
            AdManager.handleException(e);
        }
    }

    /**
     * 暂停广告
     */
    public void pause() {
        if (plugin == null) {
            return;
        }
        try {
            Reflect.from(AdManager.getClassLoader(), "com.meizu.advertise.plugin.views.BannerView")
                    .method("pause")
                    .invoke(plugin);
        } catch (Exception e) {
            AdManager.handleException(e);
        }
    }

    /**
     * 恢复广告
     */
    public void resume() {
        if (plugin == null) {
            return;
        }
        try {
            Reflect.from(AdManager.getClassLoader(), "com.meizu.advertise.plugin.views.BannerView")
                    .method("resume")
                    .invoke(plugin);
        } catch (Exception e) {
            AdManager.handleException(e);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        // The superclass attach runs before the plugin is notified, and detach below follows the
        // same order.
        super.onAttachedToWindow();
        if (plugin == null) {
            return;
        }
        try {
            Reflect.from(AdManager.getClassLoader(), "com.meizu.advertise.plugin.views.BannerView")
                    .method("onAttachedToWindow")
                    .invoke(plugin);
        } catch (Exception e) {
            AdManager.handleException(e);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (plugin == null) {
            return;
        }
        try {
            Reflect.from(AdManager.getClassLoader(), "com.meizu.advertise.plugin.views.BannerView")
                    .method("onDetachedFromWindow")
                    .invoke(plugin);
        } catch (Exception e) {
            AdManager.handleException(e);
        }
    }
}
