/*
 * Connects script calls from a hybrid payment web page to native screens and services. Each
 * annotated entry point is forwarded to an optional handler interface that the host registers
 * through a setter: toast, loading, event, system bar, intent, page, verification code, dialog,
 * network or input method. Almost every entry point posts a Runnable to mUiHandler, so the handler
 * runs later on the main thread, and the call is dropped if no handler is registered by then.
 * Callback names passed in from script are wrapped into JsCmd objects for the handlers. The
 * verification code path also keeps state here: addVCodeListener stores the callback, and
 * handleVCodeInput later executes it with the entered code.
 */
package com.meizu.open.pay.hybrid.method;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Keep;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import com.meizu.open.pay.base.VCodeConfig;
import com.meizu.open.pay.hybrid.JsCmd;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseNativeInterface implements INativeInterface {
    /**
     * Written by addVCodeListener and used by handleVCodeInput. A later successful
     * addVCodeListener replaces it, so only the newest callback receives codes.
     */
    private JsCmd vCodeCallback;
    /**
     * Holds the command built by the latest getMargin call that found a system bar handler. Each
     * such call replaces it.
     */
    private JsCmd marginCallback;

    /**
     * Drops the references to host handlers and stored callbacks. Because mUiHandler becomes null,
     * any posting entry point invoked afterwards throws NullPointerException on the calling
     * thread, so reset has to come after the last bridge call. It does not clear intentHandler.
     */
    public void reset() {
        mUiHandler = null;
        toastHandler = null;
        loadingHandler = null;
        pageHandler = null;
        systemBarHandler = null;
        vCodeHandler = null;
        marginCallback = null;
        vCodeCallback = null;
        eventHandler = null;
        dialogHandler = null;
        networkHandler = null;
        imHandler = null;
    }

    // Basic part
    @NativeMethod
    @Keep
    public void log(final String message) {
        // Posting keeps log output in order with the other posted calls. The message is written at
        // warning level under TAG.
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                Log.w(TAG, message);
            }
        });
    }

    @NativeMethod
    @Keep
    public void logError(@Parameter("error") final String message) {
        // Same path as log, but at error level. The script-side parameter name is "error".
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                Log.e(TAG, message);
            }
        });
    }

    // ToastMethod
    public interface ToastHandler {
        void toast(String toastString);

        void toastError(String toastString);

        void alert(String mes);
    }


    /**
     * Shared by toast, toastError and alert. The field is read inside each posted Runnable, not at
     * post time.
     */
    private ToastHandler toastHandler;

    public BaseNativeInterface() {
    }

    /**
     * 显示 toast
     *
     * @param toastHandler handler
     */
    public void setToastHandler(ToastHandler toastHandler) {
        this.toastHandler = toastHandler;
    }

    @NativeMethod
    @Keep
    public void toast(@Parameter("toastString") final String toastString) {
        // The null check runs when the Runnable executes. A handler set between the call and its
        // execution is therefore used, and one cleared in that window causes the call to be
        // skipped.
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (toastHandler != null) {
                    toastHandler.toast(toastString);
                }
            }
        });
    }

    @NativeMethod
    @Keep
    public void toastError(@Parameter("toastString") final String toastString) {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (toastHandler != null) {
                    toastHandler.toastError(toastString);
                }
            }
        });
    }


    // LoadingMethod
    public interface LoadingHandler {
        void startLoading(String mes);

        void startLoadingWithCallback(String mes, JsCmd jsCmd);

        void stopLoading();

        void setLoadingMessage(String message);
    }

    /**
     * Shared by the four loading entry points. Each one checks the field for null only on the main
     * thread.
     */
    private LoadingHandler loadingHandler;

    /**
     * 显示loading
     *
     * @param loadingHandler loading handler
     */
    public void setLoadingHandler(LoadingHandler loadingHandler) {
        this.loadingHandler = loadingHandler;
    }

    @NativeMethod
    @Keep
    public void startLoading(@Parameter("mes") final String mes) {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (loadingHandler != null) {
                    loadingHandler.startLoading(mes);
                }
            }
        });
    }

    @NativeMethod
    @Keep
    public void startLoadingWithCallback(@Parameter("mes") final String mes,
                                         @CallBack final String callback) {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (loadingHandler != null) {
                    // The callback name becomes a JsCmd, and the handler chooses when or whether
                    // to execute it.
                    loadingHandler.startLoadingWithCallback(mes, JsCmd.from("").setMethod(callback));
                }
            }
        });
    }

    @NativeMethod
    @Keep
    public void stopLoading() {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (loadingHandler != null) {
                    loadingHandler.stopLoading();
                }
            }
        });
    }

    @NativeMethod
    @Keep
    public void setLoadingMessage(@Parameter("message") final String message) {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (loadingHandler != null) {
                    loadingHandler.setLoadingMessage(message);
                }
            }
        });
    }


    // EventMethod
    public interface EventHandler {
        void usageEvent(String pageName, String eventName, String eventData);
    }

    /**
     * The explicit null matches the default. The field stays null until setEventHandler is called.
     */
    private EventHandler eventHandler = null;

    /**
     * EventHandler
     *
     * @param eventHandler e
     */
    public void setEventHandler(EventHandler eventHandler) {
        this.eventHandler = eventHandler;
    }

    @NativeMethod
    @Keep
    public void usageEvent(@Parameter("pageName") final String pageName,
                           @Parameter("eventName") final String eventName,
                           @Parameter("eventData") final String eventData) {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (eventHandler != null) {
                    // The three strings go to the handler unchanged, and any of them may be null.
                    eventHandler.usageEvent(pageName, eventName, eventData);
                }
            }
        });
    }


    // SystemBar

    public interface SystemBarHandler {
        void setTitle(String title);

        void handleMarginCallback(JsCmd jsCmd);
    }

    /**
     * Serves both setTitle and getMargin.
     */
    private SystemBarHandler systemBarHandler;

    public void setSystemBarHandler(SystemBarHandler systemBarHandler) {
        this.systemBarHandler = systemBarHandler;
    }

    @NativeMethod
    @Keep
    public void setTitle(@Parameter("title") final String title) {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (systemBarHandler != null) {
                    systemBarHandler.setTitle(title);
                }
            }
        });
    }

    /**
     * Runs only when systemBarHandler is already set. The command built from the callback argument
     * is stored in marginCallback and handed to the handler.
     */
    @NativeMethod
    @Keep
    public void getMargin(@CallBack String callback) {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (systemBarHandler != null) {
                    // Each call builds a new JsCmd and overwrites the previous one before handing
                    // it over, so the field and the handler always hold the same command.
                    marginCallback = JsCmd.from("").setMethod(callback);
                    systemBarHandler.handleMarginCallback(marginCallback);
                }
            }
        });
    }

    public interface IntentHandler {
        void startActivityWithAction(String action);
    }

    /**
     * Only startActivityWithAction reads this field.
     */
    private IntentHandler intentHandler;

    public void setIntentHandler(IntentHandler intentHandler) {
        this.intentHandler = intentHandler;
    }

    @NativeMethod
    @Keep
    public void startActivityWithAction(@Parameter("action") final String action) {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                // Like the other posted calls, this one checks its handler for null.
                if (intentHandler != null) {
                    intentHandler.startActivityWithAction(action);
                }
            }
        });
    }

    /**
     * Page
     */
    public interface PageHandler {
        void startAimPage(String url, int type, String data, JSONObject displayParam, JsCmd jsCmd);

        void finishPage(String url, String data);

        void finishModule(boolean result, String data);

        void handleBackPressed(String pageUrl);

        void handleHomePressed(String pageUrl);

        void showPayInfo();

    }

    /**
     * Used by every page entry point: the four start variants, finishPage, finishPageWithData,
     * finishModule, the back and home listeners and showPayInfo.
     */
    private PageHandler pageHandler;

    public void setPageHandler(PageHandler pageHandler) {
        this.pageHandler = pageHandler;
    }

    @NativeMethod
    @Keep
    public void startPage(@Parameter("url") final String url, @Parameter("start_type") final String start_type, @Parameter("data") final JSONObject data) {
        mUiHandler.post(new Runnable() {
            public void run() {
                if (pageHandler != null) {
                    // When no data object is sent, the handler gets an empty string rather than
                    // null.
                    String realData = "";
                    if (data != null) {
                        realData = data.toString();
                    }
                    // start_type must be a decimal integer string. For example, "2" becomes 2 and
                    // is unboxed into the int parameter. A null or non-numeric value makes
                    // Integer.valueOf throw inside the posted Runnable on the main thread. This
                    // variant passes no display parameters and no callback.
                    pageHandler.startAimPage(url, Integer.valueOf(start_type), realData, null, null);
                }
            }
        });
    }

    @NativeMethod
    @Keep
    public void startAimPage(@Parameter("url") final String url,
                             @Parameter("start_type") final String start_type,
                             @Parameter("data") final JSONObject data,
                             @Parameter("display") final JSONObject display) {
        mUiHandler.post(new Runnable() {
            public void run() {
                if (pageHandler != null) {
                    String realData = "";
                    if (data != null) {
                        realData = data.toString();
                    }
                    // Same as startPage, except the display JSON object is passed through
                    // untouched, so it may be null.
                    pageHandler.startAimPage(url, Integer.valueOf(start_type), realData, display, null);
                }
            }
        });
    }

    @NativeMethod
    @Keep
    public void startPageWithCallback(@Parameter("url") final String url,
                                      @Parameter("start_type") final String start_type,
                                      @Parameter("data") final JSONObject data,
                                      @CallBack final String backCallback) {
        mUiHandler.post(new Runnable() {
            public void run() {
                if (pageHandler != null) {
                    String realData = "";
                    if (data != null) {
                        realData = data.toString();
                    }
                    // The only difference from startPage is the callback. It is wrapped as a
                    // JsCmd, and null is passed for display.
                    pageHandler.startAimPage(url, Integer.valueOf(start_type),
                            realData, null, JsCmd.from("").setMethod(backCallback));
                }
            }
        });
    }

    @NativeMethod
    @Keep
    public void startAimPageWithCallback(@Parameter("url") final String url,
                                         @Parameter("start_type") final String start_type,
                                         @Parameter("data") final JSONObject data,
                                         @Parameter("display") final JSONObject display,
                                         @CallBack final String backCallback) {
        mUiHandler.post(new Runnable() {
            public void run() {
                if (pageHandler != null) {
                    String realData = "";
                    if (data != null) {
                        realData = data.toString();
                    }
                    // Combines startAimPage and startPageWithCallback, passing both the display
                    // object and a callback command.
                    pageHandler.startAimPage(url, Integer.valueOf(start_type),
                            realData, display, JsCmd.from("").setMethod(backCallback));
                }
            }
        });
    }

    @NativeMethod
    @Keep
    public void finishPage(@Parameter("url") final String url) {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (pageHandler != null) {
                    // Data is null here, while finishPageWithData passes an empty string when its
                    // data is absent. A handler can therefore tell the two entry points apart.
                    pageHandler.finishPage(url, null);
                }
            }
        });
    }

    @NativeMethod
    @Keep
    public void finishPageWithData(@Parameter("url") final String url,
                                   @Parameter("data") final JSONObject data) {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (pageHandler != null) {
                    String realData = "";
                    if (data != null) {
                        realData = data.toString();
                    }
                    // The data object is serialized with toString, so the handler receives JSON
                    // text, for example {"k":1}.
                    pageHandler.finishPage(url, realData);
                }
            }
        });
    }

    @NativeMethod
    @Keep
    public void finishModule(@Parameter("result") final boolean result, @Parameter("data") final JSONObject data) {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (pageHandler != null) {
                    String realData = "";
                    if (data != null) {
                        realData = data.toString();
                    }
                    // The result flag goes to the handler unchanged, along with the serialized
                    // data or an empty string.
                    pageHandler.finishModule(result, realData);
                }
            }
        });
    }

    @NativeMethod
    @Keep
    public void addBackPressedListener(@CallBack String callback) {
        mUiHandler.post(new Runnable() {
            public void run() {
                if (pageHandler != null) {
                    // Unlike most callbacks in this class, the raw callback name is passed without
                    // wrapping it in a JsCmd.
                    pageHandler.handleBackPressed(callback);
                }
            }
        });
    }

    @NativeMethod
    @Keep
    public void addHomePressedListener(@CallBack String callback) {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (pageHandler != null) {
                    // Mirrors addBackPressedListener, and the raw name is forwarded the same way.
                    pageHandler.handleHomePressed(callback);
                }
            }
        });
    }

    @NativeMethod
    @Keep
    public void showPayInfo() {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (pageHandler != null) {
                    // Takes no arguments and only forwards when pageHandler is set.
                    pageHandler.showPayInfo();
                }
            }
        });
    }

    // VCodeMethod
    public interface VCodeHandler {
        void addVCodeListener(VCodeConfig vCodeConfig);

        void removeVCodeListener();
    }

    /**
     * Receives the parsed config from addVCodeListener and removal requests from
     * removeVCodeListener.
     */
    private VCodeHandler vCodeHandler;

    public void setVCodeHandler(VCodeHandler vCodeHandler) {
        this.vCodeHandler = vCodeHandler;
    }

    @NativeMethod
    @Keep
    public void addVCodeListener(@Parameter("vCodeConfig") final JSONObject vCodeConfigJson,
                                 @CallBack final String callback) {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                // Nothing happens without both a handler and a config object, and then
                // vCodeCallback keeps its earlier value.
                if (vCodeHandler != null && vCodeConfigJson != null) {
                    try {
                        // The config is parsed before the callback is stored. If parsing throws
                        // JSONException, neither the callback nor the listener changes, and only a
                        // log line is written.
                        VCodeConfig vCodeConfig = new VCodeConfig(vCodeConfigJson);
                        vCodeCallback = JsCmd.from("").setMethod(callback);
                        vCodeHandler.addVCodeListener(vCodeConfig);
                    } catch (JSONException e) {
                        Log.e(TAG, "addVCodeListener failed" + e.getMessage());
                    }
                }
            }
        });
    }

    @NativeMethod
    @Keep
    public void removeVCodeListener() {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (vCodeHandler != null) {
                    // The stored vCodeCallback is left in place. handleVCodeInput can still
                    // execute it if called after removal.
                    vCodeHandler.removeVCodeListener();
                }
            }
        });
    }

    /**
     * Runs on the caller's thread without posting. vCodeCallback must be non-null, which means a
     * successful addVCodeListener and no reset since, or this throws NullPointerException. For
     * example, a code of "123456" is sent as the single argument {"vCode":"123456"}.
     */
    public void handleVCodeInput(WebView webView, String vCode) {
        JSONObject vCodeJson = new JSONObject();
        try {
            vCodeJson.put("vCode", vCode);
            // The arguments are reset before the new one is set because the same JsCmd object is
            // reused for every code.
            vCodeCallback.resetArgs().setArg(vCodeJson.toString()).execute(webView);
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e(TAG, "vCode change to Json error!!!");
        }
    }

    /**
     * Dialog
     */
    public interface DialogHandler {
        /**
         * 显示dialog
         *
         * @param title          标题
         * @param message        内容
         * @param postiveName    确定按钮文字
         * @param negativName    取消按钮文字
         * @param okCallback     确定按钮点击回调
         * @param cancelCallback 取消按钮点击回调
         * @param dismissCallback 关闭回调
         */
        void showDialog(String title,
                        String message,

                        String postiveName,
                        String negativName,
                        JsCmd okCallback,
                        JsCmd cancelCallback, JsCmd dismissCallback);

        void showMessage(String message);

    }

    /**
     * Used by showMessage and showDialog. alert goes through toastHandler instead.
     */
    private DialogHandler dialogHandler;

    public void setDialogHandler(DialogHandler dialogHandler) {
        this.dialogHandler = dialogHandler;
    }

    @NativeMethod
    @Keep
    public void showMessage(@Parameter("msg") String message) {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (null != dialogHandler) {
                    // The message is forwarded as is, with no empty check.
                    dialogHandler.showMessage(message);
                }
            }
        });
    }

    @NativeMethod
    @Keep
    public void showDialog(@Parameter("title") final String title,
                           @Parameter("message") final String message,
                           @Parameter("okText") final String okText,
                           @Parameter("cancelText") final String cancelText,
                           @Parameter("okCallBack") final String okCallback,
                           @Parameter("cancelCallback") final String cancelCallback,
                           @Parameter("dismissCallback") final String dismissCallback) {
        mUiHandler.post(new Runnable() {
            public void run() {
                // TextUtils.isEmpty treats null and "" alike. A missing button callback reaches
                // the handler as null rather than as a JsCmd with an empty method. The three
                // commands are built even when no dialog handler is set.
                JsCmd cancel = TextUtils.isEmpty(cancelCallback) ? null : JsCmd.from("").setMethod(cancelCallback);
                JsCmd ok = TextUtils.isEmpty(okCallback) ? null : JsCmd.from("").setMethod(okCallback);
                JsCmd dismiss = TextUtils.isEmpty(dismissCallback) ? null : JsCmd.from("").setMethod(dismissCallback);
                if (null != dialogHandler) {
                    // The commands are passed in handler order, ok before cancel, which differs
                    // from the order in which they were built.
                    dialogHandler.showDialog(title, message, okText, cancelText, ok, cancel, dismiss);
                }

            }
        });

    }

    /**
     * NetWork
     */
    public interface NetworkHandler {
        void showNoNetworkDialog();

        void settingNetwork();

        void isNetworkAvailable(JsCmd isAvailableCallback);
    }

    /**
     * Read only by showNoNetworkDialog, settingNetwork and isNetworkAvailable, each inside its
     * posted Runnable.
     */
    private NetworkHandler networkHandler;

    public void setNetworkHandler(NetworkHandler networkHandler) {
        this.networkHandler = networkHandler;
    }

    @NativeMethod
    @Keep
    public void showNoNetworkDialog() {
        mUiHandler.post(new Runnable() {
            public void run() {
                if (null != networkHandler) {
                    networkHandler.showNoNetworkDialog();
                }
            }
        });
    }

    @NativeMethod
    @Keep
    public void alert(@Parameter("mes") final String mes) {
        mUiHandler.post(new Runnable() {
            public void run() {
                if (null != toastHandler) {
                    // Despite sitting among the network methods, alert is routed to
                    // toastHandler.alert.
                    toastHandler.alert(mes);
                }
            }
        });
    }

    @NativeMethod
    @Keep
    public void settingNetwork() {
        mUiHandler.post(new Runnable() {
            public void run() {
                if (null != networkHandler) {
                    networkHandler.settingNetwork();
                }
            }
        });
    }

    @NativeMethod
    @Keep
    public void isNetworkAvailable(@CallBack final String isAvailableCallback) {
        mUiHandler.post(new Runnable() {
            public void run() {
                if (null != networkHandler) {
                    // The handler receives the callback as a JsCmd, so it can execute it with the
                    // availability result.
                    networkHandler.isNetworkAvailable(JsCmd.from("").setMethod(isAvailableCallback));
                }
            }
        });
    }

    /**
     * IMM show/hide inputMethod
     */
    public interface ImHandler {
        void showInputMethod();

        void closeInputMethod();
    }

    /**
     * Unlike every other handler, this one is invoked directly on the calling thread.
     */
    private ImHandler imHandler;

    public void setImHandler(ImHandler imHandler) {
        this.imHandler = imHandler;
    }

    @NativeMethod
    @Keep
    public void showInputMethod() {
        // There is no post, so the handler runs on whatever thread invoked the bridge and must
        // cope with that thread itself.
        if (null != imHandler) {
            imHandler.showInputMethod();
        }
    }

    @NativeMethod
    @Keep
    public void closeInputMethod() {
        // Also unposted, like showInputMethod.
        if (null != imHandler) {
            imHandler.closeInputMethod();
        }
    }

    @Override
    public JsToAndroidBridge getJsToAndroidBridge() {
        // Each call wraps this instance in a new JsToAndroidBridge. Every bridge shares the
        // handlers and stored callbacks held here.
        return new JsToAndroidBridge(this);
    }

    /**
     * Bound to the main Looper, so every posted Runnable in this class runs on the main thread in
     * the order it was posted. It is protected, and reset sets it to null.
     */
    protected Handler mUiHandler = new Handler(Looper.getMainLooper());

    /**
     * Log tag used by log, logError and the verification code error paths.
     */
    private static final String TAG = "BaseNativeInterface";

}
