/*
 * Represents one EPUB chapter whose text is laid out by the native EpubWrap layer, and turns that
 * layout into page ranges for the shared reader. preInfo lays the chapter out, copies each page's
 * start and end element from chapterInfoHandler into pageInfoList, then stores the page index of
 * each sub-section anchor. initPageCount only asks the native side for a page count, and waits
 * while pagingAllowed is false. Both native paths take the class-wide static lock, so chapters
 * reach the native layout one at a time. setCannotPaging and setCanPaging hold that lock across
 * calls and must be used as a pair.
 */
package com.meizu.media.ebook.reader.reader.formate.dangdang;

import android.text.TextUtils;

import com.dangdang.reader.dread.jni.BaseJniWarp;
import com.dangdang.reader.dread.jni.ChaterInfoHandler;
import com.dangdang.reader.dread.jni.EpubWrap;
import com.meizu.media.ebook.common.data.databases.BookMark;
import com.meizu.media.ebook.common.data.databases.BookThoughtData;
import com.meizu.media.ebook.common.utils.LogUtils;
import com.meizu.media.ebook.reader.reader.common.Chapter;
import com.meizu.media.ebook.reader.reader.common.ReadPosition;
import com.meizu.media.ebook.reader.reader.common.ReaderUtils;
import com.meizu.media.ebook.reader.reader.formate.PageInfo;
import com.meizu.media.ebook.reader.reader.formate.dangdang.formate.DangChapter;

import hugo.weaving.DebugLog;

