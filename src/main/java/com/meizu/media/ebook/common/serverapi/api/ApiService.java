/*
 * Retrofit service for read endpoints whose JSON comes wrapped in HttpResult: paragraph note
 * counts, recharge packages, book detail and recommendations, each as an RxJava Single. A book
 * update query is returned as a plain Call instead. Paths are relative to the Retrofit base URL.
 */
package com.meizu.media.ebook.common.serverapi.api;

import com.meizu.media.ebook.common.base.http.HttpResult;
import com.meizu.media.ebook.common.serverapi.ServerApi;

import io.reactivex.Single;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface ApiService {

    @GET("paragraph/thought/stat")
    Single<HttpResult<ServerApi.ParagraphBookThoughtCount.Value>> getParaNoteCount(@Query("book_id") String bookId,
                                                                                   @Query("chapter_id") String chapterId,
                                                                                   @Query("file_id") String fileId,
                                                                                   @Query("hide_others") int hideOthers);

    @GET("recharge/package/list")
    Single<HttpResult<Pay.ComboInfo>> getRechargeComboList();

    @GET("book/detail")
    Single<HttpResult<ServerApi.BookDetail.Value>> getBookDetail(@Query("id") String id);

    /**
     * The second argument, ussid, is sent as the author_id query value.
     */
    @GET("book/recommend")
    Single<HttpResult<ServerApi.RecommendBook.Value>> getRecommendBook(@Query("book_id") String bookId, @Query("author_id") String ussid);

    @GET
    Call<ServerApi.BookUpdateInfo.Value> getBookUpdateInfo(@Url String url);

}
