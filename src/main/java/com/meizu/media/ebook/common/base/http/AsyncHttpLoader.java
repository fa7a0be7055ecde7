/*
 * A support-library Loader that runs one HTTP request through an android-async-http client and
 * parses the body with Gson into ResponseType. It then delivers whatever convertResponseToTarget
 * makes of that body. onStartLoading forces a load only when no response is held. onForceLoad
 * cancels any request in flight, builds the URL, headers and params from the subclass hooks, and
 * sends a GET or POST. The handler's success and failure callbacks both pass through
 * dispatchResponse and dispatchResult to deliverResult. loaderData marks a held response, and
 * cancelling or resetting clears it, so the next start requests again.
 */
package com.meizu.media.ebook.common.base.http;

import android.content.Context;
import android.support.v4.content.Loader;

import com.google.common.base.Preconditions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.meizu.media.ebook.common.base.enums.HttpMethod;
import com.meizu.media.ebook.common.utils.LogUtils;
import com.meizu.media.ebook.common.utils.ReflectUtils;

import java.lang.reflect.Type;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.http.Header;

public abstract class AsyncHttpLoader<ResponseType, TargetType> extends Loader<TargetType> {

    private static final String logTag = "AsyncHttpLoader";

    /**
     * One thread shared by all loaders, so request cancels run off the calling thread and in the
     * order they were asked for.
     */
    private static final ExecutorService cancelExecutor = Executors.newSingleThreadExecutor();

    /**
     * Wraps a parsed body with its raw text; isFailure separates an error response, whose data may
     * be null, from a success.
     */
    public static class HttpLoaderData<D> {
        public boolean isFailure;
        public D data;
        public String rawData;
    }

    private AsyncHttpClient asyncHttpClient;
    private HttpMethod httpMethod;
    private TypeToken<ResponseType> responseType;

    private RequestHandle requestHandle;
    private HttpLoaderData<ResponseType> loaderData;
    private TargetType result;

    public AsyncHttpLoader(Context context, AsyncHttpClient asyncHttpClient, HttpMethod httpMethod) {
        // The loader keeps the application context rather than the caller's.
        // Preconditions.checkNotNull throws NullPointerException for a null context, client or
        // method.
        super(Preconditions.checkNotNull(context.getApplicationContext()));

        this.asyncHttpClient = Preconditions.checkNotNull(asyncHttpClient);
        this.httpMethod = Preconditions.checkNotNull(httpMethod);

        // The Gson target is the first type argument that ReflectUtils resolves from the runtime
        // class, so it is fixed once per loader at construction.
        Type t = ReflectUtils.getSuperclassTypeParameter(getClass(), 0);
        responseType = (TypeToken<ResponseType>) TypeToken.get(t);
    }

    public abstract String getUrl();

    /**
     * Legacy hook: its map seeds the RequestParams, which getParams(RequestParams) can then add
     * to.
     */
    @Deprecated
    public Map<String, String> getParams() {
        return null;
    }

    public void getParams(RequestParams params) {
    }

    /**
     * Returning null makes GsonHttpResponseHandler fall back to its default Gson.
     */
    public Gson getGson() {
        return null;
    }

    /**
     * Returning null makes onForceLoad use the client passed to the constructor.
     */
    public AsyncHttpClient getAsyncHttpClient() {
        return null;
    }

    public abstract TargetType convertResponseToTarget(ResponseType responseData);

    @Override
    protected void onStartLoading() {
        // A result already delivered is not delivered again on restart: the LoaderManager keeps it
        // for its callbacks and hands on a repeat, which lists that add each result showed twice.

        if (takeContentChanged() || loaderData == null) {
            forceLoad();
        }
    }

    @Override
    protected void onForceLoad() {
        // Cancels and forgets any earlier unfinished request first, so requestHandle only ever
        // tracks the newest request.
        cancelLoad();
        GsonHttpResponseHandler<ResponseType> handler = new GsonHttpResponseHandler<ResponseType>(getGson(), responseType) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawData, ResponseType responseData) {
                LogUtils.d("request success: url: " + getUrl() + ", isDeleted code: " + statusCode + ", response: " + rawData);
                HttpLoaderData<ResponseType> loaderData = new HttpLoaderData<ResponseType>();
                loaderData.isFailure = false;
                loaderData.data = responseData;
                loaderData.rawData = rawData;
                dispatchResponse(loaderData);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawData, ResponseType errorResponse) {
                LogUtils.d("request error, url: " + getUrl() + ", isDeleted code: " + statusCode + ", error response: " + errorResponse + ", throwable: " + throwable);
                HttpLoaderData<ResponseType> loaderData = new HttpLoaderData<ResponseType>();
                loaderData.isFailure = true;
                loaderData.data = errorResponse;
                loaderData.rawData = rawData;
                dispatchResponse(loaderData);
            }
        };

        AsyncHttpClient client = getAsyncHttpClient();
        if (client == null) {
            client = this.asyncHttpClient;
        }
        RequestParams params = new RequestParams(getParams());
        getParams(params);
        // GET and POST both take their URL and headers from EbookServer for the same getUrl value.
        // Any other method sends nothing and leaves requestHandle null, as cancelLoad left it.
        if (httpMethod == null || httpMethod == HttpMethod.GET) {
            requestHandle = client.get(getContext(), EbookServer.url(getUrl()), EbookServer.headers(getUrl()), params, handler);
        } else if (httpMethod == HttpMethod.POST) {
            requestHandle = client.post(getContext(), EbookServer.url(getUrl()), EbookServer.headers(getUrl()), params, null, handler);
        }
    }

    /**
     * Responses arriving while the loader is not started are dropped and loaderData stays unset,
     * so the next start loads again. loaderData is stored before converting, which is what lets
     * onStartLoading skip a reload. Failures are converted too, with data being the parsed error
     * body or null.
     */
    protected void dispatchResponse(HttpLoaderData<ResponseType> loaderData) {
        if (!isStarted()) {
            return;
        }

        this.loaderData = loaderData;
        dispatchResult(convertResponseToTarget(loaderData.data), true);
    }

    protected void dispatchResult(TargetType result, boolean isFinishedRightNow) {
        if (!isStarted()) {
            return;
        }

        // The result is kept after delivery, so getResultData can still return it later.
        this.result = result;
        deliverResult(result);
    }

    @Override
    public boolean cancelLoad() {
        return onCancelLoad();
    }

    @Override
    protected boolean onCancelLoad() {
        // Returns false when there is no request or it has already finished, and in that case
        // loaderData is left untouched.
        if (this.requestHandle == null || this.requestHandle.isFinished()) {
            return false;
        }

        final RequestHandle handle = this.requestHandle;
        cancelExecutor.execute(new Runnable() {
            @Override
            public void run() {
                handle.cancel(true);
            }
        });
        // Clearing both means the next onStartLoading sees no held data and forces a new load.
        this.requestHandle = null;
        this.loaderData = null;

        return true;
    }

    public boolean isLoading() {
        // True only while the loader is started and its current request is neither finished nor
        // cancelled.
        if (!isStarted() || this.requestHandle == null || this.requestHandle.isFinished() || this.requestHandle.isCancelled()) {
            return false;
        }
        return true;
    }

    public TargetType getResultData() {
        return this.result;
    }

    @Override
    protected void onStopLoading() {
        // Stopping cancels an unfinished request, which also clears loaderData, so an interrupted
        // load is repeated on the next start. A load that already finished keeps its data.
        cancelLoad();
    }

    @Override
    protected void onReset() {
        // Only the held response is cleared; the last delivered result stays readable through
        // getResultData.
        this.loaderData = null;
    }
}
