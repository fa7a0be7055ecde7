/*
 * Maps UserAuthentication objects to and from the user_authentication table for DBFlow. The
 * Property fields name the columns used by queries such as UserAuthentication.load. The bind
 * methods write model fields into ContentValues or numbered statement slots in the order set by
 * the SQL strings below, and loadFromCursor reads a result row back. Rows are identified by the
 * auto-increment _id for updates, deletes and existence checks, while uid is held unique by the
 * table definition.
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

public final class UserAuthentication_Table extends ModelAdapter<UserAuthentication> {
  /**
   * Column handles for where clauses. Each name matches a column in the creation query, while the
   * model fields use camelCase names such as accessToken.
   */
  public static final Property<Long> _id = new Property<Long>(UserAuthentication.class, "_id");

  /**
   * A numeric column here, unlike the text uid column of un_publish_comment.
   */
  public static final Property<Long> uid = new Property<Long>(UserAuthentication.class, "uid");

  public static final Property<String> user_state = new Property<String>(UserAuthentication.class, "user_state");

  public static final Property<String> access_token = new Property<String>(UserAuthentication.class, "access_token");

  public static final Property<String> refresh_token = new Property<String>(UserAuthentication.class, "refresh_token");

  public static final Property<String> token_type = new Property<String>(UserAuthentication.class, "token_type");

  public static final Property<Long> expire_time = new Property<Long>(UserAuthentication.class, "expire_time");

  /**
   * The database adapter for {@link UserAuthentication}.
   */
  public UserAuthentication_Table(DatabaseDefinition holder) {
      super(holder);
  }

  @Override
  public final Class<UserAuthentication> getModelClass() {
      return UserAuthentication.class;
  }

  @Override
  public final UserAuthentication newInstance() {
      return new UserAuthentication();
  }

  @Override
  public final Property getProperty(String name) {
      // Quoting first lets both access_token and `access_token` match the same case. A name
      // outside the seven columns throws instead of returning null.
      name = QueryBuilder.quoteIfNeeded(name);
      switch (name) {
          case "`_id`": {
              return _id;
          }
          case "`uid`": {
              return uid;
          }
          case "`user_state`": {
              return user_state;
          }
          case "`access_token`": {
              return access_token;
          }
          case "`refresh_token`": {
              return refresh_token;
          }
          case "`token_type`": {
              return token_type;
          }
          case "`expire_time`": {
              return expire_time;
          }
          default: {
              throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
          }
      }
  }

  @Override
  public final void updateAutoIncrement(UserAuthentication model, Number id) {
    // Called after an insert to copy the generated _id into the model, which later updates and
    // deletes depend on.
    model.id = id.longValue();
  }

  @Override
  public final Number getAutoIncrementingId(UserAuthentication model) {
    return model.id;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "_id";
  }

  /**
   * Listed in the same order as the columns in the creation query.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = {_id,uid,user_state,access_token,refresh_token,token_type,expire_time};

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, UserAuthentication model) {
    // _id is left out so that SQLite assigns it.
    values.put("`uid`", model.uid);
    values.put("`user_state`", model.userState != null ? model.userState : null);
    values.put("`access_token`", model.accessToken != null ? model.accessToken : null);
    values.put("`refresh_token`", model.refreshToken != null ? model.refreshToken : null);
    values.put("`token_type`", model.tokenType != null ? model.tokenType : null);
    values.put("`expire_time`", model.expireTime);
  }

  @Override
  public final void bindToContentValues(ContentValues values, UserAuthentication model) {
    // Adds _id on top of the insert values for writes where the key is known.
    values.put("`_id`", model.id);
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, UserAuthentication model,
      int start) {
    // Slots start+1 to start+6 follow getInsertStatementQuery. With start 0, uid lands in slot 1
    // and expireTime in slot 6.
    statement.bindLong(1 + start, model.uid);
    statement.bindStringOrNull(2 + start, model.userState);
    statement.bindStringOrNull(3 + start, model.accessToken);
    statement.bindStringOrNull(4 + start, model.refreshToken);
    statement.bindStringOrNull(5 + start, model.tokenType);
    statement.bindLong(6 + start, model.expireTime);
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, UserAuthentication model) {
    // Binds _id to slot 1 of getCompiledStatementQuery and shifts the other six fields into slots
    // 2 to 7.
    statement.bindLong(1, model.id);
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, UserAuthentication model) {
    // Slots 1 to 7 fill the SET list and slot 8 fills the WHERE _id of getUpdateStatementQuery, so
    // id appears twice.
    statement.bindLong(1, model.id);
    statement.bindLong(2, model.uid);
    statement.bindStringOrNull(3, model.userState);
    statement.bindStringOrNull(4, model.accessToken);
    statement.bindStringOrNull(5, model.refreshToken);
    statement.bindStringOrNull(6, model.tokenType);
    statement.bindLong(7, model.expireTime);
    statement.bindLong(8, model.id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, UserAuthentication model) {
    statement.bindLong(1, model.id);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, UserAuthentication model) {
    // A NULL or absent column yields 0 for numeric fields and null for the token and state
    // strings.
    model.id = cursor.getLongOrDefault("_id");
    model.uid = cursor.getLongOrDefault("uid");
    model.userState = cursor.getStringOrDefault("user_state");
    model.accessToken = cursor.getStringOrDefault("access_token");
    model.refreshToken = cursor.getStringOrDefault("refresh_token");
    model.tokenType = cursor.getStringOrDefault("token_type");
    model.expireTime = cursor.getLongOrDefault("expire_time");
  }

  @Override
  public final boolean exists(UserAuthentication model, DatabaseWrapper wrapper) {
    // Returns false straight away for an id of 0 or below; otherwise it counts rows with the same
    // _id.
    return model.id > 0 && SQLite.selectCountOf()
    .from(UserAuthentication.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(UserAuthentication model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(_id.eq(model.id));
    return clause;
  }

  @Override
  public final String getCreationQuery() {
    // uid is declared UNIQUE ON CONFLICT FAIL. Inserting a second row for a stored uid makes that
    // statement fail and leaves the existing row unchanged, so new tokens for a known user are
    // written by an update keyed on _id.
    return "CREATE TABLE IF NOT EXISTS `user_authentication`(`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `uid` INTEGER UNIQUE ON CONFLICT FAIL, `user_state` TEXT, `access_token` TEXT, `refresh_token` TEXT, `token_type` TEXT, `expire_time` INTEGER)";
  }

  @Override
  public final String getInsertStatementQuery() {
    // Used with bindToInsertStatement at start 0; _id is generated.
    return "INSERT INTO `user_authentication`(`uid`,`user_state`,`access_token`,`refresh_token`,`token_type`,`expire_time`) VALUES (?,?,?,?,?,?)";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `user_authentication` WHERE `_id`=?";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Rewrites every column, including _id, on the row selected by the value bound to slot 8.
    return "UPDATE `user_authentication` SET `_id`=?,`uid`=?,`user_state`=?,`access_token`=?,`refresh_token`=?,`token_type`=?,`expire_time`=? WHERE `_id`=?";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `user_authentication`(`_id`,`uid`,`user_state`,`access_token`,`refresh_token`,`token_type`,`expire_time`) VALUES (?,?,?,?,?,?,?)";
  }

  @Override
  public final String getTableName() {
    return "`user_authentication`";
  }
}
