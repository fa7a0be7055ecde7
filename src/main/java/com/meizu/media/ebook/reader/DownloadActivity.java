/*
 * Chapter selection screen whose state lives in four fields: volumes (the catalogue), selected
 * (chosen ids), balance (coins, -1 when unknown) and buying (a purchase is running). onCreate
 * reads the extras, injects the managers and starts two independent background loads; each of them
 * writes its field on the main thread and then redraws the buy bar. Taps change selected, and each
 * change recomputes the price from volumes and selected and refreshes the list. buyChapter then
 * returns the choice at once, opens the coin packages, or buys through PurchaseManager, whose
 * listener returns the result, reloads both loads or resets the bar.
 */
package com.meizu.media.ebook.reader;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.meizu.media.ebook.common.EBookAppProxy;
import com.meizu.media.ebook.common.base.enums.ThemeMode;
import com.meizu.media.ebook.common.base.http.HttpClientManager;
import com.meizu.media.ebook.common.base.http.HttpResult;
import com.meizu.media.ebook.common.base.http.NetworkManager;
import com.meizu.media.ebook.common.base.http.OKHttpClientManager;
import com.meizu.media.ebook.common.data.download.ChineseAllDownloadManager;
import com.meizu.media.ebook.common.data.source.BookCatalogManager;
import com.meizu.media.ebook.common.manager.AuthorityManager;
import com.meizu.media.ebook.common.manager.BookContentManager;
import com.meizu.media.ebook.common.manager.BookReadingManager;
import com.meizu.media.ebook.common.pay.purchase.PurchaseListener;
import com.meizu.media.ebook.common.pay.purchase.PurchaseManager;
import com.meizu.media.ebook.common.pay.purchase.PurchaseParams;
import com.meizu.media.ebook.common.pay.purchase.PurchaseType;
import com.meizu.media.ebook.common.serverapi.ServerApi;
import com.meizu.media.ebook.common.serverapi.api.BookInfo;
import com.meizu.media.ebook.common.stats.ContextParam;
import com.meizu.media.ebook.common.utils.LogUtils;
import com.meizu.media.ebook.common.utils.StatsUtils;
import com.meizu.media.ebook.common.utils.router.RouterConstant;
import com.meizu.media.ebook.reader.reader.common.ReadConfigs;
import com.ralvania.router.RouterProxy;
import com.ralvania.router.annotations.Router;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * Chooses the chapters of an online book to download, grouped by volume. Chapters that are free,
 * bought or need no payment are only downloaded; chapters that still need payment are bought
 * first with the user's book coins (the bottom bar shows the balance and the price of the
 * selection). The result goes back to the caller: RESULT_OK with "SELECT", the ids of the chosen
 * chapters (empty or absent means every chapter that is free or needs no payment), and
 * "show_download_toast". The caller does the download.
 * <p>
 * Extras: "open_category_bookid" (long), "bookname", {@link #ARGUMENT_FOLLOW_NIGHTMODE} (use the
 * reader's colour theme) and "argument_context_param".
 */
@Router(path = "download")
public class DownloadActivity extends Activity {
    /**
     * The same key as the router constant; it is read in onCreate, and applyTheme acts on it once
     * the views exist.
     */
    public static final String ARGUMENT_FOLLOW_NIGHTMODE = RouterConstant.ARGUMENT_FOLLOW_NIGHTMODE;
    /**
     * Result extra holding a long[] copied from selected in its iteration order, which is the
     * order the ids were added.
     */
    public static final String EXTRA_SELECT = "SELECT";
    /**
     * finishWithSelection always sets this extra to true.
     */
    public static final String EXTRA_SHOW_DOWNLOAD_TOAST = "show_download_toast";
    /**
     * Request code for the coin package screen. On return the balance is reloaded whatever the
     * result code.
     */
    private static final int REQUEST_DEPOSIT = 1;

    /**
     * Injected by ReaderInjectUtil's component in onCreate, after the views are bound. Every load
     * and purchase call below needs these fields to be set.
     */
    @Inject
    BookContentManager mBookContentManager;
    @Inject
    ChineseAllDownloadManager mChineseAllDownloadManager;
    @Inject
    BookReadingManager mBookReadingManager;
    @Inject
    PurchaseManager mPurchaseManager;
    @Inject
    AuthorityManager mAuthorityManager;
    @Inject
    HttpClientManager mHttpClientManager;
    @Inject
    RouterProxy mRouterProxy;
    @Inject
    OKHttpClientManager mOKHttpClientManager;
    @Inject
    NetworkManager mNetworkManager;

    /**
     * updateBuyBar writes the bottom-bar views; showProgress and showList switch the progress,
     * empty and list views.
     */
    TextView mInsufficientBalanceTip;
    TextView mBalance;
    TextView mChapterPriceView;
    Button mBuyButton;
    View mEmptyView;
    View mProgressView;
    RelativeLayout mContentView;
    TextView mDiscountTipsView;
    RelativeLayout mBuyLayoutContainer;
    ExpandableListView mVolumeGroupList;
    View mContentDivider;
    TextView mBalanceLabel;
    TextView mTotalCountLabel;

    /**
     * Released and set to null in onDestroy.
     */
    private Unbinder unbinder;
    /**
     * Holds the chapter and balance subscriptions. Clearing it in onDestroy disposes them, so a
     * late result cannot write to views of a destroyed screen.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * -1 when the intent carries no book id.
     */
    private long bookId;
    private String bookName;
    private boolean followNightMode;
    /**
     * Falls back to a CATEGORY entry for this book. It is passed on to the purchase.
     */
    private ContextParam contextParam;

    /**
     * Replaced as a whole on the main thread after each chapter load. The adapter, the price sums
     * and the buy button all read it.
     */
    private final List<Volume> volumes = new ArrayList<>();
    /**
     * Ids of the chosen chapters, in catalogue order.
     */
    private final Set<Long> selected = new LinkedHashSet<>();
    /**
     * -1 while the balance is not known.
     */
    private int balance = -1;
    /**
     * True from the start of a purchase until a listener callback ends it. It blocks a second
     * buyChapter and keeps the buy button disabled.
     */
    private boolean buying;
    private VolumeAdapter adapter;

    /**
     * One volume of the catalogue and its chapters; chapters without a volume share one unnamed
     * group.
     */
    static class Volume {
        /**
         * "" for chapters without a volume; the group row then shows the download_all_chapters
         * label.
         */
        final String name;
        final List<BookContentManager.Chapter> chapters = new ArrayList<>();

        Volume(String name) {
            this.name = name;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        EBookAppProxy.waitInit();
        Intent intent = getIntent();
        // Read before super.onCreate, but used only by applyTheme once the layout is set.
        followNightMode = intent.getBooleanExtra(ARGUMENT_FOLLOW_NIGHTMODE, false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download);
        unbinder = ButterKnife.bind(this);
        // Must come before loadChapters and loadBalance, which use the injected managers.
        ReaderInjectUtil.getComponent().inject(this);

        bookId = intent.getLongExtra("open_category_bookid", -1);
        bookName = intent.getStringExtra("bookname");
        contextParam = intent.getParcelableExtra(ContextParam.ARGUMENT_CONTEXT_PARAM);
        // Callers that pass no context parameter still get one, keyed by the book id.
        if (contextParam == null) {
            contextParam = new ContextParam(ContextParam.EntryType.CATEGORY, bookId);
        }
        if (!TextUtils.isEmpty(bookName)) {
            setTitle(bookName);
        }

        adapter = new VolumeAdapter();
        mVolumeGroupList.setAdapter(adapter);
        // Taps on a row toggle its chapter. Returning true marks the click as handled.
        mVolumeGroupList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                toggleChapter(adapter.getChild(groupPosition, childPosition));
                return true;
            }
        });
        // Hidden from the start; nothing on this screen shows it again.
        mDiscountTipsView.setVisibility(View.GONE);
        applyTheme();
        // The progress view stays until showList runs, whether the load succeeds or fails.
        showProgress();
        // Both loads run at the same time and may finish in either order. Each ends in
        // updateBuyBar, which always reads the current fields.
        loadChapters();
        loadBalance();
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatsUtils.pageStartDownloadActivity();
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatsUtils.pageStopDownloadActivity();
    }

    @Override
    protected void onDestroy() {
        disposables.clear();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_DEPOSIT) {
            // Coins may have been bought: the balance is asked again.
            loadBalance();
        }
    }

    /**
     * In follow-night mode under the night theme, the screen takes the reader's dark colours.
     */
    private void applyTheme() {
        // The layout colours stay as they are unless the caller asked to follow the reader and the
        // reader is in the night theme.
        if (!followNightMode || ReadConfigs.getInstance().getCurrentTheme() != ThemeMode.Night) {
            return;
        }
        int background = getResources().getColor(R.color.download_night_background);
        int text = getResources().getColor(R.color.download_night_text);
        mContentView.setBackgroundColor(background);
        mBuyLayoutContainer.setBackgroundColor(background);
        mContentDivider.setBackgroundColor(getResources().getColor(R.color.download_night_divider));
        mBalanceLabel.setTextColor(text);
        mTotalCountLabel.setTextColor(text);
        mBalance.setTextColor(text);
        mChapterPriceView.setTextColor(text);
    }

    private void showProgress() {
        mProgressView.setVisibility(View.VISIBLE);
        mEmptyView.setVisibility(View.GONE);
        mVolumeGroupList.setVisibility(View.GONE);
    }

    /**
     * Also used after a failed load, which has emptied volumes, so the user sees the empty view.
     */
    private void showList() {
        mProgressView.setVisibility(View.GONE);
        boolean empty = volumes.isEmpty();
        mEmptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        mVolumeGroupList.setVisibility(empty ? View.GONE : View.VISIBLE);
        // The adapter is notified before expandGroup so that the group count it reports is already
        // the new one.
        adapter.notifyDataSetChanged();
        // Every volume starts open.
        for (int i = 0; i < volumes.size(); i++) {
            mVolumeGroupList.expandGroup(i);
        }
        // Re-enables or disables the buy button, since that depends on whether volumes is empty.
        updateBuyBar();
    }

    /**
     * The book detail comes from the cache, the store or the server, in that order; the catalogue
     * then gives the chapters with their purchase and download states.
     */
    private void loadChapters() {
        // Runs on the io thread, so the blocking cache, store, server and catalogue calls do not
        // block the main thread.
        Disposable d = Observable.create(new ObservableOnSubscribe<List<Volume>>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<List<Volume>> emitter) throws Exception {
                // Can be null when all three sources fail; it is passed to loadChapterList as it
                // is.
                ServerApi.BookDetail.Value bookDetail = loadBookDetail();
                List<BookContentManager.Chapter> chapters = BookCatalogManager.getInstance()
                        .loadChapterList(bookId, mAuthorityManager.getUid(), bookDetail);
                emitter.onNext(groupByVolume(chapters));
                emitter.onComplete();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<Volume>>() {
                    @Override
                    public void accept(@NonNull List<Volume> result) throws Exception {
                        // selected is left as it is, so a reload after needConfirm keeps the
                        // user's choice.
                        volumes.clear();
                        volumes.addAll(result);
                        showList();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // On failure the list is emptied, which shows the empty view and disables
                        // the buy button.
                        LogUtils.e("load chapters failed, book " + bookId, throwable);
                        volumes.clear();
                        showList();
                    }
                });
        disposables.add(d);
    }

    private ServerApi.BookDetail.Value loadBookDetail() {
        // The cache is tried first, then the store, then the server.
        ServerApi.BookDetail.Value bookDetail = (ServerApi.BookDetail.Value) mBookContentManager
                .getCachedContent(BookContentManager.ContentType.BOOK_DETAIL, bookId);
        if (bookDetail == null) {
            bookDetail = (ServerApi.BookDetail.Value) mBookContentManager
                    .getStoreContent(BookContentManager.ContentType.BOOK_DETAIL, bookId);
        }
        // Only when both local sources miss. blockingGet is allowed here because loadChapters
        // calls this on the io thread.
        if (bookDetail == null) {
            HttpResult<ServerApi.BookDetail.Value> response = mOKHttpClientManager.getHttpsRetrofit()
                    .create(BookInfo.BookInfoService.class)
                    .getBookDetailFromServer(String.valueOf(bookId))
                    .onErrorReturn(new Function<Throwable, HttpResult<ServerApi.BookDetail.Value>>() {
                        @Override
                        public HttpResult<ServerApi.BookDetail.Value> apply(@NonNull Throwable throwable) throws Exception {
                            return new HttpResult<>();
                        }
                    })
                    .firstOrError()
                    .blockingGet();
            if (response != null) {
                bookDetail = response.value;
            }
        }
        return bookDetail;
    }

    /**
     * Chapters are grouped by volume name in order of first appearance, and chapters of one volume
     * are merged even when they are not adjacent. Example: volumes A, null, A, B give groups A
     * (1st and 3rd), "" (2nd) and B (4th). A null list gives an empty list.
     */
    static List<Volume> groupByVolume(List<BookContentManager.Chapter> chapters) {
        Map<String, Volume> byName = new LinkedHashMap<>();
        if (chapters != null) {
            for (BookContentManager.Chapter chapter : chapters) {
                // A null volume and an empty name share the "" group.
                String name = chapter.getVolumn() == null ? "" : chapter.getVolumn();
                Volume volume = byName.get(name);
                if (volume == null) {
                    volume = new Volume(name);
                    byName.put(name, volume);
                }
                volume.chapters.add(chapter);
            }
        }
        return new ArrayList<>(byName.values());
    }

    /**
     * Without Flyme authentication no request is made, and the balance shows as unknown.
     */
    private void loadBalance() {
        if (mAuthorityManager == null || !mAuthorityManager.isFlymeAuthenticated()) {
            balance = -1;
            updateBuyBar();
            return;
        }
        // Observed on the main thread because the callbacks write the buy bar views.
        Disposable d = mPurchaseManager.loadLeftCurrency(true)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(@NonNull Integer coins) throws Exception {
                        balance = coins;
                        updateBuyBar();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        LogUtils.e("load balance failed", throwable);
                        // A failed load also leaves the balance unknown (-1), which hides the
                        // insufficient-balance tip.
                        balance = -1;
                        updateBuyBar();
                    }
                });
        disposables.add(d);
    }

    /**
     * A chapter that is already downloaded cannot be chosen.
     */
    static boolean isSelectable(BookContentManager.Chapter chapter) {
        // Null chapters are rejected. A downloaded chapter cannot be chosen even if it was never
        // bought.
        return chapter != null && !chapter.isDownloaded();
    }

    /**
     * A chapter that must be bought before it can be downloaded.
     */
    static boolean needsPurchase(BookContentManager.Chapter chapter) {
        // All four conditions must hold. Example: a paid, non-free, non-limited chapter costs its
        // price until isPurchased is true, and after that it counts as 0.
        return chapter.isNeedPay() && !chapter.isFree() && !chapter.isFreeLimit() && !chapter.isPurchased();
    }

    void toggleChapter(BookContentManager.Chapter chapter) {
        if (!isSelectable(chapter)) {
            return;
        }
        // remove returns false when the id is absent, so one lookup both tests and removes, and
        // the add runs only for new ids.
        if (!selected.remove(chapter.getId())) {
            selected.add(chapter.getId());
        }
        // Redraws the chapter boxes and also the volume box, whose state depends on its chapters.
        adapter.notifyDataSetChanged();
        updateBuyBar();
    }

    /**
     * Selects every selectable chapter of the volume unless all of them are already selected, in
     * which case it clears them. Example: with 2 of 3 chosen, a tap selects the third, and the
     * next tap clears all 3. Downloaded chapters are never touched.
     */
    void toggleVolume(Volume volume) {
        boolean allSelected = isVolumeSelected(volume);
        for (BookContentManager.Chapter chapter : volume.chapters) {
            if (!isSelectable(chapter)) {
                continue;
            }
            if (allSelected) {
                selected.remove(chapter.getId());
            } else {
                selected.add(chapter.getId());
            }
        }
        adapter.notifyDataSetChanged();
        updateBuyBar();
    }

    /**
     * True only when the volume has at least one selectable chapter and all of them are selected.
     * A volume made only of downloaded chapters is never shown as checked.
     */
    boolean isVolumeSelected(Volume volume) {
        boolean any = false;
        for (BookContentManager.Chapter chapter : volume.chapters) {
            if (!isSelectable(chapter)) {
                continue;
            }
            any = true;
            if (!selected.contains(chapter.getId())) {
                return false;
            }
        }
        return any;
    }

    /**
     * Coins the selection costs: the sum of the prices of the chosen chapters still to be bought.
     */
    int selectedPrice() {
        // Walks volumes rather than selected, so a selected id that is not in the current
        // catalogue costs nothing. Example: a chosen unbought chapter at 10 coins plus a chosen
        // purchased one at 5 gives 10.
        int price = 0;
        for (Volume volume : volumes) {
            for (BookContentManager.Chapter chapter : volume.chapters) {
                if (selected.contains(chapter.getId()) && needsPurchase(chapter)) {
                    price += chapter.getPrice();
                }
            }
        }
        return price;
    }

    /**
     * Uses the same filter as selectedPrice, in catalogue order. Only these ids are sent to the
     * purchase.
     */
    private List<Long> selectedToBuy() {
        List<Long> ids = new ArrayList<>();
        for (Volume volume : volumes) {
            for (BookContentManager.Chapter chapter : volume.chapters) {
                if (selected.contains(chapter.getId()) && needsPurchase(chapter)) {
                    ids.add(chapter.getId());
                }
            }
        }
        return ids;
    }

    private void updateBuyBar() {
        int price = selectedPrice();
        mChapterPriceView.setText(getString(R.string.download_coins, price));
        // A negative balance shows the download_balance_unknown text instead of a number.
        mBalance.setText(balance < 0 ? getString(R.string.download_balance_unknown)
                : getString(R.string.download_coins, balance));
        // The balance counts as insufficient only when it is known. Example: price 30 and balance
        // 20 give true; balance -1 gives false, which hides the tip.
        boolean insufficient = price > 0 && balance >= 0 && price > balance;
        mInsufficientBalanceTip.setVisibility(insufficient ? View.VISIBLE : View.GONE);
        // The label follows the same cases as buyChapter: recharge or buy when there is something
        // to pay, the free-chapters label when nothing is chosen, and otherwise download the
        // chosen chapters.
        if (price > 0) {
            mBuyButton.setText(insufficient ? R.string.download_recharge : R.string.download_buy_and_download);
        } else if (selected.isEmpty()) {
            mBuyButton.setText(R.string.download_free_chapters);
        } else {
            mBuyButton.setText(R.string.download_selected);
        }
        // Disabled while a purchase runs or when the catalogue is empty, as after a failed load.
        mBuyButton.setEnabled(!buying && !volumes.isEmpty());
    }

    /**
     * Bound to the insufficient-balance tip: opens the coin packages.
     */
    void onInsufficientBalanceClick() {
        StatsUtils.onBookCoinDepositClick(3);
        // The result comes back to onActivityResult under REQUEST_DEPOSIT, which reloads the
        // balance.
        Intent intent = mRouterProxy.getActivityIntent(this, "coin_combo");
        intent.putExtra("jump_type", 2);
        startActivityForResult(intent, REQUEST_DEPOSIT);
    }

    /**
     * Bound to the buy button. Without anything to pay, the choice goes back to the caller at
     * once; otherwise the chapters still to be bought are bought first, and a short balance opens
     * the coin packages instead.
     */
    void buyChapter() {
        // A tap during a running purchase is ignored.
        if (buying) {
            return;
        }
        final int price = selectedPrice();
        // An empty selection, or one of free or bought chapters only, returns at once without any
        // purchase.
        if (price <= 0) {
            finishWithSelection();
            return;
        }
        // With an unknown balance (-1) this check is skipped and the purchase is tried anyway.
        if (balance >= 0 && price > balance) {
            onInsufficientBalanceClick();
            return;
        }
        // With no network the user gets a toast and buying stays false. When mNetworkManager is
        // null the check is skipped.
        if (mNetworkManager != null && mNetworkManager.getNetworkType() == NetworkManager.NetworkType.NONE) {
            Toast.makeText(this, R.string.download_no_network, Toast.LENGTH_SHORT).show();
            return;
        }
        // Set before updateBuyBar so the button is disabled while the purchase runs.
        buying = true;
        updateBuyBar();
        // Only the chapters still to be bought are passed, priced at the total from selectedPrice.
        PurchaseParams params = PurchaseParams.buyChapters(bookId, selectedToBuy(), new PurchaseListener() {
            @Override
            public void onFailed(int code, String message) {
                onPurchaseFailed(message);
            }

            @Override
            public void onSuccess(PurchaseType type, List<Long> bookIDs, boolean needShowToast, String orderID) {
                // The result holds every selected id, free and bought ones too, not only the ones
                // just paid for.
                buying = false;
                mPurchaseManager.resetLeftCurrency();
                finishWithSelection();
            }

            @Override
            public void needConfirm(int alipayCode, int operatorCode, int mzAccountCode) {
                // The price or the balance changed on the server: both are read again and the
                // user confirms anew.
                buying = false;
                // buying is reset here, but the bar is redrawn only when the reloads call showList
                // and updateBuyBar.
                loadChapters();
                loadBalance();
            }

            @Override
            public void onAutoBuySuccess(long bookID, long chapterID, String orderID) {
            }

            @Override
            public void onAutoBuyFailed(long bookID, long chapterID, int errCode) {
            }

            @Override
            public void onException(String errorMessage) {
                onPurchaseFailed(errorMessage);
            }
        }, this, price, price, contextParam);
        mPurchaseManager.buy(params);
    }

    /**
     * The selection is kept and the button is enabled again, so the user can retry.
     */
    private void onPurchaseFailed(String message) {
        buying = false;
        updateBuyBar();
        Toast.makeText(this, R.string.download_purchase_failed, Toast.LENGTH_SHORT).show();
        LogUtils.w("chapter purchase failed: " + message);
    }

    /**
     * An empty selection gives a zero-length array, still with RESULT_OK.
     */
    private void finishWithSelection() {
        long[] ids = new long[selected.size()];
        int i = 0;
        for (Long id : selected) {
            ids[i++] = id;
        }
        Intent data = new Intent();
        data.putExtra(EXTRA_SELECT, ids);
        data.putExtra(EXTRA_SHOW_DOWNLOAD_TOAST, true);
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * Reads volumes and selected directly, so every change to either must be followed by
     * notifyDataSetChanged.
     */
    class VolumeAdapter extends BaseExpandableListAdapter {
        @Override
        public int getGroupCount() {
            return volumes.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return volumes.get(groupPosition).chapters.size();
        }

        @Override
        public Volume getGroup(int groupPosition) {
            return volumes.get(groupPosition);
        }

        @Override
        public BookContentManager.Chapter getChild(int groupPosition, int childPosition) {
            return volumes.get(groupPosition).chapters.get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            // Child ids are chapter ids, which keeps them stable when volumes is reloaded.
            return getChild(groupPosition, childPosition).getId();
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            // A recycled view is reused; otherwise a new row is inflated.
            View view = convertView != null ? convertView
                    : LayoutInflater.from(DownloadActivity.this).inflate(R.layout.download_volume_item, parent, false);
            final Volume volume = getGroup(groupPosition);
            TextView name = (TextView) view.findViewById(R.id.download_volume_name);
            CheckBox check = (CheckBox) view.findViewById(R.id.download_volume_check);
            name.setText(TextUtils.isEmpty(volume.name) ? getString(R.string.download_all_chapters) : volume.name);
            check.setChecked(isVolumeSelected(volume));
            // A fresh listener on every bind, because a recycled row may now show another volume.
            check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleVolume(volume);
                }
            });
            return view;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            View view = convertView != null ? convertView
                    : LayoutInflater.from(DownloadActivity.this).inflate(R.layout.download_chapter_item, parent, false);
            BookContentManager.Chapter chapter = getChild(groupPosition, childPosition);
            TextView name = (TextView) view.findViewById(R.id.download_chapter_name);
            TextView state = (TextView) view.findViewById(R.id.download_chapter_state);
            CheckBox check = (CheckBox) view.findViewById(R.id.download_chapter_check);
            name.setText(chapter.getName());
            // The checks run in this order. Example: an unpaid chapter with isNeedPay false shows
            // as free, the same chapter once purchased shows as purchased, and a paid unbought one
            // shows its price.
            if (chapter.isDownloaded()) {
                state.setText(R.string.download_state_downloaded);
            } else if (chapter.isFree() || chapter.isFreeLimit() || !chapter.isNeedPay() && !chapter.isPurchased()) {
                state.setText(R.string.download_state_free);
            } else if (chapter.isPurchased()) {
                state.setText(R.string.download_state_purchased);
            } else {
                state.setText(getString(R.string.download_coins, chapter.getPrice()));
            }
            // Downloaded chapters show a disabled box, matching isSelectable.
            check.setEnabled(isSelectable(chapter));
            check.setChecked(selected.contains(chapter.getId()));
            // The row click toggles; the box only shows the state.
            check.setClickable(false);
            check.setFocusable(false);
            return view;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Every row stays clickable so taps reach onChildClick; toggleChapter ignores those on
            // downloaded chapters.
            return true;
        }
    }
}
