/*
 * Model for one row of offline statistics: an event key plus a string map stored as a byte blob,
 * with helpers that convert between the map and the blob through EBookUtils.
 */
package com.meizu.media.ebook.common.data.databases;

import com.meizu.media.ebook.common.utils.EBookUtils;
import com.meizu.media.ebook.common.utils.LogUtils;
import com.raizlabs.android.dbflow.data.Blob;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.HashMap;

public class OfflineStats extends BaseModel {
    private static final String logTag = "OfflineStats";
    public long id;

    public String eventKey;

    public Blob params;

    public static HashMap<String, String> getDBValue(Blob blo) {
        // A null blob gives null, not an empty map.
        if (null == blo) return null;
        return (HashMap<String, String>) EBookUtils.byteArrayToObject(blo.getBlob());
    }

    public static Blob getModelValue(HashMap<String, String> app) {
        byte[] bytes = EBookUtils.objectToByteArray(app);
        // When the conversion returns null, a debug line is logged and null is returned instead of
        // a Blob.
        if (null != bytes) return new Blob(bytes);
        LogUtils.d("getDBValue() Convert Failed!");
        return null;
    }
}
