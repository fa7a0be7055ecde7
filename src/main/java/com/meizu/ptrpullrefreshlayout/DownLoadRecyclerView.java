/*
 * Vertical list that asks for more data when scrolling stops at the last real item, and forwards
 * pull-down refresh from an attached PtrPullRefreshLayout. An internal scroll listener checks each
 * idle state against the adapter's item count and footer. At the bottom it shows the footer,
 * disables loading and calls onPullUpLoadMorePre. The caller must then call onLoadMoreFinish or
 * onLoadMoring to allow the next load.
 */
package com.meizu.ptrpullrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.meizu.ptrpullrefreshlayout.Listener.OnPullRefreshListener;
import com.meizu.ptrpullrefreshlayout.adapter.BaseLoadAdapter;

import flyme.support.v7.widget.LinearLayoutManager;
import flyme.support.v7.widget.MzRecyclerView;
import flyme.support.v7.widget.RecyclerView;
import flyme.support.v7.widget.StaggeredGridLayoutManager;

public class DownLoadRecyclerView extends MzRecyclerView {

    private RecyclerView.Adapter mAdapter;
    public RelativeLayout mFooterView;
    private RecyclerView.LayoutManager mLayoutManager;
    private OnLoadMoreListener mLoadMoreListener = null;
    private onScrollStateChangedListener mScrollStateChangedListener = null;
    private ScrollListener mScrollListener = null;
    public PtrPullRefreshLayout mPullRefreshLayout = null;

    // 是否能够上拉加载更多
    private boolean mLoadMoreEnable = true;

    //控制是否显示footer
    private boolean mIsShowFooter = true;
    /**
     * The footer's natural height, measured in setAdapter; while it is 0 the footer is never made
     * visible.
     */
    private int mFooterHeight = 0;
    /**
     * Holds the last visible position of each span from the latest staggered-grid bottom check.
     */
    private int[] mLastPositions;

    public DownLoadRecyclerView(Context context) {
        super(context);
        initView(context);
    }

