/*
 * Draws reader pages onto the canvas of the shared paint context: a cover with title and author,
 * the body text of a page, a header title and a footer with clock, battery, note count and page
 * number or countdown. Body text takes two passes. First every line is laid out into positioned
 * areas in the page's TextElementMap, with the map index where each line begins recorded as page
 * labels. Then each line is drawn from its slice of that map. Both passes change the current text
 * style held by the shared StyleController, so layout resets it to each line's start style.
 */
package com.meizu.media.ebook.reader.reader.common.fbreader;

import android.graphics.Canvas;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;

import com.meizu.media.ebook.common.Abase;
import com.meizu.media.ebook.common.utils.DateUtils;
import com.meizu.media.ebook.common.utils.LogUtils;
import com.meizu.media.ebook.common.utils.ScreenUtils;
import com.meizu.media.ebook.reader.R;
import com.meizu.media.ebook.reader.reader.common.Book;
import com.meizu.media.ebook.reader.reader.common.Chapter;
import com.meizu.media.ebook.reader.reader.common.ReadConfigs;
import com.meizu.media.ebook.reader.reader.common.ReadPage;
import com.meizu.media.ebook.reader.reader.common.ReadPosition;
import com.meizu.media.ebook.reader.reader.common.ReaderConstant;
import com.meizu.media.ebook.reader.reader.common.ZLReadPage;

import java.util.ArrayList;
import java.util.List;

import org.geometerplus.zlibrary.core.util.ZLColor;
import org.geometerplus.zlibrary.core.view.ZLPaintContext;
import org.geometerplus.zlibrary.text.view.ChineseAllChapterNameElement;
import org.geometerplus.zlibrary.text.view.ZLTextBlankBlockElement;
import org.geometerplus.zlibrary.text.view.ZLTextControlElement;
import org.geometerplus.zlibrary.text.view.ZLTextElement;
import org.geometerplus.zlibrary.text.view.ZLTextElementArea;
import org.geometerplus.zlibrary.text.view.ZLTextHyperlink;
import org.geometerplus.zlibrary.text.view.ZLTextImageElement;
import org.geometerplus.zlibrary.text.view.ZLTextLineInfo;
import org.geometerplus.zlibrary.text.view.ZLTextPage;
import org.geometerplus.zlibrary.text.view.ZLTextParagraphCursor;
import org.geometerplus.zlibrary.text.view.ZLTextWord;
import org.geometerplus.zlibrary.ui.android.view.AndroidFontUtil;
import org.geometerplus.zlibrary.ui.android.view.BatteryView;
import org.geometerplus.zlibrary.ui.android.view.ZLAndroidPaintContext;

/**
 * 页面Canvas的绘制工具类
 */
public class DrawUtil {

    /**
     * One-character buffer that is painted repeatedly to fill the width of horizontal and
     * non-breaking space areas.
     */
    private static final char[] spaceChars = {' '};

    /**
     * Shared singletons read by every method; styleController also carries mutable drawing state,
     * namely the current text style, the paint context and a reusable word buffer.
     */
    private static StyleController styleController = StyleController.getInstance();

    private static ReadConfigs readConfigs = ReadConfigs.getInstance();

