/*
 * Keeps the user's collected books and book lists in step between the local caches held by
 * BookContentManager and the server. collect applies a toggle locally, posts a CollectChangeEvent,
 * then sends a signed favorite request. A failed request leaves a CollectRunnable for that id and
 * type in a shared static queue, and a later success removes it. startWork replays the queue once
 * on a Timer through a thread pool, stopWork cancels that timer, and updateCollectData empties the
 * queue and pulls both id lists again. batchCollect sends many ids at once and edits the cached
 * book id list only when the server reports success.
 */
package com.meizu.media.ebook.bookstore.common;

import android.os.AsyncTask;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.meizu.media.ebook.bookstore.BookStoreScope;
import com.meizu.media.ebook.common.base.http.HttpClientManager;
import com.meizu.media.ebook.common.base.http.HttpRequestHelper;
import com.meizu.media.ebook.common.data.event.CollectChangeEvent;
import com.meizu.media.ebook.common.manager.AuthorityManager;
import com.meizu.media.ebook.common.manager.BookContentManager;
import com.meizu.media.ebook.common.serverapi.ServerApi;
import com.meizu.media.ebook.common.utils.EBookUtils;
import com.meizu.media.ebook.common.utils.LogUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Inject;

@BookStoreScope
public class CollectingManager {
    /**
     * These codes are sent as the request's type parameter, and collect treats any value other
     * than TYPE_BOOK as a book list.
     */
    public static final int TYPE_BOOK = 1;
    public static final int TYPE_BOOK_LIST = 2;
    private static final String TAG = "CollectingManager";
    @Inject
    BookContentManager mBookContentManager;
    @Inject
    HttpClientManager mHttpClientManager;
    @Inject
    AuthorityManager mAuthorityManager;
    /**
     * The retry queue is static, so every instance shares it, and addRunnable keeps at most one
     * entry per id and type pair. Iteration must sit inside synchronized(collectRunnables),
     * because the synchronized wrapper only guards single calls.
     */
    private static List<CollectRunnable> collectRunnables = Collections.synchronizedList(new ArrayList<CollectRunnable>());
    private ExecutorService executor;
    private Timer timer;
    /**
     * This starting task is never scheduled; startWork cancels it and builds a new one.
     */
    private TimerTask timerTask = new TimerTask() {
        @Override
        public void run() {
            if(collectRunnables != null) {
                synchronized (collectRunnables) {
                    for(CollectRunnable runnable : collectRunnables) {
                        // Each queued entry is copied so that the retry gets a fresh request
                        // object; the original stays queued until a success callback removes it.
                        CollectRunnable localRunnable = new CollectRunnable(runnable);
                        Thread thread = new Thread(localRunnable);
                        thread.setPriority(Thread.MIN_PRIORITY);
                        executor.execute(thread);
                    }
                }
            }
        }
    };


    @Inject
    public CollectingManager() {
    }

