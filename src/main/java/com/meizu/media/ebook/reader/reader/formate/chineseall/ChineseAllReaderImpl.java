/*
 * Reader for online text books. Opening a book puts a cover chapter at the front, and page turns
 * run through TurnPageObservable. drawPage lays out one page from its read position onto the page
 * bitmap, drawing the cover for the cover chapter and normal content otherwise. The class also
 * fills the note fields specific to online books and decides read permission from the book status
 * and purchase records. It lists the undownloaded chapters around the current one and checks
 * whether every chapter is stored locally.
 */
package com.meizu.media.ebook.reader.reader.formate.chineseall;

import android.graphics.Canvas;

import com.meizu.media.ebook.common.data.databases.BookOrderRecord;
import com.meizu.media.ebook.common.data.databases.BookThoughtData;
import com.meizu.media.ebook.common.data.databases.ChapterContent;
import com.meizu.media.ebook.common.data.source.OrderRecordRepository;
import com.meizu.media.ebook.common.manager.BookContentManager;
import com.meizu.media.ebook.common.serverapi.ServerApi;
import com.meizu.media.ebook.common.utils.LogUtils;
import com.meizu.media.ebook.reader.reader.common.Book;
import com.meizu.media.ebook.reader.reader.common.Chapter;
import com.meizu.media.ebook.reader.reader.common.ReadPage;
import com.meizu.media.ebook.reader.reader.common.ReadPosition;
import com.meizu.media.ebook.reader.reader.common.TurnPage;
import com.meizu.media.ebook.reader.reader.common.ZLReadPage;
import com.meizu.media.ebook.reader.reader.common.fbreader.DrawUtil;
import com.meizu.media.ebook.reader.reader.common.fbreader.LayoutUtil;
import com.meizu.media.ebook.reader.reader.common.fbreader.StyleController;
import com.meizu.media.ebook.reader.reader.common.fbreader.TextSelection;
import com.meizu.media.ebook.reader.reader.formate.StringReaderImpl;
import com.meizu.media.ebook.reader.reader.formate.dangdang.TurnPageObservable;

import hugo.weaving.DebugLog;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

import org.geometerplus.zlibrary.text.view.ZLTextPage;
import org.geometerplus.zlibrary.text.view.ZLTextParagraphCursor;
import org.geometerplus.zlibrary.ui.android.view.ZLAndroidPaintContext;

public class ChineseAllReaderImpl extends StringReaderImpl<ChineseAllBook, ChineseAllChapter> {

    @Override
    public ChineseAllBook createBook() {
        return new ChineseAllBook();
    }

    @Override
    public Single<ChineseAllBook> openBook(ChineseAllBook book) {
        CoverChapter chapter = new CoverChapter();
        // Inserting at index 0 shifts every chapter index up by one, which
        // ChineseAllBook.getCurrentIndexInCatalogue undoes.
        book.getChapters().add(0, chapter);
        return super.openBook(book);
    }

    @Override
    public Single<Boolean> turnPage(ChineseAllBook book, TurnPage direction) {
        return Single.create(new TurnPageObservable(book, direction));
    }

