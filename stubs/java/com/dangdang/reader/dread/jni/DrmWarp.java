// Stand-in for the DangDang reader engine's DRM wrapper. The stand-in reads unencrypted EPUBs only:
// it holds no key pair and decrypts nothing.
package com.dangdang.reader.dread.jni;

public class DrmWarp {
    private static DrmWarp instance;

    public static synchronized DrmWarp getInstance() {
        if (instance == null) {
            instance = new DrmWarp();
        }
        return instance;
    }

    /**
     * 1 is success: the stand-in needs no keys, so there is nothing to load.
     */
    public int init(String pubKeyPath, String priKeyPath) {
        return 1;
    }

    /**
     * The book key is not used: books are read as they are. 0 is returned.
     */
    public long initBookKey(String bookPath, byte[] certKey, String cpBookId, boolean flag) {
        return 0;
    }

    /**
     * -1: there is no public key.
     */
    public int getPublicKeyN() {
        return -1;
    }

    public String getPublicKey() {
        return "";
    }
}
