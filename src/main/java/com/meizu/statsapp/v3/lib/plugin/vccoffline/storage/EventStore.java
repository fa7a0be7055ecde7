/*
 * Keeps the offline service's data in one SQLite database. The events table holds one row per
 * queued event, with the package, the app's event id and the payload as text. The packages table
 * holds one row per package, with a serialized emitter config, an event source, a traffic counter
 * and a reset time. Every public method is synchronized on the store, so database work runs one
 * call at a time. Package columns are written through updatePackage, which creates the row on the
 * first write.
 */
package com.meizu.statsapp.v3.lib.plugin.vccoffline.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.meizu.statsapp.v3.lib.plugin.emitter.EmittableEvent;
import com.meizu.statsapp.v3.lib.plugin.emitter.EmitterConfig;
import com.meizu.statsapp.v3.lib.plugin.payload.TrackerPayload;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The offline service's queue: every app's events by package, and per package its emitter config,
 * its event source and its daily mobile traffic.
 */
public class EventStore extends SQLiteOpenHelper {
    /**
     * Per-package cap on queued rows, enforced by clearOldEventsIfNecessary.
     */
    private static final int MAX_EVENTS = 5000;

    public EventStore(Context context) {
        super(context, "statsapp_vcc_events.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY AUTOINCREMENT, pkg TEXT, event_id INTEGER, payload TEXT)");
        // traffic and reset_time default to 0, so a package row created by a config or source
        // write reads as no traffic and never reset.
        db.execSQL("CREATE TABLE packages (pkg TEXT PRIMARY KEY, config BLOB, source TEXT, traffic INTEGER DEFAULT 0, reset_time INTEGER DEFAULT 0)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public synchronized long insertEvent(String pkg, long eventId, TrackerPayload payload) {
        ContentValues values = new ContentValues();
        values.put("pkg", pkg);
        values.put("event_id", eventId);
        // The payload is stored as its toString text and read back with TrackerPayload.fromJson,
        // so that text has to be JSON.
        values.put("payload", payload.toString());
        return getWritableDatabase().insert("events", null, values);
    }

    public synchronized boolean bulkInsertEvent(String pkg, List<Long> eventIds, List<TrackerPayload> payloads) {
        SQLiteDatabase db = getWritableDatabase();
        // Single transaction for the batch: returning early skips setTransactionSuccessful, so
        // endTransaction rolls back every row of the batch. The nested insertEvent calls reenter
        // this object's lock.
        db.beginTransaction();
        try {
            // Driven by payloads; the i-th id in eventIds pairs with the i-th payload, so eventIds
            // must be at least as long.
            for (int i = 0; i < payloads.size(); i++) {
                if (insertEvent(pkg, eventIds.get(i), payloads.get(i)) == -1) return false;
            }
            db.setTransactionSuccessful();
            return true;
        } finally {
            db.endTransaction();
        }
    }

    /** eventId is the app's id of the event, which is also its cseq. */
    public synchronized void removeEvent(String pkg, long eventId) {
        getWritableDatabase().delete("events", "pkg = ? AND event_id = ?", new String[]{pkg, String.valueOf(eventId)});
    }

    public synchronized void clearOldEventsIfNecessary(String pkg) {
        // Keeps the newest MAX_EVENTS rows of the package, since _id grows with each insert. The
        // subquery finds the 5001st newest row, and that row and every older one are deleted. With
        // 5003 rows, three go and 5000 stay; with 5000 or fewer the subquery gives NULL and
        // nothing is deleted.
        getWritableDatabase().delete("events", "pkg = ? AND _id <= (SELECT _id FROM events WHERE pkg = ? ORDER BY _id DESC LIMIT 1 OFFSET ?)",
                new String[]{pkg, pkg, String.valueOf(MAX_EVENTS)});
    }

    public synchronized ArrayList<EmittableEvent> getEmittableEvents(String pkg) {
        ArrayList<EmittableEvent> list = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().query("events", new String[]{"event_id", "payload"}, "pkg = ?",
                new String[]{pkg}, null, null, "_id ASC", "200")) {
            while (cursor.moveToNext()) {
                try {
                    // A row whose payload is not valid JSON is skipped but stays in the table.
                    list.add(new EmittableEvent(cursor.getLong(0), TrackerPayload.fromJson(cursor.getString(1))));
                } catch (org.json.JSONException ignored) {
                }
            }
        }
        return list;
    }

    public synchronized long getEventsCountForPackageName(String pkg) {
        try (Cursor cursor = getReadableDatabase().rawQuery("SELECT COUNT(*) FROM events WHERE pkg = ?", new String[]{pkg})) {
            return cursor.moveToFirst() ? cursor.getLong(0) : 0;
        }
    }

    public synchronized List<String> getPackageNames() {
        List<String> list = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().query("packages", new String[]{"pkg"}, null, null, null, null, null)) {
            while (cursor.moveToNext()) list.add(cursor.getString(0));
        }
        return list;
    }

    private void updatePackage(String pkg, ContentValues values) {
        SQLiteDatabase db = getWritableDatabase();
        // Upsert: updates the existing row, and inserts one only when no row was updated; the new
        // row takes the column defaults for the columns not in values.
        if (db.update("packages", values, "pkg = ?", new String[]{pkg}) == 0) {
            values.put("pkg", pkg);
            db.insert("packages", null, values);
        }
    }

    /**
     * Returns an open cursor that each caller closes with try-with-resources; when there is no
     * row, the getters fall back to their defaults.
     */
    private Cursor packageRow(String pkg, String column) {
        return getReadableDatabase().query("packages", new String[]{column}, "pkg = ?", new String[]{pkg}, null, null, null);
    }

    public synchronized void insertEmitterConfig(String pkg, EmitterConfig config) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Stored with Java serialization, so the config must be Serializable; if writing fails,
        // the method returns and leaves the stored config unchanged.
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(config);
        } catch (java.io.IOException e) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("config", bytes.toByteArray());
        updatePackage(pkg, values);
    }

    public synchronized EmitterConfig getEmitterConfig(String pkg) {
        try (Cursor cursor = packageRow(pkg, "config")) {
            // No row, a null blob or any failure to read or cast the blob all give null.
            if (cursor.moveToFirst() && cursor.getBlob(0) != null) {
                return (EmitterConfig) new ObjectInputStream(new ByteArrayInputStream(cursor.getBlob(0))).readObject();
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    public synchronized boolean updateEventSource(String pkg, String source) {
        ContentValues values = new ContentValues();
        values.put("source", source);
        updatePackage(pkg, values);
        return true;
    }

    public synchronized int getTraffic(String pkg) {
        try (Cursor cursor = packageRow(pkg, "traffic")) {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        }
    }

    public synchronized void updateTraffic(String pkg, int traffic) {
        ContentValues values = new ContentValues();
        values.put("traffic", traffic);
        updatePackage(pkg, values);
    }

    public synchronized long getLastResetTime(String pkg) {
        try (Cursor cursor = packageRow(pkg, "reset_time")) {
            return cursor.moveToFirst() ? cursor.getLong(0) : 0;
        }
    }

    public synchronized void updateLastResetTime(String pkg, long time) {
        ContentValues values = new ContentValues();
        values.put("reset_time", time);
        updatePackage(pkg, values);
    }
}
