/*
 * Abstract base for a book being read: it holds the ordered chapter list, the current
 * ReadPosition, and purchase and server-detail state, and answers navigation, payment and
 * page-count questions from them. The current chapter is never stored. Each call re-derives it
 * from currentPos by a linear scan with isThisChapter, and a missing or unmatched position
 * resolves to index 0. Page-turning checks combine that chapter's pay status with the start
 * positions in its pageInfoList. Page totals come from per-text-size counts loaded by
 * loadBookChapterPages and are reported as -1 while the isPaging flag is set. Subclasses supply
 * the book type, new chapters and the stored highlight records.
 */
package com.meizu.media.ebook.reader.reader.common;

import android.text.TextUtils;

import com.google.common.base.Preconditions;
import com.meizu.media.ebook.common.base.enums.CP;
import com.meizu.media.ebook.common.data.databases.BookThoughtData;
import com.meizu.media.ebook.common.data.databases.ChapterPage;
import com.meizu.media.ebook.common.enums.BookType;
import com.meizu.media.ebook.common.pay.purchase.PurchaseType;
import com.meizu.media.ebook.common.serverapi.ServerApi;
import com.meizu.media.ebook.common.utils.EBookUtils;
import com.meizu.media.ebook.common.utils.LogUtils;
import com.meizu.media.ebook.reader.reader.formate.PageInfo;

import hugo.weaving.DebugLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * T is the concrete chapter type, so getChapter, getCurrentChapter and getChapters return the
 * subclass's chapter without casts.
 */
public abstract class Book<T extends Chapter> {
    protected String bookID;
    protected String cpBookID;
    /**
     * Defaults to CP.LOCAL until setCp replaces it.
     */
    protected CP cp = CP.LOCAL;
    protected String filePath;
    protected String name;
    protected String cover;
    protected boolean localBook = false;
    private boolean mNeedUpdateOldDate = false;
    /**
     * Null until setChapters is called. Many methods treat null as empty, but findChapterByID,
     * checkReadPos, initBookPageCount, getBookPageCount and getChapterByPage iterate it directly,
     * so they need it set first.
     */
    protected List<T> chapters;
    /**
     * Starts null; every current-chapter and current-page query is derived from it.
     */
    protected ReadPosition currentPos;
    /**
     * Starts true. needPay only consults it for books whose detail has payType 1.
     */
    protected boolean fullPurchased = true;

    protected String originalPdfPath;
    protected boolean isPdfReflow;
    /**
     * Set by setPrepared and cleared only through the protected setPreparedFalse.
     */
    private boolean mBookPrepared = false;
    private boolean mIsOnBookShelf;

    private boolean mIsAutoBuyBook;

    /**
     * Server detail for the book. While it is null, isFullPurcasedBook, isCompleted, isFreeBook,
     * isSinglePurchasedBook, isOffShelf and serialBook all return false.
     */
    private ServerApi.BookDetail.Value mBookDetail;
    private int mPrice;

    /**
     * Null until setPurchaseType runs; in that state both isTotalPurchasedBook and
     * isChapterPurchasedBook return false.
     */
    private PurchaseType mPurchaseType;
    private boolean allBought;
    private int mFreeChapterSize;
    private boolean allDownload;
    /**
     * While true, getBookPageCount and getBookPageCountBeforeCurrentChapter return -1 instead of a
     * total; textSizeConfigChanged clears it.
     */
    private boolean isPaging;

    public String getBookID() {
        return bookID;
    }

    public String getCpBookID() {
        return cpBookID;
    }

