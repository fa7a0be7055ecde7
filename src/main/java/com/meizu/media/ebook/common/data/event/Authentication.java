/*
 * Event reporting authentication state, whether authenticated and the user id, both fixed at
 * construction and exposed only through getters.
 */
package com.meizu.media.ebook.common.data.event;

public class Authentication {
    private boolean authenticated;
    private long userId;

    public Authentication(boolean isAuthenticated, long uid) {
        super();
        authenticated = isAuthenticated;
        userId = uid;
    }

    public boolean isAuthenticated() {
        return authenticated;
    }

    public long getUserId() {
        return userId;
    }
}
