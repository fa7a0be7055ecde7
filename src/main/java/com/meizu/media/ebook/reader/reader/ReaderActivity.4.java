package com.meizu.media.ebook.reader.reader;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.RectF;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.BindView;
import com.meizu.common.app.LoadingDialog;
import com.meizu.common.app.SlideNotice;
import com.meizu.common.widget.ContentToastLayout;
import com.meizu.media.ebook.common.base.http.NetworkManager;
import com.meizu.media.ebook.common.base.widget.EBEmptyView;
import com.meizu.media.ebook.common.base.widget.OptionPopupWindow;
import com.meizu.media.ebook.common.data.databases.BookOrderRecord;
import com.meizu.media.ebook.common.data.download.ChineseAllDownloadManager;
import com.meizu.media.ebook.common.data.event.PageChangedEvent;
import com.meizu.media.ebook.common.data.event.ScrollFinishEvent;
import com.meizu.media.ebook.common.data.source.BookCatalogManager;
import com.meizu.media.ebook.common.data.source.OrderRecordRepository;
import com.meizu.media.ebook.common.enums.BookType;
import com.meizu.media.ebook.common.event.MainThreadEventListener;
import com.meizu.media.ebook.common.event.ReaderUIEvent;
import com.meizu.media.ebook.common.manager.AuthorityManager;
import com.meizu.media.ebook.common.manager.BookContentManager;
import com.meizu.media.ebook.common.serverapi.ServerApi;
import com.meizu.media.ebook.common.utils.EBookUtils;
import com.meizu.media.ebook.common.utils.LogUtils;
import com.meizu.media.ebook.common.utils.ScreenUtils;
import com.meizu.media.ebook.reader.PDFController;
import com.meizu.media.ebook.reader.R;
import com.meizu.media.ebook.reader.ReaderController;
import com.meizu.media.ebook.reader.ReaderView;
import com.meizu.media.ebook.reader.collector.ReadingCollector;
import com.meizu.media.ebook.reader.common.PopupMenuType;
import com.meizu.media.ebook.reader.reader.common.Book;
import com.meizu.media.ebook.reader.reader.common.ChangeColorThemeValue;
import com.meizu.media.ebook.reader.reader.common.Chapter;
import com.meizu.media.ebook.reader.reader.common.ReadConfigs;
import com.meizu.media.ebook.reader.reader.common.ReaderHighLight;
import com.meizu.media.ebook.reader.reader.common.ReaderUtils;
import com.meizu.media.ebook.reader.reader.common.click.ClickAnnotation;
import com.meizu.media.ebook.reader.reader.common.click.ClickBookNote;
import com.meizu.media.ebook.reader.reader.common.click.ClickGoto;
import com.meizu.media.ebook.reader.reader.common.click.ClickHyperlink;
import com.meizu.media.ebook.reader.reader.common.click.ReaderTouchEvent;
import com.meizu.media.ebook.reader.reader.common.view.ReaderBuyView;
import com.meizu.media.ebook.reader.reader.dialog.AutoReadSpeedMenu;
import com.meizu.media.ebook.reader.reader.formate.chineseall.CoverChapter;
import com.meizu.media.ebook.reader.thought.BookThoughtsActivity;
import com.meizu.media.ebook.receiver.EBCardProvider;
import com.ralvania.router.annotations.Router;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.geometerplus.zlibrary.text.view.ZLTextHyperlink;

/**
 * Hosts reading for both reflowable books through readerController and PDFs through pdfController;
 * either controller may be null, so most methods check the one they use first.
 */
@Router (path = "reader")
public class ReaderActivity extends Activity implements View.OnClickListener {

    @Inject AuthorityManager mAuthorityManager;
    @Inject BookContentManager mBookContentManager;
    @Inject NetworkManager mNetworkManager;
    @Inject ChineseAllDownloadManager mChineseAllDownloadManager;

