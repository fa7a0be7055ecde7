/*
 * Loads a local book file into an FBReader text model and splits its paragraphs into chapters for
 * the reader. open picks a plugin and model class by book type, reads the file, then calls
 * initChapters. initChapters takes chapter starts from the book's table of contents, else from a
 * chapter-title pattern found in the first text, else from fixed 50-paragraph blocks. Every
 * chapter shares textModel and bookModel, and later lookups (labels, highlights, current position)
 * map a paragraph index to the chapter that contains it. setBookType must come before open, and
 * release drops both models.
 */
package com.meizu.media.ebook.reader.reader.formate.local;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.meizu.media.ebook.common.data.databases.BookThoughtData;
import com.meizu.media.ebook.common.enums.BookType;
import com.meizu.media.ebook.common.utils.EBookUtils;
import com.meizu.media.ebook.common.utils.LogUtils;
import com.meizu.media.ebook.reader.reader.common.Book;
import com.meizu.media.ebook.reader.reader.common.Chapter;
import com.meizu.media.ebook.reader.reader.common.PluginInstance;
import com.meizu.media.ebook.reader.reader.common.ReadPosition;
import com.meizu.media.ebook.reader.reader.common.ReaderConstant;
import com.meizu.media.ebook.reader.reader.common.ReaderHighLight;
import com.meizu.media.ebook.reader.reader.common.SimpleChapter;
import com.meizu.media.ebook.reader.reader.formate.PageInfo;

import hugo.weaving.DebugLog;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.geometerplus.fbreader.bookmodel.BookModel;
import org.geometerplus.fbreader.bookmodel.BookReadingException;
import org.geometerplus.fbreader.bookmodel.JavaBookModel;
import org.geometerplus.fbreader.bookmodel.NativeBookModel;
import org.geometerplus.fbreader.bookmodel.TOCTree;
import org.geometerplus.fbreader.formats.FormatPlugin;
import org.geometerplus.zlibrary.core.filesystem.ZLFile;
import org.geometerplus.zlibrary.text.model.ZLTextModel;
import org.geometerplus.zlibrary.text.model.ZLTextParagraph;

public class LocalBook extends Book<LocalChapter> {

    /**
     * Chooses the plugin and model class in open, so it must be set through setBookType before
     * open runs.
     */
    private BookType bookType;
    private ZLTextModel textModel;
    private BookModel bookModel;
    /**
     * Set to true only after the model has been read successfully.
     */
    private boolean opened;

    @Override
    protected SimpleChapter buildSimpleChapter(Chapter chapter) {
        // Local chapters are always marked free and already downloaded, since their text is in the
        // local file.
        final SimpleChapter simpleChapter = new SimpleChapter();
        simpleChapter.name = chapter.getName();
        simpleChapter.id = chapter.getId();
        simpleChapter.needPay = false;
        simpleChapter.downloaded = true;
        return simpleChapter;
    }

    @DebugLog
    protected boolean open() {
        try {
            // RTF and FB2 get a NativeBookModel and every other type gets a JavaBookModel.
            // readModel must fill the model before textModel is taken from it.
            FormatPlugin plugin = PluginInstance.getPlugin(bookType);
            org.geometerplus.fbreader.book.Book fbBook = new org.geometerplus.fbreader.book.Book(
                    ZLFile.createFileByPath(filePath), plugin);
            if (bookType == BookType.RTF || bookType == BookType.FB2) {
                bookModel = new NativeBookModel(fbBook);
            } else {
                bookModel = new JavaBookModel(fbBook);
            }
            plugin.readModel(bookModel);
            textModel = bookModel.getTextModel();
            setName(EBookUtils.getFileNameFromPath(getFilePath()));
            // initChapters reads textModel and bookModel, so it must run after both are set.
            opened = true;
            initChapters();
            return true;
        } catch (BookReadingException e) {
            LogUtils.e("", e);
            // A read failure is rethrown as an Error, so open returns true or throws and never
            // returns false.
            throw new Error("new book error");
        }
    }

