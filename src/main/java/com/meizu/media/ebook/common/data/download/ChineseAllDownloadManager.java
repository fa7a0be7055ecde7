/*
 * Downloads a book's chapter texts and reports progress to registered listeners. downloadBook
 * drops chapters already done or in flight, adds the rest to per-book totals, and emits one batch
 * into one of two RxJava pipelines: fewer than 15 chapters go to the small one, 15 or more to the
 * bulk one. Each pipeline, on its own thread, asks the server for chapter URLs and fetches each
 * chapter. It hands the results to resultObserver, which saves the text, updates the shared totals
 * under their lock and notifies listeners. A book's totals entry is dropped once every counted
 * chapter has finished or failed.
 */
package com.meizu.media.ebook.common.data.download;

import android.os.HandlerThread;
import android.text.TextUtils;

import com.google.common.base.Objects;
import com.google.common.collect.LinkedListMultimap;
import com.google.common.collect.Multimap;
import com.google.common.collect.Multimaps;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.meizu.media.ebook.common.Abase;
import com.meizu.media.ebook.common.base.enums.DownloadState;
import com.meizu.media.ebook.common.base.enums.HttpMethod;
import com.meizu.media.ebook.common.base.http.HttpClientManager;
import com.meizu.media.ebook.common.base.http.HttpRequestHelper;
import com.meizu.media.ebook.common.base.http.HttpResult;
import com.meizu.media.ebook.common.data.databases.ChapterContent;
import com.meizu.media.ebook.common.data.databases.DownloadedBookRecord;
import com.meizu.media.ebook.common.manager.BookContentManager;
import com.meizu.media.ebook.common.serverapi.ServerApi;
import com.meizu.media.ebook.common.utils.EBookUtils;
import com.meizu.media.ebook.common.utils.LogUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

@Singleton
public class ChineseAllDownloadManager extends BaseDownloadManager {
    private static final String logTag = "ChineseAllDownloadManager";
    @Inject
    HttpClientManager mHttpClientManager;
    /**
     * Listeners keyed by book and chapter, where chapter id -1 means book-wide. The list multimap
     * keeps insertion order and allows the same listener twice under one key.
     */
    private Multimap<ListenerKey, DownloadStateListener> listenerMap = Multimaps.synchronizedMultimap(
            LinkedListMultimap.<ListenerKey, DownloadStateListener>create());
    /**
     * One observer instance serves both pipelines, so it is called from either pipeline's thread.
     */
    private Observer<DownloadContentResult> resultObserver;
    /**
     * Captured when the small pipeline subscribes; while it is null, downloadBook drops small
     * batches.
     */
    private ObservableEmitter<DownloadBookParams> smallBatchEmitter;
    private ObservableEmitter<DownloadBookParams> bulkEmitter;
    /**
     * Running totals per book, reused by every downloadBook call for that book until all its
     * counted chapters end. For example, calls of 5 and then 3 chapters give totalChapters 8.
     */
    private Map<Long, DownloadSizeParams> sizeParamsByBook = new ConcurrentHashMap<>();

    @Inject
    public ChineseAllDownloadManager() {
        HandlerThread handlerThread = new HandlerThread(ChineseAllDownloadManager.class.getSimpleName());
        handlerThread.start();
        // The emitters are assigned when the pipelines subscribe. subscribeOn runs that on the
        // calling thread, so they are set before the constructor returns.
        setupPipeline();
    }

    public LinkedHashMap<Long, BookContentManager.Chapter> getPendingChapter(long bookId) {
        return null;
    }

    public boolean isDownloading(long bookId) {
        return false;
    }

