/*
 * Sets up a page activity in two passes: requestFeature runs before the window exists and picks
 * styles, and init runs after the layout, setting background, action bar, icon and permissions
 * before handing a CreatorFragment to the view. Both passes call read, which parses the launch
 * JSON only when setData gave none, so init reuses the earlier parse. When a permission prompt is
 * shown, init stops early and permissionPositive must be called to render.
 */
package com.meizu.creator.commons.extend.module.navigator;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.meizu.creator.commons.R;
import com.meizu.creator.commons.extend.data.DataManager;
import com.meizu.creator.commons.extend.data.JsParams;
import com.meizu.creator.commons.utils.BarUtil.NavigationBarUtils;
import com.taobao.weex.utils.MD5Util;

/**
 * The logic of {@link NavigatorPushActivity}: reads the page launch ("extra_launcher_app_data"),
 * sets the page's theme, background and action bar through the view, and renders the page, after
 * asking for a mini app's permissions if it declares any.
 */
public class NavigatorPushPresenter {
    private NavigatorPushContract.View mView;
    private JsParams mData;
    private int mAppType;
    private String mAppId;

    public void setData(JsParams data) {
        mData = data;
    }

    private void read(Activity activity, Bundle extras) {
        // The activity must implement NavigatorPushContract.View, or this cast throws
        // ClassCastException.
        mView = (NavigatorPushContract.View) activity;
        if (extras != null) {
            mAppType = extras.getInt("launcher_type");
            mAppId = extras.getString("appid");
            // Parses only once, so state written during requestFeature, such as a forced
            // immersion, survives into init.
            if (mData == null) {
                mData = JSON.parseObject(extras.getString("extra_launcher_app_data"), JsParams.class);
            }
        }
    }

    public void requestFeature(Activity activity, Bundle extras) {
        read(activity, extras);
        JsParams.theme theme = mData == null ? null : mData.getTheme();
        if (theme == null) {
            return;
        }
        if ("ImageAnimationTheme".equals(theme.getPageTheme())) {
            mView.setThemeView(R.style.CreatorSDK_ImageAnimationTheme);
        } else if (theme.getPageTheme() != null) {
            // getIdentifier returns 0 when no style has that name, and that 0 is passed on to
            // setThemeView.
            mView.setThemeView(activity.getResources().getIdentifier(theme.getPageTheme(), "style", activity.getPackageName()));
        }
        // Runs after the pageTheme step, so the full-screen style is applied last; forcing
        // immersion makes init hide the action bar later.
        if (theme.isFullScreen()) {
            theme.setImmersion(true);
            mView.setThemeView(R.style.CreatorSDK_FullscreenTheme);
        }
    }

    public void init(Activity activity, Bundle extras) {
        read(activity, extras);
        if (mData == null || TextUtils.isEmpty(mData.getUrl())) {
            activity.finish();
            return;
        }
        JsParams.theme theme = mData.getTheme();
        if (theme != null) {
            // Three-digit colours are accepted, e.g. "#fff" becomes white.
            int color = TextUtils.isEmpty(theme.getBackgroundColor()) ? Color.WHITE : parseColor(theme.getBackgroundColor());
            mView.setBackgroundView(new ColorDrawable(color), color);
            JsParams.theme.ActionBar bar = theme.getActionBar();
            // Property 5 hides the bar and property 7 applies the keyboard resize workaround.
            if (theme.isImmersion() || bar == null || bar.isHide()) {
                mView.setPropertity(5, null);
                mView.setPropertity(7, null);
            } else {
                int barColor = parseColor(TextUtils.isEmpty(bar.getBackgroundColor()) ? "#000000" : bar.getBackgroundColor());
                mView.setPropertity(1, new ColorDrawable(barColor));
                if (!TextUtils.isEmpty(bar.getText())) mView.setPropertity(2, bar.getText());
                if (!TextUtils.isEmpty(bar.getTextColor())) mView.setPropertity(3, parseColor(bar.getTextColor()));
                // A dark bar gets the light back icon, e.g. the default "#000000" gets the light
                // icon.
                if (bar.isBack()) mView.setPropertity(4, NavigationBarUtils.colorIsDark(barColor)
                        ? R.drawable.mz_titlebar_ic_back_light : R.drawable.mz_titlebar_ic_back_dark);
            }
            if (theme.isImmersion()) mView.setPropertity(8, null);
        }
        JsParams.Appinfo app = mData.getAppinfo();
        // Only mini apps (type 1) with appinfo get the icon and permission steps; the icon bytes
        // come from DataManager under "app_mini_bitmapbytes".
        if (mAppType == 1 && app != null) {
            Object icon = DataManager.getInstance().retrieve("app_mini_bitmapbytes");
            if (icon != null) mView.showIcon(app.getAppName(), (byte[]) icon);
            if (!TextUtils.isEmpty(app.getPermissions())) {
                // The app id handed to the prompt is the MD5 of the page URL's host; returning
                // here defers rendering until permissionPositive.
                mView.showPermission(app.getAppName(), app.getPermissions(), MD5Util.getMD5String(Uri.parse(mData.getUrl()).getHost()));
                return;
            }
        }
        permissionPositive();
    }

    public void permissionPositive() {
        // Target, url and params come from the launch JSON; app id and type come from the intent
        // extras.
        mView.toRenderFragment(CreatorFragment.newInstance(mData.getTarget(), mData.getUrl(), mData.getParams(), mAppId, mAppType));
    }

    static int parseColor(String color) {
        // Expands shorthand, e.g. "#1af" becomes "#11aaff", because Color.parseColor rejects it;
        // other unknown formats still throw IllegalArgumentException.
        if (color.length() == 4 && color.charAt(0) == '#') {
            color = "#" + color.charAt(1) + color.charAt(1) + color.charAt(2) + color.charAt(2) + color.charAt(3) + color.charAt(3);
        }
        return Color.parseColor(color);
    }

    public void destroy() {
        mView = null;
        // Clears every value held in the shared DataManager, not only this page's values.
        DataManager.getInstance().destroy();
    }
}
