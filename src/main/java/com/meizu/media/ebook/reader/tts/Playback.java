/*
 * Drives a TtsPlayer through PlaybackStateCompat states for a service, holding audio focus and a
 * Wi-Fi lock while it plays and reporting changes to a Callback. play() sets pendingPlay and
 * requests focus, then either resumes a paused item with the same media id, or resets the player,
 * loads the new id and prepares it asynchronously in the buffering state. onPrepared and each
 * focus change go through configureMediaPlayerState, which starts, ducks or pauses the player to
 * match focus. stop() gives up focus and releases the player and lock.
 */
package com.meizu.media.ebook.reader.tts;

import android.app.Service;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.wifi.WifiManager;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;

import com.meizu.media.ebook.common.utils.LogUtils;

public class Playback implements AudioManager.OnAudioFocusChangeListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener {

    /**
     * VOLUME_DUCK applies while focus allows only ducking; VOLUME_NORMAL is restored with full
     * focus.
     */
    public static final float VOLUME_DUCK = 0.2f;
    public static final float VOLUME_NORMAL = 1.0f;

    // we don't have audio focus, and can't duck
    private static final int AUDIO_NO_FOCUS_NO_DUCK = 0;

    // we don't have audio focus, and can only duck.
    private static final int AUDIO_NO_FOCUS_CAN_DUCK = 1;

    // we have full audio focus
    private static final int AUDIO_FOCUSED = 2;

    private static final String TAG = "Playback";

    private final Service service;
    private int state;
    private Callback callback;
    /**
     * Set by play() and by a focus loss during playback; configureMediaPlayerState starts the
     * player only while this is set and focus allows.
     */
    private boolean pendingPlay;

    private volatile String currentMediaId;
    /**
     * Saved at pause and stop, and reset to UNINIT when the media id changes.
     */
    private volatile BookPosition lastPosition = BookPosition.UNINIT;

    private int audioFocus = AUDIO_NO_FOCUS_NO_DUCK;
    private AudioManager audioManager;
    private final WifiManager.WifiLock wifiLock;
    private TtsPlayer player;

    public Playback(Service service, TtsPlayer mediaPlayer) {
        this.state = PlaybackStateCompat.STATE_NONE;
        Context applicationContext = service.getApplicationContext();
        this.service = service;
        this.audioManager = (AudioManager) applicationContext.getSystemService(Context.AUDIO_SERVICE);

        WifiManager wifiManager = (WifiManager) applicationContext.getSystemService(Context.WIFI_SERVICE);
        this.wifiLock = wifiManager.createWifiLock(WifiManager.WIFI_MODE_FULL, "sample_lock");

        this.player = mediaPlayer;
        createMediaPlayerIfNeeded();
    }

    /**
     * The stopped state is reported before resources go, and the position is saved before the
     * player is reset and released. notifyListeners also decides whether the callback fires.
     */
    public void stop(boolean notifyListeners) {
        state = PlaybackStateCompat.STATE_STOPPED;
        if (callback != null && notifyListeners) {
            callback.onPlaybackStatusChanged(state, notifyListeners);
        }
        lastPosition = getCurrentStreamPosition();
        giveUpAudioFocus();
        relaxResources(true, notifyListeners);
        if (wifiLock.isHeld()) {
            wifiLock.release();
        }
    }

    public int getState() {
        return state;
    }

    /**
     * A requested play that has not started yet, such as while buffering, already counts as
     * playing.
     */
    public boolean isPlaying() {
        return pendingPlay || (player != null && player.isPlaying());
    }

    public boolean isPause() {
        return player != null && player.isPause();
    }

    public BookPosition getCurrentStreamPosition() {
        return player != null ? player.getCurrentPosition() : lastPosition;
    }

    public void play(MediaSessionCompat.QueueItem item) {
        pendingPlay = true;
        tryToGetAudioFocus();
        String mediaId = item.getDescription().getMediaId();
        boolean mediaHasChanged = !TextUtils.equals(mediaId, currentMediaId);
        if (mediaHasChanged) {
            lastPosition = BookPosition.UNINIT;
            currentMediaId = mediaId;
        }

        // Only a paused player on the same media id resumes; anything else reloads from scratch.
        if (state == PlaybackStateCompat.STATE_PAUSED && !mediaHasChanged && player != null) {
            reconfigurePlayer();
        } else {
            state = PlaybackStateCompat.STATE_STOPPED;
            relaxResources(false, false);
            try {
                createMediaPlayerIfNeeded();
                // The state becomes buffering before the calls that may throw, so after an
                // exception it stays buffering with pendingPlay set while onError reports the
                // message.
                state = PlaybackStateCompat.STATE_BUFFERING;
                player.setDataId(mediaId);
                player.prepareAsync();
                wifiLock.acquire();
                if (callback != null) {
                    callback.onPlaybackStatusChanged(state, false);
                }
            } catch (Exception ex) {
                LogUtils.e("Exception playing song", ex);
                if (callback != null) {
                    callback.onError(ex.getMessage());
                }
            }
        }
    }

    /**
     * Pausing while not playing clears pendingPlay, so a later onPrepared does not start the
     * player. The state always becomes paused, which lets the next play() of the same id take the
     * resume path.
     */
    public void pause() {
        if (state == PlaybackStateCompat.STATE_PLAYING) {
            if (player != null && player.isPlaying()) {
                player.pause();
                lastPosition = player.getCurrentPosition();
            }
            releaseResources(false);
        } else {
            pendingPlay = false;
        }
        state = PlaybackStateCompat.STATE_PAUSED;
        if (callback != null) {
            callback.onPlaybackStatusChanged(state);
        }
    }