    /**
     * 绘制封面
     *
     * @throws InterruptedException
     */
    public static void drawCover(Book book) throws InterruptedException {
        float titleSize = 27.0f * ScreenUtils.getDensity();
        float authorSize = 17.0f * ScreenUtils.getDensity();
        int textColor = readConfigs.getContentTextColor();
        int alpha = readConfigs.getContentTextAlpha();
        ZLPaintContext paintContext = styleController.getPaintContext();
        Canvas canvas = paintContext.getCanvas();
        TextPaint paint = new TextPaint();
        paint.setAntiAlias(true);
        paint.setTextSize(titleSize);
        paint.setColor(textColor);
        paint.setAlpha(alpha);
        paint.setTypeface(AndroidFontUtil.typeface(styleController.getTextStyle().getFontFamily(), true, false));
        int margin = (int) (24.0f * ScreenUtils.getDensity());
        int textWidth = paintContext.getWidth() - margin * 2;
        StaticLayout layout = new StaticLayout(book.getName(), paint, textWidth , Layout.Alignment.ALIGN_NORMAL, 1, 0, false);
        // Places the wrapped title so that its bottom sits one margin above the vertical centre;
        // for example, height 2000, layout 150 and margin 72 give y = 1000 - 150 - 72 = 778.
        int y = paintContext.getHeight() / 2 - layout.getHeight() - margin;
        canvas.save();
        canvas.translate(margin, y);
        layout.draw(canvas);
        canvas.restore();
        // Author baseline is title bottom plus two margins, which is one margin below centre: 778
        // + 144 + 150 = 1072 = 1000 + 72.
        y = y + margin * 2 + layout.getHeight();
        String author = "";
        if(book.getBookDetail() != null){
            author = book.getBookDetail().author;
        }
        if (!TextUtils.isEmpty(author)) {

            paint.setColor(textColor);
            paint.setAlpha(alpha);
            paint.setTextSize(authorSize);
            paint.setTypeface(AndroidFontUtil.typeface(styleController.getTextStyle().getFontFamily(), false, false));
            author = "作者：" + author;
            // breakText returns how many leading characters fit in textWidth; a longer author line
            // is cut at that count with no ellipsis.
            int count = paint.breakText(author, true, textWidth, null);
            canvas.drawText(author.length() > count ? author.substring(0, count) : author, margin, y, paint);
        }
    }

    /**
     * 绘制正文
     *
     * @param readPage 正文绘制区域
     */
    public static void drawNormalContent(ZLReadPage readPage, boolean isNeedBoldFont) {
        // Requires the page to be already paginated; with either cursor null nothing is laid out
        // or drawn and the page labels are left unchanged.
        ZLTextPage page = readPage.getZlTextPage();
        if (page.StartCursor.isNull() || page.EndCursor.isNull()) {
            return;
        }
        ArrayList<ZLTextLineInfo> lineInfos = new  ArrayList<>();
        lineInfos.addAll(page.LineInfos);
        // pageLabels[i] is the TextElementMap index where line i's areas start, and the last entry
        // is the map size after all lines. For example, lines yielding 3 and 5 areas give [0, 3,
        // 8]. The labels assume layout appends from index 0.
        ArrayList<Integer> pageLabels = new ArrayList<>();
        pageLabels.add(0);
        int y = readConfigs.getTopMargin();
        // Layout pass: each line is positioned at the running top y, which advances by line
        // height, descent and space after.
        for (ZLTextLineInfo info : lineInfos) {
            layoutLineElements(page, info, y);
            y += info.Height + info.Descent + info.VSpaceAfter;
            pageLabels.add(page.TextElementMap.size());
        }
        // Labels are stored on the read page before drawing so other code can map a line to its
        // areas.
        readPage.setPageLabels(pageLabels);

        y = readConfigs.getTopMargin();
        int index = 0;
        // Drawing pass: consecutive label pairs give each line its half-open area range [start,
        // end).
        for (ZLTextLineInfo info : lineInfos) {
            int startElementIndex = pageLabels.get(index++);
            int endElementIndex = pageLabels.get(index);
            drawLineElements(page, info, startElementIndex, endElementIndex, isNeedBoldFont);
            y += info.Height + info.Descent + info.VSpaceAfter;
        }
    }

