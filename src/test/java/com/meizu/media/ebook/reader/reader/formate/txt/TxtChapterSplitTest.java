/*
 * Writes small TXT books to the app's files directory in several charsets and layouts, runs
 * TxtReaderImpl's preparation on each and checks the chapters it finds. check and open prepare a
 * book the same way: create it, set its path and an id made from the path's hash, then block on
 * preBookFile. A chapter's start and end are byte offsets into the file. The tests therefore read
 * those bytes back with RandomAccessFile and decode them with the chapter's charset, then compare
 * the result with what was written. The last test saves a chapter record before opening and checks
 * that the book opens with those chapters.
 */
package com.meizu.media.ebook.reader.reader.formate.txt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import com.example.reader.AppTestSupport;
import com.example.reader.server.StoreServer;
import com.google.gson.Gson;
import com.meizu.media.ebook.common.data.databases.TxtChapterRecode;
import com.meizu.media.ebook.common.utils.FileUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A TXT book's charset is detected and it is split at its chapter titles into byte ranges that decode to each chapter. */
@RunWith(RobolectricTestRunner.class)
public class TxtChapterSplitTest {
    /**
     * Each body is repeated six times per chapter, so every chapter has text after its title line.
     */
    private static final String[] TITLES = {"第1章 起程", "第2章 河流", "第3章 归来"};
    private static final String[] BODIES = {"清晨我们出发了，路很长。", "河水向东流去，船慢慢走。", "傍晚我们回到了家乡。"};
    private StoreServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.start();
    }

    @After
    public void tearDown() {
        AppTestSupport.stop(server);
    }

    /**
     * Writes bom, then each title and body ended by CRLF. It checks the detected charset name,
     * then checks that each chapter's byte range decodes to exactly its title, body and line
     * breaks.
     */
    private static void check(String charset, byte[] bom, String expectedCode) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(bom);
        for (int i = 0; i < TITLES.length; i++) {
            out.write((TITLES[i] + "\r\n" + BODIES[i].repeat(6) + "\r\n").getBytes(charset));
        }
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), charset + System.nanoTime() + ".txt");
        Files.write(file.toPath(), out.toByteArray());
        assertEquals(expectedCode, FileUtils.getTextCode(file.getPath()));

        TxtReaderImpl reader = new TxtReaderImpl(file.getPath());
        TxtBook book = reader.createBook();
        book.setFilePath(file.getPath());
        book.setBookID(String.valueOf(file.getPath().hashCode()));
        // blockingGet waits until preparation ends, so the chapter list is complete before it is
        // read.
        reader.preBookFile(book, false, file.getPath()).blockingGet();
        assertEquals(TITLES.length, book.getChaptersSize());
        try (RandomAccessFile raf = new RandomAccessFile(file, "r")) {
            for (int i = 0; i < TITLES.length; i++) {
                TxtChapter chapter = book.getChapter(i);
                assertEquals(TITLES[i], chapter.getName());
                // end minus start is the chapter's length in bytes; the int cast holds for files
                // this small.
                byte[] bytes = new byte[(int) (chapter.end - chapter.start)];
                raf.seek(chapter.start);
                raf.readFully(bytes);
                // A range that starts at offset 0 takes in the BOM, which decodes to U+FEFF, so
                // the mark is removed before comparing with the written text.
                String text = new String(bytes, chapter.m_strCharsetName).replace("\uFEFF", "");
                assertEquals(TITLES[i] + "\r\n" + BODIES[i].repeat(6) + "\r\n", text);
            }
        }
    }

    @Test
    public void gbkFileSplitsIntoChapters() throws Exception {
        // With an empty bom the text is written bare, so GBK must be recognised from the text's
        // own bytes.
        check("GBK", new byte[0], "GBK");
    }

    @Test
    public void utf16FileSplitsIntoChapters() throws Exception {
        // These two bytes are the UTF-16LE byte order mark, written ahead of the text.
        check("UTF-16LE", new byte[] {(byte) 0xff, (byte) 0xfe}, "UTF-16LE");
    }

    /**
     * Prepares a book the same way check does and returns it, for tests that inspect its chapters
     * directly.
     */
    private static TxtBook open(File file) throws Exception {
        TxtReaderImpl reader = new TxtReaderImpl(file.getPath());
        TxtBook book = reader.createBook();
        book.setFilePath(file.getPath());
        book.setBookID(String.valueOf(file.getPath().hashCode()));
        reader.preBookFile(book, false, file.getPath()).blockingGet();
        return book;
    }

    /** A UTF-16BE text without titles is cut into pieces at line breaks, each piece decoding whole. */
    @Test
    public void utf16BeFileWithoutTitlesSplitsAtLineBreaks() throws Exception {
        // Adds the three bodies as lines in rounds until the text reaches 20000 characters, long
        // enough that the untitled text has to be cut into more than one piece.
        StringBuilder text = new StringBuilder();
        while (text.length() < 20000) {
            for (String body : BODIES) {
                text.append(body).append("\r\n");
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[] {(byte) 0xfe, (byte) 0xff});
        out.write(text.toString().getBytes("UTF-16BE"));
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "be" + System.nanoTime() + ".txt");
        Files.write(file.toPath(), out.toByteArray());

        TxtBook book = open(file);
        assertTrue(book.getChaptersSize() > 1);
        StringBuilder read = new StringBuilder();
        try (RandomAccessFile raf = new RandomAccessFile(file, "r")) {
            for (int i = 0; i < book.getChaptersSize(); i++) {
                TxtChapter chapter = book.getChapter(i);
                // An even start means no piece begins inside a two-byte UTF-16 unit, which would
                // shift every character after it.
                assertEquals(0, chapter.start % 2);
                byte[] bytes = new byte[(int) (chapter.end - chapter.start)];
                raf.seek(chapter.start);
                raf.readFully(bytes);
                read.append(new String(bytes, chapter.m_strCharsetName));
            }
        }
        // Joined, the pieces must equal the whole file, with the BOM at the front as U+FEFF, so no
        // bytes are lost or repeated where pieces meet.
        assertEquals("\uFEFF" + text, read.toString());
    }

    /** Chapter titles split the book even when another kind of title line came once before them. */
    @Test
    public void laterTitleKindSplitsAfterAnEarlierKindMatchedOnce() throws Exception {
        String[] titles = {"Chapter 1 Start", "Chapter 2 River", "Chapter 3 Home"};
        // One part-style title line comes before the three English chapter titles, so the expected
        // count is titles.length + 1. Index 0 is the section before the first English title, and
        // index i + 1 holds English title i.
        StringBuilder text = new StringBuilder("第一部 远行\r\n" + BODIES[0].repeat(6) + "\r\n");
        for (int i = 0; i < titles.length; i++) {
            text.append(titles[i]).append("\r\n").append(BODIES[i].repeat(6)).append("\r\n");
        }
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "kinds" + System.nanoTime() + ".txt");
        Files.write(file.toPath(), text.toString().getBytes("UTF-8"));

        TxtBook book = open(file);
        assertEquals(titles.length + 1, book.getChaptersSize());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], book.getChapter(i + 1).getName());
        }
    }

    /** A book with chapter data stored at version 2 and no chapter cache opens with the stored chapters. */
    @Test
    public void storedChapterDataOfTheNewerFormatOpensAsChapters() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "stored" + System.nanoTime() + ".txt");
        List<TxtChapter> stored = new ArrayList<>();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < TITLES.length; i++) {
            TxtChapter chapter = new TxtChapter();
            chapter.setName(TITLES[i]);
            chapter.setId(String.valueOf(TITLES[i].hashCode() + i));
            chapter.setCharset("UTF-8");
            chapter.setTxtFilePath(file.getPath());
            // start and end come from the stream's size before and after each write, so they are
            // exactly the chapter's byte offsets in the file written below.
            chapter.start = out.size();
            out.write((TITLES[i] + "\r\n" + BODIES[i].repeat(6) + "\r\n").getBytes("UTF-8"));
            chapter.end = out.size();
            stored.add(chapter);
        }
        Files.write(file.toPath(), out.toByteArray());
        TxtChapterRecode record = new TxtChapterRecode();
        record.bookpath = file.getPath();
        record.chapters = new Gson().toJson(stored);
        // The record holds the chapters as Gson JSON under the file path with version 2. This
        // freshly named file has no chapter cache, so open has to produce its chapters with this
        // record present.
        record.version = 2;
        record.save();

        // The opened chapters must keep the stored names and the stored start and end offsets.
        TxtBook book = open(file);
        assertEquals(TITLES.length, book.getChaptersSize());
        for (int i = 0; i < TITLES.length; i++) {
            TxtChapter chapter = book.getChapter(i);
            assertEquals(TITLES[i], chapter.getName());
            assertEquals(stored.get(i).start, chapter.start);
            assertEquals(stored.get(i).end, chapter.end);
        }
    }
}
