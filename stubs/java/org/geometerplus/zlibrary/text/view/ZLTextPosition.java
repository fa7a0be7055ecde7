// Stand-in for FBReaderJ's ZLTextPosition (org.geometerplus.zlibrary.text.view): a place in a text
// model as (paragraph, element, character), ordered in that order.
package org.geometerplus.zlibrary.text.view;

public abstract class ZLTextPosition implements Comparable<ZLTextPosition> {
    public abstract int getParagraphIndex();

    public abstract int getElementIndex();

    public abstract int getCharIndex();

    public boolean samePositionAs(ZLTextPosition position) {
        return compareTo(position) == 0;
    }

    @Override
    public int compareTo(ZLTextPosition position) {
        int diff = getParagraphIndex() - position.getParagraphIndex();
        if (diff == 0) {
            diff = getElementIndex() - position.getElementIndex();
        }
        if (diff == 0) {
            diff = getCharIndex() - position.getCharIndex();
        }
        return Integer.signum(diff);
    }

    @Override
    public boolean equals(Object object) {
        return object instanceof ZLTextPosition && samePositionAs((ZLTextPosition) object);
    }

    @Override
    public int hashCode() {
        return (getParagraphIndex() << 16) + (getElementIndex() << 8) + getCharIndex();
    }
}
