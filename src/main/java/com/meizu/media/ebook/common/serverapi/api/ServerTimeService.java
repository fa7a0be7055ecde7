/*
 * Retrofit GET of the relative path system/time, giving the server's wrapped Long as an
 * Observable.
 */
package com.meizu.media.ebook.common.serverapi.api;

import com.meizu.media.ebook.common.base.http.HttpResult;

import io.reactivex.Observable;

import retrofit2.http.GET;

public interface ServerTimeService {
    @GET("system/time")
    Observable<HttpResult<Long>> getTime();
}