    @DebugLog
    public void initChapters() {
        // the book's own table of contents (FB2 sections, MOBI headings) gives its chapters
        final List<TOCTree> toc = bookModel.TOCTree.subtrees();
        // Title-pattern detection runs only without a table of contents. matchText then holds for
        // both of those sources, so chapter names come from their first paragraph, while fixed
        // 50-paragraph blocks get numbered default names.
        final Pattern pattern = toc.isEmpty() ? isReadable() : null;
        final boolean matchText = pattern != null || !toc.isEmpty();
        final int pCount = textModel.getParagraphsNumber();
        final long costTime = 0;
        List<Integer> chapterStart;
        final List<LocalChapter> localChapters = new ArrayList<>();
        if (!toc.isEmpty()) {
            chapterStart = new ArrayList<>();
            // Paragraph 0 always opens the first chapter, and a TOC entry is kept only if it lies
            // past the last kept start. Duplicate or out-of-order entries are dropped, so the
            // starts stay strictly increasing.
            chapterStart.add(0);
            for (TOCTree entry : toc) {
                if (entry.getParagraphIndex() > chapterStart.get(chapterStart.size() - 1)) {
                    chapterStart.add(entry.getParagraphIndex());
                }
            }
        } else if (pattern != null) {
            chapterStart = findChapterStarts(pattern, pCount);
        } else {
            chapterStart = getChapterIndex(pCount);
        }
        // Each start closes the previous chapter one paragraph before it (end-of-section marks that close
        // a chapter are left out of it, see chapterEnd). Otherwise the last chapter's end
        // is pCount itself. For example, pCount = 120 with starts 0, 50, 100 gives [0,49], [50,99]
        // and [100,120]. When pCount is 0 there are no starts and no chapters.
        if (chapterStart.size() > 0) {
            // index holds the previous start; -1 means none yet. When cur is 0 no chapter is
            // closed, so the leading 0 only opens the first chapter.
            int index = -1;
            for (int cur : chapterStart) {
                if (cur > 0 && index >= 0) {
                    localChapters.add(createChapter(index, chapterEnd(index, cur - 1),
                            localChapters.size(), matchText));
                }
                index = cur;
            }
            if (index != pCount) {
                final int last = chapterEnd(index, pCount - 1);
                localChapters.add(createChapter(index, last < pCount - 1 ? last : pCount,
                        localChapters.size(), matchText));
            }
        }
        setChapters(localChapters);
        LogUtils.d("cost time:" +costTime);
    }

    /** A chapter's last paragraph, without the end-of-section marks that close it (each would be an empty page). */
    private int chapterEnd(int start, int end) {
        // The loop stops at start, so a chapter keeps at least its first paragraph even if every
        // paragraph in it is an end-of-section mark.
        while (end > start && textModel.getParagraph(end).getKind() == ZLTextParagraph.Kind.END_OF_SECTION_PARAGRAPH) {
            --end;
        }
        return end;
    }

    @NonNull
    private List<Integer> findChapterStarts(Pattern pattern, int pCount) {
        // preLine is the last paragraph that matched the title pattern, and preLoc is the last
        // start or match, used to skip the next ten paragraphs.
        int preLine = 0;
        Matcher m = null;
        List<Integer> chapterStart = new ArrayList<>();
        boolean isFirstLine = false;
        int delta = 10;
        int paragraphCount = pCount;
        int preLoc = -1;
        for (int i = 0; i < paragraphCount; i++) {
            // After paragraph 10, any paragraph fewer than 10 past the last match is skipped
            // without reading it. With a match at 30, paragraphs 31 to 39 are skipped and checking
            // resumes at 40.
            if (i > delta && preLoc != -1 && i - preLoc < delta) {
                continue;
            }
            final ZLTextParagraph p = textModel.getParagraph(i);
            if (!isFirstLine) {
                isFirstLine = true;
                // The first paragraph visited, index 0, is always a start, whatever its text.
                chapterStart.add(Integer.valueOf(i));
                preLoc = i;
            } else {
                final String text = readParagraphText(p);
                if (!TextUtils.isEmpty(text)) {
                    if (m == null) {
                        m = pattern.matcher(text);
                    } else {
                        m.reset(text);
                    }
                    if (m.find()) {
                        // A match right after the previous match, or on the last paragraph, is not
                        // a start, but it still moves preLine and preLoc. With matches at 1 and 2,
                        // neither is added, since 1 - 0 and 2 - 1 are not greater than 1.
                        if (i - preLine > 1 && i != paragraphCount - 1) {
                            chapterStart.add(Integer.valueOf(i));
                        }
                        preLoc = i;
                        preLine = preLoc;
                    }
                }
            }
        }
        return chapterStart;
    }

    /**
     * Fallback split into blocks of 50 paragraphs: pCount 120 gives starts 0, 50 and 100, and
     * pCount 0 gives none.
     */
    public List<Integer> getChapterIndex(int pCount) {
        List<Integer> chapterStart = new ArrayList<>();
        int paragraphC = pCount;
        for (int i = 0; i < paragraphC; i++) {
            if (i != pCount) {
                if (i % 50 == 0) {
                    chapterStart.add(Integer.valueOf(i));
                }
            }
        }
        return chapterStart;
    }

