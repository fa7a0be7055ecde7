/*
 * Implements the reader interface for EPUB books on top of a native engine reached through the
 * EpubWrap singleton. It sets up the engine and fonts, makes sure book and certificate files are
 * present, renders pages into bitmaps, resolves taps, and manages a text selection that can cover
 * the current page and the page after it. Selection state is kept in paired fields: the start*
 * fields hold the part on the current page and the end* fields hold the part on the next page
 * (page index + 1), each as engine element indexes, rectangles and text. Touch callbacks set the
 * anchor point and record which handle is being dragged; updateSelection then recomputes both
 * parts, the handle hit areas and the positions, and the getSelection*X/Y and getSelectText
 * methods read those fields back. openBook stores the context and initializes the engine before
 * the book is opened.
 */
package com.meizu.media.ebook.reader.reader.formate.dangdang;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;

import com.dangdang.reader.dread.jni.BaseJniWarp;
import com.dangdang.reader.dread.jni.BaseJniWarp.EPageIndex;
import com.dangdang.reader.dread.jni.BaseJniWarp.EPoint;
import com.dangdang.reader.dread.jni.BaseJniWarp.ERect;
import com.dangdang.reader.dread.jni.DrmWarp;
import com.dangdang.reader.dread.jni.EpubWrap;
import com.dangdang.reader.dread.jni.ParagraphTextHandler;
import com.dangdang.reader.dread.jni.WrapClass;
import com.meizu.media.ebook.common.Abase;
import com.meizu.media.ebook.common.base.utils.RxPermissionObservable;
import com.meizu.media.ebook.common.data.databases.BookThoughtData;
import com.meizu.media.ebook.common.data.download.DangDangBookDownloadManager;
import com.meizu.media.ebook.common.manager.BookContentManager;
import com.meizu.media.ebook.common.utils.Constant;
import com.meizu.media.ebook.common.utils.EBookUtils;
import com.meizu.media.ebook.common.utils.LogUtils;
import com.meizu.media.ebook.common.utils.ScreenUtils;
import com.meizu.media.ebook.reader.reader.common.Book;
import com.meizu.media.ebook.reader.reader.common.Chapter;
import com.meizu.media.ebook.reader.reader.common.Click;
import com.meizu.media.ebook.reader.reader.common.ReadConfigs;
import com.meizu.media.ebook.reader.reader.common.ReadPage;
import com.meizu.media.ebook.reader.reader.common.ReadPosition;
import com.meizu.media.ebook.reader.reader.common.ReaderInterface;
import com.meizu.media.ebook.reader.reader.common.ReaderUtils;
import com.meizu.media.ebook.reader.reader.common.TurnPage;
import com.meizu.media.ebook.reader.reader.common.click.ClickAnnotation;
import com.meizu.media.ebook.reader.reader.common.click.ClickGoto;
import com.meizu.media.ebook.reader.reader.common.click.ClickHighLight;
import com.meizu.media.ebook.reader.reader.common.click.FingerEvent;
import com.meizu.media.ebook.reader.reader.common.click.ReaderTouchEvent;
import com.meizu.media.ebook.reader.reader.common.data.ReaderParagraph;
import com.meizu.media.ebook.reader.reader.common.fbreader.SelectionCursor;
import com.meizu.media.ebook.reader.reader.common.fbreader.StyleController;
import com.meizu.media.ebook.reader.reader.common.fbreader.TextSelection;
import com.meizu.media.ebook.reader.reader.common.rxdata.DangCertDownloadObservable;
import com.meizu.media.ebook.reader.reader.common.rxdata.DangFileDownloadObservable;
import com.meizu.media.ebook.reader.reader.formate.PageInfo;
import com.meizu.media.ebook.reader.reader.formate.dangdang.config.ReadConfig;
import com.meizu.media.ebook.reader.reader.formate.dangdang.formate.DangChapter;
import com.meizu.media.ebook.reader.reader.formate.dangdang.formate.epub.ClickResult;

import hugo.weaving.DebugLog;

import io.reactivex.Single;
import io.reactivex.functions.BiFunction;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 基于当当解析引擎的 epub 阅读实现，负责绘制页面以及跨页的文字选择。
 */
public class EPubReaderImp implements ReaderInterface<EPubBook,EPubChapter> {
    /**
     * Set by openBook and read by initEngine and applyConfig, so it is null until a book has been
     * opened.
     */
    Context context;
    /**
     * Together with wrapClass, this decides whether initEngine does the full setup or only binds
     * the existing wrapper to the engine again.
     */
    private boolean engineInitialized = false;
    /**
     * Configuration wrapper handed to the engine. applyConfig pushes fonts, colors and config only
     * while this is non-null, so before the first initEngine it changes only the full-screen flag.
     */
    WrapClass wrapClass;
    /**
     * Kept so that release() can stop a download that is still running. It is reset to null once
     * the zipped download finishes with a good certificate result.
     */
    private DangFileDownloadObservable downloadObservable;
    /**
     * True after onFingerRelease(true) or selectHighLight, and cleared by clearSelection. While
     * true, updateSelection anchors the drag on the opposite handle instead of the stored press
     * point.
     */
    private boolean fingerReleased;
    /**
     * Hit areas of the two drag handles. Each extends cursorWidth + 20 to either side of the
     * selection edge and cursorHeight below the line. They are null when there is no selection.
     */
    private RectF startCursorRect = null;
    private RectF endCursorRect = null;
    /**
     * Rects and engine element indexes of the selected part on the current page. The two indexes
     * are not guaranteed to be ordered, so callers take the min and max.
     */
    private ERect[] startRects = null;
    int[] startIndexes = null;
    /**
     * Same as the start pair, but for the part of the selection that continues on the next page of
     * the chapter.
     */
    private ERect[] endRects = null;
    int[] endIndexes = null;
    /**
     * Text of the next-page part and of the current-page part. getSelectText joins them in page
     * order.
     */
    private String endText;
    private String selectedText;

    /**
     * Gets the engine singleton and initializes the DRM wrapper with the key files from the app
     * context. Only a result of 1 is logged. Native logging is switched on only while a monkey
     * test is driving the device.
     */
    public EPubReaderImp(){
        EpubWrap.getInstance();
        int res = DrmWarp.getInstance().init(Constant.getDangPubKeyPath(Abase.getContext()),Constant.getDangPriKeyPath(Abase.getContext()));
        if(res == 1) {
            LogUtils.d("dang get key result code " + res);
        }
        if (ActivityManager.isUserAMonkey()) {
            EpubWrap.getInstance().AllowPrintLog(1);
        }else{
            EpubWrap.getInstance().AllowPrintLog(0);
        }
    }

    @Override
    public EPubBook createBook() {
        return new EPubBook();
    }

    /**
     * The context has to be stored before initEngine, which passes it to ReadConfig.initContext.
     * The returned Single comes from the book's own open().
     */
    @Override
    public Single<EPubBook> openBook(EPubBook bookPath) {
        context = Abase.getContext();
        initEngine();
        return bookPath.open();
    }

    /**
     * Reapplies the current ReadConfig to the engine and always reports success.
     */
    @Override
    public Boolean readConfigChanged() {
        applyConfig();
        return true;
    }

    @Override
    public Single<Boolean> turnPage(EPubBook book, TurnPage page) {
        // Deferred: the page turn runs only when the returned Single is subscribed.
        return Single.create(new TurnPageObservable(book,page));
    }

    @Override
    public void release() {
        // Clears the engine's data and releases any download that was left pending by preBookFile.
        EpubWrap.getInstance().clearData();
        if(downloadObservable != null){
            downloadObservable.release();
        }

    }

