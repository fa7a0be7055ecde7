/*
 * Maps ComboItem objects to the bookcoin_combo table for DBFlow, binding five fields into
 * statements or ContentValues and loading them back from cursors. Unlike the chapter tables, _id
 * here is a plain primary key with no autoincrement. The model's own id is therefore written on
 * each insert and is the key that update, delete and exists use. ComboItem's type field has no
 * column here and is neither written nor read.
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

public final class ComboItem_Table extends ModelAdapter<ComboItem> {
  public static final Property<Long> _id = new Property<Long>(ComboItem.class, "_id");

  public static final Property<Integer> price = new Property<Integer>(ComboItem.class, "price");

  public static final Property<Integer> book_coin_count = new Property<Integer>(ComboItem.class, "book_coin_count");

  public static final Property<Integer> bonus_coin_count = new Property<Integer>(ComboItem.class, "bonus_coin_count");

  public static final Property<String> name = new Property<String>(ComboItem.class, "name");

  /**
   * Five columns, in the order shared by the insert, update and creation SQL.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{_id,price,book_coin_count,bonus_coin_count,name};

  public ComboItem_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<ComboItem> getModelClass() {
    return ComboItem.class;
  }

  @Override
  public final ComboItem newInstance() {
    return new ComboItem();
  }

  @Override
  public final Property getProperty(String columnName) {
    // Quoting makes price and `price` reach the same case; any other name throws.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`_id`": {
        return _id;
      }
      case "`price`": {
        return price;
      }
      case "`book_coin_count`": {
        return book_coin_count;
      }
      case "`bonus_coin_count`": {
        return bonus_coin_count;
      }
      case "`name`": {
        return name;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final String getTableName() {
    return "`bookcoin_combo`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `bookcoin_combo` SET `_id`=?,`price`=?,`book_coin_count`=?,`bonus_coin_count`=?,`name`=? WHERE `_id`=?";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Inserts always carry _id, since the table does not generate it; two items with the same id
    // collide on the primary key.
    return "INSERT INTO `bookcoin_combo`(`_id`,`price`,`book_coin_count`,`bonus_coin_count`,`name`) VALUES (?,?,?,?,?)";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `bookcoin_combo` WHERE `_id`=?";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, ComboItem model) {
    // The id goes in with the other values because it is the row key supplied by the model, not
    // generated.
    values.put("`_id`", model.id);
    values.put("`price`", model.price);
    values.put("`book_coin_count`", model.bookCoinCount);
    values.put("`bonus_coin_count`", model.bonusCoinCount);
    if (model.name != null) {
      values.put("`name`", model.name);
    } else {
      values.putNull("`name`");
    }
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, ComboItem model,
      int start) {
    // With start 0, the five fields fill placeholders 1 to 5 of the compiled insert; a larger
    // start shifts them all by that amount.
    statement.bindLong(1 + start, model.id);
    statement.bindLong(2 + start, model.price);
    statement.bindLong(3 + start, model.bookCoinCount);
    statement.bindLong(4 + start, model.bonusCoinCount);
    statement.bindStringOrNull(5 + start, model.name);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, ComboItem model) {
    // The id is bound at 1 for the SET clause and again at 6 for WHERE _id=?.
    statement.bindLong(1, model.id);
    statement.bindLong(2, model.price);
    statement.bindLong(3, model.bookCoinCount);
    statement.bindLong(4, model.bonusCoinCount);
    statement.bindStringOrNull(5, model.name);
    statement.bindLong(6, model.id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, ComboItem model) {
    statement.bindLong(1, model.id);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, ComboItem model) {
    // Each value comes from its named column, or from a default if the column is absent or NULL.
    model.id = cursor.getLongOrDefault("_id");
    model.price = cursor.getIntOrDefault("price");
    model.bookCoinCount = cursor.getIntOrDefault("book_coin_count");
    model.bonusCoinCount = cursor.getIntOrDefault("bonus_coin_count");
    model.name = cursor.getStringOrDefault("name");
  }

  @Override
  public final boolean exists(ComboItem model, DatabaseWrapper wrapper) {
    // Unlike the chapter tables, there is no id > 0 shortcut: a count query runs for every id, 0
    // included.
    return SQLite.selectCountOf()
    .from(ComboItem.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(ComboItem model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(_id.eq(model.id));
    return clause;
  }

  @Override
  public final String getCreationQuery() {
    // PRIMARY KEY(_id) without AUTOINCREMENT, so row ids come from the models being saved.
    return "CREATE TABLE IF NOT EXISTS `bookcoin_combo`(`_id` INTEGER, `price` INTEGER, `book_coin_count` INTEGER, `bonus_coin_count` INTEGER, `name` TEXT, PRIMARY KEY(`_id`))";
  }
}
