/*
 * Describes the ebook client's HTTP endpoints and the JSON shapes that come back from them. Each
 * nested endpoint class pairs its request parameter keys and an HttpMethod with a static getUrl,
 * and most also have a Value class for the decoded response. getUrl hands one of the relative path
 * constants to an inherited base-class builder; a few endpoints pick the public or OAuth builder
 * from a boolean argument. Book data forms a hierarchy, BookCompact then Book then
 * BookDetail.Value and further subclasses, that also implements Parcelable so these objects can be
 * passed through Android Parcels. Each writeToParcel must write fields in exactly the order its
 * Parcel constructor reads them. ServerBookNote converts a local BookThoughtData record into the
 * form the note-sync endpoints exchange.
 */
package com.meizu.media.ebook.common.serverapi;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.meizu.media.ebook.common.Abase;
import com.meizu.media.ebook.common.base.enums.HttpMethod;
import com.meizu.media.ebook.common.data.databases.BookOrderRecord;
import com.meizu.media.ebook.common.data.databases.BookThoughtData;
import com.meizu.media.ebook.common.serverapi.api.BaseServerApi;
import com.meizu.media.ebook.common.serverapi.api.Cart;
import com.meizu.media.ebook.common.serverapi.api.Medal;
import com.meizu.media.ebook.common.serverapi.api.Reply;
import com.meizu.media.ebook.common.utils.EBookUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * ServerApi itself declares only static constants, one static helper and static nested classes, so
 * it acts as a namespace and keeps no shared mutable state of its own.
 */
public class ServerApi extends BaseServerApi {
    /**
     * HomePage and SmartRecommendBooks each declare their own PARAM_CHANNEL with the same text, so
     * editing this constant alone does not change the key they send.
     */
    public static final String PARAM_CHANNEL = "channel";
    public static final long INVALID_ENTRY_ID = 0;
    /**
     * makePayUrl appends a path to this base with no separator added, so any path passed there has
     * to begin with a slash, as PATH_ACCOUNT_BALANCE does.
     */
    public static final String PAY_BASE = "https://pay.vendor.example/pay/oauth";
    public static final String PARAM_SIGN = "sign";

    public static final String PATH_POINT_INCR = "/point/incr";

    /**
     * Each path is relative and begins with a slash. The endpoint classes below pass it to an
     * inherited URL builder, and that builder choice, not the path, is the only difference between
     * some endpoint pairs.
     */
    public static final String PATH_HOMEPAGE = "/homepage";
    public static final String PATH_OAUTH_TOKEN = "/oauth/token";
    public static final String PATH_OAUTH_REFRESH = "/oauth/refresh";
    public static final String PATH_OAUTH_AUTHENTICATE = "/oauth/authenticate";
    /**
     * Differs from PATH_GET_PROGRESS by a single trailing letter, so a typo here silently targets
     * the other endpoint.
     */
    public static final String PATH_SYNC_SHELF_BOOKS = "/shelf/books";
    public static final String PATH_GET_PROGRESS = "/shelf/book";
    /**
     * Shared by ReportShelfBooks, which builds it with makeOauthUrl, and YunPush, which builds it
     * with makePublicUrl; PATH_BOOKSHELF_IDS holds the same string too.
     */
    public static final String PATH_REPORT_PROGRESS = "/shelf/report";
    public static final String PATH_USER_GENERATE = "/user/new";
    public static final String PATH_DEFAULT_BOOKS = "/shelf/default/books";
    public static final String PATH_TTS_PLUGIN = "/voice/package";
    public static final String PATH_USER_LOGIN = "/user/login";
    public static final String PATH_SYNC_SHELF_UPLOAD_ALL = "/shelf/upload_all";
    public static final String PATH_SYNC_SHELF_ADD = "/shelf/book/add";
    public static final String PATH_SYNC_SHELF_DEL = "/shelf/book/delete";
    public static final String PATH_GET_SERVER_CONFIG = "/system/config";
    public static final String PATH_PURCHASED_IDS = "/user/purchase/book/ids";
    public static final String PATH_USER_WHOLE_PURCHASED_IDS = "/user/purchase/whole_paid/ids";
    public static final String PATH_ORDER_RECORD_CHAPTER = "/user/purchase/book/catalog";

    public static final String PATH_RECOMMEND_BOOKS = "/book/recommend";

    /**
     * The same text as PATH_REPORT_PROGRESS, so both constants address one endpoint.
     */
    public static final String PATH_BOOKSHELF_IDS = "/shelf/report";

    public static final String PATH_ATTENDED_LIST = "/user/attend/ids";
    /**
     * Used by both UserBookCollection and UserBookListCollection; the two read the same endpoint
     * into different Value shapes.
     */
    public static final String PATH_USER_COLLECTION = "/user/favorite/list";
    public static final String PATH_USER_PURCHASED = "/user/purchase/list";
    public static final String PATH_USER_ACTIVITIES = "/user/activity/list";
    public static final String PATH_FAVORITE_LIST = "/user/favorite/ids";

    public static final String PATH_FULL_CUT_BOOK_LIST = "/fullcut/books";

    public static final String PATH_USER_INFO = "/member/getDetail";
    public static final String PATH_SEARCH = "/search";
    public static final String PATH_SEARCH_HINT = "/search/suggest";
    public static final String PATH_SEARCH_WHOLE = "/search/whole";
    public static final String PATH_HOT_WORD = "/search/hotword";
    public static final String PATH_HOT_WORD_BUNDLE = "/search/hotword/all";
    /**
     * Used by both Charts and ChartGroup, which decode this endpoint into differently shaped group
     * classes.
     */
    public static final String PATH_CHARTS = "/chart/list";
    public static final String PATH_CATEGORY_LIST = "/category/list";

    public static final String PATH_DOWNLOAD_URLS = "/book/catalog_urls";
    public static final String PATH_CATEGORY_DETAIL = "/category/detail";
    public static final String PATH_BOOK_DETAIL = "/book/detail";
    public static final String PATH_BOOK_DETAIL_BATCH = "/book/detail/batch";
    public static final String PATH_UNREAD_MESSAGE_COUNT = "/user/unread/message/count";

    public static final String PATH_MESSAGE_GET = "/user/message/list";
    public static final String PATH_MESSAGE_UPDATE = "/book/message/update";
    public static final String PATH_COMMENT_ADD = "/book/comment/add";
    public static final String PATH_REPLY_ADD = "/book/comment/reply";
    public static final String PATH_COMMENT_DELETE = "/book/comment/delete";
    public static final String PATH_COMMENT_PRAISE = "/book/comment/praise";

    public static final String PATH_FAVORITE = "/user/favorite";
    public static final String PATH_ATTEND = "/user/attend";
    public static final String PATH_COLUMN_LIST = "/column/list";
    public static final String PATH_AUTHOR_LIST = "/author/list";
    public static final String PATH_BOOK_CATALOG = "/book/catalog";
    public static final String PATH_FAVORITE_COUNT = "/user/favorite/count";
    public static final String PATH_PURCHASED_COUNT = "/user/purchase/book/count";
    public static final String PATH_CHART_DETAIL = "/chart/detail";

    public static final String PATH_ADD_REPORT = "/book/comment/report";
    public static final String PATH_COMMENT_DETAIL = "/book/comment/detail";
    public static final String PATH_OAUTH_USER = "/oauth/user";
    public static final String PATH_ACCOUNT_BALANCE = "/account/get";
    public static final String PATH_APPEAL_ADD = "/copyright/appeal/add";

    public static final String PATH_CURRENCY = "/user/book/currency";
    public static final String PATH_PROMOTION_INFO = "/recharge/promotion_info";
    public static final String PATH_CURRENCY_DETAIL = "/user/book/currency/detail";
    public static final String PATH_CURRENCY_BILL = "/user/book/currency/bill";

    public static final String PATH_BOOK_COMMENT = "/book/comment/get";
    public static final String PATH_BOOK_COMMENTS = "/book/comment/list";
    public static final String PATH_FAVORITE_BATCH = "/user/favorite/batch";

    public static final String PATH_SMART_RECOMMEND = "/column/recommend_books";
    /**
     * Used by FreeLimitBooks; the grouped listing in FreeLimitList uses PATH_FREE_LIMIT_LIST_NEW
     * instead.
     */
    public static final String PATH_FREE_LIMIT_LIST = "/book/limit";
    public static final String PATH_FREE_LIMIT_BOOKS = "/limit/group/books";
    public static final String PATH_AUTHOR_DETAIL = "/author/detail";
    public static final String PATH_COLUMN_DETAIL = "/column/detail";
    public static final String PATH_COLUMN_INFO = "/column/info";
    public static final String PATH_COLUMN_TIMELINE = "/column/booklist";
    public static final String PATH_COLUMN_HISTORY = "/timeline/special_topic";
    public static final String PATH_BOOKLIST_DETAIL = "/booklist/detail";
    /**
     * Shared by SpecialBooks, built with makeHttpsPublicUrl, and BookSpecial, built with
     * makePublicUrl.
     */
    public static final String PATH_BOOK_SPECIAL = "/book/special";
    public static final String PATH_BOOKDETAIL_RECOMMEND = "/bookdetail/recommend";
    public static final String PATH_FREE_LIMIT_WISH_BOOK = "/limit/book/wish";

    public static final String PATH_SPECIAL_PRICE_LIST_NEW = "/special/groups";
    public static final String PATH_SPECIAL_PRICE_BOOKS = "/special/group/books";
    public static final String PATH_FREE_LIMIT_LIST_NEW = "/limit/groups";

    public static final String PATH_AUTO_BUY_CHAPTER_COUNT = "/auto_buy/chapter_count";
    public static final String PATH_AUTO_BUY_PAY = "/auto_buy/pay";
    public static final String PATH_AUTO_BUY_SIGN_STATUS = "/auto_buy/sign_status";
    public static final String PATH_AUTO_BUY_AGREEMENT_UN_SIGN = "/auto_buy/unsign";
    public static final String PATH_AUTO_BUY_AGREEMENT_GET_KEY = "/auto_buy/sign_params";

    public static final String PATH_COUPON_LIST = "/user/coupon/codes";
    public static final String PATH_BOOK_THOUGHT_LISTS = "/book/thought/list";
    public static final String PATH_BOOK_THOUGHT_DETAIL = "/book/thought/detail";
    public static final String PATH_PARAGRAPH_THOUGHT_LISTS = "/paragraph/thought/list";
    public static final String PATH_BOOKTHOUGHT_PARAGRAPH_STAT = "/paragraph/thought/stat";
    public static final String PATH_BOOKNOTE_ADD = "/chapter/thought/add";
    public static final String PATH_BOOKNOTE_LISTS = "/chapter/thought/summaries";
    public static final String PATH_BOOKNOTE_DOWNLOAD = "/chapter/thought/details";
    public static final String PATH_BOOKNOTE_UPLOAD = "/chapter/thought/update";

    public static final String PATH_BUY_TOTAL_PAYMENT_INFO = "/buy/charge_info";
    public static final String PATH_CART_BOOK_LIST = "/cart/books/list";

    public static final String PATH_CART_BOOK_COUNT = "/cart/books/count";

    public static final String PATH_STANTART_TIME = "/system/time";

    public static final String PATH_USER_SIGN_IN = "/user/sign_in";
    public static final String PATH_USER_SIGN_IN_INFO = "/user/sign_in_info";

    /**
     * Plain string concatenation: makePayUrl(PATH_ACCOUNT_BALANCE) yields PAY_BASE immediately
     * followed by "/account/get". Nothing is encoded or checked, and a null path appends the text
     * "null".
     */
    public static String makePayUrl(String path) {
        return PAY_BASE + path;
    }

    /**
     * GET on the OAuth URL with no declared parameters; the reply carries a key string and the
     * same hasAgreement flag that AutoBuyAgreementCheck reads from its own path.
     */
    public static class GetAutoBuyAgreementKey {
        public static final HttpMethod METHOD = HttpMethod.GET;
        public static String getUrl() {
            return makeOauthUrl(PATH_AUTO_BUY_AGREEMENT_GET_KEY);
        }

        public static class Value {
            public String key;
            public boolean hasAgreement;
        }
    }

    /**
     * Only the keys, method and reply are declared: a POST whose form carries seller, seller-user,
     * media, checksum, device, full-flag and encryption-key values, answered by one cert string.
     */
    public static class GetBookCert {
        public static final String PARAM_SELLER_ID = "salerId";
        public static final String PARAM_SELLER_USER_ID = "salerUserId";
        public static final String PARAM_MEDIA_ID = "mediaId";
        public static final String PARAM_CHECKSUM = "checkSum";
        public static final String PARAM_DEVICE_KEY = "deviceKey";
        public static final String PARAM_DEVICE_ID = "deviceId";
        public static final String PARAM_IS_FULL = "isFull";
        public static final String PARAM_ENCRY_KEY = "encryptionKey";
        public static final HttpMethod METHOD = HttpMethod.POST;

        public static class Value {
            public String cert;
        }
    }

    /**
     * Unlike the other auto-buy endpoints, which use makeOauthUrl, this one is built with
     * makeHttpsOauthUrl. It posts the book under "bid", chapter ids under "cids" and a "sign"
     * value, and reads back a boolean result and a string id.
     */
    public static class AutoBuyOrderDetail {
        public static final String PARAM_BOOK_ID = "bid";
        public static final String PARAM_CHAPTER_ID = "cids";
        public static final String PARAM_SIGN = "sign";
        public static final HttpMethod METHOD = HttpMethod.POST;

        public static String getUrl() {
            return makeHttpsOauthUrl(PATH_AUTO_BUY_PAY);
        }

        public static class Value {
            public boolean result;
            public String id;
        }
    }

