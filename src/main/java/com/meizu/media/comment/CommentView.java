/*
 * Shows a list of comments together with a header bar, a comment toolbar, empty and loading tips,
 * and several dialogs, and acts as the view side of the comment MVP contract. Layout attributes
 * are read in the three-argument constructor. The child layout is inflated and wired in
 * onFinishInflate. Each load call then builds a Bundle and creates a fresh CommentPresenter, which
 * calls back into the IView methods here with content, errors and dialogs to show. pageType is
 * read once and steers most branches: 0 is the small-window mode and 2 is the reply list. The host
 * must forward its lifecycle callbacks so that the presenter and the sheet dialogs can start, stop
 * and release in step.
 */
package com.meizu.media.comment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.meizu.common.widget.CompleteToast;
import com.meizu.common.widget.EmptyView;
import com.meizu.common.widget.LoadingTextView;
import com.meizu.common.widget.LoadingView;
import com.meizu.media.comment.bean.CommentBean;
import com.meizu.media.comment.data.GlobalHandler;
import com.meizu.media.comment.interfaces.OnCommentItemClickListener;
import com.meizu.media.comment.interfaces.OnCommentItemLongClickListener;
import com.meizu.media.comment.model.CommentMvpContract;
import com.meizu.media.comment.model.CommentPresenter;
import com.meizu.media.comment.model.CommentRecyclerAdapter;
import com.meizu.media.comment.model.RecyclerViewHolder;
import com.meizu.media.comment.util.CommentDataUtils;
import com.meizu.media.comment.util.DLog;
import com.meizu.media.comment.util.LinearLayoutManagerWrapper;
import com.meizu.media.comment.view.CommentFrameLayout;
import com.meizu.media.comment.view.CommentHeaderView;
import com.meizu.media.comment.view.CommentRecyclerView;
import com.meizu.media.comment.view.CommentToolBar;
import com.meizu.media.comment.view.SoftInputMethodDialog;

