/*
 * Holds comment actions keyed by a comment id; getInstance returns a new object on every call.
 */
package com.meizu.media.ebook.common.utils;

public class CommentUtils {
    public CommentUtils getInstance() {
        return new CommentUtils();
    }

    public void parise(long bookCommentId) {

    }

    public void reply(long bookCommentId, String text) {

    }

    public void delete(long bookCommentId) {

    }
}
