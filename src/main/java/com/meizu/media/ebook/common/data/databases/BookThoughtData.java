/*
 * Models one stored reading annotation, either a highlight or a text note, as a DBFlow BaseModel
 * row whose start and end positions are each given as a paragraph, element and character index.
 * The static helpers build DBFlow Select queries over the generated BookThoughtData_Table columns
 * and return matching rows, mostly as lists. They combine filters on user id, numeric book id or
 * local book path, chapter id or fileId, the high_light flag, the private_state flag and the
 * is_deleted flag, then sort by position. Helpers keyed by bookPath return a new empty list for a
 * null or empty path before any query runs. No state is shared between calls; each helper builds
 * and runs its own query.
 */
package com.meizu.media.ebook.common.data.databases;

import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.Where;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Instance fields are public and read directly, and the row mapping comes from DBFlow through the
 * generated BookThoughtData_Table companion that every query references.
 */
public class BookThoughtData extends BaseModel{

    /**
     * Owner user id; every query here filters on the uid column except
     * loadLocalBookThought(String) and getBookNoteById.
     */
    public String uid;
    public long bookId;
    public String cpChapterId;    
    /**
     * Numeric chapter id; chapter-scoped queries match the chapter_id column exactly, and many
     * helpers also sort on it.
     */
    public long chapterId;
    /**
     * Start of the annotated range; queries sort by start_paragraph and then start_element, and
     * the ranged helpers test only start_paragraph against their bounds.
     */
    public int startParagraph;
    public int startElement;
    public int startChar;
    /**
     * End of the annotated range; loadDangCurParaBookThought matches end_element against a
     * paragraph index, and loadDangBookNote sorts on it.
     */
    public int endParagraph;
    public int endElement;
    public int endChar;
    public String originalText;
    public String note;
    public long createTime;
    public String bookPath;
    /**
     * Highlight flag; the query comments treat high_light equal to 1 as a highlight and 0 as a
     * note.
     */
    public int isHighlight;
    public String fileId;
    /**
     * Ordering key used by loadDangBookNote, which sorts index_in_book descending before
     * end_element.
     */
    public int indexInBook;
    public String chapterName;
    /**
     * Compared with LOCAL and ONLINE by isLocalBookThought; the default 0 makes a freshly built
     * instance count as local.
     */
    public int isOnline;
    /**
     * Starts at STATE_NORMAL; toString prints it under the label is_deleted, and STATE_DELETED is
     * 1.
     */
    public int status = 0;
    public long lastUpdateTime;
    public long id;
    /**
     * Key that getBookNoteById matches through the note_id column; toString prints this value, not
     * the id field, under the label id.
     */
    public long noteId;
    public int version;
    /**
     * Privacy flag; the private and public query helpers match private_state 1 and 0 respectively.
     */
    public int isPrivate;
    public String bookTitle;

    /**
     * Values for status; queries filter is_deleted with eq(0), which equals STATE_NORMAL.
     */
    public static final int STATE_NORMAL = 0;
    public static final int STATE_DELETED= 1;
    
    /**判断是否是本地笔记
     */
    public boolean isLocalBookThought(){        
        // True only when isOnline is exactly 0; any other value, including ones other than ONLINE,
        // returns false.
        return isOnline == LOCAL ? true : false;
    }
    public static final int LOCAL = 0;
    public static final int ONLINE = 1;    

    /**
     * 获取当前章节的高亮
     * @param uid
     * @param bookId
     * @param chapterId
     * @return
     */
    public static  List<BookThoughtData> loadMZBookHighLight(String uid,long bookId, long chapterId){
        // Highlights of one chapter, sorted by start_paragraph ascending and start_element
        // descending. For rows at (paragraph 2, element 5), (1, 3) and (1, 7), the result is (1,
        // 7), (1, 3), (2, 5).
        return new Select().from(BookThoughtData.class)
                .where(BookThoughtData_Table.book_id.eq(bookId))
                .and(BookThoughtData_Table.uid.eq(uid))
                .and(BookThoughtData_Table.is_deleted.eq(0))
                .and(BookThoughtData_Table.chapter_id.eq(chapterId))
                .and(BookThoughtData_Table.high_light.eq(1))
                .orderBy(BookThoughtData_Table.chapter_id, true)
                .orderBy(BookThoughtData_Table.start_paragraph, true)
                .orderBy(BookThoughtData_Table.start_element, false)
                .queryList();
    }    

