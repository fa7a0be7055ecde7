/*
 * Five download states with no fields or methods.
 */
package com.meizu.media.ebook.common.base.enums;

public enum DownloadState {
    NONE,
    PAUSED,
    DOWNLOADING,
    FINISHED,
    FAILED
}
