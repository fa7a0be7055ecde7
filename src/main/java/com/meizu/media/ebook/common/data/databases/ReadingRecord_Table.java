/*
 * Maps ReadingRecord objects to the SQLite table reading_record for DBFlow. Static Property
 * constants name each column for queries. The bind methods copy model fields into ContentValues or
 * into numbered statement slots, and loadFromCursor copies a row back. The _id column is an
 * auto-increment key held in model.id: it drives exists and the update and delete WHERE clauses,
 * and updateAutoIncrement writes it back after an insert. Every positional bind must follow the
 * column order of the SQL string it fills, so adding or moving a column means changing the
 * creation, insert, compiled and update strings and all bind methods together.
 */
package com.meizu.media.ebook.common.data.databases;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.IndexProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

/**
 * ALL_COLUMN_PROPERTIES lists the sixteen columns in table order, with _id first.
 * index_user_book_index is declared unique over new_book_id and uid, so once that index exists no
 * two rows may share the same pair of values; getCreationQuery itself does not build the index.
 */
public final class ReadingRecord_Table extends ModelAdapter<ReadingRecord> {

  /** The Constant _id. */
  public static final Property<Long> _id = new Property<>(ReadingRecord.class, "_id");

  /** The Constant book_id. */
  public static final Property<Long> book_id = new Property<>(ReadingRecord.class, "book_id");

  /** The Constant new_book_id. */
  public static final Property<Long> new_book_id =
      new Property<>(ReadingRecord.class, "new_book_id");

  /** The Constant book_name. */
  public static final Property<String> book_name =
      new Property<>(ReadingRecord.class, "book_name");

  /** The Constant current_chapter_id. */
  public static final Property<Long> current_chapter_id =
      new Property<>(ReadingRecord.class, "current_chapter_id");

  /** The Constant current_chapter_name. */
  public static final Property<String> current_chapter_name =
      new Property<>(ReadingRecord.class, "current_chapter_name");

  /** The Constant chapter_percentage. */
  public static final Property<Float> chapter_percentage =
      new Property<>(ReadingRecord.class, "chapter_percentage");

  /** The Constant time_consumed. */
  public static final Property<Long> time_consumed =
      new Property<>(ReadingRecord.class, "time_consumed");

  /** The Constant current_paragraph. */
  public static final Property<Integer> current_paragraph =
      new Property<>(ReadingRecord.class, "current_paragraph");

  /** The Constant current_element. */
  public static final Property<Integer> current_element =
      new Property<>(ReadingRecord.class, "current_element");

  /** The Constant current_char. */
  public static final Property<Integer> current_char =
      new Property<>(ReadingRecord.class, "current_char");

  /** The Constant file_id. */
  public static final Property<String> file_id =
      new Property<>(ReadingRecord.class, "file_id");

  /** The Constant local_chapter_id. */
  public static final Property<String> local_chapter_id =
      new Property<>(ReadingRecord.class, "local_chapter_id");

  /** The Constant path. */
  public static final Property<String> path =
      new Property<>(ReadingRecord.class, "path");

  /** The Constant version. */
  public static final Property<Integer> version =
      new Property<>(ReadingRecord.class, "version");

  /** The Constant uid. */
  public static final Property<String> uid =
      new Property<>(ReadingRecord.class, "uid");

  /** The Constant ALL_COLUMN_PROPERTIES. */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{_id,
          book_id, new_book_id, book_name, current_chapter_id, current_chapter_name,
          chapter_percentage, time_consumed, current_paragraph, current_element, current_char,
          file_id, local_chapter_id, path, version, uid};

  /** The Constant index_user_book_index. */
  public static final IndexProperty<ReadingRecord> index_user_book_index =
      new IndexProperty<>("user_book_index", true, ReadingRecord.class,
          new_book_id, uid);

  /**
   * Instantiates a new reading record_ table.
   *
   * @param databaseDefinition the database definition
   */
  public ReadingRecord_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<ReadingRecord> getModelClass() {
    return ReadingRecord.class;
  }

  @Override
  public final ReadingRecord newInstance() {
    return new ReadingRecord();
  }

