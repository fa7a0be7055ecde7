/*
 * Maps SearchHistory objects to rows of the search_history table. The static Property fields name
 * the three columns for building queries. The bind methods copy model fields into ContentValues or
 * statement parameters, in the column order of the SQL strings below, and loadFromCursor copies a
 * row back into a model. The id field is the autoincrement key, and update, delete and exists all
 * find the row by it.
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

public final class SearchHistory_Table extends ModelAdapter<SearchHistory> {
  public static final Property<Long> _id = new Property<Long>(SearchHistory.class, "_id");

  public static final Property<String> word = new Property<String>(SearchHistory.class, "word");

  public static final Property<Long> time = new Property<Long>(SearchHistory.class, "time");

  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{_id,word,time};

  public SearchHistory_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<SearchHistory> getModelClass() {
    return SearchHistory.class;
  }

  @Override
  public final SearchHistory newInstance() {
    return new SearchHistory();
  }

  @Override
  public final Property getProperty(String name) {
    // The name is backtick-quoted first, so both word and `word` reach the same case; any other
    // name throws below.
    String columnName = QueryBuilder.quoteIfNeeded(name);
    switch (columnName) {
      case "`_id`": {
        return _id;
      }
      case "`word`": {
        return word;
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
  public final void updateAutoIncrement(SearchHistory model, Number id) {
    // Writes the key SQLite assigned on insert back into the model; longValue turns any Number
    // into a long, so an Integer 7 becomes 7L.
    model.id= id.longValue();
  }

  @Override
  public final Number getAutoIncrementingId(SearchHistory model) {
    return model.id;
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, SearchHistory model) {
    // Leaves out _id so that the AUTOINCREMENT column picks the key; a null word is stored as SQL
    // NULL.
    values.put("`word`", model.word != null ? model.word : null);
    values.put("`time`", model.time);
  }

  @Override
  public final void bindToContentValues(ContentValues values, SearchHistory model) {
    values.put("`_id`", model.id);
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, SearchHistory model,
      int start) {
    // start shifts every index: with 0, word goes to 1 and time to 2 for the two-column insert
    // query, while bindToStatement passes 1 because it has already put _id at 1.
    statement.bindStringOrNull(1 + start, model.word);
    statement.bindLong(2 + start, model.time);
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, SearchHistory model) {
    statement.bindLong(1, model.id);
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, SearchHistory model) {
    // Index 1 is the SET value and index 4 the WHERE value; both take the same id, so the row
    // keeps its key and only word and time change.
    statement.bindLong(1, model.id);
    statement.bindStringOrNull(2, model.word);
    statement.bindLong(3, model.time);
    statement.bindLong(4, model.id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, SearchHistory model) {
    statement.bindLong(1, model.id);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, SearchHistory model) {
    // Columns are read by name, so cursor column order does not matter; a missing or NULL column
    // yields 0 or null instead of throwing.
    model.id = cursor.getLongOrDefault("_id");
    model.word = cursor.getStringOrDefault("word");
    model.time = cursor.getLongOrDefault("time");
  }

  @Override
  public final boolean exists(SearchHistory model, DatabaseWrapper wrapper) {
    // A model whose id is still 0 returns false without querying; otherwise this checks for a row
    // with that _id.
    return model.id > 0 && SQLite.selectCountOf()
    .from(SearchHistory.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(SearchHistory model) {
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
    return "INSERT INTO `search_history`(`_id`,`word`,`time`) VALUES (?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // UNIQUE ON CONFLICT REPLACE on word: inserting a word already present deletes the old row and
    // adds a new one with a fresh _id and the new time, so each word appears once.
    return "CREATE TABLE IF NOT EXISTS `search_history`(`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `word` TEXT UNIQUE ON CONFLICT REPLACE, `time` INTEGER)";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `search_history` WHERE `_id`=?";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `search_history`(`word`,`time`) VALUES (?,?)";
  }

  @Override
  public final String getTableName() {
    return "`search_history`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `search_history` SET `_id`=?,`word`=?,`time`=? WHERE `_id`=?";
  }
}
