/*
 * Title-page chapter placed first in the book, with the fixed id Long.MAX_VALUE and a fixed name.
 * It has nothing to load or prepare, needs no payment and reports zero pages. Its single page
 * starts and ends at the same position, and its highlight and bookmark lists are empty. Other code
 * recognises it by comparing chapter ids with that value.
 */
package com.meizu.media.ebook.reader.reader.formate.chineseall;

import com.meizu.media.ebook.common.data.databases.BookMark;
import com.meizu.media.ebook.common.data.databases.BookThoughtData;
import com.meizu.media.ebook.reader.reader.common.ReadPosition;
import com.meizu.media.ebook.reader.reader.formate.PageInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CoverChapter extends ChineseAllChapter {

    /**
     * drawPage and UpdateFooterObservable compare against String.valueOf(Long.MAX_VALUE) directly,
     * so those checks follow this value only while it stays Long.MAX_VALUE.
     */
    public static final long CHAPTER_ID_COVER = Long.MAX_VALUE;

    public CoverChapter() {
        super();
        setId(String.valueOf(CHAPTER_ID_COVER));
        setName("扉页");
    }

    @Override
    protected synchronized boolean loadContent() throws IOException {
        return true;
    }

    @Override
    public void setName(String name) {
        super.setName(name);
    }

    @Override
    protected synchronized boolean prepareContent() {
        return true;
    }

    @Override
    public boolean needPay() {
        // 扉页无需付费
        return false;
    }

    @Override
    public int getPageCount(int bookFont) {
        return 0;
    }

    @Override
    protected synchronized List<PageInfo> prePageInfo() {
        // One page keeps lookups such as ensureCurrentPos working on a non-empty list; both
        // positions are built from the chapter id alone.
        List<PageInfo> pageInfoList = new ArrayList<>();
        ReadPosition startPos = new ReadPosition(getId());
        ReadPosition endPos = new ReadPosition(getId());
        pageInfoList.add(new PageInfo(startPos, endPos));
        return pageInfoList;
    }

    @Override
    public List<BookThoughtData> loadChapterHighLight(String bookID, String bookPath, String bookName) {
        // 扉页没有笔记和划线
        return new ArrayList<>();
    }

    @Override
    public List<BookMark> loadChapterBookMark(String bookID, String bookName) {
        // 扉页没有书签
        return new ArrayList<>();
    }

    public static boolean isCoverChapter(String chapterId) {
        // A null id gives false, because the comparison calls equals on the constant string.
        return String.valueOf(CHAPTER_ID_COVER).equals(chapterId);
    }
}
