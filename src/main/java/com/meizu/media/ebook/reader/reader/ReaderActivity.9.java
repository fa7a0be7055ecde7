package com.meizu.media.ebook.reader.reader;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.os.BatteryManager;
import android.provider.Settings;
import android.support.annotation.MainThread;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.BindView;
import com.meizu.media.ebook.common.Abase;
import com.meizu.media.ebook.common.base.dxplugin.PluginManager;
import com.meizu.media.ebook.common.base.enums.CP;
import com.meizu.media.ebook.common.base.http.NetworkManager;
import com.meizu.media.ebook.common.base.receiver.NightModeReceiver;
import com.meizu.media.ebook.common.base.widget.EBEmptyView;
import com.meizu.media.ebook.common.base.widget.MoreMenuItem;
import com.meizu.media.ebook.common.base.widget.OptionPopupWindow;
import com.meizu.media.ebook.common.data.event.ScrollFinishEvent;
import com.meizu.media.ebook.common.enums.BookType;
import com.meizu.media.ebook.common.event.MainThreadEventListener;
import com.meizu.media.ebook.common.event.ReaderUIEvent;
import com.meizu.media.ebook.common.manager.AuthorityManager;
import com.meizu.media.ebook.common.rxutils.SimpleSingleObserver;
import com.meizu.media.ebook.common.utils.EBookUtils;
import com.meizu.media.ebook.common.utils.LogUtils;
import com.meizu.media.ebook.common.utils.StatsUtils;
import com.meizu.media.ebook.reader.ChapterActivityNew;
import com.meizu.media.ebook.reader.PDFController;
import com.meizu.media.ebook.reader.R;
import com.meizu.media.ebook.reader.ReaderController;
import com.meizu.media.ebook.reader.common.PopupMenuType;
import com.meizu.media.ebook.reader.reader.common.Book;
import com.meizu.media.ebook.reader.reader.common.Chapter;
import com.meizu.media.ebook.reader.reader.common.ReadConfigs;
import com.meizu.media.ebook.reader.reader.common.view.ReaderBuyView;
import com.meizu.media.ebook.reader.reader.dialog.AutoReadSpeedMenu;
import com.meizu.media.ebook.reader.reader.formate.chineseall.CoverChapter;
import com.meizu.media.ebook.reader.tts.TtsPluginDownloaderNew;
import com.meizu.media.ebook.reader.tts.TtsSettingPopupHelper;
import com.meizu.media.ebook.reader.tts.TtsUpdateChecker;
import com.meizu.media.ebook.reader.tts.TtsUtilsNew;
import com.meizu.media.ebook.service.IEBookService;
import com.ralvania.router.annotations.Router;
import io.reactivex.ObservableEmitter;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

@Router(path = "reader")
public class ReaderActivity extends Activity implements View.OnClickListener {

    @BindView(R.id.nav_bar)
    ViewGroup mRootView;

    @BindView(R.id.top_panel)
    View mTopMenuView;

    @BindView(R.id.theme_menu)
    View mThemeMenuView;

    @BindView(2131493511)
    View mReadModeMenuView;

    @BindView(2131493466)
    View mProgressMenuView;

    @BindView(R.id.buy_btn)
    ReaderBuyView mBuyView;

    @BindView(R.id.more_panel)
    View mMoreMenuView;

    private RelativeLayout mHeaderMenu;

    private ImageButton bookmarkButton;

    private ImageButton favoriteButton;

    @BindView(R.id.header_back_button)
    ImageButton mBackButton;

    @BindView(R.id.header_download_button)
    ImageButton mDownloadButton;

    @BindView(R.id.add_book_to_shelf_button)
    ImageButton mAddToBookShelfButton;

    @BindView(R.id.tts_header_panel)
    View mTTSControlPanel;

    @BindView(R.id.tts_btn_paly)
    ImageView mTTSBtnPlay;

    @BindView(R.id.seekbar)
    SeekBar mProgressSeekBar;

    @BindView(R.id.percent)
    TextView mTVProgressPercent;

