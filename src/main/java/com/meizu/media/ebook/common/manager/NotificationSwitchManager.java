/*
 * Keeps the server's notification switches (main, comment, welfare, chapter and a per-book update
 * list) in step with values held in local SharedPreferences. The book path loads the accepted book
 * ids for the current uid and skips the upload when their set matches the last saved one. It also
 * tracks the list in flight so the same list is not sent twice at once. The full path
 * (reportInNeed, reportAllByCmd) pushes every switch plus the book list for a uid the device has
 * not yet reported, and records that uid on success. changeSwitch flips one preference only after
 * the server accepts the inverted value. Each request is signed with device identifiers and built
 * from whatever Retrofit instance setTimeout last installed.
 */
package com.meizu.media.ebook.common.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.meizu.common.preference.SwitchPreference;
import com.meizu.media.ebook.common.Abase;
import com.meizu.media.ebook.common.base.http.NetworkManager;
import com.meizu.media.ebook.common.base.http.OKHttpClientManager;
import com.meizu.media.ebook.common.rxutils.BaseObservableOnSubscribe;
import com.meizu.media.ebook.common.rxutils.SimpleObserver;
import com.meizu.media.ebook.common.serverapi.api.NotificationSwitch;
import com.meizu.media.ebook.common.serverapi.api.SimpleHttpObserver;
import com.meizu.media.ebook.common.utils.EBookUtils;
import com.meizu.media.ebook.common.utils.LogUtils;
import com.meizu.media.ebook.common.utils.StatsUtils;

import dagger.Lazy;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Singleton;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

@Singleton
public class NotificationSwitchManager {

    /**
     * Preference key for the uid whose full switch report last succeeded; reads default to -1 when
     * nothing has been stored.
     */
    public static final String LAST_REPORT_USER_ID = "switch_report_user_id";
    private OKHttpClientManager httpClientManager;
    /**
     * Starts as the manager's HTTPS Retrofit and is replaced by setTimeout; getSwitchService reads
     * it at each call, so a change affects only later requests.
     */
    private Retrofit retrofit;

    @Inject
    Lazy<AuthorityManager> mAuthorityManager;

    /**
     * Set under the instance lock in reportInNeed and cleared by every terminal callback of
     * reportAllByCmd and reportSwitchesForUid, so concurrent reportInNeed calls start only one
     * full report until it ends.
     */
    private volatile boolean reportingInProgress = false;
    /**
     * Book ids of the reportBooks upload now in flight; emptied on success or error so the same
     * list can be sent again later.
     */
    private List<Long> pendingBookIds = new ArrayList<>();

    @Inject
    Lazy<NetworkManager> mNetworkManager;

    private SharedPreferences preferences;

    @Inject
    public NotificationSwitchManager(OKHttpClientManager httpClientManager) {
        preferences = Abase.getContext().getSharedPreferences("com.meizu.media.ebook.ebook_state_preference", Context.MODE_PRIVATE);
        this.httpClientManager = httpClientManager;
        this.retrofit = httpClientManager.getHttpsRetrofit();
    }

    /**
     * Loads the accepted book ids for the current uid and hands them to reportBooks(ids, null), so
     * the result is only logged. No subscribeOn is applied here, so the subscription starts on the
     * caller's thread.
     */
    public void reportBooks() {
        Observable.create(new BaseObservableOnSubscribe() {
            @Override
            protected List<Long> doSubscribe() throws Exception {
                return loadAcceptedBookIds();
            }

            protected List<Long> loadAcceptedBookIds() {
                return EBookUtils.getAcceptedBookIdList(Abase.getContext(), mAuthorityManager.get().getUidLongSync());
            }
        }).subscribe(new SimpleObserver() {
            @Override
            public void onNext(Object obj) {
                List<Long> bookIds = (List<Long>) obj;
                handleBookIds(bookIds);
            }

            public void handleBookIds(List<Long> bookIds) {
                reportBooks(bookIds, null);
            }

            @Override
            public void onError(Throwable e) {
                LogUtils.e(e.getMessage());
            }
        });
    }

    /**
     * Returns null until the first save, which isBookUpdateSwitchChanged treats as a change.
     */
    private Set<String> getBookUpdateSwitchSet() {
        return preferences.getStringSet("preference_books_update_switch",null);
    }

