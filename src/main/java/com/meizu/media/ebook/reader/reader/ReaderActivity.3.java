package com.meizu.media.ebook.reader.reader;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.SensorEventListener;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import com.meizu.common.widget.CompleteToast;
import com.meizu.media.ebook.common.base.widget.OptionPopupWindow;
import com.meizu.media.ebook.common.data.databases.BookThoughtData;
import com.meizu.media.ebook.common.data.event.AddNoteFinishEvent;
import com.meizu.media.ebook.common.data.event.PageChangedEvent;
import com.meizu.media.ebook.common.data.event.ScrollFinishEvent;
import com.meizu.media.ebook.common.enums.BookType;
import com.meizu.media.ebook.common.event.MainThreadEventListener;
import com.meizu.media.ebook.common.event.ReaderUIEvent;
import com.meizu.media.ebook.common.manager.AuthorityManager;
import com.meizu.media.ebook.common.pay.purchase.PurchaseType;
import com.meizu.media.ebook.common.rxutils.SimpleSingleObserver;
import com.meizu.media.ebook.common.serverapi.ServerApi;
import com.meizu.media.ebook.common.utils.EBookUtils;
import com.meizu.media.ebook.common.utils.LogUtils;
import com.meizu.media.ebook.common.utils.StatsUtils;
import com.meizu.media.ebook.reader.PDFController;
import com.meizu.media.ebook.reader.R;
import com.meizu.media.ebook.reader.ReaderController;
import com.meizu.media.ebook.reader.collector.ReadingCollector;
import com.meizu.media.ebook.reader.common.PopupMenuType;
import com.meizu.media.ebook.reader.reader.common.Book;
import com.meizu.media.ebook.reader.reader.common.ChangeColorThemeValue;
import com.meizu.media.ebook.reader.reader.common.Chapter;
import com.meizu.media.ebook.reader.reader.common.ReadConfigs;
import com.meizu.media.ebook.reader.reader.common.ReadPosition;
import com.meizu.media.ebook.reader.reader.common.ReaderEndPageActivity;
import com.meizu.media.ebook.reader.reader.common.ReaderUtils;
import com.meizu.media.ebook.reader.reader.common.click.ReaderTouchEvent;
import com.meizu.media.ebook.reader.reader.common.rxdata.DangFileDownloadObservable;
import com.meizu.media.ebook.reader.reader.common.view.ReaderBuyView;
import com.meizu.media.ebook.reader.reader.common.view.ReaderLoadingView;
import com.meizu.media.ebook.reader.reader.dialog.AutoReadSpeedMenu;
import com.meizu.media.ebook.reader.tts.TtsSettingPopupHelper;
import com.ralvania.router.annotations.Router;
import io.reactivex.ObservableEmitter;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import java.util.HashSet;
import java.util.Set;

import static com.meizu.media.ebook.reader.common.PopupMenuType.MENU_MAIN;
import static com.meizu.media.ebook.reader.common.PopupMenuType.MENU_PROGRESS;

/**
 * Reader screen, routed as "reader". Most UI reactions here come from events delivered on the main
 * thread to the listeners created in registerListeners.
 */
