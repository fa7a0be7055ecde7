/*
 * Searches comment, reply and row lists for an item, and edits a comment's liker list kept as a
 * comma-joined uid string. The find methods return -1 or an empty list when there is no match, and
 * they accept a null list. The praise methods change the entity in place through the private uids
 * helper.
 */
package com.meizu.media.comment.util;

import android.text.TextUtils;

import com.meizu.media.comment.bean.CommentBean;
import com.meizu.media.comment.entity.CommentBaseEntity;
import com.meizu.media.comment.entity.CommentItemEntity;
import com.meizu.media.comment.entity.SubCommentItemEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Look-ups in the comment lists and the praiser uid list ("12,34") of a comment.
 */
public class CommentUtils {

    /** Index of the comment with this server id, or -1. */
    public static int findComment(List<CommentItemEntity> list, long id) {
        // A null list is treated as empty and gives -1. The first match wins.
        for (int i = 0; list != null && i < list.size(); i++) {
            if (list.get(i).getId() == id) {
                return i;
            }
        }
        return -1;
    }

    /** Index of the comment with this uuid and version, or -1. */
    public static int findComment(List<CommentItemEntity> list, long uuid, String flymeVersion) {
        for (int i = 0; list != null && i < list.size(); i++) {
            CommentItemEntity e = list.get(i);
            // Both the uuid and the version must match; the version comparison is null-safe.
            if (e.getCommentId() == uuid && TextUtils.equals(e.getFlymeVersion(), flymeVersion)) {
                return i;
            }
        }
        return -1;
    }

    public static int findSubComment(List<SubCommentItemEntity> list, long id) {
        for (int i = 0; list != null && i < list.size(); i++) {
            if (list.get(i).getId() == id) {
                return i;
            }
        }
        return -1;
    }

    public static int findSubComment(List<SubCommentItemEntity> list, long uuid, String flymeVersion) {
        for (int i = 0; list != null && i < list.size(); i++) {
            SubCommentItemEntity e = list.get(i);
            if (e.getReplyId() == uuid && TextUtils.equals(e.getFlymeVersion(), flymeVersion)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The rows showing a comment or reply: by server id when it has one (id > 0), else by uuid and version.
     */
    public static List<CommentBean> findCommentBean(List<CommentBean> beans, long id, long uuid, String flymeVersion) {
        List<CommentBean> found = new ArrayList<>();
        for (int i = 0; beans != null && i < beans.size(); i++) {
            CommentBean bean = beans.get(i);
            // A row's comment entity is preferred over its reply entity, and rows with neither are
            // skipped.
            CommentBaseEntity e = bean.getCommentItemEntity() != null ? bean.getCommentItemEntity() : bean.getSubCommentItemEntity();
            if (e == null) {
                continue;
            }
            long entityUuid = e instanceof CommentItemEntity ? ((CommentItemEntity) e).getCommentId() : ((SubCommentItemEntity) e).getReplyId();
            // Returns every matching row, since one comment may appear in several rows. With id 0
            // the match falls to the uuid and version, so rows of unsaved items can still be
            // found.
            if (id > 0 ? e.getId() == id : (entityUuid == uuid && TextUtils.equals(e.getFlymeVersion(), flymeVersion))) {
                found.add(bean);
            }
        }
        return found;
    }

    public static boolean containPraiseUId(CommentItemEntity entity, long uid) {
        // Compares whole tokens as strings, so uid 3 does not match "34".
        return uids(entity).contains(String.valueOf(uid));
    }

    /** Puts uid first in the praiser list (once); returns the entity. */
    public static CommentItemEntity addPraiseUId(CommentItemEntity entity, long uid) {
        // uid 56 on "12,34" gives "56,12,34". A uid of 0 or less, or one already listed, leaves
        // the string unchanged.
        List<String> ids = uids(entity);
        if (uid > 0 && !ids.contains(String.valueOf(uid))) {
            ids.add(0, String.valueOf(uid));
            entity.setPraiseUIds(TextUtils.join(",", ids));
        }
        return entity;
    }

    public static CommentItemEntity deletePraiseUId(CommentItemEntity entity, long uid) {
        List<String> ids = uids(entity);
        // Passing a String calls remove(Object), not remove(int). Only the first occurrence goes,
        // and the string is rewritten only if something was removed.
        if (ids.remove(String.valueOf(uid))) {
            entity.setPraiseUIds(TextUtils.join(",", ids));
        }
        return entity;
    }

    private static List<String> uids(CommentItemEntity entity) {
        String s = entity.getPraiseUIds();
        // Copying into a new ArrayList is needed because Arrays.asList has a fixed size, and the
        // add and remove above would throw on it.
        return TextUtils.isEmpty(s) ? new ArrayList<String>() : new ArrayList<>(Arrays.asList(s.split(",")));
    }
}
