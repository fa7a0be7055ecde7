/*
 * Builds the text-to-speech media notification from a MediaSessionCompat and creates media-button
 * PendingIntents for its controls. createNotification reads the controller's metadata and playback
 * state, then fills an expanded RemoteViews layout with previous, play or pause, next and close
 * buttons, artwork and text. That layout is attached to a standard notification. Each transport
 * button broadcasts ACTION_MEDIA_BUTTON to the app's single media-button receiver, carrying the
 * key code that keyCodeFor maps from a PlaybackStateCompat action.
 */
package com.meizu.media.ebook.reader.tts;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.KeyEvent;
import android.widget.RemoteViews;

import com.meizu.media.ebook.common.base.EBookService;
import com.meizu.media.ebook.reader.R;

import java.util.List;

public class MediaNotificationHelper {

    private MediaNotificationHelper() {
        // No-op
    }

    /**
     * Returns null when the session has no playback state yet. Missing metadata leaves the text
     * and large icon unset, uses the default artwork and dims both chapter buttons.
     */
    public static Notification createNotification(Context context, MediaSessionCompat mediaSession, Runnable runnable) {
        MediaControllerCompat controller = mediaSession.getController();
        MediaMetadataCompat mediaMetadata = controller.getMetadata();
        PlaybackStateCompat playbackState = controller.getPlaybackState();
        if (playbackState == null) {
            return null;
        }

        // Playing and buffering both count as active, so the button shows pause and sends
        // ACTION_PAUSE; any other state shows play and sends ACTION_PLAY.
        int titleRes = (playbackState.getState() == PlaybackStateCompat.STATE_PLAYING
                || playbackState.getState() == PlaybackStateCompat.STATE_BUFFERING) ? R.drawable.ic_notification_pause : R.drawable.ic_notification_play;
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.notification_info_layout);
        remoteViews.setOnClickPendingIntent(R.id.notification_prev,
                buildMediaButtonPendingIntent(context, PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS));
        Bundle bundle = null;
        if (mediaMetadata != null) {
            bundle = mediaMetadata.getBundle();
        }

        boolean prev = false;
        boolean next = false;
        // The chapter flags are bundle longs equal to 1 when the chapter exists. A missing key
        // reads as 0, so the button stays clickable but is drawn at alpha 100 instead of 255.
        if (bundle != null) {
            prev = bundle.getLong("READER_PROCESS_PREVIOUS_CHAPTER") == 1;
            next = bundle.getLong("READER_PROCESS_NEXT_CHAPTER") == 1;
        }

        remoteViews.setInt(R.id.notification_prev, "setAlpha", (prev ? 255 : 100));

        // Close goes directly to EBookService rather than through the media-button receiver.
        Intent intent = new Intent(context, EBookService.class);
        intent.setAction("tts_action_close");
        PendingIntent pendingIntent = PendingIntent.getService(context, 0, intent, 0);
        remoteViews.setOnClickPendingIntent(R.id.notification_close, pendingIntent);

        remoteViews.setImageViewResource(R.id.notification_pause, titleRes);

        Bitmap bitmap = null;
        if (mediaMetadata != null) {
            bitmap = mediaMetadata.getBitmap(MediaMetadataCompat.METADATA_KEY_ART);
        }
        // Without artwork, default_play is used if it is a bitmap drawable; otherwise the image
        // view gets null.
        if (bitmap == null) {
            Drawable drawable = context.getResources().getDrawable(R.drawable.default_play);
            if (drawable instanceof BitmapDrawable) {
                bitmap = ((BitmapDrawable) drawable).getBitmap();
            }
        }
        remoteViews.setImageViewBitmap(R.id.notification_icon, bitmap);

        remoteViews.setOnClickPendingIntent(R.id.notification_pause,
                buildMediaButtonPendingIntent(context, (playbackState.getState() == PlaybackStateCompat.STATE_PLAYING
                        || playbackState.getState() == PlaybackStateCompat.STATE_BUFFERING) ? PlaybackStateCompat.ACTION_PAUSE :
                        PlaybackStateCompat.ACTION_PLAY));

        remoteViews.setOnClickPendingIntent(R.id.notification_next,
                buildMediaButtonPendingIntent(context, PlaybackStateCompat.ACTION_SKIP_TO_NEXT));
        remoteViews.setInt(R.id.notification_next, "setAlpha", (next ? 255 : 100));

