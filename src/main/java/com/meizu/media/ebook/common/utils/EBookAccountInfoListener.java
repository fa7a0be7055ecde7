package com.meizu.media.ebook.common.utils;

import com.meizu.media.comment.AccountInfoListener;
import com.meizu.media.ebook.common.Abase;
import com.meizu.media.ebook.common.data.event.RequestUnauthorized;
import com.meizu.media.ebook.common.manager.AuthorityManager;

import javax.inject.Inject;

import de.greenrobot.event.EventBus;

/**
 * The signed-in Flyme account as the comment SDK sees it. A token the comment server rejects is
 * handled like any unauthorized request of the app (EBookService refreshes or drops it).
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
        EventBus.getDefault().post(new RequestUnauthorized("comment"));
    }
}
