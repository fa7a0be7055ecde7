/*
 * Plays a short sound for a TTSError and, once it finishes, reads the error text aloud through the
 * reading plugin. dealError keeps one MediaPlayer at a time: it releases the previous one, creates
 * a new one from the error's raw resource, and clears the field when that playback completes. The
 * text is spoken through the plugin's player control, which initializes the plugin SDK if needed.
 * It is only spoken when the TtsPlayer given to setPlayer is not reading at that moment. release
 * frees the current MediaPlayer and drops the context.
 */
package com.meizu.media.ebook.reader.tts;

import android.content.Context;
import android.media.MediaPlayer;

import com.meizu.media.ebook.common.Abase;
import com.meizu.media.ebook.common.base.dxplugin.PluginInitializer;
import com.meizu.media.ebook.common.utils.LogUtils;
import com.meizu.media.ebook.ebooklibrary.IReaderManager;
import com.meizu.media.ebook.ebooklibrary.IReaderPlayerControl;
import com.meizu.media.ebook.ebooklibrary.SpeechData;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 播放错误提示音并朗读错误文案
 */
public class TTSErrorHelper {
    private Context context;
    private WeakReference<TtsPlayer> player;
    /**
     * The first player is only a placeholder; dealError releases it and creates a new player for
     * each error.
     */
    private MediaPlayer mediaPlayer = new MediaPlayer();

    @Inject
    public TTSErrorHelper() {
        mediaPlayer.setLooping(false);
        context = Abase.getContext();
    }

    public void setPlayer(TtsPlayer player) {
        this.player = new WeakReference<>(player);
    }

    public void release() {
        context = null;
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    public void dealError(final TTSError error) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        // MediaPlayer.create returns null when the resource cannot be prepared, so the method logs
        // a warning and plays nothing.
        mediaPlayer = MediaPlayer.create(context, error.getFailedRes());
        if (mediaPlayer == null) {
            LogUtils.w("创建mMediaPlayer失败或者mMediaPlayer已经被销毁");
            return;
        }
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // 仅在朗读未进行时播报错误文案
                if (player.get() != null && !player.get().isPlaying()) {
                    speakErrorMessage(error.getErrorMsg());
                }
                mp.release();
                // The field is only cleared when no newer error has replaced the player meanwhile,
                // so a newer player stays reachable for release.
                if (mediaPlayer == mp) {
                    mediaPlayer = null;
                }
            }
        });
        mediaPlayer.start();
    }

    /**
     * 通过朗读插件播报错误文案
     * @param errorMessage
     */
    private void speakErrorMessage(String errorMessage) {
        Context context = Abase.getContext();

        IReaderPlayerControl player = PluginInitializer.getInstance(context).getIReaderPlayerControl();
        JSONObject config = TtsUtilsNew.getPluginInitJSONObject(null, false);

        try {
            // A stored voice_type above 1 selects model 4; anything else, including the
            // missing-key default of -1, selects 5.
            if (context.getSharedPreferences("tts_sp", Context.MODE_PRIVATE)
                    .getInt("voice_type", -1) > 1) {
                config.put("speech_model", 4);
            } else {
                config.put("speech_model", 5);
            }
        } catch (JSONException e) {
            LogUtils.e("", e);
        }

        IReaderManager manager = PluginInitializer.getInstance(context).getIReaderManager();

        if (manager != null && player != null) {
            // The SDK is initialized here with the config built above only if it has not been
            // initialized already, and this happens before resume and speak are called.
            if (!manager.isInited()) {
                //初始化SDK
                manager.init(context, config);
            }
            player.resume();
            player.speak(new SpeechData("233", errorMessage, new ArrayList<>()));
        }
    }

}
