package com.meizu.compaign.sdkcommon.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.meizu.compaign.CompaignConfig;
import com.meizu.walle.runtime.AspectRule;

import java.net.NetworkInterface;
import java.net.SocketException;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Maps the device's connectivity to short labels (wifi, wap, 2g, 3g, 4g, none) and reads the Wi-Fi
 * MAC and IP addresses.
 */
public class NetworkUtil {

    private static final String TAG = "NetworkUtil";

    public static final String  NETWORK_TYPE_WIFI    = "wifi";

    public static final String  NETWORK_TYPE_WAP     = "wap";

    public static final String  NETWORK_TYPE_2G      = "2g";

    public static final String  NETWORK_TYPE_3G      = "3g";

    public static final String  NETWORK_TYPE_4G      = "4g";

    public static final String  NETWORK_TYPE_INVALID = "none";

    /**
     * Set once by the static initializer before any method runs; getMacAddress passes it to the
     * aspect when reading wlan0 fails.
     */
    private static JoinPoint.StaticPart socketExceptionHandlerPart = null;

    static {
        initJoinPoints();
    }

    // join point reported to the exception aspect when reading the wlan0 interface fails
    private static void initJoinPoints() {
        Factory factory = new Factory("NetworkUtil.java", NetworkUtil.class);
        socketExceptionHandlerPart = factory.makeSJP("exception-handler",
                factory.makeCatchClauseSig("com.meizu.compaign.sdkcommon.utils.NetworkUtil", "java.net.SocketException",
                "e"), 200);
    }

    /***
     * network is connected
     *
     * */
    public static boolean checkNetworkAvailable(Context context){
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if(connectivityManager == null){
            return false;
        }
        // A network that exists but is still connecting counts as unavailable.
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if(networkInfo != null && networkInfo.isConnected()){
            return true;
        }
        return false;
    }

    /****
     * Wlan is enable
     *
     *
     * */
    public static boolean checkWlanEnable(Context context){
        boolean result = false;
        ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if(connectivityManager != null) {
            // Only the CONNECTED state counts; CONNECTING, DISCONNECTED and the rest all give
            // false.
            NetworkInfo activeNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (activeNetInfo == null) {
                return result;
            }
            if (activeNetInfo.getState() == NetworkInfo.State.CONNECTED) {
                return true;
            }
        }
        return result;
    }

    /****
     * Wifi network state
     * */
    public static NetworkInfo.State getWifiState(Context context){
        // UNKNOWN is returned when there is no connectivity service or no Wi-Fi network info.
        NetworkInfo.State result = NetworkInfo.State.UNKNOWN;
        ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if(connectivityManager != null) {
            NetworkInfo activeNetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (activeNetInfo == null) {
                return result;
            }
            result = activeNetInfo.getState();
        }
        return result;
    }

    /*****
     *
     * NETWORK TYPE
     *
     * @param context context
     *
     * @return string NetworkType
     */
    public static String getNetWorkType(Context context) {

        // Stays empty when the active network is connected but is neither WIFI nor MOBILE, so
        // callers can get "" as well as the constants.
        String type = "";

        ConnectivityManager manager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo networkInfo = manager.getActiveNetworkInfo();

        if (null != networkInfo && networkInfo.isConnected()) {
            String typeName = networkInfo.getTypeName();

            if (typeName.equalsIgnoreCase("WIFI")) {
                type = NETWORK_TYPE_WIFI;
            } else if (typeName.equalsIgnoreCase("MOBILE")) {
                // A non-empty default proxy host marks the mobile link as wap whatever its
                // generation.
                String proxyHost = Proxy.getDefaultHost();
                if(TextUtils.isEmpty(proxyHost)){
                    int mobileType = isFastMobileNetwork(context);
                    // Generation 2 maps to 2g, 3 to 3g, and anything else (only 4 here) to 4g.
                    type = mobileType == 2 ? NETWORK_TYPE_2G : (mobileType == 3 ? NETWORK_TYPE_3G : NETWORK_TYPE_4G);
                }else{
                    type = NETWORK_TYPE_WAP;
                }
            }

        } else{
            type = NETWORK_TYPE_INVALID;
        }

        return type;
    }


    /**
     * Returns the radio generation as 2, 3 or 4. Any type not listed, including unknown ones,
     * falls to the default and counts as 2.
     */
    private  static  int isFastMobileNetwork(Context context) {

        TelephonyManager telephonyManager = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);

        switch (telephonyManager.getNetworkType())
        {
            case TelephonyManager.NETWORK_TYPE_1xRTT:
                return 2;
            case TelephonyManager.NETWORK_TYPE_CDMA:
                return 2;
            case TelephonyManager.NETWORK_TYPE_EDGE:
                return 2;
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
                return 3;
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
                return 3;
            case TelephonyManager.NETWORK_TYPE_GPRS:
                return 2;
            case TelephonyManager.NETWORK_TYPE_HSDPA:
                return 3;
            case TelephonyManager.NETWORK_TYPE_HSPA:
                return 3;
            case TelephonyManager.NETWORK_TYPE_HSUPA:
                return 3;
            case TelephonyManager.NETWORK_TYPE_UMTS:
                return 3;
            case TelephonyManager.NETWORK_TYPE_EHRPD:
                return 3;
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
                return 3;
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return 3;
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return 2;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return 4;
            default:
                return 2;
        }
    }

    public static String getMacAddress(Context context){

        // From Android M on, the wlan0 interface is read first. If it is missing or has no
        // address, the WifiManager path below is still tried.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            /**wifi mac address*/

            try {

                NetworkInterface iFace = NetworkInterface.getByName("wlan0");

                if (iFace != null) {

                    byte[] addr = iFace.getHardwareAddress();

                    if (addr != null) {

                        StringBuilder buf = new StringBuilder();

                        // Bytes are written as upper-case hex with a colon before every byte
                        // except the first. For example, {0x0A, 0x1B, 0xFF} gives "0A:1B:FF".
                        for (byte b : addr)
                            if (buf.length() == 0) {
                                buf.append(String.format("%02X", b));

                            } else {
                                buf.append(String.format(":%02X", b));

                            }
                        return buf.toString();
                    }
                }

            } catch (SocketException e) {
                // The failure is reported and logged, then execution falls through to the
                // WifiManager lookup instead of returning.
                JoinPoint point = Factory.makeJP(socketExceptionHandlerPart, null, null, e);
                AspectRule.aspectOf().exceptionCached(point, e);
                Log.e(TAG, "getMacAddress: " + e.toString());
            }
        }
        WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        // WifiInfo is only consulted while CompaignConfig.isLocationEnabled() is true; otherwise
        // the result is null.
        if(wm != null && (CompaignConfig.isLocationEnabled())){
            WifiInfo wifiInfo = wm.getConnectionInfo();
            if(wifiInfo != null){
                return wifiInfo.getMacAddress();
            }
        }
        return null;
    }

    public static String getIpAddress(Context context){
        WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        if(wm != null && (CompaignConfig.isLocationEnabled())){
            WifiInfo wifiInfo = wm.getConnectionInfo();
            if(wifiInfo != null){
                // WifiInfo packs the address with the first octet in the low byte, which int2ip
                // unpacks.
                return int2ip(wifiInfo.getIpAddress());
            }
        }
        return null;
    }


    /**
     * x.x.x.x
     */
    public static String int2ip(long i) {
        return (i & 0xFF) + "." + ((i >> 8) & 0xFF) + "." + ((i >> 16) & 0xFF) + "."
                + (i >> 24 & 0xFF);
    }

}
