/*
 * Maps UnPublishComment objects to and from the un_publish_comment table for DBFlow. The static
 * Property fields name each column for query building. The bind methods copy model fields into
 * ContentValues or numbered statement slots, and loadFromCursor copies a result row back into a
 * model. The SQL strings returned at the bottom fix the column and placeholder order that the bind
 * methods follow, so the two have to stay in step.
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

public final class UnPublishComment_Table extends ModelAdapter<UnPublishComment> {
  /**
   * Column handles used in where clauses. Each name matches a column in the creation query;
   * comment_id is the column behind the commentId field.
   */
  public static final Property<Long> _id = new Property<Long>(UnPublishComment.class, "_id");

  public static final Property<String> uid = new Property<String>(UnPublishComment.class, "uid");

  public static final Property<Integer> type = new Property<Integer>(UnPublishComment.class, "type");

  public static final Property<Long> comment_id = new Property<Long>(UnPublishComment.class, "comment_id");

  public static final Property<String> content = new Property<String>(UnPublishComment.class, "content");

  public static final Property<Long> refId = new Property<Long>(UnPublishComment.class, "refId");

  public static final Property<Long> time = new Property<Long>(UnPublishComment.class, "time");

  /**
   * The database adapter for {@link UnPublishComment}.
   */
  public UnPublishComment_Table(DatabaseDefinition holder) {
      super(holder);
  }

  @Override
  public final Class<UnPublishComment> getModelClass() {
      return UnPublishComment.class;
  }

  @Override
  public final UnPublishComment newInstance() {
      return new UnPublishComment();
  }

  @Override
  public final Property getProperty(String name) {
      // Names may arrive with or without backticks. Quoting first lets both uid and `uid` reach
      // the same case, while any name outside the seven columns throws.
      name = QueryBuilder.quoteIfNeeded(name);
      switch (name) {
          case "`_id`": {
              return _id;
          }
          case "`uid`": {
              return uid;
          }
          case "`type`": {
              return type;
          }
          case "`comment_id`": {
              return comment_id;
          }
          case "`content`": {
              return content;
          }
          case "`refId`": {
              return refId;
          }
          case "`time`": {
              return time;
          }
          default: {
              throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
          }
      }
  }

  @Override
  public final void updateAutoIncrement(UnPublishComment model, Number id) {
    // Called after an insert to write the generated _id back into the model, so that later update,
    // delete and exists calls can find the row by it.
    model.id = id.longValue();
  }

  @Override
  public final Number getAutoIncrementingId(UnPublishComment model) {
    return model.id;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "_id";
  }

  /**
   * Listed in the same order as the columns in the creation query.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = {_id,uid,type,comment_id,content,refId,time};

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, UnPublishComment model) {
    // _id is left out so that SQLite assigns it through AUTOINCREMENT.
    values.put("`uid`", model.uid != null ? model.uid : null);
    values.put("`type`", model.type);
    values.put("`comment_id`", model.commentId);
    values.put("`content`", model.content != null ? model.content : null);
    values.put("`refId`", model.refId);
    values.put("`time`", model.time);
  }

  @Override
  public final void bindToContentValues(ContentValues values, UnPublishComment model) {
    // Unlike bindToInsertValues, this includes _id, for writes where the key is already known.
    values.put("`_id`", model.id);
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, UnPublishComment model,
      int start) {
    // Slots start+1 to start+6 follow the column list of getInsertStatementQuery. With start 0,
    // uid goes to slot 1 and time to slot 6.
    statement.bindStringOrNull(1 + start, model.uid);
    statement.bindLong(2 + start, (long)model.type);
    statement.bindLong(3 + start, model.commentId);
    statement.bindStringOrNull(4 + start, model.content);
    statement.bindLong(5 + start, model.refId);
    statement.bindLong(6 + start, model.time);
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, UnPublishComment model) {
    // Slot 1 takes _id for getCompiledStatementQuery. The remaining fields are shifted by a start
    // of 1 into slots 2 to 7.
    statement.bindLong(1, model.id);
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, UnPublishComment model) {
    // Slots 1 to 7 fill the SET list of getUpdateStatementQuery and slot 8 fills the WHERE _id, so
    // id is bound twice.
    statement.bindLong(1, model.id);
    statement.bindStringOrNull(2, model.uid);
    statement.bindLong(3, (long)model.type);
    statement.bindLong(4, model.commentId);
    statement.bindStringOrNull(5, model.content);
    statement.bindLong(6, model.refId);
    statement.bindLong(7, model.time);
    statement.bindLong(8, model.id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, UnPublishComment model) {
    statement.bindLong(1, model.id);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, UnPublishComment model) {
    // Reads by column name. A NULL or absent column gives 0 for numeric fields and null for
    // strings.
    model.id = cursor.getLongOrDefault("_id");
    model.uid = cursor.getStringOrDefault("uid");
    model.type = cursor.getIntOrDefault("type");
    model.commentId = cursor.getLongOrDefault("comment_id");
    model.content = cursor.getStringOrDefault("content");
    model.refId = cursor.getLongOrDefault("refId");
    model.time = cursor.getLongOrDefault("time");
  }

  @Override
  public final boolean exists(UnPublishComment model, DatabaseWrapper wrapper) {
    // A model whose id is 0 or below counts as not stored, without running a query. Otherwise it
    // checks for a row with the same _id.
    return model.id > 0 && SQLite.selectCountOf()
    .from(UnPublishComment.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(UnPublishComment model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(_id.eq(model.id));
    return clause;
  }

  @Override
  public final String getCreationQuery() {
    // With UNIQUE ON CONFLICT REPLACE, inserting a draft whose uid, type, comment_id and refId
    // match an existing row deletes that row and stores the new one under a new _id. SQLite treats
    // NULLs in a unique key as distinct, so rows with a null uid never conflict this way.
    return "CREATE TABLE IF NOT EXISTS `un_publish_comment`(`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `uid` TEXT, `type` INTEGER, `comment_id` INTEGER, `content` TEXT, `refId` INTEGER, `time` INTEGER, UNIQUE(`uid`,`type`,`comment_id`,`refId`) ON CONFLICT REPLACE)";
  }

  @Override
  public final String getInsertStatementQuery() {
    // Paired with bindToInsertStatement at start 0; _id is omitted so that it is generated.
    return "INSERT INTO `un_publish_comment`(`uid`,`type`,`comment_id`,`content`,`refId`,`time`) VALUES (?,?,?,?,?,?)";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `un_publish_comment` WHERE `_id`=?";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // The SET list rewrites _id as well. The row to change is picked by the value bound to slot 8.
    return "UPDATE `un_publish_comment` SET `_id`=?,`uid`=?,`type`=?,`comment_id`=?,`content`=?,`refId`=?,`time`=? WHERE `_id`=?";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Paired with bindToStatement, which binds _id into the first placeholder.
    return "INSERT INTO `un_publish_comment`(`_id`,`uid`,`type`,`comment_id`,`content`,`refId`,`time`) VALUES (?,?,?,?,?,?,?)";
  }

  @Override
  public final String getTableName() {
    return "`un_publish_comment`";
  }
}
