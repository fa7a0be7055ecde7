/*
 * Shows a ParagraphThoughtFragment in a dimmed, see-through window, themed from the ThemeMode
 * passed under PRAMS_THEME, and gives fragments a gate for actions that need a signed-in user.
 * onCreate sets up the window, injects NetworkManager and AuthorityManager, picks the theme,
 * places the fragment with the launch extras, binds the remote book service and builds an
 * AuthenticationHelper. requestAutheticatedAction either runs an action at once or hands it to
 * that helper. When a token arrives, a background task passes it to the service and then runs the
 * pending actions if the authority manager now reports the user authenticated. The service bound
 * here is released in onDestroy.
 */
package com.meizu.media.ebook.reader.thought;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.RemoteException;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.meizu.common.app.LoadingDialog;
import com.meizu.media.ebook.common.base.enums.ThemeMode;
import com.meizu.media.ebook.common.base.http.NetworkManager;
import com.meizu.media.ebook.common.manager.AuthorityManager;
import com.meizu.media.ebook.common.utils.AuthenticationHelper;
import com.meizu.media.ebook.common.utils.EBookUtils;
import com.meizu.media.ebook.common.utils.LogUtils;
import com.meizu.media.ebook.common.utils.NavigationBarUtils;
import com.meizu.media.ebook.common.utils.StatsUtils;
import com.meizu.media.ebook.reader.R;
import com.meizu.media.ebook.reader.ReaderInjectUtil;
import com.meizu.media.ebook.service.IEBookService;

import javax.inject.Inject;

