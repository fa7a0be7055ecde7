/*
 * Keeps the process-wide sign-in and device state that other code reads as key/value properties.
 * An authentication record is built from the local account content provider or, if that has no
 * row, from a blocking user-info request. Changes to it are followed by
 * flymeDispatchAuthentication, which rewrites the uid and access-token entries and posts sticky
 * events for the credential map, the device map and the authentication itself. Device entries come
 * from build fields, display, locale, device identifiers, package info and the push id.
 * updateDeviceProperties feeds refresh requests into one background stream.
 */
package com.meizu.media.ebook.common.manager;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.google.common.base.Preconditions;
import com.google.common.collect.Maps;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.meizu.cloud.pushsdk.PushManager;
import com.meizu.media.ebook.common.base.data.UserPreferenceItem;
import com.meizu.media.ebook.common.base.http.HttpClientManager;
import com.meizu.media.ebook.common.base.http.HttpRequestHelper;
import com.meizu.media.ebook.common.base.http.HttpResult;
import com.meizu.media.ebook.common.base.http.NetworkManager;
import com.meizu.media.ebook.common.base.utils.RxPermissionObservable;
import com.meizu.media.ebook.common.data.event.Authentication;
import com.meizu.media.ebook.common.data.event.AuthorityDeviceProperties;
import com.meizu.media.ebook.common.data.event.AuthorityUserProperties;
import com.meizu.media.ebook.common.rxutils.SimpleSingleObserver;
import com.meizu.media.ebook.common.serverapi.ServerApi;
import com.meizu.media.ebook.common.utils.EBookUtils;
import com.meizu.media.ebook.common.utils.LogUtils;
import com.meizu.media.ebook.common.utils.StatsUtils;
import com.meizu.media.ebook.common.utils.UserPreferenceUtils;

import dagger.Lazy;

import de.greenrobot.event.EventBus;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Single;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Built by AuthorityManager_Factory, which runs the constructor before the members injector fills
 * mHttpClientManager and mNetworkManager. The constructor and the thread started by
 * initUserPreference therefore must not use those fields.
 */
@Singleton
public class AuthorityManager {
    public static final String PROPERTY_BRAND = "brand";
    public static final String PROPERTY_APP = "app";
    public static final String PROPERTY_SOURCE = "start_source";
    public static final String PROPERTY_UMID = "umid";
    public static final String PROPERTY_SDK_VERSION = "sdk_v";
    public static final String PROPERTY_CLIENT_VERSION = "vc";
    public static final String PROPERTY_CLIENT_DETAIL_VERSION = "v";
    public static final String PROPERTY_DEVICE_MODEL = "device_model";
    public static final String PROPERTY_INTERNET_TYPE = "net";
    public static final String PROPERTY_ANDROID_VERSION = "os";
    public static final String PROPERTY_FLYME_VERSION = "mzos";
    public static final String PROPERTY_FLYME_DETAIL_VERSION = "firmware";
    public static final String PROPERTY_SCREEN_SIZE = "screen_size";
    public static final String PROPERTY_LOCALE = "locale";
    public static final String PROPERTY_SYSTEM_LANGUAGE = "language";
    public static final String PROPERTY_IMEI = "imei";
    public static final String PROPERTY_SN = "sn";
    public static final String PROPERTY_ACCESS_TOKEN = "access_token";
    public static final String PROPERTY_USER_ID = "uid";
    public static final String PROPERTY_USER_TYPE = "user_type";
    public static final String PROPERTY_USER_SEX = "user_sex";
    public static final String PROPERTY_PUSH_ID = "push_id";
    public static final String PROPERTY_USER_PREFERENCE = "user_preference";
    public static final String PROPERTY_READ_CHOICE = "read_choice";
    public static final String PROPERTY_READ_PREFERENCE = "read_preference";

    public static final int USER_SEX_MALE = 1;
    public static final int USER_SEX_FEMALE = 2;

    public static final int READ_CHOICE_NONE = 0;
    public static final int READ_CHOICE_BOTH = 1;
    public static final int READ_CHOICE_NET_PUBLISH = 2;
    public static final int READ_CHOICE_NET_ARTICLE = 3;

    /**
     * This is Long.MAX_VALUE as text, returned by getUid when nobody is authenticated; isLogonUID
     * treats it, like "0", as logged out.
     */
    public static final String DEFAULT_USER_ID_STR = String.valueOf(Long.MAX_VALUE);

    private static final String TAG = "AuthorityManager";

    private Context context;