    /**
     * 获取全书高亮
     * @param uid
     * @param bookId
     * @return
     */
    public static List<BookThoughtData> loadMZBookHighLight(String uid,long bookId){
        // Same filter as the chapter overload without the chapter condition, so every non-deleted
        // highlight of the book comes back, paragraphs ascending and elements descending within a
        // paragraph.
        return new Select().from(BookThoughtData.class)
                .where(BookThoughtData_Table.book_id.eq(bookId))
                .and(BookThoughtData_Table.uid.eq(uid))
                .and(BookThoughtData_Table.is_deleted.eq(0))
                .and(BookThoughtData_Table.high_light.eq(1))
                .orderBy(BookThoughtData_Table.start_paragraph, true)
                .orderBy(BookThoughtData_Table.start_element, false)
                .queryList();
    }
    
    /**
     * 获取全书高亮，注意：按照位置从后往前
     * @param uid
     * @param bookId
     * @return
     */
    public static List<BookThoughtData> loadDangBookHighLight(String uid,long bookId){
        // Both sort keys are descending, so the list runs from the end of the book back. For rows
        // at (1, 3), (2, 5) and (1, 7), the result is (2, 5), (1, 7), (1, 3).
        return new Select().from(BookThoughtData.class)
                .where(BookThoughtData_Table.book_id.eq(bookId))
                .and(BookThoughtData_Table.uid.eq(uid))
                .and(BookThoughtData_Table.is_deleted.eq(0))
                .and(BookThoughtData_Table.high_light.eq(1))
                .orderBy(BookThoughtData_Table.start_paragraph,false)
                .orderBy(BookThoughtData_Table.start_element,false)
                .queryList();
    }

    /**
     * 获取当前段落的笔记，按更新时间倒序
     * @param uid
     * @param bookId
     * @param curParaIndex
     * @param bool 为true时包含已删除的笔记
     * @return
     */
    public static  List<BookThoughtData> loadDangCurParaBookThought(String uid,long bookId, int curParaIndex, boolean bool){
        // Matches notes whose end_element equals curParaIndex, newest last_update_time first;
        // is_deleted is not filtered yet. A null uid turns into the text "null" through
        // String.valueOf, so it matches no row with a real user id.
        Where<BookThoughtData> where = new Select().from(BookThoughtData.class)
                .where(BookThoughtData_Table.book_id.eq(bookId))
                .and(BookThoughtData_Table.uid.eq(String.valueOf(uid)))
                .and(BookThoughtData_Table.end_element.eq(curParaIndex))
                .and(BookThoughtData_Table.high_light.eq(0))
                .orderBy(BookThoughtData_Table.last_update_time, false);
        // The deletion condition is added to the same Where object after orderBy was set, so the
        // sort still applies. When bool is true, rows with any is_deleted value are returned.
        if (!bool) {
            where.and(BookThoughtData_Table.is_deleted.eq(0));
        }
        return where.queryList();
    }
    

    /**
     * 获取全书笔记
     * @param uid
     * @param bookId
     * @return
     */    
    public static List<BookThoughtData> loadDangBookThought(String uid,long bookId){
        // All non-deleted notes of the book, ordered back to front by start_paragraph and then
        // start_element, both descending.
        return new Select().from(BookThoughtData.class)
                .where(BookThoughtData_Table.book_id.eq(bookId))
                .and(BookThoughtData_Table.uid.eq(uid))
                .and(BookThoughtData_Table.is_deleted.eq(0))
                .and(BookThoughtData_Table.high_light.eq(0))
                .orderBy(BookThoughtData_Table.start_paragraph,false)
                .orderBy(BookThoughtData_Table.start_element,false)
                .queryList();
    }

