/*
 * Keeps an assistant card in step with the user's bookshelf. When the card is enabled, or when
 * other code calls update while it is enabled, refreshCard starts one worker thread. That thread
 * queries the bookshelf table for the on-shelf record with the latest favor_time that belongs to
 * the current account or to no account. It then builds a RemoteViews with a cover, a title,
 * progress text and tap targets for bookshelf, store, reading and listening. Records with a
 * bookType other than 3 take their text from the book detail and the stored preferences, and type
 * 3 uses local files. Results go out through AssistantCardManager only while the update-card
 * permission is held, and an empty shelf empties the card.
 */
package com.meizu.media.ebook.receiver;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import com.bumptech.glide.Glide;
import com.github.dfqin.grantor.PermissionsUtil;
import com.meizu.account.oauth.MzAuthenticator;
import com.meizu.account.oauth.OnMzAuthListener;
import com.meizu.assistant.cardsdk.AssistantCardManager;
import com.meizu.assistant.cardsdk.AssistantCardProvider;
import com.meizu.media.ebook.common.Abase;
import com.meizu.media.ebook.common.R;
import com.meizu.media.ebook.common.base.enums.CP;
import com.meizu.media.ebook.common.base.widget.CoverDrawable;
import com.meizu.media.ebook.common.data.databases.BookshelfRecord;
import com.meizu.media.ebook.common.data.databases.BookshelfRecord_Table;
import com.meizu.media.ebook.common.data.databases.ReadingRecord2;
import com.meizu.media.ebook.common.manager.AuthorityManager;
import com.meizu.media.ebook.common.manager.BookContentManager;
import com.meizu.media.ebook.common.serverapi.ServerApi;
import com.meizu.media.ebook.common.utils.LogUtils;
import com.meizu.media.ebook.common.utils.ScreenUtils;
import com.meizu.media.ebook.common.utils.StringUtils;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.Select;

import javax.inject.Inject;

public class EBCardProvider extends AssistantCardProvider {
    /**
     * Identifier under which this provider's card is updated, emptied and checked for being
     * enabled.
     */
    public static final String CARD_ID = "mz_ebook_card";

    /**
     * Name of the private SharedPreferences file that holds the previous card state; refresh reads
     * the keys below from it.
     */
    public static final String PREF_LAST_CONTENT = "mz_card_last_content";
    public static final String PREF_KEY_BOOK_ID = "mz_card_content_book_id";
    public static final String PREF_KEY_USER_ID = "mz_card_content_user_id";
    public static final String PREF_KEY_PURCHASED = "mz_card_purchased";
    public static final String PREF_KEY_READER_STATUS = "mz_card_reader_status";
    public static final String PREF_KEY_TEXT = "mz_card_content_text";

    /**
     * Extra key that carries BookshelfRecord.id on the read and listen intents.
     */
    public static final String PARAM_BOOKSHELF_ID = "mz_ebook_book_shelf_id";
    /**
     * Set to true on all four intents the card can launch.
     */
    public static final String PARAM_FROM_CARD = "mz_is_from_card";

    /**
     * Request codes for the PendingIntents: shelf and store use different codes, while both read
     * targets share REQUEST_READ and differ only by their data.
     */
    public static final int REQUEST_READ = 1;
    public static final int REQUEST_SHELF = 2;
    public static final int REQUEST_STORE = 3;

    /**
     * Static, so all provider instances share it: a new refresh interrupts the previous worker and
     * then replaces this reference.
     */
    private static Thread workerThread;
    /**
     * Token from a successful authentication, reused on a later enable of the same instance
     * instead of asking the authenticator again.
     */
    private String authToken;
    private MzAuthenticator authenticator;

    /**
     * Set by the injector in onReceive; both managers must be present before any callback reaches
     * refreshCard.
     */
    @Inject
    AuthorityManager mAuthorityManager;
    @Inject
    BookContentManager mBookContentManager;

    public EBCardProvider() {

    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Injection has to run before super.onReceive, because the superclass dispatches to
        // onEnableCard, which reads the injected managers.
        Abase.getAppComponent().inject(this);
        super.onReceive(context, intent);
    }

