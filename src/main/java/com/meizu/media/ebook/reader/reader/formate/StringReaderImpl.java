/*
 * Implements the reader interface for chapters whose text lives in an FBReader text model
 * (StringChapter), translating ReadPosition triples of paragraph, element and char index into
 * ZLTextFixedPosition and laid-out ZLTextPage geometry. Opening a book or changing settings writes
 * the configured font and density-scaled size into the shared base style; a settings change also
 * resets style metrics and clears the shared cache. Highlight, selection-handle and note-offset
 * methods take the ZLReadPage produced by createReadPage and read its line infos, its pageLabels
 * and its TextElementMap. Text is extracted by running TextBuildTraverser between two fixed
 * positions, and the paragraph helpers number a paragraph's first element with
 * getParagraphStartIndex. The only instance state is the finger-release flag.
 */
package com.meizu.media.ebook.reader.reader.formate;

import android.graphics.Rect;

import com.meizu.media.ebook.common.data.databases.BookThoughtData;
import com.meizu.media.ebook.common.manager.BookContentManager;
import com.meizu.media.ebook.common.utils.LogUtils;
import com.meizu.media.ebook.common.utils.ScreenUtils;
import com.meizu.media.ebook.reader.reader.common.Book;
import com.meizu.media.ebook.reader.reader.common.Chapter;
import com.meizu.media.ebook.reader.reader.common.Click;
import com.meizu.media.ebook.reader.reader.common.ReadConfigs;
import com.meizu.media.ebook.reader.reader.common.ReadPage;
import com.meizu.media.ebook.reader.reader.common.ReadPosition;
import com.meizu.media.ebook.reader.reader.common.ReaderConstant;
import com.meizu.media.ebook.reader.reader.common.ReaderInterface;
import com.meizu.media.ebook.reader.reader.common.StringChapter;
import com.meizu.media.ebook.reader.reader.common.TurnPage;
import com.meizu.media.ebook.reader.reader.common.ZLReadPage;
import com.meizu.media.ebook.reader.reader.common.click.ClickHighLight;
import com.meizu.media.ebook.reader.reader.common.click.FingerEvent;
import com.meizu.media.ebook.reader.reader.common.click.ReaderTouchEvent;
import com.meizu.media.ebook.reader.reader.common.data.ReaderParagraph;
import com.meizu.media.ebook.reader.reader.common.fbreader.CommonCache;
import com.meizu.media.ebook.reader.reader.common.fbreader.SelectionCursor;
import com.meizu.media.ebook.reader.reader.common.fbreader.StyleController;
import com.meizu.media.ebook.reader.reader.common.fbreader.TextSelection;

import hugo.weaving.DebugLog;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.geometerplus.fbreader.fbreader.TextBuildTraverser;
import org.geometerplus.fbreader.fbreader.WordCountTraverser;
import org.geometerplus.zlibrary.text.model.ZLTextModel;
import org.geometerplus.zlibrary.text.model.ZLTextWritableModel;
import org.geometerplus.zlibrary.text.view.ChineseAllChapterNameElement;
import org.geometerplus.zlibrary.text.view.ZLTextControlElement;
import org.geometerplus.zlibrary.text.view.ZLTextElement;
import org.geometerplus.zlibrary.text.view.ZLTextElementArea;
import org.geometerplus.zlibrary.text.view.ZLTextFixedPosition;
import org.geometerplus.zlibrary.text.view.ZLTextImageRegionSoul;
import org.geometerplus.zlibrary.text.view.ZLTextLineInfo;
import org.geometerplus.zlibrary.text.view.ZLTextPage;
import org.geometerplus.zlibrary.text.view.ZLTextParagraphCursor;
import org.geometerplus.zlibrary.text.view.ZLTextPosition;
import org.geometerplus.zlibrary.text.view.ZLTextRegion;
import org.geometerplus.zlibrary.text.view.ZLTextWord;
import org.geometerplus.zlibrary.text.view.ZLTextWordCursor;
import org.geometerplus.zlibrary.text.view.style.ZLTextBaseStyle;
import org.geometerplus.zlibrary.text.view.style.ZLTextStyleCollection;

public class StringReaderImpl<T extends Book<E>, E extends Chapter> implements ReaderInterface<T, E> {

    /**
     * Holds the last value given to onFingerRelease and is read back by isFingerRelease; it is
     * false until the first call.
     */
    private boolean fingerReleased;

    @Override
    public Single<T> openBook(T book) {
        ReadConfigs readConfigs = ReadConfigs.getInstance();
        ZLTextBaseStyle baseStyle = ZLTextStyleCollection.Instance().getBaseStyle();
        baseStyle.setFontFamilyValue(readConfigs.getContentTextFont());
        // The size in settings is scaled by screen density and truncated, e.g. 18 at density 3.0
        // becomes 54.
        baseStyle.setFontSizeValue((int) (readConfigs.getContentTextSize()
                * ScreenUtils.getScreenDensity()));

        return Single.just(book);
    }

    @Override
    public Boolean readConfigChanged() {
        StyleController controller = StyleController.getInstance();
        CommonCache commonCache = CommonCache.getInstance();

        ReadConfigs readConfigs = ReadConfigs.getInstance();
        ZLTextBaseStyle baseStyle = ZLTextStyleCollection.Instance().getBaseStyle();

        baseStyle.setFontFamilyValue(readConfigs.getContentTextFont());
        baseStyle.setFontSizeValue((int) (readConfigs.getContentTextSize()
                * ScreenUtils.getScreenDensity()));

        // The style is updated first so that metrics reset and cache cleared afterwards are
        // rebuilt from the new font and size; the method always reports true.
        controller.resetMetrics();
        commonCache.clear();

        return true;
    }

    @Override
    public void release() {
        CommonCache commonCache = CommonCache.getInstance();
        // Release only empties the shared cache; this object keeps no other resources.
        commonCache.clear();

    }

    @Override
    public Single<T> preBookFile(T book, boolean isLoginIn, String userId) {
        // No file preparation is needed for string chapters, so the book is emitted unchanged.
        return Single.just(book);
    }

    @Override
    public void changeTheme() {

    }

