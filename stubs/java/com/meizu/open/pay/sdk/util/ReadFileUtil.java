// Stand-in for the Meizu open pay SDK's ReadFileUtil: reads a stream or file as UTF-8 text.
package com.meizu.open.pay.sdk.util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class ReadFileUtil {
    /** Reads to the end and closes the stream. */
    public static String readStreamToString(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }

    public static String readFileToString(File file) throws IOException {
        return readStreamToString(new FileInputStream(file));
    }
}
