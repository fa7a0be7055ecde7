/*
 * Binds the section heading text of a word-list container holder and clears it on unbind. The
 * lookup is required, so a layout without that id fails in the constructor. Subclass bindings
 * extend this one and reach its unbind last. That unbind throws if the bindings were already
 * cleared.
 */
package com.meizu.media.ebook.bookstore.content.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meizu.media.ebook.bookstore.R;

public class SearchHotWordAndHistoryFragment$SearchContainerViewHolder_ViewBinding implements Unbinder {
    private SearchHotWordAndHistoryFragment.SearchContainerViewHolder target;

    @UiThread
    public SearchHotWordAndHistoryFragment$SearchContainerViewHolder_ViewBinding(SearchHotWordAndHistoryFragment.SearchContainerViewHolder target, View source) {
        this.target = target;
        target.historyWord = Utils.<TextView>findRequiredViewAsType(source, R.id.history_word, "field \'historyWord\'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchHotWordAndHistoryFragment.SearchContainerViewHolder target = this.target;
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.historyWord = null;
    }
}