    /**
     * Synchronized because the engine is a shared singleton drawing into the page bitmap. After a
     * successful draw, the header, footer and left margin areas set by StyleController are cut out
     * into separate bitmaps for the page.
     */
    @Override
    @DebugLog
    public synchronized boolean drawPage(EPubBook book, ReadPage page)  throws Exception{
        ReadPosition position = page.getPosition();
        // In debug builds each draw is slowed by 100 ms.
        if( ReaderUtils.isDebug()){
            try{
                Thread.sleep(100);
            }catch (Exception e){
                //nothing do
            }
        }
        // Resolves the chapter and the page index inside it. If the chapter has no backing file,
        // nothing is drawn and false is returned.
        EPubChapter chapter = book.getChapterByPosition(position);
        chapter.prepareContent();
        int pageIndex = chapter.getIndexInChapter(position);
        DangChapter file = chapter.getFile();
        if(file == null){
            return false;
        }
        // Paging of the chapter is switched off for the length of the native draw and switched
        // back on right after it.
        chapter.setCannotPaging();
        EPageIndex pageIndexInfo = new EPageIndex();
        pageIndexInfo.filePath = file.getPath();
        pageIndexInfo.pageIndexInChapter = pageIndex;
        // The engine takes the chapter file path plus the page index within that chapter. The same
        // three fields are filled in by getPageIndex.
        pageIndexInfo.bookType = 1;
        // The engine returns -1 when the draw fails. Any other value is treated as success.
        int result  = EpubWrap.getInstance().drawPage(pageIndexInfo,page.getBitmap());
        chapter.setCanPaging();
        if( result == -1 ){
            LogUtils.e("绘制页面失败," + position + " pageIndex:" + pageIndexInfo);
        }else{
            Rect footerRect = StyleController.getInstance().getFooterArea();
            Rect headeRect = StyleController.getInstance().getHeaderArea();
            Rect leftRect = StyleController.getInstance().getLeftArea();
            // Clears the previous header and footer bitmaps before the new ones are cut from the
            // freshly drawn page.
            page.resetHFBitmap();
            // Bitmap.createBitmap throws when the source is recycled or the area falls outside it.
            // The exception is only logged, and the method still returns true because the page
            // itself was drawn.
            try{
                page.setFooterBitmap(Bitmap.createBitmap(page.getBitmap(), footerRect.left, footerRect.top, footerRect.width(), footerRect.height()));
                page.setHeaderBitmap(Bitmap.createBitmap(page.getBitmap(),headeRect.left,headeRect.top,headeRect.width(),headeRect.height()));
                page.setLeftBitmap(Bitmap.createBitmap(page.getBitmap(),leftRect.left,leftRect.top,leftRect.width(),leftRect.height()));
            }catch (Exception e){
                LogUtils.e("use recycler bitmap");
            }
        }
        if( result  == -1){
            return false;
        }
        return true;
    }

    @Override
    public Single<EPubBook> preBookFile(final EPubBook book, boolean b, final String openFrom) {
        if(book.isLocalBook()){
            return Single.just(book);
        }
        boolean purchased = book.isFullPurchased();
        book.setFilePath(DangDangBookDownloadManager.getContentFilePath(Long.parseLong(book.getBookID()), false, !purchased));
        boolean isUrlExist = !TextUtils.isEmpty(book.getFilePath()) && new File(book.getFilePath()).exists();
        boolean isCertExist = EBookUtils.isBookCertExit(book.getCpBookID(), purchased);
        Single<EPubBook> preDownloadBookFile;
        // If both the content file and its certificate are already on disk, the book is emitted at
        // once and nothing is downloaded.
        if(isUrlExist && isCertExist){
            preDownloadBookFile = Single.just(book);
        } else {
            // Kept in a field so that release() can cancel it while the download is still running.
            downloadObservable = new DangFileDownloadObservable(book,openFrom,purchased);
            Single<EPubBook> downloadBookFile = Single.create(downloadObservable);
            Single<Boolean> downloadBookWithCert = Single.create(new DangCertDownloadObservable(purchased,openFrom,book));
            // The storage permission request is zipped with the file download, and that result is
            // zipped with the certificate download. The outer Single emits the book only when
            // every step succeeds; a denied permission or a failed certificate turns into an
            // error.
            preDownloadBookFile = Single.zip(Single.create(new RxPermissionObservable("android.permission.WRITE_EXTERNAL_STORAGE")).zipWith(downloadBookFile, new BiFunction<Boolean, EPubBook, EPubBook>() {
                @Override
                public EPubBook apply(Boolean aBoolean, EPubBook Book) throws Exception {
                    if(aBoolean) {
                        return Book;
                    } else {
                        throw new Error("获取权限失败");
                    }
                }
            }), downloadBookWithCert, new BiFunction<EPubBook,Boolean, EPubBook>() {
                @Override
                public EPubBook apply(EPubBook book, Boolean bookdownloadResult) throws Exception {
                    if(bookdownloadResult) {
                        downloadObservable = null;
                        return book;
                    } else {
                        throw new Error("下载证书失败");
                    }
                }
            });
        }
        return preDownloadBookFile;
    }

