/*
 * Supplies the root bindings of the graph: the Application given to the constructor, the router
 * instance, three differently configured Gson instances, a NetworkManager, and Retrofit service
 * interfaces created from an OKHttpClientManager. Every method is marked @Singleton, and the
 * component caches each result. The service methods differ only in which Retrofit the manager
 * returns. Five use the HTTPS OAuth one, ApiService and HttpsApiService share the plain HTTPS one,
 * and downloads and OauthService each have their own.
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
import com.meizu.media.ebook.common.serverapi.api.Pay;
import com.meizu.media.ebook.common.serverapi.api.Praise;
import com.ralvania.router.RouterProxy;

import dagger.Provides;

import javax.inject.Named;
import javax.inject.Singleton;

@dagger.Module
public class EBookModule {
    /**
     * Set once by the constructor and returned by both provideApplication and
     * provideApplicationContext.
     */
    private Application application;

    public EBookModule(Application application) {
        this.application = application;
    }

    @Provides @Singleton
    Application provideApplication() {
        return application;
    }

    @Provides @Singleton
    RouterProxy provideRouters(){
        return RouterProxy.getInstance();
    }

    /**
     * Returns the Application itself as the Context, so injected Context values are
     * application-scoped and never an activity.
     */
    @Provides @Singleton
    Context provideApplicationContext() {
        return application;
    }

    @Provides @Singleton @Named("default")
    Gson provideDefaultGson() {
        GsonBuilder builder = new GsonBuilder();
        // IDENTITY keeps Java field names as they are, and dates are read and written in the
        // pattern shown, for example a Date serialized as 2020-01-31 08:05:00.
        builder.setFieldNamingPolicy(FieldNamingPolicy.IDENTITY).setDateFormat("yyyy-MM-dd HH:mm:ss");
        return builder.create();
    }

    @Provides @Singleton @Named("exposed")
    Gson provideExposedGson() {
        GsonBuilder builder = new GsonBuilder();
        // excludeFieldsWithoutExposeAnnotation makes this instance ignore any field that lacks
        // Gson's @Expose annotation, in both directions.
        builder.setFieldNamingPolicy(FieldNamingPolicy.IDENTITY).setDateFormat("yyyy-MM-dd HH:mm:ss").excludeFieldsWithoutExposeAnnotation();
        return builder.create();
    }

    @Provides @Singleton @Named("lower_underscore")
    Gson provideUnderscoreGson() {
        GsonBuilder builder = new GsonBuilder();
        // LOWER_CASE_WITH_UNDERSCORES maps a field named bookName to the JSON key book_name.
        builder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).setDateFormat("yyyy-MM-dd HH:mm:ss");
        return builder.create();
    }

    @Provides @Singleton
    NetworkManager provideNetworkManager(Context context){
        return new NetworkManager(context);
    }

    @Provides @Singleton
    ApiService provideApiService(OKHttpClientManager httpClientManager) {
        // Retrofit.create returns a proxy implementation of the interface whose calls go through
        // the manager's HTTPS Retrofit.
        return httpClientManager.getHttpsRetrofit().create(ApiService.class);
    }

    @Provides @Singleton
    HttpsApiService provideHttpsApiService(OKHttpClientManager httpClientManager) {
        return httpClientManager.getHttpsRetrofit().create(HttpsApiService.class);
    }

    @Provides @Singleton
    DownloadApiService provideDownloadApiService(OKHttpClientManager httpClientManager) {
        return httpClientManager.getDownloadRetrofit().create(DownloadApiService.class);
    }

    @Provides @Singleton
    OauthApiService provideOauthApiService(OKHttpClientManager httpClientManager) {
        return httpClientManager.getHttpsOauthRetrofit().create(OauthApiService.class);
    }

    @Provides @Singleton
    Exchange.ExchangeService provideExchangeService(OKHttpClientManager httpClientManager) {
        return httpClientManager.getHttpsOauthRetrofit().create(Exchange.ExchangeService.class);
    }

    @Provides @Singleton
    Medal.MedalService provideMedalService(OKHttpClientManager httpClientManager) {
        return httpClientManager.getHttpsOauthRetrofit().create(Medal.MedalService.class);
    }

    @Provides @Singleton
    Praise.PraiseService providePraiseService(OKHttpClientManager httpClientManager) {
        return httpClientManager.getHttpsOauthRetrofit().create(Praise.PraiseService.class);
    }

    @Provides @Singleton
    OauthRequest.OauthService provideOauthService(OKHttpClientManager httpClientManager) {
        return httpClientManager.getHttpMpRetrofit().create(OauthRequest.OauthService.class);
    }

    @Provides @Singleton
    Pay.OrderService provideOrderService(OKHttpClientManager httpClientManager) {
        return httpClientManager.getHttpsOauthRetrofit().create(Pay.OrderService.class);
    }
}
