package com.meizu.compaign.hybrid.handler;

import com.meizu.compaign.Compaign;
import com.meizu.compaign.hybrid.handler.base.BaseUrlHandler;
import com.meizu.compaign.hybrid.method.HandlerMethod;
import com.meizu.compaign.hybrid.method.Parameter;

/** Opens a campaign target (see Compaign.handleUrl); false when nothing could open it. */
public class IntentHandler extends BaseUrlHandler {

    @Override
    public String getHandlerKey() {
        return "intent";
    }

    @HandlerMethod
    public boolean startActivity(@Parameter("url") String url) {
        return Compaign.handleUrl(mActivity, url);
    }
}
