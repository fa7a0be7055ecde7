package com.meizu.media.ebook.reader.reader.common;

import android.content.res.Resources;

/**
 * Fixed values of the reader: request codes, button states, how many chapters around the
 * current one are fetched ahead, the page's header, footer and margin sizes (in pixels, from the
 * screen density), and the patterns that find chapter titles in a plain text book.
 */
public class ReaderConstant {

    /** Request code of the top-up page started from the reader. */
    public static final int REQUSET_DEPOSIT = 1001;

    /** Chapters fetched on each side of the current one when a book opens. */
    public static final int DOWNLOAD_CHAPTER_WHEN_OPEN = 3;
    /** Chapters fetched on each side of the current one when the reader enters another chapter. */
    public static final int DOWNLOAD_CHAPTER_WHEN_CHAPTER_CHANGE = 2;

    public static final int[] PRESSED_STATE_SET = new int[]{android.R.attr.state_pressed};
    public static final int[] NOT_PRESSED_OR_FOCUSED_STATE_SET =
            new int[]{-android.R.attr.state_pressed, -android.R.attr.state_focused};

    private static final float DENSITY = Resources.getSystem().getDisplayMetrics().density;

    /** From the top edge of the page to the header line. */
    public static final float TopSlideToHeaderOption = 16 * DENSITY;
    /** Height of the header line (chapter title). */
    public static final float headerAreaHeight = 14 * DENSITY;
    /** From the header line to the first line of text. */
    public static final float TopHeaderToContentOption = 18 * DENSITY;
    /** Gap under the header kept free when a selection starts on the first line. */
    public static final float LeadingOption = 6 * DENSITY;

    /** From the bottom edge of the page to the footer line. */
    public static final float BottomSlideToFooterOption = 16 * DENSITY;
    /** Height of the footer line (time, battery, page). */
    public static final float footerAreaHeight = 14 * DENSITY;
    /** From the last line of text to the footer line. */
    public static final float BottomFooterToContentOption = 18 * DENSITY;
    /** Room a descending line may take below the text area before it is clipped. */
    public static final float BottomClipTolerance = 4 * DENSITY;

    public static final float LeftMarginOption = 24 * DENSITY;
    public static final float RightMarginOption = 24 * DENSITY;

    /** Space below a chapter name drawn at the top of a chapter's first page. */
    public static final float SpaceAfterChapterName = 30 * DENSITY;

    /**
     * Patterns that tell whether a text uses a kind of chapter heading. The entry at the same index
     * of getChapterTitlePatterns() matches the whole heading line of that kind.
     */
    private static final String[] CHAPTER_PATTERNS = {
            "^[ \\t\\u3000]*第[0-9０-９零〇一二两三四五六七八九十百千万]+[章节回卷集部篇]",
            "^[ \\t\\u3000]*[Cc][Hh][Aa][Pp][Tt][Ee][Rr][ \\t]*[0-9IVXLivxl]+",
            "^[ \\t\\u3000]*[卷篇][0-9０-９零〇一二两三四五六七八九十百千万]+",
            "^[ \\t\\u3000]*[0-9]{1,4}[.、．][ \\t\\u3000]*\\S",
    };

    private static final String[] CHAPTER_TITLE_PATTERNS = {
            "(?<=^\\uFEFF?)[ \\t\\u3000]*第[0-9０-９零〇一二两三四五六七八九十百千万]+[章节回卷集部篇].{0,40}$",
            "(?<=^\\uFEFF?)[ \\t\\u3000]*[Cc][Hh][Aa][Pp][Tt][Ee][Rr][ \\t]*[0-9IVXLivxl]+.{0,60}$",
            "(?<=^\\uFEFF?)[ \\t\\u3000]*[卷篇][0-9０-９零〇一二两三四五六七八九十百千万]+.{0,40}$",
            "(?<=^\\uFEFF?)[ \\t\\u3000]*[0-9]{1,4}[.、．][ \\t\\u3000]*\\S.{0,30}$",
    };

    public static String[] getChapterPatterns() {
        return CHAPTER_PATTERNS.clone();
    }

    public static String[] getChapterTitlePatterns() {
        return CHAPTER_TITLE_PATTERNS.clone();
    }
}
