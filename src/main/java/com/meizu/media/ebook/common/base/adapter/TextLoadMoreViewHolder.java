/*
 * Footer holder built on the user_read_footer_holder layout, with a text view that is hidden while
 * the loading view shows and visible once loading stops.
 */
package com.meizu.media.ebook.common.base.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meizu.media.ebook.common.R;
import com.meizu.media.ebook.common.base.http.LoadMoreViewHolder;

public class TextLoadMoreViewHolder extends LoadMoreViewHolder {

    private TextView textView;
    private String text;

    public TextLoadMoreViewHolder(ViewGroup parent) {
        super(parent, R.layout.user_read_footer_holder);
        // Found once here, because setText and both visibility overrides use it.
        textView = (TextView) itemView.findViewById(R.id.bottom_text_view);
    }

    @Override
    public void showLoadingView() {
        super.showLoadingView();
        // Loading and the text never show together: the text hides while loading and returns when
        // loading stops.
        textView.setVisibility(View.GONE);
    }

    public void setText(String text) {
        this.text = text;
        this.textView.setText(text);
    }

    @Override
    public void hideLoadingView() {
        super.hideLoadingView();
        textView.setVisibility(View.VISIBLE);
    }
}
