package com.meizu.creator.commons.extend.adapter;

import com.taobao.weex.adapter.IWXHttpAdapter;

/**
 * The SDK's default network adapter for page requests, installed when the app gives none.
 */
public class WxHttpAdapter implements IWXHttpAdapter {
}
