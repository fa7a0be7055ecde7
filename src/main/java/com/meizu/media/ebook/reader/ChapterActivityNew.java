/*
 * Shows a book's table of contents as a dimmed overlay list and opens the reader at the chapter
 * the user taps. onCreate takes the book either from a VIEW deep link or from launch extras, then
 * picks colours, finds views and loads entries. Online books fetch their detail and chapter list
 * on an IO thread and get a volume header row before each new volume. Local TXT, EPUB and document
 * books read the static simpleChapters list that the caller hands over through setSimpleData. The
 * Adapter chooses one of three row holders by book type, and each row stores its item as the view
 * tag, which the shared click listener turns into a reader launch. In follow_night_mode a download
 * button can appear; it goes through authentication and DownloadActivity, whose result starts the
 * chapter download and reloads the list.
 */
package com.meizu.media.ebook.reader;

import android.accounts.AccountManager;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meizu.common.app.LoadingDialog;
import com.meizu.common.widget.CompleteToast;
import com.meizu.media.ebook.common.EBookAppProxy;
import com.meizu.media.ebook.common.base.adapter.HeaderRecyclerViewAdapter;
import com.meizu.media.ebook.common.base.enums.CP;
import com.meizu.media.ebook.common.base.enums.ThemeMode;
import com.meizu.media.ebook.common.base.http.HttpResult;
import com.meizu.media.ebook.common.base.http.NetworkManager;
import com.meizu.media.ebook.common.base.http.OKHttpClientManager;
import com.meizu.media.ebook.common.base.widget.EBRecyclerView;
import com.meizu.media.ebook.common.base.widget.ScrollingLinearLayoutManager;
import com.meizu.media.ebook.common.base.widget.fastscroller.VerticalRecyclerViewFastScroller;
import com.meizu.media.ebook.common.data.databases.BookOrderRecord;
import com.meizu.media.ebook.common.data.databases.BookshelfRecord;
import com.meizu.media.ebook.common.data.download.ChineseAllDownloadManager;
import com.meizu.media.ebook.common.data.event.NetworkEvent;
import com.meizu.media.ebook.common.data.source.BookCatalogManager;
import com.meizu.media.ebook.common.data.source.BookOrderSource;
import com.meizu.media.ebook.common.data.source.OrderRecordRepository;
import com.meizu.media.ebook.common.enums.BookType;
import com.meizu.media.ebook.common.event.MainThreadStickyEventListener;
import com.meizu.media.ebook.common.manager.AuthorityManager;
import com.meizu.media.ebook.common.manager.BookContentManager;
import com.meizu.media.ebook.common.manager.BookReadingManager;
import com.meizu.media.ebook.common.pay.purchase.PurchaseManager;
import com.meizu.media.ebook.common.serverapi.ServerApi;
import com.meizu.media.ebook.common.serverapi.api.BookInfo;
import com.meizu.media.ebook.common.stats.ContextParam;
import com.meizu.media.ebook.common.utils.AccountHandlerCallback;
import com.meizu.media.ebook.common.utils.EBookUtils;
import com.meizu.media.ebook.common.utils.LogUtils;
import com.meizu.media.ebook.common.utils.NavigationBarUtils;
import com.meizu.media.ebook.common.utils.StatsUtils;
import com.meizu.media.ebook.common.utils.router.ReadEntry;
import com.meizu.media.ebook.reader.reader.common.ReadConfigs;
import com.meizu.media.ebook.reader.reader.common.ReaderUtils;
import com.meizu.media.ebook.reader.reader.common.SimpleChapter;
import com.meizu.media.ebook.service.IEBookService;
import com.ralvania.router.RouterProxy;
import com.ralvania.router.annotations.Router;

import flyme.support.v7.widget.RecyclerView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

import javax.inject.Inject;

import org.geometerplus.fbreader.bookmodel.TOCTree;

@Router(path = "chapters")
public class ChapterActivityNew extends Activity {
    /**
     * Request code for DownloadActivity; an OK result in onActivityResult starts downloading the
     * chapters picked there and reloads the list.
     */
    public static final int REQUEST_CODE_DOWNLOAD = 1101;
    /**
     * Request code for the account intent launched during authentication; an OK result makes
     * onActivityResult ask for the token again.
     */
    public static final int REQUEST_CODE_FLYME = 1;
    private BookType bookType;
    private long bookId;
    private String cpBookId;
    /**
     * Book source passed on to the reader with every chapter launch; a deep link sets it from the
     * cp_id query parameter.
     */
    CP cpType;
    /**
     * Chapters of an online book in display order (reversed when reverseOrder is set). It is
     * filled on an IO thread in loadChapters and then read on the main thread.
     */
    private List<BookContentManager.Chapter> chapters;
    /**
     * Rows of an online book's list, made by buildChapterItems: a header entry before the first
     * chapter of each new volume, followed by chapter entries. Its size is the adapter's item
     * count for online books.
     */
    private List<ChapterWithVolume> volumeItems;
    private List<TOCTree> tocTrees;
    /**
     * Index of the chapter being read, or -1 when the launch gave none; -1 turns off row
     * highlighting in bindHolder.
     */
    public int mCurrentReadChapterIdx;
    public String mCurrentReadChapterName;
    private String bookName;
    private String bookPath;
    /**
     * True when the caller asked the list to follow the reader's colour theme. It also gates the
     * download button, screen brightness, navigation bar colour and the service binding.
     */
    private boolean followNightMode;
    @Inject
    OKHttpClientManager mOKHttpClientManager;
    @Inject
    BookContentManager mBookContentManager;
    @Inject
    BookReadingManager mBookReadingManager;
    @Inject
    PurchaseManager mPurchaseManager;
    @Inject
    AuthorityManager mAuthorityManager;
    @Inject
    ChineseAllDownloadManager mChineseAllDownloadManager;
    @Inject
    RouterProxy mRouterProxy;
    /**
     * Marks an EPUB as coming from the server. Online EPUBs take the same loading and row path as
     * ONLINE_TXT books.
     */
    private boolean onlineBook;
    private Context context;
    private Intent launchIntent;
    /**
     * Server detail of the book. Only the background load in loadChapters sets it, so it stays
     * null for local books. Later steps read its pay type, status and cp_id.
     */
    private ServerApi.BookDetail.Value bookDetail;
    private SafeHandler safeHandler;
    private ContextParam contextParam;
    ReadConfigs readConfigs;
    /**
     * Bound only in follow mode. The authentication task sends the token through it and reports
     * failure when it is null.
     */
    private IEBookService ebookService;
    /**
     * Action waiting for authentication; the token flow in requestAuthToken runs it after a
     * successful exchange and clears it on every outcome it reaches.
     */
    private Runnable pendingAuthAction;
    private View topView;
    /**
     * mCurrentReadChapterIdx plus the volume headers that buildChapterItems counts ahead of it;
     * used only to scroll the online list.
     */
    private int adjustedChapterIdx;
    /**
     * Static, so every instance shares it. It is set by setSimpleData and cleared in onDestroy. It
     * is the row source for local books and the page-number source for online rows.
     */
    private static List<SimpleChapter> simpleChapters;

    private RelativeLayout titleContainer;
    private TextView emptyTextView;
    private ImageButton downloadButton;
    private TextView titleView;
    private View dividerView;
    private LinearLayout emptyContainer;
    private EBRecyclerView chapterListView;
    private VerticalRecyclerViewFastScroller fastScroller;
    private Adapter chapterAdapter;
    private LayoutInflater inflater;

    /**
     * For TXT books this must be set before the activity starts, because updateListState
     * dereferences the list without a null check during onCreate.
     */
    public static void setSimpleData(List<SimpleChapter> simpleData) {
        simpleChapters = simpleData;
    }

    /**
     * Starts as UNKNOWN, which isNetworkAvailable treats as offline, and changes only when
     * networkListener delivers a NetworkEvent.
     */
    protected NetworkManager.NetworkType mNetworkType = NetworkManager.NetworkType.UNKNOWN;
    private MainThreadStickyEventListener<NetworkEvent> networkListener;

