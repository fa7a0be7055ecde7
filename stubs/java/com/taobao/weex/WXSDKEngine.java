// Stand-in for the Weex SDK's WXSDKEngine: no JS engine; initialize records the config, and modules,
// components and DOM objects are registered by name.
package com.taobao.weex;

import android.app.Application;
import android.content.Context;

import com.taobao.weex.adapter.IWXHttpAdapter;
import com.taobao.weex.adapter.IWXJSExceptionAdapter;
import com.taobao.weex.common.WXException;
import com.taobao.weex.common.WXModule;

import java.util.HashMap;
import java.util.Map;

public class WXSDKEngine {
    public interface Initialer {
        void onInit(Application application);
    }

    static final Map<String, Class<? extends WXModule>> MODULES = new HashMap<>();
    static final Map<String, Class<?>> COMPONENTS = new HashMap<>();
    static final Map<String, Class<?>> DOM_OBJECTS = new HashMap<>();
    private static Initialer initialer;
    static InitConfig config;
    static IWXJSExceptionAdapter jsExceptionAdapter;
    static IWXHttpAdapter httpAdapter;

    /** The initialer runs once, when the first WXSDKInstance is made. */
    public static void lazy(Initialer init) {
        initialer = init;
    }

    static synchronized void runLazyInit(Context context) {
        if (initialer != null) {
            Initialer init = initialer;
            initialer = null;
            init.onInit((Application) context.getApplicationContext());
        }
    }

    public static void initialize(Application application, InitConfig initConfig) {
        config = initConfig;
        WXEnvironment.init(application);
    }

    public static void setJSExcetptionAdapter(IWXJSExceptionAdapter adapter) {
        jsExceptionAdapter = adapter;
    }

    public static void setWXHttpAdapter(IWXHttpAdapter adapter) {
        httpAdapter = adapter;
    }

    public static boolean registerComponent(String type, Class<?> clazz) throws WXException {
        return registerComponent(type, clazz, true);
    }

    public static synchronized boolean registerComponent(String type, Class<?> clazz, boolean appendTree) throws WXException {
        return put(COMPONENTS, type, clazz);
    }

    public static boolean registerModule(String name, Class<? extends WXModule> clazz) throws WXException {
        return registerModule(name, clazz, false);
    }

    public static synchronized boolean registerModule(String name, Class<? extends WXModule> clazz, boolean global) throws WXException {
        return put(MODULES, name, clazz);
    }

    public static synchronized boolean registerDomObject(String type, Class<?> clazz) throws WXException {
        return put(DOM_OBJECTS, type, clazz);
    }

    private static <T> boolean put(Map<String, T> map, String name, T clazz) {
        // Every registration succeeds here, even with a null name or class, and appendTree and
        // global are ignored; Weex checks its input and can return false or throw WXException.
        map.put(name, clazz);
        return true;
    }
}
