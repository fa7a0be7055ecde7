/*
 * Lays out reader pages by filling a page with text lines, starting from its start cursor, until
 * the page height, the section or the chapter runs out. Each line is measured element by element
 * against the shared StyleController's current style. Finished lines go into a shared line-info
 * cache, which is looked up with a fresh ZLTextLineInfo built from the paragraph, the start
 * position and the style. preparePaintInfo first seeds that cache with the page's existing lines
 * and clears the page's element map, while preparePaintInfoForPaging only resizes and refills.
 * fillPage drives buildLine line by line, and buildLine finds break points, hyphenates or splits
 * an overflowing word, and leaves the style state at the line's end.
 */
package com.meizu.media.ebook.reader.reader.common.fbreader;

import com.meizu.media.ebook.common.utils.LogUtils;
import com.meizu.media.ebook.reader.reader.common.ReadConfigs;

import java.util.ConcurrentModificationException;
import java.util.HashMap;

import org.geometerplus.zlibrary.core.view.ZLPaintContext;
import org.geometerplus.zlibrary.text.hyphenation.ZLTextHyphenationInfo;
import org.geometerplus.zlibrary.text.hyphenation.ZLTextHyphenator;
import org.geometerplus.zlibrary.text.view.ChineseAllChapterNameElement;
import org.geometerplus.zlibrary.text.view.ZLTextBlankBlockElement;
import org.geometerplus.zlibrary.text.view.ZLTextControlElement;
import org.geometerplus.zlibrary.text.view.ZLTextElement;
import org.geometerplus.zlibrary.text.view.ZLTextImageElement;
import org.geometerplus.zlibrary.text.view.ZLTextLineInfo;
import org.geometerplus.zlibrary.text.view.ZLTextPage;
import org.geometerplus.zlibrary.text.view.ZLTextParagraphCursor;
import org.geometerplus.zlibrary.text.view.ZLTextStyle;
import org.geometerplus.zlibrary.text.view.ZLTextWord;
import org.geometerplus.zlibrary.text.view.ZLTextWordCursor;

public class LayoutUtil {

    /**
     * Singleton whose current text style is read and changed by every layout step here, so calls
     * must not interleave with other users of its style state.
     */
    private static StyleController styleController = StyleController.getInstance();

    /**
     * Singleton holding the line-info cache that buildLine reads and writes and that
     * preparePaintInfo seeds.
     */
    private static CommonCache commonCache = CommonCache.getInstance();

    public static void preparePaintInfo(ZLTextPage page) {
        // The page is resized to the current column and text-area size before layout, so lines are
        // measured against current settings.
        page.setSize(styleController.getTextColumnWidth(),
                styleController.getTextAreaHeight(), false, false);
        final HashMap<ZLTextLineInfo, ZLTextLineInfo> currentInfoHash = commonCache.getMyLineInfoCache();
        // This takes the same lock as the static synchronized fillPage, so seeding the cache
        // cannot overlap a page fill.
        synchronized (LayoutUtil.class) {
            try {
                // Existing lines are stored under themselves, so buildLine can return them as
                // cache hits instead of measuring again.
                for (ZLTextLineInfo info : page.LineInfos) {
                    currentInfoHash.put(info, info);
                }
            } catch (ConcurrentModificationException e) {
                LogUtils.w(String.valueOf(e));
            }
        }
        page.TextElementMap.clear();
        fillPage(page, page.StartCursor, page.EndCursor);
    }

