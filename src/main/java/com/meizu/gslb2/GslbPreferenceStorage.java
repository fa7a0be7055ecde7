package com.meizu.gslb2;

import android.content.Context;

import com.meizu.storage2.PreferenceStorage;

/**
 * Stores GSLB answers in the app's own preferences file.
 */
class GslbPreferenceStorage extends PreferenceStorage {
    GslbPreferenceStorage(Context context, String name) {
        super(context, name);
    }
}
