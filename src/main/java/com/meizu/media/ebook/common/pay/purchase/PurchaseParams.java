/*
 * Describes one purchase request. It records what is bought as a list of PurchaseBook entries (a
 * book id with optional chapter ids) and how it is bought (a PurchaseType and the autoBuy flag).
 * It also holds prices and amounts, plus where to report: a listener and a weakly held activity.
 * The constructor is private, so instances come from the static factories, and each factory fixes
 * the type and fills only the fields that type uses. The id getters check the book list first,
 * then flatten it into lists or JSON strings.
 */
package com.meizu.media.ebook.common.pay.purchase;

import android.app.Activity;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;

import com.meizu.media.ebook.common.stats.ContextParam;
import com.meizu.media.ebook.common.utils.EBookUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

@Keep
public class PurchaseParams {

    /**
     * Left null by getRechargeOrder. The other factories always assign a list, which is empty if
     * buyCartBooks is given no ids.
     */
    public List<PurchaseBook> books;

    public WeakReference<Activity> activityRef;

    public PurchaseType type;

    public PurchaseListener listener;

    public boolean autoBuy;

    public boolean needDownload;

    public int needAmount;

    public int totalPrice;

    public int originalPrice;

    /**
     * Set only by buyTotalBook and stays 0 for every other factory.
     */
    public int payPrice;

    public ContextParam contextParam;

    public String purchasePage;

    /** 是否保存自动购买状态 */
    public boolean saveAutoBuyState = false;

    private PurchaseParams() {
    }

    /**
     * Leaves out the listener, activity, payPrice, needDownload and contextParam.
     */
    @Override
    public String toString() {
        return "PurchaseParams{" +
                "books=" + books +
                ", type=" + type +
                ", autoBuy=" + autoBuy +
                ", needAmount=" + needAmount +
                ", totalPrice=" + totalPrice +
                ", originalPrice=" + originalPrice +
                '}';
    }

    /**
     * Guard used by every id getter: a null or empty book list throws NullPointerException, so
     * these getters fail on a recharge request.
     */
    public void checkParams() {
        if (books == null || books.size() == 0) {
            throw new NullPointerException("参数错误");
        }
    }

    public void setPurchasePage(String purchasePage) {
        this.purchasePage = purchasePage;
    }

    public String getBookIDStr() {
        List<Long> ll = getBookIDs();
        // Converts the ids to a JSON string with the Gson from EBookUtils, and the ids keep the
        // order of the books.
        return EBookUtils.getUnderscoreGson().toJson(ll);
    }

    @NonNull
    public List<Long> getBookIDs() {
        checkParams();
        List<Long> ll = new ArrayList<>();
        if (books != null) {
            for (PurchaseBook b : books) {
                ll.add(b.bookID);
            }
        }
        return ll;
    }

    public String getChapterIDStr() {
        List<Long> ll = getChapterIDs();
        return EBookUtils.getUnderscoreGson().toJson(ll);
    }

    @NonNull
    public List<Long> getChapterIDs() {
        checkParams();
        List<Long> ll = new ArrayList<>();
        if (books != null) {
            for (PurchaseBook b : books) {
                if (b.chapterIDs != null) {
                    ll.addAll(b.chapterIDs);
                }
            }
        }
        return ll;
    }

    /**
     * Returns only the first entry, so the other books of a multi-book request are ignored here.
     */
    public long getFirstBookID() {
        checkParams();
        return books.get(0).bookID;
    }

    public long getFirstChapterID() {
        checkParams();
        PurchaseBook b = books.get(0);
        if (b.chapterIDs != null && b.chapterIDs.size() > 0) {
            return b.chapterIDs.get(0);
        } else {
            // A book with no chapter list, as in TOTAL or BULK requests, yields 0 instead of an
            // exception.
            return 0;
        }
    }

    /**
     * Creates one PurchaseBook per id with no chapter list, in the given order and keeping
     * duplicates; payPrice and needDownload keep their defaults.
     */
    public static PurchaseParams buyCartBooks(List<Long> bookIDs, int amount, PurchaseListener listener,
                                              Activity fromActivity, int totalPrice, int originalPrice, ContextParam contextParam) {
        PurchaseParams p = new PurchaseParams();
        List<PurchaseBook> books = new ArrayList<>();
        for (long id : bookIDs) {
            PurchaseBook book = new PurchaseBook();
            book.bookID = id;
            books.add(book);
        }
        p.books = books;
        p.listener = listener;
        p.type = PurchaseType.BULK;
        p.autoBuy = false;
        p.activityRef = new WeakReference<>(fromActivity);
        p.needAmount = amount;
        p.totalPrice = totalPrice;
        p.originalPrice = originalPrice;
        p.contextParam = contextParam;
        return p;
    }

