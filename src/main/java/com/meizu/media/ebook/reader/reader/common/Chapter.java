/*
 * Abstract model of one book chapter: subclasses load and prepare the content and split it into a
 * list of PageInfo pages, and this class answers page, position, highlight, note and bookmark
 * queries against those page bounds. prepareChapter must run before the page-based queries; it
 * calls loadContent, prepareContent and prePageInfo in that order, then records the page count and
 * maps highlights onto pages. Static running totals of characters and pages, shared by every
 * chapter, give an average characters-per-page figure that estimates the page count of chapters
 * not yet split into pages. The chapterRef supplies the pay and download state.
 */
package com.meizu.media.ebook.reader.reader.common;

import android.graphics.Rect;
import android.text.TextUtils;

import com.meizu.media.ebook.common.data.databases.BookMark;
import com.meizu.media.ebook.common.data.databases.BookThoughtData;
import com.meizu.media.ebook.common.data.databases.ChapterPage;
import com.meizu.media.ebook.common.manager.BookContentManager;
import com.meizu.media.ebook.common.utils.EBookUtils;
import com.meizu.media.ebook.common.utils.LogUtils;
import com.meizu.media.ebook.common.utils.ScreenUtils;
import com.meizu.media.ebook.reader.reader.formate.PageInfo;

