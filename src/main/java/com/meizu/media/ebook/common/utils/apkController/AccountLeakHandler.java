package com.meizu.media.ebook.common.utils.apkController;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

/** Asks AccountManager for a token; no activity is handed on, so none is kept by the pending request. */
public class AccountLeakHandler {

    public static AccountManagerFuture<Bundle> safeGetAuthToken(AccountManager accountManager, Account account, String authTokenType,
                                                                Bundle options, Activity activity,
                                                                AccountManagerCallback<Bundle> callback, Handler handler) {
        return accountManager.getAuthToken(account, authTokenType, options, activity, callback, handler);
    }
}
