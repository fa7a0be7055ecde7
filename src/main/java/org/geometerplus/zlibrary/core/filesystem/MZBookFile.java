/*
 * Represents a book chapter, identified by book id, book name and chapter id, as a ZLFile so the
 * reader can treat it like a file. Nothing is stored behind it: it reports that it exists, size 0,
 * no input stream, an empty path and long name, and no parent or physical file. It also carries
 * reading state, namely a last position, a last chapter id and a flag for whether a stored
 * position applies, through plain accessors.
 */
package org.geometerplus.zlibrary.core.filesystem;

import java.io.IOException;
import java.io.InputStream;

import org.geometerplus.zlibrary.text.view.ZLTextPosition;

public class MZBookFile extends ZLFile {
    private long bookId;
    private String bookName;
    private long chapterId;
    private String chapterName;

    public ZLTextPosition getLastPosition() {
        return lastPosition;
    }

    public void setLastPosition(ZLTextPosition lastPosition) {
        this.lastPosition = lastPosition;
    }

    private ZLTextPosition lastPosition;

    //是否保存位置信息
    private boolean            usingStoredPosition = false; 
    private long lastChapterId = 0;
    
    /**
     * Sets the extension to mzb and the short name to the book name plus .mzb, so a book named Foo
     * becomes Foo.mzb; a null name gives null.mzb.
     */
    public MZBookFile(long bookId, String bookName,long chapterId) {
        this.setBookId(bookId);
        this.setExtension("mzb");
        this.setBookName(bookName);
        this.setChapterId(chapterId);
        final StringBuilder sb = new StringBuilder();
        sb.append(bookName);
        sb.append(".mzb");
        setMyShortName(sb.toString());
    }

    public void setBookId(long bookId) {
        this.bookId = bookId;
    }

    public long getBookId() {
        return bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public void setChapterId(long chapterId) {
        this.chapterId = chapterId;
    }

    public long getChapterId() {
        return chapterId;
    }

    public boolean isUsingStoredPosition() {
        return usingStoredPosition;
    }

    public void setUsingStoredPosition(boolean usingStoredPosition) {
        this.usingStoredPosition = usingStoredPosition;
    }

    public void setLastChapterId(long lastChapterId) {
        this.lastChapterId = lastChapterId;
    }

    public long getLastChapterId() {
        return lastChapterId;
    }

    @Override
	public boolean exists() {
        return true;
    }

    @Override
	public long size() {
        return 0;
    }

    @Override
	public InputStream getInputStream() throws IOException {
        // No stream is offered, so chapter content has to reach the reader through other means
        // than this file.
        return null;
    }

    @Override
	public boolean isDirectory() {
        return false;
    }

    @Override
	public String getPath() {
        return "";
    }

    @Override
	public String getLongName() {
		return "";
	}

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    @Override
	public ZLPhysicalFile getPhysicalFile() {
        return null;
    }

	@Override
	public ZLFile getParent() {
		return null;
	}
}
