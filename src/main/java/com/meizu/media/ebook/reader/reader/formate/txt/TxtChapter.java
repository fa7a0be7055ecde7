/*
 * Holds one chapter of a text book as the byte range start to end of txtFilePath. loadContent
 * reads that range into contentBytes, and prepareContent, which must come after it, decodes the
 * bytes with m_strCharsetName into cleaned lines. It then stores those lines as chapterContent and
 * feeds a title and the body to bookReader. Highlights, bookmarks and notes are loaded by parsing
 * the chapter ID as a number. Version 0 notes are rewritten to the newer end-of-paragraph form
 * before they are inserted.
 */
package com.meizu.media.ebook.reader.reader.formate.txt;

import android.text.TextUtils;

import com.meizu.media.ebook.common.data.databases.BookMark;
import com.meizu.media.ebook.common.data.databases.BookThoughtData;
import com.meizu.media.ebook.common.utils.IOUtils;
import com.meizu.media.ebook.common.utils.LogUtils;
import com.meizu.media.ebook.common.utils.StringUtils;
import com.meizu.media.ebook.reader.reader.common.StringChapter;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.geometerplus.zlibrary.text.model.ZLTextModel;
import org.geometerplus.zlibrary.text.view.ZLTextElement;
import org.geometerplus.zlibrary.text.view.ZLTextFixedPosition;
import org.geometerplus.zlibrary.text.view.ZLTextParagraphCursor;
import org.geometerplus.zlibrary.text.view.ZLTextPosition;
import org.geometerplus.zlibrary.text.view.ZLTextWord;

public class TxtChapter extends StringChapter {
    /**
     * Raw bytes of this chapter, filled by loadContent and decoded by prepareContent.
     */
    private byte[] contentBytes;
    public String m_strCharsetName;
    /**
     * Byte offsets into the text file; end is exclusive, since the number of bytes read is end -
     * start.
     */
    public long start, end;
    /**
     * When set, notes are looked up under this path instead of txtFilePath.
     */
    public String originalFilePath;
    private int startParagraphIndex;

    @Override
    protected synchronized boolean loadContent() throws IOException {
        // The bytes are read only when the base loadContent returns true; otherwise this returns
        // true without reading anything.
        if (!super.loadContent()) {
            return true;
        }
        contentBytes = getTextSize();
        contentLoad = true;
        // An empty read, including one after a failure, makes this return false even though
        // contentLoad is already set.
        return contentBytes.length > 0;
    }

    private byte[] getTextSize() {
        RandomAccessFile randAccessFile = null;
        try {
            byte[] bPointContent = null;
            randAccessFile = new RandomAccessFile(txtFilePath, "r");
            // The range length is cast to int, e.g. start 1000 and end 5096 give a 4096-byte
            // buffer read from offset 1000.
            long fileLength = end - start;
            int nOneChapterSize = (int) fileLength;
            randAccessFile.seek(start);

            bPointContent = new byte[nOneChapterSize];

            randAccessFile.read(bPointContent, 0, nOneChapterSize);
            return bPointContent;
        } catch (FileNotFoundException e) {
            LogUtils.e("", e);
        } catch (IOException e) {
            LogUtils.e("", e);
        } finally {
            IOUtils.close(randAccessFile);
        }
        // Reached only after a caught exception; the empty array tells loadContent that the
        // chapter has no content.
        return new byte[0];
    }

    private String txtFilePath;

    @Override
    protected synchronized boolean prepareContent() {
        // Content is built once, and later calls return at once.
        if (contentPrepare) {
            return true;
        }
        ByteArrayInputStream byteStream = new ByteArrayInputStream(
                contentBytes);
        BufferedReader bufferedReader = null;
        List<String> stringList = new ArrayList<>();
        try {
            bufferedReader = new BufferedReader(new InputStreamReader(byteStream,
                    m_strCharsetName));
            String line = null;
            // A line equal to the chapter name is dropped only while no line has been kept yet,
            // and only once, so a later line that matches the name stays in the text.
            boolean firstChapterTitle = false;
            while ((line = bufferedReader.readLine()) != null) {
                if (stringList.size() == 0
                        && TextUtils.equals(StringUtils.trim(line, 3), name)
                        && !firstChapterTitle) {
                    // 跳过与章节名相同的首行
                    firstChapterTitle = true;
                    continue;
                }
                // Lines whose trimmed length is exactly 1 are dropped, as are lines left empty by
                // trimming.
                if (StringUtils.trim(line, 4).length() == 1) {
                    continue;
                }
                line = StringUtils.trim(line, 3);
                if (line.equals("")) {
                    continue;
                }
                stringList.add(line);
            }
            chapterContent = new char[stringList.size()][];
            for (int i = 0; i < stringList.size(); ++i) {
                final String lineTemp = stringList.get(i);
                chapterContent[i] = lineTemp.toCharArray();
            }
        } catch (UnsupportedEncodingException e) {
            LogUtils.e("", e);
            // Decoding and read failures are rethrown as Error, so callers get no false return
            // from this method.
            throw new Error("打开书籍失败");
        } catch (IOException e) {
            LogUtils.e("", e);
            throw new Error("打开书籍失败");
        } finally {
            IOUtils.close(bufferedReader);
        }
        // The title is added under kind 34 and the body under kind 0, and each push is paired with
        // a pop so that the kind stack ends as it began.
        bookReader.pushKind((byte) 34);
        bookReader
                .addTitle(StringUtils.trim(name, 3));
        bookReader.popKind();
        bookReader.pushKind((byte) 0);
        formatAndSetChapterContentData();
        bookReader.popKind();
        contentPrepare = true;
        return true;
    }

