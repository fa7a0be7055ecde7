/*
 * Holds one titled group of child items plus a numeric id and count. compareTo orders groups by id
 * descending, so a larger id sorts first.
 */
package com.meizu.media.ebook.reader.bookmark;

import java.util.ArrayList;
import java.util.List;

public class Group<T> implements Comparable<Object> {
    public long id;
    public String tag;
    public List<T> chilren = new ArrayList<T>();
    public int count;

    @Override
    public int compareTo(Object another) {
        Group sgAnother = (Group) another;
        if (id > sgAnother.id) {
            return -1;
        } else if (id < sgAnother.id) {
            return 1;
        } else {
            return 0;
        }
    }
}
