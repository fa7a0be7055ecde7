package com.meizu.media.ebook.reader.reader;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.BindView;
import butterknife.Unbinder;

import com.flyme.systemui.smarttouch.ISmartTouchService;
import com.meizu.common.app.LoadingDialog;
import com.meizu.common.app.SlideNotice;
import com.meizu.common.widget.CompleteToast;
import com.meizu.common.widget.Switch;
import com.meizu.media.ebook.common.Abase;
import com.meizu.media.ebook.common.base.enums.DownloadState;
import com.meizu.media.ebook.common.base.http.NetworkManager;
import com.meizu.media.ebook.common.base.http.OKHttpClientManager;
import com.meizu.media.ebook.common.base.receiver.NightModeReceiver;
import com.meizu.media.ebook.common.base.widget.DiscreteSlider;
import com.meizu.media.ebook.common.base.widget.EBEmptyView;
import com.meizu.media.ebook.common.base.widget.MoreMenuItem;
import com.meizu.media.ebook.common.base.widget.OptionPopupWindow;
import com.meizu.media.ebook.common.data.download.ChineseAllDownloadManager;
import com.meizu.media.ebook.common.data.event.AddNoteFinishEvent;
import com.meizu.media.ebook.common.data.event.NetworkEvent;
import com.meizu.media.ebook.common.data.event.PageChangedEvent;
import com.meizu.media.ebook.common.data.event.ScrollFinishEvent;
import com.meizu.media.ebook.common.event.MainThreadEventListener;
import com.meizu.media.ebook.common.event.ReaderUIEvent;
import com.meizu.media.ebook.common.event.ReaderUIEventEnum;
import com.meizu.media.ebook.common.manager.AuthorityManager;
import com.meizu.media.ebook.common.manager.BookContentManager;
import com.meizu.media.ebook.common.manager.BookReadingManager;
import com.meizu.media.ebook.common.pay.purchase.PurchaseManager;
import com.meizu.media.ebook.common.pay.purchase.PurchaseResult;
import com.meizu.media.ebook.common.stats.ContextParam;
import com.meizu.media.ebook.common.utils.EBookUtils;
import com.meizu.media.ebook.common.utils.LogUtils;
import com.meizu.media.ebook.common.utils.StatsUtils;
import com.meizu.media.ebook.common.utils.router.RouterConstant;
import com.meizu.media.ebook.reader.BookNoteActivity;
import com.meizu.media.ebook.reader.PDFController;
import com.meizu.media.ebook.reader.ReaderController;
import com.meizu.media.ebook.reader.ReaderView;
import com.meizu.media.ebook.reader.collector.ReadingCollector;
import com.meizu.media.ebook.reader.collector.StatsReadTimeRecorder;
import com.meizu.media.ebook.reader.common.PopupMenuType;
import com.meizu.media.ebook.reader.reader.common.Book;
import com.meizu.media.ebook.reader.reader.common.ChangeColorThemeValue;
import com.meizu.media.ebook.reader.reader.common.Chapter;
import com.meizu.media.ebook.reader.reader.common.ReadConfigs;
import com.meizu.media.ebook.reader.reader.common.ReadPosition;
import com.meizu.media.ebook.reader.reader.common.view.ReaderBuyView;
import com.meizu.media.ebook.reader.reader.common.view.ReaderLoadingView;
import com.meizu.media.ebook.reader.reader.dialog.AutoReadSpeedMenu;
import com.meizu.media.ebook.reader.tts.TtsSettingPopupHelper;
import com.meizu.media.ebook.service.IEBookService;
import com.ralvania.router.RouterProxy;
import com.ralvania.router.annotations.Router;

import de.greenrobot.event.EventBus;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;

/**
 * Reader screen opened through the router path "reader". It owns the reading view, the popup
 * menus, theme and brightness controls, download state and the reading-time statistics.
 */
@Router(path = "reader")
public class ReaderActivity extends Activity implements View.OnClickListener {
    /**
     * Name of the system feature for pressure-sensitive touchscreens.
     */
    public static final String FEATURE_FORCETOUCH = "android.hardware.touchscreen.forcetouch";

    private SensorManager sensorManager;

    private Sensor sensor;

