/*
 * Shows the user's favorite books as a paged list, with a multi-select mode for deleting them. Two
 * loaders feed it: the paged book loader fills collectedBooks through onDataLoaded, and the id
 * loader (id 2) fills favoriteIds through onFavoriteIdsLoaded. refreshList runs only after both
 * have reported; it folds in locally cached favorites and filters books against the ids.
 * Collect-change events edit both lists in place. Deletion runs through showRemoveDialog, a batch
 * request, then handler message 1 and updateView. Deletion turns row positions into ids by index,
 * so it expects favoriteIds to share the displayed order.
 */
package com.meizu.media.ebook.bookstore.user.collections;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.util.SparseBooleanArray;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.meizu.media.ebook.bookstore.R;
import com.meizu.media.ebook.bookstore.common.CollectingManager;
import com.meizu.media.ebook.bookstore.util.BookStoreInjectUtil;
import com.meizu.media.ebook.common.base.BaseActivity;
import com.meizu.media.ebook.common.base.adapter.HeaderRecyclerViewAdapter;
import com.meizu.media.ebook.common.base.enums.HttpMethod;
import com.meizu.media.ebook.common.base.fragment.LoaderRecyclerViewFragment;
import com.meizu.media.ebook.common.base.fragment.RecyclerViewFragment;
import com.meizu.media.ebook.common.base.http.AsyncHttpLoader;
import com.meizu.media.ebook.common.base.http.HttpResult;
import com.meizu.media.ebook.common.base.http.NetworkManager.NetworkType;
import com.meizu.media.ebook.common.base.http.PaginateAsyncHttpLoader;
import com.meizu.media.ebook.common.base.widget.EBEmptyView;
import com.meizu.media.ebook.common.base.widget.ItemDecoration;
import com.meizu.media.ebook.common.data.event.CollectChangeEvent;
import com.meizu.media.ebook.common.event.MainThreadEventListener;
import com.meizu.media.ebook.common.manager.BookContentManager;
import com.meizu.media.ebook.common.serverapi.ServerApi.Book;
import com.meizu.media.ebook.common.serverapi.ServerApi.FavoriteList;
import com.meizu.media.ebook.common.serverapi.ServerApi.UserBookCollection;
import com.meizu.media.ebook.common.stats.ContextParam;
import com.meizu.media.ebook.common.utils.EBookUtils;
import com.meizu.media.ebook.common.utils.LogUtils;
import com.meizu.media.ebook.common.utils.ScreenUtils;
import com.meizu.media.ebook.common.utils.StatsUtils;

