/*
 * Computes MD5 digests of strings as lower-case hex text.
 */
package com.meizu.compaign.sdkcommon.utils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public class MD5Util {

    public static String MD5Encode(String origin) {
        // Uses the platform default charset, so the digest of non-ASCII text can differ between
        // platforms.
        return MD5Encode(origin, null);
    }

    /** Lower-case hex MD5 of origin's bytes in charsetName (the platform default when null). */
    public static String MD5Encode(String origin, String charsetName) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] bytes = charsetName == null ? origin.getBytes() : origin.getBytes(Charset.forName(charsetName));
            StringBuilder sb = new StringBuilder();
            for (byte b : md.digest(bytes)) {
                // Masking with 0xff makes a negative byte such as -1 print as "ff". Each byte
                // gives two digits, 32 characters in all.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            // Any failure, such as an unknown charset name or a null origin, yields null instead
            // of an exception.
            return null;
        }
    }
}
