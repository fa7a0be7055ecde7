/*
 * Callback for ad data changes, plus a bridge that lets a host listener be registered with the
 * plugin. Proxy.newProxyInstance builds a java.lang.reflect.Proxy that implements the plugin's
 * listener interface through the plugin class loader, with a Proxy handler that forwards onChanged
 * to the host listener; a null listener yields null.
 */
package com.meizu.advertise.api;

import com.meizu.reflect.Reflect;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

@SuppressWarnings("unchecked")
public interface AdDataChangedListener {
    void onChanged();
    class Proxy implements InvocationHandler {
        private AdDataChangedListener listener;
        private Object proxy;
        private Proxy(AdDataChangedListener listener) {
            this.listener = listener;
        }

        public static Class getDelegateClass(ClassLoader classLoader) throws Exception {
            return Reflect.from(classLoader, "com.meizu.advertise.plugin.data.AdDataChangedListener").clazz();
        }

        public static Object newProxyInstance(ClassLoader classLoader, AdDataChangedListener listener) throws Exception {
            if(listener == null) {
                return null;
            }
            Class[] clazz = new Class[] { getDelegateClass(classLoader)};
            Proxy proxy = new Proxy(listener);
            proxy.proxy = java.lang.reflect.Proxy.newProxyInstance(classLoader, clazz, proxy);
            return proxy.proxy;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            String methodName = method.getName();
            if("onChanged".equals(methodName)) {
                listener.onChanged();
                return null;
            }
            // Other calls, such as equals, hashCode and toString on the generated object, run on
            // this handler, so the overrides below decide its identity.
            return method.invoke(this, args);
        }

        @Override
        public boolean equals(Object o) {
            if (proxy == o) {
                return true;
            }
            if (o == null || proxy == null || proxy.getClass() != o.getClass()) {
                return false;
            }

            return o == proxy;
        }

        @Override
        public int hashCode() {
            // Hashes by the wrapped listener, so wrappers of the same listener share a hash code.
            return listener != null ? listener.hashCode() : 0;
        }
    }
}