    /**
     * Sends only "book_id" and reads back a single integer count from the chapter_count path.
     */
    public static class AutoBuyOrders {
        public static final String PARAM_BOOK_ID = "book_id";
        public static final HttpMethod METHOD = HttpMethod.GET;

        public static String getUrl() {
            return makeOauthUrl(PATH_AUTO_BUY_CHAPTER_COUNT);
        }

        public static class Value {
            public int count;
        }
    }

    /**
     * GET with no declared parameters; the reply holds just a boolean result.
     */
    public static class AutoBuyAgreementUnSign {
        public static final HttpMethod METHOD = HttpMethod.GET;

        public static String getUrl() {
            return makeOauthUrl(PATH_AUTO_BUY_AGREEMENT_UN_SIGN);
        }

        public static class Value {
            public boolean result;
        }
    }

    /**
     * Reads the hasAgreement flag alone, the same field GetAutoBuyAgreementKey.Value carries next
     * to its key.
     */
    public static class AutoBuyAgreementCheck {
        public static final HttpMethod METHOD = HttpMethod.GET;

        public static String getUrl() {
            return makeOauthUrl(PATH_AUTO_BUY_SIGN_STATUS);
        }

        public static class Value {
            public boolean hasAgreement;
        }
    }

    /**
     * Sends a group "id" and "type" and reads back a flat list of Book, with no paging keys
     * declared.
     */
    public static class SpecialPriceListBooks {
        public static final String PARAM_ID = "id";
        public static final String PARAM_TYPE = "type";
        public static final HttpMethod METHOD = HttpMethod.GET;

        public static String getUrl() {
            return makePublicUrl(PATH_SPECIAL_PRICE_BOOKS);
        }

        public static class Value {
            public List<Book> books;
        }
    }

    /**
     * Pages with "offset" and "count". TYPE_WANTED, TYPE_FREE and the VIEW_TYPE_* strings repeat
     * FreeLimitList's values in separate constants, so a change in one class does not carry over
     * to the other.
     */
    public static class SpecialPriceList {
        public static final String PARAM_OFFSET = "offset";
        public static final String PARAM_COUNT = "count";

        public static final HttpMethod METHOD = HttpMethod.GET;
        public static final int TYPE_WANTED = 3;
        public static final int TYPE_FREE = 2;

        public static final String VIEW_TYPE_LIST = "LIST";
        public static final String VIEW_TYPE_GRID = "GRID";
        public static final String VIEW_TYPE_ROW = "ROW";
        public static final String VIEW_TYPE_BANNER = "BANNER";

        public static String getUrl() {
            return makePublicUrl(PATH_SPECIAL_PRICE_LIST_NEW);
        }

        public static class Value {
            public List<SpecialPrice> groups;
        }

        public static class SpecialPrice {
            public long id;
            public String image;
            public String title;
            public String sub_title;
            public String background_color;
            public int type;
            public int time_begin;
            public int time_end;
            public int server_time;
            public int subject_id;
            public String template;
            public boolean has_more;
            public int content_type;
            public List<Book> special_books;
        }
    }

    /**
     * POSTs the book, chapter and file ids with the "hide_others" switch and reads back a list of
     * per-paragraph counts.
     */
    public static class ParagraphBookThoughtCount {
        public static final String PARAM_BOOK_ID = "book_id";
        public static final String PARAM_CHAPTER_ID = "chapter_id";
        public static final String PARAM_HIDE_OTHER = "hide_others";
        public static final String PARAM_FILE_ID = "file_id";
        public static final HttpMethod METHOD = HttpMethod.POST;

        /**
         * The path is identical for both branches; the flag only chooses which base-class builder
         * receives it, so one response type serves calls made with or without the OAuth form.
         */
        public static String getUrl(boolean isOauth) {
            return isOauth ? makeOauthUrl(PATH_BOOKTHOUGHT_PARAGRAPH_STAT)
                    : makePublicUrl(PATH_BOOKTHOUGHT_PARAGRAPH_STAT);
        }

        public static class Value {
            public List<ParagraphCount> paragraphs;
        }

        /**
         * One entry per paragraph index: count and private_thought_count are separate totals,
         * has_own_thought is a flag, and fileId is reported next to the paragraph index.
         */
        public static class ParagraphCount {
            public int paragraph;
            public int count;
            public int private_thought_count;
            public boolean has_own_thought;
            public String fileId;
        }
    }

    /**
     * Fetches full notes for one "book_id", narrowed by the "ids" key, each decoded as a
     * ServerBookNote. The id and updateTime pairs from GetBookNoteList are the data available for
     * choosing which ids to ask for.
     */
    public static class GetBookNotes {
        public static final String PARAM_BOOK_ID = "book_id";
        public static final String PARAM_NOTE_IDS = "ids";
        public static final HttpMethod METHOD = HttpMethod.GET;

        public static String getUrl() {
            return makeOauthUrl(PATH_BOOKNOTE_DOWNLOAD);
        }

        public static class Value {
            public List<ServerBookNote> thoughts;
        }
    }

    /**
     * POSTs a single note under the "thought" key; the reply gives a result code, an id and a long
     * updateTime.
     */
    public static class AddNewBookNote {
        public static final String PARAM_NOTE = "thought";
        public static final HttpMethod METHOD = HttpMethod.POST;

        public static String getUrl() {
            return makeOauthUrl(PATH_BOOKNOTE_ADD);
        }

        public static class Value {
            public int result;
            public long updateTime;
            public long id;
        }
    }

    /**
     * POSTs a batch of notes under "thoughts" for the book named by "book_id"; the reply gives a
     * result code and an updateTime, declared as int here rather than long.
     */
    public static class UploadBookNotes {
        public static final String PARAMS_BOOK_ID = "book_id";
        public static final String PARAM_NOTES = "thoughts";
        public static final HttpMethod METHOD = HttpMethod.POST;

        public static String getUrl() {
            return makeOauthUrl(PATH_BOOKNOTE_UPLOAD);
        }

        public static class Value {
            public int result;
            public int updateTime;
        }
    }

    /**
     * Lists note summaries for one "book_id" through the OAuth URL; each summary is a
     * BookNoteSyncItem.
     */
    public static class GetBookNoteList {
        public static final String PARAM_BOOK_ID = "book_id";
        public static final HttpMethod METHOD = HttpMethod.GET;

        public static String getUrl() {
            return makeOauthUrl(PATH_BOOKNOTE_LISTS);
        }

        /**
         * Only id and updateTime per note, which is enough to compare versions without downloading
         * note text.
         */
        public static class BookNoteSyncItem {
            public long id;
            public long updateTime;
        }

        public static class Value {
            public List<BookNoteSyncItem> thoughts;
        }
    }

    /**
     * Server form of one reading note. Start and end are each split into paragraph, element and
     * char indexes. isPrivate, isHighlight and isDeleted are ints rather than booleans, carried
     * over from the local record as-is.
     */
    public static class ServerBookNote {
        public String uid;
        public long bookId;
        public long chapterId;
        public int startParagraph;
        public int startElement;
        public int startChar;
        public int endParagraph;
        public int endElement;
        public int endChar;
        public String originalText;
        public int isPrivate;
        public int isHighlight;
        public String content;
        public String bookPath;
        public String chapterName;
        public long id;
        public int isDeleted;
        /**
         * Holds the local createTime divided by 1000 and narrowed to int, whereas updateTime is
         * copied from lastUpdateTime without any division.
         */
        public int createTime;
        public long updateTime;
        public String bookTitle;
        public String fileId;
        public String cpChapterId;
        public int fileIndex;

        /**
         * Copies a BookThoughtData record field by field. Several names differ between the two
         * sides: note becomes content, noteId becomes id, status becomes isDeleted, lastUpdateTime
         * becomes updateTime and indexInBook becomes fileIndex. content and createTime are the
         * only fields that are transformed rather than copied straight.
         */
        public ServerBookNote(BookThoughtData item) {
            uid = item.uid;
            bookId = item.bookId;
            chapterId = item.chapterId;
            startParagraph = item.startParagraph;
            startElement = item.startElement;
            startChar = item.startChar;
            endParagraph = item.endParagraph;
            endElement = item.endElement;
            endChar = item.endChar;
            originalText = item.originalText;
            isPrivate = item.isPrivate;
            isHighlight = item.isHighlight;
            // can not be null
            content = item.note == null ? "" : item.note;
            bookPath = item.bookPath;
            chapterName = item.chapterName;
            id = item.noteId;
            isDeleted = item.status;
            // Integer division truncates, so a local value of 1500000000999 becomes 1500000000.
            // The long quotient is then cast to int, which keeps it exact only while it stays at
            // or below 2147483647.
            createTime = (int) (item.createTime / 1000L);
            updateTime = item.lastUpdateTime;
            bookTitle = item.bookTitle;
            fileId = item.fileId;
            cpChapterId = item.cpChapterId;
            fileIndex = item.indexInBook;
        }

        /**
         * Leaves every field at its default, so a note made this way has content null, unlike one
         * built from a record, where content is never null.
         */
        public ServerBookNote() {
        }

        /**
         * Debug text only. It leaves out isPrivate, isHighlight, updateTime, bookTitle, fileId,
         * cpChapterId and fileIndex, so two notes that differ only in those fields print
         * identically.
         */
        @Override
        public String toString() {
            return "ServerBookNote{" +
                    "uid='" + uid + '\'' +
                    ", bookId=" + bookId +
                    ", chapterId=" + chapterId +
                    ", startParagraph=" + startParagraph +
                    ", startElement=" + startElement +
                    ", startChar=" + startChar +
                    ", endParagraph=" + endParagraph +
                    ", endElement=" + endElement +
                    ", endChar=" + endChar +
                    ", originalText='" + originalText + '\'' +
                    ", content='" + content + '\'' +
                    ", bookPath='" + bookPath + '\'' +
                    ", chapterName='" + chapterName + '\'' +
                    ", id=" + id +
                    ", isDeleted=" + isDeleted +
                    ", createTime=" + createTime +
                    '}';
        }
    }


    /**
     * Pages grouped free-limit listings with "offset" and "count" through
     * PATH_FREE_LIMIT_LIST_NEW. The constants here carry the same values as SpecialPriceList's but
     * are declared separately.
     */
    public static class FreeLimitList {
        public static final String PARAM_OFFSET = "offset";
        public static final String PARAM_COUNT = "count";

        public static final HttpMethod METHOD = HttpMethod.GET;
        public static final int TYPE_WANTED = 3;
        public static final int TYPE_FREE = 2;

        public static final String VIEW_TYPE_LIST = "LIST";
        public static final String VIEW_TYPE_GRID = "GRID";
        public static final String VIEW_TYPE_ROW = "ROW";
        public static final String VIEW_TYPE_BANNER = "BANNER";

        public static String getUrl() {
            return makePublicUrl(PATH_FREE_LIMIT_LIST_NEW);
        }

        public static class Value {
            public List<FreeLimit> groups;
        }

        /**
         * One group in the listing. It holds two separate lists, limit_books of plain Book and
         * wish_books of WantedBook, next to int time fields, subject_id and a template string.
         */
        public static class FreeLimit {
            public long id;
            public String image;
            public String title;
            public String sub_title;
            public String background_color;
            public int type;
            public int time_begin;
            public int time_end;
            public int server_time;
            public int subject_id;
            public String template;
            public boolean has_more;
            public List<Book> limit_books;
            public List<WantedBook> wish_books;
        }

        /**
         * Adds wishCount to Book. Its own CREATOR hides Book.CREATOR, so reading through
         * WantedBook.CREATOR yields a WantedBook. wishCount is neither written nor read, so after
         * a parcel round trip it is 0.
         */
        public static class WantedBook extends Book {
            public int wishCount;

            public static final Creator<WantedBook> CREATOR = new Creator<WantedBook>() {
                public WantedBook createFromParcel(Parcel in) {
                    return new WantedBook(in);
                }

                public WantedBook[] newArray(int size) {
                    return new WantedBook[size];
                }
            };

            /**
             * Reads exactly what Book.writeToParcel wrote and nothing more, which matches the
             * absence of any write step for wishCount.
             */
            protected WantedBook(Parcel in) {
                super(in);
            }

            public WantedBook() {}
        }
    }

    public static class FreeLimitListBooks {
        public static final String PARAM_ID = "id";
        public static final String PARAM_TYPE = "type";
        public static final HttpMethod METHOD = HttpMethod.GET;

        public static String getUrl() {
            return makePublicUrl(PATH_FREE_LIMIT_BOOKS);
        }

        public static class Value {
            public List<Book> books;
        }
    }

    /**
     * Sends "book_id" and "subject_id" (the same key name FreeLimit carries) through the public
     * builder and reads back one boolean result.
     */
    public static class FreeLimitWishBook {
        public static final String PARAM_BOOK_ID = "book_id";
        public static final String PARAM_SUBJECT_ID = "subject_id";
        public static final HttpMethod METHOD = HttpMethod.GET;

        public static String getUrl() {
            return makePublicUrl(PATH_FREE_LIMIT_WISH_BOOK);
        }

        public static class Value {
            public boolean result;
        }
    }

    /**
     * Parcelled inside Book through writeParcelable and readParcelable, which also carry a null
     * tip. The two fields go int first, then string, in both directions.
     */
    public static class BookTip implements Parcelable {

        public int min_version_code;
        public String message;

        public static final Creator<BookTip> CREATOR = new Creator<BookTip>() {
            public BookTip createFromParcel(Parcel in) {
                return new BookTip(in);
            }

            public BookTip[] newArray(int size) {
                return new BookTip[size];
            }
        };

        /**
         * Reads in the same order writeToParcel writes: min_version_code, then message.
         */
        protected BookTip(final Parcel parcel) {
            min_version_code = parcel.readInt();
            message = parcel.readString();
        }

