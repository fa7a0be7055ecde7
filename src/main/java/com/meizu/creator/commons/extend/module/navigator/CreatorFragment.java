package com.meizu.creator.commons.extend.module.navigator;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.common.WXRenderStrategy;

import java.util.HashMap;
import java.util.Map;

/**
 * Shows one page: its {@link SDKInstance} renders the page's URL and the rendered view fills the
 * fragment. The page's parameters, target, app id and type go to the page as render options.
 */
public class CreatorFragment extends Fragment implements IRenderListener {
    private static final String TAG = "CreatorFragment";
    private FrameLayout mContainer;
    private SDKInstance mInstance;

    public static CreatorFragment newInstance(String target, String url, String params, String appId, int appType) {
        Bundle args = new Bundle();
        args.putString("target", target);
        args.putString("url", url);
        args.putString("params", params);
        args.putString("appid", appId);
        args.putInt("launcher_type", appType);
        CreatorFragment fragment = new CreatorFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContainer = new FrameLayout(getActivity());
        mInstance = new SDKInstance(getActivity());
        mInstance.registerRenderListener(this);
        return mContainer;
    }

    @Override
    public void startRender() {
        Bundle args = getArguments();
        Map<String, Object> options = new HashMap<>();
        for (String key : args.keySet()) {
            options.put(key, args.get(key));
        }
        mInstance.renderByUrl(args.getString("url"), options, args.getString("params"), WXRenderStrategy.APPEND_ASYNC);
    }

    @Override
    public void onViewCreated(WXSDKInstance instance, View view) {
        mContainer.removeAllViews();
        mContainer.addView(view);
    }

    @Override
    public void onRenderSuccess(WXSDKInstance instance, int width, int height) {
    }

    @Override
    public void onRefreshSuccess(WXSDKInstance instance, int width, int height) {
    }

    @Override
    public void onException(WXSDKInstance instance, String errCode, String msg) {
        Log.e(TAG, "render failed " + errCode + ": " + msg);
    }

    /** True when the page does not take the back key itself, so the activity may close. */
    public boolean backPressed() {
        return mInstance == null || !mInstance.onBackPressedEvent();
    }

    /** Activity results are for the page's script; the stand-in engine runs none, so none is passed on. */
    public void activityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mInstance != null) mInstance.onActivityResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mInstance != null) mInstance.onActivityPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mInstance != null) mInstance.onActivityStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mInstance != null) mInstance.onActivityDestroy();
    }
}
