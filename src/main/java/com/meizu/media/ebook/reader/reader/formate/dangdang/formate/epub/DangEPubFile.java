/*
 * Holds one content file of an EPUB book and paginates it lazily through the native EpubWrap
 * layer. While needRePage is set, the getters call preInfo. preInfo asks the native side for the
 * page count and per-page character ranges, turns them into ZLTextMark entries, derives charsCount
 * and then lets the linked chapter map its anchors to pages. Pagination runs under a static lock
 * shared by every instance.
 */
package com.meizu.media.ebook.reader.reader.formate.dangdang.formate.epub;

import com.dangdang.reader.dread.jni.BaseJniWarp;
import com.dangdang.reader.dread.jni.ChaterInfoHandler;
import com.dangdang.reader.dread.jni.EpubWrap;
import com.meizu.media.ebook.common.utils.LogUtils;
import com.meizu.media.ebook.reader.reader.formate.dangdang.formate.PageInfo;

import hugo.weaving.DebugLog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.geometerplus.zlibrary.text.model.ZLTextMark;

public class DangEPubFile {
    public String shortPath;// 文件的短路径
    public int type;
    public ChaterInfoHandler infoHandler;
    public EPubLinkChapter chapter;
    public int indexInBook;//文件在书中的位置
    public String fileId;
    public int charsCount;
    public long id;
    public String path;// epub文件内的路径
    public String fullName;
    /**
     * Set this to make the next access repaginate; it is cleared only after preInfo finishes
     * without throwing.
     */
    public boolean needRePage = false;
    private int pageCount;
    /**
     * One mark per page: ParagraphIndex is the page number, Offset the first character and Length
     * the character span.
     */
    private List<ZLTextMark> markList;
    /**
     * Static, so native pagination is serialized across all files, while the synchronized modifier
     * only guards one instance.
     */
    private static Lock lock = new ReentrantLock();

    public List<ZLTextMark> getMarkList() {
        if (needRePage) {
            preInfo();
        }
        return markList;
    }
    public ZLTextMark getZLTextMark(int index) {
        List<ZLTextMark> markList = getMarkList();
        if (index < markList.size()) {
            return markList.get(index);
        }
        return null;
    }
    public int getPageCount() {
        // Repaginates only while the count is still zero; a nonzero count is returned even if
        // needRePage is set.
        if (pageCount == 0 && needRePage) {
            preInfo();
        }
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    @DebugLog
    public synchronized void preInfo() {
        if (infoHandler == null || !needRePage) {
            return;
        }
        lock.lock();
        try {
            BaseJniWarp.EPageIndex index = new BaseJniWarp.EPageIndex();
            index.filePath = path;
            index.pageIndexInChapter = -1;
            index.bookType = type;
            int pageCount = EpubWrap.getInstance().getPageCount(index, false);
            // The handler is reused between runs, so it is cleared before the native call fills
            // it.
            infoHandler.reset();
            EpubWrap.getInstance().getChapterInfo(index, infoHandler);
            this.pageCount = pageCount;

            List<ZLTextMark> markList = new ArrayList<>();
            int i = 0;
            for (PageInfo pageInfo : infoHandler.getPageInfos()) {
                markList.add(new ZLTextMark(i++, pageInfo.getStartIndex(), pageInfo.getEndIndex() - pageInfo.getStartIndex()));
            }
            // Total characters is the end of the last page, e.g. Offset 900 and Length 120 give
            // 1020; no pages gives 0.
            charsCount = markList.size() > 0 ? markList.get(markList.size() - 1).Length + markList.get(markList.size() - 1).Offset : 0;
            setMarkList(markList);
            // Runs after the handler is filled so the chapter can resolve its anchors.
            if (chapter != null)
                chapter.preInfo();
            needRePage = false;
        }finally {
            lock.unlock();
        }
    }
    @DebugLog
    public int findPageByStartChar(int startChar) {
        if (needRePage) {
            preInfo();
        }
        List<ZLTextMark> markList = getMarkList();
        if (markList == null)
            return 0;
        int page = 0;
        for (ZLTextMark mark : getMarkList()) {
            // Both ends are inclusive and the first hit wins, so with marks (0,100) and (100,100)
            // a startChar of 100 maps to page 0; no hit also gives 0.
            if (mark.Offset <= startChar && mark.Offset + mark.Length >= startChar) {
                page = mark.ParagraphIndex;
                LogUtils.d("定位" + startChar + "到第" + page + "页,Offset:" + mark.Offset + ",Length" + mark.Length);
                break;
            }
        }
        return page;
    }

    public void setMarkList(List<ZLTextMark> markList) {

        this.markList = markList;
    }

    public EPubLinkChapter getEpubLinkChapter() {
        if (chapter == null) {
            return new EPubLinkChapter();
        } else {
            return chapter;
        }
    }

    public String getName() {
        return chapter != null ? chapter.label : "";
    }

    @Override
    public String toString() {
        return "[" + getName() + "  " + shortPath + " " + fileId + "]";
    }

    public EPubLinkChapter getLastAccessChapter() {
        EPubLinkChapter mLastAccessChapter = chapter;
        if (chapter != null && chapter.subChapters != null) {
            // Stops at the first sub-chapter whose page index is 0 and returns the one before it,
            // or the chapter itself; reading the index may trigger pagination.
            for (EPubLinkChapter subChapter : chapter.subChapters) {
                if (subChapter.getIndexInChapter() == 0) {
                    break;
                }

                mLastAccessChapter = subChapter;
            }
        }
        return mLastAccessChapter;
    }
}
