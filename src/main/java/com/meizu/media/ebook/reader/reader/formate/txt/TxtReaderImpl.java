/*
 * Splits a plain-text book into chapters and lays out pages from a reading position. preBookFile
 * runs on subscription: it loads the latest reading record, builds the chapter list, and, for
 * records at version 1 or lower, rewrites stored reading, bookmark and note positions into
 * chapter-relative form. Chapters come from cached TxtChapterNew rows, from legacy JSON, or from a
 * scan of the file. The scan detects the charset, then either matches a chapter-title regex found
 * in the first 256 KB, or cuts the text into pieces of about 20 KB at line breaks. textCode,
 * chapterPattern, hasPreface and mChapterList are filled during the build and read afterwards by
 * the migration and by drawPage's callers.
 */
package com.meizu.media.ebook.reader.reader.formate.txt;

import android.graphics.Canvas;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.meizu.media.ebook.common.data.databases.BookMark;
import com.meizu.media.ebook.common.data.databases.BookThoughtData;
import com.meizu.media.ebook.common.data.databases.ReadingRecord2;
import com.meizu.media.ebook.common.data.databases.TxtChapterNew;
import com.meizu.media.ebook.common.data.databases.TxtChapterRecode;
import com.meizu.media.ebook.common.event.ReaderUIEvent;
import com.meizu.media.ebook.common.manager.AuthorityManager;
import com.meizu.media.ebook.common.utils.FileUtils;
import com.meizu.media.ebook.common.utils.IOUtils;
import com.meizu.media.ebook.common.utils.LogUtils;
import com.meizu.media.ebook.common.utils.StringUtils;
import com.meizu.media.ebook.reader.reader.common.Chapter;
import com.meizu.media.ebook.reader.reader.common.Click;
import com.meizu.media.ebook.reader.reader.common.ReadPage;
import com.meizu.media.ebook.reader.reader.common.ReadPosition;
import com.meizu.media.ebook.reader.reader.common.ReaderConstant;
import com.meizu.media.ebook.reader.reader.common.TurnPage;
import com.meizu.media.ebook.reader.reader.common.ZLReadPage;
import com.meizu.media.ebook.reader.reader.common.fbreader.DrawUtil;
import com.meizu.media.ebook.reader.reader.common.fbreader.LayoutUtil;
import com.meizu.media.ebook.reader.reader.common.fbreader.StyleController;
import com.meizu.media.ebook.reader.reader.common.fbreader.TextSelection;
import com.meizu.media.ebook.reader.reader.formate.StringReaderImpl;

import hugo.weaving.DebugLog;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.geometerplus.zlibrary.text.view.ZLTextPage;
import org.geometerplus.zlibrary.text.view.ZLTextParagraphCursor;
import org.geometerplus.zlibrary.ui.android.view.ZLAndroidPaintContext;

/**
 * Reader for TXT books on top of StringReaderImpl. Its fields are filled while chapters are built
 * and are not reset between calls: hasPreface only ever becomes true, and lastProgress only grows.
 */
public class TxtReaderImpl extends StringReaderImpl<TxtBook, TxtChapter> {

    private final String path;
    /**
     * Set when the text before the first title is kept as its own chapter. The migration uses it
     * to shift paragraph indexes by one, because that extra chapter moves every later chapter's
     * numbering.
     */
    private boolean hasPreface = false;
    /**
     * Regex chosen by detectChapterPattern and compiled with MULTILINE. buildChapters uses it to
     * find titles in each decoded block.
     */
    private Pattern chapterPattern = null;
    /**
     * Highest percentage posted so far. updateProgress posts only values above it, so the UI never
     * sees progress go backwards within one build.
     */
    private int lastProgress = 0;
    /**
     * Charset name detected for the file. It is used both to decode blocks into text and to
     * re-encode text pieces into byte lengths, so chapter offsets stay in file bytes.
     * prepareChapters sets it before any decoding.
     */
    private String textCode;
    /**
     * Chapters produced by buildChapters. preBookFile hands this list to the book, and
     * migrateLegacyData maps old positions onto its start paragraph indexes.
     */
    protected List<TxtChapter> mChapterList;
    /**
     * True when a title pattern matched often enough in the sample. Otherwise the file is cut into
     * fixed-size pieces.
     */
    private boolean useChapterPattern;

    public TxtReaderImpl(String path) {
        this.path = path;
    }

    @Override
    public TxtBook createBook() {
        return new TxtBook();
    }

