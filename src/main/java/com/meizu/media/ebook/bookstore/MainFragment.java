/*
 * Hosts the main screen: a ViewPager whose page 0 is the bookshelf and whose pages 1..n are
 * bookstore pages, one per channel the user checked in the stored preference items, with
 * action-bar tabs kept in step with the pager in both directions. onActivityCreated reads the
 * channels and builds the adapter and tabs. onStart picks the page to show from a local import, a
 * pending request or the index saved in onStop and onDestroyView. onResume rebuilds pages and tabs
 * when the read preference has changed. A loader fetches hot search words per channel, and a
 * shared main-thread handler rotates them through the search hint. Event listeners keep the cart
 * badge current, create a floating widget after bookstore data loads, and refresh the card
 * provider after a local import or a login change.
 */
package com.meizu.media.ebook.bookstore;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.loopj.android.http.AsyncHttpClient;
import com.meizu.common.app.SlideNotice;
import com.meizu.common.widget.BadgeView;
import com.meizu.common.widget.ContentToastLayout;
import com.meizu.media.ebook.bookstore.bookshelf.BookshelfFragment;
import com.meizu.media.ebook.bookstore.content.bookstore.BookstoreFragment;
import com.meizu.media.ebook.bookstore.content.search.SearchActivity;
import com.meizu.media.ebook.bookstore.pay.ShoppingCartActivity;
import com.meizu.media.ebook.bookstore.util.BookStoreInjectUtil;
import com.meizu.media.ebook.common.base.BaseActivity;
import com.meizu.media.ebook.common.base.adapter.FragmentPagerAdapter;
import com.meizu.media.ebook.common.base.data.UserPreferenceItem;
import com.meizu.media.ebook.common.base.enums.Channel;
import com.meizu.media.ebook.common.base.enums.HttpMethod;
import com.meizu.media.ebook.common.base.fragment.BaseFragment;
import com.meizu.media.ebook.common.base.http.AsyncHttpLoader;
import com.meizu.media.ebook.common.base.http.HttpClientManager;
import com.meizu.media.ebook.common.base.http.HttpResult;
import com.meizu.media.ebook.common.base.http.NetworkManager;
import com.meizu.media.ebook.common.data.event.BookStoreDataLoadedEvent;
import com.meizu.media.ebook.common.data.event.CartEvent;
import com.meizu.media.ebook.common.data.event.LocalImportedEvent;
import com.meizu.media.ebook.common.event.BackgroundEventListener;
import com.meizu.media.ebook.common.event.MainThreadEventListener;
import com.meizu.media.ebook.common.manager.AuthorityManager;
import com.meizu.media.ebook.common.manager.BookContentManager;
import com.meizu.media.ebook.common.manager.NotificationSwitchManager;
import com.meizu.media.ebook.common.pay.CartManager;
import com.meizu.media.ebook.common.pay.purchase.PurchaseManager;
import com.meizu.media.ebook.common.serverapi.ServerApi;
import com.meizu.media.ebook.common.serverapi.api.Cart;
import com.meizu.media.ebook.common.utils.EBookUtils;
import com.meizu.media.ebook.common.utils.LogUtils;
import com.meizu.media.ebook.common.utils.StatsUtils;
import com.meizu.media.ebook.common.utils.StatusbarColorUtils;
import com.meizu.media.ebook.common.utils.UserPreferenceUtils;
import com.meizu.media.ebook.common.widget.FloatWidgetProxy;
import com.meizu.media.ebook.receiver.EBCardProvider;
import com.meizu.media.ebook.widget.HintAnimEditText;

import dagger.Lazy;

import flyme.support.v7.app.ActionBar;
import flyme.support.v7.util.NavigationBarUtils;

import hugo.weaving.DebugLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

public class MainFragment extends BaseFragment{

    /**
     * Page 0 is always the bookshelf, so channel i of channels sits at page i + 1; conversions
     * between page and channel index use +1 and -1 throughout.
     */
    public final static int BOOKSHELF_POSITION = 0;
    public final static int BOOKSTORE_FIRST_POSITION = 1;
    public final static String KEY_PAGE_INDEX = "page_index";
    /**
     * Sentinel for "no page chosen". It is the reset value of pendingPosition and the default when
     * KEY_PAGE_INDEX has never been saved, and it is never passed to the pager.
     */
    public static final int MAINPAGE_DEFAULT_POSITION = -1;

    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @Inject
    AuthorityManager mAuthorManager;
    @Inject
    CartManager mCartManager;
    @Inject
    PurchaseManager manager;
    @Inject
    Lazy<NotificationSwitchManager> mSwitchManager;
    @Inject
    Lazy<BookContentManager> mBookContentManager;

