/*
 * Keeps the local bookshelf table (BookshelfRecord rows) in step with a cloud shelf service and
 * refreshes per-book metadata from the server. pullBookshelfInfos fetches the server shelf on the
 * shared single-thread pool. It moves default-user books and reading records to the current uid,
 * merges each server book through mergeCloudBook inside one database transaction and posts
 * ShelfSyncCompleteEvent. Its onPostExecute then queues catalog downloads and, in mode 1, an
 * upload. uploadBookshelfInfos and uploadBookshelfDel push local state and clear the
 * "shelf_has_un_update" preference when the server answers result 1. updateBookshelfRecord
 * refreshes records in batches of ten and shares two volatile flags with the cover-download
 * callbacks.
 */
package com.meizu.media.ebook.bookstore.bookshelf;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.meizu.media.ebook.bookstore.BookStoreScope;
import com.meizu.media.ebook.common.base.BaseActivity;
import com.meizu.media.ebook.common.base.http.HttpClientManager;
import com.meizu.media.ebook.common.base.http.HttpRequestHelper;
import com.meizu.media.ebook.common.base.http.HttpResult;
import com.meizu.media.ebook.common.base.http.NetworkManager;
import com.meizu.media.ebook.common.data.EBookDatabase;
import com.meizu.media.ebook.common.data.databases.BookshelfRecord;
import com.meizu.media.ebook.common.data.databases.BookshelfRecord_Table;
import com.meizu.media.ebook.common.data.databases.ReadingRecord2_Table;
import com.meizu.media.ebook.common.data.download.CoverDownloadFinishListener;
import com.meizu.media.ebook.common.data.download.DangDangBookDownloadManager;
import com.meizu.media.ebook.common.data.event.ShelfSyncCompleteEvent;
import com.meizu.media.ebook.common.data.source.BookCatalogManager;
import com.meizu.media.ebook.common.manager.AuthorityManager;
import com.meizu.media.ebook.common.manager.BookContentManager;
import com.meizu.media.ebook.common.manager.BookReadingManager;
import com.meizu.media.ebook.common.manager.NotificationSwitchManager;
import com.meizu.media.ebook.common.serverapi.ServerApi;
import com.meizu.media.ebook.common.utils.EBookUtils;
import com.meizu.media.ebook.common.utils.LogUtils;
import com.meizu.media.ebook.common.utils.StatsUtils;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.transaction.ITransaction;

import dagger.Lazy;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * Use to control all books in the bookshelf
 */
@BookStoreScope
public class BookShelfManager {
    public static final String TAG = "BookShelfManager";

    /**
     * Created lazily from mContext on first use; uploadBookshelfInfos and its response handler
     * both check it for null before writing, so either may create it.
     */
    private SharedPreferences preferences;

    @Inject
    NotificationSwitchManager mSwitchManager;

    /**
     * Dagger Lazy builds the instance on the first get() and returns that same instance
     * afterwards; every use in this class goes through get().
     */
    @Inject
    Lazy<AuthorityManager> mAuthorityManager;
    @Inject
    Lazy<HttpClientManager> mHttpClientManager;
    @Inject
    Lazy<BookContentManager> mBookContentManager;
    @Inject
    Lazy<DangDangBookDownloadManager> mDangDangBookDownloadManager;
    @Inject
    Context mContext;

    /**
     * Static and single-threaded, so the pull, upload and catalog tasks submitted to it run one at
     * a time in submission order across all instances. A task queued while another is running
     * waits behind it.
     */
    public static EBookThreadPoolExecutor sBookShelfDefaultThreadPool = EBookThreadPoolExecutor.newFixedThreadPool(1);

    /**
     * Both flags are volatile because they are written from pool threads and from cover-download
     * callbacks. updateBookshelfRecord resets both to false before each refresh.
     */
    volatile boolean shelfRefreshNeeded = false;
    volatile boolean coverDownloadPending = false;

    @Inject
    public BookShelfManager() {
        super();
    }

    /**
     * Returns every stored shelf record except book_type 3, regardless of uid, with the most
     * recent favor_time first (false means descending).
     */
    private List<BookshelfRecord> queryShelfRecords() {
        return new Select()
                .from(BookshelfRecord.class)
                .where(BookshelfRecord_Table.book_type.notEq(3))
                .orderBy(BookshelfRecord_Table.favor_time, false)
                .queryList();
    }

