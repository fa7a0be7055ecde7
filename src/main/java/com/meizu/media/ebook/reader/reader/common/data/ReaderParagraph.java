package com.meizu.media.ebook.reader.reader.common.data;

import com.meizu.media.ebook.reader.reader.common.ReadPosition;

import java.util.ArrayList;
import java.util.List;

/**
 * A run of text handed to text-to-speech: it starts at start and ends at end (inclusive, in
 * elements). paragraphLength is the number of elements left in the paragraph from start, which
 * may be more than the text holds when the paragraph was split. pages collects the element
 * indices at which a page ends inside this run, in ascending order.
 */
public class ReaderParagraph {
    private final ReadPosition start;
    private final ReadPosition end;
    private final String text;
    private final int paragraphLength;
    private final List<Integer> pages = new ArrayList<>();

    public ReaderParagraph(ReadPosition start, ReadPosition end, String text, int paragraphLength) {
        this.start = start;
        this.end = end;
        this.text = text;
        this.paragraphLength = paragraphLength;
    }

    public ReadPosition getStart() {
        return start;
    }

    public ReadPosition getEnd() {
        return end;
    }

    public String getText() {
        return text;
    }

    public int getParagraphLength() {
        return paragraphLength;
    }

    public List<Integer> getPages() {
        return pages;
    }

    @Override
    public String toString() {
        return "ReaderParagraph{start=" + start + ", end=" + end + ", length=" + paragraphLength
                + ", text='" + text + "'}";
    }
}