    /**
     * 获取指定文件的私密笔记
     * @param uid
     * @param bookId
     * @param fileId
     * @return
     */    
    public static List<BookThoughtData> loadDangBookThoughtPrivate(String uid,long bookId,String fileId){
        // Notes of one fileId in the book with private_state 1, ordered back to front by paragraph
        // and element.
        return new Select().from(BookThoughtData.class)
                .where(BookThoughtData_Table.book_id.eq(bookId))
                .and(BookThoughtData_Table.uid.eq(uid))
                .and(BookThoughtData_Table.is_deleted.eq(0))
                .and(BookThoughtData_Table.high_light.eq(0))
                .and(BookThoughtData_Table.private_state.eq(1))
                .and(BookThoughtData_Table.fileId.eq(fileId))
                .orderBy(BookThoughtData_Table.start_paragraph,false)
                .orderBy(BookThoughtData_Table.start_element,false)
                .queryList();
    }	
    
    /**
     * 获取指定文件的公开笔记
     * @param uid
     * @param bookId
     * @param fileId
     * @return
     */    
    public static List<BookThoughtData> loadDangBookThoughtPublic(String uid,long bookId,String fileId){
        // Same filter as loadDangBookThoughtPrivate but with private_state 0, giving the public
        // notes of that fileId.
        return new Select().from(BookThoughtData.class)
                .where(BookThoughtData_Table.book_id.eq(bookId))
                .and(BookThoughtData_Table.uid.eq(uid))
                .and(BookThoughtData_Table.is_deleted.eq(0))
                .and(BookThoughtData_Table.high_light.eq(0))
                .and(BookThoughtData_Table.private_state.eq(0))
                .and(BookThoughtData_Table.fileId.eq(fileId))
                .orderBy(BookThoughtData_Table.start_paragraph,false)
                .orderBy(BookThoughtData_Table.start_element,false)
                .queryList();
    }

    /**
     * 获取当前章节的笔记
     * @param uid
     * @param bookId
     * @param chapterId
     * @return
     */
    public static  List<BookThoughtData> loadMZBookThought(String uid,long bookId, long chapterId){
        // Notes of one chapter, sorted descending by chapter_id, start_paragraph and
        // start_element. Because the chapter is fixed, the effective order is paragraph then
        // element, both back to front.
        return new Select().from(BookThoughtData.class)
                .where(BookThoughtData_Table.book_id.eq(bookId))
                .and(BookThoughtData_Table.uid.eq(uid))
                .and(BookThoughtData_Table.is_deleted.eq(0))
                .and(BookThoughtData_Table.high_light.eq(0))
                .and(BookThoughtData_Table.chapter_id.eq(chapterId))
                .orderBy(BookThoughtData_Table.chapter_id,false)
                .orderBy(BookThoughtData_Table.start_paragraph,false)
                .orderBy(BookThoughtData_Table.start_element,false)
                .queryList();
    }

    /**
     * 获取当前章节的私密笔记
     * @param uid
     * @param bookId
     * @param chapterId
     * @return
     */
    public static  List<BookThoughtData> loadMZPrivateBookThought(String uid,long bookId, long chapterId){
        // Chapter notes restricted to private_state 1, sorted the same way as loadMZBookThought.
        return new Select().from(BookThoughtData.class)
                .where(BookThoughtData_Table.book_id.eq(bookId))
                .and(BookThoughtData_Table.uid.eq(uid))
                .and(BookThoughtData_Table.is_deleted.eq(0))
                .and(BookThoughtData_Table.high_light.eq(0))
                .and(BookThoughtData_Table.private_state.eq(1))
                .and(BookThoughtData_Table.chapter_id.eq(chapterId))
                .orderBy(BookThoughtData_Table.chapter_id,false)
                .orderBy(BookThoughtData_Table.start_paragraph,false)
                .orderBy(BookThoughtData_Table.start_element,false)
                .queryList();
    }

