/*
 * Singleton that connects the TTS player to the Android media-session machinery. It owns the
 * MediaSessionCompat, the playback-state and metadata updates, the media notification and the
 * foreground state of the hosting Service. Transport commands arrive through MediaSessionCallback,
 * or as media-button intents in onStartCommand, and are applied to Playback; Playback's callback
 * then feeds state changes back into updatePlaybackState. Book details arrive as BookInfo events
 * on a background thread and are merged with the cover art into the session metadata. onCreate
 * must run before any command, because the session, Playback and the noisy-audio receiver are
 * built there. A delayed handler message stops the service once nothing is playing.
 */
package com.meizu.media.ebook.reader.tts;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaButtonReceiver;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.meizu.media.ebook.common.Abase;
import com.meizu.media.ebook.common.base.EBookService;
import com.meizu.media.ebook.common.event.BackgroundEventListener;
import com.meizu.media.ebook.common.event.EventListener;
import com.meizu.media.ebook.common.event.ReaderUIEvent;
import com.meizu.media.ebook.common.utils.LogUtils;
import com.meizu.media.ebook.common.utils.StatsUtils;
import com.meizu.media.ebook.common.utils.apkController.CoverBlurTransform;
import com.meizu.media.ebook.reader.reader.ReaderActivity;
import com.meizu.media.ebook.reader.tts.data.SpeechDataRepositoryNew;

import java.util.concurrent.TimeUnit;

/**
 * 播放服务控制类 与MediaSession相关交互都在此类完成
 * MediaBrowser发送请求=>
 * MediaSession接受到请求, 更新状态, 启动Notifaction=>
 * Service接受通知, 执行实际业务
 */
public class TTSServiceHelper {
    private static final String TAG = "TTSServiceHelper";

    /**
     * Set by the constructor; peekInstance returns null until getInstance has run once.
     */
    private static TTSServiceHelper instance;

    private Service service;
    private Playback playback;

    private Bitmap albumArt;
    /**
     * Never changed in the shown code, so every metadata set uses the same media id.
     */
    String mediaId = "default";
    String album;
    String title;
    String author;

    /**
     * Both flags start true, so the skip actions are offered before the first BookInfo arrives.
     */
    private boolean hasNextChapter = true;
    private boolean hasPreviousChapter = true;

    private MediaSessionCompat mediaSession;
    /**
     * Built only by playFromMediaId; onPlay and handlePlayRequest do nothing until it exists.
     */
    private MediaSessionCompat.QueueItem queueItem;
    public NotificationManagerCompat mNotificationManager;
    //第一次要创建,后面创建出来就可以直接返回
    private Notification foregroundNotification;

    private AudioBecomingNoisyReceiver noisyReceiver;

    // 让mMediaSession在其他进程可使用
    private MediaSessionCompat.Token sessionToken;

    /**
     * Records whether handlePlayRequest has already called startService. The stop message clears
     * it, so the next play starts the service again.
     */
    private boolean serviceStarted;

    private TtsPlayer ttsPlayer;

    /* 通知ID */
    public static final int NOTIFICATION_ID = 412;
    /**
     * Kept separate from NOTIFICATION_ID, so cancelling the media notification leaves the
     * foreground notification alone.
     */
    public static final int FOREGROUND_SERVICE_NOTIFICATION_ID = 413;
    public final static String ACTION_CLOSE = "tts_action_close";

    /**
     * Only the stop message sent by pausePlayback and stopPlayback is acted on. If playback is
     * playing again when the message arrives, the service is kept; otherwise it stops itself and
     * clears serviceStarted. The handler is bound to the looper of the thread that creates the
     * helper.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg != null && msg.what == 31816) {
                if (playback.isPlaying()) {
                    return false;
                }
                LogUtils.d("Stopping service");
                service.stopSelf();
                serviceStarted = false;
            }
            return false;
        }
    });

    /**
     * Grace period between a pause and the stop of the service: 30 000 ms.
     */
    private static final long stopDelayMillis = TimeUnit.SECONDS.toMillis(30);