    @Override
    protected void onEnableCard(final Context context, String cardId) {
        LogUtils.d("cardId = " + cardId);
        // When authentication is missing, the work moves to a background thread; the card is
        // refreshed after success, error or an intent alike, so it is built with whatever uid the
        // authority manager then reports.
        if (!mAuthorityManager.isFlymeAuthenticated()) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // A cached token skips the authenticator round trip and goes straight to the
                    // authority manager.
                    if (authToken != null) {
                        mAuthorityManager.flymeAuthenticate(authToken, true);
                        refreshCard(context, mAuthorityManager, mBookContentManager);
                    } else {
                        authenticator = new MzAuthenticator(context.getApplicationContext(), "basic");
                        // Requests a token for the basic scope; the answer arrives through the
                        // listener below, and each of its three callbacks ends in refreshCard.
                        authenticator.getAuthToken(false, false, null, new OnMzAuthListener() {

                            @Override
                            public void onHandleIntent(Intent intent) {
                                refreshCard(context, mAuthorityManager, mBookContentManager);
                            }

                            @Override
                            public void onError(int i, String s) {
                                refreshCard(context, mAuthorityManager, mBookContentManager);
                            }

                            @Override
                            public void onSuccess(String authToken) {
                                // Caches the token on this instance, so a later enable on the same
                                // object takes the shortcut above.
                                EBCardProvider.this.authToken = authToken;
                                mAuthorityManager.flymeAuthenticate(EBCardProvider.this.authToken, true);
                                refreshCard(context, mAuthorityManager, mBookContentManager);
                            }
                        });
                    }
                }
            }).start();
        } else {
            refreshCard(context, mAuthorityManager, mBookContentManager);
        }
    }

    @Override
    protected void onDisableCard(Context context, final String cardId) {
        // Disabling only logs the id; no card update is sent.
        LogUtils.d("cardId = " + cardId);
    }

    /**
     * Returns a new ARGB_8888 copy of bitmap with corners rounded to a 2dp radius. It paints an
     * opaque rounded rectangle and then draws the source with SRC_IN, so the image survives only
     * inside that shape and the corners stay transparent. Example: at a density of 3 the radius is
     * 6 px. The input bitmap is only read.
     */
    public static Bitmap getRoundedCornerBitmap(Bitmap bitmap) {

        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(),
                bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        final RectF rectF = new RectF(rect);
        // The radius scales with screen density, so the rounding keeps the same physical size
        // across densities.
        final float roundPx = 2 * ScreenUtils.getDensity(Abase.getContext());

        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(0xff424242);
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

        // SRC_IN keeps the source only where the rounded rectangle already put alpha, so this mode
        // must be set after the mask is drawn.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return output;
    }

    /**
     * Builds and pushes the whole card on a named worker thread: Glide's blocking get must not run
     * on the main thread, and the database query and the book detail pull also block. Each call
     * makes fresh intents and a fresh RemoteViews, so no views from an earlier refresh carry over.
     */
    private static void refreshCard(final Context context, final AuthorityManager authorityManager, final BookContentManager bookContentManager) {
        // Interrupting the earlier worker stops it only at an interruptible blocking point such as
        // the Glide get, whose exception is caught and logged.
        if (workerThread != null) {
            workerThread.interrupt();
        }
        workerThread = new Thread(new Runnable() {
            @Override
            public void run() {

                Intent intent = new Intent(Intent.ACTION_VIEW);
                Intent bookStoreIntent = new Intent(Intent.ACTION_VIEW);
                Intent readBookintent = new Intent(Intent.ACTION_VIEW);
                Intent readBookTTSintent = new Intent(Intent.ACTION_VIEW);

                intent.setData(Uri.parse("flyme://com.meizu.media.ebook/bookshelf"));
                bookStoreIntent.setData(Uri.parse("flyme://com.meizu.media.ebook/bookstore"));
                // The random query value makes the intent data differ on each refresh, so the
                // PendingIntent built from it does not match one from an earlier refresh.
                readBookintent.setData(Uri.parse("flyme://com.meizu.media.ebook" +
                        "/read_book?r=" + Math.random()));
                readBookTTSintent.setData(Uri.parse("flyme://com.meizu.media.ebook" +
                        "/read_book?tts=1&r" + Math.random()));

                // CLEAR_TOP reuses a reader already in the task and closes the activities above
                // it, instead of stacking a second reader.
                readBookintent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                readBookTTSintent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                intent.putExtra(PARAM_FROM_CARD, true);
                bookStoreIntent.putExtra(PARAM_FROM_CARD, true);
                readBookintent.putExtra(PARAM_FROM_CARD, true);
                readBookTTSintent.putExtra(PARAM_FROM_CARD, true);

                // The bookshelf and store tap targets are set whether or not a book is found.
                RemoteViews card = new RemoteViews(context.getPackageName(), R.layout.ebook_card);

                card.setOnClickPendingIntent(R.id.card_go_bookshelf,
                        PendingIntent.getActivity(context, REQUEST_SHELF, intent, PendingIntent.FLAG_UPDATE_CURRENT));
                card.setOnClickPendingIntent(R.id.card_go_bookstore,
                        PendingIntent.getActivity(context, REQUEST_STORE, bookStoreIntent, PendingIntent.FLAG_UPDATE_CURRENT));

                LogUtils.d("uid = " + authorityManager.getUid());
                // Picks the first on-shelf record, ordered by favor_time descending, whose uid is
                // the current one or null; querySingle gives null when nothing matches.
                BookshelfRecord bookshelfRecord = new Select().from(BookshelfRecord.class)
                        .where(BookshelfRecord_Table.on_shelf.eq(1))
                        .and(OperatorGroup.clause()
                                .and(BookshelfRecord_Table.uid.eq(authorityManager.getUid()))
                                .or(BookshelfRecord_Table.uid.isNull())
                        ).orderBy(BookshelfRecord_Table.favor_time, false)
                        .querySingle();

                // An empty shelf empties the card, and only while the update-card permission is
                // held; the prepared views are dropped.
                if (bookshelfRecord == null) {
                    /* 书架无书，删除卡片 */
                    LogUtils.d("delete card.");
                    if(PermissionsUtil.hasPermission(context, "com.meizu.assistant.permission.UPDATE_CARD")) {
                        AssistantCardManager.updateCardToEmpty(context, CARD_ID);
                    }
                } else {
                    /* 最近阅读图书 */
                    readBookintent.putExtra(PARAM_BOOKSHELF_ID, bookshelfRecord.id);
                    // The read and listen targets both carry the bookshelf row id, so the reader
                    // opens that record; the listen intent also carries the tts query flag.
                    card.setOnClickPendingIntent(R.id.card_content,
                            PendingIntent.getActivity(context, REQUEST_READ, readBookintent, PendingIntent.FLAG_UPDATE_CURRENT));

                    readBookTTSintent.putExtra(PARAM_BOOKSHELF_ID, bookshelfRecord.id);
                    card.setOnClickPendingIntent(R.id.card_book_cover_tts,
                            PendingIntent.getActivity(context, REQUEST_READ, readBookTTSintent, PendingIntent.FLAG_UPDATE_CURRENT));

                    String title = bookshelfRecord.bookName;
                    /* 书名，设置显示 */
                    card.setTextViewText(R.id.card_book_title, title);
                    // The listen entry starts visible; only the local branch may hide it, for PDF
                    // paths.
                    card.setViewVisibility(R.id.card_book_cover_tts, View.VISIBLE);

                    // Any bookType other than 3 takes this branch, with the cover from imageOnline
                    // and the text from the book detail; type 3 takes the local-file branch
                    // further down.
                    if (bookshelfRecord.bookType != 3/*网络书籍*/) {

                        /**************************************************************** 图书封面设置 ****************************************************************/

                        String coverPath = bookshelfRecord.imageOnline;
                        Bitmap bitmap = null;
                        try {
                            // Blocks until Glide loads and decodes the cover at 150x218; any
                            // failure, including an interrupt, is logged and leaves bitmap null.
                            bitmap = Glide.with(context)
                                    .asBitmap()
                                    .load(coverPath)
                                    .into(150, 218)
                                    .get();
                        } catch (Exception e) {
                            LogUtils.e("", e);
                        }

                        /* 网络封面获取失败，绘制封面 */
                        if (bitmap == null) {
                            LogUtils.e("图书封面获取失败!使用默认绘制封面");
                            // The fallback cover is drawn from the book name with a fixed second
                            // argument, where the local branch passes the file path.
                            CoverDrawable drawable = new CoverDrawable(context);
                            drawable.setData(bookshelfRecord.bookName, ".在线");
                            bitmap = Bitmap.createBitmap(150, 213, Bitmap.Config.ARGB_4444);
                            drawable.drawSmall(bitmap);
                        }

						/**************************************************************** 阅读进度和简介设置 ****************************************************************/

                        String text;
                        card.setViewVisibility(R.id.card_read_content, View.VISIBLE);

                        // Takes the book detail from the manager's cache first and pulls it only
                        // on a miss.
                        ServerApi.BookDetail.Value value = (ServerApi.BookDetail.Value) bookContentManager.getContent(BookContentManager.ContentType.BOOK_DETAIL, bookshelfRecord.bookId);
                        if (null == value) {
                            value = (ServerApi.BookDetail.Value) bookContentManager.pullContent(BookContentManager.ContentType.BOOK_DETAIL, bookshelfRecord.bookId);
                        }
                        // Without a detail the worker returns before setting the cover, and
                        // nothing is pushed for this refresh.
                        if (null == value) {
                            LogUtils.e("图书简介获取失败!");
                            return;
                        }

                        // Scales to 150x213 without filtering, 5 px shorter than the Glide target,
                        // and then rounds the corners; a fallback cover is already this size.
                        Bitmap resizeBitmap = Bitmap.createScaledBitmap(bitmap, 150, 213, false);
                        card.setImageViewBitmap(R.id.card_book_cover, getRoundedCornerBitmap(resizeBitmap));

                        /* 阅读记录 */
                        ReadingRecord2 readingRecordtemp = ReadingRecord2.loadLatest(bookshelfRecord.bookId, authorityManager.getUid());
                        boolean chapterPayPreference = false;
                        ReaderStatus readerStatus = ReaderStatus.Normal; // 卡片初始情况正常状态
                        /* 卡片显示之前的内容 */
                        SharedPreferences pref = context.getSharedPreferences(PREF_LAST_CONTENT, Context.MODE_PRIVATE);
                        // With the defaults Long.MAX_VALUE and 0, the account-and-book match below
                        // fails unless the current uid or book id equals them.
                        long userId = pref.getLong(PREF_KEY_USER_ID, Long.MAX_VALUE);
                        long bookId = pref.getLong(PREF_KEY_BOOK_ID, 0l);
                        chapterPayPreference = pref.getBoolean(PREF_KEY_PURCHASED, false);
                        // The stored text must be a ReaderStatus name; valueOf throws
                        // IllegalArgumentException for anything else, and nothing here catches it,
                        // so the worker ends.
                        readerStatus = ReaderStatus.valueOf(pref.getString(PREF_KEY_READER_STATUS, ReaderStatus.Normal.name()));
                        // Status 0 without the stored purchase flag shows the author and the
                        // off-shelf message, then pushes and stops, skipping all progress logic.
                        if (value.status == 0 && !chapterPayPreference) {
                            /* 下架图书，如已购买，仍可继续阅读 */
                            text = value.author;
                            card.setTextViewText(R.id.card_read_progress, text);
                            text = context.getString(R.string.message_off_the_shelf);
                            card.setTextViewText(R.id.card_read_content, text);

                            pushCardViews(context, CARD_ID, card);
                            return;
                        }

                        // With a reading record, the progress line names the current chapter, or
                        // shows the generic continue text when the chapter name is empty.
                        if(readingRecordtemp != null){
                            String currentChapterName = readingRecordtemp.currentChapterName;
                            if (TextUtils.isEmpty(currentChapterName)) {
                                text = context.getString(R.string.continue_read);
                            } else {
                                text = context.getString(R.string.card_reading_progress, currentChapterName);
                            }
                            card.setTextViewText(R.id.card_read_progress, text);

                            // The excerpt and the status overrides apply only when the stored
                            // state was saved for this same account and book; otherwise the
                            // excerpt is hidden and only the chapter line remains.
                            if(userId == authorityManager.getUidLong() && bookId == bookshelfRecord.bookId){
                                /* 当前账户的卡片内容 */
                                String content = pref.getString(PREF_KEY_TEXT, "");

		                        /************************************* 摘要内容 *************************************/
                                String hsi = StringUtils.trimAllButSpace(content);
                                // The excerpt shows only when more than 5 characters survive
                                // getLastWords; a result of exactly 5 characters hides the view.
                                String lastWords = getLastWords(hsi);
                                if (lastWords.length() > 5) {
                                    card.setViewVisibility(R.id.card_read_content, View.VISIBLE);
                                    card.setTextViewText(R.id.card_read_content, lastWords + "...");
                                } else {
                                    card.setViewVisibility(R.id.card_read_content, View.GONE);
                                }
		                        /************************************* 摘要内容结束 *************************************/

                                /* 付费提示 */
                                if (readerStatus.equals(ReaderStatus.BookPay)) {
                                    text = "试读结束";
                                    card.setTextViewText(R.id.card_read_progress, text);
                                    card.setViewVisibility(R.id.card_read_content, View.GONE);

                                    /* 正在阅读中付费 */
                                } else if (readerStatus.equals(ReaderStatus.ChapterPay)) {
                                    card.setViewVisibility(R.id.card_read_content, View.GONE);
                                    /* 阅读结束 */
                                } else if (bookshelfRecord.readProgress >= 100f || readerStatus.equals(ReaderStatus.End)) {
                                    if (bookshelfRecord.bookType != 0) {
                                        text = context.getString(R.string.book_card_end_tip);
                                        card.setTextViewText(R.id.card_read_progress, text);
                                        card.setViewVisibility(R.id.card_read_content, View.GONE);
                                    } else {
                                        /* 已读完，待续提示 */
                                        text = context.getString(R.string.card_to_be_continued);
                                        card.setTextViewText(R.id.card_read_progress, text);
                                        card.setViewVisibility(R.id.card_read_content, View.GONE);
                                    }
                                }
                            }else {
                                // 非当前账户或图书，隐藏摘要
                                card.setViewVisibility(R.id.card_read_content, View.GONE);
                            }
                            pushCardViews(context, CARD_ID, card);

                            LogUtils.d("success.");
                        } else if(bookshelfRecord.fromType == 1) {
                            // 未开始阅读
                            card.setTextViewText(R.id.card_book_title, title);
                            // No reading record and fromType 1: the author goes on the progress
                            // line and the trimmed summary below it, with the summary view hidden
                            // when the trim leaves it empty.
                            card.setTextViewText(R.id.card_read_progress, value.author);

                            String summary = StringUtils.trim(value.summary, 3);
                            if (TextUtils.isEmpty(summary)) {
                                card.setViewVisibility(R.id.card_read_content, View.GONE);
                            } else {
                                card.setViewVisibility(R.id.card_read_content, View.VISIBLE);
                                card.setTextViewText(R.id.card_read_content, summary);
                            }
                            pushCardViews(context, CARD_ID, card);
                            LogUtils.d("success.");
                        }else{
                            // No reading record and any other fromType: the card is emptied
                            // instead of showing this book.
                            LogUtils.d("delete card.");
                            if(PermissionsUtil.hasPermission(context, "com.meizu.assistant.permission.UPDATE_CARD")) {
                                AssistantCardManager.updateCardToEmpty(context, CARD_ID);
                            }
                        }
                    } else {
                        /**************************************************************** 本地书籍封面显示 ****************************************************************/

                        if (null != bookshelfRecord.image) {
                            // The local cover is loaded from the stored path as a file URI; a null
                            // path or a failed load falls back to a cover drawn from the book name
                            // and the file path.
                            LogUtils.d("local cover image path : " + bookshelfRecord.image);
                            Bitmap bitmap = null;
                            try {
                                bitmap = Glide.with(context)
                                        .asBitmap()
                                        .load("file://" + bookshelfRecord.image)
                                        .into(150, 218)
                                        .get();
                            } catch (Exception e) {
                                LogUtils.e("", e);
                            }
                            if (bitmap != null) {
                                Bitmap resizeBitmap = Bitmap.createScaledBitmap(bitmap, 150, 213, false);
                                card.setImageViewBitmap(R.id.card_book_cover, getRoundedCornerBitmap(resizeBitmap));
                            } else {
                                card.setImageViewBitmap(R.id.card_book_cover,
                                        createDefaultCover(context, bookshelfRecord.bookName, bookshelfRecord.path));
                            }
                        } else {
                            card.setImageViewBitmap(R.id.card_book_cover,
                                    createDefaultCover(context, bookshelfRecord.bookName, bookshelfRecord.path));
                        }

                        /* PDF书籍隐藏听书入口 */
                        if (bookshelfRecord.path != null && CP.getCPByPath(bookshelfRecord.path) == CP.PDF) {
                            // Hidden when CP.getCPByPath reports PDF; a null path keeps the listen
                            // entry visible.
                            card.setViewVisibility(R.id.card_book_cover_tts, View.GONE);
                        } else {
                            card.setViewVisibility(R.id.card_book_cover_tts, View.VISIBLE);
                        }
						/**************************************************************** 本地书籍阅读进度 ****************************************************************/

                        card.setViewVisibility(R.id.card_read_content, View.GONE);
                        // The local branch never shows an excerpt; the progress line only tells
                        // whether any reading record exists for this book and uid.
                        ReadingRecord2 readingRecord = ReadingRecord2.loadLatest(bookshelfRecord.bookId, authorityManager.getUid());
                        String text;
                        if ( null != readingRecord ) {
                            /* 继续阅读 */
                            text = context.getString(R.string.continue_read);
                            card.setTextViewText(R.id.card_read_progress, text);
                        } else {
                            /* 从未阅读 */
                            text = context.getString(R.string.start_reading);
                            card.setTextViewText(R.id.card_read_progress, text);
                        }

                        pushCardViews(context, CARD_ID, card);
                        LogUtils.d("success.");
                    }
                }
            }
        }, "EBCardWorker");
        // The thread starts after the static reference is assigned, so a refresh arriving in the
        // meantime can interrupt it.
        workerThread.start();
    }

    /**
     * Every card update passes this permission check; without the update-card permission the views
     * are dropped without notice.
     */
    private static void pushCardViews(Context context, String cardId, RemoteViews card) {
        if(PermissionsUtil.hasPermission(context, "com.meizu.assistant.permission.UPDATE_CARD")) {
            AssistantCardManager.updateCard(context, cardId, card);
        }
    }

    /**
     * Draws a 150x213 ARGB_4444 cover from the name and path through CoverDrawable.drawSmall;
     * unlike loaded covers, it is not rounded.
     */
    private static Bitmap createDefaultCover(Context context, String bookName, String path) {
        CoverDrawable drawable = new CoverDrawable(context);
        drawable.setData(bookName, path);
        Bitmap bitmap = Bitmap.createBitmap(150, 213,
                Bitmap.Config.ARGB_4444);
        drawable.drawSmall(bitmap);
        return bitmap;
    }

    /**
     * Picks the tail of the saved reading text for the excerpt. It keeps the last 40 characters,
     * then, while at least 5 remain, drops everything up to and including the first punctuation
     * found among the first four characters, and checks again. Example: with p a character
     * isPunctuation accepts, "abpcdefg" loses three characters and becomes "cdefg", which has 5
     * characters and no punctuation in front, so it is returned. A null argument throws.
     */
    public static String getLastWords(String s) {
		/* 超过40个字符，只取后40个 */
        if (s.length() > 40) {
            s = s.substring(s.length() - 40);
        }
		/* 前4个字符中有标点时，去掉该标点及其之前的字符后递归处理 */
        if (s.length() < 5) {
            return s;
        }
        if (StringUtils.isPunctuation(s.charAt(0))) {
            return getLastWords(s.substring(1));
        } else if (StringUtils.isPunctuation(s.charAt(1))) {
            return getLastWords(s.substring(2));
        } else if (StringUtils.isPunctuation(s.charAt(2))) {
            return getLastWords(s.substring(3));
        } else if (StringUtils.isPunctuation(s.charAt(3))) {
            return getLastWords(s.substring(4));
        }
        return s;
    }

    /**
     * Stored by name under PREF_KEY_READER_STATUS; refresh lets BookPay, ChapterPay and End change
     * the progress area, and any other value keeps the normal progress text.
     */
    public enum ReaderStatus {
        Cover, End, Normal, Error, ChapterPay, BookPay
    }

    /**
     * Entry point for other code: refreshes only while the assistant reports the card enabled, and
     * uses the managers the caller passes rather than injected ones.
     */
    public static void update(Context context, AuthorityManager authorityManager, BookContentManager bookContentManager) {
        LogUtils.d("update ebook card.");
        if (AssistantCardManager.isCardEnabled(context, CARD_ID)) {
            refreshCard(context, authorityManager, bookContentManager);
        } else {
            LogUtils.d("ebook card was disabled.");
        }
    }
}
