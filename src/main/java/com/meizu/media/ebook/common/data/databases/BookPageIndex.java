/*
 * Plain mutable holder for the bounds of one page: its page number, and its start and end
 * positions, each given as a paragraph, element and character index.
 */
package com.meizu.media.ebook.common.data.databases;

public class BookPageIndex {
    /**
     * The character indices have getters but no setters, so callers write them through these
     * public fields directly.
     */
    public int mEndCharIndex;
    public int mEndElementIndex;
    public int mEndParagraph;
    /**
     * Page number; setPage and getPage are its only accessors, and nothing here validates its
     * range.
     */
    public int mPage;
    public int mStartCharIndex;
    public int mStartElementIndex;
    public int mStartParagraph;

    public void setPage(int nPage) {
        this.mPage = nPage;
    }

    public int getPage() {
        return this.mPage;
    }

    /**
     * The start and end fields are independent; no method checks that the end lies after the
     * start.
     */
    public int getEndElementIndex() {
        return this.mEndElementIndex;
    }

    public int getEndParagraph() {
        return this.mEndParagraph;
    }

    public int getStartElementIndex() {
        return this.mStartElementIndex;
    }

    public int getEndCharIndex() {
        return this.mEndCharIndex;
    }

    public int getStartCharIndex() {
        return this.mStartCharIndex;
    }

    public int getStartParagraph() {
        return this.mStartParagraph;
    }

    public void setEndElementIndex(int nEndElementIndex) {
        this.mEndElementIndex = nEndElementIndex;
    }

    public void setEndParagraph(int nEndParagraph) {
        this.mEndParagraph = nEndParagraph;
    }

    public void setStartElementIndex(int nStartElementIndex) {
        this.mStartElementIndex = nStartElementIndex;
    }

    public void setStartParagraph(int nStartParagraph) {
        this.mStartParagraph = nStartParagraph;
    }
}
