/*
 * Runs the daily sign-in header of a bookshelf screen. It tracks whether the logged-in user has
 * signed in today and the day count, keeps them in shared preferences, and redraws the header's
 * greeting, time-of-day image and button. The host calls onCreate first, then passes on the
 * lifecycle calls and authentication changes, which schedule a delayed sync on the helper's
 * handler. Sync and sign-in requests run on a thread pool, store their results and post header
 * updates, recommendation-screen launches and error dialogs back through the handler. A tap on the
 * button signs in, or re-syncs if already signed in, with a progress dialog that appears only
 * after 500 ms.
 */
package com.meizu.media.ebook.bookstore.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.meizu.media.ebook.bookstore.R;
import com.meizu.media.ebook.bookstore.bookshelf.SignInActivity;
import com.meizu.media.ebook.common.Abase;
import com.meizu.media.ebook.common.base.BaseActivity;
import com.meizu.media.ebook.common.base.http.HttpClientManager;
import com.meizu.media.ebook.common.base.http.HttpRequestHelper;
import com.meizu.media.ebook.common.base.http.HttpResult;
import com.meizu.media.ebook.common.base.http.NetworkManager;
import com.meizu.media.ebook.common.manager.AuthorityManager;
import com.meizu.media.ebook.common.serverapi.ServerApi;
import com.meizu.media.ebook.common.utils.EBookUtils;
import com.meizu.media.ebook.common.utils.FontFactory;
import com.meizu.media.ebook.common.utils.StatsUtils;

import flyme.support.v7.widget.RecyclerView;

public class SignInHelper {

    /**
     * Minimum gap between automatic syncs in onResume: 4 * 60 * 60 * 1000 ms = 14,400,000 ms,
     * which is four hours.
     */
    private static final long DEF_INTERVAL = 4 * 60 * 60 * 1000;
    /**
     * Greeting picked by the latest timeRefreshHeader that got past its context check.
     */
    private String greeting = "";

    private BaseActivity activity;
    private AuthorityManager authorityManager;
    private HttpClientManager httpClientManager;
    private NetworkManager networkManager;
    private SharedPreferences preferences;

    /**
     * Login state from the previous authentication callback or onActivityCreated, used to detect a
     * logged-out to logged-in transition.
     */
    private boolean wasAuthenticated;
    /**
     * Token that last triggered a sync; a different non-null token in an authentication change
     * schedules another sync.
     */
    private String accessToken = "";
    /**
     * Today's sign-in flag, loaded from preferences and updated by server replies; it decides
     * whether a tap signs in or re-syncs.
     */
    private boolean hasShelfSignIn;
    /**
     * True between onStart and onStop; startSignInActivity opens the recommendation screen only
     * while it is set.
     */
    public boolean mShowSignView;

    private AlertDialog alertDialog;

    private ProgressDialog progressDialog;

    /**
     * Tap debounce: set on a tap and cleared 600 ms later, so taps in that window are ignored.
     */
    private boolean clickInProgress;


    /**
     * Background sync that does nothing without a known network type, a live activity and a Flyme
     * login; it passes showResult false, so it never opens the recommendation screen or an error
     * dialog.
     */
    private Runnable syncRunnable = new Runnable() {
        @Override
        public void run() {
            if (networkManager == null || networkManager.getNetworkType() == NetworkManager.NetworkType.NONE
                    || networkManager.getNetworkType() == NetworkManager.NetworkType.UNKNOWN
                    || httpClientManager == null || !isContextAvailable()
                    || authorityManager == null || !authorityManager.isFlymeAuthenticated())
                return;
            syncUserSignInInfo(httpClientManager, false);
        }
    };

    /**
     * Posted 500 ms after showProgress, so a reply that arrives sooner removes it and the dialog
     * never appears.
     */
    private Runnable showProgressRunnable = new Runnable() {
        @Override
        public void run() {
            if (progressDialog == null || !isContextAvailable()) {
                return;
            }
            progressDialog.show();
        }
    };

    /**
     * Runs every posted runnable and turns message 10 into the server-error dialog.
     */
    private SafeHandler handler = new SafeHandler();

    /**
     * scheme on ui thread
     */
    private Runnable recommendRunnable;
    private HttpRequestHelper<HttpResult<ServerApi.UserSignInInfo.Value>> signInInfoRequest;
    private HttpRequestHelper<HttpResult<ServerApi.UserSignIn.Value>> signInRequest;

