/*
 * Turns each CommentInterfaces call into a query or form map and sends it through one Retrofit
 * service on an OkHttp client. Each business call starts from business(), which fills the four
 * shared keys, and then adds its own. token() and imei() fill the two headers on every request.
 * enqueue() is the single place where answers are read, parsed or passed through as text, where a
 * 401 is reported to CommentManager, and where failures that were not cancelled become
 * onError(-1). The web page's raw calls go through the same service by way of webCall().
 */
package com.meizu.media.comment.data;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.meizu.media.comment.AccountInfoListener;
import com.meizu.media.comment.CommentManager;
import com.meizu.media.comment.DataCall;
import com.meizu.media.comment.entity.CommentEntity;
import com.meizu.media.comment.entity.CommonEntity;
import com.meizu.media.comment.entity.PraiseEntity;
import com.meizu.media.comment.entity.SubCommentEntity;
import com.meizu.media.comment.util.DLog;
import com.meizu.media.comment.util.DeviceInfo;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * The comment server's calls. Reads and likes (visitors may like) go to /api/comment/..., the other writes (signed
 * in with the user's token in the access_token header) to /api/auth/comment/...; answers are JSON (code, message, value) parsed into the
 * entity classes. Callbacks run on the main thread with the HTTP status: onSuccess(entity or null, status)
 * when the server answered, onError(-1) when it could not be reached.
 */
public class NetSource implements CommentInterfaces {
    /**
     * Tag for DLog output, which is written only when DLog.LOGED is set.
     */
    private static final String TAG = "NetSource";
    /**
     * Relative paths such as "comment/list" resolve against this base; Retrofit requires the
     * trailing slash.
     */
    private static final String HOST = "https://mp.comments.example/api/";

    interface CommentService {
        @GET
        Call<ResponseBody> get(@Url String url, @QueryMap Map<String, String> params, @Header("access_token") String token, @Header("imei") String imei);

        @FormUrlEncoded
        @POST
        Call<ResponseBody> post(@Url String url, @FieldMap Map<String, String> params, @Header("access_token") String token, @Header("imei") String imei);
    }

    private final Context context;
    /**
     * May be null; token() then sends an empty access_token header.
     */
    private final AccountInfoListener accountListener;
    private final CommentService service;