    /**
     * The cancelled task is kept until startWork replaces it, and timer is set to null so that a
     * second stopWork call skips it.
     */
    public void stopWork(){
        if (timerTask!=null) {
            timerTask.cancel();
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public void startWork() {
        // Each call makes a new Timer and a new thread pool, and an earlier timer is cancelled
        // only by stopWork.
        timer = new Timer(); // 定时器
        executor = Executors.newCachedThreadPool();
        if(timerTask != null) {
            timerTask.cancel();
        }
        // A fresh task is needed because Timer.schedule throws IllegalStateException for a task
        // that was already scheduled or cancelled.
        timerTask = new TimerTask() {
            @Override
            public void run() {
                if(collectRunnables != null) {
                    synchronized (collectRunnables) {
                        for(CollectRunnable runnable : collectRunnables) {
                            CollectRunnable localRunnable = new CollectRunnable(runnable);
                            Thread thread = new Thread(localRunnable);
                            thread.setPriority(Thread.MIN_PRIORITY);
                            // The Thread object is handed to the pool as a plain Runnable, so a
                            // pool thread calls its run. That calls CollectRunnable.run, which
                            // starts yet another thread for the request.
                            executor.execute(thread);
                        }
                    }
                }
            }
        };
        // With a delay of 0 and no period, the queue is replayed once for each startWork call, not
        // on a repeating schedule.
        timer.schedule(timerTask, 0);
    }

    /**
     * Entries that match on id and type are dropped before the add, so only the latest flag
     * survives. For example, a failed add (flag 1) and then a failed remove (flag 0) for book 42
     * leave a single entry with flag 0.
     */
    private void addRunnable(CollectRunnable runnable) {
        synchronized (collectRunnables) {
            Iterator<CollectRunnable> ite = collectRunnables.iterator();
            while (ite.hasNext()) {
                CollectRunnable match = ite.next();
                if (match.matches(runnable)) {
                    ite.remove();
                }
            }
            collectRunnables.add(runnable);
        }
    }

    /**
     * Removes every entry with the same id and type, whatever its flag, so a success in either
     * direction clears the pending retry.
     */
    private void removeRunnable(CollectRunnable runnable) {
        synchronized (collectRunnables) {
            Iterator<CollectRunnable> ite = collectRunnables.iterator();
            while (ite.hasNext()) {
                CollectRunnable match = ite.next();
                if (match.matches(runnable)) {
                    ite.remove();
                }
            }
        }
    }

    /**
     * `collected` is the state before the toggle: true means remove. The local lists are changed
     * and the event is posted before the server answers. A failed request is queued for retry, so
     * the local change stays.
     */
    public void collect(final long id, final int type, final boolean collected, final boolean forceRefresh, final Object object) {
        LogUtils.d("id  = " + id + ", collected = " + collected);
        new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... params) {
                final int flag;
                // 1:收藏 0：取消收藏
                if (!collected) {
                    // Example: collected false gives flag 1, so the id is added to the local list
                    // and the server is asked to add it.
                    flag = 1;
                } else {
                    flag = 0;
                }
                // failMessage is only written to the log when the request fails.
                final String failMessage = (type == TYPE_BOOK ? "book" : "bookList") + " " + id + " collect fail";

                final BookContentManager.ContentType contentType;
                // Any type other than TYPE_BOOK selects the book list id list.
                if (type == TYPE_BOOK) {
                    contentType = BookContentManager.ContentType.COLLECTED_BOOK_IDS;
                } else {
                    contentType = BookContentManager.ContentType.COLLECTED_BOOK_LIST_IDS;
                }

                // For books the full Book list is updated as well. contains and remove go through
                // Book.equals, and object must be a ServerApi.Book or the cast throws.
                if (type == TYPE_BOOK) {
                    ServerApi.UserBookCollection.Value collectingContent = getCachedBook(BookContentManager.ContentType.COLLECTED_BOOK_LIST);
                    // A missing cache starts from an empty list, so the first collected book is
                    // still stored.
                    if (collectingContent == null) {
                        collectingContent = new ServerApi.UserBookCollection.Value();
                        collectingContent.books = new ArrayList<ServerApi.Book>();
                    }

                    if (collected) {
                        if (collectingContent.books.contains((ServerApi.Book)object)) {
                            collectingContent.books.remove((ServerApi.Book)object);
                        }
                    } else {
                        if (!collectingContent.books.contains((ServerApi.Book)object)) {
                            collectingContent.books.add((ServerApi.Book)object);
                        }
                    }

                    cacheAndStoreBook(BookContentManager.ContentType.COLLECTED_BOOK_LIST, collectingContent);
                }

                // Unlike the book list, a missing id list is not created here. The pull is
                // started, but this local value is not read again, so when it was null the ids
                // stay untouched in this call.
                ServerApi.FavoriteList.Value collectingContent = getCachedContent(contentType);
                // forceRefresh starts a pull even when a cached value exists, and the edit below
                // still goes to the value read before that pull.
                if (collectingContent == null || forceRefresh) {
                    //尝试重拉书架内容
                    mBookContentManager.pullContent(contentType, 0);
                }

                if (collectingContent != null) {
                    if (collectingContent.ids == null) {
                        collectingContent.ids = new ArrayList<>();
                    }

                    if (collected) {
                        if (collectingContent.ids.contains(id)) {
                            // With a long argument, remove boxes it to Long and removes by value
                            // rather than by index.
                            collectingContent.ids.remove(id);
                        }
                    } else {
                        if (!collectingContent.ids.contains(id)) {
                            collectingContent.ids.add(id);
                        }
                    }

                    // Writes the edited list to both the memory cache and the stored copy.
                    cacheAndStoreContent(contentType, collectingContent);
                }

                // The event goes out before the request is sent, so listeners see the change even
                // if the server later fails. For any non-book type, object must be a BookList.
                if (type == CollectingManager.TYPE_BOOK) {
                    EventBus.getDefault().post(new CollectChangeEvent(type, flag, (ServerApi.Book)object));
                } else {
                    EventBus.getDefault().post(new CollectChangeEvent(type, flag, (ServerApi.UserBookListCollection.BookList)object));
                }

                // The helper is kept in the shared favoriteRequest field, so each call replaces
                // the previous reference.
                favoriteRequest = new HttpRequestHelper<ServerApi.Favorite.Value>(ServerApi.Favorite.METHOD, true) {
                    @Override
                    public void onFailure(int code, ServerApi.Favorite.Value data, Throwable e) {
                        handleFailure(code, data, e);
                    }

                    @Override
                    public void onSuccess(int code, ServerApi.Favorite.Value data) {
                        handleSuccess(code, data);
                    }

                    @Override
                    public String getUrl() {
                        return ServerApi.Favorite.getUrl();
                    }

                    @Override
                    public void getParams(RequestParams mRequestParams) {
                        mRequestParams.put("id", id);
                        mRequestParams.put("type", type);
                        mRequestParams.put("flag", flag);

                        // The signature covers the same flag, id and type values that are sent
                        // above.
                        mRequestParams.put("sign", EBookUtils.signUserParams(flag, id , type));
                    }

                    protected void handleSuccess(int statusCode, ServerApi.Favorite.Value data) {
                        retryCount = 0;
                        LogUtils.d(data.message);
                        // Removes any queued retry for this id and type, including one that was
                        // queued with the opposite flag.
                        removeRunnable(new CollectRunnable(id, type, flag));

                    }

                    protected void handleFailure(int statusCode, ServerApi.Favorite.Value data, Throwable error) {
                        LogUtils.e(failMessage);
                        // The queued retry runs only when startWork is next called.
                        addRunnable(new CollectRunnable(id, type, flag));
                    }

                    @Override
                    public AsyncHttpClient getAsyncHttpClient() {
                        return mHttpClientManager.getUserSyncClient();
                    }
                };
                favoriteRequest.doRequest();
                return null;
            }
        }.execute();
    }

