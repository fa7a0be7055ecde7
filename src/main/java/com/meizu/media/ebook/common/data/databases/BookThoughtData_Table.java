/*
 * Maps BookThoughtData objects onto rows of the `book_thought` SQLite table for DBFlow's
 * ModelAdapter. The static Property fields name the 26 columns for building typed queries, and
 * getProperty resolves a column name back to one of them. Writes go through bind methods that fill
 * prepared statements or ContentValues in the exact column order of the matching SQL string, and
 * loadFromCursor does the reverse for reads. The auto-incrementing `_id` column is the only key:
 * updateAutoIncrement writes it back into model.id after an insert, and the update, delete and
 * exists paths all filter on it.
 */
package com.meizu.media.ebook.common.data.databases;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class BookThoughtData_Table extends ModelAdapter<BookThoughtData> {
    /**
     * Column handles for typed queries on this table; each string must equal a column name in
     * getCreationQuery, while the Java field each column holds is decided in the bind and load
     * methods, not here.
     */
    public static final Property<Long> _id = new Property<>(BookThoughtData.class, "_id");
    public static final Property<String> uid = new Property<>(BookThoughtData.class, "uid");
    public static final Property<Long> book_id = new Property<>(BookThoughtData.class, "book_id");
    public static final Property<Long> chapter_id = new Property<>(BookThoughtData.class, "chapter_id");
    /**
     * The column is spelled cp_chpater_id everywhere in this adapter, including the CREATE
     * statement, so queries must use that spelling; it holds the model's cpChapterId.
     */
    public static final Property<String> cp_chpater_id = new Property<>(BookThoughtData.class, "cp_chpater_id");
    public static final Property<Integer> index_in_book = new Property<>(BookThoughtData.class, "index_in_book");
    public static final Property<Integer> start_paragraph = new Property<>(BookThoughtData.class, "start_paragraph");
    public static final Property<Integer> start_element = new Property<>(BookThoughtData.class, "start_element");
    public static final Property<Integer> start_char = new Property<>(BookThoughtData.class, "start_char");
    public static final Property<Integer> end_paragraph = new Property<>(BookThoughtData.class, "end_paragraph");
    public static final Property<Integer> end_element = new Property<>(BookThoughtData.class, "end_element");
    public static final Property<Integer> end_char = new Property<>(BookThoughtData.class, "end_char");
    public static final Property<String> original_text = new Property<>(BookThoughtData.class, "original_text");
    /**
     * The `content` column stores the model's note field; no model field is named content.
     */
    public static final Property<String> content = new Property<>(BookThoughtData.class, "content");
    public static final Property<Long> create_time = new Property<>(BookThoughtData.class, "create_time");
    public static final Property<String> book_path = new Property<>(BookThoughtData.class, "book_path");
    public static final Property<String> chapter_name = new Property<>(BookThoughtData.class, "chapter_name");
    /**
     * `is_deleted` holds the model's status field, moved as a plain int with no translation of its
     * values.
     */
    public static final Property<Integer> is_deleted = new Property<>(BookThoughtData.class, "is_deleted");
    public static final Property<Long> last_update_time = new Property<>(BookThoughtData.class, "last_update_time");
    public static final Property<Long> note_id = new Property<>(BookThoughtData.class, "note_id");
    /**
     * private_state and high_light hold isPrivate and isHighlight as ints, not booleans.
     */
    public static final Property<Integer> private_state = new Property<>(BookThoughtData.class, "private_state");
    public static final Property<Integer> high_light = new Property<>(BookThoughtData.class, "high_light");
    public static final Property<String> book_title = new Property<>(BookThoughtData.class, "book_title");
    public static final Property<String> fileId = new Property<>(BookThoughtData.class, "fileId");
    public static final Property<Integer> is_online = new Property<>(BookThoughtData.class, "is_online");
    public static final Property<Integer> version = new Property<>(BookThoughtData.class, "version");
    /**
     * Order follows the table's column order in getCreationQuery; getAllColumnProperties returns
     * this same array on every call, so writing into it affects every later caller.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = {_id, uid, book_id, chapter_id, cp_chpater_id, index_in_book, start_paragraph, start_element, start_char, end_paragraph, end_element, end_char, original_text, content, create_time, book_path, chapter_name, is_deleted, last_update_time, note_id, private_state, high_light, book_title, fileId, is_online, version};

    public BookThoughtData_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    public final Class<BookThoughtData> getModelClass() {
        return BookThoughtData.class;
    }

    /**
     * Receives the row id SQLite generated for an insert; newId.longValue() narrows whatever
     * Number type is passed into the long id field, so the model can later be found by update,
     * delete and exists.
     */
    public final void updateAutoIncrement(BookThoughtData model, Number newId) {
        model.id = newId.longValue();
    }

    /**
     * exists() treats an id of 0 or less as a row that was never stored.
     */
    public final Number getAutoIncrementingId(BookThoughtData model) {
        return Long.valueOf(model.id);
    }

    public final String getAutoIncrementingColumnName() {
        return "_id";
    }

    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    /**
     * quoteIfNeeded wraps a bare name in backticks, so both uid and `uid` reach the same case
     * label; the match is case-sensitive. Example: getProperty("book_id") becomes `book_id` and
     * returns book_id, while getProperty("bookId") matches no label and throws
     * IllegalArgumentException.
     */
    public final Property getProperty(String columnName) {
        switch (QueryBuilder.quoteIfNeeded(columnName)) {
            case "`_id`":
                return _id;
            case "`uid`":
                return uid;
            case "`book_id`":
                return book_id;
            case "`chapter_id`":
                return chapter_id;
            case "`cp_chpater_id`":
                return cp_chpater_id;
            case "`index_in_book`":
                return index_in_book;
            case "`start_paragraph`":
                return start_paragraph;
            case "`start_element`":
                return start_element;
            case "`start_char`":
                return start_char;
            case "`end_paragraph`":
                return end_paragraph;
            case "`end_element`":
                return end_element;
            case "`end_char`":
                return end_char;
            case "`original_text`":
                return original_text;
            case "`content`":
                return content;
            case "`create_time`":
                return create_time;
            case "`book_path`":
                return book_path;
            case "`chapter_name`":
                return chapter_name;
            case "`is_deleted`":
                return is_deleted;
            case "`last_update_time`":
                return last_update_time;
            case "`note_id`":
                return note_id;
            case "`private_state`":
                return private_state;
            case "`high_light`":
                return high_light;
            case "`book_title`":
                return book_title;
            case "`fileId`":
                return fileId;
            case "`is_online`":
                return is_online;
            case "`version`":
                return version;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    public final String getTableName() {
        return "`book_thought`";
    }

    /**
     * Binds the 25 non-key columns at indices start+1 through start+25, in the column order of
     * getInsertStatementQuery. With start 0 they fill that query's 25 placeholders and `_id` is
     * left to AUTOINCREMENT; bindToStatement passes start 1 so they land at 2 through 26 after the
     * id. Adding or reordering a column means changing this, both INSERT strings, the UPDATE
     * string, bindToUpdateStatement, bindToInsertValues and loadFromCursor together, or values
     * shift into the wrong columns.
     */
    public final void bindToInsertStatement(DatabaseStatement databaseStatement, BookThoughtData book_thoughtData, int start) {
        // bindStringOrNull stores a null Java string as SQL NULL instead of failing.
        databaseStatement.bindStringOrNull(start + 1, book_thoughtData.uid);
        databaseStatement.bindLong(start + 2, book_thoughtData.bookId);
        databaseStatement.bindLong(start + 3, book_thoughtData.chapterId);
        databaseStatement.bindStringOrNull(start + 4, book_thoughtData.cpChapterId);
        // int fields are widened to long for bindLong; an INTEGER column keeps the value
        // unchanged.
        databaseStatement.bindLong(start + 5, book_thoughtData.indexInBook);
        databaseStatement.bindLong(start + 6, book_thoughtData.startParagraph);
        databaseStatement.bindLong(start + 7, book_thoughtData.startElement);
        databaseStatement.bindLong(start + 8, book_thoughtData.startChar);
        databaseStatement.bindLong(start + 9, book_thoughtData.endParagraph);
        databaseStatement.bindLong(start + 10, book_thoughtData.endElement);
        databaseStatement.bindLong(start + 11, book_thoughtData.endChar);
        databaseStatement.bindStringOrNull(start + 12, book_thoughtData.originalText);
        // Position 13 is the `content` column, filled from note.
        databaseStatement.bindStringOrNull(start + 13, book_thoughtData.note);
        databaseStatement.bindLong(start + 14, book_thoughtData.createTime);
        databaseStatement.bindStringOrNull(start + 15, book_thoughtData.bookPath);
        databaseStatement.bindStringOrNull(start + 16, book_thoughtData.chapterName);
        // status is written into `is_deleted`.
        databaseStatement.bindLong(start + 17, book_thoughtData.status);
        databaseStatement.bindLong(start + 18, book_thoughtData.lastUpdateTime);
        databaseStatement.bindLong(start + 19, book_thoughtData.noteId);
        databaseStatement.bindLong(start + 20, book_thoughtData.isPrivate);
        databaseStatement.bindLong(start + 21, book_thoughtData.isHighlight);
        databaseStatement.bindStringOrNull(start + 22, book_thoughtData.bookTitle);
        databaseStatement.bindStringOrNull(start + 23, book_thoughtData.fileId);
        databaseStatement.bindLong(start + 24, book_thoughtData.isOnline);
        databaseStatement.bindLong(start + 25, book_thoughtData.version);
    }

    /**
     * Same values as bindToInsertValues plus the `_id` key; keys carry backticks to match the
     * quoted identifiers in the SQL strings.
     */
    public final void bindToContentValues(ContentValues contentValues, BookThoughtData book_thoughtData) {
        contentValues.put("`_id`", Long.valueOf(book_thoughtData.id));
        bindToInsertValues(contentValues, book_thoughtData);
    }

    public final void bindToInsertValues(ContentValues contentValues, BookThoughtData book_thoughtData) {
        // A null string is put as a null value, which ends up as SQL NULL in the row.
        contentValues.put("`uid`", book_thoughtData.uid != null ? book_thoughtData.uid : null);
        contentValues.put("`book_id`", Long.valueOf(book_thoughtData.bookId));
        contentValues.put("`chapter_id`", Long.valueOf(book_thoughtData.chapterId));
        contentValues.put("`cp_chpater_id`", book_thoughtData.cpChapterId != null ? book_thoughtData.cpChapterId : null);
        contentValues.put("`index_in_book`", Integer.valueOf(book_thoughtData.indexInBook));
        contentValues.put("`start_paragraph`", Integer.valueOf(book_thoughtData.startParagraph));
        contentValues.put("`start_element`", Integer.valueOf(book_thoughtData.startElement));
        contentValues.put("`start_char`", Integer.valueOf(book_thoughtData.startChar));
        contentValues.put("`end_paragraph`", Integer.valueOf(book_thoughtData.endParagraph));
        contentValues.put("`end_element`", Integer.valueOf(book_thoughtData.endElement));
        contentValues.put("`end_char`", Integer.valueOf(book_thoughtData.endChar));
        contentValues.put("`original_text`", book_thoughtData.originalText != null ? book_thoughtData.originalText : null);
        contentValues.put("`content`", book_thoughtData.note != null ? book_thoughtData.note : null);
        contentValues.put("`create_time`", Long.valueOf(book_thoughtData.createTime));
        contentValues.put("`book_path`", book_thoughtData.bookPath != null ? book_thoughtData.bookPath : null);
        contentValues.put("`chapter_name`", book_thoughtData.chapterName != null ? book_thoughtData.chapterName : null);
        // status, isPrivate and isHighlight go under column names that differ from the field
        // names, matching the statement binders.
        contentValues.put("`is_deleted`", Integer.valueOf(book_thoughtData.status));
        contentValues.put("`last_update_time`", Long.valueOf(book_thoughtData.lastUpdateTime));
        contentValues.put("`note_id`", Long.valueOf(book_thoughtData.noteId));
        contentValues.put("`private_state`", Integer.valueOf(book_thoughtData.isPrivate));
        contentValues.put("`high_light`", Integer.valueOf(book_thoughtData.isHighlight));
        contentValues.put("`book_title`", book_thoughtData.bookTitle != null ? book_thoughtData.bookTitle : null);
        contentValues.put("`fileId`", book_thoughtData.fileId != null ? book_thoughtData.fileId : null);
        contentValues.put("`is_online`", Integer.valueOf(book_thoughtData.isOnline));
        contentValues.put("`version`", Integer.valueOf(book_thoughtData.version));
    }

    /**
     * Fills getCompiledStatementQuery, which lists `_id` explicitly: id at index 1, then the other
     * columns through bindToInsertStatement with start 1. Example: uid lands at 1+1 = 2 and
     * version at 1+25 = 26, matching that query's 26 placeholders.
     */
    public final void bindToStatement(DatabaseStatement databaseStatement, BookThoughtData book_thoughtData) {
        databaseStatement.bindLong(1, book_thoughtData.id);
        bindToInsertStatement(databaseStatement, book_thoughtData, 1);
    }

    /**
     * Fills the 27 placeholders of getUpdateStatementQuery: indices 1 to 26 are the SET list in
     * table order, starting with `_id`, and index 27 is the WHERE key. Both id bindings read
     * model.id, so the row is found by its current id and keeps that id.
     */
    public final void bindToUpdateStatement(DatabaseStatement databaseStatement, BookThoughtData book_thoughtData) {
        databaseStatement.bindLong(1, book_thoughtData.id);
        databaseStatement.bindStringOrNull(2, book_thoughtData.uid);
        databaseStatement.bindLong(3, book_thoughtData.bookId);
        databaseStatement.bindLong(4, book_thoughtData.chapterId);
        databaseStatement.bindStringOrNull(5, book_thoughtData.cpChapterId);
        databaseStatement.bindLong(6, book_thoughtData.indexInBook);
        databaseStatement.bindLong(7, book_thoughtData.startParagraph);
        databaseStatement.bindLong(8, book_thoughtData.startElement);
        databaseStatement.bindLong(9, book_thoughtData.startChar);
        databaseStatement.bindLong(10, book_thoughtData.endParagraph);
        databaseStatement.bindLong(11, book_thoughtData.endElement);
        databaseStatement.bindLong(12, book_thoughtData.endChar);
        databaseStatement.bindStringOrNull(13, book_thoughtData.originalText);
        databaseStatement.bindStringOrNull(14, book_thoughtData.note);
        databaseStatement.bindLong(15, book_thoughtData.createTime);
        databaseStatement.bindStringOrNull(16, book_thoughtData.bookPath);
        databaseStatement.bindStringOrNull(17, book_thoughtData.chapterName);
        databaseStatement.bindLong(18, book_thoughtData.status);
        databaseStatement.bindLong(19, book_thoughtData.lastUpdateTime);
        databaseStatement.bindLong(20, book_thoughtData.noteId);
        databaseStatement.bindLong(21, book_thoughtData.isPrivate);
        databaseStatement.bindLong(22, book_thoughtData.isHighlight);
        databaseStatement.bindStringOrNull(23, book_thoughtData.bookTitle);
        databaseStatement.bindStringOrNull(24, book_thoughtData.fileId);
        databaseStatement.bindLong(25, book_thoughtData.isOnline);
        databaseStatement.bindLong(26, book_thoughtData.version);
        // Index 27 feeds WHERE `_id`=?, selecting which row the SET list changes.
        databaseStatement.bindLong(27, book_thoughtData.id);
    }

    /**
     * getDeleteStatementQuery has a single placeholder, the key.
     */
    public final void bindToDeleteStatement(DatabaseStatement databaseStatement, BookThoughtData book_thoughtData) {
        databaseStatement.bindLong(1, book_thoughtData.id);
    }

    /**
     * Returns false for an id of 0 or less without touching the database; otherwise runs a count
     * query filtered by getPrimaryConditionClause and returns whether it reports a row with this
     * `_id`. Other columns are not compared, so a new model duplicating an existing thought still
     * reports false.
     */
    public final boolean exists(BookThoughtData book_thoughtData, DatabaseWrapper databaseWrapper) {
        return book_thoughtData.id > 0 && SQLite.selectCountOf(new IProperty[0]).from(BookThoughtData.class).where(getPrimaryConditionClause(book_thoughtData)).hasData(databaseWrapper);
    }

    /**
     * The key condition is `_id` = model.id and nothing else; exists() builds its WHERE clause
     * from it.
     */
    public final OperatorGroup getPrimaryConditionClause(BookThoughtData book_thoughtData) {
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(_id.eq(Long.valueOf(book_thoughtData.id)));
        return clause;
    }

    /**
     * Omits `_id` so SQLite assigns the next AUTOINCREMENT value; its 25 placeholders line up with
     * bindToInsertStatement called with start 0.
     */
    public final String getInsertStatementQuery() {
        return "INSERT INTO `book_thought`(`uid`,`book_id`,`chapter_id`,`cp_chpater_id`,`index_in_book`,`start_paragraph`,`start_element`,`start_char`,`end_paragraph`,`end_element`,`end_char`,`original_text`,`content`,`create_time`,`book_path`,`chapter_name`,`is_deleted`,`last_update_time`,`note_id`,`private_state`,`high_light`,`book_title`,`fileId`,`is_online`,`version`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    /**
     * Includes `_id` as the first column; bindToStatement writes model.id there.
     */
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `book_thought`(`_id`,`uid`,`book_id`,`chapter_id`,`cp_chpater_id`,`index_in_book`,`start_paragraph`,`start_element`,`start_char`,`end_paragraph`,`end_element`,`end_char`,`original_text`,`content`,`create_time`,`book_path`,`chapter_name`,`is_deleted`,`last_update_time`,`note_id`,`private_state`,`high_light`,`book_title`,`fileId`,`is_online`,`version`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    /**
     * AUTOINCREMENT stops SQLite from reusing ids of deleted rows, and no column besides `_id` has
     * a constraint, so NULLs and duplicate positions are all accepted. IF NOT EXISTS leaves an
     * existing table's columns untouched, so adding a column also needs a schema migration, not
     * just an edit here.
     */
    public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `book_thought`(`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `uid` TEXT, `book_id` INTEGER, `chapter_id` INTEGER, `cp_chpater_id` TEXT, `index_in_book` INTEGER, `start_paragraph` INTEGER, `start_element` INTEGER, `start_char` INTEGER, `end_paragraph` INTEGER, `end_element` INTEGER, `end_char` INTEGER, `original_text` TEXT, `content` TEXT, `create_time` INTEGER, `book_path` TEXT, `chapter_name` TEXT, `is_deleted` INTEGER, `last_update_time` INTEGER, `note_id` INTEGER, `private_state` INTEGER, `high_light` INTEGER, `book_title` TEXT, `fileId` TEXT, `is_online` INTEGER, `version` INTEGER)";
    }

    /**
     * SET rewrites `_id` along with the data columns; the final placeholder is the WHERE key bound
     * at index 27.
     */
    public final String getUpdateStatementQuery() {
        return "UPDATE `book_thought` SET `_id`=?,`uid`=?,`book_id`=?,`chapter_id`=?,`cp_chpater_id`=?,`index_in_book`=?,`start_paragraph`=?,`start_element`=?,`start_char`=?,`end_paragraph`=?,`end_element`=?,`end_char`=?,`original_text`=?,`content`=?,`create_time`=?,`book_path`=?,`chapter_name`=?,`is_deleted`=?,`last_update_time`=?,`note_id`=?,`private_state`=?,`high_light`=?,`book_title`=?,`fileId`=?,`is_online`=?,`version`=? WHERE `_id`=?";
    }

    public final String getDeleteStatementQuery() {
        return "DELETE FROM `book_thought` WHERE `_id`=?";
    }

    /**
     * Reads each column by name, so cursor column order doesn't matter; the getXOrDefault calls
     * fall back to a default (0 for numbers, null for strings) when a column is missing from the
     * cursor or is NULL, so a partial projection loads without throwing.
     */
    public final void loadFromCursor(FlowCursor flowCursor, BookThoughtData book_thoughtData) {
        book_thoughtData.id = flowCursor.getLongOrDefault("_id");
        book_thoughtData.uid = flowCursor.getStringOrDefault("uid");
        book_thoughtData.bookId = flowCursor.getLongOrDefault("book_id");
        book_thoughtData.chapterId = flowCursor.getLongOrDefault("chapter_id");
        book_thoughtData.cpChapterId = flowCursor.getStringOrDefault("cp_chpater_id");
        book_thoughtData.indexInBook = flowCursor.getIntOrDefault("index_in_book");
        book_thoughtData.startParagraph = flowCursor.getIntOrDefault("start_paragraph");
        book_thoughtData.startElement = flowCursor.getIntOrDefault("start_element");
        book_thoughtData.startChar = flowCursor.getIntOrDefault("start_char");
        book_thoughtData.endParagraph = flowCursor.getIntOrDefault("end_paragraph");
        book_thoughtData.endElement = flowCursor.getIntOrDefault("end_element");
        book_thoughtData.endChar = flowCursor.getIntOrDefault("end_char");
        book_thoughtData.originalText = flowCursor.getStringOrDefault("original_text");
        // `content` is read back into note, the reverse of the write side.
        book_thoughtData.note = flowCursor.getStringOrDefault("content");
        book_thoughtData.createTime = flowCursor.getLongOrDefault("create_time");
        book_thoughtData.bookPath = flowCursor.getStringOrDefault("book_path");
        book_thoughtData.chapterName = flowCursor.getStringOrDefault("chapter_name");
        // `is_deleted` fills status.
        book_thoughtData.status = flowCursor.getIntOrDefault("is_deleted");
        book_thoughtData.lastUpdateTime = flowCursor.getLongOrDefault("last_update_time");
        book_thoughtData.noteId = flowCursor.getLongOrDefault("note_id");
        book_thoughtData.isPrivate = flowCursor.getIntOrDefault("private_state");
        book_thoughtData.isHighlight = flowCursor.getIntOrDefault("high_light");
        book_thoughtData.bookTitle = flowCursor.getStringOrDefault("book_title");
        book_thoughtData.fileId = flowCursor.getStringOrDefault("fileId");
        book_thoughtData.isOnline = flowCursor.getIntOrDefault("is_online");
        book_thoughtData.version = flowCursor.getIntOrDefault("version");
    }

    /**
     * Supplies the empty model that loadFromCursor fills for each row read.
     */
    public final BookThoughtData newInstance() {
        return new BookThoughtData();
    }
}
