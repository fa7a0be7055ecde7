/*
 * Shows the signed-in user's purchased books as a paged list. After injection in onCreate,
 * initViews builds a loader over the injected medal service and an adapter fed by that loader.
 * onLoadData, which also runs when the network reconnects, clears the shared purchasedBooks list,
 * resets the loader and starts a load inside an authenticated action. Each successful response
 * appends to purchasedBooks, advances the loader's offset and calls onDataLoaded, which hands the
 * list to the adapter or shows an empty message. Tapping a row opens that book's detail page.
 */
package com.meizu.media.ebook.bookstore.user.purchase;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meizu.media.ebook.bookstore.R;
import com.meizu.media.ebook.bookstore.util.BookStoreInjectUtil;
import com.meizu.media.ebook.common.base.BaseActivity2;
import com.meizu.media.ebook.common.base.adapter.RetrofitPaginateAdapter;
import com.meizu.media.ebook.common.base.http.HttpResult;
import com.meizu.media.ebook.common.base.http.RetrofitPaginateLoader;
import com.meizu.media.ebook.common.serverapi.api.Medal;
import com.meizu.media.ebook.common.stats.ContextParam;
import com.meizu.media.ebook.common.utils.EBookUtils;
import com.meizu.media.ebook.common.utils.LogUtils;
import com.meizu.media.ebook.common.utils.StatsUtils;

import flyme.support.v7.app.ActionBar;
import flyme.support.v7.widget.LinearLayoutManager;
import flyme.support.v7.widget.MzRecyclerView;
import flyme.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Response;

public class UserPurchasedActivity extends BaseActivity2{
    @BindView(R.id.purchased_list) MzRecyclerView mList;
    PurchaseBooksAdapter purchaseAdapter;
    PurchaseBooksLoader purchaseLoader;
    /**
     * Shared result list: the loader appends each page here and onDataLoaded passes it to the
     * adapter. It is emptied at the start of each full reload.
     */
    List<Medal.BookLite> purchasedBooks=new ArrayList<>();
    @Inject Medal.MedalService mMedalService;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Injection comes before super.onCreate so that mMedalService, which initViews needs, is
        // already set if the base class builds views during its onCreate.
        BookStoreInjectUtil.getComponent().inject(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_user_purchased;
    }

    @Override
    public int getRootViewId() {
        return R.id.user_purchased_root;
    }

