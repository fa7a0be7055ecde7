/*
 * Maps ChapterPage objects to the chapter_page_count table for DBFlow, binding fields into SQL
 * statements or ContentValues on write and reading cursor columns back on load. The column
 * constants serve typed queries, such as the book_id filter in ChapterPage.loadBookChapterPages.
 * Each bind method fills placeholders by position, in the same column order as the SQL strings.
 * Rows are keyed by an autoincrement _id that updateAutoIncrement copies back into the model after
 * an insert, and the table also keeps a single row per book, text size and chapter.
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

public final class ChapterPage_Table extends ModelAdapter<ChapterPage> {
  public static final Property<Long> _id = new Property<Long>(ChapterPage.class, "_id");

  /**
   * Book and chapter ids are TEXT in this table, unlike the INTEGER ids in chapter_content, so
   * queries on them compare strings.
   */
  public static final Property<String> book_id = new Property<String>(ChapterPage.class, "book_id");

  public static final Property<Integer> text_size = new Property<Integer>(ChapterPage.class, "text_size");

  public static final Property<String> chapter_id = new Property<String>(ChapterPage.class, "chapter_id");

  public static final Property<Integer> page_count = new Property<Integer>(ChapterPage.class, "page_count");

  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{_id,book_id,text_size,chapter_id,page_count};

  public ChapterPage_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<ChapterPage> getModelClass() {
    return ChapterPage.class;
  }

  @Override
  public final ChapterPage newInstance() {
    return new ChapterPage();
  }

  @Override
  public final Property getProperty(String columnName) {
    // Quoting turns text_size and `text_size` into the same case; unknown names throw
    // IllegalArgumentException.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`_id`": {
        return _id;
      }
      case "`book_id`": {
        return book_id;
      }
      case "`text_size`": {
        return text_size;
      }
      case "`chapter_id`": {
        return chapter_id;
      }
      case "`page_count`": {
        return page_count;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final void updateAutoIncrement(ChapterPage model, Number id) {
    model.id = id.longValue();
  }

  @Override
  public final Number getAutoIncrementingId(ChapterPage model) {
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
    return "INSERT INTO `chapter_page_count`(`_id`,`book_id`,`text_size`,`chapter_id`,`page_count`) VALUES (?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // The sixth placeholder is the WHERE key, so bindToUpdateStatement binds model.id at both 1
    // and 6.
    return "UPDATE `chapter_page_count` SET `_id`=?,`book_id`=?,`text_size`=?,`chapter_id`=?,`page_count`=? WHERE `_id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `chapter_page_count` WHERE `_id`=?";
  }

  @Override
  public final String getInsertStatementQuery() {
    // Omits _id so SQLite assigns the key; bindToInsertStatement fills the four placeholders
    // starting at position 1 + start.
    return "INSERT INTO `chapter_page_count`(`book_id`,`text_size`,`chapter_id`,`page_count`) VALUES (?,?,?,?)";
  }

  @Override
  public final void bindToInsertValues(ContentValues values, ChapterPage model) {
    if (model.bookId != null) {
      values.put("`book_id`", model.bookId);
    } else {
      values.putNull("`book_id`");
    }

    values.put("`text_size`", model.textSize);
    if (model.chapterId != null) {
      values.put("`chapter_id`", model.chapterId);
    } else {
      values.putNull("`chapter_id`");
    }

    values.put("`page_count`", model.pageCount);
  }

  @Override
  public final void bindToContentValues(ContentValues values, ChapterPage model) {
    // Adds the key ahead of the insert columns so the values cover all five columns.
    values.put("`_id`", model.id);
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, ChapterPage model,
      int start) {
    statement.bindStringOrNull(1 + start, model.bookId);
    // The int fields are widened to long for binding. With start 1, as bindToStatement passes,
    // book_id lands at 2 and page_count at 5, after the id at 1.
    statement.bindLong(2 + start, model.textSize);
    statement.bindStringOrNull(3 + start, model.chapterId);
    statement.bindLong(4 + start, model.pageCount);
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, ChapterPage model) {
    statement.bindLong(1, model.id);
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, ChapterPage model) {
    statement.bindLong(1, model.id);
    statement.bindStringOrNull(2, model.bookId);
    statement.bindLong(3, model.textSize);
    statement.bindStringOrNull(4, model.chapterId);
    statement.bindLong(5, model.pageCount);
    statement.bindLong(6, model.id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, ChapterPage model) {
    statement.bindLong(1, model.id);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, ChapterPage model) {
    model.id = cursor.getLongOrDefault("_id");
    model.bookId = cursor.getStringOrDefault("book_id");
    // The OrDefault getters supply a default when a column is absent or NULL, so a partial
    // projection still loads.
    model.textSize = cursor.getIntOrDefault("text_size");
    model.chapterId = cursor.getStringOrDefault("chapter_id");
    model.pageCount = cursor.getIntOrDefault("page_count");
  }

  @Override
  public final boolean exists(ChapterPage model, DatabaseWrapper wrapper) {
    // Treats an id of 0 or below as unsaved and skips the count query.
    return model.id > 0 && SQLite.selectCountOf()
    .from(ChapterPage.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(ChapterPage model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(_id.eq(model.id));
    return clause;
  }

  @Override
  public final String getCreationQuery() {
    // UNIQUE(book_id, text_size, chapter_id) ON CONFLICT REPLACE makes a new count for the same
    // book, chapter and text size replace the old row, which is deleted and re-inserted under a
    // new _id. For example, saving 12 pages for chapter c1 of book b1 at size 40, after an earlier
    // 10, leaves one row holding 12.
    return "CREATE TABLE IF NOT EXISTS `chapter_page_count`(`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `book_id` TEXT, `text_size` INTEGER, `chapter_id` TEXT, `page_count` INTEGER, UNIQUE(`book_id`,`text_size`,`chapter_id`) ON CONFLICT REPLACE)";
  }

  @Override
  public final String getTableName() {
    return "`chapter_page_count`";
  }
}
