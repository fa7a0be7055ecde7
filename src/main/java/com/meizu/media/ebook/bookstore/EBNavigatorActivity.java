/*
 * Rewrites a matching deep-link launch intent before NavigatorActivity's onCreate sees it. The
 * URI's url query parameter is wrapped in a JSON string with an immersive theme and stored as the
 * extra_launcher_app_data extra. Any other intent passes through unchanged.
 */
package com.meizu.media.ebook.bookstore;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.meizu.creator.commons.extend.module.navigator.NavigatorActivity;

public class EBNavigatorActivity extends NavigatorActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent oldIntent = getIntent();
        if (TextUtils.equals("flyme", oldIntent.getScheme())) {
            Uri uri = oldIntent.getData();
            // Example: a matching URI whose path ends in /weex with query url=X produces
            // {"url":"X","theme":{"immersion":true}}.
            if (uri != null && uri.getPath() != null && uri.getPath().endsWith("/weex")) {
                JSONObject object = new JSONObject();
                object.put("url", uri.getQueryParameter("url"));

                JSONObject theme = new JSONObject();
                theme.put("immersion", true);
                object.put("theme", theme);
                oldIntent.putExtra("extra_launcher_app_data", object.toJSONString());
            }
        }

        super.onCreate(savedInstanceState);
    }
}