    /**
     * get book's compact detail, which include name, catalogtotal, cover, updatetime, online status
     *
     * @param ids
     * @return
     */
    public ServerApi.BookCompact.BookCompactValues getBookCompactDetail(final Long[] ids) {
        // The anonymous request cannot assign a local variable, so the response value travels back
        // through this final holder. Only the success path writes holder.value; after a failure it
        // keeps whatever HttpResult starts with.
        final HttpResult<ServerApi.BookCompact.BookCompactValues> holder = new HttpResult<>();

        new HttpRequestHelper<HttpResult<ServerApi.BookCompact.BookCompactValues>>(ServerApi.BookDetailCompact.METHOD, true) {

            @Override
            public AsyncHttpClient getAsyncHttpClient() {
                return mHttpClientManager.get().getUserSyncClient();
            }

            @Override
            public void getParams(RequestParams params) {
                Gson gson = new Gson();
                // The ids go out as one JSON array, e.g. Long[]{101L, 102L} becomes "[101,102]"
                // under the key "ids".
                params.put("ids", gson.toJson(ids));
            }

            @Override
            public String getUrl() {
                return ServerApi.BookDetailCompact.getUrl();
            }

            @Override
            public void onFailure(final int statusCode, final HttpResult<ServerApi.BookCompact.BookCompactValues> response, final Throwable e) {
                logCompactFailure(statusCode, response, e);

            }

            @Override
            public void onSuccess(int statusCode, HttpResult<ServerApi.BookCompact.BookCompactValues> response) {
                handleCompactResult(statusCode, response);
            }

            // Only the payload is kept; the status code plays no part in the result.
            public void handleCompactResult(int statusCode, HttpResult<ServerApi.BookCompact.BookCompactValues> result) {

                holder.value = result.value;
            }

            public void logCompactFailure(int statusCode, HttpResult<ServerApi.BookCompact.BookCompactValues> result, Throwable error) {
                LogUtils.d("getBookCompactDetail() onFailure", error);
            }
        }.doRequest();

        // The result is whatever the success callback stored by the time doRequest returned.
        return holder.value;
    }

    /**
     * Applies the server data only when the server time is strictly newer than record.updateTime.
     * For example, updateTime 1000 with compact.time 1200 updates the record, while equal times
     * leave it untouched. When the cover URL changed, updateTime is written only from the download
     * callback. As a result, a failed or empty download keeps the old time and the next refresh
     * processes the book again.
     */
    private void updateRecordFromCompact(final ServerApi.BookCompact bookCompact, final BookshelfRecord record) {
        if (bookCompact != null && record.updateTime < bookCompact.time) {
            record.bookId = bookCompact.id;
            record.bookName = bookCompact.name;
            // The push switch changes only on a change of endStatus: endStatus 0 turns update
            // pushes on, and any other value turns them off.
            if (record.bookType != bookCompact.endStatus) {
                if (bookCompact.endStatus == 0) {
                    EBookUtils.updateBookUpdatePushStatus(mAuthorityManager.get().getUidLong(), bookCompact.id, true);
                } else {
                    EBookUtils.updateBookUpdatePushStatus(mAuthorityManager.get().getUidLong(), bookCompact.id, false);
                }
            }
            record.bookType = bookCompact.endStatus;
            // A changed chapter total stores the new count and sets newestChapter to 5; an
            // unchanged total leaves both alone.
            if (record.serialCount != bookCompact.catalogTotal) {
                record.serialCount = bookCompact.catalogTotal;
                record.newestChapter = 5;
            }
            boolean coverChanged = !(record.imageOnline.equals(bookCompact.image));
            // Each call overwrites the flag: true when the cover is unchanged, false when it
            // changed. With several records, the most recent call decides until a cover callback
            // sets it to true.
            shelfRefreshNeeded = !coverChanged;
            if (coverChanged) {
                // Drops the local cover path so the record holds no local cover for the old image
                // until the new one has been downloaded.
                record.image = null;
            }
            record.imageOnline = bookCompact.image;
            // In the changed-cover case this save stores name, type, counts and the new
            // imageOnline but still carries the old updateTime.
            record.saveAsync();

            if (coverChanged) {
                coverDownloadPending = true;
                EBookUtils.downloadBookCover(mAuthorityManager.get().getUid(), record.bookId, record.imageOnline, new CoverDownloadFinishListener() {
                    @Override
                    public void onCoverReady(boolean hasCover) {
                        if (!hasCover) {
                            return;
                        }
                        // Works on a freshly loaded copy for the current uid rather than the
                        // captured record, and stops if the book is no longer stored for this
                        // user.
                        BookshelfRecord reloadedRecord = BookshelfRecord.loadUserMZBook(record.bookId, mAuthorityManager.get().getUid());
                        if (reloadedRecord == null) {
                            return;
                        }
                        shelfRefreshNeeded = true;
                        // The deferred updateTime is saved only if coverDownloadPending is already
                        // true when the listener runs. The flag is raised just before
                        // downloadBookCover is called.
                        if (coverDownloadPending) {
                            // updateBookshelfRecord clears coverDownloadPending at its start. A
                            // callback that lands after a newer refresh began, and before another
                            // cover download raises the flag, therefore leaves updateTime
                            // unchanged, and the book is reprocessed next time.
                            reloadedRecord.updateTime = bookCompact.time;
                            reloadedRecord.saveAsync();
                        }
                    }
                });
            } else {
                // With the cover unchanged, the new time is stored at once, so later refreshes
                // skip this book until the server time advances.
                record.updateTime = bookCompact.time;
                record.saveAsync();
            }
        }
    }

