/*
 * Maps LocalChapterPage objects to and from the local_chapter_page SQLite table for the DBFlow
 * ORM. DBFlow calls the bind methods to fill the placeholders of the SQL strings returned at the
 * bottom of the class. It calls loadFromCursor to rebuild a model from a query row, and
 * updateAutoIncrement to copy the generated row id back after an insert. The static Property
 * fields let query code name the four columns, and getProperty resolves a column name string to
 * one of them. The model field pageIndex is stored in the chapter_index column, so those two names
 * refer to the same value.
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

public final class LocalChapterPage_Table extends ModelAdapter<LocalChapterPage> {
    public static final Property<Long> _id = new Property((Class)LocalChapterPage.class, "_id");
    public static final Property<Long> book_id = new Property((Class)LocalChapterPage.class, "book_id");
    public static final Property<Integer> text_size = new Property((Class)LocalChapterPage.class, "text_size");
    public static final Property<String> chapter_index = new Property((Class)LocalChapterPage.class, "chapter_index");
    /**
     * The order follows the table's columns _id, book_id, text_size, chapter_index, which is also
     * the order of the compiled insert's placeholders.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = {LocalChapterPage_Table._id, LocalChapterPage_Table.book_id, LocalChapterPage_Table.text_size, LocalChapterPage_Table.chapter_index};

    public LocalChapterPage_Table(DatabaseDefinition definition) {
        super(definition);
    }

    public final Class<LocalChapterPage> getModelClass() {
        return LocalChapterPage.class;
    }

    public final LocalChapterPage newInstance() {
        return new LocalChapterPage();
    }

    public final Property getProperty(String columnName) {
        // Quoting first lets callers pass either _id or `_id`, since both end up in the backtick
        // form compared below.
        String str = QueryBuilder.quoteIfNeeded(columnName);
        Property property = null;
        // The switch narrows by the hash of the quoted name and the equals check confirms the
        // match, so a different string with the same hash still falls through to the exception.
        switch(str.hashCode()) {
            case -871609760: {
                if (str.equals("`chapter_index`")) {
                    property = this.chapter_index;
                }
                break;
            }
            case 91592262: {
                if (str.equals("`_id`")) {
                    property = this._id;
                }
                break;
            }
            case 288031919: {
                if (str.equals("`book_id`")) {
                    property = this.book_id;
                }
                break;
            }
            case 1485601613: {
                if (str.equals("`text_size`")) {
                    property = this.text_size;
                }
                break;
            }
        }
        // An unknown name, including a column of another table, throws instead of returning null.
        if (property != null) {
            return property;
        } else {
            throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table\'s column");
        }
    }

    /**
     * Called after an insert with the row id SQLite generated, so the model's id matches the
     * stored _id; the Number may be of any numeric type and is narrowed with longValue.
     */
    public final void updateAutoIncrement(LocalChapterPage localChapterPage, Number number) {
        localChapterPage.id = number.longValue();
    }

    public final Number getAutoIncrementingId(LocalChapterPage localChapterPage) {
        return Long.valueOf(localChapterPage.id);
    }

    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    /**
     * Fills only the three non-key columns and leaves _id for SQLite to assign; a null pageIndex
     * is put as SQL NULL in chapter_index.
     */
    public final void bindToInsertValues(ContentValues contentValues, LocalChapterPage localChapterPage) {
        contentValues.put("`book_id`", Long.valueOf(localChapterPage.bookId));
        contentValues.put("`text_size`", Integer.valueOf(localChapterPage.textSize));
        String str;
        ContentValues contentValues2 = contentValues;
        if (localChapterPage.pageIndex != null) {
            str = localChapterPage.pageIndex;
        } else {
            str = null;
        }
        contentValues2.put("`chapter_index`", str);
    }

    /**
     * Adds _id ahead of the other columns for writes that must target a known row.
     */
    public final void bindToContentValues(ContentValues contentValues, LocalChapterPage localChapterPage) {
        contentValues.put("`_id`", Long.valueOf(localChapterPage.id));
        bindToInsertValues(contentValues, localChapterPage);
    }

    /**
     * The offset i shifts every placeholder. With i = 0 the values land at 1, 2 and 3 for the
     * three-column insert query. With i = 1, as bindToStatement passes, they land at 2, 3 and 4
     * after _id.
     */
    public final void bindToInsertStatement(DatabaseStatement databaseStatement, LocalChapterPage localChapterPage, int i) {
        databaseStatement.bindLong(1 + i, localChapterPage.bookId);
        databaseStatement.bindLong(i + 2, localChapterPage.textSize);
        databaseStatement.bindStringOrNull(i + 3, localChapterPage.pageIndex);
    }

    public final void bindToStatement(DatabaseStatement databaseStatement, LocalChapterPage localChapterPage) {
        // Position 1 is _id in the compiled statement's four-placeholder insert.
        databaseStatement.bindLong(1, localChapterPage.id);
        bindToInsertStatement(databaseStatement, localChapterPage, 1);
    }

    /**
     * Positions follow the update query: 1 to 4 are the SET values and 5 is the WHERE _id, so the
     * id is bound twice.
     */
    public final void bindToUpdateStatement(DatabaseStatement databaseStatement, LocalChapterPage localChapterPage) {
        databaseStatement.bindLong(1, localChapterPage.id);
        databaseStatement.bindLong(2, localChapterPage.bookId);
        databaseStatement.bindLong(3, localChapterPage.textSize);
        databaseStatement.bindStringOrNull(4, localChapterPage.pageIndex);
        databaseStatement.bindLong(5, localChapterPage.id);
    }

    public final void bindToDeleteStatement(DatabaseStatement databaseStatement, LocalChapterPage localChapterPage) {
        databaseStatement.bindLong(1, localChapterPage.id);
    }

    /**
     * Each getXOrDefault falls back to the type's default, 0 or null, when the column is absent or
     * NULL, so a partial projection still loads.
     */
    public final void loadFromCursor(FlowCursor flowCursor, LocalChapterPage localChapterPage) {
        localChapterPage.id = flowCursor.getLongOrDefault("_id");
        localChapterPage.bookId = flowCursor.getLongOrDefault("book_id");
        localChapterPage.textSize = flowCursor.getIntOrDefault("text_size");
        localChapterPage.pageIndex = flowCursor.getStringOrDefault("chapter_index");
    }

    public final boolean exists(LocalChapterPage localChapterPage, DatabaseWrapper databaseWrapper) {
        // An id of zero or less marks a model that was never saved, so the count query is skipped
        // and false is returned.
        if (localChapterPage.id > 0L && SQLite.selectCountOf().from(LocalChapterPage.class).where(getPrimaryConditionClause(localChapterPage)).hasData(databaseWrapper)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Identifies a row by _id alone, and exists depends on this single-column key.
     */
    public final OperatorGroup getPrimaryConditionClause(LocalChapterPage localChapterPage) {
        OperatorGroup operatorGroup = OperatorGroup.clause();
        operatorGroup.and(this._id.eq(Long.valueOf(localChapterPage.id)));
        return operatorGroup;
    }

    public final String getAutoIncrementingColumnName() {
        return "_id";
    }

    public final String getCompiledStatementQuery() {
        return "INSERT INTO `local_chapter_page`(`_id`,`book_id`,`text_size`,`chapter_index`) VALUES (?,?,?,?)";
    }

    public final String getCreationQuery() {
        // The UNIQUE pair with ON CONFLICT REPLACE means a second insert for the same book_id and
        // text_size deletes the old row and stores the new one. At most one row therefore exists
        // per book and text size.
        return "CREATE TABLE IF NOT EXISTS `local_chapter_page`(`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `book_id` INTEGER, `text_size` INTEGER, `chapter_index` TEXT, UNIQUE(`book_id`,`text_size`) ON CONFLICT REPLACE)";
    }

    public final String getDeleteStatementQuery() {
        return "DELETE FROM `local_chapter_page` WHERE `_id`=?";
    }

    public final String getInsertStatementQuery() {
        return "INSERT INTO `local_chapter_page`(`book_id`,`text_size`,`chapter_index`) VALUES (?,?,?)";
    }

    public final String getTableName() {
        return "`local_chapter_page`";
    }

    public final String getUpdateStatementQuery() {
        // Setting _id to its own value keeps the key unchanged while the WHERE clause finds the
        // row.
        return "UPDATE `local_chapter_page` SET `_id`=?,`book_id`=?,`text_size`=?,`chapter_index`=? WHERE `_id`=?";
    }
}
