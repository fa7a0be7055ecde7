/*
 * Stores one user's highlight or annotation in a book as a database row. The marked range is given
 * by start and end positions of paragraph, element and character inside a chapter. Static helpers
 * read rows through the generated BookNote_Table columns. Two list a user's normal-status notes
 * for a book or for one chapter, one lists notes for a local file path, and one finds stored notes
 * whose range overlaps a note received from the server.
 */
package com.meizu.media.ebook.common.data.databases;

import android.database.DatabaseUtils;

import com.meizu.media.ebook.common.serverapi.ServerApi;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.queriable.StringQuery;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.ArrayList;
import java.util.List;

public class BookNote extends BaseModel{
	public long id;
	public String uid;
	public long bookId;
	public long chapterId;
	public int startParagraph;
	public int startElement;
	public int startChar;
	public int endParagraph;
	public int endElement;
	public int endChar;
	public String originalText;
	public String note;
	public long createTime;
	public String bookPath;
	public String chapterName;
	/**
	 * New notes start as STATE_NORMAL, which is the status that the book-id queries and the
	 * overlap query require; rows set to STATE_DELETED stay in the table but drop out of those
	 * results.
	 */
	public int status = STATE_NORMAL;
	public long lastUpdateTime;
	public long noteId;

	/**
	 * Sorts by chapter, then by start paragraph ascending, then by create_time descending, so
	 * among notes starting in the same paragraph the newest comes first.
	 */
	public static List<BookNote> loadMZBookNote(String uid, long bookId){
		return new Select().from(BookNote.class)
				.where(BookNote_Table.book_id.eq(bookId))
				.and(BookNote_Table.uid.eq(uid))
				.and(BookNote_Table.status.eq(STATE_NORMAL))
				.orderBy(BookNote_Table.chapter_id, true)
				.orderBy(BookNote_Table.start_paragraph, true)
				.orderBy(BookNote_Table.create_time, false)
				.queryList();
	}

	/**
	 * Within one chapter, notes sort by start paragraph ascending and, inside a paragraph, by
	 * start element descending.
	 */
	public static List<BookNote> loadMZBookNote(String uid, long bookId, long chapterId){
		return new Select().from(BookNote.class)
				.where(BookNote_Table.book_id.eq(bookId))
				.and(BookNote_Table.uid.eq(uid))
				.and(BookNote_Table.status.eq(STATE_NORMAL))
				.and(BookNote_Table.chapter_id.eq(chapterId))
				.orderBy(BookNote_Table.start_paragraph, true)
				.orderBy(BookNote_Table.start_element, false)
				.queryList();
	}

	public static List<BookNote> loadLocalBookNote(String uid, String bookPath){
		// A null or empty path returns an empty mutable list without querying. Unlike the book-id
		// queries, this one has no status condition, so it returns rows of every status.
		if(bookPath == null || bookPath.isEmpty()){
			return new ArrayList<>();
		}

		return new Select().from(BookNote.class)
				.where(BookNote_Table.uid.eq(uid))
				.and(BookNote_Table.book_path.eq(bookPath))
				.orderBy(BookNote_Table.chapter_id, true)
				.orderBy(BookNote_Table.start_paragraph, true)
				.orderBy(BookNote_Table.start_element, false)
				.queryList();
	}