    @BindView(R.id.title_progress)
    TextView mTVProgressTitle;

    @BindView(R.id.previous_chapter)
    TextView mPrevChapterButton;

    @BindView(R.id.next_chapter)
    TextView mNextChapterButton;

    @Inject
    NetworkManager mNetworkManager;

    @Inject
    AuthorityManager mAuthorityManager;

    ReaderController readerController;

    @BindView(R.id.auto_menu)
    View mReadSpeedSettingView;

    @BindView(R.id.error)
    EBEmptyView mErrorView;

    @BindView(2131493368)
    MoreMenuItem mBookmarkMenu;

    @BindView(R.id.book_detail)
    MoreMenuItem mBookDetailMenu;

    @BindView(R.id.show_hide_others_thought)
    MoreMenuItem mBookShowHideOtherThoughtMenu;

    @BindView(R.id.book_note)
    MoreMenuItem mBookNoteMenu;

    AutoReadSpeedMenu autoReadSpeedMenu;

    private Sensor sensor;

    private SensorEventListener sensorEventListener;

    private OptionPopupWindow optionPopupWindow;

    private NightModeReceiver nightModeReceiver;

    private MainThreadEventListener<ScrollFinishEvent> scrollFinishListener;

    private IEBookService bookService;

    private boolean isAutoBrightness;

    private boolean isPreviewMode;

    private boolean isLoaded;
    private TtsSettingPopupHelper ttsSettingPopupHelper;

    private boolean autoReadPlaying;
    private boolean autoReadPaused;

    private int downloadStatus;

    private float downloadProgress;

    private boolean isBrightnessAdjusting;
    private AlphaAnimation fadeInAnimation;
    private AlphaAnimation alphaAnimation;
    private Animation slideInAnimation;
    private Animation slideOutAnimation;
    private ViewAnimator viewAnimator;

    private ReadConfigs readConfigs;

    private int batteryLevel;

    ObservableEmitter<Boolean> emitter;

    /**
     * Null whenever no reader menu is open; the show methods set it and the hide methods clear it.
     */
    public PopupMenuType mShowingMenuType = null;

    private boolean isInSpeechMode;
    private boolean isDownloadPending = false;

    private MainThreadEventListener<ReaderUIEvent> readerUiEventListener;
    private boolean fitSystemNightMode = false;

    BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context arg0, Intent arg1) {
            // Converts the raw battery reading into a percentage, e.g. level 45 on scale 50 gives
            // 45 * 100 / 50 = 90.
            int level = arg1.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
            int scale = arg1.getIntExtra(BatteryManager.EXTRA_SCALE, 0);
            readConfigs.setBatteryScale(level * 100 / scale);
        }
    };

    boolean flagG2 = false;
    PDFController pdfController;

    /**
     * Returns 0 when the system brightness setting cannot be found.
     */
    public int getScreenBrightness(Activity activity) {
        ContentResolver resolver = activity.getContentResolver();
        int nowBrightnessValue = 0;
        try {
            nowBrightnessValue = android.provider.Settings.System.getInt(
                    resolver, Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
        }
        return nowBrightnessValue;
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtils.d("onNewIntent");
        // Stats source and start are recorded before the new intent is handled.
        StatsUtils.setStatSource(this, intent, mAuthorityManager);
        StatsUtils.recordSrcStart(this, intent, "reading_activity");
        handleIntent(intent);
    }

    /**
     * A null menu type is the only "no menu" state.
     */
    private boolean isMenuShowing() {
        return mShowingMenuType != null;
    }

    @Override
    public void onClick(View v) {
        int vi = v.getId();
        if (vi == R.id.category_menu) {
            // While the More panel is open, tapping another menu entry only closes that panel and
            // returns to the main menu; the entry's own action is not run.
            if (mMoreMenuView.getVisibility() == View.VISIBLE) {
                hideMoreMenu();
                mShowingMenuType = PopupMenuType.MENU_MAIN;
            } else {
                hideMenu(false, true, false);
                StatsUtils.clickCatalog();
                openCatalogue();
            }

        } else if (vi == R.id.progress_menu) {
            if (mMoreMenuView.getVisibility() == View.VISIBLE) {
                hideMoreMenu();
                mShowingMenuType = PopupMenuType.MENU_MAIN;
            } else {
                hideMenu(false, false, false);
                showProgressMenu();
                StatsUtils.clickProgress();
            }

        } else if (vi == R.id.display_menu) {
            if (mMoreMenuView.getVisibility() == View.VISIBLE) {
                hideMoreMenu();
                mShowingMenuType = PopupMenuType.MENU_MAIN;
            } else {
                hideMenu(false, false, false);
                StatsUtils.clickBrightness();
                showBrightnessMenu();
            }

        } else if (vi == R.id.more_menu) {
            // The More entry toggles its own panel and leaves the menu type unchanged when closing
            // it.
            if (mMoreMenuView.getVisibility() == View.VISIBLE) {
                hideMoreMenu();

            } else {
                StatsUtils.clickMore();
                // The bookmark item starts disabled and is enabled only when the current chapter
                // exists, needs no payment, is not a cover chapter and no error view is shown.
                if (readerController.isReadingState()) {
                    mBookmarkMenu.setEnabled(false);
                    mBookmarkMenu.setAlpha(0.3f);
                    Book book = getCurrentBook();
                    if (book != null) {
                        Chapter currentChapter = book.getCurrentChapter();
                        if (currentChapter != null
                                && !currentChapter.needPay()
                                && !CoverChapter
                                .isCoverChapter(currentChapter.getId())
                                && mErrorView.getVisibility() != View.VISIBLE) {
                            // The label offers removal when a bookmark already exists on the
                            // current page, otherwise addition.
                            if (readerController.hasBookMarkAtCurrentPage()) {
                                mBookmarkMenu.setText(getString(R.string.delete_bookmark_menu));
                            } else {
                                mBookmarkMenu.setText(getString(R.string.add_bookmark_menu));
                            }
                            mBookmarkMenu.setEnabled(true);

                            mBookmarkMenu.setAlpha(1f);
                        }
                    }
                } else {
                    mBookmarkMenu.setText(getString(R.string.add_bookmark_menu));
                    mBookmarkMenu.setEnabled(false);
                    mBookmarkMenu.setAlpha(0.3f);
                }
                // Local books have no detail page, so that item and the note item's divider are
                // hidden.
                if (readerController.isReadingLocalBook()) {
                    mBookDetailMenu.setVisibility(View.GONE);
                    mBookNoteMenu.hideDivider();
                } else {
                    mBookDetailMenu.setVisibility(View.VISIBLE);
                    mBookNoteMenu.showDivider();
                }
                mMoreMenuView.setBackground(getResources().getDrawable(readConfigs.getMoreMenuBackgroundDrawable()));
                showMoreMenu();
            }

        } else if (vi == R.id.read_mode_menu) {
            if (mMoreMenuView.getVisibility() == View.VISIBLE) {
                hideMoreMenu();
                mShowingMenuType = PopupMenuType.MENU_MAIN;
            } else {
                hideMenu(false, false, false);
                showReadModeMenu();
            }

        } else if (vi == R.id.tts_btn_setting) {
            // The settings popup helper is built once and reused; its timer callbacks only forward
            // to the reader controller.
            if (ttsSettingPopupHelper == null) {
                ttsSettingPopupHelper = new TtsSettingPopupHelper(
                        readerController.getTTSClientHelper(),
                        mRootView,
                        this);
                ttsSettingPopupHelper
                        .setTtsTimerCallback(new TtsSettingPopupHelper.StopTimerSetCallback() {

                            @Override
                            public void onTimerSet(int duration) {
                                readerController.setTtsDuration(duration);
                            }

                            @Override
                            public void onChapterFinishStop() {
                                readerController.setTtsExitAtChapter();
                            }

                            @Override
                            public void onCancelTimer() {
                                readerController.cancelTimer();
                            }
                        });
            }
            toggleTtsSettingPopup();
        } else if (vi == R.id.tts_btn_close) {
            // The smart touch control is hidden before leaving speech mode when auto reading is
            // playing.
            if (autoReadPlaying) {
                setSmartTouchHidden(true);
            }
            exitTtsMode();
        } else if (vi == R.id.tts_btn_paly) {
            if (readerController.isSpeechPlaying()) {
                makeTTSPause();
            } else {
                makeTTSResume();
            }
        } else if (vi == R.id.tts_mode_button) {
            hideReadModeMenu();
            onTTSMenuClick();
        } else if (vi == R.id.auto_mode_button) {
            hideReadModeMenu();
            startAutoReadMode();
        } else {
            hideMenu(true, true, true);
        }
    }

    private void startAutoReadMode() {
        // Any running auto read is told to exit before a new one is entered.
        ReaderUIEvent.exitAutoRead().post();
        // The speed menu is created once, on the first auto read start.
        if (autoReadSpeedMenu == null) {
            autoReadSpeedMenu = new AutoReadSpeedMenu(this, mReadSpeedSettingView);
            autoReadSpeedMenu.setOnAutoReadConfigChangeListener(new AutoReadSpeedMenu.OnAutoReadConfigChangeListener() {

                @Override
                public void onStopClick() {
                    readerController.exitAutoReadMode();
                    autoReadSpeedMenu.hide();
                }

                @Override
                public void onSpeedChanged(int speed, boolean byUser) {
                    readerController.updateAutoReadSpeed(speed);
                    // A speed change not made by the user schedules the compact menu to hide
                    // again.
                    if (!byUser && autoReadSpeedMenu.isMinMode()) {
                        autoReadSpeedMenu.hideDelay();
                    }
                }

                @Override
                public void onDismiss(boolean byUser) {
                    // Dismissing the speed menu resumes auto reading and clears the menu state.
                    readerController.resumeAutoReadMode();
                    readerController.readerShowingMenu(false);
                    mShowingMenuType = null;
                }
            });
        }
        // Menus are hidden before the controller enters auto read mode, and the screen timeout is
        // applied afterwards.
        hideMenu(false, true, true);
        readerController.enterAutoReadMode();
        applyScreenTimeout();
    }

    private void disableScreenTimeout() {
        // Sets isAutoBrightness as well as making the screen off timeout as long as an int allows.
        isAutoBrightness = true;
        setScreenOffTimeout(Integer.MAX_VALUE);
    }


    private void showReadModeMenu() {
        readerController.readerShowingMenu(true);
        mShowingMenuType = PopupMenuType.MENU_READ_MODE;
        mReadModeMenuView.setVisibility(View.VISIBLE);
        mReadModeMenuView.startAnimation(slideInAnimation);
    }

    /**
     * Requires autoReadSpeedMenu to exist, which happens only in startAutoReadMode. In compact
     * mode the menu hides itself after a delay.
     */
    public void showAutoReadSpeedMenu(boolean minMode) {
        setSmartTouchHidden(false);
        readerController.readerShowingMenu(true);
        mShowingMenuType = PopupMenuType.MENU_READ_SPEED;
        if (minMode) {
            autoReadSpeedMenu.showMinSize();
            autoReadSpeedMenu.hideDelay();
        } else {
            autoReadSpeedMenu.showFullSize();
        }
    }

    /**
     * The play icon is switched before the controller pauses, so the button shows the new state at
     * once.
     */
    public void makeTTSPause() {
        setTTSPlayIconState(false);
        readerController.pauseSpeechMode();
    }

    /**
     * Also records isPlay in flagG2.
     */
    protected void setTTSPlayIconState(boolean isPlay) {

        flagG2 = isPlay;
        mTTSBtnPlay.setImageResource(isPlay ? readConfigs.getTtsPauseDrawable() : readConfigs.getTtsPlayDrawable());
    }

    public void makeTTSResume() {
        setTTSPlayIconState(true);
        readerController.resumeSpeechMode();
    }

    protected void onTTSMenuClick() {
        PluginManager.getInstance(this);

        StatsUtils.onTtsButtonClick();
        SharedPreferences sharedPreferences = this.getSharedPreferences("com.meizu.media.ebook.ebook_state_preference", Context.MODE_PRIVATE);
        // A stored value of 0 means no forced plugin update is pending.
        int var = sharedPreferences.getInt("preference_force_update_plugin", 0);
        boolean suc = (var == 0);
        // Speech mode starts with the installed plugin only when no forced update is pending, or
        // when there is no network to fetch one. Otherwise the downloader runs, asked to force the
        // update if one is pending.
        if (TtsUtilsNew.isPluginAvailable(this) && (suc || mNetworkManager.getNetworkType() == NetworkManager.NetworkType.NONE)) {

            enterTtsMode();
            StatsUtils.startTtsPluginNormal();
            TtsUpdateChecker ttsUpdateChecker = new TtsUpdateChecker();
            ttsUpdateChecker.checkForUpdate(Abase.getContext());
        } else {
            TtsPluginDownloaderNew newInstance = TtsPluginDownloaderNew.getInstance(this, bookService);
            if (newInstance.isInDownloadingActivity(this)) {
                newInstance.checkPluginAndDownloadIfNeeded(!suc);
            }

        }
    }

    /**
     * Must run on the main thread; it changes views directly.
     */
    @MainThread
    private void enterTtsMode() {
        hideMenu(true, false, false);
        readerController.enterSpeechMode();
        setIsInSpeechMode(true);
        // Speech never starts on a cover chapter; the reader first moves to the next chapter.
        if (getCurrentBook() != null && getCurrentBook().getCurrentChapter() != null
                && CoverChapter.isCoverChapter(getCurrentBook().getCurrentChapter().getId())) {
            readerController.gotoNextChapter(true, true);
        }

        mTTSControlPanel.setVisibility(View.VISIBLE);
        setTTSPlayIconState(true);

        // While speaking, the download, back and add-to-shelf buttons are not shown.
        mDownloadButton.setVisibility(View.GONE);
        mBackButton.setVisibility(View.INVISIBLE);
        startReadingCollector();
        mAddToBookShelfButton.setVisibility(View.GONE);
        notifyCardUpdate(false);
    }

    /**
     * Requires ttsSettingPopupHelper to be created first, as the settings click does. The control
     * panel is hidden while the popup is open, and the remaining text size is refreshed on every
     * open.
     */
    void toggleTtsSettingPopup() {
        if (ttsSettingPopupHelper.isShowing()) {
            ttsSettingPopupHelper.hidePopup();
        } else {
            mTTSControlPanel.setVisibility(View.GONE);
            ttsSettingPopupHelper.setRemainTextSize(readerController.getRemainTextSize());
            ttsSettingPopupHelper.showPopup();
        }
    }

    /**
     * 退出语音朗读模式
     */
    @MainThread
    public void exitTtsMode() {
        // The speech flag and pending download are cleared at once. The UI is hidden first on the
        // main thread, and the controller leaves speech mode only 100 ms later.
        setIsInSpeechMode(false);
        isDownloadPending = false;
        Single.just(true).subscribeOn(AndroidSchedulers.mainThread()).doOnSuccess(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                stopFooterUpdate();
                hideTTSUI();
            }
        }).delay(100, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleSingleObserver<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                readerController.exitSpeechMode();
                notifyCardUpdate(false);
                startReadingCollector();
            }
        });
    }

    public void setIsInSpeechMode(boolean isInSpeechMode) {
        // The end of speech is counted only on a true-to-false change, so repeated exits record it
        // once.
        if (this.isInSpeechMode && !isInSpeechMode) {
            StatsUtils.onTtsEnd();
        }
        this.isInSpeechMode = isInSpeechMode;
    }

    protected void hideTTSUI() {
        mTTSControlPanel.setVisibility(View.GONE);
        if (ttsSettingPopupHelper != null) {
            ttsSettingPopupHelper.cancelStopTimer();
            ttsSettingPopupHelper.hidePopup();
        }
        mTopMenuView.setVisibility(View.INVISIBLE);
        if (EBookUtils.isAllScreen()) {
            EBookUtils.hideNavigationBar(this);
        }
        // Writing -1 clears the stored stop duration for the next session.
        getSharedPreferences("tts_sp", Context.MODE_PRIVATE).edit().putInt("tts_stop_duration", -1).apply();
        mTTSControlPanel.setVisibility(View.INVISIBLE);
        mBackButton.setVisibility(View.VISIBLE);
    }

    private void showBrightnessMenu() {
        readerController.readerShowingMenu(true);
        mShowingMenuType = PopupMenuType.MENU_BRIGHT;
        // The font size slider is synced to the current text size before the menu appears.
        syncFontSizeSlider(readConfigs.getContentTextSize());
        mThemeMenuView.setBackground(getResources().getDrawable(readConfigs.getPopupMenuBackgroundDrawable()));
        mThemeMenuView.setVisibility(View.VISIBLE);
        mThemeMenuView.startAnimation(slideInAnimation);
    }

    private void hideThemeMenu() {
        mShowingMenuType = null;
        // The slide-out animation starts before the view is set to GONE.
        mThemeMenuView.startAnimation(slideOutAnimation);
        mThemeMenuView.setVisibility(View.GONE);
    }

    private void showMoreMenu() {
        readerController.readerShowingMenu(true);
        mShowingMenuType = PopupMenuType.MENU_MORE;
        final Book book = getCurrentBook();
        // Bookmark availability is updated only when a current chapter exists; otherwise the
        // previous state is kept.
        if (book != null && book.getCurrentChapter() != null) {


            // Bookmarking is offered only when no buy view is shown and the chapter is not a cover
            // chapter.
            if (!book.showingBuyView()
                    && mBuyView.getVisibility() != View.VISIBLE
                    && !CoverChapter.isCoverChapter(book.getCurrentChapter()
                    .getId())) {
                mBookmarkMenu.setEnabled(true);
                mBookmarkMenu.setAlpha(1.0f);
            } else {
                mBookmarkMenu.setEnabled(false);
                mBookmarkMenu.setAlpha(0.4f);
            }
        }
        if (book != null && book.isLocalBook()) {
            mBookDetailMenu.setVisibility(View.GONE);
            mBookShowHideOtherThoughtMenu.setVisibility(View.GONE);
        }else{
            mBookDetailMenu.setVisibility(View.VISIBLE);
            mBookShowHideOtherThoughtMenu.setVisibility(View.VISIBLE);
        }

        SharedPreferences sharedPreferences = this.getSharedPreferences("com.meizu.media.ebook.ebook_state_preference", Context.MODE_PRIVATE);
        boolean hideOtherThoughts = sharedPreferences.getBoolean("hide_other_thought", false);
        // The label offers the opposite of the stored "hide_other_thought" setting.
        mBookShowHideOtherThoughtMenu.setText(getString(hideOtherThoughts ? R.string.show_others_thought : R.string.hide_others_thought));
        mMoreMenuView.setVisibility(View.VISIBLE);
        mMoreMenuView.startAnimation(fadeInAnimation);
    }

    private void hideMoreMenu() {
        mMoreMenuView.startAnimation(alphaAnimation);
        mMoreMenuView.setVisibility(View.GONE);
    }

    private void showProgressMenu() {
        final Book book = getCurrentBook();
        // Without a book or current chapter the menu is not shown and the menu state is left
        // unchanged.
        if (book == null) {
            return;
        }
        if (book.getCurrentChapter() == null) {
            return;
        }
        readerController.readerShowingMenu(true);
        mProgressMenuView.setBackground(getResources().getDrawable(readConfigs.getPopupMenuBackgroundDrawable()));
        mTVProgressTitle.setText(book.getCurrentChapterTitle());

        // Book-wide page position is the page within the chapter plus all pages before it. With 40
        // earlier pages and page index 2 it is 42; with 100 pages the label reads "43/100".
        int position = book.getCurrentPageIndex()
                + book.getBookPageCountBeforeCurrentChapter();
        int count = book.getBookPageCount();
        if (count != 0) {
            // Position is capped at the page count; the seek bar runs from 0 to count - 1.
            if (position >= count)
                position = count;
            mProgressSeekBar.setMax(count - 1);
            mProgressSeekBar.setProgress(position);

            mTVProgressPercent.setText((position + 1) + "/" + count);
        } else {
            // With no counted pages the label reads "1/1" and the seek bar has no range.
            mTVProgressPercent.setText(1 + "" + "/" + 1 + "" + "");
            mProgressSeekBar.setMax(0);
            mProgressSeekBar.setProgress(0);
        }
        // Chapter navigation is disabled while the error view is visible.
        if (mErrorView.getVisibility() == View.VISIBLE) {
            mPrevChapterButton.setEnabled(false);
            mPrevChapterButton.setAlpha(0.3f);
            mNextChapterButton.setEnabled(false);
            mNextChapterButton.setAlpha(0.3f);
        } else {
            updateChapterButtons();
        }

        updateRevokeJumpView();

        mProgressMenuView.setVisibility(View.VISIBLE);
        mProgressMenuView.startAnimation(slideInAnimation);
        // The menu type is set only after the menu is visible.
        mShowingMenuType = PopupMenuType.MENU_PROGRESS;
    }

    private void hideProgressMenu() {
        mProgressMenuView.startAnimation(slideOutAnimation);
        mProgressMenuView.setVisibility(View.GONE);
        mShowingMenuType = null;
    }

    private void openCatalogue() {
        Book book = getCurrentBook();
        if (book == null) {
            return;
        }
        // Returns without opening the catalogue when there is no book or its type is null.
        final Intent intent = new Intent();
        intent.putExtra("follow_night_mode", true);
        intent.putExtra("READER_BOOK_CP", book.getCp());
        String bookid = book.getBookID();
        String bookName = book.getName();
        BookType bookType = book.getType();
        if (bookType == null) {
            return;
        }
        switch (bookType) {
            case ONLINE_TXT:
                // Online text passes the catalogue index plus one as the chapter id, while EPUB
                // and local formats pass it unchanged.
                intent.putExtra("open_category_bookid", EBookUtils.parseLong(bookid));
                intent.putExtra("open_category_booktype", bookType);
                intent.putExtra("open_category_chapterid",
                        book.getCurrentIndexInCatalogue() + 1);
                intent.putExtra("bookname", book.getName());
                // The chapter list is handed over through a static setter before the catalogue
                // activity starts.
                ChapterActivityNew.setSimpleData(book.buildSimpleChapterList());
                intent.setClass(this, ChapterActivityNew.class);
                startActivity(intent);
                break;
            case EPUB:
                if (book.isLocalBook()) {
                    intent.putExtra("open_category_bookpath", book.getFilePath());
                } else {
                    intent.putExtra("open_category_bookid", EBookUtils.parseLong(bookid));
                }
                intent.putExtra("open_category_booktype", bookType);
                intent.putExtra("bookname", bookName);
                intent.putExtra("open_category_chapterid",
                        book.getCurrentIndexInCatalogue());
                ChapterActivityNew.setSimpleData(book.buildSimpleChapterList());
                intent.setClass(this, ChapterActivityNew.class);
                startActivity(intent);
                break;
            case TXT:
            case FB2:
            case PRC:
            case MOBI:
            case RTF:
            case PDF_REFLOW:
                // Files detected as PDF are sent with the PDF content provider instead of the
                // book's own.
                if (EBookUtils.isPDFBook(book.getFilePath())) {
                    intent.putExtra("READER_BOOK_CP", CP.PDF);
                }
                intent.putExtra("open_category_bookpath", book.getFilePath());
                intent.putExtra("open_category_booktype", bookType);
                intent.putExtra("bookname", bookName);
                intent.putExtra("open_category_chapterid",
                        book.getCurrentIndexInCatalogue());
                ChapterActivityNew.setSimpleData(book.buildSimpleChapterList());
                intent.setClass(this, ChapterActivityNew.class);
                startActivity(intent);
                break;
            // Other book types open no catalogue.
            default:
                break;
        }
    }
}