    @BindView(R.id.reader_view) ReaderView readerView;
    @BindView(R.id.buyBook) ReaderBuyView mBuyView;
    @BindView(R.id.errorInfo) EBEmptyView mErrorView;
    @BindView(R.id.progress_seek_bar)
    SeekBar mProgressSeekBar;
    ReaderController readerController;
    PDFController pdfController;
    ReadingCollector readingCollector;
    AutoReadSpeedMenu autoReadSpeedMenu;
    @BindView(R.id.menu_root) ViewGroup mRootView;
    @BindView(R.id.tv_percent)
    TextView mTVProgressPercent;
    private AlphaAnimation fadeInAnimation;
    private ViewAnimator viewAnimator;
    private ImageButton addBookmarkButton;
    private RelativeLayout bookmarkContainer;
    private TextView pageIndicator;
    private ReadConfigs readConfigs;
    private MainThreadEventListener<ReaderUIEvent> readerUiEventListener;
    private MainThreadEventListener<ScrollFinishEvent> scrollFinishListener;
    private MainThreadEventListener<PageChangedEvent> pageChangedListener;
    private MainThreadEventListener<AuthorityManager.FlymeAuthentication> authenticationListener;
    private boolean autoReadPlaying;
    PopupWindow popupWindow;
    private OptionPopupWindow optionPopupWindow;
    private View bottomBarView;
    private int downloadStatus;
    private boolean autoNightPending;
    private boolean hasPendingNightCheck;
    boolean zipNotExists = false;
    boolean loadingDialogShowing = false;
    Set<Chapter> chapterSet = new HashSet<>();
    LoadingDialog loadingDialog = null;
    public PopupMenuType mShowingMenuType = null;
    ObservableEmitter<Boolean> booleanEmitter,progressEmitter;
    ObservableEmitter<ChangeColorThemeValue> colorThemeEmitter;

