/*
 * Supplies the signed-in user's id, name, icon and token, and hears token errors.
 */
package com.meizu.media.comment;

public interface AccountInfoListener {
    long getUid();

    String getName();

    String getIcon();

    String getToken();

    void onTokenError(boolean isUpdateToken);
}
