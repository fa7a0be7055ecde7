/*
 * Looks up installed packages through PackageManager and reads their version and icon. An
 * uninstalled package maps to null, an empty string or 0 instead of an exception.
 */
package com.meizu.compaign.sdkcommon.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public class AppInfoUtils {

    /**
     * 获取指定包名的PackageInfo
     */
    public static PackageInfo getPackageInfo(Context ctx, String packageName) {
        PackageManager pm = ctx.getPackageManager();
        PackageInfo pinfo = null;
        try {
            // Flags 0 request only the basic package info. NameNotFoundException is swallowed, so
            // an uninstalled package yields null.
            pinfo = pm.getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
        }
        return pinfo;
    }

    /**
     * 获取指定包名的versionName
     */
    public static String getPackageVersionName(Context ctx, String packageName) {
        PackageInfo pinfo = getPackageInfo(ctx, packageName);
        return pinfo == null ? "" : pinfo.versionName;
    }

    /**
     * 获取指定包名的versionCode
     */
    public static int getPackageVersionCode(Context ctx, String packageName) {
        PackageInfo pinfo = getPackageInfo(ctx, packageName);
        // Returning 0 for an uninstalled package means any positive requested version compares as
        // newer.
        return pinfo == null ? 0 : pinfo.versionCode;
    }

    /**
     * 获取指定包名的包图标
     */
    public static Bitmap getPackageIcon(Context ctx, String packageName) {
        PackageManager pm = ctx.getPackageManager();
        PackageInfo pinfo = null;
        try {
            pinfo = pm.getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
        }

        if (pinfo != null && pinfo.applicationInfo != null) {
            Drawable icon = pinfo.applicationInfo.loadIcon(pm);
            // Icons that are not BitmapDrawable, such as vector or layered drawables, fall through
            // and yield null.
            if (icon instanceof BitmapDrawable) {
                return ((BitmapDrawable) icon).getBitmap();
            }
        }
        return null;
    }
}