    /**
     * Device entries keyed by the PROPERTY_ constants and written from several threads (the
     * preference thread, the refresh worker and callers). ConcurrentHashMap rejects null values,
     * so putting a null value throws NullPointerException; most puts below check for null first.
     */
    private Map<String, String> deviceProperties = new ConcurrentHashMap<>();

    /**
     * Holds just the uid and access token entries, rewritten by updateUserProperties on each
     * dispatch.
     */
    private Map<String, String> credentialProperties = new ConcurrentHashMap<>();

    // 记录阅读偏好的列表
    private String readPreference = "";
    private SharedPreferences preferences;
    /**
     * Set inside the first updateDeviceProperties call and reused by later calls to push refresh
     * requests into the same stream; read and written under lock.
     */
    private ObservableEmitter<Boolean> deviceEmitter;
    private Object lock = new Object();

    @Inject
    public AuthorityManager(Context context) {
        this.context = Preconditions.checkNotNull(context);
        // Opened in the constructor so that the preference thread started on the next line can
        // read from it at once.
        preferences = context.getSharedPreferences("com.meizu.media.ebook.ebook_state_preference",Context.MODE_PRIVATE);
        initUserPreference();
    }

    /**
     * Value holder for account fields; every construction in this class passes 0 for both deposit
     * values.
     */
    public static class FlymeUserInfo {
        private long userId;
        private String flyme;
        private String nickname;
        private String icon;
        private double accountDeposit;
        private double accountHandselDeposit;
        private String phone;

        public FlymeUserInfo(long userId, String flyme, String nickname, String icon, double accountDeposit, double accountHandselDeposit,String phone) {
            this.userId = userId;
            this.flyme = flyme;
            this.nickname = nickname;
            this.icon = icon;
            this.accountDeposit = accountDeposit;
            this.accountHandselDeposit = accountHandselDeposit;
            this.phone = phone;
        }

        public long getUserId() {
            return userId;
        }

        public String getFlyme() {
            return flyme;
        }

        public String getNickname() {
            return nickname;
        }

        public String getIcon() {
            return icon;
        }

        public double getAccountDeposit() {
            return accountDeposit;
        }

        public double getAccountHandselDeposit() {
            return accountHandselDeposit;
        }

        public String getPhone() {
            return phone;
        }
    }


    /**
     * Two distinct instances with equal contents. Code compares authentication to them by
     * reference (see updateFlymeInfoSync), so they must stay separate objects and their fields
     * must never be assigned.
     */
    public static final FlymeAuthentication EMPTY_AUTHENTICATION = new FlymeAuthentication(false, 0L);
    public static final FlymeAuthentication DEFAULT_AUTHENTICATION = new FlymeAuthentication(false, 0L);

    /**
     * accessToken and flymeUserInfo have no setters and are assigned only by the enclosing manager
     * after construction, so the two sentinels keep both null.
     */
    public static class FlymeAuthentication extends Authentication {

        private String accessToken;
        private FlymeUserInfo flymeUserInfo;

        public FlymeAuthentication(boolean authenticated, long userId) {
            super(authenticated, userId);
        }

        public FlymeUserInfo getFlymeUserInfo() {
            return flymeUserInfo;
        }

        public String getAccessToken() {
            return accessToken;
        }
    }

    private String pushId;

    @Inject
    Lazy<HttpClientManager> mHttpClientManager;

    @Inject
    Lazy<NetworkManager> mNetworkManager;

