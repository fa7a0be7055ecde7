/*
 * Static helpers for the reader screen: they map files, shelf records and content providers to a
 * BookType, decide purchase state, save reading position and progress, turn purchase error codes
 * into dialogs or UI events, build themed alert dialogs, add a file-manager file to the shelf with
 * a cover image, and convert stored notes. The class keeps no state of its own; each method reads
 * or writes through repositories, records and singletons it reaches directly. Some methods call
 * each other: dealPurchaseError falls back to showSingleButtonAlertDialog, and processAutoBuyEvent
 * schedules processAutoBuyNextChapter one second later.
 */
package com.meizu.media.ebook.reader.reader.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Vibrator;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.widget.TextView;

import com.dangdang.reader.dread.jni.DrmWarp;
import com.dangdang.reader.dread.jni.EpubWrap;
import com.meizu.media.ebook.common.Abase;
import com.meizu.media.ebook.common.base.data.BookFile;
import com.meizu.media.ebook.common.base.enums.CP;
import com.meizu.media.ebook.common.base.enums.ThemeMode;
import com.meizu.media.ebook.common.data.databases.BookOrderRecord;
import com.meizu.media.ebook.common.data.databases.BookThoughtData;
import com.meizu.media.ebook.common.data.databases.BookshelfRecord;
import com.meizu.media.ebook.common.data.databases.ReadingRecord2;
import com.meizu.media.ebook.common.data.source.OrderRecordRepository;
import com.meizu.media.ebook.common.enums.BookType;
import com.meizu.media.ebook.common.event.ReaderUIEvent;
import com.meizu.media.ebook.common.manager.AuthorityManager;
import com.meizu.media.ebook.common.manager.BookContentManager;
import com.meizu.media.ebook.common.manager.BookReadingManager;
import com.meizu.media.ebook.common.serverapi.ServerApi;
import com.meizu.media.ebook.common.utils.Constant;
import com.meizu.media.ebook.common.utils.EBookUtils;
import com.meizu.media.ebook.common.utils.LogUtils;
import com.meizu.media.ebook.common.utils.StatsUtils;
import com.meizu.media.ebook.reader.R;
import com.meizu.media.ebook.reader.thought.BookThought;

import io.reactivex.Single;
import io.reactivex.functions.Consumer;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.geometerplus.fbreader.formats.fb2.FB2Plugin;
import org.geometerplus.fbreader.formats.oeb.OEBPlugin;
import org.geometerplus.zlibrary.core.filesystem.ZLFile;
import org.geometerplus.zlibrary.core.filesystem.ZLPhysicalFile;
import org.geometerplus.zlibrary.core.image.ZLImage;
import org.geometerplus.zlibrary.core.image.ZLImageProxy;
import org.geometerplus.zlibrary.ui.android.image.InputStreamImageData;

/**
 * Holds only static methods and no fields, so every call works from its arguments and the shared
 * singletons it looks up.
 */
public class ReaderUtils {
    /**
     * Requires a non-null path. The path is lowercased once and the first matching suffix wins;
     * anything unmatched stays UNKNOWN. Example: "Notes/Book.EPUB" becomes "notes/book.epub" and
     * yields EPUB.
     */
    public static BookType getBookTypeByPath(String path) {
        BookType bookType = BookType.UNKNOWN;
        String pathTmp = path.toLowerCase();
        if (pathTmp.endsWith(".epub")) {
            bookType = BookType.EPUB;
        } else if (pathTmp.endsWith(".txt") || pathTmp.endsWith(".TXT")
                || pathTmp.endsWith(".md")) { // 支持.md 格式
            bookType = BookType.TXT;
        } else if (pathTmp.endsWith(".rtf") || pathTmp.endsWith(".RTF")) {
            bookType = BookType.RTF;
        } else if (pathTmp.endsWith(".FB2") || pathTmp.endsWith(".fb2")) {
            bookType = BookType.FB2;
        } else if (pathTmp.endsWith(".prc")) {
            bookType = BookType.PRC;
        } else if (pathTmp.endsWith(".mobi")) {
            bookType = BookType.MOBI;
        }
        return bookType;
    }

