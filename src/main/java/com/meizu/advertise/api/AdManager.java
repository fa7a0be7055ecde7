/*
 * Fronts an ad plugin that is installed at runtime and reached only through reflection. init
 * stores the application context and app id, then installs the plugin on a new thread when called
 * on the main looper, or inline on any other thread. Each synchronized setter records its value
 * and a "was set" flag; before install the value is only stored, and install() later replays the
 * recorded ones, while after install it is forwarded at once through the nested Proxy. Calls that
 * need the plugin's class loader go through waitForInstall, which blocks at most once, for at most
 * sTimeout milliseconds, on sLock until install signals completion.
 */
package com.meizu.advertise.api;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.meizu.advertise.log.AdLog;
import com.meizu.advertise.proxy.AdDataLoaderProxy;
import com.meizu.advertise.update.InstallConfig;
import com.meizu.advertise.update.PluginInfo;
import com.meizu.advertise.update.PluginManager;
import com.meizu.reflect.Reflect;
import com.meizu.statsapp.UsageStatsProxy;

import java.util.Map;

public class AdManager {
	/**
	 * Default cap in milliseconds on how long a caller waits for the install; setTimeout replaces
	 * it, and install() drops it to 0 in one case.
	 */
	private static final long TIMEOUT = 500;
	private static long sTimeout = TIMEOUT;
	/**
	 * Monitor used only for the install handshake, separate from the AdManager.class lock that
	 * guards the setters: the install runnable notifies on it and waitForInstall waits on it.
	 */
	private static final Object sLock = new Object();
	private static boolean sDebug;
	/**
	 * Each sSetX flag records that the host called the matching setter, so install() replays only
	 * those; sDebug alone cannot tell false from never set.
	 */
	private static boolean sSetDebug;
	private static Context sContext;
	private static OfflineNoticeFactory sOfflineNoticeFactory;
	private static boolean sSetOfflineNoticeFactory;
	private static boolean sNightMode;
	private static boolean sSetNightMode;
	/**
	 * Set inside install() under the class lock after the replay, and again in the runnable's
	 * finally block, so waiters are released even when install throws or returns null.
	 */
	private static boolean sInstalled;
	private static AdDataLoaderProxy sAdDataLoaderProxy = new AdDataLoaderProxy();
	/**
	 * Defaults to true, which isLocationEnable returns before any setter call and which install()
	 * does not replay unless the setter was called.
	 */
	private static boolean sLocationEnable = true;
	private static boolean sSetLocationEnable;
	private static Handler sMainHandler;
	private static String sAppId;
	private static boolean sOpenApi;
	private static String sToken;
	private static boolean sSetFlymeToken;
	private static boolean sBlockNetworkImage;
	private static boolean sSetBlockNetworkImage;
	private static boolean sPreload;
	/**
	 * Set after the first bounded wait whatever its outcome, so later callers never block again
	 * even if install is still running.
	 */
	private static boolean sWaited;
	private static String sUserAgent;
	private static boolean sSetUserAgent;
	private AdManager(){}
	/**
	 * Only the first call has any effect; later calls return at once even with a different app id.
	 * An Application is kept as is, any other context is swapped for its application context.
	 */
	public synchronized static void init(Context context, String appId){
		if(sContext != null) return;
		if(context instanceof Application){
			sContext = context;
		}else{
			sContext = context.getApplicationContext();
		}
		sAppId = appId;
		// Must follow the two assignments above, because install() reads sContext and sAppId.
		installPlugin();
		Log.d("AdLog-Host", "package: " + context.getPackageName() + ", host version: 7.5.23");
	}
	public synchronized static void setDebug(boolean debug){
		sDebug = debug;
		sSetDebug = true;
		// Before install the value is only stored; install() replays it from sDebug.
		if(sInstalled){
			Proxy.setDebug(debug);
		}
	}
	public static boolean isDebug(){
		return sDebug;
	}
	public static void setTimeout(long timeout){
		sTimeout = timeout;
	}
	/**
	 * Decides where install runs: on the main thread it moves to a new thread so the looper is not
	 * held, elsewhere it runs synchronously, so init returns only after install ends.
	 */
	private static void installPlugin() {
		Runnable run = new Runnable() {
			
			@Override
			public void run() {
				try{
					install();
				}finally{
					synchronized (sLock) {
						sInstalled = true;
						sLock.notifyAll();
					}
				}
			}
		};
		if(Looper.myLooper() == Looper.getMainLooper()){
			new Thread(run, "AdSdk-plugin-load").start();
		}else{
			run.run();
		}
	}
	private static PluginInfo install(){
		// If PluginManager.isFirstInstalled returns true for this version the timeout becomes 0
		// and waitForInstall returns without waiting; otherwise the current value, 500 by default,
		// is kept.
		sTimeout = PluginManager.isFirstInstalled(sContext, "7.5.23") ? 0 : sTimeout;
		InstallConfig config = new InstallConfig();
		config.setPackageName("com.meizu.advertise.plugin");
		config.setVersionName("7.5.23");
		config.setVersionCode(7005023);
		config.setHostVersionName("7.5.23");
		config.setAssetsName("com.meizu.advertise.plugin.apk");
		config.setHasLib(false);
		config.setInstallAsyncFirstTime(false);
		config.setUpdater(new AdUpdater(sContext));
		// A null result skips the replay and the plugin calls, leaving sInstalled to be set only
		// by the runnable's finally block.
		PluginInfo info = PluginManager.install(sContext, config);
		if(info != null){
			// Settings go through the variants that take this loader. The others call
			// getClassLoader(), which would wait on sLock while sInstalled is still false.
			ClassLoader cl = info.getClassLoader();
			Proxy.initPlugin(info.newContext(sContext), cl);
			Proxy.setAppId(sAppId, cl);
			// Only values the host actually set are replayed, so the plugin's defaults stay in
			// force otherwise.
			// Replayed under the setters' lock, which sets sInstalled before it lets a setter run.
			synchronized (AdManager.class) {
			if(sSetDebug){
				Proxy.setDebug(sDebug, cl);
			}
			if(sSetNightMode){
				Proxy.setNightMode(sNightMode, cl);
			}
			if(sSetFlymeToken){
				Proxy.setFlymeToken(sToken, sOpenApi, cl);
			}
			if(sSetLocationEnable){
				Proxy.setLocationEnable(sLocationEnable, cl);
			}
			if(sSetOfflineNoticeFactory){
				Proxy.setOfflineNoticeFactory(sOfflineNoticeFactory, cl);
			}
			if(sPreload){
				Proxy.preload(cl);
			}
			if(sSetBlockNetworkImage){
				Proxy.setBlockNetworkImage(sBlockNetworkImage, cl);
			}
			if(sSetUserAgent){
				Proxy.setUserAgent(sUserAgent, cl);
			}
			sInstalled = true;
			}
		}
		return info;
	}
	/**
	 * Returns at once when uninitialized (after logging), installed, with a zero or negative
	 * timeout, or after a previous wait. Example: default 500 ms and an install taking 2 s, so the
	 * first caller waits about 500 ms, logs, and continues; every later caller skips the wait.
	 */
	private static void waitForInstall(){
		if(sContext == null){
			AdLog.e("Uninitialized");
			return;
		}
		if(sInstalled) return;
		if(sTimeout <= 0) return; 
		if(sWaited) return;
		synchronized (sLock) {
			// Rechecked under sLock because the notify may land between the unlocked check and
			// taking the lock; without this the caller would sit out the full timeout.
			if(!sInstalled){
				try{
					// One timed wait, not a loop; an interrupt is logged and the caller carries
					// on.
					sLock.wait(sTimeout);
				}catch(InterruptedException e){
					AdLog.e("Interrupted!", e);
				}finally{
					sWaited = true;
					if(!sInstalled){
						AdLog.e("plugin is not installed complete.");
					}
				}
			}
		}
	}
	public static Context getContext(){
		return sContext;
	}
	/**
	 * Throws whatever PluginManager.getClassLoader throws; every Proxy caller catches it and
	 * routes it to handleException.
	 */
	public static ClassLoader getClassLoader() throws Exception{
		waitForInstall();
		return PluginManager.getClassLoader("com.meizu.advertise.plugin");
	}
	public static Context newPluginContext(Context context) throws Exception{
		waitForInstall();
		return PluginManager.newContext(context, "com.meizu.advertise.plugin");
	}
	/**
	 * Before init this only logs; afterwards it logs and passes the exception to PluginManager
	 * together with the plugin package name.
	 */
	public static void handleException(Exception e){
		if(sContext == null){
			AdLog.e("Uninitialized!");
			return;
		}
		AdLog.e("handle exception", e);
		PluginManager.handleException(sContext, e, "com.meizu.advertise.plugin");
	}
	public synchronized static void setNightMode(boolean dark){
		sNightMode = dark;
		sSetNightMode = true;
		if(sInstalled){
			Proxy.setNightMode(dark);
		}
	}
	/**
	 * Before install this answers from the stored value, so it is false unless setNightMode(true)
	 * was called; after install the plugin's own state wins.
	 */
	public static boolean isNightMode(){
		if(sInstalled){
			return Proxy.isNightMode();
		}else{
			return sSetNightMode && sNightMode;
		}
	}
	/**
	 * Records the request so install() calls preload later; returns false before install without
	 * waiting.
	 */
	public synchronized static boolean preload(){
		sPreload = true;
		return sInstalled && Proxy.preload();
	}
	/**
	 * Returns one shared AdDataLoaderProxy created with the class, whether or not the plugin is
	 * installed.
	 */
	public static AdDataLoader getAdDataLoader(){
		return sAdDataLoaderProxy;
	}
	public synchronized static void setLocationEnable(boolean enable){
		sLocationEnable = enable;
		sSetLocationEnable = true;
		if(sInstalled){
			Proxy.setLocationEnable(enable);
		}
	}
	public static boolean isLocationEnable(){
		return sLocationEnable;
	}
	/**
	 * The handler is created lazily on the main looper. The runnable is always posted, so even on
	 * the main thread it runs later, not inline.
	 */
	public static void runOnMainThread(Runnable r){
		if(sMainHandler == null){
			sMainHandler = new Handler(Looper.getMainLooper());
		}
		sMainHandler.post(r);
	}
	public synchronized static void setFlymeToken(String token, boolean openApi){
		sToken = token;
		sOpenApi = openApi;
		sSetFlymeToken = true;
		if(sInstalled){
			Proxy.setFlymeToken(token, openApi);
		}
		
	}
	private static void onEventLib(String event, String value, Map<String, String> map){
		// Events go through the online instance, while the page start and stop calls below use
		// getInstance; both pass true.
		UsageStatsProxy proxy = UsageStatsProxy.getOnlineInstance(sContext, true);
 	 	proxy.onEvent(event, value, map);
	}
	private static void onEvent(String key, String value, Map<String, String> map){
		UsageStatsProxy proxy = UsageStatsProxy.getOnlineInstance(sContext, true);
	 	proxy.onEvent(key, value, map);
	}
	private static void onPageStart(String value){
		UsageStatsProxy proxy = UsageStatsProxy.getInstance(sContext, true);
		proxy.onPageStart(value);
	}
	
