/*
 * Measures how long a book is actively read and hands the totals to ReadingReporter for upload.
 * The public methods called by the reading screen do no work themselves: each posts a message to a
 * private HandlerThread, or adds it to mPendingMessages while that thread's Handler does not exist
 * yet, and the queue is flushed in order once the looper is ready. handleMessage then runs the
 * matching on* method on that thread, and the reading handlers ignore events until a book is
 * loaded. Reading time is counted per page with paused spans subtracted. An upload happens on
 * pause or stop once a minute has built up, or on a page turn at least ten minutes after the last
 * such upload.
 */
package com.meizu.media.ebook.reader.collector;

import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.text.format.DateUtils;

import com.meizu.media.ebook.common.Abase;
import com.meizu.media.ebook.common.base.http.OKHttpClientManager;
import com.meizu.media.ebook.common.manager.AuthorityManager;
import com.meizu.media.ebook.common.serverapi.api.ReadTimeReport;
import com.meizu.media.ebook.common.serverapi.api.ServerTimeService;
import com.meizu.media.ebook.common.utils.EBookUtils;
import com.meizu.media.ebook.common.utils.LogUtils;
import com.meizu.media.ebook.reader.ReaderInjectUtil;

import java.io.File;
import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

import javax.inject.Inject;

/**
 * 阅读数据计算和收集，要配合 {@linkplain ReadingReporter 上传}使用。
 */
public abstract class ReadingCollector implements Handler.Callback, IReadingCollector, ReadingReporter.ReportCallback {

    @Inject
    AuthorityManager mAuthorityManager;
    @Inject
    OKHttpClientManager mOKHttpClientManager;
    protected String mInputId; //输入id
    protected String mBookId;
    protected String mBookName;
    protected int mBookType;
    /**
     * Server time when the current reporting period began; sent as the upload's start time.
     */
    protected long mStartTime;
    /**
     * Start of the current page interval, moved to now by each computePageTime.
     */
    protected long mPageStartTime;
    /**
     * Paused time inside the current page interval, subtracted when that page is counted.
     */
    protected long mPageBgTime;
    protected long mResumeTime;
    protected long mPauseTime;
    /**
     * Time of the last page-turn upload, used for the ten-minute rule; the constructor replaces
     * this initial value with server time.
     */
    protected long mLastReportTime = System.currentTimeMillis();
    /**
     * Milliseconds read since the last reset, summed from capped page intervals.
     */
    protected long mDuration;
    protected long mUserId;

    protected Handler mHandler;
    protected HandlerThread mWorkThread;
    /**
     * Messages posted before mHandler exists; onLooperPrepared moves them to the handler in
     * arrival order.
     */
    protected Queue<Message> mPendingMessages = new LinkedBlockingQueue<>();

    /**
     * The collector that most recently finished loading a book, set on its work thread.
     */
    private static ReadingCollector currentCollector;
    private long lastPageTime;
    private long lastEventTime = Long.MIN_VALUE;
    private boolean workThreadStarted = false;
    private boolean bookLoaded = false;
    private boolean stopped = false;
    private boolean readingStarted = false;
    private boolean resumed = false;
    private ServerTimeService serverTimeService ;


    protected ReadingCollector() {
        // Injection runs first because the next line needs mOKHttpClientManager.
        ReaderInjectUtil.getComponent().inject(this);
        serverTimeService = mOKHttpClientManager.getHttpsRetrofit().create(ServerTimeService.class);
        mLastReportTime = getServerTime();
    }

    public static ReadingCollector getCurrentCollector() {
        return currentCollector;
    }

    /**
     * The handler is created on the new thread under the collector's lock, the same lock the
     * posting methods hold. Each message either enters the pending queue before the flush or goes
     * straight to the handler, so none is left behind in the queue.
     */
    private void startWorkThread() {
        if (workThreadStarted) {
            return;
        }

        mWorkThread = new HandlerThread("ReadingCollector") {
            @Override
            protected void onLooperPrepared() {
                LogUtils.d("ReadingCollector looper prepared.");

                synchronized (ReadingCollector.this) {
                    mHandler = new Handler(getLooper(), ReadingCollector.this);

                    Message msg;
                    while ((msg = mPendingMessages.poll()) != null) {
                        mHandler.sendMessage(msg);
                    }
                }
            }
        };
        mWorkThread.start();
        mPendingMessages.clear();
        workThreadStarted = true;
    }

