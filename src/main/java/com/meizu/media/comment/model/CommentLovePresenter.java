/*
 * Loads the users who liked a comment from DataRepository, one page at a time, and turns all
 * loaded pages into one LoveBean list for the view. The constructor reads ids and counts from the
 * arguments Bundle. dispatchRefresh requests the page at offset, and PraiseRefreshListener stores
 * each successful page, takes offset and total from the response, rebuilds the list and refreshes
 * the title. The current user is put at the top when the parent comment shows their like but no
 * loaded page lists them. A tips row is added once the last page is in. start and stop bracket the
 * page-time report, and destroy drops view and activity so late callbacks are ignored.
 */
package com.meizu.media.comment.model;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.meizu.media.comment.AccountInfoListener;
import com.meizu.media.comment.CommentManager;
import com.meizu.media.comment.R;
import com.meizu.media.comment.bean.LoveBean;
import com.meizu.media.comment.data.DataCallback;
import com.meizu.media.comment.data.DataRepository;
import com.meizu.media.comment.entity.CommentItemEntity;
import com.meizu.media.comment.entity.PraiseEntity;
import com.meizu.media.comment.util.CommentDataUtils;
import com.meizu.media.comment.util.CommentUtils;
import com.meizu.media.comment.util.UserIcoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * control the behavior of love detail list
 */

public class CommentLovePresenter implements CommentLoveContract.IPresenter {
    private CommentLoveContract.IView view;
    private Activity activity;
    private Bundle arguments;

    private long id;
    private long materielId;

    private int businessType;
    private int businessSubtype;
    private String businessId;
    private String flymeVersion;

    /**
     * Used only for the title shown before any data arrives; later titles use the parent comment's
     * praise count.
     */
    private int praiseCount;
    /**
     * Starts at MAX_VALUE so the first dispatchRefresh always fetches; after the first response it
     * holds the server's total.
     */
    private int total = Integer.MAX_VALUE;
    private int offset;
    private long pageStartTime;

    /**
     * Every successful page is kept, so buildLoveBeans can rebuild the full list from scratch
     * after each response.
     */
    private List<PraiseEntity> praiseEntities = new ArrayList<>();
    private PraiseEntity.PraiseInfo selfPraiseInfo;
    private CommentItemEntity commentItem;

    private EventAgent eventAgent;

    public CommentLovePresenter(CommentLoveContract.IView view, Bundle arguments, Activity activity) {
        this.view = view;
        this.arguments = arguments;
        this.activity = activity;
        id = this.arguments.getLong("id");
        materielId = this.arguments.getLong("materiel_id");
        businessType = this.arguments.getInt("business_type");
        businessSubtype = this.arguments.getInt("business_subtype");
        businessId = this.arguments.getString("business_id");
        flymeVersion = this.arguments.getString("flyme_version");
        praiseCount = this.arguments.getInt("praise_count");

        eventAgent = new EventAgent();

        // Shows a title from the passed-in count before any data arrives; with a count of 0 the
        // title waits for the first response.
        if (view != null && praiseCount > 0) {
            view.refreshTitle(String.format(this.activity.getResources().getString(
                R.string.comment_title_love_detail), CommentDataUtils.getDisplayNumber(praiseCount)));


        }
    }

    @Override
    public void dispatchRefresh(int refreshWay) {
        if (view == null) {
            return;
        }

        // 分页获取
        if (offset < total) {
            // The page size is at most 10 and never goes past total: offset 20 with total 25 gives
            // a limit of 5. Once offset reaches total, no request is made.
            final int limit = Math.min(total - offset, 10);
            // The view shows its loading tips only while its list is empty.
            view.showLoadingTips();
            DataRepository.getInstance().requestPraises(businessType, businessSubtype, businessId,
                    materielId, id, flymeVersion, offset, limit,  new PraiseRefreshListener());
        }
    }