    @Override
    public void setupActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setActionBarFitStatusBar(true);
            actionBar.setTitle(R.string.title_purchased);
        }
    }

    @Override
    protected void initViews() {
        purchaseLoader=new PurchaseBooksLoader(mMedalService);
        purchaseAdapter=new PurchaseBooksAdapter(this,purchaseLoader);
        mList.setLayoutManager(new LinearLayoutManager(this));
        mList.setAdapter(purchaseAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    @Override
    protected void onNetworkAvailable(boolean connected) {
        if(connected){
            onLoadData();
        }
    }

    @Override
    protected void onLoadData() {
        super.onLoadData();
        runAuthenticatedAction(new Runnable() {
            @Override
            public void run() {
                // Clearing the list and resetting the loader together restart paging from the
                // first page; without the clear, a reload would append the books already held a
                // second time.
                purchasedBooks.clear();
                purchaseLoader.reset();
                purchaseLoader.load();
            }
        });

    }
    @Override
    protected void onDataLoaded() {
        super.onDataLoaded();
        // The empty message appears only when no book has been received at all. Otherwise the
        // whole accumulated list is set into the adapter again after every page.
        if(purchasedBooks.size()>0){
            purchaseAdapter.setData(purchasedBooks);
            purchaseAdapter.notifyDataSetChanged();
        }else{
            showEmpty(getString(R.string.no_purchased));
        }

    }
    /**
     * Inner, non-static class, so it writes the activity's purchasedBooks and calls the activity's
     * onDataLoaded and showNetworkError.
     */
    public class PurchaseBooksLoader extends RetrofitPaginateLoader<HttpResult<Medal.PurchasedBookList>> {
        Medal.MedalService medalService;
        public PurchaseBooksLoader(Medal.MedalService mService){
            medalService=mService;
        }
        @Override
        protected Call<HttpResult<Medal.PurchasedBookList>> onLoadData(int offset, int limit) {
            return medalService.listPurchased(offset,limit);
        }

        @Override
        protected void onResponse(Call<HttpResult<Medal.PurchasedBookList>> call, Response<HttpResult<Medal.PurchasedBookList>> response) {
            // A null response, body or value is handled like a failed request rather than like an
            // empty page.
            if(response!=null&&response.body()!=null&&response.body().value!=null){
                // mTotal and mNextOffset are the loader's paging state. The offset advances by the
                // number of books actually received: offset 0 with a 20-book page becomes 20.
                mTotal=response.body().value.total;
               List<Medal.BookLite> books=response.body().value.books;
                if (books != null) {
                    purchasedBooks.addAll(books);
                    mNextOffset+=books.size();
                } else {
                    // A null book list still updates the total and still calls onDataLoaded, which
                    // shows the empty message if nothing was collected before.
                    LogUtils.e("onResponse books is null", new Throwable());
                }
                onDataLoaded();

            }  else{
                // The error screen replaces the list only when nothing has loaded yet, so a
                // failure on a later page leaves the shown books in place.
                if(purchasedBooks.size()==0)
                showNetworkError();
            }
        }

        @Override
        protected void onFailure(Call<HttpResult<Medal.PurchasedBookList>> call, Throwable t) {
            if(purchasedBooks.size()==0)
            showNetworkError();
        }
    }
    /**
     * Page-view stats start here and stop in onStop, so they cover only the time the page is
     * visible.
     */
    @Override
    protected void onStart() {
        super.onStart();
        StatsUtils.pageStartPurchased();
    }

    @Override
    protected void onStop() {
        super.onStop();
        StatsUtils.pageStopPurchased();
    }
    public class PurchaseBookHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.image) ImageView image;
        @BindView(R.id.name) TextView title;
        @BindView(R.id.author) TextView subtitle;
        @BindView(R.id.chapters) TextView chapters;

        public PurchaseBookHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * The click listener is set again on every bind so that a recycled row opens the book now
         * bound to it. The placeholder is set before EBookUtils.displayImage so that the previous
         * cover does not stay on a reused row.
         */
        public void bindContent(final Medal.BookLite book) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startBookDetailActivity(book.id, book.name, null, true);
                }
            });
            image.setImageResource(R.drawable.default_drawable);
            // Reports an impression on every bind, so rebinding while scrolling reports the same
            // book again.
            StatsUtils.showBook(book.id, book.rootCategoryId, book.category, new ContextParam(ContextParam.EntryType.PURCHASED, 0L,getAuthorityManager().getUid()));
            EBookUtils.displayImage(book.image, image);
            title.setText(book.name);
            subtitle.setText(book.author);
            // The chapter line is hidden for a zero or negative count.
            if (book.chapters > 0) {
                chapters.setVisibility(View.VISIBLE);
                chapters.setText(UserPurchasedActivity.this.getString(R.string.total_chapter, book.chapters));
            } else {
                chapters.setVisibility(View.GONE);
            }
        }
    }
    public class PurchaseBooksAdapter extends RetrofitPaginateAdapter<Medal.BookLite, PurchaseBookHolder, PurchaseBookHolder>{

        /**
         * Each row inflates purchased_book_item, and the same loader drives paging in the base
         * adapter.
         */
        public PurchaseBooksAdapter(Context context,RetrofitPaginateLoader loader) {
            super(context, R.layout.purchased_book_item, loader);
        }

        @Override
        public PurchaseBookHolder onCreateViewHolder(View itemView) {
            return new PurchaseBookHolder(itemView);
        }

        @Override
        public void onBindBasicItemView(PurchaseBookHolder holder, int position) {
            holder.bindContent((Medal.BookLite) getItem(position));
        }
    }


}