    /**
     * Only factory that sets payPrice and needDownload, and its single book has no chapter list.
     */
    public static PurchaseParams buyTotalBook(long bookID, int amount, PurchaseListener listener,
                                              Activity fromActivity, int totalPrice, int originalPrice, int payPrice,
                                              boolean needDownload, ContextParam contextParam) {
        PurchaseParams p = new PurchaseParams();
        List<PurchaseBook> books = new ArrayList<>();
        PurchaseBook b = new PurchaseBook();
        b.bookID = bookID;
        books.add(b);
        p.books = books;
        p.listener = listener;
        p.type = PurchaseType.TOTAL;
        p.autoBuy = false;
        p.needAmount = amount;
        p.activityRef = new WeakReference<>(fromActivity);
        p.totalPrice = totalPrice;
        p.originalPrice = originalPrice;
        p.payPrice = payPrice;
        p.contextParam = contextParam;
        p.needDownload = needDownload;
        return p;
    }

    public static PurchaseParams buyChapters(long bookID, List<Long> chapterIDs, PurchaseListener listener, Activity activity,
                                             int totalPrice, int originalPrice, ContextParam contextParam) {
        PurchaseParams p = new PurchaseParams();
        List<PurchaseBook> books = new ArrayList<>();
        PurchaseBook book = new PurchaseBook();
        book.bookID = bookID;
        // Copies the caller's list, so changing it afterwards leaves this request unchanged; a
        // null list throws here.
        book.chapterIDs = new ArrayList<>(chapterIDs);
        books.add(book);
        p.books = books;
        p.listener = listener;
        p.type = PurchaseType.CHAPTERS;
        p.autoBuy = false;
        p.activityRef = new WeakReference<>(activity);
        p.totalPrice = totalPrice;
        p.originalPrice = originalPrice;
        p.contextParam = contextParam;
        return p;
    }

    /**
     * Builds a one-chapter request with autoBuy and saveAutoBuyState taken from the caller.
     * autoBuyChapter instead fixes autoBuy to true and leaves saveAutoBuyState false.
     */
    public static PurchaseParams buySingleChapter(long bookID, long chapterID, PurchaseListener listener, Activity activity, boolean autoBuy, boolean saveAutoBuyState,
                                                  int totalPrice, int originalPrice, ContextParam contextParam) {
        PurchaseParams p = new PurchaseParams();
        List<PurchaseBook> books = new ArrayList<>();
        PurchaseBook book = new PurchaseBook();
        book.bookID = bookID;
        book.chapterIDs = new ArrayList<>();
        book.chapterIDs.add(chapterID);
        books.add(book);
        p.books = books;
        p.listener = listener;
        p.type = PurchaseType.SINGLE_CHAPTER;
        p.autoBuy = autoBuy;
        p.activityRef = new WeakReference<>(activity);
        p.totalPrice = totalPrice;
        p.originalPrice = originalPrice;
        p.contextParam = contextParam;
        p.saveAutoBuyState = saveAutoBuyState;
        return p;
    }

    public static PurchaseParams autoBuyChapter(long bookID, long chapterID, PurchaseListener listener, Activity activity,
                                                int totalPrice, int originalPrice, ContextParam contextParam) {
        PurchaseParams p = new PurchaseParams();
        List<PurchaseBook> books = new ArrayList<>();
        PurchaseBook book = new PurchaseBook();
        book.bookID = bookID;
        book.chapterIDs = new ArrayList<>();
        book.chapterIDs.add(chapterID);
        books.add(book);
        p.books = books;
        p.listener = listener;
        p.type = PurchaseType.SINGLE_CHAPTER;
        p.autoBuy = true;
        p.activityRef = new WeakReference<>(activity);
        p.totalPrice = totalPrice;
        p.originalPrice = originalPrice;
        p.contextParam = contextParam;
        return p;
    }

    /**
     * Recharge request with no books, listener or prices, so checkParams and every id getter throw
     * on it.
     */
    public static PurchaseParams getRechargeOrder(Activity activity) {
        PurchaseParams p = new PurchaseParams();
        p.type = PurchaseType.RECHARGE;
        p.autoBuy = false;
        p.activityRef = new WeakReference<>(activity);
        return p;
    }

    /**
     * Fields are protected, so only this package and subclasses can read them; the getters above
     * read them directly.
     */
    public static class PurchaseBook {
        protected long bookID;
        protected List<Long> chapterIDs;

        @Override
        public String toString() {
            return "PurchaseBook{" +
                    "bookID=" + bookID +
                    ", chapterIDs=" + chapterIDs +
                    '}';
        }
    }

}
