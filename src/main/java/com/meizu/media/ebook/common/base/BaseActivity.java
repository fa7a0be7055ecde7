/*
 * Provides a shared base screen that holds back startup until the user has granted network use,
 * binds the e-book service, signs the user in on demand and launches the app's other screens
 * through intents. onCreate injects the managers and reads the stored permission. If permission
 * was already given, createInternal runs at once and onStart/onStop drive
 * startInternal/stopInternal. Otherwise a dialog decides, and approval calls createInternal(…,
 * true), which must also start the screen because onStart has already passed. The request* methods
 * either run an action at once or park it in pendingAction/pendingBackgroundAction and begin
 * sign-in. PostAccountTask then hands the token to the service and runs the parked actions. A
 * stack of drawables, sharing one alpha value, backs the action bar.
 */
package com.meizu.media.ebook.common.base;

import android.animation.ObjectAnimator;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.google.common.base.Preconditions;
import com.meizu.cloud.pushsdk.PushManager;
import com.meizu.common.app.LoadingDialog;
import com.meizu.common.app.PermissionDialogBuilder;
import com.meizu.media.ebook.common.Abase;
import com.meizu.media.ebook.common.EBookAppProxy;
import com.meizu.media.ebook.common.R;
import com.meizu.media.ebook.common.base.enums.CP;
import com.meizu.media.ebook.common.base.http.HttpClientManager;
import com.meizu.media.ebook.common.base.http.NetworkManager;
import com.meizu.media.ebook.common.base.http.OKHttpClientManager;
import com.meizu.media.ebook.common.base.utils.RxPermissionObservable;
import com.meizu.media.ebook.common.base.widget.ActionBarController;
import com.meizu.media.ebook.common.data.databases.BookshelfRecord;
import com.meizu.media.ebook.common.manager.AuthorityManager;
import com.meizu.media.ebook.common.manager.BookContentManager;
import com.meizu.media.ebook.common.manager.BookReadingManager;
import com.meizu.media.ebook.common.serverapi.ServerApi;
import com.meizu.media.ebook.common.serverapi.ServerConfigManager;
import com.meizu.media.ebook.common.stats.ContextParam;
import com.meizu.media.ebook.common.utils.AccountHandlerCallback;
import com.meizu.media.ebook.common.utils.Constant;
import com.meizu.media.ebook.common.utils.EBookUtils;
import com.meizu.media.ebook.common.utils.LogUtils;
import com.meizu.media.ebook.common.utils.NavigationBarUtils;
import com.meizu.media.ebook.common.utils.StatsUtils;
import com.meizu.media.ebook.common.utils.router.ReadEntry;
import com.meizu.media.ebook.common.utils.router.RouterConstant;
import com.meizu.media.ebook.service.IEBookService;
import com.meizu.statsapp.v3.PkgType;
import com.meizu.statsapp.v3.UsageStatsProxy3;
import com.meizu.update.component.MzUpdateComponentTracker;
import com.ralvania.router.RouterProxy;

import dagger.Lazy;

import flyme.support.v7.app.ActionBar;
import flyme.support.v7.app.AppCompatActivity;

import hugo.weaving.DebugLog;

import io.reactivex.Single;
import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import javax.inject.Inject;

/**
 * Subclasses supply the three network-permission hooks, and the ActionBarController methods below
 * work on the drawable stack.
 */
public abstract class BaseActivity extends AppCompatActivity implements ServiceConnection,ActionBarController {
    private final static String TAG = "BaseActivity";

    /**
     * Request code for the account sign-in intent; onActivityResult answers RESULT_OK by asking
     * for the token again.
     */
    public static final int REQUEST_CODE_FLYME = 1;
    /**
     * Results with this code are passed to every attached fragment instead of to super.
     */
    public static final int REQUEST_CODE_DOWNLOAD = 1124;

    /**
     * Set by startInternal and cleared by stopInternal, so startWithNetworkPermission runs at most
     * once per start/stop cycle even when both the dialog path and onStart try to start.
     */
    protected boolean mInternalStarted;
    protected boolean mNetworkPermitted;
    protected IEBookService mService;
    protected SharedPreferences mPreference;
    protected Drawable mActionBarBG;
    /**
     * Runs the delayed push-switch task; onDestroy clears its whole queue.
     */
    protected Handler mHandler = new Handler();

    /**
     * The injected fields stay null until the inject call in onCreate; each Lazy builds its
     * manager on the first get() and returns that same instance afterwards.
     */
    @Inject
    RouterProxy mRouterProxy;
    @Inject
    Lazy<BookReadingManager> mBookReadingManager;
    @Inject
    Lazy<BookContentManager> mBookContentManager;
    @Inject
    Lazy<NetworkManager> mNetworkManager;
    @Inject
    Lazy<HttpClientManager> mHttpClientManager;
    @Inject
    Lazy<OKHttpClientManager> mOKHttpClientManager;
    @Inject
    Lazy<AuthorityManager> mAuthorityManager;
    @Inject
    protected Lazy<ServerConfigManager> mServerConfigManager;

