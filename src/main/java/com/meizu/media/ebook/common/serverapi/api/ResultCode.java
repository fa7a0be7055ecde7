/*
 * Integer codes that callers compare against reply codes and screen results. 200 marks success,
 * while 401 and the 12xxxx and 19xxxx values each name a specific failure. 999, 1000 and 1001 are
 * small local values kept apart from those ranges.
 */
package com.meizu.media.ebook.common.serverapi.api;

public class ResultCode {
    /**
     * SimpleHttpObserver tests for this same value before it calls onSuccess.
     */
    public static final int NORMAL = 200;//返回值正确
    public static final int PARAMS_ERROR = 120001;//参数内容错误
    public static final int PARAMS_NULL = 120002;//参数为空
    public static final int ERROR_PURCHASE_TYPE = 120004;//购买类型错误
    public static final int BOOK_OFF_SHELF = 120005;//图书已下架
    public static final int AUTHORIZATION_FAILURE = 120023;//鉴权失败
    /**
     * This code is not in the 12xxxx series, so a range check from 120000 upward misses it.
     */
    public static final int UNAUTHORIZED = 401;
    public static final int COMBO_INVALID = 120025;//套餐不可用
    public static final int PAY_CHARGE_UNFINISHED = 120026;//还有未完成的充值订单
    /**
     * Means the same as COMBO_INVALID, so a check for an unusable combo should test both codes.
     * HAVE_BEEN_PAID and ALREADY_PAID pair up the same way.
     */
    public static final int COMBO_INVALID2 = 120032;//套餐不可用
    public static final int PRICE_CHANGED = 120043;//价格已变化
    public static final int LACK_OF_BALANCE = 120031;//余额不足
    public static final int HAVE_BEEN_PAID = 120000;//已经购买
    public static final int ALREADY_PAID = 120038;//已经购买
    public static final int ALREADY_IN_CART = 120039;//已经在购物车
    public static final int CART_FULL = 120040;//购物车满
    public static final int AUTH_FAIL_COINS_NOT_READY = 120041;//鉴权失败，货币资源未准备完毕
    public static final int ADD_CART_PAID = 120045;//加入购物车的时候已经购买
    public static final int GOT_ORDER_PROCESSED = 120046;//订单已处理
    public static final int CART_AUTH_FAIL_COINS_READY = 120047;//鉴权失败，货币资源已准备完毕
    public static final int ERROR_BOOK_FREE = 120048;//图书免费
    public static final int ERROR_COMBO_USED = 120058;//卡券已使用

    public static final int SERVER_NETWORK_ERROR = 194001;//网络错误
    public static final int BOOK_NONENTITY = 191001; //图书实体不存在

    public static final int SIGN_ERROR = 198001;//签名错误
    public static final int REQUEST_FREQUENT = 198005;//请求过于频繁

    public static final int BUY_RESULT_CODE = 999;//购买返回值
    public static final int DEPOSIT_RESULT_CODE = 1000;//充值界面返回值
    public static final int NETWORK_ERROR = 1001;//网络出错
}
