/*
 * Shows a paged list of praise records, one row per user, each with avatar, name, medals and
 * praise count, and opens that user's experience page on tap. onActivityCreated builds the inner
 * PraiseLoader and an adapter that shares it, then requests the first page. Every response or
 * failure comes back through onDataLoaded, which hides the progress, appends rows and refreshes
 * the list. An empty page switches the empty view to a no-praise message and sets a flag that
 * keeps the base class from resetting it.
 */
package com.meizu.media.ebook.bookstore.user.medals;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.meizu.media.ebook.bookstore.R;
import com.meizu.media.ebook.bookstore.util.BookStoreInjectUtil;
import com.meizu.media.ebook.common.base.fragment.SimpleListLoaderFragment;
import com.meizu.media.ebook.common.base.http.HttpResult;
import com.meizu.media.ebook.common.base.http.RetrofitPaginateLoader;
import com.meizu.media.ebook.common.base.widget.EBEmptyView;
import com.meizu.media.ebook.common.serverapi.api.Medal;
import com.meizu.media.ebook.common.serverapi.api.Praise;
import com.meizu.media.ebook.common.utils.EBookUtils;
import com.meizu.media.ebook.common.utils.LogUtils;
import com.meizu.media.ebook.common.utils.StatsUtils;

import flyme.support.v7.app.ActionBar;
import flyme.support.v7.widget.MzRecyclerView;
import flyme.support.v7.widget.RecyclerView;

import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Response;

public class PraiseListFragment extends SimpleListLoaderFragment{

