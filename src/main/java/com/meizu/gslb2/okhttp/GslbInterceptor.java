/*
 * Sends each request first through an address chosen by GslbManager and falls back to the normal
 * chain otherwise. intercept resolves the host via GslbDns and reports the result to the event
 * listener. With an IpInfo, it replays the request on a lazily built client whose Dns is GslbDns.
 * It keeps that response only if IpInfo.onResponseCode accepts its code; otherwise it closes it
 * and calls chain.proceed.
 */
package com.meizu.gslb2.okhttp;

import com.meizu.gslb2.GslbManager;
import com.meizu.gslb2.IpInfo;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;

public class GslbInterceptor implements Interceptor{
    private GslbDns gslbDns;

    private GslbManager gslbManager;

    private OkHttpClient.Builder clientBuilder;
    private OkHttpClient client;

    public GslbInterceptor(GslbManager gslbManager, OkHttpClient.Builder clientBuilder) {
        this.gslbManager = gslbManager;
        this.gslbDns = new GslbDns(gslbManager);

        this.clientBuilder = clientBuilder.dns(gslbDns);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        String host = chain.request().url().host();

        IpInfo ipInfo = gslbDns.getIpInfo(host);

        if (ipInfo != null) {
            gslbManager.eventListener().onAppConvertResult(host, ipInfo.getIp());
            synchronized (clientBuilder) {
                if (client == null) {
                    // Removing this interceptor before the one-time build keeps the inner client
                    // from re-entering intercept. The builder stays without it for any later
                    // builds too.
                    clientBuilder.interceptors().remove(this);
                    client = clientBuilder.build();
                }
            }
            try {
                Response response = client.newCall(chain.request()).execute();
                gslbManager.eventListener().onAppIpResponseCode(chain.request().url().toString(), ipInfo.getIp(), response.code());
                if (ipInfo.onResponseCode(response.code())) {
                    return response;
                }
                response.close();

            } catch (Exception e) {
                gslbManager.eventListener().onAppIpResponseException(chain.request().url().toString(), ipInfo.getIp(), e);
                // Exceptions are reported to IpInfo as code 1000, and then the original chain
                // runs.
                ipInfo.onResponseCode(1000);
            }
        } else {
            gslbManager.eventListener().onAppConvertResult(host, null);
        }

        return chain.proceed(chain.request());
    }
}
