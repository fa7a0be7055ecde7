/*
 * Reports the page activity's lifecycle and activity results under the "activity" key; each report
 * is dropped when no page has registered.
 */
package com.meizu.compaign.hybrid.event;

import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

/** The page activity's life: "pause", "resume", and the results of activities it started. */
public class ActivityEvent extends EventBase {

    @Override
    public String getHandlerKey() {
        return "activity";
    }

    public void onPause() {
        notifyWeb("pause");
    }

    public void onResume() {
        notifyWeb("resume");
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Map<String, Object> result = new HashMap<>();
        result.put("requestCode", requestCode);
        result.put("resultCode", resultCode);
        // The intent travels as its intent: URI string so it fits a JSON value; no data gives
        // null.
        result.put("data", data == null ? null : data.toUri(Intent.URI_INTENT_SCHEME));
        notifyWeb(result);
    }
}
