/*
 * Maps LoadFinishedBookRecord objects to load_finished_book_record, a table of autoincrementing
 * _id and unique book_id, for DBFlow's ModelAdapter. The bind methods fill the placeholders of the
 * SQL strings below in column order, and loadFromCursor turns a row back into a model. After an
 * insert the new _id is copied into model.id. From then on exists, update and delete locate the
 * row by that id.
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

public final class LoadFinishedBookRecord_Table extends ModelAdapter<LoadFinishedBookRecord> {

  public static final Property<Long> _id = new Property<Long>(LoadFinishedBookRecord.class, "_id");

  public static final Property<Long> book_id = new Property<Long>(LoadFinishedBookRecord.class, "book_id");

  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{_id,book_id};

  public LoadFinishedBookRecord_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<LoadFinishedBookRecord> getModelClass() {
    return LoadFinishedBookRecord.class;
  }

  @Override
  public final LoadFinishedBookRecord newInstance() {
    return new LoadFinishedBookRecord();
  }

  @Override
  public final Property getProperty(String name) {
    // quoteIfNeeded adds backticks when absent, so plain and quoted column names both match; an
    // unknown name throws IllegalArgumentException.
    switch (QueryBuilder.quoteIfNeeded(name)) {
      case "`_id`": {
        return _id;
      }
      case "`book_id`": {
        return book_id;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "_id";
  }

  @Override
  public final void updateAutoIncrement(LoadFinishedBookRecord model, Number id) {
    // Stores the rowid SQLite returns from an insert, which every later update, delete and exists
    // check on this model relies on.
    model.id =  id.longValue();
  }

  @Override
  public final Number getAutoIncrementingId(LoadFinishedBookRecord model) {
    return model.id;
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, LoadFinishedBookRecord model) {
    // Matches getCompiledStatementQuery: _id at placeholder 1, then book_id at start + 1 = 2.
    statement.bindLong(1, model.id);
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToContentValues(ContentValues values, LoadFinishedBookRecord model) {
    values.put("`_id`", model.id);
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, LoadFinishedBookRecord model,
      int start) {
    // start is 0 for getInsertStatementQuery, whose only placeholder is book_id, and 1 when _id
    // already occupies the first slot.
    statement.bindLong(start + 1, model.bookId);
  }

  @Override
  public final void bindToInsertValues(ContentValues values, LoadFinishedBookRecord model) {
    values.put("`book_id`", model.bookId);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement,
      LoadFinishedBookRecord model) {
    // SET takes _id and book_id at 1 and 2; the WHERE clause takes the same _id at 3, so the row
    // keeps its key.
    statement.bindLong(1, model.id);
    statement.bindLong(2, model.bookId);
    statement.bindLong(3, model.id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement,
      LoadFinishedBookRecord model) {
    statement.bindLong(1, model.id);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, LoadFinishedBookRecord model) {
    // A missing or NULL column reads as 0, the same value an unsaved model holds.
    model.id = cursor.getLongOrDefault("_id");
    model.bookId = cursor.getLongOrDefault("book_id");
  }

  @Override
  public final boolean exists(LoadFinishedBookRecord model, DatabaseWrapper wrapper) {
    // An id of 0 or below marks a model that was never inserted, so false is returned before any
    // count query runs.
    return model.id > 0 && SQLite.selectCountOf()
    .from(LoadFinishedBookRecord.class).where(getPrimaryConditionClause(model)).hasData( wrapper );
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(LoadFinishedBookRecord model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(_id.eq(model.id));
    return clause;
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `load_finished_book_record`(`book_id`) VALUES (?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `load_finished_book_record`(`_id`,`book_id`) VALUES (?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // ON CONFLICT REPLACE on the unique book_id means saving a book id that is already present
    // replaces the old row with a new one under a new _id. For example, two saves for book 7 leave
    // one row, and querySingle in LoadFinishedBookRecord.load sees at most that one.
    return "CREATE TABLE IF NOT EXISTS `load_finished_book_record`(`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `book_id` INTEGER UNIQUE ON CONFLICT REPLACE)";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `load_finished_book_record` WHERE `_id`=?";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `load_finished_book_record` SET `_id`=?,`book_id`=? WHERE `_id`=?";
  }

  @Override
  public final String getTableName() {
    return "`load_finished_book_record`";
  }
}
