/*
 * Holds book, type and reference values as mutable fields, with no behaviour.
 */
package com.meizu.media.ebook.reader.thought;

public class ReportDetail {
    public long refRouterId;
    public int type;
    public long bookId;
    public String bookTitle;
    public int commentType;
    public long refId;
}
