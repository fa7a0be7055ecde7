/*
 * Holds a Reply together with a parent id, both set once in the constructor and afterwards only
 * read through the two getters.
 */
package com.meizu.media.ebook.reader.thought;

import com.meizu.media.ebook.common.serverapi.api.Reply;

public class AddReplyEvent {
    private Reply reply;
    private long parentId;

    public AddReplyEvent(Reply reply, long parentId) {
        this.reply = reply;
        this.parentId = parentId;
    }

    public Reply getReply() {
        return reply;
    }

    public long getParentId() {
        return parentId;
    }
}
