/*
 * Base fragment for a book-list screen that either shows a header image under a fading custom
 * toolbar or uses the standard action bar, chosen by mShowHeader, which defaults to false.
 * onCreate reads the list name from the arguments and onCreateView inflates and binds the layout.
 * onViewCreated sets up the toolbar, the cart and collect buttons, and a scroll listener that
 * drives toolbar opacity. Subclasses build their adapter on BaseBookListAdapter, whose header row
 * appears only in header mode.
 */
package com.meizu.media.ebook.bookstore.content.bookstore;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meizu.media.ebook.bookstore.R;
import com.meizu.media.ebook.common.base.adapter.HeaderRecyclerViewAdapter;
import com.meizu.media.ebook.common.base.fragment.LoaderRecyclerViewFragment;
import com.meizu.media.ebook.common.serverapi.ServerApi;
import com.meizu.media.ebook.common.utils.EBookUtils;
import com.meizu.media.ebook.common.utils.ScreenUtils;

import flyme.support.v7.app.ActionBar;
import flyme.support.v7.widget.LinearLayoutManager;
import flyme.support.v7.widget.RecyclerView;

public class BaseBookListFragment extends LoaderRecyclerViewFragment<ServerApi.FullCutBookList.Value> {
    protected String mBooklistName;
    protected boolean mShowCart = true;
    protected boolean mShowCollect = true;
    @BindView(R.id.actionbar_title)
    TextView mToolbarTV;
    @BindView(R.id.toolbar_area)
    LinearLayout mToolBarArea;
    protected boolean mShowHeader;

    @Override
    public void onResume() {
        super.onResume();
        hideStatusBar();
    }

    protected void hideStatusBar() {
        // Header mode lets content draw behind the status bar, with the immersive flags from the
        // existing comment added to the current ones.
        if (mShowHeader) {
            // 状态栏透明
            int flag = getActivity().getWindow().getDecorView().getSystemUiVisibility();
            flag |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            flag |= 0x00000004 /*实现沉浸式效果 */;
            getActivity().getWindow().getDecorView().setSystemUiVisibility(flag);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // Arguments must be set, and the name is read under "book_list.name" before the base
        // onCreate runs.
        mBooklistName = bundle.getString("book_list.name");
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_booklist, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public RecyclerView.LayoutManager onInitLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    public void setupActionBar(ActionBar bar) {
        // Without a header the standard action bar shows the list name; with one it is hidden in
        // favour of the custom toolbar.
        if (!mShowHeader) {
            bar.show();
            bar.setDisplayShowTabEnabled(false);
            bar.setDisplayShowTitleEnabled(true);
            bar.setDisplayHomeAsUpEnabled(true);
            bar.setDisplayShowCustomEnabled(true);
            bar.setTitle(mBooklistName);
        }else {
            bar.hide();
        }
        super.setupActionBar(bar);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if(mShowHeader) {
            // The toolbar starts fully transparent over the header; mutate keeps the alpha change
            // from reaching other views sharing the drawable.
            mToolBarArea.getBackground().mutate().setAlpha(0);
            mToolbarTV.setText(mBooklistName);
        }else {
            mToolBarArea.setVisibility(View.GONE);
            // The top padding of status bar plus action bar height keeps content below the
            // standard action bar.
            view.setPadding(0, EBookUtils.getStatusHeight(getContext()) + EBookUtils.getActionBarHeight(), 0, 0);
        }
        if(!mShowCart) {
            view.findViewById(R.id.ic_cart).setVisibility(View.GONE);
        }
        if(!mShowCollect) {
            view.findViewById(R.id.collect).setVisibility(View.GONE);
        }

        getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public final void onScrolled(RecyclerView recyclerView, int i, int i2) {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int firstPosition = linearLayoutManager.findFirstVisibleItemPosition();
                View firstChild = linearLayoutManager.findViewByPosition(firstPosition);
                if (firstChild == null) {
                    return;
                }
                // Past the first row the toolbar is opaque; otherwise opacity follows how far the
                // first row has scrolled up over 154dp, so a top at -77dp gives 0.5.
                float rate = firstPosition > 0 ? 1.0f :
                        -linearLayoutManager.getDecoratedTop(firstChild) / (float)ScreenUtils.dp2Px(recyclerView.getContext(), 154);
                updateToolBar(rate);
            }
        });
    }

    protected void updateToolBar(float rate) {
        // Capped at 1, so 0.5 gives background alpha (int)(255 * 0.5) = 127 and text alpha 0.5.
        rate = Math.min(1, rate);
        mToolBarArea.getBackground().mutate().setAlpha((int) (255 * rate));
        mToolbarTV.setAlpha(rate);
    }

    @OnClick(R.id.back)
    void onBackClick(View v) {
        getActivity().onBackPressed();
    }

    @Override
    public Loader<ServerApi.FullCutBookList.Value> onCreateLoader(int id, Bundle args) {
        return null;
    }

    @Override
    public void onDataLoaded(Loader<ServerApi.FullCutBookList.Value> loader, ServerApi.FullCutBookList.Value data) {

    }

    /**
     * Header row showing the list's image and summary, filled through bindContent.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image)
        ImageView mImage;

        @BindView(R.id.book_list_summery)
        TextView summery;

        View itemView;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            ButterKnife.bind(this, itemView);
        }

        public void bindContent(String image, String summery) {
            EBookUtils.displayImage(image, mImage);
            this.summery.setText(summery);
        }
    }

    /**
     * Adapter base that adds the header row only when mShowHeader is set, inflating it from
     * booklist_header.
     */
    public abstract class BaseBookListAdapter<VH extends RecyclerView.ViewHolder, FVH extends RecyclerView.ViewHolder> extends HeaderRecyclerViewAdapter<VH, HeaderViewHolder, FVH> {
        @Override
        public boolean useHeader() {
            return mShowHeader;
        }

        @Override
        public HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
            final View headerView = LayoutInflater.from(BaseBookListFragment.this.getContext()).inflate(R.layout.booklist_header, parent, false);
            return new HeaderViewHolder(headerView);
        }
    }
}
