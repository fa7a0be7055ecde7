package com.meizu.gslb;

import java.io.IOException;

/**
 * Performs one HTTP request and hands back the client's own result object (for example the
 * HttpURLConnection) with its status code.
 */
public interface IHttpClient<T> {

    HttpResponse<T> performRequest(HttpRequest request) throws IOException;

    interface HttpRequest {
        String getUrl();

        /** The Host header to send when the URL names an IP, else null. */
        String getHost();
    }

    class HttpResponse<T> {
        public T result;
        public int code;

        public static <T> HttpResponse<T> newInstance(T result, int code) {
            HttpResponse<T> response = new HttpResponse<>();
            response.result = result;
            response.code = code;
            return response;
        }
    }
}
