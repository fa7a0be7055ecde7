/*
 * Opens a book in the reader and runs reading-time actions against it. open() chains one
 * io-scheduled Single: it checks shelf membership, fetches orders for authenticated users, builds
 * the book through preBookInfo, starts a full download for fully bought or free books, has the
 * reader prepare and open the file, syncs notes and highlights, restores the reading position,
 * prepares the current chapter and loads pagination. Other methods compute page turns, rebuild
 * chapter purchase flags, buy single chapters and load bookmarks and paragraph note counts. UI
 * changes are posted as ReaderUIEvent instances on the default EventBus. loadChapterNotes and
 * syncBookUpdate block the calling thread while they wait for network results.
 */
package com.meizu.media.ebook.reader.reader.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.meizu.media.ebook.common.Abase;
import com.meizu.media.ebook.common.base.enums.CP;
import com.meizu.media.ebook.common.base.enums.OrderStatus;
import com.meizu.media.ebook.common.base.http.HttpResult;
import com.meizu.media.ebook.common.data.databases.AutoBuyBook;
import com.meizu.media.ebook.common.data.databases.BookMark;
import com.meizu.media.ebook.common.data.databases.BookOrderRecord;
import com.meizu.media.ebook.common.data.databases.BookThoughtData;
import com.meizu.media.ebook.common.data.databases.BookshelfRecord;
import com.meizu.media.ebook.common.data.databases.ReadingRecord2;
import com.meizu.media.ebook.common.data.download.ChineseAllDownloadManager;
import com.meizu.media.ebook.common.data.source.BookCatalogManager;
import com.meizu.media.ebook.common.data.source.OrderRecordRepository;
import com.meizu.media.ebook.common.enums.BookType;
import com.meizu.media.ebook.common.event.ReaderUIEvent;
import com.meizu.media.ebook.common.event.ReaderUIEventEnum;
import com.meizu.media.ebook.common.manager.AuthorityManager;
import com.meizu.media.ebook.common.manager.BookContentManager;
import com.meizu.media.ebook.common.pay.purchase.PurchaseManager;
import com.meizu.media.ebook.common.pay.purchase.PurchaseParams;
import com.meizu.media.ebook.common.pay.purchase.PurchaseResult;
import com.meizu.media.ebook.common.rxutils.SimpleSingleObserver;
import com.meizu.media.ebook.common.serverapi.ServerApi;
import com.meizu.media.ebook.common.serverapi.api.ApiService;
import com.meizu.media.ebook.common.serverapi.api.OauthApiService;
import com.meizu.media.ebook.common.stats.ContextParam;
import com.meizu.media.ebook.common.utils.EBookUtils;
import com.meizu.media.ebook.common.utils.LogUtils;
import com.meizu.media.ebook.reader.reader.common.click.ReaderTouchEvent;
import com.meizu.media.ebook.reader.reader.common.rxdata.ChapterListObservable;
import com.meizu.media.ebook.reader.reader.common.rxdata.GetReadingRecordObservable;
import com.meizu.media.ebook.reader.reader.common.rxdata.LocalBookDetailObservable;
import com.meizu.media.ebook.reader.reader.common.rxdata.ReadingPosObservable;
import com.meizu.media.ebook.reader.reader.formate.PageInfo;
import com.meizu.media.ebook.reader.thought.BookNoteManager;

import dagger.internal.Preconditions;

import de.greenrobot.event.EventBus;

import hugo.weaving.DebugLog;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Response;

public class ReaderCase {

    @Inject
    PurchaseManager purchaseManager;
    @Inject
    ApiService service;
    @Inject
    OauthApiService oauthService;
    @Inject
    AuthorityManager authorityManager;
    @Inject
    BookContentManager contentManager;
    @Inject
    ChineseAllDownloadManager mChineseAllDownloadManager;
    @Inject
    BookNoteManager noteManager;

    /**
     * Handle of the 500 ms timer in loadChapterNotes. Its onSubscribe sets it before the wait loop
     * starts. It is cleared when the timer disposes a live request, when the request fails, or
     * after the wait, and the wait loop stops as soon as it is null.
     */
    volatile Disposable timeoutDisposable = null;
    /**
     * Handle of the paragraph note count request; the timer in loadChapterNotes disposes it when
     * the request is still live after 500 ms.
     */
    volatile Disposable requestDisposable = null;
    /**
     * Written by the request's success callback on a new thread and polled by loadChapterNotes on
     * the caller's thread; volatile so the polling thread sees the write. It is reset to null
     * before each request and again right after being read.
     */
    volatile HttpResult<ServerApi.ParagraphBookThoughtCount.Value> paragraphNoteCountResult = null;


    @Inject
    public ReaderCase() {
    }


