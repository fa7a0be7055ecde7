/*
 * Bridges two copies of the same loader contract that live in different class loaders: the app's
 * AdResponse is wrapped in a dynamic proxy of the plugin's AdResponse interface, and the plugin's
 * load is called reflectively with it. Every reflective step sits in one try, so any lookup or
 * call failure ends as a single onFailure.
 */
package com.meizu.advertise.proxy;

import com.meizu.advertise.api.AdData;
import com.meizu.advertise.api.AdDataLoader;
import com.meizu.advertise.api.AdManager;
import com.meizu.advertise.api.AdResponse;
import com.meizu.reflect.Reflect;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * The host's {@link AdDataLoader}: asks the plugin's loader, whose answers (plugin AdData
 * objects) come back wrapped in {@link AdData.Proxy}. A plugin failure is a failure response.
 */
public class AdDataLoaderProxy implements AdDataLoader {
    @Override
    public void load(String slotId, final AdResponse response) {
        try {
            ClassLoader cl = AdManager.getClassLoader();
            Object loader = AdManager.Proxy.getAdDataLoader();
            Class<?> responseClass = Reflect.from(cl, "com.meizu.advertise.plugin.data.AdResponse").clazz();
            // The proxy must be built in the plugin loader, since the plugin's load takes the
            // plugin's AdResponse type, which the app's interface cannot stand in for.
            Object pluginResponse = Proxy.newProxyInstance(cl, new Class<?>[]{responseClass}, new InvocationHandler() {
                @Override
                public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                    if (method.getDeclaringClass() == Object.class) {
                        // equals compares by identity; hashCode and toString run on the handler
                        // itself.
                        return "equals".equals(method.getName()) ? proxy == args[0] : method.invoke(this, args);
                    }
                    String name = method.getName();
                    if ("onSuccess".equals(name)) {
                        response.onSuccess(AdData.Proxy.newInstance(args[0]));
                    } else if ("onNoAd".equals(name)) {
                        // onNoAd arrives boxed, so this cast unboxes to the long the app's
                        // response takes.
                        response.onNoAd((Long) args[0]);
                    } else if ("onFailure".equals(name)) {
                        response.onFailure((String) args[0]);
                    }
                    return null;
                }
            });
            Reflect.from(cl, "com.meizu.advertise.plugin.data.AdDataLoader")
                    .method("load", String.class, responseClass)
                    .invoke(loader, slotId, pluginResponse);
        } catch (Exception e) {
            AdManager.handleException(e);
            response.onFailure(String.valueOf(e));
        }
    }
}
