// Stand-in for the Flyme account system's provider (content://com.meizu.account/account), which the app reads
// for the signed-in user's profile: one row for the device's "com.meizu.account" account (the sign-in
// stand-in's test account), with the test account's profile as the store server stand-in's account.json has it.
package com.meizu.account.provider;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import com.meizu.account.oauth.MzAuthenticator;

public class AccountProvider extends ContentProvider {
    static final String[] COLUMNS = {"userId", "flyme", "nickName", "icon", "phone"};

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(COLUMNS);
        Account[] accounts = AccountManager.get(getContext()).getAccountsByType(MzAuthenticator.ACCOUNT_TYPE);
        for (Account account : accounts) {
            if (!MzAuthenticator.TEST_ACCOUNT_NAME.equals(account.name)) continue;
            if (selectionArgs != null && selectionArgs.length > 0 && !account.name.equals(selectionArgs[0])) continue;
            cursor.addRow(new Object[]{Long.parseLong(account.name), "local_reader", "Local Reader", "", "10000000000"});
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
