/*
 * Holds drafts of comments and replies that have not been published yet, one row per user, type,
 * comment id and reference id in the un_publish_comment table. Each static loader builds a DBFlow
 * select on that table and filters on the column handles in UnPublishComment_Table. The single-row
 * loaders return null when no row matches, and the list loaders return an empty list. Saving,
 * updating and deleting go through the inherited BaseModel methods. Because the table's unique key
 * is declared with REPLACE, saving a new draft with the same key replaces the older row.
 */
package com.meizu.media.ebook.common.data.databases;

import com.raizlabs.android.dbflow.rx2.language.RXSQLite;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.BaseModel;

import io.reactivex.Single;

import java.util.List;

public class UnPublishComment extends BaseModel {
    /**
     * Values stored in the type column. The loaders filter on them to separate top-level book
     * comments and thoughts (0 and 1) from replies to each (3 and 4).
     */
    public static final int TYPE_BOOK_THOUGHT = 1;
    public static final int TYPE_BOOK_COMMENT = 0;

    public static final int TYPE_BOOK_COMMNET_REPLY = 3;
    public static final int TYPE_BOOK_THOUGHT_REPLY = 4;

    public static final int MAX_COUNT = 100;

    /**
     * Primary key, stored in the auto-increment _id column. It is 0 on a new instance until the
     * row is inserted, when the adapter writes the generated key back.
     */
    public long id;

    public String uid;

    public int type;

    /**
     * Stored in the comment_id column, so queries refer to it as
     * UnPublishComment_Table.comment_id.
     */
    public long commentId;

    public String content;

    /**
     * Part of the unique key together with uid, type and commentId. The reply loaders match on it,
     * while the top-level loaders leave it out of the filter.
     */
    public long refId;

    /**
     * Sort key for loadOldestRecord, which treats the smallest value as the oldest row.
     */
    public long time;

    /**
     * 加载未发表的书评回复评论
     */
    public static UnPublishComment loadUnPublicCommentReplyComment(String uid, long commentId, long refId) {
        // Filters on all four unique-key columns, so at most one row can qualify. Returns null
        // when none does.
        UnPublishComment comment =   SQLite
                .select()
                .from(UnPublishComment.class)
                .where(UnPublishComment_Table.uid.eq(uid))
                .and(UnPublishComment_Table.type.eq(TYPE_BOOK_COMMNET_REPLY))
                .and(UnPublishComment_Table.comment_id.eq(commentId))
                .and(UnPublishComment_Table.refId.eq(refId))
                .querySingle();
        return comment;
    }

    /**
     * Uses the same filter as the blocking version, wrapped by RXSQLite so that the result is
     * delivered through a Single instead of being returned directly.
     */
    public static Single<UnPublishComment> loadUnPublicCommentReplyCommentRx(String uid, long commentId, long refId) {
        return RXSQLite.rx(
                SQLite
                        .select()
                        .from(UnPublishComment.class)
                        .where(UnPublishComment_Table.uid.eq(uid))
                        .and(UnPublishComment_Table.type.eq(TYPE_BOOK_COMMNET_REPLY))
                        .and(UnPublishComment_Table.comment_id.eq(commentId))
                        .and(UnPublishComment_Table.refId.eq(refId))
        ).querySingle();
    }

    /**
     * 加载未发表的个人作品的回复评论
     */
    public static UnPublishComment loadUnPublicThoughtReplyComment(String uid, long commentId, long refId) {
        return SQLite.
                select()
                .from(UnPublishComment.class)
                .where(UnPublishComment_Table.uid.eq(uid))
                .and(UnPublishComment_Table.type.eq(TYPE_BOOK_THOUGHT_REPLY))
                .and(UnPublishComment_Table.comment_id.eq(commentId))
                .and(UnPublishComment_Table.refId.eq(refId))
                .querySingle();
    }

    /**
     * 加载未发表的书评
     */
    public static UnPublishComment loadUnPublicBookCommentComment(String uid, long commentId) {
        // refId is not part of the filter. If drafts of this type exist under several refId
        // values, which one comes back is not decided by any ordering here.
        return SQLite.
                select()
                .from(UnPublishComment.class)
                .where(UnPublishComment_Table.uid.eq(uid))
                .and(UnPublishComment_Table.type.eq(TYPE_BOOK_COMMENT))
                .and(UnPublishComment_Table.comment_id.eq(commentId))
                .querySingle();
    }

    /**
     * 加载未发表的个人作品
     */
    public static UnPublishComment loadUnPublicBookThoughtComment(String uid, long commentId) {
        return SQLite.
                select()
                .from(UnPublishComment.class)
                .where(UnPublishComment_Table.uid.eq(uid))
                .and(UnPublishComment_Table.type.eq(TYPE_BOOK_THOUGHT))
                .and(UnPublishComment_Table.comment_id.eq(commentId))
                .querySingle();
    }

    /**
     * Counts every row in the table, across all users and types.
     */
    public static long loadTotalCount() {
        return SQLite
                .select()
                .from(UnPublishComment.class)
                .count();
    }

    public static UnPublishComment loadOldestRecord() {
        // Reads the whole table in ascending time order and keeps only the first row. For rows
        // with times 50, 20 and 90 it returns the row at 20, and it returns null when the table is
        // empty.
        List<UnPublishComment> list = SQLite
                .select()
                .from(UnPublishComment.class)
                .orderBy(UnPublishComment_Table.time, true)
                .queryList();
        if (!list.isEmpty()) {
            return list.get(0);
        }
        return null;
    }

    /**
     * Returns every draft of any type and any refId for this user and comment id. The result is an
     * empty list, not null, when nothing matches.
     */
    public static List<UnPublishComment> loadComment(String uid, long commentId) {
        List<UnPublishComment> comments = SQLite.select()
                .from(UnPublishComment.class)
                .where(UnPublishComment_Table.uid.eq(uid))
                .and(UnPublishComment_Table.comment_id.eq(commentId))
                .queryList();
        return comments;
    }

    /**
     * General form of the typed loaders. With type 3 it runs the same filter as
     * loadUnPublicCommentReplyComment; only the order of the conditions differs.
     */
    public static UnPublishComment loadComment(String uid, int type, long commentId, long refId) {
        UnPublishComment comment = SQLite.select()
                .from(UnPublishComment.class)
                .where(UnPublishComment_Table.uid.eq(uid))
                .and(UnPublishComment_Table.comment_id.eq(commentId))
                .and(UnPublishComment_Table.type.eq(type))
                .and(UnPublishComment_Table.refId.eq(refId))
                .querySingle();
        return comment;
    }

    /**
     * Leaves refId out, like the two top-level loaders. With type 0 it is equivalent to
     * loadUnPublicBookCommentComment.
     */
    public static UnPublishComment loadComment(String uid, int type, long commentId) {
        UnPublishComment comment = SQLite.select()
                .from(UnPublishComment.class)
                .where(UnPublishComment_Table.uid.eq(uid))
                .and(UnPublishComment_Table.comment_id.eq(commentId))
                .and(UnPublishComment_Table.type.eq(type))
                .querySingle();
        return comment;
    }
}
