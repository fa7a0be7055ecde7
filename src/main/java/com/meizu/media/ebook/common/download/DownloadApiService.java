/*
 * Retrofit interface that streams the body of any given URL, emitted once through an RxJava
 * Single.
 */
package com.meizu.media.ebook.common.download;

import io.reactivex.Single;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface DownloadApiService {

    @Streaming
    @GET
    Single<ResponseBody> down(@Url String url);
}
