/*
 * Loads a list one page at a time on top of AsyncHttpLoader. Every request's URL and parameters
 * are built from nextOffset and the fixed pageSize. Every successful response that arrives while
 * the loader is started moves the offsets forward by the item count the subclass reports, and
 * updates the total. A result dispatched with forceRefresh is merged into the data already held
 * instead of replacing it. Subclasses supply the paged URL, the parameters, the total, the page
 * count and the merge, and loadMore asks for the next page until nextOffset reaches total.
 */
package com.meizu.media.ebook.common.base.http;

import android.content.Context;

import com.google.common.base.Preconditions;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.meizu.media.ebook.common.base.enums.HttpMethod;

import java.util.HashMap;
import java.util.Map;

/**
 * Paginate http loader.
 * 分页请求基类
 */
public abstract class PaginateAsyncHttpLoader<ResponseType, TargetType>
        extends AsyncHttpLoader<ResponseType, TargetType> {
    /** 分页数 */
    private int pageSize;
    /** 总个数 */
    private int total;
    /** 本页开始偏移量 */
    private int previousOffset;
    /** 下页开始偏移量 */
    private int nextOffset;

    public PaginateAsyncHttpLoader(Context context, AsyncHttpClient client,
            HttpMethod method, int pageSize) {
        super(context, client, method);
        // A page size of zero or less throws IllegalArgumentException, so every paged request asks
        // for at least one item.
        Preconditions.checkArgument(pageSize > 0);
        this.pageSize = pageSize;
    }

    /**
     * 返回分页url
     * @param page 起始偏移
     * @param pageSize 一页个数
     * @return Paginate url
     */
    public abstract String getPaginateUrl(int page, int pageSize);

    /**
     * 返回不分页的固定参数
     */
    public Map<String, String> getPlainParams() {
        // Null means there are no fixed parameters, and getParams then returns only the paging
        // map, or null.
        return null;
    }

    /**
     * 返回分页参数，调整为下面那个函数
     */
    @Deprecated
    public Map<String, String> getPaginateParams(int offset, int pageSize) {
        return null;
    }
    /**
     * 返回不分页的固定参数
     */
    public void getPlainParams(RequestParams params) {

    }
    /**
     * 返回分页参数,新写法
     */
    public abstract void getPaginateParams(RequestParams params, int offset, int pageSize);

    /**
     * 返回总数
     * @param data 请求数据
     */
    public abstract int getTotal(ResponseType data);

    /**
     * 本次返回个数
     * @param data 请求数据
     */
    public abstract int getCount(ResponseType data);

    /**
     * 合并数据
     * @param oldData 旧数据
     * @param newData 请求数据
     */
    public abstract TargetType mergeData(TargetType oldData, TargetType newData);

    @Override
    protected void dispatchResponse(HttpLoaderData<ResponseType> result) {
        if (isStarted()) {
            if (!result.isFailure) {
                // update total
                int total = getTotal(result.data);
                // A total of zero or less keeps the last known total. Before any positive total
                // arrives, total stays 0 and isFinished reports true.
                if (total > 0) {
                    this.total = total;
                }
                // update offset
                int count = getCount(result.data);
                // With pages of 20, the second success sets previousOffset to 20 and nextOffset to
                // 40.
                previousOffset = nextOffset;
                nextOffset += count;
            }
            super.dispatchResponse(result);
        }
    }

    @Override
    protected void dispatchResult(TargetType result, boolean forceRefresh) {
        // A forced result is appended to the current data through mergeData and is dropped once
        // the loader has stopped. Any other result replaces the data outright.
        if (forceRefresh) {
            if (isStarted()) {
                super.dispatchResult(mergeData(getResultData(), result), forceRefresh);
            }
        } else {
            super.dispatchResult(result, forceRefresh);
        }
    }

    @Override
    public final String getUrl() {
        // Final, so every request URL follows the tracked offset; after two pages of 30 it asks
        // for offset 60.
        return getPaginateUrl(nextOffset, pageSize);
    }

    @Override
    public final Map<String, String> getParams() {
        Map<String, String> plainParams = getPlainParams();
        Map<String, String> paginateParams = getPaginateParams(nextOffset, pageSize);
        // Paging entries are added last and overwrite fixed entries that use the same key. If both
        // maps are null, null is returned.
        if (plainParams != null && paginateParams != null) {
            HashMap<String, String> param = new HashMap<>();
            param.putAll(plainParams);
            param.putAll(paginateParams);
            return param;
        } else if (plainParams != null) {
            return plainParams;
        }
        return paginateParams;
    }
    @Override
    public final void getParams(RequestParams params) {
        // Fixed parameters are written first and paging parameters last, into the same
        // RequestParams.
        getPlainParams(params);
        getPaginateParams(params, nextOffset, pageSize);
    }

    /**
     * pronounces whether all data has been loaded
     * 是否所有数据都已经加载完成
     */
    public boolean isFinished() {
        // With total 45, nextOffset 40 gives false and 60 gives true. At the start both values are
        // 0, so this returns true.
        return nextOffset >= total;
    }


    public void loadMore() {
        // Does nothing once finished; before the first response this holds too, so the first page
        // has to be loaded another way.
        if (isFinished()) {
            return;
        }
        forceLoad();
    }

    /**
     * get returns next offset
     * @return 返回下次请求的偏移量
     */
    public int getNextOffset() {
        return nextOffset;
    }

    /**
     * 返回总数
     */
    public int getTotal() {
        return total;
    }
}
