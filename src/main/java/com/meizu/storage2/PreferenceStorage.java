/*
 * Stores each value as a Base64 string in a private SharedPreferences file named by the caller,
 * encoding bytes to text on set and decoding on get and all. Writes go through apply, so the
 * in-memory preferences change at once and the disk write happens later.
 */
package com.meizu.storage2;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import java.util.HashMap;
import java.util.Map;

/**
 * 仅仅做数据存储，不保证数据的完整和可安全读取性
 *
 */
public class PreferenceStorage implements IStorage {
    private SharedPreferences prefs;

    public PreferenceStorage(Context context, String name) {
        prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    @Override
    public byte[] get(String key) {
        String value = prefs.getString(key, null);
        // A missing key and an empty stored string both give null.
        if (!TextUtils.isEmpty(value)) {
            return Base64.decode(value, Base64.NO_WRAP);
        }
        return null;
    }

    @Override
    public Map<String, byte[]> all() {
        Map<String, ?> inputs = prefs.getAll();
        Map<String, byte[]> result = new HashMap<>();
        for (Map.Entry<String, ?> entry : inputs.entrySet()) {
            Object o = entry.getValue();
            // Entries of other types in the same preferences file are skipped.
            if (o != null && o instanceof String) {
                result.put(entry.getKey(), Base64.decode((String) o, Base64.NO_WRAP));
            }
        }
        return result;
    }

    @Override
    public void set(String key, byte[] value) {
        // A null value is ignored; it does not remove the key.
        if (value != null) {
            prefs.edit().putString(key, Base64.encodeToString(value, Base64.NO_WRAP)).apply();
        }
    }

    @Override
    public void remove(String key) {
        prefs.edit().remove(key).apply();
    }

    @Override
    public void clear() {
        prefs.edit().clear().apply();
    }
}
