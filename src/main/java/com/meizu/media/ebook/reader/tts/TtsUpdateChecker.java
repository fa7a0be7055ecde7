/*
 * Asks the server whether the text-to-speech plugin or its voice resource needs updating, and
 * records the answer as a force-update flag in the shared state preferences. checkForUpdate
 * returns at once unless TtsUtilsNew.needCheckUpdate allows a check. Otherwise it issues the
 * request from an AsyncTask background thread through the injected client manager's user sync
 * client. The request carries the stored sdk and voice versions. A successful reply stamps the
 * last-check time and compares the md5 values of the first two returned entries with the stored
 * ones, while a failure is only logged and stamps nothing.
 */
package com.meizu.media.ebook.reader.tts;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.meizu.media.ebook.common.base.http.HttpClientManager;
import com.meizu.media.ebook.common.base.http.HttpRequestHelper;
import com.meizu.media.ebook.common.base.http.HttpResult;
import com.meizu.media.ebook.common.serverapi.ServerApi.TtsPlugin;
import com.meizu.media.ebook.common.utils.LogUtils;
import com.meizu.media.ebook.reader.ReaderInjectUtil;

import java.util.List;

import javax.inject.Inject;

public class TtsUpdateChecker {

    /**
     * Supplies the HTTP client; it is set by the members injector inside the constructor.
     */
    @Inject
    HttpClientManager clientManager;

    /**
     * Injection has to happen here, because getAsyncHttpClient later reads clientManager from the
     * background request.
     */
    public TtsUpdateChecker() {
        ReaderInjectUtil.getComponent().inject(this);
    }

    public void checkForUpdate(final Context context) {
        if (!TtsUtilsNew.needCheckUpdate(context)) {
            return;
        }
        new AsyncTask<Void, Object, Void>() {

            @Override
            protected Void doInBackground(Void... params) {
                new HttpRequestHelper<HttpResult<List<TtsPlugin.Value>>>(TtsPlugin.METHOD, true) {

                    @Override
                    public void onFailure(int statusCode, HttpResult<List<TtsPlugin.Value>> errorResponse,
                                          Throwable e) {
                        handleFailure(statusCode, errorResponse, e);
                    }

                    @Override
                    public void onSuccess(int code,
                                          HttpResult<List<TtsPlugin.Value>> response) {
                        handleSuccess(code, response);
                    }

                    @Override
                    public String getUrl() {
                        return TtsPlugin.getUrl();
                    }

                    @Override
                    public void getParams(RequestParams params) {
                        SharedPreferences stateSp = context.getSharedPreferences(
                                "com.meizu.media.ebook.ebook_state_preference", Context.MODE_PRIVATE);
                        // Versions that were never stored are sent as 0.
                        int sdkVer = stateSp.getInt("preference_sdk_version", 0);
                        int voiceVer = stateSp.getInt("preference_voice_version", 0);
                        params.put("sdk_version", sdkVer);
                        params.put("voice_version", voiceVer);
                    }

                    public void handleSuccess(int code,
                                              HttpResult<List<TtsPlugin.Value>> response) {
                        // Stamped before the body is validated, so an invalid reply still counts
                        // as a completed check.
                        TtsUtilsNew.markCurrentTimeAsLastUpdateCheck(context);
                        List<TtsPlugin.Value> values = response == null ? null : response.value;
                        // At least two entries are required, and only the first two are read.
                        if (values != null && values.size() >= 2) {
                            SharedPreferences sp = context.getSharedPreferences("com.meizu.media.ebook.ebook_state_preference", Context.MODE_PRIVATE);
                            String pluginMd5 = sp.getString("preference_plugin_md5", "");
                            String resourceMd5 = sp.getString("preference_resource_md5", "");
                            boolean pluginNeedUpdate = false;
                            boolean resNeedUpdate = false;
                            for (int i = 0; i < 2; i++) {
                                TtsPlugin.Value value = values.get(i);
                                // An entry of type 2 is compared against the stored plugin md5;
                                // any other type is compared against the resource md5.
                                if (value.type == 2) {
                                    //Plugin
                                    if (!TextUtils.equals(pluginMd5, value.md5)) {
                                        pluginNeedUpdate = true;
                                    }
                                } else {
                                    if (!TextUtils.equals(resourceMd5, value.md5)) {
                                        resNeedUpdate = true;
                                    }
                                }
                            }
                            // When both md5 values match nothing is written, so a flag from an
                            // earlier check stays in place; a changed plugin with an unchanged
                            // resource stores 1.
                            if (pluginNeedUpdate || resNeedUpdate) {
                                SharedPreferences.Editor editor = sp.edit();
                                // 3: plugin and resource, 1: plugin only, 2: resource only
                                int forceUpdatePlugin = pluginNeedUpdate ?
                                        (resNeedUpdate ? 3 :
                                                1)
                                        : 2;
                                editor.putInt("preference_force_update_plugin", forceUpdatePlugin)
                                        .apply();
                            }
                        } else {
                            LogUtils.e("checkForUpdate() response is not valid ");
                        }
                    }

                    public void handleFailure(int code,
                                              HttpResult<List<TtsPlugin.Value>> errorResponse, Throwable e) {
                        // A failed request leaves the last-check time untouched, so a later call
                        // is not held back by it.
                        LogUtils.d("checkForUpdate onFailure ", e);
                    }

                    @Override
                    public AsyncHttpClient getAsyncHttpClient() {
                        return clientManager.getUserSyncClient();
                    }

                }.doRequest();
                return null;
            }

        }.execute();
    }
}
