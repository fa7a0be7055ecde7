package com.meizu.compaign.sdkcommon.utils;

import android.content.Intent;
import android.net.Uri;

public class IntentConverter {

    /**
     * The intent a notification opens: an intent: URI as written, any other URI as a view of it.
     * FLAG_ACTIVITY_NEW_TASK is added since the notification starts it outside an activity.
     */
    public static Intent parseUri(String uri) {
        Intent intent;
        try {
            intent = Intent.parseUri(uri, Intent.URI_INTENT_SCHEME);
        } catch (Exception e) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }
}