    @Override
    public synchronized boolean drawPage(TxtBook book, ReadPage page) throws Exception {
        ZLReadPage zlReadPage = (ZLReadPage)page;
        ReadPosition position = zlReadPage.getPosition();
        if(null == position) {
            return false;
        }
        // The paint context wraps a Canvas over the page bitmap and takes the bitmap's width and
        // height, so layout measures against, and draws onto, exactly that bitmap.
        StyleController.getInstance().setPaintContext(new ZLAndroidPaintContext(
                new Canvas(zlReadPage.getBitmap()),
                zlReadPage.getBitmap().getWidth(),
                zlReadPage.getBitmap().getHeight(),
                0));

        // The paragraph cursor is built lazily from the model of the chapter containing the
        // position, then cached on the position so later draws of the same position skip the
        // lookup.
        if(position.getMyParagraphCursor() == null){
            ZLTextParagraphCursor cursor = ZLTextParagraphCursor.cursor(book.getChapterByPosition(position).getModel(), position.getParagraph());
            position.setMyParagraphCursor(cursor);
        }
        ZLTextPage currentPage = zlReadPage.getZlTextPage();
        // The start cursor is cleared first so nothing from the previous layout of this page
        // survives. It is then moved to the position's paragraph, element and character, and
        // layout proceeds from that point.
        currentPage.StartCursor.reset();
        currentPage.StartCursor.setCursor(position.getMyParagraphCursor());
        currentPage.StartCursor.moveTo(position.getElement(), position.getCharIndex());
        currentPage.PaintState = 2;
        LayoutUtil.preparePaintInfo(currentPage);
        DrawUtil.drawNormalContent(zlReadPage, false);

        return true;
    }

    @Override
    public Single<Click> dealClickEvent(int x, int y) {
        return null;
    }

    @Override
    public Single<Boolean> turnPage(TxtBook book, TurnPage turnPage) {
        return null;
    }

    @Override
    @DebugLog
    public Single<TxtBook> preBookFile(final TxtBook book, final boolean isLoginIn, final String userId) {
        return Single.create(new SingleOnSubscribe<TxtBook>() {
            @Override
            public void subscribe(final SingleEmitter<TxtBook> emitter) throws Exception {

                // Disposing interrupts the thread that subscribed. The title-matching loop in
                // buildChapters checks that flag and returns early.
                final Thread thread = Thread.currentThread();
                emitter.setDisposable(new Disposable() {
                    @Override
                    public void dispose() {
                        thread.interrupt();
                    }

                    @Override
                    public boolean isDisposed() {
                        return false;
                    }
                });

                try{
                    // A record at version 1 or lower marks the book for data update. The flag must
                    // be set before prepareChapters because buildChapters also reads it, to count
                    // paragraphs per chapter, and migration later relies on those counts.
                    ReadingRecord2 record = ReadingRecord2.loadLatest(book.getFilePath());
                    if(record != null && record.version <=1){
                        book.setNeedUpdateOldDate(true);
                    }

                    prepareChapters(book);

                    if(book.isNeedUpdateOldDate()){
                        // Runs only after chapters are built, because it maps old positions onto
                        // mChapterList. record is not null here, since the flag is set only when
                        // loadLatest returned a record.
                        migrateLegacyData(record, book.getFilePath());
                    }

                    book.setChapters(mChapterList);
                }catch (IOException e){
                    LogUtils.e("",e);
                    throw new Error("打开文件错误");
                }

                emitter.onSuccess(book);
            }
        });
    }


