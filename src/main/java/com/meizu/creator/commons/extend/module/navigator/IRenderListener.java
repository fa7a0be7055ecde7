package com.meizu.creator.commons.extend.module.navigator;

import com.taobao.weex.IWXRenderListener;

/**
 * What an {@link SDKInstance} reports while it renders a page.
 */
public interface IRenderListener extends IWXRenderListener {
    /** The instance is ready: the listener may render its page now. */
    void startRender();
}
