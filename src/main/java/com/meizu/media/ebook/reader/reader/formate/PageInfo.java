/*
 * Holds the start and end ReadPosition of one laid-out page and tells whether a position falls on
 * it; chapters hand out lists of these so a book can snap its position to a page start.
 */
package com.meizu.media.ebook.reader.reader.formate;

import com.meizu.media.ebook.reader.reader.common.ReadPosition;

public class PageInfo {
    private ReadPosition startPos; // 起始位置
    private ReadPosition endPos; // 终止位置

    public PageInfo(ReadPosition startPos, ReadPosition endPos) {
        this.startPos = startPos;
        this.endPos = endPos;

    }

    public ReadPosition getStartPos() {
        return startPos;
    }

    public ReadPosition getEndPos() {
        return endPos;
    }

    /**
     * Both ends count as inside, so a position that is one page's end and the next page's start
     * matches both pages.
     */
    public boolean contains(ReadPosition pos) {
        return startPos.equals(pos) || endPos.equals(pos)
                || startPos.before(pos) && endPos.after(pos) // 在居中
                || (startPos.before(pos) && endPos.equals(pos)); // 最后一个词
    }

    @Override
    public String toString() {
        return "PageInfo{" +
                "startIndex=" + startPos +
                ", endIndex=" + endPos +
                '}';
    }
}
