/*
 * Holds the views of an ad row: its root, the frame that contains the ad and the ad view itself.
 */
package com.meizu.media.ebook.bookstore.content.bookstore.holder;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meizu.advertise.api.AdView;

import flyme.support.v7.widget.RecyclerView;

public class AnyHolder extends RecyclerView.ViewHolder {
    @BindView(com.meizu.media.ebook.bookstore.R.id.root)
    public View root;
    @BindView(com.meizu.media.ebook.bookstore.R.id.ad_container)
    public FrameLayout container;
    @BindView(com.meizu.media.ebook.bookstore.R.id.ad_template_ad_view)
    public AdView adView;

    /**
     * Binding runs in the constructor, so all three fields are set before the adapter can use the
     * holder.
     */
    public AnyHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
