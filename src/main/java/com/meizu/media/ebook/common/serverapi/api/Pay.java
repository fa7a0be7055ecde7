/*
 * Covers purchase, settlement, balance and recharge calls in two forms. OrderService declares them
 * for Retrofit with relative paths. CartOrderInfo and OrderStatus instead describe requests by
 * parameter names, an HTTP method and absolute URLs built from the PATH_ constants with
 * makeHttpsOauthUrl. In a typical purchase a settlement call (getCartOrderInfo or
 * getTotalOrderInfo) supplies the amounts and the sign; these go back to a buy call, and the
 * OrderInfo that returns is then checked. By the code's own comment, error code 888 means the
 * balance is short and orderId opens a second payment.
 */
package com.meizu.media.ebook.common.serverapi.api;

import com.meizu.media.ebook.common.base.enums.HttpMethod;
import com.meizu.media.ebook.common.base.http.HttpResult;
import com.meizu.media.ebook.common.serverapi.ServerApi;
import com.meizu.media.ebook.common.serverapi.api.entity.UserActivity;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class Pay extends BaseServerApi {

        /**
         * These paths start with a slash and are only used through makeHttpsOauthUrl; the Retrofit
         * annotations below use the same paths without the slash.
         */
        public static final String PATH_BUY_WHOLE = "/buy/whole_book";
        public static final String PATH_BUY_CHAPTER = "/buy/chapter";
        public static final String PATH_CART_ORDER_DETAIL = "/buy/settlement_info";
        public static final String PATH_BUY_GET_INFO = "/need/pay/amount/get";
        public static final String PATH_CREATE_RECHARGE_ORDER = "/recharge/order/create";
        public static final String PATH_CHECK_RECHARGE_ORDER_STATUS = "/recharge/order/check";
        public static final String PATH_CREATE_ORDER = "/order/create";
        public static final String PATH_CHECK_ORDER_STATUS = "/order/check";

        /**
         * 999 marks an order paid for a book that is off the shelf, and 888 asks the user to
         * confirm again because the balance is short.
         */
        public static final int STATUS_CODE_PAY_SUCCESS_BUT_OFFSHELF = 999;
        public static final int STATUS_CODE_LACK_OF_BALANCE_RECONFIRM = 888;

        /**
         * Returned by genRechargeOrder and nested in OrderInfo.purchaseInfor; the snake_case field
         * names stand for JSON keys as written, since there is no SerializedName.
         */
        public static class OrderDetail {
                public String out_trade_no;
                public int order_status;  // for local get result from back

                public String partner;
                public String pay_accounts;
                public String subject;
                public String body;
                /**
                 * BigDecimal keeps the fee as an exact decimal rather than a rounded double.
                 */
                public BigDecimal total_fee;
                public String notify_url;
                public String sign;
                public String sign_type;
                public String ext_content;
        }

        /**
         * Result of the buy calls; errorCode follows the 888/999 codes above and leftCurrency is
         * the remaining balance.
         */
        public static class OrderInfo {
                public int errorCode;
                public int result;
                public int repeatPurchase;
                public int leftCurrency;
                public String orderId;    // 二次支付时需使用此id开启二次支付
                public OrderDetail purchaseInfor;
                public String sign;
                public String signNonce;

                public int bookPrice;// 单价
                public int needAmount; // 还需支付金额

                public OrderInfo() {
                }
        }

        /**
         * Same fields as CartOrderInfo.Value; this one is the Retrofit response of
         * getCartOrderInfo.
         */
        public static class CartOrderResult {
                public String signNonce;
                public String sign;
                public int needAmount;  //总共需要支付的
                public int bookPrice;  //书的价格
                public int leftCurrency;  //余额
        }
        /**
         * Response of getTotalOrderInfo: the cart fields plus payPrice and the cut and full price
         * totals for a whole book.
         */
        public static class TotalBookPaymentInfo {
                public String signNonce;
                public String sign;
                public int needAmount;  //总共需要支付的
                public int bookPrice;  //书的价格
                public int leftCurrency;  //余额
                public int payPrice;
                public int cutPriceTotal;
                public int fullPriceTotal;
        }

        public static class OrderCheckResult { //错误码有两个： 0，支付成功；888，金额不足，需要二次支付
                public int result;
                public int errorCode;
                public int leftCurrency;
                public String orderId; // 二次支付时需使用此id开启二次支付
                public String sign;
                public String signNonce;
        }

        /**
         * ids is an array of boxed Long, so elements may be null and unboxing them can throw.
         */
        public static class WholePurchasedBooks {
                public Long[] ids;
                public String sign;
                public String signNonce;
        }


        /**
         * Response of getMyBookCoins, a Single, so it gives exactly one value or one error.
         */
        public static class MyBookCoins {
                public int totalCurrency;
                public int partialCurrency;
        }

        // use for recharge interface
        public static class ComboInfo {
                /**
                 * Values for ComboItemFromServer.type.
                 */
                public static final int ComboTypeBasic = 0;
                public static final int ComboTypeActivies = 1;
                public static final int ComboTypeSpecial = 2;
                /**
                 * validTimeStart and validTimeEnd bound the whole package list; isHighlight and
                 * isPromotion use the 1/0 integer flags.
                 */
                public long validTimeStart;
                public long validTimeEnd;
                public String benefit;
                public int isHighlight;
                public int isPromotion;

                public List<ComboItemFromServer> packages;

                public static class ComboItemFromServer {
                        public long id;
                        public String name;
                        public int type;
                        public int price;
                        /**
                         * rechargeCurrencyAmount and presentCurrencyAmount are sent to
                         * genRechargeOrder as recharge_currency_amount and
                         * present_currency_amount, next to this item's id and price.
                         */
                        public int rechargeCurrencyAmount;

                        public int presentCurrencyAmount;
                }
        }

        public interface OrderService {
                /**
                 * A POST whose values all travel as query parameters, not in a form body; the int
                 * amounts from a settlement response widen to long here.
                 */
                @POST("buy/whole_book")
                Observable<HttpResult<OrderInfo>> buyWholeBook(
                        @Query("sign") String sign, @Query("bid") long bid,
                        @Query("pay_price") long payPrice, @Query("need_amount") long needAmount,
                        @Query("book_price") long bookPrice, @Query("sign_nonce") String signNonce
                );

                /**
                 * Form-encoded, unlike buyWholeBook; is_auto is sent as the text true or false.
                 */
                @FormUrlEncoded
                @POST("buy/chapter")
                Observable<HttpResult<OrderInfo>> buyChapters(
                        @Field("sign") String sign, @Field("cids") String cids,
                        @Field("bid") long bid, @Field("is_auto") boolean isAuto,
                        @Field("sign_nonce") String signNonce
                );

                @GET("buy/settlement_info")
                Observable<HttpResult<CartOrderResult>> getCartOrderInfo(
                        @Query("bids") String ids, @Query("sign_nonce") String signNonce,
                        @Query("sign") String sign
                );

                /**
                 * Single-book counterpart of getCartOrderInfo; the parameter is named bids but
                 * takes one long book id.
                 */
                @GET("buy/charge_info")
                Observable<HttpResult<TotalBookPaymentInfo>> getTotalOrderInfo(
                        @Query("bid") long bids, @Query("sign_nonce") String signNonce,
                        @Query("sign") String sign
                );

                @GET("user/purchase/whole_paid/ids")
                Observable<HttpResult<WholePurchasedBooks>> getFullPurchasedBooks(
                        @Query("id") long id, @Query("sign") String sign
                );
                @GET("user/purchase/book/catalog")
                Single<HttpResult<ServerApi.OrderRecord.Value>> getBookPurchasedInfo(
                        @Query("id") String id, @Query("sign") String sign
                );

                /**
                 * Sends back the needAmount and bookPrice that getCartOrderInfo returned, together
                 * with its sign and signNonce.
                 */
                @POST("buy/cart_books")
                Observable<HttpResult<OrderInfo>> buyCartBooks(@Query("bids") String ids,
                        @Query("need_amount") long needAmount,
                        @Query("book_price") long bookPrice,
                        @Query("sign_nonce") String signNonce,
                        @Query("sign") String sign);


                /**
                 * Uses the recharge check path (PATH_CHECK_RECHARGE_ORDER_STATUS), not
                 * PATH_CHECK_ORDER_STATUS.
                 */
                @GET("recharge/order/check")
                Observable<HttpResult<OrderCheckResult>> checkOrder(
                        @Query("id") String orderId, @Query("sign_nonce") String signNonce,
                        @Query("sign") String sign
                );

                @GET("user/book/currency")
                Single<HttpResult<MyBookCoins>> getMyBookCoins();

                @GET("recharge/package/list")
                Single<HttpResult<ComboInfo>> getRechargeComboList();

                /**
                 * Places each field of a chosen ComboItemFromServer in the query string; the
                 * returned OrderDetail holds the recharge order's payment fields.
                 */
                @POST("recharge/order/create")
                Observable<HttpResult<OrderDetail>> genRechargeOrder(
                        @Query("sign") String sign, @Query("id") long id,
                        @Query("price") int price, @Query("recharge_currency_amount") int rechargeAmount,
                        @Query("present_currency_amount") int freeAmount
                );

                @GET("user/activity/list")
                Single<HttpResult<UserActivity.UserActivityList>> getUserActivities();
        }

        /**
         * Descriptor for the settlement request: parameter names, the GET method, the absolute URL
         * and the Value shape of the reply.
         */
        public static class CartOrderInfo {
                public static final String PARAM_BID = "bids";
                public static final String PARAM_SIGN = "sign";
                public static final String PARAM_SIGN_NO = "sign_nonce";
                public static final HttpMethod METHOD = HttpMethod.GET;

                public static String getUrl() {
                        return makeHttpsOauthUrl(PATH_CART_ORDER_DETAIL);
                }

                public static class Value {
                        public String signNonce;
                        public String sign;
                        public int needAmount;  //总共需要支付的
                        public int bookPrice;  //书的价格
                        public int leftCurrency;  //余额
                }

        }

        /**
         * Descriptor for checking order status by POST; getUrl points at the purchase order check
         * and getRechargeUrl at the recharge order check.
         */
        public static class OrderStatus {
                public static final String PARAM_ID = "id";
                public static final String PARAM_SIGN = "sign";
                public static final String PARAM_SIGN_NO = "sign_nonce";
                public static final HttpMethod METHOD = HttpMethod.POST;

                public static String getUrl() {
                        return makeHttpsOauthUrl(PATH_CHECK_ORDER_STATUS);
                }

                public static String getRechargeUrl() {
                        return makeHttpsOauthUrl(PATH_CHECK_RECHARGE_ORDER_STATUS);
                }

                /**
                 * Alternative reply whose value is a flat map of strings.
                 */
                public static class Value2 {
                        public int code;
                        public String message;
                        public Map<String, String> value;

                }

                /**
                 * Reply whose value is a boolean success flag, alongside error codes and the
                 * remaining balance.
                 */
                public static class Value {
                        public boolean value;
                        public int code;
                        public int errorCode;
                        public String message;
                        public int leftCurrency;
                }

        }
}
