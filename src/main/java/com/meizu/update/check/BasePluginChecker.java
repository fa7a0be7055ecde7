/*
 * Runs one plugin update check against the server, gated by a stored plugin check interval and by
 * network availability. invoke does the work synchronously and returns the server's list, an empty
 * list when the interval has not elapsed, or null when no network is available. startCheck runs
 * invoke on a new thread and reports to the listener with code 0 for any non-null list, including
 * the empty one, and with code 2 for null. The constructor rejects null arguments, so the other
 * methods use context, listener and config directly.
 */
package com.meizu.update.check;

import android.content.Context;

import com.meizu.update.ServerManager;
import com.meizu.update.cache.FileCacheHelper;
import com.meizu.update.component.PluginCheckListener;
import com.meizu.update.usage.CommonUsageCollector;
import com.meizu.update.util.Loger;
import com.meizu.update.util.PluginUnity;
import com.meizu.update.util.PluginUpdateConfig;
import com.meizu.update.util.PluginUpdateInfo;
import com.meizu.update.util.Utility;

import java.util.ArrayList;
import java.util.List;

public class BasePluginChecker {
    private Context context;
    private PluginCheckListener listener;
    private PluginUpdateConfig config;

    public BasePluginChecker(Context context,PluginCheckListener listener,PluginUpdateConfig config){
        if(context == null || listener == null || config == null){
            throw new NullPointerException("Listener context or pluginUpdateConfig cant be null!");
        }
        this.listener = listener;
        this.context = context;
        this.config = config;
    }

    public List<PluginUpdateInfo> invoke(){
        // Caches for every configured plugin package are cleared before the interval and network
        // checks, so they are cleared even when no request is made.
        clearPluginCaches();
        if (!CheckInterval.needCheckForPlugin(context, config.getCheckInterval())) {
            Loger.pluginE("check interval interrupt");
            // Returns an empty list rather than null, so startCheck reports success, not failure,
            // when the check is skipped.
            return new ArrayList<>();
        }else if (!Utility.isNetworkAvailable(context)) {
            Loger.pluginW( "request check no network!");
            return null;
        }
        CommonUsageCollector.getInstance(context).onPluginBaseCheck(context.getPackageName(), config.getPluginServicesDesc(), String.valueOf(config.getCheckInterval()));
        Loger.writePluginFileLog(context, "start check update for :"+config.getPluginPackageNames());
        List<PluginUpdateInfo> list = ServerManager.checkUpdateForPlugin(context, config);

        // The time is recorded after the request whatever it returned, so a null or empty result
        // still postpones the next plugin check by the configured interval.
        CheckInterval.markLastPluginCheckUpdateTime(context);

        if (list != null && list.size() > 0) {
            for(int i=0;i<list.size();i++) {
                PluginUpdateInfo pluginUpdateInfo = list.get(i);
                Loger.writeFileLog(context, pluginUpdateInfo.mPluginName + ":check plugin update result : " + pluginUpdateInfo.mExistsUpdate+"," + pluginUpdateInfo.mVersionName);
            }
        }else{
            Loger.writePluginFileLog(context, "check plugin update return null!");
        }
        return list;
    }

    private void clearPluginCaches() {
        if(config == null || config.getPluginUnities() == null || config.getPluginUnities().size() == 0) {
            return;
        }
        List<PluginUnity> pluginUnities = config.getPluginUnities();
        for(int i=0;i<pluginUnities.size();i++) {

            FileCacheHelper.clearPluginCache(context, pluginUnities.get(i).getPluginPackageName());
        }

    }

    public void startCheck(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                // This runs on the new thread, so the listener is also called off the main thread.
                List<PluginUpdateInfo> result = invoke();
                if(result != null){
                    notifyCheckSuccess(result);
                }else{
                    notifyCheckError();
                }
            }
        }).start();
    }

    private void notifyCheckSuccess(List<PluginUpdateInfo> result) {
        if(listener != null){
            // result code 0: check succeeded
            listener.onCheckEnd(0, result);
        }
    }

    private void notifyCheckError() {
        if(listener != null){
            // result code 2: check failed
            listener.onCheckEnd(2, null);
        }
    }
}
