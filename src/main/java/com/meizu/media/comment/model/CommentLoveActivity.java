/*
 * Shows the users who liked an item, using CommentLovePresenter for the data and
 * CommentLoveAdapter for the rows. Each intent's "love_bundle" builds a new presenter. onStart
 * asks for the first page while the list is empty, and a scroll that comes to rest at the last row
 * asks for the next page. The presenter answers through the IView methods, which fill the adapter,
 * set the title and switch between the loading view and the empty view. The empty view offers a
 * retry, the system settings or no action, depending on network state and result. onDestroy
 * detaches the presenter.
 */
package com.meizu.media.comment.model;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.meizu.common.widget.EmptyView;
import com.meizu.media.comment.CommentManager;
import com.meizu.media.comment.R;
import com.meizu.media.comment.bean.LoveBean;
import com.meizu.media.comment.util.CommentDataUtils;
import com.meizu.media.comment.util.LinearLayoutManagerWrapper;
import com.meizu.media.comment.view.CommentHeaderView;
import com.meizu.media.comment.view.CommentRecyclerView;

import flyme.support.v7.widget.MzRecyclerView;
import flyme.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * show all people that have loved this article
 */

public class CommentLoveActivity extends NightModeActivity implements CommentLoveContract.IView {

    private CommentHeaderView headerView;
    private CommentRecyclerView recyclerView;
    private CommentLoveAdapter adapter;
    private CommentLovePresenter presenter;

    private EmptyView emptyView;
    private View tipsView;

    /**
     * getItem returns null for an out-of-range position, and the presenter's onItemClick ignores
     * null beans.
     */
    private MzRecyclerView.OnItemClickListener itemClickListener = new MzRecyclerView.OnItemClickListener() {
        @Override
        public void onItemClick(RecyclerView parent, View view, int position, long id) {
            LoveBean loveBean = adapter.getItem(position);
            if (presenter != null) {
                presenter.onItemClick(loveBean);
            }
        }
    };

    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            // This parameter hides the activity field of the same name, so the position checks
            // below go through CommentLoveActivity.this.
            if (recyclerView == null) {
                return;
            }

            // Paging starts only when scrolling stops with at least one row present and the last
            // visible position reaches the view's last item. With 10 rows, a last visible position
            // of 9 calls dispatchRefresh(1). The presenter stops requesting once its offset
            // reaches total.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && adapter.getItemCount() > 0) {
                // 判断是滑到底部
                int firstVisibleItemPosition = CommentLoveActivity.this.recyclerView.getFirstPosition();
                int lastVisibleItemPosition = CommentLoveActivity.this.recyclerView.getLastPosition();

