/*
 * Downloads a book's content file over HTTP, checks it and records it on the user's bookshelf.
 * checkAndShowDialogForDownload builds a checksummed URL and claims it in downloadUrls so the same
 * URL is not fetched twice. It then decides, from the bookshelf record's size or a HEAD request,
 * whether the local .epub is already complete; if not, it hands startDownloadTask to downloadBook.
 * startDownloadTask writes into a .tmp file through a range handler, registers the request in
 * requestHandles and posts a certificate request when none exists. The handler's onSuccess
 * validates the file, renames it to .epub and updates the record, while the stop and start methods
 * cancel requests and later restart them from the parameters kept in requestHandles.
 */
package com.meizu.media.ebook.common.data.download;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RangeFileAsyncHttpResponseHandler;
import com.loopj.android.http.RequestHandle;
import com.meizu.media.ebook.common.Abase;
import com.meizu.media.ebook.common.base.http.HttpClientManager;
import com.meizu.media.ebook.common.base.http.NetworkManager;
import com.meizu.media.ebook.common.data.databases.BookshelfRecord;
import com.meizu.media.ebook.common.manager.AuthorityManager;
import com.meizu.media.ebook.common.pay.purchase.PurchaseManager;
import com.meizu.media.ebook.common.serverapi.ServerConfigManager;
import com.meizu.media.ebook.common.utils.CipherUtils;
import com.meizu.media.ebook.common.utils.Constant;
import com.meizu.media.ebook.common.utils.EBookUtils;
import com.meizu.media.ebook.common.utils.LogUtils;
import com.meizu.media.ebook.common.utils.MimeType;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * A single shared instance is handed out through injection, so the collections below are shared by
 * all callers.
 */
@Singleton
public class DangDangBookDownloadManager extends BaseDownloadManager {
    public static final String TAG = "DangDangBookDownloadManager";
    /**
     * State values written to Message.state by the callbacks in this class.
     */
    public static final int MESSAGE_PROGRESS = 1000;
    public static final int MESSAGE_SUCCESS = 1001;
    public static final int MESSAGE_FAILED = 1002;
    public static final int MESSAGE_CANCEL = 1003;
    public static final int ERROR_CODE_CERTIFICATE_DOWNLOAD_FAIL = 100;
    /**
     * Error code used in onFailure when the failure did not come with a server JSON error.
     */
    public static final int INVALID_ERROR_CODE = -1;

    public final static int RETRY_DEFAULT_COUNT = 3;
    public final static int RETRY_DEFAULT_INTERVAL = 500;// ms

    /**
     * Put into Message.arg when onDownloadFinished reports a freshly downloaded file rather than
     * one found complete on disk.
     */
    public static final int MESSAGE_ARG2_FORCE_REFRESH = 2000;

    /**
     * Server error codes accepted by isDangDangErrorCode; a short download body carrying one of
     * them is turned into a failure instead of being kept as the book file.
     */
    public static final int DANGDANG_RESPONSE_ERROR_BOOK_UNPAID = 91100;
    public static final int DANGDANG_RESPONSE_ERROR_TOO_MUCH_DEVICE = 91101;
    public static final int DANGDANG_RESPONSE_ERROR_BOOK_NOT_EXIST = 91102;
    public static final int DANGDANG_RESPONSE_ERROR_OFF_SHELF = 91103;
    public static final int DANGDANG_PARAMETER_ERROR = 10004;

    @Inject HttpClientManager mHttpClientManager;
    @Inject Context mContext;
    @Inject PurchaseManager mPurchaseManager;
    @Inject ServerConfigManager mConfigManager;

    /**
     * Guards the bookkeeping collections requestHandles, downloadUrls and mobileDownloadList.
     */
    private Object lock = new Object();

    /**
     * Running requests, plus cancelled ones kept for restart. DownloadParameters does not override
     * equals or hashCode, so keys are matched by identity and lookups for a book go through
     * bookId.
     */
    private HashMap<DownloadParameters, RequestHandle> requestHandles;
    /**
     * Book id to download URL. tryAddDownloadUrl refuses a URL already held by any book, so an
     * entry must be removed before the same URL can be fetched again.
     */
    private HashMap<Long,String> downloadUrls;
    /**
     * Book ids whose download was started with onMobile set.
     */
    private ArrayList mobileDownloadList;

