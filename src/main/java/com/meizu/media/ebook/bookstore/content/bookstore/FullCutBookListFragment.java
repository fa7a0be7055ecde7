/*
 * Shows the books of one full-cut discount and lets a signed-in user add them to the cart. A
 * paginating loader fetches pages of books together with benefit info and server time. A
 * background task loads the ids already in the cart and the ids already purchased. onDataLoaded,
 * that task and SafeHandler set three readiness flags, and updateViewState draws content only once
 * the flags needed for the current sign-in state are set. Cart, purchase and sign-in listeners
 * then refresh single rows through bookPositions. Every reload path clears the flags, restarts the
 * background task and, except onNewIntent, forces the loader.
 */
package com.meizu.media.ebook.bookstore.content.bookstore;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.meizu.common.app.LoadingDialog;
import com.meizu.common.widget.BadgeView;
import com.meizu.common.widget.CompleteToast;
import com.meizu.media.ebook.bookstore.R;
import com.meizu.media.ebook.bookstore.pay.ShoppingCartActivity;
import com.meizu.media.ebook.bookstore.util.BookStoreInjectUtil;
import com.meizu.media.ebook.common.base.BaseActivity;
import com.meizu.media.ebook.common.base.enums.HttpMethod;
import com.meizu.media.ebook.common.base.fragment.RecyclerViewFragment;
import com.meizu.media.ebook.common.base.http.HttpClientManager;
import com.meizu.media.ebook.common.base.http.HttpResult;
import com.meizu.media.ebook.common.base.http.NetworkManager;
import com.meizu.media.ebook.common.base.http.PaginateAsyncHttpLoader;
import com.meizu.media.ebook.common.base.widget.EBEmptyView;
import com.meizu.media.ebook.common.base.widget.EBLoadingTextView;
import com.meizu.media.ebook.common.data.databases.BookOrderRecord;
import com.meizu.media.ebook.common.data.event.BookBuyEvent;
import com.meizu.media.ebook.common.data.event.CartEvent;
import com.meizu.media.ebook.common.data.source.OrderRecordRepository;
import com.meizu.media.ebook.common.event.MainThreadEventListener;
import com.meizu.media.ebook.common.manager.AuthorityManager;
import com.meizu.media.ebook.common.manager.BookContentManager;
import com.meizu.media.ebook.common.pay.CartManager;
import com.meizu.media.ebook.common.pay.purchase.PurchaseManager;
import com.meizu.media.ebook.common.serverapi.ServerApi;
import com.meizu.media.ebook.common.serverapi.api.Cart;
import com.meizu.media.ebook.common.stats.ContextParam;
import com.meizu.media.ebook.common.utils.EBookUtils;
import com.meizu.media.ebook.common.utils.StatsUtils;

