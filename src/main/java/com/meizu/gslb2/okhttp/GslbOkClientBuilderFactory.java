package com.meizu.gslb2.okhttp;

import com.meizu.gslb2.GslbManager;

import okhttp3.OkHttpClient;

/**
 * Builders of OkHttp clients whose hosts are resolved through GSLB.
 */
public class GslbOkClientBuilderFactory {
    public static OkHttpClient.Builder newBuilder(GslbManager gslbManager) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor(new GslbInterceptor(gslbManager, builder));
        return builder;
    }
}
