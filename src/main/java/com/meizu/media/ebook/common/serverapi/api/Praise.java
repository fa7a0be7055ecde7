/*
 * Reads one page of the users who praised the current user's content, chosen by offset and count.
 * Each UserPraiseItem carries the user's medal levels and a count of praises.
 */
package com.meizu.media.ebook.common.serverapi.api;

import com.meizu.media.ebook.common.base.http.HttpResult;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public class Praise {
        public static class UserPraiseItem {
                public String icon;
                public String userName;
                public long uid;
                public int readMedalLevel;
                public int buyMedalLevel;
                public int times;
        }

        public static class PraiseList {
                public int total;
                public List<UserPraiseItem> detail;
        }

        /**
         * Returns a Retrofit Call, so nothing is sent until it is executed or enqueued.
         */
        public interface PraiseService {
                @GET("get/praise/list")
                Call<HttpResult<PraiseList>> getPraiseList(@Query("offset") int offset, @Query("count") int count);
        }
}
