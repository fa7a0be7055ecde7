// Stand-in for the voice plugin APK's entry class com.meizu.media.ebook.baidutts.ReaderMangerProxy,
// which PluginInitializer.getIReaderManager() loads by name: engine set-up, handed on to TtsEngine.
package com.meizu.media.ebook.baidutts;

import android.content.Context;

import com.meizu.media.ebook.ebooklibrary.IReadStateListener;
import com.meizu.media.ebook.ebooklibrary.IReaderManager;

import org.json.JSONObject;

public class ReaderMangerProxy implements IReaderManager {
    @Override
    public int init(Context context, JSONObject config) {
        return TtsEngine.get().init(context, config);
    }

    @Override
    public boolean isInited() {
        return TtsEngine.get().isInited();
    }

    @Override
    public void release() {
        TtsEngine.get().release();
    }

    @Override
    public void setReaderListener(IReadStateListener listener) {
        TtsEngine.get().setReaderListener(listener);
    }

    @Override
    public void setSpeed(int speed) {
        TtsEngine.get().setSpeed(speed);
    }

    @Override
    public void setSpeechModel(int oldModel, int newModel) {
        TtsEngine.get().setSpeechModel(newModel);
    }

    @Override
    public void setConfigs(JSONObject configs) {
        TtsEngine.get().setConfigs(configs);
    }
}
