/*
 * Shows the detail page for one book and runs its read, shelf, cart, favorite, share and buy
 * actions. Up to five loaders fetch the detail, catalog, recommendations, purchase record and
 * favorite list, and each sets a volatile ready flag. checkDataReady binds the views only once
 * every flag needed for the current login state is set, then clears the flags. The handler and
 * bound views exist from onViewCreated, dependencies are injected in onActivityCreated, and the
 * loaders start there, so the lifecycle order matters. Purchases go out through
 * BottomBuyDialogActivity and PurchaseManager, which reports back through the PurchaseListener
 * methods here, and cart changes arrive as CartEvent callbacks.
 */
package com.meizu.media.ebook.bookstore.content.bookdetail;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.common.base.Function;
import com.google.common.base.Joiner;
import com.google.common.collect.Lists;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.meizu.common.app.LoadingDialog;
import com.meizu.common.widget.CompleteToast;
import com.meizu.common.widget.FoldableTextView;
import com.meizu.common.widget.GuidePopupWindow;
import com.meizu.common.widget.LabelTextView;
import com.meizu.media.comment.CommentView;
import com.meizu.media.comment.PageConfig;
import com.meizu.media.ebook.activity.EBookShortShareActivity;
import com.meizu.media.ebook.bookstore.R;
import com.meizu.media.ebook.bookstore.bookshelf.BookShelfManager;
import com.meizu.media.ebook.bookstore.common.CollectingManager;
import com.meizu.media.ebook.bookstore.pay.BottomBuyDialogActivity;
import com.meizu.media.ebook.bookstore.pay.ShoppingCartActivity;
import com.meizu.media.ebook.bookstore.util.BookStoreInjectUtil;
import com.meizu.media.ebook.common.Abase;
import com.meizu.media.ebook.common.base.BaseActivity;
import com.meizu.media.ebook.common.base.enums.CP;
import com.meizu.media.ebook.common.base.enums.HttpMethod;
import com.meizu.media.ebook.common.base.fragment.BaseFragment;
import com.meizu.media.ebook.common.base.http.AsyncHttpLoader;
import com.meizu.media.ebook.common.base.http.HttpClientManager;
import com.meizu.media.ebook.common.base.http.HttpRequestHelper;
import com.meizu.media.ebook.common.base.http.HttpResult;
import com.meizu.media.ebook.common.base.http.NetworkManager;
import com.meizu.media.ebook.common.base.widget.ActionBarController;
import com.meizu.media.ebook.common.base.widget.BadgeActionProvider;
import com.meizu.media.ebook.common.base.widget.EBTagView;
import com.meizu.media.ebook.common.base.widget.EBookScrollView;
import com.meizu.media.ebook.common.base.widget.OnMultiClickListener;
import com.meizu.media.ebook.common.base.widget.ShapedImageView;
import com.meizu.media.ebook.common.data.databases.BookOrderRecord;
import com.meizu.media.ebook.common.data.databases.BookshelfRecord;
import com.meizu.media.ebook.common.data.databases.ReadingRecord2;
import com.meizu.media.ebook.common.data.download.ChineseAllDownloadManager;
import com.meizu.media.ebook.common.data.download.DangDangBookDownloadManager;
import com.meizu.media.ebook.common.data.event.BookBuyEvent;
import com.meizu.media.ebook.common.data.event.CartEvent;
import com.meizu.media.ebook.common.data.source.BookCatalogManager;
import com.meizu.media.ebook.common.data.source.BookOrderSource;
import com.meizu.media.ebook.common.data.source.OrderRecordRepository;
import com.meizu.media.ebook.common.enums.BookType;
import com.meizu.media.ebook.common.event.MainThreadEventListener;
import com.meizu.media.ebook.common.event.ReaderUIEvent;
import com.meizu.media.ebook.common.manager.AuthorityManager;
import com.meizu.media.ebook.common.manager.BookContentManager;
import com.meizu.media.ebook.common.manager.BookReadingManager;
import com.meizu.media.ebook.common.pay.CartManager;
import com.meizu.media.ebook.common.pay.purchase.PurchaseListener;
import com.meizu.media.ebook.common.pay.purchase.PurchaseManager;
import com.meizu.media.ebook.common.pay.purchase.PurchaseParams;
import com.meizu.media.ebook.common.pay.purchase.PurchaseType;
import com.meizu.media.ebook.common.serverapi.ServerApi;
import com.meizu.media.ebook.common.serverapi.api.Cart;
import com.meizu.media.ebook.common.stats.ContextParam;
import com.meizu.media.ebook.common.utils.EBookUtils;
import com.meizu.media.ebook.common.utils.LogUtils;
import com.meizu.media.ebook.common.utils.ScreenUtils;
import com.meizu.media.ebook.common.utils.StatsUtils;
import com.meizu.media.ebook.common.utils.StringUtils;
import com.meizu.media.ebook.common.utils.router.ReadEntry;

import de.greenrobot.event.EventBus;

import flyme.support.v7.app.ActionBar;
import flyme.support.v7.app.AppCompatActivity;
import flyme.support.v7.util.NavigationBarUtils;
import flyme.support.v7.view.menu.MenuBuilder;
import flyme.support.v7.view.menu.MenuPresenter;

import io.reactivex.Observer;
import io.reactivex.Single;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Hosts the book detail screen and receives purchase outcomes as the PurchaseListener passed into
 * PurchaseParams in buyBook. Most click handlers read the shared bookDetail field and quietly do
 * nothing while it is null, that is, before the first load or after it is cleared to force a
 * reload.
 */
public class BookDetailFragment extends BaseFragment implements PurchaseListener {
    private static final String TAG = "BookDetailFragment";
    /**
     * Its scroll offset drives the action bar background alpha, and its first-draw listener
     * reports recommendation impressions once the recommendation block is drawn.
     */
    @BindView(R.id.scrollview)
    EBookScrollView mScrollView;

    @BindView(R.id.book_image)              ShapedImageView mImage;
    /**
     * Text is set in bindBookDetail, choosing between the full-cut label and the generic activity
     * label based on fullcutType.
     */
    @BindView(R.id.LabelTextView)           LabelTextView mFullcutLabel;
    @BindView(R.id.book_detail_title_layout)    View        mBookContentLayout;
    @BindView(R.id.book_detail_comments_layout) CommentView mBookCommentLayout;
    @BindView(R.id.book_detail_content_layout)  View        mContentLayout;
    @BindView(R.id.book_name)               TextView    mName;
    @BindView(R.id.book_author)             TextView    mAuthor;
    @BindView(R.id.book_tab)                EBTagView    mTagView;
    @BindView(R.id.old_price_text)          TextView    mOldPrice;
    @BindView(R.id.fullcut_layout)          LinearLayout mFullcutLayout;
    @BindView(R.id.fullcut_text)            TextView    mFullcutText;
    @BindView(R.id.book_tips)               FoldableTextView    mSummary;
    @BindView(R.id.book_status)             TextView    mSerializeInfo;
    @BindView(R.id.word_count)              TextView    mWordCount;
    @BindView(R.id.copyright_info)          TextView    mTvCopyRightWordCount;
    @BindView(R.id.book_price)              TextView    mPrice;
    /**
     * Holds a price suffix only for per-word pricing, where it shows the per-thousand unit; every
     * other price branch sets it to an empty string.
     */
    @BindView(R.id.book_price2)
    TextView    mPrice2;
    @BindView(R.id.price_relative_layout)
    View        mPriceLayout;
    @BindView(R.id.book_detail_progress)    View        mProgressView;
    @BindView(android.R.id.empty)           View        mEmptyView;
    @BindView(R.id.layout_edit)
    LinearLayout        mButtonLayout;
    @BindView(R.id.btn_addto_bookself)      Button      mAddToBookshelf;
    @BindView(R.id.btn_buy)                 Button mBtnBuyBook;
    @BindView(R.id.btn_start_reading)       Button      mStartReading;
    @BindView(R.id.btn_addto_cart)          Button      mAddtoCart;
    /**
     * Both this header and the layout below are hidden together by bindRecommendation when there
     * are no recommended books.
     */
    @BindView(R.id.try_recommend)           LinearLayout        mRelatedRecommendationText;
    @BindView(R.id.ll_try_recommendation)   LinearLayout        mRelatedRecommendationLayout;
    @BindView(R.id.btn_related_refresh)     View        btnRelatedRefresh;
    /**
     * Visible only when updateStatusView finds the book off the shelf (status 0) and the user
     * still needs to buy it; the buy, shelf and read buttons are hidden in that case.
     */
    @BindView(R.id.book_off_shelf)          TextView    mBookOffShelf;


    /**
     * These search fields are filled only when the entry ContextParam has type SEARCH, and the
     * search-attribution events in onReadClick and onSuccess fire only when all three ids are
     * non-null.
     */
    private boolean fromSearch = false;
    private String sessionId;
    private String userId;
    private String searchUserId;
    private int searchPosition;

    private ContextParam contextParam;
    private StatsUtils.SceneParams sceneParams;

    /**
     * Overwritten with the server's name in bindBookDetail, so the buy dialog title follows the
     * loaded detail rather than the launch argument.
     */
    private String bookName;
    /**
     * Read by every loader's onCreateLoader, so a new id takes effect only through restartLoader,
     * which is why onNewIntent restarts each loader instead of calling initLoader.
     */
    private long bookId;
    

    /**
     * Exactly three slots; bindRecommendation fills at most three per pass and rotates through the
     * list with recommendOffset.
     */
    @BindViews({R.id.recommend_layout_1, R.id.recommend_layout_2, R.id.recommend_layout_3})
    List<View> mRecommendItems;

    /**
     * Starts as an empty Book so that reads of status, id and benefitId in click and cart handlers
     * work before any load finishes. checkDataReady replaces it with bookDetail, adding a joined
     * author string.
     */
    private volatile ServerApi.Book currentBook = new ServerApi.Book();

    private ActionBar actionBar;
    /**
     * Gravity and right margin are filled in during onCreate, once the activity's resources are
     * available.
     */
    final ActionBar.LayoutParams actionLayoutParams = new ActionBar.LayoutParams(
            ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.MATCH_PARENT);

    /**
     * Reset to a new empty value in onNewIntent, and the favorite callback replaces a null id list
     * with an empty one, so checkDataReady can test ids without a null check on the list contents.
     */
    private ServerApi.FavoriteList.Value favoriteList = new ServerApi.FavoriteList.Value();
    /**
     * May become null when the repository has no record (onDataNotAvailable in onResume).
     * needsPurchase and isPurchased treat null as nothing bought, and loadOrderRecord refills it
     * lazily.
     */
    private BookOrderRecord orderRecord = new BookOrderRecord();
    /**
     * Can be replaced by a null loader result; isPurchased, checkDataReady and bindBookDetail each
     * check it and its catalogs list before use.
     */
    private ServerApi.BookCatalog.Value catalog = new ServerApi.BookCatalog.Value();
    private ServerApi.BookDetailRecommend.Value recommendation = new ServerApi.BookDetailRecommend.Value();
    private ServerApi.BookDetailComment.Value comment = new ServerApi.BookDetailComment.Value();
    /**
     * Null until the detail loader delivers, and set back to null on purpose so that
     * reloadDataInNeed, which reloads only when null, fetches again. It is volatile because
     * background threads and async tasks read it.
     */
    private volatile ServerApi.BookDetail.Value bookDetail;
    /**
     * Rotating start index into recommendation.books, taken modulo the list size and incremented
     * once per filled slot. With five books the first bind shows 0, 1, 2, a refresh shows 3, 4, 0,
     * and bindBookDetail resets it to zero.
     */
    private int recommendOffset = 0;
    
    private boolean contentShown;

    @Inject
    BookReadingManager mBookReadingManager;

    @Inject
    BookContentManager mBookContentManager;

    @Inject
    HttpClientManager mHttpClientManager;

    @Inject
    ChineseAllDownloadManager mChineseAllDownloadManager;
    
    @Inject
    PurchaseManager mPurchaseManager;

    @Inject
    CartManager mCartManager;

    @Inject
    CollectingManager mCollectingManager;

    @Inject
    DangDangBookDownloadManager mDangDangBookDownloadManager;

    @Inject
    AuthorityManager mAuthorManager;

    /**
     * Started in onCreate and stopped in onDestroy, so it lives for the whole fragment lifetime
     * and not just while views exist.
     */
    private MainThreadEventListener<BookBuyEvent> bookBuyListener;

    private float titleAlphaScale = -1f;
    /**
     * Written from background threads (onNewIntent, onResume, InitOldDataTask, addToBookshelf) and
     * read by bindBookDetail to choose the shelf button state.
     */
    private boolean inBookshelf;
    /**
     * Chooses which branch of checkDataReady runs: logged in waits for five loads, logged out
     * waits for three, and the purchase and favorite loaders start only while it is true.
     */
    private boolean loggedIn;
    private boolean collectFlag = false;
    /**
     * Set true in onActivityCreated so the first onResume skips the shelf and order-record refresh
     * that the freshly started loaders already cover; onResume clears it at its end.
     */
    private boolean skipRefresh = false;

    /**
     * Each of these five flags is set by its loader callback and cleared after checkDataReady
     * binds. Callers that reload only the detail preset the other flags to true, so the detail
     * result alone triggers a full rebind.
     */
    private volatile boolean purchaseStateReady;
    private volatile boolean detailReady;
    private volatile boolean favoriteReady;
    private volatile boolean recommendReady;
    private volatile boolean catalogReady;
    /**
     * Set by onNewIntent so the next onResume skips the repository order-record reload, because
     * onNewIntent has already restarted the purchase loader itself.
     */
    private boolean fromNewIntent = false;


    /**
     * Book coin count, bonus and the insufficient-balance flag accumulate across buy-dialog
     * results. The balance flag stays true once set, until resetBookCoinDepositStatus clears all
     * three after success, failure or cancel, and it is passed into purchase stats.
     */
    private int bookcoinCount;
    private int bookcoinBonus;
    private boolean insufficientBalance = false;

