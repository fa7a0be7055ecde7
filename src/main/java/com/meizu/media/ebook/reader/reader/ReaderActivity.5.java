package com.meizu.media.ebook.reader.reader;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.provider.Settings;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.flyme.systemui.smarttouch.ISmartTouchService;
import com.meizu.media.ebook.common.Abase;
import com.meizu.media.ebook.common.EBookAppProxy;
import com.meizu.media.ebook.common.base.enums.CP;
import com.meizu.media.ebook.common.base.enums.DownloadState;
import com.meizu.media.ebook.common.base.http.NetworkManager;
import com.meizu.media.ebook.common.base.http.OKHttpClientManager;
import com.meizu.media.ebook.common.base.widget.EBEmptyView;
import com.meizu.media.ebook.common.data.databases.BookshelfRecord;
import com.meizu.media.ebook.common.data.download.ChineseAllDownloadManager;
import com.meizu.media.ebook.common.data.event.AddNoteFinishEvent;
import com.meizu.media.ebook.common.data.event.HideGuideEvent;
import com.meizu.media.ebook.common.data.event.NetworkEvent;
import com.meizu.media.ebook.common.data.event.PageChangedEvent;
import com.meizu.media.ebook.common.data.event.ScrollFinishEvent;
import com.meizu.media.ebook.common.enums.BookType;
import com.meizu.media.ebook.common.event.MainThreadEventListener;
import com.meizu.media.ebook.common.event.ReaderUIEvent;
import com.meizu.media.ebook.common.manager.AuthorityManager;
import com.meizu.media.ebook.common.serverapi.api.DeviceReadReport;
import com.meizu.media.ebook.common.stats.ContextParam;
import com.meizu.media.ebook.common.utils.EBookUtils;
import com.meizu.media.ebook.common.utils.LogUtils;
import com.meizu.media.ebook.common.utils.StatsUtils;
import com.meizu.media.ebook.common.utils.router.ReadEntry;
import com.meizu.media.ebook.reader.DownloadActivity;
import com.meizu.media.ebook.reader.PDFController;
import com.meizu.media.ebook.reader.R;
import com.meizu.media.ebook.reader.R2;
import com.meizu.media.ebook.reader.ReaderController;
import com.meizu.media.ebook.reader.collector.ReadingCollector;
import com.meizu.media.ebook.reader.collector.StatsReadTimeRecorder;
import com.meizu.media.ebook.reader.common.PopupMenuType;
import com.meizu.media.ebook.reader.reader.common.Book;
import com.meizu.media.ebook.reader.reader.common.Chapter;
import com.meizu.media.ebook.reader.reader.common.ReadConfigs;
import com.meizu.media.ebook.reader.reader.common.ReadPosition;
import com.meizu.media.ebook.reader.reader.common.view.ReaderBuyView;
import com.meizu.media.ebook.reader.reader.dialog.AutoReadSpeedMenu;
import com.meizu.media.ebook.reader.reader.formate.chineseall.CoverChapter;
import com.meizu.media.ebook.reader.thought.ParagraphThoughtsActivity;
import com.meizu.media.ebook.reader.tts.TtsPluginDownloaderNew;
import com.meizu.media.ebook.reader.tts.TtsUtilsNew;
import com.meizu.media.ebook.service.IEBookService;
import com.ralvania.router.RouterProxy;
import com.ralvania.router.annotations.Router;

import de.greenrobot.event.EventBus;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observables.ConnectableObservable;

import javax.inject.Inject;

