package com.meizu.media.ebook.bookstore.bookshelf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.meizu.media.ebook.bookstore.EBookActivity;
import com.meizu.media.ebook.bookstore.MainFragment;
import com.meizu.media.ebook.bookstore.R;
import com.meizu.media.ebook.bookstore.util.BookShelfImageUtils;
import com.meizu.media.ebook.bookstore.util.BookStoreInjectUtil;
import com.meizu.media.ebook.bookstore.util.SignInHelper;
import com.meizu.media.ebook.common.Abase;
import com.meizu.media.ebook.common.base.BaseActivity;
import com.meizu.media.ebook.common.base.adapter.HeaderRecyclerViewAdapter;
import com.meizu.media.ebook.common.base.enums.HttpMethod;
import com.meizu.media.ebook.common.base.fragment.LoaderRecyclerViewFragment;
import com.meizu.media.ebook.common.base.http.AsyncHttpLoader;
import com.meizu.media.ebook.common.base.http.HttpClientManager;
import com.meizu.media.ebook.common.base.http.HttpRequestHelper;
import com.meizu.media.ebook.common.base.http.HttpResult;
import com.meizu.media.ebook.common.base.http.NetworkManager;
import com.meizu.media.ebook.common.base.widget.AnimCoverView;
import com.meizu.media.ebook.common.base.widget.AnimShapedImageView;
import com.meizu.media.ebook.common.base.widget.CoverDrawable;
import com.meizu.media.ebook.common.base.widget.EBRecyclerView;
import com.meizu.media.ebook.common.data.EBookDatabase;
import com.meizu.media.ebook.common.data.databases.BookMark;
import com.meizu.media.ebook.common.data.databases.BookMark_Table;
import com.meizu.media.ebook.common.data.databases.BookPage;
import com.meizu.media.ebook.common.data.databases.BookPage_Table;
import com.meizu.media.ebook.common.data.databases.BookThoughtData;
import com.meizu.media.ebook.common.data.databases.BookThoughtData_Table;
import com.meizu.media.ebook.common.data.databases.BookToClear;
import com.meizu.media.ebook.common.data.databases.BookUpdateNotification;
import com.meizu.media.ebook.common.data.databases.BookshelfRecord;
import com.meizu.media.ebook.common.data.databases.BookshelfRecord_Table;
import com.meizu.media.ebook.common.data.databases.ChapterContent;
import com.meizu.media.ebook.common.data.databases.DownloadedBookRecord;
import com.meizu.media.ebook.common.data.databases.DownloadedBookRecord_Table;
import com.meizu.media.ebook.common.data.databases.ReadingRecord2;
import com.meizu.media.ebook.common.data.databases.ReadingRecord2_Table;
import com.meizu.media.ebook.common.data.databases.TxtChapterNew;
import com.meizu.media.ebook.common.data.databases.TxtChapterNew_Table;
import com.meizu.media.ebook.common.data.download.DangDangBookDownloadManager;
import com.meizu.media.ebook.common.data.event.LoadMessageEvent;
import com.meizu.media.ebook.common.data.event.ShelfSyncCompleteEvent;
import com.meizu.media.ebook.common.data.source.BookCatalogManager;
import com.meizu.media.ebook.common.data.source.OrderRecordRepository;
import com.meizu.media.ebook.common.event.MainThreadEventListener;
import com.meizu.media.ebook.common.manager.AuthorityManager;
import com.meizu.media.ebook.common.manager.BookContentManager;
import com.meizu.media.ebook.common.manager.NotificationSwitchManager;
import com.meizu.media.ebook.common.manager.RewardManager;
import com.meizu.media.ebook.common.serverapi.ServerApi;
import com.meizu.media.ebook.common.serverapi.api.HttpObserver;
import com.meizu.media.ebook.common.serverapi.api.OauthRequest;
import com.meizu.media.ebook.common.utils.EBookUtils;
import com.meizu.media.ebook.common.utils.LaunchMenuUtil;
import com.meizu.media.ebook.common.utils.LogUtils;
import com.meizu.media.ebook.common.utils.StatsUtils;
import com.meizu.media.ebook.receiver.EBCardProvider;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.Delete;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.transaction.ITransaction;
import com.raizlabs.android.dbflow.structure.database.transaction.Transaction;

import dagger.Lazy;

import de.greenrobot.event.EventBus;

import flyme.support.v7.app.ActionBar;
import flyme.support.v7.app.AlertDialog;
import flyme.support.v7.app.AppCompatActivity;
import flyme.support.v7.app.ShowAtBottomAlertDialog;
import flyme.support.v7.view.ActionMode;
import flyme.support.v7.widget.LinearLayoutManager;
import flyme.support.v7.widget.MultiChoiceView;
import flyme.support.v7.widget.MzRecyclerView;
import flyme.support.v7.widget.RecyclerView;
import flyme.support.v7.widget.TwoStateTextView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Inject;

/**
 * Loader fragment whose loaded data is the list of shelf records; onCreateLoader supplies the
 * query, onDataLoaded receives each result and refreshRecords pushes it into the adapter and row
 * table.
 */
