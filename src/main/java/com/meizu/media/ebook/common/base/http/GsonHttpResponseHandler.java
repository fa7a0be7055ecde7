/*
 * A response handler for android-async-http that turns a body string into T with Gson, for a
 * TypeToken given at construction. When no Gson is given it falls back to the one from
 * EBookUtils.getUnderscoreGson. The library calls parseResponse for success and failure bodies
 * alike and passes the value on to onSuccess or onFailure. Both are empty here, for subclasses to
 * override. The last parse is also kept in fields that the getters expose.
 */
package com.meizu.media.ebook.common.base.http;

import com.google.common.base.Preconditions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.loopj.android.http.ResponseHandlerInterface;
import com.meizu.media.ebook.common.utils.EBookUtils;
import com.meizu.media.ebook.common.utils.LogUtils;

import org.apache.http.Header;
import org.apache.http.HttpResponse;

public class GsonHttpResponseHandler<T> extends BaseJsonHttpResponseHandler<T> {

    private static final String logTag = "GsonHttpResponseHandler";

    private static final Gson defaultGson = EBookUtils.getUnderscoreGson();

    private Gson gson;
    private TypeToken typeToken;

    private boolean failure;
    private T data;
    private String rawData;

    public GsonHttpResponseHandler(TypeToken<T> typeToken) {
        this(defaultGson, typeToken);
    }

    public GsonHttpResponseHandler(Gson gson, TypeToken<T> typeToken) {
        // A null Gson, which is AsyncHttpLoader.getGson's default, selects the default one; a null
        // TypeToken throws NullPointerException.
        this.gson = gson == null ? defaultGson : gson;
        this.typeToken = Preconditions.checkNotNull(typeToken);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String rawResponse, T response) {
    }


    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawData, T errorResponse) {
    }

    @Override
    public void onPreProcessResponse(ResponseHandlerInterface instance, HttpResponse response) {
        super.onPreProcessResponse(instance, response);
    }

    @Override
    protected T parseResponse(String rawData, boolean isFailure) throws Throwable {
        // The raw text and failure flag are stored before parsing, so getRawData and isFailure are
        // set even when the JSON cannot be parsed.
        this.rawData = rawData;
        this.failure = isFailure;

        try {
            // Gson returns null for a null or empty body, so data can be null without any error
            // being raised.
            this.data = gson.fromJson(rawData, typeToken.getType());
        } catch (Exception e) {
            LogUtils.d("parse json error: " + e);
            // Rethrown after logging, which leaves it to the library to report the unparseable
            // body.
            throw e;
        }

        return this.data;
    }

    public boolean isFailure() {
        return this.failure;
    }

    public T getData() {
        return this.data;
    }

    public String getRawData() {
        return this.rawData;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("handle type: ").append(typeToken.getType())
            .append(", raw type: ").append(typeToken.getRawType());

        return builder.toString();
    }
}
