/*
 * Sends the app's usage analytics to the stats SDK. Many small static reporters each build a
 * string-to-string parameter map, mostly with ParamsWrapper or put, and hand it to onEvent or
 * onEventRealtime. Those two look up the lazily cached UsageStatsProxy3 and choose the plain or
 * the library call by build flavor. Shared static state links the calls: currentPage, set by
 * onPageStart and cleared by a matching onPageStop, is the sub-event for events sent without one,
 * and putPublicAttribute copies mStartUpSource, resolved from the launching intent, onto book
 * events. init must run first to read the network preference and start the SDK; until a proxy
 * exists, onEvent drops events, while the offline helpers save them as OfflineStats rows that
 * recordAllOfflineStatsAsync later replays and deletes.
 */
package com.meizu.media.ebook.common.utils;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;

import com.meizu.media.ebook.common.Abase;
import com.meizu.media.ebook.common.base.enums.Flavor;
import com.meizu.media.ebook.common.base.utils.RxPermissionObservable;
import com.meizu.media.ebook.common.data.EBookDatabase;
import com.meizu.media.ebook.common.data.databases.BookshelfRecord;
import com.meizu.media.ebook.common.data.databases.ComboItem;
import com.meizu.media.ebook.common.data.databases.OfflineStats;
import com.meizu.media.ebook.common.data.databases.ReadingRecord2;
import com.meizu.media.ebook.common.manager.AuthorityManager;
import com.meizu.media.ebook.common.pay.purchase.PurchaseParams;
import com.meizu.media.ebook.common.pay.purchase.PurchaseType;
import com.meizu.media.ebook.common.rxutils.SimpleSingleObserver;
import com.meizu.media.ebook.common.stats.ContextParam;
import com.meizu.statsapp.v3.PkgType;
import com.meizu.statsapp.v3.UsageStatsProxy3;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.transaction.ITransaction;

import io.reactivex.Single;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every member is static, so all callers share the fields below. Some reporters start their own
 * background threads, so fields such as currentPage and mStartUpSource are read from more than one
 * thread.
 */
public class StatsUtils {
    public static final String DEFULT_ALGO_VERSION = "EDITED";
    /**
     * Intent extra key that recordSrcStart reads to learn which page of the calling app started
     * this one.
     */
    public static final String EXTRA_SRC_PAGE = "_src_page_sdk_";
    /**
     * Launch source resolved by updateStartUpInfo, or held by eventCallingSource when the network
     * is not permitted. putPublicAttribute copies it into the source parameter; while it is null
     * the parameter is the text "null".
     */
    public static String mStartUpSource;
    /**
     * Last identifier seen by updateStartUpInfo. It is kept only so the next call can tell whether
     * the value changed and refresh device properties.
     */
    public static String UMID;

    private static final String TAG = "StatsUtils";
    /**
     * Startup measurement count set by setIndex; appInit reports it only while it is non-zero and
     * then sets it back to 0.
     */
    public static int mIndex;
    /**
     * Timing list stored by setIndex as a private copy; appInit prints it into time_string and
     * replaces it with an empty list.
     */
    public static List<Long> mTime;

    /**
     * Cached SDK proxy, filled on first success of getStatsProxy2. While it is null, every
     * reporter that goes through onEvent silently drops its event.
     */
    private static UsageStatsProxy3 statsProxy = null;
    private static Application application;

    /**
     * Read once in init from the app preferences. It decides whether the SDK is initialised and
     * whether eventCallingSource sends at once or only remembers the source.
     */
    private static boolean networkPermitted = false;
    /**
     * Page id of the page that is currently open, set by onPageStart and cleared only by an
     * onPageStop with the same id. The shorter onEvent overload and onEventRealtime use it as the
     * sub-event.
     */
    private static String currentPage = null;

    /**
     * The offer type and id are turned into strings by ParamsWrapper, so offerType 2 and offerId
     * 15 become "2" and "15".
     */
    public static void enterFullCutBookList(int offerType, long offerId) {
        StatsUtils.onEvent(EVENT_OFFER_BOOKLIST_ENTER, StatsUtils.getParams().put("offer_type",offerType).put("offer_id",offerId).getParams());
    }

    /**
     * For the cart reports fromSource replaces the current page as the sub-event. amount and count
     * are stringified, so 1500 and 3 are sent as "1500" and "3".
     */
    public static void cartClickPurchase(long amount, int count, String fromSource) {
        StatsUtils.onEvent(EVENT_CART_PURCHASE, fromSource, StatsUtils.getParams().put("amount",amount).put("count",count).getParams());
    }

    public static void cartPurchaseCancel(long amount, int count, String fromSource) {
        StatsUtils.onEvent(EVENT_CART_CANCEL_PURCHASE, fromSource, StatsUtils.getParams().put("amount",amount).put("count",count).getParams());
    }

    /**
     * offerIds is passed on unchanged as one string, because the stats map holds only string
     * values.
     */
    public static void cartPurchaseSuccess(long amount, int count, String offerIds, long discountAmount, String fromSource) {
        StatsUtils.onEvent(EVENT_CART_ORDER_PURCHASE_SUCCESS, fromSource, StatsUtils.getParams().put("amount",amount).put("count",count).put("offer_ids",offerIds).put("discount_amount",discountAmount).getParams());
    }

    public static void cartOfferBookListClick(int offerType, long offerId) {
        StatsUtils.onEvent(EVENT_CART_BOOKLIST_CLICK, StatsUtils.getParams().put("offer_type",offerType).put("offer_id",offerId).getParams());
    }

    public static void cartGoToBookStore() {
        // A null map reaches the SDK as null in the ebook flavor; in other flavors onEvent swaps
        // it for a new map that holds only from_sdk.
        StatsUtils.onEvent(EVENT_CART_GOTO_STORE, null);
    }

    public static void cartEnterEditMode() {
        StatsUtils.onEvent(EVENT_CART_ENTER_EDIT_MODE, null);
    }

    /**
     * The bookName argument is stored under the category key; the entry fields describe where the
     * user found the book.
     */
    public static void addToCart(long id, int type, String bookName, String entryType, String entryName, long entryId) {
        StatsUtils.onEvent(EVENT_ADD_TO_CART, StatsUtils.getParams().put("book_id",id).put("book_type",type).put("category",bookName).put("visit_entry_type",entryType).put("visit_entry_name",entryName).put("visit_entry_id",entryId).getParams());
    }

    public static void cartOfferPurchaseSuccess(int offerType, long offerId, long amount, int count, long discountAmount, String fromSource) {
        StatsUtils.onEvent(EVENT_CART_OFFER_PURCHASE_SUCCESS, fromSource, StatsUtils.getParams().put("offer_type",offerType).put("offer_id",offerId).put("amount",amount).put("count",count).put("discount_amount",discountAmount).getParams());
    }

    /**
     * Builds the same keys as addToCart, so add and remove events can be compared field by field.
     */
    public static void removeFromCart(long id, int type, String bookName, String entryType, String entryName, long entryId) {
        StatsUtils.onEvent(EVENT_REMOVE_BOOK, StatsUtils.getParams().put("book_id",id).put("book_type",type).put("category",bookName).put("visit_entry_type",entryType).put("visit_entry_name",entryName).put("visit_entry_id",entryId).getParams());
    }

    public static void onTtsButtonClick() {
        StatsUtils.onEvent("tts_button_click", null);
    }

    public static void startTtsPluginNormal() {
        StatsUtils.onEvent("start_tts_plugin_normal", null);
    }

    /**
     * The plugin event names live in private static fields beside the methods that send them;
     * these reports carry no parameters.
     */
    private static String allowPluginDownloadEvent = "allow_plugin_download";
    public static void onUserAllowPluginDownload() {
        StatsUtils.onEvent(allowPluginDownloadEvent, null);
    }

    private static String disallowPluginDownloadEvent = "disallow_plugin_download";
    public static void onUserDisallowPluginDownload() {
        StatsUtils.onEvent(disallowPluginDownloadEvent, null);
    }

    private static String downloadPluginFailEvent = "download_plugin_fail";
    public static void onDownloadPluginFail() {
        StatsUtils.onEvent(downloadPluginFailEvent, null);
    }

    private static String retryDownloadPluginEvent = "retry_download_plugin";
    public static void onRetryDownloadPlugin() {
        StatsUtils.onEvent(retryDownloadPluginEvent, null);
    }

    private static String downloadPluginInBackgroundEvent = "download_plugin_in_background";
    public static void onDownloadPluginInBackground() {
        StatsUtils.onEvent(downloadPluginInBackgroundEvent, null);
    }

    private static String cancelDownloadPluginEvent = "cancel_download_plugin";
    public static void cancelDownloadPlugin() {
        StatsUtils.onEvent(cancelDownloadPluginEvent, null);
    }

    private static final String EBOOK_PLUGIN_INSTALL_SUCCESS = "ebook_plugin_install_success";
    public static void onTtsPluginInstallSuccess() {
        StatsUtils.onEvent(EBOOK_PLUGIN_INSTALL_SUCCESS, null);
    }