import io.reactivex.SingleEmitter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class EPubChapter extends Chapter {
    /**
     * Static, so it is shared by every EPubChapter instance. Because it is reentrant, a thread
     * holding it through setCannotPaging can still enter preInfo or initPageCount.
     */
    private static Lock lock = new ReentrantLock();
    public String fullName;
    public ArrayList<EPubNavPoint> points;//本章下的小节

    protected boolean needPay = false;
    protected String remoteID;
    protected String linkName;
    private int indexInBook;
    private int epubType;
    private DangChapter file;//本章对应的文件
    /**
     * Stays -1 until initPageCount stores a native count.
     */
    private int pageCount = -1;
    /**
     * Volatile so the polling loop in initPageCount sees changes made on other threads. It is
     * false while preInfo runs the native layout and between setCannotPaging and setCanPaging.
     */
    private volatile Boolean pagingAllowed = true;
    /**
     * Filled by the native getChapterInfo call with page boundaries and anchor lookups; preInfo
     * resets it before each fill.
     */
    private ChaterInfoHandler chapterInfoHandler = new ChaterInfoHandler();
    /**
     * initPageCount holds this monitor around its native count, so release blocks until that call
     * returns.
     */
    private final Object pagingMonitor = new Object();

    @Override
    public List<BookThoughtData> loadChapterNotes(String bookId, String payed) {
        return BookThoughtData.loadEPubChapterBookNotes(bookId, Long.parseLong(payed), id);
    }

    @Override
    public List<BookThoughtData> loadChapterHighLight(String bookId, String isPayed, String path) {
        return BookThoughtData.loadEPubChapterHighLight(bookId, Long.parseLong(isPayed), id);
    }

    @Override
    public List<BookMark> loadChapterBookMark(String bookId, String payed) {
        // Unlike the note loaders, both the book id and this chapter's id must be numeric strings,
        // or Long.parseLong throws NumberFormatException.
        return BookMark.loadOnLineChapterBookMark(Long.parseLong(bookId), Long.parseLong(id));
    }

    @Override
    public int getPageCount(int font) {
        // Prefers the exact page list once prepared, then a count cached for this font, then the
        // native count. Example: an unprepared chapter with no cached entry for the font and no
        // initPageCount run yet returns -1.
        if (chapterPrepared && pageInfoList != null) {
            return pageInfoList.size();
        } else if (pageCountMaps != null && pageCountMaps.containsKey(font)) {
            return pageCountMaps.get(font);
        }
        return pageCount;
    }

    @DebugLog
    public int initPageCount(int font, SingleEmitter<List<EPubChapter>> emitter) {
        if (pageInfoList != null && !pageInfoList.isEmpty()) {
            return pageInfoList.size();
        } else if (pageCountMaps != null && pageCountMaps.containsKey(font)) {
            return pageCountMaps.get(font);
        }

        // Polls every 50 ms while preInfo or setCannotPaging blocks paging. Checking the emitter
        // lets a disposed subscription stop waiting.
        while(!pagingAllowed && !emitter.isDisposed()) {
            try {
                LogUtils.d("cannotPaging, try sleep 50.");
                Thread.sleep(50);
            } catch (InterruptedException e) {
                LogUtils.e("", e);
            }
        }

        if(emitter.isDisposed()) {
            LogUtils.w("initPageCount but emitter.isDisposed()");
            return -1;
        }

        lock.lock();
        try {
            BaseJniWarp.EPageIndex pageIndex_ = new BaseJniWarp.EPageIndex();
            pageIndex_.filePath = file.getPath();
            pageIndex_.pageIndexInChapter = -1;
            pageIndex_.bookType = epubType;
            synchronized (pagingMonitor) {
                pageCount = EpubWrap.getInstance().getPageCount(pageIndex_, true);
            }
        }finally {
            lock.unlock();
        }
        return pageCount;
    }

    @Override
    public boolean loadContent() {
        // Always reports success without loading anything; pages come from the native calls in
        // preInfo.
        return true;
    }

    @Override
    public synchronized boolean prepareContent() {
        return preInfo();
    }

    @Override
    protected List<PageInfo> prePageInfo() {
        // preInfo calls this before setting chapterPrepared, so during preparation a new list is
        // always built from the handler.
        if(pageInfoList != null && chapterPrepared) {
            return pageInfoList;
        }
        List<PageInfo> pageList = new ArrayList<PageInfo>();
        // Each native page's start and end element index becomes a PageInfo whose two positions
        // belong to this chapter.
        for (com.meizu.media.ebook.reader.reader.formate.dangdang.formate.PageInfo pageInfo1 : chapterInfoHandler.getPageInfos()) {
            ReadPosition startPosition = new ReadPosition(id);
            startPosition.setElement(pageInfo1.getStartIndex());
            ReadPosition endPosition = new ReadPosition(id);
            endPosition.setElement(pageInfo1.getEndIndex());
            pageList.add(new PageInfo(startPosition, endPosition));
        }
        return pageList;
    }

    @Override
    public void reBuildPageInfo() {
        // Clearing the flag first makes prepareContent run the native layout again instead of
        // returning early.
        chapterPrepared = false;
        if (null != pageInfoList) {
            pageInfoList.clear();
        }
        prepareContent();
    }

    public void setCannotPaging() {
        // Blocks paging: initPageCount callers poll until setCanPaging, and other threads wait on
        // the lock. ReentrantLock.unlock throws IllegalMonitorStateException for a thread that
        // does not hold the lock, so setCanPaging must run on this same thread.
        pagingAllowed = false;
        lock.lock();
    }

    public void setCanPaging() {
        lock.unlock();
        pagingAllowed = true;
    }

    @Override
    public void release() {
        // Only waits for any thread inside a block synchronized on pagingMonitor; it frees
        // nothing.
        synchronized (pagingMonitor){
            return;
        }
    }

    @Override
    public void clearPageInfo() {
        super.clearPageInfo();
        // Clearing the flag makes the next preInfo rebuild the pages.
        chapterPrepared = false;
    }

    @DebugLog
    public synchronized boolean preInfo() {
        if (chapterPrepared) {
            return true;
        }

        if (chapterInfoHandler == null) {
            throw new NullPointerException();
        }
        lock.lock();

        try {
            if (chapterPrepared) {
                return true;
            }

            if (file == null) {
                return true;
            }

            BaseJniWarp.EPageIndex pageIndex = new BaseJniWarp.EPageIndex();
            pageIndex.filePath = file.getPath();
            pageIndex.pageIndexInChapter = -1;
            pageIndex.bookType = epubType;
            // Blocks initPageCount pollers while this chapter's native layout runs.
            pagingAllowed = false;
            EpubWrap.getInstance().getPageCount(pageIndex, false);//不分页
            // Cleared first so pages from an earlier layout are not mixed with the new ones.
            chapterInfoHandler.reset();
            EpubWrap.getInstance().getChapterInfo(pageIndex, chapterInfoHandler);
            pageInfoList = prePageInfo();
            chapterPrepared = true;
            pagingAllowed = true;
        } finally {
            lock.unlock();
        }
        // Runs after the lock is released; getSubChapterIndexInChapter scans these indexes in list
        // order.
        if (points != null) {
            for (EPubNavPoint point : points) {
                point.index = chapterInfoHandler.getPageIndexByAnchor(point.anchor);
            }
        }

        return true;
    }

    @Override
    public boolean isThisChapter(String chapterID) {
        if (TextUtils.equals(chapterID, id)) {
            return true;
        }
        if (TextUtils.equals(chapterID, remoteID)) {
            return true;
        }
        if (points != null) {
            for (EPubNavPoint point : points) {
                if (TextUtils.equals(point.id, chapterID)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Moves a position into this chapter: the chapter id becomes the local id and the element
     * becomes the start of its page. Returns false without changing pos when the id matches
     * neither this chapter nor any sub-section.
     */
    public boolean fillReadPos(ReadPosition pos) {
        LogUtils.i("fillReadPos:" + pos);

        String chapterID = pos.getChapterID();

        if (!TextUtils.equals(chapterID, id) && !TextUtils.equals(chapterID, remoteID)) {
            if (points != null) {
                for (EPubNavPoint point : points) {
                    if (TextUtils.equals(point.id, chapterID)) {
                        // A sub-section id names only an anchor, so the position moves to the
                        // first element of that anchor's page; pageInfoList must already be built.
                        int index = chapterInfoHandler.getPageIndexByAnchor(point.anchor);
                        pos.setChapterID(id);
                        pos.setElement(pageInfoList.get(index).getStartPos().getElement());
                        return true;
                    }
                }
            }
            return false;
        }

        pos.setChapterID(id);
        // Replaces the element with the start element of the page that getIndexInChapter finds for
        // it.
        pos.setElement(getPageStartPos(getIndexInChapter(pos)).getElement());
        return true;
    }

    public int findIndexInChapterByAnchor(String anchor) {
        return chapterInfoHandler.getPageIndexByAnchor(anchor);
    }

    public int getChapterSize() {
        // A chapter with no sub-section list counts as one section.
        if (points == null) {
            return 1;
        }
        return points.size();
    }

    @Override
    public boolean needPay() {
        // A charge is needed if either the base chapter or this EPUB flag requires one.
        return super.needPay() || needPay;
    }

    @Override
    public String toString() {
        return "EPubChapter{" +
                "name='" + name + '\'' +
                ", id='" + id + '\'' +
                ", remoteID='" + remoteID + '\'' +
                ", fullName='" + fullName + '\'' +
                ", indexInBook=" + indexInBook +
                ", needPay=" + needPay +
                ", linkName='" + linkName + '\'' +
                ", pageInfoList='" + pageInfoList + '\'' +
                '}';
    }

    public DangChapter getFile() {
        return file;
    }

    public void setFile(DangChapter file) {
        this.file = file;
    }

    public void setEPubType(int epubType) {
        this.epubType = epubType;
    }

    /**
     * Picks the last sub-section whose page index is at or before the current page, or the first
     * one if all start later. Example: indexes 0, 4, 9 with current page 6 pick the second; page 2
     * with indexes 3, 5 picks the first. Returns null when points is null or empty.
     */
    public EPubNavPoint getSubChapterIndexInChapter(ReadPosition pos) {
        int index = getIndexInChapter(pos);

        EPubNavPoint selectedPoint = null;

        if (points != null) {
            for (EPubNavPoint subPoint : points) {
                if (subPoint.index <= index) {
                    selectedPoint = subPoint;
                } else {
                    break;
                }
            }
            //找不到小节时取第一个
            if(selectedPoint == null && points.size()>0){
                selectedPoint = points.get(0);
            }
            return selectedPoint;
        }
        return null;
    }


    //优先使用fileId作为章ID
    @Override
    protected ReadPosition convertToPos(BookThoughtData data) {
        // The position carries only the note's end element, with the other fields set to 0.
        String offlineChapterID = "";

        if (!TextUtils.isEmpty(data.fileId)) {
            offlineChapterID = data.fileId;
        } else {
            offlineChapterID = data.chapterId + "";
        }

        return new ReadPosition(offlineChapterID, 0, data.endElement, 0);
    }

    @Override
    protected ReadPosition genReadPos(int index) {
        return new ReadPosition(id, 0, index, 0);
    }

    @Override
    protected int getNoteEndParagraph(BookThoughtData data) {
        return data.endElement;
    }

    @Override
    public String getRemoteID() {
        return remoteID;
    }

    @Override
    public String getFileID(){
        // The local chapter id also serves as the file id.
        return getId();
    }

    public int getIndexInBook() {
        return indexInBook;
    }

    public void setIndexInBook(int indexInBook) {
        this.indexInBook = indexInBook;
    }

    @Override
    public boolean contains(ReadPosition currentPos, PageInfo pageInfo) {
        return ReaderUtils.containsIn(pageInfo.getStartPos(), pageInfo.getEndPos(), currentPos);
    }
}
