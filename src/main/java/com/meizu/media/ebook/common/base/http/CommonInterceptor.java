/*
 * An OkHttp interceptor that reads control headers on each outgoing request, strips them, and acts
 * on them. A scheme or host header rewrites the URL. A user header adds the AuthorityManager's
 * credential and device properties, and a device header adds the device properties. For requests
 * that asked for user properties, the response is then checked for HTTP 401. A RequestUnauthorized
 * event is posted on the default EventBus once per run of consecutive 401s.
 */
package com.meizu.media.ebook.common.base.http;

import com.meizu.media.ebook.common.Abase;
import com.meizu.media.ebook.common.data.event.RequestUnauthorized;
import com.meizu.media.ebook.common.manager.AuthorityManager;
import com.meizu.media.ebook.common.utils.EBookUtils;
import com.meizu.media.ebook.common.utils.LogUtils;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class CommonInterceptor implements Interceptor {

    /**
     * Shared by every request through this instance. It is set after a 401 event is posted and
     * cleared by the next user request that does not return 401.
     */
    private boolean notifiedUnauthorized = false;
    private AuthorityManager authorityManager;

    public static CommonInterceptor create() {
        return new CommonInterceptor();
    }

    private CommonInterceptor() {
        authorityManager = Abase.getAppComponent().provideAuthorityManager();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Control headers select the URL scheme/host and which properties are sent.
        String scheme = request.header("intercept_header_scheme");
        String host = request.header("intercept_header_host");
        // For the user and device headers only their presence matters; their values are never
        // read.
        String user = request.header("intercept_header_user");
        String device = request.header("intercept_header_device");

        Request.Builder builder = request.newBuilder();

        HttpUrl.Builder urlBuilder = null;
        if (scheme != null) {
            builder.removeHeader("intercept_header_scheme");
            urlBuilder = request.url().newBuilder();
            urlBuilder.scheme(scheme);
        }
        if (host != null) {
            builder.removeHeader("intercept_header_host");
            if (urlBuilder == null) {
                urlBuilder = request.url().newBuilder();
            }
            urlBuilder.host(host);
        }

        if (urlBuilder != null) {
            builder.url(urlBuilder.build());
        }

        // Collected in a map so that a key supplied by both property sources is added once, with
        // the later putAll winning.
        Map<String, String> headers = new HashMap<>();

        if (user != null) {
            builder.removeHeader("intercept_header_user");

            Map<String, String> tmpHeaders = authorityManager.getCredentialProperties();
            if (tmpHeaders != null) {
                headers.putAll(tmpHeaders);
            }

            tmpHeaders = authorityManager.getDeviceProperties();
            if (tmpHeaders != null) {
                headers.putAll(tmpHeaders);
            }
        }

        if (device != null) {
            builder.removeHeader("intercept_header_device");

            Map<String, String> tmpHeaders = authorityManager.getDeviceProperties();
            if (tmpHeaders != null) {
                headers.putAll(tmpHeaders);
            }
        }

        for (Map.Entry<String, String> header: headers.entrySet()) {
            // Values go through EBookUtils.toUnicode before becoming header values, the same as
            // HttpClientManager.addHeaders does.
            builder.addHeader(header.getKey(), EBookUtils.toUnicode(header.getValue()));
        }

        Response response = chain.proceed(builder.build());

        // Only requests that carried credentials take part in the 401 check; other requests
        // neither post the event nor reset the flag.
        if (user != null) {
            if (response.code() == 401) {
                String url = response.request().url().toString();
                LogUtils.e("UNAUTHORIZED," + notifiedUnauthorized + " url:" + url);
                // Posting once per streak means three 401s in a row post a single event, while a
                // non-401 user response in between lets the next 401 post again.
                if (!notifiedUnauthorized) {
                    EventBus.getDefault().post(new RequestUnauthorized(url));
                    notifiedUnauthorized = true;
                }
            } else {
                notifiedUnauthorized = false;
            }
        }

        return response;
    }

}