    /**
     * Builds the map by hand instead of with ParamsWrapper; timerType 30 is sent as timer_type
     * "30".
     */
    public static void startTtsTimer(int timerType) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("timer_type", String.valueOf(timerType));
        StatsUtils.onEvent("tts_start_timer", hashMap);
    }

    public static void stopTtsTimer(int timerType) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("timer_type", String.valueOf(timerType));
        StatsUtils.onEvent("tts_stop_timer", hashMap);
    }

    private static String onTtsPlayEvent = "on_tts_play";

    /**
     * Model and speed are stringified by ParamsWrapper, so a model of 1 and a speed of 50 arrive
     * as "1" and "50".
     */
    public static void onTtsPlay(int curSpeekModel, int curSpeakSpeed) {
        Map<String, String> params = StatsUtils.getParams().put("speech_model", curSpeekModel).put("speech_speed", curSpeakSpeed).getParams();
        StatsUtils.onEvent(onTtsPlayEvent, params);
    }

    private static String onTtsPauseEvent = "on_tts_pause";

    public static void onTtsPause() {
        StatsUtils.onEvent(onTtsPauseEvent, null);
    }

    private static String onTtsSettingChangedEvent = "on_tts_setting_changed";

    /**
     * Uses the same keys as onTtsPlay, so a setting change can be matched with the values that
     * were in use during playback.
     */
    public static void onTtsSettingChanged(int curSpeekModel, int curSpeakSpeed) {
        Map<String, String> params = StatsUtils.getParams().put("speech_model", curSpeekModel).put("speech_speed", curSpeakSpeed).getParams();
        StatsUtils.onEvent(onTtsSettingChangedEvent, params);
    }

    private static String onTtsEndEvent = "on_tts_end";

    public static void onTtsEnd() {
        StatsUtils.onEvent(onTtsEndEvent, null);
    }

    /**
     * The from argument becomes the sub-event and no parameters are sent.
     */
    public static void onMyBookCoinClick(String from) {
        StatsUtils.onEvent(EVENT_MY_BOOKCOIN_CLICK, from, null);
    }

    public static void onBookCoinDepositClick(int fromType) {
        StatsUtils.onEvent(EVENT_DEPOSIT_BUTTON_CLICK, new ParamsWrapper().put(FROM_TYPE, fromType).getParams());
    }

    /**
     * Booleans are encoded as VALUE_TRUE (1) or VALUE_FALSE (2), so isAutoPurchase true gives
     * auto_buy "1" and insufficientBalance false gives insufficient_balance "2".
     */
    public static void purchaseOrderCreated(int purchaseType, long bookId, int payPrice, int originalPrice, long chapterId,
            boolean isAutoPurchase, int chapterNum, boolean insufficientBalance, boolean isAutoPurchaseSettingChecked,
            String from) {
        StatsUtils.onEvent(EVENT_ORDER_CREATED, from, new ParamsWrapper().put("purchase_type", purchaseType)
                .put("book_id", bookId).put("amount", payPrice).put("chapter_id", chapterId)
                .put("original_price", originalPrice).put("auto_buy", isAutoPurchase ? VALUE_TRUE : VALUE_FALSE)
                .put("chapter_num", chapterNum).put("insufficient_balance", insufficientBalance ? VALUE_TRUE : VALUE_FALSE)
                .getParams());
    }

    /**
     * Sends nothing when purchaseParams is null. Otherwise it sends only the cancelled event, with
     * the single-chapter pay type, auto-buy false and a chapter count of 1, taking the book,
     * chapter and prices from the first entry of purchaseParams.
     */
    public static void purchaseOrderCreateAndCancelFromReader(PurchaseParams purchaseParams, boolean insufficientBalance, String from) {
        if (purchaseParams != null) {
            purchaseOrderCancel(EBookStatus.getPayTypeFromPurchaseType(PurchaseType.SINGLE_CHAPTER),
                    purchaseParams.getFirstBookID(), purchaseParams.payPrice, purchaseParams.getFirstChapterID(),
                    purchaseParams.originalPrice, false, 1, insufficientBalance, from);
        }
    }

    public static void purchaseOrderCreateAndCancel(int purchaseType, long bookId, int payPrice, long chapterId,
            int originalPrice, boolean isAutoPurchase, int chapterNum, boolean insufficientBalance, String from) {
        // One map is built once and serves both events below, so the created and cancelled records
        // carry identical fields.
        HashMap<String, String> params = new ParamsWrapper().put("purchase_type", purchaseType).put("book_id", bookId)
                .put("amount", payPrice).put("chapter_id", chapterId).put("original_price", originalPrice)
                .put("auto_buy", isAutoPurchase ? VALUE_TRUE : VALUE_FALSE).put("chapter_num", chapterNum)
                .put("insufficient_balance", insufficientBalance ? VALUE_TRUE : VALUE_FALSE).getParams();
        StatsUtils.onEvent(EVENT_ORDER_CREATED, from, params);
        // This gets the same map instance as the line above; in non-ebook flavors the first
        // onEvent has already added from_sdk, and the second call only writes it again.
        StatsUtils.onEvent(EVENT_ORDER_CANCELLED, from, params);
    }

    /**
     * Builds the same fields as purchaseOrderCreated but sends them as a cancelled order.
     */
    public static void purchaseOrderCancel(int purchaseType, long bookId, int payPrice, long chapterId,
            int originalPrice, boolean isAutoPurchase, int chapterNum, boolean insufficientBalance, String from) {
        StatsUtils.onEvent(EVENT_ORDER_CANCELLED, from, new ParamsWrapper().put("purchase_type", purchaseType)
                .put("book_id", bookId).put("amount", payPrice).put("chapter_id", chapterId)
                .put("original_price", originalPrice).put("auto_buy", isAutoPurchase ? VALUE_TRUE : VALUE_FALSE)
                .put("chapter_num", chapterNum).put("insufficient_balance", insufficientBalance ? VALUE_TRUE : VALUE_FALSE)
                .getParams());
    }

    public static void onBookCoinDepositePageShow() {
        StatsUtils.onEvent(EVENT_DEPOSIT_PAGE_SHOW, null);
    }

    /**
     * Returns a new mutable HashMap on each call, so the deposit reports below can add
     * is_promotion without affecting one another.
     */
    public static Map<String, String> makeParamsFromComboItem(ComboItem comboItem) {
        return new ParamsWrapper().put(COMBO_ID, comboItem.id).put(COMBO_PRICE, comboItem.price)
                .put(COMBO_NAME, comboItem.name).put(DEPOSIT_COUNT, comboItem.bookCoinCount)
                .put(BONUS_COUNT, comboItem.bonusCoinCount).getParams();
    }

    public static void onBookCoinDepositComboClick(ComboItem comboItem, int isPromotion) {
        Map<String, String> params = makeParamsFromComboItem(comboItem);
        // isPromotion is sent as its decimal text; 1 becomes "1".
        params.put("is_promotion", String.valueOf(isPromotion));
        StatsUtils.onEvent(EVENT_DEPOSIT_COMBO_CLICK, params);
    }

    public static void onBookCoinDepositSuccess(ComboItem comboItem, int isPromotion) {
        Map<String, String> params = makeParamsFromComboItem(comboItem);
        params.put("is_promotion", String.valueOf(isPromotion));
        StatsUtils.onEvent(EVENT_BOOKCOIN_DEPOSIT_SUCCESS, params);
    }

    public static void onBookCoinDepositCancel(ComboItem comboItem, int isPromotion) {
        Map<String, String> params = makeParamsFromComboItem(comboItem);
        params.put("is_promotion", String.valueOf(isPromotion));
        StatsUtils.onEvent(EVENT_BOOKCOIN_DEPOSIT_CANCEL, params);
    }

    /**
     * Both ids arrive as strings and pass through unchanged.
     */
    public static void onPurchaseMoreChapterButtonClick(String bookId, String chapterId) {
        StatsUtils.onEvent(EVENT_PURCHASE_MORE_CHAPTER_CLICK, StatsUtils.getParams().put(BOOK_ID, bookId).put(CHAPTER_ID, chapterId).getParams());
    }

    public static void onReadingPageChange(String bookId, String category, String subCategory, long stayTime,
            boolean isVoice, boolean isLocalBook) {
        // The booleans here are stringified by ParamsWrapper as "true" or "false", not as the 1/2
        // codes used by the purchase reports; stayTime is sent as its decimal text.
        StatsUtils.onEvent("reading_page_changed", new ParamsWrapper().put(BOOK_ID, bookId).put(CATEGORY, category)
                .put("sub_category", subCategory).put("page_stay_time", stayTime).put("is_voice", isVoice)
                .put(PARAM_IS_LOCAL_BOOK, isLocalBook).getParams());
    }

    /**
     * Page ids shared by the onPageStart and onPageStop pairs; they are also what currentPage
     * holds while that page is open.
     */
    public static final String PAGE_READING = "ebook_page_reading";
    public static final String PAGE_MY_MEDAL = "ebook_page_my_medal";
    public static final String PAGE_USER_READ= "ebook_page_user_read";
    public static final String PAGE_COMMENT_LIST = "ebook_page_comment_list";
    public static final String PAGE_PRAISE_LIST = "ebook_page_praise_list";
    public static final String PAGE_REWARD = "ebook_page_reward";
    public static final String PAGE_EXPERIENCE = "ebook_page_experience";
    public static final String PAGE_EXPERIENCE_SHARE = "ebook_page_experience_share";
    public static final String PAGE_DOWNLOAD_ACTIVITY = "ebook_page_download_activity";
    public static final String PAGE_FULL_CUT_BOOK_LIST = "ebook_page_fullcut_book_list";
    public static final String PAGE_SHOPPING_CART = "ebook_page_shopping_cart";
    public static final String PAGE_BOOK_DETAIL = "ebook_page_book_detail";

    /**
     * SOURCE_DESKTOP matches the literal that getReferrer returns for a launcher start, and
     * SOURCE_3D_PRESS is the target that getTargetFromSchemeUri returns for the 3D-touch scheme.
     */
    public static final String SOURCE_DESKTOP = "desktop";
    public static final String SOURCE_NOTIFY = "notify";
    public static final String SOURCE_3D_PRESS = "3d_press";
    public static final String SOURCE_TASK = "task";

    public static final String TARGET_EBOOK_ACTIVITY = "ebook_activity";
    public static final String TARGET_USER_MESSAGE = "user_message_fragment";
    public static final String TARGET_READING_ACTIVITY = "reading_activity";

    public static final String CHAPTER_POSITION = "cp_position";
    public static final String BOOK_ID = "book_id";
    public static final String CHAPTER_ID = "chapter_id";
    public static final String THOUGHT_ID = "thought_id";
    public static final String IS_PRIVATE = "is_private";

    public static final String EVENT_EBOOK_CALLING_SOURCE = "ebook_calling_source";

    //search value
    public static final int INVALID_ID = 0;
    /**
     * Action codes for the search report switch below. A value it does not list, INVALID_ID
     * included, adds no action fields.
     */
    public static final int SEARCH_BOOK = 1;
    public static final int CLICK_HOT=2;
    public static final int CLICK_SUGGEST=3;
    public static final int PAGE_DOWN=4;
    public static final int CLEAR_INPUT=5;
    public static final int SHOW_DETAIL=6;
    public static final int TRY_READ=7;
    public static final int BUY_BOOK=8;

    /**
     * Intent extra key that getReferrer checks first for the package that started the activity.
     */
    public static final String EXTRA_SOURCE="_src_app_sdk_";
    //change module value
    public static final int VALUE_FROM_DOWNLOAD_ACTVITY = 1;
    public static final int VALUE_FROM_BOTTOM_BUY_DIALOG= 2;
    public static final int VALUE_FROM_READING_ACTIVITY= 3;
    /**
     * Bookshelf flags sent as is_in_bookshelf: 1 when the book is on the shelf and 2 when it is
     * not.
     */
    public static final int VALUE_NOT_IN_BOOKSHELF = 2;
    public static final int VALUE_IN_BOOKSHELF = 1;
    /**
     * Purchase outcome codes; purchaseBook sends the extra pay-success event only for
     * VALUE_PURCHASE_SUCCESS.
     */
    public static final int VALUE_PURCHASE_FAIL = 2;
    public static final int VALUE_PURCHASE_SUCCESS = 1;
    //boolean
    public static final int VALUE_TRUE = 1;
    /**
     * Booleans in these reports use 1 for true and 2 for false, not 0; an insufficient_balance of
     * false is therefore sent as "2".
     */
    public static final int VALUE_FALSE = 2;
    public static final int VALUE_FIRST_CLICK = 1;
    public static final int VALUE_NOT_FIRST_CLICK = 0;
    //novel status
    public static final int VALUE_BOOK_STATUS_OTHERS = 0;
    /**
     * book_status codes sent by readBook; it switches to
     * VALUE_BOOK_STATUS_FIRST_READ_RECOMMAND_BOOK when a shelf book with fromType 0 has no reading
     * record yet.
     */
    public static final int VALUE_BOOK_STATUS_DANG_TTR = 1;
    public static final int VALUE_BOOK_STATUS_DANG_COMPLETE = 2;
    public static final int VALUE_BOOK_STATUS_FIRST_READ_RECOMMAND_BOOK = 3;
    //local or online
    public static final int VALUE_LOCAL_BOOK = 1;
    /**
     * Local flag sent as is_local_book; the shelf reports derive it from bookType 3, giving 1 for
     * a local book and 0 otherwise.
     */
    public static final int VALUE_NOT_LOCAL_BOOK = 0;
    public static final int VALUE_MESSAGE_TYPE_COMMENT = 1;
    public static final int VALUE_MESSAGE_TYPE_UPDATE = 2;
    public static final int VALUE_MESSAGE_TYPE_PUSH = 3;

    //other reason to click current book
    public static final int VALUE_OTHRE_NONE = 0;
    /**
     * buildShelfParams maps these flags: VALUE_OTHRE_NONE (0) to "none", this one (1) to "all", 2
     * to "publication" and any other value to "net_letter".
     */
    public static final int VALUE_OTHER_UNREAD_RECOMMAND_BOOK = 1;
    public static final int VALUE_RECOMMAND_BOOK_FIRST_READ = 3;

    public static final int VALUE_CYCLIC_SIGN_IN = 1;
    public static final int VALUE_NOT_CYCLIC_SIGN_IN = 0;

    /**
     * Source-retention marker placed on the type parameter of onExperienceChartShow. Its body is
     * empty, so it names no allowed values and is dropped when the code is compiled.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface TYPE_EXPERIENCE_CHART {

    }

    public static final String PARAMS_CHANNEL = "channel";

    public static final String EVENT_CART_PURCHASE = "cart_purchase";
    public static final String EVENT_CART_CANCEL_PURCHASE = "cart_cancel_purchase";
    public static final String EVENT_CART_ORDER_PURCHASE_SUCCESS = "cart_purchase_success";
    public static final String EVENT_CART_OFFER_PURCHASE_SUCCESS = "cart_offer_purchase_success";
    public static final String EVENT_OFFER_BOOKLIST_ENTER = "offer_booklist_enter";
    public static final String EVENT_CART_BOOKLIST_CLICK = "cart_click_offer_booklist";
    public static final String EVENT_CART_ENTER_EDIT_MODE = "cart_enter_edit_mode";
    public static final String EVENT_CART_GOTO_STORE = "cart_goto_bookstore";
    public static final String EVENT_REMOVE_BOOK = "cart_remove_book";
    public static final String EVENT_ADD_TO_CART = "add_to_cart";//添加书籍到购物车
    /**
     * Key that onEvent and onEventRealtime add with value "1" when the build is not the ebook
     * flavor, so the reports can be told apart on the server.
     */
    public static final String PARAMS_FROM_SDK = "from_sdk";

    /**
     * Parameter key for the local-book flag, shared by the reading, bookshelf and page-change
     * reports.
     */
    public static final String PARAM_IS_LOCAL_BOOK = "is_local_book";
    public static final String PARAM_SUFFIX = "suffix";
    public static final String PARAM_FILE_SIZE = "file_size";

    /**
     * The receive-message event is stored offline by receiveCommentMessageOffline; the others are
     * sent at once.
     */
    private static final String EVENT_RECEIVE_COMMENT_MESSAGE = "ebook_receive_comment_message";
    private static final String EVENT_CLK_COMMENT_MESSAGE = "ebook_clk_comment_message";
    private static final String EVENT_OPEN_COMMENT_MESSAGES = "ebook_open_comment_messages";
    private static final String EVENT_READ_ALL_MESSAGES = "ebook_read_all_messages";
    private static final String EVENT_CLICK_MESSAGE_ITEM = "ebook_click_message_item";

    private static final String EVENT_PRAISE_COMMENT  = "ebook_praise_comment";
    private static final String EVENT_REPLY_COMMENT = "ebook_reply_comment";
    private static final String EVENT_CLK_WRITE_COMMENT = "ebook_clk_write_comment";
    private static final String EVENT_VISITE_COMMENT_LIST = "ebook_visite_comment_list";
    private static final String EVENT_VISITE_COMMENT = "ebook_visite_comment";
    private static final String EVENT_DELETE_COMMENT = "ebook_delete_comment";
    private static final String EVENT_DELETE_REPLY = "ebook_delete_reply";
    private static final String EVENT_REPORT_COMMENT = "ebook_report_comment";
    private static final String EVENT_REPORT_REPLY = "ebook_report_reply";
    private static final String EVENT_WRITE_COMMENT_SUCCESS = "ebook_write_comment_success";
    private static final String EVENT_START_WRITE_THOUGHT = "ebook_start_write_thought";
    private static final String EVENT_CLK_WONDERFUL_THOUGHT = "ebook_clk_wonderful_thought";
    private static final String EVENT_VISITE_THOUGHT_DETAIL = "ebook_visite_thought_detail";
    private static final String EVENT_VISITE_THOUGHT_LIST = "ebook_visite_thought_list";

    private static final String EVENT_REWARD_SHARE = "ebook_reward_share";
    private static final String EVENT_SHOW_WELFARE_NOTIFICATION = "ebook_notification_show_welfare";
    private static final String EVENT_CLK_WELFARE_NOTIFICATION = "ebook_notification_clk_welfare";
    private static final String EVENT_SWITCH_WELFARE_PUSH = "ebook_switch_welfare_push";
    /**
     * Keys filled by onRewardShare with the share target's package name and label.
     */
    private static final String PACKAGE_NAME = "package_name";
    private static final String NAME = "name";

    /**
     * Sent by onReportSwitchesSuccess, which waits for the SDK on its own thread instead of
     * dropping the event.
     */
    private static final String EVENT_REPORT_SWITCHES = "ebook_report_switches";
    private static final String EVENT_CLK_MY_MEDAL = "ebook_clk_my_medal";
    private static final String EVENT_SHOW_EXPERIENCE_CHART = "ebook_show_experience_chart";
    private static final String EVENT_CLK_COMMENT_LIST = "ebook_clk_comment_list";
    private static final String EVENT_CLK_USER_READ = "ebook_clk_user_read";
    private static final String EVENT_CLK_START_SHARE_REWARD = "ebook_clk_start_share_reward";
    private static final String EVENT_CLK_PRAISE_LIST = "ebook_clk_praise_list";
    private static final String EVENT_CLK_REWARD = "ebook_clk_reward";
    private static final String EVENT_CLK_REWARD_SHARE = "ebook_clk_reward_share";
    private static final String EVENT_START_USER_EXPERIENCE = "ebook_start_user_experience";
    private static final String EVENT_GOTO_BOOKSTORE = "ebook_clk_goto_bookstore";

    //exchange medal
    private static final String EVENT_CLK_EXCHANGE_MEDAL = "ebook_clk_exchange_medal";
    private static final String EVENT_SUCCESS_EXCHANGE_MEDAL = "ebook_success_exchange_medal";
    private static final String EVENT_SUCCESS_EXCHANGE_REWARD = "ebook_success_exchange_reward";
    private static final String EVENT_CLK_EXCHANGE_REWARD = "ebook_clk_exchange_reward";
    private static final String LEVEL = "level";
    private static final String AWARD_NAME = "award_name";
    private static final String LOCAL_BOOK_COUNT = "local_book_count";
    private static final String TYPE = "type";
    private static final String EVENT_CLK_REWARD_DESCRIPTION = "ebook_clk_reward_description";

    /**
     * Values for the type parameter of onExperienceChartShow.
     */
    public static final int VALUE_EXPERIENCE_CHART_WEEKLY = 0;
    public static final int VALUE_EXPERIENCE_CHART_HISTORY = 1;

    private static final String AMOUNT = "amount";

    /**
     * Reports a paid order. deposit_count and bonus_count are always 0 here, and the booleans are
     * appended to "" to become strings, so isAutoPurchase false is sent as auto_buy "2".
     */
    private static void purchaseOrderPaySuccess(int purchaseType, long bookId, int payPrice
            , boolean insufficientBalance, int chapterNum, boolean isAutoPurchase
            , boolean isAutoPurchaseSettingChecked, String from) {
        // Computed once because it is placed into the map through ParamsWrapper, while the other
        // flags are added directly below.
        int isInsufficient = (insufficientBalance ? VALUE_TRUE : VALUE_FALSE);
        Map<String, String> params = getParams().put("purchase_type",purchaseType).put("book_id",bookId)
                .put("amount",payPrice).put("deposit_count",0).put("bonus_count",0).put("insufficient_balance",isInsufficient).getParams();
        params.put("select_auto_buy",(isAutoPurchaseSettingChecked ? VALUE_TRUE : VALUE_FALSE) + "");
        params.put("auto_buy", (isAutoPurchase ? VALUE_TRUE : VALUE_FALSE) + "");
        params.put("chapter_num",chapterNum + "");
        StatsUtils.onEvent(EVENT_ORDER_PAY_SUCCESS, from, params);
    }

    private static final String PAGE_COUPON_LIST = "ebook_page_user_coupon";
    private static final String PAGE_COUPON_AVAILABLE = "ebook_page_available_coupon";
    private static final String PAGE_COUPON_UNAVAILABLE = "ebook_page_unavailable_coupon";

    /**
     * Runs on a new thread because it may sleep while waiting for the proxy. Each completed
     * one-second sleep counts as one attempt, for at most five, and the event is stored offline if
     * no proxy appears.
     */
    public static void onReportSwitchesSuccess() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                UsageStatsProxy3 stats = getStatsProxy2();
                int n = 0;
                // The stats SDK may not be ready yet, retry a few times.
                while (stats == null && n < 5) {
                    try {
                        Thread.sleep(1000);
                        stats = getStatsProxy2();
                        n ++;
                    } catch (InterruptedException e) {
                        LogUtils.e(e.getMessage());
                    }
                }

                if (stats != null) {
                    // Calls the proxy directly instead of onEvent, so there is no flavor check and
                    // no from_sdk key; the sub-event is whatever page is current when the wait
                    // ends.
                    stats.onEvent(EVENT_REPORT_SWITCHES, currentPage, null);
                } else {
                    // With no proxy the event is kept as an OfflineStats row, which
                    // recordAllOfflineStatsAsync later sends and deletes.
                    StatsUtils.addOfflineStatsRecord(EVENT_REPORT_SWITCHES, null);
                }
            }
        }).start();
    }

    /**
     * The reward and medal reports pass currentPage explicitly, which gives the same sub-event as
     * the two-argument onEvent.
     */
    public static void startMyMedal() {
        StatsUtils.onEvent(EVENT_CLK_MY_MEDAL, currentPage, null);
    }

    /**
     * The self flag becomes is_self 1 or 2, and type is one of the chart values, such as
     * VALUE_EXPERIENCE_CHART_HISTORY (1).
     */
    public static void onExperienceChartShow(@TYPE_EXPERIENCE_CHART int type, long userId, boolean self) {
        StatsUtils.onEvent(EVENT_SHOW_EXPERIENCE_CHART, currentPage, StatsUtils.getParams().put("type", type).put("user_id", userId).put("is_self", (self ? VALUE_TRUE : VALUE_FALSE)).getParams());
    }

    public static void onStartCommentList() {
        StatsUtils.onEvent(EVENT_CLK_COMMENT_LIST, currentPage, null);
    }

    public static void onStartUserRead() {
        StatsUtils.onEvent(EVENT_CLK_USER_READ, currentPage, null);
    }

    public static void onStartShareReward() {
        StatsUtils.onEvent(EVENT_CLK_START_SHARE_REWARD, currentPage, null);
    }

    public static void onStartPraiseList() {
        StatsUtils.onEvent(EVENT_CLK_PRAISE_LIST, currentPage, null);
    }

    public static void onStartRewardClick() {
        StatsUtils.onEvent(EVENT_CLK_REWARD, currentPage, null);
    }

    public static void onRewardShareClick() {
        StatsUtils.onEvent(EVENT_CLK_REWARD_SHARE, currentPage, null);
    }

    /**
     * The package name and label of the chosen share target are sent as they are.
     */
    public static void onRewardShare(String packageName, String name) {
        StatsUtils.onEvent(EVENT_REWARD_SHARE, currentPage, StatsUtils.getParams().put(PACKAGE_NAME, packageName).put(NAME, name).getParams());
    }

    /**
     * The from code is sent under the shared type key, as its decimal text.
     */
    public static void onWelfareNotificationShow(int from) {
        StatsUtils.onEvent(EVENT_SHOW_WELFARE_NOTIFICATION, currentPage, StatsUtils.getParams().put(TYPE, from).getParams());
    }

    public static void onWelfareNotificationClick(int from) {
        StatsUtils.onEvent(EVENT_CLK_WELFARE_NOTIFICATION, currentPage, StatsUtils.getParams().put(TYPE, from).getParams());
    }

    /**
     * Stored under the switch_status key also used by setClickVoiceSwitch; on gives "1" and off
     * gives "2".
     */
    public static void onPushSwitchChanged(boolean onOff) {
        StatsUtils.onEvent(EVENT_SWITCH_WELFARE_PUSH, currentPage, StatsUtils.getParams().put(VOICE_SWITCH, (onOff ? VALUE_TRUE : VALUE_FALSE)).getParams());
    }

    public static void onExchangeRewardClick() {
        StatsUtils.onEvent(EVENT_CLK_EXCHANGE_REWARD, currentPage, null);
    }

    public static void onExchangeRewardSuccess(int amount) {
        StatsUtils.onEvent(EVENT_SUCCESS_EXCHANGE_REWARD, currentPage, StatsUtils.getParams().put(AMOUNT, amount).getParams());
    }

    /**
     * The award click and success reports carry the same three keys, so a click can be matched to
     * its outcome.
     */
    public static void onExchangeAwardClick(int type, int level, String awardName) {
        StatsUtils.onEvent(EVENT_CLK_EXCHANGE_MEDAL, currentPage, StatsUtils.getParams().put(TYPE, type).put(LEVEL, level).put(AWARD_NAME, awardName).getParams());
    }

    public static void onExchangeAwardSuccess(int type, int level, String awardName) {
        StatsUtils.onEvent(EVENT_SUCCESS_EXCHANGE_MEDAL, currentPage, StatsUtils.getParams().put(TYPE, type).put(LEVEL, level).put(AWARD_NAME, awardName).getParams());
    }

    public static void onRewardDescriptionClick() {
        StatsUtils.onEvent(EVENT_CLK_REWARD_DESCRIPTION, currentPage, null);
    }

    public static void startUserExperience(long userId) {
        StatsUtils.onEvent(EVENT_START_USER_EXPERIENCE, currentPage, StatsUtils.getParams().put("user_id", userId).getParams());
    }

    /**
     * size is sent as local_book_count, for example "4".
     */
    public static void onGotoBookStoreClick(int size) {
        StatsUtils.onEvent(EVENT_GOTO_BOOKSTORE, currentPage, StatsUtils.getParams().put(LOCAL_BOOK_COUNT, size).getParams());
    }

    /**
     * Does nothing unless EBookUtils.sNetworkPermitted is set. Otherwise it asks for the
     * phone-state permission through RxPermissionObservable and then refreshes the launch source.
     */
    public static void setStatSource(final Activity activity, final Intent intent, final AuthorityManager authorityManager) {
        if(!EBookUtils.sNetworkPermitted) {
            return;
        }

        Single.create(new RxPermissionObservable(Manifest.permission.READ_PHONE_STATE))
            .subscribe(new SimpleSingleObserver() {
                @Override
                public void onSuccess(Object o) {
                    // The single emits the permission result as an Object, which is cast to
                    // Boolean here.
                    onPermissionResult((Boolean) o);
                }

                // Runs for either permission result and passes a null intent, so updateStartUpInfo
                // reads the activity's own intent.
                public void onPermissionResult(Boolean granted) {
                    StatsUtils.updateStartUpInfo(activity, null, authorityManager);
                }
            });
    }

    /**
     * Resolves where the app was launched from, stores it in mStartUpSource, refreshes UMID, and
     * asks the authority manager to update device properties when either value has changed.
     */
    private static void updateStartUpInfo(final Activity activity, Intent intent,
            AuthorityManager authorityManager) {
        if (intent == null) {
            intent = activity.getIntent();
        }

        String source = null;

        if (TextUtils.isEmpty(source)) {
            // The referrer is looked up from the intent extra, a launcher start, the platform
            // referrer, reflection, or the calling package, in that order.
            source = StatsUtils.getReferrer(activity, intent);

            // A start from this app's own package counts only for the two known actions, which
            // become the source; any other action returns at once and leaves both stored values
            // unchanged.
            if ("com.meizu.media.ebook".equals(source)) {
                if ("my_message".equalsIgnoreCase(intent.getAction())) {
                    source = "my_message";
                } else if ("book_updated".equalsIgnoreCase(intent.getAction())) {
                    source = "book_updated";
                } else {
                    return;
                }
            }
        }

        if (TextUtils.isEmpty(source)) {
            // An empty result becomes "UNKNOWN", so a launch with no referrer still counts as a
            // change against a null or different earlier source.
            source = "UNKNOWN";
        }

        // Compared before the overwrite; for example a previous "desktop" and a new "notify" gives
        // sourceChanged true.
        boolean sourceChanged = !TextUtils.equals(source, mStartUpSource);
        mStartUpSource = source;

        final String umid = StatsUtils.getUMID();
        // Same check for the identifier: the new value is compared with the stored UMID before
        // replacing it.
        final boolean umidChanged = !TextUtils.equals(umid, UMID);
        UMID = umid;

        // The stored values are updated even without an authority manager; the device-property
        // update runs only when a manager is given and something changed.
        if (authorityManager != null && (sourceChanged || umidChanged)) {
            authorityManager.updateDeviceProperties(false);
        }
    }

    /**
     * Returns the identifier from the stats SDK. If the call throws or returns null, it reads the
     * value saved in the SDK's preferences file instead, with an empty string as the default when
     * nothing was saved.
     */
    public static String getUMID() {
        String umidStr = null;
        try {
            // Any exception from the SDK is logged and treated like a null result, so the fallback
            // below still runs.
            umidStr = UsageStatsProxy3.getInstance().getUMID();
        } catch (Exception e) {
            LogUtils.e("", e);
        }
        if (umidStr == null) {
            // Fall back to the umid saved by the stats SDK.
            SharedPreferences envPreferences = Abase.getContext().getSharedPreferences(
                    "com.meizu.statsapp.v3.umid", Context.MODE_PRIVATE);
            umidStr = envPreferences.getString("UMID", "");
        }
        return umidStr;
    }

    /**
     * Finds the package that started the activity. A null intent is replaced by the activity's own
     * intent.
     */
    public static final String getReferrer(Activity activity, Intent intent) {
        if (intent == null) {
            intent = activity.getIntent();
        }
        // The explicit extra wins whenever it is non-empty, before any launcher or platform
        // lookup.
        String referrer=intent!=null?intent.getStringExtra(EXTRA_SOURCE):null;
        // A start from the home screen with no extra is reported as "desktop", which equals
        // SOURCE_DESKTOP.
        if (TextUtils.isEmpty(referrer) && Intent.ACTION_MAIN.equals(intent.getAction())
                && intent.getCategories().contains(Intent.CATEGORY_LAUNCHER)) {
            return "desktop";
        }
        if(TextUtils.isEmpty(referrer)) {
            // The platform lookups need API 22 or higher; on older versions only the extra can
            // supply a referrer.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                if (activity.getReferrer()!=null) {
                    // The referrer is a Uri, and its authority holds the package name of the
                    // caller.
                    referrer = activity.getReferrer().getAuthority();
                }
                if (TextUtils.isEmpty(referrer)) {
                    // When the platform gives nothing, the activity's mReferrer field is read by
                    // reflection, and after that the calling package is tried.
                    referrer = StatsUtils.getReferrerByReflection(activity);
                }
                if (TextUtils.isEmpty(referrer)) {
                    referrer = activity.getCallingPackage();
                }
            }
        }
        return referrer;
    }

    /**
     * Builds the source-start event from an activity launch. The target is the page named by the
     * intent's scheme URI or, failing that, defaultTarget.
     */
    public static void recordSrcStart(Activity activity, Intent intent, String defaultTarget) {
        if (intent == null && activity != null) {
            intent = activity.getIntent();
        }
        String sourcePkg = getReferrer(activity, intent);
        String sourcePage = intent.getStringExtra(EXTRA_SRC_PAGE);
        // A null or empty target from the URI falls back to defaultTarget; for example a URI with
        // an unknown scheme gives null, so defaultTarget is used.
        String target = getTargetFromSchemeUri(intent.getData());
        recordSrcStart(sourcePkg, TextUtils.isEmpty(target) ? defaultTarget : target, sourcePage);
    }

    public static void recordSrcStart(String sourcePkg, String targetPage, String sourcePage) {
        // Starts from inside this app are not counted as source starts.
        if (TextUtils.equals("com.meizu.media.ebook", sourcePkg)) {
            return;
        }

        // The source app and page go in fixed keys; the source page can be null when the intent
        // has no such extra.
        Map<String, String> extraData = new HashMap<>();
        extraData.put("_src_app_", sourcePkg);
        extraData.put("_src_page_", sourcePage);

        // The target page is passed as the sub-event, not the current page.
        onEvent("_src_start_", targetPage, extraData);
    }

    /**
     * Maps a deep-link URI to a target page id, returning null for a null URI or an unknown
     * scheme.
     */
    public static String getTargetFromSchemeUri(Uri data) {
        if (data != null) {
            String targetPage;
            String scheme = data.getScheme();
            switch (scheme) {
                case "flyme_3dtouch":
                    // The 3D-touch scheme always maps to SOURCE_3D_PRESS, whatever the path.
                    targetPage = StatsUtils.SOURCE_3D_PRESS;
                    break;

                case "flyme":
                    // For this scheme the path without its leading slash names the page; a path of
                    // /reading_activity gives reading_activity.
                    targetPage = data.getPath().substring(1);
                    break;

                default:
                    // Any other scheme is logged and gives null, so recordSrcStart falls back to
                    // its default target.
                    LogUtils.e("Parse Schema Target Page Failed!");
                    targetPage = null;
            }
            return targetPage;

        }
        return null;

    }

    /**
     * The values are turned into strings before ParamsWrapper sees them; a null praiseId becomes
     * the text "null" through String.valueOf.
     */
    public static void praiseComment(int contentType, String praiseId, long bookId, long commentId, long spaceId) {
        StatsUtils.onEvent(EVENT_PRAISE_COMMENT, new ParamsWrapper().put("type", String.valueOf(contentType))
                .put("user_id", String.valueOf(praiseId)).put("book_id", String.valueOf(bookId)).put("comment_id", String.valueOf(commentId)).put("owner_id",String.valueOf(spaceId)).getParams());
    }

    /**
     * Like praiseComment, with the replied user's id added as reply_owner_id.
     */
    public static void replyComment(int contentType, String replyId, long bookId, long cmtId, long spaceId, long replyedUserId) {
        StatsUtils.onEvent(EVENT_REPLY_COMMENT, new ParamsWrapper().put("type", String.valueOf(contentType)).put("user_id",String.valueOf(replyId)).put("book_id",String.valueOf(bookId))
                .put("comment_id", String.valueOf(cmtId)).put("owner_id", String.valueOf(spaceId)).put("reply_owner_id",String.valueOf(replyedUserId)).getParams());
    }

    /**
     * The content type is sent under the entry key, not under type as in the other comment
     * reports.
     */
    public static void clickWriteComment(int contentType, String userId, long bookId) {
        StatsUtils.onEvent(EVENT_CLK_WRITE_COMMENT, new ParamsWrapper().put("entry", String.valueOf(contentType)).put("user_id",String.valueOf(userId)).put("book_id",String.valueOf(bookId)).getParams());
    }

    public static void visiteCommentList(String userId, long bookId) {
        StatsUtils.onEvent(EVENT_VISITE_COMMENT_LIST, new ParamsWrapper().put("user_id",String.valueOf(userId)).put("book_id",String.valueOf(bookId)).getParams());
    }

    /**
     * The comment length goes in word_num and the rating in star_num, so 120 characters and 4
     * stars become "120" and "4".
     */
    public static void writeCommentSuccess(String userId, long bookId, long cmtId, int textSize, int rate) {
        StatsUtils.onEvent(EVENT_WRITE_COMMENT_SUCCESS, new ParamsWrapper().put("user_id",String.valueOf(userId)).put("book_id",String.valueOf(bookId)).put("comment_id",String.valueOf(cmtId)).put("word_num",String.valueOf(textSize)).put("star_num",String.valueOf(rate)).getParams());
    }

    public static void visiteCommentDetail(String userId, long bookId, long commentId, long spaceId) {
        StatsUtils.onEvent(EVENT_VISITE_COMMENT, new ParamsWrapper().put("user_id",String.valueOf(userId)).put("book_id",String.valueOf(bookId)).put("comment_id",String.valueOf(commentId)).put("owner_id",String.valueOf(spaceId)).getParams());
    }

    /**
     * Passes a null sub-event instead of the current page; business_sub_type is stringified by
     * ParamsWrapper.
     */
    public static void onCommentTemplateClick(int subType, long cmtId, long linkId, long recommendId) {
        StatsUtils.onEvent(EVENT_VISITE_COMMENT, null, new ParamsWrapper().put("business_sub_type", subType).put("book_id", String.valueOf(cmtId)).put("mp_comment_id",String.valueOf(linkId)).put("material_id",String.valueOf(recommendId)).getParams());
    }

    /**
     * The delete, report and reply-management reports share the type, user_id, book_id and
     * comment_id keys, each value turned into a string first.
     */
    public static void deleteComment(int contentType, String userId, long bookId, long commentId) {
        StatsUtils.onEvent(EVENT_DELETE_COMMENT, new ParamsWrapper().put("type",String.valueOf(contentType)).put("user_id",String.valueOf(userId)).put("book_id",String.valueOf(bookId)).put("comment_id",String.valueOf(commentId)).getParams());
    }

    public static void deleteReply(int contentType, String userId, long bookId, long cmtId, long replyId) {
        StatsUtils.onEvent(EVENT_DELETE_REPLY, new ParamsWrapper().put("type",String.valueOf(contentType)).put("user_id",String.valueOf(userId)).put("book_id",String.valueOf(bookId)).put("comment_id",String.valueOf(cmtId)).put("reply_id",String.valueOf(replyId)).getParams());
    }

    public static void reportComment(int contentType, String userId, long bookId, long commentId) {
        StatsUtils.onEvent(EVENT_REPORT_COMMENT, new ParamsWrapper().put("type",String.valueOf(contentType)).put("user_id",String.valueOf(userId)).put("book_id",String.valueOf(bookId)).put("comment_id",String.valueOf(commentId)).getParams());
    }

    public static void reportReply(int contentType, String userId, long bookId, long cmtId, long replyId) {
        StatsUtils.onEvent(EVENT_REPORT_REPLY, new ParamsWrapper().put("user_id",String.valueOf(userId)).put("type",String.valueOf(contentType)).put("book_id",String.valueOf(bookId)).put("comment_id",String.valueOf(cmtId)).put("reply_id",String.valueOf(replyId)).getParams());
    }

    public static void startWriteThought(String entry, long bookId, String chapter,
            int wordsCount, boolean isLocationBook) {
        StatsUtils.onEvent(EVENT_START_WRITE_THOUGHT, new ParamsWrapper().put("user_id",String.valueOf(entry)).put("book_id",String.valueOf(bookId)).put("chapter_id",chapter).put("quick_entry",String.valueOf(wordsCount)).put("is_local_book",isLocationBook ? 0 : 1).getParams());
    }

    public static void clickWonderfulThought(long bookId, String text) {
        StatsUtils.onEvent(EVENT_CLK_WONDERFUL_THOUGHT, new ParamsWrapper().put("book_id",String.valueOf(bookId)).put("chapter_id",text).getParams());
    }

    public static void visiteThoughtList(String userId, long bookId, long thoughtId) {
        StatsUtils.onEvent(EVENT_VISITE_THOUGHT_LIST, new ParamsWrapper().put("user_id",String.valueOf(userId)).put("book_id",String.valueOf(bookId)).put("chapter_id",String.valueOf(thoughtId)).getParams());
    }

    public static void visiteThoughtDetail(String userId, long bookId, long chapterId) {
        StatsUtils.onEvent(EVENT_VISITE_THOUGHT_DETAIL, new ParamsWrapper().put("user_id",String.valueOf(userId)).put("book_id",String.valueOf(bookId)).put("chapter_id",String.valueOf(chapterId)).getParams());
    }

    /**
     * The event is not sent now: it is stored as an OfflineStats row and sent when
     * recordAllOfflineStatsAsync replays the stored rows.
     */
    public static void receiveCommentMessageOffline(int messageType) {
        StatsUtils.addOfflineStatsRecord(EVENT_RECEIVE_COMMENT_MESSAGE, new ParamsWrapper().put("message_type",String.valueOf(messageType)).getParams());
    }

    /**
     * entry is sent as user_id and the message type as its decimal text.
     */
    public static void clickCommentMessage(String entry, int messageType) {
        StatsUtils.onEvent(EVENT_CLK_COMMENT_MESSAGE, new ParamsWrapper().put("user_id",String.valueOf(entry)).put("message_type",String.valueOf(messageType)).getParams());
    }

    public static void showMessageList(String entry) {
        StatsUtils.onEvent(EVENT_OPEN_COMMENT_MESSAGES, new ParamsWrapper().put("user_id",String.valueOf(entry)).getParams());
    }

    public static void readAllMessages(String entry, int messageType) {
        StatsUtils.onEvent(EVENT_READ_ALL_MESSAGES, new ParamsWrapper().put("user_id",String.valueOf(entry)).put("message_num",String.valueOf(messageType)).getParams());
    }

    public static void clickMessageItem(int messageType) {
        StatsUtils.onEvent(EVENT_CLICK_MESSAGE_ITEM, new ParamsWrapper().put("message_type",String.valueOf(messageType)).getParams());
    }

    /**
     * The list is copied so later changes by the caller do not alter the report. A null list
     * becomes an empty one, so appInit prints "[]" instead of skipping the text.
     */
    public static void setIndex(int index, List<Long> time) {
        mIndex = index;
        if (time != null) {
            mTime = new ArrayList<>(time);
        } else {
            mTime = new ArrayList<Long>();
        }
    }

    /**
     * Must run before any reporter: it stores the application, reads the network preference and
     * starts the SDK only when the network is allowed.
     */
    public static void init(Application app) {
        StatsUtils.application = app;
        SharedPreferences preferences = StatsUtils.application
                                                .getSharedPreferences("com.meizu.media.ebook.ebook_state_preference",
                                                        Context.MODE_PRIVATE);
        // The flag read here is also what eventCallingSource checks later.
        networkPermitted = EBookUtils.getNetworkPermitted(preferences);

        if(networkPermitted) {
            // Without this call the proxy lookup in getStatsProxy2 may fail; that failure is
            // caught and the proxy stays null.
            UsageStatsProxy3.init(app, PkgType.APP, "YOUR_STATS_APP_KEY");
        }
    }

    /**
     * Returns the cached proxy, creating it on first use under a class-wide lock so that only one
     * thread fills the cache. Failures are logged and leave the cache empty, so a later call tries
     * again.
     */
    private static UsageStatsProxy3 getStatsProxy2() {
        // The second null check inside the lock stops two threads from both creating the proxy and
        // both sending the marker event below.
        if (statsProxy == null) {
            synchronized (StatsUtils.class) {
                if(statsProxy == null) {
                    try{
                        statsProxy = UsageStatsProxy3.getInstance();
                        // Sent once, on the call that fills the cache, with the page current at
                        // that moment.
                        statsProxy.onEvent("ebook_start_by_reading_ac", currentPage, null);
                    }catch(IllegalStateException e){
                        // The exception is only logged; the method returns null and callers drop
                        // or store their event.
                        LogUtils.d("getStatsProxy() ", e);
                    }
                }
            }
        }

        return statsProxy;
    }

    /**
     * Sends an event with an explicit sub-event. Nothing happens when no proxy is available. In
     * non-ebook flavors the event is reported on behalf of the ebook package, with from_sdk "1"
     * added to the caller's own map.
     */
    public static final void onEvent(String event, String subEvent, Map<String, String> map) {
        UsageStatsProxy3 proxy = getStatsProxy2();

        if (proxy != null) {
            // Only the ebook flavor reports as itself; every other flavor goes through the library
            // call.
            if(ConstantUtil.getFlavor() == Flavor.EBook) {
                proxy.onEvent(event, subEvent, map);
            }else {
                // Other flavors report on behalf of the ebook package.
                if(map == null) {
                    // A null map is replaced so the from_sdk flag can always be added.
                    map = new HashMap<String, String>();
                }
                // This writes into the caller's map, so a map reused for a second event already
                // holds the flag.
                map.put(PARAMS_FROM_SDK, String.valueOf(1));
                proxy.onEventLib(event, subEvent, map, "com.meizu.media.ebook");
            }
        }
    }
    /**
     * Same routing as onEvent but through the SDK's realtime calls, always with currentPage as the
     * sub-event.
     */
    public static final void onEventRealtime(String event, Map<String, String> map) {
        UsageStatsProxy3 proxy = getStatsProxy2();

        if (proxy != null) {
            if (proxy != null) {
                if(ConstantUtil.getFlavor() == Flavor.EBook) {
                    proxy.onEventRealtime(event, currentPage, map);
                }else {
                    // Writes from_sdk into the caller's map, as onEvent does.
                    map.put(PARAMS_FROM_SDK, String.valueOf(1));
                    proxy.onEventRealtimeLib(event, currentPage, map, "com.meizu.media.ebook");
                }
            }
        }
    }
    /**
     * Shorthand that uses the open page as the sub-event; with no page open the sub-event is null.
     */
    public static final void onEvent(String event, Map<String, String> map) {
        onEvent(event, currentPage, map);
    }


    private static final String PAGE_EBOOK_MAIN_ACTIVITY = "ebook_page_main_activity";

    private static final String PAGE_EBOOK_CATALOG_ACTIVITY = "ebook_page_catalog_activity";
    private static final String PAGE_EBOOK_BOOK_NOTE_FRAGMENT = "ebook_page_booknote_fragment";

    private static final String PAGE_EBOOK_BOOK_MARKS_FRAGMENT = "ebook_page_book_marks";

    private static final String PAGE_EBOOK_MY_COIN = "ebook_page_my_coin";

    private static final String PAGE_EBOOK_COIN_COMBO = "ebook_page_coin_combo";

    private static final String PAGE_EBOOK_COIN_BILL = "ebook_page_coin_bill";
    private static final String PAGE_EBOOK_COIN_DETAIL = "ebook_page_coin_detail";

    private static final String PAGE_EBOOK_SETTING_SERIAL_FRAGMENT = "ebook_page_setting_serial";

    private static final String PAGE_EBOOK_AUTO_DEDUCT_BOOKS = "ebook_page_auto_deduct_books";

    private static final String PAGE_EBOOK_BOOK_NOTE = "ebook_page_booknote_activity";
    private static final String PAGE_EBOOK_CANCEL_AUTO_BUY = "ebook_page_cancel_auto_buy";

    private static final String PAGE_EBOOK_FIND_FRAGMENT = "ebook_page_find";

    private static final String PAGE_EBOOK_BOTTOM_BUY = "ebook_page_bottom_buy";

    /**
     * Key shared by setClickVoiceSwitch and onPushSwitchChanged.
     */
    private static final String VOICE_SWITCH = "switch_status";

    private static final String PAGE_EBOOK_SUBJECT_HISTORY = "ebook_page_subject_history";

    private static final String PAGE_EBOOK_USER_CENTER = "ebook_page_center";

    private static final String PAGE_EBOOK_DOWNLOAD_ACTIVITY = "ebook_page_download_activity";

    /**
     * Sent by appInit with the count and timing text recorded by setIndex.
     */
    private static final String EVENT_APP_ANDROID_INIT = "ebook_app_android_init";

    private static final String EVENT_SHOW_BOOK = "ebook_show_book";
    private static final String EVENT_CLK_BOOK = "ebook_clk_book";
    private static final String EVENT_CLK_READ = "ebook_clk_read";
    private static final String EVENT_CLK_DOWNLOAD = "ebook_clk_download";
    private static final String EVENT_CLK_PURCHASE = "ebook_clk_purchase";

    private static final String EVENT_CLK_ADD_BOOKSHELF = "ebook_clk_add_bookshelf";
    private static final String EVENT_CLK_MENU_ADD_BOOKSHELF = "ebook_clk_menu_add_bookshelf";

    private static final String EVENT_READ_CHAPTER = "ebook_read_chapter";

    private static final String EVENT_PURCHASE_MORE_CHAPTER_CLICK= "purchase_more_chapter_click";

    private static final String EVENT_RECORD_READ_TIME = "record_read_time";

    private static final String EVENT_CHAPTERS_PURCHASE_ENTER = "ebook_chapters_purchase_enter";

    private static final String EVENT_AGREE_AUTO_BUY= "ebook_agree_auto_buy";
    private static final String EVENT_DIS_AGREE_AUTO_BUY= "ebook_dis_agree_auto_buy";

    private static final String EVENT_AD_OPEN_PDF= "ebook_open_pdf";

    private static final String EVENT_STORE_ADS_SHOW= "ebook_store_ads_show";

    private static final String EVENT_CLICK_STORE_ADS= "ebook_click_store_ads";
    private static final String EVENT_OPEN_BOOK_LAST_PAGE= "ebook_open_book_last_page";

    private static final String EVENT_CALL_LAST_PAGE_BOOK= "ebook_cli_last_page_book";
    private static final String EVENT_SHOW_PUSH_MASSAGE= "ebook_show_push_massage";

    private static final String EVENT_CLICK_PUSH_MASSAGE= "ebook_click_push_massage";

    private static final String EVENT_SHOW_STORE_ITEM= "ebook_show_store_item";

    private static final String EVENT_SHOW_STORE_HEADER_ITEM = "ebook_show_header_banner";


    private static final String EVENT_CLICK_STORE_ITEM= "ebook_click_store_item";

    private static final String EVENT_CLICK_STORE_HEADER_ITEM = "ebook_click_header_banner";

    private static final String EVENT_SHOW_STORE_AD_BETA = "ebook_store_ad_show_beta";//测试广告汇报

    private static final String EVENT_PULL_STORE_HEADER_ITEM = "ebook_pull_store_header";

    private static final String EVENT_CLICK_STORE_HEADER_ITEM_PULL = "ebook_click_store_header";

    private static final String EVENT_USE_CATEGORY_FILTER= "ebook_use_category_filter";

    private static final String EVENT_PURCHASE_FAIL= "ebook_purchase_fail";

    private static final String EVENT_AUTO_BUY_FAIL= "ebook_auto_buy_fail";

    private static final String EVENT_CLICK_AUTO_BUY_SETTING= "ebook_clk_setting_auto_buy";

    private static final String EVENT_AUTHORIZE_AUTO_BUY_FAIL= "ebook_agree_auto_buy_fail";

    private static final String EVENT_AUTHORIZE_AUTO_BUY_SUCCESS= "ebook_agree_auto_buy_success";

    private static final String EVENT_CLK_USER_PURCHASED= "ebook_click_user_purchased";

    private static final String EVENT_CLK_USER_FAVORITES= "ebook_click_user_favorites";

    private static final String EVENT_CLK_USER_COUPON= "ebook_click_user_coupon";

    private static final String EVENT_CLK_USER_BOOKLIST= "ebook_click_user_booklist";
    private static final String EVENT_CLK_USER_EXPERIENCE= "ebook_clk_user_experience";

    private static final String EVENT_CLICK_USER_INFO = "ebook_click_user_info";

    private static final String EVENT_SHOW_USER__PREFERENCE= "ebook_show_sign_commend_pg";
    private static final String EVENT_CLICK_USER__PREFERENCE= "ebook_click_shelf_sign_in";

    private static final String EVENT_CLICK_USER__PREFERENCE_AGAIN= "ebook_click_sign_in_again";

    private static final String EVENT_CLICK_SIGN_IN_SUCCESS= "ebook_click_sign_in_success";

    private static final String EVENT_CLICK_SIGN_IN_FAIL= "ebook_click_sign_in_fail";

    private static final String EVENT_CLICK_SIGN_IN_COMMEND_BOOK= "ebook_click_sign_in_book";

    private static final String EVENT_CLICK_SIGN_IN_JUMP= "ebook_click_sign_in_jump";

    private static final String EVENT_CLICK_CHANGE_USER_CHOICE= "ebook_cli_change_user_choice";

    private static final String EVENT_CLICK_DETAIL_SHARE= "ebook_detail_share_clk";

    private static final String EVENT_CLICK_DETAIL_ADD_SHF= "ebook_detail_add_shf_clk";

    private static final String EVENT_CLICK_DETAIL_READ= "ebook_detail_read_clk";

    private static final String EVENT_BOOKSHELF_BOOK_CLK= "ebook_bookshelf_book_clk";
    private static final String EVENT_BOOKSHELF_BOOK_ADD= "ebook_bookshelf_book_add";
    private static final String EVENT_BOOKSHELF_BOOK_REMOVE = "ebook_bookshelf_book_remove";

    private static final String EVENT_ADD_RECOMMAND_BOOK  = "ebook_add_recommand_book";


    private static final String EVENT_CLK_PUSH_NOTIFI  = "ebook_clk_push_notifi";

    private static final String PAGE_LOCAL_IMPORT = "ebook_page_local_import";

    private static final String PAGE_SETTING = "ebook_page_setting";

    private static final String PAGE_FAVORITE = "ebook_page_favorite";

    private static final String PAGE_PURCHASED = "ebook_page_purchased";
    private static final String EVENT_CLK_DOC_IMPORT= "ebook_clk_doc_import";
    private static final String EVENT_CLK_IMPORT_ALL= "ebook_clk_import_all";
    private static final String BOX_STATUS= "box_status";
    private static final String EVENT_CLK_VOICE_SWITCH= "ebook_clk_voice_switch";

    /**
     * Key for the bookshelf flag, holding VALUE_IN_BOOKSHELF or VALUE_NOT_IN_BOOKSHELF.
     */
    private static final String PARAMS_IS_IN_BOOKSHELF = "is_in_bookshelf";

    private static final String EVENT_TASK_DONE = "ebook_task_done";

    private static final String EVENT_SHOW_TIME_IN_READING_PAGE = "ebook_show_time_in_reading_page";
    private static final String EVENT_CLK_LEFT_TO_BEFORE = "ebook_click_left_to_before";
    private static final String EVENT_CLK_CHANGE_PAGE_ANIM = "ebook_click_change_page_anim";

    private static final String EVENT_CLK_MORE_SHOW_BOOK_DETAIL = "e_clk_more_show_book_detail";

    private static final String EVENT_CLK_MORE = "ebook_clk_more";
    private static final String EVENT_CLK_MORE_MARK = "ebook_clk_more_mark";
    private static final String EVENT_CLK_MORE_SHOW_MARK = "ebook_clk_more_show_mark";
    private static final String EVENT_CLK_MORE_SHOW_SETTING = "ebook_clk_more_show_setting";
    private static final String EVENT_CLK_MORE_SHOW_NOTICE = "ebook_clk_more_show_note";

    private static final String EVENT_CLK_CATALOG = "ebook_clk_catalog";
    private static final String EVENT_CLK_PROGRESS = "ebook_clk_progress";
    private static final String EVENT_CLK_FONT = "ebook_clk_font";
    private static final String EVENT_CLK_BRIGHTNESS = "ebook_clk_brightness";
    private static final String EVENT_CLK_MARK = "ebook_clk_mark";

    private static final String EVENT_CLK_THEME_NORMAL = "ebook_clk_theme_normal";
    private static final String EVENT_CLK_THEME_RETRO = "ebook_clk_theme_retro";
    private static final String EVENT_CLK_THEME_EYE = "ebook_clk_theme_eye_protect";
    private static final String EVENT_CLK_THEME_NIGHT = "ebook_clk_theme_night";
    private static final String EVENT_CLK_THEME_ON = "ebook_clk_theme_on";

    private static final String EVENT_CLK_DOWNLOAD_BUTTON = "ebook_clk_download_button";

    private static final String EVENT_CLK_PROGRESS_BAR = "ebook_clk_progress_bar";
    private static final String EVENT_CLK_BRIGHTNESS_BAR = "ebook_clk_brightness_bar";

    private static final String EVENT_CLK_SHARE = "ebook_clk_share";
    private static final String EVENT_CLK_DOWNLOAD_PAY = "ebook_clk_download_pay";

    private static final String EVENT_CLK_SAVE = "ebook_clk_save";

    /**
     * Order life-cycle events: created and cancelled from the purchase reporters, paid from
     * purchaseOrderPaySuccess.
     */
    private static final String EVENT_ORDER_CREATED = "ebook_order_created";
    private static final String EVENT_ORDER_CANCELLED = "ebook_order_cancelled";
    private static final String EVENT_ORDER_PAY_SUCCESS = "ebook_order_pay_success";

    private static final String EVENT_DEPOSIT_PAGE_SHOW = "ebook_deposit_page_show";
    private static final String EVENT_DEPOSIT_COMBO_CLICK = "ebook_deposit_combo_click";
    private static final String EVENT_BOOKCOIN_DEPOSIT_CANCEL = "ebook_bookcoin_deposit_cancel";
    private static final String EVENT_BOOKCOIN_DEPOSIT_SUCCESS = "ebook_bookcoin_deposit_success";

    private static final String EVENT_DEPOSIT_BUTTON_CLICK = "ebook_deposit_button_click";
    private static final String EVENT_MY_BOOKCOIN_CLICK = "ebook_my_bookcoin_click"; // 书币页面点击次数。

    private static final String FROM_TYPE = "from_type";
    private static final String COMBO_ID = "combo_id";
    private static final String COMBO_PRICE = "combo_price";
    private static final String COMBO_NAME = "combo_name";
    private static final String DEPOSIT_COUNT = "deposit_count";
    private static final String BONUS_COUNT = "bonus_count";
    private static final String CATEGORY = "category";

    /**
     * Recommendation keys: the plain names describe where an item is shown now and the sc_ names
     * where the user came from; SceneParams fills them.
     */
    private static final String SERIAL_ID = "serial_id";
    private static final String ALGO_VER = "algo_ver";
    private static final String PAGE = "page";
    private static final String SC_PAGE = "sc_page";
    private static final String POS_1 = "pos_1";
    private static final String SC_POS_1 = "sc_pos_1";
    private static final String POS_2 = "pos_2";
    private static final String SC_POS_2 = "sc_pos_2";
    private static final String POS_1_ID = "pos_1_id";
    private static final String SC_POS_1_ID = "sc_pos_1_id";
    private static final String POS_1_NAME = "pos_1_name";
    private static final String SC_POS_1_NAME = "sc_pos_1_name";

    /**
     * Key under which putPublicAttribute stores mStartUpSource.
     */
    private static final String PARAMS_SOURCE = "source";

    /**
     * Small builder for a stats map. It turns every value into a string so the calls can be
     * chained.
     */
    public static class ParamsWrapper {
        /**
         * Created empty with each wrapper and handed out by getParams as the same instance.
         */
        private HashMap<String,String> params;

        public ParamsWrapper() {
            params = new HashMap<String,String>();
        }

        /**
         * String.valueOf gives the value's text: 42 becomes "42", true becomes "true", an enum its
         * name, and null becomes "null". A repeated key replaces the earlier value.
         */
        public <T>ParamsWrapper put(String key, T value) {
            params.put(key, String.valueOf(value));

            return this;
        }

        /**
         * Returns the live map, not a copy, so later put calls on this wrapper or on the map
         * itself change what was returned.
         */
        public HashMap<String,String> getParams() {
            return params;
        }
    }

    /**
     * The minute value is stored under the shared type key.
     */
    public static void showTimeInReadingPage(int minute) {
        StatsUtils.onEvent(EVENT_SHOW_TIME_IN_READING_PAGE, new ParamsWrapper().put(TYPE,minute).getParams());
    }

    public static void clickLeftToBefore(int minute) {
        StatsUtils.onEvent(EVENT_CLK_LEFT_TO_BEFORE, new ParamsWrapper().put(TYPE,minute).getParams());
    }

    public static void clickChangePageAnim(int minute) {
        StatsUtils.onEvent(EVENT_CLK_CHANGE_PAGE_ANIM, new ParamsWrapper().put(TYPE,minute).getParams());
    }

    public static void clickCatalog() {
        StatsUtils.onEvent(EVENT_CLK_CATALOG, null);
    }

    public static void clickProgress() {
        StatsUtils.onEvent(EVENT_CLK_PROGRESS, null);
    }

    public static void clickFont() {
        StatsUtils.onEvent(EVENT_CLK_FONT, null);
    }

    public static void clickBrightness() {
        StatsUtils.onEvent(EVENT_CLK_BRIGHTNESS, null);
    }

    public static void clickMark(int num) {
        // Built with room for a single entry, since only value is added.
        HashMap<String, String> params=new HashMap<String, String>(1);
        params.put("value", String.valueOf(num));
        StatsUtils.onEvent(EVENT_CLK_MARK, params);
    }

    public static void clickAddBookshelf() {
        StatsUtils.onEvent(StatsUtils.EVENT_CLK_ADD_BOOKSHELF, null);
    }

    /**
     * Sends only the book id and the entry fields from the context, without type or category, and
     * adds the launch source.
     */
    public static void clickMenuAddBookshelf(long id, ContextParam contextParam) {
        StatsUtils.onEvent(StatsUtils.EVENT_CLK_MENU_ADD_BOOKSHELF, putPublicAttribute(buildBookEntryParams(id, contextParam)));
    }

    public static void clickMore() {
        StatsUtils.onEvent(StatsUtils.EVENT_CLK_MORE, null);
    }

    public static void clickMoreShowMark() {
        StatsUtils.onEvent(StatsUtils.EVENT_CLK_MORE_SHOW_MARK, null);
    }

    public static void clickMoreMark() {
        StatsUtils.onEvent(StatsUtils.EVENT_CLK_MORE_MARK, null);
    }

    public static void clickMoreShowBookDetail() {
        StatsUtils.onEvent(StatsUtils.EVENT_CLK_MORE_SHOW_BOOK_DETAIL, null);
    }

    public static void clickMoreShowSetting() {
        StatsUtils.onEvent(StatsUtils.EVENT_CLK_MORE_SHOW_SETTING, null);
    }

    public static void clickMoreShowNote() {
        StatsUtils.onEvent(StatsUtils.EVENT_CLK_MORE_SHOW_NOTICE, null);
    }

    public static void clickThemeNormal() {
        StatsUtils.onEvent(EVENT_CLK_THEME_NORMAL, null);
    }

    public static void clickThemeRetro() {
        StatsUtils.onEvent(EVENT_CLK_THEME_RETRO, null);
    }

    public static void clickThemeEye() {
        StatsUtils.onEvent(EVENT_CLK_THEME_EYE, null);
    }

    public static void clickThemeNight() {
        StatsUtils.onEvent(EVENT_CLK_THEME_NIGHT, null);
    }

    /**
     * Always uses the reading page as the sub-event, whatever page is open.
     */
    public static void clickThemeOn(String type) {
        StatsUtils.onEvent(StatsUtils.EVENT_CLK_THEME_ON, StatsUtils.PAGE_READING,
                StatsUtils.getParams().put("type", type).getParams());
    }

    public static void clickDownload() {
        StatsUtils.onEvent(EVENT_CLK_DOWNLOAD_BUTTON, null);
    }

    public static void clickProgressBar() {
        StatsUtils.onEvent(EVENT_CLK_PROGRESS_BAR, null);
    }

    public static void clickBrightnessBar() {
        StatsUtils.onEvent(EVENT_CLK_BRIGHTNESS_BAR, null);
    }

    public static void clickShare() {
        StatsUtils.onEvent(EVENT_CLK_SHARE, null);
    }

    /**
     * from becomes the sub-event.
     */
    public static void clickDownloadPay(String from) {
        StatsUtils.onEvent(EVENT_CLK_DOWNLOAD_PAY, from, null);
    }

    public static void clickSave() {
        StatsUtils.onEvent(EVENT_CLK_SAVE, null);
    }


    /**
     * Each pageStart call must be matched by the pageStop call for the same id, otherwise
     * currentPage keeps the old page and later events are tagged with it.
     */
    public static void pageStartUserCenter() {
        StatsUtils.onPageStart(PAGE_EBOOK_USER_CENTER);
    }

    public static void pageStopUserCenter() {
        StatsUtils.onPageStop(PAGE_EBOOK_USER_CENTER);
    }

    public static void pageStartMainActivity() {
        StatsUtils.onPageStart(PAGE_EBOOK_MAIN_ACTIVITY);
    }

    public static void pageStopMainActivity() {
        StatsUtils.onPageStop(PAGE_EBOOK_MAIN_ACTIVITY);
    }

    public static void pageStartCatalogActivity() {
        StatsUtils.onPageStart(PAGE_EBOOK_CATALOG_ACTIVITY);
    }

    public static void pageStopCatalogActivity() {
        StatsUtils.onPageStop(PAGE_EBOOK_CATALOG_ACTIVITY);
    }

    public static void pageStartBookNoteActivity() {
        StatsUtils.onPageStart(PAGE_EBOOK_BOOK_NOTE);
    }

    public static void pageStopBookNoteActivity() {
        StatsUtils.onPageStop(PAGE_EBOOK_BOOK_NOTE);
    }

    public static void pageStartDownloadActivity() {
        StatsUtils.onPageStart(PAGE_EBOOK_DOWNLOAD_ACTIVITY);
    }

    public static void pageStopDownloadActivity() {
        StatsUtils.onPageStop(PAGE_EBOOK_DOWNLOAD_ACTIVITY);
    }

    private static final String COLUMN_ID = "column_id";
    private static final String COLUMN_NAME = "column_name";


    private static final String EVENT_CLK_COLUMN_SUBSCRIBE = "ebook_clk_column_subscribe";
    private static final String EVENT_CLK_COLUMN_UNSUBSCRIBE = "ebook_clk_column_unsubscribe";

    /**
     * Shared by the subscribe and unsubscribe reports so both carry the same two keys.
     */
    private static Map<String, String> buildColumnParams(long columnId, String columnName) {
        return new ParamsWrapper()
                .put(COLUMN_ID, columnId)
                .put(COLUMN_NAME, columnName)
                .getParams();
    }

    public static void subscribeColumn(long columnId, String columnName) {
        StatsUtils.onEvent(EVENT_CLK_COLUMN_SUBSCRIBE, buildColumnParams(columnId, columnName));
    }

    public static void unsubscribeColumn(long columnId, String columnName) {
        StatsUtils.onEvent(EVENT_CLK_COLUMN_UNSUBSCRIBE, buildColumnParams(columnId, columnName));
    }

    private static final String CONTENT_TYPE = "content_type";
    private static final String CONTENT_ID = "content_id";
    private static final String PUBLISHED_TIME = "published_time";

    private static final String EVENT_SHOW_POST = "ebook_show_post";
    private static final String EVENT_CLK_POST = "ebook_clk_post";


    /**
     * Shared by showPost and clickPost; publishedTime is sent as its decimal text.
     */
    private static Map<String, String> buildPostParams(int contentType, long contentId, long publishedTime) {
        return new ParamsWrapper()
                .put(CONTENT_TYPE, contentType)
                .put(CONTENT_ID, contentId)
                .put(PUBLISHED_TIME, publishedTime)
                .getParams();
    }

    public static void showPost(int contentType, long contentId, long publishedTime) {
        StatsUtils.onEvent(EVENT_SHOW_POST, buildPostParams(contentType, contentId, publishedTime));
    }

    /**
     * Sends the startup record once. After sending, mIndex is 0, so later calls do nothing until
     * setIndex runs again.
     */
    public static void appInit() {
        if (mIndex != 0) {
            String timeString = "";
            if (mTime != null) {
                // The list prints in its standard form; times of 120 and 80 give "[120, 80]".
                timeString = String.valueOf(mTime);
            }
            StatsUtils.onEvent(EVENT_APP_ANDROID_INIT, new ParamsWrapper().put("init_time", mIndex).put("time_string", timeString).getParams());
            // Reset after sending so the same measurement is not reported twice.
            mIndex = 0;
            mTime = new ArrayList<Long>();
        }
    }

    public static void showBook(long id, int type, String category, ContextParam contextParam) {
        showBook(id,type, category, contextParam, null);
    }

    /**
     * Adds the recommendation placement when given and the launch source, and sends the event
     * through the realtime path.
     */
    public static void showBook(long id, int type, String category, ContextParam contextParam, StatsUtils.RecommendationParams recommendationParams) {
        Map<String, String> params = buildBookParams(id, type, category, contextParam);
        if (recommendationParams != null) {
            recommendationParams.setToMap(params);
        }

        StatsUtils.onEventRealtime(EVENT_SHOW_BOOK, putPublicAttribute(params));
    }

    /**
     * The task index is sent under type.
     */
    public static void doTask(int index) {
        StatsUtils.onEvent(EVENT_TASK_DONE, new ParamsWrapper().put("type", index).getParams());
    }

    public static void enterChaptersPurchase(int index) {
        StatsUtils.onEvent(EVENT_CHAPTERS_PURCHASE_ENTER, new ParamsWrapper().put("type", index).getParams());
    }

    public static void pageStartLocalImport() {
        StatsUtils.onPageStart(PAGE_LOCAL_IMPORT);
    }

    public static void pageStopLocalImport() {
        StatsUtils.onPageStop(PAGE_LOCAL_IMPORT);
    }

    public static void pageStartSetting() {
        StatsUtils.onPageStart(PAGE_SETTING);
    }

    public static void pageStopSetting() {
        StatsUtils.onPageStop(PAGE_SETTING);
    }

    public static void pageStartFavorite() {
        StatsUtils.onPageStart(PAGE_FAVORITE);
    }

    public static void pageStopFavorite() {
        StatsUtils.onPageStop(PAGE_FAVORITE);
    }

    public static void pageStartPurchased() {
        StatsUtils.onPageStart(PAGE_PURCHASED);
    }

    public static void pageStartReading() {
        StatsUtils.onPageStart(PAGE_READING);
    }

    public static void pageStopPurchased() {
        StatsUtils.onPageStop(PAGE_PURCHASED);
    }

    public static void pageStartShoppingCart() {
        StatsUtils.onPageStart(PAGE_SHOPPING_CART);
    }

    public static void pageStopShoppingCart() {
        StatsUtils.onPageStop(PAGE_SHOPPING_CART);
    }

    public static void pageStartFullCutBookList() {
        StatsUtils.onPageStart(PAGE_FULL_CUT_BOOK_LIST);
    }

    public static void pageStopFullCutBookList() {
        StatsUtils.onPageStop(PAGE_FULL_CUT_BOOK_LIST);
    }

    public static void clickDocImport() {
        StatsUtils.onEvent(EVENT_CLK_DOC_IMPORT, null);
    }

    public static void clickImportAll(String key) {
        StatsUtils.onEvent(StatsUtils.EVENT_CLK_IMPORT_ALL, StatsUtils.getParams().put(BOX_STATUS, key).getParams());
    }

    public static void setClickVoiceSwitch(String value) {
        StatsUtils.onEvent(StatsUtils.EVENT_CLK_VOICE_SWITCH, StatsUtils.getParams().put(VOICE_SWITCH, value).getParams());
    }


    public static void clickPost(int contentType, long contentId, long publishedTime) {
        StatsUtils.onEvent(EVENT_CLK_POST, buildPostParams(contentType, contentId, publishedTime));
    }

    //Bookstore Page
    private static final String PAGE_CATEGORIES = "ebook_page_categories";
    private static final String EVENT_CLK_CATEGORIES = "ebook_clk_categories";

    private static final String PAGE_CHARTS = "ebook_page_charts";
    private static final String EVENT_CLK_CHARTS = "ebook_clk_charts";

    private static final String PAGE_SPECIALS = "ebook_page_specials";
    private static final String EVENT_CLK_SPECIALS = "ebook_clk_specials";

    private static final String PAGE_SPECIALS_DETAIL = "ebook_page_specials_detail";

    private static final String EVENT_CLK_FINDS = "ebook_clk_finds";


    private static final String PAGE_FREES = "ebook_page_frees";
    private static final String EVENT_CLK_FREES = "ebook_clk_frees";

    private static final String PAGE_FREES_DETAIL = "ebook_page_frees_detail";

    private static final String PAGE_ONLINE_READING = "ebook_page_online_reading";
    private static final String PAGE_BOOKSHELF = "ebook_page_bookshelf";

    private static final String PAGE_CATEGORY_DETAIL = "ebook_page_category_detail";
    private static final String PAGE_CHART_DETAIL = "ebook_page_chart_detail";
    private static final String PAGE_SEARCH_HOT = "ebook_page_search_hot";
    private static final String PAGE_SEARCH_HISTORY = "ebook_page_search_result";
    private static final String PAGE_SEARCH_SUGGEST = "ebook_page_search_suggest";

    private static final String PAGE_BOOKLIST_DETAIL = "ebook_page_booklist_detail";

    private static final String PAGE_AUTHOR_DETAIL = "ebook_page_author_detail";

    private static final String CHANNEL = "channel";


    /**
     * Each bookstore click report sends only the channel number, as its decimal text.
     */
    public static void clickCategories(int type) {
        HashMap<String, String> params=new HashMap<String, String>();
        params.put(CHANNEL, String.valueOf(type));
        StatsUtils.onEvent(EVENT_CLK_CATEGORIES, params);
    }

    public static void clickCharts(int type) {
        HashMap<String, String> params=new HashMap<String, String>();
        params.put(CHANNEL, String.valueOf(type));
        StatsUtils.onEvent(EVENT_CLK_CHARTS, params);
    }

    public static void clickSpecials(int type) {
        HashMap<String, String> params=new HashMap<String, String>();
        params.put(CHANNEL, String.valueOf(type));
        StatsUtils.onEvent(EVENT_CLK_SPECIALS, params);
    }

    public static void clickFinds(int type) {
        HashMap<String, String> params=new HashMap<String, String>();
        params.put(CHANNEL, String.valueOf(type));
        StatsUtils.onEvent(EVENT_CLK_FINDS, params);
    }

    public static void clickFrees(int type) {
        HashMap<String, String> params=new HashMap<String, String>();
        params.put(CHANNEL, String.valueOf(type));
        StatsUtils.onEvent(EVENT_CLK_FREES, params);
    }

    /**
     * The page id includes the channel, so channel 2 gives "ebook_page_bookstore-2"; the stop call
     * must use the same channel to clear currentPage.
     */
    public static void pageStartBookstore(int channel) {
        StatsUtils.onPageStart("ebook_page_bookstore-"+channel);
    }

    public static void pageStopBookstore(int channel) {
        StatsUtils.onPageStop("ebook_page_bookstore-"+channel);
    }

    public static void pageStartCategories() {
        StatsUtils.onPageStart(PAGE_CATEGORIES);
    }

    public static void pageStopCategories() {
        StatsUtils.onPageStop(PAGE_CATEGORIES);
    }

    public static void pageStartCharts() {
        StatsUtils.onPageStart(PAGE_CHARTS);
    }

    public static void pageStopCharts() {
        StatsUtils.onPageStop(PAGE_CHARTS);
    }

    public static void pageStartSpecials() {
        StatsUtils.onPageStart(PAGE_SPECIALS);
    }

    public static void pageStopSpecials() {
        StatsUtils.onPageStop(PAGE_SPECIALS);
    }

    public static void pageStartSpecialsDetail() {
        StatsUtils.onPageStart(PAGE_SPECIALS_DETAIL);
    }

    public static void pageStopSpecialsDetail() {
        StatsUtils.onPageStop(PAGE_SPECIALS_DETAIL);
    }

    public static void pageStartFrees() {
        StatsUtils.onPageStart(PAGE_FREES);
    }

    public static void pageStopFrees() {
        StatsUtils.onPageStop(PAGE_FREES);
    }

    public static void pageStartFreesDetail() {
        StatsUtils.onPageStart(PAGE_FREES_DETAIL);
    }

    public static void pageStopFreesDetail() {
        StatsUtils.onPageStop(PAGE_FREES_DETAIL);
    }


    public static void pageStartOnlineReading() {
        StatsUtils.onPageStart(PAGE_ONLINE_READING);
    }

    public static void pageStopOnlineReading() {
        StatsUtils.onPageStop(PAGE_ONLINE_READING);
    }

    public static void pageStopReading() {
        StatsUtils.onPageStop(PAGE_READING);
    }

    public static void pageStartBookshelf() {
        StatsUtils.onPageStart(PAGE_BOOKSHELF);
    }

    public static void pageStopBookshelf() {
        StatsUtils.onPageStop(PAGE_BOOKSHELF);
    }

    public static void pageStartCategoryDetail() {
        StatsUtils.onPageStart(PAGE_CATEGORY_DETAIL);
    }

    public static void pageStopCategoryDetail() {
        StatsUtils.onPageStop(PAGE_CATEGORY_DETAIL);
    }

    public static void pageStartChartDetail() {
        StatsUtils.onPageStart(PAGE_CHART_DETAIL);
    }

    public static void pageStopChartDetail() {
        StatsUtils.onPageStop(PAGE_CHART_DETAIL);
    }

    public static void pageStartSearchHot() {
        StatsUtils.onPageStart(PAGE_SEARCH_HOT);
    }

    public static void pageStopSearchHot() {
        StatsUtils.onPageStop(PAGE_SEARCH_HOT);
    }

    public static void pageStartSearchResult() {
        StatsUtils.onPageStart(PAGE_SEARCH_HISTORY);
    }

    public static void pageStopSearchResult() {
        StatsUtils.onPageStop(PAGE_SEARCH_HISTORY);
    }

    public static void pageStartBooklistDetail() {
        StatsUtils.onPageStart(PAGE_BOOKLIST_DETAIL);
    }

    public static void pageStopBooklistDetail() {
        StatsUtils.onPageStop(PAGE_BOOKLIST_DETAIL);
    }

    public static void pageStartBookDetail() {
        StatsUtils.onPageStart(PAGE_BOOK_DETAIL);
    }

    public static void pageStopBookDetail() {
        StatsUtils.onPageStop(PAGE_BOOK_DETAIL);
    }

    public static void pageStartAuthorDetail() {
        StatsUtils.onPageStart(PAGE_AUTHOR_DETAIL);
    }

    public static void pageStopAuthorDetail() {
        StatsUtils.onPageStop(PAGE_AUTHOR_DETAIL);
    }

    public static void pageStartSettingSerial() {
        StatsUtils.onPageStart(PAGE_EBOOK_SETTING_SERIAL_FRAGMENT);
    }

    public static void pageStopSettingSerial() {
        StatsUtils.onPageStop(PAGE_EBOOK_SETTING_SERIAL_FRAGMENT);
    }


    public static void pageStartSearchSuggest() {
        StatsUtils.onPageStart(PAGE_SEARCH_SUGGEST);
    }

    public static void pageStopSearchSuggest() {
        StatsUtils.onPageStop(PAGE_SEARCH_SUGGEST);
    }


    public static void pageStartSubjectHistory() {
        StatsUtils.onPageStart(PAGE_EBOOK_SUBJECT_HISTORY);
    }

    public static void pageStopSubjectHistory() {
        StatsUtils.onPageStop(PAGE_EBOOK_SUBJECT_HISTORY);
    }

    public static void pageStartAutoDeductBookList() {
        StatsUtils.onPageStart(PAGE_EBOOK_AUTO_DEDUCT_BOOKS);
    }

    public static void pageStopAutoDeductBookList() {
        StatsUtils.onPageStop(PAGE_EBOOK_AUTO_DEDUCT_BOOKS);
    }

    public static void pageStartBookNoteFragment() {
        StatsUtils.onPageStart(PAGE_EBOOK_BOOK_NOTE_FRAGMENT);
    }

    public static void pageStopBookNoteFragment() {
        StatsUtils.onPageStop(PAGE_EBOOK_BOOK_NOTE_FRAGMENT);
    }

    public static void pageStartCancelAutoBuy() {
        StatsUtils.onPageStart(PAGE_EBOOK_CANCEL_AUTO_BUY);
    }

    /**
     * Records pageId as the open page and, in the ebook flavor only, tells the SDK the page
     * started.
     */
    public static final void onPageStart(String pageId) {
        // A still-set page means no matching stop came first; this is only logged and the new page
        // replaces it.
        if (!TextUtils.isEmpty(currentPage)) {
            LogUtils.d("onPageStart Called Duplicated!! Current Page: " + currentPage + " Page: " + pageId);
        }
        currentPage = pageId;

        UsageStatsProxy3 stats = getStatsProxy2();
        // Other flavors only update currentPage here; their page is reported as an event in
        // onPageStop.
        if(stats != null && (ConstantUtil.getFlavor() == Flavor.EBook)) {
            stats.onPageStart(pageId);
        }
    }

    /**
     * Clears the open page only if it matches, then reports the stop.
     */
    public static final void onPageStop(String pageId) {
        // Opening A, then B, then stopping A leaves B as the open page.
        if (TextUtils.equals(currentPage,pageId)) {
            currentPage = null;
        }

        UsageStatsProxy3 stats = getStatsProxy2();
        // In other flavors the page id itself is sent as an event with no sub-event and, through
        // onEvent, a map holding only from_sdk.
        if(ConstantUtil.getFlavor() == Flavor.EBook) {
            if (stats != null)
                stats.onPageStop(pageId);
        }else
            onEvent(pageId, null, null);
    }

    public static void pageStopCancelAutoBuy() {
        StatsUtils.onPageStop(PAGE_EBOOK_CANCEL_AUTO_BUY);
    }

    public static void pageStartBookMarks() {
        StatsUtils.onPageStart(PAGE_EBOOK_BOOK_MARKS_FRAGMENT);
    }

    public static void pageStopBookMarks() {
        StatsUtils.onPageStop(PAGE_EBOOK_BOOK_MARKS_FRAGMENT);
    }


    public static void pageStartFind() {
        StatsUtils.onPageStart(PAGE_EBOOK_FIND_FRAGMENT);
    }

    public static void pageStopFind() {
        StatsUtils.onPageStop(PAGE_EBOOK_FIND_FRAGMENT);
    }

    public static void pageStartBottomBuy() {
        StatsUtils.onPageStart(PAGE_EBOOK_BOTTOM_BUY);
    }

    public static void pageStopBottomBuy() {
        StatsUtils.onPageStop(PAGE_EBOOK_BOTTOM_BUY);
    }

    public static void pageStartMyCoin() {
        StatsUtils.onPageStart(PAGE_EBOOK_MY_COIN);
    }

    public static void pageStopMyCoin() {
        StatsUtils.onPageStop(PAGE_EBOOK_MY_COIN);
    }

    public static void pageStartCoinCombo() {
        StatsUtils.onPageStart(PAGE_EBOOK_COIN_COMBO);
    }

    public static void pageStopCoinCombo() {
        StatsUtils.onPageStop(PAGE_EBOOK_COIN_COMBO);
    }

    public static void pageStartCoinBill() {
        StatsUtils.onPageStart(PAGE_EBOOK_COIN_BILL);
    }

    public static void pageStopCoinBill() {
        StatsUtils.onPageStop(PAGE_EBOOK_COIN_BILL);
    }

    public static void pageStartCoinDetail() {
        StatsUtils.onPageStart(PAGE_EBOOK_COIN_DETAIL);
    }

    public static void pageStopCoinDetail() {
        StatsUtils.onPageStop(PAGE_EBOOK_COIN_DETAIL);
    }

    //Search Page
    private static final String EVENT_CLK_SEARCH = "ebook_clk_search";

    private static final String EVENT_CLK_SEARCH_RESULT = "ebook_clk_search_result";

    private static final String EVENT_CLK_SEARCH_HOT = "ebook_clk_search_hot";

    private static final String EVENT_SHOW_SEARCH_HOT = "ebook_show_search_hot";

    private static final String PARAMS_KEYWORD = "keyword";

    private static final String PARAMS_POSITION = "position";

    private static final String EVENT_CLICK_SEARCH_HISTORY = "ebook_clk_search_history";

    private static final String EVENT_CLK_SEARCH_REMIND = "ebook_clk_search_remind";

    private static final String EVENT_CLK_QUIXEY = "ebook_clk_quixey";

    private static final String INPUT_KEY = "keyword_input";

    private static final String EVENT_CLK_FREE_LIST = "ebook_clk_search_item";

    private static final String RESULT_TYPE = "result_type";

    private static final String RESULT_ID = "result_id";

    private static final String RESULT_TITLE = "result_title";

    /**
     * result_type is the constant's name, "AUTHOR" or "BOOK", because ParamsWrapper uses
     * String.valueOf.
     */
    public static enum SearchItemType {
        AUTHOR,
        BOOK
    }

    public static void clickSearch(String search) {
        StatsUtils.onEvent(StatsUtils.EVENT_CLK_SEARCH, StatsUtils.getParams().put(PARAMS_KEYWORD, search).getParams());
    }

    public static void clickSearchResult(String search) {
        StatsUtils.onEvent(StatsUtils.EVENT_CLK_SEARCH_RESULT, StatsUtils.getParams().put(PARAMS_KEYWORD, search).getParams());
    }

    public static void clickSearchHot(String search, int pos) {
        StatsUtils.onEvent(StatsUtils.EVENT_CLK_SEARCH_HOT, StatsUtils.getParams().put(PARAMS_KEYWORD, search).put(PARAMS_POSITION, pos).getParams());
    }

    public static void showSearchHotWord(String search, int pos) {
        StatsUtils.onEvent(StatsUtils.EVENT_SHOW_SEARCH_HOT, StatsUtils.getParams().put(PARAMS_KEYWORD, search).put(PARAMS_POSITION, pos).getParams());
    }

    public static void clickSearchHistory(String search) {
        StatsUtils.onEvent(StatsUtils.EVENT_CLICK_SEARCH_HISTORY, StatsUtils.getParams().put(PARAMS_KEYWORD, search).getParams());
    }

    /**
     * The selected suggestion is sent as keyword and the text the user typed as keyword_input.
     */
    public static void setClickRemind(String inputKey, String Keyword) {
        Map<String, String> params = StatsUtils.getParams().put(PARAMS_KEYWORD, Keyword).getParams();
        params.put(INPUT_KEY, inputKey);
        StatsUtils.onEvent(StatsUtils.EVENT_CLK_SEARCH_REMIND, params);
    }

    /**
     * Builds a search-behaviour report. Every call carries channel, user_id, session_id, search_id
     * and type; the action code then adds action, category and, for some codes, label, position
     * and query.
     */
    public static void reportQuixeyEvent(int action, String userId, String sessionId, String searchKey, int position, String title) {
        Map<String, String> params = StatsUtils.getParams().put("channel", "books").getParams();
        // String.valueOf keeps a null userId as the text "null"; sessionId and searchKey are
        // stored as given, so they may be null values.
        params.put("user_id", String.valueOf(userId));
        params.put("session_id", sessionId);
        params.put("search_id", searchKey);
        params.put("type", "event");
        // For example CLICK_HOT with position 2 and title "x" adds action "search", category
        // "reco", position "2" and query "x".
        switch (action) {
            case SEARCH_BOOK:
                params.put("action", "search");
                params.put("category", "input");
                params.put("label", "search按钮");
                params.put("query", title);
                break;
            case CLICK_HOT:
                params.put("action", "search");
                params.put("category", "reco");
                params.put("label", "点击的文本");
                params.put("position", String.valueOf(position));
                params.put("query", title);
                break;
            case CLICK_SUGGEST:
                params.put("action", "search");
                params.put("category", "sugg");
                params.put("label", "点击的文本");
                params.put("position", String.valueOf(position));
                params.put("query", title);
                break;
            case PAGE_DOWN:
                params.put("action", "search");
                params.put("category", "page_down");
                params.put("position", String.valueOf(position));
                params.put("query", title);
                break;
            case CLEAR_INPUT:
                params.put("action", "clear");
                params.put("category", "input");
                params.put("label", "backspace/clear");
                break;
            case SHOW_DETAIL:
                params.put("action", "detail");
                params.put("category", "serp");
                params.put("label", "结果furl");
                break;
            case TRY_READ:
                params.put("action", "try");
                params.put("category", "serp");
                params.put("label", "结果furl");
                break;
            case BUY_BOOK:
                params.put("action", "purchase");
                params.put("category", "serp");
                params.put("label", "结果furl");
                params.put("position", String.valueOf(position));
                break;
            // An unlisted action, such as INVALID_ID, sends only the common fields.
            default:
                break;
        }
        StatsUtils.onEvent(StatsUtils.EVENT_CLK_QUIXEY, params);
    }

    /**
     * All four values go through ParamsWrapper, so id 77 becomes "77".
     */
    public static void setClickSearchItem(String search, SearchItemType type, long id, String title) {
        StatsUtils.onEvent(StatsUtils.EVENT_CLK_FREE_LIST,
                StatsUtils.getParams().put(PARAMS_KEYWORD, search).put(RESULT_TYPE, type).put(RESULT_ID, id).put(RESULT_TITLE, title).getParams());
    }

    private static final String EVENT_AUTHORIZATE = "ebook_clk_authorization";

    private static final String BOOK_TYPE = "book_type";
    private static final String VISIT_ENTRY_TYPE = "visit_entry_type";
    private static final String VISIT_ENTRY_NAME = "visit_entry_name";
    private static final String VISIT_ENTRY_ID = "visit_entry_id";
    private static final String VISIT_CONTENT_TYPE = "visit_content_type";
    private static final String VISIT_CONTENT_ID = "visit_content_id";

    public static void reportAuthorizate(){
        StatsUtils.onEvent(EVENT_AUTHORIZATE, null);
    }

    /**
     * Builds the common book fields and, when a context is given, where the user came from. The
     * entry id is added only when positive, and the content type and id only when the content id
     * is positive, so an entry id of 0 leaves visit_entry_id out.
     */
    private static Map<String,String> buildBookParams(long bookId, int bookType, String category, ContextParam contextParam) {
        ParamsWrapper paramsWrapper=new ParamsWrapper().put(BOOK_ID,bookId)
                .put(BOOK_TYPE, bookType)
                .put(CATEGORY, category);
        if (contextParam != null) {
            paramsWrapper.put(VISIT_ENTRY_TYPE, contextParam.getEntryType());
            paramsWrapper.put(VISIT_ENTRY_NAME, contextParam.getEntryName());
            if (contextParam.getEntryId() > 0) {
                paramsWrapper.put(VISIT_ENTRY_ID, contextParam.getEntryId());
            }

            if (contextParam.getContentId() > 0) {
                paramsWrapper.put(VISIT_CONTENT_TYPE, contextParam.getContentType())
                        .put(VISIT_CONTENT_ID, contextParam.getContentId());
            }
        }

        return paramsWrapper.getParams();
    }

    /**
     * Like buildBookParams but takes the entry from explicit arguments, such as the fields saved
     * with a bookshelf record, and uses the context only for its content fields.
     */
    private static Map<String,String> buildBookParamsWithEntry(long bookId, int bookType, String category, String entryType, long entryId, String entryName, ContextParam contextParam) {
        ParamsWrapper paramsWrapper=new ParamsWrapper().put(BOOK_ID,bookId)
                .put(BOOK_TYPE, bookType)
                .put(CATEGORY, category);
        paramsWrapper.put(VISIT_ENTRY_TYPE, entryType);
        paramsWrapper.put(VISIT_ENTRY_NAME, entryName);
        if (entryId > 0) {
            paramsWrapper.put(VISIT_ENTRY_ID, entryId);
        }

        if (contextParam != null && contextParam.getContentId() > 0) {
            paramsWrapper.put(VISIT_CONTENT_TYPE, contextParam.getContentType())
                    .put(VISIT_CONTENT_ID, contextParam.getContentId());
        }

        return paramsWrapper.getParams();
    }

    /**
     * Book id plus entry fields only; used where type and category are not reported.
     */
    private static Map<String,String> buildBookEntryParams(long bookId, ContextParam contextParam) {
        ParamsWrapper paramsWrapper=new ParamsWrapper().put(BOOK_ID,bookId);
        if (contextParam != null) {
            paramsWrapper.put(VISIT_ENTRY_TYPE, contextParam.getEntryType());
            paramsWrapper.put(VISIT_ENTRY_NAME, contextParam.getEntryName());
            if (contextParam.getEntryId() > 0) {
                paramsWrapper.put(VISIT_ENTRY_ID, contextParam.getEntryId());
            }

            if (contextParam.getContentId() > 0) {
                paramsWrapper.put(VISIT_CONTENT_TYPE, contextParam.getContentType())
                        .put(VISIT_CONTENT_ID, contextParam.getContentId());
            }
        }

        return paramsWrapper.getParams();
    }

    /**
     * Builds the base map on the calling thread and then hands the bookshelf lookup and the send
     * to EBookUtils.BackgroundRunnable, so the event is sent from there.
     */
    public static void clickBook(final long bookId, int bookType, String category, final ContextParam contextParam) {
        final Map<String, String> map = buildBookParams(bookId, bookType, category, contextParam);

        new EBookUtils.BackgroundRunnable() {
            @Override
            public void run() {
                if (contextParam != null) {
                    // The bookshelf lookup needs the user id from the context, so the
                    // is_in_bookshelf flag and recommendation fields appear only when a context is
                    // given.
                    BookshelfRecord bookshelfRecord = BookshelfRecord.loadUserMZBook(bookId, contextParam.getUserID());
                    StatsUtils.put(map, PARAMS_IS_IN_BOOKSHELF, (bookshelfRecord != null) ? VALUE_IN_BOOKSHELF : VALUE_NOT_IN_BOOKSHELF);

                    // Full recommendation params win; otherwise the scene params alone are written
                    // as the current placement.
                    if (contextParam.getRecommendationParams() != null) {
                        contextParam.getRecommendationParams().setToMap(map);
                    } else if (contextParam.getSceneParams() != null) {
                        new RecommendationParams(contextParam.getSceneParams(), null).setToMap(map);
                    }
                }

                // The launch source is added just before sending, through the realtime path.
                StatsUtils.onEventRealtime(EVENT_CLK_BOOK, StatsUtils.putPublicAttribute(map));
            }
        };
    }

    /**
     * The free and purchase flags and the local flag are sent as their decimal text after the
     * common book fields.
     */
    public static void readBookByChapter(long bookId, int bookType, String category, int freeFlag, int orderFlag, ContextParam contextParam, int isLocal) {
        Map<String, String> result = buildBookParams(bookId, bookType, category, contextParam);
        result.put("free_type", String.valueOf(freeFlag));
        result.put("purchase_type", String.valueOf(orderFlag));
        result.put(PARAM_IS_LOCAL_BOOK, String.valueOf(isLocal));

        StatsUtils.onEvent(EVENT_READ_CHAPTER, result);
    }

    public static void recordReadTime(String bookId, long time) {
        StatsUtils.onEvent(EVENT_RECORD_READ_TIME, StatsUtils.getParams().put(BOOK_ID, bookId).put("read_time", time).getParams());
    }

    /**
     * Runs on a new thread because it reads bookshelf and reading records before sending.
     */
    public static void readBook(final long bookId, final int bookType, final String category, final ContextParam contextParam, final int bookStatus, final boolean inBookshelf) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> result = null;
                String suffix = null;
                long fileSize = 0;
                int isLocal = 0;
                // Starts from the caller's status; only a first read of a recommended shelf book
                // changes it.
                int status = bookStatus;

                if (contextParam != null) {
                    BookshelfRecord record;
                    // The stored record is used only when the caller says the book is on the shelf
                    // and the user's record can be loaded.
                    if (inBookshelf && (record = BookshelfRecord.loadUserBook(bookId, contextParam.getUserID())) != null) {
                        // A record without an entry type leaves result null, so the context-based
                        // map is built further down.
                        if (record.entryType != null) {
                            result = StatsUtils.buildBookParamsWithEntry(bookId, bookType, category,
                                    record.entryType, record.entryId, record.entryName, contextParam);
                        }
                        // A fromType of 0 with no reading record means the book has never been
                        // opened, so the status becomes
                        // VALUE_BOOK_STATUS_FIRST_READ_RECOMMAND_BOOK.
                        if (record.fromType == 0) {
                            ReadingRecord2 readingRecord = ReadingRecord2.loadLatest(record.bookId,record.uid);

                            if (readingRecord == null) {
                                status = VALUE_BOOK_STATUS_FIRST_READ_RECOMMAND_BOOK;
                            }
                        }
                        // Book type 3 is a locally imported book.
                        isLocal = (record.bookType == 3) ? VALUE_LOCAL_BOOK : VALUE_NOT_LOCAL_BOOK;

                        if (isLocal == VALUE_LOCAL_BOOK) {
                            if (!TextUtils.isEmpty(record.path)) {
                                // The suffix is the text after the last dot: "/sdcard/a.txt" gives
                                // "txt", while a path ending in a dot leaves the suffix null.
                                int index = record.path.lastIndexOf(".");
                                if (index < record.path.length() - 1) {
                                    suffix = record.path.substring(index + 1);
                                }
                            }
                            // File size is reported only for local books; other books keep 0.
                            fileSize = record.fileSize;
                        }
                    }

                    // Used when there is no stored record or it has no entry type; the entry name
                    // is then written again from the context.
                    if (result == null) {
                        result = StatsUtils.buildBookParams(bookId, bookType, category, contextParam);
                        StatsUtils.put(result, VISIT_ENTRY_NAME, contextParam.getEntryName());
                    }

                    StatsUtils.put(result, PARAM_IS_LOCAL_BOOK, isLocal);
                }

                // With no context only the fields below are sent.
                if (result == null) {
                    result = new HashMap<>();
                }

                // Put directly, not through put, so a missing suffix is stored as a null value.
                result.put(PARAM_SUFFIX, suffix);
                result.put(PARAM_FILE_SIZE, String.valueOf(fileSize));
                // The bookshelf flag follows the caller's inBookshelf argument, even when no
                // record was found.
                StatsUtils.put(result, PARAMS_IS_IN_BOOKSHELF, (inBookshelf) ? VALUE_IN_BOOKSHELF : VALUE_NOT_IN_BOOKSHELF);
                StatsUtils.put(result, "book_status", status);

                // Recommendation fields are added last, after the bookshelf and status fields.
                if (contextParam != null && contextParam.getRecommendationParams() != null) {
                    contextParam.getRecommendationParams().setToMap(result);
                }

                StatsUtils.onEventRealtime(EVENT_CLK_READ, StatsUtils.putPublicAttribute(result));
            }
        }).start();
    }


    public static void downloadBook(long bookId, int bookType, String category, ContextParam contextParam) {
        StatsUtils.onEvent(EVENT_CLK_DOWNLOAD, buildBookParams(bookId, bookType, category, contextParam));
    }

    /**
     * Hands the bookshelf lookup and the purchase event to EBookUtils.BackgroundRunnable and, when
     * the purchase succeeded, also sends the pay-success event directly from the calling thread.
     */
    public static void purchaseBook(final long bookId, final int bookType, final String category, final float amount, final int orderFlag,
                                    final ContextParam contextParam, final int isPurchaseSuccess, final int chapterNum, final boolean insufficientBalance,
                                    final boolean isAutoPurchaseSettingChecked, final boolean isAutoPurchase, final String from) {
        new EBookUtils.BackgroundRunnable() {
            @Override
            public void run() {
                // Without a context there is no user id, so the book counts as not on the shelf.
                BookshelfRecord record = (contextParam == null) ? null : BookshelfRecord.loadUserMZBook(bookId, contextParam.getUserID());
                Map<String, String> result;
                int inBookshelf;
                // A shelf record supplies the stored entry fields; otherwise the context supplies
                // them.
                if (record == null) {
                    result = StatsUtils.buildBookParams(bookId, bookType, category, contextParam);
                    inBookshelf = VALUE_NOT_IN_BOOKSHELF;
                } else {
                    result = StatsUtils.buildBookParamsWithEntry(bookId, bookType, category, record.entryType,
                            record.entryId, record.entryName, contextParam);
                    inBookshelf = VALUE_IN_BOOKSHELF;
                }
                // The float amount keeps its decimal form, so 6 is sent as "6.0".
                result.put(AMOUNT, String.valueOf(amount));
                result.put("purchase_type", String.valueOf(orderFlag));
                result.put("is_purchase_success", String.valueOf(isPurchaseSuccess));
                result.put(PARAMS_IS_IN_BOOKSHELF, inBookshelf + "");
                // from becomes the sub-event and the launch source is added.
                StatsUtils.onEvent(EVENT_CLK_PURCHASE, from, putPublicAttribute(result));
            }
        };

        // The (int) cast drops any fraction, so an amount of 12.5 is reported as 12 in the
        // pay-success event.
        if (isPurchaseSuccess == VALUE_PURCHASE_SUCCESS) {
            StatsUtils.purchaseOrderPaySuccess(orderFlag, bookId, (int)amount, insufficientBalance,
                    chapterNum, isAutoPurchase, isAutoPurchaseSettingChecked, from);
        }
    }

    /**
     * Passes VALUE_PURCHASE_FAIL, zero chapters and false flags, so only the purchase event is
     * sent and the pay-success branch is skipped.
     */
    public static void purchaseBookFail(long bookId, int bookType, String category, float amount, int orderFlag,
                                        ContextParam contextParam, boolean isAutoPurchase, String from) {
        StatsUtils.purchaseBook(bookId, bookType, category, amount, orderFlag, contextParam,
                VALUE_PURCHASE_FAIL, 0, false, false, isAutoPurchase, from);
    }

    public static void agreeAutoBuy() {
        StatsUtils.onEvent(EVENT_AGREE_AUTO_BUY, null);
    }

    public static void disAgreeAutoBuy() {
        StatsUtils.onEvent(EVENT_DIS_AGREE_AUTO_BUY, null);
    }

    public static void openPdf() {
        StatsUtils.onEvent(EVENT_AD_OPEN_PDF, null);
    }

    /**
     * The CMS flag is sent under channel and the article id under content_id.
     */
    public static void storeAdsShow(String articleId,int isCMS) {
        StatsUtils.onEvent(EVENT_STORE_ADS_SHOW, StatsUtils.getParams().put(CONTENT_ID,articleId).put(CHANNEL, isCMS).getParams());
    }

    public static void clickStoreAds(String articleId,int isCMS) {
        StatsUtils.onEvent(EVENT_CLICK_STORE_ADS, StatsUtils.getParams().put(CONTENT_ID,articleId).put(CHANNEL, isCMS).getParams());
    }

    public static void openBookLastPage(long bookId) {
        StatsUtils.onEvent(EVENT_OPEN_BOOK_LAST_PAGE, StatsUtils.getParams().put(CONTENT_ID,bookId).getParams());
    }

    public static void clickLastPageBook(long bookId) {
        StatsUtils.onEvent(EVENT_CALL_LAST_PAGE_BOOK, StatsUtils.getParams().put(CONTENT_ID,bookId).getParams());
    }

    private static final String MESSAGE_TYPE = "message_type";
    private static final String MESSAGE_ID = "message_id";
    private static final String MESSAGE_TITLE = "message_title";
    private static final String PUSH_TITLE = "push_title";

    /**
     * Stored offline instead of being sent; the message id number goes under message_type and the
     * source under message_id.
     */
    public static void showPushMessageOffline(int  messageId, String source ,String title,String projectId) {
        StatsUtils.addOfflineStatsRecord(EVENT_SHOW_PUSH_MASSAGE, StatsUtils.getParams().put(MESSAGE_TYPE,String.valueOf(messageId)).put(MESSAGE_ID,source).put(MESSAGE_TITLE,title).put(PUSH_TITLE,projectId).getParams());
    }

    public static void clickPushMassage(int lineID, String source ,String title,String projectId) {
        StatsUtils.onEvent(EVENT_CLICK_PUSH_MASSAGE, StatsUtils.getParams().put(MESSAGE_TYPE,String.valueOf(lineID)).put(MESSAGE_ID,source).put(MESSAGE_TITLE,title).put(PUSH_TITLE,projectId).getParams());
    }

    private static final String TEMPLATE = "template";
    private static final String BANNER_DESCRIPTION = "banner_description";
    private static final String CAROUSEL = "is_dynamic";

    /**
     * Does nothing while EBookUtils.mShouldStoreReportShow is false, so store item impressions can
     * be switched off; clicks are always reported.
     */
    public static void showStoreItem(int pos, String id ,String temId,int articleId ) {
        if(!EBookUtils.mShouldStoreReportShow){
            return;
        }
        Map<String, String> result = StatsUtils.getParams().getParams();
        result.put(PARAMS_POSITION,String.valueOf(pos));
        result.put(CONTENT_ID,String.valueOf(id));
        result.put(TEMPLATE,String.valueOf(temId));
        result.put(CHANNEL,String.valueOf(articleId));
        StatsUtils.onEvent(EVENT_SHOW_STORE_ITEM, result);
    }


    public static void clickStoreItem(int pos, String id ,String temId,int articleId ) {
        Map<String, String> result = StatsUtils.getParams().getParams();
        result.put(PARAMS_POSITION,String.valueOf(pos));
        result.put(CONTENT_ID,String.valueOf(id));
        result.put(TEMPLATE,String.valueOf(temId));
        result.put(CHANNEL,String.valueOf(articleId));
        StatsUtils.onEvent(EVENT_CLICK_STORE_ITEM, result);
    }

    /**
     * Stores any value as text through String.valueOf, so a null value is stored as "null" rather
     * than as a null entry.
     */
    public static <T> void put(Map<String, String> map, String key, T value) {
        map.put(key, String.valueOf(value));
    }

    /**
     * The carousel flag becomes is_dynamic 1 or 2, and the title is stored as given.
     */
    public static void showHeaderBanner(int pos, String id ,boolean type,String title,int articleId ) {
        Map<String, String> result = StatsUtils.getParams().getParams();
        result.put(PARAMS_POSITION,String.valueOf(pos));
        result.put(CONTENT_ID,String.valueOf(id));
        result.put(BANNER_DESCRIPTION,title);
        result.put(CAROUSEL,String.valueOf((type ? VALUE_TRUE : VALUE_FALSE)));
        result.put(CHANNEL,String.valueOf(articleId));
        StatsUtils.onEvent(EVENT_SHOW_STORE_HEADER_ITEM, result);
    }

    public static void clickHeaderBanner(int pos, String id ,boolean type,String title,int articleId) {
        Map<String, String> result = StatsUtils.getParams().getParams();
        result.put(PARAMS_POSITION,String.valueOf(pos));
        result.put(CONTENT_ID,String.valueOf(id));
        result.put(BANNER_DESCRIPTION,title);
        result.put(CAROUSEL,String.valueOf((type ? VALUE_TRUE : VALUE_FALSE)));
        result.put(CHANNEL,String.valueOf(articleId));
        StatsUtils.onEvent(EVENT_CLICK_STORE_HEADER_ITEM, result);
    }


    /**
     * Same keys as storeAdsShow, built by hand.
     */
    public static void showStoreAdBeta(String articleId,int isCMS) {
        Map<String, String> result = StatsUtils.getParams().getParams();
        result.put(CONTENT_ID,articleId);
        result.put(CHANNEL, String.valueOf(isCMS));
        StatsUtils.onEvent(EVENT_SHOW_STORE_AD_BETA, result);
    }

    public static void pullStoreHeader() {
        StatsUtils.onEvent(EVENT_PULL_STORE_HEADER_ITEM, null);
    }

    public static void pullAndClickStoreHeader() {
        StatsUtils.onEvent(EVENT_CLICK_STORE_HEADER_ITEM_PULL, null);
    }

    public static void useCategoryFilter() {
        StatsUtils.onEvent(EVENT_USE_CATEGORY_FILTER, null);
    }

    /**
     * Uses the open page as the source of the failure.
     */
    public static void purchaseFail(int id) {
        StatsUtils.purchaseFail(id, StatsUtils.currentPage);
    }

    public static void purchaseFail(int id, String from) {
        StatsUtils.onEvent(EVENT_PURCHASE_FAIL, from ,StatsUtils.getParams().put(CONTENT_ID,id).getParams());
    }

    /**
     * The id is stored as content_id under the auto-buy failure event.
     */
    public static void autoFailFail(int id) {
        StatsUtils.onEvent(EVENT_AUTO_BUY_FAIL, StatsUtils.getParams().put(CONTENT_ID,id).getParams());
    }

    public static void clickInAutoBuyPage() {
        StatsUtils.onEvent(EVENT_CLICK_AUTO_BUY_SETTING, null);
    }

    public static void authorizeAutoBuyFail() {
        StatsUtils.onEvent(EVENT_AUTHORIZE_AUTO_BUY_FAIL, null);
    }

    public static void authorizeAutoBuySuccess() {
        StatsUtils.onEvent(EVENT_AUTHORIZE_AUTO_BUY_SUCCESS, null);
    }

    public static void pageStartUserCoupon() {
        StatsUtils.onPageStart(PAGE_COUPON_LIST);
    }

    public static void pageStopUserCoupon() {
        StatsUtils.onPageStop(PAGE_COUPON_LIST);
    }


    public static void pageStartUserAvailableCoupon() {
        StatsUtils.onPageStart(PAGE_COUPON_AVAILABLE);
    }

    public static void pageStopUserAvailableCoupon() {
        StatsUtils.onPageStop(PAGE_COUPON_AVAILABLE);
    }


    public static void pageStartUserUnAvailableCoupon() {
        StatsUtils.onPageStart(PAGE_COUPON_UNAVAILABLE);
    }

    public static void pageStopUserUnAvailableCoupon() {
        StatsUtils.onPageStop(PAGE_COUPON_UNAVAILABLE);
    }


    public static void clickUserPurchased() {
        StatsUtils.onEvent(EVENT_CLK_USER_PURCHASED, null);
    }


    public static void clickUserFavorites() {
        StatsUtils.onEvent(EVENT_CLK_USER_FAVORITES, null);
    }

    public static void clickUserCoupon(String from) {
        StatsUtils.onEvent(EVENT_CLK_USER_COUPON, from, null);
    }

    public static void clickUserBooklist() {
        StatsUtils.onEvent(EVENT_CLK_USER_BOOKLIST, null);
    }

    public static void setClickUserExperience(String from) {
        StatsUtils.onEvent(EVENT_CLK_USER_EXPERIENCE, from, null);
    }

    public static void clickUserInfo() {
        StatsUtils.onEvent(EVENT_CLICK_USER_INFO, null);
    }

    private static final String TIME = "time";
    private static final String TIME_NUMBER = "time_number";
    private static final String CYCLIC_SIGN_IN = "cyclic_sign_in";
    private static final String READING_TYPE = "reading_type";

    /**
     * The sign-in reports store the fromType text under the time key.
     */
    public static void showSignRecommendPage(String fromType) {
        Map<String, String> param = StatsUtils.getParams().getParams();
        param.put(TIME, fromType);
        StatsUtils.onEvent(EVENT_SHOW_USER__PREFERENCE, param);
    }

    public static void clickShelfSignIn(String fromType) {
        Map<String, String> param = StatsUtils.getParams().getParams();
        param.put(TIME, fromType);
        StatsUtils.onEvent(EVENT_CLICK_USER__PREFERENCE, param);
    }

    public static void clickShelfSignInAgain(String fromType) {
        Map<String, String> param = StatsUtils.getParams().getParams();
        param.put(TIME, fromType);
        StatsUtils.onEvent(EVENT_CLICK_USER__PREFERENCE_AGAIN, param);
    }

    /**
     * The sign-in count and the cyclic flag are sent as decimal text, for example 7 and
     * VALUE_CYCLIC_SIGN_IN give "7" and "1".
     */
    public static void clickShelfSignInSuccess(String fromType, int number, int success) {
        Map<String, String> params = StatsUtils.getParams().getParams();
        params.put(TIME, fromType);
        params.put(TIME_NUMBER, String.valueOf(number));
        params.put(CYCLIC_SIGN_IN, String.valueOf(success));
        StatsUtils.onEvent(EVENT_CLICK_SIGN_IN_SUCCESS, params);
    }

    public static void clickShelfSignInFail(String fromType) {
        Map<String, String> param = StatsUtils.getParams().getParams();
        param.put(TIME, fromType);
        StatsUtils.onEvent(EVENT_CLICK_SIGN_IN_FAIL, param);
    }

    public static void clickShelfSignInBook(long bookId, int position) {
        Map<String, String> params = StatsUtils.getParams().getParams();
        params.put(BOOK_ID, String.valueOf(bookId));
        params.put(PARAMS_POSITION, String.valueOf(position));
        StatsUtils.onEvent(EVENT_CLICK_SIGN_IN_COMMEND_BOOK, params);
    }

    public static void clickShelfSignInJump() {
        StatsUtils.onEvent(EVENT_CLICK_SIGN_IN_JUMP, null);
    }

    /**
     * Translates the codes into readable labels. oldType 0 means "store" and any other value
     * "setting"; newType 0, 1, 2 mean "none", "all", "publication" and anything else "net_letter";
     * contentType 1 and 2 mean "male_book" and "female_book" and anything else "publication". So
     * (3, 2, 5) gives setting, publication, publication.
     */
    public static void clickUserPreference(int oldType, int newType, int contentType) {

        Map<String, String> param = StatsUtils.getParams().getParams();
        if (oldType == 0) {
            param.put(FROM_TYPE, String.valueOf("store"));
        } else {
            param.put(FROM_TYPE, String.valueOf("setting"));
        }

        if (newType == 0) {
            param.put(READING_TYPE, String.valueOf("none"));
        } else if (newType == 1) {
            param.put(READING_TYPE, String.valueOf("all"));
        } else if (newType == 2) {
            param.put(READING_TYPE, String.valueOf("publication"));
        } else {
            param.put(READING_TYPE, String.valueOf("net_letter"));
        }

        if (contentType == 1) {
            param.put(CONTENT_TYPE, String.valueOf("male_book"));
        } else if (contentType == 2) {
            param.put(CONTENT_TYPE, String.valueOf("female_book"));
        } else {
            param.put(CONTENT_TYPE, String.valueOf("publication"));
        }

        StatsUtils.onEvent(EVENT_CLICK_CHANGE_USER_CHOICE, param);
    }

    public static void clkBookDetailShare() {
        StatsUtils.onEvent(EVENT_CLICK_DETAIL_SHARE, null);
    }

    public static void clkBookDetailAddShelf() {
        StatsUtils.onEvent(EVENT_CLICK_DETAIL_ADD_SHF, null);
    }

    public static void clkBookDetailTryReading() {
        StatsUtils.onEvent(EVENT_CLICK_DETAIL_READ, null);
    }

    /**
     * Builds the shared shelf fields with camel-case keys. unreadFlag 0, 1, 2 map to "none",
     * "all", "publication" and anything else to "net_letter"; contextType 1 and 2 map to
     * "male_book" and "female_book" and anything else to "publication".
     */
    private static Map<String, String> buildShelfParams(int fromType, long bookId, int unreadFlag, int contextType) {
        Map<String, String> params = StatsUtils.getParams().getParams();
        params.put("fromType", String.valueOf(fromType));
        params.put("bookId", String.valueOf(bookId));
        if (unreadFlag == VALUE_OTHRE_NONE) {
            params.put("readingType", String.valueOf("none"));
        } else if (unreadFlag == VALUE_OTHER_UNREAD_RECOMMAND_BOOK) {
            params.put("readingType", String.valueOf("all"));
        } else if (unreadFlag == 2) {
            params.put("readingType", String.valueOf("publication"));
        } else {
            params.put("readingType", String.valueOf("net_letter"));
        }

        if (contextType == 1) {
            params.put("contextType", String.valueOf("male_book"));
        } else if (contextType == 2) {
            params.put("contextType", String.valueOf("female_book"));
        } else {
            params.put("contextType", String.valueOf("publication"));
        }

        return params;
    }

    /**
     * Uses an AsyncTask so that the reading-record lookup runs off the calling thread; the record
     * must not be null.
     */
    public static void clkBookshelfBook(final BookshelfRecord bookshelfRecord, final int unreadFlag, final int contextType, final int position) {

        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                Map<String, String> param = buildShelfParams(bookshelfRecord.fromType, bookshelfRecord.bookId,
                        unreadFlag, contextType);

                // A progress at or below 0.0001 counts as unread, so 0.00005 gives clkTime "0" and
                // 0.2 gives "1".
                param.put("clkTime", String.valueOf((bookshelfRecord.readProgress <= 0.0001) ? 0 : 1));
                param.put("position", String.valueOf(position));
                // A first click means a fromType of 0 and no stored reading record; that case
                // gives "1", otherwise "0".
                param.put("is_first_click", String.valueOf((bookshelfRecord.fromType == 0) &&
                        (ReadingRecord2.loadLatest(bookshelfRecord.bookId,bookshelfRecord.uid) == null) ? 1 : 0));

                put(param, PARAM_IS_LOCAL_BOOK,(bookshelfRecord.bookType == 3) ? VALUE_LOCAL_BOOK : VALUE_NOT_LOCAL_BOOK);
                StatsUtils.onEvent(EVENT_BOOKSHELF_BOOK_CLK, param);

                return null;
            }
        }.execute();
    }

    /**
     * Runs on the calling thread, including the reading-record check, and adds the stored entry
     * fields and the launch source.
     */
    public static void removeBookshelfBook(BookshelfRecord bookshelfRecord, int unreadFlag, int contextType, int position) {
        Map<String, String> param = buildShelfParams(bookshelfRecord.fromType, bookshelfRecord.bookId,
                unreadFlag, contextType);

        // Any progress above 0 counts as started; read_progress then sends the raw value, for
        // example "0.35".
        put(param, "clkTime", String.valueOf((bookshelfRecord.readProgress <= 0) ? 0 : 1));
        put(param, "read_progress", bookshelfRecord.readProgress);
        put(param, "position", position);
        // other is 1 for a book with fromType 0 that the user has never read, otherwise 0.
        put(param, "other", ((bookshelfRecord.fromType == 0) &&
                !ReadingRecord2.isUserReadingRecordExist(bookshelfRecord)) ? 1 : 0);

        put(param, VISIT_ENTRY_TYPE, bookshelfRecord.entryType);
        // The entry id is added only when positive, as in buildBookParams.
        if (bookshelfRecord.entryId > 0) {
            put(param, VISIT_ENTRY_ID, bookshelfRecord.entryId);
        }
        put(param, VISIT_ENTRY_NAME, bookshelfRecord.entryName);
        put(param, PARAM_IS_LOCAL_BOOK, (bookshelfRecord.bookType == 3) ? VALUE_LOCAL_BOOK : VALUE_NOT_LOCAL_BOOK);

        StatsUtils.onEvent(EVENT_BOOKSHELF_BOOK_REMOVE, putPublicAttribute(param));
    }

    /**
     * Uses the open page as from.
     */
    public static void addBookshelfBook(int fromType, int isFirstClick, long bookId, int unreadFlag, int contextType, boolean isLocalBook) {
        StatsUtils.addBookshelfBook(fromType, isFirstClick, bookId, unreadFlag, contextType, isLocalBook, StatsUtils.currentPage);
    }

    public static void addBookshelfBook(int fromType, int isFirstClick, long bookId, int unreadFlag, int contextType, boolean isLocalBook, String from) {
        Map<String, String> param = buildShelfParams(fromType, bookId, unreadFlag, contextType);
        // isFirstClick is stored as clkTime, and the local flag becomes 1 or 0.
        put(param, "clkTime", String.valueOf(isFirstClick));
        put(param, PARAM_IS_LOCAL_BOOK, isLocalBook ? 1 : 0);
        StatsUtils.onEvent(EVENT_BOOKSHELF_BOOK_ADD, from, param);
    }

    public static void addRecommandBook(int pos, long bookId) {
        StatsUtils.onEvent(EVENT_ADD_RECOMMAND_BOOK, StatsUtils.getParams().put(PARAMS_POSITION, pos).put(BOOK_ID, bookId).getParams());

    }

    public static void clkPushNotifi(int projectId) {
        StatsUtils.onEvent(EVENT_CLK_PUSH_NOTIFI, StatsUtils.getParams().put(CONTENT_ID,projectId).getParams());
    }

    /**
     * Saves the event as an OfflineStats row instead of sending it; the map is converted by
     * OfflineStats.getModelValue for storage.
     */
    public static void addOfflineStatsRecord(String eventId, HashMap<String, String> hashMap) {
        OfflineStats offlineStats = new OfflineStats();
        offlineStats.eventKey = eventId;
        offlineStats.params = OfflineStats.getModelValue(hashMap);
        offlineStats.save();
    }

    /**
     * Sends one stored row through onEvent, reading its parameters with OfflineStats.getDBValue;
     * the sub-event is the page open at replay time.
     */
    public static void recordOfflineStats(OfflineStats offlineStats) {
        StatsUtils.onEvent(offlineStats.eventKey, OfflineStats.getDBValue(offlineStats.params));
    }

    public static synchronized void recordAllOfflineStatsAsync() {
        FlowManager.getDatabase(EBookDatabase.class).beginTransactionAsync(new ITransaction() {
            @Override
            public void execute(DatabaseWrapper databaseWrapper) {
                // where() with no conditions selects every stored row.
                List<OfflineStats> offlineStatses = new Select().from(OfflineStats.class).where().queryList();

                if (offlineStatses != null) {
                    for (OfflineStats offlineStats : offlineStatses) {
                        // Each row is sent and then deleted inside the same transaction, so a row
                        // is not replayed by a later run.
                        StatsUtils.recordOfflineStats(offlineStats);
                        offlineStats.delete();
                    }
                }
            }
        }).build().execute();
    }

    /**
     * With the network allowed the source is sent at once and mStartUpSource is cleared; otherwise
     * it is kept in mStartUpSource, where putPublicAttribute picks it up.
     */
    public static void eventCallingSource(String from) {
        if(StatsUtils.networkPermitted) {
            StatsUtils.onEvent(EVENT_EBOOK_CALLING_SOURCE, StatsUtils.getParams().put("source", from).getParams());

            StatsUtils.mStartUpSource = null;
        } else {
            StatsUtils.mStartUpSource = from;
        }
    }

    /**
     * Reads the Activity class's mReferrer field by reflection after making it accessible. A
     * missing class or field, or a refused access, is logged and gives null.
     */
    private static String getReferrerByReflection(Activity activity) {
        try {
            Class superClass = Class.forName("android.app.Activity");
            Field mReferrerField = superClass.getDeclaredField("mReferrer");
            mReferrerField.setAccessible(true);
            return (String) mReferrerField.get(activity);
        } catch (ClassNotFoundException | IllegalAccessException | NoSuchFieldException e) {
            LogUtils.d("reflectGetReferrer FAILED!", e);
        }
        return null;
    }

    /**
     * Writes the launch source into the given map and returns the same map, so it can wrap an
     * argument inline.
     */
    public static Map<String, String> putPublicAttribute(Map<String,String> map) {
        StatsUtils.put(map, PARAMS_SOURCE, mStartUpSource);
        return map;
    }

    private static final String PARAMS_OLD_VERSION = "old_version";
    private static final String EVENT_SHOW_USER_PREFERENCE_ITEM = "ebook_show_user_preference_item";
    private static final String EVENT_CLICK_USER_PREFERENCE_ITEM = "ebook_click_user_preference_item";
    private static final String EVENT_CLOSE_USER_PREFERENCE_ITEM = "ebook_close_user_preference_item";
    private static final String EVENT_SHOW_SELECT_CHANNEL = "ebook_show_select_channel";
    private static final String PARAMS_HIDE_CHANNEL = "hide_channel";
    private static final String EVENT_ENSURE_HIDE_CHANNEL = "ebook_ensure_hide_channel";
    private static final String EVENT_SAVE_USER_PREFERENCE = "ebook_save_user_preference";
    private static final String PARAMS_USER_PREFERENCE = "user_preference";
    private static final String PARAMS_ADJUST_ORDER = "adjust_order";

    public static void showUserPreferenceItem(int id) {
        StatsUtils.onEvent(EVENT_SHOW_USER_PREFERENCE_ITEM, StatsUtils.getParams().put(PARAMS_POSITION, id).getParams());
    }

    /**
     * isOldVersion is sent as "true" or "false" under old_version.
     */
    public static void clickUserPreferenceItem(int id, boolean isOldVersion) {
        StatsUtils.onEvent(EVENT_CLICK_USER_PREFERENCE_ITEM, StatsUtils.getParams().put(PARAMS_POSITION, id).put(PARAMS_OLD_VERSION, isOldVersion).getParams());
    }

    public static void closeUserPreferenceItem(int id, boolean isOldVersion) {
        StatsUtils.onEvent(EVENT_CLOSE_USER_PREFERENCE_ITEM, StatsUtils.getParams().put(PARAMS_POSITION, id).put(PARAMS_OLD_VERSION, isOldVersion).getParams());
    }

    public static void showSelectChannelDialog() {
        StatsUtils.onEvent(EVENT_SHOW_SELECT_CHANNEL, null);
    }

    /**
     * ok becomes hide_channel "true" or "false", and from is the sub-event.
     */
    public static void showEnsureHideChannel(boolean ok, String from) {
        StatsUtils.onEvent(EVENT_ENSURE_HIDE_CHANNEL, from, StatsUtils.getParams().put(PARAMS_HIDE_CHANNEL, ok).getParams());
    }

    public static void saveUserPreference(String preference, boolean ok, String from) {
        StatsUtils.onEvent(EVENT_SAVE_USER_PREFERENCE, from,
                StatsUtils.getParams().put(PARAMS_USER_PREFERENCE, preference).put(PARAMS_ADJUST_ORDER, ok).getParams());
    }

    private static final String ASSISTANT_CARD = "assistant_card";
    private static final String EVENT_CLICK_GO_ON_READING = "btn_open_goonreading";
    private static final String EVENT_CLICK_TTS = "btn_open_tts";
    private static final String EVENT_CLICK_BOOKSHELF = "btn_open_bookshelf";
    private static final String EVENT_CLICK_HOMEPAGE = "btn_open_homepage";

    /**
     * The card events all use the card marker as their sub-event instead of the open page.
     */
    public static void clickCardGoOnReading() {
        StatsUtils.onEvent(EVENT_CLICK_GO_ON_READING, ASSISTANT_CARD, null);
    }

    public static void clickCardGoOnReading(CardGoOnParams params) {
        StatsUtils.onEvent(EVENT_CLICK_GO_ON_READING, ASSISTANT_CARD, params.getParams());
    }


    public static void clickCardTts(CardGoOnParams params) {
        StatsUtils.onEvent(EVENT_CLICK_TTS, ASSISTANT_CARD, params.getParams());
    }



    public static void clickCardBookShelf() {
        StatsUtils.onEvent(EVENT_CLICK_BOOKSHELF, ASSISTANT_CARD, null);
    }

    public static void clickCardHomePage() {
        StatsUtils.onEvent(EVENT_CLICK_HOMEPAGE, ASSISTANT_CARD, null);
    }

    /**
     * Returns a new wrapper on each call, so maps built by different reporters never share state.
     */
    public static final ParamsWrapper getParams() {
        return new ParamsWrapper();
    }

    private static final String EVENT_REPORT_USER_PREFERENCE = "ebook_report_user_preference";

    /**
     * Only a null string is skipped; an empty string is still sent.
     */
    public static void reportUserPreference(String userPreferenceStatString) {
        if(userPreferenceStatString == null) {
            return;
        }

        StatsUtils.onEvent(EVENT_REPORT_USER_PREFERENCE,
                StatsUtils.getParams().put(PARAMS_USER_PREFERENCE, userPreferenceStatString).getParams());
    }

    /**
     * True only for a main-action intent in the launcher category; a null intent gives false.
     */
    public static final boolean isFromLauncher(Intent intent) {
        if (intent == null) {
            return false;
        }
        return Intent.ACTION_MAIN.equals(intent.getAction())
                && intent.getCategories().contains(Intent.CATEGORY_LAUNCHER);
    }

    /**
     * Plain holder for the card report; getParams builds a new map with camel-case keys each time,
     * so 12, 0 and 3 become bookId "12", isLocal "0" and cpId "3".
     */
    public static class CardGoOnParams {
        public long bookId;
        public int isLocal;
        public int cpId;

        public HashMap<String,String> getParams() {
            HashMap<String,String> params = new HashMap<String,String>();
            params.put("bookId", String.valueOf(bookId));
            params.put("isLocal", String.valueOf(isLocal));
            params.put("cpId", String.valueOf(cpId));

            return params;
        }
    }

    /**
     * Pairs the placement where an item is shown now with the placement the user came from; both
     * are optional.
     */
    public static class RecommendationParams implements Serializable {
        public static final String PARAMS_RECOMMENDATION_STATS = "recommendation_params";
        private SceneParams currentParams;
        private SceneParams sourceParams;

        public RecommendationParams(SceneParams currentParams, SceneParams sourceParams) {
            this.currentParams = currentParams;
            this.sourceParams = sourceParams;
        }

        public SceneParams getCurrentParams() {
            return currentParams;
        }

        /**
         * Writes the current placement and then the source one into the same map. Since both write
         * serial_id and algo_ver, the source values win when both have a serial id. Returns the
         * map given.
         */
        public Map<String, String> setToMap(Map<String, String> params) {
            if (currentParams != null) {
                currentParams.setToCurrentMap(params);
            }
            if (sourceParams != null) {
                sourceParams.setToSourceMap(params);
            }
            return params;
        }

        @Override
        public String toString() {
            return " sourceParams " + sourceParams + "  currentParams " + currentParams;
        }
    }

    /**
     * Where a recommended item sits: the serial id and algorithm version plus the page, module
     * position, position in the module, module id and module name.
     */
    public static class SceneParams implements Serializable {
        public static final String PARAMS_SCENE_PARAMS = "scene_params";
        public String serialId;

        public String algoVer;
        public String page;
        public int modulePosition;
        public int positionInModule;
        public String moduleID;
        public String moduleName;

        public SceneParams(String serialId, String algoVer, String page, int modulePosition, int positionInModule, String moduleID, String moduleName) {
            this.serialId = serialId;
            this.algoVer = algoVer;
            this.page = page;
            this.modulePosition = modulePosition;
            this.positionInModule = positionInModule;
            this.moduleID = moduleID;
            this.moduleName = moduleName;
        }

        /**
         * Builds a placement on a new page that keeps the serial id and algorithm version of
         * sceneParams, or empty strings when it is null.
         */
        public SceneParams(SceneParams sceneParams, String page, int modulePosition, int positionInModule, String moduleID, String moduleName) {
            this(sceneParams == null ? "" : sceneParams.serialId
                    , sceneParams == null ? "" : sceneParams.algoVer
                    , page
                    , modulePosition
                    , positionInModule
                    , moduleID
                    , moduleName);
        }

        /**
         * Writes the placement under the plain keys. serial_id and algo_ver are written only when
         * serialId is non-empty, and the positions are sent as decimal text, so modulePosition 2
         * gives pos_1 "2".
         */
        public void setToCurrentMap(Map<String, String> params) {
            if (!TextUtils.isEmpty(serialId)) {
                params.put(SERIAL_ID, serialId);
            }

            if (!TextUtils.isEmpty(serialId)) {
                params.put(ALGO_VER, algoVer);
            }

            // The text fields are put directly, so null values stay null entries instead of
            // becoming the text "null".
            params.put(PAGE, page);
            params.put(POS_1, String.valueOf(modulePosition));
            params.put(POS_2, String.valueOf(positionInModule));
            params.put(POS_1_ID, moduleID);
            params.put(POS_1_NAME, moduleName);
        }

        /**
         * Same as setToCurrentMap but under the sc_ keys, so one map can hold both placements.
         */
        public void setToSourceMap(Map<String, String> params) {
            if (!TextUtils.isEmpty(serialId)) {
                params.put(SERIAL_ID, serialId);
            }

            if (!TextUtils.isEmpty(serialId)) {
                params.put(ALGO_VER, algoVer);
            }

            params.put(SC_PAGE, page);
            params.put(SC_POS_1, String.valueOf(modulePosition));
            params.put(SC_POS_2, String.valueOf(positionInModule));
            params.put(SC_POS_1_ID, moduleID);
            params.put(SC_POS_1_NAME, moduleName);

        }

        /**
         * Lists every field with its stats key name.
         */
        @Override
        public String toString() {
            return    "serial_id " + serialId
                    + " algo_ver " + algoVer
                    + " page " + page
                    + " pos_1 " + modulePosition
                    + " pos_2 " + positionInModule
                    + " pos_1_id " + moduleID
                    + " pos_1_name " + moduleName;
        }
    }
}
