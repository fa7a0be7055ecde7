package com.meizu.media.ebook.reader.reader.formate.dangdang.formate;

/**
 * One page of a content file as the DangDang engine lays it out (ChaterInfoHandler.getPageInfos):
 * the indexes of its first and last characters in the file's text, both inclusive.
 */
public class PageInfo {
    private int startIndex;
    private int endIndex;

    public PageInfo(int startIndex, int endIndex) {
        this.startIndex = startIndex;
        this.endIndex = endIndex;
    }

    public int getStartIndex() {
        return startIndex;
    }

    public int getEndIndex() {
        return endIndex;
    }
}
