/*
 * A flow item that holds nested sub-items and is tagged with one of five layout types.
 */
package com.meizu.media.ebook.bookstore.content.bookstore.tool;

import java.util.List;

public class ContainerFlowItem extends BaseFlowItem{
    public List<BaseFlowItem> subItems;
    public Type type;

    public enum  Type {
        GRID, RANK_LIST, HOT_SERIAL, CATEGORY, TIME_LIMIT
    }
}