    /**
     * Walks the line's paragraph elements from RealStartElementIndex while consuming the areas in
     * [startAreaIndex, endAreaIndex). An element is drawn only when it is the same object as the
     * next area's element, so elements that got no area (spaces without padding, control elements)
     * are passed over. Any area left after the walk belongs to the split word at the line end.
     */
    private static void drawLineElements(ZLTextPage page, ZLTextLineInfo lineInfo, int startAreaIndex, int endAreaIndex, boolean isNeedBoldFont) {
        ZLPaintContext paintContext = styleController.getPaintContext();
        final ZLTextParagraphCursor paragrapCursor = lineInfo.ParagraphCursor;
        final int paragraghCursorEndIndex = lineInfo.EndElementIndex;
        int charIndex = lineInfo.RealStartCharIndex;
        int elementIndex = lineInfo.RealStartElementIndex;
        while (elementIndex != paragraghCursorEndIndex && startAreaIndex < endAreaIndex) {
            final ZLTextElement element = paragrapCursor.getElement(elementIndex);
            ZLTextElementArea area = page.TextElementMap.get(startAreaIndex);
            if (area != null) {
                if (element == area.Element) {
                    ++startAreaIndex;
                    // Style switches recorded during layout are replayed here, so the text colour
                    // follows the hyperlink state of the new style.
                    if (area.ChangeStyle) {
                        styleController.setTextStyle(area.Style);
                        paintContext.setTextColor(new ZLColor(readConfigs.getTextColor(styleController.getTextStyle().Hyperlink)));
                    }
                    final int x = area.XStart;
                    // Baseline is the area bottom minus the element's descent and the style's
                    // vertical shift.
                    int y = area.YEnd - styleController.getElementDescent(element) - styleController.getTextStyle().getVerticalShift();
                    if (element instanceof ZLTextWord) {
                        // Length -1 means draw from charIndex to the word's end; charIndex is
                        // non-zero only for the first element of a line that starts mid-word.
                        drawWord(x, y, (ZLTextWord) element, charIndex, -1, area.AddHyphenationSign, null);
                    } else if (element instanceof ZLTextImageElement) {
                        final ZLTextImageElement imageElement = (ZLTextImageElement) element;
                        paintContext.drawImage(x, y, imageElement.ImageData, styleController.getTextAreaSize(), imageElement.IsCover ? ZLPaintContext.ScalingType.FitMaximum : ZLPaintContext.ScalingType.IntegerCoefficient);
                    } else if (element == ZLTextElement.HSpace || element == ZLTextElement.NBSpace) {
                        final int spaceWidth = paintContext.getSpaceWidth();
                        // Steps across the area in space-width increments; for example, an area 30
                        // px wide with 10 px spaces paints spaces at offsets 0, 10 and 20.
                        for (int count = 0; count < area.XEnd - area.XStart; count += spaceWidth) {
                            paintContext.drawString(x + count, y, spaceChars, 0, 1);
                        }
                    } else if (element instanceof ChineseAllChapterNameElement) {
                        final ChineseAllChapterNameElement chapterNameElement = (ChineseAllChapterNameElement) element;
                        // Moves the baseline up by the element height not used by text and top
                        // margin, so the name sits inside the element's box.
                        y -= chapterNameElement.getHeight() - chapterNameElement.getTextHeight() - chapterNameElement.getTopMargin();
                        paintContext.setChapterNameColor(new ZLColor(readConfigs.getTextColor(ZLTextHyperlink.NO_LINK)));
                        // Chapter font size is the body font size plus 8 dp; for example, 48 px at
                        // density 3 gives 72 px. The flag only changes the fourth argument of
                        // setChapterFont: false when set, true otherwise.
                        if (isNeedBoldFont) {
                            paintContext.setChapterFont(ReadConfigs.getInstance().getContentTextFont(), (int) (styleController.getTextStyle().getFontSize() + 8.0f * ScreenUtils.getScreenDensity()), false, false, false, false);
                        } else {
                            paintContext.setChapterFont(ReadConfigs.getInstance().getContentTextFont(), (int) (styleController.getTextStyle().getFontSize() + 8.0f * ScreenUtils.getScreenDensity()), true, false, false, false);
                        }
                        // The night theme dims chapter names with alpha 122 out of 255.
                        if(readConfigs.getCurrentColorTheme().equals("night_theme")){
                            paintContext.setChapterNameAlpha(122);
                        }
                        List<String> chapterNameList =  chapterNameElement.getLineInfo();

                        // multi-line chapter names start higher so that the block ends at the element's baseline
                        if (chapterNameList.size() > 1){
                            // For example, 3 name lines of height 40 with line spacing 10 raise
                            // the start by (40 + 20) * 2 = 120, so the last line lands on the
                            // original baseline.
                            y -= (paintContext.getChapterStringHeight() + readConfigs.getContentLineSpacing() * 2) * (chapterNameList.size() - 1);
                        }
                        for (String name: chapterNameList){
                            paintContext.drawChapterName(x, y, name.toCharArray(), 0, name.length());
                            y +=  paintContext.getChapterStringHeight() + readConfigs.getContentLineSpacing() * 2;
                        }

                        // Line width and colour are set after the chapter name so later line
                        // drawing uses 1.5 px in the plain text colour.
                        paintContext.setLineWidth(1.5f);
                        paintContext.setLineColor(new ZLColor(readConfigs.getTextColor(ZLTextHyperlink.NO_LINK)));
                        chapterNameElement.reset();
                    }
                }
                ++elementIndex;
            }
            // Only the first element of the line can start mid-word, so later elements start at
            // character 0.
            charIndex = 0;
        }
        // A leftover area is the trailing partial word that layoutLineElements appends when the
        // line breaks inside a word.
        if (startAreaIndex != endAreaIndex) {
            final ZLTextElementArea area = page.TextElementMap.get(startAreaIndex);
            if (area == null) {
                return;
            }
            if (area.ChangeStyle) {
                styleController.setTextStyle(area.Style);
            }
            final int endIndex = lineInfo.EndCharIndex;
            // When the line starts and ends inside the same word, the fragment begins at
            // StartCharIndex; otherwise it begins at 0, and the length drawn is EndCharIndex minus
            // that start.
            final int startIndex = lineInfo.StartElementIndex == lineInfo.EndElementIndex ? lineInfo.StartCharIndex : 0;
            final ZLTextWord word = (ZLTextWord) paragrapCursor.getElement(lineInfo.EndElementIndex);
            if (word != null) {
                drawWord(area.XStart, area.YEnd - paintContext.getDescent() - styleController.getTextStyle().getVerticalShift(), word, startIndex, endIndex - startIndex, area.AddHyphenationSign, null);
            }
        }
    }

