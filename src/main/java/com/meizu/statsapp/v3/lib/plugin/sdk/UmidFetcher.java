package com.meizu.statsapp.v3.lib.plugin.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * The device's stats id (UMID), kept in the preferences file the app also reads.
 */
public class UmidFetcher {
    private static UmidFetcher instance;
    private final SharedPreferences prefs;

    private UmidFetcher(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("com.meizu.statsapp.v3.umid", Context.MODE_PRIVATE);
    }

    public static synchronized UmidFetcher getInstance(Context context) {
        if (instance == null) instance = new UmidFetcher(context);
        return instance;
    }

    /** @return the stored UMID, or "" before one was made */
    public String getUMID() {
        return prefs.getString("UMID", "");
    }

    /** @return the stored UMID, made and stored first when there is none */
    public synchronized String fetchOrRequestUMID() {
        String umid = getUMID();
        if (umid.isEmpty()) {
            umid = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("UMID", umid).apply();
        }
        return umid;
    }
}
