/*
 * Loads one book list's details by id through an RxJava Observable; the reply fills
 * BookListDetail, which reuses ServerApi's column and book types.
 */
package com.meizu.media.ebook.common.serverapi.api;

import com.meizu.media.ebook.common.base.http.HttpResult;
import com.meizu.media.ebook.common.serverapi.ServerApi;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

public class PublicRequest extends BaseServerApi {
    public interface PublicService {
        @GET("booklist/detail")
        Observable<HttpResult<BookListDetail>> getBookListDetailInfo(@Query("id") String id);
    }

    /**
     * Declared as an inner, non-static class, so building it directly needs an enclosing
     * PublicRequest instance.
     */
    public class BookListDetail {
        public long id;
        public String name;
        public long time;
        public String summary;
        public String image;
        public int status;
        public ServerApi.Columns.Column publisher;
        public List<ServerApi.Book> books;
        public String backgroundColor;
        public String template;
    }
}