    private SensorEventListener sensorEventListener;

    private int currentMenuState;

    private boolean hasShownMenu;

    private ContextParam contextParam;

    private long readStartTime;

    private IntentFilter batteryIntentFilter;

    private ObjectAnimator animator;

    private OptionPopupWindow optionPopupWindow;

    private boolean isInSpeechMode;

    private int batteryLevel;

    private ISmartTouchService smartTouchService;

    private ServiceConnection smartTouchConnection;

    private int lastBrightnessLevel;

    private boolean isBrightnessAdjusting;

    private View overlayView;

    private boolean autoReadActive;

    private TextView tipTextView;

    private RelativeLayout tipContainer;

    private ImageButton leftImageButton;

    private ImageButton rightImageButton;

    ReaderController readerController;

    private SlideNotice slideNotice;

    private boolean autoNightPending;

    private Observer<PurchaseResult> purchaseObserver;

    private Runnable pendingAction;

    private IEBookService bookService;

    private ViewAnimator viewAnimator;

    private boolean bookShared;

    private TtsSettingPopupHelper ttsSettingPopupHelper;

    private int downloadStatus;

    private boolean isDownloadPending;

    private float downloadProgress;

    private boolean fitSystemNightMode;

    private NightModeReceiver nightModeReceiver;

    private SharedPreferences preferences;

    private SharedPreferences.Editor preferencesEditor;

    private boolean bookNotAdded;

    private MainThreadEventListener<ScrollFinishEvent> scrollFinishListener;

    private MainThreadEventListener<AddNoteFinishEvent> addNoteFinishListener;

    private StatsReadTimeRecorder readTimeRecorder;

    private StatsUtils.SceneParams sceneParams;

    private boolean clickDownloadPending;

    private Unbinder unbinder;

    private Disposable readerDisposable;

    private Disposable pendingDisposable;

    private boolean hasPendingNightCheck;

    private String currentColorTheme;

    PDFController pdfController;

    ObservableEmitter<Boolean> booleanEmitter;

    ReadingCollector readingCollector;

    AutoReadSpeedMenu autoReadSpeedMenu;

    ObservableEmitter<ChangeColorThemeValue> colorThemeEmitter;

    ObservableEmitter<Boolean> toggleEmitter;

    PopupWindow popupWindow;

    @BindView(2131493457)
    ImageButton mAddToBookShelfButton;

    @Inject
    AuthorityManager mAuthorityManager;

    @BindView(com.meizu.media.ebook.R.layout.activity_ebook)
    Switch mAutoBrightnessSwitch;

    @BindView(com.meizu.media.ebook.reader.R.layout.activity_navigator_default)
    Button mAutoModeButton;

    @BindView(2131493458)
    ImageButton mBackButton;

    @Inject
    BookContentManager mBookContentManager;

    @BindView(2131493366)
    MoreMenuItem mBookDetailMenu;

    @BindView(2131493367)
    MoreMenuItem mBookNoteMenu;

    @Inject
    BookReadingManager mBookReadingManager;

    @BindView(2131493604)
    MoreMenuItem mBookShowHideOtherThoughtMenu;

    @BindView(2131493368)
    MoreMenuItem mBookmarkMenu;

    @BindView(2131493463)
    View mBottomMenuView;

    @BindView(com.meizu.media.ebook.R.layout.coupon_available_item)
    RelativeLayout mBrightnessContainer;

    @BindView(com.meizu.media.ebook.R.layout.coins_bill_item)
    ImageView mBrightnessIconBig;

    @BindView(com.meizu.media.ebook.R.layout.coins_detail_item)
    ImageView mBrightnessIconSmall;

    @BindView(com.meizu.media.ebook.R.layout.comment_detail_reply_item)
    SeekBar mBrightnessSeekbar;

    @BindView(com.meizu.media.ebook.reader.R.layout.comment_edit_layout)
    RelativeLayout mBrightnessView;

    @BindView(com.meizu.media.ebook.reader.R.layout.design_navigation_item_separator)
    ReaderBuyView mBuyView;

    @BindView(com.meizu.media.ebook.R.layout.ebook_empty_view)
    ImageButton mCategoryMenu;

