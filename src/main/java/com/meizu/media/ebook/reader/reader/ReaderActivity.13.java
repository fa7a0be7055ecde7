package com.meizu.media.ebook.reader.reader;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.AsyncTask;
import android.os.IBinder;
import android.os.RemoteException;
import android.provider.Settings;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AlphaAnimation;

import butterknife.BindView;
import butterknife.Unbinder;

import com.flyme.systemui.smarttouch.ISmartTouchService;
import com.meizu.media.ebook.common.base.http.NetworkManager;
import com.meizu.media.ebook.common.base.widget.EBEmptyView;
import com.meizu.media.ebook.common.data.databases.ChapterContent;
import com.meizu.media.ebook.common.data.databases.DownloadedBookRecord;
import com.meizu.media.ebook.common.data.databases.ReadingRecord2;
import com.meizu.media.ebook.common.data.event.ScrollFinishEvent;
import com.meizu.media.ebook.common.event.MainThreadEventListener;
import com.meizu.media.ebook.common.manager.AuthorityManager;
import com.meizu.media.ebook.common.manager.BookReadingManager;
import com.meizu.media.ebook.common.serverapi.ServerApi;
import com.meizu.media.ebook.common.utils.LogUtils;
import com.meizu.media.ebook.common.utils.ScreenUtils;
import com.meizu.media.ebook.common.utils.StatsUtils;
import com.meizu.media.ebook.reader.PDFController;
import com.meizu.media.ebook.reader.R;
import com.meizu.media.ebook.reader.ReaderController;
import com.meizu.media.ebook.reader.collector.ReadingCollector;
import com.meizu.media.ebook.reader.common.PopupMenuType;
import com.meizu.media.ebook.reader.reader.common.Book;
import com.meizu.media.ebook.reader.reader.common.ChangeColorThemeValue;
import com.meizu.media.ebook.reader.reader.common.Chapter;
import com.meizu.media.ebook.reader.reader.common.ReadPosition;
import com.meizu.media.ebook.reader.reader.common.ReaderConstant;
import com.meizu.media.ebook.reader.reader.common.ReaderHighLight;
import com.meizu.media.ebook.reader.reader.common.view.ReaderBuyView;
import com.meizu.media.ebook.reader.reader.common.view.ReaderLoadingView;
import com.meizu.media.ebook.reader.util.ReaderStatsUtils;
import com.ralvania.router.RouterProxy;
import com.ralvania.router.annotations.Router;
import io.reactivex.ObservableEmitter;
import io.reactivex.disposables.Disposable;
import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;