    /**
     * Turns one chapter result into chapter and book events; it is called after the counters for
     * that chapter have been updated.
     */
    private void handleContentResult(DownloadContentResult result) {
        boolean failed = TextUtils.isEmpty(result.content);
        DownloadSizeParams sizeParams = result.sizeParams;
        // Example: totalChapters 10 with 7 finished and 3 failed counts as finished, so the entry
        // is removed and the next downloadBook for this book starts from zero.
        boolean isBookFinished = sizeParams.totalChapters == sizeParams.failedChapters
                + sizeParams.finishedChapters;
        if (isBookFinished) {
            sizeParamsByBook.remove(result.bookId);
        }

        DownloadState state = failed ? DownloadState.FAILED : DownloadState.FINISHED;
        // Word-based progress, e.g. 2500 of 10000 words gives 0.25, capped at 1. With totalWords 0
        // the float division 0/0 gives NaN, which Math.min returns unchanged.
        float progress = Math.min(1.f, sizeParams.finishedWords / (float) sizeParams.totalWords);
        notifyChapterState(result.bookId, result.chapter.getId(), state, progress);
        // The book event carries this one chapter's state, so a FAILED chapter reports FAILED for
        // the book even when earlier chapters succeeded.
        notifyBookState(result.bookId, state, progress, result.mode, result.notifyBookListeners,
                isBookFinished);
    }

