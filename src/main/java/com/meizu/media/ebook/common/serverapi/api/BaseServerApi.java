/*
 * Builds HTTPS API addresses from a host chosen once at class load, a version segment and an
 * access type of public or oauth. It also gives fixed addresses for reporting, media auth and
 * account info.
 */
package com.meizu.media.ebook.common.serverapi.api;

public class BaseServerApi {
    private static String sHost;
    private final static String sVersion = "v1";
    private final static String sPublicType = "public";
    private final static String sOauthType = "oauth";

    static{
        if("ebook".equals("sdk")){
            sHost = "books-sdk.example/api";
        }else{
            sHost = "books.example/api";
        }
    }

    public static String makeHttpsUrl(String path){
        return "https://" + sHost + path;
    }

    /**
     * Both deprecated names forward to the HTTPS builders.
     */
    @Deprecated
    public static String makePublicUrl(String path){ return makeHttpsPublicUrl(path);}

    @Deprecated
    public static String makeOauthUrl(String path){ return makeHttpsOauthUrl(path);}

    public static String makeHttpsPublicUrl(String path){
        return "https://" + sHost + "/" + sVersion + "/" + sPublicType + path;
    }

    public static String makeHttpsOauthUrl(String path){
        return "https://" + sHost + "/" + sVersion + "/" + sOauthType + path;
    }
    /**
     * Same prefix ending in a slash, the form Retrofit requires for a base URL.
     */
    public static String getHttpsPublicUrl(){
        return "https://" + sHost + "/" + sVersion + "/" + sPublicType + "/";
    }
    public static String getHttpsOauthUrl(){
        return "https://" + sHost + "/" + sVersion + "/" + sOauthType + "/";
    }

    public static String getEbkReportUrl(){
        return "https://report.example/api/" + sVersion + "/" + sOauthType + "/";
    }

    public static String getHttpMPUrl(){
        return "http://media.example/api/auth/";
    }

    public static String getHttpsUserInfoUrl(){
        return "https://account.example/uc/oauth/member/getBasicInfo";
    }
}
