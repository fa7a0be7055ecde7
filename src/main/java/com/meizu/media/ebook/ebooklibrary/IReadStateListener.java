package com.meizu.media.ebook.ebooklibrary;

/**
 * What the voice plugin reports about each SpeechData it reads, by its utterance id.
 */
public interface IReadStateListener {
    void onStartReading(String dataId);

    void onReadFinished(String dataId);

    void onReadError(String dataId, int errorCode);

    /**
     * Reading has passed one of the page-break offsets in the current SpeechData's mPages.
     */
    void onTurnPage();
}
