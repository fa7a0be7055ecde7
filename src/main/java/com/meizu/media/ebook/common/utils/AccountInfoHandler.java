/*
 * Hybrid page handler whose getCommonReqHeaders returns the device properties map from
 * AuthorityManager. The constructor injects that manager through the app component, so it is set
 * before any handler method runs.
 */
package com.meizu.media.ebook.common.utils;

import com.meizu.compaign.hybrid.handler.base.BaseUrlHandler;
import com.meizu.compaign.hybrid.method.HandlerMethod;
import com.meizu.media.ebook.common.Abase;
import com.meizu.media.ebook.common.manager.AuthorityManager;

import java.util.Map;

import javax.inject.Inject;

public class AccountInfoHandler extends BaseUrlHandler {
    @Inject
    AuthorityManager mAuthorityManger;

    public AccountInfoHandler() {
        Abase.getAppComponent().inject(this);
    }

    @HandlerMethod
    public Map<String, String> getCommonReqHeaders() {
        return mAuthorityManger.getDeviceProperties();
    }
}
