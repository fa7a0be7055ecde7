/*
 * Implements the reader operations for local books whose chapters are backed by ZLTextModel
 * paragraph models. drawPage moves a page's start cursor to a ReadPosition, lays the ZLTextPage
 * out and paints it into the page bitmap. getClickEvent and selectParagraph later read that same
 * ZLTextPage through its element map and cursors. Note, selection, bookmark and text methods turn
 * ReadPosition values into ZLTextFixedPosition or cursor ranges and run TextBuildTraverser or
 * WordCountTraverser over the chapter model. preBookFile opens the book and upgrades an older
 * reading record and the book's bookmarks before emitting the book.
 */
package com.meizu.media.ebook.reader.reader.formate.local;

import android.graphics.Canvas;

import com.meizu.media.ebook.common.data.databases.BookMark;
import com.meizu.media.ebook.common.data.databases.BookThoughtData;
import com.meizu.media.ebook.common.data.databases.ReadingRecord2;
import com.meizu.media.ebook.common.utils.LogUtils;
import com.meizu.media.ebook.reader.reader.common.Book;
import com.meizu.media.ebook.reader.reader.common.Chapter;
import com.meizu.media.ebook.reader.reader.common.Click;
import com.meizu.media.ebook.reader.reader.common.ReadPage;
import com.meizu.media.ebook.reader.reader.common.ReadPosition;
import com.meizu.media.ebook.reader.reader.common.ReaderUtils;
import com.meizu.media.ebook.reader.reader.common.TurnPage;
import com.meizu.media.ebook.reader.reader.common.ZLReadPage;
import com.meizu.media.ebook.reader.reader.common.click.ClickHyperlink;
import com.meizu.media.ebook.reader.reader.common.click.FingerEvent;
import com.meizu.media.ebook.reader.reader.common.click.ReaderTouchEvent;
import com.meizu.media.ebook.reader.reader.common.fbreader.DrawUtil;
import com.meizu.media.ebook.reader.reader.common.fbreader.LayoutUtil;
import com.meizu.media.ebook.reader.reader.common.fbreader.StyleController;
import com.meizu.media.ebook.reader.reader.common.fbreader.TextSelection;
import com.meizu.media.ebook.reader.reader.formate.PageInfo;
import com.meizu.media.ebook.reader.reader.formate.StringReaderImpl;

import io.reactivex.Single;

import org.geometerplus.fbreader.fbreader.TextBuildTraverser;
import org.geometerplus.fbreader.fbreader.WordCountTraverser;
import org.geometerplus.zlibrary.text.model.ZLTextModel;
import org.geometerplus.zlibrary.text.view.ZLTextControlElement;
import org.geometerplus.zlibrary.text.view.ZLTextElement;
import org.geometerplus.zlibrary.text.view.ZLTextFixedPosition;
import org.geometerplus.zlibrary.text.view.ZLTextHyperlink;
import org.geometerplus.zlibrary.text.view.ZLTextHyperlinkRegionSoul;
import org.geometerplus.zlibrary.text.view.ZLTextPage;
import org.geometerplus.zlibrary.text.view.ZLTextParagraphCursor;
import org.geometerplus.zlibrary.text.view.ZLTextPosition;
import org.geometerplus.zlibrary.text.view.ZLTextRegion;
import org.geometerplus.zlibrary.text.view.ZLTextWord;
import org.geometerplus.zlibrary.text.view.ZLTextWordCursor;
import org.geometerplus.zlibrary.ui.android.view.ZLAndroidPaintContext;

/**
 * Binds the generic string reader to LocalBook and LocalChapter; the class declares no fields, so
 * every method works only from its arguments and shared singletons.
 */
public class LocalReaderImpl extends StringReaderImpl<LocalBook, LocalChapter> {
    static {
        // Runs once when the class is initialised, so the native library is loaded before any
        // method of this reader can run.
        System.loadLibrary("NativeFormats-v3");
    }

    @Override
    public LocalBook createBook() {
        return new LocalBook();
    }

