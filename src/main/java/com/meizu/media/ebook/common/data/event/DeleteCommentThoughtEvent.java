package com.meizu.media.ebook.common.data.event;

/**
 * Posted once the server has deleted a comment, thought (type 3) or reply (type 4). The id is the
 * deleted item's, the router id the thought or book it belongs to. The listeners read no more than
 * these three, so the deleted content and its list position are not kept.
 */
public class DeleteCommentThoughtEvent {

    private int type;
    private long id;
    private long routerId;

    public DeleteCommentThoughtEvent(int type, long id, long routerId, String content, int position) {
        this.type = type;
        this.id = id;
        this.routerId = routerId;
    }

    public int getType() {
        return type;
    }

    public long getId() {
        return id;
    }

    public long getRouterId() {
        return routerId;
    }
}