    private static void logDebug (String msg) {
        LogUtils.d( msg);
    }

    private static void logDebugWithError (String msg, Throwable throwable){
        LogUtils.d(msg,throwable);
    }



    /**
     * Forgets everything recorded for a book: its URL, every request entry with that bookId (there
     * can be several, e.g. trial and full), and its mobile-network mark. Matches are collected
     * first and removed afterwards, because removing from the map while iterating its key set
     * would throw ConcurrentModificationException.
     */
    private void removeBookDownloadState(long bookId){
        synchronized (lock) {
            downloadUrls.remove(bookId);
            ArrayList<DownloadParameters> removeList = new ArrayList<DownloadParameters>();
            Set<DownloadParameters> keySet = requestHandles.keySet();
            for (DownloadParameters downloadParameters : keySet) {
                if(downloadParameters.bookId == bookId){
                    removeList.add(downloadParameters);
                }
            }
            for (DownloadParameters downloadParameters : removeList) {
                requestHandles.remove(downloadParameters);
            }
            // bookId is a long, so this resolves to remove(Object) with a boxed Long and removes
            // by value, not by index.
            mobileDownloadList.remove(bookId);
        }
    }

    public void clearMobileDownloadList(){
        synchronized (lock) {
            mobileDownloadList.clear();
        }
    }


    @Inject
    public DangDangBookDownloadManager() {
        requestHandles = new HashMap<>();
        downloadUrls = new HashMap<>();
        mobileDownloadList = new ArrayList();
    }

    /**
     * Event posted on the default EventBus by startDownloadTask when the book's certificate is
     * missing. isFull is true for a purchased full book, and filePath is the final .epub path, not
     * the temp file.
     */
    public static class BookCertDownloadParams {
        public String cpBookId;
        public String ime;
        public String uid;
        public boolean isFull;
        public long bookId;
        public String filePath;

        public BookCertDownloadParams(String cpBookId, String ime, String uid, boolean isFull, long bookId, String filePath) {
            this.cpBookId = cpBookId;
            this.ime = ime;
            this.uid = uid;
            this.isFull = isFull;
            this.bookId = bookId;
            this.filePath = filePath;
        }
    }


    /**
     * Holds everything startAllOtherDownload needs to restart a request later.
     */
    class DownloadParameters{
        public long bookId;
        public boolean isTryToRead;
        public String cpBookId;
        public String url;

        public DownloadParameters(long bookId, boolean isTryToRead, String cpBookId, String url) {
            this.bookId = bookId;
            this.isTryToRead = isTryToRead;
            this.cpBookId = cpBookId;
            this.url = url;
        }
    }


    /**
     * Restart path used by startAllOtherDownload; it never marks the book as a mobile-network
     * download.
     */
    private void startDownload(String url, long bookId, String cpBookId, boolean isTryToRead) {
        startDownloadTask(url, bookId, cpBookId, isTryToRead, false);
    }