    /**
     * Converts stored positions from book-wide paragraph indexes to chapter-relative ones. When
     * legacy chapter JSON exists, each index is first reduced by an amount that depends on which
     * old chapter holds it. The containing new chapter is then found by scanning mChapterList from
     * the end. Record, bookmarks and notes are saved with chapter ids, and the record is set to
     * version 2, which stops preBookFile from migrating it again. record fields are read without a
     * null check, so callers must pass a record.
     */
    private void migrateLegacyData(ReadingRecord2 record, String bookFilePath){
        TxtChapterRecode oldChapterData = TxtChapterRecode.load(bookFilePath);
        List<BookMark> bookMarks = BookMark.loadLocalBookMark(bookFilePath.hashCode(), bookFilePath);
        List<BookThoughtData> bookThoughts = BookThoughtData.loadLocalBookThought(bookFilePath);
        List<OldTxtChapter> oldChapters = null;
        if(oldChapterData !=null) {
            Gson gson = new Gson();
            // The anonymous TypeToken subclass keeps the generic list type so Gson can build
            // OldTxtChapter elements.
            Type type = new TypeToken<ArrayList<OldTxtChapter>>() {
            }.getType();
            oldChapters = gson.fromJson(oldChapterData.chapters, type);
        }
        if(oldChapters !=null && !oldChapters.isEmpty()) {
            LogUtils.e("record " + record.currentParagraph
                    + " " + record.currentElement );
            int paragraphIndex = record.currentParagraph;
            boolean isChanged = false;
            // Checks adjacent old chapters for a start at or below the paragraph and a next start
            // above it. The last old chapter has no upper bound and is handled after the loop.
            // Example: old starts 0, 10, 25 and paragraph 12 match index 1. With a preface the
            // index drops by 1 to 11; without one it drops by 0 and stays 12.
            for (int index = 0; index < oldChapters.size() - 1; index++) {
                OldTxtChapter chapter = oldChapters.get(index);
                OldTxtChapter nextChapter = oldChapters.get(index + 1);
                if (record.currentParagraph >= chapter.startParagraph
                        && record.currentParagraph < nextChapter.startParagraph) {
                    isChanged = true;
                    if (index != 0) {
                        if (hasPreface) {
                            paragraphIndex -= index - 1 + 1;
                        } else {
                            paragraphIndex -= index - 1;
                        }
                    }
                    break;
                }
            }

            // Reached when the paragraph is past the last old chapter's start. Example with three
            // old chapters and paragraph 30: with a preface it becomes 28, without one 29. With a
            // single old chapter nothing is subtracted.
            if (!isChanged && !oldChapters.isEmpty()) {
                OldTxtChapter chapter = oldChapters.get(oldChapters.size() - 1);
                if (record.currentParagraph >= chapter.startParagraph) {
                    if(hasPreface){
                        paragraphIndex -= oldChapters.size() - 1;
                    }else {
                        if(oldChapters.size() > 2) {
                            paragraphIndex -= oldChapters.size() - 2;
                        }else if(oldChapters.size() == 2){
                            paragraphIndex -= oldChapters.size() - 1;
                        }
                    }
                }
            }
            LogUtils.e("after "+paragraphIndex);
            // Scanning from the end picks the last chapter whose start is at or below the index,
            // which is the containing one when start indexes ascend, as buildChapters assigns
            // them. If the index is below every start, the record is left unsaved.
            for (int j = mChapterList.size() - 1; j >= 0; j--) {
                TxtChapter chapter = mChapterList.get(j);
                if (paragraphIndex >= chapter.getStartParagraphIndex()) {
                    LogUtils.e("update to " + chapter.getName()+"  "+(paragraphIndex - chapter.getStartParagraphIndex()));
                    // Chapter ids are decimal strings of an int sum in buildChapters, so parsing
                    // them as long succeeds for chapters built here.
                    record.currentChapterId = Long.parseLong(chapter.getId());
                    record.localChapterId = chapter.getId();
                    record.currentChapterName = chapter.getName();
                    record.currentParagraph = paragraphIndex - chapter.getStartParagraphIndex();
                    // The element and character are reset, so the position keeps only paragraph
                    // precision after migration.
                    record.currentElement = 0;
                    record.currentChar = 0;
                    record.uid = AuthorityManager.DEFAULT_USER_ID_STR;
                    record.version = 2;
                    record.bookId = chapter.getTxtFilePath().hashCode();
                    record.save();
                    break;
                }
            }

            // Bookmarks use the same search, with slightly different shifts. Inside the loop, a
            // match at old chapter i subtracts i with a preface and i-1 without. Past the last
            // start and without a preface, two or fewer old chapters subtract size-1.
            for (BookMark mark : bookMarks) {
                boolean isMarkReset = false;
                paragraphIndex = mark.startParagraph;
                for (int i = 0; i < oldChapters.size() - 1; i++) {
                    OldTxtChapter chapter = oldChapters.get(i);
                    OldTxtChapter nextChapter = oldChapters.get(i + 1);
                    if (mark.startParagraph >= chapter.startParagraph
                            && mark.startParagraph < nextChapter.startParagraph) {
                        isMarkReset = true;
                        if (i != 0) {
                            if(hasPreface){
                                paragraphIndex -= i;
                            }else {
                                paragraphIndex -= i-1;
                            }
                        }
                        break;
                    }
                }
                if (!isMarkReset && !oldChapters.isEmpty()) {
                    OldTxtChapter chapter = oldChapters.get(oldChapters.size() - 1);
                    if (mark.startParagraph >= chapter.startParagraph) {
                        if(hasPreface){
                            paragraphIndex -= oldChapters.size() -1;
                        }else {
                            if(oldChapters.size() > 2) {
                                paragraphIndex -= oldChapters.size() - 2;
                            }else {
                                paragraphIndex -= oldChapters.size() - 1;
                            }
                        }
                    }
                }
                for (int j = mChapterList.size() - 1; j >= 0; j--) {
                    TxtChapter chapter = mChapterList.get(j);
                    if (paragraphIndex >= chapter.getStartParagraphIndex()) {
                        mark.chapterName = chapter.getName();
                        mark.chapterId = Long.parseLong(chapter.getId());
                        // The relative paragraph is one less than the raw difference, except in
                        // the first chapter when a preface exists, where it is one more. Example:
                        // index 45 in a chapter starting at 40 gives 4.
                        if (hasPreface && j == 0) {
                            mark.startParagraph = paragraphIndex - chapter.getStartParagraphIndex() + 1;
                        } else {
                            mark.startParagraph = paragraphIndex - chapter.getStartParagraphIndex() - 1;
                        }

                        // A negative result, for example a mark on a title line, is clamped to the
                        // chapter start, and its element and character are cleared with it.
                        if(mark.startParagraph < 0){
                            mark.startParagraph = 0;
                            mark.startElement = 0;
                            mark.startChar = 0;
                        }

                        mark.save();
                        break;
                    }
                }
            }

            // Notes are located by their end paragraph. The begin and end are shifted by the same
            // amount so the span length is kept.
            for (BookThoughtData thought : bookThoughts) {
                boolean isThoughtReset = false;
                int beginParagraph = thought.startParagraph;
                int endParagraph = thought.endParagraph;
                for (int i = 0; i < oldChapters.size() - 1; i++) {
                    OldTxtChapter chapter = oldChapters.get(i);
                    OldTxtChapter nextChapter = oldChapters.get(i + 1);
                    if (endParagraph >= chapter.startParagraph
                            && endParagraph < nextChapter.startParagraph) {
                        isThoughtReset = true;
                        if (i != 0) {
                            if(hasPreface){
                                beginParagraph -= i;
                                endParagraph -= i;
                            }else {
                                beginParagraph -= i-1;
                                endParagraph -= i-1;
                            }
                        }
                        break;
                    }
                }
                if (!isThoughtReset && !oldChapters.isEmpty() && endParagraph >= oldChapters.get(oldChapters.size() - 1).startParagraph) {
                    if(hasPreface){
                        beginParagraph -= oldChapters.size() -1;
                        endParagraph -= oldChapters.size() -1;
                    }else {
                        if(oldChapters.size() > 2) {
                            beginParagraph -= oldChapters.size() - 2;
                            endParagraph -= oldChapters.size() - 2;
                        }else {
                            beginParagraph -= oldChapters.size() - 1;
                            endParagraph -= oldChapters.size() - 1;
                        }
                    }
                }

                for (int k = mChapterList.size() - 1; k >= 0; k--) {
                    TxtChapter chapter = mChapterList.get(k);
                    if (endParagraph >= chapter.getStartParagraphIndex()) {
                        if (hasPreface && k == 0) {
                            if (hasPreface && k == 0) {
                                thought.startParagraph = beginParagraph - chapter.getStartParagraphIndex() + 1;
                                thought.endParagraph = endParagraph - chapter.getStartParagraphIndex() + 1;
                            }
                        } else {
                            thought.startParagraph = beginParagraph - chapter.getStartParagraphIndex() - 1;
                            thought.endParagraph = endParagraph - chapter.getStartParagraphIndex() - 1;
                        }

                        // The note's book path and id prefer the original file path when the
                        // chapter has one, and otherwise fall back to the txt path. bookId is that
                        // path's hashCode.
                        if(chapter.originalFilePath != null){
                            thought.bookPath = chapter.originalFilePath;
                            thought.bookId = chapter.originalFilePath.hashCode();
                        }else {
                            thought.bookPath = chapter.getTxtFilePath();
                            thought.bookId = chapter.getTxtFilePath().hashCode();
                        }

                        if(thought.startParagraph < 0){
                            thought.startParagraph = 0;
                        }

                        if(thought.endParagraph < 0){
                            thought.endParagraph = 0;
                        }

                        thought.chapterId = Long.parseLong(chapter.getId());
                        thought.save();

                        break;
                    }
                }
            }
        }else {

                // Without legacy chapter JSON the stored index is used directly. Example:
                // paragraph 45 in a chapter starting at 40 becomes 5, or 4 when a preface exists.
                int paragraphIndex = record.currentParagraph;
                for (int j = mChapterList.size() - 1; j >= 0; j--) {
                    TxtChapter chapter = mChapterList.get(j);
                    if (paragraphIndex >= chapter.getStartParagraphIndex()) {
                        record.currentChapterId = Long.parseLong(chapter.getId());
                        record.localChapterId = chapter.getId();
                        record.currentChapterName = chapter.getName();
                        if (hasPreface){
                            record.currentParagraph = paragraphIndex - chapter.getStartParagraphIndex() - 1;
                        } else {
                            record.currentParagraph = paragraphIndex - chapter.getStartParagraphIndex();
                        }
                        record.uid = AuthorityManager.DEFAULT_USER_ID_STR;
                        record.version = 2;
                        record.currentElement = 0;
                        record.currentChar = 0;
                        record.bookId = chapter.getTxtFilePath().hashCode();
                        record.save();
                        break;
                    }
                }

            // The bookmark's chapter name and id are assigned for every chapter visited, so they
            // end up as those of the matching chapter. The mark is saved only when a match is
            // found. The offset is one more than the difference without a preface.
            for (BookMark mark : bookMarks) {
                paragraphIndex = mark.startParagraph;
                for (int j = mChapterList.size() - 1; j >= 0; j--) {
                    TxtChapter chapter = mChapterList.get(j);

                    mark.chapterName = chapter.getName();
                    mark.chapterId = Long.parseLong(chapter.getId());
                    if (paragraphIndex >= chapter.getStartParagraphIndex()) {
                        if(hasPreface){
                            mark.startParagraph = paragraphIndex - chapter.getStartParagraphIndex();
                        }else {
                            mark.startParagraph = paragraphIndex - chapter.getStartParagraphIndex() + 1;
                        }

                        if(mark.startParagraph < 0){
                            mark.startParagraph = 0;
                            mark.startElement = 0;
                            mark.startChar = 0;
                        }

                        mark.save();
                        break;
                    }
                }

            }

            // Notes get the same treatment as bookmarks here, one more than the difference without
            // a preface, and each end is clamped at 0 separately.
            for (BookThoughtData thought : bookThoughts) {
                int beginParagraph = thought.startParagraph;
                int endParagraph = thought.endParagraph;
                for (int k = mChapterList.size() - 1; k >= 0; k--) {
                    TxtChapter chapter = mChapterList.get(k);
                    if (endParagraph >= chapter.getStartParagraphIndex()) {

                        thought.chapterId = Long.parseLong(chapter.getId());
                        if (hasPreface){
                            thought.startParagraph = beginParagraph - chapter.getStartParagraphIndex();
                            thought.endParagraph = endParagraph - chapter.getStartParagraphIndex();
                        } else {
                            thought.startParagraph = beginParagraph - chapter.getStartParagraphIndex() + 1;
                            thought.endParagraph = endParagraph - chapter.getStartParagraphIndex() + 1;
                        }

                        if(thought.startParagraph < 0){
                            thought.startParagraph = 0;
                        }

                        if(thought.endParagraph < 0){
                            thought.endParagraph = 0;
                        }

                        if(chapter.originalFilePath != null){
                            thought.bookPath = chapter.originalFilePath;
                            thought.bookId = chapter.originalFilePath.hashCode();
                        }else {
                            thought.bookPath = chapter.getTxtFilePath();
                            thought.bookId = chapter.getTxtFilePath().hashCode();
                        }
                        thought.save();
                        break;
                    }
                }
            }
        }


        // The legacy JSON is removed once migration finishes so it is not applied again.
        if(oldChapterData != null){
            oldChapterData.delete();
        }
    }

