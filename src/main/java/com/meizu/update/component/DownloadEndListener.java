package com.meizu.update.component;

public interface DownloadEndListener {
    /** code 0: downloaded to path, else failed */
    void onDownloadEnd(int code, String path);
}