    /**
     * Fetches url into the book's .tmp file and moves it to the .epub path on success. Both
     * callers claim the URL with tryAddDownloadUrl before calling, and the callbacks release it
     * through removeBookDownloadState.
     */
    private void startDownloadTask(String url, final long bookId, final String cpBookId, final boolean isTryToRead, final boolean onMobile) {
        // Example: bookId 42 in trial mode writes to .../EBooks/42_TTR.tmp, while a full book
        // writes to 42.tmp.
        final String tmpPath = getContentFilePath(bookId, true, isTryToRead);
        File file = new File(tmpPath);
        AsyncHttpClient client = mHttpClientManager.getDeviceAsyncClient();
        logDebug("startDownload url: " + url + " bookId: " + bookId + " isTryToRead: " + isTryToRead);

        // The range handler writes into the existing file, so a partly downloaded .tmp left by an
        // earlier attempt is continued rather than restarted.
        RangeFileAsyncHttpResponseHandler rangeHandler = new RangeFileAsyncHttpResponseHandler(file) {
            @Override
            public void onCancel() {
                super.onCancel();
                Message message = new Message();
                message.state = MESSAGE_FAILED;
                message.bookId = bookId;
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, File file) {
                // Bodies under 200 bytes are checked for a JSON error object such as
                // {"code":91100}, since an error reply can arrive through the success callback.
                if(file.length() < 200){
                    try{
                        //检测是否下载到错误信息，如果到错误信息否则认为下载成功
                        String jsonStr = EBookUtils.readFile(file.getPath());
                        JSONObject json = new JSONObject(jsonStr);
                        int code = json.getInt("code");
                        if(isDangDangErrorCode(code)){
                            logDebug("Download Success Called with error code: " + code + " bookId: " + bookId);
                            this.onFailure(statusCode, headers, new JSONResponseThrowable(code, json), file);
                            file.delete();
                            return;
                        }
                    }catch(Exception e){
                        LogUtils.d("Exception Caught in startDownload onSuccess() ", e);
                    }finally{
                        // Runs even after the early return above, so the URL is released whether
                        // the short file is an error or is accepted.
                        removeBookDownloadState(bookId);
                    }
                }else{
                    //an HTML response is not the book file
                    if(isHtmlResponse(headers)){
                        this.onFailure(statusCode, headers, new Throwable("Invalid Response!!!"), file);
                        file.delete();
                        return;
                    }

                    // The total size comes from Content-Range; it is -1 when that header is
                    // missing, which skips the length check.
                    long контентЛенгтх = getContentLength(headers);
                    // Example: Content-Range bytes 0-999/1000 with a 600-byte file fails. The .tmp
                    // is kept, unlike in the two cases above, so the next attempt continues from
                    // what is on disk.
                    if (контентЛенгтх > 0 && file.length() != контентЛенгтх) {
                        this.onFailure(statusCode, headers, new Throwable("File Download is interrupted bookId: " + bookId), file);
                        return;
                    }
                }
                String path = getContentFilePath(bookId, false, isTryToRead);
                logDebug("Download Success bookId: " + bookId
                        + " tmp file path: " + tmpPath
                        + " new file path: " + path
                        + " file size:" + file.length());
                moveFile(tmpPath, path);
                onDownloadFinished(bookId, getContentLength(headers), path, true);

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, File file) {
                logDebugWithError("Download Failed", throwable);
                Message message = new Message();
                message.state = MESSAGE_FAILED;
                if (throwable instanceof JSONResponseThrowable) {//如果是false的json请求
                    JSONResponseThrowable JSONThrowable = (JSONResponseThrowable) throwable;
                    JSONObject errorJson = JSONThrowable.getErrorJsonObject();
                    message.tag = errorJson;
                    message.errorCode = JSONThrowable.getErrorCode();
                    logDebug("Download Failed bookId: " + bookId + " statusCode: " + statusCode + " reason: " + errorJson.toString());
                } else {
                    message.tag = throwable.toString();
                    message.errorCode = INVALID_ERROR_CODE;
                    logDebug("Download Failed bookId: " + bookId + " statusCode: " + statusCode + " reason: " + message.tag);
                }
                removeBookDownloadState(bookId);
                message.bookId = bookId;
            }

            @Override
            public void onProgress(long bytesWritten, long totalSize) {
                // Counts above the total are logged and dropped rather than reported as more than
                // 100 percent.
                if (bytesWritten > totalSize) {
                    LogUtils.e("bytesWritten >= totalSize bytesWritten: " + bytesWritten + " totalSize: " + totalSize);
                    return;
                }
                // Percent as an int: 512 of 2048 bytes gives 25, and a totalSize of 0 or less
                // gives -1.
                int progress = (int) ((totalSize > 0) ? bytesWritten / (float) totalSize * 100 : -1);
                Message message = new Message();
                message.state = MESSAGE_PROGRESS;
                message.progress = progress;
                message.bookId = bookId;
            }

            @Override
            public boolean getUsePoolThread() {
                return true;
            }
        };


        // client.get starts the request inside the lock and its handle is stored at once, so
        // cancelDownload and stopAllOtherDownload can find it as soon as it exists.
        synchronized (lock){
            requestHandles.put(new DownloadParameters(bookId, isTryToRead, cpBookId, url), client.get(mContext, url, rangeHandler));
            if(onMobile){
                mobileDownloadList.add(bookId);
            }
        }

        // The certificate check runs after the content request has started; the certificate itself
        // is not fetched here, only the event is posted.
        if (!EBookUtils.isBookCertExit(cpBookId, !isTryToRead)) {
            LogUtils.d("证书不存在，下载证书");
            String path = getContentFilePath(bookId, false, isTryToRead);
            EventBus.getDefault().post(new BookCertDownloadParams(cpBookId,
                    EBookUtils.getIMEI(mContext),
                    mAuthorityManager.getUid(),
                    !isTryToRead, bookId, path));
        }
    }

