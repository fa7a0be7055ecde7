// Stand-in for FBReaderJ's ZLTextRegion (org.geometerplus.zlibrary.text.view): consecutive areas of
// a page that belong to one word, link or image (its Soul).
package org.geometerplus.zlibrary.text.view;

import java.util.List;

public final class ZLTextRegion {
    public static class Soul implements Comparable<Soul> {
        public final int ParagraphIndex;
        public final int StartElementIndex;
        public final int EndElementIndex;

        public Soul(int paragraphIndex, int startElementIndex, int endElementIndex) {
            ParagraphIndex = paragraphIndex;
            StartElementIndex = startElementIndex;
            EndElementIndex = endElementIndex;
        }

        boolean accepts(ZLTextElementArea area) {
            return compareTo(area) == 0;
        }

        /** 0 when the area lies in this soul's elements, negative when the soul is before it. */
        public final int compareTo(ZLTextElementArea area) {
            if (ParagraphIndex != area.ParagraphIndex) {
                return ParagraphIndex < area.ParagraphIndex ? -1 : 1;
            }
            if (EndElementIndex < area.ElementIndex) {
                return -1;
            }
            return StartElementIndex > area.ElementIndex ? 1 : 0;
        }

        @Override
        public final int compareTo(Soul soul) {
            if (ParagraphIndex != soul.ParagraphIndex) {
                return ParagraphIndex < soul.ParagraphIndex ? -1 : 1;
            }
            if (EndElementIndex < soul.StartElementIndex) {
                return -1;
            }
            return StartElementIndex > soul.EndElementIndex ? 1 : 0;
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof Soul)) {
                return false;
            }
            final Soul soul = (Soul) o;
            return ParagraphIndex == soul.ParagraphIndex && StartElementIndex == soul.StartElementIndex
                    && EndElementIndex == soul.EndElementIndex;
        }

        @Override
        public int hashCode() {
            return ParagraphIndex * 31 + StartElementIndex;
        }
    }

    public interface Filter {
        boolean accepts(ZLTextRegion region);
    }

    public static final Filter AnyRegionFilter = region -> true;
    public static final Filter HyperlinkFilter = region -> region.getSoul() instanceof ZLTextHyperlinkRegionSoul;

    private final Soul mySoul;
    private final List<ZLTextElementArea> myList;
    private final int myFromIndex;
    private int myToIndex;

    ZLTextRegion(Soul soul, List<ZLTextElementArea> list, int fromIndex) {
        mySoul = soul;
        myList = list;
        myFromIndex = fromIndex;
        myToIndex = fromIndex + 1;
    }

    void extend() {
        ++myToIndex;
    }

    public Soul getSoul() {
        return mySoul;
    }

    public ZLTextElementArea getFirstArea() {
        return myList.get(myFromIndex);
    }

    public ZLTextElementArea getLastArea() {
        return myList.get(myToIndex - 1);
    }

    int distanceTo(int x, int y) {
        int distance = Integer.MAX_VALUE;
        for (int i = myFromIndex; i < myToIndex; ++i) {
            distance = Math.min(distance, myList.get(i).distanceTo(x, y));
        }
        return distance;
    }
}
