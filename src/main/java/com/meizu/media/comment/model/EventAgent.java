/*
 * Sends analytics events for the comment screens. Each method fills a fresh string map and passes
 * it to EventUtil.onAction under a fixed event name. Business type and subtype always go in as
 * decimal strings. Several methods turn an int flag into "1" when it equals 2 and "0" otherwise.
 * The class keeps no state. The only value read at call time is the sign-in flag, which isSignedIn
 * takes from CommentManager's account listener, so any number of instances behave the same.
 */
package com.meizu.media.comment.model;

import android.text.TextUtils;

import com.meizu.media.comment.AccountInfoListener;
import com.meizu.media.comment.CommentManager;
import com.meizu.media.comment.util.EventUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Description:
 * 埋点辅助类
 */
public class EventAgent {
    void reportCommentExposure(int type, int subType, int count) {
        HashMap<String, String> params = new HashMap<>();
        params.put("businessType", String.valueOf(type));
        params.put("businessSubType", String.valueOf(subType));
        // A count of exactly 2 becomes type "1"; any other count, such as 0, 1 or 5, becomes "0".
        params.put("type", count == 2 ? "1" : "0");
        EventUtil.onAction("comment_exposure_sdk", params);
    }

    void reportPageComment(int commentType, int type, int subType, long startTime, long stopTime) {
        HashMap<String, String> params = new HashMap<>();
        params.put("businessType", String.valueOf(type));
        params.put("businessSubType", String.valueOf(subType));
        params.put("starttime", String.valueOf(startTime));
        params.put("stoptime", String.valueOf(stopTime));
        // A commentType of 2 selects the detail-page event name, and any other value selects the
        // plain page event. Start and stop times are sent as given, and no duration is computed
        // here.
        EventUtil.onAction(commentType == 2 ? "page_comment_detail_sdk" : "page_comment_sdk", params);
    }

    void reportPageLikeDetail(int type, int subType, long startTime, long stopTime) {
        HashMap<String, String> params = new HashMap<>();
        params.put("businessType", String.valueOf(type));
        params.put("businessSubType", String.valueOf(subType));
        params.put("starttime", String.valueOf(startTime));
        params.put("stoptime", String.valueOf(stopTime));
        EventUtil.onAction("page_like_detail_sdk", params);
    }

    void reportClickCommentBar(int type, int subType, int countType) {
        HashMap<String, String> params = new HashMap<>();
        // The sign-in value is read when the event is reported, so the same click sends "0" before
        // login and "1" after it.
        params.put("signIn", isSignedIn());
        params.put("type", countType == 2 ? "1" : "0");
        params.put("businessType", String.valueOf(type));
        params.put("businessSubType", String.valueOf(subType));
        EventUtil.onAction("click_comment_bar_sdk", params);
    }

    void reportClickCommentSend(int type, int subType, String documentId, boolean commentSuccess, boolean isFromHeaderBar) {
        HashMap<String, String> params = new HashMap<>();
        // The type value is the inverse of the flag: header bar gives "0", anywhere else gives
        // "1". The document id is stored exactly as passed.
        params.put("type", isFromHeaderBar ? "0" : "1");
        params.put("success", commentSuccess ? "1" : "0");
        params.put("docId", documentId);
        params.put("businessType", String.valueOf(type));
        params.put("businessSubType", String.valueOf(subType));
        EventUtil.onAction("click_comment_send_sdk", params);
    }

    void reportClickCommentLike(int commentType, int type, int subType, String documentId, long commentId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", commentType == 2 ? "1" : "0");
        params.put("docId", documentId);
        // The comment id is written in decimal, so 12345L becomes "12345".
        params.put("commentId", String.valueOf(commentId));
        params.put("businessType", String.valueOf(type));
        params.put("businessSubType", String.valueOf(subType));
        EventUtil.onAction("click_comment_like_sdk", params);
    }

    void reportRefreshCommentCount(int type, int businessType, int businessSubType) {
        HashMap<String, String> params = new HashMap<>();
        // Here the 2-to-"1" flag comes from the type argument, while the business values have
        // their own parameters.
        params.put("type", type == 2 ? "1" : "0");
        params.put("businessType", String.valueOf(businessType));
        params.put("businessSubType", String.valueOf(businessSubType));
        EventUtil.onAction("refresh_comment_count_sdk", params);
    }

    void reportClickCommentItem(int commentType, int type, int subType) {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", commentType == 2 ? "1" : "0");
        params.put("businessType", String.valueOf(type));
        params.put("businessSubType", String.valueOf(subType));
        EventUtil.onAction("click_comment_item_sdk", params);
    }

    void reportClickCommentMore(int commentType, int type, int subType) {
        HashMap<String, String> params = new HashMap<>();
        params.put("businessType", String.valueOf(type));
        params.put("businessSubType", String.valueOf(subType));
        params.put("type", commentType == 2 ? "1" : "0");
        EventUtil.onAction("click_comment_more_sdk", params);
    }

    /**
     * Delete, report and report-success events carry only the business type and subtype, with no
     * type flag.
     */
    void reportClickCommentDel(int type, int subType) {
        HashMap<String, String> params = new HashMap<>();
        params.put("businessType", String.valueOf(type));
        params.put("businessSubType", String.valueOf(subType));
        EventUtil.onAction("click_comment_del_sdk", params);
    }

    void reportClickCommentName(int countType, int type, int subType) {
        HashMap<String, String> params = new HashMap<>();
        params.put("businessType", String.valueOf(type));
        params.put("businessSubType", String.valueOf(subType));
        params.put("type", countType == 2 ? "1" : "0");
        EventUtil.onAction("click_comment_name_sdk", params);
    }

    void reportClickCommentHead(int countType, int type, int subType) {
        HashMap<String, String> params = new HashMap<>();
        params.put("businessType", String.valueOf(type));
        params.put("businessSubType", String.valueOf(subType));
        params.put("type", countType == 2 ? "1" : "0");
        EventUtil.onAction("click_comment_head_sdk", params);
    }

    void reportClickCommentReport(int type, int subType) {
        HashMap<String, String> params = new HashMap<>();
        params.put("businessType", String.valueOf(type));
        params.put("businessSubType", String.valueOf(subType));
        EventUtil.onAction("click_comment_report_sdk", params);
    }

    void reportClickCommentReportSuccess(int type, int subType) {
        HashMap<String, String> params = new HashMap<>();
        params.put("businessType", String.valueOf(type));
        params.put("businessSubType", String.valueOf(subType));
        EventUtil.onAction("click_comment_report_success_sdk", params);
    }

    private String isSignedIn() {
        AccountInfoListener listener = CommentManager.getInstance().getAccountInfoListener();
        // Returns "1" only when a listener is registered and its token is non-empty; a missing
        // listener or a null or empty token gives "0".
        if (listener != null && !TextUtils.isEmpty(listener.getToken())) {
            return "1";
        } else {
            return "0";
        }
    }
}
