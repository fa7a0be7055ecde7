// Stand-in for FBReaderJ's ZLTextParagraphCursor (org.geometerplus.zlibrary.text.view): one
// paragraph of a model split into elements: words (each CJK character on its own), spaces,
// controls, links and images.
package org.geometerplus.zlibrary.text.view;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.geometerplus.zlibrary.core.image.ZLImage;
import org.geometerplus.zlibrary.text.model.ZLTextModel;
import org.geometerplus.zlibrary.text.model.ZLTextParagraph;
import org.geometerplus.zlibrary.ui.android.image.InputStreamImageData;

public final class ZLTextParagraphCursor {
    // the cursors of the last few models read (a reader pages through one to three chapters at a time)
    private static final Map<ZLTextModel, Map<Integer, ZLTextParagraphCursor>> ourCache =
            new LinkedHashMap<ZLTextModel, Map<Integer, ZLTextParagraphCursor>>(4, 0.75f, true) {
                @Override
                protected boolean removeEldestEntry(Map.Entry<ZLTextModel, Map<Integer, ZLTextParagraphCursor>> eldest) {
                    return size() > 3;
                }
            };
    private static final String NO_BREAK_BEFORE = "，。、；：？！,.;:?!)]}”’）》」』〉】…—";
    private static final String NO_BREAK_AFTER = "([{“‘（《「『〈【";

    public final ZLTextModel Model;
    public final int Index;
    private final ArrayList<ZLTextElement> myElements = new ArrayList<>();

    /** The cursor of paragraph index, or null when the model has no such paragraph. */
    public static ZLTextParagraphCursor cursor(ZLTextModel model, int index) {
        if (model == null || index < 0 || index >= model.getParagraphsNumber()) {
            return null;
        }
        synchronized (ourCache) {
            Map<Integer, ZLTextParagraphCursor> cursors = ourCache.get(model);
            if (cursors == null || cursors.size() > 200) {
                cursors = new HashMap<>();
                ourCache.put(model, cursors);
            }
            ZLTextParagraphCursor result = cursors.get(index);
            if (result == null) {
                result = new ZLTextParagraphCursor(model, index);
                cursors.put(index, result);
            }
            return result;
        }
    }

    private ZLTextParagraphCursor(ZLTextModel model, int index) {
        Model = model;
        Index = index;
        for (ZLTextParagraph.EntryIterator it = model.getParagraph(index).iterator(); it.hasNext(); ) {
            it.next();
            switch (it.getType()) {
                case ZLTextParagraph.Entry.TEXT:
                    addWords(it.getTextData(), it.getTextOffset(), it.getTextLength());
                    break;
                case ZLTextParagraph.Entry.CONTROL:
                    myElements.add(new ZLTextControlElement(it.getControlKind(), it.getControlIsStart()));
                    break;
                case ZLTextParagraph.Entry.HYPERLINK_CONTROL:
                    myElements.add(new ZLTextHyperlinkControlElement(it.getControlKind(), it.getHyperlinkType(), it.getHyperlinkId()));
                    break;
                case ZLTextParagraph.Entry.IMAGE:
                    final ZLImage image = model.getImage(it.getImageId());
                    if (image != null) {
                        myElements.add(new ZLTextImageElement(it.getImageId(), new InputStreamImageData(image), it.getImageIsCover()));
                    }
                    break;
            }
        }
    }

    private static boolean isCJK(char ch) {
        final Character.UnicodeBlock block = Character.UnicodeBlock.of(ch);
        return block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
                || block == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
                || block == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS
                || block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
                || block == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
                || block == Character.UnicodeBlock.HIRAGANA || block == Character.UnicodeBlock.KATAKANA
                || block == Character.UnicodeBlock.GENERAL_PUNCTUATION && "“”‘’…—".indexOf(ch) >= 0;
    }

    /**
     * Break points come only from whitespace, a split around each CJK character and the two
     * punctuation lists; FBReaderJ instead asks a Unicode line breaker where each run of text may
     * break.
     */
    private void addWords(char[] data, int offset, int length) {
        final int end = offset + length;
        int wordStart = -1;
        for (int i = offset; i <= end; ++i) {
            final char ch = i < end ? data[i] : ' ';
            final boolean space = Character.isWhitespace(ch) || ch == '\u00A0';
            final boolean cjk = !space && isCJK(ch);
            if (wordStart != -1 && (space || cjk)) {
                addWord(data, wordStart, i - wordStart, ch);
                wordStart = -1;
            }
            if (space) {
                if (i == end) {
                    break;
                }
                final ZLTextElement spaceElement = ch == '\u00A0' ? ZLTextElement.NBSpace : ZLTextElement.HSpace;
                if (spaceElement == ZLTextElement.NBSpace || myElements.isEmpty()
                        || myElements.get(myElements.size() - 1) != ZLTextElement.HSpace) {
                    myElements.add(spaceElement);
                }
            } else if (cjk) {
                addWord(data, i, 1, i + 1 < end ? data[i + 1] : ' ');
            } else if (wordStart == -1) {
                wordStart = i;
            }
        }
    }

    private void addWord(char[] data, int start, int length, char next) {
        final boolean noBreak = NO_BREAK_BEFORE.indexOf(next) >= 0
                || length == 1 && NO_BREAK_AFTER.indexOf(data[start]) >= 0;
        myElements.add(new ZLTextWord(data, start, length, noBreak));
    }

    public boolean isFirst() {
        return Index == 0;
    }

    public boolean isLast() {
        return Index + 1 >= Model.getParagraphsNumber();
    }

    public boolean isEndOfSection() {
        return Model.getParagraph(Index).getKind() == ZLTextParagraph.Kind.END_OF_SECTION_PARAGRAPH;
    }

    public int getParagraphLength() {
        return myElements.size();
    }

    public ZLTextParagraphCursor previous() {
        return isFirst() ? null : cursor(Model, Index - 1);
    }

    public ZLTextParagraphCursor next() {
        return isLast() ? null : cursor(Model, Index + 1);
    }

    /** The element at index, or null past the paragraph's end. */
    public ZLTextElement getElement(int index) {
        return index >= 0 && index < myElements.size() ? myElements.get(index) : null;
    }

    public ArrayList<ZLTextElement> getMyElements() {
        return myElements;
    }
}
