/*
 * Collects the string keys used to pass values between screens, two integer index values, the
 * action names for router targets and one path. The ARGUMENT_ and INDEX_ fields are plain
 * literals, while every ACTION_ field is built at class load from actionPrefix, which the static
 * block replaces when EBookUtils.isCurrentSDKMode() returns true. Java runs static initializers in
 * source order, so the prefix is settled before any ACTION_ string is built. Apart from
 * actionPrefix itself, nothing here holds mutable shared state.
 */
package com.meizu.media.ebook.common.utils.router;

import com.meizu.media.ebook.common.utils.EBookUtils;

public class RouterConstant {
    /**
     * Each ARGUMENT_ key is a compile-time constant, so javac copies its text into every class
     * that reads it. Changing a key reaches callers only once they are recompiled, and a sender
     * and a receiver must use the same constant to find the same entry.
     */
    public static final String ARGUMENT_BOOK_ID = "book_id";
    public static final String ARGUMENT_CHAPTER_ID = "chapter_id";
    public static final String ARGUMENT_CHANNEL_ID = "channel_id";
    public static final String ARGUMENT_BOOK_TYPE = "book_type";
    public static final String ARGUMENT_PARAGRAPH = "paragraph";
    public static final String ARGUMENT_BOOK = "argument_book";
    public static final String ARGUMENT_REPLY = "reply";
    /**
     * Holds the same key text as ARGUMENT_USER_ID, so a value stored under either name is read
     * back under the other, and the two cannot carry separate values in one key-value container.
     */
    public static final String ARGUMENT_USERID = "user_id";
    public static final String ARGUMENT_SESSIONID = "session_id";
    public static final String ARGUMENT_IS_ONLINE_BOOK = "is_online_book";
    public static final String ARGUMENT_BACKGROUND_COLOR = "background_color";
    public static final String ARGUMENT_FOLLOW_NIGHTMODE = "follow_night_mode";
    public static final String ARGUMENT_INIT_INDEX = "init_index";
    /**
     * These two ints are distinct index values, 0 and 1. Being compile-time constants, they work
     * as switch case labels, unlike the ACTION_ strings below.
     */
    public static final int INDEX_BOOK_COMMENT_MESSAGE = 0;
    public static final int INDEX_BOOK_THOUGHT = 1;
    public static final String ARGUMENT_BOOK_NAME = "book_name";
    public static final String ARGUMENT_THOUGHT_ID = "thought_id";
    public static final String ARGUMENT_IDS = "chartGroup_id_list";
    public static final String ARGUMENT_AUTHOR_NAME = "author_detail_author_name";
    public static final String ARGUMENT_AUTHOR_ID = "author_detail_author_id";
    public static final String ARGUMENT_BACKGROUND_IMAGE = "background_image";
    public static final String ARGUMENT_COMBO_SPECIAL = "check_benefit";
    public static final String ARGUMENT_CATEGORY_NAME = "category_name";
    public static final String ARGUMENT_CATEGORY_ID = "category_id";
    public static final String ARGUMENT_CATEGORY = "category";
    public static final String ARGUMENT_THIRD_CATEGORY = "third_category";
    public static final String ARGUMENT_CATEGORY_SUB_CONDITION = "category_sub_condition";
    public static final String ARGUMENT_CATEGORY_PAY_STATES = "category_pay_states";
    public static final String ARGUMENT_CATEGORY_END_STATES =
            "category_end_states";
    public static final String ARGUMENT_CHART_GROUP_NAME = "chart_group_name";
    public static final String ARGUMENT_CHART_GROUP_ID = "chart_group_id";
    public static final String ARGUMENT_CHART_PARENT_ID = "chart_parent_id";
    public static final String ARGUMENT_CHART_LIST = "chart_list";
    public static final String ARGUMENT_DISCOUNT_NAME = "discount_name";
    public static final String ARGUMENT_DISCOUNT_ID = "discount_id";
    public static final String ARGUMENT_REPLACE = "argument_replace";
    public static final String ARGUMENT_NOT_CLEAR = "NOT_CLEAR";
    public static final String ARGUMENT_BACKGROUND_RES = "background_res";
    public static final String ARGUMENT_BOOKLIST_NAME = "book_list.name";
    public static final String ARGUMENT_BOOKLIST_ID = "book_list.id";
    public static final String ARGUMENT_TOPIC_TITLE = "topic_tile";
    public static final String ARGUMENT_TOPIC_JET = "topic_jet";
    public static final String ARGUMENT_TOPIC_ID = "topic_id";
    public static final String ARGUMENT_TOPIC_BEGIN = "topic_time_begin";
    public static final String ARGUMENT_TOPIC_END = "topic_time_end";
    public static final String ARGUMENT_BOOKLIST_BACKGROUND = "book_list.background";
    public static final String ARGUMENT_CP_BOOK_ID = "cp_book_id";
    public static final String ARGUMENT_COUNT = "count";
    /**
     * 搜索关联位置
     */
    public static final String ARGUMENT_SEARCH_POSITION = "position";

    public static final String ARGUMENT_SEARCHID = "search_id";

    public static final String ARGUMENT_OFF_SET = "offset";