    /**
     * update book shelf record(include local and cloud if haves)
     *
     * @param refreshPool
     */
    public synchronized void updateBookshelfRecord(ExecutorService refreshPool) {
        // synchronized serialises only the query and the batch submission; the fetches themselves
        // run asynchronously on refreshPool, so batches from two calls can still overlap.
        shelfRefreshNeeded = false;
        coverDownloadPending = false;

        List<BookshelfRecord> recordsDb = queryShelfRecords();
        if (recordsDb == null || recordsDb.size() == 0) {
            return;
        }
        // Splits the records into requests of at most ten ids. For example, 23 records give the
        // ranges [0,10), [10,20) and [20,23), and end becomes the next start.
        final int maxitemPerReq = 10;
        int size = recordsDb.size();
        for (int start = 0, end = 0; start < size; start = end) {
            end = start + maxitemPerReq;
            end = Math.min(end, size);
            // subList returns a view of recordsDb; the views stay valid because recordsDb is not
            // modified after this loop.
            fetchCompactDetails(recordsDb.subList(start, end), refreshPool);
        }
    }

    /**
     * Sends one compact-detail request per batch on the given pool and applies each returned entry
     * to its matching record. If a batch holds two records with the same bookId, only the later
     * one stays in the map and gets updated. Response entries for unknown ids are skipped, and a
     * null response changes nothing.
     */
    private void fetchCompactDetails(final List<BookshelfRecord> sub, ExecutorService refreshPool) {
        if (sub == null || sub.size() <= 0) {
            return;
        }

        new AsyncTask<List<BookshelfRecord>, Void, Void>() {
            @Override
            protected Void doInBackground(final List<BookshelfRecord>... mInfos) {
                final Map<Long, BookshelfRecord> recordLut = new HashMap<>(mInfos[0].size());
                for (BookshelfRecord record : mInfos[0]) {
                    recordLut.put(record.bookId, record);
                }

                // The ids follow HashMap iteration order, not the favor_time order of the shelf
                // query.
                Long[] bookIds = new Long[recordLut.keySet().size()];
                recordLut.keySet().toArray(bookIds);

                final ServerApi.BookCompact.BookCompactValues values = getBookCompactDetail(bookIds);
                if (values != null) {
                    for (ServerApi.BookCompact compact : values.books) {
                        BookshelfRecord record = recordLut.get(compact.id);
                        if (record == null) {
                            continue;
                        }

                        updateRecordFromCompact(compact, record);
                    }
                }

                return null;
            }
        }.executeOnExecutor(refreshPool, sub);
    }

    /**
     * Only records never read (progress 0) with fromType 0 get the new favorTime and are marked
     * off the shelf (onShelf 0); all others are left as they are.
     */
    private void resetFavorTime(final BookshelfRecord record, final long favorTime) {
        if (record.readProgress == 0 && record.fromType == 0) {
            record.favorTime = favorTime;
            record.onShelf = 0;
            record.saveAsync();
        }
    }

