/*
 * Builds and sends a device's notification settings. Switches gathers on/off flags under the
 * SWITCH_ keys, plus an optional list of book ids, and its toString turns the whole map into JSON.
 * That JSON text is what Retrofit places in the switch form field. The service posts it either to
 * a path relative to the base URL or to an absolute URL that ignores the base. reportBooks instead
 * sends the ids and two flags as separate form fields.
 */
package com.meizu.media.ebook.common.serverapi.api;

import com.meizu.media.ebook.common.base.http.HttpResult;
import com.meizu.media.ebook.common.utils.EBookUtils;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public class NotificationSwitch {

        public static final String SWITCH_MAIN = "main";
        public static final String SWITCH_COMMENT = "comment";
        public static final String SWITCH_REWARD = "welfare";
        public static final String SWITCH_CHAPTER = "chapter";
        public static final String SWITCH_BOOKS = "ids";

        /**
         * Body of both reportSwitch calls: one integer result code.
         */
        public static class Result {
                public int result;
        }

        public static class Switches {
                /**
                 * Values are Integer 1/0 for flags and a List<Long> under "ids"; because the types
                 * are mixed the map holds Object and getBookIds has to cast. Only keys that were
                 * set appear in the JSON, so an unset switch is left out rather than sent as 0.
                 */
                HashMap<String, Object> switchValues = new HashMap<>();

                /**
                 * Stores 1 or 0; calling it again for the same key replaces the earlier value.
                 */
                public void enable(String key, boolean enable) {
                        if(enable == true) {
                                switchValues.put(key, 1);
                        }else {
                                switchValues.put(key, 0);
                        }
                }

                public boolean containsKey(String key) {
                        return switchValues.containsKey(key);
                }

                /**
                 * Uses the literal "ids", the same key as SWITCH_BOOKS, so enable(SWITCH_BOOKS,
                 * flag) would replace the list with an Integer, and getBookIds would then throw
                 * ClassCastException.
                 */
                public void enable(List<Long> ids) {
                        switchValues.put("ids", ids);
                }

                /**
                 * Returns null when no id list has been set.
                 */
                @SuppressWarnings("unchecked")
                public List<Long> getBookIds() {
                        return (List<Long>)switchValues.get("ids");
                }
                public String toString() {
                        return EBookUtils.getUnderscoreGson().toJson(switchValues);
                }
        }

        public interface NotificationSwitchService {
                @POST("device/report")
                @FormUrlEncoded
                Observable<HttpResult<Result>> reportSwitch(@Field("switch") Switches switches, @Field("sign") String sign);

                @POST("https://report.ebook.example/api/v1/public/device/report")
                @FormUrlEncoded
                Observable<HttpResult<Result>> reportSwitchCmd(@Field("switch") Switches switches, @Field("sign") String sign);

                /**
                 * Book ids arrive as a string the caller has already formatted; the result body is
                 * a Long.
                 */
                @POST("shelf/report")
                @FormUrlEncoded
                Observable<HttpResult<Long>> reportBooks(
                        @Field("ids") String idsStr, @Field("main") int mainSwitch,
                        @Field("chapter") int chapterSwitch, @Field("sign") String sign);
        }

}
