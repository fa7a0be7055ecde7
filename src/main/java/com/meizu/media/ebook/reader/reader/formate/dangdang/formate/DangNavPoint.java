package com.meizu.media.ebook.reader.reader.formate.dangdang.formate;

import java.util.List;

/**
 * One catalogue entry of a book as the DangDang engine lists it (BookStructHandler.getNavPointList).
 */
public class DangNavPoint {
    public String lableText;// 目录名
    public String fullSrc;// 目录指向的文件，与 DangChapter.getPath() 同一形式，不含锚点
    public List<DangNavPoint> subNavPs;// 子目录，没有时为 null
    private DangNavPoint parentNav;

    public DangNavPoint(DangNavPoint parentNav) {
        this.parentNav = parentNav;
    }

    public String getFullSrc() {
        return fullSrc;
    }

    /**
     * null for a top-level entry.
     */
    public DangNavPoint getParentNav() {
        return parentNav;
    }
}