    @Override
    @DebugLog
    public List<Rect> getHighLightRect(ReadPage page, ReadPosition paragraph, E chapter, ReadPosition startPosition, ReadPosition endPosition) {
        List<Rect> rectList = new ArrayList<>();
        ZLReadPage zlReadPage = (ZLReadPage) page;
        ZLTextPage zlTextPage = zlReadPage.getZlTextPage();
        ArrayList<ZLTextLineInfo> lineInfos = new ArrayList<>();
        lineInfos.addAll(zlTextPage.LineInfos);
        ArrayList<Integer> pageLabels = zlReadPage.getPageLabels();

        // Content starts below the header, so the first line's top is the sum of the three header
        // offsets, truncated to int.
        int top = (int) (ReaderConstant.TopSlideToHeaderOption
                + ReaderConstant.headerAreaHeight + ReaderConstant.TopHeaderToContentOption);
        ZLTextFixedPosition startPos = new ZLTextFixedPosition(
                startPosition.getParagraph(), startPosition.getElement(), startPosition.getCharIndex());
        ZLTextElementArea startArea = zlTextPage.TextElementMap.getFirstAfter(startPos);
        if (startArea == null) {
            // If no element area after the start lies on this page, the selection cannot be drawn
            // here and an empty list is returned.
            return rectList;
        }
        // The end lookup always uses char index 1 rather than the end position's own char index.
        ZLTextFixedPosition endPos = new ZLTextFixedPosition(
                endPosition.getParagraph(), endPosition.getElement(), 1);
        ZLTextElementArea endArea = zlTextPage.TextElementMap.getLastBefore(endPos);
        if (endArea == null) {
            return rectList;
        }
        int i = 0;
        for (ZLTextLineInfo info : lineInfos) {
            ZLTextElementArea lineBegionElementArea =
                    zlTextPage.TextElementMap.get(pageLabels.get(i));
            ZLTextElementArea lineEndElementArea = zlTextPage.TextElementMap.get(
                    pageLabels.get(i + 1) - 1 < 0 ? 0 : pageLabels.get(i + 1) - 1);
            // Skipping here still advances top and i so later lines stay aligned.
            if (lineBegionElementArea == null || lineEndElementArea == null) {
                top += info.Height + info.Descent + info.VSpaceAfter;
                i++;
                continue;
            }
            // A line overlaps the span when the span starts at or before the line's last area and
            // ends at or after its first area.
            if (startArea.compareTo(lineEndElementArea) <= 0
                    && endArea.compareTo(lineBegionElementArea) >= 0) {
                int bottom = top + info.Height + info.Descent;
                // A line inside the span is filled edge to edge; only the lines holding the start
                // or end are cut at the start area's left x or the end area's right x.
                int left = startArea.compareTo(lineBegionElementArea) < 0
                        ? lineBegionElementArea.XStart : startArea.XStart;
                int right = endArea.compareTo(lineEndElementArea) >= 0
                        ? lineEndElementArea.XEnd : endArea.XEnd;
                int rectTop = top;

                //如果是章节标题的话需要特殊
                if (i == 0 && bottom - top > 500) {
                    ZLTextParagraphCursor paraCursor = info.ParagraphCursor;
                    ZLTextElement element = paraCursor.getElement(2);
                    if (element instanceof ChineseAllChapterNameElement) {
                        // This measuring call runs before the title's margin and text size are
                        // read; its return value is not used.
                        StyleController.getInstance().getElementHeight(element);
                        ChineseAllChapterNameElement chapterNameElement =
                                (ChineseAllChapterNameElement) element;

                        rectTop = chapterNameElement.getTopMargin() + top;

                        bottom = (int) (chapterNameElement.getTextHeight() + rectTop
                                + ReaderConstant.SpaceAfterChapterName);
                        right = chapterNameElement.getTextWidth() + left;
                    }
                }

                //纠正右边的位置，防止高亮超出页面区域
                if (ScreenUtils.getCachedScreenWidth() - (right + ReaderConstant.RightMarginOption)
                        < StyleController.getInstance().getPaintContext().getSpaceWidth() * 2) {
                    right = (int) (ScreenUtils.getCachedScreenWidth()
                            - ReaderConstant.RightMarginOption);
                }
                // The top is lowered by two density units, while the bottom leaves out the line's
                // descent gap after VSpaceAfter.
                Rect rect = new Rect(left, (int) (rectTop + ScreenUtils.getDensity() * 2.0F), right, bottom);
                rectList.add(rect);
            }
            // Each line advances by its height, descent and space after, which is the same step
            // the skip branch uses.
            top += info.Height + info.Descent + info.VSpaceAfter;
            i++;
        }
        return rectList;
    }

    /**
     * Returns the y just below the first line that ends a paragraph, when that line's first
     * element area and its paragraph cursor both belong to the end position's paragraph; this
     * places a note marker after the paragraph. It returns -1 when no such line is on the page.
     */
    @Override
    public int getBookNoteCountRect(ReadPage page, ReadPosition paragraph, E chapter, ReadPosition startPos, ReadPosition endPos) {
        ZLReadPage zlReadPage = (ZLReadPage) page;
        ZLTextPage zlTextPage = zlReadPage.getZlTextPage();
        ArrayList<ZLTextLineInfo> lineInfos = new ArrayList<>();
        lineInfos.addAll(zlTextPage.LineInfos);
        ArrayList<Integer> pageLabels = zlReadPage.getPageLabels();

        int top = (int) (ReaderConstant.TopSlideToHeaderOption
                + ReaderConstant.headerAreaHeight + ReaderConstant.TopHeaderToContentOption);
        int i = 0;
        for (ZLTextLineInfo info : lineInfos) {
            // The size check keeps pageLabels.get(i) inside the element map before the area is
            // fetched; lines that do not end a paragraph are only measured.
            if (info.isEndOfParagraph() && zlTextPage.TextElementMap.size() >
                    pageLabels.get(i)) {
                ZLTextElementArea area =
                        zlTextPage.TextElementMap.get(pageLabels.get(i));
                if (info.ParagraphCursor.Index == area.getParagraphIndex()
                        && info.ParagraphCursor.Index == endPos.getParagraph()) {
                    return info.Height + top;
                }
            }
            top += info.Height + info.Descent + info.VSpaceAfter;
            i++;

        }

        return -1;
    }


    @Override
    public ReadPage createReadPage() {
        // Methods here cast their ReadPage arguments to ZLReadPage, so pages passed to them are
        // expected to come from this factory.
        return new ZLReadPage();
    }


