/*
 * Runs the path from a web page's install request to an installed app: a lookup request resolves
 * the download URL, the APK is downloaded with progress, and then the package is installed. After
 * each stage, every registered WebView is told the new status through the page's notifyAppStatus
 * JavaScript function. An entry in appStateMap marks an operation in progress. Each stage looks up
 * that entry and quietly stops if it has gone, so removing the entry aborts the flow. Pages join
 * with addWebview and must leave with destroyWebview. One instance per process holds the
 * application context.
 */
package com.meizu.compaign.hybrid.support.browser.download;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.meizu.compaign.sdkcommon.net.NetworkRequester;
import com.meizu.compaign.sdkcommon.net.data.FreeAppBean;
import com.meizu.compaign.sdkcommon.utils.AppInfoUtils;
import com.meizu.compaign.sdkcommon.utils.PackageInstallHelper;
import com.meizu.compaign.sdkcommon.utils.ResultCallback;
import com.meizu.flyme.media.lib.compaign.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 处理（游戏、应用）安装的状态及转换
 */
public class AutoInstallManager {
	private static final String TAG = "AutoInstallManager";
	/**
	 * Returned by getAppStateCode: LATEST means the installed version is at least the requested
	 * one, UPTODATE means an older version is installed, and INSTALLING means an operation is
	 * already in progress.
	 */
	public static final int APP_STATE_NONE = 0;
	public static final int APP_STATE_LATEST = 1;
	public static final int APP_STATE_UPTODATE = 2;
	public static final int APP_STATE_INSTALLING = 3;

	/**
	 * Sent as the last notifyAppStatus argument, telling the page whether the operation is a new
	 * install or an update.
	 */
	private static final int JS_TYPE_NULL = 0;
	private static final int JS_TYPE_NEW = 1;
	private static final int JS_TYPE_UPDATE = 2;

	/**
	 * Sent as the fourth notifyAppStatus argument, naming the current stage.
	 */
	public static final String STATE_PREPARING = "STATE_PREPARING";
	public static final String STATE_DOWNLOADING = "STATE_DOWNLOADING";
	public static final String STATE_DOWNLOAD_CANCLED = "STATE_DOWNLOAD_CANCLED";
	public static final String STATE_DOWNLOAD_COMPLETE = "STATE_DOWNLOAD_COMPLETE";
	public static final String STATE_DOWNLOAD_ERROR = "STATE_DOWNLOAD_ERROR";
	public static final String STATE_DOWNLOAD_PAUSE = "STATE_DOWNLOAD_PAUSE";
	public static final String STATE_INSTALLING = "STATE_INSTALLING";
	public static final String STATE_INSTALL_COMPLETE = "STATE_INSTALL_COMPLETE";
	public static final String STATE_INSTALL_ERROR = "STATE_INSTALL_ERROR";
	public static final String STATE_UNINSTALL_COMPLETE = "STATE_UNINSTALL_COMPLETE";

	private static volatile AutoInstallManager sInstance = null;

	/**
	 * Double-checked locking on a volatile field. Only the first caller's context is kept, and it
	 * is reduced to the application context.
	 */
	public static AutoInstallManager getInstance(Context context) {
		if (null == sInstance) {
			synchronized (AutoInstallManager.class) {
				if (null == sInstance) {
					sInstance = new AutoInstallManager(context);
				}
			}
		}
		return sInstance;
	}

	Context context = null;
	/**
	 * Keyed by package name, or by the raw URL for installUrl. The presence of a key is what makes
	 * getAppStateCode report INSTALLING.
	 */
	ConcurrentHashMap<String, AppState> appStateMap = new ConcurrentHashMap<String, AppState>();
	/**
	 * Guarded by locking the list itself. Registration may happen on any thread while
	 * postJSCallback iterates the list on the main thread.
	 */
	private List<WebView> webViewList = new ArrayList<WebView>();

	public void addWebview(WebView webview) {
		synchronized (webViewList) {
			if (!webViewList.contains(webview)) {
				webViewList.add(webview);
			}
		}
	}

	public void destroyWebview(WebView webview) {
		synchronized (webViewList) {
			webViewList.remove(webview);
		}
	}

	public AutoInstallManager(Context context) {
		this.context = context.getApplicationContext();
	}

