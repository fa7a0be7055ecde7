package com.meizu.media.ebook.common.base.widget.fastscroller;

import android.view.ViewGroup;

/**
 * The footer of the paged lists (PaginateAdapter) under this package's name: the load-more row of
 * common.base.http, whose loading view shows while another page is coming and is hidden, keeping
 * the row's height, once there is none.
 */
public class LoadMoreViewHolder extends com.meizu.media.ebook.common.base.http.LoadMoreViewHolder {

    public LoadMoreViewHolder(ViewGroup parent) {
        super(parent);
    }
}
