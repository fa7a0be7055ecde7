package com.meizu.media.ebook.reader.reader.common.fbreader;

/**
 * Which of the three buffered pages is meant: the one before the shown page, the shown page, or
 * the one after it. Turning animations resolve a gesture to previous or next.
 */
public enum PageIndex {
    previous, current, next
}
