/*
 * Retrofit API for exchanging currency. A signed form POST converts an amount and returns a result
 * code, and a GET fetches the exchange parameters held in Info.
 */
package com.meizu.media.ebook.common.serverapi.api;

import com.meizu.media.ebook.common.base.http.HttpResult;

import io.reactivex.Observable;

import java.util.Arrays;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public class Exchange extends BaseServerApi{

    public static class Result{
        public int result;
    }

    public static class Info{
        public int currencyAmount;
        public int exchangeCurrencyLimit;
        public int period;
        public int getCurrencyAmount;
        public int unitPeriod;
        public int unitCurrencyAmount;
        public int listenLocalPeriodLimit;

        /**
         * Hashes only currencyAmount, so Info objects that differ in other fields share a hash.
         */
        @Override
        public int hashCode() {
            return Arrays.hashCode(new int[]{this.currencyAmount});
        }
    }

    public interface ExchangeService {

        /**
         * Sent as form-encoded fields with a nonce and a signature supplied by the caller.
         */
        @FormUrlEncoded
        @POST("exchange/currency")
        Observable<HttpResult<Result>> currency(
                @Field("sign_nonce") String signNonce,
                @Field("sign") String sign,
                @Field("currency_amount") int currencyAmount);

        @GET("exchange/info")
        Observable<HttpResult<Info>> getInfo();

    }
}