    /**
     * Types 0 and 3 map to the local singleton. Types 1 and 4, and any other value such as 2, fall
     * through to the online one.
     */
    private static ReadingCollector selectCollector(int dataType) {
        switch (dataType) {
            case TYPE_LOCAL_WORD:
            case TYPE_LOCAL_VOICE:
                return LocalReadingCollector.getInstance();

            default:
            case TYPE_ONLINE_WORD:
            case TYPE_ONLINE_VOICE:
                return OnlineReadingCollector.getInstance();

        }
    }

    public boolean isBookLoaded() {
        return bookLoaded;
    }

    /**
     * Runs as the MSG_DESTROY_ME handler on the work thread; callers on any other thread return at
     * once. quitSafely lets messages already due finish, then the state is cleared so the next
     * loadBook starts a fresh thread.
     */
    protected void onDestroyMe() {
        if (Thread.currentThread() != mWorkThread) {
            //不允许阅读界面直接执行此方法
            return;
        }
        // A load or reload queued after the destroy request keeps this thread running.
        if (mHandler.hasMessages(MSG_LOAD_BOOK) || mHandler.hasMessages(MSG_RELOAD)) {
            return;
        }
        if (mWorkThread != null) {
            mWorkThread.quitSafely();
        }
        LogUtils.d("onDestroyMe");

        mWorkThread = null;
        mHandler = null;
        mPendingMessages.clear();

        mBookId = "0";
        mInputId = null;
        mBookName = null;
        mBookType = -1;
        workThreadStarted = false;
        bookLoaded = false;

        reset();
    }

    /**
     * Clears only the timing values and state flags; the book identity stays, so reading can
     * restart on the same book.
     */
    protected void reset() {
        mStartTime = 0;
        mDuration = 0;
        mPageStartTime = 0;
        mPageBgTime = 0;
        mResumeTime = 0;
        mPauseTime = 0;

        readingStarted = false;
        resumed = false;
        stopped = false;

        LogUtils.d("");
    }

    /**
     * Called after each page turn. Example: last report at minute 0, now minute 11, mDuration 3
     * minutes, so 3 minutes are uploaded from mStartTime to now, and reset plus onStartReading
     * open a new, resumed period. At minute 9, or with under one second read, nothing happens and
     * time keeps adding up.
     */
    protected void reportIfNeed() {
        LogUtils.d("mLastReportTime = " + mLastReportTime);
        LogUtils.d("now = " + getServerTime());
        if (getServerTime() - mLastReportTime < DateUtils.MINUTE_IN_MILLIS * 10 ||
                mDuration < DateUtils.SECOND_IN_MILLIS) {
            return;
        }

        long endTime = getServerTime();
        mLastReportTime = getServerTime();

        ReadingReporter.getInstance().upload(mBookId, mBookName, mBookType,
                mStartTime,
                endTime,
                mDuration);
        reset();

        onStartReading();
    }

    /**
     * Used on pause and stop; the open page is counted first so the upload includes it. Example:
     * 40 s built up means nothing is sent and mDuration is kept, so a later pause that adds 30 s
     * makes 70 s and uploads.
     */
    protected void reportTime() {
        long endTime = getServerTime();

        computePageTime();
        LogUtils.d("mDuration = " + mDuration);

        if (mDuration >= DateUtils.MINUTE_IN_MILLIS) //阅读时长不小于1分钟才有效
        {
            ReadingReporter.getInstance().upload(mBookId, mBookName, mBookType,
                    mStartTime, endTime, mDuration);
            reset();

            onStartReading();
        } else {
            LogUtils.d("ignore ...");
        }
    }

