/*
 * Bridges a host-side notice callback into the ad plugin, which expects an object of its own
 * OfflineNoticeFactory interface loaded by AdManager's class loader. newProxyInstance builds a
 * dynamic proxy implementing that plugin interface, and the Proxy handler forwards the plugin's
 * showNotice and cancelNotice calls to the wrapped host factory.
 */
package com.meizu.advertise.api;

import com.meizu.reflect.Reflect;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 * 离线下载使用自定义的弹窗显示
 *
 */
public interface OfflineNoticeFactory {
    void showNotice(String message);
    void cancelNotice();

    public static class Proxy implements InvocationHandler {

        public static Class<?> getDelegateClass() throws Exception {
            return Reflect.from(AdManager.getClassLoader(), "com.meizu.advertise.plugin.download.OfflineNoticeFactory").clazz();
        }

        /**
         * Throws if the plugin interface can't be resolved; a null factory still yields a proxy,
         * whose calls then do nothing.
         */
        public static Object newProxyInstance(OfflineNoticeFactory factory) throws Exception {
            return java.lang.reflect.Proxy
                .newProxyInstance(AdManager.getClassLoader(), new Class[] { getDelegateClass() }, new Proxy(factory));
        }

        private OfflineNoticeFactory factory;

        private Proxy(OfflineNoticeFactory factory) {
            this.factory = factory;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            // With no factory, every call is swallowed and returns null; Object methods run on
            // this handler.
            if (factory == null) {
                if (method.getDeclaringClass() == Object.class) {
                    return "equals".equals(method.getName()) ? proxy == args[0] : method.invoke(this, args);
                }
                return null;
            }

            // Plugin-interface methods are matched by name because their Method objects belong to
            // the plugin's class, not to the host interface, so they can't be invoked on factory
            // directly.
            String name = method.getName();
            if ("showNotice".equals(name)) {
                String message = (String) args[0];
                factory.showNotice(message);
                return null;
            }

            if ("cancelNotice".equals(name)) {
                factory.cancelNotice();
                return null;
            }

            return method.invoke(factory, args);
        }
    }
}
