package com.meizu.media.ebook.reader.reader.formate.dangdang.formate;

/**
 * One content file of a book as the DangDang engine lists it (BookStructHandler.getChapterList).
 */
public class DangChapter {
    private String path;// 书内文件的路径，形如 "书文件路径:文件在书内的路径"
    private int indexInBook;// 文件在书中的顺序

    public DangChapter(String path, int indexInBook) {
        this.path = path;
        this.indexInBook = indexInBook;
    }

    public String getPath() {
        return path;
    }

    public int getIndexInBook() {
        return indexInBook;
    }
}