    // Battery level is stored as a percentage of the reported scale, e.g. level 45 with scale 50
    // gives 90.
    BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int level = intent.getIntExtra("level", 0);
            int scale = intent.getIntExtra("scale", 0);
            readConfigs.setBatteryScale(level * 100 / scale);
        }
    };

    // The card stream is built once. The emitter is kept so notifyCardUpdate can push values into
    // it, and throttleFirst passes the first value and drops any others that arrive within 800 ms
    // of it.
    @SuppressLint("CheckResult")
    private void updateReaderCard() {
        // Observable.create runs this callback when subscribe is called, so booleanEmitter is
        // already set when updateReaderCard returns.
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

            // Status checks run in a fixed order and the first match wins: End, then Cover, then
            // Error, then ChapterPay, then BookPay, otherwise Normal.
            public void updateCardState(Boolean toEnd) throws Exception {
                SharedPreferences preferences = getSharedPreferences(
                        "mz_card_last_content", Context.MODE_PRIVATE);
                Book currentBook = getCurrentBook();
                // Only an open book that is not a local file writes card content; the provider
                // update at the bottom runs either way.
                if ((currentBook != null) &&(!readerController.isReadingLocalBook())) {
                    EBCardProvider.ReaderStatus status;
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
                    // A missing order record counts as not purchased.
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
                EBCardProvider.update(getApplicationContext(), mAuthorityManager, mBookContentManager);
            }
        });
    }

    // 更新阅读器卡片
    private void notifyCardUpdate(boolean toEnd) {
        // Without a reader controller there is no page text for the card, so nothing is sent.
        if (readerController == null) {
            return;
        }
        // When no emitter exists yet, this call only builds and subscribes the stream and does not
        // emit toEnd; later calls push their value through the stored emitter.
        if (booleanEmitter == null) {
            updateReaderCard();
        } else {
            booleanEmitter.onNext(toEnd);
        }
    }

    // Progress is a 0-based page index across the whole book. For example, 40 pages before the
    // current chapter plus page index 5, out of 100 pages, gives seek bar 45 of max 99 and the
    // text "46/100".
    private void updateProgress() {
        Book book = getCurrentBook();
        if (book == null) {
            return;
        }
        int progress = book.getCurrentPageIndex() + book.getBookPageCountBeforeCurrentChapter();
        int total = book.getBookPageCount();
        // With no page count yet, the bar is set to 0 of 0 and the text reads "1/1".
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

    // The request is ignored unless bookId matches the detail of the book that is open now.
    private void downloadBook(long bookId) {
        final Book book = getCurrentBook();
        if (book == null) {
            return;
        }
        final ServerApi.BookDetail.Value bookDetail = book.getBookDetail();
        if (bookDetail == null || bookDetail.id != bookId) {
            return;
        }
        // After the whole-book download step, chapters are fetched and queued, then the book is
        // added to the shelf.
        Runnable afterDownload = new Runnable() {
            @Override
            public void run() {
                downloadChapters(bookId);
                addToBookShelf();
            }
        };
        Runnable cancelCallback = new Runnable() {
            @Override
            public void run() {
                // A cancelled download is marked with -1.
                downloadStatus = -1;
            }
        };
        // The size passed on is twice the word total, e.g. 100000 words gives 200000.
        long bookSize = bookDetail.wordTotal * 2;
        mChineseAllDownloadManager.downloadBook(this, afterDownload,cancelCallback, bookSize, true,
                mNetworkManager.getNetworkType());
    }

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

            // Chapters that are free or need no payment, and are not yet downloaded, are queued.
            // Chapters that are already downloaded are counted.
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
                // The book is marked fully downloaded only when nothing is queued and every
                // chapter is already downloaded, which includes an empty chapter list. A paid
                // chapter that is not downloaded blocks this, and downloadBook is then called even
                // if the queue is empty.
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

            // Errors are only logged, so the chapter download is dropped.
            @Override public void onError(@NonNull Throwable e) {
                LogUtils.d("download error " + e.getMessage());
            }

            @Override public void onComplete() {

            }
        });
    }

    // Switching needs a converted text file; without one the PDF stays open.
    private void switchToReflow() {
        if (pdfController == null) {
            return;
        }
        if (pdfController.getTxtFilePath() == null) {
            return;
        }
        setAutoRotate(false);
        SharedPreferences sp = getSharedPreferences("com.meizu.media.ebook.ebook_state_preference",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // The flag key is "reflow" + file name + book ID, the same key that showReflowFailed
        // clears. commit() writes it synchronously before the PDF controller is released.
        editor.putBoolean("reflow" + pdfController.getFileName()
                + String.valueOf(pdfController.getBookId()), true);
        editor.commit();
        // Both paths are read into locals before release() and used only after it.
        String txtFilePath = pdfController.getTxtFilePath();
        String bookPath = pdfController.getBookPath();
        pdfController.release();
        // The reflow controller is created on first use and wired to the reader view, the buy view
        // and this activity before the text is opened.
        if (readerController == null) {
            readerController = new ReaderController();
            readerController.setReaderView(readerView, mBuyView);
            readerController.setActivityWeakReference(this);
        }
        openReflowTxt(bookPath, txtFilePath, null);
    }

    // Reverts a failed reflow: a notice is shown, the reflow flag is cleared, and the PDF is
    // reopened.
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
        // If the PDF needs a password and one is already known, it is entered again rather than
        // asking the user.
        if (pdfController.needPassword() && pdfController.getPassword() != null) {
            pdfController.enterPassword(pdfController.getPassword());
        } else {
            openPdfDocument(pdfController.getBookPath());
        }
    }

    private void attachDocView() {
        if (pdfController == null) {
            return;
        }
        // Children are re-added in this order so the bottom bar is drawn after, and above, the
        // document view.
        mRootView.removeAllViews();
        mRootView.setBackgroundColor(Color.WHITE);
        mRootView.addView(pdfController.getDocView());
        mRootView.addView(bottomBarView);
        setContentView(mRootView);
    }

    // hasPendingNightCheck acts as the menu-shown flag here: hiding happens only while it is true,
    // and it is reset to false.
    private void hideMenu() {
        if (hasPendingNightCheck) {
            // During auto-read the smart touch control is hidden while the menu is hidden and
            // shown again in showMenu.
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

    private void showMenu() {
        // This runs only while the menu is not already shown, so repeated calls do not restart the
        // fade animations.
        if (!hasPendingNightCheck) {
            if (autoReadPlaying) {
                setSmartTouchHidden(false);
            }
            hasPendingNightCheck = true;
            if (pdfController != null && pdfController.getDocView() != null) {
                int pageFirstIndex = pdfController.getDisplayedViewIndex();
                // The indicator is 1-based, so displayed index 0 shows "1 / N", and setCurrentPage
                // also gets the 1-based number.
                pageIndicator.setText(String.format("%d / %d", pageFirstIndex + 1,
                        pdfController.getPages()));
                pdfController.setCurrentPage(pageFirstIndex + 1);
            }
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
            // In reflow mode the bookmark container stays hidden. Otherwise it fades in over 304
            // ms, against 200 ms for the menu, and the page indicator appears only when that fade
            // ends.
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
            // The add button is hidden for books that are already on the shelf.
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

    private void showFileBrokenAlert() {
        final Runnable backAction = new Runnable() {
            @Override
            public void run() {
                runBackAction();
            }
        };
        // The dialog is skipped once the activity is finishing or destroyed, because its window
        // can no longer host a dialog. The same back action is passed for both callbacks.
        if (!isFinishing() && !isDestroyed()) {
            ReaderUtils.showSingleButtonAlertDialog(
                    this, backAction, backAction,
                    getString(R.string.file_broken_tip), null, false, true
            );
        }
    }

    // Cancelling the dialog or pressing the negative button finishes the activity. OK passes the
    // typed text as entered, which may be empty.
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
        // For non-EPUB books the selection may lie on the current page, the next page, or both.
        // Coordinates on the next page are shifted down by one screen height minus the top and
        // bottom selection margins.
        boolean closeToPrevView = readerController.isCurrentPageSelect();
        boolean closeToNextView = readerController.isNextPageSelect();
        int startX = readerController.getSelectionStartX();
        int endX = readerController.getSelectionEndX();
        int startY = 0, endY = 0;
        if (book.getType() == BookType.EPUB) {
            startY = readerController.getSelectionStartY();
            endY = readerController.getSelectionEndY();
        } else {
            if (closeToPrevView && closeToNextView) {
                startY = readerController.getSelectionStartY()
                        + readerController.getSelectionCorrection();
                // For example, screen height 1920, margins 100 and 80, and correction 0 turn a
                // next-page endY of 300 into 2040.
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
                // If neither page holds the selection, the rect starts at 0 and only gets the
                // padding below.
                startY = 0;
                endY = 0;
            }
        }
        // The bottom edge is padded by 30 dp, e.g. 90 px at density 3.
        endY += ScreenUtils.getDensity() * 30;
        RectF selectedRect = new RectF(startX, startY, endX, endY);
        // An existing highlight gets the delete actions first. Otherwise a selected thought gets
        // thought actions, and anything else gets highlight creation.
        ReaderHighLight selectedHighLight = getSelectedHighLight();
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
        // The multi-window state is queried only when isAboveAndroidM holds; otherwise false is
        // passed.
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

    // Each cast relies on the event type matching its subclass. Types not listed are ignored.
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

    private void handleHyperlink(ClickHyperlink clickHyperlink) {
        ZLTextHyperlink hyperlink = clickHyperlink.getHyperlink();
        // For type 1, Id is passed as a footnote reference; for type 2, it is opened as a URL.
        // Other types are ignored.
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

    private void openUrl(String url) {
        final Uri uri = Uri.parse(url);
        startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    private void showChapterThoughts() {
        // While a menu is showing, the tap only closes it; a second tap opens the thoughts list.
        if (mShowingMenuType != null) {
            hideCurrentMenu(true);
        } else {
            gotoTotalBookNoteList();
        }
    }

    public void gotoTotalBookNoteList() {
        Book book = getCurrentBook();
        if (book == null) {
            return;
        }
        Intent intent = new Intent(this, BookThoughtsActivity.class);
        intent.putExtra("book_id", book.getBookID());
        // The chapter's remote ID must be numeric, since Long.parseLong throws on anything else.
        intent.putExtra("chapter_id", Long.parseLong(book.getCurrentChapter().getRemoteID()));
        intent.putExtra("paragraph", -1);
        startActivity(intent);
    }
}
