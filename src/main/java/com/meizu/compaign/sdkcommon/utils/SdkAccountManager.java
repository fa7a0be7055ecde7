/*
 * Fetches auth tokens for the first account of a fixed account type through Android's
 * AccountManager, and treats a returned token as meaning the user is logged in. The sync and async
 * token methods build the same request, and both go through safeGetAuthToken. That method wraps
 * the caller's callback in ResolveLeakAccountManagerCallback, which starts any user-interaction
 * intent itself with the held activity, or otherwise forwards the future once and then drops its
 * references. Async results arrive on a private HandlerThread, and requestPublicTokenAsync chains
 * a token request into a NetworkRequester call.
 */
package com.meizu.compaign.sdkcommon.utils;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.mason.meizu.reflect.RInstance;
import com.meizu.compaign.sdkcommon.net.NetworkRequester;
import com.meizu.compaign.sdkcommon.net.data.OpenAuthorizeBean;

import java.util.concurrent.FutureTask;

public class SdkAccountManager {
    public final static String TAG = "SdkAccountManager";

    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile SdkAccountManager sInstance = null;

    /**
     * Only the first caller's context is used; later calls return the existing instance whatever
     * context they pass.
     */
    public static SdkAccountManager getInstance(Context context) {
        if(sInstance == null) {
            synchronized (SdkAccountManager.class) {
                if(sInstance == null) {
                    sInstance = new SdkAccountManager(context);
                }
            }
        }
        return sInstance;
    }

    private final static String MEIZU_TYPE = "com.meizu.account";

    private AccountManager accountManager = null;
    private Handler theadHandler = null;

    private SdkAccountManager(Context context) {
        // The application context is taken so the singleton keeps no reference to an activity.
        accountManager = AccountManager.get(context.getApplicationContext());

        // Async token callbacks run on this dedicated thread rather than the caller's thread;
        // start must come before getLooper, which returns null for a thread that is not alive.
        HandlerThread thread = new HandlerThread("SdkAccountManager");
        thread.start();
        theadHandler = new Handler(thread.getLooper());
    }

    /**
     * Returns null when no account of the type exists; with several accounts only index 0 is ever
     * used.
     */
    private Account getMeizuAccount() {
        Account[] accounts = accountManager.getAccountsByType(MEIZU_TYPE);
        if(accounts != null && accounts.length > 0) {
            return accounts[0];
        }
        return null;
    }

    /**
     * Reports false at once with no token request when there is no account. Otherwise login means
     * a non-empty token from a non-forced request made without an activity, so a request that
     * needs user interaction yields false.
     */
    public void isLoginAsync(final ResultCallback<Boolean> callback) {
        Account account = getMeizuAccount();
        if(account == null) {
            if(callback != null) {
                callback.postResult(false);
            }
        } else {
            requestTokenAsync(null, false, new ResultCallback<String>(null){

                @Override
                public void onResult(String token) {
                    if(callback != null) {
                        callback.postResult(!TextUtils.isEmpty(token));
                    }
                }

            });
        }
    }

    /**
     * Blocking counterpart of isLoginAsync with the same rule; it waits on requestTokenSync.
     */
    public boolean isLoginSync() {
        Account account = getMeizuAccount();
        if(account == null) {
            return false;
        } else {
            String token = requestTokenSync(null, false);
            return !TextUtils.isEmpty(token);
        }
    }

