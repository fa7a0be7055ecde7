/*
 * DBFlow ModelAdapter that maps BookUpdateNotification to the `book_update_notification` table,
 * whose primary key is the (user_id, book_id) pair. DBFlow calls its bind methods to fill the
 * positional parameters of the insert, update and delete SQL returned further down, calls
 * loadFromCursor to rebuild a model from a query row, and uses getPrimaryConditionClause both for
 * exists and for the WHERE parts. The parameter order in each bind method must match the column
 * order in its SQL string.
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

public final class BookUpdateNotification_Table extends ModelAdapter<BookUpdateNotification> {
  /**
   * Static column handles used by the model's query builders, for example user_id.eq(userId) in
   * BookUpdateNotification.
   */
  public static final Property<Long> user_id = new Property(BookUpdateNotification.class, "user_id");

  public static final Property<Long> book_id = new Property(BookUpdateNotification.class, "book_id");

  public static final Property<Boolean> is_checked = new Property(BookUpdateNotification.class, "is_checked");

  /**
   * Listed in the same order as the insert columns: user_id, book_id, is_checked.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{user_id,book_id,is_checked};

  public BookUpdateNotification_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<BookUpdateNotification> getModelClass() {
    return BookUpdateNotification.class;
  }

  @Override
  public final BookUpdateNotification newInstance() {
    return new BookUpdateNotification();
  }

  @Override
  public final Property getProperty(String columnName) {
    // Quoting first lets callers pass either user_id or `user_id`; both reach the same case.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch(columnName) {
      case "`user_id`": {
        return user_id;
      }
      case "`book_id`": {
        return book_id;
      }
      case "`is_checked`": {
        return is_checked;
      }
      default: {
        // Any name outside these three columns is rejected rather than mapped to a default.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, BookUpdateNotification model) {
    values.put("`user_id`", model.userId);
    values.put("`book_id`", model.bookId);
    // SQLite has no boolean type, so true is written as 1 and false as 0.
    values.put("`is_checked`", model.isChecked ? 1 : 0);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, BookUpdateNotification model,
      int start) {
    // start shifts every index so these three values can sit after other bound parameters; with
    // start 0 they fill slots 1 to 3.
    statement.bindLong(1 + start, model.userId);
    statement.bindLong(2 + start, model.bookId);
    statement.bindLong(3 + start, model.isChecked ? 1 : 0);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, BookUpdateNotification model) {
    // Five slots: three SET values, then the two WHERE key values. Both key pairs come from the
    // same model fields, so in effect only is_checked changes.
    statement.bindLong(1, model.userId);
    statement.bindLong(2, model.bookId);
    statement.bindLong(3, model.isChecked ? 1 : 0);
    statement.bindLong(4, model.userId);
    statement.bindLong(5, model.bookId);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, BookUpdateNotification model) {
    // Order matches the DELETE query: user_id first, then book_id.
    statement.bindLong(1, model.userId);
    statement.bindLong(2, model.bookId);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, BookUpdateNotification model) {
    model.userId = cursor.getLongOrDefault("user_id");
    model.bookId = cursor.getLongOrDefault("book_id");
    // A missing column (index -1) or a NULL value both leave isChecked false instead of failing.
    int index_isChecked = cursor.getColumnIndex("is_checked");
    if(index_isChecked != -1 && !cursor.isNull(index_isChecked)) {
      model.isChecked = cursor.getBoolean(index_isChecked);
    } else {
      model.isChecked = false;
    }
  }

  @Override
  public final boolean exists(BookUpdateNotification model, DatabaseWrapper wrapper) {
    // Counts rows matching this model's key pair; hasData is true when that count is above zero.
    return SQLite.selectCountOf()
    .from(BookUpdateNotification.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(BookUpdateNotification model) {
    // Builds user_id = ? AND book_id = ?, the same key used by the update and delete queries.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(user_id.eq(model.userId));
    clause.and(book_id.eq(model.bookId));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `book_update_notification`(`user_id`,`book_id`,`is_checked`) VALUES (?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS makes table creation repeatable; the composite key allows one row per user and
    // book.
    return "CREATE TABLE IF NOT EXISTS `book_update_notification`(`user_id` INTEGER, `book_id` INTEGER, `is_checked` INTEGER, PRIMARY KEY(`user_id`, `book_id`))";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `book_update_notification` WHERE `user_id`=? AND `book_id`=?";
  }

  @Override
  public final String getTableName() {
    return "`book_update_notification`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `book_update_notification` SET `user_id`=?,`book_id`=?,`is_checked`=? WHERE `user_id`=? AND `book_id`=?";
  }
}
