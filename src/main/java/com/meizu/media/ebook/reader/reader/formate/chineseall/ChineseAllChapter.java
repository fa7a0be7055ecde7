/*
 * Chapter of an online text book. loadContent reads the text from local storage when the chapter
 * is downloaded, else through a download-URL request and a content request to the server. It then
 * keeps the non-blank lines as char arrays in chapterContent. prepareContent feeds the trimmed
 * title and the body into bookReader, each between pushKind and popKind. The chapter also scopes
 * highlights and bookmarks to numeric book and chapter ids, treats chapters free in activities as
 * not needing payment, and caches the word count as its character size.
 */
package com.meizu.media.ebook.reader.reader.formate.chineseall;

import com.meizu.media.ebook.common.data.databases.BookMark;
import com.meizu.media.ebook.common.data.databases.BookThoughtData;
import com.meizu.media.ebook.common.data.databases.ChapterContent;
import com.meizu.media.ebook.common.manager.BookContentManager;
import com.meizu.media.ebook.common.serverapi.ServerApi;
import com.meizu.media.ebook.common.utils.StringUtils;
import com.meizu.media.ebook.reader.reader.common.StringChapter;
import com.meizu.media.ebook.reader.reader.common.rxdata.GetChapterContent;
import com.meizu.media.ebook.reader.reader.common.rxdata.GetDownloadUrl;
import com.meizu.media.ebook.reader.reader.common.rxdata.LocalChapterContent;

import hugo.weaving.DebugLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ChineseAllChapter extends StringChapter {

    @Override
    protected synchronized boolean loadContent() throws IOException {
        // When the base loadContent returns false, this returns true without fetching text or
        // setting contentLoad.
        if (!super.loadContent()) {
            return true;
        }

        String content = getTextSize();

        // 内容为空时返回 false
        if (content == null || content.equals("")) {
            return false;
        }

        // Each line becomes one row of chapterContent; lines of whitespace only are dropped and
        // the rest kept unchanged, so "a\n  \nb" gives the rows "a" and "b".
        String paragraphs[] = content.split("\n");
        List<String> strs = new ArrayList<>();
        for (int i = 0; i < paragraphs.length; ++i) {
            paragraphs[i] = stripWhitespace(paragraphs[i]);
            if (!paragraphs[i].isEmpty()) {
                strs.add(paragraphs[i]);
            }
        }

        chapterContent = new char[strs.size()][];
        int currentLine = 0;
        for (String str : strs) {
            chapterContent[currentLine++] = str.toCharArray();
        }
        contentLoad = true;
        return true;
    }

    /**
     * Yields "" when removing every \s character leaves nothing; otherwise returns the string
     * untouched, inner spaces included.
     */
    private static String stripWhitespace(String string) {
        String replaceString = string.replaceAll("\\s", "");
        if (replaceString.isEmpty()) {
            return replaceString;
        }
        return string;
    }

    private String getTextSize() throws IOException {

        // Downloaded chapters are read locally; otherwise two server requests run on the calling
        // thread and may throw IOException.
        if (ChapterContent.isChapterDownloaded(chapterRef.getId())) {
            LocalChapterContent localChapterContent = new LocalChapterContent(chapterRef.getId());
            return localChapterContent.load();
        } else {
            return computeHighLightPages();
        }
    }

    /**
     * 从服务器获取当前章节内容
     */
    private String computeHighLightPages() throws IOException {

        List<Long> ids = new ArrayList<>();
        ids.add(chapterRef.getId());
        ServerApi.DownloadUrls.Value value = new GetDownloadUrl(chapterRef.getBookId(), ids).load();
        // A null URL result is thrown as an Error, which a caller catching IOException does not
        // catch.
        if (value == null) {
            throw new Error("getChapterContentFromRemote failed");
        }
        GetChapterContent content = new GetChapterContent(value, String.valueOf(chapterRef.getBookId()), String.valueOf(chapterRef.getId()));
        return content.load();
    }

    @Override
    @DebugLog
    protected synchronized boolean prepareContent() {
        // The contentPrepare flag makes the work run once per chapter; a running model is stopped
        // before the reader is fed.
        if (contentPrepare) {
            return true;
        }
        if (this.model != null) {
            this.model.stopReading();
        }

        if (this.bookReader == null) {
            return false;
        }

        this.bookReader.pushKind((byte) 34);
        this.bookReader.addTitle(StringUtils.trim(name, 3));
        this.bookReader.popKind();
        this.bookReader.pushKind((byte) 0);
        formatAndSetChapterContentData();
        this.bookReader.popKind();
        contentPrepare = true;
        return true;
    }

    @Override
    public List<BookThoughtData> loadChapterHighLight(String bookID, String bookPath, String bookName) {
        // Long.valueOf and Long.parseLong throw NumberFormatException when an id is not numeric.
        return BookThoughtData.loadMZBookHighLight(bookID, Long.valueOf(bookPath), Long.valueOf(getId()));
    }

    @Override
    public List<BookMark> loadChapterBookMark(String bookID, String bookName) {
        return BookMark.loadOnLineChapterBookMark(Long.parseLong(bookID), Long.parseLong(id));
    }

    @Override
    public boolean needPay() {
        boolean result = super.needPay();
        if (result) {
            // check the chapter is free in activities
            return !isFreeInActivities();
        }
        return false;
    }

    @Override
    public long getCharSize() {
        // A charSize of 0 means not yet fetched, so a chapter whose word count is 0 queries
        // chapterRef on every call.
        if (charSize == 0) {
            BookContentManager.Chapter chapter = getChapterRef();
            if (chapter != null) {
                charSize = chapter.getWordCount();
            }
        }
        return charSize;
    }
}
