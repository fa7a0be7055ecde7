/*
 * Measures text elements for page layout and tracks the text style currently in effect while a
 * paragraph is walked. It keeps one paint context, the current ZLTextStyle, lazily built metrics
 * and a cached line height. Callers pass each element through applyStyleChangeElement, or
 * applyStyleChanges over a range. Decorated styles are layered on the current one, and closing
 * elements return to its Base. Each style change re-sets the paint context font, which the width,
 * height and descent queries for words, images, spaces, indents, chapter titles and blank blocks
 * then read. Text-area sizes are the paint context size minus the margins from ReadConfigs.
 */
package com.meizu.media.ebook.reader.reader.common.fbreader;

import android.graphics.Rect;

import com.meizu.media.ebook.common.Abase;
import com.meizu.media.ebook.common.utils.ScreenUtils;
import com.meizu.media.ebook.reader.reader.common.ReadConfigs;

import java.util.List;

import org.geometerplus.zlibrary.core.util.ZLColor;
import org.geometerplus.zlibrary.core.view.ZLPaintContext;
import org.geometerplus.zlibrary.text.model.ZLTextMetrics;
import org.geometerplus.zlibrary.text.view.ChineseAllChapterNameElement;
import org.geometerplus.zlibrary.text.view.ZLTextBlankBlockElement;
import org.geometerplus.zlibrary.text.view.ZLTextControlElement;
import org.geometerplus.zlibrary.text.view.ZLTextElement;
import org.geometerplus.zlibrary.text.view.ZLTextFixedHSpaceElement;
import org.geometerplus.zlibrary.text.view.ZLTextHyperlinkControlElement;
import org.geometerplus.zlibrary.text.view.ZLTextImageElement;
import org.geometerplus.zlibrary.text.view.ZLTextParagraphCursor;
import org.geometerplus.zlibrary.text.view.ZLTextStyle;
import org.geometerplus.zlibrary.text.view.ZLTextStyleElement;
import org.geometerplus.zlibrary.text.view.ZLTextWord;
import org.geometerplus.zlibrary.text.view.style.ZLTextBaseStyle;
import org.geometerplus.zlibrary.text.view.style.ZLTextExplicitlyDecoratedStyle;
import org.geometerplus.zlibrary.text.view.style.ZLTextStyleCollection;
import org.geometerplus.zlibrary.text.view.style.ZLTextStyleDecoration;
import org.geometerplus.zlibrary.ui.android.view.ZLAndroidPaintContext;

public class StyleController {
    /**
     * Single shared instance, created on the first getInstance call.
     */
    private static StyleController instance = null;
    // 缓存行高度的成员变量,以避免反复计算行高
    private int cachedLineHeight = -1;
    /**
     * Every measurement goes through this context, so after setPaintContext the font applied by
     * setTextStyle is on the new context only once setTextStyle runs again.
     */
    private ZLPaintContext paintContext;
    private ZLTextStyle textStyle;
    /**
     * Built lazily by metrics() and cleared by resetMetrics.
     */
    private ZLTextMetrics metrics;
    // 该变量用于减少反复创建一个数组所带来的开销,以提高效率
    private char[] wordPartArray = new char[20];

    private ReadConfigs readConfigs;

    private StyleController() {
        readConfigs = ReadConfigs.getInstance();
        paintContext = new ZLAndroidPaintContext(null,
                ScreenUtils.getCachedScreenWidth(), ScreenUtils.getCachedScreenHeight(),
                0);
    }

    public static StyleController getInstance() {
        if (instance == null) {
            instance = new StyleController();
        }
        return instance;
    }

    public ZLPaintContext getPaintContext() {
        return paintContext;
    }

    public void setPaintContext(ZLPaintContext paintContext) {
        this.paintContext = paintContext;
    }

    /**
     * Makes the next metrics() call read the default and base font sizes from the style collection
     * again.
     */
    public void resetMetrics() {
        metrics = null;
    }

    protected ZLTextMetrics metrics() {
        if (metrics == null) {
            final ZLTextStyleCollection collection = ZLTextStyleCollection.Instance();
            final ZLTextBaseStyle baseStyle = collection.getBaseStyle();
            // The fourth argument is one and a half times the base font size, with integer
            // division: a base size of 20 gives 30 and a base size of 21 gives 31.
            metrics = new ZLTextMetrics(
                    ScreenUtils.getDensityDpi(),
                    collection.getDefaultFontSize(),
                    baseStyle.getFontSize(),
                    baseStyle.getFontSize() * 3 / 2,
                    100, 100
            );
        }
        return metrics;
    }


