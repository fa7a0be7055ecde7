package com.meizu.media.ebook.common.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Intent;

import com.meizu.media.comment.AccountInfoListener;
import com.meizu.media.ebook.common.Abase;
import com.meizu.media.ebook.common.base.BaseActivity;
import com.meizu.media.ebook.common.data.event.RequestUnauthorized;
import com.meizu.media.ebook.common.manager.AuthorityManager;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

import de.greenrobot.event.EventBus;

/**
 * The signed-in Flyme account as the comment SDK sees it. A comment action with nobody signed in
 * opens the sign-in screen; a token the comment server rejects is handled like any unauthorized
 * request of the app (EBookService refreshes it).
 */
public class EBookAccountInfoListener implements AccountInfoListener {
    @Inject
    AuthorityManager mAuthorityManager;
    /** The screen the sign-in screen was opened over (not an app screen); the app signs in when it shows again. */
    private WeakReference<Activity> mSignInFrom = new WeakReference<>(null);

    public EBookAccountInfoListener() {
        Abase.getAppComponent().inject(this);
    }

    @Override
    public long getUid() {
        return mAuthorityManager.getUidLong();
    }

    @Override
    public String getName() {
        return mAuthorityManager.getFlymeNickName();
    }

    @Override
    public String getIcon() {
        AuthorityManager.FlymeUserInfo info = mAuthorityManager.getFlymeInfoByFlymeNameFromDB();
        return info == null ? null : info.getIcon();
    }

    @Override
    public String getToken() {
        return mAuthorityManager.getAssessToken();
    }

    @Override
    public void onTokenError(boolean isUpdateToken) {
        if (!mAuthorityManager.isLogin()) {
            // nobody signed in: the account app's sign-in screen, as the app's signed-in actions ask
            // for it; on an app screen through its sign-in (as Add to cart's), which signs the app in
            // when the screen answers; on the comment SDK's screens the app signs in when the screen
            // under the sign-in shows again (onActivityResumed)
            Activity shown = Abase.geteBookAppProxy().getResumedActivity();
            if (shown instanceof BaseActivity) {
                ((BaseActivity) shown).authenticate();
                return;
            }
            mSignInFrom = new WeakReference<>(shown);
            signIn(true);
            return;
        }
        EventBus.getDefault().post(new RequestUnauthorized("comment"));
    }

    /** After the sign-in screen opened by onTokenError: the app signs in with the account it added. */
    public void onActivityResumed(Activity activity) {
        if (activity == mSignInFrom.get()) {
            mSignInFrom.clear();
            signIn(false);
        }
    }

    /** Signs the app in with the account's token; without an account, the sign-in screen if showScreen. */
    private void signIn(final boolean showScreen) {
        AccountHandlerCallback.getAuthToken(false, new AccountHandlerCallback() {
            @Override
            public void onHandleIntent(Intent intent) {
                if (showScreen && !ActivityManager.isUserAMonkey()) {
                    Abase.getContext().startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }
            }

            @Override
            public void onError(int errorCode, String message) {
            }

            @Override
            public void onSuccess(final String token) {
                // off the UI thread: the sign-in may load the user's profile from the server
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        mAuthorityManager.flymeAuthenticate(token, true);
                    }
                }).start();
            }
        });
    }
}
