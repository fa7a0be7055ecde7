package com.meizu.creator.commons.extend.module.base;

import android.content.Context;
import android.os.Bundle;

import flyme.support.v7.app.AppCompatActivity;

/**
 * The SDK's page activity: requestFeature (themes) before the window is made, then the layout of
 * getContentViewLayoutID, then initViewsAndEvents.
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mContext = this;
        requestFeature();
        super.onCreate(savedInstanceState);
        setContentView(getContentViewLayoutID());
        initViewsAndEvents();
    }

    protected void requestFeature() {
    }

    protected abstract int getContentViewLayoutID();

    protected abstract void initViewsAndEvents();
}
