/*
 * Runs the SDK's network calls on one background thread. Each public method packs its arguments
 * into a Message, with a Bundle for the values and the callback in msg.obj, and posts it to a
 * Handler. The Handler's handleMessage switches on msg.what, makes a blocking OkHttp call, parses
 * the JSON with Gson and passes the outcome to the callback's postResult. Because one
 * HandlerThread serves every request, requests run one at a time in the order they were sent, so a
 * long download holds back everything queued behind it. The finish-task and public-token calls
 * fetch a fresh account token and retry once when rejected, and downloadFile shares a cancel queue
 * with the calling threads.
 */
package com.meizu.compaign.sdkcommon.net;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meizu.compaign.sdkcommon.net.data.FloatWidgetBean;
import com.meizu.compaign.sdkcommon.net.data.OpenAuthorizeBean;
import com.meizu.compaign.sdkcommon.net.data.ResponseBean;
import com.meizu.compaign.sdkcommon.net.data.ResultBean;
import com.meizu.compaign.sdkcommon.net.data.UpdateBean;
import com.meizu.compaign.sdkcommon.utils.AppInfoUtils;
import com.meizu.compaign.sdkcommon.utils.CommonUtils;
import com.meizu.compaign.sdkcommon.utils.DeviceInfoUtils;
import com.meizu.compaign.sdkcommon.utils.MD5Util;
import com.meizu.compaign.sdkcommon.utils.NetworkUtil;
import com.meizu.compaign.sdkcommon.utils.ResultCallback;
import com.meizu.compaign.sdkcommon.utils.SdkAccountManager;
import com.meizu.compaign.sdkcommon.utils.TokenUtil;
import com.meizu.gslb2.GslbManager;
import com.meizu.gslb2.okhttp.GslbOkClientBuilderFactory;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentLinkedQueue;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Process-wide singleton; obtain it through getInstance, since the constructor is private.
 */
public class NetworkRequester {
    /**
     * HTTP success status; innerGetPublicToken also compares the code field inside the JSON reply
     * against it.
     */
    public  static final int CODE_OK=200;
    /**
     * HTTP status that makes innerFinishTask and innerGetPublicToken fetch a fresh account token
     * and try once more.
     */
    public  static final int CODE_TOKEN_INVALIDATED=401;
    private static final String TAG="NetworkRequester";
    /**
     * volatile so the double-checked locking in getInstance never hands another thread a partly
     * built instance.
     */
    private static volatile NetworkRequester sInstance;
    /**
     * Holds the application context, not the caller's, so the long-lived singleton does not keep
     * an Activity alive.
     */
    private Context context;
    /**
     * Built lazily on the handler thread when the first message arrives, and used only from that
     * thread afterwards.
     */
    private OkHttpClient okHttpClient;
    /**
     * Handler bound to the private HandlerThread's looper; every public request method posts to
     * it.
     */
    private Handler theadHandler;
    /**
     * Task ids cancelled by cancelDownloadFile from any thread. The download loop checks this
     * queue between buffer reads and removes the id when that task's message finishes.
     */
    private volatile ConcurrentLinkedQueue<Long> cancleList= new ConcurrentLinkedQueue<>();

