/*
 * Runs an e-book reader screen: it opens books, turns and draws pages, and routes touch input into
 * page turns, text selection, highlights, bookmarks, auto-read and speech. Three ReadPage buffers
 * (current, next, previous) rotate by reference as pages turn. Turn requests enter
 * turnPageProcessor and are resolved to a new position on an io thread. The current page is then
 * drawn on a computation thread and shown on the main thread by uiSubscriber, which asks
 * drawProcessor to prefetch the neighbouring page. readerStatus (Normal, Auto or Speech) decides
 * which drawing, prefetching and touch handling applies. book and reader stay null until an open
 * call succeeds, and setReaderView must run before any touch input can arrive.
 */
package com.meizu.media.ebook.reader;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.WorkerThread;
import android.text.TextUtils;
import android.util.LruCache;
import android.view.View;

import com.meizu.media.ebook.common.Abase;
import com.meizu.media.ebook.common.base.enums.CP;
import com.meizu.media.ebook.common.data.databases.BookMark;
import com.meizu.media.ebook.common.data.databases.BookThoughtData;
import com.meizu.media.ebook.common.data.event.PageChangedEvent;
import com.meizu.media.ebook.common.enums.BookType;
import com.meizu.media.ebook.common.event.ReaderUIEvent;
import com.meizu.media.ebook.common.event.ReaderUIEventEnum;
import com.meizu.media.ebook.common.manager.AuthorityManager;
import com.meizu.media.ebook.common.rxutils.SimpleObserver;
import com.meizu.media.ebook.common.rxutils.SimpleSingleObserver;
import com.meizu.media.ebook.common.serverapi.ServerApi;
import com.meizu.media.ebook.common.stats.ContextParam;
import com.meizu.media.ebook.common.utils.EBookUtils;
import com.meizu.media.ebook.common.utils.LogUtils;
import com.meizu.media.ebook.common.utils.ScreenUtils;
import com.meizu.media.ebook.common.utils.StatsUtils;
import com.meizu.media.ebook.common.utils.StringUtils;
import com.meizu.media.ebook.reader.reader.common.Book;
import com.meizu.media.ebook.reader.reader.common.BookBuilder;
import com.meizu.media.ebook.reader.reader.common.Chapter;
import com.meizu.media.ebook.reader.reader.common.Click;
import com.meizu.media.ebook.reader.reader.common.ReadConfigs;
import com.meizu.media.ebook.reader.reader.common.ReadPage;
import com.meizu.media.ebook.reader.reader.common.ReadPosition;
import com.meizu.media.ebook.reader.reader.common.ReaderCase;
import com.meizu.media.ebook.reader.reader.common.ReaderConstant;
import com.meizu.media.ebook.reader.reader.common.ReaderError;
import com.meizu.media.ebook.reader.reader.common.ReaderHighLight;
import com.meizu.media.ebook.reader.reader.common.ReaderInterface;
import com.meizu.media.ebook.reader.reader.common.ReaderPaintCase;
import com.meizu.media.ebook.reader.reader.common.ReaderStatus;
import com.meizu.media.ebook.reader.reader.common.ReaderUtils;
import com.meizu.media.ebook.reader.reader.common.ReaderViewTouchHelper;
import com.meizu.media.ebook.reader.reader.common.TtsHelper;
import com.meizu.media.ebook.reader.reader.common.TurnPage;
import com.meizu.media.ebook.reader.reader.common.click.ClickHighLight;
import com.meizu.media.ebook.reader.reader.common.click.FingerEvent;
import com.meizu.media.ebook.reader.reader.common.click.ReaderTouchEvent;
import com.meizu.media.ebook.reader.reader.common.data.ReaderParagraph;
import com.meizu.media.ebook.reader.reader.common.error.NeedBuyError;
import com.meizu.media.ebook.reader.reader.common.fbreader.PageIndex;
import com.meizu.media.ebook.reader.reader.common.fbreader.SelectionCursor;
import com.meizu.media.ebook.reader.reader.common.fbreader.TextSelection;
import com.meizu.media.ebook.reader.reader.common.rxdata.GetNextPageObservable;
import com.meizu.media.ebook.reader.reader.common.rxdata.GetPreviousPageObservable;
import com.meizu.media.ebook.reader.reader.common.rxdata.RemindDialogObservable;
import com.meizu.media.ebook.reader.reader.common.rxdata.UpdateHeaderObservable;
import com.meizu.media.ebook.reader.reader.common.view.ReaderBuyView;
import com.meizu.media.ebook.reader.reader.formate.PageInfo;
import com.meizu.media.ebook.reader.reader.formate.chineseall.UpdateFooterObservable;
import com.meizu.media.ebook.reader.tts.TtsClientHelper;
import com.meizu.media.ebook.reader.tts.TtsPluginDownloaderNew;
import com.meizu.media.ebook.reader.tts.data.SpeechWordNew;
import com.meizu.media.ebook.reader.util.ReaderStatsUtils;

import de.greenrobot.event.EventBus;

import hugo.weaving.DebugLog;

import io.reactivex.Flowable;
import io.reactivex.FlowableSubscriber;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.observables.ConnectableObservable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.processors.FlowableProcessor;
import io.reactivex.processors.PublishProcessor;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.geometerplus.zlibrary.text.model.ZLTextModel;
import org.geometerplus.zlibrary.text.view.ZLTextWord;
import org.reactivestreams.Publisher;
import org.reactivestreams.Subscription;

public class ReaderController {
    private Context context;
    /**
     * Format-specific engine picked by readerFor from the book type. It is reused while the book
     * type stays the same; otherwise the old engine is released and a new one is fetched from
     * ReaderProvider.
     */
    private ReaderInterface reader;
    /**
     * Null until openBookFlow assigns a newly opened book, and set back to null by release. Most
     * public methods dereference it without a check, so they need an opened book.
     */
    private Book book;
    /**
     * Created lazily by enterSpeechMode and released and nulled in release. Speech-related getters
     * check it for null first.
     */
    private TtsHelper ttsHelper;

    /**
     * Page buffer whose bitmap is on screen. shiftPages and the chapter-jump code swap these
     * references instead of copying pages, so one ReadPage object moves between the current, next
     * and previous roles over time.
     */
    private ReadPage currentPage;
    /**
     * Neighbour after currentPage. prefetchNextPage fills it, and it doubles as the second page
     * when a selection spills past the bottom of the screen.
     */
    private ReadPage nextPage;
    /**
     * Neighbour before currentPage. After a forward turn it holds the page just left, which
     * turnPageWithAnim uses as the starting bitmap of the animation.
     */
    private ReadPage prevPage;
    /**
     * Page (currentPage or nextPage) used by the last updateSelect pass. It is compared with the
     * next pass to choose between a partial and a full refresh of the selection bitmap, and
     * resetSelection clears it.
     */
    private ReadPage selectionPage;

    /**
     * Set by readerShowingMenu. While it is true, most taps only close the menu instead of being
     * handled.
     */
    private boolean menuShowing;
    /**
     * Mode switch read by isInNormalMode, isInSpeechMode and isAutoReadMode. enterSpeechMode,
     * enterAutoReadMode, exitSpeechMode and exitAutoReadMode change it.
     */
    private ReaderStatus readerStatus = ReaderStatus.Normal;

    public PointF mOriginSelectedPoint = new PointF();
    /**
     * Current text selection, replaced by each reader.updateSelection or getSelection result.
     * resetSelection clears it in place instead of replacing it.
     */
    public TextSelection mTextSelection = new TextSelection(null, null);

    /**
     * History of jump-back positions keyed by an increasing jumpIndex. With a capacity of 10
     * entries, older keys are evicted once more jumps are recorded, which is why getJumpPosition
     * scans downward for a key that is still present.
     */
    private LruCache<Integer, ReadPosition> jumpStack = new LruCache<>(10);
    /**
     * Key of the most recent jump entry. recordJump increments it before storing, so the first
     * stored jump gets key 1.
     */
    private int jumpIndex;

    private ReaderView readerView;

    @Inject
    ReaderCase readerCase;
    @Inject
    ReaderPaintCase paintCase;

    /**
     * Guards gotoPrevChapter, gotoNextChapter and revokeJump so that only one chapter switch runs
     * at a time. Both the success and the error callbacks of each switch clear it.
     */
    private boolean chapterSwitching = false;

    /**
     * Holds the periodic footer refresh started by startFooterUpdateTask. Clearing it disposes
     * that refresh without making the container unusable, so the task can be started again.
     */
    private CompositeDisposable footerDisposables = new CompositeDisposable();
    /**
     * Weak reference, so the controller does not keep the activity alive. It supplies the dialog
     * host in promptLastReadingProgress and the activity to finish in dealError.
     */
    WeakReference<Activity> activityRef;

    /**
     * True from the moment a drag emits a MOVING_* turn until turnPageWithAnim has set up the
     * manual scroll. A finger release in that window is parked in pendingFingerEvent instead of
     * being handled.
     */
    private boolean movingScroll;
    /**
     * Marks that openBookFlow is opening a different book rather than reusing the loaded one. Only
     * then is the last-reading-progress prompt offered, and the flag is reset after that check.
     */
    private boolean openingNewBook = false;

    ContextParam contextParam;
    StatsUtils.SceneParams sceneParams;

    private ObservableOnSubscribe<ReaderTouchEvent> touchSource;
    /**
     * True while a book is being opened. During this time dealError suppresses errors and
     * onSingleTap and touch dispatch ignore input.
     */
    private boolean openingBook = false;
    ReaderBuyView buyView;

    /**
     * Set when opening fails, except for a purchase-required failure. Like openingBook, it blocks
     * touch handling and taps.
     */
    private boolean openFailed = false;

    /**
     * Subscription of the 4-second timer used before auto-read exits (scheduleAutoTurn,
     * dealError). exitAutoReadMode disposes it.
     */
    private Disposable autoReadDisposable;
    /**
     * Subscription of the auto-read start countdown. It stays undisposed while the countdown runs,
     * which is exactly what isCountingDown reports.
     */
    private Disposable countdownDisposable;

    /**
     * Finger release received while movingScroll was true. turnPageWithAnim replays it once the
     * manual scroll is ready, so a quick drag-and-release still completes the turn.
     */
    private FingerEvent pendingFingerEvent;

    /**
     * Connection of the latest open flow. release disposes it to stop an open that is still in
     * progress.
     */
    Disposable openDisposable;

    /**
     * Receives drawn current pages on the main thread and shows them. It requests one page at a
     * time, and its subscription is kept in uiSubscription so that showPage can request the next
     * one.
     */
    FlowableSubscriber<Object> uiSubscriber;
    /**
     * Consumes prefetched neighbour pages. It requests nothing on subscription; demand is granted
     * one item at a time from showPage in normal mode, so at most one prefetch draw is released
     * per shown page.
     */
    FlowableSubscriber<Object> backSubscriber;
    /**
     * Carries both TurnPage actions and ReadPage objects. initPipelines splits them by type:
     * actions go to the turn logic, and pages go to drawPages for drawing and display.
     */
    FlowableProcessor<Object> turnPageProcessor;
    /**
     * Carries neighbour pages to be drawn in the background by the prefetch pipeline built in
     * initPipelines.
     */
    FlowableProcessor<Object> drawProcessor;
    Subscription uiSubscription;
    Subscription backSubscription;

    @Deprecated
    private String lastChapterId;

    /**
     * Injection runs first so that readerCase and paintCase are set before initPipelines builds
     * the flows whose callbacks use them. The pipelines are built once per controller.
     */
    public ReaderController() {
        ReaderInjectUtil.getComponent().inject(this);
        context = Abase.getContext();
        initPipelines();
    }

    public void setContextParam(ContextParam contextParam) {
        this.contextParam = contextParam;
    }

    public void setSceneParams(StatsUtils.SceneParams sceneParams) {
        this.sceneParams = sceneParams;
    }

    @DebugLog
    private void ensurePages() {
        if (currentPage == null) {
            currentPage = reader.createReadPage();
        }
        if (nextPage == null) {
            nextPage = reader.createReadPage();
        }
        if (prevPage == null) {
            prevPage = reader.createReadPage();
        }
    }

    /**
     * Assigns a position to a page without drawing it; drawing happens later in the drawProcessor
     * pipeline. It throws an Error when the target chapter cannot be prepared, which ends the
     * prefetch with a logged warning.
     */
    private ReadPage preparePage(ReadPage page, ReadPosition position) throws Exception {
        if (!book.getChapterByPosition(position).prepareChapter()) {
            throw new Error("章节尚未准备好");
        }
        page.setPosition(position);
        return page;
    }

    /**
     * Works out the position after book.getCurrentPos on a computation thread and loads it into
     * nextPage. The page is then pushed into drawProcessor for background drawing.
     */
    private void prefetchNextPage() {
        Single.create(new GetNextPageObservable(book, book.getCurrentPos()))
                .map(new Function<ReadPosition, ReadPage>() {
                    @Override
                    public ReadPage apply(ReadPosition readPosition) throws Exception {
                        // Throwing here is a shortcut into onError, which only logs. Because of
                        // it, a nextPage already prepared at that position is not drawn again.
                        if (nextPage.isCurrentPos(readPosition) && nextPage.isPrepared()) {
                            throw new Error("下一页已经准备好了");
                        }
                        return preparePage(nextPage, readPosition);
                    }
                })
                .subscribeOn(Schedulers.computation())
                .observeOn(Schedulers.io())
                .subscribe(new SimpleSingleObserver<ReadPage>() {
                    @Override
                    public void onSuccess(ReadPage readPage) {
                        emitPage(readPage);
                    }

                    public void emitPage(ReadPage readPage) {
                        drawProcessor.onNext(readPage);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.w(String.valueOf(e));
                    }
                });
    }

    /**
     * Mirror of prefetchNextPage for the page before the current position. It targets prevPage and
     * pushes it into the same drawProcessor pipeline.
     */
    private void prefetchPreviousPage() {
        Single.create(new GetPreviousPageObservable(book, book.getCurrentPos()))
                .map(new Function<ReadPosition, ReadPage>() {
                    @Override
                    public ReadPage apply(ReadPosition readPosition) throws Exception {
                        // Throwing here skips the redraw when prevPage is already prepared at the
                        // target position; onError only logs the message.
                        if (prevPage.isCurrentPos(readPosition) && prevPage.isPrepared()) {
                            throw new Error("上一页已经准备好了");
                        }
                        return preparePage(prevPage, readPosition);
                    }
                })
                .subscribeOn(Schedulers.computation())
                .observeOn(Schedulers.io())
                .subscribe(new SimpleSingleObserver<ReadPage>() {
                    @Override
                    public void onSuccess(ReadPage readPage) {
                        emitPage(readPage);
                    }

                    public void emitPage(ReadPage readPage) {
                        drawProcessor.onNext(readPage);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.w(String.valueOf(e));
                    }
                });
    }

    /**
     * Builds five long-lived flows: turn handling, drawing of the current page, drawing of
     * prefetched neighbours, throttled selection updates and throttled turn gestures. The emitters
     * of the last two are captured into fields when they are subscribed.
     */
    private void initPipelines() {
        // toSerialized lets onNext be called safely from the main, io and computation threads, all
        // of which push into this processor.
        turnPageProcessor = PublishProcessor.create().toSerialized();
        uiSubscriber = new FlowableSubscriber<Object>() {
            @Override
            public void onNext(Object o) {
                showPage((ReadPage) o);
            }

            @Override
            public void onSubscribe(Subscription s) {
                uiSubscription = s;
                // Backpressure of one: only one drawn page is delivered at a time, and showPage
                // requests the next one after it has shown the page.
                s.request(1);
            }

            // Decides between an animated turn and a plain redraw, then triggers prefetching. This
            // runs on the main thread because drawPages observes on it before reaching this
            // subscriber.
            public void showPage(ReadPage page) {
                LogUtils.d("uiFlowableSubscriber onNext");
                readerCase.hideErrorView();
                ReadPosition position = page.getPosition();
                Chapter chapter = book.getChapterByPosition(position);
                // States that move toward later pages, plus current and auto, count as forward.
                // The prefetch after showing goes to the next page for these states and to the
                // previous page for previous and moving_previous.
                boolean moving = page.getPageState() == ReadPage.PageState.moving_next || page.getPageState() == ReadPage.PageState.next
                        || page.getPageState() == ReadPage.PageState.current
                        || page.getPageState() == ReadPage.PageState.auto;
                // Example: a forward turn lands on page 0 of chapter 5 while chapter 4 needs
                // payment, so animation becomes false and the bitmap is swapped in place. The same
                // happens on a backward turn onto a chapter's last page when the following chapter
                // needs payment.
                boolean animation = true;
                if (chapter != null && !chapter.needPay() && !isInSpeechMode() && page.getPageState() != null) {
                    if (isInNormalMode()) {
                        int chapterIndex = chapter.getIndexInChapter(position);
                        if (moving) {
                            if (chapterIndex == 0) {
                                Chapter preChapter = book.getChapter(book.indexOfChapter(chapter) - 1);
                                if (preChapter != null && preChapter.needPay()) {
                                    animation = false;
                                }
                            }
                        } else {
                            if (chapterIndex == chapter.getPageSize() - 1) {
                                Chapter nextChapter = book.getChapter(book.indexOfChapter(chapter) + 1);
                                if (nextChapter != null && nextChapter.needPay()) {
                                    animation = false;
                                }
                            }
                        }
                    }
                } else {
                    // A missing chapter, a chapter that needs payment, speech mode or a page
                    // without a state all lead to a plain redraw with no animation.
                    animation = false;
                }
                if (animation) {
                    turnPageWithAnim(page);
                } else {
                    readerView.invalidateBitmap(page.getBitmap());
                }
                // Requests the next page before prefetching starts, so a new turn can be delivered
                // while the neighbour is still being drawn.
                uiSubscription.request(1);
                // Fires onChapterChanged on the first page shown, or when the chapter id differs
                // from the previous page's. The id is stored afterwards so the next page of the
                // same chapter does not fire again.
                if (page.getPosition() != null && (lastChapterId == null
                        || page != null && !TextUtils.equals(lastChapterId, page.getPosition().getChapterID()))) {
                    onChapterChanged();
                    lastChapterId = page.getPosition().getChapterID();
                }
                // Prefetching runs only in normal mode. The request on backSubscription lets
                // exactly one prefetched page pass through the background pipeline.
                if (isInNormalMode()) {
                    if (moving) {
                        prefetchNextPage();
                    } else {
                        prefetchPreviousPage();
                    }
                    backSubscription.request(1);
                }
            }

            @Override
            public void onError(Throwable t) {
                LogUtils.e("", t);
            }

            @Override
            public void onComplete() {
                LogUtils.d("onComplete");
            }
        };
        // Turn pipeline: each TurnPage action is resolved to a new position, paid chapters are
        // bought first when needed, the buffers are rotated, and the new current page is pushed
        // back into turnPageProcessor as a ReadPage so that drawPages renders it.
        turnPageProcessor.ofType(TurnPage.class)
                .doOnNext(new Consumer<TurnPage>() {
                    @Override
                    public void accept(TurnPage action) throws Exception {
                        logTurnPage(action);
                    }

                    public void logTurnPage(TurnPage action) throws Exception {
                        LogUtils.d("received turn page action :" + action + " at time:" + System
                                .currentTimeMillis());
                    }
                })
                .observeOn(Schedulers.io())
                .flatMap(new Function<TurnPage, Publisher<ReadPage>>() {
                    @Override
                    public Publisher<ReadPage> apply(final TurnPage action) throws Exception {
                        LogUtils.d("deal turn page action :" + action + " at time:" + System
                                .currentTimeMillis());
                        // readerCase.turnPage computes the target position for the action; the
                        // book itself is not moved until the purchase step below has succeeded.
                        final ReadPosition position = readerCase.turnPage(book, action);
                        LogUtils.d("turnPage:" + position);
                        final Chapter newChapter = book.getChapterByPosition(position);
                        // Only auto-buy books sold by single chapter enter the purchase flow, as
                        // needBuyChapter requires. Every other case continues at once with TRUE.
                        return (needBuyChapter(newChapter) ? readerCase
                                .rxBuy(book, newChapter, contextParam) : Single.just(Boolean.TRUE))
                                .map(new Function<Boolean, ReadPage>() {
                                    @Override
                                    public ReadPage apply(Boolean aBoolean) throws Exception {
                                        book.setCurrentPos(position);
                                        // When the new position is an end position and the chapter
                                        // prepares, ensureCurrentPos lets the book adjust it
                                        // before the pages are rotated.
                                        if (book.getCurrentPos().isEndPosition() && book
                                                .getCurrentChapter().prepareChapter()) {
                                            book.ensureCurrentPos();
                                        }
                                        // Order matters: shiftPages changes which buffer
                                        // currentPage refers to, prepareTurnPage sets that
                                        // buffer's state for turnPageWithAnim, and only then is
                                        // the buffer sent on for drawing.
                                        shiftPages(action);
                                        prepareTurnPage(action);
                                        turnPageProcessor.onNext(currentPage);
                                        return currentPage;
                                    }
                                }).toFlowable();
                    }
                })
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        logTurnError(throwable);
                    }

