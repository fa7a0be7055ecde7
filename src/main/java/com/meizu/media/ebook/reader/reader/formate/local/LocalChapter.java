/*
 * Models one chapter of a local book as an inclusive range of paragraphs in a shared ZLTextModel,
 * and splits that range into pages for the Chapter base class. prePageInfo lays out one ZLTextPage
 * after another, each starting where the last one ended, and caches the PageInfo list under the
 * pageIngeReady flag until reBuildPageInfo or clearPageInfo resets it. Bookmarks, highlights and
 * notes are loaded by paragraph range and turned into ReadPositions tagged with this chapter's id,
 * and older notes get their stored positions rewritten and saved the first time they pass through.
 */
package com.meizu.media.ebook.reader.reader.formate.local;

import android.text.TextUtils;

import com.meizu.media.ebook.common.data.databases.BookMark;
import com.meizu.media.ebook.common.data.databases.BookThoughtData;
import com.meizu.media.ebook.common.enums.BookType;
import com.meizu.media.ebook.common.utils.EBookUtils;
import com.meizu.media.ebook.common.utils.LogUtils;
import com.meizu.media.ebook.reader.reader.common.Chapter;
import com.meizu.media.ebook.reader.reader.common.ReadPosition;
import com.meizu.media.ebook.reader.reader.common.fbreader.LayoutUtil;
import com.meizu.media.ebook.reader.reader.common.fbreader.StyleController;
import com.meizu.media.ebook.reader.reader.formate.PageInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.geometerplus.fbreader.bookmodel.BookModel;
import org.geometerplus.zlibrary.text.model.ZLTextModel;
import org.geometerplus.zlibrary.text.view.ZLTextElement;
import org.geometerplus.zlibrary.text.view.ZLTextFixedPosition;
import org.geometerplus.zlibrary.text.view.ZLTextPage;
import org.geometerplus.zlibrary.text.view.ZLTextParagraphCursor;
import org.geometerplus.zlibrary.text.view.ZLTextPosition;
import org.geometerplus.zlibrary.text.view.ZLTextWord;

public class LocalChapter extends Chapter {
    private BookModel bookModel;

    private ZLTextModel textModel;
    /**
     * Both bounds are inclusive paragraph indexes, as contains and the paging loop's exit test
     * show.
     */
    private int startParagraph, endParagraph;
    private BookType bookType;
    private String path;

    /**
     * Set once prePageInfo finishes; while true, prePageInfo returns the cached pageInfoList
     * instead of laying out the pages again.
     */
    protected boolean pageIngeReady;

    public LocalChapter() {
    }

    public LocalChapter(ZLTextModel textModel, int startParagraph, int endParagraph) {
        this.textModel = textModel;
        this.startParagraph = startParagraph;
        this.endParagraph = endParagraph;
    }

    public void setBookModel(BookModel bookModel) {
        this.bookModel = bookModel;
    }

    public int getEndParagraph() {
        return endParagraph;
    }

    public int getStartParagraph() {
        return startParagraph;
    }

    /**
     * Both ends count, so a chapter spanning 10..20 contains 20.
     */
    public boolean contains(int pos) {
        return startParagraph <= pos && pos <= endParagraph;
    }

    public BookModel getBookModel() {
        return bookModel;
    }

    /**
     * Takes the difference of textModel.getTextLength at the two bound paragraphs and clamps a
     * negative result to 0; because 0 also marks "not computed", a chapter whose size is 0
     * recomputes on every call.
     */
    @Override
    public long getCharSize() {
        if (charSize == 0 && textModel != null) {
            int start = textModel.getTextLength(startParagraph);
            int end = textModel.getTextLength(endParagraph) - start;
            charSize = end > 0 ? end : 0;
        }
        return charSize;
    }

    @Override
    public int getParaOffset() {
        return 1;
    }

    @Override
    public void release() {
    }

    @Override
    protected boolean prepareContent() {
        return true;
    }

    @Override
    protected synchronized boolean loadContent() throws IOException {
        return true;
    }

    @Override
    public synchronized void reBuildPageInfo() {
        // The flag is cleared before prePageInfo runs so that it lays the pages out again rather
        // than returning the cached list.
        if (pageInfoList != null) {
            pageInfoList.clear();
        }
        pageIngeReady = false;
        chapterPrepared = false;
        pageInfoList = prePageInfo();
        chapterPrepared = true;
    }