    /**
     * Only the first Content-Type header found decides: true when its first element maps to
     * MimeType.TEXT_HTML, false when no such header exists.
     */
    private boolean isHtmlResponse(Header[] headers) {
        for (Header header : headers) {
            if (header != null && "Content-Type".equalsIgnoreCase(header.getName())) {
                if (header.getElements().length > 0) {
                    MimeType mimeType = MimeType.get(header.getElements()[0].getName());
                    return mimeType == MimeType.TEXT_HTML;
                }
            }
        }
        return false;
    }

    /**
     * Cancels every request entry for the book, e.g. both a trial and a full download, and
     * releases its URL. The loop runs over a copy because entries are removed inside it.
     */
    public void cancelDownload(long bookId){
        if(requestHandles != null && requestHandles.size() > 0){
            synchronized (lock) {
                // handles are keyed by DownloadParameters, so match on the book id
                for (DownloadParameters downloadParameters : new ArrayList<>(requestHandles.keySet())) {
                    if(downloadParameters.bookId == bookId){
                        RequestHandle requestHandle = requestHandles.remove(downloadParameters);
                        if(requestHandle != null){
                            requestHandle.cancel(true);
                        }
                        downloadUrls.remove(bookId);
                    }
                }
            }
        }
    }

    /**
     * Cancels every request whose book is not in exceptBooks (null spares none) and releases their
     * URLs. Entries that have a handle stay in requestHandles, so startAllOtherDownload can
     * restart them later.
     */
    public void stopAllOtherDownload(List<Long> exceptBooks){
        if(requestHandles != null && requestHandles.size() > 0){
            synchronized (lock) {
                Set<DownloadParameters> keySet = requestHandles.keySet();
                for (DownloadParameters downloadParameters : keySet) {
                    if(exceptBooks != null && exceptBooks.contains(downloadParameters.bookId)){
                        continue;
                    }
                    RequestHandle requestHandle = requestHandles.get(downloadParameters);
                    if(requestHandle!= null){
                        requestHandle.cancel(true);
                    }else{
                        requestHandles.remove(downloadParameters);
                    }
                    downloadUrls.remove(downloadParameters.bookId);
                }
            }
        }
    }

    /**
     * Restarts every kept request except those for exceptBookId. stopAllOtherDownload released
     * these URLs, so tryAddDownloadUrl claims them again and returns false; a URL that is still
     * claimed belongs to an active download and is left alone.
     */
    public void startAllOtherDownload(long exceptBookId){
        if(requestHandles != null && requestHandles.size() > 0){
            // iterate over a copy, starting a download adds to requestHandles
            List<DownloadParameters> keySet;
            synchronized (lock) {
                keySet = new ArrayList<>(requestHandles.keySet());
            }
            for (DownloadParameters downloadParameters : keySet) {
                if(downloadParameters.bookId != exceptBookId){
                    String url = downloadParameters.url;
                    if(!tryAddDownloadUrl(downloadParameters.bookId, url)){
                        startDownload(url, downloadParameters.bookId, downloadParameters.cpBookId, downloadParameters.isTryToRead);
                    }
                }
            }
        }
    }

    /**
     * Evaluated once, when the class loads, from the external storage directory.
     */
    public static final String sBookPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/com.meizu.media.ebook";

    /**
     * Creates the EBooks folder if needed and builds the name from bookId, a _TTR suffix for trial
     * copies, and either .tmp or .epub. Example: bookId 42, full and final, gives
     * .../EBooks/42.epub.
     */
    public static String getContentFilePath(long bookId, boolean tempFile, boolean isTryToRead) {
        String strBooksPrefix = sBookPath + "/EBooks/";
        File file = new File(strBooksPrefix);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file.getAbsolutePath() + File.separator + bookId + (isTryToRead ? "_TTR" : "") + (tempFile ? ".tmp" : ".epub");
    }

    /**
     * Deletes the final full and trial .epub files for the book; .tmp files are left in place.
     */
    public static void deleteDangDangBookFile(long bookId){
        File file = new File(getContentFilePath(bookId,false,false));
        if(file.exists()){
            file.delete();
        }
        File trialFile = new File(getContentFilePath(bookId,false,true));
        if(trialFile.exists()){
            trialFile.delete();
        }
    }

