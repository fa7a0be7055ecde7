/*
 * Builds and caches Retrofit service proxies for the app's REST APIs. Two Retrofit instances share
 * the base URL, timeouts, Gson converter and RxJava2 call adapter, and differ only in their OkHttp
 * interceptors. The eager singleton builds both Retrofits in its constructor. Callers reach it
 * through getInstance and ask create for an interface, which picks the common or download Retrofit
 * and caches the proxy. The string constants are header lines for service methods;
 * CommonInterceptor reads their names to rewrite scheme and host and to attach user or device
 * properties.
 */
package com.meizu.media.ebook.common.base.http;

import com.meizu.media.ebook.common.utils.EBookUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiServiceFactory {

    public static final String HEADER_DEVICE = "intercept_header_device: true";
    public static final String HEADER_USER = "intercept_header_user: true";
    public static final String HEADER_SCHEME_HTTP = "intercept_header_scheme: http";
    public static final String HEADER_SCHEME_HTTPS = "intercept_header_scheme: https";
    public static final String HEADER_HOST_EBOOK = "intercept_header_host: books.example";
    public static final String HEADER_HOST_EBK_REPROT = "intercept_header_host: report.example";
    public static final String HEADER_HOST_IFLYME = "intercept_header_host: account.example";
    public static final String HEADER_HOST_MP = "intercept_header_host: portal.example";

    private static String baseUrl;

    static {
        if ("ebook".equals("sdk")) {
            baseUrl = "https://library.example/";
        }else {
            baseUrl = "https://books.example/";
        }
    }

    /**
     * Created when the class is first initialised. The constructor calls
     * CommonInterceptor.create(), which asks Abase.getAppComponent() for the AuthorityManager, so
     * the app component must exist before this class is first touched.
     */
    private static final ApiServiceFactory instance = new ApiServiceFactory();

    public static ApiServiceFactory getInstance() {
        return instance;
    }

    private Retrofit commonRetrofit;
    private Retrofit downloadRetrofit;
    private Map<Class, Object> serviceCache = new HashMap<>();
    private Map<Class, Object> downloadServiceCache = new HashMap<>();

    private ApiServiceFactory() {
        // The common client runs CommonInterceptor as an application interceptor. The download
        // client has no CommonInterceptor; it adds DownloadInterceptor at network level instead,
        // where it sees each request that goes over the network.
        commonRetrofit = createRetrofitBuilder(createClientBuilder()
                .addInterceptor(CommonInterceptor.create()).build()).build();
        downloadRetrofit = createRetrofitBuilder(createClientBuilder()
                .addNetworkInterceptor(DownloadInterceptor.create()).build()).build();
    }

    /**
     * Both clients start from these same limits: 15 s to connect, and 20 s each for reading and
     * writing.
     */
    private OkHttpClient.Builder createClientBuilder() {
        return new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS);
    }

    /**
     * newBuilder copies the given client's settings and interceptors and appends
     * EbookServer.INTERCEPTOR. It therefore runs after any application interceptor already added,
     * such as CommonInterceptor on the common client.
     */
    private Retrofit.Builder createRetrofitBuilder(OkHttpClient client) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create(EBookUtils.getUnderscoreGson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(client.newBuilder().addInterceptor(EbookServer.INTERCEPTOR).build());
    }

    /**
     * Shorthand that always uses the common, non-download Retrofit and its cache.
     */
    public <T> T create(Class<T> cls) {
        return create(cls, false);
    }

    /**
     * Services are cached per interface class in a separate map for each Retrofit, so the flag
     * always selects the matching Retrofit. Access to the maps is synchronized.
     */
    public synchronized <T> T create(Class<T> cls, boolean used4Download) {
        Map<Class, Object> cache = used4Download ? downloadServiceCache : serviceCache;
        // The unchecked cast holds for a cached entry, because each key class only ever maps to
        // the proxy Retrofit built for that same class.
        @SuppressWarnings("unchecked")
        T service = (T) cache.get(cls);
        if (service == null) {
            if (used4Download) {
                service = downloadRetrofit.create(cls);
            } else {
                service = commonRetrofit.create(cls);
            }
            cache.put(cls, service);
        }
        return service;
    }
}
