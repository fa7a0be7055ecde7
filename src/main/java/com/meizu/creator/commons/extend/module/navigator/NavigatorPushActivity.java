/*
 * View half of an MVP pair for pushed pages. requestFeature and initViewsAndEvents pass the intent
 * extras to NavigatorPushPresenter, which parses them and calls back into this activity through
 * setThemeView, setBackgroundView, setPropertity, showIcon, showPermission and toRenderFragment.
 * The activity owns the views, the support action bar and the rendered fragment; the fragment gets
 * the first say on back, home and activity results. The presenter is destroyed in onDestroy,
 * before the activity's own teardown.
 */
package com.meizu.creator.commons.extend.module.navigator;

import android.app.ActivityManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSON;
import com.meizu.creator.commons.R;
import com.meizu.creator.commons.extend.data.JsParams;
import com.meizu.creator.commons.extend.module.base.BaseMVPActivity;
import com.meizu.creator.commons.utils.AndroidBug5497Workaround;
import com.meizu.creator.commons.utils.BarUtil.ImmersionBar;
import com.meizu.creator.commons.utils.PermissionManager;
import com.meizu.logger.Logger;

import flyme.support.v7.app.ActionBar;

public class NavigatorPushActivity extends BaseMVPActivity<NavigatorPushPresenter> implements NavigatorPushContract
        .View {
    private final static String TAG = NavigatorPushActivity.class.getSimpleName();
    private FrameLayout mContainer, mRootContainer;
    private ActionBar mActionBar;
    private CreatorFragment mFragment;

    private Bundle mBundle;

    @Override
    protected void requestFeature() {
        mPresenter.requestFeature(this, getIntent().getExtras());
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_navigator_push;
    }

    @Override
    protected void initViewsAndEvents() {
        mContainer = (FrameLayout) findViewById(R.id.navigator_container);
        mRootContainer = (FrameLayout) findViewById(R.id.navigator_toolbar_lin);
        // Read once; setPropertity relies on it, and its cases 1 to 4 assume a non-null action
        // bar.
        mActionBar = getSupportActionBar();
        mPresenter.init(this, getIntent().getExtras());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBundle("mBundle", mBundle);
        Logger.d(TAG, "onSaveInstanceState:test ");
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mBundle = savedInstanceState.getBundle("mBundle");
        if (mBundle == null) {
            return;
        }
        // On recreation the saved launcher data is parsed again and handed to the presenter.
        mPresenter.setData(JSON.parseObject(mBundle.getString("extra_launcher_app_data"), JsParams.class));
        Logger.d(TAG, "onRestoreInstanceState");
    }

    @Override
    public void setThemeView(int resId) {
        setTheme(resId);
    }

    @Override
    public void setBackgroundView(Drawable background, int color) {
        getWindow().setBackgroundDrawable(background);
        mContainer.setBackgroundColor(color);
    }

    /**
     * type selects the change and fixes the type of value: 1 takes a Drawable background, 2 a
     * String title, 3 an int title colour, 4 an int up-indicator resource, 6 an int soft-input
     * mode. Types 5, 7 and 8 ignore value, and unknown types do nothing.
     */
    @Override
    public void setPropertity(int type, Object value) {
        switch (type) {
            case 1:
                mActionBar.setBackgroundDrawable((Drawable) value);
                break;
            case 2:
                mActionBar.setTitle((String) value);
                break;
            case 3:
                // Expects the current title to be a plain String, as set by case 2, and colours
                // its whole length.
                String title = (String) mActionBar.getTitle();
                SpannableString styledTitle = new SpannableString(title);
                styledTitle.setSpan(new ForegroundColorSpan((int) value), 0, styledTitle.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mActionBar.setTitle(styledTitle);
                break;
            case 4:
                mActionBar.setDisplayHomeAsUpEnabled(true);
                mActionBar.setHomeAsUpIndicator((int) value);
                break;
            case 5:
                // Hiding the bar also stops the root from padding for system windows, so content
                // starts at the top edge.
                mRootContainer.setFitsSystemWindows(false);
                if (mActionBar != null) {
                    mActionBar.hide();
                }
                break;
            case 6:
                getWindow().setSoftInputMode((int) value);
                break;
            case 7:
                //使用5497处理软键盘弹出
                AndroidBug5497Workaround.assistActivity(this);
                break;
            case 8:
                if (mActionBar != null) {
                    //透明statusbar
                    ImmersionBar.with(this)
                                .titleBar(mActionBar.getSubDecorView())
                                .transparentStatusBar()
                                .init();
                }
                break;
        }
    }

    @Override
    public void showIcon(String appName, byte[] bytes) {
        // bytes must be non-null; the bitmap is recycled once handed to the task description.
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        setTaskDescription(new ActivityManager.TaskDescription(appName, bitmap));
        bitmap.recycle();
    }

    @Override
    public void showPermission(String appName, String permission, String appId) {
        PermissionManager.hasPermission(mContext, appName,
                appId, permission,
                new PermissionManager.DialogCallBack() {
                    @Override
                    public void onPositive() {
                        // Accepting lets the presenter continue, which can lead to
                        // toRenderFragment; declining closes the page.
                        mPresenter.permissionPositive();
                    }

                    @Override
                    public void onNegative() {
                        finish();
                    }
                });
    }

    @Override
    public void toRenderFragment(CreatorFragment fragment) {
        // Kept for back, home and activity-result delegation.
        mFragment = fragment;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.navigator_container, fragment);
        transaction.commit();
    }

    @Override
    public void setShareCustomView(String content) {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Home finishes only when the fragment accepts the back press; otherwise the press
                // is consumed.
                if (mFragment != null && mFragment.backPressed()) {
                    finish();
                    return false;
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        // Without a rendered fragment, back presses are swallowed.
        if (mFragment != null && mFragment.backPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mFragment != null) {
            mFragment.activityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        // The presenter is released before the base class tears down.
        mPresenter.destroy();
        super.onDestroy();
    }
}
