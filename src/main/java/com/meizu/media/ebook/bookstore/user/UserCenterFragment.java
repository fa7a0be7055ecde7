/*
 * Shows a user account screen: a header with name, contact line, avatar and two medal icons, above
 * a fixed seven-row list whose rows open account screens after an authentication step. Account
 * changes and reload requests go through refreshLoginState, which decides whether to call
 * loadUserData. loadUserData starts up to four loaders (ids 3 to 6), an Rx request for unread book
 * comments and two reward-manager callbacks. Each result is stored in a field together with a
 * loaded flag, and onNetworkRecovered re-reads those flags to update row 0's tip and description,
 * the row 3 message badge and the medal icons. Rows are changed by wrapping the attached child
 * view in a new ViewHolder, not by going back through the adapter.
 */
package com.meizu.media.ebook.bookstore.user;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.loopj.android.http.AsyncHttpClient;
import com.meizu.media.ebook.bookstore.R;
import com.meizu.media.ebook.bookstore.pay.coins.MyCoinsActivity;
import com.meizu.media.ebook.bookstore.user.medals.ExperienceActivity;
import com.meizu.media.ebook.bookstore.user.purchase.UserPurchasedActivity;
import com.meizu.media.ebook.bookstore.util.BookStoreInjectUtil;
import com.meizu.media.ebook.common.base.BaseActivity;
import com.meizu.media.ebook.common.base.adapter.HeaderRecyclerViewAdapter;
import com.meizu.media.ebook.common.base.enums.HttpMethod;
import com.meizu.media.ebook.common.base.fragment.RecyclerViewFragment;
import com.meizu.media.ebook.common.base.http.AsyncHttpLoader;
import com.meizu.media.ebook.common.base.http.HttpClientManager;
import com.meizu.media.ebook.common.base.http.HttpResult;
import com.meizu.media.ebook.common.base.http.NetworkManager;
import com.meizu.media.ebook.common.base.utils.RxPermissionObservable;
import com.meizu.media.ebook.common.base.widget.EBookBadgeView;
import com.meizu.media.ebook.common.base.widget.ShapedImageView;
import com.meizu.media.ebook.common.data.event.LoadMessageEvent;
import com.meizu.media.ebook.common.manager.AuthorityManager;
import com.meizu.media.ebook.common.manager.RewardManager;
import com.meizu.media.ebook.common.rxutils.SimpleSingleObserver;
import com.meizu.media.ebook.common.serverapi.ServerApi;
import com.meizu.media.ebook.common.serverapi.api.Exchange;
import com.meizu.media.ebook.common.serverapi.api.HttpObserver;
import com.meizu.media.ebook.common.serverapi.api.Medal;
import com.meizu.media.ebook.common.serverapi.api.OauthRequest;
import com.meizu.media.ebook.common.utils.DateTimeUtil;
import com.meizu.media.ebook.common.utils.EBookUtils;
import com.meizu.media.ebook.common.utils.StatsUtils;
import com.meizu.media.ebook.common.utils.StatusbarColorUtils;

import de.greenrobot.event.EventBus;

import flyme.support.v7.app.ActionBar;
import flyme.support.v7.app.AppCompatActivity;
import flyme.support.v7.widget.LinearLayoutManager;
import flyme.support.v7.widget.MzRecyclerView;
import flyme.support.v7.widget.RecyclerView;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Locale;

import javax.inject.Inject;

/**
 * Relies on the base class for getRecyclerView, hideProgress, setupActionBar and the
 * onInitLayoutManager, onAuthenticationChanged and reloadDataInNeed hooks overridden below.
 */
public class UserCenterFragment extends RecyclerViewFragment{

    public static final String TAG = "UserCenterFragment";

    /**
     * Argument key read by handleJumpTypeIntent; when its value is JUMP_TYPE_MY_COINS, the coins
     * screen opens once the activity is created.
     */
    public static final String USER_CENTER_JUMP_TYPE = "user_center_jmp_type";

    public static final int JUMP_TYPE_MY_COINS = 1;

    private ActionBar actionBar;
    private MzRecyclerView recyclerView;
    private ListAdapter listAdapter;
    private LinearLayoutManager layoutManager;
    private LayoutInflater inflater;

    // 用户相关信息
    private String userName;

    private String userEmail;

    private String headImageUrl;

    private String backgroundImageUrl;

    /**
     * Last reward result, kept so onYueliClick can compute experienceDisplayed; it stays null
     * until the reward manager's first callback gets through handleRewardInfo's checks.
     */
    private RewardManager.RewardInfo rewardInfo;

    /**
     * Unread book comment count from getUnreadBookComment; openNetworkSettings adds it to
     * unReadMessageCount for the row 3 badge.
     */
    private HttpResult<Integer> bookCommentResult;
    private Medal.Info medalInfo;
    private ServerApi.UserInfo.Value userInfo;
    private ServerApi.BookCoins.Value bookCoins;
    private String benefitTip;
    private ServerApi.UserUnReadMessageCount.Value unReadMessageCount;
    /**
     * Each Loaded flag means its request has answered, even with null data. onNetworkRecovered
     * renders a value only when its flag is set, so clearing a flag hides that value until a new
     * answer arrives.
     */
    private boolean bookCommentLoaded;
    private boolean userInfoLoaded = false;
    private boolean benefitTipLoaded = false;
    private boolean bookCoinsLoaded = false;
    private boolean unReadMessageLoaded;
    private boolean medalLoaded;
    /**
     * Copy of isFlymeAuthenticated, refreshed in onActivityCreated and refreshLoginState. It
     * decides whether loadUserData fetches account data and whether onNetworkRecovered shows it.
     */
    private boolean flymeAuthenticated;

    private OauthRequest.OauthService oauthService;

    /**
     * Passed to ExperienceActivity and recomputed on each yueli click from rewardInfo.
     */
    private boolean experienceDisplayed = false;
    private boolean loadPending;
    private Handler handler;
    /**
     * The loadUserData post made by refreshLoginState; onDestroyView removes it from handler so it
     * cannot run after the view is destroyed.
     */
    private Runnable delayedRefreshTask;

