/*
 * Declares account-level calls for favourites, unread thought messages, comment notices and push
 * switches. Each returns an RxJava Observable of HttpResult. CollectedSubjects carries the id list
 * returned by getCollectedSubjects.
 */
package com.meizu.media.ebook.common.serverapi.api;

import com.meizu.media.ebook.common.base.http.HttpResult;
import com.meizu.media.ebook.common.serverapi.ServerApi;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

public class OauthRequest extends BaseServerApi {
        /**
         * total and ids come from the same response; the code does not require ids to hold total
         * entries.
         */
        public static class CollectedSubjects {
                public int total;
                public List<Long> ids;
        }

        public interface OauthService {
                @GET("user/favorite/ids")
                Observable<HttpResult<CollectedSubjects>> getCollectedSubjects(@Query("id") String id, @Query("type") String type, @Query("sign") String sign);

                @GET("user/unread/message/count")
                Observable<HttpResult<ServerApi.UserUnReadMessageCount.Value>> getUnreadBookThoughtMessageCount();

                /**
                 * Adding or removing a favourite is a GET whose flag picks the action; the id is a
                 * long here but a String in getCollectedSubjects.
                 */
                @GET("user/favorite")
                Observable<HttpResult<Integer>> collectSubjectOrBook(@Query("id") long id, @Query("type") int type, @Query("flag") int flag, @Query("sign") String sign);

                @GET("has/message")
                Observable<HttpResult<Integer>> getHasBookComment(@Query("source") int source);


                /**
                 * Fields in an interface are implicitly public static final, so these codes can be
                 * read as OauthService constants without any instance.
                 */
                int PUSH_SWITCH_REPLY_PRAISE_ON = 3;
                int PUSH_SWITCH_REPLY_PRAISE_OFF = 11;

                /**
                 * getPushSwitchStatus and updatePushSwitch both take a source code;
                 * updatePushSwitch also sends pushSwitch as a plain integer.
                 */
                @GET("push/status")
                Observable<HttpResult<Integer>> getPushSwitchStatus(@Query("source") int source);

                @GET("push/switch")
                Observable<HttpResult<Integer>> updatePushSwitch(@Query("source") int source, @Query("pushSwitch") int pushSwitch);
        }

}