    /**
     * Returns false without drawing when the page has no position; otherwise it rebuilds the page
     * layout from that position, paints it and returns true.
     */
    @Override
    public boolean drawPage(LocalBook book, ReadPage readPage) throws Exception {
        ZLReadPage zlReadPage = (ZLReadPage)readPage;
        ReadPosition readPosition = zlReadPage.getPosition();
        if (readPosition == null) {
            return false;
        }
        // The shared StyleController gets a new paint context bound to this page's bitmap and its
        // width and height, so the layout and drawing below measure against that bitmap.
        StyleController.getInstance().setPaintContext(new ZLAndroidPaintContext(new Canvas(zlReadPage.getBitmap()), zlReadPage.getBitmap().getWidth(), zlReadPage.getBitmap().getHeight(), 0));

        final LocalChapter currentChapter = book.getChapterByPosition(readPosition);
        // When the position has no paragraph cursor yet, one is built from the chapter model for
        // its paragraph and stored on the position, so later draws of the same position reuse it.
        if (readPosition.getMyParagraphCursor() == null) {
            readPosition.setMyParagraphCursor(ZLTextParagraphCursor.cursor(currentChapter.getModel(), readPosition.getParagraph()));
        }
        ZLTextPage zlTextPage = zlReadPage.getZlTextPage();
        // The start cursor is reset and moved to the exact element and character of the position,
        // so layout begins there rather than at the paragraph start.
        zlTextPage.StartCursor.reset();
        zlTextPage.StartCursor.setCursor(readPosition.getMyParagraphCursor());
        zlTextPage.StartCursor.moveTo(readPosition.getElement(), readPosition.getCharIndex());
        zlTextPage.PaintState = 2;
        zlTextPage.setChapterEndParagraph(currentChapter.getEndParagraph());
        // Layout runs before drawing on the same ZLTextPage that getClickEvent and selectParagraph
        // later query.
        LayoutUtil.preparePaintInfo(zlTextPage);
        DrawUtil.drawNormalContent(zlReadPage, false);
        return true;
    }

    /**
     * Searches the page's element map within a distance of 20 around the touch point for a
     * hyperlink region; a hit becomes a ClickHyperlink, anything else returns null. Only the page
     * and the coordinates are used.
     */
    @Override
    public ReaderTouchEvent getClickEvent(LocalBook book, LocalChapter currentChapter, int currentPageIndex, int x, int y, ReadPage readPage) {
        ZLTextRegion zlTextRegion = ((ZLReadPage)readPage).getZlTextPage().TextElementMap.findRegion(x,y, 20, ZLTextRegion.HyperlinkFilter);
        if (zlTextRegion != null) {
            ZLTextRegion.Soul soul = zlTextRegion.getSoul();
            if (soul instanceof ZLTextHyperlinkRegionSoul) {
                ZLTextHyperlink zlTextHyperlink = ((ZLTextHyperlinkRegionSoul)soul).Hyperlink;
                return new ClickHyperlink(zlTextHyperlink);
            }
        }
        return null;
    }

