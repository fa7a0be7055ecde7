/*
 * Opens an EPUB through the native EpubWrap reader and turns what it parses into the chapter list,
 * catalogue, titles and read positions the reader uses. For books that are not local, DRM keys are
 * set up first. open() wraps loadBook, which sets up keys, calls openFile to fill structHandler
 * and then runs buildChapters. Inside buildChapters, nav points must be registered before chapters
 * are converted, because createChapter looks them up in navPointMap. Chapters must be converted
 * before nav points, because addNavPoint finds targets in chaptersByPath. Page counting runs on a
 * new thread tracked by chapterPageDisposable, which text size changes and release() cancel, while
 * buyViewPosition records whether the buy view is showing.
 */
package com.meizu.media.ebook.reader.reader.formate.dangdang;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import com.dangdang.reader.dread.jni.BookStructHandler;
import com.dangdang.reader.dread.jni.DrmWarp;
import com.dangdang.reader.dread.jni.DrmWrapUtil;
import com.dangdang.reader.dread.jni.EpubWrap;
import com.meizu.media.ebook.common.Abase;
import com.meizu.media.ebook.common.data.databases.BookMark;
import com.meizu.media.ebook.common.data.databases.BookThoughtData;
import com.meizu.media.ebook.common.data.databases.ReadingRecord2;
import com.meizu.media.ebook.common.data.databases.ReadingRecord2_Table;
import com.meizu.media.ebook.common.data.download.DangDangBookDownloadManager;
import com.meizu.media.ebook.common.enums.BookType;
import com.meizu.media.ebook.common.event.ReaderUIEvent;
import com.meizu.media.ebook.common.utils.Constant;
import com.meizu.media.ebook.common.utils.EBookUtils;
import com.meizu.media.ebook.common.utils.LogUtils;
import com.meizu.media.ebook.reader.reader.common.Book;
import com.meizu.media.ebook.reader.reader.common.Chapter;
import com.meizu.media.ebook.reader.reader.common.ReadConfigs;
import com.meizu.media.ebook.reader.reader.common.ReadPosition;
import com.meizu.media.ebook.reader.reader.common.ReaderHighLight;
import com.meizu.media.ebook.reader.reader.common.ReaderUtils;
import com.meizu.media.ebook.reader.reader.common.SimpleChapter;
import com.meizu.media.ebook.reader.reader.common.error.NeedBuyError;
import com.meizu.media.ebook.reader.reader.formate.PageInfo;
import com.meizu.media.ebook.reader.reader.formate.dangdang.formate.DangChapter;
import com.meizu.media.ebook.reader.reader.formate.dangdang.formate.DangNavPoint;
import com.meizu.media.ebook.reader.reader.formate.dangdang.formate.epub.DangEPubNavPoint;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleObserver;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EPubBook extends Book<EPubChapter> {

    /**
     * Maps each converted DangChapter path to its EPubChapter; createChapter fills it and
     * addNavPoint reads it to attach nav points to their chapters.
     */
    private Map<String, EPubChapter> chaptersByPath;
    /**
     * Maps a chapter id built by EBookUtils.getDangChapterId to the existing chapter's id as a
     * string. It is built only for books that are not local, from the chapters held before
     * buildChapters replaces them; while it is null, nav point ids fall back to a hash of the full
     * name.
     */
    private Map<String, String> chapterIdMap;
    /**
     * Holds one nav point per full source path; registerNavPoints keeps the first one met in
     * depth-first order.
     */
    private Map<String, DangEPubNavPoint> navPointMap;
    /**
     * Flattened catalogue in depth-first order, each parent followed by its children; indexes into
     * it are the catalogue indexes used by the title and position methods.
     */
    protected List<EPubNavPoint> points;
    /**
     * Handle of the running page count; it is set in onSubscribe and reset to null when paging
     * finishes or fails.
     */
    Disposable chapterPageDisposable = null;

    public static final int BOOKTYPE_THIRD_EPUB = 1;// 本地书
    public static final int BOOKTYPE_DD_DRM_EPUB = 2;// 当当下载的epub

    /**
     * Local books give 1 and all others give 2; the value is passed to openFile and stored on
     * chapters that have a nav point.
     */
    private int getEpubType() {
        //本地书为BOOKTYPE_THIRD_EPUB,当当下载的书为BOOKTYPE_DD_DRM_EPUB
        int eType = EPubBook.BOOKTYPE_DD_DRM_EPUB;
        if (isLocalBook()) {
            eType = EPubBook.BOOKTYPE_THIRD_EPUB;
        }
        return eType;
    }

    @Override
    public BookType getType() {
        return BookType.EPUB;
    }

    @Override
    public EPubChapter createNewChapter() {
        return new EPubChapter();
    }

    private BookStructHandler structHandler;
    private EpubWrap epubWrap;

    /**
     * Nothing is loaded until subscription. A false result from loadBook becomes a
     * RuntimeException, and exceptions thrown by loadBook, such as a missing file, reach the
     * observer's onError.
     */
    public Single<EPubBook> open() {
        return Single.create(new SingleOnSubscribe<EPubBook>() {
            @Override
            public void subscribe(SingleEmitter<EPubBook> e) throws Exception {
                if (loadBook()) {
                    e.onSuccess(EPubBook.this);
                } else {
                    throw new RuntimeException("Open EPub Book Failed");
                }
            }
        });
    }

    private boolean loadBook() throws Exception {
        File f = new File(filePath);
        if (!f.exists()) {
            LogUtils.e(filePath + "文件未找到");
            throw new FileNotFoundException(filePath + "文件未找到");
        }
        epubWrap = EpubWrap.getInstance();
        structHandler = new BookStructHandler();
        String path = getFilePath();
        // Books that are not local need a certificate file named after cpBookID with "_full" or
        // "_part", chosen by fullPurchased, in the certificate directory.
        if (!isLocalBook()) {
            String certPath;
            if (fullPurchased) {
                certPath = Constant.getDangBookCertDir(Abase.getContext()) + File.separator + cpBookID + "_full";//完整购买的
            } else {
                certPath = Constant.getDangBookCertDir(Abase.getContext()) + File.separator + cpBookID + "_part";//部分购买
            }
            try {
                Context context = Abase.getContext();
                epubWrap = EpubWrap.getInstance();
                DrmWarp dw = DrmWarp.getInstance();
                String pubKeyPath = Constant.getDangPubKeyPath(context);
                String priKeyPath = Constant.getDangPriKeyPath(context);
                // Only a result of 1 from init continues; any other value stops the open before
                // the certificate is read.
                int result = dw.init(pubKeyPath, priKeyPath);
                if (result != 1) {
                    return false;
                }
                LogUtils.d("dang get key result code " + result);
                // Native logging is switched on only during monkey test runs.
                if (ActivityManager.isUserAMonkey()) {
                    EpubWrap.getInstance().AllowPrintLog(1);
                } else {
                    EpubWrap.getInstance().AllowPrintLog(0);
                }
                // get secret key
                File file = new File(certPath);
                // The whole certificate file is read as text and converted by DrmWrapUtil into the
                // key handed to initBookKey. Any exception in this block makes loadBook return
                // false.
                int length = (int) file.length();
                byte[] buffer = new byte[length];
                try (FileInputStream fin = new FileInputStream(file)) {
                    fin.read(buffer);
                }
                String secret_key = new String(buffer);
                byte[] certKey = DrmWrapUtil.getPartBookCertKey(secret_key);
                long ret = dw.initBookKey(path, certKey, cpBookID, false);
                LogUtils.d("当当书籍加载秘钥" + certPath + "  result:" + ret);
            } catch (Exception e) {
                LogUtils.e(String.valueOf(e));
                LogUtils.e("当当书籍加载秘钥出错");
                return false;
            }
        }
        // openFile fills structHandler with the nav point and chapter lists that buildChapters
        // reads next.
        epubWrap.openFile(path, getEpubType(), structHandler);
        LogUtils.d("加载当当书籍: cpBookId:" + cpBookID + " mType:" + getEpubType() + " path" + path);
        return buildChapters();
    }

    @Override
    public void loadBookChapterPages() {
        // Page counts are started only after the base loading has run.
        super.loadBookChapterPages();
        calculateChapterPages();
    }

    //更新每个章节的页数，以后Catalogue展示的时候要用
    private void calculateChapterPages() {
        LogUtils.i("开始计算分页信息.");
        if (chapterPageDisposable != null && !chapterPageDisposable.isDisposed()) {
            chapterPageDisposable.dispose();
            LogUtils.i("取消上次分页信息计算.");
        }
        Single.create(new GetEPubChapterPageOnSubscribe(chapters))
                .subscribeOn(Schedulers.newThread())
                .subscribe(new SingleObserver() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        chapterPageDisposable = d;
                        setPaging(true);
                    }

                    @Override
                    public void onSuccess(Object chapters) {
                        onPagingFinished((List<EPubChapter>) chapters);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.w(e);
                        setPaging(false);
                        chapterPageDisposable = null;
                    }
                });
    }

    @Override
    public void textSizeConfigChanged() {
        super.textSizeConfigChanged();
        // Page counts are kept per text size, so a size change restarts the count.
        if (chapterPageDisposable != null && !chapterPageDisposable.isDisposed()) {
            chapterPageDisposable.dispose();
        }
        calculateChapterPages();
    }

    @Override
    public void release() {
        // The background count is stopped before the base release.
        if (chapterPageDisposable != null && !chapterPageDisposable.isDisposed()) {
            chapterPageDisposable.dispose();
            LogUtils.i("chapterPageDisposable");
        }
        super.release();
    }

    /**
     * Page counts are stored on the chapters during the count, so this only clears the paging
     * flag, posts a footer update and drops the handle.
     */
    private void onPagingFinished(List<EPubChapter> chapterList) {
        setPaging(false);
        ReaderUIEvent.updateFooter().post();
        chapterPageDisposable = null;
        LogUtils.i("计算分页信息完成.");
    }

    /**
     * Walks the nav tree depth-first. When a parent and a child point at the same source path, the
     * parent is kept. Every entry is cast to DangEPubNavPoint.
     */
    private void registerNavPoints(List<DangNavPoint> navList) {
        for (DangNavPoint point : navList) {
            if (!navPointMap.containsKey(point.getFullSrc())) {
                navPointMap.put(point.getFullSrc(), (DangEPubNavPoint) point);
            }
            if (point.subNavPs != null)
                registerNavPoints(point.subNavPs);
        }

    }

    @Override
    public ArrayList<SimpleChapter> buildSimpleChapterList() {
        // Page indexes in the catalogue start at 1.
        int curPageIndex = 1;
        ArrayList<SimpleChapter> simpleChapterList = new ArrayList<SimpleChapter>();
        // points is null until buildChapters has run, so the catalogue is empty before then.
        if (points == null) {
            return simpleChapterList;
        }
        // Chapter page counts are looked up by the current content text size.
        int pageSize = ReadConfigs.getInstance().getContentTextSize();
        boolean foundFirst = false;
        String firstNavId = null;
        for (EPubChapter chapter : chapters) {
            int pagecount = chapter.getPageCount(pageSize);
            if (chapter.points != null) {
                for (EPubNavPoint navPoint : chapter.points) {
                    SimpleChapter newChapter = new SimpleChapter();
                    newChapter.downloaded = !navPoint.needPay;
                    newChapter.needPay = navPoint.needPay;
                    newChapter.name = navPoint.name;
                    newChapter.id = navPoint.id;
                    // The entry's page is 1 plus the pages of earlier chapters with a positive
                    // count plus the nav point's offset. For example, with chapters of 10 and 8
                    // pages, a point at offset 2 in the second chapter gets 1 + 10 + 2 = 13.
                    newChapter.pageIndex = curPageIndex + navPoint.index;
                    firstNavId = newChapter.id;
                    if (pagecount < 0) {
                        //还没分完页
                        newChapter.pageIndex = 0;
                    }
                    simpleChapterList.add(newChapter);
                }
            }
            // Chapters that are not paged yet (negative count) or are empty do not move later
            // entries forward.
            if (pagecount > 0) {
                curPageIndex += pagecount;
            }
        }

        //只有没有购买的地方应该会走到这里
        for (EPubNavPoint navPoint : points) {
            SimpleChapter newChapter = new SimpleChapter();
            newChapter.downloaded = !navPoint.needPay;
            newChapter.needPay = navPoint.needPay;
            newChapter.name = navPoint.name;
            newChapter.id = navPoint.id;
            newChapter.pageIndex = curPageIndex + navPoint.index;

            // Entries added in this pass always get page index 0.
            newChapter.pageIndex = 0;
            if (foundFirst) {
                simpleChapterList.add(newChapter);
            } else if (firstNavId == null) {
                simpleChapterList.add(newChapter);
            } else if (firstNavId.equals(navPoint.id)) {
                foundFirst = true;
            }
        }

        return simpleChapterList;
    }

    private boolean buildChapters() {
        List<DangNavPoint> nvps = structHandler.getNavPointList();
        List<DangChapter> chaps = structHandler.getChapterList();
        // An empty chapter list raises an Error carrying the path, the file size and, when the
        // file can be read, its md5.
        if (chaps == null || chaps.size() == 0) {
            File f = new File(getFilePath());
            String msg = "打开文件:" + f.getPath() + " 失败,文件大小为:" + f.length();
            try {
                msg += " 文件md5:" + EBookUtils.getMd5ByFile(f);
            } catch (FileNotFoundException ex) {
                LogUtils.e("", ex);
            }
            throw new Error(msg);
        }

        navPointMap = new HashMap<String, DangEPubNavPoint>();
        chaptersByPath = new HashMap<>();

        registerNavPoints(nvps);
        // chapterIdMap is built from the chapters held before this rebuild, so it must be filled
        // before chapters is replaced below.
        if (!isLocalBook() && chapters != null) {
            chapterIdMap = new HashMap<>();
            for (EPubChapter c : chapters) {
                chapterIdMap.put(c.getChapterRef().getCpChapterId(), String.valueOf(c.getChapterRef().getId()));
            }
        }
        List<EPubChapter> cs = convertChapters(chaps);
        // A chapter with no remoteID copies the nearest earlier one, and the first chapter copies
        // the nearest later one. Its name is also copied while empty. For example, with remoteIDs
        // [empty, a, empty, empty, b], index 0 takes a going forward. Index 2 takes a from index
        // 1. Index 3 takes a from index 2, which was filled just before.
        if (!isLocalBook()) {
            //没有remoteID的章节沿用前面章节的，第一章则沿用后面章节的
            int tempIndex;
            for (EPubChapter chapter : cs) {
                if (TextUtils.isEmpty(chapter.remoteID) && cs.size() > 1) {
                    tempIndex = cs.indexOf(chapter);
                    int i = 0;
                    boolean do2begin = false;
                    do {
                        if (i == 0 && tempIndex == 0) {
                            do2begin = true;
                        }
                        if (do2begin) {
                            tempIndex++;
                        } else {
                            tempIndex--;
                        }
                        chapter.remoteID = cs.get(tempIndex).remoteID;
                        if (TextUtils.isEmpty(chapter.getName()))
                            chapter.setName(cs.get(tempIndex).getName());
                        i++;
                    } while (TextUtils.isEmpty(chapter.remoteID) && ((!do2begin && tempIndex > 0) || (do2begin && tempIndex < cs.size() - 1)));
                }
            }
        }
        // The chapter list is swapped in only after remote ids are filled, and nav points are
        // converted afterwards because addNavPoint needs chaptersByPath.
        chapters = cs;

        this.points = convertNavPoints(nvps);
        return true;
    }

    @Override
    public int getRealChapterSize() {
        // Counts leading chapters that have a file and stops at the first one without.
        int total = 0;
        for (EPubChapter chapter : chapters) {
            if (chapter.getFile() != null) {
                total++;
            } else {
                break;
            }
        }
        return total;
    }

    @Override
    public int getCurrentIndexInCatalogue() {
        return getIndexInCatalogue(currentPos);
    }

    /**
     * Returns -1 when the position has no chapter or is at the buy position. If the position lies
     * before the first nav point of its chapter, it uses the last nav point of the nearest earlier
     * chapter that has points, or 0 if none has. The result is an index into points.
     */
    public int getIndexInCatalogue(ReadPosition readPosition) {
        int chapterIndex = getChapterIndex(readPosition);
        if (chapterIndex == -1 || isCurrentInBuyPosition()) {
            return -1;
        }
        EPubChapter chapter = getChapter(chapterIndex);
        if (chapter == null) {
            return -1;
        }
        EPubNavPoint epubNavPoint = chapter.getSubChapterIndexInChapter(readPosition);
        while (epubNavPoint == null && chapterIndex > 0) {
            chapterIndex -= 1;
            chapter = getChapter(chapterIndex);
            if (chapter.points != null) {
                epubNavPoint = chapter.points.get(chapter.points.size() - 1);
            } else {
                epubNavPoint = null;
            }
        }
        if (epubNavPoint == null) {
            return 0;
        }
        return points.indexOf(epubNavPoint);
    }

    @Override
    public int getChaptersSizeInCatalogue() {
        return points != null ? points.size() : 0;
    }

    @Override
    public String getCurrentChapterTitle() {
        if (isCurrentInBuyPosition()) {
            return "";
        }
        return getChapterTitle(currentPos);
    }

    @Override
    public String getChapterTitle(ReadPosition readPosition) {
        // Nested nav point names carry four leading spaces per level, so the title keeps that
        // indentation.
        EPubNavPoint epubNavPoint = EBookUtils.safelyGet(points, getIndexInCatalogue(readPosition));
        return epubNavPoint != null ? epubNavPoint.name : "";
    }

    @Override
    public boolean ensureCurrentPos() {
        if (getCurrentPos() == null) {
            return false;
        }
        if (isCurrentInBuyPosition()) {
            throw new NeedBuyError("章节需要购买");
        }
        if (super.ensureCurrentPos()) {
            return false;
        }
        boolean isOk = false;
        if (chapters != null) {
            for (EPubChapter c : chapters) {
                if (c.isThisChapter(currentPos.getChapterID())) {
                    isOk = true;
                    c.fillReadPos(currentPos);
                    break;
                }
            }
        }
        if (!isOk) {
            throw new NeedBuyError("未知的章节");
        }
        return true;
    }

    /**
     * Linear scan by file path; returns null when no chapter matches.
     */
    public EPubChapter findChapterByPath(String path) {
        for (EPubChapter chapter : chapters) {
            if (TextUtils.equals(path, chapter.getFile().getPath())) {
                return chapter;
            }
        }
        return null;
    }

    private List<EPubChapter> convertChapters(List<DangChapter> chaps) {
        List<EPubChapter> cs = new ArrayList<EPubChapter>();
        for (DangChapter dc : chaps) {
            // Skipped postface files get no chaptersByPath entry, so nav points aimed at them are
            // marked as needing payment.
            if (dc.getPath().endsWith("postface.xhtml")) {
                continue;
            }
            cs.add(createChapter(dc));
        }
        return cs;
    }

    private List<EPubNavPoint> convertNavPoints(List<DangNavPoint> nvps) {
        List<EPubNavPoint> result = new ArrayList<EPubNavPoint>();
        for (DangNavPoint dnp : nvps) {
            addNavPoint(result, (DangEPubNavPoint) dnp);
        }
        return result;
    }

    /**
     * Builds the flat catalogue entry and then recurses, so each child comes right after its
     * parent.
     */
    private void addNavPoint(List<EPubNavPoint> nvps, DangEPubNavPoint dangNav) {
        final EPubNavPoint nv = new EPubNavPoint();
        nv.name = dangNav.lableText;
        nv.anchor = dangNav.anchor;
        //拼接各级目录名作为完整名称
        nv.fullName = nv.name;
        DangEPubNavPoint current = dangNav;
        while (current.getParentNav() != null) {
            current = (DangEPubNavPoint) current.getParentNav();
            // The full name joins ancestor labels with "-", and each ancestor indents the display
            // name by four spaces. For example, "Chapter 2" under "Part 1" gets the full name
            // "Part 1-Chapter 2" and the name "    Chapter 2".
            nv.fullName = String.format("%s-%s", current.lableText, nv.fullName);
            nv.name = String.format("    %s", nv.name);
        }
        String chapterId = EBookUtils.getDangChapterId(cpBookID, nv.fullName);
        // When chapterIdMap exists, the id is its lookup result, which is null if the key is
        // absent; for local books the id is the string of the full name's hash.
        nv.id = chapterIdMap != null ? chapterIdMap.get(chapterId) : "" + nv.fullName.hashCode();

        //按路径找到目录项指向的章节
        EPubChapter chapter = chaptersByPath.get(dangNav.fullSrc);
        // Points aimed at a paytip page, or at a path with no converted chapter, need payment and
        // share one fixed id. A paytip point is still attached to its chapter if that chapter
        // exists.
        if (dangNav.fullSrc.endsWith("paytip.html") || chapter == null) {
            nv.needPay = true;
            nv.id = "CHAPTER_ID_NEED_BUY";
        }
        if (chapter != null) {
            if (chapter.points == null) {
                chapter.points = new ArrayList<EPubNavPoint>();
            }
            chapter.points.add(nv);
            nv.chapter = chapter;
        }

        nvps.add(nv);
        if (dangNav.subNavPs != null) {
            for (DangNavPoint dnp : dangNav.subNavPs) {
                addNavPoint(nvps, (DangEPubNavPoint) dnp);
            }
        }
    }

    private EPubChapter createChapter(DangChapter dc) {
        final EPubChapter result = new EPubChapter();
        if (dc != null) {
            fillChapter(result, dc);
        }
        // navPointMap is keyed by a nav point's full source path but is read here with the
        // chapter's path, so both must use the same path form. Chapters without a matching nav
        // point keep no name, no full name, no EPUB type and no remoteID.
        DangNavPoint dnp = navPointMap.get(dc.getPath());
        if (null != dnp) {
            result.setName(((DangEPubNavPoint) dnp).lableText);
            result.setEPubType(getEpubType());
            // 拼接各级目录名作为完整名称
            result.fullName = ((DangEPubNavPoint) dnp).lableText;
            while (dnp.getParentNav() != null) {
                dnp = (DangNavPoint) dnp.getParentNav();
                result.fullName = String.format("%s-%s", dnp.lableText, result.fullName);
                result.setName("    " + result.getName());
            }
            String chapterId = EBookUtils.getDangChapterId(cpBookID, result.fullName);
            result.remoteID = chapterIdMap != null ? chapterIdMap.get(chapterId) : null;
        }
        // Every converted chapter is registered, whether or not it has a nav point.
        chaptersByPath.put(dc.getPath(), result);
        return result;
    }

    private void fillChapter(EPubChapter chap, DangChapter dc) {
        chap.setFile(dc);
        chap.setIndexInBook(dc.getIndexInBook());
        // The chapter id is the absolute hash of the file's short path, as a string;
        // updateDataFromOldVersion parses it back to a long.
        chap.setId("" + Math.abs(getChapterShortPath(dc).hashCode()));
        chap.setBookID(bookID);
    }

    private String getChapterShortPath(DangChapter dc) {
        String path = dc.getPath();
        return ReaderUtils.getFileShortPath(path);
    }

    @Override
    public boolean isPrepared() {
        // Books that are not local are ready only when the downloaded content file exists at the
        // path chosen by bookID and by full or partial purchase.
        if (!super.isPrepared()) {
            return false;
        }

        if (isLocalBook()) {
            return true;
        }

        String savePath = DangDangBookDownloadManager.getContentFilePath(Long.parseLong(bookID), false, !isFullPurchased());
        File pathFile = new File(savePath);

        return pathFile.exists();
    }

    @Override
    protected List<BookThoughtData> loadBookHighLightList(String uid) {
        return BookThoughtData.loadDangBookHighLight(uid, EBookUtils.parseLong(bookID));
    }

    @Override
    public ReaderHighLight convertToHighLight(BookThoughtData btf) {
        final ReaderHighLight readerHighLight = new ReaderHighLight();
        readerHighLight.id = btf.id;
        // The chapter id is used when no file id is stored. Only the element is kept, with
        // paragraph and char left at 0, which matches how this format reads positions.
        final String fileId = !TextUtils.isEmpty(btf.fileId) ? btf.fileId : ("" + btf.chapterId);
        readerHighLight.startPosition = new ReadPosition(fileId, 0, btf.startElement, 0);
        readerHighLight.endPosition = new ReadPosition(fileId, 0, btf.endElement, 0);
        return readerHighLight;
    }

    @Override
    public boolean checkReadPos(ReadPosition pos) throws Exception {
        // A non-zero char index or paragraph marks an older stored position. Paragraph and element
        // are then reset to 0, and the char index is left as it is.
        if (pos.getCharIndex() != 0 || pos.getParagraph() != 0) {
            LogUtils.w("错误的进度:" + pos + " 可能是旧版数据,进行转换");
            pos.setParagraph(0);
            pos.setElement(0);
        }
        return super.checkReadPos(pos);
    }

    @Override
    public int getParagraphIndex(ReadPosition readPosition) {
        // In this format the element index serves as the paragraph index.
        return readPosition.getElement();
    }

    @Override
    public boolean isIntact() {
        // A book that needs full purchase and is neither fully bought nor free is never intact.
        // Otherwise it is intact only at the last catalogue entry. With an empty catalogue the
        // target is -1, which matches the -1 given for buy positions.
        if (isFullPurcasedBook() && !isFullPurchased() && !isFreeBook()) {
            return false;
        }
        if (getCurrentIndexInCatalogue() == getChaptersSizeInCatalogue() - 1) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Non-null exactly while the buy view is shown; onShowBuyView sets it and hideBuyView clears
     * it.
     */
    private ReadPosition buyViewPosition = null;
    @Override
    public ReadPosition onShowBuyView() {
        if (EBookUtils.isListEmpty(chapters)) {
            LogUtils.e("需要显示购买页但是章节为空");
            return null;
        }
        // The buy view sits at the start of the last page of the last chapter. If that chapter has
        // no pages, the value already held is returned. A failure to prepare the chapter, or an
        // exception, returns null.
        Chapter currentChapter = chapters.get(chapters.size() - 1);
        try {
            if (currentChapter.prepareChapter()) {
                List<PageInfo> pageList = currentChapter.getPageInfoList();
                if (!EBookUtils.isListEmpty(pageList)) {
                    buyViewPosition = pageList.get(pageList.size() - 1).getStartPos();
                }
                return buyViewPosition;
            }
        } catch (Exception ex) {
            LogUtils.e("", ex);
        }
        LogUtils.e("需要显示购买页但是章节内容准备失败");
        return null;
    }

    @Override
    public boolean showingBuyView() {
        return buyViewPosition != null;
    }

    @Override
    public void hideBuyView() {
        super.hideBuyView();
        buyViewPosition = null;
    }

    @Override
    public void updateDataFromOldVersion(String uid) {
        // The reading record is found by book id and uid first, then by file path and uid. bookID
        // must parse as a long.
        ReadingRecord2 record = SQLite.select().from(ReadingRecord2.class)
                .where(ReadingRecord2_Table.book_id.eq(Long.parseLong(bookID)))
                .and(ReadingRecord2_Table.uid.eq(uid)).querySingle();
        // use file path find history
        if (record == null) {
            record = SQLite.select().from(ReadingRecord2.class)
                    .where(ReadingRecord2_Table.path.eq(getFilePath()))
                    .and(ReadingRecord2_Table.uid.eq(uid)).querySingle();
        }
        if (record != null) {
            // Only records at version 1 are migrated, and the version is then set to 2 so the
            // migration runs once. In those records startParagraph held a chapter index and
            // startChar held the element.
            if (record.version == 1) {
                setNeedUpdateOldDate(true);
                List<BookMark> allBookMark = new ArrayList<>();
                allBookMark.addAll(BookMark.loadLocalBookMark(Long.parseLong(bookID), filePath));
                for (BookMark bookMark : allBookMark) {
                    EPubChapter ePubChapter = getChapter(bookMark.startParagraph);
                    // Bookmarks whose chapter index matches no chapter are left unchanged.
                    if (ePubChapter != null) {
                        bookMark.chapterId = Long.parseLong(ePubChapter.getId());
                        bookMark.startElement = bookMark.startChar;
                        // 兼容老版本
                        bookMark.startChar = 0;
                        bookMark.startParagraph = 0;
                        bookMark.save();
                    }
                }
                record.version = 2;
                record.save();
            }
        }
    }

    @Override
    public void setNeedReOpen() {
        // Marking the book as not prepared makes the next preparation open it again.
        setPreparedFalse();
    }
}