public class ParagraphThoughtsActivity extends FragmentActivity{
    private static final String TAG = ParagraphThoughtsActivity.class.getName();
    /**
     * Intent extra key for a Serializable ThemeMode. Any constant other than Night, Brown or
     * CareEyes falls to the default thoughts theme in onCreate.
     */
    public static final String PRAMS_THEME = "prams_theme";
    @Inject
    NetworkManager mNetworkManager;
    @Inject
    AuthorityManager mAuthorityManager;
    /**
     * Remote book service handle. It is set in onCreate, read on the authentication task's
     * background thread, and cleared in onDestroy after unbinding.
     */
    protected IEBookService mService;
    /**
     * Built only in onCreate, so requestAutheticatedAction and onActivityResult depend on onCreate
     * having run first.
     */
    AuthenticationHelper authenticationHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EBookUtils.initCreatorSDK();
        EBookUtils.initCommentSDK();
        // On full-screen devices this switches to immersive mode and forces an opaque black (0xFF
        // alpha) navigation bar with light icons.
        if (EBookUtils.isAllScreen()) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE);
            NavigationBarUtils.setForcedNavigationBarColor(getWindow(),true);
            NavigationBarUtils.setNavigationBarColor(getWindow(),0XFF000000);
            boolean bDarkIcon = false;
            NavigationBarUtils.setDarkIconColor(getWindow(),bDarkIcon);
        }
        Window window = getWindow();
        if (window != null) {
            // A transparent background plus FLAG_DIM_BEHIND at 0.5 lets the screen behind show
            // through at half brightness.
            window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
            window.setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND, WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setDimAmount(0.5f);
        }
        final ThemeMode mode = (ThemeMode) getIntent().getSerializableExtra(PRAMS_THEME);
        // Injection must come before any use of mNetworkManager or mAuthorityManager; until then
        // both are null, which the null checks further down tolerate.
        ReaderInjectUtil.getComponent().inject(this);
        ButterKnife.bind(this);
        // The theme is set before setContentView, so the inflated layout picks up the chosen
        // style.
        switch (mode) {
            case Night:
                setTheme(R.style.Theme_EBook_Thoughts_Night);
                break;
            case Brown:
                setTheme(R.style.Theme_EBook_Thoughts_Brown);
                break;
            case CareEyes:
                setTheme(R.style.Theme_EBook_Thoughts_CareEyes);
                break;
            default:
                setTheme(R.style.Theme_EBook_Thoughts_Default);
                break;
        }
        setContentView(R.layout.activity_ebook);
        // All launch extras, the theme included, become the fragment's arguments; the final false
        // is the isAddBackStack flag, so this replacement is not put on the back stack.
        EBookUtils.startFragmentReplace(getSupportFragmentManager(),R.id.container,
                ParagraphThoughtFragment.class,getIntent().getExtras(),ParagraphThoughtFragment.class.getSimpleName(),false);
        if (mService == null) {
           mService = EBookUtils.bindEBookService(this);
       }
        // The anonymous subclass sends the helper's login intent through this activity and turns
        // the returned token into a service call.
        authenticationHelper = new AuthenticationHelper(this,true) {
            @Override
            protected void onHandleIntent(Intent intent) {
                // Request code 1 must match the check in onActivityResult, which asks the helper
                // for the token again after login.
                ParagraphThoughtsActivity.this.startActivityForResult(intent, 1);
            }

            @Override
            protected void onSuccess(final String token) {
                // The remote authenticate call runs off the main thread, and the loading dialog is
                // shown and dismissed on the main thread around it.
                new AsyncTask<Void, Void, Void>() {
                    private LoadingDialog loadingDialog;

                    @Override
                    protected void onPreExecute() {
                        loadingDialog = LoadingDialog.show(ParagraphThoughtsActivity.this, null,
                                ParagraphThoughtsActivity.this.getString(R.string.authenticating), true,
                                new DialogInterface.OnCancelListener() {
                                    @Override
                                    public void onCancel(DialogInterface dialog) {
                                        // Cancelling the dialog cancels the task, so AsyncTask
                                        // skips onPostExecute and the main-thread pending action
                                        // does not run.
                                        cancel(true);
                                    }
                                });
                    }

                    @Override
                    protected Void doInBackground(Void... voids) {
                        // With no bound service there is nothing to authenticate against;
                        // returning still lets onPostExecute dismiss the dialog.
                        if (mService == null) {
                            return null;
                        }
                        try {
                            mService.authenticate(token);
                            StatsUtils.reportAuthorizate();
                            // Background pending work runs only if the token really left the user
                            // authenticated, and it runs here on the worker thread.
                            if (mAuthorityManager != null && mAuthorityManager.isFlymeAuthenticated()) {
                                runBackgroundPendingAction();
                            }
                        } catch (RemoteException e) {
                            // A failed remote call is only logged; onPostExecute still runs and
                            // checks authentication again before running the main-thread action.
                            LogUtils.d("authenticate error: " + e);
                        }
                        return null;
                    }

                    @Override
                    protected void onPostExecute(Void aVoid) {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        if (mAuthorityManager != null && mAuthorityManager.isFlymeAuthenticated()) {
                            runPendingAction();
                        }
                    }
                }.execute();
            }
        };
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1, the login started from onHandleIntent, is handled. On RESULT_OK the
        // helper fetches a token, which leads back to onSuccess.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                authenticationHelper.getAuthToken();
            }
        }
    }

    /**
     * With no network this shows a notice and drops the action. If the user is already
     * authenticated the action runs at once on the caller's thread; otherwise the helper holds it
     * until onSuccess. A null network manager skips the network check.
     */
    public void requestAutheticatedAction(Runnable action) {
        if (mNetworkManager != null
                && mNetworkManager.getNetworkType() == NetworkManager.NetworkType.NONE) {
            EBookUtils.showNetworkNotAvailable(this);
            return;
        }
        if (mAuthorityManager != null && mAuthorityManager.isFlymeAuthenticated()) {
            action.run();
        } else {
            authenticationHelper.authenticate(action);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Any RemoteException from the final greet is only logged, so unbinding still happens.
        // Clearing mService lets a task still running see through its null check that the service
        // is gone.
        if (mService != null) {
            try {
                mService.greet("TEST END");
            } catch (RemoteException e) {
                LogUtils.d("remote call error, " + e);
            }
            EBookUtils.unbindEBookService(this);
            mService = null;
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Replaces the default exit animation: no animation for the screen being revealed, and
        // activity_close_from_top for this one.
        overridePendingTransition(0, R.anim.activity_close_from_top);
    }

    public int mzNightModeUseOf(){
        return 0;
    }

}
