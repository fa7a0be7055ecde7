/*
 * Exposes native phone, auth, payment, UI and signing operations to hybrid page script through
 * @NativeMethod methods, and forwards each call to one of five handler interfaces that the host
 * supplies through the setters. Most methods post a Runnable to mUiHandler and check the matching
 * handler field only when that Runnable runs. They pass a JsCmd carrying the script's callback
 * method name, so the handler can answer later. If the handler is null at that moment, the call is
 * dropped and no callback ever arrives. getMyPkgName, getAppPublicSign and getPayToken instead run
 * on the caller's thread.
 */
package com.meizu.open.pay.hybrid.method;

import android.support.annotation.Keep;

import com.meizu.open.pay.hybrid.JsCmd;

import org.json.JSONArray;
import org.json.JSONObject;

public class PayNativeInterface extends BaseNativeInterface {

    private static final String TAG = "PayNativeInterface";
    /**
     * Handler fields start null. The posted Runnables read them when they run, so a setter called
     * after a call was posted but before it executes still serves that call.
     */
    private PhoneHandler phoneHandler;
    private AuthHandler authHandler;
    private PayHandler payHandler;
    private PayUiHandler payUiHandler;
    private PaySecureHandler paySecureHandler;

    /**
     * Besides the base reset, only the phone and pay handlers are cleared; the auth, UI and secure
     * handlers stay set across reset until replaced through their setters.
     */
    @Override
    public void reset() {
        super.reset();
        payHandler = null;
        phoneHandler = null;
    }

    public void setPhoneHandler(PhoneHandler phoneHandler) {
        this.phoneHandler = phoneHandler;
    }

