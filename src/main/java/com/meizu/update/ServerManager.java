package com.meizu.update;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.meizu.update.util.Loger;
import com.meizu.update.util.PluginUnity;
import com.meizu.update.util.PluginUpdateConfig;
import com.meizu.update.util.PluginUpdateInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Asks the update server for the latest version of a package. The server answers
 * {"versionCode": n, "versionName": s, "description": s, "url": s} for each package asked; an
 * update exists when its versionCode (for the app) or versionName (for a plugin) differs from the
 * installed one and the code is higher.
 */
public class ServerManager {
    static String sServerUrl = "https://update.vendor.example/api/check";

    /** @return the check result, or null when the server could not be asked */
    public static UpdateInfo checkUpdate(Context context) {
        try {
            PackageInfo pkg = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            JSONObject json = new JSONObject(post("package_name=" + URLEncoder.encode(pkg.packageName, "UTF-8")
                    + "&version_code=" + pkg.versionCode));
            UpdateInfo info = new UpdateInfo();
            info.mExistsUpdate = json.getInt("versionCode") > pkg.versionCode;
            info.mVersionName = json.optString("versionName");
            info.mVersionDesc = json.optString("description");
            info.mUpdateUrl = json.optString("url");
            return info;
        } catch (Exception e) {
            Loger.e("check update: " + e);
            return null;
        }
    }

    /**
     * One request for all the config's plugins: "plugins" = [{"package", "versionName"}]; the
     * answer is a JSON array of the latest ones.
     *
     * @return one entry per plugin the server knows, or null when the server could not be asked
     */
    public static List<PluginUpdateInfo> checkUpdateForPlugin(Context context, PluginUpdateConfig config) {
        try {
            JSONArray plugins = new JSONArray();
            for (PluginUnity unity : config.getPluginUnities()) {
                plugins.put(new JSONObject().put("package", unity.getPluginPackageName())
                        .put("versionName", unity.getVersionName()));
            }
            JSONArray answer = new JSONArray(post("host_package=" + URLEncoder.encode(context.getPackageName(), "UTF-8")
                    + "&plugins=" + URLEncoder.encode(plugins.toString(), "UTF-8")));
            List<PluginUpdateInfo> list = new ArrayList<>();
            for (int i = 0; i < answer.length(); i++) {
                JSONObject item = answer.getJSONObject(i);
                PluginUpdateInfo info = new PluginUpdateInfo();
                info.mPluginName = item.getString("package");
                info.mVersionName = item.optString("versionName");
                info.mUpdateUrl = item.optString("url");
                for (PluginUnity unity : config.getPluginUnities()) {
                    if (unity.getPluginPackageName().equals(info.mPluginName)) {
                        info.mExistsUpdate = !info.mVersionName.equals(unity.getVersionName());
                    }
                }
                list.add(info);
            }
            return list;
        } catch (Exception e) {
            Loger.pluginE("check plugin update: " + e);
            return null;
        }
    }

    private static String post(String form) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(com.meizu.media.ebook.common.base.http.EbookServer.url(sServerUrl)).openConnection();
        try {
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            OutputStream out = conn.getOutputStream();
            out.write(form.getBytes("UTF-8"));
            out.close();
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new java.io.IOException("code " + conn.getResponseCode());
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) body.write(buffer, 0, n);
            in.close();
            return body.toString("UTF-8");
        } finally {
            conn.disconnect();
        }
    }
}