    protected void onReload() {
        LogUtils.d("onReload");
        // While reading is resumed, counts the current page and starts a new page interval. Paused
        // or not started, the interval is left to resume or start. Nothing is uploaded here.
        if (!resumed) {
            return;
        }
        computePageTime();
    }


    /**
     * Runs for MSG_LOAD_BOOK on the work thread. bookLoaded is cleared first so the reading
     * handlers ignore events while fields are being replaced.
     */
    protected final void onLoadBook(int dataType, String inputId, String bookName) {
        LogUtils.d(dataType + "," + inputId + "," + bookName);
        bookLoaded = false;

        this.mBookType = dataType;
        mInputId = inputId;
        mBookId = getBookId(mInputId);
        if (mBookId == null) {
            mBookId = "0";
        }
        if (TextUtils.isEmpty(bookName)) {
            // Example: "/sdcard/books/story.txt" gives "story". "/books/notes", with no dot after
            // the last separator, gives "notes". "/books/.txt" gives an empty name, so the
            // fallback is used.
            int nameStart = inputId.lastIndexOf(File.separatorChar) + 1;
            int extensionStart = inputId.lastIndexOf('.');
            mBookName = inputId.substring(nameStart, extensionStart < nameStart ? inputId.length() : extensionStart);
            if (TextUtils.isEmpty(mBookName)) {
                mBookName = "No Book Name";
            }
        } else {
            mBookName = bookName;
        }

        reset();

        // The user id is read again on every load.
        mUserId = mAuthorityManager.getUidLong();

        currentCollector = this;
        bookLoaded = true;

        LogUtils.d("loaded." );
    }

    /**
     * Opens a reporting period and the first page interval at the same instant, then onResume
     * marks it resumed. A second start while already started is ignored.
     */
    protected void onStartReading() {
        if (!isBookLoaded()) {
            return;
        }

        if (readingStarted) {
            LogUtils.e("already started.");
            return;
        }

        reset();

        mStartTime = getServerTime();
        mPageStartTime = getServerTime();
        readingStarted = true;
        stopped = false;
        LogUtils.d("mStartTime = " + mStartTime);

        onResume();
    }

    /**
     * Uploads through reportTime if a minute has built up, then clears the flags so that only a
     * new start resumes counting.
     */
    protected void onStopReading() {
        if (!isBookLoaded()) {
            return;
        }

        if (!readingStarted) {
            LogUtils.e("not started.");
            return;
        }

        LogUtils.d("onStopReading");
        reportTime();

        stopped = true;
        readingStarted = false;
        resumed = false;
    }


    /**
     * Without a started period this falls through to onStartReading, which calls back here once
     * readingStarted is true. Example: pause at 100 s, when reportTime also moved the page start
     * to 100 s, then resume at 160 s adds 60 s to mPageBgTime, so a page turn at 190 s counts 190
     * − 100 − 60 = 30 s.
     */
    protected void onResume() {
        if (!isBookLoaded()) {
            return;
        }

        if (resumed) {
            LogUtils.e("already resumed.");
            return;
        }

        if (mStartTime != 0 && readingStarted) {
            mResumeTime = getServerTime();
            // After a reset mPauseTime is 0, so it is set to now and no background time is added.
            if (mPauseTime <= 0) {
                mPauseTime = getServerTime();
            }

            //后台运行时间累加
            mPageBgTime += (mResumeTime - mPauseTime);
            LogUtils.d("mResumeTime = " + mResumeTime);
            resumed = true;
        } else {
            onStartReading();
        }
    }

    /**
     * The page so far is counted, and uploaded if a minute has built up, before the pause time is
     * recorded, so the paused span falls into a fresh page interval.
     */
    protected void onPause() {
        if (!isBookLoaded()) {
            return;
        }

        if (!resumed) {
            LogUtils.e("not resumed.");
            return;
        }

        reportTime();

        mPauseTime = getServerTime();
        LogUtils.d("mPauseTime = " + mPauseTime);
        resumed = false;
    }