    /**
     * The provider id is checked before the path: ids 1 and 2 give ONLINE_TXT and 3 gives EPUB
     * whatever the path says. Only other ids fall back to the file suffix, and a null path then
     * gives UNKNOWN.
     */
    public static BookType getBookTypeByReadingRecord(BookshelfRecord record) {
        BookType type;

        if (record.cpId == 1 || record.cpId == 2) {
            type = BookType.ONLINE_TXT;
        } else if (record.cpId == 3) {
            type = BookType.EPUB;
        } else {
            if (record.path != null) {
                type = getBookTypeByPath(record.path);
            } else {
                type = BookType.UNKNOWN;
            }
        }
        return type;

    }

    public static BookType getBookTypeByCP(CP cp) {
        BookType type;

        // A null cp cannot reach default: switching on a null enum throws NullPointerException.
        switch (cp) {
            case CHINAREADING:
                type = BookType.ONLINE_TXT;
                break;
            case CHINESEALL:
                type = BookType.ONLINE_TXT;
                break;
            case DANGDANG:
                type = BookType.EPUB;
                break;
            default:
                type = BookType.UNKNOWN;
                break;
        }
        return type;

    }

    //返回true的条件
    //1，单本购买，并且没有单章购买
    //2，fee为0时，已购章节数加chapterIndex不少于curChapterCount
    public static boolean isBought(String bookID, String uid, int fee, int freeWord, int chapterIndex, int curChapterCount) {
        // bookID must parse as a long, or parseLong throws NumberFormatException before any lookup
        // is made.
        OrderRecordRepository orderRecordRepository = OrderRecordRepository.getInstance();
        BookOrderRecord orderRecord = orderRecordRepository.loadRecordBlock(Long.parseLong(bookID), uid);
        // A purchased record that also lists own chapters does not return here; it falls through
        // to the fee check below.
        if (orderRecord != null && orderRecord.isPurchased()) {
            if (orderRecord.getOwnChapters() == null || orderRecord.getOwnChapters().isEmpty()) {
                return true;
            }
        }
        if (fee == 0 && orderRecord != null && orderRecord.getOwnChapters() != null) {
            // Example: fee 0, three owned chapters, chapterIndex 5 and curChapterCount 8 gives 3 +
            // 5 = 8, which is not below 8, so the result is true.
            return orderRecord.getOwnChapters().size() + chapterIndex >= curChapterCount;

        } else {
            return false;
        }
    }

    public static String getFileShortPath(String path) {
        // The returned text starts at the last colon and includes it. A path with no colon gives
        // -1 from lastIndexOf, and substring(-1) throws StringIndexOutOfBoundsException.
        return path.substring(path.lastIndexOf(':'));
    }

    /**
     * Returns a fixed ARGB int per theme mode; any mode not listed, including Day if present, gets
     * the default value.
     */
    public static int getThemeBaseColor(ThemeMode mode) {
        switch (mode) {
            case Night:
                return 0xff201f26;
            case Brown:
                return 0xffece4c9;
            case CareEyes:
                return 0xffc5dccc;
            default:
                return 0xfff6f6f8;
        }
    }

    public static final int getOriginalPrice(BookContentManager.Chapter chapterInfo, ServerApi.BookDetail.Value valueInfo) {
        // Either argument being null yields -1, so callers must treat a negative result as "no
        // price known".
        if (chapterInfo != null && valueInfo != null) {
            // Only a specialOffer strictly between 0 and 1 reaches the division below; zero,
            // negatives and values of 1 or more return the chapter price unchanged.
            if ((valueInfo.specialOffer <= 0) || (valueInfo.specialOffer >= 1)) {
                return chapterInfo.getPrice();
            }
            return (int) (chapterInfo.getPrice() / (valueInfo.specialOffer / 100F));
        }
        return -1;
    }

    /**
     * 如果两个区间相交或包含，返回true
     */
    public static boolean containsIn(ReadPosition a, ReadPosition b, ReadPosition m, ReadPosition n) {
        // Each clause tests one endpoint against the other range's bounds with before and after;
        // the final clause catches two ranges with identical bounds, which the strict comparisons
        // before it would not match.
        return (a.after(m) && a.before(n)) || (b.after(m) && b.before(n)) || (m.after(a) && m.before(b)) || (n.after(a) && n.before(b)) || (a.equals(m) && b.equals(n));
    }

