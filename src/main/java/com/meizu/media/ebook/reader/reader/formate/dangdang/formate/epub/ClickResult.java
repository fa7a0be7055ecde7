package com.meizu.media.ebook.reader.reader.formate.dangdang.formate.epub;

import android.graphics.Rect;

/**
 * What a tap on an EPUB page hit, as the DangDang engine answers EpubWrap.clickEvent: a character
 * of the text (its index in the file), a link inside the book, a note's marker, or nothing.
 */
public class ClickResult {

    public enum ClickType {
        None, Text, InnerGoto, InnerLabel
    }

    private final ClickType type;
    private final int elementIndex;

    public ClickResult(ClickType type, int elementIndex) {
        this.type = type;
        this.elementIndex = elementIndex;
    }

    public ClickType getType() {
        return type;
    }

    /**
     * The index of the character hit in its file, -1 when no character was hit.
     */
    public int getElementIndex() {
        return elementIndex;
    }

    /**
     * The engine answers a character index, or a negative value when the tap is off the text.
     */
    public static ClickResult convertClickResult(int clickEvent) {
        if (clickEvent < 0) {
            return new ClickResult(ClickType.None, -1);
        }
        return new ClickResult(ClickType.Text, clickEvent);
    }

    /**
     * A link to another place in the book: the target file (in DangChapter.getPath() form) and
     * the page in it, -1 when the link names no page.
     */
    public static class InnerGotoClickResult extends ClickResult {
        private final String href;
        private final int pageIndex;

        public InnerGotoClickResult(int elementIndex, String href, int pageIndex) {
            super(ClickType.InnerGoto, elementIndex);
            this.href = href;
            this.pageIndex = pageIndex;
        }

        public String getHref() {
            return href;
        }

        public int getPageIndex() {
            return pageIndex;
        }
    }

    /**
     * A note's marker: the note's text and where the marker's image lies on the page.
     */
    public static class InnerLabelClickResult extends ClickResult {
        private final String labelContent;
        private final Rect imgRect;

        public InnerLabelClickResult(int elementIndex, String labelContent, Rect imgRect) {
            super(ClickType.InnerLabel, elementIndex);
            this.labelContent = labelContent;
            this.imgRect = imgRect;
        }

        public String getLabelContent() {
            return labelContent;
        }

        public Rect getImgRect() {
            return imgRect;
        }
    }
}
