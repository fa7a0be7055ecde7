/*
 * Holds SDK start-up options as public fields with chainable setters, and round-trips them through
 * JSON. toString writes all seven options under keys that match the field names, and fromString
 * reads those keys back into a new instance. Parse failures are printed rather than thrown, so
 * callers always receive an object.
 */
package com.meizu.statsapp.v3.lib.plugin.sdk;

import android.text.TextUtils;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class InitConfigInside {
    // 是否上报坐标位置
    public boolean reportLocation = true;
    // 是否禁止开机自启动false支持true不支持默认支持
    public boolean noBootUp = false;
    // 是否离线模式上传
    public boolean offline = false;
    // 是否在主线程中初始化
    public boolean mainThreadInit = false;
    // 是否不加密
    public boolean noEncrypt = false;
    // 替换包名
    public String replacePackage = "";
    // 是否获取安装包列表
    public boolean takeInstallPkgList = false;

    // 是否上报坐标位置
    public InitConfigInside setReportLocation(boolean reportLocation) {
        this.reportLocation = reportLocation;
        return this;
    }

    // 是否支持开机自启动false支持true不支持
    public InitConfigInside setNoBootUp(boolean noBootUp) {
        this.noBootUp = noBootUp;
        return this;
    }

    // 是否离线模式上传
    public InitConfigInside setOffline(boolean offline) {
        this.offline = offline;
        return this;
    }

    // 是否在主线程中初始化
    public InitConfigInside setMainThreadInit(boolean mainThreadInit) {
        this.mainThreadInit = mainThreadInit;
        return this;
    }

    // 是否不加密
    public InitConfigInside setNoEncrypt(boolean noEncrypt) {
        this.noEncrypt = noEncrypt;
        return this;
    }

    // 替换包名
    public InitConfigInside replacePackage(String packages) {
        // Logging runs before validation, so rejected values still show up in the log.
        Log.d("UsageStatsProxy3", "##### InitConfigInside replacePackage: " + packages);
        // TextUtils.isEmpty treats both null and "" as empty, so either input throws
        // IllegalStateException and the previous value stays in place.
        if (TextUtils.isEmpty(packages)) {
            throw new IllegalStateException("InitConfigInside - replacePackage can't be empty if set");
        }
        this.replacePackage = packages;
        return this;
    }

    // 是否获取安装包列表
    public InitConfigInside setTakeInstallPkgList(boolean takeInstallPkgList) {
        this.takeInstallPkgList = takeInstallPkgList;
        return this;
    }

    @Override
    public String toString() {
        JSONObject jsonObject = new JSONObject();
        // A JSONException from put is only printed, so any keys written before the failure stay in
        // the returned string.
        try {
            jsonObject.put("reportLocation", reportLocation);
            jsonObject.put("noBootUp", noBootUp);
            jsonObject.put("offline", offline);
            jsonObject.put("mainThreadInit", mainThreadInit);
            jsonObject.put("noEncrypt", noEncrypt);
            jsonObject.put("replacePackage", replacePackage);
            jsonObject.put("takeInstallPkgList", takeInstallPkgList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    public static InitConfigInside fromString(String json) {
        InitConfigInside initConfigInside = new InitConfigInside();
        try {
            // Invalid JSON or a missing or wrong-typed key throws at that point. For example, JSON
            // without "offline" keeps the parsed reportLocation and noBootUp, but offline and
            // every later field keep their defaults.
            JSONObject jObject = new JSONObject(json);
            initConfigInside.reportLocation = jObject.getBoolean("reportLocation");
            initConfigInside.noBootUp = jObject.getBoolean("noBootUp");
            initConfigInside.offline = jObject.getBoolean("offline");
            initConfigInside.mainThreadInit = jObject.getBoolean("mainThreadInit");
            initConfigInside.noEncrypt = jObject.getBoolean("noEncrypt");
            initConfigInside.replacePackage = jObject.getString("replacePackage");
            initConfigInside.takeInstallPkgList = jObject.getBoolean("takeInstallPkgList");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Returned even after a parse failure, so the result is never null and may hold a mix of
        // parsed and default values.
        return initConfigInside;
    }
}