    // Lays out lines from start until the page height is used up, the section or the chapter ends.
    private synchronized static void fillPage(ZLTextPage page, ZLTextWordCursor start, ZLTextWordCursor end){
        // Layout results are the end cursor and page.LineInfos, both rebuilt from the start
        // cursor.
        end.setCursor(start);
        int heightRest = page.getTextHeight();
        page.LineInfos.clear();
        // With Column0Height at zero, the overflow test below only drops a line once at least one
        // line is on the page, so a first line taller than the page is still kept.
        page.Column0Height = 0;
        while(true) {
            styleController.resetTextStyle();
            final ZLTextParagraphCursor paragraphCursor = end.getParagraphCursor();
            if (paragraphCursor == null) {
                break;
            }
            final int lineEndElementIndex = end.getElementIndex();
            final int lineStartCharIndex = end.getCharIndex();
            // The style is replayed from the paragraph start up to the current element, so a page
            // that begins mid-paragraph uses the style in effect there.
            styleController.applyStyleChanges(paragraphCursor, 0, lineEndElementIndex);
            final ZLTextStyle baseStyle = styleController.getTextStyle();

            // This seed line only supplies, through its End indices, the first start position
            // passed to buildLine.
            ZLTextLineInfo info = new ZLTextLineInfo(paragraphCursor, lineEndElementIndex, lineStartCharIndex, baseStyle);
            final int rightBorder = info.ParagraphCursorLength;
            while (info.EndElementIndex != rightBorder) {

                info = buildLine(page, paragraphCursor, info.EndElementIndex, info.EndCharIndex, rightBorder);
                // A line with no height skips the rest of the paragraph by moving the end cursor
                // to the paragraph length.
                if (info.Height <= 0) {
                    end.moveTo(rightBorder, info.EndCharIndex);
                    break;
                }
                heightRest -= info.Height + info.Descent;
                // A line that overflows is dropped without advancing the end cursor, so the next
                // page starts with it.
                if (heightRest < 0 && page.LineInfos.size() > page.Column0Height) {
                    break;
                }
                // Spacing after a line is charged only once the line is accepted. If it makes the
                // rest negative, the line stays and the page ends after it.
                heightRest -= info.VSpaceAfter;
                end.moveTo(info.EndElementIndex, info.EndCharIndex);
                page.LineInfos.add(info);
                if (heightRest < 0) {
                    break;
                }
            }

            // The cursor moves to the next paragraph only when the whole paragraph was laid out.
            // Otherwise the page ends mid-paragraph.
            final boolean isMoveParagraphSuccessful = end.isEndOfParagraph() && end.nextParagraph();
            if (end.getParagraphCursor() == null || !isMoveParagraphSuccessful
                    || end.getParagraphCursor().isEndOfSection()) {
                break;
            }
            if (heightRest < 0) {
                break;
            }
            if (end.getParagraphCursor() != null && end.getParagraphCursor().isEndOfSection() &&
                    page.LineInfos.size() != page.Column0Height) {
                break;
            }

            // Layout stops before crossing the page's chapter end paragraph.
            if (end.getParagraphIndex() > page.getChapterEndParagraph()) {
                break;
            }
        }
        // Resetting the style keeps later callers from inheriting the last paragraph's style.
        styleController.resetTextStyle();
    }

