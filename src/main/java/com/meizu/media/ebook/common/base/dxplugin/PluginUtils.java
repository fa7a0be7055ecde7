/*
 * Reads facts about plugin APK files and finds the directory that holds the plugin's native
 * libraries. getPackageInfo parses an APK archive through PackageManager, and the icon, label and
 * version helpers build on it, returning null, an empty string or 0 when parsing fails. Two static
 * maps hold .so and APK paths that callers register by key. getPluginNativeLibDir takes the
 * installed plugin's nativeLibraryDir when ApkControllerUtils.isCanInstall() is true. Otherwise it
 * reads the path registered under PluginConstants.EXTRA_PACKAGE, so putSoPath must have been
 * called with that key first.
 */
package com.meizu.media.ebook.common.base.dxplugin;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;

import com.meizu.media.ebook.common.Abase;
import com.meizu.media.ebook.common.utils.ApkControllerUtils;
import com.meizu.media.ebook.common.utils.LogUtils;

import java.io.File;
import java.util.HashMap;

public class PluginUtils {

    /**
     * key -> soPath
     */
    private static HashMap<String,String> soPaths = new HashMap<String,String>();
    /**
     * key -> apkPath
     */
    private static HashMap<String,String> apkPaths = new HashMap<String,String>();

    /**
     * Uppercases only the first character, e.g. "comic" becomes "Comic"; an empty string throws
     * because of charAt(0).
     */
    private static String capitalizeFirst(String s)
    {
        if(Character.isUpperCase(s.charAt(0)))
            return s;
        else
            return Character.toUpperCase(s.charAt(0)) + s.substring(1);
    }

    /**
     * Lowercases only the first character, e.g. "LibComic.so" becomes "libComic.so"; an empty
     * string throws.
     */
    private static String decapitalizeFirst(String s) {
        if(Character.isLowerCase(s.charAt(0)))
            return s;
        else
            return Character.toLowerCase(s.charAt(0)) + s.substring(1);
    }

    /**
     * Get plugin filename
     */
    public static String getFilename(PackageInfo packageInfo) {
        String pName = packageInfo.packageName;
        // Splits on a literal dot, so for a package named "a.b.comic" the last segment "comic" is
        // returned as "Comic".
        String [] subName = pName.split("\\.");
        return capitalizeFirst(subName[subName.length - 1]);
    }

    /**
     * Get plugin lib<X>.so
     */
    public static String getSoName(String soPath) {
        // Splitting on "/" drops trailing empty segments, so "/x/Libfoo.so" yields "libfoo.so" and
        // "/x/y/" yields "y".
        String [] subName = soPath.split("\\/");
        return decapitalizeFirst(subName[subName.length - 1]);
    }

    public static void putSoPath(String key, String value) {
        // A later put with the same key replaces the earlier path.
        soPaths.put(key, value);
    }

    public static String getSoPath(String key) {
         // The map returns null for a key that was never registered, so callers can get null as
         // well as a path.
         if(soPaths==null) {
              return "";
         } else {
               return soPaths.get(key);
        }
    }

    public static void putApkPath(String key, String value) {
        apkPaths.put(key, value);
    }

    public static String getApkPath(String key) {
         if(apkPaths==null) {
                  return "";
         } else {
                   return apkPaths.get(key);
        }
    }