    public void initUserPreference() {
        //初始化阅读偏好
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<UserPreferenceItem> userPreferenceItems = UserPreferenceUtils.getUserPreferenceItems(preferences);
                JsonArray jsonArray = new JsonArray();
                // With no stored items, readPreference keeps its previous value (initially empty).
                // With items but none checked, it becomes an empty JSON array. Otherwise it holds
                // the ids of the checked items in stored order.
                if(userPreferenceItems.size() > 0) {
                    for (UserPreferenceItem itemNode: userPreferenceItems) {
                        if(itemNode.isChecked) {
                            jsonArray.add(itemNode.id);
                        }
                    }
                    readPreference = jsonArray.toString();
                }
                deviceProperties.put(PROPERTY_READ_PREFERENCE, readPreference);
                // Posted sticky so subscribers that register later still receive a map that
                // includes the preference entry.
                EventBus.getDefault().postSticky(new AuthorityDeviceProperties(deviceProperties));
            }
        },"initUserPreference thread").start();
    }

    public String getReadPreference() {
        return readPreference;
    }

    private void refreshPropertiesAfterPermission() {
        // Asks for READ_PHONE_STATE before reading device identifiers. On success the callback
        // ignores the granted flag: it rebuilds device and user properties and re-dispatches
        // authentication whether the value is true or false.
        Single.create(new RxPermissionObservable(Manifest.permission.READ_PHONE_STATE))
                .subscribe(
                        new SimpleSingleObserver() {
                            @Override
                            public void onSuccess(Object value) {
                                handlePermission((Boolean) value);
                            }

                            public void handlePermission(Boolean bool) {
                                initDeviceProperties(context);
                                initUserProperties();
                                flymeDispatchAuthentication();
                            }
                        }
                );
    }

    /**
     * The unauthenticated state yields DEFAULT_USER_ID_STR here, while updateUserProperties writes
     * "0" for the same state; isLogonUID rejects both.
     */
    public String getUid() {
        if(authentication != null && authentication.isAuthenticated()) {
            return String.valueOf(authentication.getUserId());
        }else {
            return DEFAULT_USER_ID_STR;
        }
    }

    public long getUidLong() {
        if(authentication != null && authentication.isAuthenticated()) {
            return authentication.getUserId();
        }else {
            return Long.MAX_VALUE;
        }
    }

    public String getUidSync() {
        return String.valueOf(getUidLongSync());
    }

    /**
     * Prefers the account content provider over the cached authentication, so it can return an id
     * before flymeAuthenticate has run. The provider query runs on the calling thread.
     */
    public long getUidLongSync() {
        FlymeUserInfo flymeUserInfo = getFlymeInfoByFlymeNameFromDB();
        if (flymeUserInfo == null) {
            return getUidLong();
        }
        return flymeUserInfo.getUserId();
    }


    public String getFlymeNickName() {
        if(authentication != null && authentication.getFlymeUserInfo() != null  && authentication.isAuthenticated()) {
            return authentication.getFlymeUserInfo().getNickname();
        }else {
            return null;
        }
    }

    public boolean isFlymeAuthenticated() {
        // authentication starts as DEFAULT_AUTHENTICATION and is only ever assigned non-null
        // values, so it is not null-checked here.
        return authentication.isAuthenticated();
    }

    private boolean flymeAuthenticating;

    public boolean isFlymeAuthenticating() {
        return flymeAuthenticating;
    }

    public void invalidateFlyme() {
        // Dispatching the empty sentinel sets the uid to "0" and the token to "" in the property
        // maps.
        authentication = EMPTY_AUTHENTICATION;
        flymeDispatchAuthentication();
    }

    @Nullable
    private ServerApi.FlymeUserInfo.Value requestFlymeUserInfo(final String accessToken) {
        LogUtils.d("flymeGetUserInfo");
        // doRequest hands the parsed result back to this thread, using the client from
        // getSyncClient, so the caller waits on the network. A null result, or a result with a
        // null value, makes the method return null.
        HttpResult<ServerApi.FlymeUserInfo.Value> value = new HttpRequestHelper<HttpResult<ServerApi.FlymeUserInfo.Value>>(ServerApi.FlymeUserInfo.METHOD, true) {
            @Override
            public String getUrl() {
                return ServerApi.FlymeUserInfo.getUrl();
            }

            @Override
            public AsyncHttpClient getAsyncHttpClient() {
                return mHttpClientManager.get().getSyncClient();
            }

            @Override
            public void getParams(RequestParams params) {
                params.put("access_token", accessToken);
            }

            @Override
            public Gson getGson() {
                return EBookUtils.getIdentityGson();
            }
        }.doRequest();

        return value != null ? value.value : null;
    }

    private FlymeUserInfo loadFlymeUserInfo(final String accessToken) {
        ServerApi.FlymeUserInfo.Value value = requestFlymeUserInfo(accessToken);
        if (value == null) {
            return null;
        }

        // The response carries no deposit amounts, so both are set to 0.
        return new FlymeUserInfo(value.userId, value.flyme, value.nickname, value.icon, 0, 0,value.phone);
    }


    /**
     * Replaced wholesale on sign-in or invalidation. Only the flymeUserInfo of a non-sentinel
     * instance is changed in place.
     */
    private FlymeAuthentication authentication = DEFAULT_AUTHENTICATION;

    public void updateFlymeInfoSync() {
        // Replaces a sentinel before writing to it, because assigning flymeUserInfo on EMPTY_ or
        // DEFAULT_AUTHENTICATION would change the shared static objects. The new record stays
        // unauthenticated: getUid still returns the default id, while updateUserProperties
        // publishes the attached info's uid.
        if (authentication == EMPTY_AUTHENTICATION || authentication == DEFAULT_AUTHENTICATION) {
            authentication = new FlymeAuthentication(false, 0L);
        }
        authentication.flymeUserInfo = getFlymeInfoByFlymeNameFromDB();
        flymeDispatchAuthentication();
    }


    public void updateFlymeInfo() {
        // Past this guard, authentication is authenticated and so is not one of the sentinels;
        // changing it on the worker thread leaves the static constants untouched.
        if (!isFlymeAuthenticated()) {
            return;
        }
        new Thread() {
            @Override
            public void run() {
                authentication.flymeUserInfo = getFlymeInfoByFlymeNameFromDB();
                flymeDispatchAuthentication();
            }
        }.start();
    }

    /**
     * Synchronized, so concurrent sign-ins run one after another. flymeAuthenticating reads true
     * for the duration and is reset in finally even when the provider query or the request throws.
     * When already authenticated and force is false, it returns true at once without dispatching.
     */
    public synchronized boolean flymeAuthenticate(final String accessToken, boolean force) {
        LogUtils.d("begin flyme authenticate");
        flymeAuthenticating = true;
        try {
            if (!force && isFlymeAuthenticated()) {
                return true;
            }

            // Local account data wins. The network request is made only when the provider has no
            // matching row, and a failed request leaves EMPTY_AUTHENTICATION.
            FlymeUserInfo flymeUserInfo = getFlymeInfoByFlymeNameFromDB();
            if (flymeUserInfo != null) {
                LogUtils.d("user info has value: true");
                authentication = new FlymeAuthentication(true, flymeUserInfo.getUserId());
                authentication.accessToken = accessToken;
                authentication.flymeUserInfo = flymeUserInfo;

            } else {
                LogUtils.d("user info has value: false");
                flymeUserInfo = loadFlymeUserInfo(accessToken);
                if (flymeUserInfo != null) {
                    authentication = new FlymeAuthentication(true, flymeUserInfo.getUserId());
                    authentication.accessToken = accessToken;
                    authentication.flymeUserInfo = flymeUserInfo;
                } else {
                    authentication = EMPTY_AUTHENTICATION;
                }
            }

            flymeDispatchAuthentication();
            LogUtils.d("end flyme authenticate");
            return authentication.isAuthenticated();
        } finally {
            flymeAuthenticating = false;
        }
    }

    public void flymeDispatchAuthentication() {
        // Property events are posted before the authentication event, so a subscriber reacting to
        // the new authentication can already find the matching uid and token among the sticky
        // events.
        updateUserProperties();
        EventBus.getDefault().postSticky(authentication);
    }

    private void updateUserProperties() {
        if(authentication != null && authentication.flymeUserInfo != null) {
            String uidStr = String.valueOf(authentication.flymeUserInfo.getUserId());
            // EBookUtils receives the uid only in this branch; the else branch leaves whatever id
            // was set there before.
            EBookUtils.setUserId(authentication.flymeUserInfo.getUserId());
            credentialProperties.put(PROPERTY_USER_ID, uidStr);
            deviceProperties.put(PROPERTY_USER_ID, uidStr);
        } else {
            // Here the logged-out marker is "0", unlike the DEFAULT_USER_ID_STR returned by
            // getUid.
            credentialProperties.put(PROPERTY_USER_ID, "0");
            deviceProperties.put(PROPERTY_USER_ID, "0");
        }
        if(authentication != null && !TextUtils.isEmpty(authentication.accessToken)) {
            credentialProperties.put(AuthorityManager.PROPERTY_ACCESS_TOKEN, authentication.accessToken);
        }else {
            credentialProperties.put(AuthorityManager.PROPERTY_ACCESS_TOKEN, "");
        }
        EventBus.getDefault().postSticky(new AuthorityUserProperties(getCredentialProperties()));
        EventBus.getDefault().postSticky(new AuthorityDeviceProperties(getDeviceProperties()));
    }

    public boolean isLogin() {
        // Only checks that an account of this type exists on the device; it does not consult the
        // authentication field.
        Account[] accounts = AccountManager.get(context).getAccountsByType("com.meizu.account");
        return accounts != null && accounts.length > 0;
    }

    public String getAssessToken() {
        String accessToken = null;

        if(authentication != null) {
            accessToken = authentication.getAccessToken();
        }
        return accessToken;
    }

    public String getFlymeName() {
        String flymeName = null;

        AccountManager am = AccountManager.get(context);
        final Account[] accounts = am.getAccountsByType("com.meizu.account");
        if (accounts != null && accounts.length > 0) {
            // The first account's name is also the lookup key that getFlymeInfoByFlymeNameFromDB
            // uses against the provider.
            flymeName = accounts[0].name;
        }

        return flymeName;
    }

    public FlymeUserInfo getFlymeInfoByFlymeNameFromDB() {
        String flymeName = getFlymeName();
        if (flymeName == null) {
            return null;
        }

        // Selects provider rows whose userId column equals the account name.
        Cursor cursor = context.getContentResolver().query(
                Uri.parse("content://com.meizu.account/" + "account"),
                null, "userId" + "=?",
                new String[]{flymeName}, null);
        // Any exception inside the block, such as Long.parseLong failing on a non-numeric name, is
        // logged and makes the method return null. The cursor is closed on every path.
        try {
            if (cursor != null && cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    long userId;
                    int columnid = cursor.getColumnIndex("userId");
                    if (columnid != -1) {
                        userId = cursor.getLong(columnid);
                    } else {
                        // 如果数据库中不存在userid那么则直接使用id
                        userId = Long.parseLong(flymeName);
                    }

                    String nickname = cursor.getString(cursor
                            .getColumnIndex("nickName"));

                    String flyme = cursor.getString(cursor
                            .getColumnIndex("flyme"));

                    String icon = cursor.getString(
                            cursor.getColumnIndex("icon"));

                    int phoneIndex = cursor.getColumnIndex("phone");
                    // phone is optional: a missing column gives "" instead of failing.
                    String phone = phoneIndex != -1 ? cursor.getString(phoneIndex) : "";
                    return new FlymeUserInfo(userId, flyme, nickname, icon, 0, 0,phone);
                }
            }
        } catch (Exception e) {
            LogUtils.e(String.valueOf(e));
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }


    public void initUserProperties() {
        updateUserProperties();
    }

    /**
     * Called from the permission callback on the refresh worker. It fills every device entry, then
     * posts one sticky event carrying a copy of the map.
     */
    public void initDeviceProperties(Context context) {
        String osVersion = Build.VERSION.RELEASE;
        if (mNetworkManager.get() != null) {
            // Lazy.get() resolves NetworkManager on first use, and string building turns the
            // network type into text whatever its type.
            String networkType = new StringBuilder().append("").append(mNetworkManager.get().getNetworkType()).toString();
            deviceProperties.put(PROPERTY_INTERNET_TYPE, networkType);
        }
        deviceProperties.put(PROPERTY_ANDROID_VERSION, osVersion);

        String deviceModel = Build.MODEL;
        if (deviceModel != null) {
            deviceProperties.put(PROPERTY_DEVICE_MODEL, deviceModel);
        }

        String buildDisplay = Build.DISPLAY;
        // Keeps the text after "Flyme" plus a space or underscore, skipping an optional "OS" with
        // its own separator. For example, "Flyme OS 5.1.2A" gives "5.1.2A" and "Flyme_6.0" gives
        // "6.0". Without a match, the whole Build.DISPLAY is stored.
        Matcher m = Pattern.compile("Flyme[\\s_](OS[\\s_])?([\\S\\s]+)").matcher(buildDisplay);
        if (m.find() && m.groupCount() == 2 && m.group(2) != null) {
            buildDisplay = m.group(2);
        } else {
            LogUtils.d("flyme version not found");
        }

        deviceProperties.put(PROPERTY_FLYME_VERSION, buildDisplay);

        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Width, then height in pixels, joined by '*', for example 1080*1920.
        String screenSize = String.valueOf(dm.widthPixels) + "*" + String.valueOf(dm.heightPixels);
        deviceProperties.put(PROPERTY_SCREEN_SIZE, screenSize);

        Locale locale = context.getResources().getConfiguration().locale;
        if (locale != null) {
            deviceProperties.put(PROPERTY_LOCALE, locale.toString());
            String systemLanguage = locale.getLanguage();
            if (systemLanguage != null) {
                deviceProperties.put(PROPERTY_SYSTEM_LANGUAGE, systemLanguage);
            }
        }

        String imei = EBookUtils.getIMEI(context);
        String sn= EBookUtils.getSN(this.context);
        if (imei == null) {
            imei = "";
        }

        // A null or empty IMEI falls back to the ANDROID_ID secure setting, stored under the same
        // imei key.
        if (!TextUtils.isEmpty(imei)) {
            deviceProperties.put(PROPERTY_IMEI, imei);
        } else {
            String androidId = Settings.Secure.getString(
                    context.getContentResolver(), Settings.Secure.ANDROID_ID);
            deviceProperties.put(PROPERTY_IMEI, androidId);
        }

        deviceProperties.put(PROPERTY_SN, sn);

        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // checkNotNull throws NullPointerException for a null versionName, and this catch does
            // not handle that exception.
            deviceProperties.put(PROPERTY_CLIENT_DETAIL_VERSION, Preconditions.checkNotNull(pInfo.versionName));
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.e("", e);
        }

        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            deviceProperties.put(PROPERTY_CLIENT_VERSION, String.valueOf(pInfo.versionCode));
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.e("", e);
        }

        deviceProperties.put(PROPERTY_SDK_VERSION, "4.6.005");

        if ("ebook".equals("ebook")) {
            deviceProperties.put(PROPERTY_APP, "ebook");
        } else if ("ebook".equals("sdk")) {
            deviceProperties.put(PROPERTY_APP, "browser");
        }

        deviceProperties.put(PROPERTY_READ_PREFERENCE, readPreference);
        // The push id is written only when non-empty, so an earlier value stays in the map if a
        // later lookup returns nothing.
        pushId = PushManager.getPushId(this.context);

        if (!TextUtils.isEmpty(pushId)) {
            deviceProperties.put(PROPERTY_PUSH_ID, pushId);
        }

        addStartupProperties();
        EventBus.getDefault().postSticky(new AuthorityDeviceProperties(getDeviceProperties()));
    }

    /**
     * Used by both the full rebuild and the refresh == false path. Each call copies the current
     * StatsUtils values; a null field leaves the previous entry in place.
     */
    private void addStartupProperties() {
        deviceProperties.put(PROPERTY_BRAND, Build.BRAND);
        if (StatsUtils.mStartUpSource != null) {
            deviceProperties.put(PROPERTY_SOURCE, StatsUtils.mStartUpSource);
        }
        if (StatsUtils.UMID != null) {
            deviceProperties.put(PROPERTY_UMID, StatsUtils.UMID);
        }
    }

    /**
     * The first call creates one stream. Trampoline runs the subscribe body on the calling thread
     * while lock is held, so deviceEmitter is set and the first value emitted before the lock is
     * released. observeOn moves handling onto one new thread, which processes values one at a time
     * in order. Later calls push into the same emitter. A true value requests the permission and
     * rebuilds everything; false only re-adds the startup entries and re-posts the device map.
     */
    public void updateDeviceProperties(final boolean refresh) {
        synchronized (lock) {
            if (deviceEmitter == null) {
                Observable.create(new ObservableOnSubscribe<Boolean>() {
                            @Override
                            public void subscribe(ObservableEmitter<Boolean> e) throws Exception {
                                deviceEmitter = e;
                                e.onNext(refresh);
                            }
                        })
                        .subscribeOn(Schedulers.trampoline())
                        .observeOn(Schedulers.newThread())
                        .subscribe(new Consumer() {
                            @Override
                            public void accept(Object o) throws Exception {
                                handleRefresh((Boolean) o);
                            }

                            public void handleRefresh(Boolean aBoolean) throws Exception {
                                if (aBoolean) {
                                    refreshPropertiesAfterPermission();
                                } else {
                                    addStartupProperties();
                                    EventBus.getDefault().postSticky(new AuthorityDeviceProperties(getDeviceProperties()));
                                }
                            }
                        });
            } else {
                deviceEmitter.onNext(refresh);
            }
        }
    }


    public Map<String, String> getDeviceProperties() {
        // Returns a LinkedHashMap copy, so callers can iterate or modify it without touching the
        // live concurrent map.
        return Maps.newLinkedHashMap(deviceProperties);
    }

    public Map<String, String> getCredentialProperties() {
        return new LinkedHashMap<String, String>(credentialProperties);
    }

    /**
     * Examples: null, "0" and "9223372036854775807" give false, and "12345" gives true. No numeric
     * check is made, so any other text counts as a logged-in uid.
     */
    public static boolean isLogonUID(String uid) {
        if (uid == null) {
            return false;
        }

        if ("0".equals(uid) || DEFAULT_USER_ID_STR.equals(uid)) {
            return false;
        } else {
            return true;
        }
    }
}
