/*
 * Process-wide singleton that keeps a list of deleted comment IDs for only the source (type, id,
 * key) most recently asked about. clear empties every stored list and then the map.
 */
package com.meizu.media.comment.data;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

public class CommentCache {
    private SparseArray<List<Long>> cache = new SparseArray<>();

    static class Holder {
        static CommentCache instance = new CommentCache();
    }

    public static CommentCache getInstance() {
        return Holder.instance;
    }

    private CommentCache() {
    }

    /**
     * Every call drops all other entries. Example: asking for source A and then source B discards
     * A's list, so a later request for A gets a new empty list. The returned list is the stored
     * object, so callers add IDs to it directly.
     */
    public List<Long> getDeletedCommentIds(int type, int sourceId, String key) {
        int hash = hashKey(type, sourceId, key);
        List<Long> ids = cache.get(hash);
        if (ids ==null) {
            ids = new ArrayList<>();
        }
        cache.clear();
        cache.put(hash, ids);
        return ids;
    }

    public void clear() {
        if (cache != null && cache.size() > 0) {
            for (int i = 0; i < cache.size(); i++) {
                List<Long> ids = cache.valueAt(i);
                if (ids != null) {
                    ids.clear();
                }
            }
            cache.clear();
        }
    }

    /**
     * Joins key, type and id with dashes before hashing. Example: key "k", type 1 and id 2 give
     * "k-1-2", and a null key becomes "null".
     */
    private int hashKey(int type, int id, String key) {
        return (key + "-" + type + "-" + id).hashCode();
    }
}