	/**
	 * Example: installed version 5 and requested 7 gives UPTODATE; 7 and 7 gives LATEST; a version
	 * of 0 or below counts as not installed and gives NONE.
	 */
	public int getAppStateCode(String packageName, int versionCode) {
		if (appStateMap.containsKey(packageName))
			return APP_STATE_INSTALLING;
		int code = AppInfoUtils.getPackageVersionCode(context, packageName);
		if (code > 0) {
			if (code >= versionCode) {
				return APP_STATE_LATEST;
			} else {
				return APP_STATE_UPTODATE;
			}
		} else {
			return APP_STATE_NONE;
		}
	}

	public class AppState {
		String packageName = null;
		int jsType = JS_TYPE_NULL;
		int lastPercent = 0;
		/**
		 * A taskId of 0 means no download has started yet. lastPercent limits how often progress
		 * is posted.
		 */
		long taskId = 0;

		public AppState(String packageName, int jsType) {
			this.packageName = packageName;
			// The argument is compared with APP_STATE codes. Since JS_TYPE_NULL and APP_STATE_NONE
			// are both 0, callers passing JS_TYPE_NULL get JS_TYPE_NEW.
			if (jsType == APP_STATE_NONE) {
				this.jsType = JS_TYPE_NEW;
			} else if (jsType == APP_STATE_UPTODATE) {
				this.jsType = JS_TYPE_UPDATE;
			}
		}
	}

	/**
	 * The URL serves as both the map key and the package name reported to the page.
	 */
	public void installUrl(String url) {
		appStateMap.put(url, new AppState(url, JS_TYPE_NULL));
		downloadApp(url, url);
	}

	public void installAppById(int appId, String packageName) throws Throwable {
		// Any installed version is simply launched; only an absent app is fetched by id.
		if (AppInfoUtils.getPackageVersionCode(context, packageName) > 0) {
			Intent intent = context.getPackageManager()
					.getLaunchIntentForPackage(packageName);
			if (intent != null){
				context.startActivity(intent);
			}
		} else {
			appStateMap.put(packageName, new AppState(packageName, JS_TYPE_NULL));
			String url = BrowserDownloadUtils.getUrlByID(appId, context);
			requestAppAddress(packageName, url);
		}
	}

    public void installApp(String packageName, int versionCode) throws Throwable {

        // A second call while an operation is in progress acts as a cancel rather than starting a
        // new one.
        int stateCode = getAppStateCode(packageName, versionCode);
        switch (stateCode) {
            case APP_STATE_NONE:
            case APP_STATE_UPTODATE:
                appStateMap.put(packageName, new AppState(packageName, stateCode));
                String url = BrowserDownloadUtils.getUrlByPackageName(
                        ApiInterface.TYPE_APP_CENTER, packageName, versionCode, context);
                requestAppAddress(packageName, url);
                break;
            case APP_STATE_LATEST:
                Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
                if (intent != null){
                    context.startActivity(intent);
                }
                break;
            case APP_STATE_INSTALLING:
                //如果正在下载，则删除下载任务
                AppState appState = appStateMap.get(packageName);
                // With an active download, cancelling is left to the progress callback, which sees
                // cur < 0, removes the entry and posts the cancel. Without one, removing the entry
                // makes the pending lookup or install stage stop at its null check.
                if(appState != null && appState.taskId != 0){
                    NetworkRequester.getInstance(context).cancelDownloadFile(appState.taskId);
                } else {
                    //应用正在安装
                    appStateMap.remove(packageName);
                    postJSCallback(packageName, context.getString(R.string.install_app),
                            true, STATE_DOWNLOAD_CANCLED, JS_TYPE_NULL);
                }
                break;
        }
    }

	private void requestAppAddress(final String packageName, String url) {
		final AppState appState = appStateMap.get(packageName);

		if (null == appState)
			return;
		// jsType is captured once here so that every later callback reports the same type, even
		// after the entry is removed.
		final int jsType = appState.jsType;
		postJSCallback(packageName, context.getString(R.string.downloading),
				true, STATE_PREPARING, jsType);
		NetworkRequester.getInstance(context).requestString(url,
				new ResultCallback<String>(null) {

					@Override
					protected void onResult(String response) {
						String url = null;
						try {
							Gson gson = new Gson();
							FreeAppBean bean = gson.fromJson(response,
									FreeAppBean.class);
							// A malformed response, or one without a value, throws here and is
							// treated like an empty URL.
							url = bean.getValue().getDownload_url();
						} catch (Exception e) {
							e.printStackTrace();
						}
						if (TextUtils.isEmpty(url)) {
							appStateMap.remove(packageName);
							postJSCallback(
									packageName,
									context.getString(R.string.download_error),
									true,
									AutoInstallManager.STATE_DOWNLOAD_ERROR,
									jsType);
						} else {
							downloadApp(packageName, url);
						}
					}
				});
	}