    /**
     * 获取当前章节的公开笔记
     * @param uid
     * @param bookId
     * @param chapterId
     * @return
     */
    public static  List<BookThoughtData> loadMZPublicBookThought(String uid,long bookId, long chapterId){
        // Chapter notes restricted to private_state 0, sorted the same way as loadMZBookThought.
        return new Select().from(BookThoughtData.class)
                .where(BookThoughtData_Table.book_id.eq(bookId))
                .and(BookThoughtData_Table.uid.eq(uid))
                .and(BookThoughtData_Table.is_deleted.eq(0))
                .and(BookThoughtData_Table.high_light.eq(0))
                .and(BookThoughtData_Table.private_state.eq(0))
                .and(BookThoughtData_Table.chapter_id.eq(chapterId))
                .orderBy(BookThoughtData_Table.chapter_id,false)
                .orderBy(BookThoughtData_Table.start_paragraph,false)
                .orderBy(BookThoughtData_Table.start_element,false)
                .queryList();
    }


    /**
     * 获得本地图书的所有高亮<br>按章节、段落和字符倒序排列
     * @param uid
     * @param bookPath
     * @return
     */
    public static List<BookThoughtData> loadLocalBookHighLight(String uid,String bookPath){
        // A null or empty path returns a new mutable ArrayList without querying, so callers can
        // add to the result without a null check.
        if(bookPath==null||bookPath.isEmpty())
            return new ArrayList<BookThoughtData>();
        // Path-based lookup for local files: rows are keyed by book_path instead of book_id, and
        // sorted descending on chapter, paragraph and element.
        return new Select().from(BookThoughtData.class)
				.where(BookThoughtData_Table.uid.eq(uid))
				.and(BookThoughtData_Table.book_path.eq(bookPath))
                .and(BookThoughtData_Table.high_light.eq(1))
                .and(BookThoughtData_Table.is_deleted.eq(0))
				.orderBy(BookThoughtData_Table.chapter_id,false)
                .orderBy(BookThoughtData_Table.start_paragraph,false)
                .orderBy(BookThoughtData_Table.start_element,false)
				.queryList();
        
    }

    /**
     * 获得本地图书指定段落范围内的所有高亮<br>按章节、段落和字符倒序排列
     * @param uid
     * @param bookPath
     * @param startPara
     * @param endPara
     * @return
     */
    public static List<BookThoughtData> loadLocalBookHighLightInPara(String uid,String bookPath,int startPara,int endPara){
        // Same empty-path guard as loadLocalBookHighLight; a null or empty bookPath gives a new
        // empty list.
        if(bookPath==null||bookPath.isEmpty())
            return new ArrayList<BookThoughtData>();
        // Both bounds are inclusive and only start_paragraph is tested. With startPara 10 and
        // endPara 20, rows starting at 10 or 20 are kept, while a highlight starting at 9 and
        // ending at 12 is left out. If startPara is greater than endPara, nothing matches.
        return new Select().from(BookThoughtData.class)
                .where(BookThoughtData_Table.uid.eq(uid))
                .and(BookThoughtData_Table.book_path.eq(bookPath))
                .and(BookThoughtData_Table.high_light.eq(1))
                .and(BookThoughtData_Table.is_deleted.eq(0))
                .and(BookThoughtData_Table.start_paragraph.greaterThanOrEq(startPara))
                .and(BookThoughtData_Table.start_paragraph.lessThanOrEq(endPara))
                .orderBy(BookThoughtData_Table.chapter_id,false)
                .orderBy(BookThoughtData_Table.start_paragraph,false)
                .orderBy(BookThoughtData_Table.start_element,false)
                .queryList();
    }
    
