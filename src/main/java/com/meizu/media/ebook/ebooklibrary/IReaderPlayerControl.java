package com.meizu.media.ebook.ebooklibrary;

/**
 * The voice plugin's playback (PluginInitializer.getIReaderPlayerControl). SpeechData are read in
 * the order given, each reported to the IReadStateListener by its mUtteraceId.
 */
public interface IReaderPlayerControl {
    /**
     * Queues data after what is already queued; false when the engine did not take it.
     */
    boolean speak(SpeechData data);

    /** Drops everything queued. */
    void stop();

    void pause();

    void resume();

    void setVolume(float volume);
}
