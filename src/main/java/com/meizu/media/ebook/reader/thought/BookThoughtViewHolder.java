/*
 * RecyclerView holder that keeps its BookThoughtView and forwards binding, listener and divider
 * calls to it.
 */
package com.meizu.media.ebook.reader.thought;

import flyme.support.v7.widget.RecyclerView;

public class BookThoughtViewHolder extends RecyclerView.ViewHolder {

    BookThoughtView mView;
    public BookThoughtViewHolder(BookThoughtView itemView) {
        super(itemView);
        mView = itemView;
    }

    public void bind(BookThought data) {
        mView.bindData(data);
    }

    /**
     * Night mode is applied before the data is bound, and the event listener is attached after the
     * data is bound.
     */
    public void bind(BookThought data, BookThoughtView.EventListener listener, boolean nightMode) {
        if (nightMode) mView.setNightMode();
        mView.bindData(data);
        mView.setEventListener(listener);
    }

    /**
     * Delegates to the view's hideDivider.
     */
    public void hidDivider() {
        mView.hideDivider();
    }
}
