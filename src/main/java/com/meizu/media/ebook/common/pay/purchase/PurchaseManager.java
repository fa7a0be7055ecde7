/*
 * Runs in-app purchases of whole books, chapters and cart bundles against the order service, and
 * keeps local purchase, bookshelf and coin-balance state in step with the server. rxBuy and buy
 * follow the same path: a signed order request, buildPurchaseResult to verify the reply signature
 * and classify it, pay for a mid-purchase recharge, and checkOrder to poll until the order
 * settles. On success they finish with recordPurchase and addBooksToShelf. recharge runs the pay
 * and check steps on their own to buy coins. The cached leftCurrency balance is written by order
 * replies, order checks and loadLeftCurrency, with -1 meaning unknown; the remaining methods sync
 * full-purchase lists, per-book order records and promotional activities into local storage or
 * memory.
 */
package com.meizu.media.ebook.common.pay.purchase;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.google.common.base.Preconditions;
import com.meizu.account.pay.OutTradeOrderInfo;
import com.meizu.media.ebook.common.Abase;
import com.meizu.media.ebook.common.base.enums.CP;
import com.meizu.media.ebook.common.base.enums.OrderStatus;
import com.meizu.media.ebook.common.base.http.HttpResult;
import com.meizu.media.ebook.common.base.http.NetworkManager;
import com.meizu.media.ebook.common.base.http.OKHttpClientManager;
import com.meizu.media.ebook.common.data.EBookDatabase;
import com.meizu.media.ebook.common.data.databases.BookOrderRecord;
import com.meizu.media.ebook.common.data.databases.BookshelfRecord;
import com.meizu.media.ebook.common.data.download.DangDangBookDownloadManager;
import com.meizu.media.ebook.common.data.source.OrderRecordRepository;
import com.meizu.media.ebook.common.event.ReaderUIEvent;
import com.meizu.media.ebook.common.event.ReaderUIEventEnum;
import com.meizu.media.ebook.common.manager.AuthorityManager;
import com.meizu.media.ebook.common.manager.BookContentManager;
import com.meizu.media.ebook.common.manager.NotificationSwitchManager;
import com.meizu.media.ebook.common.rxutils.SimpleSingleObserver;
import com.meizu.media.ebook.common.serverapi.ServerApi;
import com.meizu.media.ebook.common.serverapi.api.BookInfo;
import com.meizu.media.ebook.common.serverapi.api.HttpObserver;
import com.meizu.media.ebook.common.serverapi.api.Pay;
import com.meizu.media.ebook.common.serverapi.api.entity.UserActivity;
import com.meizu.media.ebook.common.stats.ContextParam;
import com.meizu.media.ebook.common.utils.CompaignProxy;
import com.meizu.media.ebook.common.utils.EBookStatus;
import com.meizu.media.ebook.common.utils.EBookUtils;
import com.meizu.media.ebook.common.utils.LogUtils;
import com.meizu.media.ebook.common.utils.SecurityUtils;
import com.meizu.media.ebook.common.utils.StatsUtils;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.database.transaction.FastStoreModelTransaction;

import dagger.Lazy;

import de.greenrobot.event.EventBus;

import hugo.weaving.DebugLog;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Singleton;

import retrofit2.HttpException;

/**
 * 支付、书币相关的管理类
 */
@Singleton
public class PurchaseManager {

    /**
     * Dagger Lazy wrappers defer creating the network and notification-switch managers until a
     * purchase or shelf step first calls get().
     */
    @Inject
    Lazy<NetworkManager> mNetworkManager;
    @Inject
    Lazy<NotificationSwitchManager> mSwitchManager;
    @Inject
    BookContentManager mBookContentManager;
    @Inject
    AuthorityManager mAuthorityManager;

    /**
     * Last known coin balance, -1 when unknown. buildPurchaseResult, checkOrder and
     * loadLeftCurrency overwrite it, and loadLeftCurrency treats -1 as a reason to fetch again.
     * rxBuy and buy compare the order price against it for statistics, and buy passes it to
     * needConfirm.
     */
    private int leftCurrency = -1;
    /**
     * Cached promotional activities. Null means not loaded, which sends getUserActivitiesRx to the
     * network and makes isBookFreeCauseActivities answer false.
     */
    private List<UserActivity> userActivities;
    OKHttpClientManager httpClientManager;
    Pay.OrderService orderService;
    BookInfo.BookInfoService bookInfoService;
    BookInfo.BookInfoService oauthBookInfoService;

    /**
     * Retry budget for one checkOrder call. The instance is created once per call and captured by
     * its operators, so every resubscription shares it. It starts at four and is decremented only
     * in checkOrder's onErrorReturn.
     */
    static class Retry {
        private int retryCount = 4;

        private Retry() {}

        /**
         * Checked both when a check reply carries a retryable code and when the request itself
         * errors.
         */
        protected boolean canRetry() {
            return retryCount > 0;
        }

        protected void consumeRetry() {
            retryCount--;
        }
    }

    @Inject
    public PurchaseManager(OKHttpClientManager httpClientManager) {
        this.httpClientManager = httpClientManager;
        // The order service and oauthBookInfoService are built on the OAuth-enabled HTTPS
        // Retrofit. bookInfoService uses the plain HTTPS one and serves the book-detail lookups in
        // BookDetailSubscribe.
        orderService = this.httpClientManager.getHttpsOauthRetrofit().create(Pay.OrderService.class);
        bookInfoService = this.httpClientManager.getHttpsRetrofit().create(BookInfo.BookInfoService.class);
        oauthBookInfoService = this.httpClientManager.getHttpsOauthRetrofit().create(BookInfo.BookInfoService.class);
    }


    /**
     * The activity from result.params.activityRef and the access token are read when pay is
     * called. The PaySubscribe body runs only on subscription and receives the caller's params,
     * which recharge passes as null. rxBuy, buy and recharge route a RECHARGE result here and send
     * what it emits on to the check step.
     */
    public Observable<PurchaseResult> pay(OutTradeOrderInfo orderInfo,
                                    PurchaseResult result, PurchaseParams params) {
        return Observable.create(
                new PaySubscribe(result.params.activityRef.get(),
                        orderInfo, result,
                        mAuthorityManager.getAssessToken(),
                        params));
    }