        @Override public int describeContents() {
            return 0;
        }

        @Override public void writeToParcel(final Parcel dest, final int flags) {
            dest.writeInt(min_version_code);
            dest.writeString(message);
        }
    }

    public static class BookIds {
        public List<Integer> ids;
    }

    /**
     * Pairs a full BookDetail.Value with an int code in one object.
     */
    public static class BookDetailInf {
        public BookDetail.Value value;
        public int code;
    }

    /**
     * Takes the same "book_id" and "author_id" keys as RecommendBook but uses a different path;
     * both return a plain list of Book.
     */
    public static class BookDetailRecommend {
        public final static String PARAM_BOOK_ID = "book_id";
        public final static String PARAM_AUTHOR_ID = "author_id";
        public final static HttpMethod METHOD = HttpMethod.GET;

        public static String getUrl() {
            return makePublicUrl(PATH_BOOKDETAIL_RECOMMEND);
        }

        public static class Value {
            public List<Book> books;
        }
    }

    /**
     * Pages authors by "offset" and "count", with "id" as a further key. Author keeps id and count
     * boxed so they can stay null, while attend starts as false rather than null.
     */
    public static class Authors {
        public final static String PARAM_ID = "id";
        public final static String PARAM_OFFSET = "offset";
        public final static String PARAM_COUNT = "count";
        public final static HttpMethod METHOD = HttpMethod.GET;

        public static String getUrl() {
            return makePublicUrl(PATH_AUTHOR_LIST);
        }

        public static class Value {
            public int total;
            public List<Author> authors;
        }

        public static class Author {
            public Integer id;
            public String icon;
            public String name;
            public String summary;
            public Integer count;
            public Boolean attend = false;
        }
    }

    /**
     * Holds top-level Chapter records (bookId, chapterId, content, updateTime), not the catalog
     * entries of BookCatalog.Chapter.
     */
    public static class BookContent {
        public List<Chapter> contents;
    }

    /**
     * Uses BookCatalog.Chapter entries plus a free count, unlike BookContent, which uses the
     * top-level Chapter.
     */
    public static class Catalog {
        public List<BookCatalog.Chapter> catalogs;
        public int free;
    }

    /**
     * Pages columns by "offset" and "count". Column keeps its fields boxed so absent values can be
     * null, and BooklistDetail.Value reuses it as the publisher type.
     */
    public static class Columns {
        public final static String PARAM_OFFSET = "offset";
        public final static String PARAM_COUNT = "count";
        public final static String PARAM_ID = "id";
        public final static HttpMethod METHOD = HttpMethod.GET;

        public static String getUrl() {
            return makePublicUrl(PATH_COLUMN_LIST);
        }

        public static class Value {
            public int total;
            public List<Column> columns;
        }

        public static class Column {
            public Integer id;
            public String icon;
            public String name;
            public String summary;
            public Boolean attend;
            public Integer count;
            public Boolean force;
        }
    }

    /**
     * Inside this class, ChartGroup and Chart mean the nested types declared here, not
     * ServerApi.ChartGroup. This Chart is not Parcelable, while ChartGroup.Chart is.
     */
    public static class Charts {
        public final static String PARAM_ID = "id";
        public final static HttpMethod METHOD = HttpMethod.GET;

        public static String getUrl() {
            return makePublicUrl(PATH_CHARTS);
        }

        public static class Value {
            public List<ChartGroup> groups;
        }

        public static class ChartGroup {
            public Integer id;
            public String name;
            public List<Chart> charts;
            public String icon;
            public String image;
            public String backgroundColor;
            public List<Book> books;
        }

        public static class Chart {
            public long id;
            public String name;
        }
    }

    /**
     * Each default book arrives as a full BookDetail.Value rather than a plain Book.
     */
    public static class DefaultBooks {
        public final static HttpMethod METHOD = HttpMethod.GET;

        public static String getUrl() {
            return makePublicUrl(PATH_DEFAULT_BOOKS);
        }

        public static class Value {
            public List<BookDetail.Value> books;
        }
    }

    /**
     * Returns long ids plus a total; AttendedList returns its ids as Integer instead.
     */
    public static class FavoriteList {
        public final static String PARAM_TYPE = "type";
        public final static String PARAM_ID = "id";
        public final static HttpMethod METHOD = HttpMethod.GET;

        public static String getUrl() {
            return makeOauthUrl(PATH_FAVORITE_LIST);
        }

        public static class Value {
            public int total;
            public List<Long> ids;
        }
    }

    public static class AttendedList {
        public final static String PARAM_TYPE = "type";
        public final static String PARAM_ID = "id";
        public final static HttpMethod METHOD = HttpMethod.GET;

        public static String getUrl() {
            return makeOauthUrl(PATH_ATTENDED_LIST);
        }

        public static class Value {
            public int total;
            public List<Integer> ids;
        }
    }

    /**
     * Shares PATH_CHARTS with Charts and adds an "ids" key. Its Group has image, imageColor and
     * coverImage fields and no book list.
     */
    public static class ChartGroup {
        public final static String PARAM_ID = "id";
        public final static String PARAM_ID_NEW = "ids";
        public final static HttpMethod METHOD = HttpMethod.GET;

        public static String getUrl() {
            return makePublicUrl(PATH_CHARTS);
        }

        public static class Value {
            public List<Group> groups;
        }

        public static class Group {
            public Integer id;
            public String name;
            public List<Chart> charts;
            public String icon;
            public String image;
            public String imageColor;
            public String coverImage;
            public String backgroundColor;
        }

        /**
         * Parcel format is the long id followed by the name string, in the same order in
         * writeToParcel and the Parcel constructor.
         */
        public static class Chart implements Parcelable {
            public long id;
            public String name;

            public Chart() {
            }

            protected Chart(Parcel in) {
                id = in.readLong();
                name = in.readString();
            }

            public static final Creator<Chart> CREATOR = new Creator<Chart>() {
                @Override
                public Chart createFromParcel(Parcel in) {
                    return new Chart(in);
                }

                @Override
                public Chart[] newArray(int size) {
                    return new Chart[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeLong(id);
                dest.writeString(name);
            }
        }
    }

    /**
     * Pages one chart by "id", "offset" and "count"; entries are RankListBook, which adds a trend
     * value to Book.
     */
    public static class ChartDetail {
        public final static String PARAM_ID = "id";
        public final static String PARAM_OFFSET = "offset";
        public final static String PARAM_COUNT = "count";
        public final static HttpMethod METHOD = HttpMethod.GET;

        public static String getUrl() {
            return makePublicUrl(PATH_CHART_DETAIL);
        }

        public static class Value {
            public List<RankListBook> books;
            public int total;
        }
    }

    /**
     * Three levels: Group holds Category entries, and each Category holds ThirdCategory entries.
     * ThirdCategory's id is an int, while the upper two levels use long.
     */
    public static class CategoryGroups {
        public final static HttpMethod METHOD = HttpMethod.GET;

        public static String getUrl() {
            return makePublicUrl(PATH_CATEGORY_LIST);
        }

        public static class Value {
            public List<Group> groups;
        }

        public static class ThirdCategory {
            public int id;
            public String name;
            public String backgroundColor;
            public String icon;
            public String image;
        }

        public static class Category {
            public long id;
            public String name;
            public String backgroundColor;
            public String icon;
            public String image;
            public List<ThirdCategory> thirdCategories;
        }

        public static class Group {
            public long id;
            public String name;
            public String icon;
            public List<Category> categories;
        }
    }

    /**
     * Besides paging keys, it filters by "end_status", "free_type", "third_category_id" and
     * "sub_condition". The last two constants lack the PARAM_ prefix but are used as request keys
     * in the same way.
     */
    public static class CategoryDetail {
        public final static String PARAM_OFFSET = "offset";
        public final static String PARAM_COUNT = "count";
        public final static String PARAM_ID = "id";
        public final static String PARAM_END = "end_status";
        public final static String PARAM_PAY = "free_type";
        public final static String THIRD_CATEGORY_ID = "third_category_id";
        public final static String SUB_CONDITION = "sub_condition";
        public final static HttpMethod METHOD = HttpMethod.GET;

        public static String getUrl() {
            return makePublicUrl(PATH_CATEGORY_DETAIL);
        }

        public static class Value {
            public int total;
            public List<Book> books;
        }
    }

    /**
     * trend is not part of any parcel format; this class declares neither its own writeToParcel
     * nor its own CREATOR.
     */
    public static class RankListBook extends Book {
        public int trend;
    }

    /**
     * POSTs "ids" through the public builder. The reply nests one level deeper than most:
     * Value.value.books holds the BookCompact entries.
     */
    public static class BookDetailCompact {
        public static final String PARAM_IDS = "ids";
        public static final HttpMethod METHOD = HttpMethod.POST;

        public static String getUrl() {
            return makePublicUrl(PATH_BOOK_DETAIL_BATCH);
        }

        public static class Value {
            public BookCompact.BookCompactValues value;
        }
    }

    /**
     * Root of the parcel format shared by Book and its subclasses. Its nine fields are written
     * first, and each subclass calls super before appending its own, so this order fixes the
     * leading part of every book parcel.
     */
    public static class BookCompact implements Parcelable {
        public int status;
        public int endStatus;
        public long id;
        public int cp_id;
        public String name;
        public int time;
        public int catalogTotal;
        public String image;
        public String cpBookId;

        public static final Creator<BookCompact> CREATOR = new Creator<BookCompact>() {
            public BookCompact createFromParcel(Parcel in) {
                return new BookCompact(in);
            }

            public BookCompact[] newArray(int size) {
                return new BookCompact[size];
            }
        };

        public BookCompact() {
        }

        /**
         * The order here (status, endStatus, id, cp_id, name, time, catalogTotal, image, cpBookId)
         * must match the Parcel constructor exactly; any field added to one side has to be added
         * at the same position on the other.
         */
        public void writeToParcel(Parcel out, int flags) {
            out.writeInt(status);
            out.writeInt(endStatus);
            out.writeLong(id);
            out.writeInt(cp_id);
            out.writeString(name);
            out.writeInt(time);
            out.writeInt(catalogTotal);
            out.writeString(image);
            out.writeString(cpBookId);
        }

        /**
         * Reads BookCompact's nine fields in writeToParcel order; subclass readers call this first
         * for that reason.
         */
        protected BookCompact(Parcel in) {
            status = in.readInt();
            endStatus = in.readInt();
            id = in.readLong();
            cp_id = in.readInt();
            name = in.readString();
            time = in.readInt();
            catalogTotal = in.readInt();
            image = in.readString();
            cpBookId = in.readString();
        }

        public static class BookCompactValues {
            public List<BookCompact> books;
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }

    /**
     * Adds listing, pricing, free-limit, special-offer and full-cut data to BookCompact. Groups of
     * int constants give names to the values of mark, freeType, status, endStatus, payType and
     * specialType.
     */
    public static class Book extends BookCompact implements Parcelable {
        public static final int FREE_NONE = 0;
        public static final int FREE_FOR_ALL = 1;
        public static final int FREE_FOR_VIP = 2;
        public static final int FREE_LIMIT = 3;

        public static final int MARK_NONE = 0;
        public static final int MARK_EXCLUSIVE = 1;
        public static final int MARK_INITIAL = 2;

        public static final int STATUS_OFFSHELF = 0;
        public static final int STATUS_ONSHELF = 1;

        public static final int END_STATE_FINISHED = 1;
        public static final int END_STATE_SERIALIZING = 0;

        public static final int PAY_TYPE_BY_CHAPTER = 0;
        public static final int PAY_TYPE_BY_BOOK = 1;

        public static final int SPECIAL_FREE_PRICE = 3;
        public static final int SPECIAL_UNIFORM_PRICE = 2;
        public static final int SPECIAL_DISCOUNT = 1;

        public String linkType;
        public String link;
        public String source;
        public int mark;
        public int payType; // book or chapter
        public String thirdCategory;
        public String shareLink;
        public String downloadUrl;
        public String trialUrl;
        public String author;
        public String summary;
        public String category;
        public String categoryBackgroundColor;
        // 特价/折扣
        public int specialType;
        public String specialContent;
        public int specialOffer;
        public int specialTimeBegin;
        public int specialTimeEnd;

        // 免费
        public int freeType;
        public int limitTimeBegin;
        public int limitTimeEnd;
        public int rootCategoryId;

        public int originalTotalPrice;
        public int currentTotalPrice;  /* current price, 0 is free */
        public int wordPrice;

        /**
         * Non-zero defaults: hot and benefitId start at -1, latestChapter at an empty string and
         * fullcutType at 1. They apply to instances made by the no-arg or BookLite constructors;
         * the Parcel constructor overwrites them with the parcelled values.
         */
        public int hot = -1;
        public String latestChapter = "";
        public int chapterUpdateTime;
        public String tags;
        public BookTip tip;
        public String forword;
        public String algorithmVersion;
        public int benefitId = -1;
        public int fullcutType = 1;
        public String fullcutName;
        public String fullcutBackgroundColor;

        public int fullcutStartTime;
        public int fullcutEndTime;

        public static final Creator<Book> CREATOR = new Creator<Book>() {
            public Book createFromParcel(Parcel in) {
                return new Book(in);
            }

            public Book[] newArray(int size) {
                return new Book[size];
            }
        };

        public Book() {
        }

