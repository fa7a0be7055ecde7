// Stand-in for FBReaderJ's ZLTextWritablePlainModel (org.geometerplus.zlibrary.text.model): keeps
// the paragraphs in memory (the cache directory and block sizes of the original are not used).
package org.geometerplus.zlibrary.text.model;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.geometerplus.zlibrary.core.image.ZLImage;

public class ZLTextWritablePlainModel implements ZLTextWritableModel {
    private final Map<String, ZLImage> myImageMap;
    private final ArrayList<Paragraph> myParagraphs = new ArrayList<>();
    private final ArrayList<Integer> myTextSizes = new ArrayList<>();

    /**
     * Only imageMap is kept and the other arguments are ignored, so paragraphs stay in memory
     * lists; FBReaderJ's model instead writes its text into cache files under directoryName, in
     * blocks of dataBlockSize.
     */
    public ZLTextWritablePlainModel(String id, String language, int arraySize, int dataBlockSize,
                                    String directoryName, String extension, Map<String, ZLImage> imageMap) {
        myImageMap = imageMap;
    }

    @Override
    public int getParagraphsNumber() {
        return myParagraphs.size();
    }

    @Override
    public ZLTextParagraph getParagraph(int index) {
        return myParagraphs.get(index);
    }

    @Override
    public int getTextLength(int index) {
        if (index < 0 || myTextSizes.isEmpty()) {
            return 0;
        }
        return myTextSizes.get(Math.min(index, myTextSizes.size() - 1));
    }

    @Override
    public ZLImage getImage(String id) {
        return myImageMap != null ? myImageMap.get(id) : null;
    }

    @Override
    public void createParagraph(byte kind) {
        myParagraphs.add(new Paragraph(kind));
        myTextSizes.add(getTextLength(myTextSizes.size() - 1));
    }

    private void add(Object[] entry) {
        myParagraphs.get(myParagraphs.size() - 1).myEntries.add(entry);
    }

    @Override
    public void addText(char[] text) {
        addText(text, 0, text.length);
    }

    @Override
    public void addText(char[] text, int offset, int length) {
        add(new Object[]{ZLTextParagraph.Entry.TEXT, text, offset, length});
        final int last = myTextSizes.size() - 1;
        myTextSizes.set(last, myTextSizes.get(last) + length);
    }

    @Override
    public void addControl(byte kind, boolean isStart) {
        add(new Object[]{ZLTextParagraph.Entry.CONTROL, kind, isStart});
    }

    @Override
    public void addHyperlinkControl(byte kind, byte type, String id) {
        add(new Object[]{ZLTextParagraph.Entry.HYPERLINK_CONTROL, kind, type, id});
    }

    @Override
    public void addImage(String id, boolean isCover) {
        add(new Object[]{ZLTextParagraph.Entry.IMAGE, id, isCover});
    }

    @Override
    public void stopReading() {
    }

    @Override
    public void clearResource() {
        myParagraphs.clear();
        myTextSizes.clear();
    }

    private static final class Paragraph implements ZLTextParagraph {
        final byte myKind;
        final List<Object[]> myEntries = new ArrayList<>();

        Paragraph(byte kind) {
            myKind = kind;
        }

        @Override
        public byte getKind() {
            return myKind;
        }

        @Override
        public EntryIterator iterator() {
            return new EntryIterator() {
                int myIndex = -1;
                Object[] myEntry;

                public boolean hasNext() {
                    return myIndex + 1 < myEntries.size();
                }

                public void next() {
                    myEntry = myEntries.get(++myIndex);
                }

                public byte getType() {
                    return (Byte) myEntry[0];
                }

                public char[] getTextData() {
                    return (char[]) myEntry[1];
                }

                public int getTextOffset() {
                    return (Integer) myEntry[2];
                }

                public int getTextLength() {
                    return (Integer) myEntry[3];
                }

                public byte getControlKind() {
                    return (Byte) myEntry[1];
                }

                public boolean getControlIsStart() {
                    return getType() == Entry.HYPERLINK_CONTROL || (Boolean) myEntry[2];
                }

                public byte getHyperlinkType() {
                    return (Byte) myEntry[2];
                }

                public String getHyperlinkId() {
                    return (String) myEntry[3];
                }

                public String getImageId() {
                    return (String) myEntry[1];
                }

                public boolean getImageIsCover() {
                    return (Boolean) myEntry[2];
                }
            };
        }
    }
}