    /**
     * Draws a word, or a slice of it given by start and length (-1 meaning to the end), optionally
     * with a trailing hyphen and a colour override. Highlight marks stay aligned because the slice
     * start is passed on as the shift.
     */
    static final void drawWord(int x, int y, ZLTextWord word, int start, int length, boolean addHyphenationSign, ZLColor wordColor) {
        if (word == null) {
            return;
        }
        final ZLPaintContext paintContext = styleController.getPaintContext();
        if (wordColor != null) {
            paintContext.setTextColor(wordColor);
        }
        // The night theme sets text alpha to 114 before each word is drawn.
        if(readConfigs.getCurrentColorTheme().equals("night_theme")){
            paintContext.setTextAlpha(114);
        }
        // Whole word: draw straight from the word's own buffer with no shift.
        if ((start == 0) && (length == -1)) {
            drawWordWithMarks(x, y, word.Data, word.Offset, word.Length, word.getMark(), 0);
        } else {
            if (length == -1) {
                length = word.Length - start;
            }
            if (!addHyphenationSign) {
                drawWordWithMarks(x, y, word.Data, word.Offset + start, length, word.getMark(), start);
            } else {
                // The hyphenated fragment is copied into a buffer shared through styleController,
                // grown when too small; for example, a 5-character fragment needs 6 slots to hold
                // the added '-'.
                char[] myWordPart = styleController.getMyWordPartArray();
                if (length + 1 > myWordPart.length) {
                    myWordPart = new char[length + 1];
                    styleController.setMyWordPartArray(myWordPart);
                }
                System.arraycopy(word.Data, word.Offset + start, myWordPart, 0, length);
                myWordPart[length] = '-';
                drawWordWithMarks(x, y, myWordPart, 0, length + 1, word.getMark(), start);
            }
        }
    }

    /**
     * Draws text while painting highlight backgrounds for the word's linked list of marks. Mark
     * starts are in word coordinates, and shift converts them to positions in text. pos tracks how
     * many characters have been drawn; x advances by the measured width of each drawn run.
     */
    private static final void drawWordWithMarks(int x, int y, char[] text, int offset, int textLength, ZLTextWord.Mark mark, int shift) {
        final ZLPaintContext paintContext = styleController.getPaintContext();
        if (mark == null) {
            paintContext.drawString(x, y, text, offset, textLength);
            return;
        }
        int pos = 0;
        for (; (mark != null) && (pos < textLength); mark = mark.getNext()) {
            int markStart = mark.Start - shift;
            int markLength = mark.Length;
            // Clips a mark that begins before text already drawn; for example, pos 4 with a mark
            // at 2 of length 5 becomes start 4, length 3.
            if (markStart < pos) {
                markLength += markStart - pos;
                markStart = pos;
            }
            // Marks lying entirely before pos, or empty after clipping, are skipped.
            if (markLength <= 0) {
                continue;
            }
            int endPos;
            // Draws the unmarked run between the last drawn character and the mark start, capped
            // at the text end.
            if (markStart > pos) {
                endPos = Math.min(markStart, textLength);
                paintContext.drawString(x, y, text, offset + pos, endPos - pos);
                x += paintContext.getStringWidth(text, offset + pos, endPos - pos);
            }
            // Marked run: fill from string height above the baseline down to the descent, then
            // draw the text over it. A mark starting past the text end draws nothing.
            if (markStart < textLength) {
                paintContext.setFillColor(styleController.getHighlightingBackgroundColor());
                endPos = Math.min(markStart + markLength, textLength);
                final int left = x;
                x += paintContext.getStringWidth(text, offset + markStart, endPos - markStart);
                paintContext.fillRectangle(left, y - paintContext.getStringHeight(), x - 1, y + paintContext.getDescent());
                paintContext.drawString(left, y, text, offset + markStart, endPos - markStart);
            }
            // pos can exceed textLength here, which ends the loop and skips the tail draw.
            pos = markStart + markLength;
        }
        // Draws any unmarked text after the last mark.
        if (pos < textLength) {
            paintContext.drawString(x, y, text, offset + pos, textLength - pos);
        }
    }

