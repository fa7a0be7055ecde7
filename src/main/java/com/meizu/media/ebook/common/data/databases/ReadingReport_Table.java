/*
 * Maps ReadingReport objects to the SQLite table reading_report for DBFlow. Property constants
 * name the columns, the bind methods write model fields into ContentValues or numbered statement
 * slots, and loadFromCursor reads a row back. The key is the text column request_id, not a
 * generated number, so exists, updates and deletes all match on the model's requestId and nothing
 * is written back after an insert. Each positional bind must keep the column order of the SQL
 * string it fills, so a column change means editing the creation, compiled and update strings and
 * the bind methods together.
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

/**
 * The eleven columns of ALL_COLUMN_PROPERTIES follow the order used by every SQL string here, and
 * no column is generated by the database.
 */
public final class ReadingReport_Table extends ModelAdapter<ReadingReport> {

  /** The Constant book_id. */
  public static final Property<Long> book_id = new Property<>(ReadingReport.class, "book_id");

  /** The Constant local_book_id. */
  public static final Property<String> local_book_id =
          new Property<>(ReadingReport.class, "local_book_id");

  /** The Constant user_id. */
  public static final Property<Long> user_id = new Property<>(ReadingReport.class, "user_id");

  /** The Constant book_type. */
  public static final Property<Integer> book_type =
          new Property<>(ReadingReport.class, "book_type");

  /** The Constant read_type. */
  public static final Property<Integer> read_type =
          new Property<>(ReadingReport.class, "read_type");

  /** The Constant book_name. */
  public static final Property<String> book_name =
          new Property<>(ReadingReport.class, "book_name");

  /** The Constant start_time. */
  public static final Property<Long> start_time =
          new Property<>(ReadingReport.class, "start_time");

  /** The Constant end_time. */
  public static final Property<Long> end_time = new Property<>(ReadingReport.class, "end_time");

  /** The Constant effective_time. */
  public static final Property<Long> effective_time =
          new Property<>(ReadingReport.class, "effective_time");

  /** The Constant request_id. */
  public static final Property<String> request_id =
          new Property<>(ReadingReport.class, "request_id");

  /** The Constant session_id. */
  public static final Property<String> session_id =
          new Property<>(ReadingReport.class, "session_id");

  /** The Constant ALL_COLUMN_PROPERTIES. */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{
          book_id, local_book_id, user_id, book_type, read_type, book_name,
          start_time, end_time, effective_time, request_id, session_id};

  /**
   * Instantiates a new reading report table.
   *
   * @param databaseDefinition the database definition
   */
  public ReadingReport_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<ReadingReport> getModelClass() {
    return ReadingReport.class;
  }

  @Override
  public final ReadingReport newInstance() {
    return new ReadingReport();
  }