    /**
     * Without an account, a placeholder named unknown of the same type is used so the request is
     * still issued. When the wrapper forwards the future, callback gets the token on theadHandler,
     * or null when the result has none or getResult throws. If an activity is given and the result
     * carries an intent, the wrapper starts it instead and callback is not called for that result.
     */
    public void requestTokenAsync(final Activity activity, boolean force, final ResultCallback<String> callback) {
        Account account = getMeizuAccount();
        if(account == null) {
            account = new Account("unknown", MEIZU_TYPE);
        }
        Bundle bundle = new Bundle();
        // The option is added only when forcing, so ordinary requests send an empty options
        // bundle.
        if(force) {
            bundle.putBoolean("invalidateToken", force);
        }

        safeGetAuthToken(accountManager, account,
                "basic", bundle, activity, new AccountManagerCallback<Bundle>() {
                    @Override
                    public void run(AccountManagerFuture<Bundle> future) {
                        String token = null;
                        try {
                            Bundle result = future.getResult();
                            if(result != null) {
                                token = result.getString(AccountManager.KEY_AUTHTOKEN);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        callback.postResult(token);
                    }
                }, theadHandler);
    }

    /**
     * Only a null token skips the network call and reports null; any non-null token, even an empty
     * one, goes to getPublicToken, whose bean is passed straight to callback.
     */
    public void requestPublicTokenAsync(Activity activity, final String clientId,
                                        final String redirectUri, final ResultCallback<OpenAuthorizeBean> callback) {
        requestTokenAsync(activity, false, new ResultCallback<String>(null) {

            @Override
            protected void onResult(String token) {
                if(token != null) {
                    NetworkRequester.getInstance(activity).getPublicToken(token, clientId,
                            redirectUri, new ResultCallback<OpenAuthorizeBean>(null){

                                @Override
                                protected void onResult(OpenAuthorizeBean bean) {
                                    callback.postResult(bean);
                                }

                            });
                } else {
                    callback.postResult(null);
                }
            }

        });
    }

    /**
     * With a null callback the wrapper forwards nothing, and with a null handler AccountManager
     * runs the wrapper on the main thread. The token is read by blocking on future.getResult; an
     * exception there, or a result holding only an intent, leaves it null.
     */
    public String requestTokenSync(final Activity activity, boolean force) {
        Account account = getMeizuAccount();
        if(account == null) {
            account = new Account("unknown", MEIZU_TYPE);
        }
        Bundle bundle = new Bundle();
        if(force) {
            bundle.putBoolean("invalidateToken", force);
        }

        AccountManagerFuture<Bundle> future  = safeGetAuthToken(accountManager, account,
                "basic", bundle, activity, null, null);

        String token = null;
        try {
            Bundle result = future.getResult();
            if(result != null) {
                token = result.getString(AccountManager.KEY_AUTHTOKEN);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return token;
    }

    /**
     * AccountManager always receives a null activity here, so a request that needs the user comes
     * back as a KEY_INTENT bundle instead of being launched. The real activity goes only to the
     * wrapper, which decides whether to start that intent.
     */
    public static AccountManagerFuture<Bundle> safeGetAuthToken(AccountManager am, Account account, String authTokenType, Bundle options,
                                                                Activity activity, AccountManagerCallback<Bundle> callback, Handler handler) {
        return am.getAuthToken(account, authTokenType, options, null,
                new ResolveLeakAccountManagerCallback(callback, activity), handler);
    }

    /**
     * Keeps the caller's callback and activity until the first forwarded result; after that both
     * fields are nulled, which releases the references the wrapper held.
     */
    public static class ResolveLeakAccountManagerCallback implements AccountManagerCallback<Bundle> {
        private AccountManagerCallback<Bundle> originalCallback = null;
        private Activity originalActivity = null;

        public ResolveLeakAccountManagerCallback(AccountManagerCallback<Bundle> originalCallback, Activity originalActivity) {
            this.originalCallback = originalCallback;
            this.originalActivity = originalActivity;
        }

        @Override
        public void run(AccountManagerFuture<Bundle> future) {
            Bundle bundle = null;
            try {
                bundle = future.getResult();
            } catch (Exception e) {
                // a failed future is handled like an empty result below
            }
            // A null bundle, from a failed or empty future, is still forwarded, because the
            // original callback reads the same future and sees the failure itself.
            if(bundle == null) {
                callAndClear(future);
                return;
            }
            Intent intent = bundle.getParcelable(AccountManager.KEY_INTENT);
            // With an intent and an activity, the intent is started and the original callback is
            // not run. With an intent but no activity, the future is forwarded, so the caller sees
            // a result without a token.
            if(intent != null) {
                if(originalActivity != null) {
                    try {
                        // set the FutureTask back to its initial state before starting the intent
                        RInstance rFuture = new RInstance(FutureTask.class, future);
                        rFuture.setValue("state", 0);
                    } catch (Exception e) {
                        // the activity is started even if the state could not be reset
                    }
                    originalActivity.startActivity(intent);
                } else {
                    callAndClear(future);
                }
            } else {
                callAndClear(future);
            }
        }

        /**
         * The original callback runs at most once because it is nulled after its first call; the
         * activity is cleared on every call.
         */
        private void callAndClear(AccountManagerFuture<Bundle> future) {
            if(originalCallback != null) {
                originalCallback.run(future);
                originalCallback = null;
            }
            originalActivity = null;
        }
    }

}
