/*
 * Exposes ad content and event hooks to host code while the real ad object lives in a separately
 * loaded plugin. AdData.Proxy holds an opaque plugin object and answers each call by resolving the
 * plugin ad class through AdManager's class loader and invoking the method of the same role by
 * reflection, so the host never links against plugin types. Exceptions in these reflective calls
 * go to AdManager.handleException and a neutral default comes back instead. Listener registration
 * is bridged through AdDataChangedListener.Proxy, and the plugin-side wrappers are cached in
 * static maps shared by all ads so that a later remove hands the plugin the same object that was
 * added.
 */
package com.meizu.advertise.api;

import android.content.Context;

import com.meizu.reflect.Reflect;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings("unchecked")
public interface AdData {
    String getTitle();

    List<String> getDesc();

    List<String> getIcon();

    List<String> getImage();

    String getLabel();

    int getIconWidth();

    int getIconHeight();

    int getImageWidth();

    int getImageHeight();

    int getStyleType();

    boolean isExpired();

    boolean isClosable();

    @Deprecated
    void onClick();

    /**
     * Proxy wraps this Context with AdManager.newPluginContext before the plugin sees it.
     */
    void onAdClick(Context context);

    void onButtonClick(Context context);

    void onExposure();

    void onClose();

    String getDownloadPackageName();

    void onDownloadStart();

    void onDownloadComplete();

    void onInstalledComplete();

    /**
     * Reported in the host's DownloadInstallTask.Status enum; Proxy converts from the plugin's own
     * enum by constant name.
     */
    DownloadInstallTask.Status getStatus();

    int getDownloadProgress();

    boolean isDownloadStyle();

    String getAppName();

    /**
     * The same listener may be added to several ads; Proxy reuses one plugin-side wrapper for it
     * across all of them.
     */
    void addDataChangedListener(AdDataChangedListener listener);

    void removeDataChangedListener(AdDataChangedListener listener);

    /**
     * Wraps one plugin ad object. Each method follows one pattern: a null delegate returns the
     * default at once; otherwise the plugin class is resolved by name on every call, the method is
     * invoked on delegate, and any exception is passed to AdManager.handleException before the
     * same default is returned.
     */
    public class Proxy implements AdData {
        /**
         * The plugin-side ad object, held as Object because its class is loaded by the plugin's
         * class loader.
         */
        private Object delegate;
        /**
         * Static and shared by every Proxy: maps each host listener to the single plugin-side
         * wrapper built for it, keyed by the listener's own equals and hashCode.
         */
        private static Map<AdDataChangedListener, Object> listenerProxies = new HashMap<>();
        /**
         * How many successful adds each cached listener proxy still has, across all ads.
         */
        private static Map<AdDataChangedListener, Integer> listenerCounts = new HashMap<>();

        /**
         * Drops one reference and forgets the wrapper when the last one goes. Example: a listener
         * added to two ads has count 2; removing it from one leaves 1 and keeps the wrapper;
         * removing it from the other sees 1, so both entries are removed. A listener with no count
         * at all also has both entries removed.
         */
        private static void releaseListenerProxy(AdDataChangedListener listener) {
            Integer count = listenerCounts.get(listener);
            if (count == null || count <= 1) {
                listenerCounts.remove(listener);
                listenerProxies.remove(listener);
            } else {
                listenerCounts.put(listener, count - 1);
            }
        }

        private Proxy(Object delegate) {
            this.delegate = delegate;
        }

        public static Class getDelegateClass(ClassLoader classLoader) throws Exception {
            // Resolves the plugin ad class through the loader the caller passes, unlike the
            // instance methods, which take AdManager's loader.
            return Reflect.from(classLoader, "com.meizu.advertise.plugin.data.AdData").clazz();
        }

        public Object getDelegate() {
            return delegate;
        }

        /**
         * Unwraps an AdData for code that needs the plugin object; null gives null, and the
         * argument must be an AdData.Proxy or the cast throws ClassCastException.
         */
        public static Object getDelegate(final AdData adData) {
            if (adData == null) {
                return null;
            }
            return ((Proxy) adData).getDelegate();
        }

        /**
         * The only way to build a Proxy; a null plugin object yields null rather than an empty
         * wrapper.
         */
        public static Proxy newInstance(final Object adData) {
            if (adData == null) {
                return null;
            }
            return new Proxy(adData);
        }

