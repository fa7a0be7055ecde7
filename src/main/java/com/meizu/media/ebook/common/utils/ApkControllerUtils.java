/*
 * Installs, uninstalls and checks a plugin APK, and manages the files around it. installApk first
 * asks isNeedCopyAndInstall whether the installed package's versionCode differs from the plugin
 * file's. If it does, it creates the external files directory, copies dirPath's plugin APK there
 * and passes the copy to clientInstall. clientInstall either notifies PluginManager's listeners
 * and deletes the copy, or resets PluginManager on failure. uninstallApk removes an installed
 * package newer than the lowest supported version, or deletes a local plugin file that is too old.
 * The static flags installFailed and installSuccess are shared state, written by several of these
 * methods and read later through isCanInstall and isInstallSuccess.
 */
package com.meizu.media.ebook.common.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;

import com.meizu.media.ebook.common.Abase;
import com.meizu.media.ebook.common.base.dxplugin.PluginConstants;
import com.meizu.media.ebook.common.base.dxplugin.PluginManager;
import com.meizu.media.ebook.common.base.dxplugin.PluginUtils;
import com.meizu.media.ebook.common.utils.apkController.InstallHelper;
import com.meizu.media.ebook.common.utils.apkController.UnInstallHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.List;

public class ApkControllerUtils{

    /**
     * Set to true only by a failed clientInstall, and cleared at the start of every clientInstall.
     */
    private static boolean installFailed = false;
    /**
     * Set by clientInstall on success and by isNeedCopyAndInstall when the versions match. Cleared
     * by a successful uninstall, by either check method when the package is not found, and at the
     * start of each install attempt.
     */
    private static boolean installSuccess = false;

    public static boolean isCanInstall() {
        boolean result = installFailed == false && isSystemPackage(Abase.getContext(), Abase.getContext().getPackageName());
        LogUtils.d("ebook isCanInstall = " + result);
        return false;
    }

    /**
     * Returns only the last recorded flag; it does not query the PackageManager, so it can be
     * stale if the package changed outside this class.
     */
    public static boolean isInstallSuccess(){
        return installSuccess;
    }

    /**
     * 静默卸载
     */
    public static void clientUninstall(String packageName) {
        LogUtils.d("ebook clientUninstall packageName = " + packageName);
        // Only a SUCCESS status clears installSuccess; any other status leaves both flags as they
        // were.
        UnInstallHelper.UnInstallStatus unInstallStatus = UnInstallHelper.doUninstall(Abase.getContext(), packageName);
        if (UnInstallHelper.UnInstallStatus.SUCCESS.equals(unInstallStatus)) {
            LogUtils.d("ebook clientUninstall SUCCESS");
            installSuccess = false;
        } else {
            LogUtils.d("ebook clientUninstall FAIL");
        }
    }

    /**
     * 静默安装
     */
    public static void clientInstall(String apkPath) {
        LogUtils.d("ebook clientInstall apkPath = " + apkPath);
        // Both flags are reset before the install so that a result from an earlier attempt cannot
        // be read while this one runs.
        installSuccess = false;
        installFailed = false;
        InstallHelper.InstallStatus installStatus = InstallHelper.doInstall(Abase.getContext(), apkPath);
        PluginManager pluginManager = getPluginManager();
        if (InstallHelper.InstallStatus.SUCCESS.equals(installStatus)) {
            installSuccess = true;
            // Listeners are fired only when PluginManager reports the APK as already initialised;
            // otherwise a successful install notifies no one.
            if (pluginManager != null && pluginManager.isApkAlreadyInit()) {
                if (pluginManager.mOnInitListening != null) {
                    pluginManager.mOnInitListening.InitListening();
                }else{
                    LogUtils.d("ebook clientInstall mOnInitListening null");
                }
                if(pluginManager.mOnInitDownListening != null){
                    pluginManager.mOnInitDownListening.InitDownListening();
                }else{
                    LogUtils.d("ebook clientInstall mOnInitDownListening null");
                }
            }
            // The APK passed in is deleted only after a successful install; on failure the file
            // stays on disk.
            File file = new File(apkPath);
            if(file != null && file.exists()){
                file.delete();
            }
            LogUtils.d("ebook clientInstall SUCCESS");
        } else {
            // On failure the plugin parameters are cleared before initPlugins runs, so plugins are
            // initialised again from a cleared state.
            installFailed = true;
            if (null != pluginManager) {
                pluginManager.clearPluginParameter();
                pluginManager.initPlugins();
            }
            LogUtils.d("ebook clientInstall fail");
        }
    }

