/*
 * Represents a table-of-contents entry whose page within its content file is resolved lazily from
 * its anchor after that file is paginated.
 */
package com.meizu.media.ebook.reader.reader.formate.dangdang.formate.epub;

import java.util.List;

public class EPubLinkChapter {
    public String label;// 目录名
    public String fullName;
    public String anchor;// 位置
    public String chapterId;
    private int indexInChapter = DEFAULT_INDEX;
    public List<EPubLinkChapter> subChapters;// 子目录列表
    public int indexInBook;//目录在在书中的位置
    public long serverChapterId;
    public boolean needPay = false;  //是否需要付费
    public DangEPubFile file;

    /**
     * Sentinel meaning the anchor has not yet been resolved to a page.
     */
    public static final int DEFAULT_INDEX = -10;

    public EPubLinkChapter() {
    }

    public int getIndexInChapter() {
        // First access paginates the owning file and then resolves this entry, since file.preInfo
        // refreshes only the file's own chapter and returns early when no repagination is pending.
        if (indexInChapter == DEFAULT_INDEX && file != null) {
            file.preInfo();
            preInfo();
            return indexInChapter;
        }
        return indexInChapter;
    }

    public void preInfo() {
        if (file == null || file.infoHandler == null)
            return;
        indexInChapter = file.infoHandler.getPageIndexByAnchor(anchor);
        // Sub-entries use the same file handler, so they are resolved in the same pass.
        if (subChapters != null) {
            for (EPubLinkChapter chapter : subChapters) {
                chapter.preInfo();
            }
        }
    }

    @Override
    public String toString() {
        return "[" + label + " " + fullName + " " + chapterId + "]";
    }
}