    private String readParagraphText(ZLTextParagraph p) {
        // Any failure while reading the entries is logged and treated as a paragraph without text.
        try {
            return readFirstTextEntry(p);
        } catch (Exception e) {
            LogUtils.e("", e);
            return null;
        }
    }

    /**
     * Returns only the first TEXT entry of the paragraph, or null if it has none.
     */
    private String readFirstTextEntry(ZLTextParagraph paragraph) {
        for (ZLTextParagraph.EntryIterator it = paragraph.iterator(); it.hasNext(); ) {
            it.next();
            if (it.getType() == ZLTextParagraph.Entry.TEXT) {
                return String.valueOf(it.getTextData(), it.getTextOffset(), it
                        .getTextLength());
            }
        }
        return null;
    }

    private LocalChapter createChapter(int start, int end, int id, boolean matchText) {
        final LocalChapter localChapter = new LocalChapter(textModel, start, end);
        localChapter.setPath(getFilePath());
        localChapter.setBookType(getType());
        localChapter.setBookModel(bookModel);
        String firstLine = null;
        // Without matchText the first paragraph is never read, so the default name is used.
        if (matchText) {
            final ZLTextParagraph p = textModel.getParagraph(start);
            firstLine = readParagraphText(p);
        }
        if (!TextUtils.isEmpty(firstLine)) {
            firstLine = firstLine.replaceAll("\n", "");
            firstLine = firstLine.trim();
        }
        if (TextUtils.isEmpty(firstLine)) {
            // Empty or missing text gives a default name built from id + 1, so the third chapter
            // is numbered 3. Otherwise the name is the first line with newlines removed, trimmed
            // and cut to 20 characters.
            firstLine = "第" + (id + 1) + "章";
        } else if (firstLine != null && firstLine.length() > 20) {
            firstLine = firstLine.substring(0, 20);
        }
        localChapter.setName(firstLine);
        // The id is the hash of path, start paragraph and name joined by underscores. For a
        // chapter starting at paragraph 50 and named Chapter 2, that is the hash of the path
        // followed by _50_Chapter 2, so it stays the same each time the same file is split the
        // same way.
        localChapter.setId("" + (getFilePath() + "_" + start + "_" + localChapter.getName()).hashCode());
        localChapter.setBookID(bookID);
        return localChapter;
    }

    /**
     * Takes the text data of the first paragraph that has a TEXT entry, up to 100 * 1024 chars
     * from index 0 of that array. It returns the title pattern whose index matches the first
     * chapter pattern found there at least three times, or null.
     */
    private Pattern isReadable() {
        final int nCount = textModel.getParagraphsNumber();
        String preChapter = null;
        for (int i = 0; i < nCount; i++) {
            ZLTextParagraph p = textModel.getParagraph(i);
            final ZLTextParagraph.EntryIterator it = p.iterator();
            for (; it.hasNext(); ) {
                it.next();
                if (it.getType() == ZLTextParagraph.Entry.TEXT) {
                    final char[] data = it.getTextData();
                    // The break only leaves the entry loop, so the outer check on preChapter stops
                    // the paragraph scan once text is found.
                    preChapter = String.valueOf(data, 0, Math.min(data.length, 100 * 1024));
                    break;
                }
            }
            if (preChapter != null) {
                break;
            }
        }
        final int id = matchChapterPattern(preChapter);
        if (id != -1) {
            return Pattern.compile(ReaderConstant.getChapterTitlePatterns()[id], Pattern.MULTILINE);
        }
        return null;
    }

    private int matchChapterPattern(String item) {
        // a book without any text has nothing to match
        if (item == null) {
            return -1;
        }
        int i = 0;
        final String[] chapterPatterns = ReaderConstant.getChapterPatterns();
        while (i < chapterPatterns.length) {
            final String cp = chapterPatterns[i];
            // Each pattern is compiled with MULTILINE, so ^ and $ match at each line of the
            // sample.
            final Pattern pattern = Pattern.compile(cp, Pattern.MULTILINE);
            final Matcher matcher = pattern.matcher(item);
            int k = 0;
            while (matcher.find()) {
                k++;
                // Counting stops after a fourth match: five matches leave k at 4 and pick this
                // pattern, while two matches leave k at 2 and move on to the next one.
                if (k > 3) {
                    break;
                }
            }
            if (k >= 3) {
                return i;
            }
            i++;
        }
        return -1;
    }

