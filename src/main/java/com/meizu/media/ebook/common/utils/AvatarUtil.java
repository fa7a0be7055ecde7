/*
 * Builds a user's avatar URL from the numeric id. The id is padded on the right with zeros to ten
 * characters and split into five two-character directory levels. The full, unpadded id and the
 * size string are then appended. toHttps-style rewriting of a finished URL is done separately by
 * iconToHttps.
 */
package com.meizu.media.ebook.common.utils;

import android.text.TextUtils;

import java.text.NumberFormat;

public class AvatarUtil {

    /**
     * 头像路径为id十位，不足十位后面补0，
     * 按两个字符依次输出为 06/00/07/10/00 形式的路径字符串
     */
    public static final String ID_APPENDENT = "0";
    private static NumberFormat numberFormat;

    static {
        numberFormat = NumberFormat.getNumberInstance();
        numberFormat.setGroupingUsed(false);
        numberFormat.setMinimumIntegerDigits(9);
    }

    private AvatarUtil() {

    }

    /**
     * 获得用户头像,默认使用200*200大小
     */
    public static String getMergedUserIcon(long uid) {
        return getMergedUserIcon(uid, UCAvatarSizeEnum.W200H200);
    }

    /**
     * 获得用户头像
     *
     * @param uid  用户uid
     * @param size 输出图片尺寸
     */
    public static String getMergedUserIcon(long uid, UCAvatarSizeEnum size) {
        // A uid of zero or less yields an empty string instead of a URL.
        if (uid > 0) {
            return getOriginalPathByID(String.valueOf(uid), size.getSize());
        } else {
            return "";
        }
    }

    /**
     * 根据头像id及尺寸获取照片地址路径
     *
     * @param id   头像id
     * @param size 照片尺寸
     */
    public static String getOriginalPathByID(String id, String size) {
        StringBuilder resultPath = new StringBuilder();
        String idPicPath = "";
        int idLength = id.length();
        StringBuilder sb = new StringBuilder(id);
        // Pads on the right. For example, "1234567" (length 7) gets three zeros and becomes
        // "1234567000".
        for (int i = 10 - idLength; i > 0; i--) {
            sb.append(ID_APPENDENT);
        }
        // Keeps the last ten characters. Ids longer than ten are not padded, so "123456789012"
        // becomes "3456789012".
        idPicPath = sb.substring(sb.length() - 10);

        StringBuilder pathsP = new StringBuilder();
        // Splits the ten characters into five pairs, so "1234567000" becomes "12/34/56/70/00".
        for (int i = 0; i < 5; i++) {
            String icoPTemp = "";
            if (i != 0) {
                icoPTemp = "/";
            }
            icoPTemp += idPicPath.substring(i * 2, i * 2 + 2);
            pathsP.append(icoPTemp);
        }

        StringBuilder paths = new StringBuilder(pathsP.toString().replaceAll("\\\\", "/"));

        StringBuffer url = new StringBuffer();
        url.append("http://img.res.example/img/download/uc/");
        url.append(paths);
        url.append("/");
        // The original id is appended here, not the padded form.
        url.append(id);
        url.append("/");
        url.append(size);
        return url.toString();
    }

    public static String iconToHttps(String avatar){
        // Null or empty input is returned as is.
        if(TextUtils.isEmpty(avatar)){
            return avatar;
        }
        // Every occurrence of the http host prefix is swapped for the https one; other URLs pass
        // through unchanged.
        return avatar.replace("http://img.res.example","https://member.example");
    }

}