    /**
     * Full screen is switched off on Android N and above and switched on below it. The remaining
     * engine settings apply only once initEngine has created wrapClass; resetData then lets the
     * engine reflect the new fonts and colors.
     */
    private void applyConfig(){
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){
            ReadConfig.getConfig().setFullScreen(false);
        }else{
            ReadConfig.getConfig().setFullScreen(true);
        }
        if(wrapClass != null){
            EpubWrap.getInstance().setCurDefaultFont(ReadConfig.getConfig().getFontName(),ReadConfig.getConfig().getFontPath(),"");
            EpubWrap.getInstance().setBkForeColor(ReadConfig.getConfig().getReaderBgColor(),ReadConfig.getConfig().getReaderForeColor());
            wrapClass.init(ReadConfig.getConfig(),context);
            EpubWrap.getInstance().resetData();
        }
    }
    /**
     * The first call builds the wrapper, sets colors, binds the engine, registers a system base
     * font, the default font and a global font, and then applies the config. Later calls only bind
     * the existing wrapper to the engine again.
     */
    @DebugLog
    private void initEngine(){
        if(!engineInitialized || wrapClass == null ) {
            ReadConfig config = ReadConfig.getConfig();
            config.initContext(context);
            wrapClass = new WrapClass(config, Abase.getContext());
            BaseJniWarp wrap = EpubWrap.getInstance();
            wrap.setBkForeColor(config.getReaderBgColor(),config.getReaderForeColor());
            EpubWrap.initParseEngine(wrapClass);
            wrap.addBasicFont("", "/system/fonts/DroidSans.ttf","DD_CHARSET_ANSI");
            wrap.setCurDefaultFont(wrapClass.getDefaultFontName(),wrapClass.getDefaultFontPath(),"");
            wrap.addGlobalFont("",config.getDefaultFontPath(),"" );
            engineInitialized = true;
            applyConfig();
        }else{
            EpubWrap.getInstance();
            EpubWrap.initParseEngine(wrapClass);
        }
    }

    @Override
    public List<Rect> getHighLightRect(ReadPage page,ReadPosition basePos, EPubChapter epubChapter, ReadPosition start , ReadPosition end) {
        List<Rect> rectList = new ArrayList<>();
        if( start == null || end == null){
            return rectList;
        }
        EPageIndex ePageIndex = getPageIndex(epubChapter,epubChapter.getIndexInChapter(basePos));
        // The lower bound is the later of start and basePos, so a highlight that began on an
        // earlier page is clipped to this page. For example, start element 120 with basePos 150
        // queries 150..end, while start 200 with basePos 150 queries 200..end.
        if(!start.before(basePos)){
            basePos = start;
        }
        ERect[] rects = EpubWrap.getInstance().getSelectedRectsByIndex(ePageIndex, basePos.getElement(),end.getElement());
        for(ERect rect : rects){
            rectList.add(toRect(rect));
        }
        return rectList;
    }

    /**
     * Returns null when the chapter or its file is missing, so callers must check the result. A
     * new EPageIndex is built on every call, which lets callers increment pageIndexInChapter to
     * reach the next page without affecting anyone else.
     */
    protected EPageIndex getPageIndex(EPubChapter chapter,int pageIndex){
        if(chapter == null || chapter.getFile() == null){
            LogUtils.e("getPageIndex but null");
            return null;
        }
        EPageIndex pageInChapter = new EPageIndex();
        pageInChapter.filePath = chapter.getFile().getPath();
        pageInChapter.pageIndexInChapter = pageIndex;
        pageInChapter.bookType = 1;
        return pageInChapter;
    }

    @Override
    public int getBookNoteCountRect(ReadPage page,ReadPosition basePos, EPubChapter chapter, ReadPosition start, ReadPosition end) {
        List<Rect> rects = getHighLightRect(page,basePos, chapter, start, end);
        if( rects == null || rects.isEmpty() ){
            return -1;
        }
        return rects.get(rects.size()-1).bottom;
    }

    @Override
    public ReadPage createReadPage() {
        return new ReadPage();
    }

    /**
     * Each float coordinate is cast to int, which truncates toward zero; for example, 10.9 becomes
     * 10.
     */
    private Rect toRect(ERect eRect){
        Rect rect = new Rect();
        rect.left = (int)eRect.left;
        rect.right =(int) eRect.right;
        rect.top = (int)eRect.top;
        rect.bottom = (int)eRect.bottom;
        return rect;
    }

    @Override
    public ReaderTouchEvent getClickEvent(EPubBook book, EPubChapter chapter, int pageIndex, int x, int y, ReadPage page) throws Exception{
        EPageIndex pageInChapter  = getPageIndex(chapter,pageIndex);
        EPoint ePoint = new EPoint(x,y);
        ClickResult element = ClickResult.convertClickResult(EpubWrap.getInstance().clickEvent(pageInChapter,ePoint));
        ReaderTouchEvent event = null;
        if(element instanceof ClickResult.InnerGotoClickResult){
            ClickResult.InnerGotoClickResult goTo = (ClickResult.InnerGotoClickResult)element;
            Chapter dstChapter = book.findChapterByPath(goTo.getHref());
            // The target chapter has to be prepared before its page info can be read. If preparing
            // fails or the page info is missing, the tap gives no event.
            if(dstChapter.prepareChapter()){
                PageInfo info = dstChapter.getPageInfo(Math.max(0,goTo.getPageIndex()));
                if(info!= null){
                    event = new ClickGoto(info.getStartPos());
                }
            }
        }else if(element instanceof ClickResult.InnerLabelClickResult){
            ClickResult.InnerLabelClickResult labelClickResult = (ClickResult.InnerLabelClickResult)element;
            event = new ClickAnnotation(labelClickResult.getLabelContent(), labelClickResult.getImgRect().top);
        }
        return event;
    }

    @Override
    public TextSelection getSelection(EPubChapter chapter, int pageIndexInChapter, ReadPage page, String chapterId, final int x, final int y) {
        //进行点击处理。
        EPoint ePoint = new EPoint();
        ePoint.x = x;
        ePoint.y = y;
        EPageIndex pageInChapter  = getPageIndex(chapter,pageIndexInChapter);
        ClickResult element = ClickResult.convertClickResult(EpubWrap.getInstance().clickEvent(pageInChapter,ePoint));
        if(element.getType() == ClickResult.ClickType.Text){
            //如果是点在了文字上。才能够被选中
            int[] selectedStartAndEndIndex = EpubWrap.getInstance().getSelectedStartAndEndIndex(pageInChapter, ePoint, ePoint);
            ReadPosition startPosition =new ReadPosition(chapterId,0,selectedStartAndEndIndex[0],0);
            ReadPosition endGosition =new ReadPosition(chapterId,0,selectedStartAndEndIndex[1],0);
            TextSelection readerTextSelection = new TextSelection(startPosition,endGosition );
            readerTextSelection.setCursor(SelectionCursor.Right);
            // Marks a handle as being held, so isTouchCursor reports true right after a new
            // selection is made.
            cursorDragged = false;
            return readerTextSelection;
        }else{
            // A press on anything other than text returns a selection with both ends null.
            return new TextSelection(null,null);
        }
    }

    @Override
    public boolean isCurrentPageSelected(Chapter chapter, int pageIndexInChapter,ReadPage page, ReadPosition position) {
        if( position == null){
            return false;
        }
        PageInfo pageInfo = chapter.getPageInfo(pageIndexInChapter);
        ReadPosition endPos = pageInfo.getEndPos();
        if( endPos == null){
            return false;
        }else if(position.before(endPos) || position.equals(endPos)){
            return true;
        }else{
            return false;
        }
    }

    @Override
    public boolean isNextPageSelected(Chapter chapter, int pageIndexInChapter, ReadPage page, ReadPosition position) {
        if( position == null){
            return false;
        }
        PageInfo pageInfo = chapter.getPageInfo(pageIndexInChapter);
        if( pageInfo == null){
            return false;
        }
        ReadPosition startPos = pageInfo.getStartPos();
        if( startPos == null){
            return false;
        }else if(position.after(startPos) || position.equals(startPos)){
            return true;
        }else{
            return false;
        }
    }

    @Override
    public boolean isSelectOneWord(Chapter chapter, int pageIndexInChapter, TextSelection textSelection) {
        EPageIndex pageInChapter  = getPageIndex((EPubChapter)chapter,pageIndexInChapter);
        if( pageInChapter == null){
            return false;
        }
        //这里是指选中的内容只有一个字符
        String content = EpubWrap.getInstance().getText(pageInChapter, textSelection.getStartPos().getElement(),textSelection.getEndPos().getElement());
        if( content != null && content.length() == 1){
            return true;
        }
        return false;
    }

    @Override
    public TextSelection selectHighLight(Chapter chapter, ReadPage page, int pageIndexInChapter, ClickHighLight clickHighLight) {
        //点中了划线，自动选中该划线的内容，可能延续到下一页
        PageInfo pageInfo = chapter.getPageInfo(pageIndexInChapter);
        TextSelection readerTextSelection = new TextSelection(null,null);
        EPageIndex ePageIndex = getPageIndex((EPubChapter) chapter, pageIndexInChapter);
        EPageIndex nxtePageIndex = null;
        PageInfo nxtPageInfo = chapter.getPageInfo(pageIndexInChapter+1);
        if(nxtPageInfo != null) {
            nxtePageIndex = getPageIndex((EPubChapter) chapter, pageIndexInChapter+1);
        }
        // A highlight is always given by element indexes, so its text on this page can be read
        // directly by index.
        String selectedText = EpubWrap.getInstance().getText(ePageIndex,clickHighLight.getStart().getElement(),clickHighLight.getEnd().getElement());
        if(!TextUtils.isEmpty(selectedText)){
            startIndexes = new int[2];
            // Clamps the start to the page's first element when the highlight began on an earlier
            // page.
            if(clickHighLight.getStart().before(pageInfo.getStartPos())){
                //当前标注里面的元素有前一页的
                startIndexes[0] = pageInfo.getStartPos().getElement();
                readerTextSelection.setStartPos(pageInfo.getStartPos());
            }else{
                readerTextSelection.setStartPos(clickHighLight.getStart());
                startIndexes[0] = clickHighLight.getStart().getElement();
            }

            // Splitting happens only when a next page exists in this chapter. Otherwise the
            // current-page part runs to the highlight's end. The selection's end position is
            // always the highlight's own end.
            if( clickHighLight.getEnd().after(pageInfo.getEndPos()) && nxtPageInfo != null ){
                //下一页有内容
                endIndexes = new int[2];
                endIndexes[0] = nxtPageInfo.getStartPos().getElement();
                endIndexes[1] = clickHighLight.getEnd().getElement();
                startIndexes[1] = pageInfo.getEndPos().getElement();
            }else{
                endIndexes = null;
                startIndexes[1] = clickHighLight.getEnd().getElement();
            }
            readerTextSelection.setEndPos(clickHighLight.getEnd());
            this.selectedText = EpubWrap.getInstance().getText(ePageIndex,startIndexes[0],startIndexes[1]);
            startRects = EpubWrap.getInstance().getSelectedRectsByIndex(ePageIndex,startIndexes[0],startIndexes[1]);
            if(endIndexes != null && nxtePageIndex != null ){
                endText =  EpubWrap.getInstance().getText(nxtePageIndex,endIndexes[0],endIndexes[1]);
                endRects = EpubWrap.getInstance().getSelectedRectsByIndex(nxtePageIndex,endIndexes[0],endIndexes[1]);
            }else{
                endText = null;
                endRects = null;
            }
            // Handle hit areas are built around the selection's first and last rect. Example: with
            // the first rect at left 100, top 200, bottom 240, the start area spans x 26..174 and
            // y 200..336, since the width is 54 + 20 either side and the height adds 96.
            startSelectCursor.side = 0;
            startCursorRect = new RectF();
            startCursorRect.left = startRects[0].left - cursorWidth - 20;
            startCursorRect.top = (int) startRects[0].top;
            startCursorRect.right = startRects[0].left + cursorWidth + 20;
            startCursorRect.bottom = (int) startRects[0].bottom + cursorHeight;
            endCursorRect = new RectF();

            if(endRects == null){
                endCursorRect.left = (int) startRects[startRects.length-1].right - cursorWidth -20;
                endCursorRect.top = (int) startRects[startRects.length-1].top;
                endCursorRect.right = (int) startRects[startRects.length-1].right + cursorWidth + 20;
                endCursorRect.bottom = (int) startRects[startRects.length-1].bottom + cursorHeight;
                // side 0 means the end handle sits on the current page; side 1 means it sits on
                // the next page.
                endSelectCursor.side = 0;
            }else{
                endCursorRect.left = (int) endRects[endRects.length - 1].right - cursorWidth - 20;
                endCursorRect.top = (int) endRects[endRects.length - 1].top;
                endCursorRect.right = (int) endRects[endRects.length - 1].right + cursorWidth + 20;
                endCursorRect.bottom = (int) endRects[endRects.length - 1].bottom + cursorHeight;
                endSelectCursor.side = 1;
            }
            // Marking the finger as released makes the next drag anchor on the opposite handle,
            // just as after a manual selection.
            fingerReleased = true;
            }
        return readerTextSelection;
    }
    @Override
    public String getBookMarkContent(Chapter chapter, int pageIndexInChapter){
        EPageIndex ePageIndex = getPageIndex((EPubChapter) chapter, pageIndexInChapter);
        PageInfo pageInfo = chapter.getPageInfo(pageIndexInChapter);
        if(pageInfo == null || ePageIndex == null){
            return  "";
        }
        String markContent = EpubWrap.getInstance().getText(ePageIndex,pageInfo.getStartPos().getElement(),pageInfo.getEndPos().getElement());
        if(markContent != null && markContent.length() > 50 ){
            markContent = markContent.substring(0,50);
        }else if(markContent == null){
            markContent = "";
        }
        return markContent;
    }

    @Override
    public TextSelection selectParagraph(Chapter chapter, ReadPage page, int pageIndexInChapter, TextSelection selection, FingerEvent event) {
        EPoint originPoint = new EPoint();
        originPoint.x = event.getOriginalX();
        originPoint.y = event.getOriginalY();
        EPoint theEndPoint = new EPoint();
        theEndPoint.x = event.getX();
        theEndPoint.y = event.getY();
        EPageIndex pageInChapter  = getPageIndex((EPubChapter)chapter,pageIndexInChapter);
        if(pageInChapter == null){
            selection.clear();
            return selection;
        }
        String selectedText =  EpubWrap.getInstance().getText(pageInChapter,selection.getStartPos().getElement(),selection.getEndPos().getElement());
        ReadPosition startPosition =chapter.getPageInfo(pageIndexInChapter).getStartPos();
        ReadPosition endPosition =chapter.getPageInfo(pageIndexInChapter).getEndPos();
        int[] newStartAndEnd = EpubWrap.getInstance().getParaStartAndEndIndexByPoint(pageInChapter, theEndPoint);
        ERect[] startRects = EpubWrap.getInstance().getSelectedRectsByIndex(pageInChapter,newStartAndEnd[0],newStartAndEnd[1]);
        String theNewText = EpubWrap.getInstance().getText(pageInChapter, newStartAndEnd[0], newStartAndEnd[1]);

        if(TextUtils.isEmpty(theNewText) || TextUtils.getTrimmedLength(theNewText) <= TextUtils.getTrimmedLength(selectedText)){
            //整段的内容没有比当前选择的更长，视为没有增长。
            selection.clear();
            return selection;
        }else{
            this.startRects = startRects;
            startIndexes = newStartAndEnd;
            //整段可能超出本页的范围，裁剪到本页内。
            if( startPosition.getElement() != 0 && startIndexes[0] < startPosition.getElement()) {
                startIndexes[0] = startPosition.getElement();
            }
            if( endPosition.getElement() != 0 && startIndexes[1] > endPosition.getElement()){
                startIndexes[1] = endPosition.getElement();
            }
            // The engine's indexes may arrive in either order, so the start takes the smaller and
            // the end takes the larger.
            selection.setStartPos(new ReadPosition(chapter.getId(),0,startIndexes[0]<startIndexes[1] ? startIndexes[0]:startIndexes[1] ,0));
            selection.setEndPos(new ReadPosition(chapter.getId(), 0, (startIndexes[1] > startIndexes[0]) ? startIndexes[1] : startIndexes[0], 0));
            startSelectCursor.side = 0;
            startCursorRect = new RectF();
            startCursorRect.left = startRects[0].left - cursorWidth - 20;
            startCursorRect.top = (int) startRects[0].top;
            startCursorRect.right = startRects[0].left + cursorWidth + 20;
            startCursorRect.bottom = (int) startRects[0].bottom + cursorHeight;
            endCursorRect = new RectF();
            endCursorRect.left = (int) startRects[startRects.length-1].right - cursorWidth -20;
            endCursorRect.top = (int) startRects[startRects.length-1].top;
            endCursorRect.right = (int) startRects[startRects.length-1].right + cursorWidth + 20;
            endCursorRect.bottom = (int) startRects[startRects.length-1].bottom + cursorHeight;
            endSelectCursor.side = 0;
            this.selectedText = EpubWrap.getInstance().getText(pageInChapter,startIndexes[0],startIndexes[1]);
            return selection;
        }

    }


    @Override
    public TextSelection updateSelection(Chapter chapter, int pageIndexInChapter, ReadPage page, int toX, int toY, boolean toEnd, TextSelection selection, int screenHeight, int autoScrollBottomY, boolean needFillScreen) {
        if(selection.isEmpty()){
            return selection;
        }
        EPubChapter epubChapter = (EPubChapter)chapter;
        EPageIndex pageIndexInfo = getPageIndex(epubChapter,pageIndexInChapter);
        if( pageIndexInfo == null){
            selection.clear();
            return selection;
        }
        EPoint originPoint = new EPoint();
        EPoint theEndPoint = new EPoint();
        // Anchor examples: startCursorRect.right - cursorWidth equals the first rect's left + 20,
        // and endCursorRect.left + cursorWidth equals the last rect's right - 20. The fixed point
        // therefore sits 20 units inside the opposite edge of the selection.
        if(!selection.isEmpty() && fingerReleased && endCursorRect != null && startCursorRect != null){
            //拖动一个光标时，以另一个光标作为选择的固定点
            if (touchOnStartCursor){
                mOriginSelectedPoint.x = endCursorRect.left + cursorWidth;
                mOriginSelectedPoint.y = endCursorRect.top + 20;
            }else{
                mOriginSelectedPoint.x = startCursorRect.right - cursorWidth;
                mOriginSelectedPoint.y = startCursorRect.top;
            }
        }
        originPoint.x = mOriginSelectedPoint.x;
        originPoint.y = mOriginSelectedPoint.y;
        // (0, 0) means no anchor has been set, so the point from the last finger-down is used
        // instead.
        boolean originPointEmpty = (mOriginSelectedPoint.x == 0 && mOriginSelectedPoint.y == 0);
        theEndPoint.x = toX;
        theEndPoint.y = toY;
        if(originPointEmpty){
            originPoint.x = mPressed.x;
            originPoint.y = mPressed.y;
        }

        //处理跨页的情况
        if( isSelectedInTwoPage(autoScrollBottomY)){
            theEndPoint.y = adjustYForTwoPage((int)theEndPoint.y,autoScrollBottomY);
            if( toY > autoScrollBottomY){
                //需要选中两个区域：先选择本页剩余部分，再选择下一页的部分
                if( touchOnEndCursor && startRects != null) {
                    EPoint topRight = new EPoint();
                    topRight.x = ScreenUtils.getCachedScreenWidth() - 5;
                    topRight.y = ScreenUtils.getCachedScreenHeight() - 5;
                    updateStartSelection(pageIndexInfo, originPoint, topRight);

                    pageIndexInfo.pageIndexInChapter++;
                    EPoint theTmpPoint = new EPoint();
                    theTmpPoint.y = 0;
                    theTmpPoint.x = 0;
                    updateEndSelection(pageIndexInfo, theTmpPoint, theEndPoint);
                }
                if(touchOnStartCursor){
                    // The end handle is already on the next page, so the current-page part is
                    // dropped. The selection is rebuilt on the next page from the anchor, shifted
                    // down by two space widths, to the finger.
                    if(endSelectCursor.side == 1 ){
                        selectedText = null;
                        startRects = null;
                        startIndexes = null;
                        pageIndexInfo.pageIndexInChapter++;
                        originPoint.y += StyleController.getInstance().getSpaceWidthInternal() * 2;
                        updateEndSelection(pageIndexInfo, originPoint, theEndPoint);
                    }else{
                        EPoint topRight = new EPoint();
                        topRight.x = ScreenUtils.getCachedScreenWidth() - 5;
                        topRight.y = ScreenUtils.getCachedScreenHeight() - 5;
                        updateStartSelection(pageIndexInfo, originPoint, topRight);

                        pageIndexInfo.pageIndexInChapter++;
                        EPoint theTmpPoint = new EPoint();
                        theTmpPoint.x = 0;
                        theTmpPoint.y = 0;
                        updateEndSelection(pageIndexInfo, theTmpPoint, theEndPoint);
                        // The start handle has been dragged past the end onto the next page, so
                        // the roles swap: from here on the moving handle is treated as the end,
                        // with a right cursor.
                        touchOnStartCursor = false;
                        touchOnEndCursor = true;
                        selection.setCursor(SelectionCursor.Right);
                    }
                }

                // Only a next-page part exists while the end handle moves, so only that part is
                // recomputed, with the anchor shifted down by three space widths.
                if(touchOnEndCursor  && startRects == null ){
                    pageIndexInfo.pageIndexInChapter++;
                    originPoint.y += StyleController.getInstance().getSpaceWidthInternal() * 3;
                    updateEndSelection(pageIndexInfo, originPoint, theEndPoint);
                }
            } else {
                EPoint topRight;
                if (touchOnStartCursor) {
                    // Only the next-page part holds text, so it is rebuilt from that page's top to
                    // the anchor before the current-page part is computed from a point near the
                    // bottom-right corner to the finger.
                    if (endRects != null && !TextUtils.isEmpty(endText) && TextUtils.isEmpty(selectedText)) {//下一页存在选中内容，但当前页没有内容了
                        EPoint theTmpPoint = new EPoint();
                        pageIndexInfo.pageIndexInChapter++;
                        theTmpPoint.y = 0;
                        theTmpPoint.x = 0;
                        originPoint.y += StyleController.getInstance().getSpaceWidthInternal() * 2;
                        updateEndSelection(pageIndexInfo, theTmpPoint, originPoint);
                    }
                    topRight = new EPoint();
                    topRight.y = ScreenUtils.getCachedScreenHeight() - 96;
                    topRight.x = ScreenUtils.getCachedScreenWidth() - 9;
                    // A fresh page index is used here because pageIndexInfo may have been advanced
                    // to the next page just above.
                    updateStartSelection(getPageIndex(epubChapter,pageIndexInChapter), topRight, theEndPoint);
                } else if (startRects != null) {//当前页存在起点，清除下一页的选择
                    endText = null;
                    endRects = null;
                    endIndexes = null;
                    touchOnEndCursor = true;
                    updateStartSelection(pageIndexInfo, originPoint, theEndPoint);
                } else {
                    topRight = new EPoint();
                    topRight.y = ScreenUtils.getCachedScreenHeight() - 96;
                    topRight.x = (int) (ScreenUtils.getCachedScreenWidth() - 9);
                    updateStartSelection(pageIndexInfo, topRight, theEndPoint);

                    EPoint theTmpPoint = new EPoint();
                    pageIndexInfo.pageIndexInChapter++;
                    theTmpPoint.y = 0;
                    theTmpPoint.x = 0;
                    updateEndSelection(pageIndexInfo, theTmpPoint, originPoint);
                    touchOnEndCursor = false;
                    touchOnStartCursor = true;
                    selection.setCursor(SelectionCursor.Left);
                }
            }
        }else{
            updateStartSelection(pageIndexInfo,originPoint, theEndPoint);
        }

        // Positions and handle areas come from whichever parts contain text. Current-page text
        // sets the start; the end comes from the next-page part when it exists (side 1), otherwise
        // from the current part (side 0). With only a next-page part, both ends and both handles
        // come from it.
        if(!TextUtils.isEmpty(selectedText) && startRects != null && startRects.length > 0) {
            selection.setStartPos(new ReadPosition(chapter.getId(), 0, startIndexes[0] < startIndexes[1] ? startIndexes[0] : startIndexes[1], 0));
            startSelectCursor.side = 0;
            startCursorRect = new RectF();
            startCursorRect.left = startRects[0].left - cursorWidth - 20;
            startCursorRect.top = (int) startRects[0].top;
            startCursorRect.right = startRects[0].left + cursorWidth + 20;
            startCursorRect.bottom = (int) startRects[0].bottom + cursorHeight;
            if(endRects != null && endRects.length > 0 ){
                selection.setEndPos(new ReadPosition(chapter.getId(), 0, endIndexes[0] < endIndexes[1] ? endIndexes[1] : endIndexes[0], 0));
                endCursorRect = new RectF();
                endCursorRect.left = (int) endRects[endRects.length-1].right - cursorWidth -20;
                endCursorRect.top = (int) endRects[endRects.length-1].top;
                endCursorRect.right = (int) endRects[endRects.length-1].right + cursorWidth + 20;
                endCursorRect.bottom = (int) endRects[endRects.length-1].bottom + cursorHeight;
                endSelectCursor.side = 1;
            }else{
                endCursorRect = new RectF();
                endCursorRect.left = (int) startRects[startRects.length-1].right - cursorWidth -20;
                endCursorRect.top = (int) startRects[startRects.length-1].top;
                endCursorRect.right = (int) startRects[startRects.length-1].right + cursorWidth + 20;
                endCursorRect.bottom = (int) startRects[startRects.length-1].bottom + cursorHeight;
                endSelectCursor.side = 0;
                selection.setEndPos(new ReadPosition(chapter.getId(), 0, startIndexes[0] < startIndexes[1] ? startIndexes[1] : startIndexes[0], 0));
            }
        }else if(endRects != null && endRects.length > 0){
            selection.setStartPos(new ReadPosition(chapter.getId(),  0,endIndexes[0] < endIndexes[1] ?  endIndexes[0] : endIndexes[1],0));
            selection.setEndPos(new ReadPosition(chapter.getId(),  0,endIndexes[0] < endIndexes[1] ? endIndexes[1] : endIndexes[0],0));
            startSelectCursor.side = 1;
            startCursorRect = new RectF();
            startCursorRect.left = endRects[0].left - cursorWidth - 20;
            startCursorRect.top = (int) endRects[0].top;
            startCursorRect.right = endRects[0].left + cursorWidth + 20;
            startCursorRect.bottom = (int) endRects[0].bottom + cursorHeight;
            endCursorRect = new RectF();
            endCursorRect.left = (int) endRects[endRects.length-1].right - cursorWidth -20;
            endCursorRect.top = (int) endRects[endRects.length-1].top;
            endCursorRect.right = (int) endRects[endRects.length-1].right + cursorWidth + 20;
            endCursorRect.bottom = (int) endRects[endRects.length-1].bottom + cursorHeight;
            endSelectCursor.side = 1;
        }else {
            selection.clear();
        }

        // Auto-scroll check. Example: screen height 2000, 50 dp = 150 px, line height 50 gives
        // (2000 - 150 - 50) × 0.85 = 1530, so a last line ending at y 1600 flags a scroll to the
        // next page.
        if(startRects != null && startRects.length > 0){
            int lineHei = (int) (startRects[0].bottom - startRects[0].top);
            float theBottomNavigator = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,50, ScreenUtils.getDisplayMetrics());
            if( needFillScreen && startRects[startRects.length-1].bottom >(ScreenUtils.getCachedScreenHeight() - theBottomNavigator - lineHei)*0.85f && !selection.isExpandToNextPage() && !selection.isExpandToNextPage() ){
                selection.setNeedScrollToNextPage(true);
            }
        }
        return selection;
    }

    /**
     * pageIndexInfo must already point at the next page. If the span's trimmed text is empty,
     * endRects and endText are cleared but endIndexes are kept; initBookNote later rebuilds the
     * rects from those indexes.
     */
    private void updateEndSelection(EPageIndex pageIndexInfo, EPoint theTmpPoint, EPoint theEndPoint) {
        endIndexes = EpubWrap.getInstance().getSelectedStartAndEndIndex(pageIndexInfo, theTmpPoint, theEndPoint);
        endText = EpubWrap.getInstance().getText(pageIndexInfo, endIndexes[0], endIndexes[1]);
        if (!TextUtils.isEmpty(endText) && TextUtils.getTrimmedLength(endText) > 0) {
            endRects = EpubWrap.getInstance().getSelectedRectsByIndex(pageIndexInfo, endIndexes[0], endIndexes[1]);
        } else {
            endRects = null;
            endText = null;
        }
    }

    /**
     * Recomputes the current-page part between two points. Indexes, rects and text are replaced on
     * every call, even when the result is empty.
     */
    private void updateStartSelection(EPageIndex pageIndexInfo, EPoint aimPoint, EPoint theEndPoint) {
        startIndexes = EpubWrap.getInstance().getSelectedStartAndEndIndex(pageIndexInfo, aimPoint, theEndPoint);
        startRects = EpubWrap.getInstance().getSelectedRectsByIndex(pageIndexInfo, startIndexes[0], startIndexes[1]);
        selectedText = EpubWrap.getInstance().getText(pageIndexInfo, startIndexes[0], startIndexes[1]);
    }

    /**
     * Converts a screen y into page y while in two-page mode. Example: screen 2000,
     * autoScrollBottomY 800 and margin 40 map y 1000 to 200 on the next page and y 300 to 300 +
     * 2000 - 800 - 40 = 1460 on the current page. Outside two-page mode the value is returned
     * unchanged.
     */
    private int adjustYForTwoPage(int origY,int autoScrollBottomY){
        int toY;
        toY = origY;
        if( isSelectedInTwoPage(autoScrollBottomY)){
            if( origY > autoScrollBottomY){
                toY = origY -autoScrollBottomY;
            }else{
                toY =  (int)(origY +ScreenUtils.getCachedScreenHeight() - autoScrollBottomY -ReadConfigs.getInstance().getSelectionBottomMargin());
            }
        }
        return toY;
    }

    /**
     * Returns {selection start index, end of the paragraph under the centre of the last selected
     * line on this page}, which widens a note to paragraph boundaries. Returns null when there is
     * no current-page part.
     */
    public int[] getCurSelectParaIndexs(Chapter chapter, int pageIndexInChapter){
        int[] result = null;
        if( startRects != null && startRects.length > 0 && startIndexes != null && startIndexes.length > 0 ){
            EPageIndex pageInChapter  = getPageIndex((EPubChapter)chapter,pageIndexInChapter);
            if(pageInChapter == null){
                return null;
            }
            EPoint thePoint = new EPoint();
            float pointX = (startRects[startRects.length-1].left + startRects[startRects.length-1].right)/2f;
            float pointY = (startRects[startRects.length-1].top+ startRects[startRects.length-1].bottom)/2f;
            thePoint.x = pointX;
            thePoint.y = pointY;
            int[] startAndEnd = EpubWrap.getInstance().getParaStartAndEndIndexByPoint(pageInChapter, thePoint);
            result = new int[2];
            result[0] = startIndexes[0];
            //选中末行所在段落的结尾
            result[1] = startAndEnd[1];
        }
        return result;
    }

    /**
     * Same as getCurSelectParaIndexs, but the paragraph end is looked up on the next page from the
     * centre of the last next-page rect.
     */
    public int[] getNxtSelectParaIndexs(Chapter chapter, int pageIndexInChapter){
        int[] result = null;
        if( endRects != null && endRects.length > 0 && endIndexes != null && endIndexes.length > 0 ){
            EPageIndex pageInChapter  = getPageIndex((EPubChapter)chapter,pageIndexInChapter);
            if(pageInChapter == null){
                return null;
            }
            pageInChapter.pageIndexInChapter++;
            EPoint thePoint = new EPoint();
            float pointX = (endRects[endRects.length-1].left + endRects[endRects.length-1].right)/2f;
            float pointY = (endRects[endRects.length-1].top+ endRects[endRects.length-1].bottom)/2f;
            thePoint.x = pointX;
            thePoint.y = pointY;
            int[] startAndEnd = EpubWrap.getInstance().getParaStartAndEndIndexByPoint(pageInChapter, thePoint);
            result = new int[2];
            result[0] = endIndexes[0];
            //选中末行所在段落的结尾
            result[1] = startAndEnd[1];
        }
        return result;
    }

    /**
     * autoScrollBottomY equal to the real screen height minus the margin, or to minus the margin,
     * counts as a resting position: in that case two pages are involved only if a next-page part
     * exists. Any other value means the view is scrolled between pages. Example: real height 2000
     * and margin 40 give the resting values 1960 and -40.
     */
    public boolean isSelectedInTwoPage(int autoScrollBottomY) {
        int pageBottom = ReadConfigs.getInstance().getSelectionBottomMargin();
        int realScreenHeight = ScreenUtils.getRealScreenHeight(Abase.getContext()) - pageBottom;
        if( autoScrollBottomY == realScreenHeight || autoScrollBottomY == -pageBottom ){
            if(endRects == null){//没有延续到下一页的选择
                return false;
            }else{
                return true;
            }
        }else{
            return true;
        }
    }

    @Override
    public SelectionCursor findSelectionCursor(Chapter chapter, int pageOffset, ReadPage page, int x, int y, int maxDistance, TextSelection selection, boolean deleteNoUsePosition, int alignY) {
        // Always None; handle hits are detected by hitTestCursor from onFingerDown instead.
        return SelectionCursor.None;
    }

    /**
     * side is 0 when the handle is placed on the current page and 1 when it is placed on the next
     * page. updateSelection reads the end handle's side to decide how a dragged start should
     * behave.
     */
    class SelectCursor{
        int side;

        private SelectCursor() {
        }
    }

    private SelectCursor startSelectCursor = new SelectCursor();
    private SelectCursor endSelectCursor = new SelectCursor();
    /**
     * Handle size, in the same units as the engine's rects. Together with the fixed margin of 20
     * it sets the size of the hit areas.
     */
    private int cursorHeight = 96;
    private int cursorWidth = 54;
    /**
     * Negated by isTouchCursor: false means a handle is being held. It is set false by
     * getSelection and by a handle hit in onFingerDown, and onFingerRelease stores its argument
     * here.
     */
    boolean cursorDragged = true;
    private boolean touchOnEndCursor;
    private  boolean touchOnStartCursor;
    /**
     * The fixed end of a drag. (0, 0) means unset; clearSelection sets it to that and
     * onFingerMoveAfterLongPress fills it from mPressed.
     */
    public PointF mOriginSelectedPoint = new PointF();
    /**
     * Raw screen point of the last finger-down, stored before any two-page y conversion.
     */
    public PointF mPressed = new PointF();

    @Override
    public int getSelectionEndY(ReadPage start, ReadPage end, TextSelection selection, int screenHeight) {
        int result;
        if(  isSelectedInTwoPage(screenHeight)){
            result = StyleController.getInstance().getSpaceWidthInternal() + cursorHeight;
            int selectionBottomMargin = ReadConfigs.getInstance().getSelectionBottomMargin();
            if (startRects != null && startRects.length>0 && endRects == null) {
                result += startRects[startRects.length - 1].bottom - (ScreenUtils.getCachedScreenHeight() - screenHeight - selectionBottomMargin);
            }
            if (endRects != null && endRects.length >0 &&startRects== null) {
                result += endRects[endRects.length - 1].bottom + screenHeight;
            }
            if (endRects != null && endRects.length >0 &&startRects!= null && startRects.length >0) {
                // When both parts exist, the end is taken from the next-page part alone, without
                // the space-width and handle-height offset.
                result = (int) (endRects[endRects.length - 1].bottom + screenHeight);
            }
        }else{
            //单页的情况
            result = cursorHeight + StyleController.getInstance().getSpaceWidthInternal() + (int) startRects[startRects.length - 1].bottom;
        }
        return result;
    }

    @Override
    public int getSelectionStartY(ReadPage start, ReadPage end, TextSelection selection, int mScrollY) {
        int result = 0;
        if( isSelectedInTwoPage(mScrollY)){
            int selectionBottomMargin = ReadConfigs.getInstance().getSelectionBottomMargin();
            if (startRects != null && startRects.length >0 && endRects == null) {
                result = (int) (startRects[0].top - (ScreenUtils.getCachedScreenHeight() - mScrollY - selectionBottomMargin));
            }
            if (endRects != null && endRects.length >0 && startRects== null) {
                result = (int) (endRects[0].top + mScrollY - selectionBottomMargin * 1.5);
            }
            if (endRects != null && endRects.length >0 && startRects!= null && startRects.length >0) {
                result = (int) (startRects[0].top - (ScreenUtils.getCachedScreenHeight() - mScrollY - selectionBottomMargin));
            }
        }else{
            //单页的情况
            if (startRects != null && startRects.length >0 ) {
                result = (int) startRects[0].top;
            }
        }
        return result;
    }

    @Override
    public int getSelectionEndX(ReadPage start, ReadPage end, TextSelection selection, int screenHeight) {
        int result;
        if( isSelectedInTwoPage(screenHeight)){
            if (startRects != null && startRects.length>0 && endRects == null) {
                result = (int)startRects[startRects.length - 1].right;
            }else if (endRects != null && endRects.length >0 &&startRects== null) {
                result = (int)endRects[endRects.length - 1].right;
            }else if (endRects != null && endRects.length >0 &&startRects!= null && startRects.length >0) {
                result = (int) (endRects[endRects.length - 1].right);
            }else{
                result = 0;
            }
        }else{
            //单页的情况
            if(startRects != null && startRects.length >0){
                result = (int) startRects[startRects.length - 1].right;
            }else{
                result = 0;
            }
        }
        return result;
    }

    @Override
    public int getSelectionStartX(ReadPage start, ReadPage end, TextSelection selection, int screenHeight) {
        int result;
        if(isSelectedInTwoPage(screenHeight)){
            if (startRects != null && startRects.length >0 && endRects == null) {
                result = (int) startRects[0].left;
            }else if ( endRects != null && endRects.length >0 && startRects== null) {
                result = (int) endRects[0].left;
            }else  if (endRects != null && endRects.length >0 && startRects!= null && startRects.length >0) {
                result = (int) (startRects[0].left);
            }else{
                result = 0;
            }
        }else{
            //单页的情况
            if(startRects != null && startRects.length >0){
                result = (int) startRects[0].left;
            }else{
                result = 0;
            }
        }
        return result;
    }


    @Override
    public String getSelectText(Chapter chapter, TextSelection selection) {
        String result = "";
        if(!TextUtils.isEmpty(selectedText)){
            result += selectedText;
        }
        if(!TextUtils.isEmpty(endText)){
            result +=endText;
        }
        return result;
    }

    @Override
    public BookThoughtData initBookNote(Chapter chapter, int pageIndexInChapter,String bookPath, String note,boolean isHighligth, String text, int start, TextSelection selection, int startParagraphId, int endParagraphId) {
        BookThoughtData data = new BookThoughtData();
        ReadPosition startPos;
        ReadPosition endPos;
        if( isHighligth){
            data.startParagraph = 0;
            data.startElement = startParagraphId;
            data.startChar = 0;
            data.endParagraph = endParagraphId;
            data.endElement = endParagraphId;
            data.endChar = 0;
        }else{
            startPos = selection.getStartPos();
            endPos = selection.getEndPos();
            if( startPos == null || endPos == null){
                return data;
            }
            data.startParagraph =  0;
            data.startElement = startPos.getElement();
            data.startChar = 0;
            data.endParagraph = 0;
            data.endElement = endPos.getElement();
            data.endChar = 0;
        }
        EPubChapter pubChapter = (EPubChapter) chapter;
        if(TextUtils.isEmpty(note)){
            data.isHighlight = 1;
        }else{
            int[] paraIndexs = getCurSelectParaIndexs(chapter,pageIndexInChapter);
            if(paraIndexs != null && paraIndexs.length == 2){
                data.startElement = paraIndexs[0];
                data.endElement = paraIndexs[1];
                data.endParagraph = data.endElement;
            }
            // With a next-page part, the note ends at the end of the paragraph under that part's
            // last line.
            if(endRects != null){
                paraIndexs = getNxtSelectParaIndexs(chapter,pageIndexInChapter);
                if(paraIndexs != null){
                    data.endElement = paraIndexs[1];
                    data.endParagraph = data.endElement;
                }
            }else if(endIndexes != null){
                //结束位置在下一页，但还没有下一页的选中区域，先根据下标计算出来
                EPageIndex nxtePageIndex = getPageIndex((EPubChapter)chapter,pageIndexInChapter+1);
                if( nxtePageIndex != null){
                    endRects = EpubWrap.getInstance().getSelectedRectsByIndex(nxtePageIndex,endIndexes[0],endIndexes[1]);
                    if(endRects!= null){
                        paraIndexs = getNxtSelectParaIndexs(chapter,pageIndexInChapter);
                        if(paraIndexs != null){
                            data.endElement = paraIndexs[1];
                            data.endParagraph = data.endElement;
                        }
                    }
                }
            }
            data.isHighlight = 0;
            data.note = note;
        }
        if(isHighligth){
            data.originalText = text;
        }else{
            data.originalText = getSelectText(chapter, selection);
        }
        // Chapter identity comes from the EPubChapter: its remote ID parsed as a long, its file
        // id, its name and its index in the book.
        data.chapterId = EBookUtils.parseLong(pubChapter.getRemoteID());
        data.fileId = pubChapter.getId();

        if( pubChapter.getChapterRef()!=null )
            data.cpChapterId = pubChapter.getChapterRef().getCpChapterId();
        data.chapterName = pubChapter.getName();
        data.indexInBook = pubChapter.getIndexInBook();
        data.bookPath  = bookPath;
        return data;
    }

    @Override
    public String getParagraphText(Chapter chapter, int pageIndexInChapter,int paragraphIndex, int paraCnt) {
        EPageIndex pageIndex = getPageIndex((EPubChapter) chapter, pageIndexInChapter);
        if( pageIndex == null){
            return null;
        }
        ReadPosition readPosition = new ReadPosition(chapter.getId(),0,paragraphIndex,0);
        ParagraphTextHandler suffixHandler = new ParagraphTextHandler();
        EpubWrap.getInstance().getParagraphText(pageIndex,readPosition.getElement(),false,500,suffixHandler,true);
        readPosition.clone().setElement(suffixHandler.getEndElement());
        String suffixText = suffixHandler.getText();
        //同一个 handler 再向前取段落内容
        EpubWrap.getInstance().getParagraphText(pageIndex,readPosition.getElement(),false,500,suffixHandler,false);
        readPosition.clone().setElement(suffixHandler.getStartElement());
        String prefixText = suffixHandler.getText();
        //前后两段都有内容时，去掉重复的第一个字符
        return prefixText + (TextUtils.isEmpty(suffixText) || TextUtils.isEmpty(prefixText) ? suffixText:suffixText.substring(1));
    }

    @Override
    public void onFingerDown(int mScrollY,FingerEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        mPressed.x = x;
        mPressed.y = y;
        if (isSelectedInTwoPage(mScrollY)) {
            if (y < mScrollY)
                y += ScreenUtils.getCachedContentHeight() - mScrollY - ReadConfigs.getInstance().getSelectionBottomMargin();
            else
                y -= mScrollY;
        }
        if (hitTestCursor(mScrollY, x, y)) {
            cursorDragged = false;
        }
    }

    @Override
    public void onFingerRelease(boolean fingerReleased) {
        // Both the handle-held flag and the released flag take the argument, so a release with
        // true also ends any handle drag.
        cursorDragged = fingerReleased;
        this.fingerReleased = fingerReleased;
    }

    @Override
    public void clearSelection() {
        selectedText = null;
        endText = null;
        endRects = null;
        startRects = null;
        startCursorRect = null;
        endCursorRect = null;
        touchOnEndCursor = touchOnStartCursor = false;
        fingerReleased = false;
        startIndexes = null;
        endIndexes= null;
        mOriginSelectedPoint.x = mOriginSelectedPoint.y = 0;
    }

    @Override
    public void onFingerMoveAfterLongPress() {
        if( mOriginSelectedPoint.x == 0 && mOriginSelectedPoint.y == 0){
            mOriginSelectedPoint.x = mPressed.x;
            mOriginSelectedPoint.y = mPressed.y;
        }
    }

    @Override
    public boolean isTouchCursor() {
        return !cursorDragged;
    }
    @Override
    public boolean getMoveSelectCursor(TextSelection selection) {
        return isTouchCursor();
    }

    /**
     * With no handle areas there is nothing to hit, so both touch flags are cleared and no handle
     * is marked as held. In two-page mode the areas are widened by 25 on each side and by
     * cursorHeight upward. Both flags can be true when the areas overlap.
     */
    private boolean hitTestCursor(int mScrollY, int x, int y) {

        boolean result = true;
        if( startCursorRect == null || endCursorRect == null){
            touchOnStartCursor = false;
            touchOnEndCursor = false;
            cursorDragged = true;
            return false;
        }
        if (isSelectedInTwoPage(mScrollY)) {
            RectF startCursor = new RectF(startCursorRect);
            startCursor.left -= 25;
            startCursor.right += 25;
            startCursor.top -= cursorHeight;
            RectF endCursor = new RectF(endCursorRect);
            endCursor.left -= 25;
            endCursor.right += 25;
            endCursor.top -= cursorHeight;
            touchOnStartCursor = startCursor.contains(x, y);
            touchOnEndCursor = endCursor.contains(x, y);
        } else {
            touchOnStartCursor = startCursorRect.contains(x, y);
            touchOnEndCursor = endCursorRect.contains(x, y);
        }

        LogUtils.e("touch left "+touchOnStartCursor);
        if (touchOnStartCursor || touchOnEndCursor) {
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    @Override
    public ReaderParagraph getParagraph(Chapter chapter, ReadPosition readPosition, int pageIndexInChapter) {
        EPageIndex pageIndex = getPageIndex((EPubChapter) chapter, pageIndexInChapter);
        if( pageIndex == null){
            return null;
        }
        ParagraphTextHandler handler = new ParagraphTextHandler();
        EpubWrap.getInstance().getParagraphText(pageIndex,readPosition.getElement(),false,500,handler,true);
        ReadPosition endPostion = readPosition.clone();
        endPostion.setElement(handler.getEndElement());
        String cont = handler.getText();
        return new ReaderParagraph(readPosition,endPostion,cont, cont.length());
    }

    @Override
    public ReadPosition getNextParagraphPos(ReadPosition readPosition) {
        ReadPosition result = readPosition.clone();
        result.setElement(result.getElement()+1 );
        result.setCharIndex(0);
        return result;
    }

    @Override
    public long getRemainTextSize(Book book) {
        int curPageIndexInBook = book.getCurrentPageIndex();
        Chapter curChapter = book.getCurrentChapter();
        if( curChapter == null || curPageIndexInBook < 0){
            return 0;
        }
        int pageSize  = curChapter.getPageSize();
        PageInfo pageInfo = curChapter.getPageInfo(curPageIndexInBook);
        PageInfo lastPageInfo = curChapter.getPageInfo(pageSize-1);
        if( pageInfo == null || lastPageInfo == null){
            return 0;
        }else{
            int fromElemntIndex = pageInfo.getStartPos().getElement();
            int endElemntIndex = lastPageInfo.getEndPos().getElement();
            return endElemntIndex - fromElemntIndex;
        }
    }

    @Override
    public void changeTheme() {
        applyConfig();
    }

    @Override
    public boolean allDownload(Book book) {
        return true;
    }


    @Override
    public String getText(Chapter chapter, int pageIndexInBook, ReadPosition readPosition, ReadPosition hitPosition) {
        // Returns "" for chapters of other formats, because page lookups need an EPubChapter.
        if( !(chapter instanceof EPubChapter)){
            return "";
        }
        EPageIndex pageInChapter  = getPageIndex((EPubChapter)chapter,pageIndexInBook);
        return EpubWrap.getInstance().getText(pageInChapter, readPosition.getElement(),hitPosition.getElement());
    }

    @Override
    public boolean isFingerRelease() {
        return fingerReleased;
    }

    @Override
    public Single<Click> dealClickEvent(int x, int  y) {
        return null;
    }

    @Override
    public List<BookContentManager.Chapter> getAroundChapterContent(Book book, int absIndex) {
        return null;
    }

    @Override
    public boolean okToRead(Book book, String bookPath) {
        return false;
    }

    @Override
    public long getChapterStart(Chapter chapter) {
        return 0;
    }

    @Override
    public long getChapterEnd(Chapter chapter) {
        return 0;
    }

    @Override
    public int getParagraphStartIndex() {
        return 0;
    }
    @Override
    public ReadPosition openFootnote(String href) {
        return null;
    }
}
