/*
 * Makes a single GET or POST with the loopj clients, parses the reply into the subclass's type
 * argument with Gson, and reports it through the onSuccess and onFailure hooks. doRequest builds a
 * GsonHttpResponseHandler whose callbacks forward to those hooks and set finished, chooses a
 * client by the sync flag, and sends the request. In sync mode doRequest returns the parsed data,
 * and in async mode it returns null. After completion, the result stays readable through getData,
 * getRawData and isFailure.
 */
package com.meizu.media.ebook.common.base.http;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.google.common.base.Preconditions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.SyncHttpClient;
import com.meizu.media.ebook.common.base.enums.HttpMethod;
import com.meizu.media.ebook.common.utils.LogUtils;
import com.meizu.media.ebook.common.utils.ReflectUtils;

import java.util.Map;

import org.apache.http.Header;

public abstract class HttpRequestHelper<ResponseType> {
	private final static String logTag = "HttpRequestHelper";
	/**
	 * Shared by every helper; it is created once in the static block below and bound to that
	 * thread's Looper.
	 */
	private static Handler handler;

	/**
	 * Both default clients are static, so all helpers that don't override getAsyncHttpClient share
	 * them.
	 */
	private final static AsyncHttpClient asyncClient = new AsyncHttpClient();
	private final static SyncHttpClient syncClient = new SyncHttpClient();

	// Background thread for async requests started from threads without a Looper
	static {
		HandlerThread handlerThread = new HandlerThread(logTag);
		handlerThread.start();
		handler = new Handler(handlerThread.getLooper());
	}

	/**
	 * A new handler is made on each run, so it is null until doRequest's runnable starts. Until
	 * then getData and getRawData return null and isFailure returns false.
	 */
	protected GsonHttpResponseHandler<ResponseType> mResponseHandler;
	private HttpMethod method;
	private boolean sync;
	private RequestHandle requestHandle;
	private final TypeToken<ResponseType> responseType;

	@SuppressWarnings("unchecked")
	public HttpRequestHelper(HttpMethod method, boolean sync) {
		this.method = Preconditions.checkNotNull(method);
		this.sync = sync;
		responseType = (TypeToken<ResponseType>) TypeToken.get(ReflectUtils.getSuperclassTypeParameter(this.getClass(), 0));
	}

	public void onSuccess(int statusCode, ResponseType response) {

	}

	public void onFailure(int statusCode, ResponseType errorResponse, Throwable throwable) {

	}

	/**
	 * The handler's success, failure and cancel callbacks set this flag, and so does the setup
	 * catch block. It is never reset.
	 */
	private void markFinished() {
		finished = true;
	}

	/**
	 * Acts only once a request handle exists and is unfinished. A call made while the runnable is
	 * still queued on the handler thread does nothing.
	 */
	public void cancel(boolean mayInterruptIfRunning) {
		if (requestHandle != null && !requestHandle.isFinished()) {
			requestHandle.cancel(mayInterruptIfRunning);
		}
	}

	public boolean isCancelled() {
		return requestHandle != null && requestHandle.isCancelled();
	}

	public abstract String getUrl();

	public AsyncHttpClient getAsyncHttpClient() {
		return null;
	}

	public Map<String, String> getParams() {
		return null;
	}

	/**
	 * Runs after the map from getParams() has been used to build the params, so entries added here
	 * go into the same request.
	 */
	public void getParams(RequestParams params) {
	}

	public Gson getGson() {
		return null;
	}

	public ResponseType getData() {
		return mResponseHandler != null ? mResponseHandler.getData() : null;
	}

	public String getRawData() {
		return mResponseHandler != null ? mResponseHandler.getRawData() : null;
	}

	public boolean isFailure() {
		return mResponseHandler != null ? mResponseHandler.isFailure() : false;
	}

	private boolean finished;

	public boolean isFinished() {
		return finished;
	}

	/**
	 * Starts the request. In sync mode blocks and returns the parsed result, otherwise returns null.
	 */
	public ResponseType doRequest() {
		// requestHandle is assigned only after the client call returns, so this check rejects a
		// second start only once the first request has actually been sent.
		Preconditions.checkState(requestHandle == null, "request already started");

		Runnable run_call = new Runnable() {

			@Override
			public void run() {
				try {
					mResponseHandler = new GsonHttpResponseHandler<ResponseType>(getGson(), responseType) {
						@Override
						public void onSuccess(int statusCode, Header[] headers, String rawData, ResponseType response) {
							HttpRequestHelper.this.onSuccess(statusCode, response);
							markFinished();
						}

						@Override
						public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawData, ResponseType errorResponse) {
							LogUtils.w("request error, url: " + HttpRequestHelper.this.getUrl() + ", isDeleted code: " + statusCode + ", error response: "
									+ errorResponse + ", throwable: " + throwable);
							HttpRequestHelper.this.onFailure(statusCode, errorResponse, throwable);
							markFinished();
						}

						@Override
						public void onCancel() {
							markFinished();
						}
					};


					AsyncHttpClient client = getAsyncHttpClient();
					if (client == null) {
						// With no custom client, sync mode uses the blocking SyncHttpClient and
						// async mode uses the shared AsyncHttpClient.
						client = sync ? syncClient : asyncClient;
					} else {
						// A custom client must match the sync flag: a SyncHttpClient for sync
						// mode, any other AsyncHttpClient otherwise. A mismatch throws here, and
						// the catch below reports it as a failure.
						Preconditions.checkState(client instanceof SyncHttpClient == sync);
					}

					RequestParams params = new RequestParams(getParams());
					getParams(params);

					// With any other method no request is sent and no callback runs, so finished
					// stays false.
					if (method == HttpMethod.GET) {
						requestHandle = client.get(null, EbookServer.url(getUrl()), EbookServer.headers(getUrl()), params, mResponseHandler);
					} else if (method == HttpMethod.POST) {
						requestHandle = client.post(null, EbookServer.url(getUrl()), EbookServer.headers(getUrl()), params, null, mResponseHandler);
					}

				} catch (Exception e) {
					// Any exception during setup is logged and passed to onFailure. The request is
					// then never sent, and the request is marked finished.
					LogUtils.d("http request error: " + e);
					HttpRequestHelper.this.onFailure(0, null, e);
					markFinished();
				}
			}
		};

		// Sync calls and calls from a Looper thread run inline. Only async calls from threads
		// without a Looper go to the background handler.
		if (sync || Looper.myLooper() != null) {
			run_call.run();
		} else {
			handler.post(run_call);
		}
		if (sync) {
			// In sync mode the callbacks have already run by now, so this returns the parsed data.
			// If setup threw, it returns whatever the handler holds.
			return getData();
		}
		// Async callers get their result through onSuccess, or through getData once isFinished is
		// true.
		return null;
	}
}
