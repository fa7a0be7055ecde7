/*
 * Maps BookChapter objects to and from the SQLite table `book_chapter` through DBFlow's
 * ModelAdapter. The static Property constants name each column for query building, and
 * ALL_COLUMN_PROPERTIES lists them in table order. The bind methods copy model fields into
 * prepared statements or ContentValues, and they must follow the exact column order of the SQL
 * strings returned at the end of the class. loadFromCursor reads the fields back by column name.
 * The row key is the auto-increment `_id` held in model.id, which update, delete and exists all
 * match on, so any change to a statement string needs the same change in its binder.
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
 * The only state is the DatabaseDefinition passed to the constructor, and all column metadata is
 * static, so one adapter instance can serve every BookChapter.
 */
public final class BookChapter_Table extends ModelAdapter<BookChapter> {
  /**
   * Primary Key
   */
  public static final Property<Long> _id = new Property<Long>(BookChapter.class, "_id");

  /**
   * getCreationQuery declares this column UNIQUE ON CONFLICT REPLACE. Inserting a second row with
   * the same chapter_id deletes the old row and stores the new one, which gets a fresh `_id`.
   */
  public static final Property<Long> chapter_id = new Property<Long>(BookChapter.class, "chapter_id");

  public static final Property<Long> book_id = new Property<Long>(BookChapter.class, "book_id");

  public static final Property<String> cp = new Property<String>(BookChapter.class, "cp");

  public static final Property<String> cp_chapter_id = new Property<String>(BookChapter.class, "cp_chapter_id");

  public static final Property<String> cp_book_id = new Property<String>(BookChapter.class, "cp_book_id");

  public static final Property<Integer> idx = new Property<Integer>(BookChapter.class, "idx");

  public static final Property<String> name = new Property<String>(BookChapter.class, "name");

  public static final Property<String> summary = new Property<String>(BookChapter.class, "summary");

  public static final Property<Integer> price = new Property<Integer>(BookChapter.class, "price");

  /**
   * Backed by the model field wordTotal. The column name and the field name differ, so a search
   * for one will not find the other.
   */
  public static final Property<Long> word_total = new Property<Long>(BookChapter.class, "word_total");

  public static final Property<Long> update_time = new Property<Long>(BookChapter.class, "update_time");

  /**
   * Backed by the model field freeChapter, not by a field named like the column.
   */
  public static final Property<Integer> free_chapter_count = new Property<Integer>(BookChapter.class, "free_chapter_count");

