/*
 * Holds one bookmark stored in the `book_mark` table. The static finders build DBFlow Select
 * queries from BookMark_Table's column properties and return every matching row as a list. A
 * bookmark's place in the text is the triple startParagraph, startElement, startChar, and
 * ByPositionComparator orders bookmarks on that triple from last to first. The finders either
 * leave the result unsorted or sort on a single one of these columns.
 */
package com.meizu.media.ebook.common.data.databases;

import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.Comparator;
import java.util.List;

public class BookMark extends BaseModel {
    /**
     * Stored in `_id` and 0 until the row is inserted; BookMark_Table.exists treats 0 as not
     * stored.
     */
    public long id;

    public long bookId;

    /**
     * Compared for equality by the local-book finders and ignored by the online finders.
     */
    public String filePath;

    public long chapterId;

    public String chapterName;

    /**
     * The first key of the position triple; the comparator looks at startElement only when
     * startParagraph is equal, and at startChar only when both are equal.
     */
    public int startParagraph;

    public int startElement;

    public int startChar;

    /**
     * bookmark content
     */
    public String content;

    /**
     * bookmark create time
     */
    public long createTime;

    /**
     * query bookInfo mark by book id and chapter id
     */
    public static List<BookMark> loadOnLineChapterBookMark(long bookId,long chapterId) {
        // Matches on both ids and sets no order, so the rows come back in whatever order the
        // database returns them.
        return new Select().from(BookMark.class)
                .where(BookMark_Table.book_id.eq(bookId))
                .and(BookMark_Table.chapter_id.eq(chapterId))
                .queryList();
    }

    /**
     * Filters on book, file and chapter together, with no ordering.
     */
    public static List<BookMark> loadLocalChapterBookMark(long bookId, String filePath, long chapterId) {
        return new Select().from(BookMark.class)
                .where(BookMark_Table.book_id.eq(bookId))
                .and(BookMark_Table.file_path.eq(filePath))
                .and(BookMark_Table.chapter_id.eq(chapterId))
                .queryList();
    }

    public static List<BookMark> loadLocalChapterBookMark(long bookId, String filePath, int startParagraph, int endParagraph) {
        // Both bounds are inclusive: with 10 and 20, bookmarks starting in paragraph 10 or 20 are
        // both returned. The result is not sorted.
        return new Select().from(BookMark.class)
                .where(BookMark_Table.book_id.eq(bookId))
                .and(BookMark_Table.file_path.eq(filePath))
                .and(BookMark_Table.start_paragraph.greaterThanOrEq(startParagraph))
                .and(BookMark_Table.start_paragraph.lessThanOrEq(endParagraph))
                .queryList();
    }

    /**
     * query onLine bookInfo mark by id
     * @param id book id
     */
    public static List<BookMark> loadOnLineBookMark(long id) {
        // Descending start_paragraph puts later bookmarks first. Bookmarks within the same
        // paragraph have no defined order among themselves.
        return new Select().from(BookMark.class)
                .where(BookMark_Table.book_id.eq(id))
                .orderBy(BookMark_Table.start_paragraph.desc())
                .queryList();
    }

    public static List<BookMark> loadEpubBookMark(long id){
        // Sorts on start_element alone, descending, and does not filter on file path.
        return new Select().from(BookMark.class)
                .where(BookMark_Table.book_id.eq(id))
                .orderBy(BookMark_Table.start_element.desc())
                .queryList();
    }

    public static List<BookMark> loadLocalBookMark(long id,String uri) {
        // The uri argument is matched against the file_path column.
        return new Select().from(BookMark.class)
                .where(BookMark_Table.book_id.eq(id))
                .and(BookMark_Table.file_path.eq(uri))
                .orderBy(BookMark_Table.start_paragraph.desc())
                .queryList();
    }

    public String getText() {
        // Returns the stored bookmark text held in content.
        return content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getChapterName() {
        return chapterName;
    }

    public long getBookId(){
        return bookId;
    }

    public long getChapterId(){
        return chapterId;
    }
    public int getStartParagraph(){
        return startParagraph;
    }

    public int getStartElement(){
        return startElement;
    }

    public int getStartChar(){
        return startChar;
    }
    public String getFilePath(){
        return filePath;
    }

    public static class ByPositionComparator implements Comparator<BookMark> {
        /**
         * Orders bookmarks descending by position. For example, (5,0,0) against (3,9,9) returns
         * -1, so paragraph 5 comes first; an identical triple returns 0. The explicit comparisons
         * avoid the overflow that subtracting ints could cause.
         */
        @Override
        public int compare(BookMark lhs, BookMark rhs) {
            if (lhs.getStartParagraph() != rhs.getStartParagraph()) {
                return (lhs.getStartParagraph() > rhs.getStartParagraph()) ? -1 : 1;
            } else if (lhs.getStartElement() != rhs .getStartElement()){
                return (lhs.getStartElement() > rhs.getStartElement()) ? -1 : 1;
            } else if (lhs.getStartChar() != rhs .getStartChar()){
                return (lhs.getStartChar() > rhs.getStartChar()) ? -1 : 1;
            }
            return 0;
        }
    }
}
