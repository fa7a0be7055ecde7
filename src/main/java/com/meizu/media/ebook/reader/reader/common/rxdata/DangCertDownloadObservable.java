/*
 * Downloads a book certificate when subscribed as an RxJava Single of Boolean. It posts a JSON
 * request built from book, device, user and server config values, and retries when a reply is not
 * accepted. On success it writes the returned certificate to a per-book file and updates the
 * user's bookshelf record. The Single succeeds with true on the first accepted reply; it errors
 * when the URL is unset, an attempt throws, or every attempt is rejected. subscribe saves the
 * emitter in a field because downloadCert reports only through it.
 */
package com.meizu.media.ebook.reader.reader.common.rxdata;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.meizu.media.ebook.common.Abase;
import com.meizu.media.ebook.common.data.databases.BookshelfRecord;
import com.meizu.media.ebook.common.manager.AuthorityManager;
import com.meizu.media.ebook.common.serverapi.ServerConfigManager;
import com.meizu.media.ebook.common.utils.CipherUtils;
import com.meizu.media.ebook.common.utils.Constant;
import com.meizu.media.ebook.common.utils.EBookUtils;
import com.meizu.media.ebook.common.utils.LogUtils;
import com.meizu.media.ebook.reader.ReaderInjectUtil;
import com.meizu.media.ebook.reader.reader.common.Book;
import com.meizu.media.ebook.reader.reader.common.ReaderUtils;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONObject;

public class DangCertDownloadObservable implements SingleOnSubscribe<Boolean> {
    /**
     * Sent as isFull, and decides whether the cert file gets the _full or _part suffix.
     */
    boolean isFull;
    Book book;
    String userId;
    private SingleEmitter emitter;

    /**
     * A reply is accepted only when its code equals this and its data.cert is non-empty; any other
     * reply leads to another attempt.
     */
    public static final int GET_CERT_SUCCESS_CODE = 0;//成功code
    // code=0代表成功，非0重试
    public static final int RETRY_DEFAULT_COUNT = 3;
    public static final int RETRY_DEFAULT_INTERVAL = 500; //ms
    @Inject
    ServerConfigManager mConfigManager;

    public DangCertDownloadObservable(boolean isFull, String userId, Book book) {
        ReaderInjectUtil.getComponent().inject(this);
        this.isFull = isFull;
        this.userId = userId;
        this.book = book;
    }

    @Override
    public void subscribe(SingleEmitter e) throws Exception {
        emitter = e;
        // The book's file path passed here is later saved into the bookshelf record on success.
        downloadCert(book.getCpBookID(), EBookUtils.getIMEI(Abase.getContext()), userId, isFull, book.getBookID(), book.getFilePath());
    }

