package com.meizu.media.ebook.common.utils;

import java.io.FileInputStream;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CodingErrorAction;

public class FileUtils {

    /**
     * The charset of a text file: its byte-order mark (UTF-8, UTF-16LE, UTF-16BE), else UTF-8 when
     * the first 8 KB decode as UTF-8, else GBK.
     */
    public static String getTextCode(String path) {
        byte[] head = new byte[8192];
        int n = 0;
        FileInputStream in = null;
        try {
            in = new FileInputStream(path);
            n = Math.max(in.read(head), 0);
        } catch (Exception e) {
            LogUtils.e("getTextCode " + path, e);
        } finally {
            IOUtils.close(in);
        }
        if (n >= 3 && (head[0] & 0xff) == 0xef && (head[1] & 0xff) == 0xbb && (head[2] & 0xff) == 0xbf) return "UTF-8";
        if (n >= 2 && (head[0] & 0xff) == 0xff && (head[1] & 0xff) == 0xfe) return "UTF-16LE";
        if (n >= 2 && (head[0] & 0xff) == 0xfe && (head[1] & 0xff) == 0xff) return "UTF-16BE";
        // a multi-byte character cut at the end of the sample is not an error
        int end = n;
        while (end > 0 && end > n - 3 && (head[end - 1] & 0xc0) == 0x80) end--;
        if (end > 0 && (head[end - 1] & 0xc0) == 0xc0) end--;
        try {
            Charset.forName("UTF-8").newDecoder().onMalformedInput(CodingErrorAction.REPORT)
                    .onUnmappableCharacter(CodingErrorAction.REPORT).decode(ByteBuffer.wrap(head, 0, end));
            return "UTF-8";
        } catch (Exception e) {
            return "GBK";
        }
    }
}
