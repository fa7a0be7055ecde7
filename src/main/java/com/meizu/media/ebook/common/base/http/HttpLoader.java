/*
 * Runs one blocking HTTP request on the loader's background thread and returns the response body
 * parsed by Gson into the subclass's type argument T. The constructor resolves T through
 * ReflectUtils.getSuperclassTypeParameter, so a subclass must name a concrete type argument.
 * loadInBackground builds a GsonHttpResponseHandler, picks a client and sends a GET or POST
 * through EbookServer's URL and headers. Subclasses give the URL and may override the params, the
 * Gson and the client.
 */
package com.meizu.media.ebook.common.base.http;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;

import com.google.common.base.Preconditions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.SyncHttpClient;
import com.meizu.media.ebook.common.base.enums.HttpMethod;
import com.meizu.media.ebook.common.utils.ReflectUtils;

import java.util.Map;

public abstract class HttpLoader<T> extends AsyncTaskLoader<T> {
	private HttpMethod method;
	private TypeToken<T> typeToken;

	private static final SyncHttpClient defaultSyncClient = new SyncHttpClient();

	public HttpLoader(Context context) {
		this(context, HttpMethod.GET);
	}

	@SuppressWarnings("unchecked")
	public HttpLoader(Context context, HttpMethod method) {
		super(Preconditions.checkNotNull(context));
		this.method = Preconditions.checkNotNull(method);
		// The token comes from this.getClass(), so it describes the concrete subclass's type
		// argument rather than this class's own T.
		typeToken = (TypeToken<T>) TypeToken.get(ReflectUtils.getSuperclassTypeParameter(this.getClass(), 0));
	}

	public abstract String getUrl();

	public Map<String, String> getParams() {
		return null;
	}

	public Gson getGson() {
		return null;
	}

	public SyncHttpClient getSyncHttpClient() {
		return null;
	}

	@Override
	public final T loadInBackground() {
		GsonHttpResponseHandler<T> responseHandler = new GsonHttpResponseHandler<T>(getGson(), typeToken);
		SyncHttpClient client = getSyncHttpClient();
		// A null from getSyncHttpClient falls back to the static client, which every loader
		// shares.
		if (client == null) {
			client = defaultSyncClient;
		}

		RequestParams params = new RequestParams(getParams());
		// Methods other than GET and POST send no request, and the handler's data is returned as
		// it stands.
		if (method != null && method != HttpMethod.GET) {
			if (method == HttpMethod.POST) {
				client.post(getContext(), EbookServer.url(getUrl()), EbookServer.headers(getUrl()), params, null, responseHandler);
			}
		} else {
			client.get(getContext(), EbookServer.url(getUrl()), EbookServer.headers(getUrl()), params, responseHandler);
		}
		// SyncHttpClient completes the request on this thread, so the handler already holds the
		// parsed result here.
		return responseHandler.getData();
	}

}
