/*
 * Builds a paginated list from a Retrofit loader and an adapter that share that loader.
 * onActivityCreated creates both and requests the first page; the loader's callbacks pass each
 * page's books, or null, to onDataLoaded, which appends them and refreshes the list. The loader
 * moves its offset by the books received and takes the total from each reply, and the adapter
 * shows a footer until the loader reports it is finished. When the first page is empty the empty
 * view shows a no-books message, and noBookShown then stops the base class from resetting it.
 */
package com.meizu.media.ebook.bookstore.user.medals;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meizu.media.ebook.bookstore.R;
import com.meizu.media.ebook.bookstore.util.BookStoreInjectUtil;
import com.meizu.media.ebook.common.base.BaseActivity;
import com.meizu.media.ebook.common.base.fragment.SimpleListLoaderFragment;
import com.meizu.media.ebook.common.base.http.HttpResult;
import com.meizu.media.ebook.common.base.http.OKHttpClientManager;
import com.meizu.media.ebook.common.base.http.RetrofitPaginateLoader;
import com.meizu.media.ebook.common.base.widget.EBEmptyView;
import com.meizu.media.ebook.common.serverapi.api.ReadTimeReport;
import com.meizu.media.ebook.common.utils.DateTimeUtil;
import com.meizu.media.ebook.common.utils.EBookUtils;
import com.meizu.media.ebook.common.utils.LogUtils;

import flyme.support.v7.app.ActionBar;
import flyme.support.v7.widget.MzRecyclerView;
import flyme.support.v7.widget.RecyclerView;

import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * The store books the signed-in user has read (read/books/list), a page at a time, each with its
 * reading time. Reached from the read-books count of the experience page.
 */
public class UserReadBookFragment extends SimpleListLoaderFragment {
    /**
     * Set in onCreate; onActivityCreated needs it to build the service, so injection must come
     * first.
     */
    @Inject
    OKHttpClientManager mOKHttpClientManager;

    /**
     * Set once the no-books message is shown and never reset.
     */
    private boolean noBookShown;
    private ReadBookAdapter adapter;
    private ReadBookLoader loader;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BookStoreInjectUtil.getComponent().inject(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The list service is created from the OAuth HTTPS Retrofit instance of the client
        // manager.
        loader = new ReadBookLoader(mOKHttpClientManager.getHttpsOauthRetrofit()
                .create(ReadTimeReport.ReadBookListService.class));
        adapter = new ReadBookAdapter(getContext(), loader);
        MzRecyclerView listView = getRecyclerView();
        setAdapter(adapter);
        // The adapter itself handles item clicks.
        listView.setOnItemClickListener(adapter);
        // The first page is requested before the progress shows; onDataLoaded hides the progress
        // when the reply comes.
        loader.load();
        showProgress(true);
    }

    @Override
    public void setupActionBar(ActionBar actionBar) {
        super.setupActionBar(actionBar);
        actionBar.setTitle(R.string.user_read_book_title);
    }

    @Override
    protected void initEmptyView() {
        // Once the no-books message is shown, the base empty view is not set up again over it.
        if (!noBookShown)
            super.initEmptyView();
    }

    @Override
    protected void reloadDataInNeed() {
        // Reloads only when the loader reports it has not started; the empty view is hidden while
        // the progress shows.
        if (loader != null && !loader.isStarted()) {
            showProgress(true);
            hideView(getEmptyView(), false);
            loader.load();
        }
    }

    public void onDataLoaded(List<ReadTimeReport.ReadBook> list) {
        // Replies that arrive while no adapter exists are ignored.
        if (adapter == null)
            return;

        hideProgress(true);
        setRecyclerViewShown(true);
        // A null list, from a failed or empty reply, adds nothing but still hides the progress and
        // refreshes the list.
        if (list != null) {
            // The no-books message shows only when an empty page arrives while the adapter holds
            // no items; an empty later page leaves the list as it is.
            if (list.size() == 0 && adapter.getBasicItemCount() == 0) {
                showNoBook();
            }
            adapter.addData(list);
        }
        adapter.notifyDataSetChanged();
    }