    /**
     * Deletes both certificate variants, _full and _part, for the book and logs the result of each
     * delete.
     */
    public static void deleteDangDangCertFile(String cpBookId){
        String fullPath = getDangCertPath(cpBookId,true);
        String partPath = getDangCertPath(cpBookId, false);
        File file = new File(fullPath);
        if(file.exists()){
            boolean rst = file.delete();
            LogUtils.i("删除当当证书," + fullPath + " result:" + rst);
        }
        File partFile = new File(partPath);
        if(partFile.exists()){
            boolean rst = partFile.delete();
            LogUtils.i("删除当当证书," + partPath + " result:" + rst);
        }
    }

    /**
     * Moves the file by renaming it; nothing happens when the source is missing or is a directory.
     */
    private void moveFile(String fromPath, String toPath) {
        File sourceFile = new File(fromPath);
        if (!sourceFile.exists() || sourceFile.isDirectory()) {
            LogUtils.e("File does not exist: " + fromPath);
            return;
        }
        sourceFile.renameTo(new File(toPath));
    }

    @Override
    public void stopAll() {
        logDebug("stopAll");
        stopAllOtherDownload(null);
    }

    public void stopAllInMobileNetwork() {
        logDebug("stopAllInMobileNetwork");
        stopAllOtherDownload(mobileDownloadList);
    }

    @Override
    public void startAll() {
        logDebug("startAll");
        startAllOtherDownload(-1);
    }

    /**
     * Cancels every request first, then drops all bookkeeping, so nothing is left for startAll to
     * restart.
     */
    public void clearDownloadList(){
        stopAllOtherDownload(null);
        synchronized (lock) {
            requestHandles.clear();
            downloadUrls.clear();
            mobileDownloadList.clear();
        }
    }

    @NonNull
    public static String getDangCertPath(String cpBookId, boolean isFull) {
        String certName = Constant.getDangBookCertDir(Abase.getContext()) + File.separator + cpBookId;
        return isFull ? certName + "_full" : certName + "_part";
    }

    /**
     * Claims url for bookId. Returns true without recording anything when any book already holds
     * the URL, meaning that download is in progress; otherwise records it and returns false.
     */
    private boolean tryAddDownloadUrl(long bookId, String url){
        synchronized (lock) {
            if(downloadUrls.values().contains(url)){
                logDebug("checkAndShowDialogForDownload url:" + url + " is already in download list");
                return true;
            }
            downloadUrls.put(bookId, url);
            return false;
        }
    }

