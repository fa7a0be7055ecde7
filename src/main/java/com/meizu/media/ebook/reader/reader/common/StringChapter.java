/*
 * Holds a chapter's text as arrays of characters and pages it with the FBReader text engine.
 * loadContent builds a new writable model with a BookReader over it,
 * formatAndSetChapterContentData feeds each char[] row in as one paragraph, and prePageInfo lays
 * pages out from the start of the model into pairs of start and end ReadPosition. The page list is
 * cached until pageIngeReady is cleared by clearPageInfo, reloadContent or reBuildPageInfo.
 * Bookmark queries test bookmark positions against these page ranges. bookReader exists only after
 * loadContent has run, so formatting must follow it, and paging must follow formatting.
 */
package com.meizu.media.ebook.reader.reader.common;

import com.meizu.media.ebook.reader.reader.common.fbreader.BookReader;
import com.meizu.media.ebook.reader.reader.common.fbreader.LayoutUtil;
import com.meizu.media.ebook.reader.reader.common.fbreader.StyleController;
import com.meizu.media.ebook.reader.reader.formate.PageInfo;

import hugo.weaving.DebugLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.geometerplus.fbreader.Paths;
import org.geometerplus.zlibrary.core.image.ZLImage;
import org.geometerplus.zlibrary.text.model.ZLTextWritableModel;
import org.geometerplus.zlibrary.text.model.ZLTextWritablePlainModel;
import org.geometerplus.zlibrary.text.view.ZLTextPage;
import org.geometerplus.zlibrary.text.view.ZLTextParagraphCursor;

/**
 * 字符串形式的章节内容
 */

public abstract class StringChapter extends Chapter {

    /**
     * Passed to each new text model as its image store.
     */
    protected final HashMap<String, ZLImage> myImageMap = new HashMap<String, ZLImage>();
    protected boolean contentLoad;//内容是否装载
    protected ZLTextWritableModel model;
    protected boolean contentPrepare;
    protected boolean pageIngeReady;//分页是否准备好
    protected BookReader bookReader;
    /**
     * Each row becomes one paragraph of the model.
     */
    protected char[][] chapterContent;//章节内容

    @Override
    protected synchronized boolean loadContent() throws IOException {
        // Returns false without building anything while contentLoad is set; true means a new,
        // empty model is ready for content.
        if (contentLoad) {
            return false;
        }
        // Frees the previous model's resources before it is replaced.
        if (model != null) {
            model.clearResource();
        }
        model = new ZLTextWritablePlainModel(null,null, 1024, 65536, Paths.cacheDirectory(), "cache", myImageMap);
        bookReader = new BookReader(model);
        return true;
    }

    @DebugLog
    @Override
    protected synchronized List<PageInfo> prePageInfo() {
        // Returns the cached list until pageIngeReady is cleared.
        if (pageIngeReady) {
            return pageInfoList;
        }

        List<PageInfo> ret = new ArrayList<>();

        ZLTextPage currentPage;
        int currentParagraphIndex;
        int currentElementIndex;
        int currentCharIndex;
        // 从章节开头开始逐页分页
        currentPage = new ZLTextPage();
        // Paging starts at paragraph 0, element 0, character 0.
        currentPage.moveStartCursor(ZLTextParagraphCursor.cursor(model, 0));
        currentPage.StartCursor.moveTo(0, 0);
        while (true) {

            // Laying out the page fills its EndCursor and LineInfos; the end cursor is saved as
            // the next page's start.
            LayoutUtil.preparePaintInfoForPaging(currentPage);
            currentParagraphIndex = currentPage.EndCursor.getParagraphIndex();
            currentElementIndex = currentPage.EndCursor.getElementIndex();
            currentCharIndex = currentPage.EndCursor.getCharIndex();

            ReadPosition startPos = new ReadPosition(id, currentPage.StartCursor.getParagraphIndex(),
                    currentPage.StartCursor.getElementIndex(), currentPage.StartCursor.getCharIndex());
            startPos.setMyParagraphCursor(currentPage.StartCursor.getParagraphCursor());
            // The end position comes from the page's last laid-out line, not from EndCursor.
            int endIndex = currentPage.LineInfos.get(currentPage.LineInfos.size() - 1).ParagraphCursor.Index;
            int endElementIndex = currentPage.LineInfos.get(currentPage.LineInfos.size() - 1).EndElementIndex;

            boolean endOfText = currentPage.EndCursor.isEndOfText();
            if (endOfText) {
                endElementIndex--;
            }
            int endCharIndex = currentPage.LineInfos.get(currentPage.LineInfos.size() - 1).EndCharIndex;
            ReadPosition endPos = new ReadPosition(id, endIndex, endElementIndex, endCharIndex);
            endPos.setMyParagraphCursor(currentPage.EndCursor.getParagraphCursor());

            ret.add(new PageInfo(startPos, endPos));

            // The last page counts as a fraction: its line count over the lines that fit plus one.
            // For example, 10 lines in a 1000-high area with 50 per line gives 10/(20+1), about
            // 0.48.
            if (endOfText) {
                // 到达章节末尾,按最后一页的行数估算所占页数
                updateReadPageCount(((float) currentPage.LineInfos.size()) / ((float) (StyleController.getInstance().getTextAreaHeight() / (currentPage.LineInfos.get(currentPage.LineInfos.size() - 1).Height + currentPage.LineInfos.get(currentPage.LineInfos.size() - 1).Descent + currentPage.LineInfos.get(currentPage.LineInfos.size() - 1).VSpaceAfter) + 1)));
                pageIngeReady = true;
                break;
            } else if (currentPage.StartCursor.isStartOfText()) {
                updateReadPageCount(0.7f);
            } else {
                updateReadPageCount(1.0f);
            }

            // The next page starts exactly where the previous page's end cursor stopped.
            currentPage.reset();
            currentPage = new ZLTextPage();

            currentPage.moveStartCursor(ZLTextParagraphCursor.cursor(model, currentParagraphIndex));
            currentPage.StartCursor.moveTo(currentElementIndex, currentCharIndex);
        }
        return ret;
    }

