/*
 * Declares the view and presenter contracts for the comment page. The presenter drives an IView
 * with loading, result, error, dialog and toolbar calls, and the view hands user actions and
 * lifecycle events back through IPresenter. It contains only interfaces, with no state or
 * behavior.
 */
package com.meizu.media.comment.model;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.meizu.media.comment.CommentSheetDialog;
import com.meizu.media.comment.PageConfig;
import com.meizu.media.comment.bean.CommentBean;
import com.meizu.media.comment.view.CommentToolBar;

import java.util.List;

public class CommentMvpContract {
    /**
     * Its methods cover list updates, toolbar control, dialogs and forwarding of the host's
     * lifecycle.
     */
    public interface IView {
        void showLoadingTips();

        void displayRefreshingFootTips(boolean show);

        void onRefreshCompleted(List<CommentBean> content);

        void showErrorTips(int errorCode);

        void notifyItemRemoved(CommentBean itemBean);

        void notifyItemChanged(CommentBean itemBean);

        void notifyLoveItemChanged(CommentBean itemBean);

        /**
         * Returns a List, so a caller has to handle zero or several matching beans for the given
         * id, materiel id and vid.
         */
        List<CommentBean> findCommentBean(long id, long materielId, String vid);

        void setToolBarEditHint(String hint);

        void showPopMenu(CommentBean item, View view);

        void showToolBarJumpBtn(String jumpBtnText);

        boolean setToolBarEditFocus(boolean focus);

        void showCompleteToast(String toastMessage);

        void showMessageDialog(String message);

        void showDeleteConfirmDialog(final CommentBean itemBean);

        void showSoftInputMethodDialog();

        void showCommentDialog(CommentSheetDialog dialog);

        void showSubCommentDialog(CommentSheetDialog subCommentDialog);

        void onDialogShow();

        void onDialogDismiss();

        void hideSoftInputMethodDialog();

        /**
         * The header refresh receives a title, a drawable and whether the current user has liked.
         */
        void onHeaderRefreshCompleted(String title, Drawable header, boolean praisedSelf);

        void showNoNetworkDialog();

        void scrollToPosition(int itemId);

        void onStart();

        void onStop();

        void onPause();

        void onResume();

        void onDestroy();
    }

    /**
     * Receives toolbar, item, dialog and lifecycle events from the view and decides what the view
     * shows next.
     */
    public interface IPresenter {
        void dispatchRefresh(int refreshWay);

        void countReport();

        void startCountPageTime();

        void stopCountPageTime();

        boolean shouldInterceptToolbarClick();

        void onToolBarButtonClick(String content);

        void onSendSubComment(CommentToolBar toolBar, String content);

        void onSendComment(CommentToolBar toolBar, String content);

        /**
         * Has the same signature as OnCommentItemClickListener.onCommentItemClick, so the two can
         * be connected directly.
         */
        boolean onCommentItemClick(int clickType, CommentBean item);

        boolean onCommentItemLongClick(int clickType, CommentBean item, View view);

        void onToolBarFocusChange(View v, boolean hasFocus);

        void deleteComment(CommentBean itemBean);

        void refreshHeader();

        void copy(CommentBean itemBean);

        void report(CommentBean itemBean, int reportOption);

        /**
         * The main comment list and the sub-comment list each take their own PageConfig.
         */
        void updateCommentPageConfig(PageConfig newConfig);

        void updateSubCommentPageConfig(PageConfig newConfig);

        void start();

        void stop();

        void destroy();
    }
}
