/*
 * Binds a hot-word row holder's label container and heading text to views found in the row, and
 * clears them again on unbind. Both lookups are required, so a layout lacking either id fails in
 * the constructor. unbind may run only once: it nulls its target first, so a second call throws.
 */
package com.meizu.media.ebook.bookstore.content.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meizu.common.widget.LabelLayout;
import com.meizu.media.ebook.bookstore.R;

public class SearchHotWordAndHistoryFragment$HotWordViewHolder_ViewBinding implements Unbinder {
    private SearchHotWordAndHistoryFragment.HotWordViewHolder target;

    @UiThread
    public SearchHotWordAndHistoryFragment$HotWordViewHolder_ViewBinding(SearchHotWordAndHistoryFragment.HotWordViewHolder target, View source) {
        this.target = target;
        target.mFlowLayout = Utils.<LabelLayout>findRequiredViewAsType(source, R.id.label_layout, "field 'mFlowLayout'", LabelLayout.class);
        target.mHotTextView = Utils.<TextView>findRequiredViewAsType(source, R.id.hot_text, "field 'mHotTextView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchHotWordAndHistoryFragment.HotWordViewHolder target = this.target;
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mFlowLayout = null;
        target.mHotTextView = null;
    }
}
