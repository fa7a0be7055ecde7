/*
 * Sends bookstore analytics events through StatsUtils. It covers refresh-button shows and clicks,
 * plus an exposure event for each bound flow item, keyed by position, channel, title or content
 * id.
 */
package com.meizu.media.ebook.bookstore.util;

import com.meizu.media.ebook.bookstore.content.bookstore.tool.BaseFlowItem;
import com.meizu.media.ebook.common.base.enums.Go;
import com.meizu.media.ebook.common.utils.StatsUtils;

public class BookStoreStatsUtils {
    /**
     * Position and title are read from the item, so a null item throws before any event is sent.
     */
    public static void onRefreshButtonShow(final BaseFlowItem item, final int channel) {
        StatsUtils.onEvent("refresh_button_show",
                StatsUtils.getParams().put("position", item.position)
                        .put("channel", channel)
                        .put("title", item.title)
                        .getParams());
    }

    public static void onRefreshButtonClick(int position, String title, int channel) {
        StatsUtils.onEvent("refresh_button_click",
                StatsUtils.getParams().put("position", position)
                        .put("channel", channel)
                        .put("title", title)
                        .getParams());
    }

    /**
     * A refresh-button show event is sent only when the item's jump type is CHANGE, and a null go
     * skips it. The item exposure event is sent in every case.
     */
    public static final void onBindTitleHolder(BaseFlowItem item, int channel) {
        if (item.go != null && item.go.jmp == Go.JMP.CHANGE) {
            onRefreshButtonShow(item, channel);
        }
        StatsUtils.showStoreItem(item.position, item.contentId, item.template, channel);
    }
}
