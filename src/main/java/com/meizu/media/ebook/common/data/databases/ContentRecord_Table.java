/*
 * Maps ContentRecord objects to rows of the SQLite table content_record for DBFlow's ModelAdapter.
 * The static Property fields name the columns for typed queries. The bind methods fill the
 * placeholders of the fixed SQL strings below in the order of their column lists, and
 * loadFromCursor reads a row back into a model. The autoincrementing _id is written into model.id
 * after an insert. That id is then the only key used by exists, update and delete.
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

public final class ContentRecord_Table extends ModelAdapter<ContentRecord> {

  /**
   * Autoincrementing primary key; it is 0 on a model that was never inserted or loaded.
   */
  public static final Property<Long> _id = new Property<Long>(ContentRecord.class, "_id");

  public static final Property<String> record_type = new Property<String>(ContentRecord.class, "record_type");

  public static final Property<Long> record_id = new Property<Long>(ContentRecord.class, "record_id");

  public static final Property<Long> update_time = new Property<Long>(ContentRecord.class, "update_time");

  public static final Property<String> content = new Property<String>(ContentRecord.class, "content");

  /**
   * The order matches the column lists of the compiled insert and of the update SET clause.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{_id,record_type,record_id,update_time,content};

  public ContentRecord_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<ContentRecord> getModelClass() {
    return ContentRecord.class;
  }

  @Override
  public final ContentRecord newInstance() {
    return new ContentRecord();
  }

  @Override
  public final Property getProperty(String name) {
    // quoteIfNeeded lets both "content" and "`content`" match a case; any name that is not one of
    // the five columns throws.
    switch (QueryBuilder.quoteIfNeeded(name)) {
      case "`_id`": {
        return _id;
      }
      case "`record_type`": {
        return record_type;
      }
      case "`record_id`": {
        return record_id;
      }
      case "`update_time`": {
        return update_time;
      }
      case "`content`": {
        return content;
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
  public final void updateAutoIncrement(ContentRecord model, Number id) {
    // Receives the rowid SQLite assigned after an insert, so later updates, deletes and exists
    // checks on this model find its row by _id.
    model.id =  id.longValue();
  }

  @Override
  public final Number getAutoIncrementingId(ContentRecord model) {
    return model.id;
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, ContentRecord model) {
    // Fills the five placeholders of getCompiledStatementQuery: _id at 1, then
    // bindToInsertStatement with start 1 puts record_type at 2, record_id at 3, update_time at 4
    // and content at 5.
    statement.bindLong(1, model.id);
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToContentValues(ContentValues values, ContentRecord model) {
    values.put("`_id`", model.id);
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, ContentRecord model, int start) {
    // Indexes are start plus 1 to 4. With start 0 they hit the four placeholders of
    // getInsertStatementQuery, and with start 1 they shift past _id. Null strings bind SQL NULL,
    // while the long fields always bind a number.
    if (model.recordType != null) {
      statement.bindString(start + 1, model.recordType);
    } else {
      statement.bindNull(start + 1);
    }
    statement.bindLong(start + 2, model.recordId);
    statement.bindLong(start + 3, model.updateTime);
    if (model.content != null) {
      statement.bindString(start + 4, model.content);
    } else {
      statement.bindNull(start + 4);
    }
  }

  @Override
  public final void bindToInsertValues(ContentValues values, ContentRecord model) {
    // Keys carry backticks to match the quoted column names; null strings are stored as explicit
    // NULLs rather than left out.
    if (model.recordType != null) {
      values.put("`record_type`", model.recordType);
    } else {
      values.putNull("`record_type`");
    }
    values.put("`record_id`", model.recordId);
    values.put("`update_time`", model.updateTime);
    if (model.content != null) {
      values.put("`content`", model.content);
    } else {
      values.putNull("`content`");
    }
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, ContentRecord model) {
    // Placeholders 1 to 5 are the SET list, which rewrites _id with its own value, and 6 is the
    // WHERE key. The row is therefore updated in place under its current id.
    statement.bindLong(1, model.id);
    if (model.recordType != null) {
      statement.bindString(2, model.recordType);
    } else {
      statement.bindNull(2);
    }
    statement.bindLong(3, model.recordId);
    statement.bindLong(4, model.updateTime);
    if (model.content != null) {
      statement.bindString(5, model.content);
    } else {
      statement.bindNull(5);
    }
    statement.bindLong(6, model.id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, ContentRecord model) {
    statement.bindLong(1, model.id);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, ContentRecord model) {
    // getLongOrDefault yields 0 and getStringOrDefault yields null when a column is missing from
    // the cursor or holds NULL.
    model.id = cursor.getLongOrDefault("_id");
    model.recordType = cursor.getStringOrDefault("record_type");
    model.recordId = cursor.getLongOrDefault("record_id");
    model.updateTime = cursor.getLongOrDefault("update_time");
    model.content = cursor.getStringOrDefault("content");
  }

  @Override
  public final boolean exists(ContentRecord model, DatabaseWrapper wrapper) {
    // An id of 0 or below means the model was never inserted, so false is returned without running
    // the count query.
    return model.id > 0 && SQLite.selectCountOf()
    .from(ContentRecord.class).where(getPrimaryConditionClause(model)).hasData( wrapper );
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(ContentRecord model) {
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
    return "INSERT INTO `content_record`(`record_type`,`record_id`,`update_time`,`content`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `content_record`(`_id`,`record_type`,`record_id`,`update_time`,`content`) VALUES (?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // UNIQUE(record_type, record_id) with ON CONFLICT REPLACE lets a table keep one row per pair.
    // Saving ("a", 5) when ("a", 5) is already stored deletes the old row and inserts the new one
    // with a fresh _id.
    return "CREATE TABLE IF NOT EXISTS `content_record`(`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `record_type` TEXT, `record_id` INTEGER, `update_time` INTEGER, `content` TEXT, UNIQUE(`record_type`,`record_id`) ON CONFLICT REPLACE)";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `content_record` WHERE `_id`=?";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `content_record` SET `_id`=?,`record_type`=?,`record_id`=?,`update_time`=?,`content`=? WHERE `_id`=?";
  }

  @Override
  public final String getTableName() {
    return "`content_record`";
  }
}