    /**
     * Builds a note or highlight record for a chapter. A null chapter, or a selection missing
     * either end, returns a record whose range and text are left unset.
     */
    @Override
    public BookThoughtData initBookNote(Chapter chapter, final int pageIndex, String bookName, String note, boolean isWholeParaNote,
                                        String selectedText, int paraStart, TextSelection selection,
                                        int styleId, int color) {

        BookThoughtData bookMarkData = new BookThoughtData();
        if (null == chapter) {
            return bookMarkData;
        }
        LocalChapter currentChapter = (LocalChapter)chapter;

        // A whole-paragraph note spans paragraph paraStart from the model's left position to its
        // right position, so start and end paragraph are equal.
        if (isWholeParaNote) {
            final ZLTextPosition left = getLeftPositionOfParagraph(currentChapter.getModel(), paraStart);
            final ZLTextPosition right = getRightPositionOfParagraph(currentChapter.getModel(), paraStart);

            bookMarkData.startParagraph = paraStart;
            bookMarkData.startElement = left.getElementIndex();
            bookMarkData.startChar = left.getCharIndex();
            bookMarkData.endParagraph = paraStart;
            bookMarkData.endElement = right.getElementIndex();
            bookMarkData.endChar = right.getCharIndex();
        } else {
            final ReadPosition myStartMark = selection.getStartPos();
            final ReadPosition myEndMark = selection.getEndPos();

            if (null == myStartMark || null == myEndMark) {
                return bookMarkData;
            }
            ZLTextPosition left = new ZLTextFixedPosition(myStartMark.getParagraph(), myStartMark.getElement(), myStartMark.getCharIndex());
            ZLTextPosition right = new ZLTextFixedPosition(myEndMark.getParagraph(), myEndMark.getElement(), myEndMark.getCharIndex());

            if (null == left || null == right) {
                return bookMarkData;
            }
            bookMarkData.startParagraph = left.getParagraphIndex();
            bookMarkData.startElement = left.getElementIndex();
            bookMarkData.startChar = left.getCharIndex();

            bookMarkData.endParagraph = right.getParagraphIndex();
            bookMarkData.endElement = right.getElementIndex();
            bookMarkData.endChar = right.getCharIndex();
        }
        // A non-empty note makes the record a note (isHighlight 0) and widens its end element to
        // the last element of the end paragraph; a null or empty note makes a highlight
        // (isHighlight 1) that keeps the exact end.
        if (null != note && !note.isEmpty()) {
            bookMarkData.endElement = getRightPositionOfParagraph(currentChapter.getModel(), bookMarkData.endParagraph).getElementIndex();
            bookMarkData.note = note;
            bookMarkData.isHighlight = 0;
        } else {
            bookMarkData.isHighlight = 1;
        }
        // Whole-paragraph notes take the caller's text as given; selection notes re-read their
        // text from the model through getSelectText.
        if (isWholeParaNote) {
            bookMarkData.originalText = selectedText;
        } else {
            bookMarkData.originalText = getSelectText(chapter, selection);
        }

        bookMarkData.bookPath = currentChapter.getPath();
        bookMarkData.chapterName = chapter.getName();
        // The chapter id must be numeric, since Long.parseLong throws NumberFormatException
        // otherwise.
        bookMarkData.chapterId = Long.parseLong(chapter.getId());
        bookMarkData.isOnline = 0;
        return bookMarkData;
    }

    /**
     * Counts the words between the selection's ends with WordCountTraverser and returns true for a
     * count of at most 2, e.g. 2 gives true and 3 gives false. Both selection ends must be
     * non-null because they are read directly; index is not used.
     */
    @Override
    public boolean isSelectOneWord(Chapter chapter, int index, TextSelection selection) {
        LocalChapter currentChapter = (LocalChapter)chapter;
        final WordCountTraverser traverser = new WordCountTraverser(currentChapter.getModel());
        ZLTextFixedPosition startPos = null;
        ZLTextFixedPosition endPos = null;
        startPos = new ZLTextFixedPosition(selection.getStartPos().getParagraph(), selection.getStartPos().getElement(), selection.getStartPos().getCharIndex());
        endPos = new ZLTextFixedPosition(selection.getEndPos().getParagraph(), selection.getEndPos().getElement(), selection.getEndPos().getCharIndex());
        if (startPos != null && endPos != null) {
            traverser.traverse(startPos, endPos);
        }
        final int selectedWordsNumber = traverser.getCount();
        return selectedWordsNumber <= 2;
    }

