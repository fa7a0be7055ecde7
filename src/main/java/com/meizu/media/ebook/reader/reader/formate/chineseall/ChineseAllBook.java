/*
 * Book variant for online text books built from ChineseAllChapter objects. It reports the
 * ONLINE_TXT type and loads highlights by the numeric book id. It also shifts the catalogue index
 * down by one and snaps the current read position onto a page start. ensureCurrentPos walks the
 * current chapter's page list with pageContains to pick that page.
 */
package com.meizu.media.ebook.reader.reader.formate.chineseall;

import com.meizu.media.ebook.common.data.databases.BookThoughtData;
import com.meizu.media.ebook.common.enums.BookType;
import com.meizu.media.ebook.common.utils.EBookUtils;
import com.meizu.media.ebook.reader.reader.common.Book;
import com.meizu.media.ebook.reader.reader.common.Chapter;
import com.meizu.media.ebook.reader.reader.common.ReadPosition;
import com.meizu.media.ebook.reader.reader.formate.PageInfo;

import java.util.List;

public class ChineseAllBook extends Book<ChineseAllChapter> {
    @Override
    public BookType getType() {
        return BookType.ONLINE_TXT;
    }

    @Override
    public ChineseAllChapter createNewChapter() {
        return new ChineseAllChapter();
    }

    @Override
    public void updateDataFromOldVersion(String oldBookId) {

    }

    @Override
    protected List<BookThoughtData> loadBookHighLightList(String displayName) {
        return BookThoughtData.loadMZBookHighLight(displayName, EBookUtils.parseLong(bookID));
    }

    @Override
    public int getCurrentIndexInCatalogue() {
        // The reader's openBook puts a cover chapter at list index 0, and this subtracts one from
        // the base index: list index 3 gives catalogue index 2.
        return super.getCurrentIndexInCatalogue() - 1;
    }

    /**
     * 校正当前的ReadPosition，使其落在某一页的起始位置
     *
     * @return 是否定位到章节的首页或末页
     */
    @Override
    public boolean ensureCurrentPos() {
        if (getCurrentPos() == null) {
            return false;
        }

        Chapter chapter = getCurrentChapter();
        // A chapter needing payment is first moved to its first page start; the end and start
        // checks below then see that new position.
        if (needPay(chapter)) {
            setCurrentPos(chapter.getPageStartPos(0));
        }

        // Only the end and start branches return true; the page search below returns false whether
        // or not it moved the position.
        if (getCurrentPos().isEndPosition()) { // 位于章节末尾，定位到最后一页
            setCurrentPos(chapter.getPageStartPos(chapter.getPageSize() - 1));
        } else if (getCurrentPos().isStartPosition()) { // 位于章节开头，定位到第一页
            setCurrentPos(chapter.getPageStartPos(0));
        } else {
            List<PageInfo> infoList = chapter.getPageInfoList();
            if (infoList == null || infoList.isEmpty()) {
                return false;
            }
            ReadPosition needContain = getCurrentPos();
            // The first matching page is taken. If the next page also contains the position (they
            // share a boundary), the later page wins, so a boundary position opens the page that
            // begins there. When no page matches, the position is left unchanged.
            for (PageInfo info : infoList) {
                if (pageContains(info, needContain)) {
                    int index = infoList.indexOf(info);
                    if (index >= 0 && index < infoList.size() - 1) {
                        PageInfo nextPageInfo = infoList.get(index + 1);
                        if (nextPageInfo != null && pageContains(nextPageInfo, needContain)) {
                            info = nextPageInfo;
                        }
                    }
                    setCurrentPos(info.getStartPos());
                    break;
                }
            }
            return false;
        }
        return true;
    }
}
