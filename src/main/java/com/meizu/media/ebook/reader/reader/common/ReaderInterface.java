/*
 * Declares the operations a reader backend provides for one book type and its chapter type. These
 * cover creating and opening books, turning and drawing pages, mapping positions to text and
 * paragraphs, and managing text selection, highlights and notes. Long-press selection flows
 * through the finger callbacks and the selection methods, many of which take the current
 * TextSelection and return an updated one. Opening, preparing and turning pages return RxJava
 * Single values, while drawing and the position and text queries are synchronous.
 */
package com.meizu.media.ebook.reader.reader.common;

import android.graphics.Rect;

import com.meizu.media.ebook.common.data.databases.BookThoughtData;
import com.meizu.media.ebook.common.manager.BookContentManager;
import com.meizu.media.ebook.reader.reader.common.click.ClickHighLight;
import com.meizu.media.ebook.reader.reader.common.click.FingerEvent;
import com.meizu.media.ebook.reader.reader.common.click.ReaderTouchEvent;
import com.meizu.media.ebook.reader.reader.common.data.ReaderParagraph;
import com.meizu.media.ebook.reader.reader.common.fbreader.SelectionCursor;
import com.meizu.media.ebook.reader.reader.common.fbreader.TextSelection;

import io.reactivex.Single;

import java.util.List;

/**
 * The book type is tied to its chapter type E, so methods typed with E receive the same chapter
 * class the book uses.
 */
public interface ReaderInterface<T extends Book<E>,E extends Chapter>{
    T createBook();
    ReadPage createReadPage();

    Single<T> openBook(T book);
    Single<T> preBookFile(T book,boolean isLoginIn, String userId);

    Single<Boolean> turnPage(T book, TurnPage turnPage);

    boolean drawPage(T book,ReadPage readPage) throws Exception;

    long getChapterStart(Chapter chapter);
    long getChapterEnd(Chapter chapter);

    long getRemainTextSize(Book book);

    /**
     * 返回脚注 id 对应的页面位置
     *
     * @param id 脚注 id
     * @return 对应的页面位置
     */
    ReadPosition openFootnote(String id);

    ReadPosition getNextParagraphPos(ReadPosition readPosition);

    String getText(Chapter chapter, int pageIndex, ReadPosition begin, ReadPosition cross);

    int getParagraphStartIndex();

    ReaderParagraph getParagraph(Chapter chapter, ReadPosition start, int lastIndex);

    boolean isSelectOneWord(Chapter chapter,int pageIndex,TextSelection textSelection);

    /**
     * Returns a y coordinate for a note count badge. ReaderPaintCase.drawReaderNotes passes a
     * note's end position as both range ends and skips the note when this returns -1.
     */
    int getBookNoteCountRect(ReadPage page,ReadPosition posInPage,E chapter,ReadPosition beginPosition, ReadPosition endPosition);

    /**
     * The four selection-edge getters take both the current and the next page along with the
     * selection and page index.
     */
    int getSelectionEndX(ReadPage page,ReadPage nextPage,TextSelection textSelection,int pageIndex);
    int getSelectionEndY(ReadPage page,ReadPage nextPage,TextSelection textSelection,int pageIndex);
    int getSelectionStartX(ReadPage page,ReadPage nextPage,TextSelection textSelection,int pageIndex);
    int getSelectionStartY(ReadPage page,ReadPage nextPage,TextSelection textSelection,int pageIndex);

    SelectionCursor findSelectionCursor(Chapter chapter,int pageIndex,ReadPage page,int x, int y, int maxDistance,
                                        TextSelection selection,boolean isTouchCursor,int cursorHeight);

    boolean allDownload(Book book);
    boolean okToRead(Book book, String userId);

    List<BookContentManager.Chapter> getAroundChapterContent(Book book,int pageIndex);

    boolean isTouchCursor();
    boolean getMoveSelectCursor(TextSelection textSelection);

    boolean isCurrentPageSelected(Chapter chapter,int pageIndex,ReadPage page,ReadPosition readPosition);
    boolean isNextPageSelected(Chapter chapter,int pageIndex,ReadPage page,ReadPosition readPosition);

    /**
     * Finger callbacks describe one gesture in order: down with its page index, moves after a long
     * press, then release with whether the press was long.
     */
    void onFingerDown(int pageIndex, FingerEvent event);
    void onFingerMoveAfterLongPress();
    void onFingerRelease(boolean isLongPressed);
    boolean isFingerRelease();
    void clearSelection();

    TextSelection getSelection(E chapter, int pageIndex, ReadPage page, String searchText, int X, int Y);

    TextSelection selectParagraph(Chapter chapter, ReadPage page, int pageIndex, TextSelection textSelection, FingerEvent event);
    TextSelection updateSelection(Chapter chapter, int pageIndex, ReadPage page, int x, int y, boolean isCrossPage, TextSelection textSelection,
                                  int lastX,int lastY,boolean fromTop);

    TextSelection selectHighLight(Chapter chapter, ReadPage page, int pageIndex, ClickHighLight clickHighLight);

    /**
     * Resolves a tap at x, y on the given page into a touch event synchronously, and may throw
     * instead of returning.
     */
    ReaderTouchEvent getClickEvent(T book, E chapter, int pageIndex, int x, int y,ReadPage page) throws Exception;

    String getSelectText(Chapter chapter,TextSelection textSelection);
    String getBookMarkContent(Chapter chapter,int pageIndex);
    String getParagraphText(Chapter chapter,int index,int start,int end);

    BookThoughtData initBookNote(Chapter chapter,int pageIndex, String selectedText, String thought, boolean isPublic, String selected,
                                 int x, TextSelection textSelection, int y,int publicID);
    /**
     * Returns rectangles of the same form that ReaderPaintCase.drawHighLights fills and that
     * ReaderHighLight keeps per page for tap hit-testing.
     */
    List<Rect> getHighLightRect(ReadPage readPage, ReadPosition posInPage, E chapter, final ReadPosition startPosition, final ReadPosition endPosition);
    Boolean readConfigChanged();
    void changeTheme();
    //释放一些值
    void release();
    /**
     * Tap handling that resolves asynchronously to a Click value, unlike getClickEvent, which
     * returns a touch event directly.
     */
    Single<Click> dealClickEvent(int x, int y);

}