    @Override
    protected synchronized List<PageInfo> prePageInfo() {
        if (pageIngeReady) {
            return pageInfoList;
        }
        List<PageInfo> localBookPageInfoList = new ArrayList<>();

        int nextPageIndex = 0;
        ZLTextPage localBookPageInfo = new ZLTextPage();


        localBookPageInfo.moveStartCursor(ZLTextParagraphCursor.cursor(textModel, startParagraph));

        // Puts the first page at element 0, char 0 of the chapter's first paragraph.
        localBookPageInfo.StartCursor.moveTo(0, 0);

        do {
            // Tells the layout where the chapter ends, so that a page can stop at the chapter
            // boundary.
            localBookPageInfo.setChapterEndParagraph(endParagraph);
            LayoutUtil.preparePaintInfoForPaging(localBookPageInfo);
            nextPageIndex = localBookPageInfo.EndCursor.getParagraphIndex();
            int mElementIndex = localBookPageInfo.EndCursor.getElementIndex();
            int mCharIndex = localBookPageInfo.EndCursor.getCharIndex();

            ReadPosition pageStartPos = new ReadPosition(
                    id,
                    localBookPageInfo.StartCursor.getParagraphIndex(),
                    localBookPageInfo.StartCursor.getElementIndex(),
                    localBookPageInfo.StartCursor.getCharIndex());
            pageStartPos.setMyParagraphCursor(localBookPageInfo.StartCursor.getParagraphCursor());

            ReadPosition pageEndpos = new ReadPosition(
                    id,
                    localBookPageInfo.EndCursor.getParagraphIndex(),
                    localBookPageInfo.EndCursor.getElementIndex(),
                    localBookPageInfo.EndCursor.getCharIndex());
            pageEndpos.setMyParagraphCursor(localBookPageInfo.EndCursor.getParagraphCursor());

            localBookPageInfoList.add(new PageInfo(pageStartPos, pageEndpos));

            // On the last page of the text, the read count is the share of a full page that is
            // filled: line count divided by (text area height over the last line's height plus
            // descent plus spacing, plus 1); 10 lines with a 1000 area and 50 per line gives 10 /
            // 21 ≈ 0.48.
            if (localBookPageInfo.EndCursor.isEndOfText()) {
                updateReadPageCount((float) localBookPageInfo.LineInfos.size() /
                        (float) (StyleController.getInstance().getTextAreaHeight()
                                / (localBookPageInfo.LineInfos.get(localBookPageInfo.LineInfos.size() - 1).Height +
                                localBookPageInfo.LineInfos.get(localBookPageInfo.LineInfos.size() - 1).Descent +
                                localBookPageInfo.LineInfos.get(localBookPageInfo.LineInfos.size() - 1).VSpaceAfter) + 1));
                break;
            }

            // A page that begins at the very start of the text adds 0.7 to the read count, and any
            // other full page adds 1.0.
            if (localBookPageInfo.StartCursor.isStartOfText()) {
                updateReadPageCount(0.7F);
            } else {
                updateReadPageCount(1.0F);
            }

            // The finished page is reset and replaced, because every page records its own start
            // and end cursors.
            localBookPageInfo.reset();
            localBookPageInfo = new ZLTextPage();
            localBookPageInfo.moveStartCursor(ZLTextParagraphCursor.cursor(textModel, nextPageIndex));
            localBookPageInfo.StartCursor.moveTo(mElementIndex, mCharIndex);


        } while (nextPageIndex <= endParagraph);

        // The loop can stop once the next start paragraph passes endParagraph without reaching the
        // end of text, so the last page is reset here as well.
        localBookPageInfo.reset();
        pageIngeReady = true;
        return localBookPageInfoList;
    }

    @Override
    public boolean isChapterEndPos(ReadPosition readPosition) {
        // Compares this chapter's end position with the given one through equalsIgnoreOffset, with
        // getParaOffset (always 1 here) as the offset.
        if (getChapterEndPos().equalsIgnoreOffset(readPosition, getParaOffset())) {
            return true;
        }
        return false;
    }

    @Override
    public ReadPosition getChapterStartPos() {
        return new ReadPosition(id, startParagraph, 0, 0);
    }

    @Override
    public List<BookThoughtData> loadChapterHighLight(String bookId, String chapterId, String userId) {
        return BookThoughtData.loadLocalBookHighLightInPara(bookId, userId, startParagraph, endParagraph);
    }

