/*
 * Builds three OkHttp clients and five Retrofit instances for the ebook server APIs. All clients
 * share the same timeouts, retry and EbookServer.INTERCEPTOR. The user client adds device and user
 * properties as headers and watches for 401 replies, and the device client adds only device
 * properties. The download client wraps each network response body in FileResponseBody. The
 * property maps come from StickyEventListeners started at the end of the constructor, and the
 * interceptors read them on every request, so a later event takes effect without rebuilding any
 * client.
 */
package com.meizu.media.ebook.common.base.http;

import com.meizu.media.ebook.common.data.download.FileResponseBody;
import com.meizu.media.ebook.common.data.event.AuthorityDeviceProperties;
import com.meizu.media.ebook.common.data.event.AuthorityUserProperties;
import com.meizu.media.ebook.common.data.event.RequestUnauthorized;
import com.meizu.media.ebook.common.event.StickyEventListener;
import com.meizu.media.ebook.common.serverapi.api.BaseServerApi;
import com.meizu.media.ebook.common.utils.EBookUtils;
import com.meizu.media.ebook.common.utils.LogUtils;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Singleton;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

@Deprecated
@Singleton
public class OKHttpClientManager {


    /**
     * Built once in the constructor. The getters return the same instances every time.
     */
    OkHttpClient userClient;
    OkHttpClient deviceClient;
    OkHttpClient downloadClient;

    Retrofit httpMpRetrofit;
    Retrofit httpsRetrofit;
    Retrofit httpsOauthRetrofit;

    Retrofit downloadRetrofit;
    Retrofit ebkReportRetrofit;


    /**
     * Each map is replaced whole by its listener and read by interceptors on OkHttp threads. Both
     * are null until their first event.
     */
    Map<String, String> deviceProperties;
    Map<String, String> userProperties;

    /**
     * Guarded by this object's monitor, because several requests may finish at once on OkHttp
     * threads.
     */
    private boolean unauthorized = false;

    @Inject
    public OKHttpClientManager() {
        OkHttpClient.Builder userClientBuilder = newClientBuilder();
        userClientBuilder.addInterceptor(new Interceptor(){
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request =  chain.request();
                Request.Builder requestBuilder = request.newBuilder();
                // User properties are added after device properties, so when both maps hold the
                // same key the user value ends up in the merged map.
                Map<String, String> headers = new HashMap<>();
                //add device properties to header
                if (deviceProperties != null){
                    headers.putAll(deviceProperties);
                }

                //add user properties to header
                if (userProperties != null){
                    headers.putAll(userProperties);
                }

                if (headers != null){
                    // Request.Builder.addHeader appends, so a header already present on the
                    // request is kept beside the added one.
                    addHeader(requestBuilder, headers);
                }
                return chain.proceed(requestBuilder.build());
            }
        });

