/*
 * Wraps an MzAuthenticator token request for an Activity and exposes its callbacks through
 * overridable hooks. authenticate(Runnable) stores an action, then requests a token; the token
 * goes to onSuccess, and an intent the authenticator needs to show goes to onHandleIntent. The
 * stored action runs only when a caller invokes runPendingAction, and an error drops it and
 * optionally shows a toast.
 */
package com.meizu.media.ebook.common.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Intent;
import android.widget.Toast;

import com.meizu.account.oauth.MzAuthenticator;
import com.meizu.account.oauth.OnMzAuthListener;
import com.meizu.media.ebook.common.R;

public class AuthenticationHelper {

    public static final String ACCOUNT_TYPE = "com.meizu.account";
    public static final String SCOPE_BASIC = "basic";
    private Activity activity;
    private boolean showErrorToast;
    private Runnable pendingAction;
    private Runnable backgroundPendingAction;
    private MzAuthenticator authenticator;

    public AuthenticationHelper(Activity activity, boolean showErrorToast) {
        super();
        this.activity = activity;
        this.showErrorToast = showErrorToast;
    }

    public void authenticate(Runnable pendingAction) {
        this.pendingAction = pendingAction;
        authenticate();
    }

    public void authenticate() {
        getAuthToken();
    }

    /**
     * Hook for the intent the authenticator asks to show; it does nothing unless a subclass
     * overrides it.
     */
    protected void onHandleIntent(Intent intent) {

    }

    /**
     * Receives the token on success. It does not run the pending action by itself.
     */
    protected void onSuccess(String token) {

    }

    public void getAuthToken() {
        // Created lazily once with the application context and the basic scope, then reused by
        // later calls.
        if(authenticator == null) {
            authenticator = new MzAuthenticator(activity.getApplicationContext(), SCOPE_BASIC);
        }
        authenticator.getAuthToken(false, false, null, new OnMzAuthListener() {

            @Override
            public void onHandleIntent(Intent intent) {
                // Intents are not passed on while the UI exerciser monkey is driving the device.
                if (!ActivityManager.isUserAMonkey()) {
                    AuthenticationHelper.this.onHandleIntent(intent);
                }
            }

            @Override
            public void onError(int errCode, String errMsg) {
                if(showErrorToast) {
                    Toast.makeText(activity, activity.getString(R.string.authentication_failure), Toast.LENGTH_SHORT).show();
                }
                // Both pending actions are dropped on error, so a later runPendingAction does
                // nothing.
                pendingAction = null;
                backgroundPendingAction = null;
            }

            @Override
            public void onSuccess(String authToken) {
                AuthenticationHelper.this.onSuccess(authToken);
            }
        });
    }

    public void runPendingAction() {
        // Runs the action at most once. It is cleared only after run returns, so an action that
        // throws stays pending.
        if (pendingAction != null) {
            pendingAction.run();
            pendingAction = null;
        }
    }

    public void runBackgroundPendingAction() {
        if (backgroundPendingAction != null) {
            backgroundPendingAction.run();
            backgroundPendingAction = null;
        }
    }
}