    /**
     * The colour and icon fields below hold resource ids, not ARGB values; every use resolves them
     * through getResources() or setImageResource.
     */
    private int backgroundColor;
    private int menuTextColor;
    private float normalTextAlpha;
    private float chapterTextAlpha;
    private float dimmedAlpha;
    private int highlightColor;
    private int lockIconRes;
    private float iconAlpha;
    private int fastScrollerRes;
    private float emptyTextAlpha;

    /**
     * Shows the "download started" toast on the thread of the Looper it was created on, which is
     * the main thread because onCreate creates it. It holds the activity only through a
     * WeakReference, so a queued message does not keep a finished activity reachable.
     */
    static class SafeHandler extends Handler {
        WeakReference<ChapterActivityNew> activityRef;

        SafeHandler(ChapterActivityNew activity) {
            activityRef = new WeakReference<ChapterActivityNew>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // Message 1 is the only one handled; downloadSelectedChapters sends it only when the
            // download screen asked for a toast.
            if (msg.what == 1) {
                ChapterActivityNew activity = activityRef.get();
                // A collected activity just skips the toast.
                if (activity != null) {
                    CompleteToast.makeText(activity.getApplicationContext(),
                            activity.getString(R.string.download_started), Toast.LENGTH_SHORT).show();
                }
            }
            super.handleMessage(msg);
        }
    }

    /**
     * Set only from the reverse_order query parameter of a deep link; loadChapters then reverses
     * the online chapter list.
     */
    private boolean reverseOrder = false;

