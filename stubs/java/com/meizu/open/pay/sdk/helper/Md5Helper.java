// Stand-in for the Meizu open pay SDK's Md5Helper: the MD5 of a stream, in upper-case hex.
package com.meizu.open.pay.sdk.helper;

import com.meizu.open.pay.sdk.util.MD5Util;

import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Helper {
    /** Reads the stream to its end and closes it. */
    public static String md5sum(InputStream in) throws IOException, NoSuchAlgorithmException {
        MessageDigest digest = MessageDigest.getInstance("MD5");
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                digest.update(buffer, 0, n);
            }
        } finally {
            in.close();
        }
        return MD5Util.byteArrayToHexString(digest.digest());
    }
}
