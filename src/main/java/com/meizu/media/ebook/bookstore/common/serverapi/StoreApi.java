/*
 * Retrofit service declaration: a GET on category/third with the second_category_id query, which
 * emits the HttpResult-wrapped CategoryThird as an RxJava Observable.
 */
package com.meizu.media.ebook.bookstore.common.serverapi;

import com.meizu.media.ebook.common.base.http.HttpResult;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface StoreApi {
    @GET("category/third")
    Observable<HttpResult<CategoryThird>> getThirdCategories(@Query("second_category_id") String second_category_id);
}