@Router(path = "reader")
public class ReaderActivity extends Activity implements View.OnClickListener {
    /**
     * Starts null. Checked against MENU_MAIN and MENU_PROGRESS to decide whether views inside
     * those menus are updated.
     */
    public PopupMenuType mShowingMenuType = null;
    private OptionPopupWindow optionPopupWindow;
    private boolean isDownloadPending = false;
    private boolean fitSystemNightMode = false;
    private boolean autoReadActive = false;
    private boolean autoReadPaused;
    AutoReadSpeedMenu autoReadSpeedMenu;
    private boolean hasShownMenu;
    private SensorEventListener sensorListener;
    private TextView pageIndicator;
    private ReadPosition readPosition;
    private ReadConfigs readConfigs;
    PopupWindow popupWindow;
    ObservableEmitter<ChangeColorThemeValue> colorThemeEmitter;
    ObservableEmitter<Boolean> progressEmitter;
    ObservableEmitter<Boolean> booleanEmitter;
    /**
     * Battery broadcasts carry a raw level and the scale it is measured against. The config
     * receives a whole percentage.
     */
    BroadcastReceiver batteryReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            int level = intent.getIntExtra("level", 0);
            int scale = intent.getIntExtra("scale", 0);
            // Integer math truncates. Level 45 of scale 100 gives 45, and level 7 of scale 9 gives
            // 77 (700 / 9 = 77.7).
            readConfigs.setBatteryScale(level * 100 / scale);
        }
    };
    @BindView(R.id.tts_ctr_layout)
    View mTTSControlPanel;
    @BindView(R.id.buy_view)
    ReaderBuyView mBuyView;
    @BindView(R.id.reader_loadingview)
    ReaderLoadingView mLoadingView;
    @BindView(R.id.pb_progress_title)
    TextView mTVProgressTitle;
    @BindView(R.id.download)
    ImageButton mDownloadButton;
    @BindView(R.id.download_tips)
    TextView mDownloadTips;
    private TtsSettingPopupHelper ttsSettingPopupHelper;
    private boolean bookNotAdded;
    private int downloadStatus;
    private float downloadProgress;
    private AlphaAnimation alphaAnimation;
    private Animation slideInAnimation;
    private MainThreadEventListener<ReaderUIEvent> readerUiEventListener;
    private MainThreadEventListener<PageChangedEvent> pageChangedListener;
    private IntentFilter batteryIntentFilter;
    private MainThreadEventListener<AuthorityManager.FlymeAuthentication> authenticationListener;
    private MainThreadEventListener<ScrollFinishEvent> scrollFinishListener;
    private MainThreadEventListener<AddNoteFinishEvent> addNoteFinishListener;
    boolean chapterLoadPending = false;
    Set<Chapter> chapterSet = new HashSet<>();
    boolean loading = false;
    ReaderController readerController;
    PDFController pdfController;
    ReadingCollector readingCollector;
    private boolean autoNightPending;

    /**
     * Creates and starts the five event listeners and builds the battery intent filter. The filter
     * is only built here; the battery receiver is not registered by this method.
     */
    private void registerListeners() {
        readerUiEventListener = new MainThreadEventListener<ReaderUIEvent>() {
            @Override
            public void onEventMainThread(ReaderUIEvent event) {
                // The book is read once per event and may be null. Cases that use it check first;
                // the others act without it.
                final Book book = getCurrentBook();
                switch (event.type) {
                    case ShowDownloadInMobile:
                        if (event.attach instanceof DangFileDownloadObservable.DialogEvent) {
                            final DangFileDownloadObservable.DialogEvent dialogEvent = (DangFileDownloadObservable.DialogEvent) event.attach;
                            ReaderUtils.showDoubleButtonAlertDialog(ReaderActivity.this, dialogEvent.positiveRunnble,
                                    dialogEvent.negativeRunnable, dialogEvent.title, null, R.string.mc_pm_dlg_ok,
                                    R.string.cancel, false, false);
                        }
                        break;
                    case OpenFailed:
                        showFileBrokenAlert();
                        break;
                    case LoadingState:
                        if (event.show) {
                            mLoadingView.setTheme(readConfigs.getCurrentTheme());
                            mLoadingView.showLoading();
                        } else {
                            mLoadingView.stopLoading();
                        }
                        showLoadingView(event.show);
                        break;
                    case NetworkException:
                        showErrorView(event.show);
                        break;
                    case CheckMenuState:
                        // There is no break here. After recording whether the main menu is not the
                        // one showing, handling falls through into MenuState.
                        event.show = mShowingMenuType != MENU_MAIN;
                    case MenuState:
                        // In speech mode the toggle targets the TTS control panel instead of the
                        // reader menu. The navigation bar follows the panel only on all-screen
                        // devices.
                        if (readerController.isInSpeechMode()) {
                            //朗读的控制板
                            if (ttsSettingPopupHelper != null && ttsSettingPopupHelper.isShowing()) {
                                ttsSettingPopupHelper.hidePopup();
                                mTTSControlPanel.setVisibility(View.VISIBLE);
                                if (EBookUtils.isAllScreen())
                                    EBookUtils.showNavigationBar(ReaderActivity.this);
                                // This returns from the whole handler. A tap that closes the TTS
                                // settings popup only restores the panel and does not also toggle
                                // it.
                                return;
                            }

                            if (mTTSControlPanel.getVisibility() == View.VISIBLE) {
                                mTTSControlPanel.setVisibility(View.GONE);
                                if (EBookUtils.isAllScreen())
                                    EBookUtils.hideNavigationBar(ReaderActivity.this);
                            } else {
                                mTTSControlPanel.setVisibility(View.VISIBLE);
                                if (EBookUtils.isAllScreen())
                                    EBookUtils.showNavigationBar(ReaderActivity.this);
                            }
                        } else {
                            //如果正在是显示的加载中提示按钮就不用进行其他显示隐藏
                            if (mLoadingView.getVisibility() != View.VISIBLE) {
                                if (!isMenuShowing()) {
                                    showReaderMenu();
                                } else {
                                    hideCurrentMenu(true);
                                }
                            }
                        }
                        break;
                    case LoadingProgress:
                        // The value is a bare number, so 42 becomes "42%".
                        mLoadingView.setLoadingProgress(event.value + "%");
                        break;
                    case BuyViewState:
                        int visibility;
                        if (book != null) {
                            visibility = event.show ? View.VISIBLE : View.GONE;
                            if (visibility == View.VISIBLE) {
                                mBuyView.setBook(book);
                                mBuyView.setTheme(readConfigs.getCurrentTheme());
                            }
                            // Visibility is only set when it changes. A null book leaves the buy
                            // view as it is.
                            if (mBuyView.getVisibility() != visibility) {
                                mBuyView.setVisibility(visibility);
                            }
                        }
                        break;
                    case Buy:
                        if (book != null) {
                            // Whole-book purchases open the bottom purchase sheet once the account
                            // is authenticated. Any other purchase type buys the current chapter.
                            if (book.getPurchaseType() == PurchaseType.TOTAL) {
                                requestAutheticatedAction(new Runnable() {

                                    @Override
                                    public void run() {
                                        openBottomBuy(false);
                                    }
                                });
                            } else {
                                // The ternary binds looser than &&, so the attach is only used
                                // when it is a non-null Boolean. Otherwise no network check is
                                // requested.
                                boolean checkNetwork = event.attach != null
                                        && (event.attach instanceof Boolean) ? (Boolean) event.attach : false;
                                buyChapterWhenAuthenticated(book.getCurrentChapter(), false, checkNetwork);
                            }
                        }
                        break;
                    case AutoBuy:
                        autoBuyChapter((String) event.attach, true, true);
                        break;
                    case ShowEndPage:
                        // The end page only opens while autoReadActive is set. READER_BOOK_FULL is
                        // true for local or completed books.
                        if (book != null && autoReadActive) {
                            Intent intent = new Intent(ReaderActivity.this, ReaderEndPageActivity.class);
                            intent.putExtra("READER_BOOK_FULL", book.isLocalBook() || book.isCompleted());
                            intent.putExtra("READER_BOOK_ID", getBookIdAsLong(book));
                            ServerApi.BookDetail.Value bookDetail = book.getBookDetail();
                            // Only the first listed author is passed, and only when the detail
                            // lists one.
                            if (bookDetail != null && bookDetail.authors != null && bookDetail.authors.size() >= 1) {
                                intent.putExtra("READER_BOOK_AUTHOR_ID",
                                        bookDetail.authors.get(0).id);
                            }
                            intent.putExtra("READER_BOOK_ONLINE", !book.isLocalBook());
                            startActivity(intent);
                            notifyCardUpdate(true);
                        }
                        break;
                    case DownloadActivity:
                        StatsUtils.enterChaptersPurchase(1);
                        showDownloadActivity();
                        break;
                    case UpdateProgress:
                        if (mShowingMenuType == MENU_PROGRESS && book != null) {
                            mTVProgressTitle.setText(book.getCurrentChapterTitle());
                            updateProgress();
                        }
                        break;
                    case Click:
                        if (event.attach != null && event.attach instanceof ReaderTouchEvent) {
                            ReaderTouchEvent touchEvent = (ReaderTouchEvent) event.attach;
                            handleTouchEvent(touchEvent);
                        }
                        break;
                    case SelectPanel:
                        if (event.show) {
                            hideCurrentMenu(true);
                            // The menu is hidden first. A second popup is not stacked on one
                            // already showing, and none is opened while the activity is finishing,
                            // where showing a window fails.
                            if ((optionPopupWindow != null && optionPopupWindow.isShowing()) || isFinishing()) {
                                break;
                            }
                            showSelectionOptions();
                        } else {
                            if (optionPopupWindow != null && optionPopupWindow.isShowing())
                                optionPopupWindow.dismiss();
                        }
                        break;
                    case Vibrate:
                        ReaderUtils.Vibrate(ReaderActivity.this, 100);
                        break;
                    case PdfNeedPassword:
                        requestPassword();
                        break;
                    case PdfOpenFail:
                        showFileBrokenAlert();
                        break;
                    case PdfOpen:
                        attachDocView();
                        break;
                    case PdfReflow:
                        // Reflow needs the text file path from the PDF controller. Without a
                        // controller or a path, the failure message is shown instead.
                        if (pdfController != null && pdfController.getTxtFilePath() != null) {
                            switchToReflow();
                        } else {
                            showReflowFailed();
                        }
                        break;
                    case ExitTTS:
                        if (readerController != null && readerController.isInSpeechMode()) {
                            // Progress is saved before leaving speech mode, so the position
                            // reached by reading aloud is kept.
                            saveReadingProgress();
                            exitTtsMode();
                        }
                        break;
                    case PauseTTS:
                        setTTSPlayIconState(false);
                        if (readingCollector != null && readerController != null
                                && readerController.isInSpeechMode()) {
                            readingCollector.pause();
                        }
                        break;
                    case ResumeTTS:
                        setTTSPlayIconState(true);
                        if (readingCollector != null && readerController != null
                                && readerController.isInSpeechMode()) {
                            readingCollector.resume();
                        }
                        break;
                    case ProcessTTSNextChapter:
                        if (readerController.isInSpeechMode()) {
                            readerController.processTTSNextChapter();
                            // Speech mode is checked again after moving chapters. The page is only
                            // counted if speech mode is still on after the move.
                            if (readingCollector != null && readerController != null
                                    && readerController.isInSpeechMode()) {
                                readingCollector.pageDown();
                                reportReadingPageChange(true);
                            }
                        }
                        break;
                    case ProcessTTSPreviousChapter:
                        if (readerController.isInSpeechMode()) {
                            readerController.processTTSProviousChapter();
                            // Same repeated check as for the next chapter, counting a page back
                            // instead.
                            if (readingCollector != null && readerController != null
                                    && readerController.isInSpeechMode()) {
                                readingCollector.pageUp();
                                reportReadingPageChange(true);
                            }
                        }
                        break;
                    case Recharge:
                        openBookCoinDeposit();
                        break;
                    case RefreshBookNotes:
                        if (event.attach != null) {
                            // The attach, when present, must be a Boolean. The notes are reset
                            // whether or not the setting changed.
                            boolean hideOthersNote = (Boolean) event.attach;
                            readConfigs.setHideOthersReadNote(hideOthersNote);
                        }
                        readerController.resetBookNotes();
                        break;
                    case AddParagraphThought:
                        if (event.attach != null && event.attach.getClass().isArray()) {
                            // The array needs at least three elements, and the value at index 0 is
                            // passed last. {a, b, c} opens showNoteEditDialog(true, b, c, a).
                            int[] params = (int[]) event.attach;
                            showNoteEditDialog(true, params[1], params[2], params[0]);
                        }
                        break;
                    case ShowToast:
                        CompleteToast.makeText(ReaderActivity.this, (String) event.attach,
                                Toast.LENGTH_SHORT).show();
                        break;
                    case UpdateDownloadProgress:
                        // The progress is a fraction from 0 to 1. It is stored before any status
                        // check, so statuses 2 and -1 skip the display but a later update still
                        // sees the latest value.
                        downloadProgress = (Float) event.attach;
                        if (downloadStatus == 2 || downloadStatus == -1) {
                            break;
                        }
                        // Status 1 only refreshes the percentage, and only while the main menu is
                        // showing. The cast truncates: 0.375 shows as 37 followed by "%".
                        if (downloadStatus == 1) {
                            if (mShowingMenuType == MENU_MAIN) {
                                String temp = String.format(getString(R.string.download_progress),
                                        (int) (downloadProgress * 100));
                                mDownloadTips.setText(temp + "%");
                            }
                            break;
                        }
                        // Every other status hides the download button and shows a final message.
                        mDownloadButton.setVisibility(View.GONE);
                        if (mShowingMenuType == MENU_MAIN) {
                            autoReadPaused = false;
                            int resId;
                            // Status 3 picks a failure message: the full one when progress is
                            // exactly 0, the partial one otherwise. All other statuses show the
                            // finished message.
                            if (downloadStatus == 3) {
                                if (downloadProgress == 0) {
                                    resId = R.string.download_failed;
                                } else {
                                    resId = R.string.download_failed_some_chapter;
                                }
                            } else {
                                resId = R.string.download_finish;
                            }
                            mDownloadTips.setText(resId);
                        } else if ((downloadStatus == 4 || downloadStatus == 3)) {
                            autoReadPaused = true;
                        }
                        break;
                    case DownloadWholeBook:
                        if (book != null) {
                            long id = (Long) event.attach;
                            // The attach is a Long compared with the book id parsed as a number.
                            // Events for other books are ignored.
                            if (id == Long.parseLong(book.getBookID())) {
                                book.setOnBookShelf(true);
                                // EPUB books only drop the buy view. Other types also hide it when
                                // the current chapter needs payment, and then start the download.
                                if (book.getType() == BookType.EPUB) {
                                    if (mBuyView.getVisibility() == View.VISIBLE) {
                                        mBuyView.setVisibility(View.GONE);
                                    }
                                } else {
                                    if ((book.getCurrentChapter().needPay()) || mBuyView.getVisibility() == View.VISIBLE) {
                                        mBuyView.setVisibility(View.GONE);
                                    }
                                    ReaderActivity.this.downloadBook(id);
                                }
                            }
                        }
                        break;
                    case CheckPlayingTTS:
                        //如果是tts 同时进入的是其他书籍的阅读页，需要退出tts
                        if (readerController.isInSpeechMode() && event.attach != null && event.attach instanceof String) {
                            String bookId = (String) event.attach;
                            // A null book leaves speech running, since there is no id to compare.
                            if (book != null && !TextUtils.equals(bookId, book.getBookID())) {
                                LogUtils.w("语音非当前Activity,退出...");
                                exitTtsMode();
                            }
                        }
                        break;
                    case PurchaseResultOffShelf:
                        hideMenu(false, true, true);
                        readerController.onBookOffShelf();
                        break;
                    case PurchaseResultReconfirm:
                        if (book != null && book.isFullPurcasedBook()) {
                            requestAutheticatedAction(new Runnable() {
                                @Override
                                public void run() {
                                    openBottomBuy(true);
                                }
                            });
                        }
                        break;
                    case NoNetWork:
                        EBookUtils.showNetworkNotAvailable(ReaderActivity.this);
                        break;
                    case BookNoteDeleted:
                        if (event.attach != null && event.attach instanceof BookThoughtData) {
                            readerController.onBookNoteDeleted((BookThoughtData) event.attach);
                        }
                        break;
                    case RefreshProgressMenu:
                        updateRevokeJumpView();
                        updateProgress();
                        updateChapterButtons();
                        break;
                    case UpdateProgressButton:
                        updateChapterButtons();
                        break;
                    case BookLoaded:
                        // The attach must be a Boolean here. True starts collecting reading data;
                        // false stops an existing collector.
                        if ((Boolean) event.attach) {
                            startReadingCollector();
                        } else if (readingCollector != null) {
                            readingCollector.stopReading();
                        }

                        // While isDownloadPending is set, each load report closes the menu and
                        // runs the TTS menu action. The flag is not cleared here.
                        if (isDownloadPending) {
                            hideCurrentMenu(true);
                            onTTSMenuClick();
                        }
                        break;
                    case TTSTurnNext:
                        if (readingCollector != null) {
                            readingCollector.pageDown();
                            reportReadingPageChange(true);
                        }
                        break;
                    case DismissProgressMenu:
                        hideCurrentMenu(false);
                        break;
                    case ExitSelection:
                        //退出划词选择，释放选择用的Bitmap
                        readerController.releaseSelectBitmap();
                        break;
                    case BookChapterChanged:
                        readerController.checkAndUpdateBookDetail();
                        break;
                    case CancelBookAutoBuy:
                        if (event.attach != null && event.attach instanceof String) {
                            String bookId = (String) event.attach;
                            if (book != null && TextUtils.equals(bookId, book.getBookID())) {
                                book.setAutoBuyBook(false);
                                updateBuyView();
                            }
                        }
                        break;
                    case PdfButton:
                        if (event.show) {
                            showMenu();
                        } else {
                            hideMenuAndBar();
                        }
                        break;
                    case PdfPage:
                        if (pageIndicator != null) {
                            String pageInfo = (String) event.attach;
                            pageIndicator.setText(pageInfo);
                        }
                        break;
                    case AddToBookShelf:
                        if (book != null) {
                            book.setOnBookShelf(true);
                        }
                        break;
                    case AutoTurnPage:
                        // Page turns from auto read are dropped unless autoReadActive is set.
                        if (autoReadActive) {
                            readerController.processNextPage();
                        }
                        break;
                    case AutoReadPause:
                        if (autoReadSpeedMenu != null) {
                            // Toggles the speed menu: hides it when showing, otherwise opens it.
                            if (autoReadSpeedMenu.isShowing()) {
                                autoReadSpeedMenu.hide();
                            } else {
                                showAutoReadSpeedMenu(false);
                            }
                        }
                        break;
                    case AutoReadResume:
                        if (autoReadSpeedMenu != null) {
                            autoReadSpeedMenu.hide();
                        }
                        // The screen timeout is only held when the controller is not already in
                        // auto-read mode.
                        if (!readerController.isAutoReadMode()) {
                            holdScreenTimeout();
                        }
                        break;
                    case HideSmartTouch:
                        setSmartTouchHidden(true);
                        break;
                    case ExitAutoRead:
                        if (readerController != null && readerController.isAutoReadMode()) {
                            readerController.exitAutoReadMode();
                        }
                        break;
                    case UpdateFooter:
                        if (readerController != null) {
                            readerController.updateFooter();
                        }
                        break;
                }
            }
        };
        readerUiEventListener.startListening();

        pageChangedListener = new MainThreadEventListener<PageChangedEvent>() {

            @Override
            public void onEventMainThread(PageChangedEvent event) {
                if (readingCollector == null) {
                    return;
                }
                // Type 2 counts as a page back and type 1 as a page forward. Any other type is
                // still reported, without moving the collector.
                if (event.type == 2) {
                    readingCollector.pageUp();
                } else if (event.type == 1) {
                    readingCollector.pageDown();
                }
                reportReadingPageChange(false);
            }
        };
        pageChangedListener.startListening();
        batteryIntentFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);

        authenticationListener = new MainThreadEventListener<AuthorityManager.FlymeAuthentication>() {
            @Override
            public void onEventMainThread(AuthorityManager.FlymeAuthentication object) {
                LogUtils.i("登录账户:" + object.getUserId());
                final Book book = getCurrentBook();
                if (book != null && readerController != null) {
                    // On login, shelf state and purchase info are rebuilt on an IO thread. The buy
                    // view is refreshed on the main thread once the rebuild succeeds.
                    Single.just(book)
                            .subscribeOn(Schedulers.io())
                            .map(new Function<Book, Book>() {
                                @Override
                                public Book apply(Book book) throws Exception {
                                    return readerController.checkOnShelf(book);
                                }
                            })
                            .flatMap(new Function<Book, SingleSource<Boolean>>() {
                                @Override
                                public SingleSource<Boolean> apply(Book book) throws Exception {
                                    return readerController.rebuildPurchaseInfo(book);
                                }
                            })
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new SimpleSingleObserver<Boolean>() {
                                @Override
                                public void onSuccess(Boolean aBoolean) {
                                    onPurchaseRebuilt(aBoolean);
                                }

                                public void onPurchaseRebuilt(final Boolean buy) {
                                    updateBuyView();
                                }
                            });

                    // The buy view is also refreshed at once from the current state, before the
                    // rebuild finishes, so it can update twice.
                    updateBuyView();
                }
            }
        };
        authenticationListener.startListening();

        scrollFinishListener = new MainThreadEventListener<ScrollFinishEvent>() {
            @Override
            public void onEventMainThread(ScrollFinishEvent event) {
                // Acts only once the finger has been lifted. Scroll ends reported during a drag
                // are ignored.
                if (readerController.isFingerRelease()) {
                    // An open selection popup is dismissed before the menus are hidden, so the
                    // options are shown fresh for the new selection.
                    if (optionPopupWindow != null && optionPopupWindow.isShowing()) {
                        optionPopupWindow.dismiss();
                    }
                    hideCurrentMenu(true);
                    // Checked again after hiding the menu, and nothing is shown while the activity
                    // is finishing.
                    if ((optionPopupWindow != null && optionPopupWindow.isShowing()) || isFinishing()) {
                        return;
                    }
                    showSelectionOptions();
                }
            }
        };
        scrollFinishListener.startListening();
        addNoteFinishListener = new MainThreadEventListener<AddNoteFinishEvent>() {

            @Override
            public void onEventMainThread(AddNoteFinishEvent event) {
                if (event.succeed) {
                    // Highlights (isHighlight 1) are saved without a toast; other notes confirm
                    // with one. A successful event with a null note shows nothing.
                    if (event.bookNote != null && event.bookNote.isHighlight != 1) {
                        CompleteToast
                                .makeText(
                                        getApplicationContext(),
                                        R.string.comment_succeed,
                                        Toast.LENGTH_SHORT
                                ).show();
                    }
                } else {
                    // On failure the note is removed from the reader before the message is shown.
                    readerController.onBookNoteDeleted(event.bookNote);
                    ReaderUtils.showSingleButtonAlertDialog(ReaderActivity.this, null, null, event.message,
                            getResources().getString(R.string.ok), true, true);
                }
            }
        };
        addNoteFinishListener.startListening();
    }

}
