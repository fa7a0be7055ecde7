// Stand-in for the Meizu open pay SDK's FileCheckDownLoader: a conditional HTTP GET into a file.
package com.meizu.open.pay.sdk.loader;

import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class FileCheckDownLoader {
    public interface DownLoaderResponseWatcher {
        /** file is null unless code is 200; modify is the answer's Last-Modified. */
        void onFileDownloaded(File file, String modify, int code);
    }

    /**
     * Runs on the caller's thread. A non-empty modify is sent as If-Modified-Since, so an unchanged
     * file answers 304. A failed request reports code -1.
     */
    public void execDownload(String url, String modify, String path, DownLoaderResponseWatcher watcher) {
        File file = null;
        String lastModified = null;
        int code;
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            if (!TextUtils.isEmpty(modify)) {
                conn.setRequestProperty("If-Modified-Since", modify);
            }
            code = conn.getResponseCode();
            lastModified = conn.getHeaderField("Last-Modified");
            if (code == 200) {
                file = new File(path);
                file.getParentFile().mkdirs();
                try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                }
            }
            conn.disconnect();
        } catch (Exception e) {
            Log.e("FileCheckDownLoader", "download failed: " + url, e);
            file = null;
            code = -1;
        }
        watcher.onFileDownloaded(file, lastModified, code);
    }
}
