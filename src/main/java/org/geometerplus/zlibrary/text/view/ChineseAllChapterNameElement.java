/*
 * Holds a chapter title as a char array together with layout results that other code fills in: the
 * wrapped lines, the text height and width, and the total height. A value of -1 marks a size not
 * yet measured. reset drops the height results and lines so the title can be laid out again, while
 * textWidth keeps its value.
 */
package org.geometerplus.zlibrary.text.view;

import com.meizu.media.ebook.common.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The element of Chinese all chapter page title
 */
public class ChineseAllChapterNameElement extends ZLTextElement {
    /**
     * Returned directly by getLineInfo, so callers fill this list in place; reset empties it.
     */
    private final List<String> lineInfo = new ArrayList<>();
    private int height = -1;
    private int textHeight = -1;
    private int textWidth = -1;
    /**
     * Density-scaled and truncated to whole pixels; at density 3 the top margin is 210 px and the
     * bottom margin is 255 px.
     */
    private int topMargin = (int) (70 * ScreenUtils.getScreenDensity());
    private int bottomMargin = (int) (85 * ScreenUtils.getScreenDensity());
    private char[] title;

    public ChineseAllChapterNameElement(String text) {
        // Copies every char of text; a null text throws at length().
        title = new char[text.length()];
        text.getChars(0, title.length, title, 0);
    }

    public char[] getTitle() {
        return title;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void reset() {
        textHeight = -1;
        height = -1;
        lineInfo.clear();
    }

    public List<String> getLineInfo() {
        return lineInfo;
    }

    public int getTextHeight() {
        return textHeight;
    }

    public void setTextHeight(int textHeight) {
        this.textHeight = textHeight;
    }

    public int getTextWidth() {
        return textWidth;
    }

    public void setTextWidth(int textWidth) {
        this.textWidth = textWidth;
    }

    public int getBottomMargin() {
        return bottomMargin;
    }

    public int getTopMargin() {
        return topMargin;
    }
}