    @Nullable
    public static TTSServiceHelper peekInstance() {
        return instance;
    }


    /**
     * The helper is created once; each call updates it to the Service passed in.
     */
    public static TTSServiceHelper getInstance(Service service) {
        if (instance == null) {
            // The lock guards only creation; the service assignment below runs on every call,
            // outside the lock.
            synchronized (TTSServiceHelper.class) {
                if (instance == null) {
                    instance = new TTSServiceHelper(service);
                }
            }
        }
        instance.service = service;
        return instance;
    }

    /**
     * Listening starts at construction, so BookInfo that arrives before onCreate still fills the
     * fields. updateMediaSession skips the session until onCreate has created it.
     */
    private TTSServiceHelper(Service service) {
        instance = this;
        this.service = service;
        bookInfoListener.startListening();
    }

    public MediaSessionCompat getSession() {
        return mediaSession;
    }

    /**
     * True only once onCreate has supplied the player and built Playback; onDestroy uses it to
     * skip teardown when setup never happened.
     */
    private boolean isReady() {
        return !(playback == null || ttsPlayer == null);

    }

    /**
     * Pauses playback when the system reports that audio is becoming noisy, for example when
     * headphones are unplugged. updatePlaybackState registers it while playing and unregisters it
     * in every other state.
     */
    class AudioBecomingNoisyReceiver extends BroadcastReceiver {

        private final Context appContext;

        /**
         * This flag makes register and unregister idempotent. Registration happens on every
         * playing state, and unregistration on every other state.
         */
        private volatile boolean registered = false;
        private IntentFilter intentFilter = new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY);

        protected AudioBecomingNoisyReceiver(Context context) {
            // Registering on the application context means registration does not depend on the
            // Service instance passed in.
            appContext = context.getApplicationContext();
        }

        public void register() {
            if (!registered) {
                appContext.registerReceiver(this, intentFilter);
                registered = true;
            }
        }