    public NetSource(Context context, AccountInfoListener accountListener) {
        this.context = context;
        this.accountListener = accountListener;
        // Connect and read each wait up to 10 seconds; a slower server ends in onFailure and so
        // onError(-1).
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS).readTimeout(10, TimeUnit.SECONDS)
                // the app-wide setting ebook.server sends the *.example hosts to the server it names
                .addInterceptor(com.meizu.media.ebook.common.base.http.EbookServer.INTERCEPTOR)
                .build();
        // No converter factory is added, so only raw bodies can be returned; that is why parsing
        // happens in enqueue. The service is built once and shared by all calls.
        service = new Retrofit.Builder().baseUrl(HOST).client(client).build().create(CommentService.class);
    }

    @Override
    public void requestComments(int sourceType, int sourceId, String sourceKey, long sortBy, int page, int pageSize, DataCallback<CommentEntity> dataCallback) {
        // sortBy goes out as materielId through business().
        Map<String, String> p = business(sourceType, sourceId, sourceKey, sortBy);
        // page is sent unchanged as offset, not multiplied by pageSize.
        p.put("offset", String.valueOf(page));
        p.put("limit", String.valueOf(pageSize));
        enqueue(service.get("comment/list", p, token(), imei()), CommentEntity.class, dataCallback);
    }

    @Override
    public void requestSubComments(int sourceType, int sourceId, String sourceKey, long rootId, long replyId, int page, int pageSize, DataCallback<SubCommentEntity> dataCallback) {
        // rootId goes out as materielId and replyId as id.
        Map<String, String> p = business(sourceType, sourceId, sourceKey, rootId);
        p.put("id", String.valueOf(replyId));
        p.put("offset", String.valueOf(page));
        p.put("limit", String.valueOf(pageSize));
        enqueue(service.get("comment/reply/list", p, token(), imei()), SubCommentEntity.class, dataCallback);
    }

    /**
     * Likes a comment (operationType 1) or a reply (2), or takes the like back when userId (the like's id) is
     * set; the answer's value.id is the like's id.
     */
    @Override
    public void requestAddLoveComment(int sourceType, int sourceId, String sourceKey, long id, long rootId, long replyId, long commentUserId, int operationType, String userToken, long userId, DataCallback<CommonEntity> dataCallback) {
        // The arguments are sent under other names: id as materielId, rootId as commentId, replyId
        // as parentId, commentUserId as replyId, and userId as praiseId. userToken becomes a form
        // field; the header token always comes from token().
        Map<String, String> p = business(sourceType, sourceId, sourceKey, id);
        p.put("commentId", String.valueOf(rootId));
        p.put("parentId", String.valueOf(replyId));
        p.put("replyId", String.valueOf(commentUserId));
        p.put("type", String.valueOf(operationType));
        p.put("flymeVersion", nonNull(userToken));
        p.put("praiseId", String.valueOf(userId));
        enqueue(service.post("comment/praise", p, token(), imei()), CommonEntity.class, dataCallback);
    }

    /** Posts a comment (content in userToken, star in subCommentMaxLength, extra parameters added as they are). */
    @Override
    public void addComment(int source, int sourceId, String sourceKey, long replyId, String userToken, int commentMaxLength, int subCommentMaxLength, String action, Map<String, Object> params, DataCallback<CommonEntity> dataCallback) {
        // replyId goes out as materielId, commentMaxLength as source and action as title.
        Map<String, String> p = business(source, sourceId, sourceKey, replyId);
        p.put("content", nonNull(userToken));
        p.put("source", String.valueOf(commentMaxLength));
        p.put("star", String.valueOf(subCommentMaxLength));
        p.put("title", nonNull(action));
        // Extra entries are put after the fixed keys, so a key such as "star" in params replaces
        // the fixed value. A null value is sent as the text "null".
        if (params != null) {
            for (Map.Entry<String, Object> e : params.entrySet()) {
                p.put(e.getKey(), String.valueOf(e.getValue()));
            }
        }
        enqueue(service.post("auth/comment/add", p, token(), imei()), CommonEntity.class, dataCallback);
    }

    /** Replies to a comment (rootId its uuid), or to one of its replies (replyId, action = name, userId). */
    @Override
    public void addSubComment(int source, int sourceId, String sourceKey, long rootId, long replyUserId, String replyNickname, String action, long replyId, String userToken, long userId, DataCallback<CommonEntity> dataCallback) {
        // rootId goes out as materielId, replyUserId as commentId, replyNickname as content,
        // replyId as refReplyId and userId as refUserId.
        Map<String, String> p = business(source, sourceId, sourceKey, rootId);
        p.put("commentId", String.valueOf(replyUserId));
        p.put("content", nonNull(replyNickname));
        p.put("flymeVersion", nonNull(action));
        p.put("refReplyId", String.valueOf(replyId));
        p.put("refFlyme", nonNull(userToken));
        p.put("refUserId", String.valueOf(userId));
        enqueue(service.post("auth/comment/reply/add", p, token(), imei()), CommonEntity.class, dataCallback);
    }

    @Override
    public void deleteComment(int source, int sourceId, String sourceKey, long id, long rootId, long replyId, int operationType, String userToken, DataCallback<CommonEntity> dataCallback) {
        // id goes out as materielId, rootId as commentId and replyId as replyId.
        Map<String, String> p = business(source, sourceId, sourceKey, id);
        p.put("commentId", String.valueOf(rootId));
        p.put("replyId", String.valueOf(replyId));
        p.put("type", String.valueOf(operationType));
        p.put("flymeVersion", nonNull(userToken));
        enqueue(service.post("auth/comment/delete", p, token(), imei()), CommonEntity.class, dataCallback);
    }

    @Override
    public void reportComment(int source, int sourceId, String sourceKey, long id, long rootId, int operationType, int operationScope, String userToken, DataCallback<CommonEntity> dataCallback) {
        // rootId goes out as id and operationScope as reason.
        Map<String, String> p = business(source, sourceId, sourceKey, id);
        p.put("id", String.valueOf(rootId));
        p.put("type", String.valueOf(operationType));
        p.put("reason", String.valueOf(operationScope));
        p.put("flymeVersion", nonNull(userToken));
        enqueue(service.post("auth/comment/report", p, token(), imei()), CommonEntity.class, dataCallback);
    }

    @Override
    public void requestPraises(int source, int sourceId, String sourceKey, long id, long rootId, String userToken, int offset, int limit, DataCallback<PraiseEntity> dataCallback) {
        Map<String, String> p = business(source, sourceId, sourceKey, id);
        p.put("id", String.valueOf(rootId));
        p.put("flymeVersion", nonNull(userToken));
        p.put("offset", String.valueOf(offset));
        p.put("limit", String.valueOf(limit));
        enqueue(service.get("comment/praise/list", p, token(), imei()), PraiseEntity.class, dataCallback);
    }

    /** The number of comments, in value.total. */
    @Override
    public DataCall requestCommentCount(int sourceType, int sourceId, String sourceKey, long id, DataCallback<CommonEntity> dataCallback) {
        // The call is kept in a variable so that the returned DataCall wraps the same request that
        // enqueue starts.
        Call<ResponseBody> call = service.get("comment/count", business(sourceType, sourceId, sourceKey, id), token(), imei());
        enqueue(call, CommonEntity.class, dataCallback);
        // If this call is cancelled before an answer, onFailure sees isCanceled and no callback
        // runs.
        return new DataCall(call);
    }

    /** The web page's own request, answered at once: sign is the method (get/post), param a JSON object. */
    @Override
    public String sycRequest(String sign, String url, String param) {
        try {
            // Runs on the calling thread and blocks until the answer arrives or a timeout is hit.
            Response<ResponseBody> response = webCall(sign, url, param).execute();
            // A non-2xx answer still returns its error body, so the page sees the server's text,
            // but the status code is not passed on.
            ResponseBody body = response.isSuccessful() ? response.body() : response.errorBody();
            return body == null ? "" : body.string();
        } catch (Exception e) {
            if (DLog.LOGED) {
                DLog.d(TAG, "sycRequest " + url, e);
            }
            // Any failure gives "", the same as an empty body, so the caller cannot tell the two
            // apart.
            return "";
        }
    }

    @Override
    public void asycRequest(String sign, String url, String param, DataCallback<String> dataCallback) {
        // With String.class, enqueue hands over the raw text without JSON parsing.
        enqueue(webCall(sign, url, param), String.class, dataCallback);
    }

    /** The comment page script; 304 (or no body) sends the caller to its cached copy. */
    @Override
    public void requestJs(DataCallback<String> dataCallback) {
        // No query parameters, only the two headers. For example, a 304 with no body gives
        // onSuccess(null, 304).
        enqueue(service.get("comment/js", new HashMap<String, String>(), token(), imei()), String.class, dataCallback);
    }

    private Call<ResponseBody> webCall(String sign, String url, String param) {
        Map<String, String> p = new HashMap<>();
        // A null or empty param sends the request with no parameters.
        if (!TextUtils.isEmpty(param)) {
            try {
                // Malformed or non-object JSON fails here, before any key is copied, so the
                // request is sent with an empty map. Nested values are flattened to their JSON
                // text, so {"b":{"c":2}} sends b={"c":2}.
                JSONObject json = new JSONObject(param);
                for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                    String k = keys.next();
                    p.put(k, json.optString(k));
                }
            } catch (Exception e) {
                if (DLog.LOGED) {
                    DLog.d(TAG, "bad params " + param, e);
                }
            }
        }
        // Any sign other than "post" in any case, including null, makes a GET.
        return "post".equalsIgnoreCase(sign) ? service.post(url, p, token(), imei()) : service.get(url, p, token(), imei());
    }

    private <T> void enqueue(Call<ResponseBody> call, final Class<T> type, final DataCallback<T> callback) {
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The status is captured for every answer, 2xx or not, and always passed to
                // onSuccess.
                final int code = response.code();
                T value = null;
                try {
                    // Non-2xx answers are read from the error body, so the server's JSON error is
                    // still parsed into the entity.
                    ResponseBody body = response.isSuccessful() ? response.body() : response.errorBody();
                    String text = body == null ? null : body.string();
                    // A null or empty body leaves value null, and onSuccess still runs with the
                    // status.
                    if (!TextUtils.isEmpty(text)) {
                        // A parse failure is caught and also leaves value null. For example, an
                        // HTML page at 502 gives onSuccess(null, 502).
                        value = type == String.class ? type.cast(text) : JSON.parseObject(text, type);
                    }
                } catch (Exception e) {
                    if (DLog.LOGED) {
                        DLog.d(TAG, "bad answer " + call.request().url(), e);
                    }
                }
                // The token error is reported with false, and the 401 is then still delivered
                // through onSuccess.
                if (code == 401) {
                    CommentManager.getInstance().noticeTokenError(false);
                }
                final T result = value;
                GlobalHandler.postMainThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess(result, code);
                    }
                });
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Cancelled calls get no callback at all, neither onSuccess nor onError.
                if (call.isCanceled()) {
                    return;
                }
                GlobalHandler.postMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // -1 marks "no answer", which no HTTP status can take.
                        callback.onError(-1);
                    }
                });
            }
        });
    }

    /**
     * The four keys every business call starts from; callers add other keys after this. A null
     * businessId is sent as "".
     */
    private static Map<String, String> business(int type, int subType, String businessId, long materielId) {
        Map<String, String> p = new HashMap<>();
        p.put("businessType", String.valueOf(type));
        p.put("businessSubType", String.valueOf(subType));
        p.put("businessId", nonNull(businessId));
        p.put("materielId", String.valueOf(materielId));
        return p;
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }

    /**
     * A missing listener or a null token gives "", so the header is still sent, just empty.
     */
    private String token() {
        String token = accountListener == null ? null : accountListener.getToken();
        return token == null ? "" : token;
    }

    /**
     * Read again for every request rather than cached here.
     */
    private String imei() {
        return DeviceInfo.getIMEI(context);
    }
}
