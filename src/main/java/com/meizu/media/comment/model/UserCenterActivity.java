/*
 * Shows a user's profile page by rendering a remote page with the Weex SDKInstance. onCreate
 * builds the URL from CommentManager's base URL plus the intent's user and business values, then
 * starts rendering. The render listener places the rendered view into the root frame layout. Back
 * presses and destruction are handed to the SDK instance.
 */
package com.meizu.media.comment.model;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;

import com.meizu.creator.commons.extend.module.navigator.SDKInstance;
import com.meizu.media.comment.CommentManager;
import com.meizu.media.comment.R;
import com.taobao.weex.IWXRenderListener;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.common.WXRenderStrategy;

/**
 * Description:
 * The User Center's Activity
 */
@SuppressWarnings("deprecation")
public class UserCenterActivity extends NightModeActivity {
    private SDKInstance sdkInstance;
    private FrameLayout rootLayout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_center);
        rootLayout = (FrameLayout) findViewById(R.id.frame_layout_root);
        sdkInstance = new SDKInstance(this);
        sdkInstance.registerRenderListener(renderListener);
        Intent intent = getIntent();
        // Missing extras default to -1, so userId is sent as "-1" and the business values are left
        // out, because only positive ones are added.
        long userId = intent.getLongExtra("user_id", -1L);
        String nickName = intent.getStringExtra("nick_name");
        int businessType = intent.getIntExtra("business_type", -1);
        int businessSubType = intent.getIntExtra("business_subtype", -1);

        // Build the Url
        Uri.Builder builder = new Uri.Builder();
        // The base URL is set as an already-encoded path, so it is kept as given and the query
        // parameters follow it.
        builder.encodedPath(CommentManager.getInstance().getUserCenterUrl());
        builder.appendQueryParameter("userId", String.valueOf(userId));
        builder.appendQueryParameter("wxversion", "1.0");
        if (CommentManager.getInstance().isNightMode()) {
            builder.appendQueryParameter("theme", "dark");
        }
        if (businessType > 0) {
            builder.appendQueryParameter("bsType", String.valueOf(businessType));
        }
        if (businessSubType > 0) {
            builder.appendQueryParameter("bsSubType", String.valueOf(businessSubType));
        }
        String url = builder.toString();
        // The nickname is appended by hand after Uri.encode. This assumes the built URL already
        // has a query, which holds because userId is always added.
        String wholeUrl = url + "&nickname=" + Uri.encode(nickName);
        // APPEND_ONCE is the render strategy passed to the SDK.
        sdkInstance.renderByUrl(wholeUrl, null, null, WXRenderStrategy.APPEND_ONCE);
    }

    private IWXRenderListener renderListener = new IWXRenderListener() {
        @Override
        public void onViewCreated(WXSDKInstance instance, View view) {
            // The view is added only when it has no parent, since adding a view that already has a
            // parent throws an IllegalStateException.
            if (view.getParent() == null) {
                rootLayout.addView(view);
            }
            rootLayout.requestLayout();
        }

        @Override
        public void onRenderSuccess(WXSDKInstance instance, int width, int height) {

        }

        @Override
        public void onRefreshSuccess(WXSDKInstance instance, int width, int height) {

        }

        @Override
        public void onException(WXSDKInstance instance, String errCode, String msg) {

        }
    };

    @Override
    public void onBackPressed() {
        // The SDK gets the back press first; the default back runs only when there is no SDK
        // instance or it does not consume the event.
        if (sdkInstance == null || !sdkInstance.onBackPressedEvent()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (sdkInstance != null) {
            // The SDK is told about destruction before the activity's own onDestroy runs.
            sdkInstance.onActivityDestroy();
        }
        super.onDestroy();
    }
}