    /**
     * Header views are bound in onViewCreated, so they are null before that; header updates check
     * isAdded and, for the two images, null.
     */
    @BindView(R.id.user_info_background)
    ImageView mUserInfoBackground;
    @BindView(R.id.user_center_icon)
    ShapedImageView mUserHeadImage;
    @BindView(R.id.user_center_name)
    TextView mUserNameView;
    @BindView(R.id.user_center_email)
    TextView mUserEmailView;
    @BindView(R.id.user_center_medal_icon_1)
    ImageView mMedalIcon1;
    @BindView(R.id.user_center_medal_icon_2)
    ImageView mMedalIcon2;
    @BindView(R.id.user_center_content_container)
    View mContentLayout;
    /**
     * These are filled by the inject call in onActivityCreated; any use before that finds null.
     */
    @Inject
    NetworkManager mNetworkManager;
    @Inject
    RewardManager mRewardManager;
    @Inject
    AuthorityManager mAuthorityManager;
    @Inject
    Exchange.ExchangeService mExchangeService;
    @Inject
    Medal.MedalService mMedalService;

    // 获取用户基本心和信息Loader
    private LoaderManager.LoaderCallbacks<ServerApi.UserInfo.Value> userInfoCallbacks =
            new LoaderManager.LoaderCallbacks<ServerApi.UserInfo.Value>() {
                // Builds the loader from the user client and the current access token. A
                // restartLoader calls this again, so a token refreshed since the last load is
                // picked up.
                @Override
                public Loader<ServerApi.UserInfo.Value> onCreateLoader(int i, Bundle bundle) {
                    return new UserInfoLoader(getActivity(), ((BaseActivity)getActivity()).getHttpClientManager().getUserAsyncClient(),
                            ServerApi.UserInfo.METHOD, mAuthorityManager.getAssessToken());
                }

                // The flag is set even when value is null; loadUserData uses userInfoLoaded
                // together with a null userInfo to restart the loader instead of initialising it.
                // bindUserInfo then draws either the profile or a status label.
                @Override
                public void onLoadFinished(Loader<ServerApi.UserInfo.Value> loader, ServerApi.UserInfo.Value value) {
                    userInfoLoaded = true;
                    userInfo = value;
                    bindUserInfo();
                }

                @Override public void onLoaderReset(Loader<ServerApi.UserInfo.Value> loader) {}
            };

    /**
     * Fetches the account profile. The token and language are fixed when the loader is built, so a
     * new token or locale needs a new loader.
     */
    static class UserInfoLoader extends AsyncHttpLoader<HttpResult<ServerApi.UserInfo.Value>, ServerApi.UserInfo.Value> {
        String accessToken;
        String language;
        public UserInfoLoader(Context context, AsyncHttpClient client, HttpMethod method,String token) {
            super(context, client, method);
            // The 10-second timeout is set on the client instance passed in, not on this loader
            // alone.
            client.setTimeout(10 * 1000);
            accessToken = token;
            // Joins language and country with an underscore, e.g. "zh" and "CN" give "zh_CN"; an
            // empty country leaves a trailing underscore, as in "en_".
            language = Locale.getDefault().getLanguage() + "_" + Locale.getDefault().getCountry();
        }

        @Override
        public String getUrl() {
            // Adds the token and language as query parameters; e.g. token abc with zh_CN gives the
            // base URL followed by ?access_token=abc&lang=zh_CN.
            return ServerApi.UserInfo.getUrl() + "?" + "access_token="+ accessToken + "&lang=" + language;
        }

        @Override
        public ServerApi.UserInfo.Value convertResponseToTarget(HttpResult<ServerApi.UserInfo.Value> result) {
            return parseUserInfoResult(result);
        }

        /**
         * Unwraps the response envelope; a missing response yields null, which onLoadFinished
         * records as a finished load with no data.
         */
        public ServerApi.UserInfo.Value
        parseUserInfoResult(HttpResult<ServerApi.UserInfo.Value> result) {
            if (result != null) {
                return result.value;
            }

            return null;
        }
    }


    // 获取图书币Loader
    private LoaderManager.LoaderCallbacks<ServerApi.BookCoins.Value> bookCoinsCallbacks =
            new LoaderManager.LoaderCallbacks<ServerApi.BookCoins.Value>(){

                @Override
                public Loader<ServerApi.BookCoins.Value> onCreateLoader(int id, Bundle args) {
                    return new BookCoinsLoader(getActivity(), ((BaseActivity)getActivity()).getHttpClientManager().getUserAsyncClient(),
                            ServerApi.BookCoins.METHOD);
                }

                // Stores the balance, null on failure, then redraws through onNetworkRecovered,
                // which clears row 0's description when the balance is null.
                @Override
                public void onLoadFinished(Loader<ServerApi.BookCoins.Value> loader, ServerApi.BookCoins.Value data) {
                    bookCoins = data;
                    bookCoinsLoaded = true;
                    onNetworkRecovered();
                }

                @Override public void onLoaderReset(Loader<ServerApi.BookCoins.Value> loader) {

                }
            };

    /**
     * Same pattern as UserInfoLoader, with a fixed URL and no query string.
     */
    static class BookCoinsLoader extends AsyncHttpLoader<HttpResult<ServerApi.BookCoins.Value>, ServerApi.BookCoins.Value> {
        public BookCoinsLoader(Context context, AsyncHttpClient client, HttpMethod method) {
            super(context, client, method);
            client.setTimeout(10 * 1000);
        }

        @Override
        public String getUrl() {
            return ServerApi.BookCoins.getUrl();
        }

        @Override
        public ServerApi.BookCoins.Value convertResponseToTarget(HttpResult<ServerApi.BookCoins.Value> result) {
            return parseBookCoinsResult(result);
        }

        public ServerApi.BookCoins.Value
        parseBookCoinsResult(HttpResult<ServerApi.BookCoins.Value> result) {
            if (result != null) {
                return result.value;
            }
            return null;
        }
    }

