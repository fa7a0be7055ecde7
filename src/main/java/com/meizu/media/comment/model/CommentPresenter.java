/*
 * Presents a paged list of comments, or of replies to one comment, for the business item named by
 * type, subtype and id in the constructor bundle. Page types 0 and 1 page comments and page type 2
 * pages replies through DataRepository. Each successful page is stored and then flattened,
 * together with locally posted items and minus deleted ids, into CommentBean rows that are handed
 * to the view. View events (clicks, praise, report, delete, send) become repository requests, and
 * their callback classes update the shared paging and list state. Other presenters hear about
 * changes through CommentManager listeners, and destroy() must run last to unregister and cancel
 * posted tasks.
 */
package com.meizu.media.comment.model;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.meizu.media.comment.AccountInfoListener;
import com.meizu.media.comment.CommentListener;
import com.meizu.media.comment.CommentManager;
import com.meizu.media.comment.CommentSheetDialog;
import com.meizu.media.comment.PageConfig;
import com.meizu.media.comment.R;
import com.meizu.media.comment.bean.CommentBean;
import com.meizu.media.comment.data.CommentCache;
import com.meizu.media.comment.data.DataCallback;
import com.meizu.media.comment.data.DataRepository;
import com.meizu.media.comment.data.GlobalHandler;
import com.meizu.media.comment.entity.CommentBaseEntity;
import com.meizu.media.comment.entity.CommentEntity;
import com.meizu.media.comment.entity.CommentItemEntity;
import com.meizu.media.comment.entity.CommonEntity;
import com.meizu.media.comment.entity.SubCommentEntity;
import com.meizu.media.comment.entity.SubCommentItemEntity;
import com.meizu.media.comment.util.BundleUtils;
import com.meizu.media.comment.util.CommentDataUtils;
import com.meizu.media.comment.util.CommentUtils;
import com.meizu.media.comment.util.DLog;
import com.meizu.media.comment.util.SoftInputMethodUtils;
import com.meizu.media.comment.util.UserIcoUtils;
import com.meizu.media.comment.view.CommentToolBar;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class CommentPresenter implements CommentMvpContract.IPresenter {
    private static final String TAG = "CommentPresenter";
    /**
     * Delay in milliseconds before a Worker compares the current account uid with lastUserId.
     */
    private static final long REFRESH_DELAY_TIME = 3000;
    /**
     * Waits in milliseconds for the three unauthorized retries. They are used in queue order,
     * first 3000, then 4000, then 5000, one for each 401 response that arrives while nothing has
     * loaded.
     */
    private static final long RETRY_TIME_1 = 3000;
    private static final long RETRY_TIME_2 = 4000;
    private static final long RETRY_TIME_3 = 5000;
    /**
     * Starting count for Worker. With 1, the first run that finds the uid unchanged drops the
     * count to 0 and posts nothing more, so each start() gives one check.
     */
    private static final int MAX_INVOKE_TIMES = 1;
    /**
     * Marks total as never loaded. With offset 0 and total at Integer.MAX_VALUE, dispatchRefresh
     * passes its offset < total guard and requests min(MAX_VALUE - 0, 10) = 10 items.
     * handleCommentResult compares total against this value to detect the first successful load.
     */
    private static final int NEVER_HAS_REQUEST = Integer.MAX_VALUE;
    private CommentMvpContract.IView view;
    private Activity activity;
    /**
     * Paging cursor, copied from each server response rather than summed locally. dispatchRefresh
     * stops requesting once offset reaches total.
     */
    private int offset = 0;
    private int total = NEVER_HAS_REQUEST;
    private final int pageSize = 10;
    private boolean noMoreData;
    /**
     * Every successful comment page is appended here and never replaced, so buildCommentList
     * rebuilds the whole list from all pages on each call. subCommentEntities plays the same role
     * on the reply page.
     */
    private List<CommentEntity> commentEntities;
    private List<SubCommentEntity> subCommentEntities;
    /**
     * Allows only one refresh request in flight. dispatchRefresh claims it with compareAndSet, and
     * the refresh callbacks release it. sending guards the send requests in the same way.
     */
    private AtomicBoolean loading = new AtomicBoolean(false);
    private AtomicBoolean sending = new AtomicBoolean(false);
    private int pageType;
    private long materielId;
    private int businessType;
    private int businessSubtype;
    private String businessId;
    private long commentId;
    private int source = 0;
    private Bundle extraBundle;
    private Map<String, Object> extraParams;
    /**
     * Items posted from this screen or reported by other presenters, newest at index 0.
     * resetState(false) keeps them, and resetState(true) clears them.
     */
    private List<CommentItemEntity> newComments = new ArrayList<>();
    private List<SubCommentItemEntity> newSubComments = new ArrayList<>();
    /**
     * Top-level comment that replies attach to. It is set from the first reply page's parentInfo
     * on each rebuild, or by click type 7. replyTarget is the reply being answered, and null means
     * the reply goes to parentComment itself.
     */
    private CommentItemEntity parentComment;
    private SubCommentItemEntity replyTarget;
    private int visibleCommentCount;//本地已加载并显示的评论数量
    private int totalRemaining;//评论总数
    private EventAgent eventAgent;
    private PageConfig commentPageConfig;
    private PageConfig subCommentPageConfig;
    /**
     * Account uid seen at construction or at the last detected change. Worker compares it with
     * getCurrentUid() to decide whether the list must be reloaded.
     */
    private long lastUserId;
    /**
     * Identity key under which commentListener is registered. notifyCommentListeners skips this
     * key, so the presenter never receives its own events.
     */
    private Object listenerKey = new Object();
    /**
     * Ids loaded from CommentCache for this business item. onCommentDeleted appends to it, and
     * both list builders skip any item whose comment or reply id is in it.
     */
    private List<Long> deletedCommentIds = null;
    private List<Runnable> pendingTasks = new ArrayList<>();
    /**
     * Queue of three UnauthorizedRetry tasks filled by the constructor. currentRetry is the one
     * posted to the main thread, so cancelRetry can remove it.
     */
    private List<UnauthorizedRetry> retryTasks = new ArrayList<>();
    private UnauthorizedRetry currentRetry = null;
    /**
     * Footer row of type 5 built on page type 0, kept so a deletion can update its title in place.
     * allCommentPosition is the index of the "all" header in the last built list, used to scroll
     * after a post.
     */
    private CommentBean allCommentHeader;
    private int allCommentPosition;

    /**
     * Reads every request argument from the bundle, so the bundle must be non-null. Both page
     * configs get a default PageConfig when absent, and updateCommentPageConfig and
     * updateSubCommentPageConfig ignore null, so later code always has a config. The constructor
     * ends by registering the listener, recording the uid, reporting exposure and queueing the
     * unauthorized retries.
     */
    public CommentPresenter(Activity activity, CommentMvpContract.IView view, int type, Bundle bundle) {
        this.activity = activity;
        this.view = view;
        commentEntities = new ArrayList<CommentEntity>();
        subCommentEntities = new ArrayList<SubCommentEntity>();
        pageType = type;
        materielId = 0;
        businessType = bundle.getInt("business_type");
        businessSubtype = bundle.getInt("business_subtype");
        businessId = bundle.getString("business_id");
        commentId = bundle.getLong("id");
        source = bundle.getInt("source");
        // A source that is not positive falls back to businessType. For example, source 0 with
        // businessType 3 gives 3, while source 5 stays 5.
        source = source > 0 ? source : businessType;
        extraBundle = bundle.getBundle("extra_comment");
        if (extraBundle != null) {
            extraParams = BundleUtils.parse2Map(extraBundle);
        }
        deletedCommentIds = CommentCache.getInstance().getDeletedCommentIds(businessType, businessSubtype, businessId);
        commentPageConfig = bundle.getParcelable("comment_page_config");
        if (DLog.LOGED) {
            DLog.d(TAG, "comment page config:" + (commentPageConfig != null ? commentPageConfig.toString() : ""));
        }
        if (commentPageConfig == null) {
            commentPageConfig = new PageConfig();
        }
        subCommentPageConfig = bundle.getParcelable("sub_comment_page_config");
        if (DLog.LOGED) {
            DLog.d(TAG, "subComment page config:" + (subCommentPageConfig != null ? subCommentPageConfig.toString() : ""));
        }
        if (subCommentPageConfig == null) {
            subCommentPageConfig = new PageConfig();
        }
        // Only the comment list page (type 1) offers the toolbar jump button, and only when the
        // config asks for it.
        if (pageType == 1 && commentPageConfig != null) {
            if (commentPageConfig.isShowToolBarAddBtn()) {
                view.showToolBarJumpBtn(commentPageConfig.getToolBarAddBtnText());
            }
        }
        registerListener();
        lastUserId = getCurrentUid();
        eventAgent = new EventAgent();
        eventAgent.reportCommentExposure(businessType, businessSubtype, pageType);
        // Comment pages (types 0 and 1) make the retries check commentEntities, and any other page
        // type makes them check subCommentEntities. Nothing is posted yet: retryNextUnauthorized
        // posts one only after a 401.
        scheduleUnauthorizedRetries(pageType == 0 || pageType == 1);
    }

    @Override
    public void refreshHeader() {
        String title;
        Drawable leftIcon;
        switch (pageType) {
            case 1: {
                boolean nightMode = CommentManager.getInstance().isNightMode();
                int res = nightMode ? R.drawable.mz_comment_titlebar_ic_back_night : R.drawable.mz_comment_titlebar_ic_back;
                title = activity.getResources().getString(R.string.mz_comment_sdk_comment);
                if (commentPageConfig != null) {
                    //是对话框模式
                    if (commentPageConfig.isDialog()) {
                        res = nightMode ? R.drawable.mz_comment_titlebar_ic_close_night : R.drawable.mz_comment_titlebar_ic_close;
                    }
                    if (!TextUtils.isEmpty(commentPageConfig.getPageTitle())) {
                        title = commentPageConfig.getPageTitle();
                    }
                }
                Resources resources = activity.getResources();
                leftIcon = resources.getDrawable(res);
                view.onHeaderRefreshCompleted(title, leftIcon, commentPageConfig != null && commentPageConfig.isDialog());
            }
            break;
            case 2: {
                boolean nightMode = CommentManager.getInstance().isNightMode();
                int res = nightMode ? R.drawable.mz_comment_titlebar_ic_back_night : R.drawable.mz_comment_titlebar_ic_back;
                title = activity.getResources().getString(R.string.comment_title_reply_detail);
                if (subCommentPageConfig != null) {
                    //是对话框模式
                    if (subCommentPageConfig.isDialog()) {
                        res = nightMode ? R.drawable.mz_comment_titlebar_ic_close_night : R.drawable.mz_comment_titlebar_ic_close;
                    }
                    if (!TextUtils.isEmpty(subCommentPageConfig.getPageTitle())) {
                        title = subCommentPageConfig.getPageTitle();
                    }
                }
                Resources resources = activity.getResources();
                leftIcon = resources.getDrawable(res);
                view.onHeaderRefreshCompleted(title, leftIcon, subCommentPageConfig != null && subCommentPageConfig.isDialog());
            }
            break;
            default:
                break;
        }
    }

    @Override
    public void dispatchRefresh(int direction) {
        if (view == null || offset >= total) {
            return;
        }
        if (loading.compareAndSet(false, true)) {
            DataCallback callback = null;
            int count = Math.min(total - offset, pageSize);
            switch (pageType) {
                case 0:
                case 1: {
                    callback = new RefreshCommentCallback(direction);
                    DataRepository.getInstance().requestComments(businessType, businessSubtype, businessId, materielId, offset, count, callback);
                    break;
                }
                case 2: {
                    callback = new RefreshSubCommentCallback(direction);
                    DataRepository.getInstance().requestSubComments(businessType, businessSubtype, businessId, materielId, commentId, offset, count, callback);
                    break;
                }
            }
            if (direction == 1) {
                view.displayRefreshingFootTips(true);
            } else if (direction != 2) {
                view.showLoadingTips();
            }
        }
    }

    @Override
    public void destroy() {
        unregisterListener();
        cancelPendingTasks();
        cancelRetry();
        activity = null;
        view = null;
    }

    @Override
    public boolean onCommentItemClick(int clickType, CommentBean commentBean) {

        if (!interceptForSoftInput()) { //点击事件被拦截
            if (DLog.LOGED) {
                DLog.d(TAG, "click item of type: " + clickType + ", but soft keyboard is showing!!!");
            }
            return false;
        }

        switch (clickType) {
            case 0: {//点击头像
                // The user center opens only when the bean has a non-empty user name and a user id
                // other than -1. The head-click event is reported either way.
                if (!TextUtils.isEmpty(commentBean.getUserName()) && commentBean.getUserId() != -1) {
                    CommentManager.getInstance().openUserCenterActivity(activity, commentBean.getUserId(),
                            commentBean.getUserName(), businessType, businessSubtype);
                }
                eventAgent.reportClickCommentHead(pageType, businessType, businessSubtype);
                break;
            }
            case 1: {//点击点赞图标
                // The love click is disabled by requestPraise and re-enabled by
                // PraiseCommentCallback, so taps made while a praise request is pending are
                // ignored.
                if (commentBean.isClickLoveEnable()) {
                    int displayType = commentBean.getDisplayType();
                    // Display types 1 and 4 hold a comment entity, which is sent as type 1 with
                    // the entity id as parent and no reply id. Display type 2 holds a reply, which
                    // is sent as type 2 with parentComment's id (0 if none) as parent and the
                    // reply's own id as reply id.
                    if (displayType == 1 || displayType == 4) {
                        CommentItemEntity entity = commentBean.getCommentItemEntity();
                        if (entity != null) {
                            long id = entity.getId();
                            long uuid = entity.getCommentId();
                            String flyme = entity.getFlymeVersion();
                            long praiseId = entity.getPraiseId();
                            requestPraise(entity, commentBean, uuid, id, 0, 1, flyme, praiseId);
                        }
                    } else if (displayType == 2) {
                        SubCommentItemEntity entity = commentBean.getSubCommentItemEntity();
                        if (entity != null) {
                            long parentCommentId = parentComment == null ? 0 : parentComment.getId();
                            long replyId = entity.getId();
                            long uuid = entity.getReplyId();
                            String flyme = entity.getFlymeVersion();
                            long praiseId = entity.getPraiseId();
                            requestPraise(entity, commentBean, uuid, parentCommentId, replyId, 2, flyme, praiseId);
                        }
                    }
                }
                break;
            }
            case 2:
            case 6: {//点击内容
                eventAgent.reportClickCommentItem(pageType, businessType, businessSubtype);
                // On the reply page, a tap on any reply makes it the reply target and shows its
                // nickname in the hint. It then focuses the editor, or raises a token error when
                // nobody is logged in. The early return stops it from opening another reply page.
                if (pageType == 2) {//如果是回复列表界面
                    //记录回复的二级评论对象，用于初始化EditView回复谁
                    replyTarget = commentBean.getSubCommentItemEntity();
                    if (replyTarget != null) {
                        view.setToolBarEditHint(String.format(activity.getString(R.string.tool_bar_add_reply_comment), replyTarget.getNickName()));
                    }
                    if (CommentDataUtils.isUserLogin()) {
                        //直接获取焦点并显示键盘
                        view.setToolBarEditFocus(true);
                    } else {
                        CommentManager.getInstance().noticeTokenError(true);
                    }
                    return true;
                }
                CommentItemEntity entity = commentBean.getCommentItemEntity();
                // On comment pages, a clickable entity opens its reply page keyed by entity id, as
                // a sheet dialog or as an activity according to subCommentPageConfig. Locally
                // created comments are built as not clickable, so they never open a reply page.
                if (entity != null && entity.isContentClickable()) {
                    //展示回复列表界面
                    long id = entity.getId();
                    if (subCommentPageConfig != null) {
                        //是否是对话框模式弹出
                        if (subCommentPageConfig.isDialog()) {
                            CommentSheetDialog dialog = CommentSheetDialog.createSubCommentDialog(activity, businessType, businessSubtype, businessId, id, source, extraBundle, subCommentPageConfig);
                            view.showSubCommentDialog(dialog);
                        } else {
                            CommentManager.getInstance().openSubCommentsActivity(activity, businessType, businessSubtype, businessId, id, source, extraBundle, subCommentPageConfig);
                        }
                    } else {
                        if (DLog.LOGED) {
                            DLog.d(TAG, "enter sub comment failed. sub page config is null!!");
                        }
                    }
                }
            }
            break;
            case 3: {//进入评论列表
                if (commentPageConfig != null && commentPageConfig.isDialog()) {
                    CommentSheetDialog dialog = CommentSheetDialog.createCommentDialog(activity, businessType, businessSubtype, businessId, source, extraBundle,
                            commentPageConfig, subCommentPageConfig);
                    view.showCommentDialog(dialog);
                } else {
                    CommentManager.getInstance().openCommentsActivity(activity, businessType, businessSubtype, businessId, source, extraBundle,
                            commentPageConfig, subCommentPageConfig);
                }
            }
            break;
            case 4: {//点击点赞列表入口
                CommentItemEntity entity = commentBean.getCommentItemEntity();
                if (entity != null) {
                    long uuid = entity.getId();
                    long materiel = entity.getMaterielId();
                    int likeCount = entity.getPraiseCount();
                    // The praise list opens only when praiseCount exceeds praiseCount2. For
                    // example, 5 against 2 opens it, while 2 against 2 does nothing.
                    if (likeCount > entity.getPraiseCount2()) {
                        //跳转界面展示点赞列表
                        Intent intent = new Intent(activity, CommentLoveActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("business_id", businessId);
                        bundle.putInt("business_subtype", businessSubtype);
                        bundle.putInt("business_type", businessType);
                        bundle.putLong("id", uuid);
                        bundle.putLong("materiel_id", materiel);
                        bundle.putString("flyme_version", entity.getFlymeVersion());
                        bundle.putInt("praise_count", likeCount);
                        intent.putExtra("love_bundle", bundle);
                        // REORDER_TO_FRONT brings an existing CommentLoveActivity forward instead
                        // of stacking a second one.
                        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        activity.startActivity(intent);
                    }
                }
            }
            break;
            case 5: {//弹出删除确认框
                view.showDeleteConfirmDialog(commentBean);
            }
            break;
            case 7: {//回复楼主
                if (CommentDataUtils.isUserLogin()) {
                    // Sets the reply parent to this comment and clears replyTarget, so
                    // onSendSubComment sends the next reply to the top-level comment.
                    parentComment = commentBean.getCommentItemEntity();
                    //清空回复对象
                    replyTarget = null;
                    //设置Hint为回复楼主
                    view.setToolBarEditHint(String.format(activity.getString(R.string.tool_bar_add_reply_comment), parentComment.getNickName()));
                    //直接获取焦点并显示键盘
                    view.setToolBarEditFocus(true);
                } else {
                    CommentManager.getInstance().noticeTokenError(true);
                }
                break;
            }
            case 8: {//点击名字
                if (!TextUtils.isEmpty(commentBean.getUserName()) && commentBean.getUserId() != -1) {
                    CommentManager.getInstance().openUserCenterActivity(activity, commentBean.getUserId(),
                            commentBean.getUserName(), businessType, businessSubtype);
                }
                eventAgent.reportClickCommentName(pageType, businessType, businessSubtype);
            }
            break;
            case 9: {//点击更多
                eventAgent.reportClickCommentMore(pageType, businessType, businessSubtype);
                break;
            }
            case 11: {//点击发表评论按钮
                if (CommentDataUtils.isUserLogin()) {
                    String hint = (this.commentPageConfig != null ? this.commentPageConfig.getPublishCommentText() : "添加评论");
                    CommentManager.getInstance().openPublishCommentActivity(activity, businessType, businessSubtype,
                            businessId, materielId, source, hint, extraBundle);
                } else {
                    CommentManager.getInstance().noticeTokenError(true);
                }
            }
            break;
            case 12: {//点击被回复者名字
                // Opens the user center of the user being replied to, using refUserId and refFlyme
                // from the reply entity. This happens only when that id is not -1 and the bean has
                // a non-empty user name.
                if (!TextUtils.isEmpty(commentBean.getUserName()) && (commentBean.getSubCommentItemEntity() != null
                        && commentBean.getSubCommentItemEntity().getRefUserId() != -1)) {
                    CommentManager.getInstance().openUserCenterActivity(activity, commentBean.getSubCommentItemEntity().getRefUserId(),
                            commentBean.getSubCommentItemEntity().getRefFlyme(), businessType, businessSubtype);
                }
                eventAgent.reportClickCommentName(pageType, businessType, businessSubtype);
            }
            break;
            default:
                break;
        }
        return true;
    }

    /**
     * 点赞
     *
     * @param commentId 增加点赞的接口参数
     */
    private void requestPraise(CommentBaseEntity praiseEntity, CommentBean commentBean, long commentId, long parentId,
                               long replyId, int type, String flymeVersion, long praiseId) {
        eventAgent.reportClickCommentLike(pageType, businessType, businessSubtype, businessId, type == 1 ? parentId : replyId);
        commentBean.setClickLoveEnable(false);
        DataCallback callback = new PraiseCommentCallback(praiseEntity, commentBean, commentId, praiseId > 0);
        DataRepository.getInstance().requestAddLoveComment(businessType, businessSubtype, businessId, materielId, commentId,
                parentId, replyId, type, flymeVersion, praiseId, callback);
    }

    //返回true表示可以继续处理点击事件
    private boolean interceptForSoftInput() {

        // Returns whether the click should go on. Any state other than 3 clears toolbar focus, and
        // the click goes on only when the state is 2. For state 3, the answer is whatever
        // setToolBarEditFocus(false) returns. For example, state 1 clears focus and drops the
        // click.
        int oskState = SoftInputMethodUtils.getSoftInputState(activity);

        if (oskState != 3) {
            view.setToolBarEditFocus(false); //收起键盘
            return oskState == 2;
        }

        return view.setToolBarEditFocus(false);
    }

    /**
     * Three specific server codes show the server's message in a dialog, or the
     * operate_too_fast_dialog_tips string when that message is empty. Any other result, including
     * a null entity, is handled by showRequestError using the HTTP code.
     */
    private void handleResponseError(CommonEntity commonEntity, int code) {
        if (view != null) {
            if (commonEntity != null) {
                if (commonEntity.code == 198005
                        || commonEntity.code == 1014848 || commonEntity.code == 1004848) {
                    String message = TextUtils.isEmpty(commonEntity.message) ? activity.getResources().getString(R.string.operate_too_fast_dialog_tips) : commonEntity.message;
                    view.showMessageDialog(message);
                } else {
                    showRequestError(code);
                }
            } else {
                showRequestError(code);
            }
        }
    }

    /**
     * selected true means the item was praised before the request, so counts drop by one, loved
     * becomes false and praiseId becomes 0. Otherwise counts rise by one and praiseId takes the
     * server id. For example, loveNum 7 becomes 8 when praising and 6 when undoing. Comments
     * without a logged-in user adjust praiseCount2, while logged-in users are added to or removed
     * from the praise uid list. Listeners get action 3 for a new praise and 4 for an undo.
     */
    private void updatePraiseState(long praiseId, CommentBaseEntity entity, CommentBean commentBean, boolean selected) {
        //更新自身状态
        long uid = getCurrentUid();
        entity.setPraiseCount(selected ? entity.getPraiseCount() - 1 : entity.getPraiseCount() + 1);
        commentBean.setLoveNum(selected ? commentBean.getLoveNum() - 1 : commentBean.getLoveNum() + 1);
        commentBean.setLoved(selected ? false : true);
        entity.setPraiseId(selected ? 0l : praiseId);
        CommentItemEntity commentItemEntity = commentBean.getCommentItemEntity();
        if (uid <= 0 && commentItemEntity != null) {
            commentItemEntity.setPraiseCount2(selected ? commentItemEntity.getPraiseCount2() - 1 : commentItemEntity.getPraiseCount2() + 1);
        }
        if (commentItemEntity != null && uid > 0) {
            if (selected) {
                CommentUtils.deletePraiseUId(commentItemEntity, uid);
            } else {
                CommentUtils.addPraiseUId(commentItemEntity, uid);
            }
        }
        if (view != null) {
            //通知页面刷新
            view.notifyLoveItemChanged(commentBean);
        }
        notifyCommentListeners(selected ? 4 : 3, entity);
    }

    /**
     * With no network, the no-network dialog is shown. With a network, codes 400, 500 and 502 show
     * the server error text and any other code, such as 0 or 401, shows the network error text.
     */
    private void showRequestError(int code) {
        if (view != null) {
            if (CommentDataUtils.isNetworkAvailable(activity)) {
                if (code == HttpURLConnection.HTTP_BAD_REQUEST ||
                        code == HttpURLConnection.HTTP_INTERNAL_ERROR ||
                        code == HttpURLConnection.HTTP_BAD_GATEWAY) {
                    view.showMessageDialog(activity.getResources().getString(R.string.server_exception_dialog_tips));
                } else {
                    view.showMessageDialog(activity.getResources().getString(R.string.network_exception_dialog_tips));
                }
            } else {
                view.showNoNetworkDialog();
            }
        }
    }

    @Override
    public boolean onCommentItemLongClick(int clickType, CommentBean commentBean, View touchView) {

        if (!interceptForSoftInput()) { //点击事件被拦截
            if (DLog.LOGED) {
                DLog.d(TAG, "long click item of type: " + clickType + ", but soft keyboard is showing!!!");
            }
            return false;
        }

        switch (clickType) {
            case 2: {
                view.showPopMenu(commentBean, touchView);
            }
            break;
            default:
                break;
        }
        return true;
    }


    /**
     * 发表评论
     *
     * @param toolBar      输入工具栏
     * @param inputContent 评论内容
     */
    @Override
    public void onSendComment(CommentToolBar toolBar, String inputContent) {
        if (!CommentDataUtils.isUserLogin()) {//用户未登陆，拦截事件
            CommentManager.getInstance().noticeTokenError(true);
            if (DLog.LOGED) {
                DLog.d(TAG, "onSendComment() of is not login!!!");
            }
            return;
        }
        if (view != null) {
            if (sending.compareAndSet(false, true)) {
                try {
                    //发表评论
                    DataCallback callback = new SendCommentCallback(false, inputContent, 0, toolBar);
                    DataRepository.getInstance().addComment(businessType, businessSubtype, businessId, materielId,
                            inputContent, source, 0, "", extraParams, callback);
                } catch (IllegalArgumentException e) {
                    if (view != null) {
                        view.showMessageDialog(activity.getResources().getString(R.string.input_exception_dialog_tips));
                    }
                }
            }
        }
    }

    @Override
    public void onSendSubComment(CommentToolBar toolBar, String inputContent) {
        if (!CommentDataUtils.isUserLogin()) {//用户未登陆，拦截事件
            CommentManager.getInstance().noticeTokenError(true);
            if (DLog.LOGED) {
                DLog.d(TAG, "onSendSubComment() of is not login!!!");
            }
            return;
        }
        if (view != null && parentComment != null) {
            if (sending.compareAndSet(false, true)) {
                //回复某人的信息
                String refFlyme = null;
                long refReplyId = 0;
                long refUserId = 0;
                if (replyTarget != null) {//回复回复
                    refReplyId = replyTarget.getReplyId();
                    refFlyme = replyTarget.getNickName();
                    refUserId = replyTarget.getUserId();
                }

                if (parentComment != null) {
                    String parentFlyme = parentComment.getFlymeVersion();
                    long parentUUID = parentComment.getCommentId();
                    try {
                        //发表回复评论
                        DataCallback callback = new SendCommentCallback(true, inputContent, 0, toolBar);
                        DataRepository.getInstance().addSubComment(businessType, businessSubtype, businessId,
                                materielId, parentUUID, inputContent, parentFlyme, refReplyId, refFlyme, refUserId, callback);
                    } catch (IllegalArgumentException e) {
                        if (view != null) {
                            view.showMessageDialog(activity.getResources().getString(R.string.input_exception_dialog_tips));
                        }
                    }
                }
            }
        }
    }


    @Override
    public void onToolBarFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            eventAgent.reportClickCommentBar(businessType, businessSubtype, pageType);
            if ((pageType == 1 && commentPageConfig != null && commentPageConfig.isDialog())
                    || (pageType == 2 && subCommentPageConfig != null && subCommentPageConfig.isDialog())) {
                if (this.view != null) {
                    this.view.showSoftInputMethodDialog();
                }
            } else {
                if (!CommentDataUtils.isUserLogin()) {//用户未登陆，拦截事件
                    CommentManager.getInstance().noticeTokenError(true);
                }
            }
        }
    }

    @Override
    public void copy(CommentBean commentBean) {
        CommentDataUtils.copy(commentBean.getContent());
    }

    @Override
    public void report(CommentBean commentBean, int reportOption) {
        int displayType = commentBean.getDisplayType();
        if (displayType == 1 || displayType == 4) {
            CommentItemEntity parentEntity = null;
            if (displayType == 1) {
                parentEntity = commentBean.getCommentItemEntity();
            } else {
                parentEntity = this.parentComment;
            }
            if (parentEntity != null) {
                long id = parentEntity.getId();
                int reportReason = reportOption == 6 ? 9 : reportOption;
                String flyme = parentEntity.getFlymeVersion();
                DataRepository.getInstance().reportComment(businessType, businessSubtype,
                        businessId, materielId, id, 1, reportReason, flyme, new ReportCommentCallback(1, commentBean));
            }
        } else if (displayType == 2) {
            SubCommentItemEntity subEntity = commentBean.getSubCommentItemEntity();
            if (subEntity != null) {
                long id = subEntity.getId();
                int reportReason = reportOption == 6 ? 9 : reportOption;
                String flyme = subEntity.getFlymeVersion();
                DataRepository.getInstance().reportComment(businessType, businessSubtype, businessId,
                        materielId, id, 2, reportReason, flyme, new ReportCommentCallback(2, commentBean));
            }
        }
    }

    @Override
    public void deleteComment(CommentBean commentBean) {
        eventAgent.reportClickCommentDel(businessType, businessSubtype);
        int displayType = commentBean.getDisplayType();
        if (displayType == 1) {
            CommentItemEntity entity = commentBean.getCommentItemEntity();
            if (entity != null) {
                long commentId = entity.getCommentId();
                String flyme = entity.getFlymeVersion();
                DataRepository.getInstance().deleteComment(businessType, businessSubtype, businessId,
                        materielId, commentId, 0, 1, flyme, new DeleteCommentCallback(entity, 1));
            }
        } else if (displayType == 2) {
            SubCommentItemEntity entity = commentBean.getSubCommentItemEntity();
            if (entity != null && parentComment != null) {
                long commentId = parentComment.getCommentId();
                long replyId = entity.getReplyId();
                String flyme = entity.getFlymeVersion();
                DataRepository.getInstance().deleteComment(businessType, businessSubtype, businessId,
                        materielId, commentId, replyId, 2, flyme, new DeleteCommentCallback(entity, 2));
            }
        }
    }

    /**
     * Removes a deleted item from local state and the view, and returns the last matching view
     * row, or null if none matched. Loaded pages are searched by server id first; local items have
     * id 0 and so go straight to the local lists. The uuid is recorded in deletedCommentIds so
     * later rebuilds hide the item. For example, totalRemaining 12 with a hit in both the normal
     * and hot list gives removeCount 2 and a new total of 10.
     */
    private CommentBean onCommentDeleted(CommentBaseEntity baseEntity) {
        CommentBean removedBean = null;
        long id = baseEntity.getId();
        long uuid = 0;
        if (baseEntity instanceof CommentItemEntity) {
            uuid = ((CommentItemEntity) baseEntity).getCommentId();
        } else if (baseEntity instanceof SubCommentItemEntity) {
            uuid = ((SubCommentItemEntity) baseEntity).getReplyId();
        }
        int removeCount = 0;
        if (id > 0) {
            removeCount = removeLoadedComment(id);
        }
        if (removeCount <= 0) { //表示已加载中没有删除评论，有可能是刚刚添加的评论
            removeCount = removeNewComment(uuid, baseEntity.getFlymeVersion());
        }
        boolean removed = removeCount > 0;
        if (removed) {
            // visibleCommentCount always drops by one, while totalRemaining drops by removeCount.
            visibleCommentCount--;
            totalRemaining -= removeCount;
        }
        if (uuid > 0 && !deletedCommentIds.contains(uuid)) {
            deletedCommentIds.add(uuid);
        }
        if (view != null) {
            List<CommentBean> commentBeans = view.findCommentBean(id, uuid, baseEntity.getFlymeVersion());
            if (commentBeans != null && commentBeans.size() > 0) {
                for (CommentBean commentBean : commentBeans) {
                    removedBean = commentBean;
                    view.notifyItemRemoved(commentBean);
                }
            }
            //没有可显示的评论，重置状态并重新刷新列表
            if (visibleCommentCount <= 0) {
                // When no visible comment is left, everything, including local posts, is reset and
                // the list reloads from offset 0. This works because resetState puts total back to
                // the never-loaded value.
                resetState(true);
                dispatchRefresh(0);
            } else {//更新评论总数
                if (allCommentHeader != null) {
                    String nextTile = String.format(activity.getString(R.string.commit_view_into_all_comment),
                            String.valueOf(totalRemaining));
                    allCommentHeader.setDisplayTitle(nextTile);
                    view.notifyItemChanged(allCommentHeader);
                }
            }
        }
        return removedBean;
    }

    /**
     * Searches local comments first and then local replies, matching the server uuid together with
     * the version string. At most one item is removed, so the method returns 1 or 0.
     */
    private int removeNewComment(long uuid, String flymeVersion) {
        int pos = CommentUtils.findComment(newComments, uuid, flymeVersion);
        if (pos >= 0) {
            newComments.remove(pos);
            return 1;
        } else {
            pos = CommentUtils.findSubComment(newSubComments, uuid, flymeVersion);
            if (pos >= 0) {
                newSubComments.remove(pos);
                return 1;
            }
        }
        return 0;
    }

    /**
     * Walks the loaded pages. In each page, the id is removed from the normal list and also from
     * the hot list, and the method returns as soon as a page's normal list had it, giving 1 or 2.
     * A hit only in a hot list removes that entry but does not end the loop. When no normal list
     * matches in either the comment or reply pages, the result is 0.
     */
    private int removeLoadedComment(long id) {
        //清空已经加载的评论和回复列表中的评论
        if (commentEntities != null && commentEntities.size() > 0) {
            int removeCount = 0;
            boolean removed = false;
            for (int i = 0; i < commentEntities.size(); i++) {
                CommentEntity entity = commentEntities.get(i);
                //刷新评论列表
                List<CommentItemEntity> commentItemEntities = entity.value.comments;
                int pos = CommentUtils.findComment(commentItemEntities, id);
                if (pos >= 0) {
                    commentItemEntities.remove(pos);
                    removeCount++;
                    removed = true;
                }
                //同时移除热门评论中的评论
                commentItemEntities = entity.value.hotComment;
                pos = CommentUtils.findComment(commentItemEntities, id);
                if (pos >= 0) {
                    commentItemEntities.remove(pos);
                    removeCount++;
                }
                if (removed) {
                    return removeCount;
                }
            }
        }
        if (subCommentEntities != null && subCommentEntities.size() > 0) {
            int removeCount = 0;
            boolean removed = false;
            for (int i = 0; i < subCommentEntities.size(); i++) {
                SubCommentEntity entity = subCommentEntities.get(i);
                //刷新回复列表
                List<SubCommentItemEntity> commentItemEntities = entity.value.replys;
                int pos = CommentUtils.findSubComment(commentItemEntities, id);
                if (pos >= 0) {
                    commentItemEntities.remove(pos);
                    removeCount++;
                    removed = true;
                }
                //同时移除热门回复中的回复
                commentItemEntities = entity.value.hotReplys;
                pos = CommentUtils.findSubComment(commentItemEntities, id);
                if (pos >= 0) {
                    commentItemEntities.remove(pos);
                    removeCount++;
                }
                if (removed) {
                    return removeCount;
                }
            }
        }
        return 0;
    }

    @Override
    public void onToolBarButtonClick(String content) {
        eventAgent.reportClickCommentBar(businessType, businessSubtype, pageType);
        if (!CommentDataUtils.isUserLogin()) {
            CommentManager.getInstance().noticeTokenError(true);
            return;
        }
        CommentManager.getInstance().openPublishCommentActivity(activity,
                businessType, businessSubtype, businessId,
                materielId, source, content, extraBundle);
    }

    /**
     * Set by startCountPageTime and still 0 before that, which makes stopCountPageTime skip the
     * report. It is not cleared after a report.
     */
    private long pageStartTime;

    @Override
    public void startCountPageTime() {
        pageStartTime = System.currentTimeMillis();
    }

    @Override
    public void start() {
        scheduleRefreshCheck();
    }

    @Override
    public void stop() {
        cancelPendingTasks();
    }

    /**
     * The Worker is tracked in pendingTasks so cancelPendingTasks can remove it from the
     * main-thread handler before it fires.
     */
    private void scheduleRefreshCheck() {
        Worker worker = new Worker(MAX_INVOKE_TIMES);
        GlobalHandler.postMainThread(worker, REFRESH_DELAY_TIME);
        pendingTasks.add(worker);
    }

    /**
     * Removes every tracked runnable from the handler and then empties the list, so a cancelled
     * Worker never runs and never needs to remove itself.
     */
    private void cancelPendingTasks() {
        Iterator<Runnable> iterator = pendingTasks.iterator();
        while (iterator.hasNext()) {
            Runnable task = iterator.next();
            GlobalHandler.removeMainThreadCallBacks(task);
        }
        pendingTasks.clear();
    }

    @Override
    public void stopCountPageTime() {
        if (pageStartTime > 0) {
            long endTime = System.currentTimeMillis();
            eventAgent.reportPageComment(pageType, businessType, businessSubtype, pageStartTime, endTime);
        }
    }

    @Override
    public void countReport() {
        eventAgent.reportClickCommentReport(businessType, businessSubtype);
    }

    @Override
    public void updateCommentPageConfig(PageConfig config) {
        if (config != null) {
            commentPageConfig = config;
        }
    }

    @Override
    public void updateSubCommentPageConfig(PageConfig config) {
        if (config != null) {
            subCommentPageConfig = config;
        }
    }

    @Override
    public boolean shouldInterceptToolbarClick() {
        if ((pageType == 1 && commentPageConfig != null && commentPageConfig.isDialog())
                || (pageType == 2 && subCommentPageConfig != null && subCommentPageConfig.isDialog())) {
            if (!CommentDataUtils.isUserLogin()) {//用户未登陆，拦截事件
                CommentManager.getInstance().noticeTokenError(true);
            }
            if (view != null) {
                view.showSoftInputMethodDialog();
            }
            return true;

        }
        return false;
    }

    //重置状态
    private void resetState(boolean afresh) {
        //清空评论数量和评论总数
        visibleCommentCount = 0;
        totalRemaining = 0;
        total = NEVER_HAS_REQUEST;
        //清空偏移量
        offset = 0;
        //清空已经加载的评论和回复列表数据
        commentEntities.clear();
        subCommentEntities.clear();
        if (afresh) {
            //清空新添加的评论和回复列表
            newComments.clear();
            newSubComments.clear();
        }
        //清空楼主和回复楼主对象
        parentComment = null;
        replyTarget = null;
    }

    /**
     * Builds the just-posted comment from the server uuid and the account info, with id 0 so
     * deletion finds it among local items by uuid. The create time is in seconds, matching the
     * *1000 conversion in toCommentBean. Content is not clickable, so it cannot open a reply page.
     * The item is inserted at index 0 so the newest post appears first.
     */
    private CommentItemEntity createLocalComment(String content, int star, long uuid, long materielId) {
        AccountInfoListener listener = CommentManager.getInstance().getAccountInfoListener();
        CommentItemEntity commentItemEntity = new CommentItemEntity();
        commentItemEntity.setCommentId(uuid);
        commentItemEntity.setBusinessType(businessType);
        commentItemEntity.setPraiseCount2(0);
        commentItemEntity.setReplyCount(0);
        commentItemEntity.setId(0);
        commentItemEntity.setMaterielId(materielId);
        commentItemEntity.setFlymeVersion("0");
        commentItemEntity.setNickName(listener.getName());
        commentItemEntity.setUserId(listener.getUid());
        commentItemEntity.setContent(content);
        commentItemEntity.setCreateTime(System.currentTimeMillis() / 1000);
        commentItemEntity.setPraiseCount(0);
        commentItemEntity.setContentClickable(false);
        commentItemEntity.setStar(String.valueOf(star));
        newComments.add(0, commentItemEntity);
        return commentItemEntity;
    }

    /**
     * Copies the parent's id and version string from parentComment, and the reference fields from
     * replyTarget. It then clears replyTarget, so the next reply defaults to the parent. Nickname
     * and uid are set only when an account listener exists.
     */
    private SubCommentItemEntity createLocalSubComment(String content, int star, long uuid, long materielId) {
        SubCommentItemEntity subCommentItemEntity = new SubCommentItemEntity();
        subCommentItemEntity.setReplyId(uuid);
        subCommentItemEntity.setMaterielId(materielId);
        if (parentComment != null) {
            subCommentItemEntity.setParentId(parentComment.getId());
            subCommentItemEntity.setFlymeVersion(parentComment.getFlymeVersion());
        }
        if (replyTarget != null) {
            subCommentItemEntity.setRefFlyme(replyTarget.getNickName());
            subCommentItemEntity.setRefReplyId(replyTarget.getReplyId());
            subCommentItemEntity.setRefUserId(replyTarget.getUserId());
            replyTarget = null;
        }
        subCommentItemEntity.setId(0);
        AccountInfoListener listener = CommentManager.getInstance().getAccountInfoListener();
        if (listener != null) {
            subCommentItemEntity.setNickName(listener.getName());
            subCommentItemEntity.setUserId(listener.getUid());
        }
        subCommentItemEntity.setContent(content);
        subCommentItemEntity.setCreateTime(System.currentTimeMillis() / 1000);
        subCommentItemEntity.setPraiseCount(0);
        newSubComments.add(0, subCommentItemEntity);
        return subCommentItemEntity;
    }

    /**
     * The love count depends on the praise uid string. When it is empty, the row is marked
     * only-tourist and shows praiseCount2; otherwise it shows praiseCount. Loved is true when
     * praiseId is positive. Create time is stored in seconds and multiplied by 1000 for
     * formatting. A star that cannot be parsed becomes 0, and an empty star leaves the bean's
     * value untouched.
     */
    private CommentBean toCommentBean(CommentItemEntity entity) {
        CommentBean commentBean = new CommentBean();
        commentBean.setUserId(entity.getUserId());
        commentBean.setUserIcon(UserIcoUtils.getFullOriginalPathByID(String.valueOf(entity.getUserId()),
                "w100h100"));
        if (TextUtils.isEmpty(entity.getPraiseUIds())) {//评论中没有点赞用户
            commentBean.setOnlyTrourist(true);
            commentBean.setLoveNum(entity.getPraiseCount2());
        } else {
            commentBean.setOnlyTrourist(false);
            commentBean.setLoveNum(entity.getPraiseCount());
        }
        commentBean.setUserName(entity.getNickName());
        commentBean.setReplyNum(entity.getReplyCount());
        commentBean.setDisplayTime(CommentDataUtils.formatPretty(activity, entity.getCreateTime() * 1000L));
        commentBean.setContent(entity.getContent());
        commentBean.setCommentItemEntity(entity);
        //判断评论是否已经点赞过
        commentBean.setLoved(entity.getPraiseId() > 0 ? true : false);
        commentBean.setExpanded(entity.isExpanded());
        commentBean.setXb(entity.getXb());
        commentBean.setIcon(entity.getIcon());
        if (!TextUtils.isEmpty(entity.getStar())) {
            int star = 0;
            try {
                star = Integer.parseInt(entity.getStar());
            } catch (Exception e) {
            }
            commentBean.setStar(star);
        }
        return commentBean;
    }

    /**
     * Sets the flow name unless the referenced nickname equals parentComment's nickname. For
     * example, a reply to "A" under a parent by "B" shows "A", while a reply to "B" shows none.
     * setShowLouZhuIcon is true only when the reply's user id equals the parent's.
     */
    private CommentBean toSubCommentBean(SubCommentItemEntity entity) {
        CommentBean commentBean = new CommentBean();
        commentBean.setUserId(entity.getUserId());
        commentBean.setUserIcon(UserIcoUtils.getFullOriginalPathByID(String.valueOf(entity.getUserId()),
                "w100h100"));
        commentBean.setLoveNum(entity.getPraiseCount());
        commentBean.setUserName(entity.getNickName());
        commentBean.setDisplayTime(CommentDataUtils.formatPretty(activity, entity.getCreateTime() * 1000l));
        commentBean.setContent(entity.getContent());
        commentBean.setSubCommentItemEntity(entity);
        commentBean.setXb(entity.getXb());
        //判断评论是否已经点赞过
        commentBean.setLoved(entity.getPraiseId() > 0 ? true : false);
        String refFlyme = entity.getRefFlyme();
        if (parentComment == null || (!TextUtils.equals(refFlyme, parentComment.getNickName()))) {
            commentBean.setFlowName(entity.getRefFlyme());
        }
        //点评楼主
        commentBean.setShowLouZhuIcon(parentComment == null || entity.getUserId() != parentComment.getUserId() ? false : true);

        return commentBean;
    }

    /**
     * When the entity carries a praise id, the current uid is added to its praise uid list. That
     * makes toCommentBean see a non-empty list and show praiseCount.
     */
    private CommentItemEntity ensurePraiseUid(CommentItemEntity entity) {
        if (entity != null && entity.getPraiseId() > 0) {
            return CommentUtils.addPraiseUId(entity, getCurrentUid());
        }
        return entity;
    }

    /**
     * Orders the source lists as the hot lists of all pages, then local posts, then the normal
     * lists. For example, two pages with hot lists H1, H2 and normal lists C1, C2 plus local posts
     * N give [H1, H2, N, C1, C2] with hotCount 2. Deleted ids are skipped and counted. A section
     * header goes before the first visible hot row and before the first visible non-hot row.
     * totalRemaining = total + local count - hidden, so total 30 with 2 local and 1 hidden gives
     * 31.
     */
    private List<CommentBean> buildCommentList() {

        List<CommentBean> allCommentList = new ArrayList<>();

        int hotCount = 0;

        int count = commentEntities.size();
        List<List<CommentItemEntity>> entities = new ArrayList<List<CommentItemEntity>>();

        for (int i = 0; i < count; i++) {
            CommentEntity.Value value = commentEntities.get(i).value;
            if (value.hotComment != null && value.hotComment.size() > 0) {
                // Inserting at hotCount++ keeps hot lists in page order and always ahead of the
                // normal lists added after them.
                entities.add(hotCount++, value.hotComment);
            }
            if (value.comments != null && value.comments.size() > 0) {
                entities.add(value.comments);
            }
        }
        //加入最新发表的评论
        int newSize = 0;
        if (newComments.size() > 0) {
            entities.add(hotCount, newComments);
            newSize = newComments.size();
        }

        boolean hotHeaderAdded = false;//是否已经展示热门标题
        boolean allHeaderAdded = false;//是否已经展示所有评论标题
        boolean isHot;

        int visibleSize = 0;

        int hideSize = 0;

        for (int i = 0; i < entities.size(); i++) {
            List<CommentItemEntity> tmpEntities = entities.get(i);
            // The local list sits at index hotCount, so it is treated as non-hot and falls under
            // the "all" header.
            isHot = hotCount > 0 && i < hotCount ? true : false;
            for (int j = 0; j < tmpEntities.size(); j++) {
                final CommentItemEntity commentEntity = tmpEntities.get(j);
                // A deleted comment present in both a hot and a normal list is counted twice in
                // hideSize.
                if (isDeletedComment(commentEntity.getCommentId())) {//已删除，不显示
                    hideSize++;
                    continue;
                }
                if (isHot && !hotHeaderAdded) {
                    //添加热门评论标题
                    CommentBean header = new CommentBean();
                    header.setDisplayType(0);
                    if (pageType == 0) {
                        header.setDisplayTitle(activity.getResources().getString(R.string.mz_comment_sdk_comment));
                    } else {
                        header.setDisplayTitle(activity.getResources().getString(R.string.comment_view_item_hot_comment));
                    }
                    allCommentList.add(header);
                    hotHeaderAdded = true;
                }
                if (!isHot && !allHeaderAdded) {
                    //添加全部评论标题
                    CommentBean header = new CommentBean();
                    // On page type 0, when a hot header already exists, the "all" header is
                    // display type 8 with no title. Otherwise it is a titled type 0 header.
                    if (pageType == 0) {
                        if (hotHeaderAdded) {
                            header.setDisplayType(8);
                        } else {
                            header.setDisplayType(0);
                            header.setDisplayTitle(activity.getResources().getString(R.string.mz_comment_sdk_comment));
                        }
                    } else {
                        header.setDisplayType(0);
                        header.setDisplayTitle(activity.getResources().getString(R.string.comment_view_item_all_comment));
                    }
                    allCommentList.add(header);
                    //记录标题的位置
                    allCommentPosition = allCommentList.size() - 1;
                    allHeaderAdded = true;
                }
                visibleSize++;
                CommentBean commentBean = toCommentBean(commentEntity);
                commentBean.setDisplayType(1);
                // Inline replies carried by a comment are converted with toSubCommentBean and
                // attached to the row rather than added as rows of their own.
                if (commentEntity.getReplyDetailVOs() != null) {//添加回复内容
                    List<SubCommentItemEntity> subCommentEntities = commentEntity.getReplyDetailVOs();
                    List<CommentBean> subComments = new ArrayList<>();
                    for (SubCommentItemEntity entity : subCommentEntities) {
                        subComments.add(toSubCommentBean(entity));
                    }
                    commentBean.setSubComments(subComments);
                }

                allCommentList.add(commentBean);

            }
        }

        totalRemaining = total + newSize - hideSize;
        visibleCommentCount = visibleSize;//重新计算数量

        // Page type 0 applies the publish button settings to the first row and appends a footer of
        // type 5. The footer shows the remaining count when positive and the alternate string
        // otherwise. Other page types append a type 7 footer only after the last page has loaded.
        if (allCommentList.size() > 0) {
            if (pageType == 0) {
                CommentBean bean = allCommentList.get(0);
                applyPublishConfig(bean);//需要重新设置点击“添加”按钮的样式

                //添加底部comment_view_into_all_comment
                CommentBean insertComment = new CommentBean();
                insertComment.setDisplayType(5);
                String title = totalRemaining > 0 ? String.format(activity.getString(R.string.commit_view_into_all_comment),
                        CommentDataUtils.getDisplayNumber(totalRemaining)) : activity.getString(R.string.comment_view_into_all_comment_2);
                insertComment.setDisplayTitle(title);
                allCommentList.add(insertComment);

                allCommentHeader = insertComment;
            } else if (noMoreData) {
                //添加没有更多
                CommentBean separateComment = new CommentBean();
                separateComment.setDisplayType(7);
                allCommentList.add(separateComment);
            }
        } else {
            //没有数据，需要添加没有评论排版。如果未设置分割头，需要添加分割头
            if (shouldShowSectionHeader()) {
                CommentBean header = new CommentBean();
                header.setDisplayType(0);
                if (pageType == 0) {
                    header.setDisplayTitle(activity.getResources().getString(R.string.mz_comment_sdk_comment));
                } else {
                    header.setDisplayTitle(activity.getResources().getString(R.string.comment_view_item_all_comment));
                }
                applyPublishConfig(header);
                allCommentList.add(header);
            }
            CommentBean noCommentItem = new CommentBean();
            if (pageType == 0) {
                noCommentItem.setDisplayType(9);
            } else {
                noCommentItem.setDisplayType(6);
            }
            noCommentItem.setDisplayTitle(activity.getResources().getString(R.string.tips_no_content));
            //对话框需要小气泡显示
            if (pageType == 0
                    || (pageType == 1
                    && commentPageConfig != null && commentPageConfig.isDialog())) {
                noCommentItem.setSmallEmpty(true);
            }
            allCommentList.add(noCommentItem);
        }
        return allCommentList;
    }

    /**
     * && binds tighter than ||, so this reads pageType == 0 || (config present && dialog mode).
     */
    private boolean shouldShowSectionHeader() {
        return pageType == 0
                || commentPageConfig != null
                && commentPageConfig.isDialog();
    }

    /**
     * Uses the same hot, local, normal ordering as buildCommentList, with replies keyed by
     * replyId. The first row (display type 4) is the parent comment taken from the first page. A
     * separator (type 3) is inserted right after the parent only when at least one reply is
     * visible. totalRemaining and visibleCommentCount are recomputed the same way.
     */
    private List<CommentBean> buildSubCommentList() {

        List<CommentBean> allCommentList = new ArrayList<>();

        int hotCount = 0;
        List<List<SubCommentItemEntity>> entities = new ArrayList<List<SubCommentItemEntity>>();
        int visibleSize = 0;
        int hideSize = 0;

        for (int i = 0; i < subCommentEntities.size(); i++) {
            SubCommentEntity entity = subCommentEntities.get(i);
            if (entity.value.hotReplys != null && entity.value.hotReplys.size() > 0) {
                entities.add(hotCount++, entity.value.hotReplys);
            }
            if (entity.value.replys != null && entity.value.replys.size() > 0) {
                entities.add(entity.value.replys);
            }
        }
        int newSize = 0;
        if (newSubComments != null && newSubComments.size() > 0) {
            entities.add(hotCount, newSubComments);
            newSize = newSubComments.size();
        }

        if (subCommentEntities.size() > 0) {
            //添加用户评论
            parentComment = subCommentEntities.get(0).value.parentInfo;
            if (parentComment != null) {
                CommentBean commentBean = toCommentBean(ensurePraiseUid(parentComment));
                commentBean.setDisplayType(4);
                allCommentList.add(commentBean);
            }
        }

        // nextOffset is 1 when the parent row exists and 0 otherwise, and it marks where the
        // separator goes.
        int nextOffset = allCommentList.size();

        boolean hotHeaderAdded = false;//是否已经展示热门标题
        boolean allHeaderAdded = false;//是否已经展示所有回复标题
        boolean isHot = false;
        for (int i = 0; i < entities.size(); i++) {
            List<SubCommentItemEntity> tmpEntities = entities.get(i);
            isHot = i < hotCount && hotCount > 0 ? true : false;
            for (SubCommentItemEntity commentEntity : tmpEntities) {
                if (isDeletedComment(commentEntity.getReplyId())) {//已删除，不显示
                    hideSize++;
                    continue;
                }
                if (isHot && !hotHeaderAdded) {
                    //添加热门回复标题
                    CommentBean header = new CommentBean();
                    header.setDisplayType(0);
                    header.setDisplayTitle(activity.getResources().getString(R.string.comment_view_item_hot_reply));
                    allCommentList.add(header);
                    hotHeaderAdded = true;
                }
                if (!isHot && !allHeaderAdded) {
                    //添加全部回复标题
                    CommentBean header = new CommentBean();
                    header.setDisplayType(0);
                    header.setDisplayTitle(activity.getResources().getString(R.string.comment_view_item_all_reply));
                    allCommentList.add(header);
                    //这一步的目的是记录allCommentList列表中所有回复的位置
                    allCommentPosition = allCommentList.size() - 1;
                    allHeaderAdded = true;
                }
                visibleSize++;
                CommentBean commentBean = toSubCommentBean(commentEntity);
                commentBean.setDisplayType(2);
                allCommentList.add(commentBean);
            }
        }
        if (visibleSize > 0 && nextOffset > 0) {//没有回复，则不添加分割线
            //添加分割线
            CommentBean separateComment = new CommentBean();
            separateComment.setDisplayType(3);
            // The separator shifts every later row down by one, so the recorded "all" header index
            // is moved too. For example, a header at index 1 becomes index 2.
            allCommentList.add(nextOffset, separateComment);
            //因为分割线偏移了，需要更新allCommentList列表中所有回复的位置
            allCommentPosition++;
        }

        totalRemaining = total + newSize - hideSize;
        visibleCommentCount = visibleSize;//重新计算数量

        // Unlike the comment list, an empty reply list gets no placeholder row. The "no more"
        // footer needs at least one row and the last page loaded.
        if (allCommentList.size() > 0 && noMoreData) {
            //添加没有更多
            CommentBean noMoreCommentItem = new CommentBean();
            noMoreCommentItem.setDisplayType(7);
            allCommentList.add(noMoreCommentItem);
        }
        return allCommentList;
    }

    /**
     * Only page type 0 carries the publish button, so other page types leave the header unchanged.
     */
    private void applyPublishConfig(CommentBean header) {
        //需要重新设置点击“添加”按钮的样式
        if (commentPageConfig != null && pageType == 0) {
            header.setShowPublishComment(commentPageConfig.isShowPublishCommentButton());
            header.setPublishCommentText(commentPageConfig.getPublishCommentText());
        }
    }

    /**
     * Linear scan of the deleted ids. An id of 0 or below never counts as deleted, and null
     * entries are skipped.
     */
    private boolean isDeletedComment(long commentId) {
        if (commentId > 0 && deletedCommentIds != null && deletedCommentIds.size() > 0) {
            for (int idx = 0; idx < deletedCommentIds.size(); idx++) {
                Long id = deletedCommentIds.get(idx);
                if (id != null && id.longValue() == commentId) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * refreshType is the direction passed to dispatchRefresh, and only the value 1 reports the
     * refresh-count event.
     */
    class RefreshCommentCallback implements DataCallback {
        private int refreshType;

        public RefreshCommentCallback(int refreshType) {
            this.refreshType = refreshType;
        }

        @Override
        public void onSuccess(Object result, int code) {
            handleCommentResult((CommentEntity) result, code);
        }

        /**
         * A response is accepted only with code 200 while offset < total. It then takes the
         * server's materielId, total and offset, appends the page and rebuilds the whole list.
         * noMoreData becomes true once offset reaches total: offset 20 with total 20 ends paging.
         * A success cancels any pending unauthorized retries. loading is released at the end even
         * when the view is gone, so later refreshes are not blocked.
         */
        public void handleCommentResult(CommentEntity commentEntity, int code) {
            if (view != null) {
                if (commentEntity != null && commentEntity.code == 200
                        && offset < total) {
                    // total still holding the never-loaded value means this is the first
                    // successful load.
                    if (total == NEVER_HAS_REQUEST) {
                        //第一次加载成功，拉取一下url
                        CommentManager.getInstance().updateWeeXUrl();
                    }
                    CommentEntity.Value value = commentEntity.value;
                    materielId = value.materielId;
                    total = value.total;
                    offset = value.offset;
                    noMoreData = offset >= total ? true : false;
                    commentEntities.add(commentEntity);
                    List<CommentBean> allCommentList = buildCommentList();
                    boolean dialogMode = commentPageConfig != null && pageType == 1;
                    // On the comment list page, logged-in users get editor focus as the config's
                    // show-keyboard-on-enter flag decides.
                    if (CommentDataUtils.isUserLogin() && dialogMode) {
                        view.setToolBarEditFocus(commentPageConfig.isShowSoftKeyBoardOfEnter());
                    }
                    view.onRefreshCompleted(allCommentList);
                    if (refreshType == 1) {
                        eventAgent.reportRefreshCommentCount(pageType, businessType, businessSubtype);
                    }
                    cancelRetry();
                } else {
                    view.showErrorTips(code);
                }
                // Each 401 received while no page has loaded posts the next queued retry. After
                // the three queued delays are used, further 401s do nothing.
                if (code == HttpURLConnection.HTTP_UNAUTHORIZED
                        && (commentEntities == null || commentEntities.size() == 0)) {
                    retryNextUnauthorized();
                }
                view.displayRefreshingFootTips(false);
            }
            loading.set(false);
        }

        @Override
        public void onError(int code) {
            if (view != null) {
                view.displayRefreshingFootTips(false);
                view.showErrorTips(code);
            }
            loading.set(false);
        }
    }

    class RefreshSubCommentCallback implements DataCallback {

        private int refreshType;

        public RefreshSubCommentCallback(int refreshType) {
            this.refreshType = refreshType;
        }

        @Override
        public void onSuccess(Object result, int code) {
            handleSubCommentResult((SubCommentEntity) result, code);
        }

        /**
         * Same paging rules as the comment callback, plus the editor setup. The hint names the
         * reply target or the parent. The editor is focused when the parent has no replies, this
         * page returned none, the user is logged in and the config does not use a custom keyboard.
         * In every other case the config's show-keyboard-on-enter flag decides.
         */
        public void handleSubCommentResult(SubCommentEntity subCommentEntity, int code) {
            if (view != null) {
                if (subCommentEntity != null && subCommentEntity.code == 200
                        && offset < total) {
                    SubCommentEntity.Value value = subCommentEntity.value;
                    materielId = value.materielId;
                    total = value.total;
                    offset = value.offset;
                    noMoreData = offset >= total ? true : false;
                    subCommentEntities.add(subCommentEntity);
                    List<CommentBean> allCommentList = buildSubCommentList();
                    if (parentComment != null) {
                        //回复对象判断
                        String flyme = parentComment.getNickName();
                        if (replyTarget != null) {//回复回复
                            flyme = replyTarget.getNickName();
                        }
                        view.setToolBarEditHint(String.format(activity.getString(R.string.tool_bar_add_reply_comment), flyme));

                        boolean focus = false;
                        if (parentComment.getReplyCount() == 0 && view != null) {
                            List<SubCommentItemEntity> hotCommentEntities = value.replys;
                            focus = CommentDataUtils.isUserLogin()
                                    && (hotCommentEntities == null || hotCommentEntities.size() <= 0);
                        }
                        if (subCommentPageConfig.isCustomSoftKeyBoard() || !focus) {
                            view.setToolBarEditFocus(subCommentPageConfig.isShowSoftKeyBoardOfEnter());
                        } else {
                            view.setToolBarEditFocus(true);
                        }
                    }
                    cancelRetry();
                    if (refreshType == 1) {
                        eventAgent.reportRefreshCommentCount(pageType, businessType, businessSubtype);
                    }
                    view.onRefreshCompleted(allCommentList);
                } else {
                    view.showErrorTips(code);
                }
                if (code == HttpURLConnection.HTTP_UNAUTHORIZED
                        && (subCommentEntities == null || subCommentEntities.size() == 0)) {
                    retryNextUnauthorized();
                }
                view.displayRefreshingFootTips(false);
            }
            loading.set(false);
        }

        @Override
        public void onError(int code) {
            loading.set(false);
            if (view != null) {
                view.displayRefreshingFootTips(false);
                view.showErrorTips(code);
            }
        }
    }

    /**
     * selected records whether the item was praised before the request. On success, the praise id
     * applied comes from the response's value.id rather than from the praiseId field.
     */
    class PraiseCommentCallback implements DataCallback {

        private CommentBean bean;
        private boolean selected;
        private CommentBaseEntity entity;
        private long praiseId;

        public PraiseCommentCallback(CommentBaseEntity entity, CommentBean commentBean, long praiseId, boolean selected) {
            this.bean = commentBean;
            this.selected = selected;
            this.entity = entity;
            this.praiseId = praiseId;
        }

        @Override
        public void onSuccess(Object result, int code) {
            handlePraiseResult((CommonEntity) result, code);
        }

        /**
         * Success updates counts and state, and failure shows the mapped error. The love click is
         * re-enabled on every path, even after the view is gone.
         */
        public void handlePraiseResult(CommonEntity praiseEntity, int code) {
            if (view != null) {
                if (praiseEntity != null && praiseEntity.code == 200) {
                    updatePraiseState(praiseEntity.value.id, entity, bean, selected);
                } else {
                    handleResponseError(praiseEntity, code);
                }
            }
            bean.setClickLoveEnable(true);//点赞结束
        }

        @Override
        public void onError(int code) {
            bean.setClickLoveEnable(true);//点赞结束
            showRequestError(code);
        }
    }

    /**
     * reportType 1 means the bean's comment entity and 2 means its reply entity. The value picks
     * which entity is sent to listeners with action 5.
     */
    class ReportCommentCallback implements DataCallback {
        private int reportType;
        private CommentBean bean;

        public ReportCommentCallback(int reportType, CommentBean bean) {
            this.reportType = reportType;
            this.bean = bean;
        }

        @Override
        public void onSuccess(Object result, int code) {
            handleReportResult((CommonEntity) result, code);
        }

        /**
         * A 200 response shows the toast, notifies listeners and reports the success event. Other
         * codes go through handleResponseError when a view exists, and a null result falls back to
         * the HTTP code.
         */
        public void handleReportResult(CommonEntity info, int code) {
            if (info != null) {
                if (info.code == 200) {
                    if (view != null) {
                        //出现提示框
                        view.showCompleteToast("举报成功");
                    }
                    CommentBaseEntity baseEntity = null;
                    if (reportType == 1) {
                        baseEntity = bean.getCommentItemEntity();
                    } else {
                        baseEntity = bean.getSubCommentItemEntity();
                    }
                    notifyCommentListeners(5, baseEntity);
                    eventAgent.reportClickCommentReportSuccess(businessType, businessSubtype);
                } else if (view != null) {
                    handleResponseError(info, code);
                }
            } else {
                showRequestError(code);
            }
        }

        @Override
        public void onError(int code) {
            showRequestError(code);
        }

    }

    /**
     * Keeps the sent text, because the response carries only the new id and material id. The local
     * item is built from that text. Callers pass star 0.
     */
    class SendCommentCallback implements DataCallback {
        private boolean isSubComment;
        private String content;
        private int star;
        private CommentToolBar toolBar;

        public SendCommentCallback(boolean isSubComment, String content, int star, CommentToolBar toolBar) {
            this.isSubComment = isSubComment;
            this.content = content;
            this.star = star;
            this.toolBar = toolBar;
        }

        @Override
        public void onSuccess(Object result, int code) {
            handleSendResult((CommonEntity) result, code);
        }

        /**
         * On success, the editor is cleared and closed, a local item is created and the matching
         * list rebuilt. It then scrolls to the "all" header, hides the input dialog, reports
         * success and sends action 1 to other presenters. Every failure path reports the send as
         * unsuccessful. sending is released at the end in all cases.
         */
        public void handleSendResult(CommonEntity commonEntity, int code) {
            if (view != null) {
                if (commonEntity != null) {
                    if (commonEntity.code == 200 && commonEntity.value != null) {
                        //发表成功，清空文本并收起键盘
                        if (toolBar != null) {
                            toolBar.clearEditView();
                            toolBar.hideSoftKeyBoard();
                        }
                        long uuid = commonEntity.value.id;
                        long materielId = commonEntity.value.materialId;
                        List<CommentBean> commentBeans = null;
                        CommentBaseEntity tempBaseEntity = null;
                        // createLocalSubComment clears replyTarget, so the hint is reset to the
                        // parent's nickname right after.
                        if (isSubComment) {//回复本地刷新
                            tempBaseEntity = createLocalSubComment(content, star, uuid, materielId);
                            commentBeans = buildSubCommentList();
                            //设置回复提示
                            if (parentComment != null) {
                                view.setToolBarEditHint(String.format(activity.getString(R.string.tool_bar_add_reply_comment), parentComment.getNickName()));
                            }
                        } else {//评论本地刷新
                            tempBaseEntity = createLocalComment(content, star, uuid, materielId);
                            commentBeans = buildCommentList();
                        }
                        view.onRefreshCompleted(commentBeans);
                        view.scrollToPosition(allCommentPosition);
                        view.hideSoftInputMethodDialog();
                        eventAgent.reportClickCommentSend(businessType, businessSubtype, businessId, true, !isSubComment);
                        notifyCommentListeners(1, tempBaseEntity);
                    } else {
                        handleResponseError(commonEntity, code);
                        eventAgent.reportClickCommentSend(businessType, businessSubtype, businessId, false, !isSubComment);
                    }
                } else {
                    showRequestError(code);
                    eventAgent.reportClickCommentSend(businessType, businessSubtype, businessId, false, !isSubComment);
                }
            }
            sending.set(false);
        }

        @Override
        public void onError(int code) {
            showRequestError(code);
            eventAgent.reportClickCommentSend(businessType, businessSubtype, businessId, false, !isSubComment);
            sending.set(false);
        }

    }

    /**
     * displayType 1 means the removed bean's comment entity and 2 means its reply entity. It picks
     * which entity is passed to listeners.
     */
    class DeleteCommentCallback implements DataCallback {

        private CommentBaseEntity entity;
        private int displayType;

        public DeleteCommentCallback(CommentBaseEntity entity, int displayType) {
            this.entity = entity;
            this.displayType = displayType;
        }

        @Override
        public void onSuccess(Object result, int code) {
            handleDeleteResult((CommonEntity) result, code);
        }

        /**
         * On 200, local state and view rows are updated first. Listeners get action 2 only if a
         * matching row was found in the view, and receive that row's entity.
         */
        public void handleDeleteResult(CommonEntity commonEntity, int code) {
            if (commonEntity != null) {
                if (commonEntity.code == 200) {
                    CommentBean bean = onCommentDeleted(entity);
                    if (bean != null) {
                        CommentBaseEntity baseEntity = displayType == 1 ? bean.getCommentItemEntity() : bean.getSubCommentItemEntity();
                        notifyCommentListeners(2, baseEntity);
                    }
                } else {
                    handleResponseError(commonEntity, code);
                }

            } else {
                showRequestError(code);
            }
        }

        @Override
        public void onError(int code) {
            showRequestError(code);
        }
    }


    /**
     * Returns 0 when no account listener is installed, which the rest of the class treats as not
     * logged in.
     */
    private long getCurrentUid() {
        AccountInfoListener listener = CommentManager.getInstance().getAccountInfoListener();
        if (listener != null) {
            return listener.getUid();
        }
        return 0;
    }

    /**
     * Only a logged-in user may report, and only comments written by someone else.
     */
    public boolean canReport(CommentBean commentBean) {
        long uid = getCurrentUid();
        if (uid > 0 && commentBean.getUserId() != uid) {
            return true;
        }
        return false;
    }

    /**
     * Runs on the main thread and does nothing once the view is gone. A changed uid resets the
     * state (dropping local posts only if the previous uid was positive), stores the new uid and
     * reloads from the start. An unchanged uid uses up one invocation and reposts itself while any
     * remain. The task always removes itself from pendingTasks.
     */
    class Worker implements Runnable {
        int invokeTimes;

        Worker(int times) {
            this.invokeTimes = times;
        }

        @Override
        public void run() {
            if (invokeTimes > 0 && view != null) {
                long currentUid = getCurrentUid();
                if (currentUid != lastUserId) {
                    resetState(lastUserId > 0);
                    lastUserId = currentUid;
                    dispatchRefresh(0);
                } else {
                    invokeTimes--;
                    if (invokeTimes > 0) {
                        Worker worker = new Worker(invokeTimes);
                        GlobalHandler.postMainThread(worker, REFRESH_DELAY_TIME);
                        pendingTasks.add(worker);
                    }
                }
            }
            pendingTasks.remove(this);
        }
    }


    /**
     * refreshIfEmpty is true for comment pages and false for the reply page. The flag selects
     * which loaded list must still be empty before the silent refresh (direction 2) is sent. A
     * following retry is posted only if that refresh again returns 401.
     */
    class UnauthorizedRetry implements Runnable {
        private long delayMillis;
        private boolean refreshIfEmpty;

        UnauthorizedRetry(long delayMillis, boolean refreshIfEmpty) {
            this.delayMillis = delayMillis;
            this.refreshIfEmpty = refreshIfEmpty;
        }

        @Override
        public void run() {
            if (refreshIfEmpty && (commentEntities == null || commentEntities.size() == 0)) {
                dispatchRefresh(2);
            } else if (!refreshIfEmpty && (subCommentEntities == null || subCommentEntities.size() == 0)) {
                dispatchRefresh(2);
            }
            currentRetry = null;
        }

    }


    private void scheduleUnauthorizedRetries(boolean refreshIfEmpty) {
        retryTasks.add(new UnauthorizedRetry(RETRY_TIME_1, refreshIfEmpty));
        retryTasks.add(new UnauthorizedRetry(RETRY_TIME_2, refreshIfEmpty));
        retryTasks.add(new UnauthorizedRetry(RETRY_TIME_3, refreshIfEmpty));
    }

    /**
     * Posts the head of the queue with its own delay, so successive 401s wait 3000, 4000 and then
     * 5000 ms. It shares the instance lock with cancelRetry.
     */
    private synchronized void retryNextUnauthorized() {
        if (retryTasks.size() > 0) {
            UnauthorizedRetry task = retryTasks.remove(0);
            GlobalHandler.postMainThread(task, task.delayMillis);
            currentRetry = task;
        }
    }

    /**
     * Removes the posted retry from the handler and empties the queue, so nothing more is retried
     * after the first success or after destroy().
     */
    private synchronized void cancelRetry() {
        if (currentRetry != null) {
            GlobalHandler.removeMainThreadCallBacks(currentRetry);
        }
        retryTasks.clear();
    }

    /**
     * A null entity is ignored. Listeners receive the result of clone(), or the original object
     * when clone throws. Every key in CommentManager's map except this presenter's own key is
     * notified. Comment entities go to onActionComment and any other entity goes to
     * onActionSubComment.
     */
    private void notifyCommentListeners(int action, CommentBaseEntity baseEntity) {
        if (baseEntity == null) {
            return;
        }

        try {
            baseEntity = (CommentBaseEntity) baseEntity.clone();
        } catch (Throwable e) {
        }

        Map<Object, List<CommentListener>> map = CommentManager.getInstance().getAllCommentListeners();
        Iterator<Object> iterator = map.keySet().iterator();
        while (iterator.hasNext()) {
            Object key = iterator.next();
            if (key == listenerKey) {
                continue;
            }
            Object[] snapshot = getListenersSnapshot(map, key);
            if (snapshot != null) {
                for (int i = 0; i < snapshot.length; i++) {
                    if (baseEntity instanceof CommentItemEntity) {
                        ((CommentListener) snapshot[i]).onActionComment(action, businessType, businessSubtype, businessId, source, (CommentItemEntity) baseEntity, pageType);
                    } else {
                        ((CommentListener) snapshot[i]).onActionSubComment(action, businessType, businessSubtype, businessId, source, (SubCommentItemEntity) baseEntity, pageType);
                    }
                }
            }
        }
    }

    /**
     * Copies the key's listener list to an array while holding the map's monitor, so callbacks can
     * run without the lock. Returns null for a missing or empty list.
     */
    private Object[] getListenersSnapshot(Map<Object, List<CommentListener>> map, Object key) {
        synchronized (map) {
            List<CommentListener> listeners = map.get(key);
            if (listeners != null && listeners.size() > 0) {
                return listeners.toArray();
            }
        }
        return null;
    }

    /**
     * Receives events sent by other presenters. Action 1 is taken only on comment pages whose
     * business type, subtype and id all match; the comment is inserted at the front of the local
     * list, the list is rebuilt and the view scrolls. Action 2 removes by id and uuid with no
     * business check. Reply events are ignored.
     */
    private CommentListener commentListener = new CommentListener() {
        @Override
        public void onActionComment(int action, int businessType, int businessSubtype, String businessId, int source, CommentItemEntity entity, int pageType) {
            switch (action) {
                case 1:
                    if (CommentPresenter.this.pageType == 2
                            || businessType != CommentPresenter.this.businessType
                            || businessSubtype != CommentPresenter.this.businessSubtype
                            || !TextUtils.equals(businessId, CommentPresenter.this.businessId)) {
                        break;
                    }
                    newComments.add(0, entity);
                    List<CommentBean> commentBeans = buildCommentList();
                    view.onRefreshCompleted(commentBeans);
                    view.scrollToPosition(allCommentPosition);
                    break;
                case 2:
                    onCommentDeleted(entity);
                    break;
            }
        }

        @Override
        public void onActionSubComment(int action, int businessType, int businessSubtype, String businessId, int source, SubCommentItemEntity entity, int pageType) {

        }
    };

    /**
     * Registered once from the constructor under listenerKey. destroy() removes it with the same
     * key and instance.
     */
    private void registerListener() {
        CommentManager.getInstance().addCommentListener(listenerKey, commentListener);
    }

    private void unregisterListener() {
        CommentManager.getInstance().removeCommentListener(listenerKey, commentListener);
    }

}
