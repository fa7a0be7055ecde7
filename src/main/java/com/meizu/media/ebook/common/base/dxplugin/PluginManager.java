/*
 * Prepares, installs and registers the voice plugin APK kept under the app's private
 * plugin/pluginApk directory, and keeps one PluginBean per package name. initPlugins runs
 * initPluginsSync on a new thread. Both it and initPluginsBlocked enter the synchronized
 * initPluginsInDir2, which refreshes the APK through copyApk when Constant.isDownFromServer() is
 * false. It then loads every file in the directory into a DexClassLoader, AssetManager and
 * Resources, and hands the registered bean to PluginInitializer. The OnInit listeners run on the
 * loading thread, while PluginListener is told through a delayed Handler message.
 */
package com.meizu.media.ebook.common.base.dxplugin;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.meizu.media.ebook.common.Abase;
import com.meizu.media.ebook.common.base.dxplugin.untils.SoLibManager;
import com.meizu.media.ebook.common.utils.ApkControllerUtils;
import com.meizu.media.ebook.common.utils.Constant;
import com.meizu.media.ebook.common.utils.EBookUtils;
import com.meizu.media.ebook.common.utils.LogUtils;
import com.meizu.media.ebook.common.utils.ReflectHelper;
import com.meizu.media.ebook.ebooklibrary.Constants;

