/*
 * Holds a highlight's start and end positions, the pages it appears on, and the on-screen
 * rectangles it covers on each page index, which tap handling hit-tests against.
 */
package com.meizu.media.ebook.reader.reader.common;

import android.graphics.Rect;

import com.meizu.media.ebook.reader.reader.formate.PageInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ReaderHighLight {
    public Set<PageInfo> appearPages;
    public long id;
    public ReadPosition startPosition;
    public ReadPosition endPosition;
    /**
     * Created lazily on the first putRects, so until then every page lookup returns null; putting
     * the same page index again replaces its earlier list.
     */
    private Map<Integer,List<Rect>> pageRects;

    public void putRects(int pageIndex,List<Rect> rects){
        if(pageRects == null)
            pageRects = new HashMap<>();

        pageRects.put(pageIndex,rects);
    }

    public List<Rect> getPageRects(int pageIndex){
        if(pageRects!= null){
            return pageRects.get(pageIndex);
        }
        return null;
    }
}
