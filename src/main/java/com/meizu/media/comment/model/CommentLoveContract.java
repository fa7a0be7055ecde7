/*
 * Pairs the view and presenter interfaces of the like-list page. The presenter handles refresh,
 * item clicks and the start/stop/destroy lifecycle, and reports results back through the view's
 * refresh, title, loading and error callbacks.
 */
package com.meizu.media.comment.model;

import com.meizu.media.comment.bean.LoveBean;

import java.util.List;

/**
 * The "who liked this comment" page: CommentLoveActivity shows what CommentLovePresenter loads.
 */
public class CommentLoveContract {
    public interface IView {
        void onRefreshCompleted(List<LoveBean> content);

        void refreshTitle(String title);

        void showLoadingTips();

        void hideLoadingTips();

        /**
         * The view decides how to show errorCode; this contract gives it no meaning.
         */
        void showErrorTips(int errorCode);
    }

    public interface IPresenter {
        void dispatchRefresh(int refreshWay);

        void onItemClick(LoveBean itemBean);

        void start();

        void stop();

        void destroy();
    }
}