  @Override
  public final Property getProperty(String columnName) {
    // quoteIfNeeded adds backticks to a bare name, so user_id and `user_id` both match.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`book_id`":
        return book_id;
      case "`local_book_id`":
        return local_book_id;
      case "`user_id`":
        return user_id;
      case "`book_type`":
        return book_type;
      case "`read_type`":
        return read_type;
      case "`book_name`":
        return book_name;
      case "`start_time`":
        return start_time;
      case "`end_time`":
        return end_time;
      case "`effective_time`":
        return effective_time;
      case "`request_id`":
        return request_id;
      case "`session_id`":
        return session_id;
      default:
        // Any other name is rejected, including a ReadingRecord column such as _id.
        throw new IllegalArgumentException(
                "Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, ReadingReport model) {

    // The values are keyed by column name, so the order of these puts does not matter, unlike the
    // statement binds below.
    values.put("`book_id`", model.bookId);
    values.put("`local_book_id`",
            model.localBookId != null ? model.localBookId : null);
    values.put("`user_id`", model.userId);
    values.put("`book_type`", model.bookType);
    values.put("`read_type`", model.readType);
    values.put("`book_name`", model.bookName != null ? model.bookName : null);
    values.put("`start_time`", model.startTime);
    values.put("`end_time`", model.endTime);
    values.put("`effective_time`", model.effectiveTime);
    values.put("`request_id`",
            model.requestId != null ? model.requestId : null);
    values.put("`session_id`",
            model.sessionId != null ? model.sessionId : null);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, ReadingReport model,
                                          int start) {

    // Slots 1 + start to 11 + start follow the column list of getCompiledStatementQuery, with
    // request_id at 10 + start and session_id last.
    statement.bindLong(1 + start, model.bookId);
    statement.bindStringOrNull(2 + start, model.localBookId);
    statement.bindLong(3 + start, model.userId);
    // The int fields bookType and readType are bound as longs, and the table stores both as
    // INTEGER.
    statement.bindLong(4 + start, model.bookType);
    statement.bindLong(5 + start, model.readType);
    statement.bindStringOrNull(6 + start, model.bookName);
    statement.bindLong(7 + start, model.startTime);
    statement.bindLong(8 + start, model.endTime);
    statement.bindLong(9 + start, model.effectiveTime);
    statement.bindStringOrNull(10 + start, model.requestId);
    statement.bindStringOrNull(11 + start, model.sessionId);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, ReadingReport model) {
    // Slots 1 to 11 fill the SET list, and slot 12 fills the WHERE clause.
    statement.bindLong(1, model.bookId);
    statement.bindStringOrNull(2, model.localBookId);
    statement.bindLong(3, model.userId);
    statement.bindLong(4, model.bookType);
    statement.bindLong(5, model.readType);
    statement.bindStringOrNull(6, model.bookName);
    statement.bindLong(7, model.startTime);
    statement.bindLong(8, model.endTime);
    statement.bindLong(9, model.effectiveTime);
    statement.bindStringOrNull(10, model.requestId);
    statement.bindStringOrNull(11, model.sessionId);
    // The WHERE value is the model's current requestId, the same value written at slot 10. If
    // requestId is changed on a loaded model, the update targets the new value rather than the row
    // the model came from.
    statement.bindStringOrNull(12, model.requestId);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, ReadingReport model) {
    // Rows are matched by requestId alone.
    statement.bindStringOrNull(1, model.requestId);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor,
                                   ReadingReport model) {

    // Reads by column name; a missing or NULL column falls back to 0 or null instead of throwing.
    model.bookId = cursor.getLongOrDefault("book_id");
    model.localBookId = cursor.getStringOrDefault("local_book_id");
    model.userId = cursor.getLongOrDefault("user_id");
    model.bookType = cursor.getIntOrDefault("book_type");
    model.readType = cursor.getIntOrDefault("read_type");
    model.bookName = cursor.getStringOrDefault("book_name");
    model.startTime =
            cursor.getLongOrDefault("start_time");
    model.endTime = cursor.getLongOrDefault("end_time");
    model.effectiveTime =
            cursor.getLongOrDefault("effective_time");
    model.requestId = cursor.getStringOrDefault("request_id");
    model.sessionId = cursor.getStringOrDefault("session_id");
  }

  @Override
  public final boolean exists(ReadingReport model, DatabaseWrapper wrapper) {
    // Nothing is checked before the query, so every call runs a COUNT matched on request_id.
    return SQLite.selectCountOf().from(ReadingReport.class)
            .where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(ReadingReport model) {
    OperatorGroup clause = OperatorGroup.clause();
    // Matching request_id to model.requestId is the clause that exists counts against.
    clause.and(request_id.eq(model.requestId));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    // The string break after effective_time falls inside its backticks. The pieces join to
    // `effective_time`,`request_id`, giving 11 names for the 11 placeholders.
    return "INSERT INTO `reading_report`(`book_id`,`local_book_id`,`user_id`,"
            + "`book_type`,`read_type`,`book_name`,`start_time`,`end_time`,`effective_time"
            + "`,`request_id`,`session_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getTableName() {
    return "`reading_report`";
  }

  @Override
  public final String getCreationQuery() {
    // request_id is the PRIMARY KEY, so SQLite rejects a second row with the same non-null request
    // id. IF NOT EXISTS leaves an existing table untouched, so new columns added here do not reach
    // it.
    return "CREATE TABLE IF NOT EXISTS `reading_report`(`book_id` INTEGER, "
            + "`local_book_id` TEXT, `user_id` INTEGER, `book_type` INTEGER, `read_type` "
            + "INTEGER, `book_name` TEXT, `start_time` INTEGER, `end_time` INTEGER, "
            + "`effective_time` INTEGER, `request_id` TEXT, `session_id` TEXT, PRIMARY KEY("
            + "`request_id`))";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // There are twelve placeholders: eleven SET values, request_id among them, and then the WHERE
    // key.
    return "UPDATE `reading_report` SET `book_id`=?,`local_book_id`=?,`user_id`=?,"
            + "`book_type`=?,`read_type`=?,`book_name`=?,`start_time`=?,`end_time`=?,"
            + "`effective_time`=?,`request_id`=?,`session_id`=? WHERE `request_id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `reading_report` WHERE `request_id`=?";
  }
}