    @BindView(com.meizu.media.ebook.R.layout.flow_template_container)
    ViewGroup mChapterSwitchContainer;

    @Inject
    ChineseAllDownloadManager mChineseAllDownloadManager;

    @BindView(2131493656)
    RadioButton mDefaultThemeButton;

    @BindView(com.meizu.media.ebook.reader.R.layout.layout_comment_view_item_footer)
    ImageButton mDisplayMenu;

    @BindView(2131493460)
    ImageButton mDownloadButton;

    @BindView(2131493462)
    TextView mDownloadTips;

    @BindView(2131493657)
    RadioButton mEPThemeButton;

    @BindView(com.meizu.media.ebook.reader.R.layout.mc_install_progress_bar_layout)
    EBEmptyView mErrorView;

    @BindView(com.meizu.media.ebook.reader.R.layout.mc_slide_notice_content)
    ImageView mFontDecreaseImage;

    @BindView(com.meizu.media.ebook.reader.R.layout.mc_stretch_search_layout)
    RadioButton mFontFamilyFZSS;

    @BindView(com.meizu.media.ebook.reader.R.layout.mc_stretch_search_layout_ext)
    RadioGroup mFontFamilyRaidoGroup;

    @BindView(com.meizu.media.ebook.reader.R.layout.mc_time_picker_column_12)
    RadioButton mFontFamilySystem;

    @BindView(com.meizu.media.ebook.reader.R.layout.mc_time_picker_column_24)
    ImageView mFontIncreaseImage;

    @BindView(com.meizu.media.ebook.reader.R.layout.mc_time_picker_dialog)
    DiscreteSlider mFontSizeSlider;

    @BindView(com.meizu.media.ebook.reader.R.layout.select_dialog_multichoice_material)
    ReaderLoadingView mLoadingView;

    @BindView(2131493369)
    ImageButton mMoreMenu;

    @BindView(2131493519)
    View mMoreMenuView;

    @BindView(2131493370)
    Button mMoreSettingMenu;

    @Inject
    NetworkManager mNetworkManager;

    @BindView(2131493464)
    TextView mNextChapterButton;

    @BindView(2131493658)
    RadioButton mNightThemeButton;

    @Inject
    OKHttpClientManager mOKHttpClientManager;

    @BindView(2131493456)
    ImageView mPopTopBookmarkMask;

    @BindView(2131493465)
    TextView mPrevChapterButton;

    @BindView(2131493483)
    ImageButton mProgressMenu;

    @BindView(2131493466)
    View mProgressMenuView;

    @BindView(2131493468)
    SeekBar mProgressSeekBar;

    @BindView(2131493510)
    ImageButton mReadModeMenu;

    @BindView(2131493511)
    View mReadModeMenuView;

    @BindView(2131493512)
    TextView mReadModeTitle;

    @BindView(com.meizu.media.ebook.reader.R.layout.activity_navigator_immersion)
    View mReadSpeedSettingView;

    @BindView(2131493461)
    ImageButton mReflowButton;

    @BindView(2131493660)
    RadioButton mRetroThemeButton;

    @BindView(2131493539)
    ImageView mRevokeJumpIcon;

    @BindView(2131493541)
    View mRevokeJumpView;

    @BindView(2131493551)
    ViewGroup mRootView;

    @Inject
    RouterProxy mRouterProxy;

    @BindView(2131493371)
    MoreMenuItem mShowBookmarkMenu;

    @BindView(2131493688)
    ImageView mTTSBtnClose;

    @BindView(2131493689)
    ImageView mTTSBtnPlay;

    @BindView(2131493690)
    ImageView mTTSBtnSetting;

    @BindView(2131493691)
    View mTTSControlPanel;

    @BindView(2131493693)
    Button mTTSModeButton;

    @BindView(com.meizu.media.ebook.R.layout.activity_experience)
    TextView mTVAutoBrightnessTitle;

    @BindView(2131493467)
    TextView mTVProgressPercent;

    @BindView(2131493469)
    TextView mTVProgressTitle;

    @BindView(2131493540)
    TextView mTVRevokeJumpTitle;

    @BindView(2131493650)
    LinearLayout mTextFamilyContainer;