    // Builds one line starting at the given element and char, using the line cache when possible.
    private static ZLTextLineInfo buildLine(ZLTextPage page,ZLTextParagraphCursor paragraphCursor, int startIndex, int startCharIndex, int rightBorder) {
        final ZLPaintContext context = styleController.getPaintContext();
        ZLTextLineInfo info = new ZLTextLineInfo(paragraphCursor, startIndex, startCharIndex, styleController.getTextStyle());
        final HashMap<ZLTextLineInfo, ZLTextLineInfo> infoHash = commonCache.getMyLineInfoCache();
        ZLTextLineInfo cachedInfo = infoHash.get(info);
        if (cachedInfo != null) {
            // On a cache hit, the style changes between start and cached end are replayed, so the
            // style state matches what a full measurement would leave.
            styleController.applyStyleChanges(paragraphCursor, startIndex, cachedInfo.EndElementIndex);
            return cachedInfo;
        }

        final boolean isFirstLine = startIndex == 0 && startCharIndex == 0;
        ZLTextElement element = paragraphCursor.getElement(startIndex);

        int currentElementIndex = startIndex;
        int currentCharIndex = startCharIndex;
        if (isFirstLine) {
            // On a paragraph's first line, leading style elements are applied and skipped, so the
            // start style, indent and real start indices refer to the first content element.
            while (styleController.isStyleChangeElement(element)) {
                styleController.applyStyleChangeElement(element);
                ++currentElementIndex;
                currentCharIndex = 0;
                if (currentElementIndex == rightBorder) {
                    break;
                }
                element = paragraphCursor.getElement(currentElementIndex);
            }
            info.StartStyle = styleController.getTextStyle();
            info.RealStartElementIndex = currentElementIndex;
            info.RealStartCharIndex = currentCharIndex;
        }
        ZLTextStyle storedStyle = styleController.getTextStyle();

        info.LeftIndent = styleController.getTextStyle().getLeftIndent();
        // Images get no first-line indent. For example, a delta of 2 with a space width of 10 adds
        // 20 to the left indent.
        if (isFirstLine && !(element instanceof ZLTextImageElement)) {
            info.LeftIndent += storedStyle.getFirstLineIndentDelta() *
                    styleController.getPaintContext().getSpaceWidth();
        }
        info.Width = info.LeftIndent;
        // A first line holding only style elements ends where it starts, at the paragraph end.
        if (info.RealStartElementIndex == rightBorder) {
            info.EndElementIndex = info.RealStartElementIndex;
            info.EndCharIndex = info.RealStartCharIndex;
            return info;
        }

        int newWidth = info.Width;
        int newHeight = info.Height;
        int newDescent = info.Descent;
        int newSpaceCounter = 0;
        final int maxWidth = page.getTextWidth();
        boolean wordOccurred = false;
        boolean isVisible = false;
        int lastSpaceWidth = 0;
        int internalSpaceCounter = 0;
        boolean removeLastSpace = false;
        while(true) {
            final ZLTextElement currentElement = paragraphCursor.getElement(currentElementIndex);
            newWidth += styleController.getElementWidth(currentElement, currentCharIndex);
            newHeight = Math.max(newHeight, styleController.getElementHeight(currentElement));
            newDescent = Math.max(newDescent, styleController.getElementDescent(currentElement));
            // Only a space that follows a word counts and adds a space width, so a run of spaces
            // widens the line once.
            if (currentElement == ZLTextElement.HSpace) {
                if (wordOccurred) {
                    wordOccurred = false;
                    ++newSpaceCounter;
                    ++internalSpaceCounter;
                    lastSpaceWidth = context.getSpaceWidth();
                    newWidth += lastSpaceWidth;
                }
            } else if (currentElement == ZLTextElement.NBSpace) {
                wordOccurred = true;
            } else if (currentElement instanceof ZLTextWord ||
                    currentElement instanceof ZLTextImageElement) {
                isVisible = true;
                wordOccurred = true;
            } else if (styleController.isStyleChangeElement(currentElement)) {
                styleController.applyStyleChangeElement(currentElement);
            } else if(currentElement instanceof ZLTextBlankBlockElement ||
                    currentElement instanceof ChineseAllChapterNameElement) {
                isVisible = true;
                wordOccurred = true;
            }

            // An overflow stops the scan once a break point has been recorded or the element is a
            // word. Before that, non-word elements keep being added.
            if (newWidth > maxWidth && (info.EndElementIndex != startIndex || currentElement instanceof ZLTextWord)) {
                break;
            }

            currentElementIndex += 1;
            currentCharIndex = 0;
            // The paragraph end is always a break point.
            boolean canBreak = currentElementIndex == rightBorder;

            if (!canBreak) {
                final ZLTextElement nextElement = paragraphCursor.getElement(currentElementIndex);
                final boolean nextIsWord = nextElement instanceof ZLTextWord;
                final boolean currentIsWord = currentElement instanceof ZLTextWord;
                // A break is refused next to a no-break space, before a word that follows a
                // non-word, and before an image or control element. Between two words it is also
                // refused when the current word is marked no-break.
                if (nextIsWord && currentIsWord) {
                    canBreak = !((ZLTextWord) currentElement).isMyNoBreak() && currentElement != ZLTextElement.NBSpace
                            && nextElement != ZLTextElement.NBSpace
                            && !(nextIsWord && !currentIsWord)
                            && !(nextElement instanceof ZLTextImageElement)
                            && !(nextElement instanceof ZLTextControlElement);
                } else {
                    canBreak = currentElement != ZLTextElement.NBSpace
                            && nextElement != ZLTextElement.NBSpace
                            && !(nextIsWord && !currentIsWord)
                            && !(nextElement instanceof ZLTextImageElement)
                            && !(nextElement instanceof ZLTextControlElement);
                }
            }
            // The line is committed up to this break point. The style is saved so it can be
            // restored here if later elements are dropped.
            if (canBreak) {
                info.IsVisible = isVisible;
                info.Width = newWidth;
                if (info.Height < newHeight) {
                    info.Height = newHeight;
                }
                if (info.Descent < newDescent) {
                    info.Descent = newDescent;
                }
                info.EndElementIndex = currentElementIndex;
                info.EndCharIndex = 0;
                info.SpaceCounter = newSpaceCounter;
                storedStyle = styleController.getTextStyle();
                // If no word followed the last counted space, that trailing space is removed from
                // the width and the space count after the scan.
                removeLastSpace = !wordOccurred && internalSpaceCounter > 0;
            }
            if (currentElementIndex == rightBorder) {
                break;
            }


        }
        // Try to fit part of the overflowing word by hyphenating it.
        if (currentElementIndex != rightBorder && (styleController.isHyphenationPossible() || info.EndElementIndex == startIndex)) {
            final ZLTextElement currentElement = paragraphCursor.getElement(currentElementIndex);
            if (currentElement instanceof ZLTextWord) {
                ZLTextWord word = (ZLTextWord) currentElement;
                int removeWidth = styleController.getWordWidth(word, currentCharIndex);
                // Removing the overflowing word's width leaves the room still free on the line,
                // which becomes wordWidth.
                newWidth -= removeWidth;
                final int wordWidth = maxWidth - newWidth;
                // The grouping is (length above 3 and room above two spaces) or no break point
                // yet, so a line with nothing on it always tries to split.
                if (word.Length > 3 && wordWidth > context.getSpaceWidth()*2 || info.EndElementIndex == startIndex) {
                    ZLTextHyphenationInfo hyphenationInfo = ZLTextHyphenator.Instance().getInfo(word);
                    int subwordStartIndex = currentCharIndex;
                    int subwordEndIndex = currentCharIndex;
                    int subwordWidth = 0;
                    // This binary search looks for the longest prefix ending at an allowed
                    // hyphenation point that fits. For a 10-char word from index 0, mid is 5, and
                    // if 5 is not allowed but 4 is, a 4-char prefix plus a hyphen is measured.
                    for (int right = word.Length - 1; right > subwordEndIndex; ) {
                        int mid = (subwordEndIndex + right + 1) / 2;
                        int hyphenationPosition = mid;
                        while (hyphenationPosition > subwordEndIndex &&
                                !hyphenationInfo.isHyphenationPossible(hyphenationPosition)) {
                            hyphenationPosition -= 1;
                        }

                        if (hyphenationPosition > subwordEndIndex) {
                            // No extra hyphen is counted when the prefix already ends in '-'.
                            int w = styleController.getWordWidth(word, currentCharIndex, hyphenationPosition - currentCharIndex, word.Data[word.Offset + hyphenationPosition - 1] != '-');
                            if (w < wordWidth) {
                                subwordEndIndex = mid;
                                subwordStartIndex = hyphenationPosition;
                                subwordWidth = w;
                            } else {
                                right = mid - 1;
                            }
                        } else {
                            // With no allowed point between the lower bound and mid, the search
                            // moves its lower bound up to mid.
                            subwordEndIndex = mid;
                        }
                    }
                    // No hyphenation point fits on an otherwise empty line: split the word by characters.
                    if (subwordStartIndex == currentCharIndex && info.EndElementIndex == startIndex) {
                        // At least one character is taken, so the layout always moves forward even
                        // if it overflows.
                        subwordStartIndex = currentCharIndex + 1;
                        subwordWidth = styleController.getWordWidth(word, currentCharIndex, subwordStartIndex - currentCharIndex, false);
                        int right = word.Length == subwordStartIndex ? word.Length : word.Length - 1;
                        while (right > subwordStartIndex) {
                            int mid = (subwordStartIndex + right + 1) / 2;
                            // This second binary search finds the longest character prefix whose
                            // width, with a hyphen unless it ends in '-', fits in the free room.
                            int w = styleController.getWordWidth(word, currentCharIndex, mid - currentCharIndex, word.Data[word.Offset + mid -1] != '-');
                            if (w <= wordWidth) {
                                subwordStartIndex = mid;
                                subwordWidth = w;
                            } else {
                                right = mid - 1;
                            }
                        }
                    }
                    // The partial word ends the line. EndCharIndex points inside the word, so the
                    // next line resumes there.
                    if (subwordStartIndex > currentCharIndex) {
                        info.IsVisible = true;
                        info.Width = newWidth + subwordWidth;
                        if (info.Height < newHeight) {
                            info.Height = newHeight;
                        }
                        if (info.Descent < newDescent) {
                            info.Descent = newDescent;
                        }
                        info.EndElementIndex = currentElementIndex;
                        info.EndCharIndex = subwordStartIndex;
                        info.SpaceCounter = newSpaceCounter;

                        storedStyle = styleController.getTextStyle();
                        removeLastSpace = false;
                    }
                }
            }
        }

        if (removeLastSpace) {
            info.Width -= lastSpaceWidth;
            --info.SpaceCounter;
        }
        // The style is restored to its state at the chosen break point, so the next line starts
        // with the correct style.
        styleController.setTextStyle(storedStyle);

        if (isFirstLine) {
            // Space before the paragraph is added to the first line's height.
            info.Height += info.StartStyle.getSpaceBefore();
        }
        // The gap after a line is the configured line spacing minus the descent. For example, a
        // spacing of 20 and a descent of 5 give 15.
        info.VSpaceAfter = ReadConfigs.getInstance().getContentLineSpacing() - info.Descent;
        // Lines ending at a border shorter than the paragraph are returned without being cached.
        if (info.EndElementIndex == rightBorder && rightBorder != info.ParagraphCursorLength) {
            return info;
        }
        commonCache.getMyLineInfoCache().put(info, info);
        return info;
    }

    /**
     * Unlike preparePaintInfo, this neither seeds the line cache from the page's old lines nor
     * clears its element map.
     */
    public static void preparePaintInfoForPaging(ZLTextPage page) {
        page.setSize(styleController.getTextColumnWidth(),
                styleController.getTextAreaHeight(), false, false);
        fillPage(page, page.StartCursor, page.EndCursor);
    }

}
