package com.meizu.media.ebook.reader.reader;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Color;
import android.hardware.SensorEventListener;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.BindView;
import butterknife.OnClick;
import com.meizu.common.app.LoadingDialog;
import com.meizu.common.widget.CompleteToast;
import com.meizu.media.ebook.common.Abase;
import com.meizu.media.ebook.common.base.data.BookFile;
import com.meizu.media.ebook.common.base.enums.CP;
import com.meizu.media.ebook.common.data.databases.BookshelfRecord;
import com.meizu.media.ebook.common.data.databases.BookshelfRecord_Table;
import com.meizu.media.ebook.common.data.event.ScrollFinishEvent;
import com.meizu.media.ebook.common.event.MainThreadEventListener;
import com.meizu.media.ebook.common.event.ReaderUIEvent;
import com.meizu.media.ebook.common.manager.BookReadingManager;
import com.meizu.media.ebook.common.stats.ContextParam;
import com.meizu.media.ebook.common.utils.EBookUtils;
import com.meizu.media.ebook.common.utils.LogUtils;
import com.meizu.media.ebook.common.utils.StatsUtils;
import com.meizu.media.ebook.common.utils.router.ReadEntry;
import com.meizu.media.ebook.common.utils.router.RouterConstant;
import com.meizu.media.ebook.reader.CatalogActivity;
import com.meizu.media.ebook.reader.PDFController;
import com.meizu.media.ebook.reader.R;
import com.meizu.media.ebook.reader.ReaderController;
import com.meizu.media.ebook.reader.ReaderView;
import com.meizu.media.ebook.reader.collector.ReadingCollector;
import com.meizu.media.ebook.reader.collector.StatsReadTimeRecorder;
import com.meizu.media.ebook.reader.common.PopupMenuType;
import com.meizu.media.ebook.reader.reader.common.Book;
import com.meizu.media.ebook.reader.reader.common.ReadConfigs;
import com.meizu.media.ebook.reader.reader.common.ReadPosition;
import com.meizu.media.ebook.reader.reader.common.ReaderUtils;
import com.meizu.media.ebook.reader.reader.common.view.ReaderLoadingView;
import com.meizu.media.ebook.reader.reader.dialog.AutoReadSpeedMenu;
import com.meizu.media.ebook.reader.reader.formate.pdf.PDFBook;
import com.meizu.media.ebook.reader.tts.TtsPluginDownloaderNew;
import com.meizu.media.ebook.reader.tts.TtsUtilsNew;
import com.meizu.media.ebook.service.IEBookService;
import com.ralvania.router.RouterProxy;
import com.ralvania.router.annotations.Router;
import com.raizlabs.android.dbflow.sql.language.Select;
import io.reactivex.ObservableEmitter;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLDecoder;

import javax.inject.Inject;

@Router(path = "reader")
public class ReaderActivity extends Activity implements View.OnClickListener {

    @BindView(R.id.view_root)
    ViewGroup                   mRootView;
    @BindView(R.id.book_view)
    ReaderView                  readerView;
    @BindView(R.id.bottom_menu)
    View                        mBottomMenuView;
    @BindView(R.id.top_menu)
    View                        mTopMenuView;
    @BindView(R.id.progress_menu)
    View                        mProgressMenuView;
    @BindView(R.id.more_menu)
    View                        mMoreMenuView;
    @BindView(R.id.tts_control_panel)
    View                        mTTSControlPanel;
    @BindView(R.id.theme_menu)
    View                        mThemeMenuView;
    @BindView(R.id.read_mode_menu)
    View                        mReadModeMenuView;
    @BindView(R.layout.activity_navigator_immersion)
    View                        mReadSpeedSettingView;
    @BindView(R.layout.select_dialog_multichoice_material)
    ReaderLoadingView           mLoadingView;
    @BindView(R.id.prev_chapter)
    TextView                    mPrevChapterButton;
    @BindView(R.id.next_chapter)
    TextView                    mNextChapterButton;
    ReaderController            readerController;
    PDFController               pdfController;
    private ReadConfigs         readConfigs;
    ObservableEmitter<Boolean> booleanEmitter;
    ReadingCollector            readingCollector;
    AutoReadSpeedMenu           autoReadSpeedMenu;
    ObservableEmitter<Boolean> progressEmitter;
    public PopupMenuType        mShowingMenuType = null;
    @Inject
    RouterProxy                 mRouterProxy;
    private View                bottomBarView;
    private boolean             autoNightPending;
    private float               fontSizeDefault  = 20f;
    private float               lineSpacing      = 2f;
    private int                 storedValue;
    private ImageButton         backButtonView;
    private ImageButton         addBookmarkButton;
    private TextView            pageIndicator;
    private ViewAnimator        viewAnimator;
    private RelativeLayout      bookmarkContainer;
    private IEBookService       bookService;
    private int                 bookmarkPosition = -1;
    private int                 bookmarkScroll   = -1;
    private boolean             bookNotAdded;
    private ContextParam        contextParam;
    private long                readStartTime;
    private boolean             ttsMode          = false;
    private boolean             isExternalFile   = false;
    private StatsReadTimeRecorder readTimeRecorder;
    private StatsUtils.SceneParams sceneParams;
    private MainThreadEventListener<ScrollFinishEvent> scrollFinishListener;
    private AlphaAnimation      alphaAnimation;
    BroadcastReceiver             batteryReceiver = new BroadcastReceiver() {
                                                      @Override
                                                      public void onReceive(Context context,
                                                              Intent intent) {
                                                          int i = intent
                                                                  .getIntExtra("level", 0);
                                                          int scale = intent
                                                                  .getIntExtra("scale", 0);
                                                          readConfigs.setBatteryScale(i * 100
                                                                  / scale);
                                                      }
                                                  };
    IntentFilter                  batteryIntentFilter;
    private boolean             isBrightnessAdjusting;
    private SensorEventListener sensorListener;