import flyme.support.v7.app.ActionBar;
import flyme.support.v7.widget.LinearLayoutManager;
import flyme.support.v7.widget.RecyclerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class FullCutBookListFragment extends BaseBookListFragment {
    /**
     * The only message SafeHandler handles: purchased ids have finished loading, so it sets
     * purchaseReady and re-checks whether the list can be drawn.
     */
    public static final int MESSAGE_PURCHASE_DATA_READY = 1 ;

    @Inject
    BookContentManager mBookContentManager ;

    @Inject
    CartManager mCartManager ;

    @Inject
    PurchaseManager mPurchaseManager ;

    @Inject
    AuthorityManager mAuthorityManager ;

    @BindView(R.id.action_cart)
    ImageView mCartView;

    @Inject
    HttpClientManager mHttpClientManager;

    /**
     * Created in onActivityCreated before any listener starts listening. Each listener calls
     * notifyItemChanged on it, so it must exist first.
     */
    private FullCutListAdapter fullCutAdapter;

    private LayoutInflater inflater ;

    /**
     * Taken from the arguments or saved state. Each page request sends it as the id parameter, and
     * stats use it as the entry id.
     */
    private long discountId ;
    private String backgroundRes ;
    private String discountName ;

    /**
     * Filled from local order records and from purchase events. bindBook checks it before any
     * other button state, so a purchased book always shows the disabled purchased label.
     */
    private List<Long> purchasedBookIds = new ArrayList<Long>() ;
    /**
     * Holds ids as strings, so every lookup converts the numeric book id with String.valueOf
     * first.
     */
    private List<String> cartBookIds = new ArrayList<String>();

    private BadgeView badgeView ;
    /**
     * The size of the cart manager's full list, not just the books on this screen; the badge shows
     * this number.
     */
    private int cartCount = 0 ;

    /**
     * Maps a book id to its index in data.books and is rebuilt in updateContentView. Listeners use
     * it to find the row to refresh. A missing entry means the book is not on this list, and the
     * event is ignored for row updates.
     */
    private HashMap<Long, Integer> bookPositions = new HashMap<>() ;

    private FullCutBookListLoader loader;

    /**
     * Drawing is gated on these three flags. When signed in, all three must be true; when signed
     * out, only dataReady is needed. Each reload path sets them back to false before restarting
     * the loads.
     */
    private boolean dataReady ;
    private boolean cartReady ;
    private boolean purchaseReady ;
    private boolean flymeAuthenticated ;
    /**
     * When true and the cart is still empty after the background load, drawing is deferred to the
     * next cart event through pendingCartSync.
     */
    private boolean startFromOutside;
    /**
     * Set by BackgroundTasks when the draw is deferred. The cart listener clears it, marks the
     * cart ready and retries the draw.
     */
    private boolean pendingCartSync;
    private EBEmptyView emptyView ;
    private LoadingDialog loadingDialog ;
    private ServerApi.FullCutBookList.Value data;
    private ContextParam contextParam ;
    /**
     * Book ids whose add-to-cart request this screen sent and whose result has not been seen yet.
     * FAILED events act only on these. While the screen is resumed, ADDED events also act only on
     * these.
     */
    private List<Long> pendingCartBookIds = new ArrayList<Long>() ;
    private CompleteToast cartToast;

    /**
     * Replaced on every onNetworkRecovered. The purchase callback posts
     * MESSAGE_PURCHASE_DATA_READY through it.
     */
    private Handler safeHandler ;

    /**
     * Posted 500 ms after an add-to-cart tap, so a quick cart response removes it before any
     * dialog appears. It does nothing if the fragment is no longer visible by then.
     */
    private Runnable showLoadingDialogTask = new Runnable() {
        @Override
        public void run() {
            if(!isVisible()){
                return;
            }

            loadingDialog = new LoadingDialog(getActivity()) ;
            loadingDialog.setMessage(getString(R.string.adding_to_cart));
            loadingDialog.show();
        }
    };

    /**
     * Delayed by 500 ms for the same reason, so the spinner shows only for slow loads.
     * updateContentView removes it once content or the empty view is drawn.
     */
    private Runnable showProgressTask = new Runnable() {
        @Override
        public void run() {
            showView(getProgressContainer(), isResumed());
        }
    };

    private MainThreadEventListener<CartEvent> cartListener ;

    private MainThreadEventListener<BookBuyEvent> bookBuyListener ;

    /**
     * Set by REMOVED cart events. onResume then reloads cart state, because books may have left
     * the cart while this screen was in the background.
     */
    private boolean needRefresh = false ;

    /**
     * Each row view is tagged with its book by bindBook. When no contextParam was given, a
     * ContextParam for this discount's list is built on each tap.
     */
    private View.OnClickListener bookClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ServerApi.Book book = (ServerApi.Book) v.getTag();
            ((BaseActivity)getActivity()).startBookDetailActivity(book, null == contextParam? new ContextParam(ContextParam.EntryType.OFFER_BOOKLIST, discountId, getUID(), discountName) : contextParam, false);
        }
    };

    /**
     * The body runs only after the activity's authentication check succeeds. The button is
     * disabled at once so repeated taps cannot send duplicate cart requests. A button without a
     * ContextParam tag sends no cart request, but the loading dialog is still scheduled.
     */
    private View.OnClickListener addToCartListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            ((BaseActivity)getActivity()).requestAutheticatedAction(new Runnable() {
                @Override
                public void run() {
                    final ServerApi.Book book = (ServerApi.Book) v.getTag();
                    v.setEnabled(false);
                    Object data = v.getTag(R.id.context_param);
                    if(data instanceof ContextParam){
                        ContextParam contextParam = (ContextParam) data;
                        // The id is recorded as pending before the request is sent, so the cart
                        // event that answers it is recognised as belonging to this screen.
                        pendingCartBookIds.add(Long.valueOf(book.id));
                        mCartManager.addToCart(book.id, contextParam.getEntryType().toString(), contextParam.getEntryName(), contextParam.getEntryId());
                        StatsUtils.addToCart(book.id, book.rootCategoryId, book.category, contextParam.getEntryType().toString(), contextParam.getEntryName(), contextParam.getEntryId());
                    }

                    getHandler().postDelayed(showLoadingDialogTask, 500);
                }
            });
        }
    };

    /**
     * On sign-in, cart and purchase state from the previous account is dropped and both are
     * reloaded. On sign-out, only the flag changes, so updateViewState then needs dataReady alone.
     */
    private MainThreadEventListener<AuthorityManager.FlymeAuthentication> authListener = new MainThreadEventListener<AuthorityManager.FlymeAuthentication>() {
        @Override
        public void onEventMainThread(AuthorityManager.FlymeAuthentication event) {
            flymeAuthenticated = event.isAuthenticated() ;

            if(event.isAuthenticated()){
                cartReady = false;
                purchaseReady = false;
                purchasedBookIds.clear();
                cartBookIds.clear();
                onNetworkRecovered();
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection runs first so the managers are present for the base class's onCreate and for
        // every later callback.
        BookStoreInjectUtil.getComponent().inject(this);
        // Saved state is preferred over the original arguments. onSaveInstanceState writes
        // discount_id, discount_name, background_res and start_from_outside under these same keys.
        Bundle args = savedInstanceState != null ? savedInstanceState : getArguments();
        mShowHeader = args.getBoolean("show_header") ;
        // Without the header, the cart icon lives in the options menu, so the fragment must ask
        // for one.
        if (!mShowHeader) {
            setHasOptionsMenu(true);
        }
        super.onCreate(savedInstanceState);
        mShowCollect = false ;
        discountId = args.getLong("discount_id") ;
        backgroundRes = args.getString("background_res") ; //may be null
        discountName = args.getString("discount_name","") ;
        mBooklistName = discountName ;
        startFromOutside = args.getBoolean("start_from_outside");
        StatsUtils.enterFullCutBookList(1,discountId);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        final BaseActivity activity = (BaseActivity) getActivity();
        fullCutAdapter = new FullCutListAdapter();
        inflater = LayoutInflater.from(getContext());
        // Handles cart changes on the main thread. It updates the in-cart ids, refreshes only the
        // affected row's button, and closes the loading dialog opened by an add tap.
        cartListener = new MainThreadEventListener<CartEvent>(){
            @Override
            public void onEventMainThread(CartEvent event) {
                hideStatusBar();

                if (event != null && isAdded()){

                    // The count comes from the manager's whole cart, not from the event's changed
                    // books.
                    List<Cart.CartBook> cartBooks = mCartManager.getCartBooks();
                    if (cartBooks != null) {
                        cartCount = cartBooks.size();
                    }
                    List<Cart.CartBook> changedBooks = event.getChangedBooks() ;

                    if(changedBooks != null && !changedBooks.isEmpty()) {
                        switch (event.getEventType()) {
                            case ADDED:
                                for(Cart.CartBook book : changedBooks){
                                    // The same book may be reported more than once, so duplicates
                                    // are kept out of the list.
                                    if (!cartBookIds.contains(String.valueOf(book.id))) {
                                        cartBookIds.add(String.valueOf(book.id));
                                    }
                                }

                                // Only a single-book add updates a row, shows the toast and closes
                                // the dialog. Multi-book adds only record the ids.
                                if(changedBooks.size() == 1){
                                    Cart.CartBook book = changedBooks.get(0);
                                    if(bookPositions.get(book.id) != null){
                                        // While resumed, an add this screen did not start returns
                                        // early. That skips the badge update and the
                                        // pendingCartSync check at the end as well. When not
                                        // resumed, the row is refreshed whoever started the add.
                                        if(isResumed() && !pendingCartBookIds.contains(Long.valueOf(book.id))){
                                            return ;
                                        }
                                        int pos = bookPositions.get(book.id);
                                        // Adapter positions are shifted by the header, if any, from data.books
                                        // indexes. Any non-empty payload makes bindBook refresh
                                        // only the button.
                                        fullCutAdapter.notifyItemChanged(fullCutAdapter.getItemPosition(pos), 111);

                                        if (isResumed()) {
                                            if (cartToast != null) {
                                                cartToast.cancel();
                                            }
                                            cartToast = CompleteToast.makeText(getApplicationContext(), R.string.add_to_cart_succeed, Toast.LENGTH_SHORT);
                                            cartToast.show();
                                        }
                                        // Removing the delayed task and dismissing a shown dialog
                                        // together cover both timings: a reply before 500 ms,
                                        // where no dialog ever appeared, and a later one.
                                        getHandler().removeCallbacks(showLoadingDialogTask);
                                        if (null != loadingDialog && loadingDialog.isShowing()) {
                                            loadingDialog.dismiss();
                                        }
                                        pendingCartBookIds.remove(Long.valueOf(book.id));
                                    }
                                }
                                break;

                            case REMOVED:
                                // Each removed book is dropped from the in-cart ids and its row
                                // rebinds to an enabled or disabled add button from its own data.
                                needRefresh = true;
                                for(Cart.CartBook book : changedBooks){
                                    cartBookIds.remove(String.valueOf(book.id));
                                    if(bookPositions.get(book.id) != null){
                                        int pos = bookPositions.get(book.id);
                                        fullCutAdapter.notifyItemChanged(fullCutAdapter.getItemPosition(pos), 111);
                                    }
                                    pendingCartBookIds.remove(Long.valueOf(book.id));
                                }
                                break;

                            case FAILED:
                                //add to cart failed
                                if (changedBooks.size() == 1) {
                                    Cart.CartBook book =  changedBooks.get(0);
                                    // Only a failure of this screen's own pending request is
                                    // handled. The field changes below are picked up by the row
                                    // refresh at the end, because bindBook decides the button from
                                    // book.status, freeType and payType.
                                    if(bookPositions.get(book.id) != null && pendingCartBookIds.contains(book.id)){
                                        int pos = bookPositions.get(book.id);
                                        String message = event.getErrorMessage();
                                        boolean needDialog = true ;
                                        String title = null ;
                                        if (event.getErrorCode() == 120005) { //off the shelf
                                            data.books.get(pos).status = 0 ; //set status = off the shelf
                                        } else if(event.getErrorCode() == 120045){ //has purchased
                                            purchasedBookIds.add(Long.valueOf(book.id));
                                            needDialog = false ;
                                        } else if (event.getErrorCode() == 120046) { //order being processed
                                            message = getString(R.string.order_being_processed_info);
                                            title = getString(R.string.order_being_processed);
                                        } else if (event.getErrorCode() == 120048) {
                                            data.books.get(pos).freeType = 1;
                                        } else if (event.getErrorCode() == 120004) {
                                            data.books.get(pos).payType = 0;
                                        }
                                        getHandler().removeCallbacks(showLoadingDialogTask);
                                        if (null != loadingDialog && loadingDialog.isShowing()) {
                                            loadingDialog.dismiss();
                                        }

                                        // The dialog shows only when resumed. Only the
                                        // order-being-processed case has both a title and a
                                        // message; otherwise the server's error message becomes
                                        // the title.
                                        if (isResumed() && needDialog) {
                                            FullScreenDialog noNetworkDialog = new FullScreenDialog(getContext());
                                            noNetworkDialog.setButton(DialogInterface.BUTTON_POSITIVE, getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int id) {
                                                    dialog.dismiss();
                                                }
                                            });
                                            if(title != null){
                                                noNetworkDialog.setTitle(title);
                                                noNetworkDialog.setMessage(message);
                                            }else{
                                                noNetworkDialog.setTitle(message);
                                            }
                                            noNetworkDialog.setCanceledOnTouchOutside(false);
                                            noNetworkDialog.show();
                                        }

                                        fullCutAdapter.notifyItemChanged(fullCutAdapter.getItemPosition(pos), 111);
                                        pendingCartBookIds.remove(Long.valueOf(book.id));
                                    }
                                }
                                break;

                            default:
                                break;
                        }

                        // The badge is updated only when the event carried changed books.
                        badgeView.setBadgeNum(cartCount);
                    }

                    // With startFromOutside and an empty cart, BackgroundTasks deferred the draw.
                    // This first cart event afterwards completes it.
                    if (pendingCartSync) {
                        pendingCartSync = false;
                        cartReady = true;
                        updateViewState();
                    }
                }
            }
        };

        // A purchase made elsewhere marks the book purchased and rebinds its button; books not in
        // bookPositions are ignored.
        bookBuyListener = new MainThreadEventListener<BookBuyEvent>() {
            @Override
            public void onEventMainThread(BookBuyEvent event) {
                if(bookPositions.get(event.getBookId()) != null){
                    purchasedBookIds.add(Long.valueOf(event.getBookId()));
                    int pos = bookPositions.get(event.getBookId());
                    fullCutAdapter.notifyItemChanged(fullCutAdapter.getItemPosition(pos), 111);
                }
            }
        };

        // Listening starts only after the adapter exists, since every listener notifies it;
        // onDestroy stops all three.
        bookBuyListener.startListening();
        cartListener.startListening();
        authListener.startListening();

        // Starts the cart and purchase loads. Book data arrives separately through onDataLoaded,
        // and whichever finishes last triggers the draw.
        onNetworkRecovered();

        // The header colour is parsed from backgroundRes with the seagreen theme colour as the
        // default, and is applied only when the header is shown.
        if (!TextUtils.isEmpty(backgroundRes) && mShowHeader) {
            activity.replaceActionBarBackground(new ColorDrawable(EBookUtils.parseColor(backgroundRes, getResources().getColor(R.color.mz_theme_color_seagreen))));
        }
        setAdapter(fullCutAdapter);
    }

    /**
     * Reads the current sign-in state, replaces safeHandler and runs BackgroundTasks. When signed
     * out, the task loads nothing but still calls updateViewState. Nothing runs if injection has
     * not happened.
     */
    private void onNetworkRecovered() {
        if(mAuthorityManager != null){
            flymeAuthenticated = mAuthorityManager.isFlymeAuthenticated() ;
            safeHandler = new SafeHandler(this);
            new BackgroundTasks(mHttpClientManager, flymeAuthenticated).execute();
        }
    }

    /**
     * When created, it sets FLAG_FULLSCREEN on the hosting activity's window, not on the dialog's
     * own window.
     */
    public class FullScreenDialog extends AlertDialog{
        public FullScreenDialog(Context context) {
            super(context);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    @Override
    public void onEmptyViewClick() {
        // Acts only while there is no data or no benefit info. For an ended or off-shelf discount,
        // benefitInfo exists, so taps do nothing. With no network, the system settings screen
        // opens; otherwise the same reload as reloadDataInNeed runs.
        if (data == null || data.benefitInfo == null) {
            if (isAdded() && !((BaseActivity)getActivity()).isNetworkAvailable()) {
                Intent intent = new Intent(android.provider.Settings.ACTION_SETTINGS);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }else {
                hideView(emptyView, true);
                setRecyclerViewShown(false, isResumed());
                getHandler().postDelayed(showProgressTask, 500);
                cartReady = false;
                purchaseReady = false;
                dataReady = false;
                onNetworkRecovered();
                loader.forceLoad();
            }
        }
    }

    /**
     * The list is hidden before the flags are cleared, because setRecyclerViewShown passes calls
     * through only while the flags needed are set. Afterwards, cart, purchase and book data are
     * all reloaded from scratch.
     */
    @Override
    protected void reloadDataInNeed() {
        hideView(emptyView, true);
        setRecyclerViewShown(false, isResumed());
        getHandler().postDelayed(showProgressTask, 500);
        cartReady = false;
        purchaseReady = false;
        dataReady = false;
        onNetworkRecovered();
        loader.forceLoad();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This hide only takes effect once the readiness flags allow it. The spinner is hidden now
        // and shown by showProgressTask only if loading takes over 500 ms.
        setRecyclerViewShown(false, isResumed());
        hideView(getProgressContainer(), isResumed());
        getHandler().postDelayed(showProgressTask, 500);
        emptyView = (EBEmptyView) getEmptyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the cart is reloaded, and only after a REMOVED event has been seen while data
        // exists. Purchase and book data are kept.
        if (data != null && fullCutAdapter != null) {
            if(needRefresh && data != null){
                cartReady = false ;
                onNetworkRecovered();
            }
        }
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        if(cartListener != null){
            cartListener.stopListening(); ;
        }

        if(bookBuyListener != null){
            bookBuyListener.stopListening(); ;
        }

        authListener.stopListening();
    }

    /**
     * The fragment keeps one data object across loads and replaces its books in place, so the
     * adapter, which holds the same reference after setData, sees the new list. A null result or
     * null books leaves the old data unchanged but still sets dataReady. If data is still null,
     * updateContentView then shows the network error view.
     */
    @Override
    public void onDataLoaded(Loader<ServerApi.FullCutBookList.Value> loader, ServerApi.FullCutBookList.Value value) {

        if (value != null && value.books != null) {
            if (this.data == null) {
                this.data = value;
            } else if (this.data.books != null) {
                this.data.books.clear();
                this.data.books.addAll(value.books);
            } else {
                this.data.books = new ArrayList<ServerApi.Book>(value.books);
            }

            // The discount name from the server's benefit info replaces the one passed in the
            // arguments and is what onSaveInstanceState stores.
            if (this.data != null && this.data.benefitInfo != null) {
                discountName = this.data.benefitInfo.name ;
            }
        }
        dataReady = true ;
        updateViewState();
    }

    /**
     * Pages hold 10 books and are requested for this discount's id. When a page fails, the adapter
     * is flagged and its last item, the footer while one is shown, is rebound to show the error
     * view.
     */
    @Override
    public Loader<ServerApi.FullCutBookList.Value> onCreateLoader(int loaderId, Bundle bundle) {

        loader = new FullCutBookListLoader(getApplicationContext(),
                mHttpClientManager.getUserAsyncClient(),
                ServerApi.HomePage.METHOD,
                10,
                discountId);
        loader.setLoadMoreFailedListener(new FullCutBookListLoader.LoadMoreFailedListener () {
            @Override
            public void onLoadMoreFailed() {
                if (fullCutAdapter != null) {
                    fullCutAdapter.setLoadMoreFailed(true);
                    fullCutAdapter.notifyItemChanged(fullCutAdapter.getItemCount() - 1);
                }
            }
        });
        return loader;
    }

    @Override
    public RecyclerView.LayoutManager onInitLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    @Override
    public void onStart() {
        super.onStart();
        StatsUtils.pageStartFullCutBookList();
    }

    @Override
    public void onStop() {
        super.onStop();
        StatsUtils.pageStopFullCutBookList();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("discount_id", discountId);
        outState.putString("discount_name", discountName);
        outState.putString("background_res", backgroundRes);
        outState.putBoolean("start_from_outside", startFromOutside);
    }

    @Override
    public void setupActionBar(ActionBar actionBar) {
        super.setupActionBar(actionBar);
        mCartView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((BaseActivity)getActivity()).requsetAutheticatedActionWithoutCheckNetwork(new Runnable() {
                    @Override
                    public void run() {
                        openNetworkSettings();
                    }
                });
            }
        });
        badgeView = new BadgeView(getContext());
        badgeView.setTargetView(mCartView);
        badgeView.setState(BadgeView.Stage.SHOWNUM);
        badgeView.setBackgroundColor(Color.RED);
        badgeView.setGravity(Gravity.CENTER);
        badgeView.setBadgeGravity(Gravity.TOP | Gravity.END);
        badgeView.setBadgeNum(cartCount);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Without the header, the cart icon is the menu item's action view, and the badge moves to
        // it. badgeView must already exist here, because only setupActionBar creates it.
        if (!mShowHeader) {
            inflater.inflate(R.menu.fullcut_menu, menu);
            View v = LayoutInflater.from(getActivity()).inflate(R.layout.full_cut_action, null);
            MenuItem item = menu.findItem(R.id.action_cart);
            item.setActionView(v);
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((BaseActivity)getActivity()).requsetAutheticatedActionWithoutCheckNetwork(new Runnable() {
                        @Override
                        public void run() {
                            openNetworkSettings();
                        }
                    });
                }
            });
            badgeView.setTargetView(v);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Opens the shopping cart screen.
     */
    private void openNetworkSettings() {
        ShoppingCartActivity.startShoppingCartActivity(getContext());
    }

    /**
     * Adapts the paginating base loader to the full-cut list response. Total and count are read
     * from the parsed value and are -1 when the response or its value is missing.
     */
    static class FullCutBookListLoader extends PaginateAsyncHttpLoader<HttpResult<ServerApi.FullCutBookList.Value>, ServerApi.FullCutBookList.Value> {

        interface LoadMoreFailedListener{
            void onLoadMoreFailed() ;
        }

        private LoadMoreFailedListener loadMoreFailedListener ;

        public FullCutBookListLoader(Context context, AsyncHttpClient client, HttpMethod method, int pageSize, long id) {
            super(context, client, method, pageSize);
            discountId = id ;
        }

        public void setLoadMoreFailedListener(LoadMoreFailedListener listener){
            loadMoreFailedListener = listener ;
        }

        private long discountId ;

        /**
         * Every page uses the same URL; paging and the discount id travel in the request
         * parameters.
         */
        @Override
        public String getPaginateUrl(int limit, int offset) {
            return ServerApi.FullCutBookList.getUrl();
        }

        @Override
        public void getPaginateParams(RequestParams params,int limit, int offset) {
            params.put("offset", limit);
            params.put("count", offset);
            params.put("id", discountId);
        }

        public int parseTotal(HttpResult<ServerApi.FullCutBookList.Value> result){

            if(result != null && result.value != null){
                return result.value.total ;
            }

            return -1 ;
        }

        public int parseCount(HttpResult<ServerApi.FullCutBookList.Value> result){
            if(result != null && result.value != null && result.value.books != null){
                return result.value.books.size() ;
            }
            return -1 ;
        }

        /**
         * Older books are inserted in front of the newest page's list, so the returned value
         * carries the latest page's total, benefit info and server time along with every book.
         * Example: 10 loaded books plus a 10-book page give the new page object holding 20 books,
         * old ones first. A null new page reports the failure and keeps the old value. With no old
         * value, the first page is returned as is.
         */
        public ServerApi.FullCutBookList.Value mergeBooks(ServerApi.FullCutBookList.Value oldBooks, ServerApi.FullCutBookList.Value newBooks){

            if(oldBooks != null && oldBooks.books != null && newBooks != null && newBooks.books != null){
                newBooks.books.addAll(0, oldBooks.books);

                return newBooks ;
            }

            //error
            if(newBooks == null){
                if(loadMoreFailedListener != null){
                    loadMoreFailedListener.onLoadMoreFailed();
                }
                return oldBooks ;
            }

            return newBooks;
        }

        public ServerApi.FullCutBookList.Value parseValue(HttpResult<ServerApi.FullCutBookList.Value> result){
            if (result != null && result.value != null){
                return result.value ;
            }
            return null;
        }

        /**
         * These overrides only delegate to the parse and merge helpers above.
         */
        @Override
        public ServerApi.FullCutBookList.Value convertResponseToTarget(HttpResult<ServerApi.FullCutBookList.Value> response) {
            return parseValue(response);
        }

        @Override
        public int getCount(HttpResult<ServerApi.FullCutBookList.Value> response) {
            return parseCount(response);
        }

        @Override
        public int getTotal(HttpResult<ServerApi.FullCutBookList.Value> response) {
            return parseTotal(response);
        }

        @Override
        public ServerApi.FullCutBookList.Value mergeData(ServerApi.FullCutBookList.Value old, ServerApi.FullCutBookList.Value currentResult) {
            return mergeBooks(old, currentResult);
        }
    }

    /**
     * Switches this fragment to another discount and reloads cart and purchase state. Nothing in
     * this method restarts the book loader.
     */
    public void onNewIntent(long id, String backgroundRes, String discountName,
                            boolean show_header, boolean startFromOutside) {
        this.discountId = id;
        this.backgroundRes = backgroundRes;
        this.discountName = discountName;
        this.mShowHeader = show_header;
        this.startFromOutside = startFromOutside;
        cartReady = false ;
        purchaseReady = false ;
        dataReady = false ;
        onNetworkRecovered();
    }

    /**
     * Showing or hiding the list passes to the base class only when the flags needed for the
     * sign-in state are set, so the list never appears before cart and purchase state can colour
     * its buttons.
     */
    @Override
    protected void setRecyclerViewShown(boolean shown, boolean animate) {
        if(flymeAuthenticated){
            if (dataReady && cartReady && purchaseReady) {
                super.setRecyclerViewShown(shown, animate);
            }
        }else{
            if (dataReady) {
                super.setRecyclerViewShown(shown, animate);
            }
        }
    }

    /**
     * The single place that decides whether all loads needed are done. It does nothing once the
     * fragment is detached or not added, since a late callback may arrive then.
     */
    private void updateViewState(){

        if(!isAdded() || isDetached()){
            return ;
        }

        if(flymeAuthenticated){
            if (dataReady && cartReady && purchaseReady) {
                updateContentView();
            }
        }else{
            if (dataReady) {
                updateContentView();
            }
        }
    }

    /**
     * Chooses between the book list and the empty view. It always cancels the pending spinner task
     * first.
     */
    private void updateContentView() {
        if(isDetached()){
            return ;
        }
        getHandler().removeCallbacks(showProgressTask);

        hideView(getProgressContainer(), isResumed());

        // With no data at all, the message depends on connectivity, and the view is clickable so
        // onEmptyViewClick can retry.
        if (data == null) {
            if (isAdded() && !((BaseActivity)getActivity()).isNetworkAvailable()) {
                emptyView.setMessage(getString(R.string.no_network_to_setting), null);
            }else {
                emptyView.setMessage(getString(R.string.network_exception), null);
            }
            emptyView.showLine(true, null);
            emptyView.setInfoPic(getResources().getDrawable(R.drawable.network_exception));
            emptyView.setClickable(true);
            showView(emptyView, true);
        } else {
            if (data.benefitInfo != null) {
                long benefitStartTime = data.benefitInfo.startTime;
                int benefitEndTime = data.benefitInfo.endTime;
                long curTime = data.serverTime;
                int status = data.benefitInfo.status;
                // An off-shelf discount clears the books and still hands data to the adapter, so
                // the list empties. useFooter returns false for status 0, so no page loading is
                // triggered.
                if (status == 0){
                    emptyView.setMessage(getString(R.string.discount_off_shelf), getResources().getColor(R.color.text_color_black_40));
                    emptyView.showLine(true, getResources().getColor(R.color.text_color_black_40));
                    emptyView.setInfoPic(getResources().getDrawable(R.drawable.mz_full_cut_off_shelf));
                    emptyView.setClickable(false);
                    data.books.clear();
                    fullCutAdapter.setData(data);
                    badgeView.setBadgeNum(cartCount);
                    if (emptyView.getVisibility() != View.VISIBLE) {
                        showView(emptyView, true);
                    }
                } else if(curTime > benefitStartTime && curTime < benefitEndTime){

                    if (data.books != null && !data.books.isEmpty()) {
                        hideView(emptyView, true);

                        badgeView.setBadgeNum(cartCount);

                        setRecyclerViewShown(true, isResumed());

                        // bookPositions is rebuilt before setData, so listener lookups always
                        // match the indexes the adapter binds from this same data.
                        bookPositions.clear();
                        for (int i = 0; i < data.books.size(); i++) {
                            ServerApi.Book book = data.books.get(i);
                            bookPositions.put(book.id, i);
                        }
                        fullCutAdapter.setData(data);
                    }else {
                        emptyView.setMessage(getString(R.string.network_exception), getResources().getColor(R.color.text_color_black_40));
                        emptyView.showLine(true, getResources().getColor(R.color.text_color_black_40));
                        emptyView.setInfoPic(getResources().getDrawable(R.drawable.network_exception));
                        emptyView.setClickable(true);
                        showView(emptyView, true);
                    }
                }else {
                    emptyView.showLine(true, getResources().getColor(R.color.text_color_black_40));
                    emptyView.setInfoPic(getResources().getDrawable(R.drawable.mz_full_cut_off_shelf));
                    // Outside the window, the message tells apart a discount that has not started
                    // from one that has expired. The view is not clickable, since reloading would
                    // not change either.
                    if (curTime < benefitStartTime) {
                        emptyView.setMessage(getString(R.string.not_start), getResources().getColor(R.color.text_color_black_40));
                    } else if (curTime > benefitEndTime) {
                        emptyView.setMessage(getString(R.string.expire), getResources().getColor(R.color.text_color_black_40));
                    }
                    emptyView.setClickable(false);
                    showView(emptyView, true);
                }
            } else {
                emptyView.setMessage(getString(R.string.network_exception), getResources().getColor(R.color.text_color_black_40));
                emptyView.showLine(true, getResources().getColor(R.color.text_color_black_40));
                emptyView.setInfoPic(getResources().getDrawable(R.drawable.network_exception));
                emptyView.setClickable(true);
                showView(emptyView, true);
            }
        }
    }

    /**
     * Items are the books of data.books, an optional header from mShowHeader, and a footer while
     * more pages remain. data is the fragment's own data object, passed in through setData.
     */
    class FullCutListAdapter extends BaseBookListAdapter {
        ServerApi.FullCutBookList.Value data;
        boolean loadMoreFailed;

        private FullCutListAdapter() {
            super();
        }

        @Override
        public RecyclerView.ViewHolder onCreateBasicItemViewHolder(ViewGroup parent, int viewType) {
            return inflateItemView(parent, viewType);
        }

        @Override
        public void onBindBasicItemView(RecyclerView.ViewHolder holder, int position) {
            bindItem((ViewHolder) holder, position);
        }

        @Override
        public void onBindBasicItemView(RecyclerView.ViewHolder holder, int position, List payloads) {
            bindItemWithPayload((ViewHolder) holder, position, payloads) ;
        }

        /**
         * The footer appears only while the loader has more pages and the discount is not off the
         * shelf.
         */
        @Override
        public boolean useFooter() {
            return data.benefitInfo.status != 0 && hasMorePages();
        }

        @Override
        public RecyclerView.ViewHolder onCreateFooterViewHolder(ViewGroup parent, int viewType) {
            return createFooterViewHolder(parent, viewType);
        }

        @Override
        public void onBindFooterView(RecyclerView.ViewHolder holder, int position) {
            bindFooter((LoadMoreFootHolder) holder, position);
        }

        @Override
        public boolean useHeader() {
            return mShowHeader;
        }

        @Override
        public void onBindHeaderView(RecyclerView.ViewHolder holder, int position) {
            bindHeader((HeaderViewHolder) holder, position);
        }

        @Override
        public boolean alwaysShowHeaderFooter() {
            // Header and footer are shown even with no books once data has been set.
            return null != data;
        }

        @Override
        public int getBasicItemCount() {
            if(data == null || data.books == null){
                return 0 ;
            }
            return data.books.size();
        }

        public ViewHolder inflateItemView(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.fullcut_book_item, parent, false);
            TextView priceText = (TextView) view.findViewById(R.id.price_text);
            // Only the price text gets the special font style when a row is inflated.
            EBookUtils.setSFDinTestStyle(priceText, EBookUtils.SFDinType.MEDIUM) ;
            return new ViewHolder(view);
        }

        public LoadMoreFootHolder createFooterViewHolder(ViewGroup parent, int viewType){
            View foot = inflater.inflate(R.layout.bookstore_footer_setting, parent, false);
            return new LoadMoreFootHolder(foot);
        }

        /**
         * The first row has no top padding. The last row has extra bottom padding and no divider.
         * A one-book list takes the first-row branch, so its single row keeps the divider.
         */
        public void bindItem(ViewHolder holder, int position){

            if(data == null || data.books == null){
                return ;
            }
            if (position == 0) {
                holder.bindBook(data.books.get(position), false, true, position, null);
            } else if (data.books.size() - 1 == position) {
                holder.bindBook(data.books.get(position), true, false, position, null);
            } else {
                holder.bindBook(data.books.get(position), false, false, position, null);
            }
        }

        /**
         * Chooses first and last rows the same way, but passes payloads, so a non-empty payload
         * rebinds only the button.
         */
        public void bindItemWithPayload(ViewHolder holder, int position, List payloads){
            if(data == null || data.books == null){
                return ;
            }
            if (position == 0) {
                holder.bindBook(data.books.get(position), false, true, position, payloads);
            } else if (data.books.size() - 1 == position) {
                holder.bindBook(data.books.get(position), true, false, position, payloads);
            } else {
                holder.bindBook(data.books.get(position), false, false, position, payloads);
            }
        }

        /**
         * Binding the footer is what fetches the next page, so scrolling to the end loads more.
         * After a failure, the error view shows instead, and tapping it retries.
         */
        public void bindFooter(LoadMoreFootHolder holder, int position){
            if(holder instanceof LoadMoreFootHolder){
                if(hasMorePages()){
                    if(loadMoreFailed){
                        holder.showErrorView();
                    }else {
                        holder.showLoadingView();
                        loadMore();
                    }
                }else{
                    holder.hideLoadingView();
                    holder.hideErrorView();
                }
            }
        }

        /**
         * The header shows the benefit's banner and summary, and stays empty until data arrives.
         */
        public void bindHeader(BaseBookListFragment.HeaderViewHolder holder, int position){
            if(FullCutBookListFragment.this.data != null){
                holder.bindContent(FullCutBookListFragment.this.data.benefitInfo.banner, FullCutBookListFragment.this.data.benefitInfo.summary);
            }
        }

        public void setLoadMoreFailed(boolean failed){
            loadMoreFailed = failed;
        }

        /**
         * The whole list is redrawn, because header, footer and every row depend on data.
         */
        public void setData(ServerApi.FullCutBookList.Value data){
            this.data = data ;
            fullCutAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Before onCreateLoader has run there is no loader, so no more pages are reported.
     */
    private boolean hasMorePages(){
        return loader != null && !loader.isFinished() ;
    }

    /**
     * Calls within 260 ms collapse into one. The task checks again that the loader is neither
     * finished nor already loading before asking for a page.
     */
    protected void loadMore() {
        getHandler().removeCallbacks(loadMoreTask);
        getHandler().postDelayed(loadMoreTask, 260);
    }

    private Runnable loadMoreTask = new Runnable() {
        @Override
        public void run() {
            if(loader != null && !loader.isFinished() && !loader.isLoading()){
                loader.loadMore();
            }
        }
    };

    /**
     * The footer row switches between a loading view and a tappable error view.
     */
    class LoadMoreFootHolder extends RecyclerViewFragment.FooterViewHolder {
        private EBLoadingTextView loadingView;
        private View errorView;

        public LoadMoreFootHolder(View itemView) {
            super(itemView);
            loadingView = (EBLoadingTextView) itemView.findViewById(R.id.footer_loading_view);
            errorView = itemView.findViewById(R.id.tv_load_more_error);
            errorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showLoadingView();
                    loadMore();
                }
            });
        }

        @Override
        public void showLoadingView(){
            hideErrorView();
            fullCutAdapter.setLoadMoreFailed(false);
            loadingView.setVisibility(View.VISIBLE);
        }

        /**
         * The adapter's failed flag is cleared once the error is shown, so the next bind of the
         * footer shows loading and tries again.
         */
        public void showErrorView(){
            hideLoadingView();
            fullCutAdapter.setLoadMoreFailed(false);
            errorView.setVisibility(View.VISIBLE);
        }

        public void hideErrorView(){
            errorView.setVisibility(View.GONE);
        }

        @Override
        public void hideLoadingView() {
            loadingView.setVisibility(View.GONE);
        }
    }

    /**
     * Fields are bound by ButterKnife. Tapping the row opens the book's details, and the button
     * adds the book to the cart.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image)
        ImageView cover;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.price_text)
        TextView price;
        @BindView(R.id.add_to_cart_button)
        Button button;
        @BindView(R.id.divider)
        View divider;
        @Nullable @BindView(R.id.summary)
        TextView summary;

        View itemView;

        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(bookClickListener);

            if(button != null){
                button.setOnClickListener(addToCartListener);
            }
        }

        /**
         * Returns without binding once the fragment is detached. A non-empty payload updates only
         * the button's tags, label and enabled state. Otherwise a full bind also sets padding,
         * stats, price, cover, title and summary.
         */
        public void bindBook(final ServerApi.Book book, boolean isLastItem, boolean isFirstItem, int pos, List payloads){
            if(book == null || !FullCutBookListFragment.this.isAdded() || FullCutBookListFragment.this.isDetached()){
                return ;
            }

            if (payloads != null && !payloads.isEmpty()) {
                if(button != null){
                    button.setTag(book);
                    button.setTag(R.id.store_position, pos) ;
                }

                if(purchasedBookIds.contains(book.id)){
                    button.setText(R.string.title_purchased);
                    button.setTextColor(getResources().getColor(R.color.button_disabled));
                    button.setBackgroundResource(R.drawable.strock_button_disable_background);
                    button.setEnabled(false);
                }else if(cartBookIds.contains(String.valueOf(book.id))){
                    button.setText(R.string.already_added_to_cart);
                    button.setTextColor(getResources().getColor(R.color.button_disabled));
                    button.setBackgroundResource(R.drawable.strock_button_disable_background);
                    button.setEnabled(false);
                }else if (book.status == 0){
                    button.setText(R.string.off_the_shelf);
                    button.setTextColor(getResources().getColor(R.color.button_disabled));
                    button.setBackgroundResource(R.drawable.strock_button_disable_background);
                    button.setEnabled(false);
                }else if (book.currentTotalPrice == 0 || book.freeType == 1 || book.payType == 0){
                    button.setText(R.string.add_to_cart);
                    button.setTextColor(getResources().getColor(R.color.button_disabled));
                    button.setBackgroundResource(R.drawable.strock_button_disable_background);
                    button.setEnabled(false);
                    price.setText(getString(R.string.mark_cny) + "0.00") ;
                }else{
                    button.setText(R.string.add_to_cart);
                    button.setTextColor(getResources().getColor(R.color.full_cut_price_text_color));
                    button.setBackgroundResource(R.drawable.strock_button_background);
                    button.setEnabled(true);
                }

                itemView.setTag(book);

                return;
            }

            if(isFirstItem){
                itemView.setPadding(0, 0, 0, 0) ;
                divider.setVisibility(View.VISIBLE);
            }else if (isLastItem){
                itemView.setPadding(0, getResources().getDimensionPixelOffset(R.dimen.distance_4), 0, getResources().getDimensionPixelOffset(R.dimen.distance_16)) ;
                divider.setVisibility(View.INVISIBLE);
            }else{
                itemView.setPadding(0, getResources().getDimensionPixelOffset(R.dimen.distance_4), 0, 0) ;
                divider.setVisibility(View.VISIBLE);
            }

            // When contextParam is set, that one object is modified on every bind. Entry name,
            // entry id and user id are overwritten each time.
            ContextParam param ;
            if(contextParam == null){
                param = new ContextParam(ContextParam.EntryType.OFFER_BOOKLIST, discountId, 2 , discountId);
            }else{
                param = contextParam ;
            }
            param.setEntryName(discountName);
            param.setEntryId(discountId);
            param.setUserId(mAuthorityManager.getUid());
            // A show event is logged on every full bind, so a row rebound on scroll is logged
            // again.
            StatsUtils.showBook(book.id, book.rootCategoryId, book.category, param);
            EBookUtils.setWaterMark(book, cover);
            itemView.setTag(book);

            if(button != null){
                button.setTag(book);
                button.setTag(R.id.store_position, pos) ;
                // addToCartListener reads this tag. The payload path leaves it as set here.
                button.setTag(R.id.context_param, param);
            }

            // Button state priority: purchased, then off the shelf, then already in cart, then
            // free or non-payable; only the remaining case is an enabled add button.
            if(purchasedBookIds.contains(book.id)){
                button.setText(R.string.title_purchased);
                button.setTextColor(getResources().getColor(R.color.button_disabled));
                button.setBackgroundResource(R.drawable.strock_button_disable_background);
                button.setEnabled(false);
            }else if (book.status == 0){
                button.setText(R.string.off_the_shelf);
                button.setTextColor(getResources().getColor(R.color.button_disabled));
                button.setBackgroundResource(R.drawable.strock_button_disable_background);
                button.setEnabled(false);
            }else if(cartBookIds.contains(String.valueOf(book.id))){
                button.setText(R.string.already_added_to_cart);
                button.setTextColor(getResources().getColor(R.color.button_disabled));
                button.setBackgroundResource(R.drawable.strock_button_disable_background);
                button.setEnabled(false);
            }else if (book.currentTotalPrice == 0 || book.freeType == 1 || book.payType == 0){
                button.setText(R.string.add_to_cart);
                button.setTextColor(getResources().getColor(R.color.button_disabled));
                button.setBackgroundResource(R.drawable.strock_button_disable_background);
                button.setEnabled(false);
            }else{
                button.setText(R.string.add_to_cart);
                button.setTextColor(getResources().getColor(R.color.full_cut_price_text_color));
                button.setBackgroundResource(R.drawable.strock_button_background);
                button.setEnabled(true);
            }

            // Free or zero-priced books show zero; other prices go through money2Chinese after the
            // currency mark.
            if(book.freeType == 1 || book.currentTotalPrice == 0){
                price.setText(getString(R.string.mark_cny) + "0.00") ;
            }else{
                price.setText(getString(R.string.mark_cny) + EBookUtils.money2Chinese(book.currentTotalPrice));
            }

            // The cover is reset to the default drawable before the new image is requested, so a
            // reused row does not start with the previous book's cover.
            cover.setImageResource(R.drawable.default_drawable);
            EBookUtils.displayImage(book.image, cover);

            title.setText(book.name);
            if(summary != null){
                summary.setText(book.summary);
            }

            itemView.setTag(book);
        }
    }

    /**
     * doInBackground runs off the main thread and, when signed in, rebuilds the in-cart ids and
     * starts the purchased-books load. onPostExecute runs on the main thread and tries to draw.
     */
    public class BackgroundTasks extends AsyncTask {
        HttpClientManager httpClientManager ;
        boolean loggedIn ;

        public BackgroundTasks(HttpClientManager httpClientManager, boolean loggedIn){
            this.httpClientManager = httpClientManager ;
            this.loggedIn = loggedIn ;
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            // When signed out, neither cartReady nor purchaseReady is touched, which is enough
            // because updateViewState then needs only dataReady.
            if(loggedIn){
                loadCartBooks();
                loadPurchasedBooks();
            }
            return null ;
        }

        @Override
        protected void onPostExecute(Object o) {
            // When opened from outside with an empty cart, drawing waits for the next cart event
            // instead of showing every book as addable.
            if (startFromOutside) {
                if (mCartManager.getCartBooks().isEmpty()) {
                    pendingCartSync = true;
                } else {
                    updateViewState();
                }
            } else {
                updateViewState();
            }
        }

        /**
         * A null cart list keeps the previous ids and count, but the cart is still marked ready.
         */
        private void loadCartBooks(){

            List<Cart.CartBook> cartBooks = mCartManager.getCartBooks();
            if (cartBooks != null) {
                cartBookIds.clear();
                for (Cart.CartBook book : cartBooks) {
                    cartBookIds.add(String.valueOf(book.id));
                }
                cartCount = cartBooks.size();
            }
            cartReady = true;
        }

        /**
         * The callback adds the ids of the user's locally stored full purchases, then posts to
         * safeHandler. safeHandler was created on the thread that called onNetworkRecovered, so
         * purchaseReady is set there. Nothing is posted once the fragment is no longer added.
         */
        private void loadPurchasedBooks(){
            mPurchaseManager.loadFullPurchasedBooks(new Runnable(){
                @Override
                public void run() {
                    if(isAdded()){
                        Map<Long, BookOrderRecord> orders = OrderRecordRepository.getInstance().loadUserFullPurchasedBooks(mAuthorityManager.getUid()) ;

                        if(orders != null && !orders.isEmpty()){
                            purchasedBookIds.addAll(orders.keySet());
                        }
                        safeHandler.sendEmptyMessage(MESSAGE_PURCHASE_DATA_READY);
                    }
                }
            });
        }
    }

    @Override
    protected void onLoginStateChanged(boolean login){
        // The cart manager is touched only while a sync is pending or the cart is empty. Sign-in
        // reloads the cart and sign-out clears it, and the resulting cart event drives this
        // screen's update.
        if(pendingCartSync || mCartManager.getCartBooks().isEmpty()){
            if(login){
                mCartManager.reloadCartBooks();
            }else {
                mCartManager.clearCartBooks();
            }
        }
    }

    @Override
    protected void onNetworkChanged(NetworkManager.NetworkType type){
        super.onNetworkChanged(type);
        // Changes before injection or before the loader exists are ignored. A change to any
        // connected type runs the full reload, showing the spinner at once instead of after 500
        // ms.
        if (mAuthorityManager == null || loader == null) {
            return;
        }
        if (mNetworkType != NetworkManager.NetworkType.NONE && mNetworkType != NetworkManager.NetworkType.UNKNOWN) {
            hideView(emptyView, true);
            setRecyclerViewShown(false, isResumed());
            showView(getProgressContainer(), isResumed());
            cartReady = false;
            purchaseReady = false;
            dataReady = false;
            onNetworkRecovered();
            loader.forceLoad();
        }
    }

    /**
     * Keeps only a weak reference to the fragment, for the updateViewState call. purchaseReady is
     * set on the enclosing fragment instance.
     */
    class SafeHandler extends Handler{
        WeakReference<FullCutBookListFragment> fragmentRef;

        SafeHandler(FullCutBookListFragment fragment){
            fragmentRef = new WeakReference<FullCutBookListFragment>(fragment) ;
        }

        @Override
        public void handleMessage(Message msg){
            FullCutBookListFragment fragment = fragmentRef.get() ;
            switch(msg.what){
                case MESSAGE_PURCHASE_DATA_READY:
                    purchaseReady = true ;
                    fragment.updateViewState();
                    break;
            }
        }
    }
}