    @Override
    public List<BookMark> loadChapterBookMark(String bookId, String userId) {
        // Long.parseLong throws NumberFormatException when bookId is not a decimal number.
        return BookMark.loadLocalChapterBookMark(Long.parseLong(bookId), userId, startParagraph, endParagraph);
    }

    @Override
    protected ReadPosition convertToPos(BookMark bookMark) {
        // Bookmarks are placed by their start paragraph, element and char.
        return new ReadPosition(id, bookMark.startParagraph, bookMark.startElement, bookMark.startChar);
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public void setBookType(BookType bookType) {
        this.bookType = bookType;
    }

    public ZLTextModel getModel() {
        return textModel;
    }

    @Override
    public List<BookThoughtData> loadChapterNotes(String userId, String bookId) {
        return BookThoughtData.loadLocalBookNote(userId, path, startParagraph, endParagraph);
    }

    @Override
    protected ReadPosition convertToPos(BookThoughtData bookThoughtData) {
        // A note saved under another chapter id is moved to this chapter and saved before its
        // position is built.
        if(!TextUtils.equals(bookThoughtData.chapterId + "", id)){
            LogUtils.i("升级了旧的本地图书感想:" + bookThoughtData.originalText);
            bookThoughtData.chapterId = EBookUtils.parseLong(id);
            bookThoughtData.save();
        }
        // Unlike bookmarks, notes are placed by their end coordinates.
        return new ReadPosition(id, bookThoughtData.endParagraph, bookThoughtData.endElement, bookThoughtData.endChar);
    }

    @Override
    public void clearPageInfo() {
        super.clearPageInfo();
        pageIngeReady = false;
    }

    @Override
    public String toString() {
        return "LocalChapter{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                '}';
    }

    @Override
    public boolean hasBookMarkAtThisPage(int pageIndex) {
        if (bookMarkList == null || bookMarkList.isEmpty()) {
            return false;
        }
        if (pageIndex < 0 || pageIndex > pageInfoList.size() - 1) {
            return false;
        }
        PageInfo pageInfo = pageInfoList.get(pageIndex);
        for (ReadPosition position : bookMarkList) {
            if (position.equals(pageInfo.getStartPos()) || position.after(pageInfo.getStartPos())){
                if(position.before(pageInfo.getEndPos())){
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public ReadPosition getBookMarkInPage(int pageIndex) {
        if (pageInfoList == null || pageInfoList.isEmpty()) {
            return null;
        }
        if (bookMarkList == null || bookMarkList.isEmpty()) {
            return null;
        }
        if (pageIndex < 0 || pageIndex > pageInfoList.size() - 1) {
            return null;
        }
        PageInfo pageInfo = pageInfoList.get(pageIndex);
        for (ReadPosition position : bookMarkList) {
            if (position.equals(pageInfo.getStartPos()) || position.after(pageInfo.getStartPos())) {
                if (position.before(pageInfo.getEndPos())) {
                    return position;
                }
            }
        }
        return null;
    }

    @Override
    protected void insertBookNote(BookThoughtData bookThoughtData) {
        // Notes with version 0 get their end moved to the last word of their end paragraph, with
        // endChar set to 0, and are marked version 1 so that this happens only once.
        if(bookThoughtData.version == 0){
            ZLTextPosition position = getRightPositionOfParagraph(getModel(), bookThoughtData.endParagraph);
            bookThoughtData.endElement = position.getElementIndex();
            bookThoughtData.endChar = 0;
            bookThoughtData.version = 1;

            bookThoughtData.save(); // 不要忘了保存
        }
        super.insertBookNote(bookThoughtData);

    }

    /**
     * 即使找不到也总有位置的
     */
    public ZLTextPosition getRightPositionOfParagraph(ZLTextModel textModel, int paraIndex) {
        ZLTextParagraphCursor cursor = ZLTextParagraphCursor.cursor(textModel, paraIndex);
        int index = 0;
        if (cursor != null) {
            ArrayList<ZLTextElement> cacheList = cursor.getMyElements();
            index = cacheList.size();
            for (int i = cacheList.size() - 1; i > 0; i--) { // 从段落末尾向前找最后一个文字元素，找不到时停在 1
                index = i;
                ZLTextElement element = cacheList.get(i);
                if (element instanceof ZLTextWord) {
                    break;
                }
            }
        }
        return new ZLTextFixedPosition(paraIndex, index, 1);
    }

}