    public CP getCp() {
        return cp;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getName() {
        return name;
    }

    public String getCover() {
        return cover;
    }

    public boolean isLocalBook() {
        return localBook;
    }

    /**
     * Re-derived from currentPos on every call, so it is 0 both for the first chapter and for a
     * null or unmatched position.
     */
    public int getCurrentChapterIndex() {
        return getChapterIndex(currentPos);
    }

    /**
     * Returns 0 for a null list, whereas getRealChapterSize returns -1 for the same case.
     */
    public int getChaptersSize() {
        if (chapters == null) {
            return 0;
        }
        return chapters.size();
    }

    public void clearBookMark(){
        if (chapters != null && !chapters.isEmpty()) {
            for (T chapter : chapters) {
                chapter.clearBookMark();
            }
        }
    }

    /**
     * Linear scan that returns the index of the first chapter whose isThisChapter accepts the
     * position's chapter ID. A null list, a null position and no match all return 0, so callers
     * cannot tell them from a hit on the first chapter. With chapters a, b, c, a position in b
     * gives 1, and a position in an unknown chapter gives 0.
     */
    public int getChapterIndex(ReadPosition position) {
        int chapterIndex = 0;
        if (chapters != null && position != null) {
            for (T chapter : chapters) {
                if (chapter.isThisChapter(position.getChapterID())) {
                    return chapterIndex;
                }
                chapterIndex++;
            }
        }
        return 0;
    }

    /**
     * Returns null for a null or empty list and for an ID that no chapter accepts; the first
     * accepting chapter wins.
     */
    public Chapter findChapter(String chapterID) {
        if (EBookUtils.isListEmpty(chapters)) {
            return null;
        }
        for (T chapter : chapters) {
            if (chapter.isThisChapter(chapterID)) {
                return chapter;
            }
        }
        return null;
    }

    /**
     * Turns the start and end marker positions into the real start of the first or last page of
     * the current chapter. For a current chapter with 5 pages, an end marker becomes
     * getPageStartPos(4). Returns false when there is no position or when the position is already
     * concrete. With a marker, it needs a non-null current chapter.
     */
    public boolean ensureCurrentPos() {
        if (getCurrentPos() == null) {
            return false;
        }
        if (getCurrentPos().isEndPosition()) {
            int count = this.getCurrentChapter().getPageSize();
            setCurrentPos(getCurrentChapter().getPageStartPos(count - 1));
        } else if (getCurrentPos().isStartPosition()) {
            setCurrentPos(getCurrentChapter().getPageStartPos(0));
        } else {
            return false;
        }
        return true;
    }

    /**
     * In this class the catalogue variants delegate straight to the plain chapter index and size.
     */
    public int getCurrentIndexInCatalogue() {
        return this.getCurrentChapterIndex();
    }

    public int getIndexInCatelogue(ReadPosition pos) {
        return this.getChapterIndex(pos);
    }

    public int getChaptersSizeInCatalogue() {
        return this.getChaptersSize();
    }

    /**
     * Builds the table of contents with a 1-based starting page for each chapter, accumulated from
     * each chapter's page count at the current text size. Counts 3, 5 and 2 give page indexes 1, 4
     * and 9. Returns an empty list when chapters is null.
     */
    public ArrayList<SimpleChapter> buildSimpleChapterList(){
        ArrayList<SimpleChapter> chapterList = new ArrayList<>();
        if(chapters != null) {
            int currentIndex = 1;
            int textSize = ReadConfigs.getInstance().getContentTextSize();
            for (Chapter chapter : chapters) {
                SimpleChapter simpleChapter = buildSimpleChapter(chapter);
                simpleChapter.pageIndex = currentIndex;
                int pageCount = chapter.getPageCount(textSize);
                currentIndex += pageCount;
                chapterList.add(simpleChapter);
            }
        }

        return chapterList;
    }

    protected SimpleChapter buildSimpleChapter(Chapter chapter) {
        SimpleChapter simpleChapter = new SimpleChapter();
        simpleChapter.name = chapter.getName();
        simpleChapter.id = chapter.getId();
        // A chapter is marked as needing payment exactly when it is not purchased.
        simpleChapter.needPay = !chapter.isChapterPurchased();
        simpleChapter.downloaded = chapter.downloaded();
        return simpleChapter;
    }

    public T getChapter(int index) {
        // Bounds-checked: a null list, a negative index, or an index at or past the size gives
        // null instead of an exception.
        if (chapters != null && index >= 0 && index < chapters.size()) {
            return chapters.get(index);
        }
        return null;
    }

    public void setChapters(List<T> chapters) {
        // Keeps the caller's list object itself, so later changes to that list are seen by this
        // book.
        this.chapters = chapters;
    }

    public List<T> getChapters() {
        return chapters;
    }

    public void setBookID(String bookID) {
        this.bookID = bookID;
    }

    public void setCpBookID(String cpBookID) {
        this.cpBookID = cpBookID;
    }

    public void setCp(CP cp) {
        this.cp = cp;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setIsLocalBook(boolean isLocalBook) {
        localBook = isLocalBook;
    }

    @DebugLog
    public void setCurrentPos(ReadPosition currentPos) {
        // Guava's checkNotNull throws NullPointerException on null, so once a position is set it
        // can only be replaced, never cleared.
        Preconditions.checkNotNull(currentPos);
        this.currentPos = currentPos;
    }

    public ReadPosition getCurrentPos() {
        return currentPos;
    }

    /**
     * -1 marks a missing list. isNextChapterNeedPay compares against it, so with no list it finds
     * no next chapter.
     */
    public int getRealChapterSize() {
        if(chapters == null)
            return -1;
        else
            return chapters.size();
    }

    /**
     * Forward turning is refused unless isReadable passes. A paid current chapter may move on only
     * if a later chapter exists. Otherwise any chapter before the last allows it. In the last
     * chapter it is allowed only while currentPos lies before the start of that chapter's last
     * page. In a 10-chapter book at index 9, a position before that page start returns true and
     * one on the last page returns false. A last chapter with no page info returns false.
     */
    @DebugLog
    public synchronized boolean canTurnForward() {
        if(!isReadable()){
            return false;
        }
        int currentChapterIndex = this.getCurrentChapterIndex();
        int chapterCountWithBuyChapter = this.getRealChapterSize();
        if (getCurrentChapter().needPay()) {
            return currentChapterIndex < chapterCountWithBuyChapter - 1;
        }
        if (currentChapterIndex < chapterCountWithBuyChapter - 1) {
            return true;
        } else if (currentChapterIndex == chapterCountWithBuyChapter - 1) {
            Chapter chapter = chapters.get(currentChapterIndex);
            if(chapter.pageInfoList != null && chapter.pageInfoList.size()>0) {
                ReadPosition position = chapter.pageInfoList.get(chapter.pageInfoList.size() - 1).getStartPos();
                return this.currentPos.before(position);
            }
        }
        return false;
    }

    /**
     * Applies the same last-page test as the final-chapter case of canTurnForward, but to
     * whichever chapter is current. Needs chapters and currentPos set.
     */
    public boolean isBeforeLastPage(){
        int currentChapterIndex = this.getCurrentChapterIndex();
        Chapter chapter = chapters.get(currentChapterIndex);
        if(chapter.pageInfoList != null && chapter.pageInfoList.size()>0) {
            ReadPosition position = chapter.pageInfoList.get(chapter.pageInfoList.size() - 1).getStartPos();
            return this.currentPos.before(position);
        }
        return false;
    }

    /**
     * Looks only at the next chapter's own needPay flag. At the last chapter, or with a null list
     * (size -1), the bound check fails and the method returns false.
     */
    public boolean isNextChapterNeedPay(){
        int currentChapterIndex = this.getCurrentChapterIndex();
        int chapterCount = this.getRealChapterSize();
        if (currentChapterIndex+1 < chapterCount) {
            T nextChapter = chapters.get(currentChapterIndex+1);
            return nextChapter.needPay();
        }
        return false;
    }

    /**
     * Readable means a position is set, chapters exist, the position is not the buy position per
     * ReaderUtils.isBuyPos, and the current chapter resolves. Any exception during these checks
     * counts as not readable.
     */
    private boolean isReadable(){
        try {
            if(getCurrentPos() == null)
                return false;
            if(chapters == null || isCurrentInBuyPosition() || getCurrentChapter() == null)
                return false;
        }catch(Exception e){
            return false;
        }
        return true;
    }

    /**
     * Mirror of canTurnForward. A paid current chapter can go back only if it is not the first
     * chapter. Otherwise any later chapter allows it. The first chapter allows it only while
     * currentPos is after the start of its first page, so on the very first page it returns false.
     */
    public boolean canTurnBackward() {
        if(!isReadable()){
            return false;
        }
        int currentIndex = this.getCurrentChapterIndex();
        if (getCurrentChapter().needPay()) {
            return currentIndex > 0;
        }
        if (currentIndex > 0) {
            return true;
        } else if (currentIndex == 0) {
            Chapter chapter = chapters.get(currentIndex);
            if(chapter.pageInfoList != null && chapter.pageInfoList.size()>0) {
                ReadPosition position = chapter.pageInfoList.get(0).getStartPos();
                return this.currentPos.after(position);
            }
        }
        return false;
    }

    /**
     * Because the index falls back to 0, an unmatched position yields the first chapter rather
     * than null; null comes only from a null or empty list.
     */
    public T getCurrentChapter() {
        int currentChapterIndex = this.getCurrentChapterIndex();
        if (chapters == null || chapters.size() <= currentChapterIndex) {
            return null;
        }
        return chapters.get(currentChapterIndex);
    }

    /**
     * Falls back to 0 when no chapter or position is available.
     */
    public int getCurrentPageIndex() {
        ReadPosition currentPos = this.getCurrentPos();
        T currentChapter = this.getCurrentChapter();
        if (currentChapter != null && currentPos != null) {
            return currentChapter.getIndexInChapter(currentPos);
        }
        return 0;
    }

    /**
     * getChapterByPosition maps unmatched positions to the first chapter, so -1 appears only for a
     * null or empty list.
     */
    public int getPageIndexInChapter(ReadPosition position){
        T chapter = this.getChapterByPosition(position);
        if(chapter != null){
            return chapter.getIndexInChapter(position);
        }
        return -1;
    }

    public String getCurrentChapterTitle() {
        return getChapterTitle(currentPos);
    }

    /**
     * Empty string when there are no chapters. An unmatched position reports the first chapter's
     * name because getChapterIndex falls back to 0.
     */
    public String getChapterTitle(ReadPosition position) {
        if (chapters == null || chapters.isEmpty()) {
            return "";
        } else {
            int chapterIndex = this.getChapterIndex(position);
            Chapter chapter = chapters.get(chapterIndex);
            return chapter.getName();
        }
    }

    public T getChapterByPosition(ReadPosition position){
        if(chapters == null || chapters.isEmpty()){
            return null;
        }else{
            int index = getChapterIndex(position);
            if(index >=0 && index < chapters.size()) {
                return chapters.get(getChapterIndex(position));
            }else{
                return null;
            }
        }
    }

    /**
     * Two books are equal when they share the same non-empty filePath, or when TextUtils.equals
     * matches their bookIDs, which includes both being null. For example, two books with null
     * bookIDs and different paths compare equal.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Book)) {
            return false;
        }
        Book book = (Book) o;
        if ((!TextUtils.isEmpty(filePath) && TextUtils.equals(filePath, book.filePath) ||
                TextUtils.equals(bookID, book.bookID))) {
            return true;
        }
        return false;
    }

    /**
     * Releases every chapter but keeps the list, so getChapters still returns the same chapters
     * afterwards.
     */
    public void release() {
        if (chapters == null) {
            return;
        }
        for (T chapter : chapters) {
            chapter.release();
        }
    }

    /**
     * Lets the current chapter map the given position; a null result leaves currentPos unchanged.
     * Requires a non-null current chapter.
     */
    public void resetCurrentPos(ReadPosition position){
        T chapter = this.getCurrentChapter();
        ReadPosition newPos = chapter.resetCurrentPos(position);
        if(newPos != null){
            this.setCurrentPos(newPos);
        }
    }

    /**
     * Local flag set through setFullPurchased, separate from the server detail checked by
     * isFullPurcasedBook.
     */
    public boolean isFullPurchased() {
        return fullPurchased;
    }

    /**
     * True only when the server detail has payType 1; needPay branches on this.
     */
    public boolean isFullPurcasedBook() {
        return mBookDetail != null && mBookDetail.payType == 1;
    }

    /**
     * True when the detail has payType 1 or endStatus 1.
     */
    public boolean isCompleted() {
        return mBookDetail != null && (mBookDetail.payType == 1 || mBookDetail.endStatus == 1);
    }

    public boolean isFreeBook(){
        return mBookDetail != null && mBookDetail.isBookFree();
    }

    /**
     * True for payType 0, which is needPay's other paid branch.
     */
    public boolean isSinglePurchasedBook() {
        return mBookDetail != null && mBookDetail.payType == 0;
    }

    public void setFullPurchased(boolean isFullPurchased) {
        fullPurchased = isFullPurchased;
    }

    public boolean isOffShelf(){
        return mBookDetail != null && mBookDetail.status == 0;
    }

    /**
     * Writes into the held detail object itself, so anything else holding that same object sees
     * status 0. Without a detail it does nothing.
     */
    public void setBookOffShelf(){
        if(mBookDetail != null) {
            mBookDetail.status = 0;
        }
    }

    public PurchaseType getPurchaseType(){
        return mPurchaseType;
    }

    /**
     * true selects PurchaseType.TOTAL and false selects SINGLE_CHAPTER; no other value can be set
     * here.
     */
    public void setPurchaseType(boolean isFullPurchased){
        mPurchaseType = isFullPurchased? PurchaseType.TOTAL: PurchaseType.SINGLE_CHAPTER;
    }

    public boolean isTotalPurchasedBook(){
        return mPurchaseType == PurchaseType.TOTAL;
    }

    public boolean isChapterPurchasedBook(){
        return mPurchaseType == PurchaseType.SINGLE_CHAPTER;
    }

    public int getPrice() {
        return mPrice;
    }

    public void setPrice(int mPrice) {
        this.mPrice = mPrice;
    }

    public ServerApi.BookDetail.Value getBookDetail() {
        return mBookDetail;
    }

    public void setBookDetail(ServerApi.BookDetail.Value bookDetail) {
        mBookDetail = bookDetail;
    }

    public boolean isAutoBuyBook() {
        return mIsAutoBuyBook;
    }

    public void setAutoBuyBook(boolean isAutoBuyBook) {
        mIsAutoBuyBook = isAutoBuyBook;
    }

    /**
     * Same search as findChapter but without the empty-list guard, so chapters must be set.
     */
    public Chapter findChapterByID(String id){
        for(T chapter: chapters){
            if(chapter.isThisChapter(id)){
                return chapter;
            }
        }
        return null;
    }

    public boolean isPrepared(){
        return this.mBookPrepared;
    }

    public void setPrepared(){
        mBookPrepared = true;
    }

    protected void setPreparedFalse(){
        mBookPrepared = false;
    }

    public abstract BookType getType();
    public abstract void updateDataFromOldVersion(String bookId);

    /**
     * Default behaviours that subclasses can override: the book counts as intact and not reflowed,
     * and it has no buy view.
     */
    public boolean isIntact(){
        return true;
    }

    public boolean isPdfReflow(){
        return false;
    }

    public ReadPosition onShowBuyView(){
        return null;
    }

    public void hideBuyView(){
    }

    public boolean showingBuyView(){
        return false;
    }

    /**
     * isReadable depends on this, which stops both turn checks at the buy position.
     */
    public boolean isCurrentInBuyPosition() {
        return ReaderUtils.isBuyPos(this.getCurrentPos());
    }

    public abstract T createNewChapter();

    public boolean isOnBookShelf() {
        return mIsOnBookShelf;
    }

    public void setOnBookShelf(boolean onBookShelf) {
        this.mIsOnBookShelf = onBookShelf;
    }

    public boolean isAllBought() {
        return allBought;
    }

    public void setAllBought(boolean allBought) {
        this.allBought = allBought;
    }

    public int getFreeChapterSize() {
        return mFreeChapterSize;
    }

    public void setFreeChapterSize(int mFreeChapterSize) {
        this.mFreeChapterSize = mFreeChapterSize;
    }

    /**
     * Copies a stored thought record into a highlight. chapterId becomes a string by concatenation
     * so it can be matched against chapter getId keys in loadHighLights. Start and end are each
     * rebuilt from paragraph, element and character offsets.
     */
    public ReaderHighLight convertToHighLight(BookThoughtData highLightData) {
        ReaderHighLight readerHighLight = new ReaderHighLight();
        readerHighLight.id = highLightData.id;
        String chapterID = highLightData.chapterId + "";
        readerHighLight.startPosition = new ReadPosition(chapterID, highLightData.startParagraph, highLightData.startElement, highLightData.startChar);
        readerHighLight.endPosition = new ReadPosition(chapterID, highLightData.endParagraph, highLightData.endElement, highLightData.endChar);
        return readerHighLight;
    }

    /**
     * Indexes the chapters by getId, then attaches each stored highlight to the chapter named in
     * its start position. Highlights whose chapter is not in the book are dropped. When two
     * chapters share an ID, the later one wins the map entry. Returns false only when the subclass
     * returns a null list; an empty list still gives true.
     */
    public boolean loadHighLights(String bookID) {
        List<BookThoughtData> chapterHighLightList = loadBookHighLightList(bookID);
        Map<String, Chapter> chapterMap = new HashMap<>();
        if (chapterHighLightList != null) {
            for (T chapter : chapters) {
                chapterMap.put(chapter.getId(), chapter);
            }

            for (BookThoughtData data: chapterHighLightList) {
                ReaderHighLight highLight = convertToHighLight(data);
                if(highLight != null) {
                    Chapter chapter = chapterMap.get(highLight.startPosition.chapterID);
                    if(chapter != null && highLight != null) {
                        chapter.insertHighLight(highLight);
                    }
                }
            }
            LogUtils.d("----");
            return true;
        }
        return false;
    }

    /**
     * Finds the first chapter that accepts the position's chapter ID, prepares it, and scans its
     * pages for one that contains pos. Exceptions from prepareChapter propagate. On a hit it
     * overwrites pos's chapter ID with that chapter's getId value, changing the caller's object,
     * and returns true. A failed prepare or no containing page gives false without checking other
     * chapters. If no chapter accepts the ID, it logs a warning and returns false.
     */
    public boolean checkReadPos(ReadPosition pos) throws Exception{
        for (T chapter : chapters) {
            if (chapter.isThisChapter(pos.getChapterID())) {
                if (chapter.prepareChapter()) {
                    for (int i = 0; i < chapter.getPageSize(); ++i) {
                        PageInfo pageInfo = chapter.getPageInfo(i);
                        if (pageInfo.contains(pos)) {
                            pos.setChapterID(chapter.getId());
                            return true;
                        }
                    }
                }
                return false;
            }
        }
        LogUtils.w("错误的位置:" + pos.toString());
        return false;
    }

    protected abstract List<BookThoughtData> loadBookHighLightList(String bookId);

    public void setOriginalPdfPath(String originalPdfPath) {
    }

    public void setPdfReflow(boolean b) {
        isPdfReflow = b;
    }

    public void setNeedReOpen() {
    }

    public int getParagraphIndex(ReadPosition position) {
        return position.getParagraph();
    }

    /**
     * True for endStatus 0 in the detail; false when there is no detail.
     */
    public boolean serialBook(){
        //连载小说
        return mBookDetail != null && mBookDetail.endStatus == 0;
    }

    /**
     * Requires isIntact, a resolvable current chapter, and that chapter's own needPay flag being
     * false.
     */
    public boolean canShowEndPage() {
        return this.isIntact() && this.getCurrentChapter() != null && !this.getCurrentChapter().needPay();
    }

    @DebugLog
    public void resetNotes() {
        if(chapters != null) {
            for (T chapter : chapters) {
                chapter.resetBookNotes();
            }
        }
    }

    public void setAllDownload(boolean allDownload) {
        this.allDownload = allDownload;
    }

    public boolean isAllDownload() {
        return allDownload;
    }

    public boolean currentChapterNeedPay(){
       return needPay(getCurrentChapter());
    }

    /**
     * Combines book state and chapter state. Local books and null chapters never need payment. For
     * payType 1, a true fullPurchased flag wins; with it false and a chapter whose needPay is
     * true, the result is true. For payType 0 the chapter decides alone. Any other detail,
     * including none, gives false.
     */
    public boolean needPay(Chapter chapter){
        if (this.isLocalBook() ||chapter == null) {
            return false;
        }
        if(this.isFullPurcasedBook()){
            if(this.isFullPurchased()){
                return false;
            }
            return chapter.needPay();
        }
        if (this.isSinglePurchasedBook()) {
            return chapter.needPay();
        } else {
            return false;
        }
    }

    /**
     * Compares list positions found with indexOf: true when chapter sits later in the list than
     * pos, for example chapter at index 3 and pos at index 1. Either one missing, or an empty
     * list, gives false.
     */
    public boolean isChapterBefore(Chapter chapter, Chapter pos) {
        if (EBookUtils.isListEmpty(chapters)) {
            return false;
        }
        int pIndex = chapters.indexOf(chapter);
        int posIndex = chapters.indexOf(pos);
        if(pIndex == -1 || posIndex == -1){
            return false;
        }
        return pIndex > posIndex;
    }

    /**
     * The reverse comparison: true when chapter sits earlier in the list than pos.
     */
    public boolean isChapterAfter(Chapter chapter, Chapter pos) {
        if (EBookUtils.isListEmpty(chapters)) {
            return false;
        }
        int pIndex = chapters.indexOf(chapter);
        int posIndex = chapters.indexOf(pos);
        if(pIndex == -1 || posIndex == -1){
            return false;
        }
        return pIndex < posIndex;
    }

    public int indexOfChapter(Chapter chapter){

        return chapters != null ? chapters.indexOf(chapter) : -1;
    }

    public boolean pageContains(PageInfo pageInfo, ReadPosition pos) {
        // True when start <= pos < end, or when pos equals the end and start lies before it. So
        // the end position belongs to the page unless the page also starts there, and a page whose
        // start and end are the same position contains nothing.
        return (pageInfo.getStartPos().before(pos) || pageInfo.getStartPos().equals(pos)) && pageInfo.getEndPos().after(pos) || (pageInfo.getEndPos().equals(pos) && pageInfo.getStartPos().before(pos));
    }

    public boolean isNeedUpdateOldDate() {
        return mNeedUpdateOldDate;
    }

    public void setNeedUpdateOldDate(boolean mNeedUpdateOldDate) {
        this.mNeedUpdateOldDate = mNeedUpdateOldDate;
    }

    /**
     * Recounts pages for every chapter first and clears isPaging afterwards, so the page-count
     * queries stop returning -1 only after the recount has run.
     */
    public void textSizeConfigChanged(){
        this.initBookPageCount();
        this.setPaging(false);
    }

    /**
     * Requires chapters. Loads the stored page counts for bookID and hands each one, keyed by text
     * size, to the chapter with the matching id. Records for unknown chapters are logged and
     * skipped. initBookPageCount runs afterwards even when nothing was stored.
     */
    public void loadBookChapterPages(){
        if(chapters == null){
            LogUtils.e("loadBookChapterPages but null chapters");
            return;
        }
        List<ChapterPage> chapterPages = ChapterPage.loadBookChapterPages(bookID);
        if(chapterPages != null && chapterPages.size() > 0){
            Map<String, Chapter> chapterMap = new HashMap<>();
            for (T chapter: chapters){
                chapterMap.put(chapter.id, chapter);
            }
            for(ChapterPage chapterPage: chapterPages){
                Chapter chapter = chapterMap.get(chapterPage.chapterId);
                if(chapter != null) {
                    chapter.insertPageCountInfo(chapterPage.textSize, chapterPage.pageCount);
                }else{
                    LogUtils.e(String.format("found chapterPage %s but chapter is null", chapterPage.toString()));
                }
            }
        }

        this.initBookPageCount();
    }

    /**
     * Calls getPageCount on every chapter and ignores the returned values; needs chapters set.
     */
    public void initBookPageCount(){
        for(T chapter: chapters){
            chapter.getPageCount();
        }
    }

    /**
     * Sums every chapter's page count, with -1 meaning not yet known. It returns -1 while paging,
     * or as soon as any chapter reports a negative count. Counts 10, 12 and 8 give 30; counts 10,
     * 12 and -1 give -1.
     */
    @DebugLog
    public int getBookPageCount(){
        if(isPaging){
            //still paging, need wait
            return -1;
        }
        int pageCount = 0;
        for(T chapter: this.chapters){
            int chapterPageCount = chapter.getPageCount();
            if(chapterPageCount >=0 ){
                pageCount += chapterPageCount;
            }else{
                return -1;
            }
        }
        return pageCount;
    }

    public void setPaging(boolean paging){
        this.isPaging = paging;
    }

    public boolean isPaging(){
        return this.isPaging;
    }

    /**
     * Sums the page counts, at the current text size, of all chapters before the current one, so
     * the first chapter gives 0. Returns -1 while paging.
     */
    @DebugLog
    public int getBookPageCountBeforeCurrentChapter(){
        if(isPaging){
            //still paging, need wait
            return -1;
        }
        int pageCount = 0;

        int cur = this.getCurrentChapterIndex();

        for(int i = 0; i < cur; i++){
            pageCount += this.getChapter(i).getPageCount(ReadConfigs.getInstance().getContentTextSize());
        }
        return pageCount;
    }

    /**
     * Walks running page totals and stops at the first chapter whose total reaches pageIndex. With
     * counts 3, 5 and 2, pageIndex 3 gives the first chapter and pageIndex 4 gives the second. An
     * index past the total gives the last chapter, and an empty list gives null.
     */
    public Chapter getChapterByPage(int pageIndex){
        Chapter chapter = null;
        int pageCount = 0;

        for(Chapter chapter1: this.chapters){
            chapter = chapter1;
            pageCount += chapter1.getPageCount();
            if(pageCount >= pageIndex){
                break;
            }
        }
        return chapter;
    }

    /**
     * Converts a book-wide page index into a page within the current chapter and clamps it to that
     * chapter's range. With 8 pages before it and a 5-page chapter, pageIndex 10 gives 2 and
     * pageIndex 20 gives 4. While paging the subtracted value is -1, so the result is pageIndex +
     * 1 before clamping.
     */
    public int getPageInChapter(int pageIndex){
        int pageInChapter = pageIndex - this.getBookPageCountBeforeCurrentChapter();
        if(pageInChapter < 0){
            pageInChapter = 0;
        }else if(pageInChapter >= this.getCurrentChapter().getPageCount()){
            pageInChapter = this.getCurrentChapter().getPageCount() - 1;
        }
        return pageInChapter;
    }
}
