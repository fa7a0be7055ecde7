/*
 * Holds a text selection as start and end ReadPositions and relates it to the element areas of one
 * laid-out page. The boundary methods compare each end with the page's first or last area to tell
 * whether the selection runs past the page and which area drawing should begin or end at. expandTo
 * moves the end held by the active cursor to the region under a touch point. When the drag crosses
 * the other end, it swaps the ends and flips the cursor; near the bottom edge it may instead only
 * raise needScrollToNextPage. The selection is empty when either end is null, and expandTo changes
 * the ReadPosition objects in place.
 */
package com.meizu.media.ebook.reader.reader.common.fbreader;

import com.meizu.media.ebook.reader.reader.common.ReadPage;
import com.meizu.media.ebook.reader.reader.common.ReadPosition;
import com.meizu.media.ebook.reader.reader.common.ZLReadPage;

import org.geometerplus.zlibrary.text.view.ZLTextElementArea;
import org.geometerplus.zlibrary.text.view.ZLTextElementAreaVector;
import org.geometerplus.zlibrary.text.view.ZLTextFixedPosition;
import org.geometerplus.zlibrary.text.view.ZLTextPage;
import org.geometerplus.zlibrary.text.view.ZLTextRegion;
import org.geometerplus.zlibrary.text.view.ZLTextSelectionCursor;

public class TextSelection {
    private ReadPosition startPos;
    private ReadPosition endPos;

    /**
     * Tells expandTo which end to move: Right moves the end, and any other value moves the start.
     */
    private SelectionCursor cursor = SelectionCursor.None;
    private boolean needScrollToNextPage = false;
    /**
     * Updated in place by setCursorInMovement; the getter returns this same object, so callers see
     * later updates.
     */
    private final Point cursorInMovementPoint = new Point(-1, -1);

    /**
     * When true, expandTo skips the bottom-edge check and keeps extending the selection.
     */
    private boolean expandToNextPage;

    public Point getCursorInMovementPoint() {
        return cursorInMovementPoint;
    }

    /**
     * 判断选择的开始区域是否出现在所给定的页Page的可划线区域前面或者中间
     *
     * @param page TextPage
     * @return boolean
     */
    public boolean hasPartBeforePage(ZLTextPage page) {
        boolean result = false;
        if (isEmpty()) {
            return result;
        }
        final ZLTextElementAreaVector textElementMap = page.TextElementMap;
        final ZLTextElementArea firstArea = textElementMap.getFirstArea();
        if (firstArea == null) {
            return result;
        }
        // The start is compared with its character index, whereas hasPartAfterPage compares the
        // end only by paragraph and element.
        final ZLTextFixedPosition startPos = new ZLTextFixedPosition(
                this.startPos.getParagraph(),
                this.startPos.getElement(),
                this.startPos.getCharIndex()
        );
        final int compareToStart = startPos.compareTo(firstArea);
        // The start lies before the page if it comes before the first area, or equals it while
        // that area is not the first piece of its element.
        result = compareToStart < 0 || compareToStart == 0 && !firstArea.isFirstInElement();
        return result;
    }

    /**
     * 选中区域的开始区域
     *
     * @param page ZLTextPage
     */
    public ZLTextElementArea getStartArea(ZLTextPage page) {
        if (isEmpty()) {
            return null;
        }

        final ZLTextElementAreaVector textElementMap = page.TextElementMap;
        // A single-element soul covering the start element.
        ZLTextRegion.Soul startSoul = new ZLTextRegion.Soul(
                startPos.getParagraph(),
                startPos.getElement(),
                startPos.getElement()
        );
        if (textElementMap != null) {
            final ZLTextRegion regionTextSelected = textElementMap.getRegion(startSoul);
            if (regionTextSelected != null) {
                return regionTextSelected.getFirstArea();
            } else {
                final ZLTextElementArea area = textElementMap.getFirstArea();
                // When the start element is not on the page, the first area is returned only if
                // the start precedes it; a start after the page gives null.
                if (area != null && startSoul.compareTo(area) <= 0) {
                    return area;
                }
            }
        }
        return null;
    }

    /**
     * 是否在此页的右边,不包含在此页
     *
     * @param page ZLTextPage
     * @return boolean
     */
    public boolean hasPartAfterPage(ZLTextPage page) {
        boolean result = false;
        if (isEmpty()) {
            return result;
        }
        final ZLTextElementAreaVector textElementMap = page.TextElementMap;
        final ZLTextElementArea lastArea = textElementMap.getLastArea();
        if (lastArea == null) {
            return result;
        }
        final ZLTextRegion.Soul endSoul = new ZLTextRegion.Soul(
                this.endPos.getParagraph(),
                this.endPos.getElement(),
                this.endPos.getElement()
        );
        final int compareToEnd = endSoul.compareTo(lastArea);
        // The selection continues past the page if the end comes after the last area, or equals it
        // while that area is not the last piece of its element.
        result = compareToEnd > 0 || compareToEnd == 0 && !lastArea.isLastInElement();
        return result;
    }

    public ZLTextElementArea getEndArea(ZLTextPage page) {
        if (isEmpty()) {
            return null;
        }

        final ZLTextElementAreaVector textElementMap = page.TextElementMap;
        ZLTextRegion.Soul endSoul = new ZLTextRegion.Soul(
                endPos.getParagraph(),
                endPos.getElement(),
                endPos.getElement()
        );

        if (textElementMap != null) {
            final ZLTextRegion regionSelected = textElementMap.getRegion(endSoul);
            if (regionSelected != null) {
                return regionSelected.getLastArea();
            } else {
                final ZLTextElementArea area = textElementMap.getLastArea();
                // When the end element is not on the page, the last area is returned only if the
                // end is at or after it.
                if (area != null && endSoul != null && endSoul.compareTo(area) >= 0) {
                    return area;
                }
            }
        }

        return null;
    }