    private void showNoBook() {
        noBookShown = true;
        // Without an EBEmptyView, only the empty text is set.
        if (!(getEmptyView() instanceof EBEmptyView)) {
            setEmptyText(getString(R.string.no_read_book));
            return;
        }
        EBEmptyView emptyView = (EBEmptyView) getEmptyView();
        // The picture is removed, and the message and line are drawn in the same colour.
        emptyView.setInfoPic(null);
        emptyView.setMessage(getContext().getString(R.string.no_read_book),
                getResources().getColor(R.color.text_color_black_40));
        emptyView.showLine(false, getResources().getColor(R.color.text_color_black_40));
    }

    /**
     * Views are looked up here; the base class's ButterKnife.bind finds no binding for this holder
     * and leaves them as they are.
     */
    public static class ReadBookViewHolder extends SimpleViewHolder<ReadTimeReport.ReadBook> {
        ImageView mImage;
        TextView mName;
        TextView mAuthor;
        TextView mReadTime;

        public ReadBookViewHolder(View v) {
            super(v);
            mImage = (ImageView) v.findViewById(R.id.image);
            mName = (TextView) v.findViewById(R.id.name);
            mAuthor = (TextView) v.findViewById(R.id.author);
            mReadTime = (TextView) v.findViewById(R.id.read_time);
        }

        @Override
        public void bindContent(ReadTimeReport.ReadBook book) {
            // The default image is set first, so a recycled row does not show the previous book's
            // cover while the new one loads.
            mImage.setImageResource(R.drawable.default_drawable);
            EBookUtils.displayImage(book.image, mImage);
            mName.setText(book.name);
            mAuthor.setText(book.author);
            mReadTime.setText(itemView.getContext().getString(R.string.user_read_book_time,
                    DateTimeUtil.getDurationString(book.period, false)));
        }
    }

    /**
     * An inner class, so its callbacks reach this fragment's onDataLoaded.
     */
    public class ReadBookLoader extends RetrofitPaginateLoader<HttpResult<ReadTimeReport.ReadBookList>> {
        private final ReadTimeReport.ReadBookListService mService;

        public ReadBookLoader(ReadTimeReport.ReadBookListService service) {
            mService = service;
        }

        @Override
        protected Call<HttpResult<ReadTimeReport.ReadBookList>> onLoadData(int offset, int pageSize) {
            return mService.getReadBookList(offset, pageSize);
        }

        @Override
        protected void onResponse(Call<HttpResult<ReadTimeReport.ReadBookList>> call, Response<HttpResult<ReadTimeReport.ReadBookList>> response) {
            HttpResult<ReadTimeReport.ReadBookList> result = response != null ? response.body() : null;
            // A missing body or value is handled like a failure: onDataLoaded gets null and the
            // offset does not move.
            if (result == null || result.value == null) {
                onDataLoaded(null);
                return;
            }
            ReadTimeReport.ReadBookList record = result.value;
            // mTotal is replaced on every reply, so it follows the latest count the server sent.
            mTotal = record.onlineBooksTotal;
            if (record.onlineBooks != null) {
                // The offset grows by the books actually received: with 20 already received, a
                // page of 15 moves it to 35.
                mNextOffset += record.onlineBooks.size();
                onDataLoaded(record.onlineBooks);
            } else {
                onDataLoaded(null);
            }
        }

        @Override
        protected void onFailure(Call<HttpResult<ReadTimeReport.ReadBookList>> call, Throwable t) {
            // Failures are logged and passed on as null; no retry starts here.
            LogUtils.d("onFailure", t);
            onDataLoaded(null);
        }
    }

    public class ReadBookAdapter extends SimpleRetrofitPaginateAdapter<ReadTimeReport.ReadBook,
            ReadBookViewHolder, ReadBookViewHolder> {

        public ReadBookAdapter(Context context, RetrofitPaginateLoader loader) {
            super(context, R.layout.user_read_book_item, loader);
        }

        @Override
        public ReadBookViewHolder onCreateViewHolder(View view) {
            return new ReadBookViewHolder(view);
        }

        @Override
        public boolean useFooter() {
            // The footer shows while the loader has more to load.
            return !mLoader.isFinished();
        }

        @Override
        public void onItemClick(RecyclerView parent, View view, int position, long id) {
            ReadTimeReport.ReadBook book = getItem(position);
            // A null item or a host that is not a BaseActivity leaves the click without effect.
            if (book != null && getActivity() instanceof BaseActivity) {
                ((BaseActivity) getActivity()).startBookDetailActivity(book.id, book.name, null, true);
            }
        }
    }
}
