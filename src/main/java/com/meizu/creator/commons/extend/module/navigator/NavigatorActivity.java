/*
 * Shows one page of a launched app. The launcher data arrives as a JSON string under
 * "extra_launcher_app_data", from the intent extras or a saved bundle, and is parsed into
 * JsParams. requestFeature picks the window theme from it. initViewsAndEvents then reads url,
 * params and target in parseBundle, applies background, toolbar, status bar and navigation bar in
 * setDislayStyle, and places a CreatorFragment in the container. The activity is registered with
 * ActivityStacksManager under a key taken from the URL and removed from it in onDestroy. Back and
 * home presses go through the fragment first.
 */
package com.meizu.creator.commons.extend.module.navigator;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.meizu.creator.commons.R;
import com.meizu.creator.commons.extend.data.DataManager;
import com.meizu.creator.commons.extend.data.JsParams;
import com.meizu.creator.commons.extend.model.ModelCallback;
import com.meizu.creator.commons.extend.model.ModelData;
import com.meizu.creator.commons.extend.model.ModelDataManager;
import com.meizu.creator.commons.extend.module.base.BaseActivity;
import com.meizu.creator.commons.utils.ActivityStacksManager;
import com.meizu.creator.commons.utils.AndroidBug5497Workaround;
import com.meizu.creator.commons.utils.BarUtil.ImmersionBar;
import com.meizu.creator.commons.utils.BarUtil.NavigationBarUtils;
import com.meizu.creator.commons.utils.BarUtil.StatusbarUtils;
import com.meizu.creator.commons.utils.PermissionManager;
import com.meizu.creator.commons.utils.Utils;
import com.meizu.logger.Logger;
import com.taobao.weex.utils.MD5Util;

import flyme.support.v7.widget.Toolbar;

public class NavigatorActivity extends BaseActivity {

    private final String TAG = NavigatorActivity.class.getSimpleName();
    /**
     * Filled by parseBundle from the launcher data; stays null when the data has no url, and
     * initViewsAndEvents then finishes the activity.
     */
    public Uri mUri;
    public String mParams;
    public String target;