    /**
     * Local books skip the network: the CP is set to LOCAL and the same book is emitted at once.
     * Online books go through a chain: fetch the detail (remote with local fallback), copy its
     * fields into the book, reject unreadable off-shelf books, sync any pending update mark, build
     * the chapter list, then compute the full-purchase flag. An exception thrown inside a
     * doOnSuccess callback turns the Single into an error, so BookOffShelf reaches open()'s
     * subscriber.
     */
    public Single<Book> preBookInfo(final Book book) {
        // 设置书籍权限
        // 获取免费章节数量
        if (book.isLocalBook()) {
            book.setCp(CP.LOCAL);
            book.setIsLocalBook(true);
            return Single.just(book);
        } else {
            return getBookDetail(book.getBookID()).doOnSuccess(new Consumer<ServerApi.BookDetail.Value>() {
                @Override
                public void accept(ServerApi.BookDetail.Value value) throws Exception {
                    book.setCp(CP.getCP(value.cp_id));
                    // The id from the detail replaces the requested one as a string, e.g. detail
                    // id 123 becomes "123".
                    book.setBookID("" + value.id);
                    book.setCpBookID(value.cpBookId);
                    book.setName(value.name);
                    book.setIsLocalBook(false);
                    // Only payType 1 sets the purchase type to true; every other value gives
                    // false.
                    book.setPurchaseType(value.payType == 1);
                    book.setPrice(value.currentTotalPrice);
                    book.setBookDetail(value);

                    AutoBuyBook autoBuy = AutoBuyBook.load(value.id, authorityManager.getUid());
                    // Auto-buy is decided only by whether an AutoBuyBook row exists for this book
                    // id and the current uid.
                    book.setAutoBuyBook(autoBuy != null);

                    // 书籍已下架时,未购买过则不能阅读
                    if (book.isOffShelf()) {
                        // An off-shelf book stays readable only if an order record exists that is
                        // either purchased or owns at least one chapter. No record, or an
                        // unpurchased record with an empty chapter list, fails the Single with
                        // BookOffShelf.
                        BookOrderRecord record = OrderRecordRepository.getInstance().loadRecordBlock(EBookUtils.parseLong(book.getBookID()), authorityManager.getUid());
                        if (record == null || (!record.isPurchased() && EBookUtils.isListEmpty(record.getOwnChapters()))) {
                            throw new ReaderError(ReaderError.Error.BookOffShelf);
                        }
                    }
                }
            }).doOnSuccess(new Consumer<ServerApi.BookDetail.Value>() {
                @Override
                public void accept(ServerApi.BookDetail.Value value) throws Exception {
                    // A mark is found only for serial books (endStatus 0). When one is found,
                    // syncBookUpdate runs synchronously inside this callback and may replace the
                    // book detail before the chapter list is built.
                    String bookList = getPendingUpdateMark(book);
                    if (!TextUtils.isEmpty(bookList)) {
                        syncBookUpdate(bookList, book);
                    }
                }
            }).flatMap(new Function<ServerApi.BookDetail.Value, SingleSource<? extends Book>>() {
                @Override
                public SingleSource<? extends Book> apply(ServerApi.BookDetail.Value value) throws Exception {
                    // Builds the chapter list from the book and this detail for the current uid,
                    // and emits the book.
                    return Single.create(new ChapterListObservable(book, value, authorityManager.getUid()));
                }
            }).flatMap(new Function<Book, SingleSource<? extends Book>>() {
                @Override
                public SingleSource<? extends Book> apply(Book book) throws Exception {
                    // Full purchase needs an authenticated account and ReaderUtils.isBought over
                    // pay type, end status, free chapter count and catalog total. The detail read
                    // here is the one stored by the first callback or replaced during the update
                    // sync.
                    book.setFullPurchased(authorityManager.isFlymeAuthenticated() &&
                            ReaderUtils.isBought(book.getBookID(), authorityManager.getUid(),
                                    book.getBookDetail().payType,
                                    book.getBookDetail().endStatus,
                                    book.getFreeChapterSize(),
                                    book.getBookDetail().catalogTotal)
                    );
                    return Single.just(book);
                }
            });
        }
    }

    /**
     * Returns false and changes nothing when the book is null or has no chapters. Otherwise it
     * recomputes the full-purchase flag, reads the local order record, and rewrites per-chapter
     * payment and activity flags.
     */
    private boolean applyPurchaseInfo(Book book) {
        if (book == null || book.getChaptersSize() == 0) {
            LogUtils.w("reBuildPurchaseInfo 书籍信息错误");
            return false;
        }

        // 设置整本购买
        final String uid = authorityManager.getUid();
        book.setFullPurchased(authorityManager.isFlymeAuthenticated() &&
                ReaderUtils.isBought(book.getBookID(), uid,
                        book.getBookDetail().payType,
                        book.getBookDetail().endStatus,
                        book.getFreeChapterSize(),
                        book.getBookDetail().catalogTotal)
        );

        // 设置每个章节购买状态
        long gid = EBookUtils.parseLong(book.getBookID());
        BookOrderRecord record = OrderRecordRepository.getInstance().loadRecordBlock(gid, uid);

        // Stays empty when there is no order record. In that case only a free chapter, full
        // purchase or a free book can clear a chapter's payment flag.
        List ownedChapterIds = new ArrayList<>();
        if (record != null) {
            ownedChapterIds.addAll(record.getOwnChapters());
        }

        // 重新设置章节购买信息
        for (int i = 0; i < book.getChaptersSize(); i++) {
            Chapter chapter = book.getChapter(i);
            BookContentManager.Chapter chapterRef = chapter.getChapterRef();
            // A ref is rewritten only when its chapter does not currently report needPay(); refs
            // of chapters already needing payment keep their value. The rule: needPay is true only
            // if the chapter is not free, the book is not fully purchased, the chapter id is not
            // in the owned list, and the book is not free. Example: for a paid chapter 42 with an
            // owned list of [42], needPay becomes false.
            if (chapterRef != null && !chapter.needPay()) {
                chapterRef.setNeedPay(
                        !chapterRef.isFree() && !book.isFullPurchased() && !ownedChapterIds.contains(chapterRef.getId()) && !book.isFreeBook()
                );
            }
            // The activity-free flag is the same for the whole book but is queried again on each
            // loop pass and set on every chapter, including those without a ref.
            chapter.setFreeInActivities(purchaseManager.isBookFreeCauseActivities(book.getBookID()));
        }

        return true;
    }

    /**
     * 设置购买情况推断,可以重复调用
     *
     * @param book
     */
    public Single<Boolean> reBuildPurchaseInfo(final Book book) {
        // Orders are fetched only when no local record exists and the account is authenticated.
        // getOrders never fails, because timeouts and errors become false, so the map below always
        // runs applyPurchaseInfo; the order result itself is ignored. This makes repeated calls
        // harmless.
        long gid = EBookUtils.parseLong(book.getBookID());
        final String uid = authorityManager.getUid();

        Single<Boolean> ordersRequest;
        BookOrderRecord record = OrderRecordRepository.getInstance().loadRecordBlock(gid, uid);
        if (record == null && authorityManager.isFlymeAuthenticated()) {
            ordersRequest = getOrders(book.getBookID());
        } else {
            ordersRequest = Single.just(true);
        }

        return ordersRequest.map(new Function<Boolean, Boolean>() {
            @Override
            public Boolean apply(Boolean aBoolean) throws Exception {
                return applyPurchaseInfo(book);
            }
        });
    }

    public Single<Boolean> rxBuy(final Book book, final Chapter chapter, ContextParam param) {
        // Uses a 1000 ms timeout for the whole purchase.
        return rxBuy(book, chapter, param, 1000);
    }

