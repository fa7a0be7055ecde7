/*
 * Persists each entry as one JSON string under its key in a named SharedPreferences file. put
 * encodes the entry with entryToJson, get decodes it with entryFromJson, and invalidate chains
 * get, ttl 0 and put. prefs is set only by initialize, so every other call needs that first. Data
 * bytes travel as Base64, though older values may hold them as plain text.
 */
package com.meizu.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import com.meizu.logger.Logger;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

public class PreferenceStorage implements IStorage {

  private Context context;
  private String name;
  private int mode;

  private SharedPreferences prefs;

  public PreferenceStorage(Context context, String name, int mode) {
    // Only the application context is kept, so the store does not hold an activity alive.
    this.context = context.getApplicationContext();
    this.name = name;
    this.mode = mode;
  }

  @Override
  public synchronized void initialize() {
    prefs = context.getSharedPreferences(name, mode);
  }

  @Override
  public synchronized void put(String key, Entry entry) {
    String jsonString = entryToJson(entry);
    applyEditor(prefs.edit().putString(key, jsonString));
  }

  @Override
  public synchronized Entry get(String key) {
    String data = prefs.getString(key, null);
    return entryFromJson(data);
  }

  @Override
  public synchronized void invalidate(String key) {
    Entry entry = get(key);
    if (entry != null) {
      entry.ttl = 0;
      put(key, entry);
    }
  }

  @Override
  public synchronized void remove(String key) {
    applyEditor(prefs.edit().remove(key));
  }

  @Override
  public synchronized void clear() {
    applyEditor(prefs.edit().clear());
    Logger.d("Preference Storage cleared.");
  }

  private void applyEditor(SharedPreferences.Editor editor) {
    // apply queues the disk write and returns at once, while commit, used before Gingerbread,
    // writes synchronously.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
      editor.apply();
    } else {
      editor.commit();
    }
  }

  private Entry entryFromJson(String jsonString) {
    try {
      // getString gives null for a missing key, so absent, empty and unparseable values all read
      // as a cache miss.
      if (TextUtils.isEmpty(jsonString)) {
        return null;
      }
      JSONObject jsonObject = new JSONObject(jsonString);
      Entry entry = new Entry();
      // Entries written before DATA_BASE64 hold their data as default-charset text under DATA.
      entry.data = jsonObject.has("DATA") ? jsonObject.getString("DATA").getBytes()
          : fromString(jsonObject.getString("DATA_BASE64"));
      entry.createDate = jsonObject.getLong("CREATE_DATE");
      entry.lastModified = jsonObject.getLong("LAST_MODIFIED");
      entry.ttl = jsonObject.getLong("TTL");
      // EXTRA must be present, because getJSONObject throws otherwise and the whole entry comes
      // back as null.
      JSONObject extraObject = jsonObject.getJSONObject("EXTRA");
      // The default extra map is immutable; use a writable one.
      entry.extra = new HashMap<String, String>();
      Iterator<String> iterator = extraObject.keys();
      while (iterator.hasNext()) {
        String key = iterator.next();
        String value = extraObject.getString(key);
        entry.extra.put(key, value);
      }
      return entry;
    } catch (Exception e) {
      Logger.e("entry from json exception", e);
    }
    return null;
  }

  private String entryToJson(Entry entry) {
    // A null entry, or any failure while building the JSON, yields a null string.
    if (entry == null) {
      return null;
    }
    try {
      JSONObject jsonObject = new JSONObject();
      // Bytes go as Base64, so any data round-trips, binary included.
      jsonObject.put("DATA_BASE64", toString(entry.data));
      jsonObject.put("CREATE_DATE", entry.createDate);
      jsonObject.put("LAST_MODIFIED", entry.lastModified);
      jsonObject.put("TTL", entry.ttl);
      JSONObject extraObject = new JSONObject();
      // extra must not be null here, since the loop reads its key set and copies each pair as a
      // string field.
      for (String key: entry.extra.keySet()) {
        extraObject.put(key, entry.extra.get(key));
      }
      jsonObject.put("EXTRA", extraObject);
      return jsonObject.toString();
    } catch (Exception e) {
      Logger.e("entry to json exception", e);
    }
    return null;
  }

  /**
   * NO_WRAP keeps the Base64 text on one line. fromString must decode with matching flags, since
   * get reads back what put wrote.
   */
  protected String toString(byte[] data) {
    return Base64.encodeToString(data, Base64.NO_WRAP);
  }

  protected byte[] fromString(String data) {
    return Base64.decode(data, Base64.NO_WRAP);
  }
}
