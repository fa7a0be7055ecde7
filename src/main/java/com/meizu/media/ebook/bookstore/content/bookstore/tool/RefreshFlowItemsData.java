/*
 * Carries a list of new flow items together with the position they relate to, as one value.
 */
package com.meizu.media.ebook.bookstore.content.bookstore.tool;

import java.util.List;

public class RefreshFlowItemsData {
    public int position;
    public List<BaseFlowItem> newItems;

    public RefreshFlowItemsData(List<BaseFlowItem> newItems, int position) {
        this.position = position;
        this.newItems = newItems;
    }
}
