/*
 * Event carrying an id and an int add value, both public fields.
 */
package com.meizu.media.ebook.common.data.event;

public class PraiseChangeEvent {

    public long mId;
    public int mAdd;

    public PraiseChangeEvent(long id, int add) {
        mId = id;
        mAdd = add;
    }
}