    /**
     * The charset must be known before buildChapters, because both detectChapterPattern and the
     * scan decode bytes with textCode.
     */
    private void prepareChapters(TxtBook book) throws IOException {
        textCode = FileUtils.getTextCode(book.getTxtFilePath());
        buildChapters(book);
    }

    @DebugLog
    private void buildChapters(TxtBook book) throws IOException {
        String pathName = book.getTxtFilePath();
        List<TxtChapter> chapterList = new ArrayList<>();
        List<TxtChapterNew> chapterNews = TxtChapterNew.loadByPath(book.getTxtFilePath());
        if(!chapterNews.isEmpty()){
            for(TxtChapterNew chapterNew : chapterNews){
                TxtChapter chapter = new TxtChapter();
                chapter.start = chapterNew.start;
                chapter.end = chapterNew.end;
                chapter.setStartParagraphIndex(chapterNew.paragraph);
                chapter.setName(chapterNew.name);
                chapter.setCharset(chapterNew.charset);
                chapter.setId(chapterNew.chapterId);
                chapter.setBookID(book.getBookID());
                chapter.setTxtFilePath(chapterNew.path);
                chapter.setOriginalFilePath(chapterNew.originalPath);
                chapterList.add(chapter);
            }
            mChapterList = chapterList;
            return;
        }

        // Legacy data above version 1 already has TxtChapter's JSON shape, so it is parsed
        // straight into the list.
        boolean isChangeFormat = false;
        TxtChapterRecode oldChapterData = TxtChapterRecode.load(book.getTxtFilePath());
        if(oldChapterData != null && oldChapterData.version > 1){
            isChangeFormat = true;
        }

        if(isChangeFormat) {
            Gson gson = new Gson();
            Type type = new TypeToken<ArrayList<TxtChapter>>() {
            }.getType();
            mChapterList = gson.fromJson(oldChapterData.chapters,type);
            return;
        }

        // Character offset in the current decoded block up to which text has already been assigned
        // to a chapter. It is reset to 0 after each block.
        int pos = 0;
        File file = new File(pathName);
        // Opened read-only and closed in the finally block, including on the early return after an
        // interrupt.
        RandomAccessFile raf = new RandomAccessFile(file, "r");
        try {
        // Detection reads the first 256 KB and seeks back to 0, so the block loop below starts at
        // the file's beginning.
        useChapterPattern = detectChapterPattern(raf);
        // Reads 20,971,520 bytes (2 × 10 × 1024 × 1024) per block. Each block is decoded and
        // matched on its own.
        byte[] bytes = new byte[2 * 10 * 1024 * 1024];
        int lastContentLen = 0;
        int chapter = 0;
        int len = 0;
        // Byte offset in the file where the current block starts. Fixed-size pieces add it to
        // their in-block offsets.
        long position = 0L;

        while ((len = raf.read(bytes, 0, bytes.length)) > 0) {
            if(useChapterPattern){
                String text = new String(bytes, 0, len, textCode);
                Matcher matcher = chapterPattern.matcher(text);
                // For each title, the text since the previous title closes the last chapter, and a
                // new chapter starts at the match. Lengths are measured by re-encoding that text
                // with textCode, so start and end stay byte offsets even though matching works on
                // characters.
                while (matcher.find()) {
                    // On interrupt it returns before mChapterList is assigned and before anything
                    // is saved.
                    if(Thread.currentThread().isInterrupted()){
                        return;
                    }
                    int start = matcher.start();

                    // The first title of a block is not at the block's start. In the first block,
                    // with no chapters yet, the leading text may become a preface. In later blocks
                    // that text belongs to the chapter carried over from the previous block.
                    if (pos == 0 && start != 0) {
                        String textBeforeTitle = text.substring(pos, start);
                        lastContentLen = textBeforeTitle.length();
                        pos += lastContentLen;
                        if(position == 0 && chapterList.size() == 0) {
                            TxtChapter preface = new TxtChapter();
                            preface.setName("序章");
                            preface.setCharset(textCode);
                            preface.setTxtFilePath(book.getTxtFilePath());
                            preface.setOriginalFilePath(book.getFilePath());
                            preface.setId(String.valueOf(preface.getName().hashCode() + chapterList.size()));
                            preface.setBookID(book.getBookID());
                            preface.start = 0;
                            preface.end = textBeforeTitle.getBytes(textCode).length;
                            // The preface is kept only if it has more than 4 bytes, so a few stray
                            // bytes before the first title are dropped. The first titled chapter
                            // still starts at preface.end either way.
                            if (preface.end - preface.start > 4) {
                                hasPreface = true;
                                chapterList.add(preface);
                            }

                            TxtChapter newChapter = new TxtChapter();
                            String group = matcher.group();
                            newChapter.setName(StringUtils.trim(group, 3));
                            newChapter.setCharset(textCode);
                            newChapter.setTxtFilePath(book.getTxtFilePath());
                            newChapter.setOriginalFilePath(book.getFilePath());
                            newChapter.setId(String.valueOf(newChapter.getName().hashCode() + chapterList.size()));
                            newChapter.setBookID(book.getBookID());
                            newChapter.start = preface.end;
                            chapterList.add(newChapter);
                        } else {
                            TxtChapter c = chapterList.get(chapterList.size() - 1);
                            c.end += textBeforeTitle.getBytes(textCode).length;
                            // A chapter shorter than 100 bytes does not end at this title. The
                            // match is skipped, and its title text is later counted into the same
                            // chapter. Example: two titles 60 bytes apart yield one chapter.
                            if (c.end - c.start < 100) {
                                continue;
                            }
                            TxtChapter newChapter = new TxtChapter();
                            String group = matcher.group();
                            newChapter.setName(StringUtils.trim(group, 3));
                            newChapter.setCharset(textCode);
                            newChapter.setTxtFilePath(book.getTxtFilePath());
                            newChapter.setOriginalFilePath(book.getFilePath());
                            newChapter.setId(String.valueOf(newChapter.getName().hashCode() + chapterList.size()));
                            newChapter.setBookID(book.getBookID());
                            newChapter.start = c.end;
                            chapterList.add(newChapter);
                        }
                    } else {
                        if (chapterList.size() != 0) {
                            String textBeforeTitle = text.substring(pos, start);
                            lastContentLen = textBeforeTitle.length();
                            pos += lastContentLen;
                            TxtChapter c = chapterList.get(chapterList.size() - 1);
                            // An end of 0 means the chapter has no end yet, so it is computed from
                            // its start. Otherwise the text is appended to the existing end.
                            if (c.end == 0) {
                                c.end = c.start + textBeforeTitle.getBytes(textCode).length;
                            } else {
                                c.end += textBeforeTitle.getBytes(textCode).length;
                            }

                            if (c.end - c.start < 100) {
                                continue;
                            }

                            TxtChapter newChapter = new TxtChapter();
                            String group = matcher.group();
                            newChapter.setName(StringUtils.trim(group, 3));
                            newChapter.setCharset(textCode);
                            newChapter.setTxtFilePath(book.getTxtFilePath());
                            newChapter.setOriginalFilePath(book.getFilePath());
                            newChapter.setId(String.valueOf(newChapter.getName().hashCode() + chapterList.size()));
                            newChapter.setBookID(book.getBookID());
                            newChapter.start = c.end;
                            chapterList.add(newChapter);
                        } else {
                            // The first title sits at byte 0 of the file, so the first chapter
                            // starts there and no preface is possible.
                            TxtChapter newChapter = new TxtChapter();
                            String group = matcher.group();
                            newChapter.setName(StringUtils.trim(group, 3));
                            newChapter.setCharset(textCode);
                            newChapter.setTxtFilePath(book.getTxtFilePath());
                            newChapter.setOriginalFilePath(book.getFilePath());
                            newChapter.setId(String.valueOf(newChapter.getName().hashCode() + chapterList.size()));
                            newChapter.setBookID(book.getBookID());
                            newChapter.start = 0;
                            chapterList.add(newChapter);
                        }
                    }
                    // Progress is reported after each accepted title, based on where the newest
                    // chapter starts.
                    updateProgress(file, chapterList);
                }
            } else {
                // No chapter titles found: split into pieces of at least 20 KB, ending at a line break
                int againStart = 0;
                int p;
                // subLen counts the bytes of the block not yet assigned. Each piece scans for a
                // line break starting 20,480 bytes past againStart, and the final piece, at 20,480
                // bytes or less, takes the rest. Example: a 50,000-byte block cut at 20,500 leaves
                // 29,500 bytes, so the next scan starts at 40,980.
                int subLen = len;
                while (subLen > 0) {
                    chapter ++;
                    if (subLen > 20*1024) {
                        int end = againStart + 10 * 1024 * 2 ;
                        // In UTF-16LE a line break is the byte 10 followed by 0. Stopping on it
                        // keeps the cut on a 2-byte boundary, and if no break is found the piece
                        // runs to the end of the block.
                        if (textCode.equals(Charset.UTF16LE.getName())) {
                            p = end;
                            for (; p < len; ++p) {
                                if (bytes[p] == '\n' && bytes[p+1] == 0) {
                                    break;
                                }
                            }
                        } else if (textCode.equals(Charset.UTF16BE.getName())) {
                            p = end;
                            for (; p < len; ++p) {
                                // In UTF-16BE the 0 byte comes first, so p steps back onto it to
                                // keep the cut at the start of the 2-byte unit.
                                if (bytes[p] == '\n' && bytes[p-1] == 0) {
                                    p--;
                                    break;
                                }
                            }
                        } else {
                            p = end;
                            for (; p < len; ++p) {
                                if (bytes[p] == '\n') {
                                    break;
                                }
                            }
                        }
                    } else {
                        p = len;
                    }

                    TxtChapter c = new TxtChapter();
                    // The counter is not reset per block, so generated chapter numbers continue
                    // across blocks.
                    c.setName("第" + chapter + "章");
                    c.setId(String.valueOf(c.getName().hashCode() + chapterList.size()));
                    c.setBookID(book.getBookID());
                    if (againStart == 0) {
                        c.start = position + againStart;
                    } else {
                        // For charset names starting with GBK, later pieces start one byte past
                        // the cut. That skips the line-break byte the previous piece stopped on.
                        c.start = position + againStart + (textCode.startsWith("GBK")?1:0);
                    }
                    c.end = position + p;
                    c.setCharset(textCode);
                    c.setTxtFilePath(book.getTxtFilePath());
                    c.setOriginalFilePath(book.getFilePath());
                    chapterList.add(c);
                    // Shrinks the remaining count by this piece's length. The next piece starts
                    // where this one ended.
                    subLen -= p - againStart;
                    againStart = p;
                    updateProgress(file, chapterList);
                }
            }

            // The last title-based chapter is ended at the block end. A following block's leading
            // text then extends it through the c.end += branch.
            position += len;
            if(useChapterPattern && chapterList.size() > 0){
                chapterList.get(chapterList.size() - 1).end = position;
            }
            // Asks the VM to collect garbage and run finalizers after each block, once that
            // block's decoded text is no longer referenced.
            System.gc();
            System.runFinalization();
            pos = 0;
        }
        } finally {
            IOUtils.close(raf);
        }
        mChapterList = chapterList;
        System.gc();
        System.runFinalization();

        // For records being migrated, each chapter's startParagraphIndex is set to the number of
        // non-blank lines in all earlier chapters. Example: a first chapter with 12 non-blank
        // lines makes the second start at 12.
        if(book.isNeedUpdateOldDate()){
            int i = 0;
            for(TxtChapter ch: mChapterList) {
                String chapterString = null;
                int length = (int) (ch.end - ch.start);

                RandomAccessFile browseFile = new RandomAccessFile(book.getTxtFilePath(), "r");
                FileChannel channel = browseFile.getChannel();
                // Each chapter's byte range is mapped read-only from a fresh file handle and
                // copied out before decoding. Its length is cast to int.
                MappedByteBuffer map = channel.map(FileChannel.MapMode.READ_ONLY, ch.start, length);
                byte[] chapterBytes = new byte[length];
                if(map != null){
                    map.get(chapterBytes, 0, length);
                    try {
                        chapterString = new String(chapterBytes, textCode);
                    } catch (UnsupportedEncodingException e) {
                        LogUtils.e("", e);
                    } finally {
                        channel.close();
                        browseFile.close();
                    }
                }

                // A chapter whose bytes could not be decoded is skipped. Its start index is not
                // set, and it adds nothing to the running count.
                if(chapterString == null){
                    continue;
                }

                StringTokenizer blocks;
                // StringTokenizer treats every character of the delimiter string as a separator
                // and returns no empty tokens, so runs of CR and LF never produce blank entries.
                if(chapterString.indexOf("\r\n") != -1){
                    blocks = new StringTokenizer(chapterString, "\r\n");
                }else if(chapterString.indexOf("\n") != -1){
                    blocks = new StringTokenizer(chapterString, "\n");
                }else {
                    blocks = new StringTokenizer(chapterString, "\r\n");
                }


                ArrayList<String> oneBlock = new ArrayList<>();
                if (blocks != null) {
                    while (blocks.hasMoreElements()) {
                        oneBlock.add(blocks.nextToken());
                    }
                }


                int paragraphCount = 0;
                for (String str : oneBlock) {
                    // Lines that trim to nothing are not counted as paragraphs.
                    if (StringUtils.trim(str, 4).length() == 0) {
                        continue;
                    }
                    paragraphCount++;
                }


                ch.setStartParagraphIndex(i);

                i = i + paragraphCount;
            }
        }

        // Each scanned chapter is stored as a TxtChapterNew row with an asynchronous save. The
        // next open can then take the cached path at the top of this method.
        for(TxtChapter ch: mChapterList){
            TxtChapterNew chapterNew = new TxtChapterNew();
            chapterNew.name = ch.getName();
            chapterNew.start = ch.start;
            chapterNew.end = ch.end;
            chapterNew.charset = ch.m_strCharsetName;
            chapterNew.chapterId = ch.getId();
            chapterNew.paragraph = ch.getStartParagraphIndex();
            chapterNew.path = ch.getTxtFilePath();
            chapterNew.originalPath = ch.originalFilePath;
            chapterNew.async().save();
        }
    }