    public DownLoadRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public DownLoadRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        mLayoutManager = new LinearLayoutManager(context);
        this.setLayoutManager(mLayoutManager);
        this.setHasFixedSize(true);
        // Registers the listener that drives load-more; removeListener unregisters it.
        this.addOnScrollListener(mInternalScrollListener);
        this.setOverScrollMode(OVER_SCROLL_NEVER);

    }

    /**
     * Compares the last visible position with the item count minus an offset. With a linear layout
     * and 10 items (footer included), the offset is 1 while the footer is shown, so position 9
     * counts, and 2 while it is GONE, so position 8 counts. With a staggered grid the offset is
     * always 2: a maximum span position of 9 (the last index) is lowered to 8, which matches 10 -
     * 2. A position of -1 (nothing visible) is never at bottom.
     */
    private boolean isAtBottom() {
        boolean atBottom;
        int footerPosition = mFooterView != null && mFooterView.getVisibility() == View.GONE ? 2 : 1;
        // 瀑布流布局固定与倒数第二项比较
        int bottomOffset = footerPosition;
        int lastItem = -1;
        if (mLayoutManager instanceof StaggeredGridLayoutManager) {
            mLastPositions = new int[((StaggeredGridLayoutManager) (mLayoutManager)).getSpanCount()];
            ((StaggeredGridLayoutManager) (mLayoutManager)).findLastVisibleItemPositions(mLastPositions);
            int position = findMaxPosition(mLastPositions);
            lastItem = position;
            if (position > mAdapter.getItemCount() - 2)
                lastItem = position - 1;
            bottomOffset = 2;
        } else if (mLayoutManager instanceof LinearLayoutManager) {
            lastItem = ((LinearLayoutManager) (mLayoutManager)).findLastVisibleItemPosition();
            Log.d("wu", lastItem + " " + (mAdapter.getItemCount() - footerPosition));
        }
        if (lastItem == -1 || lastItem != mAdapter.getItemCount() - bottomOffset)
            atBottom = false;
        else
            atBottom = true;
        return atBottom;
    }


    /**
     * Expects a non-empty array and returns the largest span position, e.g. {7, 9} gives 9.
     */
    private int findMaxPosition(int[] lastPositions) {
        int maxSize = lastPositions[0];
        for (int value : lastPositions) {
            if (value > maxSize) {
                maxSize = value;
            }
        }
        return maxSize;
    }

    /**
     * Returns the cached manager, so callers see whichever layout this view last set.
     */
    @Override
    public RecyclerView.LayoutManager getLayoutManager() {

        return mLayoutManager;
    }

    /**
     * 默认是竖向的，列数为2，
     */
    public void setStaggeredGridLayout() {
        mLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        setLayoutManager(mLayoutManager);
        this.setHasFixedSize(false);

    }


    public void setAdapter(BaseLoadAdapter adapter) {
        super.setAdapter(adapter);
        mAdapter = adapter;
        mFooterView = (RelativeLayout) adapter.getFooterView();
        // Measures with UNSPECIFIED specs to get the footer's natural height before layout; the
        // adapter's footer must be non-null and a RelativeLayout, or these lines throw.
        mFooterView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        mFooterHeight = mFooterView.getMeasuredHeight();
    }

    /**
     * 加载更多的监听事件
     */
    public interface OnLoadMoreListener {
        public void onPullDownRefreshPre();

        public void onPullUpLoadMorePre();

    }

    public interface onScrollStateChangedListener {
        public void onScrollStateChanged(RecyclerView view, int newState);
    }

    public interface ScrollListener {
        public void onScrolled(RecyclerView view, int dx, int dy);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        mLoadMoreListener = loadMoreListener;
    }

    public void setOnScrollStateChangedListener(onScrollStateChangedListener listener) {
        mScrollStateChangedListener = listener;
    }

    public void setScrollListener(ScrollListener listener) {
        mScrollListener = listener;
    }

    /**
     * 加载更多完成时候的布局改变，恢复原状
     * setLoadMoreEnable(true)很关键，使能够再次加载更多
     */
    public void onLoadMoreFinish() {
        // Acts only after a load was triggered (loading disabled): hides the footer and re-enables
        // both loading and the footer.
        if (mFooterView != null && !mLoadMoreEnable) {
            mFooterView.setVisibility(GONE);
            setLoadMoreEnable(true);
            setIsShownFooterView(true);
        }
    }

    /**
     * Re-enables loading but stops the footer from showing, so later bottom hits still call
     * onPullUpLoadMorePre without a visible footer.
     */
    public void onLoadMoring() {
        if (mFooterView != null) {
            mFooterView.setVisibility(GONE);
            setLoadMoreEnable(true);
            setIsShownFooterView(false);
        }
    }

    //下拉刷新完成，恢复刷新

    public void onLoadRefreshFinish() {
        if (mPullRefreshLayout != null) {
            mPullRefreshLayout.stopRefresh();
            Log.i("wu", "mPullRefreshLayout.stopRefresh()");
        }

    }

    public void setLoadMoreEnable(boolean enable) {
        mLoadMoreEnable = enable;
    }

    public void setHeaderRefresh(PtrPullRefreshLayout pullRefreshLayout) {
        mPullRefreshLayout = pullRefreshLayout;
        // A pull calls the load-more listener's onPullDownRefreshPre, so setOnLoadMoreListener
        // must be called before the user pulls.
        mPullRefreshLayout.setPullGetDataListener(new OnPullRefreshListener() {
            @Override
            public void startGetData() {

                mLoadMoreListener.onPullDownRefreshPre();
            }
        });

    }

    public void setIsShownFooterView(boolean shown) {
        mIsShowFooter = shown;
    }

    public void removeListener() {
        removeOnScrollListener(mInternalScrollListener);
    }

    //设置是否允许下拉刷新
    public void setEnablePull(boolean enablePull) {
        // Requires setHeaderRefresh to have been called first.
        mPullRefreshLayout.setEnablePull(enablePull);

    }

    // True when every item fits on screen: the list cannot scroll either way.
    private boolean contentFits() {
        return !canScrollVertically(1) && !canScrollVertically(-1);
    }

    private OnScrollListener mInternalScrollListener = new OnScrollListener() {

        @Override
        public void onScrollStateChanged(RecyclerView view, int newState) {
            super.onScrollStateChanged(view, newState);

            // Checks only when scrolling stops, so one scroll gesture triggers at most one
            // request.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && mAdapter != null) {
                // When all items fit on screen the method returns here, which also skips
                // forwarding the state to the state-changed listener.
                if (contentFits()) {
                    Log.d("wu", "没有更多数据");
                    return;
                }
                if (isAtBottom()) {
                    if (mLoadMoreEnable) {
                        if (mFooterView != null && mIsShowFooter) {
                            if (mLoadMoreEnable && mFooterHeight != 0
                                    && mFooterView.getVisibility() != VISIBLE) {
                                //每次加载更多的时候都设置为Visible状态
                                mFooterView.setVisibility(VISIBLE);
                            }

                        }
                        if (mLoadMoreListener != null) {
                            // Loading is disabled before the callback, so later idle states at the
                            // bottom do not request again until onLoadMoreFinish or onLoadMoring
                            // runs; with no listener set, loading stays enabled.
                            setLoadMoreEnable(false);
                            mLoadMoreListener.onPullUpLoadMorePre();
                        }
                    }

                }
            }
            if (mScrollStateChangedListener != null) {
                mScrollStateChangedListener.onScrollStateChanged(view, newState);
            }

        }

        @Override
        public void onScrolled(RecyclerView view, int dx, int dy) {
            super.onScrolled(view, dx, dy);
            if (mScrollListener != null) {
                mScrollListener.onScrolled(view, dx, dy);
            }

        }
    };
}
