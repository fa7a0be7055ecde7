/*
 * Makes rows of three flow items share one label width, the width of their widest title.
 * ensureWidth sets the shared static Paint to the 13 text-size dimension and walks only the last
 * newSize items. alignItemRow closes a row at every third position and at the final item, and
 * setRowMaxWidth writes the row's widest measured title into every item of that row.
 */
package com.meizu.media.ebook.bookstore.content.bookstore.tool;

import android.graphics.Paint;
import android.text.TextUtils;

import com.meizu.media.ebook.bookstore.R;
import com.meizu.media.ebook.common.Abase;
import com.meizu.media.ebook.common.utils.LogUtils;

import java.util.List;

public class BookStoreUtils {

    static Paint textPaint = new Paint();

    public static void ensureWidth(List<BaseFlowItem> items, int newSize) {
        textPaint.setTextSize(Abase.getContext().getResources().getDimension(R.dimen.text_size_13));
        // Rows are counted from the first new item, not from the start of the whole list; a
        // newSize larger than items.size() makes subList throw.
        List<BaseFlowItem> newItems = items.subList(items.size() - newSize, items.size());
        for (BaseFlowItem item : newItems) {
            alignItemRow(newItems, item);
        }
    }

    private static void alignItemRow(List<BaseFlowItem> items, BaseFlowItem item) {
        int index = items.indexOf(item);
        if(index == -1) {
            LogUtils.w("错误的item:" + item);
        }
        if (index % 3 == 2) {
            setRowMaxWidth(items.subList(index - 2, index + 1));
        } else if(index == items.size() - 1 ) {
            int length = items.size();
            // This closes the trailing partial row: with 7 new items, indices 2 and 5 close full
            // rows, and index 6 gives subList(6, 7).
            setRowMaxWidth(items.subList(length - length % 3, length));
        }
    }

    public static void setRowMaxWidth(List<BaseFlowItem> items) {
        if (items == null) {
            return;
        }

        // Items with empty titles add nothing, so if every title is empty each width becomes 0.
        float width = 0;
        for (BaseFlowItem item : items) {
            if (!android.text.TextUtils.isEmpty(item.title)) {
                width = Math.max(width, textPaint.measureText(item.title));
            }
        }

        for (BaseFlowItem item : items) {
            item.width = (int) width;
        }
    }

}
