// Stand-in for FBReaderJ's ZLTextElementAreaVector (org.geometerplus.zlibrary.text.view): a page's
// laid-out areas in order, grouped into regions (a word, a link's words, an image).
package org.geometerplus.zlibrary.text.view;

import java.util.ArrayList;
import java.util.List;

public final class ZLTextElementAreaVector {
    private final List<ZLTextElementArea> myAreas = new ArrayList<>();
    private final List<ZLTextRegion> myRegions = new ArrayList<>();
    private ZLTextRegion myCurrentRegion;

    public synchronized void clear() {
        myAreas.clear();
        myRegions.clear();
        myCurrentRegion = null;
    }

    public synchronized int size() {
        return myAreas.size();
    }

    public synchronized ZLTextElementArea get(int index) {
        return index >= 0 && index < myAreas.size() ? myAreas.get(index) : null;
    }

    public synchronized boolean add(ZLTextElementArea area) {
        final ZLTextHyperlink hyperlink = area.Style != null ? area.Style.Hyperlink : null;
        if (myCurrentRegion != null && hyperlink != null && hyperlink != ZLTextHyperlink.NO_LINK
                && myCurrentRegion.getSoul() instanceof ZLTextHyperlinkRegionSoul
                && ((ZLTextHyperlinkRegionSoul) myCurrentRegion.getSoul()).Hyperlink == hyperlink) {
            myCurrentRegion.extend();
        } else if (myCurrentRegion != null && myCurrentRegion.getSoul().accepts(area)) {
            myCurrentRegion.extend();
        } else {
            final ZLTextRegion.Soul soul;
            if (hyperlink != null && hyperlink != ZLTextHyperlink.NO_LINK) {
                soul = new ZLTextHyperlinkRegionSoul(area, hyperlink);
            } else if (area.Element instanceof ZLTextImageElement) {
                soul = new ZLTextImageRegionSoul(area, (ZLTextImageElement) area.Element);
            } else {
                soul = new ZLTextRegion.Soul(area.ParagraphIndex, area.ElementIndex, area.ElementIndex);
            }
            myCurrentRegion = new ZLTextRegion(soul, myAreas, myAreas.size());
            myRegions.add(myCurrentRegion);
        }
        return myAreas.add(area);
    }

    public synchronized ZLTextElementArea getFirstArea() {
        return myAreas.isEmpty() ? null : myAreas.get(0);
    }

    public synchronized ZLTextElementArea getLastArea() {
        return myAreas.isEmpty() ? null : myAreas.get(myAreas.size() - 1);
    }

    /** The first area at or after the position. */
    public synchronized ZLTextElementArea getFirstAfter(ZLTextPosition position) {
        for (ZLTextElementArea area : myAreas) {
            if (position.compareTo(area) <= 0) {
                return area;
            }
        }
        return null;
    }

    /** The last area at or before the position. */
    public synchronized ZLTextElementArea getLastBefore(ZLTextPosition position) {
        for (int i = myAreas.size() - 1; i >= 0; --i) {
            if (position.compareTo(myAreas.get(i)) >= 0) {
                return myAreas.get(i);
            }
        }
        return null;
    }

    public synchronized ZLTextRegion getRegion(ZLTextRegion.Soul soul) {
        if (soul == null) {
            return null;
        }
        for (ZLTextRegion region : myRegions) {
            if (soul.equals(region.getSoul())) {
                return region;
            }
        }
        return null;
    }

    /** The accepted region nearest to (x, y), if no farther than maxDistance. */
    public synchronized ZLTextRegion findRegion(int x, int y, int maxDistance, ZLTextRegion.Filter filter) {
        ZLTextRegion best = null;
        int bestDistance = maxDistance + 1;
        for (ZLTextRegion region : myRegions) {
            if (filter.accepts(region)) {
                final int distance = region.distanceTo(x, y);
                if (distance < bestDistance) {
                    best = region;
                    bestDistance = distance;
                }
            }
        }
        return best;
    }

    /**
     * As findRegion; a point beside the text of a line takes that line's last region (right
     * handle) or first region (left handle).
     */
    public synchronized ZLTextRegion findRegionForSelect(int x, int y, int maxDistance, ZLTextRegion.Filter filter, boolean right) {
        final ZLTextRegion region = findRegion(x, y, maxDistance, filter);
        if (region != null) {
            return region;
        }
        ZLTextRegion result = null;
        for (ZLTextRegion candidate : myRegions) {
            final ZLTextElementArea area = candidate.getFirstArea();
            if (filter.accepts(candidate) && area.YStart <= y && y <= area.YEnd
                    && (right ? area.XStart <= x : area.XEnd >= x)) {
                result = candidate;
                if (!right) {
                    break;
                }
            }
        }
        return result;
    }
}
