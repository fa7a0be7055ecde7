/*
 * Defines the shopping cart API: error codes mapped to messages, the cart list and book models,
 * spend-threshold discount rules, and the Retrofit service for listing, adding and removing cart
 * books. Prices are integers in hundredths, and FullCut turns them into display strings.
 */
package com.meizu.media.ebook.common.serverapi.api;

import android.content.res.Resources;
import android.support.annotation.Keep;

import com.meizu.media.ebook.common.Abase;
import com.meizu.media.ebook.common.R;
import com.meizu.media.ebook.common.base.http.HttpResult;
import com.meizu.media.ebook.common.serverapi.ServerApi;

import io.reactivex.Observable;

import java.util.List;
import java.util.Locale;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

@Keep
public class Cart extends BaseServerApi {
    /**
     * Local failure codes, looked up in getErrorMsg alongside the server's codes.
     */
    public static final int ADD_BOOK_FAILED = 100001;
    public static final int REMOVE_BOOK_FAILED = 100002;
    public static final int GET_CART_BOOK_FAILED = 100003;

    /**
     * Maps a code to a fixed message. 120038 and 120045 share one message. GET_CART_BOOK_FAILED
     * and any unlisted code fall through to the server_exception string resource.
     */
    public static String getErrorMsg(int code){
        Resources res = Abase.getContext().getResources();
        switch (code){
            case ADD_BOOK_FAILED:
                return "网络异常，请稍后重试";
            case REMOVE_BOOK_FAILED:
                return "移除购物车失败";
            case 120005:
                return "图书已下架";
            case 120038:
            case 120045:
                return "图书已购买";
            case 120039:
                return "图书已在购物车";
            case 120040:
                return "购物车已满";
            case 120046:
                return "此图书有正在处理的订单";
            case 198005:
                return "你操作的太快了，歇会儿再试吧";
            default:
                return res.getString(R.string.server_exception);
        }
    }

    /**
     * Default value of FullCut.type.
     */
    public static final int TYPE_FULLCUT = 1;

    public static class CartList{
        public List<CartBook> books;
        public List<FullCut> benefitInfos;
    }

    public static class CartBook extends ServerApi.Book {
        public long cartTime;
        public long entryId;
        public String entryType;
        public String entryName;

        @Override
        public String toString() {
            return "CartBook{" +
                    "bookID=" + id +
                    ", bookName=" + name +
                    ", benefitID=" + benefitId +
                    '}';
        }

        /**
         * Requires the same runtime class and super.equals, then compares id, times, benefit,
         * price, limit window and type fields. cartTime counts, but entryId, entryType and
         * entryName do not.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            if (!super.equals(o)) return false;
            CartBook bookInfo = (CartBook) o;
            return id == bookInfo.id &&
                    time == bookInfo.time &&
                    cartTime == bookInfo.cartTime &&
                    benefitId == bookInfo.benefitId &&
                    freeType == bookInfo.freeType &&
                    currentTotalPrice == bookInfo.currentTotalPrice &&
                    limitTimeBegin == bookInfo.limitTimeBegin &&
                    limitTimeEnd == bookInfo.limitTimeEnd &&
                    specialType == bookInfo.specialType &&
                    payType == bookInfo.payType;
        }
    }

    /**
     * A spend-threshold discount: cutPrice comes off for each whole fullPrice spent.
     */
    public static class FullCut {
        public int id;
        public int type = TYPE_FULLCUT;
        public long startTime;
        public int endTime;
        public int fullPrice;
        public int cutPrice;
        public int status;
        public String name;
        public String summary;
        public String backgroundColor;
        public String banner;

        /**
         * Rounds down to whole multiples of fullPrice. With fullPrice 5000 and cutPrice 1000,
         * price 12000 gives count 2 and a tip built from "100" and "20". A fullPrice of 0 throws
         * ArithmeticException.
         */
        public String getTipMessage(int price){
            int count = price / fullPrice;
            return Abase.getContext().getString(R.string.full_cut_tips,
                    getPriceString(count * fullPrice),
                    getPriceString(count * cutPrice));
        }

        /**
         * Shows hundredths as the shortest decimal: 1200 gives "12", 1250 gives "12.5" and 1234
         * gives "12.34", using the default locale's decimal separator.
         */
        public String getPriceString(int price){
            if(price % 100 == 0){
                return String.valueOf(price / 100);
            }else if (price % 10 == 0) {
                return String.format(Locale.getDefault(), "%.1f", price * 1.0f / 100);
            } else {
                return String.format(Locale.getDefault(), "%.2f",  price * 1.0f / 100);
            }
        }

        // 根据原价计算满减价格
        public int getCutPrice(int price){
            // Same integer division as getTipMessage: price 9999 with fullPrice 5000 and cutPrice
            // 1000 gives 1000.
            int count = price / fullPrice;
            return count * cutPrice;
        }
    }

    public static class AddCartResult{
        public int result;
        public CartBook book;
    }

    public interface CartService {

        @GET("cart/books/list")
        Observable<HttpResult<CartList>> getCartList();

        /**
         * Adding sends every value as a query parameter, with a nonce and a signature supplied by
         * the caller.
         */
        @POST("cart/add/book")
        Observable<HttpResult<AddCartResult>> addBook(
                @Query("bid") long bid,
                @Query("sign_nonce") String nonce,
                @Query("sign") String sign,
                @Query("entry_type") String entryType,
                @Query("entry_name") String entryName,
                @Query("entry_id") long entryId
        );

        /**
         * Removal sends form fields instead; the bids field takes a single string.
         */
        @FormUrlEncoded
        @POST("cart/remove/book")
        Observable<HttpResult<AddCartResult>> delBook(
                @Field("bids") String bid,
                @Field("sign_nonce") String nonce,
                @Field("sign") String sign
        );
    }
}
