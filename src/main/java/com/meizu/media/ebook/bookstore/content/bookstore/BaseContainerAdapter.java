/*
 * Base RecyclerView adapter for flow items: setItems supplies the list and a click listener, and
 * each bind hands the holder that listener and the item at its position. The count stays zero
 * until a list is set.
 */
package com.meizu.media.ebook.bookstore.content.bookstore;

import android.view.View;

import com.meizu.media.ebook.bookstore.content.bookstore.holder.BaseFlowHolder;
import com.meizu.media.ebook.bookstore.content.bookstore.tool.BaseFlowItem;

import flyme.support.v7.widget.RecyclerView;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 基础adapter类
 */
public abstract class BaseContainerAdapter<T extends BaseFlowHolder>
        extends RecyclerView.Adapter<T>{
    List<BaseFlowItem> items;
    /**
     * Held weakly, so get() returns null once the listener has been collected, and holders then
     * receive a null listener.
     */
    WeakReference<View.OnClickListener> clickListenerRef;

    public void setItems(List<BaseFlowItem> items,View.OnClickListener listener) {
        this.items = items;
        this.clickListenerRef = new WeakReference<>(listener);
    }

    @Override
    public void onBindViewHolder(T holder,int pos) {
        holder.setClickListener(clickListenerRef.get());
        holder.bind(getItem(pos));
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size():0;
    }

    @Override
    public boolean isEnabled(int position) {
        return false;
    }

    protected BaseFlowItem getItem(int pos) {
        if (items != null && items.size() > pos && pos >= 0) {
            return items.get(pos);
        }
        return null;
    }
}