    /**
     * Asks the server whether a paid order has settled. It emits true once a signed reply confirms
     * it and false when it has failed for good. The timestamp and signature are computed once, so
     * each retry resends the same signed request. On success it also copies the server balance
     * into leftCurrency and marks the result CHECK with code 200.
     */
    public Observable<Boolean> checkOrder(PurchaseResult purchaseResult) {
        String timeStamp = String.valueOf(System.currentTimeMillis());
        Retry retry = new Retry();
        String orderId = purchaseResult.orderID;
        String signChapters = EBookUtils.signUserParams(orderId, timeStamp);
        return orderService.checkOrder(orderId, timeStamp, signChapters)
                .subscribeOn(Schedulers.io())
                .map(new Function<HttpResult<Pay.OrderCheckResult>, Boolean>() {//提交check请求
                    @Override
                    public Boolean apply(@NonNull HttpResult<Pay.OrderCheckResult> orderCheckResultHttpResult) throws Exception {
                        Pay.OrderCheckResult checkResult = null;
                        if (orderCheckResultHttpResult != null
                                && orderCheckResultHttpResult.value != null) {
                            checkResult = orderCheckResultHttpResult.value;
                            // result == 1 means the server accepted the check. The reply is
                            // accepted only if the md5 over its fields, the uid and EBookUtils.d
                            // equals its sign.
                            if (checkResult.result == 1) {
                                String md5 = EBookUtils.md5EncodeParams(checkResult.errorCode, checkResult.leftCurrency,
                                        checkResult.orderId, checkResult.result, checkResult.signNonce,
                                        mAuthorityManager.getUid(), EBookUtils.d);//签名校验
                                if (TextUtils.equals(md5, checkResult.sign)) {
                                    leftCurrency = checkResult.leftCurrency;
                                    purchaseResult.resultCode = 200;
                                    purchaseResult.status = OrderStatus.CHECK;
                                    return true;
                                } else {
                                    // A signature mismatch leaves status and resultCode as they
                                    // were and falls through to the retry rules below, so the
                                    // existing code decides whether another attempt is made.
                                    LogUtils.w("签名不一致");
                                }
                            } else {
                                purchaseResult.status = OrderStatus.FAILED;
                                purchaseResult.resultCode = checkResult.errorCode;
                            }
                        } else if (orderCheckResultHttpResult != null) {
                            purchaseResult.status = OrderStatus.FAILED;
                            purchaseResult.resultCode = orderCheckResultHttpResult.code;
                        }
                        // Code 191001 is mapped to 999 and ends the check with false. Codes 120031
                        // and 120041 also end it with false at once. Any other code retries while
                        // budget remains: returning null from map makes RxJava 2 raise a
                        // NullPointerException, which the onErrorReturn and retryWhen below turn
                        // into a delayed resubscription.
                        if (purchaseResult.resultCode == 191001) {
                            purchaseResult.resultCode = 999;
                            return false;
                        } else if (purchaseResult.resultCode != 120031
                                && purchaseResult.resultCode != 120041) {
                            if (retry.canRetry()) {
                                LogUtils.d("check order:" + orderId + " " + "失败,retry");
                                return null;
                            } else {
                                LogUtils.d("check order:" + orderId + " " + "失败");
                                return false;
                            }
                        }
                        return false;
                    }
                }).onErrorReturn(new Function<Throwable, Boolean>() {
                    @Override
                    public Boolean apply(@NonNull Throwable throwable) throws Exception {
                        // Both real network failures and the null from map land here. While budget
                        // remains, this spends one unit and returns null again; RxJava 2 rejects
                        // the null as an error, so retryWhen sees it. Once the budget is spent it
                        // emits false and the stream ends normally. Trace: four failures leave the
                        // count at 3, 2, 1, 0, and the fifth failure yields false.
                        if (retry.canRetry()) {
                            retry.consumeRetry();
                            return null;//可以重试
                        }
                        return false;
                    }
                }).retryWhen(new Function<Observable<Throwable>, ObservableSource<?>>() {
                    @Override
                    public ObservableSource<?> apply(@NonNull Observable<Throwable> throwableObservable) throws Exception {
                        // Pairs each error with an index from 1 to 5 and waits 500 ms times that
                        // index before resubscribing, giving waits of 500, 1000, 1500 and 2000 ms.
                        // Retry caps the errors that reach here at four, so the fifth index is
                        // normally not used.
                        return throwableObservable
                                .zipWith(Observable.range(1, 5),
                                        new BiFunction<Throwable, Integer, Integer>() {
                                            @Override
                                            public Integer apply(@NonNull Throwable throwable, @NonNull Integer i) throws Exception {
                                                return i;
                                            }
                                        })
                                .flatMap(new Function<Integer, ObservableSource<?>>() {
                                    @Override
                                    public ObservableSource<?> apply(@NonNull Integer retryCount) throws Exception {
                                        return Observable.timer(500 * retryCount, TimeUnit.MILLISECONDS);
                                    }
                                });
                    }
                });

    }

    /**
     * Copies the server's recharge order into the payment SDK's OutTradeOrderInfo through its
     * chained setters. total_fee is the only field converted, to a String.
     */
    private OutTradeOrderInfo toOutTradeOrderInfo(Pay.OrderDetail order) {
        OutTradeOrderInfo orderInfo = new OutTradeOrderInfo();
        orderInfo.setBody(order.body)
                .setExtContent(order.ext_content)
                .setNotifyUrl(order.notify_url)
                .setOutTrade(order.out_trade_no)
                .setPartner(order.partner)
                .setPayAccounts(order.pay_accounts)
                .setSign(order.sign)
                .setSignType(order.sign_type)
                .setSubject(order.subject)
                .setTotalFee(String.valueOf(order.total_fee));
        return orderInfo;
    }