public class BookshelfFragment extends LoaderRecyclerViewFragment<List<BookshelfRecord>> {
    private static final String TAG = "BookshelfFragment";
    /**
     * Injected in onCreate; the Lazy wrappers below create their service or manager on the first
     * get() call.
     */
    @Inject
    BookShelfManager mBookShelfManager;
    @Inject
    Lazy<OauthRequest.OauthService> mGetMessageService;
    @Inject
    Lazy<RewardManager> mRewardManager;
    @Inject
    Lazy<NotificationSwitchManager> mSwitchManager;
    /**
     * Assigned when the adapter creates its header view holder, so it stays null until the header
     * has been inflated once; the action mode callbacks use its sign layout to disable the header
     * while selecting.
     */
    private SignInHelper.HeaderViewHolder mHeaderViewHolder;
    /**
     * Filtered list currently shown; refreshRecords replaces it with a new list on every load, so
     * any code that captured the old list keeps the old contents.
     */
    private List<BookshelfRecord> mRecords = new ArrayList<>();
    private ShowAtBottomAlertDialog mActionDialog;
    private LayoutInflater mInflater;
    private TwoStateTextView mSelectAllView;
    /**
     * Nulled in onDestroyView and recreated in onViewCreated, so anything that runs between those
     * points must not rely on it.
     */
    private Adapter mAdapter;
    /**
     * Flat indices into mRecords, computed as row * 3 + column from the position tag each slot
     * carries; Adapter.updateRecords replaces this list after every reload to keep selections tied
     * to the same books.
     */
    private ArrayList<Integer> mSelectedPositions = new ArrayList<>();
    private ActionMode mActionMode = null;
    private boolean mMultiChoiceMode = false;
    /**
     * Created only outside SDK mode with bookId 0, which is how bindRecord recognises it;
     * onDataLoaded appends it last, which is why select-all counts one less than the record count
     * outside SDK mode.
     */
    private BookshelfRecord mAddShelfRecord;//书架末尾的“＋”项 点击导入本地书籍
    private MultiChoiceView mMultiChoiceView = null;
    /**
     * True from onCreate until the header refresh runs 500 ms after the first resume; network and
     * account callbacks skip their shelf work while it is set.
     */
    private boolean mJustCreated;
    /**
     * Set when a delete option is chosen and cleared by the next onDataLoaded, so book clicks are
     * ignored while the delete transaction is still running.
     */
    private boolean mDeleting = false;
    /**
     * Checked before each book in the delete loop, which stops when it is true; the loop's finally
     * block resets it so a later delete starts uncancelled.
     */
    private boolean mDeleteCancelled = false;
    private SafeHandler mHandler;
    /**
     * Mirrors the "shelf_has_un_update" preference that uploadBookshelfDelete sets; when true the
     * shelf pull is requested with mode 1 instead of 0.
     */
    private boolean mShelfHasUnUpdate;
    private HttpRequestHelper<HttpResult<ServerApi.DefaultBooks.Value>> mDefaultBooksRequest;
    private AsyncTask mLoadTask;
    private SharedPreferences mPreferences;
    private NetworkManager mNetworkManager;
    private AuthorityManager mAuthorityManager;
    private HttpClientManager mHttpClientManager;
    private BookContentManager mBookContentManager;
    /**
     * Read from "is_first_load_in_bookshelf" (default true); while true the normal loader start is
     * skipped and the shelf is seeded with default books instead.
     */
    private boolean mFirstLoad;
    private boolean mNotFirstLoad;
    private boolean mPageStarted; // bookshelf statistics
    private int mReadChoice;
    private int mFirstStartPreference;
    private boolean mFirstLoadPending; // skip adding the + record on the next data load
    /**
     * Set by the load timeout when network seeding took too long; it is then passed as the
     * onlyCompact flag to cacheAndSaveToBookShelf for later additions.
     */
    private boolean mLocalFallback;
    private BaseActivity mActivity;
    private boolean mShowUpdatedBook = false;
    /**
     * Ids handed in through the fragment arguments; the first matching book on the shelf is
     * scrolled to and highlighted, and a book is removed from the set when the user opens it.
     */
    private HashSet<Long> mUpdatedBookIds;
    /**
     * Built in onActivityCreated and posted 300 ms after login; onLoginState checks it for null
     * because login can be reported before it exists.
     */
    private Runnable mPullBookshelfRunnable;
    private Runnable mLoadTimeoutRunnable;
    private Runnable mLoadDefaultBooksRunnable;
    private Runnable mRestartLoaderRunnable;
    private Runnable mInitLoaderRunnable;
    private Runnable mHighlightRunnable;
    private Runnable mNetworkChangedRunnable;
    private ProgressDialog mProgressDialog;
    /**
     * Mirrors the "is_first_Load_network_data" preference, which the network seeding paths set to
     * true after their first successful response; it is passed on to every shelf pull.
     */
    private boolean mFirstNetworkLoad = false;
    /**
     * Rows of at most three records built by buildRows from mRecords; refreshRecords clears it
     * before each rebuild so rows never accumulate across loads.
     */
    private List<List<BookshelfRecord>> mRows = new ArrayList<>();
    /**
     * Pool of five threads handed to the shelf manager for its periodic record update in onResume.
     */
    private ExecutorService mExecutor = Executors.newFixedThreadPool(5);
    private SignInHelper mSignInHelper = new SignInHelper();
    /**
     * Set when a network seeding request finishes; the one-second timeout checks it to decide
     * whether to fall back to bundled books.
     */
    private boolean mDefaultBooksLoaded;
    private MainThreadEventListener<LoadMessageEvent> mLoadMessageListener;
    /**
     * Drives the multi-choice mode: it builds the select-all bar, inflates the delete menu, and on
     * teardown restores the header, the action bar background and the parent's action-mode state.
     */
    private ActionMode.Callback mActionModeCallback = new ActionMode.Callback() {
        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            // onCreateActionMode runs inside startMultiChoiceActionMode, before the long-click
            // handler sets the title, so this view exists by the time the handler uses it.
            mMultiChoiceView = new MultiChoiceView(getActivity());
            mMultiChoiceView.setBackground(getResources().getDrawable(R.drawable.mz_titlebar_background_bottom_divide_white));
            ((AppCompatActivity) getActivity()).getSupportActionBar().setStackedBackgroundDrawable(getResources().getDrawable(R.drawable.mz_titlebar_background_bottom_divide_white_disable));
            mSelectAllView = (TwoStateTextView) (mMultiChoiceView.getSelectAllView().findViewById(R.id.mz_action_multi_choice_select_all_item));
            // Outside SDK mode the trailing add tile is excluded; with 7 records, one of them the
            // add tile, the total is 6.
            mSelectAllView.setTotalCount((EBookUtils.isCurrentSDKMode()) ? mRecords.size() : mRecords.size() - 1);
            mMultiChoiceView.setOnSelectAllItemClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Because the add tile is last, positions 0 to totalItems - 1 are exactly the
                    // real books; when everything is already selected the click clears the
                    // selection, otherwise it selects all of them.
                    int totalItems = EBookUtils.isCurrentSDKMode() ? mRecords.size() : mRecords.size() - 1;
                    if (mSelectedPositions.size() == totalItems) {
                        //no selected
                        mSelectAllView.setSelectedCount(0);
                        mSelectedPositions.clear();
                        String title = getResources().getString(R.string.choose_book);
                        mMultiChoiceView.setTitle(title);
                        mAdapter.notifyDataSetChanged();
                    } else {
                        //selected
                        mSelectAllView.setSelectedCount(totalItems);
                        mSelectedPositions.clear();
                        for (int i = 0; i < totalItems; i++) {
                            mSelectedPositions.add(i);
                        }
                        String title = getResources().getString(R.string.mz_action_bar_multi_choice_title, totalItems);
                        mMultiChoiceView.setTitle(title);
                        mAdapter.notifyDataSetChanged();
                    }
                    // This mode is the one passed to onCreateActionMode; the delete item is
                    // enabled only while at least one book is selected.
                    if (mode != null) {
                        if (mSelectedPositions.size() == 0) {
                            mode.getMenu().findItem(R.id.menu_delete).setEnabled(false);
                        } else {
                            mode.getMenu().findItem(R.id.menu_delete).setEnabled(true);
                        }
                    }
                    // mActionMode is cleared in onDestroyActionMode, so a click that arrives after
                    // the mode ended wipes the selection instead of leaving stale checks drawn.
                    if (mActionMode == null) {
                        mSelectedPositions.clear();
                        mMultiChoiceMode = false;
                        mAdapter.notifyDataSetChanged();
                    }
                }
            });
            mMultiChoiceView.setOnCloseItemClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The selection is cleared before finishing the mode so onDestroyActionMode
                    // and the title below both see zero selected books.
                    mSelectedPositions.clear();
                    if (mActionMode != null) {
                        mActionMode.finish();
                    }
                    mMultiChoiceMode = false;
                    int count = mSelectedPositions.size();
                    String title = getResources().getString(R.string.mz_action_bar_multi_choice_title, count);
                    mMultiChoiceView.setTitle(title);
                    mAdapter.notifyDataSetChanged();
                }
            });
            // The sign-in header is disabled while selecting and re-enabled in
            // onDestroyActionMode.
            if (mHeaderViewHolder != null && mHeaderViewHolder.mSignLayout != null) {
                mHeaderViewHolder.mSignLayout.setEnabled(false);
            }
            mode.setCustomView(mMultiChoiceView);
            MenuInflater inflater = getActivity().getMenuInflater();
            inflater.inflate(R.menu.menu_multichoice_operation, menu);
            // The parent is told about the mode so it can adjust its own chrome; it is told again
            // with false on teardown.
            if (getParentFragment() instanceof MainFragment) {
                ((MainFragment) getParentFragment()).updateActionMode(true);
            }
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // Returning false tells the framework the menu was not changed here; enabling the
            // delete item is done directly by the click handlers.
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            // Only the delete item is handled; it opens the bottom dialog rather than deleting at
            // once.
            if (item.getItemId() == R.id.menu_delete) {
                showDeleteDialog(mode);
                return true;
            }
            return false;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            // The selection survives teardown while the delete dialog is showing, because the
            // dialog's choice still reads mSelectedPositions to know which books to remove.
            if (mActionDialog == null || !mActionDialog.isShowing()) {
                mSelectedPositions.clear();
            }
            ((AppCompatActivity) getActivity()).getSupportActionBar().setStackedBackgroundDrawable(getResources().getDrawable(R.drawable.mz_titlebar_background_bottom_divide_white));
            mAdapter.notifyDataSetChanged();
            mMultiChoiceMode = false;
            // Re-allows the sign view, which other code reads from this shared static flag.
            EBookUtils.mSignViewShowAble = true;
            mActionMode = null;
            // Unlike onCreateActionMode, this assumes the header holder already exists, which
            // holds once the list has bound its header.
            if (mHeaderViewHolder.mSignLayout != null) {
                mHeaderViewHolder.mSignLayout.setEnabled(true);
            }
            if (getParentFragment() instanceof MainFragment) {
                ((MainFragment) getParentFragment()).updateActionMode(false);

            }
        }
    };
    /**
     * Ensures reportFullyDrawn is sent once per fragment instance, from the first bind of row
     * position 2.
     */
    private boolean mFullyDrawnReported = false;
    /**
     * Posted 500 ms after each resume; its first run ends the just-created phase that network and
     * account callbacks wait for.
     */
    private Runnable mRefreshHeaderRunnable = new Runnable() {
        public void run() {
            mJustCreated = false;
            mSignInHelper.timeRefreshHeader();
        }
    };
    /**
     * Tapping the empty shelf sends the parent to the book store, unless a sign-in tap just
     * happened, so that the same touch is not taken twice.
     */
    private View.OnClickListener mEmptyViewClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (EBookUtils.mJustClickSignButton) {
                return;
            }
            Fragment parent = getParentFragment();
            if (parent instanceof MainFragment) {
                ((MainFragment) parent).gotoBookstore();
            }
        }
    };
    /**
     * Posted 500 ms after a delete starts so short deletes never flash the dialog; the delete's
     * finishing task removes it again.
     */
    final Runnable mShowProgressRunnable = new Runnable() {
        @Override
        public void run() {
            if (mProgressDialog != null) {
                mProgressDialog.show();
            }
        }
    };
    /**
     * Set when an import is started and consumed by the next refreshRecords, which then scrolls to
     * the top where newly added books appear.
     */
    private boolean mScrollToTopPending = false;
    /**
     * mAddingBook blocks repeated taps until onResume clears it after the import screen returns.
     */
    private View.OnClickListener mAddBookClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (mActivity != null && !mAddingBook) {
                mScrollToTopPending = true;
                mAddingBook = true;
                mActivity.startLocalImportActivity();
            }
        }
    };
    private boolean mAddingBook;
    /**
     * Callbacks for the unread-message loader, always used with loader id 3 by the init and
     * restart runnables.
     */
    private LoaderManager.LoaderCallbacks<ServerApi.UserUnReadMessageCount.Value> mUnreadMessageLoaderCallbacks
            = new LoaderManager.LoaderCallbacks<ServerApi.UserUnReadMessageCount.Value>() {
        @Override
        public Loader<ServerApi.UserUnReadMessageCount.Value> onCreateLoader(
                int id, Bundle args) {
            // The user client is the account-bound HTTP client, so this loader is only started
            // when the account is authenticated.
            return new UnReadMessageLoader(getActivity(),
                    ((BaseActivity) getActivity()).getHttpClientManager().getUserAsyncClient(),
                    ServerApi.UserUnReadMessageCount.METHOD);
        }

        @Override
        public void onLoadFinished(Loader<ServerApi.UserUnReadMessageCount.Value> loader,
                                   ServerApi.UserUnReadMessageCount.Value data) {
            handleUnreadCount(loader, data);
        }

        @Override
        public void onLoaderReset(Loader<ServerApi.UserUnReadMessageCount.Value> loader) {
        }

        // A non-null result stores whether the total is above zero and recomputes the red dot from
        // both message and comment flags; a null result clears the parent's flag and refreshes its
        // dot directly.
        public void handleUnreadCount(Loader<ServerApi.UserUnReadMessageCount.Value> loader, ServerApi.UserUnReadMessageCount.Value data) {
            //红点
            if (data != null) {
                if (mPreferences != null) {
                    mPreferences.edit().putBoolean("have_new_message", data.total > 0).apply();
                }
                ((MainFragment) getParentFragment()).hasNewMessage = data.total > 0 ? true : false;
                updateRedDot();
            } else {
                ((MainFragment) getParentFragment()).hasNewMessage = false;
                ((MainFragment) getParentFragment()).updateUsrRedDot();
            }
        }
    };

    /**
     * Injection must happen first because later lifecycle callbacks use the injected shelf and
     * reward managers.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BookStoreInjectUtil.getComponent().inject(this);
        // The add tile exists only outside SDK mode; everywhere else the code checks
        // mAddShelfRecord or the SDK mode before treating bookId 0 as the add tile.
        if (!EBookUtils.isCurrentSDKMode()) {
            mAddShelfRecord = new BookshelfRecord();
            mAddShelfRecord.bookId = 0;
        }
        mJustCreated = true;
        // Each LoadMessageEvent schedules a restart of the unread-message loader; the listener is
        // stopped and dropped in onDestroy.
        mLoadMessageListener = new MainThreadEventListener<LoadMessageEvent>() {
            @Override
            public void onEventMainThread(LoadMessageEvent event) {
                onNetworkRecovered();
            }

        };
        mLoadMessageListener.startListening();
    }

    /**
     * The event listener is stopped here so no more events reach a destroyed fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mLoadMessageListener != null) {
            mLoadMessageListener.stopListening();
            mLoadMessageListener = null;
        }
        EBookUtils.watch(getActivity(), this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_book_shelf, container, false);
    }

    /**
     * Does nothing when there is no network. After login it pulls the shelf after 300 ms and loads
     * reward info; without login it reports notification switches and books after 5 seconds.
     */
    @Override
    protected void onLoginState(boolean isAuthed) {
        super.onLoginState(isAuthed);
        NetworkManager.NetworkType networkType = mNetworkManager.getNetworkType();
        if (networkType == NetworkManager.NetworkType.NONE) {
            return;
        }
        if (isAuthed) {
            if (mHandler != null && mPullBookshelfRunnable != null) {
                mHandler.postDelayed(mPullBookshelfRunnable, 300L);
            }
            loadRewardInfo();
        } else {
            // Unlike the logged-in branch, this uses mHandler without a null check, so it assumes
            // onViewCreated has already run.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mSwitchManager.get().reportInNeed();
                    mSwitchManager.get().reportBooks();
                }
            }, 5000);
        }
    }

    /**
     * Relies on onViewCreated having created mHandler and read mPreferences, which happens before
     * this callback.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        MzRecyclerView view = getRecyclerView();
        // Pushes the list down by the title plus stacked bar height so the first row is not hidden
        // under the action bar.
        int offset = EBookUtils.getTitleWithStackedBarHeight(getActivity());
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.topMargin = offset;
        view.setLayoutParams(params);
        // Managers come from the hosting activity, so this fragment must be placed inside that
        // activity type.
        mNetworkManager = ((EBookActivity) getActivity()).getNetworkManager();
        mAuthorityManager = ((EBookActivity) getActivity()).getAuthorityManager();
        mHttpClientManager = ((EBookActivity) getActivity()).getHttpClientManager();
        mActivity = (BaseActivity) getActivity();
        mSignInHelper.onCreate(mActivity, mAuthorityManager, mHttpClientManager, mNetworkManager);
        mBookContentManager = ((EBookActivity) getActivity()).getBookContentManager();
        // No item animator, so rebuilt rows appear at once instead of animating on every
        // notifyDataSetChanged.
        view.setItemAnimator(null);
        view.setEnabled(false);
        // The dialog cannot be dismissed by the user; only the delete's finishing task closes it.
        mProgressDialog = new ProgressDialog(mActivity);
        mProgressDialog.setMessage(getResources().getString(R.string.moving_from_bookshelf));
        mProgressDialog.setCancelable(false);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mSignInHelper.onActivityCreated();
        mInflater = getLayoutInflater(savedInstanceState);
        // Restart forces a fresh unread-count request after the network returns; the init variant
        // below reuses an existing loader with the same id.
        mRestartLoaderRunnable = new Runnable() {
            public void run() {
                if (isAdded() && mActivity != null &&
                        mActivity.getAuthorityManager() != null &&
                        mActivity.getAuthorityManager().isFlymeAuthenticated()) {
                    getLoaderManager().restartLoader(3, null,
                            mUnreadMessageLoaderCallbacks);
                    getUnreadBookComment();
                }
            }
        };
        mInitLoaderRunnable = new Runnable() {
            @Override
            public void run() {
                if (isAdded() && mActivity != null &&
                        mActivity.getAuthorityManager() != null &&
                        mActivity.getAuthorityManager().isFlymeAuthenticated()) {
                    getLoaderManager().initLoader(3, null,
                            mUnreadMessageLoaderCallbacks);
                    getUnreadBookComment();
                }
            }
        };
        // The first unread check runs 600 ms after creation and only when the account is
        // authenticated at that time.
        if (mHandler != null && mInitLoaderRunnable != null) {
            mHandler.postDelayed(mInitLoaderRunnable, 600L);
        }
        // Read here and not updated later in this fragment, so a delete made now only affects
        // pulls after the next creation.
        mShelfHasUnUpdate = mPreferences.getBoolean("shelf_has_un_update", false);
        // Pulls the shelf only when authenticated, the network type is known and not none, and the
        // first visit has finished, since the first visit seeds the shelf through
        // loadAuthDefaultBooksWithNet instead.
        mPullBookshelfRunnable = new Runnable() {
            @Override
            public void run() {
                if (mAuthorityManager.isFlymeAuthenticated()
                        && (mNetworkManager.getNetworkType() != NetworkManager.NetworkType.UNKNOWN)
                        && (mNetworkManager.getNetworkType() != NetworkManager.NetworkType.NONE)) {
                    if (!mFirstLoad) {
                        if (!mFirstNetworkLoad) {
                            mFirstNetworkLoad = mPreferences.getBoolean("is_first_Load_network_data", false);
                        }
                        // Mode 1 is used while a deletion may not yet have reached the server,
                        // mode 0 otherwise.
                        if (mShelfHasUnUpdate) {
                            mBookShelfManager.pullBookshelfInfos((BaseActivity) getActivity(),
                                    1,
                                    false, mFirstNetworkLoad);
                        } else {
                            mBookShelfManager.pullBookshelfInfos((BaseActivity) getActivity(),
                                    0,
                                    false, mFirstNetworkLoad);
                        }
                    }
                }
            }
        };
        // On the first visit the add tile is held back from the next load. With a usable network,
        // seeding starts after 300 ms through the account sync or the anonymous default list;
        // without one, the bundled books are added at once.
        if (mFirstLoad) {
            mFirstLoadPending = true;
            NetworkManager.NetworkType networkType = mNetworkManager.getNetworkType();
            if ((networkType != NetworkManager.NetworkType.NONE) && (networkType != NetworkManager.NetworkType.UNKNOWN)) {
                mLoadDefaultBooksRunnable = new Runnable() {
                    @Override
                    public void run() {
                        if (mAuthorityManager != null && mAuthorityManager.isFlymeAuthenticated()) {
                            loadAuthDefaultBooksWithNet();
                        } else {
                            loadDefaultBooksWithNet();
                        }
                    }
                };
                if (mLoadDefaultBooksRunnable != null) {
                    mHandler.postDelayed(mLoadDefaultBooksRunnable, 300L);
                }
            } else {
                loadLocalDefaultBooks();
            }
        } else {
            // Set once when this is not the first visit; nothing else in this fragment changes it.
            mNotFirstLoad = true;
        }
        // Records cached in a shared static are shown immediately so the shelf is not blank until
        // the loader answers; load is false, so the updated-book scroll waits for real loader
        // data.
        List<BookshelfRecord> records = EBookUtils.getBookshelfRecords();
        if (records != null && records.size() != 0) {
            setRecyclerViewShown(shouldAnimate(), false);
            refreshRecords(records, false);
        }
    }

    /**
     * During the first visit the loader is not started here; the seeding paths restart it once the
     * default books are saved.
     */
    @Override
    protected void initLoader() {
        if (!mFirstLoad) {
            super.initLoader();
        }
    }

    /**
     * isAdded guards against events that arrive after the fragment left its activity.
     */
    private void onNetworkRecovered() {
        if (isAdded() && mHandler != null && mRestartLoaderRunnable != null) {
            mHandler.postDelayed(mRestartLoaderRunnable, 300L);
        }
    }

    /**
     * The handler and adapter are created before preferences are read so later callbacks can use
     * them.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getEmptyView().setOnClickListener(mEmptyViewClickListener);
        mHandler = new BookshelfFragment.SafeHandler(this);
        mAdapter = new Adapter(mRecords);
        setAdapter(mAdapter);
        // All shelf state flags live in this one private preferences file.
        mPreferences = getApplicationContext().getSharedPreferences("com.meizu.media.ebook.ebook_state_preference", Context.MODE_PRIVATE);
        if (mPreferences == null) {
            return;
        }
        // Shared through a static so deleteBookData can raise its "remove_book" flag without a
        // fragment reference.
        EBookUtils.mPreferences = mPreferences;
        mFirstLoad = mPreferences.getBoolean("is_first_load_in_bookshelf", true);
        mFirstNetworkLoad = mPreferences.getBoolean("is_first_Load_network_data", false);
        Bundle args = getArguments();
        // "show_updated_book" and "updated_books" let a caller open the shelf scrolled to a
        // freshly updated book.
        if (args != null) {
            mShowUpdatedBook = args.getBoolean("show_updated_book");
            if (mShowUpdatedBook) {
                mUpdatedBookIds = (HashSet<Long>) args.getSerializable("updated_books");
            }
        }
    }

    /**
     * Re-reads the preference file and stores "read_choice" and "preference_for_first_start" in
     * fields that the statistics calls take as arguments.
     */
    private void openNetworkSettings() {
        mPreferences = getApplicationContext().getSharedPreferences("com.meizu.media.ebook.ebook_state_preference", Context.MODE_PRIVATE);
        if (mPreferences == null) {
            return;
        }
        mReadChoice = mPreferences.getInt("read_choice", 0);
        mFirstStartPreference = mPreferences.getInt("preference_for_first_start", 0);
    }

    /**
     * Every delayed runnable that touches the view is removed here so none runs after the view is
     * gone; the network and default-book runnables are also nulled so they are rebuilt on demand.
     */
    @Override
    public void onDestroyView() {
        if (mLoadTimeoutRunnable != null && mHandler != null) {
            mHandler.removeCallbacks(mLoadTimeoutRunnable);
        }
        if (mRestartLoaderRunnable != null && mHandler != null) {
            mHandler.removeCallbacks(mRestartLoaderRunnable);
        }
        if (mInitLoaderRunnable != null && mHandler != null) {
            mHandler.removeCallbacks(mInitLoaderRunnable);
        }

        mSignInHelper.onDestroy();
        if (mRefreshHeaderRunnable != null && mHandler != null) {
            mHandler.removeCallbacks(mRefreshHeaderRunnable);
        }
        if (mHighlightRunnable != null && mHandler != null) {
            mHandler.removeCallbacks(mHighlightRunnable);
        }
        // Dropped before super tears down the list; a new adapter is made in the next
        // onViewCreated.
        mAdapter = null;
        if (mNetworkChangedRunnable != null && mHandler != null) {
            mHandler.removeCallbacks(mNetworkChangedRunnable);
            mNetworkChangedRunnable = null;
        }
        if (mLoadDefaultBooksRunnable != null && mHandler != null) {
            mHandler.removeCallbacks(mLoadDefaultBooksRunnable);
            mLoadDefaultBooksRunnable = null;
        }
        super.onDestroyView();
    }

    /**
     * Handles account switches. A login with a uid different from the stored one saves the new
     * uid, pulls the full shelf in mode 1 and restarts the loader, whose query filters by that
     * uid. A logout after the first visit clears the stored uid and moves shelf data back to the
     * local user.
     */
    @Override
    protected void onAuthenticationChanged(AuthorityManager.FlymeAuthentication auth) {
        super.onAuthenticationChanged(auth);
        if (auth == null) {
            return;
        }
        if (mPreferences == null) {
            mPreferences = getApplicationContext().
                    getSharedPreferences("com.meizu.media.ebook.ebook_state_preference", Context.MODE_PRIVATE);
        }
        // Read before it is overwritten so the logout branch still knows which user just left.
        final String lastUid = mPreferences.getString("last_user_id", "");
        if (mAuthorityManager != null
                && mAuthorityManager.isFlymeAuthenticated()
                && !lastUid.equals(mAuthorityManager.getUid())) {
            mPreferences.edit()
                    .putString("last_user_id", mAuthorityManager.getUid())
                    .apply();
            if (mPreferences == null) {
                mPreferences = getApplicationContext().
                        getSharedPreferences("com.meizu.media.ebook.ebook_state_preference", Context.MODE_PRIVATE);
            }
            // Refreshed from preferences because the seeding code may have set the flag since this
            // field was last read.
            if (!mFirstNetworkLoad) {
                mFirstNetworkLoad = mPreferences.getBoolean("is_first_Load_network_data", false);
            }
            mBookShelfManager.pullBookshelfInfos((BaseActivity) getActivity(), 1, true, mFirstNetworkLoad);
            // onCreateLoader reads "last_user_id", so restarting after storing the new uid makes
            // the query return the new user's books.
            restartLoader();
        }
        // Skipped right after creation and during the first visit, when no previous shelf needs to
        // be moved.
        if (!mJustCreated && !mFirstLoad) {
            if ((mAuthorityManager != null) && (!mAuthorityManager.isFlymeAuthenticated())) {
                if (!TextUtils.isEmpty(lastUid)) {
                    mPreferences.edit().putString("last_user_id", "").apply();
                    // Cleans "end_book_list": keys are "end" plus a book id, and each key whose
                    // book has no local record is removed, so "end42" is dropped unless book 42
                    // still exists locally.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            LogUtils.d("on user account changed lastUid " + lastUid + "  currentUid");
                            if (getActivity() != null) {
                                SharedPreferences preferences = getActivity().getSharedPreferences("end_book_list", Context.MODE_PRIVATE);
                                Map<String, ?> books = preferences.getAll();
                                ArrayList<String> deletes = new ArrayList<>();
                                for (Map.Entry<String, ?> entry : books.entrySet()) {
                                    String key = entry.getKey();
                                    int length = key.length();
                                    // The length check leaves a bare "end" key alone instead of
                                    // parsing an empty id.
                                    if (key.startsWith("end") && length > 3) {
                                        long bookId = EBookUtils.parseLong(key.substring(3, length));
                                        if (BookshelfRecord.loadLocalBook(bookId) != null) {
                                            continue;
                                        }
                                        deletes.add(key);
                                    }
                                }
                                if (deletes.size() > 0) {
                                    SharedPreferences.Editor editor = preferences.edit();
                                    for (String k : deletes) {
                                        editor.remove(k);
                                    }
                                    editor.apply();
                                }
                            }
                            // Hands the previous user's records to the local default user so the
                            // shelf still shows them after logout.
                            BookshelfRecord.copyToLocalUser(lastUid);
                            // Long.MAX_VALUE is passed as the bound, and every pending update
                            // notification is removed.
                            BookUpdateNotification.removeAll(Long.MAX_VALUE);
                            // The home-screen card is refreshed because its content depends on the
                            // shelf and account.
                            EBCardProvider.update(getApplicationContext(),
                                    mAuthorityManager, mBookContentManager);
                            restartLoader();
                        }
                    }).run();
                }
            }
        }
        // Always forwarded, including when auth is null is excluded earlier by the return.
        mSignInHelper.onAuthenticationChanged(auth);
    }

    /**
     * Resets the sign flags, schedules the header refresh, reports the authenticated state and
     * reading, and may trigger a shelf update.
     */
    @Override
    public void onResume() {
        super.onResume();
        EBookUtils.mJustClickSignButton = false;
        EBookUtils.mSignViewShowAble = true;
        mSignInHelper.onResume();
        mHandler.postDelayed(mRefreshHeaderRunnable, 500L);
        EBookActivity activity = (EBookActivity) getActivity();
        // Reward info and reading records are only refreshed for an authenticated account.
        if (mAuthorityManager.isFlymeAuthenticated()) {
            StatsUtils.reportAuthorizate();
            ((BaseActivity) getActivity()).getBookReadingManager().recordReading();
            loadRewardInfo();
        }
        // Records are refreshed when updated book ids were passed in or when at least 7,200,000 ms
        // (two hours) have passed since the last refresh; Math.abs also triggers it when the clock
        // moved back by that much. A gap of 5,400,000 ms does neither.
        long currentTime = System.currentTimeMillis();
        long lastTime = mPreferences.getLong("book_shelf_last_update_time", 0);
        long timeMillis = currentTime - lastTime;
        // 2 hours
        if ((mUpdatedBookIds != null && mUpdatedBookIds.size() != 0) || Math.abs(timeMillis) >= 7200000L) {
            mPreferences.edit().putLong("book_shelf_last_update_time", currentTime).apply();
            mPreferences.edit().putBoolean("has_update_books", false).apply();
            mBookShelfManager.updateBookshelfRecord(mExecutor);
        } else if (timeMillis >= 7200000L) {
            mPreferences.edit().putLong("book_shelf_last_update_time", currentTime).apply();
            mBookShelfManager.updateBookshelfRecord(mExecutor);
        }
        // Cleared so the add tile can start another import after the import screen returns.
        mAddingBook = false;
    }

    /**
     * Sets the parent's reward red dot from the loaded medal and exchange info and stores that
     * info; a load error clears the dot.
     */
    private void loadRewardInfo() {
        mRewardManager.get().loadInfos(null, new RewardManager.LoadCallback() {
            @Override
            public void onLoaded(Object rewardInfo) {
                showRewardInfo((RewardManager.RewardInfo) rewardInfo);
            }

            private void showRewardInfo(RewardManager.RewardInfo rewardInfo) {
                ((MainFragment) getParentFragment()).hasNewReward =
                        RewardManager.displayUserCenter(rewardInfo.medalInfo, rewardInfo.exchangeInfo);
                ((MainFragment) getParentFragment()).updateUsrRedDot();
                RewardManager.setRewardInfo(rewardInfo.medalInfo, rewardInfo.exchangeInfo);
            }

            @Override
            public void onLoadError(int errorCode, Throwable e) {
                LogUtils.e(errorCode + " : " + e.getMessage());
                ((MainFragment) getParentFragment()).hasNewReward = false;
                ((MainFragment) getParentFragment()).updateUsrRedDot();
            }
        });
    }

    /**
     * Clears stored content for removed books. Online books with saved chapters lose chapter and
     * download rows first; then one transaction queues BookToClear rows, deletes cached pages and
     * removes cover files.
     */
    private void deleteBookData(final List<BookshelfRecord> records) {
        final List<Long> bookIds = new ArrayList<>();
        final Map<Long, List<ChapterContent>> chapterBookIds = new HashMap<>();
        // Local books (type 3) have no chapter content, so they are skipped in this first pass.
        for (BookshelfRecord record : records) {
            // 3: local book
            if (record.bookType == 3) {
                continue;
            }
            // The chapter list is kept in the map even when empty, so the transaction below reuses
            // it instead of querying again.
            List<ChapterContent> chapters = ChapterContent.loadByBookId(record.bookId);
            if (chapters != null && chapters.size() > 0) {
                bookIds.add(record.bookId);
                BookCatalogManager.getInstance().removeCachedChapter(record.bookId);
            }
            chapterBookIds.put(record.bookId, chapters);
        }
        // Both deletes take the whole id list, so they run at most once per call.
        if (bookIds.size() > 0) {
            ChapterContent.deleteByBookIds(bookIds);
            DownloadedBookRecord.deleteByBookIds(bookIds);
        }
        FlowManager.getDatabase(EBookDatabase.class).executeTransaction(new ITransaction() {
            @Override
            public void execute(DatabaseWrapper databaseWrapper) {
                List<BookToClear> booksToClear = new ArrayList<BookToClear>();
                for (BookshelfRecord record : records) {
                    if (record.bookType == 3) {
                        String path = record.path;
                        // For a local PDF the file name is cut at its first dot:
                        // "/sdcard/books/a.b.pdf" becomes "a.b.pdf" and then "a". That name keys
                        // the reflow and page preferences removed here.
                        if (path.substring(path.lastIndexOf(".") + 1).equalsIgnoreCase("pdf")) {
                            String bookPath = record.path;
                            int i = bookPath.lastIndexOf('/');
                            if (i != -1) {
                                bookPath = bookPath.substring(i + 1);
                            }
                            final String tempBookPath = new String(bookPath);
                            int j = tempBookPath.indexOf('.');
                            if (j != -1) {
                                bookPath = tempBookPath.substring(0, j);
                            } else {
                                bookPath = tempBookPath;
                            }
                            String bookId = bookPath;
                            SharedPreferences preferences = getContext().getSharedPreferences("com.meizu.media.ebook.ebook_state_preference", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = preferences.edit();
                            editor.remove("reflow" + bookId + record.bookId);
                            editor.remove("page" + bookId);
                            editor.apply();
                        }
                        // A local book is queued by its local id with justBM false, and its cached
                        // pages are deleted by book id.
                        BookToClear bookToClear = new BookToClear();
                        bookToClear.bookId = record.localid;
                        bookToClear.justBM = false;

                        booksToClear.add(bookToClear);
                        SQLite.delete(BookPage.class)
                                .where(BookPage_Table.book_id.is(record.bookId))
                                .query();
                    } else {
                        // An online book is queued once with justBM true, then each of its
                        // chapters is queued with justBM false and its pages deleted.
                        BookToClear bookToClear = new BookToClear();
                        bookToClear.bookId = record.bookId;
                        bookToClear.justBM = true;

                        booksToClear.add(bookToClear);
                        List<ChapterContent> chapters = chapterBookIds.get(record.bookId);
                        for (ChapterContent chapter : chapters) {
                            BookToClear chapterToClear = new BookToClear();
                            chapterToClear.bookId = chapter.chapterId;
                            chapterToClear.justBM = false;
                            booksToClear.add(chapterToClear);
                            SQLite.delete(BookPage.class)
                                    .where(BookPage_Table.book_id.is(chapter.chapterId))
                                    .query();
                        }
                    }
                    // The cover image is a file path; the file is removed when present.
                    if (record.image != null) {
                        String bookImage = record.image;
                        File file = new File(bookImage);
                        if (file.exists()) {
                            file.delete();
                        }
                    }
                }

                // The flag is raised only when something was queued, and every queued row is saved
                // inside the same transaction.
                if (!booksToClear.isEmpty()) {
                    EBookUtils.mPreferences.edit().putBoolean("remove_book", true).apply();
                    for (BookToClear bookToClear : booksToClear) {
                        bookToClear.save();
                    }
                }
            }
        });
    }

    /**
     * Sets "shelf_has_un_update" first, whatever the network state, so the next shelf pull runs in
     * mode 1. Only with an authenticated account and a known, present network does it upload the
     * removed online books as JSON and report the book list.
     */
    private void uploadBookshelfDelete(List<BookshelfRecord> records) {
        if (mPreferences != null) {
            mPreferences.edit().putBoolean("shelf_has_un_update", true).apply();
        }
        if (mAuthorityManager != null
                && mAuthorityManager.isFlymeAuthenticated()
                && (null != mNetworkManager)
                && (mNetworkManager.getNetworkType() != NetworkManager.NetworkType.UNKNOWN)
                && (mNetworkManager.getNetworkType() != NetworkManager.NetworkType.NONE)) {
            // An empty or null list returns after the flag is set, so nothing is uploaded or
            // reported.
            if (records == null || records.size() == 0) {
                return;
            }
            List<ServerApi.ShelfBook> shelfBooks = new ArrayList<>();
            for (int i = 0; i < records.size(); i++) {
                BookshelfRecord bookShelf = records.get(i);
                // Local books (type 3) exist only on the device and are never uploaded.
                if (null == bookShelf || bookShelf.bookType == 3) {
                    continue;
                }
                ServerApi.ShelfBook shelfBook = new ServerApi.ShelfBook();
                shelfBook.id = bookShelf.bookId;
                shelfBook.name = bookShelf.bookName;
                shelfBook.image = bookShelf.imageOnline;
                // Entry type, id and name are copied only when set, leaving the shelf book's own
                // defaults otherwise.
                if (!TextUtils.isEmpty(bookShelf.entryType)) {
                    shelfBook.entryType = bookShelf.entryType;
                }
                if (bookShelf.entryId != 0) {
                    shelfBook.entryId = bookShelf.entryId;
                }
                if (!TextUtils.isEmpty(bookShelf.entryName)) {
                    shelfBook.entryName = bookShelf.entryName;
                }
                // Operation time in whole seconds, narrowed to int.
                shelfBook.shelfOperateTime = (int) (EBookUtils.getCurrentTime(getActivity()) / 1000);
                shelfBooks.add(shelfBook);
            }

            // If every record was local or null, nothing is uploaded, but the book report below
            // still runs.
            if (shelfBooks != null && shelfBooks.size() != 0) {
                String booksVal = EBookUtils.getUnderscoreGson().toJson(shelfBooks);
                mBookShelfManager.uploadBookshelfDel(booksVal);
            }
            mSwitchManager.get().reportBooks();
        }
    }

    /**
     * Removes the selected books. The deletion is uploaded first, then per-book preferences,
     * notes, bookmarks, reading records, caches and files are cleared in an async transaction.
     * Each record is kept with onShelf 0 and a fresh favorTime; with withLocalFile true, a local
     * book's file is also deleted (its row is deleted by path).
     */
    public void moveFromBookshelf(final boolean withLocalFile) {
        // The activity is captured now because the transaction later runs off the main thread.
        final BaseActivity activity = (BaseActivity) getActivity();
        final List<BookshelfRecord> selectedRecords = new ArrayList<>();
        // Resolves selected positions to records before anything else can reload mRecords.
        for (int i = 0; i < mSelectedPositions.size(); i++) {
            selectedRecords.add(mRecords.get(mSelectedPositions.get(i)));
        }
        // Collects the records that the transaction actually processed; deleteBookData receives
        // only these.
        final List<BookshelfRecord> bookShelfRecords = new ArrayList<>();
        // The upload is sent before any local data is cleared.
        uploadBookshelfDelete(selectedRecords);
        SharedPreferences preferences = getActivity().getSharedPreferences("com.meizu.media.ebook.ebook_state_preference", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();

        // PDF state: the page key "page" + name + bookId is removed. When reflow was on, the
        // reflow key and the reflow text file name + bookId + ".txt" in the content folder go too,
        // along with that file's latest reading record.
        for (BookshelfRecord record : selectedRecords) {
            if (record.path != null) {
                if (record.path.toLowerCase().endsWith(".pdf")) {
                    String bookId = EBookUtils.getFileNameFromPath(record.path);
                    editor.remove("page" + bookId + record.bookId);
                    // Reads from the shared preferences before the editor's removals are applied,
                    // so the flag still shows the old state.
                    if (preferences.getBoolean("reflow" + bookId + record.bookId, false)) {
                        editor.remove("reflow" + bookId + record.bookId);
                        File dir = new File(Abase.getContentPath());
                        if (!dir.exists()) {
                            dir.mkdirs();
                        }
                        File mFile = new File(dir, bookId + record.bookId + ".txt");
                        if (mFile.exists()) {
                            ReadingRecord2 preReadingRecord = ReadingRecord2.loadLatest(mFile.getPath());
                            if (preReadingRecord != null) {
                                preReadingRecord.delete();
                            }
                            mFile.delete();
                        }
                    }
                }
            }
        }
        // One apply commits all the PDF key removals together.
        editor.apply();

        // Delayed so short deletes finish before the dialog is shown.
        mHandler.postDelayed(mShowProgressRunnable, 500L);

        // Copied because the dialog handler clears mSelectedPositions right after this method
        // returns, while the transaction runs later.
        final List<Integer> positions = new ArrayList<>(mSelectedPositions);
        // Runs after success or error: restarts the loader if still attached, dismisses the dialog
        // and cancels a show that has not happened yet.
        final Runnable finishTask = new Runnable() {
            @Override
            public void run() {
                if (isAdded() && !isDetached()) {
                    restartLoader();
                }
                if (mProgressDialog != null) {
                    mProgressDialog.dismiss();
                    if (!mProgressDialog.isShowing()) {
                        mHandler.removeCallbacks(mShowProgressRunnable);
                    }
                }
            }
        };
        // Every database change runs asynchronously inside one transaction; success and error both
        // end in finishTask.
        FlowManager.getDatabase(EBookDatabase.class)
                .beginTransactionAsync(new ITransaction() {
                    @Override
                    public void execute(DatabaseWrapper databaseWrapper) {
                        try {
                            // Works on a snapshot so the copied positions index the same list the
                            // user selected from.
                            List<BookshelfRecord> shelfRecords = new ArrayList<>(mRecords);
                            // Loaded once so each removed book can be compared with the
                            // continue-reading entry.
                            LaunchMenuUtil.ContinueReadingInfo readingInfo = LaunchMenuUtil
                                    .getContinueReading(getApplicationContext());
                            for (int i = 0; i < positions.size(); i++) {
                                // Cancellation stops at a book boundary, and a null record also
                                // stops the loop.
                                if (mDeleteCancelled) {
                                    break;
                                }
                                BookshelfRecord r = shelfRecords.get(positions.get(i));
                                if (r == null) {
                                    break;
                                }
                                // The record is kept and marked off the shelf with a fresh
                                // favorTime, except a local book removed together with its file,
                                // whose row is deleted by path below.
                                if (!withLocalFile || r.bookType != 3) {
                                    r.favorTime = EBookUtils.getCurrentTime(getApplicationContext());
                                    r.onShelf = 0;
                                    r.save();
                                }
                                // Refreshes the two preference values that the removal statistic
                                // reports.
                                openNetworkSettings();
                                StatsUtils.removeBookshelfBook(r,
                                        mReadChoice,
                                        mFirstStartPreference,
                                        positions.get(i));
                                // The continue-reading shortcut is removed when it points at this
                                // book.
                                if (readingInfo != null && readingInfo.bookdId == r.bookId) {
                                    LaunchMenuUtil.deleteContinueReading(getApplicationContext());
                                }

                                // For type 0 books the update push status is set with the user's
                                // uid, the book id and true.
                                if (r.bookType == 0) {
                                    EBookUtils.updateBookUpdatePushStatus(mAuthorityManager.getUidLong(), r.bookId, true);
                                }
                                // Per-book entries are removed from "update_book_list" (keyed by
                                // id) and "end_book_list" (keyed by "end" + id).
                                SharedPreferences preferences = getActivity()
                                        .getSharedPreferences("update_book_list", Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor = preferences.edit();
                                editor.remove(String.valueOf(r.bookId));
                                editor.apply();
                                preferences = getActivity()
                                        .getSharedPreferences("end_book_list", Context.MODE_PRIVATE);
                                editor = preferences.edit();
                                editor.remove("end" + r.bookId);
                                editor.apply();
                                // Notes, bookmarks and reading records are deleted by book id for
                                // every removed book.
                                new Delete().from(BookThoughtData.class).
                                        where(BookThoughtData_Table.book_id.eq(r.bookId)).query();
                                new Delete().from(BookMark.class).
                                        where(BookMark_Table.book_id.eq(r.bookId)).query();
                                SQLite.delete(ReadingRecord2.class)
                                        .where(ReadingRecord2_Table.book_id.is(r.bookId))
                                        .query();
                                // A local book's chapter index and shelf row are matched by file
                                // path, not id.
                                if (r.bookType == 3) {
                                    new Delete().from(TxtChapterNew.class).
                                            where(TxtChapterNew_Table.path.eq(r.path)).query();
                                    SQLite.delete(BookshelfRecord.class)
                                            .where(BookshelfRecord_Table.path.eq(r.path))
                                            .query();
                                }
                                // Download, order, stored detail, catalog and cached content for
                                // the book are cleared by id.
                                SQLite.delete(DownloadedBookRecord.class)
                                        .where(DownloadedBookRecord_Table.book_id.is(r.bookId))
                                        .query();
                                OrderRecordRepository.getInstance().deleteRecord(r.bookId, mAuthorityManager.getUid());
                                activity.getBookContentManager().deleteStoredCotnent
                                        (BookContentManager.ContentType.BOOK_DETAIL, r.bookId);
                                BookCatalogManager.getInstance().remove(r.bookId + "");
                                activity.getBookContentManager()
                                        .clearCachedContent(BookContentManager.ContentType.ORDER_INFO,
                                                r.bookId);
                                activity.getBookContentManager()
                                        .clearCachedContent(BookContentManager.ContentType.BOOK_DETAIL,
                                                r.bookId);
                                // Only books that got this far reach deleteBookData.
                                bookShelfRecords.add(r);
                                // With the file option, a local book's file is deleted; otherwise
                                // the downloaded book file and its certificate file are deleted by
                                // book id and cp book id.
                                if (withLocalFile) {
                                    deleteBookShlefRecordFile(r);
                                } else {
                                    DangDangBookDownloadManager.deleteDangDangBookFile(r.bookId);
                                    DangDangBookDownloadManager.deleteDangDangCertFile(r.cpBookId);
                                }
                            }
                        } catch (Exception e) {
                            LogUtils.d("delete book from bookshelf error: " + e);
                        } finally {
                            mDeleteCancelled = false;
                        }
                        // Book data is cleared after the loop, and the selection and multi-choice
                        // flag are reset only if that step does not throw.
                        try {
                            deleteBookData(bookShelfRecords);

                            mSelectedPositions.clear();
                            mMultiChoiceMode = false;
                        } catch (Exception e) {
                            LogUtils.e("", e);
                        }
                    }
                })
                .success(new Transaction.Success() {
                    // Success also reports the book list and refreshes the home-screen card; the
                    // error path only finishes.
                    @Override
                    public void onSuccess(@NonNull Transaction transaction) {
                        finishTask.run();
                        mSwitchManager.get().reportBooks();
                        EBCardProvider.update(getApplicationContext(), mAuthorityManager, mBookContentManager);
                    }
                }).error(new Transaction.Error() {
            @Override
            public void onError(@NonNull Transaction transaction, @NonNull Throwable error) {
                finishTask.run();
            }
        }).build().execute();
    }

    /**
     * Only local books (type 3) have a file path to delete; every other type is left untouched.
     */
    public void deleteBookShlefRecordFile(BookshelfRecord record) {
        // 3: local book
        if (record.bookType == 3) {
            String bookPath = record.path;
            File file = new File(bookPath);
            if (file.exists()) {
                file.delete();
            }
        }
    }

    /**
     * List animations are used only when the stored network type counts as available.
     */
    @Override
    public boolean shouldAnimate() {
        return isNetworkAvailable(mNetworkType);
    }

    /**
     * Called by the loader and directly with nulls when no bundled books exist; a null list
     * becomes empty.
     */
    @Override
    public void onDataLoaded(Loader<List<BookshelfRecord>> loader, List<BookshelfRecord> data) {
        if (data == null) {
            data = new ArrayList<>();
        }
        // The add tile is appended unless the first-visit load is pending or the list already
        // contains it.
        if (!mFirstLoadPending && mAddShelfRecord != null && !data.contains(mAddShelfRecord)) {
            data.add(mAddShelfRecord);
        }
        // The pending flag covers exactly one load.
        mFirstLoadPending = false;
        refreshRecords(data, true);
        // The full list, add tile included, is cached for the next onActivityCreated to show at
        // once.
        EBookUtils.setBookshelfRecords(data);
        // Ends the click block set when a delete was chosen.
        mDeleting = false;
    }

    /**
     * The list's own empty view is removed so showEmptyView and hideEmptyView alone control it.
     */
    @Override
    protected void ensureList() {
        super.ensureList();
        if (getRecyclerView() instanceof EBRecyclerView) {
            ((EBRecyclerView) getRecyclerView()).setEmptyView(null);
        }
    }

    /**
     * Shows the fragment's empty view without animation, and only when one exists.
     */
    @Override
    protected void showEmptyView() {
        if (getEmptyView() != null) {
            showView(getEmptyView(), false);
        }
    }

    private void hideEmptyView() {
        if (getEmptyView() != null) {
            getEmptyView().setVisibility(View.GONE);
        }
    }

    /**
     * Turns a loaded list into what is shown: it sets empty-view visibility, drops unusable local
     * files, rebuilds rows and then scrolls to an updated book or to the top.
     */
    private void refreshRecords(List<BookshelfRecord> records, boolean load) {
        // A new list, not a cleared one, so code holding the previous list keeps its contents.
        mRecords = new ArrayList<>();
        // On a first visit outside SDK mode the empty view stays hidden even with no records,
        // since default books are still being added.
        if ((mFirstLoad && !EBookUtils.isCurrentSDKMode()) || records.size() != 0) {
            hideEmptyView();
        } else {
            showEmptyView();
        }
        for (int i = 0; i < records.size(); i++) {
            BookshelfRecord record = records.get(i);
            // Only local books are checked: a file that exists but is a directory, hidden or
            // unreadable is dropped. A missing file is kept, and tapping it offers to remove it.
            boolean invalid = record.bookType == 3;
            if (invalid) {
                String path = record.path;
                File file = new File(path);
                invalid = file.exists() && (file.isDirectory() || file.isHidden() || !file.canRead());
            }
            if (!invalid) {
                mRecords.add(records.get(i));
            }
        }
        // Order matters: rows are cleared, the adapter gets its copy, rows are rebuilt and only
        // then is the list redrawn.
        mRows.clear();
        mAdapter.updateRecords(mRecords);
        buildRows(mRecords);
        mAdapter.notifyDataSetChanged();
        // The updated-book scroll runs only for loader results, when the records are current.
        if (mShowUpdatedBook) {
            if (load) {
                showUpdateBook(mUpdatedBookIds);
            }
        } else if (mScrollToTopPending) {
            // A pending scroll after an import is used once and then cleared.
            RecyclerView recyclerView = getRecyclerView();
            if (recyclerView != null) {
                recyclerView.scrollToPosition(0);
            }
            mScrollToTopPending = false;
        }
    }

    /**
     * Keeps page statistics in step with visibility and ends the action mode when the page is
     * hidden.
     */
    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        trackPageStats(isStarted(), isMenuVisible());
        if (!menuVisible) {
            if (mActionMode != null) {
                mActionMode.finish();
                mActionMode = null;
            }
        }
    }

    /**
     * Starts page statistics when the fragment is both started and visible.
     */
    @Override
    public void onStart() {
        super.onStart();
        trackPageStats(true, isMenuVisible());
        mSignInHelper.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
        EBookUtils.mJustClickSignButton = false;
    }

    /**
     * Stops statistics and cancels any running load task.
     */
    @Override
    public void onStop() {
        super.onStop();
        trackPageStats(false, isMenuVisible());
        mSignInHelper.onStop();
        if (mLoadTask != null) {
            mLoadTask.cancel(true);
        }
    }

    /**
     * mPageStarted pairs the start and stop reports, so repeated calls in the same state report
     * nothing new.
     */
    private void trackPageStats(boolean start, boolean visible) {
        if (start && visible) {
            if (!mPageStarted) {
                StatsUtils.pageStartBookshelf();
                mPageStarted = true;
            }
        } else {
            if (mPageStarted) {
                StatsUtils.pageStopBookshelf();
                mPageStarted = false;
            }
        }
    }

    /**
     * Lets the host end selection mode from outside.
     */
    public void cancelActionMode() {
        if (mActionMode != null) {
            mActionMode.finish();
            mActionMode = null;
        }
    }

    @Override
    public void setupActionBar(ActionBar actionBar) {
    }

    /**
     * The shelf loader takes no arguments.
     */
    @Override
    public Bundle onInitLoaderArgs() {
        return null;
    }

    /**
     * Selects records on the shelf that belong to the stored user id or have no uid, newest
     * favor_time first.
     */
    @Override
    public Loader<List<BookshelfRecord>> onCreateLoader(int id, Bundle bundle) {
        // An empty stored id means no account, so the default user id string is used.
        String userId = getSharedPreferences().getString("last_user_id", "");
        userId = "".equals(userId) ? AuthorityManager.DEFAULT_USER_ID_STR : userId;
        return new ActiveLoader<>(getApplicationContext(), BookshelfRecord.class,
                new Select()
                        .from(BookshelfRecord.class)
                        .where(BookshelfRecord_Table.on_shelf.eq(1))
                        .and(OperatorGroup.clause()
                                .and(BookshelfRecord_Table.uid.eq(userId))
                                .or(BookshelfRecord_Table.uid.isNull()))
                        .orderBy(BookshelfRecord_Table.favor_time, false), false);
    }

    @Override
    public void onLoaderReset(Loader<List<BookshelfRecord>> loader) {
    }

    /**
     * One vertical list; each item is a whole row of three books.
     */
    @Override
    public RecyclerView.LayoutManager onInitLayoutManager() {
        return new LinearLayoutManager(getApplicationContext());
    }

    /**
     * Opens the preference file lazily for callers that run before onViewCreated.
     */
    public SharedPreferences getSharedPreferences() {
        if (mPreferences == null) {
            mPreferences = getApplicationContext().getSharedPreferences(
                    "com.meizu.media.ebook.ebook_state_preference", Context.MODE_PRIVATE);
        }
        return mPreferences;
    }

    // 3 books per row
    private void buildRows(List<BookshelfRecord> records) {
        // Seven records give (7 + 2) / 3 = 3 rows, [0,1,2], [3,4,5] and [6]; the last row's length
        // follows size % 3, where 0 means a full row, and an empty list gives no rows.
        int rowCount = (records.size() + 2) / 3;
        for (int i = 0; i < rowCount; i++) {
            List<BookshelfRecord> row = new ArrayList<>();
            if (i == rowCount - 1) {
                if ((records.size() % 3) == 1) {
                    row.add(records.get(i * 3));
                } else if ((records.size() % 3) == 2) {
                    row.add(records.get(i * 3));
                    row.add(records.get(i * 3 + 1));
                } else {
                    row.add(records.get(i * 3));
                    row.add(records.get(i * 3 + 1));
                    row.add(records.get(i * 3 + 2));
                }
            } else {
                row.add(records.get(i * 3));
                row.add(records.get(i * 3 + 1));
                row.add(records.get(i * 3 + 2));
            }
            mRows.add(row);
        }
    }

    /**
     * With no records this returns an empty row instead of touching mRows.
     */
    private List<BookshelfRecord> getRow(int index) {
        if (mRecords == null || mRecords.size() == 0) {
            return new ArrayList<>();
        }
        return mRows.get(index);
    }

    /**
     * The activity alone is not enough: the fragment must also be attached and added.
     */
    private final boolean isActivityAlive(Activity activity) {
        return activity != null && !isDetached() && isAdded();
    }

    /**
     * Adds one server book and returns its record, or null when the fragment is no longer alive;
     * recommended books are counted in statistics and saved as not full books.
     */
    private BookshelfRecord addBookToShelf(BaseActivity activity, ServerApi.BookCompact book, int index, boolean isRecommendBook) {
        BookshelfRecord record = null;
        if (isActivityAlive(activity)) {
            if (isRecommendBook) {
                StatsUtils.addRecommandBook(index, book.id);
            }
            record = cacheAndSaveToBookShelf(activity, book, mLocalFallback, !isRecommendBook,
                    index);
        }
        return record;
    }

    /**
     * Caches the book, stores it, then asks the reading manager to save it to the shelf at the
     * given index with flag 1 for a full book and 0 otherwise.
     */
    public static BookshelfRecord cacheAndSaveToBookShelf(BaseActivity activity, ServerApi.BookCompact book,
                                                          boolean onlyCompact, boolean fullBook, int index) {
        // A full detail is stored as book detail, anything else as compact detail, so the content
        // manager keeps the two apart.
        BookContentManager.ContentType contentType;
        if (book instanceof ServerApi.BookDetail.Value) {
            contentType = BookContentManager.ContentType.BOOK_DETAIL;
        } else {
            contentType = BookContentManager.ContentType.BOOK_DETAIL_COMPACT;
        }
        activity.getBookContentManager().cacheContent(
                contentType, book.id, book);
        activity.getBookContentManager().storeCachedContent(contentType, book.id);
        return activity.getBookReadingManager()
                .saveToBookshelf(book.id, index, onlyCompact, fullBook ? 1 : 0);
    }

    /**
     * Copies server reading progress into the shelf record and the latest reading record; books
     * with progress zero or below are left alone.
     */
    public static void saveReadingRecord(ServerApi.BookDetail.Value detail, BookshelfRecord record) {
        if (detail.bookProgress <= 0) {
            return;
        }
        ReadingRecord2 latestRecord = ReadingRecord2.loadLatest(detail.id, record.uid);
        if (latestRecord == null) {
            latestRecord = new ReadingRecord2();
            latestRecord.bookId = detail.id;
            latestRecord.uid = record.uid;
        }
        // The server sends a percentage, so 45 becomes a read progress of 0.45.
        record.readProgress = detail.bookProgress / 100.0f;
        record.saveAsync();
        // A new reading record is created when none exists for this book and user, so the chapter,
        // paragraph, element and character positions always have a place to go.
        latestRecord.currentChapterId = detail.chapterId;
        latestRecord.currentParagraph = detail.paragraphIdx;
        latestRecord.currentElement = detail.wordIdx;
        latestRecord.currentChar = detail.charIdx;
        latestRecord.async().save();
    }

    /**
     * Anonymous first-visit seeding: the default book list is requested in a background task, and
     * a one-second timeout switches to bundled books if it has not finished.
     */
    private void loadDefaultBooksWithNet() {
        LogUtils.d("loadDefaultBooksWithNet");
        final AsyncTask loadTask = new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                final BaseActivity activity = (BaseActivity) getActivity();
                // Kept in mDefaultBooksRequest so the timeout can cancel it.
                HttpRequestHelper<HttpResult<ServerApi.DefaultBooks.Value>> helper = new HttpRequestHelper<HttpResult<ServerApi.DefaultBooks.Value>>(ServerApi.DefaultBooks.METHOD, true) {

                    @Override
                    public void onSuccess(int statusCode, HttpResult<ServerApi.DefaultBooks.Value> defaultMals) {
                        handleSuccess(statusCode, defaultMals);
                    }

                    @Override
                    public void onFailure(int statusCode, HttpResult<ServerApi.DefaultBooks.Value> e, Throwable throwable) {
                        handleFailure(statusCode, e, throwable);
                    }

                    @Override
                    public String getUrl() {
                        return ServerApi.DefaultBooks.getUrl();
                    }

                    @Override
                    public AsyncHttpClient getAsyncHttpClient() {
                        // Uses the device client, since no account is signed in on this path.
                        return ((BaseActivity) BookshelfFragment.this.getActivity()).getHttpClientManager().getDeviceSyncClient();
                    }

                    @Override
                    public void getParams(RequestParams params) {
                    }

                    // An empty response saves nothing. Otherwise the first network load is
                    // recorded and the books are saved from last to first, each at index 0, so the
                    // first listed book is saved last.
                    public void handleSuccess(int statusCode, HttpResult<ServerApi.DefaultBooks.Value> defaultBooks) {
                        if (defaultBooks == null || defaultBooks.value == null) {
                            return;
                        }
                        if (!mFirstNetworkLoad) {
                            mFirstNetworkLoad = true;
                            activity.getSharedPreferences("com.meizu.media.ebook.ebook_state_preference", Context.MODE_PRIVATE)
                                    .edit()
                                    .putBoolean("is_first_Load_network_data", true).apply();
                        }
                        if (isActivityAlive(activity)) {
                            for (int i = defaultBooks.value.books.size() - 1; i >= 0; i--) {
                                cacheAndSaveToBookShelf(activity, defaultBooks.value.books.get(i), mLocalFallback, false, 0);
                            }
                        }
                    }

                    public void handleFailure(int statusCode, HttpResult<ServerApi.DefaultBooks.Value> e, Throwable throwable) {
                        LogUtils.e("load default book with net fail");
                    }
                };
                mDefaultBooksRequest = helper;
                helper.doRequest();
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                handleResult(aVoid);
            }

            // Runs on the main thread after the task, whether or not books were saved: the first
            // visit ends, the preference is cleared and a restart message starts the loader.
            protected void handleResult(Void aVoid) {
                mFirstLoad = false;
                mDefaultBooksLoaded = true;
                mPreferences.edit().putBoolean("is_first_load_in_bookshelf", false).apply();
                mHandler.sendEmptyMessage(SafeHandler.MSG_RESTART);
                // Book catalogs and content of the new shelf are then written to the database.
                mBookShelfManager.saveBookCatalogAndContentToDb((BaseActivity) getActivity());
            }
        };
        loadTask.execute(new Void[0]);

        // Fires after 1000 ms. If the seeding has not finished it switches to the compact
        // fallback, cancels the request and task and adds the bundled books instead.
        mLoadTimeoutRunnable = new Runnable() {
            @Override
            public void run() {
                LogUtils.e("load_with_net and loadLocalDataRunable run");
                if (!mDefaultBooksLoaded) {
                    mLocalFallback = true;
                    LogUtils.d("load_with_net and loadLocalDataRunable run really");
                    if (mDefaultBooksRequest != null) {
                        mDefaultBooksRequest.cancel(true);
                    }
                    LogUtils.d("mDefaultBookLoadHelper with net interrupt");
                    if (loadTask != null) {
                        loadTask.cancel(true);
                    }
                    loadLocalDefaultBooks();
                }
            }
        };
        mHandler.postDelayed(mLoadTimeoutRunnable, 1000L);//1秒内没有成功load 就加载本地
    }

    /**
     * Authenticated first-visit seeding: the account's shelf is requested. When it holds books
     * they are added as the user's own; when empty, the server's recommended books are added
     * instead. Each added book also gets its reading position.
     */
    private void loadAuthDefaultBooksWithNet() {
        LogUtils.d("loadAuthDefaultBooksWithNet");
        final AsyncTask loadTask = new AsyncTask<Void, Void, Boolean>() {

            @Override
            protected Boolean doInBackground(Void... voids) {
                final BaseActivity activity = (BaseActivity) getActivity();
                // The user client ties the request to the signed-in account.
                HttpRequestHelper<HttpResult<ServerApi.SyncShelfBooks.Value>> helper = new HttpRequestHelper<HttpResult<ServerApi.SyncShelfBooks.Value>>(ServerApi.SyncShelfBooks.METHOD, true) {


                    @Override
                    public void onFailure(int statusCode, HttpResult<ServerApi.SyncShelfBooks.Value> e, Throwable throwable) {
                        handleFailure(statusCode, e, throwable);
                    }

                    @Override
                    public String getUrl() {
                        return ServerApi.SyncShelfBooks.getUrl();
                    }

                    @Override
                    public AsyncHttpClient getAsyncHttpClient() {
                        return activity.getHttpClientManager().getUserSyncClient();
                    }

                    @Override
                    public void getParams(RequestParams params) {
                    }


                    public void handleFailure(int statusCode, HttpResult<ServerApi.SyncShelfBooks.Value> e, Throwable throwable) {
                        LogUtils.e("load default book with net fail", throwable);
                    }
                };
                // The result is read straight from doRequest, so everything below runs inside
                // doInBackground.
                HttpResult result = helper.doRequest();

                // No result posts a sync-complete event with -1 and returns false, which keeps the
                // first visit open in handleResult.
                if (result == null || result.value == null) {
                    EventBus.getDefault().post(new ShelfSyncCompleteEvent(-1));
                    return false;
                }
                if (!mFirstNetworkLoad) {
                    mFirstNetworkLoad = true;
                    activity.getSharedPreferences("com.meizu.media.ebook.ebook_state_preference",
                            Context.MODE_PRIVATE)
                            .edit()
                            .putBoolean("is_first_Load_network_data", true).apply();
                }
                // 用户的书架上没书籍 那么在进入书架的时候 添加推荐书籍 这些信息都是通过 SyncShelf 接口从 后台服务器获取
                // 并在这里添加至书架
                boolean isRecommendBook = EBookUtils.isListEmpty(((ServerApi.SyncShelfBooks.Value) result.value).books);
                // The user's books are cast from the response's book list; recommendations are
                // read from their own field.
                List<ServerApi.BookDetail.Value> bs = null;
                if (!isRecommendBook) {
                    bs = (List) ((ServerApi.SyncShelfBooks.Value) result.value).books;
                } else {
                    bs = ((ServerApi.SyncShelfBooks.Value) result.value).recommendBooks;
                }
                // A null list ends with true but posts no completion event.
                if (bs == null) {
                    return true;
                }
                // Walks from last to first, passing each book's original index to the shelf.
                for (int i = bs.size() - 1; i >= 0; i--) {
                    ServerApi.BookDetail.Value bv = bs.get(i);
                    BookshelfRecord record = addBookToShelf(activity, bv, i, isRecommendBook);
                    if (record != null) {
                        saveReadingRecord(bv, record);
                    }
                }
                // Success posts a sync-complete event with 1 for other listeners.
                EventBus.getDefault().post(new ShelfSyncCompleteEvent(1));
                return true;
            }

            @Override
            protected void onPostExecute(Boolean aBoolean) {
                handleResult(aBoolean);
            }

            protected void handleResult(Boolean result) {
                // On failure the first visit stays open, so the bundled fallback or a later visit
                // can still seed the shelf.
                if (!result) {
                    return;
                }
                mFirstLoad = false;
                mDefaultBooksLoaded = true;
                mPreferences.edit().putBoolean("is_first_load_in_bookshelf", false).apply();
                mHandler.sendEmptyMessage(SafeHandler.MSG_RESTART);
                mBookShelfManager.saveBookCatalogAndContentToDb((BaseActivity) getActivity());
            }
        };
        loadTask.execute(new Void[0]);
        // Same one-second fallback as the anonymous path.
        mLoadTimeoutRunnable = new Runnable() {
            @Override
            public void run() {
                LogUtils.e("load_with_net and loadLocalDataRunable run");
                if (!mDefaultBooksLoaded) {
                    mLocalFallback = true;
                    LogUtils.d("load_with_net and loadLocalDataRunable run really");
                    if (mDefaultBooksRequest != null) {
                        mDefaultBooksRequest.cancel(true);
                    }
                    LogUtils.d("mDefaultBookLoadHelper with net interrupt");
                    if (loadTask != null) {
                        loadTask.cancel(true);
                    }
                    loadLocalDefaultBooks();
                }
            }
        };
        mHandler.postDelayed(mLoadTimeoutRunnable, 1000L);//1秒内没有成功load 就加载本地
    }

    /**
     * Seeds the shelf from bundled resources: the id list for type 1 gives book ids, each id maps
     * to a bundled detail, and each detail is added as a recommended book at its list index.
     */
    private void loadLocalDefaultBooks() {
        final ArrayList<LocalBook> localBooks = new ArrayList<>();
        // Marked again as a first visit so refreshRecords keeps the empty view hidden while the
        // books are added.
        mFirstLoad = true;
        final BaseActivity activity = (BaseActivity) getActivity();
        if (activity == null) {
            return;
        }
        // Fills the shared maps from type to id list and from book id to detail resource.
        EBookUtils.initRecommendBooks();
        Integer idsId = EBookUtils.mTypeToIds.get(1);
        // With no bundled list the first visit ends at once and an empty list goes through
        // onDataLoaded.
        if (idsId == null) {
            mPreferences.edit().putBoolean("is_first_load_in_bookshelf", false).apply();
            onDataLoaded(null, null);
            return;
        }
        try {
            // A parse failure is logged and leaves the list as far as it was filled, possibly
            // empty.
            ServerApi.BookIds bookIds = EBookUtils.getJsonObjectFromLocalResource(activity, idsId,
                    ServerApi.BookIds.class);
            int index = 0;
            // The index is the book's place in the bundled list and becomes its shelf index.
            for (int bookId : bookIds.ids) {
                localBooks.add(new LocalBook(index, bookId));
                index++;
            }
        } catch (Exception e) {
            LogUtils.d("error: " + e);
        }
        // Reading resources and saving runs on an io thread; the result is observed on the main
        // thread.
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(@io.reactivex.annotations.NonNull ObservableEmitter<Boolean> e)
                    throws Exception {
                BaseActivity activity = (BaseActivity) getActivity();
                if (isActivityAlive(activity)) {
                    for (LocalBook book : localBooks) {
                        // Looks up the detail resource for the id, then adds the parsed detail as
                        // a recommended book.
                        int resId = EBookUtils.mIdToBookDetail
                                .get(book.mBookId);
                        ServerApi.BookDetailInf mal = EBookUtils
                                .getJsonObjectFromLocalResource(activity, resId,
                                        ServerApi.BookDetailInf.class);
                        addBookToShelf(activity, mal.value, book.mIndex, true);
                    }
                }
                e.onNext(true);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    // Ends the first visit, restarts the loader at once and again 200 ms later
                    // through the handler.
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Boolean result)
                            throws Exception {
                        if (isActivityAlive(activity)) {
                            mPreferences.edit().putBoolean("is_first_load_in_bookshelf",
                                    false).apply();
                            mFirstLoad = false;
                            restartLoader();
                            mHandler.sendEmptyMessageDelayed(SafeHandler.MSG_RESTART,
                                    200L);
                        }
                    }
                });
    }

    /**
     * Offered when a local book's file is missing: confirming deletes shelf rows with this book
     * id, refreshes the card and reloads the shelf if still attached.
     */
    public void showMoveNullDialog(BookshelfRecord record) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getResources().getString(R.string.remove_null_book));
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                SQLite.delete(BookshelfRecord.class)
                        .where(BookshelfRecord_Table.book_id.eq(record.bookId))
                        .query();
                EBCardProvider.update(getApplicationContext(), mAuthorityManager, mBookContentManager);
                if (isAdded() && !isDetached()) {
                    restartLoader();
                    dialog.dismiss();
                }
            }
        };
        DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        };
        builder.setPositiveButton(getResources().getString(R.string.remove), listener);
        builder.setNegativeButton(getResources().getString(R.string.cancel), cancelListener);
        AlertDialog alertDialog = builder.create();
        // Tapping outside does not dismiss it; only a button does.
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

    /**
     * Bottom dialog for the selection: when any selected book is local it offers remove, remove
     * with file and cancel; otherwise remove and cancel. The colors array runs parallel to the
     * items.
     */
    private void showDeleteDialog(final ActionMode mode) {
        ColorStateList[] colors = new ColorStateList[3];
        colors[0] = getResources().getColorStateList(R.color.delete_bottom_red);
        colors[1] = getResources().getColorStateList(R.color.delete_bottom_red);
        colors[2] = getResources().getColorStateList(R.color.mz_theme_color_default);

        String[] items = new String[3];
        items[0] = getResources().getString(R.string.delete_book);
        items[1] = getResources().getString(R.string.delete_book_from_bookshelf);
        items[2] = getResources().getString(R.string.delete_book_cancel);

        // One local book among the selection is enough for the three-item version.
        boolean hasLocalBook = false;
        for (int i = 0; i < mSelectedPositions.size(); i++) {
            BookshelfRecord record = mRecords.get(mSelectedPositions.get(i));
            if (record.bookType == 3) {
                hasLocalBook = true;
                break;
            }
        }
        if (!hasLocalBook) {
            colors = new ColorStateList[2];
            colors[0] = getResources().getColorStateList(R.color.delete_bottom_red);
            colors[1] = getResources().getColorStateList(R.color.mz_theme_color_default);
            items = new String[2];
            items[0] = getResources().getString(R.string.delete_book);
            items[1] = getResources().getString(R.string.delete_book_cancel);
        }

        // Captured for the click listener, which uses it to tell what index 1 means.
        final boolean delBoth = hasLocalBook;
        mActionDialog = new ShowAtBottomAlertDialog.Builder(getActivity())
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Index 0 always removes without files. With three items, index 1 removes
                        // local files too; with two, index 1 is cancel and falls through to case
                        // 2, which does nothing.
                        switch (which) {
                            case 0:
                                mDeleting = true;
                                moveFromBookshelf(false);
                                mMultiChoiceMode = false;
                                mSelectedPositions.clear();
                                break;
                            case 1:
                                if (delBoth) {
                                    mDeleting = true;
                                    moveFromBookshelf(true);
                                    mMultiChoiceMode = false;
                                    mSelectedPositions.clear();
                                    break;
                                }
                            case 2:
                                break;
                        }
                    }
                }, true, colors).create();
        // Stops over-scroll on the short item list.
        mActionDialog.getListView().setOverScrollMode(View.OVER_SCROLL_NEVER);
        mActionDialog.show();
    }

    /**
     * When the network returns after creation, an anonymous user's catalogs are saved to the
     * database; a signed-in user gets a full shelf pull 300 ms later.
     */
    @Override
    protected void onNetworkChanged(NetworkManager.NetworkType networkType) {
        super.onNetworkChanged(networkType);
        if (mPreferences == null) {
            mPreferences = getApplicationContext().getSharedPreferences(
                    "com.meizu.media.ebook.ebook_state_preference", Context.MODE_PRIVATE);
        }
        if (!mJustCreated && mNetworkManager != null
                && (mNetworkManager.getNetworkType() != NetworkManager.NetworkType.NONE)
                && (mNetworkManager.getNetworkType() != NetworkManager.NetworkType.UNKNOWN)) {
            if (mAuthorityManager != null && !mAuthorityManager.isFlymeAuthenticated()) {
                mBookShelfManager.saveBookCatalogAndContentToDb((BaseActivity) getActivity());
            }
        }
        // The runnable checks the conditions again when it runs, since the network or login may
        // have changed in those 300 ms.
        mNetworkChangedRunnable = new Runnable() {
            @Override
            public void run() {
                if (!mJustCreated
                        && (mNetworkManager.getNetworkType() != NetworkManager.NetworkType.NONE)
                        && (mNetworkManager.getNetworkType() != NetworkManager.NetworkType.UNKNOWN)
                        && mAuthorityManager != null && mAuthorityManager.isFlymeAuthenticated()) {
                    if (!mFirstNetworkLoad) {
                        mFirstNetworkLoad = mPreferences.getBoolean("is_first_Load_network_data", false);
                    }
                    mBookShelfManager.pullBookshelfInfos((BaseActivity) getActivity(),
                            1, false, mFirstNetworkLoad);
                }
            }
        };
        if (!mJustCreated && mHandler != null && mNetworkChangedRunnable != null) {
            mHandler.postDelayed(mNetworkChangedRunnable, 300);
        }
    }

    /**
     * Scrolls to the first shelf book whose id is in the set and, when it has a newest chapter,
     * plays its cover animation after 500 ms. The flag is cleared so this happens once.
     */
    public void showUpdateBook(Set<Long> bookIds) {
        if (mRecords == null || bookIds == null || bookIds.size() <= 0) {
            return;
        }
        int index = 0;
        // index is the book's flat position, so index / 3 is its row; book 7 is in row 2.
        for (BookshelfRecord record : mRecords) {
            if (record != null && bookIds.contains(record.bookId)) {
                RecyclerView recyclerView = getRecyclerView();
                if (recyclerView != null) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    layoutManager.scrollToPositionWithOffset(index / 3, 0);
                }
                final int position = index;
                // A pending highlight is cancelled only when a new one will be posted for this
                // book.
                if (mHighlightRunnable != null && mHandler != null && record.newestChapter != 0) {
                    mHandler.removeCallbacks(mHighlightRunnable);
                }
                mHighlightRunnable = new Runnable() {
                    @Override
                    public void run() {
                        playUpdateAnimation(position);
                    }
                };
                if (mHandler != null && record.newestChapter != 0) {
                    mHandler.postDelayed(mHighlightRunnable, 500);
                }
                break;
            }
            index++;
        }
        mShowUpdatedBook = false;
    }

    /**
     * Animates the cover in the second child view of the list at column position % 3, so flat
     * position 7 uses column 1; any failure is logged.
     */
    private void playUpdateAnimation(int position) {
        if (!isAdded() || isDetached()) {
            return;
        }
        EBRecyclerView recyclerView = (EBRecyclerView) getRecyclerView();
        if (recyclerView != null) {
            try {
                View view = recyclerView.getChildAt(1);
                if (view != null && recyclerView != null) {
                    RowViewHolder holder = (RowViewHolder) recyclerView.getChildViewHolder(view);
                    if (holder != null && holder.getSubItemHolders() != null) {
                        SubItemViewHolder subHolder = holder.getSubItemHolders().get(position % 3);
                        if (subHolder != null && subHolder.mImageView != null) {
                            subHolder.mCoverView.doAnimation();
                        }
                    }
                }
            } catch (Exception e) {
                LogUtils.e(e + "" + "  :update book anim fail");
            }

        }
    }

    /**
     * All online covers are loaded through the shared image helper with this fragment as the
     * owner.
     */
    private void loadImage(String url, ImageView imageView) {
        EBookUtils.displayImage(this, url, imageView);
    }

    /**
     * Sign-in data is synced only when the network is usable and the account is authenticated.
     */
    @Override
    protected void reloadDataInNeed() {
        if (mNetworkManager != null
                && (mNetworkManager.getNetworkType() != NetworkManager.NetworkType.NONE)
                && (mNetworkManager.getNetworkType() != NetworkManager.NetworkType.UNKNOWN)
                && mAuthorityManager != null && mAuthorityManager.isFlymeAuthenticated()) {
            mSignInHelper.syncUserSignInInfo(mHttpClientManager, false);
        }
    }

    /**
     * The user red dot shows when either a new book comment or a new message was recorded in
     * preferences.
     */
    private void updateRedDot() {
        if (getParentFragment() != null && getParentFragment() instanceof MainFragment) {
            //若有未读消息或书评 则显示红点
            boolean hasNewMessage = mPreferences.getBoolean("have_new_book_comment", false)
                    || mPreferences.getBoolean("have_new_message", false);
            ((MainFragment) getParentFragment()).updateUsrRedDot();
            ((MainFragment) getParentFragment()).hasNewMessage = hasNewMessage;
        }
    }

    /**
     * Asks the server whether there are unread book comments; a positive count is stored as
     * "have_new_book_comment", and the red dot is recomputed after every answer.
     */
    public void getUnreadBookComment() {
        mGetMessageService.get().getHasBookComment(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver() {
                    @Override
                    public void onNext(Object o) {
                        HttpResult<Integer> result = (HttpResult<Integer>) o;
                        handleBookComments(result);
                    }

                    protected void handleBookComments(HttpResult<Integer> value) {
                        if ((null != mPreferences) && (value != null) && (value.value != null)) {
                            mPreferences.edit().putBoolean(
                                    "have_new_book_comment",
                                    (value.value > 0)).apply();
                        }
                        updateRedDot();
                    }
                });
    }

    @Override
    protected boolean atBookshelfFragment() {
        return true;
    }

    /**
     * Restarts the loader on a delayed message. It holds the fragment weakly but, as an inner
     * class, it also checks the enclosing fragment's state.
     */
    class SafeHandler extends Handler {
        /**
         * The one message handled; the seeding paths send it once default books are saved.
         */
        final static int MSG_RESTART = 11;
        WeakReference<BookshelfFragment> mFragmentRef;

        SafeHandler(BookshelfFragment fragment) {
            mFragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_RESTART) {
                if (isDetached() || !isAdded()) {
                    return;
                }
                final BookshelfFragment fragment = mFragmentRef.get();
                if (fragment == null || fragment.isDetached()) {
                    return;
                }
                // Restarting, showing the list and redrawing together make the seeded books
                // appear.
                fragment.restartLoader();
                fragment.setRecyclerViewShown(true);
                if (fragment.mAdapter != null) {
                    fragment.mAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Loader for the unread-message count; its result is the inner value of the HTTP result.
     */
    static class UnReadMessageLoader extends AsyncHttpLoader<
            HttpResult<ServerApi.UserUnReadMessageCount.Value>,
            ServerApi.UserUnReadMessageCount.Value> {
        public UnReadMessageLoader(Context context, AsyncHttpClient client,
                                   HttpMethod method) {
            super(context, client, method);
            // Sets a 10,000 ms timeout on the client passed in.
            client.setTimeout(10 * 1000);// 10 seconds
        }

        @Override
        public String getUrl() {
            return ServerApi.UserUnReadMessageCount.getUrl();
        }

        @Override
        public ServerApi.UserUnReadMessageCount.Value convertResponseToTarget(
                HttpResult<ServerApi.UserUnReadMessageCount.Value> result) {
            return extractUnreadValue(result);
        }

        /**
         * A null HTTP result gives null, which handleUnreadCount treats as no new messages.
         */
        public ServerApi.UserUnReadMessageCount.Value extractUnreadValue(
                HttpResult<ServerApi.UserUnReadMessageCount.Value> result){
            if (result != null){
                return result.value;
            }
            return null;
        }
    }

    /**
     * A bundled book id together with its place in the bundled list.
     */
    static class LocalBook {
        public int mIndex;
        public int mBookId;

        public LocalBook(int index, int bookId) {
            mIndex = index;
            mBookId = bookId;
        }
    }

    /**
     * One list item holding three book slots; the row itself takes no clicks, and its long click
     * is consumed so only the slots react.
     */
    class RowViewHolder extends ContainerViewHolder {
        View mRowView;
        /**
         * Views are listed as left_book, center_book, right_book, and the i-th record of a row is
         * bound to the i-th view in this order.
         */
        @BindViews({R.id.left_book, R.id.center_book, R.id.right_book})
        List<View> items;

        public RowViewHolder(View itemView) {
            super(itemView);
            mRowView = itemView;
            // Binding fills items before createSubItemHolders reads them.
            ButterKnife.bind(this, mRowView);
            mRowView.setEnabled(false);
            mRowView.setClickable(false);
            mRowView.setLongClickable(false);
            mRowView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    return true;
                }
            });
            createSubItemHolders();
            // Slots start hidden until bindItems shows those that have a record.
            for (View item : items) {
                item.setVisibility(View.GONE);
            }
        }

        public View getRowView() {
            return mRowView;
        }

        @Override
        protected List<View> getItemViews() {
            return items;
        }
    }

    /**
     * Header plus rows; its own copy of the records is replaced on each update while keeping
     * selected books selected.
     */
    class Adapter extends HeaderRecyclerViewAdapter {
        private List<BookshelfRecord> mRecords = new ArrayList<>();

        public Adapter(List<BookshelfRecord> records) {
            mRecords = records;
            // Stable ids make the list reuse rows by id across redraws.
            setHasStableIds(true);
        }

        /**
         * Saves the id and name of each selected record, copies the new list in, then reselects
         * positions whose record has the same id and name. Book 50 named "A" selected at position
         * 2 and now at 0 becomes selection [0].
         */
        public void updateRecords(List<BookshelfRecord> records) {
            Map<Long, String> old = new HashMap<>();
            // Out-of-range positions are skipped, and records with id 0 and no name, such as the
            // add tile, are never carried over.
            if (mRecords != null && mRecords.size() > 0) {
                int size = mRecords.size();
                for (int i : mSelectedPositions) {
                    if (i < 0 || i >= size) {
                        continue;
                    }
                    BookshelfRecord record = mRecords.get(i);
                    if (record != null && (record.bookId != 0
                            || !TextUtils.isEmpty(record.bookName))) {
                        old.put(record.bookId, record.bookName);
                    }
                }
            }
            mRecords.clear();
            if (records != null) {
                for (int i = 0; i < records.size(); i++) {
                    mRecords.add(records.get(i));
                }
            }
            // A new list replaces the fragment's selection, so the old one is not changed.
            mSelectedPositions = new ArrayList<>(mSelectedPositions.size());
            int size = mRecords.size();
            for (int i = 0; i < size; i++) {
                BookshelfRecord record = mRecords.get(i);
                if (record != null && TextUtils.equals(old.get(record.bookId),
                        record.bookName) && (record.bookId != 0
                        || !TextUtils.isEmpty(record.bookName))) {
                    mSelectedPositions.add(i);
                }
            }
            // If no selected book survived the reload, selection mode ends.
            if (mSelectedPositions.isEmpty() && mActionMode != null) {
                mActionMode.finish();
            }
        }

        @Override
        public boolean useHeader() {
            return true;
        }

        @Override
        public boolean alwaysShowHeaderFooter() {
            return true;
        }

        @Override
        public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
            View view = mInflater.inflate(R.layout.bookshelf_header_layout, parent, false);
            // The sign-in helper owns the header view; its holder is kept for the action mode
            // callbacks.
            mHeaderViewHolder = mSignInHelper.getHeaderViewHolder(view);
            return mHeaderViewHolder;
        }

        @Override
        public void onBindHeaderView(RecyclerView.ViewHolder viewHolder, int i) {
            ((SignInHelper.HeaderViewHolder) viewHolder).bindView();
            if (mHeaderViewHolder != null && mHeaderViewHolder.getView() != null) {
                // The header is dimmed to 30% while selecting.
                mHeaderViewHolder.getView().setAlpha(mMultiChoiceMode ? 0.3f : 1.0f);
            }
        }

        /**
         * The row at position p uses the book id of the p-th record as its id, falling back to the
         * base id past the end.
         */
        @Override
        public long getBasicItemId(int position) {
            if (mRecords != null && mRecords.size() > position) {
                return mRecords.get(position).bookId;
            }
            return super.getBasicItemId(position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateBasicItemViewHolder(ViewGroup parent, int viewType) {
            View view = mInflater.inflate(R.layout.bookshelf_book_row, parent, false);
            return new RowViewHolder(view);
        }

        /**
         * Binds the three records of the row; the row for which getItemCount() equals position + 2
         * gets bottom padding, the split action bar height while selecting and a fixed small gap
         * otherwise.
         */
        @Override
        public void onBindBasicItemView(RecyclerView.ViewHolder viewHolder, int position) {
            RowViewHolder holder = (RowViewHolder) viewHolder;
            holder.bind(BookshelfFragment.this.getRow(position), position);
            if (mMultiChoiceMode && getItemCount() == position + 2) {
                holder.getRowView().setPadding(0, 0, 0,
                        EBookUtils.getSplitActionBarHeight(BookshelfFragment.this.getActivity()));
            } else if (getItemCount() == position + 2) {
                holder.getRowView().setPadding(0, 0, 0,
                        BookshelfFragment.this.getResources().getDimensionPixelOffset(R.dimen.distance_8));
            } else {
                holder.getRowView().setPadding(0, 0, 0, 0);
            }
        }

        /**
         * Row count rounds up; four records make (4 + 2) / 3 = 2 rows.
         */
        @Override
        public int getBasicItemCount() {
            // 3 books per row
            return (mRecords.size() + 2) / 3;
        }
    }

    /**
     * One book slot: cover, title, check box and update dot.
     */
    class SubItemViewHolder {
        View mItemView;
        @BindView(R.id.book_select_check)
        CheckBox mCheckBox;
        AnimShapedImageView mImageView;
        @BindView(R.id.title)
        TextView mTitle;
        @BindView(R.id.bookshelf_red_point)
        ImageView mRedPoint;
        @BindView(R.id.linear_layout)
        LinearLayout mLinearLayout;
        AnimCoverView mCoverView;

        public SubItemViewHolder(View itemView) {
            mItemView = itemView;
            ButterKnife.bind(this, mItemView);
            // The check box draws nothing; the cover's own checked state shows the selection.
            mCheckBox.setButtonDrawable(null);
            mCoverView = (AnimCoverView) mItemView.findViewById(R.id.book_image);
            mImageView = (AnimShapedImageView) mCoverView.findViewById(R.id.image_view);
        }

        public View getItemView() {
            return mItemView;
        }

        /**
         * A null record hides the slot but keeps its space; bookId 0 outside SDK mode becomes the
         * add tile; anything else is a book.
         */
        public void bindRecord(BookshelfRecord record) {
            if (record == null) {
                mItemView.setVisibility(View.INVISIBLE);
                mLinearLayout.setVisibility(View.GONE);
                return;
            }
            if (record.bookId == 0 && !EBookUtils.isCurrentSDKMode()) {
                mImageView.setImageResource(R.drawable.shelf_add_pic);
                mImageView.setChecked(false);
                mCoverView.setBackground(null);
                mTitle.setVisibility(View.INVISIBLE);
                mCheckBox.setVisibility(View.GONE);
                mRedPoint.setVisibility(View.GONE);
                mItemView.setOnLongClickListener(null);
                // The add tile starts an import on tap, has no long click, and is disabled while
                // selecting.
                mItemView.setOnClickListener(mAddBookClickListener);
                if (mMultiChoiceMode) {
                    mItemView.setClickable(false);
                    mItemView.setEnabled(false);
                } else {
                    mItemView.setClickable(true);
                    mItemView.setEnabled(true);
                }
                mImageView.setAlpha(1.0f);
                mLinearLayout.setVisibility(View.INVISIBLE);
                return;
            }
            mCoverView.setBackgroundResource(R.drawable.shadow_book);
            mLinearLayout.setVisibility(View.VISIBLE);
            mCheckBox.setClickable(false);
            // The check box takes no clicks; the slot's own listener toggles selection.
            mCheckBox.setVisibility(mMultiChoiceMode ? View.VISIBLE : View.INVISIBLE);
            // The position tag is an Integer set in bindItems, so contains compares by value.
            if (mSelectedPositions.contains(mItemView.getTag(R.id.position_id))) {
                mCheckBox.setChecked(true);
                mImageView.setChecked(true);
            } else {
                mCheckBox.setChecked(false);
                mImageView.setChecked(false);
            }

            mImageView.setAlpha(1.0f);
            mItemView.setClickable(true);
            mItemView.setEnabled(true);
            mItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clicks are ignored while a delete is in progress or right after a sign-in
                    // tap.
                    if (!mDeleting && !EBookUtils.mJustClickSignButton) {
                        // While selecting, a tap toggles this slot, updates the count and title,
                        // redraws, and enables delete only when something is selected.
                        if (mMultiChoiceMode) {
                            if (mSelectedPositions.contains(view
                                    .getTag(R.id.position_id))) {
                                mSelectedPositions
                                        .remove((Integer) view.getTag(R.id.position_id));
                                mImageView.setChecked(false);
                            } else {
                                mSelectedPositions.add((Integer) view.getTag(R.id.position_id));
                                mImageView.setChecked(true);
                            }
                            int count = mSelectedPositions.size();
                            mSelectAllView
                                    .setSelectedCount(count);
                            String title = getResources().getString(R.string.mz_action_bar_multi_choice_title, count);
                            // With nothing selected the title becomes the prompt to choose books.
                            if (mSelectedPositions.size() == 0) {
                                //toshow choose book
                                title = getResources().getString(R.string.choose_book);
                            }
                            mMultiChoiceView.setTitle(title);
                            mAdapter.notifyDataSetChanged();
                            mImageView.setSelected(true);
                            if (mSelectedPositions.size() == 0) {
                                mActionMode.getMenu().findItem(R.id.menu_delete).setEnabled(false);
                            } else {
                                mActionMode.getMenu().findItem(R.id.menu_delete).setEnabled(true);
                            }
                        } else {
                            // Otherwise the record tag set in bindItems is opened after a
                            // statistics report.
                            BookshelfRecord record = (BookshelfRecord) view.getTag();
                            if (record == null) {
                                return;
                            }
                            openNetworkSettings();
                            StatsUtils.clkBookshelfBook(record,
                                    mReadChoice,
                                    mFirstStartPreference,
                                    (Integer) view.getTag(R.id.position_id));
                            BaseActivity activity = (BaseActivity) getActivity();
                            // A local book opens only when its file exists; otherwise the removal
                            // dialog is offered.
                            if (record.bookType == 3) {
                                File bookPathFile = new File(record.path);
                                if (bookPathFile.exists()) {
                                    activity.startBookReadingActivityLocal(record);
                                } else {
                                    showMoveNullDialog(record);
                                }
                            } else {
                                // Opening an updated book removes it from the updated set so it is
                                // not highlighted again.
                                if (mUpdatedBookIds != null && mUpdatedBookIds.contains(record.bookId)) {
                                    mUpdatedBookIds.remove(record.bookId);
                                }
                                activity.startBookReadingActivityMZBook(record);
                            }
                        }
                    }
                }
            });
            // The first long press starts selection mode with this slot selected; later long
            // presses toggle the slot like a tap.
            mItemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    if (!mMultiChoiceMode) {
                        mMultiChoiceMode = true;
                        // Starting the mode runs onCreateActionMode, which creates the views used
                        // right after.
                        mActionMode = ((AppCompatActivity) getActivity()).startMultiChoiceActionMode(mActionModeCallback);
                        //add long click first touch
                        mSelectedPositions.add((Integer) view.getTag(R.id.position_id));

                        int count = mSelectedPositions.size();
                        String title = getResources().getString(R.string.mz_action_bar_multi_choice_title, count);
                        mMultiChoiceView.setTitle(title);
                        mImageView.setSelected(true);
                        mImageView.setChecked(true);
                        mSelectAllView
                                .setSelectedCount(count);
                        mAdapter.notifyDataSetChanged();
                    } else {
                        if (mSelectedPositions.contains(view.getTag(R.id.position_id))) {
                            mSelectedPositions.remove((Integer) view.getTag(R.id.position_id));
                            mImageView.setChecked(false);
                        } else {
                            mSelectedPositions.add((Integer) view.getTag(R.id.position_id));
                            mImageView.setChecked(true);
                        }
                        int count = mSelectedPositions.size();
                        mSelectAllView
                                .setSelectedCount(count);
                        String title = getResources().getString(R.string.mz_action_bar_multi_choice_title, count);
                        mMultiChoiceView.setTitle(title);
                        mAdapter.notifyDataSetChanged();
                        if (mSelectedPositions.size() == 0) {
                            mActionMode.getMenu().findItem(R.id.menu_delete).setEnabled(false);
                        } else {
                            mActionMode.getMenu().findItem(R.id.menu_delete).setEnabled(true);
                        }
                    }
                    return true;
                }
            });

            // Title and placeholder cover are set first, and the update dot is hidden until the
            // type decides.
            mTitle.setText(record.bookName);
            mTitle.setVisibility(View.VISIBLE);
            mImageView.setImageResource(R.drawable.default_drawable);
            mRedPoint.setVisibility(View.GONE);
            // Covers by type. Types 0 and 1 prefer an existing local image, then the online image,
            // then a generic cover; type 0 also shows the dot when a newest chapter is set. Type 2
            // uses any local path without checking it, and type 3 uses its image or a generated
            // cover.
            switch (record.bookType) {
                case 0:
                    if (record.newestChapter != 0) {
                        mRedPoint.setVisibility(View.VISIBLE);
                    } else {
                        mRedPoint.setVisibility(View.GONE);
                    }
                    if (record.image != null && !record.image.isEmpty()
                            && new File(record.image).exists()) {
                        BookShelfImageUtils.displayLocalImage(BookshelfFragment.this, mImageView,
                                record.image);
                    } else if (record.imageOnline != null
                            && !record.imageOnline.isEmpty()) {
                        loadImage(record.imageOnline, mImageView);
                        // A recorded local image that no longer exists is cleared in memory and
                        // set to empty in the database asynchronously, so later binds skip the
                        // file check.
                        if (!TextUtils.isEmpty(record.image) && !new File(record.image).exists()) {
                            record.image = null;
                            SQLite.update(BookshelfRecord.class)
                                    .set(BookshelfRecord_Table.image.eq(""))
                                    .where(BookshelfRecord_Table._id.eq(record.id))
                                    .async()
                                    .execute();
                        }
                    } else {
                        mImageView.setImageResource(R.drawable.ic_local_book_cover);
                    }
                    break;
                case 1:
                    mRedPoint.setVisibility(View.GONE);
                    if (record.image != null && !record.image.isEmpty()
                            && new File(record.image).exists()) {
                        BookShelfImageUtils.displayLocalImage(BookshelfFragment.this, mImageView,
                                record.image);
                    } else if (record.imageOnline != null
                            && !record.imageOnline.isEmpty()) {
                        loadImage(record.imageOnline, mImageView);
                        if (!TextUtils.isEmpty(record.image) && !new File(record.image).exists()) {
                            record.image = null;
                            SQLite.update(BookshelfRecord.class)
                                    .set(BookshelfRecord_Table.image.eq(""))
                                    .where(BookshelfRecord_Table._id.eq(record.id))
                                    .async()
                                    .execute();
                        }
                    } else {
                        mImageView.setImageResource(R.drawable.ic_local_book_cover);
                    }
                    break;
                case 2:
                    if (record.image != null && !record.image.isEmpty()) {
                        BookShelfImageUtils.displayLocalImage(BookshelfFragment.this, mImageView,
                                record.image);
                    } else if (record.imageOnline != null
                            && !record.imageOnline.isEmpty()) {
                        loadImage(record.imageOnline, mImageView);
                    } else {
                        mImageView.setImageResource(R.drawable.ic_local_book_cover);
                    }
                    break;
                case 3:
                    if (record.image != null && !record.image.isEmpty()) {
                        BookShelfImageUtils.displayLocalImage(BookshelfFragment.this, mImageView,
                                record.image);
                    } else {
                        // A local book without an image gets a drawn cover built from its name and
                        // path.
                        CoverDrawable dr = new CoverDrawable(getActivity());
                        dr.setData(record.bookName, record.path);
                        mImageView.setImageDrawable(dr);
                    }
                    break;
            }
        }
    }

    /**
     * Row holder base; bind simply forwards to bindItems.
     */
    abstract class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        public void bind(List<BookshelfRecord> records, int position) {
            bindItems(records, position);
        }

        public abstract void bindItems(List<BookshelfRecord> records, int position);
    }

    /**
     * Keeps one slot holder per item view, in the order getItemViews returns them.
     */
    abstract class ContainerViewHolder extends BaseViewHolder {
        private List<SubItemViewHolder> mSubItemHolders;

        public ContainerViewHolder(View itemView) {
            super(itemView);
        }

        public List<SubItemViewHolder> getSubItemHolders() {
            return mSubItemHolders;
        }

        /**
         * Called from the row's constructor after view binding, since getItemViews is empty before
         * that.
         */
        protected void createSubItemHolders() {
            mSubItemHolders = new ArrayList<>();
            List<View> views = getItemViews();
            if (views == null) {
                return;
            }
            for (View view : views) {
                SubItemViewHolder holder = new SubItemViewHolder(view);
                mSubItemHolders.add(holder);
            }
        }

        /**
         * Fills each slot from the row's records: slot i gets record i with its record and flat
         * position tags, and slots beyond the row's length are bound to null.
         */
        @Override
        public void bindItems(List<BookshelfRecord> records, int position) {
            List<View> itemsViews = getItemViews();
            if (records == null || itemsViews == null) {
                return;
            }
            for (int i = 0; i < itemsViews.size(); i++) {
                if (records.size() > i) {
                    BookshelfRecord record = records.get(i);
                    SubItemViewHolder holder = mSubItemHolders.get(i);
                    holder.getItemView().setVisibility(View.VISIBLE);
                    holder.getItemView().setTag(record);
                    // Flat position is row * 3 + slot; row 2 slot 1 gives 7, which indexes
                    // mRecords.
                    holder.getItemView().setTag(R.id.position_id, position * 3 + i);
                    holder.bindRecord(record);
                } else {
                    mSubItemHolders.get(i).bindRecord(null);
                }
            }
            // Binding row 2 is taken as the shelf being fully drawn, reported once per fragment.
            if (position == 2) {
                if (!mFullyDrawnReported) {
                    getActivity().reportFullyDrawn();
                    mFullyDrawnReported = true;
                }
            }
        }

        protected abstract List<View> getItemViews();
    }
}
