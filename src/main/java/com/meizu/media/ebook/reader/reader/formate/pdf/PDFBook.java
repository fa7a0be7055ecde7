/*
 * Represents a local PDF book shown through reflow. The constructor stores the given ID and path
 * and marks the book local, and the overrides report the PDF_REFLOW type and supply no highlights,
 * chapters or old-version data.
 */
package com.meizu.media.ebook.reader.reader.formate.pdf;

import com.meizu.media.ebook.common.data.databases.BookThoughtData;
import com.meizu.media.ebook.common.enums.BookType;
import com.meizu.media.ebook.reader.reader.common.Book;
import com.meizu.media.ebook.reader.reader.common.Chapter;

import java.util.List;

public class PDFBook extends Book {
    public PDFBook(String pdfBookID, String pdfFilePath) {
        super();
        bookID = pdfBookID;
        filePath = pdfFilePath;
        // isLocalBook returns true on its own, whatever this field holds.
        localBook = true;
    }

    @Override
    public BookType getType() {
        return BookType.PDF_REFLOW;
    }

    @Override
    public boolean isLocalBook() {
        return true;
    }

    @Override
    protected List<BookThoughtData> loadBookHighLightList(
            String bookId) {
        return null;
    }

    @Override
    public Chapter createNewChapter() {
        return null;
    }

    @Override
    public void updateDataFromOldVersion(String bookID) {


    }
}
