/*
 * Binds one handler method to its target object, turns a JSON request string into the method's
 * reflective arguments, invokes it, and sends results back to the web page through Native2Js.
 * invoke runs parseParameters first, which rebuilds the shared mParameters array on every call,
 * then calls the method with that array. Results reach the page in three ways: a non-void return
 * value when a request serial number is given, an InvokeWebCallback passed as the last argument
 * for later results, or an EventSourceListener for notifications pushed under the event name.
 */
package com.meizu.compaign.hybrid.method;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.meizu.compaign.hybrid.DebugHybrid;
import com.meizu.compaign.hybrid.callback.Native2Js;
import com.meizu.compaign.hybrid.exception.HandlerMethodError;
import com.meizu.compaign.hybrid.exception.HandlerParseError;
import com.meizu.compaign.hybrid.handler.base.BaseUrlHandler;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 一个HandlerMethodInfo对应 {@link BaseUrlHandler} 中一个方法的调用
 */
public class HandlerMethodInfo {

    private static final String TAG = "HandlerMethodInfo";

    private Object[] mParameters;
    private Method mMethod;
    private BaseUrlHandler mTargetHandler;
    /**
     * Callback name built as methodName/reqSn, so "getInfo" with "7" gives "getInfo/7"; stays null
     * when either part is empty.
     */
    private String mCallback;
    private String mEvent;

    public static final String METHOD_SEG = "/";

    /**
     * Shared by all instances; Gson is thread-safe for fromJson.
     */
    private static Gson GSON = new Gson();


    public HandlerMethodInfo(BaseUrlHandler handler, Method method, String methodName, String reqSn) {
        mTargetHandler = handler;
        mMethod = method;
        if (!TextUtils.isEmpty(methodName) && !TextUtils.isEmpty(reqSn)) {
            mCallback = methodName + METHOD_SEG + reqSn;
        }
        mEvent = methodName;
    }

    public void invoke(String data, String reqSn) throws HandlerMethodError {
        parseParameters(data, reqSn);
        // Every reflection failure, including an exception thrown by the handler method or a null
        // argument for a primitive parameter, is rethrown as HandlerMethodError.
        try {
            Object obj = null;
            if (mParameters != null && mParameters.length != 0) {
                obj = mMethod.invoke(mTargetHandler, mParameters);
            } else {
                obj = mMethod.invoke(mTargetHandler);
            }
            if (!TextUtils.isEmpty(reqSn) && mMethod.getReturnType() != Void.TYPE) {//有返回值，且需要回调
                invokeCallback(obj, reqSn);
            }
        } catch (IllegalAccessException e) {
            throw new HandlerMethodError(e);
        } catch (InvocationTargetException e) {
            throw new HandlerMethodError(e);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            throw new HandlerMethodError(e);
        }
    }

    private void invokeCallback(Object obj, String reqSn) {
        ResultObject resultObject = new ResultObject();
        // Booleans are sent as 1 or 0 and other values unchanged, with this call's serial as
        // res_sn, while the callback name is mCallback from the constructor.
        if (obj instanceof Boolean) {
            resultObject.setValue(((Boolean)obj) ? 1 : 0);
        } else {
            resultObject.setValue(obj);
        }
        resultObject.setRes_sn(reqSn);
        Native2Js.from("").invokeWeb(mCallback, resultObject, mTargetHandler.getWebView());
    }

    private void invokeNotifyWeb(Object obj) {
        ResultObject resultObject = new ResultObject();
        if (obj instanceof Boolean) {
            resultObject.setValue(((Boolean)obj) ? 1 : 0);
        } else {
            resultObject.setValue(obj);
        }

        // Notifications use the notifyWeb method with the plain method name as the event, so they
        // need no serial number.
        Native2Js.from("").setMethod("notifyWeb").invokeWeb(mEvent, resultObject, mTargetHandler.getWebView());
    }