    public final ZLTextStyle getTextStyle() {
        return textStyle;
    }

    public final void setTextStyle(ZLTextStyle style) {
        // The cache is dropped only when the style object changes, but the font below is set on
        // every call. Re-applying the same style therefore still restores the font after another
        // call, such as setChapterFont, has changed it.
        if (textStyle != style) {
            textStyle = style;
            cachedLineHeight = -1;
        }
        // The font size needs metrics(), so this builds the metrics on first use.
        paintContext.setFont(
                style.getFontFamily(),
                style.getFontSize(metrics()),
                style.isBold(),
                style.isItalic(),
                style.isUnderline(),
                style.isStrikeThrough()
        );
    }


    public int getSpaceWidthInternal() {
        return paintContext.getSpaceWidth();
    }

    public final void resetTextStyle() {
        setTextStyle(ZLTextStyleCollection.Instance().getBaseStyle());
    }

    public final int getContextWidth() {
        return paintContext.getWidth();
    }

    public final int getContextHeight() {
        return paintContext.getHeight();
    }

    // 正文区域的尺寸,包括高度和宽度
    public int getTextAreaHeight() {
        // For example, a context height of 1920 with a top margin of 100 and a bottom margin of 80
        // gives 1740.
        int screenHeight = getContextHeight();
        return screenHeight - readConfigs.getTopMargin() - readConfigs.getBottomMargin();
    }

    public int getTextColumnWidth() {
        int screenWidth = getContextWidth();
        return screenWidth - readConfigs.getLeftMargin() - readConfigs.getRightMargin();
    }


    // ----------Style
    public void applyStyleChangeElement(ZLTextElement element) {
        // StyleClose is matched by identity before the type checks; any element that is none of
        // the three kinds leaves the style unchanged.
        if (element == ZLTextElement.StyleClose) {
            restoreBaseStyle();
        } else if (element instanceof ZLTextStyleElement) {
            applyStyleElement((ZLTextStyleElement) element);
        } else if (element instanceof ZLTextControlElement) {
            applyControl((ZLTextControlElement) element);
        }
    }

    public void applyStyleChanges(ZLTextParagraphCursor paragraphCursor, int index, int wordAreaNum) {
        int endIndex = wordAreaNum;

        // Applies the elements from index up to wordAreaNum, excluding wordAreaNum. The loop ends
        // only on equality, so index must not be greater than wordAreaNum.
        for (int i = index; i != endIndex; i++) {
            ZLTextElement element = paragraphCursor.getElement(i);
            applyStyleChangeElement(element);
        }
    }

    public void applyControl(ZLTextControlElement control) {
        // A start control with no decoration for its Kind falls back to the base style and drops
        // every style stacked before it. An end control steps back one level through Base.
        if (control.IsStart) {
            final ZLTextStyleDecoration decoration = ZLTextStyleCollection.Instance().getDecoration(control.Kind);
            if (decoration == null) {
                resetTextStyle();
                return;
            }

            if (control instanceof ZLTextHyperlinkControlElement) {
                final ZLTextHyperlinkControlElement hyperlinkControl = (ZLTextHyperlinkControlElement) control;
                // Hyperlink controls pass their Hyperlink into the decorated style.
                setTextStyle(decoration.createDecoratedStyle(textStyle, hyperlinkControl.Hyperlink));
            } else {
                setTextStyle(decoration.createDecoratedStyle(textStyle));
            }
        } else {
            setTextStyle(textStyle.Base);
        }
    }

    private void applyStyleElement(ZLTextStyleElement element) {
        // Wraps the current style with the element's explicit entry; a later StyleClose steps back
        // through the new style's Base.
        setTextStyle(new ZLTextExplicitlyDecoratedStyle(textStyle, element.Entry));
    }

    private void restoreBaseStyle() {
        setTextStyle(textStyle.Base);
    }

    /**
     * Uses the same three tests as applyStyleChangeElement, so anything this accepts changes the
     * style there.
     */
    public boolean isStyleChangeElement(ZLTextElement element) {
        return (element == ZLTextElement.StyleClose) ||
                (element instanceof ZLTextStyleElement) ||
                (element instanceof ZLTextControlElement);
    }
    // End Style