    /**
     * The top entry is always the drawable in mActionBarBG; popActionBarBackground never removes
     * the bottom one.
     */
    private Stack<Drawable> actionBarBackgrounds = new Stack<>();
    /**
     * Alpha from 0 to 255 applied to every background pushed or restored; setActionBarAlpha and
     * setActionBarTitleAlpha both overwrite it.
     */
    private int actionBarAlpha = 255;
    private AsyncTask authTask;
    /**
     * Single slot: a second request made before sign-in finishes replaces the first. Runs on the
     * UI thread in PostAccountTask.onPostExecute.
     */
    private Runnable pendingAction;
    /**
     * Single slot like pendingAction, but it runs on the AsyncTask worker thread inside
     * doInBackground, so it must not touch views.
     */
    private Runnable pendingBackgroundAction;
    /**
     * Holds the running sign-in task so onDestroy can cancel it; onPostExecute sets it back to
     * null.
     */
    private AsyncTask<String, Void, Void> postAccountTask = null;
    /**
     * Shown by PostAccountTask.onPreExecute; onDestroy dismisses it if it is still up.
     */
    private LoadingDialog loadingDialog;
    /**
     * Added in onCreate and removed in onDestroy; it sends every change to the onAppNetworkChanged
     * hook.
     */
    private NetworkManager.NetworkChangedListener networkListener = new NetworkManager.NetworkChangedListener() {
        @Override
        public void onNetworkChanged(NetworkManager.NetworkType type) {
            onAppNetworkChanged(type);
        }
    };

    /**
     * Called once from createInternal. The flag is true when permission was just granted in the
     * dialog and false when it was already stored.
     */
    protected abstract void createWithNetworkPermission(Bundle savedInstanceState, boolean isAlreadyPermitted);

    /**
     * Runs through startInternal only while network use is permitted and the screen is not already
     * started.
     */
    protected abstract void startWithNetworkPermission();

    /**
     * Runs through stopInternal on every onStop once network use is permitted.
     */
    protected abstract void stopWithNetworkPermission();

    /**
     * The stats source is taken from the new intent before the framework delivers it.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        StatsUtils.setStatSource(this, intent, mAuthorityManager.get());
        super.onNewIntent(intent);
    }

    /**
     * Refreshes the stats source and network state each time the screen comes to the foreground.
     */
    @Override
    protected void onResume() {
        StatsUtils.setStatSource(this, null, mAuthorityManager.get());
        mNetworkManager.get().updateNetworkInfo(false);
        super.onResume();
    }

    @DebugLog
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Runs before super.onCreate and before the injection below, so anything it waits for is
        // ready before an injected manager is used.
        EBookAppProxy.waitInit();
        super.onCreate(savedInstanceState);
        // Must come before the first mXxx.get() call, such as addListener below; before this line
        // the injected fields are null.
        Abase.getAppComponent().inject(this);

        if (EBookUtils.isAllScreen()){
            NavigationBarUtils.setDarkIconColor(getWindow(), true);
        }

        mNetworkManager.get().addListener(networkListener);

        // The private state file; "permission_confirmed" is written here when the user picks
        // always-allow.
        mPreference = getSharedPreferences("com.meizu.media.ebook.ebook_state_preference", MODE_PRIVATE);

