/*
 * Downloads a book file as an RxJava Single. subscribe stores the emitter and starts an async HTTP
 * GET that writes into a .tmp file; after the checks in onSuccess pass, the file is renamed to the
 * .epub path and the book is emitted. Downloads over 3 MiB on a mobile network are paused, either
 * by a network listener started in the constructor or by the response handler. The request is
 * cancelled or failed with an internal status, and a confirmation prompt is posted over EventBus.
 * Confirming sets a flag and starts a new request; refusing, like any other failure, reaches the
 * emitter as a ReaderError. release stops the listener and cancels any live request.
 */
package com.meizu.media.ebook.reader.reader.common.rxdata;

import android.os.Environment;
import android.text.TextUtils;

import com.loopj.android.http.RangeFileAsyncHttpResponseHandler;
import com.loopj.android.http.RequestHandle;
import com.meizu.media.ebook.common.Abase;
import com.meizu.media.ebook.common.base.http.HttpClientManager;
import com.meizu.media.ebook.common.base.http.NetworkManager;
import com.meizu.media.ebook.common.data.download.DangDangBookDownloadManager;
import com.meizu.media.ebook.common.data.event.NetworkEvent;
import com.meizu.media.ebook.common.download.DownloadApiService;
import com.meizu.media.ebook.common.event.MainThreadStickyEventListener;
import com.meizu.media.ebook.common.event.ReaderUIEvent;
import com.meizu.media.ebook.common.event.ReaderUIEventEnum;
import com.meizu.media.ebook.common.manager.AuthorityManager;
import com.meizu.media.ebook.common.serverapi.ServerConfigManager;
import com.meizu.media.ebook.common.utils.CipherUtils;
import com.meizu.media.ebook.common.utils.EBookUtils;
import com.meizu.media.ebook.common.utils.LogUtils;
import com.meizu.media.ebook.common.utils.MimeType;
import com.meizu.media.ebook.reader.R;
import com.meizu.media.ebook.reader.ReaderInjectUtil;
import com.meizu.media.ebook.reader.reader.common.ReaderError;
import com.meizu.media.ebook.reader.reader.formate.dangdang.EPubBook;

import de.greenrobot.event.EventBus;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import java.io.File;
import java.io.IOException;

import javax.inject.Inject;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.json.JSONObject;

public class DangFileDownloadObservable implements SingleOnSubscribe<EPubBook> {
    /**
     * Status code passed to sendFailureMessage when the download is halted for the mobile-data
     * prompt. onFailure recognizes it and emits nothing, so the Single stays pending until the
     * user answers the prompt.
     */
    public static final int INTERNAL_WAIT_USER = 10000001;
    /**
     * Error codes that a short JSON reply body can carry in place of book data;
     * isDangDangErrorCode tests a code against these five values.
     */
    public static final int DANGDANG_RESPONSE_ERROR_BOOK_NOT_EXIST = 91102;
    public static final int DANGDANG_RESPONSE_ERROR_BOOK_UNPAID = 91100;
    public static final int DANGDANG_RESPONSE_ERROR_OFF_SHELF = 91103;
    public static final int DANGDANG_RESPONSE_ERROR_TOO_MUCH_DEVICE = 91101;
    public static final int DANGDANG_PARAMETER_ERROR = 10004;
    /**
     * Root folder under external storage. getContentFilePath appends /EBooks/New/ for temporary
     * files and /EBooks/ for finished ones.
     */
    public static final String sBookPath = Environment.getExternalStorageDirectory().getAbsolutePath()
            + "/Android/data/com.meizu.media.ebook";
    @Inject
    DownloadApiService mDownloadService;
    @Inject
    ServerConfigManager mConfigManager;
    @Inject
    HttpClientManager mHttpClientManager;
    private EPubBook book;
    private boolean fullBook;
    private String salerUserId;
    /**
     * Last type delivered by the network listener. It is null until the first event, so
     * isLargeMobileDownload stays false until then.
     */
    private NetworkManager.NetworkType networkType;
    /**
     * Set once the user accepts the mobile-data prompt and never cleared, so later size checks in
     * this instance no longer stop the download.
     */
    private boolean mobileConfirmed;
    /**
     * Keeps showMobileDownloadDialog from posting a second prompt while one is open; both dialog
     * runnables reset it.
     */
    private boolean mobileDialogShowing;
    /**
     * Content length of the latest response, read in sendResponseMessage. Until a response arrives
     * it is 0, below the limit, so a network change before then cannot trigger the prompt.
     */
    private long responseLength;
    /**
     * Handle of the request in flight. It is set when getResponseHandler starts a request and
     * cleared on cancel, success and failure; the network listener and release cancel through it.
     */
    private RequestHandle requestHandle;
    /**
     * On each network event the stored type is refreshed. If the transfer now counts as large on
     * mobile, for example a 5 MB body when the device leaves Wi-Fi, the request is cancelled and
     * the prompt posted.
     */
    private MainThreadStickyEventListener<NetworkEvent> networkListener = new MainThreadStickyEventListener<NetworkEvent>() {
        @Override
        public void onEventMainThread(NetworkEvent event) {
            if (event != null) {
                networkType = event.getNetworkType();
                if (isLargeMobileDownload()) {
                    if (requestHandle != null) {
                        requestHandle.cancel(true);
                    }

                    showMobileDownloadDialog();
                }
            }
        }
    };

