/*
 * Lets a page start and cancel downloads through the shared FileLoader and hear their states: the
 * event listens to FileLoader from onStart until onDestroy and passes each state map to the page.
 */
package com.meizu.compaign.hybrid.event;

import com.meizu.compaign.hybrid.method.HandlerMethod;
import com.meizu.compaign.hybrid.method.Parameter;
import com.meizu.compaign.sdkcommon.utils.FileLoader;

import java.util.Map;

/** Downloads through FileLoader; a listening page hears every state change of them all. */
public class FileLoadingEvent extends EventBase implements FileLoader.IFileLoaderListener {

    @Override
    public String getHandlerKey() {
        return "fileloading";
    }

    @Override
    public void onStart() {
        FileLoader.getInstance(mActivity).addListener(this);
    }

    @HandlerMethod
    public boolean loadApp(@Parameter("packageName") String packageName, @Parameter("versionCode") int versionCode,
                           @Parameter("url") String url) throws Throwable {
        // Without a url, FileLoader's own two-argument variant is used for the app.
        return url == null ? FileLoader.getInstance(mActivity).loadAndInstallApp(packageName, versionCode)
                : FileLoader.getInstance(mActivity).loadAndInstallApp(packageName, versionCode, url);
    }

    @HandlerMethod
    public boolean loadFile(@Parameter("key") String key, @Parameter("url") String url) {
        return FileLoader.getInstance(mActivity).loadCommonFile(key, url);
    }

    @HandlerMethod
    public void cancel(@Parameter("key") String key) {
        FileLoader.getInstance(mActivity).cancel(key);
    }

    @Override
    public void onUpdate(Map<String, FileLoader.LoadState> appMaps) {
        // Called by FileLoader with the whole state map, which the page receives as is.
        notifyWeb(appMaps);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // super.onDestroy clears the page listener first; removing this from FileLoader stops
        // further updates.
        FileLoader.getInstance(mActivity).removeListener(this);
    }
}
