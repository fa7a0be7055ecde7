/*
 * EPUB book that keeps the OPS path and works over the navigation tree inherited from Book. It
 * finds the nav point for a chapter by path and flattens the two-level tree into one list. Both
 * methods cast every nav point to DangEPubNavPoint.
 */
package com.meizu.media.ebook.reader.reader.formate.dangdang.formate.epub;

import com.meizu.media.ebook.reader.reader.formate.dangdang.formate.Book;
import com.meizu.media.ebook.reader.reader.formate.dangdang.formate.DangChapter;
import com.meizu.media.ebook.reader.reader.formate.dangdang.formate.DangNavPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * epub的书实体
 */
public class EpubBook extends Book {
    private String opsPath;
    
    public String getOpsPath() {
        return opsPath;
    }
    
    public void setOpsPath(String path){
        this.opsPath = path;
    }
    
    /**
     * 获取章节对应的目录.
     */
    @Override
    public DangEPubNavPoint getNavPoint(DangChapter chapter) {
        List<DangNavPoint> navList = getNavPointList();
        if (navList == null || chapter == null) return null;
        
        DangEPubNavPoint navPoint = null;
        for (DangNavPoint dnp: navList) {
            // A nav point matches when its fullSrc equals the chapter path or contains it; a
            // parent is tested before its children, and the first match wins.
            if (chapter.getPath().equals(dnp.fullSrc) || dnp.fullSrc.contains(chapter.getPath())) {
                navPoint = (DangEPubNavPoint)dnp;
                break;
            }
            
            List<DangNavPoint> childList = dnp.subNavPs;
            if (childList != null) {
                for (DangNavPoint childDnp: childList) {
                    if (chapter.getPath().equals(childDnp.fullSrc) || childDnp.fullSrc.contains(chapter.getPath())) {
                        navPoint = (DangEPubNavPoint)childDnp;
                        break;
                    }
                }
                // Only two levels are searched, so deeper nav points are never matched.
                if (navPoint != null) break;
            }
        }
        
        return navPoint;
    }
    
    @Override
    public List<DangNavPoint> getAllNavPointList() {
        if (mNavPointList == null) return null;
        
        // Pay-tip entries are numbered from 1 in flattened order, e.g. a paying parent A, its
        // paying child B and a paying parent C get 1, 2 and 3.
        int payTipIndex = 1;
        List<DangNavPoint> mNavPointList_ = new ArrayList<DangNavPoint>();
        for (DangNavPoint dnp: mNavPointList) {
            DangEPubNavPoint ep = (DangEPubNavPoint)dnp;
            if (ep.isPayTip()) {
                ep.paytipIndex = payTipIndex++;
            }
            mNavPointList_.add(ep);
            
            if (dnp.subNavPs != null) {
                for (DangNavPoint childDnp: ep.subNavPs) {
                    DangEPubNavPoint childEp = (DangEPubNavPoint)childDnp;
                    // Flags are written onto the shared nav point objects rather than copies, so
                    // each call reassigns the same numbers.
                    childEp.isSub = true;
                    if (childEp.isPayTip()) {
                        childEp.paytipIndex = payTipIndex++;
                    }
                    mNavPointList_.add(childEp);
                }
            }
        }
        return mNavPointList_;
    }
}