    /**
     * 直接购买，返回购买结果的Observable，
     * 成功后更新购买记录、书架，并按需下载整本
     */
    public Observable<PurchaseResult> rxBuy(final PurchaseParams params) {
        // Chapter count and first chapter id feed the statistics call only; with no chapters the
        // start id is -1. The price-over-balance flag compares against the cached value, so while
        // leftCurrency is still -1, any price of 0 or more counts as exceeding it.
        List<Long> chapterIds = params.getChapterIDs();
        int chapterCount = chapterIds == null ? 0 : chapterIds.size();
        long startChapterId = chapterCount > 0 ? chapterIds.get(0) : -1;
        StatsUtils.purchaseOrderCreated(EBookStatus.getPayTypeFromPurchaseType(params.type),
                params.getFirstBookID(), params.totalPrice, params.originalPrice, startChapterId,
                params.autoBuy, chapterCount, (params.totalPrice > leftCurrency),
                params.needDownload, params.purchasePage);
        // One timestamp goes into both the signature and the request. Each purchase type signs its
        // own parameter set.
        String timeStamp = String.valueOf(System.currentTimeMillis());
        Observable<HttpResult<Pay.OrderInfo>> observable = null;
        // TOTAL buys the first book whole. SINGLE_CHAPTER and CHAPTERS buy a chapter list of the
        // first book. BULK buys the books named by the cart's book id string.
        switch (params.type) {
            case TOTAL:
                long bookID = params.getFirstBookID();
                String signBook = EBookUtils.signUserParams(bookID, params.totalPrice, params.payPrice,
                        timeStamp);
                observable = orderService.buyWholeBook(signBook, bookID, params.payPrice,
                        params.needAmount, params.totalPrice, timeStamp);
                break;
            case SINGLE_CHAPTER:
            case CHAPTERS:
                String chapters = params.getChapterIDStr();
                String signChapters = EBookUtils.signUserParams(params.getFirstBookID(), chapters,
                        params.autoBuy, timeStamp);
                observable = orderService.buyChapters(signChapters, chapters, params.getFirstBookID(),
                        params.autoBuy, timeStamp);
                break;
            case BULK:
                String signBooks = EBookUtils.signUserParams(params.getBookIDStr(), timeStamp);
                observable = orderService.buyCartBooks(params.getBookIDStr(), params.needAmount,
                        params.totalPrice, timeStamp, signBooks);
                break;
            default:
                LogUtils.w("错误的购买类型:" + params);
                break;
        }
        // subscribeOn and observeOn both use the io scheduler, so every later step, including the
        // database writes at the end, runs off the main thread. The caller chooses where to
        // observe the final result.
        return observable
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .onErrorReturn(new Function<Throwable, HttpResult<Pay.OrderInfo>>() {
                    @Override
                    public HttpResult<Pay.OrderInfo> apply(@NonNull Throwable throwable) throws Exception {
                        // Any request error becomes an empty HttpResult, so it reaches the
                        // validation step below, which raises a PurchaseException with code 1001.
                        HttpResult<Pay.OrderInfo> orderInfoHttpResult = new HttpResult<>();
                        return orderInfoHttpResult;//网络错误，没有value,交给doOnNext校验
                    }
                })
                .doOnNext(new Consumer<HttpResult<Pay.OrderInfo>>() {//校验返回结果
                    @Override
                    public void accept(@NonNull final HttpResult<Pay.OrderInfo> orderInfoHttpResult) throws Exception {
                        // Code 120005 becomes its own PurchaseException. Any other empty reply
                        // becomes 1001, with the server code appended to the message.
                        if (orderInfoHttpResult.value == null) {
                            if (orderInfoHttpResult.code == 120005) {
                                throw new PurchaseException(120005, "图书已下架");
                            }
                            throw new PurchaseException(1001, "网络请求失败,:"
                                    + (orderInfoHttpResult.value != null ?
                                    orderInfoHttpResult.value.errorCode : orderInfoHttpResult.code), params);
                        }
                    }
                })
                .map(new Function<HttpResult<Pay.OrderInfo>, PurchaseResult>() {//处理返回结果
                    @Override
                    public PurchaseResult apply(@NonNull HttpResult<Pay.OrderInfo> orderInfoHttpResult) throws Exception {
                        // buildPurchaseResult either returns a result with status SUCCEED or
                        // RECHARGE, or throws. A changed balance therefore arrives downstream as a
                        // PurchaseException with code 888, not as a CHANGED value.
                        return buildPurchaseResult(orderInfoHttpResult, params);
                    }
                })
                .flatMap(new Function<PurchaseResult, ObservableSource<PurchaseResult>>() {//处理充值
                    @Override
                    public ObservableSource<PurchaseResult> apply(@NonNull PurchaseResult result) throws Exception {
                        // Only a RECHARGE result detours through the payment SDK. What the payment
                        // observable emits replaces the original result downstream.
                        if (result.status == OrderStatus.RECHARGE) {
                            return pay(toOutTradeOrderInfo(result.rechargeOrder), result, params);
                        }
                        return Observable.just(result);
                    }
                })
                .flatMap(new Function<PurchaseResult, ObservableSource<PurchaseResult>>() {//处理check
                    @Override
                    public ObservableSource<PurchaseResult> apply(@NonNull final PurchaseResult result) throws Exception {
                        // buildPurchaseResult does not produce a CHECK result itself. When one
                        // arrives it is confirmed with checkOrder: true turns it into SUCCEED, and
                        // false turns it into FAILED plus an error.
                        if (result.status == OrderStatus.CHECK) {
                            return checkOrder(result).map(new Function<Boolean, PurchaseResult>() {
                                @Override
                                public PurchaseResult apply(@NonNull Boolean checkResult) throws Exception {
                                    if (checkResult) {
                                        result.status = OrderStatus.SUCCEED;
                                        return result;
                                    }
                                    int resultcode = result.resultCode;
                                    result.status = OrderStatus.FAILED;
                                    // Only 120005 is remapped, to 999; 120031 just logs. Every
                                    // other code reaches the PurchaseException unchanged, so a
                                    // check that ended on 120041 throws PurchaseException(120041).
                                    if (result.resultCode == 120031) {
                                        LogUtils.w("check时书币余额不足");
                                    } else if (resultcode == 120005) {
                                        resultcode = 999;//支付成功后使用余额购买图书可能下架,没有错误信息
                                        LogUtils.w("check时图书已下架");
                                    }
                                    throw new PurchaseException(resultcode, "订单check失败");
                                }
                            });
                        } else if (result.status == OrderStatus.SUCCEED) {
                            return Observable.just(result);
                        } else if (result.status == OrderStatus.CHANGED){
                            return Observable.just(result);
                        } else {
                            // Any status other than CHECK, SUCCEED or CHANGED, such as FAILED,
                            // ends the stream with the result's own code.
                            throw new PurchaseException(result.resultCode, "未知错误");
                        }
                    }
                })
                .doOnNext(new Consumer<PurchaseResult>() {//更新数据库
                    @Override
                    public void accept(@NonNull PurchaseResult result) throws Exception {
                        // Local records change only after a confirmed SUCCEED. recordPurchase
                        // grants access first, then addBooksToShelf adds the books, then
                        // postDownloadEvent may request the whole book.
                        if (result.status == OrderStatus.SUCCEED) {
                            recordPurchase(params);//修改购买权限
                            addBooksToShelf(params);//添加书架与服务端
                            postDownloadEvent(params);
                        }
                    }
                });
    }

    /**
     * Asks the reader UI, through the default EventBus, to download the first book in full.
     * Nothing is posted unless needDownload was set for this purchase.
     */
    private void postDownloadEvent(PurchaseParams params) {
        if (params.needDownload) {//需要下载整本
            ReaderUIEvent event = new ReaderUIEvent();
            event.type = ReaderUIEventEnum.DownloadWholeBook;
            event.attach = params.getFirstBookID();
            EventBus.getDefault().post(event);
        }
    }