    /**
     * Replaces the stored set with the ids as decimal strings; a null list leaves the stored set
     * as it was.
     */
    private void saveBookUpdateSwitch(List<Long> bookIds) {
        if (bookIds == null) {
           return;
        }
        Set<String> switches = new HashSet<>();
        for (Long bookId : bookIds ) {
            switches.add(String.valueOf(bookId));
        }
        preferences.edit().putStringSet("preference_books_update_switch",switches ).apply();
    }

    /**
     * Compares as sets, so order and duplicates are ignored: [3, 1, 1] against a saved {"1", "3"}
     * counts as unchanged. bookIds must not be null.
     */
    private boolean isBookUpdateSwitchChanged(List<Long> bookIds) {
        Set<String> lastSet = getBookUpdateSwitchSet();
        Set<String> newSet = new HashSet<>();
        for (Long bookId : bookIds ) {
            newSet.add(String.valueOf(bookId));
        }
        return lastSet == null || !newSet.equals(lastSet);
    }

    /**
     * An unchanged set answers onSuccess(1L) without a request, and the same list already in
     * flight answers onError(0). Otherwise the list is recorded as pending, signed and posted on
     * the io scheduler. Callbacks arrive on the main thread.
     */
    public void reportBooks(final List<Long> bookIds, final SimpleHttpObserver<Long> listener) {
        if (!isBookUpdateSwitchChanged(bookIds)) {
            if (listener != null) {
                listener.onSuccess(1L);
            }
            return;
        }
        // List.equals is order-sensitive, so [1, 2] in flight does not block [2, 1]. The isEmpty
        // test keeps an idle (empty) pending list from matching an empty request.
        if (bookIds.equals(pendingBookIds) && !pendingBookIds.isEmpty()) {
            if (listener != null) {
                listener.onError(0, new RuntimeException("already reporting"));
            }
            return;
        }
        pendingBookIds.clear();
        pendingBookIds.addAll(bookIds);
        LogUtils.d("uploading book switches...");
        NotificationSwitch.Switches switchesDefaultAll = new NotificationSwitch.Switches();
        switchesDefaultAll.enable(bookIds);
        String booksJson = EBookUtils.getIdentityGson().toJson(bookIds);
        // Both flags default to 1 when unset, matching the defaults signSwitchSettings reads, so
        // the signature covers the same values that are sent.
        int managerSwitchValue = preferences.getBoolean("push_main_switch", true) ? 1: 0;
        int chapterSwitchValue = preferences.getBoolean("accept_serial_update_notification", true) ? 1: 0;
        // The signature covers the chapter flag, the book JSON, the IMEI, the main flag and the
        // serial number, in that order.
        String sign = signSwitchSettings(booksJson);
        NotificationSwitch.NotificationSwitchService switchService = getSwitchService();
        switchService.reportBooks(booksJson, managerSwitchValue, chapterSwitchValue, sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleHttpObserver() {
                    @Override
                    public void onSuccess(Object object) {
                        Long result = (Long) object;
                        handleResult(result);
                    }

                    public void handleResult(Long result) {
                        // Only 1 counts as success. Any other value is routed through onError with
                        // 500, so the pending list is still cleared and the listener hears exactly
                        // one outcome.
                        if (result.equals(1L)) {
                            saveBookUpdateSwitch(bookIds);
                            pendingBookIds.clear();
                            if (listener != null) {
                                listener.onSuccess(result);
                            }
                        } else {
                            onError(500, new IOException("unknown"));
                        }
                    }

                    @Override
                    public void onError(int errCode, Throwable throwable) {
                        LogUtils.e(throwable.getMessage());
                        pendingBookIds.clear();
                        if (listener != null) {
                            listener.onError(errCode, throwable);
                        }
                    }
                });
    }

