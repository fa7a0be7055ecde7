/*
 * A Dagger module that provides the Application and its Context, the router proxy, three Gson
 * configurations, a NetworkManager and Retrofit service interfaces. Each service is created from
 * one of OKHttpClientManager's Retrofit instances: the HTTPS one for ApiService and
 * HttpsApiService, the download one for DownloadApiService, the HTTPS oauth one for the oauth,
 * exchange, medal and praise services, and the "Mp" one for OauthService. The @Singleton services
 * are created once per component.
 */
package com.meizu.media.ebook.common.base.utils;

import android.app.Application;
import android.content.Context;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.meizu.media.ebook.common.base.http.NetworkManager;
import com.meizu.media.ebook.common.base.http.OKHttpClientManager;
import com.meizu.media.ebook.common.download.DownloadApiService;
import com.meizu.media.ebook.common.serverapi.api.ApiService;
import com.meizu.media.ebook.common.serverapi.api.Exchange;
import com.meizu.media.ebook.common.serverapi.api.HttpsApiService;
import com.meizu.media.ebook.common.serverapi.api.Medal;
import com.meizu.media.ebook.common.serverapi.api.OauthApiService;
import com.meizu.media.ebook.common.serverapi.api.OauthRequest;
import com.meizu.media.ebook.common.serverapi.api.Praise;
import com.ralvania.router.RouterProxy;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;
import javax.inject.Singleton;

@Module
public class AppModule {

    /**
     * Must not be null, because the factories' get rejects a null result with
     * NullPointerException.
     */
    private Application application;

    public AppModule(Application application) {
        this.application = application;
    }

    /**
     * Not scoped, but it always returns the same field, so every caller gets one object.
     */
    @Provides
    Application provideApplication() {
        return application;
    }

    @Provides @Singleton RouterProxy provideRouterProxy() {
        return RouterProxy.getInstance();
    }

    /**
     * The Context is the Application itself, so it lives for the whole process and holds no
     * Activity.
     */
    @Provides Context provideApplicationContext() {
        return application;
    }

    @Provides @Named("default") @Singleton Gson provideDefaultGson() {
        GsonBuilder builder = new GsonBuilder();
        // IDENTITY keeps field names as JSON keys, and dates use this pattern both ways.
        builder.setFieldNamingPolicy(FieldNamingPolicy.IDENTITY)
                .setDateFormat("yyyy-MM-dd HH:mm:ss");
        return builder.create();
    }

    @Provides @Named("exposed") @Singleton Gson provideExposedGson() {
        GsonBuilder builder = new GsonBuilder();
        builder.setFieldNamingPolicy(FieldNamingPolicy.IDENTITY)
                .setDateFormat("yyyy-MM-dd HH:mm:ss")
                .excludeFieldsWithoutExposeAnnotation();
        return builder.create();
    }

    @Provides @Named("lower_underscore") @Singleton Gson provideUnderscoreGson() {
        GsonBuilder builder = new GsonBuilder();
        // Maps a field such as bookId to the key "book_id" and back.
        builder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
               .setDateFormat("yyyy-MM-dd HH:mm:ss");
        return builder.create();
    }

    @Provides @Singleton NetworkManager provideNetworkManager(Context context) {
        // Gets the application Context, so the manager does not keep an Activity alive.
        return new NetworkManager(context);
    }

    //网络请求服务
    @Provides @Singleton ApiService provideApiService(OKHttpClientManager manager) {
        // Shares getHttpsRetrofit with HttpsApiService, so both use the same client and base
        // settings.
        return manager.getHttpsRetrofit().create(ApiService.class);
    }

    @Provides @Singleton HttpsApiService provideHttpsApiService(OKHttpClientManager manager) {
        return manager.getHttpsRetrofit().create(HttpsApiService.class);
    }

    @Provides @Singleton DownloadApiService provideDownloadApiService(OKHttpClientManager manager) {
        return manager.getDownloadRetrofit().create(DownloadApiService.class);
    }

    @Provides @Singleton OauthApiService provideOauthApiService(OKHttpClientManager manager){
        return manager.getHttpsOauthRetrofit().create(OauthApiService.class);
    }

    @Provides @Singleton Exchange.ExchangeService provideExchangeService(OKHttpClientManager manager){
        return manager.getHttpsOauthRetrofit().create(Exchange.ExchangeService.class);
    }

    @Provides @Singleton Medal.MedalService provideMedalService(OKHttpClientManager manager){
        return manager.getHttpsOauthRetrofit().create(Medal.MedalService.class);
    }

    @Provides @Singleton Praise.PraiseService providePraiseService(OKHttpClientManager manager){
        return manager.getHttpsOauthRetrofit().create(Praise.PraiseService.class);
    }

    @Provides @Singleton OauthRequest.OauthService provideOauthService(OKHttpClientManager manager) {
        // Uses getHttpMpRetrofit, unlike the other oauth-related services above.
        return manager.getHttpMpRetrofit().create(OauthRequest.OauthService.class);
    }
}
