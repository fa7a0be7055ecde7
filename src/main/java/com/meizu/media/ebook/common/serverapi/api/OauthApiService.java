/*
 * Declares two signed-in reading calls that each return an RxJava Single of HttpResult: paragraph
 * thought counts for one chapter file, and a shelf book's stored reading progress. The response
 * types are value classes nested in ServerApi.
 */
package com.meizu.media.ebook.common.serverapi.api;

import com.meizu.media.ebook.common.base.http.HttpResult;
import com.meizu.media.ebook.common.serverapi.ServerApi;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface OauthApiService {
        /**
         * hide_others is sent as an int flag, not a Java boolean; the ids are strings.
         */
        @GET("paragraph/thought/stat")
        Single<HttpResult<ServerApi.ParagraphBookThoughtCount.Value>> getParaNoteCount(@Query("book_id") String bookId,
                @Query("chapter_id") String chapterId, @Query("file_id") String fileId, @Query("hide_others") int isNeedSelfData);

        @GET("shelf/book")
        Single<HttpResult<ServerApi.DownloadYunProgress.Value>> getLatesetReadingProgress(@Query("id") String id);
}
