/*
 * Collector for local files, where the book id comes from a hash of part of the file content. A
 * single instance is created lazily with double-checked locking on the volatile field.
 */
package com.meizu.media.ebook.reader.collector;

import com.meizu.media.ebook.common.utils.IOUtils;
import com.meizu.open.pay.sdk.util.MD5Util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * 本地阅读数据收集
 */
public class LocalReadingCollector extends ReadingCollector {

    private static volatile LocalReadingCollector instance;

    public static LocalReadingCollector getInstance() {
        if (instance == null) {
            synchronized (LocalReadingCollector.class) {
                if (instance == null) {
                    instance = new LocalReadingCollector();
                }
            }
        }
        return instance;
    }

    @Override
    public String getBookId(String inputId) {
        // Missing files, files under 5120 bytes, and read failures all keep the id "0".
        String bookId = "0";
        File f = new File(inputId);
        // The 5 KB minimum means the file is long enough to hold bytes 1024 through 1535, the span
        // that is hashed.
        if (f.exists() && f.length() >= 5 * 1024) // 只添加文件大于5K的
        {
            FileInputStream fs = null;
            try {
                fs = new FileInputStream(f);
                byte[] buffer = new byte[512];
                fs.skip(1024);
                fs.read(buffer); //从1024位置开始，读512个的数据，并MD5
                // The MD5 digest of those 512 bytes, turned into a hex string, becomes the book
                // id.
                buffer = MD5Util.MD5Encode(buffer);
                bookId = MD5Util.byteArrayToHexString(buffer);
                fs.close();
            } catch (IOException e) {
                bookId = "0";
            } finally {
                IOUtils.close(fs);
            }
        }
        return bookId;
    }

}
