/*
 * Hosts a floating ad whose view logic lives in the plugin: the constructors create the plugin's
 * SuspensionAd through reflection with a plugin context and this layout as parent, and the
 * setters, load and the attach/detach callbacks forward to it by method name. Reflection failures
 * in any of these go to AdManager.handleException instead of propagating. Unlike SplashAd, no
 * listener is kept on the host side, so a missing plugin view produces no onNoAd callback from
 * here.
 */
package com.meizu.advertise.api;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.meizu.reflect.Reflect;

import java.util.Map;

/**
 * 悬浮广告
 *
 */
public class SuspensionAd extends RelativeLayout {

    public SuspensionAd(Context context) {
        super(context);
        initPlugin(context);
    }

    public SuspensionAd(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPlugin(context);
    }

    public SuspensionAd(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPlugin(context);
    }

    /**
     * Shared by all three constructors, so inflation from XML also creates the plugin view; on
     * failure pluginView stays null.
     */
    private void initPlugin(Context context) {
        try {
            pluginView = Reflect.from(AdManager.getClassLoader(), "com.meizu.advertise.plugin.views.SuspensionAd")
                .constructor(Context.class, ViewGroup.class).newInstance(AdManager.newPluginContext(context), this);
        } catch (Exception e) {
            AdManager.handleException(e);
        }
    }

    /**
     * Typed Object because the class is only reachable through the plugin class loader.
     */
    private Object pluginView;

    /**
     * 配置广告插槽ID
     *
     * @param id 广告插槽ID
     * @return this
     */
    @SuppressWarnings("UnusedReturnValue")
    public SuspensionAd setId(String id) {
        // Only setExtras checks pluginView for null first; here, as in setAdListener, load and the
        // window callbacks, the reflective call is made regardless, and any exception goes to
        // AdManager.handleException.
        try {
            Reflect.from(AdManager.getClassLoader(), "com.meizu.advertise.plugin.views.SuspensionAd")
                .method("setId", String.class)
                .invoke(pluginView, id);
        } catch (Exception e) {
            AdManager.handleException(e);
        }
        return this;
    }

    /**
     * 配置广告附加参数，可选
     *
     * @param extras 参数容器
     * @return this
     */
    public SuspensionAd setExtras(Map<String, String> extras) {
        if (pluginView == null) {
            return this;
        }
        try {
            Reflect.from(AdManager.getClassLoader(), "com.meizu.advertise.plugin.views.SuspensionAd")
                .method("setExtras", Map.class)
                .invoke(pluginView, extras);
        } catch (Exception e) {
            AdManager.handleException(e);
        }
        return this;
    }

    /**
     * 广告事件监听器，可选
     *
     * @return this
     */
    public SuspensionAd setAdListener(AdListener listener) {
        try {
            // The listener is passed as a proxy of the plugin's listener interface, built by
            // AdListener.Proxy.
            Reflect.from(AdManager.getClassLoader(), "com.meizu.advertise.plugin.views.SuspensionAd")
                .method("setAdListener", AdListener.Proxy.getDelegateClass())
                .invoke(pluginView, AdListener.Proxy.newProxyInstance(listener));
        } catch (Exception e) {
            AdManager.handleException(e);
        }
        return this;
    }

    /**
     * 开始加载，调用此方法后开始向广告平台拉取广告
     */
    public void load() {
        // The slot ID and listener reach the plugin view only through the setters, because the
        // constructors pass neither.
        try {
            Reflect.from(AdManager.getClassLoader(), "com.meizu.advertise.plugin.views.SuspensionAd")
                .method("load")
                .invoke(pluginView);
        } catch (Exception e) {
            AdManager.handleException(e);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        try {
            //noinspection ConstantConditions
            Reflect.from(AdManager.getClassLoader(), "com.meizu.advertise.plugin.views.SuspensionAd")
                .method("onAttachedToWindow")
                .invoke(pluginView);
        } catch (Exception e) {
            AdManager.handleException(e);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // super runs first, and then the plugin view is told it was detached.
        super.onDetachedFromWindow();
        try {
            //noinspection ConstantConditions
            Reflect.from(AdManager.getClassLoader(), "com.meizu.advertise.plugin.views.SuspensionAd")
                .method("onDetachedFromWindow")
                .invoke(pluginView);
        } catch (Exception e) {
            AdManager.handleException(e);
        }
    }

}
