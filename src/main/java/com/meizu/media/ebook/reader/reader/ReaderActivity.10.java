package com.meizu.media.ebook.reader.reader;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;

import butterknife.BindView;
import com.meizu.media.ebook.common.base.data.BookFile;
import com.meizu.media.ebook.common.base.enums.CP;
import com.meizu.media.ebook.common.base.receiver.NightModeReceiver;
import com.meizu.media.ebook.common.data.databases.BookshelfRecord;
import com.meizu.media.ebook.common.data.databases.ReadingRecord2;
import com.meizu.media.ebook.common.data.event.ScrollFinishEvent;
import com.meizu.media.ebook.common.enums.BookType;
import com.meizu.media.ebook.common.event.MainThreadEventListener;
import com.meizu.media.ebook.common.event.ReaderUIEvent;
import com.meizu.media.ebook.common.manager.AuthorityManager;
import com.meizu.media.ebook.common.manager.BookReadingManager;
import com.meizu.media.ebook.common.serverapi.ServerApi;
import com.meizu.media.ebook.common.stats.ContextParam;
import com.meizu.media.ebook.common.utils.EBookUtils;
import com.meizu.media.ebook.common.utils.LaunchMenuUtil;
import com.meizu.media.ebook.common.utils.LogUtils;
import com.meizu.media.ebook.reader.PDFController;
import com.meizu.media.ebook.reader.R;
import com.meizu.media.ebook.reader.ReaderController;
import com.meizu.media.ebook.reader.common.PopupMenuType;
import com.meizu.media.ebook.reader.reader.common.Book;
import com.meizu.media.ebook.reader.reader.common.Chapter;
import com.meizu.media.ebook.reader.reader.common.ReadConfigs;
import com.meizu.media.ebook.reader.reader.common.ReadPosition;
import com.meizu.media.ebook.reader.reader.common.ReaderUtils;
import com.meizu.media.ebook.reader.reader.common.TurnPage;
import com.meizu.media.ebook.reader.reader.dialog.AutoReadSpeedMenu;
import com.meizu.media.ebook.reader.tts.TtsSettingPopupHelper;
import com.ralvania.router.annotations.Router;

import hugo.weaving.DebugLog;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.concurrent.Executors;

import javax.inject.Inject;

@Router(path = "reader")
public class ReaderActivity extends Activity implements View.OnClickListener {

    private int bookmarkPosition = -1;
    private boolean isBrightnessAdjusting;

    private boolean mFlag;

    private boolean mStateFlag;

    @BindView(R.id.read_mode_menu)
    View mReadModeMenuView;

    @BindView(R.id.view_tts_control_panel)
    View mTTSControlPanel;

    private MainThreadEventListener<ReaderUIEvent> readerUiEventListener;
    private MainThreadEventListener<ScrollFinishEvent> scrollFinishListener;

    ReaderController readerController;
    PDFController pdfController;
    AutoReadSpeedMenu autoReadSpeedMenu;
    private TtsSettingPopupHelper ttsSettingPopupHelper;
    private ReadConfigs readConfigs;
    private NightModeReceiver nightModeReceiver;
    private SharedPreferences preferences;
    private ContextParam contextParam;
    ObservableEmitter<Boolean> booleanEmitter;

    @Inject
    AuthorityManager mAuthorityManager;
    @Inject
    BookReadingManager mBookReadingManager;

    /**
     * A null value means no popup menu is showing.
     */
    public PopupMenuType mShowingMenuType = null;

    BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int level = intent.getIntExtra("level", 0);
            int scale = intent.getIntExtra("scale", 0);
            // Integer division truncates, for example level 45 with scale 50 gives 4500 / 50 = 90.
            readConfigs.setBatteryScale(level * 100 / scale);
        }
    };

    private void hideCurrentMenu(boolean lockBarsAfterHiding) {
        if (mShowingMenuType == null) {
            return;
        }
        // Only the main menu uses lockBarsAfterHiding. Closing the more menu returns to the main
        // menu rather than clearing the menu type.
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

    private Animation slideOutAnimation;
    private AlphaAnimation alphaAnimation;

    private void hideReadModeMenu() {
        // The menu type is cleared first, and the view is set to GONE right after its slide-out
        // animation starts.
        mShowingMenuType = null;
        mReadModeMenuView.startAnimation(slideOutAnimation);
        mReadModeMenuView.setVisibility(View.GONE);
    }

    /**
     * Holds the activity weakly so a pending delete does not keep a finished activity alive. If
     * the activity has already been collected, nothing is deleted.
     */
    static class CancelTask extends AsyncTask<Void, Void, Void> {
        private WeakReference<ReaderActivity> activityRef;

        public CancelTask(ReaderActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        protected Void doInBackground(Void... params) {
            ReaderActivity activity = activityRef.get();
            if (activity != null) {
                ReadingRecord2 record = ReadingRecord2.loadLatest(Long.parseLong
                        (activity.getCurrentBook().getBookID()), activity.mAuthorityManager.getUid());
                if (record != null) {
                    record.delete();
                }
            }
            return null;
        }
    }

    /**
     * Back is resolved in a fixed order: PDF reading, then TTS, then auto-read, then any popup
     * other than the main menu, then text selection, then the shelf check. Each state consumes the
     * press before the later ones are looked at.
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
            // Closing the TTS settings popup brings back the control panel and keeps speech mode
            // active.
            if (ttsSettingPopupHelper != null && ttsSettingPopupHelper.isShowing()) {
                ttsSettingPopupHelper.hidePopup();
                mTTSControlPanel.setVisibility(View.VISIBLE);
            } else {
                exitTtsMode();
            }
        } else if (readerController != null && readerController.isAutoReadMode()) {
            // Closing the speed menu resumes auto-read without leaving the mode.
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
            // The shelf lookup runs on the io scheduler and the result is handled on the main
            // thread. A book already on the shelf is exited inside subscribe, and the emitted
            // value is then true, so the consumer does nothing. If readerController is null
            // nothing is emitted and Back has no effect.
            Observable.create(new ObservableOnSubscribe<Boolean>() {
                @Override
                public void subscribe(@NonNull ObservableEmitter<Boolean> e) throws Exception {
                    if (readerController == null) {
                        return;
                    }
                    Book book = getCurrentBook();
                    if (book == null) {
                        // With no current book, runBackAction finishes the activity and false is
                        // still emitted to the consumer.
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
     * Records progress only for non-PDF reading, because PDF progress is written by
     * recordPdfProgress.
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

                // In auto-read mode the volume keys adjust speed and are always consumed, but they
                // are ignored while the countdown runs.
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
                    // In speech mode the volume keys reach the system unchanged.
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

    private boolean canFinishDirectly = false;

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
            // A saved shelf record never keeps a progress of exactly 0, so 0 becomes 0.0001.
            if (record.readProgress == 0.0f) {
                record.readProgress = 0.0001f;
            }
            // Records with bookType 3 keep their stored uid, and uploadBookshelfAdd never sends
            // them.
            if (mAuthorityManager != null && mAuthorityManager.getUid() != null &&
                    record.bookType != 3) {
                record.uid = mAuthorityManager.getUid();
            }
            // The record is saved locally before the upload is requested.
            record.newestChapter = 0;

            record.save();

            uploadBookshelfAdd(record);
        }
    }

    public void uploadBookshelfAdd(BookshelfRecord record) {
        if (record != null && record.bookType != 3) {
            mBookReadingManager.uploadBookshelfAdd(EBookUtils.convertBookShelfRecord(record));
        }
    }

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
        // The counter restarts with each dialog, so the first key event the dialog receives is
        // never acted on. From the second one on, a Back press with repeat count 0 dismisses the
        // dialog and finishes without adding the book. Returning false still lets the dialog apply
        // its default key handling.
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

    private boolean bookNotAdded;

    /**
     * Called from the dialog's AsyncTask, so it runs off the main thread.
     */
    public void addToBookShelf() {
        if (pdfController != null && pdfController.isReadingPdf()) {
            if (TextUtils.isEmpty(pdfController.getBookPath())) {
                return;
            }
            File file = new File(pdfController.getBookPath());
            if (file.exists()) {
                // The extension is everything after the last dot, lowercased, for example
                // "Book.PDF" gives "pdf". A name without a dot gives lastIndexOf -1, so the whole
                // lowercased name is used.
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
            // Online books go through the reading manager. Local books, TXT, PDF, PDF reflow and
            // EPUBs with a CP book id are added from their file path. If that path is empty or the
            // file does not exist, nothing is added and bookNotAdded is left as it was.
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

    private long readStartTime;

    /**
     * 返回方法
     */
    @DebugLog
    public void runBackAction() {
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

            // An ONLINE_TXT book with no shelf record for this user has its latest reading record
            // deleted in the background. Book ids must be numeric strings, because Long.parseLong
            // throws otherwise.
            if (book.getType() == BookType.ONLINE_TXT
                    && BookshelfRecord.loadUserMZBook(Long.parseLong(book.getBookID()),
                    mAuthorityManager.getUid()) == null) {
                new CancelTask(this).execute();
            }
            saveReadingProgress();
        }
        finish();
    }

    public void saveReadingProgress() {
        // Set true here and on the exit paths, and reset to false only when
        // SaveReadingProgressTask finishes.
        isBrightnessAdjusting = true;
        if (pdfController != null && pdfController.isReadingPdf()) {
            recordPdfProgress();
        } else {
            // A new single-thread executor is created on every call, so separate saves are not
            // ordered relative to each other.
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
        // If the book is not fully purchased but has server details, the free-book check decides
        // the result. A missing controller or book gives false.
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
                    // Progress as a percentage rounded half-up to two decimals, for example page
                    // index 3 of an 8-page chapter gives 300 / 8 = 37.50, and index 0 gives 0.00.
                    // The start >= 0 and end > 0 guard keeps the division defined.
                    BigDecimal startDec = new BigDecimal(start * 100f), endDec = new
                            BigDecimal(end);
                    BigDecimal hundred = startDec.divide(endDec, 2, BigDecimal
                            .ROUND_HALF_UP);
                    // ONLINE_TXT and Dangdang EPUBs pass false as the last recordReading argument,
                    // and every other EPUB passes true.
                    if (book.getType() == BookType.ONLINE_TXT) {
                        ReaderUtils.recordReading(book, chapter, hundred.floatValue(), readPosition,
                                mAuthorityManager, mBookReadingManager, false);
                    } else if (book.getType() == BookType.EPUB) {
                        if (chapter == null) {
                            return;
                        }
                        if (isReadingDangEpubBook(book)) {
                            ReaderUtils.recordReading(book, chapter, hundred.floatValue(), readPosition,
                                    mAuthorityManager, mBookReadingManager, false);
                        } else {
                            ReaderUtils.recordReading(book, chapter, hundred.floatValue(), readPosition,
                                    mAuthorityManager, mBookReadingManager, true);
                        }
                    } else {
                        // PDF reflow books set a flag keyed by "reflow" plus the book name and id.
                        // commit writes it synchronously, which is acceptable because this runs on
                        // a background thread.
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
                        if (book.getType() == BookType.TXT) {
                            // TXT progress spans from the start of the current chapter to the end
                            // of the last chapter.
                            long start2 = readerController.getChapterStart(chapter);
                            long end2 = readerController.getChapterEnd(book
                                    .getChapter(book.getChaptersSize() - 1));
                            progress = new BookReadingManager.TxtReadProgress(
                                    hundred.floatValue(),
                                    end2,
                                    start2);

                        } else {
                            // Other local formats record the percentage together with the chapter
                            // count and the current chapter index.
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

    private void updateContinueReading(Book book) {
        PackageManager pm = getPackageManager();
        if (book == null) {
            return;
        }

        // The continue-reading entry is only maintained on devices reporting the force-touch
        // feature.
        if (pm.hasSystemFeature("android.hardware.touchscreen.forcetouch")) {
            LaunchMenuUtil.ContinueReadingInfo oldInfo =
                    LaunchMenuUtil.getContinueReading(this);
            // An entry that already points at this same non-local book id is left unchanged.
            if (oldInfo != null && !oldInfo.isLocal
                    && oldInfo.bookdId
                    == Long.parseLong(book.getBookID())) {
                return;
            }
            // ONLINE_TXT books are saved only when the user has a shelf record for them. Other
            // books are saved only while bookNotAdded is false.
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
                // The third argument is true for non-EPUB books and for EPUBs without a CP book
                // id.
                boolean mzEpub = (book.getType() != BookType.EPUB || TextUtils.isEmpty(book
                        .getCpBookID()));
                LaunchMenuUtil.ContinueReadingInfo newInfo = new LaunchMenuUtil
                        .ContinueReadingInfo(Long.parseLong(book.getBookID()),
                        book.getName(), mzEpub);

                LaunchMenuUtil.saveContinueReading(getApplicationContext(), newInfo);
            }
        }

    }

}
