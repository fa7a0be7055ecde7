/*
 * Routes URIs loaded in a web view to public methods of a handler subclass, looked up by
 * reflection. handleUrl splits a URI into host, method name, value and request serial, and
 * invokeMethod resolves these to a cached HandlerMethodInfo, building it on the first miss from
 * getClass().getMethods(). A matching method must carry @HandlerMethod or it is rejected.
 * mergeRequest lets script batch several value-returning handler calls on a background thread and
 * get one result map back through a callback. Activity, WebView and base URL are set from outside
 * through setters, and onStart and onDestroy are empty hooks for subclasses.
 */
package com.meizu.compaign.hybrid.handler.base;

import android.app.Activity;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.mason.meizu.reflect.RInstance;
import com.meizu.compaign.hybrid.exception.HandlerMethodError;
import com.meizu.compaign.hybrid.method.CallBack;
import com.meizu.compaign.hybrid.method.HandlerMethod;
import com.meizu.compaign.hybrid.method.HandlerMethodInfo;
import com.meizu.compaign.hybrid.method.Parameter;

import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseUrlHandler implements UrlHandler {
    private static final String TAG = BaseUrlHandler.class.getSimpleName();

    protected Activity mActivity;
    protected WebView mWebView;
    protected String mBaseUrl = "";
    /**
     * Keyed by "host/method". Only successfully built entries are stored, so a failed lookup is
     * retried on every later call with the same key.
     */
    private final HashMap<String, HandlerMethodInfo> mHandlerMethodsCache = new LinkedHashMap<String, HandlerMethodInfo>();
    /**
     * Filled lazily by initHandlerMethods with all public methods, inherited ones included.
     */
    private Method[] mHandlerMethods;

    public String getHandlerKey() {
        return getClass().getName();
    }

    public final void handleUrl(Uri uri) {
        String host = uri.getHost();
        // The first path segment names the method; for a URI with host "ui" and path "/toast", the
        // cache key becomes "ui/toast".
        String method = uri.getPathSegments().get(0);
        // Both query values are passed on unchanged and are null when absent from the URI.
        String value = uri.getQueryParameter("value");
        String req_sn = uri.getQueryParameter("req_sn");
        invokeMethod(host, method, value, req_sn);
    }

    protected String getQueryParam(Uri uri, String paramKey) {
        // Returns "" for a null URI or empty key, otherwise the raw query value, which can still
        // be null.
        return uri == null || TextUtils.isEmpty(paramKey) ? "" : uri.getQueryParameter(paramKey);
    }


    /**
     * Unlike the boolean and char overloads, this one also skips null or empty values, so the key
     * is left out of the object entirely.
     */
    protected void addMethodParam(JsonObject jsonObject, String paramKey, String paramValue) {
        if ((jsonObject == null) || TextUtils.isEmpty(paramKey)
                || TextUtils.isEmpty(paramValue)) {
            return;
        }
        jsonObject.addProperty(paramKey, paramValue);
    }
    protected void addMethodParam(JsonObject jsonObject, String paramKey, boolean paramValue) {
        if ((jsonObject == null) || TextUtils.isEmpty(paramKey)) {
            return;
        }
        jsonObject.addProperty(paramKey, paramValue);
    }
    protected void addMethodParam(JsonObject jsonObject, String paramKey, Number paramValue) {
        if ((jsonObject == null) || TextUtils.isEmpty(paramKey) || (paramValue == null)) {
            return;
        }
        jsonObject.addProperty(paramKey, paramValue);
    }
    protected void addMethodParam(JsonObject jsonObject, String paramKey, char paramValue) {
        if ((jsonObject == null) || TextUtils.isEmpty(paramKey)) {
            return;
        }
        jsonObject.addProperty(paramKey, paramValue);
    }

    private void invokeMethod(String host, String method, String value, String reqSn) {
        String methodKey = host + "/" + method;
        HandlerMethodInfo handlerMethodInfo = mHandlerMethodsCache.get(methodKey);

        if (handlerMethodInfo == null) {
            initHandlerMethods();
            try {
                // Matching is by method name only; host is just carried into the
                // HandlerMethodInfo.
                handlerMethodInfo = generateHandlerMethodInfo(host, method);
                mHandlerMethodsCache.put(methodKey, handlerMethodInfo);
            } catch (HandlerMethodError e) {
                e.printStackTrace();
            }
        }

        if (handlerMethodInfo != null) {
            try {
                handlerMethodInfo.invoke(value, reqSn);
            } catch (HandlerMethodError e) {
                e.printStackTrace();
            }
        }
    }

    private void initHandlerMethods() {
        if (mHandlerMethods == null) {
            mHandlerMethods = getClass().getMethods();
        }
    }

    private HandlerMethodInfo generateHandlerMethodInfo(String host, String method) throws HandlerMethodError {
        HandlerMethodInfo handlerMethodInfo = null;
        // The first name match in getMethods order is taken, and that order is not specified, so
        // among same-named overloads the chosen one is not fixed. Validation applies only to that
        // match, so an unannotated match throws even if an annotated overload exists.
        for (Method handlerMethod : mHandlerMethods) {
            if (handlerMethod.getName().equals(method)) {
                validateHandlerMethod(handlerMethod);
                handlerMethodInfo = new HandlerMethodInfo(this, handlerMethod, host, method);
                break;
            }
        }
        if (handlerMethodInfo == null) {
            Log.e(TAG, method + " has no defined in native interface");
            throw new HandlerMethodError("non method matched");
        }
        return handlerMethodInfo;
    }

    private void validateHandlerMethod(Method method) throws HandlerMethodError {
        // This annotation is the gate that keeps ordinary public methods from being callable by
        // name from a URI.
        if (method.getAnnotation(HandlerMethod.class) == null) {
            throw new HandlerMethodError(method.getName() +
                    "can't be invoke by Javascript! @HandlerMethod annotation couldn't be found!");
        }
    }


    public WebView getWebView() {
        return mWebView;
    }

    public void setActivity(Activity activity) {
        this.mActivity = activity;
    }

    public void setBaseUrl(String baseUrl) {
        this.mBaseUrl = baseUrl;
    }

    public String getBaseUrl() {
        return mBaseUrl;
    }

    public void setWebView(WebView webView) {
        this.mWebView = webView;
    }

    public void onStart() {
        // implement it in subclass
    }

    public void onDestroy() {
        // implement it in subclass
    }



    /**
     * Each element of requestInfo has methodName, parameter and key. The named method is called on
     * this handler with no argument when parameter is null, otherwise with the parameter as a
     * single String, and its result is stored under key. An exception on one element skips only
     * that element.
     */
    @HandlerMethod
    public void mergeRequest(@Parameter("requestInfo") final JsonArray requestInfo,
                             @CallBack final HandlerMethodInfo.InvokeWebCallback callback) {
        new AsyncTask<Void,Void,Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                // The anonymous TypeToken subclass keeps the generic List type so Gson builds
                // RequestInfoBean elements.
                Type listType = new TypeToken<List<RequestInfoBean>>(){}.getType();
                List<RequestInfoBean> rqList = new Gson().fromJson(requestInfo, listType);
                if (rqList != null) {
                    Map<String, String> rsMap = new HashMap<String, String>();
                    RInstance r = new RInstance(BaseUrlHandler.this);
                    for (RequestInfoBean ri : rqList) {
                        // Skipping the batch method itself prevents a batch from nesting further
                        // batches.
                        if ("mergeRequest".equals(ri.getMethodName())) {
                            continue;
                        }
                        try {
                            String parameter = ri.getParameter();
                            Class<?>[] classArray;
                            Object[] valueArray;
                            if (parameter == null) {
                                classArray = new Class<?>[0];
                                valueArray = new Object[0];
                            } else {
                                classArray = new Class<?>[]{ String.class };
                                valueArray = new Object[]{ parameter };
                            }
                            Method method = r.getMethod(ri.getMethodName(),classArray);
                            // Void and unannotated methods are skipped silently, so their keys are
                            // missing from the result map rather than mapped to "".
                            if (!void.class.equals(method.getReturnType()) && method.getAnnotation(HandlerMethod.class) != null) {
                                Object rsValue = method.invoke(BaseUrlHandler.this,valueArray);
                                // A null result becomes "". If two elements share a key, the later
                                // result overwrites the earlier one.
                                rsMap.put(ri.getKey(),rsValue == null ? "" : rsValue.toString());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // The callback runs on the executor thread, not the UI thread.
                    callback.onResult(rsMap);
                } else {
                    // Reached when Gson yields null, for example when requestInfo is null.
                    callback.onResult(null);
                }
                return null;
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
    /**
     * Gson fills these fields by name from each JSON element, and fields missing from the element
     * stay null.
     */
    private static class RequestInfoBean {
        private String methodName = null;
        private String parameter = null;
        private String key = null;

        public String getMethodName() {
            return methodName;
        }

        public void setMethodName(String methodName) {
            this.methodName = methodName;
        }

        public String getParameter() {
            return parameter;
        }

        public void setParameter(String parameter) {
            this.parameter = parameter;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }
    }
    /**
     * Maps each argument to its runtime class, treating null as String; {"a", 3} gives
     * {String.class, Integer.class}, and a null or empty array gives a zero-length array.
     */
    private static Class<?>[] generateTypeArray(Object[] parameter) {
        int length = parameter == null ? 0 : parameter.length;
        Class<?>[] classArray = new Class[length];
        if (length > 0) {
            for (int index = 0; index < length; ++index) {
                Object value = parameter[index];
                classArray[index] = value == null ? String.class : value.getClass();
            }
        }
        return classArray;
    }

}