    public Single<Boolean> rxBuy(final Book book, final Chapter chapter, ContextParam param, long timeOut) {
        // chapter.getChapterRef() must be non-null: its price is read here, while the parameters
        // are built outside the Single, so a missing ref throws before anything subscribes.
        int originalPrice = ReaderUtils
                .getOriginalPrice(chapter.getChapterRef(), book.getBookDetail());
        PurchaseParams params = PurchaseParams.buySingleChapter(EBookUtils.parseLong(book.getBookID()),
                EBookUtils.parseLong(chapter.getId()), null, null,
                true, true, chapter.getChapterRef().getPrice(), originalPrice, param);
        return purchaseManager.rxBuy(params)
                .lastOrError()
                .map(new Function<PurchaseResult, Boolean>() {
                    @Override
                    public Boolean apply(PurchaseResult purchaseResult) throws Exception {
                        if (purchaseResult.status == OrderStatus.SUCCEED) {
                            chapter.getChapterRef().setPurchased(true);
                        }
                        return purchaseResult.status == OrderStatus.SUCCEED;
                    }
                })
                .timeout(timeOut, TimeUnit.MILLISECONDS)
                .onErrorReturn(new Function<Throwable, Boolean>() {
                    @Override
                    public Boolean apply(Throwable throwable) throws Exception {
                        LogUtils.w("打开时自动购买超时," + throwable);
                        return false;
                    }
                });
    }

    public Single<ServerApi.BookDetail.Value> getBookDetail(String bookId) {
        // The remote request gets 1 s. On any error the locally cached detail is tried. If that
        // also fails, the remote Single is subscribed a second time with the same timeout, and
        // that attempt's error is the final outcome.
        Single<ServerApi.BookDetail.Value> localObservable = Single.create(new LocalBookDetailObservable(contentManager, bookId));
        Single<ServerApi.BookDetail.Value> remoteObservable = getBookDetailFromRemote(bookId).timeout(1000, TimeUnit.MILLISECONDS);

        return remoteObservable.onErrorResumeNext(localObservable).onErrorResumeNext(remoteObservable);
    }

    public Single<Boolean> getOrders(final String bookId) {
        // Loads the user's order records for the book within 1 s. Timeout or failure is turned
        // into false, so callers can chain on it without handling errors.
        return purchaseManager.loadBookOrderRecords(bookId)
                .timeout(1, TimeUnit.SECONDS)
                .onErrorReturnItem(false);
    }

    public Single<ServerApi.BookDetail.Value> getBookDetailFromRemote(final String bookId) {
        return service.getBookDetail(bookId).map(new Function<HttpResult<ServerApi.BookDetail.Value>, ServerApi.BookDetail.Value>() {
            @Override
            public ServerApi.BookDetail.Value apply(HttpResult<ServerApi.BookDetail.Value> value) throws Exception {
                // A missing response or value fails the Single with an Error. A valid detail is
                // first cached and then persisted under its own id before it is emitted.
                if (value == null || value.value == null) {
                    throw new Error("从服务端获取图书详情失败");
                }
                contentManager.cacheContent(BookContentManager.ContentType.BOOK_DETAIL, value.value.id, value.value);
                contentManager.storeCachedContent(BookContentManager.ContentType.BOOK_DETAIL, value.value.id);
                return value.value;
            }
        });
    }