        public void unregister() {
            if (registered) {
                try {
                    // A failure is only logged, and the flag is still reset, so a later register
                    // call can register again.
                    appContext.unregisterReceiver(this);
                } catch (Exception e) {
                    LogUtils.e("Caught Exception In unregister()", e);
                }
                registered = false;
            }
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(intent.getAction())) {
                pausePlayback();
            }
        }
    }

    /**
     * Builds the session, connects Playback's callbacks back to this helper and sets the session
     * activity. The closing handleError(null) publishes a first playback state with no error; if
     * that state is neither playing nor paused, it also cancels any leftover media notification.
     */
    public void onCreate(TtsPlayer ttsPlayer) {
        LogUtils.d("onCreate");
        bookInfoListener.startListening();
        // Create a new MediaSession.

        mediaSession = new MediaSessionCompat(service, TAG);

        //取得会话标记,只能由MediaSession进程和应用控制器进程访问
        sessionToken = mediaSession.getSessionToken();
        mediaSession.setCallback(new MediaSessionCallback());

        //表示这个MediaSession需要支持通过媒体按钮和挂不传输控制
        mediaSession.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS |
                MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS);

        // Create player and a MediaSession that manages it.
        this.ttsPlayer = ttsPlayer;

        playback = new Playback(service, ttsPlayer);
        // The status callback ignores the state it is given and rebuilds the whole state from
        // Playback. Completion becomes a stop with a notification update, and errors are published
        // as STATE_ERROR.
        playback.setCallback(new Playback.Callback() {
            @Override
            public void onPlaybackStatusChanged(int state, boolean cancelNotification) {
                updatePlaybackState(null, cancelNotification);
            }

            @Override
            public void onCompletion() {
                // Playback finished, so we go ahead and stop.
                stopPlayback(true);
            }

            @Override
            public void onError(String error) {
                // An error occurred, so we give the error message
                // to the MediaSession.
                handleError(error);
            }
        });


        // mMediaSession必须有Activity,可以通过PendingIntent启动相应Activity
        Context context = service.getApplicationContext();
        Intent intent = new Intent(context, ReaderActivity.class);
        // 添加FLAG_ACTIVITY_CLEAR_TOP表示在通知栏点击后可以把该应用置为前台
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // With a fixed request code and FLAG_UPDATE_CURRENT, repeated onCreate calls refresh the
        // same pending intent instead of creating another one.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 99, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        mediaSession.setSessionActivity(pendingIntent);

        mNotificationManager = NotificationManagerCompat.from(service);
        noisyReceiver = new AudioBecomingNoisyReceiver(service);

        // 初始化播放状态
        handleError(null);
    }

    public static class UpdateMetadataEvent {

    }

    /**
     * Refreshes the metadata and the notification whenever an UpdateMetadataEvent is posted. The
     * volatile stopped flag drops events that are still delivered after stopListening. The
     * listener is started on play requests and stopped on stop and in onDestroy.
     */
    private EventListener<UpdateMetadataEvent> metadataListener = new EventListener<UpdateMetadataEvent>() {
        private volatile boolean stopped;

        @Override
        public void startListening() {
            stopped = false;
            super.startListening();
        }

        @Override
        public void stopListening() {
            stopped = true;
            super.stopListening();
        }

        @Override
        public void onEvent(UpdateMetadataEvent event) {
            if (!stopped) {
                updateMediaSession();
            }
        }
    };

    final class MediaSessionCallback extends MediaSessionCompat.Callback {
        @Override
        public void onPlayFromMediaId(String mediaId, Bundle extras) {
            LogUtils.d("playFromMediaId mediaId:" + mediaId + "  extras=" + extras);
            playFromMediaId(mediaId);
            metadataListener.startListening();
        }


        @Override
        public void onPlay() {
            LogUtils.d("play");
            // A plain play before any playFromMediaId has no item, so it only starts the metadata
            // listener.
            if (queueItem != null) {
                StatsUtils.onTtsPlay(ttsPlayer.getSpeechModel(), ttsPlayer.getSpeed());
                handlePlayRequest();
            }
            metadataListener.startListening();
        }

        @Override
        public void onSeekTo(long position) {
            LogUtils.d("onSeekTo:" + position);
        }

        @Override
        public void onPause() {
            LogUtils.d("pause. current state=" + playback.getState());
            StatsUtils.onTtsPause();
            // Pausing also schedules the service to stop after the grace period unless playback
            // resumes before then.
            pausePlayback();
        }

        @Override
        public void onStop() {
            LogUtils.d("stop. current state=" + playback.getState());
            // Stopping the listener first means a later UpdateMetadataEvent cannot repost the
            // notification that this stop cancels.
            metadataListener.stopListening();
            stopPlayback(true);

            if (ttsPlayer != null) {
                ttsPlayer.resetOnReadFinishFlag();
            }
        }

        @Override
        public void onSkipToNext() {
            //切换下一章
            SpeechDataRepositoryNew.getInstance().clearData();
            ReaderUIEvent.processNextChapter().post();
            ttsPlayer.resetOnReadFinishNotSend();

        }

        @Override
        public void onSkipToPrevious() {
            //切换上一章
            SpeechDataRepositoryNew.getInstance().clearData();
            ReaderUIEvent.processPrevoiusChapter().post();
            ttsPlayer.resetOnReadFinishNotSend();
        }

    }

    /**
     * ACTION_CLOSE stops playback and tells the reader UI to leave TTS; any other intent is passed
     * to the session as a media-button intent. startIntent must not be null, because its action is
     * read first.
     */
    public void onStartCommand(Intent startIntent, int flags, int startId) {
        String action = startIntent.getAction();
        if (ACTION_CLOSE.equals(action)) {
            stopPlayback(true);
            ReaderUIEvent.setTTSExit().post();
        } else {
            // 处理媒体按钮事件
            MediaButtonReceiver.handleIntent(mediaSession, startIntent);
        }
    }

    /**
     * Minimal notification carrying only FLAG_FOREGROUND_SERVICE. The visible media notification
     * is posted separately under NOTIFICATION_ID.
     */
    public final Notification getForegroundNotification() {
        if (foregroundNotification == null) {
            Notification notification = new Notification.Builder(service).build();
            notification.flags = Notification.FLAG_FOREGROUND_SERVICE;
            foregroundNotification = notification;
        }
        return foregroundNotification;
    }

    public void onDestroy() {
        if (!isReady()) return;

        LogUtils.d("onDestroy");
        // Service is being killed, so make sure we release our resources
        stopPlayback(true);
        // Clearing messages after stopPlayback also drops the stop message it just queued.
        handler.removeCallbacksAndMessages(null);
        bookInfoListener.stopListening();
        metadataListener.stopListening();

        // In particular, always release the MediaSession to clean up resources
        // and notify associated MediaController(s).
        mediaSession.release();
        // Cleared so that getSessionToken returns null after teardown.
        sessionToken = null;
    }

    /**
     * The mediaId argument appears only in the log. The queue item is built from the current book
     * fields, and the metadata hash code serves as its queue id.
     */
    private void playFromMediaId(String mediaId) {
        MediaMetadataCompat mediaData = buildMetadata();
        if (mediaData != null) {
            this.queueItem = new MediaSessionCompat.QueueItem(mediaData.getDescription(), mediaData.hashCode());
            handlePlayRequest();
        } else {
            LogUtils.d("onPlayFromMediaId get null mediaId: " + mediaId);
        }
    }

    /**
     * Steps in order: any pending delayed stop is cancelled, EBookService is started once, the
     * session is activated, then Playback plays and the metadata and notification are refreshed.
     */
    void handlePlayRequest() {
        LogUtils.d("handlePlayRequest: mState=" + playback.getState());
        if (queueItem == null) return;

        // Removing the delayed stop here means a pause followed by a play within the grace period
        // keeps the service alive.
        handler.removeCallbacksAndMessages(null);

        if (!serviceStarted) {
            LogUtils.v("Starting service");
            service.startService(new Intent(service.getApplicationContext(), EBookService.class));
            serviceStarted = true;
        }

        if (!mediaSession.isActive()) {
            mediaSession.setActive(true);
        }

        playback.play(queueItem);
        updateMediaSession();
    }

    public MediaSessionCompat.Token getSessionToken() {
        return sessionToken;
    }


    /**
     * Handle a request to pause music
     */
    private void pausePlayback() {
        LogUtils.d("handlePauseRequest: mState=" + playback.getState());
        playback.pause();
        // Reset the delay handler to enqueue a message to stop the service if
        // nothing is playing.
        handler.removeCallbacksAndMessages(null);
        // Example: a pause at time t queues a stop for t + 30 s. A play before then removes it in
        // handlePlayRequest. A play after it finds serviceStarted false and starts the service
        // again.
        handler.sendEmptyMessageDelayed(31816, stopDelayMillis);
    }

    /**
     * Handle a request to stop music
     * 并不是所有调用此方法的时候都需要通知通知栏,这里统一控制
     */
    private void stopPlayback(boolean updateNotification) {
        LogUtils.d("handleStopRequest: mState=" + playback.getState());
        playback.stop(updateNotification);
        // Reset the delay handler to enqueue a message to stop the service if
        // nothing is playing.
        handler.removeCallbacksAndMessages(null);
        // Unlike a pause, the stop message is sent at once, so the service stops on the handler's
        // next turn unless Playback reports that it is playing.
        handler.sendEmptyMessage(31816);
        if (updateNotification) {
            // The state update then decides the notification and the foreground handling from the
            // state Playback now reports.
            updatePlaybackState(null, updateNotification);
        }
    }

    /**
     * Event payload with the current book and its chapter navigation; bookInfoListener copies its
     * package-private fields into the helper.
     */
    public static class BookInfo {
        String album, title, author, coverUrl;
        boolean hasPreviousChapter;
        boolean hasNextChapter;

        public BookInfo(String album, String title, String author, String coverUrl, boolean hasPreviousChapter, boolean hasNextChapter) {
            this.album = album;
            this.title = title;
            this.author = author;
            this.coverUrl = coverUrl;
            this.hasPreviousChapter = hasPreviousChapter;
            this.hasNextChapter = hasNextChapter;
        }
    }

    private BackgroundEventListener<BookInfo> bookInfoListener = new BackgroundEventListener<BookInfo>() {
        @Override
        public void onEventBackgroundThread(final BookInfo info) {
            // Runs on a background thread; a null event is ignored.
            if (info != null) {
                updateBookInfo(info.album, info.title, info.author, info.coverUrl, info.hasPreviousChapter, info.hasNextChapter);
            }
        }
    };

    /**
     * Handle a request to update the current media data
     */
    private void updateBookInfo(String album,
                                String title,
                                String author,
                                String coverUrl,
                                boolean hasPreviousChapter,
                                boolean hasNextChapter) {
        // Text fields and skip flags are stored before the cover loads. Until the new cover
        // arrives, metadata built meanwhile shows the new book with the previous art.
        this.album = album;
        this.title = title;
        this.author = author;
        this.hasNextChapter = hasNextChapter;
        this.hasPreviousChapter = hasPreviousChapter;
        if (!TextUtils.isEmpty(coverUrl)) {
            // The cover is loaded as a blurred bitmap at original size. The listener keeps the
            // bitmap and returns true, so Glide does not also deliver it to the target. A failed
            // load returns false and leaves albumArt and the session unchanged.
            Glide.with(Abase.getContext())
                    .asBitmap().load(coverUrl)
                    .apply(new RequestOptions().transform(new CoverBlurTransform(Abase.getContext())))
                    .listener(new RequestListener() {

                        @Override
                        public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                            return handleBitmap((Bitmap) resource, model, target, dataSource, isFirstResource);
                        }

                        public boolean handleBitmap(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            albumArt = resource;
                            updateMediaSession();
                            return true;
                        }

                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                            return false;
                        }
                    }).into(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
        } else {
            // With no cover URL the old art is dropped at once and the session is refreshed
            // without it.
            albumArt = null;
            updateMediaSession();
        }
    }

    /**
     * Handed to MediaNotificationHelper.createNotification with each notification; running it
     * rebuilds the metadata and reposts the notification.
     */
    private Runnable updateRunnable = new Runnable() {
        @Override
        public void run() {
            updateMediaSession();
        }
    };

    private MediaMetadataCompat buildMetadata() {
        // Chapter availability is stored as 1 or 0 longs under custom keys, because the metadata
        // builder has no boolean type. The art is added only after a cover has loaded.
        MediaMetadataCompat.Builder builder = new MediaMetadataCompat.Builder()
                .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, mediaId)
                .putString(MediaMetadataCompat.METADATA_KEY_ALBUM, album)
                .putString(MediaMetadataCompat.METADATA_KEY_TITLE, title)
                .putString(MediaMetadataCompat.METADATA_KEY_AUTHOR, author)
                .putLong("READER_PROCESS_NEXT_CHAPTER", hasNextChapter ? 1 : 0)
                .putLong("READER_PROCESS_PREVIOUS_CHAPTER", hasPreviousChapter ? 1 : 0)
                .putString(MediaMetadataCompat.METADATA_KEY_AUTHOR, author);
        if (albumArt!=null) {
            builder.putBitmap(MediaMetadataCompat.METADATA_KEY_ART, albumArt);
        }
        return builder.build();
    }

    /**
     * 更新MediaSession的元数据并刷新通知
     */
    private void updateMediaSession() {
        // Returns early before onCreate has created the session; otherwise it sets fresh metadata
        // and reposts the media notification.
        if (mediaSession == null) return;
        mediaSession.setMetadata(buildMetadata());
        postNotification();
    }

    private void handleError(String error) {
        // Always asks for cancellation of the notification; a non-null message turns the state
        // into STATE_ERROR.
        updatePlaybackState(error, true);
    }

    /**
     * 更新播放器的播放状态, 作用在MediaSession,有如下参数
     *  State: 当前播放的状态。
     * Position: 当前播放位置。
     * Action: 支持的标准动作，比如skip、pause等等。
     * Custom action: 支持的自定义动作。
     * Error message: 当前错误信息。比如播放一个需要连接网络的信息，你可以设置一个错误条件码或者错误信息。只有当出现错误的时候才会展示这个。
     * Active queue item ID: 唯一标识当前播放的队列元素id。这个标识由MediaBrowser传进来，用来发送自定义动作的请求参数。
     * 使用PlaybackState.Builder对象来构建播放状态
     * @param notify 非播放和暂停状态时是否取消通知栏
     */
    private void updatePlaybackState(String error, boolean notify) {
        LogUtils.d("updatePlaybackState, playback state=" + playback.getState());
        // The position stays UNINIT unless Playback reports a connection.
        BookPosition position = BookPosition.UNINIT;
        if (playback != null && playback.isConnected()) {
            position = playback.getCurrentStreamPosition();
        }
        //play, stop, pause, skip
        long action = PlaybackStateCompat.ACTION_PLAY_FROM_MEDIA_ID |
                PlaybackStateCompat.ACTION_PLAY | PlaybackStateCompat.ACTION_STOP;

        if (playback.isPlaying()) {
            action |= PlaybackStateCompat.ACTION_PAUSE;
        }
        if (hasNextChapter) {
            action |= PlaybackStateCompat.ACTION_SKIP_TO_NEXT;
        }

        if (hasPreviousChapter) {
            action |= PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS;
        }

        PlaybackStateCompat.Builder stateBuilder = new PlaybackStateCompat.Builder().setActions(action);
        int state = playback.getState();

        if (error != null) {
            stateBuilder.setErrorMessage(error);
            state = PlaybackStateCompat.STATE_ERROR;
        }

        // Speed 1.0 together with the elapsed-realtime timestamp lets controllers extrapolate the
        // position from the progress value.
        stateBuilder.setState(state, position.getProgress(), 1.0f, SystemClock.elapsedRealtime());

        // Set the activeQueueItemId if the current index is valid.
        if (queueItem != null) {
            // The active id matches the queue item's hash-based id, so controllers can tell which
            // item this state refers to.
            stateBuilder.setActiveQueueItemId(queueItem.getQueueId());
        }
        synchronized (mediaSession) {
            mediaSession.setPlaybackState(stateBuilder.build());
        }
        // When playing, the media notification is posted, the service enters the foreground with
        // the separate foreground notification, and noisy-audio events are watched. When paused,
        // the notification and the foreground state are kept, but the receiver is removed. In any
        // other state, the notification is cancelled if notify is set, the foreground state ends
        // with its notification removed, and the receiver is removed.
        if (state == PlaybackStateCompat.STATE_PLAYING) {
            postNotification();

            service.startForeground(FOREGROUND_SERVICE_NOTIFICATION_ID, getForegroundNotification());
            noisyReceiver.register();
        } else {
            if (state == PlaybackStateCompat.STATE_PAUSED) {
                postNotification();
            } else {
                if (notify) {
                    mNotificationManager.cancel(NOTIFICATION_ID);
                }
            }
            if (state != PlaybackStateCompat.STATE_PAUSED) {
                service.stopForeground(true);
            }
            noisyReceiver.unregister();
        }
    }

    private Notification postNotification() {
        LogUtils.d("postNotification()");
        Notification notification = MediaNotificationHelper.createNotification(service, mediaSession, updateRunnable);
        // When MediaNotificationHelper builds nothing, nothing is posted and null is returned;
        // otherwise the notification under NOTIFICATION_ID is posted or replaced.
        if (notification == null) {
            return null;
        }

        mNotificationManager.notify(NOTIFICATION_ID, notification);
        return notification;
    }
}