    /**
     * Example: a page opened at minute 0 and left at minute 8 with 1 minute paused gives 7
     * minutes, capped to 5 and added to mDuration. lastPageTime keeps the capped value for
     * getLastPageTime.
     */
    protected void computePageTime() {
        lastPageTime = getServerTime() - mPageStartTime - mPageBgTime;

        //单页时长最多计5分钟
        if (lastPageTime > DateUtils.MINUTE_IN_MILLIS * 5) {
            lastPageTime = DateUtils.MINUTE_IN_MILLIS * 5;
        }
        mDuration += lastPageTime;

        mPageStartTime = getServerTime();
        mPageBgTime = 0;
    }

    /**
     * Counts the page just left, then checks the ten-minute upload rule.
     */
    protected void onPageUp() {
        if (!isBookLoaded()) {
            return;
        }

        if (!readingStarted) {
            LogUtils.e("not started.");
            return;
        }

        if (!resumed) {
            LogUtils.e("not resumed.");
            return;
        }

        computePageTime();
        LogUtils.d("mDuration = " + mDuration);

        reportIfNeed();
    }

    /**
     * Same steps as onPageUp.
     */
    protected void onPageDown() {
        if (!isBookLoaded()) {
            return;
        }

        if (!readingStarted) {
            LogUtils.e("not started.");
            return;
        }

        if (!resumed) {
            LogUtils.e("not resumed.");
            return;
        }

        computePageTime();
        LogUtils.d("mDuration = " + mDuration);

        reportIfNeed();
    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void onFail(ReadTimeReport report, int status) {

    }

    /**
     * Static; asks ReadingReporter to upload everything it still holds, whatever the state of any
     * collector.
     */
    public static void reportAllInNeed() {
        LogUtils.d("");

        ReadingReporter.getInstance().uploadAllInPending();
    }

    /**
     * The literal 7 equals MSG_RELOAD. Like the other posting methods, this is synchronized
     * against the queue flush.
     */
    public synchronized void reload() {
        if (mHandler == null) {
            Message message = Message.obtain();
            message.what = 7;
            mPendingMessages.add(message);
        } else {
            mHandler.sendEmptyMessage(7);
        }
    }

    /**
     * @param inputId  读取的书，这个参数根据dataType来指定，如果是本地文件，就传文件路径，如果是联网阅读，可传bookId
     * @param bookName 书名，为空时从inputId中取文件名
     */
    public static ReadingCollector loadBook(int dataType, String inputId, String bookName) {
        LogUtils.d(dataType + "," + inputId + "," + bookName);
        // When a book is already loaded, inputId must not be null, since it is compared with
        // equals below.
        ReadingCollector collector = selectCollector(dataType);

        if (collector.isBookLoaded()) //不马上销毁，而是递交给多线程，让线程去做最后的处理
        {
            // For the same type and input id, only the open page is counted again (while reading
            // is resumed) and the collector is returned without a new load. Otherwise the stop
            // message is queued before the load message, so the old book is reported before its
            // fields are replaced.
            if (!(collector.mBookType == dataType && inputId.equals(collector.mInputId))) {
                LogUtils.d("stop the previous");
                collector.stopReading();
            } else {
                LogUtils.d("reload");
                collector.reload(); //尝试重新加载。
                return collector;
            }
        }

        collector.startWorkThread(); //可以安全地调用多次。

        // The keys match those read back in handleMessage.
        Bundle bundle = new Bundle();
        bundle.putInt("data_type", dataType);
        bundle.putString("data_input_id", inputId);
        bundle.putString("data_book_name", bookName);

        // Locking the collector keeps the null check and the post from interleaving with
        // onLooperPrepared setting mHandler and flushing.
        synchronized (collector) {
            if (collector.mHandler == null) {
                Message message = Message.obtain();
                message.what = MSG_LOAD_BOOK;
                message.setData(bundle);
                collector.mPendingMessages.add(message);
            } else {
                Message message = collector.mHandler.obtainMessage(MSG_LOAD_BOOK);
                message.setData(bundle);
                collector.mHandler.sendMessage(message);
            }
        }

        // Reporter callbacks go to the collector most recently returned here.
        ReadingReporter.getInstance().setCallback(collector);
        return collector;
    }

    /**
     * The last counted page interval in milliseconds, after the five-minute cap; written on the
     * work thread.
     */
    public long getLastPageTime() {
        return lastPageTime;
    }

    /**
     * Posts a stop and then a destroy, so the book is reported before the thread quits; a load or
     * reload queued in between keeps the thread running.
     */
    public synchronized void destroyMe() {
        stopReading();

        if (mHandler == null) {
            Message message = Message.obtain();
            message.what = MSG_DESTROY_ME;
            mPendingMessages.add(message);
        } else {
            mHandler.sendEmptyMessage(MSG_DESTROY_ME);
        }
    }

    @Override
    public final synchronized void startReading() {
        LogUtils.d("startReading");
        if (mHandler == null) {
            Message message = Message.obtain();
            message.what = MSG_START_READING;
            mPendingMessages.add(message);
        } else {
            mHandler.sendEmptyMessage(MSG_START_READING);
        }
    }

    @Override
    public final synchronized void stopReading() {
        LogUtils.d("stopReading");
        if (mHandler == null) {
            Message message = Message.obtain();
            message.what = MSG_STOP_READING;
            mPendingMessages.add(message);
        } else {
            mHandler.sendEmptyMessage(MSG_STOP_READING);
        }
    }

    @Override
    public final synchronized void resume() {
        if (mHandler == null) {
            Message message = Message.obtain();
            message.what = MSG_RESUME;
            mPendingMessages.add(message);
        } else {
            mHandler.sendEmptyMessage(MSG_RESUME);
        }
    }

    @Override
    public final synchronized void pause() {
        if (mHandler == null) {
            Message message = Message.obtain();
            message.what = MSG_PAUSE;
            mPendingMessages.add(message);
        } else {
            mHandler.sendEmptyMessage(MSG_PAUSE);
        }
    }

    @Override
    public final synchronized void pageDown() {
        if (mHandler == null) {
            Message message = Message.obtain();
            message.what = MSG_PAGE_DOWN;
            mPendingMessages.add(message);
        } else {
            mHandler.sendEmptyMessage(MSG_PAGE_DOWN);
        }
    }

    @Override
    public final synchronized void pageUp() {
        if (mHandler == null) {
            Message message = Message.obtain();
            message.what = MSG_PAGE_UP;
            mPendingMessages.add(message);
        } else {
            mHandler.sendEmptyMessage(MSG_PAGE_UP);
        }
    }

    /**
     * Every timestamp in the class comes from here, so all intervals are measured on one clock.
     */
    protected long getServerTime(){
        return EBookUtils.getCurrentTime(Abase.getContext());
    }

    /**
     * Message codes dispatched by handleMessage.
     */
    private static final int MSG_LOAD_BOOK = 0;
    private static final int MSG_PAGE_UP = 1;
    private static final int MSG_PAGE_DOWN = 2;
    private static final int MSG_START_READING = 3;
    private static final int MSG_STOP_READING = 4;
    private static final int MSG_RESUME = 5;
    private static final int MSG_PAUSE = 6;
    private static final int MSG_RELOAD = 7;
    private static final int MSG_DESTROY_ME = 12;


    /**
     * Runs on the work thread. Unknown codes are ignored, and true is returned in every case so
     * the message counts as handled.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_LOAD_BOOK: {
                Bundle data = msg.getData();
                onLoadBook(data.getInt("data_type"), data.getString("data_input_id"), data.getString("data_book_name"));
            }
            break;

            case MSG_START_READING: {
                onStartReading();
            }
            break;

            case MSG_PAGE_UP: {
                onPageUp();
            }
            break;

            case MSG_PAGE_DOWN: {
                onPageDown();
            }
            break;

            case MSG_DESTROY_ME: {
                onDestroyMe();
            }
            break;

            case MSG_STOP_READING: {
                onStopReading();
            }
            break;

            case MSG_RESUME: {
                onResume();
            }
            break;

            case MSG_PAUSE: {
                onPause();
            }
            break;

            case MSG_RELOAD: {
                onReload();
            }
            break;
        }
        return true;
    }

}