    public Single<Book> setReaderPos(ReaderInterface reader, Book book) {
        // A book that already has a position is returned unchanged. Otherwise this waits for any
        // account authentication still in progress, then loads the saved position.
        if (book.currentPos != null) {
            return Single.just(book);
        }
        return Single.just(book)
                .map(new Function<Book, Book>() {
                    @Override
                    public Book apply(Book book) throws Exception {
                        if (authorityManager.isFlymeAuthenticating()) {
                            LogUtils.i("isFlymeAuthenticating,waiting...");
                            // Sleeping then throwing makes retry() poll again: each attempt waits
                            // 100 ms, and retry(10) allows 11 attempts, about 1.1 s in total.
                            Thread.sleep(100);
                            throw new Error("isFlymeAuthenticating,waiting...");
                        }
                        return book;
                    }
                })
                .retry(10)
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtils.w("获取账号信息超时," + throwable);
                    }
                })
                .onErrorReturnItem(book)
                .flatMap(new Function<Book, SingleSource<Book>>() {
                    @Override
                    public SingleSource<Book> apply(Book book) throws Exception {
                        return loadReadingPosition(book);
                    }
                });
    }


    /**
     * 读取阅读记录并设置阅读位置,失败时从第一章开始
     */
    private Single<Book> loadReadingPosition(final Book book) {
        // Reads the reading record for the current uid and converts it to a ReadPosition for the
        // book's type and locality, then checks that the book accepts it. Any failure falls back
        // to the start of chapter 0. That fallback is built eagerly when the chain is assembled,
        // so book.getChapter(0) must exist at call time. The final onErrorReturnItem returns the
        // book without a position if setting it throws.
        return Single.create(new GetReadingRecordObservable(book, authorityManager.getUid()))
                .flatMap(new Function<ReadingRecord2, SingleSource<ReadPosition>>() {
                    @Override
                    public SingleSource<ReadPosition> apply(ReadingRecord2 record2) throws Exception {
                        return Single.create(new ReadingPosObservable(record2, book.getType(), book.isLocalBook()));
                    }
                })
                .map(new Function<ReadPosition, ReadPosition>() {
                    @Override
                    public ReadPosition apply(ReadPosition readPosition) throws Exception {
                        if (!book.checkReadPos(readPosition)) {
                            throw new Error("错误的阅读进度");
                        }
                        return readPosition;
                    }
                })
                .onErrorReturnItem(new ReadPosition(book.getChapter(0).getId()))
                .map(new Function<ReadPosition, Book>() {
                    @Override
                    public Book apply(ReadPosition readPosition) throws Exception {
                        book.setCurrentPos(readPosition);
                        return book;
                    }
                })
                .onErrorReturnItem(book);
    }

    public Single<Book> open(final ReaderInterface reader, Single<Book> observable) {
        // subscribeOn puts every stage, including the reader callbacks, on the io scheduler.
        // Orders are fetched before preBookInfo, whose off-shelf and purchase checks read the
        // local order record.
        return observable.subscribeOn(Schedulers.io())
                // 设置书籍是否在书架上
                .flatMap(new Function<Book, SingleSource<? extends Book>>() {
                    @Override
                    public SingleSource<? extends Book> apply(Book book) throws Exception {
                        book.setOnBookShelf(checkOnShelf(book));
                        return Single.just(book);
                    }
                })

                // 获取用户订单信息
                .flatMap(new Function<Book, SingleSource<? extends Book>>() {
                    @Override
                    public SingleSource<? extends Book> apply(final Book book) throws Exception {
                        // Unauthenticated users skip the order fetch. For authenticated users the
                        // fetch result is ignored, because getOrders already maps its failures to
                        // false.
                        if (authorityManager.isFlymeAuthenticated()) {
                            return getOrders(book.getBookID()).map(new Function<Boolean, Book>() {
                                @Override
                                public Book apply(Boolean aBoolean) throws Exception {
                                    return book;
                                }
                            });
                        }
                        return Single.just(book);
                    }
                })

                // 预先获取图书详情
                .flatMap(new Function<Book, SingleSource<? extends Book>>() {
                    @Override
                    public SingleSource<? extends Book> apply(Book book) throws Exception {
                        return preBookInfo(book);
                    }
                })
                // 为整本购买或免费的书籍创建下载任务
                .flatMap(new Function<Book, SingleSource<? extends Book>>() {
                    @Override
                    public SingleSource<? extends Book> apply(Book book) throws Exception {
                        // Only fully bought or free books get a whole-book download; the reader's
                        // return value is stored on the book.
                        if (book.isFullPurchased() || book.isFreeBook()) {
                            book.setAllDownload(reader.allDownload(book));
                        }
                        return Single.just(book);
                    }
                })
                // 准备书籍文件
                .flatMap(new Function<Book, SingleSource<? extends Book>>() {
                    @Override
                    public SingleSource<? extends Book> apply(Book book) throws Exception {
                        return reader.preBookFile(book, authorityManager.isFlymeAuthenticated(), authorityManager.getUid());
                    }
                })
                // 阅读器打开书籍
                .flatMap(new Function<Book, SingleSource<? extends Book>>() {
                    @Override
                    public SingleSource<? extends Book> apply(Book book) throws Exception {
                        return reader.openBook(book);
                    }
                })
                // 同步感想并加载划线
                .doOnSuccess(new Consumer<Book>() {
                    @Override
                    public void accept(Book book) throws Exception {
                        // Online books have their notes synced by id. EPUB books migrate older
                        // stored data before highlights are loaded for the current uid.
                        if (!book.isLocalBook()) {
                            noteManager.syncBookNotes(EBookUtils.parseLong(book.getBookID()));
                        }

                        if (book.getType() == BookType.EPUB) {
                            book.updateDataFromOldVersion(authorityManager.getUid());
                        }
                        book.loadHighLights(authorityManager.getUid());
                    }
                })
                .flatMap(new Function<Book, SingleSource<? extends Book>>() {
                    @Override
                    public SingleSource<? extends Book> apply(Book book) throws Exception {
                        // The position is restored only after the reader has opened the file and
                        // highlights are loaded.
                        return setReaderPos(reader, book);
                    }
                })
                // 准备好当前章节
                .map(new Function<Book, Book>() {
                    @Override
                    public Book apply(Book book) throws Exception {
                        // If the chapter at the restored position cannot be prepared, the whole
                        // open fails with an Error.
                        if (!book.getCurrentChapter().prepareChapter()) {
                            throw new Error("章节内容准备失败");
                        }
                        return book;
                    }
                })
                // 加载图书分页信息
                .doOnSuccess(new Consumer<Book>() {
                    @Override
                    public void accept(Book book) throws Exception {
                        // Pagination is loaded last, once the current chapter is ready.
                        book.loadBookChapterPages();
                    }
                });
    }

    public boolean checkOnShelf(Book book) {
        BookshelfRecord record;
        if (book.isLocalBook()) {
            // Local books are matched by file path. Online books are matched by numeric id and
            // uid, where Long.parseLong throws NumberFormatException for a non-numeric id; inside
            // open() that fails the chain.
            record = BookshelfRecord.loadLocalOnShelfBookByPath(book.getFilePath());
        } else {
            record = BookshelfRecord.loadUserMZBook(Long.parseLong(book.getBookID()), authorityManager.getUid());
        }

        return record != null;
    }

    /**
     * 翻页
     *
     * @return 返回翻页后的阅读位置
     */
    public ReadPosition turnPage(Book book, TurnPage turnPage) throws Exception {
        // An unprepared book or a visible buy view blocks page turning with CannotTurnPage.
        if (book == null || !book.isPrepared()) {
            throw new ReaderError(ReaderError.Error.CannotTurnPage);
        }

        if (book.showingBuyView()) {
            throw new ReaderError(ReaderError.Error.CannotTurnPage);
        }

        Chapter chapter = book.getCurrentChapter();

        // An unprepared chapter gets one synchronous prepare attempt. If it is still unprepared,
        // the chapter and position are logged and turning fails.
        if (!chapter.isChapterPrepared()) {
            LogUtils.i("try prepareChapter," + chapter.getName());
            chapter.prepareChapter();
        }

        if (!chapter.isChapterPrepared()) {
            LogUtils.e(chapter.toString());
            LogUtils.e(book.getCurrentPos().toString());
            throw new ReaderError(ReaderError.Error.CannotTurnPage);
        }

        ReadPosition result = null;
        // 翻页时获取章节指定页的开始位置
        int curPage = chapter.getIndexInChapter(book.getCurrentPos());
        int pageCount = chapter.getPageSize();

        switch (turnPage) {
            case FORWARD:
            case MOVING_FORWARD:
                if (!book.canTurnForward()) {
                    LogUtils.d("currentPos:" + book.getCurrentPos());
                    throw new ReaderError(ReaderError.Error.CannotTurnPage);
                }

                // Forward turn: from the last page, or from any page of a chapter needing payment,
                // the result is the start of the next chapter. Otherwise it is the start of the
                // next page. Example: with pageCount 10, curPage 9 jumps to the next chapter and
                // curPage 3 gives page 4. A curPage beyond the last page matches neither branch
                // and null is returned.
                if (curPage == pageCount - 1 || chapter.needPay()) {
                    LogUtils.d("indexInChapter == pageCount - 1 || chapter.needPay()");
                    Chapter nextChapter = book.getChapter(book.getCurrentChapterIndex() + 1);
                    result = nextChapter.getChapterStartPos();
                } else if (curPage < pageCount - 1) {
                    LogUtils.d("indexInChapter < pageCount - 1");
                    result = chapter.getPageStartPos(curPage + 1);
                }

                break;
            case MOVING_BACKWARD:
            case BACKWARD:
                // Refusal in this direction throws RuntimeException rather than ReaderError.
                if (!book.canTurnBackward()) {
                    throw new RuntimeException("不能向后翻页");
                }

                // Backward turn: from page 0, or from a chapter needing payment, the result is a
                // position in the previous chapter whose paragraph is Integer.MAX_VALUE, beyond
                // any real paragraph index, rather than a page start. Otherwise it is the start of
                // the previous page.
                if (curPage == 0 || chapter.needPay()) {
                    Chapter preChapter = book.getChapter(book.getCurrentChapterIndex() - 1);
                    result = new ReadPosition(preChapter.getId());
                    result.setParagraph(Integer.MAX_VALUE);
                } else {
                    result = chapter.getPageStartPos(curPage - 1);
                }

                break;
            default:
                throw new RuntimeException("不能翻页");
        }

        return result;
    }

    /**
     * 显示图书正在加载中
     */
    public void showLoading() {
        // This and the following UI methods only post ReaderUIEvent instances to the default
        // EventBus; what actually changes on screen is up to its subscribers.
        EventBus.getDefault().post(ReaderUIEvent.setLoadingState(true));
    }

    /**
     * 隐藏图书加载视图
     */
    public void hideLoading() {
        EventBus.getDefault().post(ReaderUIEvent.setLoadingState(false));
    }

    /**
     * 显示网络异常视图
     */
    public void showErrorView() {
        EventBus.getDefault().post(new ReaderUIEvent().setNetworkException(true));
    }

    /**
     * 隐藏网络异常视图
     */
    public void hideErrorView() {
        EventBus.getDefault().post(new ReaderUIEvent().setNetworkException(false));
    }

    /**
     * 隐藏菜单
     */
    public void hideMenu() {
        EventBus.getDefault().post(ReaderUIEvent.setMenuState(false));
    }

    public void showMenu() {
        EventBus.getDefault().post(ReaderUIEvent.setMenuState(true));
    }

    /**
     * 显示购买窗口
     */
    public void showBuyView() {
        LogUtils.i("显示购买界面");
        EventBus.getDefault().post(new ReaderUIEvent().setBuyViewState(true));
    }

    /**
     * 隐藏购买窗口
     */
    public void hideBuyView(Book book) {
        if (book != null) {
            // The book's own buy-view state is cleared before the event is posted, so turnPage's
            // buy-view check passes again.
            book.hideBuyView();
        }

        EventBus.getDefault().post(new ReaderUIEvent().setBuyViewState(false));
    }

    public void click(ReaderTouchEvent touchEvent) {
        ReaderUIEvent event = new ReaderUIEvent();
        // The touch event travels in attach, so a Click subscriber can read where and how the
        // reader was touched.
        event.attach = touchEvent;
        event.type = ReaderUIEventEnum.Click;
        EventBus.getDefault().post(event);
    }

    /**
     * 显示电子书结束
     */
    public void showEndPage() {
        LogUtils.d("显示图书末页");
        EventBus.getDefault().post(new ReaderUIEvent().showEndPage());
    }

    /**
     * 更新当前进度显示
     */
    public void updateProgress() {
        EventBus.getDefault().post(ReaderUIEvent.setReadProgress());
    }

    public void updateProgressButton() {
        // Posts through the event's own post() method instead of calling EventBus directly.
        new ReaderUIEvent(ReaderUIEventEnum.UpdateProgressButton).post();
    }

    // 提示震动
    public void setVirbate() {
        EventBus.getDefault().post(ReaderUIEvent.setVibrate());
    }

    /**
     * 获取章节书签
     *
     * @param chapter 当前章节
     * @return 章节书签
     */
    public List<BookMark> getChapterBookMark(Chapter chapter, String uid, String bookID) {
        // Returns the chapter's bookmarks without inserting them into the chapter.
        return chapter.loadChapterBookMark(uid, bookID);
    }

    /**
     * @param uid
     * @param chapter
     * @param bookID  图书ID
     * @return 加载完毕
     */
    public boolean loadChapterBookMark(String uid, Chapter chapter, String bookID) {
        // The loaded flag makes this idempotent: the first call inserts each bookmark and sets the
        // flag, later calls return at once. It always returns true.
        if (chapter.isBookMarkLoaded()) {
            return true;
        }

        for (BookMark mark : chapter.loadChapterBookMark(uid, bookID)) {
            chapter.insertBookMark(mark);
        }
        chapter.setBookMarkLoaded(true);

        return true;
    }

    public boolean loadChapterNotes(final String bookID, final Chapter chapter, boolean isPrivate, boolean isLocal) {
        // Local books use only locally stored notes. Online books request paragraph note counts,
        // using the authenticated service when logged in, and the caller's thread waits up to 500
        // ms. Counts are inserted per paragraph and then the user's own notes are added. With no
        // result, local notes are used instead. It returns false only when the wait is
        // interrupted.
        if (chapter.isBookNoteLoaded()) {
            return true;
        }

        if (isLocal) {
            insertLocal(bookID, chapter);
            chapter.setBookNoteLoaded();
            return true;
        }

        long start = System.currentTimeMillis();
        // Clears any result left from an earlier call so the wait loop cannot end early.
        paragraphNoteCountResult = null;
        Single<HttpResult<ServerApi.ParagraphBookThoughtCount.Value>> requestObservable;
        if (authorityManager.isFlymeAuthenticated()) {
            // The private flag is sent as 1 or 0.
            requestObservable = oauthService.getParaNoteCount(bookID, chapter.getRemoteID(), chapter.getFileID(), isPrivate ? 1 : 0);
        } else {
            requestObservable = service.getParaNoteCount(bookID, chapter.getRemoteID(), chapter.getFileID(), isPrivate ? 1 : 0);
        }

        try {
            // Subscribing sets timeoutDisposable synchronously through onSubscribe, so the wait
            // loop below has a non-null timer to watch before the request starts.
            Single.timer(500, TimeUnit.MILLISECONDS)
                    .subscribe(new SimpleSingleObserver<Long>() {
                        @Override
                        public void onSuccess(Long aLong) {
                            // After 500 ms, a request still in flight is disposed and
                            // timeoutDisposable is cleared. The loop then ends with no result and
                            // the method falls back to local notes.
                            if (requestDisposable != null && !requestDisposable.isDisposed()) {
                                LogUtils.w("加载感想信息超时,尝试获取本地");
                                requestDisposable.dispose();
                                timeoutDisposable = null;
                            }
                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                            super.onSubscribe(d);
                            timeoutDisposable = d;
                        }
                    });
            requestObservable
                    .subscribeOn(Schedulers.newThread())
                    .subscribe(new SimpleSingleObserver<HttpResult<ServerApi.ParagraphBookThoughtCount.Value>>() {
                        @Override
                        public void onSuccess(HttpResult<ServerApi.ParagraphBookThoughtCount.Value> valueHttpResult) {
                            paragraphNoteCountResult = valueHttpResult;
                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                            super.onSubscribe(d);
                            requestDisposable = d;
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            LogUtils.w("", e);
                            // Clearing the timer handle on failure ends the wait at once instead
                            // of after the full 500 ms.
                            timeoutDisposable = null;
                            paragraphNoteCountResult = null;
                        }
                    });
            // 等待请求结果或超时
            while (paragraphNoteCountResult == null && timeoutDisposable != null) {
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    LogUtils.e("", e);
                    // Restores the interrupt flag. The check after the loop then returns false
                    // without setting the loaded flag, so a later call tries again.
                    Thread.currentThread().interrupt();
                    break;
                }
            }
            if (Thread.currentThread().isInterrupted()) {
                return false;
            }

            long gap = System.currentTimeMillis() - start;
            LogUtils.d("加载感想耗时:" + gap);

            // Takes a snapshot and clears the shared field, so a result that arrives late cannot
            // leak into the next call.
            HttpResult<ServerApi.ParagraphBookThoughtCount.Value> booknoteCountResult = paragraphNoteCountResult;
            paragraphNoteCountResult = null;

            // When the result came first, the still-pending timer is disposed so it cannot dispose
            // a later request.
            if (timeoutDisposable != null) {
                timeoutDisposable.dispose();
                timeoutDisposable = null;
            }

            if (booknoteCountResult != null && booknoteCountResult.value != null) {
                // An empty response returns true without marking notes as loaded, so the next call
                // requests again.
                if (booknoteCountResult.value.paragraphs == null) {
                    return true;
                }

                for (ServerApi.ParagraphBookThoughtCount.ParagraphCount count : booknoteCountResult.value.paragraphs) {
                    // The total passed is public plus private count, e.g. count 3 and
                    // private_thought_count 2 give 5, along with the private count and the
                    // own-note flag.
                    chapter.insetBookNote(count.paragraph, count.count + count.private_thought_count, count.private_thought_count, count.has_own_thought);
                }

                // The user's own notes for this chapter come from local storage and are added as
                // owned counts on top of the server counts.
                List<BookThoughtData> ownList = chapter.loadChapterNotes(authorityManager.getUid(), bookID);
                if (!EBookUtils.isListEmpty(ownList)) {
                    for (BookThoughtData data : ownList) {
                        chapter.addOwnedNoteCount(data);
                    }
                }
            } else {
                insertLocal(bookID, chapter);
            }
            chapter.setBookNoteLoaded();
            return true;
        } catch (Exception e) {
            LogUtils.w(String.valueOf(e));
            // Any exception during the request or parsing falls back to local notes.
            return insertLocal(bookID, chapter);
        }
    }

    protected boolean insertLocal(String bookID, Chapter chapter) {
        LogUtils.i("加载本地感想:" + bookID);
        // Loads the current user's notes for the chapter, inserts each one, and marks the chapter
        // loaded; it always returns true.
        List<BookThoughtData> list = chapter.loadChapterNotes(authorityManager.getUid(), bookID);
        for (BookThoughtData data : list) {
            chapter.insertBookNote(data);
        }
        chapter.setBookNoteLoaded();
        return true;
    }

    public Single<ReadPosition> loadLatestReadingRecord(String bookID) {
        return oauthService.getLatesetReadingProgress(bookID).map(new Function<HttpResult<ServerApi.DownloadYunProgress.Value>, ReadPosition>() {
            @Override
            public ReadPosition apply(HttpResult<ServerApi.DownloadYunProgress.Value> result) throws Exception {
                if (result == null || result.value == null) {
                    throw new Error("服务端没有返回进度");
                }

                ServerApi.DownloadYunProgress.Value recordValue = result.value;
                // The position's chapter id is the fileId unless that is empty or "0", in which
                // case chapterId is used. Example: fileId "0" with chapterId 17 gives "17".
                String chptID = (TextUtils.isEmpty(recordValue.fileId)
                        || TextUtils.equals(recordValue.fileId, "0")) ?
                        ("" + recordValue.chapterId) : recordValue.fileId;
                return new ReadPosition(
                        chptID,
                        recordValue.paragraphIdx,
                        recordValue.wordIdx,
                        recordValue.charIdx
                );
            }
        });
    }

    // 长按显示选择面板
    public void selectionPanel(boolean show) {
        ReaderUIEvent event = new ReaderUIEvent();
        // show decides whether subscribers open or close the selection panel.
        event.type = ReaderUIEventEnum.SelectPanel;
        event.show = show;
        EventBus.getDefault().post(event);
    }

    public List<BookThoughtData> loadChapterHighLight(Book book) {
        // Only the current chapter's highlights are loaded, looked up by uid, book id and file
        // path.
        return book.getCurrentChapter().loadChapterHighLight(authorityManager.getUid(), book.getBookID(), book.getFilePath());
    }

    public void onNoteDelete(BookThoughtData data) {
        noteManager.onNoteDeleted(data, true);
    }

    public BookThoughtData onNoteUpdate(BookThoughtData note) {
        // The current uid is stamped on the note before it is handed to the note manager; the same
        // object is returned.
        note.uid = authorityManager.getUid();
        noteManager.onNoteUpdated(note);
        return note;
    }

    public void addBookNote(BookThoughtData data, Chapter ownedChapter) {
        ownedChapter.insertBookNote(data);
    }

    public String getUid() {
        return authorityManager.getUid();
    }

    public void downloadAroundChapter(final ReaderInterface reader, final int curChapterIndex, final Book book) {
        // Only ONLINE_TXT books prefetch. The work is fire-and-forget on the io scheduler: if the
        // reader allows reading for the current uid, it gets the chapters around the given index
        // and queues them for download. Errors are only logged.
        if (book.getType() == BookType.ONLINE_TXT) {
            // 预下载当前章节附近的章节
            Single.just(true)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) throws Exception {
                            if (!reader.okToRead(book, authorityManager.getUid())) {
                                return;
                            }
                            List chapters = reader.getAroundChapterContent(book, curChapterIndex);
                            mChineseAllDownloadManager.downloadBook(book.getBookDetail().id,
                                    chapters,
                                    0,
                                    book.getBookDetail().cp_id, false);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            LogUtils.w("", throwable);
                        }
                    });
        }
    }

    @NonNull
    public List<Integer> onBookNoteNoteDeleted(Book book, BookThoughtData data) {
        // Returns the page indices to redraw after a note or highlight is deleted. The result is
        // empty when the target chapter or the deleted item cannot be found.
        Preconditions.checkNotNull(data);
        final List<Integer> pagesNeedChange = new ArrayList<>();

        Chapter currentChapter = book.getCurrentChapter();
        // 被删除感想或划线所在的章节,可能不处于正文页面
        Chapter targetChapter = book.getChapterByPosition(currentChapter.convertToPos(data));
        if (targetChapter == null) {
            return pagesNeedChange;
        }

        // Highlight path. In the same chapter, every page it appeared on that is still indexed is
        // added. When the current chapter is before the target and the highlight sat on the
        // target's last page, 0 is added and the method returns. When it is after the target and
        // the highlight sat on page 0, the current chapter's page count is added and the method
        // returns.
        if (data.isHighlight == 1) {
            ReaderHighLight deleledHL = targetChapter.deleteHighLight(data);
            if (deleledHL == null || deleledHL.appearPages == null) {
                return pagesNeedChange;
            }
            for (PageInfo info : deleledHL.appearPages) {
                int index = targetChapter.indexOfPage(info);
                if (index != -1) {
                    if (targetChapter.equals(currentChapter)) {
                        pagesNeedChange.add(index);
                    } else if (book.isChapterBefore(currentChapter, targetChapter)) {
                        if (index == targetChapter.getPageSize() - 1) {
                            // 当前在targetChapter之前,须刷新下一章的第一页
                            pagesNeedChange.add(0);
                            return pagesNeedChange;
                        }
                    } else if (book.isChapterAfter(currentChapter, targetChapter) && index == 0) {
                        // 当前在targetChapter之后,须刷新上一章的最后一页
                        pagesNeedChange.add(currentChapter.getPageSize());
                        return pagesNeedChange;
                    }
                }
            }
            return pagesNeedChange;
        }

        // Note path: the target chapter drops the note ending at the note's end paragraph, private
        // or not, and returns the affected position or null. Here the before-target case adds -1
        // rather than 0.
        ReadPosition pos = targetChapter.onBookNoteDelete(targetChapter.getNoteEndParagraph(data),
                data.isPrivate == 1);
        if (pos != null) {
            // 段落结束信息
            int index = targetChapter.getIndexInChapter(pos);
            if (targetChapter.equals(currentChapter)) {
                // 还是当前页面
                if (index != -1) {
                    // 当前页面需刷新
                    pagesNeedChange.add(index);
                }
            } else if (book.isChapterBefore(currentChapter, targetChapter)) {
                if (index == targetChapter.getPageSize() - 1) {
                    // 当前在targetChapter之前,须刷新下一章的第一页
                    pagesNeedChange.add(-1);
                }
            } else if (book.isChapterAfter(currentChapter, targetChapter) && index == 0) {
                //当前在targetChapter之后, 须刷新上一章的最后一页
                pagesNeedChange.add(currentChapter.getPageSize());
            }
        }

        return pagesNeedChange;
    }

    @DebugLog
    public void checkAndUpdateBookDetail(final Book book) {
        if (book == null || book.getBookDetail() == null || book.getType() != BookType.ONLINE_TXT
                || book.chapters == null) {
            return;
        }
        Single.create(new LocalBookDetailObservable(contentManager, book.getBookID()))
                .map(new Function<ServerApi.BookDetail.Value, Boolean>() {
                    @Override
                    public Boolean apply(ServerApi.BookDetail.Value value) throws Exception {
                        // Equal times also count as newer. Example: current and cached time both
                        // 100 means the cached detail is adopted and new chapters are looked for.
                        boolean tag = book.getBookDetail().time <= value.time;
                        if (tag) {
                            book.setBookDetail(value);
                        }
                        return tag;
                    }
                })
                .map(new Function<Boolean, Boolean>() {
                    @Override
                    public Boolean apply(Boolean newer) throws Exception {
                        if (newer) {
                            boolean hasNew = addNewChapters(book);
                            LogUtils.i("尝试更新书籍章节信息:" + hasNew);
                            return hasNew;
                        }
                        return false;
                    }
                })
                .observeOn(Schedulers.io())
                .subscribe(new SimpleSingleObserver<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        // 结果无需处理
                    }
                });
    }

    /**
     * Appends every chapter from the freshly loaded list whose id is not already in the book,
     * always at the end of the list. Example: existing ids {"1","2"} and loaded ids 1, 2, 3 append
     * chapter 3 and return true.
     */
    private boolean addNewChapters(final Book book) {
        // 更新书籍信息
        Set<String> ids = new HashSet<>();
        for (int i = 0; i < book.getChaptersSize(); i++) {
            ids.add(book.getChapter(i).id);
        }

        List<BookContentManager.Chapter> remoteChapters = BookCatalogManager.getInstance()
                .loadChapterList(Long.parseLong(book.getBookID()), authorityManager.getUid(), book.getBookDetail());

        // Computed once and passed to each new chapter, so all chapters added in one pass share
        // the same activity-free state.
        boolean allFree = purchaseManager.isBookFreeCauseActivities(book.getBookID());
        int count = 0;
        for (BookContentManager.Chapter remote : remoteChapters) {
            if (!ids.contains(String.valueOf(remote.getId()))) {
                Chapter chapter = ReaderUtils.getChapter(
                        allFree, remote, book);
                LogUtils.d("新增了章节:" + chapter.getName());
                book.chapters.add(chapter);
                count++;
            }
        }
        return count > 0;
    }

    private String getPendingUpdateMark(Book book) {
        // Only serial books (endStatus 0) are checked. The stored string, keyed by book id, is
        // passed to syncBookUpdate as the id list for the update request.
        if (book != null && book.getBookDetail() != null && book.getBookDetail().endStatus == 0) {
            SharedPreferences sharedPreference = Abase.getContext().getSharedPreferences("update_book_list", Context.MODE_PRIVATE);
            String key = book.getBookID();
            return sharedPreference.getString(key, null);
        }
        return null;
    }

    @DebugLog
    private void syncBookUpdate(String bookIds, Book book) {
        // Runs only for books on the current user's shelf. It executes the update request
        // synchronously, with a 500 ms timer that cancels the call, then refreshes the shelf
        // record, cached detail and catalog, and finally clears the pending mark.
        if (bookIds == null || book == null || book.getBookDetail() == null) {
            return;
        }

        String bookID = book.getBookID();
        BookshelfRecord bookshelfRecord = BookshelfRecord.loadUserMZBook(
                EBookUtils.parseLong(bookID), authorityManager.getUid());
        if (bookshelfRecord == null) {
            return;
        }

        final Call<ServerApi.BookUpdateInfo.Value> call = service.getBookUpdateInfo(bookIds);
        // A one-element array lets the anonymous observer store its handle while the reference
        // stays effectively final.
        final Disposable[] syncTimeout = new Disposable[1];
        Single.timer(500, TimeUnit.MILLISECONDS).subscribe(new SimpleSingleObserver<Long>() {
            @Override
            public void onSuccess(Long aLong) {
                // Cancelling an executing call makes execute() throw; the catch below then leaves
                // response null and the method returns.
                if (call.isExecuted()) {
                    call.cancel();
                    syncTimeout[0] = null;
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                syncTimeout[0] = d;
            }
        });
        Response<ServerApi.BookUpdateInfo.Value> response;
        try {
            response = call.execute();
        } catch (Exception e) {
            LogUtils.e("", e);
            response = null;
        }

        // If the call returned before 500 ms, the timer is disposed so it cannot cancel an already
        // finished call.
        if (syncTimeout[0] != null && !syncTimeout[0].isDisposed()) {
            syncTimeout[0].dispose();
        }

        if (response == null || response.body() == null) {
            return;
        }

        try {
            ServerApi.BookUpdateInfo.Value updateData = response.body();
            ServerApi.BookDetail.Value bookDetail = updateData.bookDetail;
            ServerApi.BookCatalog.Value bookCatalog = updateData.bookCatalogs;

            if (bookDetail != null) {
                // The shelf record's name, id, end status and chapter count are refreshed only
                // when the server detail is newer. A change of end status to 0 (serial) also sets
                // the update-push flag for this user and book.
                if (bookshelfRecord.updateTime < bookDetail.time) {
                    // 更新书籍信息
                    bookshelfRecord.bookId = bookDetail.id;
                    bookshelfRecord.bookName = bookDetail.name;
                    // 判定书籍更新状态 从完结到连载需要更新书籍信息中的标识
                    if (bookshelfRecord.bookType != bookDetail.endStatus
                            && bookDetail.endStatus == 0) {
                        // 改变书籍状态 保存到数据库
                        EBookUtils.updateBookUpdatePushStatus(authorityManager.getUidLong(), bookDetail.id, true);
                    }
                    bookshelfRecord.bookType = bookDetail.endStatus;
                    if (bookshelfRecord.serialCount != bookDetail.catalogTotal) {
                        bookshelfRecord.serialCount = bookDetail.catalogTotal;
                    }
                    bookshelfRecord.saveAsync();
                }
                // A changed online image replaces imageOnline and clears the local image field,
                // with a save after each change.
                if (!bookshelfRecord.imageOnline.equals(bookDetail.image)) {
                    bookshelfRecord.imageOnline = bookDetail.image;
                    bookshelfRecord.saveAsync();
                    bookshelfRecord.image = null;
                    bookshelfRecord.saveAsync();
                }
                // 更新缓存内容
                contentManager.cacheContent(BookContentManager.ContentType.BOOK_DETAIL, bookDetail.id, bookDetail);
                contentManager.storeCachedContent(BookContentManager.ContentType.BOOK_DETAIL, bookDetail.id);
                if (bookCatalog != null) {
                    BookCatalogManager.getInstance().save(bookDetail.id + "", bookCatalog);
                }
                // The record's time is set to the server's and saved even when it was not older,
                // and the book adopts this detail.
                bookshelfRecord.updateTime = bookDetail.time;
                bookshelfRecord.saveAsync();
                book.setBookDetail(bookDetail);
                // 清除本地更新标识
                SharedPreferences sharedPreference = Abase.getContext().getSharedPreferences("update_book_list", Context.MODE_PRIVATE);
                // The mark is removed only after a detail arrived, so a response without one keeps
                // the mark and the sync runs again on the next open. commit() writes
                // synchronously.
                if (sharedPreference.getString(bookID, null) != null) {
                    SharedPreferences.Editor edit = sharedPreference.edit();
                    edit.remove(bookID);
                    edit.commit();
                }
            }
        } catch (Exception e) {
            LogUtils.e(String.valueOf(e));
        }
    }

    public Single<CP> getRealRemoteCP(String bookID) {
        // The CP is resolved through getBookDetail, so it uses the same remote-first path with the
        // local fallback.
        return getBookDetail(bookID).map(new Function<ServerApi.BookDetail.Value, CP>() {
            @Override
            public CP apply(ServerApi.BookDetail.Value value) throws Exception {
                return CP.getCP(value.cp_id);
            }
        });
    }
}