    /**
     * Set once an empty page arrives; it stops initEmptyView from restoring the default empty view
     * over the no-praise message.
     */
    private boolean noPraiseShown;
    private PraiseListAdapter adapter;
    private PraiseLoader loader;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loader = new PraiseLoader(getContext());
        adapter= new PraiseListAdapter(getContext(),loader);
        MzRecyclerView listView = getRecyclerView();
        setAdapter(adapter);
        listView.setOnItemClickListener(adapter);
        // The adapter is assigned before loading starts because onDataLoaded drops any result that
        // arrives while adapter is still null.
        loader.load();
        showProgress(true);
    }

    @Override
    public void setupActionBar(ActionBar actionBar) {
        super.setupActionBar(actionBar);
        actionBar.setTitle(R.string.praise_fragment_title);
    }

    @Override
    protected void initEmptyView() {
        if (!noPraiseShown)
            super.initEmptyView();
    }

    @Override
    protected void reloadDataInNeed() {
        // The isStarted guard keeps a retry from starting a second request alongside one already
        // begun. The empty view is hidden so that only the progress shows.
        if(!loader.isStarted()){
            showProgress(true);
            hideView(getEmptyView(),false);
            loader.load();
        }
    }

    public void onDataLoaded(List<Praise.UserPraiseItem> list){
        // Without an adapter there is nowhere to put rows, so the result is dropped.
        if (adapter == null)
            return;

        hideProgress(true);
        setRecyclerViewShown(true);
        // A null list means the request failed or returned no usable body: nothing is added, but
        // the list is still refreshed. An empty list switches the empty view to the no-praise
        // message.
        if (list != null) {
            if(list.size() == 0){
                onNetworkRecovered();
            }
            adapter.addData(list);
        }
        adapter.notifyDataSetChanged();
    }

    // Switches the empty view to the "no praise" message.
    private void onNetworkRecovered(){
        noPraiseShown = true;
        EBEmptyView emptyView = (EBEmptyView) getEmptyView();
        emptyView.setInfoPic(null);
        emptyView.setMessage(getContext().getString(R.string.no_praise),
                getResources().getColor(R.color.text_color_black_40));
        emptyView.showLine(false, getResources().getColor(R.color.text_color_black_40));
    }

    @Override
    public void onStart() {
        StatsUtils.onPageStart("ebook_page_praise_list");
        super.onStart();
    }

    @Override
    public void onStop() {
        StatsUtils.onPageStop("ebook_page_praise_list");
        super.onStop();
    }

    public static class PraiseItemViewHolder extends SimpleViewHolder<Praise.UserPraiseItem> {
        @BindView(R.id.praise_count)
        TextView mPraiseCount;
        @BindView(R.id.collecting_medal)
        ImageView mCollectingMedal;
        @BindView(R.id.reading_medal)
        ImageView mReadingMedal;
        @BindView(R.id.image)
        ImageView mImage;
        @BindView(R.id.user_name)
        TextView mUserName;

        public PraiseItemViewHolder(View v) {
            super(v);
        }

        @Override
        public void bindContent(Praise.UserPraiseItem data) {
            // The default avatar is set first so a reused row does not keep the previous user's
            // picture when the new icon is missing or loads slowly.
            mImage.setImageResource(R.drawable.account_grey_80);
            EBookUtils.displayImage(data.icon, mImage);
            mUserName.setText(data.userName);

            int drawable = Medal.getReadingMedalDrawable(data.readMedalLevel);
            // A return of -1 means the level has no medal picture. Visibility is set in both
            // branches because holders are reused.
            if (drawable != -1) {
                mReadingMedal.setImageResource(drawable);
                mReadingMedal.setVisibility(View.VISIBLE);
            } else
                mReadingMedal.setVisibility(View.GONE);

            drawable = Medal.getCollectingMedalDrawable(data.buyMedalLevel);
            if (drawable != -1) {
                mCollectingMedal.setImageResource(drawable);
                mCollectingMedal.setVisibility(View.VISIBLE);
            } else
                mCollectingMedal.setVisibility(View.GONE);

            // Only counts above one are shown. For times 1 the text is empty; for times 5 it is
            // the praise_count string filled with the formatted count.
            mPraiseCount.setText(data.times > 1 ?
                    String.format(itemView.getContext().getString(R.string.praise_count),
                            EBookUtils.getCountString(data.times)) : "");
        }
    }

    /**
     * Non-static so that its callbacks can hand each page to the enclosing fragment's
     * onDataLoaded.
     */
    public class PraiseLoader extends RetrofitPaginateLoader<HttpResult<Praise.PraiseList>>{
        @Inject
        Praise.PraiseService mPraiseService;

        public PraiseLoader(Context context){
            BookStoreInjectUtil.getComponent().inject(this);
        }

        @Override
        protected Call<HttpResult<Praise.PraiseList>> onLoadData(int from, int pagesize) {
            // The pagesize argument is not passed on; every request asks for 30 items starting at
            // offset from.
            return mPraiseService.getPraiseList(from,30);
        }

        @Override
        protected void onResponse(Call<HttpResult<Praise.PraiseList>> call,Response<HttpResult<Praise.PraiseList>> response) {
            HttpResult<Praise.PraiseList> result = null;
            if (response != null)
                result = response.body();

            // A missing response, body or value is handled like a failure, so the progress still
            // hides.
            if (result == null || result.value == null){
                onDataLoaded(null);
                return;
            }

            Praise.PraiseList record = result.value;
            mTotal = record.total;

            if (record.detail != null) {
                // The next offset advances by the count actually returned; for example, 30 rows
                // from offset 0 make the next request start at 30.
                mNextOffset += record.detail.size();
                onDataLoaded(record.detail);
            } else {
                onDataLoaded(null);
            }
        }

        @Override
        protected void onFailure(Call<HttpResult<Praise.PraiseList>> call, Throwable t) {
            LogUtils.d("onFailure", t);
            // Reporting null on failure hides the progress instead of leaving it spinning.
            onDataLoaded(null);
        }
    }
    public static class PraiseListAdapter extends SimpleRetrofitPaginateAdapter<Praise.UserPraiseItem
            ,PraiseItemViewHolder,PraiseItemViewHolder> {
        private Context context;

        public PraiseListAdapter(Context context, RetrofitPaginateLoader loader) {
            super(context, R.layout.praise_user_item,loader);
            this.context = context;
        }

        @Override
        public PraiseItemViewHolder onCreateViewHolder(View view) {
            return new PraiseItemViewHolder(view);
        }

        @Override
        public boolean useFooter() {
            // The loading footer stays until the loader reports that it is finished.
            return !mLoader.isFinished();
        }

        @Override
        public void onItemClick(RecyclerView parent, View view, int position, long id) {
            Praise.UserPraiseItem data = getItem(position);
            // A null item is ignored. Otherwise the tap is recorded in stats and the user's
            // experience page opens with their uid and name.
            if (data != null) {
                StatsUtils.startUserExperience(data.uid);
                ExperienceActivity.startExperienceActivityNotClear(context, data.uid, data.userName);
            }
        }
    }

}