        /**
         * Calls the BookCompact reader first because writeToParcel writes BookCompact's fields
         * first. Everything after must follow writeToParcel line for line, including the nested
         * BookTip in the middle.
         */
        protected Book(Parcel in) {
            super(in);
            linkType = in.readString();
            link = in.readString();
            source = in.readString();
            mark = in.readInt();
            payType = in.readInt();
            thirdCategory = in.readString();
            shareLink = in.readString();
            downloadUrl = in.readString();
            trialUrl = in.readString();
            author = in.readString();
            summary = in.readString();
            category = in.readString();
            categoryBackgroundColor = in.readString();
            specialType = in.readInt();
            specialContent = in.readString();
            specialOffer = in.readInt();
            specialTimeBegin = in.readInt();
            specialTimeEnd = in.readInt();

            freeType = in.readInt();
            limitTimeBegin = in.readInt();
            limitTimeEnd = in.readInt();

            rootCategoryId = in.readInt();
            originalTotalPrice = in.readInt();
            currentTotalPrice = in.readInt();
            wordPrice = in.readInt();
            hot = in.readInt();
            latestChapter = in.readString();
            chapterUpdateTime = in.readInt();
            tags = in.readString();
            // Pairs with writeParcelable(tip, flags); BookTip's class loader is passed so the
            // BookTip class can be resolved when its CREATOR is looked up, and a tip written as
            // null reads back as null.
            tip = in.readParcelable(BookTip.class.getClassLoader());
            forword = in.readString();
            algorithmVersion = in.readString();
            benefitId = in.readInt();
            fullcutType = in.readInt();
            fullcutName = in.readString();
            fullcutBackgroundColor = in.readString();
            fullcutStartTime = in.readInt();
            fullcutEndTime = in.readInt();
        }

        /**
         * Copies six fields from a Medal.BookLite: name and id belong to BookCompact, the rest to
         * Book. Every other field keeps its default, including hot at -1 and latestChapter empty.
         */
        public Book(Medal.BookLite bookLite) {
            thirdCategory = bookLite.thirdCategory;
            rootCategoryId = bookLite.rootCategoryId;
            category = bookLite.category;
            name = bookLite.name;
            author = bookLite.author;
            id = bookLite.id;
        }

        /**
         * Any two Book objects, subclasses included, are equal when their ids match, whatever else
         * differs. For example, a Book with id 7 equals a BookDetail.Value with id 7. For a
         * non-Book argument it falls back to super, and BookCompact declares no equals, so that is
         * Object identity.
         */
        @Override
        public boolean equals(Object o) {
            return o instanceof Book ? ((Book) o).id == id : super.equals(o);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * super writes BookCompact's fields first; the rest must stay in the exact order the
         * Parcel constructor reads them, and subclasses append after the last field here.
         */
        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeString(linkType);
            out.writeString(link);
            out.writeString(source);
            out.writeInt(mark);
            out.writeInt(payType);
            out.writeString(thirdCategory);
            out.writeString(shareLink);
            out.writeString(downloadUrl);
            out.writeString(trialUrl);
            out.writeString(author);
            out.writeString(summary);
            out.writeString(category);
            out.writeString(categoryBackgroundColor);
            out.writeInt(specialType);
            out.writeString(specialContent);
            out.writeInt(specialOffer);
            out.writeInt(specialTimeBegin);
            out.writeInt(specialTimeEnd);
            out.writeInt(freeType);
            out.writeInt(limitTimeBegin);
            out.writeInt(limitTimeEnd);
            out.writeInt(rootCategoryId);
            out.writeInt(originalTotalPrice);
            out.writeInt(currentTotalPrice);
            out.writeInt(wordPrice);
            out.writeInt(hot);
            out.writeString(latestChapter);
            out.writeInt(chapterUpdateTime);
            out.writeString(tags);
            out.writeParcelable(tip, flags);
            out.writeString(forword);
            out.writeString(algorithmVersion);
            out.writeInt(benefitId);
            out.writeInt(fullcutType);
            out.writeString(fullcutName);
            out.writeString(fullcutBackgroundColor);
            out.writeInt(fullcutStartTime);
            out.writeInt(fullcutEndTime);
        }
    }

    /**
     * Flat shelf entry; SyncShelfBooks declares its own ShelfBook, extending BookDetail.Value,
     * which shadows this one inside that class.
     */
    public static class ShelfBook {
        public long id;
        public String name;
        public String image;
        public String entryName;
        public String entryType;
        public int shelfOperateTime;
        public long entryId;
    }

    /**
     * Pages a book's catalog by "id", "offset" and "count", with "time" and "total" as further
     * keys; Value returns chapters with total and free counts.
     */
    public static class BookCatalog {
        public final static String PARAM_ID = "id";
        public final static String PARAM_TIME = "time";
        public final static String PARAM_COUNT = "count";
        public final static String PARAM_OFFSET = "offset";
        public final static String PARAM_TOTAL = "total";
        public final static HttpMethod METHOD = HttpMethod.GET;

        public static String getUrl() {
            return makePublicUrl(PATH_BOOK_CATALOG);
        }

        public static class Value {
            public List<Chapter> catalogs;
            public int total;
            public int free;
        }

        /**
         * Catalog entry with both a numeric id and string cid and cbid keys, a per-chapter price
         * and a paid flag.
         */
        public static class Chapter {
            public long id;
            public long time;
            public String name;
            public String cid;
            public String cbid;
            public long bid;
            public String volumn;
            public String summary;
            public int idx;
            public int price;
            public String cp;
            public int wordTotal;
            public boolean paid;
        }
    }

    /**
     * PAY_TYPE_CHATPER and PAY_TYPE_BOOK carry the same values as Book.PAY_TYPE_BY_CHAPTER and
     * Book.PAY_TYPE_BY_BOOK, so either pair can be compared with payType.
     */
    public static class BookDetail {
        public final static String PARAM_ID = "id";
        public final static HttpMethod METHOD = HttpMethod.GET;
        public static final int PAY_TYPE_CHATPER = 0;
        public static final int PAY_TYPE_BOOK = 1;

        public static String getUrl() {
            return makePublicUrl(PATH_BOOK_DETAIL);
        }

        /**
         * Full book detail layered on Book. fileId, chapterId, wordIdx, paragraphIdx, charIdx and
         * bookProgress are not parcelled, so after a parcel round trip they read as their
         * defaults.
         */
        public static class Value extends Book {
            public int wordTotal;
            public int size;
            public String copyright;
            public boolean collect;
            public List<String> catalog;
            public List<Author> authors;
            public BookExtend book_extend;

            public String fileId;
            public long chapterId;
            public int wordIdx;
            public int paragraphIdx;
            public int charIdx;
            public int bookProgress;

            /**
             * Prints this class's own detail fields plus tags, not the inherited Book or
             * BookCompact fields.
             */
            @Override
            public String toString() {
                return "Value{" +
                        "wordTotal=" + wordTotal +
                        ", size=" + size +
                        ", copyright='" + copyright + '\'' +
                        ", tags='" + tags + '\'' +
                        ", collect=" + collect +
                        ", catalog=" + catalog +
                        ", authors=" + authors +
                        ", book_extend=" + book_extend +
                        '}';
            }

            /**
             * Appends after everything Book.writeToParcel wrote. This sequence, including tags at
             * this position, must match the Parcel constructor below field for field.
             */
            @Override
            public void writeToParcel(Parcel out, int flags) {
                super.writeToParcel(out, flags);
                out.writeInt(wordTotal);
                out.writeInt(size);
                out.writeString(copyright);
                out.writeString(tags);
                // A boolean is stored as one byte, 1 or 0, and read back as true for any non-zero
                // byte.
                out.writeByte(collect ? (byte) 1 : (byte) 0);
                // writeStringList records a null list as a negative length, and
                // createStringArrayList turns that back into null.
                out.writeStringList(catalog);
                // writeList writes each Author as a tagged value with its class name, so readList
                // needs Author's class loader to find the CREATOR.
                out.writeList(authors);
                out.writeParcelable(book_extend, flags);
            }

            public static final Creator<Value> CREATOR = new Creator<Value>() {
                public Value createFromParcel(Parcel in) {
                    return new Value(in);
                }

                public Value[] newArray(int size) {
                    return new Value[size];
                }
            };

            public Value() {
            }

            /**
             * Calls Book's reader first, then reads the detail fields in the order writeToParcel
             * wrote them.
             */
            protected Value(Parcel in) {
                super(in);
                wordTotal = in.readInt();
                size = in.readInt();
                copyright = in.readString();
                tags = in.readString();
                collect = in.readByte() != 0;
                catalog = in.createStringArrayList();
                // authors always ends up as a fresh list here; a null list written by
                // writeToParcel reads back as an empty list.
                authors = new ArrayList<Author>();
                in.readList(authors, Author.class.getClassLoader());
                book_extend = in.readParcelable(BookExtend.class.getClassLoader());
            }

            /**
             * && binds tighter than ||, so the book is free when freeType is FREE_FOR_ALL, or
             * currentTotalPrice is 0, or freeType is FREE_LIMIT and the current time in seconds
             * lies strictly between limitTimeBegin and limitTimeEnd. With a begin of 100, an end
             * of 200 and getCurrentTime returning 150000, 150 falls inside and the result is true;
             * at 200000 it would be false. getCurrentTime is called twice, so both bounds may be
             * checked against slightly different instants.
             */
            public boolean isBookFree() {
                return (freeType == Book.FREE_FOR_ALL) || (currentTotalPrice == 0) ||
                        (freeType == Book.FREE_LIMIT) &&
                                (limitTimeEnd > EBookUtils.getCurrentTime(Abase.getContext()) / 1000) &&
                                (limitTimeBegin < EBookUtils.getCurrentTime(Abase.getContext()) / 1000);
            }

            @Override
            public int describeContents() {
                return 0;
            }
        }

        /**
         * Parcelled inside BookDetail.Value through writeParcelable; publish_date defaults to 0,
         * and the field order must match between the reader and the writer.
         */
        public static class BookExtend implements Parcelable {
            public long bookId;
            public long id;
            public String isbn;
            public int publish_date = 0;
            public String publisher;
            public double search_weight;
            public String sub_title;
            public String forword;

            @Override
            public String toString() {
                return "BookExtend{" +
                        "bookId=" + bookId +
                        ", id=" + id +
                        ", isbn='" + isbn + '\'' +
                        ", publish_date=" + publish_date +
                        ", publisher='" + publisher + '\'' +
                        ", search_weight=" + search_weight +
                        ", sub_title='" + sub_title + '\'' +
                        ", forword='" + forword + '\'' +
                        '}';
            }

            public static final Creator<BookExtend> CREATOR = new Creator<BookExtend>() {
                public BookExtend createFromParcel(Parcel in) {
                    return new BookExtend(in);
                }

                public BookExtend[] newArray(int size) {
                    return new BookExtend[size];
                }
            };

            public BookExtend() {
            }

            /**
             * Reads in writeToParcel order: two longs, a string, an int, a string, a double, then
             * two strings.
             */
            protected BookExtend(Parcel in) {
                bookId = in.readLong();
                id = in.readLong();
                isbn = in.readString();
                publish_date = in.readInt();
                publisher = in.readString();
                search_weight = in.readDouble();
                sub_title = in.readString();
                forword = in.readString();
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel out, int flags) {
                out.writeLong(bookId);
                out.writeLong(id);
                out.writeString(isbn);
                out.writeInt(publish_date);
                out.writeString(publisher);
                out.writeDouble(search_weight);
                out.writeString(sub_title);
                out.writeString(forword);
            }
        }

        /**
         * Book-detail author with a primitive long id, unlike SearchResults.Author, whose id is a
         * boxed Integer.
         */
        public static class Author implements Parcelable {
            public long id;
            public String name;
            public String icon;
            public String summary;

            @Override
            public String toString() {
                return "Author{" +
                        "id=" + id +
                        ", name='" + name + '\'' +
                        ", icon='" + icon + '\'' +
                        ", summary='" + summary + '\'' +
                        '}';
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel out, int flags) {
                out.writeLong(id);
                out.writeString(name);
                out.writeString(icon);
                out.writeString(summary);
            }

            public Author() {
            }

            /**
             * Reads in the order writeToParcel wrote: id, name, icon, summary.
             */
            protected Author(Parcel in) {
                id = in.readLong();
                name = in.readString();
                icon = in.readString();
                summary = in.readString();
            }

            public static final Creator<Author> CREATOR = new Creator<Author>() {
                public Author createFromParcel(Parcel in) {
                    return new Author(in);
                }

                public Author[] newArray(int size) {
                    return new Author[size];
                }
            };
        }
    }

    /**
     * Raw chapter content keyed by bookId and chapterId, held in BookContent.contents.
     */
    public static class Chapter {
        public long bookId;
        public long chapterId;
        public String content;
        public long updateTime;
    }

    /**
     * Searches with "words" and "count". The class carries an instance field value, so a whole
     * SearchResults object can hold one decoded result.
     */
    public static class SearchResults {
        public final static String PARAM_WORDS = "words";
        public final static String PARAM_COUNT = "count";
        public final static HttpMethod METHOD = HttpMethod.GET;
        public Value value;

        public static String getUrl() {
            return makePublicUrl(PATH_SEARCH);
        }

        public static class Value implements Parcelable {
            public int total;
            /**
             * Both lists start empty rather than null for instances built with the no-arg
             * constructor.
             */
            public List<Book> books = new ArrayList<Book>();
            public List<Author> authors = new ArrayList<Author>();

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel out, int flags) {
                // writeTypedList writes each book through Book.writeToParcel without its class
                // name, and the reader rebuilds them with Book.CREATOR. Subclass entries therefore
                // come back as plain Book, losing subclass fields.
                out.writeInt(total);
                out.writeTypedList(books);
                out.writeList(authors);
            }

            public static final Creator<Value> CREATOR = new Creator<Value>() {
                public Value createFromParcel(Parcel in) {
                    return new Value(in);
                }

                public Value[] newArray(int size) {
                    return new Value[size];
                }
            };

            public Value() {
            }