                    public void logTurnError(Throwable throwable) throws Exception {
                        LogUtils.e("", throwable);
                        // Errors go to dealError, which may show the buy view, an error view, or
                        // do nothing while a book is opening.
                        dealError(throwable);
                    }
                })
                .retry()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();
        // The ReadPage objects emitted into turnPageProcessor, by turns, refreshes and chapter
        // jumps, are drawn and shown through this stream.
        drawPages(turnPageProcessor
                .subscribeOn(Schedulers.io())
                .ofType(ReadPage.class));
        // Created after drawPages is wired up. It is only used later by the prefetch methods, once
        // a page has been shown.
        drawProcessor = PublishProcessor.create().toSerialized();
        backSubscriber = new FlowableSubscriber<Object>() {
            @Override
            public void onNext(Object o) {
                logBackPage((ReadPage) o);
            }

            @Override
            public void onSubscribe(Subscription s) {
                LogUtils.d("backFlowableSubscriber onSubscribe");
                backSubscription = s;
            }

            public void logBackPage(ReadPage readPage) {
                LogUtils.d("background onNext");
            }

            @Override
            public void onError(Throwable t) {
                LogUtils.e("", t);
            }

            @Override
            public void onComplete() {
                LogUtils.i("onComplete");
            }
        };
        // Background pipeline for neighbour pages. throttleFirst keeps only the first page in any
        // 100 ms window; for example, two prefetches 40 ms apart lead to a single draw.
        drawProcessor.ofType(ReadPage.class)
                .subscribeOn(Schedulers.computation())
                .throttleFirst(100, TimeUnit.MILLISECONDS)
                .map(new Function<ReadPage, ReadPage>() {
                    @Override
                    public ReadPage apply(ReadPage readPage) throws Exception {
                        LogUtils.i("预先绘制");
                        return drawPage(readPage);
                    }
                })
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        logDrawError(throwable);
                    }

                    public void logDrawError(Throwable e) throws Exception {
                        LogUtils.e("", e);
                    }
                })
                .retry()
                .doOnNext(new Consumer<ReadPage>() {
                    @Override
                    public void accept(ReadPage readPage) throws Exception {
                        markPrepared(readPage);
                    }

                    public void markPrepared(ReadPage readPage) throws Exception {
                        // Marks the page as drawn, so a later prefetch check or drawPages call can
                        // reuse its bitmap without drawing it again.
                        readPage.setPrepared();
                    }
                })
                .observeOn(Schedulers.io())
                .subscribe(backSubscriber);
        // Selection stream: updateSelectionAt pushes touch y values here. On the main thread, a 20
        // ms throttle limits how often updateSelect rebuilds the selection bitmaps during a drag.
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> e) throws Exception {
                selectionEmitter = e;
            }
        })
                .observeOn(AndroidSchedulers.mainThread())
                .throttleFirst(20, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        updateSelectFromEvent(integer);
                    }

                    public void updateSelectFromEvent(Integer y) throws Exception {
                        updateSelect(y);
                    }
                });
        // Turn-gesture stream fed from touch dispatch. After an accepted edge tap or press,
        // further events within 200 ms are dropped, which limits repeated turns from rapid taps.
        Observable.create(new ObservableOnSubscribe<ReaderTouchEvent>() {
            @Override
            public void subscribe(ObservableEmitter<ReaderTouchEvent> e) throws Exception {
                touchEmitter = e;
            }
        })
                .observeOn(Schedulers.newThread())
                .throttleFirst(200, TimeUnit.MILLISECONDS, Schedulers.newThread())
                .subscribe(new Consumer<ReaderTouchEvent>() {
                    @Override
                    public void accept(ReaderTouchEvent event) throws Exception {
                        handleTouch(event);
                    }

                    public void handleTouch(ReaderTouchEvent event) throws Exception {
                        if (event.getType() == Click.TURN_BACKWARD || event.getType() == Click.TURN_FORWARD) {
                            handleEdgeClick(event.getType());
                        } else if (event.getType() == Click.PRESS) {
                            FingerEvent fingerEvent = (FingerEvent) event;
                            // The direction comes from comparing where the finger went down with
                            // where it is now, as readerView.getPageToScrollToByX decides.
                            PageIndex scrollTo = readerView.getPageToScrollToByX(fingerEvent
                                    .getOriginalX(), fingerEvent.getX());
                            if (scrollTo == PageIndex.next) {
                                // A forward drag either starts a manual turn, shows the end page,
                                // or reports that purchase is needed. movingScroll stays true
                                // until turnPageWithAnim receives the moving_next page.
                                if (book.canTurnForward()) {
                                    turnPageProcessor.onNext(TurnPage.MOVING_FORWARD);
                                    readerView.setManualScrolling(fingerEvent.getX(), fingerEvent
                                            .getY());
                                    movingScroll = true;
                                    pendingFingerEvent = null;
                                } else if (book.canShowEndPage()) {
                                    readerCase.showEndPage();
                                } else {
                                    dealError(new NeedBuyError(""));
                                }
                            } else {
                                // Backward drags have no fallback: at the first page the press is
                                // ignored.
                                if (book.canTurnBackward()) {
                                    turnPageProcessor.onNext(TurnPage.MOVING_BACKWARD);
                                    readerView.setManualScrolling(fingerEvent.getX(), fingerEvent
                                            .getY());
                                    movingScroll = true;
                                    pendingFingerEvent = null;
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Forward edge taps go through processNextPage, so auto-read, end-of-book and purchase cases
     * apply. Backward taps turn only when canTurnBackward allows it.
     */
    private void handleEdgeClick(Click type) {
        if (type == Click.TURN_BACKWARD) {
            if (book.canTurnBackward()) {
                turnPageProcessor.onNext(TurnPage.BACKWARD);
            }
        } else {
            processNextPage();
        }
    }

    private void prepareTurnPage(TurnPage action) {
        // The footer timer is restarted on every turn in normal mode, so the periodic refresh does
        // not fire just after a page change.
        if (isInNormalMode()) {
            startFooterUpdateTask();
        }
        // The state set here is what turnPageWithAnim and showPage read to choose the animation
        // and the prefetch direction.
        switch (action) {
            case FORWARD:
                currentPage.setPageState(ReadPage.PageState.next);
                break;
            case BACKWARD:
                currentPage.setPageState(ReadPage.PageState.previous);
                break;
            case MOVING_FORWARD:
                currentPage.setPageState(ReadPage.PageState.moving_next);
                break;
            case MOVING_BACKWARD:
                currentPage.setPageState(ReadPage.PageState.moving_previous);
                break;
        }
    }

    /**
     * Applies reader settings. needRedraw re-paginates the whole book for new layout settings;
     * otherwise only the theme changes. It is marked WorkerThread because paging work happens in
     * this call.
     */
    @WorkerThread
    public void changeConfig(boolean needRedraw) {
        if (book == null)
            return;
        if (needRedraw) {
            Chapter chapter = book.getCurrentChapter();
            if (chapter == null)
                return;
            // Order: clear the page buffers, tell the reader, reset cached character widths, drop
            // the pagination of every chapter that has it, then rebuild the current chapter and
            // remap the current position onto the new pages.
            resetPage();
            reader.readConfigChanged();
            ZLTextWord.resetCharsWidth();
            // Only chapters whose page info is ready are cleared. Chapters never paged have
            // nothing to clear.
            for(int i = 0; i < book.getChaptersSize(); i++){
                Chapter pageChapter = book.getChapter(i);
                if(pageChapter != null && pageChapter.pageInfoReady()){
                    pageChapter.clearPageInfo();
                }
            }
            book.setPaging(true);
            Chapter.resetChapterPage();
            chapter.reBuildPageInfo();
            chapter.checkSaveChapterPage(-1);
            book.resetCurrentPos(book.getCurrentPos());
            book.textSizeConfigChanged();
        } else {
            reader.changeTheme();
        }
        // Each buffer is given its position again, the current one taking the book's possibly
        // remapped position, so they are re-evaluated against the new layout.
        if (currentPage != null) {
            currentPage.setPosition(book.getCurrentPos());
            nextPage.setPosition(nextPage.getPosition());
            prevPage.setPosition(prevPage.getPosition());
        }
    }

    /**
     * In auto-read mode with no countdown running, prevPage is redrawn with its footer, because
     * the auto case of turnPageWithAnim uses prevPage as the starting bitmap. The current page is
     * then re-emitted in auto state.
     */
    public void onColorThemeChange() {
        readerView.onColorThemeChange();
        if (isAutoReadMode() && !isCountingDown()) {
            try {
                drawPage(prevPage);
                drawFooter(prevPage, PageIndex.previous);
            } catch (Exception e) {
                LogUtils.e("", e);
            }
            if (currentPage == null) {
                LogUtils.w("refreshCurrentPage but currentPage is null");
                return;
            }
            currentPage.setPageState(ReadPage.PageState.auto);
            turnPageProcessor.onNext(currentPage);
        } else {
            refreshCurrentPage();
        }
    }

    /**
     * Redraws the current page without animation, because turnPageWithAnim only invalidates a page
     * in the current state. It does nothing but log when no page buffer exists yet.
     */
    public void refreshCurrentPage() {
        if (currentPage == null) {
            LogUtils.w("refreshCurrentPage but currentPage is null");
            return;
        }
        currentPage.setPageState(ReadPage.PageState.current);
        turnPageProcessor.onNext(currentPage);
    }

    /**
     * Chooses how the new current page appears. For a forward turn, shiftPages has just moved the
     * old current page into prevPage; for a backward turn it sits in nextPage. That is why those
     * buffers supply the starting bitmap.
     */
    protected void turnPageWithAnim(ReadPage page) {
        switch (page.getPageState()) {
            case next:
                readerView.setBitmap(prevPage.getBitmap(), page.getBitmap());
                readerView.startAnimatedScrolling(PageIndex.next, 0, 0);
                break;
            case previous:
                readerView.setBitmap(nextPage.getBitmap(), page.getBitmap());
                readerView.startAnimatedScrolling(PageIndex.previous, 0, 0);
                break;
            case current:
                readerView.invalidateBitmap(page.getBitmap());
                break;
            // For a manual drag the view follows the finger. A release that arrived while the turn
            // was being prepared is replayed here, then cleared so it is not handled twice.
            case moving_next:
                readerView.setBitmap(prevPage.getBitmap(), page.getBitmap());
                readerView.startManualScrolling();
                movingScroll = false;
                if (pendingFingerEvent != null) {
                    onFingerRelease(pendingFingerEvent);
                    pendingFingerEvent = null;
                }
                break;
            case moving_previous:
                readerView.setBitmap(nextPage.getBitmap(), page.getBitmap());
                readerView.startManualScrolling();
                movingScroll = false;
                if (pendingFingerEvent != null) {
                    onFingerRelease(pendingFingerEvent);
                    pendingFingerEvent = null;
                }
                break;
            // Auto-read shows the previous and the new page together and only invalidates; the
            // view drives the scrolling itself.
            case auto:
                readerView.setBitmap(prevPage.getBitmap(), page.getBitmap());
                readerView.invalidate();
                break;
            default:
                break;
        }
    }

    /**
     * Draws the page that is going to be shown. The map uses currentPage and the book position
     * instead of the item it receives, so the page shown is always the buffer in the current role
     * at that moment.
     */
    private void drawPages(Flowable<ReadPage> currentPageObservable) {
        currentPageObservable
                .observeOn(Schedulers.computation())
                .map(new Function<ReadPage, ReadPage>() {
                    @Override
                    public ReadPage apply(ReadPage readPage) throws Exception {
                        LogUtils.i("绘制页面:" + readPage.getPosition());
                        // Cache hit: a prepared buffer already at the book's position is shown
                        // without redrawing, for example after a prefetch has drawn it in the
                        // background.
                        if (currentPage.isPrepared() && currentPage.isCurrentPos(book.getCurrentPos())) {
                            LogUtils.d("使用缓存的页面");
                            return currentPage;
                        }
                        LogUtils.d("临时绘制页面");
                        // Otherwise the buffer is aligned to the book position and drawn now, on
                        // the computation thread.
                        currentPage.setPosition(book.getCurrentPos());
                        return drawPage(currentPage);
                    }
                })
                .observeOn(Schedulers.io())
                .doOnNext(new Consumer<ReadPage>() {
                    @Override
                    public void accept(ReadPage readPage) throws Exception {
                        // The footer is drawn on io after the page body. The page counts as
                        // prepared only once both have been drawn.
                        drawFooterOnPage(readPage);
                    }

                    public void drawFooterOnPage(ReadPage readPage) throws Exception {
                        drawFooter(readPage, PageIndex.current);
                        readPage.setPrepared();
                    }
                })
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        logDrawFlowError(throwable);
                    }

                    public void logDrawFlowError(Throwable e) throws Exception {
                        LogUtils.e("", e);
                        dealError(e);
                    }
                })
                .retry()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(uiSubscriber);
    }

    /**
     * Captured from the selection stream in initPipelines. It is null until that stream is
     * subscribed, which the constructor does.
     */
    ObservableEmitter<Integer> selectionEmitter;

    /**
     * Extends the selection to the touch point and then queues a throttled bitmap update. Example
     * with screen height 2000, bottom margin 100 and correction 0: the limit is 1900, so y=1850
     * updates on currentPage and y=1950 on nextPage.
     */
    @DebugLog
    private void updateSelectionAt(int x, int y) {
        int screenHeight = ScreenUtils.getCachedScreenHeight();
        if (y - readerView.getSelectionCorrection() < screenHeight - ReadConfigs.getInstance().getSelectionBottomMargin()) {
            mTextSelection = reader.updateSelection(book.getCurrentChapter(), book
                            .getCurrentPageIndex(),
                    currentPage, x, y, true, mTextSelection, readerView.getSelectionCorrection(),
                    readerView.getDividerPos(), hasMorePagesInChapter());
        } else {
            mTextSelection = reader.updateSelection(book.getCurrentChapter(), book
                            .getCurrentPageIndex(),
                    nextPage, x, y, false, mTextSelection, readerView.getSelectionCorrection(),
                    readerView.getDividerPos(), hasMorePagesInChapter());
        }
        selectionEmitter.onNext(y);
    }

    /**
     * Results of the last updateSelect pass, saying whether the selection touches the current or
     * the next page. A change in either forces a full setSelectBitmap refresh.
     */
    protected boolean mCurrentPageSelect;
    protected boolean mNextPageSelect;

    /**
     * Makes sure both buffers are drawn, then asks the reader which page the selection covers.
     * When the selection stays on the same page and both flags are unchanged, only that page's
     * selection bitmap is refreshed; otherwise both are.
     */
    public void updateSelect(final int y) {

        Single<ReadPage> currentPageObservable = prepareForDraw(currentPage)
                .subscribeOn(Schedulers.io());

        Single<ReadPage> nextPageObservable = prepareForDraw(nextPage);

        // The zip waits for both pages to be ready, so the selection checks below always see drawn
        // pages.
        currentPageObservable.zipWith(nextPageObservable, new BiFunction<ReadPage, ReadPage,
                        Boolean>() {
                    @Override
                    public Boolean apply(ReadPage currentReadPage, ReadPage nextReadPage) throws
                            Exception {
                        boolean currentPageSelect = reader
                                .isCurrentPageSelected(book.getCurrentChapter(), book
                                                .getCurrentPageIndex(),
                                        currentPage, mTextSelection.getStartPos());
                        boolean nextPageSelect = reader.isNextPageSelected(book.getCurrentChapter
                                        (), book.getCurrentPageIndex() + 1,
                                nextPage, mTextSelection.getEndPos());
                        ReadPage selectPage = selectionPage(y);
                        if (selectionPage != null && selectionPage.isCurrentPos(selectPage
                                .getPosition())) {
                            if (currentPageSelect == mCurrentPageSelect &&
                                    nextPageSelect == mNextPageSelect) {
                                if (selectPage == currentPage) {
                                    readerView.setSelectBitmap(true);
                                } else {
                                    readerView.setSelectBitmap(false);
                                }
                            } else {
                                readerView.setSelectBitmap();
                            }
                        } else {
                            readerView.setSelectBitmap();
                        }
                        mCurrentPageSelect = currentPageSelect;
                        mNextPageSelect = nextPageSelect;
                        selectionPage = selectPage;
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSingleObserver<Boolean>() {
                    @Override
                    public void onSuccess(Boolean result) {
                        applySelectResult(result);
                    }

                    public void applySelectResult(Boolean result) {
                        // When the reader marks that the selection must continue on the next page,
                        // the view scrolls to it only when no selection correction is active.
                        // Otherwise it just redraws; either way the flag is cleared so this
                        // happens once.
                        if (mTextSelection.isNeedScrollToNextPage()) {
                            mTextSelection.setNeedScrollToNextPage(false);
                            if (readerView.getSelectionCorrection() == 0) {
                                mTextSelection.setExpandToNextPage(true);
                                readerView.scrollToSelectNextPage();
                            } else {
                                readerView.invalidate();
                            }
                        } else {
                            readerView.invalidate();
                        }
                    }
                });
    }

    /**
     * Shows the selection either on one page or on two pages stacked. Before choosing, nextPage
     * gets the start of the following page in the chapter if it has no position yet.
     */
    public void enterSelectMode(final ReadPosition startPos, final ReadPosition endPos, final
    boolean showMenu) {
        if (nextPage.getPosition() == null) {
            // Example: a chapter of 6 pages at index 3 gives 5 > 3, so page 4's start is used. At
            // index 5 nothing is set and the single-page path follows.
            if (book.getCurrentChapter().getPageSize() - 1 > book.getCurrentPageIndex()) {
                PageInfo info = book.getCurrentChapter().getPageInfo(book.getCurrentPageIndex() +
                        1);
                if (info != null) {
                    nextPage.setPosition(info.getStartPos());
                }
            }
        }
        // Single-page path: there is no following page, or the current page is the last one in the
        // chapter.
        if (nextPage.getPosition() == null || isLastPageInChapter()) {
            prepareForDraw(currentPage)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(new Function<ReadPage, Boolean>() {
                        @Override
                        public Boolean apply(ReadPage readPage) throws Exception {
                            return drawSingle(readPage);
                        }

                        public Boolean drawSingle(ReadPage readPage) throws Exception {
                            readerView.setBitmap(readPage.getBitmap(), null);
                            readerView.setSelectBitmap();
                            return true;
                        }
                    }).subscribe(new SimpleSingleObserver<Boolean>() {
                @Override
                public void onSuccess(Boolean result) {
                    applySingleSelect(result);
                }

                public void applySingleSelect(Boolean result) {
                    // With showMenu, the selection is finished and the selection panel is opened,
                    // as for a tapped highlight. A long press passes false and leaves the
                    // selection open to dragging.
                    if (showMenu) {
                        mTextSelection.stop();
                        readerCase.selectionPanel(true);
                    }
                    // Re-emits the current page in current state, so the turn pipeline redraws it
                    // without animation after the selection setup.
                    currentPage.setPageState(ReadPage.PageState.current);
                    turnPageProcessor.onNext(currentPage);
                }
            });
        } else {
            prepareForDraw(currentPage)
                    .subscribeOn(Schedulers.io())
                    .zipWith(prepareForDraw(nextPage), new BiFunction<ReadPage, ReadPage,
                            Boolean>() {
                        @Override
                        public Boolean apply(ReadPage currentReadPage, ReadPage nextReadPage) throws
                                Exception {
                            return drawSelectPages(currentReadPage, nextReadPage);
                        }

                        public Boolean drawSelectPages(ReadPage currentReadPage, ReadPage nextReadPage)
                                throws Exception {
                            // The following page gets its own header and a next-style footer,
                            // because both pages are on screen at once during a selection.
                            paintCase.drawHeader(book, nextReadPage, false);
                            paintCase.drawFooter(book, nextReadPage, PageIndex.next, false, 0, false);
                            readerView.setBitmap(currentReadPage.getBitmap(), nextReadPage.getBitmap());
                            readerView.setSelectBitmap();
                            return true;
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SimpleSingleObserver<Boolean>() {
                        @Override
                        public void onSuccess(Boolean result) {
                            applySelectPages(result);
                        }

                        public void applySelectPages(Boolean result) {
                            if (showMenu) {
                                mTextSelection.stop();
                                readerCase.selectionPanel(true);
                            }
                            currentPage.setPageState(ReadPage.PageState.current);
                            turnPageProcessor.onNext(currentPage);
                        }
                    });
        }
    }

    /**
     * Paints the highlight rectangles of the start–end range onto the page's selection bitmap, for
     * the current or the next page. It returns false and paints nothing when that bitmap is
     * missing or recycled, or when any position is null.
     */
    @DebugLog
    private boolean drawSelectionBitmap(ReadPage page, ReadPosition startPosition, ReadPosition
            endPosition, boolean currentPage) {
        Bitmap selBitmap = page.getSelectBitmap(currentPage);
        if (selBitmap == null || selBitmap.isRecycled()) {
            return false;
        }
        if (page.getPosition() == null || startPosition == null || endPosition == null) {
            return false;
        }
        Chapter chapter = book.getChapterByPosition(startPosition);
        // Rectangles are computed relative to the start of the page that holds the page's
        // position, within the chapter that holds startPosition.
        int pageIndex = chapter.getIndexInChapter(page.getPosition());
        ReadPosition startPos = chapter.getPageStartPos(pageIndex);
        List<Rect> rects = reader.getHighLightRect(page, startPos,
                chapter, startPosition, endPosition);
        boolean currentPageSelect = reader.isCurrentPageSelected(book.getCurrentChapter(), book
                .getCurrentPageIndex(), this.currentPage, startPosition);
        boolean nextPageSelect = reader.isNextPageSelected(book.getCurrentChapter(), book
                .getCurrentPageIndex() + 1, nextPage, endPosition);
        paintCase.drawHighLights(rects, selBitmap, currentPageSelect, nextPageSelect, true,
                currentPage, false);
        return true;
    }

    /**
     * Returns the page as it is when it has no position or is already prepared. Otherwise drawing
     * is deferred until the returned Single is subscribed and runs on the subscribing thread.
     */
    @DebugLog
    private Single<ReadPage> prepareForDraw(ReadPage page) {
        if (page.getPosition() == null) {
            return Single.just(page);
        }
        if (page.isPrepared()) {
            return Single.just(page);
        }
        return Single.just(page)
                .map(new Function<ReadPage, ReadPage>() {
                    @Override
                    public ReadPage apply(ReadPage readPage) throws Exception {
                        return drawIfNeeded(readPage);
                    }

                    public ReadPage drawIfNeeded(ReadPage readPage) throws Exception {
                        return drawPage(readPage);
                    }
                });
    }

    /**
     * Rotates references. Forward: (prev A, cur B, next C) becomes (prev B, cur C, next A), so the
     * old previous buffer becomes the next slot that prefetch refills. Backward: (prev A, cur B,
     * next C) becomes (prev C, cur A, next B).
     */
    private void shiftPages(TurnPage action) {
        ReadPage tmp = currentPage;
        switch (action) {
            case FORWARD:
            case MOVING_FORWARD:
                currentPage = nextPage;
                nextPage = prevPage;
                prevPage = tmp;
                // Listeners receive 1 for a forward shift and 2 for a backward shift.
                EventBus.getDefault().post(new PageChangedEvent(1));
                break;
            case BACKWARD:
            case MOVING_BACKWARD:
                currentPage = prevPage;
                prevPage = nextPage;
                nextPage = tmp;
                EventBus.getDefault().post(new PageChangedEvent(2));
                break;
            default:
                LogUtils.w("不支持的翻页类型");
                break;
        }
    }

    /**
     * Draws a page fully under its lock, so other drawing on the same page does not interleave.
     * Order: background, reader content, header with bookmark flag, then the speech highlight or
     * the saved highlights and notes. The lock is released in finally even when drawing throws.
     */
    private ReadPage drawPage(ReadPage readPage) throws Exception {
        // Buy positions are refused with NeedBuyError, which dealError turns into the buy view.
        if (ReaderUtils.isBuyPos(readPage.getPosition())) {
            LogUtils.e("正在绘制一个需要购买的章节");
            throw new NeedBuyError("正在绘制一个需要购买的章节");
        }
        readPage.getLock().lock();
        LogUtils.d("locked : " + readPage.getPosition());
        try {
            ReadPosition position = readPage.getPosition();
            Chapter chapter = book.getChapterByPosition(position);
            if (chapter == null) {
                throw new ReaderError(ReaderError.Error.DrawPageFailed, "chapter is null");
            }
            if (!chapter.prepareChapter()) {
                throw new Error("准备章节信息失败");
            }

            // Chapter notes and bookmarks are loaded before drawing, except in speech mode, where
            // only the spoken word is highlighted.
            if (!isInSpeechMode()) {
                readerCase.loadChapterNotes(book.getBookID(), chapter, ReadConfigs.getInstance()
                        .hideOthersReadNote(), book.isLocalBook());
                readerCase.loadChapterBookMark(book.getBookID(), chapter, book.getFilePath());
            }
            drawBackground(readPage.getBitmap());
            // If the page's position was cleared meanwhile, the position captured before drawing
            // is put back so the reader still has a target.
            if (readPage.getPosition() == null) {
                LogUtils.i("wtf,position is null");
                if (position != null) {
                    readPage.setPosition(position);
                }
            }
            boolean ret = reader.drawPage(book, readPage);
            if (!ret) {
                LogUtils.e("页面绘制失败");
                throw new ReaderError(ReaderError.Error.DrawPageFailed);
            }
            //header
            ReadPosition bookMarkPosition = chapter.getBookMarkInPage(book.getPageIndexInChapter(readPage
                    .getPosition()));
            paintCase.drawHeader(book, readPage, bookMarkPosition != null);
            // The current spoken word is highlighted only when it ends in this page's chapter and
            // its text, trimmed with StringUtils.trim, is not empty.
            if (isInSpeechMode()) {
                SpeechWordNew word = ttsHelper.getCurrentWord();
                if (word != null && TextUtils.equals(position.getChapterID(),
                        word.getEnd().getChapterID())) {
                    if (word.getData() != null) {
                        if (!TextUtils.isEmpty(StringUtils.trim(word.getData(), 3))) {
                            ReadPosition startPos = chapter.getPageStartPos(chapter
                                    .getIndexInChapter
                                            (position));
                            List<Rect> rects = reader.getHighLightRect(readPage, startPos, chapter,
                                    word.getStart(), word.getEnd());
                            if (!EBookUtils.isListEmpty(rects)) {
                                paintCase.drawTtsHighLight(rects, readPage.getBitmap());
                            }
                        }
                    }
                }
            } else if (isInNormalMode() || isAutoReadMode()) {
                List<Rect> highLightRect = getCurrentPageHighLightRects(readPage);
                if (!EBookUtils.isListEmpty(highLightRect)) {
                    paintCase.drawHighLights(highLightRect, readPage.getBitmap());
                }
                //notes
                int indexInChapter = chapter.getIndexInChapter(readPage.getPosition());
                paintCase.drawReaderNotes(readPage, chapter, chapter.getPageNotes(indexInChapter),
                        reader);
            }
            readPage.setPrepared();
        } finally {
            readPage.getLock().unlock();
            LogUtils.d("unlocked : " + readPage.getPosition());
        }
        return readPage;
    }

    /**
     * Turns raw view touches into click events through ReaderViewTouchHelper and dispatches them
     * on an io thread. An upstream error is replaced by a single Click.NOTHING event.
     */
    private void initTouchHelper(final View view, ReaderBuyView buyView) {
        touchSource = new ReaderViewTouchHelper(view, buyView, this);
        Observable.create(touchSource)
                .observeOn(Schedulers.io())
                .onErrorReturnItem(new ReaderTouchEvent(Click.NOTHING))
                .subscribe(new io.reactivex.Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Object o) {
                        dispatchClick((ReaderTouchEvent) o);
                    }

                    public void dispatchClick(ReaderTouchEvent event) {
                        Click click = event.getType();
                        // While the menu is open, any click other than an auto-read tap, finger
                        // down or long press only closes the menu.
                        if (click != Click.TAP_WHEN_AUTO && click != Click.DOWN && click !=
                                Click.LONG_PRESS) {
                            if (menuShowing) {
                                readerCase.hideMenu();
                                return;
                            }
                        }
                        // In speech mode only MENU and ANNOTATION are acted on; an annotation
                        // pauses speech before it is handled. Every other event is logged and
                        // dropped.
                        if (isInSpeechMode()) {
                            if (click == Click.MENU) {
                                readerCase.showMenu();
                            }
                            if (isInSpeechMode() && event.getType() == Click.ANNOTATION && ttsHelper !=
                                    null) {
                                ttsHelper.pause();
                                readerCase.click(event);
                            } else {
                                LogUtils.i("收到事件但是不处理:" + event);
                            }
                            return;
                        }
                        if (click == Click.MENU) {
                            readerCase.showMenu();
                            return;
                        }
                        // Touches are ignored with no book, while a book opens, or after an open
                        // failed.
                        if (book == null || openingBook || openFailed)
                            return;
                        Click type = event.getType();
                        // Edge taps go through the throttled touch stream; the other finger events
                        // are handled directly on this io thread.
                        if (type == Click.TURN_FORWARD || type == Click.TURN_BACKWARD) {
                            touchEmitter.onNext(event);
                        } else if (type == Click.DOWN) {
                            onFingerDown((ReaderView) view, (FingerEvent) event);
                        } else if (type == Click.PRESS) {
                            onFingerPress((ReaderView) view, (FingerEvent) event);
                        } else if (type == Click.MOVE) {
                            onFingerMove((FingerEvent) event);
                        } else if (type == Click.RELEASE) {
                            onFingerRelease((FingerEvent) event);
                        } else if (type == Click.MOVE_AFTER_LONG_PRESS) {
                            onMoveAfterLongPress((FingerEvent) event);
                        } else if (type == Click.RELEASE_AFTER_LONG_PRESS) {
                            onReleaseAfterLongPress((FingerEvent) event);
                        } else if (type == Click.LONG_PRESS) {
                            onLongPress((FingerEvent) event);
                        } else if (type == Click.RELEASE_SELECTION) {
                            clearSelection();
                        } else if (click == Click.HIGH_LIGHT) { //用户点击高亮区域
                            onHighLightClick((ClickHighLight) event);
                        } else if (click == Click.TAP_WHEN_AUTO) {
                            onAutoReadTap();
                        } else {
                            readerCase.click(event);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.e("", e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Taps in auto-read: ignored during the countdown; resume when the menu is open and the
     * animation plays; pause on the last page; otherwise passed to the view.
     */
    private void onAutoReadTap() {
        if (isCountingDown()) {
            return;
        }
        if (menuShowing && readerView.isPlayingAnimation()) {
            ReaderUIEvent.autoReadResume().post();
        } else if (readerView.isLastPage()) {
            ReaderUIEvent.autoReadPause().post();
        } else {
            readerView.tapWhenAutoRead();
        }
    }

    /**
     * True while the countdown started by enterAutoReadMode is still running.
     */
    public boolean isCountingDown() {
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            return true;
        }
        return false;
    }

    private void onFingerDown(final ReaderView view, final FingerEvent event) {
        if (isAutoReadMode()) {
            return;
        }
        reader.onFingerDown(view.getDividerPos(), event);
    }

    /**
     * Forward turn with end-of-book handling. In auto-read, reaching the page before a paid
     * chapter, the end page or the last chapter schedules an exit instead of turning. In normal
     * mode those cases show the end page or the buy error.
     */
    public void processNextPage() {
        if (book.canTurnForward()) {
            if (isAutoReadMode()) {
                // Example: in auto-read on the last page of a chapter whose next chapter needs
                // payment, isBeforeLastPage is false, so scheduleAutoTurn runs instead of a plain
                // forward turn.
                if (!book.isBeforeLastPage() && book.isNextChapterNeedPay()) {
                    scheduleAutoTurn();

                } else {
                    turnPageProcessor.onNext(TurnPage.FORWARD);
                }
            } else {
                turnPageProcessor.onNext(TurnPage.FORWARD);
            }
        } else if (book.canShowEndPage()) {
            if (isAutoReadMode()) {
                scheduleAutoTurn();
            } else {
                readerCase.showEndPage();
            }
        } else if (book.getCurrentChapterIndex() == book.getChaptersSize() - 1) {
            // 自动跳转到购买的界面
            if (isAutoReadMode()) {
                scheduleAutoTurn();
            } else {
                dealError(new NeedBuyError("需要购买"));
            }
        } else {
            LogUtils.w("不能翻页");
        }
    }

    /**
     * Plays the view to the last page and then, after 4 seconds, leaves auto-read and calls
     * processNextPage again. That second call runs in normal mode, so it turns the page, shows the
     * end page or raises the buy error.
     */
    private void scheduleAutoTurn() {
        Observable.timer(4000, TimeUnit.MILLISECONDS)
                .subscribe(new io.reactivex.Observer<Long>() {
                    @Override
                    public void onNext(Long aLong) {
                        exitAndNext(aLong);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        autoReadDisposable = d;
                        // The footer is refreshed as soon as the timer is subscribed.
                        updateFooter();
                    }

                    public void exitAndNext(Long value) {
                        exitAutoReadMode();
                        processNextPage();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (autoReadDisposable != null && !autoReadDisposable.isDisposed()) {
                            autoReadDisposable.dispose();
                            autoReadDisposable = null;
                        }

                    }

                    @Override
                    public void onComplete() {
                        if (autoReadDisposable != null && !autoReadDisposable.isDisposed()) {
                            autoReadDisposable.dispose();
                            autoReadDisposable = null;
                        }
                    }
                });
        readerView.playToLastPage();
    }

    /**
     * Turns a tap on a saved highlight into a selection covering it and opens the selection panel.
     * The page label passed to the view is the page index plus the number of pages before the
     * current chapter.
     */
    private void onHighLightClick(ClickHighLight click) {
        if (!mTextSelection.isEmpty()) {
            mTextSelection.clear();
        }
        if (book != null) {
            ReaderStatsUtils.highlightSelected(book, book.getCurrentChapter(), click);
        }
        mTextSelection = reader.selectHighLight(book.getCurrentChapter(), currentPage,
                book.getCurrentPageIndex(), click);
        if (!mTextSelection.isEmpty()) {
            readerView.setSelecting(true);
            readerView.initSelectionWhenClickHighLight(click.getX(), click.getY(), "" + (book
                    .getCurrentPageIndex() + book.getBookPageCountBeforeCurrentChapter()));
            enterSelectMode(mTextSelection.getStartPos(), mTextSelection.getEndPos(), true);
        }
    }

    /**
     * Drag after a long press. It only updates the selection when one exists.
     */
    private void onMoveAfterLongPress(final FingerEvent event) {
        if (!mTextSelection.isEmpty()) {
            reader.onFingerMoveAfterLongPress();
            updateSelectionAt(event.getX(), event.getY());
        }
    }

    /**
     * Ends a long-press drag. When only one word is selected, the selection widens to its
     * paragraph; if that fails, the selection is cleared.
     */
    @DebugLog
    private void onReleaseAfterLongPress(FingerEvent event) {
        if (mTextSelection == null || mTextSelection.isEmpty()) {
            // 未选中文字
            clearSelection();
            return;
        }
        reader.onFingerRelease(true);
        if (reader.isSelectOneWord(book.getCurrentChapter(), book.getCurrentPageIndex(),
                mTextSelection)) {
            mTextSelection = reader.selectParagraph(book.getCurrentChapter(), currentPage, book
                    .getCurrentPageIndex(), mTextSelection, event);
            if (!mTextSelection.isEmpty()) {
                selectionEmitter.onNext(event.getY());
            } else {
                clearSelection();
                return;
            }
        }
        mTextSelection.stop();
        // 文字选中完成,显示选中菜单
        if (!readerView.isPlayingSelectingAnim() && !mTextSelection.isNeedScrollToNextPage()) {
            readerCase.selectionPanel(true);
        }
    }

    /**
     * Starts a selection at the pressed point. It is ignored in auto-read, in chapters that need
     * payment and while the buy view shows; a long press during an existing selection clears it
     * instead.
     */
    private void onLongPress(FingerEvent event) {
        if (isAutoReadMode()) {
            return;
        }
        if (menuShowing) {
            readerCase.hideMenu();
        }
        Chapter chapter = book.getCurrentChapter();
        if (chapter != null && chapter.needPay()) {
            return;
        }
        if (book.showingBuyView()) {
            return;
        }
        if (isSelecting()) {
            clearSelection();
        } else {
            ReadPage selectPage = selectionPage(event.getY());
            if (selectAtPoint(chapter.getId(), selectPage, event.getX(), event.getY())) {
                enterSelectMode(mTextSelection.getStartPos(), mTextSelection.getEndPos(), false);
                readerCase.setVirbate();
            } else {
                resetSelection();
            }
        }
    }

    /**
     * Selects the word at the touch point, then extends it on the current or next page using the
     * same bottom threshold as updateSelectionAt. Example label: page index 2 with 40 pages before
     * the chapter gives "43". It returns false when either step gives an empty selection.
     */
    private boolean selectAtPoint(String chapterID, ReadPage selectPage, int x, int y) {
        mTextSelection = reader.getSelection(book.getCurrentChapter(), book.getCurrentPageIndex(),
                selectPage, chapterID, x, y);
        if (mTextSelection == null || mTextSelection.isEmpty()) {
            return false;
        }
        int screenHeight = ScreenUtils.getCachedScreenHeight();
        if (y - readerView.getSelectionCorrection() < screenHeight - ReadConfigs.getInstance().getSelectionBottomMargin()) {
            mTextSelection = reader.updateSelection(book.getCurrentChapter(), book
                    .getCurrentPageIndex(), currentPage, x, y, true, mTextSelection, readerView
                    .getSelectionCorrection(), readerView.getDividerPos(), hasMorePagesInChapter());
        } else {
            mTextSelection = reader.updateSelection(book.getCurrentChapter(), book
                            .getCurrentPageIndex() + 1, nextPage, x, y, false, mTextSelection,
                    readerView.getSelectionCorrection(), readerView.getDividerPos(),
                    hasMorePagesInChapter());
        }
        if (mTextSelection == null || mTextSelection.isEmpty()) {
            return false;
        }
        ReaderStatsUtils.clickLongSelect();
        readerView.setSelecting(true);
        readerView.initSelection(x, y, "" + (book.getCurrentPageIndex() + book.getBookPageCountBeforeCurrentChapter() + 1), isLastPageInChapter());
        return true;
    }

    /**
     * True when the chapter has a page after the current one. Example: 5 page infos at index 3
     * gives 5 > 4, true; at index 4 it gives false. A missing chapter or page list gives false.
     */
    private boolean hasMorePagesInChapter() {
        Chapter currentChapter = book.getCurrentChapter();
        if (currentChapter == null) {
            return false;
        }
        List<PageInfo> pageInfoList = currentChapter.getPageInfoList();
        if (pageInfoList == null) {
            return false;
        }
        return pageInfoList.size() > book.getCurrentPageIndex() + 1;
    }

    /**
     * Order: scroll the view back from any selection offset, hide the panel, redraw the current
     * page without the selection, then clear the selection state.
     */
    public void clearSelection() {
        readerView.scrollBackSelection();
        readerCase.selectionPanel(false);
        currentPage.setPageState(ReadPage.PageState.current);
        turnPageProcessor.onNext(currentPage);
        resetSelection();
    }

    public void releaseSelectBitmap() {
        currentPage.releaseSelectBitmap();
        nextPage.releaseSelectBitmap();
        prevPage.releaseSelectBitmap();
    }

    /**
     * Clears the selection state in the controller and in the reader. The TextSelection object is
     * cleared, not replaced.
     */
    public void resetSelection() {
        mCurrentPageSelect = false;
        mNextPageSelect = false;
        selectionPage = null;
        mTextSelection.clear();
        mOriginSelectedPoint.x = 0;
        mOriginSelectedPoint.y = 0;
        reader.clearSelection();
    }

    /**
     * Same threshold rule as updateSelectionAt: points above the screen height minus the bottom
     * margin (after correction) belong to currentPage, lower points to nextPage.
     */
    private ReadPage selectionPage(int y) {
        int screenHeight = ScreenUtils.getCachedScreenHeight();
        if (y - readerView.getSelectionCorrection() < screenHeight - ReadConfigs
                .getInstance().getSelectionBottomMargin()) {
            return currentPage;
        } else {
            return nextPage;
        }
    }

    /**
     * Finger release. In auto-read it finishes or resumes the animation; during a pending
     * drag-turn it is parked; otherwise it first checks whether a selection handle was released.
     */
    private void onFingerRelease(FingerEvent event) {
        if (isAutoReadMode()) {
            if (isCountingDown()) {
                return;
            }
            if (readerView.isPlayingAnimation()) {
                readerView.startAnimatedScrolling(event.getX(), event.getY());
            } else if (!readerView.isLastPage()) {
                readerView.resumeAutoRead();
            }
        } else if (movingScroll) {
            pendingFingerEvent = event;
        } else {
            reader.onFingerRelease(true);
            // Releasing on a selection handle finishes the selection and shows the panel without
            // starting a page scroll.
            if (findCursor(event) != SelectionCursor.None) {
                mTextSelection.stop();
                readerCase.selectionPanel(true);
                return;
            }
            readerView.startAnimatedScrolling(event.getX(), event.getY());
            if (!mTextSelection.isEmpty()) {
                readerView.resetSelectionXY();
                readerCase.selectionPanel(true);
            }
        }
    }

    /**
     * Moves a selection handle when the reader reports one is being dragged; otherwise it scrolls
     * the page manually, except on the last page. In auto-read it only scrolls during the
     * animation and outside the countdown.
     */
    private void onFingerMove(final FingerEvent event) {
        if (isAutoReadMode()) {
            if (readerView.isPlayingAnimation() && !isCountingDown()) {
                readerView.scrollManuallyTo(event.getX(), event.getY());
            }
        } else if (mTextSelection != null && reader.getMoveSelectCursor(mTextSelection)) {
            updateSelectionAt(event.getX(), event.getY());
            reader.onFingerRelease(false);
        } else if (readerView.isScrolling() && !readerView.isLastPage()) {
            readerView.scrollManuallyTo(event.getX(), event.getY());
        }
    }

    /**
     * Finds which selection handle, if any, lies under the finger, choosing the current or next
     * page by the bottom threshold. The value 20 is passed unchanged to findSelectionCursor.
     */
    SelectionCursor findCursor(final FingerEvent event) {
        if (mTextSelection == null || mTextSelection.isEmpty()) {
            return SelectionCursor.None;
        }
        int y = event.getY();
        int screenHeight = ScreenUtils.getCachedScreenHeight();
        boolean selecting = y - readerView.getSelectionCorrection() < screenHeight -
                ReadConfigs.getInstance().getSelectionBottomMargin();
        return reader.findSelectionCursor(book.getCurrentChapter(), selecting ? book
                .getCurrentPageIndex() : book.getCurrentPageIndex() + 1, selecting ? currentPage :
                        nextPage,
                event.getX(), event.getY(), 20, mTextSelection, selecting, readerView
                        .getSelectionCorrection());
    }

    /**
     * Finger press. It grabs a selection handle, starts scrolling while a selection is shown, or
     * otherwise sends the event into the throttled turn-gesture stream.
     */
    @DebugLog
    private void onFingerPress(final ReaderView view, final FingerEvent event) {
        if (isAutoReadMode()) {
            if (view.isPlayingAnimation() && !isCountingDown()) {
                view.setManualScrolling(event.getX(), event.getY());
                view.startManualScrolling();
            }
        } else {
            SelectionCursor cursor = findCursor(event);
            if (cursor != SelectionCursor.None) {
                readerCase.selectionPanel(false);
                mTextSelection.setCursor(cursor);
                updateSelectionAt(event.getX(), event.getY());
            } else if (mTextSelection != null && !mTextSelection.isEmpty()) {
                mTextSelection.setCursor(SelectionCursor.None);
                readerCase.selectionPanel(false);
                if (!view.isLastPage()) {
                    view.setManualScrolling(event.getX(), event.getY());
                    view.startManualScrolling();
                }
            } else {
                touchEmitter.onNext(event);
            }
        }
    }

    /**
     * Compares the current page index with the last index of the current chapter. It requires an
     * opened book with a current chapter.
     */
    private boolean isLastPageInChapter() {
        return book.getCurrentPageIndex() == book.getCurrentChapter().getPageSize() - 1;
    }

    /**
     * Tears down the book session. It cancels both draw subscriptions, disposes any open in
     * progress, releases the book, reader, pages and speech helper, and clears the jump history.
     */
    @DebugLog
    public void release() {
        LogUtils.d("book releasing");
        uiSubscription.cancel();
        backSubscription.cancel();
        if (openDisposable != null) {
            openDisposable.dispose();
        }
        if (book != null) {
            book.release();
            book = null;
            if (reader != null) {
                reader.release();
            }
        }
        stopFooterUpdateTask();
        recyclePages();
        if (ttsHelper != null) {
            ttsHelper.release();
            ttsHelper = null;
        }
        jumpStack.evictAll();
        jumpIndex = 0;
        TtsPluginDownloaderNew.destroySafely();
        paintCase.release();
        LogUtils.d("book released");
        Chapter.resetChapterPage();
    }

    /**
     * Releases and nulls all three buffers so that ensurePages builds new ones. It then runs
     * finalization and asks for a garbage collection.
     */
    private void recyclePages() {
        if (currentPage != null) {
            currentPage.release();
            currentPage = null;
        }
        if (nextPage != null) {
            nextPage.release();
            nextPage = null;
        }
        if (prevPage != null) {
            prevPage.release();
            prevPage = null;
        }
        System.runFinalization();
        System.gc();
    }

    /**
     * Must run before touch input: it links the view back to this controller and starts the touch
     * pipeline on it.
     */
    public void setReaderView(ReaderView readerView, ReaderBuyView buyView) {
        this.readerView = readerView;
        this.readerView.setController(this);
        this.buyView = buyView;
        initTouchHelper(readerView, buyView);
    }

    ObservableEmitter<ReaderTouchEvent> touchEmitter;

    /**
     * Fills the bitmap with the configured reader background colour; a null bitmap is logged and
     * skipped.
     */
    protected void drawBackground(Bitmap bitmap) {
        if (bitmap == null) {
            LogUtils.e("drawBackground but bitmap is null");
            return;
        }
        bitmap.eraseColor(ReadConfigs.getInstance().getReaderBGColor());
    }

    /**
     * Shared open path. The chain reuses or opens the book, draws its first page into nextPage,
     * buys if needed, and draws the footer. publish lets the main-thread subscriber and the
     * delayed loading indicator share one run, started by connect.
     */
    @DebugLog
    private void openBookFlow(Single<Book> openBookObservable) {
        final long start = System.currentTimeMillis();
        openingBook = true;
        readerCase.hideErrorView();
        invalidateBackground();
        if (book == null || (buyView != null && buyView.getVisibility() == View.VISIBLE)) {
            readerCase.hideBuyView(book);
        }
        ConnectableObservable connectableObservable = openBookObservable
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<Book, SingleSource<? extends Book>>() {
                    @Override
                    public SingleSource<? extends Book> apply(Book book) throws Exception {
                        return reuseOrOpen(book);
                    }

                    public SingleSource<? extends Book> reuseOrOpen(Book book) throws Exception {
                        // The same book, already prepared: only the position moves, unless the
                        // requested position is a buy position, which fails with NeedBuyError.
                        if (book.equals(ReaderController.this.book) && ReaderController.this.book.isPrepared()) {
                            if (book.getCurrentPos() != null) {
                                if (book.isCurrentInBuyPosition()) {
                                    throw new NeedBuyError("打开一个需要购买的章节");
                                }
                                ReaderController.this.book.setCurrentPos(book.getCurrentPos());
                            }
                            return readerCase.setReaderPos(reader, ReaderController.this.book);
                        }
                        // A different book: speech mode is left, the old book and page buffers are
                        // released, and new buffers are created from the reader that was just
                        // chosen.
                        if (ReaderController.this.book != null) {
                            if (isInSpeechMode()) {
                                exitSpeechMode();
                                ReaderUIEvent.setTTSExit().post();
                            }
                            ReaderController.this.book.release();
                            recyclePages();
                        }
                        ensurePages();
                        openingNewBook = true;
                        ReaderController.this.book = book;
                        return readerCase.open(reader, Single.just(book));
                    }
                })
                .map(new Function<Book, ReadPage>() {
                    @Override
                    public ReadPage apply(Book book) throws Exception {
                        return prepareOpened(book);
                    }

                    // Records stats, applies the saved end-of-book position and may prompt for the
                    // last reading progress. It then draws the first page into nextPage;
                    // showOpenedPage later swaps it into the current role.
                    public ReadPage prepareOpened(Book book) throws Exception {
                        String uid = readerCase.getUid();
                        if (contextParam != null) {
                            contextParam.setRecommendationParam(new StatsUtils.RecommendationParams(new
                                    StatsUtils.SceneParams(sceneParams, "BOOK_DETAIL",
                                    0, 0, "", ""), sceneParams));
                            contextParam.setUserId(uid);
                        }
                        ReaderStatsUtils.readBook(book, contextParam);
                        Chapter chapter = book.getCurrentChapter();
                        if (chapter.prepareChapter()) {
                            applyEndBookDate(book, chapter);
                            book.ensureCurrentPos();
                        }
                        LogUtils.i("openBook:" + book.getName() + " finished.");
                        if (openingNewBook && AuthorityManager.isLogonUID(uid)) {
                            promptLastReadingProgress(book);
                        }
                        openingNewBook = false;
                        nextPage.setPosition(book.getCurrentPos());
                        nextPage.setPageState(ReadPage.PageState.current);
                        return drawPage(nextPage);
                    }
                })
                .flatMap(new Function<ReadPage, SingleSource<? extends ReadPage>>() {
                    @Override
                    public SingleSource<? extends ReadPage> apply(final ReadPage page) throws Exception {
                        return buyIfNeeded(page);
                    }

                    // For an auto-buy chapter the page is passed on only after the purchase Single
                    // succeeds; otherwise it passes straight through.
                    public SingleSource<? extends ReadPage> buyIfNeeded(final ReadPage page) throws Exception {
                        Chapter chapter = book.getCurrentChapter();
                        if (needBuyChapter(chapter)) {
                            return readerCase.rxBuy(book, chapter, contextParam)
                                    .map(new Function<Boolean, ReadPage>() {
                                        @Override
                                        public ReadPage apply(Boolean aBoolean) throws Exception {
                                            return pageAfterBuy(aBoolean);
                                        }

                                        public ReadPage pageAfterBuy(Boolean aBoolean) throws Exception {
                                            return page;
                                        }
                                    });
                        }
                        return Single.just(page);
                    }
                })
                .doOnSuccess(new Consumer<ReadPage>() {
                    @Override
                    public void accept(ReadPage readPage) throws Exception {
                        drawOpenedPage(readPage);
                    }

                    public void drawOpenedPage(ReadPage readPage) throws Exception {
                        drawFooter(readPage, PageIndex.current);
                        readerCase.downloadAroundChapter(reader,
                                ReaderConstant.DOWNLOAD_CHAPTER_WHEN_OPEN, book);
                    }
                })
                .toObservable()
                .publish();
        connectableObservable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<ReadPage>() {
                    @Override
                    public void onNext(ReadPage page) {
                        showOpenedPage(page);
                    }

                    // On NeedBuyError with a book loaded, the book is marked prepared and
                    // openFailed is cleared, so the reader stays usable with the buy view.
                    @Override
                    public void onError(Throwable e) {
                        readerCase.hideLoading();
                        LogUtils.e("", e);
                        openFailed = true;
                        openingBook = false;
                        if (e instanceof NeedBuyError && book != null) {
                            book.setPrepared();
                            ReaderUIEvent.loaded(false).post();
                            openFailed = false;
                        }
                        dealError(e);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }

                    // Shows the opened page. The drawn buffer becomes currentPage, the old current
                    // buffer becomes nextPage and is marked for repaint, and a prefetch of the
                    // next page starts.
                    public void showOpenedPage(ReadPage readPage) {
                        LogUtils.d("open and draw Finished");
                        if (book == null) {
                            openingBook = false;
                            dealError(new Error("打开时Book为Null"));
                            return;
                        }
                        book.setPrepared();
                        ReaderUIEvent.loaded(true).post();
                        Chapter chapter = book.getCurrentChapter();
                        // The buy view appears for a whole-book purchase not yet bought, or a
                        // per-chapter book, whenever the current chapter needs payment.
                        if ((book.isFullPurcasedBook() && !book.isFullPurchased() && chapter.needPay())
                                || (book.isSinglePurchasedBook() && chapter != null && chapter.needPay())) {
                            readerCase.showBuyView();
                        }
                        nextPage = currentPage;
                        currentPage = readPage;
                        if (nextPage != null) {
                            nextPage.setPageNeedRepaint();
                        }
                        prefetchNextPage();
                        readerView.invalidateBitmap(readPage.getBitmap());
                        readerCase.hideLoading();
                        startFooterUpdateTask();
                        // onChapterChanged fires only when an earlier page recorded a chapter id.
                        // The id of this page is stored afterwards for the next comparison.
                        if (lastChapterId != null) {
                            onChapterChanged();
                        }
                        if (readPage.getPosition() != null) {
                            lastChapterId = readPage.getPosition().getChapterID();
                        } else {
                            LogUtils.e("错误的page,没有position:" + readPage);
                        }
                        openingBook = false;
                        openFailed = false;
                        LogUtils.w("打开书籍耗时:" + (System.currentTimeMillis() - start));
                    }
                });
        // The loading subscriber is attached before connect, so it can stop as soon as the open
        // emits.
        showLoadingDelayed(connectableObservable, 500);
        openDisposable = connectableObservable.connect();
    }

    /**
     * If the book needs its old date applied and the preferences hold an end flag for it, the
     * position moves to the start of the chapter's last page. The flag is then removed with a
     * synchronous commit, so it applies once.
     */
    private void applyEndBookDate(Book book, Chapter chapter) {
        if (book.isNeedUpdateOldDate()) {
            book.setNeedUpdateOldDate(false);
            SharedPreferences preferences = Abase.getContext()
                    .getSharedPreferences("end_book_list",
                            Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            if (preferences.getBoolean("end" + book.getBookID(), false)) {
                //最后一次阅读是在最后一页
                PageInfo pageInfo = chapter.getPageInfo(chapter.getPageSize() - 1);
                if (pageInfo != null) {
                    book.setCurrentPos(pageInfo.getStartPos());
                }
                editor.remove("end" + book.getBookID());
                editor.commit();
                LogUtils.d("move to last page");
            }
        }
    }

    public void checkAndUpdateBookDetail() {
        readerCase.checkAndUpdateBookDetail(book);
    }

    /**
     * Auto-purchase applies only to books sold by single chapter with auto-buy on, and only to a
     * chapter that needs payment.
     */
    private boolean needBuyChapter(Chapter chapter) {
        return book.isSinglePurchasedBook() && book.isAutoBuyBook() && chapter != null &&
                chapter.needPay();
    }

    /**
     * For online books the footer shows the chapter's note count on the chapter's last page. Local
     * books get false and 0. The final argument tells paintCase whether normal mode is active.
     */
    private void drawFooter(ReadPage readPage, PageIndex page) throws Exception {
        int chapterNotes = 0;
        boolean chapterIsLastPage = false;
        if (!book.isLocalBook()) {
            ReadPosition position = readPage.getPosition();

            Chapter chapter = book.getChapterByPosition(position);
            if (chapter.prepareChapter()) {
                int indexInChapter = chapter.getIndexInChapter(position);
                chapterIsLastPage = indexInChapter == chapter.getPageSize() - 1;
                if (chapterIsLastPage) {
                    chapterNotes = chapter.getChapterNoteCount();
                }
            }
        }
        paintCase.drawFooter(book, readPage, page, chapterIsLastPage, chapterNotes,
                isInNormalMode());
    }

    /**
     * Shows the loading view only if the watched work has not emitted within the delay; takeUntil
     * cancels the timer as soon as it emits. Example: an open taking 300 ms with a 500 ms delay
     * shows no loading view.
     */
    private void showLoadingDelayed(final ConnectableObservable observable, int delay) {
        Observable.timer(delay, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .takeUntil(observable)
                .subscribe(new SimpleObserver<Long>() {
                    @Override
                    public void onNext(Long value) {
                        if (currentPage != null) {
                            invalidateBackground();
                        }
                        readerCase.showLoading();
                    }
                });
    }

    /**
     * Offers a jump to the latest saved reading position. Each check that fails throws, which ends
     * the chain without a dialog. A confirmed dialog leads to gotoReadPosition.
     */
    private void promptLastReadingProgress(final Book targetBook) {
        final StringBuffer message = new StringBuffer();
        final String title = context.getResources().getString(R.string
                .last_reading_progress);
        readerCase.loadLatestReadingRecord(targetBook.getBookID())
                .subscribeOn(Schedulers.io())
                .doOnSuccess(new Consumer<ReadPosition>() {
                    @Override
                    public void accept(ReadPosition readPosition) throws Exception {
                        checkProgress(readPosition);
                    }

                    public void checkProgress(ReadPosition readPosition) throws Exception {
                        ReadPosition currentPos = targetBook.getCurrentPos();
                        if (!targetBook.checkReadPos(readPosition)) {
                            throw new Error("错误的位置,无法跳转");
                        } else if (readPosition.equals(currentPos)) {
                            throw new Error("相同的位置,无需提示");
                        } else if (!isInNormalMode()) {
                            throw new Error("阅读器不在NormalMode无需提示");
                        } else {
                            Chapter currentChapter = targetBook.getCurrentChapter();
                            Chapter jumpChapter = targetBook.getChapterByPosition(readPosition);
                            // Within the same chapter the message shows a 1-based page number: a
                            // saved index 4 is shown as 5. In another chapter it shows that
                            // chapter's title.
                            if (currentChapter.equals(jumpChapter)) {
                                String content = context.getString(R.string
                                        .page_at_current_chapter);
                                int pageAt = jumpChapter.getIndexInChapter(readPosition);
                                int currentAt = currentChapter.getIndexInChapter(currentPos);
                                if (pageAt == currentAt) {
                                    throw new Error("同一页,无需提示");
                                }
                                String tempString = String.format(content, pageAt + 1);
                                message.append(tempString);
                            } else {
                                message.append(targetBook.getChapterTitle(readPosition));
                            }
                        }
                    }
                }).flatMap(new Function<ReadPosition, SingleSource<ReadPosition>>() {
            @Override
            public SingleSource<ReadPosition> apply(final ReadPosition position) throws Exception {
                return confirmJump(position);
            }

            public SingleSource<ReadPosition> confirmJump(final ReadPosition position) throws Exception {
                return Single.create(new RemindDialogObservable(activityRef.get(), R.string.jump_to_last_progress,
                        R.string.cancel, title, message.toString(), true))
                        .subscribeOn(AndroidSchedulers.mainThread()).map(new Function<Boolean, ReadPosition>() {
                            @Override
                            public ReadPosition apply(Boolean aBoolean) throws Exception {
                                return jumpIfConfirmed(aBoolean);
                            }

                            public ReadPosition jumpIfConfirmed(Boolean aBoolean) throws Exception {
                                if (!aBoolean) {
                                    throw new Error("用户取消了跳转");
                                }
                                return position;
                            }
                        });
            }
        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSingleObserver<ReadPosition>() {
                    @Override
                    public void onSuccess(ReadPosition integer) {
                        gotoLastProgress(integer);
                    }

                    public void gotoLastProgress(ReadPosition integer) {
                        gotoReadPosition(integer, false);
                    }
                });
    }

    public void setActivityWeakReference(Activity context) {
        activityRef = new WeakReference<>(context);
    }

    /**
     * Central error handler. It returns false, doing nothing, only while a book is opening. In
     * auto-read it plays to the last page, waits 4 seconds, exits auto-read and runs again with
     * the same error in normal mode.
     */
    @DebugLog
    private boolean dealError(final Throwable e) {
        LogUtils.e("dealError, isOpeningBook:" + openingBook, e);
        if (openingBook) {
            LogUtils.w("正在打开新的书籍,不显示新的异常");
            return false;
        }
        if (isAutoReadMode()) {
            readerView.playToLastPage();
            Observable.timer(4000, TimeUnit.MILLISECONDS)
                    .subscribe(new io.reactivex.Observer<Long>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            autoReadDisposable = d;
                        }

                        @Override
                        public void onNext(Long aLong) {
                            retryAfterDelay(aLong);
                        }

                        public void retryAfterDelay(Long value) {
                            exitAutoReadMode();
                            dealError(e);
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (autoReadDisposable != null && !autoReadDisposable.isDisposed()) {
                                autoReadDisposable.dispose();
                            }
                        }

                        @Override
                        public void onComplete() {
                            if (autoReadDisposable != null && !autoReadDisposable.isDisposed()) {
                                autoReadDisposable.dispose();
                            }
                        }
                    });
            return true;
        }
        // A purchase error moves the book and current page to the buy position on io, redraws
        // them, then shows the buy view on the main thread.
        if (e instanceof NeedBuyError) {
            Single.just(true)
                    .subscribeOn(Schedulers.io())
                    .map(new Function<Boolean, Boolean>() {
                        @Override
                        public Boolean apply(Boolean aBoolean) throws Exception {
                            return showBuyPosition(aBoolean);
                        }

                        public Boolean showBuyPosition(Boolean aBoolean) throws Exception {
                            ReadPosition buyPos = book.onShowBuyView();
                            if (buyPos != null) {
                                book.setCurrentPos(buyPos);
                                currentPage.setPosition(buyPos);
                                currentPage.setPageNeedRepaint();
                                drawPage(currentPage);
                                drawFooter(currentPage, PageIndex.current);
                            }
                            return aBoolean;
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SimpleSingleObserver<Boolean>() {
                        @Override
                        public void onSuccess(Boolean aBoolean) {
                            showBuyViewNow(aBoolean);
                        }

                        public void showBuyViewNow(Boolean aBoolean) {
                            readerView.invalidateBitmap(currentPage.getBitmap());
                            readerCase.showBuyView();
                        }
                    });
            readerCase.hideLoading();
        } else if (e instanceof ReaderError) {
            ReaderError error = (ReaderError) e;
            switch (error.getErrorType()) {
                case CannotTurnPage:
                    // CannotTurnPage only matters while the buy view is up. It repaints an
                    // unprepared current page, drops a pending drag-turn and hides the buy view.
                    if ((book != null && book.showingBuyView()) || (buyView != null && buyView.getVisibility() == View.VISIBLE)) {
                        if (currentPage != null && !currentPage.isPrepared()) {
                            repaintCurrentPage();
                        }
                        movingScroll = false;
                        pendingFingerEvent = null;
                        readerCase.hideBuyView(book);
                    }
                    break;
                case DownloadInMobileNotPermitter:
                    LogUtils.d("dealError DownloadInMobileNotPermitter");
                    // A refused mobile download closes the hosting activity when it is still
                    // alive.
                    if (activityRef != null && activityRef.get() != null) {
                        activityRef.get().finish();
                    }
                    break;
                default:
                    readerCase.showErrorView();
                    break;
            }
        } else {
            invalidateBackground();
            readerCase.showErrorView();
        }
        return true;
    }

    public void onBookOffShelf() {
        invalidateBackground();
        book.setBookOffShelf();
        readerCase.showErrorView();
        stopFooterUpdateTask();
    }

    /**
     * Clears the current bitmap to the background colour under its lock on io, then shows it on
     * the main thread. It does nothing without a current buffer.
     */
    private void invalidateBackground() {
        if (currentPage == null) {
            LogUtils.w("invalidateBackground but currentPage is null.");
            return;
        }
        Single.just(true)
                .observeOn(Schedulers.io())
                .map(new Function<Boolean, Bitmap>() {
                    @Override
                    public Bitmap apply(Boolean aBoolean) throws Exception {
                        return backgroundBitmap(aBoolean);
                    }

                    public Bitmap backgroundBitmap(Boolean aBoolean) throws Exception {
                        LogUtils.d("currentThread:" + Thread.currentThread().getName());
                        ReadPage page = currentPage;
                        page.getLock().lock();
                        try {
                            drawBackground(currentPage.getBitmap());

                        } finally {
                            page.getLock().unlock();
                        }
                        return page.getBitmap();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSingleObserver<Bitmap>() {
                    @Override
                    public void onSuccess(Bitmap bitmap) {
                        showBackground(bitmap);
                    }

                    public void showBackground(Bitmap bitmap) {
                        readerView.invalidateBitmap(bitmap);
                    }
                });
    }

    /**
     * Stops any running refresh first, so only one periodic footer update exists. The refresh
     * fires every 15 seconds after an initial 15-second delay.
     */
    public void startFooterUpdateTask() {
        stopFooterUpdateTask();
        footerDisposables.add(Observable.interval
                (15, 15, TimeUnit
                        .SECONDS)
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.newThread())
                .subscribeWith(footerUpdateObserver(-1)));
    }

    public void stopFooterUpdateTask() {
        footerDisposables.clear();
    }

    /**
     * Builds one footer refresh tick. seconds is -1 for periodic refreshes and the countdown digit
     * during auto-read start. A tick is skipped without a book, with an unprepared chapter or
     * page, or while text is selected.
     */
    private DisposableObserver footerUpdateObserver(final int seconds) {
        return new DisposableObserver<Object>() {
            @Override
            public void onNext(Object value) {
                if (book == null) {
                    return;
                }
                if (book.getCurrentChapter() == null || !book.getCurrentChapter()
                        .isChapterPrepared()) {
                    return;
                }
                if (currentPage == null || currentPage.getBitmap() == null || !currentPage.isPrepared())
                    return;
                if (isSelecting()) {
                    return;
                }
                Single<Boolean> updateObservable;
                // EPUB books pass the page's separate footer bitmap; other formats pass the
                // background colour instead.
                if (book.getType() == BookType.EPUB) {
                    updateObservable = Single.create((new UpdateFooterObservable(book,
                            currentPage
                                    .getBitmap(),
                            currentPage.getFooterBitmap(),
                            seconds)));
                } else {
                    updateObservable = Single.create((new
                            UpdateFooterObservable(book,
                            currentPage.getBitmap(),
                            ReadConfigs.getInstance()
                                    .getReaderBGColor(),
                            seconds)));
                }
                updateObservable
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SimpleSingleObserver<Boolean>() {
                            @Override
                            public void onSuccess(Boolean aBoolean) {
                                refreshFooter(aBoolean);
                            }

                            public void refreshFooter(Boolean aBoolean) {
                                // The view is invalidated only when the footer changed and seconds
                                // is not 0.
                                if (aBoolean && seconds != 0 && currentPage != null) {
                                    readerView.invalidateBitmap(currentPage
                                            .getBitmap());
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                            }
                        });

            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        };
    }

    public void openBookByPath(String path) {
        openBookWithPosition(null, null, path, null);
    }

    public void openReflowTxtBook(String pdfPath, String txtPath,
                                  ReadPosition position) {
        openBookWithPosition(CP.LOCAL, null, txtPath, position, pdfPath);
    }

    public void openBookByBookID(String bookId, CP cp) {
        openBookWithPosition(cp, bookId, null, null);
    }

    public void openChapter(String bookPath, String chapterID) {
        openBookWithPosition(null, null, bookPath, new ReadPosition(chapterID));
    }

    public void openChapter(CP cp, String bookId, String chapterID) {
        openBookWithPosition(cp, bookId, null, new ReadPosition(chapterID));
    }

    /**
     * Resolves which book to build. UNKNOWN_ONLINE with an id first looks up the real provider;
     * any other non-local provider with an id builds from the id; otherwise a local path is
     * required and the reader is chosen from it. Open options are applied to the built book
     * afterwards.
     */
    @DebugLog
    public void openBookWithPosition(final CP cp, final String bookId, final String path,
                                     final ReadPosition position, final String originalPath) {
        openBookFlow(Single.just(true)
                .flatMap(new Function<Boolean, SingleSource<? extends Book>>() {
                    @Override
                    public SingleSource<? extends Book> apply(Boolean aBoolean) throws Exception {
                        return resolveBook(aBoolean);
                    }

                    public SingleSource<? extends Book> resolveBook(Boolean aBoolean) throws Exception {
                        openingBook = true;
                        if (cp != null && cp == CP.UNKNOWN_ONLINE && !TextUtils.isEmpty
                                (bookId)) {
                            return readerCase.getRealRemoteCP(bookId).flatMap(new
                                    Function<CP, SingleSource<? extends Book>>() {
                                        @Override
                                        public SingleSource<? extends Book> apply(CP cp) throws
                                                Exception {
                                            return bookForCp(cp);
                                        }

                                        public SingleSource<? extends Book> bookForCp(CP cp) throws
                                                Exception {
                                            return bookFromCp(cp, bookId);
                                        }
                                    });
                        } else if (cp != null && cp != CP.LOCAL && !TextUtils.isEmpty(bookId)) {
                            return bookFromCp(cp, bookId);
                        } else {
                            //本地文件
                            if (TextUtils.isEmpty(path)) {
                                // A local open without a path, or with a path no reader supports,
                                // fails with RuntimeException, which the open flow reports through
                                // dealError.
                                throw new RuntimeException("打开书籍失败,错误的参数");
                            }
                            reader = readerFor(ReaderUtils.getBookTypeByPath(path));
                            //如果无法处理
                            if (reader == null) {
                                throw new RuntimeException("打开书籍失败,错误的参数");
                            } else {
                                return BookBuilder.createBook(reader, path);
                            }
                        }
                    }
                })
                .doOnSuccess(new Consumer<Book>() {
                    @Override
                    public void accept(Book book) throws Exception {
                        applyOpenOptions(book);
                    }

                    public void applyOpenOptions(Book book) throws Exception {
                        if (cp != null) {
                            book.setCp(cp);
                        }
                        if (originalPath != null) {
                            book.setOriginalPdfPath(originalPath);
                        }
                        if (position != null) {
                            book.setCurrentPos(position);
                        }
                    }
                }));
    }

    /**
     * Chooses the reader for the provider's book type and builds the book by id. It throws when no
     * reader supports that type.
     */
    private SingleSource<? extends Book> bookFromCp(CP cp, String bookId) {
        reader = readerFor(ReaderUtils.getBookTypeByCP(cp));
        if (reader == null) {
            throw new RuntimeException("打开书籍失败,错误的参数");
        }
        return BookBuilder.create(reader, bookId);
    }

    public void openBookWithPosition(CP cp, String bookId, String path, ReadPosition position) {
        openBookWithPosition(cp, bookId, path, position, null);
    }

    /**
     * Reopens the loaded book through the normal open flow. Fully purchased books keep the
     * position of the page currently shown.
     */
    @DebugLog
    public void reOpenCurrentBook() {
        openingBook = true;
        openBookFlow(Single.just(book).map(new Function<Book, Book>() {
            @Override
            public Book apply(Book book) throws Exception {
                return keepPosition(book);
            }

            public Book keepPosition(Book book) throws Exception {
                if (book.isFullPurchased()) {
                    book.setCurrentPos(currentPage.getPosition());
                }
                return book;
            }
        }));
    }

    public Book getCurrentBook() {
        return book;
    }

    /**
     * Reuses the engine when the loaded book has the same type. Otherwise any existing engine is
     * released before a new one is requested.
     */
    private ReaderInterface readerFor(BookType type) {
        if (reader != null && book != null && book.getType() == type) {
            return reader;
        } else {
            if (reader != null) {
                reader.release();
            }
            return ReaderProvider.getReader(type, readerCase.getUid());
        }
    }

    /**
     * Maps a tap to an event. With a selection it returns RELEASE_SELECTION; otherwise paintCase's
     * drawn elements are checked first and then the reader's content. It returns null without a
     * book, while opening or after a failed open.
     */
    public ReaderTouchEvent onSingleTap(float x, float y) throws Exception {
        if (book == null || openingBook || openFailed)
            return null;
        if (mTextSelection.isEmpty()) {
            Chapter chapter = book.getCurrentChapter();
            int chapterIndex = chapter.getIndexInChapter(book.getCurrentPos());
            ReaderTouchEvent event = paintCase.getEvent(chapter, chapterIndex, (int) x, (int) y,
                    book.isLocalBook());
            if (event == null) {
                event = reader.getClickEvent(book, book.getCurrentChapter(), chapterIndex, (int)
                        x, (int) y, currentPage);
            }
            return event;
        } else {
            return new ReaderTouchEvent(Click.RELEASE_SELECTION);
        }
    }

    /**
     * Position at the start of the adjacent chapter. Example: at chapter 0, previous gives -1 and
     * throws UnknownReadPosition. Going forward also moves the book's current position; going
     * backward does not.
     */
    private Single<ReadPosition> chapterPositionSingle(final boolean next) {
        return Single.just(next)
                .subscribeOn(Schedulers.io())
                .map(new Function<Boolean, ReadPosition>() {
                    @Override
                    public ReadPosition apply(Boolean aBoolean) throws Exception {
                        return adjacentPosition(aBoolean);
                    }

                    public ReadPosition adjacentPosition(Boolean aBoolean) throws Exception {
                        ReadPosition readPosition;
                        if (next) {
                            int currentChapterIndex = book.getCurrentChapterIndex();
                            currentChapterIndex ++;
                            if (currentChapterIndex >= book.getRealChapterSize()) {
                                LogUtils.e("不能跳转到下一章");
                                throw new ReaderError(ReaderError.Error.UnknownReadPosition);
                            } else {
                                Chapter chapter = book.getChapter(currentChapterIndex);
                                readPosition = new ReadPosition(chapter.getId());
                                readPosition.setChapterID(chapter.getId());
                                book.setCurrentPos(readPosition);
                            }
                        } else {
                            int currentChapterIndex = book.getCurrentChapterIndex();
                            currentChapterIndex --;
                            if (currentChapterIndex < 0) {
                                LogUtils.e("不能跳转到上一章");
                                throw new ReaderError(ReaderError.Error.UnknownReadPosition);
                            } else {
                                Chapter chapter = book.getChapter(currentChapterIndex);
                                readPosition = new ReadPosition(chapter.getId());
                                readPosition.setChapterID(chapter.getId());
                            }
                        }
                        return readPosition;
                    }
                });
    }

    private Single<ReadPosition> prevChapterSingle() {
        return chapterPositionSingle(false);
    }

    private Single<ReadPosition> nextChapterSingle() {
        return chapterPositionSingle(true);
    }

    /**
     * Jumps to the start of the previous chapter, buying it first when auto-buy applies. It
     * returns false while another switch runs or when the current chapter is missing or
     * unprepared, and true once the switch is started.
     */
    public boolean gotoPrevChapter(final boolean record, final boolean popUpProgressMenu) {
        if (chapterSwitching) {
            return false;
        }
        Chapter currentChapter = book.getCurrentChapter();
        if (currentChapter == null || !currentChapter.isChapterPrepared()) {
            return false;
        }
        chapterSwitching = true;
        ConnectableObservable observable = Single.just(true)
                .subscribeOn(Schedulers.io())
                .map(new Function<Boolean, ReadPosition>() {
                    @Override
                    public ReadPosition apply(Boolean aBoolean) throws Exception {
                        return prevPosition(aBoolean);
                    }

                    public ReadPosition prevPosition(Boolean aBoolean) throws Exception {
                        // Already set before subscribing; cleared in onNext or onError below.
                        chapterSwitching = true;
                        int index = book.getCurrentChapterIndex() - 1;
                        if (index < 0) {
                            LogUtils.e("不能跳转到上一章");
                            return null;
                        } else {
                            if (record) {
                                recordJump();
                            }
                            Chapter chapter = book.getChapter(index);
                            ReadPosition readPosition = new ReadPosition(chapter.getId());
                            readPosition.setChapterID(chapter.getId());
                            return readPosition;
                        }
                    }
                })
                .flatMap(new Function<ReadPosition, SingleSource<?>>() {
                    @Override
                    public SingleSource<?> apply(final ReadPosition position) throws Exception {
                        return switchChapter(position);
                    }

                    public SingleSource<?> switchChapter(final ReadPosition position) throws Exception {
                        if (position == null) {
                            throw new Error("正在切章");
                        }
                        final Chapter chapter = book.findChapterByID(position.getChapterID());
                        if (chapter == null) {
                            throw new Error("错误的跳转进度:" + position);
                        }
                        chapter.prepareChapter();
                        if (needBuyChapter(chapter)) {
                            LogUtils.i("自动购买:" + chapter.getName());
                            return readerCase.rxBuy(book, chapter, contextParam, 1000)
                                    .map(new Function<Boolean, ReadPosition>() {
                                        @Override
                                        public ReadPosition apply(Boolean aBoolean) throws Exception {
                                            return positionAfterBuy(aBoolean);
                                        }

                                        public ReadPosition positionAfterBuy(Boolean aBoolean) throws Exception {
                                            return position;
                                        }
                                    });
                        } else {
                            return Single.just(position);
                        }
                    }
                })
                .toObservable()
                .publish();
        // The result is applied on io. currentPage and nextPage are swapped instead of rotated,
        // and the new current buffer is sent to the turn pipeline for drawing.
        observable.observeOn(Schedulers.io())
                .subscribe(new SimpleObserver<ReadPosition>() {
                    @Override
                    public void onNext(ReadPosition readPosition) {
                        applyPrev(readPosition);
                    }

                    public void applyPrev(ReadPosition position) {
                        book.setCurrentPos(position);
                        book.ensureCurrentPos();
                        ReadPage tmp = currentPage;
                        currentPage = nextPage;
                        nextPage = tmp;
                        currentPage.setPosition(book.getCurrentPos());
                        currentPage.setPageState(ReadPage.PageState.current);
                        turnPageProcessor.onNext(currentPage);
                        if (popUpProgressMenu) {
                            ReaderUIEvent event = new ReaderUIEvent();
                            event.type =
                                    ReaderUIEventEnum.RefreshProgressMenu;
                            EventBus.getDefault().post(event);
                        }
                        if (isInSpeechMode()) {
                            ReaderUIEvent.ttsTurnNext().post();
                        }
                        readerCase.hideLoading();
                        chapterSwitching = false;
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        readerCase.hideLoading();
                        chapterSwitching = false;
                        if (popUpProgressMenu) {
                            ReaderUIEvent event = new ReaderUIEvent();
                            event.type =
                                    ReaderUIEventEnum.DismissProgressMenu;
                            EventBus.getDefault().post(event);
                        }
                        dealError(e);
                    }
                });
        showLoadingDelayed(observable, 500);
        observable.connect();
        return true;
    }

    /**
     * Changes chapter by reopening the book at the chapter's start, which goes through the full
     * open flow.
     */
    public void gotoChapter(Chapter item) {
        Book book = getCurrentBook();
        if (book != null) {
            this.openBookWithPosition(book.getCp(), book.getBookID(), book.getFilePath(),
                    new ReadPosition(item.getId()));
        }
    }

    /**
     * Same flow as gotoPrevChapter toward the next chapter. It is refused only when a current
     * chapter exists and is not prepared, and it stops at getRealChapterSize.
     */
    public boolean gotoNextChapter(final boolean record, final boolean popUpProgressMenu) {
        if (chapterSwitching) {
            return false;
        }
        Chapter currentChapter = book.getCurrentChapter();
        if (currentChapter != null && !currentChapter.isChapterPrepared()) {
            return false;
        }
        chapterSwitching = true;
        ConnectableObservable observable = Single.just(true)
                .subscribeOn(Schedulers.io())
                .map(new Function<Boolean, ReadPosition>() {
                    @Override
                    public ReadPosition apply(Boolean aBoolean) throws Exception {
                        return nextPosition(aBoolean);
                    }

                    public ReadPosition nextPosition(Boolean aBoolean) throws Exception {
                        chapterSwitching = true;
                        int index = book.getCurrentChapterIndex() + 1;
                        if (index >= book.getRealChapterSize()) {
                            LogUtils.e("不能跳转到下一章");
                            return null;
                        } else {
                            if (record) {
                                recordJump();
                            }
                            Chapter chapter = book.getChapter(index);
                            ReadPosition readPosition = new ReadPosition(chapter.getId());
                            readPosition.setChapterID(chapter.getId());
                            book.setCurrentPos(readPosition);
                            return readPosition;
                        }
                    }
                })
                .flatMap(new Function<ReadPosition, SingleSource<?>>() {
                    @Override
                    public SingleSource<?> apply(final ReadPosition position) throws Exception {
                        return switchChapter(position);
                    }

                    public SingleSource<?> switchChapter(final ReadPosition position) throws Exception {
                        if (position == null) {
                            throw new Error("正在切章");
                        }
                        final Chapter chapter = book.findChapterByID(position.getChapterID());
                        if (chapter == null) {
                            throw new Error("错误的跳转进度:" + position);
                        }
                        chapter.prepareChapter();
                        if (needBuyChapter(chapter)) {
                            LogUtils.i("自动购买:" + chapter.getName());
                            return readerCase.rxBuy(book, chapter, contextParam, 1000)
                                    .map(new Function<Boolean, ReadPosition>() {
                                        @Override
                                        public ReadPosition apply(Boolean aBoolean) throws Exception {
                                            return positionAfterBuy(aBoolean);
                                        }

                                        public ReadPosition positionAfterBuy(Boolean aBoolean) throws Exception {
                                            return position;
                                        }
                                    });
                        } else {
                            return Single.just(position);
                        }
                    }
                })
                .toObservable()
                .publish();
        observable.observeOn(Schedulers.io())
                .subscribe(new SimpleObserver<ReadPosition>() {
                    @Override
                    public void onNext(ReadPosition readPosition) {
                        applyNext(readPosition);
                    }

                    public void applyNext(ReadPosition position) {
                        book.setCurrentPos(position);
                        book.ensureCurrentPos();
                        ReadPage tmp = currentPage;
                        currentPage = nextPage;
                        nextPage = tmp;
                        currentPage.setPosition(book.getCurrentPos());
                        currentPage.setPageState(ReadPage.PageState.current);
                        turnPageProcessor.onNext(currentPage);
                        if (popUpProgressMenu) {
                            ReaderUIEvent event = new ReaderUIEvent();
                            event.type =
                                    ReaderUIEventEnum.RefreshProgressMenu;
                            EventBus.getDefault().post(event);
                        }
                        if (isInSpeechMode()) {
                            ReaderUIEvent.ttsTurnNext().post();
                        }
                        readerCase.hideLoading();
                        chapterSwitching = false;
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        readerCase.hideLoading();
                        chapterSwitching = false;
                        if (popUpProgressMenu) {
                            ReaderUIEvent event = new ReaderUIEvent();
                            event.type =
                                    ReaderUIEventEnum.DismissProgressMenu;
                            EventBus.getDefault().post(event);
                        }
                        dealError(e);
                    }
                });
        showLoadingDelayed(observable, 500);
        observable.connect();
        return true;
    }

    /**
     * Returns to a recorded position through the chapter-switch flow, buying the target chapter
     * first when auto-buy applies. It always posts progress-menu events, since it has no
     * popUpProgressMenu flag.
     */
    public void revokeJump(final ReadPosition currentPos) {
        if (chapterSwitching) {
            return;
        }
        Chapter currentChapter = book.getCurrentChapter();
        if (currentChapter != null && !currentChapter.isChapterPrepared()) {
            return;
        }
        ConnectableObservable observable = Single.just(currentPos)
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<ReadPosition, SingleSource<?>>() {
                    @Override
                    public SingleSource<?> apply(final ReadPosition position) throws Exception {
                        return revokeSwitch(position);
                    }

                    public SingleSource<?> revokeSwitch(final ReadPosition position) throws Exception {
                        if (position == null) {
                            throw new Error("position is null");
                        }
                        final Chapter chapter = book.findChapterByID(position.getChapterID());
                        if (chapter == null) {
                            throw new Error("错误的跳转进度:" + position);
                        }
                        chapter.prepareChapter();
                        if (needBuyChapter(chapter)) {
                            LogUtils.i("自动购买:" + chapter.getName());
                            return readerCase.rxBuy(book, chapter, contextParam, 1000)
                                    .map(new Function<Boolean, ReadPosition>() {
                                        @Override
                                        public ReadPosition apply(Boolean aBoolean) throws Exception {
                                            return positionAfterBuy(aBoolean);
                                        }

                                        public ReadPosition positionAfterBuy(Boolean aBoolean) throws Exception {
                                            return position;
                                        }
                                    });
                        } else {
                            return Single.just(position);
                        }
                    }
                })
                .toObservable()
                .publish();
        observable.observeOn(Schedulers.io())
                .subscribe(new SimpleObserver<ReadPosition>() {
                    @Override
                    public void onNext(ReadPosition readPosition) {
                        applyRevoke(readPosition);
                    }

                    public void applyRevoke(ReadPosition position) {
                        book.setCurrentPos(position);
                        book.ensureCurrentPos();
                        ReadPage tmp = currentPage;
                        currentPage = nextPage;
                        nextPage = tmp;
                        currentPage.setPosition(book.getCurrentPos());
                        currentPage.setPageState(ReadPage.PageState.current);
                        turnPageProcessor.onNext(currentPage);
                        ReaderUIEvent event = new ReaderUIEvent();
                        event.type =
                                ReaderUIEventEnum.RefreshProgressMenu;
                        EventBus.getDefault().post(event);
                        if (isInSpeechMode()) {
                            ReaderUIEvent.ttsTurnNext().post();
                        }
                        readerCase.hideLoading();
                        chapterSwitching = false;
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        readerCase.hideLoading();
                        chapterSwitching = false;
                        ReaderUIEvent event = new ReaderUIEvent();
                        event.type =
                                ReaderUIEventEnum.DismissProgressMenu;
                        EventBus.getDefault().post(event);
                        dealError(e);
                    }
                });
        showLoadingDelayed(observable, 500);
        observable.connect();
    }

    public boolean hasBookMarkAtCurrentPage() {
        if (book == null) {
            return false;
        }
        Chapter chapter = book.getCurrentChapter();
        if (chapter == null) {
            return false;
        }
        return chapter.hasBookMarkAtThisPage(book.getCurrentPageIndex());
    }

    public boolean isReadingLocalBook() {
        if (book == null) {
            return false;
        }
        return book.isLocalBook();
    }

    /**
     * Uses a 1000 ms purchase timeout; the speech chapter jumps use 5000 ms.
     */
    private Single<ReadPosition> gotoPositionSingle(final ReadPosition position, final boolean
            popUpProgressMenu) {
        return gotoPositionSingle(position, popUpProgressMenu, 1000);
    }

    /**
     * Cold Single: nothing happens until the caller subscribes. It prepares the target chapter,
     * buys it when needed, then swaps currentPage and nextPage, marks the new nextPage for repaint
     * and sends the current page for drawing.
     */
    private Single<ReadPosition> gotoPositionSingle(final ReadPosition position, final boolean
            popUpProgressMenu, final long timeout) {
        return Single.just(position)
                .subscribeOn(Schedulers.io())
                .doOnSuccess(new Consumer<ReadPosition>() {
                    @Override
                    public void accept(ReadPosition readPosition) throws Exception {
                        prepareTarget(readPosition);
                    }

                    public void prepareTarget(ReadPosition readPosition) throws Exception {
                        final Chapter chapter = book.findChapterByID(readPosition.getChapterID());
                        if (chapter == null) {
                            throw new Error("错误的跳转进度:" + readPosition);
                        }
                        chapter.prepareChapter();
                    }
                })
                .flatMap(new Function<ReadPosition, SingleSource<ReadPosition>>() {
                    @Override
                    public SingleSource<ReadPosition> apply(final ReadPosition position) throws Exception {
                        return buyTarget(position);
                    }

                    public SingleSource<ReadPosition> buyTarget(final ReadPosition position) throws Exception {
                        final Chapter chapter = book.getChapterByPosition(position);
                        if (needBuyChapter(chapter)) {
                            LogUtils.i("自动购买:" + chapter.getName());
                            return readerCase.rxBuy(book, chapter, contextParam, timeout)
                                    .map(new Function<Boolean, ReadPosition>() {
                                        @Override
                                        public ReadPosition apply(Boolean aBoolean) throws Exception {
                                            return positionAfterBuy(aBoolean);
                                        }

                                        public ReadPosition positionAfterBuy(Boolean aBoolean) throws Exception {
                                            return position;
                                        }
                                    });
                        } else {
                            return Single.just(position);
                        }
                    }
                })
                .doOnSuccess(new Consumer<ReadPosition>() {
                    @Override
                    public void accept(ReadPosition position) throws Exception {
                        applyGoto(position);
                    }

                    public void applyGoto(ReadPosition position) throws Exception {
                        book.setCurrentPos(position);
                        book.ensureCurrentPos();
                        ReadPage tmp = currentPage;
                        currentPage = nextPage;
                        nextPage = tmp;
                        nextPage.setPageNeedRepaint();
                        currentPage.setPosition(book.getCurrentPos());
                        currentPage.setPageState(ReadPage.PageState.current);
                        turnPageProcessor.onNext(currentPage);
                        if (popUpProgressMenu) {
                            ReaderUIEvent event = new ReaderUIEvent();
                            event.type = ReaderUIEventEnum.RefreshProgressMenu;
                            EventBus.getDefault().post(event);
                        }
                        if (isInSpeechMode()) {
                            ReaderUIEvent.ttsTurnNext().post();
                        }
                    }
                });
    }

    public void gotoReadPosition(final ReadPosition readPosition) {
        gotoReadPosition(readPosition, false);
    }

    public void gotoReadPosition(final ReadPosition readPosition, final boolean
            popUpProgressMenu) {
        LogUtils.i("gotoReadPosition:" + readPosition);
        gotoPositionSingle(readPosition, popUpProgressMenu)
                .subscribe(new SimpleSingleObserver<ReadPosition>() {
                    @Override
                    public void onSuccess(ReadPosition readPosition) {
                        logGoto(readPosition);
                    }

                    public void logGoto(ReadPosition readPosition) {
                        LogUtils.d("gotoReadPosition:" + readPosition + " 成功");
                    }
                });
    }

    /**
     * Entry point for external turn requests; they go through the same pipeline as touch-driven
     * turns.
     */
    public void turnPage(TurnPage request) {
        turnPageProcessor.onNext(request);
    }

    public void readerShowingMenu(boolean showing) {
        menuShowing = showing;
    }

    /**
     * Runs on each chapter change. It shows or hides the buy view, updates progress, handles
     * auto-buy events, downloads nearby chapters and records a per-chapter reading stat.
     */
    private void onChapterChanged() {
        LogUtils.d("onChapterChanged");
        if (book.currentChapterNeedPay()) {
            readerCase.showBuyView();
        } else if (!book.showingBuyView()) {
            readerCase.hideBuyView(book);
        }
        readerCase.updateProgress();
        readerCase.updateProgressButton();
        if (book.isChapterPurchasedBook() && book.isAutoBuyBook()) {
            ReaderUtils.processAutoBuyEvent(book);
        }
        readerCase.downloadAroundChapter(reader,
                ReaderConstant.DOWNLOAD_CHAPTER_WHEN_CHAPTER_CHANGE, book);
        ServerApi.BookDetail.Value value = book.getBookDetail();
        long bookId = Long.parseLong(book.getBookID());
        if (isReadingLocalBook()) {
            StatsUtils.readBookByChapter(bookId, 0, null, 0, 0, contextParam, 1);
        } else if (value != null && book.getCurrentChapter() != null) {
            // The stat gets 0 when the chapter reference exists and is not free, and 1 otherwise.
            StatsUtils.readBookByChapter(bookId, value.rootCategoryId, value.category, book
                            .getCurrentChapter().getChapterRef() != null && !book
                            .getCurrentChapter().getChapterRef().isFree() ? 0 : 1,
                    value.payType, contextParam, 0);
        } else {
            LogUtils.e("onChapterChanged BookDetail is null");
        }
    }

    /**
     * Collects the rectangles of all saved highlights on the page and stores them per page in each
     * highlight through putRects. It returns null, not an empty list, when the page has no
     * highlights.
     */
    public List<Rect> getCurrentPageHighLightRects(ReadPage readPage) {
        int chapterIndex = book.getChapterIndex(readPage.getPosition());
        Chapter chapter = book.getChapter(chapterIndex);
        int pageIndex = chapter.getIndexInChapter(readPage.getPosition());
        List<ReaderHighLight> highLights = chapter.getPageHighLights(pageIndex);
        PageInfo pageInfo = chapter.getPageInfo(pageIndex);
        if (highLights == null || highLights.size() <= 0) {
            return null;
        }
        List<Rect> selectedRect = new ArrayList<>();
        for (ReaderHighLight highLight : highLights) {
            List<Rect> rects = reader.getHighLightRect(readPage, pageInfo.getStartPos(), chapter, highLight
                    .startPosition, highLight.endPosition);
            highLight.putRects(pageIndex, rects);
            if (!EBookUtils.isListEmpty(rects)) {
                selectedRect.addAll(rects);
            }
        }
        return selectedRect;
    }

    public boolean isInSpeechMode() {
        return readerStatus == ReaderStatus.Speech;
    }

    public boolean isInNormalMode() {
        return readerStatus == ReaderStatus.Normal;
    }

    /**
     * The mode switches to Speech before the null check, so it changes even when no book or reader
     * is loaded; speech only starts when both exist.
     */
    public void enterSpeechMode() {
        readerStatus = ReaderStatus.Speech;
        if (ttsHelper == null) {
            ttsHelper = new TtsHelper();
        }
        if (book == null || reader == null) {
            return;
        }
        ttsHelper.setReader(this);
        ttsHelper.start();
        stopFooterUpdateTask();
    }

    /**
     * Starts auto-read with a countdown. interval(0, 1000).take(4) gives ticks 0–3: ticks 0, 1 and
     * 2 show 3, 2 and 1 in the footer, and tick 3 redraws the footer and posts the auto-turn
     * event.
     */
    public void enterAutoReadMode() {
        readerStatus = ReaderStatus.Auto;
        if (book == null || reader == null) {
            return;
        }
        stopFooterUpdateTask();
        Observable.interval(0, 1000, TimeUnit.MILLISECONDS)
                .take(4)
                .subscribe(new io.reactivex.Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        countdownDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        countdownTick(aLong);
                    }

                    public void countdownTick(Long aLong) {
                        if (aLong < 3) {
                            int second = (int) (3 - aLong);
                            footerUpdateObserver(second).onNext(true);
                        } else {
                            try {
                                drawFooter(currentPage, PageIndex.current);
                                ReaderUIEvent.autoTurnPage().post();
                            } catch (Exception e) {
                                LogUtils.e("", e);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
                            countdownDisposable.dispose();
                            countdownDisposable = null;
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
                            countdownDisposable.dispose();
                            countdownDisposable = null;
                        }
                    }
                });
    }

    public boolean isAutoReadMode() {
        return readerStatus != null && readerStatus == ReaderStatus.Auto;
    }

    /**
     * Marks the current buffer for repaint and sends it through the turn pipeline, using whatever
     * state it already has.
     */
    public void repaintCurrentPage() {
        if (currentPage == null)
            return;
        currentPage.setPageNeedRepaint();
        turnPageProcessor.onNext(currentPage);
    }

    public void repaintSpeechHighLight() {
        if (!isInSpeechMode()) {
            return;
        }
        repaintCurrentPage();
    }

    /**
     * Forces the next buffer to be repainted before advancing, so the page that speech turns to is
     * drawn fresh.
     */
    public void processSpeechTurnPage() {
        nextPage.setPageNeedRepaint();
        processNextPage();
    }

    public boolean isSpeechPlaying() {
        return isInSpeechMode() && ttsHelper.isPlaying();
    }

    @Deprecated
    public TtsClientHelper getTTSClientHelper() {
        if (ttsHelper != null) {
            return ttsHelper.getClientHelper();
        } else {
            return null;
        }
    }

    public void resumeSpeechMode() {
        if (ttsHelper != null) {
            ttsHelper.resume();
        }
    }

    public void pauseSpeechMode() {
        if (ttsHelper != null) {
            ttsHelper.pause();
        }
    }

    /**
     * Back to normal mode. The neighbours' positions are reset so prefetch recomputes them, the
     * current page is repainted without the speech highlight, and the footer timer restarts after
     * 500 ms.
     */
    public void exitSpeechMode() {
        if (ttsHelper != null) {
            ttsHelper.stop();
        }
        readerStatus = ReaderStatus.Normal;
        if (currentPage != null) {
            currentPage.setPageNeedRepaint();
        }
        if (prevPage != null) {
            prevPage.resetPosition();
        }
        if (nextPage != null) {
            nextPage.resetPosition();
        }
        repaintCurrentPage();
        Single.timer(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        restartFooter(aLong);
                    }

                    public void restartFooter(Long aLong) throws Exception {
                        startFooterUpdateTask();
                    }
                });
    }

    /**
     * Resets all three buffers; changeConfig uses this before re-paginating. It needs all three
     * buffers to exist.
     */
    public void resetPage() {
        currentPage.reset();
        nextPage.reset();
        prevPage.reset();
    }

    /**
     * Gives each buffer its own position again.
     */
    public void resetPosition() {
        currentPage.setPosition(currentPage.getPosition());
        nextPage.setPosition(nextPage.getPosition());
        prevPage.setPosition(prevPage.getPosition());
    }

    public boolean isSelecting() {
        return mTextSelection != null && !mTextSelection.isEmpty();
    }

    public boolean isVerticalScrolling() {
        return readerView.isVerticalScrolling();
    }

    public boolean isCurrentPageSelect() {
        return reader.isCurrentPageSelected(book.getCurrentChapter(), book.getCurrentPageIndex(),
                currentPage, mTextSelection.getStartPos());
    }

    public boolean isNextPageSelect() {
        return reader.isNextPageSelected(book.getCurrentChapter(), book.getCurrentPageIndex() + 1,
                nextPage, mTextSelection.getEndPos());
    }

    public int getSelectionStartX() {
        return reader.getSelectionStartX(currentPage, nextPage, mTextSelection,
                readerView.getDividerPos());
    }

    public int getSelectionEndX() {
        return reader.getSelectionEndX(currentPage, nextPage, mTextSelection, readerView
                .getDividerPos());
    }

    public int getSelectionStartY() {
        return reader.getSelectionStartY(currentPage, nextPage, mTextSelection, readerView
                .getDividerPos());
    }

    public int getSelectionCorrection() {
        return readerView.getSelectionCorrection();
    }

    public int getSelectionEndY() {
        return reader.getSelectionEndY(currentPage, nextPage, mTextSelection, readerView
                .getDividerPos());
    }

    /**
     * True when ReaderUtils.containsIn holds between the selection and any saved highlight of the
     * current chapter. It returns false with no selection or no highlight list.
     */
    public boolean isSelectionSelected() {
        if (mTextSelection == null || mTextSelection.isEmpty()) {
            return false;
        }
        List<ReaderHighLight> list = book.getCurrentChapter().getHighLightList();
        if (list == null) {
            return false;
        }

        for (ReaderHighLight item : list) {
            if (ReaderUtils.containsIn(mTextSelection.getStartPos(), mTextSelection.getEndPos(),
                    item.startPosition, item.endPosition)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Finds a saved highlight on the current or next page whose start and end match the selection
     * exactly, or returns null.
     */
    public ReaderHighLight isSelectionHighLight() {
        if (mTextSelection == null || mTextSelection.isEmpty()) {
            return null;
        }
        Chapter currentChapter = book.getCurrentChapter();
        int currentPageIndex = currentChapter.getIndexInChapter(currentPage.getPosition());
        int nextPageIndex = currentChapter.getIndexInChapter(nextPage.getPosition());
        List<ReaderHighLight> pages = currentChapter.getPageHighLights(currentPageIndex);
        List<ReaderHighLight> nextPages = currentChapter.getPageHighLights(nextPageIndex);
        if(pages != null) {
            for(ReaderHighLight item : pages) {
                if(item.startPosition.equals(mTextSelection.getStartPos()) && item.endPosition.equals(mTextSelection.getEndPos())){
                    return  item;
                }
            }
        }

        if(nextPages != null) {
            for(ReaderHighLight item : nextPages) {
                if(item.startPosition.equals(mTextSelection.getStartPos()) && item.endPosition.equals(mTextSelection.getEndPos())){
                    return  item;
                }
            }
        }

        return null;
    }

    /**
     * Removes the highlight from the chapter and finds its saved note by id. After notifying, it
     * re-sets the page positions and clears the selection. Every step, including clearSelection,
     * runs on the io scheduler.
     */
    public void deleteHighLight(final ReaderHighLight highLight) {
        LogUtils.d("delete " + highLight.startPosition.toString() + "  " + highLight.endPosition.toString());
        Single.just(highLight).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(new Function<ReaderHighLight, ReaderHighLight>() {
                    @Override
                    public ReaderHighLight apply(ReaderHighLight readerHighLight) throws Exception {
                        return removeFromChapter(readerHighLight);
                    }

                    public ReaderHighLight removeFromChapter(ReaderHighLight readerHighLight)
                            throws Exception {
                        book.getCurrentChapter().deleteHighLight(readerHighLight);
                        return readerHighLight;
                    }
                }).map(new Function<ReaderHighLight, BookThoughtData>() {
            @Override
            public BookThoughtData apply(ReaderHighLight readerHighLight) throws Exception {
                return findNote(readerHighLight);
            }

            public BookThoughtData findNote(ReaderHighLight readerHighLight) throws Exception {
                List<BookThoughtData> noteDatas = readerCase.loadChapterHighLight(book);
                for (BookThoughtData item : noteDatas) {
                    if (item.id == readerHighLight.id) {
                        return item;
                    }
                }
                return null;
            }
        }).subscribe(new SimpleSingleObserver<BookThoughtData>() {
            @Override
            public void onSuccess(BookThoughtData note) {
                afterDelete(note);
            }

            public void afterDelete(BookThoughtData note) {
                LogUtils.d("remove highlight succeed");
                if (note != null) {
                    readerCase.onNoteDelete(note);
                }
                currentPage.setPosition(currentPage.getPosition());
                nextPage.setPosition(nextPage.getPosition());
                clearSelection();
            }
        });

    }

    /**
     * Saves a note or highlight built from the current selection. With note text it is added as a
     * book note; with empty text it becomes a highlight inserted into the chapter together with
     * the set of pages it appears on. The selection is cleared afterwards.
     */
    public void addHighLightOrBookNote(String noteText, int isPrivate, boolean drawLine, String
            qute, int
                                               color, int startY, int endY) {
        BookThoughtData data = reader.initBookNote(
                book.getCurrentChapter(),
                book.getCurrentPageIndex(),
                book.getFilePath(),
                noteText, drawLine, qute, color,
                mTextSelection, startY, endY);
        data.createTime = EBookUtils.getCurrentTime(Abase.getContext());
        data.isPrivate = isPrivate;
        data.bookTitle = book.getName();
        data.bookId = Long.parseLong(book.getBookID());
        if (!book.isLocalBook()) {
            data.isOnline = 1;
        }
        if (data.isHighlight == 0) {
            String originText = data.originalText;
            // For non-highlight entries a single leading newline is removed from the quoted text,
            // for example "\nAbc" becomes "Abc".
            if (!TextUtils.isEmpty(originText) && originText.startsWith("\n")) {
                data.originalText = originText.substring(1);
            }
        }
        BookThoughtData note = readerCase.onNoteUpdate(data);
        note.save();
        if (TextUtils.isEmpty(noteText)) {
            ReaderStatsUtils.clickAddHighLight(data);
        }
        if (noteText != null && !noteText.isEmpty()) {
            readerCase.addBookNote(note, book.getCurrentChapter());
        } else {
            Chapter chapter = book.getCurrentChapter();
            ReaderHighLight highLight = book.convertToHighLight(note);
            highLight.id = note.id;
            List<PageInfo> pageInfoList = chapter.getPageInfoList();
            if (pageInfoList != null && !pageInfoList.isEmpty()) {
                highLight.appearPages = new HashSet<>();
                for (PageInfo info : pageInfoList) {
                    if (ReaderUtils.containsIn(highLight.startPosition, highLight.endPosition, info
                            .getStartPos
                                    (), info.getEndPos())) {
                        highLight.appearPages.add(info);
                    }
                }
            }
            chapter.insertHighLight(highLight);
        }
        currentPage.setPosition(currentPage.getPosition());
        nextPage.setPosition(nextPage.getPosition());
        clearSelection();
    }

    /**
     * Copies the selected text to the clipboard as plain text and clears the selection.
     */
    public void copyToClipBoard() {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context
                .CLIPBOARD_SERVICE);
        ClipData data = ClipData.newPlainText(null, reader.getSelectText(book.getCurrentChapter(),
                mTextSelection));
        cm.setPrimaryClip(data);
        clearSelection();
    }

    public String getSelectText() {
        return reader.getSelectText(book.getCurrentChapter(), mTextSelection);

    }

    /**
     * Text of the page at the book's current position. It returns "" when the chapter or its page
     * info is missing.
     */
    public String getPageText() {
        ReadPosition currentPos = book.getCurrentPos();
        Chapter chapter = book.getChapterByPosition(currentPos);
        if (chapter == null) {
            return "";
        }
        int pageIndex = chapter.getIndexInChapter(currentPos);
        PageInfo pageInfo = chapter.getPageInfo(pageIndex);
        if (pageInfo == null) {
            return "";
        }
        return reader.getText(chapter, pageIndex, pageInfo.getStartPos(), pageInfo.getEndPos());

    }

    /**
     * On stop: auto-read exits during the countdown or pauses an animation that is running; in
     * other modes any page animation is stopped.
     */
    public void onStop() {
        if (isAutoReadMode()) {
            if (isCountingDown()) {
                exitAutoReadMode();
            } else if (readerView.isPlayingAnimation()) {
                readerView.pauseAnimation();
            }
        } else {
            readerView.stopAnimation();
        }
    }

    public String getParagraphText(int index, int len, int point) {
        return reader.getParagraphText(book.getCurrentChapter(), index, len, point);
    }

    /**
     * Toggles the bookmark on the current page. An existing mark is removed from the chapter and
     * from storage; otherwise a new mark is built from the current position and saved. The header
     * is redrawn either way.
     */
    public void updateBookMark() {
        final Chapter chapter = book.getCurrentChapter();
        ReadPosition oldPosition = chapter == null ? null : chapter.getBookMarkInPage(book.getCurrentPageIndex());
        if (oldPosition != null) {
            StatsUtils.clickMark(1);
            chapter.deleteBookMark(oldPosition);
            Single.just(oldPosition).subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .map(new Function<ReadPosition, BookMark>() {
                        @Override
                        public BookMark apply(ReadPosition readPosition) throws Exception {
                            return findMark(readPosition);
                        }

                        public BookMark findMark(ReadPosition readPosition) throws Exception {
                            List<BookMark> bookMarks = readerCase.getChapterBookMark(chapter, book
                                            .getBookID(), book.getFilePath());
                            for (BookMark mark : bookMarks) {
                                // Stored marks are matched to the position by paragraph, element
                                // and character index.
                                if (mark.startParagraph == readPosition.getParagraph()
                                        && mark.startElement == readPosition.getElement()
                                        && mark.startChar == readPosition.getCharIndex()) {
                                    return mark;
                                }
                            }
                            return null;
                        }
                    })
                    .subscribe(new Consumer<BookMark>() {
                        @Override
                        public void accept(BookMark m) throws Exception {
                            deleteMark(m);
                        }

                        public void deleteMark(BookMark m) throws Exception {
                            if(m != null) {
                                m.delete();
                                LogUtils.e("delete book mark from db");
                                Single.create(new UpdateHeaderObservable(book, currentPage,
                                        ReadConfigs.getInstance().getReaderBGColor(), false))
                                        .subscribeOn(Schedulers.newThread())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new Consumer<Boolean>() {
                                            @Override
                                            public void accept(Boolean aBoolean) throws Exception {
                                                refreshHeader(aBoolean);
                                            }

                                            public void refreshHeader(Boolean aBoolean) throws Exception {
                                                readerView.invalidateBitmap(currentPage.getBitmap());
                                            }
                                        });
                            }
                        }
                    });
        } else {
            if (chapter != null) {
                ReadPosition position = book.getCurrentPos();
                if (position != null) {
                    StatsUtils.clickMark(0);
                    BookMark mark = new BookMark();
                    mark.bookId = Long.parseLong(book.getBookID());
                    mark.chapterId = Long.parseLong(chapter.getId());
                    mark.chapterName = book.getCurrentChapterTitle();
                    mark.createTime = EBookUtils.getCurrentTime(Abase.getContext());
                    mark.startParagraph = position.getParagraph();
                    mark.startElement = position.getElement();
                    mark.startChar = position.getCharIndex();
                    if (!TextUtils.isEmpty(book.getFilePath())) {
                        mark.filePath = book.getFilePath();
                    }
                    mark.content = reader.getBookMarkContent(chapter, book.getCurrentPageIndex());
                    mark.async().save();
                    chapter.insertBookMark(mark);
                    Single.create(new UpdateHeaderObservable(book, currentPage,
                            ReadConfigs.getInstance()
                                    .getReaderBGColor(), true))
                            .subscribeOn(AndroidSchedulers.mainThread())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean aBoolean) throws Exception {
                                    refreshMarkHeader(aBoolean);
                                }

                                public void refreshMarkHeader(Boolean aBoolean) throws Exception {
                                    readerView.invalidateBitmap(currentPage.getBitmap());
                                }
                            });
                }
            }
        }

    }

    /**
     * Paragraph at a position. An index of -1 at the chapter's end gives null, and any other
     * unknown position throws GetChapterContentFailed.
     */
    public ReaderParagraph getReaderParagraph(Chapter chapter, ReadPosition startPosition) {
        int pageIndexInChapter = chapter.getIndexInChapter(startPosition);
        if (pageIndexInChapter == -1) {
            //可能是章节的结束位置
            if (chapter.isChapterEndPos(startPosition)) {
                return null;
            } else {
                throw new ReaderError(ReaderError.Error.GetChapterContentFailed);
            }
        }
        return reader.getParagraph(chapter, startPosition, pageIndexInChapter);
    }

    public ReadPosition getNextParagraphPos(ReadPosition position) {
        return reader.getNextParagraphPos(position);
    }

    Observer<ReadPosition> positionObserver;

    /**
     * Builds the speech chapter-jump stream once. true asks for the next chapter and false for the
     * previous one, throttled to one per second. An error is replaced by book.getCurrentPos taken
     * when the stream is built, and each result restarts speech.
     */
    private void initPositionObserver() {
        if (positionObserver == null) {
            positionObserver = new SimpleObserver<ReadPosition>() {
                @Override
                public void onNext(ReadPosition position) {
                    startTts(position);
                }

                @Override
                public void onSubscribe(Disposable d) {
                    super.onSubscribe(d);
                    prepareDisposable = d;
                }

                public void startTts(ReadPosition position) {
                    ttsHelper.start();
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                }
            };
            Observable.create(new ObservableOnSubscribe<Boolean>() {
                @Override
                public void subscribe(ObservableEmitter<Boolean> e) throws Exception {
                    ttsChapterEmitter = e;
                }
            })
                    .throttleFirst(1000, TimeUnit.MILLISECONDS)
                    .flatMap(new Function<Boolean, ObservableSource<ReadPosition>>() {
                        @Override
                        public ObservableSource<ReadPosition> apply(Boolean o) throws Exception {
                            return chooseChapter(o);
                        }

                        public ObservableSource<ReadPosition> chooseChapter(final Boolean o) throws Exception {
                            if (o) {
                                return ttsNextChapterSingle().toObservable();
                            } else {
                                return ttsPrevChapterSingle().toObservable();
                            }
                        }
                    })
                    .onErrorReturnItem(book.getCurrentPos())
                    .subscribe(positionObserver);
        }
    }

    Disposable prepareDisposable;
    ObservableEmitter<Boolean> ttsChapterEmitter;

    /**
     * Next chapter for speech, using a 5000 ms purchase timeout.
     */
    private Single<ReadPosition> ttsNextChapterSingle() {
        return nextChapterSingle().flatMap(new Function<ReadPosition, SingleSource<ReadPosition>>() {
            @Override
            public SingleSource<ReadPosition> apply(ReadPosition position) throws Exception {
                return gotoTtsPosition(position);
            }

            public SingleSource<ReadPosition> gotoTtsPosition(ReadPosition position) throws Exception {
                return gotoPositionSingle(position, false, 5000);
            }
        });
    }

    /**
     * Sets up the stream lazily on first use, then queues a next-chapter request. It always
     * returns true.
     */
    public boolean processTTSNextChapter() {
        if (ttsChapterEmitter == null) {
            initPositionObserver();
        }
        ttsChapterEmitter.onNext(true);
        return true;
    }

    private Single<ReadPosition> ttsPrevChapterSingle() {
        return prevChapterSingle().flatMap(new Function<ReadPosition, SingleSource<ReadPosition>>() {
            @Override
            public SingleSource<ReadPosition> apply(ReadPosition position) throws Exception {
                return gotoTtsPrev(position);
            }

            public SingleSource<ReadPosition> gotoTtsPrev(ReadPosition position) throws Exception {
                return gotoPositionSingle(position, false, 5000);
            }
        });
    }

    public boolean processTTSProviousChapter() {
        if (ttsChapterEmitter == null) {
            initPositionObserver();
        }
        ttsChapterEmitter.onNext(false);
        return true;
    }

    /**
     * ONLINE_TXT books have a previous chapter only from index 2 onward, so index 1 gives false;
     * other types have one at any index other than 0.
     */
    public boolean hasPreChapter() {
        if (book.getType() == BookType.ONLINE_TXT) {
            return book.getCurrentChapterIndex() > 1;
        }
        return book.getCurrentChapterIndex() != 0;
    }

    /**
     * True while the current chapter index is below the last index. Example: 10 chapters, index 8
     * gives true and index 9 gives false.
     */
    public boolean hasNextChapter() {
        return book.getCurrentChapterIndex() < book.getChaptersSize() - 1;
    }

    /**
     * Reloads the chapter's bookmarks and redraws the header with the bookmark flag for the
     * current page.
     */
    public void refreshBookMark() {
        book.clearBookMark();
        Chapter chapter = book.getCurrentChapter();
        readerCase.loadChapterBookMark(book.getBookID(), chapter, book.getFilePath());
        ReadPosition position = chapter.getBookMarkInPage(book.getCurrentPageIndex());
        Single.create(new UpdateHeaderObservable(book, currentPage,
                ReadConfigs.getInstance()
                        .getReaderBGColor(), position != null))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        refreshBookMarkHeader(aBoolean);
                    }

                    public void refreshBookMarkHeader(Boolean aBoolean) throws Exception {
                        readerView.invalidateBitmap(currentPage.getBitmap());
                    }
                });
    }

    public void resetBookNotes() {
        book.resetNotes();
        onBookNotesChanged();
    }

    /**
     * Recomputes note counts on the current page and redraws its notes and footer. At subscription
     * the neighbours are marked for repaint and the chapter's notes are reloaded; the count update
     * itself runs on computation.
     */
    public void onBookNotesChanged() {
        Single updateObservable;
        if (book.getType() == BookType.EPUB) {
            updateObservable = Single.create((new UpdateBookNoteCountObservable(book, currentPage
                    .getBitmap(), currentPage
                    .getLeftBitmap())));
        } else {
            updateObservable = Single.create((new UpdateBookNoteCountObservable(book, currentPage
                    .getBitmap(), ReadConfigs.getInstance().getReaderBGColor())));
        }
        updateObservable.subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleSingleObserver<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        applyNoteCount(aBoolean);
                    }

                    public void applyNoteCount(Boolean aBoolean) {
                        if (aBoolean) {
                            Chapter chapter = book.getCurrentChapter();
                            int pageIndex = chapter.getIndexInChapter(currentPage.getPosition());
                            paintCase.drawReaderNotes(currentPage, chapter, chapter.getPageNotes(pageIndex), reader);
                            readerView.invalidateBitmap(currentPage.getBitmap());
                            updateFooter(); // the footer's "N notes" follows the new counts
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        if (nextPage != null) {
                            nextPage.setPageNeedRepaint();
                        }
                        if (prevPage != null) {
                            prevPage.setPageNeedRepaint();
                        }
                        Chapter chapter = book.getCurrentChapter();
                        readerCase.loadChapterNotes(book.getBookID(), chapter, ReadConfigs
                                .getInstance().hideOthersReadNote(), book.isLocalBook());
                    }
                });
    }

    /**
     * Marks each existing buffer for repaint; missing buffers are skipped.
     */
    protected void setPagesNeedRepaint() {
        if (currentPage != null) {
            currentPage.setPageNeedRepaint();
        }
        if (nextPage != null) {
            nextPage.setPageNeedRepaint();
        }
        if (prevPage != null) {
            prevPage.setPageNeedRepaint();
        }
    }

    public long getRemainTextSize() {
        if (reader != null) {
            return reader.getRemainTextSize(book);
        }
        return 0;
    }

    public void setTtsDuration(int duration) {
        if (ttsHelper != null) {
            ttsHelper.setDuration(duration);
        }
    }

    public void setTtsExitAtChapter() {
        if (ttsHelper != null) {
            ttsHelper.setExitAtChapter();
        }
    }

    public void cancelTimer() {
        if (ttsHelper != null) {
            ttsHelper.cancelTimer();
        }
    }

    /**
     * Stores the current position under the next jump key; it does nothing without a book or a
     * position.
     */
    public void recordJump() {
        Book book = getCurrentBook();
        if (book != null && book.getCurrentPos() != null) {
            ++jumpIndex;
            jumpStack.put(jumpIndex, book.getCurrentPos());
        }
    }

    public void recordJump(ReadPosition position) {
        ++jumpIndex;
        jumpStack.put(jumpIndex, position);
    }

    /**
     * Walks down from jumpIndex to find the newest stored position. Example: jumpIndex 3 with key
     * 3 present returns it, removes key 3 and sets jumpIndex to 2. It returns null when nothing is
     * found.
     */
    public ReadPosition getJumpPosition() {
        ReadPosition value = null;
        for (int i = jumpIndex; i >= 0; i--) {
            value = jumpStack.get(i);
            if (value != null) {
                jumpStack.remove(jumpIndex);
                jumpIndex = i - 1;
                break;
            }
        }
        return value;
    }

    /**
     * True when at least one jump is stored and jumpIndex is not negative.
     */
    public boolean isJumpAvailable() {
        return jumpStack.size() != 0 && jumpIndex >= 0;
    }

    /**
     * Repaints the affected buffers after a note deletion. The current page is also repainted when
     * it is the chapter's last page, because that footer shows the chapter's note count.
     */
    public void onBookNoteDeleted(BookThoughtData note) {
        List<Integer> needUpdatePages = readerCase.onBookNoteNoteDeleted(book, note);
        Chapter currentChapter = book.getCurrentChapter();
        if (currentChapter == null || needUpdatePages == null) {
            return;
        }
        ReadPosition currentPosition = book.getCurrentPos();
        if (currentPosition == null) {
            return;
        }
        boolean needUpdateCurrentPage = false;
        boolean needUpdateNextPage = false;
        boolean needUpdatePrevPage = false;
        int currentPageIndex = currentChapter.getIndexInChapter(currentPosition);
        for (int page : needUpdatePages) {
            if (page == currentPageIndex) {
                needUpdateCurrentPage = true;
            } else if (page == currentPageIndex - 1) {
                needUpdatePrevPage = true;
            } else if (page == currentPageIndex + 1) {
                needUpdateNextPage = true;
            }
        }

        if (!needUpdateCurrentPage && currentPage != null) {
            needUpdateCurrentPage = currentChapter.getIndexInChapter(currentPage.getPosition()) ==
                    currentChapter.getPageSize() - 1;
        }

        if (needUpdateCurrentPage && currentPage != null) {
            repaintCurrentPage();
        }

        if (needUpdateNextPage) {
            nextPage.setPageNeedRepaint();
        }
        if (needUpdatePrevPage) {
            prevPage.setPageNeedRepaint();
        }
    }

    public Single<Boolean> rebuildPurchaseInfo(final Book book) {
        return readerCase.reBuildPurchaseInfo(book);
    }

    public Drawable getHeaderDrawable() {
        if (currentPage != null) {
            return currentPage.getHeaderDrawable();
        }
        return null;
    }

    /**
     * Sets the full-purchase flag from the buy info and the book detail's pay type, end status,
     * free-chapter count and catalogue total. It does nothing without a book or detail.
     */
    public void setBookPurchasedState(String buyInfo) {
        Book book = getCurrentBook();
        if (book != null) {
            ServerApi.BookDetail.Value value = book.getBookDetail();
            if (value != null) {
                book.setFullPurchased(ReaderUtils.isBought(book.getBookID(), buyInfo, value
                                .payType, value.endStatus, book.getFreeChapterSize(),
                        value.catalogTotal));
            }
        }
    }

    /**
     * Opens a footnote by jumping to the content position the reader returns; nothing happens when
     * it returns null.
     */
    public void tryOpenFootnote(String filePath) {
        Book book = getCurrentBook();
        if (book == null) {
            return;
        }
        ReadPosition contentPos = reader.openFootnote(filePath);
        if (contentPos != null) {
            gotoReadPosition(contentPos);
        }
    }

    public boolean isFingerRelease() {
        return reader.isFingerRelease();
    }

    /**
     * Selection bitmap of the current page, or null when drawSelectionBitmap could not paint it.
     */
    public Bitmap getSelectionFrom() {
        if (drawSelectionBitmap(currentPage, mTextSelection.getStartPos(), mTextSelection
                .getEndPos
                        (), true)) {
            return currentPage.getSelectBitmap(true);
        } else {
            return null;
        }
    }

    /**
     * Selection bitmap of the next page, or null when it could not be painted.
     */
    public Bitmap getSelectionTo() {
        if (drawSelectionBitmap(nextPage, mTextSelection.getStartPos(), mTextSelection.getEndPos
                (), false)) {
            return nextPage.getSelectBitmap(false);
        } else {
            return null;
        }
    }


    public long getChapterStart(Chapter chapter) {
        return reader.getChapterStart(chapter);
    }

    public long getChapterEnd(Chapter chapter) {
        return reader.getChapterEnd(chapter);
    }

    public Book checkOnShelf(Book b) {
        b.setOnBookShelf(readerCase.checkOnShelf(b));
        return b;
    }

    /**
     * Leaves auto-read. It needs a book and reader, disposes both timers, redraws the current page
     * and restarts the periodic footer refresh.
     */
    public void exitAutoReadMode() {
        if (book == null || reader == null) {
            return;
        }
        readerStatus = ReaderStatus.Normal;
        readerView.exitAutoReadMode();
        ReaderUIEvent.autoReadResume().post();
        if (autoReadDisposable != null && !autoReadDisposable.isDisposed()) {
            autoReadDisposable.dispose();
            autoReadDisposable = null;
        }
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
            countdownDisposable = null;
        }
        refreshCurrentPage();
        startFooterUpdateTask();
    }

    public void updateAutoReadSpeed(int percent) {
        readerView.updateAutoReadSpeed(percent);
    }

    public void resumeAutoReadMode() {
        readerView.resumeAutoRead();
    }

    /**
     * Resumes auto-read only when the view is not already animating.
     */
    public void onResume() {
        if (!readerView.isPlayingAnimation()) {
            resumeAutoReadMode();
        }
    }

    /**
     * Runs one footer refresh now, except while the book is re-paginating.
     */
    public void updateFooter() {
        Book book = getCurrentBook();
        if (book != null && !book.isPaging()) {
            footerUpdateObserver(-1).onNext(true);
        }
    }

    public boolean canScrollToSelect(PageIndex index) {
        return false;
    }

    public ZLTextModel getModel() {
        return null;
    }

    public boolean isReadingState() {
        return true;
    }

    public boolean scrollToSelectNextPage() {
        return false;
    }
}
