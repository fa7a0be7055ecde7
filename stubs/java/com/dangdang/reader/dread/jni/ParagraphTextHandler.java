// Stand-in for the DangDang reader engine's ParagraphTextHandler: EpubWrap.getParagraphText puts the
// text it read and the character indexes it spans here.
package com.dangdang.reader.dread.jni;

public class ParagraphTextHandler {
    String text = "";
    int startElement;
    int endElement;

    public String getText() {
        return text;
    }

    public int getStartElement() {
        return startElement;
    }

    /** Inclusive. */
    public int getEndElement() {
        return endElement;
    }
}