        @Override
        public String getTitle() {
            // Null comes back both when there is no delegate and when the reflective call fails,
            // so callers cannot tell the two apart.
            if (delegate == null) {
                return null;
            }
            try {
                ClassLoader classLoader = AdManager.getClassLoader();
                return (String) Reflect.from(classLoader, "com.meizu.advertise.plugin.data.AdData").method("getTitle").invoke(delegate);
            } catch (Exception e) {
                AdManager.handleException(e);
            }
            return null;
        }

        @Override
        public List<String> getDesc() {
            if (delegate == null) {
                // The list getters return an empty list instead of null on these paths; a list the
                // plugin returns is handed back directly.
                return Collections.emptyList();
            }
            try {
                ClassLoader classLoader = AdManager.getClassLoader();
                return (List<String>) Reflect.from(classLoader, "com.meizu.advertise.plugin.data.AdData").method("getDesc").invoke(delegate);
            } catch (Exception e) {
                AdManager.handleException(e);
            }
            return Collections.emptyList();
        }

        @Override
        public List<String> getIcon() {
            if (delegate == null) {
                return Collections.emptyList();
            }
            try {
                ClassLoader classLoader = AdManager.getClassLoader();
                return (List<String>) Reflect.from(classLoader, "com.meizu.advertise.plugin.data.AdData").method("getIcon").invoke(delegate);
            } catch (Exception e) {
                AdManager.handleException(e);
            }
            return Collections.emptyList();
        }

        @Override
        public List<String> getImage() {
            if (delegate == null) {
                return Collections.emptyList();
            }
            try {
                ClassLoader classLoader = AdManager.getClassLoader();
                return (List<String>) Reflect.from(classLoader, "com.meizu.advertise.plugin.data.AdData").method("getImage").invoke(delegate);
            } catch (Exception e) {
                AdManager.handleException(e);
            }
            return Collections.emptyList();
        }

        @Override
        public String getLabel() {
            if (delegate == null) {
                return null;
            }
            try {
                ClassLoader classLoader = AdManager.getClassLoader();
                return (String) Reflect.from(classLoader, "com.meizu.advertise.plugin.data.AdData").method("getLabel").invoke(delegate);
            } catch (Exception e) {
                AdManager.handleException(e);
            }
            return null;
        }

        @Override
        public int getIconWidth() {
            if (delegate == null) {
                return 0;
            }
            try {
                ClassLoader classLoader = AdManager.getClassLoader();
                // The boxed result is unboxed on return; if the plugin returned null, the
                // NullPointerException lands in the catch below and 0 is returned.
                return (Integer) Reflect.from(classLoader, "com.meizu.advertise.plugin.data.AdData").method("getIconWidth").invoke(delegate);
            } catch (Exception e) {
                AdManager.handleException(e);
            }
            return 0;
        }

        @Override
        public int getIconHeight() {
            if (delegate == null) {
                return 0;
            }
            try {
                ClassLoader classLoader = AdManager.getClassLoader();
                return (Integer) Reflect.from(classLoader, "com.meizu.advertise.plugin.data.AdData").method("getIconHeight").invoke(delegate);
            } catch (Exception e) {
                AdManager.handleException(e);
            }
            return 0;
        }

        @Override
        public int getImageWidth() {
            if (delegate == null) {
                return 0;
            }
            try {
                ClassLoader classLoader = AdManager.getClassLoader();
                return (Integer) Reflect.from(classLoader, "com.meizu.advertise.plugin.data.AdData").method("getImageWidth").invoke(delegate);
            } catch (Exception e) {
                AdManager.handleException(e);
            }
            return 0;
        }

        @Override
        public int getImageHeight() {
            if (delegate == null) {
                return 0;
            }
            try {
                ClassLoader classLoader = AdManager.getClassLoader();
                return (Integer) Reflect.from(classLoader, "com.meizu.advertise.plugin.data.AdData").method("getImageHeight").invoke(delegate);
            } catch (Exception e) {
                AdManager.handleException(e);
            }
            return 0;
        }

        @Override
        public int getStyleType() {
            if (delegate == null) {
                return 0;
            }
            try {
                ClassLoader classLoader = AdManager.getClassLoader();
                return (Integer) Reflect.from(classLoader, "com.meizu.advertise.plugin.data.AdData").method("getStyleType").invoke(delegate);
            } catch (Exception e) {
                AdManager.handleException(e);
            }
            return 0;
        }