            /**
             * Reads total, then the book list and the author list in the same order they were
             * written; authors is a fresh list even if null was written.
             */
            protected Value(Parcel in) {
                total = in.readInt();
                books = in.createTypedArrayList(Book.CREATOR);
                authors = new ArrayList<Author>();
                in.readList(authors, Author.class.getClassLoader());
            }
        }

        /**
         * writeValue is used for the boxed id so that a null id survives the parcel, and readValue
         * returns it as an Integer.
         */
        public static class Author implements Parcelable {
            public Integer id;
            public String name;
            public String icon;
            public String summary;

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel out, int flags) {
                out.writeValue(id);
                out.writeString(name);
                out.writeString(icon);
                out.writeString(summary);
            }

            public Author() {
            }

            protected Author(Parcel in) {
                id = (Integer) in.readValue(Integer.class.getClassLoader());
                name = in.readString();
                icon = in.readString();
                summary = in.readString();
            }

            public static final Creator<Author> CREATOR = new Creator<Author>() {
                public Author createFromParcel(Parcel in) {
                    return new Author(in);
                }

                public Author[] newArray(int size) {
                    return new Author[size];
                }
            };
        }
    }

    /**
     * The request keys differ from the constant names: PARAM_INDEX sends "page" and PARAM_SIZE
     * sends "limit". searchId and sessionId come back in Value next to the hint items, and the
     * same key names can be sent as "search_id" and "session_id".
     */
    public static class SearchHintResult {
        public final static String PARAM_INDEX = "page";
        public final static String PARAM_SIZE = "limit";
        public final static String PARAM_WORDS = "keyword";
        public final static String PARAM_SEARCH_ID = "search_id";
        public final static String PARAM_SESSION_ID = "session_id";
        public final static String PARAM_CATEGORY = "category";
        public final static String PARAM_SUB_CATEGORY = "sub_category";
        public final static HttpMethod METHOD = HttpMethod.GET;

        public static String getUrl() {
            return makePublicUrl(PATH_SEARCH_HINT);
        }

        public static class Value {
            public List<HintEntity> items;
            public String searchId;
            public String sessionId;
            public SearchHintResult.Rules rules;
        }

        public static class HintEntity {
            public String tip;
        }

        public static class Rules {
            public String cp;
            public String rule;
        }
    }

    /**
     * Whole search returns one AppResultEntity per content kind (ebook, music, video), each with
     * its own items and rules. PARAM_TYPE sends "biz_type".
     */
    public static class SearchWholeResults {

        public final static String PARAM_WORDS = "keyword";
        public final static String PARAM_SEARCH_ID = "search_id";
        public final static String PARAM_SESSION_ID = "session_id";
        public final static String PARAM_CATEGORY = "category";
        public final static String PARAM_SUB_CATEGORY = "sub_category";
        public final static String PARAM_PAGE = "page";
        public final static String PARAM_LIMIT = "limit";
        public final static String PARAM_TYPE = "biz_type";
        public final static HttpMethod METHOD = HttpMethod.GET;

        public static String getUrl() {
            return makePublicUrl(PATH_SEARCH_WHOLE);
        }

        public static class Rules {
            public String cp;
            public String rule;
        }

        public static class ResultEntity {
            public String id;
            public String title;
            public String link_type;
            public String link;
            public String cover;
            public String owner;
            public String source;
        }

        public static class AppResultEntity {
            public List<ResultEntity> items;
            public Rules rules;
        }

        public static class Value {
            public AppResultEntity ebook;
            public AppResultEntity music;
            public AppResultEntity video;
        }
    }

    public static class HotWord {
        public final static HttpMethod METHOD = HttpMethod.GET;

        public static String getUrl() {
            return makePublicUrl(PATH_HOT_WORD);
        }

        public static class Value {
            public List<String> words;
        }
    }

    /**
     * Returns word lists grouped by an int channel, whereas HotWord returns a single flat list.
     */
    public static class HotWordBundle {
        public final static HttpMethod METHOD = HttpMethod.GET;

        public static String getUrl() {
            return makePublicUrl(PATH_HOT_WORD_BUNDLE);
        }

        public static class HotWordList {
            public int channel;
            public List<String> words;
        }

        public static class Value {
            public List<HotWordList> channels;
        }
    }

    /**
     * getUrl uses the base class's getHttpsUserInfoUrl rather than a path constant, even though
     * PATH_USER_INFO is declared above.
     */
    public static class UserInfo {
        public static final String PARAM_ACCESS_TOKEN = "access_token";
        public static final HttpMethod METHOD = HttpMethod.GET;

        public static String getUrl() {
            return getHttpsUserInfoUrl();
        }

        public static class Value {
            public String phone;
            public String nickname;
            public String email;
            public String icon;
            /**
             * The annotation names the same key as the field, so it renames nothing; it pins the
             * key even if a field-naming policy is set on the decoder.
             */
            @SerializedName("backgroundImage")
            public String backgroundImage;
            @SerializedName("defaultIcon")
            public boolean defaultIcon;
            public String flyme;
        }
    }

    /**
     * Looks up reading progress for one book "id" through the OAuth URL. The instance field value
     * holds the decoded position.
     */
    public static class DownloadYunProgress {
        public static final String PARAM_ID = "id";
        public static final HttpMethod METHOD = HttpMethod.GET;

        public static String getUrl() {
            return makeOauthUrl(PATH_GET_PROGRESS);
        }

        public Value value;
        /**
         * Declared without static, so each Value instance belongs to an enclosing
         * DownloadYunProgress object.
         */
        public class Value {
            public long bookId;
            public long chapterId;
            public int wordIdx;
            public int paragraphIdx;
            public int charIdx;
            public long operateTime;
            public long topTime;
            public int bookProgress;
            public String fileId;
        }
    }

    /**
     * 向服务器下载自己多个电子书自己所处的章节和进度
     */
    public static class UserShelfBook {
        /**
         * One book's reading position as chapterId plus paragraph, word and char indexes, with
         * progress, operate and top times, and a finished value.
         */
        public long bookId;
        public int bookProgress;
        public long operateTime;
        public long topTime;
        public long chapterId;
        public int paragraphIdx;
        public int wordIdx;
        public int charIdx;
        public int finished;

        /**
         * True only when all three indexes are zero; chapterId and bookProgress are not consulted.
         * With chapterId 42 and every index 0 the result is still true, so the start of any
         * chapter counts.
         */
        public boolean isStartOfFile() {
            return paragraphIdx == 0
                    && wordIdx == 0
                    && charIdx == 0;
        }

        /**
         * Leaves out finished, so two entries differing only there print the same.
         */
        @Override
        public String toString() {
            return "UserShelfBook{" +
                    "bookId=" + bookId +
                    ", bookProgress=" + bookProgress +
                    ", operateTime=" + operateTime +
                    ", topTime=" + topTime +
                    ", chapterId=" + chapterId +
                    ", paragraphIdx=" + paragraphIdx +
                    ", wordIdx=" + wordIdx +
                    ", charIdx=" + charIdx +
                    '}';
        }
    }
    /**
     * 向服务器上传多个电子书自己所处的章节和进度
     */
    public static class ReportShelfBooks {
        /**
         * POSTs all positions under "books" through the OAuth URL; Value is the full envelope of
         * code, message, redirect and an int value.
         */
        public static final String PARAM_BOOKS = "books";
        public static final HttpMethod METHOD = HttpMethod.POST;
        public static String getUrl() {
            return makeOauthUrl(PATH_REPORT_PROGRESS);
        }

        public static class Value {
            public int code;
            public String message;
            public String redirect;
            public int value;
        }
    }


    /**
     * The only endpoint built from a qualified ServerApi.PATH_USER_GENERATE, passed to
     * makeHttpsUrl. The ATTEND_TYPE_* constants sit on Value while "type" is a request key.
     */
    public static class UserGenerate {
        public static final String PARAM_TYPE = "type";
        public static final HttpMethod METHOD = HttpMethod.POST;

        public static String getUrl() {
            return makeHttpsUrl(ServerApi.PATH_USER_GENERATE);
        }

        public static class Value {
            public static final int ATTEND_TYPE_NETWORK_LITERAL = 1;
            public static final int ATTEND_TYPE_PUBLICATIONS = 2;

            public long id;
        }
    }

    /**
     * Sends "sdk_version" and "voice_version" through the HTTPS public URL. Value.type can be
     * compared with PACKAGE_TYPE_RESOURCE and PACKAGE_TYPE_PLUGIN, and md5 comes alongside
     * downloadUrl, size and version.
     */
    public static class TtsPlugin {
        public static final String PARAM_SDK_VERSION = "sdk_version";
        public static final String PARAM_VOICE_VERSION = "voice_version";
        public static final int PACKAGE_TYPE_RESOURCE = 1;
        public static final int PACKAGE_TYPE_PLUGIN = 2;
        public static final HttpMethod METHOD = HttpMethod.GET;

        public static String getUrl() {
            return makeHttpsPublicUrl(PATH_TTS_PLUGIN);
        }

        public static class Value {
            public int type;
            public String downloadUrl;
            public int size;
            public int version;
            public String md5;
        }
    }

    /**
     * POSTs "book_id", "catalog_ids" (through the constant spelled PARAM_CAGELOG_ID), "timestamp"
     * and "sign". Value maps each catalog_id to a url and adds duration and provider_type.
     */
    public static class DownloadUrls {
        public static final String PARAM_BOOK_ID = "book_id";
        public static final String PARAM_CAGELOG_ID = "catalog_ids";
        public static final String PARAM_TIME = "timestamp";
        public static final String PARAM_SIGN = "sign";

        public static final HttpMethod METHOD = HttpMethod.POST;

        public static String getUrl() {
            return makeHttpsPublicUrl(PATH_DOWNLOAD_URLS);
        }

        public static class Value {
            /**
             * Starts empty so an instance built with the no-arg constructor can be iterated
             * without a null check.
             */
            public List<DownloadUrlPair> urls = new ArrayList<DownloadUrlPair>();
            public int duration;
            public int provider_type;
        }

        public static class DownloadUrlPair {
            public long catalog_id;
            public String url;
        }
    }

    public static class ServerConfig {
        public static final HttpMethod METHOD = HttpMethod.GET;

        public static String getUrl() {
            return makePublicUrl(PATH_GET_SERVER_CONFIG);
        }

        /**
         * Every parameter value is a String, so numeric or boolean settings have to be parsed from
         * text.
         */
        public static class Value {
            public Map<String, String> parameters;
        }
    }

    /**
     * Returns purchased book ids plus a separate list pairing each id with a whole flag; the two
     * lists are independent fields.
     */
    public static class UserPurchasedIds {
        public static final String PARAM_ID = "id";
        public static final HttpMethod METHOD = HttpMethod.GET;

        public static String getUrl() {
            return makeHttpsOauthUrl(PATH_PURCHASED_IDS);
        }

        public static class Value {
            public List<Long> ids;
            public List<WholeBookPaid> list;
        }

        public static class WholeBookPaid {
            public long id;
            public boolean whole;
        }
    }

    /**
     * Adds a "sign" key to the "id" request and returns only long ids, through the HTTPS OAuth
     * URL.
     */
    public static class WholePurchasedBooks {
        public static final String PARAM_ID = "id";
        public static final String PARAM_SIGN = "sign";
        public static final HttpMethod METHOD = HttpMethod.GET;

        public static String getUrl() {
            return makeHttpsOauthUrl(PATH_USER_WHOLE_PURCHASED_IDS);
        }

        public static class Value {
            public List<Long> ids;
        }
    }

    public static class OrderRecord {
        public static final String PARAM_BOOK_ID = "id";
        public static final HttpMethod METHOD = HttpMethod.GET;

        public static String getUrl() {
            return makeHttpsOauthUrl(PATH_ORDER_RECORD_CHAPTER);
        }

        /**
         * Per-book purchase record: purchased flag, owned chapter ids, and sign and signNonce
         * strings.
         */
        public static class Value {
            public boolean purchased;
            public List<Long> ids;
            public String sign;
            public String signNonce;

            /**
             * Returns null for a null record, otherwise a Value with purchased and ids copied from
             * it. sign and signNonce are not set and stay null.
             */
            public static Value build(BookOrderRecord chapterPurchase) {
                if (chapterPurchase != null) {
                    Value value = new Value();
                    value.purchased = chapterPurchase.isPurchased();
                    value.ids = chapterPurchase.getOwnChapters();
                    return value;
                }

                return null;
            }
        }
    }

    /**
     * Pages the home page with "count" and "offset" and sends "channel" through its own constant.
     * Inside this class, ChartGroup and Chart refer to the nested types declared here.
     */
    public static class HomePage {
        public final static String PARAM_COUNT = "count";
        public static final String PARAM_OFFSET = "offset";
        public static final String PARAM_CHANNEL = "channel";
        public final static HttpMethod METHOD = HttpMethod.GET;

        public static String getUrl() {
            return makePublicUrl(PATH_HOMEPAGE);
        }

        /**
         * Holds banners, banner ads, entries and recommendations as separate lists, plus one
         * Extension object.
         */
        public static class Value {
            public int total;
            public List<Banner> banners;
            public List<BannerAD> bannerAds;
            public List<Entry> entries;
            public List<Recommend> recommendations;
            public Extension extensions;
        }

        /**
         * type takes one of the TYPE_* values above; toString prints only name and type for
         * logging.
         */
        public static class Banner {
            public static final int TYPE_BOOKLIST = 2;
            public static final int TYPE_BOOK = 1;
            public static final int TYPE_AUTHOR = 3;
            public static final int TYPE_COLUMN = 4;
            public static final int TYPE_WEB_URL = 5;
            public static final int TYPE_AD = 6;
            public static final int TYPE_DISCOUNT = 7;

            public int type;
            public int idx;
            public String name;
            public String content;
            public String image;
            public String backgroundColor;
            public String dynamicData;

