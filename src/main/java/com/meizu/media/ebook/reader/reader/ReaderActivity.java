/*
 * Runs the book reading screen: it decodes the launching intent, sends text formats to
 * ReaderController and PDF files to PDFController (optionally reflowed into text), and drives the
 * overlay menus, themes, brightness, downloads, purchases, notes and text-to-speech around the
 * page view. Most changes reach it as ReaderUIEvent posts on the event bus, which the listener
 * built in registerListeners turns into view updates or controller calls on the main thread. Theme
 * and layout changes go through debounced RxJava emitters that setupRxObservers creates during
 * onCreate, so they exist before any book is opened. mShowingMenuType records which popup is open;
 * the show, hide, back and smart-touch code all read and rewrite it. Lifecycle callbacks come in
 * pairs: onResume registers the battery receiver, smart-touch binding and download listener that
 * onPause removes, and onCreate starts the bus listeners that onDestroy stops.
 */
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
import com.meizu.media.ebook.reader.reader.common.StringChapter;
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
import android.content.DialogInterface;
import android.os.BatteryManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.animation.AnimationUtils;
import butterknife.ButterKnife;
import com.meizu.common.app.PermissionDialogBuilder;
import com.meizu.media.ebook.common.EBookAppProxy;
import com.meizu.media.ebook.common.utils.ScreenUtils;
import com.meizu.media.ebook.reader.R;
import com.meizu.media.ebook.reader.ReaderInjectUtil;
import android.text.TextUtils;
import android.widget.Toast;
import com.meizu.media.ebook.common.data.databases.BookThoughtData;
import com.meizu.media.ebook.common.enums.BookType;
import com.meizu.media.ebook.common.pay.purchase.PurchaseType;
import com.meizu.media.ebook.common.rxutils.SimpleSingleObserver;
import com.meizu.media.ebook.common.serverapi.ServerApi;
import com.meizu.media.ebook.reader.reader.common.ReaderEndPageActivity;
import com.meizu.media.ebook.reader.reader.common.ReaderUtils;
import com.meizu.media.ebook.reader.reader.common.click.ReaderTouchEvent;
import com.meizu.media.ebook.reader.reader.common.rxdata.DangFileDownloadObservable;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import static com.meizu.media.ebook.reader.common.PopupMenuType.MENU_MAIN;
import static com.meizu.media.ebook.reader.common.PopupMenuType.MENU_PROGRESS;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.RectF;
import android.net.Uri;
import android.view.LayoutInflater;
import android.widget.EditText;
import com.meizu.common.widget.ContentToastLayout;
import com.meizu.media.ebook.common.data.databases.BookOrderRecord;
import com.meizu.media.ebook.common.data.source.BookCatalogManager;
import com.meizu.media.ebook.common.data.source.OrderRecordRepository;
import com.meizu.media.ebook.reader.reader.common.ReaderHighLight;
import com.meizu.media.ebook.reader.reader.common.click.ClickAnnotation;
import com.meizu.media.ebook.reader.reader.common.click.ClickBookNote;
import com.meizu.media.ebook.reader.reader.common.click.ClickGoto;
import com.meizu.media.ebook.reader.reader.common.click.ClickHyperlink;
import com.meizu.media.ebook.reader.reader.formate.chineseall.CoverChapter;
import com.meizu.media.ebook.reader.thought.BookThoughtsActivity;
import com.meizu.media.ebook.receiver.EBCardProvider;
import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.annotations.NonNull;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.geometerplus.zlibrary.text.view.ZLTextHyperlink;
import android.graphics.drawable.Drawable;
import android.provider.Settings;
import com.meizu.media.ebook.common.base.enums.CP;
import com.meizu.media.ebook.common.data.databases.BookshelfRecord;
import com.meizu.media.ebook.common.data.event.HideGuideEvent;
import com.meizu.media.ebook.common.serverapi.api.DeviceReadReport;
import com.meizu.media.ebook.common.utils.router.ReadEntry;
import com.meizu.media.ebook.reader.DownloadActivity;
import com.meizu.media.ebook.reader.R2;
import com.meizu.media.ebook.reader.thought.ParagraphThoughtsActivity;
import com.meizu.media.ebook.reader.tts.TtsBackgroundDownloader;
import com.meizu.media.ebook.reader.tts.TtsPluginDownloaderNew;
import com.meizu.media.ebook.reader.tts.TtsUtilsNew;
import io.reactivex.observables.ConnectableObservable;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.os.Environment;
import butterknife.OnClick;
import com.meizu.media.ebook.common.base.data.BookFile;
import com.meizu.media.ebook.common.data.databases.BookshelfRecord_Table;
import com.meizu.media.ebook.reader.CatalogActivity;
import com.meizu.media.ebook.reader.reader.formate.pdf.PDFBook;
import com.raizlabs.android.dbflow.sql.language.Select;
import java.io.File;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLDecoder;
import android.content.ComponentName;
import android.graphics.Typeface;
import android.hardware.SensorEvent;
import android.view.WindowManager;
import android.widget.CompoundButton;
import com.meizu.media.ebook.common.utils.FontFactory;
import android.view.Gravity;
import com.meizu.media.ebook.common.utils.NavigationBarUtils;
import com.meizu.media.ebook.common.utils.StatusbarColorUtils;
import hugo.weaving.DebugLog;
import android.content.ContentResolver;
import android.support.annotation.MainThread;
import com.meizu.media.ebook.common.base.dxplugin.PluginManager;
import com.meizu.media.ebook.reader.ChapterActivityNew;
import com.meizu.media.ebook.reader.tts.TtsUpdateChecker;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.view.KeyEvent;
import com.meizu.media.ebook.common.data.databases.ReadingRecord2;
import com.meizu.media.ebook.common.utils.LaunchMenuUtil;
import com.meizu.media.ebook.reader.reader.common.TurnPage;
import java.lang.ref.WeakReference;
import java.util.concurrent.Executors;
import android.animation.Animator;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.DisplayMetrics;
import com.meizu.media.ebook.common.base.enums.OrderStatus;
import com.meizu.media.ebook.common.data.databases.AutoBuyBook;
import com.meizu.media.ebook.common.pay.purchase.PurchaseException;
import com.meizu.media.ebook.common.pay.purchase.PurchaseParams;
import com.meizu.media.ebook.common.rxutils.SimpleObserver;
import com.meizu.media.ebook.reader.reader.common.ReaderConstant;
import android.app.ActivityManager;
import android.app.Dialog;
import android.os.RemoteException;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View.OnClickListener;
import android.view.Window;
import com.meizu.media.ebook.common.utils.AccountHandlerCallback;
import com.meizu.media.ebook.common.utils.GuideUtil;
import com.meizu.media.ebook.reader.ShareActivity;
import com.meizu.media.ebook.reader.reader.formate.dangdang.config.ReadConfig;
import com.meizu.media.ebook.reader.util.ReaderStatsUtils;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.IBinder;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import com.meizu.media.ebook.common.data.databases.ChapterContent;
import com.meizu.media.ebook.common.data.databases.DownloadedBookRecord;

/**
 * Reachable through the router path "reader". startBookReadingActivity builds relaunch intents
 * from the same path, adds the reader extras through ReadEntry.getReaderIntent and sets
 * FLAG_ACTIVITY_CLEAR_TOP. handleIntent decodes those extras when the intent arrives.
 */
@Router(path = "reader")
public class ReaderActivity extends Activity implements View.OnClickListener {
    /**
     * Same feature name that updateContinueReading tests, written there as a literal, before it
     * saves continue-reading information. Devices without the feature never get that information
     * saved.
     */
    public static final String FEATURE_FORCETOUCH = "android.hardware.touchscreen.forcetouch";

    /**
     * Fetched lazily by registerLightSensor and set back to null by unregisterBrightnessSensor,
     * together with sensor and sensorListener, so each registration after an unregister builds all
     * three afresh.
     */
    private SensorManager sensorManager;

    private Sensor sensor;

    private SensorEventListener sensorEventListener;

    /**
     * System screen-off timeout in milliseconds, as applyScreenTimeout reads it before raising the
     * value. onStop writes this number back when isAutoBrightness shows that the activity changed
     * the setting, and holdScreenTimeout raises it to at least 300000.
     */
    private int currentMenuState;

    /**
     * Drag marker for the progress seek bar. onStartTrackingTouch clears it and a user-driven
     * onProgressChanged sets it. onStopTrackingTouch jumps only when it is set, so touching the
     * thumb without moving it does not change the page.
     */
    private boolean hasShownMenu;

    /**
     * Entry context read from the launching intent in handleIntent. It is handed to the controller
     * and reused for shelf saves, the download screen and purchase statistics. It stays null until
     * an intent with extras arrives.
     */
    private ContextParam contextParam;

    /**
     * Set to the current time in onResume; recordReading and recordPdfProgress overwrite it with
     * the current time minus the stored value.
     */
    private long readStartTime;

    /**
     * Battery filter built in registerListeners and used by onResume to register batteryReceiver.
     * onPause unregisters that receiver, so the two calls must stay paired.
     */
    private IntentFilter batteryIntentFilter;

    /**
     * Fade animator of the theme snapshot overlay. A running instance is cancelled before a new
     * snapshot starts and in onDestroy, and cancelling recycles the snapshot bitmap.
     */
    private ObjectAnimator animator;

    /**
     * Floating selection toolbar. The scroll-finish listener and the SelectPanel case check
     * isShowing so that a second toolbar is not opened over the first.
     */
    private OptionPopupWindow optionPopupWindow;

    /**
     * Speech mode flag kept for statistics. setIsInSpeechMode reports the end of a TTS session
     * only on a change from true to false, so repeated false calls report nothing.
     */
    private boolean isInSpeechMode;

    /**
     * Brightness value fed to setScreenBrightness, which clamps it to 1..255. It is seeded from
     * ReadConfigs in applyReadSettings, updated by the brightness seek bar and reapplied in
     * onResume when a custom reading brightness is on.
     */
    private int batteryLevel;

    /**
     * Remote smart-touch interface set in onServiceConnected. It is null before the connection is
     * made and after unbindSmartTouchService, and setSmartTouchHidden does nothing while it is
     * null.
     */
    private ISmartTouchService smartTouchService;

    private ServiceConnection smartTouchConnection;

    /**
     * Used by showNoteEditDialog as the note visibility value passed to addHighLightOrBookNote. It
     * starts at 1 for local books and at 0 otherwise, and for online books the lock button flips
     * it between 0 and 1.
     */
    private int lastBrightnessLevel;

    /**
     * Set true by saveReadingProgress and by the exit paths of the add-to-shelf dialog;
     * SaveReadingProgressTask and recordPdfProgress reset it. While it is true, onStop skips its
     * own saveReadingProgress call, so one exit does not start two saves.
     */
    private boolean isBrightnessAdjusting;

    private View overlayView;

    /**
     * True only between onResume and onPause. AutoTurnPage, ShowEndPage and the night-mode
     * receiver act only while it is set, so events that arrive in the background do not turn pages
     * or change the theme.
     */
    private boolean autoReadActive;

    private TextView tipTextView;

    private RelativeLayout tipContainer;

    private ImageButton leftImageButton;

    private ImageButton rightImageButton;

    /**
     * Main text-reader controller, created in onCreate. Leaving PDF reflow releases it and sets it
     * to null, and switchToReflow creates a new one, so code that may run in PDF mode checks it
     * for null first.
     */
    ReaderController readerController;

    /**
     * Notice shown by showNightModeNotice. It is kept so that a new notice can cancel the one
     * still on screen and so that the undo button can cancel its own notice.
     */
    private SlideNotice slideNotice;

    /**
     * Mirrors ReadConfigs.isAutoSwitchNightMode and the auto switch in the theme menu. When true
     * and the user has not picked a theme by hand, the light sensor is registered to move between
     * night and the last day theme.
     */
    private boolean autoNightPending;

    /**
     * Single purchase observer built by getPurchaseObserver and subscribed to each purchase
     * stream, whole-book or chapter. Its handlers fetch the current book again on each call.
     */
    private Observer<PurchaseResult> purchaseObserver;

    /**
     * Action waiting for account authentication. requestAutheticatedAction sets it,
     * onAuthenticated runs it only if authentication then holds, and it is cleared after that or
     * on an authentication error.
     */
    private Runnable pendingAction;

    /**
     * Service binder obtained in onCreate and released in onDestroy. Authentication and the TTS
     * plugin downloader use it, and authentication skips the service call while it is null.
     */
    private IEBookService bookService;

    /**
     * Page switcher inside the PDF bottom bar, inflated by inflatePdfMenu; showMenu fades it in
     * and hideMenu makes it invisible.
     */
    private ViewAnimator viewAnimator;

    /**
     * Set by shareSelection just before it opens the share screen and cleared in onResume. While
     * it is set, onStop does not call readerController.onStop.
     */
    private boolean bookShared;

    /**
     * Created on the first tap of the TTS settings button. toggleTtsSettingPopup relies on it
     * having been created there first; the theme code only updates it when it exists.
     */
    private TtsSettingPopupHelper ttsSettingPopupHelper;

    /**
     * Whole-book download state. downloadStateListener writes 4 on completion and 3 or 1 during
     * progress, and the cancel callbacks write -1. updateMenuState and the UpdateDownloadProgress
     * case choose the tip text from it.
     */
    private int downloadStatus;

    /**
     * Checked when the BookLoaded event arrives: if set, the menus close and TTS starts for the
     * book that has just loaded. exitTtsMode clears it.
     */
    private boolean isDownloadPending;

    /**
     * Last download fraction, from 0 to 1, taken from UpdateDownloadProgress events. It is
     * multiplied by 100 and cut to an int for the progress tip, so 0.376 shows as 37.
     */
    private float downloadProgress;

    /**
     * Whether the reader follows the system night mode. It is loaded from
     * "preference_fit_system_night_mode" with true as the default, changed by setColorTheme on
     * manual theme choices, and written back on every setColorTheme call.
     */
    private boolean fitSystemNightMode;

    /**
     * Registered in onCreate and unregistered in onDestroy, so it stays registered while the
     * activity is in the background; its handler therefore checks autoReadActive.
     */
    private NightModeReceiver nightModeReceiver;

    /**
     * The "readsettings" preferences, which hold the last-theme keys, the fit-system flag and the
     * first-start guide flag; preferencesEditor is one shared editor for them.
     */
    private SharedPreferences preferences;

    private SharedPreferences.Editor preferencesEditor;

    /**
     * Set when a file from another app is opened and cleared once that file is added to the shelf.
     * While it is set, updateContinueReading saves no continue-reading data for books that are not
     * online text.
     */
    private boolean bookNotAdded;

    private MainThreadEventListener<ScrollFinishEvent> scrollFinishListener;

    private MainThreadEventListener<AddNoteFinishEvent> addNoteFinishListener;

    /**
     * Read-time statistics recorder. It follows the activity lifecycle and is given the book in
     * startReadingCollector.
     */
    private StatsReadTimeRecorder readTimeRecorder;

    /**
     * Statistics scene data from the intent extras. It is passed to the controller in onCreate and
     * again in handleIntent.
     */
    private StatsUtils.SceneParams sceneParams;

    /**
     * Set when the download button sends the user to the whole-book buy screen. updateMenuState
     * then shows the download result tip once, the purchase onComplete reports the paid download
     * click, and onActivityResult clears the flag after every result except a successful buy.
     */
    private boolean clickDownloadPending;

    /**
     * ButterKnife handle from onCreate; onDestroy unbinds it after the controllers are released.
     */
    private Unbinder unbinder;

    private Disposable readerDisposable;

    private Disposable pendingDisposable;

    /**
     * Visibility flag of the PDF bottom bar: showMenu sets it, hideMenu and hideMenuAndBar clear
     * it, and the smart-touch logic treats it as the PDF menu state.
     */
    private boolean hasPendingNightCheck;

    /**
     * Theme last pushed through updateMenuColorTheme; a repeated call with the same theme skips
     * the restyling work.
     */
    private String currentColorTheme;

    /**
     * PDF controller, created lazily by openPdfDocument. switchToReflow releases its document but
     * keeps the reference.
     */
    PDFController pdfController;

    /**
     * Emitter of the reader-card stream built in updateReaderCard. notifyCardUpdate pushes into
     * it, and a value that arrives less than 800 ms after the last accepted one is dropped.
     */
    ObservableEmitter<Boolean> booleanEmitter;

    /**
     * Reading-session collector. startReadingCollector replaces it whenever a book loads or TTS
     * mode changes. Outside speech mode it is paused and resumed with the lifecycle, and onDestroy
     * destroys it.
     */
    ReadingCollector readingCollector;

    /**
     * Auto-read speed panel, created on the first startAutoReadMode and kept for later runs.
     * Several handlers check it for null because auto reading may never have started.
     */
    AutoReadSpeedMenu autoReadSpeedMenu;

    ObservableEmitter<ChangeColorThemeValue> colorThemeEmitter;

    ObservableEmitter<Boolean> toggleEmitter;

    /**
     * Popup last opened by showAnnotationPopup.
     */
    PopupWindow popupWindow;

    @BindView(R.id.pop_top_menu_add_to_bookshelf)
    ImageButton mAddToBookShelfButton;

    /**
     * Injected in onCreate by ReaderInjectUtil after ButterKnife has bound the views. It supplies
     * the user id and the authentication checks used by purchases, notes and statistics.
     */
    @Inject
    AuthorityManager mAuthorityManager;

    @BindView(R.id.auto_brightness_button)
    Switch mAutoBrightnessSwitch;

    @BindView(R.id.auto_mode_button)
    Button mAutoModeButton;

    @BindView(R.id.pop_top_menu_back)
    ImageButton mBackButton;

    @Inject
    BookContentManager mBookContentManager;

    @BindView(R.id.more_book_detail_menu)
    MoreMenuItem mBookDetailMenu;

    @BindView(R.id.more_book_note_menu)
    MoreMenuItem mBookNoteMenu;

    @Inject
    BookReadingManager mBookReadingManager;

    @BindView(R.id.show_hide_other_thought)
    MoreMenuItem mBookShowHideOtherThoughtMenu;

    @BindView(R.id.more_bookmark_menu)
    MoreMenuItem mBookmarkMenu;

    @BindView(R.id.popup_bottom_container)
    View mBottomMenuView;

    @BindView(R.id.brigitness_container)
    RelativeLayout mBrightnessContainer;

    @BindView(R.id.brightness_icon_big)
    ImageView mBrightnessIconBig;

    @BindView(R.id.brightness_icon_small)
    ImageView mBrightnessIconSmall;

    @BindView(R.id.brightness_seekbar)
    SeekBar mBrightnessSeekbar;

    @BindView(R.id.brightness_view)
    RelativeLayout mBrightnessView;

    @BindView(R.id.buy_view)
    ReaderBuyView mBuyView;

    @BindView(R.id.category_menu)
    ImageButton mCategoryMenu;

    @BindView(R.id.chapter_switch_container)
    ViewGroup mChapterSwitchContainer;

    @Inject
    ChineseAllDownloadManager mChineseAllDownloadManager;

    @BindView(R.id.theme_default_button)
    RadioButton mDefaultThemeButton;

    @BindView(R.id.display_menu)
    ImageButton mDisplayMenu;

    @BindView(R.id.pop_top_menu_download)
    ImageButton mDownloadButton;

    @BindView(R.id.pop_up_download_tips)
    TextView mDownloadTips;

    @BindView(R.id.theme_ep_button)
    RadioButton mEPThemeButton;

    @BindView(R.id.error_view)
    EBEmptyView mErrorView;

    @BindView(R.id.font_decrease)
    ImageView mFontDecreaseImage;

    @BindView(R.id.font_family_fzss)
    RadioButton mFontFamilyFZSS;

    @BindView(R.id.font_family_radio_group)
    RadioGroup mFontFamilyRaidoGroup;

    @BindView(R.id.font_family_system)
    RadioButton mFontFamilySystem;

    @BindView(R.id.font_increase)
    ImageView mFontIncreaseImage;

    @BindView(R.id.font_size_slider)
    DiscreteSlider mFontSizeSlider;

    @BindView(R.id.loading_view)
    ReaderLoadingView mLoadingView;

    @BindView(R.id.more_menu)
    ImageButton mMoreMenu;

    @BindView(R.id.reader_pop_more_container)
    View mMoreMenuView;

    @BindView(R.id.more_setting_menu)
    Button mMoreSettingMenu;

    @Inject
    NetworkManager mNetworkManager;

    @BindView(R.id.popup_next_chapter)
    TextView mNextChapterButton;

    @BindView(R.id.theme_night_button)
    RadioButton mNightThemeButton;

    @Inject
    OKHttpClientManager mOKHttpClientManager;

    @BindView(R.id.pop_top_book_mark_mask)
    ImageView mPopTopBookmarkMask;

    @BindView(R.id.popup_prev_chapter)
    TextView mPrevChapterButton;

    @BindView(R.id.progress_menu)
    ImageButton mProgressMenu;

    @BindView(R.id.popup_progress_container)
    View mProgressMenuView;

    @BindView(R.id.popup_progress_seekbar)
    SeekBar mProgressSeekBar;

    @BindView(R.id.read_mode_menu)
    ImageButton mReadModeMenu;

    @BindView(R.id.read_mode_menu_container)
    View mReadModeMenuView;

    @BindView(R.id.read_mode_title)
    TextView mReadModeTitle;

    @BindView(R.id.auto_read_setting_container)
    View mReadSpeedSettingView;

    @BindView(R.id.pop_top_menu_reflow)
    ImageButton mReflowButton;

    @BindView(R.id.theme_retro_button)
    RadioButton mRetroThemeButton;

    @BindView(R.id.revoke_jump_icon)
    ImageView mRevokeJumpIcon;

    @BindView(R.id.revoke_jump_view)
    View mRevokeJumpView;

    @BindView(R.id.root_view)
    ViewGroup mRootView;

    @Inject
    RouterProxy mRouterProxy;

    @BindView(R.id.more_show_bookmark_menu)
    MoreMenuItem mShowBookmarkMenu;

    @BindView(R.id.tts_btn_close)
    ImageView mTTSBtnClose;

    @BindView(R.id.tts_btn_paly)
    ImageView mTTSBtnPlay;

    @BindView(R.id.tts_btn_setting)
    ImageView mTTSBtnSetting;

    @BindView(R.id.tts_control_panel)
    View mTTSControlPanel;

    @BindView(R.id.tts_mode_button)
    Button mTTSModeButton;

    @BindView(R.id.auto_brightness_title)
    TextView mTVAutoBrightnessTitle;

    @BindView(R.id.popup_progress_percent)
    TextView mTVProgressPercent;

    @BindView(R.id.popup_progress_title)
    TextView mTVProgressTitle;

    @BindView(R.id.revoke_jump_title)
    TextView mTVRevokeJumpTitle;

    @BindView(R.id.text_family_container)
    LinearLayout mTextFamilyContainer;

    @BindView(R.id.text_size_container)
    RelativeLayout mTextSizeContainer;

    @BindView(R.id.theme_content_view)
    LinearLayout mThemeContentView;

    @BindView(R.id.pop_brightness_container)
    View mThemeMenuView;

    @BindView(R.id.theme_radio_group)
    RadioGroup mThemeRadioGroup;

    @BindView(R.id.popup_top_container)
    View mTopMenuView;

    /**
     * Second NetworkManager injection; requestAutheticatedAction reads this one, while the rest of
     * the activity reads mNetworkManager.
     */
    @Inject
    NetworkManager networkManager;

    private MainThreadEventListener<ReaderUIEvent> readerUIEventListener;

    private MainThreadEventListener<PageChangedEvent> pageChangedListener;

    @BindView(R.id.pop_progress_text)
    LinearLayout popProgressText;

    @Inject
    PurchaseManager purchaseManager;

    private MainThreadEventListener<AuthorityManager.FlymeAuthentication> authenticationListener;

    private AlphaAnimation fadeInAnimation;

    @BindView(R.id.reader_view)
    ReaderView readerView;

    private AlphaAnimation fadeOutAnimation;

    private Animation slideInAnimation;

    private Animation slideOutAnimation;

    private boolean autoReadPaused;

    private ReadPosition readPosition;

    private ReadConfigs readConfigs;

    private int currentPageIndex;

    private boolean autoReadPlaying;

    /**
     * Which popup is showing, or null when none is; MENU_MAIN stands for the top and bottom bars.
     * Each show method sets it and the hide methods reset it. Back handling, MenuState,
     * hideCurrentMenu and the smart-touch logic all branch on it.
     */
    public PopupMenuType mShowingMenuType = null;

    /**
     * Light threshold used in registerLightSensor: while the night theme is on, a reading at or
     * above this value (20.0) switches back to the last day theme.
     */
    private float fontSizeDefault = 20.0F;

    /**
     * Light threshold used in registerLightSensor: while a day theme is on, a reading at or below
     * this value (2.0) switches to night.
     */
    private float lineSpacing = 2.0F;

    /**
     * Catalog scroll state returned under request code 102 and sent back by openCatalog, so the
     * catalog reopens where the user left it. -1 means no saved state, and runBackAction resets
     * the position to -1.
     */
    private int bookmarkPosition = -1;

    private int bookmarkScroll = -1;

    /**
     * When true, leaving a book that is not on the shelf finishes at once instead of asking
     * whether to add it.
     */
    private boolean canFinishDirectly = false;

    private boolean isSmartTouchOpen = false;

    private boolean isPdfMode = false;

