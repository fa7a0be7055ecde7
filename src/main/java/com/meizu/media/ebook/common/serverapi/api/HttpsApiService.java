/*
 * Retrofit service that posts a book id, a string of catalog ids, a signature and a timestamp as
 * form fields. It returns the download URLs wrapped in HttpResult, as a Call that can be run
 * synchronously or enqueued.
 */
package com.meizu.media.ebook.common.serverapi.api;

import com.meizu.media.ebook.common.base.http.HttpResult;
import com.meizu.media.ebook.common.serverapi.ServerApi;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface HttpsApiService {
    /**
     * The Java parameter classIds is sent as the catalog_ids field, and the timestamp is an int.
     */
    @FormUrlEncoded
    @POST("book/catalog_urls")
    Call<HttpResult<ServerApi.DownloadUrls.Value>> getDownloadUrls(@Field("book_id") long bookId,
                                                                   @Field("catalog_ids") String classIds,
                                                                   @Field("sign") String sign,
                                                                   @Field("timestamp") int timestamp);
}
