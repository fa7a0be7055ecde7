// Stand-in for DBFlow 4.x's Blob: the bytes of a BLOB column.
package com.raizlabs.android.dbflow.data;

public class Blob {
    private byte[] blob;

    public Blob(byte[] blob) {
        this.blob = blob;
    }

    public byte[] getBlob() {
        return blob;
    }
}
