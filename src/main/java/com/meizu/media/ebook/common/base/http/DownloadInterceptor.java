package com.meizu.media.ebook.common.base.http;

import com.meizu.media.ebook.common.data.download.FileResponseBody;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Network interceptor of the download client: wraps each response body in FileResponseBody, so
 * that reading it posts the download's progress.
 */
public class DownloadInterceptor implements Interceptor {

    public static DownloadInterceptor create() {
        return new DownloadInterceptor();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        return response.newBuilder().body(new FileResponseBody(response)).build();
    }
}
