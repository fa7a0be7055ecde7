/*
 * Callbacks for login, logout and login changes, held by AccountChangedProxy.
 */
package com.meizu.media.ebook.common.base.utils;

public interface AccountChangedInterface {
    void onLogin();
    void onLogout();
    void onLoginChanged();
}