    /**
     * Callback form of rxBuy: same request, signature and result steps, but it subscribes itself
     * and reports to params.listener. It has no onErrorReturn or reply check, so a network error
     * reaches onError as code 1001, and buildPurchaseResult rejects an empty reply with the
     * server's code. It does not post the download event.
     */
    public void buy(final PurchaseParams params) {
        List<Long> chapterIds = params.getChapterIDs();
        int chapterCount = chapterIds == null ? 0 : chapterIds.size();
        long startChapterId = chapterCount > 0 ? chapterIds.get(0) : -1;
        StatsUtils.purchaseOrderCreated(EBookStatus.getPayTypeFromPurchaseType(params.type),
                params.getFirstBookID(), params.totalPrice, params.originalPrice, startChapterId,
                params.autoBuy, chapterCount, (params.totalPrice > leftCurrency),
                params.needDownload, params.purchasePage);
        Observable<HttpResult<Pay.OrderInfo>> observable = null;
        String timeStamp = String.valueOf(System.currentTimeMillis());
        switch (params.type) {
            case TOTAL:
                long bookID = params.getFirstBookID();
                String signBook = EBookUtils.signUserParams(bookID, params.totalPrice, params.payPrice,
                        timeStamp);
                observable = orderService.buyWholeBook(signBook, bookID, params.payPrice,
                        params.needAmount, params.totalPrice, timeStamp);
                break;
            case SINGLE_CHAPTER:
            case CHAPTERS:
                String chapters = params.getChapterIDStr();
                String signChapters = EBookUtils.signUserParams(params.getFirstBookID(), chapters,
                        params.autoBuy, timeStamp);
                observable = orderService.buyChapters(signChapters, chapters, params.getFirstBookID(),
                        params.autoBuy, timeStamp);
                break;
            case BULK:
                String signBooks = EBookUtils.signUserParams(params.getBookIDStr(), timeStamp);
                observable = orderService.buyCartBooks(params.getBookIDStr(), params.needAmount,
                        params.totalPrice, timeStamp, signBooks);
                break;
            default:
                LogUtils.w("错误的购买类型:" + params);
                break;
        }
        // An unknown purchase type builds no request. The method returns after the statistics
        // call, without any listener callback.
        if (observable == null) return;
        final PurchaseParams fParams = params;
        observable.observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .map(new Function<HttpResult<Pay.OrderInfo>, PurchaseResult>() {//处理返回结果
                    @Override
                    public PurchaseResult apply(@NonNull HttpResult<Pay.OrderInfo> orderInfoHttpResult) throws Exception {
                        return buildPurchaseResult(orderInfoHttpResult, fParams);
                    }
                })
                .flatMap(new Function<PurchaseResult, ObservableSource<PurchaseResult>>() {//处理充值
                    @Override
                    public ObservableSource<PurchaseResult> apply(@NonNull PurchaseResult result) throws Exception {
                        if (result.status == OrderStatus.RECHARGE) {
                            return pay(toOutTradeOrderInfo(result.rechargeOrder),
                                    result, fParams);
                        }
                        return Observable.just(result);
                    }
                })
                .flatMap(new Function<PurchaseResult, ObservableSource<PurchaseResult>>() {//处理check
                    @Override
                    public ObservableSource<PurchaseResult> apply(@NonNull final PurchaseResult result) throws Exception {
                        if (result.status == OrderStatus.CHECK) {
                            return checkOrder(result).map(new Function<Boolean, PurchaseResult>() {
                                @Override
                                public PurchaseResult apply(@NonNull Boolean checkResult) throws Exception {
                                    if (checkResult) {
                                        result.status = OrderStatus.SUCCEED;
                                        return result;
                                    }
                                    int resultcode = result.resultCode;
                                    result.status = OrderStatus.FAILED;
                                    if (result.resultCode == 120031) {
                                        LogUtils.w("check时书币余额不足");
                                    } else if (resultcode == 120005) {
                                        resultcode = 999;//支付成功后使用余额购买图书可能下架,没有错误信息
                                        LogUtils.w("check时图书已下架");
                                    }
                                    throw new PurchaseException(resultcode, "订单check失败");
                                }
                            });
                        } else if (result.status == OrderStatus.SUCCEED) {
                            return Observable.just(result);
                        } else if (result.status == OrderStatus.CHANGED){//checkorder流程结束，结果返回调用者
                            return Observable.just(result);
                        } else {
                            throw new PurchaseException(result.resultCode, "未知错误");
                        }
                    }
                })
                .doOnNext(new Consumer<PurchaseResult>() {//更新数据库
                    @Override
                    public void accept(@NonNull PurchaseResult result) throws Exception {
                        if (result.status == OrderStatus.SUCCEED) {
                            recordPurchase(params);//修改购买权限
                            addBooksToShelf(params);//添加书架与服务端
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PurchaseResult>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        LogUtils.d("onSubscribe");
                    }

                    @Override
                    public void onNext(@NonNull PurchaseResult result) {
                        LogUtils.d("onNext");
                        // Runs on the main thread and picks the callback from the result's own
                        // params. CHANGED asks the user to confirm the new price with the updated
                        // balance and needAmount. autoBuy reports the first book and chapter with
                        // the order id. Anything else reports a normal success for the purchase
                        // type and its book ids.
                        PurchaseListener listener = result.params.listener;
                        PurchaseParams params = result.params;
                        if (listener != null) {
                            if (result.status == OrderStatus.CHANGED) {
                                listener.needConfirm(params.totalPrice, leftCurrency, params.needAmount);
                            } else if (params.autoBuy) {
                                listener.onAutoBuySuccess(params.getFirstBookID(),
                                        params.getFirstChapterID(), result.orderID);
                            } else {
                                listener.onSuccess(params.type, params.getBookIDs(), false,
                                        result.orderID);
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable throwable) {
                        LogUtils.d("onError:" + throwable);
                        // Errors default to code 1001 with the throwable's message. A
                        // PurchaseException supplies its own code and message, e.g. 888 after a
                        // balance change or 198001 after a signature mismatch. Auto-buy failures
                        // carry only the code; other failures carry code and message.
                        int errorCode = 1001;
                        String e = throwable.getMessage();
                        if (throwable instanceof PurchaseException) {
                            errorCode = ((PurchaseException) throwable).getErrorCode();
                            e = ((PurchaseException) throwable).getErrorMessage();
                        }
                        PurchaseListener listener = params.listener;
                        if (listener != null) {
                            if (params.autoBuy) {
                                listener.onAutoBuyFailed(params.getFirstBookID(),
                                        params.getFirstChapterID(), errorCode);
                            } else {
                                listener.onFailed(errorCode, e);
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                        LogUtils.d("onComplete");
                    }
                });
    }

    /**
     * Looks up stored book detail first under BOOK_DETAIL, then under BOOK_DETAIL_COMPACT. It
     * falls back to a network request only when neither is stored, and a stored hit is emitted
     * synchronously.
     */
    private Observable<ServerApi.BookDetail.Value> loadBookDetail(long bookId) {
        ServerApi.BookDetail.Value book =
                (ServerApi.BookDetail.Value) mBookContentManager.getStoreContent(BookContentManager.ContentType.BOOK_DETAIL, bookId);
        if (book == null) {
            book = (ServerApi.BookDetail.Value) mBookContentManager.getStoreContent(BookContentManager.ContentType.BOOK_DETAIL_COMPACT, bookId);
        }
        if (book != null) {
            return Observable.just(book);
        } else {
            return Observable.create(new BookDetailSubscribe(bookId));
        }
    }

    /**
     * Bridges the callback-style detail request into an Observable. A reply with a value emits it
     * and completes, a reply without one errors, and a transport error is passed on after
     * HttpObserver's own handling.
     */
    public class BookDetailSubscribe implements ObservableOnSubscribe<ServerApi.BookDetail.Value> {
        long bookId;

        public BookDetailSubscribe(long bookId) {
            this.bookId = bookId;
        }

        @Override
        public void subscribe(@NonNull final ObservableEmitter<ServerApi.BookDetail.Value> e) throws Exception {
            bookInfoService.getBookDetailFromServer(String.valueOf(bookId)).subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io()).subscribe(new HttpObserver<ServerApi.BookDetail.Value>() {
                @Override
                public void onNext(@NonNull HttpResult<ServerApi.BookDetail.Value> value) {
                    if (value.value != null) {
                        e.onNext(value.value);
                        e.onComplete();
                    } else {
                        e.onError(new Throwable("get book detail fail"));
                    }
                }

                @Override
                public void onError(@NonNull Throwable throwable) {
                    super.onError(throwable);
                    e.onError(throwable);
                }
            });
        }
    }

    /**
     * Wraps params in a one-item Observable so addBooksToShelf can start an Rx chain from them.
     */
    private Observable<PurchaseParams> emitParams(PurchaseParams params) {
        return Observable.just(params);
    }

    private void addBooksToShelf(PurchaseParams params) {//添加到书架需要上报
        // Splits the bought books. Those already on the shelf get a new favor time and are
        // re-uploaded at once; the rest have their detail loaded and are then added. The chain
        // runs on the io scheduler and its onError is empty, so a failed detail load ends the
        // chain with no report.
        emitParams(params).map(new Function<PurchaseParams, List<Long>>() {
            @Override
            public List<Long> apply(@NonNull PurchaseParams params) throws Exception {//处理已经在书架上的，过滤掉
                // The id list is copied so the removals below do not alter the list returned by
                // getBookIDs.
                List<Long> bookIDs = new ArrayList<>();
                bookIDs.addAll(params.getBookIDs());
                List<Long> onShelfIds = new ArrayList<>();
                for (long bookId : bookIDs) {
                    BookshelfRecord shelfRecord = loadShelfRecord(bookId);
                    if (shelfRecord != null) {
                        onShelfIds.add(bookId);
                        BookshelfRecord.updateFavorTime(shelfRecord, params.activityRef.get());
                        uploadBookshelfAdd(EBookUtils.convertBookShelfRecord(shelfRecord));
                    }
                }
                for (long bookId : onShelfIds) {
                    // bookId is a primitive long, so it boxes to Long and selects remove(Object).
                    // The id is removed by value, not treated as an index.
                    bookIDs.remove(bookId);
                }
                return bookIDs;
            }
        }).flatMap(new Function<List<Long>, ObservableSource<Long>>() {
            @Override
            public ObservableSource<Long> apply(@NonNull List<Long> longs) throws Exception {
                // Fans the remaining ids out one by one so the next flatMap loads each detail
                // separately.
                return Observable.fromIterable(longs);
            }
        }).flatMap(new Function<Long, ObservableSource<ServerApi.BookDetail.Value>>() {
            @Override
            public ObservableSource<ServerApi.BookDetail.Value> apply(@NonNull Long bookId) throws Exception {
                return loadBookDetail(bookId);
            }
        }).subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                .subscribe(new Observer<ServerApi.BookDetail.Value>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull ServerApi.BookDetail.Value value) {
                        // Each loaded detail is cached and persisted as BOOK_DETAIL before its
                        // shelf record is written. The campaign task check then runs once per
                        // added book; after the first match, finishAddShelfTask's reset makes
                        // later runs do nothing.
                        if (value != null) {
                            mBookContentManager.cacheContent(BookContentManager.ContentType.BOOK_DETAIL, value.id, value);
                            mBookContentManager.storeCachedContent(BookContentManager.ContentType.BOOK_DETAIL, value.id);
                            addBookToShelf(value, params.contextParam, params.activityRef.get(), params.purchasePage);
                            finishAddShelfTask(params.activityRef.get());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Completes a pending add-to-bookshelf campaign task. When the recorded action type is
     * TASK_ADD_BOOKSHELF, it calls CompaignProxy with the saved type and parameter, then resets
     * type and action to -1 and the parameter to null so later additions do not repeat it. A null
     * activity skips everything, including the reset.
     */
    public void finishAddShelfTask(Activity context) {
        if (context == null) {
            return;
        }

        int compaignType = EBookUtils.getCompaignType();
        String compaignParam = EBookUtils.getCompaignParam();

        if (EBookUtils.getActionType() == EBookUtils.TASK_ADD_BOOKSHELF) {
            CompaignProxy.finshTask(context, compaignType, compaignParam);
            EBookUtils.setCompaignParam(null);
            EBookUtils.setCompaignType(-1);
            EBookUtils.setActionType(-1);// 重置为初始状态
        }
    }

    /**
     * Sends a bookshelf-add JSON payload through the OAuth book-info service. It is used both for
     * books already on the shelf and after a new shelf record is saved.
     */
    public void uploadBookshelfAdd(String json) {
        EBookUtils.uploadBookshelfAdd(json, oauthBookInfoService, mAuthorityManager,
                mNetworkManager.get());
    }

    /**
     * Writes or refreshes the local shelf record for one purchased book, then uploads it as a
     * one-item shelf list. The CP, source, cover and time fields are filled from the detail and
     * contextParam before save().
     */
    private void addBookToShelf(ServerApi.BookDetail.Value book, final ContextParam contextParam,
                                Context context, String purchasePage) {
        BookshelfRecord record = BookshelfRecord.loadUserMZBook(book.id, mAuthorityManager.getUid());
        // A new record for a book with endStatus 0 also turns on update pushes for it and reports
        // the switch list. An existing record is reset with init() before reuse.
        if (record == null) {
            record = new BookshelfRecord();
            if (book.endStatus == 0) {
                EBookUtils.updateBookUpdatePushStatus(mAuthorityManager.getUidLong(), book.id, true);
                mSwitchManager.get().reportBooks();
            }
        } else {
            record.init();
        }

        if (contextParam != null) {
            record.entryType = String.valueOf(contextParam.getEntryType());
            record.entryId = contextParam.getEntryId();
            record.entryName = contextParam.getEntryName();
        }

        // Book fields overwrite the record every time, so a re-added book takes the server's
        // current catalog count, end status, online image and update time.
        record.bookId = book.id;
        record.serialCount = book.catalogTotal;
        record.bookType = book.endStatus;
        // 只记录图片的在线地址
        record.imageOnline = book.image;
        record.updateTime = book.time;// 从接口返回，以最后一次更新时间为准
        record.onShelf = 1;
        record.reportStatus = 0;
        // 记录CP相关的信息
        record.cpId = book.cp_id;
        // For cpId 3 the third path argument is true unless the book is fully purchased. This
        // matches recordPurchase, which passes false after a whole-book purchase; fileSize -1 is
        // set with it.
        if (record.cpId == 3) {
            boolean fullPurchased = isBookFullPurchased(record.bookId);
            record.path = DangDangBookDownloadManager.getContentFilePath(record.bookId, false, !fullPurchased);
            record.fileSize = -1;
        }

        record.cpBookId = book.cpBookId;

        // fromType 2, with the content id, is recorded only for a positive content id of content
        // type 2. Every other case, including a null contextParam, records fromType 1 and fromId
        // 0.
        if (contextParam != null) {
            if (contextParam.getContentId() > 0 && contextParam.getContentType() == 2) {
                // 只有推荐的才记录为由推荐上报
                record.fromType = 2;
                record.fromId = contextParam.getContentId();
            } else {
                record.fromType = 1;
                record.fromId = 0;
            }
        } else {
            record.fromType = 1;
            record.fromId = 0;
        }
        // A null context falls back to the application context from Abase. The preferences read
        // next feed the statistics call only.
        if (context == null) {
            context = Abase.getContext();
        }
        SharedPreferences stateSP = context.getSharedPreferences("com.meizu.media.ebook.ebook_state_preference", Context.MODE_PRIVATE);
        if (stateSP == null) {
            return;
        }
        int choice = stateSP.getInt("read_choice", 0);
        int first = stateSP.getInt("preference_for_first_start", 0);
        // The last-but-one flag is the book's endStatus, stored as bookType, compared against 3.
        StatsUtils.addBookshelfBook(1, 0, book.id, choice, first, (record.bookType == 3), purchasePage);

        // 更改收藏时间
        record.favorTime = EBookUtils.getCurrentTime(context);
        record.uid = mAuthorityManager.getUid();

        // With no network, the cover comes from a bundled raw resource looked up by the book id
        // cast to int. It is copied to the cover path as <id>.jpg in 8192-byte chunks and used as
        // record.image only if that file exists afterwards. Any exception on the way is logged and
        // leaves image unset.
        if (mNetworkManager.get().getNetworkType() == NetworkManager.NetworkType.NONE) {
            try {
                InputStream is = context.getResources().openRawResource(
                        EBookUtils.mIdToBookImage.get((int) book.id));
                String path = Abase.getCoverPath() + '/' + book.id + ".jpg";
                FileOutputStream fos = new FileOutputStream(path);
                byte[] buf = new byte[8192];
                int len = -1;
                while ((len = is.read(buf)) > 0) {
                    fos.write(buf, 0, len);
                }
                fos.close();
                is.close();
                String localCoverPath = path;
                if (new File(localCoverPath).exists()) {
                    record.image = localCoverPath;
                }
            } catch (Exception e) {
                LogUtils.e("", e);
            }
        } else {
            // 下载封面图片
            EBookUtils.downloadBookCover(mAuthorityManager.getUid(), book.id, book.image, null);
        }
        // 图书名字
        record.bookName = book.name;

        // save() runs before the upload payload is built, so the local shelf holds the record
        // before uploadBookshelfAdd is called.
        record.touchTime = EBookUtils.getCurrentTime(context);
        record.save();

        List<ServerApi.ShelfBook> bookList = new ArrayList<>();
        ServerApi.ShelfBook shelfBookRecord = new ServerApi.ShelfBook();
        shelfBookRecord.id = record.bookId;
        shelfBookRecord.image = record.imageOnline;
        shelfBookRecord.name = record.bookName;
        // shelfOperateTime is in seconds: the millisecond clock divided by 1000, then cast to int.
        // Entry fields are copied only when set, so an empty name or a zero entryId keeps the
        // ShelfBook default.
        shelfBookRecord.shelfOperateTime = (int) (EBookUtils.getCurrentTime(context) / 1000);
        if (!TextUtils.isEmpty(record.entryType)) {
            shelfBookRecord.entryType = record.entryType;
        }
        if (record.entryId != 0) {
            shelfBookRecord.entryId = record.entryId;
        }
        if (!TextUtils.isEmpty(record.entryName)) {
            shelfBookRecord.entryName = record.entryName;
        }
        bookList.add(shelfBookRecord);
        String json = EBookUtils.getUnderscoreGson().toJson(bookList);
        uploadBookshelfAdd(json);
    }

    private BookshelfRecord loadShelfRecord(Long bookId) {
        return BookshelfRecord.loadUserMZBook(bookId, mAuthorityManager.getUid());
    }

    /**
     * Turns an order reply into a PurchaseResult or a PurchaseException. Accepted replies (result
     * == 1) update leftCurrency, must pass an md5 signature check, and become SUCCEED. Rejected
     * replies become RECHARGE when the server attaches a recharge order; otherwise they throw.
     */
    private PurchaseResult buildPurchaseResult(HttpResult<Pay.OrderInfo> orderInfoHttpResult,
                                               PurchaseParams params) throws PurchaseException {
        Preconditions.checkNotNull(params);
        PurchaseResult result = new PurchaseResult();
        result.params = params;
        if (orderInfoHttpResult != null && orderInfoHttpResult.value != null
                && orderInfoHttpResult.value.result == 1) {
            Pay.OrderInfo value = orderInfoHttpResult.value;
            leftCurrency = value.leftCurrency;
            // TOTAL and BULK sign the same field list, which includes bookPrice and needAmount;
            // chapter purchases sign without those two. Any mismatch throws code 198001.
            String md5 = params.type == PurchaseType.TOTAL ?
                    EBookUtils.md5EncodeParams(value.bookPrice, value.errorCode,
                            value.leftCurrency, value.needAmount, value.orderId,
                            value.result, value.signNonce, mAuthorityManager.getUid(), EBookUtils.d)
                    : params.type == PurchaseType.BULK ?
                    EBookUtils.md5EncodeParams(value.bookPrice, value.errorCode,
                            value.leftCurrency, value.needAmount, value.orderId,
                            value.result, value.signNonce, mAuthorityManager.getUid(), EBookUtils.d)
                    : EBookUtils.md5EncodeParams(value.errorCode,  value.leftCurrency,
                            value.orderId, value.result, value.signNonce,
                            mAuthorityManager.getUid(), EBookUtils.d);
            if (!md5.equals(value.sign)) {//签名不一致
                result.status = OrderStatus.FAILED;
                result.resultCode = 198001;
                throw new PurchaseException(result.resultCode, "签名校验失败");
            }
            LogUtils.i("订单：" + params + "购买成功,订单号：" + value.orderId);
            result.orderID = value.orderId;
            result.status = OrderStatus.SUCCEED;
            // needShowToast is false only when the server flags repeatPurchase as 1.
            result.needShowToast = value.repeatPurchase != 1;
        } else {
            LogUtils.w("订单购买失败：" + params.toString());
            // With no value, the HTTP result's own code and message become the exception.
            if (orderInfoHttpResult.value == null) {
                result.status = OrderStatus.FAILED;
                result.resultCode = orderInfoHttpResult.code;
                throw new PurchaseException(result.resultCode, orderInfoHttpResult.message, params);
            }
            result.resultCode = orderInfoHttpResult.value.errorCode;

            if (orderInfoHttpResult.value.purchaseInfor == null) {
                // A non-zero needAmount that differs from the caller's means price or balance
                // moved. params are updated in place with the server's bookPrice and needAmount,
                // leftCurrency too, and code 888 tells the caller to confirm again. Example: if
                // the caller expected 50 and the server says 80, params.needAmount becomes 80 and
                // 888 is thrown; a server value of 0 or 50 instead throws the server errorCode.
                if (orderInfoHttpResult.value.needAmount != 0
                        && orderInfoHttpResult.value.needAmount != params.needAmount) {//余额发生改变的情况
                    params.totalPrice = orderInfoHttpResult.value.bookPrice;
                    leftCurrency = orderInfoHttpResult.value.leftCurrency;
                    params.needAmount = orderInfoHttpResult.value.needAmount;
                    result.status = OrderStatus.CHANGED;
                    throw new PurchaseException(888, "余额发生变化,需要重新校验订单");
                }
                result.status = OrderStatus.FAILED;
                throw new PurchaseException(result.resultCode,
                        "未处理异常", params);
            } else {//中途需要充值的情况
                // The recharge order travels to pay() in rechargeOrder, while resultCode keeps the
                // server errorCode.
                result.status = OrderStatus.RECHARGE;
                result.rechargeOrder = orderInfoHttpResult.value.purchaseInfor;
            }
        }
        return result;
    }

    /**
     * Grants local access after a successful purchase. Whole-book and cart purchases save, for
     * each book, a purchased record with an empty chapter list, which isBookFullPurchased reads as
     * full ownership. Chapter purchases merge the bought chapter ids into the existing record or a
     * new one.
     */
    @DebugLog
    private void recordPurchase(PurchaseParams params) {
        String uid = mAuthorityManager.getUid();
        OrderRecordRepository dataRepository = OrderRecordRepository.getInstance();
        switch (params.type) {
            case TOTAL:
            case BULK:
                for (PurchaseParams.PurchaseBook purchaseBook : params.books) {
                    dataRepository.saveRecord(new BookOrderRecord(purchaseBook.bookID, mAuthorityManager.getUid(), true,
                            new ArrayList<Long>()));
                }
                // Only the first book's shelf record is repointed. For a DangDang book already on
                // the shelf, the path switches to the content file with the third argument false,
                // fileSize resets to -1, and the record is saved as on shelf.
                long bookID = params.getFirstBookID();
                BookshelfRecord bookshelfRecord = BookshelfRecord.loadUserMZBook(bookID,
                        mAuthorityManager.getUid());
                if (bookshelfRecord != null) {
                    int cpId = bookshelfRecord.cpId;
                    if (cpId == CP.DANGDANG.getId()) {
                        String path = DangDangBookDownloadManager.getContentFilePath(
                                bookID, false, false);
                        bookshelfRecord.path = path;
                        bookshelfRecord.fileSize = -1;
                        bookshelfRecord.onShelf = 1;
                        bookshelfRecord.save();
                    }
                }
                break;
            case SINGLE_CHAPTER:
            case CHAPTERS:
                for (PurchaseParams.PurchaseBook purchaseBook : params.books) {
                    // loadRecordBlock reads synchronously, and a newly created record starts as
                    // purchased. Chapter ids are appended as given, with no deduplication in this
                    // method.
                    BookOrderRecord orderRecord = dataRepository.loadRecordBlock(purchaseBook.bookID, uid);
                    if (orderRecord == null) {
                        orderRecord = new BookOrderRecord(purchaseBook.bookID, mAuthorityManager.getUid(), true,
                                new ArrayList<Long>());
                    } else {
                        orderRecord.setPurchased(true);
                    }
                    orderRecord.getOwnChapters().addAll(purchaseBook.chapterIDs);
                    dataRepository.saveRecord(orderRecord);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Buys book coins. It creates a signed recharge order for the activity, pays it through pay()
     * with no purchase params, confirms it with checkOrder, and reports to the listener on the
     * main thread. A successful check sets SUCCEED and code 200; a false check throws with the
     * code checkOrder left on the result.
     */
    public void recharge(long activityID, final int payPrice,
                         final int payType, final int useDiscount,
                         final Activity activity,
                         final PurchaseListener listener) {
        String signChapters = EBookUtils.signParams(activityID);
        orderService.genRechargeOrder(signChapters, activityID, payPrice, payType, useDiscount)
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<HttpResult<Pay.OrderDetail>, ObservableSource<PurchaseResult>>() {
                    @Override
                    public ObservableSource<PurchaseResult> apply(@NonNull HttpResult<Pay.OrderDetail> orderDetailHttpResult) throws Exception {
                        if (orderDetailHttpResult.value == null) {
                            // A reply without a value is a failure even when its code is 200. That
                            // case is reported as 1001, so the listener never sees 200 as a
                            // failure code.
                            int code = (orderDetailHttpResult.code == 200 ? 1001
                                    : orderDetailHttpResult.code);
                            throw new PurchaseException(code, "创建书币订单失败");
                        } else {
                            PurchaseResult result = new PurchaseResult();
                            result.params = PurchaseParams.getRechargeOrder(activity);
                            result.rechargeOrder = orderDetailHttpResult.value;
                            result.status = OrderStatus.RECHARGE;
                            return pay(toOutTradeOrderInfo(result.rechargeOrder), result, null);
                        }
                    }
                }).flatMap(new Function<PurchaseResult, ObservableSource<PurchaseResult>>() {
            @Override
            public ObservableSource<PurchaseResult> apply(@NonNull final PurchaseResult result) throws Exception {
                // zipWith pairs checkOrder's Boolean with the result so both reach one function,
                // and the zip ends after that single pair.
                return checkOrder(result).zipWith(Observable.just(result),
                        new BiFunction<Boolean, PurchaseResult, PurchaseResult>() {
                            @Override
                            public PurchaseResult apply(@NonNull Boolean checkResult, @NonNull PurchaseResult purchaseResult) throws Exception {
                                if (!checkResult) {
                                    throw new PurchaseException(result.resultCode, "订单校验失败");
                                } else {
                                    result.status = OrderStatus.SUCCEED;
                                    result.resultCode = 200;
                                    return result;
                                }
                            }
                        });
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PurchaseResult>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        LogUtils.d("onSubscribe:" + d);
                    }

                    @Override
                    public void onNext(@NonNull PurchaseResult p) {
                        LogUtils.d("onNext:" + p);
                        listener.onSuccess(PurchaseType.RECHARGE,
                                new ArrayList<Long>(), false, p.orderID);
                    }

                    @Override
                    public void onError(@NonNull Throwable throwable) {
                        // An HttpException supplies the HTTP status and message. A
                        // PurchaseException, checked second, overrides them; anything else keeps
                        // 1001 and the throwable's text.
                        LogUtils.w(String.valueOf(throwable));
                        String msg = String.valueOf(throwable);
                        int errorCode = 1001;
                        if (throwable instanceof HttpException) {
                            errorCode = ((HttpException) throwable).code();
                            msg = ((HttpException) throwable).message();
                        }
                        if (throwable instanceof PurchaseException) {
                            errorCode = ((PurchaseException) throwable).getErrorCode();
                            msg = ((PurchaseException) throwable).getErrorMessage();
                        }
                        if (listener != null) {
                            listener.onFailed(errorCode, msg);
                        }
                    }

                    @Override
                    public void onComplete() {
                        LogUtils.d("onComplete");
                    }
                });
    }

    /**
     * Marks the balance unknown so the next loadLeftCurrency call fetches it again.
     */
    public void resetLeftCurrency() {
        leftCurrency = -1;
    }

    /**
     * Returns the cached balance, or -1 if unknown, without any request.
     */
    public long getLeftCurrency() {
        return leftCurrency;
    }

    /**
     * True for any local record marked purchased, whether it covers a whole book or only chapters.
     */
    public boolean isBookPurchased(long bookId) {
        BookOrderRecord orderRecord = OrderRecordRepository.getInstance()
                .loadRecordBlock(bookId, mAuthorityManager.getUid());
        return orderRecord != null && orderRecord.isPurchased();
    }

    /**
     * Full ownership means purchased with an empty chapter list. A book id of 0 or below, or an
     * unauthenticated user, gives false without reading the database.
     */
    public boolean isBookFullPurchased(long bookId) {
        if (bookId <= 0 || !mAuthorityManager.isFlymeAuthenticated()) {
            return false;
        }
        BookOrderRecord orderRecord = OrderRecordRepository.getInstance()
                .loadRecordBlock(bookId, mAuthorityManager.getUid());
        return orderRecord != null
                && orderRecord.isPurchased() && orderRecord.getOwnChapters().isEmpty();
    }

    /**
     * Returns the cached balance unless it is -1 or needUpdate is set; e.g. with 120 cached and
     * needUpdate false, it emits 120 with no request. Otherwise it fetches totalCurrency, stores
     * it in the field and in the sp_book_coin preferences, and emits on the main thread. An error
     * resets the cache to -1 so the next call fetches again.
     */
    public Single<Integer> loadLeftCurrency(boolean needUpdate) {
        if (leftCurrency != -1 && !needUpdate) {
            return Single.just(leftCurrency);
        }
        return orderService.getMyBookCoins()
                .subscribeOn(Schedulers.io())
                .map(new Function<HttpResult<Pay.MyBookCoins>, Integer>() {
                    @Override
                    public Integer apply(HttpResult<Pay.MyBookCoins> httpResult) throws Exception {
                        return httpResult.value.totalCurrency;
                    }
                }).observeOn(Schedulers.io())
                .doOnSuccess(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer balance) throws Exception {
                        LogUtils.d("获取书币余额：" + balance);
                        leftCurrency = balance;
                        Abase.getContext().getSharedPreferences("sp_book_coin", Context.MODE_PRIVATE)
                                .edit()
                                .putInt("coin_balance", leftCurrency)
                                .apply();
                    }
                }).doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        leftCurrency = -1;
                    }
                }).observeOn(AndroidSchedulers.mainThread());
    }

    public void loadFullPurchasedBooks() {
        loadFullPurchasedBooks(null);
    }

    /**
     * Syncs the server's list of fully purchased books into local order records. The id list is
     * used only if its md5 with the nonce, uid and SecurityUtils.getSSK matches the sign; each new
     * id is then encrypted and written in one DBFlow FastStoreModelTransaction. The callback runs
     * on an io thread after any reply and after an error. An unauthenticated user returns early,
     * and the callback is not run.
     */
    public void loadFullPurchasedBooks(Runnable callback) {
        if (!mAuthorityManager.isFlymeAuthenticated()) {
            return;
        }
        orderService.getFullPurchasedBooks(0L, EBookUtils.signUserParams(0))
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .subscribe(new HttpObserver<Pay.WholePurchasedBooks>() {
                    @Override
                    public void onNext(@NonNull HttpResult<Pay.WholePurchasedBooks> response) {
                        if (response != null && response.value != null) {
                            Pay.WholePurchasedBooks books = response.value;
                            String builder = EBookUtils.getUnderscoreGson().toJson(books.ids);
                            String content = EBookUtils.md5EncodeParams(builder,
                                    books.signNonce, mAuthorityManager.getUid(),
                                    SecurityUtils.getSSK(Abase.getContext()));
                            if (TextUtils.equals(content, books.sign)) {
                                Map<Long, BookOrderRecord> recordMap = OrderRecordRepository.getInstance()
                                        .loadUserFullPurchasedBooks(mAuthorityManager.getUid());
                                List<BookOrderRecord> records = new ArrayList<>();
                                for (long id : books.ids) {
                                    // Ids already in the loaded map are skipped, so their stored
                                    // records are not rewritten.
                                    if (!recordMap.containsKey(id)) {
                                        BookOrderRecord blockRecord = new BookOrderRecord(id,
                                                mAuthorityManager.getUid(), true,
                                                new ArrayList<Long>());
                                        blockRecord.encrypt();
                                        records.add(blockRecord);
                                    }
                                }
                                FastStoreModelTransaction.saveBuilder(FlowManager.getModelAdapter(BookOrderRecord.class))
                                        .addAll(records)
                                        .build()
                                        .execute(FlowManager.getWritableDatabase(EBookDatabase.class));
                            } else {
                                LogUtils.e("签名不一致");
                            }
                        }
                        if (callback != null) {
                            callback.run();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        if (callback != null) {
                            callback.run();
                        }
                    }
                });
    }

    /**
     * Fetches one book's purchase info and applies it locally, emitting true only when a signed
     * reply was applied. Any error, including a reply without a value failing inside
     * applyOrderRecord, becomes false. No scheduler is set here, so the subscriber picks the
     * threads.
     */
    public Single<Boolean> loadBookOrderRecords(final String id) {
        return orderService.getBookPurchasedInfo(id, EBookUtils.signUserParams(id))
                .map(new Function<HttpResult<ServerApi.OrderRecord.Value>, Boolean>() {
                    @Override
                    public Boolean apply(HttpResult<ServerApi.OrderRecord.Value> value) throws Exception {
                        return applyOrderRecord(value.value, id);
                    }
                }).onErrorReturnItem(false);
    }

    /**
     * Verifies the md5 of the chapter ids as fastjson text, the purchased flag, nonce, uid and
     * EBookUtils.d against the sign. A mismatch returns false with no write. Otherwise the
     * server's chapter list and purchased flag replace the local ones, and the record is created
     * if missing. Changing the serializer could change the signed text.
     */
    private boolean applyOrderRecord(ServerApi.OrderRecord.Value record, String id) {
        String uid = mAuthorityManager.getUid();
        String md5 = EBookUtils.md5EncodeParams(
                JSON.toJSONString(record.ids), record.purchased,
                record.signNonce, uid, EBookUtils.d);
        boolean legalData = TextUtils.equals(md5, record.sign);
        if (!legalData) {
            return false;
        }
        OrderRecordRepository dataRepository = OrderRecordRepository.getInstance();
        long bookId = EBookUtils.parseLong(id);
        BookOrderRecord orderRecord = dataRepository.loadRecordBlock(bookId, uid);
        if (orderRecord == null) {
            orderRecord = new BookOrderRecord(bookId, uid, true, new ArrayList<Long>());
        }
        orderRecord.setOwnChapters(record.ids);
        orderRecord.setPurchased(record.purchased);
        dataRepository.saveRecord(orderRecord);
        return true;
    }

    /**
     * 获取促销活动，已缓存时直接返回缓存，否则从网络获取
     */
    public Single<List<UserActivity>> getUserActivitiesRx() {
        // The cache is filled only by loadUserActivities. A network result returned from this
        // method is not stored.
        if (userActivities != null) {
            return Single.just(userActivities);
        }
        return orderService.getUserActivities()
                .map(new Function<HttpResult<UserActivity.UserActivityList>, List<UserActivity>>() {
                    @Override
                    public List<UserActivity> apply(HttpResult<UserActivity.UserActivityList> activityList) throws Exception {
                        return activityList.value.activities;
                    }
                });
    }

    /**
     * Fills the activity cache on an io thread. On error it logs and clears the cache, so the next
     * call fetches again.
     */
    public void loadUserActivities() {
        getUserActivitiesRx().subscribeOn(Schedulers.io())
                .subscribe(new SimpleSingleObserver<List<UserActivity>>() {
                    @Override
                    public void onSuccess(List<UserActivity> activities) {
                        userActivities = activities;
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogUtils.e("", e);
                        userActivities = null;
                    }
                });
    }

    /**
     * Clears the cache, so the next getUserActivitiesRx call goes to the network and
     * isBookFreeCauseActivities answers false until a reload.
     */
    public void releaseUserActivities() {
        userActivities = null;
    }

    /**
     * True when any cached activity of type 1 or 2 is still running and has scope 1. expireTime is
     * compared in seconds, so the millisecond clock is divided by 1000. An empty or unloaded cache
     * gives false. Example: expireTime 1000 s ahead, type 2, scope 1 gives true; the same activity
     * with scope 0 gives false.
     */
    public boolean isBookFreeCauseActivities(String id) {
        if (EBookUtils.isListEmpty(userActivities)) {
            return false;
        }
        boolean isFree = false;
        for (UserActivity userActivity : userActivities) {
            if (userActivity.expireTime > (System.currentTimeMillis())/1000
                    && (userActivity.type == 1 || userActivity.type == 2)) {//活动没有过期
                if (userActivity.scope == 1) {//全部
                    isFree = true;
                    break;
                }
            }
        }
        return isFree;

    }
}
