package com.meizu.compaign.sdkcommon.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.meizu.compaign.sdkcommon.net.data.IntentUriBean;

import java.util.Map;

public class IntentUtils {

    /**
     * An intent for url (an intent: URI, or any other URI to view) when an activity answers it,
     * else null. Intent URIs are confined to browsable activities, as a browser would.
     */
    public static Intent getAvailableActivityIntent(Context context, String url) {
        Intent intent;
        try {
            intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
        } catch (Exception e) {
            return null;
        }
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setComponent(null);
        intent.setSelector(null);
        return intent.resolveActivity(context.getPackageManager()) != null ? intent : null;
    }

    /**
     * Starts the activity bean describes: from activity when given, else from context in a new task.
     */
    public static void handleIntentUriBean(Context context, Activity activity, IntentUriBean bean) {
        Intent intent = new Intent();
        if (!TextUtils.isEmpty(bean.getAction())) {
            intent.setAction(bean.getAction());
        }
        if (!TextUtils.isEmpty(bean.getUri())) {
            intent.setData(Uri.parse(bean.getUri()));
        }
        if (!TextUtils.isEmpty(bean.getPackageName())) {
            if (TextUtils.isEmpty(bean.getClassName())) {
                intent.setPackage(bean.getPackageName());
            } else {
                intent.setComponent(new ComponentName(bean.getPackageName(), bean.getClassName()));
            }
        }
        if (bean.getExtras() != null) {
            for (Map.Entry<String, String> e : bean.getExtras().entrySet()) {
                intent.putExtra(e.getKey(), e.getValue());
            }
        }
        if (activity != null) {
            activity.startActivity(intent);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