    /**
     * Widens a selection to the paragraph holding its start, limited to the part of that paragraph
     * shown on this page, and writes both ends back into the same selection object.
     */
    @Override
    public TextSelection selectParagraph(Chapter chapter, ReadPage readPage, int pageIndex, TextSelection selection, FingerEvent fingerEvent) {
        LocalChapter currentChapter = (LocalChapter)chapter;
        ZLTextPage zlTextPage = ((ZLReadPage)readPage).getZlTextPage();
        ZLTextPosition start = null, end = null;
        ReadPosition startMark = selection.getStartPos();
        // When the page begins inside that paragraph and its first laid-out area is a word, the
        // page's start cursor is the start; a cursor at element 0 and char 0 means the paragraph
        // itself starts here, so its model left position is used.
        if (zlTextPage.StartCursor.getParagraphIndex() == startMark.getParagraph()
                && zlTextPage.TextElementMap.getFirstArea().Element instanceof ZLTextWord) {
            final int elementIndex = zlTextPage.StartCursor.getElementIndex();
            if (zlTextPage.StartCursor.getCharIndex() == 0 && elementIndex == 0) {
                start = getLeftPositionOfParagraph(currentChapter.getModel(), startMark.getParagraph());
            } else {
                start = new ZLTextFixedPosition(zlTextPage.StartCursor.getParagraphIndex(), zlTextPage.StartCursor.getElementIndex(), zlTextPage.StartCursor.getCharIndex());
            }
        }

        // In every other case the selection starts at the paragraph's left position from the
        // model.
        if (start == null ) {
            start = getLeftPositionOfParagraph(currentChapter.getModel(), startMark.getParagraph());
        }

        // When the paragraph runs past the page end, the end is clipped to the element before the
        // end cursor at char index 1; e.g. an end cursor at element 12 gives element 11, char 1.
        if (startMark.getParagraph() == zlTextPage.EndCursor.getParagraphIndex() && !zlTextPage.EndCursor.isEndOfParagraph()) {
            end = new ZLTextFixedPosition(zlTextPage.EndCursor.getParagraphIndex(), zlTextPage.EndCursor.getElementIndex() - 1, 1);
        }

        // A paragraph that ends on this page, or one other than the page's end paragraph, keeps
        // the model's right position.
        if (end == null) {
            end = getRightPositionOfParagraph(currentChapter.getModel(), startMark.getParagraph());
        }

        // Both ends become ReadPositions tagged with the chapter id.
        ReadPosition left =  new ReadPosition(currentChapter.getId(), start.getParagraphIndex(), start.getElementIndex(), start.getCharIndex());
        ReadPosition right = new ReadPosition(currentChapter.getId(), end.getParagraphIndex(), end.getElementIndex(), end.getCharIndex());
        selection.setStartPos(left);
        selection.setEndPos(right);
        return selection;
    }

    /**
     * Builds the text between the selection's two ends from the chapter model; an empty selection
     * skips the traverse and returns whatever the untouched builder holds. Both ends are read
     * before the empty check, so they must be non-null.
     */
    @Override
    public String getSelectText(Chapter chapter, TextSelection selection) {
        LocalChapter currentChapter = (LocalChapter)chapter;

        final TextBuildTraverser builder = new TextBuildTraverser(currentChapter.getModel());
        ZLTextFixedPosition startPos = null;
        ZLTextFixedPosition endPos = null;

        startPos = new ZLTextFixedPosition(selection.getStartPos().getParagraph(), selection.getStartPos().getElement(), selection.getStartPos().getCharIndex());
        endPos = new ZLTextFixedPosition(selection.getEndPos().getParagraph(), selection.getEndPos().getElement(), selection.getEndPos().getCharIndex());

        if (!selection.isEmpty()) {
            builder.traverse(startPos, endPos);
        }
        return builder.getText();
    }

    /**
     * Estimates the characters left in the current chapter from the current page onward; a null
     * book, chapter or page info gives 0.
     */
    @Override
    public long getRemainTextSize(Book currentBook) {
        if(null == currentBook) {
            return 0L;
        }
        final Chapter currentChapter = currentBook.getCurrentChapter();
        if(null == currentChapter){
            return 0L;
        }
        final int currentPageIndex = currentBook.getCurrentPageIndex();

        final ZLTextModel textModel = ((LocalChapter)currentChapter).getModel();
        final PageInfo info = ((LocalChapter)currentChapter).getPageInfo(currentPageIndex);
        if (null == info) {
            return 0L;
        }
        // -1 means the size was not read; without a model or with no paragraphs allSize stays -1
        // and the method returns 0.
        int remainSize = -1;
        int allSize = -1;
        if (textModel != null && textModel.getParagraphsNumber() != 0) {
            // getTextLength gives the model's cumulative text length through a paragraph, so index
            // paragraph - 1 reads the length before the page's paragraph. Example: 500 before it,
            // 2000 through the chapter end and start element 3 give 2000 - 500 - 3 = 1497.
            remainSize = textModel.getTextLength(info.getStartPos().getParagraph() - 1);
            allSize = textModel.getTextLength(((LocalChapter) currentChapter).getEndParagraph());
        }
        if (allSize < 0) {
            return 0L;
        }
        return allSize - remainSize - info.getStartPos().getElement();
    }

