package com.meizu.media.ebook.common.base.http;

import java.net.URI;

import okhttp3.Interceptor;
import okhttp3.Request;

import org.apache.http.Header;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.message.BasicHeader;

/**
 * The one place that reads the setting "ebook.server" (a base URL such as http://127.0.0.1:8090).
 * When it is set, a request for a host the code names (*.example) goes to that base instead:
 * scheme, host and port are replaced, path and query kept, and the header X-Ebook-Host names the
 * original host. Unset, every URL stays as it is.
 */
public final class EbookServer {
    public static final String PROPERTY = "ebook.server";
    public static final String HOST_HEADER = "X-Ebook-Host";

    private EbookServer() {
    }

    /**
     * Returns url pointed at the setting's base, e.g. https://books.example/api/v1/public/x?a=1 gives
     * http://127.0.0.1:8090/api/v1/public/x?a=1; any other url comes back unchanged.
     */
    public static String url(String url) {
        String base = System.getProperty(PROPERTY);
        String host = host(url);
        if (base == null || base.isEmpty() || host == null || !host.endsWith(".example")) {
            return url;
        }
        int start = url.indexOf("://") + 3;
        int end = start;
        while (end < url.length() && "/?#".indexOf(url.charAt(end)) < 0) {
            end++;
        }
        String rest = url.substring(end);
        return (base.endsWith("/") ? base.substring(0, base.length() - 1) : base) + (rest.startsWith("/") ? rest : "/" + rest);
    }

    /** The host of an absolute URL (no user info, no port, lower case), or null. */
    static String host(String url) {
        int start = url == null ? -1 : url.indexOf("://");
        if (start < 1 || !url.substring(0, start).matches("[A-Za-z][A-Za-z0-9+.-]*")) {
            return null;
        }
        String authority = url.substring(start + 3).split("[/?#]", 2)[0];
        authority = authority.substring(authority.lastIndexOf('@') + 1);
        int colon = authority.indexOf(':');
        return (colon < 0 ? authority : authority.substring(0, colon)).toLowerCase();
    }

    /** OkHttp application interceptor: sends the request where {@link #url} points it. */
    public static final Interceptor INTERCEPTOR = new Interceptor() {
        @Override
        public okhttp3.Response intercept(Chain chain) throws java.io.IOException {
            Request request = chain.request();
            String from = request.url().toString();
            String to = url(from);
            if (to.equals(from)) {
                return chain.proceed(request);
            }
            return chain.proceed(request.newBuilder().url(to).header(HOST_HEADER, request.url().host()).build());
        }
    };

    /** The headers a loopj request for url carries under the setting, or null. */
    public static Header[] headers(String url) {
        return url(url).equals(url) ? null : new Header[]{new BasicHeader(HOST_HEADER, host(url))};
    }

    /** Points a loopj (Apache) request where {@link #url} points its URI. */
    public static void route(HttpUriRequest request) {
        String from = request.getURI().toString();
        String to = url(from);
        if (!to.equals(from)) {
            request.addHeader(HOST_HEADER, host(from));
            ((HttpRequestBase) request).setURI(URI.create(to));
        }
    }
}