    /*---------------------手机功能------------------------*/
    @Keep
    @NativeMethod
    public void isPackageInstalled(final @Parameter("pkg") String pkg
            , final @CallBack String method) {
        // The JsCmd built here names the script function the handler must answer through; the
        // handler, not this class, decides when and with what that callback fires.
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (phoneHandler != null) {
                    phoneHandler.isPackageInstalled(pkg, JsCmd.from("").setMethod(method));
                }
            }
        });
    }

    @Keep
    @NativeMethod
    public void downloadApp(final @Parameter("packageName") String packageName) {
        // There is no callback parameter, so script learns nothing about the outcome of this
        // request.
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (phoneHandler != null) {
                    phoneHandler.downloadApp(packageName);
                }
            }
        });
    }

    @Keep
    @NativeMethod
    public void getPhoneInfo(final @Parameter("key") String key, final @CallBack String method) {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (phoneHandler != null) {
                    // The key string is passed through unchanged; which keys are understood is up
                    // to the PhoneHandler.
                    phoneHandler.getPhoneInfo(key, JsCmd.from("").setMethod(method));
                }
            }
        });
    }

    /**
     * Answers synchronously on the calling thread with the handler's value, or an empty string
     * when no phone handler is set.
     */
    @Keep
    @NativeMethod
    public String getMyPkgName() {
        if (phoneHandler != null) {
            return phoneHandler.getMyPackageName();
        } else {
            return "";
        }
    }

    /**
     * Same synchronous pattern as getMyPkgName: pkg goes to the handler unchanged and an empty
     * string is returned when no handler is set.
     */
    @Keep
    @NativeMethod
    public String getAppPublicSign(final @Parameter("pkg") String pkg) {
        if (phoneHandler != null) {
            return phoneHandler.getAppPublicSign(pkg);
        } else {
            return "";
        }
    }

    @Keep
    @NativeMethod
    public void getAppVersionCode(final @Parameter("package_name") String packageName,
                                  final @CallBack String method) {
        // Version code and version name below share this shape; each gets its own JsCmd so the two
        // answers reach separate script callbacks.
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (phoneHandler != null) {
                    phoneHandler.getAppVersionCode(packageName, JsCmd.from("").setMethod(method));
                }
            }
        });
    }

    @Keep
    @NativeMethod
    public void getAppVersionName(final @Parameter("package_name") String packageName,
                                  final @CallBack String method) {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (phoneHandler != null) {
                    phoneHandler.getAppVersionName(packageName, JsCmd.from("").setMethod(method));
                }
            }
        });
    }


    /*---------------------鉴权功能------------------------*/

    public void setAuthHandler(AuthHandler authHandler) {
        this.authHandler = authHandler;
    }

    /**
     * The remember_me value from script is handed unchanged to the AuthHandler, which replies
     * through the JsCmd.
     */
    @Keep
    @NativeMethod
    public void loginByRememberMe(final @Parameter("remember_me") String rememberMe,
                                  final @CallBack String method) {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (authHandler != null) {
                    authHandler.loginByRememberMe(rememberMe, JsCmd.from("").setMethod(method));
                }
            }
        });
    }

    @Keep
    @NativeMethod
    public void getToken(final @CallBack String method, @Parameter("isForceUpdate") boolean isForceUpdate) {


    }

    @Keep
    @NativeMethod
    public void refreshToken(final @Parameter("refresh_token") String refreshToken, final @CallBack String method) {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                // Without braces, the null check guards only the following refreshToken call.
                if (authHandler != null)
                    authHandler.refreshToken(refreshToken, JsCmd.from("").setMethod(method));

            }
        });
    }

    /**
     * Unlike its neighbours this is not posted: authHandler is read and called directly on
     * whatever thread invoked the bridge method, so AuthHandler.getPayToken must cope with that
     * thread.
     */
    @Keep
    @NativeMethod
    public void getPayToken(final @Parameter("isForceUpdate") boolean isForceUpdate, final @CallBack String method) {
        if (authHandler != null) {
            authHandler.getPayToken(isForceUpdate, JsCmd.from("").setMethod(method));
        }
    }

    /*---------------------支付功能------------------------*/
    public void setPayHandler(PayHandler payHandler) {
        this.payHandler = payHandler;
    }

    /**
     * The JSONArray is forwarded as received; how its entries are encrypted and returned is the
     * PayHandler's choice.
     */
    @Keep
    @NativeMethod
    public void encryptValue(final @Parameter("value") JSONArray value,
                             final @CallBack String method) {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (payHandler != null) {
                    payHandler.encryptValue(value, JsCmd.from("").setMethod(method));
                }
            }
        });
    }

    /**
     * payType and the order_info object go unchanged to the PayHandler, together with the callback
     * command for the payment result.
     */
    @Keep
    @NativeMethod
    public void thirdPartyPay(final @Parameter("payType") String payType,
                              final @Parameter("order_info") JSONObject orderInfo,
                              final @CallBack String method) {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (payHandler != null) {
                    payHandler.thirdPartyPay(payType, orderInfo, JsCmd.from("").setMethod(method));
                }
            }
        });
    }

    /**
     * There is no callback here; script reads the setting back through getUpayUpgradeConfig, whose
     * own posted task runs after this one if posted later to the same handler.
     */
    @Keep
    @NativeMethod
    public void setUpayUpgradeConfig(final @Parameter("allowUpgrade") boolean allowUpgrade) {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (payHandler != null) {
                    payHandler.setUpayUpgradeConfig(allowUpgrade);
                }
            }
        });

    }

    @Keep
    @NativeMethod
    public void getUpayUpgradeConfig(final @CallBack String method) {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (payHandler != null) {
                    payHandler.getUpayUpgradeConfig(JsCmd.from("").setMethod(method));
                }
            }
        });

    }

    /**
     * Reports the page's payment outcome to the host with no callback. The arguments go in the
     * order result, order info and message, although the interface names its last two parameters
     * error and channelInfo, so match them by position.
     */
    @Keep
    @NativeMethod
    public void onPayResult(final @Parameter("result") String result,
                            final @Parameter("order_info") JSONObject orderInfo,
                            final @Parameter("message") String message) {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (payHandler != null) {
                    payHandler.onPayResult(result, orderInfo, message);
                }
            }
        });
    }

    /**
     * Forwards code and message to PayHandler.onActionResult; nothing is returned to script.
     */
    @Keep
    @NativeMethod
    public void onActioinResult(final @Parameter("code") String code,
                                final @Parameter("message") String message) {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (payHandler != null) {
                    payHandler.onActionResult(code, message);
                }
            }
        });

    }

    /**
     * Only a callback is passed, so the scanned result reaches script solely through the handler
     * answering this JsCmd.
     */
    @Keep
    @NativeMethod
    public void scanCard(final @CallBack String method) {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (payHandler != null) {
                    payHandler.scanCard(JsCmd.from("").setMethod(method));
                }
            }
        });
    }


    /*----------------------ui更新--------------------------*/

    public void setPayUiHandler(PayUiHandler payUiHandler) {
        this.payUiHandler = payUiHandler;
    }

    /**
     * The height string is not parsed here; PayUiHandler receives the raw add_height_in_dp value.
     */
    @Keep
    @NativeMethod
    public void updateWebViewHeight(final @Parameter("add_height_in_dp") String addHeightInDp) {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (payUiHandler != null) {
                    payUiHandler.updateWebViewHeight(addHeightInDp);
                }
            }
        });
    }


    /*------------------安全功能---------------------*/

    public void setPaySecureHandler(PaySecureHandler paySecureHandler) {
        this.paySecureHandler = paySecureHandler;
    }

    /**
     * The key argument lands in the handler's clientCode parameter; the signature is delivered
     * through the callback, not returned.
     */
    @Keep
    @NativeMethod
    public void signParams(final @Parameter("params") JSONObject params,
                           final @Parameter("key") String key,
                           final @CallBack String method) {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (paySecureHandler != null) {
                    paySecureHandler.signParams(params, key, JsCmd.from("").setMethod(method));
                }
            }
        });
    }

    /**
     * Same shape as signParams; the verification result reaches script only through the callback,
     * and nothing happens without a secure handler.
     */
    @Keep
    @NativeMethod
    public void checkParamsSign(final @Parameter("params") JSONObject params,
                                final @Parameter("key") String key,
                                final @CallBack String method) {
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (paySecureHandler != null) {
                    paySecureHandler.checkParamsSign(params, key, JsCmd.from("").setMethod(method));
                }
            }
        });
    }

    /**
     * getMyPackageName and getAppPublicSign are called synchronously from the bridge and must
     * return at once; the other methods are called from posted Runnables and answer through the
     * JsCmd when they have one.
     */
    public interface PhoneHandler {
        void downloadApp(String packageName);

        String getMyPackageName();

        String getAppPublicSign(String targetPackageName);

        void isPackageInstalled(String packageName, JsCmd callback);

        void getPhoneInfo(String devicidKey, JsCmd callback);

        void getAppVersionCode(String pkgName, JsCmd callback);

        void getAppVersionName(String pkgName, JsCmd callback);
    }


    /**
     * getPayToken is called directly on the bridge caller's thread; the other two methods are
     * called from posted Runnables.
     */
    public interface AuthHandler {
        void loginByRememberMe(String rememberMe, JsCmd callback);

        void refreshToken(String refreshToken, JsCmd callback);

        void getPayToken(boolean isForceUpdate, JsCmd jsCmd);
    }

    /**
     * Only encryptValue, thirdPartyPay, getUpayUpgradeConfig and scanCard receive a JsCmd; the
     * other three methods get no way to reply to script.
     */
    public interface PayHandler {
        void encryptValue(JSONArray value, JsCmd cmd);

        void thirdPartyPay(String payType, JSONObject orderInfo, JsCmd cmd);

        void setUpayUpgradeConfig(boolean allowUpgrade);

        void getUpayUpgradeConfig(JsCmd cmd);

        void onPayResult(String result, JSONObject error, String channelInfo);

        void onActionResult(String code, String message);

        void scanCard(JsCmd jsCmd);
    }

    public interface PayUiHandler {
        void updateWebViewHeight(String jsonObjectStr);
    }

    /**
     * Both methods receive the same three pieces: a parameter object, a key string and a callback
     * command.
     */
    public interface PaySecureHandler {
        void signParams(JSONObject params, String clientCode, JsCmd cmd);

        void checkParamsSign(JSONObject error, String clientCode, JsCmd cmd);
    }
}
