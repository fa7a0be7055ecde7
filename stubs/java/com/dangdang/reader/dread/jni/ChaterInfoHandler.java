// Stand-in for the DangDang reader engine's ChaterInfoHandler: EpubWrap.getChapterInfo fills it with
// one content file's pages and the page of each anchor in it.
package com.dangdang.reader.dread.jni;

import com.meizu.media.ebook.reader.reader.formate.dangdang.formate.PageInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChaterInfoHandler {
    final List<PageInfo> pageInfos = new ArrayList<>();
    final Map<String, Integer> anchorPages = new HashMap<>();

    public void reset() {
        pageInfos.clear();
        anchorPages.clear();
    }

    public List<PageInfo> getPageInfos() {
        return pageInfos;
    }

    /**
     * No anchor, or one the file does not hold, gives the first page.
     */
    public int getPageIndexByAnchor(String anchor) {
        Integer page = anchor == null ? null : anchorPages.get(anchor);
        return page != null ? page : 0;
    }
}