	/**
	 * The outer WHERE keeps normal notes of the same book, user and chapter whose paragraph span
	 * meets the new one (start_paragraph <= new end, end_paragraph >= new start); the CASE blocks
	 * then check elements in the boundary paragraphs and characters in the boundary elements.
	 * Example: new note 3:2:5 to 5:1:10. A stored note 5:0:0 to 6:4:0 passes the paragraph test,
	 * hits "start_paragraph = 5" with 0 <= 1, and passes both char checks, so it overlaps. A
	 * stored note 5:1:12 to 6:0:0 fails, because its start element equals 1 and 12 > 10.
	 */
	public static List<BookNote> getOverlapBookNotes(ServerApi.ServerBookNote serverBookNote){
		// uid is inserted as an escaped SQL string literal
		String quotedUid = serverBookNote.uid == null ? "null" : DatabaseUtils.sqlEscapeString(serverBookNote.uid);
		// The 24 format arguments fill the placeholders strictly in order, and several fields
		// repeat, so any edit to the SQL must move its arguments to the matching positions. A null
		// uid becomes the literal null, and "uid = null" matches no row in SQL.
		String sql = String.format("select * from book_note where book_id = %d and uid = %s and chapter_id = %d and status = %d and start_paragraph <= %d and end_paragraph >= %d and (  " +
						"case " +
						//当起始段落和结束段落都等于重合段落时，起始段落或者结束段落的某一个刚好将要新建的标注包括住了
						//或者是起始段落有一部分在新标注之前，或者是结束段落有一部分在新标注之后
						"when start_paragraph = %d and end_paragraph = %d then (start_paragraph != end_paragraph or (start_element <= %d and end_element >= %d)) " +
						//当结束段落等于重合段落时，有可能刚好包含住了要新建的标注，或者是起始段落在新段落之前
						"when end_paragraph = %d then (start_paragraph != %d or start_element <= %d) " +
						//当起始段落等于重合段落时，有可能刚好包含住了要新建的标注，或者是结束段落在新段落之后
						"when start_paragraph = %d then (end_paragraph != %d or end_element >= %d ) " +
						//当只有起始段落存在则需要起始段落中的元素刚好包含住了要新建的标注
						"when start_paragraph = %d then start_element <= %d " +
						//当只有结束段落存在则需要结束段落中的元素刚好包含住了要新建的标注
						"when end_paragraph = %d then end_element >= %d " +
						"else start_element != -1 end " +
						") and (" +
						//根据段落的情况计算元素的重合，起始元素有重叠则起始字符应该在元素中间
						"case start_element when %d then start_char <= %d else start_char != -1 end) and (" +
						//起始元素有重叠则结束字符应该在元素中间
						"case end_element when %d then end_char >= %d else end_char != -1 end" +
						") order by start_paragraph,start_element",
				serverBookNote.bookId,
				quotedUid,
				serverBookNote.chapterId,
				BookNote.STATE_NORMAL,
				serverBookNote.endParagraph, serverBookNote.startParagraph,
				serverBookNote.startParagraph, serverBookNote.endParagraph,
				serverBookNote.endElement, serverBookNote.startElement,
				serverBookNote.endParagraph, serverBookNote.endParagraph, serverBookNote.endElement,
				serverBookNote.startParagraph, serverBookNote.startParagraph, serverBookNote.startElement,
				serverBookNote.endParagraph, serverBookNote.endElement,
				serverBookNote.startParagraph, serverBookNote.startElement,
				serverBookNote.endElement, serverBookNote.endChar,
				serverBookNote.startElement, serverBookNote.startChar);
		// StringQuery runs the raw SQL and maps each row through the BookNote adapter, which is
		// why it selects every column of book_note.
		return new StringQuery<>(BookNote.class, sql).queryList();
	}

	public static final int STATE_NORMAL = 1;
	public static final int STATE_DELETED = 0;

	@Override
	public String toString() {
		return "BookNote{" +
				"uid='" + uid + '\'' +
				", bookId=" + bookId +
				", chapterId=" + chapterId +
				", startParagraph=" + startParagraph +
				", startElement=" + startElement +
				", startChar=" + startChar +
				", endParagraph=" + endParagraph +
				", endElement=" + endElement +
				", endChar=" + endChar +
				", originalText='" + originalText + '\'' +
				", note='" + note + '\'' +
				", createTime=" + createTime +
				", bookPath='" + bookPath + '\'' +
				", chapterName='" + chapterName + '\'' +
				", status=" + status +
				", updateTime=" + lastUpdateTime +
				", noteId=" + noteId +
				'}';
	}
}
