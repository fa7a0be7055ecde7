/*
 * Turns an array of longs into a string. t[0] seeds a Random, and each later element is XORed with
 * the next random long. Its 8 bytes are written low byte first, and the buffer is read as UTF-8 up
 * to the first zero character.
 */
package com.meizu.compaign.hybrid.support.browser.download;

import java.io.UnsupportedEncodingException;
import java.util.Random;

public final class ObfuscatedDecode {
    private final String s;
    private static final String UTF8 = new String(new char[]{'U', 'T', 'F', '8'});

    private static final void toBytes(long x, byte[] buf, int offset) {
        int end = Math.min(buf.length, offset + 8);
        for (int i = offset; i < end; i++, x >>= 8) {
            buf[i] = (byte) x;
        }
    }

    public ObfuscatedDecode(long[] t) {
        final Random r = new Random(t[0]);
        final byte[] buf = new byte[(t.length - 1) * 8];
        for (int i = 1; i < t.length; i++) {
            toBytes(t[i] ^ r.nextLong(), buf, (i - 1) * 8);
        }
        try {
            String raw = new String(buf, UTF8);
            int idx = raw.indexOf(0);
            s = idx != -1 ? raw.substring(0, idx) : raw;
        } catch (UnsupportedEncodingException ex) {
            // The platform always supports UTF-8, so this branch is not expected to run.
            throw new AssertionError(ex);
        }
    }

    @Override
    public String toString() {
        return s;
    }

}
