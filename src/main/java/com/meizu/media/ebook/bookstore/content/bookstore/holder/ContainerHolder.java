/*
 * Base for holders that host a nested MzRecyclerView. The constructor binds the container and
 * installs the subclass's adapter and layout manager once.
 */
package com.meizu.media.ebook.bookstore.content.bookstore.holder;

import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meizu.media.ebook.R;

import flyme.support.v7.widget.MzRecyclerView;
import flyme.support.v7.widget.RecyclerView;

public abstract class ContainerHolder extends BaseFlowHolder {
    protected View root;
    @BindView(R.id.container)
    protected MzRecyclerView container;

    public ContainerHolder(View itemView) {
        super(itemView);
        root = itemView;
        ButterKnife.bind(this, itemView);
        // getAdapter and getLayoutManager run inside this constructor, before subclass field
        // initializers, so they must not rely on subclass state.
        container.setAdapter(getAdapter());
        container.setLayoutManager(getLayoutManager());
    }

    public abstract RecyclerView.Adapter getAdapter();

    public abstract RecyclerView.LayoutManager getLayoutManager();

}
