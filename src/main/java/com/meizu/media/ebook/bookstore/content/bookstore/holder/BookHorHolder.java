/*
 * Holds the cover, title, subtitle, tag and summary views of a horizontal book row. Unlike the
 * feed holders, it does not extend BaseFlowHolder and has no bind method, so the caller fills the
 * views.
 */
package com.meizu.media.ebook.bookstore.content.bookstore.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meizu.media.ebook.bookstore.R;
import com.meizu.media.ebook.common.base.widget.CoverView;

import flyme.support.v7.widget.RecyclerView;

public class BookHorHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.cover)
    public CoverView cover;
    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.sub_title)
    public TextView subTitle;
    @BindView(R.id.book_tag)
    public TextView tag;
    @BindView(R.id.summary)
    public TextView summary;

    public BookHorHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
