/*
 * Holds the title and subtitle text views of a divider row; the constructor binds both fields from
 * the item view through ButterKnife, and the class adds no binding logic of its own.
 */
package com.meizu.media.ebook.bookstore.content.bookstore.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meizu.media.ebook.bookstore.R;

import flyme.support.v7.widget.RecyclerView;

public class DividerHolder extends RecyclerView.ViewHolder {


    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.sub_title)
    public TextView subTitle;

    public DividerHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