    /**
     * 获得本地图书的所有笔记<br>按章节、段落和字符倒序排列
     * @param uid
     * @param bookPath
     * @return
     */
    public static List<BookThoughtData> loadLocalBookThought(String uid,String bookPath){
        // Returns a new empty list for a null or empty path; otherwise all non-deleted notes
        // (high_light 0) for the user, back to front.
        if(bookPath==null||bookPath.isEmpty())
            return new ArrayList<BookThoughtData>();
        return new Select().from(BookThoughtData.class)
                .where(BookThoughtData_Table.uid.eq(uid))
                .and(BookThoughtData_Table.book_path.eq(bookPath))
                .and(BookThoughtData_Table.high_light.eq(0))
                .and(BookThoughtData_Table.is_deleted.eq(0))
                .orderBy(BookThoughtData_Table.chapter_id,false)
                .orderBy(BookThoughtData_Table.start_paragraph,false)
                .orderBy(BookThoughtData_Table.start_element,false)
                .queryList();
    }
    
    /**
     * 获得本地图书的所有笔记和高亮(不区分用户，包含已删除的)<br>按章节、段落和字符倒序排列
     * @param bookPath
     * @return
     */
    public static List<BookThoughtData> loadLocalBookThought(String bookPath){
        // Returns a new empty list for a null or empty path. Only book_path is filtered, so rows
        // of every user, both highlights and notes, and deleted rows are all returned.
        if(bookPath==null||bookPath.isEmpty())
            return new ArrayList<BookThoughtData>();
        return new Select().from(BookThoughtData.class)
                .where(BookThoughtData_Table.book_path.eq(bookPath))
                .orderBy(BookThoughtData_Table.chapter_id,false)
                .orderBy(BookThoughtData_Table.start_paragraph,false)
                .orderBy(BookThoughtData_Table.start_element,false)
                .queryList();
    }


    /**
     * 获取指定bookid 的所有笔记
     * @param uid
     * @param bookId
     * @return
     */
    public static  List<BookThoughtData> loadMZBookNote(String uid,long bookId){
        // Notes and highlights together, since high_light is not filtered. Chapters and paragraphs
        // run ascending, and elements within a paragraph run descending.
        return new Select().from(BookThoughtData.class)
                .where(BookThoughtData_Table.book_id.eq(bookId))
                .and(BookThoughtData_Table.uid.eq(uid))
                .and(BookThoughtData_Table.is_deleted.eq(0))
                .orderBy(BookThoughtData_Table.chapter_id,true)
                .orderBy(BookThoughtData_Table.start_paragraph,true)
                .orderBy(BookThoughtData_Table.start_element,false)

                .queryList();
    }   

    /**
     * 获取指定bookid 的笔记
     * @param uid
     * @param bookId
     * @return
     */
    public static  List<BookThoughtData> loadDangBookNote(String uid,long bookId){
        // No high_light filter, so highlights are included too. Rows sort by index_in_book
        // descending, and end_element descending breaks ties.
        return new Select().from(BookThoughtData.class)
                .where(BookThoughtData_Table.book_id.eq(bookId))
                .and(BookThoughtData_Table.uid.eq(uid))
                .and(BookThoughtData_Table.is_deleted.eq(0))
                .orderBy(BookThoughtData_Table.index_in_book,false)
                .orderBy(BookThoughtData_Table.end_element,false)
                .queryList();
    }       
    
    /**
     * 获取指定bookid chapterId 的笔记
     * @param uid
     * @param bookId
     * @param chapterId
     * @return
     */
    public static  List<BookThoughtData> loadMZBookNote(String uid,long bookId, long chapterId){
        // Notes and highlights of one chapter, since there is no high_light filter, sorted back to
        // front by paragraph and element.
        return new Select().from(BookThoughtData.class)
                .where(BookThoughtData_Table.book_id.eq(bookId))
                .and(BookThoughtData_Table.uid.eq(uid))
                .and(BookThoughtData_Table.is_deleted.eq(0))
                .and(BookThoughtData_Table.chapter_id.eq(chapterId))
                .orderBy(BookThoughtData_Table.chapter_id,false)
                .orderBy(BookThoughtData_Table.start_paragraph,false)
                .orderBy(BookThoughtData_Table.start_element,false)
                .queryList();
    } 