    public DangFileDownloadObservable(EPubBook book, String salerUserId, boolean fullBook){
        // Fills the @Inject fields first, because buildDangDownloadUrl needs mConfigManager and
        // getResponseHandler needs mHttpClientManager.
        ReaderInjectUtil.getComponent().inject(this);

        this.book = book;
        this.salerUserId = salerUserId;
        this.fullBook = fullBook;

        // Listening starts at construction, before subscribe, and is stopped in onSuccess,
        // onFailure and release.
        networkListener.startListening();
    }

    private boolean isLargeMobileDownload() {
        // The limit is 3 * 1024 * 1024 = 3,145,728 bytes. On mobile with no prior confirmation, a
        // 4,000,000-byte reply gives true and a 2,000,000-byte one gives false.
        return networkType == NetworkManager.NetworkType.MOBILE && !mobileConfirmed && responseLength > 3 * 1024 * 1024;
    }

    /**
     * Returns null when no base URL is configured. The checksum input and the query string are
     * built separately and list their parameters in different orders. The encryption key goes only
     * into the checksum input, and isFull is the negation of the fullBook argument in both.
     */
    protected String buildDangDownloadUrl(String mediaId, boolean fullBook, String deviceId, String salerUserId){
        StringBuilder sb = new StringBuilder();
        String url = mConfigManager.getDangBookDownloadUrl();

        if(TextUtils.isEmpty(url)){
            return null;
        }

        sb.append(url);
        sb.append("?");

        // The checksum covers exactly this string, so reordering its keys or changing a value
        // changes the checksum even if the query below stays the same.
        String data = "deviceId="+deviceId+"&encryptionKey="+getEncryptionKey()+"&isFull="+
                !fullBook+"&mediaId="+mediaId+"&salerId="+getSaleId();

        // When salerUserId equals the default user id string, it is left out of both the checksum
        // input and the query.
        boolean noSalerUserId = TextUtils.equals(AuthorityManager.DEFAULT_USER_ID_STR,salerUserId);

        String checkSum = null;

        if(!noSalerUserId){
            checkSum = CipherUtils.getCheckSum(data+"&salerUserId="+salerUserId );
        }else{
            checkSum = CipherUtils.getCheckSum(data);
        }

        sb.append("salerId");
        sb.append("=");
        sb.append(getSaleId());
        if(!noSalerUserId){
            sb.append("&");
            sb.append("salerUserId");
            sb.append("=");
            sb.append(salerUserId);
        }

        sb.append("&");
        sb.append("mediaId");
        sb.append("=");
        sb.append(mediaId);
        sb.append("&");
        sb.append("isFull");
        sb.append("=");
        sb.append(!fullBook);
        sb.append("&");
        sb.append("checkSum");
        sb.append("=");
        sb.append(checkSum);
        sb.append("&");
        sb.append("deviceId");
        sb.append("=");
        sb.append(deviceId);

        return sb.toString();
    }

    private String getSaleId(){
        return mConfigManager.getDangSaleID();
    }

    private String getEncryptionKey(){
        return mConfigManager.getDangEncryKey();
    }

    /**
     * Does nothing while a prompt is already showing. The prompt title includes the size from
     * responseLength. The positive runnable sets mobileConfirmed and calls getResponseHandler to
     * send a new request; the negative one fails the Single with DownloadInMobileNotPermitter.
     */
    private void showMobileDownloadDialog() {
        if (mobileDialogShowing) return;

        ReaderUIEvent event = new ReaderUIEvent();
        event.type = ReaderUIEventEnum.ShowDownloadInMobile;
        event.attach = new DialogEvent(Abase.getString(R.string.mobile_download_remind,
                EBookUtils.convertWordtoSize(responseLength) + ")?"), new Runnable() {
            @Override
            public void run() {
                mobileDialogShowing = false;
                mobileConfirmed = true;
                getResponseHandler();

            }
        }, new Runnable() {
            @Override
            public void run() {
                mobileDialogShowing = false;
                emitter.onError(new ReaderError(ReaderError.Error.DownloadInMobileNotPermitter));

            }
        });

        // Set before posting, so any further call made before one of the runnables runs returns
        // early.
        mobileDialogShowing = true;
        EventBus.getDefault().post(event);
    }

