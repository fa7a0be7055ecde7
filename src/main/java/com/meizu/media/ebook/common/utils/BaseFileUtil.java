/*
 * Copies an InputStream into a file, creating the parent directories first. Data goes through a 10
 * KB buffer until read reports no more bytes. Any IOException is logged and yields false, and both
 * streams are always closed.
 */
package com.meizu.media.ebook.common.utils;

import java.io.Closeable;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

public class BaseFileUtil {

    /**
     * Size of the copy buffer only (10240 bytes), not a limit on the file size.
     */
    public final static int MAX_LENGTH = 10 * 1024;

    public static boolean writeStringToFile(InputStream input,File file) {
        DataInputStream in = null;
        FileOutputStream out = null;
        try {
            File dir = file.getParentFile();
            // 如果父目录不存在,则先创建
            if(!(dir.exists() && dir.isDirectory())){
                dir.mkdirs();
            }
            // 创建文件输出流
            out = new FileOutputStream(file);
            in = new DataInputStream(input);
            // 创建一个10K的缓冲区

            byte b[] = new byte[MAX_LENGTH];
            int len = in.read(b);
            while(len>0) {
                out.write(b,0,len);
                out.flush();
                len = in.read(b);
            }
            return true;
        } catch (FileNotFoundException e) {
            LogUtils.e("",e);
            return false;
        } catch (UnsupportedEncodingException e) {
            LogUtils.e("",e);
            return false;
        } catch (IOException e) {
            LogUtils.e("",e);
            return false;
        } finally {
            // Closing the DataInputStream also closes the caller's input, so the stream cannot be
            // reused afterwards.
            closeQuietly(in);
            closeQuietly(out);
        }
    }

    static void closeQuietly(Closeable c) {
        // Null is ignored, and a failed close is logged rather than thrown, so cleanup cannot mask
        // the result already returned.
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
                LogUtils.e("",e);
            }
        }
    }

}