        @Override
        public boolean isExpired() {
            if (delegate == null) {
                return false;
            }
            try {
                ClassLoader classLoader = AdManager.getClassLoader();
                // Same unboxing as the int getters: a null Boolean from the plugin ends in the
                // catch and yields false.
                return (Boolean) Reflect.from(classLoader, "com.meizu.advertise.plugin.data.AdData").method("isExpired").invoke(delegate);
            } catch (Exception e) {
                AdManager.handleException(e);
            }
            return false;
        }

        @Override
        public boolean isClosable() {
            if (delegate == null) {
                return false;
            }
            try {
                ClassLoader classLoader = AdManager.getClassLoader();
                return (Boolean) Reflect.from(classLoader, "com.meizu.advertise.plugin.data.AdData").method("isClosable").invoke(delegate);
            } catch (Exception e) {
                AdManager.handleException(e);
            }
            return false;
        }

        @Override
        public void onClick() {
            if (delegate == null) {
                return;
            }
            try {
                ClassLoader classLoader = AdManager.getClassLoader();
                Reflect.from(classLoader, "com.meizu.advertise.plugin.data.AdData").method("onClick").invoke(delegate);
            } catch (Exception e) {
                AdManager.handleException(e);
            }
        }

        @Override
        public void onAdClick(Context context) {
            if (delegate == null) {
                return;
            }
            try {
                ClassLoader classLoader = AdManager.getClassLoader();
                // The plugin receives the wrapper from AdManager.newPluginContext, not the
                // caller's Context.
                Context pluginContext = AdManager.newPluginContext(context);
                Reflect.from(classLoader, "com.meizu.advertise.plugin.data.AdData").method("onAdClick", Context.class).invoke(delegate, pluginContext);
            } catch (Exception e) {
                AdManager.handleException(e);
            }
        }

        @Override
        public void onButtonClick(Context context) {
            if (delegate == null) {
                return;
            }
            try {
                ClassLoader classLoader = AdManager.getClassLoader();
                Context pluginContext = AdManager.newPluginContext(context);
                Reflect.from(classLoader, "com.meizu.advertise.plugin.data.AdData").method("onButtonClick", Context.class).invoke(delegate, pluginContext);
            } catch (Exception e) {
                AdManager.handleException(e);
            }
        }

        @Override
        public void onExposure() {
            if (delegate == null) {
                return;
            }
            try {
                ClassLoader classLoader = AdManager.getClassLoader();
                // The plugin names this hook onExposed, not onExposure; renaming either side
                // breaks the lookup, and the failure shows only through handleException.
                Reflect.from(classLoader, "com.meizu.advertise.plugin.data.AdData").method("onExposed").invoke(delegate);
            } catch (Exception e) {
                AdManager.handleException(e);
            }
        }

        @Override
        public void onClose() {
            if (delegate == null) {
                return;
            }
            try {
                ClassLoader classLoader = AdManager.getClassLoader();
                Reflect.from(classLoader, "com.meizu.advertise.plugin.data.AdData").method("onClose").invoke(delegate);
            } catch (Exception e) {
                AdManager.handleException(e);
            }
        }

        @Override
        public String getDownloadPackageName() {
            if (delegate == null) {
                return null;
            }
            try {
                ClassLoader classLoader = AdManager.getClassLoader();
                return (String) Reflect.from(classLoader, "com.meizu.advertise.plugin.data.AdData").method("getDownloadPackageName").invoke(delegate);
            } catch (Exception e) {
                AdManager.handleException(e);
            }
            return null;
        }

        @Override
        public void onDownloadStart() {
            if (delegate == null) {
                return;
            }
            try {
                ClassLoader classLoader = AdManager.getClassLoader();
                Reflect.from(classLoader, "com.meizu.advertise.plugin.data.AdData").method("onDownloadStart").invoke(delegate);
            } catch (Exception e) {
                AdManager.handleException(e);
            }
        }

        @Override
        public void onDownloadComplete() {
            if (delegate == null) {
                return;
            }
            try {
                ClassLoader classLoader = AdManager.getClassLoader();
                Reflect.from(classLoader, "com.meizu.advertise.plugin.data.AdData").method("onDownloadComplete").invoke(delegate);
            } catch (Exception e) {
                AdManager.handleException(e);
            }
        }

        @Override
        public void onInstalledComplete() {
            if (delegate == null) {
                return;
            }
            try {
                ClassLoader classLoader = AdManager.getClassLoader();
                Reflect.from(classLoader, "com.meizu.advertise.plugin.data.AdData").method("onInstalledComplete").invoke(delegate);
            } catch (Exception e) {
                AdManager.handleException(e);
            }
        }

