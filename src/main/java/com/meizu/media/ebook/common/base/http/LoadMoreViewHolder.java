/*
 * RecyclerView footer holder that inflates a layout, R.layout.foooter_holder by default, into the
 * parent without attaching it. ButterKnife binds an optional loading view, which showLoadingView
 * and hideLoadingView toggle.
 */
package com.meizu.media.ebook.common.base.http;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meizu.media.ebook.common.R;

import flyme.support.v7.widget.RecyclerView;

public class LoadMoreViewHolder extends RecyclerView.ViewHolder {
    /**
     * Nullable because a layout passed to the second constructor may lack loading_view, in which
     * case the binding leaves the field null and both toggles do nothing.
     */
    @Nullable
    @BindView(R.id.loading_view)
    protected View mLoadingView;
    public LoadMoreViewHolder(ViewGroup parent) {
        this(parent, R.layout.foooter_holder);
    }
    public LoadMoreViewHolder(ViewGroup parent,@LayoutRes int resId) {
        super(LayoutInflater.from(parent.getContext()).inflate(resId, parent, false));
        // Binding needs itemView, so it can run only after super() has inflated the layout.
        ButterKnife.bind(this, itemView);
    }

    public void showLoadingView() {
        if (mLoadingView != null){
            mLoadingView.setVisibility(View.VISIBLE);
        }
    }

    public void hideLoadingView() {
        if (mLoadingView != null){
            // INVISIBLE keeps the view's layout space, unlike GONE, so hiding it does not change
            // the footer's size.
            mLoadingView.setVisibility(View.INVISIBLE);
        }
    }
}
