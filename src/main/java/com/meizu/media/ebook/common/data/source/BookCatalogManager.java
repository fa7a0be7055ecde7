/*
 * Caches book catalogs fetched from the server and turns them into per-user chapter lists with
 * price, purchase and download flags. The catalog goes through the inherited memory and disk
 * caches, keyed by the book id as a string. Built chapter lists sit in a second LruCache keyed by
 * the numeric id, along with the BookDetail.time they were built against. loadChapterList reuses a
 * cached list only if it is at least as new as the given detail, and refreshes its flags in place.
 * Otherwise it rebuilds the list from the catalog, the user's order record and the downloaded
 * chapter rows.
 */
package com.meizu.media.ebook.common.data.source;

import android.util.LruCache;

import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.meizu.media.ebook.common.Abase;
import com.meizu.media.ebook.common.base.enums.DownloadState;
import com.meizu.media.ebook.common.base.http.HttpClientManager;
import com.meizu.media.ebook.common.base.http.HttpRequestHelper;
import com.meizu.media.ebook.common.base.http.HttpResult;
import com.meizu.media.ebook.common.data.databases.BookOrderRecord;
import com.meizu.media.ebook.common.data.databases.ChapterContent;
import com.meizu.media.ebook.common.event.ReaderUIEvent;
import com.meizu.media.ebook.common.manager.BookContentManager;
import com.meizu.media.ebook.common.rxutils.BaseObservableOnSubscribe;
import com.meizu.media.ebook.common.serverapi.ServerApi;
import com.meizu.media.ebook.common.utils.EBookUtils;
import com.meizu.media.ebook.common.utils.LogUtils;

import hugo.weaving.DebugLog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

public class BookCatalogManager extends BaseDataManager<ServerApi.BookCatalog.Value> {


    /**
     * Built chapter lists per book id; save, removeCachedChapter, evictAll and release drop
     * entries.
     */
    private LruCache<Long, CachedChapterList> chapterListCache = new LruCache<>(getMaxDiskCacheSize());

    /**
     * updateTime holds the BookDetail.time the list was built for; it is compared with later
     * details to decide reuse.
     */
    static class CachedChapterList {
        protected List<BookContentManager.Chapter> chapters;
        protected long updateTime;

        private CachedChapterList() {
        }
    }

    private BookCatalogManager() {
        // The superclass constructor has already opened the caches; injection then sets
        // mHttpClientManager, which pullFromRemote needs.
        Abase.getAppComponent().inject(this);
    }

    @Override
    protected CacheDataEnum getType() {
        return CacheDataEnum.Catalog;
    }

    private static BookCatalogManager mInstance;

    /**
     * Creates the instance on first use; once release clears it, the next call builds a new
     * manager with new caches.
     */
    public static BookCatalogManager getInstance() {
        if (mInstance == null) {
            mInstance = new BookCatalogManager();
        }
        return mInstance;
    }

    @Override
    public void release() {
        super.release();
        mInstance = null;
        mHttpClientManager = null;
        chapterListCache.evictAll();
    }

    public void evictAll() {
        chapterListCache.evictAll();
    }

    @Override
    public ServerApi.BookCatalog.Value pullFromRemote(Object... keys) {
        // keys[0] must be a String holding the book id, as load passes it; a key such as "abc"
        // leaves -1 and returns null without a request.
        String key = (String) keys[0];
        long bookId = -1;
        try {
            bookId = Long.parseLong(key);
        } catch (NumberFormatException e) {
            LogUtils.e("", e);
        }
        if (bookId == -1) {
            return null;
        }
        final long requestBookId = bookId;
        HttpRequestHelper<HttpResult<ServerApi.BookCatalog.Value>> helper = new HttpRequestHelper<HttpResult<ServerApi.BookCatalog.Value>>(ServerApi.BookCatalog.METHOD, true) {
            @Override
            public String getUrl() {
                return ServerApi.BookCatalog.getUrl();
            }

            @Override
            public void getParams(RequestParams params) {
                params.put("id", String.valueOf(requestBookId));
                params.put("total", String.valueOf(0));
            }

            @Override
            public AsyncHttpClient getAsyncHttpClient() {
                return mHttpClientManager.getDeviceSyncClient();
            }
        };
        helper.doRequest();
        // A missing response body gives null, which load treats as not found, so nothing is
        // cached.
        return helper.getData() != null ? helper.getData().value : null;
    }

    @Override
    protected Type getGsonType() {
        // An anonymous TypeToken subclass keeps the full type for the Gson read in loadFromDisk.
        return new TypeToken<ServerApi.BookCatalog.Value>() {
        }.getType();
    }

