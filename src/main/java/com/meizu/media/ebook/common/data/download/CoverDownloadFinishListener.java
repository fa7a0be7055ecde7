/*
 * Abstract callback told through onCoverReady whether a cover became ready.
 */
package com.meizu.media.ebook.common.data.download;

public abstract class CoverDownloadFinishListener {
    public abstract void onCoverReady(boolean success);
}
