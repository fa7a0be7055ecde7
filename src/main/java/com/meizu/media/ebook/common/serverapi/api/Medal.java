/*
 * Describes the medal, reading-statistics, comment and purchased-book endpoints as one Retrofit
 * service, together with plain data classes whose public fields receive the decoded responses.
 * IntDef annotations limit the integer flags for booleans, medal type and medal level, but only at
 * compile time, through lint. RewardItem and the two static helpers turn a medal's type, level and
 * canGet flag into drawable resource ids for display. Most calls return RxJava Observables wrapped
 * in HttpResult. The two paged lists return Retrofit Calls instead.
 */
package com.meizu.media.ebook.common.serverapi.api;

import android.support.annotation.DrawableRes;
import android.support.annotation.IntDef;

import com.meizu.media.ebook.common.R;
import com.meizu.media.ebook.common.base.http.HttpResult;

import io.reactivex.Observable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public class Medal extends BaseServerApi {

        /**
         * The server sends booleans as the integers 1 and 0, so fields such as isGet and canGet
         * are compared against these constants rather than read as Java booleans.
         */
        @SERVER_BOOLEAN
        public static final int TRUE = 1;
        @SERVER_BOOLEAN
        public static final int FALSE = 0;
        /**
         * SOURCE retention means only lint checks annotated values at compile time; nothing at
         * runtime stops the server from sending a value outside {0, 1}.
         */
        @IntDef({FALSE, TRUE})
        @Retention(RetentionPolicy.SOURCE)
        public @interface SERVER_BOOLEAN {

        }

        /**
         * The type code picks the icon family in RewardItem: MEDAL_TYPE_READING gets the read
         * icons, and every other value, not just MEDAL_TYPE_COLLECTING, gets the buy icons.
         */
        public static final int MEDAL_TYPE_READING = 0;
        public static final int MEDAL_TYPE_COLLECTING = 1;

        @IntDef({MEDAL_TYPE_READING, MEDAL_TYPE_COLLECTING})
        @Retention(RetentionPolicy.SOURCE)
        public @interface MEDAL_TYPE {

        }
        /**
         * Levels start at 1, so 0 or any value above 3 falls through to the default branches of
         * the drawable lookups.
         */
        public static final int MEDAL_LEVEL_LOW = 1;
        public static final int MEDAL_LEVEL_MIDDLE = 2;
        public static final int MEDAL_LEVEL_HIGH = 3;

        @IntDef({MEDAL_LEVEL_LOW, MEDAL_LEVEL_MIDDLE, MEDAL_LEVEL_HIGH})
        @Retention(RetentionPolicy.SOURCE)
        public @interface MEDAL_LEVEL {

        }

        /**
         * Body of getAward: a single integer result code.
         */
        public static class Result {
                public int result;
        }

        /**
         * One entry of ConfigInfo.medals, as returned by listInfo.
         */
        public static class MedalItem {
                public String name;
                public String icon;
                public String summary;
                public String awardType;
                public String awardName;
                public int level;
                public int type;
                public int rankRate;
        }

        public static class ConfigInfo {
                public List<MedalItem> medals;
        }

        /**
         * Reading figures inside ExperienceInfo; the weekly and the total endpoint return the same
         * shape, and only the call that filled it tells them apart.
         */
        public static class ReadInfo {
                public int localPeriod;
                public int onlinePeriod;
                public int listenPeriod;
                public int period;
                public int rank;
                public int rate;
        }

        public static class ConsumeInfo {
                public int amount;
                public int rank;
                public int rate;
        }

        /**
         * Response of both getWeekExperienceInfo and getTotalExperienceInfo; either part may be
         * absent if the server omits it.
         */
        public static class ExperienceInfo {
                public ReadInfo readInfo;
                public ConsumeInfo consumeInfo;
        }

        /**
         * Response of getCountInfo; its medals list reuses RewardItem, so the same drawable lookup
         * applies.
         */
        public static class CountInfo {
                public int commentsNum;
                public int praisesNum;
                public int booksNum;
                public List<RewardItem> medals;
        }

        /**
         * Medal entry used by both CountInfo and Info; isGet and canGet hold the TRUE/FALSE codes
         * above.
         */
        public static class RewardItem {
                public long id;
                public String name;
                public int type;
                public int level;
                public String icon;
                public String rate;
                public int isGet;
                public int canGet;
                public int deadDate;
                public String awardName;
                /**
                 * Chooses the family by type, then returns the level-0 icon whenever canGet is
                 * FALSE, whatever the level; otherwise levels 1 to 3 map to icons 1 to 3 and any
                 * other level to icon 0. Example: type 0, canGet 1, level 2 gives ic_medal_read_2,
                 * and type 1, canGet 0, level 3 gives ic_medal_buy_0. isGet plays no part.
                 */
                @DrawableRes
                public int getSmallDrawable() {
                        if(type == MEDAL_TYPE_READING) {
                                if(canGet == FALSE) {
                                        return R.drawable.ic_medal_read_0;
                                }else {
                                        switch(level) {
                                                case MEDAL_LEVEL_LOW:
                                                        return R.drawable.ic_medal_read_1;
                                                case MEDAL_LEVEL_MIDDLE:
                                                        return R.drawable.ic_medal_read_2;
                                                case MEDAL_LEVEL_HIGH:
                                                        return R.drawable.ic_medal_read_3;
                                                default:
                                                        return R.drawable.ic_medal_read_0;
                                        }
                                }
                        } else {
                                if(canGet == FALSE) {
                                        return R.drawable.ic_medal_buy_0;
                                }else {
                                        switch(level) {
                                                case MEDAL_LEVEL_LOW:
                                                        return R.drawable.ic_medal_buy_1;
                                                case MEDAL_LEVEL_MIDDLE:
                                                        return R.drawable.ic_medal_buy_2;
                                                case MEDAL_LEVEL_HIGH:
                                                        return R.drawable.ic_medal_buy_3;
                                                default:
                                                        return R.drawable.ic_medal_buy_0;
                                        }
                                }
                        }

                }

                /**
                 * Resolves the same ids as getSmallDrawable for every input; the two are separate
                 * copies, so a change to one does not reach the other.
                 */
                @DrawableRes
                public int getNormalDrawable() {
                        if(type == MEDAL_TYPE_READING) {
                                if(canGet == FALSE) {
                                        return R.drawable.ic_medal_read_0;
                                }else {
                                        switch(level) {
                                                case MEDAL_LEVEL_LOW:
                                                        return R.drawable.ic_medal_read_1;
                                                case MEDAL_LEVEL_MIDDLE:
                                                        return R.drawable.ic_medal_read_2;
                                                case MEDAL_LEVEL_HIGH:
                                                        return R.drawable.ic_medal_read_3;
                                                default:
                                                        return R.drawable.ic_medal_read_0;
                                        }
                                }
                        } else {
                                if(canGet == FALSE) {
                                        return R.drawable.ic_medal_buy_0;
                                }else {
                                        switch(level) {
                                                case MEDAL_LEVEL_LOW:
                                                        return R.drawable.ic_medal_buy_1;
                                                case MEDAL_LEVEL_MIDDLE:
                                                        return R.drawable.ic_medal_buy_2;
                                                case MEDAL_LEVEL_HIGH:
                                                        return R.drawable.ic_medal_buy_3;
                                                default:
                                                        return R.drawable.ic_medal_buy_0;
                                        }
                                }
                        }

                }

                /**
                 * Hashes only type, level, isGet and canGet, so items that differ only in id,
                 * name, icon or award share a hash code.
                 */
                @Override
                public int hashCode() {
                        return Arrays.hashCode(new int[]{type, level, isGet, canGet});
                }
        }

        /**
         * Response of both userAward and getInfo.
         */
        public static class Info {
                public int rate;
                public List<RewardItem> medals;
        }

        /**
         * One page of comments, chosen by the offset and count passed to listComment.
         */
        public static class CommentList {
                public int total;
                public List<Comment> comments;

                public static class Comment {
                        public long id;
                        public String content;
                        public long userId;
                        public String userName;
                        public String icon;
                        /**
                         * These level codes fit the static helpers getReadingMedalDrawable and
                         * getCollectingMedalDrawable, which return -1 for 0 or unknown levels.
                         */
                        public int readMedalLevel;
                        public int buyMedalLevel;
                        public int star;
                        public long commentTime;
                        public int praiseCount;
                        public int isPraise;
                        public int replyCount;
                        public int isAuthor;
                        public int dataType;
                        public long bookId;
                        public BookLite book;
                }
        }
        /**
         * Response of getMedalHistory.
         */
        public static class MedalHistory {
                public List<MedalHistoryItem> medals;
        }
        public static class MedalHistoryItem {
                public String icon;
                public int level;
                public int type;
                public int count;
                public String name;
        }
        /**
         * One page of results from listPurchased, chosen by offset and count.
         */
        public static class PurchasedBookList {
                public int total;
                public List<BookLite> books;
        }

        /**
         * Short book record shared by PurchasedBookList and by a Comment's book field.
         */
        public static class BookLite {
                public long id;
                public String name;
                public String author;
                public String category;
                public String thirdCategory;
                public String image;
                public int rootCategoryId;
                public int chapters;
        }


        /**
         * Signed endpoints take sign_nonce and sign strings built by the caller; this interface
         * only forwards them as query parameters. Retrofit leaves out a query parameter whose
         * value is null, so a boxed Long id or uid of null removes that parameter from the
         * request.
         */
        public interface MedalService {
                @GET("get/medal/award")
                Observable<HttpResult<Result>> getAward(@Query("sign_nonce") String signNonce,
                        @Query("sign") String sign,
                        @Query("id") Long id);

                @GET("medal/config/info")
                Observable<HttpResult<ConfigInfo>> listInfo();

                @GET("week/read/consume")
                Observable<HttpResult<ExperienceInfo>> getWeekExperienceInfo(
                        @Query("sign_nonce") String signNonce,
                        @Query("sign") String sign,
                        @Query("uid") Long uid);

                @GET("total/read/consume")
                Observable<HttpResult<ExperienceInfo>> getTotalExperienceInfo(
                        @Query("sign_nonce") String signNonce,
                        @Query("sign") String sign,
                        @Query("uid") Long uid);

                /**
                 * includeMp is a primitive int, so unlike the boxed ids it is always sent.
                 */
                @GET("user/read/record/info")
                Observable<HttpResult<CountInfo>> getCountInfo(
                        @Query("sign_nonce") String signNonce,
                        @Query("sign") String sign,
                        @Query("uid") Long uid,
                        @Query("include_mp") int includeMp);

                /**
                 * userAward and getInfo take uid as a String and list it first, unlike the Long
                 * uid of the experience and count calls.
                 */
                @GET("user/medal/award")
                Observable<HttpResult<Info>> userAward(@Query("uid") String uid,
                        @Query("sign_nonce") String signNonce,
                        @Query("sign") String sign);

                @GET("user/medal/info")
                Observable<HttpResult<Info>> getInfo(@Query("uid") String uid,
                        @Query("sign_nonce") String signNonce,
                        @Query("sign") String sign);
                /**
                 * Returns a Call, which does nothing until executed or enqueued, whereas the
                 * Observables start their request on subscription.
                 */
                @GET("user/comment/list")
                Call<HttpResult<CommentList>> listComment(@Query("offset") int offset, @Query("count") int count);

                @GET("user/medal/history")
                Observable<HttpResult<MedalHistory>> getMedalHistory(@Query("uid") String uid);

                @GET("buy/books/list")
                Call<HttpResult<PurchasedBookList>> listPurchased(@Query("offset") int offset, @Query("count") int count);
        }

        /**
         * Maps levels 1 to 3 to the read icons and returns -1 for any other level, 0 included, so
         * callers must check for -1 before using the result as a resource id. Unlike RewardItem,
         * there is no level-0 placeholder here.
         */
        @DrawableRes
        public static int getReadingMedalDrawable(int level) {
                switch(level) {
                        case 1:
                                return R.drawable.ic_medal_read_1;
                        case 2:
                                return R.drawable.ic_medal_read_2;
                        case 3:
                                return R.drawable.ic_medal_read_3;
                        default:
                                return -1;
                }
        }
        /**
         * Same mapping as getReadingMedalDrawable but with the buy icons; unknown levels also give
         * -1.
         */
        @DrawableRes
        public static int getCollectingMedalDrawable(int level) {
                switch(level) {
                        case 1:
                                return R.drawable.ic_medal_buy_1;
                        case 2:
                                return R.drawable.ic_medal_buy_2;
                        case 3:
                                return R.drawable.ic_medal_buy_3;
                        default:
                                return -1;
                }
        }


}