    // --------Element
    public final int getElementWidth(ZLTextElement element, int charIndex) {
        // charIndex is used only for words; the other kinds take their full width.
        if (element instanceof ZLTextWord) {
            return getWordWidth((ZLTextWord) element, charIndex);
        }
        if (element instanceof ZLTextImageElement) {
            final ZLTextImageElement imageElement = (ZLTextImageElement) element;
            // Images are sized against the text area, with the scaling chosen from the fit-images
            // option; a null size counts as width 0.
            final ZLPaintContext.Size size = paintContext.imageSize(
                    imageElement.ImageData,
                    getTextAreaSize(),
                    getScalingType(imageElement)
            );
            return size != null ? size.Width : 0;
        } else if (element == ZLTextElement.NBSpace) {
            return paintContext.getSpaceWidth();
        } else if (element == ZLTextElement.Indent) {
            // For example, an indent delta of 2 with a space width of 10 gives 20.
            return textStyle.getFirstLineIndentDelta() * paintContext.getSpaceWidth();
        } else if (element instanceof ZLTextFixedHSpaceElement) {
            return paintContext.getSpaceWidth() * ((ZLTextFixedHSpaceElement) element).Length;
        } else if (element == null) {
            return 0;
        }

        // Chapter names and blank blocks report the full text-area width.
        if (element instanceof ChineseAllChapterNameElement || element instanceof ZLTextBlankBlockElement) {
            return getTextAreaWidth();
        }

        return 0;
    }

    // 正文区域的尺寸,包括高度和宽度
    public int getTextAreaWidth() {
        // Gives the same value as getTextColumnWidth.
        int screenWidth = paintContext.getWidth();
        return screenWidth - readConfigs.getLeftMargin() - readConfigs.getRightMargin();
    }

    public final int getWordWidth(ZLTextWord word, int start) {
        // A word measured from its first character uses the word's own getWidth; any other start
        // measures only the tail from start to the end of the word.
        if (start == 0) {
            return word.getWidth(paintContext);
        } else {
            return paintContext.getStringWidth(word.Data, word.Offset + start, word.Length - start);
        }
    }

    /**
     * Returns the live scratch buffer that hyphen measurement copies into and may replace.
     */
    public char[] getMyWordPartArray() {
        return wordPartArray;
    }

    public void setMyWordPartArray(char[] myWordPartArray) {
        wordPartArray = myWordPartArray;
    }


    // length 为 -1 时取到单词末尾；addHyphen 为 true 时在末尾加上连字号（-）一起测量
    public final int getWordWidth(ZLTextWord word, int start, int length, boolean addHyphen) {
        // Length -1 means "to the end of the word". From position 0 it uses the whole-word width;
        // otherwise it becomes the remaining count, so start 3 of an 8-letter word gives 5.
        if (length == -1) {
            if (start == 0) {
                return word.getWidth(paintContext);
            }
            length = word.Length - start;
        }
        if (!addHyphen) {
            return paintContext.getStringWidth(word.Data, word.Offset + start, length);
        }
        char[] part = wordPartArray;
        final int partLength = length + 1;
        // The buffer grows only when it is too small, and the larger array is kept for later
        // calls. A 25-character part needs 26 slots, so a new 26-slot array replaces the initial
        // 20-slot one.
        if (partLength > part.length) {
            part = new char[partLength];
            wordPartArray = part;
        }
        System.arraycopy(word.Data, word.Offset + start, part, 0, length);
        part[length] = '-';
        return paintContext.getStringWidth(part, 0, partLength);
    }

    public ZLPaintContext.Size getTextAreaSize() {
        // Image sizing uses this box: the column width by the text-area height.
        return new ZLPaintContext.Size(getTextColumnWidth(), getTextAreaHeight());
    }

    /**
     * Values of the fit-images option that getScalingType reads.
     */
    public enum ImageFitting {
        none,
        covers,
        all,
    }

    protected final ZLPaintContext.ScalingType getScalingType(ZLTextImageElement imageElement) {
        // With covers, only cover images fit the area; other images use an integer coefficient.
        // With all, every image fits; with none, or any other value, none does.
        switch (readConfigs.getFitImagesToScreenOption()) {
            case covers:
                return imageElement.IsCover ? ZLPaintContext.ScalingType.FitMaximum : ZLPaintContext.ScalingType.IntegerCoefficient;
            case all:
                return ZLPaintContext.ScalingType.FitMaximum;
            case none:
            default:
                return ZLPaintContext.ScalingType.IntegerCoefficient;
        }
    }