    /**
     * The context passed by the first caller creates the instance; later calls ignore their
     * argument and return the same object.
     */
    public static NetworkRequester getInstance(Context context) {
        if (sInstance == null) {
            synchronized (NetworkRequester.class) {
                if (sInstance == null) {
                    sInstance = new NetworkRequester(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * Starts a dedicated thread named "NetworkRequester" that the shown code never quits, so it
     * lives as long as the process.
     */
    private NetworkRequester(Context context) {
        final HandlerThread handlerThread=new HandlerThread("NetworkRequester");
        handlerThread.start();
        theadHandler=new NetworkRequestHandler(handlerThread.getLooper());
        this.context=context.getApplicationContext();

    }
    /**
     * With register true the server receives the push id together with app and device details;
     * with false only the push id is sent, for removal. The callback gets true only when the reply
     * parses and reports success.
     */
    public void operatePushId(String pushId,boolean register,ResultCallback<Boolean> callback)
    {
        final Message msg=Message.obtain(theadHandler, NetworkRequestHandler.ACTION_OPERATE_PUSH_ID);
        final Bundle data=new Bundle();
        data.putString("pushId",pushId);
        data.putBoolean("register",register);
        msg.setData(data);
        msg.obj=callback;
        theadHandler.sendMessage(msg);
    }
    /**
     * The callback receives the parsed reply, or null when the request or the parsing fails.
     */
    public void requestFloatWidget(ResultCallback<ResponseBean<FloatWidgetBean>> callback)
    {
        final Message msg=Message.obtain(theadHandler, NetworkRequestHandler.ACTION_REQUEST_FLOAT_WIDGET);
        msg.obj=callback;
        theadHandler.sendMessage(msg);
    }
    /**
     * The callback gets whether the server accepted the task; see innerFinishTask for the single
     * token-refresh retry.
     */
    public void finishTask(int compaignType,String compaignParam,ResultCallback<Boolean> callback)
    {
        final Message msg=Message.obtain(theadHandler, NetworkRequestHandler.ACTION_FINISH_TASK);
        final Bundle data=new Bundle();
        data.putInt("compaignType",compaignType);
        data.putString("compaignParam",compaignParam);
        msg.setData(data);
        msg.obj=callback;
        theadHandler.sendMessage(msg);
    }
    /**
     * Returns the task id to pass to cancelDownloadFile. Progress arrives as Pair(done, total);
     * the ACTION_DOWNLOAD_REQUEST case lists the exact sequence.
     */
    public long downloadFile(String url,String filePath,ResultCallback<android.util.Pair<Integer,Integer>> callback)
    {
        final Message msg=Message.obtain(theadHandler, NetworkRequestHandler.ACTION_DOWNLOAD_REQUEST);
        final Bundle data=new Bundle();
        // Adding a time-seeded random long to the url hash gives repeated downloads of the same
        // url distinct ids.
        final long taskId=Math.abs(url.hashCode()+new Random(System.currentTimeMillis()).nextLong());
        data.putLong("taskId",taskId);
        data.putString("url",url);
        data.putString("filePath",filePath);
        msg.setData(data);
        msg.obj=callback;
        theadHandler.sendMessage(msg);
        return taskId;
    }
    /**
     * Plain GET; the callback gets the response body as text, or null if the call throws.
     */
    public void requestString(String url,ResultCallback<String> callback)
    {
        final Message msg=Message.obtain(theadHandler, NetworkRequestHandler.ACTION_STRING_REQUEST);
        final Bundle data=new Bundle();
        data.putString("url",url);
        msg.setData(data);
        msg.obj=callback;
        theadHandler.sendMessage(msg);
    }

    /**
     * Asks the upgrade endpoint for a package's download url, then saves that file at filePath;
     * the callback gets the saved File or null.
     */
    public void downloadService(String packageName,int versionCode,String filePath,ResultCallback<File> callback)
    {
        final Message msg=Message.obtain(theadHandler, NetworkRequestHandler.ACTION_DOWNLOAD_SERVICE);
        final Bundle data=new Bundle();
        data.putString("packageName",packageName);
        data.putInt("version",versionCode);
        data.putString("filePath",filePath);
        msg.setData(data);
        msg.obj=callback;
        theadHandler.sendMessage(msg);
    }
    /**
     * The callback gets the authorization result, or null on any failure; see innerGetPublicToken.
     */
    public void getPublicToken(String token,String clientId,String redirectUri,ResultCallback<OpenAuthorizeBean> callback)
    {
        final Message msg=Message.obtain(theadHandler, NetworkRequestHandler.ACTION_PUBLIC_TOKEN);
        final Bundle data=new Bundle();
        data.putString("token",token);
        data.putString("clientId",clientId);
        data.putString("redirectUri",redirectUri);
        msg.setData(data);
        msg.obj=callback;
        theadHandler.sendMessage(msg);
    }
    /**
     * Only marks the id. A download already in its read loop stops at the next buffer, and one
     * still waiting in the queue is skipped when its message runs.
     */
    public  void cancelDownloadFile(long taskId)
    {
        cancleList.add(taskId);
    }
    /**
     * Non-static inner class, so it can reach the outer instance's client, context and cancel
     * queue; it runs on the background looper.
     */
    class NetworkRequestHandler extends Handler {
        /**
         * Values of msg.what; each public request method uses exactly one of them.
         */
        public static final int ACTION_OPERATE_PUSH_ID = 1;
        public static final int ACTION_FINISH_TASK = 2;
        public static final int ACTION_REQUEST_FLOAT_WIDGET = 3;
        public static final int ACTION_DOWNLOAD_SERVICE = 4;
        public static final int ACTION_STRING_REQUEST = 5;
        public static final int ACTION_DOWNLOAD_REQUEST = 6;
        public static final int ACTION_PUBLIC_TOKEN = 7;
        public NetworkRequestHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            // Creating the client here keeps its construction off the caller's thread.
            if (okHttpClient == null) {
                okHttpClient = GslbOkClientBuilderFactory.newBuilder(new GslbManager(context.getApplicationContext()))
                        .addInterceptor(com.meizu.media.ebook.common.base.http.EbookServer.INTERCEPTOR)
                        .build();
            }
            // Shared by every case; each case reads it from msg.obj and skips posting when it is
            // null.
            final ResultCallback callback;
            switch (msg.what) {
                case ACTION_OPERATE_PUSH_ID:
                {
                    callback = (ResultCallback) msg.obj;
                    final Bundle data=msg.getData();
                    final String pushId=data.getString("pushId");
                    final boolean register=data.getBoolean("register");

                    String url;
                    final Map<String,String> params=new HashMap<>();
                    if(register)
                    {
                        final String packageName=context.getPackageName();
                        final String versionCode=""+ AppInfoUtils.getPackageInfo(context, packageName).versionCode;

                        params.put("pushId",""+pushId);
                        params.put("packageName",""+packageName);
                        params.put("appVersion",""+versionCode);
                        params.put("sdkVersion","24060000");
                        params.put("deviceModel",""+DeviceInfoUtils.getModel());
                        params.put("androidVersion",""+ Build.VERSION.RELEASE);
                        params.put("flymeVersion",""+Build.DISPLAY);
                        params.put("imei",""+DeviceInfoUtils.getIMEI(context));
                        params.put("sn",""+DeviceInfoUtils.getSN(context));
                        url="https://campaign-api.example/compaign/system/push/up";
                    }else{
                        params.put("pushId",pushId);
                        url="https://campaign-api.example/compaign/system/push/delete";
                    }
                    // The sign covers only the fields put so far, so it must be computed before
                    // "sign" itself is added to the map.
                    final String sign= TokenUtil.createToken(params, "<sign-key>");
                    params.put("sign",""+sign);

                    FormBody.Builder b = new FormBody.Builder();
                    for (Map.Entry entry:params.entrySet())
                    {
                        b.add((String)entry.getKey(),(String)entry.getValue());
                    }

                    // Stays false when the call throws, when the body is not valid JSON, or when
                    // the server reports failure.
                    Boolean result=false;
                    try {
                        Request.Builder builder = new Request.Builder();
                        builder.url(url);
                        builder.post(b.build());

                        Request request = builder.build();
                        Response response = okHttpClient.newCall(request).execute();

                        String respJson = response.body().string();
                        Log.d(TAG, url+">>"+respJson);

                        Type jsonType = new TypeToken<ResponseBean<ResultBean>>(){}.getType();
                        Gson gson = new Gson();
                        final ResponseBean<ResultBean> resp = gson.fromJson(respJson, jsonType);
                        // A null parse result, such as from an empty body, or a missing value
                        // counts as failure rather than throwing.
                        result=resp!=null&&resp.getValue()!=null&&resp.getValue().isSuccess();

                    } catch (Exception e) {
                        Log.e(TAG, url+">>"+e);
                    }
                    if(callback!=null)
                        callback.postResult(result);

                    break;
                }
                case ACTION_FINISH_TASK: {


                    callback = (ResultCallback) msg.obj;
                    final Bundle data=msg.getData();
                    final int compaignType=data.getInt("compaignType",0);
                    final String compaignParam=data.getString("compaignParam");

                    // innerFinishTask runs only inside this check, so with a null callback no
                    // request is sent at all.
                    if(callback!=null)
                        callback.postResult(innerFinishTask(compaignType,compaignParam,false));

                    break;
                }
                case ACTION_PUBLIC_TOKEN: {
                    callback = (ResultCallback) msg.obj;
                    final Bundle data=msg.getData();
                    final String token=data.getString("token");
                    final String clientId=data.getString("clientId");
                    final String redirectUri=data.getString("redirectUri");
                    // Starts with retry true, which allows one token refresh; as with finish task,
                    // nothing is sent when the callback is null.
                    if(callback!=null)
                        callback.postResult(innerGetPublicToken(token,clientId,redirectUri,true));

                    break;
                }
                case ACTION_REQUEST_FLOAT_WIDGET:{
                    callback = (ResultCallback) msg.obj;
                    ResponseBean<FloatWidgetBean> resp = null;
                    try {
                        // The form carries only the app's package name; device details travel in
                        // the headers from getHeaders.
                        final FormBody body = new FormBody.Builder()
                                .add("packageName",""+context.getPackageName())
                                .build();
                        final String url = "http://activity.example/api/activity/entry";
                        final Request request = new Request.Builder()
                                .headers(getHeaders(context))
                                .post(body)
                                .url(url)
                                .build();
                        // execute blocks the handler thread until the reply arrives, holding back
                        // every later message.
                        final String respJson = okHttpClient.newCall(request).execute().body().string();

                        Log.d(TAG,url+">>"+respJson);

                        Type jsonType = new TypeToken<ResponseBean<FloatWidgetBean>>(){}.getType();
                        Gson gson = new Gson();
                        resp = gson.fromJson(respJson, jsonType);
                    } catch (Exception e) {
                        Log.e(TAG, "http://activity.example/api/activity/entry>>"+e);
                    }
                    if(callback!=null)
                        callback.postResult(resp);

                    break;
                }
                case ACTION_DOWNLOAD_SERVICE:{
                    callback = (ResultCallback) msg.obj;

                    File resultFile=null;
                    final Bundle data=msg.getData();
                    final String filePath=data.getString("filePath");
                    final int version=data.getInt("version");
                    final String packageName=data.getString("packageName");
                    // Lowercase MD5 hex of the package name, the version and a fixed salt joined
                    // together. For example, package "a.b" with version 3 hashes the string "a.b3"
                    // followed by the salt.
                    final String sign=MD5Util.MD5Encode(packageName+version+"<sign-salt>").toLowerCase();


                    final FormBody body = new FormBody.Builder()
                            .add("packageName",""+packageName)
                            .add("version",""+version)
                            .add("sign",sign)
                            .build();

                    // Reassigned below to the file url, so the error log names whichever request
                    // failed.
                    String url="https://activity.example/api/upgrade";
                    try{
                        Request request = new Request.Builder()
                                .headers(getHeaders(context))
                                .post(body)
                                .url(url)
                                .build();
                        final String respJson = okHttpClient.newCall(request).execute().body().string();

                        Log.d(TAG,url+">>"+respJson);

                        Type jsonType = new TypeToken<ResponseBean<UpdateBean>>(){}.getType();
                        Gson gson = new Gson();
                        final ResponseBean<UpdateBean> resp = gson.fromJson(respJson, jsonType);

                        // No file is fetched when the reply lacks a value or a url; resultFile
                        // then stays null.
                        if(resp!=null&&resp.getValue()!=null) {
                            if(!TextUtils.isEmpty(resp.getValue().getUrl()))
                            {
                                url=resp.getValue().getUrl();
                                if(!url.startsWith("http")) {
                                    url = "https://" + url;
                                }

                                request = new Request.Builder()
                                        .headers(getHeaders(context))
                                        .url(url)
                                        .build();
                                // The second request is a plain GET of the file, sent with the
                                // same device headers.
                                final Response fileResponse=okHttpClient.newCall(request).execute();
                                // Only a successful reply is written to filePath; otherwise the
                                // body is closed to release the connection and the callback gets
                                // null.
                                if(fileResponse.isSuccessful())
                                    resultFile=ConnectionResultUtils.getResultFile(fileResponse.body().byteStream(), CommonUtils.createFile(filePath));
                                else
                                    fileResponse.body().close();
                            }
                        }

                    } catch (Exception e) {
                        Log.e(TAG, url+">>"+e);
                    }
                    if(callback!=null)
                        callback.postResult(resultFile);

                    break;
                }
                case ACTION_STRING_REQUEST:{
                    callback = (ResultCallback) msg.obj;

                    final Bundle data=msg.getData();
                    final String url=data.getString("url");
                    String result=null;

                    try {
                        final Request request = new Request.Builder()
                                .get()
                                .url(url)
                                .build();
                        // The body is read whatever the status code, so an error page is also
                        // delivered as the result.
                        result= okHttpClient.newCall(request).execute().body().string();

                        Log.d(TAG, url + ">>" + result);

                    } catch (Exception e) {
                        Log.e(TAG, url+">>"+e);
                    }
                    if(callback!=null)
                        callback.postResult(result);


                    break;
                }
                // Progress is reported in this order: (0,0) when the transfer starts, (done,total)
                // after each buffer while done is below total, and (total,total) on completion. A
                // cancel reports (-1,total) and a failure (0,-1). A task cancelled before it
                // starts gets no callback at all.
                case ACTION_DOWNLOAD_REQUEST:{
                    callback = (ResultCallback) msg.obj;

                    final Bundle data=msg.getData();
                    final String url=data.getString("url");
                    final String filePath=data.getString("filePath");
                    // The queue's contains and remove compare this boxed id with stored ids by
                    // value.
                    final Long taskId=data.getLong("taskId");

                    boolean failed=false;
                    try {
                        // A cancel that arrived while this message waited in the queue skips the
                        // request entirely, and failed stays false.
                        if(!cancleList.contains(taskId))
                        {
                            if(callback!=null)
                                callback.postResult(android.util.Pair.create(0,0));
                            final Request request = new Request.Builder()
                                    .url(url)
                                    .build();
                            final Response response= okHttpClient.newCall(request).execute();
                            // contentLength is -1 when the server sends no length, so fileLength
                            // may be -1 here.
                            int fileLength=(int)response.body().contentLength();
                            // Only an empty body (length 0) or a non-200 status is rejected; an
                            // unknown length of -1 still goes ahead.
                            if(fileLength!=0&&response.code()==CODE_OK)
                            {
                                final File file=CommonUtils.createFile(filePath);
                                FileOutputStream out=new FileOutputStream(file);
                                BufferedInputStream in=new BufferedInputStream(response.body().byteStream());
                                BufferedOutputStream bos=new BufferedOutputStream(out);
                                int bufferSize=4096;
                                byte[] buffer=new byte[bufferSize];
                                int accumulatedSize=0;
                                int len=0;

                                try {
                                    // Reads up to 4096 bytes at a time; read returns -1 at the end
                                    // of the stream, which ends the loop.
                                    while((len=in.read(buffer))>0)
                                    {
                                        // Checked before each chunk is written, so a cancel takes
                                        // effect within one buffer of data.
                                        if(cancleList.contains(taskId)) {
                                            if (callback != null)
                                                callback.postResult(android.util.Pair.create(-1, fileLength));
                                            // Returning from handleMessage skips the failure
                                            // report below. The inner finally still closes both
                                            // streams, and the outer finally still removes the id.
                                            return;
                                        }
                                        bos.write(buffer, 0, len);
                                        accumulatedSize += len;

                                        // Example: a 10000-byte file read in full 4096-byte chunks
                                        // posts (4096,10000) and (8192,10000). The last chunk
                                        // reaches 10000, which is not below the total, so that
                                        // step is left to the completion report. With an unknown
                                        // length of -1 no intermediate progress is posted.
                                        if (callback != null && accumulatedSize < fileLength)
                                            callback.postResult(android.util.Pair.create(accumulatedSize, fileLength));

                                    }
                                    // Pushes the buffered tail to the file before the streams are
                                    // closed in finally.
                                    bos.flush();
                                }finally {
                                    CommonUtils.safeClose(in);
                                    CommonUtils.safeClose(bos);
                                }

                                // For an unknown length, the number of bytes read becomes the
                                // total, so completion is reported as (n,n).
                                if(fileLength<0)
                                    fileLength=accumulatedSize;
                                if(callback!=null)
                                    callback.postResult(android.util.Pair.create(fileLength, fileLength));
                            }else{
                                // Logs the length and status that caused the rejection before the
                                // body is closed to free the connection.
                                Log.e(TAG, url+">>"+fileLength+">>"+response.code());
                                response.body().close();
                                failed=true;
                            }
                        }
                    } catch (Exception e) {
                        Log.e(TAG, url+">>"+e);
                        failed=true;
                    }finally {
                        // Runs on success, failure and cancel, so a handled id does not linger in
                        // the queue.
                        cancleList.remove(taskId);
                    }
                    // a failed download is reported as progress (0, -1)
                    if(failed&&callback!=null)
                        callback.postResult(android.util.Pair.create(0,-1));

                    break;
                }
                default:
                    break;
            }
        }
    }
    /**
     * Sends the finish-task request with the current account token. On a 401 reply it calls itself
     * once with retry true, which is passed on as the token request's refresh flag, so at most two
     * requests are made. Returns true only when the reply parses and reports success.
     */
    private boolean innerFinishTask(int compaignType,String param,boolean retry)
    {
        final boolean refresh=retry;
        // Blocks the handler thread while the token is obtained; a null token is sent as an empty
        // access_token.
        final String accessToken=SdkAccountManager.getInstance(context).requestTokenSync(null,refresh);

        final Map<String, String> params = new HashMap<>();
        params.put("type", "" + compaignType);
        params.put("data", "" + param);
        params.put("packageName", "" + context.getPackageName());
        params.put("access_token",""+(accessToken==null?"":accessToken));
        params.put("imei", "" + DeviceInfoUtils.getIMEI(context));
        params.put("sn", "" + DeviceInfoUtils.getSN(context));
        // Signed with the same key as the push requests, so every field, including the token,
        // affects the sign.
        final String sign = TokenUtil.createToken(params, "<sign-key>");
        params.put("sign", "" + sign);

        FormBody.Builder b = new FormBody.Builder();
        for (Map.Entry entry : params.entrySet()) {
            b.add((String) entry.getKey(), (String) entry.getValue());
        }

        Boolean result = false;
        try {
            Request.Builder builder = new Request.Builder();
            final String url = "https://campaign-api.example/compaign/oauth/compaignTask/finish";
            builder.url(url);
            builder.post(b.build());
            Request request = builder.build();
            Response response = okHttpClient.newCall(request).execute();

            Log.d(TAG, url + ">>" + response.code());
            // The second call has refresh true, so a repeated 401 falls through to the JSON parse
            // below instead of recursing again.
            if(response.code()==CODE_TOKEN_INVALIDATED&&!refresh) {
                response.body().close();
                // Closing the unread body first releases the connection before the retry request.
                return innerFinishTask(compaignType,param,true);
            }

            final String respJson = response.body().string();
            Log.d(TAG, url + ">>" + respJson);

            Type jsonType = new TypeToken<ResponseBean<ResultBean>>() {
            }.getType();
            Gson gson = new Gson();
            final ResponseBean<ResultBean> resp = gson.fromJson(respJson, jsonType);
            result = resp != null && resp.getValue() != null && resp.getValue().isSuccess();

        } catch (Exception e) {
            Log.e(TAG,  "https://campaign-api.example/compaign/oauth/compaignTask/finish"+ ">>" + e);
        }

        return result;
    }
    /**
     * Requests an authorization result with the given account token and returns the value only
     * when both the HTTP status and the reply's own code are 200. retry true allows one extra call
     * with a freshly requested account token, triggered by reply code 100003 or HTTP 401. The
     * nested call passes false, so there is never a third call.
     */
    private OpenAuthorizeBean innerGetPublicToken(String token,String clientId,String redirectUri,boolean retry)
    {
        FormBody b = new FormBody.Builder()
                .add("response_type","token")
                .add("client_id",clientId)
                .add("api_access_token",token)
                .add("scope","uc_basic_info")
                .add("redirect_uri",redirectUri)
                .add("state","1")
                .build();

        try {
            final Request request = new Request.Builder()
                    .url("https://open-api.example/auto/authorize")
                    .post(b)
                    .build();
            final Response response = okHttpClient.newCall(request).execute();
            Log.d(TAG,  "https://open-api.example/auto/authorize" + ">>" + response.code());
            if (response.code() == CODE_OK)
            {
                final String respJson = response.body().string();
                Log.d(TAG,  "https://open-api.example/auto/authorize" + ">>" + respJson.length());
                Type jsonType = new TypeToken<ResponseBean<OpenAuthorizeBean>>() {
                }.getType();
                Gson gson = new Gson();
                final ResponseBean<OpenAuthorizeBean> resp = gson.fromJson(respJson, jsonType);
                // retry once with a refreshed account token
                if(resp.getCode()==100003&&retry)
                {
                    final String flymeToken=SdkAccountManager.getInstance(context).requestTokenSync(null,true);
                    return innerGetPublicToken(flymeToken,clientId,redirectUri,false);
                }
                // Any other code in a 200 reply, including 100003 when retry is false, ends at the
                // null return below.
                if(resp.getCode()==CODE_OK)
                    return resp.getValue();
            }else
            {
                // The body is closed before any retry so that the connection is released.
                response.body().close();
                if(response.code() == CODE_TOKEN_INVALIDATED&&retry)
                {
                    final String flymeToken=SdkAccountManager.getInstance(context).requestTokenSync(null,true);
                    return innerGetPublicToken(flymeToken,clientId,redirectUri,false);
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "https://open-api.example/auto/authorize"+ ">>" + e);
        }
        // Reached for non-200 statuses without a retry, for unexpected reply codes and for
        // exceptions, including a null parse result.
        return null;
    }

    /**
     * Builds headers describing the OS, firmware, device, app version code and network type, sent
     * with the float widget, upgrade and upgrade-file requests. The context parameter shadows the
     * field; every caller passes the field itself.
     */
    private Headers getHeaders(Context context) {
        return new Headers.Builder()
                .add("os","" + Build.VERSION.RELEASE)
                .add("Accept-Language",DeviceInfoUtils.getAcceptLanguage())
                .add("firmware",Build.DISPLAY)
                .add("device_model",DeviceInfoUtils.getModel())
                .add("imei", DeviceInfoUtils.getIMEI(context))
                .add("sn", DeviceInfoUtils.getSN(context))
                .add("vc",AppInfoUtils.getPackageVersionCode(context,context.getPackageName())+"")
                .add("net", NetworkUtil.getNetWorkType(context))
                .build();
    }
}