            @Override
            public String toString() {
                return "[" + name + " " + type + "]";
            }
        }

        public static class BannerAD {
            public int idx;
            public String adId;
        }

        /**
         * Entry type values are not in sequence: TYPE_FINDS is 6 while the others run from 1 to 4.
         */
        public static class Entry {
            public static final int TYPE_CHARTS = 1;
            public static final int TYPE_FINDS = 6;
            public static final int TYPE_CATEGORIES = 2;
            public static final int TYPE_FREES = 3;
            public static final int TYPE_SPECIALS = 4;

            public int type;
            public int idx;
            public String name;
            public String icon;
            public String image;
            public String link;
            public String backgroundColor;
        }

        /**
         * charts here is HomePage.ChartGroup, carrying only id, idx and name, not the top-level
         * ServerApi.ChartGroup.
         */
        public static class Extension {
            public List<AttendGroup> attends;
            public List<ChartGroup> charts;
            public Special special;
            public Limit limit;
        }

        public static class ChartGroup {
            public long id;
            public int idx;
            public String name;
        }

        /**
         * type is compared with TYPE_COLUNM (spelled as is) or TYPE_AUTHOR.
         */
        public static class AttendGroup {
            public static final int TYPE_COLUNM = 1;
            public static final int TYPE_AUTHOR = 2;

            public long id;
            public int type;
            public int idx;
            public String name;
        }

        public static class Special {
            public long id;
            public String image;
            public String name;
            public String backgroundColor;

        }

        public static class Limit {
            public long id;
            public String image;
            public String name;
            public String backgroundColor;
        }

        /**
         * One home-page block. recommendType, contentType and template are matched against the
         * three constant groups below; charts are HomePage.Chart, categories explicitly
         * CategoryGroups.Category.
         */
        public static class Recommend {

            public static final int RECOMMEND_TYPE_SUBJECT = 1;
            public static final int RECOMMEND_TYPE_AD = 2;
            public static final int RECOMMEND_TYPE_SPECIAL = 3;
            public static final int RECOMMEND_TYPE_FREE = 4;
            public static final int RECOMMEND_TYPE_BOOK_LIST = 5;
            public static final int RECOMMEND_TYPE_SMART = 6;
            public static final int RECOMMEND_TYPE_CHART = 7;
            public static final int RECOMMEND_TYPE_CATEGORY = 8;

            public static final int CONTENT_TYPE_SUBJECT = 1;
            public static final int CONTENT_TYPE_OTHER = 2;
            public static final int CONTENT_TYPE_DISCOUNT = 3;

            public static final String VIEW_TYPE_HEAD = "HEAD";
            public static final String VIEW_TYPE_GRID = "GRID";
            public static final String VIEW_TYPE_GRID_BANNER = "GRIDBANNER";
            public static final String VIEW_TYPE_GRID_REFRESH = "GRID_ROTATE";
            public static final String VIEW_TYPE_ROW = "ROW";
            public static final String VIEW_TYPE_LIST = "LIST";
            public static final String VIEW_TYPE_COMMENT = "COMMENT";
            public static final String VIEW_TYPE_CHART = "CHART";
            public static final String VIEW_TYPE_AD = "AD";
            public static final String VIEW_TYPE_CATEGORY = "CATEGORY";
            public static final String VIEW_TYPE_BANNER = "BANNER";
            public static final String VIEW_TYPE_DIGEST = "DIGEST";
            public static final String VIEW_TYPE_SMART_RECOMMEND = "COLUMN_BOOK_RECOMM";
            public static final String VIEW_TYPE_TIME_LIMIT = "TIME_LIMIT";
            public static final String VIEW_TYPE_HOT_SERIAL = "HOT_SERIAL";

            public String dynamicData;
            public String backgroundColor;
            public int contentType;
            public String contentId;
            public String contentName;
            public List<CategoryGroups.Category> categories;
            public int recommendType;
            public int booksNum;
            public String template;
            public String title;
            public String summary;
            public String image;
            public List<Book> books;
            public List<Chart> charts;
            public List<BookList> booklists;
            public int idx;
            public boolean hasMore;
            public Comment comment;
            public long column_id;

            /**
             * -1 marks a time not supplied, as long as deserialization keeps field initializers; a
             * supplied 0 can then be told apart from a missing value.
             */
            public long time_begin = -1;
            public long time_end = -1;
            public long server_time = -1;
        }

        /**
         * Uses string id and parentId, unlike the long ids of the other Chart types.
         */
        public static class Chart {
            public String id;
            public String name;
            public String parentId;
            public List<Book> books;
        }

        public static class BookList {
            public long id;
            public String image;
            public String name;
            public String backgroundColor;
        }

        public static class Comment {
            public long id;
            public String content;
            public int praiseCount;
            public String icon;
            public String userName;
            public int isPraise;
            public long commentTime;
            public String star;
            public long userId;
            public long mpCommentId;
            public long mpMaterielId;
            public int isAuthor;
        }
    }

    /**
     * Cursor paging: "since_id" and "max_id" bound the window and "count" sizes it; entries are
     * PostBody subclasses.
     */
    public static class ColumnHistory {
        public final static String PARAM_SINCE = "since_id";
        public final static String PARAM_MAX_ID = "max_id";
        public final static String PARAM_COUNT = "count";
        public final static HttpMethod METHOD = HttpMethod.GET;

        public static String getUrl() {
            return makePublicUrl(PATH_COLUMN_HISTORY);
        }

        public static class Value {
            public int total;
            public List<Post> posts;
        }

        public static class Post extends PostBody {
        }
    }

    /**
     * Same cursor keys as ColumnHistory plus a column "id"; the decoded posts arrive in a field
     * named booklists.
     */
    public static class ColumnTimeline {
        public final static String PARAM_SINCE_ID = "since_id";
        public final static String PARAM_MAX_ID = "max_id";
        public final static String PARAM_ID = "id";
        public final static String PARAM_COUNT = "count";
        public final static HttpMethod METHOD = HttpMethod.GET;

        public static String getUrl() {
            return makePublicUrl(PATH_COLUMN_TIMELINE);
        }

        public static class Value {
            public int total;
            public List<Post> booklists;
        }

        public static class Post extends PostBody {
        }
    }

    public static class ColumnInfo {
        public final static String PARAM_ID = "id";
        public final static HttpMethod METHOD = HttpMethod.GET;

        /**
         * Declared final as well as static, which makes no difference for a static method beyond
         * blocking redeclaration in subclasses.
         */
        public static final String getUrl() {
            return makePublicUrl(PATH_COLUMN_INFO);
        }

        public static class Value {
            public int count;
            public boolean force;
            public long id;
            public String image;
            public String name;
            public String summary;
            public String backgroundColor;
            public String icon;
        }
    }

    /**
     * Declares cursor keys and a response shape but no getUrl of its own.
     */
    public static class Timeline {
        public final static String PARAM_SINCE_ID = "since_id";
        public final static String PARAM_MAX_ID = "max_id";
        public final static String PARAM_COUNT = "count";
        public final static HttpMethod METHOD = HttpMethod.GET;

        public static class Value {
            public int total;
            public List<Post> posts;
        }

        public static class Post extends PostBody {
        }
    }

    /**
     * Shared body of the timeline post classes. type is one of TYPE_BOOK, TYPE_BOOKLIST and
     * TYPE_BOOKSET; ptype is compared with PTYPE_COLUMN or PTYPE_AUTHOR.
     */
    public static class PostBody {
        public final static int TYPE_BOOK = 1;
        public final static int TYPE_BOOKLIST = 2;
        public final static int TYPE_BOOKSET = 3;

        //It's not column if `ptype` is not PTYPE_COLUMN
        public final static int PTYPE_COLUMN = 1;
        public final static int PTYPE_AUTHOR = 2;

        public int type;
        public long pid;
        public long id;
        public long msgid;
        public String name;
        public String summary;
        public String image;
        public long publishTime;
        public String dynamicData;
        public String backgroundColor;
        public String pname;
        public String picon;
        public int ptype;
        public Template template;
        public List<Book> books;
    }

    /**
     * With name-based enum mapping, the template text in a response has to match one of these
     * constant names exactly.
     */
    public enum Template {
        BOOKLIST, GRID, LIST, ROW, SINGLE
    }


    /**
     * POSTs "appealDetail" through the HTTPS OAuth URL and reads back an int result.
     */
    public static class Appeal {
        public static final String PARAM_DETAIL = "appealDetail";

        public static final HttpMethod METHOD = HttpMethod.POST;

        public static String getUrl() {
            return makeHttpsOauthUrl(PATH_APPEAL_ADD);
        }

        public static class Value {
            public int result;
        }
    }

    public static class FlymeUserInfo {
        public static final String PARAM_ACCESS_TOKEN = "access_token";
        public static final HttpMethod METHOD = HttpMethod.GET;

        /**
         * A fixed absolute URL, not built from a path constant or a base-class builder. Compared
         * with UserInfo, the reply adds a userId.
         */
        public static String getUrl() {
            return "https://member.vendor.example/uc/oauth/member/getDetail";
        }

        public static class Value {
            public String phone;
            public String nickname;
            public String email;
            public String icon;
            public String flyme;
            public long userId;
        }
    }

    /**
     * Built with makePayUrl, so the request goes under PAY_BASE; both balances decode as double.
     */
    public static class FlymeAccountBalance {
        public static final String PARAM_ACCESS_TOKEN = "access_token";
        public static final HttpMethod METHOD = HttpMethod.GET;

        public static String getUrl() {
            return makePayUrl(PATH_ACCOUNT_BALANCE);
        }

        public static class Value {
            public double accountDeposit;
            public double accountHandselDeposit;
        }
    }

    /**
     * Returns a serverDate with itemised amounts and valid_date values held in a concrete
     * ArrayList.
     */
    public static class CoinsDetail {
        public static final HttpMethod METHOD = HttpMethod.GET;

        public static String getUrl() {
            return makeHttpsOauthUrl(PATH_CURRENCY_DETAIL);
        }

        public static class Value {
            public long serverDate;
            public ArrayList<CoinsDetailItem> details;
        }

        public static class CoinsDetailItem {
            public int amount;
            public int valid_date;

            public CoinsDetailItem() {
            }

            /**
             * Lets callers build an item directly; the no-arg constructor leaves both ints at 0.
             */
            public CoinsDetailItem(int amount, int valid_date) {
                this.amount = amount;
                this.valid_date = valid_date;
            }
        }
    }

    /**
     * Pages bills with "offset" and "count" through the HTTPS OAuth URL.
     */
    public static class CoinsBill {
        public static final String PARAM_OFFSET = "offset";
        public static final String PARAM_COUNT = "count";
        public static final HttpMethod METHOD = HttpMethod.GET;

        public static String getUrl() {
            return makeHttpsOauthUrl(PATH_CURRENCY_BILL);
        }

        public static class Value {
            public ArrayList<CoinsBillItem> bills;
            public int total;
        }

        public static class CoinsBillItem {
            public int bill_time;
            public int amount;
            public String content;

            public CoinsBillItem() {
            }

            /**
             * Parameter order here, content then bill_time then amount, differs from the field
             * order, so positional calls must follow this signature.
             */
            public CoinsBillItem(String content, int bill_time, int amount) {
                this.content = content;
                this.bill_time = bill_time;
                this.amount = amount;
            }
        }
    }

    public static class BookCoins {
        public static final HttpMethod METHOD = HttpMethod.GET;

        public static String getUrl() {
            return makeHttpsOauthUrl(PATH_CURRENCY);
        }

        /**
         * Two separate int totals, partial_currency and total_currency, with no relation between
         * them enforced here.
         */
        public static class Value {
            public int partial_currency;
            public int total_currency;
        }
    }

    public static class BookCoinsPromotion {
        public static final HttpMethod METHOD = HttpMethod.GET;

        /**
         * getUrl and getOauthUrl address the same path; the caller picks the public or HTTPS OAuth
         * form.
         */
        public static String getUrl() {
            return makePublicUrl(PATH_PROMOTION_INFO);
        }

        public static String getOauthUrl() {
            return makeHttpsOauthUrl(PATH_PROMOTION_INFO);
        }

        public static class Value {
            public String benefit;
        }
    }

    /**
     * Exchanges a "code" for tokens through makeHttpsUrl. expiresIn is an int, and uid comes back
     * only here, not from AuthRefresh.
     */
    public static class AuthToken {
        public static final String PARAM_CODE = "code";
        public static final HttpMethod METHOD = HttpMethod.POST;

        public static String getUrl() {
            return makeHttpsUrl(PATH_OAUTH_TOKEN);
        }

        public static class Value {
            public String accessToken;
            public int expiresIn;
            public String refreshToken;
            public String tokenType;
            public long uid;
        }
    }

    public static class AuthRefresh {
        /**
         * The constant name is spelled REFRESH_TOKE, but the key it sends is "refreshToken".
         */
        public static final String PARAM_REFRESH_TOKE = "refreshToken";
        public static final HttpMethod METHOD = HttpMethod.POST;

        public static String getUrl() {
            return makeHttpsUrl(PATH_OAUTH_REFRESH);
        }

        public static class Value {
            public String accessToken;
            public int expiresIn;
            public String refreshToken;
            public String tokenType;
        }
    }

    /**
     * POSTs a "token" and reads back a single long id.
     */
    public static class OauthAuthenticate {
        public static final String PARAM_TOKEN = "token";
        public static final HttpMethod METHOD = HttpMethod.POST;

        public static String getUrl() {
            return makeHttpsUrl(PATH_OAUTH_AUTHENTICATE);
        }

        public static class Value {
            public long id;
        }
    }

