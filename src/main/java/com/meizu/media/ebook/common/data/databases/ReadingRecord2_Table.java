/*
 * Maps ReadingRecord2 objects to and from the SQLite table reading_record2 for the DBFlow library.
 * The static Property fields name the columns for building typed queries, and getProperty resolves
 * a column name back to one of them. Each bind method fills the `?` placeholders of one SQL string
 * returned further down, so the order of binds must match the order of columns in that string.
 * loadFromCursor reads a row back by column name. After an insert, updateAutoIncrement stores the
 * generated `_id` in the model, and exists and the update and delete statements then use that id.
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

public final class ReadingRecord2_Table extends ModelAdapter<ReadingRecord2> {
  /**
   * Primary Key
   */
  public static final Property<Long> _id = new Property<Long>(ReadingRecord2.class, "_id");

  public static final Property<Long> book_id = new Property<Long>(ReadingRecord2.class, "book_id");

  public static final Property<String> book_name = new Property<String>(ReadingRecord2.class, "book_name");

  public static final Property<Long> current_chapter_id = new Property<Long>(ReadingRecord2.class, "current_chapter_id");

  public static final Property<String> current_chapter_name = new Property<String>(ReadingRecord2.class, "current_chapter_name");

  public static final Property<Float> chapter_percentage = new Property<Float>(ReadingRecord2.class, "chapter_percentage");

  public static final Property<Long> time_consumed = new Property<Long>(ReadingRecord2.class, "time_consumed");

  public static final Property<Integer> current_paragraph = new Property<Integer>(ReadingRecord2.class, "current_paragraph");

  public static final Property<Integer> current_element = new Property<Integer>(ReadingRecord2.class, "current_element");

  public static final Property<Integer> current_char = new Property<Integer>(ReadingRecord2.class, "current_char");

  public static final Property<String> local_chapter_id = new Property<String>(ReadingRecord2.class, "local_chapter_id");

  public static final Property<String> path = new Property<String>(ReadingRecord2.class, "path");

  public static final Property<Integer> version = new Property<Integer>(ReadingRecord2.class, "version");

  public static final Property<String> uid = new Property<String>(ReadingRecord2.class, "uid");

  /**
   * Same column order as the creation query, with `_id` first; getAllColumnProperties returns this
   * array itself, not a copy.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{_id,book_id,book_name,current_chapter_id,current_chapter_name,chapter_percentage,time_consumed,current_paragraph,current_element,current_char,local_chapter_id,path,version,uid};

  public ReadingRecord2_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<ReadingRecord2> getModelClass() {
    return ReadingRecord2.class;
  }

  @Override
  public final ReadingRecord2 newInstance() {
    return new ReadingRecord2();
  }

  @Override
  public final Property getProperty(String propertyName) {
    // The case labels below are backtick-quoted, so the name is quoted first; for example book_id
    // becomes `book_id` and then matches, as does a name passed in already quoted.
    String columnName = QueryBuilder.quoteIfNeeded(propertyName);
    switch (columnName) {
      case "`_id`": {
        return _id;
      }
      case "`book_id`": {
        return book_id;
      }
      case "`book_name`": {
        return book_name;
      }
      case "`current_chapter_id`": {
        return current_chapter_id;
      }
      case "`current_chapter_name`": {
        return current_chapter_name;
      }
      case "`chapter_percentage`": {
        return chapter_percentage;
      }
      case "`time_consumed`": {
        return time_consumed;
      }
      case "`current_paragraph`": {
        return current_paragraph;
      }
      case "`current_element`": {
        return current_element;
      }
      case "`current_char`": {
        return current_char;
      }
      case "`local_chapter_id`": {
        return local_chapter_id;
      }
      case "`path`": {
        return path;
      }
      case "`version`": {
        return version;
      }
      case "`uid`": {
        return uid;
      }
      // Matching is exact, so a name with different letter case or a column from another table
      // lands here and throws.
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final void updateAutoIncrement(ReadingRecord2 model, Number id) {
    // Writes the row id that the database generated on insert back into the model, so later
    // exists, update and delete calls find the row.
    model.id = id.longValue();
  }

  @Override
  public final Number getAutoIncrementingId(ReadingRecord2 model) {
    return model.id;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    // Returned without backticks, unlike getTableName.
    return "_id";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, ReadingRecord2 model) {
    // `_id` is left out so that SQLite assigns it through AUTOINCREMENT; the thirteen columns
    // match getInsertStatementQuery.
    values.put("`book_id`", model.bookId);
    values.put("`book_name`", model.bookName != null ? model.bookName : null);
    values.put("`current_chapter_id`", model.currentChapterId);
    values.put("`current_chapter_name`", model.currentChapterName != null ? model.currentChapterName : null);
    values.put("`chapter_percentage`", model.chapterPercentage);
    values.put("`time_consumed`", model.TimeConsumed);
    values.put("`current_paragraph`", model.currentParagraph);
    values.put("`current_element`", model.currentElement);
    values.put("`current_char`", model.currentChar);
    values.put("`local_chapter_id`", model.localChapterId != null ? model.localChapterId : null);
    values.put("`path`", model.path != null ? model.path : null);
    values.put("`version`", model.version);
    values.put("`uid`", model.uid != null ? model.uid : null);
  }

  @Override
  public final void bindToContentValues(ContentValues values, ReadingRecord2 model) {
    // Puts `_id` first and then reuses the insert values, giving all fourteen columns for a write
    // that keeps an existing id.
    values.put("`_id`", model.id);
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, ReadingRecord2 model,
                                    int start) {
    // Placeholders are offset by start; with start 0 they run from 1 to 13, matching the thirteen
    // `?` in getInsertStatementQuery. chapterPercentage is bound as a double, which fits the REAL
    // column.
    statement.bindLong(1 + start, model.bookId);
    statement.bindStringOrNull(2 + start, model.bookName);
    statement.bindLong(3 + start, model.currentChapterId);
    statement.bindStringOrNull(4 + start, model.currentChapterName);
    statement.bindDouble(5 + start, model.chapterPercentage);
    statement.bindLong(6 + start, model.TimeConsumed);
    statement.bindLong(7 + start, model.currentParagraph);
    statement.bindLong(8 + start, model.currentElement);
    statement.bindLong(9 + start, model.currentChar);
    statement.bindStringOrNull(10 + start, model.localChapterId);
    statement.bindStringOrNull(11 + start, model.path);
    statement.bindLong(12 + start, model.version);
    statement.bindStringOrNull(13 + start, model.uid);
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, ReadingRecord2 model) {
    // `_id` takes position 1 and start 1 shifts the other thirteen values to positions 2 to 14,
    // matching the fourteen columns of getCompiledStatementQuery.
    statement.bindLong(1, model.id);
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, ReadingRecord2 model) {
    // Positions 1 to 14 fill the SET list of getUpdateStatementQuery in its column order, and
    // position 15 binds the id again for the WHERE clause, so the row keeps its own `_id`.
    statement.bindLong(1, model.id);
    statement.bindLong(2, model.bookId);
    statement.bindStringOrNull(3, model.bookName);
    statement.bindLong(4, model.currentChapterId);
    statement.bindStringOrNull(5, model.currentChapterName);
    statement.bindDouble(6, model.chapterPercentage);
    statement.bindLong(7, model.TimeConsumed);
    statement.bindLong(8, model.currentParagraph);
    statement.bindLong(9, model.currentElement);
    statement.bindLong(10, model.currentChar);
    statement.bindStringOrNull(11, model.localChapterId);
    statement.bindStringOrNull(12, model.path);
    statement.bindLong(13, model.version);
    statement.bindStringOrNull(14, model.uid);
    statement.bindLong(15, model.id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, ReadingRecord2 model) {
    // Binds the only placeholder of getDeleteStatementQuery, so rows are deleted by `_id` alone.
    statement.bindLong(1, model.id);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, ReadingRecord2 model) {
    // Columns are looked up by name, so the order of the SELECT does not matter; the OrDefault
    // getters fall back to a default such as 0 or null instead of throwing when a column is
    // missing.
    model.id = cursor.getLongOrDefault("_id");
    model.bookId = cursor.getLongOrDefault("book_id");
    model.bookName = cursor.getStringOrDefault("book_name");
    model.currentChapterId = cursor.getLongOrDefault("current_chapter_id");
    model.currentChapterName = cursor.getStringOrDefault("current_chapter_name");
    model.chapterPercentage = cursor.getFloatOrDefault("chapter_percentage");
    model.TimeConsumed = cursor.getLongOrDefault("time_consumed");
    model.currentParagraph = cursor.getIntOrDefault("current_paragraph");
    model.currentElement = cursor.getIntOrDefault("current_element");
    model.currentChar = cursor.getIntOrDefault("current_char");
    model.localChapterId = cursor.getStringOrDefault("local_chapter_id");
    model.path = cursor.getStringOrDefault("path");
    model.version = cursor.getIntOrDefault("version");
    model.uid = cursor.getStringOrDefault("uid");
  }

  @Override
  public final boolean exists(ReadingRecord2 model, DatabaseWrapper wrapper) {
    // A model whose id is 0 or negative, such as one never inserted, counts as absent without
    // running a query; otherwise a count query on `_id` decides.
    return model.id > 0 && SQLite.selectCountOf()
    .from(ReadingRecord2.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(ReadingRecord2 model) {
    OperatorGroup clause = OperatorGroup.clause();
    // The primary key is `_id` alone; the (book_id, uid) unique pair plays no part in identity
    // here.
    clause.and(_id.eq(model.id));
    return clause;
  }

  @Override
  public final String getInsertStatementQuery() {
    // Thirteen placeholders, filled by bindToInsertStatement with start 0.
    return "INSERT INTO `reading_record2`(`book_id`,`book_name`,`current_chapter_id`,`current_chapter_name`,`chapter_percentage`,`time_consumed`,`current_paragraph`,`current_element`,`current_char`,`local_chapter_id`,`path`,`version`,`uid`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Fourteen placeholders including `_id`, filled by bindToStatement.
    return "INSERT INTO `reading_record2`(`_id`,`book_id`,`book_name`,`current_chapter_id`,`current_chapter_name`,`chapter_percentage`,`time_consumed`,`current_paragraph`,`current_element`,`current_char`,`local_chapter_id`,`path`,`version`,`uid`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // UNIQUE(book_id, uid) ON CONFLICT REPLACE makes an insert with a pair that already exists
    // delete the old row and add a new one. For example, if row `_id` 5 holds book_id 7 and uid
    // "a", inserting book_id 7 and uid "a" removes row 5 and adds a row with a new, larger `_id`.
    // Under SQLite rules NULL values are distinct in a UNIQUE constraint, so rows with a null uid
    // never conflict.
    return "CREATE TABLE IF NOT EXISTS `reading_record2`(`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `book_id` INTEGER, `book_name` TEXT, `current_chapter_id` INTEGER, `current_chapter_name` TEXT, `chapter_percentage` REAL, `time_consumed` INTEGER, `current_paragraph` INTEGER, `current_element` INTEGER, `current_char` INTEGER, `local_chapter_id` TEXT, `path` TEXT, `version` INTEGER, `uid` TEXT, UNIQUE(`book_id`,`uid`) ON CONFLICT REPLACE)";
  }

  @Override
  public final String getTableName() {
    // Returned with backticks, ready to be placed directly into SQL.
    return "`reading_record2`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // `_id` is both set and matched; bindToUpdateStatement binds model.id to both positions, so
    // the key does not change.
    return "UPDATE `reading_record2` SET `_id`=?,`book_id`=?,`book_name`=?,`current_chapter_id`=?,`current_chapter_name`=?,`chapter_percentage`=?,`time_consumed`=?,`current_paragraph`=?,`current_element`=?,`current_char`=?,`local_chapter_id`=?,`path`=?,`version`=?,`uid`=? WHERE `_id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `reading_record2` WHERE `_id`=?";
  }
}
