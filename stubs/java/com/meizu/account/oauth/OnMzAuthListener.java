// Stand-in for the Meizu account SDK's OnMzAuthListener: the outcomes of a token request.
package com.meizu.account.oauth;

import android.content.Intent;

public interface OnMzAuthListener {
    /** The SDK asks the app to start this intent (the sign-in screen). */
    void onHandleIntent(Intent intent);

    void onError(int errCode, String errMsg);

    void onSuccess(String authToken);
}