    /**
     * Turns each battery broadcast into a percentage stored in ReadConfigs through
     * setBatteryScale. It is registered in onResume and unregistered in onPause.
     */
    BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
            int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 0);
            // Scales the raw level to percent. Level 45 of scale 100 gives 45, and level 90 of
            // scale 200 also gives 45, because the multiplication happens before the integer
            // division.
            readConfigs.setBatteryScale(level * 100 / scale);
        }
    };

    /**
     * Handles the top bar buttons: back, download, add to shelf and leave PDF reflow. The branches
     * for download, add to shelf and reflow close the current menu around their action.
     */
    private View.OnClickListener topMenuClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int id = view.getId();
            final Book book = getCurrentBook();
            if (id == com.meizu.media.ebook.reader.R.id.pop_top_menu_back) {
                // Back first closes an open more-menu and returns to the main bars. If the book is
                // on the shelf the reader exits; otherwise it asks whether to add the book before
                // leaving.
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
                // Download needs an authenticated account. The runnable may run later, after the
                // login flow, so it uses the book captured when the button was tapped.
                requestAutheticatedAction(new Runnable() {
                    @Override
                    public void run() {
                        // For books sold only as a whole, the bottom buy screen opens when the
                        // book is neither bought nor free, and the click is remembered for the
                        // later tip. Bought or free whole-book titles download directly, and
                        // chapter-sold books go to the chapter picker instead.
                        if (book != null && book.isFullPurcasedBook()) {
                            if (!book.isFullPurchased() && !book.isFreeBook()) {
                                clickDownloadPending = true;
                                openBottomBuy(false);
                            } else {
                                downloadBook(getBookIdAsLong(book));
                            }
                        } else {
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
                    // Passing false leaves reflow: the text controller is released and the
                    // original PDF at the book's file path is shown again.
                    setPdfReflow(false, book.getFilePath());
                }
            }
        }
    };

    /**
     * Handles the progress panel's chapter buttons and the revoke-jump button, which returns to
     * the position recorded before the last jump.
     */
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

    /**
     * Handles the items of the more-menu. Nothing happens without a current book, and each item
     * first closes the more-menu and the bars, leaving the navigation bar as it is.
     */
    private View.OnClickListener moreMenuClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Book book = getCurrentBook();
            if (book == null) {
                return;
            }
            hideMoreMenu();
            hideMenu(false, true, false);
            int id = view.getId();
            if (id == com.meizu.media.ebook.reader.R.id.more_bookmark_menu) {
                updateBookmark();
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
                intent.putExtra("open_category_bookid", Long.parseLong(book.getBookID()));
                intent.putExtra("bookname", book.getName());
                if (book.getFilePath() != null) {
                    intent.putExtra("open_category_bookpath", book.getFilePath());
                }
                intent.setClass(ReaderActivity.this, BookNoteActivity.class);
                // Opens the note list for this book with its CP and CP book id; the file path is
                // added only for books that have one.
                startActivityForResult(intent, 103);
            } else if (id == com.meizu.media.ebook.reader.R.id.more_book_detail_menu) {
                StatsUtils.clickMoreShowBookDetail();
                // Opens the book detail screen by router action, tagged with a bookshelf entry
                // context and with argument_replace set to false.
                Intent intent = new Intent(RouterConstant.ACTION_BOOK_DETAIL);
                intent.putExtra("book_id", Long.parseLong(book.getBookID()));
                intent.putExtra("book_name", book.getName());
                intent.putExtra("argument_context_param", new ContextParam(ContextParam.EntryType.BOOKSHELF, 0L));
                intent.putExtra("argument_replace", false);
                startActivity(intent);
            } else if (id == com.meizu.media.ebook.reader.R.id.show_hide_other_thought) {
                // toggleSharedPreferenceSetting flips "hide_other_thought" and returns the new
                // value. Posting RefreshBookNotes with it lets the event handler store the flag in
                // ReadConfigs and rebuild the notes.
                boolean hidden = EBookUtils.toggleSharedPreferenceSetting(getSharedPreferences("com.meizu.media.ebook.ebook_state_preference",
                        Context.MODE_PRIVATE), "hide_other_thought", false);
                CompleteToast.makeText(ReaderActivity.this,
                        hidden ? com.meizu.media.ebook.reader.R.string.have_hidden_others_thought
                        : com.meizu.media.ebook.reader.R.string.have_shown_others_thought, 0).show();
                ReaderUIEvent.refreshBookNotes(hidden).post();
            }
        }
    };

    private boolean isFirstLaunch = true;

    /**
     * Set by setColorTheme whenever it applies a theme. The radio listener then skips its own
     * changeColorTheme for a change not made by the user and clears the flag, so one theme change
     * is not applied twice.
     */
    private boolean colorThemeApplied = false;

    private boolean themeChangePending = false;

    /**
     * Reacts to the theme radio buttons. setColorTheme checks buttons in code, which also fires
     * this listener. isPressed tells a finger tap apart from that, and colorThemeApplied stops a
     * code-driven check from applying the theme a second time.
     */
    private RadioGroup.OnCheckedChangeListener themeCheckedListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // A button under the user's finger is pressed when the check arrives; a button checked
            // by setChecked in code is not.
            boolean byUser = group.findViewById(checkedId).isPressed();
            if (byUser)
                Abase.geteBookAppProxy().setUserChangeTheme();
            String colorTheme;
            if (checkedId == com.meizu.media.ebook.reader.R.id.theme_ep_button) {
                if (!colorThemeApplied || byUser)
                    changeColorTheme("eye_protection_theme", byUser, true, false);
                colorTheme = "eye_protection_theme";
                StatsUtils.clickThemeEye();
            } else if (checkedId == com.meizu.media.ebook.reader.R.id.theme_retro_button) {
                if (!colorThemeApplied || byUser)
                    changeColorTheme("retro_theme", byUser, true, false);
                colorTheme = "retro_theme";
                StatsUtils.clickThemeRetro();
            } else if (checkedId == com.meizu.media.ebook.reader.R.id.theme_night_button) {
                if (!colorThemeApplied || byUser)
                    changeColorTheme("night_theme", byUser, true, false);
                colorTheme = "night_theme";
                StatsUtils.clickThemeNight();
            } else {
                if (!colorThemeApplied || byUser)
                    changeColorTheme("day_theme", byUser, true, false);
                colorTheme = "day_theme";
                StatsUtils.clickThemeNormal();
            }
            // Cleared after every check, so the next code-driven check starts from a fresh state.
            colorThemeApplied = false;
            StatsUtils.clickThemeOn(colorTheme);
            isFirstLaunch = false;
        }
    };

    boolean pendingRefresh = false;

    Set<Chapter> pendingChapters = new HashSet<>();

    /**
     * Dialog shown by showLoadingDelayed when a purchase takes longer than 500 ms;
     * dismissLoadingDialog closes it and drops the reference.
     */
    LoadingDialog loadingDialog = null;

    /**
     * Guard set for 500 ms by openBottomBuy. Calls during that window are ignored, so a double tap
     * does not open two buy screens.
     */
    boolean loading = false;

    /**
     * Receives whole-book download progress from the download manager. It is added in onResume for
     * online text books and removed in onPause.
     */
    ChineseAllDownloadManager.DownloadStateListener downloadStateListener = new ChineseAllDownloadManager.DownloadStateListener() {

        @Override
        public void onBookState(long bookId, DownloadState state, float progress, boolean hasWifi) {
            LogUtils.d("download " + progress);
            Book book = getCurrentBook();
            if (book == null)
                return;
            // Ignores updates for other books and any update while the status is 2.
            if (downloadStatus == 2 || bookId != Long.parseLong(book.getBookID()))
                return;
            // A progress of 1 means the download is complete. The status becomes 4, and
            // updateBookDownloadStatus runs on an io thread because it loads download records to
            // confirm that every chapter is stored.
            if (progress == 1) {
                downloadStatus = 4;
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
                // Any other progress sets 3 when hasWifi is true and 1 otherwise; the
                // UpdateDownloadProgress case turns these values into tips.
                if (hasWifi) {
                    downloadStatus = 3;
                } else {
                    downloadStatus = 1;
                }
            }
            // The update is posted on the event bus instead of touching views here, so the UI
            // change happens in the main-thread listener.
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
            onNetworkChanged(event.getNetworkType());
        }
    };
    private AlphaAnimation alphaAnimation;

    /**
     * Network listener started in onCreate and stopped in onDestroy. Each change goes to
     * onNetworkChanged, which retries a visible error view.
     */
    private MainThreadEventListener<NetworkEvent> networkListener = new MainThreadEventListener<NetworkEvent>() {
        @Override
        public void onEventMainThread(NetworkEvent event) {
            onNetworkChanged(event.getNetworkType());
        }
    };
    private boolean allDownloadChecked;

    /**
     * Builds the screen in a fixed order: window flags, preferences, layout and view binding,
     * injection, the controller, the Rx emitters, listeners and animations. The permission check
     * comes last and finally opens the intent. The emitters and listeners must exist before
     * handleIntent runs, because opening a book posts events and theme changes into them.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        EBookAppProxy.waitInit();
        super.onCreate(savedInstanceState);
        LogUtils.d("onCreate");
        readTimeRecorder = new StatsReadTimeRecorder();
        // Keeps the existing system UI flags and adds hide-navigation, full-screen layout and
        // sticky immersive mode, so the page uses the whole screen.
        int systemVisibility = getWindow().getDecorView().getSystemUiVisibility();
        getWindow().getDecorView().setSystemUiVisibility(systemVisibility
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | 0x80);
        // Reading settings come from the ReadConfigs singleton and are read throughout the
        // activity.
        readConfigs = ReadConfigs.getInstance();
        preferences = getSharedPreferences("readsettings", MODE_PRIVATE);
        preferencesEditor = preferences.edit();
        // Seeds both theme keys on first run from ReadConfigs. restoreSavedColorTheme returns
        // early when "last_day_reading_theme" is missing, so this gives it values to restore.
        if (!preferences.contains("last_day_reading_theme")) {
            preferencesEditor.putString("last_day_reading_theme", readConfigs.getLastColorTheme()).apply();
        }
        if (!preferences.contains("last_reading_theme")) {
            preferencesEditor.putString("last_reading_theme", readConfigs.getCurrentColorTheme()).apply();
        }
        fitSystemNightMode = preferences.getBoolean("preference_fit_system_night_mode", true);
        setContentView(R.layout.reader_activity);
        // The views must be bound before the controller is given readerView and mBuyView, and
        // injection must finish before any handler uses the injected managers.
        unbinder = ButterKnife.bind(this);
        ReaderInjectUtil.getComponent().inject(this);
        readerController = new ReaderController();
        readerController.setSceneParams(sceneParams);
        readerController.setReaderView(readerView, mBuyView);
        readerController.setActivityWeakReference(this);
        // Creates the theme, layout and card emitters. changeColorTheme and the font handlers push
        // into them later, so this must run before any of those.
        setupRxObservers();

        hideTextFamilyInSdkMode();
        registerListeners();
        setupClickListeners();
        initAnimations();
        ScreenUtils.initValues(this);
        // Bound here and unbound in onDestroy; authentication calls it, and the TTS plugin
        // downloader is handed it.
        bookService = EBookUtils.bindEBookService(this);

        networkListener.startListening();
        registerNightModeReceiver();
        // Network access waits for the user's permission. "permission_confirmed" is stored only
        // when the user chooses always allow, so in other cases the dialog appears again on the
        // next launch.
        final SharedPreferences statePreferences = getSharedPreferences("com.meizu.media.ebook.ebook_state_preference", MODE_PRIVATE);
        allDownloadChecked = statePreferences.getBoolean("permission_confirmed", false);
        EBookUtils.sNetworkPermitted = allDownloadChecked;

        if (!allDownloadChecked) {
            PermissionDialogBuilder builder = new PermissionDialogBuilder(this);
            builder.setMessage(getString(R.string.ebook_permission_info));
            builder.setOnPermissonListener(new PermissionDialogBuilder.OnPermissionClickListener() {
                @Override
                public void onPerMisssionClick(DialogInterface dialogInterface, boolean isAlwaysAllow, boolean isOk) {
                    LogUtils.d("isAlwaysAllow: " + isAlwaysAllow + ", isOk: " + isOk);
                    // On acceptance the SDKs and statistics are initialised, and only then is the
                    // intent opened. Refusal finishes the activity without opening anything.
                    if (isOk) {
                        allDownloadChecked = true;
                        EBookUtils.sNetworkPermitted = allDownloadChecked;
                        if (isAlwaysAllow) {
                            statePreferences.edit().putBoolean("permission_confirmed", allDownloadChecked).apply();
                        }
                        EBookUtils.initCreatorSDK();
                        StatsUtils.init(getApplication());
                        StatsUtils.setStatSource(ReaderActivity.this, null, mAuthorityManager);
                        StatsUtils.recordSrcStart(ReaderActivity.this, null, "reading_activity");
                        EBookUtils.initCheckUpdate();
                        handleIntent(getIntent());
                        startDelayedObserver();
                    } else {
                        finish();
                    }
                }
            });
            builder.show();
        } else {
            StatsUtils.setStatSource(ReaderActivity.this, null, mAuthorityManager);
            StatsUtils.recordSrcStart(ReaderActivity.this, null, "reading_activity");
            handleIntent(getIntent());
            startDelayedObserver();
        }
    }

    /**
     * In SDK mode the font family row is hidden.
     */
    private void hideTextFamilyInSdkMode() {
        if (EBookUtils.isCurrentSDKMode()) {
            mTextFamilyContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the shared fade and slide animations. The end listener of slideOutAnimation reopens
     * the main bars, so closing a sliding sub-menu returns to the main menu rather than to a bare
     * page.
     */
    private void initAnimations() {
        //渐变淡入
        fadeInAnimation = new AlphaAnimation(0.0f, 1.0f);
        fadeInAnimation.setDuration(300);
        //渐变淡出
        alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        alphaAnimation.setDuration(300);
        slideInAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_in_bottom);
        slideOutAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_out_bottom);
        slideOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                showMenu2();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // Applies the stored theme directly rather than through the emitter, so the first frame
        // already has the right colours and no snapshot fade runs.
        changeColorTheme(readConfigs.getCurrentColorTheme(), false, false, false);
    }
    private SensorEventListener sensorListener;
    private TextView pageIndicator;
    ObservableEmitter<Boolean> progressEmitter;
    private MainThreadEventListener<ReaderUIEvent> readerUiEventListener;
    boolean chapterLoadPending = false;
    Set<Chapter> chapterSet = new HashSet<>();

    /**
     * Creates and starts the event-bus listeners for UI events, page changes, login, selection
     * scroll end and note saving; onDestroy stops each of them.
     */
    private void registerListeners() {
        // Central switch over the ReaderUIEvent types posted by the controller and other screens.
        // It runs on the main thread and reads the current book once per event.
        readerUiEventListener = new MainThreadEventListener<ReaderUIEvent>() {
            @Override
            public void onEventMainThread(ReaderUIEvent event) {
                final Book book = getCurrentBook();
                switch (event.type) {
                    case ShowDownloadInMobile:
                        // Confirmation for downloading over mobile data; the event carries the
                        // dialog title and both button actions.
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
                    // Loading state sets the spinner's theme and starts or stops it.
                    // showLoadingView then hides the error and buy views while loading.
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
                    // CheckMenuState rewrites event.show from the menu state and then falls
                    // through into MenuState, because no break separates the two cases.
                    case CheckMenuState:
                        event.show = mShowingMenuType != MENU_MAIN;
                    case MenuState:
                        // In speech mode a tap toggles the TTS panel instead of the menus. An open
                        // TTS settings popup is closed first and the panel shown, and the handler
                        // returns at once.
                        if (readerController.isInSpeechMode()) {
                            //朗读的控制板
                            if (ttsSettingPopupHelper != null && ttsSettingPopupHelper.isShowing()) {
                                ttsSettingPopupHelper.hidePopup();
                                mTTSControlPanel.setVisibility(View.VISIBLE);
                                if (EBookUtils.isAllScreen())
                                    EBookUtils.showNavigationBar(ReaderActivity.this);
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
                                    showMenu2();
                                } else {
                                    hideCurrentMenu(true);
                                }
                            }
                        }
                        break;
                    case LoadingProgress:
                        mLoadingView.setLoadingProgress(event.value + "%");
                        break;
                    case BuyViewState:
                        // The buy view is changed only when there is a book. Showing it first
                        // hands it the book and theme, and its visibility is set only when it
                        // actually changes.
                        int visibility;
                        if (book != null) {
                            visibility = event.show ? View.VISIBLE : View.GONE;
                            if (visibility == View.VISIBLE) {
                                mBuyView.setBook(book);
                                mBuyView.setTheme(readConfigs.getCurrentTheme());
                            }
                            if (mBuyView.getVisibility() != visibility) {
                                mBuyView.setVisibility(visibility);
                            }
                        }
                        break;
                    case Buy:
                        if (book != null) {
                            // Whole-book sales go through the bottom buy screen after login.
                            // Chapter sales buy the current chapter and pass the attached Boolean,
                            // or false when none is attached, as saveAutoBuyState.
                            if (book.getPurchaseType() == PurchaseType.TOTAL) {
                                requestAutheticatedAction(new Runnable() {

                                    @Override
                                    public void run() {
                                        openBottomBuy(false);
                                    }
                                });
                            } else {
                                boolean checkNetwork = event.attach != null
                                        && (event.attach instanceof Boolean) ? (Boolean) event.attach : false;
                                buyChapterWhenAuthenticated(book.getCurrentChapter(), false, checkNetwork);
                            }
                        }
                        break;
                    case AutoBuy:
                        // The attached value is the chapter id; the chapter is bought as an auto
                        // purchase with loading set to true.
                        autoBuyChapter((String) event.attach, true, true);
                        break;
                    case ShowEndPage:
                        // Opens the end page only while the activity is resumed. READER_BOOK_FULL
                        // marks local or completed books, and the first listed author's id is
                        // added when the detail has one.
                        if (book != null && autoReadActive) {
                            Intent intent = new Intent(ReaderActivity.this, ReaderEndPageActivity.class);
                            intent.putExtra("READER_BOOK_FULL", book.isLocalBook() || book.isCompleted());
                            intent.putExtra("READER_BOOK_ID", getBookIdAsLong(book));
                            ServerApi.BookDetail.Value bookDetail = book.getBookDetail();
                            if (bookDetail != null && bookDetail.authors != null && bookDetail.authors.size() >= 1) {
                                intent.putExtra("READER_BOOK_AUTHOR_ID",
                                        bookDetail.authors.get(0).id);
                            }
                            intent.putExtra("READER_BOOK_ONLINE", !book.isLocalBook());
                            startActivity(intent);
                            // Marks the home card as having reached the end of the book.
                            notifyCardUpdate(true);
                        }
                        break;
                    case DownloadActivity:
                        StatsUtils.enterChaptersPurchase(1);
                        showDownloadActivity();
                        break;
                    case UpdateProgress:
                        // Refreshes the chapter title and page counter only while the progress
                        // panel is open.
                        if (mShowingMenuType == MENU_PROGRESS && book != null) {
                            mTVProgressTitle.setText(book.getCurrentChapterTitle());
                            updateProgress();
                        }
                        break;
                    case Click:
                        // Taps on page elements arrive wrapped as a ReaderTouchEvent and are
                        // dispatched by handleTouchEvent.
                        if (event.attach != null && event.attach instanceof ReaderTouchEvent) {
                            ReaderTouchEvent touchEvent = (ReaderTouchEvent) event.attach;
                            handleTouchEvent(touchEvent);
                        }
                        break;
                    case SelectPanel:
                        // Show closes the menus and opens the selection toolbar unless one is
                        // already showing or the activity is finishing; hide dismisses the
                        // toolbar.
                        if (event.show) {
                            hideCurrentMenu(true);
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
                        // PDF events: ask for a password, report an unreadable file, attach the
                        // opened document view, or switch to reflowed text when a text file exists
                        // and report a failure when it does not.
                        requestPassword();
                        break;
                    case PdfOpenFail:
                        showFileBrokenAlert();
                        break;
                    case PdfOpen:
                        attachDocView();
                        break;
                    case PdfReflow:
                        if (pdfController != null && pdfController.getTxtFilePath() != null) {
                            switchToReflow();
                        } else {
                            showReflowFailed();
                        }
                        break;
                    case ExitTTS:
                        // Progress is saved before speech mode ends, so the position that speech
                        // reached is kept.
                        if (readerController != null && readerController.isInSpeechMode()) {
                            saveReadingProgress();
                            exitTtsMode();
                        }
                        break;
                    case PauseTTS:
                        // Pause and resume signals from the speech engine keep the play icon and
                        // the session collector in step.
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
                        // When speech moves to the next or previous chapter the controller
                        // follows, and the collector counts a page turn that is reported with
                        // onPause set to true.
                        if (readerController.isInSpeechMode()) {
                            readerController.processTTSNextChapter();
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
                            if (readingCollector != null && readerController != null
                                    && readerController.isInSpeechMode()) {
                                readingCollector.pageUp();
                                reportReadingPageChange(true);
                            }
                        }
                        break;
                    case Recharge:
                        // Opens the coin recharge screen; its result refreshes the buy view.
                        openBookCoinDeposit();
                        break;
                    case RefreshBookNotes:
                        // Stores the attached hide-others flag, when there is one, before the
                        // notes are rebuilt with it.
                        if (event.attach != null) {
                            boolean hideOthersNote = (Boolean) event.attach;
                            readConfigs.setHideOthersReadNote(hideOthersNote);
                        }
                        readerController.resetBookNotes();
                        break;
                    case AddParagraphThought:
                        // The attached int array holds the paragraph, element and character index
                        // in that order. showNoteEditDialog takes element, character and
                        // paragraph, so the indices are reordered here.
                        if (event.attach != null && event.attach.getClass().isArray()) {
                            int[] params = (int[]) event.attach;
                            showNoteEditDialog(true, params[1], params[2], params[0]);
                        }
                        break;
                    case ShowToast:
                        CompleteToast.makeText(ReaderActivity.this, (String) event.attach,
                                Toast.LENGTH_SHORT).show();
                        break;
                    case UpdateDownloadProgress:
                        // Download progress tips. Status 2 and -1 show nothing. Status 1 updates
                        // the percentage while the main menu is open; for example 0.42 shows as
                        // 42%.
                        downloadProgress = (Float) event.attach;
                        if (downloadStatus == 2 || downloadStatus == -1) {
                            break;
                        }
                        if (downloadStatus == 1) {
                            if (mShowingMenuType == MENU_MAIN) {
                                String progressText = String.format(getString(R.string.download_progress),
                                        (int) (downloadProgress * 100));
                                mDownloadTips.setText(progressText + "%");
                            }
                            break;
                        }
                        // Any other status means the download has ended. The download button goes
                        // away, and with the main menu open, status 3 shows a failure tip (full
                        // failure when no progress was made, partial otherwise) while other
                        // statuses show the finish tip.
                        mDownloadButton.setVisibility(View.GONE);
                        if (mShowingMenuType == MENU_MAIN) {
                            autoReadPaused = false;
                            int resId;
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
                        // A whole-book download event for this book puts the book on the shelf.
                        // EPUB books only hide the buy view; other types hide it when it is
                        // visible or the current chapter is paid, then start downloadBook.
                        if (book != null) {
                            long id = (Long) event.attach;
                            if (id == Long.parseLong(book.getBookID())) {
                                book.setOnBookShelf(true);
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
                            if (book != null && !TextUtils.equals(bookId, book.getBookID())) {
                                LogUtils.w("语音非当前Activity,退出...");
                                exitTtsMode();
                            }
                        }
                        break;
                    case PurchaseResultOffShelf:
                        // The book was taken off sale during a purchase: the menus close with the
                        // navigation bar hidden, and the controller shows the off-shelf state.
                        hideMenu(false, true, true);
                        readerController.onBookOffShelf();
                        break;
                    case PurchaseResultReconfirm:
                        // The purchase needs confirmation: the bottom buy screen is reopened with
                        // reconfirm set, for whole-book sales only.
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
                        // Refreshes the progress panel's revoke button, page counter and chapter
                        // buttons together.
                        updateRevokeJumpView();
                        updateProgress();
                        updateChapterButtons();
                        break;
                    case UpdateProgressButton:
                        updateChapterButtons();
                        break;
                    case BookLoaded:
                        // The attached Boolean says whether loading succeeded. A new collector
                        // starts on success, and a failed load stops the existing one.
                        if ((Boolean) event.attach) {
                            startReadingCollector();
                        } else if (readingCollector != null) {
                            readingCollector.stopReading();
                        }

                        // A TTS start that waited for the book is carried out now that the book
                        // has loaded.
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
                        // Auto-buy was cancelled elsewhere for this book: the flag is cleared and
                        // the buy view redrawn.
                        if (event.attach != null && event.attach instanceof String) {
                            String bookId = (String) event.attach;
                            if (book != null && TextUtils.equals(bookId, book.getBookID())) {
                                book.setAutoBuyBook(false);
                                updateBuyView();
                            }
                        }
                        break;
                    case PdfButton:
                        // Taps on a PDF page show or hide the PDF bar.
                        if (event.show) {
                            showMenu();
                        } else {
                            hideMenuAndBar();
                        }
                        break;
                    case PdfPage:
                        // The PDF page text arrives already formatted; it is shown only when the
                        // PDF bar has been inflated.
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
                        // Auto-read page turns are skipped while the activity is paused.
                        if (autoReadActive) {
                            readerController.processNextPage();
                        }
                        break;
                    case AutoReadPause:
                        // A tap during auto reading toggles the full speed panel; nothing happens
                        // before the panel has been created.
                        if (autoReadSpeedMenu != null) {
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
                        // Resuming hides the speed panel and raises the screen timeout when the
                        // controller is not in auto-read mode.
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

        // Counts page turns for the session collector: type 2 counts as a page back and type 1 as
        // a page forward, and each event is then reported with onPause set to false.
        pageChangedListener = new MainThreadEventListener<PageChangedEvent>() {

            @Override
            public void onEventMainThread(PageChangedEvent event) {
                if (readingCollector == null) {
                    return;
                }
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

        // After a login, shelf membership and purchase info are rebuilt on an io thread for the
        // new account. The buy view is refreshed right away and again when the rebuild finishes.
        authenticationListener = new MainThreadEventListener<AuthorityManager.FlymeAuthentication>() {
            @Override
            public void onEventMainThread(AuthorityManager.FlymeAuthentication object) {
                LogUtils.i("登录账户:" + object.getUserId());
                final Book book = getCurrentBook();
                if (book != null && readerController != null) {
                    Single.just(book)
                            .subscribeOn(Schedulers.io())
                            .map(new Function<Book, Book>() {
                                @Override
                                public Book apply(Book book) throws Exception {
                                    // checkOnShelf and rebuildPurchaseInfo run off the main
                                    // thread; only the buy view refresh comes back to it.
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

                    updateBuyView();
                }
            }
        };
        authenticationListener.startListening();

        // When a selection drag ends with the finger lifted, any old toolbar is dismissed and the
        // menus close. A new selection toolbar then opens unless the activity is finishing.
        scrollFinishListener = new MainThreadEventListener<ScrollFinishEvent>() {
            @Override
            public void onEventMainThread(ScrollFinishEvent event) {
                if (readerController.isFingerRelease()) {
                    if (optionPopupWindow != null && optionPopupWindow.isShowing()) {
                        optionPopupWindow.dismiss();
                    }
                    hideCurrentMenu(true);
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
                // A saved note shows a success toast, except for plain highlights (isHighlight 1).
                // A failed save removes the note locally and shows the message the event carries.
                if (event.succeed) {
                    if (event.bookNote != null && event.bookNote.isHighlight != 1) {
                        CompleteToast
                                .makeText(
                                        getApplicationContext(),
                                        R.string.comment_succeed,
                                        Toast.LENGTH_SHORT
                                ).show();
                    }
                } else {
                    readerController.onBookNoteDeleted(event.bookNote);
                    ReaderUtils.showSingleButtonAlertDialog(ReaderActivity.this, null, null, event.message,
                            getResources().getString(R.string.ok), true, true);
                }
            }
        };
        addNoteFinishListener.startListening();
    }
    private ImageButton addBookmarkButton;
    private RelativeLayout bookmarkContainer;
    private View bottomBarView;
    boolean zipNotExists = false;
    boolean loadingDialogShowing = false;

    /**
     * Builds the home-card update stream once. throttleFirst passes the first value of each 800 ms
     * window, so updates at 0, 300 and 900 ms run the update at 0 and 900 ms only. The subscriber
     * stores the card data and then refreshes the card provider.
     */
    @SuppressLint("CheckResult")
    private void updateReaderCard() {
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> e) throws Exception {
                booleanEmitter = e;
            }
        }).throttleFirst(800, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                updateCardState((Boolean) o);
            }

            public void updateCardState(Boolean toEnd) throws Exception {
                SharedPreferences preferences = getSharedPreferences(
                        "mz_card_last_content", Context.MODE_PRIVATE);
                Book currentBook = getCurrentBook();
                // Card content is stored only for online books; local books still trigger the
                // provider refresh below.
                if ((currentBook != null) &&(!readerController.isReadingLocalBook())) {
                    EBCardProvider.ReaderStatus status;
                    // Status precedence: end of book, then cover chapter, error view, unpaid
                    // chapter, whole-book buy view, and normal reading last.
                    if (toEnd) {
                        status = EBCardProvider.ReaderStatus.End;
                    } else if (CoverChapter
                            .isCoverChapter(currentBook.getCurrentChapter().getId())) {
                        status = EBCardProvider.ReaderStatus.Cover;
                    } else if (mErrorView.getVisibility() == View.VISIBLE) {
                        status = EBCardProvider.ReaderStatus.Error;
                    } else if (currentBook.isChapterPurchasedBook()
                            && currentBook.getCurrentChapter().needPay()) {
                        status = EBCardProvider.ReaderStatus.ChapterPay;

                    } else if (currentBook.isFullPurcasedBook() && currentBook.showingBuyView()) {
                        status = EBCardProvider.ReaderStatus.BookPay;
                    } else {
                        status = EBCardProvider.ReaderStatus.Normal;
                    }
                    //查询购买记录是否存在并保存该记录状态信息
                    BookOrderRecord bookOrderRecord = OrderRecordRepository.getInstance().loadRecordBlock(
                            Long.parseLong(currentBook.getBookID()), mAuthorityManager.getUid());
                    // Purchase flag stored for the card: a fully purchased book counts as bought,
                    // and otherwise the stored order record decides.
                    boolean recordPurchased = bookOrderRecord != null && bookOrderRecord.isPurchased();
                    preferences.edit().putLong("mz_card_content_book_id",
                            Long.valueOf(currentBook.getBookID()))
                            .putLong("mz_card_content_user_id",
                                    mAuthorityManager.getUidLong())
                            .putString("mz_card_content_text",
                                    readerController.getPageText())
                            .putString("mz_card_reader_status", status.name())
                            .putBoolean("mz_card_purchased",
                                    currentBook.isFullPurchased()?currentBook.isFullPurchased():recordPurchased)
                            .apply();
                }
                // The card is refreshed even when nothing was stored, so it also reflects a
                // missing or local book.
                EBCardProvider.update(getApplicationContext(), mAuthorityManager, mBookContentManager);
            }
        });
    }

    // 更新阅读器卡片
    private void notifyCardUpdate(boolean toEnd) {
        // setupRxObservers already created the card stream in onCreate, so the emitter is normally
        // set. If it is not, this call only creates the stream and the value passed now is not
        // sent.
        if (readerController == null) {
            return;
        }
        if (booleanEmitter == null) {
            updateReaderCard();
        } else {
            booleanEmitter.onNext(toEnd);
        }
    }

    /**
     * Fills the progress panel with a page position across the whole book. Example: page index 3
     * of the current chapter, 40 pages before it and 120 in total give progress 43, a seek bar
     * maximum of 119 and the text 44/120. With no page count the text is 1/1 and the bar is empty.
     */
    private void updateProgress() {
        Book book = getCurrentBook();
        if (book == null) {
            return;
        }
        int progress = book.getCurrentPageIndex() + book.getBookPageCountBeforeCurrentChapter();
        int total = book.getBookPageCount();
        if (total == 0) {
            mTVProgressPercent.setText("1/1");
            mProgressSeekBar.setProgress(0);
            mProgressSeekBar.setMax(0);
        } else {
            if (progress >= total) {
                progress = total;
            }
            mProgressSeekBar.setProgress(progress);
            mProgressSeekBar.setMax(total - 1);
            mTVProgressPercent.setText((progress + 1) + "/" + total);
        }
    }

    /**
     * Starts a whole-book download after the download manager's network check; it does nothing
     * unless the book's detail matches bookId.
     */
    private void downloadBook(long bookId) {
        final Book book = getCurrentBook();
        if (book == null) {
            return;
        }
        final ServerApi.BookDetail.Value bookDetail = book.getBookDetail();
        if (bookDetail == null || bookDetail.id != bookId) {
            return;
        }
        // Runs when the download manager accepts the start: it queues the chapters and puts the
        // book on the shelf.
        Runnable afterDownload = new Runnable() {
            @Override
            public void run() {
                downloadChapters(bookId);
                addToBookShelf();
            }
        };
        // A declined start sets the status to -1, which UpdateDownloadProgress ignores.
        Runnable cancelCallback = new Runnable() {
            @Override
            public void run() {
                downloadStatus = -1;
            }
        };
        // The size passed to the manager is twice the word total, so 300000 words give 600000.
        long bookSize = bookDetail.wordTotal * 2;
        mChineseAllDownloadManager.downloadBook(this, afterDownload,cancelCallback, bookSize, true,
                mNetworkManager.getNetworkType());
    }

    /**
     * Loads the chapter list and queues the chapters that are free or unpaid and not yet
     * downloaded. Example: ten chapters with six downloaded, two free and two paid left give two
     * chapters to queue. Ten downloaded chapters give none and mark the book as fully downloaded.
     */
    private void downloadChapters(final long bookId) {
        final Book book = getCurrentBook();
        if (book == null) {
            return;
        }
        final ServerApi.BookDetail.Value detail = book.getBookDetail();
        if (detail == null) {
            return;
        }
        BookCatalogManager.getInstance().loadChapterListAsync(
                bookId, mAuthorityManager.getUid(), detail
        ).subscribe(new Observer<List<BookContentManager.Chapter>>() {

            private void handleChapters(@NonNull List<BookContentManager.Chapter> chapters) {
                List<BookContentManager.Chapter> toDownloadChapters = new ArrayList<>();
                int downloadedCount = 0; // 所有已经下载过的章节数目
                for (BookContentManager.Chapter chapter : chapters) {
                    if ((chapter.isFree()
                            || !chapter.isNeedPay())
                            && !chapter.isDownloaded()) {
                        toDownloadChapters.add(chapter);
                    } else if (chapter.isDownloaded()) {
                        downloadedCount += 1;
                    }
                }
                if (toDownloadChapters.isEmpty()
                        && downloadedCount == chapters.size()) {
                    book.setAllDownload(true);
                    return;
                }
                mChineseAllDownloadManager.downloadBook(detail.id, toDownloadChapters, 1,
                        detail.cp_id, true);
            }

            @Override public void onSubscribe(@NonNull Disposable d) {

            }

            @Override public void onNext(@NonNull List<BookContentManager.Chapter> chapters) {
               handleChapters(chapters);
            }

            @Override public void onError(@NonNull Throwable e) {
                LogUtils.d("download error " + e.getMessage());
            }

            @Override public void onComplete() {

            }
        });
    }

    /**
     * Swaps PDF pages for reflowed text. The reflow flag is saved with commit, so it is written
     * before the PDF document is released. The text controller is recreated if leaving reflow
     * earlier set it to null.
     */
    private void switchToReflow() {
        if (pdfController == null) {
            return;
        }
        if (pdfController.getTxtFilePath() == null) {
            return;
        }
        // Reflowed text is shown in portrait only.
        setAutoRotate(false);
        SharedPreferences sp = getSharedPreferences("com.meizu.media.ebook.ebook_state_preference",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("reflow" + pdfController.getFileName()
                + String.valueOf(pdfController.getBookId()), true);
        editor.commit();
        String txtFilePath = pdfController.getTxtFilePath();
        String bookPath = pdfController.getBookPath();
        pdfController.release();
        if (readerController == null) {
            readerController = new ReaderController();
            readerController.setReaderView(readerView, mBuyView);
            readerController.setActivityWeakReference(this);
        }
        openReflowTxt(bookPath, txtFilePath, null);
    }

    /**
     * Reports a failed reflow in a slide notice, stores the flag as off and reopens the PDF,
     * reusing the password entered earlier when the document needs one.
     */
    private void showReflowFailed() {
        if (pdfController == null) {
            return;
        }
        SlideNotice slideNotice = new SlideNotice(this);
        ContentToastLayout toast = new ContentToastLayout(this);
        toast.setToastType(2);
        toast.setText(getString(R.string.pdf_reflow_failed));
        slideNotice.setCustomView(toast);
        slideNotice.setOnClickNoticeListener(new SlideNotice.OnClickNoticeListener() {
            @Override
            public void onClick(SlideNotice notice) {
                notice.cancelNotice();
            }
        });
        slideNotice.showNotice(false);

        pdfController.setReflow(false);
        setAutoRotate(false);
        SharedPreferences sp = getSharedPreferences("com.meizu.media.ebook.ebook_state_preference",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("reflow" + pdfController.getFileName()
                + String.valueOf(pdfController.getBookId()), false);
        editor.commit();
        if (pdfController.needPassword() && pdfController.getPassword() != null) {
            pdfController.enterPassword(pdfController.getPassword());
        } else {
            openPdfDocument(pdfController.getBookPath());
        }
    }

    /**
     * Replaces everything in the root with the PDF document view and the PDF bar from
     * inflatePdfMenu. openPdfFile inflates that bar before opening the document, so bottomBarView
     * is ready here.
     */
    private void attachDocView() {
        if (pdfController == null) {
            return;
        }
        mRootView.removeAllViews();
        mRootView.setBackgroundColor(Color.WHITE);
        mRootView.addView(pdfController.getDocView());
        mRootView.addView(bottomBarView);
        setContentView(mRootView);
    }

    /**
     * Hides the PDF bar when it is showing, and hides the smart-touch button again when its switch
     * is on.
     */
    private void hideMenu() {
        if (hasPendingNightCheck) {
            if (autoReadPlaying) {
                setSmartTouchHidden(true);
            }
            hasPendingNightCheck = false;
            viewAnimator.setVisibility(View.INVISIBLE);
            bookmarkContainer.setVisibility(View.INVISIBLE);
            if (EBookUtils.isAllScreen()) {
                EBookUtils.hideNavigationBar(this);
            }
        }
    }

    /**
     * Same steps as hideMenu; used by the PdfButton event and after a PDF is added to the shelf.
     */
    private void hideMenuAndBar() {
        if (hasPendingNightCheck) {
            if (autoReadPlaying) {
                setSmartTouchHidden(true);
            }
            hasPendingNightCheck = false;
            viewAnimator.setVisibility(View.INVISIBLE);
            bookmarkContainer.setVisibility(View.INVISIBLE);
            if (EBookUtils.isAllScreen()) {
                EBookUtils.hideNavigationBar(this);
            }

        }
    }

    /**
     * Shows the PDF bar. The page text uses a 1-based page, so displayed index 4 of 30 gives "5 /
     * 30", and the controller's current page is set to the same 1-based number.
     */
    private void showMenu() {
        if (!hasPendingNightCheck) {
            if (autoReadPlaying) {
                setSmartTouchHidden(false);
            }
            hasPendingNightCheck = true;
            if (pdfController != null && pdfController.getDocView() != null) {
                int pageFirstIndex = pdfController.getDisplayedViewIndex();
                pageIndicator.setText(String.format("%d / %d", pageFirstIndex + 1,
                        pdfController.getPages()));
                pdfController.setCurrentPage(pageFirstIndex + 1);
            }
            // The switcher becomes visible when its fade starts, so it does not flash at full
            // opacity first.
            AlphaAnimation menuFadeIn = new AlphaAnimation(0, 1);
            menuFadeIn.setDuration(200);
            menuFadeIn.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    viewAnimator.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            viewAnimator.startAnimation(menuFadeIn);
            // The bookmark row is hidden while reflowed; otherwise it fades in and reveals the
            // page indicator when the fade ends.
            if (pdfController.getReflow()) {
                bookmarkContainer.setVisibility(View.INVISIBLE);
            } else {
                bookmarkContainer.setVisibility(View.VISIBLE);
                AlphaAnimation bookmarkFadeIn = new AlphaAnimation(0, 1);
                bookmarkFadeIn.setDuration(304);
                bookmarkFadeIn.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        bookmarkContainer.setVisibility(View.VISIBLE);
                        pageIndicator.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                bookmarkContainer.startAnimation(bookmarkFadeIn);
            }
            // The add-to-shelf button is shown only for PDFs not yet on the shelf.
            if (pdfController.isOnShelf()) {
                addBookmarkButton.setVisibility(View.INVISIBLE);
            } else {
                addBookmarkButton.setVisibility(View.VISIBLE);
            }
            if (EBookUtils.isAllScreen()) {
                EBookUtils.showNavigationBar(this);
            }
        }
    }

    /**
     * Tells the user the file cannot be opened; confirming or cancelling both leave through
     * runBackAction. Nothing is shown once the activity is finishing or destroyed.
     */
    private void showFileBrokenAlert() {
        final Runnable backAction = new Runnable() {
            @Override
            public void run() {
                runBackAction();
            }
        };
        if (!isFinishing() && !isDestroyed()) {
            ReaderUtils.showSingleButtonAlertDialog(
                    this, backAction, backAction,
                    getString(R.string.file_broken_tip), null, false, true
            );
        }
    }

    /**
     * Asks for a PDF password. Cancelling the dialog or pressing cancel closes the reader, and OK
     * passes the entered text to the controller.
     */
    public void requestPassword() {
        if (pdfController == null) {
            return;
        }
        View passwordView = LayoutInflater.from(this).inflate(
                R.layout.request_password_layout, null);
        final EditText passwordInput = (EditText) passwordView.findViewById(R.id.pdf_password);
        new AlertDialog.Builder(this).setIconAttribute(
                android.R.attr.alertDialogIcon).setTitle(R.string.enter_password).setView(
                passwordView).setCancelable(true).setOnCancelListener(
                new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        finish();
                        dialog.dismiss();
                    }
                }).setPositiveButton(R.string.alert_dialog_ok,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        pdfController.enterPassword(passwordInput.getText().toString());
                        dialog.dismiss();
                    }
                }).setNegativeButton(R.string.alert_dialog_cancel,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                }
        ).show();
    }

    /**
     * Opens the selection toolbar next to the selected text. The controller's coordinates are
     * turned into a screen rectangle, and the action menu depends on whether the selection is an
     * existing highlight, a thought or plain text.
     */
    private void showSelectionOptions() {
        if (isFinishing()) {
            return;
        }
        Book book = getCurrentBook();
        if (book == null) {
            return;
        }
        optionPopupWindow = new OptionPopupWindow(ReaderActivity.this);
        optionPopupWindow.setOutsideTouchable(true);
        boolean closeToPrevView = readerController.isCurrentPageSelect();
        boolean closeToNextView = readerController.isNextPageSelect();
        int startX = readerController.getSelectionStartX();
        int endX = readerController.getSelectionEndX();
        int startY = 0, endY = 0;
        // EPUB coordinates are already screen based; other formats give them relative to the page
        // view where the selection lies.
        if (book.getType() == BookType.EPUB) {
            startY = readerController.getSelectionStartY();
            endY = readerController.getSelectionEndY();
        } else {
            // A selection on the next page view is shifted down by one screen height minus both
            // margins. Example: height 2000, top margin 100, bottom margin 80, correction 10 and
            // startY 300 give 2130.
            if (closeToPrevView && closeToNextView) {
                startY = readerController.getSelectionStartY()
                        + readerController.getSelectionCorrection();
                endY = readerController.getSelectionEndY()
                        + ScreenUtils.getCachedScreenHeight()
                        + readerController.getSelectionCorrection()
                        - readConfigs.getSelectionTopMargin()
                        - readConfigs.getSelectionBottomMargin();
            } else if (closeToPrevView) {
                startY = readerController.getSelectionStartY()
                        + readerController.getSelectionCorrection();
                endY = readerController.getSelectionEndY()
                        + readerController.getSelectionCorrection();
            } else if (closeToNextView) {
                startY = readerController.getSelectionStartY()
                        + ScreenUtils.getCachedScreenHeight()
                        + readerController.getSelectionCorrection()
                        - readConfigs.getSelectionTopMargin()
                        - readConfigs.getSelectionBottomMargin();
                endY = readerController.getSelectionEndY()
                        + ScreenUtils.getCachedScreenHeight()
                        + readerController.getSelectionCorrection()
                        - readConfigs.getSelectionTopMargin()
                        - readConfigs.getSelectionBottomMargin();
            } else {
                // A selection on neither view gets a rectangle at the top of the screen.
                startY = 0;
                endY = 0;
            }
        }
        // Extends the bottom edge by 30 density units, for example 90 pixels at density 3, so the
        // toolbar clears the last selected line.
        endY += ScreenUtils.getDensity() * 30;
        RectF selectedRect = new RectF(startX, startY, endX, endY);
        ReaderHighLight selectedHighLight = getSelectedHighLight();
        // An existing highlight gets the delete menu, a selected thought gets the thought menu,
        // and any other selection gets the highlight menu.
        if (selectedHighLight != null) {
            optionPopupWindow.startPopupActionMode(mRootView,
                    new DeleteCallBack(selectedHighLight));
        } else {
            if (isThoughtSelected()) {
                optionPopupWindow.startPopupActionMode(mRootView,
                        new ThoughtCallBack());
            } else {
                optionPopupWindow.startPopupActionMode(mRootView,
                        new HighLightCallback());
            }
        }
        // Multi-window state is queried only when EBookUtils.isAboveAndroidM holds; otherwise
        // false is passed.
        if (EBookUtils.isAboveAndroidM()) {
            optionPopupWindow.showOptions(mRootView, selectedRect, isInMultiWindowMode());
        } else {
            optionPopupWindow.showOptions(mRootView, selectedRect, false);
        }
    }

    private boolean isThoughtSelected() {
        return readerController.isSelectionSelected();
    }

    private ReaderHighLight getSelectedHighLight() {
        return readerController.isSelectionHighLight();

    }

    /**
     * Routes taps on page elements by type. Highlight taps are only logged, and unknown types are
     * ignored.
     */
    private void handleTouchEvent(ReaderTouchEvent event) {
        switch (event.getType()) {
            case ANNOTATION:
                showAnnotationPopup((ClickAnnotation) event);
                break;
            case PARAGRAPH_THOUGHTS:
                ClickBookNote clickBookNote = (ClickBookNote) event;
                openParagraphThoughts(clickBookNote.getParagraphIndex());
                break;
            case HIGH_LIGHT:
                LogUtils.i("点击了高亮区域");
                break;
            case CHAPTER_THOUGHTS:
                showChapterThoughts();
                break;
            case INNER_GOTO:
                readerController.gotoReadPosition(((ClickGoto) event).getPos(), false);
                break;
            case HYPERLINK:
                ClickHyperlink clickHyperlink = (ClickHyperlink) event;
                handleHyperlink(clickHyperlink);
                break;
            default:
                break;
        }
    }

    /**
     * Internal links open footnotes in the controller and external links go to another app; other
     * link types are ignored.
     */
    private void handleHyperlink(ClickHyperlink clickHyperlink) {
        ZLTextHyperlink hyperlink = clickHyperlink.getHyperlink();
        switch (hyperlink.Type) {
            // internal link
            case 1: {
                readerController.tryOpenFootnote(hyperlink.Id);
                break;
            }
            // external link
            case 2: {
                openUrl(hyperlink.Id);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Hands the link to whichever app handles ACTION_VIEW for it.
     */
    private void openUrl(String url) {
        final Uri uri = Uri.parse(url);
        startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    /**
     * The first tap on the chapter thoughts area closes an open menu; only a tap with no menu open
     * opens the thought list.
     */
    private void showChapterThoughts() {
        if (mShowingMenuType != null) {
            hideCurrentMenu(true);
        } else {
            gotoTotalBookNoteList();
        }
    }

    /**
     * Opens all thoughts of the current chapter, passing -1 as the paragraph.
     */
    public void gotoTotalBookNoteList() {
        Book book = getCurrentBook();
        if (book == null) {
            return;
        }
        Intent intent = new Intent(this, BookThoughtsActivity.class);
        intent.putExtra("book_id", book.getBookID());
        intent.putExtra("chapter_id", Long.parseLong(book.getCurrentChapter().getRemoteID()));
        intent.putExtra("paragraph", -1);
        startActivity(intent);
    }
    private Disposable colorThemeDisposable;
    private Disposable downloadDisposable;
    private boolean isAutoBrightness;
    private boolean guideShowing;
    private boolean isSettingsMode;
    private TextView textView;
    private ImageButton imageButton;

    boolean exitAllApps = false;

    /**
     * Opens the thoughts of one paragraph, passing the book, chapter and file ids, the theme and
     * the hide-others setting as 1 or 0.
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
        // Reflowed PDF books replace the cp_id extra with PDF.
        if (book.isPdfReflow()) {
            intent.putExtra("cp_id", CP.PDF);
        }

        intent.putExtra("paragraph", paragraph);

        intent.putExtra("hide_others",
                rcf.hideOthersReadNote()?1:0);
        intent.putExtra("online_book", !book.isLocalBook());
        intent.putExtra("prams_theme",rcf.getCurrentTheme());
        if(currentChapter != null) StatsUtils.clickWonderfulThought(getBookIdAsLong(book),currentChapter.getId());
        startActivity(intent);
    }

    /**
     * Opens the chapter download picker under request code 2; onActivityResult downloads the
     * chapters it returns.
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
     * Fills the error view. Off-shelf books get the exit message; otherwise the text depends on
     * whether a network is present, reporting either a network fault or no network.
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
     * Closes the main bars. anim fades them out first, needHideSmartTouch also hides the
     * smart-touch button when its switch is on, and hideStatusBar hides the navigation bar on
     * all-screen devices. The controller is told that the menu is gone.
     */
    private void hideMenu(boolean anim,boolean needHideSmartTouch, boolean hideStatusBar) {
        if (anim) {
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
     * Opens the main bars, except in auto-read or speech mode. The read mode button is disabled on
     * paid or cover chapters and over error or buy views, and the progress button over errors,
     * EPUB buy views and while book.isPaging is true.
     */
    private void showMenu2() {
        if (readerController.isAutoReadMode() || readerController.isInSpeechMode()) {
            return;
        }
        updateMenuState();

        Book book = getCurrentBook();
        if ((book!=null && book.getCurrentChapter()!=null && (book.getCurrentChapter().needPay() || CoverChapter.isCoverChapter(book.getCurrentChapter().getId()))) || mErrorView.getVisibility() == View.VISIBLE ||
                mBuyView.getVisibility() == View.VISIBLE) {
            mReadModeMenu.setEnabled(false);
            mReadModeMenu.setAlpha(readConfigs.getDisableAlpha());
        } else {
            mReadModeMenu.setEnabled(true);
            mReadModeMenu.setAlpha(readConfigs.getIconAlpha());
        }
        if (mErrorView.getVisibility() == View.VISIBLE
                || (mBuyView.getVisibility() == View.VISIBLE && book != null && book.getType()==BookType.EPUB)
                || (book != null && book.isPaging() )){
            mProgressMenu.setEnabled(false);
            mProgressMenu.setAlpha(readConfigs.getDisableAlpha());
        } else {
            mProgressMenu.setEnabled(true);
            mProgressMenu.setAlpha(readConfigs.getIconAlpha());
        }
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
     * Refreshes the top bar. Add-to-shelf shows only for local books not on the shelf. Download is
     * hidden for local books and for bought or free books already fully downloaded, and PDF reflow
     * shows the reflow button and hides download.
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

        if (book.isPdfReflow()) {
            mReflowButton.setVisibility(View.VISIBLE);
            mDownloadButton.setVisibility(View.GONE);
        } else {
            mReflowButton.setVisibility(View.GONE);
        }

        mPopTopBookmarkMask.setBackgroundColor(readConfigs.getReaderBGColor());


        // Download tips apply only to online text and EPUB; EPUB also puts the page header image
        // behind the bar.
        if (book.getType() == BookType.ONLINE_TXT || book.getType() == BookType.EPUB) {
            if (book.getType() == BookType.EPUB) {
                Drawable headerDrawable = readerController.getHeaderDrawable();
                if (headerDrawable != null) {
                    mPopTopBookmarkMask.setBackground(headerDrawable);
                }
            }
            int tipsRes = -1;
            // After a click that went through the buy screen, the result tip is shown once and the
            // flag cleared, so later menu openings show the normal tip.
            if (clickDownloadPending) {
                clickDownloadPending = false;

                // 3: download failed, 4: download finished
                if (downloadStatus == 3) {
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

    /**
     * Resumes reading: it applies a pending settings reset, registers the battery, brightness, TTS
     * and smart-touch hooks, restarts the footer and the download listener, refreshes the buy view
     * and collector, and settles the theme against system night mode and the light sensor.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // A reading-settings reset requested by another screen is applied when the reader returns.
        if(Abase.geteBookAppProxy().isIsResetReadingSetting()) {
            readConfigs.onResetReadingSetting();
            //after onResetReadingSetting, set the flag to false
            Abase.geteBookAppProxy().resetReadingSetting(false);
        }
        readTimeRecorder.onResume();
        readStartTime = System.currentTimeMillis();

        registerReceiver(batteryReceiver, batteryIntentFilter);

        // A custom reading brightness is reapplied; otherwise the window follows the system
        // brightness.
        if (readConfigs.isChangeReadingBrightness()) {
            setScreenBrightness(batteryLevel);
        } else {
            resetScreenBrightness();
        }
        TtsUtilsNew.sendEventToBackground(TtsBackgroundDownloader.DOWNLOAD_IN_FOREGROUND);

        TtsPluginDownloaderNew.onReadingActivityEnter();
        bindSmartTouchService();


        // The footer task runs only in normal mode, not during speech or auto reading.
        if (readerController != null) {

            if (readerController.isInNormalMode()){
                startFooterUpdate();

            }


            Book book = getCurrentBook();
            // Online book support
            if (book != null && book.getType() == BookType.ONLINE_TXT) {
                // Added here and removed in onPause, so download progress is received only while
                // the reader is in the foreground.
                mChineseAllDownloadManager.addBookListener(Long.parseLong(book.getBookID()), downloadStateListener);
                if (downloadStatus == 1 && !mChineseAllDownloadManager.
                        isDownloading(Long.parseLong(book.getBookID()))) {
                    // The download is no longer running, so report it as finished.
                    downloadStateListener.onBookState(Long.parseLong(book.getBookID()), DownloadState.FINISHED, 1.0F,
                            true);
                }
            }
        }
        // Sharing ends once the reader is back in front, so later onStop calls reach
        // readerController.onStop again.
        this.bookShared = false;
        updateBuyView();


        // The collector resumes outside speech mode or in PDF mode; in speech mode it follows the
        // TTS pause and resume events instead.
        if (readingCollector != null && (readerController!=null && !readerController.isInSpeechMode() || pdfController != null)) {
            readingCollector.resume();
        }

        StatsUtils.setStatSource(this, null , mAuthorityManager );
        if(mAuthorityManager != null && mAuthorityManager.isFlymeAuthenticated()){
            StatsUtils.reportAuthorizate();
        }

        // The navigation bar stays visible only while a menu or the TTS panel is open.
        if (!isMenuShowing() && mTTSControlPanel.getVisibility() != View.VISIBLE) {
            EBookUtils.hideNavigationBar(this);
        } else {
            EBookUtils.showNavigationBar(this);
        }
        // Theme check. When the reader does not follow the system, only the light sensor may act.
        // When it does, system night forces the night theme; otherwise either the light sensor
        // runs or the saved theme is restored.
        if (!fitSystemNightMode) {
            if (autoNightPending && !EBookAppProxy.isThemeChangedByUser()) {
                registerLightSensor();
            }
        } else {
            if (EBookUtils.isSystemNightModeOn() && !isNightTheme()) {
                changeColorTheme("night_theme", false, true,true);
            } else if ((!EBookUtils.isSystemNightModeOn() && autoNightPending && !EBookAppProxy.isThemeChangedByUser())) {
                registerLightSensor();
            } else if (!EBookUtils.isSystemNightModeOn()) {
                restoreSavedColorTheme();
            }
        }

        // Auto reading resumes only when the speed panel is not open; an open panel keeps it
        // paused until dismissed.
        if (readerController != null && readerController.isAutoReadMode() && (autoReadSpeedMenu == null || (autoReadSpeedMenu != null && !autoReadSpeedMenu.isShowing()))) {
            readerController.onResume();
        }

        // Marks the activity as in the foreground for AutoTurnPage, ShowEndPage and the night-mode
        // receiver.
        autoReadActive = true;

        // TTS is not used while a PDF is open
        if(pdfController != null && pdfController.isReadingPdf())
            ReaderUIEvent.setTTSExit().post();
    }

    /**
     * Hides a visible buy view once neither the book's buy state nor the current chapter needs
     * payment; otherwise hands it the current book again.
     */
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

    /**
     * Schedules the first-start guide 300 ms after the intent is handled. The published source
     * never emits, so the takeUntil in showFirstStartGuide does not cut the timer short.
     */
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
    /**
     * Saves progress unless a save is already under way, and stops the controller unless a share
     * screen is showing. It also restores the user's screen timeout and closes the reading
     * statistics pages.
     */
    @Override
    protected void onStop() {
        super.onStop();
        TtsUtilsNew.sendEventToBackground(TtsBackgroundDownloader.DOWNLOAD_IN_BACKGROUND);
        TtsPluginDownloaderNew.onReadingActivityExit();

        if (!isBrightnessAdjusting) {
            saveReadingProgress();
        }

        if (!bookShared) {
            if (readerController != null) {
                readerController.onStop();
            }
        }

        if (isAutoBrightness){
            setScreenOffTimeout(currentMenuState);
        }
        if (!isLocalBookOpen()) {
            StatsUtils.pageStopOnlineReading();
        }
        StatsUtils.pageStopReading();
    }

    /**
     * Asks any running speech session to check that it belongs to this book, applies the screen
     * timeout and opens the reading statistics pages.
     */
    @Override
    protected void onStart() {
        super.onStart();
        // 同步tts初始化状态
        ReaderUIEvent.checkPlayingTTS(getCurrentBook()!=null?getCurrentBook().getBookID():null).post();
        applyScreenTimeout();
        // statistics
        if ( readConfigs != null) {
            StatsUtils.clickThemeOn( readConfigs.getCurrentColorTheme());
        }
        if(!isLocalBookOpen()) StatsUtils.pageStartOnlineReading();

        StatsUtils.pageStartReading();
    }

    /**
     * Raises the system screen-off timeout to at least 300000 ms, five minutes: a stored 30000
     * becomes 300000, while 600000 is kept. isAutoBrightness marks that onStop must restore the
     * setting.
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
     * Auto reading disables screen-off entirely. Otherwise the current system timeout is saved and
     * raised to five minutes when shorter, and isAutoBrightness shows whether onStop needs to
     * restore it.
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
     * Writing system settings may be refused; the failure is only logged and the timeout stays as
     * it was.
     */
    private void setScreenOffTimeout(int time) {
        try {
            Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, time);
        } catch (Exception e) {
            LogUtils.w(String.valueOf(e));
        }
    }

    /**
     * Returns 0 when the setting cannot be read.
     */
    private int getScreenOffTimeout() {
        int state = 0;
        try {
            state = Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT);

        } catch (Exception e) {
        }
        return state;
    }
    /**
     * Undoes the onResume registrations: battery receiver, smart-touch binding, light sensor,
     * footer task and download listener. A showing guide is told to hide, and the collector pauses
     * outside speech mode.
     */
    @Override
    protected void onPause() {
        super.onPause();
        readTimeRecorder.onPause();

        autoReadActive = false;

        unregisterReceiver(batteryReceiver);

        unbindSmartTouchService();

        // onResume registers the light sensor again when automatic night switching applies.
        unregisterBrightnessSensor();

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

    /**
     * Sends a device reading report when no account is authenticated. It then stops every
     * listener, disposes of the Rx subscriptions, releases both controllers, the collector and the
     * bindings, and unregisters the receivers and the sensor.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        // PDFs and local books report book id 0, an empty local id and end status 1; online books
        // report their id and the detail's end status.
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
        // Ends any speech session, which also reports its end when one was running.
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
     * The footer task starts only once the book is prepared.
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
     * Relaunches the reader for a shelf record. Records with bookType 3, which the card statistics
     * also report as local, are opened by path; others are opened by book id and CP.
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
    private int                 storedValue;
    private ImageButton         backButtonView;
    private boolean             ttsMode          = false;
    private boolean             isExternalFile   = false;

    /**
     * Relaunches the reader for an online book id and CP id; used by the direct reading link.
     */
    public void startBookReadingActivity(long bookId, int cpId, boolean tts, ContextParam param) {
        Intent activityIntent = mRouterProxy.getActivityIntent(this, "reader");
        ReadEntry.getReaderIntent(activityIntent);
        activityIntent.putExtra("READER_BOOK_ID", String.valueOf(bookId));
        activityIntent.putExtra("READER_BOOK_CP", CP.getCP(cpId));
        activityIntent.putExtra("READER_TTS_MODE", tts);
        activityIntent.setAction("android.fbreader.action.VIEW");
        activityIntent.putExtra("argument_context_param", param);
        activityIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(activityIntent);
    }

    // Handles flyme://.../direct/read_book links by restarting the reader for that book.
    private boolean handleDirectReadIntent(Intent intent) {
        // Only VIEW intents whose URI has the custom scheme and the /direct/read_book path
        // qualify. The id and cp_id query values are parsed and the reader is restarted with an
        // HTML5 entry context.
        if (intent != null && "android.intent.action.VIEW".equals(intent.getAction())) {
            Uri data = intent.getData();
            if (data != null) {
                String scheme = data.getScheme();
                String path = data.getPath();
                if ("flyme".equals(scheme) && "/direct/read_book".equals(path)) {
                    startBookReadingActivity(EBookUtils.parseLong(data.getQueryParameter("id")),
                            EBookUtils.parseInt(data.getQueryParameter("cp_id")), false,
                            new ContextParam(ContextParam.EntryType.HTML5, 0L));
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Opens whatever the intent names, checked in this order: direct reading links, files or
     * content URIs from other apps, shelf links, TTS plugin download intents, and finally the
     * reader extras. Any auto reading stops first.
     */
    public void handleIntent(Intent intent) {
        ReaderUIEvent.exitAutoRead().post();
        if (handleDirectReadIntent(intent)) {
            return;
        }
        // File and content URIs come from other apps; speech stops because the new file replaces
        // the current book.
        if (intent != null && TextUtils.equals("android.intent.action.VIEW", intent.getAction())
                && intent.getScheme() != null
                && (TextUtils.equals(intent.getScheme(), "file") || TextUtils.equals(intent.getScheme(), "content"))) {
            ReaderUIEvent.setTTSExit().post();
            openExternalFile(intent);
        } else if (TextUtils.equals("android.intent.action.VIEW", intent.getAction()) && intent.getData() != null
                && TextUtils.equals("/read_book", intent.getData().getPath())) {
            // Shelf links look up the shelf record by the id extra and relaunch through
            // startBookReadingActivity; a missing record does nothing. The tts query value "1"
            // starts speech.
            LogUtils.d("read_book");
            isExternalFile = false;
            boolean tts = "1".equals(intent.getData().getQueryParameter("tts"));
            long shelfId = intent.getLongExtra("mz_ebook_book_shelf_id", 0L);
            BookshelfRecord record = new Select().from(BookshelfRecord.class)
                    .where(BookshelfRecord_Table._id.eq(Long.valueOf(shelfId))).querySingle();
            if (record == null) {
                return;
            }
            // Links from the home card report continue-reading or TTS clicks with the book's id,
            // CP and a local flag.
            if (intent.getBooleanExtra("mz_is_from_card", false)) {
                StatsUtils.CardGoOnParams params = new StatsUtils.CardGoOnParams();
                params.bookId = record.bookId;
                params.cpId = record.cpId;
                if (record.bookType == 3) {
                    params.isLocal = 1;
                } else {
                    params.isLocal = 0;
                }
                if (tts) {
                    StatsUtils.clickCardTts(params);
                } else {
                    StatsUtils.clickCardGoOnReading(params);
                }
            }
            startBookReadingActivity(record, tts, new ContextParam(ContextParam.EntryType.BOOKSHELF, 0L));
        } else if (TtsUtilsNew.isPluginDownloadAction(intent)) {
            TtsPluginDownloaderNew.getInstance(this, bookService).handleNewIntent(intent);
        } else {
            // Plain reader intents; an intent without extras is logged and ignored.
            Bundle extras = intent.getExtras();
            if (extras == null) {
                LogUtils.w("handleIntent \u6536\u5230\u4e86\u7a7a\u7684bundle:" + intent);
                return;
            }
            sceneParams = (StatsUtils.SceneParams) extras.getSerializable("scene_params");
            contextParam = (ContextParam) extras.getParcelable("argument_context_param");
            boolean needRecordJump = extras.getBoolean("reader_need_record_jump", false);
            String bookId = extras.getString("READER_BOOK_ID");
            String bookPath = extras.getString("READER_BOOK_PATH");
            String chapterId = extras.getString("READER_CHAPTER_ID");
            CP cp = (CP) extras.getSerializable("READER_BOOK_CP");
            int paragraph = extras.getInt("READER_POS_PARAGRAPH", 0);
            int element = extras.getInt("READER_POS_ELEMENT", 0);
            int charIndex = extras.getInt("READER_POS_CHAR", 0);
            ttsMode = extras.getBoolean("READER_TTS_MODE", false);
            // Reopening the book that is currently being spoken, with the same id and the same
            // path, is ignored so speech is not interrupted.
            if (readerController != null && getCurrentBook() != null && readerController.isInSpeechMode()
                    && TextUtils.equals(getCurrentBook().getBookID(), bookId)
                    && TextUtils.equals(getCurrentBook().getFilePath(), bookPath)) {
                return;
            }
            // isExternalFile stays true only while the same local file is opened again.
            if (getCurrentBook() == null || !getCurrentBook().isLocalBook()
                    || !TextUtils.equals(getCurrentBook().getFilePath(), bookPath)) {
                isExternalFile = false;
            }
            if (readerController != null) {
                readerController.setContextParam(contextParam);
                readerController.setSceneParams(sceneParams);
            }
            // With no id and no CP, a try-reading link may supply the id, which is then opened
            // with CP UNKNOWN_ONLINE.
            if (TextUtils.isEmpty(bookId) && cp == null) {
                bookId = getTryReadingId(intent);
                if (!TextUtils.isEmpty(bookId)) {
                    cp = CP.UNKNOWN_ONLINE;
                }
            }
            ReadPosition position = null;
            // A chapter id builds the start position; paragraph, element and character default to
            // 0.
            if (!TextUtils.isEmpty(chapterId)) {
                position = new ReadPosition(chapterId, paragraph, element, charIndex);
            }
            // When jump recording is requested, the current position is recorded unless the target
            // equals it, so revoke-jump can return there.
            if (needRecordJump && (position == null || getCurrentBook() == null || getCurrentBook().getCurrentPos() == null
                    || !position.equals(getCurrentBook().getCurrentPos()))) {
                readerController.recordJump();
            }
            // PDF books take the PDF path. Other books reset the background, clear any selection
            // and open through the controller.
            if (cp == CP.PDF) {
                openPdfFile(bookId, bookPath, position);
            } else {
                mRootView.setBackgroundColor(readConfigs.getReaderBGColor());
                if (readerController.getCurrentBook() != null && readerController.isSelecting()) {
                    readerController.clearSelection();
                }
                readerController.openBookWithPosition(cp, bookId, bookPath, position);
            }
        }
    }

    /**
     * Returns the id query value of a /direct/try_reading link, or null for other intents.
     */
    private String getTryReadingId(Intent intent) {
        if (intent.getData() != null
                && TextUtils.equals(intent.getData().getPath(), "/direct/try_reading")) {
            return intent.getData().getQueryParameter("id");
        }
        return null;
    }

    /**
     * Starts a new reading session for the current book, or for the open PDF when there is no
     * book. Mode 4 or 3 is used in speech mode and 1 or 0 otherwise; the first of each pair is for
     * online CPs by book id, the second for local or PDF files by path.
     */
    private void startReadingCollector() {
        Book book = getCurrentBook();
        if (book != null) {
            readTimeRecorder.onBookOpen(book);
            CP cp = book.getCp();
            String filePath = book.getFilePath();
            String name = book.getName();
            String bookID = book.getBookID();
            if (readerController.isInSpeechMode()) {
                if (cp != CP.LOCAL && cp != CP.PDF) {
                    readingCollector = ReadingCollector.loadBook(4, bookID, name);
                } else {
                    readingCollector = ReadingCollector.loadBook(3, filePath, name);
                }
            } else if (cp != CP.LOCAL && cp != CP.PDF) {
                readingCollector = ReadingCollector.loadBook(1, bookID, name);
            } else {
                readingCollector = ReadingCollector.loadBook(0, filePath, name);
            }
        } else if (pdfController != null) {
            readingCollector = ReadingCollector.loadBook(0, pdfController.getBookPath(), pdfController.getFileName());
        }
        if (readingCollector != null) {
            readingCollector.startReading();
        }
    }

    /**
     * Opens a PDF either as reflowed text or as pages. A missing book id is replaced by the path's
     * hash code as a string, so the same path always gets the same id, possibly negative. The
     * preference key "reflow" + name + id decides which view opens.
     */
    private void openPdfFile(String bookId, String path, ReadPosition position) {
        StatsUtils.openPdf();
        String name = EBookUtils.getFileNameFromPath(path);
        String book_id = bookId;
        if (book_id == null) {
            book_id = "" + path.hashCode();
        }
        boolean isReflow = this.getSharedPreferences("com.meizu.media.ebook.ebook_state_preference", Context.MODE_PRIVATE).getBoolean("reflow" + name + book_id, false);

        // The PDF bar is inflated before either path, so attachDocView and showMenu find its
        // views.
        this.inflatePdfMenu();
        if (isReflow) {
            boolean isProgressShow = false;
            File contentDir = new File(Abase.getContentPath());
            if (!contentDir.exists()) {
                contentDir.mkdirs();
            }
            // Reflowed text is cached as name + id + ".txt" in the content directory; if that file
            // is missing, the PDF pages are opened instead.
            File txtFile = new File(contentDir, name + book_id + ".txt");
            if (txtFile.exists()) {
                mRootView.setBackgroundColor(this.readConfigs.getReaderBGColor());
                this.openReflowTxt(path, txtFile.getAbsolutePath(), position);
                isProgressShow = true;
            }

            if (!isProgressShow) {
                this.openPdfDocument(path);
            }
        } else {
            this.openPdfDocument(path);
        }
    }
    /**
     * Rebuilds the root for reflowed text. The page view goes first, the bars and panels above it,
     * and the loading view last so it covers everything while the text opens. Listeners and the
     * theme are reapplied because the views were removed and added again.
     */
    public void createPdfReflowUI() {
        mRootView.removeAllViews();
        mRootView.addView(readerView);
        mRootView.addView(mBottomMenuView);
        mRootView.addView(mTopMenuView);
        mRootView.addView(mMoreMenuView);
        mRootView.addView(mThemeMenuView);
        mRootView.addView(mTTSControlPanel);
        mRootView.addView(mProgressMenuView);
        mRootView.addView(mReadModeMenuView);
        mRootView.addView(mReadSpeedSettingView);
        mLoadingView.setTheme(this.readConfigs.getCurrentTheme());
        this.showLoadingView(true);
        mLoadingView.showLoading();
        mRootView.addView(mLoadingView);
        setContentView(mRootView);
        this.setupClickListeners();
        changeColorTheme(this.readConfigs.getCurrentColorTheme(), false, false, false);
    }
    /**
     * Switches between PDF pages and reflowed text. Turning reflow on locks portrait, hides the
     * PDF bar, builds the text layout, saves the current page and PDF progress, and asks the
     * controller to reflow. Turning it off clears the saved page and flag, releases the text
     * controller and shows the PDF.
     */
    private void setPdfReflow(boolean reflow, String path) {
        if (reflow) {
            if(this.pdfController == null) {
                return;
            }
            mRootView.setBackgroundColor(this.readConfigs.getReaderBGColor());
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            hideMenu();
            createPdfReflowUI();
            this.pdfController.setReflow(reflow);
            SharedPreferences.Editor editor = this.getSharedPreferences("com.meizu.media.ebook.ebook_state_preference", Context.MODE_PRIVATE).edit();
            // The page is stored 0-based, so current page 12 is saved as 11.
            editor.putInt("page" + this.pdfController.getFileName() + this.pdfController.getBookId(), this.pdfController.getCurrentPage() - 1);
            editor.commit();
            ReaderUtils.recordReadingProgress(new PDFBook(this.pdfController.getBookId(), this.pdfController.getBookPath()), null, null, null);
            this.pdfController.reflow();
        } else {
            Book book = this.getCurrentBook();
            if (book != null) {
                SharedPreferences.Editor editor = this.getSharedPreferences("com.meizu.media.ebook.ebook_state_preference", Context.MODE_PRIVATE).edit();
                editor.putInt("page" + book.getName() + book.getBookID(), 0);
                editor.putBoolean("reflow" + book.getName() + book.getBookID(), false);
                editor.commit();
                // The controller is released and dropped, so switchToReflow knows it must build a
                // new one.
                readerController.release();
                readerController = null;
                showPdfFile(path);
            }
        }
    }


    /**
     * Pages follow the system rotation setting, unlike reflowed text.
     */
    private void showPdfFile(String path) {
        mRootView.setBackgroundColor(Color.WHITE);
        setAutoRotate(true);
        this.openPdfDocument(path);
    }

    /**
     * Reuses the existing PDF controller when there is one, so a reopened document keeps the same
     * controller.
     */
    private void openPdfDocument(String path) {
        mRootView.setBackgroundColor(Color.WHITE);
        if (this.pdfController == null) {
            this.pdfController = new PDFController(this);
        }
        this.pdfController.openPdfBook(path);
    }
    private void openReflowTxt(String pdfPath, String path, ReadPosition position) {
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        this.readerController.openReflowTxtBook(pdfPath, path, position);
    }

    /**
     * Inflates the PDF bar and keeps references to its parts; they all stay hidden until showMenu
     * reveals them.
     */
    protected void inflatePdfMenu() {
        bottomBarView = getLayoutInflater().inflate(R.layout.pdf_menu_layout, null);
        pageIndicator = (TextView)bottomBarView.findViewById(R.id.pageNumber);
        backButtonView = (ImageButton)bottomBarView.findViewById(R.id.reflowButton);
        viewAnimator = (ViewAnimator)bottomBarView.findViewById(R.id.switcher);
        bookmarkContainer = (RelativeLayout)bottomBarView.findViewById(R.id.lowerButtons);
        addBookmarkButton = (ImageButton)bottomBarView.findViewById(R.id.pdfAddToBookShelfButton);
        viewAnimator.setVisibility(View.INVISIBLE);
        pageIndicator.setVisibility(View.INVISIBLE);
        addBookmarkButton.setVisibility(View.INVISIBLE);
    }

    /**
     * Toggles reflow for the open PDF.
     */
    public void OnPdfReflowClick(View view) {
        this.setPdfReflow(!this.pdfController.getReflow(), this.pdfController.getBookPath());
    }

    /**
     * Adds the PDF to the shelf, records the click, hides the PDF bar and confirms with a toast.
     */
    public void OnPdfAddToBookShelfButtonClick(View view) {
        this.addPdfToBookShelf();
        StatsUtils.clickAddBookshelf();
        this.hideMenuAndBar();
        CompleteToast.makeText(this.getApplicationContext(), this.getString(R.string.added_to_bookshelf), 0).show();
    }
    /**
     * Adds the file, taking its extension in lower case after the last dot (Guide.PDF gives pdf),
     * records PDF progress and marks the PDF as on the shelf.
     */
    private void addPdfToBookShelf() {
        File pdfFile = new File(this.pdfController.getBookPath());
        if (pdfFile.exists()) {
            String pdfFileExt = pdfFile.getName().substring(pdfFile.getName().lastIndexOf(".") + 1, pdfFile.getName().length()).toLowerCase();
            ReaderUtils.addLocalBookFromFileManager(this, new BookFile(pdfFile.getName(), pdfFile.getPath(), pdfFileExt, pdfFile.length(), false), Long.parseLong(this.pdfController.getBookId()));
            this.recordPdfProgress();
            this.pdfController.setOnShelf(true);
            this.bookNotAdded = false;
        }
    }
    /**
     * Saves PDF progress as a percentage rounded half up to two places: page 37 of 120 gives 3700
     * / 120 = 30.83. Only shelf PDFs with a record and positive page numbers are stored; the
     * reflow flag is cleared and the displayed page index kept.
     */
    private void recordPdfProgress() {
        if (this.pdfController != null && this.pdfController.isReadingPdf()) {
            long end = System.currentTimeMillis();
            this.readStartTime = end - this.readStartTime;
            if (this.pdfController.isOnShelf() && this.pdfController.isReadingPdf()) {
                BookshelfRecord bookshelfRecord = BookshelfRecord.loadLocalBookByPath(this.pdfController.getBookPath());
                BigDecimal current = new BigDecimal((float)this.pdfController.getCurrentPage()*100);
                BigDecimal pages = new BigDecimal(this.pdfController.getPages());
                if (bookshelfRecord != null && current != null && pages != null && current.doubleValue() > 0 && pages.doubleValue() > 0) {
                    BigDecimal persent = current.divide(pages, 2, BigDecimal.ROUND_HALF_UP);
                    ReaderUtils.recordReadingProgress(new PDFBook(String.valueOf(bookshelfRecord.bookId), this.pdfController.getBookPath()), null, new BookReadingManager.PDFReadProgress(persent.floatValue()), null);
                }

                if (this.pdfController.getFileName() != null) {
                    SharedPreferences.Editor editor = this.getSharedPreferences("com.meizu.media.ebook.ebook_state_preference", Context.MODE_PRIVATE).edit();
                    editor.putBoolean("reflow" + this.pdfController.getFileName() + this.pdfController.getBookId(), false);
                    editor.putInt("page" + this.pdfController.getFileName() + this.pdfController.getBookId(), this.pdfController.getDisplayedViewIndex());
                    editor.commit();
                }
            }
        }
        this.isBrightnessAdjusting = false;
    }
    /**
     * PDF back button: PDFs on the shelf leave with progress saved; others first ask about adding
     * to the shelf.
     */
    public void OnPdfBackClick(View view) {
        if (this.pdfController != null && this.pdfController.isReadingPdf()) {
            if (this.pdfController.isOnShelf()) {
                this.runBackAction();
            } else {
                this.showAddToBookShelfDialog();
            }
        }
    }

    // Resolves a file or content uri from another app to a local path and opens it.
    private void openExternalFile(Intent intent) {
        // Marked as not added, so no continue-reading data is saved until the file is on the
        // shelf.
        bookNotAdded = true;
        Uri data = intent.getData();
        if (data == null) {
            LogUtils.e("intent data null");
            return;
        }
        isExternalFile = true;
        String path;
        // Mail attachments expose the path through the _data column; without a cursor nothing is
        // opened.
        if (data.toString().startsWith("content://com.android.email.attachmentprovider")) {
            isExternalFile = true;
            String[] projection = {"_data"};
            Cursor cursor = getContentResolver().query(data, projection, null, null, null);
            if (cursor == null) {
                return;
            }
            cursor.moveToFirst();
            path = cursor.getString(cursor.getColumnIndex(projection[0]));
            cursor.close();
        } else if (data.toString().startsWith("content://com.meizu.filemanager.fileprovider/files")) {
            // File-manager URIs drop the first six characters of the path, the "/files" segment,
            // so "/files/Books/a.txt" becomes "/Books/a.txt".
            path = data.getPath().substring(6);
        } else if (data.toString().startsWith("content://")) {
            // strip the "content://authority/" prefix
            String relative = data.toString().replaceFirst("content://([a-zA-Z0-9_]+\\.)+[a-zA-Z0-9_]+/", "");
            // A files/ or cache/ segment is dropped but its slash is kept, and the rest is
            // URL-decoded: "files/Books/My%20Book.epub" becomes "/Books/My Book.epub".
            if (relative.startsWith("files/")) {
                path = relative.replaceFirst("files", "");
                try {
                    path = URLDecoder.decode(path, "utf-8");
                } catch (UnsupportedEncodingException e) {
                    LogUtils.e(e.getMessage());
                }
            } else if (relative.startsWith("cache/")) {
                path = relative.replaceFirst("cache", "");
                try {
                    path = URLDecoder.decode(path, "utf-8");
                } catch (UnsupportedEncodingException e) {
                    LogUtils.e(e.getMessage());
                }
            } else {
                path = data.getPath();
            }
            // An empty result falls back to the raw path without its first six characters.
            if (TextUtils.isEmpty(path)) {
                path = data.getPath().substring(6);
            }
            // A /files_root prefix is mapped to the external storage directory.
            if (path.startsWith("/files_root/")) {
                path = path.replace("/files_root", Environment.getExternalStorageDirectory().getPath());
            }
        } else {
            path = data.getPath();
        }
        // The extension decides between the PDF path and the text controller.
        if (isPdfPath(path)) {
            openPdfFile(null, path, null);
        } else {
            mRootView.setBackgroundColor(readConfigs.getReaderBGColor());
            readerController.openBookByPath(path);
        }
    }

    /**
     * True only for a case-insensitive pdf extension. A path with no dot uses the whole path as
     * its type, so it counts as a PDF only if the path is "pdf" itself.
     */
    private boolean isPdfPath(String path) {
        String type = path.substring(path.lastIndexOf(".") + 1);
        return !(type == null || !type.equalsIgnoreCase("pdf"));
    }

    /**
     * Enables each chapter button when the controller has a chapter in that direction; disabled
     * buttons are dimmed to 0.3 alpha.
     */
    private void updateChapterButtons() {
        boolean hasPreChapter = readerController.hasPreChapter();
        boolean hasNextChapter = readerController.hasNextChapter();
        if (hasPreChapter) {
            mPrevChapterButton.setEnabled(true);
            mPrevChapterButton.setAlpha(ReadConfigs.getInstance().getEnableAlpha());
        } else {
            mPrevChapterButton.setEnabled(false);
            mPrevChapterButton.setAlpha(0.3F);
        }
        if (hasNextChapter) {
            mNextChapterButton.setEnabled(true);
            mNextChapterButton.setAlpha(ReadConfigs.getInstance().getEnableAlpha());
        } else {
            mNextChapterButton.setEnabled(false);
            mNextChapterButton.setAlpha(0.3F);
        }
    }

    /**
     * Returns to the recorded jump position, if one exists.
     */
    private void revokeJump() {
        ReadPosition jumpPosition = readerController.getJumpPosition();
        if (jumpPosition != null) {
            readerController.revokeJump(jumpPosition);
        }
    }

    /**
     * Opens settings under request code 105; returning from it hides the theme panel.
     */
    @OnClick(R.id.more_setting_menu)
    void onMoreSettingMenuClick(View view) {
        StatsUtils.clickMoreShowSetting();
        Intent intent = new Intent(RouterConstant.ACTION_SETTING);
        mShowingMenuType = null;
        startActivityForResult(intent, 105);
    }

    /**
     * Opens the catalog under request code 102 with the saved bookmark scroll state. Online books
     * send their CP id, local PDFs send the PDF CP id, and the file path is sent only when the
     * book has one.
     */
    private void openCatalog() {
        Book book = getCurrentBook();
        if (book == null) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("bookmark_scroll", bookmarkScroll);
        intent.putExtra("bookmark_position", bookmarkPosition);
        intent.putExtra("open_category_bookid", Long.parseLong(book.getBookID()));
        intent.putExtra("bookname", book.getName());
        intent.putExtra("open_category_booktype", book.getType());
        if (!book.isLocalBook()) {
            intent.putExtra("bookmark_cp", book.getCp().getId());
        } else if (EBookUtils.isPDFBook(book.getFilePath())) {
            intent.putExtra("bookmark_cp", CP.PDF.getId());
        }
        if (!TextUtils.isEmpty(book.getFilePath())) {
            intent.putExtra("open_category_bookpath", book.getFilePath());
        }
        intent.setClass(this, CatalogActivity.class);
        startActivityForResult(intent, 102);
    }

    private void updateBookmark() {
        this.readerController.updateBookMark();
    }

    /**
     * Wires the menu views. Panels get a null click listener, which still makes them clickable, so
     * taps inside a panel are consumed there instead of reaching the page behind. The buttons go
     * to this activity or to the dedicated listeners.
     */
    private void setupClickListeners() {
        mCategoryMenu.setOnClickListener(this);
        mProgressMenu.setOnClickListener(this);
        mReadModeMenu.setOnClickListener(this);
        mDisplayMenu.setOnClickListener(this);
        mMoreMenu.setOnClickListener(this);

        mProgressMenuView.setOnClickListener(null);
        mTopMenuView.setOnClickListener(null);
        mThemeMenuView.setOnClickListener(null);
        mTTSControlPanel.setOnClickListener(null);
        mChapterSwitchContainer.setOnClickListener(null);
        popProgressText.setOnClickListener(null);
        mBrightnessContainer.setOnClickListener(null);
        mBrightnessView.setOnClickListener(null);
        mThemeContentView.setOnClickListener(null);
        mTextSizeContainer.setOnClickListener(null);
        mTextFamilyContainer.setOnClickListener(null);
        mBrightnessIconBig.setOnClickListener(null);
        mBrightnessIconSmall.setOnClickListener(null);
        mFontIncreaseImage.setOnClickListener(null);
        mFontDecreaseImage.setOnClickListener(null);
        mReadModeMenuView.setOnClickListener(null);
        mReadModeTitle.setOnClickListener(null);
        mReadSpeedSettingView.setOnClickListener(null);

        mTTSModeButton.setOnClickListener(this);
        mAutoModeButton.setOnClickListener(this);

        mBackButton.setOnClickListener(topMenuClickListener);
        mDownloadButton.setOnClickListener(topMenuClickListener);
        mAddToBookShelfButton.setOnClickListener(topMenuClickListener);
        mReflowButton.setOnClickListener(topMenuClickListener);

        mRevokeJumpView.setOnClickListener(chapterClickListener);
        mPrevChapterButton.setOnClickListener(chapterClickListener);
        mNextChapterButton.setOnClickListener(chapterClickListener);
        // Progress seek bar: dragging only previews the page number, and lifting the finger jumps
        // there.
        mProgressSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (!fromUser) {
                    return;
                }
                Book book = getCurrentBook();
                if (book != null) {
                    hasShownMenu = true;
                    int pageCount = book.getBookPageCount();
                    // A one-page book pins the bar at zero; a zero page count ignores the drag.
                    if (pageCount == 0) {
                        return;
                    } else if (pageCount == 1) {
                        mProgressSeekBar.setMax(0);
                        mProgressSeekBar.setProgress(0);
                    }

                    mTVProgressPercent.setText((progress + 1) + "/" + pageCount);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                Book book = getCurrentBook();
                if (book != null) {
                    hasShownMenu = false;
                    readPosition = book.getCurrentPos();
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (hasShownMenu) {
                    Book book = getCurrentBook();
                    if (book != null) {
                        StatsUtils.clickProgressBar();
                        int progress = seekBar.getProgress();
                        int pageCount = book.getBookPageCount();
                        // The value is clamped to the last page index, and a one-page book never
                        // jumps.
                        if (progress == pageCount) {
                            progress--;
                        }

                        if (pageCount == 1) {
                            hasShownMenu = false;
                            return;
                        }

                        // getChapterByPage takes 1-based pages, so value 59 looks up page 60.
                        // Within the current chapter the page's start position is used, and
                        // another chapter is opened at its start. Either way the position saved at
                        // touch start is recorded for revoke-jump.
                        Chapter chapter = book.getChapterByPage(progress + 1);
                        if (chapter != null) {
                            if (chapter.isThisChapter(book.getCurrentChapter().getId())) {
                                int pageIndex = book.getPageInChapter(progress);
                                ReadPosition readPosition = chapter.getPageStartPos(pageIndex);
                                if (readPosition != null) {
                                    readerController.recordJump(ReaderActivity.this.readPosition);
                                    readerController.gotoReadPosition(readPosition, false);
                                    updateRevokeJumpView();
                                }
                            } else {
                                readerController.recordJump(ReaderActivity.this.readPosition);
                                readerController.gotoChapter(chapter);
                                updateRevokeJumpView();
                            }

                        }
                        hasShownMenu = false;
                    }
                }
            }
        });

        // Applies the stored settings to the menu controls before their listeners are attached.
        applyReadSettings();

        mBookmarkMenu.setOnClickListener(moreMenuClickListener);
        mShowBookmarkMenu.setOnClickListener(moreMenuClickListener);
        mBookNoteMenu.setOnClickListener(moreMenuClickListener);
        mBookDetailMenu.setOnClickListener(moreMenuClickListener);
        mBookShowHideOtherThoughtMenu.setOnClickListener(moreMenuClickListener);

        // Error view retry: off-shelf books do nothing and no network opens the system settings.
        // Otherwise the book reopens at the saved chapter, or by id and CP, or by file path, in
        // that order of preference.
        mErrorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Book book = getCurrentBook();
                if ((book != null) && book.isOffShelf()) {
                    return;
                }
                // Without a network connection, send the user to the system settings
                if (mNetworkManager.getNetworkType() == NetworkManager.NetworkType.UNKNOWN || mNetworkManager.getNetworkType() == NetworkManager.NetworkType.NONE) {
                    startSetting();
                } else {
                    if (book != null) {
                        showErrorView(false);
                        ReadPosition pos = book.getCurrentPos();
                        if (pos != null) {
                            readerController.openChapter(book.getCp(), book.getBookID(), pos.getChapterID());
                        } else {
                            if (!TextUtils.isEmpty(book.getBookID()) && book.getCp() != null) {
                                readerController.openBookByBookID(book.getBookID(), book.getCp());
                            } else {
                                if (!TextUtils.isEmpty(book.getFilePath())) {
                                    readerController.openBookByPath(book.getFilePath());
                                }
                            }

                        }
                    } else {
                        LogUtils.e("点击了ErrorView,但是当前书籍为空,无法重新打开");
                    }

                }
            }
        });

        mTTSBtnPlay.setOnClickListener(this);
        mTTSBtnClose.setOnClickListener(this);
        mTTSBtnSetting.setOnClickListener(this);
    }


    /**
     * Opens the system settings screen.
     */
    public void startSetting() {

        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.android.settings", "com.android.settings.Settings"));
        intent.setAction(Intent.ACTION_VIEW);
        startActivity(intent);

    }

    /**
     * Shows revoke-jump as enabled only while the controller holds a jump to undo.
     */
    private void updateRevokeJumpView() {
        if (readerController.isJumpAvailable()) {
            mRevokeJumpView.setEnabled(true);
            mRevokeJumpIcon.setImageResource(readConfigs.getRevokeDrawable());
            mTVRevokeJumpTitle.setAlpha(readConfigs.getEnableAlpha());
        } else {
            mRevokeJumpView.setEnabled(false);
            mRevokeJumpIcon.setImageResource(readConfigs.getRevokeDisableDrawable());
            mTVRevokeJumpTitle.setAlpha(readConfigs.getDisableAlpha());
        }
    }

    /**
     * Brightness -1 removes the window override, so the screen follows the system brightness
     * again.
     */
    private void resetScreenBrightness() {
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.screenBrightness = -1f;
        this.getWindow().setAttributes(lp);
    }

    /**
     * Clamps to 1..255 and sets the window brightness as a fraction: 128 gives about 0.502, and 0
     * is raised to 1. The value is also stored as the reading brightness.
     */
    public void setScreenBrightness(int brightness) {
        if (brightness < 1) {
            brightness = 1;
        } else if (brightness > 255) {
            brightness = 255;
        }
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.screenBrightness = (float) brightness * (1f / 255f);
        this.getWindow().setAttributes(lp);
        readConfigs.setReaderBGBrightness(brightness);
    }

    /**
     * Sets the theme, font, brightness, auto night and font size controls from ReadConfigs. Radio
     * buttons are checked before their listeners are attached, so restoring them does not trigger
     * a theme or font change.
     */
    private void applyReadSettings() {
        switch (readConfigs.getCurrentColorTheme()) {
            case "day_theme":
                mDefaultThemeButton.setChecked(true);
                break;
            case "eye_protection_theme":
                mEPThemeButton.setChecked(true);
                break;
            case "night_theme":
                mNightThemeButton.setChecked(true);
                break;
            case "retro_theme":
                mRetroThemeButton.setChecked(true);
                break;

        }

        mThemeRadioGroup.setOnCheckedChangeListener(themeCheckedListener);

        Typeface font = FontFactory.getInstance(this).getFZSS();
        if (font != null) {
            mFontFamilyFZSS.setTypeface(font);
        }
        switch (readConfigs.getContentTextFont()) {
            case "sans-serif":
                mFontFamilySystem.setChecked(true);
                break;
            case "FZSong III-Z05S":
                mFontFamilyFZSS.setChecked(true);
                break;
        }

        // A font change reconfigures the page through the debounced layout emitter.
        mFontFamilyRaidoGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.font_family_system) {
                    readConfigs.setContentTextFont("sans-serif");
                } else if (checkedId == R.id.font_family_fzss) {
                    readConfigs.setContentTextFont("FZSong III-Z05S");
                }
                progressEmitter.onNext(true);
            }
        });

        // With no stored brightness (-1) and no custom brightness, the system brightness is taken
        // as the starting value.
        batteryLevel = readConfigs.getReaderBGBrightness();
        if (batteryLevel == -1 && !readConfigs.isChangeReadingBrightness()) {
            batteryLevel = this.getScreenBrightness(this);
            readConfigs.setReaderBGBrightness(batteryLevel);
        }

        mBrightnessSeekbar.setProgress(batteryLevel);

        if (readConfigs.isChangeReadingBrightness()) {
            mBrightnessSeekbar.setProgressDrawable(getResources().getDrawable(readConfigs.getSeekBarOnDrawable()));
        } else {
            mBrightnessSeekbar.setProgressDrawable(getResources().getDrawable(readConfigs.getSeekBarOffDrawable()));
        }

        // Moving the slider turns on custom brightness, stores the value and applies it at once.
        mBrightnessSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (!fromUser) {
                    return;
                }
                batteryLevel = progress;
                readConfigs.setChangeReadingBrightness(true);
                readConfigs.setReaderBGBrightness(progress);
                setScreenBrightness(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                readConfigs.setChangeReadingBrightness(true);
                mBrightnessSeekbar.setProgressDrawable(getResources().getDrawable(readConfigs.getSeekBarOnDrawable()));
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                StatsUtils.clickBrightnessBar();
            }
        });

        // Applies the stored auto night setting, registering or removing the light sensor, before
        // the switch's listener is attached.
        autoNightPending = readConfigs.isAutoSwitchNightMode();
        applyAutoNightMode();
        if (autoNightPending) {
            mAutoBrightnessSwitch.setChecked(true);
        } else {
            mAutoBrightnessSwitch.setChecked(false);
        }

        mAutoBrightnessSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                autoNightPending = isChecked;
                readConfigs.setAutoSwitchNightMode(autoNightPending);
                applyAutoNightMode();
            }
        });

        int fontSize = readConfigs.getContentTextSize();
        syncFontSizeSlider(fontSize);
        mFontSizeSlider.setOnDiscreteSliderChangeListener(new DiscreteSlider.OnDiscreteSliderChangeListener() {
            @Override
            public void onPositionChanged(int position) {
                applyFontSizePosition(position);
            }
        });
    }

    // Maps a text size to its slider position (0..8)
    private void syncFontSizeSlider(int fontSize) {
        // A size falls in the first bucket whose upper bound it does not exceed: 20 maps to 6
        // (over 18, up to 21), 25 to 8, and anything up to 13 to 0.
        int position;
        if (fontSize <= 13) {
            position = 0;
        } else if (fontSize > 13 && fontSize <= 14) {
            position = 1;
        } else if (fontSize > 14 && fontSize <= 15) {
            position = 2;
        } else if (fontSize > 15 && fontSize <= 16) {
            position = 3;
        } else if (fontSize > 16 && fontSize <= 17) {
            position = 4;
        } else if (fontSize > 17 && fontSize <= 18) {
            position = 5;
        } else if (fontSize > 18 && fontSize <= 21) {
            position = 6;
        } else if (fontSize > 21 && fontSize <= 24) {
            position = 7;
        } else {
            position = 8;
        }
        if (mFontSizeSlider != null) {
            mFontSizeSlider.setPosition(position);
        }
    }

    /**
     * Maps a slider position to a font size and line spacing. Positions 0 to 2 use spacing 10 and
     * sizes 13 to 15; positions 3 to 8 use spacing 11 and sizes 16, 17, 18, 21, 24 and 27. The
     * page is reconfigured only when the size actually changes.
     */
    private void applyFontSizePosition(int position) {
        int fontSize = readConfigs.getContentTextSize();
        float screenDensity = ScreenUtils.getScreenDensity();
        int round = Math.round(screenDensity);
        int oldLineSpacing = readConfigs.getContentLineSpacingWithoutDensity();
        int newFontSize;
        int newLineTextSize;
        switch (position) {
            case 0:
                newFontSize = 13;
                newLineTextSize = 10;
                break;
            case 1:
                newFontSize = 14;
                newLineTextSize = 10;
                break;
            case 2:
                newFontSize = 15;
                newLineTextSize = 10;
                break;
            case 3:
                newFontSize = 16;
                newLineTextSize = 11;
                break;
            case 4:
                newFontSize = 17;
                newLineTextSize = 11;
                break;
            case 5:
                newFontSize = 18;
                newLineTextSize = 11;
                break;
            case 6:
                newFontSize = 21;
                newLineTextSize = 11;
                break;
            case 7:
                newFontSize = 24;
                newLineTextSize = 11;
                break;
            case 8:
                newFontSize = 27;
                newLineTextSize = 11;
                break;
            default:
                newFontSize = fontSize;
                newLineTextSize = oldLineSpacing;
                break;
        }
        if (newFontSize != fontSize) {
            readConfigs.setContentTextSize(newFontSize);
            readConfigs.setContentLineSpacingWithoutDensity(newLineTextSize);
            progressEmitter.onNext(true);
        }
    }

    /**
     * The light sensor is registered only while auto night is on.
     */
    private void applyAutoNightMode() {
        if (autoNightPending) {
            registerLightSensor();
        } else {
            unregisterBrightnessSensor();
        }
    }

    private boolean isNightTheme() {
        String theme = readConfigs.getCurrentColorTheme();
        return theme.equals("night_theme");
    }

    // Switches to the night theme in low light and back to the last theme in bright light
    private void registerLightSensor() {
        // When the reader follows the system and the system is in night mode, the night theme is
        // applied directly and no sensor is used.
        if (fitSystemNightMode && EBookUtils.isSystemNightModeOn() && !isNightTheme()) {
            changeColorTheme("night_theme", false, true, true);
            return;
        }
        if (sensorManager == null) {
            sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        }
        if (sensor == null) {
            sensor = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
        }
        if (sensorListener == null) {
            // The listener checks for a manual theme choice again on each reading, because the
            // user may pick a theme while it is registered.
            sensorListener = new SensorEventListener() {
                @Override
                public void onSensorChanged(SensorEvent event) {
                    float value = event.values[0];
                    if (Abase.geteBookAppProxy().isThemeChangedByUser()) {
                        return;
                    }
                    // Only crossing a threshold changes the theme: a night reading below 20 or a
                    // day reading above 2 changes nothing, so readings in between keep the current
                    // theme.
                    if (isNightTheme()) {
                        if (value >= fontSizeDefault) {
                            if (Abase.geteBookAppProxy().isThemeChangedByUser()) {
                                return;
                            }
                            if (fitSystemNightMode && EBookUtils.isSystemNightModeOn()) {
                                return;
                            }
                            String colorTheme = readConfigs.getLastColorTheme();
                            changeColorTheme(colorTheme, false, true, true);
                        }
                    } else {
                        if (value <= lineSpacing) {
                            if (Abase.geteBookAppProxy().isThemeChangedByUser()) {
                                return;
                            }
                            if (isNightTheme()) {
                                return;
                            }
                            String colorTheme = "night_theme";
                            changeColorTheme(colorTheme, false, true, true);
                        }
                    }
                }

                @Override
                public void onAccuracyChanged(Sensor sensor, int accuracy) {
                }
            };
        }
        sensorManager.registerListener(sensorListener, sensor, SensorManager.SENSOR_DELAY_NORMAL);
    }
    private int stateCode;
    private boolean stateDirty;
    private boolean overlayVisible;

    // ----------- 夜间模式 start-------------
    /**
     * 注册夜间模式Receiver
     */
    private void registerNightModeReceiver() {
        // Registers for the system night-mode settings broadcast; the receiver is created once and
        // kept until unregisterNightModeReceiver.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.meizu.flymelab.nightmode.action.flymelab.SETTINGS_CHANGED");
        if (nightModeReceiver == null) {
            nightModeReceiver = new NightModeReceiver() {

                @Override
                public void onNightModeChanged(boolean nightMode) {
                    // Saves progress before any theme change.
                    saveReadingProgress();
                    // When following the system in the foreground, system night turns on the night
                    // theme or, if night is already on, lets the light sensor or the saved theme
                    // decide; system day makes the same choice. When not following, only the light
                    // sensor may act.
                    if (fitSystemNightMode && autoReadActive) {
                        //系统夜间模式
                        if (nightMode) {
                            if (!isNightTheme()) {
                                changeColorTheme("night_theme", false, true, true);
                            } else {
                                if (autoNightPending && !Abase.geteBookAppProxy().isThemeChangedByUser()) {
                                    registerLightSensor();
                                } else {
                                    restoreSavedColorTheme();
                                }
                            }
                        } else {
                            if (autoNightPending && !Abase.geteBookAppProxy().isThemeChangedByUser()) {
                                registerLightSensor();
                            } else {
                                restoreSavedColorTheme();
                            }
                        }
                    } else {
                        if (autoNightPending && autoReadActive && !Abase.geteBookAppProxy().isThemeChangedByUser()) {
                            registerLightSensor();
                        }
                    }
                }
            };
        }
        registerReceiver(nightModeReceiver, filter);
    }



    /**
     * 取消注册夜间模式Receiver
     */
    private void unregisterNightModeReceiver() {
        // Set to null afterwards, so a second call does not unregister twice.
        if (nightModeReceiver != null) {
            unregisterReceiver(nightModeReceiver);
            nightModeReceiver = null;
        }
    }

    /**
     * 展示夜间模式提示Notice
     *
     * @param nightMode 是否为夜间
     */
    private void showNightModeNotice(final boolean nightMode) {
        // Shows a notice for an automatic theme switch with an undo action. Undo switches back as
        // a user change, which also stops further automatic switching.
        if (slideNotice != null) {
            slideNotice.cancelNotice();
        }
        slideNotice = new SlideNotice(this);
        ContentToastLayout toastLayout = new ContentToastLayout(this);
        if (nightMode) {
            toastLayout.setText(getString(R.string.switch_to_night_mode));
        } else {
            toastLayout.setText(getString(R.string.exit_night_mode));
        }
        toastLayout.setActionText(getResources().getString(R.string.undo));
        toastLayout.setActionClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                slideNotice.cancelNotice();
                if (nightMode) {
                    changeColorTheme(readConfigs.getLastColorTheme(), true, true, false);
                } else {
                    changeColorTheme("night_theme", true, true, false);
                }
            }
        });
        slideNotice.setCustomView(toastLayout);
        slideNotice.setGravity(Gravity.BOTTOM);
        slideNotice.setDuration(3);
        slideNotice.setSlideType(2);
        slideNotice.showNotice(false);
    }

    /**
     * Restores the theme stored under "last_reading_theme" when it differs from the current one.
     * It returns early when "last_day_reading_theme" is missing; onCreate seeds both keys.
     */
    private void restoreSavedColorTheme() {
        if (!preferences.contains("last_day_reading_theme")) {
            return;
        }
        String lastDayTheme = preferences.getString("last_reading_theme", readConfigs.getLastColorTheme());
        if (readConfigs.getCurrentColorTheme().equals(lastDayTheme)) {
            return;
        }
        changeColorTheme(lastDayTheme, false, true, true);
    }

    /**
     * 根据类型刷新colorTheme
     */
    private void changeColorTheme(final String colorTheme,
                                 final boolean fromUserHandChange, final boolean isExceptSelf, final boolean saveThemeState) {
        // With isExceptSelf the change goes through the debounced theme stream, which animates and
        // reconfigures the page. Without it, the theme and colours are applied at once with no
        // page reconfiguration, as at startup.
        if (isExceptSelf) {
            if (colorThemeEmitter != null) {
                colorThemeEmitter.onNext(new ChangeColorThemeValue(colorTheme, fromUserHandChange, saveThemeState));
            } else {
                Thread setTheme = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                            //Nobody care about this error
                        }
                        if (colorThemeEmitter != null) {
                            colorThemeEmitter.onNext(new ChangeColorThemeValue(colorTheme, fromUserHandChange, saveThemeState));
                        }
                    }
                });
                setTheme.run();
            }
        } else {
            setColorTheme(colorTheme,fromUserHandChange,saveThemeState);
            updateColorThemeViews(colorTheme);
            if (mBuyView.getVisibility() == View.VISIBLE) {
                mBuyView.setTheme(readConfigs.getCurrentTheme());
                mBuyView.setBook(getCurrentBook());
            }
        }
    }

    /**
     * 根据类型刷新colorTheme
     */
    private void setColorTheme(String newColorTheme, boolean fromUserHandChange, boolean saveThemeState) {
        // Stores the new theme, and non-night themes also become the last day theme. A user choice
        // updates fitSystemNightMode: picking a day theme while the system is in night mode stops
        // following it, and picking night then starts following again. The flag is saved in every
        // case.
        if(!newColorTheme.equals("night_theme")) {
            readConfigs.setLastColorTheme(newColorTheme);
        }
        if(fromUserHandChange) {
            Abase.geteBookAppProxy().setUserChangeTheme();
        }
        readConfigs.setCurrentColorTheme(newColorTheme);
        // saveThemeState shows the switch notice for automatic changes.
        if(saveThemeState) {
            showNightModeNotice("night_theme".equals(newColorTheme));
        }
        colorThemeApplied = true;

        // A code-driven change checks the matching radio button; an unknown theme checks the day
        // button.
        if (!fromUserHandChange) {
            switch (newColorTheme) {
                case "day_theme":
                    mDefaultThemeButton.setChecked(true);
                    break;
                case "retro_theme":
                    mRetroThemeButton.setChecked(true);
                    break;
                case "night_theme":
                    mNightThemeButton.setChecked(true);
                    break;
                case "eye_protection_theme":
                    mEPThemeButton.setChecked(true);
                    break;
                default:
                    mDefaultThemeButton.setChecked(true);
                    break;
            }
        } else {
            //判断是否跟随系统夜间模式
            if(!newColorTheme.equals("night_theme")){
                LogUtils.d("NightMode 3");
                if(EBookUtils.isSystemNightModeOn()){
                    fitSystemNightMode = false;
                }
            }

            switch (newColorTheme) {
                case "day_theme":
                    mDefaultThemeButton.setChecked(true);
                    break;
                case "retro_theme":
                    mRetroThemeButton.setChecked(true);
                    break;
                case "night_theme":
                    mNightThemeButton.setChecked(true);
                    if(EBookUtils.isSystemNightModeOn()){
                        LogUtils.d("NightMode 2");
                        fitSystemNightMode = true;
                    }
                    break;
                case "eye_protection_theme":
                    mEPThemeButton.setChecked(true);
                    break;
                default:
                    mDefaultThemeButton.setChecked(true);
                    break;
            }

            if(!newColorTheme.equals("night_theme")){
                preferencesEditor.putString("last_day_reading_theme",newColorTheme).apply();
            }
            preferencesEditor.putString("last_reading_theme",newColorTheme).apply();
        }
        preferencesEditor.putBoolean("preference_fit_system_night_mode",fitSystemNightMode).apply();
    }

    /**
     * Recolours the window bars and menu panels for a theme. Night uses light bar icons and the
     * other themes dark ones, and each theme has its own status and navigation bar colours.
     */
    private void updateColorThemeViews(String newColorTheme) {
        Drawable popupMenuDrawable;
        Drawable moreMenuDrawable;

        int statusBarColor;
        int navigationBarColor;
        boolean darkIcon;

        switch (newColorTheme) {
            case "day_theme":
                statusBarColor = 0xfff2f2f2;
                navigationBarColor = 0xffffffff;
                darkIcon = true;

                break;
            case "retro_theme":
                statusBarColor = 0xfff2f2f2;
                navigationBarColor = 0x00000000;
                darkIcon = true;

                break;
            case "night_theme":
                statusBarColor = 0xff000000;
                navigationBarColor = 0xff000000;
                darkIcon = false;

                break;
            case "eye_protection_theme":
                statusBarColor = 0xfff2f2f2;
                navigationBarColor = 0x00000000;
                darkIcon = true;

                break;
            default:
                statusBarColor = 0xfff2f2f2;
                navigationBarColor = 0xffffffff;
                darkIcon = true;

                break;
        }

        StatusbarColorUtils.setStatusBarDarkIcon(this, darkIcon);
        getWindow().getDecorView().setBackgroundColor(statusBarColor);

        NavigationBarUtils.setForcedNavigationBarColor(getWindow(), true);
        NavigationBarUtils.setNavigationBarColor(getWindow(), navigationBarColor);
        NavigationBarUtils.setDarkIconColor(getWindow(), darkIcon);

        popupMenuDrawable = getResources().getDrawable(
                readConfigs.getPopupMenuBackgroundDrawable());
        moreMenuDrawable = getResources().getDrawable(
                readConfigs.getMoreMenuBackgroundDrawable());
        //进度条
        updateProgressSeekbarStyle();
        //亮度条
        updateBrightnessSeekbarStyle();
        mBottomMenuView.setBackgroundColor(readConfigs.getBottomMenuBGColor());
        mTTSControlPanel.setBackgroundColor(readConfigs.getBottomMenuBGColor());
        mThemeMenuView.setBackground(popupMenuDrawable);
        mReadModeMenuView.setBackground(popupMenuDrawable);

        mTTSModeButton.setTextColor(getResources().getColor(readConfigs.getHighLightColor()));
        mTTSModeButton.setBackgroundResource(readConfigs.getStrokeBackground());
        mAutoModeButton.setTextColor(getResources().getColor(readConfigs.getHighLightColor()));
        mAutoModeButton.setBackgroundResource(readConfigs.getStrokeBackground());
        if (ttsSettingPopupHelper != null) {
            ttsSettingPopupHelper.setBackground(popupMenuDrawable);
            ttsSettingPopupHelper.setColorProfile();
        }

        mProgressMenuView.setBackground(popupMenuDrawable);
        mMoreMenuView.setBackground(moreMenuDrawable);
        mPopTopBookmarkMask.setBackgroundColor(readConfigs.getReaderBGColor());

        updateMenuColorTheme(newColorTheme);
    }

    /**
     * Restyles the menu icons and texts from ReadConfigs, but only when the theme differs from the
     * last one applied.
     */
    private void updateMenuColorTheme(String newColorTheme) {
        if (currentColorTheme == null || !newColorTheme.equals(currentColorTheme)) {

            mBookShowHideOtherThoughtMenu.setTextColor(getResources().getColor(readConfigs.getPrimaryTextColorWithAlpha()));
            mBookmarkMenu.setTextColor(getResources().getColor(readConfigs.getPrimaryTextColorWithAlpha()));
            mShowBookmarkMenu.setTextColor(getResources().getColor(readConfigs.getPrimaryTextColorWithAlpha()));
            mBookDetailMenu.setTextColor(getResources().getColor(readConfigs.getPrimaryTextColorWithAlpha()));
            mBookNoteMenu.setTextColor(getResources().getColor(readConfigs.getPrimaryTextColorWithAlpha()));

            if (newColorTheme.equals("night_theme")) {
                mAutoBrightnessSwitch.setStyleWhite();
            } else {
                mAutoBrightnessSwitch.setStyleDefault();
            }

            mAutoBrightnessSwitch.setThumbOnColor(getResources().getColor(readConfigs.getHighLightColor()));

            mDownloadButton.setImageResource(readConfigs.getDownloadButtonDrawable());
            mDownloadButton.setAlpha(readConfigs.getIconAlpha());

            mCategoryMenu.setImageResource(readConfigs.getCatalogDrawable());
            mCategoryMenu.setAlpha(readConfigs.getIconAlpha());

            mMoreMenu.setImageResource(readConfigs.getMoreDrawable());
            mMoreMenu.setAlpha(readConfigs.getIconAlpha());

            mReadModeMenu.setImageResource(readConfigs.getReadModeDrawable());
            mReadModeMenu.setAlpha(readConfigs.getIconAlpha());

            mProgressMenu.setImageResource(readConfigs.getProgressDrawable());
            mProgressMenu.setAlpha(readConfigs.getIconAlpha());

            mDisplayMenu.setImageResource(readConfigs.getThemeDrawable());
            mDisplayMenu.setAlpha(readConfigs.getIconAlpha());

            mReflowButton.setImageResource(readConfigs.getReflowDrawable());
            mReflowButton.setAlpha(readConfigs.getIconAlpha());

            mTVProgressTitle.setTextColor(getResources().getColor(readConfigs.getMenuTextColor()));
            mTVProgressTitle.setAlpha(readConfigs.getPrimaryAlpha());

            mTVProgressPercent.setTextColor(getResources().getColor(readConfigs.getMenuTextColor()));
            mTVProgressPercent.setAlpha(readConfigs.getSecondlyAlpha());

            mTVAutoBrightnessTitle.setTextColor(getResources().getColor(readConfigs.getMenuTextColor()));
            mTVAutoBrightnessTitle.setAlpha(readConfigs.getAutoBrightnessTitleAlpha());

            mDownloadTips.setTextColor(getResources().getColor(readConfigs.getPrimaryTextColorWithAlpha()));
            mDownloadTips.setAlpha(readConfigs.getSecondlyAlpha());

            mBackButton.setImageResource(readConfigs.getBackDrawable());
            mBackButton.setAlpha(readConfigs.getIconAlpha());

            mPrevChapterButton.setTextColor(getResources().getColor(readConfigs.getMenuTextColor()));
            mNextChapterButton.setTextColor(getResources().getColor(readConfigs.getMenuTextColor()));

            mTVRevokeJumpTitle.setTextColor(getResources().getColor(readConfigs.getMenuTextColor()));
            mRevokeJumpIcon.setImageResource(readConfigs.getRevokeDrawable());


            mAddToBookShelfButton.setImageResource(readConfigs.getAddToBookShelfDrawable());
            mAddToBookShelfButton.setAlpha(readConfigs.getIconAlpha());


            mFontIncreaseImage.setImageResource(readConfigs.getThemeDrawable());
            mFontDecreaseImage.setImageResource(readConfigs.getFontDesDrawable());
            mFontIncreaseImage.setAlpha(readConfigs.getIconAlpha());
            mFontDecreaseImage.setAlpha(readConfigs.getIconAlpha());

            mBrightnessIconSmall.setImageResource(readConfigs.getBrightnessSmallDrawable());
            mBrightnessIconBig.setImageResource(readConfigs.getBrightnessBigDrawable());
            mBrightnessIconSmall.setAlpha(readConfigs.getIconAlpha());
            mBrightnessIconBig.setAlpha(readConfigs.getIconAlpha());

            /** 中文字体设置 */
            mFontFamilySystem.setBackgroundResource(readConfigs.getFontFamilyBackground());
            mFontFamilyFZSS.setBackgroundResource(readConfigs.getFontFamilyBackground());

            mFontFamilySystem.setTextColor(getResources().getColor(readConfigs.getPrimaryTextColorWithAlpha()));
            mFontFamilyFZSS.setTextColor(getResources().getColor(readConfigs.getPrimaryTextColorWithAlpha()));

            mFontSizeSlider.setThumb(getResources().getDrawable(readConfigs.getFontSliderThumbDrawable()));
            mFontSizeSlider.setBackdropStrokeColor(getResources().getColor(readConfigs.getFontSliderBackground()));
            mFontSizeSlider.setBackdropFillColor(getResources().getColor(readConfigs.getFontSliderBackground()));

            mBookmarkMenu.setDividerColor(getResources().getColor(readConfigs.getDividerColor()));
            mShowBookmarkMenu.setDividerColor(getResources().getColor(readConfigs.getDividerColor()));
            mBookNoteMenu.setDividerColor(getResources().getColor(readConfigs.getDividerColor()));
            mBookDetailMenu.setDividerColor(getResources().getColor(readConfigs.getDividerColor()));
            mBookShowHideOtherThoughtMenu.setDividerColor(getResources().getColor(readConfigs.getDividerColor()));
            mThemeMenuView.findViewById(R.id.divider1).setBackgroundColor(getResources().getColor(readConfigs.getDividerColor()));
            mThemeMenuView.findViewById(R.id.divider2).setBackgroundColor(getResources().getColor(readConfigs.getDividerColor()));
            mMoreSettingMenu.setTextColor(getResources().getColor(readConfigs.getHighLightColor()));

            mTTSBtnPlay.setImageResource(readConfigs.getTtsPlayDrawable());
            mTTSBtnPlay.setAlpha(readConfigs.getIconAlpha());
            mTTSBtnClose.setImageResource(readConfigs.getTtsCloseDrawable());
            mTTSBtnClose.setAlpha(readConfigs.getIconAlpha());
            mTTSBtnSetting.setImageResource(readConfigs.getTtsSettingsDrawable());
            mTTSBtnSetting.setAlpha(readConfigs.getIconAlpha());

            mReadModeTitle.setTextColor(getResources().getColor(readConfigs.getMenuTextColor()));
            mReadModeTitle.setAlpha(readConfigs.getPrimaryAlpha());

        }
        currentColorTheme = newColorTheme;
    }

    /**
     * 更新亮度调节区域UI
     */
    private void updateBrightnessSeekbarStyle() {
        // Reapplies the brightness bar drawables for the current theme.
        if (mBrightnessSeekbar == null) return;
        mBrightnessSeekbar.setProgressDrawable(getResources().getDrawable(readConfigs.getSeekBarEnableBackground()));
        mBrightnessSeekbar.setThumb(getResources().getDrawable(readConfigs.getSeekBarThumbDrawable()));
    }

    /**
     * 进度条
     */
    private void updateProgressSeekbarStyle() {
        if (mProgressSeekBar == null) return;
        mProgressSeekBar.setProgressDrawable(getResources().getDrawable(readConfigs.getSeekBarEnableBackground()));
        mProgressSeekBar.setThumb(getResources().getDrawable(readConfigs.getSeekBarThumbDrawable()));
    }

    /**
     * 取消注册自动亮度监听
     */
    @DebugLog
    private void unregisterBrightnessSensor() {
        // Unregisters the light listener and drops the manager, sensor and listener, so a later
        // registration starts clean.
        if (sensorManager != null && sensorListener != null) {
            sensorManager.unregisterListener(sensorListener);
        }
        sensorManager = null;
        sensor = null;
        sensorListener = null;
    }

    private RelativeLayout mHeaderMenu;

    private ImageButton bookmarkButton;

    private ImageButton favoriteButton;

    private boolean isPreviewMode;

    private boolean isLoaded;

    ObservableEmitter<Boolean> emitter;

    boolean flagG2 = false;

    /**
     * Reads the system brightness setting and returns 0 when it is missing.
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


    /**
     * A new intent for the running reader updates the statistics source and is opened the same way
     * as the first one.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtils.d("onNewIntent");
        StatsUtils.setStatSource(this, intent, mAuthorityManager);
        StatsUtils.recordSrcStart(this, intent, "reading_activity");
        handleIntent(intent);
    }

    private boolean isMenuShowing() {
        return mShowingMenuType != null;
    }

    /**
     * Main bar buttons. With the more-menu open, each of these first just closes it and returns to
     * the main bars. Otherwise catalog, progress, theme and read mode replace the bars with their
     * panel, and the TTS buttons control speech; unknown views close all menus.
     */
    @Override
    public void onClick(View v) {
        int vi = v.getId();
        if (vi == R.id.category_menu) {
            if (mMoreMenuView.getVisibility() == View.VISIBLE) {
                hideMoreMenu();
                mShowingMenuType = PopupMenuType.MENU_MAIN;
            } else {
                // The catalog opens a new screen, so the smart-touch button is hidden along with
                // the bars.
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
            if (mMoreMenuView.getVisibility() == View.VISIBLE) {
                hideMoreMenu();

            } else {
                StatsUtils.clickMore();
                // The bookmark item is enabled only while reading a normal chapter with no error
                // shown, and its label depends on whether the page already has a bookmark.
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
                // Local books hide the detail item and the note item's divider.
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
            // The settings popup is created on first use and wires its timer choices to the
            // controller.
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
            if (autoReadPlaying) {
                setSmartTouchHidden(true);
            }
            exitTtsMode();
        } else if (vi == R.id.tts_btn_paly) {
            // The play button toggles speech and its icon together.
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

    /**
     * Starts auto reading. Any current run is ended first, the speed panel is created once with
     * its callbacks, the menus close and the screen timeout is disabled.
     */
    private void startAutoReadMode() {
        ReaderUIEvent.exitAutoRead().post();
        if (autoReadSpeedMenu == null) {
            autoReadSpeedMenu = new AutoReadSpeedMenu(this, mReadSpeedSettingView);
            autoReadSpeedMenu.setOnAutoReadConfigChangeListener(new AutoReadSpeedMenu.OnAutoReadConfigChangeListener() {

                // Stopping ends auto reading and closes the panel; dismissing the panel resumes
                // reading and clears the menu state.
                @Override
                public void onStopClick() {
                    readerController.exitAutoReadMode();
                    autoReadSpeedMenu.hide();
                }

                @Override
                public void onSpeedChanged(int speed, boolean byUser) {
                    readerController.updateAutoReadSpeed(speed);
                    // Speed changes not made by the user hide a small panel after a delay.
                    if (!byUser && autoReadSpeedMenu.isMinMode()) {
                        autoReadSpeedMenu.hideDelay();
                    }
                }

                @Override
                public void onDismiss(boolean byUser) {
                    readerController.resumeAutoReadMode();
                    readerController.readerShowingMenu(false);
                    mShowingMenuType = null;
                }
            });
        }
        hideMenu(false, true, true);
        readerController.enterAutoReadMode();
        // Called after entering auto-read mode, so applyScreenTimeout sees that mode and disables
        // the timeout.
        applyScreenTimeout();
    }

    /**
     * Integer.MAX_VALUE keeps the screen on during auto reading; isAutoBrightness marks the
     * setting for restoring in onStop.
     */
    private void disableScreenTimeout() {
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
     * Shows the speed panel; the small version closes itself after a delay, as used by the volume
     * keys.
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

    public void makeTTSPause() {
        setTTSPlayIconState(false);
        readerController.pauseSpeechMode();
    }

    /**
     * flagG2 mirrors the icon state: true while the pause icon is shown, that is while speech
     * plays.
     */
    protected void setTTSPlayIconState(boolean isPlay) {

        flagG2 = isPlay;
        mTTSBtnPlay.setImageResource(isPlay ? readConfigs.getTtsPauseDrawable() : readConfigs.getTtsPlayDrawable());
    }

    public void makeTTSResume() {
        setTTSPlayIconState(true);
        readerController.resumeSpeechMode();
    }

    /**
     * Starts speech when the TTS plugin is usable and either no forced update is pending or there
     * is no network. Otherwise the plugin downloader checks and downloads it, forcing the update
     * when "preference_force_update_plugin" is non-zero.
     */
    protected void onTTSMenuClick() {
        PluginManager.getInstance(this);

        StatsUtils.onTtsButtonClick();
        SharedPreferences sharedPreferences = this.getSharedPreferences("com.meizu.media.ebook.ebook_state_preference", Context.MODE_PRIVATE);
        int var = sharedPreferences.getInt("preference_force_update_plugin", 0);
        boolean suc = (var == 0);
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
     * Enters speech mode: closes the menus, moves past a cover chapter to the next chapter, shows
     * the TTS panel, hides the shelf and download buttons, restarts the session collector in
     * speech mode and updates the card.
     */
    @MainThread
    private void enterTtsMode() {
        hideMenu(true, false, false);
        readerController.enterSpeechMode();
        setIsInSpeechMode(true);
        if (getCurrentBook() != null && getCurrentBook().getCurrentChapter() != null
                && CoverChapter.isCoverChapter(getCurrentBook().getCurrentChapter().getId())) {
            readerController.gotoNextChapter(true, true);
        }

        mTTSControlPanel.setVisibility(View.VISIBLE);
        setTTSPlayIconState(true);

        mDownloadButton.setVisibility(View.GONE);
        mBackButton.setVisibility(View.INVISIBLE);
        startReadingCollector();
        mAddToBookShelfButton.setVisibility(View.GONE);
        notifyCardUpdate(false);
    }

    /**
     * Needs ttsSettingPopupHelper, which the settings button handler creates. Opening the popup
     * hides the panel and gives the popup the remaining text size.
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
        setIsInSpeechMode(false);
        isDownloadPending = false;
        // The UI is hidden at once; the controller leaves speech mode 100 ms later on the main
        // thread, followed by the card update and a new non-speech collector.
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

    /**
     * Reports the end of a session only on a change from speaking to not speaking.
     */
    public void setIsInSpeechMode(boolean isInSpeechMode) {
        if (this.isInSpeechMode && !isInSpeechMode) {
            StatsUtils.onTtsEnd();
        }
        this.isInSpeechMode = isInSpeechMode;
    }

    /**
     * Hides the panel and popup, cancels the stop timer, resets the stored stop duration to -1 and
     * shows the back button again.
     */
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
        getSharedPreferences("tts_sp", Context.MODE_PRIVATE).edit().putInt("tts_stop_duration", -1).apply();
        mTTSControlPanel.setVisibility(View.INVISIBLE);
        mBackButton.setVisibility(View.VISIBLE);
    }

    /**
     * Opens the theme panel and resyncs the font slider, since the size may have changed
     * elsewhere.
     */
    private void showBrightnessMenu() {
        readerController.readerShowingMenu(true);
        mShowingMenuType = PopupMenuType.MENU_BRIGHT;
        syncFontSizeSlider(readConfigs.getContentTextSize());
        mThemeMenuView.setBackground(getResources().getDrawable(readConfigs.getPopupMenuBackgroundDrawable()));
        mThemeMenuView.setVisibility(View.VISIBLE);
        mThemeMenuView.startAnimation(slideInAnimation);
    }

    /**
     * The slide-out listener reopens the main bars when the animation ends.
     */
    private void hideThemeMenu() {
        mShowingMenuType = null;
        mThemeMenuView.startAnimation(slideOutAnimation);
        mThemeMenuView.setVisibility(View.GONE);
    }

    /**
     * Enables the bookmark item unless the buy view or a cover chapter is showing, hides the
     * detail and thoughts items for local books, and labels the thoughts item from
     * "hide_other_thought".
     */
    private void showMoreMenu() {
        readerController.readerShowingMenu(true);
        mShowingMenuType = PopupMenuType.MENU_MORE;
        final Book book = getCurrentBook();
        if (book != null && book.getCurrentChapter() != null) {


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
        mBookShowHideOtherThoughtMenu.setText(getString(hideOtherThoughts ? R.string.show_others_thought : R.string.hide_others_thought));
        mMoreMenuView.setVisibility(View.VISIBLE);
        mMoreMenuView.startAnimation(fadeInAnimation);
    }

    private void hideMoreMenu() {
        mMoreMenuView.startAnimation(alphaAnimation);
        mMoreMenuView.setVisibility(View.GONE);
    }

    /**
     * Opens the progress panel at the position across the whole book; for example index 3 after 40
     * pages, out of 120, shows 44/120. An error view disables both chapter buttons.
     */
    private void showProgressMenu() {
        final Book book = getCurrentBook();
        if (book == null) {
            return;
        }
        if (book.getCurrentChapter() == null) {
            return;
        }
        readerController.readerShowingMenu(true);
        mProgressMenuView.setBackground(getResources().getDrawable(readConfigs.getPopupMenuBackgroundDrawable()));
        mTVProgressTitle.setText(book.getCurrentChapterTitle());

        int position = book.getCurrentPageIndex()
                + book.getBookPageCountBeforeCurrentChapter();
        int count = book.getBookPageCount();
        if (count != 0) {
            if (position >= count)
                position = count;
            mProgressSeekBar.setMax(count - 1);
            mProgressSeekBar.setProgress(position);

            mTVProgressPercent.setText((position + 1) + "/" + count);
        } else {
            mTVProgressPercent.setText(1 + "" + "/" + 1 + "" + "");
            mProgressSeekBar.setMax(0);
            mProgressSeekBar.setProgress(0);
        }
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
        mShowingMenuType = PopupMenuType.MENU_PROGRESS;
    }

    private void hideProgressMenu() {
        mProgressMenuView.startAnimation(slideOutAnimation);
        mProgressMenuView.setVisibility(View.GONE);
        mShowingMenuType = null;
    }

    /**
     * Opens the chapter list for the current book type. The list data is handed over through
     * ChapterActivityNew.setSimpleData before the screen starts; online text passes its catalogue
     * index plus one and other types the index itself. Unknown types do nothing.
     */
    private void openCatalogue() {
        Book book = getCurrentBook();
        if (book == null) {
            return;
        }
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
                intent.putExtra("open_category_bookid", EBookUtils.parseLong(bookid));
                intent.putExtra("open_category_booktype", bookType);
                intent.putExtra("open_category_chapterid",
                        book.getCurrentIndexInCatalogue() + 1);
                intent.putExtra("bookname", book.getName());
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
            default:
                break;
        }
    }

    private boolean mFlag;

    private boolean mStateFlag;

    /**
     * Closes whichever popup is open. The more-menu returns to the main bars, the main bars close
     * with lockBarsAfterHiding as the smart-touch flag, and the speed panel is hidden through its
     * own menu.
     */
    private void hideCurrentMenu(boolean lockBarsAfterHiding) {
        if (mShowingMenuType == null) {
            return;
        }
        switch (mShowingMenuType) {
            case MENU_BRIGHT:
                hideThemeMenu();
                break;
            case MENU_MORE:
                hideMoreMenu();
                mShowingMenuType = PopupMenuType.MENU_MAIN;
                break;
            case MENU_PROGRESS:
                hideProgressMenu();
                break;
            case MENU_MAIN:
                hideMenu(true, lockBarsAfterHiding, true);
                break;
            case MENU_READ_MODE:
                hideReadModeMenu();
                break;
            case MENU_READ_SPEED:
                if (autoReadSpeedMenu != null) {
                    autoReadSpeedMenu.hide();
                }
                break;
            default:
                break;
        }
    }

    private void hideReadModeMenu() {
        mShowingMenuType = null;
        mReadModeMenuView.startAnimation(slideOutAnimation);
        mReadModeMenuView.setVisibility(View.GONE);
    }

    /**
     * Deletes the latest reading record of the current book on a background thread. The weak
     * reference lets a finished activity be collected, in which case the task does nothing.
     */
    static class CancelTask extends AsyncTask<Void, Void, Void> {

        private WeakReference<ReaderActivity> activityRef;

        public CancelTask(ReaderActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            ReaderActivity activity = activityRef.get();
            if (activity != null) {
                Book book = activity.getCurrentBook();
                if (book != null) {
                    ReadingRecord2 record = ReadingRecord2.loadLatest(Long.parseLong(book.getBookID()), activity.mAuthorityManager.getUid());
                    if (record != null) {
                        record.delete();
                    }
                }
            }
            return null;
        }
    }

    /**
     * Back handling in priority order: PDF, speech mode, auto reading, an open sub-menu, a text
     * selection, and finally leaving the book.
     */
    @Override
    public void onBackPressed() {
        if (pdfController != null && pdfController.isReadingPdf()) {
            if (pdfController.isOnShelf()) {
                saveReadingProgress();
                finish();
            } else if (canFinishDirectly) {
                finish();
            } else {
                showAddToBookShelfDialog();
            }
        } else if (readerController != null && readerController.isInSpeechMode()) {
            if (ttsSettingPopupHelper != null && ttsSettingPopupHelper.isShowing()) {
                ttsSettingPopupHelper.hidePopup();
                mTTSControlPanel.setVisibility(View.VISIBLE);
            } else {
                exitTtsMode();
            }
        } else if (readerController != null && readerController.isAutoReadMode()) {
            if (autoReadSpeedMenu != null && autoReadSpeedMenu.isShowing()) {
                autoReadSpeedMenu.hide();
                readerController.resumeAutoReadMode();
            } else {
                exitAutoReadMode();
            }
        } else if (mShowingMenuType != null
                && mShowingMenuType != PopupMenuType.MENU_MAIN) {
            hideCurrentMenu(true);
        } else if ((readerController != null) && readerController.isSelecting()) {
            readerController.clearSelection();
        } else {
            // The shelf check runs on an io thread, where a book on the shelf gets its shelf time
            // updated and leaves. The result then returns to the main thread, where a book not on
            // the shelf either finishes or asks to be added.
            Observable.create(new ObservableOnSubscribe<Boolean>() {
                @Override
                public void subscribe(@NonNull ObservableEmitter<Boolean> e) throws Exception {
                    if (readerController == null) {
                        return;
                    }
                    Book book = getCurrentBook();
                    if (book == null) {
                        runBackAction();
                        e.onNext(false);
                        e.onComplete();
                    } else {
                        boolean onBookShelf = book.isOnBookShelf();
                        if (onBookShelf) {
                            updateBookShelfAdd();// 书如果已经加入书架，则更新其加入书架时间。
                            runBackAction();
                        }
                        e.onNext(onBookShelf);
                        e.onComplete();
                    }
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(@NonNull Boolean aBoolean) throws Exception {
                            handleBookShelfCheck(aBoolean);
                        }

                        public void handleBookShelfCheck(@NonNull Boolean onBookShelf) throws Exception {
                            if (!onBookShelf) {
                                if (canFinishDirectly) {
                                    finish();
                                } else {
                                    showAddToBookShelfDialog();
                                }
                            }
                        }
                    });
        }
    }

    /**
     * 退出自动阅读模式
     */
    private void exitAutoReadMode() {
        readerController.exitAutoReadMode();
    }

    /**
     * Saves reading progress off the main thread for non-PDF books, then clears
     * isBrightnessAdjusting so onStop may save again. The weak reference avoids keeping the
     * activity alive.
     */
    static class SaveReadingProgressTask extends AsyncTask<Void, Void, Void> {
        private WeakReference<ReaderActivity> activityRef;
        private final Book book;

        public SaveReadingProgressTask(ReaderActivity activity, Book book) {
            activityRef = new WeakReference<>(activity);
            this.book = book;
        }

        @Override
        protected Void doInBackground(Void... params) {
            ReaderActivity activity = activityRef.get();
            if (activity != null) {
                if (activity.pdfController == null
                        || (!activity.pdfController.isReadingPdf())) {
                    activity.recordReading(activity.getCurrentBook());
                }
                activity.isBrightnessAdjusting = false;
            }
            return null;
        }
    }

    private int keyPressCount;

    /**
     * Volume keys: in auto reading they show the small speed panel and change the speed (not
     * during the countdown); in speech mode they keep their normal role; with a selection they
     * clear it; and with volume paging on they turn pages. Back and other keys get the default
     * handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        if (readerController == null) {
            return super.onKeyDown(keyCode, event);
        }
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {

            if (event.getAction() == KeyEvent.ACTION_DOWN) {

                if (readerController.isAutoReadMode()) {
                    if (!readerController.isCountingDown()) {
                        showAutoReadSpeedMenu(true);
                        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
                            autoReadSpeedMenu.speedUp();
                        } else {
                            autoReadSpeedMenu.speedDown();
                        }
                        autoReadSpeedMenu.hideDelay();
                    }
                    return true;
                } else if (readerController.isInSpeechMode()) {
                    return super.onKeyDown(keyCode, event);
                } else if ((readerController != null) && readerController.isSelecting()) {
                    readerController.clearSelection();
                    return true;
                } else if (readConfigs.isVolumeKeyTurnPage()) {
                    Book book = getCurrentBook();
                    if (book != null) {
                        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
                            if (book.canTurnBackward()) {
                                readerController.turnPage(TurnPage.BACKWARD);
                            }
                        } else {
                            if (book.canTurnForward()) {
                                readerController.turnPage(TurnPage.FORWARD);
                            }
                        }
                    }
                    return true;
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Refreshes the shelf record's favour time and uploads it. Online text and EPUB use the user's
     * record, others the local one. A zero progress becomes 0.0001, the uid is set for records
     * other than bookType 3, and newestChapter is reset to 0.
     */
    public void updateBookShelfAdd() {
        Book book = getCurrentBook();
        if (null == book) {
            return;
        }
        BookshelfRecord record;
        if (book.getType() == BookType.ONLINE_TXT
                || book.getType() == BookType.EPUB) {
            record = BookshelfRecord.loadUserMZBook(Long.parseLong(book
                    .getBookID()), mAuthorityManager.getUid());
        } else {
            record = BookshelfRecord.loadLocalOnShelfBook(Long.parseLong(book
                    .getBookID()));
        }
        if (record != null) {
            record.favorTime = EBookUtils.getCurrentTime(this);
            if (record.readProgress == 0.0f) {
                record.readProgress = 0.0001f;
            }
            if (mAuthorityManager != null && mAuthorityManager.getUid() != null &&
                    record.bookType != 3) {
                record.uid = mAuthorityManager.getUid();
            }
            record.newestChapter = 0;

            record.save();

            uploadBookshelfAdd(record);
        }
    }

    /**
     * Only records other than bookType 3 are uploaded.
     */
    public void uploadBookshelfAdd(BookshelfRecord record) {
        if (record != null && record.bookType != 3) {
            mBookReadingManager.uploadBookshelfAdd(EBookUtils.convertBookShelfRecord(record));
        }
    }

    /**
     * Asks whether to add the book before leaving. Adding runs addToBookShelf and runBackAction in
     * a background task; exiting marks a save in progress and finishes. The dialog is themed after
     * show, because its message and button views exist only then.
     */
    public void showAddToBookShelfDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.add_to_bookshelf);
        builder.setPositiveButton(R.string.add, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                new AsyncTask<Void, Void, Void>() {
                    @Override
                    protected Void doInBackground(Void... params) {
                        addToBookShelf();
                        runBackAction();
                        return null;
                    }
                }.execute();
                dialog.dismiss();
            }

        });

        builder.setNegativeButton(R.string.exit, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                isBrightnessAdjusting = true;
                finish();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
        dialog.getWindow().setBackgroundDrawable(
                getResources().getDrawable(
                        readConfigs.getDialogBackGround()));
        ((TextView) dialog.findViewById(android.R.id.message))
                .setTextColor(getResources().getColor(
                        readConfigs.getPrimaryTextColorWithAlpha()));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(
                getResources().getColor(
                        readConfigs.getHighLightColor()));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(
                getResources().getColor(
                        readConfigs.getHighLightColor()));
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            public void onCancel(DialogInterface dialog) {
                dialog.dismiss();
            }
        });
        // Key events are counted from the dialog's first one. From the second event on, a back key
        // with repeat count 0 leaves the reader, and returning false keeps the default key
        // handling.
        keyPressCount = 0;
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                keyPressCount++;
                if (keyPressCount > 1) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        if (event.getRepeatCount() == 0) {
                            dialog.dismiss();
                            isBrightnessAdjusting = true;
                            finish();
                        }
                    }
                }
                return false;
            }

        });
    }

    /**
     * Adds the open book to the shelf. PDFs and local files are added from their file. Online
     * books go through BookReadingManager unless they are TXT, PDF, reflowed PDF or CP EPUB, which
     * take the file path too. Progress is saved and bookNotAdded cleared after a file add.
     */
    public void addToBookShelf() {
        if (pdfController != null && pdfController.isReadingPdf()) {
            if (TextUtils.isEmpty(pdfController.getBookPath())) {
                return;
            }
            File file = new File(pdfController.getBookPath());
            if (file.exists()) {
                String type = file.getName().substring(
                        file.getName().lastIndexOf(".") + 1,
                        file.getName().length()).toLowerCase();
                BookFile bookFile = new BookFile(file.getName(), file.getPath(), type, file.length(), false);
                if (!pdfController.isOnShelf()) {
                    ReaderUtils.addLocalBookFromFileManager(this, bookFile, Long.parseLong(pdfController.getBookId()));
                    pdfController.setOnShelf(true);
                }

                saveReadingProgress();
                bookNotAdded = false;
            }
        } else {
            Book book = getCurrentBook();
            if (null == book) {
                return;
            }
            BookType bookType = book.getType();
            if (!book.isLocalBook() && bookType != BookType.TXT &&
                    bookType != BookType.PDF && bookType != BookType.PDF_REFLOW
                    && !(bookType == BookType.EPUB && !TextUtils.isEmpty(book.getCpBookID()))) {
                if (!book.isOnBookShelf()) {
                    mBookReadingManager.saveToBookshelf(Long.parseLong(book.getBookID()),
                            contextParam, false);
                    book.setOnBookShelf(true);
                }

                mBookReadingManager.finishAddShelfTask(this);
            } else {
                if (TextUtils.isEmpty(book.getFilePath())) {
                    return;
                }
                File file = new File(book.getFilePath());
                if (file.exists()) {
                    String type = file.getName().substring(
                            file.getName().lastIndexOf(".") + 1,
                            file.getName().length()).toLowerCase();
                    BookFile bookFile = new BookFile(file.getName(), file.getPath(), type, file.length(), false);
                    if (!book.isOnBookShelf()) {
                        ReaderUtils.addLocalBookFromFileManager(this, bookFile, Long.parseLong(book.getBookID()));
                        book.setOnBookShelf(true);
                    }

                    saveReadingProgress();
                    bookNotAdded = false;
                }
            }
        }
    }

    /**
     * 返回方法
     */
    @DebugLog
    public void runBackAction() {
        // Leaves the reader after saving progress. For books, the stored bookmark position and
        // catalog tab are reset, and an online text book not on the user's shelf has its latest
        // reading record deleted.
        if (pdfController != null && pdfController.isReadingPdf()) {
            recordPdfProgress();
        } else {
            Book book = getCurrentBook();
            if (book == null) {
                LogUtils.w("当前阅读状态错误");
                finish();
                return;
            }
            bookmarkPosition = -1;
            getSharedPreferences("com.meizu.media.ebook.ebook_state_preference",
                    Context.MODE_PRIVATE).edit().remove("chaptertab").apply();

            if (book.getType() == BookType.ONLINE_TXT
                    && BookshelfRecord.loadUserMZBook(Long.parseLong(book.getBookID()),
                    mAuthorityManager.getUid()) == null) {
                new CancelTask(this).execute();
            }
            saveReadingProgress();
        }
        finish();
    }

    /**
     * Flags a save in progress, then records PDF progress directly or saves book progress on a new
     * single-thread executor.
     */
    public void saveReadingProgress() {
        isBrightnessAdjusting = true;
        if (pdfController != null && pdfController.isReadingPdf()) {
            recordPdfProgress();
        } else {
            new SaveReadingProgressTask(this, getCurrentBook()).executeOnExecutor(Executors
                    .newSingleThreadExecutor());
        }

    }

    /**
     * 判断当前是否已经付费过
     *
     * @return boolean
     */
    public boolean isEntireBookPaid() {
        // True when the book is fully purchased or when BookReadingManager reports it as free;
        // false when there is no book.
        if (readerController != null) {
            Book book = getCurrentBook();
            if (book != null) {
                boolean isFull = book.isFullPurchased();

                if (!isFull) {
                    ServerApi.BookDetail.Value value = book
                            .getBookDetail();
                    if (value != null) {
                        return mBookReadingManager.isBookFree(value.id);
                    }
                }
                return isFull;
            }
        }
        return false;
    }

    public boolean isReadingDangEpubBook(Book book) {
        if (null == book) {
            return false;
        }

        return book.getCp() == CP.DANGDANG;
    }

    public boolean isReadingEpubBook() {
        Book book = getCurrentBook();
        return book != null && book.getType() == BookType.EPUB;
    }

    /**
     * 记录阅读
     */
    private void recordReading(Book book) {
        // Records reading progress for the current chapter. The chapter percentage is page index ×
        // 100 / page count, rounded half up, so page 3 of 12 gives 25.00. Online text and EPUB go
        // through ReaderUtils.recordReading; other types save a local or TXT progress record.
        if (book == null) {
            LogUtils.d("save Reading Progress Finished");
            return;
        }
        // Online books and books with a CP id are only recorded while they are on the user's shelf
        final boolean needRecord = (book.getCurrentPos() != null)
                && !((book.getType() == BookType.ONLINE_TXT || !TextUtils.isEmpty
                (book.getCpBookID())) &&
                BookshelfRecord.loadUserMZBook(Long.parseLong(book
                        .getBookID()), mAuthorityManager.getUid()) == null);
        // Also refreshes the card and the continue-reading shortcut.
        if (needRecord) {
            //更新印证中continueReading
            notifyCardUpdate(false);
            updateContinueReading(book);
            readStartTime = System.currentTimeMillis() - readStartTime;

            ReadPosition readPosition = book.getCurrentPos();
            Chapter chapter = book.getCurrentChapter();
            if (needRecord && readPosition != null && chapter != null) {
                int start = book.getCurrentPageIndex(), end = chapter.getPageSize();
                if (start >= 0 && end > 0) {
                    BigDecimal startDec = new BigDecimal(start * 100f), endDec = new
                            BigDecimal(end);
                    BigDecimal hundred = startDec.divide(endDec, 2, BigDecimal
                            .ROUND_HALF_UP);
                    if (book.getType() == BookType.ONLINE_TXT) {
                        ReaderUtils.recordReading(book, chapter, hundred.floatValue(), readPosition,
                                mAuthorityManager, mBookReadingManager, false);
                    } else if (book.getType() == BookType.EPUB) {
                        if (chapter == null) {
                            return;
                        }
                        // The last argument differs by CP: CP EPUB books pass false and other
                        // EPUBs pass true.
                        if (isReadingDangEpubBook(book)) {
                            ReaderUtils.recordReading(book, chapter, hundred.floatValue(), readPosition,
                                    mAuthorityManager, mBookReadingManager, false);
                        } else {
                            ReaderUtils.recordReading(book, chapter, hundred.floatValue(), readPosition,
                                    mAuthorityManager, mBookReadingManager, true);
                        }
                    } else {
                        // Reflowed PDFs keep their reflow flag set so they reopen as text.
                        if (book.isPdfReflow()) {
                            SharedPreferences sp = getSharedPreferences(
                                    "com.meizu.media.ebook.ebook_state_preference",
                                    Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = sp.edit();
                            String key = "reflow" + book.getName() + book.getBookID();
                            editor.putBoolean(key, true);
                            editor.commit();
                        }
                        BookReadingManager.ReadProgress progress = null;
                        // TXT progress also carries the current chapter's start offset and the
                        // last chapter's end offset.
                        if (book.getType() == BookType.TXT) {
                            long chapterStart = readerController.getChapterStart(chapter);
                            long lastChapterEnd = readerController.getChapterEnd(book
                                    .getChapter(book.getChaptersSize() - 1));
                            progress = new BookReadingManager.TxtReadProgress(
                                    hundred.floatValue(),
                                    lastChapterEnd,
                                    chapterStart);

                        } else {
                            progress = new BookReadingManager.LocalReadProgress(hundred.floatValue(), book
                                    .getChaptersSize(),
                                    book.getCurrentChapterIndex());
                        }
                        ReaderUtils.recordReadingProgress(book, chapter, progress, readPosition);
                    }
                }
            }
        }
        LogUtils.d("save Reading Progress Finished");
    }

    /**
     * Saves continue-reading data on devices with the force-touch feature, returning early when
     * the stored entry is already this online book. Online text is saved only when on the user's
     * shelf; other books only once added, with the last flag true unless they are CP EPUBs.
     */
    private void updateContinueReading(Book book) {
        PackageManager pm = getPackageManager();
        if (book == null) {
            return;
        }

        if (pm.hasSystemFeature("android.hardware.touchscreen.forcetouch")) {
            LaunchMenuUtil.ContinueReadingInfo oldInfo =
                    LaunchMenuUtil.getContinueReading(this);
            if (oldInfo != null && !oldInfo.isLocal
                    && oldInfo.bookdId
                    == Long.parseLong(book.getBookID())) {
                return;
            }
            if (book.getType() == BookType.ONLINE_TXT) {
                BookshelfRecord record = BookshelfRecord.loadUserMZBook(
                        Long.parseLong(book.getBookID()), mAuthorityManager.getUid()
                );
                if (record != null) {
                    LaunchMenuUtil.ContinueReadingInfo newInfo = new LaunchMenuUtil
                            .ContinueReadingInfo(Long.parseLong(book.getBookID()),
                            book.getName(), false);

                    LaunchMenuUtil.saveContinueReading(getApplicationContext(), newInfo);
                }
            } else if (!bookNotAdded) {
                boolean mzEpub = (book.getType() != BookType.EPUB || TextUtils.isEmpty(book
                        .getCpBookID()));
                LaunchMenuUtil.ContinueReadingInfo newInfo = new LaunchMenuUtil
                        .ContinueReadingInfo(Long.parseLong(book.getBookID()),
                        book.getName(), mzEpub);

                LaunchMenuUtil.saveContinueReading(getApplicationContext(), newInfo);
            }
        }

    }

    ObservableEmitter<Boolean> flagEmitter;

    /**
     * Builds the debounced theme and layout streams, then the card stream.
     */
    private void setupRxObservers() {
        // Theme stream: debounce of 150 ms keeps only the last request of a burst, so taps at 0
        // and 100 ms apply once, about 250 ms in, on the main thread.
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
                    colorThemeDisposable = d;
                }

                // The theme is stored first, and the snapshot is drawn before the page and menus
                // are recoloured, so the old look fades out over the new one.
                public void applyColorTheme(ChangeColorThemeValue value){
                    setColorTheme(value.getColorTheme(), value.isFromUser(), value.isShowTips());

                    showThemeSnapshotAnimation();
                    if (mBuyView.getVisibility() == View.VISIBLE && getCurrentBook() != null) {
                        mBuyView.setTheme(readConfigs.getCurrentTheme());
                        mBuyView.setBook(getCurrentBook());
                    }
                    readerController.changeConfig(false);
                    updateColorThemeViews(readConfigs.getCurrentColorTheme());
                    readerController.onColorThemeChange();
                }
            });
        // Layout stream: after 300 ms of quiet, changeConfig runs on the debounce thread and the
        // page is redrawn on the main thread.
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

    /**
     * 运用快照实现有动画的颜色转变
     */
    private void showThemeSnapshotAnimation() {
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        final Bitmap bitmap = Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap
                .Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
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

    /**
     * Null when there is no controller, as in PDF page mode after reflow was left.
     */
    private Book getCurrentBook() {
        return readerController != null ? readerController.getCurrentBook() : null;
    }

    /**
     * Returns -1 without a book.
     */
    private long getBookIdAsLong(final Book book) {
        return book != null ? EBookUtils.parseLong(book.getBookID()) : -1;
    }

    /**
     * Dispatches screen results by request code: 999 buy screen, 1 login, deposit, 102 catalog, 2
     * download picker and 105 settings. clickDownloadPending is cleared after every result except
     * a successful buy, whose purchase flow reports it and clears it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 999 && data != null) {
            if (resultCode == RESULT_OK) {
                // A successful buy screen starts the whole-book purchase unless it reports the
                // book as off sale.
                if (!data.getBooleanExtra("is_offshelf", false)) {
                    startTotalBookPurchase(data);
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
                    // Cancelling a priced book records an abandoned order, noting whether the
                    // balance was short.
                    if (bookDetail.currentTotalPrice > 0) {
                        StatsUtils.purchaseOrderCreateAndCancel(1, getBookIdAsLong(book), bookDetail.currentTotalPrice, 0L,
                                bookDetail.originalTotalPrice, false, 0,
                                purchaseManager.getLeftCurrency() < bookDetail.currentTotalPrice, "ebook_page_reading");
                    }
                }
            }
        } else if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                // The login screen succeeded, so authentication runs again to fetch the token and
                // run the pending action.
                authenticate();
            } else if (resultCode == RESULT_CANCELED) {
                readerController.clearSelection();
            }
        } else if (requestCode == ReaderConstant.REQUSET_DEPOSIT) {
            Book book = getCurrentBook();
            // After a deposit the buy view is refreshed and, for auto-buy books, the auto purchase
            // is retried.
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
                // Selected chapter ids come back as a long array; an empty list means the default
                // set of free or unpaid chapters.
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
                readerController.setBookPurchasedState(mAuthorityManager.getUid());
                downloadChapters(book.getBookID(), chapterIds, showToast);
            }
        } else if (requestCode == 105) {
            mThemeMenuView.setVisibility(View.GONE);
        }
        clickDownloadPending = false;
    }

    /**
     * Loads the chapter list and adds the book to the shelf. It then downloads the selected
     * chapters, or the free or unpaid ones when none were selected, once the download manager
     * accepts the estimated size.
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
                        // The size is estimated from the words of chapters not yet stored,
                        // doubled: two new chapters of 3000 words each give 12000.
                        for (BookContentManager.Chapter chapter : toDownload) {
                            if (!chapter.isDownloaded()) {
                                wordCount += chapter.getWordCount();
                            }
                        }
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

    /**
     * Queues chapters under the book's detail id and CP.
     */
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
	 * Buys the whole book with the prices returned by the buy screen. cache() shares one purchase
	 * run between the delayed loading dialog and the result observer.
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
	 * Returns the shared purchase observer, creating it on the first call that has a book.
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
                    if (purchase.status == OrderStatus.CHANGED) {
                        // 订单状态变更时不做处理
                    } else if (purchase.status == OrderStatus.SUCCEED) {
                        // 未上书架的书，购买成功之后，收藏这本书（如果已经购买，这里依然会收藏）
                        book.setOnBookShelf(true);
                        final ServerApi.BookDetail.Value bookDetail = book.getBookDetail();
                        boolean autoBuy = false;
                        // Chapter purchases save the auto-buy record when asked, reload the
                        // purchase state, mark each bought chapter as purchased and redraw the
                        // current one. Whole-book purchases reopen the book without the buy view.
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
								if (oldChapter == currentChapter) {
									// 隐藏购买的状态,同时进入正文
									EventBus.getDefault().post(ReaderUIEvent.setBuyViewState(false));
								}

								if (oldChapter != null) {
									oldChapter.getChapterRef().setPurchased(true);
								}
								if (oldChapter == currentChapter && oldChapter instanceof StringChapter) {
									// its summary gives way to the bought text
									((StringChapter) oldChapter).reloadContent();
									if (book.getCurrentPos() != null) {
										book.getCurrentPos().setMyParagraphCursor(null); // it pointed into the summary
									}
									readerController.repaintCurrentPage(); // not the summary's page drawn before
								}

								if (purchase.params.autoBuy) {
									chapterSet.remove(oldChapter);
								}
							}

							// An auto purchase continues with the next queued chapter until
							// chapterSet is empty.
							if (purchase.params.autoBuy && !chapterSet.isEmpty()) {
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
                            book.setFullPurchased(true);
							// 重新熏染页面，去除购买界面，但是重载一次书的目录，避免更新过，显示错误
							book.setNeedReOpen();
							readerController.reOpenCurrentBook();
							EventBus.getDefault().post(ReaderUIEvent.setBuyViewState(false));
						}

                        if(mBuyView != null) {
                            autoBuy = mBuyView.autoBuy();
                        }
						// Statistics tell whole-book and chapter purchases apart; both then finish
						// the buy task.
						if (purchase.params.type == PurchaseType.TOTAL) {
							StatsUtils.purchaseBook(bookDetail.id, bookDetail.rootCategoryId, bookDetail.category, bookDetail.currentTotalPrice, 1, contextParam, 1, 0, false, autoBuy, false, "ebook_page_reading");
							EBookUtils.finishBuyBookTask(ReaderActivity.this);
						} else {
							StatsUtils.purchaseBook(bookDetail.id, bookDetail.rootCategoryId, bookDetail.category, purchase.params.totalPrice, 0, contextParam, 1, 0, false, autoBuy, purchase.params.autoBuy, "ebook_page_reading");
							EBookUtils.finishBuyBookTask(ReaderActivity.this);
						}
					}

				}

                // Creates the auto-buy record only on the first purchase for this book and user,
                // and turns on the book's auto-buy flag.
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

                // Failures dismiss the loading dialog, record statistics, show an error unless the
                // purchase was automatic, and empty the auto-buy queue. 1001 is the code used when
                // the error carries none.
                @Override
                public void onError(Throwable t) {
                    LogUtils.e("", t);
                    dismissLoadingDialog();
                    int errorCode = 1001;
                    boolean needToastError = true;
                    if (t instanceof PurchaseException) {
                        errorCode = ((PurchaseException) t).getErrorCode();
                        PurchaseParams params = ((PurchaseException) t).getParams();
                        if (params != null) {
                            needToastError = !params.autoBuy;
                            boolean charge = false;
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
	 * Dismisses the loading dialog and drops the reference, so the next purchase creates a new
	 * one.
	 */
	private void dismissLoadingDialog() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}

	}

    /**
     * Buys a chapter after authentication, without the network toast.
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
	private boolean isReadInited;

	/**
	 * Buys one chapter by id and returns quietly without authentication or a matching chapter. The
	 * market price comes from the chapter and the book detail, and a loading dialog is scheduled
	 * only for manual purchases.
	 */
	private void autoBuyChapter(String cid, boolean autoBuy, boolean loading) {
		if (mAuthorityManager.isFlymeAuthenticated() == false) {
			LogUtils.w("尝试自动购买" + cid + " 但是没有授权信息");
			return;
		}
		// read current book
		Book currentBook = getCurrentBook();
		if (currentBook == null) {
			return;
		}
		Chapter chapter = currentBook.findChapter(cid);
		if (chapter != null) {
			int marketPrice = ReaderUtils.getOriginalPrice(chapter.getChapterRef(), currentBook.getBookDetail());
			PurchaseParams purchaseParams = PurchaseParams.buySingleChapter(EBookUtils.parseLong(currentBook.getBookID()), EBookUtils.parseLong(chapter.getId()),
					null, this, autoBuy, loading, chapter.getChapterRef().getPrice(), marketPrice, contextParam);
			purchaseParams.setPurchasePage("ebook_page_reading");
			Observable<PurchaseResult> observable = purchaseManager.rxBuy(purchaseParams).cache();
			if(!autoBuy){
				showLoadingDelayed(observable, 500);
			}

			observable
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(getPurchaseObserver());
		}
	}

	/**
	 * Shows a loading dialog only if the given stream has not emitted within delay ms; an earlier
	 * emission cuts the timer off through takeUntil.
	 */
	private void showLoadingDelayed(Observable observable, int delay) {
		Observable.timer(delay, TimeUnit.MILLISECONDS)
			.subscribeOn(Schedulers.computation())
			.takeUntil(observable)
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(new SimpleObserver(){
				@Override
				public void onNext(Object t) {
					LoadingDialog loadingDialog = new LoadingDialog(ReaderActivity.this);
					loadingDialog.setCancelable(false);
					loadingDialog.setMessage(getString(R.string.mzuc_wait_tip));
					loadingDialog.show();
					ReaderActivity.this.loadingDialog = loadingDialog;
				}
			});
	}
	/**
	 * Shows the first-start guide only once, because "reader_first_start" is set to false after
	 * the guide is sent.
	 */
	private void showFirstStartGuide(Observable observable, int delay) {
		Observable.timer(delay, TimeUnit.MILLISECONDS)
			.subscribeOn(Schedulers.io())
			.takeUntil(observable)
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(new Consumer() {
				@Override
				public void accept(Object t) throws Exception {
					if(preferences.getBoolean("reader_first_start", true)){
						GuideUtil guideUtil = new GuideUtil(ReaderActivity.this);
						guideUtil.setTapLeftTurnPage(ReadConfigs.getInstance().isTurnPageAnyClick());
						guideUtil.sendMessage();
						preferencesEditor.putBoolean("reader_first_start",false);
						preferencesEditor.commit();
						guideShowing = true;
					}
				}
			});
	}

	/**
	 * Opens the buy screen under code 999 with the book's title, id and reconfirm flag; repeated
	 * calls within 500 ms are ignored.
	 */
	private void openBottomBuy(boolean isAutoBuy) {
		if (loading) {
			return;
		}

		Book currentBook = getCurrentBook();
		if (currentBook == null) {
			return;
		}

		loading = true;
		Single.timer(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Long>() {
			@Override
			public void accept(Long aLong) throws Exception {
				loading = false;
			}
		});
		Intent intent = mRouterProxy.getActivityIntent(this, "bottom_buy");
		Bundle bundle = new Bundle();
		bundle.putString("book_title", currentBook.getName());
		bundle.putLong("book_id", getBookIdAsLong(currentBook));
		bundle.putBoolean("reconfirm", isAutoBuy);
		intent.putExtra("data_bundle", bundle);
		startActivityForResult(intent, 999);
	}

	public void requestAutheticatedAction(Runnable action){
		requestAutheticatedAction(action, true);
	}

	/**
	 * Runs an action that needs an account. Logged in but offline, it only shows the network
	 * toast, and only when showToast is set. Authenticated, it runs the action now; otherwise
	 * login starts and the action waits in pendingAction.
	 */
	public void requestAutheticatedAction(final Runnable action, final boolean showToast) {
		if (mAuthorityManager.isLogin() && networkManager.getNetworkType() == NetworkManager.NetworkType.NONE) {
			if (showToast) {
				EBookUtils.showNetworkNotAvailable(this);
			}
		} else {
			if (mAuthorityManager.isFlymeAuthenticated()) {
				action.run();
			} else {
				authenticate();
				pendingAction = action;
			}
		}
	}

	public void authenticate() {
		startAuthentication();
	}

	/**
	 * Fetches an auth token. A login screen is launched with code 1 (not under monkey testing), an
	 * error drops the pending action, and a received token is passed to the service in the
	 * background before the pending action runs.
	 */
	private void startAuthentication() {
		AccountHandlerCallback.getAuthToken(false, new AccountHandlerCallback() {
			@Override
			public void onHandleIntent(Intent intent) {
				if (!ActivityManager.isUserAMonkey()) {
					startActivityForResult(intent, 1);
				}
			}

			@Override
			public void onError(int errorCode, String errorMessage) {
				pendingAction = null;
				Toast.makeText(ReaderActivity.this,
						getString(R.string.authentication_failure),
						Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onSuccess(final String token) {
				new AsyncTask<Void, Void, Void>() {

					private LoadingDialog progressDialog;

					@Override
					protected Void doInBackground(Void... params) {
						return authenticateInBackground(params);
					}

					@Override
					protected void onPostExecute(Void void_) {
						onAuthenticated(void_);
					}

					@Override
					protected void onPreExecute() {
						// The progress dialog is cancellable, and cancelling it cancels the task.
						progressDialog = LoadingDialog.show(ReaderActivity.this, getString(R.string.authenticating), null, true, new DialogInterface.OnCancelListener() {

							@Override
							public void onCancel(DialogInterface dialog) {
								cancel(true);
							}

						});
					}

					protected Void authenticateInBackground(Void... unused) {
						if (bookService != null) {
							try {
								bookService.authenticate(token);
							} catch (RemoteException e) {
								LogUtils.w("authenticate error: " + e);
							}
						}
						return null;
					}

					protected void onAuthenticated(Void result) {
						if (progressDialog != null) {
							progressDialog.dismiss();
						}
						if (pendingAction != null && mAuthorityManager.isFlymeAuthenticated()) {
							pendingAction.run();
						}
						pendingAction = null;
					}
				}.execute();
			}
		});
	}
	/**
	 * 局部私密笔记弹框
	 * @param clickAnnotation
	 */
	private void showAnnotationPopup(ClickAnnotation clickAnnotation){
        // Shows the annotation text in a popup 50 px below its location, in the reader's colours.
        // In speech mode, speech pauses until the popup is dismissed.
        View contentView = LayoutInflater.from(Abase.getContext()).inflate(R.layout.reading_label_popup, null);
		popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		TextView textView = (TextView)contentView.findViewById(R.id.content);
		textView.setText(clickAnnotation.getText());
		textView.setTextColor(ReadConfig.getConfig().getReaderForeColor());
		contentView.setBackgroundColor(ReadConfig.getConfig().getReaderBgColor());
        popupWindow.setContentView(contentView);
        Drawable drawable = getResources().getDrawable(R.drawable.shareview_shadowbg);
        popupWindow.setBackgroundDrawable(drawable);
        popupWindow.showAtLocation(mRootView, Gravity.TOP, 0, clickAnnotation.getLocation() + 50);
		if(readerController.isInSpeechMode()) {
			readerController.pauseSpeechMode();
			popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener(){

				@Override
				public void onDismiss() {
					readerController.resumeSpeechMode();
				}});
		}
	}

	/**
	 * 添加笔记的入口请求
	 */
	private void requestNoteEditor(final boolean isParagraph) {
		// Opens the note editor, logging in first when needed.
		if (mAuthorityManager.isFlymeAuthenticated()) {
			showNoteEditDialog(isParagraph,0,0,0);
		} else {
			requestAutheticatedAction(new Runnable() {
				@Override
				public void run() {
					showNoteEditDialog(isParagraph,0,0,0);
				}
			});
		}
	}

	/**
	 * 添加笔记弹框
	 */
	private void showNoteEditDialog(final boolean isParagraph, final int elementIndex,final int charIndex,final int paragraphIndex) {
		//noinspection ConstantConditions
		final EditText editText;
		// Builds the note editor dialog. It shows the selected text or the paragraph, handles note
		// privacy, limits notes to 2000 characters and saves through the controller; the dialog
		// appears 300 ms later.
		TextView originalText;
		final TextView privateTips;
		final TextView saveButton;
		final TextView countView;
		final ImageButton lockButton;
		final Dialog dialog = new Dialog(this);
		Book book = getCurrentBook();
		if (book == null) {
			return;
		}
		// Notes on local books start private; notes on online books start public and can be
		// toggled.
		if (book.isLocalBook()) {
			lastBrightnessLevel = 1;
		} else {
			lastBrightnessLevel = 0;
		}
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.editnote_dialog);
		editText = (EditText) dialog.findViewById(R.id.edit_note_edit_text);
		saveButton = (TextView) dialog.findViewById(R.id.save_note_button);
		dialog.setCanceledOnTouchOutside(false);

		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				if(EBookUtils.isAllScreen()) {
					EBookUtils.hideNavigationBar(ReaderActivity.this);
				}
			}
		});

		dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(final DialogInterface dialog, int keyCode, KeyEvent event) {
				// Back asks for confirmation only when text was entered; an empty editor closes at
				// once and clears the selection.
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					if (ActivityManager.isUserAMonkey()) {
						readerController.clearSelection();
						dialog.dismiss();
					}
					if (editText.getEditableText().length() > 0) {
						ReaderUtils.showDoubleButtonAlertDialog(ReaderActivity.this, new Runnable() {	// confirm runnable
							@Override
							public void run() {
								readerController.clearSelection();
								dialog.dismiss();
							}
						}, null, getResources().getString(R.string.sure_to_exit_edit_note), null, R.string.give_up,
								R.string.cancel, false, true);
					} else {
						readerController.clearSelection();
						dialog.dismiss();
					}
					return true;
				} else {
					return false;
				}
			}
		});
		(dialog.findViewById(R.id.cancel_edit_note_button)).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (editText.getEditableText().toString().trim().length() > 0) {
					ReaderUtils.showDoubleButtonAlertDialog(ReaderActivity.this, new Runnable() {
						@Override
						public void run() {
							readerController.clearSelection();
							dialog.dismiss();
						}
					}, null, getResources().getString(R.string.sure_to_exit_edit_note), null, R.string.give_up,
							R.string.cancel, false, true);
				} else {
					readerController.clearSelection();
					dialog.dismiss();
				}
			}
		});

		originalText = (TextView) dialog.findViewById(R.id.edit_note_original_text);
		lockButton = (ImageButton) dialog.findViewById(R.id.edit_note_private_button);
		privateTips = (TextView) dialog.findViewById(R.id.edit_note_private_tips);
		if (!book.isLocalBook()) {
			lockButton.setEnabled(true);
			privateTips.setText(R.string.set_public_note);
			lockButton.setImageResource(R.drawable.set_public_note);
			lockButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (lastBrightnessLevel == 0) {
						privateTips.setText(R.string.set_private_note);
						lockButton.setImageResource(R.drawable.ic_lock);
						lastBrightnessLevel = 1;
					} else {
						privateTips.setText(R.string.set_public_note);
						lockButton.setImageResource(R.drawable.set_public_note);
						lastBrightnessLevel = 0;
					}
				}
			});
		} else {
			privateTips.setText(R.string.set_local_book_note);
			lockButton.setImageResource(R.drawable.ic_lock_unable);
			lockButton.setEnabled(false);
		}
		String paragraphText = null;
		countView = (TextView) dialog.findViewById(R.id.edit_note_text_count_view);
		if (isParagraph) {
			// EPUB paragraphs use the given element and character, other formats use the paragraph
			// start, and paragraph -1 shows no text.
			if((isReadingDangEpubBook(book))||(isReadingEpubBook())) {
				paragraphText = readerController.getParagraphText(paragraphIndex, elementIndex, charIndex);
				originalText.setText(paragraphText);
			}else if(paragraphIndex != -1) {
				paragraphText = readerController.getParagraphText(paragraphIndex, 0, 0);
				originalText.setText(paragraphText);
			}
		} else {
			originalText.setText(readerController.getSelectText());
		}
		final String capturedText = paragraphText;
		saveButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				//在monkey测试模式下屏蔽该功能
				if(ActivityManager.isUserAMonkey()){
					return;
				}
				ReaderStatsUtils.clickPostilSaveFirst();
				// Blank text saves nothing, and a saved note also puts the book on the shelf. The
				// dialog closes 100 ms later either way.
				String content = editText.getEditableText().toString().trim();
				if (!content.isEmpty() && content.length() > 0) {
					readerController.addHighLightOrBookNote(content, lastBrightnessLevel, isParagraph, capturedText, paragraphIndex, elementIndex, charIndex);
					if(!book.isOnBookShelf()){
						addToBookShelf();
					}
				}
				Single.timer(100, TimeUnit.MILLISECONDS)
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(new Consumer<Long>() {
						@Override
						public void accept(Long aLong) throws Exception {
							dialog.dismiss();
						}
					});
			}
		});

		//增加字数限制
		editText.addTextChangedListener(new TextWatcher() {
			public void beforeTextChanged(CharSequence s, int start, int before, int count) {
				updateSaveButton(s);
			}

			private void updateSaveButton(CharSequence s) {
				if (s.length() > 0) {
					saveButton.setTextColor(getResources().getColor(R.color.theme_base_color));
					saveButton.setEnabled(true);
					saveButton.setTextColor(getResources().getColor(R.color.text_color_black_60));
				} else {
					saveButton.setTextColor(getResources().getColor(R.color.text_color_black_20));
					saveButton.setEnabled(false);
					saveButton.setTextColor(getResources().getColor(R.color.text_color_black_20));
				}
			}

			// Text longer than 2000 characters is cut to the first 2000, and the cursor moves to
			// the end.
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				Editable editable = editText.getText();
				if (editable.length() > 2000) {
					String newStr = editable.toString().substring(0, 2000);
					editText.setText(newStr);
					editText.setSelection(editText.getText().length());
				}
			}

			// The counter appears within 100 characters of the limit: 1950 characters show 50 in
			// the normal colour, and 1995 show 5 in the warning colour.
			public void afterTextChanged(Editable s) {
				updateSaveButton(s.toString().trim());
				if (2000 - s.toString().length() <= 100) {
					countView.setText(String.valueOf(2000 - s.toString().length()));
					if (2000 - s.toString().length() > 10) {
						countView.setTextColor(getResources().getColor(R.color.text_color_black_40));
					} else {
						countView.setTextColor(getResources().getColor(R.color.book_note_text_count_high_light_color));
					}
					countView.setVisibility(View.VISIBLE);
				} else {
					countView.setVisibility(View.INVISIBLE);
				}
			}
		});
		if (editText.getEditableText().length() > 0) {
			saveButton.setEnabled(true);
		} else {
			saveButton.setEnabled(false);
		}

		// The dialog spans the screen width and opens with the keyboard shown.
		dialog.getWindow().setLayout(ScreenUtils.getCachedScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
		dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
		Single.timer(300, TimeUnit.MILLISECONDS)
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(new Consumer<Long>() {
				@Override
				public void accept(Long aLong) throws Exception {
					dialog.show();
				}
			});

		if (mAuthorityManager != null) {
			String user = mAuthorityManager.getUid();
			StatsUtils.startWriteThought(user,
					Long.parseLong(book.getBookID()),
					book.getCurrentChapter().getId(),
					0, !book.isLocalBook());
		}
	}

	/**
	 * 分享
	 */
	private void shareSelection() {
		// Shares the selected text with the book title and the comma-joined authors. Local books
		// use their own name, others the detail name, and an author list equal to unknown is left
		// out. The selection is cleared even when nothing is shared.
		StringBuffer author = new StringBuffer();
		String bookTitle = null;
		Book currentBook = getCurrentBook();
		if (currentBook == null) {
			return;
		}
		if (currentBook.isLocalBook()) {
			bookTitle = currentBook.getName();
		}
		if (author.length() == 0 && currentBook.getBookDetail() != null && currentBook.getBookDetail().authors != null) {
			for (ServerApi.BookDetail.Author item : currentBook.getBookDetail().authors) {
				if (author.length() > 0) {
					author.append(",");
				}
				author.append(item.name);
			}
		}
		if (bookTitle == null && currentBook.getBookDetail() != null && currentBook.getBookDetail().name != null) {
			bookTitle = currentBook.getBookDetail().name;
		}
		if (bookTitle != null) {
			Intent intent = new Intent(this, ShareActivity.class);
			intent.putExtra("book_title", bookTitle);
			if (author.length() > 0 && !author.toString().equalsIgnoreCase("unknown")) {
				intent.putExtra("book_author", author.toString());
			}
			bookShared = true;
			intent.putExtra("book_content", readerController.getSelectText());
			startActivity(intent);
		}
        readerController.clearSelection();
	}

	private boolean isLocalBookOpen() {
		Book currentBook = getCurrentBook();
		return currentBook != null && currentBook.isLocalBook();
	}

	/**
	 * On regaining focus, a PDF page view may rotate again, and the smart-touch button state is
	 * refreshed.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if(hasFocus){
			if ((pdfController != null) && (pdfController.getDocView() != null)) {
				setAutoRotate(true);
			}
			refreshSmartTouchState();
		}
	}

	/**
	 * With open true, the screen follows the system auto-rotate setting and stays portrait when it
	 * is off or unreadable; with open false, it is locked to portrait.
	 */
	private void setAutoRotate(boolean open) {
		if (open) {
			ContentResolver cr = getContentResolver();
			int state = 0;
			try {
				state = Settings.System.getInt(cr,
						Settings.System.ACCELEROMETER_ROTATION);
			} catch (Settings.SettingNotFoundException ex) {
				LogUtils.e("",ex);
			}
			if (state == 1) {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
			} else {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			}
		} else {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
	}

    boolean pendingUpdate = false;

    private Disposable loadBookInfoDisposable;
    private ServiceConnection serviceConnection;

    /**
     * Reads the system smart-touch switch into autoReadPlaying. When the switch is on, the button
     * is hidden unless a menu is showing: in PDF mode the PDF bar flag decides, otherwise
     * mShowingMenuType.
     */
    private void refreshSmartTouchState() {
        ContentResolver resolver = getContentResolver();
        int switchState = 0;
        try {
            switchState = Settings.System.getInt(resolver, "mz_smart_touch_switch");
        } catch (Settings.SettingNotFoundException e) {
            LogUtils.e(e.getMessage());
        }

        if (switchState == 1) {
            autoReadPlaying = true;
        } else {
            autoReadPlaying = false;
        }

        if (autoReadPlaying) {
            boolean hideMZSmartTouch = false;
            if (pdfController != null && pdfController.isReadingPdf()) {
                hideMZSmartTouch = !hasPendingNightCheck;
            } else {
                hideMZSmartTouch = mShowingMenuType == null;
            }
            setSmartTouchHidden(hideMZSmartTouch);
        }
    }

    /**
     * Ignored while the service is not connected; remote failures are only logged.
     */
    private void setSmartTouchHidden(boolean hide) {
        if (smartTouchService != null) {
            try {
                smartTouchService.forceHideSmartTouch(hide);
            } catch (RemoteException e) {
                LogUtils.e("", e);
            }
        }
    }

    /**
     * Binds the system UI smart-touch service once; further calls are ignored until
     * unbindSmartTouchService runs in onPause.
     */
    private void bindSmartTouchService() {
        if (serviceConnection != null) {
            LogUtils.w("mSmartTouchService is not null");
            return;
        }

        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.android.systemui",
                "com.flyme.systemui.smarttouch.SmartTouchService"));
        serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                // Applies the hidden state as soon as the connection exists, using the same rule
                // as refreshSmartTouchState.
                smartTouchService = ISmartTouchService.Stub.asInterface(service);
                if (autoReadPlaying) {
                    boolean hideMZSmartTouch = false;
                    if (pdfController != null && pdfController.isReadingPdf()) {
                        hideMZSmartTouch = !hasPendingNightCheck;
                    } else {
                        hideMZSmartTouch = mShowingMenuType == null;
                    }
                    setSmartTouchHidden(hideMZSmartTouch);
                }
            }
            @Override
            public void onServiceDisconnected(ComponentName name) {}
        };
        bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    private void unbindSmartTouchService() {
        if (serviceConnection != null) {
            unbindService(serviceConnection);
            smartTouchService = null;
            serviceConnection = null;
        }
    }

    /**
     * Opens the coin deposit screen; its result code refreshes the buy view.
     */
    void openBookCoinDeposit() {
        StatsUtils.onBookCoinDepositClick(3);
        Intent intent = mRouterProxy.
                getActivityIntent(ReaderActivity.this, "coin_combo");
        intent.putExtra("jump_type", 2);
        startActivityForResult(intent, ReaderConstant.REQUSET_DEPOSIT);
    }

    /**
     * For an open PDF, converts the new screen size from dp to pixels, resizes the page views and
     * restores the page. The current page is 1-based, so page 8 sets index 7.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (pdfController != null && pdfController.isReadingPdf() && pdfController.getDocView() != null) {
            int screenWidth = newConfig.screenWidthDp;
            int screenHeight = newConfig.screenHeightDp;

            int displayWidth = ScreenUtils.dp2Px(this, screenWidth);
            int displayHeight = ScreenUtils.dp2Px(this, screenHeight);

            Point viewSize = new Point(displayWidth, displayHeight);
            LogUtils.d("onConfigurationChanged: screenWidth = "
                    + displayWidth + ", screenHeight = " + displayHeight);
            pdfController.applyToChildren(viewSize);

            pdfController.setDisplayedViewIndex(pdfController.getCurrentPage() - 1);
        }
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Decides whether the whole book is stored. For endStatus 1, a paid-for book counts when a
     * downloaded record exists or when the stored chapters reach the catalogue total, which also
     * saves the record. For endStatus 0 only the chapter count is checked. Matching cases set
     * status 4.
     */
    private void updateBookDownloadStatus() {

        Book book = getCurrentBook();
        if (book == null) {
            return;
        }
        ServerApi.BookDetail.Value valueDetail = book.getBookDetail();

        if (valueDetail != null) {
            if (valueDetail.endStatus == 1) {
                if (isEntireBookPaid()
                        && DownloadedBookRecord.load(valueDetail.id) != null) {
                    book.setAllDownload(true);
                    downloadStatus = 4;
                } else if (isEntireBookPaid()
                        && ChapterContent.loadByBookId(valueDetail.id).size()
                        >= valueDetail.catalogTotal) {
                    downloadStatus = 4;
                    book.setAllDownload(true);
                    mBookReadingManager.saveDownloadedBookRecord(valueDetail.id);
                }
            } else if (valueDetail.endStatus == 0) {
                if (isEntireBookPaid()
                        && ChapterContent.loadByBookId(valueDetail.id).size()
                        >= valueDetail.catalogTotal) {
                    book.setAllDownload(true);
                    downloadStatus = 4;
                }
            }
        }
    }

    /**
     * With the error view showing, a network change refreshes its message and clicks it to retry.
     */
    protected void onNetworkChanged(NetworkManager.NetworkType type) {
        if (mErrorView.getVisibility() == View.VISIBLE) {
            updateErrorView();
            mErrorView.callOnClick();
        }
    }


    /**
     * Toolbar for plain selections: copy, share as picture, note and highlight.
     */
    class HighLightCallback implements ActionMode.Callback {

        public HighLightCallback() {
        }

        @Override
        public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
            new MenuInflater(ReaderActivity.this).inflate(R.menu.menu_selection, menu);
            return true;
        }

        /**
         * Returning false tells the action mode that nothing changed.
         */
        @Override
        public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {

            int i = menuItem.getItemId();
            if (i == android.R.id.copy) {
                ReaderStatsUtils.clickCopy();
                readerController.copyToClipBoard();
            } else if (i == R.id.share_picture) {
                ReaderStatsUtils.clickShareFirst();
                shareSelection();
            } else if (i == R.id.note) {
                ReaderStatsUtils.clickAddPostil();
                requestNoteEditor(false);
            }else if (i == R.id.highlight) {
                if (mAuthorityManager.isFlymeAuthenticated())
                    addHighlight();
                else {
                    requestAutheticatedAction(new Runnable() {
                        @Override
                        public void run() {
                            addHighlight();
                        }
                    });
                }
            }
            return true;
        }

        /**
         * Adds a highlight with empty text and visibility 1, putting the book on the shelf first;
         * it is skipped under monkey testing.
         */
        private void addHighlight() {
            if (ActivityManager.isUserAMonkey()) {
                return;
            }

            Book book = getCurrentBook();
            if (book == null) {
                return;
            }

            if (!book.isOnBookShelf())
                addToBookShelf();

            readerController.addHighLightOrBookNote(
                    "",
                    1,
                    false,
                    null,
                    0,
                    0,
                    0);
        }

        @Override
        public void onDestroyActionMode(ActionMode actionMode) {

        }

    }

    /**
     * Toolbar for a selected thought: share, note and copy, with no highlight item.
     */
    class ThoughtCallBack implements ActionMode.Callback {

        public ThoughtCallBack() {
        }

        @Override
        public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
            new MenuInflater(ReaderActivity.this).inflate(R.menu.menu_thought, menu);
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
            int i = menuItem.getItemId();
            if (i == R.id.share_picture) {
                ReaderStatsUtils.clickShareFirst();
                shareSelection();
            } else if (i == R.id.note) {
                ReaderStatsUtils.clickAddPostil();
                requestNoteEditor(false);
            }else if (i == android.R.id.copy) {
                ReaderStatsUtils.clickCopy();
                readerController.copyToClipBoard();
            }
            return true;
        }

        @Override
        public void onDestroyActionMode(ActionMode actionMode) {

        }
    }

    /**
     * Toolbar for an existing highlight: delete it, share, add a note or copy.
     */
    class DeleteCallBack implements ActionMode.Callback {

        ReaderHighLight highLight;

        public DeleteCallBack(ReaderHighLight ripple) {
            highLight = ripple;
        }

        @Override
        public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
            new MenuInflater(ReaderActivity.this).inflate(R.menu.menu_deletehighlight, menu);
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
            int i = menuItem.getItemId();
            if (i == R.id.delete) {
                readerController.deleteHighLight(highLight);
            } else if (i == R.id.share_picture) {
                ReaderStatsUtils.clickShareFirst();
                shareSelection();
            } else if (i == R.id.note) {
                ReaderStatsUtils.clickAddPostil();
                requestNoteEditor(false);
            }else if (i == android.R.id.copy) {
                ReaderStatsUtils.clickCopy();
                readerController.copyToClipBoard();
            }
            return true;
        }

        @Override
        public void onDestroyActionMode(ActionMode actionMode) {

        }
    }

    /**
     * The error and loading views exclude each other. Showing the error also hides the buy view
     * and refreshes the error message.
     */
    private void showErrorView(boolean show){
        if (show) {
            mErrorView.setVisibility(View.VISIBLE);
            showLoadingView(false);
            mBuyView.setVisibility(View.GONE);
            updateErrorView();
        } else {
            mErrorView.setVisibility(View.GONE);
        }
    }

    /**
     * Showing the loading view hides the error and buy views; hiding it also stops the loading
     * animation.
     */
    private void showLoadingView(boolean show){
        if (show){
            mErrorView.setVisibility(View.GONE);
            mLoadingView.setVisibility(View.VISIBLE);
            mBuyView.setVisibility(View.GONE);
        } else {
            mLoadingView.stopLoading();
            mLoadingView.setVisibility(View.GONE);
        }
    }

    /**
     * Reports the last page's reading time. Local books send empty categories, online books their
     * detail categories, and online books without a detail report nothing. Callers invoke it after
     * the collector has counted the turn.
     */
    private void reportReadingPageChange(boolean onPause) {
        Book book = getCurrentBook();
        if(book == null) {
            return;
        }
        if(book.isLocalBook()) {
            StatsUtils.onReadingPageChange(
                    book.getBookID(), "", "", readingCollector.getLastPageTime(),
                    onPause, true);
        } else {
            ServerApi.BookDetail.Value valueDetail = book.getBookDetail();
            if(valueDetail != null) {
                StatsUtils.onReadingPageChange(
                        book.getBookID(), valueDetail.category,
                        valueDetail.thirdCategory, readingCollector.getLastPageTime(),
                        onPause, false);
            }
        }
    }

    /**
     * Returns 0.
     */
    public int mzNightModeUseOf() {
        return 0;
    }

}
