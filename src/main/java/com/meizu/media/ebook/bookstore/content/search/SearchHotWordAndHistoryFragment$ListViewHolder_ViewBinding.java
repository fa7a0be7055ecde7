/*
 * Binds the ten word slots of a history list holder, on top of the parent binding that sets the
 * section heading. The constructor runs the parent lookup first, then gathers the ten required
 * slot views into an ordered list, one per word id. That order is the slot order used when words
 * are filled in. unbind clears this class's list and then calls the parent, so the heading is
 * cleared too. Each level tracks its own target, so a second call throws here before reaching the
 * parent.
 */
package com.meizu.media.ebook.bookstore.content.search;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.meizu.media.ebook.bookstore.R;

public class SearchHotWordAndHistoryFragment$ListViewHolder_ViewBinding extends SearchHotWordAndHistoryFragment$SearchContainerViewHolder_ViewBinding {
    private SearchHotWordAndHistoryFragment.ListViewHolder target;

    @UiThread
    public SearchHotWordAndHistoryFragment$ListViewHolder_ViewBinding(SearchHotWordAndHistoryFragment.ListViewHolder target, View source) {
        super(target, source);
        this.target = target;
        target.items = Utils.listOf(new View[]{Utils.findRequiredView(source, R.id.word_one, "field 'items'"), Utils.findRequiredView(source, R.id.word_two, "field 'items'"), Utils.findRequiredView(source, R.id.word_three, "field 'items'"), Utils.findRequiredView(source, R.id.word_four, "field 'items'"), Utils.findRequiredView(source, R.id.word_five, "field 'items'"), Utils.findRequiredView(source, R.id.word_six, "field 'items'"), Utils.findRequiredView(source, R.id.word_seven, "field 'items'"), Utils.findRequiredView(source, R.id.word_eight, "field 'items'"), Utils.findRequiredView(source, R.id.word_nine, "field 'items'"), Utils.findRequiredView(source, R.id.word_ten, "field 'items'")});
    }

    @Override
    public void unbind() {
        SearchHotWordAndHistoryFragment.ListViewHolder target = this.target;
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.items = null;
        super.unbind();
    }
}
