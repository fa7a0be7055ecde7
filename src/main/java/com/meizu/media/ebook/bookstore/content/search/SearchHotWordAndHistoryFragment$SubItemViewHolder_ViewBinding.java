/*
 * Binds one word slot holder. The word text is a required lookup, while the delete button is
 * optional and stays null when the slot layout has no such view. The holder checks that null to
 * decide whether to attach its delete listener. unbind clears both fields and throws if it is
 * called a second time.
 */
package com.meizu.media.ebook.bookstore.content.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meizu.media.ebook.bookstore.R;

public class SearchHotWordAndHistoryFragment$SubItemViewHolder_ViewBinding implements Unbinder {
    private SearchHotWordAndHistoryFragment.SubItemViewHolder target;

    @UiThread
    public SearchHotWordAndHistoryFragment$SubItemViewHolder_ViewBinding(SearchHotWordAndHistoryFragment.SubItemViewHolder target, View source) {
        this.target = target;
        target.mSearchWord = Utils.<TextView>findRequiredViewAsType(source, R.id.search_word, "field \'mSearchWord\'", TextView.class);
        target.mDeleteHistoryButton = Utils.<ImageButton>findOptionalViewAsType(source, R.id.delete_history, "field \'mDeleteHistoryButton\'", ImageButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchHotWordAndHistoryFragment.SubItemViewHolder target = this.target;
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mSearchWord = null;
        target.mDeleteHistoryButton = null;
    }
}