    /**
     * Index 0 returns the chapter name instead of model text; paraLength is not used.
     */
    @Override
    public String getParagraphText(Chapter chapter, int index, int paraOffset, int paraLength) {
        if (0 == index) {
            return chapter.getName();
        }
        LocalChapter currentChapter = (LocalChapter)chapter;
        final TextBuildTraverser buildTraverser = new TextBuildTraverser(currentChapter.getModel()) ;
        ZLTextFixedPosition lastPos = new ZLTextFixedPosition(index, 0, 0);
        // The paragraph's length is the difference of cumulative lengths at index and index - 1,
        // and that length serves as the end element; e.g. 1200 and 1000 traverse from element 0 to
        // element 200, char 1. The result is cut at paraOffset, so an offset past the text's end
        // throws StringIndexOutOfBoundsException.
        int lastTextLength = currentChapter.getModel().getTextLength(index);
        int lastLength = currentChapter.getModel().getTextLength(index - 1);
        buildTraverser.traverse(lastPos, new ZLTextFixedPosition(index, lastTextLength - lastLength, 1));
        return buildTraverser.getText().substring(paraOffset);
    }

    /**
     * Returns empty text for a chapter that is not a LocalChapter or when either end is missing.
     * Otherwise the end's char index is shifted back by the chapter's paragraph offset, e.g. char
     * 10 with offset 4 stops at char 6.
     */
    @Override
    public String getText(Chapter chapter, int index, ReadPosition startPos, ReadPosition endPos) {
        if (!(chapter instanceof LocalChapter)) {
            return "";
        }
        LocalChapter currentChapter = (LocalChapter)chapter;
        if (startPos != null && endPos != null) {
            final TextBuildTraverser builder = new TextBuildTraverser(currentChapter.getModel());
            builder.traverse(new ZLTextFixedPosition(startPos.getParagraph(), startPos.getElement(), startPos.getCharIndex()),
                    new ZLTextFixedPosition(endPos.getParagraph(), endPos.getElement(), endPos.getCharIndex() - chapter.getParaOffset()));
            return builder.getText();
        } else {
            return "";
        }
    }