    /**
     * Computes the position of each element on one line and appends an area for it to
     * page.TextElementMap. Alignment and justification padding set the x positions, and the line's
     * bottom sets the y range. A word split at the line end gets a final area of its own.
     */
    private static void layoutLineElements(ZLTextPage page, ZLTextLineInfo lineInfo, int y) {
        // Line bottom is clamped to the last pixel row of the text area so areas never extend
        // below it.
        final int maxY = Math.min(y + lineInfo.Height, readConfigs.getTopMargin() + page.getTextHeight() - 1);
        final ZLPaintContext paintContext = styleController.getPaintContext();
        final ZLTextParagraphCursor paragraghCursor = lineInfo.ParagraphCursor;
        final int paragraghIndex = paragraghCursor.Index;
        // Resets the style to the line's start style so control elements replay from the right
        // state.
        styleController.setTextStyle(lineInfo.StartStyle);
        int spaceCounter = lineInfo.SpaceCounter;
        final boolean endOfParagraph = lineInfo.isEndOfParagraph();
        int horizontalShift = 0;
        int x = readConfigs.getLeftMargin() + lineInfo.LeftIndent;
        final int rightBound = styleController.getTextAreaWidth();
        switch(styleController.getTextStyle().getAlignment()) {
            // For example, with a right bound of 1000, a right indent of 0 and a line width of
            // 800, right alignment adds 200 and centring adds 100.
            case 2: // right
                x += rightBound - styleController.getTextStyle().getRightIndent() - lineInfo.Width;
                break;
            case 3: // center
                x += (rightBound - styleController.getTextStyle().getRightIndent() - lineInfo.Width) / 2;
                break;
            case 4: // justify
                // Justification width is only spread when the line is not the paragraph's last
                // line.
                if (!endOfParagraph && (paragraghCursor.getElement(lineInfo.EndElementIndex) != ZLTextElement.AfterParagraph)) {
                    horizontalShift = rightBound - styleController.getTextStyle().getRightIndent() - lineInfo.Width;
                }
                break;
        }
        final ZLTextParagraphCursor cursor = lineInfo.ParagraphCursor;
        final int endIndex = lineInfo.EndElementIndex;
        int charIndex = lineInfo.RealStartCharIndex;
        // Element span of the line, used to divide free width among the gaps between elements.
        int wordCount = lineInfo.EndElementIndex - lineInfo.StartElementIndex;
        int spaceElementWidth = 0;
        if (!endOfParagraph && wordCount > 2) {
            // spread the width not taken by the elements over the gaps between them
            int elementsWidth = 0;
            int widthIndex = lineInfo.RealStartElementIndex;
            while (widthIndex != endIndex) {
                elementsWidth += styleController.getElementWidth(cursor.getElement(widthIndex), charIndex);
                widthIndex++;
                charIndex = 0;
            }
            // For example, right bound 1000, elements 940 wide, no indent and 7 elements give
            // (1000 - 940) / 6 = 10 px per gap.
            spaceElementWidth = (rightBound - elementsWidth - lineInfo.LeftIndent) / (wordCount - 1);
        }
        // Caps the per-gap padding relative to the space width; with a 12 px space, 10 px exceeds
        // half and becomes 3 px, and anything above 12 px becomes 2 px.
        if (spaceElementWidth > paintContext.getSpaceWidth()) {
            spaceElementWidth = paintContext.getSpaceWidth() / 6;
        } else {
            if (spaceElementWidth > paintContext.getSpaceWidth() / 2) {
                spaceElementWidth = paintContext.getSpaceWidth() / 4;
            }
        }
        // The measuring pass consumed charIndex, so it is restored before positioning.
        charIndex = lineInfo.RealStartCharIndex;
        int elementIndex = lineInfo.RealStartElementIndex;
        ZLTextElementArea hyperlinkArea = null;
        boolean previousWasWord = false;
        boolean isFirstElementOfLine = true;
        while (elementIndex != endIndex) {
            final ZLTextElement element = cursor.getElement(elementIndex);
            final int width = styleController.getElementWidth(element, charIndex);
            if (element == ZLTextElement.HSpace) {
                // Only a space following a word takes a share of the justification width, equal to
                // the remaining shift divided by the spaces left. For example, shift 30 over 3
                // spaces adds 10, giving a 22 px space with a 12 px base, within the 24 px cap;
                // then 20 remain over 2 spaces.
                if (previousWasWord && (spaceCounter > 0)) {
                    final int currentSpaceAdd = horizontalShift / spaceCounter;
                    int spaceElementWidthNew = paintContext.getSpaceWidth() + currentSpaceAdd;
                    if(spaceElementWidthNew > 2 * paintContext.getSpaceWidth())
                        spaceElementWidthNew = 2 * paintContext.getSpaceWidth();
                    // An underlined space becomes a pending area that is only added to the map if
                    // a word or similar element follows, so trailing underlined spaces get no
                    // area.
                    if (styleController.getTextStyle().isUnderline()) {
                        hyperlinkArea = new ZLTextElementArea(paragraghIndex, elementIndex, 0, 0, true, false, false, styleController.getTextStyle(), element, x, x + spaceElementWidthNew, maxY, maxY);
                    } else {
                        hyperlinkArea = null;
                    }
                    x += spaceElementWidthNew;
                    horizontalShift -= currentSpaceAdd;
                    spaceCounter--;
                    previousWasWord = false;
                }
            } else if ((element instanceof ZLTextWord) || (element instanceof ZLTextImageElement)
                    || (element instanceof ChineseAllChapterNameElement) || (element instanceof ZLTextBlankBlockElement)) {
                final int height = styleController.getElementHeight(element);
                final int descent = styleController.getElementDescent(element);
                final int len = element instanceof ZLTextWord ? ((ZLTextWord) element).Length : 0;
                if (hyperlinkArea != null) {
                    page.TextElementMap.add(hyperlinkArea);
                    hyperlinkArea = null;
                }
                // The area covers the element plus its gap padding horizontally, and from maxY -
                // height + 1 down to maxY + descent vertically; its length is the characters from
                // charIndex to the word end.
                page.TextElementMap.add(new ZLTextElementArea(paragraghIndex, elementIndex, charIndex, len - charIndex, true, false, isFirstElementOfLine, styleController.getTextStyle(), element, x, x + width + spaceElementWidth - 1, maxY - height + 1, maxY + descent));
                previousWasWord = true;
                isFirstElementOfLine = false;
            } else {
                // A control element changes the current style, and the next element is flagged as
                // first of line.
                if (element instanceof ZLTextControlElement) {
                    styleController.applyControl((ZLTextControlElement) element);
                    isFirstElementOfLine = true;
                }
            }
            // Every element's measured width is added here, including spaces already advanced in
            // the justification branch.
            x += width;
            // Non-space elements get the gap padding only once no counted spaces remain, as on
            // lines with no spaces.
            if ((element != ZLTextElement.HSpace) && (spaceCounter < 1)) {
                x = x + spaceElementWidth;
            }
            ++elementIndex;
            charIndex = 0;
        }
        // A positive EndCharIndex on a non-final line means the line breaks inside the word at
        // EndElementIndex.
        if (!endOfParagraph && (lineInfo.EndCharIndex > 0)) {
            final int len = lineInfo.EndCharIndex;
            final int wordIndex = lineInfo.EndElementIndex;
            final ZLTextWord word = (ZLTextWord) cursor.getElement(wordIndex);
            if (word != null) {
                // A hyphen is appended unless the fragment already ends with '-'; the area is
                // flagged as hyphenated and does not change style.
                final boolean isAddHyphenationSign = word.Data[word.Offset + len - 1] != '-';
                final int wordWidth = styleController.getWordWidth(word, 0, len, isAddHyphenationSign);
                final int height = styleController.getElementHeight(word);
                final int descent = paintContext.getDescent();
                page.TextElementMap.add(new ZLTextElementArea(paragraghIndex, wordIndex, 0, len, false, isAddHyphenationSign, isFirstElementOfLine, styleController.getTextStyle(), word, x, x + wordWidth - 1, maxY - height + 1, maxY + descent));
            }
        }
    }