    public static final String ARGUMENT_USER_ID = "user_id";
    public static final String ARGUMENT_USER_NAME = "user_name";

    public static final String ARGUMENT_SHOW_HEADER = "show_header";

    public static final String ARGUMENT_SELECTED_GROUP_ID = "selected_group_id";

    public static final String ARGUMENT_SELECTED_PARENT_ID = "selected_parent_id";

    public static final String ARGUMENT_START_FROM_H5 = "start_from_outside";

    public static final String ARGUMENT_TARGET_URL = "target_url";
    public static final String ARGUMENT_FROM_USER_MESSAGE = "from_user_message";

    public static final String ARGUMENT_ACTION_BAR_TITLE = "action_bar_title";

    /**
     * Not final, so it is read at runtime and stays visible to the whole package. Reassigning it
     * after class loading does not alter any ACTION_ string, because each of those was built once
     * during initialization.
     */
    static String actionPrefix = "com.zhaoxitech.reader";

    static {
        // Runs once when the class is initialized, before the ACTION_ fields below. If this block
        // were moved after them, they would be built from the default prefix whatever the mode
        // check returns.
        if (EBookUtils.isCurrentSDKMode())
            actionPrefix = "com.android.browser";
    }

    /**
     * Because actionPrefix is not a constant, none of these strings is a compile-time constant.
     * They are computed at class load, read from this class by callers rather than inlined, and
     * cannot serve as switch case labels. Each is the current prefix plus a fixed suffix, so this
     * one is the default prefix followed by ".categories", or the alternate prefix followed by the
     * same suffix in SDK mode.
     */
    public static final String ACTION_CATEGORY = actionPrefix + ".categories";
    public static final String ACTION_CHARTS = actionPrefix + ".charts";
    public static final String ACTION_SEARCH = actionPrefix + ".search";
    public static final String ACTION_SPECIALS = actionPrefix + ".specials";
    public static final String ACTION_FREES = actionPrefix + ".frees";
    public static final String ACTION_BOOK_DETAIL = actionPrefix+".bookdetail";
    public static final String ACTION_AUTHOR_DETAIL = actionPrefix+".authordetail";
    public static final String ACTION_CATEGORY_DETAIL = actionPrefix+".categorydetail";
    public static final String ACTION_CHART_GROUP = actionPrefix+".chartgroup";
    public static final String ACTION_COLUMN_DETAIL = actionPrefix + ".columndetail";
    public static final String ACTION_BOOK_LIST = actionPrefix + ".booklist";
    public static final String ACTION_DISCOUNT = actionPrefix + ".discount";
    public static final String ACTION_USER_CENTER = actionPrefix + ".usercenter";
    public static final String ACTION_USER_FAVORITE = actionPrefix + ".userfavorite";
    public static final String ACTION_USER_PURCHASED = actionPrefix + ".userpurchased";
    public static final String ACTION_USER_COUPON = actionPrefix + ".usercoupon";
    public static final String ACTION_USER_COLLECTED_BOOKLIST = actionPrefix + ".user_collected_booklist";
    public static final String ACTION_SETTING = actionPrefix + ".setting";
    public static final String ACTION_NOTIFICATION_SETTING = actionPrefix + ".notificationsetting";
    public static final String ACTION_AUTO_DECUCT_BOOKLIST = actionPrefix + ".autodecuctbooklist";
    public static final String ACTION_LOCAL_IMPORT = actionPrefix + ".localimport";
    public static final String ACTION_USER_READ_BOOK = actionPrefix + ".userreadbook";
    public static final String ACTION_MY_MEDAL = actionPrefix + ".mymedal";
    public static final String ACTION_PRAISE_LIST = actionPrefix + ".praiselist";
    public static final String ACTION_BOOK_CATALOG = actionPrefix + ".bookcatalog";
    public static final String ACTION_SUBJECT_HISTORY = actionPrefix + ".subjecthistory";
    public static final String ACTION_BOOK_COMMENTS = actionPrefix + ".bookcommentsfragment";
    public static final String ACTION_WRITE_COMMENT = actionPrefix + ".writecommentfragment";
    public static final String ACTION_USER_MESSAGE = actionPrefix + ".usermessagefragment";
    public static final String ACTION_WEEX_COMMENT_DETAIL = actionPrefix + ".weex.commentdetail";
    public static final String ACTION_COMMENTS_DETAIL = actionPrefix + ".commentdetailfragment";
    public static final String ACTION_FREES_BOOKS = actionPrefix + ".frees.books";
    public static final String ACTION_SPECIAL_BOOKS = actionPrefix + ".special.books";
    public static final String ACTION_CANCEL_AUTO_BUY_BOOK = actionPrefix + ".autobuy.cancel";
    public static final String Action_USER_CHOICE_SETTING = actionPrefix+".userchoice";
    public static final String ACTION_ADD_REPORT = actionPrefix+".add_report";
    public static final String ACTION_BUY_SUCCEED = actionPrefix+".buy_succeed";

    /**
     * Both parts are literals, so the concatenation is folded at compile time into the single
     * constant "/direct/try_reading". Unlike the ACTION_ values, it does not depend on
     * actionPrefix.
     */
    public static final String PATH_TRY_READING_DIRECT = "/direct" + "/try_reading";

}