    /**
     * 如果点在区间内，返回true
     */
    public static boolean containsIn(ReadPosition a, ReadPosition b, ReadPosition m) {
        // Both endpoints count as inside through equals, and any point strictly between a and b
        // matches through before and after.
        return (m.before(b) && m.after(a)) || m.equals(a) || m.equals(b);
    }

    public static Rect extendRect(Rect rect, int padding) {
        // Left and top are clamped at zero but right and bottom are not clamped to any parent
        // size. Example: Rect(5, 20, 100, 200) with padding 10 becomes (0, 10, 110, 210).
        return new Rect(Math.max(rect.left - padding, 0), Math.max(rect.top - padding, 0), rect.right + padding, rect.bottom + padding);
    }

    public static boolean isBuyPos(ReadPosition pos) {
        // A null position returns false; otherwise the chapter id is compared to the marker id
        // string with null-tolerant TextUtils.equals.
        return pos != null && TextUtils.equals(pos.chapterID, "CHAPTER_ID_NEED_BUY");
    }


    public static void processAutoBuyEvent(final Book book) {
        // The check only logs; the method goes on to handle the current chapter either way.
        if (!book.isSinglePurchasedBook()) {
            LogUtils.e("参数错误");
        }
        Chapter chapter = book.getChapter(book.getCurrentChapterIndex());
        if (chapter.needPay()) {
            ReaderUIEvent.autoBuy(chapter.id).post();
        }

        // Single.timer runs on RxJava's computation scheduler by default, so
        // processAutoBuyNextChapter runs off the caller's thread one second after the current
        // chapter's event was posted. The subscription is not kept, so it cannot be cancelled.
        Single.timer(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        processAutoBuyNextChapter(book);
                    }
                });


    }

    public static void processAutoBuyNextChapter(Book book) {

        // Reads the current index from the book at call time, so after the one-second delay it
        // sees any chapter change made meanwhile.
        int mCurrentChapterIndex = book.getCurrentChapterIndex();
        int mChapterCount = book.getChaptersSize();

        Chapter nextBuyChapter = null;//需购买的下一章
        // A next chapter exists only when the count exceeds current + 1; with 10 chapters and
        // current index 9 nothing is posted.
        if (mChapterCount > (mCurrentChapterIndex + 1)) {
            nextBuyChapter = book.getChapter(mCurrentChapterIndex + 1);
        }
        //提前购买下一章
        if (nextBuyChapter != null) {
            if (nextBuyChapter.needPay()) {
                ReaderUIEvent.autoBuy(nextBuyChapter.id).post();
            }
        }
    }

    public static void dealPurchaseError(Activity activity, int errCode) {
        // The failure is recorded in statistics before the destroyed check, so it is counted even
        // when no dialog can be shown.
        StatsUtils.purchaseFail(errCode, "ebook_page_reading");
        // Building a dialog on a destroyed activity would fail, so every UI branch below is
        // skipped in that case.
        if (activity.isDestroyed()) {
            return;
        }

        if (errCode == 120005) { // off the shelf
            new AlertDialog.Builder(activity)
                    .setMessage(R.string.message_off_the_shelf)
                    .setPositiveButton(R.string.ok, null)
                    .setCancelable(false)
                    .setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            // Posting from onDismiss means the off-shelf event fires only after
                            // the user closes the dialog; setCancelable(false) rules out dismissal
                            // by back press.
                            ReaderUIEvent.bookOffShelf().post();
                        }
                    }).show();

        } else if (errCode == 123123
                || errCode == 0) { // user cancelled
            LogUtils.d("user cancel order");
        } else if (errCode == 120031) { // coin not enough

            AlertDialog alertDialog = new AlertDialog.Builder(activity)
                    .setTitle(R.string.coin_remain_change_err_msg)
                    .setMessage(R.string.msg_into_coin)
                    .setPositiveButton(R.string.ok, null)
                    .setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialogInterface) {
                        }
                    }).create();
            // The title says the coin balance is short; the dialog cannot be closed by tapping
            // outside, and its dismiss listener does nothing.
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.show();
        } else if (errCode == 120023
                || errCode == 120026) { // order not completed yet
            new AlertDialog.Builder(activity)
                    .setTitle(R.string.purchase_succed)
                    .setMessage(R.string.order_may_be_available_later)
                    .setPositiveButton(R.string.ok, null).setCancelable(true)
                    .create()
                    .show();
        } else if (errCode == 999) { // off the shelf but paid
            new AlertDialog.Builder(activity)
                    .setTitle(R.string.title_off_shelf_but_pay)
                    .setMessage(R.string.msg_into_coin)
                    .setPositiveButton(R.string.ok, null)
                    .setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialogInterface) {
                            ReaderUIEvent.bookOffShelf().post();
                        }
                    }).create().show();


        } else if (errCode == 888) { // needs re-authentication
            // No dialog is shown for this code; the UI is asked through an event to confirm again.
            ReaderUIEvent.reconfirm().post();
        } else if (errCode == 120043) { // price changed, order again
            new AlertDialog.Builder(activity)
                    .setMessage(R.string.price_change_try_buy_again)
                    .setPositiveButton(R.string.ok, null)
                    .setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            // Once the price-change dialog closes, a buy event is posted so the
                            // purchase is tried again at the new price.
                            ReaderUIEvent.buy().post();
                        }
                    }).create().show();

        } else if (errCode == 120046) { // order still being processed
            new AlertDialog.Builder(activity)
                    .setTitle(R.string.order_being_processed)
                    .setMessage(R.string.order_being_processed_info)
                    .setPositiveButton(R.string.ok, null).setCancelable(false).setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {

                }
            }).create().show();
        } else {
            // Unknown codes show the generic server error as the title of a themed single-button
            // dialog with the default OK label and no action.
            if (!activity.isFinishing()) {
                showSingleButtonAlertDialog(activity, null, null, activity.getString(R.string.server_exception), null, false, true);
            }

        }

    }

    @NonNull
    public static Chapter getChapter(boolean free, @NonNull BookContentManager.Chapter chapter, @NonNull Book book) {
        // The chapter object comes from the book so its concrete type matches the book; name, id
        // (converted to a String) and book id are then copied from the content-manager chapter,
        // which is also kept as the reference.
        Chapter c = book.createNewChapter();
        c.setChapterRef(chapter);
        c.setName(chapter.getName());//用新章节覆盖默认章节
        c.setId(String.valueOf(chapter.getId()));
        c.setFreeInActivities(free);//设置免费信息
        c.setBookID(book.bookID);
        return c;
    }

    public static void recordReadingProgress(Book book, Chapter chapter, BookReadingManager.ReadProgress readProgress, ReadPosition pos) {
        // Any null argument falls back to zero indexes or empty strings so a record can still be
        // written, but a non-null book must have a numeric book id or parseLong throws.
        final int paragraphIndex = pos == null ? 0 : pos.getParagraph();
        final int elementIndex = pos == null ? 0 : pos.getElement();
        final int charIndex = pos == null ? 0 : pos.getCharIndex();

        long nowTime = EBookUtils.getCurrentTime(Abase.getContext());

        long bid = book == null ? 0 : Long.parseLong(book.getBookID());

        String path = book == null ? "" : book.getFilePath();
        String cid = chapter == null ? "" : chapter.getId();
        String cname = chapter == null ? "" : chapter.getName();

        // The reading record is keyed by file path here, not by book id and user. A new record is
        // stamped version 3 and given path and book id; an existing one keeps its own.
        ReadingRecord2 record2 = ReadingRecord2.loadLatest(path);
        if (record2 == null) {
            record2 = new ReadingRecord2();
            record2.version = 3;
            record2.path = path;
            record2.bookId = bid;
        }

        // The chapter id is stored in localChapterId as a string, unlike recordReading, which
        // writes the numeric currentChapterId.
        record2.localChapterId = cid;
        record2.currentChapterName = cname;
        record2.currentParagraph = paragraphIndex;
        record2.currentElement = elementIndex;
        record2.currentChar = charIndex;
        // Local progress is always saved under the default user id, whatever account is signed in.
        record2.uid = AuthorityManager.DEFAULT_USER_ID_STR;
        record2.async()
                .save();

        // The shelf record is only updated, never created; a file that is not on the shelf gets a
        // reading record but no shelf change.
        BookshelfRecord record = BookshelfRecord.loadLocalBookByPath(path);
        if (record != null) {
            if (readProgress != null) {
                // Without a ReadProgress the stored progress value is left as it was, while
                // on-shelf state and both timestamps are still refreshed.
                record.readProgress = readProgress.getReadProgress();
            }
            record.onShelf = 1;
            record.touchTime = nowTime;
            record.favorTime = nowTime;
            record.async()
                    .save();
        }
    }

    public static void recordReading(Book book, Chapter chapter, float persent, ReadPosition position, AuthorityManager mAuthorityManager, BookReadingManager bookReadingManager, boolean isLocal) {
        // Local books use the default user id and cloud books use the signed-in uid; the same uid
        // is used both to find the reading record and to find the shelf record.
        final String uid = isLocal ? AuthorityManager.DEFAULT_USER_ID_STR : mAuthorityManager
                .getUid();
        final int paragraphIndex = position == null ? 0 : position.getParagraph();
        final int elementIndex = position == null ? 0 : position.getElement();
        final int charIndex = position == null ? 0 : position.getCharIndex();
        final int chapterCount = book == null ? 0 : book.getChaptersSize();
        // A non-null chapter must have a numeric id, or parseLong throws NumberFormatException.
        final long cid = chapter == null ? 0 : Long.parseLong(chapter.getId());
        final String cname = chapter == null ? "" : chapter.getName();

        // The book is dereferenced here and below without a null check, so book must be non-null
        // despite the guard on chapterCount.
        int chapterIndex = book.getCurrentChapterIndex();


        final long bid = Long.parseLong(book.getBookID());
        //ReadingRecord
        ReadingRecord2 record2 = ReadingRecord2.loadLatest(bid, uid);
        if (record2 == null) {
            record2 = new ReadingRecord2();
            record2.version = 3;
            record2.bookId = bid;
            if (isLocal) {
                record2.path = book.filePath;
            }
            record2.uid = uid;
        }
        record2.currentChapterId = cid;
        record2.currentChapterName = cname;
        record2.currentParagraph = paragraphIndex;
        record2.currentElement = elementIndex;
        record2.currentChar = charIndex;
        record2.async()
                .save();

        long nowTime = EBookUtils.getCurrentTime(Abase.getContext());
        //进度
        float readProgress;
        // A book with no chapter list stores the chapter percent as the whole-book progress.
        if (chapterCount <= 0) {
            readProgress = persent;
        } else {
            // Exactly 100 is stored only when the reader is in the last chapter and the chapter
            // percent is 100.
            if (chapterIndex == chapterCount - 1 && persent == 100) {
                readProgress = 100.0f;
            } else {
                // The chapter's start share plus a fraction from the chapter percent, floored at
                // 0.1. Example: chapterIndex 0 of 10 with persent 50 gives 0 + 50 / 100 / 10 =
                // 0.05, so 0.1 is stored.
                readProgress = Math.max(0.1f, (float) (chapterIndex * 100.0 / chapterCount) + persent / 100.0f / chapterCount);
            }
        }

        //bookshelf
        BookshelfRecord record;
        if (isLocal) {
            record = BookshelfRecord.loadLocalBookByPath(book.filePath);
        } else {
            record = BookshelfRecord.loadUserMZBook(bid, uid);
        }

        // reportStatus is set to 1 only for cloud books while the user is authenticated; local
        // records and signed-out sessions are left as they are.
        if (record != null && mAuthorityManager.isFlymeAuthenticated() && !isLocal) {
            record.reportStatus = 1;
        }

        if (record != null) {
            record.readProgress = readProgress;
            record.touchTime = nowTime;
            record.favorTime = nowTime;
            record.saveAsync();
        }

        if (!isLocal) {
            // Cloud books also hand both records to the reading manager; the shelf record may be
            // null here if the book is not on the shelf.
            bookReadingManager.recordReading(record, record2);
        }
    }

    public static void showDoubleButtonAlertDialog(final Activity activity, final Runnable confirmAction, final Runnable cancelAction, String title, String message, int ConfirmbuttonTextRes, int CancelbuttonTextRes, boolean centerTitle, boolean isSupportBookThemeMode) {
        // A null, destroyed or finishing activity shows nothing and runs neither action.
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.Base_Theme_Flyme_AppCompat_Light_Dialog_Alert);
        builder.setPositiveButton(ConfirmbuttonTextRes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (confirmAction != null) {
                    confirmAction.run();
                }
                // The action runs before dismissal, so it still runs while the dialog is on
                // screen.
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(CancelbuttonTextRes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (cancelAction != null) {
                    cancelAction.run();
                }
                dialog.dismiss();
            }
        });
        builder.setTitle(title);
        if (message != null) {
            builder.setMessage(message);
        }

        final AlertDialog dialog = builder.create();
        // Back-press cancel runs the same cancelAction as the negative button, so callers see one
        // path for both.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (cancelAction != null) {
                    cancelAction.run();
                }
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(false);

        // Styling comes after show() because AlertDialog.getButton returns null until the dialog
        // has been created.
        dialog.show();
        Window window = dialog.getWindow();

        if (isSupportBookThemeMode) {
            ReadConfigs readConfigs = ReadConfigs.getInstance();
            window.setBackgroundDrawable(activity.getResources()
                    .getDrawable(readConfigs.getDialogBackGround()));
            // Both buttons take the reading theme's highlight color, resolved as a color resource
            // id.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE)
                    .setTextColor(activity.getResources()
                            .getColor(readConfigs.getHighLightColor()));
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE)
                    .setTextColor(activity.getResources()
                            .getColor(readConfigs.getHighLightColor()));
            // The platform title view is found by name at runtime; getIdentifier returns 0 when
            // the id is missing, so styling is skipped then.
            int titleId = activity.getResources()
                    .getIdentifier("alertTitle", "id", "android");
            if (titleId > 0) {
                TextView titleTextView = (TextView) dialog.findViewById(titleId);
                if (titleTextView != null) {
                    // centerTitle true gives the title NO_GRAVITY and false centers it; the same
                    // inverted mapping is repeated in both branches and in the single-button
                    // dialog.
                    if (centerTitle) {
                        titleTextView.setGravity(Gravity.NO_GRAVITY);
                    } else {
                        titleTextView.setGravity(Gravity.CENTER);
                    }
                    titleTextView.setTextColor(activity.getResources()
                            .getColor(readConfigs.getPrimaryTextColorWithAlpha()));
                }
            }
            if (message != null) {
                ((TextView) dialog.findViewById(android.R.id.message)).setTextColor(activity.getResources()
                        .getColor(readConfigs.getPrimaryTextColorWithAlpha()));
                ((TextView) dialog.findViewById(android.R.id.message)).setGravity(Gravity.CENTER);
            }

        } else {
            // Without theme support the dialog uses the default background, default highlight
            // color and black title and message text.
            window.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.dialog_backgrount_default));
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(activity.getResources().getColor(R.color.reading_highlight_color_default));
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(activity.getResources().getColor(R.color.reading_highlight_color_default));
            int titleId = activity.getResources().getIdentifier("alertTitle", "id", "android");
            if (titleId > 0) {
                TextView titleTextView = (TextView) dialog.findViewById(titleId);
                if (titleTextView != null) {
                    if (centerTitle)
                        titleTextView.setGravity(Gravity.NO_GRAVITY);
                    else
                        titleTextView.setGravity(Gravity.CENTER);
                    titleTextView.setTextColor(activity.getResources().getColor(R.color.black));
                }
            }
            if (message != null) {
                ((TextView) dialog.findViewById(android.R.id.message)).setTextColor(activity.getResources()
                        .getColor(R.color.black));
                ((TextView) dialog.findViewById(android.R.id.message)).setGravity(Gravity.CENTER);
            }

        }


    }


    public static void Vibrate(Activity activity, long milliseconds) {
        // A null activity is ignored; otherwise the system vibrator runs for the given number of
        // milliseconds.
        if (activity == null) {
            return;
        }

        final Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);

        vibrator.vibrate(milliseconds);
    }

    public static void showSingleButtonAlertDialog(Context context, final Runnable confirmAction, final Runnable cancelAction, String title, String confirmTitle, boolean centerTitle, boolean support_book_theme) {
        // Only a null context is rejected; unlike the two-button dialog there is no destroyed or
        // finishing check here, so callers must do it.
        if (context == null) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.Base_Theme_Flyme_AppCompat_Light_Dialog_Alert);
        builder.setTitle(title);
        // A null confirmTitle falls back to the OK string resource.
        builder.setPositiveButton(confirmTitle == null ? context.getString(R.string.ok) : confirmTitle, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (confirmAction != null) {
                    confirmAction.run();
                }
                dialog.dismiss();
            }
        });
        final AlertDialog dialog = builder.create();
        // Back press runs cancelAction; the single button only runs confirmAction, so there is no
        // button path to cancelAction.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (cancelAction != null) {
                    cancelAction.run();
                }
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        Window window = dialog.getWindow();

        if (support_book_theme) {
            ReadConfigs readConfigs = ReadConfigs.getInstance();
            window.setBackgroundDrawable(context.getResources().getDrawable(readConfigs.getDialogBackGround()));
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(context.getResources().getColor(readConfigs.getHighLightColor()));
            ((TextView) dialog.findViewById(android.R.id.message)).setTextColor(context.getResources()
                    .getColor(readConfigs.getPrimaryTextColorWithAlpha()));
            int titleId = context.getResources().getIdentifier("alertTitle", "id", "android");
            if (titleId > 0) {
                TextView titleTextView = (TextView) dialog.findViewById(titleId);
                if (titleTextView != null) {
                    if (centerTitle)
                        titleTextView.setGravity(Gravity.NO_GRAVITY);
                    else
                        titleTextView.setGravity(Gravity.CENTER);
                    // Here the theme's content text color is passed straight to setTextColor,
                    // while the other colors are resolved through getResources().getColor.
                    titleTextView.setTextColor(readConfigs.getContentTextColor());
                }
            }
        } else {
            window.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.dialog_backgrount_default));
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(context.getResources().getColor(R.color.reading_highlight_color_default));
            ((TextView) dialog.findViewById(android.R.id.message)).setTextColor(context.getResources()
                    .getColor(R.color.black));
            int titleId = context.getResources().getIdentifier("alertTitle", "id", "android");
            if (titleId > 0) {
                TextView titleTextView = (TextView) dialog.findViewById(titleId);
                if (titleTextView != null) {
                    if (centerTitle)
                        titleTextView.setGravity(Gravity.NO_GRAVITY);
                    else
                        titleTextView.setGravity(Gravity.CENTER);
                    // Fully opaque black, matching the black color resource used elsewhere in the
                    // non-themed branch.
                    titleTextView.setTextColor(0xff000000);
                }
            }
        }

    }

    public static boolean isDebug() {
        // Always false, so any branch guarded by this check is never taken.
        return false;
    }

    public static String getPublicKey() {
        String key = "";
        // EpubWrap.getInstance() is called for its effect before the DRM singleton is used; its
        // result is discarded.
        EpubWrap.getInstance();
        DrmWarp drm = DrmWarp.getInstance();

        //初始化
        int ret = DrmWarp.getInstance().init(Constant.getDangPubKeyPath(
                Abase.getContext()), Constant
                .getDangPriKeyPath(Abase.getContext()));
        if (ret == 1) {
            LogUtils.d("dang get key result code " + ret);
        }
        //获取公钥
        int n = drm.getPublicKeyN();
        // When getPublicKeyN reports -1 the key is not read and an empty string is returned, so
        // callers must check for empty.
        if (n != -1) {
            key = drm.getPublicKey();
        }
        return key;
    }

    /**
     * 将文件转换成book对象实现本地的加书
     */
    public static void addLocalBookFromFileManager(Context context, BookFile bookFile, long localid) {
        BookshelfRecord book = null;
        // A null bookFile skips everything and nothing is saved.
        if (bookFile != null) {
            List<BookshelfRecord> records = BookshelfRecord.loadLocalBooklist();
            long maxbookid = 0;
            for (BookshelfRecord record : records) {
                //查找最大的bookid
                if (record.bookId >= maxbookid) {
                    maxbookid = record.bookId;
                }
            }
            String bookname = bookFile.name;
            // The extension is removed only when a dot sits after the first character. Example:
            // "novel.epub" becomes "novel", while ".hidden" keeps its full name.
            if (bookFile.name.lastIndexOf(".") > 0) {
                bookname = bookFile.name.substring(0, bookFile.name.lastIndexOf("."));
            }

            // An existing shelf record for the same path is reset with init() and reused, so
            // re-adding a file updates one record instead of adding another.
            book = BookshelfRecord.loadLocalBookIfExist(bookFile.path);
            if (book == null) {
                book = new BookshelfRecord();
            } else {
                book.init();
            }

            book.bookName = bookname;
            book.path = bookFile.path;
            book.fileSize = -1;
            book.bookType = 3;
            book.favorTime = EBookUtils.getCurrentTime(context);
            book.onShelf = 1;
            book.localid = localid;
            book.fromType = 1;

            // 获取书本封面图片
            if (bookFile.ext.toLowerCase().equalsIgnoreCase("epub")
                    || bookFile.ext.toLowerCase().equalsIgnoreCase("fb2")) {
                ZLPhysicalFile file = (ZLPhysicalFile) ZLFile.createFileByPath(bookFile.path);
                ZLImage image = (bookFile.ext.toLowerCase().equalsIgnoreCase("epub") ? new OEBPlugin()
                        : new FB2Plugin()).readCover(file);
                // A proxy image must be synchronized before its real image can be read; images of
                // any other type produce no cover.
                if (image instanceof ZLImageProxy) {
                    ((ZLImageProxy) image).synchronize();
                    InputStreamImageData data = new InputStreamImageData(((ZLImageProxy) image)
                            .getRealImage());
                    if (data != null) {
                        Bitmap bm = data.decodeWithOptions(new BitmapFactory.Options());
                        if (bm != null) {
                            //记录图片路径
                            File filedir = EBookUtils.getCoverPath();
                            // The cover file is named after the book name, so two books with the
                            // same name share one file and the newer one overwrites the older.
                            File f = new File(filedir, bookname + ".jpg");
                            if (f.exists()) {
                                f.delete();
                            }
                            FileOutputStream fOut = null;
                            BufferedOutputStream bos = null;
                            try {
                                fOut = new FileOutputStream(f);
                                bos = new BufferedOutputStream(fOut);
                                // The bitmap is written as JPEG at quality 85; book.image is set
                                // only after flush succeeds, so a failed write leaves the record
                                // without a cover path.
                                bm.compress(Bitmap.CompressFormat.JPEG, 85, bos);
                                bos.flush();
                                book.image = f.getAbsolutePath();
                            } catch (FileNotFoundException e) {
                                LogUtils.e("", e);
                            } catch (IOException e) {
                                LogUtils.e("", e);
                            } finally {
                                // Closing the buffered stream also closes the FileOutputStream
                                // under it.
                                if (bos != null) {
                                    try {
                                        bos.close();
                                    } catch (IOException e) {
                                        LogUtils.e("", e);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // The book id comes from the path and overwrites any value kept from a reused record;
            // on-shelf state and favorite time are set again after the cover work.
            book.bookId = BookshelfRecord.getLocalBookId(book.path);
            book.onShelf = 1;
            book.favorTime = EBookUtils.getCurrentTime(context);
        }
        if (book != null) {
            book.saveAsync();
        }
    }

    public static BookThought convertBookNote(BookThoughtData bookNoteTable) {

        if (bookNoteTable == null) {
            return null;
        }
        BookThought bookNote = new BookThought();
        // A nonzero noteId takes priority over the row id, and isOnLine below is true exactly in
        // that case.
        bookNote.id = bookNoteTable.noteId != 0 ? bookNoteTable.noteId : bookNoteTable.id;
        bookNote.bookId = bookNoteTable.bookId;
        bookNote.chapterId = bookNoteTable.chapterId;
        bookNote.chapterName = bookNoteTable.chapterName;
        bookNote.startParagraph = bookNoteTable.startParagraph;
        bookNote.startElement = bookNoteTable.startElement;
        bookNote.endElement = bookNoteTable.endElement;
        bookNote.endParagraph = bookNoteTable.endParagraph;
        bookNote.originalText = bookNoteTable.originalText;
        bookNote.content = bookNoteTable.note;
        // Both timestamps are divided by 1000 and narrowed to int, so sub-second parts are
        // dropped.
        bookNote.updateTime = (int) (bookNoteTable.lastUpdateTime / 1000);
        bookNote.createTime = (int) (bookNoteTable.createTime / 1000);
        bookNote.bookTitle = bookNoteTable.bookTitle;
        // Every converted note is marked as written by the current user.
        bookNote.isAuthor = 1;
        bookNote.isPrivate = bookNoteTable.isPrivate;
        bookNote.isOnLine = bookNoteTable.noteId != 0;
        bookNote.fileId = bookNoteTable.fileId;
        bookNote.fileIndex = bookNoteTable.indexInBook;
        return bookNote;
    }
}
