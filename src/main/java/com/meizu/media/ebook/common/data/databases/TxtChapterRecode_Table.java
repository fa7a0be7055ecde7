/*
 * Maps TxtChapterRecode objects to rows of the txt_chapter_record table. The static Property
 * fields name the four columns for queries such as TxtChapterRecode.load, the bind methods copy
 * fields into ContentValues or statement parameters in the column order of the SQL strings, and
 * loadFromCursor copies a row back by name. The id field is the autoincrement key used by update,
 * delete and exists. The unique book_path column makes a second insert for the same path replace
 * the first row.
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

public final class TxtChapterRecode_Table extends ModelAdapter<TxtChapterRecode> {
  public static final Property<Long> _id = new Property<Long>(TxtChapterRecode.class, "_id");

  /**
   * Backs the Java field bookpath; the other columns share their field names.
   */
  public static final Property<String> book_path = new Property<String>(TxtChapterRecode.class, "book_path");

  public static final Property<String> chapters = new Property<String>(TxtChapterRecode.class, "chapters");

  public static final Property<Integer> version = new Property<Integer>(TxtChapterRecode.class, "version");

  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{_id,book_path,chapters,version};

  public TxtChapterRecode_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<TxtChapterRecode> getModelClass() {
    return TxtChapterRecode.class;
  }

  @Override
  public final TxtChapterRecode newInstance() {
    return new TxtChapterRecode();
  }

  @Override
  public final Property getProperty(String name) {
    // Quoting first lets book_path and `book_path` match alike; unknown names throw.
    String columnName = QueryBuilder.quoteIfNeeded(name);
    switch (columnName) {
      case "`_id`": {
        return _id;
      }
      case "`book_path`": {
        return book_path;
      }
      case "`chapters`": {
        return chapters;
      }
      case "`version`": {
        return version;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final void updateAutoIncrement(TxtChapterRecode model, Number id) {
    // Copies the key assigned on insert into the model.
    model.id= id.longValue();
  }

  @Override
  public final Number getAutoIncrementingId(TxtChapterRecode model) {
    return model.id;
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, TxtChapterRecode model) {
    // _id is omitted so AUTOINCREMENT assigns it; null strings go in as SQL NULL.
    values.put("`book_path`", model.bookpath != null ? model.bookpath : null);
    values.put("`chapters`", model.chapters != null ? model.chapters : null);
    values.put("`version`", model.version);
  }

  @Override
  public final void bindToContentValues(ContentValues values, TxtChapterRecode model) {
    values.put("`_id`", model.id);
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, TxtChapterRecode model,
      int start) {
    // start offsets each index: with 0, bookpath is 1, chapters 2 and version 3 for the insert
    // query, and bindToStatement passes 1 after putting _id at 1.
    statement.bindStringOrNull(1 + start, model.bookpath);
    statement.bindStringOrNull(2 + start, model.chapters);
    statement.bindLong(3 + start, model.version);
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, TxtChapterRecode model) {
    statement.bindLong(1, model.id);
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, TxtChapterRecode model) {
    // SET takes indices 1 to 4 and WHERE takes 5; both use the same id, so the key stays put.
    statement.bindLong(1, model.id);
    statement.bindStringOrNull(2, model.bookpath);
    statement.bindStringOrNull(3, model.chapters);
    statement.bindLong(4, model.version);
    statement.bindLong(5, model.id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, TxtChapterRecode model) {
    statement.bindLong(1, model.id);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, TxtChapterRecode model) {
    // Reads by column name; a missing or NULL column leaves 0 or null.
    model.id = cursor.getLongOrDefault("_id");
    model.bookpath = cursor.getStringOrDefault("book_path");
    model.chapters = cursor.getStringOrDefault("chapters");
    model.version = cursor.getIntOrDefault("version");
  }

  @Override
  public final boolean exists(TxtChapterRecode model, DatabaseWrapper wrapper) {
    // A model whose id is still 0 returns false without a query.
    return model.id > 0 && SQLite.selectCountOf()
    .from(TxtChapterRecode.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(TxtChapterRecode model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(_id.eq(model.id));
    return clause;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "_id";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `txt_chapter_record`(`_id`,`book_path`,`chapters`,`version`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // book_path UNIQUE ON CONFLICT REPLACE: inserting a path already present removes the old row
    // and stores the new chapters and version under a new _id, so there is at most one row per
    // non-null path.
    return "CREATE TABLE IF NOT EXISTS `txt_chapter_record`(`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `book_path` TEXT UNIQUE ON CONFLICT REPLACE, `chapters` TEXT, `version` INTEGER)";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `txt_chapter_record` WHERE `_id`=?";
  }

  @Override
  public final String getInsertStatementQuery() {
    // Three placeholders, matching bindToInsertStatement; the compiled query adds _id in front.
    return "INSERT INTO `txt_chapter_record`(`book_path`,`chapters`,`version`) VALUES (?,?,?)";
  }

  @Override
  public final String getTableName() {
    return "`txt_chapter_record`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `txt_chapter_record` SET `_id`=?,`book_path`=?,`chapters`=?,`version`=? WHERE `_id`=?";
  }
}
