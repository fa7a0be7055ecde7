/*
 * Saves and deletes unpublished comment drafts in the UnPublishComment store, with each task doing
 * its work in doInBackground off the calling thread. SaveDraftTask writes one new timestamped
 * draft, first dropping the oldest when the store is at its cap. DeleteDraftTask removes drafts
 * for a user and comment id: either all matches, or a single one narrowed by type and, when given,
 * refId.
 */
package com.meizu.media.ebook.reader.thought;

import android.os.AsyncTask;

import com.meizu.media.ebook.common.data.databases.UnPublishComment;

import java.util.List;

public class DraftHelper {
    public static class SaveDraftTask extends AsyncTask<Void, Void, Void> {

        int type; //评论类型
        long refId; //二级评论入口，一级评论默认-1
        long commentId; //评论id
        String content; //草稿内容
        String uid;

        public SaveDraftTask(int type, String uid, long commentId, long refId, String content) {
            this.type = type;
            this.uid = uid;
            this.commentId = commentId;
            this.refId = refId;
            this.content = content;
        }

        @Override
        protected Void doInBackground(Void... params) {
            // At 100 or more stored drafts, only the single oldest is deleted before the save. A
            // store at 100 returns to 100 (100 → 99 → 100), but a count already above 100 is not
            // brought down (101 → 100 → 101).
            if (UnPublishComment.loadTotalCount() >= 100) {
                UnPublishComment comment = UnPublishComment.loadOldestRecord();
                if (comment != null) {
                    comment.delete();
                }
            }
            UnPublishComment unPublishComment = new UnPublishComment();
            unPublishComment.time = System.currentTimeMillis();
            unPublishComment.type = type;
            // A refId of -1 marks a first-level comment, so the record's refId is left at its
            // default instead of being set to -1.
            if (refId != -1) {
                unPublishComment.refId = refId;
            }
            unPublishComment.commentId = commentId;
            unPublishComment.content = content;
            unPublishComment.uid = uid;
            unPublishComment.save();
            return null;
        }
    }


    public static class DeleteDraftTask extends AsyncTask<Void, Void, Void> {
        int type = -1; //评论类型
        long commentId = -1;//评论id
        String uid;
        long refId = -1; //二级评论入口，一级评论默认-1

        /**
         * 一级评论
         */
        public DeleteDraftTask(String uid, long commentId) {
            this.uid = uid;
            this.commentId = commentId;
            this.type = -1;
            this.refId = -1;
        }

        /**
         * 二级评论
         */
        public DeleteDraftTask(int type, String uid, long commentId, long refId) {
            this.type = type;
            this.uid = uid;
            this.commentId = commentId;
            this.refId = refId;
        }

        @Override
        protected Void doInBackground(Void... params) {
            // A type of -1 selects bulk deletion: every draft of this uid and commentId goes,
            // whatever its type or refId. The four-argument constructor given type -1 behaves the
            // same way.
            if (type == -1) {
                List<UnPublishComment> listUn = UnPublishComment.loadComment(uid, commentId);
                for (UnPublishComment un : listUn) {
                    un.delete();
                }
            } else {
                UnPublishComment unPublishComment = null;
                // With a real type, refId -1 looks up the draft by uid, type and commentId only;
                // any other refId also narrows the match. A missing draft is ignored.
                if (refId == -1) {
                    unPublishComment = UnPublishComment.loadComment(uid, type, commentId);
                } else {
                    unPublishComment = UnPublishComment.loadComment(uid, type, commentId, refId);
                }
                if (unPublishComment != null) {
                    unPublishComment.delete();
                }
            }
            return null;
        }
    }
}
