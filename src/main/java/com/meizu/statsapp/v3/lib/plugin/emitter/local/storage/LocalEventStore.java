/*
 * Keeps the app's events in a SQLite table until they are removed by id. insertEvent stamps the
 * current source on the payload and serialises it to JSON. While encryption is on, it stores the
 * JSON Base64-encoded, with a flag on each row. The query methods read rows back, decode them by
 * that flag and parse them, deleting any row that no longer parses. Every database access goes
 * through a synchronized method.
 */
package com.meizu.statsapp.v3.lib.plugin.emitter.local.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Base64;

import com.meizu.statsapp.v3.lib.plugin.emitter.EventBean;
import com.meizu.statsapp.v3.lib.plugin.payload.TrackerPayload;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's own copy of its events, kept until the stats service confirms it has them. Payloads
 * are stored Base64-encoded while encryption is on.
 */
public class LocalEventStore extends SQLiteOpenHelper {
    /**
     * The size of the window of newest ids that clearOldEventsIfNecessary keeps.
     */
    private static final int MAX_EVENTS = 5000;
    private volatile boolean encrypt = true;
    private volatile String eventSource;
    private volatile String eventSourceVersion;

    public LocalEventStore(Context context) {
        super(context, "statsapp_local_events.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The encrypted column records how each row's payload was written, so rows stay readable
        // after setEncrypt changes.
        db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY AUTOINCREMENT, payload TEXT, encrypted INTEGER)");
    }

    /**
     * The helper is opened at version 1, so there is nothing to migrate.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void setEncrypt(boolean encrypt) {
        this.encrypt = encrypt;
    }

    /** Later events carry this source (where the app was started from). */
    public void updateEventSource(String eventSource, String eventSourceVersion) {
        this.eventSource = eventSource;
        this.eventSourceVersion = eventSourceVersion;
    }

    /** @return the event's id, or -1 when it was not stored */
    public synchronized long insertEvent(TrackerPayload payload) {
        // This changes the caller's payload; a null source or version is simply not added.
        payload.add("source", eventSource).add("source_version", eventSourceVersion);
        String text = payload.toString();
        ContentValues values = new ContentValues();
        // text.getBytes uses the platform charset, and so does the decode in query.
        values.put("payload", encrypt ? Base64.encodeToString(text.getBytes(), Base64.NO_WRAP) : text);
        values.put("encrypted", encrypt ? 1 : 0);
        // SQLiteDatabase.insert returns -1 on failure.
        return getWritableDatabase().insert("events", null, values);
    }

    public synchronized void removeEvent(long eventId) {
        getWritableDatabase().delete("events", "_id = ?", new String[]{String.valueOf(eventId)});
    }

    /** Drops the oldest events beyond the newest MAX_EVENTS. */
    public synchronized void clearOldEventsIfNecessary() {
        // For example, with ids up to 7000 this deletes the ids up to 2000, keeping the newest
        // 5000 ids, or fewer rows if there are gaps.
        getWritableDatabase().delete("events", "_id <= (SELECT MAX(_id) FROM events) - ?",
                new String[]{String.valueOf(MAX_EVENTS)});
    }

    /**
     * where is raw SQL and takes no arguments.
     */
    public List<EventBean> getAscEventsLimit(String where, int limit) {
        return query(where, null, "_id ASC", limit);
    }

    public List<EventBean> getDescEventsLimit(String where, int limit) {
        return query(where, null, "_id DESC", limit);
    }

    /** Events from id fromId on, oldest first. */
    public List<EventBean> getEvents(long fromId, int limit) {
        return query("_id >= ?", new String[]{String.valueOf(fromId)}, "_id ASC", limit);
    }

    private synchronized List<EventBean> query(String where, String[] args, String order, int limit) {
        List<EventBean> list = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().query("events", new String[]{"_id", "payload", "encrypted"},
                where, args, null, null, order, String.valueOf(limit))) {
            while (cursor.moveToNext()) {
                String text = cursor.getString(1);
                // Rows flagged 1 are Base64-decoded before parsing.
                if (cursor.getInt(2) == 1) text = new String(Base64.decode(text, Base64.NO_WRAP));
                try {
                    list.add(new EventBean(cursor.getLong(0), TrackerPayload.fromJson(text)));
                } catch (org.json.JSONException e) {
                    // A row whose text is not valid JSON is deleted and skipped, so it does not
                    // fail later reads.
                    removeEvent(cursor.getLong(0));
                }
            }
        }
        return list;
    }
}