    /**
     * pull book shelf infomation
     *
     * @param activity
     * @param mode            uploads the local shelf afterwards when 1
     * @param isUpdate
     * @param isFirstLoadData
     */
    public void pullBookshelfInfos(final BaseActivity activity, final int mode, final boolean isUpdate, final boolean isFirstLoadData) {
        // The HTTP request is made inside doInBackground on sBookShelfDefaultThreadPool.
        // onPostExecute runs on the main thread once doInBackground has returned from doRequest.
        // Every response path posts ShelfSyncCompleteEvent: 1 on a usable response, -1 on failure
        // or a response without books.
        new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... params) {
                new HttpRequestHelper<HttpResult<ServerApi.SyncShelfBooks.Value>>(ServerApi.SyncShelfBooks.METHOD, true) {

                    @Override
                    public AsyncHttpClient getAsyncHttpClient() {
                        return mHttpClientManager.get().getUserSyncClient();
                    }

                    @Override
                    public void getParams(RequestParams params) {
                        // do nothing
                    }

                    @Override
                    public void onFailure(final int statusCode, final HttpResult<ServerApi.SyncShelfBooks.Value> response, final Throwable error) {
                        onShelfSyncError(statusCode, response, error);
                    }

                    @Override
                    public void onSuccess(final int statusCode, final HttpResult<ServerApi.SyncShelfBooks.Value> response) {

                        handleShelfSyncResponse(statusCode, response);
                    }

                    public void onShelfSyncError(final int statusCode, final HttpResult<ServerApi.SyncShelfBooks.Value> response, final Throwable error) {
                        LogUtils.e("pullBookshelfInfos onFailure", error);
                        EventBus.getDefault().post(new ShelfSyncCompleteEvent(-1));
                    }

                    @Override
                    public String getUrl() {
                        return ServerApi.SyncShelfBooks.getUrl();
                    }

                    public void handleShelfSyncResponse(int statusCode, HttpResult<ServerApi.SyncShelfBooks.Value> result) {
                        // 云端书架数据，设置是否联网标志
                        if (result != null && result.value != null && result.value.books != null) {
                            if (!isFirstLoadData) {
                                activity.getSharedPreferences("com.meizu.media.ebook.ebook_state_preference", Context.MODE_PRIVATE)
                                        .edit()
                                        .putBoolean("is_first_Load_network_data", true)
                                        .apply();
                            }
                            final ServerApi.SyncShelfBooks.Value value = result.value;
                            List<Long> bookIds = new ArrayList<>();

                            // No shelf books from the cloud, only default recommended books.
                            boolean notLoginNetDataEmpty = (EBookUtils.isListEmpty(value.books) && !EBookUtils.isListEmpty(value.recommendBooks)) ? true : false;
                            for (int i = 0; i < value.books.size(); i++) {
                                bookIds.add(value.books.get(i).id);
                            }
                            // The negation means a recommendations-only response moves every
                            // on-shelf default-user book to the current uid. Otherwise, unread
                            // local-origin books stay with the default user.
                            updateNotLoginAddedBooks(!notLoginNetDataEmpty);
                            List<BookshelfRecord> localAllMZBooks = BookshelfRecord.loadUserAllMZBook(mAuthorityManager.get().getUid());
                            // Seeding from recommendations happens only when the current uid has
                            // no local books. The loop runs from the last index down and passes
                            // each book's index i to both the stats call and the save call.
                            if (EBookUtils.isListEmpty(localAllMZBooks) && notLoginNetDataEmpty) {
                                for (int i = value.recommendBooks.size() - 1; i >= 0; i--) {
                                    ServerApi.BookDetail.Value recommendData = value.recommendBooks.get(i);
                                    StatsUtils.addRecommandBook(i, recommendData.id);
                                    BookshelfRecord recommedBook = BookshelfFragment.cacheAndSaveToBookShelf(activity, recommendData, false, false, i);
                                    if (recommedBook != null) {
                                        BookshelfFragment.saveReadingRecord(recommendData, recommedBook);
                                    }
                                }
                                EventBus.getDefault().post(new ShelfSyncCompleteEvent(1));
                                // Returning here skips the favor-time pass, the reading-record
                                // take-over and the merge; onPostExecute still runs afterwards.
                                return;
                            }
                            /* 强制上传的书，假如本地有书没有同步的，但是本地时间比同步时间更加新，同步时需要丢掉 */
                            List<Long> willDeleteBooks = new ArrayList<>();
                            if (localAllMZBooks != null && localAllMZBooks.size() > 0) {
                                // Server time arrives in seconds and is compared with millisecond
                                // favorTime values, e.g. 1700000000 becomes 1700000000000. The
                                // long cast comes before the multiplication because seconds times
                                // 1000 exceed the int range.
                                long onServerOperationTime = ((long) value.lastOperateTime) * 1000l;

                                //update the book favor time in book-shelf
                                for (BookshelfRecord record : localAllMZBooks) {
                                    // Handles local books that are missing from the server list.
                                    // If the book was read or came from elsewhere (fromType != 0)
                                    // and its favorTime is not after the server operation time,
                                    // favorTime moves to that time and the book goes off shelf.
                                    // For example, favorTime 5000, server time 8000 and progress
                                    // 0.3 give favorTime 8000 and onShelf 0. This path runs only
                                    // when isUpdate is false.
                                    if (record != null && !bookIds.contains(record.bookId)) {
                                        if (!isUpdate && record.favorTime <= onServerOperationTime
                                                && (record.fromType != 0 || record.readProgress != 0.0F)) {
                                            record.favorTime = onServerOperationTime;
                                            record.onShelf = 0;
                                            record.saveAsync();
                                        }

                                        // When the server returned real shelf data and this is an
                                        // update or not the first load, unread local-origin books
                                        // missing from the server are also reset through
                                        // resetFavorTime.
                                        if (!notLoginNetDataEmpty && (isUpdate || !isFirstLoadData)) {
                                            resetFavorTime(record, onServerOperationTime);
                                        }
                                    }
                                    // Collects books the server still lists but which were taken
                                    // off the shelf locally after the server's last operation. For
                                    // example, server time 8000 with local favorTime 9000 and
                                    // onShelf 0 means the book is skipped in the merge below.
                                    if (record != null && onServerOperationTime < record.favorTime && bookIds.contains(record.bookId) && record.onShelf == 0) {
                                        willDeleteBooks.add(record.bookId);
                                    }
                                }
                            }// end favor time update

                            // update the online-reading progress to local database table of ReadingRecord
                            updateUnloginReadingProgress();

                            LogUtils.i("正在同步从云端下拉的" + value.books.size() + "条记录");
                            // All merges run in one transaction. The loop skips null entries,
                            // books whose tip demands a newer app version code than the installed
                            // one, and the books collected in willDeleteBooks. Reading records are
                            // saved only when isUpdate is set and the merge produced a record.
                            FlowManager.getDatabase(EBookDatabase.class).executeTransaction(new ITransaction() {
                                @Override
                                public void execute(DatabaseWrapper databaseWrapper) {
                                    for (ServerApi.SyncShelfBooks.ShelfBook serverBook : value.books) {
                                        if (serverBook == null || (serverBook.tip != null && serverBook.tip.min_version_code > EBookUtils.getApplicaVersionCode(activity))
                                                || willDeleteBooks.contains(serverBook.id)) {
                                            continue;
                                        }
                                        BookshelfRecord localBook = BookshelfRecord.loadUserMZBook(serverBook.id, mAuthorityManager.get().getUid());
                                        BookshelfRecord newbook = mergeCloudBook(activity, serverBook, localBook);
                                        if (newbook != null && isUpdate) {
                                            BookshelfFragment.saveReadingRecord(serverBook, newbook);
                                        }

                                        // mergeCloudBook overwrites localBook.imageOnline with
                                        // serverBook.image whenever it merges. The second test can
                                        // therefore only fire for books whose merge was skipped.
                                        // The first test catches merged books that still lack a
                                        // local cover.
                                        if ((newbook != null && TextUtils.isEmpty(newbook.image))
                                                || (localBook != null && !TextUtils.equals(serverBook.image, localBook.imageOnline))) {
                                            EBookUtils.downloadBookCover(mAuthorityManager.get().getUid(), serverBook.id, serverBook.image, null);
                                        }
                                    }
                                }// end execute
                            }); // end executeTransaction

                            EventBus.getDefault().post(new ShelfSyncCompleteEvent(1));
                        } else {
                            EventBus.getDefault().post(new ShelfSyncCompleteEvent(-1));
                        }
                    }
                }.doRequest();

                return null;
            }// end doInBackground