    /**
     * Starts a background thread that does nothing when the current uid was already reported.
     * Otherwise it claims reportingInProgress and runs a full report for the current uid.
     */
    public void reportInNeed() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (!checkIfReport()) {
                    // The check and the set share one lock, so two threads that both see an
                    // unreported uid cannot both start a report.
                    synchronized (NotificationSwitchManager.this) {
                        if (reportingInProgress) {
                            return;
                        }
                        reportingInProgress = true;
                    }
                    reportAllByCmd(mAuthorityManager.get().getUidLongSync());
                }
            }
        }).start();
    }

    /**
     * Compares the current uid with the stored one; with nothing stored, the comparison is against
     * -1.
     */
    public boolean checkIfReport() {
        long lastReportUid = preferences.getLong(LAST_REPORT_USER_ID, -1);
        return mAuthorityManager.get().getUidLongSync() == lastReportUid;
    }

    /**
     * Posts the switches with a signature over their string form and keeps the callbacks on io.
     * Any outcome clears reportingInProgress. Only result 1 stores the uid, logs stats and, when a
     * chapter key is present, saves the book set, so a later reportBooks with the same ids is
     * skipped.
     */
    private void reportSwitchesForUid(final NotificationSwitch.Switches switches, final long uid){
        getSwitchService().reportSwitchCmd(switches, signParams(switches.toString()))
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe(new SimpleHttpObserver() {
                @Override
                public void onSuccess(Object object) {
                    NotificationSwitch.Result result = (NotificationSwitch.Result) object;
                    handleResult(result);
                }

                public void handleResult(NotificationSwitch.Result result) {
                    reportingInProgress = false;
                    if (result.result == 1) {
                        preferences.edit().putLong(LAST_REPORT_USER_ID, uid).apply();
                        StatsUtils.onReportSwitchesSuccess();
                        if(switches.containsKey("chapter")) {
                            saveBookUpdateSwitch(switches.getBookIds());
                        }
                    }
                }

                @Override
                public void onError(int errCode, Throwable throwable) {
                    reportingInProgress = false;
                    LogUtils.e(throwable.getMessage());
                }
            });

    }
    /**
     * A negative uid means the current account: it is resolved once on io to load the books and
     * again on the main thread for the report. Switches with unset preferences are sent as
     * enabled.
     */
    public void reportAllByCmd(final long uid){
        LogUtils.d("started. uid = " + uid);
        Observable.create(new ObservableOnSubscribe<List<Long>>() {
            @Override
            public void subscribe(ObservableEmitter<List<Long>> e) throws Exception {
                // Example: uid -1 becomes getUidLongSync(), so the books of the signed-in account
                // are loaded.
                long targetUid = uid < 0 ? mAuthorityManager.get().getUidLongSync() : uid;
                List<Long> bookIds = EBookUtils.getAcceptedBookIdList(Abase.getContext(), targetUid);
                e.onNext(bookIds);
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver() {
                    @Override
                    public void onNext(Object obj) {
                        List<Long> bookIds = (List<Long>) obj;
                        handleBookIds(bookIds);
                    }

                    public void handleBookIds(List<Long> bookIds) {
                        final NotificationSwitch.Switches switches = new NotificationSwitch.Switches();
                        switches.enable("main", preferences.getBoolean("push_main_switch", true));
                        switches.enable("comment", preferences.getBoolean("praise_comment_remind", true));
                        switches.enable("welfare", preferences.getBoolean("reward_push", true));
                        switches.enable("chapter", preferences.getBoolean("accept_serial_update_notification", true));
                        switches.enable(bookIds);
                        long targetUid = uid < 0 ? mAuthorityManager.get().getUidLongSync() : uid;
                        reportSwitchesForUid(switches,targetUid);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Without this reset, a failed load would leave the flag set and
                        // reportInNeed would never start another report.
                        reportingInProgress = false;
                        LogUtils.e(e.getMessage());
                    }
                });
    }

    /**
     * Sends a partial update of only the given switches. Result 1 saves the book set when chapter
     * is present and notifies the listener; any other result goes to onError with 500.
     */
    public void reportSwitches(final NotificationSwitch.Switches switches, final SimpleHttpObserver<NotificationSwitch.Result> listener) {
        NotificationSwitch.NotificationSwitchService switchService = getSwitchService();
        switchService.reportSwitch(switches, signParams(switches.toString()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleHttpObserver() {
                    @Override
                    public void onSuccess(Object object) {
                        NotificationSwitch.Result result = (NotificationSwitch.Result) object;
                        handleResult(result);
                    }

                    public void handleResult(NotificationSwitch.Result result) {
                        if (result.result == 1) {
                            if(switches.containsKey("chapter")) {
                                saveBookUpdateSwitch(switches.getBookIds());
                            }
                        }
                        if (result.result == 1) {
                            if (listener != null) {
                                listener.onSuccess(result);
                            }
                        }
                        else {
                            onError(500, new IOException("Unknown"));
                        }
                    }

                    @Override
                    public void onError(int errCode, Throwable throwable) {
                        LogUtils.e(throwable.getMessage());
                        if (listener != null) {
                            listener.onError(errCode, throwable);
                        }
                    }
                });
    }

    /**
     * Builds a new service proxy from the current retrofit, which picks up any client swapped in
     * by setTimeout.
     */
    private NotificationSwitch.NotificationSwitchService getSwitchService() {
        return retrofit.create(NotificationSwitch.NotificationSwitchService.class);
    }

    /**
     * Copies the device client with the same millisecond limit on connect, read and write.
     */
    private OkHttpClient createTimeoutClient(int timeout){
        return
                httpClientManager.getDeviceClient().newBuilder()
                        .connectTimeout(timeout, TimeUnit.MILLISECONDS)
                        .readTimeout(timeout, TimeUnit.MILLISECONDS)
                        .writeTimeout(timeout,TimeUnit.MILLISECONDS)
                        .build();
    }

    /**
     * A negative value restores the default HTTPS Retrofit. For example, 5000 gives five-second
     * limits; in OkHttp, 0 means no timeout.
     */
    public void setTimeout(int timeout) {
        if (timeout < 0) {
            retrofit = httpClientManager.getHttpsRetrofit();
        } else {
            retrofit = httpClientManager.getHttpsRetrofit().newBuilder().client(createTimeoutClient(timeout)).build();
        }
    }

    public void reportSwitch(String switchAlias,boolean isOn,SimpleHttpObserver<NotificationSwitch.Result> listener) {
        NotificationSwitch.Switches switches = new NotificationSwitch.Switches();
        switches.enable(switchAlias, isOn);
        reportSwitches(switches,listener);
    }

    /**
     * Signs the params string together with the device IMEI and serial number.
     */
    private String signParams(String params) {
        return EBookUtils.signParams(EBookUtils.getIMEI(Abase.getContext()), EBookUtils.getSN(Abase.getContext()), params);
    }

    private String signSwitchSettings(String booksParam) {
        String imei = EBookUtils.getIMEI(Abase.getContext());
        String sn = EBookUtils.getSN(Abase.getContext());
        boolean welfareSwitch = preferences.getBoolean("reward_push", true);
        boolean managerSwitch = preferences.getBoolean("push_main_switch", true);
        boolean chapterSwitch = preferences.getBoolean("accept_serial_update_notification",true);
        return EBookUtils.signParams(chapterSwitch ? 1 : 0, booksParam, imei, managerSwitch ? 1 : 0, sn);
    }

    /**
     * Reads the current value (default true) and fails at once with -200 when the network type is
     * NONE or UNKNOWN. It then asks the server for the inverted value and flips the stored
     * preference only after result 1.
     */
    public void changeSwitch(final SwitchPreference switchPreference,final SwitchCallback callback){
        final boolean enabled = preferences.getBoolean(switchPreference.getKey(), true);
        if (mNetworkManager.get().getNetworkType() == NetworkManager.NetworkType.NONE || mNetworkManager.get().getNetworkType() == NetworkManager.NetworkType.UNKNOWN) {
            if (callback != null) {
                callback.onError(-200);
            }
            return;
        }
        // Map the preference key to the server-side switch name
        String switchName = "";
        switch (switchPreference.getKey()){
            case "push_main_switch":
                switchName= "main";
                break;
            case "praise_comment_remind":
                switchName= "comment";
                break;
            case "reward_push":
                switchName= "welfare";
                break;
            case"accept_serial_update_notification":
                switchName="chapter";
                break;
        }
        // The server gets the opposite of the stored value: a stored true sends off, and success
        // then stores false.
        reportSwitch(switchName, !enabled, new SimpleHttpObserver() {
            @Override
            public void onSuccess(Object object) {
                NotificationSwitch.Result result = (NotificationSwitch.Result)object;
                handleResult(result);
            }

            public void handleResult(NotificationSwitch.Result result) {
                // A non-1 result is turned into a 500 error, so the preference stays untouched and
                // the callback gets onError.
                if(result.result != 1L){
                    onError(500, new IOException("Unknown"));
                    return;
                }
                if (enabled) {
                    preferences.edit().putBoolean(switchPreference.getKey(), false).apply();
                } else {
                    preferences.edit().putBoolean(switchPreference.getKey(), true).apply();
                }
                if (callback != null) {
                    callback.onSuccess();
                }
                // Stats record the new value, and only for the reward_push switch.
                if (switchPreference.getKey().equals("reward_push")) {
                    StatsUtils.onPushSwitchChanged(!enabled);
                }
            }

            @Override
            public void onError(int errCode, Throwable throwable) {
                if (callback != null) {
                    callback.onError(errCode);
                }
            }
        });
    }

    /**
     * onError receives -200 for no network, 500 for a rejected result, or the code passed on by
     * the HTTP observer.
     */
    public interface SwitchCallback {
        void onSuccess();
        void onError(int errCode);
    }
}
