/*
 * Maps BookshelfRecord objects to rows of the bookshelf_record SQLite table for the DBFlow ORM,
 * which calls these adapter methods when saving, updating, deleting, checking or loading a record.
 * The static Property fields name each column for typed queries, and ALL_COLUMN_PROPERTIES lists
 * them in table order. Inserts skip `_id` and let SQLite assign it, and the new id is then written
 * back through updateAutoIncrement. The bind methods must fill placeholders in exactly the column
 * order of the matching SQL string returned further down. Rows are unique on (uid, book_id,
 * book_type), and a conflicting write replaces the older row.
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

public final class BookshelfRecord_Table extends ModelAdapter<BookshelfRecord> {

  /**
   * Primary key column. It maps to the model field id rather than a field named after the column,
   * as updateAutoIncrement and loadFromCursor show.
   */
  public static final Property<Long> _id = new Property<Long>(BookshelfRecord.class, "_id");

  public static final Property<String> uid = new Property<String>(BookshelfRecord.class, "uid");

  public static final Property<Long> book_id = new Property<Long>(BookshelfRecord.class, "book_id");

  public static final Property<String> book_name = new Property<String>(BookshelfRecord.class, "book_name");

  public static final Property<Integer> book_type = new Property<Integer>(BookshelfRecord.class, "book_type");

  public static final Property<Long> localid = new Property<Long>(BookshelfRecord.class, "localid");

  public static final Property<String> image = new Property<String>(BookshelfRecord.class, "image");

  public static final Property<String> path = new Property<String>(BookshelfRecord.class, "path");

  public static final Property<String> image_online = new Property<String>(BookshelfRecord.class, "image_online");

  public static final Property<Integer> serial_count = new Property<Integer>(BookshelfRecord.class, "serial_count");

  public static final Property<Float> read_progress = new Property<Float>(BookshelfRecord.class, "read_progress");

  public static final Property<Long> touch_time = new Property<Long>(BookshelfRecord.class, "touch_time");

  public static final Property<Long> favor_time = new Property<Long>(BookshelfRecord.class, "favor_time");

  public static final Property<Integer> on_shelf = new Property<Integer>(BookshelfRecord.class, "on_shelf");

  public static final Property<Integer> newest_chapter = new Property<Integer>(BookshelfRecord.class, "newest_chapter");

  public static final Property<Long> update_time = new Property<Long>(BookshelfRecord.class, "update_time");

  public static final Property<Integer> from_type = new Property<Integer>(BookshelfRecord.class, "from_type");

  public static final Property<Long> from_id = new Property<Long>(BookshelfRecord.class, "from_id");

  public static final Property<Integer> cp_id = new Property<Integer>(BookshelfRecord.class, "cp_id");

  public static final Property<Integer> report_status = new Property<Integer>(BookshelfRecord.class, "report_status");

  public static final Property<String> cp_book_id = new Property<String>(BookshelfRecord.class, "cp_book_id");

  public static final Property<Long> file_size = new Property<Long>(BookshelfRecord.class, "file_size");

  public static final Property<String> entry_type = new Property<String>(BookshelfRecord.class, "entry_type");

  public static final Property<Long> entry_id = new Property<Long>(BookshelfRecord.class, "entry_id");

  public static final Property<String> entry_name = new Property<String>(BookshelfRecord.class, "entry_name");

  /**
   * Holds 25 entries in the same order as the columns of the creation query and of
   * getCompiledStatementQuery; keep all three in step when adding a column.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{_id,uid,book_id,book_name,book_type,localid,image,path,image_online,serial_count,read_progress,touch_time,favor_time,on_shelf,newest_chapter,update_time,from_type,from_id,cp_id,report_status,cp_book_id,file_size,entry_type,entry_id,entry_name};

  public BookshelfRecord_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<BookshelfRecord> getModelClass() {
    return BookshelfRecord.class;
  }

  @Override
  public final String getTableName() {
    return "`bookshelf_record`";
  }

  @Override
  public final BookshelfRecord newInstance() {
    return new BookshelfRecord();
  }

  @Override
  public final Property getProperty(String columnName) {
    // quoteIfNeeded adds backticks to a bare name, so both "uid" and "`uid`" reach the same case
    // below; any name not in this table throws instead of returning null.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`_id`": {
        return _id;
      }
      case "`uid`": {
        return uid;
      }
      case "`book_id`": {
        return book_id;
      }
      case "`book_name`": {
        return book_name;
      }
      case "`book_type`": {
        return book_type;
      }
      case "`localid`": {
        return localid;
      }
      case "`image`": {
        return image;
      }
      case "`path`": {
        return path;
      }
      case "`image_online`": {
        return image_online;
      }
      case "`serial_count`": {
        return serial_count;
      }
      case "`read_progress`": {
        return read_progress;
      }
      case "`touch_time`": {
        return touch_time;
      }
      case "`favor_time`": {
        return favor_time;
      }
      case "`on_shelf`": {
        return on_shelf;
      }
      case "`newest_chapter`": {
        return newest_chapter;
      }
      case "`update_time`": {
        return update_time;
      }
      case "`from_type`": {
        return from_type;
      }
      case "`from_id`": {
        return from_id;
      }
      case "`cp_id`": {
        return cp_id;
      }
      case "`report_status`": {
        return report_status;
      }
      case "`cp_book_id`": {
        return cp_book_id;
      }
      case "`file_size`": {
        return file_size;
      }
      case "`entry_type`": {
        return entry_type;
      }
      case "`entry_id`": {
        return entry_id;
      }
      case "`entry_name`": {
        return entry_name;
      }
      default:
       throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final void updateAutoIncrement(BookshelfRecord model, Number id) {
    // Receives the row id SQLite generated on insert. Storing it in model.id lets later exists,
    // update and delete calls, which all match on `_id`, find the new row.
    model.id = id.longValue();
  }

  @Override
  public final Number getAutoIncrementingId(BookshelfRecord model) {
    // Before the first insert this is normally 0, which exists treats as "not stored yet".
    return model.id;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    // Returned without backticks, unlike the ContentValues keys and the switch cases above.
    return "_id";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, BookshelfRecord model) {
    // `_id` is left out so SQLite's AUTOINCREMENT picks it. book_name is declared NOT NULL, so a
    // null bookName makes the insert fail with a constraint error. The other text columns accept
    // NULL.
    values.put("`uid`", model.uid != null ? model.uid : null);
    values.put("`book_id`", model.bookId);
    values.put("`book_name`", model.bookName != null ? model.bookName : null);
    values.put("`book_type`", model.bookType);
    values.put("`localid`", model.localid);
    values.put("`image`", model.image != null ? model.image : null);
    values.put("`path`", model.path != null ? model.path : null);
    values.put("`image_online`", model.imageOnline != null ? model.imageOnline : null);
    values.put("`serial_count`", model.serialCount);
    values.put("`read_progress`", model.readProgress);
    values.put("`touch_time`", model.touchTime);
    values.put("`favor_time`", model.favorTime);
    values.put("`on_shelf`", model.onShelf);
    values.put("`newest_chapter`", model.newestChapter);
    values.put("`update_time`", model.updateTime);
    values.put("`from_type`", model.fromType);
    values.put("`from_id`", model.fromId);
    values.put("`cp_id`", model.cpId);
    values.put("`report_status`", model.reportStatus);
    values.put("`cp_book_id`", model.cpBookId != null ? model.cpBookId : null);
    values.put("`file_size`", model.fileSize);
    values.put("`entry_type`", model.entryType != null ? model.entryType : null);
    values.put("`entry_id`", model.entryId);
    values.put("`entry_name`", model.entryName != null ? model.entryName : null);
  }

  @Override
  public final void bindToContentValues(ContentValues values, BookshelfRecord model) {
    // Adds the key first and then reuses the insert bindings, giving a full 25-column set for
    // writes that must keep the existing id.
    values.put("`_id`", model.id);
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, BookshelfRecord model, int start) {
    // Placeholder numbers follow the 24-column list of getInsertStatementQuery. start shifts every
    // index: with start 0, uid binds to position 1, and with start 1 (from bindToStatement), uid
    // binds to position 2, after `_id`.
    statement.bindStringOrNull(1 + start, model.uid);
    statement.bindLong(2 + start, model.bookId);
    statement.bindStringOrNull(3 + start, model.bookName);
    statement.bindLong(4 + start, model.bookType);
    statement.bindLong(5 + start, model.localid);
    statement.bindStringOrNull(6 + start, model.image);
    statement.bindStringOrNull(7 + start, model.path);
    statement.bindStringOrNull(8 + start, model.imageOnline);
    statement.bindLong(9 + start, model.serialCount);
    // The float progress is widened to double because the column is REAL and the statement binds
    // doubles.
    statement.bindDouble(10 + start, model.readProgress);
    statement.bindLong(11 + start, model.touchTime);
    statement.bindLong(12 + start, model.favorTime);
    statement.bindLong(13 + start, model.onShelf);
    statement.bindLong(14 + start, model.newestChapter);
    statement.bindLong(15 + start, model.updateTime);
    statement.bindLong(16 + start, model.fromType);
    statement.bindLong(17 + start, model.fromId);
    statement.bindLong(18 + start, model.cpId);
    statement.bindLong(19 + start, model.reportStatus);
    statement.bindStringOrNull(20 + start, model.cpBookId);
    statement.bindLong(21 + start, model.fileSize);
    statement.bindStringOrNull(22 + start, model.entryType);
    statement.bindLong(23 + start, model.entryId);
    statement.bindStringOrNull(24 + start, model.entryName);
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, BookshelfRecord model) {
    // Position 1 is `_id` in getCompiledStatementQuery. The shifted insert bindings then fill
    // positions 2 to 25.
    statement.bindLong(1, model.id);
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, BookshelfRecord model) {
    // The update query has 26 placeholders: positions 1 to 25 are the SET values in column order,
    // starting with `_id`, and position 26 is the WHERE `_id`. Both `_id` slots get model.id, so
    // the key itself never changes.
    statement.bindLong(1, model.id);
    statement.bindStringOrNull(2, model.uid);
    statement.bindLong(3, model.bookId);
    statement.bindStringOrNull(4, model.bookName);
    statement.bindLong(5, model.bookType);
    statement.bindLong(6, model.localid);
    statement.bindStringOrNull(7, model.image);
    statement.bindStringOrNull(8, model.path);
    statement.bindStringOrNull(9, model.imageOnline);
    statement.bindLong(10, model.serialCount);
    statement.bindDouble(11, model.readProgress);
    statement.bindLong(12, model.touchTime);
    statement.bindLong(13, model.favorTime);
    statement.bindLong(14, model.onShelf);
    statement.bindLong(15, model.newestChapter);
    statement.bindLong(16, model.updateTime);
    statement.bindLong(17, model.fromType);
    statement.bindLong(18, model.fromId);
    statement.bindLong(19, model.cpId);
    statement.bindLong(20, model.reportStatus);
    statement.bindStringOrNull(21, model.cpBookId);
    statement.bindLong(22, model.fileSize);
    statement.bindStringOrNull(23, model.entryType);
    statement.bindLong(24, model.entryId);
    statement.bindStringOrNull(25, model.entryName);
    // Must stay last, since it matches the trailing WHERE `_id`=? of getUpdateStatementQuery.
    statement.bindLong(26, model.id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, BookshelfRecord model) {
    // Fills the single placeholder of getDeleteStatementQuery.
    statement.bindLong(1, model.id);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, BookshelfRecord model) {
    // Columns are looked up by name, so a cursor from a partial projection still loads.
    // FlowCursor's OrDefault getters give 0, 0f or null when a column is absent or NULL.
    model.id = cursor.getLongOrDefault("_id");
    model.uid = cursor.getStringOrDefault("uid");
    model.bookId = cursor.getLongOrDefault("book_id");
    model.bookName = cursor.getStringOrDefault("book_name");
    model.bookType = cursor.getIntOrDefault("book_type");
    model.localid = cursor.getLongOrDefault("localid");
    model.image = cursor.getStringOrDefault("image");
    model.path = cursor.getStringOrDefault("path");
    model.imageOnline = cursor.getStringOrDefault("image_online");
    model.serialCount = cursor.getIntOrDefault("serial_count");
    model.readProgress = cursor.getFloatOrDefault("read_progress");
    model.touchTime = cursor.getLongOrDefault("touch_time");
    model.favorTime = cursor.getLongOrDefault("favor_time");
    model.onShelf = cursor.getIntOrDefault("on_shelf");
    model.newestChapter = cursor.getIntOrDefault("newest_chapter");
    model.updateTime = cursor.getLongOrDefault("update_time");
    model.fromType = cursor.getIntOrDefault("from_type");
    model.fromId = cursor.getLongOrDefault("from_id");
    model.cpId = cursor.getIntOrDefault("cp_id");
    model.reportStatus = cursor.getIntOrDefault("report_status");
    model.cpBookId = cursor.getStringOrDefault("cp_book_id");
    model.fileSize = cursor.getLongOrDefault("file_size");
    model.entryType = cursor.getStringOrDefault("entry_type");
    model.entryId = cursor.getLongOrDefault("entry_id");
    model.entryName = cursor.getStringOrDefault("entry_name");
  }

  @Override
  public final boolean exists(BookshelfRecord model, DatabaseWrapper wrapper) {
    // The id check short-circuits. A model with id 0 or below has never received an auto-increment
    // id, so the method returns false without a query. Otherwise it counts rows matching the
    // primary clause.
    return model.id > 0 && SQLite.selectCountOf()
    .from(BookshelfRecord.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(BookshelfRecord model) {
    OperatorGroup clause = OperatorGroup.clause();
    // Only `_id` identifies a row here, not the (uid, book_id, book_type) unique triple.
    clause.and(_id.eq(model.id));
    return clause;
  }

  @Override
  public final String getCreationQuery() {
    // ON CONFLICT REPLACE applies to the unique triple. If an insert or update produces a
    // uid/book_id/book_type combination that already exists, SQLite deletes the old row first. For
    // example, saving two records with uid "a", book_id 5 and book_type 1 leaves one row, holding
    // the second record's data and its new `_id`.
    return "CREATE TABLE IF NOT EXISTS `bookshelf_record`(`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `uid` TEXT, `book_id` INTEGER, `book_name` TEXT NOT NULL, `book_type` INTEGER, `localid` INTEGER, `image` TEXT, `path` TEXT, `image_online` TEXT, `serial_count` INTEGER, `read_progress` REAL, `touch_time` INTEGER, `favor_time` INTEGER, `on_shelf` INTEGER, `newest_chapter` INTEGER, `update_time` INTEGER, `from_type` INTEGER, `from_id` INTEGER, `cp_id` INTEGER, `report_status` INTEGER, `cp_book_id` TEXT, `file_size` INTEGER, `entry_type` TEXT, `entry_id` INTEGER, `entry_name` TEXT, UNIQUE(`uid`,`book_id`,`book_type`) ON CONFLICT REPLACE)";
  }

  @Override
  public final String getInsertStatementQuery() {
    // Has 24 placeholders with no `_id`. They are bound by bindToInsertStatement with start 0.
    return "INSERT INTO `bookshelf_record`(`uid`,`book_id`,`book_name`,`book_type`,`localid`,`image`,`path`,`image_online`,`serial_count`,`read_progress`,`touch_time`,`favor_time`,`on_shelf`,`newest_chapter`,`update_time`,`from_type`,`from_id`,`cp_id`,`report_status`,`cp_book_id`,`file_size`,`entry_type`,`entry_id`,`entry_name`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Has 25 placeholders, with `_id` first, bound by bindToStatement.
    return "INSERT INTO `bookshelf_record`(`_id`,`uid`,`book_id`,`book_name`,`book_type`,`localid`,`image`,`path`,`image_online`,`serial_count`,`read_progress`,`touch_time`,`favor_time`,`on_shelf`,`newest_chapter`,`update_time`,`from_type`,`from_id`,`cp_id`,`report_status`,`cp_book_id`,`file_size`,`entry_type`,`entry_id`,`entry_name`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // The column order after SET must match bindToUpdateStatement positions 1 to 25.
    return "UPDATE `bookshelf_record` SET `_id`=?,`uid`=?,`book_id`=?,`book_name`=?,`book_type`=?,`localid`=?,`image`=?,`path`=?,`image_online`=?,`serial_count`=?,`read_progress`=?,`touch_time`=?,`favor_time`=?,`on_shelf`=?,`newest_chapter`=?,`update_time`=?,`from_type`=?,`from_id`=?,`cp_id`=?,`report_status`=?,`cp_book_id`=?,`file_size`=?,`entry_type`=?,`entry_id`=?,`entry_name`=? WHERE `_id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    // The single placeholder is bound by bindToDeleteStatement.
    return "DELETE FROM `bookshelf_record` WHERE `_id`=?";
  }
}