    public boolean isConnected() {
        return true;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    private void tryToGetAudioFocus() {
        LogUtils.d("tryToGetAudioFocus");
        int result =
                audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC,
                        AudioManager.AUDIOFOCUS_GAIN);
        // Playback still goes ahead without focus: pendingPlay stays set, and the start waits for
        // onAudioFocusChange to report a gain.
        audioFocus = result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED ?
                AUDIO_FOCUSED : AUDIO_NO_FOCUS_NO_DUCK;
    }

    private void giveUpAudioFocus() {
        LogUtils.d("giveUpAudioFocus");
        if (audioManager.abandonAudioFocus(this) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            audioFocus = AUDIO_NO_FOCUS_NO_DUCK;
        }
    }

    private final void reconfigurePlayer() {
        configureMediaPlayerState(false);
    }

    /**
     * immediateCallback is true only from onPrepared, and the callback gets its negation.
     */
    private void configureMediaPlayerState(boolean immediateCallback) {
        LogUtils.d("configMediaPlayerState. mAudioFocus=" + audioFocus);
        if (audioFocus == AUDIO_NO_FOCUS_NO_DUCK) {
            // If we don't have audio focus and can't duck, we have to pause,
            if (state == PlaybackStateCompat.STATE_PLAYING) {
                pause();
            }
        } else {

            // we have audio focus:
            if (audioFocus == AUDIO_NO_FOCUS_CAN_DUCK) {
                player.setVolume(VOLUME_DUCK);
            } else {
                if (player != null) {
                    player.setVolume(VOLUME_NORMAL);
                }
            }

            if (pendingPlay) {
                // start playing now!
                if (player != null && !player.isPlaying()) {
                    LogUtils.d("configMediaPlayerState startMediaPlayer. seeking to " +
                            lastPosition);
                    // A paused player resumes through play(), while a freshly prepared one begins
                    // through start().
                    if (state == PlaybackStateCompat.STATE_PAUSED) {
                        player.play();
                    } else {
                        player.start();
                    }
                    state = PlaybackStateCompat.STATE_PLAYING;
                }
                pendingPlay = false;
            }
        }

        if (callback != null) {
            callback.onPlaybackStatusChanged(state, !immediateCallback);
        }
    }

    /**
     * Example: while playing, a transient loss sets no-duck focus and pendingPlay, and
     * reconfigurePlayer pauses; pendingPlay survives because the state was playing. A later gain
     * sets full focus, and reconfigurePlayer calls player.play() and returns to playing. A
     * can-duck loss keeps playing at VOLUME_DUCK. Unsupported values still reconfigure with the
     * unchanged focus.
     */
    @Override
    public void onAudioFocusChange(int focusChange) {
        LogUtils.d("onAudioFocusChange. focusChange=" + focusChange);
        if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
            // We have gained focus:
            audioFocus = AUDIO_FOCUSED;

        } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS ||
                focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT ||
                focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {
            // We have lost focus. If we can duck (low playback volume), we can keep playing.
            // Otherwise, we need to pause the playback.
            boolean canDuck = focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK;
            audioFocus = canDuck ? AUDIO_NO_FOCUS_CAN_DUCK : AUDIO_NO_FOCUS_NO_DUCK;

            // If we are playing, we need to reset media player by calling configMediaPlayerState
            // with mAudioFocus properly set.
            if (state == PlaybackStateCompat.STATE_PLAYING && !canDuck) {
                // If we don't have audio focus and can't duck, we save the information that
                // we were playing, so that we can resume playback once we get the focus back.
                pendingPlay = true;
            }
        } else {
            LogUtils.e("onAudioFocusChange: Ignoring unsupported focusChange: " + focusChange);
        }

        reconfigurePlayer();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        LogUtils.d("onCompletion from MediaPlayer");
        if (callback != null) {
            callback.onCompletion();
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        LogUtils.d("onPrepared from MediaPlayer");
        // Begin playback
        configureMediaPlayerState(true);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        LogUtils.e("Media player error: what=" + what + ", extra=" + extra);
        if (callback != null) {
            callback.onError("MediaPlayer error " + what + " (" + extra + ")");
        }
        // Returning true stops MediaPlayer from also calling the completion listener for this
        // error.
        return true; // true indicates we handled the error
    }

    /**
     * Always resets the existing player and registers this class as its prepared listener, so
     * player must be non-null; it runs in the constructor and before each fresh load.
     */
    private void createMediaPlayerIfNeeded() {
        LogUtils.d("createMediaPlayerIfNeeded. needed? " + (player == null));
        player.reset();
        player.setOnPreparedListener(this);
    }

    private void releaseResources(boolean releasePlayer) {
        relaxResources(releasePlayer, true);
    }

    /**
     * Only releaseMediaPlayer leaves the foreground and releases the player; the Wi-Fi lock is
     * released whenever it is held.
     */
    private void relaxResources(boolean releaseMediaPlayer, boolean stopForeground) {
        LogUtils.d("relaxResources. releaseMediaPlayer=" + releaseMediaPlayer);
        if (releaseMediaPlayer) {
            service.stopForeground(true);
        }

        // stop and release the Media Player, if it's available
        if (releaseMediaPlayer && player != null) {
            player.reset();
            player.release();
        }

        // we can also release the Wifi lock, if we're holding it
        if (wifiLock.isHeld()) {
            wifiLock.release();
        }
    }

    /**
     * onPlaybackStatusChanged(int) forwards with true as the second argument.
     */
    public abstract static class Callback {
        public abstract void onCompletion();
        public void onPlaybackStatusChanged(int state) {
            onPlaybackStatusChanged(state, true);
        }
        public abstract void onPlaybackStatusChanged(int state, boolean onlyUpdateMetaData);
        public abstract void onError(String error);
    }
}