    // 获取Tip Loader
    private LoaderManager.LoaderCallbacks<ServerApi.BookCoinsPromotion.Value> benefitTipCallbacks =
            new LoaderManager.LoaderCallbacks<ServerApi.BookCoinsPromotion.Value>(){

                // Uses the user client and the oauth URL when authenticated, otherwise the plain
                // client and the public URL. The choice is made when the loader is created, so a
                // login change takes effect only after restartLoader.
                @Override
                public Loader<ServerApi.BookCoinsPromotion.Value> onCreateLoader(int id, Bundle args) {
                    boolean isLogin = mAuthorityManager.isFlymeAuthenticated();
                    HttpClientManager client = ((BaseActivity)getActivity()).getHttpClientManager();
                    AsyncHttpClient asyncHttpClient = isLogin ? client.getUserAsyncClient() : client.getAsyncHttpClient();
                    return new BookCoinsPromotionLoader(getActivity(),asyncHttpClient,
                            ServerApi.BookCoinsPromotion.METHOD, isLogin);
                }

                @Override
                public void onLoadFinished(Loader<ServerApi.BookCoinsPromotion.Value> loader, ServerApi.BookCoinsPromotion.Value data) {

                    // Non-null text goes into row 0's tip at once. A null answer clears
                    // benefitTip, and the onNetworkRecovered call below then blanks the tip, since
                    // empty text removes it.
                    if(data != null){
                        benefitTip = data.benefit;
                        setTip(0, benefitTip);
                    }else{
                        benefitTip = null;
                    }
                    benefitTipLoaded = true;

                    onNetworkRecovered();
                }

                @Override public void onLoaderReset(Loader<ServerApi.BookCoinsPromotion.Value> loader) {

                }
            };

    /**
     * oauthRequired chooses between the two promotion URLs; the timeout is set on the shared
     * client as in the other loaders.
     */
    static class BookCoinsPromotionLoader extends AsyncHttpLoader<HttpResult<ServerApi.BookCoinsPromotion.Value>, ServerApi.BookCoinsPromotion.Value> {
        private boolean oauthRequired = false;
        public BookCoinsPromotionLoader(Context context, AsyncHttpClient client, HttpMethod method,boolean oauthRequired) {
            super(context, client, method);
            client.setTimeout(10 * 1000); // 请求超时10s
            this.oauthRequired = oauthRequired;
        }

        @Override
        public String getUrl() {
            return oauthRequired ? ServerApi.BookCoinsPromotion.getOauthUrl():ServerApi.BookCoinsPromotion.getUrl();
        }

        @Override
        public ServerApi.BookCoinsPromotion.Value convertResponseToTarget(HttpResult<ServerApi.BookCoinsPromotion.Value> result) {
            return parseBenefitResult(result);
        }

        public ServerApi.BookCoinsPromotion.Value
        parseBenefitResult(HttpResult<ServerApi.BookCoinsPromotion.Value> result) {
            if (result != null) {
                return result.value;
            }
            return null;
        }
    }

    // 获取UnReadMessageCount Loader
    private LoaderManager.LoaderCallbacks<ServerApi.UserUnReadMessageCount.Value> unReadMessageCallbacks =
            new LoaderManager.LoaderCallbacks<ServerApi.UserUnReadMessageCount.Value>() {
                @Override
                public Loader<ServerApi.UserUnReadMessageCount.Value> onCreateLoader(int i, Bundle bundle) {
                    return new UnReadMessageLoader(getActivity(),
                            ((BaseActivity)getActivity()).getHttpClientManager().getUserAsyncClient(),
                            ServerApi.UserUnReadMessageCount.METHOD);
                }

                @Override
                public void onLoadFinished(Loader<ServerApi.UserUnReadMessageCount.Value> loader, ServerApi.UserUnReadMessageCount.Value data) {
                    // A null response is replaced by a new empty Value, so unReadMessageCount is
                    // always an object once this load has answered.
                    if(data != null){
                        unReadMessageCount = data;
                    }else{
                        unReadMessageCount = new ServerApi.UserUnReadMessageCount.Value();
                    }
                    unReadMessageLoaded = true;
                    onNetworkRecovered();
                }

                @Override public void onLoaderReset(Loader<ServerApi.UserUnReadMessageCount.Value> loader) {

                }
            };

    /**
     * Same pattern as BookCoinsLoader, with the unread-message URL.
     */
    static class UnReadMessageLoader extends AsyncHttpLoader<HttpResult<ServerApi.UserUnReadMessageCount.Value>, ServerApi.UserUnReadMessageCount.Value> {
        public UnReadMessageLoader(Context context, AsyncHttpClient client, HttpMethod method) {
            super(context, client, method);
            client.setTimeout(10 * 1000);
        }

        @Override
        public String getUrl() {
            return ServerApi.UserUnReadMessageCount.getUrl();
        }

        @Override
        public ServerApi.UserUnReadMessageCount.Value convertResponseToTarget(HttpResult<ServerApi.UserUnReadMessageCount.Value> result) {
            return parseUnReadMessageResult(result);
        }

        public ServerApi.UserUnReadMessageCount.Value
        parseUnReadMessageResult(HttpResult<ServerApi.UserUnReadMessageCount.Value> result) {
            if (result != null) {
                return result.value;
            }

            return null;
        }
    }

    /**
     * Redraws from the shared fields after any load finishes; calling it again only reapplies the
     * same state. It is reached from the coins, tip, message, medal and book-comment callbacks.
     */
    private void onNetworkRecovered() {
            // Once the fragment is no longer added, it only clears row 0's description and the
            // badge.
            if(!isAdded()){
                setNews(0);
                setDescription(0, null);
                return;
            }

            // The tip is shown whatever the authentication state, unlike everything below.
            if(benefitTipLoaded) {
                setTip(0, benefitTip);
            }

            if(flymeAuthenticated){
                // Row 0's description: the formatted coin total once loaded, cleared when the load
                // answered null, and left alone while the load is still running.
                if(bookCoinsLoaded && (bookCoins != null)) {
                    setDescription(0, getString(R.string.user_center_book_coins, bookCoins.total_currency));
                } else if(bookCoinsLoaded ) {
                    setDescription(0, null);
                }

                // The badge waits for both message sources, so it never shows a count from only
                // one of them.
                if(unReadMessageLoaded && bookCommentLoaded){
                    openNetworkSettings();
                }

                if(medalLoaded && (medalInfo != null)){
                    // Both icons are made visible before the list is checked. Then the first two
                    // medals fill them in order; with one medal, only the first icon changes.
                    mMedalIcon1.setVisibility(View.VISIBLE);
                    mMedalIcon2.setVisibility(View.VISIBLE);
                    if(medalInfo.medals==null)return;
                    if(medalInfo.medals.size()>=1){
                        mMedalIcon1.setImageResource(medalInfo.medals.get(0).getSmallDrawable());
                    }
                    if(medalInfo.medals.size()>=2){
                        mMedalIcon2.setImageResource(medalInfo.medals.get(1).getSmallDrawable());
                    }
                }
            }else{
                // Not authenticated: the badge and the coin description are cleared.
                setNews(0);
                setDescription(0, null);
            }
    }