    /**
     * 获得本地图书的所有笔记和高亮<br>按章节、段落和字符倒序排列
     * @param uid
     * @param bookPath
     * @return
     */
    public static List<BookThoughtData> loadLocalBookNoteAndHighLight(String uid,String bookPath){
        // Like loadLocalBookThought(uid, bookPath) but without the high_light filter, so
        // highlights and notes come back mixed in one back-to-front order.
        if(bookPath==null||bookPath.isEmpty())
            return new ArrayList<BookThoughtData>();
        return new Select().from(BookThoughtData.class)
                .where(BookThoughtData_Table.uid.eq(uid))
                .and(BookThoughtData_Table.book_path.eq(bookPath))
                .and(BookThoughtData_Table.is_deleted.eq(0))
                .orderBy(BookThoughtData_Table.chapter_id,false)
                .orderBy(BookThoughtData_Table.start_paragraph,false)
                .orderBy(BookThoughtData_Table.start_element,false)
                .queryList();
    }
    
    /**
     * 获得本地图书指定段落范围内的所有笔记
     * @param uid
     * @param bookPath
     * @param start
     * @param end
     * @return
     */
    public static List<BookThoughtData> loadLocalBookNote(String uid,String bookPath,int start,int end){
        // Returns a new empty list for a null or empty path. Otherwise it keeps notes whose
        // start_paragraph lies in the inclusive range start to end, with the same bounds rules as
        // loadLocalBookHighLightInPara.
        if(bookPath==null||bookPath.isEmpty())
            return new ArrayList<BookThoughtData>();
        return new Select().from(BookThoughtData.class)
                .where(BookThoughtData_Table.uid.eq(uid))
                .and(BookThoughtData_Table.book_path.eq(bookPath))
                .and(BookThoughtData_Table.high_light.eq(0))
                .and(BookThoughtData_Table.is_deleted.eq(0))
                .and(BookThoughtData_Table.start_paragraph.greaterThanOrEq(start))
                .and(BookThoughtData_Table.start_paragraph.lessThanOrEq(end))
                .orderBy(BookThoughtData_Table.chapter_id,false)
                .orderBy(BookThoughtData_Table.start_paragraph,false)
                .orderBy(BookThoughtData_Table.start_element,false)
                .queryList();
    }    
    
    /**
     * 通过bookpath chapterId 获得笔记集合
     * @param uid
     * @param bookPath
     * @param chapterId
     * @return
     */
    public static List<BookThoughtData> loadLocalChapterBookNote(String uid,String bookPath, long chapterId){
        // Returns a new empty list for a null or empty path; otherwise non-deleted notes of one
        // chapter of a local book, back to front.
        if(bookPath==null||bookPath.isEmpty())
            return new ArrayList<BookThoughtData>();
        return new Select().from(BookThoughtData.class)
				.where(BookThoughtData_Table.uid.eq(uid))
				.and(BookThoughtData_Table.book_path.eq(bookPath))
                .and(BookThoughtData_Table.is_deleted.eq(0))
                .and(BookThoughtData_Table.high_light.eq(0))
				.and(BookThoughtData_Table.chapter_id.eq(chapterId))
				.orderBy(BookThoughtData_Table.chapter_id,false)
                .orderBy(BookThoughtData_Table.start_paragraph,false)
                .orderBy(BookThoughtData_Table.start_element,false)
				.queryList();
    }   

    /**
     * 通过bookpath chapterId 获得高亮集合
     * @param uid
     * @param bookPath
     * @param chapterId
     * @return
     */
    public static List<BookThoughtData> loadLocalChapterHighLight(String uid,String bookPath, long chapterId){
        // Highlight counterpart of loadLocalChapterBookNote: same guard and sort, but high_light
        // equal to 1.
        if(bookPath==null||bookPath.isEmpty())
            return new ArrayList<BookThoughtData>();
        return new Select().from(BookThoughtData.class)
                .where(BookThoughtData_Table.uid.eq(uid))
                .and(BookThoughtData_Table.book_path.eq(bookPath))
                .and(BookThoughtData_Table.is_deleted.eq(0))
                .and(BookThoughtData_Table.high_light.eq(1))
                .and(BookThoughtData_Table.chapter_id.eq(chapterId))
                .orderBy(BookThoughtData_Table.chapter_id,false)
                .orderBy(BookThoughtData_Table.start_paragraph,false)
                .orderBy(BookThoughtData_Table.start_element,false)
                .queryList();
    } 
    