    /**
     * Starts a download for the book unless one for the same URL is already running or the file is
     * already complete. Returns false for low storage, an empty path or a complete file, and true
     * otherwise, including when the URL is not configured yet or is already queued. Books that are
     * not fully purchased are fetched as trial (_TTR) copies.
     */
    public boolean checkAndShowDialogForDownload(final Activity activity,
                                                 AuthorityManager authorityManager,
                                                 final long bookId,
                                                 final String cpBookId,
                                                 final NetworkManager.NetworkType networkType,
                                                 final Runnable onCompleted, boolean silence) {
        final boolean purchasedCompleteBook = mPurchaseManager.isBookFullPurchased(bookId);
        if(EBookUtils.showLowStorageOnUIThread(activity, false)) return false;
        final String filePath = getContentFilePath(bookId, false, !purchasedCompleteBook);
        if (TextUtils.isEmpty(filePath)) return false;
        final String userId = authorityManager.getUid();
        // Null when the download URL setting is empty; that case is handled just below.
        final String downloadUrl = buildDangDownloadUrl(cpBookId, !purchasedCompleteBook, EBookUtils.getIMEI(activity), userId);
        if (TextUtils.isEmpty(downloadUrl)) {
            LogUtils.e("配置项未初始化完成");
            return true;
        }
        // The URL is claimed here. Every later path that does not end in a running download
        // releases it through removeBookDownloadState, so a retry stays possible.
        if(tryAddDownloadUrl(bookId,downloadUrl)){
            return true;
        }

        logDebug("checkAndShowDialogForDownload purchasedCompleteBook: " + purchasedCompleteBook + " filePath: " + filePath + " downloadUrl: " + downloadUrl);

        // Passed to downloadBook as its cancel action: runs the caller's onCompleted, then
        // releases the URL.
        final Runnable onCompleteCancel = new Runnable() {
            @Override
            public void run() {
                onCompleted.run();
                removeBookDownloadState(bookId);
            }
        };

        final File file = new File(filePath);
        // Bytes already in the .tmp file (0 when it does not exist) are subtracted from the
        // expected size. Example: a 10,000,000-byte book with 4,000,000 bytes on disk passes
        // 6,000,000 to downloadBook.
        final long tempFileLength = new File(getContentFilePath(bookId, true, !purchasedCompleteBook)).length();
        BookshelfRecord bookshelfRecord = BookshelfRecord.loadUserMZBook(bookId, mAuthorityManager.getUid());
        // A size recorded in the bookshelf record avoids the network size request.
        if (bookshelfRecord != null && bookshelfRecord.fileSize > 0) {
            //如果本地文件的长度已经是远端所要下载的长度则认为本地文件已经是完整的，修复已经下载成功情况
            if (file.exists() && file.length() == bookshelfRecord.fileSize) {
                // In silent mode the record is left as it is and only the URL claim is released.
                if (!silence) {
                    onDownloadFinished(bookId, bookshelfRecord.fileSize, file.getAbsolutePath(), false);
                } else {
                    removeBookDownloadState(bookId);
                }
                return false;
            }

            // The callback passes getInMobileNetwork() on as onMobile; when downloadBook returns
            // false, the URL claim is released.
            if (!downloadBook(activity, new checkDownloadNetworkCallback() {
                @Override
                public void run() {
                    startDownloadTask(downloadUrl, bookId, cpBookId, !purchasedCompleteBook, this.getInMobileNetwork());
                }
            }, onCompleteCancel, bookshelfRecord.fileSize - tempFileLength, false, networkType)) {
                removeBookDownloadState(bookId);
            }

        } else {
            // Without a recorded size, a HEAD request supplies it. This callback ignores silence
            // and reports a complete file through onDownloadFinished.
            requestFileSize(downloadUrl, bookId, new onFileSizeRequested() {
                @Override
                public void onFileSizeRequested(long totalSize) {
                    if (file.exists() && file.length() == totalSize) {
                        onDownloadFinished(bookId, totalSize, file.getAbsolutePath(), false);
                    } else {
                        if (!downloadBook(activity, new checkDownloadNetworkCallback() {
                            @Override
                            public void run() {
                                startDownloadTask(downloadUrl, bookId, cpBookId, !purchasedCompleteBook, this.getInMobileNetwork());
                            }
                        }, onCompleteCancel, totalSize - tempFileLength, false, networkType)) {
                            removeBookDownloadState(bookId);
                        }
                    }
                }
            });
        }
        return true;
    }


    /**
     * Reports a complete file: saves path and size into the user's bookshelf record when one
     * exists, then releases the book's bookkeeping. isNew marks a fresh download with
     * MESSAGE_ARG2_FORCE_REFRESH.
     */
    private void onDownloadFinished(long bookId, long fileSize, String path, boolean isNew) {
        Message message = new Message();
        message.state = MESSAGE_SUCCESS;
        BookshelfRecord bookshelfRecord = BookshelfRecord.loadUserMZBook(bookId, mAuthorityManager.getUid());
        if (bookshelfRecord != null) {
            bookshelfRecord.path = path;
            bookshelfRecord.fileSize = fileSize;
            bookshelfRecord.saveAsync();
        }
        if (isNew) {
            message.arg = MESSAGE_ARG2_FORCE_REFRESH;
        }
        message.filePath = path;
        message.bookId = bookId;
        removeBookDownloadState(bookId);
    }

