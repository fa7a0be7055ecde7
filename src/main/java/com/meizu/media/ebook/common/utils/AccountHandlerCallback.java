/*
 * Requests an account auth token and turns the AccountManager result Bundle into one of three
 * callbacks for subclasses. onSuccess gets the token, onHandleIntent gets a returned Intent, and
 * onError gets a numeric code and a message. getAuthToken picks the account and options and passes
 * this callback to AccountLeakHandler.safeGetAuthToken. run then reads the finished future, and
 * buildErrorInfo maps error messages in the Bundle to codes.
 */
package com.meizu.media.ebook.common.utils;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.accounts.OperationCanceledException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.meizu.account.oauth.R;
import com.meizu.media.ebook.common.Abase;
import com.meizu.media.ebook.common.utils.apkController.AccountLeakHandler;

import java.util.ArrayList;
import java.util.List;

public abstract class AccountHandlerCallback implements AccountManagerCallback {
    /**
     * When true, run returns before reading the future and no callback fires.
     */
    private boolean canceled;

    @Override
    public void run(AccountManagerFuture future) {
        LogUtils.d("receive account callback");
        if (canceled) {
            LogUtils.d("op canceled.");
            return;
        }
        try {
            // A cancellation throws OperationCanceledException, which maps to code 4. Any other
            // exception maps to code 1.
            Bundle result = (Bundle) future.getResult();
            if (result == null) {
                onError(5, Abase.getString(R.string.future_result_is_null));
            } else if (result.containsKey("authtoken")) {
                onSuccess(result.getString("authtoken"));
            } else if (result.containsKey("intent")) {
                onHandleIntent((Intent) result.getParcelable("intent"));
            } else if (result.containsKey("errorMessage")) {
                try {
                    List errInfo = buildErrorInfo(result);
                    onError((Integer) errInfo.get(0), (String) errInfo.get(1));
                } catch (Exception e) {}
            } else {
                // Code 11 covers a Bundle that has none of the three known keys.
                onError(11, Abase.getString(R.string.unkown_error));
            }
        } catch (OperationCanceledException e) {
            onError(4, Abase.getString(R.string.get_cancel));
        } catch (Exception e) {
            onError(1, Abase.getString(R.string.error_is_throwed));
            LogUtils.e("[getAuthToken] " + e.getMessage());
        }
    }

    /**
     * Returns a two-item list: the Integer code, then the message. A non-negative errorCode passes
     * through with the raw message, and a missing errorCode becomes -1. Otherwise, known messages
     * compared ignoring case map to 7, 2 or 8 with local strings.
     */
    private List buildErrorInfo(Bundle result) {
        List errInfo = new ArrayList();
        String errorMessage = result.getString("errorMessage");
        int errorCode = result.containsKey("errorCode") ? result.getInt("errorCode") : -1;
        if (errorCode >= 0) {
            errInfo.add(Integer.valueOf(errorCode));
            errInfo.add(errorMessage);
        } else if ("params not legal!".equalsIgnoreCase(errorMessage)) {
            errInfo.add(Integer.valueOf(7));
            errInfo.add(Abase.getString(R.string.context_is_null));
        } else if ("get token failed!".equalsIgnoreCase(errorMessage)) {
            errInfo.add(Integer.valueOf(2));
            errInfo.add(Abase.getString(R.string.get_token_failed));
        } else if ("unknown type : basic".equalsIgnoreCase(errorMessage)) {
            errInfo.add(Integer.valueOf(8));
            errInfo.add(String.format(Abase.getString(R.string.scope_null_token), new Object[]{"basic"}));
        } else if (TextUtils.isEmpty(errorMessage) || !errorMessage.startsWith("uid =") || !errorMessage.contains("not match package")) {
            errInfo.add(Integer.valueOf(3));
            errInfo.add(errorMessage);
        } else {
            errInfo.add(Integer.valueOf(9));
            errInfo.add(Abase.getString(R.string.uid_not_match));
        }
        return errInfo;
    }

    public static final void getAuthToken(boolean force, AccountHandlerCallback callback) {
        AccountManager accountManager = AccountManager.get(Abase.getContext());
        Account account = getMzAccountInfo(Abase.getContext());
        if (account == null) {
            // With no account of the type, a placeholder account named "unknown" is passed
            // instead, so the request still goes out.
            account = new Account("unknown", "com.meizu.account");
        }
        Bundle options = new Bundle();
        // force adds only the invalidateToken option; the other two flags are always false.
        if (force) {
            options.putBoolean("invalidateToken", true);
        }
        options.putBoolean("show_taobao_bind", false);
        options.putBoolean("retry", false);
        AccountLeakHandler.safeGetAuthToken(accountManager, account, "basic", options, null, callback, null);
    }

    protected static Account getMzAccountInfo(Context context) {
        AccountManager accountManager = AccountManager.get(context);
        Account[] accounts = accountManager.getAccountsByType("com.meizu.account");
        // Returns the first account of the type and logs when there is more than one. Returns null
        // when there are none.
        if (accounts.length > 0) {
            if (accounts.length != 1) {
                LogUtils.e("more than 1 flyme account : " + accounts.length);
            }
            return accounts[0];
        }
        return null;
    }

    public abstract void onError(int code, String message);

    public abstract void onHandleIntent(Intent intent);

    public abstract void onSuccess(String token);
}
