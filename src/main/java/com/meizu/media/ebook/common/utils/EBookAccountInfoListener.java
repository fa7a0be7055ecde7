package com.meizu.media.ebook.common.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Intent;

import com.meizu.media.comment.AccountInfoListener;
import com.meizu.media.ebook.common.Abase;
import com.meizu.media.ebook.common.base.BaseActivity;
import com.meizu.media.ebook.common.data.event.RequestUnauthorized;
import com.meizu.media.ebook.common.manager.AuthorityManager;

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
            // when the screen answers; elsewhere EBookService signs the app in once it sees the
            // account (with the accounts permission) or at the next comment action
            Activity shown = Abase.geteBookAppProxy().getResumedActivity();
            if (shown instanceof BaseActivity) {
                ((BaseActivity) shown).authenticate();
                return;
            }
            AccountHandlerCallback.getAuthToken(false, new AccountHandlerCallback() {
                @Override
                public void onHandleIntent(Intent intent) {
                    if (!ActivityManager.isUserAMonkey()) {
                        Abase.getContext().startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    }
                }

                @Override
                public void onError(int errorCode, String message) {
                }

                @Override
                public void onSuccess(String token) {
                }
            });
            return;
        }
        EventBus.getDefault().post(new RequestUnauthorized("comment"));
    }
}