    ObjectAnimator              animator;
    LoadingDialog               loadingDialog     = null;
    boolean                     canFinishDirectly = false;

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

    public void handleIntent(Intent intent) {
        ReaderUIEvent.exitAutoRead().post();
        if (handleDirectReadIntent(intent)) {
            return;
        }
        if (intent != null && TextUtils.equals("android.intent.action.VIEW", intent.getAction())
                && intent.getScheme() != null
                && (TextUtils.equals(intent.getScheme(), "file") || TextUtils.equals(intent.getScheme(), "content"))) {
            ReaderUIEvent.setTTSExit().post();
            openExternalFile(intent);
        } else if (TextUtils.equals("android.intent.action.VIEW", intent.getAction()) && intent.getData() != null
                && TextUtils.equals("/read_book", intent.getData().getPath())) {
            LogUtils.d("read_book");
            isExternalFile = false;
            boolean tts = "1".equals(intent.getData().getQueryParameter("tts"));
            long shelfId = intent.getLongExtra("mz_ebook_book_shelf_id", 0L);
            BookshelfRecord record = (BookshelfRecord) new Select().from(BookshelfRecord.class)
                    .where(BookshelfRecord_Table._id.eq(Long.valueOf(shelfId))).querySingle();
            if (record == null) {
                return;
            }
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
            if (readerController != null && getCurrentBook() != null && readerController.isInSpeechMode()
                    && TextUtils.equals(getCurrentBook().getBookID(), bookId)
                    && TextUtils.equals(getCurrentBook().getFilePath(), bookPath)) {
                return;
            }
            if (getCurrentBook() == null || !getCurrentBook().isLocalBook()
                    || !TextUtils.equals(getCurrentBook().getFilePath(), bookPath)) {
                isExternalFile = false;
            }
            if (readerController != null) {
                readerController.setContextParam(contextParam);
                readerController.setSceneParams(sceneParams);
            }
            if (TextUtils.isEmpty(bookId) && cp == null) {
                bookId = getTryReadingId(intent);
                if (!TextUtils.isEmpty(bookId)) {
                    cp = CP.UNKNOWN_ONLINE;
                }
            }
            ReadPosition position = null;
            if (!TextUtils.isEmpty(chapterId)) {
                position = new ReadPosition(chapterId, paragraph, element, charIndex);
            }
            if (needRecordJump && (position == null || getCurrentBook() == null || getCurrentBook().getCurrentPos() == null
                    || !position.equals(getCurrentBook().getCurrentPos()))) {
                readerController.recordJump();
            }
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

    private String getTryReadingId(Intent intent) {
        if (intent.getData() != null
                && TextUtils.equals(intent.getData().getPath(), "/direct/try_reading")) {
            return intent.getData().getQueryParameter("id");
        }
        return null;
    }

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

    private void openPdfFile(String bookId, String path, ReadPosition position) {
        StatsUtils.openPdf();
        String name = EBookUtils.getFileNameFromPath(path);
        String book_id = bookId;
        if (book_id == null) {
            book_id = "" + path.hashCode();
        }
        boolean isReflow = this.getSharedPreferences("com.meizu.media.ebook.ebook_state_preference", 0).getBoolean("reflow" + name + book_id, false);

        this.inflatePdfMenu();
        if (isReflow) {
            boolean isProgressShow = false;
            File contentDir = new File(Abase.getContentPath());
            if (!contentDir.exists()) {
                contentDir.mkdirs();
            }
            File path2 = new File(contentDir, name + book_id + ".txt");
            if (path2.exists()) {
                mRootView.setBackgroundColor(this.readConfigs.getReaderBGColor());
                this.openReflowTxt(path, path2.getAbsolutePath(), position);
                isProgressShow = true;
            }

            if (!isProgressShow) {
                this.openPdfDocument(path);
            }
        } else {
            this.openPdfDocument(path);
        }
    }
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
        postColorThemeChange(this.readConfigs.getCurrentColorTheme(), false, false, false);
    }
    private void setPdfReflow(boolean reflow, String path) {
        if (reflow) {
            if(this.pdfController == null) {
                return;
            }
            mRootView.setBackgroundColor(this.readConfigs.getReaderBGColor());
            this.setRequestedOrientation(1);
            hideMenu();
            createPdfReflowUI();
            this.pdfController.setReflow(reflow);
            SharedPreferences.Editor editor = this.getSharedPreferences("com.meizu.media.ebook.ebook_state_preference", 0).edit();
            editor.putInt("page" + this.pdfController.getFileName() + this.pdfController.getBookId(), this.pdfController.getCurrentPage() - 1);
            editor.commit();
            ReaderUtils.recordReadingProgress(new PDFBook(this.pdfController.getBookId(), this.pdfController.getBookPath()), null, null, null);
            this.pdfController.reflow();
        } else {
            Book book = this.getCurrentBook();
            if (book != null) {
                SharedPreferences.Editor editor = this.getSharedPreferences("com.meizu.media.ebook.ebook_state_preference", 0).edit();
                editor.putInt("page" + book.getName() + book.getBookID(), 0);
                editor.putBoolean("reflow" + book.getName() + book.getBookID(), false);
                editor.commit();
                readerController.release();
                readerController = null;
                showPdfFile(path);
            }
        }
    }


    private void showPdfFile(String path) {
        mRootView.setBackgroundColor(Color.WHITE);
        setAutoRotate(true);
        this.openPdfDocument(path);
    }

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

    public void OnPdfReflowClick(View view) {
        this.setPdfReflow(!this.pdfController.getReflow(), this.pdfController.getBookPath());
    }

    public void OnPdfAddToBookShelfButtonClick(View view) {
        this.addPdfToBookShelf();
        StatsUtils.clickAddBookshelf();
        this.hideMenuAndBar();
        CompleteToast.makeText(this.getApplicationContext(), this.getString(R.string.added_to_bookshelf), 0).show();
    }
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
                    SharedPreferences.Editor editor = this.getSharedPreferences("com.meizu.media.ebook.ebook_state_preference", 0).edit();
                    editor.putBoolean("reflow" + this.pdfController.getFileName() + this.pdfController.getBookId(), false);
                    editor.putInt("page" + this.pdfController.getFileName() + this.pdfController.getBookId(), this.pdfController.getDisplayedViewIndex());
                    editor.commit();
                }
            }
        }
        this.isBrightnessAdjusting = false;
    }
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
        bookNotAdded = true;
        Uri data = intent.getData();
        if (data == null) {
            LogUtils.e("intent data null");
            return;
        }
        isExternalFile = true;
        String path;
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
            path = data.getPath().substring(6);
        } else if (data.toString().startsWith("content://")) {
            // strip the "content://authority/" prefix
            String relative = data.toString().replaceFirst("content://([a-zA-Z0-9_]+\\.)+[a-zA-Z0-9_]+/", "");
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
            if (TextUtils.isEmpty(path)) {
                path = data.getPath().substring(6);
            }
            if (path.startsWith("/files_root/")) {
                path = path.replace("/files_root", Environment.getExternalStorageDirectory().getPath());
            }
        } else {
            path = data.getPath();
        }
        if (isPdfPath(path)) {
            openPdfFile(null, path, null);
        } else {
            mRootView.setBackgroundColor(readConfigs.getReaderBGColor());
            readerController.openBookByPath(path);
        }
    }

    private boolean isPdfPath(String path) {
        String type = path.substring(path.lastIndexOf(".") + 1);
        return !(type == null || !type.equalsIgnoreCase("pdf"));
    }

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

    private void revokeJump() {
        ReadPosition jumpPosition = readerController.getJumpPosition();
        if (jumpPosition != null) {
            readerController.revokeJump(jumpPosition);
        }
    }

    @OnClick(2131493370)
    void onMoreSettingMenuClick(View view) {
        StatsUtils.clickMoreShowSetting();
        Intent intent = new Intent(RouterConstant.ACTION_SETTING);
        mShowingMenuType = null;
        startActivityForResult(intent, 105);
    }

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
}