    private void setupPipeline() {

        resultObserver = new Observer<DownloadContentResult>() {
            @Override
            public void onSubscribe(@NonNull Disposable disposable) {
            }

            @Override
            public void onNext(@NonNull DownloadContentResult result) {
                onContentResult(result);
            }

            // A result whose chapter is null, from a URL entry the request did not ask for, is
            // ignored entirely: no counters, no save and no events.
            public void onContentResult(@NonNull DownloadContentResult result) {
                boolean success = !TextUtils.isEmpty(result.content);
                if (result.chapter != null) {
                    result.chapter.setDownloadState(success ? DownloadState.FINISHED : DownloadState.FAILED);
                    ChapterContent chapterContent = new ChapterContent();
                    chapterContent.chapterId = result.chapter.getId();
                    chapterContent.bookId = result.bookId;
                    chapterContent.updateTime = EBookUtils.getCurrentTime(Abase.getContext());
                    DownloadSizeParams sizeParams = result.sizeParams;
                    // Both pipelines can update the same book's totals at once, so the writes hold
                    // the totals object's lock, the same lock downloadBook takes when adding to
                    // them.
                    synchronized (sizeParams) {
                        if (success) {
                            sizeParams.finishedWords += result.chapter.getWordCount();
                            sizeParams.finishedChapters++;
                        } else {
                            sizeParams.failedChapters++;
                        }
                    }
                    // Only non-empty content is encoded and saved as a ChapterContent row. A
                    // failure still reaches handleContentResult, so listeners see FAILED.
                    if (success) {
                        chapterContent.content = result.content;
                        chapterContent.encode();
                        chapterContent.save();
                        handleContentResult(result);
                    } else {
                        handleContentResult(result);
                    }
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                String msg = String.valueOf(e);
                LogUtils.e(msg);
                throw new RuntimeException(e);
            }

            @Override
            public void onComplete() {
                LogUtils.i("onTimeComplete");
                throw new RuntimeException("wtf onTimeComplete");
            }
        };
        // The subscribe callback only stores the emitter and emits nothing itself, so items come
        // solely from later downloadBook calls.
        Observable<DownloadBookParams> smallBatch = Observable.create(new ObservableOnSubscribe<DownloadBookParams>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<DownloadBookParams> downloadBookParamsObservableEmitter) throws Exception {
                LogUtils.d("subscribe");
                smallBatchEmitter = downloadBookParamsObservableEmitter;
            }
        });
        Observable<DownloadBookParams> bulk = Observable.create(new ObservableOnSubscribe<DownloadBookParams>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<DownloadBookParams> downloadBookParamsObservableEmitter) throws Exception {
                LogUtils.d("subscribe");
                bulkEmitter = downloadBookParamsObservableEmitter;
            }
        });
        subscribePipeline(smallBatch);
        subscribePipeline(bulk);
    }

    /**
     * retry resubscribes to the source after a source error, which stores a new emitter. observeOn
     * gives each pipeline one new thread, on which flatMap, map and the observer handle one item
     * at a time. As a result, a long bulk batch does not hold up the small pipeline.
     */
    private void subscribePipeline(Observable<DownloadBookParams> source) {
        source.retry().observeOn(Schedulers.newThread())
                .subscribeOn(Schedulers.trampoline())
                .flatMap(new Function<DownloadBookParams, ObservableSource<DownloadContentParams>>() {
                    @Override
                    public ObservableSource<DownloadContentParams> apply(@NonNull DownloadBookParams downloadBookParams) throws Exception {
                        // Every chapter is marked DOWNLOADING before the network call, which makes
                        // downloadBook skip it if it is requested again in the meantime.
                        List<Long> ids = new ArrayList<>();
                        Map<Long, BookContentManager.Chapter> chapterMap = new HashMap<>();
                        for (BookContentManager.Chapter chapter : downloadBookParams.chapters) {
                            ids.add(chapter.getId());
                            chapterMap.put(chapter.getId(), chapter);
                            chapter.setDownloadState(DownloadState.DOWNLOADING);
                        }
                        LogUtils.d("downloadBookParams received:" + downloadBookParams.chapters.size());
                        // Blocking request on this pipeline's thread; null when the server gave no
                        // data.
                        ServerApi.DownloadUrls.Value value = fetchDownloadUrls(downloadBookParams.bookId, ids);
                        List<DownloadContentParams> contentParamsList = new ArrayList<>();
                        // Results follow the server's URL list, not the request. A catalog_id that
                        // was not requested gets a null chapter.
                        if (value != null && value.urls != null) {
                            for (final ServerApi.DownloadUrls.DownloadUrlPair urlPair : value.urls) {
                                DownloadContentParams params = new DownloadContentParams(downloadBookParams);
                                // remove rather than get, so whatever remains in chapterMap
                                // afterwards is exactly the set of chapters that received no URL.
                                params.chapter = chapterMap.remove(urlPair.catalog_id);
                                params.url = urlPair.url;
                                params.providerType = value.provider_type;
                                contentParamsList.add(params);
                            }
                        }
                        if (!chapterMap.isEmpty()) {
                            // Every requested chapter the lookup gave no URL (all of them when it
                            // returns nothing) goes on with providerType -1, so it ends as FAILED
                            // rather than staying DOWNLOADING and keeping its book unfinished.
                            for (BookContentManager.Chapter chapter : chapterMap.values()) {
                                DownloadContentParams params = new DownloadContentParams(downloadBookParams);
                                params.chapter = chapter;
                                params.url = null;
                                params.providerType = -1;
                                contentParamsList.add(params);
                            }
                        }
                        // One batch becomes one item per chapter, all sharing the batch's totals
                        // object.
                        return Observable.fromIterable(contentParamsList);
                    }
                })
                .map(new Function<DownloadContentParams, DownloadContentResult>() {
                    @Override
                    public DownloadContentResult apply(@NonNull DownloadContentParams p) throws Exception {
                        DownloadContentResult result = new DownloadContentResult(p);
                        // Content is fetched only for the two provider types handled below. Any
                        // other type, a null URL or type -1 leaves content null, and the observer
                        // then counts the chapter as failed.
                        if (p.url != null && p.providerType != -1) {
                            if (p.providerType == 100) {
                                result.content = fetchContent(p.url);
                            } else if (p.providerType == 1) {
                                BookContentManager.Chapter chapter = p.chapter;
                                if (chapter != null) {
                                    result.content = fetchSummary(p.url, chapter.getCpBookId(), chapter.getCpChapterId());
                                } else {
                                    LogUtils.e("can't find chapter");
                                }
                            }
                        } else {
                            LogUtils.e("错误的章节：" + (p.chapter != null ? p.chapter.getName() : "NullChapterName"));
                        }

                        return result;
                    }
                })
                .subscribe(resultObserver);
    }

    /**
     * Hashes both ids, matching ListenerKey.equals, which compares the same two fields.
     */
    private static int computeKeyHash(long bookId, long chapterId) {
        return Objects.hashCode(bookId, chapterId);
    }

    /**
     * Chapter events go first to listeners on this exact chapter, then to book-wide ones, so a
     * listener registered under both keys hears each event twice.
     */
    private void notifyChapterState(long bookId, long chapterId, DownloadState state,
                                    float progress) {
        ListenerKey key = new ListenerKey(bookId, chapterId);
        for (DownloadStateListener listener : copyListeners(key)) {
            listener.onChapterState(bookId, chapterId, state, progress);
        }
        key = new ListenerKey(bookId, -1);
        for (DownloadStateListener listener : copyListeners(key)) {
            listener.onChapterState(bookId, chapterId, state, progress);
        }
    }

    /**
     * Copies the listener list while holding the multimap's lock, as Guava's synchronized multimap
     * requires for iterating a view. Listeners can then add or remove themselves during a callback
     * without disturbing the loop.
     */
    private List<DownloadStateListener> copyListeners(ListenerKey key) {
        synchronized (listenerMap) {
            return new ArrayList<>(listenerMap.get(key));
        }
    }

    private void notifyBookState(long bookId, DownloadState state, float progress, int mode,
                                 boolean notifyBookListeners, boolean isBookFinished) {
        ListenerKey key = new ListenerKey(bookId, -1);
        Collection<DownloadStateListener> listenerSet = copyListeners(key);
        if (notifyBookListeners) {
            for (DownloadStateListener listener : listenerSet) {
                listener.onBookState(bookId, state, progress, isBookFinished);
            }
        }
        // A DownloadedBookRecord is saved only when this chapter succeeded, its progress is
        // exactly 1 (finishedWords has reached totalWords) and mode is 1. This happens even when
        // book listeners are not notified.
        if (state == DownloadState.FINISHED && progress == 1 && mode == 1) {
            DownloadedBookRecord record = new DownloadedBookRecord();
            record.bookId = bookId;
            record.save();
        }
    }

    @Override
    public void startAll() {

    }

    @Override
    public void stopAll() {

    }

    /**
     * True while any book still has a totals entry, that is, while some counted chapter has
     * neither finished nor failed.
     */
    public boolean isDownloading() {
        boolean out = !sizeParamsByBook.isEmpty();
        LogUtils.d("is downloading: " + out);
        return out;
    }


    public void downloadBook(long bookId, List<BookContentManager.Chapter> chapters, int mode,
                             int index, boolean notifyBookListeners) {
        if (chapters == null || chapters.isEmpty()) {
            LogUtils.e("download empty list");
            return;
        }

        // The method works on a copy, so skipping chapters never changes the caller's list.
        List<BookContentManager.Chapter> chaptersCopy = new ArrayList<>(chapters);
        DownloadBookParams params = new DownloadBookParams();
        params.bookId = bookId;
        params.mode = mode;
        params.index = index;
        params.notifyBookListeners = notifyBookListeners;
        // Reuses the book's totals when a download for it is already running, so progress covers
        // all of that book's pending chapters.
        DownloadSizeParams sizeParams = sizeParamsByBook.get(bookId);
        if (sizeParams == null) {
            sizeParams = new DownloadSizeParams();
            sizeParamsByBook.put(bookId, sizeParams);
        }
        params.sizeParams = sizeParams;
        int skipped = 0;
        int chaptersCopySize = chaptersCopy.size();
        Iterator<BookContentManager.Chapter> iterator = chaptersCopy.iterator();
        while (iterator.hasNext()) {
            BookContentManager.Chapter chapter = iterator.next();
            // FINISHED chapters are always dropped. A DOWNLOADING chapter is kept only when it was
            // the sole chapter passed, so a single-chapter request can restart one left in that
            // state.
            DownloadState state = chapter.getDownloadState();
            // The original size is used, so with two DOWNLOADING chapters both are skipped.
            if (state == DownloadState.FINISHED || (state == DownloadState.DOWNLOADING && chaptersCopySize != 1)) {
                LogUtils.d("skip chapter: " + chapter.getName() + " DownloadState:" + state);
                iterator.remove();
                skipped++;
                continue;
            }
            // Only kept chapters count toward the totals; for example, 20 passed with 6 FINISHED
            // adds 14 chapters and their words.
            synchronized (sizeParams) {
                sizeParams.totalWords += chapter.getWordCount();
                sizeParams.totalChapters++;
            }
        }
        //copy没被删除的章节
        params.chapters = chaptersCopy;

        LogUtils.d("用户选中" + chaptersCopySize + " skiped:" + skipped);
        int chapterSize = params.chapters.size();
        // The split uses the count left after skipping: 14 remaining chapters go to the small
        // pipeline, 15 to the bulk one. A batch emptied by skipping still goes to the small
        // pipeline.
        if (chapterSize >= 15) {
            // A null emitter means that pipeline has not subscribed, and the batch is dropped
            // without notice.
            if (bulkEmitter != null) {
                bulkEmitter.onNext(params);
            }
        } else if (chapterSize >= 0) {
            if (smallBatchEmitter != null) {
                smallBatchEmitter.onNext(params);
            }
        }
    }

    public void addBookListener(long bookId, DownloadStateListener listener) {
        ListenerKey key = new ListenerKey(bookId, -1);
        // Adding the same listener twice stores it twice, and it then receives each event twice.
        listenerMap.put(key, listener);
    }

    public void removeBookListener(long bookId, DownloadStateListener listener) {
        ListenerKey key = new ListenerKey(bookId, -1);
        // Removes one matching entry, for this book only.
        listenerMap.remove(key, listener);
    }

    public void removeBookListener() {
        // Drops every listener for every book.
        listenerMap.clear();
    }

    /**
     * Synchronous: doRequest blocks, and the callbacks are left empty because the result is read
     * from getData afterwards.
     */
    private ServerApi.DownloadUrls.Value fetchDownloadUrls(final long bookId, final List<Long> chapterIds) {
        final HttpRequestHelper<HttpResult<ServerApi.DownloadUrls.Value>> httpRequestHelper = new HttpRequestHelper<HttpResult<ServerApi.DownloadUrls.Value>>(
                ServerApi.DownloadUrls.METHOD, true) {

            @Override
            public String getUrl() {
                return ServerApi.DownloadUrls.getUrl();
            }

            @Override
            public void getParams(RequestParams params) {
                // The chapter id list is sent as a JSON array string, such as [101,102].
                String chapters = new Gson().toJson(chapterIds);
                params.put("catalog_ids", chapters);
                params.put("book_id", bookId);
                // Current time divided by 1000 and truncated to int; this same value is both sent
                // and signed.
                int timestamp = (int) (EBookUtils.getCurrentTime(Abase.getContext()) / 1000);
                params.put("timestamp", timestamp);
                // The signature covers the exact book id, JSON chapter string and timestamp sent
                // above, so any change to those params must also change the signed inputs.
                params.put("sign", EBookUtils.signUserParams(bookId, chapters, timestamp));
            }

            @Override
            public AsyncHttpClient getAsyncHttpClient() {
                return mHttpClientManager.getUserSyncClient();
            }

            @Override
            public void onSuccess(int statusCode, HttpResult<ServerApi.DownloadUrls.Value> result) {

            }

            @Override
            public void onFailure(int statusCode, HttpResult<ServerApi.DownloadUrls.Value> result, Throwable error) {

            }
        };
        httpRequestHelper.doRequest();
        if (httpRequestHelper.getData() != null) {
            return httpRequestHelper.getData().value;
        }
        return null;
    }

    /**
     * Returns the content field of the JSON body, or null on HTTP failure, an empty body, invalid
     * JSON or a missing field.
     */
    private String fetchContent(String url) {
        final StringBuffer out = new StringBuffer();
        TextHttpResponseHandler responseHandler = new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString,
                                  Throwable throwable) {
                String msg = String.valueOf(throwable);
                LogUtils.e(msg);
                if (!TextUtils.isEmpty(responseString)) {
                    LogUtils.e(responseString);
                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                out.append(responseString);
            }
        };
        // The buffer is read right after get returns, so this relies on the sync client running
        // the callbacks before returning. A StringBuffer holds the body written from the callback.
        mHttpClientManager.getDeviceSyncClient().get(url, responseHandler);
        if (!TextUtils.isEmpty(out)) {
            try {
                JSONObject jsonObject = new JSONObject(out.toString());
                return jsonObject.getString("content");
            } catch (JSONException e) {
                LogUtils.e("", e);
                return null;
            }
        }
        return null;
    }

    private String fetchSummary(final String url, final String cpBookId,
                                final String cpChapterId) {
        HttpRequestHelper<ServerApi.ChineseAllResult> requestHelper = new HttpRequestHelper<ServerApi.ChineseAllResult>(
                HttpMethod.GET, true) {

            @Override
            public String getUrl() {
                return url;
            }

            @Override
            public Map<String, String> getParams() {
                // Query parameters are built from the chapter's provider-side book and chapter
                // ids.
                return EBookUtils.makeDownloadParams(cpBookId, cpChapterId);
            }

            @Override
            public Gson getGson() {
                return EBookUtils.getIdentityGson();
            }
        };
        // The summary field of the parsed response is used as the chapter text; null when the
        // response or its data is missing.
        ServerApi.ChineseAllResult chineseAllResult = requestHelper.doRequest();
        if (chineseAllResult != null && chineseAllResult.data != null) {
            return chineseAllResult.data.summary;
        }
        return null;
    }

    /**
     * Per-chapter work item built by the flatMap: the URL and provider type, plus fields copied
     * from its batch.
     */
    static class DownloadContentParams {
        protected BookContentManager.Chapter chapter;
        protected boolean notifyBookListeners;
        /**
         * 内容的下载地址
         */
        protected String url;
        protected long bookId;
        protected int providerType;
        protected DownloadSizeParams sizeParams;
        protected int mode;
        protected int index;

        protected DownloadContentParams(DownloadBookParams bookParams) {
            bookId = bookParams.bookId;
            mode = bookParams.mode;
            index = bookParams.index;
            notifyBookListeners = bookParams.notifyBookListeners;
            sizeParams = bookParams.sizeParams;
        }


    }

    /**
     * Per-chapter outcome handed to resultObserver; null or empty content means the chapter
     * failed.
     */
    static class DownloadContentResult {
        protected BookContentManager.Chapter chapter;
        protected boolean notifyBookListeners;
        /**
         * 下载到的章节内容
         */
        protected String content;
        /**
         * 书籍id
         */
        protected long bookId;
        protected DownloadSizeParams sizeParams;
        protected int mode;
        protected int index;

        protected DownloadContentResult(DownloadContentParams contentParams) {
            bookId = contentParams.bookId;
            mode = contentParams.mode;
            index = contentParams.index;
            notifyBookListeners = contentParams.notifyBookListeners;
            chapter = contentParams.chapter;
            sizeParams = contentParams.sizeParams;
        }
    }

    /**
     * The batch from one downloadBook call; its private constructor lets only the enclosing class
     * build it.
     */
    static class DownloadBookParams {
        protected long bookId;
        protected List<BookContentManager.Chapter> chapters;
        protected boolean notifyBookListeners;
        protected DownloadSizeParams sizeParams;
        protected int mode;
        protected int index;

        private DownloadBookParams() {
        }
    }

    /**
     * Mutable per-book totals shared by every batch and result of that book, with writes made
     * under a lock on this object.
     */
    static class DownloadSizeParams {
        protected long totalWords;
        protected long finishedWords;
        protected int totalChapters;
        protected int finishedChapters;
        protected int failedChapters;

        private DownloadSizeParams() {
        }
    }

    /**
     * Both callbacks run on a pipeline thread, not the main thread.
     */
    public interface DownloadStateListener {
        void onChapterState(long bookId, long chapterId, DownloadState state, float progress);

        void onBookState(long bookId, DownloadState state, float progress,
                         boolean isBookFinished);
    }

    /**
     * Map key pairing a book id with a chapter id, where chapter id -1 stands for the whole book.
     */
    static class ListenerKey {
        private long bookId;
        private long chapterId;

        public ListenerKey(long bookId, long chapterId) {
            this.bookId = bookId;
            this.chapterId = chapterId;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            ListenerKey that = (ListenerKey) o;

            return Objects.equal(this.bookId, that.bookId) &&
                    Objects.equal(this.chapterId, that.chapterId);
        }

        @Override
        public int hashCode() {
            return computeKeyHash(bookId, chapterId);
        }
    }
}
