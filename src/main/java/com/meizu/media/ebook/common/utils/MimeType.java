package com.meizu.media.ebook.common.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * A MIME type, one shared instance per name, so callers compare with ==.
 */
public final class MimeType {
    private static final Map<String, MimeType> ourTypes = new HashMap<>();

    public static final MimeType TEXT_HTML = get("text/html");

    public final String Name;

    private MimeType(String name) {
        Name = name;
    }

    /** Null for a null name; names are matched without case. */
    public static synchronized MimeType get(String name) {
        if (name == null) {
            return null;
        }
        final String key = name.trim().toLowerCase();
        MimeType type = ourTypes.get(key);
        if (type == null) {
            type = new MimeType(key);
            ourTypes.put(key, type);
        }
        return type;
    }
}
