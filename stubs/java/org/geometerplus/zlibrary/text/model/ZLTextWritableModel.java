// Stand-in for FBReaderJ's ZLTextWritableModel (org.geometerplus.zlibrary.text.model): the text
// model that readers append paragraphs and entries to.
package org.geometerplus.zlibrary.text.model;

public interface ZLTextWritableModel extends ZLTextModel {
    void createParagraph(byte kind);

    void addText(char[] text);

    void addText(char[] text, int offset, int length);

    void addControl(byte kind, boolean isStart);

    void addHyperlinkControl(byte kind, byte type, String id);

    void addImage(String id, boolean isCover);

    void stopReading();

    void clearResource();
}
