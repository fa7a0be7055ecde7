/*
 * Lets a page copy text to the system clipboard under the key "systemtool".
 */
package com.meizu.compaign.hybrid.handler;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.meizu.compaign.hybrid.handler.base.BaseUrlHandler;
import com.meizu.compaign.hybrid.method.HandlerMethod;
import com.meizu.compaign.hybrid.method.Parameter;

/** System tools for the page: copying text to the clipboard. */
public class SystemToolUrlHandler extends BaseUrlHandler {

    @Override
    public String getHandlerKey() {
        return "systemtool";
    }

    /**
     * Replaces the primary clip with a plain-text clip that has no label, so whatever the
     * clipboard held before is lost.
     */
    @HandlerMethod
    public void setClipContent(@Parameter("content") String content) {
        ((ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText(null, content));
    }
}
