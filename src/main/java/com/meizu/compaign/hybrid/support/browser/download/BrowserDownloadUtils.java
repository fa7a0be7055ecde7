/*
 * Builds signed download URLs for the apps or games endpoint. Each builder puts its request fields
 * plus device SN and IMEI into a map and passes it to generateSign with a key array. It then
 * appends the signature and fixed extra fields to the query. generateSign sorts and joins the
 * entries, appends a string decoded from the key array, and MD5-hashes the result.
 */
package com.meizu.compaign.hybrid.support.browser.download;

import android.content.Context;

import com.meizu.compaign.sdkcommon.utils.DeviceInfoUtils;
import com.meizu.compaign.sdkcommon.utils.MD5Util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class BrowserDownloadUtils {

    public static String getUrlByPackageName(int type, String packageName, int versionCode, Context context) throws Throwable {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("package_name", packageName);
        params.put("version_code", String.valueOf(versionCode));
        params.put("sn", String.valueOf(DeviceInfoUtils.getSN(context)));
        params.put("imei", String.valueOf(DeviceInfoUtils.getIMEI(context)));
        // Type 0 signs with APP_CODES and any other type with GAME_CODES. The signature is
        // computed before "sign" is put into the map, so it covers only the four entries above.
        String sign = generateSign(params, (type == 0) ? ApiInterface.APP_CODES : ApiInterface.GAME_CODES);
        params.put("sign", sign);
        try {
            // Only type 1 uses the games endpoint, and every other type uses the apps endpoint.
            // source, category_id, page_id and expand go into the query but not into the
            // signature, and sign is appended without URL-encoding.
            return ((type == 1) ? "https://api-game.vendor.example/games/public/download" : "https://api-app.vendor.example/apps/public/download") + "?package_name=" + URLEncoder.encode(packageName, "utf-8") +
                    "&source=1&version_code=" + URLEncoder.encode(String.valueOf(versionCode), "utf-8") +
                    "&sn=" + URLEncoder.encode(String.valueOf(DeviceInfoUtils.getSN(context)), "utf-8") +
                    "&imei=" + URLEncoder.encode(String.valueOf(DeviceInfoUtils.getIMEI(context)), "utf-8") +
                    "&sign=" + sign + "&category_id=0&page_id=101&expand=0";
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Reached only when UTF-8 encoding fails, giving the caller an empty URL.
        return "";
    }

    public static String getUrlByID(long id, Context context) throws Throwable {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("app_id", String.valueOf(id));
        params.put("sn", String.valueOf(DeviceInfoUtils.getSN(context)));
        params.put("imei", String.valueOf(DeviceInfoUtils.getIMEI(context)));
        String sign = generateSign(params, ApiInterface.APP_CODES);
        params.put("sign", sign);
        try {
            return "https://api-app.vendor.example/apps/public/download" + "?app_id=" + URLEncoder.encode(String.valueOf(id), "utf-8") +
                    "&source=1&sn=" + URLEncoder.encode(String.valueOf(DeviceInfoUtils.getSN(context)), "utf-8") +
                    "&imei=" + URLEncoder.encode(String.valueOf(DeviceInfoUtils.getIMEI(context)), "utf-8") +
                    "&sign=" + sign + "&category_id=0&page_id=101&expand=0";
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String generateSign(HashMap<String, String> map, long[] key) {
        // A null or empty map yields null rather than a hash.
        if (map == null || map.isEmpty()) {
            return null;
        }
        List<String> list = new ArrayList<String>();
        Iterator<Map.Entry<String, String>> it = map.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, String> entry = it.next();
            list.add(entry.getKey() + "=" + entry.getValue());
        }
        // Sorting whole "key=value" strings makes the signature independent of HashMap order, e.g.
        // {version_code=3, package_name=a} becomes "package_name=a&version_code=3".
        Collections.sort(list);
        StringBuilder sb = new StringBuilder();
        // The outer loop runs once and returns, and the first flag keeps '&' out of the text
        // before the first pair.
        for (boolean first = true; ; ) {
            for (String str : list) {
                if (first) {
                    first = false;
                } else {
                    sb.append('&');
                }
                sb.append(str);
            }
            // The key-derived string follows a ':' and the whole text is hashed as UTF-8 bytes.
            sb.append(':').append(new ObfuscatedDecode(key).toString());
            return MD5Util.MD5Encode(sb.toString(), "UTF-8");
        }
    }

}
