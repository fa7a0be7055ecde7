/*
 * Holds one sub-section of an EPUB chapter. EPubChapter reads its id and anchor and, after layout,
 * stores the anchor's page index in index.
 */
package com.meizu.media.ebook.reader.reader.formate.dangdang;

public class EPubNavPoint {
    String name;
    String fullName;
    String id;
    String anchor;
    boolean needPay;
    EPubChapter chapter;
    int index;

    @Override
    public String toString() {
        return "EPubNavPoint{" +
                "index=" + index +
                ", name='" + name + '\'' +
                ", fullName='" + fullName + '\'' +
                ", id='" + id + '\'' +
                ", anchor='" + anchor + '\'' +
                ", needPay=" + needPay +
                '}';
    }
}
