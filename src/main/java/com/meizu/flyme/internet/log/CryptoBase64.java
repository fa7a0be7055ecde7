package com.meizu.flyme.internet.log;

import android.util.Base64;

/**
 * Encodes a log line so that it is not plain text in the file, one line per entry.
 */
class CryptoBase64 {
    String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