    /**
     * Hit-tests the touch point with a 20 px search radius. A miss or an image region yields a
     * selection with null ends. Otherwise the selection covers the touched region with an
     * exclusive end: a region spanning elements 3..5 of paragraph 7 gives (7,3,0) to (7,6,0). The
     * right handle is made active.
     */
    @Override
    public TextSelection getSelection(E chapter, int pageIndex,
                                      ReadPage page, String chapterId, int x, int y) {
        ZLReadPage zlReadPage = (ZLReadPage) page;
        ZLTextRegion region = zlReadPage.getZlTextPage().TextElementMap.findRegion(x, y, 20, ZLTextRegion.AnyRegionFilter);
        if (region != null) {
            ZLTextRegion.Soul soul = region.getSoul();
            if (soul instanceof ZLTextImageRegionSoul) {
                return new TextSelection(null, null);
            }
            ReadPosition startPos = new ReadPosition(chapterId, soul.ParagraphIndex, soul.StartElementIndex, 0);
            ReadPosition endPos = new ReadPosition(chapterId, soul.ParagraphIndex, soul.EndElementIndex + 1, 0);
            TextSelection select = new TextSelection(startPos, endPos);
            select.setCursor(SelectionCursor.Right);
            return select;
        } else {
            return new TextSelection(null, null);
        }
    }

    /**
     * True when the selection end lies at or before the page's end cursor; the page's start is not
     * compared, and a page with either cursor unset reports false.
     */
    @Override
    @DebugLog
    public boolean isCurrentPageSelected(Chapter chapter, int pageIndex,
                                         ReadPage page, ReadPosition endPos) {
        ZLReadPage zlPage = (ZLReadPage) page;
        ZLTextPage zlTextPage = zlPage.getZlTextPage();
        ZLTextFixedPosition textFixPos = new ZLTextFixedPosition(endPos.getParagraph(),
                endPos.getElement(), endPos.getCharIndex());
        if (!zlTextPage.EndCursor.isNull() && !zlTextPage.StartCursor.isNull()) {
            return textFixPos.compareTo(zlTextPage.EndCursor) <= 0;
        }
        return false;

    }

    /**
     * True when the position lies at or after this page's start, provided the page belongs to the
     * same chapter, pageIndex is below the chapter's page count, and the page has a start cursor
     * that is not the very start of the text; otherwise false.
     */
    @Override
    @DebugLog
    public boolean isNextPageSelected(Chapter chapter, int pageIndex, ReadPage page, ReadPosition pos) {
        ZLReadPage curPage = (ZLReadPage) page;
        if (page.getPosition() == null) {
            return false;
        }
        ZLTextPage zlTextPage = curPage.getZlTextPage();
        ZLTextFixedPosition textFixPos = new ZLTextFixedPosition(pos.getParagraph(),
                pos.getElement(), pos.getCharIndex());


        String chapterId = chapter.getId();
        if (!chapterId.equals(page.getPosition().getChapterID())) {
            return false;
        }
        if (chapter.getPageSize() <= pageIndex) {
            return false;
        }
        if (zlTextPage.StartCursor.isNull()) {
            return false;
        }
        if (zlTextPage.StartCursor.isStartOfText()) {
            return false;
        }
        return textFixPos.compareTo(zlTextPage.StartCursor) >= 0;
    }

    /**
     * Counts words between the selection ends with WordCountTraverser and treats up to two as a
     * single word. The selection's start and end positions must be non-null, because they are read
     * directly.
     */
    @Override
    public boolean isSelectOneWord(Chapter chapter, int pageIndex, TextSelection select) {
        StringChapter stringChapter = (StringChapter) chapter;
        WordCountTraverser wordCountTraverser = new WordCountTraverser(stringChapter.getModel());
        ZLTextFixedPosition startPos = new ZLTextFixedPosition(select.getStartPos().getParagraph(),
                select.getStartPos().getElement(), select.getStartPos().getCharIndex());
        ZLTextFixedPosition endPos = new ZLTextFixedPosition(select.getEndPos().getParagraph(),
                select.getEndPos().getElement(), select.getEndPos().getCharIndex());
        if (startPos != null && endPos != null) {
            wordCountTraverser.traverse(startPos, endPos);

        }
        return wordCountTraverser.getCount() <= 2;
    }

    /**
     * The paragraph argument is used as a page index. The start is clamped to that page: if the
     * page starts before the click's start, the click's start is kept; otherwise the page start is
     * used. The end is the click's end unchanged.
     */
    @Override
    public TextSelection selectHighLight(Chapter chapter, ReadPage page, int paragraph,
                                         ClickHighLight clickEvent) {
        PageInfo pageInfo = chapter.getPageInfo(paragraph);
        ReadPosition start = pageInfo.getStartPos().before(clickEvent.getStart()) ?
                clickEvent.getStart() : pageInfo.getStartPos();
        ReadPosition end = clickEvent.getEnd();
        LogUtils.e("select " + start.toString() + "   to  " + end.toString());
        return new TextSelection(start, end);
    }