    /**
     * Builds a short excerpt of the page at startIndex for a bookmark: words are walked from the
     * page start and grouped into clauses and sentences until 50 words or 3 sentences are
     * collected, a stop condition is met, or the text runs out.
     */
    @Override
    public String getBookMarkContent(Chapter chapter, final int startIndex) {
        PageInfo pageInfo = chapter.getPageInfo(startIndex);
        if (null == chapter || null == pageInfo || null == pageInfo.getStartPos() || null == pageInfo.getEndPos()) {
            return "";
        }
        final ZLTextWordCursor mMyStartCursor = new ZLTextWordCursor();
        final ZLTextWordCursor mMyEndCursor = new ZLTextWordCursor();
        // Both cursors take the page info's paragraph cursors and then move to the stored element
        // and char.
        mMyStartCursor.setCursor(pageInfo.getStartPos().getMyParagraphCursor());
        mMyStartCursor.moveTo(pageInfo.getStartPos().getElement(), pageInfo.getStartPos().getCharIndex());
        mMyEndCursor.setCursor(pageInfo.getEndPos().getMyParagraphCursor());
        mMyEndCursor.moveTo(pageInfo.getEndPos().getElement(), pageInfo.getEndPos().getCharIndex());
        ZLTextWordCursor mMyStartBookMarkCursor;
        LocalChapter currentChapter = (LocalChapter)chapter;

        final ZLTextModel model = currentChapter.getModel();
        final TextBuildTraverser builder = new TextBuildTraverser(model);
        // This pass only checks that the page holds some non-whitespace text; a blank page returns
        // an empty string and the built text is not reused.
        builder.traverse(mMyStartCursor, mMyEndCursor);
        final String bookMarks = builder.getText();
        if (bookMarks != null && bookMarks.trim().length() == 0) {
            return "";
        }
        // The walk runs on a copy, so mMyStartCursor keeps pointing at the page start.
        mMyStartBookMarkCursor = new ZLTextWordCursor(mMyStartCursor);
        if (null == mMyStartBookMarkCursor || mMyStartBookMarkCursor.isNull()) {
            return null;
        }

        // textBuilder is the returned text, sentenceBuilder the current sentence and wordBuilder the
        // current word run. All three start at the page's first position.
        final Buffer textBuilder = new Buffer(mMyStartBookMarkCursor);
        final Buffer sentenceBuilder = new Buffer(mMyStartBookMarkCursor);
        Buffer wordBuilder = new Buffer(mMyStartBookMarkCursor);
        int wordCounter = 0;
        int sentenceCounter = 0;
        boolean word = false;
        boolean canInsertSplitter = false;
        boolean stop = false;
        int lastSentenceNum = 0;
        // after moving to the next paragraph the word and sentence limits are checked again only once an element has been read
        boolean paragraphAdvanced = false;
        // While paragraphAdvanced is true the word and sentence limits are ignored, so after
        // crossing into a new paragraph at least its first element is read even when a limit is
        // already reached.
        while (!stop && (paragraphAdvanced || wordCounter < 50 && sentenceCounter < 3)) {
            if (mMyStartBookMarkCursor.isEndOfParagraph()) {
                // Moving on needs a next paragraph and, once some text exists, one that does not
                // end a section; otherwise the walk stops.
                if (mMyStartBookMarkCursor.nextParagraph()
                        && (textBuilder.isEmpty() || !mMyStartBookMarkCursor.getParagraphCursor().isEndOfSection())) {

                    // At a paragraph break the pending word run joins the sentence, and a
                    // non-empty sentence goes into the text on its own line, preceded by a newline
                    // when earlier text exists, and is counted.
                    if (!wordBuilder.isEmpty()) {
                        sentenceBuilder.append(wordBuilder);
                    }
                    if (!sentenceBuilder.isEmpty()) {
                        if (canInsertSplitter) {
                            textBuilder.append("\n");
                        }
                        textBuilder.append(sentenceBuilder);
                        sentenceCounter++;
                        lastSentenceNum = wordCounter;
                    }
                    // After any text exists, later sentences get a leading newline; word is reset
                    // in both branches so spaces at the start of the next paragraph are dropped.
                    if (!textBuilder.isEmpty()) {
                        canInsertSplitter = true;
                        word = false;
                    } else {
                        word = false;
                    }
                    paragraphAdvanced = true;
                } else {
                    stop = true;
                }
            } else {
                paragraphAdvanced = false;
                final ZLTextElement element = mMyStartBookMarkCursor.getElement();
                if (null != element) {
                    // Spaces are kept only after a word has been seen, which skips spaces before
                    // the first word.
                    if (element == ZLTextElement.HSpace) {
                        if (word) {
                            wordBuilder.append(" ");
                        }
                    } else if (element == ZLTextElement.NBSpace) {
                        if (word) {
                            wordBuilder.append("\u00A0");
                        }
                    } else if (element instanceof ZLTextWord) {
                        final ZLTextWord wordElement = (ZLTextWord) element;
                        // The word's characters go straight into the builder, whose cursor is
                        // moved to the word's end, at a char index equal to the word's length.
                        wordBuilder.Builder.append(wordElement.Data, wordElement.Offset, wordElement.Length);
                        wordBuilder.Cursor.setCursor(mMyStartBookMarkCursor);
                        wordBuilder.Cursor.setCharIndex(wordElement.Length);
                        word = true;
                        ++wordCounter;
                        // The word's last character decides grouping: a comma, colon, semicolon or
                        // closing bracket closes a clause into the sentence, while a full stop,
                        // exclamation or question mark ends a sentence, which is counted and
                        // appended to the text.
                        switch (wordElement.Data[wordElement.Offset + wordElement.Length - 1]) {
                            case ',':
                            case ':':
                            case ';':
                            case ')':
                                sentenceBuilder.append(wordBuilder);
                                break;
                            case '.':
                            case '!':
                            case '?':
                                ++sentenceCounter;
                                if (canInsertSplitter) {
                                    textBuilder.append("\n");
                                    canInsertSplitter = false;
                                }
                                sentenceBuilder.append(wordBuilder);
                                textBuilder.append(sentenceBuilder);
                                lastSentenceNum = wordCounter;
                                break;
                        }
                    } else if (element instanceof ZLTextControlElement) {
                        final ZLTextControlElement control = (ZLTextControlElement) element;
                        // A starting control element of kind 31 or 32 ends the walk once some text
                        // exists; continue skips nextWord, and the loop then exits because stop is
                        // set.
                        if (control.IsStart && (control.Kind == 31 || control.Kind == 32)) {
                            if (!textBuilder.isEmpty()) {
                                stop = true;
                                continue;
                            }
                        }
                    }

                }
                mMyStartBookMarkCursor.nextWord();
            }
        }
        // lastSentenceNum is the word count when the last sentence was completed; the unfinished
        // remainder is appended only if that happened within the first 3 words, e.g. a sentence
        // ending at word 2 lets the rest through, one ending at word 10 drops it.
        if (lastSentenceNum < 4) {
            // An empty sentence takes the pending word run, so a page without closing punctuation
            // still yields its words.
            if (sentenceBuilder.isEmpty()) {
                sentenceBuilder.append(wordBuilder);
            }
            if (canInsertSplitter) {
                textBuilder.append("\n");
            }
            textBuilder.append(sentenceBuilder);
        }

        return textBuilder.Builder.toString();
    }


