// Stand-in for the Flyme account app's sign-in screen, which the phone's account authenticator hands an app (as
// AccountManager's KEY_INTENT) when no account is signed in: a plain screen where the user signs in the test
// account (the "com.meizu.account" account with its token); it answers RESULT_OK, or RESULT_CANCELED on back.
package com.meizu.account.oauth;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SignInActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(48, 96, 48, 48);
        TextView title = new TextView(this);
        title.setText("Flyme account: " + MzAuthenticator.TEST_ACCOUNT_NAME);
        layout.addView(title);
        Button signIn = new Button(this);
        signIn.setText("Sign in");
        signIn.setOnClickListener(v -> {
            AccountManager accounts = AccountManager.get(this);
            Account account = new Account(MzAuthenticator.TEST_ACCOUNT_NAME, MzAuthenticator.ACCOUNT_TYPE);
            accounts.addAccountExplicitly(account, null, null);
            accounts.setAuthToken(account, "basic", MzAuthenticator.TEST_TOKEN);
            setResult(RESULT_OK);
            finish();
        });
        layout.addView(signIn);
        setContentView(layout);
    }
}