    @Override
    @DebugLog
    public synchronized boolean drawPage(ChineseAllBook book, ReadPage page) throws Exception {
        ZLReadPage zlReadPage = (ZLReadPage) page;

        ReadPosition pos = zlReadPage.getPosition();
        if (pos == null) {
            LogUtils.e("pos is null");
            return false;
        }
        // A new paint context wraps this page's bitmap on each draw, so layout and drawing use
        // this page's size.
        StyleController.getInstance().setPaintContext(new ZLAndroidPaintContext(new Canvas(zlReadPage
                .getBitmap()), zlReadPage.getBitmap().getWidth(), zlReadPage.getBitmap().getHeight(), 0));
        ChineseAllChapter chapter = book.getChapterByPosition(pos);
        // The paragraph cursor is created only when the position has none yet.
        if (pos.getMyParagraphCursor() == null) {
            pos.setMyParagraphCursor(ZLTextParagraphCursor.cursor(chapter.getModel(), pos.getParagraph()));
        }
        ZLTextPage textPage = zlReadPage.getZlTextPage();

        // The start cursor is reset, then placed at the paragraph, element and char index of pos,
        // so layout begins exactly at the read position.
        textPage.StartCursor.reset();
        textPage.StartCursor.setCursor(pos.getMyParagraphCursor());
        textPage.StartCursor.moveTo(pos.getElement(), pos.getCharIndex());
        textPage.PaintState = 2;

        // An id of Long.MAX_VALUE marks the cover chapter (CoverChapter.CHAPTER_ID_COVER), which
        // is drawn as a cover instead of text.
        if (chapter != null && String.valueOf(Long.MAX_VALUE).equals(chapter.getId())) {
            LayoutUtil.preparePaintInfo(textPage);
            DrawUtil.drawCover(book);
        } else {
            LayoutUtil.preparePaintInfo(textPage);
            DrawUtil.drawNormalContent(zlReadPage, book.getChapterByPosition(pos).needPay());
        }
        return true;
    }

    @Override
    public BookThoughtData initBookNote(Chapter chapter, int paragraphIndex, String title, String date, boolean isAllLineDistance,
                                        String color, int State, TextSelection textSelectionCursor, int startOffset, int endOffset) {
        BookThoughtData bookThoughtData = super.initBookNote(chapter, paragraphIndex, title, date, isAllLineDistance, color,
                State, textSelectionCursor, startOffset, endOffset);
        // Online notes carry an empty bookPath and a numeric chapterId; parseLong throws when the
        // chapter id is not numeric.
        bookThoughtData.bookPath = "";
        bookThoughtData.chapterId = Long.parseLong(chapter.getId());
        bookThoughtData.chapterName = chapter.getName();
        bookThoughtData.isOnline = 1;
        return bookThoughtData;
    }

    @Override
    public boolean okToRead(Book book, String chapterId) {
        // With no book detail this returns false. Status 0 allows reading only when a purchase
        // record for the chapter exists and is purchased; any other status allows it.
        ServerApi.BookDetail.Value bookDetail = book.getBookDetail();
        if (bookDetail != null) {
            if (bookDetail.status == 0) {
                OrderRecordRepository orderRecordRepository = OrderRecordRepository.getInstance();
                BookOrderRecord orderRecord = orderRecordRepository.loadRecordBlock(Long.parseLong(book.getBookID()), chapterId);
                return orderRecord != null && orderRecord.isPurchased();
            } else {
                return true;
            }
        }

        return false;
    }

    @Override
    public List<BookContentManager.Chapter> getAroundChapterContent(Book book, int range) {
        // The window runs from current minus range to current plus range, clipped to the list:
        // current 1 with range 2 checks indices 0 to 3. Null chapters, chapters without a ref and
        // downloaded ones are skipped.
        int currentIndex = book.getCurrentChapterIndex();
        int startIndex = currentIndex - range;
        int endIndex = currentIndex + range;

        List<BookContentManager.Chapter> chapters = new ArrayList<>();
        for (int i = startIndex; i <= endIndex; ++i) {
            if (i < 0 || i > book.getChaptersSize() - 1) {
                continue;
            }

            Chapter chapter = book.getChapter(i);
            if (chapter == null || chapter.getChapterRef() == null || chapter.getChapterRef().isDownloaded()) {
                continue;
            }

            chapters.add(chapter.getChapterRef());
        }

        return chapters;
    }

    @Override
    public boolean allDownload(Book book) {
        ServerApi.BookDetail.Value detail = book.getBookDetail();
        if (detail == null) {
            return false;
        }
        // Counts the ChapterContent rows stored for the book; reading counts as complete once that
        // count reaches catalogTotal.
        List<ChapterContent> chapterContentList = ChapterContent.loadByBookId(detail.id);
        return chapterContentList.size() >= detail.catalogTotal;
    }
}