    private void requestFileSize(final String url, final long bookId, final onFileSizeRequested callback) {
        // Sends a HEAD request from mDownloadActionExecutor. The handler is built with true, so
        // its callbacks run on the pool thread rather than through a Looper.
        mDownloadActionExecutor.execute(new Runnable() {
            @Override
            public void run() {
                AsyncHttpClient client = mHttpClientManager.getUserSyncClient();
                client.addHeader("Range", "bytes=0-");//分段请求,来获取当前的文件长度
                client.head(url, new AsyncHttpResponseHandler(true) {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        // -1 when no usable Content-Range came back; the callback receives that
                        // value unchanged.
                        final long contentLength = getContentLength(headers);
                        callback.onFileSizeRequested(contentLength);
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable throwable) {
                        logDebugWithError("requestFileSizeFromNetwork Failed ", throwable);
                        Message message = new Message();
                        message.state = MESSAGE_FAILED;
                        message.tag = throwable.toString();
                        removeBookDownloadState(bookId);
                        message.bookId = bookId;
                    }
                });
            }
        });
    }

    /**
     * Reads the total after the last slash of the first Content-Range element, e.g. bytes
     * 0-999/1000 gives 1000. A total of * or any other non-number is logged and the search
     * continues; the result is -1 when nothing parses.
     */
    public static long getContentLength(Header[] headers) {
        for (Header header : headers) {
            if ("Content-Range".equalsIgnoreCase(header.getName())) {
                String[] segments = header.getElements()[0].getName().split("/");
                if (segments.length < 1) {
                    return -1;
                }
                String contentLength = segments[segments.length - 1];
                try {
                    return Long.parseLong(contentLength);
                } catch (NumberFormatException e) {
                    LogUtils.d("NumberFormatException in getContentLength() parsing " + contentLength);
                }
            }
        }
        return -1;
    }

    /**
     * Carries a server error JSON and its code from onSuccess into onFailure, which uses them
     * instead of the throwable text.
     */
    public static class JSONResponseThrowable extends Throwable {
        private JSONObject errorJsonObject;
        private int errorCode;

        public JSONResponseThrowable(int errorCode, JSONObject errorJsonObject) {
            super();
            this.errorCode = errorCode;
            this.errorJsonObject = errorJsonObject;
        }

        public JSONObject getErrorJsonObject() {
            return errorJsonObject;
        }

        public int getErrorCode() {
            return errorCode;
        }
    }

    /**
     * Receives the total size from requestFileSize, or -1 when it could not be read.
     */
    public interface onFileSizeRequested {
        void onFileSizeRequested(long size);
    }

    @NonNull
    protected String buildDangDownloadUrl(String cpBookId, boolean isPreview, String ime, String salerUserId) {
        StringBuilder url = new StringBuilder();
        String download_url = mConfigManager.getDangBookDownloadUrl();
        if (TextUtils.isEmpty(download_url)) return null;
        url.append(download_url).append("?");
        StringBuilder check = new StringBuilder();
        // isFull is the inverse of isPreview, so a trial request sends isFull=false in both the
        // checksum input and the URL.
        check.append("deviceId=").append(ime)
                .append("&encryptionKey=").append(getEncryptionKey())
                .append("&isFull=").append(!isPreview)
                .append("&mediaId=").append(cpBookId)
                .append("&salerId=").append(getSaleId());
        // For the default user id, salerUserId is left out of both the checksum input and the URL.
        boolean userTerminal = TextUtils.equals(AuthorityManager.DEFAULT_USER_ID_STR, salerUserId);
        if (!userTerminal) {//非默认用户
            check.append("&salerUserId=").append(salerUserId);
        }
        final String checkSum = CipherUtils.getCheckSum(check.toString());
        url.append("salerId").append("=").append(getSaleId());
        if (!userTerminal) {
            url.append("&").append("salerUserId").append("=").append(salerUserId);
        }
        url.append("&").append("mediaId").append("=").append(cpBookId)
                .append("&").append("isFull").append("=").append(!isPreview)
                .append("&").append("checkSum").append("=").append(checkSum)
                .append("&").append("deviceId").append("=").append(ime);

        return url.toString();
    }

    private String getSaleId(){
        return mConfigManager.getDangSaleID();
    }

    private String getEncryptionKey(){
        return mConfigManager.getDangEncryKey();
    }

    /**
     * True only for the five server codes declared at the top of the class.
     */
    public static boolean isDangDangErrorCode(int errorCode){
        return errorCode == DANGDANG_RESPONSE_ERROR_BOOK_NOT_EXIST ||
                errorCode == DANGDANG_RESPONSE_ERROR_BOOK_UNPAID ||
                errorCode == DANGDANG_RESPONSE_ERROR_OFF_SHELF||
                errorCode == DANGDANG_RESPONSE_ERROR_TOO_MUCH_DEVICE ||
                errorCode == DANGDANG_PARAMETER_ERROR;
    }
}