    private List<LoveBean> buildLoveBeans() {
        List<LoveBean> lovers = new ArrayList<>();
        boolean containSelf = false;

        // build love detail entity. At the meantime, get self praise info
        for (PraiseEntity praiseEntity : praiseEntities) {
            final PraiseEntity.Value value = praiseEntity.value;
            // The parent comment is taken from the first page that carries it and kept for later
            // rebuilds; the current user's like is checked only at that moment.
            if (commentItem == null && value.parentInfo != null) {
                commentItem = value.parentInfo;

                long currentUserId = getCurrentUid();

                if (currentUserId > 0) {
                    boolean praised = CommentUtils.containPraiseUId(commentItem, currentUserId);

                    // The user counts as a liker when the comment has a positive praise id or its
                    // praise ids include the user. The self entry takes the local account name and
                    // the current time.
                    if (commentItem.getPraiseId() > 0 || praised) {
                        selfPraiseInfo = new PraiseEntity.PraiseInfo();
                        selfPraiseInfo.userId = currentUserId;
                        selfPraiseInfo.userName = getCurrentUserName();
                        selfPraiseInfo.createTime = System.currentTimeMillis();
                    }
                }
            }

            for (PraiseEntity.PraiseInfo praiseInfo : value.praiseInfo) {
                LoveBean love = new LoveBean();
                love.setDisplayType(0);
                love.setUserName(praiseInfo.userName);
                love.setUserId(praiseInfo.userId);
                love.setUserIcon(UserIcoUtils.getFullOriginalPathByID(String.valueOf(praiseInfo.userId), null));
                love.setXb(praiseInfo.xb);
                love.setIcon(praiseInfo.icon);
                lovers.add(love);

                // Records whether any loaded page already lists the current user, so the user is
                // not added a second time.
                if (!containSelf && selfPraiseInfo != null && praiseInfo.userId == selfPraiseInfo.userId) {
                    containSelf = true;
                }
            }
        }

        // add self info if not in the list
        if (selfPraiseInfo != null && !containSelf) {
            LoveBean love = new LoveBean();
            love.setDisplayType(0);
            love.setUserName(selfPraiseInfo.userName);
            love.setUserId(selfPraiseInfo.userId);
            love.setUserIcon(UserIcoUtils.getFullOriginalPathByID(String.valueOf(selfPraiseInfo.userId), null));
            // The current user goes to the top when absent from every loaded page's praisers.
            lovers.add(0, love);
        }

        if (commentItem != null) {
            final int praiseCount2 = commentItem.getPraiseCount2();

            // The "more people liked" tips row is added only after the last page (offset >= total)
            // and only when praiseCount2 is positive. For example, offset 25, total 25 and
            // praiseCount2 3 add one tips row formatted with 3.
            if (offset >= total && praiseCount2 > 0) {
                // add love tips. 还有N个人赞过～
                LoveBean loveDetailTips = new LoveBean();
                loveDetailTips.setDisplayType(1);
                loveDetailTips.setDisplayTitle(String.format(activity.getResources().getString(R.string.comment_love_detail_tips),
                        CommentDataUtils.getDisplayNumber(praiseCount2)));

                lovers.add(loveDetailTips);
            }
        }

        return lovers;
    }

    @Override
    public void onItemClick(LoveBean itemBean) {
        // Only user rows with a name and a positive id open the user center; tips rows and rows
        // with an empty name are ignored.
        if (itemBean != null && itemBean.getDisplayType() == 0
            && !TextUtils.isEmpty(itemBean.getUserName()) && itemBean.getUserId() > 0) {
            CommentManager.getInstance().openUserCenterActivity(activity, itemBean.getUserId(), itemBean.getUserName(), businessType, businessSubtype);
        }
    }

    @Override
    public void start() {
        pageStartTime = System.currentTimeMillis();
    }

    @Override
    public void stop() {
        // Reports the time from the last start call up to now.
        eventAgent.reportPageLikeDetail(businessType, businessSubtype, pageStartTime, System.currentTimeMillis());
    }

    @Override
    public void destroy() {
        // Every callback checks view for null first, so responses that arrive after this do
        // nothing.
        view = null;
        activity = null;
    }

    private long getCurrentUid() {
        AccountInfoListener accountInfoListener = CommentManager.getInstance().getAccountInfoListener();

        // Returns 0 when no account listener is set, and buildLoveBeans then treats the user as
        // logged out because it needs an id above 0.
        return accountInfoListener != null ? accountInfoListener.getUid() : 0;
    }

    private String getCurrentUserName() {
        AccountInfoListener accountInfoListener = CommentManager.getInstance().getAccountInfoListener();

        return accountInfoListener != null ? accountInfoListener.getName() : "";
    }

    class PraiseRefreshListener implements DataCallback {

        private PraiseRefreshListener() {
        }

        @Override
        public void onSuccess(Object object, int why) {
            // The result object is expected to be a PraiseEntity; why is passed through and later
            // shown as the error code.
            handlePraiseResult((PraiseEntity) object, why);
        }

        public void handlePraiseResult(PraiseEntity praiseEntity, int why) {
            if (view != null) {
                if (praiseEntity != null && praiseEntity.code == 200) {
                    // offset and total are replaced by the server's values, so the next
                    // dispatchRefresh continues from the offset that was returned.
                    if (offset <= total) {
                        PraiseEntity.Value value = praiseEntity.value;
                        total = value.total;
                        offset = value.offset;
                        praiseEntities.add(praiseEntity);
                        List<LoveBean> loveBeens = buildLoveBeans();
                        // The title uses the parent comment's praise count once that comment is
                        // known, and 0 before then.
                        int title = commentItem != null ? commentItem.getPraiseCount() : 0;
                        view.refreshTitle(String.format(activity.getResources().getString(
                                R.string.comment_title_love_detail), CommentDataUtils.getDisplayNumber(title)));
                        view.onRefreshCompleted(loveBeens);
                    }
                } else {
                    // A null or non-200 result passes why to the view, which maps it to a server
                    // or a network message.
                    view.showErrorTips(why);
                }

                // The loading tips are hidden after a success and after a failed result alike.
                view.hideLoadingTips();
            }
        }

        @Override
        public void onError(int why) {
            if (view != null) {
                view.hideLoadingTips();
                view.showErrorTips(why);
            }
        }
    }
}