        OkHttpClient.Builder deviceClientBuilder = newClientBuilder();
        deviceClientBuilder.addInterceptor(new Interceptor(){
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request =  chain.request();
                Request.Builder requestBuilder = request.newBuilder();
                //add device properties to header
                if (deviceProperties != null){
                    addHeader(requestBuilder, deviceProperties);
                }
                return chain.proceed(requestBuilder.build());
            }
        });

        OkHttpClient.Builder downloadClientBuilder = newClientBuilder();
        // As a network interceptor it wraps each response that comes from the network, so every
        // download body goes through FileResponseBody.
        downloadClientBuilder.addNetworkInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Response originalResponse = chain.proceed(chain.request());
                return originalResponse.newBuilder()
                        .body(new FileResponseBody(originalResponse))
                        .build();
            }
        });

        //add interceptor
        userClientBuilder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                Response response = chain.proceed(request);
                int code = response.code();
                if (code == 401) {
                    String url = response.request().url().toString();
                    LogUtils.e("UNAUTHORIZED," +unauthorized  +" url:" + url);
                    boolean post;
                    // An event is posted only when the state changes to unauthorized. For replies
                    // 401, 401, 200, 401 the first and last post events, and the second is silent.
                    synchronized (OKHttpClientManager.this) {
                        post = !unauthorized;
                        unauthorized = true;
                    }
                    if (post) {
                        EventBus.getDefault().post(new RequestUnauthorized(url));
                    }
                } else {
                    synchronized (OKHttpClientManager.this) {
                        unauthorized = false;
                    }
                }
                return response;
            }
        });

        // Every interceptor must be added before build(), so the clients are built only here,
        // after the 401 interceptor has been added to the user builder.
        downloadClient = downloadClientBuilder.build();
        userClient = userClientBuilder.build();
        deviceClient = deviceClientBuilder.build();

        // The MP, OAuth and report APIs use the user client, the public API uses the device
        // client, and downloads use the download client on the public URL.
        httpMpRetrofit = getRetrofitBuilder(BaseServerApi.getHttpMPUrl(),userClient).build();
        httpsRetrofit = getRetrofitBuilder(BaseServerApi.getHttpsPublicUrl(), deviceClient).build();
        httpsOauthRetrofit = getRetrofitBuilder(BaseServerApi.getHttpsOauthUrl(),userClient).build();
        downloadRetrofit = getRetrofitBuilder(BaseServerApi.getHttpsPublicUrl(),downloadClient).build();
        ebkReportRetrofit = getRetrofitBuilder(BaseServerApi.getEbkReportUrl(),userClient).build();

        // The listener fields are initialized before this constructor body runs, so they exist
        // here. Until they receive events, requests carry no property headers.
        deviceListener.startListening();
        userListener.startListening();
    }

    private StickyEventListener<AuthorityDeviceProperties> deviceListener =
            new StickyEventListener<AuthorityDeviceProperties>() {
                @Override
                public void onEvent(AuthorityDeviceProperties event) {
                    OKHttpClientManager.this.deviceProperties = event.getProperties();
                }
            };

    private StickyEventListener<AuthorityUserProperties> userListener =
            new StickyEventListener<AuthorityUserProperties>(Integer.MAX_VALUE) {
                @Override
                public void onEvent(AuthorityUserProperties event) {
                    // Logs only whether an access_token is present, never its value.
                    LogUtils.d("set user properties, access_token present: " +
                            (event.getProperties().get("access_token") != null));
                    OKHttpClientManager.this.userProperties = event.getProperties();
                }
            };

    /**
     * Each client gets a 15-second connect timeout, 20-second read and write timeouts and retry on
     * connection failure, with EbookServer.INTERCEPTOR added first.
     */
    private OkHttpClient.Builder newClientBuilder(){
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(15L, TimeUnit.SECONDS);
        builder.readTimeout(20L, TimeUnit.SECONDS);
        builder.writeTimeout(20L, TimeUnit.SECONDS);
        builder.retryOnConnectionFailure(true);
        builder.addInterceptor(EbookServer.INTERCEPTOR);
        return builder;
    }


    public Retrofit.Builder getRetrofitBuilder(String apiUrl,OkHttpClient client){
        return new Retrofit.Builder()
                .baseUrl(apiUrl)
                .addConverterFactory(GsonConverterFactory.create(EBookUtils.getUnderscoreGson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                // Call.enqueue answers on the main thread, as Retrofit does by itself on Android only (Dalvik)
                .callbackExecutor(new android.os.Handler(android.os.Looper.getMainLooper())::post)
                .client(client);
    }

    /**
     * A null map adds nothing. Each value is passed through EBookUtils.toUnicode before it is
     * added.
     */
    public void addHeader(Request.Builder requestBuilder, Map<String, String> header) {
        if (header == null) {
            return;
        }

        for (Map.Entry<String, String> entry : header.entrySet()) {
            requestBuilder.addHeader(entry.getKey(), EBookUtils.toUnicode(entry.getValue()));
        }
    }

    public OkHttpClient getUserClient() {
        return userClient;
    }

    public OkHttpClient getDeviceClient() {
        return deviceClient;
    }

    public Retrofit getDownloadRetrofit() {
        return downloadRetrofit;
    }

    public Retrofit getHttpMpRetrofit() {
        return httpMpRetrofit;
    }

    public Retrofit getHttpsRetrofit(){
        return httpsRetrofit;
    }

    public Retrofit getHttpsOauthRetrofit(){
        return httpsOauthRetrofit;
    }

    public Retrofit getEbkReportRetrofit(){
        return ebkReportRetrofit;
    }
}
