// Stand-in for the voice plugin APK (package com.meizu.media.ebook.baidutts, loaded by
// PluginInitializer): the engine that both proxies share. It speaks through Android's TextToSpeech
// and reports each SpeechData's start, page turns and end to the IReadStateListener.
package com.meizu.media.ebook.baidutts;

import android.content.Context;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import com.meizu.media.ebook.ebooklibrary.Constants;
import com.meizu.media.ebook.ebooklibrary.IReadStateListener;
import com.meizu.media.ebook.ebooklibrary.SpeechData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

final class TtsEngine extends UtteranceProgressListener implements TextToSpeech.OnInitListener {
    private static final TtsEngine INSTANCE = new TtsEngine();

    private TextToSpeech tts;
    private boolean ready;
    private boolean paused;
    private IReadStateListener listener;
    /** Taken and not yet finished, in order: sent to TextToSpeech unless paused or not ready. */
    private final Map<String, SpeechData> pending = new LinkedHashMap<>();
    /** Page breaks already reported, by utterance. */
    private final Map<String, Integer> turned = new HashMap<>();
    private float rate = 1f;
    private float pitch = 1f;
    private float volume = 1f;

    static TtsEngine get() {
        return INSTANCE;
    }

    /** The stand-in has no voice pack to check, so a test passes. */
    synchronized int init(Context context, JSONObject config) {
        if (tts == null) {
            ready = false;
            tts = new TextToSpeech(context.getApplicationContext(), this);
            tts.setOnUtteranceProgressListener(this);
        }
        setConfigs(config);
        return Constants.TEST_OK;
    }

    synchronized boolean isInited() {
        return tts != null;
    }

    synchronized void release() {
        pending.clear();
        turned.clear();
        if (tts != null) {
            tts.stop();
            tts.shutdown();
            tts = null;
        }
        ready = false;
    }

    synchronized void setReaderListener(IReadStateListener listener) {
        this.listener = listener;
    }

    /** Speed 0 to 9; 4 is the voice's normal rate. */
    synchronized void setSpeed(int speed) {
        rate = (speed + 1) / 5f;
    }

    /** Female speakers (SPEAKER_ONLINE_NORMAL_FEMALE, SPEAKER_OFFLINE_FEMALE) speak higher. */
    synchronized void setSpeechModel(int model) {
        boolean female = model == Constants.SPEAKER_ONLINE_NORMAL_FEMALE || model == Constants.SPEAKER_OFFLINE_FEMALE;
        pitch = female ? 1.2f : 0.9f;
    }

    synchronized void setConfigs(JSONObject configs) {
        if (configs == null) {
            return;
        }
        if (configs.has(Constants.BAIDU_PARAM_SPEECH_SPEED)) {
            setSpeed(configs.optInt(Constants.BAIDU_PARAM_SPEECH_SPEED));
        }
        if (configs.has(Constants.BAIDU_PARAM_SPEECH_MODEL)) {
            setSpeechModel(configs.optInt(Constants.BAIDU_PARAM_SPEECH_MODEL));
        }
    }

    synchronized boolean speak(SpeechData data) {
        if (tts == null) {
            return false;
        }
        pending.put(data.mUtteraceId, data);
        turned.put(data.mUtteraceId, 0);
        if (ready && !paused && !send(data)) {
            pending.remove(data.mUtteraceId);
            turned.remove(data.mUtteraceId);
            return false;
        }
        return true;
    }

    private boolean send(SpeechData data) {
        Bundle params = new Bundle();
        params.putFloat(TextToSpeech.Engine.KEY_PARAM_VOLUME, volume);
        tts.setSpeechRate(rate);
        tts.setPitch(pitch);
        return tts.speak(data.mData, TextToSpeech.QUEUE_ADD, params, data.mUtteraceId) == TextToSpeech.SUCCESS;
    }

    synchronized void stop() {
        pending.clear();
        turned.clear();
        if (tts != null) {
            tts.stop();
        }
    }

    /** TextToSpeech cannot pause: what is unfinished is read again from its start on resume. */
    synchronized void pause() {
        paused = true;
        if (tts != null) {
            tts.stop();
        }
    }

    synchronized void resume() {
        if (paused) {
            paused = false;
            sendPending();
        }
    }

    synchronized void setVolume(float volume) {
        this.volume = volume;
    }

    private void sendPending() {
        if (tts != null && ready) {
            for (SpeechData data : pending.values()) {
                turned.put(data.mUtteraceId, 0);
                send(data);
            }
        }
    }

    @Override
    public void onInit(int status) {
        List<String> failed = new ArrayList<>();
        IReadStateListener l;
        synchronized (this) {
            l = listener;
            if (status == TextToSpeech.SUCCESS && tts != null) {
                ready = true;
                if (!paused) {
                    sendPending();
                }
            } else {
                failed.addAll(pending.keySet());
                pending.clear();
            }
        }
        for (String id : failed) {
            if (l != null) l.onReadError(id, status);
        }
    }

    @Override
    public void onStart(String utteranceId) {
        IReadStateListener l = listener;
        if (l != null) l.onStartReading(utteranceId);
    }

    /** Reports each page break of the utterance (an offset in its text) once reading reaches it. */
    @Override
    public void onRangeStart(String utteranceId, int start, int end, int frame) {
        int turns = 0;
        synchronized (this) {
            SpeechData data = pending.get(utteranceId);
            Integer done = turned.get(utteranceId);
            if (data == null || data.mPages == null || done == null) {
                return;
            }
            while (done + turns < data.mPages.size() && data.mPages.get(done + turns) <= start) {
                turns++;
            }
            turned.put(utteranceId, done + turns);
        }
        IReadStateListener l = listener;
        for (int i = 0; i < turns && l != null; i++) {
            l.onTurnPage();
        }
    }

    @Override
    public void onDone(String utteranceId) {
        synchronized (this) {
            pending.remove(utteranceId);
            turned.remove(utteranceId);
        }
        IReadStateListener l = listener;
        if (l != null) l.onReadFinished(utteranceId);
    }

    @Override
    public void onError(String utteranceId) {
        onError(utteranceId, TextToSpeech.ERROR);
    }

    @Override
    public void onError(String utteranceId, int errorCode) {
        synchronized (this) {
            pending.remove(utteranceId);
            turned.remove(utteranceId);
        }
        IReadStateListener l = listener;
        if (l != null) l.onReadError(utteranceId, errorCode);
    }
}
