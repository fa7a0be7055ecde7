/*
 * Decides whether a URL's host may be handled by checking hosts added at runtime first, then a
 * domain set cached in configuration storage, and refreshes that cache from a remote endpoint. One
 * process-wide instance holds the application context and the in-memory custom set, which is
 * guarded by locking on the set itself. A host rejected by isLegal triggers checkForUpdate, which
 * fetches at most hourly and asynchronously, so a new list only affects later checks.
 */
package com.meizu.compaign.hybrid.manager;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meizu.compaign.sdkcommon.net.NetworkRequester;
import com.meizu.compaign.sdkcommon.net.data.ResponseBean;
import com.meizu.compaign.sdkcommon.utils.ConfigurationUtils;
import com.meizu.compaign.sdkcommon.utils.ResultCallback;

import java.lang.reflect.Type;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 自定义服务器端的域名白名单管理器
 */
public class WhiteListManager {

    /**
     * Storage keys for the fetched domain set and for the time in milliseconds of its last
     * successful refresh, where 0 means never refreshed.
     */
    private static final String WHITELIST_KEY = "whitelist_key";
    private static final String WHITELIST_UPDATE_TIME_KEY = "whitelist_udpate_time_key";

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed object.
     */
    private static volatile WhiteListManager instance;
    Context context;
    /**
     * Kept in memory only and never written to storage; a host found here skips the stored list.
     */
    private final HashSet<String> customWhiteList = new HashSet<>();

    /**
     * Only the first call's context is used; later callers get the same instance whatever context
     * they pass.
     */
    public static WhiteListManager getInstance(Context context) {
        if (null == instance) {
            synchronized (WhiteListManager.class) {
                if (null == instance) {
                    instance = new WhiteListManager(context);
                }
            }
        }
        return instance;
    }

    private WhiteListManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public void addWhiteList(String host) {
        if (TextUtils.isEmpty(host)) {
            return;
        }
        synchronized (customWhiteList) {
            customWhiteList.add(host);
        }
    }

    public void addWhiteList(String[] host) {
        if (null == host || host.length == 0) {
            return;
        }
        synchronized (customWhiteList) {
            for (String url : host) {
                customWhiteList.add(url);
            }
        }
    }

    private boolean isLegalInner(String host) {
        boolean isInCustomWhiteList;
        synchronized (customWhiteList) {
            isInCustomWhiteList = customWhiteList.contains(host);
        }
        if (isInCustomWhiteList) {
            return true;
        }
        long runingTime = ConfigurationUtils.getLong(context, WHITELIST_UPDATE_TIME_KEY, 0);
        if (runingTime == 0) {//从未进行过更新，则放行所有域名
            return true;
        }
        // With no stored set, every host outside the custom set is rejected.
        Set<String> whiteList = ConfigurationUtils.getStringSet(context, WHITELIST_KEY, null);
        return null != whiteList && whiteList.contains(host);
    }

    public boolean isLegal(String url) {
        String host;
        try {
            // Any exception while parsing rejects the URL without starting an update.
            host = Uri.parse(url).getHost();
        } catch (Exception e) {
            return false;
        }
        if (!isLegalInner(host)) {
            checkForUpdate();
            return false;
        } else {
            return true;
        }
    }

    public void checkForUpdate() {
        long runingTime = ConfigurationUtils.getLong(context, WHITELIST_UPDATE_TIME_KEY, 0);
        // Example: last refresh at T; a call at T+30 min gives 1,800,000 ms, under 3,600,000, so
        // nothing is fetched, while T+2 h refetches; the absolute value also refetches if the
        // clock went back over an hour.
        if (Math.abs(runingTime - System.currentTimeMillis()) > 60 * 60 * 1000) {
            refreshWhiteList();
        }
    }

    private void refreshWhiteList() {
        NetworkRequester.getInstance(context).requestString(
                "https://whitelist-server.example/api/open/sync/whitedomains",
                new ResultCallback<String>(null) {
                    @Override
                    protected void onResult(String response) {
                        try {
                            Type type = new TypeToken<ResponseBean<List<String>>>() {}.getType();
                            Gson gson = new Gson();
                            ResponseBean<List<String>> responseBean = gson.fromJson(response, type);
                            // Only a CODE_OK response replaces the stored list; failures and parse
                            // errors keep the old list and timestamp, so the next rejection
                            // retries.
                            if (null != responseBean && responseBean.getCode() == NetworkRequester.CODE_OK) {
                                List<String> domains = responseBean.getValue();

                                HashSet<String> set = new HashSet<>();

                                // A null domain list still stores an empty set and a fresh
                                // timestamp, which rejects every host outside the custom set for
                                // the next hour.
                                if (null != domains) {
                                    for (String url : domains) {
                                        set.add(url);
                                    }
                                }

                                ConfigurationUtils.putStringSet(context, WHITELIST_KEY, set);//替换原来的
                                ConfigurationUtils.putLong(context, WHITELIST_UPDATE_TIME_KEY, System.currentTimeMillis());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
        );
    }
}
