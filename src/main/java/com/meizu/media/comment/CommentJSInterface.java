/*
 * Serves as the bridge a WebView page calls into. Each @JavascriptInterface method answers a page
 * query or triggers an action by delegating to the CommentManager singleton, its listeners,
 * DataRepository, or the device and network helpers. Results go back either as return values or,
 * for asynchronous work, by injecting script into the WebView through JsDataUtils. Bridge calls
 * arrive off the main thread, so UI work that needs an Activity is posted to the main thread. Most
 * methods log through DLog only when DLog.LOGED is set, which also skips building the log strings.
 */
package com.meizu.media.comment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.meizu.common.widget.CompleteToast;
import com.meizu.media.comment.data.DataCallback;
import com.meizu.media.comment.data.DataRepository;
import com.meizu.media.comment.data.GlobalHandler;
import com.meizu.media.comment.util.BundleUtils;
import com.meizu.media.comment.util.CommentDataUtils;
import com.meizu.media.comment.util.DLog;
import com.meizu.media.comment.util.DeviceInfo;
import com.meizu.media.comment.util.JsDataUtils;
import com.meizu.media.comment.util.NetworkStatusUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class CommentJSInterface {
    private CommentJSInterface() {

    }

    /**
     * Holder is initialised on the first call, so the single instance is created lazily, and class
     * initialisation makes that thread-safe.
     */
    public static CommentJSInterface getInstance() {
        return Holder.instance;
    }

    public String getNameSpace() {
        if (DLog.LOGED) {
            DLog.d("CommentJSInterface", "getNameSpace");
        }
        return "CommentJavascriptInterface";
    }

    @JavascriptInterface
    public boolean isUserLogin() {
        if (DLog.LOGED) {
            DLog.d("CommentJSInterface", "isUserLogin");
        }
        return CommentDataUtils.isUserLogin();
    }

    @JavascriptInterface
    public void onError(int code) {
        if (DLog.LOGED) {
            DLog.d("CommentJSInterface", "onError");
        }
        // The error code is ignored; every call reports a token error to CommentManager with true.
        CommentManager.getInstance().noticeTokenError(true);
    }

    @JavascriptInterface
    public void toast(String content) {
        if (DLog.LOGED) {
            DLog.d("CommentJSInterface", "toast content:" + content);
        }
        Toast.makeText(CommentManager.getInstance().getContext(), content, Toast.LENGTH_SHORT).show();
    }

    @JavascriptInterface
    public String getAccountInfo() {
        AccountInfoListener accountInfoListener = CommentManager.getInstance().getAccountInfoListener();
        // Each value is read from the AccountInfoListener at call time, so the page sees the
        // account as it is now.
        String token = accountInfoListener.getToken();
        long uid = accountInfoListener.getUid();
        String name = accountInfoListener.getName();
        String icon = accountInfoListener.getIcon();

        // JSONObject.put drops a key whose value is null, so a missing name or icon is absent from
        // the result rather than null. A JSONException leaves pramsStr null, and null is returned.
        JSONObject jsonObject = new JSONObject();
        String pramsStr = null;
        try {
            jsonObject.put("token", token);
            jsonObject.put("uid", uid);
            jsonObject.put("name", name);
            jsonObject.put("icon", icon);
            pramsStr = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (DLog.LOGED) {
            DLog.d("CommentJSInterface", "getAccountInfo");
        }

        return pramsStr;
    }

    @JavascriptInterface
    public String getImei() {
        // Uses CommentManager's context; when logging is on, the identifier is also written to the
        // debug log.
        Context context = CommentManager.getInstance().getContext();
        String imei = DeviceInfo.getIMEI(context);
        if (DLog.LOGED) {
            DLog.d("CommentJSInterface", "getImei :" + imei);
        }
        return imei;
    }

    @JavascriptInterface
    public void openSubComment(int businessType, int businessSubType, String extraKey, long id, int source, String extendJson, boolean isShowSoftKeyBoardOfEnter) {
        if (DLog.LOGED) {
            DLog.d("CommentJSInterface", "openSubComment businessType:" + businessType + ",id:" + id
                + ",businessSubType:" + businessSubType + ",source:" + source
                + ", extendJson:" + extendJson + ",isShowSoftKeyBoardOfEnter:" + isShowSoftKeyBoardOfEnter);
        }
        // The bundle is parsed on the calling bridge thread before posting, so the Runnable only
        // builds the page config and opens the screen.
        final Bundle bundle = BundleUtils.parse2Bundle(extendJson);
        if (CommentManager.getInstance().getJsHelperListener() != null) {
            // Opening the Activity is posted to the main thread. The listener and its Activity are
            // checked again inside the Runnable because they may have changed before it runs.
            GlobalHandler.postMainThread(new Runnable() {
                @Override
                public void run() {
                    JsHelperInfoListener jsHelperListener = CommentManager.getInstance().getJsHelperListener();
                    if (jsHelperListener != null && jsHelperListener.getCurrentActivity() != null) {
                        PageConfig pageConfig = new PageConfig();
                        pageConfig.setShowSoftKeyBoardOfEnter(isShowSoftKeyBoardOfEnter);
                        CommentManager.getInstance().openSubCommentsActivity(jsHelperListener.getCurrentActivity(), businessType, businessSubType, extraKey, id, source, bundle, pageConfig);
                    }
                }
            });
        }
    }

    /**
     * Blocks the bridge thread until DataRepository returns the response string.
     */
    @JavascriptInterface
    public String sycRequest(String requestType, String url, String params) {
        if (DLog.LOGED) {
            DLog.d("CommentJSInterface", "sycRequst requestType:" + requestType + ",url:" + url + ",params:" + params);
        }
        return DataRepository.getInstance().sycRequest(requestType, url, params);
    }

    /**
     * callback names the page function to invoke. Both outcomes are delivered by injecting script
     * built from it, the status code and the body, with an empty body on error.
     */
    @JavascriptInterface
    public void asycRequest(final String requestType, final String url, final String params, final String callback) {
        if (DLog.LOGED) {
            DLog.d("CommentJSInterface", "asycRequst requestType:" + requestType + ",url:" + url + ",params:" + params
                + ",callback:" + callback);
        }
        DataRepository.getInstance().asycRequest(requestType, url, params, new DataCallback() {
            @Override
            public void onSuccess(Object data, int statusCode) {
                // Data is expected to be a String here; any other type fails the cast.
                String resultStr = (String) data;
                insertResult(resultStr, statusCode);
            }

            // Used by onSuccess only; onError builds its own result with an empty body.
            public void insertResult(String resultStr, int statusCode) {
                String insertString = JsDataUtils.buildAsycResult(callback, statusCode, resultStr);
                JsDataUtils.insertJsToWebview(insertString);
            }

            @Override
            public void onError(int statusCode) {
                String insertString = JsDataUtils.buildAsycResult(callback, statusCode, "");
                JsDataUtils.insertJsToWebview(insertString);
            }
        });
    }

    /**
     * Returns null when no JsHelperInfoListener is registered.
     */
    @JavascriptInterface
    public String getPageInfo() {
        String pageInfo = null;
        JsHelperInfoListener jsHelperListener = CommentManager.getInstance().getJsHelperListener();
        if (jsHelperListener != null) {
            pageInfo = jsHelperListener.getPageInfo();
        }
        if (DLog.LOGED) {
            DLog.d("CommentJSInterface", "getPageInfo:" + pageInfo);
        }
        return pageInfo;
    }

    @JavascriptInterface
    public void copy(String text) {
        if (DLog.LOGED) {
            DLog.d("CommentJSInterface", "copy:" + text);
        }
        CommentDataUtils.copy(text);
    }

    @JavascriptInterface
    public String getSN() {
        if (DLog.LOGED) {
            DLog.d("CommentJSInterface", "getSN");
        }
        return DeviceInfo.getSN(CommentManager.getInstance().getContext());
    }

    @JavascriptInterface
    public String getNetworkType() {
        String type = NetworkStatusUtils.getNetworkType(CommentManager.getInstance().getContext());
        if (DLog.LOGED) {
            DLog.d("CommentJSInterface", "getNetworkType :" + type);
        }
        return type;
    }

    @JavascriptInterface
    public String getCommonParameter() {
        if (DLog.LOGED) {
            DLog.d("CommentJSInterface", "getCommonParameter");
        }
        return DeviceInfo.getCommonParameterJson(CommentManager.getInstance().getContext());
    }

    @JavascriptInterface
    public void startUserCenterActivity(long userId, String username) {
        if (DLog.LOGED) {
            DLog.d("CommentJSInterface", "startUserCenterActivity userId:" + userId + ",userName:" + username);
        }
        JsHelperInfoListener jsHelperListener = CommentManager.getInstance().getJsHelperListener();
        // Nothing happens without a listener that has a current Activity.
        if (jsHelperListener != null && jsHelperListener.getCurrentActivity() != null) {
            // Both stay -1 when pageInfo is null or cannot be parsed.
            int type = -1;
            int subType = -1;
            String pageInfo = jsHelperListener.getPageInfo();
            if (pageInfo != null) {
                try {
                    // getInteger returns null for a missing key, and unboxing it throws inside the
                    // try. For example, pageInfo {"businessType":3} yields type 3 and subType -1.
                    com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(pageInfo);
                    type = jsonObject.getInteger("businessType");
                    subType = jsonObject.getInteger("businessSubType");
                }catch (Exception e) {
                    e.printStackTrace();
                }
            }
            CommentManager.getInstance().openUserCenterActivity(jsHelperListener.getCurrentActivity(), userId, username, type, subType);
        }
    }

    @JavascriptInterface
    public int getInputMaxCount() {
        if (DLog.LOGED) {
            DLog.d("CommentJSInterface", "getInputMaxCount");
        }
        return CommentManager.getInstance().getInputViewMaxCount();
    }

    @JavascriptInterface
    public String getAdsId() {
        String adId = CommentManager.getInstance().getWebAdId();
        if (DLog.LOGED) {
            DLog.d("CommentJSInterface", "getAdsId="+adId);
        }
        return adId;
    }

    @JavascriptInterface
    public void showCompleteToast(String string) {
        if (DLog.LOGED) {
            DLog.d("CommentJSInterface", "showCompleteToast message="+string);
        }
        CompleteToast.makeText(CommentManager.getInstance().getContext(), string,
            Toast.LENGTH_SHORT).show();
    }

    @JavascriptInterface
    public String onJsExtendCallback(int type, String param) {
        if (DLog.LOGED) {
            DLog.d("CommentJSInterface", "onJsExtendCallback callbackType:" + type + ",paramJson:" + param);
        }
        // Defaults to an empty string when no JsExtendListener is set; the listener's own return
        // value, null included, is passed back unchanged.
        String result = "";
        JsExtendListener jsExtendListener = CommentManager.getInstance().getJsExtendListener();
        if (jsExtendListener != null) {
            result = jsExtendListener.onJsExtendCallback(type, param);
        }
        if (DLog.LOGED) {
            DLog.d("CommentJSInterface", "onJsExtendCallback result:" + result);
        }
        return result;
    }

    @JavascriptInterface
    public void insertCommentJsToWebview() {
        if (DLog.LOGED) {
            DLog.d("CommentJSInterface", "insertCommentJsToWebview");
        }
        // The fetch is asynchronous and this method returns at once. On success the script is
        // injected into the WebView; on failure only the error code is logged.
        CommentManager.getInstance().getJs(new GetJsCallback() {
            @Override
            public void onSuccess(String js) {
                JsDataUtils.insertJsToWebview(js);
                if (DLog.LOGED) {
                    DLog.d("CommentJSInterface", "insertCommentJsToWebview onSuccess");
                }
            }

            @Override
            public void onFail(int errorCode) {
                if (DLog.LOGED) {
                    DLog.d("CommentJSInterface", "insertCommentJsToWebview onFail:" + errorCode);
                }
            }
        });
    }

    @JavascriptInterface
    public String getAppThemeColor() {
        if (DLog.LOGED) {
            DLog.d("CommentJSInterface", "getAppThemeColor");
        }
        // Always sends the day color, even in night mode, converted by JsDataUtils.changeColor.
        return JsDataUtils.changeColor(CommentManager.getInstance().getThemeColorDay());
    }

    @JavascriptInterface
    public void startSettingsActivity() {
        if (DLog.LOGED) {
            DLog.d("CommentJSInterface", "startSettingsActivity");
        }
        JsHelperInfoListener jsHelperListener = CommentManager.getInstance().getJsHelperListener();
        if (jsHelperListener != null && jsHelperListener.getCurrentActivity() != null) {
            // Opens the system Settings screen from the current Activity, and does nothing when
            // there is none.
            Intent intent = new Intent(android.provider.Settings.ACTION_SETTINGS);
            jsHelperListener.getCurrentActivity().startActivity(intent);
        }
    }

    @JavascriptInterface
    public boolean isNightMode() {
        if (DLog.LOGED) {
            DLog.d("CommentJSInterface", "isNightMode");
        }
        // Read from CommentManager on each call, not cached here.
        return CommentManager.getInstance().isNightMode();
    }

    @JavascriptInterface
    public boolean isCanOpenUserCenterActivity() {
        if (DLog.LOGED) {
            DLog.d("CommentJSInterface", "isCanOpenUserCenterActivity");
        }
        return CommentManager.getInstance().isCanOpenUserCenterActivity();
    }

    static final class Holder {
        private static final CommentJSInterface instance = new CommentJSInterface();
    }
}
