/*
 * Byte helpers for gzip compression and lower-case hex MD5; each gives an empty result instead of
 * throwing.
 */
package com.meizu.statsapp.v3.lib.plugin.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.util.zip.GZIPOutputStream;

public class Utils {
    /** gzip of data */
    public static byte[] compress(byte[] data) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (GZIPOutputStream gzip = new GZIPOutputStream(out)) {
            gzip.write(data);
        } catch (IOException e) {
            return new byte[0];
        }
        // The try-with-resources has already closed the gzip stream here, so the gzip trailer is
        // in out.
        return out.toByteArray();
    }

    /** lower-case hex MD5 of data */
    public static String getMD5(byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            // b & 0xff maps the signed byte into 0 to 255, so %02x always gives two digits; for
            // example, -1 becomes ff.
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) sb.append(String.format("%02x", b & 0xff));
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