    /**
     * 分解并设置章节内容
     */
    protected void formatAndSetChapterContentData() {
        // With no content loaded, nothing is added to the model.
        if (chapterContent == null) {
            return;
        }
        for (int i = 0; i < chapterContent.length; i++) {
            bookReader.beginParagraph();
            bookReader.addData(chapterContent[i]);
            bookReader.endParagraph();
        }
    }

    @Override
    @DebugLog
    public synchronized void reBuildPageInfo() {

        // chapterPrepared stays false while the pages are being recomputed.
        if (pageInfoList != null) {
            pageInfoList.clear();
        }

        pageIngeReady = false;
        chapterPrepared = false;

        pageInfoList = prePageInfo();

        chapterPrepared = true;
    }

    public ZLTextWritableModel getModel() {
        return model;
    }

    /** Drops the loaded text (a summary shown before the chapter was bought); the next prepareChapter loads it again. */
    public synchronized void reloadContent() {
        contentLoad = false;
        contentPrepare = false;
        clearPageInfo();
    }

    @Override
    public void release() {
        // Once this returns the model is null; a later loadContent builds a new one.
        if (model != null) {
            model.clearResource();
            model = null;
        }
    }

    @Override
    protected ReadPosition genReadPos(int paraIndex) {
        // The element index is the paragraph's element count (its end), as page positions count
        // the engine's elements; a paragraph the model doesn't hold gives 0.
        ZLTextParagraphCursor cursor = ZLTextParagraphCursor.cursor(model, paraIndex);
        int stringIndex = cursor != null ? cursor.getParagraphLength() : 0;
        return new ReadPosition(id, paraIndex, stringIndex, 0);
    }

    @Override
    public void clearPageInfo() {
        // Also clears the page cache flag, so the next prePageInfo lays pages out again.
        super.clearPageInfo();
        pageIngeReady = false;
    }

    @Override
    public boolean hasBookMarkAtThisPage(int pageIndex) {
        // A bookmark belongs to a page when start <= position < end; an index outside the page
        // list gives false.
        if (bookMarkList == null || bookMarkList.isEmpty()) {//利用短路原则
            return false;
        }
        if (pageIndex < 0 || pageIndex > pageInfoList.size() - 1) {
            return false;
        }
        PageInfo pageInfo = pageInfoList.get(pageIndex);
        for (ReadPosition readPosition : bookMarkList) {
            if ((readPosition.equals(pageInfo.getStartPos()) || readPosition.after(pageInfo.getStartPos()))
                    && (readPosition.before(pageInfo.getEndPos()))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public ReadPosition getBookMarkInPage(int pageIndex) {
        // Returns the first bookmark in bookMarkList order that lies in the page's range, or null
        // if none does or the pages are not built.
        if (pageInfoList == null || pageInfoList.isEmpty()) {
            //没有准备好page
            return null;
        }
        if (bookMarkList != null && !bookMarkList.isEmpty() && pageIndex >= 0 && pageIndex <= pageInfoList.size() - 1) {
            PageInfo pageInfo = pageInfoList.get(pageIndex);
            for (ReadPosition readPosition : bookMarkList) {
                if (readPosition.equals(pageInfo.getStartPos()) || readPosition.after(pageInfo.getStartPos())) {
                    if (readPosition.before(pageInfo.getEndPos())) {
                        return readPosition;
                    }
                }
            }
        }
        return null;
    }

    @Override
    public int getParaOffset() {
        return 2;
    }
}