    /**
     * Linear scan that returns the first chapter containing the paragraph, or null before chapters
     * are set.
     */
    private LocalChapter findChapterAt(int startParagraph) {
        if (chapters == null) {
            return null;
        }
        for (LocalChapter chapter : chapters) {
            if (chapter.contains(startParagraph)) {
                return chapter;
            }
        }
        return null;
    }

    public ReadPosition getReadLabelPos(String labelId) {
        if (bookModel != null) {
            BookModel.Label label = bookModel.getLabel(labelId);
            if (label == null) {
                return null;
            }
            // The position is one paragraph past the label's own paragraph. This returns null
            // without a model or label, or when no chapter covers that paragraph.
            final int paragraph = label.ParagraphIndex + 1;
            LocalChapter chapter = findChapterAt(paragraph);
            if (chapter != null) {
                return new ReadPosition(chapter.getId(), paragraph, 0, 0);
            }
        }
        return null;
    }

    @Override
    public BookType getType() {
        return bookType;
    }

    @Override
    public void updateDataFromOldVersion(String bookId) {

    }

    @Override
    public LocalChapter createNewChapter() {
        return new LocalChapter();
    }

    @Override
    protected List<BookThoughtData> loadBookHighLightList(String bookId) {
        return BookThoughtData.loadLocalBookHighLight(bookId, filePath);
    }

    public void setBookType(BookType bookType) {
        this.bookType = bookType;
    }

    @Override
    public boolean ensureCurrentPos() {
        if (getCurrentPos() == null) {
            return false;
        }
        // The end and start markers are replaced by the first position of the current chapter's
        // last page or first page.
        if (getCurrentPos().isEndPosition()) {
            final int pageSize = getCurrentChapter().getPageSize();
            setCurrentPos(getCurrentChapter().getPageStartPos(pageSize - 1));
            return true;
        }
        if (getCurrentPos().isStartPosition()) {
            setCurrentPos(getCurrentChapter().getPageStartPos(0));
            return true;
        }
        // With no paragraph cursor, the chapter id is taken again from the paragraph index, so
        // getChapterByPosition resolves the chapter that really holds it.
        if (currentPos.getMyParagraphCursor() == null && currentPos.getParagraph() > 0) {
            final LocalChapter chapter = findChapterAt(currentPos.getParagraph());
            if (chapter != null) {
                currentPos.setChapterID(chapter.getId());
            }
        }
        final LocalChapter chapter = getChapterByPosition(currentPos);
        // A position at the chapter's first paragraph or at paragraph 0, with element 0, goes
        // straight to the first page without preparing pages.
        if ((chapter.getStartParagraph() == currentPos.getParagraph() || currentPos.getParagraph() == 0)
                && currentPos.getElement() == 0) {
            setCurrentPos(chapter.getPageStartPos(0));
            return true;
        }
        try {
            if (chapter.prepareChapter()) {
                final List<PageInfo> pageInfoList = chapter.getPageInfoList();
                if (pageInfoList == null || pageInfoList.isEmpty()) {
                    return false;
                }
                // The position moves to the start of the page where start <= position < end. If
                // several pages match, the last one wins. This path always returns false, even
                // after it moves the position.
                for (final PageInfo pageInfo : pageInfoList) {
                    if ((pageInfo.getStartPos().before(getCurrentPos())
                            || pageInfo.getStartPos().equals(getCurrentPos()))
                            && (pageInfo.getEndPos().after(getCurrentPos()))) {
                        setCurrentPos(pageInfo.getStartPos());
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.e("", e);
        }
        return false;
    }

    @Override
    public ReaderHighLight convertToHighLight(BookThoughtData thoughtData) {
        final ReaderHighLight highLight = new ReaderHighLight();
        highLight.id = thoughtData.id;
        // The chapter is found from the start paragraph only, and both ends share its id, which is
        // null when no chapter holds that paragraph.
        final LocalChapter localChapter = findChapterAt(thoughtData.startParagraph);
        String chapterId = null;
        if (localChapter != null) {
            chapterId = localChapter.getId();
        }
        highLight.startPosition = new ReadPosition(chapterId, thoughtData.startParagraph,
                thoughtData.startElement, thoughtData.startChar);
        highLight.endPosition = new ReadPosition(chapterId, thoughtData.endParagraph,
                thoughtData.endElement, thoughtData.endChar);
        return highLight;
    }

    @Override
    public void release() {
        super.release();
        if (textModel != null) {
            textModel = null;
        }
        if (bookModel != null) {
            // The book model is cleared before its reference is dropped, so its contents are
            // released even if another object still refers to it.
            bookModel.clear();
            bookModel = null;
        }
    }
}