    protected CreatorFragment fragment = null;
    private Toolbar mToolbar;
    private FrameLayout mContainer;
    private LinearLayout mRootContainer;
    private Bundle mBundle;
    /**
     * Value of "launcher_type", 0 when the extra is absent; 1 together with app info marks a
     * mini-app secondary page, whose rendering waits on the permission check.
     */
    private int mAppType;
    protected String mAppId;
    /**
     * Key this activity is registered under in ActivityStacksManager; it is set in parseBundle and
     * used again in onDestroy to unregister.
     */
    private String mKey;
    protected JsParams mJsParams;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Restores the saved launcher bundle before super.onCreate, so requestFeature, if it runs
        // later, finds mBundle set and does not fall back to the intent extras.
        if (savedInstanceState != null) {
            mBundle = savedInstanceState.getBundle("mBundle");
            if (mBundle != null) {
                mJsParams = JSON.parseObject(mBundle.getString("extra_launcher_app_data"), JsParams.class);
            }
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void requestFeature() {
        if (mBundle == null) {
            mBundle = getIntent().getExtras();
        }
        if (mBundle == null) {
            return;
        }
        // getInt yields 0 when the extra is missing, so only an explicit 1 selects the mini-app
        // path.
        mAppType = mBundle.getInt("launcher_type");
        mJsParams = JSON.parseObject(mBundle.getString("extra_launcher_app_data"), JsParams.class);

        // Apply the page theme requested in the launcher data
        if (mJsParams != null && mJsParams.getTheme() != null && mJsParams.getTheme().getPageTheme() != null) {
            String pageTheme = mJsParams.getTheme().getPageTheme();
            // Only this name maps to a built-in SDK style; any other name is looked up by name as
            // a style resource of the host package.
            if (pageTheme.equals("ImageAnimationTheme")) {
                setTheme(R.style.CreatorSDK_ImageAnimationTheme);
            }
            else {
                Resources resources = getResources();
                if (resources != null) {
                    setTheme(resources.getIdentifier(pageTheme, "style", getPackageName()));
                }
            }
        }
        // Full screen forces immersion on. Because this runs after the page theme, the fullscreen
        // style wins, and initViewsAndEvents and setDislayStyle later treat the page as immersive.
        if (mJsParams != null && mJsParams.getTheme() != null && mJsParams.getTheme().isFullScreen()) {
            mJsParams.getTheme().setImmersion(true);
            setTheme(R.style.CreatorSDK_FullscreenTheme);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the launcher bundle across recreation; onCreate and onRestoreInstanceState both
        // parse it again.
        outState.putBundle("mBundle", mBundle);
        Logger.d("tag", "onSaveInstanceState:test ");
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mBundle = savedInstanceState.getBundle("mBundle");
        if (mBundle == null) {
            return;
        }
        mJsParams = JSON.parseObject(mBundle.getString("extra_launcher_app_data"), JsParams.class);
        Logger.d("tag", "onRestoreInstanceState");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_navigator_default;
    }

    protected void initToolbar() {
        mToolbar = (Toolbar) findViewById(R.id.navigator_toolbar);
        mContainer = (FrameLayout) findViewById(R.id.navigator_container);
        mRootContainer = (LinearLayout) findViewById(R.id.navigator_lin);
        // The title is blanked here; setActionBar later sets the real text, or the activity title
        // when the action bar gives none.
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        // Makes the status bar transparent and registers the toolbar as the title bar with
        // ImmersionBar; the same instance is destroyed in onDestroy.
        if (ImmersionBar.with(this) != null) {
            ImmersionBar.with(this)
                        .titleBar(mToolbar)
                        .transparentStatusBar()
                        .init();
        }

    }

    protected void resetContainerHeight() {
        //重新设置容器（mContainer）的高度
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        // The screen height is taken to dp and back through Utils.dip2px; for example, 2160 px at
        // density 3.0 gives 720 dp. A zero result leaves the layout height untouched.
        int heightDp = (int) (displayMetrics.heightPixels / displayMetrics.density);
        if (heightDp != 0) {
            mContainer.getLayoutParams().height = Utils.dip2px(mContext, heightDp);
        }
    }

    @Override
    protected void initViewsAndEvents() {
        // Resize is the default keyboard behaviour; setSoftmode can replace it later.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        /*是否使用沉浸式*/
        if ((mJsParams != null && mJsParams.getTheme() != null && mJsParams.getTheme().isImmersion()) ||
            (mJsParams != null && mJsParams.getTheme() != null && mJsParams.getTheme().getActionBar() != null && mJsParams
                    .getTheme().getActionBar().isHide())) {
            AndroidBug5497Workaround.assistActivity(this);
        }
        initToolbar();
        parseBundle();
        /*设置显示风格*/
        setDislayStyle();
        // mJsParams is non-null here, because parseBundle only sets mUri when it has launcher
        // data.
        if (mUri != null && !TextUtils.isEmpty(mUri.toString())) {
            // For a mini-app page with app info, parseBundle's showPermission has already rendered
            // the fragment, or will render it once the dialog is accepted; rendering here too
            // would add a second fragment.
            if (mAppType != 1 || mJsParams.getAppinfo() == null) {
                renderFragment();
            }
        }
        else {
            // A missing or empty URL leaves nothing to show, so the activity closes right away.
            Toast.makeText(this, "the uri is empty!", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    protected void renderFragment() {
        // replace swaps out any fragment already in the container; the field keeps the newest one
        // for back and result handling.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        fragment = CreatorFragment.newInstance(target, mUri.toString(), mParams, mAppId, mAppType);
        transaction.replace(R.id.navigator_container, fragment);
        transaction.commit();
    }

    protected void parseBundle() {
        if (mJsParams != null && mBundle != null) {
            // mUri stays null when no url is given, which later triggers the empty-uri toast.
            mUri = mJsParams.getUrl() != null ? Uri.parse(mJsParams.getUrl()) : null;
            mParams = mJsParams.getParams();
            target = mJsParams.getTarget();
            //小程序二级页获取头像
            if (mAppType == 1 && mJsParams.getAppinfo() != null) {
                // The icon bytes are shared through the DataManager singleton, which onDestroy
                // tears down.
                Object iconBytes = DataManager.getInstance().retrieve("app_mini_bitmapbytes");
                if (iconBytes != null) {
                    showIcon(mJsParams.getAppinfo().getAppName(), (byte[]) iconBytes);
                }
                // Without a URI nothing is rendered; initViewsAndEvents then reports the empty URI
                // and finishes.
                if (mUri != null) {
                    showPermission(mJsParams.getAppinfo().getAppName(), mJsParams.getAppinfo().getPermissions());
                }
            }
            mAppId = mBundle.getString("appid");
            // Without an explicit key, the URL minus its query is used; for example,
            // "a/page.js?x=1" gives the key "a/page.js".
            if (TextUtils.isEmpty(mJsParams.getKey()) && !TextUtils.isEmpty(mJsParams.getUrl())) {
                mJsParams.setKey(mJsParams.getUrl().split("\\?")[0]);
            }
            mKey = mJsParams.getKey();
            // Registered before the fragment exists, so the activity can be found by key while it
            // is still loading.
            ActivityStacksManager.getInstance().put(mKey, this);
            Logger.i(TAG, "AppId " + mAppId);
        }
    }

    /**
     * An empty permission string renders at once. Otherwise PermissionManager is asked, with the
     * MD5 of the URI host as the app identifier: accepting renders the fragment and declining
     * closes the activity.
     */
    public void showPermission(String appName, String permission) {
        if (!TextUtils.isEmpty(permission)) {
            PermissionManager.hasPermission(mContext, appName,
                                            MD5Util.getMD5String(mUri.getHost()), permission,
                                            new PermissionManager.DialogCallBack() {
                                                @Override
                                                public void onPositive() {
                                                    renderFragment();
                                                }

                                                @Override
                                                public void onNegative() {
                                                    finish();
                                                }
                                            }
            );
        }
        else {
            renderFragment();
        }
    }

    public void showIcon(String appName, byte[] bytes) {
        // Empty or null bytes leave the recents entry unchanged.
        if (bytes != null && bytes.length > 0) {
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            setTaskDescription(new ActivityManager.TaskDescription(appName, bitmap));
            // The bitmap is recycled right after being handed to the task description.
            bitmap.recycle();
        }
    }

    //各种配置生效的地方
    public void setDislayStyle() {
        // Nothing is styled without launcher data; the layout from getContentViewLayoutID stays as
        // inflated.
        if (mJsParams == null || mBundle == null) {
            return;
        }
        JsParams.theme theme = mJsParams.getTheme();
        // With no theme, the default layout is inflated again and the toolbar re-bound. The method
        // then returns before any background or bar styling.
        if (theme == null) {
            setContentView(R.layout.activity_navigator_default);
            initToolbar();
        }
        //设置背景色
        if (theme != null) {
            if (!TextUtils.isEmpty(theme.getBackgroundColor())) {
                // Only this exact string counts as transparent; any other value, including other
                // fully transparent spellings, goes through parseColor.
                if (theme.getBackgroundColor().equals("#00000000")) {
                    getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    mContainer.setBackgroundColor(Color.TRANSPARENT);
                }
                else {
                    getWindow().setBackgroundDrawable(new ColorDrawable(NavigatorPushPresenter.parseColor(theme.getBackgroundColor())));
                    mContainer.setBackgroundColor(NavigatorPushPresenter.parseColor(theme.getBackgroundColor()));
                }

            }
            else {
                // A theme without a background colour gets white for both the window and the
                // container.
                mContainer.setBackgroundColor(Color.WHITE);
                getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            }
        }
        if (theme == null) {
            return;
        }
        if (mRootContainer != null && mContainer != null) {
            /*沉浸式*/
            if (theme.isImmersion()) {
                mRootContainer.setFitsSystemWindows(false);
                mContainer.setFitsSystemWindows(false);
                mToolbar.setVisibility(View.GONE);
            }
            else {
                /*非沉浸式*/
                resetContainerHeight();
                // The root keeps its system-window padding unless the action bar is explicitly
                // hidden; the container always keeps its own.
                if (theme.getActionBar() == null || !theme.getActionBar().isHide()) {
                    mRootContainer.setFitsSystemWindows(true);
                }
                mContainer.setFitsSystemWindows(true);
                if (mToolbar != null) {
                    // A full-screen page skips the toolbar setup. Its immersion flag was already
                    // forced in requestFeature, so this branch is normally reached only for
                    // non-fullscreen pages.
                    if (!theme.isFullScreen()) {
                        setActionBar(theme.getActionBar());
                    }
                }
            }
        }
        // The status bar and navigation bar are styled for every theme, immersive or not, from
        // their JSON strings.
        setStatusBar(theme.getStatusBar());
        /*设置底部导航栏*/
        setNavigationBar(theme.getNaviBar());
    }

    //在进行set时进行反序列化
    public void setStatusBar(String statusBar) {
        // The theme keeps the status bar as JSON text; a null result falls through to the default
        // branch of the private overload.
        setStatusBar(JSONObject.parseObject(statusBar, JsParams.theme.StatusBar.class));
    }

    private void setStatusBar(JsParams.theme.StatusBar statusbar) {
        if (statusbar != null) {
            if (!TextUtils.isEmpty(statusbar.getColor())) {
                // An alpha in (0, 1] is scaled to 0..255; for example, 0.5 gives (int) 127.5 =
                // 127. Any other alpha uses the plain colour call.
                if (statusbar.getAlpha() <= 1 && statusbar.getAlpha() > 0) {
                    StatusbarUtils.setColor(this, NavigatorPushPresenter.parseColor(statusbar.getColor()), (int) (255 * statusbar.getAlpha()));
                }
                else {
                    StatusbarUtils.setColor(this, NavigatorPushPresenter.parseColor(statusbar.getColor()));
                }
                // Dark icons are chosen for a light colour here, but the darkIcon flag below sets
                // the icon mode again unconditionally, so its value is what remains.
                if (!NavigationBarUtils.colorIsDark(NavigatorPushPresenter.parseColor(statusbar.getColor()))) {
                    StatusbarUtils.setStatusBarDarkIcon(this, true);
                }
                else {
                    StatusbarUtils.setStatusBarDarkIcon(this, false);
                }
            }
            // The string comparison is exact, so "#FFFFFF" or "#fff" does not take this branch.
            if (statusbar.isTransparent() && TextUtils.equals(statusbar.getColor(), "#ffffff")) {
                StatusbarUtils.setColorNoTranslucent(this, 0);
            }
            if (statusbar.isDarkIcon()) {
                StatusbarUtils.setStatusBarDarkIcon(this, true);
            }
            else {
                StatusbarUtils.setStatusBarDarkIcon(this, false);
            }
        }
        else {
            // No status bar settings means colour 0 and dark icons.
            StatusbarUtils.setColorNoTranslucent(this, 0);
            StatusbarUtils.setStatusBarDarkIcon(this, true);
        }
    }

    //在进行set时进行反序列化
    public void setActionBar(String actionBar) {
        setActionBar(JSONObject.parseObject(actionBar, JsParams.theme.ActionBar.class));
    }

    /**
     * 设置一些属性
     */
    private void setActionBar(JsParams.theme.ActionBar actionBar) {
        // A null or hidden action bar removes the toolbar.
        if (actionBar != null) {
            if (!actionBar.isHide()) {
                String backgroundColor = actionBar.getBackgroundColor();
                if (TextUtils.isEmpty(backgroundColor)) {
                    // A missing background colour defaults to black, which also selects the light
                    // back arrow below.
                    backgroundColor = "#000000";
                }
                mToolbar.setBackgroundColor(NavigatorPushPresenter.parseColor(backgroundColor));
                if (!TextUtils.isEmpty(actionBar.getText())) {
                    mToolbar.setTitle(actionBar.getText());
                }
                else {
                    mToolbar.setTitle(this.getTitle());
                }
                if (!TextUtils.isEmpty(actionBar.getTextColor())) {
                    mToolbar.setTitleTextColor(NavigatorPushPresenter.parseColor(actionBar.getTextColor()));
                }
                if (actionBar.isBack()) {
                    // The back arrow contrasts with the toolbar: light on a dark background, dark
                    // on a light one.
                    if (NavigationBarUtils.colorIsDark(NavigatorPushPresenter.parseColor(backgroundColor))) {
                        mToolbar.setNavigationIcon(R.drawable.mz_titlebar_ic_back_light);
                    }
                    else {
                        mToolbar.setNavigationIcon(R.drawable.mz_titlebar_ic_back_dark);
                    }
                }

                if (!TextUtils.isEmpty(actionBar.getLogo())) {
                    ModelDataManager manager = new ModelDataManager(mContext);
                    manager.getBitmapByUrl(actionBar.getLogo(), new ModelCallback() {
                        @Override
                        public void onFinish(ModelData result) {
                        }

                        @Override
                        public void onError(int errorCode, String error) {
                        }
                    });
                }
            }
            else {
                mToolbar.setVisibility(View.GONE);
            }
        }
        else {
            mToolbar.setVisibility(View.GONE);
        }

    }

    //在进行set时进行反序列化
    public void setNavigationBar(String naviBar) {
        setNavigationBar(JSONObject.parseObject(naviBar, JsParams.theme.NaviBar.class));
    }

    private void setNavigationBar(JsParams.theme.NaviBar navigationBar) {
        if (navigationBar != null) {
            if (!navigationBar.isHide()) {
                // Icon darkness follows the colour's brightness: dark icons on a light bar.
                if (!TextUtils.isEmpty(navigationBar.getColor())) {
                    if (!NavigationBarUtils.colorIsDark(NavigatorPushPresenter.parseColor(navigationBar.getColor()))) {
                        NavigationBarUtils.setDarkIconColor(getWindow(), true, true);

                    }
                    else {

                        NavigationBarUtils.setDarkIconColor(getWindow(), false, true);
                    }
                    NavigationBarUtils.setNavigationBarColor(getWindow(), NavigatorPushPresenter.parseColor(navigationBar
                            .getColor()));
                }
                // Transparent overrides any colour set above with 0 and forces dark icons.
                if (navigationBar.isTransparent()) {
                    NavigationBarUtils.setNavigationBarColor(getWindow(), 0);
                    NavigationBarUtils.setDarkIconColor(getWindow(), true, true);
                }
                // This last call decides the final icon colour, replacing both choices above.
                if (navigationBar.isDarkIcon()) {
                    NavigationBarUtils.setDarkIconColor(getWindow(), true, true);
                }
                else {
                    NavigationBarUtils.setDarkIconColor(getWindow(), false, true);
                }
            }
        }

    }

    /**
     * Builds a soft-input mode by substring matching and replaces the window's whole mode with it;
     * a null mode changes nothing. For example, "adjustResize|stateHidden" gives
     * SOFT_INPUT_ADJUST_RESIZE (0x10) | SOFT_INPUT_STATE_HIDDEN (2) = 0x12.
     */
    public void setSoftmode(String mode) {
        if (mode != null) {
            int currentMode = getWindow().getAttributes().softInputMode;

            mode.contains("stateUnspecified");
            // Combine the flags named in the mode string
            int softmode = mode.contains("stateUnchanged") ? WindowManager.LayoutParams
                    .SOFT_INPUT_STATE_UNCHANGED : 0;
            if (mode.contains("stateHidden")) {
                softmode |= WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN;
            }
            if (mode.contains("stateAlwaysHidden")) {
                softmode |= WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN;
            }
            if (mode.contains("stateVisible")) {
                softmode |= WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE;
            }
            if (mode.contains("stateAlwaysVisible")) {
                softmode |= WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE;
            }
            if (mode.contains("adjustUnspecified")) {
                softmode |= WindowManager.LayoutParams.SOFT_INPUT_ADJUST_UNSPECIFIED;
            }
            if (mode.contains("adjustResize")) {
                softmode |= WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;
            }
            if (mode.contains("adjustPan")) {
                softmode |= WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN;
            }
            getWindow().setSoftInputMode(softmode);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Uses the same key parseBundle registered; mKey is null when the launcher data was
        // missing.
        ActivityStacksManager.getInstance().removeBykeyAndAct(mKey, this);
        if (ImmersionBar.with(NavigatorActivity.this) != null) {
            ImmersionBar.with(NavigatorActivity.this).destroy();
        }
        // Clears the singleton shared with parseBundle's icon lookup.
        DataManager.getInstance().destroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Home closes the page only when the fragment agrees; otherwise the press is
                // consumed and the page stays.
                if (fragment != null && fragment.backPressed()) {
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
        // Back reaches the system only when a fragment exists and agrees, so it does nothing
        // before a fragment is rendered.
        if (fragment != null && fragment.backPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are handed on to the fragment, which started the requests.
        if (fragment != null) {
            fragment.activityResult(requestCode, resultCode, data);
        }
    }

    public int mzNightModeUseOf() {
        return 1;
    }
}
