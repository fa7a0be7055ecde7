/*
 * Base for download managers. It gates a download on free storage and, on a mobile network, on
 * user confirmation for large files, then runs the task on a shared cached thread pool.
 * downloadBook is the entry point. The pool's threads come from the nested thread factory. A task
 * that extends checkDownloadNetworkCallback is flagged when the user accepts a mobile download.
 * Subclasses supply startAll and stopAll, and Message is a plain holder of download status fields.
 */
package com.meizu.media.ebook.common.data.download;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.meizu.media.ebook.common.R;
import com.meizu.media.ebook.common.base.http.NetworkManager;
import com.meizu.media.ebook.common.manager.AuthorityManager;
import com.meizu.media.ebook.common.utils.EBookUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;

public abstract class BaseDownloadManager {
    /**
     * Byte threshold of 3 * 1024 * 1024 = 3145728. Only a mobile download strictly larger than
     * this triggers the reminder, so exactly 3145728 bytes runs without asking.
     */
    public static final int DOWNLOAD_WITHOUT_NOTICE_IN_MOBILE_MAX_SIZE = 3 * 1024 * 1024;
    /**
     * Filled in by the members injector after construction, not by the constructor.
     */
    @Inject
    AuthorityManager mAuthorityManager;
    protected ThreadFactory mThreadFactory = new DowanloadManagerThreadFactory();
    /**
     * Cached pool: idle threads are reused and new ones are created on demand, each made by
     * mThreadFactory as non-daemon and at minimum priority.
     */
    protected ExecutorService mDownloadActionExecutor = Executors.newCachedThreadPool(mThreadFactory);

    public abstract void startAll();

    public abstract void stopAll();

    /**
     * 检查磁盘空量，网络是否需要提醒等状况
     * 
     * @param task
     *            真正处理的任务,异先在task里设置inMobileNetwork 的标志
     * @param size
     *            本次下载的大小
     * @param networkType
     *            网络情况
     */
    public boolean downloadBook(final Activity activity, final Runnable task, final Runnable cancelTask, final long size, boolean showDialog,
            NetworkManager.NetworkType networkType) {
        // 检测内存空间是否充足

        if (EBookUtils.showLowStorageOnUIThread(activity, showDialog)) {
            // Low storage ends the call with false before any network check, and no task runs.
            return false;
        }
        // 如果是下载过大的文件，弹框提示用户使用运营商网络流量下载的风险
        if (networkType == NetworkManager.NetworkType.MOBILE && size > DOWNLOAD_WITHOUT_NOTICE_IN_MOBILE_MAX_SIZE) {
            SharedPreferences preferences = activity
                    .getSharedPreferences("com.meizu.media.ebook.ebook_state_preference", Context.MODE_PRIVATE);
            // The reminder setting counts as on when the preference was never written.
            boolean needRemindMobileDownload = preferences.getBoolean("remind_switchPreference", true);
            if (needRemindMobileDownload) {
                // When no dialog may be shown, the download is refused with false rather than run
                // over mobile data without asking.
                if (!showDialog) {
                    return false;
                }
                final String message = activity.getString(R.string.mobile_download_remind, EBookUtils.convertWordtoSize(size) + ")?");
                // The dialog is posted to the UI thread, so this method returns true before the
                // user answers. The task runs only if they confirm, and cancelTask is handed to
                // the dialog for the other button.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        EBookUtils.showDoubleButtonAlertDialog(activity, new Runnable() {
                            @Override
                            public void run() {
                                // Only this confirmed path sets the mobile flag; a task run
                                // because the reminder preference is off is not flagged.
                                if (task instanceof checkDownloadNetworkCallback) {
                                    ((checkDownloadNetworkCallback) task).setInMobileNetwork(true);
                                }
                                mDownloadActionExecutor.execute(task);
                            }
                        }, cancelTask, message, null, R.string.mc_pm_dlg_ok, R.string.cancel, false);
                    }
                });
            } else {
                mDownloadActionExecutor.execute(task);
            }
        } else {
            mDownloadActionExecutor.execute(task);
        }
        // true means the task was started or a confirmation was requested, not that the download
        // succeeded.
        return true;
    }

    /**
     * Runnable base carrying a flag that downloadBook sets before handing the task to the pool.
     * Because the write happens before execute, the pool thread sees it.
     */
    public static abstract class checkDownloadNetworkCallback implements Runnable {
        private boolean inMobileNetwork = false;

        public void setInMobileNetwork(boolean inMobileNetwork) {
            this.inMobileNetwork = inMobileNetwork;
        }

        public boolean getInMobileNetwork() {
            return inMobileNetwork;
        }
    }

    // ========================interal classes============================//

    public static class Message {
        public int state;
        public long bookId;
        public int progress;
        public int arg;
        public Object tag;
        public int errorCode;
        public String filePath;

        public Message() {
        }

        public Message(int state) {
            this.state = state;
        }
    }

    /**
     * Thread factory naming threads pool-N-thread-M. N counts factories across the process and M
     * counts threads within one factory, e.g. the second thread of the first factory is
     * pool-1-thread-2.
     */
    static class DowanloadManagerThreadFactory implements ThreadFactory {
        private static final AtomicInteger poolNumber = new AtomicInteger(1);
        private final ThreadGroup group;
        private final AtomicInteger threadNumber = new AtomicInteger(1);
        private final String namePrefix;

        DowanloadManagerThreadFactory() {
            SecurityManager s = System.getSecurityManager();
            // Threads join the security manager's group when one is installed, else the
            // constructing thread's group.
            group = (s != null) ? s.getThreadGroup() : Thread.currentThread().getThreadGroup();
            namePrefix = "pool-" + poolNumber.getAndIncrement() + "-thread-";
        }

        @Override
        public Thread newThread(Runnable r) {
            // A stack size of 0 lets the VM pick its default.
            Thread t = new Thread(group, r, namePrefix + threadNumber.getAndIncrement(), 0);
            // Daemon status and priority would otherwise be inherited from the creating thread.
            // Both are forced here, so pool threads are non-daemon and get the lowest priority
            // whatever thread created them.
            if (t.isDaemon()) {
                t.setDaemon(false);
            }
            if (t.getPriority() != Thread.MIN_PRIORITY) {
                t.setPriority(Thread.MIN_PRIORITY);
            }
            return t;
        }
    }
}