    /**
     * A POST with no declared parameters; the long value sits inside the same code, message and
     * redirect envelope that ReportShelfBooks returns.
     */
    public static class StantartTime {
        public static final HttpMethod METHOD = HttpMethod.POST;

        public static String getUrl() {
            return makePublicUrl(PATH_STANTART_TIME);
        }

        public static class Value {
            public int code;
            public String message;
            public String redirect;
            public long value;
        }
    }

    /**
     * Posts "ids" and "sign" to the same path as ReportShelfBooks, but through makePublicUrl
     * rather than makeOauthUrl.
     */
    public static class YunPush {
        public static final String PARAM_ID = "ids";
        public static final String PARAM_SIGN = "sign";
        public static final HttpMethod METHOD = HttpMethod.POST;

        public static String getUrl() {
            return makePublicUrl(PATH_REPORT_PROGRESS);
        }

        public static class Value {
            public int code;
            public String message;
            public String redirect;
            public int value;
        }
    }

    /**
     * Same path as BookSpecial, built with makeHttpsPublicUrl; Value adds backgroundColor and
     * image next to the books.
     */
    public static class SpecialBooks {
        public final static String PARAM_OFFSET = "offset";
        public final static String PARAM_COUNT = "count";
        public final static HttpMethod METHOD = HttpMethod.GET;

        public static String getUrl() {
            return makeHttpsPublicUrl(PATH_BOOK_SPECIAL);
        }

        public static class Value {
            public int total;
            public String backgroundColor;
            public String image;
            public List<Book> books;
        }
    }

    /**
     * Same path and paging keys as SpecialBooks, built with makePublicUrl, with a reply that has
     * no colour or image.
     */
    public static class BookSpecial {
        public final static String PARAM_OFFSET = "offset";
        public final static String PARAM_COUNT = "count";
        public final static HttpMethod METHOD = HttpMethod.GET;

        public static String getUrl() {
            return makePublicUrl(PATH_BOOK_SPECIAL);
        }

        public static class Value {
            public int total;
            public List<Book> books;
        }
    }

    /**
     * Uses the older PATH_FREE_LIMIT_LIST, not the grouped path FreeLimitList uses.
     */
    public static class FreeLimitBooks {
        public final static String PARAM_OFFSET = "offset";
        public final static String PARAM_COUNT = "count";
        public final static HttpMethod METHOD = HttpMethod.GET;

        public static String getUrl() {
            return makeHttpsPublicUrl(PATH_FREE_LIMIT_LIST);
        }

        public static class Value {
            public int total;
            public String backgroundColor;
            public String image;
            public List<Book> books;
        }
    }

    public static class AuthorDetail {
        public static final String PARAM_ID = "id";
        public final static HttpMethod METHOD = HttpMethod.GET;

        public static String getUrl() {
            return makePublicUrl(PATH_AUTHOR_DETAIL);
        }

        /**
         * Value holds a field of its own type, so the reply can carry a nested Value with the same
         * fields.
         */
        public static class Value {
            public boolean attend;
            public Value value;
            public long id;
            public String name;
            public String summary;
            public String backgroundColor;
            public Long count;
            public String image;
            public List<Book> books;
        }

    }

    /**
     * Built with makeHttpsUrl, unlike most listing endpoints; Value again nests its own type, and
     * booklists holds Book entries.
     */
    public static class ColumnDetail {
        public static final String PARAM_ID = "id";
        public static final HttpMethod METHOD = HttpMethod.GET;

        public static String getUrl() {
            return makeHttpsUrl(PATH_COLUMN_DETAIL);
        }

        public static class Value {
            public Value value;
            public long id;
            public Long count;
            public String name;
            public String image;
            public String summary;
            public List<Book> booklists;
        }

    }

    /**
     * status can be compared with STATUS_OFFSHELF or STATUS_ONSHELF; publisher reuses
     * Columns.Column.
     */
    public static class BooklistDetail {
        public static final String PARAM_ID = "id";
        public static final HttpMethod METHOD = HttpMethod.GET;
        public static final int STATUS_OFFSHELF = 0;
        public static final int STATUS_ONSHELF = 1;

        public static String getUrl() {
            return makePublicUrl(PATH_BOOKLIST_DETAIL);
        }

        public static class Value {
            public long id;
            public String name;
            public String summary;
            public String image;
            public String template;
            public int status;
            public String backgroundColor;
            public long time;
            public List<Book> books;
            public Columns.Column publisher;
        }
    }

    public static class ChineseAllDebugResult {
        public int error_code;
        public String content;
    }

    public static class ChineseAllResult {
        public int error_code;
        public Data data;

        public static class Data {
            public long id;
            public String bookId;
            public int idx;
            public long updateTime;
            public String name;
            public String summary;
            public int price;
        }
    }

    /**
     * POSTs "id", "type" and "flag" through the OAuth URL; Attend has the same keys and the same
     * envelope-shaped reply.
     */
    public static class Favorite {
        public static final String PARAM_ID = "id";
        public static final String PARAM_TYPE = "type";
        public static final String PARAM_FLAG = "flag";
        public static final HttpMethod METHOD = HttpMethod.POST;

        public static String getUrl() {
            return makeOauthUrl(PATH_FAVORITE);
        }

        public static class Value {
            public int value;
            public int code;
            public String message;
            public String redirect;
        }
    }

    public static class Attend {
        public static final String PARAM_ID = "id";
        public static final String PARAM_TYPE = "type";
        public static final String PARAM_FLAG = "flag";
        public static final HttpMethod METHOD = HttpMethod.POST;

        public static String getUrl() {
            return makeOauthUrl(PATH_ATTEND);
        }

        public static class Value {
            public int value;
            public int code;
            public String message;
            public String redirect;
        }
    }

    /**
     * Sends many "ids" at once; value here is a boxed Boolean, whereas Favorite and Attend return
     * an int.
     */
    public static class FavoriteBatch {
        public static final String PARAM_FLAG = "flag";
        public static final String PARAM_ID = "ids";
        public static final String PARAM_TYPE = "type";
        public static final HttpMethod METHOD = HttpMethod.POST;

        public static String getUrl() {
            return makeOauthUrl(PATH_FAVORITE_BATCH);
        }

        public static class Value {
            public Boolean value;
            public int code;
            public String message;
            public String redirect;
        }
    }

    /**
     * Pages the collection endpoint with "offset", "count" and "type", reading the books shape.
     */
    public static class UserBookCollection {
        public static final String PARAM_OFFSET = "offset";
        public static final String PARAM_TYPE = "type";
        public static final String PARAM_COUNT = "count";
        public static final HttpMethod METHOD = HttpMethod.GET;
        public static String getUrl() {
            return makeOauthUrl(PATH_USER_COLLECTION);
        }
        public static class Value {
            public int total;
            public List<Book> books;
        }
    }

    public static class CommentDetail {
        public static final String PARAM_BOOK_ID = "book_id";
        public static final String PARAM_COMMENT_ID = "comment_id";
        public static final String PARAM_OFFSET = "offset";
        public static final String PARAM_COUNT = "count";
        public static final HttpMethod METHOD = HttpMethod.GET;
        /**
         * The flag chooses the HTTPS OAuth or HTTPS public form of the same path.
         */
        public static String getUrl(final boolean isLogin) {
            return isLogin ? makeHttpsOauthUrl(PATH_COMMENT_DETAIL) : makeHttpsPublicUrl(PATH_COMMENT_DETAIL);
        }
        public static class BookInfo {
            public String author;
            public long id;
            public String name;
            public String image;
        }

        /**
         * Combines the book's summary, the comment itself, its replies and a total.
         */
        public static class Value {
            public int total;
            public BookInfo bookInfo;
            public BookComment commentInfo;
            public List<Reply> replies;
        }
    }

    /**
     * Fields shared by comment types. Equality is by id alone, so two instances with the same id
     * are equal even if content differs.
     */
    public static class CommentTemplate {
        public long id;
        public long userId;
        public int isAuthor;
        public String userName;
        public String icon;
        public int star;
        public int praiseCount;
        public int isPraise;
        public String content;
        public List<Reply> replies;//回复列表
        public int commentTime;//评论时间
        public int dataType;
        public int replyCount;//回复条数
        public int readMedalLevel;
        public int buyMedalLevel;
        @Override
        public boolean equals(final Object o) {
            // For a non-CommentTemplate argument it falls back to super, which is Object identity.
            return o instanceof CommentTemplate ? ((CommentTemplate) o).id == id : super.equals(o);
        }
    }

    public static class BookComment extends CommentTemplate {
        @Override
        public boolean equals(final Object o) {
            // A BookComment compared with a plain CommentTemplate fails the instanceof test and
            // falls to super.equals, which is CommentTemplate.equals, which still compares ids. So
            // the outcome matches the parent's rule.
            return o instanceof BookComment ? ((BookComment) o).id == id : super.equals(o);
        }
    }

    /**
     * Pages comments for one "book_id", optionally by "uid"; the reply separates selectedComments
     * from latestComments.
     */
    public static class BookComments {
        public static final String PARAM_BOOK_ID = "book_id";
        public static final String PARAM_USER_ID = "uid";
        public static final String PARAM_OFFSET = "offset";
        public static final String PARAM_COUNT = "count";
        public static final HttpMethod METHOD = HttpMethod.GET;
        /**
         * The flag chooses the HTTPS OAuth or HTTPS public URL for the same path.
         */
        public static String getUrl(final boolean isLogin) {
            return isLogin ? makeHttpsOauthUrl(PATH_BOOK_COMMENTS) : makeHttpsPublicUrl(PATH_BOOK_COMMENTS);
        }
        public static class Value {
            public int total;
            public List<BookComment> selectedComments;
            public List<BookComment> latestComments;
        }
    }

    public static class BookDetailComment {
        public static final String PARAM_BOOK_ID = "book_id";
        public static final HttpMethod METHOD = HttpMethod.GET;
        /**
         * Same choice of HTTPS OAuth or HTTPS public by login flag, here for a book's comment
         * list.
         */
        public static String getUrl(final boolean isLogin) {
            return isLogin ? makeHttpsOauthUrl(PATH_BOOK_COMMENT) : makeHttpsPublicUrl(PATH_BOOK_COMMENT);
        }
        public static class Value {
            public int total;
            public List<BookComment> comments;
        }
    }

    /**
     * Counts favorites of the given "type" through the plain OAuth URL.
     */
    public static class UserFavoriteCount {
        public final static String PARAM_TYPE = "type";
        public final static HttpMethod METHOD = HttpMethod.GET;

        public static String getUrl() {
            return makeOauthUrl(PATH_FAVORITE_COUNT);
        }

        public static class Value {
            public int total;
        }
    }

    /**
     * Uses makeHttpsOauthUrl, while the favorite and unread counts use makeOauthUrl.
     */
    public static class UserPurchasedCount {
        public final static HttpMethod METHOD = HttpMethod.GET;

        public static String getUrl() {
            return makeHttpsOauthUrl(PATH_PURCHASED_COUNT);
        }

        public static class Value {
            public int total;
        }
    }

    public static class UserUnReadMessageCount {
        public final static HttpMethod METHOD = HttpMethod.GET;

        public static String getUrl() {
            return makeOauthUrl(PATH_UNREAD_MESSAGE_COUNT);
        }

        public static class Value {
            public int total;
        }
    }

    /**
     * TYPE_BY_CHARPTER and TYPE_BY_BOOK mirror Book.PAY_TYPE_BY_CHAPTER and PAY_TYPE_BY_BOOK in
     * value.
     */
    public static class UserPurchased {
        public final static String PARAM_OFFSET = "offset";
        public final static String PARAM_COUNT = "count";
        public static final int TYPE_BY_CHARPTER = 0;
        public static final int TYPE_BY_BOOK = 1;
        public static final HttpMethod METHOD = HttpMethod.GET;

        public static String getUrl() {
            return makeHttpsOauthUrl(PATH_USER_PURCHASED);
        }

        public static class Value {
            public int total;
            public List<Book> books;
        }
    }

    /**
     * Same path and keys as UserBookCollection, but the reply is read as book lists.
     */
    public static class UserBookListCollection {
        public static final String PARAM_OFFSET = "offset";
        public static final String PARAM_TYPE = "type";
        public static final String PARAM_COUNT = "count";
        public static final HttpMethod METHOD = HttpMethod.GET;
        public static String getUrl() {
            return makeOauthUrl(PATH_USER_COLLECTION);
        }

        public static class Value {
            public int total;
            public List<BookList> booklists;
        }

        public static class BookList {
            public long id;
            public String image;
            public String name;
            public String summary;
            public String backgroundColor;
            public long time;
            public int type;
            public String dynamicData;

            public boolean equals(final Object obj) {
                return obj instanceof BookList ? ((BookList) obj).id == id : super.equals(obj);
            }
        }
    }

    /**
     * scope and type take the ACTIVITY_SCOPE_* and ACTIVITY_TYPE_* values (one scope constant is
     * spelled ACTICITY); resourceIds lists the affected ids.
     */
    public static class UserActivityList {
        public static final int ACTIVITY_SCOPE_ALL = 1;
        public static final int ACTIVITY_SCOPE_CATALOG = 2;
        public static final int ACTICITY_SCOPE_COLUMN = 3;
        public static final int ACTIVITY_SCOPE_BOOKLIST = 4;

        public static final int ACTIVITY_TYPE_FREE_READ = 1;
        public static final int ACTIVITY_TYPE_FREE_DOWNLOAD = 2;
        public static final int ACTIVITY_TYPE_DISCOUNT = 3;

        public static final HttpMethod METHOD = HttpMethod.GET;

        public static String getUrl() {
            return makeHttpsOauthUrl(PATH_USER_ACTIVITIES);
        }

        public static class Value {
            public List<UserActivity> activities;
        }