        if (mediaMetadata != null) {
            if (mediaMetadata.getDescription() != null) {
                remoteViews.setTextViewText(R.id.notification_music, mediaMetadata.getDescription().getTitle());
            }
            remoteViews.setTextViewText(R.id.notification_artist, mediaMetadata.getString(MediaMetadataCompat.METADATA_KEY_ALBUM));
        }

        // The collapsed view uses this builder's title, subtitle and large icon, while the custom
        // layout becomes the expanded view through bigContentView.
        Notification.Builder builder = new Notification.Builder(context);
        builder.setSmallIcon(R.drawable.mz_push_notification_small_icon).
                setShowWhen(false).
                setOngoing(true)
                .setContentIntent(controller.getSessionActivity());

        if (mediaMetadata != null) {
            MediaDescriptionCompat description = mediaMetadata.getDescription();
            // The large icon comes from the description's icon bitmap, not METADATA_KEY_ART, and
            // default_play is decoded when none is set.
            bitmap = description.getIconBitmap();
            if (bitmap == null) {
                bitmap = BitmapFactory.decodeResource(context.getResources(),
                        R.drawable.default_play);
            }
            builder.setContentTitle(description.getTitle()).setContentText(description.getSubtitle())
                    .setLargeIcon(bitmap);
        }
        Notification notification = builder.build();
        notification.bigContentView = remoteViews;
        return notification;
    }

    /**
     * Returns null when there is no single receiver or the action has no key code, and that
     * control then gets a null PendingIntent.
     */
    public static PendingIntent buildMediaButtonPendingIntent(Context context, long action) {
        ComponentName component = getMediaButtonReceiver(context);
        if (component == null) {
            return null;
        }
        return buildMediaButtonPendingIntent(context, component, action);
    }

    /**
     * Returns a receiver only when exactly one in this package handles ACTION_MEDIA_BUTTON; none
     * or several give null.
     */
    static ComponentName getMediaButtonReceiver(Context context) {
        ComponentName response = null;
        Intent queryIntent = new Intent(Intent.ACTION_MEDIA_BUTTON);
        queryIntent.setPackage(context.getPackageName());
        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> resolveInfos = pm.queryBroadcastReceivers(queryIntent, 0);
        if (1 == resolveInfos.size()) {
            ResolveInfo resolveInfo = resolveInfos.get(0);
            response = new ComponentName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name);
        } else {
            resolveInfos.size();
        }

        return response;
    }

    /**
     * The key code doubles as the request code, so each control gets its own PendingIntent. With
     * one shared code, the matching intents would resolve to a single PendingIntent and every
     * button would carry the first key event. Only a key-down event is sent.
     */
    public static PendingIntent buildMediaButtonPendingIntent(Context context, ComponentName mbrComponent, long action) {
        if (mbrComponent == null) {
            return null;
        }

        int keyCode = keyCodeFor(action);
        if (keyCode == KeyEvent.KEYCODE_UNKNOWN) {
            return null;
        }

        Intent intent = new Intent(Intent.ACTION_MEDIA_BUTTON);
        intent.setComponent(mbrComponent);
        intent.putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        return PendingIntent.getBroadcast(context, keyCode, intent, 0);
    }

    /**
     * Maps the eight transport actions by equality, so any other value, including a combined
     * action bit mask, gives KEYCODE_UNKNOWN.
     */
    private static int keyCodeFor(long action) {
        if (action == PlaybackStateCompat.ACTION_PAUSE) {
            return KeyEvent.KEYCODE_MEDIA_PAUSE;
        } else if (action == PlaybackStateCompat.ACTION_PLAY) {
            return KeyEvent.KEYCODE_MEDIA_PLAY;
        } else if (action == PlaybackStateCompat.ACTION_SKIP_TO_NEXT) {
            return KeyEvent.KEYCODE_MEDIA_NEXT;
        } else if (action == PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS) {
            return KeyEvent.KEYCODE_MEDIA_PREVIOUS;
        } else if (action == PlaybackStateCompat.ACTION_FAST_FORWARD) {
            return KeyEvent.KEYCODE_MEDIA_FAST_FORWARD;
        } else if (action == PlaybackStateCompat.ACTION_REWIND) {
            return KeyEvent.KEYCODE_MEDIA_REWIND;
        } else if (action == PlaybackStateCompat.ACTION_STOP) {
            return KeyEvent.KEYCODE_MEDIA_STOP;
        } else if (action == PlaybackStateCompat.ACTION_PLAY_PAUSE) {
            return KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE;
        }
        return KeyEvent.KEYCODE_UNKNOWN;
    }
}
