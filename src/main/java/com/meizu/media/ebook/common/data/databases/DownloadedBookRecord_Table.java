/*
 * Maps DownloadedBookRecord objects to downloaded_book_record, a two-column table holding an
 * autoincrementing _id and a unique book_id, for DBFlow's ModelAdapter. The bind methods fill the
 * placeholders of the SQL strings below in column order, and loadFromCursor reads a row back.
 * After an insert the assigned _id is written into model.id. exists, update and delete then select
 * the row by that id alone.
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

public final class DownloadedBookRecord_Table extends ModelAdapter<DownloadedBookRecord> {

  public static final Property<Long> _id = new Property<Long>(DownloadedBookRecord.class, "_id");

  public static final Property<Long> book_id = new Property<Long>(DownloadedBookRecord.class, "book_id");

  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{_id,book_id};

  public DownloadedBookRecord_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<DownloadedBookRecord> getModelClass() {
    return DownloadedBookRecord.class;
  }

  @Override
  public final DownloadedBookRecord newInstance() {
    return new DownloadedBookRecord();
  }

  @Override
  public final Property getProperty(String name) {
    // Quoting first lets both "book_id" and "`book_id`" match; any other name throws.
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
  public final void updateAutoIncrement(DownloadedBookRecord model, Number id) {
    // Receives the rowid produced by an insert, so later updates and deletes on this model address
    // the right row.
    model.id =  id.longValue();
  }

  @Override
  public final Number getAutoIncrementingId(DownloadedBookRecord model) {
    return model.id;
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, DownloadedBookRecord model) {
    // For the compiled insert, _id takes placeholder 1 and bindToInsertStatement with start 1 puts
    // book_id at 2.
    statement.bindLong(1, model.id);
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToContentValues(ContentValues values, DownloadedBookRecord model) {
    values.put("`_id`", model.id);
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, DownloadedBookRecord model, int start) {
    // With start 0 book_id fills the single placeholder of getInsertStatementQuery, and with start
    // 1 it lands after _id.
    statement.bindLong(start + 1, model.bookId);
  }

  @Override
  public final void bindToInsertValues(ContentValues values, DownloadedBookRecord model) {
    values.put("`book_id`", model.bookId);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, DownloadedBookRecord model) {
    // Placeholders 1 and 2 are the SET list, which keeps _id unchanged, and 3 is the WHERE key.
    statement.bindLong(1, model.id);
    statement.bindLong(2, model.bookId);
    statement.bindLong(3, model.id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, DownloadedBookRecord model) {
    statement.bindLong(1, model.id);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, DownloadedBookRecord model) {
    // Missing or NULL columns read as 0.
    model.id = cursor.getLongOrDefault("_id");
    model.bookId = cursor.getLongOrDefault("book_id");
  }

  @Override
  public final boolean exists(DownloadedBookRecord model, DatabaseWrapper wrapper) {
    // A non-positive id means the model was never stored, so the database is not queried and false
    // is returned.
    return model.id > 0 && SQLite.selectCountOf()
    .from(DownloadedBookRecord.class).where(getPrimaryConditionClause(model)).hasData( wrapper );
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(DownloadedBookRecord model) {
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
    return "INSERT INTO `downloaded_book_record`(`book_id`) VALUES (?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `downloaded_book_record`(`_id`,`book_id`) VALUES (?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // book_id is UNIQUE ON CONFLICT REPLACE, so saving a second record with book_id 42 removes the
    // earlier row for 42 and stores the new one under a fresh _id. The table therefore holds at
    // most one row per book.
    return "CREATE TABLE IF NOT EXISTS `downloaded_book_record`(`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `book_id` INTEGER UNIQUE ON CONFLICT REPLACE)";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `downloaded_book_record` WHERE `_id`=?";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `downloaded_book_record` SET `_id`=?,`book_id`=? WHERE `_id`=?";
  }

  @Override
  public final String getTableName() {
    return "`downloaded_book_record`";
  }
}