    /**
     * Set in onCreate and cleared at the end of onStart, so the float widget is not reopened by
     * the very first onStart.
     */
    private boolean justCreated;
    //搜索和购物车条
    private HintAnimEditText searchEditText;
    private ImageView userIconView;
    private ImageView cartIconView;
    private View redDotView;
    private List<Channel> channels;
    private HotWordBundleLoader hotWordLoader;
    /**
     * Written by localImportListener on a background thread; the next onStart reads it, clears it
     * and jumps to the bookshelf.
     */
    private boolean localBooksImported;
    private SharedPreferences appPreferences;
    /**
     * Main-thread handler shared by hot-word rotation, delayed page reloads, posted navigation,
     * the updated-books runnable and the logout message 12345. onPageSelected and onDestroyView
     * drop everything queued on it.
     */
    private Handler handler = new Handler();
    /**
     * Index of the next hint in the first channel's word list; the rotator wraps it to 0 after the
     * last word.
     */
    private int hotWordIndex = 0;
    /**
     * Channel id to hot words. Replaced as a whole by each loader result.
     */
    private HashMap<Integer,List<String>> hotWords = new HashMap<>();
    private Runnable updatedBooksRunnable;
    /**
     * Page requested while the pager was missing or not started; onStart applies it once and then
     * resets it to MAINPAGE_DEFAULT_POSITION.
     */
    private int pendingPosition = MAINPAGE_DEFAULT_POSITION;
    private Channel pendingChannel;
    /**
     * Last page reported by onPageSelected, where 0 means the bookshelf. Notice and reload logic
     * reads this instead of asking the pager.
     */
    private int currentPosition = 0;
    //书架
    private BookshelfFragment bookshelfFragment;
    //导航条
    private ActionBar actionBar;
    private FloatWidgetProxy floatWidget;
    private SlideNotice networkNotice;
    private BadgeView cartBadgeView;
    private int cartBookCount;
    Unbinder butterKnifeUnbinder;
    /**
     * Started in onCreate and stopped in onDestroy, so with the retained instance it keeps
     * listening across view re-creation.
     */
    private BackgroundEventListener<LocalImportedEvent> localImportListener =  new BackgroundEventListener<LocalImportedEvent>() {
        @Override
        public void onEventBackgroundThread(LocalImportedEvent event) {
            localBooksImported = true;

            EBCardProvider.update(getApplicationContext(),mAuthorManager,mBookContentManager.get());
        }
    };
    /*保存上一次进入应用时的用户偏好*/
    private String readPreference = null;
    public boolean hasNewMessage = false;
    public boolean hasNewReward = false;
    private MainThreadEventListener<BookStoreDataLoadedEvent> bookStoreDataListener;
    private MainThreadEventListener<CartEvent> cartEventListener;
    /**
     * Built in setupViewPager and nulled in onDestroyView; onResume uses it to force bookstore
     * pages to be recreated.
     */
    private MainPageAdapter pageAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A retained instance keeps channels, hotWords, listeners and flags across configuration
        // changes; only the view-bound fields are rebuilt with the new view.
        setRetainInstance(true);
        // Injection must run before anything touches the managers, including the background
        // listener started next.
        BookStoreInjectUtil.getComponent().inject(this);
        localImportListener.startListening();
        justCreated = true;
    }

    @Override
    public void onDestroy(){
    	super.onDestroy();
        // Pairs with startListening in onCreate. The cart listener is also stopped here and not in
        // onDestroyView, since it is created once per activity creation.
        localImportListener.stopListening();
        if(cartEventListener != null){
            cartEventListener.stopListening();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHasOptionsMenu(true);
        // With FLAG_FULLSCREEN as the mask, this clears the window's fullscreen flag so the status
        // bar is shown.
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        NavigationBarUtils.setNavigationBarColor(getActivity().getWindow(),Color.WHITE);
        NavigationBarUtils.setDarkIconColor(getActivity().getWindow(),true);
        // appPreferences must be set before openNetworkSettings reads the preference items from
        // it.
        appPreferences = getApplicationContext().getSharedPreferences("com.meizu.media.ebook.ebook_state_preference",
                Context.MODE_PRIVATE);

        openNetworkSettings();
        // Reports the checked channel ids as a JSON array; for example, channels with ids 3 and 7
        // give [3,7].
        final int[] ids = new int[channels.size()];
        int i=0;
        for (Channel c : channels) {
            ids[i++] = c.getId();
        }
        StatsUtils.reportUserPreference(EBookUtils.getIdentityGson().toJson(ids));
        // The adapter is set before the tabs are built. With MAINPAGE_DEFAULT_POSITION as the
        // start position, no channel tab is added selected.
        setupViewPager();
        setupTabs(MAINPAGE_DEFAULT_POSITION);
        // A channel requested before the channels were known is applied only now that the tabs and
        // pages exist.
        if (pendingChannel != null) {
            setCurrentChannel(pendingChannel);
            pendingChannel = null;
        }
        startBackgroundTasks();
        // Only a successful load calls onNetworkRecovered, and that call removes this listener
        // after creating the widget.
        bookStoreDataListener = new MainThreadEventListener<BookStoreDataLoadedEvent>(){
            @Override
            public void onEventMainThread(BookStoreDataLoadedEvent event){
                LogUtils.d("BookStoreDataLoadedEvent:"+event.isSucessed());
                if(event.isSucessed())
                    onNetworkRecovered();
            }
        };
        bookStoreDataListener.startListening();
        // Recounts the cart from CartManager on every non-null CartEvent; the event's own content
        // is not read.
        cartEventListener = new MainThreadEventListener<CartEvent>(){
            @Override
            public void onEventMainThread (CartEvent cartEvent) {
                if(cartEvent != null){
                    List<Cart.CartBook> cartBooks = mCartManager.getCartBooks();
                    cartBookCount = cartBooks.size();
                    cartBadgeView.setBadgeNum(cartBookCount);
                }
            }
        };
        cartEventListener.startListening();
    }

    private void onNetworkRecovered(){
        // The null check plus unregistering the data listener make the widget a one-time creation
        // until onDestroyView nulls floatWidget. refreshFloatWidget then opens it only if a
        // bookstore page is showing.
        if(floatWidget == null) {
            LogUtils.d("createFloatWindow");
            floatWidget = new FloatWidgetProxy(getActivity());
            if(bookStoreDataListener !=null){
                bookStoreDataListener.stopListening();
                bookStoreDataListener = null;
            }
            refreshFloatWidget();
        }
    }

    /**
     * Rebuilds channels from the stored preference items, keeping only checked ones and in their
     * stored order. It reuses the same list through clear(), so the adapter and the tabs see the
     * change. It also snapshots the current read preference for the comparison in onResume. If
     * there are no items, channels and readPreference are left as they were.
     */
    private void openNetworkSettings() {
        List<UserPreferenceItem> cateogryItems = UserPreferenceUtils.getUserPreferenceItems(appPreferences);
        if (cateogryItems == null)
            return;
        if (channels == null) {
            channels = new ArrayList<Channel>();
        }else{
            channels.clear();
        }

        for (UserPreferenceItem item : cateogryItems) {
            if (item.isChecked)
                channels.add(item.getChannel());
        }
        readPreference = mAuthorManager.getReadPreference();
    }

    private void setupViewPager(){
       // The child fragment manager nests the pages under this fragment, which
       // getBookstoreFragment relies on to find them by tag.
       FragmentManager fm = getChildFragmentManager();
       pageAdapter = new MainPageAdapter(fm);
       mViewPager.setAdapter(pageAdapter);
    }

    public void setCurrentChannel(Channel channel){
        if(channels == null) {
            pendingChannel = channel; // onActivityCreated applies it once the channels are read
            return;
        }
        // indexOf returns -1 for an unknown channel, giving 0, which the check below rejects so
        // the bookshelf is not picked by mistake. A channel at index 2 gives page 3.
        int position = channels.indexOf(channel)+1;
        if(position >0)
            navigateToPosition(position,true);
    }

    @Override
    public void onStart(){
        super.onStart();
        StatusbarColorUtils.setStatusBarDarkIcon(getActivity().getWindow(), true);
        int position;
        // Priority order: a fresh local import shows the bookshelf, then an explicit pending
        // request, then the page saved at the last stop. For example, pendingPosition 2 shows page
        // 2 even if 4 was saved.
        if (localBooksImported) {
            localBooksImported = false;
            position = 0;
        } else if (pendingPosition != MAINPAGE_DEFAULT_POSITION){
            position = pendingPosition;
            pendingPosition = MAINPAGE_DEFAULT_POSITION;
        } else{
            position = PreferenceManager.getDefaultSharedPreferences(getActivity()).getInt(KEY_PAGE_INDEX,MAINPAGE_DEFAULT_POSITION);
        }
        // A saved or default value of -1 leaves the pager where it is; the jump is not animated.
        if(position != MAINPAGE_DEFAULT_POSITION)
            mViewPager.setCurrentItem(position, false);
        // Reopens the float widget when coming back to a bookstore page. On the first start the
        // widget is opened by onNetworkRecovered instead.
        if (floatWidget != null && mViewPager.getCurrentItem() != BOOKSHELF_POSITION && !justCreated) {
            floatWidget.open(false);
        }
        justCreated = false;
    }


    @Override
    public void onResume() {
        super.onResume();
        refreshFloatWidget();
        setupUsrReddot();
        // A changed read preference means the checked channels may differ, so pages and tabs are
        // rebuilt.
        if(readPreference != null){
            if(!TextUtils.equals(mAuthorManager.getReadPreference(),readPreference)){
                // The old count is taken before reloading. The adapter is told to drop max(old,
                // new) bookstore pages so every stale page is recreated; for example, 5 channels
                // shrinking to 3 gives 5 POSITION_NONE answers.
                int count = channels.size();
                openNetworkSettings();
                pageAdapter.updateChannelCount(Math.max(count,channels.size()));
                // Rebuilds the tabs with the first channel tab selected, then restarts the hint
                // rotation at once from the first word.
                setupTabs(BOOKSTORE_FIRST_POSITION);
                hotWordIndex = 0;
                scheduleHotWordRotation(false);
            }else{
                if(currentPosition != 0){
                    // With an unchanged preference, the visible bookstore page is asked to reload
                    // instead.
                    BookstoreFragment bookstoreFragment = getBookstoreFragment(currentPosition);
                    if(bookstoreFragment != null && bookstoreFragment.isAdded()){
                        bookstoreFragment.tryReload();
                    }
                }
            }
        }
        refreshBookstoreNotice();
    }

    private void refreshBookstoreNotice(){
        // Only a bookstore page shows the network notice; mViewPager is null once the view has
        // been unbound.
        if(currentPosition != BOOKSHELF_POSITION && mViewPager!=null){
            final BookstoreFragment bookstoreFragment = getBookstoreFragment(currentPosition);
            if(bookstoreFragment != null && bookstoreFragment.isAdded()){
                bookstoreFragment.checkNetWorkNotice();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (floatWidget != null) {
            // onPause closes the widget with false and onStop closes it with true; onStart or
            // refreshFloatWidget reopens it.
            floatWidget.close(false);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (floatWidget != null) {
            floatWidget.close(true);
        }
        if(mViewPager !=null) {
            int position = mViewPager.getCurrentItem();
            // Saved so the next onStart can restore the same page when no other page is requested.
            PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putInt(KEY_PAGE_INDEX, position).apply();
        }
    }

    @Override
    @DebugLog
    public void setupActionBar(ActionBar actionBar) {
        // setupSearchView and setupTabs both use the action bar stored here, so this must run
        // before either of them.
        this.actionBar = actionBar;
        this.actionBar.setDisplayShowTabEnabled(false);
        this.actionBar.setNavigationMode(2);
        this.actionBar.setScrollTabAllowCollapse(false);
        this.actionBar.setDisplayHomeAsUpEnabled(false);
        this.actionBar.setDisplayShowCustomEnabled(true);
        this.actionBar.setTitle(null);
        this.actionBar.setActionBarTabPadding(0,0);
        this.actionBar.setAdaptTabWith(true);

        setupSearchView();

    }

    @DebugLog
    private void setupSearchView() {
        // Inflated against the tab container only for layout parameters, because attachToRoot is
        // false; setCustomView then installs it.
        final View searchView = LayoutInflater.from(getActivity()).inflate(R.layout.recommend_search_view,
                actionBar.getActionBarTabContainer(),
                false);
        FrameLayout userArea = (FrameLayout) searchView.findViewById(R.id.user_icon_area);
        userIconView = (ImageView) searchView.findViewById(R.id.iv_user_icon);
        redDotView = searchView.findViewById(R.id.iv_icon_red_dot);
        searchEditText = (HintAnimEditText) searchView.findViewById(R.id.mc_search_edit);
        // Not focusable, not long-clickable and not selectable, so the field acts only as a button
        // that opens the search screen.
        searchEditText.setFocusable(false);
        actionBar.setCustomView(searchView);
        searchEditText.setLongClickable(false);
        searchEditText.setTextIsSelectable(false);

        searchEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final BaseActivity act = (BaseActivity) getActivity();
                int currentChannel = getCurrentChannelId();
                // On the bookshelf there is no current channel id (-1), so the first checked
                // channel is used, matching the channel whose hot words the hint shows.
                if (mViewPager.getCurrentItem() == BOOKSHELF_POSITION && channels != null && !channels.isEmpty()) {
                    Channel firstChannel = channels.get(0);
                    currentChannel = firstChannel.getId();
                }
                SearchActivity.startSearchActivity(getActivity(), currentChannel, currentHotWord, true);
            }
        });

        userArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final BaseActivity act = (BaseActivity) getActivity();
                act.startUserCenterActivity();
            }
        });

        cartIconView = (ImageView) searchView.findViewById(R.id.iv_cart);
        cartIconView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final BaseActivity act = (BaseActivity) getActivity();
                // Opening the cart goes through the activity's authentication request first;
                // openShoppingCart runs in the callback.
                act.requsetAutheticatedActionWithoutCheckNetwork(new Runnable() {
                    @Override
                    public void run() {
                        openShoppingCart();
                    }
                });
            }
        });
        cartBadgeView = new BadgeView(getContext());
        cartBadgeView.setState(BadgeView.Stage.SHOWNUM);
        cartBadgeView.setTargetView(cartIconView);
        cartBadgeView.setGravity(Gravity.CENTER);
        cartBadgeView.setBadgeGravity(Gravity.TOP | Gravity.RIGHT);
        // If the cart list is null, the badge keeps the previous cartBookCount (0 on first use).
        List<Cart.CartBook> cartBooks = mCartManager.getCartBooks();
        if(cartBooks != null){
            cartBookCount = cartBooks.size();
        }
        cartBadgeView.setBadgeNum(cartBookCount);
    }

    private void openShoppingCart() {
        ShoppingCartActivity.startShoppingCartActivity(getContext());
    }

    @DebugLog
    private void setupTabs(int startPosition) {
        // Tabs are rebuilt from scratch, with the bookshelf tab always first, so tab index equals
        // page index. With no channels, only that tab exists.
        actionBar.removeAllTabs();
        /*Bookshelf tab*/
        ActionBar.Tab firstTab = actionBar.newTab().setText(R.string.tab_bookshelf).setTabListener(tabListener);
        actionBar.addTab(firstTab);
        firstTab.setMinWidth(170);
        if (channels == null) {
            return;
        }
        int i = BOOKSTORE_FIRST_POSITION;
        for (Channel c : channels) {
            ActionBar.Tab t = actionBar.newTab().setText(c.getResID()).setTabListener(tabListener);
            // Only the channel tab whose page index equals startPosition is added selected; -1
            // matches none.
            if(i==startPosition) {
                actionBar.addTab(t, true);
            } else{
                actionBar.addTab(t);
            }
            // The minimum width follows the title's character count: 2 gives 170, 3 gives 210 and
            // 4 gives 249; other lengths keep the default width.
            int index = this.getResources().getString(c.getResID()).length();
            switch (index){
                case 2:
                    t.setMinWidth(170);
                    break;
                case 3:
                    t.setMinWidth(210);
                    break;
                case 4:
                    t.setMinWidth(249);
                    break;
            }
            i++;
        }
    }

    /**
     * Inflate the layout for this fragment
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View mainView = inflater.inflate(R.layout.fragment_main, container, false);
        butterKnifeUnbinder = ButterKnife.bind(this,mainView);
        // Keeps up to four pages on each side alive, so neighbouring bookstore pages are not
        // rebuilt when swiping between them.
        mViewPager.setOffscreenPageLimit(4);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            int pageScrollState;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Forwards scroll progress and the last scroll state so the tab indicator follows
                // the swipe.
                actionBar.setTabScrolled(position, positionOffset, pageScrollState);
            }

            @Override
            public void onPageSelected(final int position) {
                // Keeps the tab bar in step with swipes; tabListener covers the opposite
                // direction.
                actionBar.selectTab(actionBar.getTabAt(position));
                currentPosition = position;
                if(position!=BOOKSHELF_POSITION && bookshelfFragment != null)
                    bookshelfFragment.cancelActionMode();
                // Drops every queued callback, including pending reloads, a queued updated-books
                // runnable and the logout message 12345. The rotation is then rescheduled with its
                // 5 s delay.
                handler.removeCallbacksAndMessages(null);
                scheduleHotWordRotation(true);
                if (position!=BOOKSHELF_POSITION){
                    final BookstoreFragment bookstoreFragment = getBookstoreFragment(position);
                    if(bookstoreFragment != null && bookstoreFragment.isAdded()){
                        // The reload is delayed 200 ms after the page is selected.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                bookstoreFragment.tryReload();
                            }
                        },200);

                    }
                } else{
                    hideNetworkNotice();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                pageScrollState = state;
            }
        });
        // Loader id 100 is the same id that onNetworkChanged restarts when no hot words have
        // arrived.
        getLoaderManager().initLoader(100, null, hotWordLoaderCallbacks);
        return mainView;
    }

    private BookstoreFragment getBookstoreFragment(int position){
        // Meant for positions 1..channels.size(). The tag is built from the pager id and the
        // channel's hashCode, the same value getItemId returns for that page. It returns null when
        // no BookstoreFragment is registered under that tag.
        if(channels != null && channels.size()>=position) {
            Channel channel = channels.get(position - 1);
            String name = "android:switcher:" + mViewPager.getId() + ":" + channel.hashCode();
            Fragment fragment = getChildFragmentManager().findFragmentByTag(name);
            if (fragment != null && fragment instanceof BookstoreFragment) {
                return (BookstoreFragment) fragment;
            }
        }
        return null;
    }

    public boolean isCurrentPage(BookstoreFragment bookstoreFragment){
        Channel channel = bookstoreFragment.getChannel();
        // Maps the fragment's channel to its page with indexOf + 1 and compares it with the page
        // last reported by onPageSelected.
        int currentIndex = channels.indexOf(channel)+1;
        if(currentIndex == currentPosition)
            return true;
        return false;
    }

    public int getPagePosition(BookstoreFragment bookstoreFragment){
        Channel channel = bookstoreFragment.getChannel();
        // A channel that is not in the list yields 0.
        int currentIndex = channels.indexOf(channel)+1;
        return currentIndex;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final Bundle args = getArguments();
        // Opening with show_updated_book makes the next onStart show the bookshelf.
        if (args != null && args.getBoolean("show_updated_book",false)) {
            pendingPosition = BOOKSHELF_POSITION;
        }
    }

    @Override
    public void onDestroyView() {

        if (mViewPager != null) {
            final int pos = mViewPager.getCurrentItem();
            // Same save as in onStop, since the view may be destroyed without a new stop. The
            // adapter is dropped together with the view.
            PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putInt(KEY_PAGE_INDEX, pos).apply();
            pageAdapter=null;
        }

        handler.removeCallbacksAndMessages(null);
        if(butterKnifeUnbinder != null){
            // Unbinding nulls mViewPager, which is why the navigation methods check it and fall
            // back to pendingPosition.
            butterKnifeUnbinder.unbind();
        }
        if (floatWidget != null) {
            // The widget is torn down and nulled, so after the view is recreated
            // onNetworkRecovered can build a new one.
            floatWidget.close(false);
            floatWidget.onDestroy();
            floatWidget = null;
        }
        super.onDestroyView();
        if(bookStoreDataListener != null){
            bookStoreDataListener.stopListening();
        }
        handler.removeCallbacksAndMessages(null);
        bookshelfFragment = null;
        EBookUtils.watch(getActivity(),this);

        // The notice belongs to the old view, so it is cancelled and forgotten here.
        hideNetworkNotice();
        networkNotice = null;

    }

    public void gotoBookstore() {
        LogUtils.d("gotoBookstore");
        // Posting defers the page change to the next pass of the main loop. Without a view, the
        // request waits for onStart.
        if(mViewPager!=null)
            handler.post(new Runnable() {
                @Override
                public void run() {
                    mViewPager.setCurrentItem(BOOKSTORE_FIRST_POSITION, true);
                }
            });
        else
            pendingPosition = BOOKSTORE_FIRST_POSITION;
    }

    public void gotoBookshelf() {
        LogUtils.d("gotoBookshelf");
        if(mViewPager!=null){
            LogUtils.d("current");
            handler.post(new Runnable() {
                @Override
                public void run() {
                    mViewPager.setCurrentItem(BOOKSHELF_POSITION, true);
                }
            });
        } else{
            LogUtils.d("pending");
            pendingPosition = BOOKSHELF_POSITION;
        }
    }

    public void gotoBookShelf() {

        // Unlike gotoBookshelf, this switches pages immediately instead of posting.
        if(mViewPager!=null)
            mViewPager.setCurrentItem(BOOKSHELF_POSITION, true);
        else
            pendingPosition = BOOKSHELF_POSITION;
    }

    /**
     * A started (visible) screen moves at once; otherwise the target is applied at the next onStart.
     */
    public void navigateToPosition(int position, boolean smoothly) {
        // A pending -1 changes nothing at onStart, so passing MAINPAGE_DEFAULT_POSITION
        // effectively cancels a queued request.
        if (mViewPager != null && position != MAINPAGE_DEFAULT_POSITION
                && isStarted()) {
            mViewPager.setCurrentItem(position, smoothly);
        } else {
            pendingPosition = position;
        }
    }

    public void showUpdatedBooks(final Set<Long> updatedBookIds) {
        // Runs after 500 ms and skips all work if the fragment has been removed by then. A page
        // change within that delay also cancels it, because onPageSelected clears the handler.
        updatedBooksRunnable = new Runnable() {
            @Override
            public void run() {
                if (!(isAdded()) || isDetached()) {
                    return;
                }
                if(mViewPager!=null)
                    mViewPager.setCurrentItem(BOOKSHELF_POSITION, false);
                else
                    pendingPosition = BOOKSHELF_POSITION;
                // bookshelfFragment is set by MainPageAdapter.getItem, so it stays null until the
                // bookshelf page has been created.
                if(bookshelfFragment!=null)
                    bookshelfFragment.showUpdateBook(updatedBookIds);
            }
        };
        if(handler !=null && updatedBooksRunnable !=null)
            handler.postDelayed(updatedBooksRunnable,500);
    }

    public void setupUsrReddot() {
        if(appPreferences == null || redDotView==null)
            return;
        // Without a network the dot keeps its current state instead of being recomputed.
        if(mNetworkType.equals(NetworkManager.NetworkType.NONE))
            return;
        // Only the message and book-comment flags count here, and the dot shows only for an
        // authenticated user; hasNewReward is considered only in updateUsrRedDot.
        hasNewMessage = appPreferences.getBoolean("have_new_message", false)
                || appPreferences.getBoolean("have_new_book_comment",false);
        final BaseActivity activity = (BaseActivity) getActivity();
        if(activity!=null && activity.getAuthorityManager()!=null && activity.getAuthorityManager().isFlymeAuthenticated()){
            if(hasNewMessage) {
                redDotView.setVisibility(View.VISIBLE);
            }else{
                redDotView.setVisibility(View.INVISIBLE);
            }
        } else {
            redDotView.setVisibility(View.INVISIBLE);
        }

    }

    public void updateUsrRedDot() {
        if(redDotView==null)
            return;
        // Shows the dot if either the message flag or the reward flag is set, with no
        // authentication check.
        if (hasNewMessage || hasNewReward) {
            redDotView.setVisibility(View.VISIBLE);
        } else {
            redDotView.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {

        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();
        final BaseActivity act = (BaseActivity) getActivity();
        if (id == R.id.action_search) {
            // The menu search passes no hot word, unlike the search field's click handler.
            SearchActivity.startSearchActivity(getActivity(), getCurrentChannelId(), null);
        }else if(id == R.id.over_flow){
            act.startUserCenterActivity();
        }

        return super.onOptionsItemSelected(item);
    }

    private int getCurrentChannelId() {
        if (mViewPager != null) {
            // Page minus one gives the channel index; for example, page 3 gives channels[2]. The
            // bookshelf (index -1) and out-of-range pages return -1.
            int position = mViewPager.getCurrentItem()-BOOKSTORE_FIRST_POSITION;
            if(position >=0 &&  position < channels.size()){
                return channels.get(position).getId();
            }
        }
        return -1;
    }

    @Override
    public void onDestroyOptionsMenu() {
        super.onDestroyOptionsMenu();
    }

    @Override
    protected void onAuthenticationChanged(AuthorityManager.FlymeAuthentication flymeAuthentication) {
        final boolean isLogined = mAuthorManager.isLogin();
        final boolean isAuthenticated = mAuthorManager.isFlymeAuthenticated();

        // Only the logged-out case (or an unbuilt search view) acts, by recomputing the red dot
        // from the stored flags.
        if(!isLogined || userIconView == null) {
            updateUsrRedDot();
            return;
        }
    }

    public void refreshFloatWidget(){
        // Needs a bound pager; the widget is opened only on bookstore pages and never on the
        // bookshelf.
        if(mViewPager.getCurrentItem() != BOOKSHELF_POSITION && floatWidget != null){
            floatWidget.open(true);
        }
    }

    class MainPageAdapter extends FragmentPagerAdapter{
        /**
         * How many more bookstore fragments getItemPosition should report as POSITION_NONE, which
         * makes the pager destroy and recreate them after a channel change.
         */
        private int refreshesRemaining = 0;
        public MainPageAdapter(FragmentManager childFragmentManager) {
            super(childFragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            if(position == BOOKSHELF_POSITION){
                // Each call creates a new bookshelf and keeps it, so bookshelfFragment always
                // points at the instance most recently built.
                bookshelfFragment = new BookshelfFragment();
                return bookshelfFragment;
            }
            // Each bookstore page receives its channel through the "bookstore_channel" argument.
            Channel channel = channels.get(position - BOOKSTORE_FIRST_POSITION);
            BookstoreFragment bf = new BookstoreFragment();
            final Bundle bundle = new Bundle();
            bundle.putSerializable("bookstore_channel", channel);
            bf.setArguments(bundle);
            return bf;
        }

        protected void updateChannelCount(int count){
            refreshesRemaining = count;
            notifyDataSetChanged();
        }

        @Override
        public Object instantiateItem(View container, int position) {
            return super.instantiateItem(container, position);
        }

        @Override
        public int getItemPosition(Object object) {
            // The bookshelf is never counted. Each bookstore fragment queried consumes one refresh
            // until the count reaches 0.
            if(object instanceof BookstoreFragment
                    && refreshesRemaining>0){
                refreshesRemaining--;
                return POSITION_NONE;
            }
            return super.getItemPosition(object);
        }

        @Override
        public long getItemId(int position) {
            // Using the channel's hashCode as the id keeps a page's fragment when its channel
            // moves, and gives a different channel at the same position a new fragment.
            if(position == BOOKSHELF_POSITION) return 0;
            return channels.get(position - BOOKSTORE_FIRST_POSITION).hashCode();
        }

        @Override
        protected String makeFragmentName(int viewId, long id) {
            return super.makeFragmentName(viewId, id);
        }

        @Override
        public int getCount() {
            // Always at least one page, the bookshelf, even before channels are loaded.
            return channels != null ? 1+channels.size() : 1;
        }

    }

    /**
     * Hint currently shown; the search field passes it on to the search screen.
     */
    private String currentHotWord = "";
    private ActionBar.TabListener tabListener = new ActionBar.TabListener() {
        @Override
        public void onTabSelected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction) {

            // A tap on a tab drives the pager, and the float widget is closed on the bookshelf and
            // opened elsewhere.
            if (mViewPager != null && mViewPager.isEnabled()) {
                int position = tab.getPosition();
                if (position == BOOKSHELF_POSITION && floatWidget != null) {
                    floatWidget.close(true);
                }else if (floatWidget != null) {
                    floatWidget.open(true);
                }
                mViewPager.setCurrentItem(position, true);
            } else {
                final ActionBar.Tab currentTab = actionBar.getTabAt(BOOKSHELF_POSITION);
                if (currentTab != tab) {
                    actionBar.selectTab(currentTab);
                }
            }
        }

        @Override
        public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction) {

        }

        @Override
        public void onTabReselected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction) {

        }
    };


    private Runnable hotWordRotator = new Runnable() {
        @Override
        public void run() {
            if(mViewPager == null){
                return;
            }
            if( channels == null)
                return;
            if(channels.isEmpty())
                return;
            // Only the first checked channel's words feed the hint, whatever page is shown. For
            // example, words [a, b, c] show a, b, c, a with the index cycling 0, 1, 2, 0.
            Channel channel = channels.get(0);
            List<String> words = hotWords.get(channel.getId());
            if (words != null && !words.isEmpty()) {
                currentHotWord = words.get(hotWordIndex);
                searchEditText.changeHintWithAnim(currentHotWord);
                hotWordIndex++;
                if(hotWordIndex == words.size() || hotWordIndex < 0) {
                    hotWordIndex = 0;
                }
            } else {
                // With no words, the hint is cleared and the rotation stops, because nothing is
                // rescheduled; new loader results restart it.
                currentHotWord = "";
                searchEditText.setHintString("");
                return;
            }
            // Each run queues the next one 5 s later, so the rotation continues for as long as
            // words exist.
            scheduleHotWordRotation(true);
        }
    };

    private LoaderManager.LoaderCallbacks<HashMap<Integer,List<String>>> hotWordLoaderCallbacks = new LoaderManager.LoaderCallbacks<HashMap<Integer,List<String>>>() {

        @Override
        public void onLoadFinished(Loader<HashMap<Integer,List<String>>> loader, HashMap<Integer,List<String>> value) {
            applyHotWords(loader, value);
        }

        @Override
        public Loader<HashMap<Integer,List<String>>> onCreateLoader(int id, Bundle args) {
            // Uses the activity's user HTTP client, so the host activity must be a BaseActivity.
            hotWordLoader = new HotWordBundleLoader(getActivity(), ((BaseActivity) getActivity()).getHttpClientManager().getUserAsyncClient(),
                    ServerApi.HotWordBundle.METHOD);
            return hotWordLoader;
        }

        @Override
        public void onLoaderReset(Loader<HashMap<Integer, List<String>>> loader) {
        }
        public void applyHotWords(Loader<HashMap<Integer, List<String>>> loader, HashMap<Integer, List<String>> hotwords) {
            // Replaces the whole map and shows the first hint immediately instead of after the 5 s
            // delay.
            MainFragment.this.hotWords = hotwords;
            scheduleHotWordRotation(false);
        }

    };

    private void scheduleHotWordRotation(boolean trigger){
        // Removing first keeps at most one rotator queued. true waits 5 s; false jumps to the
        // front of the queue so it runs next.
        handler.removeCallbacks(hotWordRotator);
        if (trigger) {
            handler.postDelayed(hotWordRotator, 5000);
        } else{
            handler.postAtFrontOfQueue(hotWordRotator);
        }
    }

    static class HotWordBundleLoader extends AsyncHttpLoader<HttpResult<ServerApi.HotWordBundle.Value>, HashMap<Integer,List<String>>> {

        public HotWordBundleLoader(Context context, AsyncHttpClient client, HttpMethod method) {
            super(context, client, method);
        }

        @Override
        public String getUrl() {
            return ServerApi.HotWordBundle.getUrl();
        }

        public HashMap<Integer,List<String>> parseHotWords(HttpResult<ServerApi.HotWordBundle.Value> val) {
            HashMap<Integer,List<String>> hotWords = new HashMap<>();
            // A null response, value or channel list yields an empty map, which onNetworkChanged
            // treats as "retry". A channel id that repeats keeps its last word list.
            if (val != null && val.value != null && val.value.channels != null) {
                for (ServerApi.HotWordBundle.HotWordList channel : val.value.channels) {
                    hotWords.put(channel.channel,channel.words);
                }
            }
            return hotWords;
        }

        @Override
        public HashMap<Integer,List<String>> convertResponseToTarget(HttpResult<ServerApi.HotWordBundle.Value> response) {
            return parseHotWords(response);
        }


    }

    class BackgroundTasks extends AsyncTask {

        HttpClientManager httpClientManager;
        SharedPreferences preferences;
        boolean flymeAuthenticated;
        Handler handler;

        public BackgroundTasks(HttpClientManager httpClientManager, SharedPreferences preferences, boolean flymeAuthenticated, Handler handler){
            this.httpClientManager = httpClientManager;
            this.preferences = preferences;
            this.flymeAuthenticated = flymeAuthenticated;
            this.handler = handler;
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            long serverTime;
            try {
                try {
                    // Falls back to the device clock if fetching server time throws an Exception.
                    // Any other Throwable stores -1 as the current time and is rethrown.
                    serverTime = EBookUtils.getStantartTime(httpClientManager);
                } catch (Exception e) {
                    serverTime = System.currentTimeMillis();
                }
            } catch (Throwable e) {
                EBookUtils.setCurrentTime(-1);
                throw e;
            }
            EBookUtils.setCurrentTime(serverTime);
            // Authentication is checked live here, and only then are the cart and purchased books
            // reloaded.
            if (mAuthorManager.isFlymeAuthenticated()) {
                mCartManager.reloadCartBooks();
                manager.loadFullPurchasedBooks();
            }
            return null;
        }
    }

    private void startBackgroundTasks() {
        final BaseActivity act = (BaseActivity) getActivity();
        HttpClientManager httpClientManager = act.getHttpClientManager();
        boolean flymeAuthenticated = act.getAuthorityManager().isFlymeAuthenticated();
        // Started once per onActivityCreated, after appPreferences has been set.
        new BackgroundTasks(httpClientManager, appPreferences, flymeAuthenticated, handler).execute();
    }


    public void showNetworkNotice(){
        // Only one notice exists at a time, and none is built without an activity.
        if(networkNotice == null){
            if(getActivity() == null)
                return;
            networkNotice = new SlideNotice(getActivity());
            ContentToastLayout toastLayout = new ContentToastLayout(getActivity());
            toastLayout.setToastType(0);
            toastLayout.setText(getResources().getString(R.string.mz_wif_setting_dialog_message));
            networkNotice.setCustomView(toastLayout);
            networkNotice.setOnClickNoticeListener(new SlideNotice.OnClickNoticeListener() {
                @Override
                public void onClick(SlideNotice slideNotice) {
                    if(isDetached() || getActivity() ==null){
                        return;
                    }
                    // Tapping the notice opens the system settings screen in a new task.
                    Intent intent = new Intent(Settings.ACTION_SETTINGS);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            });
            networkNotice.showNotice(true);
        }
    }

    public void hideNetworkNotice(){
        if(networkNotice != null){
            networkNotice.cancelNotice();
            // Nulling the notice lets the next showNetworkNotice build a fresh one.
            networkNotice = null;
        }
    }

    @Override
    protected void onNetworkChanged(NetworkManager.NetworkType networkType) {
        super.onNetworkChanged(networkType);
        if(!isAdded() || isDetached()){
            return;
        }
        // Going offline clears both red-dot flags and posts a reload of the visible bookstore
        // page.
        if(networkType == NetworkManager.NetworkType.NONE){
            hasNewMessage = false;
            hasNewReward = false;
            updateUsrRedDot();
            if(currentPosition!=0){
                final BookstoreFragment bookstoreFragment = getBookstoreFragment(currentPosition);
                if(bookstoreFragment !=null)
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            bookstoreFragment.tryReload();
                        }
                    });
            }
        }else{
            // Back online, the notice is hidden, books are reported, and hot words are reloaded if
            // none have arrived yet.
            hideNetworkNotice();
            if(mSwitchManager !=null && mSwitchManager.get() != null)
                mSwitchManager.get().reportBooks();
            if (hotWords == null || hotWords.size() == 0) {
                LogUtils.d("重试加载热词");
                getLoaderManager().restartLoader(100, null, hotWordLoaderCallbacks);
            }
        }
    }


    public void updateActionMode(boolean on){
        // Dims the tab strip to 30% and disables the pager and every channel tab, leaving the
        // bookshelf tab enabled so selection cannot leave the bookshelf.
        getActivity().findViewById(R.id.mz_action_bar_tab_scroll_view).setAlpha(on ? 0.3f : 1f);
        if(mViewPager!=null){
            mViewPager.setEnabled(!on);
        }
        if(actionBar!=null){
            int tabCount = actionBar.getTabCount();
            for(int i=BOOKSTORE_FIRST_POSITION; i < tabCount;i++){
                actionBar.getTabAt(i).setEnabled(!on);
            }
        }
    }


    @Override
    protected void onLoginStateChanged(boolean isLogined) {
        super.onLoginStateChanged(isLogined);
        // Logging in reloads the cart, cancels any pending logout card update (message 12345) and
        // updates the card at once.
        if(isLogined) {
            mCartManager.reloadCartBooks();
            handler.removeMessages(12345);
            if(getContext() == null){
                return;
            }
            EBCardProvider.update(getContext(),mAuthorManager,mBookContentManager.get());
        } else{
            mCartManager.clearCartBooks();
            // On logout the cart is cleared and the card update is delayed 1 s under message id
            // 12345, so a quick login can cancel it.
            Message msg = Message.obtain(handler, new Runnable() {
                @Override
                public void run() {
                    if(getContext() == null){
                        return;
                    }
                    EBCardProvider.update(getContext(),mAuthorManager,mBookContentManager.get());
                }
            });
            msg.what = 12345;
            handler.sendMessageDelayed(msg,1000);
        }
    }
}