@Router(path = "reader")
public class ReaderActivity extends Activity
    implements
        View.OnClickListener {

    @BindView(R2.id.top_menu_panel)
    View mTopMenuView;
    @BindView(R2.id.bottom_menu_panel)
    View mBottomMenuView;
    @BindView(R2.id.download_button)
    ImageButton mDownloadButton;
    @BindView(R2.id.download_button_tips)
    TextView mDownloadTips;
    @BindView(R2.id.add_to_book_shelf)
    ImageButton mAddToBookShelfButton;
    @BindView(R2.id.popup_top_bookmark)
    ImageView mPopTopBookmarkMask;
    @BindView(R2.id.pdf_reflow_status)
    ImageButton mReflowButton;
    @BindView(R2.id.tts_control_panel)
    View mTTSControlPanel;
    @BindView(2131493483)
    ImageButton mProgressMenu;
    @BindView(2131493510)
    ImageButton mReadModeMenu;
    @BindView(R.layout.design_navigation_item_separator)
    ReaderBuyView mBuyView;


    private StatsReadTimeRecorder readTimeRecorder;

    private int bookmarkScroll = -1;
    public PopupMenuType mShowingMenuType = null;
    private Animation slideInAnimation;
    private Animation slideOutAnimation;
    private AlphaAnimation alphaAnimation;
    private AlphaAnimation fadeInAnimation;
    @BindView(R2.id.error_view)
    EBEmptyView mErrorView;
    private ObjectAnimator animator;



    private int downloadStatus;
    /**
     * Fraction of the book downloaded, 0 to 1; -1 keeps the in-progress tip hidden.
     */
    private float downloadProgress;
    /**
     * One-shot flag: the next updateMenuState shows the final download result once and clears it.
     */
    private boolean clickDownloadPending;
    private boolean autoNightPending;

    private Unbinder unbinder;
    private boolean fitSystemNightMode = false;
    private boolean autoReadActive = false;
    private Disposable colorThemeDisposable;
    private Disposable downloadDisposable;

    ReaderController readerController;
    PDFController pdfController;

    @Inject
    AuthorityManager mAuthorityManager;
    @Inject
    NetworkManager mNetworkManager;
    @Inject
    ChineseAllDownloadManager mChineseAllDownloadManager;
    @Inject
    OKHttpClientManager mOKHttpClientManager;

    @Inject
    RouterProxy mRouterProxy;

    private IEBookService bookService;


    private ReadPosition readPosition;
    ReadingCollector readingCollector;

    private boolean autoReadPlaying;

    AutoReadSpeedMenu autoReadSpeedMenu;
    private MainThreadEventListener<ReaderUIEvent> readerUiEventListener;
    private MainThreadEventListener<PageChangedEvent> pageChangedListener;
    private MainThreadEventListener<AuthorityManager.FlymeAuthentication> authenticationListener;

    private  boolean hasShownMenu;
    private MainThreadEventListener<ScrollFinishEvent> scrollFinishListener;
    private MainThreadEventListener<AddNoteFinishEvent> addNoteFinishListener;

    /**
     * Holds the system screen-off timeout in milliseconds as read by applyScreenTimeout; onStop
     * and holdScreenTimeout write it back.
     */
    private int currentMenuState;
    /**
     * True while this screen has raised the system screen-off timeout, which tells onStop to
     * restore currentMenuState.
     */
    private boolean isAutoBrightness;
    private boolean bookShared;
    private boolean isBrightnessAdjusting;
    private boolean guideShowing;
    private int batteryLevel;
    private boolean isSettingsMode;
    private ISmartTouchService smartTouchService;

    private SensorManager sensorManager;
    private Sensor sensor;
    private ContextParam contextParam;
    private long readStartTime;
    private IntentFilter batteryIntentFilter;
    private TextView textView;
    private ImageButton imageButton;

    /**
     * Converts the battery extras to a percentage with integer math, e.g. level 45 of scale 100
     * gives 45, level 3 of scale 4 gives 75. Registered only between onResume and onPause.
     */
    BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int level = intent.getIntExtra("level", 0);
            int scale = intent.getIntExtra("scale", 0);
            ReaderActivity.this.readConfigs.setBatteryScale(level * 100 / scale);
        }
    };

    boolean exitAllApps = false;

    private MainThreadEventListener<NetworkEvent> networkListener = new MainThreadEventListener<NetworkEvent>() {
        @Override
        public void onEventMainThread(NetworkEvent event) {
            ReaderActivity.this.onNetworkChanged(event.getNetworkType());
        }
    };

    private ReadConfigs readConfigs;

    /**
     * Opens the thoughts list for one paragraph of the current chapter; returns without starting
     * anything when no book is loaded.
     */
    private void openParagraphThoughts(int paragraph) {
        Intent intent = new Intent(this, ParagraphThoughtsActivity.class);
        Book book = getCurrentBook();
        if (book == null) {
            return;
        }
        final ReadConfigs rcf = ReadConfigs.getInstance();

        intent.putExtra("book_id", getBookIdAsLong(book));
        Chapter currentChapter = book.getCurrentChapter();
        intent.putExtra("chapter_id", EBookUtils.parseLong(currentChapter.getRemoteID()));
        intent.putExtra("file_id", currentChapter.getFileID());
        intent.putExtra("cp_book_id", book.getCpBookID());

        intent.putExtra("cp_id", book.getCp());
        intent.putExtra("book_type", book.getType());
        // Reflowed PDFs are reported as CP.PDF; this later putExtra replaces the cp_id stored
        // above.
        if (book.isPdfReflow()) {
            intent.putExtra("cp_id", CP.PDF);
        }

        intent.putExtra("paragraph", paragraph);

        // Sent as an int, 1 to hide other readers' notes and 0 to show them.
        intent.putExtra("hide_others",
                rcf.hideOthersReadNote()?1:0);
        intent.putExtra("online_book", !book.isLocalBook());
        intent.putExtra("prams_theme",rcf.getCurrentTheme());
        if(currentChapter != null) StatsUtils.clickWonderfulThought(getBookIdAsLong(book),currentChapter.getId());
        startActivity(intent);
    }

    /**
     * Opens the chapter download screen for the current book; request code 2 lets its result be
     * told apart from other launched screens.
     */
    protected void showDownloadActivity() {
        Book book = getCurrentBook();
        if (book == null) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra(DownloadActivity.ARGUMENT_FOLLOW_NIGHTMODE, true);
        intent.putExtra("open_category_bookid",
                getBookIdAsLong(book));
        intent.putExtra("bookname", book.getName());
        intent.putExtra("argument_context_param", contextParam);

        intent.setClass(this,
                DownloadActivity.class);
        startActivityForResult(intent, 2);
    }

    /**
     * Off-shelf books take precedence over network state. Otherwise a known network type other
     * than NONE is shown as a network exception, and UNKNOWN or NONE as no network.
     */
    private void updateErrorView() {
        Book book = getCurrentBook();
        if (book != null && book.isOffShelf()) {
            mErrorView.setInfoPic(getResources().getDrawable(readConfigs.getOffShelfDrawable()));
            mErrorView.showLine(true, getResources().getColor(
                    readConfigs.getDividerColor()));
            mErrorView.setMessage(getResources().getString(R.string.undercarriage_click_to_exit), getResources()
                    .getColor(readConfigs.getOffShelfTextColor()));
            mErrorView.setMessageTextSize((float) getResources().getDimensionPixelSize(R.dimen.text_size_16));
        } else {
            if (mNetworkManager.getNetworkType() != NetworkManager.NetworkType.UNKNOWN
                    && mNetworkManager.getNetworkType() != NetworkManager.NetworkType.NONE) {
                mErrorView.setInfoPic(getResources().getDrawable(readConfigs.getNetworkExceptionDrawable()));
                mErrorView.setMessage(getResources().getString(R.string.network_exception),
                        getResources().getColor(
                                readConfigs.getHighLightColor()));
            } else {
                mErrorView.setInfoPic(getResources().getDrawable(readConfigs.getNetworkNotAvailableDrawable()));
                mErrorView.setMessage(getResources().getString(R.string.network_not_available_tip), getResources()
                        .getColor(readConfigs.getHighLightColor()));
            }
            mErrorView.setMessageTextSize(getResources().getDimension(R.dimen.text_size_16));
            mErrorView.showLine(true, getResources().getColor(
                    readConfigs.getDividerColor()));

        }
    }

    /**
     * Hides both panels and tells the controller no menu is showing. The smart-touch control is
     * hidden only during auto-read and only when asked; the navigation bar only on all-screen
     * devices when hideStatusBar is set.
     */
    private void hideMenu(boolean anim,boolean needHideSmartTouch, boolean hideStatusBar) {
        if (anim) {
            // The fade runs on both panels even though they are set GONE below; a view with a
            // running animation is still drawn until the animation ends.
            mTopMenuView.startAnimation(alphaAnimation);
            mBottomMenuView.startAnimation(alphaAnimation);

        }

        if (autoReadPlaying && needHideSmartTouch) {

            setSmartTouchHidden(true);

        }

        mTopMenuView.setVisibility(View.GONE);
        mBottomMenuView.setVisibility(View.GONE);

        mShowingMenuType = null;

        readerController.readerShowingMenu(false);

        if (EBookUtils.isAllScreen() && hideStatusBar) {
            EBookUtils.hideNavigationBar(this);
        }
    }

    /**
     * Does nothing in auto-read or speech mode. Shows the top panel through updateMenuState, then
     * the bottom panel.
     */
    private void showMenu2() {
        if (readerController.isAutoReadMode() || readerController.isInSpeechMode()) {
            return;
        }
        updateMenuState();

        Book book = getCurrentBook();
        // Read-mode choices are blocked on paid and cover chapters and whenever the error or buy
        // view covers the page.
        if ((book!=null && book.getCurrentChapter()!=null && (book.getCurrentChapter().needPay() || CoverChapter.isCoverChapter(book.getCurrentChapter().getId()))) || mErrorView.getVisibility() == View.VISIBLE ||
                mBuyView.getVisibility() == View.VISIBLE) {
            mReadModeMenu.setEnabled(false);
            mReadModeMenu.setAlpha(readConfigs.getDisableAlpha());
        } else {
            mReadModeMenu.setEnabled(true);
            mReadModeMenu.setAlpha(readConfigs.getIconAlpha());
        }
        // Progress jumping is blocked on the error view, on the EPUB buy view, and for paging
        // books.
        if (mErrorView.getVisibility() == View.VISIBLE
                || (mBuyView.getVisibility() == View.VISIBLE && book != null && book.getType()==BookType.EPUB)
                || (book != null && book.isPaging() )){
            mProgressMenu.setEnabled(false);
            mProgressMenu.setAlpha(readConfigs.getDisableAlpha());
        } else {
            mProgressMenu.setEnabled(true);
            mProgressMenu.setAlpha(readConfigs.getIconAlpha());
        }
        // During auto-read the smart-touch control comes back with the menu; hideMenu hides it
        // again.
        if(autoReadPlaying){
            setSmartTouchHidden(false);
        }

        mBottomMenuView.setVisibility(View.VISIBLE);
        mBottomMenuView.startAnimation(fadeInAnimation);
        mShowingMenuType = PopupMenuType.MENU_MAIN;
        readerController.readerShowingMenu(true);
        if (EBookUtils.isAllScreen() ) {
            EBookUtils.showNavigationBar(this);
        }
    }


    /**
     * Returns before showing anything when no book is loaded; otherwise sets the top panel buttons
     * for this book and fades the panel in.
     */
    private void updateMenuState() {
        final Book book = getCurrentBook();
        if (book == null) {
            return;
        }
        if (!book.isOnBookShelf() && book.isLocalBook()) {
            mAddToBookShelfButton.setVisibility(View.VISIBLE);
        } else {
            mAddToBookShelfButton.setVisibility(View.GONE);
        }

        if (book.isLocalBook()) {
            mDownloadButton.setVisibility(View.GONE);
        } else if ((book.isFullPurchased() || book.isFreeBook()) && book.isAllDownload()) {
            mDownloadButton.setVisibility(View.GONE);
        } else {
            mDownloadButton.setVisibility(View.VISIBLE);
        }

        // Reflowed PDFs always show the reflow toggle and never the download button, overriding
        // the choice made just above.
        if (book.isPdfReflow()) {
            mReflowButton.setVisibility(View.VISIBLE);
            mDownloadButton.setVisibility(View.GONE);
        } else {
            mReflowButton.setVisibility(View.GONE);
        }

        mPopTopBookmarkMask.setBackgroundColor(readConfigs.getReaderBGColor());


        // Download tips apply only to online text and EPUB books; every other type hides them.
        if (book.getType() == BookType.ONLINE_TXT || book.getType() == BookType.EPUB) {
            if (book.getType() == BookType.EPUB) {
                Drawable headerDrawable = readerController.getHeaderDrawable();
                if (headerDrawable != null) {
                    mPopTopBookmarkMask.setBackground(headerDrawable);
                }
            }
            // -1 means no message was picked, e.g. for a status other than 3 or 4; the tip is
            // still made visible with its previous text.
            int tipsRes = -1;
            if (clickDownloadPending) {
                clickDownloadPending = false;

                // 3: download failed, 4: download finished
                if (downloadStatus == 3) {
                    // Failure with zero progress means nothing was downloaded; any progress means
                    // only some chapters failed.
                    if (downloadProgress == 0) {
                        tipsRes = R.string.download_failed;
                    } else {
                        tipsRes = R.string.download_failed_some_chapter;
                    }
                } else if (downloadStatus == 4) {
                    tipsRes = R.string.download_finish;
                }

                if (tipsRes != -1) {
                    mDownloadTips.setText(tipsRes);
                }
                mDownloadTips.setVisibility(View.VISIBLE);
            } else {
                // 1: download in progress
                if (downloadStatus == 1 && downloadProgress != -1) {
                    String tipsFormat = getString(R.string.download_progress);
                    // downloadProgress is a fraction: 0.37 becomes 37, and the formatted text is
                    // followed by a percent sign.
                    String result = String.format(tipsFormat, (int) (downloadProgress * 100));
                    mDownloadTips.setText(result + "%");
                    mDownloadTips.setVisibility(View.VISIBLE);
                } else {
                    mDownloadTips.setVisibility(View.GONE);
                }

            }
        } else {
            mDownloadTips.setVisibility(View.GONE);
        }
        mTopMenuView.setVisibility(View.VISIBLE);
        mTopMenuView.startAnimation(fadeInAnimation);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(Abase.geteBookAppProxy().isIsResetReadingSetting()) {
            readConfigs.onResetReadingSetting();
            //after onResetReadingSetting, set the flag to false
            Abase.geteBookAppProxy().resetReadingSetting(false);
        }
        readTimeRecorder.onResume();
        readStartTime = System.currentTimeMillis();

        registerReceiver(batteryReceiver, batteryIntentFilter);

        if (readConfigs.isChangeReadingBrightness()) {
            setScreenBrightness(batteryLevel);
        } else {
            resetScreenBrightness();
        }
        TtsUtilsNew.sendEventToBackground(13);

        TtsPluginDownloaderNew.onReadingActivityEnter();
        bindSmartTouchService();


        if (readerController != null) {

            if (readerController.isInNormalMode()){
                startFooterUpdate();

            }


            Book book = getCurrentBook();
            // Online book support
            if (book != null && book.getType() == BookType.ONLINE_TXT) {
                // Added here and removed in onPause with the same numeric id; ONLINE_TXT book IDs
                // must parse as long or parseLong throws NumberFormatException.
                mChineseAllDownloadManager.addBookListener(Long.parseLong(book.getBookID()), downloadStateListener);
                if (downloadStatus == 1 && !mChineseAllDownloadManager.
                        isDownloading(Long.parseLong(book.getBookID()))) {
                    // The download is no longer running, so report it as finished.
                    downloadStateListener.onBookState(Long.parseLong(book.getBookID()), DownloadState.FINISHED, 1.0F,
                            true);
                }
            }
        }
        // bookShared only makes onStop skip readerController.onStop; clearing it on every resume
        // limits that to the next stop.
        this.bookShared = false;
        updateBuyView();


        // Operator precedence groups this as (text controller outside speech mode) or (PDF open);
        // onPause tests the same condition so resume and pause stay paired.
        if (readingCollector != null && (readerController!=null && !readerController.isInSpeechMode() || pdfController != null)) {
            readingCollector.resume();
        }

        StatsUtils.setStatSource(this, null , mAuthorityManager );
        if(mAuthorityManager != null && mAuthorityManager.isFlymeAuthenticated()){
            StatsUtils.reportAuthorizate();
        }

        // The navigation bar stays visible only while a menu or the TTS panel is on screen.
        if (!isMenuShowing() && mTTSControlPanel.getVisibility() != View.VISIBLE) {
            EBookUtils.hideNavigationBar(this);
        } else {
            EBookUtils.showNavigationBar(this);
        }
        // Without following system night mode, only the light sensor may switch themes, and only
        // if the user has not picked one. Following it, system night forces the night theme;
        // otherwise the sensor or the saved theme applies.
        if (!fitSystemNightMode) {
            if (autoNightPending && !EBookAppProxy.isThemeChangedByUser()) {
                registerLightSensor();
            }
        } else {
            if (EBookUtils.isSystemNightModeOn() && !isNightTheme()) {
                postColorThemeChange("night_theme", false, true,true);
            } else if ((!EBookUtils.isSystemNightModeOn() && autoNightPending && !EBookAppProxy.isThemeChangedByUser())) {
                registerLightSensor();
            } else if (!EBookUtils.isSystemNightModeOn()) {
                restoreSavedColorTheme();
            }
        }

        // Auto-read resumes unless its speed menu is open.
        if (readerController != null && readerController.isAutoReadMode() && (autoReadSpeedMenu == null || (autoReadSpeedMenu != null && !autoReadSpeedMenu.isShowing()))) {
            readerController.onResume();
        }

        // Stays true until onPause clears it.
        autoReadActive = true;

        // TTS is not used while a PDF is open
        if(pdfController != null && pdfController.isReadingPdf())
            ReaderUIEvent.setTTSExit().post();
    }

    private void updateBuyView() {
        if (readerController != null && mBuyView != null && mBuyView.getVisibility() == View.VISIBLE) {
            Book book = getCurrentBook();
            if (book != null) {
                if (!book.showingBuyView() && !book.currentChapterNeedPay()) {
                    mBuyView.setVisibility(View.GONE);
                } else{
                    mBuyView.setBook(book);
                }
            }
        }
    }

    private void startDelayedObserver(){

        Observable<Boolean> timerObservable = Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {

            }
        });

        ConnectableObservable<Boolean> connectableObservable = timerObservable.publish();
        connectableObservable.connect();

        showFirstStartGuide(connectableObservable, 300);

        connectableObservable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();
    }
    @Override
    protected void onStop() {
        super.onStop();
        TtsUtilsNew.sendEventToBackground(5);
        TtsPluginDownloaderNew.onReadingActivityExit();

        if (!isBrightnessAdjusting) {
            saveReadingProgress();
        }

        if (!bookShared) {
            if (readerController != null) {
                readerController.onStop();
            }
        }

        // Restores the timeout saved by applyScreenTimeout, undoing the raise to five minutes.
        if (isAutoBrightness){
            setScreenOffTimeout(currentMenuState);
        }
        if (!isLocalBookOpen()) {
            StatsUtils.pageStopOnlineReading();
        }
        StatsUtils.pageStopReading();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // 同步tts初始化状态
        ReaderUIEvent.checkPlayingTTS(getCurrentBook()!=null?getCurrentBook().getBookID():null).post();
        // Runs on every start so the raised timeout is in place again after onStop restored it.
        applyScreenTimeout();
        // statistics
        if ( readConfigs != null) {
            StatsUtils.clickThemeOn( readConfigs.getCurrentColorTheme());
        }
        if(!isLocalBookOpen()) StatsUtils.pageStartOnlineReading();

        StatsUtils.pageStartReading();
    }

    /**
     * Keeps the system screen-off timeout at no less than 300000 ms (five minutes); a saved value
     * already at or above that is written back unchanged.
     */
    private void holdScreenTimeout() {
        isAutoBrightness = true;
        // use global to set screen off timeout, at least five minutes
        if (currentMenuState < 300000) {
            setScreenOffTimeout(300000);
        } else {
            setScreenOffTimeout(currentMenuState);
        }
    }
    /**
     * Auto-read turns the timeout off. Otherwise the current system value is saved in
     * currentMenuState and, if under five minutes, raised to 300000 ms; e.g. 30000 is saved and
     * 300000 written. isAutoBrightness records whether onStop must restore the saved value.
     */
    private void applyScreenTimeout() {
        if (readerController.isAutoReadMode()) {
            disableScreenTimeout();
        } else {
            currentMenuState = getScreenOffTimeout();
            if (currentMenuState < 300000) {
                isAutoBrightness = true;
                setScreenOffTimeout(300000);
            } else {
                isAutoBrightness = false;
            }
        }
    }

    /**
     * Writes the global system setting, not a window flag, so the change outlives this activity
     * until onStop writes the saved value back. Failures, such as a SecurityException when the app
     * may not write system settings, are only logged.
     */
    private void setScreenOffTimeout(int time) {
        try {
            Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, time);
        } catch (Exception e) {
            LogUtils.w(String.valueOf(e));
        }
    }

    /**
     * Returns 0 when the setting cannot be read, which applyScreenTimeout treats as under five
     * minutes, so it then writes 300000.
     */
    private int getScreenOffTimeout() {
        int state = 0;
        try {
            state = Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT);

        } catch (Exception e) {
        }
        return state;
    }
    @Override
    protected void onPause() {
        super.onPause();
        readTimeRecorder.onPause();

        autoReadActive = false;

        // Must mirror the registration in onResume; unregistering a receiver that is not
        // registered throws IllegalArgumentException.
        unregisterReceiver(batteryReceiver);

        unbindSmartTouchService();

        stopFooterUpdate();
        if (readerController != null) {
            Book book = getCurrentBook();
            // Online book support
            if (book != null) {
                if (book.getType() == BookType.ONLINE_TXT) {
                    mChineseAllDownloadManager.removeBookListener(Long.parseLong(book.getBookID()),
                            downloadStateListener);
                }
            }
        }

        if(guideShowing){
            EventBus.getDefault().post(new HideGuideEvent());
        }

        if (readingCollector != null && (readerController!=null && !readerController.isInSpeechMode() || pdfController != null)) {
            readingCollector.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // A read report is uploaded only when isFlymeAuthenticated is false. PDFs and local books
        // report book id 0, an empty local id and endStatus 1; online books report their numeric
        // id and, when the detail is loaded, its endStatus.
        if (!mAuthorityManager.isFlymeAuthenticated()) {
            final DeviceReadReport report = new DeviceReadReport();
            final Book book = getCurrentBook();
            if (pdfController != null && pdfController.isReadingPdf()) {
                report.bookId = 0L;
                report.localBookId = "";
                report.endStatus = 1;
                report.bookName = pdfController.getFileName();
                report.bookType = 1;
            } else if (book != null) {
                report.bookName = book.getName();
                report.bookType = isLocalBookOpen() ? 1 : 0;
                if (isLocalBookOpen()) {
                    report.localBookId = "";
                    report.bookId = 0L;
                    report.endStatus = 1;
                } else {
                    report.bookId = getBookIdAsLong(book);
                    if (book.getBookDetail() != null) {
                        report.endStatus = book.getBookDetail().endStatus;
                    }

                }
            }
            report.upload(mOKHttpClientManager);

        }


        readTimeRecorder.onDestroy();
        setIsInSpeechMode(false);

        readerUiEventListener.stopListening();
        pageChangedListener.stopListening();
        networkListener.stopListening();
        authenticationListener.stopListening();
        addNoteFinishListener.stopListening();
        scrollFinishListener.stopListening();

        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
        // dispose
        if (colorThemeDisposable != null) {
            colorThemeDisposable.dispose();
        }
        if (downloadDisposable != null) {
            downloadDisposable.dispose();
        }


        if (readerController != null) {
            readerController.release();
        }
        if (pdfController != null) {
            pdfController.release();
        }

        if (readingCollector != null) {
            readingCollector.destroyMe();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }

        // Force memory to be reclaimed
        System.runFinalization();
        System.gc();

        EBookUtils.unbindEBookService(this);
        bookService = null;

        TtsPluginDownloaderNew.destroySafely();
        unregisterNightModeReceiver();

        unregisterBrightnessSensor();

    }

    /**
     * Footer updates start only once the book is prepared.
     */
    private void startFooterUpdate() {
        Book book = getCurrentBook();
         if (book != null && book.isPrepared()) {
            readerController.startFooterUpdateTask();
        }
    }

    private void stopFooterUpdate() {
        if (readerController != null) {
            readerController.stopFooterUpdateTask();
        }
    }

    /**
     * Relaunches this reader through the router for another book. Type 3 records open by file path
     * with the cp taken from that path; other types by book id and cp id. CLEAR_TOP removes
     * activities above an existing reader instance.
     */
    public void startBookReadingActivity(BookshelfRecord bookshelfRecord, boolean isTTSMode, ContextParam param) {
        if (bookshelfRecord.bookType == 3) {
            Intent intent = mRouterProxy.getActivityIntent(this, "reader");
            ReadEntry.getReaderIntent(intent);
            intent.putExtra("READER_BOOK_PATH", bookshelfRecord.path);
            intent.putExtra("READER_BOOK_CP", CP.getCPByPath(bookshelfRecord.path));
            intent.putExtra("READER_TTS_MODE", isTTSMode);
            intent.setAction("android.fbreader.action.VIEW");
            intent.putExtra("argument_context_param", param);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);

        } else {
            Intent intent = mRouterProxy.getActivityIntent(this, "reader");

            ReadEntry.getReaderIntent(intent);
            intent.putExtra("READER_BOOK_ID", String.valueOf(bookshelfRecord.bookId));
            intent.putExtra("READER_BOOK_CP", CP.getCP(bookshelfRecord.cpId));
            intent.putExtra("READER_TTS_MODE", isTTSMode);
            intent.setAction("android.fbreader.action.VIEW");
            intent.putExtra("argument_context_param", param);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }

    }

}
