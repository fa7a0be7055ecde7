/*
 * Holds the server endpoints, request parameter keys and source code tables used when asking the
 * store services for download addresses and related content. Two of these endpoints are chosen at
 * class load. On international builds, the static block replaces the navigation and search-engine
 * addresses before any other code can read them. TYPE_APP_CENTER and TYPE_GAME_CENTER select which
 * store a request goes to. For example, AutoInstallManager passes TYPE_APP_CENTER when it builds a
 * lookup by package name.
 */
package com.meizu.compaign.hybrid.support.browser.download;

import com.meizu.compaign.sdkcommon.utils.DeviceInfoUtils;

public class ApiInterface {
    public static final String URL_APP_GAMECENTER = "http://api-game.vendor.example/games/public/download"; //游戏
    public static final String URL_APP_GAMECENTER_CALLBACK = "http://api-game.vendor.example/games/public/download/callback"; //游戏回调
    public static final String URL_APP_GAMECENTERAPP = "http://api-game.vendor.example/games/public/client/install"; //游戏客户端
    public static final String URL_APP_APPCENTER = "http://api-app.vendor.example/apps/public/download"; //应用
    public static final String URL_APP_APPCENTER_CALLBACK = "http://api-app.vendor.example/apps/public/download/callback"; //应用回调
    public static final String URL_APP_APPCENTERAPP = "http://api-app.vendor.example/apps/public/client/install"; //应用客户端
    /**
     * The plural keys belong to the callback endpoints, and the singular keys belong to the
     * download endpoints.
     */
    public static final String TAG_APP_APPCENTER_CALLBACK_APP_PKG = "package_names"; //回调包名
    public static final String TAG_APP_APPCENTER_CALLBACK_APP_VC = "version_codes"; //回调版本号
    public static final String TAG_APP_DOWNLOAD_APP_PKG = "package_name"; //应用包名
    public static final String TAG_APP_DOWNLOAD_APP_VC = "version_code"; //应用版本号
    public static long[] APP_CODES = new long[]{4578339078079768131L, 2874843016732658655L, -5957263892566064576L};//应用商店code
    public static long[] GAME_CODES = new long[]{3303136798610569818L, -8941181070534382691L, 4269075472094830223L};//游戏中心code


    /**
     * These are query parameter names for identifying the device and client in store requests. "v"
     * and "vc" carry the version name and version code.
     */
    public static final String TAG_APP_SOURCE = "source";
    public static final String TAG_APP_ID = "app_id";
    public static final String TAG_APP_UID = "uid";
    public static final String TAG_APP_MZOS = "mzos";
    public static final String TAG_APP_IMEI = "imei";
    public static final String TAG_APP_SN = "sn";
    public static final String TAG_APP_LANGUAGE = "language";
    public static final String TAG_APP_LOCALE = "locale";
    public static final String TAG_APP_OS = "os";
    public static final String TAG_APP_DEVICE_MODEL = "device_model";
    public static final String TAG_APP_FIRWARE = "firmware";
    public static final String TAG_APP_VERSION_NAME = "v";
    public static final String TAG_APP_VERSION_CODE = "vc";
    public static final String TAG_APP_NET = "net";
    public static final String TAG_APP_SIGN = "sign";
    public static final String TAG_APP_SCREEN_SIZE = "screen_size";
    /**
     * Begins with "&" so it can be appended to a URL that already has a query string.
     */
    public static final String URL_PARA_APPCENTER_STATISTICS = "&category_id=0&page_id=101&expand=0";
    public static final String URL_MUL_SEARCH_SUGGEST = "http://api-search.vendor.example/v1/public/hintbrowser";//搜索建议联想
    public static final String URL_MUL_SEARCH_SWITCH = "http://mystore.vendor.example/v1/microapp/public/switch";//搜索切换接口

    /**
     * These two fields are not final because the static block below may overwrite them.
     */
    public static String WEBSITE_NAVI_URL = "http://bro.vendor.example/static/card/get?page=index";//网址导航
    public static String URL_SEARCH_ENGINES = "https://bro.vendor.example/static/search_engine/get";//在线搜索

    public static final String URL_MARK = "http://mystore.vendor.example/v1/microapp/rest/apps/marks";

    /**
     * Store selector passed to the URL builders: 0 is the app store and 1 is the game center.
     */
    public final static int TYPE_GAME_CENTER = 1;
    public final static int TYPE_APP_CENTER = 0;

    static {
        // Runs once, when the class is first loaded, so a given process sees only one of the two
        // address sets.
        if (DeviceInfoUtils.isProductInternational()) {
            WEBSITE_NAVI_URL = "http://browser.in.vendor.example/v1/public/cards/site/content";
            URL_SEARCH_ENGINES ="http://browser.in.vendor.example/v1/public/search/engines";
        }
    }

}
