/*
 * Declares a minimal web view that the ad plugin can drive, plus a handler that presents an app's
 * implementation to the plugin as an instance of the plugin's own IWebView interface.
 * newProxyInstance builds the dynamic proxy, and invoke forwards loadUrl to the wrapped view.
 */
package com.meizu.advertise.api;

import com.meizu.reflect.Reflect;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public interface IWebView {
    void loadUrl(String url);

    class Proxy implements InvocationHandler {
        private IWebView view;
        private Object proxyInstance;

        private Proxy(IWebView view) {
            this.view = view;
        }

        public static Class<?> getDelegateClass(ClassLoader classLoader) throws Exception {
            return Reflect.from(classLoader, "com.meizu.advertise.plugin.js.IWebView").clazz();
        }

        public static Object newProxyInstance(IWebView view, ClassLoader classLoader) throws Exception {
            // A null view yields no proxy, so callers pass null on to the plugin.
            if (view == null) return null;
            Class<?>[] ifs = new Class<?>[]{getDelegateClass(classLoader)};
            Proxy proxy = new Proxy(view);
            proxy.proxyInstance = java.lang.reflect.Proxy.newProxyInstance(classLoader, ifs, proxy);
            return proxy.proxyInstance;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            if ("loadUrl".equals(method.getName())) {
                view.loadUrl((String) args[0]);
                return null;
            }
            // Any other method, such as equals, hashCode or toString, runs on this handler itself.
            return method.invoke(this, args);
        }

        @Override
        public boolean equals(Object o) {
            // Equal only to the proxy this handler backs, compared by identity; the later checks
            // cannot change that result.
            if (this.proxyInstance == o) return true;
            if (o == null) return false;
            if (this.proxyInstance == null) return false;
            if (this.proxyInstance.getClass() != o.getClass()) return false;
            if (o != this.proxyInstance) return false;
            return true;
        }

        @Override
        public int hashCode() {
            // Hashes by the wrapped view, so the proxy's hashCode follows the app's view.
            return view != null ? view.hashCode() : 0;
        }
    }
}
