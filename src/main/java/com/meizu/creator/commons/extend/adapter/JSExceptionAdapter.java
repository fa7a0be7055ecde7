package com.meizu.creator.commons.extend.adapter;

import com.taobao.weex.adapter.IWXJSExceptionAdapter;

/**
 * The SDK's default handler of page script errors, installed when the app gives none.
 */
public class JSExceptionAdapter implements IWXJSExceptionAdapter {
}