    /**
     * True only when bindBookDetail reaches the paid, not-free and not-purchased branch. A cart
     * failure with an unrecognized error code uses it to decide whether to re-enable the
     * add-to-cart button.
     */
    private boolean buyable;
    private LoadingDialog loadingDialog = null;
    /**
     * buyBook posts this with a 500 ms delay so a fast purchase result never shows the wait
     * dialog. Each purchase callback removes the pending post and dismisses the dialog, which is
     * created lazily once and is not cancelable by the user.
     */
    Runnable showLoadingRunnable = new Runnable() {
        @Override
        public void run() {
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog(getActivity());
                loadingDialog.setCancelable(false);
            }
            loadingDialog.setMessage(getString(R.string.mzuc_wait_tip));
            loadingDialog.show();
        }
    };

    private boolean boughtRecently;
    private boolean loginChanged;
    private boolean showingFreeLimitTip;
    private boolean purchasing;

    private SharedPreferences statePreferences;

    private BaseActivity baseActivity;
    private Unbinder unbinder;
    /**
     * Set to 1 by the download precheck's failure callback in downloadSelectedChapters.
     */
    private int downloadState;

    /**
     * Chapter list read in the background by InitOldDataTask from the stored detail.
     * bindBookDetail's async task compares its size with a fresh remote list to detect new
     * chapters.
     */
    private List<BookContentManager.Chapter> localChapters;

    /**
     * Created in onViewCreated. Cart handling, onResume, the buy flow and InitOldDataTask all post
     * to it, so none of them may run before the view exists.
     */
    private SafeHandler handler;

    /**
     * Snapshot of isSpecialPriceBook taken when binding. The buy click compares it with a fresh
     * check to detect a promotion that ended while the page stayed open.
     */
    private boolean isSpecialPrice;

    /**
     * Request code for the chapter download screen. That screen is started through the activity,
     * not the fragment.
     */
    private static final int REQUEST_CODE_DOWNLOAD_CHAPTER = 1124;
    /**
     * Request code for BottomBuyDialogActivity; onActivityResult handles its bought, free,
     * off-shelf, retry and cancel outcomes.
     */
    private static final int REQUEST_CODE_ADD_SHELF_AND_BUY_BOOK = 999;
    

    /**
     * Reads launch values, marks a search entry, and starts the buy and cart listeners. Saved
     * state holds only book_id and book_name, so after recreation contextParam and sceneParams are
     * null and fromSearch stays false.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        // A non-null saved state takes priority over the fragment arguments, because the id it
        // holds reflects any book switched to through onNewIntent.
        Bundle noNullArgs = savedInstanceState == null ? getArguments() : savedInstanceState;
        bookId = noNullArgs.getLong("book_id");
        bookName = noNullArgs.getString("book_name");
        contextParam = noNullArgs.getParcelable("argument_context_param");
        sceneParams = (StatsUtils.SceneParams) noNullArgs.getSerializable("scene_params");

        if (contextParam != null && contextParam.getEntryType().equals(ContextParam.EntryType.SEARCH)) {
            fromSearch = true;
            sessionId = contextParam.getSessionId();
            searchUserId = contextParam.getSearchUserID();
            userId = contextParam.getUserID();
            searchPosition = contextParam.getPosition();
        }
        //init action bar
        actionLayoutParams.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
        actionLayoutParams.rightMargin = getActivity().getResources().getDimensionPixelSize(R.dimen.distance_24);

        // Reacts only to purchases of whole-book titles (payType 1) that match this page's book
        // id. If that book is still in the cart, the cart is reloaded so the server can drop the
        // bought item.
        bookBuyListener = new MainThreadEventListener<BookBuyEvent>() {
            @Override
            public void onEventMainThread(BookBuyEvent bookBuyEvent) {
                if (bookDetail == null) {
                    return;
                }
                if (bookDetail.payType == 1) {
                    if (bookBuyEvent.getBookId() == bookDetail.id) {
                        boughtRecently = true;
                        if (mCartManager.isInCart(bookDetail.id)) {
                            mCartManager.reloadCartBooks();
                        }
                    }
                }
            }
        };
        bookBuyListener.startListening();

        // Every cart change, success or failure, is routed to handleCartEvent on the main thread.
        cartListener = new MainThreadEventListener<CartEvent>() {
            @Override
            public void onEventMainThread(CartEvent cartEvent) {
                handleCartEvent(cartEvent);
            }
        };
        cartListener.startListening();
    }

    /**
     * Suppresses stacked cart error dialogs; the dialog's dismiss listener clears it.
     */
    private boolean cartErrorShown = false;
    /**
     * Set once the add-to-cart result for this book has been shown, so later ADDED events only
     * check whether the discount grew.
     */
    private boolean addedToCart = false;
    private AlertDialog fullcutDialog;
    /**
     * Highest full-cut discount seen so far. addToCart seeds it with the value before the add, and
     * the discount popup appears only when a later value exceeds it.
     */
    private int fullcutPrice = 0;
    BadgeActionProvider cartBadge;
    private CompleteToast toast;
    private MainThreadEventListener<CartEvent> cartListener;
    private LoadingDialog addToCartDialog = null;
    /**
     * At most one discount popup at a time; a new one dismisses the old, and onStop, submenu
     * opening and onNewIntent dismiss it too.
     */
    private GuidePopupWindow guidePopup;
    private Menu optionsMenu;

    /**
     * Builds a one-line popup from the full-cut tip for the current benefit total and anchors it
     * to the cart badge, offset 28 dp to line the arrow up with the icon. It needs both bookDetail
     * and cartBadge, which means the options menu must already be created.
     */
    private void showFullCutPopup(Cart.FullCut fullcut) {
        if (guidePopup != null) {
            guidePopup.dismiss();
        }
        guidePopup = new GuidePopupWindow(getContext());
        guidePopup.getMessageTextView().setSingleLine(true);
        guidePopup.getMessageTextView().setEllipsize(TextUtils.TruncateAt.END);
        guidePopup.setMessage(fullcut.getTipMessage(mCartManager.getBenefitTotalPrice(bookDetail.benefitId)));
        guidePopup.setArrowPosition(ScreenUtils.dp2Px(getContext(), 28f));
        guidePopup.setHorizontalOffset(-ScreenUtils.dp2Px(getContext(), 28f));
        guidePopup.setOutsideTouchable(false);
        guidePopup.show(cartBadge.getView());
    }

    /**
     * Always clears the pending cart loading message and dialog and refreshes the badge count,
     * then branches on the event type. Only events that include this page's book change its
     * buttons, except that ADDED also re-checks the discount popup after this book is already in
     * the cart.
     */
    private void handleCartEvent(CartEvent cartEvent) {
        Cart.FullCut fullcut = mCartManager.getFullCutById(currentBook.benefitId);
        handler.removeMessages(MSG_SHOW_ADD_CART_LOADING);
        if (addToCartDialog != null && addToCartDialog.isShowing()) {
            addToCartDialog.dismiss();
        }
        if (cartBadge != null) {
            cartBadge.setBadge(mCartManager.getCartBooks().size());
        }
        if (cartEvent.getEventType() == CartEvent.EventType.ADDED) {
            if (bookDetail == null) {
                return;
            }
            // Cut price for the new benefit total. For example, if addToCart recorded a discount
            // of 0 and the add pushes the total over a threshold worth 10, then 10 > 0 and the
            // popup shows.
            int curPrice = fullcut.getCutPrice(mCartManager.getBenefitTotalPrice(bookDetail.benefitId));
            // After the first confirmation, further ADDED events, such as other books joining the
            // cart, only re-show the popup when the discount rises.
            if (addedToCart) {
                if (curPrice > fullcutPrice) {
                    fullcutPrice = curPrice;
                    showFullCutPopup(fullcut);
                }
                return;
            }
            for (Cart.CartBook cartBook : cartEvent.getChangedBooks()) {
                // The text check keeps a repeated ADDED event for the same book from toasting
                // twice once the button already reads as added.
                if (currentBook.id == cartBook.id
                        && !TextUtils.equals(mAddtoCart.getText(), getString(R.string.already_added_to_cart_detail))) {
                    addedToCart = true;
                    if (curPrice > fullcutPrice) {
                        fullcutPrice = curPrice;
                        showFullCutPopup(fullcut);
                    }
                    mAddtoCart.setEnabled(false);
                    mAddtoCart.setText(R.string.already_added_to_cart_detail);
                    if (toast != null) {
                        toast.cancel();
                    }
                    toast = CompleteToast.makeText(getContext(), R.string.add_to_cart_succeed, Toast.LENGTH_SHORT);
                    toast.show();
                    return;
                }
            }
        } else if (cartEvent.getEventType() == CartEvent.EventType.FAILED) {
            // On failure the button text is restored from actual cart membership, and the dialog
            // title is the server message. The error code then decides the button and status
            // changes.
            for (Cart.CartBook cartBook : cartEvent.getChangedBooks()) {
                if (currentBook.id == cartBook.id) {
                    if (mCartManager.isInCart(currentBook.id)) {
                        mAddtoCart.setText(R.string.already_added_to_cart_detail);
                    } else {
                        mAddtoCart.setText(R.string.book_detail_add_to_cart);
                    }

                    final AlertDialog dialog = new AlertDialog.Builder(getContext())
                            .setTitle(cartEvent.getErrorMessage())
                            .setPositiveButton(R.string.ok, null)
                            .setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    cartErrorShown = false;
                                }
                            })
                            .create();
                    dialog.setCanceledOnTouchOutside(false);
                    // For 120005 the code disables the cart button and sets status to 0, so
                    // updateStatusView below switches the page to its off-shelf layout.
                    if (cartEvent.getErrorCode() == 120005) {
                        mAddtoCart.setEnabled(false);
                        bookDetail.status = 0;
                    } else if (cartEvent.getErrorCode() == 120045 || cartEvent.getErrorCode() == 120038) {
                        // For 120045 and 120038 the code treats the book as owned: both buttons
                        // are disabled, the buy button shows the purchased text, and the purchase
                        // record is reloaded.
                        buyable = false;
                        mAddtoCart.setEnabled(false);
                        mBtnBuyBook.setText(R.string.purchased_book_list);
                        mBtnBuyBook.setEnabled(false);
                        getLoaderManager().restartLoader(LOADER_BOOK_ID_PURCHASED_RECORD, null, purchaseRecordLoaderCallbacks);
                    } else if (cartEvent.getErrorCode() == 120046) {
                        // For 120046 the code adds an extra message to the dialog and lets the
                        // user try again.
                        dialog.setMessage(getString(R.string.order_may_be_available_later));
                        mAddtoCart.setEnabled(true);
                    } else if (buyable) {
                        mAddtoCart.setEnabled(true);
                    }
                    // Shows the dialog only if no earlier cart error dialog is still open, but the
                    // button and status updates above have already been applied.
                    if (!cartErrorShown) {
                        dialog.show();
                        cartErrorShown = true;
                    }
                    updateStatusView(bookDetail);
                    return;
                }
            }
        } else if (cartEvent.getEventType() == CartEvent.EventType.REMOVED) {
            // A removal of this book rebinds the whole detail, so the cart button reverts to its
            // add state through bindBookDetail's rules.
            for (Cart.CartBook cartBook : cartEvent.getChangedBooks()) {
                if (currentBook.id == cartBook.id) {
                    bindBookDetail(bookDetail);
                    return;
                }
            }
        } else if (cartEvent.getEventType() == CartEvent.EventType.UPDATE) {

        }
    }

    /**
     * Reuses this fragment for another book. It resets the cover and scroll position, reads the
     * new arguments, clears per-book favorite state, restarts every loader so each reads the new
     * bookId, and shows the progress view until checkDataReady binds again.
     */
    public void onNewIntent(Bundle args) {
        if (mImage != null) {
            mImage.setImageResource(R.drawable.default_drawable);
        }
        scrollToTop();
        fromNewIntent = true;
        bookId = args.getLong("book_id");

        // Only a different book clears bookDetail. That stops click handlers from acting on the
        // old book, and the shelf state is re-queried off the main thread.
        if (bookDetail != null && bookId != bookDetail.id) {
            bookDetail = null;
            new Thread() {
                @Override
                public void run() {
                    inBookshelf = isUserMzBookExist(bookId);
                }
            }.start();
        }


        bookName = args.getString("book_name");
        contextParam = args.getParcelable("argument_context_param");
        sceneParams = (StatsUtils.SceneParams) args.getSerializable("scene_params");
        if (contextParam != null && contextParam.getEntryType().equals(ContextParam.EntryType.SEARCH)) {
            fromSearch = true;
            sessionId = contextParam.getSessionId();
            searchUserId = contextParam.getSearchUserID();
            userId = contextParam.getUserID();
            searchPosition = contextParam.getPosition();
        }

        // favoriteReady is cleared because the favorite loader is restarted only when logged in,
        // and a stale true flag would let checkDataReady bind without the new list.
        favoriteReady = false;
        favoriteList = new ServerApi.FavoriteList.Value();
        if (loggedIn) {
            getLoaderManager().restartLoader(LOADER_ID_FAVORITE_LIST, null, favoriteLoaderCallbacks);
        }
        getLoaderManager().restartLoader(LOADER_BOOK_ID_BOOK_DETAIL, null, bookDetailLoaderCallbacks);
        getLoaderManager().restartLoader(LOADER_BOOK_ID_CATALOG, null, catalogLoaderCallbacks);
        getLoaderManager().restartLoader(LOADER_BOOK_ID_RECOMMENDATION, null, recommendLoaderCallbacks);
        loadComment();
        if (loggedIn) {
            getLoaderManager().restartLoader(LOADER_BOOK_ID_PURCHASED_RECORD, null, purchaseRecordLoaderCallbacks);
        }
        if (mContentLayout != null) {
            mContentLayout.setVisibility(View.GONE);
        }
        if (mProgressView != null) {
            showView(mProgressView, true, 500);
        }
        // Hide guidePopup when page change
        if (guidePopup != null && guidePopup.isShowing()) {
            guidePopup.dismiss();
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_book_detail, container, false);
    }


    /**
     * Binds views and hides content behind the progress view until checkDataReady shows it. It
     * creates the handler and installs the scroll, comment and buy listeners.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        NavigationBarUtils.setNavigationBarColor(getActivity().getWindow(), Color.WHITE);
        NavigationBarUtils.setDarkIconColor(getActivity().getWindow(), true);
        unbinder = ButterKnife.bind(this, view);
        mContentLayout.setVisibility(View.GONE);
        contentShown = false;
        mEmptyView.setVisibility(View.GONE);
        showView(mProgressView, true, 500);
        handler = new SafeHandler(this);
        // Top padding equal to the fake title height keeps the cover clear of the overlaid,
        // initially transparent action bar.
        int fakeTitleHeight = EBookUtils.getFakeTitleHeight(getActivity());
        mBookContentLayout.setPadding(0, fakeTitleHeight, 0, 0);
        if (mImage != null) {
            mImage.setImageResource(R.drawable.default_drawable);
        }

        // Reports one impression per recommended book the first time the recommendation header is
        // drawn, using a BOOK_DETAIL_RECOMMEND context.
        mScrollView.setOnChildFirstDrawListener(new EBookScrollView.OnChildFirstDrawListener(mRelatedRecommendationText) {
            @Override
            public void onFirstDraw() {
                if (recommendation != null && recommendation.books != null) {
                    ContextParam contextParam =
                            new ContextParam(ContextParam.EntryType.BOOK_DETAIL_RECOMMEND, bookId,
                                    ((BaseActivity)getActivity()).getAuthorityManager().getUid(),
                                    getString(R.string.related_recommendation));
                    for (ServerApi.Book book : recommendation.books) {
                        StatsUtils.showBook(book.id, book.rootCategoryId, book.category, contextParam, null);
                    }
                }
            }
        });
        mScrollView.setOnScrollChangeListener(new EBookScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                // The offset is clamped to 0..80 and mapped to alpha t/80*255. For example, t = 40
                // gives 127. At exactly 80 the opaque white background replaces the fading
                // drawable.
                if (t < 0) {
                    t = 0;
                } else if (t > 80) {
                    t = 80;
                }
                actionBarBackground.setAlpha((int) ((t / 80f) * 255f));
                if (t == 80) {
                    actionBar.setBackgroundDrawable(getResources().getDrawable(R.drawable.mz_white_action_bar_background));
                } else {
                    actionBar.setBackgroundDrawable(actionBarBackground);
                }
            }
        });
        mBookCommentLayout.setCommentViewListener(new CommentView.CommentViewListener() {
            @Override
            public void onSmoothScrollToPosition(CommentView view, int y, int bottom) {
                if (mScrollView != null) {
                    // Scrolls so the comment view's bottom sits just below the action bar and
                    // status bar, clamped at 0 so it never scrolls above the top.
                    int diff = bottom - EBookUtils.getActionBarHeight() - EBookUtils.getStatusHeight(mScrollView.getContext());
                    mScrollView.smoothScrollTo(0, Math.max(0, diff));
                }
            }
        });

        // Buy flow: it ignores off-shelf books, requires login, then routes by pricing.
        // Per-chapter books open the chapter download screen, and whole books open the buy dialog,
        // through the upgrade prompt when the book's activity is not a full-cut one.
        mBtnBuyBook.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                final BaseActivity activity = (BaseActivity) getActivity();
                if (activity == null) {
                    return;
                }
                if (currentBook.status == 0) {
                    return;
                }
                activity.requestAutheticatedAction(new Runnable() {
                    @Override
                    public void run() {
                        if (bookDetail == null) {
                            return;
                        }
                        // Permanently free books (freeType 1) and books with no price fall through
                        // without any action, since there is nothing to buy.
                        if (bookDetail.freeType == 1) {
                            // nothing
                        } else if (bookDetail.currentTotalPrice <= 0) {
                            // book Free
                        } else {
                            if (isPurchased()) {
                                return;
                            }
                            if (bookDetail.freeType == 1) {
                                return;
                            }
                            // The bound price came from a promotion that has now ended. bookDetail
                            // is nulled first because reloadDataInNeed reloads only when it is
                            // null, then the user is told the offer is over.
                            if (isSpecialPrice && !isSpecialPriceBook(bookDetail)) {
                                if (bookDetail != null) {
                                    bookDetail = null;
                                }
                                reloadDataInNeed();

                                showTimeExpired(getResources().getString(R.string.special_time_over));
                                return;
                            }
                            if (isFreeLimit && !isFreeLimitBook(bookDetail)) {
                                if (bookDetail != null) {
                                    bookDetail = null;
                                }
                                reloadDataInNeed();
                                showTimeExpired(getResources().getString(R.string.limit_time_over));
                                return;
                            }
                            if (!EBookUtils.checkCPIsOk(bookDetail.tip, BookDetailFragment.this.getActivity())) {
                                return;
                            }
                            // payType 0 is per-chapter, so buying goes through chapter selection.
                            // A missing benefit (benefitId of 0 or less) or a full-cut activity
                            // goes straight to the buy dialog.
                            if (bookDetail.payType == 0 ) {
                                openDownloadChapters(bookDetail);
                            } else if (bookDetail.benefitId <= 0) {
                                openBuyDialog(false);
                            } else if (bookDetail.fullcutType == 1) {
                                openBuyDialog(false);
                            } else {
                                // For any other activity the upgrade prompt is shown first, and
                                // its dismiss listener opens the buy dialog whichever button
                                // closes it. If the prompt is already showing, or was never built,
                                // the click does nothing.
                                if (fullcutDialog != null && !fullcutDialog.isShowing()) {
                                    fullcutDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                        @Override
                                        public void onDismiss(DialogInterface dialog) {
                                            openBuyDialog(false);
                                        }
                                    });
                                    fullcutDialog.show();
                                }
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Loader ids must stay distinct, because initLoader and restartLoader look loaders up by these
     * values.
     */
    private static final int LOADER_ID_FAVORITE_LIST = 0;
    private static final int LOADER_BOOK_ID_BOOK_DETAIL = 2;
    private static final int LOADER_BOOK_ID_PURCHASED_RECORD = 3;
    private static final int LOADER_BOOK_ID_CATALOG = 4;
    private static final int LOADER_BOOK_ID_RECOMMENDATION = 5;

    /**
     * Injection happens here, so the injected managers are null until this point. initLoader
     * reuses loaders that survived a configuration change and redelivers their results. The
     * purchase and favorite loaders start only when logged in, matching checkDataReady's logged-in
     * branch.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        BaseActivity activity = (BaseActivity) getActivity();
        // skipRefresh lets the upcoming first onResume skip its refresh. shareEnabled and
        // pendingFlag get their starting values.
        skipRefresh = true;
        fromNewIntent = false;
        shareEnabled = true;
        pendingFlag = false;
        BookStoreInjectUtil.getComponent().inject(this);
        statePreferences = getActivity().getSharedPreferences("com.meizu.media.ebook.ebook_state_preference", Context.MODE_PRIVATE);
        baseActivity = (BaseActivity) getActivity();
        // Seeds the login state that decides both which loaders start and which ready flags
        // checkDataReady waits for.
        loggedIn = activity.getAuthorityManager().isFlymeAuthenticated();
        if (loggedIn) {
            getLoaderManager().initLoader(LOADER_ID_FAVORITE_LIST, null, favoriteLoaderCallbacks);
        }
        // Loads local chapters and shelf state in the background, then calls checkDataReady
        // through the handler on the main thread.
        new InitOldDataTask(this).execute();

        getLoaderManager().initLoader(LOADER_BOOK_ID_BOOK_DETAIL, null, bookDetailLoaderCallbacks);
        getLoaderManager().initLoader(LOADER_BOOK_ID_RECOMMENDATION, null, recommendLoaderCallbacks);
        getLoaderManager().initLoader(LOADER_BOOK_ID_CATALOG, null, catalogLoaderCallbacks);
        loadComment();
        if (loggedIn) {
            getLoaderManager().initLoader(LOADER_BOOK_ID_PURCHASED_RECORD, null, purchaseRecordLoaderCallbacks);
        }
        loginChanged = false;
    }

    /**
     * Its alpha is changed by the scroll listener; setupActionBar starts it at 0, fully
     * transparent.
     */
    private Drawable actionBarBackground;
    @Override
    public void setupActionBar(ActionBar actionBar) {
        this.actionBar = ((AppCompatActivity)getActivity()).getSupportActionBar();
        this.actionBar.setDisplayShowCustomEnabled(true);
        this.actionBar.setTitle(getResources().getString(R.string.title_book_detail));
        this.actionBar.setDisplayOptions(12);
        this.actionBar.setDisplayShowCustomEnabled(true);
        actionBarBackground = getResources().getDrawable(R.drawable.mz_titlebar_background_bottom_white);
        this.actionBar.setBackgroundDrawable(actionBarBackground);
        actionBarBackground.setAlpha(0);
        ((ActionBarController)getActivity()).setActionBarTitleAlpha(1f);
    }


    /**
     * The cart item uses a custom action view, and clicks on it are forwarded by hand to
     * onOptionsItemSelected. The badge provider wraps that view so the cart count can be updated
     * later.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_book_detail, menu);
        // cartBadge is created here, so handleCartEvent and bindBookDetail check it for null until
        // the menu exists.
        View cartView = menu.findItem(R.id.action_cart).getActionView();
        cartBadge = new BadgeActionProvider(cartView);
        optionsMenu = menu;
        actionBar.getToolBar().setMenu(optionsMenu, new MenuPresenter.Callback() {
            @Override
            public void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing) {

            }

            @Override
            public boolean onOpenSubMenu(MenuBuilder subMenu) {
                if (guidePopup != null) {
                    guidePopup.dismiss();
                }
                return false;
            }
        });
        cartView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onOptionsItemSelected(optionsMenu.findItem(R.id.action_cart));
            }
        });
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * The cart requires login but skips the network check (false). Like and share go to their own
     * handlers.
     */
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_cart) {
            runAuthenticated(new Runnable() {
                @Override
                public void run() {
                    ShoppingCartActivity.startShoppingCartActivity(getContext());
                }
            }, false);
        } else if (id == R.id.action_like) {
           toggleCollect(item);
        } else if (id == R.id.action_share) {
            shareClickListener.onClick(item.getActionView());
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Only id and name are saved, and onCreate reads them back when state is restored.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("book_id", bookId);
        outState.putString("book_name", bookName);
    }

    private View.OnClickListener catalogClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            if (bookDetail != null) {
                //判断版权是否正常
                if (!EBookUtils.checkCPIsOk(bookDetail.tip, getActivity())) {
                    return;
                }
                if(navigatingToCatalog) {
                    return;
                }
                navigatingToCatalog = true;

                BaseActivity activity = (BaseActivity) getActivity();
                if(activity == null) {
                    return;
                }

                Intent i = activity.getRouterProxy().getActivityIntent(activity, "chapters");
                i.putExtra("argument_context_param", contextParam);
                i.putExtra("follow_night_mode", false);
                i.putExtra("open_category_bookid", bookDetail.id);
                i.putExtra("open_category_online", true);
                i.putExtra("open_category_cp_bookid", bookDetail.cpBookId);
                i.putExtra("READER_BOOK_CP", CP.getCP(bookDetail.cp_id));
                if (bookDetail.cp_id == CP.DANGDANG.getId()){
                    i.putExtra("open_category_booktype", BookType.EPUB);
                } else {
                    i.putExtra("open_category_booktype", BookType.ONLINE_TXT);
                }
                startActivity(i);
            }
        }
    };

    /**
     * Opens the detail page of the first listed author only, and ignores the tap when the author
     * list is missing or empty.
     */
    private View.OnClickListener authorClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            BaseActivity activity = (BaseActivity) getActivity();
            if (bookDetail == null || bookDetail.authors == null || bookDetail.authors.isEmpty() || bookDetail.authors.get(0) == null) {
                return;
            }
            ContextParam contextParam = new ContextParam(ContextParam.EntryType.AUTHOR, bookDetail.authors.get(0).id, null,
                    activity.getString(R.string.author_detail_title));
            activity.startAuthorDetailActivity(bookDetail.authors.get(0).id, bookDetail.authors.get(0).name,
                    contextParam, true);
        }
    };

    /**
     * Permits one share per visit. The click clears it, and onResume and onActivityCreated set it
     * again.
     */
    private boolean shareEnabled;
    /**
     * Shares the loaded detail with the cover bitmap captured by the Glide listener in
     * bindBookDetail; the bitmap is null if the cover has not loaded yet.
     */
    private View.OnClickListener shareClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (bookDetail == null) {
                return;
            }
            if (!shareEnabled) {
                return;
            }
            shareEnabled = false;
            EBookShortShareActivity.share(bookDetail, coverBitmap, getActivity());
            StatsUtils.clkBookDetailShare();
        }
    };

    /**
     * Forwards the pause to the comment view and records the current scroll offset.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (mBookCommentLayout != null) {
            mBookCommentLayout.onPause();
        }
        if (mScrollView != null) {
            scrollY = mScrollView.getScrollY();
        }
    }

    /**
     * Resets the catalog and share guards. On resumes other than the first, it re-checks the shelf
     * and reloads the cached order record, so purchases or shelf changes made on other screens
     * show up when the user returns.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mBookCommentLayout != null) {
            mBookCommentLayout.onResume();
        }
        navigatingToCatalog = false;
        shareEnabled = true;
        handler.sendEmptyMessageDelayed(0, 50);
        if (bookDetail != null && !skipRefresh) {
            new Thread() {
                @Override
                public void run() {
                    if (bookDetail == null) {
                        return;
                    }
                    if (handler == null || mAddToBookshelf == null) {
                        return;
                    }
                    inBookshelf = isUserMzBookExist(bookDetail.id);
                    if (inBookshelf) {
                        handler.sendEmptyMessage(MSG_CHANGE_TO_AL_READY);
                    }
                }
            }.start();
        }

        // The repository lookup runs only when logged in, not on the first resume, and not right
        // after onNewIntent. Either callback rebinds the page, with a missing record stored as
        // null.
        if (loggedIn && !skipRefresh && !fromNewIntent) {
            OrderRecordRepository.getInstance()
                    .loadRecord(bookId, mAuthorManager.getUid(), new BookOrderSource.GetRecordCallback() {
                        @Override
                        public void onRecordLoaded(BookOrderRecord record) {
                            orderRecord = record;
                            updateMenuItems(bookDetail);
                            bindBookDetail(bookDetail);
                        }

                        @Override
                        public void onDataNotAvailable() {
                            orderRecord = null;
                            updateMenuItems(bookDetail);
                            bindBookDetail(bookDetail);
                        }
                    });
        }
        // Both flags apply only to the resume that follows the event that set them.
        skipRefresh = false;
        fromNewIntent = false;
    }

    /**
     * Puts the shelf button into its disabled in-bookshelf state. It is called whenever the book
     * is known to be on the shelf.
     */
    private void onNetworkRecovered() {
        if (mAddToBookshelf == null) {
            return;
        }
        LogUtils.e("changeAddToBookshelfLayoutStatus");
        mAddToBookshelf.setText(R.string.in_bookshelf);
        mAddToBookshelf.setEnabled(false);
    }

    @Override
    public void onStop() {
        super.onStop();
        StatsUtils.pageStopBookDetail();
        // Clearing every message and callback stops delayed loading dialogs from appearing after
        // the page has stopped.
        handler.removeCallbacksAndMessages(null);
        if (mBookCommentLayout != null) {
            mBookCommentLayout.onStop();
        }
        if (guidePopup != null) {
            guidePopup.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mBookCommentLayout != null) {
            mBookCommentLayout.onDestroy();
        }
        // Clears the action bar's custom view before views are unbound.
        actionBar.setCustomView(null);
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Stops the event listeners that onCreate started, so no cart or buy event reaches a destroyed
     * fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (bookBuyListener != null) {
            bookBuyListener.stopListening();
            bookBuyListener = null;
        }

        if (cartListener != null) {
            cartListener.stopListening();
            cartListener = null;
        }
    }

    /**
     * The detail, recommendation and catalog flags are preset because those loads do not depend on
     * login. Once the purchase and favorite loaders restart and both report, all five flags are
     * set and the logged-in branch of checkDataReady rebinds.
     */
    @Override
    protected void onLoginStateChanged(boolean isLogin) {
        loggedIn = isLogin;
        detailReady = true;
        recommendReady = true;
        catalogReady = true;
        loginChanged = true;
        if (loggedIn) {
            getLoaderManager().restartLoader(LOADER_BOOK_ID_PURCHASED_RECORD, null, purchaseRecordLoaderCallbacks);
            getLoaderManager().restartLoader(LOADER_ID_FAVORITE_LIST, null, favoriteLoaderCallbacks);
            loadComment();
        }
    }

    /**
     * Reloads only when bookDetail is null, such as after a failed load or an expired-promotion
     * reset, and shows the progress view in place of the empty view while loading.
     */
    @Override
    protected void reloadDataInNeed() {
        if (bookDetail == null) {
            mEmptyView.setVisibility(View.GONE);
            mProgressView.setVisibility(View.VISIBLE);
            getLoaderManager().restartLoader(LOADER_BOOK_ID_BOOK_DETAIL, null, bookDetailLoaderCallbacks);
            getLoaderManager().restartLoader(LOADER_BOOK_ID_RECOMMENDATION, null, recommendLoaderCallbacks);
            getLoaderManager().restartLoader(LOADER_BOOK_ID_CATALOG, null, catalogLoaderCallbacks);
            loadComment();
            if (loggedIn) {
                getLoaderManager().restartLoader(LOADER_BOOK_ID_PURCHASED_RECORD, null, purchaseRecordLoaderCallbacks);
                getLoaderManager().restartLoader(LOADER_ID_FAVORITE_LIST, null, favoriteLoaderCallbacks);
            }
        }
    }

    /**
     * Restarts the detail, recommendation and catalog loaders, plus the purchase and favorite
     * loaders while authenticated; otherwise it marks the user as logged out. SafeHandler calls it
     * for the login-succeeded and open-settings messages.
     */
    private void openNetworkSettings() {
        getLoaderManager().restartLoader(LOADER_BOOK_ID_BOOK_DETAIL, null, bookDetailLoaderCallbacks);
        getLoaderManager().restartLoader(LOADER_BOOK_ID_RECOMMENDATION, null, recommendLoaderCallbacks);
        getLoaderManager().restartLoader(LOADER_BOOK_ID_CATALOG, null, catalogLoaderCallbacks);
        baseActivity = (BaseActivity) getActivity();
        if (baseActivity != null && baseActivity.getAuthorityManager() != null && baseActivity.getAuthorityManager().isFlymeAuthenticated()) {
            getLoaderManager().restartLoader(LOADER_BOOK_ID_PURCHASED_RECORD, null, purchaseRecordLoaderCallbacks);
            getLoaderManager().restartLoader(LOADER_ID_FAVORITE_LIST, null, favoriteLoaderCallbacks);
        } else {
            loggedIn = false;
        }
    }

    @Override
    protected View getEmptyView() {
        return mEmptyView;
    }

    //---  Event & UI Handler
    @OnClick(android.R.id.empty)
    @Override
    public void onEmptyViewClick() {
        reloadDataInNeed();
    }


    /**
     * onCreateLoader disables like and share until bindBookDetail enables them again. The detail
     * request uses the device client, while the other loaders use the user client.
     */
    private LoaderManager.LoaderCallbacks<ServerApi.BookDetail.Value> bookDetailLoaderCallbacks
            = new LoaderManager.LoaderCallbacks<ServerApi.BookDetail.Value>() {
        @Override
        public Loader<ServerApi.BookDetail.Value> onCreateLoader(int id, Bundle args) {
            setMenuItemsEnabled(false);
            return new BookDetailLoader(getActivity(),
                    ((BaseActivity)getActivity()).getHttpClientManager().getDeviceAsyncClient(), ServerApi.BookDetail.METHOD, bookId);
        }

        @Override
        public void onLoadFinished(Loader<ServerApi.BookDetail.Value> loader, ServerApi.BookDetail.Value data) {
            // A null result shows the empty view right away, and detailReady is still set so
            // checkDataReady reaches the same empty state once the other loads finish.
            bookDetail = data;
            if (bookDetail == null) {
                mContentLayout.setVisibility(View.GONE);
                mEmptyView.setVisibility(View.VISIBLE);
                hideView(mProgressView, true);
            }
            detailReady = true;
            LogUtils.d("book detail ready");
            checkDataReady();
        }

        @Override
        public void onLoaderReset(Loader<ServerApi.BookDetail.Value> loader) {
            setMenuItemsEnabled(false);
        }
    };

    private LoaderManager.LoaderCallbacks<ServerApi.BookCatalog.Value> catalogLoaderCallbacks
            = new LoaderManager.LoaderCallbacks<ServerApi.BookCatalog.Value>() {
        @Override
        public Loader<ServerApi.BookCatalog.Value> onCreateLoader(int id, Bundle args) {
            return new BookCatalogLoader(getActivity(),
                    ((BaseActivity)getActivity()).getHttpClientManager().getUserAsyncClient(), ServerApi.BookCatalog.METHOD, bookId);
        }

        // A null catalog is stored as is; the code that reads catalog checks for null.
        @Override
        public void onLoadFinished(Loader<ServerApi.BookCatalog.Value> loader, ServerApi.BookCatalog.Value data) {
            catalogReady = true;
            catalog = data;
            LogUtils.d("book catalog ready");
            checkDataReady();
        }

        @Override
        public void onLoaderReset(Loader<ServerApi.BookCatalog.Value> loader) {

        }
    };

    private LoaderManager.LoaderCallbacks<ServerApi.BookDetailRecommend.Value> recommendLoaderCallbacks
            = new LoaderManager.LoaderCallbacks<ServerApi.BookDetailRecommend.Value>() {
        @Override
        public Loader<ServerApi.BookDetailRecommend.Value> onCreateLoader(int id, Bundle args) {
            // Requested with author id 0, and the loaded list feeds bindRecommendation through
            // checkDataReady.
            return new BookRecommendLoader(getActivity(),
                    ((BaseActivity)getActivity()).getHttpClientManager().getUserAsyncClient(), ServerApi.BookDetailRecommend.METHOD, bookId, 0);
        }

        @Override
        public void onLoadFinished(Loader<ServerApi.BookDetailRecommend.Value> loader, ServerApi.BookDetailRecommend.Value data) {
            LogUtils.d("BookDetailRecommend onLoadFinished : " + data);
            recommendation = data;
            recommendReady = true;
            LogUtils.d("book recommend ready");
            checkDataReady();
        }

        @Override
        public void onLoaderReset(Loader<ServerApi.BookDetailRecommend.Value> loader) {

        }
    };

    private LoaderManager.LoaderCallbacks<ServerApi.OrderRecord.Value> purchaseRecordLoaderCallbacks
            = new LoaderManager.LoaderCallbacks<ServerApi.OrderRecord.Value>() {
        @Override
        public Loader<ServerApi.OrderRecord.Value> onCreateLoader(int id, Bundle args) {
            return new PurchaseRecordLoader(getActivity(),
                    ((BaseActivity)getActivity()).getHttpClientManager().getUserAsyncClient(), ServerApi.OrderRecord.METHOD, bookId);
        }

        @Override
        public void onLoadFinished(Loader<ServerApi.OrderRecord.Value> loader, ServerApi.OrderRecord.Value data) {
            // The flag is set even when data is null, so a failed purchase lookup does not block
            // binding; the previous orderRecord stays in place.
            purchaseStateReady = true;
            // Server data replaces the local record and is saved to the repository, so
            // loadOrderRecord and later onResume lookups see the same state.
            if (data != null) {
                orderRecord = new BookOrderRecord(bookId, mAuthorManager.getUid(), data.purchased, data.ids);
                OrderRecordRepository.getInstance().saveRecord(orderRecord);
            }
            LogUtils.d("purchase state ready");
            checkDataReady();
        }

        @Override
        public void onLoaderReset(Loader<ServerApi.OrderRecord.Value> loader) {

        }
    };

    private LoaderManager.LoaderCallbacks<ServerApi.FavoriteList.Value> favoriteLoaderCallbacks
            = new LoaderManager.LoaderCallbacks<ServerApi.FavoriteList.Value>() {
        @Override
        public Loader<ServerApi.FavoriteList.Value> onCreateLoader(int id, Bundle args) {
            return new BookFavoriteListLoader(getActivity(),
                    ((BaseActivity)getActivity()).getHttpClientManager().getUserAsyncClient(), ServerApi.FavoriteList.METHOD, 1, 0);
        }

        @Override
        public void onLoadFinished(Loader<ServerApi.FavoriteList.Value> loader, ServerApi.FavoriteList.Value data) {
            // A missing list becomes an empty id list, so checkDataReady marks the book as not
            // collected instead of skipping the check.
            if (data != null && data.ids != null) {
                favoriteList = data;
            } else {
                if (favoriteList == null) {
                    favoriteList = new ServerApi.FavoriteList.Value();
                }
                favoriteList.ids = new ArrayList<>();
            }

            new Thread(new Runnable() {
                @Override
                public void run() {
                    mCollectingManager.cacheAndStoreContent(BookContentManager.ContentType.COLLECTED_BOOK_IDS, favoriteList);
                }
            }).run();

            favoriteReady = true;
            LogUtils.d("favorite data ready");
            checkDataReady();
        }

        @Override
        public void onLoaderReset(Loader<ServerApi.FavoriteList.Value> loader) {

        }
    };

    /**
     * Snapshot of isFreeLimitBook taken in bindBookDetail, compared with a fresh check on the buy
     * click the same way as isSpecialPrice.
     */
    private boolean isFreeLimit;



    /**
     * Shows a one-button notice that cannot be closed by touching outside it; the buy flow uses it
     * after a promotion ends.
     */
    public void showTimeExpired(String tipText) {
        AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
        alert.setTitle(tipText);
        DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        };
        alert.setPositiveButton(getResources().getString(R.string.confirm), clickListener);
        final AlertDialog dialog = alert.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dismissedDialog) {
                dismissedDialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Starts the buy dialog for a result. SINGLE_TOP plus CLEAR_TOP reuses a running instance, and
     * reconfirm is true only when retrying after error 888.
     */
    private void openBuyDialog(boolean reconfirm) {
        Intent intent = new Intent(getActivity(), BottomBuyDialogActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Bundle args = new Bundle();
        args.putString("book_title", bookName);
        args.putLong("book_id", bookId);
        intent.putExtra("data_bundle", args);
        args.putBoolean("reconfirm", reconfirm);
        startActivityForResult(intent, REQUEST_CODE_ADD_SHELF_AND_BUY_BOOK);
    }

    /**
     * Off-shelf books that still need buying ignore cover taps; otherwise a tap on the cover acts
     * like the read button.
     */
    @OnClick(R.id.book_image)
    public void onImageClick() {
        if (currentBook.status == 0 && needsPurchase()) {
            return;
        }
        onReadClick();
    }
            
    /**
     * Opens the reader for the loaded book, or shows the no-network notice when offline. The
     * try-reading stat is logged in either case.
     */
    @OnClick(R.id.btn_start_reading)
    public void onReadClick() {
        if (mNetworkType == NetworkManager.NetworkType.NONE
                || mNetworkType == NetworkManager.NetworkType.UNKNOWN) {
            networkNotAvailable();
        } else {
            BaseActivity activity = (BaseActivity) getActivity();

            // The search-attribution event is sent only when the page was opened from search and
            // all three ids are present.
            if (fromSearch && userId != null && searchUserId != null && sessionId != null) {
                StatsUtils.reportQuixeyEvent(7, userId, sessionId, searchUserId, searchPosition, "");
            }

            if (bookDetail != null) {
                if (sceneParams != null) {
                    contextParam.setSceneParams(sceneParams);
                }
                ReadEntry.startReaderActivity(activity, activity.getRouterProxy(), bookDetail.id, CP.getCP(bookDetail.cp_id), contextParam);
            }
        }
        StatsUtils.clkBookDetailTryReading();
    }
    
    /**
     * Looks up the shelf record for this book under the current user's uid, so each user has a
     * separate shelf.
     */
    public BookshelfRecord loadUserMzBook(long bookId) {
        return BookshelfRecord.loadUserMZBook(bookId, baseActivity.getAuthorityManager().getUid());
    }
    
    public boolean isUserMzBookExist(long bookId) {
        BookshelfRecord record = loadUserMzBook(bookId);
        return  record != null;
    }

    @OnClick(R.id.btn_addto_bookself)
    public void onAddClick() {
        if (isUserMzBookExist(bookId)) {
            return;
        }

        if (bookDetail != null) {
            if (!EBookUtils.checkCPIsOk(bookDetail.tip, getActivity())) {
                return;
            }
            addToBookshelf(bookId);
            StatsUtils.clkBookDetailAddShelf();
        }
    }
    
    /**
     * Adds the loaded book to the shelf and, when its free-limit window is open, calls
     * markPurchasedRecord.
     */
    private void prepareReading() {
        if (bookDetail == null) {
            return;
        }

        addToBookshelf(bookDetail.id);
        if (isFreeLimitBook(bookDetail)) {
            markPurchasedRecord(bookDetail.id);
        }
    }
    

    /**
     * Start and end are parsed from strings as seconds, and the current time is reduced from
     * milliseconds to seconds. The window is strict: with begin 100 and end 200, a time of 150 is
     * true while 100 or 200 is false.
     */
    public static final boolean isFreeLimitBook(ServerApi.Book detail) {
        if (detail != null && detail.freeType == 3) {
            long currentTime = EBookUtils.getCurrentTime(Abase.getContext());
            long limitEnd = Integer.valueOf(detail.limitTimeEnd);
            long limitStart = Integer.valueOf(detail.limitTimeBegin);
            currentTime = currentTime / 1000;
            if (limitEnd > currentTime && limitStart < currentTime) {
                return true;
            }
            return false;
        } else {
            return false;
        }
    }

    /**
     * Uses the same strict seconds window as isFreeLimitBook, but on the special-price fields, and
     * applies to any non-zero specialType.
     */
    public static final boolean isSpecialPriceBook(ServerApi.Book detail) {
        if (detail != null && detail.specialType != 0) {
            long currentTime = EBookUtils.getCurrentTime(Abase.getContext());
            long limitEnd = Integer.valueOf(detail.specialTimeEnd);
            long limitStart = Integer.valueOf(detail.specialTimeBegin);
            currentTime = currentTime / 1000;
            if (limitEnd > currentTime && limitStart < currentTime) {
                return true;
            }
            return false;
        } else {
            return false;
        }
    }

    /**
     * True when logged out, when there is no record, or when the record lists no owned chapters,
     * unless isPurchased has already decided the book is owned. For example, a record owning
     * chapter 5 gives false, while an empty, not-purchased record gives true.
     */
    private boolean needsPurchase() {
        if (!loggedIn) {
            return true;
        }
        if (isPurchased()) {
            return false;
        }
        if (orderRecord == null) {
            return true;
        }
        if (orderRecord.getOwnChapters() == null && !orderRecord.isPurchased()) {
            return true;
        }
        if (orderRecord.getOwnChapters() != null
                && orderRecord.getOwnChapters().size() == 0
                && !orderRecord.isPurchased()) {
            return true;
        }
        // Catch-all: any record without owned chapters that got past isPurchased still counts as
        // needing purchase.
        if (orderRecord.getOwnChapters() == null || orderRecord.getOwnChapters().size() == 0) {
            return true;
        }
        return false;
    }

    /**
     * Owned means a whole-book purchase flag with no chapter list, or, for a finished per-chapter
     * book, owned plus free chapters covering the total. Unfinished per-chapter books are never
     * counted as fully owned, since new chapters can still appear.
     */
    private boolean isPurchased() {
        if (bookDetail == null) {
            return false;
        }
        if (!loggedIn) {
            return false;
        }
        if (orderRecord != null) {
            if (orderRecord.isPurchased() && (orderRecord.getOwnChapters() == null || orderRecord.getOwnChapters().isEmpty())) {
                return true;
            }
        }
        if (bookDetail.payType == 0 && bookDetail.endStatus == 0) {
            return false;
        }
        if (bookDetail.payType == 0 && bookDetail.endStatus == 1) {
            if (orderRecord == null || catalog == null || catalog.catalogs == null
                    || orderRecord.getOwnChapters() == null) {
                return false;
            }
            // For example, with 100 chapters of which 20 are free, owning 80 gives 100 >= 100 and
            // the book counts as purchased; owning 79 does not.
            if (orderRecord.getOwnChapters().size() + catalog.free >= catalog.total) {
                return true;
            }
        }
        return false;
    }

    /**
     * Opens the chapter download screen for a per-chapter book. Because it starts through the
     * activity, the result is delivered to the activity's onActivityResult under this request
     * code.
     */
    private void openDownloadChapters(ServerApi.BookDetail.Value readingBook) {
        if (readingBook == null || baseActivity == null) {
            return;
        }
        BaseActivity activity = (BaseActivity) getActivity();
        Intent intent = activity.getRouterProxy().getActivityIntent(activity, "download");
        intent.putExtra("follow_night_mode", false);
        intent.putExtra("open_category_bookid", readingBook.id);
        intent.putExtra("bookname", readingBook.name);
        if (contextParam != null) {
            intent.putExtra("argument_context_param", contextParam);
        }
        getActivity().startActivityForResult(intent, REQUEST_CODE_DOWNLOAD_CHAPTER);
    }

    /**
     * Ignores all results while bookDetail is null. Download results may start chapter downloads
     * and make sure the book is shelved. Buy-dialog results branch on off-shelf, bought, free and
     * retry, and a cancel records stats and resets the coin state.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (bookDetail == null) {
            return;
        }
        if (requestCode == REQUEST_CODE_DOWNLOAD_CHAPTER
                && resultCode == Activity.RESULT_OK) {
            boolean nextAction = false;
            boolean showToast = false;
            if (data != null) {
                nextAction = data.getBooleanExtra("action_buy", false);
                showToast = data.getBooleanExtra("show_download_toast", false);
            }
            // action_buy means the user chose to buy rather than download, so the selection is
            // skipped. The book is still shelved or refreshed below.
            if (!nextAction) {
                long[] optInProjectsArr = null;
                if (data != null) {
                    optInProjectsArr = data.getLongArrayExtra("SELECT");
                }
                List<Long> optInProjects = new ArrayList<>();
                if (optInProjectsArr != null) {
                    for (int i = 0; i < optInProjectsArr.length; i++) {
                        optInProjects.add(optInProjectsArr[i]);
                    }
                }
                downloadSelectedChapters(bookDetail.id, optInProjects, showToast);
            }

            // A book not yet on the shelf is added; one already on it has its favor time updated
            // and uploaded.
            BookshelfRecord book = loadUserMzBook(bookDetail.id);
            
            if (book == null) {
                addToBookshelf(bookId);
            } else {
                BookshelfRecord.updateFavorTimeAndUpload(mBookReadingManager, book, baseActivity);
            }
        } else if (requestCode == REQUEST_CODE_ADD_SHELF_AND_BUY_BOOK) {
            // A null data intent is ignored for both OK and cancel, so cancel stats need the
            // dialog to return an intent.
            if (data == null) {
                return;
            }
            if (resultCode == Activity.RESULT_OK) {
                boolean offShelf = data.getBooleanExtra("is_offshelf", false);
                boolean bought = data.getBooleanExtra("is_bought", false);
                boolean free = data.getBooleanExtra("is_free", false);
                if (offShelf) {
                    bookDetail.status = 0;
                    updateStatusView(bookDetail);
                    getLoaderManager().restartLoader(LOADER_BOOK_ID_BOOK_DETAIL, null, bookDetailLoaderCallbacks);
                } else if (bought) {
                    mBtnBuyBook.setText(R.string.purchased_book_list);
                    mBtnBuyBook.setEnabled(false);
                    getLoaderManager().restartLoader(LOADER_BOOK_ID_PURCHASED_RECORD, null, purchaseRecordLoaderCallbacks);
                } else if (free) {
                    // Free outcome: the other flags are preset so the detail reload alone rebinds
                    // the page with the new price.
                    recommendReady = true;
                    catalogReady = true;
                    favoriteReady = true;
                    purchaseStateReady = true;
                    getLoaderManager().restartLoader(LOADER_BOOK_ID_BOOK_DETAIL, null, bookDetailLoaderCallbacks);
                } else {
                    // Otherwise the dialog confirmed a purchase. Coin counts add up across
                    // attempts, a missing price falls back to -1, and buyBook starts the actual
                    // order.
                    insufficientBalance = insufficientBalance ? true : data.getBooleanExtra("insufficient_balance", false);
                    bookcoinCount += data.getIntExtra("bookcoin_count", 0);
                    bookcoinBonus += data.getIntExtra("bookcoin_bonus", 0);
                    int readPrice = data.getIntExtra("read_price", -1);
                    int bookPrice = data.getIntExtra("book_price", -1);
                    int payPrice = data.getIntExtra("pay_price", -1);
                    buyBook(readPrice, bookPrice, payPrice);
                }
            } else {
                // Cancel stats are recorded only for priced books, passing the sticky
                // insufficient-balance flag before it is reset.
                if (bookDetail.currentTotalPrice > 0) {
                    insufficientBalance = insufficientBalance ? true : data.getBooleanExtra("insufficient_balance", false);
                    StatsUtils.purchaseOrderCreateAndCancel(1, bookDetail.id, bookDetail.currentTotalPrice,
                            0L, bookDetail.originalTotalPrice, false, 0,
                            insufficientBalance, "ebook_page_book_detail");
                }
                resetBookCoinDepositStatus();
            }
        }
    }

    /**
     * Loads the chapter list asynchronously, picks chapters, checks storage through the download
     * manager and then downloads. It falls back to the stored detail when bookDetail is null, and
     * errors from the chapter load are ignored.
     */
    private void downloadSelectedChapters(final long bookId, final List<Long> optInProjects, final boolean showToast) {
        if (bookDetail == null) {
            bookDetail = (ServerApi.BookDetail.Value) mBookContentManager.getStoreContent(
                    BookContentManager.ContentType.BOOK_DETAIL, bookId);
        }
        BookCatalogManager.getInstance().loadChapterListAsync(bookId, mAuthorManager.getUid(), bookDetail)
        .subscribe(new Observer<List<BookContentManager.Chapter>>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull List<BookContentManager.Chapter> chapters) {
                filterChapters(chapters);
            }

            @Override
            public void onError(@NonNull Throwable e) {

            }

            @Override
            public void onComplete() {

            }

            private void filterChapters(@NonNull List<BookContentManager.Chapter> chapters) {
                List<BookContentManager.Chapter> selectedChapters = new ArrayList<>();
                // An empty selection means the default set: every chapter that is free or not
                // paid. Otherwise only chapters whose ids were selected are kept.
                if (optInProjects == null || optInProjects.isEmpty()) {
                    for (BookContentManager.Chapter chapter : chapters) {
                        if (chapter.isFree() || !chapter.isNeedPay()) {
                            selectedChapters.add(chapter);
                        }
                    }
                } else {
                    for (BookContentManager.Chapter chapter : chapters) {
                        if (optInProjects.contains(chapter.getId())) {
                            selectedChapters.add(chapter);
                        }
                    }
                }

                final List<BookContentManager.Chapter> downloadList = selectedChapters;

                Runnable onSuccess = new Runnable() {
                    @Override
                    public void run() {
                        if (showToast) {
                            handler.sendEmptyMessage(MSG_AUTO_DOWNLOAD);
                        }
                        downloadChapters(bookId, downloadList);
                    }
                };
                Runnable onFailed = new Runnable() {
                    @Override
                    public void run() {
                        downloadState = 1;
                    }
                };
                // The space estimate is twice the summed word count of the selected chapters;
                // three chapters of 3,000 words give 18,000.
                long spaceRequired = 0;
                for (BookContentManager.Chapter selectedChapter : selectedChapters) {
                    spaceRequired += selectedChapter.getWordCount();
                }
                spaceRequired *= 2;
                mChineseAllDownloadManager.downloadBook(getActivity(), onSuccess, onFailed, spaceRequired, false, mNetworkType);
            }
        });
    }

    private boolean isReadable() {
        return mBookReadingManager.isBookOkToRead(bookDetail, loadOrderRecord());
    }

    /**
     * Returns the cached record when present; otherwise it does a blocking repository load for the
     * loaded book and caches the result, including null.
     */
    private BookOrderRecord loadOrderRecord() {
        if (orderRecord != null) {
            return orderRecord;
        }
        if (bookDetail != null) {
            orderRecord = OrderRecordRepository.getInstance().loadRecordBlock(bookDetail.id, mAuthorManager.getUid());
            return orderRecord;
        }
        return null;
    }

    /**
     * Downloads only when the detail is loaded and the reading manager confirms the book may be
     * read with the current order record.
     */
    private void downloadChapters(long bookId, List<BookContentManager.Chapter> selectedList) {
        if (bookDetail == null || !isReadable()) {
            return;
        }

        EBookUtils.reportDownloadEvent(bookDetail,contextParam);

        mChineseAllDownloadManager.downloadBook(bookId, selectedList, 0, bookDetail.cp_id, true);
    }

    /**
     * Requires login, loaded detail and a network connection, in that order. It then disables the
     * buy button, sets purchasing, and hands the prices to PurchaseManager, with this fragment as
     * the listener.
     */
    private void buyBook(final int readPrice, final int bookPrice, final int payPrice) {

        if (!((BaseActivity) getActivity()).requestAuthenticate()) {
            return;
        }

        if (bookDetail == null) {
            return;
        }

        if (mNetworkType == NetworkManager.NetworkType.NONE
                || mNetworkType == NetworkManager.NetworkType.UNKNOWN) {
            networkNotAvailable();
            return;
        }
        purchasing = true;
        mBtnBuyBook.setEnabled(false);
        PurchaseParams purchaseParams = PurchaseParams.buyTotalBook(bookDetail.id, readPrice, 
                this, getActivity(), bookPrice, bookDetail.originalTotalPrice, payPrice, 
                false, contextParam);
        purchaseParams.setPurchasePage("ebook_page_book_detail");
        mPurchaseManager.buy(purchaseParams);
        // The loading dialog is only posted; any purchase callback removes it, so it appears only
        // if the result takes longer than 500 ms.
        handler.postDelayed(showLoadingRunnable, 500);
    }

    /**
     * Called after each load. It binds once all flags for the login state are set, and shows the
     * empty view when the detail is null. It then clears this book's update marker, caches the
     * detail with joined authors as currentBook, and sets the cover mask.
     */
    private void checkDataReady() {
        if (isDetached() || getActivity() == null) {
            return;
        }
        if (bookDetail != null) {
            LogUtils.d(bookDetail.toString());
        }
        if (loggedIn) {     // when login is ok
            // Logged in needs all five flags. After binding, the flags are cleared so a later
            // partial reload waits for fresh data.
            if (recommendReady && detailReady && favoriteReady && purchaseStateReady && catalogReady) {
                if (bookDetail == null) {
                    mContentLayout.setVisibility(View.GONE);
                    hideView(mProgressView, true);
                    mEmptyView.setVisibility(View.VISIBLE);
                    return;
                }
                if (bookDetail != null && favoriteList != null && favoriteList.ids != null) {
                    if (favoriteList.ids.contains(bookDetail.id)) {
                        bookDetail.collect = true;
                    } else {
                        bookDetail.collect = false;
                    }
                }
                mContentLayout.setVisibility(View.VISIBLE);
                mEmptyView.setVisibility(View.GONE);
                hideView(mProgressView, true);
                bindBookDetail(bookDetail);
                // These flags are cleared after binding, not before, so bindBookDetail and
                // updateStatusView see the same state that triggered the bind.
                detailReady = false;
                favoriteReady = false;
                recommendReady = false;
                purchaseStateReady = false;
                catalogReady = false;
                updateStatusView(bookDetail);
            }
        } else {        // not logged in
            // Logged out skips the favorite and purchase flags and saves the catalog on an io
            // thread, and collect is always false without a login.
            if (recommendReady && detailReady && catalogReady) {
                if (bookDetail == null) {
                    mContentLayout.setVisibility(View.GONE);
                    hideView(mProgressView, true);
                    mEmptyView.setVisibility(View.VISIBLE);
                    return;
                }
                if (bookDetail != null && catalog != null && catalog.catalogs != null) {
                    final ServerApi.BookDetail.Value detail = bookDetail;
                    Single.just(catalog)
                            .subscribeOn(Schedulers.io())
                            .subscribe(new Consumer<ServerApi.BookCatalog.Value>() {
                                @Override
                                public void accept(ServerApi.BookCatalog.Value value) throws Exception {
                                    BookCatalogManager.getInstance().save(detail, value);
                                }
                            });
                }
                bookDetail.collect = false;
                mContentLayout.setVisibility(View.VISIBLE);
                mEmptyView.setVisibility(View.GONE);
                hideView(mProgressView, true);
                bindBookDetail(bookDetail);
                detailReady = false;
                favoriteReady = false;
                recommendReady = false;
                updateStatusView(bookDetail);
            }
        }
        {//更新列表的时候，把改变提示去掉
            // Removes this book's entry from the update_book_list preferences once its detail has
            // been shown.
            if (bookDetail != null) {
                SharedPreferences ps = getActivity().getSharedPreferences("update_book_list", Context.MODE_PRIVATE);
                long id = bookDetail.id;
                String value = ps.getString(String.valueOf(id), null);
                if (value != null) {
                    SharedPreferences.Editor preferencesEditor = ps.edit();
                    preferencesEditor.remove(String.valueOf(id));
                    preferencesEditor.apply();
                }
            }
        }
        if (bookDetail != null) {
            // Joins author names with ", ", so authors A and B become "A, B"; a null list becomes
            // an empty string.
            String author = bookDetail.authors == null ? "" : Joiner.on(", ").join(Lists.transform(bookDetail.authors, new Function<ServerApi.BookDetail.Author, String>() {
                @Override
                public String apply(ServerApi.BookDetail.Author input) {
                    return input.name;
                }
            }));
            currentBook = bookDetail;
            currentBook.author = author;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (bookDetail == null) {
                        return;
                    }
                    mBookContentManager.cacheContent(BookContentManager.ContentType.BOOK_DETAIL, bookDetail.id, bookDetail);

                }
            }).run();
        }

        // Only runs on calls where these three flags are still set; a completed bind above clears
        // detailReady. An off-shelf book that still needs buying loses the cover mask and is
        // rebound.
        if (mImage != null && recommendReady && detailReady && catalogReady) {
            if (currentBook.status == 0 && needsPurchase()) {
                mImage.setStateMaskEnable(false);
                bindBookDetail(bookDetail);
            } else {
                mImage.setStateMaskEnable(true);
            }
        }
    }

    private Bitmap coverBitmap;

    private int scrollY;

    /**
     * Toggles the favorite state after network and login checks. The server call receives the
     * state from before the toggle, and the local flag and menu title flip right away without
     * waiting for a result.
     */
    private void toggleCollect(final MenuItem item) {

        BaseActivity activity = (BaseActivity) getActivity();
        if (activity == null) {
            return;
        }
        if (bookDetail == null) {
            return;
        }
        if (activity.getNetworkManager().getNetworkType() == NetworkManager.NetworkType.NONE
                || activity.getNetworkManager().getNetworkType() == NetworkManager.NetworkType.UNKNOWN) {
            EBookUtils.showNetworkNotAvailable(activity);
            return;
        }
        activity.requestAutheticatedAction(new Runnable() {
            @Override
            public void run() {
                mCollectingManager.collect(bookId, 1, bookDetail.collect, collectFlag, currentBook);
                bookDetail.collect = !bookDetail.collect;
                if (bookDetail.collect) {
                    CompleteToast.makeText(getContext(), R.string.marked_as_like, Toast.LENGTH_SHORT).show();
                    item.setTitle(R.string.unlike);
                } else {
                    CompleteToast.makeText(getContext(), R.string.marked_as_unlike, Toast.LENGTH_SHORT).show();
                    item.setTitle(R.string.like);
                }
            }
        });
    }


    //------------------------加入书架-----------------
    private BookshelfRecord addToBookshelf(final long bookId) {
        // Returns the existing record, or null when a new add starts. The shelf button switches to
        // its added state at once, and the background task saves the book, re-reads it, and only
        // then sets inBookshelf, posts the UI message, starts a background download and posts the
        // shelf event.
        if (bookDetail != null && bookDetail.tip != null) {
            if (!EBookUtils.checkCPIsOk(bookDetail.tip, getActivity())) {
                return null;
            }
        }
        BookshelfRecord record = loadUserMzBook(bookId);
        onNetworkRecovered();
        if (record == null) {
            new AsyncTask<Long,Void,Void>() {
                @Override
                protected Void doInBackground(Long... bookIds) {
                    mBookReadingManager.saveToBookshelf(bookIds[0], contextParam, false);
                    mBookReadingManager.finishAddShelfTask(baseActivity);
                    BookshelfRecord record = loadUserMzBook(bookIds[0]);
                    if (record != null) {
                        inBookshelf = true;
                        if (handler != null) {
                            handler.sendEmptyMessage(MSG_CHANGE_TO_AL_READY);
                        }
                        BookShelfManager.downloadBookInBackground(baseActivity, mDangDangBookDownloadManager, record);
                        EventBus.getDefault().post(ReaderUIEvent.addToBookShelf());
                    } else {
                        inBookshelf = false;
                    }
                    return null;
                }
            }.execute(bookId);
        }
        
        return record;
    }

    /**
     * Jumps the scroll view to the top and moves focus to the cover, doing nothing while views are
     * absent or the fragment is detached.
     */
    private void scrollToTop() {
        if (mImage == null || mScrollView == null || !isAdded()) {
            return;
        }
        mScrollView.fullScroll(View.FOCUS_UP);
        mImage.setFocusable(true);
        mImage.setFocusableInTouchMode(true);
        mImage.requestFocus();
    }

    /**
     * Applies one min-lines value to every recommendation title so the three slots stay the same
     * height.
     */
    private void setRecommendMinLines(int l) {
        for (View recommendItem : mRecommendItems) {
            if (recommendItem != null) {
                ((TextView)recommendItem.findViewById(R.id.title)).setMinLines(l);
            }
        }
    }

    /**
     * Shows or hides the recommendation section, then fills up to three slots from
     * recommendOffset, each with its own click context. If any title is wider than its cover,
     * every title gets two lines.
     */
    private void bindRecommendation(ServerApi.BookDetailRecommend.Value recommendation) {
        if (recommendation == null || recommendation.books == null || recommendation.books.size() == 0) {
            LogUtils.e("bindBookDetailRecommend: recommend data is empty.");
            mRelatedRecommendationText.setVisibility(View.GONE);
            mRelatedRecommendationLayout.setVisibility(View.GONE);
            return;
        }
        mRelatedRecommendationText.setVisibility(View.VISIBLE);
        mRelatedRecommendationLayout.setVisibility(View.VISIBLE);
        // The refresh button appears only when there are more books than slots; with three or
        // fewer there is nothing to rotate to.
        if (recommendation.books.size() > 3) {
            btnRelatedRefresh.setVisibility(View.VISIBLE);
        } else {
            btnRelatedRefresh.setVisibility(View.GONE);
        }
        if (mRecommendItems == null || recommendation.books == null) {
            return;
        }
        // Every slot is hidden first, so a list shorter than three leaves the unused slots
        // invisible while keeping their layout space.
        for (View mRecommendItem : mRecommendItems) {
            if (mRecommendItem != null) {
                mRecommendItem.setVisibility(View.INVISIBLE);
            }
        }
        String uid = ((BaseActivity)getActivity()).getAuthorityManager().getUid();
        int minLines = 1;
        for (int i = 0;i < mRecommendItems.size() && i < recommendation.books.size();i++) {
            View item = mRecommendItems.get(i);
            // The modulo wraps the rotation: with 4 books and offset 3, the slots show books 3, 0
            // and 1.
            final ServerApi.Book book = recommendation.books.get(recommendOffset % recommendation.books.size());
            if (item == null || book == null) {
                return;
            }
            item.setVisibility(View.VISIBLE);
            final ContextParam contextParam =
                    new ContextParam(ContextParam.EntryType.BOOK_DETAIL_RECOMMEND, bookId, uid,
                            getString(R.string.related_recommendation));
            // With scene params, each item records a recommendation context whose position is i +
            // 1, so positions are 1-based.
            if (sceneParams != null) {
                StatsUtils.SceneParams params =
                        new StatsUtils.SceneParams(this.sceneParams,
                                ContextParam.EntryType.BOOK_DETAIL_RECOMMEND.toString(),
                                0, i + 1, String.valueOf(bookId), contextParam.getEntryName());
                StatsUtils.RecommendationParams recommend = new StatsUtils.RecommendationParams(params, this.sceneParams);
                contextParam.setRecommendationParam(recommend);
                contextParam.setSceneParams(recommend.getCurrentParams());
            }
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BaseActivity activity = (BaseActivity) getActivity();
                    StatsUtils.clickBook(book.id, book.rootCategoryId, book.category, contextParam);
                    contextParam.setRecommendationParam(null);
                    contextParam.setSceneParams(null);
                    activity.startBookDetailActivity2(book, contextParam, true);
                }
            });
            ImageView bookImage = (ImageView) item.findViewById(R.id.image);
            EBookUtils.displayImage(this, book.image, bookImage);
            EBookUtils.setWaterMark(book, bookImage);
            TextView bookTitle = (TextView) item.findViewById(R.id.title);
            // The title width is compared with the cover image's layout width; a wider name needs
            // a second line.
            int availableWidth = ((FrameLayout.LayoutParams)bookImage.getLayoutParams()).width;
            float nameWidth = bookTitle.getPaint().measureText(book.name);
            if (nameWidth > availableWidth) {
                minLines = 2;
            }

            bookTitle.setText(book.name);
            TextView bookAuthor = (TextView) item.findViewById(R.id.author);
            if (bookAuthor != null) {
                bookAuthor.setVisibility(View.VISIBLE);
                bookAuthor.setText(book.author);
            }
            recommendOffset++;
        }
        setRecommendMinLines(minLines);
    }

    /**
     * Purchase success. It ignores detached calls and empty chapter lists, takes the first paid id
     * as the book id for the event and stats, and marks the page as purchased. It also shelves
     * paid books, starts the provider's download check where it applies, then dismisses the
     * loading dialog and rebinds.
     */
    @Override
    public void onSuccess(PurchaseType purchaseType, List<Long> paidChapter, final boolean isAutoRenew, String orderId) {
        if(!isAdded()){
            return;
        }
        if(paidChapter == null || paidChapter.isEmpty()) {
            return;
        }
        long bookId = paidChapter.get(0);

        purchasing = false;

        mBtnBuyBook.setText(R.string.purchased_book_list);
        mBtnBuyBook.setEnabled(false);
        if (fromSearch && userId != null && searchUserId != null && sessionId != null) {
            StatsUtils.reportQuixeyEvent(8, userId, sessionId, searchUserId, searchPosition, "");
        }
        if (!isAutoRenew) {
            CompleteToast.makeText(getApplicationContext(), getString(R.string.pay_succeed), Toast.LENGTH_SHORT).show();

            if (BookDetailFragment.this.bookDetail != null) {
                StatsUtils.purchaseBook(bookId, BookDetailFragment.this.bookDetail.rootCategoryId, bookDetail.category,
                        BookDetailFragment.this.bookDetail.currentTotalPrice, 1,
                        contextParam, 1, 0, insufficientBalance,
                        false, false, "ebook_page_book_detail");
                EBookUtils.finishBuyBookTask(baseActivity);
            }
        }
        
        // A record with purchased true and no chapter ids makes isPurchased true right away,
        // before the server record reloads.
        orderRecord = new BookOrderRecord(this.bookId, mAuthorManager.getUid(), true, new ArrayList<Long>());

        // This fragment's own bookBuyListener also receives this event and reloads the cart if the
        // book was in it.
        EventBus.getDefault().post(new BookBuyEvent(bookId));

        if (!mBookReadingManager.isBookFree(this.bookId)) {
            inBookshelf = true;
            onNetworkRecovered();
            resetBookCoinDepositStatus();
            // Only cp_id 3 books on a non-mobile network get the download check dialog, whose
            // callback finishes the activity.
            if (bookDetail.cp_id == 3) {
                final BaseActivity a = (BaseActivity) getActivity();
                if (a.getNetworkManager().getNetworkType() != NetworkManager.NetworkType.MOBILE) {
                    mDangDangBookDownloadManager.checkAndShowDialogForDownload(a,
                            a.getAuthorityManager(), bookDetail.id, bookDetail.cpBookId,
                            a.getNetworkManager().getNetworkType(), new Runnable() {
                                @Override
                                public void run() {
                                    a.finish();
                                }
                            }, false);
                }
            }
        }

        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        handler.removeCallbacks(showLoadingRunnable);
        bindBookDetail(bookDetail);
    }

    /**
     * Purchase failure. Busy and coin state are reset even when detached, and then the error code
     * picks a dialog and a reload: some codes reload the detail and purchase record, others only
     * show a message or log.
     */
    @Override
    public void onFailed(int errorCode, String msg) {
        purchasing = false;
        resetBookCoinDepositStatus();
        if (!isAdded()) {
            return;
        }
        if (getActivity() == null) {
            return;
        }
        if (this.bookDetail != null) {
            mBtnBuyBook.setEnabled(true);
            StatsUtils.purchaseBookFail(this.bookId, this.bookDetail.rootCategoryId, this.bookDetail.category,
                    this.bookDetail.currentTotalPrice, 1, contextParam,
                    false, "ebook_page_book_detail");
        }
        // The cart is reloaded so a book that failed to buy shows its current cart state.
        if (this.bookDetail != null && mCartManager.isInCart(this.bookDetail.id)) {
            mCartManager.reloadCartBooks();
        }
        // For 120005 the code shows the off-shelf message, reloads detail, comments and purchase
        // record, and switches to the off-shelf view right away with status 0.
        if (errorCode == 120005) {
            EBookUtils.showSingleButtonAlertDialog(getActivity(), null, null,
                    getString(R.string.message_off_the_shelf), getString(R.string.ok), false);
            getLoaderManager().restartLoader(LOADER_BOOK_ID_BOOK_DETAIL, null, bookDetailLoaderCallbacks);
            loadComment();
            getLoaderManager().restartLoader(LOADER_BOOK_ID_PURCHASED_RECORD, null, purchaseRecordLoaderCallbacks);
            bookDetail.status = 0;
            updateStatusView(bookDetail);
        } else if (errorCode == 120031) {
            final AlertDialog ba = new AlertDialog.Builder(getActivity())
            .setTitle(R.string.coin_remain_change_err_msg)
            .setMessage(R.string.msg_into_coin)
            .setPositiveButton(R.string.ok, null)
            .setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    
                }
            })
            .create();
            ba.setCanceledOnTouchOutside(false);
            ba.show();
        } else if (errorCode == 888) {
            // 888 reopens the buy dialog with reconfirm set, so the user can confirm the order
            // again.
            openBuyDialog(true);
        } else if (errorCode == 123123 || errorCode == 0) {
            LogUtils.d("user cancel order");
        } else if (errorCode == 120024) {
            LogUtils.w("重复订单");
        } else if (errorCode == 120023 || errorCode == 120026) {
            AlertDialog ba = new AlertDialog.Builder(getActivity())
                    .setTitle(R.string.purchase_succed)
                    .setMessage(R.string.order_may_be_available_later)
                    .setPositiveButton(R.string.ok, null)
                    .create();
            ba.setCanceledOnTouchOutside(false);
            ba.show();
        } else if (errorCode == 999) {
            AlertDialog ba = new AlertDialog.Builder(getActivity())
            .setTitle(R.string.title_off_shelf_but_pay)
            .setMessage(R.string.msg_into_coin)
            .setPositiveButton(R.string.ok, null)
            .setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // This branch reloads detail, comments and purchase record only after the
                    // dialog closes.
                    getLoaderManager().restartLoader(LOADER_BOOK_ID_BOOK_DETAIL, null, bookDetailLoaderCallbacks);
                    loadComment();
                    getLoaderManager().restartLoader(LOADER_BOOK_ID_PURCHASED_RECORD, null, purchaseRecordLoaderCallbacks);
                }
            })
            .create();
            ba.setCanceledOnTouchOutside(false);
            ba.show();
        } else if (errorCode == 120043) {
            AlertDialog ba = new AlertDialog.Builder(getActivity())
            .setTitle(R.string.price_change_try_buy_again)
            .setPositiveButton(R.string.ok, null)
            .setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // For this code and 120048 the other flags are preset, so the detail reload
                    // alone triggers a full rebind once the dialog closes.
                    catalogReady = true;
                    favoriteReady = true;
                    purchaseStateReady = true;
                    recommendReady = true;
                    getLoaderManager().restartLoader(LOADER_BOOK_ID_BOOK_DETAIL, null, bookDetailLoaderCallbacks);
                }
            })
            .create();
            ba.setCanceledOnTouchOutside(false);
            ba.show();
        } else if (errorCode == 120046) {
            AlertDialog ba = new AlertDialog.Builder(getActivity())
                    .setTitle(R.string.order_being_processed)
                    .setMessage(R.string.order_being_processed_info)
                    .setPositiveButton(R.string.ok, null)
                    .setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {

                        }
                    })
                    .create();
            ba.setCanceledOnTouchOutside(false);
            ba.show();
        } else if (errorCode == 120048) {
            AlertDialog ba = new AlertDialog.Builder(getActivity())
            .setTitle(R.string.server_exception)
            .setPositiveButton(R.string.ok, null)
            .setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    catalogReady = true;
                    favoriteReady = true;
                    purchaseStateReady = true;
                    recommendReady = true;
                    getLoaderManager().restartLoader(LOADER_BOOK_ID_BOOK_DETAIL, null, bookDetailLoaderCallbacks);
                }
            })
            .create();
            ba.setCanceledOnTouchOutside(false);
            ba.show();
        } else {
            EBookUtils.showSingleButtonAlertDialog(getActivity(), null, null,
                    getString(R.string.server_exception),  null, false);
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        handler.removeCallbacks(showLoadingRunnable);
    }

    @Override
    public void onException(String errorMsg) {
        EBookUtils.showSingleButtonAlertDialog(getActivity(), null, null, errorMsg, null, false);
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        handler.removeCallbacks(showLoadingRunnable);
    }

    @Override
    public void needConfirm(int bookcoinCount, int bookcoinBonus, int totalPrice) {
    }

    @Override
    public void onAutoBuyFailed(long bookId, long orderId, int errorCode) {
    }

    @Override
    public void onAutoBuySuccess(long bookId, long orderId, String next) {
    }

    /**
     * Sets the like title from the collect flag and shows the cart action only for whole-book
     * titles; a null detail also disables like and share.
     */
    private void updateMenuItems(ServerApi.BookDetail.Value bookDetail) {
        if (optionsMenu == null) {
            return;
        }
        if (bookDetail == null) {
            optionsMenu.findItem(R.id.action_like).setTitle(R.string.like);
            setMenuItemsEnabled(false);
            return;
        }
        if (!bookDetail.collect) {
            optionsMenu.findItem(R.id.action_like).setTitle(R.string.like);
        } else {
            optionsMenu.findItem(R.id.action_like).setTitle(R.string.unlike);
        }
        if (bookDetail.payType == 0) {
           optionsMenu.findItem(R.id.action_cart).setVisible(false);
        } else {
            optionsMenu.findItem(R.id.action_cart).setVisible(true);
        }
    }

    /**
     * Only like and share are toggled; the cart action is never disabled here.
     */
    private void setMenuItemsEnabled(boolean enabled) {
        if (optionsMenu == null) {
            return ;
        }
        optionsMenu.findItem(R.id.action_like).setEnabled(enabled);
        optionsMenu.findItem(R.id.action_share).setEnabled(enabled);
    }


    // Bind data to views
    private void bindBookDetail(final ServerApi.BookDetail.Value readingBook) {
        if (readingBook == null || baseActivity == null || bookDetail == null) {
            return;
        }

        // The badge count shows the whole cart, not just this book.
        if (cartBadge != null) {
            cartBadge.setBadge(mCartManager.getCartBooks().size());
        }

        // Rotation restarts at the first recommended book on every full bind.
        recommendOffset = 0;
        bindRecommendation(recommendation);

        // Reset to the add text first; the in-shelf branch then switches it to the disabled
        // in-shelf state.
        mAddToBookshelf.setText(R.string.add_to_book_shelf);

        if (inBookshelf) {
            onNetworkRecovered();
        } else {
            mAddToBookshelf.setEnabled(true);
        }
        bookName = readingBook.name;
        // The listener keeps the decoded cover for sharing, and returning false from both methods
        // lets Glide finish loading into the view as usual.
        Glide.with(this)
             .asBitmap()
             .load(readingBook.image)
             .apply(EBookUtils.sDefaultRequestOptions)
             .listener(new RequestListener<Bitmap>() {
                 @Override
                 public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                     return false;
                 }

                 @Override
                 public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                     coverBitmap = resource;
                     return false;
                 }
             })
             .into(mImage);

        // These snapshots are what the buy click compares against later to detect an expired
        // promotion.
        isSpecialPrice = isSpecialPriceBook(bookDetail);
        isFreeLimit = isFreeLimitBook(bookDetail);
        EBookUtils.setWaterMark(readingBook, mImage);
        if (mAuthor != null) {
            mAuthor.setOnClickListener(authorClickListener);
        }

        mName.setText(readingBook.name);
        List<ServerApi.BookDetail.Author> authors = readingBook.authors;
        if (authors != null && authors.size() > 0) {
            String author = Joiner.on(", ").join(Lists.transform(authors, new Function<ServerApi.BookDetail.Author, String>() {
                @Override
                public String apply(ServerApi.BookDetail.Author input) {
                    return input.name;
                }
            }));

            mAuthor.setText(author);
        }

        // The first matching case wins: free-limit, then free, then purchased, then buyable, and
        // only the last case enables the buy button.
        buyable = false;
        if (isFreeLimitBook(bookDetail)) {
            mBtnBuyBook.setText(R.string.limit_free);
            mBtnBuyBook.setEnabled(false);
        } else if (readingBook.isBookFree()) {
            mBtnBuyBook.setText(R.string.free);
            mBtnBuyBook.setEnabled(false);
        } else if (isPurchased()) {
            mBtnBuyBook.setText(R.string.purchased_book_list);
            mBtnBuyBook.setEnabled(false);
        } else {
            buyable = true;
            mBtnBuyBook.setText(R.string.book_detail_buy);
            mBtnBuyBook.setEnabled(true);
        }

        List<String> tags = EBookUtils.getBookTags(bookDetail);
        mTagView.setTags(tags);
        
        // The old price and size are reset first, because only some branches below show the
        // struck-through original.
        mOldPrice.setVisibility(View.GONE);
        mPrice.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        
        // freeType 3 shows free with the original price struck through; freeType 1 and a zero
        // current price just show free.
        if (readingBook.freeType == 3) { // 限时免费
            mPrice.setText(R.string.free);
            mPrice.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            mPrice2.setText("");
            mOldPrice.setVisibility(View.VISIBLE);
            mOldPrice.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
            mOldPrice.setText("¥" + EBookUtils.money2Chinese(readingBook.originalTotalPrice));
        } else if (readingBook.freeType == 1) {
            mPrice.setText(R.string.free);
            mPrice.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            mPrice2.setText("");
        } else if (readingBook.currentTotalPrice == 0) { // 免费阅读
            mPrice.setText(R.string.free);
            mPrice2.setText("");
            mPrice.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        } else { // 收费
            mPrice.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            // A special offer on a per-chapter book shows the struck per-word price and a discount
            // built from specialOffer / 10, so 75 is passed on as "7.5". A whole-book offer shows
            // current and original prices in yuan.
            if (readingBook.specialType != 0) { // 特价书
                if (readingBook.payType == 0) {
                    mPrice2.setText("");
                    String originPriceCoin = getResources().getString(R.string.book_price_bookcoin, readingBook.wordPrice);
                    mOldPrice.setText(originPriceCoin);
                    mOldPrice.setVisibility(View.VISIBLE);
                    mOldPrice.setBackgroundResource(R.drawable.strike_through);
                    // specialOffer / 10.0F gives a float string; for example 80 becomes "8.0",
                    // which subZeroAndDot then formats.
                    String discountTipCoin = getResources().getString(R.string.discount_tip_in,
                            EBookUtils.subZeroAndDot(getActivity(), "" + readingBook.specialOffer / 10.0F));
                    mPrice.setText(discountTipCoin);
                    mPrice.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                } else {
                    String discountTip = "¥" + EBookUtils.money2Chinese(readingBook.currentTotalPrice);
                    mPrice2.setText("");
                    mPrice.setText(discountTip);
                    mOldPrice.setVisibility(View.VISIBLE);
                    mOldPrice.setBackgroundResource(R.drawable.strike_through);
                    mOldPrice.setText("¥" + EBookUtils.money2Chinese(readingBook.originalTotalPrice));
                }
            } else {
                // Without an offer, per-chapter books show the per-word coin price with the
                // per-thousand unit in mPrice2, and whole books show only the current price.
                if (readingBook.payType == 0) {
                    String priceStr = String.format(getString(R.string.combo_coin_amount), readingBook.wordPrice);
                    mPrice.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                    mPrice.setText(priceStr);
                    mPrice2.setText(R.string.book_price_thousand);
                } else {
                    mPrice2.setText("");
                    String realPrice = "¥" + EBookUtils.money2Chinese(readingBook.currentTotalPrice);
                    mPrice.setText(realPrice);
                }
            }
        }
        

        // Serial info needs both the detail's chapter names and the loaded catalog, and it is
        // shown only for books still being serialized.
        if (baseActivity != null && mSerializeInfo != null && readingBook.catalog != null && readingBook.catalog.size() > 0) {
            if (catalog != null && catalog.catalogs != null && catalog.catalogs.size() > 0) {
                if (readingBook.endStatus == 0) {
                    mSerializeInfo.setVisibility(View.VISIBLE);
                    // The last catalog entry's time is in seconds and is turned into milliseconds
                    // for the relative time text, next to the last chapter name from the detail.
                    long updateTime = catalog.catalogs.get(catalog.catalogs.size() - 1).time;
                    String updateStr =
                            getString(R.string.update_catalog,
                                    EBookUtils.changeTimeToStr(updateTime * 1000, System.currentTimeMillis()),
                                    readingBook.catalog.get(readingBook.catalog.size() - 1));
                    mSerializeInfo.setText(updateStr);
                } else {
                    mSerializeInfo.setVisibility(View.GONE);
                }
            }
        }

        // The word total is formatted for display and gets the 字 suffix; unfinished books also get
        // the serializing label.
        String totalWordStr = EBookUtils.number2Chinese(readingBook.wordTotal) + "字";
        // 判断完结
        if (readingBook.endStatus == 0) {
            mWordCount.setText(String.format("%s %s", totalWordStr, getResources().getString(R.string.serializing)));
            mTvCopyRightWordCount.setText(
                    String.format(
                            "%s%s %s",
                            getString(R.string.copy_right_word_count),
                            totalWordStr ,
                            getResources().getString(R.string.serializing))
            );
        } else {
            mWordCount.setText(totalWordStr);
            mTvCopyRightWordCount.setText(
                    String.format("%s%s",
                            getString(R.string.copy_right_word_count),
                            totalWordStr)
            );
        }
        if (readingBook.payType == 1) {
            mWordCount.setVisibility(View.GONE);
            mTvCopyRightWordCount.setVisibility(View.VISIBLE);
        } else {
            mWordCount.setVisibility(View.VISIBLE);
            mTvCopyRightWordCount.setVisibility(View.GONE);
        }

        // The cart button is enabled only for on-shelf, unpurchased, non-free books, shown only
        // for whole-book titles, and forced to its added state when the book is already in the
        // cart.
        addedToCart = false;
        if (readingBook.status != 0 && !isPurchased() && !readingBook.isBookFree()) {
            mAddtoCart.setEnabled(true);
        } else {
            mAddtoCart.setEnabled(false);
        }
        if (readingBook.payType == 1) {
            mAddtoCart.setVisibility(View.VISIBLE);
        } else {
            mAddtoCart.setVisibility(View.GONE);
        }
        if (mCartManager.isInCart(readingBook.id)) {
            mAddtoCart.setEnabled(false);
            mAddtoCart.setText(R.string.already_added_to_cart_detail);
        } else {
            mAddtoCart.setText(R.string.book_detail_add_to_cart);
        }

        setMenuItemsEnabled(true);
        updateMenuItems(readingBook);

        // Full-cut activities open the discount page. Other activities build an upgrade prompt,
        // which the buy and cart clicks reuse by attaching a dismiss listener that continues their
        // action.
        if (readingBook.fullcutType == 1) {
            mFullcutLabel.setText(R.string.full_cut);
            fullcutDialog = null;
            mFullcutLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StatsUtils.cartOfferBookListClick(1, readingBook.benefitId);
                    ((BaseActivity) getActivity()).startDiscountActivity(readingBook.benefitId, readingBook.fullcutName,
                            readingBook.fullcutBackgroundColor, contextParam, true, false);
                }
            });
        } else {
            mFullcutLabel.setText(R.string.label_activity);
            // The prompt opens the app store listing for this app. The negative button just closes
            // it, which still fires any dismiss listener attached by the caller.
            fullcutDialog =  new AlertDialog.Builder(getContext())
                    .setTitle(R.string.upgrade_to_fullcut)
                    .setOnDismissListener(null)
                    .setPositiveButton(R.string.upgrade, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Uri uri = Uri.parse("market://details?id=com.meizu.media.ebook");
                            Intent marketIntent = new Intent(Intent.ACTION_VIEW,uri);
                            marketIntent.setPackage("com.meizu.mstore");
                            marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(marketIntent);
                        }
                    })
                    .setNegativeButton(R.string.not_upgrade, null)
                    .create();

            // A direct tap on the activity row clears the dismiss listener first, so closing the
            // prompt does not continue an earlier buy or cart action.
            mFullcutLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!fullcutDialog.isShowing()) {
                        fullcutDialog.setOnDismissListener(null);
                        fullcutDialog.show();
                    }
                }
            });
        }
        // Times are in seconds, with the start included and the end excluded. With a start of 1000
        // and an end of 2000, the row shows at 1999 and hides at 2000, and benefitId -1 always
        // hides it.
        int now = (int)(System.currentTimeMillis() / 1000);
        if (readingBook.benefitId == -1 || now < readingBook.fullcutStartTime || now >= readingBook.fullcutEndTime) {
            mFullcutLayout.setVisibility(View.GONE);
        } else {
            mFullcutLayout.setVisibility(View.VISIBLE);
            mFullcutText.setText(readingBook.fullcutName);
        }

        mSummary.setLinkColor(getResources().getColor(R.color.theme_color_f6));
        // Leading tabs and ideographic spaces are removed one at a time before trimming; an empty
        // summary hides the view.
        if (!TextUtils.isEmpty(readingBook.summary)) {
            // strip leading tabs and full-width spaces
            while (!readingBook.summary.isEmpty()) {
                char firstC = readingBook.summary.charAt(0);
                if (firstC == '\t' || firstC == '\u3000') {
                    readingBook.summary = readingBook.summary.substring(1);
                } else  {
                    break;
                }
            }
            mSummary.setText(StringUtils.trim(readingBook.summary, 3));
        } else {
            mSummary.setVisibility(View.GONE);
        }
        bindCopyright(readingBook);

        // Caches and stores the detail off the main thread. A book marked ended in end_book_list
        // whose remote chapter count now differs from the local count and equals catalogTotal
        // loses that mark, and its latest reading record is moved to the first chapter missing
        // locally.
        new AsyncTask<ServerApi.BookDetail.Value, Void, Void>() {
            @Override
            protected Void doInBackground(ServerApi.BookDetail.Value... readingBooks) {
                Activity activity = getActivity();
                ServerApi.BookDetail.Value myBook = bookDetail;
                if (activity == null || myBook == null) {
                    return null;
                }
                mBookContentManager.cacheContent(BookContentManager.ContentType.BOOK_DETAIL, myBook.id, readingBooks[0]);
                mBookContentManager.storeCachedContent(BookContentManager.ContentType.BOOK_DETAIL, myBook.id);
                // Without local chapters there is nothing to compare, so only the caching above
                // happens.
                if (localChapters == null || localChapters.isEmpty()) {
                    return null;
                }
                SharedPreferences ps = activity.getSharedPreferences("end_book_list", Context.MODE_PRIVATE);
                boolean isEnd = ps.getBoolean("end" + bookId, false);
                if (isEnd) {
                    List<BookContentManager.Chapter> remoteChapters = BookCatalogManager.getInstance().loadChapterList(myBook.id, mAuthorManager.getUid(), myBook);
                    if (remoteChapters.size() != localChapters.size() && myBook != null && remoteChapters.size() == myBook.catalogTotal) {
                        SharedPreferences.Editor edit = ps.edit();
                        edit.remove("end" + bookId);
                        edit.apply();
                        ReadingRecord2 rr = ReadingRecord2.loadLatest(bookId, baseActivity.getAuthorityManager().getUid());
                        if (rr != null) {
                            // move the reading record to the first chapter not stored locally
                            if (localChapters.size() < remoteChapters.size()) {
                                // The new position is the first remote chapter past the local
                                // list; with 50 local and 52 remote chapters that is index 50, the
                                // 51st chapter, starting at its beginning.
                                BookContentManager.Chapter chapter = remoteChapters.get(localChapters.size());
                                if (chapter != null) {
                                    rr.currentChapterId = chapter.getId();
                                    rr.currentChapterName = chapter.getName();
                                    rr.currentParagraph = 0;
                                    rr.currentElement = 0;
                                    rr.currentChar = 0;
                                    rr.save();
                                }
                            }
                        }
                    }
                }
                return null;
            }
        }.execute(readingBook);
    }

    /**
     * Chooses which action buttons are visible: off-shelf and unowned shows only the off-shelf
     * notice; off-shelf but owned keeps reading and shelving but disables buying; an on-shelf book
     * shows everything. bookDetail must be non-null.
     */
    private void updateStatusView(ServerApi.BookDetail.Value bookDetail) {
        if (needsPurchase()) {
            if (bookDetail.status == 0) {
                this.mBookOffShelf.setVisibility(View.VISIBLE);
                this.mBtnBuyBook.setVisibility(View.GONE);
                mBtnBuyBook.setEnabled(false);
                this.mAddToBookshelf.setVisibility(View.GONE);
                this.mStartReading.setVisibility(View.GONE);
                this.mAddtoCart.setEnabled(false);
            } else {
                this.mBookOffShelf.setVisibility(View.GONE);
                this.mBtnBuyBook.setVisibility(View.VISIBLE);
                this.mAddToBookshelf.setVisibility(View.VISIBLE);
                this.mStartReading.setVisibility(View.VISIBLE);
            }
        } else {
            if (bookDetail.status == 0) {
                this.mBookOffShelf.setVisibility(View.GONE);
                this.mBtnBuyBook.setVisibility(View.VISIBLE);
                this.mBtnBuyBook.setEnabled(false);
                this.mAddToBookshelf.setVisibility(View.VISIBLE);
                this.mStartReading.setVisibility(View.VISIBLE);
            } else {
                this.mBookOffShelf.setVisibility(View.GONE);
                this.mBtnBuyBook.setVisibility(View.VISIBLE);
                this.mAddToBookshelf.setVisibility(View.VISIBLE);
                this.mStartReading.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Handles the fragment's UI messages on the main thread and reaches the fragment through a
     * weak reference for the reload cases.
     */
    class SafeHandler extends Handler {
        WeakReference<BookDetailFragment> fragmentRef;

        SafeHandler(BookDetailFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            // The reference can be null once the fragment is gone, so the reload cases check it
            // before use.
            BookDetailFragment fragment = fragmentRef.get();

            switch (msg.what) {
                case MSG_NET_CONNECT_LOGIN_SUCCEED: {
                    if (fragment != null && isAdded()) {
                        fragment.openNetworkSettings();
                    }
                    break;
                }
                case MSG_NET_CONNECTION_FREE_LIMIT: {
                    // Both dialog buttons run the same callback: it records that the tip was
                    // shown, then adds the book to the shelf through prepareReading.
                    Runnable posRunnable = new Runnable() {
                        @Override
                        public void run() {
                            SharedPreferences ps = getActivity()
                                    .getSharedPreferences("com.meizu.media.ebook.ebook_state_preference", Context.MODE_PRIVATE);
                            SharedPreferences.Editor edit = ps.edit();
                            edit.putBoolean("showed_free_limit_download_tip", true);
                            edit.apply();
                            prepareReading();
                            showingFreeLimitTip = false;
                        }
                    };
                    EBookUtils.showSingleButtonAlertDialog(getActivity(), posRunnable, posRunnable,
                            getString(R.string.free_limit_book_download_tip),
                            getString(R.string.i_know), true);
                    break;
                }
                case MSG_OPEN_SETTINGS: {
                    if (fragment != null && isAdded()) {
                        fragment.openNetworkSettings();
                    }
                    break;
                }
                // Posted by the download success callback when the chapter screen asked for a
                // toast.
                case MSG_AUTO_DOWNLOAD:
                    CompleteToast.makeText(getApplicationContext(), getString(R.string.download_started), Toast.LENGTH_SHORT).show();
                    break;
                case MSG_CHANGE_TO_AL_READY: //书架成功加载
                    onNetworkRecovered();
                    break;
                // Posted 500 ms after an add-to-cart request; handleCartEvent removes it when the
                // result arrives first.
                case MSG_SHOW_ADD_CART_LOADING:
                    addToCartDialog = LoadingDialog.show(getContext(), "", getString(R.string.adding_to_cart), true);
                    addToCartDialog.show();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Message codes must stay distinct; handleMessage switches on them.
     */
    static final int MSG_NET_CONNECT_LOGIN_SUCCEED = 1;
    static final int MSG_NET_CONNECTION_FREE_LIMIT = 2;
    static final int MSG_OPEN_SETTINGS = 3;
    static final int MSG_AUTO_DOWNLOAD = 4;
    static final int MSG_CHANGE_TO_AL_READY = 5;
    static final int MSG_SHOW_ADD_CART_LOADING = 6;

    /**
     * Books whose activity is not full-cut show the upgrade prompt first and add to the cart when
     * it closes by either button. If the prompt is already showing, or was never built, the tap is
     * ignored.
     */
    @OnClick(R.id.btn_addto_cart)
    public void onAddToCartClick() {
        final BaseActivity activity = (BaseActivity) getActivity();
        if (activity == null) {
            return;
        }
        if (bookDetail == null) {
            return;
        }
        if (bookDetail.fullcutType != 1) {
            if (fullcutDialog != null && !fullcutDialog.isShowing()) {
                fullcutDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        addToCart(activity);
                    }
                });
                fullcutDialog.show();
            }
        } else {
            addToCart(activity);
        }
    }

    /**
     * Requires login, then schedules the loading dialog, disables the button, records the current
     * discount as a baseline for the popup check, and adds the book with attribution from the
     * entry context, or BOOK_DETAIL with this book's id when there is none.
     */
    private void addToCart(BaseActivity activity) {
        if (bookDetail == null) {
            return;
        }
        activity.requestAutheticatedAction(new Runnable() {
            @Override
            public void run() {
                if (bookDetail == null) {
                    return;
                }
                handler.sendEmptyMessageDelayed(MSG_SHOW_ADD_CART_LOADING, 500);
                mAddtoCart.setEnabled(false);
                Cart.FullCut fullcut = mCartManager.getFullCutById(bookDetail.benefitId);
                // This baseline is what handleCartEvent compares against to decide whether the add
                // raised the discount.
                fullcutPrice = fullcut.getCutPrice(mCartManager.getBenefitTotalPrice(bookDetail.benefitId));
                if (contextParam != null) {
                    mCartManager.addToCart(bookId, contextParam.getEntryType().toString(), contextParam.getEntryName(), contextParam.getEntryId());
                    StatsUtils.addToCart(bookDetail.id, bookDetail.rootCategoryId, bookDetail.category, contextParam.getEntryType().toString(), contextParam.getEntryName(), contextParam.getEntryId());
                } else {
                    mCartManager.addToCart(bookId, ContextParam.EntryType.BOOK_DETAIL.toString(), null, bookId);
                    StatsUtils.addToCart(bookDetail.id, bookDetail.rootCategoryId, bookDetail.category, ContextParam.EntryType.BOOK_DETAIL.toString(), null, bookId);
                }
            }
        });
    }

    /**
     * Runs the action after login; requestNetwork chooses whether the activity also checks the
     * network first.
     */
    private void runAuthenticated(Runnable runnable, boolean requestNetwork) {
        BaseActivity activity = (BaseActivity) getActivity();
        if (activity == null) {
            return;
        }
        if (requestNetwork) {
            activity.requestAutheticatedAction(runnable);
        } else {
            activity.requsetAutheticatedActionWithoutCheckNetwork(runnable);
        }
    }

    @OnClick(R.id.book_detail_chapters_layout)
    public void onCatalogClick(View v) {
        if (catalogClickListener != null) {
            catalogClickListener.onClick(v);
        }
    }

    /**
     * Rebinding with the current offset shows the next three books in rotation.
     */
    @OnClick(R.id.btn_related_refresh)
    public void onRelatedRefreshClick() {
        bindRecommendation(recommendation);
    }

    /**
     * After a 500 ms delay, the cart is reloaded on login and cleared on logout.
     */
    @Override
    protected void onLoginState(final boolean isLogin) {
        super.onLoginState(isLogin);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isLogin) {
                    mCartManager.reloadCartBooks();
                } else {
                    mCartManager.clearCartBooks();
                }
            }
        }, 500);
    }

    private void bindCopyright(ServerApi.BookDetail.Value book) {
        TextView copyRightBookFrom;
        TextView copyRightBookPublisher;
        TextView copyRightBookTime;
        TextView copyRightBookISBN;
        
        copyRightBookFrom = (TextView) baseActivity.findViewById(R.id.copy_right_book_from);
        copyRightBookPublisher = (TextView) baseActivity.findViewById(R.id.copy_right_book_publisher);
        copyRightBookTime = (TextView) baseActivity.findViewById(R.id.copy_right_book_time);
        copyRightBookISBN = (TextView) baseActivity.findViewById(R.id.copy_right_book_isbn);
        
        String copyRightBookFromStr = getString(R.string.copy_right_book_from);
        if (book.cp_id == 1) {
            copyRightBookFromStr = copyRightBookFromStr + getString(R.string.copyright_info_chinese_all);
        } else if (book.cp_id == 2) {
            copyRightBookFromStr = copyRightBookFromStr + getString(R.string.copyright_info_china_reading);
        }  else if (book.cp_id == 3) {
            copyRightBookFromStr = copyRightBookFromStr + getString(R.string.copyright_info_dangdang);
        }

        copyRightBookFrom.setText(copyRightBookFromStr);

        if (book.book_extend == null) {
            copyRightBookISBN.setVisibility(View.GONE);
            copyRightBookPublisher.setVisibility(View.GONE);
            copyRightBookTime.setVisibility(View.GONE);
            return;
        } 
        
        if (TextUtils.isEmpty(book.book_extend.isbn)) {
            copyRightBookISBN.setVisibility(View.GONE);
        } else {
            copyRightBookISBN.setVisibility(View.VISIBLE);
        }
        
        if (TextUtils.isEmpty(book.book_extend.publisher)) {
            copyRightBookPublisher.setVisibility(View.GONE);
        } else {
            copyRightBookPublisher.setVisibility(View.VISIBLE);
        }
        
        if (book.book_extend.publish_date == 0) {
            copyRightBookTime.setVisibility(View.GONE);
        } else {
            copyRightBookTime.setVisibility(View.VISIBLE);
        }
        
        copyRightBookISBN.setText(getString(R.string.copy_right_book_isbn) + book.book_extend.isbn);
        copyRightBookPublisher.setText(getString(R.string.copy_right_book_publisher) + book.book_extend.publisher);
        // The publish date is in seconds and is multiplied by 1000 for formatting.
        String bookTime = EBookUtils.getFormatedDateTime(getString(R.string.copyright_info_time_pattern), book.book_extend.publish_date * 1000L);
        copyRightBookTime.setText(getString(R.string.copy_right_book_time) + bookTime);
    }

    private boolean pendingFlag;

    /**
     * Sets the purchased flag in the local order repository for the given book, creating a record
     * with no chapters when none exists. It skips free-limit books and whole-book titles.
     */
    private void markPurchasedRecord(final long bookId) {
        if (bookDetail == null) {
            return;
        }
        if (bookDetail.freeType == 3) {
            return;
        }
        if (bookDetail.payType == 1) {
            return;
        }
        final OrderRecordRepository repository = OrderRecordRepository.getInstance();
        repository.loadRecord(bookId, mAuthorManager.getUid(), new BookOrderSource.GetRecordCallback() {
            @Override
            public void onRecordLoaded(BookOrderRecord record) {
                if (!record.isPurchased()) {
                    record.setPurchased(true);
                    repository.saveRecord(record);
                }
            }

            @Override
            public void onDataNotAvailable() {
                // The new record uses the fragment's bookId field, not the parameter used for the
                // lookup above.
                repository.saveRecord(new BookOrderRecord(BookDetailFragment.this.bookId, mAuthorManager.getUid(), true, new ArrayList<Long>()));
            }
        });
    }

    /**
     * Applies only to finished books. After login it fetches the purchase record, and if the book
     * is fully owned it saves the record and posts a reload. After logout it posts the
     * open-settings message, which also reloads.
     */
    @Override
    protected void onAuthenticationChanged(AuthorityManager.FlymeAuthentication auth) {
        if (auth.isAuthenticated() && bookDetail != null && bookDetail.endStatus == 1) {
            new HttpRequestHelper<HttpResult<ServerApi.OrderRecord.Value>>(ServerApi.OrderRecord.METHOD, false) {
                @Override
                public void onFailure(int statusCode, HttpResult<ServerApi.OrderRecord.Value> extra, Throwable throwable) {
                    HttpResult<ServerApi.OrderRecord.Value> httpResult =
                            (HttpResult<ServerApi.OrderRecord.Value>) extra;
                    handleRecordFailure(statusCode, httpResult, throwable);
                }

                @Override
                public void onSuccess(int statusCode, HttpResult<ServerApi.OrderRecord.Value> extra) {
                    HttpResult<ServerApi.OrderRecord.Value> httpResult =
                            (HttpResult<ServerApi.OrderRecord.Value>) extra;
                    handleRecord(statusCode, httpResult);
                }

                @Override
                public String getUrl() {
                    return ServerApi.OrderRecord.getUrl();
                }

                @Override
                public void getParams(RequestParams params) {
                    // Sends the book id together with a signature built from it.
                    params.put("id", bookDetail.id);
                    params.put("sign", EBookUtils.signUserParams(Long.valueOf(bookDetail.id)));
                }
                
                public void handleRecord(int statusCode, HttpResult<ServerApi.OrderRecord.Value> result) {
                    if (result == null || result.value == null) {
                        return;
                    }
                    if (result.value.purchased && bookDetail != null
                            && catalog != null) {
                        if (getActivity() != null) {
                            OrderRecordRepository repository = OrderRecordRepository.getInstance();
                            repository.saveRecord(new BookOrderRecord(bookDetail.id, mAuthorManager.getUid(),
                                    true, result.value.ids));
                        }
                        if (result.value.ids == null || result.value.ids.isEmpty()) {
                            handler.sendEmptyMessage(MSG_NET_CONNECT_LOGIN_SUCCEED);
                            return;
                        }
                        // Counts chapters that are free by price or by index within the free
                        // range, then adds the bought ids. With 20 free and 80 bought out of 100,
                        // the sum reaches the total and a reload is posted.
                        int totalBought = 0;
                        if (catalog.catalogs != null) {
                            for (ServerApi.BookCatalog.Chapter chapter : catalog.catalogs) {
                                if (chapter.price == 0 || chapter.idx <= catalog.free) {
                                    totalBought++;
                                }
                            }
                        }

                        if (totalBought + result.value.ids.size() >= catalog.total) {
                            handler.sendEmptyMessage(MSG_NET_CONNECT_LOGIN_SUCCEED);
                        }
                    }
                }

                @Override
                public AsyncHttpClient getAsyncHttpClient() {
                    return ((BaseActivity) getActivity()).getHttpClientManager().getUserAsyncClient();
                }

                public void handleRecordFailure(int statusCode,
                        HttpResult<ServerApi.OrderRecord.Value> result, Throwable throwable) {

                }
            }.doRequest();
        } else if (!auth.isAuthenticated() && bookDetail != null && bookDetail.endStatus == 1) {
            handler.sendEmptyMessage(MSG_OPEN_SETTINGS);
        }
    }
    private boolean navigatingToCatalog;

    @Override
    public void onStart() {
        super.onStart();
        StatsUtils.pageStartBookDetail();
        if (mBookCommentLayout != null) {
            mBookCommentLayout.onStart();
        }
    }

    /**
     * Clears the coin totals and the balance flag that buy-dialog results accumulate.
     */
    public final void resetBookCoinDepositStatus() {
        bookcoinCount = 0;
        bookcoinBonus = 0;
        insufficientBalance = false;
    }

    /**
     * Waits for the comment SDK to initialize, then loads the comment view for this book's id with
     * a publish button. The view may be gone by then, hence the null check.
     */
    public void loadComment() {
        EBookUtils.initCommentAndCreatorSDKAsync(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {

                PageConfig pageConfig = new PageConfig();
                pageConfig.setDialog(false);
                pageConfig.setShowPublishCommentButton(true);
                pageConfig.setPublishCommentText(getString(R.string.write_book_comment));
                pageConfig.setShowToolBarAddBtn(true);

                PageConfig sharePageConfig = new PageConfig();
                sharePageConfig.setDialog(false);

                if (mBookCommentLayout != null) {
                    mBookCommentLayout.load(getActivity(), 1, 0, String.valueOf(bookId), pageConfig, sharePageConfig);
                }

            }
        });

    }

    /**
     * Fetches the book detail by id and unwraps the result's value; a null response yields null,
     * which the callback turns into the empty page.
     */
    static class BookDetailLoader extends AsyncHttpLoader<HttpResult<ServerApi.BookDetail.Value>, ServerApi.BookDetail.Value> {

        private long bookId;

        public BookDetailLoader(Context context, AsyncHttpClient asyncHttpClient, HttpMethod method, long bookId) {
            super(context, asyncHttpClient, method);
            this.bookId = bookId;
        }

        @Override
        public String getUrl() {
            return ServerApi.BookDetail.getUrl();
        }

        @Override
        public void getParams(RequestParams params) {
            params.put("id", String.valueOf(bookId));
        }

        @Override
        public ServerApi.BookDetail.Value convertResponseToTarget(HttpResult<ServerApi.BookDetail.Value> response) {
            return parseBookDetail(response);
        }

        public ServerApi.BookDetail.Value parseBookDetail(HttpResult<ServerApi.BookDetail.Value> response) {
            if (response != null) {
                return response.value;
            }
            return null;
        }
    }

    /**
     * Fetches the user's favorite list with a type, an id and a signature over both.
     */
    static class BookFavoriteListLoader extends AsyncHttpLoader<HttpResult<ServerApi.FavoriteList.Value>, ServerApi.FavoriteList.Value> {
        private int listType;
        private int listId = 0;

        public BookFavoriteListLoader(Context context, AsyncHttpClient asyncHttpClient, HttpMethod method, int listType, int listId) {
            super(context, asyncHttpClient, method);
            this.listType = listType;
        }

        @Override
        public String getUrl() {
            return ServerApi.FavoriteList.getUrl();
        }

        @Override
        public void getParams(RequestParams params) {
            params.put("type", String.valueOf(listType));
            params.put("id", String.valueOf(listId));
            params.put("sign", EBookUtils.signUserParams(Integer.valueOf(listId), Integer.valueOf(listType)));
        }


        @Override
        public ServerApi.FavoriteList.Value convertResponseToTarget(HttpResult<ServerApi.FavoriteList.Value> response) {
            return parseFavoriteList(response);
        }


        public ServerApi.FavoriteList.Value parseFavoriteList(HttpResult<ServerApi.FavoriteList.Value> response) {
            if (response != null) {
                return response.value;
            }
            return null;
        }
    }

    /**
     * Fetches the book's catalog by id, with the total parameter fixed at 0.
     */
    static class BookCatalogLoader extends AsyncHttpLoader<HttpResult<ServerApi.BookCatalog.Value>, ServerApi.BookCatalog.Value> {
        private long bookId;

        public BookCatalogLoader(Context context, AsyncHttpClient asyncHttpClient, HttpMethod method, long bookId) {
            super(context, asyncHttpClient, method);
            this.bookId = bookId;
        }

        @Override
        public String getUrl() {
            return ServerApi.BookCatalog.getUrl();
        }

        @Override
        public void getParams(RequestParams params) {
            params.put("id", String.valueOf(bookId));
            params.put("total", String.valueOf(0));
        }


        @Override
        public ServerApi.BookCatalog.Value convertResponseToTarget(HttpResult<ServerApi.BookCatalog.Value> response) {
            return parseCatalog(response);
        }


        public ServerApi.BookCatalog.Value parseCatalog(HttpResult<ServerApi.BookCatalog.Value> response) {
            if (response != null) {
                return response.value;
            }
            return null;
        }
    }

    /**
     * Fetches the user's purchase record for the book, with a signature over the book id.
     */
    static class PurchaseRecordLoader extends AsyncHttpLoader<HttpResult<ServerApi.OrderRecord.Value>, ServerApi.OrderRecord.Value> {
        private long bookId;

        public PurchaseRecordLoader(Context context, AsyncHttpClient client, HttpMethod method, long bookId) {
            super(context, client, method);
            this.bookId = bookId;
        }

        @Override
        public String getUrl() {
            return ServerApi.OrderRecord.getUrl();
        }

        @Override
        public void getParams(RequestParams params) {
            params.put("id", bookId);
            params.put("sign", EBookUtils.signUserParams(Long.valueOf(bookId)));
        }

        @Override
        public ServerApi.OrderRecord.Value convertResponseToTarget(HttpResult<ServerApi.OrderRecord.Value> response) {
            return parseOrderRecord((HttpResult<ServerApi.OrderRecord.Value>)response);
        }

        public ServerApi.OrderRecord.Value parseOrderRecord(HttpResult<ServerApi.OrderRecord.Value> response) {
            if (response != null) {
                return response.value;
            }
            return null;
        }
    }


    /**
     * Fetches recommendations for the book, sending the author id given at construction.
     */
    static class BookRecommendLoader extends AsyncHttpLoader<HttpResult<ServerApi.BookDetailRecommend.Value>, ServerApi.BookDetailRecommend.Value> {
        private long bookId;
        private int authorId;

        public BookRecommendLoader(Context context, AsyncHttpClient client, HttpMethod method, long bookId, int authorId) {
            super(context, client, method);
            this.bookId = bookId;
            this.authorId = authorId;
        }

        @Override
        public String getUrl() {
            return ServerApi.BookDetailRecommend.getUrl();
        }

        @Override
        public void getParams(RequestParams params) {
            params.put("book_id", String.valueOf(bookId));
            params.put("author_id", String.valueOf(authorId));
        }

        @Override
        public ServerApi.BookDetailRecommend.Value convertResponseToTarget(HttpResult<ServerApi.BookDetailRecommend.Value> response) {
            return parseRecommendation(response);
        }

        public ServerApi.BookDetailRecommend.Value parseRecommendation(HttpResult<ServerApi.BookDetailRecommend.Value> response) {
            if (response != null) {
                return response.value;
            }
            return null;
        }
    }

    /**
     * Loads the stored chapter list and shelf state in the background, then posts checkDataReady
     * to the fragment's handler. It holds the fragment weakly and does nothing if the fragment has
     * been collected.
     */
    static class InitOldDataTask extends AsyncTask<Void,Void,Void> {
        
        private WeakReference<BookDetailFragment> fragmentRef;

        public InitOldDataTask(BookDetailFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        protected Void doInBackground(Void... params) {
            final BookDetailFragment fragment = fragmentRef.get();
            if (fragment == null) {
                return null;
            }
            // Uses the locally stored detail, not the network result, so this works before the
            // detail loader returns.
            fragment.localChapters = BookCatalogManager.getInstance().loadChapterList(fragment.bookId, fragment.mAuthorManager.getUid(),
                    (ServerApi.BookDetail.Value)fragment.mBookContentManager.getStoreContent(BookContentManager.ContentType.BOOK_DETAIL, fragment.bookId));
            fragment.inBookshelf = fragment.isUserMzBookExist(fragment.bookId);
            // The handler is created in onViewCreated, before onActivityCreated starts this task,
            // so it exists when this post runs.
            fragment.handler.post(new Runnable() {
                @Override
                public void run() {
                    fragment.checkDataReady();
                }
            });
            return null;
        }
    }

}
