/*
 * Maps BookNote objects to and from the book_note SQLite table for DBFlow. It declares one typed
 * Property per column for building queries, binds model fields into insert, update and delete
 * statements or ContentValues, and fills models back from cursors. Rows are keyed by the
 * AUTOINCREMENT _id column held in BookNote.id. The plain insert leaves _id out so SQLite assigns
 * it, and updateAutoIncrement copies it back. Every binder and SQL string lists the columns in the
 * same order, so adding a column means changing all of them together.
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

public final class BookNote_Table extends ModelAdapter<BookNote> {

	/**
	 * Column handles used in queries such as book_id.eq(...); each string is the column name in
	 * the table, not the Java field name.
	 */
	public static final Property<Long> _id = new Property<>(BookNote.class, "_id");

	public static final Property<String> uid = new Property<>(BookNote.class, "uid");

	public static final Property<Long> book_id = new Property<>(BookNote.class, "book_id");

	public static final Property<Long> chapter_id = new Property<>(BookNote.class, "chapter_id");

	public static final Property<Integer> start_paragraph = new Property<>(BookNote.class, "start_paragraph");

	public static final Property<Integer> start_element = new Property<>(BookNote.class, "start_element");

	public static final Property<Integer> start_char = new Property<>(BookNote.class, "start_char");

	public static final Property<Integer> end_paragraph = new Property<>(BookNote.class, "end_paragraph");

	public static final Property<Integer> end_element = new Property<>(BookNote.class, "end_element");

	public static final Property<Integer> end_char = new Property<>(BookNote.class, "end_char");

	public static final Property<String> original_text = new Property<>(BookNote.class, "original_text");

	public static final Property<String> note = new Property<>(BookNote.class, "note");

	public static final Property<Long> create_time = new Property<>(BookNote.class, "create_time");

	public static final Property<String> book_path = new Property<>(BookNote.class, "book_path");

	public static final Property<String> chapter_name = new Property<>(BookNote.class, "chapter_name");

	public static final Property<Integer> status = new Property<>(BookNote.class, "status");

	public static final Property<Long> last_update_time = new Property<>(BookNote.class, "last_update_time");

	public static final Property<Long> note_id = new Property<>(BookNote.class, "note_id");

	/**
	 * Holds all 18 columns in the same order as the creation query and the compiled insert.
	 */
	public static final IProperty[] ALL_COLUMN_PROPERTIES = {_id, uid, book_id, chapter_id, start_paragraph, start_element, start_char, end_paragraph, end_element, end_char, original_text, note, create_time, book_path, chapter_name, status, last_update_time, note_id};

	public BookNote_Table(DatabaseDefinition databaseDefinition){
		super(databaseDefinition);
	}

	@Override
	public final Class<BookNote> getModelClass() {
		return BookNote.class;
	}

	@Override
	public final BookNote newInstance() {
		return new BookNote();
	}

	@Override
	public final Property getProperty(String name) {
		// Names are quoted first, so both uid and `uid` reach the same case; any name that is not
		// a column of this table throws IllegalArgumentException.
		name = QueryBuilder.quoteIfNeeded(name);
		switch (name) {
			case "`_id`": {
				return _id;
			}
			case "`uid`": {
				return uid;
			}
			case "`book_id`": {
				return book_id;
			}
			case "`chapter_id`": {
				return chapter_id;
			}
			case "`start_paragraph`": {
				return start_paragraph;
			}
			case "`start_element`": {
				return start_element;
			}
			case "`start_char`": {
				return start_char;
			}
			case "`end_paragraph`": {
				return end_paragraph;
			}
			case "`end_element`": {
				return end_element;
			}
			case "`end_char`": {
				return end_char;
			}
			case "`original_text`": {
				return original_text;
			}
			case "`note`": {
				return note;
			}
			case "`create_time`": {
				return create_time;
			}
			case "`book_path`": {
				return book_path;
			}
			case "`chapter_name`": {
				return chapter_name;
			}
			case "`status`": {
				return status;
			}
			case "`last_update_time`": {
				return last_update_time;
			}
			case "`note_id`": {
				return note_id;
			}
			default: {
				throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
			}
		}
	}

	@Override
	public final void updateAutoIncrement(BookNote model, Number id) {
		// Receives the row id SQLite generated for an insert and stores it in the model, so later
		// updates, deletes and exists checks target that row.
		model.id = id.longValue();
	}

	@Override
	public final Number getAutoIncrementingId(BookNote model) {
		return model.id;
	}

	@Override
	public final String getAutoIncrementingColumnName() {
		// Names the key column that getInsertStatementQuery omits and getCompiledStatementQuery
		// includes.
		return "_id";
	}

	@Override
	public final IProperty[] getAllColumnProperties() {
		return ALL_COLUMN_PROPERTIES;
	}

	@Override
	public final void bindToInsertValues(ContentValues values, BookNote model) {
		// Keys carry backticks like the SQL strings. _id is left out so an insert gets a fresh
		// key, while bindToContentValues puts it first and then reuses this method for the other
		// 17 columns.
		values.put("`uid`", model.uid != null ? model.uid : null);
		values.put("`book_id`", model.bookId);
		values.put("`chapter_id`", model.chapterId);
		values.put("`start_paragraph`", model.startParagraph);
		values.put("`start_element`", model.startElement);
		values.put("`start_char`", model.startChar);
		values.put("`end_paragraph`", model.endParagraph);
		values.put("`end_element`", model.endElement);
		values.put("`end_char`", model.endChar);
		values.put("`original_text`", model.originalText != null ? model.originalText : null);
		values.put("`note`", model.note != null ? model.note : null);
		values.put("`create_time`", model.createTime);
		values.put("`book_path`", model.bookPath != null ? model.bookPath : null);
		values.put("`chapter_name`", model.chapterName != null ? model.chapterName : null);
		values.put("`status`", model.status);
		values.put("`last_update_time`", model.lastUpdateTime);
		values.put("`note_id`", model.noteId);
	}

	@Override
	public final void bindToContentValues(ContentValues values, BookNote model) {
		values.put("`_id`", model.id);
		bindToInsertValues(values, model);
	}

	@Override
	public final void bindToInsertStatement(DatabaseStatement statement, BookNote model, int start) {
		// Positions are 1-based and shifted by start. With start 0 this fills the 17 placeholders
		// of getInsertStatementQuery, uid at 1 through note_id at 17.
		statement.bindStringOrNull(1 + start, model.uid);
		statement.bindLong(2 + start, model.bookId);
		statement.bindLong(3 + start, model.chapterId);
		statement.bindLong(4 + start, model.startParagraph);
		statement.bindLong(5 + start, model.startElement);
		statement.bindLong(6 + start, model.startChar);
		statement.bindLong(7 + start, model.endParagraph);
		statement.bindLong(8 + start, model.endElement);
		statement.bindLong(9 + start, model.endChar);
		statement.bindStringOrNull(10 + start, model.originalText);
		statement.bindStringOrNull(11 + start, model.note);
		statement.bindLong(12 + start, model.createTime);
		statement.bindStringOrNull(13 + start, model.bookPath);
		statement.bindStringOrNull(14 + start, model.chapterName);
		statement.bindLong(15 + start, model.status);
		statement.bindLong(16 + start, model.lastUpdateTime);
		statement.bindLong(17 + start, model.noteId);
	}

	@Override
	public final void bindToStatement(DatabaseStatement statement, BookNote model) {
		// Binds _id at 1 and calls the insert binder with start 1, so uid lands at 2 and note_id
		// at 18, matching the 18 placeholders of getCompiledStatementQuery.
		statement.bindLong(1, model.id);
		bindToInsertStatement(statement, model, 1);
	}

	@Override
	public final void bindToUpdateStatement(DatabaseStatement statement, BookNote model) {
		// Sets the 19 parameters of getUpdateStatementQuery. The id at 1 rewrites _id to its own
		// value, positions 2 to 18 follow table order, and the id again at 19 fills the WHERE
		// clause that selects the row.
		statement.bindLong(1, model.id);
		statement.bindStringOrNull(2, model.uid);
		statement.bindLong(3, model.bookId);
		statement.bindLong(4, model.chapterId);
		statement.bindLong(5, model.startParagraph);
		statement.bindLong(6, model.startElement);
		statement.bindLong(7, model.startChar);
		statement.bindLong(8, model.endParagraph);
		statement.bindLong(9, model.endElement);
		statement.bindLong(10, model.endChar);
		statement.bindStringOrNull(11, model.originalText);
		statement.bindStringOrNull(12, model.note);
		statement.bindLong(13, model.createTime);
		statement.bindStringOrNull(14, model.bookPath);
		statement.bindStringOrNull(15, model.chapterName);
		statement.bindLong(16, model.status);
		statement.bindLong(17, model.lastUpdateTime);
		statement.bindLong(18, model.noteId);
		statement.bindLong(19, model.id);
	}

	@Override
	public final void bindToDeleteStatement(DatabaseStatement statement, BookNote model) {
		// Only the id is bound because the delete query matches on _id alone.
		statement.bindLong(1, model.id);
	}

	@Override
	public final void loadFromCursor(FlowCursor cursor, BookNote model) {
		// Reads by column name, so the order of the cursor's columns does not matter; the
		// OrDefault getters give a default such as 0 or null when a column is absent or NULL
		// instead of failing.
		model.id = cursor.getLongOrDefault("_id");
		model.uid = cursor.getStringOrDefault("uid");
		model.bookId = cursor.getLongOrDefault("book_id");
		model.chapterId = cursor.getLongOrDefault("chapter_id");
		model.startParagraph = cursor.getIntOrDefault("start_paragraph");
		model.startElement = cursor.getIntOrDefault("start_element");
		model.startChar = cursor.getIntOrDefault("start_char");
		model.endParagraph = cursor.getIntOrDefault("end_paragraph");
		model.endElement = cursor.getIntOrDefault("end_element");
		model.endChar = cursor.getIntOrDefault("end_char");
		model.originalText = cursor.getStringOrDefault("original_text");
		model.note = cursor.getStringOrDefault("note");
		model.createTime = cursor.getLongOrDefault("create_time");
		model.bookPath = cursor.getStringOrDefault("book_path");
		model.chapterName = cursor.getStringOrDefault("chapter_name");
		model.status = cursor.getIntOrDefault("status");
		model.lastUpdateTime = cursor.getLongOrDefault("last_update_time");
		model.noteId = cursor.getLongOrDefault("note_id");
	}

	@Override
	public final boolean exists(BookNote model, DatabaseWrapper wrapper) {
		// An id of 0 or below is taken as unsaved, since AUTOINCREMENT keys start at 1, so the
		// method returns false without a query; otherwise it checks for a row with the same _id.
		return model.id > 0 && SQLite.selectCountOf().from(BookNote.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
	}

	@Override
	public final OperatorGroup getPrimaryConditionClause(BookNote model) {
		OperatorGroup clause = OperatorGroup.clause();
		// Identity is the _id alone, so two notes with identical uid, book and range are still
		// separate rows.
		clause.and(_id.eq(model.id));
		return clause;
	}

	@Override
	public final String getCreationQuery() {
		// Apart from _id, no column has NOT NULL or default constraints, so an unset text field is
		// stored as NULL and reads back through the cursor defaults.
		return "CREATE TABLE IF NOT EXISTS `book_note`(`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `uid` TEXT, `book_id` INTEGER, `chapter_id` INTEGER, `start_paragraph` INTEGER, `start_element` INTEGER, `start_char` INTEGER, `end_paragraph` INTEGER, `end_element` INTEGER, `end_char` INTEGER, `original_text` TEXT, `note` TEXT, `create_time` INTEGER, `book_path` TEXT, `chapter_name` TEXT, `status` INTEGER, `last_update_time` INTEGER, `note_id` INTEGER)";
	}

	@Override
	public final String getInsertStatementQuery() {
		return "INSERT INTO `book_note`(`uid`,`book_id`,`chapter_id`,`start_paragraph`,`start_element`,`start_char`,`end_paragraph`,`end_element`,`end_char`,`original_text`,`note`,`create_time`,`book_path`,`chapter_name`,`status`,`last_update_time`,`note_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	}

	@Override
	public final String getUpdateStatementQuery() {
		return "UPDATE `book_note` SET `_id`=?,`uid`=?,`book_id`=?,`chapter_id`=?,`start_paragraph`=?,`start_element`=?,`start_char`=?,`end_paragraph`=?,`end_element`=?,`end_char`=?,`original_text`=?,`note`=?,`create_time`=?,`book_path`=?,`chapter_name`=?,`status`=?,`last_update_time`=?,`note_id`=? WHERE `_id`=?";
	}

	@Override
	public final String getDeleteStatementQuery() {
		return "DELETE FROM `book_note` WHERE `_id`=?";
	}

	@Override
	public final String getCompiledStatementQuery() {
		// Same columns as the plain insert plus _id first, matching the 18 parameters that
		// bindToStatement sets when a model's id is written explicitly.
		return "INSERT INTO `book_note`(`_id`,`uid`,`book_id`,`chapter_id`,`start_paragraph`,`start_element`,`start_char`,`end_paragraph`,`end_element`,`end_char`,`original_text`,`note`,`create_time`,`book_path`,`chapter_name`,`status`,`last_update_time`,`note_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	}

	@Override
	public final String getTableName() {
		// Returned with backticks so the name can go straight into generated SQL.
		return "`book_note`";
	}
}
