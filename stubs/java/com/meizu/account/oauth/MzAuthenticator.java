// Stand-in for the Meizu account SDK's MzAuthenticator: no account server; every token request signs
// in the local test account (put on the device's AccountManager as a "com.meizu.account" account,
// where the app looks for it) and answers with TEST_TOKEN, which the server stand-in accepts.
package com.meizu.account.oauth;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;

public class MzAuthenticator {
    public static final String ACCOUNT_TYPE = "com.meizu.account";
    /** The test account's name; the app reads it as the user id. */
    public static final String TEST_ACCOUNT_NAME = "10000001";
    /** The one token of the test account. */
    public static final String TEST_TOKEN = "local-test-token-10000001";

    private final Context context;
    private final String scope;

    public MzAuthenticator(Context context, String scope) {
        this.context = context;
        this.scope = scope;
    }

    public void getAuthToken(boolean invalidate, boolean showLogin, Activity activity, OnMzAuthListener listener) {
        AccountManager manager = AccountManager.get(context);
        Account account = new Account(TEST_ACCOUNT_NAME, ACCOUNT_TYPE);
        if (manager.getAccountsByType(ACCOUNT_TYPE).length == 0) {
            manager.addAccountExplicitly(account, null, null);
        }
        manager.setAuthToken(account, scope, TEST_TOKEN);
        listener.onSuccess(TEST_TOKEN);
    }
}