    /**
     * Builds bookmark text from the start of the page. After the blank check, it walks words
     * forward from the page start, collecting at most 50 words or 3 sentences, and returns null
     * when the start cursor is unset. Three buffers stage the text: the sentence part holds words
     * since the last punctuation, the sentence holds completed clauses, and the result holds
     * completed sentences.
     */
    @Override
    public String getBookMarkContent(Chapter chapter, int pageIndex) {
        // 获取当前页开头的文字作为书签内容
        PageInfo pageInfo = chapter.getPageInfo(pageIndex);
        if (chapter == null || pageInfo == null || pageInfo.getStartPos() == null
                || pageInfo.getEndPos() == null) {
            return "";
        }
        ZLTextWordCursor start = new ZLTextWordCursor();
        ZLTextWordCursor end = new ZLTextWordCursor();
        start.setCursor(pageInfo.getStartPos().getMyParagraphCursor());
        start.moveTo(pageInfo.getStartPos().getElement(), pageInfo.getStartPos().getCharIndex());
        end.setCursor(pageInfo.getEndPos().getMyParagraphCursor());
        end.moveTo(pageInfo.getEndPos().getElement(), pageInfo.getEndPos().getCharIndex());

        StringChapter stringChapter = (StringChapter) chapter;
        ZLTextWritableModel model = stringChapter.getModel();
        TextBuildTraverser textBuildTraverser = new TextBuildTraverser(model);
        textBuildTraverser.traverse(start,end);
        String text = textBuildTraverser.getText();
        //解析，防止label
        if (text != null && text.trim().length() == 0) {
            return "";
        }
        ZLTextWordCursor cursor = new ZLTextWordCursor(start);
        if (cursor != null && !cursor.isNull()) {
            // All three buffers start at the page start; append(Buffer) moves text from one to the
            // next and empties the source.
            final Buffer bufWithAllWords = new Buffer(cursor);
            final Buffer bufWithSentence = new Buffer(cursor);
            final Buffer bufWithSentencePart = new Buffer(cursor);

            boolean previousIsWord = false;
            boolean addNewLine = false;

            int wordCounter = 0;
            int sentenceCounter = 0;
            // Records how many words had been counted when the last sentence was committed, and
            // decides the tail handling after the loop.
            int lastSentenceWordCounter = 0;
            final int maxWordNumber = 50;
            final int maxSentenceNumber = 3;
            mainLoop:
            while (wordCounter < maxWordNumber && sentenceCounter < maxSentenceNumber) {

                // At a paragraph end the cursor moves to the next paragraph, and collecting stops
                // if there is none or if text already exists and the new paragraph ends a section.
                // Pending text is committed as one sentence, preceded by a newline when an earlier
                // paragraph contributed text.
                while (cursor.isEndOfParagraph()) {
                    if (!cursor.nextParagraph()) {
                        break mainLoop;
                    }
                    if (!bufWithAllWords.isEmpty() && cursor.getParagraphCursor().isEndOfSection()) {
                        break mainLoop;
                    }

                    if (!bufWithSentencePart.isEmpty()) {
                        bufWithSentence.append(bufWithSentencePart);
                    }
                    if (!bufWithSentence.isEmpty()) {
                        if (addNewLine) {
                            bufWithAllWords.append("\n");
                        }
                        bufWithAllWords.append(bufWithSentence);
                        ++sentenceCounter;
                        lastSentenceWordCounter = wordCounter;
                    }
                    if (!bufWithAllWords.isEmpty()) {
                        addNewLine = true;
                    }
                    // Resetting this stops a space at the start of the next paragraph from being
                    // emitted.
                    previousIsWord = false;
                }

                ZLTextElement element = cursor.getElement();
                if (element != null) {
                    // Spaces are kept only after a word has been seen in the current paragraph; a
                    // plain space becomes " " and a no-break space becomes U+00A0.
                    if (element == ZLTextElement.HSpace) {
                        if (previousIsWord) {
                            bufWithSentencePart.append(" ");
                        }
                    } else if (element == ZLTextElement.NBSpace) {
                        if (previousIsWord) {
                            bufWithSentencePart.append("\u00A0");
                        }
                    } else if (element instanceof ZLTextWord) {
                        ZLTextWord word = (ZLTextWord) element;
                        // The word's characters are appended, and the part's cursor is moved to
                        // this word with a char index equal to its length, which marks the word's
                        // end.
                        bufWithSentencePart.Builder.append(word.Data, word.Offset, word.Length);
                        bufWithSentencePart.Cursor.setCursor(cursor);
                        bufWithSentencePart.Cursor.setCharIndex(word.Length);
                        ++wordCounter;
                        // The word's last character decides what is committed. For "world." the
                        // '.' counts a sentence, adds any pending newline, moves part into
                        // sentence and sentence into the result, and records the word count; ','
                        // ';' ':' ')' only move the part into the sentence.
                        final char c = word.Data[word.Offset + word.Length - 1];
                        switch (c) {
                            case ',':
                            case ';':
                            case ':':
                            case ')':
                                bufWithSentence.append(bufWithSentencePart);
                                break;
                            case '.':
                            case '!':
                            case '?':
                                ++sentenceCounter;
                                if (addNewLine) {
                                    bufWithAllWords.append("\n");
                                    addNewLine = false;
                                }
                                bufWithSentence.append(bufWithSentencePart);
                                bufWithAllWords.append(bufWithSentence);
                                lastSentenceWordCounter = wordCounter;
                                break;
                        }
                        previousIsWord = true;
                    } else if (element instanceof ZLTextControlElement) {
                        ZLTextControlElement controlElement = (ZLTextControlElement) element;
                        // Only opening control marks are inspected; kinds 31 and 32 end collecting
                        // when text already exists, and any other kind is ignored.
                        if (controlElement.IsStart) {
                            switch (controlElement.Kind) {
                                case 31:
                                case 32:
                                    // 已有内容时遇到标题则结束
                                    if (!bufWithAllWords.isEmpty()) {
                                        break mainLoop;
                                    }
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                }
                // Advances one element; the outer loop then rechecks the 50-word and 3-sentence
                // limits.
                cursor.nextWord();
            }
            // When fewer than 4 words lie in committed sentences, pending text is appended so a
            // very short lead such as "Hi." is not returned alone. If the sentence buffer is
            // empty, the sentence part is used instead; otherwise the sentence part is dropped.
            if (lastSentenceWordCounter < 4) {
                if (bufWithSentence.isEmpty()) {
                    bufWithSentence.append(bufWithSentencePart);
                }
                if (addNewLine) {
                    bufWithAllWords.append("\n");
                }
                bufWithAllWords.append(bufWithSentence);
            }
            return bufWithAllWords.Builder.toString();
        } else {
            return null;
        }
    }

    /**
     * Widens the selection to the paragraph holding its start, clipped to this page, and updates
     * and returns the same selection object.
     */
    @Override
    public TextSelection selectParagraph(Chapter chapter, ReadPage page, int x, TextSelection select, FingerEvent fingerEvent) {
        StringChapter stringChapter = (StringChapter) chapter;
        ZLTextPage zlTextPage = ((ZLReadPage) page).getZlTextPage();
        ZLTextPosition start = null;
        ZLTextPosition end = null;
        ReadPosition pd = select.getStartPos();
        int paragraphIndex = zlTextPage.StartCursor.getParagraphIndex();

        // When the page begins inside that paragraph and its first area is a word, the selection
        // starts at the page's start cursor. The exception is a page cursor at element 0 char 0,
        // where the paragraph's first word is used instead.
        if (paragraphIndex == pd.getParagraph()) {
            ZLTextElementArea area = zlTextPage.TextElementMap.getFirstArea();
            if (area == null || !(area.Element instanceof ZLTextWord)) {
                start = null;
            } else {
                int lastElementIndex = zlTextPage.StartCursor.getElementIndex();
                if (zlTextPage.StartCursor.getCharIndex() == 0
                        && lastElementIndex == 0 ) {
                    start = getLeftPositionOfParagraph(stringChapter.getModel(), pd.getParagraph());
                } else {
                    start = new ZLTextFixedPosition(zlTextPage.StartCursor.getParagraphIndex(),
                            zlTextPage.StartCursor.getElementIndex(),
                            zlTextPage.StartCursor.getCharIndex());
                }
            }
        }

        // In every other case the start is the paragraph's first word.
        if (start == null) {
            start = getLeftPositionOfParagraph(stringChapter.getModel(),
                    pd.getParagraph());
        }

        ZLTextPosition endPos = null;
        // If the page ends partway through the paragraph, the end is the element before the page's
        // end cursor with char 1; otherwise it is the paragraph's last word.
        if (pd.getParagraph() == zlTextPage.EndCursor.getParagraphIndex()) {
            if (!zlTextPage.EndCursor.isEndOfParagraph()) {
                endPos = new ZLTextFixedPosition(zlTextPage.EndCursor.getParagraphIndex(), zlTextPage.EndCursor.getElementIndex() - 1, 1);
            }

        }
        if (endPos != null) {
            end = endPos;
        } else {
            end = getRightPositionOfParagraph(stringChapter.getModel(), pd.getParagraph());
        }
        ReadPosition startPos = new ReadPosition(stringChapter.getId(), start.getParagraphIndex(),
                start.getElementIndex(), start.getCharIndex());
        ReadPosition endPosition = new ReadPosition(stringChapter.getId(), end.getParagraphIndex(),
                end.getElementIndex(), end.getCharIndex());
        select.setStartPos(startPos);
        select.setEndPos(endPosition);
        return select;
    }

    /**
     * The y is corrected first. If the selection cannot be expanded to the point, the active
     * handle's in-movement point is recorded instead; the same selection object is returned.
     */
    @Override
    @DebugLog
    public TextSelection updateSelection(Chapter mChapter, int chapterIndex, ReadPage page, int x, int y, boolean longPress,
                                         TextSelection selection, int dragOffset, int curPageIdx, boolean curChapterRead) {
        y = getCorrectCursorY(y, longPress, dragOffset);
        if (!selection.expandTo(page, x, y, curChapterRead)) {
            selection.setCursorInMovement(selection.getCursor(), x, y);
        }
        return selection;
    }

    /**
     * A long press only removes the drag offset. Otherwise the y is also shifted by the selection
     * margins minus the screen height; e.g. y 300, offset 0, margins 20 and 30, height 2000 gives
     * 300 + 50 - 2000 = -1650.
     */
    protected int getCorrectCursorY(int y, boolean longPress, int dragOffset) {
        if (longPress) {//待用户拖动界面
            y -= dragOffset;
        } else {
            ReadConfigs readConfigs = ReadConfigs.getInstance();
            y = y - dragOffset + readConfigs.getSelectionBottomMargin()
                    + readConfigs.getSelectionTopMargin() - ScreenUtils.getCachedScreenHeight();
        }
        return y;
    }

    @Override
    public boolean isTouchCursor() {
        // Always false.
        return false;
    }

    /**
     * Chooses the nearer handle if it is within depth of the corrected touch point; on a tie the
     * right handle wins. A handle with no point measures Integer.MAX_VALUE, so with no points the
     * result is None unless depth is Integer.MAX_VALUE.
     */
    @Override
    public SelectionCursor findSelectionCursor(Chapter mChapter, int pageIndex, ReadPage readPage, int x, int y, int depth, TextSelection selection, boolean longPress, int dragOffset) {
        ZLReadPage page = (ZLReadPage) readPage;
        int correctY = getCorrectCursorY(y, longPress, dragOffset);
        final ZLTextPage zlpage = page.getZlTextPage();
        int leftDistance = getCursorDistance(x, correctY,
                findSelectionPoint(zlpage, SelectionCursor.Left, selection));
        int rightDistance = getCursorDistance(x, correctY,
                findSelectionPoint(zlpage, SelectionCursor.Right, selection));
        if (leftDistance < rightDistance) {
            return (leftDistance <= depth) ? SelectionCursor.Left : SelectionCursor.None;
        } else {
            return (rightDistance <= depth) ? SelectionCursor.Right : SelectionCursor.None;
        }
    }

    @Override
    public boolean getMoveSelectCursor(TextSelection selection) {
        // True while either handle is active.
        return selection.getCursor() != SelectionCursor.None;
    }

    /**
     * The handle currently being dragged reports its live movement point. The other handle sits at
     * the bottom-left of the start area or the bottom-right of the end area. Null is returned when
     * the selection continues past the page on that side, the area is not on the page, the cursor
     * is None or the selection is null.
     */
    private TextSelection.Point findSelectionPoint(ZLTextPage page,
                                                   SelectionCursor cursor,
                                                   TextSelection selection) {
        if ((cursor != SelectionCursor.None) && (selection != null)) {
            if (cursor == selection.getCursor()) {
                return selection.getCursorInMovementPoint();
            } else if (cursor == SelectionCursor.Left) {
                if (selection.hasPartBeforePage(page)) {
                    return null;
                }
                ZLTextElementArea startArea = selection.getStartArea(page);
                if (startArea != null) {
                    return new TextSelection.Point(startArea.XStart, startArea.YEnd);
                }
            } else {
                if (selection.hasPartAfterPage(page)) {
                    return null;
                }
                ZLTextElementArea endArea = selection.getEndArea(page);
                if (endArea != null) {
                    return new TextSelection.Point(endArea.XEnd, endArea.YEnd);
                }
            }
        }
        return null;
    }

    /**
     * Distance from the touch point to the handle's box, which spans half the handle width on each
     * side of point.X and runs from point.Y down the handle height. It takes the larger of the x
     * and y gaps and is 0 inside the box. E.g. width 40, height 60, point (100,200), touch
     * (150,230): the x gap is 150 - 120 = 30 and the y gap is 0, so the distance is 30.
     */
    private int getCursorDistance(int x, int y, TextSelection.Point point) {
        if (point == null) {
            return Integer.MAX_VALUE;
        }

        final int width = SelectionCursor.getWidth() / 2;
        int dx0 = width;
        int dx1 = width;

        int xx0 = point.X - dx0;

        int dx = x < xx0 ? xx0 - x : x > point.X + dx1 ? x - (point.X + dx1) : 0;
        int dy = SelectionCursor.getHeight();
        int dyy = y < point.Y ? point.Y - y : y > point.Y + dy ? y - (point.Y + dy) : 0;
        int distance = Math.max(dx, dyy);
        return distance;
    }

    /**
     * Prefers the second page when the selection end is at or after that page's start and an end
     * area is found there. Failing that, it uses the end area on the first page, then the first
     * page's first area top; it returns 0 when the selection is empty or the first page has no
     * areas.
     */
    @Override
    public int getSelectionEndY(ReadPage firstPage, ReadPage secondPage, TextSelection selection, int firstPageIndex) {
        if (selection.isEmpty()) {
            return 0;
        }
        ZLReadPage zlCurpage = (ZLReadPage) secondPage;
        ReadPosition pos = selection.getEndPos();
        if (!zlCurpage.getZlTextPage().StartCursor.isNull() && pos != null) {
            ZLTextFixedPosition textFixPos = new ZLTextFixedPosition(pos.getParagraph(), pos.getElement(), pos.getCharIndex());
            if (textFixPos.compareTo(zlCurpage.getZlTextPage().StartCursor) >= 0) {
                ZLTextElementArea area = selection.getEndArea(zlCurpage.getZlTextPage());
                if (area != null) {
                    return area.YEnd;
                }
            }
        }

        ZLReadPage last = (ZLReadPage) firstPage;
        ZLTextElementArea area = selection.getEndArea(last.getZlTextPage());
        if (area != null) {
            return area.YEnd;
        } else {
            area = last.getZlTextPage().TextElementMap.getFirstArea();
            return area == null ? 0 : area.YStart;
        }
    }

    /**
     * Mirrors the end lookup. It tries the first page's start area, then the second page when the
     * start is at or after that page's start, then falls back to the bottom of the first page's
     * last area, or 0.
     */
    @Override
    public int getSelectionStartY(ReadPage firstPage, ReadPage secondPage, TextSelection selection, int firstPageIndex) {
        if (selection.isEmpty()) {
            return 0;
        }
        ZLReadPage zlFirstPage = (ZLReadPage) firstPage;
        ZLTextElementArea area = selection.getStartArea(zlFirstPage.getZlTextPage());
        if (area != null) {
            return area.YStart;
        }
        //检查第二页是否有
        ZLReadPage zlCurPage = (ZLReadPage) secondPage;
        ReadPosition pos = selection.getStartPos();
        if (!zlCurPage.getZlTextPage().StartCursor.isNull() && pos != null) {
            ZLTextFixedPosition textFixPos = new ZLTextFixedPosition(pos.getParagraph(), pos.getElement(), pos.getCharIndex());
            if (textFixPos.compareTo(zlCurPage.getZlTextPage().StartCursor) >= 0) {
                area = selection.getStartArea(zlCurPage.getZlTextPage());
                if (area != null) {
                    return area.YStart;
                }
            }
        }
        ZLTextElementArea last = zlFirstPage.getZlTextPage().TextElementMap.getLastArea();
        return last != null ? last.YEnd : 0;
    }

    /**
     * Same search order as getSelectionEndY, but reports right edges, falling back to the left
     * edge of the first page's first area.
     */
    @Override
    public int getSelectionEndX(ReadPage firstPage, ReadPage secondPage, TextSelection selection, int firstPageIndex) {
        if (selection.isEmpty()) {
            return 0;
        }
        ZLReadPage zlCurpage = (ZLReadPage) secondPage;
        ReadPosition pos = selection.getEndPos();
        if (!zlCurpage.getZlTextPage().StartCursor.isNull() && pos != null) {
            ZLTextFixedPosition textFixPos = new ZLTextFixedPosition(pos.getParagraph(), pos.getElement(), pos.getCharIndex());
            if (textFixPos.compareTo(zlCurpage.getZlTextPage().StartCursor) >= 0) {
                ZLTextElementArea area = selection.getEndArea(zlCurpage.getZlTextPage());
                if (area != null) {
                    return area.XEnd;
                }
            }
        }

        ZLReadPage last = (ZLReadPage) firstPage;
        ZLTextElementArea area = selection.getEndArea(last.getZlTextPage());
        if (area != null) {
            return area.XEnd;
        } else {
            area = last.getZlTextPage().TextElementMap.getFirstArea();
            return area == null ? 0 : area.XStart;
        }

    }

    /**
     * Same search order as getSelectionStartY, but reports left edges, falling back to the right
     * edge of the first page's last area.
     */
    @Override
    public int getSelectionStartX(ReadPage firstPage, ReadPage secondPage, TextSelection selection, int firstPageIndex) {
        if (selection.isEmpty()) {
            return 0;
        }
        ZLReadPage zlFirstPage = (ZLReadPage) firstPage;
        ZLTextElementArea area = selection.getStartArea(zlFirstPage.getZlTextPage());
        if (area != null) {
            return area.XStart;
        }
        //检查第二页是否有
        ZLReadPage zlCurPage = (ZLReadPage) secondPage;
        ReadPosition pos = selection.getStartPos();
        if (pos != null && !zlCurPage.getZlTextPage().StartCursor.isNull()) {
            ZLTextFixedPosition textFixPos = new ZLTextFixedPosition(pos.getParagraph(), pos.getElement(), pos.getCharIndex());
            if (textFixPos.compareTo(zlCurPage.getZlTextPage().StartCursor) >= 0) {
                area = selection.getStartArea(zlCurPage.getZlTextPage());
                if (area != null) {
                    return area.XStart;
                }
            }
        }
        ZLTextElementArea last = zlFirstPage.getZlTextPage().TextElementMap.getLastArea();
        return last != null ? last.XEnd : 0;
    }

    /**
     * Returns "" when the selection or either end is null; for an empty selection the traversal is
     * skipped and the fresh traverser's text is returned.
     */
    @Override
    public String getSelectText(Chapter mChapter, TextSelection selection) {
        StringChapter chapter = (StringChapter) mChapter;
        if (selection == null) {
            return "";
        }
        ReadPosition start = selection.getStartPos();
        ReadPosition end = selection.getEndPos();
        if (start != null && end != null) {
            TextBuildTraverser textBuildTraverser = new TextBuildTraverser(chapter.getModel());

            ZLTextFixedPosition startPosition = new ZLTextFixedPosition(start.getParagraph(), start.getElement(), start.getCharIndex());
            ZLTextFixedPosition endPosition = new ZLTextFixedPosition(end.getParagraph(), end.getElement(), end.getCharIndex());
            if (!selection.isEmpty()) {
                textBuildTraverser.traverse(startPosition, endPosition);
            }
            return textBuildTraverser.getText();
        }
        return "";
    }

    /**
     * Fills a stored note record. With note set, the range is the whole paragraph startIndex from
     * its first to its last word, and the caller's original text is kept. Otherwise the
     * selection's ends are copied, and a record with no range is returned if either end is
     * missing. A non-empty note text clears the highlight flag and moves the end element to the
     * last word of the end paragraph.
     */
    @Override
    public BookThoughtData initBookNote(Chapter mChapter, int mCurPageIndex, String text,
                                        String noteText, boolean note, String originalText,
                                        int startIndex, TextSelection selection, int endIndex, int i) {
        BookThoughtData data = new BookThoughtData();
        if (mChapter == null) {
            return data;
        }
        StringChapter chapter = (StringChapter) mChapter;
        ZLTextPosition start = null;
        ZLTextPosition end = null;
        if (note) {
            ZLTextPosition startPos = getLeftPositionOfParagraph(chapter.getModel(), startIndex);
            ZLTextPosition endPos = getRightPositionOfParagraph(chapter.getModel(), startIndex);
            data.startParagraph = startIndex;
            data.startElement = startPos.getElementIndex();
            data.startChar = startPos.getCharIndex();

            data.endParagraph = startIndex;
            data.endElement = endPos.getElementIndex();
            data.endChar = endPos.getCharIndex();
        } else {
            //得到正确的起始位置
            ReadPosition startPos = selection.getStartPos();
            ReadPosition endPos = selection.getEndPos();
            if (startPos == null || endPos == null) {
                return data;
            }
            start = new ZLTextFixedPosition(startPos.getParagraph(), startPos.getElement(), startPos.getCharIndex());
            end = new ZLTextFixedPosition(endPos.getParagraph(), endPos.getElement(), endPos.getCharIndex());
            if (end == null || start == null) {
                return data;
            }
            data.startParagraph = start.getParagraphIndex();
            data.startElement = start.getElementIndex();
            data.startChar = start.getCharIndex();

            data.endParagraph = end.getParagraphIndex();
            data.endElement = end.getElementIndex();
            data.endChar = end.getCharIndex();

        }
        if (noteText == null || noteText.isEmpty()) {
            data.isHighlight = 1;
        } else {
            data.note = noteText;
            data.isHighlight = 0;
            end = getRightPositionOfParagraph(chapter.getModel(), data.endParagraph);
            data.endElement = end.getElementIndex();
        }
        if (note) {
            data.originalText = originalText;
        } else {
            data.originalText = getSelectText(mChapter, selection);
        }
        return data;
    }

    @Override
    public ReaderParagraph getParagraph(Chapter mChapter, ReadPosition start, int paraNumber) {

        String text = null;
        // getParagraphText can return the chapter name for paragraph 0, so that case takes the
        // name as its text.
        String sequentStr = getParagraphText(mChapter, start.getParagraph(), 0, 0);
        // Drops the characters before the start element, counting elements from
        // getParagraphStartIndex; e.g. start element 11 skips the first 10 characters.
        if (start.getElement() - getParagraphStartIndex() > 0) {
            sequentStr = sequentStr.substring(start.getElement() - getParagraphStartIndex());
        }

        int mWordsCount = sequentStr.length();
        if (sequentStr.length() > 200) {
            LogUtils.d("段落文字超长,尝试分割");

            // The greedy match keeps the longest lead, 1 to 200 characters, that is followed by
            // whitespace or one of the listed sentence marks, so the piece can reach 201
            // characters. Without such a break the text is cut at exactly 200.
            Pattern pattern = Pattern.compile(".{1,200}[\\s。？！；?!.:\\n\\r$]");

            Matcher matcher = pattern.matcher(sequentStr);
            if (matcher.find()) {

                sequentStr = matcher.group();

                LogUtils.d("正则分割: " + sequentStr);
            } else {
                sequentStr = sequentStr.substring(0, 200);
                LogUtils.d("固定分割: " + sequentStr);
            }

            text = sequentStr;
        } else {
            text = sequentStr;
        }

        // The end element is the start plus the length of the piece returned, so a 350-character
        // remainder split to 120 advances the end by 120, while the word count stays 350 unless
        // the end is clamped to the chapter's end.
        ReadPosition end = start.clone();
        end.setElement(end.getElement() + text.length());
        ReadPosition chapterEnd = mChapter.getChapterEndPos();

        if(chapterEnd != null && chapterEnd.before(end)){
            end = chapterEnd;
            mWordsCount = end.getElement() -start.getElement();
        }

        return new ReaderParagraph(start,end,text,mWordsCount);
    }

    /**
     * Moves to the first element of the next paragraph, at char 0, keeping the other fields of the
     * cloned position.
     */
    @Override
    public ReadPosition getNextParagraphPos(ReadPosition pos) {

        ReadPosition start = pos.clone();
        start.setParagraph(start.getParagraph() + 1);
        start.setElement(getParagraphStartIndex());
        start.setCharIndex(0);
        return start;
    }

    @Override
    public int getParagraphStartIndex() {
        // getParagraph, getNextParagraphPos and getParagraphText offsets all count a paragraph's
        // first element as 1.
        return 1;
    }

    /**
     * Paragraph 0 is the chapter name. For other paragraphs the element count is the difference of
     * getTextLength for this paragraph and the previous one, e.g. 200 - 120 = 80 gives an end of
     * (para, 80, 1). The text is then cut from offset.
     */
    @Override
    public String getParagraphText(Chapter mChapter, int paraIndex, int offset, int paraNumber) {
        if (paraIndex == 0) {
            return mChapter.getName();
        }
        StringChapter chapter = (StringChapter) mChapter;

        TextBuildTraverser traverser = new TextBuildTraverser(chapter.getModel());
        ZLTextFixedPosition start = new ZLTextFixedPosition(paraIndex, 0, 0);
        int startNum = chapter.getModel().getTextLength(paraIndex);
        int endNum = chapter.getModel().getTextLength(paraIndex - 1);
        ZLTextFixedPosition end = new ZLTextFixedPosition(paraIndex, startNum - endNum, 1);
        traverser.traverse(start, end);
        return traverser.getText().substring(offset);
    }

    /**
     * Counts characters from the current page's start to the chapter's end: the total length,
     * minus the length before the page's paragraph, minus the page's start element. E.g. 5000 -
     * 1200 - 30 = 3770. It returns 0 for a missing book or chapter or an empty model.
     */
    @Override
    public long getRemainTextSize(Book book) {
        if(book==null){
            return 0;
        }
        Chapter chapter = book.getCurrentChapter();
        if (chapter == null) {
            return 0;
        }
        int index = book.getCurrentPageIndex();
        StringChapter stringChapter = (StringChapter) chapter;

        ZLTextWritableModel textModel = stringChapter.getModel();
        PageInfo info = stringChapter.getPageInfo(index);

        int endP = -1;
        int endOffset = -1;

        if (textModel != null && textModel.getParagraphsNumber() != 0) {
            endP = textModel.getTextLength(info.getStartPos().getParagraph() - 1);

            endOffset = textModel.getTextLength(textModel.getParagraphsNumber() - 1);
        }

        if (endOffset < 0) {
            return 0;
        } else {
            return endOffset - endP - info.getStartPos().getElement();
        }
    }


    /**
     * The end char index is reduced by the chapter's paragraph offset before traversal; chapters
     * that are not string chapters and missing bounds yield "".
     */
    @Override
    public String getText(Chapter mChapter, int deltaOffset, ReadPosition start, ReadPosition end) {
        String content = "";
        if (mChapter instanceof StringChapter) {

            StringChapter stringChapter = (StringChapter) mChapter;

            if (start != null && end != null) {
                TextBuildTraverser traverser = new TextBuildTraverser(stringChapter.getModel());
                traverser.traverse(new ZLTextFixedPosition(start.getParagraph(), start.getElement(), start.getCharIndex())
                        , new ZLTextFixedPosition(end.getParagraph(), end.getElement(), end.getCharIndex() - mChapter.getParaOffset()));
                content = traverser.getText();
            }
            return content;
        }

        return "";
    }

    /**
     * Pairs collected text with a word cursor marking where that text ends; getBookMarkContent
     * moves text between three of these.
     */
    public static class Buffer {
        public final StringBuilder Builder = new StringBuilder();
        public final ZLTextWordCursor Cursor;

        public Buffer(ZLTextWordCursor cursor) {
            Cursor = new ZLTextWordCursor(cursor);
        }

        public boolean isEmpty() {
            return Builder.length() == 0;
        }

        /**
         * Moves the other buffer's text here, takes its cursor position and empties it, so each
         * word is committed at most once.
         */
        public void append(Buffer buffer) {
            Builder.append(buffer.Builder);
            Cursor.setCursor(buffer.Cursor);
            buffer.Builder.delete(0, buffer.Builder.length());
        }

        /**
         * Adds literal text such as spaces or newlines; the cursor is left where it was.
         */
        public void append(CharSequence chunk) {
            Builder.append(chunk);
        }

    }

    /**
     * Counts the elements before the paragraph's first word and returns that index with char 0. A
     * paragraph without words gives its element count, and a paragraph with no cursor gives (para,
     * 0, 0).
     */
    public ZLTextPosition getLeftPositionOfParagraph(ZLTextModel model,int para) {
        int offset = 0;
        ZLTextParagraphCursor cursor = ZLTextParagraphCursor.cursor(model,para);
        if(cursor != null){
            Iterator<ZLTextElement> it = cursor.getMyElements().iterator();
            while (it.hasNext()) {
                ZLTextElement textElement = it.next();
                if (textElement instanceof ZLTextWord) {
                    break;
                }
                offset++;
            }
        }
        return new ZLTextFixedPosition(para,offset,0);
    }


    /**
     * Scans back from the last element to index 1 for a word and returns it with char 1. E.g.
     * [control, word, word, control] gives 2. Element 0 is never examined, so a paragraph with no
     * word there gives 1, and an empty paragraph gives 0.
     */
    public ZLTextPosition getRightPositionOfParagraph(ZLTextModel model,int para) {
        int offset = 0;
        ZLTextParagraphCursor cursor = ZLTextParagraphCursor.cursor(model,para);
        if(cursor != null){
            ArrayList<ZLTextElement> list = cursor.getMyElements();
            ZLTextElement textElement;
            offset = list.size();
            for (int i = offset - 1; i > 0; i--) {
                textElement = list.get(i);
                if (textElement instanceof ZLTextWord) {
                    offset = i;
                    break;
                }
                offset--;
            }
        }
        return new ZLTextFixedPosition(para,offset,1);
    }

    /**
     * Footnotes, page turning, click handling, chapter bounds and book creation are not handled by
     * this reader; these methods return null or 0.
     */
    @Override
    public ReadPosition openFootnote(String id) {
        return null;
    }

    @Override
    public Single<Boolean> turnPage(T book, TurnPage direction) {
        return null;
    }

    @Override
    public Single<Click> dealClickEvent(int x, int y) {
        return null;
    }

    @Override
    public long getChapterStart(Chapter chapter) {
        return 0;
    }

    @Override
    public long getChapterEnd(Chapter chapter) {
        return 0;
    }

    @Override
    public ReaderTouchEvent getClickEvent(T book, E chapter, int x, int y, int lineLength, ReadPage currentPage) {
        return null;
    }

    @Override
    public List<BookContentManager.Chapter> getAroundChapterContent(Book book, int curPageIndex) {
        return null;
    }

    @Override
    public void clearSelection() {

    }

    @Override
    public void onFingerDown(int selectionStartBound, FingerEvent downEvent) {
    }

    @Override
    public void onFingerMoveAfterLongPress() {
    }

    /**
     * The flag is only stored here, for isFingerRelease to report.
     */
    @Override
    public void onFingerRelease(boolean b) {
        fingerReleased = b;
    }

    @Override
    public boolean isFingerRelease() {
        return fingerReleased;
    }

    /**
     * This implementation draws nothing and reports false.
     */
    @Override
    public boolean drawPage(T book, ReadPage page) throws Exception {
        return false;
    }

    @Override
    public boolean allDownload(Book book) {
        // String chapters are always reported as fully downloaded.
        return true;
    }

    @Override
    public T createBook() {
        return null;
    }

    /**
     * Always false, whatever book and path are given.
     */
    @Override
    public boolean okToRead(Book book, String path) {

        return false;
    }
}