    @Override
    public List<BookThoughtData> loadChapterHighLight(
            String bookId, String bookName, String bookPath) {
        // The chapter ID must be numeric, or Long.parseLong throws NumberFormatException.
        return BookThoughtData.loadLocalChapterHighLight(bookId,
                bookPath, Long.parseLong(id));
    }

    @Override
    public List<BookMark> loadChapterBookMark(String bookId,
                                              String bookPath) {
        // Unlike the highlight lookup, this one also parses the book ID as a long.
        return BookMark.loadLocalChapterBookMark(Long.parseLong(bookId),
                bookPath, Long.parseLong(id));
    }

    public void setCharset(String charsetName) {
        m_strCharsetName = charsetName;
    }

    public void setTxtFilePath(String path) {
        txtFilePath = path;
    }

    public String getTxtFilePath() {
        return txtFilePath;
    }

    @Override
    public List<BookThoughtData> loadChapterNotes(String bookId,
                                                  String bookPath) {
        // Notes are keyed by originalFilePath when it is set, and by txtFilePath otherwise.
        return BookThoughtData.loadLocalChapterBookNote(bookId,
                originalFilePath == null ? txtFilePath : originalFilePath,
                Long.parseLong(getId()));
    }

    public void setOriginalFilePath(String path) {
        originalFilePath = path;
    }

    public int getStartParagraphIndex() {
        return startParagraphIndex;
    }

    public void setStartParagraphIndex(int startParagraphIndex) {
        this.startParagraphIndex = startParagraphIndex;
    }
    /**
     * 根据原有的电子书笔记的结束段落的信息，兼容新的结束位置定位到整个段落
     */
    @Override
    protected void insertBookNote(BookThoughtData bookThoughtData) {
        // The note is saved before it is passed on, so the rewrite happens once and later loads
        // see version 1 and skip it.
        if (bookThoughtData.version == 0) {
            bookThoughtData.endElement = getRightPositionOfParagraph(getModel(),
                    bookThoughtData.endParagraph).getElementIndex();
            bookThoughtData.endChar = 0;
            bookThoughtData.version = 1;
            bookThoughtData.save();
        }
        super.insertBookNote(bookThoughtData);
    }
    /**
     * 定位到段落的最后一个单词位置
     */
    public ZLTextPosition getRightPositionOfParagraph(ZLTextModel model,int paragraphIndex) {
        // Stays 0 when no paragraph cursor is found, giving element 0.
        int endElementIndex = 0;
        ZLTextParagraphCursor endParagraphCursor = ZLTextParagraphCursor.cursor(
                model, paragraphIndex);
        if (endParagraphCursor != null) {
            ArrayList<ZLTextElement> elements = endParagraphCursor.getMyElements();
            endElementIndex = elements.size();
            // Scans back from the last element and stops at the first word; index 0 is never
            // examined, so when no word is found the loop ends at index 1.
            for (int i = endElementIndex-1; i>0; i--) {
                endElementIndex = i;
                final ZLTextElement element = elements.get(i);
                if (element instanceof ZLTextWord) {
                    break;
                }
            }
        }
        return new ZLTextFixedPosition(paragraphIndex, endElementIndex, 1);
    }
    @Override
    public long getCharSize() {
        // The value is cached after the first call, but a zero result is computed again on every
        // call.
        if (charSize == 0) {
            // The byte length is halved, e.g. a 4096-byte range gives 2048.
            charSize = (end - start) / 2;
        }
        return charSize;
    }
}
