package com.meizu.media.ebook.ebooklibrary;

import android.content.Context;

import org.json.JSONObject;

/**
 * The voice plugin's engine set-up (PluginInitializer.getIReaderManager). Config keys: AppId,
 * ApiKey, ApiSecrect, speech_speed (MIN_SPEECH_SPEED to MAX_SPEECH_SPEED), speech_model (one of
 * the SPEAKER_* values) and test_plugin (NEED_TEST asks init to check the voice resources).
 */
public interface IReaderManager {
    /**
     * @return with test_plugin set, Constants.TEST_OK or one of the TEST_* failure codes
     */
    int init(Context context, JSONObject config);

    boolean isInited();

    void release();

    void setReaderListener(IReadStateListener listener);

    void setSpeed(int speed);

    void setSpeechModel(int oldModel, int newModel);

    void setConfigs(JSONObject configs);
}
