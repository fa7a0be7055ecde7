/*
 * Six named states of a TTS download, from starting and network checks to failure, cancel and
 * success.
 */
package com.meizu.media.ebook.reader.tts;

public enum TtsDownloadState {

    START_DOWNLOAD,

    DOWNLOAD_FAIL,

    USER_CANCEL_DOWNLOAD,

    DOWNLOAD_SUCCESS_AND_SHOW_TOAST,

    START_DOWNLOAD_IN_MOBILE,

    CHECK_NETWORK_AND_START_DOWNLOAD;

}
