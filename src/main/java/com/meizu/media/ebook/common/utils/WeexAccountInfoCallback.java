/*
 * Answers account requests from Weex JavaScript: the login state, a user token and a user info
 * object. Each one invokes the given JSCallback with a response built from the shared Response
 * instance. The methods run off the UI thread, as their JSMethod annotations request. They reach
 * the AuthorityManager through getAuthorityManager, which injects it on first use.
 */
package com.meizu.media.ebook.common.utils;

import android.app.ActivityManager;
import android.content.Intent;
import android.support.annotation.Nullable;

import com.google.gson.JsonObject;
import com.meizu.account.oauth.MzAuthenticator;
import com.meizu.account.oauth.OnMzAuthListener;
import com.meizu.creator.commons.extend.module.UserInfoModule;
import com.meizu.creator.commons.extend.module.base.Response;
import com.meizu.media.ebook.common.Abase;
import com.meizu.media.ebook.common.manager.AuthorityManager;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;

import javax.inject.Inject;

public class WeexAccountInfoCallback extends UserInfoModule {
    @Inject
    AuthorityManager mAuthorityManager;

    /**
     * Injects through the app component only while the field is null, so later calls reuse the
     * same manager.
     */
    private AuthorityManager getAuthorityManager() {
        if (mAuthorityManager == null) {
            Abase.getAppComponent().inject(this);
        }
        return mAuthorityManager;
    }

    @JSMethod(uiThread = false)
    @Override
    public void getLoginState(@Nullable JSCallback callback) {
        AuthorityManager authorityManager = getAuthorityManager();
        // When authenticated, the callback gets the stored access token; otherwise it gets an
        // error response carrying false.
        boolean isFlyme = authorityManager.isFlymeAuthenticated();
        if (isFlyme) {
            callback.invoke(Response.getInstance().getSuccessResponse(authorityManager.getAssessToken()));
        } else {
            callback.invoke(Response.getInstance().getErrorResponse(isFlyme));
        }
    }

    @Override
    public void dispose() {

    }

    @JSMethod(uiThread = false)
    @Override
    public void getUserToken(@Nullable final JSCallback callback) {
        // Asks MzAuthenticator for a token with the "basic" argument. The listener below either
        // launches the intent it is handed, reports an error, or stores and returns the new token.
        MzAuthenticator mzPassportAuthenticator = new MzAuthenticator(getActivity(),
                "basic");
        mzPassportAuthenticator.getAuthToken(true, false, null, new OnMzAuthListener() {
            @Override
            public void onHandleIntent(Intent intent) {
                // The intent is skipped while a monkey test is driving the device; otherwise it is
                // started as a new task.
                if (!ActivityManager.isUserAMonkey()) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getActivity().startActivity(intent);
                }
            }

            @Override
            public void onError(int code, String message) {
                // Every error code and message maps to the same not-logged-in error response.
                callback.invoke(Response.getInstance().getErrorResponse("未登录"));
            }

            @Override
            public void onSuccess(String assessToken) {
                // Saves the token in AuthorityManager first, so the token sent back is the one
                // read from it afterwards.
                getAuthorityManager().flymeAuthenticate(assessToken, true);
                callback.invoke(Response.getInstance().getSuccessResponse(getAuthorityManager().getAssessToken()));
            }
        });
    }

    @JSMethod(uiThread = false)
    @Override
    public void getUserInfo(@Nullable String userId, @Nullable JSCallback callback) {
        AuthorityManager authorityManager = getAuthorityManager();
        JsonObject userObject = new JsonObject();
        // email and flyme are always empty strings and isDefaultIcon is always true. icon and
        // phone each come from a separate database lookup.
        userObject.addProperty("email", "");
        userObject.addProperty("flyme", "");
        userObject.addProperty("userId", authorityManager.getUidLong());
        userObject.addProperty("nickname", authorityManager.getFlymeNickName());
        userObject.addProperty("icon", authorityManager.getFlymeInfoByFlymeNameFromDB().getIcon());
        userObject.addProperty("phone", authorityManager.getFlymeInfoByFlymeNameFromDB().getPhone());
        userObject.addProperty("isDefaultIcon",true);
        callback.invoke(Response.getInstance().getSuccessResponse(EBookUtils.getIdentityGson().toJson(userObject)));
    }
}
