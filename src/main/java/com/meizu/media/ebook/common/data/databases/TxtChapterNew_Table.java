/*
 * Maps TxtChapterNew objects to rows of the txt_chapter table. The static Property fields name the
 * nine columns for queries such as those in TxtChapterNew, the bind methods copy fields into
 * ContentValues or statement parameters in the column order of the SQL strings below, and
 * loadFromCursor copies a row back by column name. The id field is the autoincrement key; update,
 * delete and exists all locate a row by it. No column is unique, so several chapters can share one
 * path.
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

public final class TxtChapterNew_Table extends ModelAdapter<TxtChapterNew> {
  public static final Property<Long> _id = new Property<Long>(TxtChapterNew.class, "_id");

  /**
   * The Java fields chapterId and originalPath map to the columns chapter_id and original_path;
   * the other columns share their field names.
   */
  public static final Property<String> chapter_id = new Property<String>(TxtChapterNew.class, "chapter_id");

  public static final Property<String> name = new Property<String>(TxtChapterNew.class, "name");

  public static final Property<String> path = new Property<String>(TxtChapterNew.class, "path");

  public static final Property<String> original_path = new Property<String>(TxtChapterNew.class, "original_path");

  public static final Property<Long> start = new Property<Long>(TxtChapterNew.class, "start");

  public static final Property<Long> end = new Property<Long>(TxtChapterNew.class, "end");

  public static final Property<String> charset = new Property<String>(TxtChapterNew.class, "charset");

  public static final Property<Integer> paragraph = new Property<Integer>(TxtChapterNew.class, "paragraph");

  /**
   * The order matches the compiled insert query, with _id first.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{_id,chapter_id,name,path,original_path,start,end,charset,paragraph};

  public TxtChapterNew_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<TxtChapterNew> getModelClass() {
    return TxtChapterNew.class;
  }

  @Override
  public final TxtChapterNew newInstance() {
    return new TxtChapterNew();
  }

  @Override
  public final Property getProperty(String name) {
    // Quoting first lets a bare or backticked name match; an unknown name throws.
    String columnName = QueryBuilder.quoteIfNeeded(name);
    switch (columnName) {
      case "`_id`": {
        return _id;
      }
      case "`chapter_id`": {
        return chapter_id;
      }
      case "`name`": {
        // Qualified with the class name because the parameter name hides the static field of the
        // same name.
        return TxtChapterNew_Table.name;
      }
      case "`path`": {
        return path;
      }
      case "`original_path`": {
        return original_path;
      }
      case "`start`": {
        return start;
      }
      case "`end`": {
        return end;
      }
      case "`charset`": {
        return charset;
      }
      case "`paragraph`": {
        return paragraph;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final void updateAutoIncrement(TxtChapterNew model, Number id) {
    // Writes the key SQLite assigned back into the model after an insert.
    model.id= id.longValue();
  }

  @Override
  public final Number getAutoIncrementingId(TxtChapterNew model) {
    return model.id;
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, TxtChapterNew model) {
    // _id is left out so the AUTOINCREMENT column assigns it; null strings are stored as SQL NULL.
    values.put("`chapter_id`", model.chapterId != null ? model.chapterId : null);
    values.put("`name`", model.name != null ? model.name : null);
    values.put("`path`", model.path != null ? model.path : null);
    values.put("`original_path`", model.originalPath != null ? model.originalPath : null);
    values.put("`start`", model.start);
    values.put("`end`", model.end);
    values.put("`charset`", model.charset != null ? model.charset : null);
    values.put("`paragraph`", model.paragraph);
  }

  @Override
  public final void bindToContentValues(ContentValues values, TxtChapterNew model) {
    values.put("`_id`", model.id);
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, TxtChapterNew model,
      int start) {
    // The parameter start is an index offset, not model.start: with offset 0, chapterId lands at 1
    // and paragraph at 8 for the eight-column insert query, and bindToStatement passes 1 after
    // binding _id.
    statement.bindStringOrNull(1 + start, model.chapterId);
    statement.bindStringOrNull(2 + start, model.name);
    statement.bindStringOrNull(3 + start, model.path);
    statement.bindStringOrNull(4 + start, model.originalPath);
    statement.bindLong(5 + start, model.start);
    statement.bindLong(6 + start, model.end);
    statement.bindStringOrNull(7 + start, model.charset);
    // paragraph is an int widened to long for binding and read back with getIntOrDefault.
    statement.bindLong(8 + start, model.paragraph);
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, TxtChapterNew model) {
    statement.bindLong(1, model.id);
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, TxtChapterNew model) {
    // Indices 1 to 9 fill SET in column order and 10 fills WHERE; both carry the same id, so the
    // key is unchanged.
    statement.bindLong(1, model.id);
    statement.bindStringOrNull(2, model.chapterId);
    statement.bindStringOrNull(3, model.name);
    statement.bindStringOrNull(4, model.path);
    statement.bindStringOrNull(5, model.originalPath);
    statement.bindLong(6, model.start);
    statement.bindLong(7, model.end);
    statement.bindStringOrNull(8, model.charset);
    statement.bindLong(9, model.paragraph);
    statement.bindLong(10, model.id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, TxtChapterNew model) {
    statement.bindLong(1, model.id);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, TxtChapterNew model) {
    // Reads by column name; a missing or NULL column leaves 0 or null in the field.
    model.id = cursor.getLongOrDefault("_id");
    model.chapterId = cursor.getStringOrDefault("chapter_id");
    model.name = cursor.getStringOrDefault("name");
    model.path = cursor.getStringOrDefault("path");
    model.originalPath = cursor.getStringOrDefault("original_path");
    model.start = cursor.getLongOrDefault("start");
    model.end = cursor.getLongOrDefault("end");
    model.charset = cursor.getStringOrDefault("charset");
    model.paragraph = cursor.getIntOrDefault("paragraph");
  }

  @Override
  public final boolean exists(TxtChapterNew model, DatabaseWrapper wrapper) {
    // An id of 0, the field's default, returns false with no query.
    return model.id > 0 && SQLite.selectCountOf()
    .from(TxtChapterNew.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(TxtChapterNew model) {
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
    return "INSERT INTO `txt_chapter`(`_id`,`chapter_id`,`name`,`path`,`original_path`,`start`,`end`,`charset`,`paragraph`) VALUES (?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // There is no UNIQUE constraint, unlike the other two tables, so inserting new models adds
    // rows rather than replacing existing ones.
    return "CREATE TABLE IF NOT EXISTS `txt_chapter`(`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `chapter_id` TEXT, `name` TEXT, `path` TEXT, `original_path` TEXT, `start` INTEGER, `end` INTEGER, `charset` TEXT, `paragraph` INTEGER)";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `txt_chapter` WHERE `_id`=?";
  }

  @Override
  public final String getInsertStatementQuery() {
    // Omits _id so the database picks the key; its eight placeholders match bindToInsertStatement.
    return "INSERT INTO `txt_chapter`(`chapter_id`,`name`,`path`,`original_path`,`start`,`end`,`charset`,`paragraph`) VALUES (?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getTableName() {
    return "`txt_chapter`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Setting _id to the same id used in WHERE keeps the key fixed while the other eight columns
    // are rewritten.
    return "UPDATE `txt_chapter` SET `_id`=?,`chapter_id`=?,`name`=?,`path`=?,`original_path`=?,`start`=?,`end`=?,`charset`=?,`paragraph`=? WHERE `_id`=?";
  }
}
