// Stand-in for the Meizu open pay SDK's MD5Util: MD5 digests and upper-case hex (callers lower-case it where
// they need to).
package com.meizu.open.pay.sdk.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Util {
    /** The MD5 of the string's UTF-8 bytes, as 32 upper-case hex digits. */
    public static String MD5Encode(String s) {
        return byteArrayToHexString(MD5Encode(s.getBytes(StandardCharsets.UTF_8)));
    }

    public static byte[] MD5Encode(byte[] data) {
        try {
            return MessageDigest.getInstance("MD5").digest(data);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String byteArrayToHexString(byte[] bytes) {
        String digits = "0123456789ABCDEF";
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(digits.charAt((b >> 4) & 0xf)).append(digits.charAt(b & 0xf));
        }
        return sb.toString();
    }
}