import flyme.support.v7.app.AlertDialog;
import flyme.support.v7.widget.LinearLayoutManager;
import flyme.support.v7.widget.LinearSmoothScroller;
import flyme.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 1、通过调用{@link #load(Activity, int, int, String, PageConfig, PageConfig)}方法实现自动显示评论内容。<br>
 * 2、请在{@link Activity#onStart()}方法中调用{@link #onStart()}方法。<br>
 * 3、请在{@link Activity#onStop()}方法中调用{@link #onStop()}方法。<br>
 * 4、请在{@link Activity#onResume()}方法中调用{@link #onResume()}方法。<br>
 * 5、请在{@link Activity#onPause()}方法中调用{@link #onPause()}方法。<br>
 * 6、请在{@link Activity#onDestroy()}方法中调用{@link #onDestroy()}方法。
 */
public class CommentView extends CommentFrameLayout implements CommentMvpContract.IView{
    // RecyclerView
    private CommentRecyclerView recyclerView;
    /**
     * Holds the rows shown in the list. Its item count decides whether errors and loading show
     * full-view tips or leave the existing content in place.
     */
    private CommentRecyclerAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Used only by scrollToPosition, and only when the list does not have a fixed size. The same
     * instance is reused for every scroll.
     */
    private SmoothScroller smoothScroller;

    /**
     * Stays null until the first load, so every callback checks it first. Each load destroys the
     * previous presenter and replaces it.
     */
    private CommentPresenter presenter;

    /** 页面类型（评论列表 or 评论回复列表）*/
    private int pageType = 0;

    private boolean showToolBar; // 只控制全屏模式下的评论工具条
    /**
     * Read from the layout attribute, defaulting to false, and applied once in initViews. Later
     * changes go through setHeaderBarVisible.
     */
    private boolean showHeaderBar;

    private EmptyView emptyView;
    private TextView emptyTextView; // 小窗口模式下使用文字描述空布局
    /**
     * The full-view loading spinner. It is shown only while the list has no rows, and hidden
     * whenever a refresh completes or fails.
     */
    private View loadingTips;
    /**
     * A footer row created once in initViews. It is attached and detached by
     * displayRefreshingFootTips, never recreated.
     */
    private RecyclerViewHolder footTipsHolder;

    private CommentHeaderView headerView;
    private CommentToolBar toolBar;
    /**
     * At most one top-level comment sheet is kept. Showing a new one destroys the old one, and the
     * lifecycle methods forward start, stop, resume, pause and destroy to it.
     */
    private CommentSheetDialog commentDialog;
    /**
     * The reply sheet follows the same one-at-a-time rule as commentDialog and receives the same
     * lifecycle calls.
     */
    private CommentSheetDialog subCommentDialog;

    /**
     * Created lazily on first use and then reused. Its dismiss and cancel listeners are registered
     * only once, at creation.
     */
    private SoftInputMethodDialog softInputDialog;

    /**
     * Shared by the copy menu and the report menu. Opening either one cancels whatever this field
     * held before.
     */
    private AlertDialog copyDialog;
    private AlertDialog deleteDialog;
    /**
     * Shared by the no-network dialog and the plain message dialog. dismissMessageDialog clears it
     * only while it is showing.
     */
    private AlertDialog messageDialog;

    /**
     * Set by setCommentViewListener or setToolBar. scrollToPosition uses it to ask the host to
     * scroll when the list cannot scroll itself.
     */
    private CommentViewListener viewListener;

    /**
     * This constructor does not read attributes, so showToolBar, showHeaderBar and pageType keep
     * their field defaults of false, false and 0.
     */
    public CommentView(@NonNull Context context) {
        super(context);
    }

    public CommentView(@NonNull Context context,
                       @Nullable AttributeSet attrs) {
        // Delegates with a default style attribute of 0, so XML inflation also ends in
        // readAttributes.
        this(context, attrs, 0);
    }

    public CommentView(@NonNull Context context,
                       @Nullable AttributeSet attrs,
                       @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes are read before inflation finishes, so pageType is already known when
        // initViews configures the list and toolbar.
        readAttributes(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The children are built only after the framework has inflated this view from XML.
        initViews();
    }

    /**
     * Defaults are toolbar shown, header hidden and pageType 0. recycle returns the TypedArray to
     * the framework's pool, so values must be copied out before it.
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.CommentViewStyle);
        showToolBar = attributes.getBoolean(R.styleable.CommentViewStyle_mz_comment_sdk_showToolBar, true);
        showHeaderBar = attributes.getBoolean(R.styleable.CommentViewStyle_mz_comment_sdk_showHeaderBar, false);
        pageType = attributes.getInt(R.styleable.CommentViewStyle_mz_comment_sdk_pageType, 0);
        attributes.recycle();
    }

    private void initViews() {
        // Passing this as the root attaches the inflated layout as this view's children. Later
        // lookups can therefore go through either this or the returned view.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_comment_view, this);
        toolBar = (CommentToolBar) findViewById(R.id.comment_tool_bar);
        recyclerView = (CommentRecyclerView) view.findViewById(R.id.rv_comment_view_content);
        headerView = (CommentHeaderView) view.findViewById(R.id.view_comment_view_header);
        emptyView = (EmptyView) view.findViewById(R.id.et_comment_view_tips);
        loadingTips = view.findViewById(R.id.lv_comment_view_tips);
        LoadingView loadingView = (LoadingView) findViewById(R.id.lv_comment_view_round);
        // CommentManager supplies a colour resource id, which is resolved here into the spinner's
        // bar colour.
        loadingView.setBarColor(getResources().getColor(CommentManager.getInstance().getThemeColor()));

        adapter = new CommentRecyclerAdapter(getContext());
        adapter.setCommentItemClickListener(itemClickListener);
        adapter.setCommentItemLongClickListener(itemLongClickListener);

        layoutManager = new LinearLayoutManagerWrapper(getContext());
        smoothScroller = new SmoothScroller(getContext(), layoutManager);
        // In small-window mode the list measures to its content and does not take part in nested
        // scrolling, so an outer scroll container moves it. hasFixedSize later serves as the
        // marker for this mode in notifyItemRemoved and scrollToPosition.
        if (pageType == 0) {
            // 仅在小窗口模式（pageType为0）设置该属性
            layoutManager.setAutoMeasureEnabled(true);
            recyclerView.setHasFixedSize(true);
            recyclerView.setNestedScrollingEnabled(false);
        }
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(scrollListener);
        recyclerView.setAdapter(adapter);
        // The listener returns false, so the list still receives the touch for scrolling and
        // clicks. It only hides the keyboard on each finger-down.
        recyclerView.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    hideSoftKeyboard();
                }

                return false;
            }
        });

        // The footer holder is built from the list as parent but is not attached here.
        // displayRefreshingFootTips adds it on demand.
        footTipsHolder = RecyclerViewHolder.create(LayoutInflater.from(getContext()), recyclerView, R.layout.layout_comment_view_refreshing_foot_tips);
        // In night mode both the footer's loading text and its dots are recoloured to the same
        // translucent white.
        if (CommentManager.getInstance().isNightMode()) {
            LoadingTextView loadingTextView = (LoadingTextView) footTipsHolder.getConvertView().findViewById(R.id.commit_view_footer_refreshing);
            int color = getResources().getColor(R.color.mz_comment_sdk_white_20);
            loadingTextView.setLoadingTextColor(color);
            loadingTextView.setDotColor(color);
        }

        emptyTextView = (TextView) view.findViewById(R.id.view_empty_simple);

        // Wiring happens on the built-in toolbar. setToolBar repeats the same wiring when a custom
        // toolbar replaces it.
        setHeaderBarVisible(showHeaderBar);
        toolBar.setCommentToolBarListener(toolBarListener);
        toolBar.setPageType(pageType);
    }

    /**
     * 加载评论!
     *
     * @param activity               依附Activity
     * @param businessType           评论类型(注意：不同类型需要分开)
     * @param businessSubtype        评论子类型
     * @param businessId             评论标识(注意：不同内容需要分开)
     * @param commentPageConfig      评论设置
     * @param subCommentPageConfig   评论回复设置
     */
    public void load(Activity activity,
                     int businessType,
                     int businessSubtype,
                     String businessId,
                     PageConfig commentPageConfig,
                     PageConfig subCommentPageConfig) {
        // Uses businessType again as the page source and passes no extra bundle.
        load(activity, businessType, businessSubtype, businessId, businessType, null, commentPageConfig, subCommentPageConfig);
    }
    /**
     * 加载评论!
     *
     * @param activity               依附Activity
     * @param businessType           评论类型(注意：不同类型需要分开)
     * @param businessSubtype        评论子类型
     * @param businessId             评论标识(注意：不同内容需要分开)
     * @param pageFromSource         页面来源
     * @param extraBundle            扩展内容
     * @param commentPageConfig      评论设置
     * @param subCommentPageConfig   评论回复设置
     */
    public void load(Activity activity,
                     int businessType,
                     int businessSubtype,
                     String businessId,
                     int pageFromSource,
                     Bundle extraBundle,
                     PageConfig commentPageConfig,
                     PageConfig subCommentPageConfig) {
        // These keys are what CommentPresenter receives. The extra bundle is added only when it is
        // non-null and has at least one entry, so an empty one leaves "extra_comment" absent.
        Bundle bundle = new Bundle();
        bundle.putInt("business_type", businessType);
        bundle.putInt("business_subtype", businessSubtype);
        bundle.putString("business_id", businessId);
        bundle.putInt("source", pageFromSource);
        if (extraBundle != null && extraBundle.size() > 0) {
            bundle.putBundle("extra_comment", extraBundle);
        }
        bundle.putParcelable("comment_page_config", commentPageConfig);
        bundle.putParcelable("sub_comment_page_config", subCommentPageConfig);

        load(activity, bundle);
    }

    /**
     * 更新评论PageConfig
     *
     * @param pageConfig  PageConfig
     */
    public void updateCommentPageConfig(PageConfig pageConfig) {
        // This is a no-op before the first load, because no presenter exists yet to receive the
        // config.
        if (presenter != null) {
            presenter.updateCommentPageConfig(pageConfig);
        }
    }

    /**
     * 更新评论回复PageConfig
     *
     * @param pageConfig  PageConfig
     */
    public void updateSubCommentPageConfig(PageConfig pageConfig) {
        if (presenter != null) {
            presenter.updateSubCommentPageConfig(pageConfig);
        }
    }

    /**
     * 更新评论PageConfig和评论回复PageConfig
     *
     * @param commentPageConfig      评论设置
     * @param subCommentPageConfig   评论回复设置
     */
    public void updateCommentViewPageConfig(PageConfig commentPageConfig,
                                            PageConfig subCommentPageConfig) {
        // Each config is forwarded separately. Before any load, both calls are skipped.
        if (presenter != null) {
            presenter.updateCommentPageConfig(commentPageConfig);
        }

        if (presenter != null) {
            presenter.updateSubCommentPageConfig(subCommentPageConfig);
        }
    }

    /**
     *  隐藏所有的弹出窗口
     */
    public void cancelAllDialog() {
        // Dialogs are cancelled but their references are kept, so later lifecycle calls still
        // reach the sheet dialogs.
        if (commentDialog != null) {
            commentDialog.cancel();
        }

        if (subCommentDialog != null) {
            subCommentDialog.cancel();
        }

        if (copyDialog != null) {
            copyDialog.cancel();
        }

        if (deleteDialog != null) {
            deleteDialog.cancel();
        }

        if (softInputDialog != null) {
            softInputDialog.cancel();
            // A hint copy may still be queued from showSoftInputMethodDialog. Removing it keeps it
            // from running against a closed dialog.
            GlobalHandler.removeMainThreadCallBacks(editHintUpdater);
        }

        if (messageDialog != null) {
            messageDialog.cancel();
        }
    }

    /**
     * 加载评论!
     *
     * @param activity 依附Activity
     * @param bundle   相关数据(如"business_type"、"business_id"等)
     */
    public void load(Activity activity, Bundle bundle) {
        // The old presenter is destroyed first so that two presenters never call back into this
        // view at once.
        if (presenter != null) {
            presenter.destroy();
        }

        presenter = new CommentPresenter(activity, this, pageType, bundle);
        presenter.refreshHeader();
        // The header and the list are both requested. Refresh type 0 is used for the first load
        // and for retries, while 1 is sent when the list is scrolled to its end.
        presenter.dispatchRefresh(0);
    }

    /**
     * 设置自定义toolBar及相应的回调接口
     *
     * @param toolBar  自定义CommentToolBar
     */
    public void setToolBar(CommentToolBar toolBar,
                           CommentViewListener viewListener) {
        // The built-in toolbar is hidden, not removed. All later toolbar calls in this class go to
        // the custom one. viewListener is replaced only in this branch, so a null toolbar leaves
        // everything unchanged.
        if (toolBar != null) {
            this.toolBar.setVisibility(View.GONE);
            this.toolBar = toolBar;
            this.toolBar.setVisibility(View.VISIBLE);
            this.toolBar.setCommentToolBarListener(toolBarListener);
            this.toolBar.setPageType(pageType);
            this.viewListener = viewListener;
        } else if (DLog.LOGED) {
            DLog.d("CommentView", "setToolBar() with toolbar is null!!!");
        }
    }

    /**
     * Wires an extra toolbar to the same listener without replacing the toolBar field. The
     * soft-input dialog uses this so its sends reach the presenter.
     */
    public void addSoftInputMethodToolbar(CommentToolBar toolBar) {
        toolBar.setCommentToolBarListener(toolBarListener);
        toolBar.setPageType(pageType);
    }

    /**
     * 设置view相关事件的监听回调接口
     *
     * @param listener  {@link CommentViewListener}
     */
    public void setCommentViewListener(CommentViewListener listener) {
        viewListener = listener;
    }

    private void setToolBarVisible(boolean visible) {
        // Returns early when nothing would change. In small-window mode the toolbar keeps whatever
        // visibility the layout gave it.
        if (visible == (toolBar.getVisibility() == View.VISIBLE)) {
            return;
        }

        if (pageType == 0) {
            return;
        }

        toolBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setHeaderBarVisible(boolean value) {
        // Only the visibility is changed, and only when it differs. The header content comes from
        // onHeaderRefreshCompleted.
        if (value == (headerView.getVisibility() == View.VISIBLE)) {
            return;
        }

        headerView.setVisibility(value ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onHeaderRefreshCompleted(String title, Drawable drawable, boolean canHide) {
        if (headerView != null) {
            headerView.refresh(title, drawable);

            if (!canHide) {
                setHeaderBarCloseAction(new HeaderBarCloseAction());
            }
        }
    }

    public void setHeaderBarCloseAction(OnClickListener action) {
        if (headerView != null) {
            headerView.setCloseAction(action);
        }
    }

    @Override
    public void onRefreshCompleted(List<CommentBean> data) {
        // Both tips are cleared before new content arrives, so a previous error or empty state
        // never lingers over a filled list.
        hideLoadingView();
        hideEmptyTips();

        if (data != null && data.size() > 0) {
            adapter.switchContent(data);
            adapter.notifyDataSetChanged();
        } else {
            // Null and empty results are treated the same: the adapter is cleared and the empty
            // tips are shown. Reply pages (pageType 2) get reply-specific text.
            adapter.switchContent(new ArrayList<CommentBean>());
            adapter.notifyDataSetChanged();
            if (pageType == 2) {
                showEmptyTips(R.string.tips_no_reply_content, null);
            } else {
                showEmptyTips(R.string.tips_no_content, null);
            }
        }

        // Gives false in small-window mode. For example, with showToolBar true and pageType 1 the
        // toolbar becomes visible once data has loaded.
        setToolBarVisible(showToolBar && pageType != 0);
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (DLog.LOGED) {
            DLog.d("CommentView", "onConfigurationChanged()");
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

        if (commentDialog != null) {
            commentDialog.onConfigurationChanged(newConfig);
        }
        if (subCommentDialog != null) {
            subCommentDialog.onConfigurationChanged(newConfig);
        }

        if(copyDialog != null) {
            copyDialog.cancel();
        }

        if(deleteDialog != null) {
            deleteDialog.cancel();
        }

        if (softInputDialog != null) {
            softInputDialog.cancel();
            GlobalHandler.removeMainThreadCallBacks(editHintUpdater);
        }

        if (messageDialog != null) {
            messageDialog.cancel();
        }
    }

    /**
     * 可以通过{@link Activity#onStart()}方法或者{@link Fragment#onStart()}方法进行调用.
     */
    @Override
    public void onStart() {
        if (DLog.LOGED) {
            DLog.d("CommentView", "onStart()");
        }

        if (presenter != null && adapter != null && adapter.getItemCount() == 0) {
            if (emptyView != null && emptyView.getVisibility() == View.VISIBLE
                    || emptyTextView != null && emptyTextView.getVisibility() == View.VISIBLE) {
                presenter.dispatchRefresh(0);
            }
        }

        if (presenter != null) {
            // Page-time counting starts after the presenter's own start.
            presenter.start();
        }
        if (presenter != null) {
            presenter.startCountPageTime();
        }

        if (commentDialog != null) {
            commentDialog.start();
        }
        if (subCommentDialog != null) {
            subCommentDialog.start();
        }
    }

    /**
     * 可以通过{@link Activity#onStop()}方法或者{@link Fragment#onStop()}方法进行调用.
     */
    @Override
    public void onStop() {
        // Page-time counting stops before the presenter stops. Only sheets that are currently
        // showing are told to stop.
        if (DLog.LOGED) {
            DLog.d("CommentView", "onStop()");
        }

        if (presenter != null) {
            presenter.stopCountPageTime();
        }
        if (presenter != null) {
            presenter.stop();
        }

        if (commentDialog != null && commentDialog.isShowing()) {
            commentDialog.stop();
        }
        if (subCommentDialog != null && subCommentDialog.isShowing()) {
            subCommentDialog.stop();
        }

        if (softInputDialog != null) {
            // The input dialog is closed when the view stops. Its cancel listener copies the typed
            // text back into the toolbar.
            softInputDialog.cancel();
        }
    }

    /**
     * 可以通过{@link Activity#onResume()}方法或者{@link Fragment#onResume()}方法进行调用.
     */
    @Override
    public void onResume() {
        // Only the sheet dialogs react to resume. The presenter has no resume step here.
        if (DLog.LOGED) {
            DLog.d("CommentView", "onResume()");
        }

        if (commentDialog != null) {
            commentDialog.resume();
        }
        if (subCommentDialog != null) {
            subCommentDialog.resume();
        }

    }

    /**
     * 可以通过{@link Activity#onPause()}方法或者{@link Fragment#onPause()}方法进行调用.
     */
    @Override
    public void onPause() {
        // Only the sheet dialogs react to pause.
        if (DLog.LOGED) {
            DLog.d("CommentView", "onPause()");
        }

        if (commentDialog != null) {
            commentDialog.pause();
        }
        if (subCommentDialog != null) {
            subCommentDialog.pause();
        }
    }

    /**
     * 可以通过{@link Activity#onDestroy()}方法或者{@link Fragment#onDestroy()}方法进行调用.
     */
    @Override
    public void onDestroy() {
        // The sheets are destroyed and their fields cleared. The alert dialogs and the input
        // dialog are only cancelled.
        if (DLog.LOGED) {
            DLog.d("CommentView", "onDestroy()");
        }

        if (presenter != null) {
            presenter.destroy();
        }

        if (commentDialog != null) {
            commentDialog.destroy();
            commentDialog = null;
        }
        if (subCommentDialog != null) {
            subCommentDialog.destroy();
            subCommentDialog = null;
        }

        if(copyDialog != null) {
            copyDialog.cancel();
        }

        if(deleteDialog != null) {
            deleteDialog.cancel();
        }

        if (softInputDialog != null) {
            softInputDialog.cancel();
            GlobalHandler.removeMainThreadCallBacks(editHintUpdater);
        }

        if (messageDialog != null) {
            messageDialog.cancel();
        }
    }

    /**
     * 移除评论
     */
    @Override
    public void notifyItemRemoved(CommentBean bean) {
        // A fixed-size list does not resize itself when items are removed. The explicit layout
        // request lets the small-window list shrink to its new content.
        if (adapter != null) {
            adapter.notifyItemRemoved(bean);

            if(recyclerView.hasFixedSize()) {
                recyclerView.requestLayout();
            }
        }
    }

    /**
     * 显示勾勾提示框
     */
    @Override
    public void showCompleteToast(String text) {
        // Shown briefly with the given text, using the context's default styling.
        CompleteToast.makeText(getContext(), text, Toast.LENGTH_SHORT).show();
    }

    /**
     * 对话框显示时开始页面时长统计
     */
    @Override
    public void onDialogShow(){
        // The presenter counts page time while a dialog is showing as well as while the page is
        // started.
        if (presenter != null) {
            presenter.startCountPageTime();
        }
    }

    /**
     * 对话框消失时停止页面时长统计
     */
    @Override
    public void onDialogDismiss(){
        // Mirrors onDialogShow, so page time stops while the dialog is hidden.
        if (presenter != null) {
            presenter.stopCountPageTime();
        }
    }

    @Override
    public void displayRefreshingFootTips(boolean showRefreshView) {
        // The footer is removed first so it is never attached twice. It is then re-added only when
        // requested.
        recyclerView.removeFooterView(footTipsHolder);
        if (showRefreshView) {
            recyclerView.addFooterView(footTipsHolder, false);
        }
    }

    @Override
    public void showCommentDialog(CommentSheetDialog dialog) {
        // Showing a dialog for an Activity that is already destroyed would fail, so the request is
        // dropped.
        if (isActivityDestroyed()) {
            return;
        }

        hideSoftKeyboard();

        // The previous sheet is fully destroyed before it is replaced. The new sheet is shown
        // immediately.
        if (commentDialog != null) {
            commentDialog.destroy();
            commentDialog = null;
        }
        commentDialog = dialog;
        commentDialog.show();
    }

    @Override
    public void showSubCommentDialog(CommentSheetDialog dialog) {
        // Same rules as showCommentDialog, applied to the reply sheet.
        if (isActivityDestroyed()) {
            return;
        }

        hideSoftKeyboard();

        if (subCommentDialog != null) {
            subCommentDialog.destroy();
            subCommentDialog = null;
        }
        subCommentDialog = dialog;
        subCommentDialog.show();
    }

    @Override
    public void showPopMenu(CommentBean bean, View clickedView) {
        showCopyDialog(bean);
    }

    /**
     * The copy dialog offers the report option only when the presenter says the bean can be
     * reported. With no presenter nothing is shown, although any earlier copy dialog has already
     * been cancelled.
     */
    public void showCopyDialog(CommentBean bean) {
        if (isActivityDestroyed()) {
            return;
        }

        if(copyDialog!=null){
            copyDialog.cancel();
        }

        int resStyle;
        if(CommentManager.getInstance().isNightMode()){
            resStyle = R.style.CommentAlertDialogNight;
        }else{
            resStyle = R.style.CommentAlertDialogDay;
        }

        if(presenter!=null) {
            if (presenter.canReport(bean)) {
                // In both branches the same listener handles clicks. Index 0 copies and any other
                // index opens the report menu.
                copyDialog = new AlertDialog.Builder(getContext(), resStyle)
                        .setItems(R.array.copy_report_choice_item, new CopyAndReportDialogClickListener(bean), false)
                        .create();
            } else {
                copyDialog = new AlertDialog.Builder(getContext(), resStyle)
                        .setItems(R.array.copy_choice_item, new CopyAndReportDialogClickListener(bean), false)
                        .create();
            }

            copyDialog.show();
        }
    }

    @Override
    public void showDeleteConfirmDialog(CommentBean bean) {
        if (isActivityDestroyed()) {
            return;
        }

        if (deleteDialog != null) {
            deleteDialog.cancel();
        }

        int resStyle;
        if(CommentManager.getInstance().isNightMode()){
            resStyle = R.style.CommentAlertDialogNight;
        }else{
            resStyle = R.style.CommentAlertDialogDay;
        }

        deleteDialog = new AlertDialog.Builder(getContext(), resStyle)
                .setTitle(R.string.comment_delete_title)
                .setPositiveButton(R.string.comment_delete, new DeleteCommentDialogClickListener(bean))
                .setNegativeButton(R.string.cancel, null)
                .create();
        deleteDialog.show();
    }


    /**
     * Holds the bean chosen when the menu was built. Clicks are ignored once no presenter exists.
     */
    class CopyAndReportDialogClickListener implements DialogInterface.OnClickListener {
        private CommentBean bean;

        public CopyAndReportDialogClickListener(CommentBean bean) {
            this.bean = bean;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (presenter != null) {
                if (which == 0) {
                    presenter.copy(bean);
                } else {
                    // The report menu replaces this menu in the shared copyDialog field, and the
                    // report is counted when that menu opens.
                    showReportDialog(bean);

                    presenter.countReport();
                }
            }
        }
    }

    /**
     * Attached only to the positive button, so the which value is not checked.
     */
    class DeleteCommentDialogClickListener implements DialogInterface.OnClickListener {
        private CommentBean bean;

        public DeleteCommentDialogClickListener(CommentBean bean) {
            this.bean = bean;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (presenter != null) {
                presenter.deleteComment(bean);
            }
        }
    }

    @Override
    public void showErrorTips(int responseCode) {
        boolean noCommentContent = adapter.getItemCount() == 0;
        hideLoadingView();

        if (noCommentContent) {
            if (CommentDataUtils.isNetworkAvailable(getContext())) {
                // With the network up, codes 400, 500 and 502 show the server text; any other
                // code, such as 404, shows the network text. Both offer a retry, while no network
                // links to the system settings instead.
                if (responseCode == 400
                        || responseCode == 500
                        || responseCode == 502) {
                    showEmptyTips(R.string.server_exception_no_content_tips, retryClickListener);
                } else {
                    showEmptyTips(R.string.network_exception_no_content_tips, retryClickListener);
                }
            } else {
                showEmptyTips(R.string.no_network_no_content_tips, settingsClickListener);
            }

            // 异常时隐藏ToolBar
            setToolBarVisible(false);
        }
    }

    @Override
    public void showLoadingTips() {
        boolean isEmpty = adapter.getItemCount() == 0;

        hideEmptyTips();

        if(isEmpty) {
            showLoadingView();
        }
    }

    @Override
    public void showToolBarJumpBtn(String data) {
        toolBar.showJumpBtn(data);
    }

    @Override
    public void setToolBarEditHint(String hint) {
        toolBar.setEditHint(hint);
    }

    @Override
    public boolean setToolBarEditFocus(final boolean getFocus) {
        return post(new Runnable() {
            @Override
            public void run() {
                if (getFocus) {
                    toolBar.showSoftKeyBoard();
                } else {
                    toolBar.hideSoftKeyBoard();
                }
            }
        });
    }

    @Override
    public void notifyLoveItemChanged(CommentBean bean) {
        if (adapter != null) {
            adapter.notifyLoveItemChanged(bean, recyclerView);
        }
    }

    @Override
    public void notifyItemChanged(CommentBean bean) {
        // Delegates the bean lookup and redraw to the adapter.
        if (adapter != null) {
            adapter.notifyItemChanged(bean);
        }
    }

    @Override
    public List<CommentBean> findCommentBean(long commentId, long updateTime, String content) {
        if (adapter != null) {
            return adapter.findCommentBean(commentId, updateTime, content);
        }

        return null;
    }

    @Override
    public void showSoftInputMethodDialog() {
        if (isActivityDestroyed()) {
            return;
        }

        if (softInputDialog == null) {
            softInputDialog = new SoftInputMethodDialog(getContext(), android.support.design.R.style.Theme_Design_Light_BottomSheetDialog);
            softInputDialog.setOnDismissListener(dismissListener);
            softInputDialog.setOnCancelListener(cancelListener);
        }

        if (softInputDialog.isShowing()) {
            softInputDialog.cancel();
        }

        CommentToolBar softInputToolbar = softInputDialog.getCommentToolbar();
        // The dialog's toolbar is marked as the soft-input toolbar and shares the main listener.
        // Its hint is copied from the main toolbar via a main-thread post.
        if (softInputToolbar != null) {
            softInputToolbar.setSoftInputMethodToolbar(true);
            addSoftInputMethodToolbar(softInputToolbar);
            GlobalHandler.postMainThread(editHintUpdater);
        }

        softInputDialog.show();
    }

    /**
     * Copies the text typed in the dialog back into the main toolbar so the draft survives closing
     * the dialog. Both the cancel and the dismiss listeners call it, and running it twice just
     * sets the same text.
     */
    private void syncTextFromSoftInput() {
        if (toolBar != null && softInputDialog != null) {
            CommentToolBar softInputToolbar = softInputDialog.getCommentToolbar();
            if (softInputToolbar != null) {
                toolBar.setTextContent(softInputToolbar.getTextContent());
            }
        }
    }

    @Override
    public void hideSoftInputMethodDialog() {
        // The pending hint copy is removed along with the cancel. The cancel listener then saves
        // the typed text.
        if (softInputDialog != null) {
            softInputDialog.cancel();
            GlobalHandler.removeMainThreadCallBacks(editHintUpdater);
        }
    }

    /**
     * The report menu replaces the copy menu in the shared copyDialog field. It is titled and uses
     * its own click listener.
     */
    public void showReportDialog(CommentBean bean) {
        if (isActivityDestroyed()) {
            return;
        }

        if(copyDialog!=null){
            copyDialog.cancel();
        }

        int resStyle;
        if(CommentManager.getInstance().isNightMode()){
            resStyle = R.style.CommentAlertDialogNight;
        }else{
            resStyle = R.style.CommentAlertDialogDay;
        }

        copyDialog = new AlertDialog.Builder(getContext(), resStyle)
                .setTitle(R.string.report_choice_title)
                .setItems(R.array.report_choice_item, new ReportDialogClickListener(bean), false)
                .create();
        copyDialog.show();
    }

    class ReportDialogClickListener implements DialogInterface.OnClickListener {
        private CommentBean bean;

        public ReportDialogClickListener(CommentBean bean) {
            this.bean = bean;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (presenter != null) {
                // Positions are shifted to start at 1, so the first report reason is sent as 1 and
                // the third as 3.
                presenter.report(bean, which + 1);
            }
        }
    }

    /**
     * 标题栏关闭按钮：结束所依附的Activity
     */
    class HeaderBarCloseAction implements View.OnClickListener {
        /**
         * With a private constructor, only this class creates the action, from
         * onHeaderRefreshCompleted.
         */
        private HeaderBarCloseAction() {}

        @Override
        public void onClick(View v) {
            // Finishes only when the view's context is an Activity; any other context does
            // nothing.
            if (getContext() != null && getContext() instanceof Activity) {
                ((Activity)getContext()).finish();
            }
        }
    }

    /** 调整评论总入口位置时的回调接口*/
    public interface CommentViewListener {
        void onSmoothScrollToPosition(CommentView view, int dx, int dy);
    }

    /**
     * Used by the empty tips after a failure, and repeats the initial-type refresh.
     */
    private View.OnClickListener retryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (presenter != null) {
                presenter.dispatchRefresh(0);
            }
        }
    };

    /**
     * Keeps the typed draft in the main toolbar when the input dialog is cancelled.
     */
    private DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
        @Override
        public void onCancel(DialogInterface dialog) {
            syncTextFromSoftInput();
        }
    };

    /**
     * Does the same for dismissals that do not go through cancel.
     */
    private DialogInterface.OnDismissListener dismissListener = new DialogInterface.OnDismissListener() {
        @Override
        public void onDismiss(DialogInterface dialog) {
            syncTextFromSoftInput();
        }
    };

    /**
     * Copies the main toolbar's hint into the dialog's toolbar. It is posted from
     * showSoftInputMethodDialog and removed whenever this view cancels the dialog.
     */
    private Runnable editHintUpdater = new Runnable() {
        @Override
        public void run() {
            if (softInputDialog != null && toolBar != null) {
                CommentToolBar softInputToolbar = softInputDialog.getCommentToolbar();
                if (softInputToolbar != null) {
                    softInputToolbar.setEditHint(toolBar.getEditHint().toString());
                }
            }
        }
    };


    /**
     * Loading more happens only after scrolling stops, in pages other than small-window mode, and
     * only when rows exist. With 20 rows, a last visible position of 19 meets getCount() - 1 and
     * triggers refresh type 1.
     */
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            if (recyclerView == null) {
                return;
            }

            // 小窗口模式（pageType为0）时，评论列表不支持上拉加载更多
            if (pageType == 0) {
                return;
            }

            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                if (adapter.getItemCount() > 0) {
                    int firstPos;
                    int lastPos;

                    firstPos = CommentView.this.recyclerView.getFirstPosition();
                    lastPos = CommentView.this.recyclerView.getLastPosition();

                    // Negative positions mean nothing is visible, so no load is triggered then.
                    if (firstPos >= 0 && lastPos >= 0) {
                        if (lastPos >= CommentView.this.recyclerView.getCount() - 1 && presenter != null) {
                            presenter.dispatchRefresh(1);
                        }
                    }
                }
            }

            // 滑动列表时隐藏软键盘
            if (toolBar != null && newState != RecyclerView.SCROLL_STATE_IDLE) {
                // Any drag or fling hides the keyboard; the idle state leaves it alone.
                toolBar.hideSoftKeyBoard();
            }
        }
    };

    /**
     * Clicks go to the presenter, and its result is returned. Without a presenter the click is
     * reported as not handled.
     */
    private OnCommentItemClickListener itemClickListener = new OnCommentItemClickListener() {
        @Override
        public boolean onCommentItemClick(int clickType, CommentBean bean) {
            if (presenter != null) {
                return presenter.onCommentItemClick(clickType, bean);
            }

            return false;
        }
    };

    /**
     * Long clicks follow the same rule and also pass the clicked view to the presenter.
     */
    private OnCommentItemLongClickListener itemLongClickListener = new OnCommentItemLongClickListener() {
        @Override
        public boolean onCommentItemLongClick(int clickType, CommentBean bean, View clickedView) {
            if (presenter != null) {
                return presenter.onCommentItemLongClick(clickType, bean, clickedView);
            }

            return false;
        }
    };

    /**
     * Shared by the built-in toolbar, any custom toolbar and the soft-input dialog's toolbar, so
     * sends from each reach the presenter in the same way.
     */
    private CommentToolBar.CommentToolBarListener toolBarListener = new CommentToolBar.CommentToolBarListener() {
        @Override
        public void onSendComment(CommentToolBar toolbar, String content) {
            if (presenter != null) {
                presenter.onSendComment(toolbar, content);
            }
        }

        @Override
        public void onSendSubComment(CommentToolBar toolbar, String content) {
            if (presenter != null) {
                presenter.onSendSubComment(toolbar, content);
            }
        }

        // Text edits are not passed on.
        @Override
        public void onEditTextChanged(String value) {
        }

        @Override
        public void onEditTextFocusChange(View v, boolean hasFocus) {
            // Any running fling is stopped, so the list does not keep moving while the user types.
            if (hasFocus) {// 获得焦点时停止列表滚动
                recyclerView.stopScroll();
            }

            if (presenter != null) {
                presenter.onToolBarFocusChange(v, hasFocus);
            }
        }

        @Override
        public void onToolBarButtonClick(String name) {
            if (presenter != null) {
                presenter.onToolBarButtonClick(name);
            }
        }

        @Override
        public boolean shouldInterceptToolbarClick() {
            // Without a presenter, toolbar clicks are never intercepted.
            return presenter != null && presenter.shouldInterceptToolbarClick();
        }
    };

    /**
     * Opened from the empty tip shown when there is no network.
     */
    private OnClickListener settingsClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            getContext().startActivity(new Intent(Settings.ACTION_SETTINGS));
        }
    };

    /**
     * Opened from the positive button of the no-network dialog.
     */
    private DialogInterface.OnClickListener settingsDialogListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            getContext().startActivity(new Intent(Settings.ACTION_SETTINGS));
        }
    };


    /**
     * Does nothing when the spinner view is absent from the layout.
     */
    private void showLoadingView() {
        if (loadingTips != null) {
            loadingTips.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Called at the start of every refresh completion and error, so the spinner never stays up
     * after a response.
     */
    private void hideLoadingView() {
        if (loadingTips != null) {
            loadingTips.setVisibility(View.GONE);
        }
    }

    /**
     * Small-window mode shows only coloured text. Other modes use EmptyView with an image, a title
     * and half alpha in night mode. Both routes attach the click listener, which may be null.
     */
    private void showEmptyTips(@StringRes int textRes, OnClickListener clickListener) {
        if (emptyView != null) {
            boolean isNightMode = CommentManager.getInstance().isNightMode();
            // 小窗口模式下用文字显示
            if (pageType == 0) {
                emptyTextView.setVisibility(View.VISIBLE);

                int textColor = isNightMode ? R.color.mz_comment_sdk_white : R.color.mz_comment_sdk_black_40;
                emptyTextView.setTextColor(getResources().getColor(textColor));

                emptyTextView.setText(getResources().getString(textRes));
                emptyTextView.setOnClickListener(clickListener);
            } else {
                emptyView.setVisibility(View.VISIBLE);

                float alpha = isNightMode ? 0.5f : 1.0f;
                emptyView.setAlpha(alpha);

                int titleColorRes = isNightMode ? R.color.mz_comment_sdk_white : R.color.mz_comment_sdk_black_40;
                emptyView.setTitleColor(getResources().getColor(titleColorRes));

                // The image is chosen from the string resource. Any other text, such as the
                // reply-empty text, keeps the image EmptyView already had.
                if (textRes == R.string.tips_no_content) {
                    emptyView.setImageResource(R.drawable.comment_sdk_mz_content_pic_no_comment_nor_light);
                } else if (textRes == R.string.network_exception_no_content_tips || textRes == R.string.server_exception_no_content_tips) {
                    emptyView.setImageResource(R.drawable.mz_ic_empty_view_refresh);
                } else if (textRes == R.string.no_network_no_content_tips) {
                    emptyView.setImageResource(R.drawable.mz_comment_no_network_bg);
                }

                String text = getResources().getString(textRes);
                emptyView.setTitle(text);
                emptyView.setOnClickListener(clickListener);
            }
        }
    }

    /**
     * Both variants are hidden, whatever the page type, so switching modes never leaves either one
     * on screen.
     */
    private void hideEmptyTips() {
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
        if (emptyTextView != null) {
            emptyTextView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showNoNetworkDialog() {
        if (isActivityDestroyed()) {
            return;
        }

        dismissMessageDialog();

        int res;
        if (CommentManager.getInstance().isNightMode()) {
            res = R.style.CommentAlertDialogNight;
        } else {
            res = R.style.CommentAlertDialogDay;
        }

        // The positive button opens the system settings, and the negative button only closes the
        // dialog.
        messageDialog = new AlertDialog.Builder(getContext(), res)
                .setTitle(R.string.no_network_dialog_tips)
                .setPositiveButton(R.string.no_network_dialog_tips_operate, settingsDialogListener)
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        messageDialog.show();
    }

    @Override
    public void showMessageDialog(String message) {
        if (isActivityDestroyed()) {
            return;
        }

        dismissMessageDialog();

        int messageDialogResId;
        if (CommentManager.getInstance().isNightMode()) {
            messageDialogResId = R.style.CommentAlertDialogNight;
        } else {
            messageDialogResId = R.style.CommentAlertDialogDay;
        }

        messageDialog = new AlertDialog.Builder(getContext(), messageDialogResId)
                .setTitle(message)
                .setPositiveButton(android.R.string.ok, null)
                .create();
        messageDialog.show();
    }

    @Override
    public void scrollToPosition(final int position) {
        if (!recyclerView.hasFixedSize()) {
            if (adapter != null && position < adapter.getItemCount()) {
                recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        smoothScroller.scrollTo(position);
                    }
                }, 500);
            }
        } else if (viewListener != null) {
            int recyclerTop = recyclerView.getTop();
            // getChildAt takes an index among the laid-out children. If there is no child at that
            // index, the child offset becomes 0.
            View childView = recyclerView.getChildAt(position);
            int positionTop = childView != null ? childView.getTop() : 0;
            final int offsetY = getTop() + recyclerTop + positionTop;

            recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    viewListener.onSmoothScrollToPosition(CommentView.this, 0, offsetY);
                }
            }, 500);

            if (DLog.LOGED) {
                DLog.d("CommentView", "scrollToPosition() offsetY: " + offsetY + ", child: " + childView);
            }
        }
    }

    /**
     * The reference is cleared only when the dialog was showing; a hidden dialog stays referenced.
     */
    private void dismissMessageDialog() {
        if (messageDialog != null && messageDialog.isShowing()) {
            messageDialog.cancel();
            messageDialog = null;
        }
    }

    private void hideSoftKeyboard() {
        if (toolBar != null) {
            toolBar.hideSoftKeyBoard();
        }
    }

    /**
     * A missing context counts as destroyed. A context that is not an Activity counts as alive.
     */
    private boolean isActivityDestroyed() {
        boolean destroyed = true;

        Context context = getContext();
        if(context != null) {
            if(context instanceof Activity) {
                destroyed = ((Activity) context).isDestroyed();
            } else {
                destroyed = false;
            }
        }

        return destroyed;
    }

    /**
     * Scrolls the list so that the target row lines up with the top edge of the list. The layout
     * manager supplies the scroll direction.
     */
    final class SmoothScroller extends LinearSmoothScroller {
        private LinearLayoutManager layoutManager;

        public SmoothScroller(Context context, LinearLayoutManager layoutManager) {
            super(context);

            this.layoutManager = layoutManager;
        }

        @Override
        public PointF computeScrollVectorForPosition(int targetPosition) {
            return layoutManager.computeScrollVectorForPosition(targetPosition);
        }

        /**
         * Sets the target before starting, because the layout manager reads the target position
         * when the scroll begins.
         */
        public void scrollTo(int targetPosition) {
            setTargetPosition(targetPosition);

            layoutManager.startSmoothScroll(this);
        }

        @Override
        protected int getVerticalSnapPreference() {
            return LinearSmoothScroller.SNAP_TO_START;
        }
    }
}
