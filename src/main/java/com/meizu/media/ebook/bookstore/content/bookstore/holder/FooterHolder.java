/*
 * Binds the footer row of a store section: it shows or hides a "more" bar, picks its label from
 * the jump type and wires its click. For the change jump the holder pages through its container's
 * sub-items itself. A click first builds the next page of six items into item.go.data and then
 * forwards the click to the shared listener. The container and a cursor into its sub-items persist
 * across bindings, and the cursor restarts only when a different container is bound.
 */
package com.meizu.media.ebook.bookstore.content.bookstore.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meizu.media.ebook.bookstore.R;
import com.meizu.media.ebook.bookstore.content.bookstore.tool.BaseFlowItem;
import com.meizu.media.ebook.bookstore.content.bookstore.tool.BookStoreUtils;
import com.meizu.media.ebook.bookstore.content.bookstore.tool.ContainerFlowItem;
import com.meizu.media.ebook.bookstore.content.bookstore.tool.RefreshFlowItemsData;
import com.meizu.media.ebook.common.Abase;
import com.meizu.media.ebook.common.base.enums.Go;
import com.meizu.media.ebook.common.stats.ContextParam;
import com.meizu.media.ebook.common.utils.StatsUtils;

import java.util.ArrayList;
import java.util.List;

public class FooterHolder extends BaseFlowHolder implements View.OnClickListener {
    @BindView(R.id.more)
    public TextView more;
    @BindView(R.id.more_layout)
    public ViewGroup moreLayout;
    private ContainerFlowItem containerItem;
    private BaseFlowItem item;
    /**
     * Size of each page built on a change click; cursor starts one page in, so the first click
     * takes sub-items from index 6 onward.
     */
    private int pageSize = 6;
    private int cursor = pageSize;

    public FooterHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }


    @Override
    public void bind(final BaseFlowItem item) {
        Context context = Abase.getContext();
        this.item = item;
        if (item.go != null) {
            setStatusTags(item, moreLayout);
            if (item.go.jmp == Go.JMP.CHANGE) {
                // If the item is neither a container nor has a container parent, containerItem
                // keeps its old value and the cursor is not reset.
                ContainerFlowItem previousContainer = containerItem;
                if (item instanceof ContainerFlowItem) {
                    containerItem = ((ContainerFlowItem) item);
                } else if (item.parentItem instanceof ContainerFlowItem) {
                    containerItem = ((ContainerFlowItem) item.parentItem);
                }
                if (containerItem != previousContainer) {
                    cursor = pageSize;
                }

                // Uses this holder's own onClick so the next page is built before the shared
                // listener runs.
                moreLayout.setOnClickListener(this);
            } else {
                initOnclickListener(moreLayout);
            }
            moreLayout.setVisibility(View.VISIBLE);
            moreLayout.setTag(item.go);
            if (item.go.jmp == Go.JMP.SUBJECTHISTORY) {
                this.more.setText(context.getString(R.string.see_more));
            } else if (item.go.jmp == Go.JMP.FREES ||
                    item.go.jmp == Go.JMP.SPECIALS || item.go.jmp == Go.JMP.CHART) {
                more.setText(context.getString(R.string.see_more));
            } else if (item.go.jmp == Go.JMP.CHANGE) {
                more.setText(context.getString(R.string.action_change));
                moreLayout.setTag(R.id.store_content_name, item.title);
            } else {
                moreLayout.setTag(R.id.store_scene_param, new StatsUtils.SceneParams(item.serialId, item.algoVer, ContextParam.EntryType.BOOK_STORE.toString(),
                        item.position, -1, item.contentId, item.title));
                more.setText(context.getString(R.string.see_more));
            }
        } else {
            moreLayout.setVisibility(View.GONE);
        }
    }

    private void initDimens() {
        if (containerItem == null) {
            return;
        }
        List<BaseFlowItem> items = new ArrayList<>();


        // Walks a local copy of the cursor, wrapping to 0 at the end of subItems: with 10
        // sub-items and cursor 6 it takes 6, 7, 8, 9, 0, 1 and stores 2 back. With fewer than six
        // sub-items entries repeat, and subItems must not be empty.
        int cursor = this.cursor;
        List<BaseFlowItem> subItems = containerItem.subItems;
        for (int index = 0; items.size() < pageSize; ) {
            if (cursor >= subItems.size()) {
                cursor = 0;
            }
            BaseFlowItem baseFlowItem = subItems.get(cursor);
            baseFlowItem.index = index;
            index++;
            items.add(baseFlowItem);
            if (cursor < subItems.size() - 1) {
                cursor++;
            } else {
                cursor = 0;
            }
        }
        BookStoreUtils.ensureWidth(items, items.size());
        this.cursor = cursor;
        // With the footer at adapter position 20 and six items this passes 13.
        RefreshFlowItemsData data = new RefreshFlowItemsData(items, getAdapterPosition() - items.size() - 1);
        item.go.data = data;
    }

    @Override
    public void onClick(View v) {
        if (onClickListenerWeakReference.get() != null) {
            initDimens();
            onClickListenerWeakReference.get().onClick(v);
        }
    }
}