            @Override
            protected void onPostExecute(Void aVoid) {
                // Order matters: the catalog task is queued on the single-thread pool before
                // uploadBookshelfInfos queues its network task, so the catalog work runs first.
                saveBookCatalogAndContentToDb(activity);
                EventBus.getDefault().post(new BookReadingManager.SyncReadProgressEvent());
                if (mode == 1) {
                    uploadBookshelfInfos(activity);
                }
            }
        }.executeOnExecutor(sBookShelfDefaultThreadPool);
    }

    /**
     * assign the reading records of non-web shelf books that belong to the default user (or to no user)
     * to the logged-in Flyme user
     */
    public void updateUnloginReadingProgress() {
        // Runs only for an authenticated user. One UPDATE moves to the current uid every
        // reading_record2 row whose book is a non-type-3 shelf book and whose uid is the default
        // user or NULL. The subquery does not filter bookshelf_record by uid. With
        // CONFLICT_REPLACE, a uniqueness clash deletes the existing conflicting row in favour of
        // the moved one.
        DatabaseWrapper databaseWrapper = FlowManager.getWritableDatabase(EBookDatabase.class);
        if (mAuthorityManager.get().isFlymeAuthenticated()) {//The user has logined the flyme, we need take over his old reading book data
            String targetUid = mAuthorityManager.get().getUid();
            ContentValues values = new ContentValues();
            values.put(ReadingRecord2_Table.uid.getNameAlias().getNameAsKey(), targetUid);
            String whereClause = "(book_id IN (SELECT book_id FROM bookshelf_record WHERE (book_type != 3)) AND (uid = "
                    + AuthorityManager.DEFAULT_USER_ID_STR + " OR uid IS NULL))";
            int count = databaseWrapper.updateWithOnConflict("reading_record2", values, whereClause, null, SQLiteDatabase.CONFLICT_REPLACE);
            LogUtils.d("updateMZBookUid Succeed with result: " + count + " uid: " + targetUid);
        }
    }

    /**
     * upload book shelf info to cloud server,
     * include : bookId, bookName, bookCover and entry info
     *
     * @param activity
     */
    public void uploadBookshelfInfos(BaseActivity activity) {
        // Uploads only on-shelf, non-type-3 books owned by the default user or the current uid
        // that were either read (progress above 0) or not of fromType 0. A run with no qualifying
        // books sends nothing and leaves the preference untouched.
        List<BookshelfRecord> allRecords = BookshelfRecord.loadAllBook();
        List<ServerApi.ShelfBook> uploadInfos = new ArrayList<>();
        for (int i = 0; i < allRecords.size(); i++) {
            BookshelfRecord record = allRecords.get(i);
            if (record != null && record.bookType != 3 && record.onShelf == 1) {
                if (record.uid.equals(AuthorityManager.DEFAULT_USER_ID_STR) || record.uid.equals(mAuthorityManager.get().getUid())) {
                    if (record.fromType != 0 || record.readProgress > 0) {
                        ServerApi.ShelfBook shelfBook = new ServerApi.ShelfBook();
                        shelfBook.id = record.bookId;
                        shelfBook.name = record.bookName;
                        shelfBook.image = record.imageOnline;
                        if (!TextUtils.isEmpty(record.entryType)) {
                            shelfBook.entryType = record.entryType;
                        }
                        if (record.entryId != 0) {
                            shelfBook.entryId = record.entryId;
                        }
                        if (!TextUtils.isEmpty(record.entryName)) {
                            shelfBook.entryName = record.entryName;
                        }
                        // Milliseconds are turned back into the server's seconds, e.g.
                        // 1700000000123 becomes 1700000000.
                        shelfBook.shelfOperateTime = (int) (record.favorTime / 1000);
                        uploadInfos.add(shelfBook);
                    }
                }
            }
        }

        if (uploadInfos == null || uploadInfos.size() == 0) {
            return;
        }

        final Gson gson = EBookUtils.getUnderscoreGson();
        final String jsonBooks = gson.toJson(uploadInfos);
        // More than three uploaded books triggers the favor-time reset in onPostExecute: four
        // books reset, three do not. The reset runs whether or not the upload succeeded.
        boolean isUpdate = uploadInfos.size() > 3;
        if (preferences == null) {
            preferences = mContext.getSharedPreferences("com.meizu.media.ebook.ebook_state_preference", Context.MODE_PRIVATE);
        }
        // Marks the shelf as pending before sending; only a response with result 1 clears the
        // mark, so a failed upload leaves it set.
        preferences.edit()
                .putBoolean("shelf_has_un_update", true)
                .apply();
        final boolean needResetTime = isUpdate;
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {

                new HttpRequestHelper<HttpResult<ServerApi.UpLoadShelfBooks.Value>>(ServerApi.UpLoadShelfBooks.METHOD, true) {

                    @Override
                    public AsyncHttpClient getAsyncHttpClient() {
                        return mHttpClientManager.get().getUserSyncClient();
                    }

                    @Override
                    public void getParams(RequestParams params) {
                        params.put("books", jsonBooks);
                    }

                    @Override
                    public void onFailure(final int statusCode, final HttpResult<ServerApi.UpLoadShelfBooks.Value> response, final Throwable error) {
                        logUploadFailure(statusCode, response, error);
                    }

                    @Override
                    public void onSuccess(final int statusCode, final HttpResult<ServerApi.UpLoadShelfBooks.Value> response) {

                        handleUploadResponse(statusCode, response);
                    }

                    // Nothing happens on failure, so "shelf_has_un_update" stays true.
                    public void logUploadFailure(int statusCode, HttpResult<ServerApi.UpLoadShelfBooks.Value> result, Throwable error) {
                    }

                    @Override
                    public String getUrl() {
                        return ServerApi.UpLoadShelfBooks.getUrl();
                    }

                    public void handleUploadResponse(int statusCode, HttpResult<ServerApi.UpLoadShelfBooks.Value> result) {
                        if (result != null && result.value != null && result.value.result == 1) {
                            if (preferences == null) {
                                preferences = mContext.getSharedPreferences("com.meizu.media.ebook.ebook_state_preference", Context.MODE_PRIVATE);
                            }
                            preferences.edit()
                                    .putBoolean("shelf_has_un_update", false)
                                    .apply();
                            //upload ok, then del all the bad book.
                            BookshelfRecord.delBadBook();
                        }
                    }
                }.doRequest();

                return null;
            }

            @Override
            protected void onPostExecute(Void value) {
                // Runs on the main thread after the upload task. It stamps every current-uid book
                // with the current time through resetFavorTime, which takes unread local-origin
                // books off the shelf.
                if (needResetTime) {
                    List<BookshelfRecord> allMZBooks = BookshelfRecord.loadUserAllMZBook(mAuthorityManager.get().getUid());
                    if (allMZBooks != null) {
                        long time = EBookUtils.getCurrentTime(mContext);
                        for (BookshelfRecord record : allMZBooks) {
                            resetFavorTime(record, time);
                        }
                    }
                }
            }
        }.executeOnExecutor(sBookShelfDefaultThreadPool);
    }

    /**
     * upload delete infomation to cloud server
     *
     * @param bookIds
     */
    public void uploadBookshelfDel(final String bookIds) {

        // Uses the default AsyncTask executor instead of sBookShelfDefaultThreadPool, so it is not
        // ordered with the pull and upload tasks queued there. The bookIds string is sent
        // unchanged as "books".
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {

                new HttpRequestHelper<HttpResult<ServerApi.ShelfDelBook.Value>>(ServerApi.ShelfDelBook.METHOD, true) {

                    @Override
                    public AsyncHttpClient getAsyncHttpClient() {
                        return mHttpClientManager.get().getUserSyncClient();
                    }

                    @Override
                    public void getParams(RequestParams params) {
                        params.put("books", bookIds);
                    }

                    @Override
                    public void onFailure(final int statusCode, final HttpResult<ServerApi.ShelfDelBook.Value> response, final Throwable error) {
                        onDeleteError(statusCode, response, error);
                    }

                    @Override
                    public void onSuccess(int statusCode, HttpResult<ServerApi.ShelfDelBook.Value> response) {
                        handleDeleteResponse(statusCode, response);
                    }

                    public void onDeleteError(int statusCode, HttpResult<ServerApi.ShelfDelBook.Value> result, Throwable error) {

                    }

                    @Override
                    public String getUrl() {
                        return ServerApi.ShelfDelBook.getUrl();
                    }

                    public void handleDeleteResponse(int statusCode, HttpResult<ServerApi.ShelfDelBook.Value> result) {
                        // Only result 1 clears the pending flag; a failure or any other result
                        // leaves it as it was.
                        if (mContext != null && (result != null && result.value != null && result.value.result == 1)) {
                            mContext.getSharedPreferences("com.meizu.media.ebook.ebook_state_preference", Context.MODE_PRIVATE)
                                    .edit()
                                    .putBoolean("shelf_has_un_update", false)
                                    .apply();
                        }
                    }
                }.doRequest();

                return null;
            }

            @Override
            protected void onPostExecute(Void value) {
            }
        }.execute();
    }

    /**
     * treat cloud server as reference
     *
     * @param activity
     * @param serverBook
     */
    private BookshelfRecord mergeCloudBook(final BaseActivity activity, ServerApi.SyncShelfBooks.ShelfBook serverBook, BookshelfRecord record) {
        // Returns null, with no change, when activity or serverBook is null or when the local
        // favorTime is at least the server time. For example, shelfOperateTime 1000 becomes
        // 1000000 ms, and a local favorTime of 1000000 keeps the local record. Otherwise it
        // creates the record if missing, re-initialises an off-shelf record, copies the server
        // fields, saves synchronously inside the caller's transaction and returns the record.
        if (activity == null || serverBook == null) {
            LogUtils.e("book is null");
            return null;
        }
        long serverSetTime = ((long) serverBook.shelfOperateTime) * 1000l;
        if (record != null && record.favorTime >= serverSetTime) {
            // 手机本地的时间比云端同步下拉的时间晚，丢弃
            LogUtils.d("云端下拉记录比本地记录旧" + (serverBook.name != null ? serverBook.name : serverBook.id) + ",跳过...");
            return null;
        }
        LogUtils.d("正在同步云端记录:" + (serverBook.name != null ? serverBook.name : serverBook.id));
        if (record == null) {
            record = new BookshelfRecord();
        } else {
            // 特殊情况，云端下拉的数据比本地的时间还晚，并且书已经删除了
            if (record.onShelf == 0) {
                record.init();
            }
        }
        record.bookId = serverBook.id;
        record.serialCount = serverBook.catalogTotal;
        record.bookType = serverBook.endStatus;
        record.imageOnline = serverBook.image;
        record.updateTime = serverBook.time;
        record.reportStatus = 0; // 云端下拉的不再上报
        // Setting fromType 1 makes resetFavorTime leave the book alone and lets
        // uploadBookshelfInfos include it even when unread.
        record.fromType = 1;
        // Entry fields are overwritten only when the server supplies a non-empty or non-zero
        // value, so existing local entry info survives.
        if (!TextUtils.isEmpty(serverBook.entryType)) {
            record.entryType = serverBook.entryType;
        }
        if (serverBook.entryId != 0L) {
            record.entryId = serverBook.entryId;
        }
        if (!TextUtils.isEmpty(serverBook.entryName)) {
            record.entryName = serverBook.entryName;
        }
        record.cpId = serverBook.cp_id;
        record.cpBookId = serverBook.cpBookId;
        // For an existing record that passed the early return, favorTime is already below
        // serverSetTime, so this branch always runs for it; for new or re-initialised records it
        // depends on their starting favorTime.
        if (record.favorTime <= serverSetTime) {// 本地时间不比服务器时间晚时才修改时间
            record.favorTime = serverSetTime;
            record.onShelf = 1;
        }
        record.uid = mAuthorityManager.get().getUid();
        record.bookName = serverBook.name;
        record.save();

        return record;
    }

    /**
     * Forces a catalog refresh for every book it is given. The Runnable that finishes the activity
     * is handed to the download manager, which decides whether and when it runs.
     */
    public static void downloadBookInBackground(final BaseActivity activity, DangDangBookDownloadManager dangDangBookBatchDownloadManager, BookshelfRecord record) {
        BookCatalogManager.getInstance().forceUpdate("" + record.bookId);
        // Dangdang books (cp id 3) are offered for download unless on a mobile network
        if (record.cpId == 3 && activity.getNetworkManager().getNetworkType() != NetworkManager.NetworkType.MOBILE) {
            dangDangBookBatchDownloadManager.checkAndShowDialogForDownload(activity, activity.getAuthorityManager(), record.bookId, record.cpBookId, activity.getNetworkManager().getNetworkType(),
                    new Runnable() {
                        @Override
                        public void run() {
                            activity.finish();
                        }
                    }, true);
        }
    }

    /**
     * Loads the current user's books without type 3 and submits a single task to the shared pool
     * that walks them one by one. An empty list submits nothing.
     */
    public void saveBookCatalogAndContentToDb(final BaseActivity activity) {
        if (activity == null) {
            return;
        }

        List<BookshelfRecord> allRecords = BookshelfRecord.loadUserAllBook(activity.getAuthorityManager().getUid());

        final List<BookshelfRecord> bookRecords = new ArrayList<BookshelfRecord>();
        for (int i = 0; i < allRecords.size(); i++) {
            if (allRecords.get(i).bookType != 3) {
                bookRecords.add(allRecords.get(i));
            }
        }

        if (bookRecords == null || bookRecords.size() <= 0) {
            return;
        }
        new AsyncTask<Integer, Void, Void>() {

            @Override
            protected Void doInBackground(Integer... params) {
                try {
                    for (int i = 0; i < bookRecords.size(); i++) {
                        // AsyncTask hands the pool a FutureTask. cancelAllTask's cancel(true)
                        // therefore interrupts this thread, and the check stops the loop before
                        // the next book; Thread.interrupted also clears the flag.
                        if (Thread.interrupted()) {
                            break;
                        }
                        downloadBookInBackground(activity, mDangDangBookDownloadManager.get(), bookRecords.get(i));
                    }
                } catch (Exception e) {
                    // errors stop the remaining downloads silently
                }
                return null;
            }//end doInBackground

        }.executeOnExecutor(sBookShelfDefaultThreadPool);
    }

    /**
     * @param hasNetData 是否有网络数据
     */
    public void updateNotLoginAddedBooks(final boolean hasNetData) {
        // Does nothing when the current uid is the default user. Inside one transaction, each
        // on-shelf default-user book is moved to the current uid with reportStatus 1. When
        // hasNetData is true, unread local-origin non-type-3 books are kept with the default user.
        // Off-shelf books are never moved.
        if (mAuthorityManager == null) {
            return;
        }
        final String uid = mAuthorityManager.get().getUid();
        if (AuthorityManager.DEFAULT_USER_ID_STR.equals(uid)) {
            return;
        }
        FlowManager.getDatabase(EBookDatabase.class).executeTransaction(new ITransaction() {
            @Override
            public void execute(DatabaseWrapper databaseWrapper) {
                List<BookshelfRecord> records = BookshelfRecord.loadUserAllMZBook(AuthorityManager.DEFAULT_USER_ID_STR);
                for (BookshelfRecord record : records) {
                    if (hasNetData && record.bookType != 3 && record.fromType == 0 && record.readProgress <= 0) {
                        continue;
                    }
                    if (record.onShelf != 0) {
                        // Deleting the current uid's existing row first keeps one row per book and
                        // uid. For example, if both users hold book 42, the current uid's row goes
                        // and the default user's row takes its place.
                        BookshelfRecord origin = BookshelfRecord.loadUserMZBook(record.bookId, uid);
                        if (origin != null) {
                            origin.delete();
                        }
                        record.uid = uid;
                        record.reportStatus = 1;
                        record.save();
                    }
                }
            }
        }); // end executeTransaction
    }


    /**
     * 集成自ThreadPoolExecutor，实现了取消所有线程的接口
     */
    public static class EBookThreadPoolExecutor extends ThreadPoolExecutor {
        /**
         * Holds the tasks currently executing on worker threads. It is guarded by its own monitor
         * because the hooks run on workers while cancelAllTask may run on any thread.
         */
        private ArrayList<Runnable> runningTasks = new ArrayList<Runnable>();

        /**
         * All four constructors only forward to ThreadPoolExecutor; the tracking comes from the
         * overridden hooks.
         */
        public EBookThreadPoolExecutor(int corePoolSize, int maximumPoolSize,
                                       long keepAliveTime, TimeUnit unit,
                                       BlockingQueue<Runnable> workQueue) {
            super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue);
        }

        public EBookThreadPoolExecutor(int corePoolSize, int maximumPoolSize,
                                       long keepAliveTime, TimeUnit unit,
                                       BlockingQueue<Runnable> workQueue, RejectedExecutionHandler handler) {
            super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, handler);
        }

        public EBookThreadPoolExecutor(int corePoolSize, int maximumPoolSize,
                                       long keepAliveTime, TimeUnit unit,
                                       BlockingQueue<Runnable> workQueue, ThreadFactory threadFactory) {
            super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory);
        }

        public EBookThreadPoolExecutor(int corePoolSize, int maximumPoolSize,
                                       long keepAliveTime, TimeUnit unit,
                                       BlockingQueue<Runnable> workQueue, ThreadFactory threadFactory, RejectedExecutionHandler handler) {
            super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory, handler);
        }

        @Override
        protected void beforeExecute(Thread t, Runnable r) {
            super.beforeExecute(t, r);

            synchronized (runningTasks) {
                runningTasks.add(r);
            }
        }

        @Override
        protected void afterExecute(Runnable r, Throwable t) {
            super.afterExecute(r, t);

            synchronized (runningTasks) {
                runningTasks.remove(r);
            }
        }

        /**
         * Cancels each running FutureTask with interruption, then empties the queue so waiting
         * tasks never start, and neither their background work nor their onPostExecute runs.
         * Running tasks that are not FutureTasks keep going.
         */
        public void cancelAllTask() {
            synchronized (runningTasks) {
                for (Runnable r : runningTasks) {
                    if (r instanceof FutureTask) {
                        ((FutureTask) r).cancel(true);
                    }
                }
            }

            getQueue().clear();
        }

        /**
         * @param nThreads corePoolSize
         * @return
         */
        public static EBookThreadPoolExecutor newFixedThreadPool(int nThreads) {
            return new EBookThreadPoolExecutor(nThreads, nThreads, 0L,
                    TimeUnit.MILLISECONDS,
                    new LinkedBlockingQueue<Runnable>());
        }
    }

}