    /**
     * Adds unread book comments to unread messages for the row 3 badge; an empty comment result or
     * a null message count counts as 0. E.g. 2 comments and 3 messages show 5, while a sum of 0 or
     * less hides the badge.
     */
    private void openNetworkSettings() {
        int bookCommentCount = HttpResult.isResultEmpty(bookCommentResult)
                ? 0 : bookCommentResult.value;
        int news = unReadMessageCount == null ? 0 : unReadMessageCount.total;
        if(bookCommentCount + news > 0){
            setNews(bookCommentCount + news);
        } else{
            setNews(0);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets status bar icons to non-dark on each fragment creation.
        StatusbarColorUtils.setStatusBarDarkIcon(getActivity(), false);
        // Without this, onCreateOptionsMenu is not called and the settings item never appears.
        setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(com.meizu.media.ebook.bookstore.R.layout.fragment_user_center, container ,false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        BaseActivity baseActivity = (BaseActivity)getActivity();
        // Injection must come before the next line reads mAuthorityManager.
        BookStoreInjectUtil.getComponent().inject(this);

        flymeAuthenticated = mAuthorityManager.isFlymeAuthenticated();
        // Created here on the main thread; refreshLoginState posts the delayed reload to it.
        handler = new Handler();
        hideProgress(true);
        loadPending = true;
        // Kept for ListAdapter.createItemViewHolder, which inflates every row with it; the adapter
        // is created only after this line.
        inflater = getLayoutInflater(savedInstanceState);

        recyclerView = getRecyclerView();
        // Long clicks are turned off, so only plain item clicks reach the listener.
        recyclerView.setEnableHoldPress(true);
        recyclerView.setLongClickable(false);
        recyclerView.setOnItemLongClickListener(null);
        recyclerView.setOnItemClickListener(new MzRecyclerView.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position, long id) {
                // Positions follow ListAdapter's fixed order: 0 coins, 1 coupons, 2 yueli, 3
                // messages, 4 purchased, 5 favorites, 6 collected.
                switch (position) {
                    case 0:
                        onMyCoinsClick();
                        break;
                    case 1:
                        onCouponClick();
                        break;
                    case 2:
                        onYueliClick();
                        break;
                    case 3:
                        onUnReadMessageClick();
                        break;
                    case 4:
                        onPurchasedClick();
                        break;
                    case 5:
                        onFavoriteClick();
                        break;
                    case 6:
                        onCollectedClick();
                        break;
                    default:

                        break;
                }
            }
        });

        // Retrofit service used by getUnreadBookComment; it exists only after this line, so that
        // request cannot be made earlier.
        oauthService = ((BaseActivity)getActivity()).getOKHttpClientManager().getHttpMpRetrofit().create(OauthRequest.OauthService.class);

        listAdapter = new ListAdapter();
        recyclerView.setAdapter(listAdapter);
        listAdapter.notifyDataSetChanged();
        handleJumpTypeIntent();
    }

    /**
     * Acts on the jump type in the fragment arguments. Every path returns false. A missing key
     * reads as 0 and falls to the default case, which does nothing.
     */
    private boolean handleJumpTypeIntent() {
        Bundle arguments = getArguments();
        if(arguments != null){
            int jumpType   = arguments.getInt(USER_CENTER_JUMP_TYPE);
            switch(jumpType){
                case JUMP_TYPE_MY_COINS:
                    BaseActivity baseActivity = (BaseActivity) getActivity();
                    // Unlike the row click handlers, this call skips the network check; the launch
                    // itself runs inside the activity's authenticated-action helper.
                    baseActivity.requsetAutheticatedActionWithoutCheckNetwork(new Runnable() {
                        @Override
                        public void run() {
                            // Reuses the activity's own intent so its extras reach
                            // MyCoinsActivity; a target_url extra replaces the default data URI.
                            Intent coinsIntent = getActivity().getIntent();
                            if(coinsIntent == null){
                                coinsIntent = new Intent();
                            }
                            if(coinsIntent.hasExtra("target_url")){
                                coinsIntent.setData(Uri.parse(coinsIntent.getStringExtra("target_url")));
                            }else{
                                coinsIntent.setData(Uri.parse("flyme://com.meizu.media.ebook/user_book_coins"));
                            }
                            coinsIntent.setClass(getActivity(), MyCoinsActivity.class);
                            startActivity(coinsIntent);
                        }
                    });
                	return false;
               default:
                	break;        	
            }
 
        }else{
        	return false;
        }    	
		return false;
    }