	private static void onPageStop(String value){
		UsageStatsProxy proxy = UsageStatsProxy.getInstance(sContext, true);
		proxy.onPageStop(value);
	}
	public synchronized static void setOfflineNoticeFactory(OfflineNoticeFactory factory){
		sOfflineNoticeFactory = factory;
		sSetOfflineNoticeFactory = true;
		if(sInstalled){
			Proxy.setOfflineNoticeFactory(factory);
		}
	}
	public synchronized static void setBlockNetworkImage(boolean block){
		sBlockNetworkImage = block;
		sSetBlockNetworkImage = true;
		if(sInstalled){
			Proxy.setBlockNetworkImage(block);
		}
	}
	public static boolean isBlockNetworkImage(){
		return sBlockNetworkImage;
	}
	public synchronized static void setUserAgent(String agent){
		sUserAgent = agent;
		sSetUserAgent = true;
		if(sInstalled){
			Proxy.setUserAgent(agent);
		}
	}
	/**
	 * Returns null before install instead of waiting on it.
	 */
	public static AdData getData(Intent intent){
		if(sInstalled){
			return Proxy.getData(intent);
		}
		return null;
	}
	/**
	 * This and the two calls after it skip the sInstalled check and reach the plugin through
	 * getClassLoader, so they may block up to sTimeout.
	 */
	public static String buildAdRequest(){
		return Proxy.buildAdRequest();
	}
	public static AdData parseAdResponse(String result, String request){
		return Proxy.parseAdResponse(result, request);
	}
	public static void release(){
		Proxy.release();
	}
	/**
	 * Each call looks up the plugin's AdManager class by name in a class loader and invokes a
	 * static method on it; any exception goes to handleException and the call yields false or
	 * null. Variants taking a ClassLoader are the ones install() uses, the others fetch it through
	 * getClassLoader and may wait.
	 */
	public static class Proxy{
		static void initPlugin(Context context, ClassLoader cl){
			try{
				Reflect.from(cl, 
						"com.meizu.advertise.plugin.AdManager")
				.method("init", Context.class)
				.invoke(null, context);
			}catch(Exception e){
				AdManager.handleException(e);
			}
		}
		static void setAppId(String appId, ClassLoader cl) {
			try{
				Reflect.from(cl, 
						"com.meizu.advertise.plugin.AdManager")
				.method("setAppId", String.class)
				.invoke(null, appId);
			}catch(Exception e){
				AdManager.handleException(e);
			}
		}
		static void setNightMode(boolean mode, ClassLoader cl){
			try{
				Reflect.from(cl, 
						"com.meizu.advertise.plugin.AdManager")
				.method("setNightMode", Boolean.TYPE)
				.invoke(null, mode);
			}catch(Exception e){
				AdManager.handleException(e);
			}
		}
		static void setNightMode(boolean mode){
			try{
				setNightMode(mode, getClassLoader());
			}catch(Exception e){
				AdManager.handleException(e);
			}
		}
		static boolean isNightMode(){
			// If the plugin returns null, the unboxing throws, which is caught and yields false.
			try{
				return (Boolean)Reflect.from(getClassLoader(), 
						"com.meizu.advertise.plugin.AdManager")
				.method("isNightMode")
				.invoke(null);
			}catch(Exception e){
				AdManager.handleException(e);
				return false;
			}
		}
		static boolean preload(ClassLoader cl){
			try{
				return (Boolean)Reflect.from(cl, 
						"com.meizu.advertise.plugin.AdManager")
				.method("preload")
				.invoke(null);
			}catch(Exception e){
				AdManager.handleException(e);
				return false;
			}
		}
		static boolean preload(){
			try{
				return preload(getClassLoader());
			}catch(Exception e){
				AdManager.handleException(e);
				return false;
			}
		}
		static void setLocationEnable(boolean enable, ClassLoader cl){
			try{
				Reflect.from(cl, 
						"com.meizu.advertise.plugin.AdManager")
				.method("setLocationEnable", Boolean.TYPE)
				.invoke(null, enable);
				
			}catch(Exception e){
				AdManager.handleException(e);
			}
		}
		static void setLocationEnable(boolean enable){
			try{
				setLocationEnable(enable, getClassLoader());
			}catch(Exception e){
				AdManager.handleException(e);
			}
		}
		public static Object getAdDataLoader() {
			try{
				return Reflect.from(getClassLoader(), 
						"com.meizu.advertise.plugin.AdManager")
				.method("getAdDataLoader")
				.invoke(null);
			}catch(Exception e){
				AdManager.handleException(e);
				return null;
			}
		}
		static void setFlymeToken(String token, boolean openApi, ClassLoader cl) {
			try{
				Reflect.from(cl, 
						"com.meizu.advertise.plugin.AdManager")
				.method("setFlymeToken", String.class, Boolean.TYPE)
				.invoke(null, token, openApi);
				
			}catch(Exception e){
				AdManager.handleException(e);
			}
		}
		static void setFlymeToken(String token, boolean openApi){
			try{
				setFlymeToken(token, openApi, getClassLoader());
			}catch(Exception e){
				AdManager.handleException(e);
			}
		}
		static void setDebug(boolean debug, ClassLoader cl){
			try{
				Reflect.from(cl, 
						"com.meizu.advertise.plugin.AdManager")
				.method("setDebug", Boolean.TYPE)
				.invoke(null, debug);
			}catch(Exception e){
				AdManager.handleException(e);
			}
		}
		static void setDebug(boolean debug){
			try{
				setDebug(debug, getClassLoader());
			}catch(Exception e){
				AdManager.handleException(e);
			}
		}
		static void setOfflineNoticeFactory(OfflineNoticeFactory factory){
			try{
				setOfflineNoticeFactory(factory, getClassLoader());
			}catch(Exception e){
				AdManager.handleException(e);
			}
		}
		static void setOfflineNoticeFactory(OfflineNoticeFactory factory, ClassLoader cl){
			try{
				// The method is looked up by the class OfflineNoticeFactory.Proxy reports, and
				// receives the object newProxyInstance builds around the host factory, not the
				// factory itself.
				Class delegateClass = OfflineNoticeFactory.Proxy.getDelegateClass();
				Object delegateFactory = OfflineNoticeFactory.Proxy.newProxyInstance(factory);
				Reflect.from(cl, "com.meizu.advertise.plugin.AdManager")
				.method("setOfflineNoticeFactory", delegateClass)
				.invoke(null, delegateFactory);
			}catch(Exception e){
				AdManager.handleException(e);
			}
		}
		static void setBlockNetworkImage(boolean block, ClassLoader cl){
			try{
				Reflect.from(cl, "com.meizu.advertise.plugin.AdManager")
				.method("setBlockNetworkImage", Boolean.TYPE)
				.invoke(null, block);
			}catch(Exception e){
				AdManager.handleException(e);
			}
		}
		static void setBlockNetworkImage(boolean block){
			try{
				setBlockNetworkImage(block, getClassLoader());
			}catch(Exception e){
				AdManager.handleException(e);
			}
		}
		static AdData getData(Intent intent){
			try{
				// The plugin's result is wrapped with AdData.Proxy.newInstance without a null
				// check, unlike parseAdResponse below.
				return AdData.Proxy.newInstance(Reflect.from(getClassLoader(), "com.meizu.advertise.plugin.AdManager")
				.method("getData", Intent.class)
				.invoke(null, intent));
			}catch(Exception e){
				AdManager.handleException(e);
				return null;
			}
		}
		public static void setUserAgent(String agent) {
			try{
				setUserAgent(agent, getClassLoader());
			}catch(Exception e){
				AdManager.handleException(e);
			}
		}
		private static void setUserAgent(String agent, ClassLoader cl) {
			try{
				Reflect.from(cl, "com.meizu.advertise.plugin.AdManager")
				.method("setUserAgent", String.class)
				.invoke(null, agent);
			}catch(Exception e){
				AdManager.handleException(e);
			}
		}
		
		private static void release(){
			try{
				Reflect.from(getClassLoader(), "com.meizu.advertise.plugin.AdManager")
				.method("release")
				.invoke(null);
			}catch(Exception e){
				AdManager.handleException(e);
			}
		}

		static String buildAdRequest(){
			try{
				return (String)Reflect.from(getClassLoader(), "com.meizu.advertise.plugin.AdManager")
				.method("buildAdRequest")
				.invoke(null);
			}catch(Exception e){
				AdManager.handleException(e);
				return null;
			}
		}

		static AdData parseAdResponse(String result, String request){
			try{
				Object data = Reflect.from(getClassLoader(), "com.meizu.advertise.plugin.AdManager")
				.method("parseAdResponse", String.class, String.class)
				.invoke(null, result, request);
				// A null result from the plugin returns null without being wrapped.
				if(data != null){
					return AdData.Proxy.newInstance(data);
				}
			}catch(Exception e){
				AdManager.handleException(e);
			}
			return null;
		}
	}
}