    /**
     * need to scheme on ui thread
     */
    private Runnable signInRecommendRunnable;

    /**
     * Day count shown on the header button, taken from preferences or the latest server reply.
     */
    private int signInDays;

    /**
     * Created once by getHeaderViewHolder; while it is null, timeRefreshHeader stops before
     * touching any view.
     */
    private HeaderViewHolder headerViewHolder;


    /**
     * Ignores taps while EBookUtils.mSignViewShowAble is false or while an earlier tap is still
     * inside its 600 ms window; the real work goes to the activity's requestAutheticatedAction as
     * a runnable.
     */
    private View.OnClickListener signClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View view) {
            if (!EBookUtils.mSignViewShowAble) {
                return;
            }
            if (!clickInProgress) {
                clickInProgress = true;
            } else {
                return;
            }
            EBookUtils.mJustClickSignButton = true;
            // EBookUtils.mJustClickSignButton stays true for the same 600 ms window as
            // clickInProgress, and both are reset together.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    clickInProgress = false;
                    EBookUtils.mJustClickSignButton = false;
                }
            }, 600);
            activity.requestAutheticatedAction(new Runnable() {
                @Override
                public void run() {
                    // The activity can be destroyed before the action runs, so it is checked again
                    // here.
                    final Activity contextActivity = activity;
                    if (contextActivity == null || contextActivity.isDestroyed()) {
                        return;
                    }
                    timeRefreshHeader();
                    StatsUtils.clickShelfSignIn(getDayPeriod());
                    //已签到联网获取，重新签到
                    if (hasShelfSignIn) {
                        // With showResult true, a signed-in reply reopens the recommendation
                        // screen, and a failure or empty reply shows the error dialog.
                        syncUserSignInInfo(httpClientManager, true);
                        showProgress(contextActivity);
                        StatsUtils.clickShelfSignInAgain(getDayPeriod());
                    } else {
                        // Both branches start the request first and then schedule the delayed
                        // progress dialog.
                        signIn(httpClientManager);
                        showProgress(contextActivity);
                    }
                }
            });
        }
    };

    /**
     * Must run before the other lifecycle methods, since they read the collaborators and the
     * private preference file it opens here.
     */
    public void onCreate(BaseActivity activity, AuthorityManager authorityManager,
                         HttpClientManager httpClientManager, NetworkManager networkManager) {
        this.activity = activity;
        this.preferences = activity.getApplicationContext()
                .getSharedPreferences("com.meizu.media.ebook.ebook_state_preference", Context.MODE_PRIVATE);
        this.authorityManager = authorityManager;
        this.httpClientManager = httpClientManager;
        this.networkManager = networkManager;
    }

    /**
     * Turns false for good after onDestroy sets activity to null.
     */
    public boolean isContextAvailable(){
        return activity != null && !activity.isDestroyed();
    }

    /**
     * When logged in, reloads the cached state and redraws; it also stores the user id and
     * schedules a sync 500 ms later on a fresh login or a changed token.
     */
    public void onAuthenticationChanged(AuthorityManager.FlymeAuthentication authentication) {
        if (authentication.isAuthenticated()) {
            hasShelfSignIn = preferences.getBoolean("has_shelf_sign_in", false);
            signInDays = preferences.getInt("has_shelf_sign_in_days", 0);
            timeRefreshHeader();
        }

        // Logged out before and logged in now: replace any pending sync with one that runs 500 ms
        // from now.
        if (authentication.isAuthenticated() && authentication.isAuthenticated() != wasAuthenticated
                && syncRunnable != null && handler != null) {
            handler.removeCallbacks(syncRunnable);
            handler.postDelayed(syncRunnable, 500);
            wasAuthenticated = true;
        }

        if (authorityManager != null && authorityManager.isFlymeAuthenticated()
                && authorityManager.getUid() != null) {
            // commit writes at once, unlike the apply calls used elsewhere.
            preferences.edit().putString("last_user_id", authorityManager.getUid()).commit();
        }

        // removeCallbacks runs first, so only one sync is pending even when both this check and
        // the login check fire.
        if (authentication.isAuthenticated() && authentication.getAccessToken() != null
                && !accessToken.equals(authentication.getAccessToken())
                && syncRunnable != null && handler != null) {
            handler.removeCallbacks(syncRunnable);
            handler.postDelayed(syncRunnable, 500);
            accessToken = authentication.getAccessToken();
        }
        // Updated on every call, so a logout resets the transition check for the next login.
        wasAuthenticated = authentication.isAuthenticated();
    }

    public void onStart() {
        mShowSignView = true;
    }

    /**
     * Seeds the state for a user who is already logged in, so a later callback with the same login
     * and token does not schedule a second sync; one sync is posted here either way.
     */
    public void onActivityCreated() {
        wasAuthenticated = false;
        if (authorityManager != null && authorityManager.isFlymeAuthenticated()) {
            hasShelfSignIn = preferences.getBoolean("has_shelf_sign_in", false);
            signInDays = preferences.getInt("has_shelf_sign_in_days", 0);
            wasAuthenticated = true;
            if (authorityManager.getAssessToken() != null) {
                accessToken = authorityManager.getAssessToken();
            }
        }
        if (syncRunnable != null && handler != null) {
            handler.postDelayed(syncRunnable, 500);
        }
    }

    /**
     * Hides any leftover progress dialog, syncs at most once per DEF_INTERVAL, and redraws the
     * header for the current hour.
     */
    public void onResume() {
        dismissProgress();
        long lastSyncTime = preferences
                .getLong("book_shelf_last_sync_time", 0);
        long current = System.currentTimeMillis();
        // With no stored time the default 0 makes the gap huge, so the first resume syncs;
        // Math.abs also triggers a sync when the stored time lies in the future.
        if (Math.abs(current - lastSyncTime) >= DEF_INTERVAL) {
            if (handler != null && syncRunnable != null){
                handler.removeCallbacks(syncRunnable);
                handler.postDelayed(syncRunnable, 500);
                // The timestamp is written when the sync is scheduled, not when it succeeds.
                preferences.edit().putLong("book_shelf_last_sync_time", current).apply();
            }
        }
        timeRefreshHeader();
    }

    /**
     * Drops queued recommendation launches and cancels both requests; mShowSignView false also
     * blocks a launch that is already running.
     */
    public void onStop() {
        mShowSignView = false;
        if (recommendRunnable != null && handler != null) {
            handler.removeCallbacks(recommendRunnable);
        }
        if (signInRecommendRunnable != null && handler != null) {
            handler.removeCallbacks(signInRecommendRunnable);
        }
        if (signInInfoRequest != null) {
            signInInfoRequest.cancel(true);
        }
        if (signInRequest != null) {
            signInRequest.cancel(true);
        }

    }

    /**
     * Setting activity to null makes isContextAvailable false, so every guarded method returns
     * early afterwards.
     */
    public void onDestroy() {
        if (syncRunnable != null && handler != null) {
            handler.removeCallbacks(syncRunnable);
        }
        // dismissProgress returns early here when the activity is already destroyed.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        activity = null;
    }

    /**
     * Fetches today's sign-in info on a pool thread, stores it in preferences and applies it to
     * the header through the handler; only with showResult true does a reply open the
     * recommendation screen or an error dialog.
     */
    public void syncUserSignInInfo(HttpClientManager manager, final boolean showResult) {
        if (manager == null) {
            return;
        }
        final HttpClientManager clientManager = manager;
        if (!isContextAvailable()) {
            return;
        }
        // Kept in a field so onStop can cancel it; each call replaces the previous reference.
        signInInfoRequest = new HttpRequestHelper<HttpResult<ServerApi.UserSignInInfo.Value>>(ServerApi.UserSignInInfo.METHOD, true) {
            @Override
            public void onFailure(int statusCode, HttpResult<ServerApi.UserSignInInfo.Value> response, Throwable throwable) {
                handleFailure(statusCode, response, throwable);
            }

            @Override
            public void onSuccess(int statusCode, HttpResult<ServerApi.UserSignInInfo.Value> response) {
                handleSuccess(statusCode, response);
            }

            @Override
            public String getUrl() {
                return ServerApi.UserSignInInfo.getUrl();
            }

            @Override
            public void getParams(RequestParams requestParams) {
                requestParams.put("sign", EBookUtils.signUserParams());
            }

            // Header updates and the activity launch are posted to the handler rather than run
            // here.
            public void handleSuccess(int statusCode, final HttpResult<ServerApi.UserSignInInfo.Value> result) {
                if (handler == null || preferences == null) {
                    return;
                }
                dismissProgress();
                // A reply missing value, baseInfo or recommendInfo counts as empty and leaves
                // preferences unchanged.
                if (result == null || result.value == null || result.value.baseInfo == null || result.value.recommendInfo == null) {
                    //返回的结果，null
                    if (showResult) {
                        handler.sendEmptyMessage(10);
                    }
                } else {
                    //是否签到
                    if (result.value.baseInfo.isSignIn == 1) {
                        // Both branches store the server day count; only the flag differs.
                        preferences.edit().putBoolean("has_shelf_sign_in", true).apply();
                        preferences.edit().putInt("has_shelf_sign_in_days", result.value.baseInfo.days).apply();
                    } else {
                        preferences.edit().putBoolean("has_shelf_sign_in", false).apply();
                        preferences.edit().putInt("has_shelf_sign_in_days", result.value.baseInfo.days).apply();
                    }

                    //更新登录头部布局
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // updateSignState skips the redraw if the activity is gone by the time
                            // this runs.
                            if (result.value.baseInfo.isSignIn == 1) {
                                updateSignState(true, result.value.baseInfo.days);
                            } else {
                                updateSignState(false, result.value.baseInfo.days);
                            }
                        }
                    });

                    //已签到，重新签到弹回签到视窗
                    if (showResult && result.value.baseInfo.isSignIn == 1) {
                        // Held in a field so onStop can remove it while it is still queued.
                        recommendRunnable = new Runnable() {
                            @Override
                            public void run() {
                                startSignInActivity(result.value.recommendInfo, result.value.baseInfo, false);
                            }
                        };
                        handler.post(recommendRunnable);
                    }
                }
                // Repeated here because dismissProgress returns early once the activity is
                // destroyed, which would otherwise leave the delayed show pending.
                if (showProgressRunnable != null) {
                    handler.removeCallbacks(showProgressRunnable);
                }
            }

            // A background sync fails silently and keeps the cached state; only a sync started by
            // a tap reports the error.
            public void handleFailure(int statusCode, final HttpResult<ServerApi.UserSignInInfo.Value> result, Throwable throwable) {
                if (handler == null) {
                    return;
                }
                dismissProgress();
                if (showResult) {
                    handler.sendEmptyMessage(10);
                }
                if (showProgressRunnable != null) {
                    handler.removeCallbacks(showProgressRunnable);
                }
            }

            @Override
            public AsyncHttpClient getAsyncHttpClient() {
                return clientManager.getUserSyncClient();
            }
        };

        // Captured in a final local, so the task keeps this request even if a later call replaces
        // the field.
        final HttpRequestHelper<HttpResult<ServerApi.UserSignInInfo.Value>> infoRequest = signInInfoRequest;
        // Runs doRequest on the thread pool, first preparing a Looper on that thread if it has
        // none.
        new AsyncTask() {
            @Override
            protected Object doInBackground(Object[] params) {
                if (Looper.myLooper() == null) {
                    Looper.prepare();
                }
                infoRequest.doRequest();
                return null;
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Applies a server result to the fields and redraws; it does nothing once the activity is
     * gone.
     */
    private void updateSignState(boolean isSignIn, int days) {
        if (!isContextAvailable()) {
            return;
        }
        hasShelfSignIn = isSignIn;
        signInDays = days;
        timeRefreshHeader();
    }

    /**
     * Picks the greeting and image from the hour, then fills the header: the nickname is appended
     * only if the combined text fits, and the button shows the day count and the signed-in look.
     */
    public void timeRefreshHeader() {
        final Context contextActivity = activity;
        if (contextActivity == null || !isContextAvailable()) {
            return;
        }
        // Stays 0, which falls in the midnight band, if the formatted time has no space.
        int currHour = 0;//0-23
        String currTime = EBookUtils.getFormatedDateTime("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis());
        if (currTime != null && currTime.contains(" ")) {
            int start = currTime.indexOf(" ") + 1;
            // Takes the two hour digits after the space; for a time part of 07:30:00 this gives 7,
            // the morning band.
            currHour = Integer.parseInt(currTime.substring(start, start + 2));
        }

        Resources res = contextActivity.getResources();
        int imgId;
        // Bands: 5-11 morning, 12-18 afternoon, 19-22 night, and 23 plus 0-4 midnight, which
        // reuses the night image.
        if (currHour < 12 && currHour >= 5) {
            greeting = res.getString(R.string.good_morning);
            imgId = R.drawable.morning;
        } else if (currHour < 19 && currHour >= 12) {
            greeting = res.getString(R.string.good_afternoon);
            imgId = R.drawable.afternoon;
        } else if (currHour < 23 && currHour >= 19) {
            greeting = res.getString(R.string.good_night);
            imgId = R.drawable.night;
        } else {
            greeting = res.getString(R.string.good_midnight);
            imgId = R.drawable.night;

        }

        // Without a bound header there are no views to update.
        if (headerViewHolder == null) {
            return;
        }
        if (authorityManager != null && authorityManager.isFlymeAuthenticated()) {
            String nickName = authorityManager.getFlymeNickName();
            if (!TextUtils.isEmpty(nickName) && headerViewHolder != null
                    && headerViewHolder.mSigngreetings != null) {

                // True when greeting plus nickname is too wide; e.g. width 300 with padding 20 and
                // 20 leaves 260, so a text measuring 280 shows only the greeting.
                boolean vsisible = false;
                String compStr = greeting + "，" + nickName;

                // getMeasuredWidth is 0 before layout, which makes leftSpace zero or negative, so
                // the nickname is dropped until a refresh after measurement.
                final int leftSpace = headerViewHolder.mSigngreetings.getMeasuredWidth() -
                        headerViewHolder.mSigngreetings.getPaddingLeft() -
                        headerViewHolder.mSigngreetings.getPaddingRight();
                TextPaint paint = headerViewHolder.mSigngreetings.getPaint();
                float comtextWidth = paint.measureText(compStr);
                if (comtextWidth > leftSpace) {
                    vsisible = true;
                }
                headerViewHolder.mSigngreetings.setText(vsisible ? greeting : compStr);
            }

        } else {
            // When logged out, the flag is reset so the button returns to its sign-in prompt.
            hasShelfSignIn = false;
            headerViewHolder.setSigngreetings(greeting);
        }
        // Runs for both branches, including a logged-in user with an empty nickname, whose
        // greeting text is left as it was.
        headerViewHolder.setTimeImage(imgId);
        headerViewHolder.setHasSignInDays(signInDays);
        headerViewHolder.updateLoginTextView(hasShelfSignIn);
    }

    /**
     * Same hour bands as timeRefreshHeader, returned as a label for stats and the sign-in screen.
     */
    private String getDayPeriod() {
        int currHour = 0;//0-23
        String timeAction = "";
        String currTime = EBookUtils.getFormatedDateTime("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis());
        if (currTime != null && currTime.contains(" ")) {
            int start = currTime.indexOf(" ") + 1;
            currHour = Integer.parseInt(currTime.substring(start, start + 2));
        }

        if (currHour < 12 && currHour >= 5) {
            timeAction = "morning";
        } else if (currHour < 19 && currHour >= 12) {
            timeAction = "afternoon";
        } else if (currHour < 23 && currHour >= 19) {
            timeAction = "night";
        } else {
            timeAction = "midnight";
        }
        return timeAction;
    }

    /**
     * Sends the sign-in request on a pool thread. Success stores and shows the new state, opens
     * the recommendation screen and logs stats. A transport failure or empty reply shows the error
     * dialog and clears the cached flag and days.
     */
    private void signIn(HttpClientManager manager) {
        if (manager == null) {
            return;
        }
        final HttpClientManager clientManager = manager;
        if (!isContextAvailable()) {
            return;
        }
        signInRequest = new HttpRequestHelper<HttpResult<ServerApi.UserSignIn.Value>>(ServerApi.UserSignIn.METHOD, true) {
            @Override
            public void onFailure(int statusCode, HttpResult<ServerApi.UserSignIn.Value> response, Throwable throwable) {
                handleFailure(statusCode, response, throwable);
            }

            @Override
            public void onSuccess(int statusCode, HttpResult<ServerApi.UserSignIn.Value> response) {
                handleSuccess(statusCode, response);
            }

            @Override
            public String getUrl() {
                return ServerApi.UserSignIn.getUrl();
            }

            @Override
            public void getParams(RequestParams requestParams) {
                requestParams.put("sign", EBookUtils.signUserParams());
            }

            public void handleSuccess(int statusCode, final HttpResult<ServerApi.UserSignIn.Value> result) {
                if (handler == null || preferences == null) {
                    return;
                }
                dismissProgress();
                if (result == null || result.value == null) {
                    //弹“服务器异常”
                    handler.sendEmptyMessage(10);
                    preferences.edit().putBoolean("has_shelf_sign_in", false).apply();
                    preferences.edit().putInt("has_shelf_sign_in_days", 0).apply();
                } else if (result.value.baseInfo != null) {
                    if (result.value.baseInfo.result == 1) {
                        //签到成功，推荐
                        hasShelfSignIn = true;
                        preferences.edit().putBoolean("has_shelf_sign_in", true).apply();
                        preferences.edit().putInt("has_shelf_sign_in_days", result.value.baseInfo.days).apply();
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                updateSignState(true, result.value.baseInfo.days);
                            }
                        });
                        // The flag passed is the inverse of the reply's isSignIn: 1 passes false,
                        // and any other value passes true.
                        signInRecommendRunnable = new Runnable() {
                            @Override
                            public void run() {
                                if (result.value.baseInfo.isSignIn == 1) {
                                    startSignInActivity(result.value.recommendInfo, result.value.baseInfo, false);
                                } else {
                                    startSignInActivity(result.value.recommendInfo, result.value.baseInfo, true);
                                }
                            }
                        };
                        handler.post(signInRecommendRunnable);
                        StatsUtils.clickShelfSignInSuccess(getDayPeriod(), result.value.baseInfo.days, result.value.baseInfo.isCycleSignIn);
                    } else {
                        // A rejected sign-in redraws the header but leaves the stored preferences
                        // as they were.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                updateSignState(false, result.value.baseInfo.days);
                            }
                        });
                        //签到失败，统计
                        StatsUtils.clickShelfSignInFail(getDayPeriod());
                    }
                }
                if (showProgressRunnable != null) {
                    handler.removeCallbacks(showProgressRunnable);
                }
            }

            public void handleFailure(int statusCode, HttpResult<ServerApi.UserSignIn.Value> response, Throwable throwable) {
                if (handler == null || preferences == null) {
                    return;
                }
                dismissProgress();
                //弹“服务器异常”
                handler.sendEmptyMessage(10);
                //签到失败，统计
                StatsUtils.clickShelfSignInFail(getDayPeriod());
                if (showProgressRunnable != null) {
                    handler.removeCallbacks(showProgressRunnable);
                }
                preferences.edit().putBoolean("has_shelf_sign_in", false).apply();
                preferences.edit().putInt("has_shelf_sign_in_days", 0).apply();
            }

            @Override
            public AsyncHttpClient getAsyncHttpClient() {
                return clientManager.getUserSyncClient();
            }
        };

        new AsyncTask() {
            @Override
            protected Object doInBackground(Object[] params) {
                if (Looper.myLooper() == null) {
                    Looper.prepare();
                }
                signInRequest.doRequest();
                return null;
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Opens SignInActivity with the day info, recommendations, the flag and the day period; it is
     * skipped when either payload is missing, the activity is gone, or the view is stopped.
     */
    private void startSignInActivity(ServerApi.SignRecommendInfo recommendInfo, ServerApi.SignBaseInfo baseInfo, boolean ifSignIn) {
        if (recommendInfo == null || baseInfo == null || !isContextAvailable()) {
            return;
        }
        final Activity aty = activity;
        if (!mShowSignView || aty == null) {
            return;
        }
        Intent intent = new Intent(aty, SignInActivity.class);
        intent.putExtra("argument_info", baseInfo);
        intent.putExtra("recommend_if_sign_in", ifSignIn);
        intent.putExtra("recommend_info", recommendInfo);
        intent.putExtra("recommend_sign_in_time", getDayPeriod());
        aty.startActivity(intent);
    }


    /**
     * Built without a looper argument, so it uses the looper of the thread that constructs
     * SignInHelper.
     */
    class SafeHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 10) {
                // Reads the current activity; showErrorDialog returns when it is null after
                // onDestroy.
                showErrorDialog(activity, R.string.server_exception, R.string.ok);
            }
        }
    }

    /**
     * Creates the dialog on first use and reuses it after that, showing it only when it is not
     * already visible, so repeated errors do not stack up.
     */
    private void showErrorDialog(Context context, int messageId, int buttonTxt) {
        if (context == null) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(context.getResources().getString(messageId));
        builder.setPositiveButton(buttonTxt, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        if (alertDialog == null) {
            alertDialog = builder.create();
            alertDialog.setCanceledOnTouchOutside(false);
        }
        if (alertDialog != null && !alertDialog.isShowing()) {
            alertDialog.show();
        }
    }

    /**
     * Creates a new dialog on each call but only schedules it; showProgressRunnable shows it 500
     * ms later unless a reply removes the runnable first.
     */
    private void showProgress(Context context) {
        progressDialog = new ProgressDialog(context);
        progressDialog.setIndeterminate(true);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage(context.getString(R.string.mzuc_wait_tip));
        if (showProgressRunnable != null) {
            handler.postDelayed(showProgressRunnable, 500);
        }
    }

    /**
     * Does nothing once the activity is gone; otherwise it hides the dialog and cancels a pending
     * delayed show.
     */
    private void dismissProgress() {
        if (!isContextAvailable()) {
            return;
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (handler != null && showProgressRunnable != null) {
            handler.removeCallbacks(showProgressRunnable);
        }
    }

    /**
     * Builds the holder on the first call only; later calls return it and ignore the view passed
     * in.
     */
    public HeaderViewHolder getHeaderViewHolder(View view){
        if (headerViewHolder == null){
            headerViewHolder = new HeaderViewHolder(view);
        }
        return headerViewHolder;
    }

    /**
     * Header row views bound through ButterKnife; its methods write the greeting, image and button
     * state.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        private Context context;
        @BindView(R.id.time_image)
        ImageView mImage;
        @BindView(R.id.greeting_text)
        public TextView mSigngreetings;
        @BindView(R.id.sign_button)
        public TextView mSignLayout;
        View itemView;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            this.context = itemView.getContext();
            this.itemView = itemView;
            ButterKnife.bind(this, itemView);
            // Loads the font through the app-wide context; the button keeps its default typeface
            // if the font is not found.
            Typeface typeface = FontFactory.getInstance(Abase.getContext()).getFont("fang_zheng_song_san_jian_ti.ttf");
            if (typeface != null){
                mSignLayout.setTypeface(typeface);
            }
        }

        public View getView() {
            return itemView;
        }

        public void setTimeImage(int resId){
            mImage.setImageResource(resId);
        }

        public void setSigngreetings(String groutings) {
            mSigngreetings.setText(groutings);
        }

        /**
         * Builds prefix, number and unit with only the number coloured and resized; e.g. a
         * 4-character prefix plus its space gives start 5, and 12 days gives end 7. Counts of 0
         * and 1 use the singular unit.
         */
        public void setHasSignInDays(int days) {
            String postFix = String.valueOf(days);
            String front = context.getString(R.string.shelf_has_sign) + " ";
            int start = front.length();
            int end = start + postFix.length();
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append(front).append(postFix).append(" ").
                    append(days > 1 ? context.getString(R.string.days) : context.getString(R.string.day));
            builder.setSpan(new ForegroundColorSpan(context.getResources()
                    .getColor(R.color.has_sign_days_red)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new AbsoluteSizeSpan(
                    context.getResources().getDimensionPixelSize(R.dimen.text_size_10)),start,end,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mSignLayout.setText(builder);
        }

        /**
         * When signed in, the text keeps what setHasSignInDays wrote; otherwise it is replaced by
         * the sign-in prompt, and the activated state marks the not-signed-in look.
         */
        public void updateLoginTextView(boolean hasShelfSignIn) {
            if (!hasShelfSignIn){
                mSignLayout.setText(R.string.shelf_sign_in);
            }
            mSignLayout.setActivated(!hasShelfSignIn);
        }

        /**
         * Called when the row is bound: sets the button state and click handler, then refreshes,
         * and does nothing once the activity is gone.
         */
        public void bindView(){
            if (!isContextAvailable()){
                return;
            }
            mSignLayout.setActivated(!hasShelfSignIn);
            mSignLayout.setOnClickListener(signClickListener);
            timeRefreshHeader();
        }
    }
}
