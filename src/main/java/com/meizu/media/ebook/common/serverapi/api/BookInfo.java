/*
 * Groups the Retrofit calls that fetch a book's detail and add books to the shelf, both as RxJava
 * Observables of HttpResult; ShelfAddBooks carries the add result code.
 */
package com.meizu.media.ebook.common.serverapi.api;

import com.meizu.media.ebook.common.base.http.HttpResult;
import com.meizu.media.ebook.common.serverapi.ServerApi;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class BookInfo extends BaseServerApi {

    public static class ShelfAddBooks{
        public int result;
    }

    public interface BookInfoService {
        @GET("book/detail")
        Observable<HttpResult<ServerApi.BookDetail.Value>> getBookDetailFromServer(@Query("id") String id);

        /**
         * books is sent in the query string, not the body, even though the method is POST.
         */
        @POST("shelf/book/add")
        Observable<HttpResult<ShelfAddBooks>> addBooksToShelf(@Query("books") String books);
    }

}