    /**
     * Set in subscribe. The response callbacks report here, so getResponseHandler needs subscribe
     * to have run first.
     */
    private SingleEmitter<EPubBook> emitter;

    /**
     * Builds the URL from the book's CP id and the device IMEI, then streams the body into the
     * temporary path. With fullBook true, the argument passed is false, the URL gets isFull=true,
     * and book 123 downloads to .../EBooks/New/123.tmp.
     */
    public void getResponseHandler() {
        String url = buildDangDownloadUrl(book.getCpBookID(),!fullBook,
                EBookUtils.getIMEI(Abase.getContext()),salerUserId);
        // Long.parseLong throws NumberFormatException if the book id is not numeric.
        final String downloadPath = getContentFilePath(Long.parseLong(book.getBookID()),true,!fullBook);
        File downloadFile = new File(downloadPath);
        RangeFileAsyncHttpResponseHandler fileResponseHandler = new RangeFileAsyncHttpResponseHandler(downloadFile) {

            @Override
            public void onCancel() {
                requestHandle = null;
                super.onCancel();
            }

            @Override
            public void sendResponseMessage(HttpResponse response) throws IOException {
                // Nothing is read once the worker thread is interrupted, which a cancel(true) on
                // the handle can cause.
                if(!Thread.currentThread().isInterrupted()) {
                    // This check runs before super.sendResponseMessage reads the body, so a large
                    // mobile download is stopped after only the headers.
                    responseLength = response.getEntity().getContentLength();
                    if (isLargeMobileDownload()) {
                        showMobileDownloadDialog();
                        // Failing with INTERNAL_WAIT_USER ends this request without touching the
                        // emitter; the user's answer to the prompt decides what happens next.
                        sendFailureMessage(INTERNAL_WAIT_USER, response.getAllHeaders(), null, null);
                    } else {
                        super.sendResponseMessage(response);
                    }
                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, File responseBody) {
                networkListener.stopListening();

                // A body under 200 bytes is taken as a possible JSON error reply. It passes only
                // if it parses as JSON with an int "code" outside the error set; otherwise the
                // download fails.
                if (responseBody.length() < 200) {
                    try {
                        String fileString = EBookUtils.readFile(responseBody.getPath());
                        JSONObject jsonObject = new JSONObject(fileString);
                        int errorCode = jsonObject.getInt("code");

                        if(isDangDangErrorCode(errorCode)){
                            LogUtils.d("Download Success Called with error code: " + errorCode + " bookId: " + book.getBookID());
                            onFailure(statusCode, headers,
                                    new DangDangBookDownloadManager.JSONResponseThrowable(errorCode,jsonObject), responseBody);
                            // Each failure branch deletes the temporary file and clears
                            // requestHandle before returning, so the rename below never runs on
                            // it.
                            responseBody.delete();
                            requestHandle = null;
                            return;
                        }
                    } catch (Exception e) {
                        LogUtils.d("Exception Caught in startDownload onSuccess() " + e.getMessage());
                        onFailure(statusCode, headers, e, responseBody);
                        responseBody.delete();
                        requestHandle = null;
                        return;
                    }
                } else if (isHtmlResponse(headers)) {
                    onFailure(statusCode, headers,new Throwable("Invalid Response!!!"), responseBody);
                    responseBody.delete();
                    requestHandle = null;
                    throw new Error("文件下载失败");
                } else {
                    //check content length
                    int contentLength = getContentLength(headers);

                    if (contentLength > 0) {
                        if (responseBody.length() != contentLength) {
                            onFailure(statusCode, headers, new Throwable("Content length mismatch"), responseBody);
                            requestHandle = null;
                            return;
                        }
                    }
                }

                // Same book id and sample flag as downloadPath, but with tmp false, so
                // .../EBooks/New/123.tmp is renamed to .../EBooks/123.epub.
                String tempFile = getContentFilePath(Long.parseLong(book.getBookID()),false,!fullBook);

                moveFile(downloadPath,tempFile);

                requestHandle = null;

                if (emitter != null) {
                    emitter.onSuccess(book);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, File file) {
                networkListener.stopListening();
                requestHandle = null;
                // Every other status, including the failures passed in from onSuccess, is logged
                // and surfaces only as GetChapterContentFailed; the specific code or Throwable is
                // not forwarded.
                if (statusCode != INTERNAL_WAIT_USER) {
                    LogUtils.e("onFailure " + statusCode, throwable);
                    emitter.onError(new ReaderError(ReaderError.Error.GetChapterContentFailed));
                }
            }

            @Override
            public void onProgress(long current, long total) {
                // Integer percentage: current 512 of total 2048 gives 100 * 512 / 2048 = 25.
                EventBus.getDefault().post(ReaderUIEvent.updateProgress((int) (100 * current / total)));
            }

            @Override
            public boolean getUsePoolThread() {
                // Callbacks then run on the request's pool thread instead of being posted to a
                // Looper, so the file reads and the rename in onSuccess stay off the main thread.
                return true;
            }
        };

        // This handle is what the network listener and release cancel.
        requestHandle =  mHttpClientManager.getDeviceAsyncClient().get(url, fileResponseHandler);

    }

    /**
     * Examines only the first Content-Type header found, and only its first element; the result is
     * true only when that element maps to MimeType.TEXT_HTML.
     */
    private boolean isHtmlResponse(Header[] headers) {
        boolean ret = false;

        for (Header header : headers) {
            if ((header != null) && ("Content-Type".equalsIgnoreCase(header.getName())) &&
                    (header.getElements().length > 0)) {
                MimeType mimeType = MimeType.get(header.getElements()[0].getName());
                if (mimeType == MimeType.TEXT_HTML) {
                    ret = true;
                }
                break;
            }
        }

        return ret;
    }

    public static int getContentLength(Header[] headers) {
        int ret = -1;

        for (Header header : headers) {
            if ("Content-Range".equalsIgnoreCase(header.getName())) {
                String len = header.getElements()[0].getName();
                String strings[] = len.split("/");
                if (strings.length < 1) {
                    return -1;
                }

                len = strings[strings.length - 1];

                String errLen = len;

                try {
                    ret = Integer.parseInt(len);
                    break;
                } catch (NumberFormatException e) {
                    LogUtils.d("NumberFormatException in getContentLength() parsing " + errLen);
                }
            }
        }

        return ret;
    }

    /**
     * Every call also creates the folder if it is missing. Example: bookId 42, tmp false, isSample
     * true gives sBookPath + "/EBooks/42_TTR.epub".
     */
    public static String getContentFilePath(long bookId, boolean tmp,boolean isSample) {
        String folder = sBookPath+(tmp? "/EBooks/New/" : "/EBooks/");

        File path = new File(folder);

        if (!path.exists()) {
            path.mkdirs();
        }

        return path.getAbsolutePath() + File.separator + bookId+(isSample?"_TTR":"")+ (tmp? ".tmp" : ".epub");
    }

    /**
     * Renames only when the source exists and is not a directory; otherwise the problem is only
     * logged.
     */
    private void moveFile(String sourceFileUri, String destinationFileUri) {

        File sourceFile = new File(sourceFileUri);
        if (!(sourceFile.exists()) || sourceFile.isDirectory()) {
            LogUtils.e("File does not exist: " + sourceFileUri);
        } else {
            sourceFile.renameTo(new File(destinationFileUri));
        }

    }

    /**
     * Can run before or after the download ends: it stops the listener and cancels only a handle
     * that is still set.
     */
    public void release() {
        if (networkListener != null) {
            networkListener.stopListening();
        }

        if (requestHandle != null) {
            requestHandle.cancel(true);
        }
    }

    /**
     * Payload of the ShowDownloadInMobile event: the prompt text plus the confirm and refuse
     * runnables built in showMobileDownloadDialog.
     */
    public static class DialogEvent {
        public String title;
        public Runnable positiveRunnble;
        public Runnable negativeRunnable;

        public DialogEvent(String title, Runnable positiveRunnble, Runnable negativeRunnable) {
            this.title = title;
            this.positiveRunnble = positiveRunnble;
            this.negativeRunnable = negativeRunnable;
        }
    }

    @Override
    public void subscribe(SingleEmitter<EPubBook> e) throws Exception {
        emitter = e;
        getResponseHandler();
    }

    /**
     * True for exactly the five constants above, so 91100 gives true and 0 gives false.
     */
    public static boolean isDangDangErrorCode(int code){
        return code == DANGDANG_RESPONSE_ERROR_BOOK_NOT_EXIST ||
                code == DANGDANG_RESPONSE_ERROR_BOOK_UNPAID ||
                code == DANGDANG_RESPONSE_ERROR_OFF_SHELF ||
                code == DANGDANG_RESPONSE_ERROR_TOO_MUCH_DEVICE ||
                code == DANGDANG_PARAMETER_ERROR;

    }
}