    /**
     * 获取指定apk文件对应的PackageInfo
     */
    public static PackageInfo getPackageInfo(Context context, String apkFilePath) {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            // Parses an APK file that need not be installed and asks for its activities and
            // services; a file that cannot be parsed gives null.
            packageInfo = packageManager.getPackageArchiveInfo(apkFilePath, PackageManager.GET_ACTIVITIES | PackageManager.GET_SERVICES);
        } catch (Exception e) {
            LogUtils.e("", e);
            packageInfo = null;
        }
        return packageInfo;
    }

    public static Drawable getPluginAppIcon(Context context, String apkFilePath) {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo = getPackageInfo(context, apkFilePath);
        if (packageInfo == null) {
            return null;
        }
        ApplicationInfo appInfo = packageInfo.applicationInfo;
        // An ApplicationInfo parsed from an archive has no source paths, so both are pointed at
        // the APK file to let PackageManager load the icon and label from it.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
            appInfo.sourceDir = apkFilePath;
            appInfo.publicSourceDir = apkFilePath;
        }
        return packageManager.getApplicationIcon(appInfo);
    }

    public static String getPluginAppName(Context context, String apkFilePath) {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo = getPackageInfo(context, apkFilePath);
        if (packageInfo == null) {
            return null;
        }
        ApplicationInfo appInfo = packageInfo.applicationInfo;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
            appInfo.sourceDir = apkFilePath;
            appInfo.publicSourceDir = apkFilePath;
        }
        // The label is a CharSequence and is turned into a String here.
        return packageManager.getApplicationLabel(appInfo).toString();
    }

    /**
     * Get apk file name from its path
     * 传入参数为 /max3/files/1/dxapks/Comic_armeabi-v7a.apk
     * 返回结果为 Comic_armeabi-v7a.apk
     */
    public static String getPluginApkName(String localPath) {
        // For "/a/b/Comic.apk" this returns "Comic.apk"; a path with no separator gives index -1 +
        // 1 = 0, so the whole string is returned.
        return localPath.substring(localPath.lastIndexOf(File.separatorChar) + 1);
    }

    /**
     * Get version name base on plugin.
     */
    public static String getPluginVersionName(Context context, String apkFilePath) {
        // Stays "" when the context is null or parsing fails; a parsed archive may still carry a
        // null versionName.
        String versionName = "";
        if (context != null) {
            PackageInfo packageInfo = getPackageInfo(context, apkFilePath);
            if (packageInfo != null) {
                versionName = packageInfo.versionName;
            }
        }
        return versionName;
    }

    /**
     * Get version code base on plugin.
     */
    public static int getPluginVersionCode(Context context, String apkFilePath) {
        int versionCode = 0;

        PackageInfo packageInfo;
        // The assignment sits inside the condition, so the archive is parsed only when the context
        // is non-null, and 0 is returned otherwise.
        if (context != null && (packageInfo = getPackageInfo(context, apkFilePath)) != null) {
            versionCode = packageInfo.versionCode;
        }
        LogUtils.d("ebook getVersionCode versionCode = "+versionCode);
        return versionCode;
    }

    /**
     * Context of the plugin package
     */
    private static Context getPluginContext(Context context) {
        Context plugnContext = null;
        try {
            // These flags allow loading the installed plugin's code. The result is null when the
            // package is not installed or is not signed with the same certificate as this app.
            if (context.getPackageManager().checkSignatures(context.getPackageName(),
                    PluginConstants.EXTRA_PACKAGE) != PackageManager.SIGNATURE_MATCH) {
                LogUtils.d("ebook getPluginContext plugin signature mismatch");
                return null;
            }
            // Reached only after the signatures match; a package that is not installed throws
            // NameNotFoundException here and null is returned.
            plugnContext = context.createPackageContext(PluginConstants.EXTRA_PACKAGE,
                    Context.CONTEXT_INCLUDE_CODE | Context.CONTEXT_IGNORE_SECURITY);
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.e("", e);
        }

        LogUtils.d("ebook getPluginContext plugnContext = "+ plugnContext);
        return plugnContext;
    }

    /**
     * 获得.so的路径
     *
     * @return nativeLibraryDir
     */
    public static String getPluginNativeLibDir() {
        // Stays null when the installed route finds no plugin context.
        String nativeLibraryDir = null;

        // Picks between the installed plugin's own library directory and the path registered
        // through putSoPath.
        if(ApkControllerUtils.isCanInstall()){
            Context pContext = getPluginContext(Abase.getContext());
            if(pContext != null){
                nativeLibraryDir = pContext.getApplicationInfo().nativeLibraryDir;
            }
        }else{
            nativeLibraryDir = getSoPath(PluginConstants.EXTRA_PACKAGE);
        }

        // Appends a trailing slash so callers can add a file name directly, e.g. "/data/lib/arm"
        // becomes "/data/lib/arm/"; null is left as null.
        if (nativeLibraryDir != null && !nativeLibraryDir.endsWith("/")) {
            nativeLibraryDir = nativeLibraryDir + "/";
        }

        LogUtils.d("ebook getPluginNativeLibDir = "+nativeLibraryDir);
        return nativeLibraryDir;
    }
}
