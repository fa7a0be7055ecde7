/*
 * Mutable model for one entry in the bookstore content feed, held entirely in public fields that
 * whoever builds the item fills in. viewType selects the FlowAdapter layout, and the other fields
 * carry display text, sizing, navigation and tracking values. toString prints only viewType,
 * title, subTitle and width, and uses getViewTypeName to turn the numeric type into a constant
 * name.
 */
package com.meizu.media.ebook.bookstore.content.bookstore.tool;

import com.meizu.media.ebook.bookstore.content.bookstore.FlowAdapter;
import com.meizu.media.ebook.common.base.enums.Go;
import com.meizu.media.ebook.common.enums.BaseFlowItemStatus;

public class BaseFlowItem {
    public int viewType;
    public BaseFlowItemStatus status;
    public String title;
    public String subTitle;
    public int width;
    /**
     * Defaults to 12 unless the builder sets another size.
     */
    public float subTitleTextSize = 12;
    public Go go;
    public int bottomMargin;
    public String summary;
    /**
     * Starts at 1 rather than 0 when left unset.
     */
    public int index = 1;
    public int position;
    public int size;
    public String image;
    public String price;
    public String category;
    public String tag;
    public int rootCategoryId;
    public String origin;
    public String icon;
    public String algoVer;
    public String contentId;
    public String contentName;
    public String serialId;
    /**
     * Defaults to -1, a value no real line count takes, so an unset value can be told apart from a
     * chosen one.
     */
    public int titleMinLines = -1;
    public String template;
    public BaseFlowItem parentItem;
    public String bgColor;
    /**
     * Untyped extra payload, so readers must cast it back to whatever type was stored.
     */
    public Object attachment;

    @Override
    public String toString() {
        // width is wrapped in quotes like the string fields, although it is an int.
        return "BaseFlowItem{" +
                "viewType=" + getViewTypeName() +
                ", title='" + title + '\'' +
                ", subTitle='" + subTitle + '\'' +
                ", width='" + width + '\'' +
                '}';
    }

    // Maps the raw view type values to their readable names
    public String getViewTypeName() {
        // The case labels must be compile-time constants on FlowAdapter for this switch to
        // compile. An unmatched viewType returns an empty string instead of the number, so
        // toString shows a blank type for it.
        switch (viewType) {
            case FlowAdapter.VIEW_TYPE_TITLE:
                return "VIEW_TYPE_TITLE";
            case FlowAdapter.VIEW_TYPE_BOOK:
                return "VIEW_TYPE_BOOK";
            case FlowAdapter.VIEW_TYPE_BOOK_HOR:
                return "VIEW_TYPE_BOOK_HOR";
            case FlowAdapter.VIEW_TYPE_IMG:
                return "VIEW_TYPE_IMG";
            case FlowAdapter.VIEW_TYPE_GRID:
                return "VIEW_TYPE_GRID";
            case FlowAdapter.VIEW_TYPE_RANK:
                return "VIEW_TYPE_RANK";
            case FlowAdapter.VIEW_TYPE_DIGEST:
                return "VIEW_TYPE_DIGEST";
            case FlowAdapter.VIEW_TYPE_DIVIDER:
                return "VIEW_TYPE_DIVIDER";
            case FlowAdapter.VIEW_TYPE_ACTIVE:
                return "VIEW_TYPE_ACTIVE";
            case FlowAdapter.VIEW_TYPE_ANY:
                return "VIEW_TYPE_ANY";
            default:
                return "";
        }
    }
}
