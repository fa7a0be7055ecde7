/*
 * Builds image paths for an id: the id is padded on the right with zeros to ten characters, cut
 * into five two-character directory levels, then followed by the id itself and an optional
 * subPrefix such as a size model. The full-path methods put one of two fixed host prefixes in
 * front of that path, and main prints sample results.
 */
package com.meizu.media.comment.util;

public class UserIcoUtils {
    /**
     * Padding character appended to short ids, so the directory key is always ten characters long.
     */
    public static final String ID_APPENDENT = "0";
    /**
     * Size model names that callers pass as subPrefix, as main does.
     */
    public static final String MODEL_W100H100 = "w100h100" ;
    public static final String MODEL_W200H200 = "w200h200";
    public static final String MODEL_W50H50 = "w50h50" ;
    public static final String MODEL_W300H300 = "w300h300" ;
    public static final String ORIGINAL_IMG_SUFFIX = "original";

    public static String getOriginalPathByID(String id) {
        return getOriginalPathByID(id, null);
    }
    public static String getOriginalPathByID(String id, String subPrefix) {
        // A null id throws here.
        int idLength = id.length();
        StringBuilder originalIdSB = new StringBuilder(id);
        // Pads on the right: the 8-character id 15732580 gets two zeros and becomes 1573258000,
        // while ids of ten or more characters get none.
        for (int i = 10 - idLength; i > 0; i--) {
            originalIdSB.append(ID_APPENDENT);
        }
        // Keeps the last ten characters, so ids longer than ten are trimmed from the left; for
        // 1573258000 the levels become 15, 73, 25, 80 and 00.
        String modelId = originalIdSB.substring(originalIdSB.length() - 10);
        String pathString = "";
        for (int i = 0; i < 5; i++) {
            pathString = FilenameUtils.concat(pathString, modelId.substring(i * 2, i * 2 + 2));
        }
        // Turns any backslash separators from the joins into forward slashes.
        pathString = StringUtils.replace(pathString, "\\", "/");
        StringBuffer sb = new StringBuffer("/");
        sb.append(pathString);
        // The unpadded id is appended after the five levels.
        sb.append("/" + id );
        if (subPrefix != null) {
            sb.append("/" + subPrefix);
        }
        return sb.toString();
    }

    /**
     * 适用于1.0业务
     */
    public static String getFullOriginalPathByID(String id, String subPrefix) {
        StringBuffer sb = new StringBuffer("http://img.res.imagehost.example/img/download/uc");
        sb.append(getOriginalPathByID(id, subPrefix));
        return sb.toString();
    }

    /**
     * 根据原始地址选择国内或海外的图片地址前缀
     */
    public static String getFullOriginalPathByIDAndUrl(String originalUrl, String id, String subPrefix) {
        String urlPrefix = "http://img.res.imagehost.example/img/download/uc";
        // An original path on the international host switches to the overseas prefix; a null
        // originalUrl throws.
        if (originalUrl.contains("intl.imagehost.example")) {
            urlPrefix = "http://image.res.intl.imagehost.example/get/uc";
        }
        StringBuffer sb = new StringBuffer(urlPrefix);

        sb.append(getOriginalPathByID(id, subPrefix));

        return sb.toString();
    }

    public static void main(String[] args) {
        System.out.println("icon国内 1.0:" + getFullOriginalPathByID(String.valueOf(15732580), MODEL_W200H200));

        System.out.println("icon海外 2.0:" + getFullOriginalPathByIDAndUrl(
                "http://image.res.intl.imagehost.example/image/uc/cffe4ebfeecac5bc8de08349807271dd/w200h200?t=1469011993050"
                ,String.valueOf(15732580), MODEL_W200H200));

    }

}
