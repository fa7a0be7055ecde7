package com.meizu.media.ebook.reader.reader;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import com.meizu.common.app.LoadingDialog;
import com.meizu.common.widget.CompleteToast;
import com.meizu.media.ebook.common.Abase;
import com.meizu.media.ebook.common.base.enums.OrderStatus;
import com.meizu.media.ebook.common.base.http.NetworkManager;
import com.meizu.media.ebook.common.data.databases.AutoBuyBook;
import com.meizu.media.ebook.common.data.download.ChineseAllDownloadManager;
import com.meizu.media.ebook.common.data.event.AddNoteFinishEvent;
import com.meizu.media.ebook.common.data.event.ScrollFinishEvent;
import com.meizu.media.ebook.common.data.source.BookCatalogManager;
import com.meizu.media.ebook.common.event.MainThreadEventListener;
import com.meizu.media.ebook.common.event.ReaderUIEvent;
import com.meizu.media.ebook.common.event.ReaderUIEventEnum;
import com.meizu.media.ebook.common.manager.AuthorityManager;
import com.meizu.media.ebook.common.manager.BookContentManager;
import com.meizu.media.ebook.common.pay.purchase.PurchaseException;
import com.meizu.media.ebook.common.pay.purchase.PurchaseManager;
import com.meizu.media.ebook.common.pay.purchase.PurchaseParams;
import com.meizu.media.ebook.common.pay.purchase.PurchaseResult;
import com.meizu.media.ebook.common.pay.purchase.PurchaseType;
import com.meizu.media.ebook.common.rxutils.SimpleObserver;
import com.meizu.media.ebook.common.serverapi.ServerApi;
import com.meizu.media.ebook.common.stats.ContextParam;
import com.meizu.media.ebook.common.utils.EBookUtils;
import com.meizu.media.ebook.common.utils.LogUtils;
import com.meizu.media.ebook.common.utils.StatsUtils;
import com.meizu.media.ebook.reader.PDFController;
import com.meizu.media.ebook.reader.ReaderController;
import com.meizu.media.ebook.reader.collector.ReadingCollector;
import com.meizu.media.ebook.reader.collector.StatsReadTimeRecorder;
import com.meizu.media.ebook.reader.reader.common.Book;
import com.meizu.media.ebook.reader.reader.common.ChangeColorThemeValue;
import com.meizu.media.ebook.reader.reader.common.Chapter;
import com.meizu.media.ebook.reader.reader.common.ReadConfigs;
import com.meizu.media.ebook.reader.reader.common.ReadPosition;
import com.meizu.media.ebook.reader.reader.common.ReaderConstant;
import com.meizu.media.ebook.reader.reader.common.ReaderUtils;
import com.meizu.media.ebook.reader.reader.common.view.ReaderBuyView;
import com.meizu.media.ebook.reader.reader.dialog.AutoReadSpeedMenu;
import com.ralvania.router.annotations.Router;

import de.greenrobot.event.EventBus;

import hugo.weaving.DebugLog;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

@Router(path = "reader")
public class ReaderActivity extends Activity implements View.OnClickListener {

    @Inject
    NetworkManager mNetworkManager;
    @Inject
    ChineseAllDownloadManager mChineseAllDownloadManager;
    @Inject
    AuthorityManager mAuthorityManager;
	@Inject
	PurchaseManager purchaseManager;


    @BindView(2131493551)
    ViewGroup mRootView;
    @BindView(2131493454)
    View mThemeMenuView;
    @BindView(com.meizu.media.ebook.reader.R.layout.design_navigation_item_separator)
    ReaderBuyView mBuyView;

    private ReadPosition readPosition;
    private ReadConfigs readConfigs;

    private SharedPreferences.Editor preferencesEditor;

    private int downloadStatus;
    private boolean autoReadActive;

    private boolean guideShowing = false;
    private boolean autoNightPending;
    private boolean clickDownloadPending;

    /**
     * bookmarkPosition and bookmarkScroll stay -1 until a bookmark result (request 102) arrives.
     * That result sets them to 0 when its extras are missing.
     */
    private int bookmarkPosition = -1;
    private int bookmarkScroll = -1;

    ReaderController readerController;

	private ContextParam contextParam;

	PDFController pdfController;

    ReadingCollector readingCollector;
    AutoReadSpeedMenu autoReadSpeedMenu;
    private StatsReadTimeRecorder readTimeRecorder;