                if (lastVisibleItemPosition >= 0 && firstVisibleItemPosition >= 0
                        && lastVisibleItemPosition >= CommentLoveActivity.this.recyclerView.getCount() - 1) {

                    if (presenter != null) {
                        presenter.dispatchRefresh(1);
                    }
                }
            }
        }

    };

    private View.OnClickListener settingsClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Attached to the empty view only in the no-network state, so a tap opens the system
            // settings screen.
            startActivity(new Intent(android.provider.Settings.ACTION_SETTINGS));
        }
    };

    private View.OnClickListener refreshClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (presenter != null) {
                // dispatchRefresh fetches from the presenter's current offset whatever argument is
                // passed, so this retries the page that failed.
                presenter.dispatchRefresh(0);
            }
        }
    };

    private View.OnClickListener closeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_love);

        CommentManager.getInstance().updateApplication(getApplication());

        initFromIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Clears the rows of the previous intent before the new presenter is built, then asks the
        // new presenter for its first page straight away.
        if (adapter != null) {
            adapter.switchContent(new ArrayList<LoveBean>());
            adapter.notifyDataSetChanged();
        }
        initFromIntent(intent);
        presenter.dispatchRefresh(0);
    }

    private void initFromIntent(Intent intent) {
        // The header and list are set up only once, while the empty and tips views are looked up
        // again on each call.
        if (headerView == null) {
            headerView = (CommentHeaderView) findViewById(R.id.view_comment_view_header);
            headerView.setCloseAction(closeClickListener);
        }

        emptyView = (EmptyView) findViewById(R.id.et_comment_view_tips);
        tipsView = findViewById(R.id.lv_comment_view_tips);

        if (recyclerView == null) {
            recyclerView = (CommentRecyclerView) findViewById(R.id.rv_comment_love_content);
            LinearLayoutManagerWrapper layoutManager = new LinearLayoutManagerWrapper(this);
            adapter = new CommentLoveAdapter();
            recyclerView.setOnItemClickListener(itemClickListener);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
            recyclerView.addOnScrollListener(scrollListener);
        }

        // Each call builds a new presenter from this bundle and replaces the previous reference.
        Bundle loveBundle = intent.getBundleExtra("love_bundle");
        presenter = new CommentLovePresenter(this, loveBundle, this);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Loads only when the list is empty, so coming back from another screen does not fetch
        // again; start() then records when the page became visible.
        if (presenter != null && adapter.getItemCount() == 0) {
            presenter.dispatchRefresh(0);
        }

        if (presenter != null) {
            presenter.start();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (presenter != null) {
            // stop sends the page-time report measured from the last start.
            presenter.stop();
        }
    }

    @Override
    public void onRefreshCompleted(List<LoveBean> content) {
        if (adapter != null) {
            // A null or empty result shows the "no one liked" state instead of replacing the rows.
            if (content != null && content.size() > 0) {
                adapter.switchContent(content);
                adapter.notifyDataSetChanged();
            } else {
                showNoOneLikeState();
            }
        }
    }

    @Override
    public void refreshTitle(String title) {
        if (headerView != null) {
            headerView.refresh(title, null);
        }
    }

    @Override
    public void showLoadingTips() {
        // The loading tips and the error state appear only while the list has no rows; once rows
        // exist, a failed page leaves the list as it is.
        if (adapter.getItemCount() == 0) {
            hideEmptyView();
            showTipsView();
        }
    }


    @Override
    public void hideLoadingTips() {
        hideTipsView();
    }

    @Override
    public void showErrorTips(int errorCode) {
        if (adapter.getItemCount() == 0) {
            showErrorState(errorCode);
        }
    }

    /**
     * With network, error codes 400, 500 and 502 show the server message and any other code shows
     * the network message, and both retry on tap. Without network, a tap opens the settings.
     */
    private void showErrorState(int errorCode) {
        if (emptyView != null) {
            emptyView.setVisibility(View.VISIBLE);

            if (CommentDataUtils.isNetworkAvailable(this)) {
                if ((errorCode == 400)
                        || (errorCode == 500)
                        || (errorCode == 502)) {
                    emptyView.setTitle(getResources().getString(R.string.server_exception_no_content_tips));
                } else {
                    emptyView.setTitle(getResources().getString(R.string.network_exception_no_content_tips));
                }

                emptyView.setImageResource(R.drawable.mz_ic_empty_view_refresh);
                emptyView.setOnClickListener(refreshClickListener);
            } else {
                emptyView.setTitle(getResources().getString(R.string.no_network_no_content_tips));
                emptyView.setImageResource(R.drawable.mz_comment_no_network_bg);
                emptyView.setOnClickListener(settingsClickListener);
            }
        }
    }

    private void showNoOneLikeState() {
        if (emptyView != null) {
            emptyView.setVisibility(View.VISIBLE);
            emptyView.setTitle(getResources().getString(R.string.no_one_like_tips));
            emptyView.setImageResource(R.drawable.comment_sdk_mz_content_pic_no_comment_nor_light);
            emptyView.setOnClickListener(null);  // don't support jump
        }
    }

    private void hideEmptyView() {
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
    }

    private void showTipsView() {
        if (tipsView != null) {
            tipsView.setVisibility(View.VISIBLE);
        }
    }

    private void hideTipsView() {
        if (tipsView != null) {
            tipsView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // destroy clears the presenter's view and activity, so callbacks that arrive later find no
        // view and do nothing.
        if (presenter != null) {
            presenter.destroy();
            presenter = null;
        }
    }
}
