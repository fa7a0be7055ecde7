/*
 * Maps BookMark objects to and from the SQLite table `book_mark` through DBFlow's ModelAdapter.
 * Static Property constants name the columns that BookMark's finders use to build queries. The
 * bind methods copy model fields into ContentValues or prepared statements in the exact column
 * order of the SQL strings at the end of the class, and loadFromCursor reads them back by name.
 * The auto-increment `_id`, held in model.id, is the only key that update, delete and exists match
 * on. The model field createTime is stored in a column named `date`.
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

/**
 * Stateless apart from the DatabaseDefinition given to the constructor; all column metadata is
 * static.
 */
public final class BookMark_Table extends ModelAdapter<BookMark> {
  /**
   * Primary Key
   */
  public static final Property<Long> _id = new Property<Long>(BookMark.class, "_id");

  public static final Property<Long> book_id = new Property<Long>(BookMark.class, "book_id");

  /**
   * Used by the local-book finders to match a file path or uri exactly.
   */
  public static final Property<String> file_path = new Property<String>(BookMark.class, "file_path");

  public static final Property<Long> chapter_id = new Property<Long>(BookMark.class, "chapter_id");

  public static final Property<String> chapter_name = new Property<String>(BookMark.class, "chapter_name");

  /**
   * Used by the finders both for paragraph range filters and for descending sorts.
   */
  public static final Property<Integer> start_paragraph = new Property<Integer>(BookMark.class, "start_paragraph");

  public static final Property<Integer> start_element = new Property<Integer>(BookMark.class, "start_element");

  public static final Property<Integer> start_char = new Property<Integer>(BookMark.class, "start_char");

  public static final Property<String> content = new Property<String>(BookMark.class, "content");

  /**
   * Holds BookMark.createTime. No model field is named date, so the mapping lives only in the
   * binders and in loadFromCursor.
   */
  public static final Property<Long> date = new Property<Long>(BookMark.class, "date");