  /**
   * Same order as the columns in getCreationQuery and getCompiledStatementQuery.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{_id,chapter_id,book_id,cp,cp_chapter_id,cp_book_id,idx,name,summary,price,word_total,update_time,free_chapter_count};

  public BookChapter_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<BookChapter> getModelClass() {
    return BookChapter.class;
  }

  @Override
  public final BookChapter newInstance() {
    return new BookChapter();
  }

  @Override
  public final Property getProperty(String columnName) {
    // Normalising to the backtick-quoted form lets callers pass either "name" or "`name`"; the
    // case labels only ever see the quoted form.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`_id`": {
        return _id;
      }
      case "`chapter_id`": {
        return chapter_id;
      }
      case "`book_id`": {
        return book_id;
      }
      case "`cp`": {
        return cp;
      }
      case "`cp_chapter_id`": {
        return cp_chapter_id;
      }
      case "`cp_book_id`": {
        return cp_book_id;
      }
      case "`idx`": {
        return idx;
      }
      case "`name`": {
        return name;
      }
      case "`summary`": {
        return summary;
      }
      case "`price`": {
        return price;
      }
      case "`word_total`": {
        return word_total;
      }
      case "`update_time`": {
        return update_time;
      }
      case "`free_chapter_count`": {
        return free_chapter_count;
      }
      // Any name outside this table fails here, for example a bookmark column such as "file_path".
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final void updateAutoIncrement(BookChapter model, Number id) {
    // Narrows the generated key to long and stores it in model.id, so later update, delete and
    // exists calls address the new row.
    model.id = id.longValue();
  }

  @Override
  public final Number getAutoIncrementingId(BookChapter model) {
    // Gives 0 for a model that was never stored, since model.id is a primitive long that defaults
    // to 0.
    return model.id;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    // Unquoted, unlike getTableName, which returns the name wrapped in backticks.
    return "_id";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, BookChapter model) {
    // Leaves out `_id` so the database assigns it. Primitive fields are put directly because they
    // can never be null.
    values.put("`chapter_id`", model.chapterId);
    values.put("`book_id`", model.bookId);
    // String fields get an explicit putNull when null, so the column is written as NULL rather
    // than being left out of the values.
    if (model.cp != null) {
      values.put("`cp`", model.cp);
    } else {
      values.putNull("`cp`");
    }
    if (model.cpChapterId != null) {
      values.put("`cp_chapter_id`", model.cpChapterId);
    } else {
      values.putNull("`cp_chapter_id`");
    }
    if (model.cpBookId != null) {
      values.put("`cp_book_id`", model.cpBookId);
    } else {
      values.putNull("`cp_book_id`");
    }
    values.put("`idx`", model.idx);
    if (model.name != null) {
      values.put("`name`", model.name);
    } else {
      values.putNull("`name`");
    }
    if (model.summary != null) {
      values.put("`summary`", model.summary);
    } else {
      values.putNull("`summary`");
    }
    values.put("`price`", model.price);
    values.put("`word_total`", model.wordTotal);
    values.put("`update_time`", model.updateTime);
    values.put("`free_chapter_count`", model.freeChapter);
  }

  @Override
  public final void bindToContentValues(ContentValues values, BookChapter model) {
    // Puts `_id` first and then reuses the insert values, so both paths write the same set of
    // other columns.
    values.put("`_id`", model.id);
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, BookChapter model, int start) {
    // Positions are 1-based and shifted by start. With start 0, chapterId fills placeholder 1 of
    // the 12 in getInsertStatementQuery. With start 1, it fills placeholder 2 of the 13 in
    // getCompiledStatementQuery.
    statement.bindLong(1 + start, model.chapterId);
    statement.bindLong(2 + start, model.bookId);
    statement.bindStringOrNull(3 + start, model.cp);
    statement.bindStringOrNull(4 + start, model.cpChapterId);
    statement.bindStringOrNull(5 + start, model.cpBookId);
    statement.bindLong(6 + start, model.idx);
    statement.bindStringOrNull(7 + start, model.name);
    statement.bindStringOrNull(8 + start, model.summary);
    statement.bindLong(9 + start, model.price);
    statement.bindLong(10 + start, model.wordTotal);
    statement.bindLong(11 + start, model.updateTime);
    statement.bindLong(12 + start, model.freeChapter);
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, BookChapter model) {
    // `_id` takes placeholder 1, and the rest shift by one so they line up with
    // getCompiledStatementQuery.
    statement.bindLong(1, model.id);
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, BookChapter model) {
    // Thirteen SET placeholders are followed by one WHERE placeholder, so model.id is bound twice,
    // at 1 and 14. The row is found by its own id and `_id` is rewritten to the same value.
    statement.bindLong(1, model.id);
    statement.bindLong(2, model.chapterId);
    statement.bindLong(3, model.bookId);
    statement.bindStringOrNull(4, model.cp);
    statement.bindStringOrNull(5, model.cpChapterId);
    statement.bindStringOrNull(6, model.cpBookId);
    statement.bindLong(7, model.idx);
    statement.bindStringOrNull(8, model.name);
    statement.bindStringOrNull(9, model.summary);
    statement.bindLong(10, model.price);
    statement.bindLong(11, model.wordTotal);
    statement.bindLong(12, model.updateTime);
    statement.bindLong(13, model.freeChapter);
    statement.bindLong(14, model.id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, BookChapter model) {
    // Only the key is bound, matching the single placeholder in getDeleteStatementQuery.
    statement.bindLong(1, model.id);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, BookChapter model) {
    // Columns are looked up by name, so the order of columns in the query cursor does not matter.
    // The OrDefault getters fall back to a default value instead of throwing when a column is
    // absent.
    model.id = cursor.getLongOrDefault("_id");
    model.chapterId = cursor.getLongOrDefault("chapter_id");
    model.bookId = cursor.getLongOrDefault("book_id");
    model.cp = cursor.getStringOrDefault("cp");
    model.cpChapterId = cursor.getStringOrDefault("cp_chapter_id");
    model.cpBookId = cursor.getStringOrDefault("cp_book_id");
    model.idx = cursor.getIntOrDefault("idx");
    model.name = cursor.getStringOrDefault("name");
    model.summary = cursor.getStringOrDefault("summary");
    model.price = cursor.getIntOrDefault("price");
    model.wordTotal = cursor.getLongOrDefault("word_total");
    model.updateTime = cursor.getLongOrDefault("update_time");
    // Reads free_chapter_count back into freeChapter, mirroring the binders.
    model.freeChapter = cursor.getIntOrDefault("free_chapter_count");
  }

  @Override
  public final boolean exists(BookChapter model, DatabaseWrapper wrapper) {
    // A model with id 0 or below is reported as absent without querying. Otherwise a count query
    // on the primary key decides.
    return model.id > 0 && SQLite.selectCountOf()
    .from(BookChapter.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(BookChapter model) {
    OperatorGroup clause = OperatorGroup.clause();
    // Only `_id` identifies a row here, so two models with the same chapter_id but different ids
    // count as different rows.
    clause.and(_id.eq(model.id));
    return clause;
  }

  @Override
  public final String getCreationQuery() {
    // AUTOINCREMENT keeps `_id` values from being reused after deletes. The REPLACE conflict rule
    // on chapter_id is what makes a re-insert of a chapter overwrite its row.
    return "CREATE TABLE IF NOT EXISTS `book_chapter`(`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `chapter_id` INTEGER UNIQUE ON CONFLICT REPLACE, `book_id` INTEGER, `cp` TEXT, `cp_chapter_id` TEXT, `cp_book_id` TEXT, `idx` INTEGER, `name` TEXT, `summary` TEXT, `price` INTEGER, `word_total` INTEGER, `update_time` INTEGER, `free_chapter_count` INTEGER)";
  }

  @Override
  public final String getTableName() {
    // Returned already wrapped in backticks.
    return "`book_chapter`";
  }

  @Override
  public final String getInsertStatementQuery() {
    // `_id` is omitted so SQLite generates it; the 12 placeholders are filled by
    // bindToInsertStatement with start 0.
    return "INSERT INTO `book_chapter`(`chapter_id`,`book_id`,`cp`,`cp_chapter_id`,`cp_book_id`,`idx`,`name`,`summary`,`price`,`word_total`,`update_time`,`free_chapter_count`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Same as the insert statement but with `_id` first, giving 13 placeholders filled by
    // bindToStatement.
    return "INSERT INTO `book_chapter`(`_id`,`chapter_id`,`book_id`,`cp`,`cp_chapter_id`,`cp_book_id`,`idx`,`name`,`summary`,`price`,`word_total`,`update_time`,`free_chapter_count`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // The trailing WHERE placeholder is the 14th bound value in bindToUpdateStatement.
    return "UPDATE `book_chapter` SET `_id`=?,`chapter_id`=?,`book_id`=?,`cp`=?,`cp_chapter_id`=?,`cp_book_id`=?,`idx`=?,`name`=?,`summary`=?,`price`=?,`word_total`=?,`update_time`=?,`free_chapter_count`=? WHERE `_id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    // Deletes by key only, with its value bound by bindToDeleteStatement.
    return "DELETE FROM `book_chapter` WHERE `_id`=?";
  }
}
