/*
 * Maps ChapterContent objects to rows of the chapter_content table for DBFlow. Model fields go out
 * as statement bindings or ContentValues on write, and cursor columns come back into fields on
 * load. The static Property constants name the columns for typed queries and are what getProperty
 * returns. The SQL strings and the bind methods must list columns in the same order, because every
 * placeholder is filled by position. After an insert that leaves out _id, the new row id is
 * written back through updateAutoIncrement, and updates, deletes and exists checks then key on
 * that id.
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

public final class ChapterContent_Table extends ModelAdapter<ChapterContent> {
  public static final Property<Long> _id = new Property<Long>(ChapterContent.class, "_id");

  public static final Property<Long> book_id = new Property<Long>(ChapterContent.class, "book_id");

  public static final Property<Long> chapter_id = new Property<Long>(ChapterContent.class, "chapter_id");

  public static final Property<Long> update_time = new Property<Long>(ChapterContent.class, "update_time");

  public static final Property<String> content = new Property<String>(ChapterContent.class, "content");

  public static final Property<Boolean> encoded = new Property<Boolean>(ChapterContent.class, "encoded");

  /**
   * Column order here matches the order used by the full insert, update and creation SQL below.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{_id,book_id,chapter_id,update_time,content,encoded};

  public ChapterContent_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<ChapterContent> getModelClass() {
    return ChapterContent.class;
  }

  @Override
  public final ChapterContent newInstance() {
    return new ChapterContent();
  }

  @Override
  public final Property getProperty(String columnName) {
    // Quoting first lets callers pass either _id or `_id`; both become `_id` and hit the same
    // case, while any name not in this table throws.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`_id`": {
        return _id;
      }
      case "`book_id`": {
        return book_id;
      }
      case "`chapter_id`": {
        return chapter_id;
      }
      case "`update_time`": {
        return update_time;
      }
      case "`content`": {
        return content;
      }
      case "`encoded`": {
        return encoded;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final void updateAutoIncrement(ChapterContent model, Number id) {
    // Stores the row id SQLite assigned on insert, so later update, delete and exists calls
    // address that same row.
    model.id = id.longValue();
  }

  @Override
  public final Number getAutoIncrementingId(ChapterContent model) {
    return model.id;
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "_id";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Full-column insert including _id; bindToStatement fills its six placeholders, binding the id
    // first.
    return "INSERT INTO `chapter_content`(`_id`,`book_id`,`chapter_id`,`update_time`,`content`,`encoded`) VALUES (?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Seven placeholders: the first six set every column and the seventh is the WHERE key, which
    // is why bindToUpdateStatement binds model.id twice.
    return "UPDATE `chapter_content` SET `_id`=?,`book_id`=?,`chapter_id`=?,`update_time`=?,`content`=?,`encoded`=? WHERE `_id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `chapter_content` WHERE `_id`=?";
  }

  @Override
  public final String getInsertStatementQuery() {
    // Leaves out _id so SQLite picks the next key itself; bindToInsertStatement with start 0 fills
    // these five placeholders.
    return "INSERT INTO `chapter_content`(`book_id`,`chapter_id`,`update_time`,`content`,`encoded`) VALUES (?,?,?,?,?)";
  }

  @Override
  public final void bindToInsertValues(ContentValues values, ChapterContent model) {
    values.put("`book_id`", model.bookId);
    values.put("`chapter_id`", model.chapterId);
    values.put("`update_time`", model.updateTime);
    if (model.content != null) {
      values.put("`content`", model.content);
    } else {
      values.putNull("`content`");
    }

    // Booleans are stored as INTEGER 1 or 0.
    values.put("`encoded`", model.encoded ? 1 : 0);
  }

  @Override
  public final void bindToContentValues(ContentValues values, ChapterContent model) {
    values.put("`_id`", model.id);
    // Putting _id ahead of the other values gives the same columns as the full insert;
    // bindToInsertValues on its own omits the key.
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, ChapterContent model,
      int start) {
    // Positions are offset by start: with start 0, book_id goes to placeholder 1 and encoded to 5.
    // With start 1, which bindToStatement passes after binding the id at 1, they move to 2 through
    // 6.
    statement.bindLong(1 + start, model.bookId);
    statement.bindLong(2 + start, model.chapterId);
    statement.bindLong(3 + start, model.updateTime);
    // A null content binds SQL NULL rather than a string.
    statement.bindStringOrNull(4 + start, model.content);
    statement.bindLong(5 + start, model.encoded ? 1L : 0L);
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, ChapterContent model) {
    statement.bindLong(1, model.id);
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, ChapterContent model) {
    statement.bindLong(1, model.id);
    statement.bindLong(2, model.bookId);
    statement.bindLong(3, model.chapterId);
    statement.bindLong(4, model.updateTime);
    statement.bindStringOrNull(5, model.content);
    statement.bindLong(6, model.encoded ? 1L : 0L);
    statement.bindLong(7, model.id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, ChapterContent model) {
    statement.bindLong(1, model.id);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, ChapterContent model) {
    model.id = cursor.getLongOrDefault("_id");
    model.bookId = cursor.getLongOrDefault("book_id");
    model.chapterId = cursor.getLongOrDefault("chapter_id");
    model.updateTime = cursor.getLongOrDefault("update_time");
    model.content = cursor.getStringOrDefault("content");
    // Unlike the other columns, encoded is read by index, so a missing column (index -1) and a
    // NULL value both fall back to false instead of reaching getBoolean.
    int index_encoded = cursor.getColumnIndex("encoded");
    if(index_encoded != -1 && !cursor.isNull(index_encoded)) {
      model.encoded = cursor.getBoolean(index_encoded);
    } else {
      model.encoded = false;
    }
  }

  @Override
  public final boolean exists(ChapterContent model, DatabaseWrapper wrapper) {
    // An id of 0 or less means the model was never inserted, so the short-circuit answers false
    // without a query; otherwise it counts rows with this _id.
    return model.id > 0 && SQLite.selectCountOf()
    .from(ChapterContent.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(ChapterContent model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(_id.eq(model.id));
    return clause;
  }

  @Override
  public final String getCreationQuery() {
    // chapter_id is UNIQUE ON CONFLICT REPLACE. Inserting content for a chapter that already has a
    // row deletes that row and inserts the new one with a fresh _id, so each chapter holds at most
    // one stored content.
    return "CREATE TABLE IF NOT EXISTS `chapter_content`(`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `book_id` INTEGER, `chapter_id` INTEGER UNIQUE ON CONFLICT REPLACE, `update_time` INTEGER, `content` TEXT, `encoded` INTEGER)";
  }

  @Override
  public final String getTableName() {
    return "`chapter_content`";
  }
}