    /**
     * 判断该应用是否为系统应用
     */
    private static boolean isSystemPackage(Context ctx, String packageName) {
        PackageManager packageManager = ctx.getPackageManager();
        try {
            ApplicationInfo appInfo = packageManager.getApplicationInfo(packageName, 0);
            if (null != appInfo) {
                // Either FLAG_SYSTEM or FLAG_UPDATED_SYSTEM_APP counts, so a system app that
                // received an update still qualifies.
                return (0 != (appInfo.flags & ApplicationInfo.FLAG_SYSTEM) || (0 != (appInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP)));
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        // Reached when the package is unknown (NameNotFoundException is swallowed) or no
        // ApplicationInfo came back.
        return false;
    }

    /**
     * 获取 PluginManager 实例
     */
    private static PluginManager getPluginManager() {
        // Passes on the result of getInstance, so callers must handle null; clientInstall checks
        // for it on both branches.
        return PluginManager.getInstance(Abase.getContext()) == null ? null : PluginManager.getInstance(Abase.getContext());
    }

    /**
     * 检测是否有安装 apk
     */
    public static boolean checkIsHaveInstallApk(Context context, String dstPackageName) {
        boolean isAreadyInstall = false;
        // GET_UNINSTALLED_PACKAGES also lists packages that were uninstalled but kept their data.
        // Names match case-insensitively. A match returns at once, so the flag reset and the log
        // below run only when nothing matches.
        List<PackageInfo> allApps = context.getPackageManager().getInstalledPackages(PackageManager.GET_UNINSTALLED_PACKAGES);
        for (int i = 0; i < allApps.size(); i++) {
            PackageInfo packageInfo = allApps.get(i);
            if (packageInfo.packageName.equalsIgnoreCase(dstPackageName)) {
                isAreadyInstall = true;
                return isAreadyInstall;
            }
        }
        // A missing package clears installSuccess as a side effect of this query.
        installSuccess = false;
        LogUtils.d("ebook checkIsHaveInstallApk isAreadyInstall = " + isAreadyInstall);
        return isAreadyInstall;
    }

    /**
     * 检测是否有安装 apk
     */
    public static boolean checkCurrentIsHaveInstallApk(Context context, String dstPackageName) {
        boolean isAreadyInstall = false;
        // Flag 0 lists only packages that are currently installed, unlike checkIsHaveInstallApk,
        // which also counts uninstalled packages that kept their data; the rest of the logic is
        // the same.
        List<PackageInfo> allApps = context.getPackageManager().getInstalledPackages(0);
        for (int i = 0; i < allApps.size(); i++) {
            PackageInfo packageInfo = allApps.get(i);
            if (packageInfo.packageName.equalsIgnoreCase(dstPackageName)) {
                isAreadyInstall = true;
                return isAreadyInstall;
            }
        }
        installSuccess = false;
        LogUtils.d("ebook checkIsHaveInstallApk isAreadyInstall = " + isAreadyInstall);
        return isAreadyInstall;
    }

    /**
     * 获取已安装apk版本
     */
    public static int getInstallApkVersion(Context context, String dstPackageName) {
        // Stays 0 when no package matches, so 0 means "not found".
        int version = 0;
        List<PackageInfo> allApps = context.getPackageManager().getInstalledPackages(PackageManager.GET_UNINSTALLED_PACKAGES);
        // The loop does not stop at the first match, so the last matching entry decides the
        // version.
        for (int i = 0; i < allApps.size(); i++) {
            PackageInfo packageInfo = allApps.get(i);
            if (packageInfo.packageName.equalsIgnoreCase(dstPackageName)) {
                version = packageInfo.versionCode;
            }
        }

        LogUtils.d("ebook getInstallApkVersion version = " + version);

        return version;
    }

    /**
     * Parses every file in the external files directory as a package. Because it uses contains(),
     * a dstPackageName of "a.b" also matches "a.b.c". The directory is created if it is absent.
     */
    public boolean isExistPluginApk(String dstPackageName) {
        boolean isExist = false;
        File[] dirFile = creatDir(getExternalMemoryPath(Abase.getContext())).listFiles();
        if(dirFile != null && dirFile.length > 0){
            for(File file:dirFile){
                PackageInfo packageInfo = PluginUtils.getPackageInfo(Abase.getContext(), file.getAbsolutePath());
                if (packageInfo != null && packageInfo.packageName.contains(dstPackageName)) {
                    isExist = true;
                }
            }
        }
        LogUtils.d("ebook isExistPluginApk = " + isExist);
        return isExist;
    }

    /**
     * Creates directory if not exist.
     *
     * @param directory to directory on SD card.
     * @return created directory
     */
    public static File creatDir(String directory) {
        final File file = new File(directory);
        // A plain file at this path is deleted first so that mkdirs can create a directory there.
        if (file.exists() && !file.isDirectory()) {
            file.delete();
        }
        if (!file.exists()) {
            // The result of mkdirs is ignored, so the returned File may still not exist.
            file.mkdirs();
        }
        return file;
    }

    public static String getExternalMemoryPath(Context context) {
        // The app-specific external directory is preferred. The fallback below builds a path of
        // the same shape by hand, from the storage root and the package name.
        File path = context.getExternalFilesDir(null);
        if (path != null) {
            return path.getAbsolutePath();
        }
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            File rootFile = null;
            try {
                rootFile = Environment.getExternalStorageDirectory();
            } catch (Exception e) {
                rootFile = null;
            }
            // A root that is missing, unwritable or threw while being resolved gives an empty
            // result instead of a path.
            if (rootFile == null || !rootFile.exists() || !rootFile.canWrite()) {
                return "";
            }
            return rootFile.getAbsolutePath() + "/Android/data/" + context.getPackageName() + "/files";
        }
        return "";
    }

    /**
     * Returns true if the directory under the external storage root already exists or was created,
     * and false if storage is not mounted or mkdirs fails.
     */
    public static boolean createDirFromExternalStorage(String dirName) {
        String status=Environment.getExternalStorageState();
        if (status.equals(Environment.MEDIA_MOUNTED)) {
          File sdCardDir = Environment.getExternalStorageDirectory();
            File dir=new File(sdCardDir+"/"+dirName);
            if (!dir.exists()) {
                return dir.mkdirs();
            }else{
                return true;
            }
        }else{
            return false;
        }
    }

    /**
     * 删除文件,不删除apk文件
     *
     * @param file 文件路径
     */
    public static void deleteFileButApk(String file, boolean isDeleteDir) {
        // Files ending in ".apk" are kept. A single file is deleted only if it is not an APK, and
        // the directory itself is never deleted.
        File f = new File(file);
        if (f.exists()) {
            if (f.isFile()) {
                if (!f.getAbsolutePath().endsWith(".apk")) {
                    f.delete();
                }
            } else if (f.isDirectory()) {
                File[] delFile = f.listFiles();
                if (null != delFile && delFile.length != 0) {
                    // With isDeleteDir true, subdirectories are removed through deleteFile, which
                    // also deletes APKs inside them. The exception is a subdirectory whose path
                    // ends in "pluginApk", which is skipped. For example, dir/x/y.apk is deleted
                    // but dir/pluginApk/y.apk is kept.
                    if (isDeleteDir) {
                        for (int i = 0; i < delFile.length; i++) {
                            if (delFile[i].isFile()) {
                                if (!delFile[i].getAbsolutePath().endsWith(".apk")) {
                                    delFile[i].delete();
                                }
                            } else if (delFile[i].isDirectory()&&!delFile[i].getAbsolutePath().endsWith("pluginApk")) {
                                deleteFile(delFile[i].getAbsolutePath());
                            }
                        }
                    } else {
                        // With isDeleteDir false, only top-level non-APK files are removed and
                        // subdirectories are left untouched.
                        for (int i = 0; i < delFile.length; i++) {
                            if (delFile[i].isFile()) {
                                if (!delFile[i].getAbsolutePath().endsWith(".apk")) {
                                    delFile[i].delete();
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 删除文件
     *
     * @param file 文件路径
     */
    public static void deleteFile(String file) {
        if (null != file) {
            File f = new File(file);
            if (f.exists()) {
                if (f.isFile()) {
                    f.delete();
                } else if (f.isDirectory()) {
                    // Deletes depth-first. Children go first because File.delete fails on a
                    // directory that is not empty.
                    File[] delFile = f.listFiles();
                    if (null != delFile && delFile.length != 0) {
                        for (int i = 0; i < delFile.length; i++) {
                            if (delFile[i].isFile()) {
                                delFile[i].delete();
                            } else if (delFile[i].isDirectory()) {
                                deleteFile(delFile[i].getAbsolutePath());
                            }
                        }
                        // The directory itself is deleted after its children, or straight away
                        // when it was empty or could not be listed.
                        f.delete();
                    } else {
                        f.delete();
                    }
                }
            }
        }
    }

    /**
     * 复制单个文件
     *
     * @param oldPath String 原文件路径 如：c:/fqf.txt
     * @param newPath String 复制后路径 如：f:/fqf.txt
     */
    public static void copyFile(String oldPath, String newPath) {
        // Copies in 4096-byte chunks and overwrites any existing newPath. A missing source does
        // nothing, and exceptions are logged but not rethrown, so callers cannot tell whether the
        // copy succeeded.
        LogUtils.d("ebook copyFile oldPath = " + oldPath + "  newPath = " + newPath);
        try {
            File file = new File(oldPath);
            if (file.exists()) { // 文件存在时
                InputStream inStream = new FileInputStream(oldPath); // 读入原文件
                FileOutputStream outStream = new FileOutputStream(newPath);
                byte[] buffer = new byte[4096];
                int length;
                while ((length = inStream.read(buffer)) != -1) {
                    outStream.write(buffer, 0, length);
                }
                outStream.close();
                inStream.close();
            }
        } catch (Exception e) {
            LogUtils.e("ebook copyFile",e);
        }
    }

    public static boolean isNeedCopyAndInstall(String apkPath,String packageName){
        // The value returned means "install is needed", despite the variable's name.
        boolean isAreadyInstall = false;
        if(checkCurrentIsHaveInstallApk(Abase.getContext(),packageName)){
            List<PackageInfo> allApps = Abase.getContext().getPackageManager().getInstalledPackages(0);
            for (int i = 0; i < allApps.size(); i++) {
                PackageInfo packageInfo = allApps.get(i);
                if(packageInfo.packageName.equalsIgnoreCase(packageName)){
                    // Any difference counts, including a lower version. For example, installed 5
                    // with a file at 6 gives true, and 6 with 6 gives false.
                    if(packageInfo.versionCode != PluginUtils.getPluginVersionCode(Abase.getContext(),apkPath)){
                        isAreadyInstall = true;
                    }
                }
            }
        }else{
            // A package that is not currently installed always needs an install.
            isAreadyInstall = true;
        }
        // installSuccess is set to the opposite of the result, so matching versions are treated as
        // an install that already succeeded.
        if(isAreadyInstall){
            installSuccess = false;
        }else{
            installSuccess = true;
        }
        LogUtils.d("ebook isNeedCopyAndInstall = " + isAreadyInstall);
        return isAreadyInstall;
    }

    public static final boolean isPluginVersionUnsupported(String apkPath) {
        int lowestSupportVersion = EBookUtils.getBaiduTTSVersionCode();
        File file = new File(apkPath);
        boolean isUnsupport = false;
        // A missing file is never reported as unsupported; only an existing file whose versionCode
        // is below the minimum is.
        if (file.exists() && PluginUtils.getPluginVersionCode(Abase.getContext(),apkPath) < lowestSupportVersion) {
            isUnsupport = true;
        }
        if (isUnsupport) {
            LogUtils.d("isPluginVersionSupported " + apkPath + " 版本过低，客户端支持最低插件版本为" + lowestSupportVersion);
        }
        return isUnsupport;
    }

    public static void uninstallApk(String dirPath,String packageName){
        LogUtils.d("ebook uninstallApk packageName = " + packageName);
        if(checkIsHaveInstallApk(Abase.getContext(),packageName)){
            int ttsVersion = ApkControllerUtils.getInstallApkVersion(Abase.getContext(), packageName);
            // Uninstalls only when the installed version is strictly above the minimum; an equal
            // or lower version is left installed.
            if(ttsVersion > EBookUtils.getBaiduTTSVersionCode()){
                deleteFile(dirPath + "/" + PluginConstants.FILENAME + ".apk");
                clientUninstall(packageName);
            }
        }else if(isPluginVersionUnsupported(getPluginApkPath(dirPath))){
            deleteFile(dirPath + "/" + PluginConstants.FILENAME + ".apk");// 删除插件包
            LogUtils.d("已安装插件版本过低，删除已安装插件版本");
        }
    }

    public static void installApk(String dirPath){
        LogUtils.d("ebook installApk() isCanInstall = " + isCanInstall());
        if(isCanInstall()){
            // The copy target is the external files directory, which creatDir creates before
            // copyFile writes into it.
            if (isNeedCopyAndInstall(getPluginApkPath(dirPath),PluginConstants.EXTRA_PACKAGE)) {
                // 创建推送的拷贝目录
                creatDir(getExternalMemoryPath(Abase.getContext()));
                // 复制
                copyFile(getPluginApkPath(dirPath), getInstallApkPath());
                clientInstall(getInstallApkPath());
            }
        }
    }

    public static String getPluginApkPath(String dirPath){
        // dirPath is joined with "/" as given, with no check for a trailing separator.
        return dirPath + "/" + PluginConstants.FILENAME + ".apk";
    }

    public static String getInstallApkPath(){
       // Uses the same file name as getPluginApkPath, but placed in the external files directory.
       return new File(getExternalMemoryPath(Abase.getContext()), PluginConstants.FILENAME + ".apk").getAbsolutePath();
    }
}