import hugo.weaving.DebugLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public abstract class Chapter {
    public static final int PAGE_SIZE_UNKNOWN = -1;

    /**
     * The static totals below are shared by all Chapter instances, grow in checkSaveChapterPage
     * and are zeroed only by resetChapterPage.
     */
    private static long totalCharSize = 0;

    private static float totalPageCount = 0;

    private static float averageCharsPerPage = 0f;

    protected String bookID;

    protected String id;

    protected String name;

    /**
     * Built by prePageInfo inside prepareChapter; stays null until then, and clearPageInfo empties
     * it in place.
     */
    protected List<PageInfo> pageInfoList;

    protected BookContentManager.Chapter chapterRef;
    /**
     * volatile so a thread reading isChapterPrepared sees the flag set inside the synchronized
     * prepareChapter.
     */
    protected volatile boolean chapterPrepared = false;

    /**
     * Cached page counts keyed by text size, filled by insertPageCountInfo or after the chapter is
     * split into pages, and mirrored in saved ChapterPage rows.
     */
    protected Map<Integer, Integer> pageCountMaps;

    protected long charSize;

    /**
     * Grows through updateReadPageCount and is zeroed by clearPageInfo; checkSaveChapterPage adds
     * it to the global page total when called with a negative argument.
     */
    protected float realPageCount;

    private List<ReaderHighLight> highLights;

    /**
     * Keyed by paragraph index; each ReaderNote holds the combined note counts for that paragraph.
     */
    private Map<Integer, ReaderNote> notes;

    /**
     * Bookmarks are kept only as their start positions, built by convertToPos(BookMark).
     */
    protected List<ReadPosition> bookMarkList;

    private boolean freeInActivities = false;

    private boolean bookNoteLoaded = false;
    private boolean bookMarkLoaded = false;

    /**
     * Creates the map on first use; a second call with the same text size overwrites the earlier
     * count.
     */
    public void insertPageCountInfo(int textSize, int pageCount) {
        if (pageCountMaps == null) {
            pageCountMaps = new HashMap<>();
        }
        pageCountMaps.put(textSize, pageCount);
    }

    public void setBookID(String mBookID) {
        bookID = mBookID;
    }

    /**
     * Tries three sources in order: the real page list once prepared (the size argument is then
     * ignored), the cached count for this text size, and finally an estimate from the global
     * average. For example 4500 chars at 1000 chars per page gives ceil(4.5) = 5. Returns 0 when
     * none applies.
     */
    public int getPageCount(int size) {
        if (chapterPrepared && pageInfoList != null) {
            return pageInfoList.size();
        } else if (pageCountMaps != null && pageCountMaps.containsKey(size)) {
            return pageCountMaps.get(size);
        } else if (totalCharSize != 0 && totalPageCount != 0 && averageCharsPerPage != 0) {
            // Dividing in float and taking the ceiling makes a partial page count as a whole one.
            return (int) Math.ceil((float) getCharSize() / averageCharsPerPage);
        }

        return 0;
    }

    /**
     * The current configured text size from the ReadConfigs singleton, used as the key into
     * pageCountMaps.
     */
    private int getTextSize() {
        return ReadConfigs.getInstance().getContentTextSize();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public BookContentManager.Chapter getChapterRef() {
        return chapterRef;
    }

    protected abstract List<PageInfo> prePageInfo();

    public int getPageSize() {
        return pageInfoList != null ? pageInfoList.size() : 0;
    }

    public List<PageInfo> getPageInfoList() {
        return pageInfoList;
    }

    public PageInfo getPageInfo(int pageIndex) {
        return EBookUtils.safelyGet(pageInfoList, pageIndex);
    }

    /**
     * 当前章节第一页的位置
     *
     * @return 当前章节第一页的位置
     */
    public ReadPosition getChapterStartPos() {
        // The chapter's first position is built from the chapter id alone.
        return new ReadPosition(id);
    }

    /**
     * 对应页第一行的起始位置
     *
     * @param pageIndex 页的索引
     * @return 新的位置
     */
    public ReadPosition getPageStartPos(int pageIndex) {
        PageInfo pageInfo = getPageInfo(pageIndex);
        return pageInfo != null ? pageInfo.getStartPos() : null;
    }

    /**
     * The page index comes from getIndexInChapter, which yields -1 when no page contains the
     * position.
     */
    public ReadPosition getPageStartPos(ReadPosition readPosition) {
        return getPageStartPos(getIndexInChapter(readPosition));
    }

    /**
     * 对应页最后一行的起始位置,没有考虑边界
     *
     * @param pageIndex 页的索引
     * @return 新的位置
     */
    public ReadPosition getPageEndPos(int pageIndex) {
        PageInfo pageInfo = getPageInfo(pageIndex);
        return pageInfo != null ? pageInfo.getEndPos() : null;
    }

    /**
     * 当前章节最后一页的位置
     *
     * @return 当前章节最后一页的位置
     */
    public ReadPosition getChapterEndPos() {
        // Asks for the last page index, size - 1; with no page list it asks for index 0.
        return getPageEndPos(pageInfoList != null ? pageInfoList.size() - 1 : 0);
    }

    /**
     * Returns the start of the first page whose range holds the position, counting the start but
     * not the end, or null if none does. It iterates pageInfoList directly, so the list must
     * already be built.
     */
    public ReadPosition resetCurrentPos(ReadPosition readPosition) {
        for (PageInfo pageInfo : pageInfoList) {
            if ((pageInfo.getStartPos().before(readPosition) || pageInfo.getStartPos().equals(readPosition))
                    && pageInfo.getEndPos().after(readPosition)) {
                return pageInfo.getStartPos();
            }
        }

        return null;
    }

    public void setChapterRef(BookContentManager.Chapter chapterRef) {
        this.chapterRef = chapterRef;
    }

    /**
     * 是否需要付费
     *
     * @return 需要付费且未购买时为真，chapterRef为空时为假
     */
    public boolean needPay() {
        // A chapter with no reference is treated as free.
        if (chapterRef == null) {
            return false;
        }
        return chapterRef.isNeedPay() && !chapterRef.isPurchased();
    }

    /**
     * 是否付费
     *
     * @return 需要付费且未购买时为真，chapterRef为空时为假
     */
    public boolean isChapterPurchased() {
        if (chapterRef == null) {
            return false;
        }
        return chapterRef.isNeedPay() && !chapterRef.isPurchased();
    }

    /**
     * 当前章节是否可用 是否可用表示本阻塞性方法调用返回真后，是否有可用的页面信息
     *
     * @return 同chapterPrepared的值
     */
    public synchronized boolean prepareChapter() throws Exception {
        // Synchronized so only one thread loads and splits the chapter at a time. If loadContent
        // or prepareContent fails, chapterPrepared stays false and a later call starts again from
        // loading. An IOException from loadContent reaches the caller. A chapter that is already
        // prepared returns true without reloading.
        if (!chapterPrepared) {
            if (loadContent()) {
                if (prepareContent()) {
                    pageInfoList = prePageInfo();
                    // The flag is set before the bookkeeping below, which reads the freshly built
                    // pageInfoList.
                    chapterPrepared = true;
                    // The -1 argument makes checkSaveChapterPage use the page list size as the
                    // count to save and realPageCount as the amount added to the global total.
                    checkSaveChapterPage(-1);
                    checkChapterReady();
                    // Highlights inserted before preparation get their appearPages filled in only
                    // here, once page bounds exist.
                    computeHighLightPages();
                    return chapterPrepared;
                }

            }
            return false;
        }

        checkChapterReady();
        return true;
    }

    /**
     * Adds this chapter to the global totals, then saves its page count for the current text size.
     * With a negative argument the count is the page list size and realPageCount is added to the
     * page total; otherwise both use the argument. For example totals of 9000 chars and 9 pages
     * plus a 3000-char chapter passed 3 give 12000 / 12 = 1000 chars per page. Each call adds
     * again, so calling it twice for one chapter counts that chapter twice.
     */
    public void checkSaveChapterPage(int indexSize) {
        float tempNum = realPageCount;
        int size = indexSize;
        if (size < 0) {
            size = pageInfoList.size();
        } else {
            tempNum = size;
        }
        totalPageCount = totalPageCount + tempNum;
        totalCharSize = totalCharSize + getCharSize();
        averageCharsPerPage = (float) totalCharSize / totalPageCount;

        int textSize = getTextSize();

        boolean needSaveToDb = true;

        // Skips the database write when the same count is already cached for this text size.
        if (pageCountMaps != null && pageCountMaps.containsKey(textSize) &&
                (size == pageCountMaps.get(textSize))
                ) {
            needSaveToDb = false;
        }

        if (needSaveToDb) {
            // Saves a row keyed by book id, chapter id and text size, then updates the in-memory
            // cache to match.
            new ChapterPage(bookID, id, textSize, size).save();
            if (pageCountMaps == null) {
                pageCountMaps = new HashMap<>();
            }
            pageCountMaps.put(textSize, size);
        }
    }

    @DebugLog
    private void computeHighLightPages() {
        // With no pages or no highlights, any existing appearPages are left as they are.
        if (EBookUtils.isListEmpty(pageInfoList) || EBookUtils.isListEmpty(highLights)) {
            return;
        }

        // Each highlight's page set is rebuilt from scratch: created or cleared, then filled with
        // every page for which ReaderUtils.containsIn holds for the highlight range and the page
        // bounds.
        for (ReaderHighLight highLight : highLights) {
            if (highLight.appearPages == null) {
                highLight.appearPages = new HashSet<>();
            } else {
                highLight.appearPages.clear();
            }

            for (PageInfo info : pageInfoList) {
                if (isHighLightInPage(highLight, info)) {
                    highLight.appearPages.add(info);
                }
            }
        }
    }

    /**
     * A negative index returns null; an index past the last page throws from List.get. Highlights
     * whose appearPages was never computed are skipped. A highlight is included when its page set
     * holds this page, or when one of its pages passes containsIn against this page's bounds.
     */
    public List<ReaderHighLight> getPageHighLights(int pageIndex) {
        if (highLights == null || pageIndex < 0) {
            return null;
        }

        PageInfo pageInfo = pageInfoList.get(pageIndex);
        List<ReaderHighLight> result = new ArrayList<>();
        for (ReaderHighLight h : highLights) {
            if (h.appearPages == null) {
                continue;
            }

            for (PageInfo p : h.appearPages) {
                if (h.appearPages.contains(pageInfo)) {
                    result.add(h);
                    break;
                }

                if (ReaderUtils.containsIn(p.getStartPos(), p.getEndPos(), pageInfo.getStartPos(), pageInfo.getEndPos())) {
                    result.add(h);
                    break;
                }
            }
        }

        return result;
    }

    public List<ReaderHighLight> getHighLightList() {
        return highLights;
    }

    private boolean isHighLightInPage(ReaderHighLight highLight, PageInfo pageInfo) {
        return ReaderUtils.containsIn(highLight.startPosition, highLight.endPosition, pageInfo.getStartPos(), pageInfo.getEndPos());
    }

    /**
     * A note belongs to the page when its end position lies strictly inside the page bounds or
     * equals either bound, ignoring the offset from getParaOffset (0 in this class). This shows a
     * note sitting on a page edge on both neighbouring pages.
     */
    public List<ReaderNote> getPageNotes(int pageIndex) {
        if (notes == null || notes.size() == 0 || pageIndex < 0) {
            return null;
        }

        PageInfo pageInfo = pageInfoList.get(pageIndex);
        List<ReaderNote> result = new ArrayList<>();

        for (Map.Entry<Integer, ReaderNote> entry : notes.entrySet()) {
            ReaderNote note = entry.getValue();
            ReadPosition notePos = note.endPos;

            if ((notePos.before(pageInfo.getEndPos()) && notePos.after(pageInfo.getStartPos())) ||
                    (notePos.equalsIgnoreOffset(pageInfo.getStartPos(), getParaOffset())) ||
                    (notePos.equalsIgnoreOffset(pageInfo.getEndPos(), getParaOffset())))
            // 判断是否落在当前页，如果位置在页边界处，则边界处的段落也显示
            {
                result.add(note);
            }

        }

        return result;
    }

    /**
     * Gives a rectangle only for the chapter's last page and only when notes exist. It spans the
     * width inset by four times each side margin, from the bottom-margin line down to the screen
     * bottom. For example, a left margin of 20 puts its left edge at 80.
     */
    public Rect getLastPageNoteCount(int pageIndex) {
        if (notes == null || notes.size() == 0 || pageIndex != pageInfoList.size() - 1) {
            return null;
        }

        return new Rect(
                ReadConfigs.getInstance().getLeftMargin() * 4,
                ScreenUtils.getCachedScreenHeight() - ReadConfigs.getInstance().getBottomMargin(),
                ScreenUtils.getCachedScreenWidth() - ReadConfigs.getInstance().getRightMargin() * 4,
                ScreenUtils.getCachedScreenHeight());
    }

    public String getRemoteID() {
        return getId();
    }

    /**
     * TextUtils.equals also treats two null ids as equal.
     */
    public boolean isThisChapter(String chapterId) {
        return TextUtils.equals(chapterId, this.id);
    }

    public boolean isChapterPrepared() {
        return chapterPrepared;
    }

    protected abstract boolean loadContent() throws IOException;

    /**
     * 加工前置的数据
     *
     * @return 加工是否成功
     */
    protected abstract boolean prepareContent();

    /**
     * 重建分页信息，默认不做处理
     */
    public void reBuildPageInfo() {

    }

    /**
     * 释放章节数据
     */
    public abstract void release();


    /**
     * The page range includes its start position and excludes its end position.
     */
    public boolean contains(ReadPosition position, PageInfo pageInfo) {
        return (position.equals(pageInfo.getStartPos()) ||
                (position.before(pageInfo.getEndPos()) && position.after(pageInfo.getStartPos())));
    }

    /**
     * 取得对应的ReadPosition位于哪个PageInfo
     * 取得对应的PageInfo需要区间判断
     *
     * @param readPosition 希望搜索的位置
     * @return 搜索到的页码
     */
    public int getIndexInChapter(ReadPosition readPosition) {
        // Linear scan that returns the first page containing the position. It logs a warning and
        // returns -1 when there is no page list, the position is null or no page contains it.
        if (pageInfoList != null && readPosition != null) {
            int index = 0;
            for (PageInfo pageInfo : pageInfoList) {
                if (contains(readPosition, pageInfo)) {
                    return index;
                }
                ++index;
            }
        }

        LogUtils.w("没有找到:" + readPosition + " 在," + this);
        return -1;
    }

    /**
     * 当前章节是否已经下载
     *
     * @return true/false
     */
    public boolean downloaded() {
        // A chapter with no reference counts as downloaded.
        return chapterRef != null ? chapterRef.isDownloaded() : true;
    }

    /**
     * The list is set to null after clearing, so insertHighLight creates a fresh one.
     */
    public void clearHighLight() {
        if (highLights != null) {
            highLights.clear();
            highLights = null;
        }
    }

    public void insertHighLight(ReaderHighLight highLight) {
        if (highLights == null) {
            highLights = new ArrayList<>();
        }

        highLights.add(highLight);
    }

    /**
     * Matches on equal start and end positions and removes only the first match. Returning right
     * after remove keeps the for-each iterator from advancing over the changed list, which would
     * throw ConcurrentModificationException.
     */
    public void deleteHighLight(ReaderHighLight highLight) {
        if (highLights == null || highLights.isEmpty()) {
            LogUtils.d("remove failed");
            return;
        }

        for (ReaderHighLight existing : highLights) {
            if (existing.startPosition.equals(highLight.startPosition) && existing.endPosition.equals(highLight.endPosition)) {
                highLights.remove(existing);
                LogUtils.e("remove " + existing.startPosition.toString() + "  " + existing.endPosition.toString());
                return;
            }
        }
        LogUtils.d("remove failed");
    }


    /**
     * Matches on the id field, removes the first match and returns it so the caller can use it;
     * returns null when nothing matches.
     */
    public ReaderHighLight deleteHighLight(BookThoughtData noteData) {
        if (highLights == null || highLights.isEmpty()) {
            return null;
        }

        for (ReaderHighLight existing : highLights) {
            if (existing.id == noteData.id) {
                highLights.remove(existing);
                return existing;
            }
        }
        return null;
    }

    /**
     * Compares pages with PageInfo.equals and returns the first index found, or -1.
     */
    public int indexOfPage(PageInfo targetPage) {
        if (pageInfoList != null) {
            int index = 0;
            for (PageInfo pageInfo : pageInfoList) {
                if (pageInfo.equals(targetPage)) {
                    return index;
                }
                ++index;
            }
        }

        return -1;
    }

    /**
     * 增加笔记所在段落中自己的笔记数
     *
     * @param data 笔记的内容及它的位置
     */
    protected void addOwnedNoteCount(BookThoughtData data) {
        // Only bumps an existing paragraph entry; if the paragraph has no entry or the map is
        // absent, nothing changes.
        if (notes == null || data == null) {
            return;
        }

        ReaderNote note = notes.get(getNoteEndParagraph(data));
        if (note == null) {
            return;
        }

        ++note.ownedNoteCount;
    }


    /**
     * 增加一条笔记
     *
     * @param data 笔记的内容及它的位置
     */
    protected void insertBookNote(BookThoughtData data) {
        // Finds or creates the entry for the note's end paragraph. A new entry's position comes
        // from the note's end paragraph, element and character. The note counts toward count and
        // ownedNoteCount, and private notes (isPrivate == 1) also toward reserved, which
        // getChapterNoteCount subtracts.
        ReaderNote note = null;

        if (notes == null) {
            notes = new HashMap<>();
        } else {
            note = notes.get(getNoteEndParagraph(data));
        }

        if (note == null) {
            note = new ReaderNote();
            note.endPos = convertToPos(data);
            note.paragraphIndex = getNoteEndParagraph(data);
        }

        note.hasMe = true;
        ++note.count;
        ++note.ownedNoteCount;
        if (data.isPrivate == 1) {
            ++note.reserved;
        }
        notes.put(note.paragraphIndex, note);
    }

    /**
     * Sums count minus reserved over all paragraphs. For example, entries (5, reserved 2) and (3,
     * reserved 0) give 6.
     */
    public int getChapterNoteCount() {
        if (notes == null) {
            return 0;
        }

        int count = 0;
        for (Map.Entry<Integer, ReaderNote> entry : notes.entrySet()) {
            ReaderNote value = entry.getValue();
            count = count + value.count - value.reserved;
        }

        return count;
    }

    protected int getNoteEndParagraph(BookThoughtData data) {
        return data.endParagraph;
    }

    /**
     * Merges combined counts into a paragraph's entry. hasMe is only ever OR-ed here, so a true
     * value is never cleared. A new entry points at the paragraph start through genReadPos.
     */
    protected void insetBookNote(int paragraphNum, int count, int reserved, boolean hasMe) {
        ReaderNote note = null;

        if (notes == null) {
            notes = new HashMap<>();
        } else {
            note = notes.get(paragraphNum);
        }

        if (note == null) {
            note = new ReaderNote();
            note.endPos = genReadPos(paragraphNum);
            note.paragraphIndex = paragraphNum;
        }

        note.hasMe |= hasMe;
        note.count += count;
        note.reserved += reserved;
        notes.put(note.paragraphIndex, note);
    }

    /**
     * 删除一条笔记时更新所在段落的笔记数
     *
     * @param paragraphNum note的段落号
     * @return 被删除笔记所在的位置
     */
    public ReadPosition onBookNoteDelete(int paragraphNum, boolean reserved) {
        // Lowers the paragraph count and drops the entry once it reaches 0. Otherwise, when the
        // paragraph holds the user's notes, ownedNoteCount is lowered and hasMe cleared at 0. The
        // reserved count never goes below 0. The entry's position is returned even when the entry
        // was just removed.
        if (notes == null) {
            return null;
        }

        ReaderNote note = notes.get(paragraphNum);
        if (note == null) {
            return null;
        }

        --note.count;
        if (note.count <= 0) {
            notes.remove(paragraphNum);
        } else if (note.hasMe) {
            --note.ownedNoteCount;

            if (note.ownedNoteCount <= 0) {
                note.hasMe = false;
            }
        }

        if (reserved) {
            --note.reserved;
            if (note.reserved < 0) {
                note.reserved = 0;
            }
        }

        return note.endPos;
    }

    protected ReadPosition convertToPos(BookThoughtData data) {
        // Appending "" turns the numeric chapter id into the String that ReadPosition takes.
        return new ReadPosition(data.chapterId + "", data.endParagraph, data.endElement, data.endChar);
    }

    protected ReadPosition genReadPos(int paragraphNum) {
        return new ReadPosition(id, paragraphNum, 0, 0);
    }

    public boolean isBookNoteLoaded() {
        return bookNoteLoaded;
    }

    public void setBookNoteLoaded() {
        bookNoteLoaded = true;
    }

    /**
     * Clearing the loaded flag lets the notes be loaded again.
     */
    public void resetBookNotes() {
        if (notes != null && notes.size() > 0) {
            notes.clear();
        }

        bookNoteLoaded = false;
    }

    public boolean isBookMarkLoaded() {
        return bookMarkLoaded;
    }

    public void clearBookMark() {
        if (bookMarkList != null) {
            bookMarkList.clear();
        }
        bookMarkLoaded = false;
    }

    public void setBookMarkLoaded(boolean marknLoaded) {
        bookMarkLoaded = marknLoaded;
    }

    public List<BookThoughtData> loadChapterNotes(String id, String userId) {
        // The parameter id is passed through unchanged, while this chapter's own id and the user
        // id are parsed to long with EBookUtils.parseLong.
        return BookThoughtData.loadChapterBookNotes(id, EBookUtils.parseLong(userId), EBookUtils.parseLong(this.id));
    }

    /**
     * 容器中增加一条书签
     *
     * @param data 书签
     */
    public void insertBookMark(BookMark data) {
        if (bookMarkList == null) {
            bookMarkList = new ArrayList<>();
        }

        bookMarkList.add(convertToPos(data));
    }

    protected ReadPosition convertToPos(BookMark data) {
        return new ReadPosition(String.valueOf(data.chapterId), data.startParagraph, data.startElement, data.startChar);
    }

    /**
     * Unlike contains, both page bounds count here: a bookmark equal to the page end position also
     * marks this page.
     */
    public boolean hasBookMarkAtThisPage(int pageIndex) {
        if (bookMarkList == null || bookMarkList.isEmpty()) {
            return false;
        }

        if (pageIndex < 0 || pageIndex > pageInfoList.size() - 1) {
            return false;
        }

        PageInfo pageInfo = pageInfoList.get(pageIndex);
        for (ReadPosition pos : bookMarkList) {
            if ((pos.equals(pageInfo.getStartPos()) || pos.after(pageInfo.getStartPos())) && (pos.before(pageInfo.getEndPos()) || pos.equals(pageInfo.getEndPos()))) {
                return true;
            }
        }
        return false;
    }

    /**
     * 获取书签的位置信息
     *
     * @param pageIndex 某页的索引
     * @return 位置信息
     */
    public ReadPosition getBookMarkInPage(int pageIndex) {
        // Returns the first bookmark, in insertion order, that lies within the page bounds with
        // both ends included; null if there is none or the index is out of range.
        if (pageInfoList == null || pageInfoList.isEmpty()) {
            return null;
        }
        if (bookMarkList == null || bookMarkList.isEmpty()) {
            return null;
        }
        if (pageIndex < 0 || pageIndex > pageInfoList.size() - 1) {
            return null;
        }

        PageInfo pageInfo = pageInfoList.get(pageIndex);
        for (ReadPosition pos : bookMarkList) {
            if ((pos.equals(pageInfo.getStartPos()) || pos.after(pageInfo.getStartPos())) && (pos.before(pageInfo.getEndPos()) || pos.equals(pageInfo.getEndPos()))) {
                return pos;
            }
        }
        return null;
    }

    public void deleteBookMark(ReadPosition readPos) {
        if (bookMarkList == null || bookMarkList.isEmpty()) {
            return;
        }
        // Removes only the first equal position and breaks at once, so the iterator is not used
        // after the list changes.
        for (ReadPosition pos : bookMarkList) {
            if (pos.equals(readPos)) {
                bookMarkList.remove(pos);
                break;
            }
        }

        LogUtils.e("after delete " + bookMarkList.size());
    }

    public void setFreeInActivities(boolean freeInActivity) {
        freeInActivities = freeInActivity;
    }

    protected boolean isFreeInActivities() {
        return freeInActivities;
    }

    @Override
    public String toString() {
        return "Chapter{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", chapterPrepared=" + chapterPrepared +
                ", needPay=" + needPay() +
                '}';
    }

    public boolean pageInfoReady() {
        return pageInfoList != null && !pageInfoList.isEmpty();
    }

    /**
     * Empties the list but keeps the same object, and clears the prepared flag so the next
     * prepareChapter splits the chapter again.
     */
    public void clearPageInfo() {
        if (pageInfoList != null) {
            pageInfoList.clear();
        }
        chapterPrepared = false;
        realPageCount = 0;
    }

    public long getCharSize() {
        return charSize;
    }

    public void setCharSize(long charSize) {
        this.charSize = charSize;
    }


    /**
     * After this, getPageCount stops estimating from the average until checkSaveChapterPage adds
     * new totals.
     */
    public static void resetChapterPage() {
        totalPageCount = 0;
        totalCharSize = 0;
        averageCharsPerPage = 0;
    }

    /**
     * 检查章节是否就绪，目前总是返回真
     */
    private boolean checkChapterReady() {
        return true;
    }

    /**
     * Uses the text size currently set in ReadConfigs.
     */
    public int getPageCount() {
        return getPageCount(getTextSize());
    }

    /**
     * Adds to the running count that checkSaveChapterPage(-1) later adds to the global page total.
     */
    public void updateReadPageCount(float localRealCount) {
        realPageCount += localRealCount;
    }

    public String getFileID() {
        return "0";
    }

    /**
     * Offset given to equalsIgnoreOffset when getPageNotes matches notes to page edges.
     */
    public int getParaOffset() {
        return 0;
    }

    public abstract List<BookThoughtData> loadChapterHighLight(String id, String userId, String chapterId);

    public abstract List<BookMark> loadChapterBookMark(String id, String userId);

    /**
     * Always false in this class.
     */
    public boolean isChapterEndPos(ReadPosition pos) {
        return false;
    }
}