    /**
     * 获取当前页在章节中的索引
     */
    private static int getCurrentPageIndexInChapter(Book mBook){
        // Maps the book's current reading position to its chapter and returns the page index
        // within it.
        ReadPosition readPos = mBook.getCurrentPos();
        Chapter chapterOfCurr = mBook.getChapterByPosition(readPos);
        // Chapter preparation failures are logged and ignored, and the index is still read from
        // the chapter.
        try {
            chapterOfCurr.prepareChapter();
        }catch (Exception e){
            LogUtils.e("",e);
        }
        return chapterOfCurr.getIndexInChapter(readPos);
    }

    /**
     * 绘制页面头部标题信息
     */
    public static void drawHeaderMessage(Book book , ReadPage readPage, ZLAndroidPaintContext paintContext) {
        String title;
        // The first page of a chapter shows the book name; other pages show the current chapter
        // title.
        if(book.getPageIndexInChapter(readPage.getPosition())==0) {
            title = book.getName();
        }else{
            title = book.getCurrentChapterTitle();
        }

        if (!TextUtils.isEmpty(title)){
            // Titles wider than 175 dp are shortened one character at a time until they fit, then
            // ".." is appended; for example, a 20-character title fitting at 14 characters becomes
            // those 14 plus "..".
            int bound = (int) (175.0f * ScreenUtils.getScreenDensity());
            int leftMargin = 0;
            if (paintContext.getHFStringWidth(title) > bound) {
                int length = title.length();
                for (int i = 0; i < length; i++) {
                    title = title.substring(0, title.length() - 1);
                    if(paintContext.getHFStringWidth(title) <= bound) {
                        title = new StringBuilder(title).append("..").toString();
                        break;
                    }
                }
                // A shortened title is centred on the full context width using the bound as its
                // width.
                leftMargin = (styleController.getContextWidth() - bound) / 2;
            }else{
                leftMargin = readConfigs.getLeftMargin();
                // A title that fits is centred within the text area, offset by the left margin.
                leftMargin = (styleController.getTextAreaWidth() - paintContext.getHFStringWidth(title)) / 2 + leftMargin;
            }

            // Baseline sits the header offset plus the string height plus one dp below the top.
            paintContext.drawHFString(leftMargin, (int) (ReaderConstant.TopSlideToHeaderOption + paintContext.getHFStringHeight() + ScreenUtils.getScreenDensity()), "" + title);
        }
    }