    public void setExpandToNextPage(boolean expandToNextPage) {
        this.expandToNextPage = expandToNextPage;
    }

    public boolean isExpandToNextPage() {
        return expandToNextPage;
    }

    public boolean isNeedScrollToNextPage() {
        return needScrollToNextPage;
    }

    public void setNeedScrollToNextPage(boolean needScrollToNextPage) {
        this.needScrollToNextPage = needScrollToNextPage;
    }

    public TextSelection(ReadPosition startPos, ReadPosition endPos) {
        this.startPos = startPos;
        this.endPos = endPos;
    }

    public ReadPosition getEndPos() {
        return endPos;
    }

    public void setEndPos(ReadPosition endPos) {
        this.endPos = endPos;
    }

    public ReadPosition getStartPos() {
        return startPos;
    }

    public void setStartPos(ReadPosition startPos) {
        this.startPos = startPos;
    }

    public boolean isEmpty() {
        return startPos == null || endPos == null;
    }

    public void clear() {
        startPos = endPos = null;
        cursor = SelectionCursor.None;
        needScrollToNextPage = false;
        setExpandToNextPage(false);
    }

    public SelectionCursor getCursor() {
        return cursor;
    }

    public void setCursor(SelectionCursor cursor) {
        this.cursor = cursor;
    }

    public void setCursorInMovement(SelectionCursor cursor, int x, int y) {
        this.cursor = cursor;
        cursorInMovementPoint.X = x;
        cursorInMovementPoint.Y = y;
    }

    public boolean expandTo(ReadPage page, int x, int y, boolean isScrollBoundCheck) {
        // Cleared on every call, so the flag reflects only the latest drag.
        needScrollToNextPage = false;
        if (isEmpty()) {
            return false;
        }
        if (!(page instanceof ZLReadPage)) {
            return false;
        }
        final ZLTextPage textPage = ((ZLReadPage) page).getZlTextPage();
        final ZLTextElementAreaVector textElementMap = textPage.TextElementMap;
        final ZLTextElementArea top = textElementMap.getFirstArea();
        final ZLTextElementArea bottom = textElementMap.getLastArea();

        // 拖动到页面底部之外且不允许扩展到下一页时，只标记需要滚动到下一页
        if (!(top != null && y < top.YStart)
                && bottom != null && y + ZLTextSelectionCursor.getOurScrollHeight() > bottom.YEnd
                && isScrollBoundCheck && !expandToNextPage) {
            needScrollToNextPage = true;
            return false;
        }

        final ZLTextRegion region = textPage.TextElementMap.findRegionForSelect(x, y, 20, ZLTextRegion.AnyRegionFilter, cursor == SelectionCursor.Right);

        // True is returned only when no region is found near the point; every other path returns
        // false.
        if (region == null) {
            return true;
        }

        final ZLTextRegion.Soul regionSoul = region.getSoul();
        final ZLTextRegion.Soul startSoul = new ZLTextRegion.Soul(
                startPos.getParagraph(), startPos.getElement(), startPos.getElement());
        final ZLTextRegion.Soul endSoul = new ZLTextRegion.Soul(
                endPos.getParagraph(), endPos.getElement(), endPos.getElement());

        // Dragging the right handle at or after the start moves the end to the region's last
        // element with char index 1. Dragging it before the start makes the old start the end and
        // the region's first element the start, at char index 0, and hands control to the left
        // handle.
        if (cursor == SelectionCursor.Right) {
            if (startSoul.compareTo(regionSoul) <= 0) {
                endPos.setParagraph(regionSoul.ParagraphIndex);
                endPos.setElement(regionSoul.EndElementIndex);
                endPos.setCharIndex(1);
            } else {
                // 快要越界了
                endPos.setParagraph(startPos.getParagraph());
                endPos.setElement(startPos.getElement());
                endPos.setCharIndex(startPos.getCharIndex());
                startPos.setParagraph(regionSoul.ParagraphIndex);
                startPos.setElement(regionSoul.StartElementIndex);
                startPos.setCharIndex(0);
                cursor = SelectionCursor.Left;
            }
        } else if (endSoul != null) {
            // Mirror of the right-handle case: a region after the end swaps the ends and hands
            // control to the right handle.
            if (endSoul.compareTo(regionSoul) >= 0) {
                startPos.setParagraph(regionSoul.ParagraphIndex);
                startPos.setElement(regionSoul.StartElementIndex);
                startPos.setCharIndex(0);
            } else {
                // 快要越界了
                startPos.setParagraph(endPos.getParagraph());
                startPos.setElement(endPos.getElement());
                startPos.setCharIndex(endPos.getCharIndex());
                endPos.setParagraph(regionSoul.ParagraphIndex);
                endPos.setElement(regionSoul.EndElementIndex);
                endPos.setCharIndex(1);
                cursor = SelectionCursor.Right;
            }
        }
        return false;
    }

    /**
     * Mutable coordinates, changed in place through X and Y.
     */
    public static class Point {
        public int X;
        public int Y;

        public Point(int x, int y) {
            X = x;
            Y = y;
        }
    }

    /**
     * Releases the handle but keeps the selected range.
     */
    public void stop() {
        cursor = SelectionCursor.None;
    }
}
