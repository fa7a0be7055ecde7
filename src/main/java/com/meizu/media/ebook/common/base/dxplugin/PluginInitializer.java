/*
 * Looks up the voice plugin's registered PluginBean once, then builds objects and asset streams
 * from it for the rest of the app through one shared instance. doInit must come after
 * PluginManager has registered that package; until a bean is found, every accessor returns null
 * and pluginLoadFinished is false. getPluginInstance loads a class by name through the bean's
 * class loader and calls its public no-argument constructor. The two proxy getters cache a
 * non-null result, and the asset getters open named files through the bean's AssetManager.
 */
package com.meizu.media.ebook.common.base.dxplugin;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;

import com.meizu.media.ebook.common.utils.LogUtils;
import com.meizu.media.ebook.ebooklibrary.IReaderManager;
import com.meizu.media.ebook.ebooklibrary.IReaderPlayerControl;

import java.io.IOException;
import java.io.InputStream;

public class PluginInitializer {
    private Context context;
    private static volatile PluginInitializer instance;
    private PluginBean pluginBean;

    private IReaderPlayerControl readerPlayerControl;

    private IReaderManager readerManager;

    public PluginInitializer(Context context) {
        this.context = context;
    }

    /**
     * Double-checked locking on the volatile field; only the first caller's context is kept, and
     * later contexts are ignored.
     */
    public static PluginInitializer getInstance(Context context) {
        if(instance == null)
        {
            synchronized (PluginInitializer.class)
            {
                if(instance == null)
                {
                    instance = new PluginInitializer(context);
                }
            }
        }
        return instance;
    }

    public void doInit(String packageName) {
        loadPluginBean(packageName);
    }


    /**
     * Set at most once: a null lookup, when the package is not yet registered, is retried on the
     * next call, but a bean that was found is never replaced afterwards.
     */
    private void loadPluginBean(String packageName) {
        if (pluginBean == null) {
            pluginBean = PluginManager.getInstance(context).getPluginBean(packageName);
        }
    }

    public void initSetting() {
        if (readerManager == null) {
            readerManager = getIReaderManager();
        }
    }

    /**
     * className is appended to EXTRA_PACKAGE, so it must start with a dot, as in
     * ".ReaderPlayControlProxy". Any failure, such as a missing class or no public no-argument
     * constructor, is logged and yields null.
     */
    public Object getPluginInstance(String className) {
        Object instance = null;
        try {
            ClassLoader classLoader = getClassLoader(PluginConstants.EXTRA_PACKAGE);
            if (classLoader != null) {
                Class<?> cls = classLoader.loadClass(PluginConstants.EXTRA_PACKAGE + className);
                instance = cls.getConstructor().newInstance();
            }
        } catch (Exception e) {
            LogUtils.e("", e);
        }
        return instance;
    }

    /**
     * A null result is not cached, so later calls retry once the plugin has loaded.
     */
    public IReaderPlayerControl getIReaderPlayerControl() {
        if (readerPlayerControl == null) {
            readerPlayerControl = (IReaderPlayerControl) getPluginInstance(".ReaderPlayControlProxy");
        }
        return readerPlayerControl;
    }



    public IReaderManager getIReaderManager() {
        if (readerManager == null) {
            readerManager = (IReaderManager) getPluginInstance(".ReaderMangerProxy");
        }
        return readerManager;
    }

    /**
     * Each asset getter returns a new stream that the caller must close, or null when no bean is
     * loaded or opening the asset fails.
     */
    public InputStream getLuaInput() {
        InputStream is = null;
        try {
            AssetManager assetManager = getAssets();
            if (assetManager != null) {
                is = assetManager.open("aes.lua");
            }
        } catch (IOException e) {
            LogUtils.e("", e);
        }
        return is;
    }

    public InputStream getApkInput() {
        InputStream is = null;
        try {
            AssetManager assetManager = getAssets();
            if (assetManager != null) {
                is = assetManager.open("PlayerUIApk.apk");
            }
        } catch (IOException e) {
            LogUtils.e("", e);
        }
        return is;
    }


    public InputStream getWaterMarkInput() {
        InputStream is = null;
        try {
            AssetManager assetManager = getAssets();
            if (assetManager != null) {
                is = assetManager.open("play_water_mark.png");
            }
        } catch (IOException e) {
            LogUtils.e("", e);
        }
        return is;
    }

    public InputStream getSendInput() {
        InputStream is = null;
        try {
            AssetManager assetManager = getAssets();
            if (assetManager != null) {
                is = assetManager.open("send_mark.png");
            }
        } catch (IOException e) {
            LogUtils.e("", e);
        }
        return is;

    }


    public ClassLoader getClassLoader(String packageName) {
        // packageName does not affect the result; the loader of the single bean is returned.
        return pluginBean == null ? null : pluginBean.classLoader;
    }

    public AssetManager getAssets() {
        return pluginBean == null ? null : pluginBean.assetManager;
    }

    public Resources getResources() {
        return pluginBean == null ? null : pluginBean.resources;
    }

    public boolean pluginLoadFinished() {
        return getClassLoader(PluginConstants.EXTRA_PACKAGE) != null;
    }

}