    /**
     * Percentage is the last chapter's start times 100, divided by the file length. Example: a
     * start at 5,000,000 in a 20,000,000-byte file gives 25. Nothing is posted for an empty list
     * or when the value has not grown.
     */
    private void updateProgress(File file, List<TxtChapter> chapterList) {
        if (chapterList != null && chapterList.size() > 0) {
            TxtChapter lastChapter = chapterList.get(chapterList.size() - 1);
            int progress = (int) ((lastChapter.start * 100) / file.length());
            if (progress > lastProgress) {
                lastProgress = progress;
                ReaderUIEvent.updateProgress(lastProgress).post();
            }
        }
    }

    @DebugLog
    private boolean detectChapterPattern(RandomAccessFile file) throws IOException {
        byte[] bytes = new byte[256 * 1024];
        int len = Math.max(file.read(bytes, 0, bytes.length), 0);

        String[] patterns = ReaderConstant.getChapterTitlePatterns();
        int size = 0;
        for (String pattern : patterns) {
            // Each pattern is compiled anew, so the identity check below tells this pattern apart
            // from one chosen in an earlier iteration.
            Pattern compiledPattern = Pattern.compile(pattern, Pattern.MULTILINE);
            Matcher matcher = compiledPattern.matcher(new String(bytes, 0, len, textCode));
            while (matcher.find()) {
                if (chapterPattern == null) {
                    chapterPattern = compiledPattern;
                    size = 1;
                } else if (chapterPattern != compiledPattern){
                    chapterPattern = compiledPattern;
                    size = 1;
                } else {
                    if (++size >= 3) {
                        break;
                    }
                }
            }
            file.seek(0);
            if (chapterPattern != null && size >= 3) {
                return true;
            }

        }

        file.seek(0);
        return false;
    }