    private void downloadCert(String mediaId, String deviceId, String userId, boolean isPurchased, String bookId, String path) {
        Map<String, Object> paramsMap = new HashMap<String, Object>();
        paramsMap.put("deviceKey", ReaderUtils.getPublicKey());
        paramsMap.put("mediaId", mediaId);
        paramsMap.put("deviceId", deviceId);
        paramsMap.put("isFull", isPurchased);
        paramsMap.put("salerId", getSalerId());
        paramsMap.put("encryptionKey", getEncryptionKey());
        // For the default user ID the salerUserId field is omitted; the checksum string below
        // applies the same test so the map and the checksum stay in step.
        if(!TextUtils.equals(userId, AuthorityManager.DEFAULT_USER_ID_STR)){
            paramsMap.put("salerUserId", userId);
        }
        //计算checkSum
        String rawData = "deviceId=" + deviceId
                + "&deviceKey=" + ReaderUtils.getPublicKey()
                + "&encryptionKey=" + getEncryptionKey()
                + "&mediaId=" + book.getCpBookID()
                + "&salerId=" + getSalerId();
        // The checksum fields appear in alphabetical key order, and salerUserId is appended under
        // the same condition as in the map; isFull is not part of this string.
        if(!TextUtils.equals(userId, AuthorityManager.DEFAULT_USER_ID_STR)){
            rawData += ("&salerUserId=" + userId);
        }
        String checkSum = CipherUtils.getCheckSum(rawData);
        paramsMap.put("checkSum", checkSum);

        Gson gson = new Gson();
        String params = gson.toJson(paramsMap);

        String requestUrl = mConfigManager.getDangCertDownloadUrl();
        // Without a configured URL the Single errors at once and no request is sent.
        if (TextUtils.isEmpty(requestUrl)) {
            emitter.onError(new RuntimeException("配置项未初始化完成"));
            return;
        }
        // Counts attempts that finished without an exception but were not accepted. Success and
        // exceptions both break out below the limit, so the check after the loop fires only when
        // every attempt was rejected.
        int i = 0;
        do {
            //重试
            // 响应内容，出错时为服务端返回的msg
            String line;
            HttpURLConnection httpConn = null;
            try {
                URL url = new URL(requestUrl);
                httpConn = (HttpURLConnection) url.openConnection();
                httpConn.setRequestMethod("POST");
                httpConn.setDoOutput(true);
                DataOutputStream out = new DataOutputStream(httpConn.getOutputStream());
                out.writeBytes(params);
                out.flush();
                out.close();
                BufferedReader srd = new BufferedReader(new InputStreamReader(httpConn.getInputStream()));
                line = srd.readLine();
                srd.close();
                // An empty first line skips parsing, increments the counter and leads to a retry.
                if (!TextUtils.isEmpty(line)) {
                    JSONObject json = new JSONObject(line);
                    int code = json.getInt("code");
                    if (code != GET_CERT_SUCCESS_CODE) {
                        // The server's msg replaces line so that the later debug log shows the
                        // error text.
                        line = json.getString("msg");
                    }
                    // getJSONObject and getString throw when data or cert is absent, which ends
                    // the loop through the catch with an error rather than a retry.
                    JSONObject resultValue = json.getJSONObject("data");
                    String bookCert = resultValue.getString("cert");
                    if (code == GET_CERT_SUCCESS_CODE && !TextUtils.isEmpty(bookCert)) {
                        String certPath = getCertPath(book.getCpBookID(), isPurchased);
                        writeCertFile(bookCert, certPath);
                        // 把下载的path保存到数据库
                        BookshelfRecord record = BookshelfRecord.loadUserMZBook(Long.parseLong(bookId), userId);
                        // If the user has no record, the cert file is still kept and success is
                        // still emitted.
                        if(record != null){
                            record.path = path;
                            record.fileSize = -1;
                            record.save();
                        }
                        emitter.onSuccess(true);
                        break;
                    }
                }
                i++;
            } catch (Exception e) {
                emitter.onError(new RuntimeException("证书下载失败"));
                LogUtils.e("", e);
                break;
            } finally {
                if (httpConn != null) {
                    httpConn.disconnect();
                }
            }
            try {
                Thread.sleep(RETRY_DEFAULT_INTERVAL);
                // line is null when readLine hit the end of the stream, so it becomes an empty
                // string before logging.
                if (line == null) {
                    line = "";
                }
                LogUtils.d(line);
            } catch (Exception e) {
                // Errors only if the subscriber has not disposed, for example when the sleeping
                // thread is interrupted.
                if (!emitter.isDisposed()) {
                    emitter.onError(new RuntimeException("证书下载失败"));
                }
                LogUtils.e("", e);
                break;
            }
        } while (i < RETRY_DEFAULT_COUNT);
        if (i>=RETRY_DEFAULT_COUNT) {
            //全部重试失败
            emitter.onError(new RuntimeException("证书下载失败"));
        }
    }


    private String getSalerId() {
        return mConfigManager.getDangSaleID();
    }

    private String getEncryptionKey() {
        return mConfigManager.getDangEncryKey();
    }

    /**
     * Example: cpBookId "42" with full true gives "<cert dir>/42_full", and with false gives
     * "<cert dir>/42_part", so full and partial certs for one book are separate files.
     */
    private static String getCertPath(String cpBookId, boolean full) {
        String path = Constant.getDangBookCertDir(Abase.getContext()) + File.separator + cpBookId;
        if (full) {
            return path + "_full";
        }
        return path + "_part";
    }

    /**
     * A write failure is logged, the partial file deleted and a RuntimeException thrown to the caller.
     */
    private static void writeCertFile(String cert, String certFilePath) {
        // 将返回的cert转成byte[]
        byte[] certData = EBookUtils.convertBookCertToBytes(cert);
        // 保存到cert文件
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(certFilePath);
            fos.write(certData);
        } catch (IOException e) {
            LogUtils.e("", e);
            // 出错的话把错误文件删掉
            File f = new File(certFilePath);
            if (f.exists()) {
                f.delete();
            }
            throw new RuntimeException(e);
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    LogUtils.e("", e);
                }
            }
        }
    }
}
