// Stand-in for the DangDang reader engine's DrmWrapUtil. Nothing is decrypted: the certificate's
// text is handed back as bytes.
package com.dangdang.reader.dread.jni;

public class DrmWrapUtil {
    public static byte[] getPartBookCertKey(String cert) {
        return cert.getBytes();
    }
}