    /**
     * 加载章节数据，异步
     */
    public Observable<List<BookContentManager.Chapter>> loadChapterListAsync(final long bookId, final String userId, final ServerApi.BookDetail.Value bookDetail) {
        // Runs loadChapterList on a new thread and delivers the result on the Android main thread.
        return Observable.create(new BaseObservableOnSubscribe<List<BookContentManager.Chapter>>() {
            @Override
            protected List<BookContentManager.Chapter> doSubscribe() throws Exception {
                return loadChapterListSync();
            }

            protected List<BookContentManager.Chapter> loadChapterListSync() {
                return loadChapterList(bookId, userId, bookDetail);
            }
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    public ServerApi.BookCatalog.Value loadCatalogValue(long bookId) {
        return load(bookId + "");
    }

    /**
     * 加载章节数据，同步
     */
    public List<BookContentManager.Chapter> loadChapterList(long bookId, String userId, ServerApi.BookDetail.Value bookDetail) {
        CachedChapterList chapterList = chapterListCache.get(bookId);
        // Reuse needs a detail, a non-empty list and an updateTime no older than the detail; a
        // list built at time 100 is reused for detail time 100 but rebuilt for 120.
        if (chapterList != null && bookDetail != null
                && chapterList.chapters.size() > 0 && chapterList.updateTime >= bookDetail.time) {
            // Purchase flags can change after a purchase, so they are recomputed on the cached
            // objects in place; download states stay as they were built.
            updateChapterStates(load(bookId + ""), bookId, userId, bookDetail, chapterList.chapters);
            return chapterList.chapters;
        }

        List<BookContentManager.Chapter> chapters = buildChapterList(load(bookId + ""), bookId, userId, bookDetail);
        if (chapters == null) {
            LogUtils.e("loadChapterList failed, bookID:" + bookId);
            // Nothing is cached on failure, so the next call builds again.
            return null;
        }
        CachedChapterList newChapterList = new CachedChapterList();
        newChapterList.chapters = chapters;
        // bookDetail is non-null here, because buildChapterList returns null without it.
        newChapterList.updateTime = bookDetail.time;
        chapterListCache.put(bookId, newChapterList);
        return chapters;
    }

    @DebugLog
    public boolean save(ServerApi.BookDetail.Value bookDetail, ServerApi.BookCatalog.Value catalog) {
        if (bookDetail == null || catalog == null || catalog.catalogs == null) {
            return false;
        }
        String key = bookDetail.id + "";

        CachedChapterList chapterList = chapterListCache.get(bookDetail.id);
        // A catalog for a newer detail time invalidates the built list and notifies the reader UI;
        // an equal or older time keeps the list.
        if (chapterList != null && catalog != null && catalog.catalogs != null && bookDetail.time > chapterList.updateTime) {
            chapterListCache.remove(EBookUtils.parseLong(key));
            ReaderUIEvent.bookChapterChanged().post();
        }
        // Stored in both levels under the id string, the same key that load and loadCatalogValue
        // read.
        return super.save(key, catalog);
    }

    public void removeCachedChapter(long bookId) {
        chapterListCache.remove(bookId);
    }

    private void updateChapterStates(ServerApi.BookCatalog.Value bookCatalog, long bookId, String userId, ServerApi.BookDetail.Value bookDetail, List<BookContentManager.Chapter> chapters) {
        if (bookDetail == null || bookCatalog == null) {
            return;
        }
        // The record comes from memory first, then from the database.
        BookOrderRecord record = OrderRecordRepository.getInstance().loadRecordBlock(bookId, userId);
        boolean isBookPurchased = false;
        if (record != null && record.isPurchased()) {
            if (record.getOwnChapters() == null || record.getOwnChapters().isEmpty()) {
                // A purchased record with no owned-chapter list counts as a whole-book purchase.
                isBookPurchased = true;
            } else {// 购买了部分章节
                int size = 0;
                for (ServerApi.BookCatalog.Chapter c : bookCatalog.catalogs) {
                    if (c.price == 0 && c.idx > bookCatalog.free) {
                        size++;
                    }
                }
                // Owned chapters plus the free prefix plus the zero-price chapters after it can
                // reach the total; then the book counts as fully bought. Example: total 100, free
                // 20, 5 such chapters and 75 owned gives 75+20+5 = 100, which is at least 100.
                if (record.getOwnChapters().size() + bookCatalog.free + size >= bookCatalog.total) {// 包含了全部章节
                    isBookPurchased = true;
                }
            }
        }
        boolean isBookFree = bookDetail.isBookFree();
        Set<Long> set = new HashSet<Long>();
        if (!isBookPurchased) { // 没发现全本购买
            // Owned ids are collected only when the book is not fully bought.
            if (record != null && record.getOwnChapters() != null && !record.getOwnChapters().isEmpty()) {
                set.addAll(record.getOwnChapters());
            }
        }
        Map<Long, BookContentManager.Chapter> map = new HashMap<Long, BookContentManager.Chapter>();
        // Existing chapter objects are indexed by id so catalog entries can be matched; catalog
        // entries with no matching object are skipped, so no chapters are added or removed.
        for (BookContentManager.Chapter c : chapters) {
            map.put(c.getId(), c);
        }
        for (ServerApi.BookCatalog.Chapter c : bookCatalog.catalogs) {
            BookContentManager.Chapter newChapter = map.get(c.id);
            if (newChapter == null) {
                continue;
            }
            newChapter.setId(c.id);
            newChapter.setBookId(c.bid);
            newChapter.setIndex(c.idx);
            newChapter.setName(c.name);
            newChapter.setPrice(c.price);
            newChapter.setCpBookId(c.cbid);
            newChapter.setCpChapterId(c.cid);
            newChapter.setFreeChapter(bookCatalog.free);
            newChapter.setFree(c.price == 0 || c.idx <= bookCatalog.free);
            newChapter.setWordCount(c.wordTotal);
            newChapter.setVolumn(c.volumn);
            boolean isChapterPurchased = c.price == 0 // 免费章节
                    || isBookPurchased // 已经购买了整本书
                    || set.contains(c.id) // 该章节已经购买过了
                    || c.idx <= bookCatalog.free; //免费章节

            // Payment is needed only for a priced chapter past the free prefix that the user does
            // not own, and never while the book is free. Example: price 5, idx 30, free 20, not
            // owned, isBookFree true gives needPay false and purchased false.
            boolean isNeedPay = c.price != 0 && !isBookPurchased && !set.contains(c.id) && !isBookFree && c.idx > bookCatalog.free;

            newChapter.setNeedPay(isNeedPay);
            newChapter.setPurchased(isChapterPurchased);
            newChapter.setFreeLimit(isBookFree);
        }
    }

    /**
     * Builds a new Chapter for each catalog entry, in catalog order, with the same purchase rules
     * as updateChapterStates plus a download state. Returns null when the detail or the catalog is
     * missing.
     */
    private List<BookContentManager.Chapter> buildChapterList(ServerApi.BookCatalog.Value bookCatalog, long bookId, String userId, ServerApi.BookDetail.Value bookDetail) {
        if (bookDetail == null || bookCatalog == null) {
            return null;
        }
        BookOrderRecord record = OrderRecordRepository.getInstance().loadRecordBlock(bookId, userId);
        boolean isBookPurchased = false;
        if (record != null && record.isPurchased()) {
            if (record.getOwnChapters() == null || record.getOwnChapters().isEmpty()) {
                isBookPurchased = true;
            } else {// 购买了部分章节
                int size = 0;
                for (ServerApi.BookCatalog.Chapter c : bookCatalog.catalogs) {
                    if (c.price == 0 && c.idx > bookCatalog.free) {
                        size++;
                    }
                }
                if (record.getOwnChapters().size() + bookCatalog.free + size >= bookCatalog.total) {// 包含了全部章节
                    isBookPurchased = true;
                }
            }
        }
        boolean isBookFree = bookDetail.isBookFree();
        Set<Long> set = new HashSet<Long>();
        if (!isBookPurchased) { // 没发现全本购买
            if (record != null && record.getOwnChapters() != null && !record.getOwnChapters().isEmpty()) {
                set.addAll(record.getOwnChapters());
            }
        }
        // A chapter with a stored ChapterContent row for this book is FINISHED; every other
        // chapter is NONE.
        List<ChapterContent> downloadedChapters = ChapterContent.loadByBookId(bookId);
        Map<Long, ChapterContent> map = new HashMap<Long, ChapterContent>();

        for (ChapterContent c : downloadedChapters) {
            map.put(c.chapterId, c);
        }

        List<BookContentManager.Chapter> chapters = new ArrayList<>();
        for (ServerApi.BookCatalog.Chapter c : bookCatalog.catalogs) {
            BookContentManager.Chapter newChapter = new BookContentManager.Chapter();
            newChapter.setId(c.id);
            newChapter.setBookId(c.bid);
            newChapter.setIndex(c.idx);
            newChapter.setName(c.name);
            newChapter.setPrice(c.price);
            newChapter.setCpBookId(c.cbid);
            newChapter.setCpChapterId(c.cid);
            newChapter.setFreeChapter(bookCatalog.free);
            newChapter.setFree(c.price == 0 || c.idx <= bookCatalog.free);
            newChapter.setWordCount(c.wordTotal);
            newChapter.setVolumn(c.volumn);
            boolean isChapterPurchased = c.price == 0 // 免费章节
                    || isBookPurchased // 已经购买了整本书
                    || set.contains(c.id) // 该章节已经购买过了
                    || c.idx <= bookCatalog.free; //免费章节

            boolean isNeedPay = c.price != 0 && !isBookPurchased && !set.contains(c.id) && !isBookFree && c.idx > bookCatalog.free;


            newChapter.setNeedPay(isNeedPay);
            newChapter.setPurchased(isChapterPurchased);
            newChapter.setFreeLimit(isBookFree);
            DownloadState state = DownloadState.NONE;
            if (map.get(c.id) != null) {
                state = DownloadState.FINISHED;
            }
            newChapter.setDownloadState(state);
            chapters.add(newChapter);
        }
        return chapters;
    }

    /**
     * Package-visible so the members injector can assign it; release sets it to null.
     */
    @Inject
    HttpClientManager mHttpClientManager;
}
