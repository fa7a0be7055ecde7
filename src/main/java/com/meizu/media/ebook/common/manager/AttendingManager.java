/*
 * Keeps the user's followed column and author id lists in step with the server, and resends follow
 * changes that failed to reach it. attend updates the cached list on a background task, posts an
 * AttendChangedEvent, then sends the change. A failed request is recorded in the shared static
 * runnables list, and a success removes any record for the same id and type. startWork must run
 * before resends happen: it builds the executor and timer and runs one pass that resends each
 * recorded change.
 */
package com.meizu.media.ebook.common.manager;

import android.os.AsyncTask;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.meizu.media.ebook.common.base.http.HttpClientManager;
import com.meizu.media.ebook.common.base.http.HttpRequestHelper;
import com.meizu.media.ebook.common.data.event.AttendChangedEvent;
import com.meizu.media.ebook.common.manager.BookContentManager.ContentType;
import com.meizu.media.ebook.common.serverapi.ServerApi;
import com.meizu.media.ebook.common.utils.EBookUtils;
import com.meizu.media.ebook.common.utils.LogUtils;
import com.meizu.media.ebook.common.utils.StatsUtils;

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
import javax.inject.Singleton;

@Singleton
public class AttendingManager {
    private static final String TAG = "AttendingManager";
    /**
     * Type codes sent to the server; any type other than TYPE_AUTHOR selects the column id list in
     * attend and updateCache.
     */
    public static final int TYPE_COLUMN = 1;
    public static final int TYPE_AUTHOR = 2;
    @Inject
    HttpClientManager mHttpClientManager;
    @Inject
    BookContentManager mBookContentManager;
    @Inject
    AuthorityManager mAuthorityManager;
    /**
     * Pending changes awaiting a resend, at most one per id and type pair, since addRunnable drops
     * matching entries before adding. Static, so every instance shares it. Iteration must hold the
     * list's own lock, because the synchronized wrapper guards only single calls.
     */
    private static List<AttendRunnable> runnables = Collections.synchronizedList(new ArrayList<AttendRunnable>());
    /**
     * Null until startWork creates it; the poll task submits resends here.
     */
    private ExecutorService executor;
    private Timer timer;
    /**
     * One follow or unfollow change that can be sent again; each instance builds its own request,
     * and that request's callbacks update the pending list.
     */
    class AttendRunnable implements Runnable {
        private long id;
        private int type;
        /**
         * 1 to follow, 0 to unfollow, matching the value attend computes.
         */
        private int flag;
        private HttpRequestHelper<ServerApi.Attend.Value> request;
        public long getId() {
            return id;
        }
        public int getType() {
            return type;
        }
        public int getFlag() {
            return flag;
        }
        private void initRequest() {
            request = new HttpRequestHelper<ServerApi.Attend.Value>(
                    ServerApi.Attend.METHOD, true) {
                @Override
                public String getUrl() {
                    return ServerApi.Attend.getUrl();
                }
                public void getParams(RequestParams params) {
                    params.put("id", id);
                    params.put("type", type);
                    params.put("flag", flag);
                    // The sign is computed from the same flag, id and type values put above.
                    params.put("sign", EBookUtils.signUserParams(flag, id, type));
                }
                @Override
                public void onSuccess(int statusCode, ServerApi.Attend.Value response) {
                    // This new runnable is only a key: removeRunnable matches on id and type, so
                    // this clears the pending entry for this target whatever its flag.
                    AttendRunnable runnable = new AttendRunnable(id, type, flag);
                    removeRunnable(runnable);
                }
                @Override
                public void onFailure(int statusCode, ServerApi.Attend.Value response, Throwable error) {
                    // Re-records the change after a failed resend, replacing any entry for the
                    // same id and type, so the next pass started by startWork tries it again.
                    AttendRunnable runnable = new AttendRunnable(id, type, flag);
                    addRunnable(runnable);
                }
                @Override
                public AsyncHttpClient getAsyncHttpClient() {
                    return mHttpClientManager.getUserSyncClient();
                }
            };
        }
        public AttendRunnable(long id, int type, int flag) {
            this.id = id;
            this.type = type;
            this.flag = flag;
            initRequest();
        }
        /**
         * Copies only id, type and flag and builds a fresh request, so each pass sends a new
         * request rather than reusing the stored entry's one.
         */
        public AttendRunnable(AttendRunnable original) {
            this.id = original.getId();
            this.type = original.getType();
            this.flag = original.getFlag();
            initRequest();
        }
        /**
         * Matching ignores flag, so a follow and a later unfollow of the same target count as one
         * entry and only the newest flag is kept.
         */
        public boolean matches(AttendRunnable runnable) {
            if (null != runnable) {
                return ((id == runnable.getId()) && (type == runnable.getType()));
            }
            return false;
        }
        @Override
        public void run() {
            request.doRequest();
        }
    }
    /**
     * When run, submits a fresh copy of every pending change to the executor, walking the list
     * under its lock.
     */
    private TimerTask pollTask = new TimerTask() {
        public void run() {
            if (runnables != null) {
                synchronized (runnables) {
                    for (AttendRunnable mAttendRunnable : runnables) {
                        AttendRunnable runnable = new AttendRunnable(mAttendRunnable);
                        Thread thread = new Thread(runnable);
                        thread.setPriority(Thread.MIN_PRIORITY);
                        executor.execute(thread);
                    }
                }
            }
        }
    };
    @Inject
    public AttendingManager() {
    }
    /**
     * Cancels the current pass and the timer; a later startWork creates a new timer, executor and
     * task.
     */
    public void stopWork(){
        if (pollTask != null) {
            pollTask.cancel();
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
    public void startWork(){
        executor = Executors.newCachedThreadPool();
        timer = new Timer();
        if (pollTask != null) {
            pollTask.cancel();
        }
        // A new task is needed each time, because java.util.Timer rejects a TimerTask that was
        // already scheduled or cancelled.
        pollTask = new TimerTask() {
            public void run() {
                if (runnables != null) {
                    synchronized (runnables) {
                        for (AttendRunnable mAttendRunnable : runnables) {
                            AttendRunnable runnable = new AttendRunnable(mAttendRunnable);
                            Thread thread = new Thread(runnable);
                            thread.setPriority(Thread.MIN_PRIORITY);
                            executor.execute(thread);
                        }
                    }
                }
            }
        };
        // No period is given, so this is one immediate pass, not a repeating poll.
        timer.schedule(pollTask, 0);
    }
    /**
     * Removes every entry with the same id and type, then appends. Example: with (7, author, flag
     * 1) pending, a failed unfollow of author 7 leaves only (7, author, flag 0).
     */
    private void addRunnable(AttendRunnable runnable) {
        synchronized (runnables) {
            Iterator<AttendRunnable> iterator = runnables.iterator();
            while (iterator.hasNext()) {
                if (iterator.next().matches(runnable)) {
                    iterator.remove();
                }
            }
            runnables.add(runnable);
        }
    }
    /**
     * Drops entries matching on id and type; when none match, the list is unchanged.
     */
    private void removeRunnable(AttendRunnable runnable) {
        synchronized (runnables) {
            Iterator<AttendRunnable> iterator = runnables.iterator();
            while (iterator.hasNext()) {
                if (iterator.next().matches(runnable)) {
                    iterator.remove();
                }
            }
        }
    }
    /**
     * Applies the same local list change as attend, but on the calling thread, with no event and
     * no request. If nothing is cached even after the optional pull, nothing changes.
     */
    public void updateCache(int id, final int type, boolean unattend, boolean pullService ,String place){
        ContentType contentType = (type == TYPE_AUTHOR) ? ContentType.ATTENDED_AUTHOR_IDS : ContentType.ATTENDED_COLUMN_IDS;
        if(getCachedContent(contentType) == null && pullService == true) {
            mBookContentManager.pullContent(contentType, 0L);
        }
        ServerApi.AttendedList.Value cachedContent = getCachedContent(contentType);
        if(cachedContent != null){
            if (null == cachedContent.ids) {
                cachedContent.ids = new ArrayList<Integer>();
            }
            if (unattend) {
                if (cachedContent.ids.contains(id)) {
                    // Boxing selects List.remove(Object); passing the int would call remove(int
                    // index) and drop by position, so id 3 would remove the fourth element instead
                    // of the value 3.
                    cachedContent.ids.remove(Integer.valueOf(id));
                }
            } else {
                if (!cachedContent.ids.contains(id)) {
                    cachedContent.ids.add(Integer.valueOf(id));
                }
            }
            // Written back even when no id changed, because the list may have just been created
            // empty.
            cacheAndStoreContent(contentType, cachedContent);
        }

    }
    /**
     * The cached list and the event change before the request is sent, so listeners see the change
     * even if the request fails; a failure is queued for a resend, not reverted.
     */
    public void attend(final int id, final int type, final boolean unattend, final boolean pullService ,final String place) {
        // Example: unattend true gives flag 0, false gives 1.
        final int flag = unattend ? 0 : 1;
        // Example: type 1 and id 42 give "column 42 attend fail"; any other type reads as author.
        final String failInfo = ((type == TYPE_COLUMN) ? "column" : "author")  + " " + id + " attend fail";
        new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... params) {
                ContentType contentType = (type == TYPE_AUTHOR) ? ContentType.ATTENDED_AUTHOR_IDS : ContentType.ATTENDED_COLUMN_IDS;
                if(getCachedContent(contentType) == null && pullService) {
                    mBookContentManager.pullContent(contentType, 0L);
                }
                ServerApi.AttendedList.Value cachedContent = getCachedContent(contentType);
                if(cachedContent != null){
                    if (null == cachedContent.ids) {
                        cachedContent.ids = new ArrayList<Integer>();
                    }
                    if (unattend) {
                        if (cachedContent.ids.contains(id)) {
                            cachedContent.ids.remove(Integer.valueOf(id));
                        }
                    } else {
                        if (!cachedContent.ids.contains(id)) {
                            cachedContent.ids.add(Integer.valueOf(id));
                        }
                    }
                    cacheAndStoreContent(contentType, cachedContent);
                }
                // Posted after the cache write, so a subscriber reading the cache on this event
                // sees the new list.
                AttendChangedEvent event = new AttendChangedEvent(type);
                EventBus.getDefault().post(event);
                HttpRequestHelper<ServerApi.Attend.Value> request = new HttpRequestHelper<ServerApi.Attend.Value>(
                        ServerApi.Attend.METHOD, true) {
                    @Override
                    public String getUrl() {
                        return ServerApi.Attend.getUrl();
                    }
                    public void getParams(RequestParams params) {
                        params.put("id", id);
                        params.put("type", type);
                        params.put("flag", flag);
                        params.put("sign", EBookUtils.signUserParams(flag, id, type));
                    }
                    @Override
                    public void onSuccess(int statusCode, ServerApi.Attend.Value response) {
                        // Stats are recorded only on success and only for columns with a non-null
                        // place.
                        if (type == TYPE_COLUMN && place != null) {
                            if(flag == 0) {
                                StatsUtils.unsubscribeColumn(id, place);
                            }else {
                                StatsUtils.subscribeColumn(id, place);
                            }
                        }
                        AttendRunnable runnable = new AttendRunnable(id, type, flag);
                        removeRunnable(runnable);
                    }
                    @Override
                    public void onFailure(int statusCode, ServerApi.Attend.Value response, Throwable error) {
                        AttendRunnable runnable = new AttendRunnable(id, type, flag);
                        addRunnable(runnable);
                        LogUtils.e(failInfo);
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
     * Tries the in-memory cache first, then the stored copy, both under key 0L. For a user who is
     * not Flyme authenticated, any list found is replaced by a new empty one, and a null result
     * stays null. attend and updateCache then write their edit of that empty copy back through
     * cacheAndStoreContent.
     */
    public ServerApi.AttendedList.Value getCachedContent(ContentType type) {
        ServerApi.AttendedList.Value content = (ServerApi.AttendedList.Value) mBookContentManager.getCachedContent(type, 0L);
        if (null == content) {
            content = (ServerApi.AttendedList.Value) mBookContentManager.getStoreContent(type, 0L);
        }
        if (!mAuthorityManager.isFlymeAuthenticated()
                && content != null) {
            content = new ServerApi.AttendedList.Value();
            content.ids = new ArrayList<Integer>();
        }
        return content;
    }
    /**
     * Caching comes first so that storeCachedContent, which takes no value, has this list in the
     * cache for the same type and key.
     */
    public void cacheAndStoreContent(ContentType type, ServerApi.AttendedList.Value content) {
        mBookContentManager.cacheContent(type, 0L, content);
        mBookContentManager.storeCachedContent(type, 0L);
    }
    /**
     * With both copies gone, getCachedContent returns null for this type until a later pull or
     * cacheAndStoreContent fills it again.
     */
    public void clearData(ContentType type) {
        mBookContentManager.clearCachedContents(type);
        mBookContentManager.deleteStoredContents(type);
    }
    /**
     * Discards every pending resend before pulling both lists again on a background task, so
     * queued changes are not sent after the fresh data arrives.
     */
    public void updateAttendData() {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                synchronized (runnables) {
                    runnables.clear();
                }
                mBookContentManager.pullContent(ContentType.ATTENDED_AUTHOR_IDS, 0L);
                mBookContentManager.pullContent(ContentType.ATTENDED_COLUMN_IDS, 0L);
                return null;
            }
        }.execute();
    }
}
