/*
 * Holds one reading record and sends it to the server. The fields use SerializedName snake_case
 * keys, and toString turns the object into JSON. That JSON is the text Retrofit places in the
 * record form field of report. ReadTimeService also carries the device report to an absolute URL.
 * ReadBookList gives paged access to books that have been read.
 */
package com.meizu.media.ebook.common.serverapi.api;

import com.google.gson.annotations.SerializedName;
import com.meizu.media.ebook.common.base.http.HttpResult;
import com.meizu.media.ebook.common.utils.EBookUtils;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class ReadTimeReport extends BaseServerApi {
        /**
         * The SerializedName keys fix the JSON names, so renaming a Java field does not change the
         * payload.
         */
        @SerializedName("book_id")
        public long bookId;
        @SerializedName("start_time")
        public long startTime;

    @SerializedName("request_id")
    public String requestId;

        @SerializedName("end_time")
        public long endTime;

        @SerializedName("type")
        public int type;
        @SerializedName("entry_id")
        public String entryId;
        @SerializedName("entry_type")
        public String entryType;
        @SerializedName("entry_name")
        public String entryName;
        @SerializedName("session_id")
        public String sessionId;
        /**
         * Starts as an empty string, not null, so it stays non-null unless a caller assigns null.
         */
        @SerializedName("local_book_id")
        public String localBookId = "";
        @SerializedName("book_type")
        public int bookType;
        @SerializedName("book_name")
        public String bookName;
        @SerializedName("period")
        public long period;

        public ReadTimeReport() {
        }

        public static class Result {
                public int result;
        }

        /**
         * Serialises this record to JSON; the report call depends on this string for its record
         * field.
         */
        public String toString() {
                return EBookUtils.getIdentityGson().toJson(this);
        }

        public interface ReadTimeService {
                @POST("read/record/add")
                @FormUrlEncoded
                Observable<HttpResult<Result>> report(@Field("sign_nonce") String signNonce,
                        @Field("sign") String sign, @Field("record") ReadTimeReport record);

                /**
                 * An absolute URL, so the request ignores the Retrofit base URL; bookInfo goes
                 * into the form field as whatever its own toString produces.
                 */
                @POST("https://report.ebook.example/api/v1/public/device/read/report")
                @FormUrlEncoded
                Observable<HttpResult<Result>> reportDevice(@Field("sign_nonce") String signNonce,
                        @Field("sign") String sign, @Field("book_info") DeviceReadReport bookInfo);
        }

        /**
         * One online book in ReadBookList, including its reading period.
         */
        public static class ReadBook {
                public int id;
                public String name;
                public String author;
                public int rootCategoryId;
                public String category;
                public String thirdCategory;
                public String image;
                public int period;
        }

        /**
         * Local books appear only as a count, while online books come as a list plus their own
         * total.
         */
        public static class ReadBookList {
                public int localBooksTotal;
                public List<ReadBook> onlineBooks;
                public int onlineBooksTotal;
        }

        /**
         * Returns a Retrofit Call paged by offset and count; nothing is sent until it is executed
         * or enqueued.
         */
        public interface ReadBookListService {
                @GET("read/books/list")
                Call<HttpResult<ReadBookList>> getReadBookList(@Query("offset") int offset, @Query("count") int count);
        }
}
