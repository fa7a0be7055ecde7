/*
 * Main screen of the book app, registered with the router as "main", which hosts MainFragment and
 * routes every incoming intent to a screen. onCreate waits for app initialisation and injects
 * dependencies. Once network permission is granted, createWithNetworkPermission stores campaign
 * extras in EBookUtils, attaches or rebuilds MainFragment and probes the remote service. When a
 * network is present it also checks for updates, initialises ads, pulls server configs and listens
 * for shelf-sync completion. handleIntent runs on first launch and on every onNewIntent,
 * dispatching by action, push extras, data URI and channel extra, and onDestroy tears down the
 * pending runnable, the listener, the remote service and bookshelf tasks.
 */
package com.meizu.media.ebook.bookstore;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.KeyEvent;

import com.meizu.advertise.api.AdManager;
import com.meizu.media.ebook.bookstore.bookshelf.BookShelfManager;
import com.meizu.media.ebook.bookstore.common.ThirdCategoryParam;
import com.meizu.media.ebook.bookstore.content.bookstore.FreeLimitFragment;
import com.meizu.media.ebook.bookstore.content.bookstore.SpecialPriceFragment;
import com.meizu.media.ebook.bookstore.content.search.SearchActivity;
import com.meizu.media.ebook.bookstore.user.medals.RewardActivity;
import com.meizu.media.ebook.bookstore.util.BookStoreInjectUtil;
import com.meizu.media.ebook.common.EBWebSiteActivity;
import com.meizu.media.ebook.common.EBookAppProxy;
import com.meizu.media.ebook.common.base.BaseActivity;
import com.meizu.media.ebook.common.base.enums.CP;
import com.meizu.media.ebook.common.base.enums.Channel;
import com.meizu.media.ebook.common.base.enums.CompaignTaskType;
import com.meizu.media.ebook.common.base.http.NetworkManager;
import com.meizu.media.ebook.common.data.databases.BookshelfRecord;
import com.meizu.media.ebook.common.data.event.ShelfSyncCompleteEvent;
import com.meizu.media.ebook.common.event.MainThreadEventListener;
import com.meizu.media.ebook.common.manager.AuthorityManager;
import com.meizu.media.ebook.common.manager.NotificationSwitchManager;
import com.meizu.media.ebook.common.manager.data.PushMessage;
import com.meizu.media.ebook.common.rxutils.SimpleSingleObserver;
import com.meizu.media.ebook.common.serverapi.ServerApi;
import com.meizu.media.ebook.common.stats.ContextParam;
import com.meizu.media.ebook.common.utils.CompaignProxy;
import com.meizu.media.ebook.common.utils.EBookUtils;
import com.meizu.media.ebook.common.utils.LaunchMenuUtil;
import com.meizu.media.ebook.common.utils.LogUtils;
import com.meizu.media.ebook.common.utils.NotificationUtils;
import com.meizu.media.ebook.common.utils.SecurityUtils;
import com.meizu.media.ebook.common.utils.StatsUtils;
import com.meizu.media.ebook.common.utils.router.ReadEntry;
import com.meizu.media.ebook.common.utils.router.RouterConstant;
import com.meizu.media.ebook.receiver.EBCardProvider;
import com.meizu.media.ebook.receiver.PushMessageReceiver;
import com.meizu.update.UpdateInfo;
import com.meizu.update.component.CheckListener;
import com.meizu.update.component.MzUpdatePlatform;
import com.ralvania.router.annotations.Router;

import dagger.Lazy;

import hugo.weaving.DebugLog;

import io.reactivex.Single;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

/**
 * Hosts MainFragment in R.id.container and is the target for campaign, push, 3D-touch shortcut and
 * flyme-scheme intents, all of which funnel into handleIntent.
 */
@Router(path = "main")
public class EBookActivity extends BaseActivity {

    /**
     * Read at the very end of handleIntent; only positive values switch the channel, so the
     * default -1 and an explicit 0 are both ignored.
     */
    public static final String EXTRA_CHANNEL_ID = "channel_id";