        public static class UserActivity {
            public int id;
            public int type;
            public int scope;
            public int expireTime;
            public List<Long> resourceIds;
        }
    }

    /**
     * Takes "column_id" and "channel" and returns a plain book list.
     */
    public static class SmartRecommendBooks {
        public static final String PARAM_COLUMN_ID = "column_id";
        public static final String PARAM_CHANNEL = "channel";
        public static final HttpMethod METHOD = HttpMethod.GET;

        public static String getUrl() {
            return makePublicUrl(PATH_SMART_RECOMMEND);
        }

        public static class Value {
            public List<Book> books;
        }

    }

    public static class RecommendBook {
        public final static String PARAM_BOOK_ID = "book_id";
        public final static String PARAM_AUTHOR_ID = "author_id";
        public final static HttpMethod METHOD = HttpMethod.GET;

        public static String getUrl() {
            return makePublicUrl(PATH_RECOMMEND_BOOKS);
        }

        public static class Value {
            public List<Book> books;
        }
    }

    /**
     * Bundles a full BookDetail.Value with a BookCatalog.Value in one reply; only METHOD is
     * declared.
     */
    public static class BookUpdateInfo {
        public final static HttpMethod METHOD = HttpMethod.GET;

        public static class Value {
            public BookDetail.Value bookDetail;
            public BookCatalog.Value bookCatalogs;
        }
    }

    /**
     * POSTs "books" through the HTTPS OAuth URL; ShelfDelBook mirrors it with the delete path.
     */
    public static class ShelfAddBooks {
        public final static String PARAM_BOOKS = "books";
        public final static HttpMethod METHOD = HttpMethod.POST;

        public static String getUrl() {
            return makeHttpsOauthUrl(PATH_SYNC_SHELF_ADD);
        }

        public static class Value {
            public int result;
        }

    }

    public static class ShelfDelBook {
        public final static String PARAM_BOOKS = "books";
        public final static HttpMethod METHOD = HttpMethod.POST;

        public static String getUrl() {
            return makeHttpsOauthUrl(PATH_SYNC_SHELF_DEL);
        }

        public static class Value {
            public int result;
        }

    }

    /**
     * Its only constructor reads from a Parcel. books travel as a typed list with Book.CREATOR, so
     * subclass entries come back as plain Book.
     */
    public static class SignRecommendInfo implements Parcelable {
        public int type;
        public String title;
        public String url;
        public List<Book> books;

        public static final Creator<SignRecommendInfo> CREATOR = new Creator<SignRecommendInfo>() {
            public SignRecommendInfo createFromParcel(Parcel in) {
                return new SignRecommendInfo(in);
            }

            public SignRecommendInfo[] newArray(int size) {
                return new SignRecommendInfo[size];
            }
        };

        /**
         * Reads type, title, url, then books, the same order writeToParcel writes.
         */
        protected SignRecommendInfo(Parcel in) {
            type = in.readInt();
            title = in.readString();
            url = in.readString();
            books = in.createTypedArrayList(Book.CREATOR);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(type);
            dest.writeString(title);
            dest.writeString(url);
            dest.writeTypedList(books);
        }
    }

    /**
     * Base of both sign-in BaseInfo classes; only the five fields declared here are parcelled.
     */
    public static class SignBaseInfo implements Parcelable {
        public int type;
        public int days;
        public String awardName;
        public String awardImage;
        public String tip;

        public static final Creator<SignBaseInfo> CREATOR = new Creator<SignBaseInfo>() {
            public SignBaseInfo createFromParcel(Parcel in) {
                return new SignBaseInfo(in);
            }

            public SignBaseInfo[] newArray(int size) {
                return new SignBaseInfo[size];
            }
        };

        /**
         * Field order matches writeToParcel: two ints, then three strings.
         */
        protected SignBaseInfo(Parcel in) {
            type = in.readInt();
            days = in.readInt();
            awardName = in.readString();
            awardImage = in.readString();
            tip = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(type);
            dest.writeInt(days);
            dest.writeString(awardName);
            dest.writeString(awardImage);
            dest.writeString(tip);
        }
    }

    public static class UserSignInInfo {
        public final static HttpMethod METHOD = HttpMethod.GET;

        public static String getUrl() {
            return makeOauthUrl(PATH_USER_SIGN_IN_INFO);
        }

        public static class Value {
            public BaseInfo baseInfo;
            public SignRecommendInfo recommendInfo;
        }

        /**
         * isSignIn is not written to or read from the parcel; the constructor only delegates to
         * SignBaseInfo.
         */
        public static class BaseInfo extends SignBaseInfo {
            public int isSignIn;

            protected BaseInfo(Parcel in) {
                super(in);
            }
        }

    }

    public static class UserSignIn {
        public final static HttpMethod METHOD = HttpMethod.GET;

        public static String getUrl() {
            return makeOauthUrl(PATH_USER_SIGN_IN);
        }

        public static class Value {
            public BaseInfo baseInfo;
            public SignRecommendInfo recommendInfo;
        }

        /**
         * Separate from UserSignInInfo.BaseInfo. Adds isSignIn, result and isCycleSignIn, none of
         * which are parcelled.
         */
        public static class BaseInfo extends SignBaseInfo {
            public int isSignIn;
            public int result;
            public int isCycleSignIn;

            protected BaseInfo(Parcel in) {
                super(in);
            }
        }

    }

    /**
     * POSTs the whole shelf under "books" through the HTTPS OAuth URL and reads back an int
     * result.
     */
    public static class UpLoadShelfBooks {
        public static final String PARAM_BOOKS = "books";
        public static final HttpMethod METHOD = HttpMethod.POST;

        public static String getUrl() {
            return makeHttpsOauthUrl(PATH_SYNC_SHELF_UPLOAD_ALL);
        }

        public static class Value {
            public int result;
        }
    }

    public static class SyncShelfBooks {
        /**
         * A factor of 1000 between server and client time values.
         */
        public static final long SERVER_TO_CLIENT_TIME_FACTOR = 1000;
        public static final HttpMethod METHOD = HttpMethod.GET;

        public static String getUrl() {
            return makeHttpsOauthUrl(PATH_SYNC_SHELF_BOOKS);
        }

        /**
         * Inside SyncShelfBooks, ShelfBook means the nested subclass of BookDetail.Value, not the
         * flat top-level ShelfBook.
         */
        public static class Value {
            public int lastOperateTime;//服务器最后操作时间
            public List<ShelfBook> books;//书架列表
            public List<BookDetail.Value> recommendBooks;//推荐列表

        }

        /**
         * Carries full book detail plus the shelf entry fields; as a BookDetail.Value subclass it
         * inherits id-based equality.
         */
        public static class ShelfBook extends BookDetail.Value {
            public long entryId;
            public String entryType;
            public String entryName;
            public int shelfOperateTime;
        }
    }

    /**
     * Pages coupons with "index" and "size" and filters by "query_type"; Value lists CouponInfo
     * entries with a total.
     */
    public static class FlymeCoupon {
        public static final String PARAM_INDEX = "index";
        public static final String PARAM_QUERY_TYPE = "query_type";
        public static final String PARAM_SIZE = "size";
        public static final HttpMethod METHOD = HttpMethod.GET;

        public static String getUrl() {
            return makeOauthUrl(PATH_COUPON_LIST);
        }

        /**
         * Discount data: an int type and discount next to double reduce amounts.
         */
        public static class CouponFeeInfo {
            public int coupon_fee_type;
            public int discount;
            public double max_reduce_cost;
            public double reduce_cost;
        }

        public static class CouponDetailInfo {
            public String logo;
            public String style;
        }

        /**
         * Begin and end times are longs; coupon_detail_info and coupon_fee_info are nested objects
         * that can be absent.
         */
        public static class CouponInfo {
            public long begin_time;
            public String client_redirect;
            public String consume_partners;
            public String coupon_code;
            public CouponDetailInfo coupon_detail_info;
            public CouponFeeInfo coupon_fee_info;
            public long coupon_id;
            public String custom_flag;
            public String description;
            public long end_time;
            public long index;
            public boolean limit_partner;
            public String name;
            public String send_partner;
            public int status;
            public String title;
        }

        public static class Value {
            public List<CouponInfo> codes;
            public int total;
        }
    }

    /**
     * POSTs a CommentParam under the "comment" key through the HTTPS OAuth URL; the reply gives a
     * result and the commentId.
     */
    public static class AddComment {
        public static final String PARAM_COMMENT = "comment";
        public static final HttpMethod METHOD = HttpMethod.POST;
        public static String getUrl() {
            return makeHttpsOauthUrl(PATH_COMMENT_ADD);
        }
        public static class CommentParam {
            public long bookId;
            public String bookTitle;
            public int star;
            public String content;
        }

        public static class Value {
            public int result;
            public long commentId;
        }
    }

    /**
     * Sends a reply under the "reply" key, using the plain OAuth builder unlike AddComment.
     */
    public static class AddReply {
        public static final String PARAM_COMMENT = "reply";
        public static final HttpMethod METHOD = HttpMethod.POST;

        public static String getUrl() {
            return makeOauthUrl(PATH_REPLY_ADD);
        }

        public static class Value {
            public int result;
            public long id;
        }
    }

    /**
     * A GET carrying "book_id", "type", "id" and "router_id" through the HTTPS OAuth URL.
     */
    public static class DeleteComment {
        public static final String PARAM_BOOK_ID = "book_id";
        public static final String PARAM_TYPE = "type";
        public static final String PARAM_ID = "id";
        public static final String PARAM_ROUTER_ID = "router_id";
        public static final HttpMethod METHOD = HttpMethod.GET;

        public static String getUrl() {
            return makeHttpsOauthUrl(PATH_COMMENT_DELETE);
        }

        public static class Value {
            public int result;
        }
    }

    /**
     * Sends a PraiseParam under "praise" with a GET; refId and refRouterId match the keys
     * UserMessage carries.
     */
    public static class PraiseChange {
        public static final String PARAM_PRAISE = "praise";
        public static final HttpMethod METHOD = HttpMethod.GET;

        public static String getUrl() {
            return makeHttpsOauthUrl(PATH_COMMENT_PRAISE);
        }

        public static class PraiseParam {
            public int type;
            public int operateType;
            public long refId;
            public long refRouterId;
        }

        public static class Value {
            public int result;
        }
    }
    /**
     * Marks messages by "ids"; the path sits under /book while the message list sits under /user.
     */
    public static class UpdateMessage {
        public static final String PARAM_IDS = "ids";
        public static final HttpMethod METHOD = HttpMethod.GET;

        public static String getUrl() {
            return makeHttpsOauthUrl(PATH_MESSAGE_UPDATE);
        }

        public static class Value {
            public int result;
        }
    }

    /**
     * Pages messages with "count" and "offset"; Value reports total and unreadTotal separately.
     */
    public static class UserMessages {
        public static final String PARAM_COUNT = "count";
        public static final String PARAM_OFFSET = "offset";
        public static final HttpMethod METHOD = HttpMethod.GET;
        public static String getUrl() {
            return makeHttpsOauthUrl(PATH_MESSAGE_GET);
        }
        public static class Value {
            public int total;
            public int unreadTotal;
            public List<UserMessage> messages;
        }
    }

    /**
     * One message; refId and refRouterId point at the item it refers to, and isRead is an int
     * rather than a boolean.
     */
    public static class UserMessage {
        public int type;
        public int isRead;
        public long refId;
        public long refRouterId;
        public long id;
        public int createTime;
        public String title;
        public String content;
        public String originalContent;
        public String userName;
        public String icon;
    }

    /**
     * Sends a report object under "report" with a GET through the plain OAuth URL.
     */
    public static class AddReport {
        public static final String PARAM_REPORT = "report";
        public static final HttpMethod METHOD = HttpMethod.GET;

        public static String getUrl() {
            return makeOauthUrl(PATH_ADD_REPORT);
        }

        public static class Value {
            public int result;
        }
    }

    //全本打包购买费用详情
    public static class TotalBookPaymentInfo {
        /**
         * "bid", "sign" and "sign_nonce" are the request keys; the reply returns price totals with
         * its own sign and signNonce.
         */
        public static final String PARAM_BID = "bid";
        public static final String PARAM_SIGN = "sign";
        public static final String PARAM_SIGN_NO = "sign_nonce";

        public static final HttpMethod METHOD = HttpMethod.GET;

        public static String getUrl() {
            return makeHttpsOauthUrl(PATH_BUY_TOTAL_PAYMENT_INFO);
        }

        public static class Value {
            public int bookPrice;
            public int cutPriceTotal;
            public int fullPriceTotal;
            public int needAmount;
            public int payPrice;
            public int leftCurrency;
            public String sign;
            public String signNonce;
        }
    }

    /**
     * Reads the cart's book count through the plain OAuth URL; PATH_CART_BOOK_LIST is declared but
     * has no endpoint class here.
     */
    public static class CartBooksCount {
        public static final HttpMethod METHOD = HttpMethod.GET;

        public static String getUrl() {
            return makeOauthUrl(ServerApi.PATH_CART_BOOK_COUNT);
        }

        public static class Value {
            public int total;
        }
    }

    /**
     * Pages books by "id", "offset" and "count"; the reply adds serverTime and a Cart.FullCut
     * benefitInfo alongside the books.
     */
    public static class FullCutBookList {
        public static final HttpMethod METHOD = HttpMethod.GET;

        public static final String PARAM_ID = "id";
        public static final String PARAM_OFFSET = "offset";
        public static final String PARAM_COUNT = "count";

        public static String getUrl() {
            return makePublicUrl(ServerApi.PATH_FULL_CUT_BOOK_LIST);
        }

        public static class Value {
            public int total;
            public int serverTime;
            public Cart.FullCut benefitInfo;
            public List<Book> books;
        }
    }
}