	final void downloadApp(final String packageName, String url) {
		final AppState appState = appStateMap.get(packageName);
		if (null == appState)
			return;

		final int jsType = appState.jsType;
		postJSCallback(packageName, context.getString(R.string.downloading),
				true, STATE_PREPARING, jsType);

		// A timestamp-based name keeps concurrent downloads from sharing a file.
		final String filePath = context.getExternalCacheDir() + "/"
				+ System.currentTimeMillis() + ".apk";
		// The id is stored so that installApp can cancel the download later.
		appState.taskId = NetworkRequester.getInstance(context).downloadFile(url, filePath,
				new ResultCallback<Pair<Integer, Integer>>(null) {

					@Override
					protected void onResult(Pair<Integer, Integer> progress) {

						// Progress encoding as handled below: total 0 means not started, total
						// below 0 means failure, cur below 0 means cancelled, cur below total
						// means running, and anything else means finished.
						final int total = progress.second;
						final int cur = progress.first;
						if (0 == total) {
							postJSCallback(packageName, "0%", true,
									STATE_DOWNLOADING, jsType);
						} else if (total < 0) {
							// 下载失败
							new File(filePath).delete();
							appStateMap.remove(packageName);
							postJSCallback(
									packageName,
									context.getString(R.string.download_error),
									true,
									AutoInstallManager.STATE_DOWNLOAD_ERROR,
									jsType);
						} else if (cur < 0) {
							// 已取消
							new File(filePath).delete();
							appStateMap.remove(packageName);
							postJSCallback(packageName,
									context.getString(R.string.install_app),
									true,
									AutoInstallManager.STATE_DOWNLOAD_CANCLED,
									jsType);
						} else if (cur < total) {
							// The long multiply keeps cur * 100 from overflowing int on large
							// files. For example, 512 of 1024 gives 50.
							int percent = (int) (100L * cur / total);
							// lastPercent grows by only one per post. Updates therefore keep going
							// out on every callback while the percent stays at or above that
							// counter.
							if (percent >= appState.lastPercent) {
								appState.lastPercent++;
								postJSCallback(packageName, percent + "%", true,
										STATE_DOWNLOADING, jsType);
							}
						} else {
							postJSCallback(
									packageName,
									context.getString(R.string.download_complete),
									true, STATE_DOWNLOAD_COMPLETE, jsType);
							doInstallApp(packageName, filePath);
						}

					}
				});

	}

	private void doInstallApp(final String packageName, final String filePath) {
		final AppState appState = appStateMap.get(packageName);
		if (null == appState)
			return;
		final int jsType = appState.jsType;
		// enable is false only while installing, so the page can disable its button until the
		// observer reports back.
		postJSCallback(packageName, context.getString(R.string.installing),
				false, STATE_INSTALLING, jsType);
		PackageInstallHelper.installPackage(context, new File(filePath),
				new PackageInstallHelper.InstallObserver() {
					@Override
					public void installed(File file, boolean result) {
						// Whatever the outcome, the APK is deleted and the entry removed, so a
						// later installApp call starts fresh.
						file.delete();
						appStateMap.remove(packageName);
						if (result)
							postJSCallback(packageName,
									context.getString(R.string.open_app), true,
									STATE_INSTALL_COMPLETE, jsType);
						else
							postJSCallback(packageName,
									context.getString(R.string.install_error),
									true, STATE_INSTALL_ERROR, jsType);
					}

				});
	}

	final void postJSCallback(final String packageName, final String content,
			final boolean enable, final String appStatus, final int type) {
		// Example call: notifyAppStatus("com.a","50%",true,"STATE_DOWNLOADING",1). The values are
		// inserted between quotes exactly as given.
		final String finalJsStr = String.format(Locale.getDefault(),
				"javascript:notifyAppStatus(\"%s\",\"%s\",%s,\"%s\",%s)",
				packageName, content, enable, appStatus, type);
		Log.e(TAG, "postJSCallback:" + finalJsStr);
		// WebView must be driven from the main thread, and callbacks can arrive on other threads.
		Handler handler = new Handler(Looper.getMainLooper());
		handler.post(new Runnable() {
			@Override
			public void run() {
				synchronized (webViewList) {
					for (WebView webview : webViewList) {
						webview.loadUrl(finalJsStr);
					}
				}
			}
		});
	}
}
