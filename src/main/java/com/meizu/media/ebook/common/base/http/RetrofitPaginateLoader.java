/*
 * Pages through a Retrofit endpoint. load asks the subclass for a Call at mNextOffset with
 * mPageCount items and enqueues it, while the started and responded flags drive isLoading and
 * loadIfNotStarted. This class never advances mNextOffset or sets mTotal, so the subclass's
 * onResponse has to do both, or isFinished cannot change.
 */
package com.meizu.media.ebook.common.base.http;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class RetrofitPaginateLoader<ResponseType> {

    protected int mNextOffset;

    protected int mPageCount = 30;
    protected int mTotal;

    private boolean started;
    private boolean responded;

    private Call<ResponseType> call;

    protected abstract Call<ResponseType> onLoadData(int nextPageOffset, int pageSize);

    protected abstract void onResponse(Call<ResponseType> call, Response<ResponseType> response);

    protected abstract void onFailure(Call<ResponseType> call, Throwable t);

    public void reset() {
        // Only the offset goes back to 0; mTotal and started keep their values.
        mNextOffset = 0;
    }

    public void load() {
        started = true;
        responded = false;
        call = onLoadData(mNextOffset, mPageCount);
        // A null call leaves started true, so loadIfNotStarted will not try again, and isLoading
        // reports false.
        if (call == null) return;
        call.enqueue(new Callback<ResponseType>() {
            @Override
            public void onResponse(Call<ResponseType> call, Response<ResponseType> response) {
                responded = true;
                RetrofitPaginateLoader.this.onResponse(call, response);
            }

            @Override
            public void onFailure(Call<ResponseType> call, Throwable t) {
                responded = true;
                // Only a failure clears started, which lets loadIfNotStarted retry; a success
                // leaves it set.
                started = false;
                RetrofitPaginateLoader.this.onFailure(call, t);
            }
        });
    }

    public void loadIfNotStarted() {
        if (!started) {
            load();
        }
    }

    /**
     * pronounces whether all data has been loaded
     * 是否所有数据都已经加载完成
     */
    public boolean isFinished() {
        // Both values start at 0, so this is true until a subclass raises mTotal.
        return mNextOffset >= mTotal;
    }

    public void loadMore() {
        if (isFinished()) {
            return;
        }
        load();
    }

    public boolean isStarted() {
        return started;
    }

    public boolean isLoading() {
        return isStarted()  && !responded && call != null && !call.isCanceled();
    }

}