    @BindView(2131493652)
    RelativeLayout mTextSizeContainer;

    @BindView(2131493655)
    LinearLayout mThemeContentView;

    @BindView(2131493454)
    View mThemeMenuView;

    @BindView(2131493659)
    RadioGroup mThemeRadioGroup;

    @BindView(2131493470)
    View mTopMenuView;

    @Inject
    NetworkManager networkManager;

    private MainThreadEventListener<ReaderUIEvent> readerUIEventListener;

    private MainThreadEventListener<PageChangedEvent> pageChangedListener;

    @BindView(2131493455)
    LinearLayout popProgressText;

    @Inject
    PurchaseManager purchaseManager;

    private MainThreadEventListener<AuthorityManager.FlymeAuthentication> authenticationListener;

    private AlphaAnimation fadeInAnimation;

    @BindView(2131493520)
    ReaderView readerView;

    private AlphaAnimation fadeOutAnimation;

    private Animation slideInAnimation;

    private Animation slideOutAnimation;

    private boolean autoReadPaused;

    private ReadPosition readPosition;

    private ReadConfigs readConfigs;

    private int currentPageIndex;

    private boolean autoReadPlaying;

    public PopupMenuType mShowingMenuType = null;

    private float fontSizeDefault = 20.0F;

    private float lineSpacing = 2.0F;

    /**
     * Both bookmark fields start at -1 until set.
     */
    private int bookmarkPosition = -1;

    private int bookmarkScroll = -1;

    private boolean canFinishDirectly = false;

    private boolean isSmartTouchOpen = false;

    private boolean isPdfMode = false;