    /**
     * Re-applies full screen and the navigation bar colour after a configuration change. Unlike
     * onCreate, it leaves the system UI visibility flags untouched.
     */
    private void applyFullScreenFlags() {
        if (followNightMode) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            if (EBookUtils.isAllScreen()) {
                applyNavigationBarTheme(ReadConfigs.getInstance().getCurrentColorTheme());
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before the intent or any shared singleton is read.
        EBookAppProxy.waitInit();
        launchIntent = getIntent();
        // This flag decides most branches below: window flags, colours, brightness, the download
        // button and the service binding.
        followNightMode = launchIntent.getBooleanExtra("follow_night_mode", false);
        super.onCreate(savedInstanceState);
        readConfigs = ReadConfigs.getInstance();

        // In follow mode the window goes full screen. On all-screen devices the navigation bar
        // stays and takes the theme colour; elsewhere it is hidden in immersive mode. Without
        // follow mode, only non-all-screen devices hide it.
        if (followNightMode) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            if (EBookUtils.isAllScreen()) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE);
                applyNavigationBarTheme(readConfigs.getCurrentColorTheme());
            } else {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE |
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            }
        } else if (!EBookUtils.isAllScreen()) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE |
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }

        // If inflation or the top view lookup fails, onCreate returns before injection, view setup
        // and loading, which leaves the activity blank.
        View contentView = View.inflate(this, R.layout.activity_chapter, null);
        if(contentView == null) {
            return ;
        }
        topView = contentView.findViewById(R.id.top_view);
        if(topView == null) {
            return ;
        }
        setContentView(contentView);
        // Injection must come before loadChapters and the click handlers, which use the injected
        // managers.
        ReaderInjectUtil.getComponent().inject(this);
        Window w = getWindow();
        if (w != null) {
            // Set transparent background.
            w.setBackgroundDrawable(new ColorDrawable(getResources()
                    .getColor(android.R.color.transparent)));
            // Set a behavior of "background dim" for this Activity and DimAmount (0~1)
            w.setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND,
                    WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            w.setDimAmount(0.5f);
        }
        // Tapping the top view closes the catalogue, with the exit animation that finish adds.
        topView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        context = this;

        // A matching deep link fills the book fields itself. Only otherwise are they read from the
        // launch extras, where a missing book or chapter id becomes -1.
        if (!handleCatalogIntent(launchIntent)) {
            bookId = launchIntent.getLongExtra("open_category_bookid", -1);
            bookType = (BookType) launchIntent.getSerializableExtra("open_category_booktype");
            onlineBook = launchIntent.getBooleanExtra("open_category_online", false);
            cpBookId = launchIntent.getStringExtra("open_category_cp_bookid");
            cpType = (CP) launchIntent.getSerializableExtra("READER_BOOK_CP");
            bookPath = launchIntent.getStringExtra("open_category_bookpath");
            mCurrentReadChapterIdx = launchIntent.getIntExtra("open_category_chapterid", -1);
            mCurrentReadChapterName = launchIntent.getStringExtra("open_category_chaptername");
            bookName = launchIntent.getStringExtra("bookname");

            // A caller can pass its own statistics context; without one, the entry is recorded as
            // CATEGORY for this book.
            if (launchIntent.getParcelableExtra("argument_context_param") != null) {
                contextParam = (ContextParam) launchIntent.getParcelableExtra("argument_context_param");
            } else {
                contextParam = new ContextParam(ContextParam.EntryType.CATEGORY, bookId);
            }
        }

        inflater = LayoutInflater.from(this);

        // applyTheme must run before initViews, which reads backgroundColor, menuTextColor,
        // normalTextAlpha and fastScrollerRes. initViews in turn must run before loadChapters
        // touches the list, scroller, empty and button views.
        applyTheme();
        initViews();

        chapterListView.setLayoutManager(new ScrollingLinearLayoutManager(this, 1, false, 1000));
        // The fast scroller tracks the list through the scroll listener it supplies, so both calls
        // are needed.
        fastScroller.setRecyclerView(chapterListView);
        chapterListView.addOnScrollListener(fastScroller.getOnScrollListener());
        chapterAdapter = new Adapter();
        chapterListView.setAdapter(chapterAdapter);

        // For online books this returns at once and fills the list later on the main thread; local
        // books are filled during this call.
        loadChapters();

        // The listener is created here but only starts receiving events in onStart.
        networkListener = new MainThreadStickyEventListener<NetworkEvent>() {
            @Override
            public void onEventMainThread(NetworkEvent event) {
                ChapterActivityNew.this.onNetworkChanged(event.getNetworkType());
            }
        };
        safeHandler = new SafeHandler(this);
        if (followNightMode) {
            if (readConfigs.isChangeReadingBrightness()) {
                // 设置屏幕亮度
                SharedPreferences mSharedPreferences = getSharedPreferences(
                        "com.meizu.media.ebook.ebook_state_preference", MODE_PRIVATE);
                // The stored brightness is on a 0 to 255 scale and the window wants 0 to 1. For
                // example, 128 becomes about 0.502. The default -1 or any value up to 0 leaves the
                // window brightness unchanged.
                int brightness = mSharedPreferences.getInt("screen_brightness", -1);
                if (brightness > 0) {
                    WindowManager.LayoutParams lp = getWindow().getAttributes();
                    lp.screenBrightness = Float.valueOf(brightness) * (1f / 255f);
                    getWindow().setAttributes(lp);
                }
            }

            // The service is used only by authentication for the download button, which itself
            // works only in follow mode.
            this.ebookService = EBookUtils.bindEBookService(this);
        }
    }

    /**
     * Accepts only a VIEW intent whose data URI has the expected scheme and the
     * /direct/book_catalog path; anything else returns false, and onCreate falls back to the
     * extras. On a match, the book is always treated as online and the entry as HTML5. The current
     * chapter, name, path and title stay at their defaults, because no extras are read on this
     * path.
     */
    private boolean handleCatalogIntent(Intent intent) {
        if (intent == null) {
            return false;
        }
        String action = intent.getAction();
        if (!Intent.ACTION_VIEW.equals(action)) {
            return false;
        }
        Uri uri = intent.getData();
        if (uri == null) {
            return false;
        }
        String scheme = uri.getScheme();
        String path = uri.getPath();
        if (!"flyme".equals(scheme) || !"/direct/book_catalog".equals(path)) {
            return false;
        }
        long bookId = EBookUtils.parseLong(uri.getQueryParameter("id"));
        int cpId = EBookUtils.parseInt(uri.getQueryParameter("cp_id"));
        String cpBookId = uri.getQueryParameter("cp_book_id");

        this.bookId = bookId;
        this.onlineBook = true;
        // One CP id maps to EPUB and every other id to ONLINE_TXT; with onlineBook set, both take
        // the online loading path.
        this.bookType = cpId != CP.DANGDANG.getId() ? BookType.ONLINE_TXT : BookType.EPUB;
        this.cpBookId = cpBookId;
        this.cpType = CP.getCP(cpId);
        this.contextParam = new ContextParam(ContextParam.EntryType.HTML5, 0);
        // For example, reverse_order=true lists the last chapter first.
        this.reverseOrder = EBookUtils.parseBoolean(uri.getQueryParameter("reverse_order"));
        return true;
    }

    /**
     * Maps the reader theme name to a navigation bar colour and icon tone. Night gets light icons
     * and its own colour. Retro and eye protection share one colour. Day and any unrecognised name
     * fall back to the default. All non-night cases use dark icons.
     */
    private void applyNavigationBarTheme(String theme) {
        boolean darkIcon;
        int navigationBarColor;
        switch (theme) {
            case "night_theme":
                darkIcon = false;
                navigationBarColor = 0xFF000000;
                break;
            case "retro_theme":
            case "eye_protection_theme":
                darkIcon = true;
                navigationBarColor = 0xFFF2F2F2;
                break;
            case "day_theme":
            default:
                darkIcon = true;
                navigationBarColor = 0xFFFFFFFF;
        }
        NavigationBarUtils.setForcedNavigationBarColor(getWindow(), true);
        NavigationBarUtils.setNavigationBarColor(getWindow(), navigationBarColor);
        NavigationBarUtils.setDarkIconColor(getWindow(), darkIcon);
    }

    /**
     * The network listener is active only between onStart and onStop, so changes while stopped
     * reach mNetworkType only with a later event.
     */
    @Override
    protected void onStart() {
        super.onStart();
        networkListener.startListening();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (networkListener != null) {
            networkListener.stopListening();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Unbinds only in follow mode, matching the bind in onCreate.
        if (followNightMode) {
            EBookUtils.unbindEBookService(this);
            ebookService = null;
        }

        // Clearing the static list drops the chapters handed over by setSimpleData; a later
        // instance needs a fresh call.
        simpleChapters = null;
    }

    /**
     * Re-applies the follow-mode window settings, which are otherwise set only in onCreate.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        applyFullScreenFlags();
    }

    @Override
    public void finish() {
        super.finish();
        // Every finish, including row taps and taps on the top view, plays the close-from-top
        // animation; the revealed screen gets no enter animation.
        overridePendingTransition(0, R.anim.activity_close_from_top);
    }

    /**
     * Returns 0 when the list follows the reader theme and 1 otherwise.
     */
    public int mzNightModeUseOf() {
        if (followNightMode) {
            return 0;
        } else {
            return 1;
        }
    }

    protected void onNetworkChanged(NetworkManager.NetworkType networkType) {
        mNetworkType = networkType;
    }

    /**
     * In follow mode the colours come from the reader's current theme; otherwise a null theme
     * selects fixed defaults.
     */
    private void applyTheme() {
        if (followNightMode) {
            applyThemeColors(readConfigs.getCurrentTheme());
        } else {
            applyThemeColors((ThemeMode)null);
        }
    }

    private void applyThemeColors(ThemeMode theme) {
        // A non-null theme only selects this branch; every value is read from ReadConfigs, not
        // from the theme object. Both text alphas come from getChapterTextAlpha, and the dimmed
        // and empty-message alphas share getSecondlyAlpha.
        if (theme != null) {
            backgroundColor = readConfigs.getCDBackgroundColor();
            menuTextColor = readConfigs.getMenuTextColor();
            normalTextAlpha = readConfigs.getChapterTextAlpha();
            chapterTextAlpha = readConfigs.getChapterTextAlpha();
            dimmedAlpha = readConfigs.getSecondlyAlpha();
            highlightColor = readConfigs.getHighLightColor();
            lockIconRes = readConfigs.getLockDrawableRes();
            iconAlpha = readConfigs.getIconAlpha();
            fastScrollerRes = readConfigs.getFastScrollerDrawableRes();
            emptyTextAlpha = readConfigs.getSecondlyAlpha();
        } else {
            // Defaults for the plain look: full-opacity text, 0.6 for dimmed rows and 0.4 for the
            // empty message.
            backgroundColor = R.color.white;
            menuTextColor = R.color.black;
            chapterTextAlpha = 1.0f;
            normalTextAlpha = 1.0f;
            dimmedAlpha = 0.6f;
            highlightColor = R.color.reading_highlight_color_default;
            lockIconRes = R.drawable.ic_lock_unable;
            iconAlpha = 1.0f;
            fastScrollerRes = R.drawable.ic_fastscroller;
            emptyTextAlpha = 0.4f;
        }
    }

    /**
     * Appends rows to volumeItems, which loadChapters clears first. A header row is added whenever
     * a chapter's non-null volume differs from the previous header. Because preVolume starts
     * empty, chapters with a null or empty volume never start a header. Example: chapters 0 and 1
     * in volume A and chapter 2 in volume B, with current index 2, give rows [A, ch0, ch1, B,
     * ch2]. adjustedChapterIdx becomes 3, because only header A comes from a chapter with a
     * smaller index; header B belongs to chapter 2 itself and is not counted.
     */
    private void buildChapterItems() {
        String preVolume = "";
        adjustedChapterIdx = mCurrentReadChapterIdx;
        for (BookContentManager.Chapter chapter : chapters) {
            if ((chapter.getVolumn() != null)
                    && !(chapter.getVolumn()).equals(preVolume)) {
                preVolume = chapter.getVolumn();
                if (chapter.getIndex() < mCurrentReadChapterIdx) {
                    adjustedChapterIdx++;
                }
                volumeItems.add(new ChapterWithVolume(preVolume, null));
            }
            volumeItems.add(new ChapterWithVolume(null, chapter));
        }
    }

    /**
     * Online TXT and online EPUB books load asynchronously; every other type goes straight to
     * updateListState, which uses simpleChapters.
     */
    private void loadChapters() {
        if (bookType == BookType.ONLINE_TXT
                || (bookType == BookType.EPUB && onlineBook)) {
            // Existing lists are cleared rather than replaced, so a reload after the download
            // screen returns does not duplicate rows.
            if (volumeItems != null) {
                volumeItems.clear();
            } else {
                volumeItems = new ArrayList<ChapterWithVolume>();
            }
            if (chapters != null) {
                chapters.clear();
            } else {
                chapters = new ArrayList<BookContentManager.Chapter>();
            }
            // The whole lookup runs on an IO thread. The subscriber runs on the main thread, where
            // it either shows the empty state or builds rows and updates the button.
            Observable.create(new ObservableOnSubscribe<Boolean>() {
                @Override
                public void subscribe(@NonNull ObservableEmitter<Boolean> emitter) throws Exception {
                    // Detail lookup order: cached content, then store content, then a blocking
                    // server call. Each later source is tried only while the detail is still null.
                    bookDetail = (ServerApi.BookDetail.Value) mBookContentManager
                            .getCachedContent(BookContentManager.ContentType.BOOK_DETAIL, bookId);
                    if (bookDetail == null) {
                        //try once
                        bookDetail = (ServerApi.BookDetail.Value) mBookContentManager
                                .getStoreContent(BookContentManager.ContentType.BOOK_DETAIL, bookId);
                    }
                    if(bookDetail == null) {
                        // Network errors are turned into an empty HttpResult, so blockingGet
                        // returns instead of throwing, and its value is taken as the detail. The
                        // chapter list is still loaded afterwards.
                        HttpResult<ServerApi.BookDetail.Value> response = mOKHttpClientManager.getHttpsRetrofit()
                                .create( BookInfo.BookInfoService.class )
                                .getBookDetailFromServer(String.valueOf(bookId))
                                .onErrorReturn(new Function<Throwable, HttpResult<ServerApi.BookDetail.Value>>() {
                                    @Override
                                    public HttpResult<ServerApi.BookDetail.Value> apply(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {
                                        return new HttpResult<>();
                                    }
                                })
                                .firstOrError()
                                .blockingGet();
                        if(response != null) {
                            bookDetail = response.value;
                        }
                    }

                    // This local list shadows the field, hence the qualified
                    // ChapterActivityNew.this.chapters below. A null result leaves the field
                    // empty, which leads to the empty state.
                    List<BookContentManager.Chapter> chapters = BookCatalogManager.getInstance()
                            .loadChapterList(bookId, mAuthorityManager.getUid(), bookDetail);
                    if (chapters != null) {
                        ChapterActivityNew.this.chapters.addAll(chapters);
                        if (reverseOrder) {
                            Collections.reverse(ChapterActivityNew.this.chapters);
                        }
                    }
                    // Exactly one true item is emitted whether or not chapters were found; the
                    // subscriber decides from the field.
                    emitter.onNext(true);
                    emitter.onComplete();
                }
            })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(@NonNull Boolean aBoolean) throws Exception {
                            if (chapters == null || chapters.isEmpty()) {
                                showEmptyState();
                            } else {
                                buildChapterItems();
                                updateDownloadButton();
                            }
                        }
                    });
        } else {
            updateListState();
        }
    }

    /**
     * Local books only. Above 40 entries the fast scroller is enabled; otherwise the plain
     * scrollbar is used. The list scrolls to mCurrentReadChapterIdx - 1, so current index 10
     * places row 9 first and the current row just below it.
     */
    private void updateListState() {
        // TXT、本地 EPUB 及其他本地格式
        if (bookType == BookType.TXT) {
            // TXT needs at least two entries; with size >= 2 the isEmpty test never decides
            // anything.
            if (!simpleChapters.isEmpty() && simpleChapters.size() >= 2) {
                if (simpleChapters.size() > 40) {
                    fastScroller.setEnabled(true);
                } else {
                    fastScroller.setEnabled(false);
                    chapterListView.setVerticalScrollBarEnabled(true);
                }
                chapterAdapter.notifyDataSetChanged();
                chapterListView.scrollToPosition(mCurrentReadChapterIdx - 1);
            } else {
                showEmptyState();
            }
        } else if ((bookType == BookType.EPUB && !onlineBook)
                || isDocumentFormat()) {
            // Local EPUB and document formats need more than two entries, so a list of exactly two
            // shows the empty state here while TXT would show it.
            if (simpleChapters != null && simpleChapters.size() > 2) {
                if (simpleChapters.size() > 40) {
                    fastScroller.setEnabled(true);
                } else {
                    fastScroller.setEnabled(false);
                    chapterListView.setVerticalScrollBarEnabled(true);
                }
                chapterAdapter.notifyDataSetChanged();
                chapterListView.scrollToPosition(mCurrentReadChapterIdx - 1);
            } else {
                showEmptyState();
            }
        }
        // The download button is hidden for every local book, whatever branch ran above.
        downloadButton.setVisibility(View.GONE);
    }

    /**
     * FB2, RTF, MOBI and PRC share the local EPUB path for the list and the link row holder.
     */
    private boolean isDocumentFormat() {
        return bookType == BookType.FB2 || bookType == BookType.RTF
                || bookType == BookType.MOBI || bookType == BookType.PRC;
    }

    /**
     * Used when a list is missing, empty or too short. The message takes the current text colour
     * resource and emptyTextAlpha.
     */
    private void showEmptyState() {
        chapterListView.setVisibility(View.GONE);
        fastScroller.setVisibility(View.GONE);
        emptyTextView.setTextColor(getResources().getColor(menuTextColor));
        emptyTextView.setAlpha(emptyTextAlpha);
        emptyContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Besides deciding the button, this configures the scroller (fast above 40 rows), refreshes
     * the adapter and, in follow mode, scrolls to the current chapter. The button can show only in
     * follow mode when payType is 0.
     */
    private void updateDownloadButton() {
        if (!volumeItems.isEmpty()) {
            if (volumeItems.size() > 40) {
                fastScroller.setEnabled(true);
            } else {
                fastScroller.setEnabled(false);
                chapterListView.setVerticalScrollBarEnabled(true);
            }

            chapterAdapter.notifyDataSetChanged();

            boolean show = false;
            if (followNightMode) {
                // Scrolls two rows above the adjusted index; for example, adjustedChapterIdx 3
                // scrolls to row 1, so the rows above the current chapter stay visible.
                chapterListView.scrollToPosition(adjustedChapterIdx - 2);
                // Any other pay type hides the button.
                if (bookDetail.payType == 0) {
                    BookOrderRecord record = OrderRecordRepository.getInstance().loadRecordBlock(
                            bookId, mAuthorityManager.getUid());

                    boolean purchaseRequired = false;
                    // purchaseRequired case by case. A purchased record with a non-empty owned
                    // list makes it true if any chapter with a non-empty volume still needs
                    // payment. A purchased record without owned chapters leaves it false. No
                    // purchased record makes it true unless the book is free.
                    if (record != null && record.isPurchased()) {
                        if (record.getOwnChapters() != null && !record.getOwnChapters().isEmpty()) {
                            for (BookContentManager.Chapter item : chapters) {
                                if (item.getVolumn() != null && !item.getVolumn().isEmpty()
                                        && item.isNeedPay()) {
                                    purchaseRequired = true;
                                    break;
                                }
                            }
                        }
                    } else if (!mBookReadingManager.isBookFree(bookId)) {
                        purchaseRequired = true;
                    }

                    // Only chapters with a non-empty volume are checked. When some are missing,
                    // the pending download queue is compared by count, not by id. For example, 3
                    // missing chapters with 4 queued count as all downloaded, but with 2 queued
                    // they do not.
                    boolean allChapterDownloaded = true;
                    if (!purchaseRequired) {
                        List<BookContentManager.Chapter> pendingList = new ArrayList<>();
                        for (BookContentManager.Chapter item : chapters) {
                            if (item.getVolumn() == null || item.getVolumn().isEmpty()) {
                                continue;
                            }
                            if (!item.isDownloaded()) {
                                allChapterDownloaded = false;
                                pendingList.add(item);
                            }
                        }
                        if (!allChapterDownloaded) {
                            LinkedHashMap<Long, BookContentManager.Chapter> downloadMap =
                                    mChineseAllDownloadManager.getPendingChapter(bookId);
                            // Chapters already queued for download count as downloaded
                            if (downloadMap != null && pendingList.size() <= downloadMap.size()) {
                                allChapterDownloaded = true;
                            }
                        }
                    }

                    // There is nothing to download only when no purchase is needed and every
                    // chapter is downloaded or queued.
                    boolean nothingToDownload = !purchaseRequired && allChapterDownloaded;
                    // For status 0, the button needs a purchased record and something left to
                    // download. For any other status, something left to download is enough. For
                    // example, status 1 with two missing chapters and none queued shows the
                    // button.
                    if (bookDetail != null && bookDetail.status == 0) {
                        show = record != null && record.isPurchased() && !nothingToDownload;
                    } else {
                        show = !nothingToDownload;
                    }
                } else {
                    show = false;
                }
            }

            if (show) {
                downloadButton.setVisibility(View.VISIBLE);
            } else {
                downloadButton.setVisibility(View.GONE);
            }
        } else {
            showEmptyState();
        }
    }

    /**
     * In follow mode the views take the themed colours; otherwise they take fixed white and black
     * resources. The fast scroller handle uses fastScrollerRes in both cases.
     */
    private void initViews() {
        chapterListView = (EBRecyclerView) findViewById(R.id.chapter_list_content);
        emptyTextView = (TextView) findViewById(R.id.chapter_emptyview);
        emptyContainer = (LinearLayout) findViewById(R.id.chapter_empty_view_container);
        fastScroller = (VerticalRecyclerViewFastScroller) findViewById(R.id.fast_scroller);
        dividerView = findViewById(R.id.chapter_divider_view);
        downloadButton = (ImageButton) findViewById(R.id.chapter_list_download);
        titleContainer = (RelativeLayout) findViewById(R.id.chapter_list_title_container);
        titleView = (TextView) findViewById(R.id.chapter_list_title);

        if (followNightMode) {
            chapterListView.setBackgroundColor(getResources().getColor(backgroundColor));
            titleContainer.setBackgroundColor(getResources().getColor(backgroundColor));
            emptyContainer.setBackgroundColor(getResources().getColor(backgroundColor));
            downloadButton.setImageResource(ReadConfigs.getInstance().getDownloadButtonDrawable());
            downloadButton.setAlpha(ReadConfigs.getInstance().getIconAlpha());
            dividerView.setBackgroundColor(getResources().getColor(ReadConfigs.getInstance().getDividerColor()));
            titleView.setTextColor(getResources().getColor(menuTextColor));
            titleView.setAlpha(normalTextAlpha);
        } else {
            chapterListView.setBackgroundColor(getResources().getColor(R.color.white));
            titleView.setTextColor(getResources().getColor(R.color.black));
            titleContainer.setBackgroundColor(getResources().getColor(R.color.white));
            emptyContainer.setBackgroundColor(getResources().getColor(R.color.white));
            dividerView.setBackgroundColor(getResources().getColor(R.color.text_color_black_10));
        }
        fastScroller.setHandleBackground(getResources().getDrawable(fastScrollerRes));

        // Online TXT books get fresh lists here; online EPUB lists are created by loadChapters
        // instead.
        if (bookType == BookType.ONLINE_TXT) {
            chapters = new ArrayList<BookContentManager.Chapter>();
            volumeItems = new ArrayList<ChapterWithVolume>();
        } else if (bookType == BookType.EPUB) {
            tocTrees = new ArrayList<TOCTree>();
        } else if (bookType != BookType.TXT) {
        }

        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both a known network and follow mode are required; otherwise the no-network
                // dialog appears, even when the device is online but not in follow mode.
                if (isNetworkAvailable() && followNightMode) {
                    // Opening DownloadActivity waits for authentication; its OK result comes back
                    // through onActivityResult with REQUEST_CODE_DOWNLOAD.
                    requestAutheticatedAction(new Runnable() {
                        @Override
                        public void run() {
                            Intent downloadIntent = new Intent();
                            downloadIntent.putExtra("open_category_bookid", bookId);
                            downloadIntent.putExtra("bookname", bookName);
                            downloadIntent.putExtra(DownloadActivity.ARGUMENT_FOLLOW_NIGHTMODE, true);
                            if (contextParam != null) {
                                downloadIntent.putExtra("argument_context_param", contextParam);
                            }
                            downloadIntent.setClass(context, DownloadActivity.class);
                            startActivityForResult(downloadIntent, REQUEST_CODE_DOWNLOAD);

                            StatsUtils.enterChaptersPurchase(3);
                        }
                    });
                } else {
                    networkNotAvailable();
                }
            }
        });
    }

    /**
     * Three cases, in order. A logged-in user with network type NONE is sent to the account
     * centre, and the action is dropped. An already authenticated user runs the action at once.
     * Anyone else gets the action stored as pendingAuthAction while a token is requested.
     */
    public void requestAutheticatedAction(Runnable action) {
        if (mAuthorityManager.isLogin() && mNetworkType == NetworkManager.NetworkType.NONE) {
            EBookUtils.startAccountCenterActivity(this);
        } else if (mAuthorityManager.isFlymeAuthenticated()) {
            action.run();
        } else {
            pendingAuthAction = action;
            authenticate();
        }
    }

    public void authenticate() {
        requestAuthToken();
    }

    /**
     * Asks for an auth token without forcing a prompt. If the account layer returns an intent, it
     * is launched for REQUEST_CODE_FLYME, and an OK result calls this method again while
     * pendingAuthAction is still held. A token is exchanged with the service in the background.
     */
    private void requestAuthToken() {
        AccountHandlerCallback.getAuthToken(false, new AccountHandlerCallback() {
            @Override
            public void onHandleIntent(Intent intent) {
                // Under automated monkey testing the intent is never launched, so the request does
                // not complete.
                if (!ActivityManager.isUserAMonkey()) {
                    startActivityForResult(intent, REQUEST_CODE_FLYME);
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                pendingAuthAction = null;
                // A cancelled request fails silently; other errors show a toast. The pending
                // action is dropped either way.
                if (errorCode != AccountManager.ERROR_CODE_CANCELED) {
                    Toast.makeText(context, getString(R.string.authentication_failure), Toast.LENGTH_SHORT)
                            .show();
                }
            }

            @Override
            public void onSuccess(final String token) {
                // A cancellable loading dialog shows while the token goes to the bound service on
                // a background thread. Cancelling the dialog cancels the task, so onPostExecute
                // does not run and the pending action is not run.
                new AsyncTask<Void, Void, Boolean>() {
                    private LoadingDialog dialog;

                    @Override
                    protected void onPreExecute() {
                        dialog = LoadingDialog.show(context, getString(R.string.authenticating), null, true,
                                new DialogInterface.OnCancelListener() {
                                    @Override
                                    public void onCancel(DialogInterface dialog) {
                                        cancel(true);
                                    }
                                });
                    }

                    @Override
                    protected Boolean doInBackground(Void... voids) {
                        // Without the bound service (outside follow mode) the task reports false
                        // and the action is not run.
                        if (ebookService != null) {
                            try {
                                ebookService.authenticate(token);
                                return true;
                            } catch (RemoteException e) {
                                LogUtils.d("authenticate error: " + e);
                            }
                        }
                        return false;
                    }

                    @Override
                    protected void onPostExecute(Boolean result) {
                        onAuthenticated(result);
                    }

                    protected void onAuthenticated(Boolean result) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        // The action runs only if the service accepted the token and the manager
                        // now reports the account as authenticated.
                        if (result && pendingAuthAction != null
                                && mAuthorityManager.isFlymeAuthenticated()) {
                            pendingAuthAction.run();
                        }
                        // The action is cleared even on failure, so a later attempt starts from a
                        // fresh requestAutheticatedAction call.
                        pendingAuthAction = null;
                    }
                }.execute();
            }
        });
    }

    /**
     * Download result: record the picked ids, put the book on the user's shelf if needed, start
     * the download and reload the list. Account result: request the token again.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_DOWNLOAD && resultCode == Activity.RESULT_OK) {
            long[] selectedIdArray = null;
            boolean showDownloadToast = false;
            if (data != null) {
                // SELECT holds the chapter ids picked on the download screen. With no data or no
                // array, the list is empty, and downloadSelectedChapters then takes every free
                // chapter.
                selectedIdArray = data.getLongArrayExtra("SELECT");
                showDownloadToast = data.getBooleanExtra("show_download_toast", false);
            }

            List<Long> selectedIdList = new ArrayList<>();
            if (selectedIdArray != null) {
                for (int i = 0; i < selectedIdArray.length; ++i) {
                    selectedIdList.add(selectedIdArray[i]);
                }
                selectedIdList = new ArrayList<Long>(selectedIdList);
            } else {
                selectedIdList = new ArrayList<Long>(selectedIdList);
            }

            // A book not yet on this user's shelf is saved there before its chapters download.
            if (BookshelfRecord.loadUserMZBook(bookId, mAuthorityManager.getUid()) == null) {
                if (mBookReadingManager != null) {
                    mBookReadingManager.saveToBookshelf(bookId, contextParam, false);
                    mBookReadingManager.finishAddShelfTask(this);
                }
            }

            if (mBookContentManager != null) {
                downloadSelectedChapters(bookId, selectedIdList, showDownloadToast);
            }

            // Reloading refreshes the download state of the rows and recomputes the button.
            loadChapters();
        } else if (requestCode == REQUEST_CODE_FLYME && resultCode == Activity.RESULT_OK) {
            requestAuthToken();
        }
    }

    /**
     * Loads the full chapter list again and picks the chapters to fetch. With an empty selection,
     * those are the chapters that are free or need no payment; otherwise, those whose id is in
     * purchaseItem. The selection and a size estimate go to the download manager with a callback
     * that starts the actual chapter download.
     */
    private void downloadSelectedChapters(final long bookId, final List purchaseItem, final boolean showToast) {
        BookCatalogManager.getInstance().loadChapterListAsync(bookId, mAuthorityManager.getUid(), bookDetail)
                .subscribe(new Observer<List<BookContentManager.Chapter>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) { }

                    @Override
                    public void onNext(@NonNull final List<BookContentManager.Chapter> chapters) {
                        final List<BookContentManager.Chapter> selected = new ArrayList<>();
                        // The selection is matched with contains on the raw list, so ids compare
                        // by equals on the boxed values stored from the SELECT array.
                        if (purchaseItem == null || purchaseItem.isEmpty()) {
                            for (BookContentManager.Chapter chapter : chapters) {
                                if (chapter.isFree() || !chapter.isNeedPay()) {
                                    selected.add(chapter);
                                }
                            }
                        } else {
                            for (BookContentManager.Chapter chapter : chapters) {
                                if (purchaseItem.contains(chapter.getId())) {
                                    selected.add(chapter);
                                }
                            }
                        }

                        Runnable callback = new Runnable() {
                            @Override
                            public void run() {
                                if (showToast) {
                                    safeHandler.sendEmptyMessage(1);
                                }
                                downloadPurchasedChapters(bookId, selected);
                            }
                        };

                        // The estimate is twice the total word count; for example, chapters of
                        // 2000, 3000 and 1000 words give 12000.
                        long totalSize = 0;
                        for (BookContentManager.Chapter chapter : selected) {
                            totalSize += chapter.getWordCount();
                        }
                        totalSize *= 2;

                        // The callback, which may post the toast and then calls
                        // downloadPurchasedChapters, is handed to downloadBook together with the
                        // estimate and the current network type.
                        mChineseAllDownloadManager.downloadBook(ChapterActivityNew.this, callback,
                                null, totalSize, true, mNetworkType);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) { }

                    @Override
                    public void onComplete() { }
                });
    }

    /**
     * Loads the user's order record for the book and downloads the chapters only if isBookOkToRead
     * accepts the detail and record. A download event is reported first. If the record is not
     * available, nothing happens.
     */
    private void downloadPurchasedChapters(final long bookId, final List<BookContentManager.Chapter> chapters) {
        OrderRecordRepository.getInstance().loadRecord(bookId, mAuthorityManager.getUid(),
                new BookOrderSource.GetRecordCallback() {
                    @Override
                    public void onRecordLoaded(BookOrderRecord record) {
                        if (!mBookReadingManager.isBookOkToRead(bookDetail, record)) {
                            return ;
                        }
                        EBookUtils.reportDownloadEvent(bookDetail, contextParam);
                        // The chapters are downloaded from start offset 0 with the book's cp_id
                        // taken from bookDetail.
                        mChineseAllDownloadManager.downloadBook(bookId, chapters, 0,
                                ChapterActivityNew.this.bookDetail.cp_id, true);
                    }

                    @Override
                    public void onDataNotAvailable() { }
                });
    }

    /**
     * Two-button dialog: the positive button opens the system settings screen in a new task, and
     * the other button only dismisses.
     */
    public void networkNotAvailable() {
        ReaderUtils.showDoubleButtonAlertDialog(this, new Runnable() {
                    @Override
                    public void run() {
                        Intent networkSettingsIntent = new Intent("android.settings.SETTINGS");
                        networkSettingsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(networkSettingsIntent);
                    }
                },
                null,
                getString(R.string.network_not_available_tip),
                null,
                R.string.setup_network_connect,
                R.string.cancel, false, true);
    }

    /**
     * UNKNOWN counts as unavailable, as does NONE, so the download button needs at least one
     * NetworkEvent first.
     */
    public boolean isNetworkAvailable() {
        return !(mNetworkType == NetworkManager.NetworkType.NONE || mNetworkType == NetworkManager.NetworkType.UNKNOWN);
    }

   /**
    * Every row goes through the basic item callbacks of HeaderRecyclerViewAdapter. The view type
    * is ignored, and the holder class depends only on the book type.
    */
   class Adapter extends HeaderRecyclerViewAdapter {
        @Override
        public void onBindBasicItemView(RecyclerView.ViewHolder viewHolder, int position) {
            bindHolder((BaseViewHolder) viewHolder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateBasicItemViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        /**
         * Online books use ChapterViewHolder, TXT uses TxtChapterViewHolder, and local EPUB and
         * all remaining types use LinkChapterViewHolder.
         */
        public BaseViewHolder createHolder(ViewGroup parent, int viewType) {
            if (bookType == BookType.ONLINE_TXT
                    || (bookType == BookType.EPUB && onlineBook)) {
                return createChapterViewHolder(parent);
            } else if (bookType == BookType.TXT) {
                return createTxtViewHolder(parent);
            } else {
                return createLinkViewHolder(parent);
            }
        }

        /**
         * For local books, a row is selected when its position equals mCurrentReadChapterIdx. For
         * online books, a row is selected when its chapter index matches, so header rows are never
         * selected.
         */
        public void bindHolder(BaseViewHolder holder, int position) {
            boolean isChapterSelected = mCurrentReadChapterIdx != -1
                    && mCurrentReadChapterIdx == position;
            if (bookType == BookType.ONLINE_TXT
                    || (bookType == BookType.EPUB && onlineBook)) {
                // Positions outside the list bind null; the holders then only set the background
                // and leave the rest of the row as it was.
                if (volumeItems != null && volumeItems.size() > position) {
                    ChapterWithVolume chapterItem = volumeItems.get(position);
                    isChapterSelected = chapterItem.chapter != null
                            && chapterItem.chapter.getIndex() == mCurrentReadChapterIdx
                            && mCurrentReadChapterIdx != -1;
                    holder.bind(volumeItems.get(position), isChapterSelected);
                } else {
                    holder.bind(null, false);
                }
            } else if (bookType == BookType.TXT) {
                if (simpleChapters != null
                        && simpleChapters.size() > position) {
                    holder.bind(simpleChapters.get(position), isChapterSelected);
                } else {
                    holder.bind(null, false);
                }
            } else if (bookType == BookType.EPUB) {
                if (simpleChapters != null
                        && simpleChapters.size() > position) {
                    holder.bind(simpleChapters.get(position), isChapterSelected);
                } else {
                    holder.bind(null, false);
                }
            } else {
                if (simpleChapters != null
                        && simpleChapters.size() > position) {
                    holder.bind(simpleChapters.get(position), isChapterSelected);
                } else {
                    holder.bind(null, false);
                }
            }
        }

       /**
        * Online books count header and chapter rows together. The TXT and EPUB branches
        * dereference simpleChapters directly, and only the remaining types fall back to 0 for a
        * null list.
        */
       @Override
       public int getBasicItemCount() {
            if (bookType == BookType.ONLINE_TXT
                    || (bookType == BookType.EPUB && onlineBook)) {
                return volumeItems.size();
            } else if (bookType == BookType.TXT) {
                return simpleChapters.size();
            } else if (bookType == BookType.EPUB) {
                return simpleChapters.size();
            } else {
                return simpleChapters != null ? simpleChapters.size() : 0;
            }
        }
    }

    /**
     * Follow mode uses the themed background resource; otherwise the platform white.
     */
    private int getBackgroundColorRes() {
        return followNightMode ? backgroundColor: android.R.color.white;
    }

    private TxtChapterViewHolder createTxtViewHolder(ViewGroup parent) {
        View itemView = inflater.inflate(R.layout.epub_chapter_item, parent, false);
        return new TxtChapterViewHolder(itemView);
    }

    private LinkChapterViewHolder createLinkViewHolder(ViewGroup parent) {
        View itemView = inflater.inflate(R.layout.chapter_item, parent, false);
        return new LinkChapterViewHolder(itemView);
    }

    private ChapterViewHolder createChapterViewHolder(ViewGroup parent) {
        View itemView = inflater.inflate(R.layout.chapter_item, parent, false);
        return new ChapterViewHolder(itemView);
    }

    /**
     * The item type depends on the holder: SimpleChapter for the TXT and link holders,
     * ChapterWithVolume for the online holder.
     */
    abstract class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        public abstract void bind(Object item, boolean selected);
    }

    /**
     * Row for TXT books, inflated from epub_chapter_item: a title and a page number, highlighted
     * when selected.
     */
    class TxtChapterViewHolder extends BaseViewHolder {
        View itemView;

        @BindView(R.id.epub_chapter_title) TextView mTextView;
        @BindView(R.id.chapter_page_index) TextView mPageIndex;

        public TxtChapterViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            // The shared click listener reads the tag that bind sets, so a row is clickable only
            // after it has been bound with an item.
            this.itemView.setOnClickListener(ChapterActivityNew.this.chapterClickListener);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bind(Object item, boolean selected) {
            itemView.setBackgroundColor(getResources().getColor(getBackgroundColorRes()));

            SimpleChapter sc = (SimpleChapter) item;
            if (sc != null) {
                // A page index of 0 is shown as blank.
                if (sc.pageIndex != 0) {
                    mPageIndex.setText(String.valueOf(sc.pageIndex));
                } else {
                    mPageIndex.setText("");
                }

                mTextView.setText(sc.name);
                if (selected) {
                    mTextView.setTextColor(getResources().getColor(highlightColor));
                    mPageIndex.setTextColor(getResources().getColor(highlightColor));
                    mPageIndex.setAlpha(chapterTextAlpha);
                } else {
                    mTextView.setTextColor(getResources().getColor(menuTextColor));
                    mPageIndex.setAlpha(1.0f);
                    // Unselected page numbers use a fixed grey resource chosen by whether the
                    // reader theme is Night, regardless of follow mode.
                    if (ReadConfigs.getInstance().getCurrentTheme() == ThemeMode.Night) {
                        mPageIndex.setTextColor(getResources().getColor(R.color.text_color_white_20));
                    } else {
                        mPageIndex.setTextColor(getResources().getColor(R.color.text_color_black_50));
                    }
                }
                mTextView.setAlpha(chapterTextAlpha);
            } else {
                mTextView.setText("");
            }

            // A null item leaves a null tag, so tapping that row does nothing.
            itemView.setTag(sc);
        }
    }

    /**
     * Row for local EPUB and document books; the volume view is always hidden here. In follow
     * mode, paid chapters show the themed lock icon. Outside follow mode, rows are dimmed when the
     * book is not purchased or the chapter needs payment.
     */
    class LinkChapterViewHolder extends BaseViewHolder {
        View itemView;

        @BindView(R.id.chapter_title) TextView mChapterTitle;
        @BindView(R.id.chapter_free_icon) ImageView mFreeIcon;
        @BindView(R.id.chapter_volume_view) TextView mVolumeView;
        @BindView(R.id.chapter_page_index) TextView mPageIndex;

        public LinkChapterViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            this.itemView.setOnClickListener(ChapterActivityNew.this.chapterClickListener);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bind(Object item, boolean selected) {
            itemView.setBackgroundColor(getResources().getColor(getBackgroundColorRes()));

            SimpleChapter simpleItem = (SimpleChapter) item;
            if (simpleItem == null) {
                return ;
            }

            // A row with no name is hidden but still takes an adapter position, so positions keep
            // matching chapter indexes.
            if (TextUtils.isEmpty(simpleItem.name)) {
                itemView.setVisibility(View.GONE);
            } else {
                itemView.setVisibility(View.VISIBLE);
            }

            if (simpleItem.pageIndex != 0) {
                mPageIndex.setText(String.valueOf(simpleItem.pageIndex));
            } else {
                mPageIndex.setText("");
            }

            if (followNightMode) {
                if (ReadConfigs.getInstance().getCurrentTheme() == ThemeMode.Night) {
                    mPageIndex.setTextColor(getResources().getColor(R.color.text_color_white_20));
                } else {
                    mPageIndex.setTextColor(getResources().getColor(R.color.text_color_black_50));
                }
            } else {
                mPageIndex.setTextColor(getResources().getColor(R.color.text_color_black_50));
            }

            // Outside follow mode this reads bookDetail.status and the purchase state; in follow
            // mode it is always true, and only each chapter's needPay flag matters.
            boolean hasPurchased = !followNightMode
                    ? ((bookDetail.status != 0) || mPurchaseManager.isBookPurchased(bookId))
                    : true;
            // Visibility is reset on every bind because holders are recycled between rows of
            // different kinds.
            mChapterTitle.setVisibility(View.VISIBLE);
            mFreeIcon.setVisibility(View.VISIBLE);
            mPageIndex.setVisibility(View.GONE);
            mVolumeView.setVisibility(View.GONE);

            SimpleChapter chapterItem = simpleItem;
            if (chapterItem != null) {
                mChapterTitle.setText(chapterItem.name);
                // Highlighting happens only in follow mode; outside it, a selected row looks like
                // any other.
                if (selected && followNightMode) {
                    mChapterTitle.setAlpha(chapterTextAlpha);
                    mChapterTitle.setTextColor(getResources().getColor(highlightColor));
                    mPageIndex.setTextColor(getResources().getColor(highlightColor));
                    mPageIndex.setAlpha(chapterTextAlpha);
                    if (chapterItem.needPay) {
                        mFreeIcon.setVisibility(View.VISIBLE);
                        mPageIndex.setVisibility(View.GONE);
                        mFreeIcon.setImageResource(lockIconRes);
                        mFreeIcon.setAlpha(iconAlpha);
                    } else {
                        mFreeIcon.setVisibility(View.GONE);
                        mPageIndex.setVisibility(View.VISIBLE);
                    }
                } else {
                    mChapterTitle.setTextColor(getResources().getColor(menuTextColor));
                    mPageIndex.setAlpha(1.0f);
                    if (followNightMode) {
                        if (chapterItem.needPay) {
                            mChapterTitle.setAlpha(dimmedAlpha * chapterTextAlpha);
                            mFreeIcon.setVisibility(View.VISIBLE);
                            mPageIndex.setVisibility(View.GONE);
                            mFreeIcon.setImageResource(lockIconRes);
                            mFreeIcon.setAlpha(iconAlpha);
                        } else {
                            mChapterTitle.setAlpha(chapterTextAlpha);
                            mFreeIcon.setVisibility(View.GONE);
                            mPageIndex.setVisibility(View.VISIBLE);
                        }
                    } else if (!hasPurchased) {
                        // Outside follow mode, an unpurchased book dims every title and shows page
                        // numbers without an icon.
                        mChapterTitle.setAlpha(dimmedAlpha * chapterTextAlpha);
                        mFreeIcon.setVisibility(View.GONE);
                        mPageIndex.setVisibility(View.VISIBLE);
                    } else if (chapterItem.needPay) {
                        mChapterTitle.setAlpha(dimmedAlpha * chapterTextAlpha);
                        mFreeIcon.setVisibility(View.VISIBLE);
                        mPageIndex.setVisibility(View.GONE);
                        mFreeIcon.setAlpha(iconAlpha);
                    } else {
                        mChapterTitle.setAlpha(chapterTextAlpha);
                        mFreeIcon.setVisibility(View.GONE);
                        mPageIndex.setVisibility(View.VISIBLE);
                    }
                }
            }

            itemView.setTag(simpleItem);
        }
    }

    /**
     * Online row, either a volume header or a chapter. Chapters get page numbers from
     * simpleChapters when available, and a lock, dim or plain look depending on payment, download
     * state and purchase.
     */
    class ChapterViewHolder extends BaseViewHolder {
        View itemView;

        @BindView(R.id.chapter_title) TextView mChapterTitle;
        @BindView(R.id.chapter_free_icon) ImageView mFreeIcon;
        @BindView(R.id.chapter_volume_view) TextView mVolumeView;
        @BindView(R.id.chapter_page_index) TextView mPageIndex;

        public ChapterViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            this.itemView.setOnClickListener(ChapterActivityNew.this.chapterClickListener);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bind(Object item, boolean selected) {
            itemView.setBackgroundColor(getResources().getColor(getBackgroundColorRes()));

            ChapterWithVolume simpleItem = (ChapterWithVolume)item;
            if (simpleItem == null) {
                return ;
            }
            BookContentManager.Chapter chapterItem = simpleItem.chapter;

            String pageIndexStr = "";
            // The page number is looked up by chapter index. For example, index 5 in a 10-entry
            // list uses entry 5's page, while a shorter or null list leaves it blank, as does a
            // page of 0.
            if (simpleItem.chapter != null && simpleChapters != null
                    && simpleChapters.size() > simpleItem.chapter.getIndex()) {
                SimpleChapter sc = simpleChapters.get(simpleItem.chapter.getIndex());
                if (sc.pageIndex != 0) {
                    pageIndexStr = String.valueOf(sc.pageIndex);
                }
            }

            if (followNightMode) {
                if (ReadConfigs.getInstance().getCurrentTheme() == ThemeMode.Night) {
                    mPageIndex.setTextColor(getResources().getColor(R.color.text_color_white_20));
                } else {
                    mPageIndex.setTextColor(getResources().getColor(R.color.text_color_black_50));
                }
            } else {
                mPageIndex.setTextColor(getResources().getColor(R.color.text_color_black_50));
            }

            // In follow mode this is always true; outside it, a non-zero status or a purchased
            // book counts as purchased.
            boolean hasPurchased = !followNightMode
                    ? ((bookDetail.status != 0) || mPurchaseManager.isBookPurchased(bookId))
                    : true;

            // A header row shows only the volume name, at full chapter alpha when purchased and at
            // dimmedAlpha otherwise.
            if (simpleItem.volumeName != null) {
                mChapterTitle.setVisibility(View.GONE);
                mFreeIcon.setVisibility(View.GONE);
                mPageIndex.setVisibility(View.GONE);
                mVolumeView.setVisibility(View.VISIBLE);
                mVolumeView.setText(simpleItem.volumeName);
                if (hasPurchased) {
                    mVolumeView.setTextColor(getResources().getColor(menuTextColor));
                    mVolumeView.setAlpha(chapterTextAlpha);
                } else {
                    mVolumeView.setTextColor(getResources().getColor(menuTextColor));
                    mVolumeView.setAlpha(dimmedAlpha);
                }
            } else {
                // The title and icon start visible and the page number hidden; the branches below
                // choose which of the icon or the page number to show.
                mChapterTitle.setVisibility(View.VISIBLE);
                mFreeIcon.setVisibility(View.VISIBLE);
                mPageIndex.setVisibility(View.GONE);
                mVolumeView.setVisibility(View.GONE);
                mPageIndex.setText(pageIndexStr);

                if (chapterItem != null) {
                    mChapterTitle.setText(chapterItem.getName());
                    if (selected && followNightMode) {
                        mChapterTitle.setTextColor(getResources().getColor(highlightColor));
                        mChapterTitle.setAlpha(chapterTextAlpha);
                        mPageIndex.setTextColor(getResources().getColor(highlightColor));
                        mPageIndex.setAlpha(chapterTextAlpha);
                        if (chapterItem.isNeedPay()) {
                            mFreeIcon.setVisibility(View.VISIBLE);
                            mPageIndex.setVisibility(View.GONE);
                            mFreeIcon.setImageResource(lockIconRes);
                            mFreeIcon.setAlpha(iconAlpha);
                        } else {
                            mFreeIcon.setVisibility(View.GONE);
                            mPageIndex.setVisibility(View.VISIBLE);
                        }
                    } else {
                        mPageIndex.setAlpha(1.0f);
                        mChapterTitle.setTextColor(getResources().getColor(menuTextColor));
                        // In follow mode, paid chapters show the lock, chapters not yet downloaded
                        // are dimmed without a lock, and downloaded ones are drawn at full chapter
                        // alpha.
                        if (followNightMode) {
                            if (chapterItem.isNeedPay()) {
                                mChapterTitle.setAlpha(dimmedAlpha * chapterTextAlpha);
                                mFreeIcon.setVisibility(View.VISIBLE);
                                mPageIndex.setVisibility(View.GONE);
                                mFreeIcon.setImageResource(lockIconRes);
                                mFreeIcon.setAlpha(iconAlpha);
                            } else if (!chapterItem.isDownloaded()) {
                                mChapterTitle.setAlpha(dimmedAlpha * chapterTextAlpha);
                                mFreeIcon.setVisibility(View.GONE);
                                mPageIndex.setVisibility(View.VISIBLE);
                            } else {
                                mChapterTitle.setAlpha(chapterTextAlpha);
                                mFreeIcon.setVisibility(View.GONE);
                                mPageIndex.setVisibility(View.VISIBLE);
                            }
                        } else if (!hasPurchased) {
                            mChapterTitle.setAlpha(dimmedAlpha * chapterTextAlpha);
                            mFreeIcon.setVisibility(View.GONE);
                            mPageIndex.setVisibility(View.VISIBLE);
                        } else if (chapterItem.isNeedPay()) {
                            mChapterTitle.setAlpha(dimmedAlpha * chapterTextAlpha);
                            mFreeIcon.setVisibility(View.VISIBLE);
                            mPageIndex.setVisibility(View.GONE);
                            mFreeIcon.setAlpha(iconAlpha);
                        } else {
                            mChapterTitle.setAlpha(chapterTextAlpha);
                            mFreeIcon.setVisibility(View.GONE);
                            mPageIndex.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
            // The tag is a ChapterWithVolume, so the click listener can tell header rows from
            // chapters.
            itemView.setTag(simpleItem);
        }
    }

    /**
     * Opens the reader for the tapped row and closes the catalogue. SimpleChapter tags come from
     * local books and ChapterWithVolume tags from online books; any other tag, including null, is
     * ignored.
     */
    private View.OnClickListener chapterClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view.getTag() != null
                    && view.getTag() instanceof SimpleChapter) {
                SimpleChapter chapter = (SimpleChapter) view.getTag();
                // A known file path opens the book by path; otherwise the book id is passed as a
                // string.
                if (!TextUtils.isEmpty(bookPath)) {
                    ReadEntry.startReaderActivity(ChapterActivityNew.this, mRouterProxy,
                            bookPath, chapter.id, cpType, true,
                            contextParam);
                } else {
                    ReadEntry.startReaderActivityByBookID(ChapterActivityNew.this,
                            mRouterProxy, bookId + "", chapter.id, cpType, true, contextParam);
                }
                finish();
            } else if (view.getTag() != null
                    && view.getTag() instanceof ChapterWithVolume) {
                // Header rows return early and keep the catalogue open; chapter rows pass the
                // chapter id as a string.
                ChapterWithVolume item = (ChapterWithVolume) view.getTag();
                if (item.volumeName != null) {
                    return ;
                }
                ReadEntry.startReaderActivityByBookID(ChapterActivityNew.this,
                        mRouterProxy, bookId + "", item.chapter.getId() + "", cpType, true, contextParam);
                ChapterActivityNew.this.finish();
            }
        }
    };

    /**
     * One list row of an online book. As built by buildChapterItems, exactly one field is set:
     * volumeName for a header, chapter for a chapter row.
     */
    class ChapterWithVolume {
        public BookContentManager.Chapter chapter;
        public String volumeName;

        public ChapterWithVolume(String volumeName, BookContentManager.Chapter chapter) {
            this.chapter = chapter;
            this.volumeName = volumeName;
        }
    }
}