    @Override
    public BookThoughtData initBookNote(Chapter chapter, int pageNum, String bookPath, String sourceTitle, boolean isTitle, String uid, int sizeType, TextSelection selection, int start, int end) {

        BookThoughtData bookThoughtData = super.initBookNote(chapter, pageNum, bookPath, sourceTitle, isTitle, uid, sizeType, selection, start, end);
        bookThoughtData.bookPath = bookPath;
        bookThoughtData.chapterName = chapter.getName();
        bookThoughtData.chapterId = Long.parseLong(chapter.getId());
        bookThoughtData.isOnline = 0;
        return bookThoughtData;
    }

    @Override
    public long getChapterEnd(Chapter chapter) {
        if(null != chapter){
            TxtChapter txtChapter = (TxtChapter) chapter;
            return txtChapter.end;
        } else {
            return 0;
        }
    }

    @Override
    public long getChapterStart(Chapter chapter) {
        if(null != chapter){
            TxtChapter txtChapter = (TxtChapter) chapter;
            return txtChapter.start;
        } else {
            return 0;
        }
    }

    // Chapter entry of the legacy stored format; the JSON key "a" holds the start paragraph
    class OldTxtChapter{
        /**
         * Book-wide paragraph index that migrateLegacyData compares against record, bookmark and
         * note paragraphs. Gson fills it through reflection.
         */
        @SerializedName("a")
        private int startParagraph;
    }
}