    /**
     * The click is logged before the null-activity check, so it is counted even when no activity
     * is attached.
     */
    public void onMyCoinsClick() {
        StatsUtils.onMyBookCoinClick(TAG);
        final BaseActivity baseActivity = (BaseActivity) getActivity();
        if(baseActivity == null){
            return ;
        }

        baseActivity.requestAutheticatedAction(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(getActivity(), MyCoinsActivity.class);
                startActivity(intent);
            }
        });

    }

    /**
     * position indexes the recycler's currently attached children; if no child is there, nothing
     * happens. A new ViewHolder re-binds that child's subviews so the text can be changed without
     * notifying the adapter.
     */
    public void setTip(int position, String tip){
        if (recyclerView.getChildAt(position) != null){
            ViewHolder viewHolder = new ViewHolder(recyclerView.getChildAt(position));
            viewHolder.setTipText(tip);
        }
    }

    /**
     * Same approach as setTip, but for the subtitle, which is hidden when the text is empty.
     */
    public void setDescription(int position, String description) {
        if (recyclerView.getChildAt(position) != null){
            ViewHolder viewHolder = new ViewHolder(recyclerView.getChildAt(position));
            viewHolder.setSubTitleText(description);
        }

    }

    /**
     * Always targets child 3, the messages row.
     */
    public void setNews(int number) {
        if (recyclerView.getChildAt(3) != null){
            ViewHolder viewHolder = new ViewHolder(recyclerView.getChildAt(3));

            viewHolder.setNewsBadge(number);
        }
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Header fields are bound here, after inflation, so any callback that runs earlier finds
        // them null.
        ButterKnife.bind(this, view);
        EventBus.getDefault().post(new LoadMessageEvent());
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override public void onStart() {
        super.onStart();
        StatsUtils.pageStartUserCenter();
    }

    @Override public void onStop() {
        super.onStop();
        StatsUtils.pageStopUserCenter();
    }

    /**
     * Every authentication change re-runs the login-state refresh.
     */
    @Override
    protected void onAuthenticationChanged(
            AuthorityManager.FlymeAuthentication authentication) {
        super.onAuthenticationChanged(authentication);
        refreshLoginState();
    }

    /**
     * Fully authenticated: schedules loadUserData after 100 ms. Logged in but not
     * flyme-authenticated: shows a status label and blanks the account rows. Logged out: clears
     * the header, runs loadUserData and blanks the account rows.
     */
    private void refreshLoginState(){
        boolean isLogin = mAuthorityManager.isLogin();

        flymeAuthenticated = mAuthorityManager.isFlymeAuthenticated();
        if(isLogin){
            if(flymeAuthenticated){
                // Posted rather than run at once; run() checks isAdded and isDetached again
                // because the fragment may have gone during the 100 ms wait.
                delayedRefreshTask = new Runnable() {
                    @Override
                    public void run() {
                        if (isAdded() && !isDetached()) {
                            loadUserData();
                        }
                    }
                };
                if(handler != null) {
                    handler.postDelayed(delayedRefreshTask, 100);
                }
                loadPending = false;
            }else{
                // With no network or an unknown network, the header shows the logged-out label and
                // no request starts.
                if(mNetworkManager.getNetworkType() == NetworkManager.NetworkType.NONE
                        || mNetworkManager.getNetworkType() == NetworkManager.NetworkType.UNKNOWN) {
                    userInfo = null;
                    headImageUrl = null;
                    userName = getResources().getString(R.string.logout_status);
                    updateHeaderView();
                } else {
                    userInfo = null;
                    headImageUrl = null;
                    BaseActivity baseActivity = (BaseActivity)getActivity();
                    // While the activity is still authenticating, the label says login is in
                    // progress and no load starts. Otherwise loadUserData runs; with
                    // flymeAuthenticated false, it only refetches the tip and blanks the rows.
                    if(baseActivity.isAuthenticating()){
                        userName = getResources().getString(R.string.login_ing);
                    } else {
                        userName = getResources().getString(R.string.logout_status);
                        loadUserData();
                    }
                    updateHeaderView();
                }
                // Runs after the header update so message and medal state from the previous
                // account is dropped.
                resetUserData();
            }
        }else{
            // Clears every profile field so updateHeaderView shows only the logged-out label.
            userInfo = null;

            headImageUrl = null;
            userEmail = null;
            userName = getResources().getString(R.string.logout_status);
            updateHeaderView();

            // Refetches the benefit tip; the account branch of loadUserData runs only if
            // flymeAuthenticated is set.
            loadUserData();
            resetUserData();
        }
    }

    /**
     * Resets avatar and background to their defaults on every call, then shows userName and, if
     * set, userEmail. A null name hides the name view but leaves the email line as it was.
     */
    private void updateHeaderView(){
        if (!isAdded() || isDetached()) {
            return;
        }

        if(mUserHeadImage != null){
            mUserHeadImage.setImageDrawable(getResources().getDrawable(R.drawable.account_grey_80));
        }

        if(mUserInfoBackground != null){
            mUserInfoBackground.setImageDrawable(getResources().getDrawable(R.drawable.ic_user_center_background_default));
        }

        if(userName != null){
            mUserNameView.setText(userName);
            mUserNameView.setVisibility(View.VISIBLE);
            if(userEmail != null){
                mUserEmailView.setText(userEmail);
                mUserEmailView.setVisibility(View.VISIBLE);
            }else{
                mUserEmailView.setVisibility(View.GONE);
            }
        }
        else{
            mUserNameView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Copies the profile into the header fields and views. A null profile falls back to the
     * login-in-progress or logged-out label through updateHeaderView.
     */
    private void bindUserInfo(){

        if (!isAdded() || isDetached()) {
            return;
        }

        if(userInfo != null){

            userName = userInfo.nickname;

            headImageUrl = userInfo.icon;

            backgroundImageUrl = userInfo.backgroundImage;
            if(!TextUtils.isEmpty(userInfo.phone)){
                userEmail = userInfo.phone;
            }else{
                userEmail = userInfo.flyme + "@flyme.cn";
            }

            if(mUserHeadImage != null){
                if(headImageUrl != null){
                    Object tag = mUserHeadImage.getTag();
                    // The tag is compared by reference; either way, the tag holds the current URL
                    // before the image load starts.
                    if (tag == null || tag != headImageUrl) {
                        mUserHeadImage.setTag(headImageUrl);
                    }
                    EBookUtils.displayImage(headImageUrl, mUserHeadImage);
                }else{
                    mUserHeadImage.setImageDrawable(getResources().getDrawable(R.drawable.account_grey_80));
                }
            }

            if(mUserInfoBackground!= null){
                if(backgroundImageUrl != null){
                    Object tag = mUserInfoBackground.getTag();
                    if (tag == null || tag != backgroundImageUrl) {
                        mUserInfoBackground.setTag(backgroundImageUrl);
                    }
                    // Without a background URL, the default drawable is set as the view
                    // background.
                    EBookUtils.displayImage(backgroundImageUrl, mUserInfoBackground);
                }else{
                    mUserInfoBackground.setBackground(getResources().getDrawable(R.drawable.ic_user_center_background_default));
                }
            }

            if(userName != null){
                mUserNameView.setText(userName);
                mUserNameView.setVisibility(View.VISIBLE);
            }
            else{
                mUserNameView.setVisibility(View.INVISIBLE);
            }

            if(userEmail != null){
                mUserEmailView.setText(userEmail);
                mUserEmailView.setVisibility(View.VISIBLE);
            }else{
                mUserEmailView.setVisibility(View.GONE);
            }
        }else{
            headImageUrl = null;
            BaseActivity baseActivity = (BaseActivity)getActivity();
            if(baseActivity.isAuthenticating()){
                userName = getResources().getString(R.string.login_ing);
            }else{
                userName = getResources().getString(R.string.logout_status);
            }
            updateHeaderView();
        }
    }

    /**
     * Clears message and medal state with their flags, hides both medal icons, and blanks row 0's
     * description, row 2's tip and description and the row 3 badge. bookCoins and benefitTip are
     * kept. It touches the bound medal icons, so it needs onViewCreated to have run.
     */
    private void resetUserData(){
        unReadMessageCount = null;
        unReadMessageLoaded = false;

        medalInfo = null;
        medalLoaded = false;

        mMedalIcon1.setVisibility(View.GONE);
        mMedalIcon2.setVisibility(View.GONE);

        setDescription(0, null);
        setTip(2, null);
        setDescription(2, null);
        setNews(0);
    }

    /**
     * Starts every data request for the screen. initLoader is used the first time and
     * restartLoader after that, so a repeat call refetches instead of returning the loader's last
     * result. Loader ids: 4 tip, 5 coins, 3 messages, 6 profile.
     */
    private void loadUserData() {
        // No text and no answer yet means this is the first tip load; after any answer, even null,
        // the loader is restarted.
        if(benefitTip == null && !benefitTipLoaded){
            getLoaderManager().initLoader(4, null,
                    benefitTipCallbacks);
        }else{
            getLoaderManager().restartLoader(4, null,
                    benefitTipCallbacks);
        }

        if (flymeAuthenticated){
            // These flags are reset so onNetworkRecovered does not render coins, tip or messages
            // from an earlier round as if they were new.
            bookCoinsLoaded = false;
            benefitTipLoaded = false;
            unReadMessageLoaded = false;

            // Coins and messages share one decision: both are initialised only while neither has
            // data; otherwise both are restarted.
            if(bookCoins == null && unReadMessageCount == null){
                getLoaderManager().initLoader(5, null,
                        bookCoinsCallbacks);
                getLoaderManager().initLoader(3, null,
                        unReadMessageCallbacks);
            }else{
                getLoaderManager().restartLoader(5, null,
                        bookCoinsCallbacks);
                getLoaderManager().restartLoader(3, null,
                        unReadMessageCallbacks);
            }

            if(isNetworkAvailable(mNetworkManager.getNetworkType())){
                // The profile is fetched only when none is held; a profile already in memory is
                // not refetched. After an answer of null, the loader is restarted to try again.
                if(userInfo == null && !userInfoLoaded){
                    getLoaderManager().initLoader(6, null,
                            userInfoCallbacks);
                } else if(userInfo == null) {
                    getLoaderManager().restartLoader(6, null,
                            userInfoCallbacks);
                }
            } else {
                headImageUrl = null;
                userInfo = null;
                userName = getResources().getString(R.string.logout_status);
                updateHeaderView();
            }

            // Cleared first so the badge waits for the new comment result.
            bookCommentResult = null;
            bookCommentLoaded = false;
            getUnreadBookComment();

            // The first callback receives reward info for row 2; the second receives medal info
            // for the header icons.
            mRewardManager.loadInfos(null, new RewardManager.LoadCallback() {
                @Override
                public void onLoaded(Object o) {
                    handleRewardInfo((RewardManager.RewardInfo) o);
                }

                @Override
                public void onLoadError(int errorNumber, Throwable e) {}

                public void handleRewardInfo(RewardManager.RewardInfo info) {
                    // Returns if either part is missing or the fragment is detached; rewardInfo
                    // then keeps its previous value.
                    if(info.medalInfo == null || info.exchangeInfo == null || !isAdded()){
                        return;
                    }

                    // Row 2 shows a "New" tip when the reward manager reports one; onYueliClick
                    // clears it.
                    if(RewardManager.displayUserCenter(info.medalInfo, info.exchangeInfo)){
                        setTip(2,"New");
                    }else{
                        setTip(2, null);
                    }
                    rewardInfo = info;
                    int currencyAmount;
                    currencyAmount = info.exchangeInfo.currencyAmount;
                    // A listenLocalPeriodLimit of 0 or less adds the read-online prefix to each
                    // text below. Then a positive currencyAmount shows the duration and the
                    // amount; otherwise a period of at least 60 shows the duration alone, and a
                    // smaller period shows an empty-state string. E.g. limit 0, currency 0, period
                    // 30 gives user_center_experience_empty_online.
                    if(info.exchangeInfo.listenLocalPeriodLimit <=0){
                        if(currencyAmount > 0){
                            setDescription(2,getString(R.string.user_read_online) + getString(R.string.user_center_exchange_subtitle,
                                    DateTimeUtil.getDurationString(info.exchangeInfo.period, false), currencyAmount));
                        }else{
                            if(info.exchangeInfo.period >=60){
                                setDescription(2,getString(R.string.user_read_online) + DateTimeUtil.getDurationString(info.exchangeInfo.period, false));
                            } else {
                                setDescription(2, getString(R.string.user_center_experience_empty_online));
                            }
                        }
                    }else {
                        if(currencyAmount > 0){
                            setDescription(2, getString(R.string.user_center_exchange_subtitle,
                                    DateTimeUtil.getDurationString(info.exchangeInfo.period, false), currencyAmount));
                        }else{
                            if(info.exchangeInfo.period >=60){
                                setDescription(2, DateTimeUtil.getDurationString(info.exchangeInfo.period, false));
                            } else {
                                setDescription(2, getString(R.string.user_center_experience_empty));
                            }
                        }
                    }

                }
            },new RewardManager.LoadCallback() {
                @Override
                public void onLoaded(Object o) {
                    handleMedalInfo((Medal.Info) o);
                }

                @Override
                public void onLoadError(int errorNumber, Throwable e) {
                    medalInfo = null;
                    medalLoaded = false;

                }

                public void handleMedalInfo(Medal.Info info) {
                    // Sets the flag and redraws, so both medal icons update as soon as this result
                    // arrives.
                    medalInfo = info;
                    medalLoaded = true;
                    onNetworkRecovered();
                }
            });
        } else {
            // Not authenticated: only the tip request above runs, and the account rows are
            // blanked.
            resetUserData();
        }

    }

    @Override
    public void setupActionBar(ActionBar bar){
        // Takes the action bar from the activity rather than using the bar argument, then hides
        // tabs and title, shows the back arrow and makes the background transparent.
        actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        //去掉Tab
        actionBar.setDisplayShowTabEnabled(false);
        //隐藏标题
        actionBar.setDisplayShowTitleEnabled(false);

        actionBar.setScrollTabAllowCollapse(false);

        // 显示返回按钮
        actionBar.setDisplayHomeAsUpEnabled(true);

        // 返回按钮
        actionBar.setHomeAsUpIndicator(R.drawable.mz_titlebar_ic_back_light);

        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setTitle(null);
        actionBar.setActionBarTabPadding(0, 0);

        // 设置透明的ActionBar
        actionBar.setBackgroundDrawable(getResources().getDrawable(R.drawable.transparent_drawable));
    }

    /**
     * Requests GET_ACCOUNTS first, then opens the account center inside an authenticated action.
     * handlePermissionResult does not read grant, so the next step runs after a grant or a denial
     * alike.
     */
    @OnClick(R.id.user_info_container)
    public void onUserInfoClick(){
        final BaseActivity activity = (BaseActivity) getActivity();
        if(activity == null){
            return ;
        }

        Single.create(new RxPermissionObservable(Manifest.permission.GET_ACCOUNTS))
                .subscribe(new SimpleSingleObserver(){
                    @Override
                    public void onSuccess(Object o) {
                        handlePermissionResult((Boolean) o);
                    }

                    public void handlePermissionResult(Boolean grant) {
                        activity.requestAutheticatedAction(new Runnable() {
                            @Override
                            public void run() {
                                // The fragment may have been detached while authentication ran, so
                                // the launch is skipped in that case.
                                if(isAdded()){
                                    StatsUtils.clickUserInfo();
                                    EBookUtils.startAccountCenterActivity(activity);
                                }
                            }
                        });
                    }
                });
    }

    /**
     * Only the settings item is handled here; any other item goes to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item){

        // 跳转设置界面
            if(item.getItemId() == R.id.action_setting){
                onSettingClick();
                return true;
            }
        else{
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        super.onCreateOptionsMenu(menu, inflater);
        getActivity().getMenuInflater().inflate(R.menu.menu_user_center, menu);
    }

    /**
     * Skips the network check, initialises the creator SDK, then opens the message screen with -1
     * when the consumer runs; the Boolean it receives is not read.
     */
    public void onUnReadMessageClick() {
        final BaseActivity baseActivity = (BaseActivity) getActivity();
        if(baseActivity == null){
            return ;
        }

        baseActivity.requestAutheticatedActionWithoutCheckNetwork(new Runnable() {
            @Override
            public void run() {
                EBookUtils.initCreatorSDK(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean data) throws Exception {
                        handleMessageCenterReady(data);
                    }

                    private void handleMessageCenterReady(Boolean data)
                            throws Exception {
                        baseActivity.startUserMessageActivity(-1);
                    }
                });
            }
        });
    }

    /**
     * Like the other row handlers: returns without an activity, otherwise logs the click and opens
     * the screen inside an authenticated action.
     */
    public void onPurchasedClick() {
        final BaseActivity baseActivity = (BaseActivity) getActivity();
        if(baseActivity == null){
            return ;
        }

        baseActivity.requestAutheticatedAction(new Runnable() {
            @Override
            public void run() {
                StatsUtils.clickUserPurchased();
                Intent intent = new Intent(getActivity(), UserPurchasedActivity.class);
                startActivity(intent);
            }
        });
    }

    public void onFavoriteClick(){
        final BaseActivity baseActivity = (BaseActivity) getActivity();
        if(baseActivity == null){
            return ;
        }

        baseActivity.requestAutheticatedAction(new Runnable() {
            @Override
            public void run() {
                StatsUtils.clickUserFavorites();
                String title = getResources().getString(R.string.title_user_favorite);
                baseActivity.startUserFavoriteActivity(title);
            }
        });
    }

    public void onCollectedClick(){
        final BaseActivity baseActivity = (BaseActivity) getActivity();
        if(baseActivity == null){
            return ;
        }

        baseActivity.requestAutheticatedAction(new Runnable() {
            @Override
            public void run() {
                String title = getResources().getString(R.string.collect_book_list_title);
                baseActivity.startUserCollectedBookListActivity(title);
            }
        });
    }

    /**
     * Clears row 2's "New" tip both on screen and in RewardManager, then opens the experience
     * screen. experienceDisplayed comes from the last reward info, or false if none has arrived.
     */
    public void onYueliClick(){
        final BaseActivity baseActivity = (BaseActivity) getActivity();
        if(baseActivity == null){
            return ;
        }

        baseActivity.requestAutheticatedAction(new Runnable() {
            @Override
            public void run() {
                StatsUtils.setClickUserExperience("UserCenterFragment");
                setTip(2, null);

                RewardManager.clearNewInUserCenter();

                if(rewardInfo!=null){
                    experienceDisplayed = RewardManager.displayExperience(rewardInfo.medalInfo, rewardInfo.exchangeInfo);
                }else{
                    experienceDisplayed = false;
                }
                ExperienceActivity.startExperienceActivity(getActivity(), experienceDisplayed);
            }
        });


    }

    /**
     * Opens the coupon list directly, titled with the same string used for row 1.
     */
    public void onCouponClick() {
        final BaseActivity baseActivity = (BaseActivity) getActivity();
        if(baseActivity == null){
            return ;
        }
        baseActivity.requestAutheticatedAction(new Runnable() {
            @Override
            public void run() {
                // 优惠券点击直接进入我的优惠券
                StatsUtils.clickUserCoupon("UserCenterFragment");
                String title = getResources().getString(R.string.coupon_list);
                baseActivity.startUserCouponActivity(title);
            }
        });
    }

    /**
     * Opens settings with no authentication step, unlike the row handlers.
     */
    public void onSettingClick(){
        final BaseActivity baseActivity = (BaseActivity) getActivity();
        if(baseActivity == null){
            return ;
        }
        baseActivity.startSettingActivity();
    }

    /**
     * Cancels a pending delayed refresh so loadUserData cannot run against a destroyed view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (handler != null && delayedRefreshTask != null) {
            handler.removeCallbacks(delayedRefreshTask);
        }
    }

    @Override
    public RecyclerView.LayoutManager onInitLayoutManager() {
        // Kept in a field as well as returned to the base class.
        layoutManager = new LinearLayoutManager(getActivity());
        return layoutManager;
    }

    /**
     * Fixed seven-row adapter with no header. Every row uses one layout, and content depends only
     * on position, so this order must match the click switch in onActivityCreated.
     */
    class ListAdapter extends HeaderRecyclerViewAdapter {
        @Override
        public boolean useHeader() {
            return false;
        }

        @Override
        public int getBasicItemCount() {
            // The count is fixed at 7; adding a row needs a new case both here in bindItemContent
            // and in the click switch.
            return 7;
        }

        @Override
        public void onBindBasicItemView(RecyclerView.ViewHolder holder, int position) {
            bindItemView((ViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateBasicItemViewHolder(ViewGroup parent, int viewType) {
            return createItemViewHolder(parent, viewType);
        }

        public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
            // Uses the fragment's inflater field set in onActivityCreated; viewType is ignored.
            View itemView =  inflater.inflate(R.layout.user_center_item, parent, false);

            return new ViewHolder(itemView);
        }


        public void bindItemView(ViewHolder holder, int position) {
            holder.bindItemContent(position);
        }
    }

    /**
     * Besides the adapter, setTip, setDescription and setNews create short-lived instances over
     * rows that already exist, so row state has to live in the views, not in the holder.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        View rootView;

        @BindView(R.id.icon)
        ImageView cover;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.user_center_tip)
        TextView tip;
        @BindView(R.id.sub_title)
        TextView subTitle;
        @BindView(R.id.user_center_news)
        TextView news;

        @BindView(R.id.user_center_divider)
        View divider;

        /**
         * Optional because the row layout may not contain it; setNewsBadge creates one the first
         * time a count is positive.
         */
        @BindView(R.id.badge_view)
        @Nullable
        EBookBadgeView badgeView;


        public ViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            ButterKnife.bind(this, itemView);
        }

        /**
         * Non-empty text gets the red rounded background; null or empty text removes both the
         * background and the text.
         */
        public void setTipText(String text) {
            if (!TextUtils.isEmpty(text)) {
                tip.setBackgroundResource(R.drawable.bg_rounded_rectangle_red);
                tip.setText(text);
            } else {
                tip.setBackground(null);
                tip.setText("");
            }
        }

        public void setSubTitleText(String text) {
            if (!TextUtils.isEmpty(text)) {
                subTitle.setVisibility(View.VISIBLE);
                subTitle.setText(text);
            } else {
                subTitle.setVisibility(View.GONE);
            }
        }

        /**
         * A positive count shows both the badge and the news view; 0 or less hides both. A missing
         * badge is created against the news view and given the id of the optional binding, so a
         * later holder over the same row can find it once it is in the row's view tree.
         */
        public void setNewsBadge(int number) {
            if (number > 0) {
                if (badgeView == null) {
                    badgeView = new EBookBadgeView(getContext());
                    badgeView.setId(R.id.badge_view);
                    badgeView.setTargetView(news);
                    badgeView.setBadgeGravity(Gravity.CENTER);
                    badgeView.setGravity(Gravity.CENTER);
                } else {
                    badgeView.setVisibility(View.VISIBLE);
                }

                badgeView.setBadgeNum(number);
                news.setVisibility(View.VISIBLE);
            } else {
                if (badgeView != null) {
                    badgeView.setVisibility(View.GONE);
                }
                news.setVisibility(View.GONE);
            }
        }

        /**
         * Sets icon and title by position. Dividers are visible only on rows 1 and 3. The tip
         * background is cleared on every bind, but tip text, subtitle and badge are left to the
         * setters above. Positions outside 0 to 6 change nothing.
         */
        public void bindItemContent(int position) {
            switch (position) {
                case 0:
                    cover.setImageResource(R.drawable.ic_account_wallet);
                    title.setText(R.string.usercenter_coins);
                    tip.setBackground(null);
                    divider.setVisibility(View.GONE);
                    break;
                case 1:
                    cover.setImageResource(R.drawable.ic_account_coupon);
                    title.setText(R.string.coupon_list);
                    tip.setBackground(null);
                    divider.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    cover.setImageResource(R.drawable.ic_user_center_yueli);
                    title.setText(R.string.yueli);
                    tip.setBackground(null);
                    divider.setVisibility(View.GONE);
                    break;
                case 3:
                    cover.setImageResource(R.drawable.ic_user_center_news);
                    title.setText(R.string.my_message);
                    tip.setBackground(null);
                    divider.setVisibility(View.VISIBLE);
                    break;
                case 4:
                    cover.setImageResource(R.drawable.ic_account_shopping);
                    title.setText(R.string.purchased_book_list);
                    tip.setBackground(null);
                    divider.setVisibility(View.GONE);
                    break;
                case 5:
                    cover.setImageResource(R.drawable.ic_account_like);
                    title.setText(R.string.user_center_like);
                    tip.setBackground(null);
                    divider.setVisibility(View.GONE);
                    break;
                case 6:
                    cover.setImageResource(R.drawable.ic_account_topic);
                    title.setText(R.string.user_center_fav);
                    tip.setBackground(null);
                    divider.setVisibility(View.GONE);
                    break;
                default:

                    break;
            }
        }
    }

    /**
     * Requests the unread book comment count on an io thread and handles it on the main thread.
     * bookCommentLoaded becomes true only through onNext, so the row 3 badge waits until a result
     * has been delivered.
     */
    public void getUnreadBookComment() {
        oauthService.getHasBookComment(1).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<Integer>() {
                    @Override
                    public void onNext(HttpResult<Integer> result) {
                        handleBookCommentResult(result);
                    }
                    private void handleBookCommentResult(HttpResult<Integer> result) {
                        bookCommentLoaded = true;
                        bookCommentResult = result;
                        onNetworkRecovered();
                    }
                });
    }

    /**
     * A reload request takes the same path as an authentication change.
     */
    @Override
    protected void reloadDataInNeed() {
        refreshLoginState();
    }
}