import flyme.support.v7.app.ActionBar;
import flyme.support.v7.app.AppCompatActivity;
import flyme.support.v7.app.ShowAtBottomAlertDialog;
import flyme.support.v7.widget.LinearLayoutManager;
import flyme.support.v7.widget.MultiChoiceView;
import flyme.support.v7.widget.MzRecyclerView;
import flyme.support.v7.widget.RecyclerView;
import flyme.support.v7.widget.TwoStateTextView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class UserFavoriteFragment extends LoaderRecyclerViewFragment<UserBookCollection.Value>{

    private FavoriteListAdapter favoriteAdapter;

    private String actionBarTitle;

    /**
     * Assigned in onCreateLoader; hasMore and loadMore call it, so the loader must exist before
     * the footer binds.
     */
    private CollectedBookListLoader bookListLoader;

    private LayoutInflater layoutInflater;

    /**
     * Books the adapter shows. They are replaced by a copy of the loader's merged pages when
     * needsReload is set; otherwise events, refreshList and updateView edit them in place.
     */
    private UserBookCollection.Value collectedBooks;

    /**
     * When true, clicks on the empty view do nothing; it is set when the empty state is a real
     * result rather than a failed load.
     */
    private boolean showingError;

    private MainThreadEventListener<CollectChangeEvent> collectChangeListener;

    /**
     * After the id loader reports, this is the same list object as favoriteIdsValue.ids, so edits
     * through either name show in both.
     */
    private List<Long> favoriteIds;
    /**
     * Its ids stay null until a load succeeds, and refreshList answers null ids with the network
     * error view.
     */
    private FavoriteList.Value favoriteIdsValue = new FavoriteList.Value();

    /**
     * Static, so every instance shares it; parseTotal writes the server total here, and list edits
     * later set it to the favoriteIds size. Selection compares checkedCount against it.
     */
    private static int totalCount;

    /**
     * Sent as the type parameter of the id request.
     */
    private final int listType = 1;

    private MultiChoiceView multiChoiceView;

    /**
     * Set only by the select-all toggle; while true, showRemoveDialog leaves out the last entry of
     * the checked-position array.
     */
    private boolean allChecked;

    private boolean inActionMode = false;

    /**
     * True when checkedCount equals totalCount or after select-all; deletion then takes every id
     * in favoriteIds, and refreshList re-checks all rows.
     */
    private boolean allSelected = false;

    /**
     * Running count of checked rows, changed by one per check event and reset to 0 when action
     * mode ends.
     */
    private int checkedCount;

    private SafeHandler safeHandler;

    private MzRecyclerView bookRecyclerView;

    private TwoStateTextView selectedCountView;
    private LinearLayoutManager layoutManager;

    private AppCompatActivity parentActivity;
    private ActionBar actionBar;

    /**
     * booksLoaded and idsLoaded hold back refreshList until both loaders have reported;
     * needsReload tells onDataLoaded to replace collectedBooks with the new result.
     */
    private boolean booksLoaded;
    private boolean idsLoaded;
    private boolean needsReload;

    /**
     * Ids picked in the last delete; they are kept after the request so updateView can drop those
     * books once the batch callback arrives.
     */
    private long[] selectedBookIds;
    /**
     * True when any cached book checked in onFavoriteIdsLoaded was missing from the server id
     * list.
     */
    private boolean hasNewBooks;
    
    /**
     * Filled by the component injection in onViewCreated; cache reads and batch requests both go
     * through it.
     */
    @Inject
    CollectingManager mCollectingManager;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Saved state wins over arguments for the title; one of the two must be present, since
        // getString is called on args directly.
        final Bundle args = (bundle != null) ? bundle : this.getArguments();
        actionBarTitle = args.getString("action_bar_title");
        
        collectChangeListener = new MainThreadEventListener<CollectChangeEvent>() {

            @Override
            public void onEventMainThread(CollectChangeEvent event) {
                onCollectChanged(event);
            }
        };
        // Listening lasts from here until onDestroy, longer than the view.
        collectChangeListener.startListening();

        // Makes the first onDataLoaded build collectedBooks from its result.
        needsReload = true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Injection runs before any loader callback or dialog can reach mCollectingManager.
        BookStoreInjectUtil.getComponent().inject(this);
        
        favoriteAdapter = new FavoriteListAdapter();
        favoriteIds = new ArrayList<>();

        setAdapter(favoriteAdapter);

        safeHandler = new SafeHandler(this);

        bookRecyclerView = getRecyclerView();
        bookRecyclerView.setChoiceMode(4);
        bookRecyclerView.setEnableDragSelection(true);
        bookRecyclerView.setEnableHoldPress(true);
        bookRecyclerView.setOnItemClickListener(new MzRecyclerView.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position, long id) {
                BaseActivity baseActivity = (BaseActivity) getActivity();
                if(baseActivity != null){
                    // Opens the detail page with a favorites entry context that carries the user's
                    // uid.
                    if(null != collectedBooks && collectedBooks.books != null && collectedBooks.books.get(position) != null){
                        baseActivity.startBookDetailActivity(collectedBooks.books.get(position),
                                new ContextParam(ContextParam.EntryType.FAVORITE, 0,
                                        ((BaseActivity)getActivity()).getAuthorityManager().getUid()), false);
                    }
                }
            }
        });

        bookRecyclerView.addItemDecoration(new ItemDecoration(getContext()) {
            
            // Leaves extra room below the last item.
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                    RecyclerView.State state) {

                if (parent.getChildAdapterPosition(view) == favoriteAdapter.getItemCount() - 1) {
                    // The 60 dp is converted to pixels for the screen density and added to the
                    // row's existing bottom offset.
                    outRect.set(outRect.left, outRect.top, outRect.right, outRect.bottom +
                            ScreenUtils.dp2Px(UserFavoriteFragment.this.getContext(), 60));

                }
            }

            @Override
            public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {

            }
        });

        bookRecyclerView.setMultiChoiceModeListener(new MzRecyclerView.MultiChoiceModeListener() {
            
            @Override
            public void onItemCheckedStateChanged(ActionMode mode, int position, long id,
                    boolean checked) {
                safeHandler.sendEmptyMessageDelayed(0, 50);
                if (checked) {
                    // The count is kept by hand from each event, not read back from the view.
                    checkedCount++;
                } else {
                    checkedCount--;
                }

                String title = getResources().getString(R.string.mz_action_bar_multi_choice_title,checkedCount);
                // With nothing selected, the prompt title replaces a "0 selected" style title.
                if (checkedCount == 0) {
                    multiChoiceView.setTitle(getResources().getString(R.string.choose_book));
                } else {
                    multiChoiceView.setTitle(title);
                }

                // Matching totalCount marks the whole list as selected, which the select-all
                // toggle and the delete dialog both read.
                if (checkedCount == totalCount) {
                    allSelected = true;
                } else {
                    allSelected = false;
                }
                selectedCountView.setSelectedCount(checkedCount);

                // Delete is enabled only while at least one row is checked.
                if (checkedCount == 0) {
                    mode.getMenu().findItem(R.id.menu_delete).setEnabled(false);
                } else {
                    mode.getMenu().findItem(R.id.menu_delete).setEnabled(true);
                }
            }

            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                // inActionMode is set before notifyDataSetChanged so the rebind shows each row's
                // check area.
                inActionMode = true;
                safeHandler.sendEmptyMessageDelayed(0, 50);
                favoriteAdapter.notifyDataSetChanged();
                multiChoiceView = new MultiChoiceView(getActivity());
                selectedCountView = (TwoStateTextView) multiChoiceView.getSelectAllView();
                // The first item of the multi-choice view closes the action mode.
                multiChoiceView.setOnItemClickListener(0, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mode.finish();
                        allSelected = false;
                    }
                });

                selectedCountView.setTotalCount(totalCount);
                // Toggles between selecting and clearing all items.
                multiChoiceView.setOnItemClickListener(1, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This local shadows the field: it stays 0 when clearing and becomes
                        // totalCount when selecting all, then it is copied back to the field at
                        // the end.
                        int checkedCount = 0;
                        if (allSelected) {
                            bookRecyclerView.unCheckedAll();
                            allSelected = false;
                            allChecked = false;
                        } else {
                            bookRecyclerView.checkedAll();
                            allSelected = true;
                            checkedCount = totalCount;
                            // allChecked stays true after later single unchecks, which clear only
                            // allSelected.
                            allChecked = true;
                        }

                        String title = getResources().getString(R.string.mz_action_bar_multi_choice_title, checkedCount);
                        if (checkedCount == 0) {
                            multiChoiceView.setTitle(getResources().getString(R.string.choose_book));
                            mode.getMenu().findItem(R.id.menu_delete).setEnabled(false);
                        } else {
                            multiChoiceView.setTitle(title);
                            mode.getMenu().findItem(R.id.menu_delete).setEnabled(true);
                        }

                        selectedCountView.setSelectedCount(checkedCount);
                        UserFavoriteFragment.this.checkedCount = checkedCount;
                    }
                });

                mode.setCustomView(multiChoiceView);

                // The menu must contain menu_delete, because the check handlers look it up to
                // enable or disable it.
                getActivity().getMenuInflater().inflate(R.menu.menu_multichoice_operation, menu);
                return true;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                if (item.getItemId() == R.id.menu_delete) {
                    showRemoveDialog(mode);
                }
                return true;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
                // Resets all selection state so the next action mode starts from zero, then
                // rebinds the rows to hide their check areas.
                inActionMode = false;
                allSelected = false;
                allChecked = false;
                checkedCount = 0;
                favoriteAdapter.notifyDataSetChanged();
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return true;
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Starts the id loader under id 2, the same id that restartLoader and updateView reuse.
        getLoaderManager().initLoader(2, null,
                idsLoaderCallbacks);
        int height = EBookUtils.getFakeTitleHeight(getActivity());
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)bookRecyclerView.getLayoutParams();
        // Pushes the list down by the height that getFakeTitleHeight returns.
        layoutParams.topMargin = height;
        bookRecyclerView.setLayoutParams(layoutParams);
        // Stored for the adapter's holder creation, so no row can be inflated before this runs.
        layoutInflater = this.getLayoutInflater(savedInstanceState);
    }
    
    @Override
    public void setupActionBar(ActionBar bar) {
        parentActivity = (AppCompatActivity) getActivity();
        actionBar = parentActivity.getSupportActionBar();
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(getResources().getString(R.string.title_user_favorite));
    }
    
    @Override
    public RecyclerView.LayoutManager onInitLayoutManager() {
        layoutManager = new LinearLayoutManager(getActivity());
        return layoutManager;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (collectChangeListener != null) {
            collectChangeListener.stopListening();
            collectChangeListener = null;
        }
    }

    /**
     * Applies one collect-change event to both ids and books. Only type 1 events that carry a book
     * are handled, and only once collectedBooks exists. Flag 1 puts the book at the head of both
     * lists if it is absent; any other flag removes it from both. totalCount follows the
     * favoriteIds size. Example: with books [A, B], removing B finds index 1 and calls
     * notifyItemRemoved(1). Removing the last book instead triggers a full refresh after the empty
     * view is set up.
     */
    private void onCollectChanged(CollectChangeEvent event) {
        if (null != event && event.getType() == 1) {
            if (null != collectedBooks && null != collectedBooks.books && null != event.getBook()) {
                Book book = event.getBook();
                if (event.getFlag() == 1) {
                    if (null != favoriteIds && !favoriteIds.contains(book.id)) {
                        // Insertion at index 0 mirrors the book insertion below, keeping ids in
                        // display order.
                        favoriteIds.add(0, book.id);
                    }
                    if (null != favoriteIds) {
                        totalCount = favoriteIds.size();
                    }
                    if (!collectedBooks.books.contains(book)) {
                        collectedBooks.books.add(0, book);
                        openNetworkSettings();
                        favoriteAdapter.notifyItemInserted(0);
                    }
                } else {
                    if (null != favoriteIds && favoriteIds.contains(book.id)) {
                        favoriteIds.remove(book.id);
                    }
                    if (null != favoriteIds) {
                        totalCount = favoriteIds.size();
                    }
                    if (collectedBooks.books.contains(book)){
                        // The index is read before removal, since indexOf returns -1 afterwards.
                        int index = collectedBooks.books.indexOf(book);
                        collectedBooks.books.remove(book);
                        openNetworkSettings();
                        if (null != collectedBooks && collectedBooks.books != null && collectedBooks.books.size() == 0) {
                            favoriteAdapter.notifyDataSetChanged();
                        } else {
                            favoriteAdapter.notifyItemRemoved(index);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onItemLongClick(RecyclerView parent, View view, int position, long id) {
        // Outside action mode a long click does nothing. Inside it, the row's selected look and
        // checkedCount flip opposite to the current checked state, and then the title and
        // allSelected are updated as the check listener does.
        if (inActionMode) {
            if (!bookRecyclerView.getCheckedItemPositions().valueAt(position)) {
                checkedCount++;
                bookRecyclerView.getChildAtExt(position).setSelected(true);
            } else {
                checkedCount--;
                bookRecyclerView.getChildAtExt(position).setSelected(false);
            }

            String title = getResources().getString(R.string.mz_action_bar_multi_choice_title, checkedCount);
            if (checkedCount == 0) {
                multiChoiceView.setTitle(getResources().getString(R.string.choose_book));
            } else {
                multiChoiceView.setTitle(title);
            }

            if (checkedCount == totalCount) {
                allSelected = true;
            } else {
                allSelected = false;
            }
            selectedCountView.setSelectedCount(checkedCount);
        }
    }

    @Override
    public Loader<UserBookCollection.Value> onCreateLoader(int id, Bundle args) {
        // Page size 10 and type 1; the loader is kept so paging calls can reach it.
        bookListLoader = new CollectedBookListLoader(getActivity(),
                ((BaseActivity) getActivity()).getHttpClientManager()
                        .getUserAsyncClient(), UserBookCollection.METHOD, 10, 1);
        return bookListLoader;
    }

    @Override
    public void onDataLoaded(Loader<UserBookCollection.Value> loader,
                             UserBookCollection.Value value) {
        // The list is shown before any early return, so a null result still leaves it visible.
        setRecyclerViewShown(true, isResumed());
        if (needsReload) {
            // A null result during a reload keeps the previous books and leaves booksLoaded unset,
            // so refreshList is not reached.
            if (value == null) {
                favoriteAdapter.notifyDataSetChanged();
                return;
            }
            // A new Value holding a copied list, so in-place edits do not change the loader's
            // merged data.
            collectedBooks = new UserBookCollection.Value();
            if (null != value && value.books != null) {
                collectedBooks.books = new ArrayList<>(value.books);
            }
        }
        // A delivery without needsReload still marks the books loaded and reruns the merge on the
        // existing list.
        needsReload = false;
        booksLoaded = true;
        refreshList();
    }

    // Sets up the empty view shown when there are no favorite books.
    private void openNetworkSettings() {
        // Acts only when there is no book to show; with books present the empty view is left as it
        // is.
        if (null == collectedBooks || null == collectedBooks.books || collectedBooks.books.size() == 0) {
            EBEmptyView emptyView = (EBEmptyView) getEmptyView();
            emptyView.setInfoPic(getResources().getDrawable(R.drawable.no_favorite_book));
            emptyView.setMessage(getResources().getString(R.string.no_favorite_book), getResources().getColor(R.color.text_color_black_40));
            emptyView.setMessageTextSize(getResources().getDimension(R.dimen.text_size_16));
            emptyView.showLine(true, null);
        }
    }

    // Merges the book list with the favorite ids once both have been loaded.
    private void refreshList() {
        // Whichever loader reports second runs the merge; the first one returns here.
        if (!idsLoaded || !booksLoaded) {
            return;
        }

        // Cached books not yet on the server are appended at the end of the list.
        if (null != collectedBooks && null != collectedBooks.books && hasNewBooks) {
            List<Book> list = getCachedBooks();
            for (Book book : list) {
                collectedBooks.books.add(book);
            }
        }
        if (null != collectedBooks && null != collectedBooks.books) {
            if (collectedBooks.books.size() == 0) {
                showingError = true;
                openNetworkSettings();
                favoriteAdapter.notifyDataSetChanged();
            } else {
                // With server ids present, every book whose id is missing from them is dropped.
                // The loop walks a copy, so removing from collectedBooks.books does not break
                // iteration. Cached ids were added to this same list in onFavoriteIdsLoaded, so
                // appended cached books survive. Example: ids [1, 3] and books 1, 2, 3 leave books
                // 1 and 3.
                if (null != favoriteIdsValue && null != favoriteIdsValue.ids) {
                    List<Book> books = new ArrayList<>(collectedBooks.books);
                    for (Book book : books) {
                        if (null != favoriteIdsValue && null != favoriteIdsValue.ids && !favoriteIdsValue.ids.contains(book.id)) {
                            if (collectedBooks.books.contains(book)) {
                                collectedBooks.books.remove(book);
                            }
                            if (favoriteIds.contains(book.id)) {
                                favoriteIds.remove(book.id);
                            }
                        }
                    }
                    // An empty list after filtering is a real result, so empty-view clicks are
                    // made inert.
                    showingError = true;
                    openNetworkSettings();
                    setRecyclerViewShown(true, isResumed());
                    favoriteAdapter.notifyDataSetChanged();
                } else {
                    // With no ids, or no books list, the error view is shown, and showingError
                    // false lets an empty-view click retry.
                    showingError = false;
                    showNetworkErorView();
                }
            }
        } else {
            showingError = false;
            showNetworkErorView();
        }
        // Re-applies a full selection to the refreshed rows.
        if (allSelected) {
            bookRecyclerView.checkedAll();
        }
    }

    @Override
    public void onEmptyViewClick() {
        // Only the error state retries; it hides the list and restarts both loaders.
        if (showingError) {
            return;
        }
        setRecyclerViewShown(false);
        restartLoader();
    }

    @Override
    protected void onNetworkChanged(NetworkType value) {
        super.onNetworkChanged(value);
        // Getting a connection back clears the error flag and reloads both lists.
        if (isNetworkAvailable(value)) {
            showingError = false;
            restartLoader();
        }
    }

    protected boolean hasMore() {
        return !bookListLoader.isFinished();
    }

    protected void loadMore() {
        // needsReload is set first so the next delivery, which holds all pages merged, replaces
        // collectedBooks. No request is made while one is running or when no pages remain.
        needsReload = true;
        if (!bookListLoader.isFinished() && !bookListLoader.isLoading()) {
            bookListLoader.loadMore();
        }
    }

    /**
     * Fetches favorite books a page at a time. Every page uses the same URL and differs only in
     * the signed offset and count parameters; the base class joins pages through mergeData.
     */
    static class CollectedBookListLoader extends PaginateAsyncHttpLoader<HttpResult<UserBookCollection.Value>, UserBookCollection.Value> {

        private int listType;

        public CollectedBookListLoader(Context context, AsyncHttpClient client, HttpMethod method, int pageSize, int listType) {
            super(context, client, method, pageSize);
            this.listType = listType;
        }

        @Override
        public UserBookCollection.Value convertResponseToTarget(HttpResult<UserBookCollection.Value> response) {
            return parseValue(response);
        }

        @Override
        public int getCount(HttpResult<UserBookCollection.Value> response) {
            return parseCount(response);
        }

        @Override
        public int getTotal(HttpResult<UserBookCollection.Value> response) {
            return parseTotal(response);
        }

        @Override
        public UserBookCollection.Value mergeData(UserBookCollection.Value mergedData, UserBookCollection.Value newData) {
            return mergeValues(mergedData, newData);
        }

        @Override
        public String getPaginateUrl(int offset, int count) {
            return UserBookCollection.getUrl();
        }

        @Override
        public void getPaginateParams(RequestParams params, int offset, int count) {
            final Integer type = listType;
            params.put("type", String.valueOf(type));
            params.put("offset", String.valueOf(offset));
            params.put("count", String.valueOf(count));
            // The sign is computed from count, offset and type in that order, so these params and
            // the signing call must change together.
            String sign = EBookUtils.signUserParams(count, offset, type);
            params.put("sign", sign);
        }

        /**
         * Besides returning the total, it writes the total into the fragment's static totalCount;
         * -1 means the response had no value.
         */
        public int parseTotal(HttpResult<UserBookCollection.Value> result) {
            if (null != result && result.value != null) {
                totalCount = result.value.total;
                return result.value.total;
            }
            return -1;
        }

        /**
         * Number of books on this page, or 0 when the page or its list is absent.
         */
        public int parseCount(HttpResult<UserBookCollection.Value> result) {
            if (null != result && result.value != null && result.value.books != null) {
                return result.value.books.size();
            }
            return 0;
        }

        /**
         * Joins pages in arrival order into a new Value and leaves both inputs unchanged. A null
         * on either side returns the other as is, and when both are present each needs a non-null
         * books list. Example: pages of 10 and 4 books give one list of 14, with the first page
         * first.
         */
        public UserBookCollection.Value mergeValues(UserBookCollection.Value mergedData,
                                                    UserBookCollection.Value newData) {
            if (newData == null) {
                return mergedData;
            }
            if (mergedData == null) {
                return newData;
            }
            UserBookCollection.Value result = new UserBookCollection.Value();
            result.books = new ArrayList<Book>(mergedData.books.size() + newData.books.size());
            result.books.addAll(mergedData.books);
            result.books.addAll(newData.books);

            return result;
        }

        public UserBookCollection.Value parseValue(HttpResult<UserBookCollection.Value> result) {
            if(null != result && result.value != null){
                return result.value;
            }
            return null;
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        StatsUtils.pageStartFavorite();
    }

    @Override
    public void onStop() {
        super.onStop();
        StatsUtils.pageStopFavorite();
    }

    /**
     * Adapter over collectedBooks plus a footer row; stable ids are the book ids, so rows keep
     * their identity across notifyDataSetChanged.
     */
    class FavoriteListAdapter extends HeaderRecyclerViewAdapter{
        public FavoriteListAdapter() {
            setHasStableIds(true);
        }
        
        @Override
        public boolean useFooter() {
            return true;
        }

        @Override
        public RecyclerView.ViewHolder onCreateFooterViewHolder(ViewGroup parent, int viewType) {
            return createFooterHolder(parent, viewType);
        }

        public RecyclerViewFragment.FooterViewHolder createFooterHolder(ViewGroup parent,int viewType) {
            View view = layoutInflater.inflate(R.layout.foooter_holder, parent, false);
            return new FooterViewHolder(view);
        }

        @Override
        public void onBindFooterView(RecyclerView.ViewHolder holder, int position) {
            bindFooter((RecyclerViewFragment.FooterViewHolder) holder,position);
        }

        public void bindFooter(RecyclerViewFragment.FooterViewHolder holder, int position) {
            // Binding the footer triggers the next page: when more pages exist it shows the
            // spinner and calls loadMore.
            if (hasMore()) {
                holder.showLoadingView();
                loadMore();
            } else {
                holder.hideLoadingView();
            }
        }
        @Override
        public RecyclerView.ViewHolder onCreateBasicItemViewHolder(ViewGroup parent, int viewType) {
            return createBasicHolder(parent, viewType);
        }
        @Override
        public void onBindBasicItemView(RecyclerView.ViewHolder holder, int position) {
            bindBasicItem((ViewHolder) holder, position);
        }
        @Override
        public int getBasicItemCount() {
            return null != collectedBooks && collectedBooks.books != null ? collectedBooks.books.size() : 0;
        }
        @Override
        public long getBasicItemId(int position) {
            // The size guard makes a position past the end return 0 instead of throwing.
            return null != collectedBooks && collectedBooks.books != null && collectedBooks.books.size() > position ?
                    collectedBooks.books.get(position).id : 0;
        }

        public ViewHolder createBasicHolder(ViewGroup parent, int viewType) {
            View view = layoutInflater.inflate(R.layout.user_favorite_item, parent, false);
            return new ViewHolder(view);
        }

        public void bindBasicItem(ViewHolder holder, int position) {
            holder.bindBook(collectedBooks.books.get(position), position);
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        View itemView;
        
        @BindView(R.id.image)
        ImageView mBookImage;
        @BindView(R.id.name)
        TextView mBookName;
        @BindView(R.id.author)
        TextView mAuthorName;
        @BindView(R.id.check_layout)
        LinearLayout mCheckLayout;
        
        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            // Fills the annotated fields from the row view; the returned binding is not kept, so
            // the fields stay set for the holder's life.
            ButterKnife.bind(this, itemView);
        }
        
        public void bindBook(Book book, int position) {
            itemView.setTag(R.id.position_id, position);
            // Each bind reports a book impression with the favorites context, so rebinding a row
            // reports it again.
            StatsUtils.showBook(book.id, book.rootCategoryId, book.category,
                    new ContextParam(ContextParam.EntryType.FAVORITE, 0,((BaseActivity)getActivity()).getAuthorityManager().getUid()));

            // The check area shows only in action mode, which is why entering and leaving the mode
            // rebinds every row.
            if (inActionMode) {
                mCheckLayout.setVisibility(View.VISIBLE);
            } else {
                mCheckLayout.setVisibility(View.GONE);
            }
            // The placeholder is set before displayImage so a reused row does not keep the
            // previous book's cover.
            mBookImage.setImageResource(R.drawable.default_drawable);
            EBookUtils.displayImage(book.image, mBookImage);
            mBookName.setText(book.name);
            mAuthorName.setText(book.author);
        }
    }

    /**
     * Fetches the whole favorite id list in one request; its parameters are a fixed id of 0 and
     * the type, signed in that order.
     */
    static class CollectedBookIdsLoader extends AsyncHttpLoader<HttpResult<FavoriteList.Value>, FavoriteList.Value> {
        private int listType;

        public CollectedBookIdsLoader(Context context, AsyncHttpClient client, HttpMethod method, int listType) {
            super(context, client, method);
            this.listType = listType;
        }

        @Override
        public FavoriteList.Value convertResponseToTarget(HttpResult<FavoriteList.Value> response) {
            return parseResult(response);
        }

        @Override
        public String getUrl() {
            return FavoriteList.getUrl();
        }

        @Override
        public void getParams(RequestParams params) {
            final int offset = 0;
            final Integer type = listType;
            params.put("id", offset);
            params.put("type", String.valueOf(type));
            String sign = EBookUtils.signUserParams(offset, type);
            params.put("sign", sign);
        }

        /**
         * A null response gives null, which onFavoriteIdsLoaded treats as a failed load.
         */
        public FavoriteList.Value parseResult(HttpResult<FavoriteList.Value> result) {
            if(result != null){
                return result.value;
            }
            return null;
        }
    }

    private LoaderManager.LoaderCallbacks<FavoriteList.Value> idsLoaderCallbacks
            = new LoaderManager.LoaderCallbacks<FavoriteList.Value>() {

        public Loader<FavoriteList.Value> onCreateLoader(int id, Bundle args) {
            return new CollectedBookIdsLoader(getActivity(),
                    ((BaseActivity) getActivity()).getHttpClientManager()
                            .getUserAsyncClient(), FavoriteList.METHOD,
                    listType);
        }

        public void onLoadFinished(Loader<FavoriteList.Value> loader, FavoriteList.Value value) {
            onFavoriteIdsLoaded(loader, value);
        }

        public void onLoaderReset(Loader<FavoriteList.Value> loader) {
        }

        // Adds cached books missing from the server list, then clears the local cache.
        public void onFavoriteIdsLoaded(Loader<FavoriteList.Value> loader, FavoriteList.Value value) {
            // Only a result with an ids list counts as loaded; otherwise ids reset to empty, the
            // error view shows and idsLoaded stays as it was.
            if (value != null && value.ids != null) {
                favoriteIdsValue = value;
                // The old list is cleared before the reference switches, and from then on
                // favoriteIds and favoriteIdsValue.ids are one list.
                favoriteIds.clear();
                favoriteIds = favoriteIdsValue.ids;
                List<Book> books = getCachedBooks();
                List bookList = new ArrayList<Book>();
                if (null != books) {
                    for (Book book : books) {
                        // Example: server ids [5, 7] and cached books 7 and 9 give ids [5, 7, 9]
                        // and keep only book 9 as new.
                        if (!favoriteIds.contains(book.id)) {
                            favoriteIds.add(book.id);
                            bookList.add(book);
                        }
                    }
                    hasNewBooks = !bookList.isEmpty();
                    UserBookCollection.Value cachedBookCollection = new UserBookCollection.Value();
                    cachedBookCollection.books = new ArrayList<>(bookList);
                    // The book cache is rewritten to hold only the books still missing from the
                    // server, and the cached id list is replaced by an empty one.
                    mCollectingManager.cacheAndStoreBook(BookContentManager.ContentType.COLLECTED_BOOK_LIST, cachedBookCollection);
                    FavoriteList.Value emptyFavoriteIds = new FavoriteList.Value();
                    emptyFavoriteIds.ids = new ArrayList<>();
                    mCollectingManager.cacheAndStoreContent(BookContentManager.ContentType.COLLECTED_BOOK_IDS, emptyFavoriteIds);
                }
                idsLoaded = true;
                refreshList();
            } else {
                favoriteIdsValue.ids = new ArrayList<>();
                showNetworkErorView();
                showingError = false;
            }
        }
    };

    /**
     * Returns a new list copied from the cached collection, empty rather than null when nothing is
     * cached.
     */
    private List<Book> getCachedBooks() {
        UserBookCollection.Value value = mCollectingManager.getCachedBook(BookContentManager.ContentType.COLLECTED_BOOK_LIST);
        List<Book> list = new ArrayList<>();
        if(null != value && null != value.books){
            list = new ArrayList<>(value.books);
        }
        return list;
    }

    /**
     * Shows a bottom dialog whose first item deletes the checked books and whose second cancels.
     * On delete, checked positions become ids by indexing favoriteIds, and those ids leave
     * favoriteIds at once. A batch request goes out only with a connection, and the action mode
     * ends either way.
     */
    private void showRemoveDialog(ActionMode mode) {
        // The count is captured when the dialog opens, for the confirmation label.
        final int checkedCount = this.checkedCount;
        String[] items = new String[]{String.format(getString(R.string.remove_books_from_cart), checkedCount), getResources().getString(R.string.delete_book_cancel)};
        ColorStateList[] colos = new ColorStateList[]{getResources().getColorStateList(R.color.delete_bottom_red), getResources().getColorStateList(R.color.mz_theme_color_default)};
        ShowAtBottomAlertDialog dialog = new ShowAtBottomAlertDialog.Builder(getActivity()).setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        // With allSelected every id in favoriteIds is deleted, and the
                        // checked-position array is not read.
                        if (!allSelected) {
                            SparseBooleanArray checkedPositions = bookRecyclerView.getCheckedItemPositions();
                            LogUtils.d("sparseBooleanArray = " + checkedPositions);
                            bookRecyclerView.getCheckedItemIds();
                            final int checkedItemPositionsSize = checkedPositions.size();
                            List<Integer> selectedIndexs = new ArrayList<>(checkedItemPositionsSize);
                            int end = checkedItemPositionsSize;
                            if (allChecked) {
                                end = checkedItemPositionsSize - 1;
                            }
                            for (int i = 0; i < end; i++) {
                                if (checkedPositions.valueAt(i)) {
                                    selectedIndexs.add(checkedPositions.keyAt(i));
                                }
                            }

                            // If the scan found fewer positions than checkedCount, indexes from
                            // checkedItemPositionsSize - 1 up to totalCount - 1 are added.
                            // Example: 6 entries with 4 true, checkedCount 6 and totalCount 8 add
                            // 5, 6 and 7, giving 7 indexes.
                            if (selectedIndexs.size() < UserFavoriteFragment.this.checkedCount) {
                                for(int i = checkedItemPositionsSize-1; i < totalCount; i++ ){
                                    selectedIndexs.add(i);
                                }
                            }

                            selectedBookIds = new long[selectedIndexs.size()];
                            for (int i = 0; i < selectedIndexs.size(); i++) {
                                // Each index is looked up in favoriteIds, which must match the
                                // display order for the right books to go.
                                selectedBookIds[i] = favoriteIds.get(selectedIndexs.get(i));
                            }
                        } else {
                            selectedBookIds = new long[favoriteIds.size()];
                            for (int i = 0; i < favoriteIds.size(); i++) {
                                selectedBookIds[i] = favoriteIds.get(i);
                            }
                        }

                        // Ids leave favoriteIds before the server answers; updateView later
                        // removes the matching books from the list.
                        for (int i = 0; i < selectedBookIds.length; i++) {
                            if (favoriteIds.contains(selectedBookIds[i])) {
                                favoriteIds.remove(selectedBookIds[i]);
                            }
                        }

                        final BaseActivity activity = (BaseActivity) getActivity();

                        // The request is sent only when the network type is neither NONE nor
                        // UNKNOWN; otherwise a not-available notice is shown.
                        if (activity.getNetworkManager().getNetworkType() != NetworkType.NONE && activity.getNetworkManager().getNetworkType() != NetworkType.UNKNOWN) {
                            activity.requestAutheticatedAction(new Runnable() {
                                @Override
                                public void run() {
                                    if (selectedBookIds != null) {
                                        // The request runs inside requestAutheticatedAction, and
                                        // batchCollectListener reports back when it is done.
                                        mCollectingManager.batchCollect(
                                                selectedBookIds, 0, 1, batchCollectListener);
                                    }
                                }
                            });
                        } else {
                            EBookUtils.showNetworkNotAvailable(activity);
                        }
                        // Ending the mode resets all selection state through onDestroyActionMode.
                        mode.finish();
                    case 1:
                        break;
                    default:
                        break;
                }
            }
        }, true, colos).create();
        dialog.getListView().setOverScrollMode(View.OVER_SCROLL_NEVER);
        dialog.show();
    }

    @Override
    public void restartLoader() {
        // Restarts both loaders with needsReload set so the next book result replaces the list; it
        // does nothing while the fragment is not added.
        if (isAdded()) {
            needsReload = true;
            super.restartLoader();
            getLoaderManager().restartLoader(2, null, idsLoaderCallbacks);
        } else {
            return;
        }
    }

    /**
     * A finished batch request is passed to the handler as message 1, which runs updateView on the
     * thread that created the handler.
     */
    private CollectingManager.BatchCollectListener batchCollectListener = new CollectingManager.BatchCollectListener() {
        @Override
        public void refreshView() {
            if (null != safeHandler) {
                safeHandler.sendEmptyMessage(1);
            }
        }
    };

    /**
     * Reloads ids from the server and removes the deleted books from the shown list locally. Each
     * removal uses a Book holding only the id, so it matches only if Book equality compares ids.
     * totalCount is then reset from favoriteIds, and the empty view is set up if nothing is left.
     */
    public void updateView() {
        if(!isAdded() || isDetached()){
            return;
        }
        getLoaderManager().restartLoader(2, null,
                idsLoaderCallbacks);
        if (null != selectedBookIds && null != collectedBooks && null != collectedBooks.books) {
            for (long bookId : selectedBookIds) {
                Book book = new Book();
                book.id = bookId;
                if (collectedBooks.books.contains(book)) {
                    collectedBooks.books.remove(book);
                }
            }
            if (null != favoriteIds) {
                totalCount = favoriteIds.size();
            }
            if (EBookUtils.isListEmpty(collectedBooks.books)) {
                openNetworkSettings();
            }
            favoriteAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Holds the fragment through a weak reference, so queued messages do not keep it alive;
     * message 1 runs updateView only while the fragment still exists.
     */
    class SafeHandler extends Handler {

        WeakReference<UserFavoriteFragment> fragmentRef;

        SafeHandler(UserFavoriteFragment fragment) {
            fragmentRef = new WeakReference<UserFavoriteFragment>(fragment);
        }

        @Override
        public void handleMessage(Message localMessage) {
            super.handleMessage(localMessage);
            switch (localMessage.what) {
                case 0:

                    break;
                case 1:
                    UserFavoriteFragment fragment = fragmentRef.get();
                    if (fragment != null) {
                        fragment.updateView();
                    }
                    break;
            }
        }
    }
}
