/*
 * Event for a comment change carrying an id, a root id, a change type (add or delete of a comment
 * or reply) and an origin.
 */
package com.meizu.media.ebook.common.data.event;

public class CommentChangeEvent {

    public static final int ADD_COMMENT = 1;
    public static final int DEL_COMMENT = 2;
    public static final int ADD_REPLY = 3;
    public static final int DEL_REPLY = 4;

    /**
     * -1 marks a value that no constructor argument supplied; for example, new
     * CommentChangeEvent(5, 3) leaves mRootId and mFrom at -1.
     */
    public long mId = -1L;
    public long mRootId = -1L;
    public int mType = -1;
    public int mFrom = -1;

    public CommentChangeEvent(long id) {
        mId = id;
    }

    public CommentChangeEvent(long id, int type) {
        mId = id;
        mType = type;
    }

    public CommentChangeEvent(long id, long rootId, int type) {
        mId = id;
        mType = type;
        mRootId = rootId;
    }

    public CommentChangeEvent(long id, long rootId, int type, int from) {
        mId = id;
        mType = type;
        mRootId = rootId;
        mFrom = from;
    }
}