  @Override
  public final Property getProperty(String columnName) {
    // quoteIfNeeded wraps a bare name in backticks and leaves a quoted one alone, so book_id and
    // `book_id` both reach the same case.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    // Cases match SQL column names, not Java field names, so "book_id" returns the property whose
    // value comes from model.oldBookId.
    switch (columnName) {
      case "`_id`":
        return _id;
      case "`book_id`":
        return book_id;
      case "`new_book_id`":
        return new_book_id;
      case "`book_name`":
        return book_name;
      case "`current_chapter_id`":
        return current_chapter_id;
      case "`current_chapter_name`":
        return current_chapter_name;
      case "`chapter_percentage`":
        return chapter_percentage;
      case "`current_paragraph`":
        return current_paragraph;
      case "`current_element`":
        return current_element;
      case "`current_char`":
        return current_char;
      case "`time_consumed`":
        return time_consumed;
      case "`file_id`":
        return file_id;
      case "`local_chapter_id`":
        return local_chapter_id;
      case "`path`":
        return path;
      case "`version`":
        return version;
      case "`uid`":
        return uid;
      default:
        // Any name outside these sixteen columns ends here, including columns that belong to other
        // tables.
        throw new IllegalArgumentException(
            "Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final void updateAutoIncrement(ReadingRecord model, Number id) {
    // Receives the row id SQLite assigned on insert; longValue() accepts any Number, so an Integer
    // 42 is stored as 42.
    model.id = id.longValue();
  }

  @Override
  public final Number getAutoIncrementingId(ReadingRecord model) {
    return model.id;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    // This name is unquoted, unlike the cases in getProperty, and it must match the AUTOINCREMENT
    // column in getCreationQuery.
    return "_id";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    // Returns the shared static array itself, so callers must not modify it.
    return ALL_COLUMN_PROPERTIES;
  }

  /**
   * Leaves out _id so that SQLite picks the key on insert; bindToContentValues adds _id for writes
   * that carry the key.
   */
  @Override
  public final void bindToInsertValues(ContentValues values, ReadingRecord model) {

    // Column book_id takes model.oldBookId and new_book_id takes model.bookId; swapping them would
    // store each id in the other's column.
    values.put("`book_id`", model.oldBookId);
    values.put("`new_book_id`", model.bookId);
    values.put("`book_name`", model.bookName != null ? model.bookName : null);
    values.put("`current_chapter_id`", model.currentChapterId);
    values.put("`current_chapter_name`",
        model.currentChapterName != null ? model.currentChapterName : null);
    values.put("`chapter_percentage`", model.chapterPercentage);
    values.put("`current_paragraph`", model.currentParagraph);
    values.put("`current_element`", model.currentElement);
    values.put("`current_char`", model.currentChar);
    values.put("`time_consumed`", model.TimeConsumed);
    values.put("`file_id`", model.fileId != null ? model.fileId : null);
    values.put("`local_chapter_id`",
        model.localChapterId != null ? model.localChapterId : null);
    values.put("`path`", model.path != null ? model.path : null);
    values.put("`version`", model.version);
    values.put("`uid`", model.uid != null ? model.uid : null);
  }

  @Override
  public final void bindToContentValues(ContentValues values, ReadingRecord model) {
    // Writes model.id as it is, 0 included, and then appends the fifteen shared columns.
    values.put("`_id`", model.id);
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, ReadingRecord model,
                                          int start) {

    // Positions run from 1 + start to 15 + start in the order of getInsertStatementQuery. start is
    // 0 for that query and 1 when _id already holds slot 1.
    statement.bindLong(1 + start, model.oldBookId);
    statement.bindLong(2 + start, model.bookId);
    statement.bindStringOrNull(3 + start, model.bookName);
    statement.bindLong(4 + start, model.currentChapterId);
    statement.bindStringOrNull(5 + start, model.currentChapterName);
    // The float widens to double for the REAL column, and loadFromCursor reads it back as a float.
    statement.bindDouble(6 + start, model.chapterPercentage);
    // Here time_consumed binds at 7, before current_paragraph, as it does in the SQL strings. Only
    // the ContentValues version may list columns in another order, because it is keyed by name.
    statement.bindLong(7 + start, model.TimeConsumed);
    statement.bindLong(8 + start, model.currentParagraph);
    statement.bindLong(9 + start, model.currentElement);
    statement.bindLong(10 + start, model.currentChar);
    statement.bindStringOrNull(11 + start, model.fileId);
    statement.bindStringOrNull(12 + start, model.localChapterId);
    statement.bindStringOrNull(13 + start, model.path);
    statement.bindLong(14 + start, model.version);
    statement.bindStringOrNull(15 + start, model.uid);
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, ReadingRecord model) {
    // Serves getCompiledStatementQuery, whose 16 placeholders start with _id. Passing start 1
    // shifts the other 15 columns to slots 2 through 16.
    statement.bindLong(1, model.id);
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, ReadingRecord model) {
    // Slots 1 to 16 fill the SET list of getUpdateStatementQuery, _id included, and slot 17 fills
    // WHERE `_id`=?. Both take model.id, so an update never changes the key.
    statement.bindLong(1, model.id);
    statement.bindLong(2, model.oldBookId);
    statement.bindLong(3, model.bookId);
    statement.bindStringOrNull(4, model.bookName);
    statement.bindLong(5, model.currentChapterId);
    statement.bindStringOrNull(6, model.currentChapterName);
    statement.bindDouble(7, model.chapterPercentage);
    statement.bindLong(8, model.TimeConsumed);
    statement.bindLong(9, model.currentParagraph);
    statement.bindLong(10, model.currentElement);
    statement.bindLong(11, model.currentChar);
    statement.bindStringOrNull(12, model.fileId);
    statement.bindStringOrNull(13, model.localChapterId);
    statement.bindStringOrNull(14, model.path);
    statement.bindLong(15, model.version);
    statement.bindStringOrNull(16, model.uid);
    statement.bindLong(17, model.id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, ReadingRecord model) {
    // Binds the single placeholder of getDeleteStatementQuery.
    statement.bindLong(1, model.id);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor,
                                   ReadingRecord model) {

    // Each getXOrDefault reads by column name, so the cursor's column order does not matter; a
    // missing or NULL column yields 0, 0f or null instead of throwing.
    model.id = cursor.getLongOrDefault("_id");
    // This is the reverse of the binding: book_id goes to oldBookId and new_book_id goes to
    // bookId.
    model.oldBookId = cursor.getLongOrDefault("book_id");
    model.bookId = cursor.getLongOrDefault("new_book_id");
    model.bookName = cursor.getStringOrDefault("book_name");
    model.currentChapterId =
        cursor.getLongOrDefault("current_chapter_id");
    model.currentChapterName =
        cursor.getStringOrDefault("current_chapter_name");
    model.chapterPercentage =
        cursor.getFloatOrDefault("chapter_percentage");
    model.TimeConsumed = cursor.getLongOrDefault("time_consumed");
    model.currentParagraph = cursor.getIntOrDefault("current_paragraph");
    model.currentElement = cursor.getIntOrDefault("current_element");
    model.currentChar = cursor.getIntOrDefault("current_char");
    model.fileId = cursor.getStringOrDefault("file_id");
    model.localChapterId =
        cursor.getStringOrDefault("local_chapter_id");
    model.path = cursor.getStringOrDefault("path");
    model.version = cursor.getIntOrDefault("version");
    model.uid = cursor.getStringOrDefault("uid");

  }

  @Override
  public final boolean exists(ReadingRecord model, DatabaseWrapper wrapper) {
    // The id > 0 test short-circuits, so a model with id 0 or below counts as absent without
    // touching the database. For example, id 0 gives false, while id 7 gives true only if a row
    // with _id 7 is counted.
    return model.id > 0 && SQLite.selectCountOf().from(ReadingRecord.class)
        .where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(ReadingRecord model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(_id.eq(model.id));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Unlike the insert query, this one lists _id, so its 16 placeholders pair with
    // bindToStatement rather than bindToInsertStatement.
    return "INSERT INTO `reading_record`(`_id`,`book_id`,`new_book_id`,`book_name`,`current_chapter_id`,`current_chapter_name`,`chapter_percentage`,`time_consumed`,`current_paragraph`,`current_element`,`current_char`,`file_id`,`local_chapter_id`,`path`,`version`,`uid`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getTableName() {
    return "`reading_record`";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS skips creation when the table is already there, so a column added to this
    // string does not reach an existing table.
    return "CREATE TABLE IF NOT EXISTS `reading_record`(`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `book_id` INTEGER, `new_book_id` INTEGER, `book_name` TEXT, `current_chapter_id` INTEGER, `current_chapter_name` TEXT, `chapter_percentage` REAL, `time_consumed` INTEGER, `current_paragraph` INTEGER, `current_element` INTEGER, `current_char` INTEGER, `file_id` TEXT, `local_chapter_id` TEXT, `path` TEXT, `version` INTEGER, `uid` TEXT)";
  }

  @Override
  public final String getInsertStatementQuery() {
    // Omits _id and leaves SQLite to assign it; the 15 placeholders pair with
    // bindToInsertStatement at start 0.
    return "INSERT INTO `reading_record`(`book_id`,`new_book_id`,`book_name`,`current_chapter_id`,`current_chapter_name`,`chapter_percentage`,`time_consumed`,`current_paragraph`,`current_element`,`current_char`,`file_id`,`local_chapter_id`,`path`,`version`,`uid`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // There are seventeen placeholders: sixteen in SET plus the WHERE key, matching
    // bindToUpdateStatement.
    return "UPDATE `reading_record` SET `_id`=?,`book_id`=?,`new_book_id`=?,`book_name`=?,`current_chapter_id`=?,`current_chapter_name`=?,`chapter_percentage`=?,`time_consumed`=?,`current_paragraph`=?,`current_element`=?,`current_char`=?,`file_id`=?,`local_chapter_id`=?,`path`=?,`version`=?,`uid`=? WHERE `_id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `reading_record` WHERE `_id`=?";
  }
}
