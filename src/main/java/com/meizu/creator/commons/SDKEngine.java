/*
 * Extends Weex engine start-up with this library's defaults. initialize runs the base Weex
 * initialization and fills in the exception and HTTP adapters that the config leaves unset. It
 * then registers the custom components, modules and DOM objects under their names, starts tracking
 * and reports SDK info. asyncInitialize runs the same work on AsyncTask's thread pool and notifies
 * an InitListener on the main thread afterwards. Calls to initialize are serialized on one static
 * lock, so concurrent callers run the sequence one after another.
 */
package com.meizu.creator.commons;

import android.app.Application;
import android.os.AsyncTask;

import com.meizu.creator.commons.extend.adapter.JSExceptionAdapter;
import com.meizu.creator.commons.extend.adapter.WxHttpAdapter;
import com.meizu.creator.commons.extend.component.FmDialog;
import com.meizu.creator.commons.extend.component.FmLoadingText;
import com.meizu.creator.commons.extend.component.FmSlider;
import com.meizu.creator.commons.extend.component.FmTab;
import com.meizu.creator.commons.extend.component.FmZoomImage;
import com.meizu.creator.commons.extend.component.MZLoading;
import com.meizu.creator.commons.extend.component.MZRichText;
import com.meizu.creator.commons.extend.component.WXActiveView;
import com.meizu.creator.commons.extend.dom.FmLoadingTextDomObject;
import com.meizu.creator.commons.extend.dom.MZLoadingDomObject;
import com.meizu.creator.commons.extend.dom.MZRichTextDomObject;
import com.meizu.creator.commons.extend.model.ModelData;
import com.meizu.creator.commons.extend.module.ActivityUtilModule;
import com.meizu.creator.commons.extend.module.AppModule;
import com.meizu.creator.commons.extend.module.DeviceModule;
import com.meizu.creator.commons.extend.module.EventReportModule;
import com.meizu.creator.commons.extend.module.FileTransferModule;
import com.meizu.creator.commons.extend.module.IntentModule;
import com.meizu.creator.commons.extend.module.LogUtilModule;
import com.meizu.creator.commons.extend.module.MediaModule;
import com.meizu.creator.commons.extend.module.NavigatorModule;
import com.meizu.creator.commons.extend.module.NetModule;
import com.meizu.creator.commons.extend.module.NotificationModule;
import com.meizu.creator.commons.extend.module.SensorModule;
import com.meizu.creator.commons.extend.module.ShareModule;
import com.meizu.creator.commons.extend.module.StorageModule;
import com.meizu.creator.commons.extend.module.UserInfoModule;
import com.meizu.creator.commons.extend.module.UtilsModule;
import com.meizu.creator.commons.extend.module.ViewModule;
import com.meizu.creator.commons.track.TrackManager;
import com.meizu.creator.commons.utils.KeyboardUtil;
import com.taobao.weex.InitConfig;
import com.taobao.weex.WXEnvironment;
import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.common.WXException;

public class SDKEngine extends WXSDKEngine {
    public static final String VERSION = "1.0";
    /**
     * Static lock shared by every initialize call, whether it is made directly or from
     * asyncInitialize.
     */
    private static final Object mLock = new Object();

    /**
     * Returns at once, and callback may be null. onSuccess fires after initialize returns, which
     * also happens when a WXException stopped the registrations, since initialize catches that
     * itself.
     */
    public static void asyncInitialize(final Application application, final InitConfig config, final InitListener callback) {
        new AsyncTask<Void,Void, ModelData>(){
            @Override
            protected ModelData doInBackground(Void... voids) {
                initialize(application, config);
                // ModelData(0) only fills the AsyncTask result type; onPostExecute ignores its
                // content.
                return new ModelData(0);
            }

            @Override
            protected void onPostExecute(ModelData modelData) {
                super.onPostExecute(modelData);
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public static void initialize(Application application, InitConfig config) {
        synchronized (mLock) {
            WXSDKEngine.initialize(application, config);
            // Caller-supplied adapters win. The library defaults are set only when the config
            // leaves the slot null, and only after WXSDKEngine.initialize has run.
            if (config.getJSExceptionAdapter() == null) {
                WXSDKEngine.setJSExcetptionAdapter(new JSExceptionAdapter());
            }
            if (config.getHttpAdapter() == null) {
                WXSDKEngine.setWXHttpAdapter(new WxHttpAdapter());
            }
                // Registration goes in the order components, modules, then DOM objects.
                // FmRichtext, FmLoading and FmLoadingText are each registered both as a component
                // and as a DOM object under the same name. Any WXException stops the rest of this
                // block, including tracking and the keyboard call, and is only printed.
                try {
                    WXSDKEngine.registerComponent("FmOverlayNative", FmDialog.class);
                    // This is the only component passed a third argument, false; the others use
                    // the two-argument overload.
                    WXSDKEngine.registerComponent("FmRichtext", MZRichText.class,false);
                    WXSDKEngine.registerComponent("Fmactiveview", WXActiveView.class);
                    WXSDKEngine.registerComponent("FmLoading", MZLoading.class);
                    WXSDKEngine.registerComponent("FmTab", FmTab.class);
                    WXSDKEngine.registerComponent("FmLoadingText", FmLoadingText.class);
                    WXSDKEngine.registerComponent("FmSliderNative", FmSlider.class);
                    WXSDKEngine.registerComponent("FmZoomImage",FmZoomImage.class);
                    WXSDKEngine.registerModule("intent", IntentModule.class);
                    WXSDKEngine.registerModule("userinfo", UserInfoModule.class);
                    WXSDKEngine.registerModule("share", ShareModule.class);
                    WXSDKEngine.registerModule("navigator", NavigatorModule.class);
                    WXSDKEngine.registerModule("device", DeviceModule.class);
                    WXSDKEngine.registerModule("app", AppModule.class);
                    WXSDKEngine.registerModule("media", MediaModule.class);
                    WXSDKEngine.registerModule("netinfo", NetModule.class);
                    WXSDKEngine.registerModule("notification", NotificationModule.class);
                    // storage is the only module registered with a third argument, true.
                    WXSDKEngine.registerModule("storage", StorageModule.class, true);
                    WXSDKEngine.registerModule("eventReport",EventReportModule.class);
                    WXSDKEngine.registerModule("view",ViewModule.class);
                    WXSDKEngine.registerModule("logutil",LogUtilModule.class);
                    WXSDKEngine.registerModule("activityutil",ActivityUtilModule.class);
                    WXSDKEngine.registerModule("sensor",SensorModule.class);
                    WXSDKEngine.registerModule("fileTransfer",FileTransferModule.class);
                    WXSDKEngine.registerModule("utils",UtilsModule.class);
                    WXSDKEngine.registerDomObject("FmRichtext", MZRichTextDomObject.class);
                    WXSDKEngine.registerDomObject("FmLoading", MZLoadingDomObject.class);
                    WXSDKEngine.registerDomObject("FmLoadingText", FmLoadingTextDomObject.class);

                    // Tracking starts only after every registration has succeeded. It is
                    // initialized before reportSdkInfo sends the package name together with the
                    // Weex environment config.
                    TrackManager.getInstance().initTrace(application,false);
                    TrackManager.getInstance().reportSdkInfo(application.getPackageName(),WXEnvironment.getConfig());
                    KeyboardUtil.fixFocusedViewLeak(application);
                } catch (WXException e) {
                    e.printStackTrace();
                }


        }
    }

    /**
     * Callback for asyncInitialize. onSuccess is called once, on the main thread, and there is no
     * way to signal failure.
     */
    public interface InitListener{
        public void onSuccess();
    }

}