        mNetworkPermitted = EBookUtils.getNetworkPermitted(mPreference);
        // While the dialog is open, onStart still runs but does nothing, because mNetworkPermitted
        // is false.
        if (!mNetworkPermitted) {
            PermissionDialogBuilder builder = new PermissionDialogBuilder(this);
            builder.setMessage(getString(R.string.ebook_permission_info));
            builder.setOnPermissonListener(new PermissionDialogBuilder.OnPermissionClickListener() {

                @Override
                public void onPerMisssionClick(DialogInterface dialog, boolean isAlwaysAllow, boolean isOk) {
                    LogUtils.d("isAlwaysAllow: " + isAlwaysAllow + ", isOk: " + isOk);
                    if (isOk) {
                        // The flag is set before createInternal so that startInternal, which it
                        // calls, passes its check.
                        mNetworkPermitted = true;
                        EBookUtils.setNetworkPermitted(mNetworkPermitted);
                        // Only always-allow writes the choice to the preference file; otherwise
                        // only the in-memory flag and EBookUtils.setNetworkPermitted record it.
                        if (isAlwaysAllow) {
                            mPreference.edit().putBoolean("permission_confirmed", mNetworkPermitted).apply();
                        }
                        // Stats tracking is set up only after the user agrees to network use.
                        UsageStatsProxy3.init(getApplication(), PkgType.APP, "STATS_APP_ID_PLACEHOLDER");
                        StatsUtils.init(getApplication());
                        //启动mz push sdk 懒加载
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The push switch defaults to on when the user never set it.
                                boolean push = mPreference.getBoolean("push_main_switch", true);
                                if ("ebook".equals("ebook")) {
                                    PushManager.switchPush(getApplicationContext(), Constant.PUSH_APP_ID, Constant.PUSH_APP_KEY, PushManager.getPushId(getApplicationContext()), 0, push);
                                }
                            }
                        }, 1000);
                        // true because onStart has already passed, so createInternal must start
                        // the screen itself.
                        createInternal(savedInstanceState, true);
                    } else {
                        // Refusing network use closes the screen without creating any content.
                        finish();
                    }
                }
            });
            builder.show();
        } else {
            // false: the onStart that follows calls startInternal.
            createInternal(savedInstanceState, false);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Only has an effect once permission is granted and the screen is not already started.
        startInternal();
    }

    @Override
    protected void onStop() {
        super.onStop();
        stopInternal();
    }

    @DebugLog
    private void createInternal(Bundle bundle, boolean startImmediately) {
        LogUtils.d("create internal");

        StatsUtils.setStatSource(this, null, mAuthorityManager.get());

        if (mService == null) {
            // onServiceConnected later replaces this value with the binder that is delivered.
            mService = EBookUtils.bindEBookService(this, this);
        }
        EBookUtils.initCheckUpdate();

        createWithNetworkPermission(bundle, startImmediately);

        if (startImmediately) {
            startInternal();
        }
    }

    private void startInternal() {
        // Both guards matter: with no permission nothing starts, and a second call during the same
        // cycle is ignored.
        if (mNetworkPermitted && !mInternalStarted) {
            LogUtils.d("start internal");
            mInternalStarted = true;
            MzUpdateComponentTracker.onStart(this);
            startWithNetworkPermission();
        }
    }

    private void stopInternal() {
        // Clears mInternalStarted so that the next onStart starts the screen again.
        if (mNetworkPermitted) {
            LogUtils.d("stop internal");
            mInternalStarted = false;
            MzUpdateComponentTracker.onStop(this);
            stopWithNetworkPermission();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases everything onCreate and the sign-in flow acquired: greets and drops the
        // service, unbinds, cancels tasks, clears the handler, closes the dialog and removes the
        // network listener.
        super.onDestroy();
        if (mService != null) {
            try {
                mService.greet("TEST END");
            } catch (RemoteException e) {
                LogUtils.d("remote call error, " + e);
            }
            mService = null;
        }
        EBookUtils.unbindEBookService(this);

        if (authTask != null) {
            authTask.cancel(true);
        }

        // Also removes the delayed push-switch task if it has not run yet.
        mHandler.removeCallbacksAndMessages(null);
        if (postAccountTask != null) {
            postAccountTask.cancel(true);
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        mNetworkManager.get().removeListner(networkListener);
        EBookUtils.watch(this, this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret = super.onOptionsItemSelected(item);
        if (!ret && item.getItemId() == android.R.id.home) {
            if (!handleOnBackPress()) {
                finish();
                return true;
            }
        }
        return ret;
    }

    /**
     * Override to return true when the subclass handled home itself; the default false makes home
     * close the screen.
     */
    public boolean handleOnBackPress() {
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // RESULT_OK from the sign-in screen leads back into getAuthToken, which now normally
        // succeeds. RESULT_CANCELED calls onAuthCanceled. Any other result code is ignored.
        switch (requestCode) {
            case REQUEST_CODE_FLYME:
                if (resultCode == RESULT_OK) {
                    getAuthToken();
                } else if (resultCode == RESULT_CANCELED) {
                    onAuthCanceled();
                }
                break;
            case REQUEST_CODE_DOWNLOAD:
                FragmentManager fragmentManager = getSupportFragmentManager();
                List<Fragment> fragments = fragmentManager.getFragments();
                // getFragments may return null when nothing is attached, so the null check guards
                // the loop.
                if (fragments != null) {
                    for (Fragment fragment : fragments) {
                        fragment.onActivityResult(requestCode, resultCode, data);
                    }
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    protected void onAuthCanceled() {
    }

    /**
     * Three outcomes. An intent means the user must sign in, and its result returns through
     * onActivityResult. An error drops both parked actions. A token starts PostAccountTask.
     */
    protected void getAuthToken() {
        AccountHandlerCallback.getAuthToken(false, new AccountHandlerCallback() {
            @Override
            public void onHandleIntent(Intent intent) {
                // Sign-in screens are not opened during automated monkey runs, so no result ever
                // comes back there.
                if (!ActivityManager.isUserAMonkey()) {
                    startActivityForResult(intent, REQUEST_CODE_FLYME);
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                // error code 4: canceled by the user, no toast
                if (errorCode != 4) {
                    Toast.makeText(BaseActivity.this, getString(R.string.authentication_failure), Toast.LENGTH_SHORT).show();
                }
                pendingAction = null;
                pendingBackgroundAction = null;
                onAuthFail(message);
            }

            @Override
            public void onSuccess(String authToken) {
                // A weak reference lets the task outlive the screen without keeping it alive.
                postAccountTask = new PostAccountTask(new WeakReference<BaseActivity>(BaseActivity.this));
                postAccountTask.execute(authToken);
            }
        });
    }

    /**
     * Set by the service callbacks and polled from PostAccountTask's worker thread while it waits
     * for the connection.
     */
    boolean serviceConnected =false;

    /**
     * Hook called from networkListener; does nothing by default.
     */
    protected void onAppNetworkChanged(NetworkManager.NetworkType type) {

    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {

        serviceConnected = true;
        // Replaces the value returned by bindEBookService in createInternal.
        mService = (IEBookService) binder;
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
         serviceConnected = false;
        mService = null;
    }

    /**
     * Passes the token to the service in the background and then runs the parked actions. It
     * always reaches the screen through activityRef and does nothing once the screen has been
     * collected.
     */
    static class PostAccountTask extends AsyncTask<String, Void, Void> {
        WeakReference<BaseActivity> activityRef;

        public PostAccountTask(WeakReference<BaseActivity> activityRef) {
            this.activityRef = activityRef;
        }

        @Override
        protected void onPreExecute() {
            BaseActivity activity = activityRef.get();
            if (activity != null) {
                // Any earlier loading dialog is closed first so that only one shows at a time.
                if (activity.loadingDialog != null) {
                    activity.loadingDialog.dismiss();
                }
                activity.loadingDialog = LoadingDialog.show(activity, null,
                        activity.getString(R.string.authenticating), true, new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialogInterface) {
                                // Cancelling the dialog cancels the task with interruption. The
                                // sleep loop then exits through InterruptedException, and
                                // AsyncTask calls onCancelled instead of onPostExecute, so
                                // pendingAction does not run.
                                cancel(true);
                            }
                        });
            }
        }

        @Override
        protected Void doInBackground(String... params) {
            // Exactly one argument, the token, is expected; anything else skips the whole sign-in.
            if (params.length != 1) {
                return null;
            }
            String authToken = params[0];
            BaseActivity activity = activityRef.get();
            if (activity != null) {
                int counter = 0;
                // Waits at most 20 × 50 ms, about one second, for the service to connect, then
                // gives up.
                while (!activity.serviceConnected && counter < 20) {
                    LogUtils.d("Waiting for EBookService...");
                    try {
                        Thread.sleep(50);
                        counter ++;
                    } catch (InterruptedException e) {
                        // Interrupted by cancel(true): the parked background action is dropped.
                        activity.pendingBackgroundAction = null;
                        return null;
                    }
                }
                // Without a connection the token is not sent, but onPostExecute still runs
                // afterwards.
                if (activity.mService != null && activity.serviceConnected) {
                    try {
                        activity.mService.authenticate(authToken);
                        StatsUtils.reportAuthorizate();
                        // Runs only if the service call left the user signed in; a RemoteException
                        // skips it.
                        if (activity.pendingBackgroundAction != null && activity.mAuthorityManager.get().isFlymeAuthenticated()) {
                            activity.pendingBackgroundAction.run();
                        }
                    } catch (RemoteException e) {
                        LogUtils.d("authenticate error: " + e);
                    }
                    // Cleared whether the action ran, was skipped or threw, so it cannot run
                    // twice.
                    activity.pendingBackgroundAction = null;
                } else {
                    LogUtils.e("EBookService is not connected.");
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            BaseActivity activity = activityRef.get();
            if (activity != null) {
                if (activity.loadingDialog != null && !activity.isDestroyed() && !activity.isFinishing()) {
                    activity.loadingDialog.dismiss();
                }
                if (activity.pendingAction != null && activity.mAuthorityManager.get().isFlymeAuthenticated()) {
                    activity.pendingAction.run();
                }
                activity.pendingAction = null;
                activity.postAccountTask = null;
                activity.onAuthSucceed();
            }
        }
    }

    /**
     * Hook called after each sign-in attempt that reached onPostExecute.
     */
    protected void onAuthSucceed() {
    }

    /**
     * Hook called with the error message when the token request fails.
     */
    protected void onAuthFail(String errorMessage) {
    }

    public void authenticate() {
        getAuthToken();
    }

    /**
     * Returns false when no service is bound or the remote call fails.
     */
    public boolean isAuthenticating() {
        if (mService != null) {
            try {
                return mService.isAuthenticating();
            } catch (RemoteException e) {
                LogUtils.e("", e);
            }
        }
        return false;
    }

    /**
     * Runs now if signed in; otherwise parks the action and starts sign-in, with no network check.
     */
    public void requsetAutheticatedActionWithoutCheckNetwork(Runnable runnable){
        if (mAuthorityManager.get().isFlymeAuthenticated()) {
            runnable.run();
        } else {
            pendingAction = runnable;
            authenticate();
        }
    }

    public void requestAutheticatedAction(Runnable runnable) {
        requestAutheticatedAction(runnable, true);
    }

    /**
     * Only NetworkType.NONE blocks the action here; UNKNOWN passes, unlike in isNetworkAvailable.
     * showError only controls the message, because the action is dropped either way.
     */
    public void requestAutheticatedAction(Runnable runnable, boolean showError) {
        if (mNetworkManager.get().getNetworkType() == NetworkManager.NetworkType.NONE) {
            if (showError) {
                EBookUtils.showNetworkNotAvailable(BaseActivity.this);
            }
            return;
        }
        if (mAuthorityManager.get().isFlymeAuthenticated()) {
            runnable.run();
        } else {
            pendingAction = runnable;
            authenticate();
        }
    }

    /**
     * Same behaviour as requsetAutheticatedActionWithoutCheckNetwork above.
     */
    public void requestAutheticatedActionWithoutCheckNetwork(Runnable runnable) {
        if (mAuthorityManager.get().isFlymeAuthenticated()) {
            runnable.run();
        } else {
            pendingAction = runnable;
            authenticate();
        }
    }

    /**
     * Like requestAutheticatedAction, but the action waits in pendingBackgroundAction and runs off
     * the UI thread. The no-network message is always shown.
     */
    public void requestAutheticatedBackgrounAction(Runnable runnable) {
        if (mNetworkManager.get().getNetworkType() == NetworkManager.NetworkType.NONE) {
            EBookUtils.showNetworkNotAvailable(BaseActivity.this);
            return;
        }
        if (mAuthorityManager.get().isFlymeAuthenticated()) {
            runnable.run();
        } else {
            pendingBackgroundAction = runnable;
            authenticate();
        }
    }

    public boolean requestAuthenticate() {
        return requestAuthenticate(true);
    }

    public boolean requestAuthenticate(boolean showNetworkError) {
        // Both parked actions are dropped first, so a plain sign-in request cancels any action
        // still waiting.
        pendingAction = null;
        pendingBackgroundAction = null;
        if (mNetworkManager.get().getNetworkType() == NetworkManager.NetworkType.NONE) {
            if (showNetworkError) {
                EBookUtils.showNetworkNotAvailable(BaseActivity.this);
            }
            return false;
        }
        // true only when already signed in; false covers both no network and sign-in just started.
        if (mAuthorityManager.get().isFlymeAuthenticated()) {
            return true;
        } else {
            authenticate();
            return false;
        }
    }

    public IEBookService getEBookService() {
        return mService;
    }

    /**
     * Each getter calls Lazy.get(), so the manager is built on first use from any caller.
     */
    public BookReadingManager getBookReadingManager() {
        return mBookReadingManager.get();
    }

    public BookContentManager getBookContentManager() {
        return mBookContentManager.get();
    }

    public NetworkManager getNetworkManager() {
        return mNetworkManager.get();
    }

    public HttpClientManager getHttpClientManager() {
        return mHttpClientManager.get();
    }

    public OKHttpClientManager getOKHttpClientManager() {
        return mOKHttpClientManager.get();
    }

    public AuthorityManager getAuthorityManager() {
        return mAuthorityManager.get();
    }

    @Override
    public void setActionBarAlpha(float ratio, boolean isAnimate) {
        // ratio is expected from 0 to 1. For example, 0.5 gives (int) 127.5 = 127. The value is
        // stored so later pushed backgrounds get the same alpha. A background must already have
        // been pushed, because mActionBarBG is used directly.
        actionBarAlpha = (int) (255 * ratio);
        if (isAnimate) {
            // Any running fade is cancelled so two animators never drive the same drawable.
            if (alphaAnimator != null) {
                alphaAnimator.cancel();
            }
            alphaAnimator = ObjectAnimator.ofInt(mActionBarBG, "alpha", actionBarAlpha);
            alphaAnimator.start();
            alphaAnimator.setDuration(300);
        } else {
            mActionBarBG.setAlpha(actionBarAlpha);
        }
    }

    /**
     * The fade currently animating mActionBarBG's alpha, kept so the next call can cancel it.
     */
    private ObjectAnimator alphaAnimator;

    @Override
    public void setActionBarTitleAlpha(float ratio) {
        // This also overwrites the alpha shared with the backgrounds, so the next push or pop uses
        // the title's alpha.
        actionBarAlpha = (int) (255 * ratio);
        View actionBar = BaseActivity.this.findViewById(R.id.action_bar);
        if (actionBar != null && actionBar instanceof Toolbar) {
            // The theme's title colour (dark on the white bars the screens set), at the given alpha.
            TypedArray a = obtainStyledAttributes(new int[]{android.R.attr.textColorPrimary});
            int color = a.getColor(0, Color.WHITE);
            a.recycle();
            ((Toolbar) actionBar).setTitleTextColor((color & 0xFFFFFF) | (actionBarAlpha << 24));
        }
    }

    @Override
    public void replaceActionBarBackground(Drawable drawable) {
        // The bottom entry is never replaced. With one or zero entries, the new drawable is simply
        // pushed on top.
        if (actionBarBackgrounds.size() > 1) {
            actionBarBackgrounds.pop();
        }
        pushActionBarBackground(drawable);
    }

    @Override
    public void pushActionBarBackground(Drawable drawable) {
        actionBarBackgrounds.push(drawable);
        // The new top becomes the drawable that setActionBarAlpha fades, and it gets the current
        // shared alpha.
        mActionBarBG = drawable;
        mActionBarBG.setAlpha(actionBarAlpha);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setBackgroundDrawable(mActionBarBG);
        }
    }

    @Override
    public Drawable popActionBarBackground() {
        // Keeps the bottom background and returns null when only it remains. At least one push
        // must come before the first pop.
        if (actionBarBackgrounds.size() == 1) {
            return null;
        }
        Drawable current = actionBarBackgrounds.pop();
        // The drawable below becomes current again and takes the shared alpha, which may have
        // changed since it was covered.
        mActionBarBG = actionBarBackgrounds.peek();
        mActionBarBG.setAlpha(actionBarAlpha);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setBackgroundDrawable(mActionBarBG);
        }
        return current;
    }

    public void startBookReadingActivityMZBook(BookshelfRecord record) {
        // Shelf entries open with entry type BOOKSHELF and 0L as the context value.
        ReadEntry.startReaderActivity(this, mRouterProxy, record.bookId, CP.getCP(record.cpId), new ContextParam(ContextParam.EntryType.BOOKSHELF, 0L));
    }

    public void startBookReadingActivityLocal(BookshelfRecord record){
        ReadEntry.startReaderActivity(this, mRouterProxy,  record.path, CP.getCPByPath(record.path), new ContextParam(ContextParam.EntryType.BOOKSHELF, 0L));
    }

    public void startBookReadingActivity(BookshelfRecord record, boolean informService, ContextParam param) {
        // book type 3: local book opened by path
        if (record.bookType == 3) {
            Intent intent = mRouterProxy.getActivityIntent(this, "reader");
            ReadEntry.getReaderIntent(intent);
            intent.putExtra("READER_BOOK_PATH", record.path);
            intent.putExtra("READER_BOOK_CP", CP.getCPByPath(record.path));
            intent.putExtra("READER_TTS_MODE", informService);
            intent.setAction("android.fbreader.action.VIEW");
            intent.putExtra("argument_context_param", param);
            // setFlags replaces any flags already on the intent with CLEAR_TOP alone.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else {
            Intent intent = mRouterProxy.getActivityIntent(this, "reader");
            ReadEntry.getReaderIntent(intent);
            intent.putExtra("READER_BOOK_ID", String.valueOf(record.bookId));
            intent.putExtra("READER_BOOK_CP", CP.getCP(record.cpId));
            intent.putExtra("READER_TTS_MODE", informService);
            intent.setAction("android.fbreader.action.VIEW");
            intent.putExtra("argument_context_param", param);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    public void startBookReadingActivity(long bookId, @Nullable Long chapterId, boolean informService, ContextParam param, CP cp, String cpBookId) {
        // chapterId is passed as a string, or null when absent.
        ReadEntry.startReaderActivityByBookID(this, mRouterProxy, bookId + "", chapterId != null ? String.valueOf(chapterId) : null, cp, false, param);
    }

    public void startBookReadingActivity(long bookId, @Nullable Long chapterId, boolean informService, ContextParam param) {
        // Falls back to CP.CHINESEALL with an empty CP book id.
        startBookReadingActivity(bookId, chapterId, informService, param, CP.CHINESEALL, "");
    }

    public void startBookReadingActivity(ServerApi.Book book, @Nullable Long chapterId, boolean informService, ContextParam param) {
        // Returns without opening anything when EBookUtils.checkCPIsOk rejects the book's tip.
        if (!EBookUtils.checkCPIsOk(book.tip, this)) {
            return;
        }
        startBookReadingActivity(book.id, chapterId, informService, param, CP.getCP(book.cp_id), book.cpBookId);
    }

    public void startBookDetailActivity(ServerApi.Book book, ContextParam param, boolean replace) {
        startBookDetailActivity(book, param, null, replace);
    }

    public void startBookDetailActivity(ServerApi.Book book, ContextParam param, StatsUtils.SceneParams sceneParams, boolean replace) {
        startBookDetailActivity(this, book, param, sceneParams, replace, false);
    }

    /**
     * Static so screens without a BaseActivity can use it. Scene and recommendation params are
     * added only when present, and REORDER_TO_FRONT brings an existing detail screen forward.
     */
    public static void startBookDetailActivity(Context context, ServerApi.Book book, ContextParam param, StatsUtils.SceneParams sceneParams, boolean replace, boolean notClear) {
        Intent intent = new Intent(RouterConstant.ACTION_BOOK_DETAIL);
        intent.putExtra("argument_book", book);
        if (sceneParams != null)
            intent.putExtra("scene_params", sceneParams);
        if (param != null && param.getRecommendationParams() != null)
            intent.putExtra("recommendation_params", param.getRecommendationParams());
        intent.putExtra("NOT_CLEAR", notClear);
        intent.putExtra("argument_context_param", param);
        intent.putExtra("argument_replace", replace);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        context.startActivity(intent);
    }

    public void startBookDetailActivity2(ServerApi.Book book, ContextParam param, boolean replace) {
        // Unlike startBookDetailActivity, the scene params are written through
        // ContextParam.writeSceneParams.
        Intent intent = new Intent(RouterConstant.ACTION_BOOK_DETAIL);
        intent.putExtra("argument_book", book);
        intent.putExtra("argument_context_param", param);
        intent.putExtra("argument_replace", replace);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        ContextParam.writeSceneParams(param, intent);
        startActivity(intent);
    }

    public void startBookDetailActivity(long bookId, String bookName, ContextParam param, boolean replace) {
        // Identifies the book only by id and name instead of a whole ServerApi.Book.
        Intent intent = new Intent(RouterConstant.ACTION_BOOK_DETAIL);
        intent.putExtra("book_id", bookId);
        intent.putExtra("book_name", bookName);
        intent.putExtra("argument_context_param", param);
        intent.putExtra("argument_replace", replace);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
    }

    public void startAuthorDetailActivity(long id, String name, ContextParam param, boolean replace) {
        Intent intent = new Intent(RouterConstant.ACTION_AUTHOR_DETAIL);
        intent.putExtra("author_detail_author_id", id);
        intent.putExtra("author_detail_author_name", name);
        intent.putExtra("argument_context_param", param);
        intent.putExtra("argument_replace", replace);
        startActivity(intent);
    }

    public void startPraiseListActivity() {
        Intent intent = new Intent(RouterConstant.ACTION_PRAISE_LIST);
        startActivity(intent);
    }

    public void startMyMedalActivity(String userName, long userId) {
        Intent intent = new Intent(RouterConstant.ACTION_MY_MEDAL);
        intent.putExtra("user_name", userName);
        intent.putExtra("user_id", userId);
        startActivity(intent);
    }

    public void startUserReadBookActivity() {
        Intent intent = new Intent(RouterConstant.ACTION_USER_READ_BOOK);
        startActivity(intent);
    }

    public void startLocalImportActivity() {
        // Opens the import screen only after the storage-read permission is granted; a refusal is
        // only logged.
        Single.create(new RxPermissionObservable("android.permission.READ_EXTERNAL_STORAGE"))
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        onPermissionResult((Boolean) o);
                    }

                    public void onPermissionResult(Boolean granted) throws Exception {
                        if (granted) {
                            Intent intent;
                            intent = getRouterProxy().getActivityIntent(BaseActivity.this, "local_import");
                            startActivity(intent);
                        } else {
                            LogUtils.e("请求打开导入书籍界面但是用户没给读取sd卡权限");
                        }
                    }
                });
    }

    public void startUserMessageActivity(int initIndex) {
        Intent intent = new Intent(RouterConstant.ACTION_USER_MESSAGE);
        intent.putExtra("init_index", initIndex);
        intent.putExtra("action_bar_title", getResources().getString(R.string.my_message));
        startActivity(intent);
    }

    public void startChartNewActivity(ArrayList<Integer> tabList, int initTab, long group, long subGroup) {
        Intent intent = new Intent(RouterConstant.ACTION_CHARTS);
        intent.putIntegerArrayListExtra("params", tabList);
        intent.putExtra("channel", initTab);
        intent.putExtra("selected_group_id", group);
        intent.putExtra("selected_parent_id", subGroup);
        startActivity(intent);
    }

    public void startChartGroupActivity(int tabIndex, long id, long parendId) {
        Intent intent = new Intent(RouterConstant.ACTION_CHART_GROUP);
        intent.putExtra("chart_group_id", id);
        intent.putExtra("chart_parent_id", parendId);
        intent.putExtra("channel_id", tabIndex);
        startActivity(intent);
    }

    public void startFreeLimitActivity() {
        startFreeLimitActivity(-1);
    }

    /**
     * -1 leaves out the "channel" extra entirely.
     */
    public void startFreeLimitActivity(int initTab) {
        Intent intent = new Intent(RouterConstant.ACTION_FREES);
        if (initTab != -1) {
            intent.putExtra("channel", initTab);
        }
        startActivity(intent);
    }

    /**
     * final, so the no-argument form always forwards -1 to the overridable one-argument form.
     */
    public final void startSpecialPriceActivity() {
        startSpecialPriceActivity(-1);
    }

    public void startSpecialPriceActivity(int initTab) {
        Intent intent = new Intent(RouterConstant.ACTION_SPECIALS);
        if (initTab != -1) {
            intent.putExtra("channel", initTab);
        }
        startActivity(intent);
    }

    public void startUserCenterActivity() {
        Bundle bundle = new Bundle();
        startUserCenterActivity(bundle);
    }

    /**
     * Every entry of the bundle is copied into the intent extras.
     */
    public void startUserCenterActivity(Bundle bundle){
        Intent intent = new Intent(RouterConstant.ACTION_USER_CENTER);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public void startUserFavoriteActivity(String title) {
        Intent intent = new Intent(RouterConstant.ACTION_USER_FAVORITE);
        intent.putExtra("action_bar_title", title);
        startActivity(intent);
    }

    public void startUserCouponActivity(String title) {
        Intent intent = new Intent(RouterConstant.ACTION_USER_COUPON);
        intent.putExtra("action_bar_title", title);
        startActivity(intent);
    }

    public void startUserCollectedBookListActivity(String title) {
        Intent intent = new Intent(RouterConstant.ACTION_USER_COLLECTED_BOOKLIST);
        intent.putExtra("action_bar_title", title);
        startActivity(intent);
    }

    public void startSettingActivity() {
        Intent intent = new Intent(RouterConstant.ACTION_SETTING);
        startActivity(intent);
    }

    public void startCategoryGroupListActivity(int channel) {
        Intent intent = new Intent(RouterConstant.ACTION_CATEGORY);
        // -1 leaves out the "channel" extra, as in startFreeLimitActivity.
        if (channel != -1) {
            intent.putExtra("channel", channel);
        }
        startActivity(intent);
    }

    public void startBooklistActivity(long groupId, String groupName, String background, ContextParam param, boolean isActivityBackground) {
        Intent intent = new Intent();
        intent.setAction(RouterConstant.ACTION_BOOK_LIST);
        // The target class comes from the router entry "fragments" instead of being resolved from
        // the action alone.
        intent.setClass(this, mRouterProxy.getActivityClass("fragments"));
        intent.putExtra("book_list.id", groupId);
        // checkNotNull throws NullPointerException for a null name before anything is started.
        intent.putExtra("book_list.name", Preconditions.checkNotNull(groupName));
        intent.putExtra("book_list.background", background);
        intent.putExtra("argument_context_param", param);
        intent.putExtra("show_header", isActivityBackground);
        ContextParam.writeSceneParams(param, intent);
        // scene_params is added only for a non-null param.
        if (param != null) {
            intent.putExtra("scene_params", param.getSceneParams());
        }
        startActivity(intent);
    }

    public void startDiscountActivity(long groupId, String groupName, String background, ContextParam param, boolean isActivityBackground, boolean isOnSelectedChanged) {
        startDiscountActivity(this, groupId, groupName, background, param, isActivityBackground, isOnSelectedChanged);
    }

    /**
     * Static so any Context can open it; start_from_outside carries isOnSelectedChanged.
     */
    public static void startDiscountActivity(Context context, long groupId, String groupName, String backgroundUrl, ContextParam param
            , boolean isActivityBackground, boolean isOnSelectedChanged) {
        Intent intent = new Intent(RouterConstant.ACTION_DISCOUNT);
        intent.putExtra("discount_id", groupId);
        intent.putExtra("discount_name", groupName);
        intent.putExtra("background_res", backgroundUrl);
        intent.putExtra("argument_context_param", param);
        intent.putExtra("show_header", isActivityBackground);
        intent.putExtra("start_from_outside", isOnSelectedChanged);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        ContextParam.writeSceneParams(param, intent);
        context.startActivity(intent);
    }

    public void startBuySucceedActivity() {
        Intent intent = new Intent(RouterConstant.ACTION_BUY_SUCCEED);
        startActivity(intent);
    }

    public void startBooklistActivity(long groupId, String groupName, String background, ContextParam param) {
        // This form always shows the header.
        startBooklistActivity(groupId, groupName, background, param, true);
    }

    public void startUpdateNotificationSettingActivity() {
        Intent intent = new Intent(RouterConstant.ACTION_NOTIFICATION_SETTING);
        startActivity(intent);
    }

    public void startAutoDeductBookListActivity() {
        Intent intent = new Intent(RouterConstant.ACTION_AUTO_DECUCT_BOOKLIST);
        startActivity(intent);
    }

    public void startSubjectHistoryActivity() {
        Intent intent = new Intent(RouterConstant.ACTION_SUBJECT_HISTORY);
        startActivity(intent);
    }

    /**
     * Identical extras to startSpecialBooksActivity; only the action differs.
     */
    public void startFreeBooksActivity(long id, String title, long jet, long timeBegin, long timeEnd) {
        Intent intent = new Intent(RouterConstant.ACTION_FREES_BOOKS);
        intent.putExtra("topic_id", id);
        intent.putExtra("topic_tile", title);
        intent.putExtra("topic_jet", jet);
        intent.putExtra("topic_time_begin", timeBegin);
        intent.putExtra("topic_time_end", timeEnd);
        startActivity(intent);
    }

    public void startSpecialBooksActivity(long id, String title, long jet, long timeBegin, long timeEnd) {
        Intent intent = new Intent(RouterConstant.ACTION_SPECIAL_BOOKS);
        intent.putExtra("topic_id", id);
        intent.putExtra("topic_tile", title);
        intent.putExtra("topic_jet", jet);
        intent.putExtra("topic_time_begin", timeBegin);
        intent.putExtra("topic_time_end", timeEnd);
        startActivity(intent);
    }

    public void startCancelAutoBuyBookActivity(long bookId, String bookName) {
        Intent intent = new Intent(RouterConstant.ACTION_CANCEL_AUTO_BUY_BOOK);
        intent.putExtra("book_name", bookName);
        intent.putExtra("book_id", bookId);
        startActivity(intent);
    }

    public void startUserChoiceSettingActivity() {
        Intent intent = new Intent(RouterConstant.Action_USER_CHOICE_SETTING);
        startActivity(intent);
    }

    public void startCampaign(Uri uri){
        // Three fallbacks in turn: open the URI, then the generic campaign action, then a dialog.
        // Each step runs only if the one before threw, for example when no activity handles the
        // intent.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        } catch (Exception e) {
            LogUtils.d("specific campaign entry not supported");
            try {
                Intent intent = new Intent("com.meizu.compaign.COMPAIGN");
                startActivity(intent);
            } catch (Exception e2) {
                LogUtils.d("campaign list entry not supported");
                try {
                    new AlertDialog.Builder(this).setMessage(R.string.compaign_need_newer_flyme)
                            .setPositiveButton(R.string.mc_pm_dlg_ok, null)
                            .create().show();
                } catch (Exception e3) {
                    LogUtils.d("show campaign tips error: " + e3);
                }
            }
        }
    }

    public boolean isNetworkAvailable() {
        // Stricter than requestAutheticatedAction: UNKNOWN counts as unavailable here as well as
        // NONE.
        return mNetworkManager.get().getNetworkType() != NetworkManager.NetworkType.NONE && mNetworkManager.get().getNetworkType() != NetworkManager.NetworkType.UNKNOWN;
    }

    protected Fragment startFragmentReplace(Class<? extends Fragment> target, Bundle arguments, boolean addToBackstack) {
        // The layout must contain R.id.container; the fragment's simple class name is used as its
        // tag.
        return EBookUtils.startFragmentReplace(getSupportFragmentManager(), R.id.container, target, arguments, target.getSimpleName(), addToBackstack);
    }

    /**
     * startLocalImportActivity uses this getter to build the import screen's intent.
     */
    public RouterProxy getRouterProxy() {
        return mRouterProxy;
    }
}