    /**
     * 通过bookId chapterId 获得笔记集合
     * @param uid
     * @param bookId
     * @param chapterId
     * @return
     */
    public static List<BookThoughtData> loadChapterBookNotes(String uid,long bookId, long chapterId){
        // Book-id counterpart of loadLocalChapterBookNote; it sorts only by start_paragraph and
        // start_element, both descending.
        return new Select().from(BookThoughtData.class)
				.where(BookThoughtData_Table.book_id.eq(bookId))
				.and(BookThoughtData_Table.uid.eq(uid))
				.and(BookThoughtData_Table.chapter_id.eq(chapterId))
                .and(BookThoughtData_Table.is_deleted.eq(0))
                .and(BookThoughtData_Table.high_light.eq(0))
				.orderBy(BookThoughtData_Table.start_paragraph,false)
				.orderBy(BookThoughtData_Table.start_element,false)
				.queryList();
    }   

    /**
     * Notes of the book whose fileId matches exactly, sorted back to front by paragraph and
     * element. No guard exists here for a null or empty fileId.
     */
    public static List<BookThoughtData> loadEPubChapterBookNotes(String uid,long bookId, String fileId){
        return new Select().from(BookThoughtData.class)
                .where(BookThoughtData_Table.book_id.eq(bookId))
                .and(BookThoughtData_Table.uid.eq(uid))
                .and(BookThoughtData_Table.fileId.eq(fileId))
                .and(BookThoughtData_Table.is_deleted.eq(0))
                .and(BookThoughtData_Table.high_light.eq(0))
                .orderBy(BookThoughtData_Table.start_paragraph,false)
                .orderBy(BookThoughtData_Table.start_element,false)
                .queryList();
    }	

    /**
     * Highlight counterpart of loadEPubChapterBookNotes, matching high_light 1 with the same
     * fileId filter and sort.
     */
    public static List<BookThoughtData> loadEPubChapterHighLight(String uid,long bookId, String fileId){
        return new Select().from(BookThoughtData.class)
                .where(BookThoughtData_Table.book_id.eq(bookId))
                .and(BookThoughtData_Table.uid.eq(uid))
                .and(BookThoughtData_Table.fileId.eq(fileId))
                .and(BookThoughtData_Table.is_deleted.eq(0))
                .and(BookThoughtData_Table.high_light.eq(1))
                .orderBy(BookThoughtData_Table.start_paragraph,false)
                .orderBy(BookThoughtData_Table.start_element,false)
                .queryList();
    }
    
    /**
     * Looks up by the note_id column, so the argument is a noteId, not the id field. There is no
     * uid or deletion filter. DBFlow's querySingle returns null when no row matches and a single
     * row when several do.
     */
    public static BookThoughtData getBookNoteById(long id){
        return new Select().from(BookThoughtData.class)
                .where(BookThoughtData_Table.note_id.eq(id))
                .querySingle();
    }

    /**
     * Debug text; several labels differ from the field names (note as content, status as
     * is_deleted, lastUpdateTime as updateTime, noteId as id), and fields such as cpChapterId,
     * isHighlight, fileId, isPrivate and version are not printed.
     */
    @Override
    public String toString() {
        return "BookThoughtData{" +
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
                ", content='" + note + '\'' +
                ", createTime=" + createTime +
                ", bookPath='" + bookPath + '\'' +
                ", chapterName='" + chapterName + '\'' +                
                ", is_deleted=" + status +
                ", updateTime=" + lastUpdateTime+
                ", id=" + noteId +
                '}';
    }
}