    public void batchCollect(final long[] ids, final int flag, final int type, final BatchCollectListener listener) {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                // Read once before the request and captured for the success callback. If it is
                // null, the pull starts but this value stays null, so a success skips the cache
                // edit and only refreshes the view.
                final ServerApi.FavoriteList.Value collectingContent = getCachedContent(BookContentManager.ContentType.COLLECTED_BOOK_IDS);
                if (collectingContent == null) {
                    //尝试重拉书架内容
                    mBookContentManager.pullContent(BookContentManager.ContentType.COLLECTED_BOOK_IDS, 0);
                }
                HttpRequestHelper<ServerApi.FavoriteBatch.Value> request = new HttpRequestHelper<ServerApi.FavoriteBatch.Value>(ServerApi.Favorite.METHOD, true) {
                    @Override
                    public void onFailure(int code, ServerApi.FavoriteBatch.Value data, Throwable e) {
                        handleFailure(code, data, e);
                    }

                    @Override
                    public void onSuccess(int code, ServerApi.FavoriteBatch.Value data) {
                        handleSuccess(code, data);
                    }

                    @Override
                    public String getUrl() {
                        return ServerApi.FavoriteBatch.getUrl();
                    }

                    @Override
                    public void getParams(RequestParams mRequestParams) {
                        // Gson turns the array into JSON text, for example ids {3, 7} become
                        // "[3,7]", and that same text is both sent and signed.
                        String idsString = new Gson().toJson(ids);
                        mRequestParams.put("ids", idsString);
                        mRequestParams.put("type", type);
                        mRequestParams.put("flag", flag);

                        mRequestParams.put("sign", EBookUtils.signUserParams(flag, idsString , type));
                    }

                    protected void handleSuccess(int statusCode, ServerApi.FavoriteBatch.Value data) {
                        // Every id in ids is removed from the cached list, whatever the flag.
                        if(collectingContent != null && collectingContent.ids != null) {
                            for (long id : ids) {
                                if(collectingContent.ids.contains(id)) {
                                    collectingContent.ids.remove(id);
                                }
                            }
                            cacheAndStoreContent(BookContentManager.ContentType.COLLECTED_BOOK_IDS, collectingContent);
                        }
                        // listener must be non-null, because it is called here without a check.
                        listener.refreshView();
                    }

                    // A failed batch is not queued for retry, and the listener is not called.
                    protected void handleFailure(int statusCode, ServerApi.FavoriteBatch.Value data, Throwable error) {
                    }

                    @Override
                    public AsyncHttpClient getAsyncHttpClient() {
                        return mHttpClientManager.getUserSyncClient();
                    }
                };

                request.doRequest();
                return null;
            }
        }.execute();
    }

    /**
     * Reads the memory cache first and then the stored copy. When the user is not authenticated, a
     * found value is replaced by an empty list, while null is still returned as null. The empty
     * replacement is not cached.
     */
    public ServerApi.FavoriteList.Value getCachedContent(BookContentManager.ContentType contentType) {
        ServerApi.FavoriteList.Value content;
        content = (ServerApi.FavoriteList.Value)mBookContentManager.getCachedContent(contentType, 0L);
        if(content == null) {
            //尝试从数据库获取内容
            content = (ServerApi.FavoriteList.Value)mBookContentManager.getStoreContent(contentType, 0L);
        }
        //当前是未登录状态，返回空列表
        if(!mAuthorityManager.isFlymeAuthenticated() && content != null) {
            content = new ServerApi.FavoriteList.Value();
            content.ids = new ArrayList<>();
        }
        return content;
    }
    /**
     * Same lookup as getCachedContent, but for the full Book list, and it returns an empty books
     * list when the user is not authenticated.
     */
    public ServerApi.UserBookCollection.Value getCachedBook(BookContentManager.ContentType contentType) {
        ServerApi.UserBookCollection.Value content;
        content = (ServerApi.UserBookCollection.Value)mBookContentManager.getCachedContent(contentType, 0L);
        if(content == null) {
            //尝试从数据库获取内容
            content = (ServerApi.UserBookCollection.Value)mBookContentManager.getStoreContent(contentType, 0L);
        }
        //当前是未登录状态，返回空列表
        if(!mAuthorityManager.isFlymeAuthenticated() && content != null) {
            content = new ServerApi.UserBookCollection.Value();
            content.books = new ArrayList<ServerApi.Book>();
        }
        return content;
    }

    /**
     * Caches the value first and then stores what is cached, so the stored copy matches the value
     * just given.
     */
    public void cacheAndStoreBook(BookContentManager.ContentType contentType, ServerApi.UserBookCollection.Value collectingContent) {
        mBookContentManager.cacheContent(contentType, 0L, collectingContent);
        mBookContentManager.storeCachedContent(contentType, 0L);
    }

    public void cacheAndStoreContent(BookContentManager.ContentType contentType, ServerApi.FavoriteList.Value collectingContent) {
        mBookContentManager.cacheContent(contentType, 0L, collectingContent);
        mBookContentManager.storeCachedContent(contentType, 0L);
    }

    /**
     * Drops both the cached and the stored copies for this content type.
     */
    public void clearData(BookContentManager.ContentType contentType) {
        mBookContentManager.clearCachedContents(contentType);
        mBookContentManager.deleteStoredContents(contentType);
    }

    /**
     * 更新收藏，重拉collect类型的内容
     * 包括collect_books，collect_book_lists
     */
    public void updateCollectData() {
        new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... params) {
                // The retry queue is cleared before the pulls, so pending toggles are not replayed
                // over the freshly pulled server state.
                synchronized (collectRunnables) {
                    collectRunnables.clear();
                }
                mBookContentManager.pullContent(BookContentManager.ContentType.COLLECTED_BOOK_IDS, 0);
                mBookContentManager.pullContent(BookContentManager.ContentType.COLLECTED_BOOK_LIST_IDS, 0);
                return null;
            }
        }.execute();
    }

    /**
     * Holds the last single-item request built by collect and is overwritten on each call.
     */
    HttpRequestHelper<ServerApi.Favorite.Value> favoriteRequest = null;

    /**
     * A queued retry for one toggle. Each instance builds its own request in its constructor, and
     * queue matching ignores flag. It extends TimerTask, but here it is run through the executor.
     */
    class CollectRunnable extends TimerTask {
        private long id;
        private int type;
        private int flag;

        public long getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public int getFlag() {
            return flag;
        }

        private HttpRequestHelper<ServerApi.Favorite.Value> request;
        private void buildRequest() {
            request = new HttpRequestHelper<ServerApi.Favorite.Value>(ServerApi.Favorite.METHOD, true) {
                @Override
                public void onFailure(int code, ServerApi.Favorite.Value data, Throwable e) {
                    requeueOnFailure(code, data, e);
                }

                @Override
                public void onSuccess(int code, ServerApi.Favorite.Value data) {
                    requeueOnSuccess(code, data);
                }

                @Override
                public String getUrl() {
                    return ServerApi.Favorite.getUrl();
                }

                @Override
                public void getParams(RequestParams mRequestParams) {
                    // These values come from this runnable's own fields, which are set at
                    // construction.
                    mRequestParams.put("id", CollectRunnable.this.id);
                    mRequestParams.put("type", CollectRunnable.this.type);
                    mRequestParams.put("flag", CollectRunnable.this.flag);

                    mRequestParams.put("sign", EBookUtils.signUserParams(flag, id, type));

                }

                // On success any queued entry for this id and type is removed. On failure the
                // entry is replaced by a new one with the same values, so it waits for the next
                // startWork.
                protected void requeueOnSuccess(int statusCode, ServerApi.Favorite.Value data) {
                    CollectRunnable runnable = new CollectRunnable(id, type, flag);
                    removeRunnable(runnable);
                }

                protected void requeueOnFailure(int statusCode, ServerApi.Favorite.Value data, Throwable error) {
                    CollectRunnable runnable = new CollectRunnable(id, type, flag);
                    addRunnable(runnable);
                }

                @Override
                public AsyncHttpClient getAsyncHttpClient() {
                    return mHttpClientManager.getUserSyncClient();
                }
            };
        }
        public CollectRunnable(long id, int type, int flag) {
            this.id = id;
            this.type = type;
            this.flag = flag;
            buildRequest();
        }

        /**
         * Copy constructor used when the queue is replayed; it builds its own request instead of
         * sharing the source's.
         */
        public CollectRunnable(CollectRunnable collectRunnable) {
            this.id = collectRunnable.getId();
            this.type = collectRunnable.getType();
            this.flag = collectRunnable.getFlag();
            buildRequest();
        }

        /**
         * A null argument never matches.
         */
        public boolean matches(CollectRunnable runnable) {
            if(runnable != null) {
                return this.id == runnable.getId() && this.type == runnable.getType();
            }
            return false;
        }

        @Override
        public void run() {
            // run returns at once while the request runs on a new thread, so a caller cannot wait
            // for the result.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    request.doRequest();
                }
            }).start();
        }

    }

    /**
     * A successful single collect request resets this to 0.
     */
    int retryCount = 0;
    /**
     * batchCollect calls this only after the batch request succeeds.
     */
    public interface BatchCollectListener {
        public void refreshView();
    }
}