    boolean loading = false;
	LoadingDialog loadingDialog = null;

    private Observer<PurchaseResult> purchaseObserver;

    ObservableEmitter<Boolean> flagEmitter;
    ObservableEmitter<ChangeColorThemeValue> colorThemeEmitter;
    ObservableEmitter<Boolean> progressEmitter;

    private Disposable colorThemeDisposable;
    private Disposable downloadDisposable;

    private MainThreadEventListener<ReaderUIEvent> readerUiEventListener;
    private MainThreadEventListener<ScrollFinishEvent> scrollFinishListener;
    private MainThreadEventListener<AddNoteFinishEvent> addNoteFinishListener;

    // 自动购买时等待购买的章节
    Set<Chapter> chapterSet = new HashSet<>();

    /**
     * The battery percentage is level * 100 / scale using integer division. For example, 45 of 50
     * gives 90, and 1 of 3 gives 33.
     */
    BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int level = intent.getIntExtra("level", 0);
            int scale = intent.getIntExtra("scale", 0);
            readConfigs.setBatteryScale(level * 100 / scale);
        }
    };

    private void setupRxObservers() {
        // Observable.create runs this callback when subscribe is called below, so
        // colorThemeEmitter and progressEmitter are set once setupRxObservers returns. Other code
        // pushes values through these emitters.
        Observable.create(new ObservableOnSubscribe<ChangeColorThemeValue>() {
            @Override
            public void subscribe(ObservableEmitter<ChangeColorThemeValue> e) throws Exception {
                colorThemeEmitter = e;
            }
        }).debounce(150, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new SimpleObserver() {
                @Override
                public void onNext(Object o) {
                    applyColorTheme((ChangeColorThemeValue) o);
                }

                @Override
                public void onSubscribe(Disposable d) {
                    super.onSubscribe(d);
                    // The disposables are kept so both streams can be torn down later.
                    colorThemeDisposable = d;
                }

                // The snapshot is taken after setColorTheme but before the reader config and
                // window colors are reapplied. Moving those calls above the snapshot would change
                // what the fading overlay shows.
                public void applyColorTheme(ChangeColorThemeValue value){
                    setColorTheme(value.getColorTheme(), value.isFromUser(), value.isShowTips());

                    showThemeSnapshotAnimation();
                    if (mBuyView.getVisibility() == View.VISIBLE && getCurrentBook() != null) {
                        mBuyView.setTheme(readConfigs.getCurrentTheme());
                        mBuyView.setBook(getCurrentBook());
                    }
                    readerController.changeConfig(false);
                    applyThemeWindowColors(readConfigs.getCurrentColorTheme());
                    readerController.onColorThemeChange();
                }
            });
        // Progress changes are debounced for 300 ms, so only the last value in a burst reaches the
        // reader. Without a scheduler argument, debounce emits on the RxJava computation
        // scheduler, so changeConfig in map runs off the main thread. The page refresh runs only
        // after observeOn moves back to the main thread.
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> e) throws Exception {
                progressEmitter = e;
            }
        }).debounce(300, TimeUnit.MILLISECONDS)
            .map(new Function() {
                @Override
                public Object apply(@NonNull Object o) throws Exception {
                    return applyConfig((Boolean) o);
                }
                public Boolean applyConfig(final Boolean needOpen) throws Exception {
                    readerController.changeConfig(needOpen);
                    return needOpen;
                }
            })
             .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new SimpleObserver() {
                @Override
                public void onNext(Object o) {
                    refreshPage((Boolean) o);
                }

                @Override
                public void onSubscribe(Disposable d) {
                    super.onSubscribe(d);
                    downloadDisposable = d;
                }

                public void refreshPage(Boolean needShow){
                    readerController.refreshCurrentPage();
                }
            });
        updateReaderCard();

    }
    private ObjectAnimator animator;

    /**
     * 运用快照实现有动画的颜色转变
     */
    private void showThemeSnapshotAnimation() {
        // Cancelling a running fade fires onAnimationCancel, which recycles that earlier bitmap
        // and removes its overlay, so only one snapshot overlay stays on screen at a time.
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        final Bitmap bitmap = Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap
                .Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The root view is drawn into the bitmap before the overlay is added, so the overlay never
        // captures itself. Added last, it draws above every other child and fades out over 500 ms.
        mRootView.draw(canvas);
        final ImageView imageView = new ImageView(this);
        imageView.setImageBitmap(bitmap);
        mRootView.addView(imageView);
        animator = ObjectAnimator.ofFloat(imageView, "alpha", 1.0f, 0.0f);
        animator.setDuration(500);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
                if (mRootView == null) {
                    return;
                }
                mRootView.removeView(imageView);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
                if (mRootView == null) {
                    return;
                }
                mRootView.removeView(imageView);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();

    }

    private Book getCurrentBook() {
        return readerController != null ? readerController.getCurrentBook() : null;
    }

    /**
     * Returns -1 when there is no book. Otherwise the ID string is parsed by EBookUtils.parseLong.
     */
    private long getBookIdAsLong(final Book book) {
        return book != null ? EBookUtils.parseLong(book.getBookID()) : -1;
    }

    /**
     * Request codes: 999 is a whole-book purchase, 1 is a text selection, REQUSET_DEPOSIT is a
     * recharge, 102 is a bookmark result, 2 is a chapter download selection and 105 is the theme
     * menu. Every path except the purchase start ends by clearing clickDownloadPending.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 999 && data != null) {
            if (resultCode == RESULT_OK) {
                // A book reported as taken off the shelf is not bought. Only an event is posted.
                if (!data.getBooleanExtra("is_offshelf", false)) {
                    startTotalBookPurchase(data);
                    // This return skips the reset of clickDownloadPending at the end of the
                    // method. The flag therefore keeps its value until the purchase observer's
                    // onComplete reports and clears it.
                    return;
                }
                ReaderUIEvent.bookOffShelf().post();
            } else if (resultCode == RESULT_CANCELED && data != null) {
                Book book = getCurrentBook();
                if (book != null) {
                    ServerApi.BookDetail.Value bookDetail = book.getBookDetail();
                    if (bookDetail == null) {
                        return;
                    }
                    // A cancelled order is reported only for a priced book. The last flag records
                    // whether the balance was below the current price.
                    if (bookDetail.currentTotalPrice > 0) {
                        StatsUtils.purchaseOrderCreateAndCancel(1, getBookIdAsLong(book), bookDetail.currentTotalPrice, 0L,
                                bookDetail.originalTotalPrice, false, 0,
                                purchaseManager.getLeftCurrency() < bookDetail.currentTotalPrice, "ebook_page_reading");
                    }
                }
            }
        } else if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                onSelectionConfirmed();
            } else if (resultCode == RESULT_CANCELED) {
                readerController.clearSelection();
            }
        } else if (requestCode == ReaderConstant.REQUSET_DEPOSIT) {
            Book book = getCurrentBook();
            if (book != null) {
                mBuyView.setBook(book);
                if (book.isAutoBuyBook()) {
                    ReaderUtils.processAutoBuyEvent(book);
                }
            } else {
                LogUtils.w("充值成功但是当前书籍为空");
            }
        } else if (requestCode == 102 && data != null && resultCode == RESULT_OK) {
            boolean needRefresh = data.getBooleanExtra("book_need_refresh", false);
            bookmarkPosition = data.getIntExtra("bookmark_position", 0);
            bookmarkScroll = data.getIntExtra("bookmark_scroll", 0);
            if (needRefresh) {
                readerController.refreshBookMark();
            }
        } else if (requestCode == 2 && resultCode == RESULT_OK) {
            Book book = getCurrentBook();
            if (book != null) {
                long[] selectedIds = null;
                if (data != null) {
                    selectedIds = data.getLongArrayExtra("SELECT");
                }
                boolean showToast = data != null && data.getBooleanExtra("show_download_toast", false);
                List<Long> chapterIds = new ArrayList<>();
                if (selectedIds != null) {
                    for (long selectedId : selectedIds) {
                        chapterIds.add(selectedId);
                    }
                }
                // The purchased state is refreshed for the current uid before chapters are chosen,
                // so chapters bought on the selection screen count as downloadable.
                readerController.setBookPurchasedState(mAuthorityManager.getUid());
                downloadChapters(book.getBookID(), chapterIds, showToast);
            }
        } else if (requestCode == 105) {
            mThemeMenuView.setVisibility(View.GONE);
        }
        clickDownloadPending = false;
    }

    /**
     * bookId must be a decimal long, because Long.parseLong is called before any null check on the
     * book.
     */
    private void downloadChapters(String bookId, final List<Long> chapterIds, final boolean showToast) {
        long id = Long.parseLong(bookId);
        Book book = getCurrentBook();
        if (book == null) {
            return;
        }
        ServerApi.BookDetail.Value bookDetail = book.getBookDetail();
        if (bookDetail == null) {
            return;
        }
        BookCatalogManager.getInstance().loadChapterListAsync(id, mAuthorityManager.getUid(), bookDetail)
                .subscribe(new Observer() {
                    @Override
                    public void onNext(@NonNull Object o) {
                        onChaptersLoaded((List<BookContentManager.Chapter>) o);
                    }

                    public void onChaptersLoaded(@NonNull List<BookContentManager.Chapter> chapters) {
                        addToBookShelf();
                        final List<BookContentManager.Chapter> toDownload = new ArrayList<>();
                        if (chapterIds != null && !chapterIds.isEmpty()) {
                            for (BookContentManager.Chapter chapter : chapters) {
                                if (chapterIds.contains(chapter.getId())) {
                                    toDownload.add(chapter);
                                }
                            }
                        } else {
                            // 未指定章节时只下载免费或无需付费的章节
                            for (BookContentManager.Chapter chapter : chapters) {
                                // A chapter is kept when it is free or does not need payment. Only
                                // chapters that are both non-free and paid are skipped.
                                if (!chapter.isFree() && chapter.isNeedPay()) {
                                    continue;
                                }
                                toDownload.add(chapter);
                            }
                        }
                        Runnable onStart = new Runnable() {
                            @Override
                            public void run() {
                                if (showToast) {
                                    ReaderUIEvent event = new ReaderUIEvent();
                                    event.type = ReaderUIEventEnum.ShowToast;
                                    event.attach = getResources()
                                            .getString(com.meizu.media.ebook.reader.R.string.download_started);
                                    EventBus.getDefault().post(event);
                                }
                                startChapterDownload(toDownload);
                            }
                        };
                        Runnable onCancel = new Runnable() {
                            @Override
                            public void run() {
                                downloadStatus = -1;
                            }
                        };
                        // 按未下载章节字数估算下载大小
                        long wordCount = 0L;
                        for (BookContentManager.Chapter chapter : toDownload) {
                            if (!chapter.isDownloaded()) {
                                wordCount += chapter.getWordCount();
                            }
                        }
                        // The size passed is two bytes per word. For example, three new chapters
                        // of 3000 words give 9000 * 2 = 18000. onStart starts the actual download.
                        // onCancel only sets downloadStatus to -1.
                        mChineseAllDownloadManager.downloadBook(ReaderActivity.this, onStart, onCancel, wordCount * 2L,
                                true, mNetworkManager.getNetworkType());
                    }

                    @Override
                    public void onError(@NonNull Throwable t) {
                        LogUtils.d("download error " + t.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {

                    }
                });
    }

    private void startChapterDownload(List<BookContentManager.Chapter> chapters) {
        Book book = getCurrentBook();
        if (book == null) {
            return;
        }
        ServerApi.BookDetail.Value bookDetail = book.getBookDetail();
        if (bookDetail == null) {
            return;
        }
        mChineseAllDownloadManager.downloadBook(bookDetail.id, chapters, 0, bookDetail.cp_id, true);
    }

	/**
	 * Missing extras default to 0 for the bucket, the coupon price and the real payment.
	 */
	private void startTotalBookPurchase(final Intent data) {
        final Book book = getCurrentBook();
        if (book == null) {
            return;
        }
		int totalPaymentFromServer = book.getBookDetail().originalTotalPrice;
		int bucket = data.getIntExtra("read_price", 0);
		int couponFromServer = data.getIntExtra("book_price", 0);
		int realPayment = data.getIntExtra("pay_price", 0);
        PurchaseParams params = PurchaseParams.buyTotalBook(getBookIdAsLong(book), bucket,null,  this,
                couponFromServer, totalPaymentFromServer, realPayment, true,contextParam);
        params.setPurchasePage("ebook_page_reading");
		Observable<PurchaseResult> purchaseResultObservable = purchaseManager
				.rxBuy(params).cache();
		this.showLoadingDelayed(purchaseResultObservable, 500);
		purchaseResultObservable.observeOn(AndroidSchedulers.mainThread())
				.subscribe(getPurchaseObserver());
	}

	/**
	 * One observer is created lazily and reused for every purchase. Its callbacks look up the
	 * current book again each time instead of keeping the book from creation time.
	 */
	private Observer<PurchaseResult> getPurchaseObserver() {
        final Book book = getCurrentBook();
		if(purchaseObserver == null && book != null){
            purchaseObserver = new Observer<PurchaseResult>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(PurchaseResult purchaseResult) {
                    handlePurchaseResult(purchaseResult);
                }

                public void handlePurchaseResult(PurchaseResult purchase) {
                    LogUtils.d("onNext: " + purchase);
                    final Book book = getCurrentBook();
                    if (book == null) {
                        return;
                    }
                    // Only SUCCEED changes state. CHANGED and any other status are ignored.
                    if (purchase.status == OrderStatus.CHANGED) {
                        // 订单状态变更时不做处理
                    } else if (purchase.status == OrderStatus.SUCCEED) {
                        // 未上书架的书，购买成功之后，收藏这本书（如果已经购买，这里依然会收藏）
                        book.setOnBookShelf(true);
                        final ServerApi.BookDetail.Value bookDetail = book.getBookDetail();
                        boolean autoBuy = false;
                        // An auto-buy, or a purchase asking to save the auto-buy state, records
                        // the book as auto-buy before the chapters are marked as purchased.
                        if (book.isChapterPurchasedBook()) {
							if (purchase.params.autoBuy) {
								LogUtils.d("自动购买成功:" + purchase.params.getChapterIDs());
                                recordAutoBuy(getBookIdAsLong(book));
							} else if(purchase.params != null && purchase.params.saveAutoBuyState){
                                recordAutoBuy(getBookIdAsLong(book));
                            }
                            readerController.setBookPurchasedState(mAuthorityManager.getUid());
							// 多章节购买
                            final Chapter currentChapter = book.getCurrentChapter();
							for (Long chapterId : purchase.params.getChapterIDs()) {
                                final Chapter oldChapter = book.findChapterByID(String.valueOf(chapterId));
								// This compares Chapter objects by identity. Only the exact
								// instance returned as the current chapter hides the buy view.
								if (oldChapter == currentChapter) {
									// 隐藏购买的状态,同时进入正文
									EventBus.getDefault().post(ReaderUIEvent.setBuyViewState(false));
								}

								if (oldChapter != null) {
									oldChapter.getChapterRef().setPurchased(true);
								}

								// Chapters bought by auto-buy leave the pending set, so the chain
								// below ends once the set is empty.
								if (purchase.params.autoBuy) {
									chapterSet.remove(oldChapter);
								}
							}

							if (purchase.params.autoBuy && !chapterSet.isEmpty()) {
                                // Pending chapters are bought one per purchase, each success
                                // starting the next. HashSet iteration order does not follow
                                // chapter order. Any purchase error clears the whole set in
                                // onError.
                                final Chapter chapter = chapterSet.iterator().next();
								LogUtils.d("自动购买完成之后继续购买下一个需要购买的章节:" + chapter.getName());
								buyChapterWhenAuthenticated(chapter, true, true);
							}
						} else {
							// 整本购买
							LogUtils.d("购买成功,needShowToast:" + purchase.needShowToast);
							if (purchase.needShowToast) {
								CompleteToast.makeText(getApplicationContext(), getString(com.meizu.media.ebook.reader.R.string.pay_succeed), Toast.LENGTH_SHORT).show();
							}
                            // The book is marked fully purchased before the reopen, so the
                            // reloaded catalog no longer shows the buy view.
                            book.setFullPurchased(true);
							// 重新熏染页面，去除购买界面，但是重载一次书的目录，避免更新过，显示错误
							book.setNeedReOpen();
							readerController.reOpenCurrentBook();
							EventBus.getDefault().post(ReaderUIEvent.setBuyViewState(false));
						}

                        // The buy view's auto-buy switch is read only for the statistics below. It
                        // is false when the view is null.
                        if(mBuyView != null) {
                            autoBuy = mBuyView.autoBuy();
                        }
						if (purchase.params.type == PurchaseType.TOTAL) {
							StatsUtils.purchaseBook(bookDetail.id, bookDetail.rootCategoryId, bookDetail.category, bookDetail.currentTotalPrice, 1, contextParam, 1, 0, false, autoBuy, false, "ebook_page_reading");
							EBookUtils.finishBuyBookTask(ReaderActivity.this);
						} else {
							StatsUtils.purchaseBook(bookDetail.id, bookDetail.rootCategoryId, bookDetail.category, purchase.params.totalPrice, 0, contextParam, 1, 0, false, autoBuy, purchase.params.autoBuy, "ebook_page_reading");
							EBookUtils.finishBuyBookTask(ReaderActivity.this);
						}
					}

				}

                // An AutoBuyBook record is written only once per book and uid. If a record already
                // exists, the book's auto-buy flag is not changed here. The stored name comes from
                // the current book, not from bookId.
                public void recordAutoBuy(long bookId){
                    final Book book = getCurrentBook();
                    if (book == null) {
                        return;
                    }

                    AutoBuyBook autoBuyBook = AutoBuyBook.load(bookId,
                            mAuthorityManager.getUid());

                    if (autoBuyBook == null) { // 首次购买
                        autoBuyBook = new AutoBuyBook();
                        autoBuyBook.bookId = bookId;
                        autoBuyBook.uid = mAuthorityManager.getUid();
                        autoBuyBook.name = book.getName();
                        autoBuyBook.createTime = EBookUtils.getCurrentTime(Abase.getContext());
                        autoBuyBook.save();

                        // 自动购买功能标志位打开
                        book.setAutoBuyBook(true);
                    }
                }

                @Override
                public void onError(Throwable t) {
                    LogUtils.e("", t);
                    dismissLoadingDialog();
                    // Errors other than PurchaseException keep the default code 1001 and are
                    // always shown to the user.
                    int errorCode = 1001;
                    boolean needToastError = true;
                    if (t instanceof PurchaseException) {
                        errorCode = ((PurchaseException) t).getErrorCode();
                        PurchaseParams params = ((PurchaseException) t).getParams();
                        if (params != null) {
                            // Auto-buy failures are not shown to the user. They are only reported
                            // through autoFailFail, purchaseBook and purchaseFail.
                            needToastError = !params.autoBuy;
                            boolean charge = false;
                            // charge is true when the remaining balance is below the order's pay
                            // price.
                            if (purchaseManager.getLeftCurrency() >= params.payPrice) {
                                charge = false;
                            } else {
                                charge = true;
                            }
                                    StatsUtils.purchaseOrderCreateAndCancelFromReader(params, charge, "ebook_page_reading");
                            if (!needToastError) {
                                Book book = getCurrentBook();
                                if (book != null) {
                                    StatsUtils.autoFailFail(errorCode);
                                    ServerApi.BookDetail.Value bookDetail = book.getBookDetail();
                                    StatsUtils.purchaseBook(bookDetail.id, bookDetail.rootCategoryId, bookDetail.category, params.payPrice, 0, contextParam, 2, 1, charge, mBuyView.autoBuy(), params.autoBuy, "ebook_page_reading");
                                }
                            }
                        }
                    }

                    if (needToastError) {
                        ReaderUtils.dealPurchaseError(ReaderActivity.this, errorCode);
                    } else {
                        StatsUtils.purchaseFail(errorCode, "ebook_page_reading");
                    }
                    chapterSet.clear();
                    LogUtils.d("购买失败,清除自动购买队列");
                }

                // onComplete dismisses the loading dialog and reports a pending download-pay click
                // at most once, clearing the flag afterwards.
                @Override
                public void onComplete() {
                    LogUtils.w("payObserver onComplete");
                    dismissLoadingDialog();
                    // 购买流程执行完毕，判断是否需要上报下载付费点击
                    if (clickDownloadPending) {
                        StatsUtils.clickDownloadPay("ebook_page_reading");
                        clickDownloadPending = false;
                    }
                }
            };

		}
		return purchaseObserver;
	}

	/**
	 * The dialog reference is cleared only when it was showing. A dialog that is not showing is
	 * kept.
	 */
	private void dismissLoadingDialog() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}

	}

    /**
     * The purchase runs only after requestAutheticatedAction grants access. Its second argument is
     * always false here.
     */
    @DebugLog
	private void buyChapterWhenAuthenticated(final Chapter chapter, final boolean autoBuy, final boolean saveAutoBuyState) {
		requestAutheticatedAction(new Runnable() {
			@Override
			public void run() {
				autoBuyChapter(chapter.getId(), autoBuy, saveAutoBuyState);
			}
		}, false);
	}

}