import dalvik.system.DexClassLoader;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PluginManager {
    private static volatile PluginManager instance;
    /**
     * Last loader built by createDexClassLoader. It is static, so getClassLoader returns it from
     * any instance, and registerClassPathPlugin does not change it.
     */
    private static DexClassLoader classLoader;

    private Context appContext;

    /**
     * Set by copyApk when a new or changed APK is put in place, then passed to loadApk so native
     * libraries are copied again; false keeps the existing copies.
     */
    private boolean needCopySo = false;

    private String nativeLibDir = null;
    private String pluginDir = null;
    private String pluginApkDir = null;

    // 所有插件的包名和路径
    private List<PluginBean> pluginBeans = new ArrayList<PluginBean>();
    /**
     * Keyed by package name. A second bean for the same package replaces the map entry, while
     * pluginBeans keeps both.
     */
    private HashMap<String, PluginBean> pluginBeanMap = new HashMap<String, PluginBean>();

    /**
     * True while initPluginsInDir2 is working. It is part of that method's early-return test, and
     * copyApk also clears it when it rejects an APK.
     */
    private boolean isInitializing = false;

    public interface PluginListener {
        void loadPluginFinish();
    }

    public interface OnInitListening {
        void InitListening();
    }

    public interface OnInitDownListening {
        void InitDownListening();
    }

    private PluginListener pluginListener;

    public void setmPluginListener(PluginListener pluginListener) {
        this.pluginListener = pluginListener;
    }

    private final int loadMode = 1;

    private PluginManager(Context context) {
        // Only the application context is kept, so the process-wide singleton does not hold an
        // Activity.
        appContext = context.getApplicationContext();
        this.nativeLibDir = context.getApplicationInfo().nativeLibraryDir;

        this.pluginDir = context.getDir("plugin", context.MODE_PRIVATE).getAbsolutePath();
        this.pluginApkDir = pluginDir + "/pluginApk";
        LogUtils.d( "ebook PluginManager mNativeLibDir = " + nativeLibDir);
    }

    public static final String getNativeApkDir(Context context) {
        final String PLUGIN_DIR = "plugin";
        String pluginDirPath = context.getDir(PLUGIN_DIR, Context.MODE_PRIVATE).getAbsolutePath();
        String apkDirPath = pluginDirPath + "/pluginApk";
        return apkDirPath;
    }

    public static final int getNativeApkVersion() {
        String apkPath = ApkControllerUtils.getPluginApkPath(getNativeApkDir(Abase.getContext()));
        int versionCode = PluginUtils.getPluginVersionCode(Abase.getContext(), apkPath);
        return versionCode;
    }

    public static PluginManager getInstance(Context context) {
        if (instance == null) {
            synchronized (PluginManager.class) {
                if (instance == null) {
                    instance = new PluginManager(context);
                }
            }
        }

        return instance;
    }

    public PluginBean getPluginBean(String name) {
        return pluginBeanMap.get(name);
    }

    public DexClassLoader getClassLoader() {
        return classLoader;
    }

    public void initPlugins() {
        new Thread() {
            @Override
            public void run() {
                initPluginsSync(false);
            }
        }.start();
    }

    /**
     * Blocks the caller and posts no message, so PluginListener is not notified by this path.
     */
    public synchronized void initPluginsBlocked() {
        initPluginsInDir2(false);
    }

    public void initPluginsSync(boolean isInstallSo) {
        initPluginsInDir2(isInstallSo);
        // Removing a pending message first means several quick calls produce one loadPluginFinish,
        // 50 ms after the last. mHandler uses the no-argument Handler constructor, so the message
        // runs on the Looper of the thread that built this singleton.
        mHandler.removeMessages(MSG_LOAD_PLUGIN);
        mHandler.sendEmptyMessageDelayed(MSG_LOAD_PLUGIN, 50);
    }



    private synchronized void initPluginsInDir2(boolean isInstallSo) {
        LogUtils.d( "initPluginsInDir() mIsStartInit = " + isInitializing
                + " Thread: " + Thread.currentThread().getName());
        // Skips the run when isInitializing is set but nothing is loaded yet, or when loading is
        // complete and isInstallSo is false. Example: initPlugins passes false, so once
        // isAlreadyInit() is true it does nothing, while passing true reruns the steps below.
        boolean isNeedInit = (!isAlreadyInit() && isInitializing)
                || (isAlreadyInit() && !isInstallSo);
        if (isNeedInit) {
            return;
        }
        isInitializing = true;

        if (!Constant.isDownFromServer()) {
            // Any installed copy is removed before the APK on disk is checked and possibly
            // reinstalled below.
            ApkControllerUtils.uninstallApk(pluginApkDir, PluginConstants.EXTRA_PACKAGE);
            boolean isExist = isExistPluginApk(appContext, PluginConstants.EXTRA_PACKAGE);
            if (isExist) {
                String oldApkPath = ApkControllerUtils.getPluginApkPath(pluginApkDir);
                int oldVersionCode = PluginUtils.getPluginVersionCode(Abase.getContext(), oldApkPath);
                // Recopies the bundled APK when the staged version differs from the version code
                // EBookUtils expects. On a match, it reinstalls the staged APK if installing is
                // allowed or extracted libraries are present; otherwise it recopies.
                if (oldVersionCode != EBookUtils.getBaiduTTSVersionCode()) {
                    copyBundledApk();
                } else if (ApkControllerUtils.isCanInstall() || isSoPathDirectoryExists()) {
                    ApkControllerUtils.installApk(pluginApkDir);
                } else {
                    copyBundledApk();
                }
            } else {
                // With no plugin APK on disk, the bundled copy is used and any downloaded plugin
                // and resources are deleted.
                copyBundledApk();
                Constants.deleteDownloadedPluginAndResource(Abase.getContext());
            }
        }

        // Loading is skipped while a bean for EXTRA_PACKAGE is registered; otherwise earlier beans
        // are discarded so each load starts from an empty map.
        if (!isApkAlreadyInit()) {
            clearPluginParameter();

            // prepareApkDir also removes a legacy directory and non-APK leftovers before the
            // listing.
            File apkDireDirFile = prepareApkDir();
            File[] fileList = apkDireDirFile.listFiles();
            if (fileList == null || fileList.length == 0)
            {
                // No plugin APK on disk: the voice plugin's classes on the app's own class path
                // are registered under the plugin package instead.
                registerClassPathPlugin();
                // An empty array lets the loop below run zero times instead of failing on null.
                fileList = new File[0];
            }
            for (File singleFile : fileList) {
                // needCopySo is whatever copyApk last set, possibly in an earlier run.
                loadApk(singleFile.getAbsolutePath(), needCopySo);
            }
            // Must come after loadApk, because doInit looks up the bean registered there.
            PluginInitializer.getInstance(Abase.getContext()).doInit(PluginConstants.EXTRA_PACKAGE);

            LogUtils.d( "ebook initPluginsInDir isInstallSuccess = "
                    + ApkControllerUtils.isInstallSuccess());

            // Neither listener is called when installing is possible but has not succeeded.
            // Otherwise both run synchronously on this thread while the monitor is still held.
            if (ApkControllerUtils.isCanInstall() && !ApkControllerUtils.isInstallSuccess()) {
            } else {
                if (mOnInitListening != null) {
                    mOnInitListening.InitListening();
                }

                if (mOnInitDownListening != null) {
                    mOnInitDownListening.InitDownListening();
                }

            }

        }
        // Reset on the normal path so a later call can pass the guard at the top.
        isInitializing = false;
    }

    public void deleteNativeApkFile() {
        ApkControllerUtils.deleteFile(pluginApkDir + "/" + PluginConstants.FILENAME + ".apk");
    }

    private static final int MSG_LOAD_PLUGIN = 1;

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            super.handleMessage(msg);
            if (msg == null) {
                return;
            }

            switch (msg.what) {
                case MSG_LOAD_PLUGIN:
                    if (pluginListener != null) {
                        pluginListener.loadPluginFinish();
                    }
                    break;
            }
        }
    };

    /**
     * 判断是否已经初始化过了
     * @return
     */
    public boolean isAlreadyInit() {
        // True only when a bean for EXTRA_PACKAGE is registered and, if installing is possible,
        // the package is installed and the install reported success. When installing is not
        // possible, a registered bean is enough.
        boolean alreadyInit = isApkAlreadyInit() && (!ApkControllerUtils.isCanInstall() || (ApkControllerUtils.checkIsHaveInstallApk(Abase.getContext(), PluginConstants.EXTRA_PACKAGE)
                && ApkControllerUtils.isInstallSuccess()));
        if (!alreadyInit) {
            LogUtils.d("ebook isAlreadyInit = " + alreadyInit);
        }
        return alreadyInit;
    }

    public boolean isApkAlreadyInit() {
        boolean apkAlreadyInit = pluginBeanMap != null && pluginBeanMap.containsKey(PluginConstants.EXTRA_PACKAGE);
        if (!apkAlreadyInit) {
            LogUtils.d("ebook isApkAlreadyInit = " + apkAlreadyInit);
        }
        return apkAlreadyInit;
    }

    private void copyBundledApk() {
        // Nothing happens when the bundled file is missing; otherwise copyApk takes the stream and
        // closes it.
        File bundledApk = Constants.getPluginApkFile(appContext);
        if (bundledApk.exists()) {
            try {
                copyApk(new FileInputStream(bundledApk), false);
            } catch (FileNotFoundException e) {
                LogUtils.e( "",e);
            }
        }
    }

    public void copyApk(InputStream is, boolean needDeleteAllApk) {

        FileOutputStream os = null;
        try {

            // The incoming APK is staged as test.apk so it can be checked before it replaces the
            // installed file.
            File testApkFile = new File(pluginApkDir, "test.apk");
            // The copy is skipped when the staged file's length equals is.available(), and a
            // missing file has length 0. Example: with an existing 5,000,000-byte test.apk and a
            // stream reporting 5,000,000 bytes, nothing is rewritten and the old staged file is
            // checked instead.
            if (testApkFile.length() != is.available()) {
                os = new FileOutputStream(testApkFile, false);
                byte[] buffer = new byte[4 * 1024];
                int len = 0;
                while ((len = is.read(buffer)) != -1) {
                    os.write(buffer, 0, len);
                }
            }

            PackageInfo packInfo = PluginUtils.
                    getPackageInfo(appContext, testApkFile.getAbsolutePath());
            // A staged file is deleted if it cannot be parsed, belongs to another package or fails
            // the version check. The installed APK is left untouched and isInitializing is
            // cleared.
            if (packInfo == null
                    || !TextUtils.equals(packInfo.packageName, "com.meizu.media.ebook.baidutts")
                    || ApkControllerUtils.isPluginVersionUnsupported(testApkFile.getAbsolutePath())) {
                isInitializing = false;
                if (testApkFile.exists()) {
                    testApkFile.delete();
                }
                return;
            }

            File singleFile = new File(pluginApkDir, PluginConstants.FILENAME + ".apk");
            PackageInfo singlePackageInfo = PluginUtils.
                    getPackageInfo(appContext, singleFile.getAbsolutePath());
            // When an installed file exists, needDeleteAllApk removes the directory and an
            // unreadable or different version is replaced. An equal version keeps the installed
            // file, drops the staged copy and only reinstalls. The replace cases, and the case
            // with no installed file, set needCopySo.
            if (singleFile != null && singleFile.exists()) {
                if (needDeleteAllApk) {
                    ApkControllerUtils.deleteFile(pluginApkDir);
                    needCopySo = true;
                } else if (singlePackageInfo == null
                        || singlePackageInfo.versionCode != packInfo.versionCode) {
                    needCopySo = true;
                } else {
                    if (testApkFile.exists()) {
                        testApkFile.delete();
                    }
                    ApkControllerUtils.installApk(pluginApkDir);
                    needCopySo = false;
                    return;
                }
                singleFile.delete();
            } else {
                needCopySo = true;
            }
            // The staged file is renamed into place as FILENAME.apk before installApk runs on the
            // directory.
            testApkFile.renameTo(singleFile);
            ApkControllerUtils.installApk(pluginApkDir);
        } catch (IOException e) {
            LogUtils.e( "",e);
        } finally {
            // Both streams are closed here on every path, early returns included, and this
            // includes the caller's input stream.
            try {
                if (os != null) {
                    os.close();
                }

                if (is != null) {
                    is.close();
                }
            } catch (IOException e1) {
                LogUtils.e( "",e1);
            }
        }
    }
    /**
     * 加载单个Apk
     *
     * @param apkPath
     */
    private void loadApk(String apkPath, boolean needCopySo) {
        LogUtils.d( "ebook loadApk() needCopySo = " + needCopySo + " Thread: " + Thread.currentThread().getName());
        PackageInfo packageInfo = PluginUtils.getPackageInfo(appContext, apkPath);

        if (packageInfo != null) {
            // When installing is not possible, native libraries are served from
            // pluginDir/FILENAME. They are copied there when needCopySo is set or that directory
            // has no files. The plugin is registered in both cases.
            if (!ApkControllerUtils.isCanInstall()) {
                PluginUtils.putSoPath(packageInfo.packageName, pluginDir + "/" + PluginConstants.FILENAME);
                if (needCopySo || !isSoPathDirectoryExists()) {
                    LogUtils.d( "loadApk() copy so lib  Thread: " + Thread.currentThread().getName());
                    copySoLib(apkPath, packageInfo.packageName); // 把so文件复制到指定位置
                }
            }
            registerPlugin(packageInfo, apkPath);
        } else {
            LogUtils.d( "loadApk() packageInfo is null, pluginPath " + apkPath + " Thread: " + Thread.currentThread().getName());
        }
    }

    /**
     * 注册插件
     *
     * @param packageInfo
     * @param apkPath
     */
    private void registerPlugin(PackageInfo packageInfo, String apkPath) {
        DexClassLoader classLoader = createDexClassLoader(apkPath);
        AssetManager assetManager = createAssetManager(apkPath);
        Resources resources = createResources(assetManager);
        PluginBean pluginBean = new PluginBean(apkPath,
                classLoader,
                resources,
                packageInfo);
        pluginBeanMap.put(
                packageInfo.packageName,
                pluginBean);
        pluginBeans.add(pluginBean);
    }

    private void registerClassPathPlugin() {
        PackageInfo packageInfo = new PackageInfo();
        packageInfo.packageName = PluginConstants.EXTRA_PACKAGE;
        // An empty dex path gives a loader with no classes of its own, so every loadClass is
        // answered by the parent, the app's class loader. The bean uses the host's Resources, and
        // since this PackageInfo lists no activities, it gets an empty default activity name.
        DexClassLoader loader = new DexClassLoader("", appContext.getDir("dex", 0).getAbsolutePath(),
                null, appContext.getClassLoader());
        PluginBean pluginBean = new PluginBean(null, loader, appContext.getResources(), packageInfo);
        pluginBeanMap.put(packageInfo.packageName, pluginBean);
        pluginBeans.add(pluginBean);
    }

    /**
     * 创建类加载器（把宿主程序classLoader设置成插件的父加载器）
     *
     * @param apkPath
     * @return
     */
    private DexClassLoader createDexClassLoader(String apkPath) {
        File dexOutputDir = appContext.getDir("dex", 0);
        String dexPath = apkPath;
        String dexOutputPath = dexOutputDir.getAbsolutePath();
        String nativeLibDir = PluginUtils.getPluginNativeLibDir();

        // Using the host class loader as parent makes shared types such as IReaderManager resolve
        // to the host's copies, which lets PluginInitializer cast plugin objects to them.
        DexClassLoader loader = new DexClassLoader(dexPath, dexOutputPath,
                nativeLibDir, appContext.getClassLoader());
        classLoader = loader;

        LogUtils.d( "ebook createDexClassLoader mClassLoader = " + classLoader);
        return loader;
    }


    /**
     * 创建AssetManager
     *
     * @param dexPath
     * @return
     */
    private AssetManager createAssetManager(String dexPath) {
        try {
            // AssetManager's constructor and addAssetPath are reached by reflection; any failure
            // is logged and null is returned.
            AssetManager assetManager = AssetManager.class.newInstance();
            ReflectHelper.invoke(assetManager, "addAssetPath", new Class[]{String.class}, new Object[]{dexPath});
            return assetManager;
        } catch (Exception e) {
            LogUtils.e( "",e);
        }
        return null;
    }

    /**
     * 创建Resources
     *
     * @param assetManager
     * @return
     */
    private Resources createResources(AssetManager assetManager) {
        Resources hostResources = appContext.getResources();
        // Host display metrics and configuration are reused so plugin resources are chosen for the
        // same screen and locale.
        Resources pluginResources = new Resources(assetManager,
                hostResources.getDisplayMetrics(), hostResources.getConfiguration());
        return pluginResources;
    }

    /**
     * 把so文件拷贝到指定位置
     *
     * @param apkPath
     */
    private void copySoLib(String apkPath, String packageName) {
        SoLibManager.getSoLoader().copyPluginSoLib(appContext, apkPath, PluginUtils.getSoPath(packageName));
    }

    public boolean isExistPluginApk(Context context, String packageName) {
        boolean isExist = false;
        File apkDireDirFile = prepareApkDir();
        File[] fileList = apkDireDirFile.listFiles();
        // Matching uses contains, so a package name that includes packageName as a substring also
        // counts. Files that PluginUtils cannot parse are skipped.
        if (fileList != null && fileList.length > 0) {
            for (File singleFile : fileList) {
                PackageInfo packageInfo = PluginUtils.getPackageInfo(context, singleFile.getAbsolutePath());
                if (packageInfo != null
                        && packageInfo.packageName.contains(packageName)) {
                    isExist = true;
                }
            }
        }

        // When nothing matches, all registered beans are cleared as a side effect.
        if (!isExist) {
            clearPluginParameter();
        }

        LogUtils.d( "ebook isExistPluginApk = " + isExist);
        return isExist;
    }

    public void clearPluginParameter() {
        if (pluginBeanMap != null) {
            pluginBeanMap.clear();
        }

        if (pluginBeans != null) {
            pluginBeans.clear();
        }
    }

    private File prepareApkDir() {
        final String OLD_APK_DIR = "pluginApk";
        String oldApkDirPath = appContext.getDir(OLD_APK_DIR, Context.MODE_PRIVATE).getAbsolutePath();
        ApkControllerUtils.deleteFile(oldApkDirPath);
        if ((pluginDir == null) || (pluginApkDir == null)) {
            String PLUGIN_DIR = "plugin";
            this.pluginDir = appContext.getDir(PLUGIN_DIR, Context.MODE_PRIVATE).getAbsolutePath();
            this.pluginApkDir = pluginDir + "/pluginApk";
        }
        // Non-APK leftovers in pluginDir are removed, with isCanInstall passed to
        // ApkControllerUtils. The APK folder is then created if needed and returned.
        ApkControllerUtils.deleteFileButApk(pluginDir, ApkControllerUtils.isCanInstall());
        return ApkControllerUtils.creatDir(pluginApkDir);
    }

    private boolean isSoPathDirectoryExists() {
        boolean isExitSoPathDirectory = false;
        File soPathDirectoryFile = new File(pluginDir + "/" + PluginConstants.FILENAME);
        File[] soFiles;
        // True only for an existing directory with at least one entry; a missing or empty
        // directory makes loadApk copy the libraries.
        if (soPathDirectoryFile != null
                && soPathDirectoryFile.exists()
                && soPathDirectoryFile.isDirectory()
                && (soFiles = soPathDirectoryFile.listFiles()) != null
                && soFiles.length > 0) {
            isExitSoPathDirectory = true;
        }
        LogUtils.d( "ebook isExitSoPathDirectory() isExitSoPathDirectory = " + isExitSoPathDirectory);
        return isExitSoPathDirectory;
    }


    public OnInitListening mOnInitListening = null;

    public OnInitDownListening mOnInitDownListening = null;

    public void setOnInitListening(OnInitListening listening) {
        mOnInitListening = listening;
    }

    public void setOnInitDownListening(OnInitDownListening listening) {
        mOnInitDownListening = listening;
    }
}
