/*
 * Models a plain-text book that can also stand in for a reflowed PDF. Once setOriginalPdfPath
 * runs, the book's ID, name, file path and highlight lookups all follow the PDF path, while
 * getTxtFilePath still reaches the text file. Chapters are TxtChapter instances. ensureCurrentPos
 * moves the reading position onto a page start of the current chapter.
 */
package com.meizu.media.ebook.reader.reader.formate.txt;

import com.meizu.media.ebook.common.data.databases.BookThoughtData;
import com.meizu.media.ebook.common.enums.BookType;
import com.meizu.media.ebook.common.utils.EBookUtils;
import com.meizu.media.ebook.common.utils.StringUtils;
import com.meizu.media.ebook.reader.reader.common.Book;
import com.meizu.media.ebook.reader.reader.common.Chapter;
import com.meizu.media.ebook.reader.reader.common.ReadPosition;
import com.meizu.media.ebook.reader.reader.common.SimpleChapter;
import com.meizu.media.ebook.reader.reader.formate.PageInfo;

import java.util.List;

public class TxtBook extends Book<TxtChapter> {
    @Override
    public BookType getType() {
        return BookType.TXT;
    }
    @Override
    public boolean isPdfReflow() {
        return isPdfReflow;
    }

    @Override
    public TxtChapter createNewChapter() {
        return new TxtChapter();
    }

    @Override
    protected List<BookThoughtData> loadBookHighLightList(
            String bookId) {
        // Highlights are keyed by getFilePath, so a reflowed PDF's highlights are looked up under
        // the PDF path rather than the text file.
        return BookThoughtData.loadLocalBookHighLight(bookId,
                getFilePath());
    }

    @Override
    public String getFilePath() {
        if (isPdfReflow()) {
            return originalPdfPath;
        }
        return super.getFilePath();
    }

    public String getTxtFilePath() {
        return super.getFilePath();
    }

    @Override
    public void setOriginalPdfPath(String originalPath) {
        setPdfReflow(true);
        originalPdfPath = originalPath;
        // The ID is the path's hashCode written in decimal, so the same PDF path always gives the
        // same ID, and a negative hash gives an ID starting with '-'.
        setBookID(originalPath.hashCode() + "");
        setName(EBookUtils.getFileNameFromPath(originalPdfPath));
    }

    @Override
    protected final SimpleChapter buildSimpleChapter(Chapter chapter) {
        SimpleChapter simpleChapter = new SimpleChapter();
        simpleChapter.name = StringUtils.trim(chapter.getName(), 4);
        simpleChapter.id = chapter.getId();
        // A chapter needs payment exactly when it is not marked purchased.
        simpleChapter.needPay = !chapter.isChapterPurchased();
        simpleChapter.downloaded = chapter.downloaded();
        return simpleChapter;
    }
    @Override
    public boolean ensureCurrentPos() {
        // Returns true only after an end or start marker has been moved to a page start; every
        // other path returns false.
        if (getCurrentPos() == null) {
            return false;
        }

        if (getCurrentPos().isEndPosition()) {
            // An end marker moves to the start of the last page, index getPageSize() - 1.
            setCurrentPos(getCurrentChapter().getPageStartPos(getCurrentChapter()
                    .getPageSize() - 1));
        } else if (getCurrentPos().isStartPosition()) {
            setCurrentPos(getCurrentChapter().getPageStartPos(0));
        } else {
            List<PageInfo> list = getCurrentChapter().getPageInfoList();
            if (list == null || list.isEmpty()) {
                return false;
            }

            ReadPosition position = getCurrentPos();
            for (PageInfo pageInfo : list) {
                // Pages are checked in list order; when a position lies on a boundary that two
                // consecutive pages both contain, the later page wins, e.g. a position contained
                // by pages 3 and 4 moves to the start of page 4.
                if (pageContains(pageInfo, position)) {
                    int currentIndex = list.indexOf(pageInfo);
                    PageInfo targetPageInfo = pageInfo;
                    if (currentIndex >= 0 && currentIndex < list.size() - 1) {
                        PageInfo nextPageInfo = list.get(currentIndex + 1);
                        if (nextPageInfo != null
                                && pageContains(nextPageInfo, position)) {
                            targetPageInfo = nextPageInfo;
                        }
                    }
                    setCurrentPos(targetPageInfo.getStartPos());
                    return false;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public void updateDataFromOldVersion(String bookID) {


    }
}
