package com.meizu.open.pay.hybrid.method;

/**
 * An object whose {@link NativeMethod} methods a pay page may call; the bridge is what the
 * WebView is given as its JavaScript interface.
 */
public interface INativeInterface {
    JsToAndroidBridge getJsToAndroidBridge();
}
