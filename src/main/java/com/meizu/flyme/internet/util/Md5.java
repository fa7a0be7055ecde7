/*
 * Hashes bytes with MD5 and writes each digest byte as two hex digits.
 */
package com.meizu.flyme.internet.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5 {
    /** @return the 32-character lower-case hex MD5 digest of data */
    public static String md5Hex(byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                // Masking with 0xff keeps negative bytes positive, so -1 prints as ff rather than
                // ffffffff. The 16 digest bytes give 32 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }
}
