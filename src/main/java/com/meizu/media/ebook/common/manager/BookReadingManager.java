/*
 * Coordinates a user's reading state and bookshelf: it resolves which chapter to open, loads or
 * builds reading records, turns in-book positions into percentages, and saves books to the local
 * shelf with covers, statistics and server sync. Progress uploads go through one single-thread
 * executor, started either directly or by a SyncReadProgressEvent, and a successful report clears
 * report_status on the matching shelf rows. Book data comes through the injected
 * BookContentManager, preferring cached or full detail over compact data. Adding a book saves a
 * BookshelfRecord asynchronously, then posts it and keeps shelf_has_un_update set in shared
 * preferences until the server confirms.
 */
package com.meizu.media.ebook.common.manager;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.meizu.media.ebook.common.Abase;
import com.meizu.media.ebook.common.base.http.HttpClientManager;
import com.meizu.media.ebook.common.base.http.HttpRequestHelper;
import com.meizu.media.ebook.common.base.http.HttpResult;
import com.meizu.media.ebook.common.base.http.NetworkManager;
import com.meizu.media.ebook.common.base.http.NetworkManager.NetworkType;
import com.meizu.media.ebook.common.data.databases.BookOrderRecord;
import com.meizu.media.ebook.common.data.databases.BookshelfRecord;
import com.meizu.media.ebook.common.data.databases.BookshelfRecord_Table;
import com.meizu.media.ebook.common.data.databases.ChapterContent;
import com.meizu.media.ebook.common.data.databases.DownloadedBookRecord;
import com.meizu.media.ebook.common.data.databases.ReadingRecord2;
import com.meizu.media.ebook.common.data.download.DangDangBookDownloadManager;
import com.meizu.media.ebook.common.data.source.BookCatalogManager;
import com.meizu.media.ebook.common.event.BackgroundEventListener;
import com.meizu.media.ebook.common.pay.purchase.PurchaseManager;
import com.meizu.media.ebook.common.serverapi.ServerApi;
import com.meizu.media.ebook.common.serverapi.ServerApi.BookCatalog;
import com.meizu.media.ebook.common.serverapi.ServerApi.BookCompact;
import com.meizu.media.ebook.common.serverapi.ServerApi.BookDetail;
import com.meizu.media.ebook.common.serverapi.ServerApi.ReportShelfBooks;
import com.meizu.media.ebook.common.serverapi.ServerApi.ShelfAddBooks;
import com.meizu.media.ebook.common.serverapi.ServerApi.ShelfBook;
import com.meizu.media.ebook.common.stats.ContextParam;
import com.meizu.media.ebook.common.utils.CompaignProxy;
import com.meizu.media.ebook.common.utils.EBookUtils;
import com.meizu.media.ebook.common.utils.LogUtils;
import com.meizu.media.ebook.common.utils.StatsUtils;
import com.meizu.media.ebook.receiver.EBCardProvider;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import dagger.Lazy;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class BookReadingManager {

    private static final String TAG = "BookReadingManager";

    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    @Inject
    HttpClientManager mHttpClientManager;

    @Inject
    AuthorityManager mAuthorityManager;

    @Inject
    PurchaseManager mPurchaseManager;

    @Inject
    BookContentManager mBookContentManager;

    @Inject
    NetworkManager mNetworkManager;

    @Inject
    Context mContext;

    /**
     * Lazy defers building the switch manager until get() is first called, which happens only in
     * the ContextParam overload of saveToBookshelf.
     */
    @Inject
    Lazy<NotificationSwitchManager> mSwitchManager;

    /**
     * Empty marker event; receiving it on the background listener triggers a full progress upload
     * for all pending shelf records.
     */
    public static class SyncReadProgressEvent {

    }

    /**
     * syncListener is a field initializer, which Java runs before this constructor body, so it is
     * already built when startListening is called here.
     */
    @Inject
    BookReadingManager() {
        syncListener.startListening();

    }


    /**
     * Holds a position inside a book that subclasses turn into a percentage; the base
     * getReadProgress always returns 0.
     */
    public static abstract class ReadProgress {
        float progress;
        long totalChapters;
        long currentChapter;

        public ReadProgress(float progress, long totalChapters, long currentChapter) {
            this.progress = progress;
            this.totalChapters = totalChapters;
            this.currentChapter = currentChapter;
        }

        public float getReadProgress() {
            return 0f;
        }
    }

    /**
     * Result of getReadingInfo; it has no setters, so the outer class writes the private fields
     * directly.
     */
    public static class ReadingInfo {
        private long bookId;
        private long chapterId;
        private String chapterName;

        public long getBookId() {
            return bookId;
        }

        public long getChapterId() {
            return chapterId;
        }

        public String getChapterName() {
            return chapterName;
        }
    }

    /**
     * Resolves which chapter to open. A null chapterId is replaced by the latest reading record's
     * chapter for the current uid. A non-zero id is searched for in the loaded chapter list and
     * falls back to the first chapter when absent, e.g. id 42 against chapters 7 and 8 yields
     * chapter 7. A null or zero id goes straight to the first chapter. Returns null whenever the
     * chapter list is null or empty.
     */
    @Nullable
    public ReadingInfo getReadingInfo(long bookId, Long chapterId){
        if (chapterId == null) {
            final ReadingRecord2 readingRecord = ReadingRecord2.loadLatest(bookId,
                    mAuthorityManager.getUid());
            if (readingRecord != null) {
                chapterId = readingRecord.currentChapterId;
            }
        }
        // The stored detail may be null; it is passed to the catalog loader either way.
        final BookDetail.Value bookDetail = (BookDetail.Value) mBookContentManager.getStoreContent(BookContentManager.ContentType.BOOK_DETAIL, bookId);
        List<BookContentManager.Chapter> chapters = null;
        Long chapterIdLong = null;
        String chapterName = null;
        if (chapterId != null && chapterId != 0) {
            chapters = BookCatalogManager.getInstance().loadChapterList(bookId, mAuthorityManager.getUid(), bookDetail);
            BookContentManager.Chapter targetChapter = null;
            if (chapters != null && chapters.size() > 0) {
                for (BookContentManager.Chapter chapter : chapters) {
                    if (chapter.getId() == chapterId) {
                        targetChapter = chapter;
                        break;
                    }
                }
                if (targetChapter == null) {
                    targetChapter = chapters.get(0);
                }
            }
            if (targetChapter == null ) {
                return null;
            }
            chapterIdLong = targetChapter.getId();
            chapterName = targetChapter.getName();

        } else {
            List<BookContentManager.Chapter> chapterList = BookCatalogManager.getInstance().loadChapterList(bookId, mAuthorityManager.getUid(), bookDetail);
            BookContentManager.Chapter targetChapter = null;
            if (chapterList != null && chapterList.size() > 0) {
                targetChapter = chapterList.get(0);
            }
            if (targetChapter == null ) {
                return null;
            }
            chapterIdLong = targetChapter.getId();
            chapterName = targetChapter.getName();
        }

        ReadingInfo info = new ReadingInfo();
        info.bookId = bookId;
        info.chapterId = chapterIdLong;
        info.chapterName = chapterName;
        return info;

    }

    /**
     * 获取记录， 创建 ReadingRecord
     */
    public ReadingRecord2 getReadingRecord(long bookId) {
        final ReadingRecord2 readingRecord = ReadingRecord2.loadLatest(bookId,
                mAuthorityManager.getUid());
        if (readingRecord == null) {
            final BookCatalog.Value bookCatalog = mBookContentManager.getStoredCatalog(bookId);
            if (bookCatalog != null && bookCatalog.catalogs != null
                    && bookCatalog.catalogs.size() > 0) {
                BookCatalog.Chapter chapter = bookCatalog.catalogs.get(0);
                ReadingRecord2 readingRecord2 = new ReadingRecord2();
                readingRecord2.bookId = bookId;
                readingRecord2.version = 3;
                readingRecord2.currentChapterId = chapter.id;
                readingRecord2.currentChapterName = chapter.name;
                readingRecord2.uid = mAuthorityManager.getUid();
                return readingRecord2;
            }
        }
        return readingRecord;
    }


    /**
     * Uploads the progress of one shelf book; a null shelf record is ignored and a null reading
     * record is passed through asListSafely. Authentication is checked on the executor thread when
     * the task runs, not at call time.
     */
    public void recordReading(final BookshelfRecord bookshelfRecord,
            final ReadingRecord2 readingRecord) {
        if (bookshelfRecord == null) {
            return;
        }

        // One single-thread executor, created with the manager and shared by both recordReading overloads, so
        // uploads run one at a time in submission order.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (!mAuthorityManager.isFlymeAuthenticated()) {
                    return;
                }
                final String uid = mAuthorityManager.getUid();
                uploadReadProgress(Arrays.asList(bookshelfRecord.bookId),
                        BookshelfRecord.getReportShelfBooks(mContext, uid, Arrays.asList(bookshelfRecord), EBookUtils.asListSafely(readingRecord)));
            }
        });
    }

    /**
     * Uploads progress for every shelf record the database returns as needing a report. Unlike the
     * single-book overload it checks no authentication here and passes null reading records, so
     * the payload is built from shelf data alone.
     */
    public void recordReading() {

        executor.execute(new Runnable() {
            @Override
            public void run() {
                final List<BookshelfRecord> bookshelfRecords = BookshelfRecord.getNeedReportReadingProgressRecords(mAuthorityManager.getUid());
                uploadReadProgress(BookshelfRecord.getReportShelfBookIds(bookshelfRecords),
                        BookshelfRecord.getReportShelfBooks(mContext, mAuthorityManager.getUid(), bookshelfRecords, null));
            }
        });
    }


    /**
     * Receives SyncReadProgressEvent on a background thread and queues the upload on the executor
     * through recordReading.
     */
    private BackgroundEventListener<SyncReadProgressEvent> syncListener
            = new BackgroundEventListener<SyncReadProgressEvent>() {
        @Override
        public void onEventBackgroundThread(SyncReadProgressEvent event) {
            recordReading();
        }
    };

    public static class LocalReadProgress extends ReadProgress{

        public LocalReadProgress(float progress, int totalChapters, int currentChapter){
            super(progress, totalChapters,currentChapter);
        }

        /**
         * Progress is 0 to 100 within the current chapter, so each chapter contributes
         * progress/totalChapters. Example: chapter 2 of 10 at 50 gives 20 + 5 = 25. On the last
         * chapter at 100 the formula gives 100 + 10 = 110, so that case is pinned to exactly 100;
         * results below 0.1 are raised to 0.1.
         */
        public float getReadProgress(){
            float result = (float)(currentChapter*100.0/totalChapters) + progress/totalChapters;
            result = Math.max(0.1f, currentChapter == totalChapters && progress == 100f ? 100f : result);
            return result;
        }
    }

    public static class PDFReadProgress extends ReadProgress{

        /**
         * A PDF position is already a percentage, so the chapter counts are zeroed and unused.
         */
        public PDFReadProgress(float progress){
            super(progress,0,0);
        }

        public float getReadProgress(){
            return progress;
        }
    }

    public static class TxtReadProgress extends ReadProgress{

        public TxtReadProgress(float progress, long totalChapters, long currentChapter){
            super(progress,totalChapters,currentChapter);
        }

        /**
         * Here in-chapter progress is divided by 100 rather than by the chapter count. Example:
         * chapter 2 of 10 at 50 gives 20 + 0.5 = 20.5. Results below 0.1 are raised to 0.1, and
         * there is no pin at 100.
         */
        public float getReadProgress(){
            float result = (float)(currentChapter*100.0 / totalChapters) + progress/100.0f;
                result = Math.max(0.1f, result);
            return result;
        }
    }
    /**
     * Posts an already built JSON books payload to the report endpoint on the user sync client.
     * Does nothing when the id list is null or empty or the payload is null. The ids are used only
     * after success, to mark those books reported; a failure changes nothing locally.
     */
    public void uploadReadProgress(final List<Long> sportBookIds, final String books){
        if (sportBookIds == null ||sportBookIds.size()==0|| books == null) {
            return;
        }
        new HttpRequestHelper<ReportShelfBooks.Value>(ReportShelfBooks.METHOD, true) {

            @Override
            public String getUrl() {
                return ReportShelfBooks.getUrl();
            }

            @Override
            public void getParams(RequestParams params) {
                params.put("books", books);
            }

            @Override
            public AsyncHttpClient getAsyncHttpClient() {
                return mHttpClientManager.getUserSyncClient();
            }

            @Override
            public void onSuccess(int statusCode, ReportShelfBooks.Value responseObject) {
                handleReportSuccess(statusCode, responseObject);
            }

            @Override
            public void onFailure(int statusCode, ReportShelfBooks.Value responseObject, Throwable error) {
                handleReportFailure(statusCode, responseObject, error);
            }

            public void handleReportSuccess(int statusCode, ReportShelfBooks.Value value) {

                // Only a response value of exactly 1 counts as success; a null body or any other
                // value leaves the rows as they are.
                if (value != null && value.value == 1) {
                    //report success, mark the shelf records as reported
                    setShelfBookStatus(sportBookIds);
                }
            }

            public void handleReportFailure(int statusCode, ReportShelfBooks.Value value,Throwable error) {

            }
        }.doRequest();
    }

    /**
     * One SQL update sets report_status to 0 for every shelf row whose book_id is in the list,
     * with no uid filter; null or empty lists return before any query is built.
     */
    public static void setShelfBookStatus(List<Long> bookIds) {

        if (bookIds == null || bookIds.size() == 0) {
            return;
        }
        SQLite.update(BookshelfRecord.class)
                .set(BookshelfRecord_Table.report_status.eq(0))
                .where(BookshelfRecord_Table.book_id.in(bookIds))
                .execute();
    }

    /**
     * Readable when the detail is present and either its status is non-zero or the order record
     * reports a purchase; a null detail is never readable.
     */
    public boolean isBookOkToRead(BookDetail.Value bookDetail, BookOrderRecord orderRecord) {
        return bookDetail != null &&
                ( bookDetail.status != 0 || (orderRecord != null && orderRecord.isPurchased()) );
    }

    public boolean isChapterDownloaded(long chapterId){
        return ChapterContent.isChapterDownloaded(chapterId);
    }

    /**
     * Returns null when no content row exists for the chapter.
     */
    public String getChapterContent(long chapterId){
        final ChapterContent chapterContent = ChapterContent.loadByChapterId(chapterId);
        if (chapterContent != null) {
            return chapterContent.getContent();
        }
        return null;
    }

    /**
     * Checks the in-memory cache first, then the store, and caches a store hit so later calls skip
     * the store; null when neither has the book.
     */
    public BookDetail.Value getBookDetail(long bookId){
        BookDetail.Value bookDetail  =  null;
        bookDetail = (BookDetail.Value)mBookContentManager.getCachedContent(BookContentManager.ContentType.BOOK_DETAIL, bookId);
        if (bookDetail == null) {
            bookDetail = (BookDetail.Value)mBookContentManager.getStoreContent(BookContentManager.ContentType.BOOK_DETAIL, bookId);
            if (bookDetail != null) {
                mBookContentManager.cacheContent(BookContentManager.ContentType.BOOK_DETAIL, bookId, bookDetail);
            }
        }
        return bookDetail;
    }

    public boolean isBookFree(long bookId){
        boolean isBookFree = false;
        BookDetail.Value bookDetail = getBookDetail(bookId);
        isBookFree = isBookFree(bookId, bookDetail);
        return isBookFree;
    }

    /**
     * freeType 1 is always free. freeType 3 is free only strictly between limitTimeBegin and
     * limitTimeEnd, which are parsed as integer seconds and compared with the current time in
     * milliseconds divided by 1000; e.g. begin 100, end 200 and 150000 ms give 150 s, so free. A
     * non-numeric limit string throws NumberFormatException. Any other type is free when
     * currentTotalPrice is 0 or less. A null detail is not free.
     */
    public boolean isBookFree(long bookId, BookDetail.Value bookDetail){
        boolean isBookFree = false;
        if(bookDetail!=null){
            if(bookDetail.freeType == 1){
                isBookFree  = true;
            }else if(bookDetail.freeType == 3) {
                long currentTime = EBookUtils.getCurrentTime(Abase.getContext());
                int limitTime = Integer.valueOf(bookDetail.limitTimeEnd);
                int limitTimeStart = Integer.valueOf(bookDetail.limitTimeBegin);
                isBookFree = (limitTime > currentTime/1000 && limitTimeStart < currentTime/1000) ;
            }else{
                isBookFree = (0 >= bookDetail.currentTotalPrice) ;
            }
        }
        return isBookFree;
    }

    /**
     * Prefers the full stored detail and falls back to the compact entry; both are cast to
     * BookDetail.Value, and null comes back when neither is stored.
     */
    public ServerApi.BookCompact getBookCompact(long bookId){
        ServerApi.BookDetail.Value bookDetail = (BookDetail.Value) mBookContentManager.getStoreContent(BookContentManager.ContentType.BOOK_DETAIL, bookId);
        if (bookDetail != null) {
            return bookDetail;
        }else{
            bookDetail = (BookDetail.Value) mBookContentManager.getStoreContent(BookContentManager.ContentType.BOOK_DETAIL_COMPACT,bookId);
            return bookDetail;
        }
    }

    /**
     * Saves a book to the local shelf with no server upload, reusing and resetting any existing
     * record for this uid. favorTime is moved back by offset*10 from now, so books saved in one
     * batch with rising offsets get distinct, falling times; e.g. offset 3 sets it 30 units of
     * getCurrentTime earlier. Returns null without saving when the book data or context is
     * missing.
     */
    public BookshelfRecord saveToBookshelf( long bookId,  int offset,  boolean isOnline, int entryType){
        BookCompact bookCompact = getBookCompact(bookId);
        if (bookCompact == null) {
            LogUtils.e("book is null");
            return null;
        }
        BookshelfRecord bookshelfRecord = BookshelfRecord.loadUserMZBook(bookId, mAuthorityManager.getUid());
        if (bookshelfRecord == null) {
            bookshelfRecord = new BookshelfRecord();
        } else {
            bookshelfRecord.init();
        }
        bookshelfRecord.bookId = bookId;
        bookshelfRecord.serialCount = bookCompact.catalogTotal;
        bookshelfRecord.bookType = bookCompact.endStatus;
        bookshelfRecord.updateTime = bookCompact.time;
        bookshelfRecord.favorTime = EBookUtils.getCurrentTime(mContext) - offset * 10;
        bookshelfRecord.uid = mAuthorityManager.getUid();
        bookshelfRecord.imageOnline = bookCompact.image;
        bookshelfRecord.onShelf = 1;
        bookshelfRecord.reportStatus = 0;
        bookshelfRecord.cpId = bookCompact.cp_id;
        bookshelfRecord.cpBookId = bookCompact.cpBookId;
        bookshelfRecord.fromType = entryType;
        bookshelfRecord.fromId = 0;
        // Checked only after the record is filled in; returning here leaves nothing saved.
        if (mContext == null) {
            return null;
        }
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(
                "com.meizu.media.ebook.ebook_state_preference", Context.MODE_PRIVATE);
        if (sharedPreferences != null) {
            int readTime = sharedPreferences.getInt("read_choice", 0);
            int networkStates = sharedPreferences.getInt("preference_for_first_start", 0);
            // The first argument is 0 here and 1 in the other overload; the last flag is true when
            // endStatus is 3.
            StatsUtils.addBookshelfBook(0,
                    0,
                    bookId,
                    readTime,
                    networkStates, bookshelfRecord.bookType == 3);
        }

        File coverFile = EBookUtils.getCoverPath();
        File destFile = new File(coverFile, bookId  + ".jpg");
        String fileName = destFile.getAbsolutePath();
        // With a network and isOnline false the cover is downloaded and image is left unset.
        // Otherwise, including whenever isOnline is true, a bundled raw cover is copied if the
        // book id maps to one, and image is set only if the destination file then exists.
        if (mNetworkManager.getNetworkType() != NetworkType.NONE && !isOnline) {
            EBookUtils.downloadBookCover(mAuthorityManager.getUid(), bookId, bookCompact.image, null);
        } else {
            try {
                // The map is keyed by int, so the long id is narrowed by the cast.
                Integer id = EBookUtils.mIdToBookImage.get((int)bookId);
                if (id != null) {

                    copyRawCover(id, coverFile + "/" + bookId + ".jpg");
                    if (destFile.exists()) {
                        bookshelfRecord.image = fileName;
                    }
                }
            } catch (Exception e) {
                LogUtils.e("",e);
            }
        }
        bookshelfRecord.bookName = bookCompact.name;
        bookshelfRecord.touchTime = EBookUtils.getCurrentTime(mContext);
        // saveAsync defers the write, so the record may not be in the database yet when this
        // method returns.
        bookshelfRecord.saveAsync();
        // Update push is enabled only for endStatus 0; mContext is already known to be non-null
        // here.
        if (mContext != null && bookCompact.endStatus == 0) {
            //开启更新推送功能
            EBookUtils.updateBookUpdatePushStatus(mAuthorityManager.getUidLong(), bookId, true);
        }
        return bookshelfRecord;
    }

    /**
     * Completes a pending campaign task only when the stored action type is the add-to-bookshelf
     * task, then resets the stored campaign parameter to null and the campaign type and action
     * type to -1.
     */
    public void finishAddShelfTask(Activity activity) {
        int compaignType;
        if (activity == null) {
            return;
        }
        compaignType = EBookUtils.getCompaignType();
        String compaignParam = EBookUtils.getCompaignParam();
        if (EBookUtils.getActionType() == EBookUtils.TASK_ADD_BOOKSHELF) {
            CompaignProxy.finshTask(activity, compaignType, compaignParam);
            EBookUtils.setCompaignParam(null);
            EBookUtils.setCompaignType(-1);
            EBookUtils.setActionType(-1);
        }
    }

    public void uploadBookshelfAdd(final String books) {
        LogUtils.e("add book");
        // The flag is set before any check, so it stays true when the user is unauthenticated, the
        // network is none or unknown, or the request fails; only a server result of 1 clears it.
        mContext.getSharedPreferences("com.meizu.media.ebook.ebook_state_preference",Context.MODE_PRIVATE).edit()
                .putBoolean("shelf_has_un_update", true)
                .apply();
        if (mAuthorityManager == null || !mAuthorityManager.isFlymeAuthenticated())
            return;

        if (mNetworkManager == null || mNetworkManager.getNetworkType() == NetworkType.UNKNOWN ||
                mNetworkManager.getNetworkType() == NetworkType.NONE) {
            return;
        }

        // The request is started from the AsyncTask's background thread; afterShelfUpload is an
        // empty hook that onPostExecute runs on the main thread once doInBackground returns.
        new AsyncTask<Void,Void,Void>() {

            @Override
            protected Void doInBackground(Void... params) {
                new HttpRequestHelper<HttpResult<ShelfAddBooks.Value>>(ServerApi.UpLoadShelfBooks.METHOD,true){

                    @Override
                    public String getUrl() {
                        return ShelfAddBooks.getUrl();
                    }

                    @Override
                    public void getParams(RequestParams param) {
                        param.put("books",books);
                    }

                    @Override
                    public AsyncHttpClient getAsyncHttpClient() {
                        return mHttpClientManager.getUserSyncClient();
                    }

                    @Override
                    public void onSuccess(final int statusCode,
                                          final HttpResult<ShelfAddBooks.Value> responseObject) {
                        handleShelfAddSuccess(statusCode, responseObject);
                    }

                    @Override
                    public void onFailure(final int statusCode,
                                          final HttpResult<ShelfAddBooks.Value> responseObject,
                                          final Throwable error) {
                        handleShelfAddFailure(statusCode, responseObject, error);
                    }


                    public void handleShelfAddSuccess(int statusCode, HttpResult<ShelfAddBooks.Value> result) {
                        if (mContext != null && result != null && result.value != null) {
                            if (result.value.result == 1) {
                                mContext.getSharedPreferences("com.meizu.media.ebook.ebook_state_preference", Context.MODE_PRIVATE).edit()
                                        .putBoolean("shelf_has_un_update", false)
                                        .apply();
                            }
                        }
                    }

                    public void handleShelfAddFailure(int statusCode, HttpResult<ShelfAddBooks.Value> result, Throwable error) {
                    }
                }.doRequest();
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                afterShelfUpload(aVoid);
            }

            protected void afterShelfUpload(Void aVoid) {

            }
        }.execute();
    }

    /**
     * Adds a book from a UI action and syncs it: builds or resets the record, saves it
     * asynchronously, uploads a one-book JSON list, refreshes the card provider and reports books
     * through the switch manager. Update push is enabled only when the record is newly created and
     * endStatus is 0. The click statistic is logged first, so it is recorded even when the method
     * returns early because the book data, context or preferences are missing.
     */
    public void saveToBookshelf(long bookId, ContextParam contextParam, boolean toBegin) {
        StatsUtils.clickMenuAddBookshelf(bookId, contextParam);
        BookCompact book = getBookCompact(bookId);
        if (book == null) {
            LogUtils.e("book is null");
            return;
        }
        BookshelfRecord bookshelfRecord = BookshelfRecord.loadUserMZBook(bookId, mAuthorityManager.getUid());
        if (bookshelfRecord == null) {
            bookshelfRecord = new BookshelfRecord();
            if (mContext != null && book.endStatus == 0 ) {
                //开启更新推送功能
                EBookUtils.updateBookUpdatePushStatus(mAuthorityManager.getUidLong(), bookId, true);
            }

        } else {
            bookshelfRecord.init();
        }
        if (contextParam != null) {
            bookshelfRecord.entryType = String.valueOf(contextParam.getEntryType());
            bookshelfRecord.entryId = contextParam.getEntryId();
            bookshelfRecord.entryName = contextParam.getEntryName();
        }
        bookshelfRecord.bookId = bookId;
        bookshelfRecord.serialCount = book.catalogTotal;
        bookshelfRecord.bookType = book.endStatus;
        bookshelfRecord.imageOnline = book.image;
        bookshelfRecord.updateTime = book.time;
        bookshelfRecord.onShelf = 1;
        bookshelfRecord.reportStatus = 0;
        bookshelfRecord.cpId = book.cp_id;

        // For cpId 3 the content path comes from the download manager, with isWholeBookFree true
        // when the book is not fully purchased, and fileSize is set to -1.
        if (bookshelfRecord.cpId == 3) {
            boolean isWholeBookFree = !mPurchaseManager.isBookFullPurchased(bookshelfRecord.bookId);
            bookshelfRecord.path = DangDangBookDownloadManager.getContentFilePath(bookshelfRecord.bookId, false, isWholeBookFree);
            bookshelfRecord.fileSize = -1;
        }
        bookshelfRecord.cpBookId = book.cpBookId;
        // fromType 2 with the content id is used only for a positive content id of content type 2;
        // every other case, including a null contextParam, gets type 1 and id 0.
        if (contextParam != null) {
            if (contextParam.getContentId() > 0 && contextParam.getContentType() == 2) {
                bookshelfRecord.fromType = 2;
                bookshelfRecord.fromId = contextParam.getContentId();
            } else {
                bookshelfRecord.fromType = 1;
                bookshelfRecord.fromId = 0;
            }
        } else {
            bookshelfRecord.fromType = 1;
            bookshelfRecord.fromId = 0;
        }
        if (mContext == null) {
            return;
        }
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(
                "com.meizu.media.ebook.ebook_state_preference", Context.MODE_PRIVATE);
        if (sharedPreferences == null) {
            return;
        }
        int readTime = sharedPreferences.getInt("read_choice", 0);
        int networkStates = sharedPreferences.getInt("preference_for_first_start", 0);
        StatsUtils.addBookshelfBook(1,
                0,
                bookId,
                readTime,
                networkStates, bookshelfRecord.bookType == 3);
        bookshelfRecord.favorTime = EBookUtils.getCurrentTime(mContext);
        bookshelfRecord.uid = mAuthorityManager.getUid();

        String coverPath = BookshelfRecord.getCoverFilePathAndDeleteOldFile(bookId);

        // Offline, a bundled raw cover is copied under Abase.getCoverPath(), and image is set only
        // if the file at coverPath then exists. With any network, including an unknown type, the
        // cover is downloaded and image stays unset here.
        if (mNetworkManager.getNetworkType() == NetworkType.NONE) {
            try {
                Integer id = EBookUtils.mIdToBookImage.get((int)bookId);
                if (id != null) {

                    copyRawCover(id, Abase.getCoverPath() + "/" + bookId + ".jpg");
                    if (new File(coverPath).exists()) {
                        bookshelfRecord.image = coverPath;
                    }
                }
            } catch (Exception e) {
                LogUtils.e("",e);
            }
        } else {
            EBookUtils.downloadBookCover(mAuthorityManager.getUid(), bookId, book.image, null);
        }

        bookshelfRecord.bookName = book.name;
        // The other overload always uses the current time for touchTime.
        if (toBegin) {
            bookshelfRecord.touchTime = 0;
        } else {
            bookshelfRecord.touchTime = EBookUtils.getCurrentTime(mContext);
        }
        bookshelfRecord.saveAsync();

        List<ShelfBook> shelfBookList = new ArrayList<>();
        ShelfBook shelfBook = new ShelfBook();
        shelfBook.id = bookshelfRecord.bookId;
        shelfBook.image = bookshelfRecord.imageOnline;
        shelfBook.name = bookshelfRecord.bookName;
        // Operation time is sent in whole seconds, narrowed to int.
        shelfBook.shelfOperateTime = (int) (EBookUtils.getCurrentTime(mContext) / 1000);
        // Entry fields are copied only when set, so unset ones keep the ShelfBook defaults.
        if (!TextUtils.isEmpty(bookshelfRecord.entryType)) {
            shelfBook.entryType = bookshelfRecord.entryType;
        }
        if (bookshelfRecord.entryId != 0) {
            shelfBook.entryId = bookshelfRecord.entryId;
        }
        if (!TextUtils.isEmpty(bookshelfRecord.entryName)) {
            shelfBook.entryName = bookshelfRecord.entryName;
        }
        shelfBookList.add(shelfBook);

        String booksJson = EBookUtils.getUnderscoreGson().toJson(shelfBookList);
        uploadBookshelfAdd(booksJson);
        EBCardProvider.update(mContext, mAuthorityManager, mBookContentManager);

        mSwitchManager.get().reportBooks();

    }

    /**
     * save() writes on the calling thread, unlike the shelf records' saveAsync.
     */
    public void saveDownloadedBookRecord(long bookId){
        DownloadedBookRecord downloadedBookRecord = new DownloadedBookRecord();
        downloadedBookRecord.bookId = bookId;
        downloadedBookRecord.save();
    }

    /**
     * Copies a bundled raw cover to path. Both streams are closed even when the copy fails.
     */
    private void copyRawCover(int resId, String path) throws IOException {
        InputStream in = mContext.getResources().openRawResource(resId);
        try {
            FileOutputStream fout = new FileOutputStream(path);
            try {
                byte[] buf = new byte[8192];
                int ch = -1;
                // Stops when read returns -1 at end of stream and also on a zero-length read; data
                // moves through an 8 KB buffer.
                while ((ch = in.read(buf)) > 0) {
                    fout.write(buf, 0, ch);
                }
            } finally {
                fout.close();
            }
        } finally {
            in.close();
        }
    }
}