  /**
   * Same order as the columns in getCreationQuery and getCompiledStatementQuery.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{_id,book_id,file_path,chapter_id,chapter_name,start_paragraph,start_element,start_char,content,date};

  public BookMark_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<BookMark> getModelClass() {
    return BookMark.class;
  }

  @Override
  public final BookMark newInstance() {
    return new BookMark();
  }

  @Override
  public final Property getProperty(String columnName) {
    // Quoting first lets plain and backtick-quoted names both reach the matching case.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`_id`": {
        return _id;
      }
      case "`book_id`": {
        return book_id;
      }
      case "`file_path`": {
        return file_path;
      }
      case "`chapter_id`": {
        return chapter_id;
      }
      case "`chapter_name`": {
        return chapter_name;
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
      case "`content`": {
        return content;
      }
      case "`date`": {
        return date;
      }
      default:
        // Thrown for any name not in this table, such as a chapter column like "price".
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final void updateAutoIncrement(BookMark model, Number id) {
    // Stores the generated key so later update, delete and exists calls refer to the inserted row.
    model.id = id.longValue();
  }

  @Override
  public final Number getAutoIncrementingId(BookMark model) {
    // Gives 0 for a bookmark that has never been inserted.
    return model.id;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "_id";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, BookMark model) {
    // `_id` is left out so the database generates it. Primitive fields are put directly; string
    // fields get putNull when null.
    values.put("`book_id`", model.bookId);
    if (model.filePath != null) {
      values.put("`file_path`", model.filePath);
    } else {
      values.putNull("`file_path`");
    }
    values.put("`chapter_id`", model.chapterId);
    if (model.chapterName != null) {
      values.put("`chapter_name`", model.chapterName);
    } else {
      values.putNull("`chapter_name`");
    }
    values.put("`start_paragraph`", model.startParagraph);
    values.put("`start_element`", model.startElement);
    values.put("`start_char`", model.startChar);
    if (model.content != null) {
      values.put("`content`", model.content);
    } else {
      values.putNull("`content`");
    }
    // createTime is written under the `date` key.
    values.put("`date`", model.createTime);
  }

  @Override
  public final void bindToContentValues(ContentValues values, BookMark model) {
    // Adds the key first and then delegates, so both paths share one list of non-key columns.
    values.put("`_id`", model.id);
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, BookMark model, int start) {
    // Placeholders are 1-based and shifted by start. With start 0, bookId is placeholder 1 of the
    // 9 in getInsertStatementQuery. With start 1, it is placeholder 2 of the 10 in
    // getCompiledStatementQuery.
    statement.bindLong(1 + start, model.bookId);
    statement.bindStringOrNull(2 + start, model.filePath);
    statement.bindLong(3 + start, model.chapterId);
    statement.bindStringOrNull(4 + start, model.chapterName);
    statement.bindLong(5 + start, model.startParagraph);
    statement.bindLong(6 + start, model.startElement);
    statement.bindLong(7 + start, model.startChar);
    statement.bindStringOrNull(8 + start, model.content);
    statement.bindLong(9 + start, model.createTime);
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, BookMark model) {
    // `_id` occupies placeholder 1, so the remaining fields are bound from position 2.
    statement.bindLong(1, model.id);
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, BookMark model) {
    // Binds ten SET values and then model.id again as the 11th value for the WHERE clause, so
    // `_id` keeps its value.
    statement.bindLong(1, model.id);
    statement.bindLong(2, model.bookId);
    statement.bindStringOrNull(3, model.filePath);
    statement.bindLong(4, model.chapterId);
    statement.bindStringOrNull(5, model.chapterName);
    statement.bindLong(6, model.startParagraph);
    statement.bindLong(7, model.startElement);
    statement.bindLong(8, model.startChar);
    statement.bindStringOrNull(9, model.content);
    statement.bindLong(10, model.createTime);
    statement.bindLong(11, model.id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, BookMark model) {
    // Binds the single key placeholder of getDeleteStatementQuery.
    statement.bindLong(1, model.id);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, BookMark model) {
    // Columns are read by name, so the cursor's column order is irrelevant. The OrDefault getters
    // return a default value when a column is absent instead of throwing.
    model.id = cursor.getLongOrDefault("_id");
    model.bookId = cursor.getLongOrDefault("book_id");
    model.filePath = cursor.getStringOrDefault("file_path");
    model.chapterId = cursor.getLongOrDefault("chapter_id");
    model.chapterName = cursor.getStringOrDefault("chapter_name");
    model.startParagraph = cursor.getIntOrDefault("start_paragraph");
    model.startElement = cursor.getIntOrDefault("start_element");
    model.startChar = cursor.getIntOrDefault("start_char");
    model.content = cursor.getStringOrDefault("content");
    // Reads the `date` column back into createTime.
    model.createTime = cursor.getLongOrDefault("date");
  }

  @Override
  public final boolean exists(BookMark model, DatabaseWrapper wrapper) {
    // An id of 0 or below short-circuits to false without touching the database.
    return model.id > 0 && SQLite.selectCountOf()
    .from(BookMark.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(BookMark model) {
    OperatorGroup clause = OperatorGroup.clause();
    // The clause matches on `_id` only.
    clause.and(_id.eq(model.id));
    return clause;
  }

  @Override
  public final String getCreationQuery() {
    // Has no unique constraint besides the key, so several bookmarks at the same book and position
    // can coexist.
    return "CREATE TABLE IF NOT EXISTS `book_mark`(`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `book_id` INTEGER, `file_path` TEXT, `chapter_id` INTEGER, `chapter_name` TEXT, `start_paragraph` INTEGER, `start_element` INTEGER, `start_char` INTEGER, `content` TEXT, `date` INTEGER)";
  }

  @Override
  public final String getTableName() {
    return "`book_mark`";
  }

  @Override
  public final String getInsertStatementQuery() {
    // `_id` is left out so SQLite assigns it; the 9 placeholders match bindToInsertStatement with
    // start 0.
    return "INSERT INTO `book_mark`(`book_id`,`file_path`,`chapter_id`,`chapter_name`,`start_paragraph`,`start_element`,`start_char`,`content`,`date`) VALUES (?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Adds `_id` as the first of 10 placeholders, matching bindToStatement.
    return "INSERT INTO `book_mark`(`_id`,`book_id`,`file_path`,`chapter_id`,`chapter_name`,`start_paragraph`,`start_element`,`start_char`,`content`,`date`) VALUES (?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // The 11th placeholder, in the WHERE clause, receives model.id a second time.
    return "UPDATE `book_mark` SET `_id`=?,`book_id`=?,`file_path`=?,`chapter_id`=?,`chapter_name`=?,`start_paragraph`=?,`start_element`=?,`start_char`=?,`content`=?,`date`=? WHERE `_id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    // Removes a single row, selected by its key.
    return "DELETE FROM `book_mark` WHERE `_id`=?";
  }
}
