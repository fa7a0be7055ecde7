/*
 * Keeps a map of server-supplied settings that is filled from a private SharedPreferences file and
 * refreshed from the server. Getters go through getConfigValue and loadConfigs. When the map is
 * empty, loadConfigs copies in the stored preferences and, unless a pull is already running,
 * starts pullConfigs. The pull runs an HTTP request from an AsyncTask. On success the returned
 * parameters replace the map and are written back on a new thread; on failure or an empty reply
 * the map is reloaded from preferences. isPulling is set before the task starts and cleared in
 * each result path.
 */
package com.meizu.media.ebook.common.serverapi;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.loopj.android.http.AsyncHttpClient;
import com.meizu.media.ebook.common.Abase;
import com.meizu.media.ebook.common.base.http.HttpClientManager;
import com.meizu.media.ebook.common.base.http.HttpRequestHelper;
import com.meizu.media.ebook.common.base.http.HttpResult;
import com.meizu.media.ebook.common.utils.SecurityUtils;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ServerConfigManager {


    /**
     * Current settings. A non-empty map stops loadConfigs from reading preferences or pulling
     * again. A pull result or getStoreConfig replaces it as a whole.
     */
    Map<String, String> configs = new HashMap<String, String>();
    /**
     * Created lazily by getConfigPrefs.
     */
    SharedPreferences configPrefs;

    @Inject
    public ServerConfigManager() {

    }

    @Inject
    HttpClientManager mHttpClientManager;

    /**
     * True from pullConfigs until the request's success or failure handler runs; loadConfigs
     * checks it to avoid starting a second pull.
     */
    private boolean isPulling = false;

    /**
     * The flag is set before the task starts, so a lookup made while the request is in flight does
     * not start another one.
     */
    public void pullConfigs() {
        isPulling = true;
        new GetConfigTask().execute();
    }

    class GetConfigTask extends AsyncTask {

        private GetConfigTask() {
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Builds an HttpRequestHelper for the server config endpoint and runs doRequest. Results
         * arrive through the overridden onSuccess and onFailure, which forward to the onConfig
         * handlers. The task's own return value is always null.
         */
        @Override
        protected Object doInBackground(Object[] params) {
            //noinspection unchecked
            new HttpRequestHelper<HttpResult<ServerApi.ServerConfig.Value>>(ServerApi.ServerConfig.METHOD, false) {

                @Override
                public String getUrl() {
                    return ServerApi.ServerConfig.getUrl();
                }


                public void onConfigSuccess(int statusCode, HttpResult<ServerApi.ServerConfig.Value> data) {
                    super.onSuccess(statusCode, data);
                    // A missing body, value or parameter map is handled like a failure: the map is
                    // reloaded from what was stored before, and the flag is cleared.
                    if (data == null || data.value == null || data.value.parameters == null) {
                        getStoreConfig();
                        isPulling = false;
                        return;
                    }
                    // The server's parameter map replaces the current one, then is persisted.
                    configs = data.value.parameters;
                    storeConfig();
                    isPulling = false;
                }

                public void onConfigFailure(int statusCode, HttpResult<ServerApi.ServerConfig.Value> response, Throwable throwable) {
                    super.onFailure(statusCode, response, throwable);
                    getStoreConfig();
                    isPulling = false;
                }

                @Override
                public void onFailure(int statusCode, HttpResult<ServerApi.ServerConfig.Value> response, Throwable throwable) {
                    onConfigFailure(statusCode, response, throwable);
                }

                @Override
                public void onSuccess(int statusCode, HttpResult<ServerApi.ServerConfig.Value> response) {
                    onConfigSuccess(statusCode, (HttpResult) response);
                }

                @Override
                public AsyncHttpClient getAsyncHttpClient() {
                    // Uses the injected client manager, so mHttpClientManager must be set before a
                    // pull runs.
                    return mHttpClientManager.getAsyncHttpClient();
                }
            }.doRequest();
            return null;
        }
    }

    public void storeConfig() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Writes each entry as a string on a background thread. apply writes to disk
                // asynchronously, and keys absent from the map keep their stored values from
                // earlier pulls.
                if (configs != null) {
                    SharedPreferences.Editor editor = getConfigPrefs().edit();
                    for (Map.Entry<String, String> entry : configs.entrySet()) {
                        editor.putString(entry.getKey(), entry.getValue());
                    }
                    editor.apply();
                }
            }
        }).start();
    }

    /**
     * A missing key yields an empty string rather than null, so the comparison does not throw and
     * the non-test branch is taken.
     */
    public boolean isDangInTestEnv() {
        String value = getConfigValue("dangdang_api_env");
        return value.equals("test");
    }

    /**
     * Picks the development or production sale id from SecurityUtils by the test-environment flag;
     * getDangEncryKey chooses its key the same way.
     */
    public String getDangSaleID() {
        if (isDangInTestEnv()) {
            return SecurityUtils.getDangSaleIDDev(Abase.getContext());
        }
        return SecurityUtils.getDangSaleID(Abase.getContext());
    }

    public String getDangEncryKey() {
        if (isDangInTestEnv()) {
            return SecurityUtils.getDangEncryKeyDev(Abase.getContext());
        }
        return SecurityUtils.getDangEncryKey(Abase.getContext());
    }

    public String getDangCertDownloadUrl() {
        return getConfigValue("dangdang_cert_url");
    }

    public String getDangBookDownloadUrl() {
        return getConfigValue("dangdang_book_url");
    }

    /**
     * Returns an empty string, never null, for an absent key. A lookup made while the map is empty
     * may start a pull as a side effect.
     */
    private String getConfigValue(String key) {
        if (loadConfigs()) {
            String value = configs.get(key);
            if (value == null) {
                return "";
            }
            return value;
        }
        return "";
    }

    private boolean loadConfigs() {
        // A non-empty map is used as is, with no preference read and no pull.
        if (configs != null && configs.size() > 0) {
            return true;
        }

        if (configs == null) {
            configs = new HashMap<String, String>();
        }

        //noinspection unchecked
        configs.putAll((Map<? extends String, ? extends String>) getConfigPrefs().getAll());
        // Stored values are merged in first, so getters see them at once; newer server values
        // appear only after the pull finishes.
        if (!isPulling) {
            pullConfigs();
        }

        return configs != null;
    }

    private SharedPreferences getConfigPrefs() {
        // Opens the private "server_configs" preferences file on first use, through the context
        // from Abase.
        if (configPrefs == null) {
            configPrefs = Abase.getContext().getSharedPreferences(
                    "server_configs", Context.MODE_PRIVATE);
        }
        return configPrefs;
    }

    public void getStoreConfig() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Fills a fresh map on a background thread, then assigns it, so the current map is
                // not cleared while loading.
                Map<String, String> loaded = new HashMap<String, String>();
                //noinspection unchecked
                loaded.putAll((Map<? extends String, ? extends String>) getConfigPrefs().getAll());
                configs = loaded;
            }
        }).start();
    }
}