    public final int getElementHeight(ZLTextElement element) {
        if (element instanceof ZLTextWord) {
            // All words share the cached line height of the current style.
            return getLineHeight();
        }
        if (element instanceof ZLTextImageElement) {
            final ZLTextImageElement imageElement = (ZLTextImageElement) element;
            final ZLPaintContext.Size size = paintContext.imageSize(
                    imageElement.ImageData,
                    getTextAreaSize(),
                    getScalingType(imageElement)
            );
            // Image height plus spacing from the line-space percent, at least 3. A string height
            // of 40 at 150 percent adds 40 × 50 / 100 = 20; at 100 percent the product is 0, so 3
            // is added.
            return (size != null ? size.Height : 0)
                    + Math.max(paintContext.getStringHeight() * (textStyle.getLineSpacePercent() - 100) / 100, 3);
        }

        if (element instanceof ChineseAllChapterNameElement) {
            ChineseAllChapterNameElement chapterElement = (ChineseAllChapterNameElement) element;
            int maxWidth = getTextAreaWidth(); // the chapter title text width
            String txt = String.valueOf(chapterElement.getTitle());

            // Called before this measurement appends its lines to the list from getLineInfo.
            chapterElement.reset();
            List<String> lineList = chapterElement.getLineInfo();
            // Switches the paint context to a bold chapter font, 8 × screen density larger than
            // the current style's size. The switch is not undone here, so words need setTextStyle
            // again before they are measured.
            paintContext.setChapterFont(
                    ReadConfigs.getInstance().getContentTextFont(),
                    (int) (getTextStyle().getFontSize() + 8 * ScreenUtils.getScreenDensity()),
                    true,
                    false,
                    false,
                    false);
            // The value is used as a character count that fits in maxWidth. The loop cuts that
            // many characters into a line and measures the rest, stopping on 0, on a count beyond
            // the remaining text or once the text is used up. A 30-character title with 12 fitting
            // per line gives lines of 12, 12 and 6.
            int measuredWidth = paintContext.measureChapterName(txt, maxWidth);
            while (measuredWidth > 0 && measuredWidth <= txt.length()) {
                lineList.add(txt.substring(0, measuredWidth));

                if (measuredWidth >= txt.length()) {
                    break;
                }

                txt = txt.substring(measuredWidth);
                measuredWidth = paintContext.measureChapterName(txt, maxWidth);
            }

            // Height is lines × chapter string height plus contentLineSpacing × (lines − 1) × 2.
            // Three lines of 50 with a spacing of 10 give 150 + 40 = 190.
            int height = 0;
            for (Object aLineList : lineList) {
                height += paintContext.getChapterStringHeight();
            }
            height += readConfigs.getContentLineSpacing() * (lineList.size() - 1) * 2;

            chapterElement.setTextWidth(paintContext.getChapterStringWitdh(
                    chapterElement.getTitle(), 0, chapterElement.getTitle().length));
            chapterElement.setTextHeight(height);
            // The element's total height adds its own top and bottom margins to the text height.
            chapterElement.setHeight(height + chapterElement.getTopMargin() + chapterElement.getBottomMargin());

            return chapterElement.getHeight();
        }

        if (element instanceof ZLTextBlankBlockElement) {
            ZLTextBlankBlockElement blankBlockElement = (ZLTextBlankBlockElement) element;
            return (int) blankBlockElement.getHeight();
        }

        return 0;
    }


    final int getLineHeight() {
        // Computed from the paint context font at the time of the call, for example 40 × 150 / 100
        // = 60. It stays until setTextStyle is given a different style object.
        if (cachedLineHeight == -1) {
            final ZLTextStyle lineTextStyle = textStyle;
            cachedLineHeight =
                    paintContext.getStringHeight() * lineTextStyle.getLineSpacePercent() / 100;
        }
        return cachedLineHeight;
    }

    /**
     * Only words have a descent; every other element reports 0.
     */
    public final int getElementDescent(ZLTextElement element) {
        if (element instanceof ZLTextWord) {
            return paintContext.getDescent();
        }
        return 0;
    }

    public boolean isHyphenationPossible() {
        return getTextStyle().allowHyphenations();
    }

    public ZLColor getHighlightingBackgroundColor() {
        // The option holds a color resource id, which is resolved through the application context.
        int color = readConfigs.getHighLightColor();
        return new ZLColor(Abase.getContext().getResources().getColor(color));
    }

    public Rect getFooterArea() {
        // A full-width strip from 6 pixels above the bottom margin down to the bottom of the
        // context.
        return new Rect(0, paintContext.getHeight() - readConfigs.getBottomMargin() - 6, paintContext.getWidth(), paintContext.getHeight());
    }

    public Rect getHeaderArea() {
        return new Rect(0, 0, paintContext.getWidth(), readConfigs.getTopMargin());
    }

    public Rect getLeftArea() {
        // The left margin column, between the header and the bottom margin.
        return new Rect(0, readConfigs.getTopMargin(), readConfigs.getLeftMargin(),
                paintContext.getHeight() - readConfigs.getBottomMargin());
    }
}