    /**
     * Set by startMainFragment on a fresh start, or looked up by tag after recreation; several
     * handleIntent branches call into it, and only some of them check it for null first.
     */
    protected MainFragment mMainFragment;

    /**
     * Kept together with handler so onDestroy can remove the delayed message-opening callback if
     * it has not fired yet; each message intent replaces both.
     */
    private Runnable pendingMessageRunnable;
    private Handler handler;

    /**
     * Filled from the launching intent's extras; when the intent has no extras they keep their
     * field defaults (null, 0, 0).
     */
    private String compaignType;
    private int compaignParam;
    private int actionType;

    /**
     * Created only when a network is present during createWithNetworkPermission, so it can stay
     * null; onDestroy stops it only if it was set.
     */
    private MainThreadEventListener<ShelfSyncCompleteEvent> shelfSyncListener;
    /**
     * Lazy, so each manager is built on the first get(), which happens in the shelf-sync listener,
     * onAppNetworkChanged or startInternal rather than at injection time.
     */
    @Inject Lazy<NotificationSwitchManager> mSwitchManager;
    @Inject Lazy<AuthorityManager> mAuthorityManager;

    @DebugLog
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        EBookAppProxy.waitInit();

        setUiOptions(1);

        // Injection runs before super.onCreate, so the injected fields are already populated when
        // any base-class setup starts.
        BookStoreInjectUtil.getComponent().inject(this);

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_ebook);
    }

    @DebugLog
    @Override
    protected void createWithNetworkPermission(Bundle savedInstanceState, boolean isReboot) {
        LogUtils.d("createWithNetworkPermission");

        FragmentManager manager = getSupportFragmentManager();

        Intent intent = getIntent();
        Bundle bundle = null;
        if(intent != null) {
            bundle = intent.getExtras();
        }
        // With no extras the shared campaign state in EBookUtils is reset to null and -1; with
        // extras the three values are copied into fields, and keys that are absent read as 0 or
        // null.
        if(intent == null || bundle == null){
            EBookUtils.setCompaignParam(null);
            EBookUtils.setCompaignType(-1);
            EBookUtils.setActionType(-1);
        }else{
            compaignParam = bundle.getInt("compaignParam");
            compaignType = bundle.getString("compaignType");
            actionType = bundle.getInt("actionType");
        }

        // An open-ebook campaign task is finished immediately through CompaignProxy and the shared
        // state is then cleared; any other action type is stored in EBookUtils together with its
        // campaign values.
        if(actionType == EBookUtils.TASK_OPEN_EBOOK){
            CompaignProxy.finshTask(EBookActivity.this, compaignParam, compaignType);
            EBookUtils.setCompaignParam(null);
            EBookUtils.setCompaignType(-1);
            EBookUtils.setActionType(-1);
        } else{
            EBookUtils.setCompaignParam(compaignType);
            EBookUtils.setCompaignType(compaignParam);
            EBookUtils.setActionType(actionType);
        }

        Fragment fragment = manager.findFragmentById(R.id.container);

        // After recreation the FragmentManager has already restored the container's fragment, so
        // only the mMainFragment reference is recovered, by the tag MainFragment's simple class
        // name; otherwise a new MainFragment is started.
        if(savedInstanceState != null && fragment != null) {
            if (mMainFragment == null) {
                Fragment tFragment = manager.findFragmentByTag(MainFragment.class.getSimpleName());
                if (tFragment instanceof MainFragment) {
                    mMainFragment = (MainFragment) tFragment;
                }
            }
        } else {
            startMainFragment();
        }

        // greet serves as a probe of the remote service; any exception, including a
        // NullPointerException from an unset mService, is only logged, and
        // startWithNetworkPermission is then skipped even on reboot.
        try {
            mService.greet("TEST");
            if (isReboot) {
                startWithNetworkPermission();
            }
        } catch (Exception e) {
            LogUtils.d("remote call error, " + e);
        }

        // Everything in this block needs a connection; with NetworkType.NONE the update check, ad
        // init, config pull and shelf-sync listener are all skipped.
        if (getNetworkManager().getNetworkType() != NetworkManager.NetworkType.NONE) {
            MzUpdatePlatform.checkUpdate(this, new CheckListener() {
                @Override
                public void onCheckEnd(int errorCode, final UpdateInfo updateInfo) {
                    // Only errorCode 0 with mExistsUpdate set leads to the update dialog, which is
                    // posted with runOnUiThread; every other code is ignored.
                    switch (errorCode) {
                        case 0:
                            if (updateInfo.mExistsUpdate) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        MzUpdatePlatform.displayUpdateInfo(EBookActivity.this, updateInfo);
                                    }
                                });
                            }
                            break;
                        default:
                            break;
                    }
                }
            }, DateUtils.DAY_IN_MILLIS);

            AdManager.init(getApplicationContext(), SecurityUtils.getAdvertiseKey(getApplicationContext()));
            AdManager.setLocationEnable(false);

            if (getNetworkManager().getNetworkType() != NetworkManager.NetworkType.NONE) {
                mServerConfigManager.get().pullConfigs();
            }

            // After each shelf sync: when checkIfReport is true, books are reported only if the
            // sync result is 1; otherwise reportInNeed runs. The home-screen card provider is
            // refreshed in both cases.
            shelfSyncListener = new MainThreadEventListener<ShelfSyncCompleteEvent>() {
                @Override
                public void onEventMainThread(ShelfSyncCompleteEvent event) {
                    if (mSwitchManager.get().checkIfReport()) {
                        if (event.result == 1 &&
                                mSwitchManager.get().checkIfReport()) {
                            mSwitchManager.get().reportBooks();
                        }
                    } else {
                        mSwitchManager.get().reportInNeed();
                    }

                    EBCardProvider.update(getApplicationContext(),
                            mAuthorityManager.get(), getBookContentManager());
                }
            };
            // Listening lasts until onDestroy calls stopListening.
            shelfSyncListener.startListening();
        }
    }

    /**
     * Only a "book_updated" launch gives MainFragment arguments flagging updated books. Afterwards
     * the same intent goes through handleIntent, so that launch also reaches showUpdatedBooks and
     * the push statistics.
     */
    public void startMainFragment() {
        Intent intent = getIntent();
        Bundle args = null;
        if(intent != null && TextUtils.equals(intent.getAction(), "book_updated")
                && intent.getExtras() != null) {
            args = new Bundle();
            args.putBoolean("show_updated_book", true);
            args.putSerializable("updated_books",
                    intent.getExtras().getSerializable("updated_books"));
        }

        mMainFragment = (MainFragment)startFragmentReplace(
                MainFragment.class, args, false);

        if (intent != null) {
            handleIntent(intent);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // A relaunch of this instance sends the new intent through the same dispatch as the first
        // launch; getIntent still returns the original intent because setIntent is not called.
        super.onNewIntent(intent);

        handleIntent(intent);
    }

    /**
     * Dispatch order matters: campaign SDK actions come first, then notification and push actions,
     * then the source statistics, then the data URI, and finally the channel extra. Branches that
     * return early skip every later step, including the statistics and the channel switch.
     */
    private void handleIntent(Intent intent) {
        if (intent == null) {
            return;
        }

        String title = intent.getStringExtra(Intent.EXTRA_TITLE);
        String pushTitle = intent.getStringExtra("push_title");
        if (!TextUtils.isEmpty(title)) {
            LogUtils.d("get push message: " + title);
        }

        String action = intent.getAction();

        // Campaign SDK intents are handled entirely here. An AWARD for ReadBook refreshes
        // activities on the remote service when mService is set, and a RemoteException is only
        // logged.
        if("sdk.meizu.compaign.EXECUTOR".equals(action)){
            CompaignProxy.finshTaskByIntent(intent, this);
            return;
        }else if("sdk.meizu.compaign.AWARD".equals(action)){
            String awardString = CompaignProxy.getAwardStringByIntent(intent);
            if(CompaignTaskType.ReadBook.toString().equals(awardString)){//阅读可领取奖励
                if(mService != null){
                    try {
                        mService.updateActivities();
                    } catch (RemoteException e) {
                        LogUtils.e("", e);
                    }
                }
            }
            return;
        }

        String id = intent.getStringExtra("id");   // 推送消息ID
        // A missing notification_id defaults to -1 before it is mapped to a push type for the
        // welfare click statistic.
        if ("action_reward".equals(action)) {
            StatsUtils.onWelfareNotificationClick(PushMessage.getTypeById(
                    intent.getIntExtra("notification_id", -1)));
            RewardActivity.startMe(this, true);
        } else if ("action_bookshelf".equals(action)) {
            StatsUtils.onWelfareNotificationClick(PushMessage.getTypeById(
                    intent.getIntExtra("notification_id", -1)));
            // Clearing the back stack first brings MainFragment back into view before it switches
            // to the shelf.
            stopInternal();
            mMainFragment.gotoBookShelf();
        } else if ("book_updated".equals(action)) {
            // The cast assumes the "updated_books" extra is a Set<Long>. Notification books are
            // cleared and the click is counted as type 2 even when mMainFragment is null.
            if(mMainFragment != null) {
                stopInternal();
                if(intent.getExtras() != null) {
                    mMainFragment.showUpdatedBooks((Set<Long>)
                            intent.getExtras().getSerializable("updated_books"));
                }
            }
            PushMessageReceiver.clearNotificationBooks();
            StatsUtils.clickPushMassage(2, id, title, pushTitle);
        } else if ("my_message".equals(action) || "reply".equals(action)) {
            // new Handler() binds to the calling thread's looper. "my_message" maps to message
            // type 1 and "reply" to 0, and the screen opens 600 ms later, only after
            // authentication succeeds.
            handler = new Handler();
            final int messageType = "my_message".equals(action) ? 1 : 0;
            pendingMessageRunnable = new Runnable(){
                @Override
                public void run()
                {
                    if(EBookActivity.this != null){
                        requestAutheticatedActionWithoutCheckNetwork(new Runnable() {
                            @Override
                            public void run() {
                                startUserMessageActivityFromCreate(messageType);
                            }
                        });
                    }
                }
            };
            if(handler != null && pendingMessageRunnable != null) {
                handler.postDelayed(pendingMessageRunnable, 600L);
            }
            StatsUtils.clickPushMassage(1, id, title, pushTitle);
            return;
        } else if ("ebook_push_flag".equals(intent.getStringExtra("ebook_push_flag"))) {
            StatsUtils.clickPushMassage(3, id, title, pushTitle);
        }

        // 统计各个渠道
        StatsUtils.recordSrcStart(this, intent, "ebook_activity");

        Uri uri = intent.getData();

        if (null != uri) {
            // For the continue_reading shortcut the back stack is cleared and MainFragment moves
            // to position 0. A saved continue-reading entry is then reopened through
            // startInternal; if there is none, the entry is deleted.
            if (TextUtils.equals("flyme_3dtouch", uri.getScheme())) {
                if("/continue_reading".equals(uri.getPath())) {
                    stopInternal();
                    mMainFragment.navigateToPosition(0, false);

                    LaunchMenuUtil.ContinueReadingInfo launchMenu = LaunchMenuUtil.getContinueReading(EBookActivity.this);
                    if (launchMenu != null) {
                        LogUtils.d("startWithNetworkPermission continue reading");
                        startInternal();
                    } else {
                        LogUtils.d("content missed, continue reading failed");
                        LaunchMenuUtil.deleteContinueReading(EBookActivity.this);
                    }
                    return;
                }

                // page_index is 1-based and forced to at least 1 before channels.get(position -
                // 1). For example, a stored 0 becomes 1 and picks channel index 0, and a stored 3
                // picks the third selected channel.
                List<Channel> channels = EBookUtils.getSelectedChannels(getApplicationContext());
                int position = PreferenceManager.getDefaultSharedPreferences(this).
                        getInt("page_index", 1);
                if (position <= 0) {
                    position = 1;
                }
                Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);

                // If the requested fragment is already in the container the shortcut does nothing;
                // otherwise the back stack is cleared, MainFragment is moved to position -1 and
                // the screen opens for the current channel's id.
                if (TextUtils.equals("/free_limit", uri.getPath())) {
                    if (fragment instanceof FreeLimitFragment) {
                        return;
                    }

                    stopInternal();
                    mMainFragment.navigateToPosition(-1, false);
                    startFreeLimitActivity(channels.get(position - 1).getId());
                    return;
                } else if (TextUtils.equals("/special_price", uri.getPath())) {
                    if (fragment instanceof SpecialPriceFragment) {
                        return;
                    }

                    stopInternal();
                    mMainFragment.navigateToPosition(-1, false);
                    startSpecialPriceActivity(channels.get(position - 1).getId());
                    return;
                } else if (TextUtils.equals("/search", uri.getPath())) {
                    stopInternal();
                    mMainFragment.navigateToPosition(-1, false);

                    // The "channel" extra overrides the current channel when it is present.
                    SearchActivity.startSearchActivity(this,
                            intent.getIntExtra("channel",
                                    channels.get(position - 1).getId()));
                    return;
                }
            } else if (TextUtils.equals("flyme", uri.getScheme())) {
                handleUri(uri, intent);
            }
        }

        // 切换频道
        int channelId = intent.getIntExtra(EXTRA_CHANNEL_ID, -1);
        if (channelId > 0 && mMainFragment != null) {
            mMainFragment.setCurrentChannel(Channel.getChannelById(channelId));
        }
    }

    private void startInternal() {
        // The lookup runs on an io thread. The first map throws when no continue-reading entry
        // exists, which ends the chain with an error so onSuccess never runs. A null record from
        // the second map also becomes an error in RxJava, so openRecord always receives a record.
        Single.just(true)
                .subscribeOn(Schedulers.io())
                .map(new Function<Boolean, LaunchMenuUtil.ContinueReadingInfo>() {
                            @Override
                            public LaunchMenuUtil.ContinueReadingInfo apply(Boolean aBoolean) throws Exception {
                                LaunchMenuUtil.ContinueReadingInfo launchMenu = LaunchMenuUtil.getContinueReading(getApplicationContext());
                                if (launchMenu == null) {
                                    throw new Error("未找到继续阅读记录");
                                }

                                return launchMenu;
                            }
                        })
                .map(new Function<LaunchMenuUtil.ContinueReadingInfo, BookshelfRecord>() {
                    @Override
                    public BookshelfRecord apply(LaunchMenuUtil.ContinueReadingInfo launchMenu) throws Exception {
                        BookshelfRecord record;

                        // Local books are loaded from the local shelf. Online books are loaded
                        // first for the current user's uid and fall back to the latest record for
                        // that book id.
                        if (launchMenu.isLocal) {
                            record = BookshelfRecord.loadLocalOnShelfBook(
                                    launchMenu.bookdId);
                        } else {
                            record = BookshelfRecord.loadUserMZBook(launchMenu.bookdId,
                                    mAuthorityManager.get().getUid());
                            if (record == null) {
                                record = BookshelfRecord.loadLastedMZBook(launchMenu.bookdId);
                            }
                        }

                        return record;
                    }
                }).subscribe(new SimpleSingleObserver<BookshelfRecord>() {
                    @Override
                    public void onSuccess(BookshelfRecord record) {
                        openRecord(record);
                    }

                    private void openRecord(BookshelfRecord record) {
                        ReadEntry.startReaderActivity(EBookActivity.this,
                                getRouterProxy(), record, null);
                    }
                });
    }

    @DebugLog
    private void handleUri(Uri uri, Intent intent) {
        ContextParam param = new ContextParam(
                ContextParam.EntryType.HTML5, 0L);
        if (TextUtils.equals("/book_detail", uri.getPath())) {
            long id = EBookUtils.parseLong(uri.getQueryParameter("id"));
            String name = uri.getQueryParameter("name");
            if (id != 0 && !TextUtils.isEmpty(name)) {
                startBookDetailActivity(id, name, param, true);
            }
        } else if (TextUtils.equals("/try_reading", uri.getPath())) {
            long id = EBookUtils.parseLong(uri.getQueryParameter("id"));
            if (id != 0) {
                startBookReadingActivity(id, null, false, param, CP.UNKNOWN_ONLINE, "");
            }
        } else if (TextUtils.equals("/booklist_detail", uri.getPath())) {
            long id = EBookUtils.parseLong(uri.getQueryParameter("id"));
            String name = uri.getQueryParameter("name");
            String bgColor = uri.getQueryParameter("background_color");
            // show_header defaults to true when the parameter is absent.
            boolean showLeft = uri.getBooleanQueryParameter("show_header", true);
            if (id != 0 && !TextUtils.isEmpty(name) && !TextUtils.isEmpty(bgColor)
                    && EBookUtils.isStrColor(bgColor)) {
                startBooklistActivity(id, name, bgColor, param, showLeft);
            }
        } else if (TextUtils.equals("/search", uri.getPath())) {
            // Search uses channel -1 and the keyword as given, which may be null.
            SearchActivity.startSearchActivity(this, -1,
                    uri.getQueryParameter("keyword"));
        } else if (TextUtils.equals("/specials", uri.getPath())) {
            // The channel from the query is passed on without any check for zero.
            startSpecialPriceActivity(EBookUtils.parseInt(uri.getQueryParameter("channel")));
        } else if (TextUtils.equals("/frees", uri.getPath())) {
            startFreeLimitActivity(EBookUtils.parseInt(uri.getQueryParameter("channel")));
        } else if (TextUtils.equals("/charts_group", uri.getPath())) {
            int channel = EBookUtils.parseInt(uri.getQueryParameter("channel"));
            long parentId = EBookUtils.parseLong(uri.getQueryParameter("parent_id"));
            // Both channel and parent_id must be non-zero; -1L is passed as the second argument.
            if (channel != 0 && parentId != 0) {
                startChartGroupActivity(channel, -1L, parentId);
            }
        } else if (TextUtils.equals("/category_detail", uri.getPath())) {
            long id = EBookUtils.parseLong(uri.getQueryParameter("id"));
            String name = uri.getQueryParameter("name");
            String bgColor = uri.getQueryParameter("background_color");
            if (id != 0 && !TextUtils.isEmpty(name) && !TextUtils.isEmpty(bgColor)
                    && EBookUtils.isStrColor(bgColor)) {
                // The long id is narrowed to int, so values beyond the int range wrap: for example
                // 4294967297 becomes 1. No background image and no third categories are passed.
                startCategoryDetailActivity((int) id, name, null, bgColor, null);
            }
        } else if(TextUtils.equals("/bookstore", uri.getPath())) {
            LogUtils.d("bookstore");
            // Links from the home-screen card carry mz_is_from_card and are counted separately.
            if (intent.getBooleanExtra("mz_is_from_card", false)) {
                StatsUtils.clickCardHomePage();
            }

            if (mMainFragment != null) {
                mMainFragment.gotoBookstore();
            }
        } else if(TextUtils.equals("/bookshelf", uri.getPath())) {
            LogUtils.d("bookshelf");
            if (intent.getBooleanExtra("mz_is_from_card", false)) {
                StatsUtils.clickCardBookShelf();
            }

            if (mMainFragment != null) {
                mMainFragment.gotoBookshelf();
            }
        } else if(TextUtils.equals("/subject_history", uri.getPath())) {
            startSubjectHistoryActivity();
        } else if(TextUtils.equals("/internal_url", uri.getPath())) {
            String url = uri.getQueryParameter("url");
            // action_bar defaults to true and reaches the web activity as the string "true" or
            // "false".
            boolean showActionBar = uri.getBooleanQueryParameter("action_bar", true);
            String title = uri.getQueryParameter("title");
            String subTitle = uri.getQueryParameter("sub_title");
            String color = uri.getQueryParameter("color");
            // url, title and sub_title must all be non-empty and the colour must pass isStrColor,
            // or nothing opens.
            if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(title)
                    && !TextUtils.isEmpty(subTitle) && EBookUtils.isStrColor(color)) {
                EBWebSiteActivity.actionMe(this, url, String.valueOf(showActionBar), title, subTitle, color);
            }
        } else if(TextUtils.equals("/user_book_coins", uri.getPath())) {
            Bundle bundle = new Bundle();
            bundle.putInt("user_center_jmp_type", 1);
            // The complete URI is forwarded as target_url with jump type 1, so the user centre
            // receives every query parameter.
            bundle.putString("target_url", uri.toString());
            startUserCenterActivity(bundle);
        } else if (TextUtils.equals(uri.getPath(), "/main/message_center")) {
            // The message centre opens with type 0, only after authentication.
            requestAutheticatedActionWithoutCheckNetwork(new Runnable() {
                @Override
                public void run() {
                    startUserMessageActivityFromCreate(0);
                }
            });
        } else if (TextUtils.equals("/discount", uri.getPath())) {
            long id = EBookUtils.parseLong(uri.getQueryParameter("id"));
            String name = uri.getQueryParameter("name");
            String bgColor = uri.getQueryParameter("background_color");
            boolean showLeft = uri.getBooleanQueryParameter("show_header", true);
            if (id != 0 && !TextUtils.isEmpty(name) && !TextUtils.isEmpty(bgColor)
                    && EBookUtils.isStrColor(bgColor)) {
                startDiscountActivity(id, name, bgColor, param, showLeft, true);
            }
        } else if ("/main/user_reward".equals(uri.getPath())) {
            // Notification 1 is cleared before the welfare click is counted, and the reward screen
            // opens only after authentication.
            NotificationUtils.clear(1);
            StatsUtils.onWelfareNotificationClick(PushMessage.getTypeById(
                    intent.getIntExtra("notification_id", -1)));
            requsetAutheticatedActionWithoutCheckNetwork(new Runnable() {
                @Override
                public void run() {
                    startActivity(new Intent(EBookActivity.this, RewardActivity.class));
                }
            });

        } else if("/main/update_books".equals(uri.getPath())) {
            // The app switches to the shelf first. If the id is all digits, a saved record gets
            // newestChapter 5, the book is shown as updated, and the "url" parameter is stored
            // under the id in the "update_book_list" preferences.
            mMainFragment.gotoBookShelf();
            String bookIdStr = uri.getQueryParameter("id");
            String md5 = uri.getQueryParameter("url");
            if(!TextUtils.isEmpty(bookIdStr) && TextUtils.isDigitsOnly(bookIdStr)) {
                Long bookId = Long.valueOf(bookIdStr);
                BookshelfRecord record = BookshelfRecord.loadMZBook(bookId);
                if (record != null) {
                    record.newestChapter = 5;
                    record.save();
                }
                Set<Long> bookIds = new HashSet<Long>();
                bookIds.add(bookId);
                mMainFragment.showUpdatedBooks(bookIds);
                getSharedPreferences("update_book_list",
                        Context.MODE_PRIVATE).edit().putString(String.valueOf(bookIdStr), md5).apply();
            }
        } else if("/main/messages".equals(uri.getPath())) {
            // Notification 2 is cleared, and messages open with type 1 after authentication.
            NotificationUtils.clear(2);
            requsetAutheticatedActionWithoutCheckNetwork(new Runnable() {
                @Override
                public void run() {
                    startUserMessageActivity(1);
                }
            });
        } else if(TextUtils.equals("/bookshelf", uri.getPath())) {
            if(mMainFragment != null) {
                mMainFragment.gotoBookShelf();
            }
        } else if (TextUtils.equals("/main/weex", uri.getPath())) {
            // The whole URI is handed unchanged to EBNavigatorActivity as its data.
            Intent weexIntent = new Intent(this, EBNavigatorActivity.class);
            weexIntent.setData(uri);
            startActivity(weexIntent);
        }
    }

    // Pops every entry off the fragment back stack.
    private void stopInternal() {
        FragmentManager manager = getSupportFragmentManager();
        // popBackStack only queues a pop, so the entry count does not change inside the loop;
        // counting down from the starting count queues one pop per entry.
        for(int i = manager.getBackStackEntryCount(); i > 0; i--) {
            manager.popBackStack();
        }
    }

    @Override
    protected void onAppNetworkChanged(NetworkManager.NetworkType networkType) {
        // Reporting runs only once the network type is known and is not NONE.
        if ((networkType != NetworkManager.NetworkType.NONE)
                && (networkType != NetworkManager.NetworkType.UNKNOWN)) {
            mSwitchManager.get().reportInNeed();
        }
    }

    @DebugLog
    @Override
    protected void startWithNetworkPermission() {
        LogUtils.d("startWithNetworkPermission");
        // Refreshes activities on the remote service when mService is set; a RemoteException is
        // only logged.
        if(mService != null){
            try {
                mService.updateActivities();
            } catch (RemoteException e) {
                LogUtils.e("", e);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event){
        // Back always hides the sign view flag. If the sign button was just clicked, that back
        // press is consumed and the flag reset, so the activity stays open and the next back press
        // behaves normally.
        switch(keyCode) {
            case KeyEvent.KEYCODE_BACK:{
                EBookUtils.mSignViewShowAble = false;
                if(EBookUtils.mJustClickSignButton){
                    EBookUtils.mJustClickSignButton = false;
                    return true;
                }
                break;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void stopWithNetworkPermission() {
        LogUtils.d("stopWithNetworkPermission");
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Removing the pending callback keeps the delayed message screen from opening after this
        // activity is destroyed.
        if(handler != null && pendingMessageRunnable != null) {
            handler.removeCallbacks(pendingMessageRunnable);
            pendingMessageRunnable = null;
        }

        if (shelfSyncListener != null) {
            shelfSyncListener.stopListening();
            shelfSyncListener = null;
        }

        // A RemoteException while stopping the remote service is ignored so teardown continues.
        try {
            if(mService != null) {
                mService.stopService();
            }
        } catch(RemoteException e) {
            ;
        }

        super.onDestroy();

        // Pending bookshelf tasks are cancelled after super.onDestroy.
        BookShelfManager.sBookShelfDefaultThreadPool.cancelAllTask();

    }

    public void startUserMessageActivityFromCreate(int messageType) {
        // Records "notify" as the source and initialises the creator SDK before the message screen
        // opens; the click is counted with the uid only when an AuthorityManager is available.
        StatsUtils.recordSrcStart( "notify", "user_message_fragment", null);

        EBookUtils.initCreatorSDK();
        startUserMessageActivity(messageType);
        if(getAuthorityManager() != null) {
            StatsUtils.clickCommentMessage(getAuthorityManager().getUid(), 0);
        }
    }

    public static final String EBOOK_MESSAGE = "ebook.message";

    /**
     * The target is resolved through RouterConstant.ACTION_CATEGORY_DETAIL rather than a class.
     * Extras go by position: the third argument is stored as background_image and the fourth as
     * background_color, so handleUri's bgColor ends up under background_color.
     */
    public static void startCategoryDetailActivity(Context context, int cateId, String cateName, String thirdCates, String bgImage, ArrayList<ThirdCategoryParam> param) {
        Intent intent = new Intent(RouterConstant.ACTION_CATEGORY_DETAIL);
        intent.putExtra("category_id", cateId);
        intent.putExtra("category_name", cateName);
        intent.putExtra("background_image", thirdCates);
        intent.putExtra("background_color", bgImage);
        intent.putExtra("third_category", param);
        context.startActivity(intent);
    }

    public void startCategoryDetailActivity(int cateId, String cateName, String thirdCates, String bgImage, ArrayList<ThirdCategoryParam> param) {
        startCategoryDetailActivity(this, cateId, cateName, thirdCates, bgImage, param);
    }

    /**
     * Converts each server ThirdCategory into a ThirdCategoryParam, keeping list order in a list
     * pre-sized to the input; third must be non-null because its size is read first.
     */
    public void startCategoryDetailActivity2(int cateId, String cateName, String thirdCates, String bgImage, ArrayList<ServerApi.CategoryGroups.ThirdCategory> third) {
        ArrayList<ThirdCategoryParam> param = new ArrayList<ThirdCategoryParam>(third.size());
        for(ServerApi.CategoryGroups.ThirdCategory item : third) {
            param.add(new ThirdCategoryParam(item.id, item.name, item.icon, item.image, item.backgroundColor));
        }
        startCategoryDetailActivity(cateId, cateName, thirdCates, bgImage, param);
    }
}