    // Updates the battery percentage shown by the reader
    BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int level = intent.getIntExtra("level", 0);
            int scale = intent.getIntExtra("scale", 0);
            // Multiplying before dividing keeps the integer result a percentage. For example,
            // level 9 and scale 10 give 9 * 100 / 10 = 90, while 9 / 10 * 100 would give 0.
            readConfigs.setBatteryScale(level * 100 / scale);
        }
    };

    private View.OnClickListener topMenuClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int id = view.getId();
            final Book book = getCurrentBook();
            if (id == com.meizu.media.ebook.reader.R.id.pop_top_menu_back) {
                // Back first closes an open more-menu and returns the state to the main menu
                // without leaving. Otherwise, a shelved book exits directly and an unshelved book
                // prompts to add it. With no book, back does nothing.
                if (mMoreMenuView.getVisibility() == View.VISIBLE) {
                    hideMoreMenu();
                    mShowingMenuType = PopupMenuType.MENU_MAIN;
                } else if (book != null && book.isOnBookShelf()) {
                    hideCurrentMenu(true);
                    runBackAction();
                } else if (book != null) {
                    hideCurrentMenu(true);
                    showAddToBookShelfDialog();
                }
            } else if (id == com.meizu.media.ebook.reader.R.id.pop_top_menu_download) {
                hideCurrentMenu(true);
                StatsUtils.clickDownload();
                // The download choice runs only after authentication, against the book captured
                // when the button was clicked.
                requestAutheticatedAction(new Runnable() {
                    @Override
                    public void run() {
                        // A book sold as a whole is downloaded only if it is owned or free.
                        // Otherwise, clickDownloadPending records that the buy panel was opened
                        // from the download button.
                        if (book != null && book.isFullPurcasedBook()) {
                            if (!book.isFullPurchased() && !book.isFreeBook()) {
                                clickDownloadPending = true;
                                openBottomBuy(false);
                            } else {
                                downloadBook(getBookIdAsLong(book));
                            }
                        } else {
                            // A book not sold as a whole goes to the chapter download screen,
                            // which is logged under entry 2.
                            StatsUtils.enterChaptersPurchase(2);
                            showDownloadActivity();
                        }
                    }
                });
            } else if (id == com.meizu.media.ebook.reader.R.id.pop_top_menu_add_to_bookshelf) {
                addToBookShelf();
                hideCurrentMenu(true);
            } else if (id == com.meizu.media.ebook.reader.R.id.pop_top_menu_reflow) {
                hideCurrentMenu(true);
                if (book != null) {
                    setPdfReflow(false, book.getFilePath());
                }
            }
        }
    };

    private View.OnClickListener chapterClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (id == com.meizu.media.ebook.reader.R.id.revoke_jump_view) {
                revokeJump();
            } else if (id == com.meizu.media.ebook.reader.R.id.popup_prev_chapter) {
                readerController.gotoPrevChapter(true, true);
            } else if (id == com.meizu.media.ebook.reader.R.id.popup_next_chapter) {
                readerController.gotoNextChapter(true, true);
            }
        }
    };

    private View.OnClickListener moreMenuClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Book book = getCurrentBook();
            // Without a current book, every more-menu click is ignored and the menu stays open.
            if (book == null) {
                return;
            }
            // Both menus are closed before acting, so a started activity or the catalog opens over
            // the bare page.
            hideMoreMenu();
            hideMenu(false, true, false);
            int id = view.getId();
            if (id == com.meizu.media.ebook.reader.R.id.more_bookmark_menu) {
                toggleBookmark();
                StatsUtils.clickMoreMark();
            } else if (id == com.meizu.media.ebook.reader.R.id.more_show_bookmark_menu) {
                StatsUtils.clickMoreShowMark();
                // open the catalog on its bookmark tab
                getSharedPreferences("com.meizu.media.ebook.ebook_state_preference", Context.MODE_PRIVATE).edit()
                        .putInt("chaptertab", 1).apply();
                openCatalog();
            } else if (id == com.meizu.media.ebook.reader.R.id.more_book_note_menu) {
                StatsUtils.clickMoreShowNote();
                Intent intent = new Intent();
                intent.putExtra(BookNoteActivity.ARGUMENT_FOLLOW_NIGHTMODE, true);
                intent.putExtra(BookNoteActivity.ARGUMENT_CP_BOOK_ID, book.getCpBookID());
                intent.putExtra(BookNoteActivity.ARGUMENT_CP_TYPE, book.getCp());
                // getBookID must be a numeric string, because Long.parseLong throws
                // NumberFormatException otherwise. The book detail branch has the same rule.
                intent.putExtra("open_category_bookid", Long.parseLong(book.getBookID()));
                intent.putExtra("bookname", book.getName());
                if (book.getFilePath() != null) {
                    // The path extra is omitted when there is no local file.
                    intent.putExtra("open_category_bookpath", book.getFilePath());
                }
                intent.setClass(ReaderActivity.this, BookNoteActivity.class);
                // The note screen's result returns with request code 103.
                startActivityForResult(intent, 103);
            } else if (id == com.meizu.media.ebook.reader.R.id.more_book_detail_menu) {
                StatsUtils.clickMoreShowBookDetail();
                Intent intent = new Intent(RouterConstant.ACTION_BOOK_DETAIL);
                intent.putExtra("book_id", Long.parseLong(book.getBookID()));
                intent.putExtra("book_name", book.getName());
                intent.putExtra("argument_context_param", new ContextParam(ContextParam.EntryType.BOOKSHELF, 0L));
                intent.putExtra("argument_replace", false);
                startActivity(intent);
            } else if (id == com.meizu.media.ebook.reader.R.id.show_hide_other_thought) {
                // The returned value is taken as the new hidden state. It drives both the toast
                // text and the note refresh event, so they always agree.
                boolean hidden = EBookUtils.toggleSharedPreferenceSetting(getSharedPreferences("com.meizu.media.ebook.ebook_state_preference",
                        Context.MODE_PRIVATE), "hide_other_thought", false);
                CompleteToast.makeText(ReaderActivity.this,
                        hidden ? com.meizu.media.ebook.reader.R.string.have_hidden_others_thought
                        : com.meizu.media.ebook.reader.R.string.have_shown_others_thought, 0).show();
                // Open pages redraw their notes through this event instead of being reloaded here.
                ReaderUIEvent.refreshBookNotes(hidden).post();
            }
        }
    };

    /**
     * Stays true only until the first theme radio callback.
     */
    private boolean isFirstLaunch = true;

    private boolean colorThemeApplied = false;

    private boolean themeChangePending = false;

    private RadioGroup.OnCheckedChangeListener themeCheckedListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // A programmatic check leaves the button unpressed, so only a real tap counts as a
            // user theme change. Only a tap reports the change to the app proxy.
            boolean byUser = group.findViewById(checkedId).isPressed();
            if (byUser)
                Abase.geteBookAppProxy().setUserChangeTheme();
            String colorTheme;
            if (checkedId == com.meizu.media.ebook.reader.R.id.theme_ep_button) {
                // The change is posted if the user tapped, or if colorThemeApplied was not set
                // before this check. This lets code that applies a theme itself mark the next
                // callback so it does not post the theme a second time.
                if (!colorThemeApplied || byUser)
                    postColorThemeChange("eye_protection_theme", byUser, true, false);
                colorTheme = "eye_protection_theme";
                StatsUtils.clickThemeEye();
            } else if (checkedId == com.meizu.media.ebook.reader.R.id.theme_retro_button) {
                if (!colorThemeApplied || byUser)
                    postColorThemeChange("retro_theme", byUser, true, false);
                colorTheme = "retro_theme";
                StatsUtils.clickThemeRetro();
            } else if (checkedId == com.meizu.media.ebook.reader.R.id.theme_night_button) {
                if (!colorThemeApplied || byUser)
                    postColorThemeChange("night_theme", byUser, true, false);
                colorTheme = "night_theme";
                StatsUtils.clickThemeNight();
            } else {
                if (!colorThemeApplied || byUser)
                    postColorThemeChange("day_theme", byUser, true, false);
                colorTheme = "day_theme";
                StatsUtils.clickThemeNormal();
            }
            // The flag is cleared on every callback, so setting it suppresses at most one re-post.
            colorThemeApplied = false;
            StatsUtils.clickThemeOn(colorTheme);
            // After the first theme callback of any kind, isFirstLaunch stays false.
            isFirstLaunch = false;
        }
    };

    boolean pendingRefresh = false;

    /**
     * Being a HashSet, pendingChapters holds each Chapter at most once, using Chapter's equals and
     * hashCode.
     */
    Set<Chapter> pendingChapters = new HashSet<>();

    LoadingDialog loadingDialog = null;

    /**
     * Reflects whether a loading dialog is currently up. The dialog reference stays null until one
     * is created.
     */
    boolean loading = false;

    ChineseAllDownloadManager.DownloadStateListener downloadStateListener = new ChineseAllDownloadManager.DownloadStateListener() {

        @Override
        public void onBookState(long bookId, DownloadState state, float progress, boolean hasWifi) {
            LogUtils.d("download " + progress);
            Book book = getCurrentBook();
            if (book == null)
                return;
            // Updates are dropped while downloadStatus is 2, and updates for any book other than
            // the one open are dropped too. A null current book also returns early, so a late
            // callback after the book is gone is harmless.
            if (downloadStatus == 2 || bookId != Long.parseLong(book.getBookID()))
                return;
            // Completion is an exact float match. Only a progress of exactly 1 sets status 4;
            // every smaller value sets 3 with wifi or 1 without.
            if (progress == 1) {
                downloadStatus = 4;
                // updateBookDownloadStatus runs on an io thread, not the callback thread. The
                // subscription is not kept, so it cannot be disposed and may finish after the
                // activity closes.
                Single.just(true)
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean b) throws Exception {
                                updateBookDownloadStatus();
                            }
                        });
            } else {
                if (hasWifi) {
                    downloadStatus = 3;
                } else {
                    downloadStatus = 1;
                }
            }
            // The progress event is posted on every accepted update, including the final one, so
            // the UI also receives progress 1.
            ReaderUIEvent event = new ReaderUIEvent();
            event.type = ReaderUIEventEnum.UpdateDownloadProgress;
            event.attach = progress;
            EventBus.getDefault().post(event);
        }

        @Override
        public void onChapterState(long bookId, long itemId, DownloadState state, float progress) {

        }

    };

    private MainThreadEventListener<NetworkEvent> networkEventListener = new MainThreadEventListener<NetworkEvent>() {
        @Override
        public void onEventMainThread(NetworkEvent event) {
            // Only the network type is passed on from the event.
            onNetworkChanged(event.getNetworkType());
        }
    };

}