    /**
     * 绘制页脚信息
     *
     * @param bookNoteCount      总笔记数(当前书的总笔记数)
     * @return true：绘制成功   false：绘制失败
     */
    public static boolean drawFooterMessage(Book book, ZLAndroidPaintContext paintContext, PageIndex pageIndex, boolean isBookNoteEnabled, int bookNoteCount, boolean isPageEnd, int countDownSecond) {
        float density = ScreenUtils.getScreenDensity();
        // Footer baseline is a fixed offset above the bottom of the context.
        int top = (int) (styleController.getContextHeight() - ReaderConstant.BottomSlideToFooterOption);
        //绘制页底时间
        paintContext.setHFFont("Droid Sans", (int) (ScreenUtils.getScreenDensity() * 12.0f), false, false, false, false);
        paintContext.setHFTextColor(new ZLColor(readConfigs.getContentTextColor()));
        paintContext.setHFTextAlpha(readConfigs.getContentTextAlpha());
        String timeInfo = DateUtils.getCurrentTimeString();
        int rightMargin = paintContext.getWidth() - readConfigs.getRightMargin();
        float timeInfoLeft = rightMargin - paintContext.getHFStringWidth(timeInfo);
        // The clock ends at the right margin shifted left by a net 26 dp, leaving room for the
        // battery.
        paintContext.drawHFString((int) (timeInfoLeft + 2.0f * density - 28.0f * density), top, timeInfo);

        //绘制页底电池状态
        BatteryView batteryView = new BatteryView();
        // Battery height, margin and width come from integer resources; the battery is drawn 21 dp
        // left of the right margin, just below the clock's text height.
        batteryView.setHeight(Abase.getContext().getResources().getInteger(R.integer.battery_height));
        batteryView.setMargin(Abase.getContext().getResources().getInteger(R.integer.battery_margin));
        final int batteryWidth = Abase.getContext().getResources().getInteger(R.integer.battery_width);
        batteryView.setBatteryColor(new ZLColor(readConfigs.getBatteryColor()));
        batteryView.setBatteryAlpha(readConfigs.getBatteryAlpha());
        batteryView.setPowser(readConfigs.getBattery());
        int batteryTop = paintContext.getHFStringHeight() + top;
        batteryView.draw(paintContext.getCanvas(), (int) (rightMargin - 21.0f * density), batteryTop);

        // The note total is shown only with no countdown running, at the page end, on the current
        // page, with notes enabled and at least one note.
        if (countDownSecond < 0 && isPageEnd && pageIndex == PageIndex.current && isBookNoteEnabled && bookNoteCount > 0) {
            drawTotalNoteCount(paintContext, top, bookNoteCount);
        }

        // Negative page counts mean pagination is not ready; the method returns false with the
        // clock and battery already drawn.
        int pageEnd = book.getBookPageCount();
        if (pageEnd < 0) {
            return false;
        }
        int pageCountBeforeChapter = book.getBookPageCountBeforeCurrentChapter();
        if (pageCountBeforeChapter < 0) {
            return false;
        }

        //绘制页底文字
        paintContext.setHFFont("Droid Sans", (int) (ScreenUtils.getScreenDensity() * 12.0f), false, false, false, false);
        paintContext.setHFTextColor(new ZLColor(readConfigs.getContentTextColor()));
        paintContext.setHFTextAlpha(readConfigs.getContentTextAlpha());
        String pageInfo;
        // A countdown of zero or less shows the page number; a positive countdown replaces it with
        // the formatted countdown text.
        if (countDownSecond <= 0) {
            // pageNum is the zero-based index of the current position in the whole book, and the
            // shown number is offset by the page being drawn. For example, 3 pages before the
            // chapter and index 4 give 7, so current shows "8/200", next "9/200" and previous
            // "7/200".
            int pageNum = getCurrentPageIndexInChapter(book) + pageCountBeforeChapter;
            switch (pageIndex) {
                case next:
                    pageInfo = (pageNum + 2) + "/" + pageEnd;
                    break;

                case previous:
                    pageInfo = pageNum + "/" + pageEnd;
                    break;

                default:
                    pageInfo = (pageNum + 1) + "/" + pageEnd;
                    break;
            }
        } else {
            pageInfo = String.format(Abase.getResources().getString(R.string.count_down_tips),countDownSecond);
        }
        // Page info starts 2 dp left of the text's left margin, on the same baseline as the clock.
        int textLeftMargin = (int) (readConfigs.getLeftMargin() - 2.0f * density);
        paintContext.drawHFString(textLeftMargin, top, pageInfo);
        return true;
    }

    /**
     * Draws the formatted note total in the highlight colour with a 14 dp medium font, centred
     * horizontally on the cached screen width at the footer baseline.
     */
    private static void drawTotalNoteCount(ZLAndroidPaintContext paintContext, int top, int noteCount){

        String noteCountStr = String.format(Abase.getContext().getResources().getString(R.string.total_book_note_count),noteCount);
        paintContext.setHFTextColor(new ZLColor(Abase.getContext().getResources().getColor(readConfigs.getHighLightColor())));
        paintContext.setHFFont("sans-serif-medium", (int)(ScreenUtils.getScreenDensity() * 14.0f), false, false, false, false);
        int textLeftMargin = (ScreenUtils.getCachedScreenWidth() - paintContext.getHFStringWidth(noteCountStr)) / 2;
        paintContext.drawHFString(textLeftMargin, top, noteCountStr);
    }
}
