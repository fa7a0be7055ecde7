/*
 * Converts a long to and from eight big-endian bytes through one shared buffer, and copies the
 * index-th eight-byte slice out of a packed array.
 */
package com.meizu.media.ebook.common.utils;

import java.nio.ByteBuffer;

public class ByteUtils {
    private static ByteBuffer buffer = ByteBuffer.allocate(8);

    public static byte[] longToBytes(long x) {
        buffer.clear();
        buffer.putLong(0, x);
        return buffer.array().clone();
    }

    public static long bytesToLong(byte[] bytes) {
        buffer.clear();
        buffer.put(bytes, 0, bytes.length);
        buffer.flip();//need flip
        return buffer.getLong();
    }

    public static byte[] getLongBytes(byte[] timeBytes, int index) {
        byte[] bytes = new byte[8];
        // For example, index 2 reads bytes 16 to 23; any positions past the array's end stay zero.
        for (int i = 0, j = index * 8; i < 8 && j < timeBytes.length; i++, j++) {
            bytes[i] = timeBytes[j];
        }
        return bytes;
    }
}