    private void parseParameters(String data, String reqSn) throws HandlerMethodError {
        DebugHybrid.d(TAG, "parseParameters = " + data);
        Class[] parameterClasses = mMethod.getParameterTypes();
        Annotation[][] annotations = mMethod.getParameterAnnotations();
        int parameterNum = parameterClasses.length;
        //数组alloc
        mParameters = new Object[parameterNum];
        // Only the first annotation of the last parameter decides whether it is a callback or
        // listener; such a parameter is filled here and dropped from the count so JSON parsing
        // skips it.
        Annotation annotation = parameterNum > 0 && annotations[parameterNum - 1].length > 0 ? annotations[parameterNum - 1][0] : null;
        if (hasAnnotationCallback(annotation)) { //Native方法调用完后需要回调Web
            mParameters[parameterNum - 1] = new InvokeWebCallback(reqSn);
            parameterNum--;
        } else if (hasEventListener(annotation)) { //Native主动向Web发出通知
            mParameters[parameterNum - 1] = new EventSourceListener();
            parameterNum--;
        }
        if (parameterNum > 0) {
            try {
                // Example: foo(@Parameter("id") int id, @CallBack InvokeWebCallback cb) with data
                // {"id":5} and reqSn "3" fills slot 1 with a callback for "3", leaves one
                // parameter, and reads 5 into slot 0.
                JsonObject json = GSON.fromJson(data, JsonObject.class);
                for (int i = 0; i < parameterNum; i++) {
                    Class<?> paramClass = parameterClasses[i];
                    Annotation[] rowannotations = annotations[i];
                    // An unannotated parameter receives the whole raw data string.
                    if (null == rowannotations || rowannotations.length == 0) {
                        mParameters[i] = data;
                    } else {
                        for (Annotation anno : rowannotations) {
                            if (null == anno) {
                                // Any annotation other than Parameter is rejected, and the catch
                                // below turns that into HandlerMethodError.
                                throw new HandlerParseError("The Annotation Type of the Parameter required!");
                            }
                            Class<? extends Annotation> annotationType = anno.annotationType();//获取注解类型
                            if (annotationType != Parameter.class) {//不是需要的注解类型
                                throw new HandlerParseError("The Annotation Type of the Parameter can't be " + annotationType.getSimpleName());
                            }
                            Parameter param = (Parameter)anno;
                            String name = param.value();

                            JsonElement ele = json != null ? json.get(name) : null;
                            // A missing key or a JSON null gives a null argument.
                            if (null == ele || ele.toString().equals("null")) {//参数值为null
                                mParameters[i] = null;
                                continue;
                            }
                            // Values are converted by the declared type; char is read as a short
                            // and cast, and a type not listed here leaves the slot null.
                            if (paramClass == String.class) {
                                mParameters[i] = ele.getAsString();
                            } else if (paramClass == boolean.class || paramClass == Boolean.class) {
                                mParameters[i] = ele.getAsBoolean();
                            } else if (paramClass == JsonObject.class) {
                                mParameters[i] = ele.getAsJsonObject();
                            } else if (paramClass == JsonArray.class) {
                                mParameters[i] = ele.getAsJsonArray();
                            } else if (paramClass == int.class || paramClass == Integer.class) {
                                mParameters[i] = ele.getAsInt();
                            } else if (paramClass == long.class || paramClass == Long.class) {
                                mParameters[i] = ele.getAsLong();
                            } else if (paramClass == double.class || paramClass == Double.class) {
                                mParameters[i] = ele.getAsDouble();
                            } else if (paramClass == short.class || paramClass == Short.class) {
                                mParameters[i] = ele.getAsShort();
                            } else if (paramClass == float.class || paramClass == Float.class) {
                                mParameters[i] = ele.getAsFloat();
                            } else if (paramClass == char.class) {
                                mParameters[i] = (char) ele.getAsShort();
                            } else if (paramClass == byte.class) {
                                mParameters[i] = ele.getAsByte();
                            }
                        }
                    }
                }
                //参数赋值结束
            } catch (Exception e) {
                // Any parse or conversion failure, including malformed data, ends the call before
                // the method runs.
                throw new HandlerMethodError("params: " + data + " can not is illegal");
            }
        }
    }

    private boolean hasAnnotationCallback(Annotation paramAnnotation) {
        return paramAnnotation != null && paramAnnotation.annotationType() == CallBack.class;
    }

    private boolean hasResponseCallback(Annotation paramAnnotation) {
        return paramAnnotation != null && paramAnnotation.annotationType() == ForResultCallBack.class;
    }

    private boolean hasEventListener(Annotation paramAnnotation) {
        return paramAnnotation != null && paramAnnotation.annotationType() == EventListener.class;
    }

    /**
     * Passed to methods whose last parameter is annotated CallBack so they can report a result
     * later; it keeps the serial number of the request that created it.
     */
    public class InvokeWebCallback {
        private final String resSn;

        InvokeWebCallback(String resSn) {
            this.resSn = resSn;
        }

        public void onResult(Object obj) {
            invokeCallback(obj, resSn);
        }
    }

    /**
     * Passed for an EventListener parameter; each onEvent pushes a notification to this handler's
     * WebView.
     */
    public class EventSourceListener {

        public void onEvent(Object obj) {
            invokeNotifyWeb(obj);
        }
    }
}
