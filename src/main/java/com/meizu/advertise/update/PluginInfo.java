package com.meizu.advertise.update;

import android.content.Context;

/**
 * An installed plugin: the class loader that holds its classes.
 */
public class PluginInfo {
    private final ClassLoader classLoader;

    PluginInfo(ClassLoader classLoader) {
        this.classLoader = classLoader;
    }

    public ClassLoader getClassLoader() {
        return classLoader;
    }

    /** The context the plugin runs in; its classes and resources are the app's own here. */
    public Context newContext(Context context) {
        return context;
    }
}