@Router(path = "reader")
public class ReaderActivity extends Activity implements
        View.OnClickListener {

    ObservableEmitter<ChangeColorThemeValue> colorThemeEmitter;

    private boolean autoNightPending;
    private Disposable colorThemeDisposable;

    public PopupMenuType mShowingMenuType = null;

    boolean pendingUpdate = false;
    Set<Chapter> chapterSet = new HashSet<>();

    private Disposable loadBookInfoDisposable;

    ReaderController readerController;
    PDFController pdfController;

    @BindView(R.id.error)
    EBEmptyView mErrorView;

    @BindView(R.id.loading)
    ReaderLoadingView mLoadingView;

    @BindView(R.id.book_buy_view)
    ReaderBuyView mBuyView;

    @Inject
    AuthorityManager mAuthorityManager;

    private ReadPosition readPosition;
    @Inject
    BookReadingManager mBookReadingManager;

    private int downloadStatus;

    private boolean allDownloadChecked;

    private MainThreadEventListener<ScrollFinishEvent> scrollFinishListener;
    ReadingCollector readingCollector;
    private boolean hasPendingNightCheck;

    @Inject
    RouterProxy mRouterProxy;

    private boolean autoReadPlaying;
    private Unbinder unbinder;
    private ServiceConnection serviceConnection;
    private StatsUtils.SceneParams sceneParams;
    private boolean isBrightnessAdjusting;

    ObservableEmitter<Boolean> progressEmitter;

    private AlphaAnimation alphaAnimation;

    //mz smart touch
    private ISmartTouchService smartTouchService;

    private void refreshSmartTouchState() {
        ContentResolver resolver = getContentResolver();
        int switchState = 0;
        try {
            // getInt without a default throws when the key is absent. switchState then stays 0 and
            // is treated the same as switched off.
            switchState = Settings.System.getInt(resolver, "mz_smart_touch_switch");
        } catch (Settings.SettingNotFoundException e) {
            LogUtils.e(e.getMessage());
        }

        if (switchState == 1) {
            autoReadPlaying = true;
        } else {
            autoReadPlaying = false;
        }

        // A hide state is sent only while the switch is on. When it is off, no call reaches the
        // service.
        if (autoReadPlaying) {
            boolean hideMZSmartTouch = false;
            // While a PDF is open, the overlay is hidden unless a night check is pending.
            // Otherwise it is hidden only while no popup menu is showing.
            if (pdfController != null && pdfController.isReadingPdf()) {
                hideMZSmartTouch = !hasPendingNightCheck;
            } else {
                hideMZSmartTouch = mShowingMenuType == null;
            }
            setSmartTouchHidden(hideMZSmartTouch);
        }
    }

    private void setSmartTouchHidden(boolean hide) {
        if (smartTouchService != null) {
            try {
                smartTouchService.forceHideSmartTouch(hide);
            } catch (RemoteException e) {
                LogUtils.e("", e);
            }
        }
    }

    private void bindSmartTouchService() {
        // A non-null serviceConnection marks an existing binding. Binding again with a new
        // connection object would leave the first one bound, because unbind only sees the newer
        // one.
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
                // The service connects asynchronously, so any hide request made before this point
                // was skipped because smartTouchService was still null. This repeats the
                // refreshSmartTouchState decision once the proxy exists.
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
        // This guard keeps unbind repeatable, since unbindService throws IllegalArgumentException
        // for a connection that is not bound. Clearing both fields lets bindSmartTouchService bind
        // afresh.
        if (serviceConnection != null) {
            unbindService(serviceConnection);
            smartTouchService = null;
            serviceConnection = null;
        }
    }

    void openBookCoinDeposit() {
        StatsUtils.onBookCoinDepositClick(3);
        Intent intent = mRouterProxy.
                getActivityIntent(ReaderActivity.this, "coin_combo");
        intent.putExtra("jump_type", 2);
        // The result comes back tagged with ReaderConstant.REQUSET_DEPOSIT as the request code.
        startActivityForResult(intent, ReaderConstant.REQUSET_DEPOSIT);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Only an open PDF with a doc view is re-laid out. The new screen size arrives in dp and
        // is converted to px before being applied.
        if (pdfController != null && pdfController.isReadingPdf() && pdfController.getDocView() != null) {
            int screenWidth = newConfig.screenWidthDp;
            int screenHeight = newConfig.screenHeightDp;

            int displayWidth = ScreenUtils.dp2Px(this, screenWidth);
            int displayHeight = ScreenUtils.dp2Px(this, screenHeight);

            Point viewSize = new Point(displayWidth, displayHeight);
            LogUtils.d("onConfigurationChanged: screenWidth = "
                    + displayWidth + ", screenHeight = " + displayHeight);
            pdfController.applyToChildren(viewSize);

            // The -1 converts the one-based current page to the index setDisplayedViewIndex takes,
            // so page 5 is shown at index 4 after the resize.
            pdfController.setDisplayedViewIndex(pdfController.getCurrentPage() - 1);
        }
        super.onConfigurationChanged(newConfig);
    }

    private void updateBookDownloadStatus() {

        Book book = getCurrentBook();
        // With no book loaded, downloadStatus keeps its previous value.
        if (book == null) {
            return;
        }
        ServerApi.BookDetail.Value valueDetail = book.getBookDetail();

        if (valueDetail != null) {
            // A DownloadedBookRecord is enough on its own in the first branch. Otherwise stored
            // chapters are counted against catalogTotal. With catalogTotal 120 and 120 stored
            // chapters, a record is saved so later calls take the first branch. Both branches also
            // require isEntireBookPaid().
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

    protected void onNetworkChanged(NetworkManager.NetworkType type) {
        // This runs only while the error view is visible. Its content is refreshed first, then its
        // click listener runs as if the view were tapped.
        if (mErrorView.getVisibility() == View.VISIBLE) {
            updateErrorView();
            mErrorView.callOnClick();
        }
    }


    class HighLightCallback implements ActionMode.Callback {

        public HighLightCallback() {
        }

        @Override
        public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
            new MenuInflater(ReaderActivity.this).inflate(R.menu.menu_selection, menu);
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
            // Returning false tells the framework the menu was not changed.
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
                // If not authenticated, addHighlight is handed to requestAutheticatedAction as a
                // Runnable instead of running now.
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
            // True is returned for every item, unknown ids included, so the click always counts as
            // handled.
            return true;
        }

        private void addHighlight() {
            // isUserAMonkey is true under the Monkey UI exerciser, and then no highlight is
            // stored.
            if (ActivityManager.isUserAMonkey()) {
                return;
            }

            Book book = getCurrentBook();
            if (book == null) {
                return;
            }

            // The book is put on the shelf before the highlight is added.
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

    class DeleteCallBack implements ActionMode.Callback {

        ReaderHighLight highLight;

        public DeleteCallBack(ReaderHighLight ripple) {
            // This keeps the highlight the menu was opened on. Delete acts on this object, not on
            // the current selection.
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

    private void reportReadingPageChange(boolean onPause) {
        Book book = getCurrentBook();
        if(book == null) {
            return;
        }
        if(book.isLocalBook()) {
            // Local books report empty category strings with the local flag set. An online book
            // with no detail reports nothing.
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

    public int mzNightModeUseOf() {
        // This always returns 0.
        return 0;
    }

    /**
     * The activity is held weakly so a pending task does not keep a finished activity alive. If it
     * has been collected, the task does nothing.
     */
    static class SaveReadingProgressTask extends AsyncTask<Void, Void, Void> {
        private WeakReference<ReaderActivity> activityRef;
        private final Book book;

        public SaveReadingProgressTask(ReaderActivity activity, Book book) {
            activityRef = new WeakReference<>(activity);
            this.book = book;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            ReaderActivity activity = activityRef.get();
            if(activity != null){
                // Progress is recorded only when no PDF is being read. isBrightnessAdjusting is
                // cleared either way.
                if (activity.pdfController == null || !activity.pdfController.isReadingPdf()) {
                    activity.recordReading(activity.getCurrentBook());
                }
                activity.isBrightnessAdjusting = false;
            }
            return null;
        }
    }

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
                    // Long.parseLong throws NumberFormatException if the book id is not numeric.
                    // Only the latest record for this book and the current uid is removed.
                    ReadingRecord2 record = ReadingRecord2.loadLatest(Long.parseLong(book.getBookID()), activity.mAuthorityManager.getUid());
                    if (record != null) {
                        record.delete();
                    }
                }
            }
            return null;
        }
    }

}