        @Override
        public boolean isDownloadStyle() {
            if (delegate == null) {
                return false;
            }
            try {
                ClassLoader classLoader = AdManager.getClassLoader();
                return (Boolean) Reflect.from(classLoader, "com.meizu.advertise.plugin.data.AdData").method("isDownloadStyle").invoke(delegate);
            } catch (Exception e) {
                AdManager.handleException(e);
            }
            return false;
        }

        @Override
        public String getAppName() {
            if (delegate == null) {
                return null;
            }
            try {
                ClassLoader classLoader = AdManager.getClassLoader();
                return (String) Reflect.from(classLoader, "com.meizu.advertise.plugin.data.AdData").method("getAppName").invoke(delegate);
            } catch (Exception e) {
                AdManager.handleException(e);
            }
            return null;
        }

        @Override
        public DownloadInstallTask.Status getStatus() {
            if (delegate == null) {
                return DownloadInstallTask.Status.DEFAULT;
            }
            try {
                ClassLoader classLoader = AdManager.getClassLoader();
                // The plugin's status enum is a different class from DownloadInstallTask.Status,
                // so it is matched by constant name. Example: a plugin constant named DEFAULT maps
                // to Status.DEFAULT; a name with no host constant makes valueOf throw, and the
                // catch returns DEFAULT.
                Enum<?> pluginStatus = (Enum<?>) Reflect.from(classLoader, "com.meizu.advertise.plugin.data.AdData").method("getStatus").invoke(delegate);
                return DownloadInstallTask.Status.valueOf(pluginStatus.name());
            } catch (Exception e) {
                AdManager.handleException(e);
            }
            return DownloadInstallTask.Status.DEFAULT;
        }

        @Override
        public int getDownloadProgress() {
            if (delegate == null) {
                return 0;
            }
            try {
                ClassLoader classLoader = AdManager.getClassLoader();
                return (Integer) Reflect.from(classLoader, "com.meizu.advertise.plugin.data.AdData").method("getDownloadProgress").invoke(delegate);
            } catch (Exception e) {
                AdManager.handleException(e);
            }
            return 0;
        }

        @Override
        public void addDataChangedListener(AdDataChangedListener listener) {
            try {
                ClassLoader classLoader = AdManager.getClassLoader();
                // One wrapper per listener is reused across ads, so the plugin receives the same
                // object on add and on remove and can match them.
                Object listenerProxy = listenerProxies.get(listener);
                if (listenerProxy == null) {
                    listenerProxy = AdDataChangedListener.Proxy.newProxyInstance(classLoader, listener);
                    listenerProxies.put(listener, listenerProxy);
                }
                // The parameter type is the plugin's listener interface, resolved through the same
                // loader that built the wrapper so that the method signature matches.
                Reflect.from(classLoader, "com.meizu.advertise.plugin.data.AdData")
                        .method("addDataChangedListener", AdDataChangedListener.Proxy.getDelegateClass(classLoader))
                        .invoke(delegate, listenerProxy);
                // The count rises only after the plugin has accepted the listener, so an add that
                // throws is not counted.
                Integer count = listenerCounts.get(listener);
                listenerCounts.put(listener, count == null ? 1 : count + 1);
            } catch (Exception e) {
                // On failure the cached wrapper is forgotten; the count is left as it was.
                listenerProxies.remove(listener);
                AdManager.handleException(e);
            }
        }

        @Override
        public void removeDataChangedListener(AdDataChangedListener listener) {
            try {
                // A listener that was never added, or has already been fully released, has no
                // wrapper, so the plugin is not called at all.
                Object listenerProxy = listenerProxies.get(listener);
                if (listenerProxy == null) {
                    return;
                }
                ClassLoader classLoader = AdManager.getClassLoader();
                Reflect.from(classLoader, "com.meizu.advertise.plugin.data.AdData")
                        .method("removeDataChangedListener", AdDataChangedListener.Proxy.getDelegateClass(classLoader))
                        .invoke(delegate, listenerProxy);
                // The entry is released whether or not the plugin accepts the removal, and dropped
                // once no ad still holds it. On failure the catch below releases it too.
                releaseListenerProxy(listener);
            } catch (Exception e) {
                releaseListenerProxy(listener);
                AdManager.handleException(e);
            }
        }
    }
}