    /**
     * Sets the book type from its path and opens the book, then upgrades the latest reading record
     * if its version is below 3; all work runs on the calling thread before Single.just wraps the
     * book. isLoginIn and userId are not used.
     */
    @Override
    public Single<LocalBook> preBookFile(LocalBook book, boolean isLoginIn, String userId) {
        book.setBookType(ReaderUtils.getBookTypeByPath(book.getFilePath()));
        book.open();
        ReadingRecord2 record = ReadingRecord2.loadLatest(book.getFilePath());
        if(record != null && record.version < 3) {
            book.setNeedUpdateOldDate(true);
            int i = 0;
            String chapterId = null;
            // Each chapter that contains the record's paragraph overwrites chapterId, so the last
            // matching chapter wins.
            for(;i < book.getChaptersSize();i++) {
                LocalChapter chapter = book.getChapter(i);
                if(chapter.contains(record.currentParagraph)) {
                    chapterId = chapter.getId();
                }
            }
            // Only a found chapter upgrades the record to version 3 and saves it; otherwise the
            // record is logged and keeps its old version, so the next call tries the upgrade
            // again.
            if(chapterId != null) {
                record.localChapterId = chapterId;
                record.version = 3;
                record.save();
            } else {
                LogUtils.e("错误的旧的阅读进度,无法转换:" + record);
            }
            // Every bookmark loaded for this path is given the path's hashCode as chapter id and
            // the book's name as chapter name and saved again, whether or not the record upgrade
            // succeeded.
            int bookPathHash = book.getFilePath().hashCode();
            for(BookMark mark : BookMark.loadLocalBookMark(book.getFilePath().hashCode(), book.getFilePath())) {
                mark.chapterId = bookPathHash;
                mark.chapterName = book.getName();
                mark.save();
            }
        }
        return Single.just(book);
    }

    @Override
    public Single<Click> dealClickEvent(int coordX, int coordY) { return null; }

    @Override
    public Single<Boolean> turnPage(LocalBook book, TurnPage turnPage) {
        return null;
    }
}
