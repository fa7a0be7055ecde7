// Stand-in for the voice plugin APK's entry class com.meizu.media.ebook.baidutts.ReaderPlayControlProxy,
// which PluginInitializer.getIReaderPlayerControl() loads by name: playback, handed on to TtsEngine.
package com.meizu.media.ebook.baidutts;

import com.meizu.media.ebook.ebooklibrary.IReaderPlayerControl;
import com.meizu.media.ebook.ebooklibrary.SpeechData;

public class ReaderPlayControlProxy implements IReaderPlayerControl {
    @Override
    public boolean speak(SpeechData data) {
        return TtsEngine.get().speak(data);
    }

    @Override
    public void stop() {
        TtsEngine.get().stop();
    }

    @Override
    public void pause() {
        TtsEngine.get().pause();
    }

    @Override
    public void resume() {
        TtsEngine.get().resume();
    }

    @Override
    public void setVolume(float volume) {
        TtsEngine.get().setVolume(volume);
    }
}
