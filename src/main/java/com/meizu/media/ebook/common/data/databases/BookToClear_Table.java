/*
 * Maps BookToClear objects to the three-column `book_to_clear` table for DBFlow's ModelAdapter.
 * Static properties name the columns, bind methods fill statements whose index order must match
 * each SQL string, and loadFromCursor reads rows back. The boolean justBM is stored as INTEGER 1
 * or 0 and reads as false when missing or NULL. `book_id` is declared UNIQUE ON CONFLICT REPLACE,
 * so the table holds at most one row per book.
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

public final class BookToClear_Table extends ModelAdapter<BookToClear> {
    public static final Property<Long> _id = new Property<>(BookToClear.class, "_id");
    public static final Property<Long> book_id = new Property<>(BookToClear.class, "book_id");
    public static final Property<Boolean> just_bm = new Property<>(BookToClear.class, "just_bm");
    /**
     * Same order as the CREATE statement; the same array is returned on every call.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = {_id, book_id, just_bm};

    public BookToClear_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    public final Class<BookToClear> getModelClass() {
        return BookToClear.class;
    }

    /**
     * Writes the generated row id back into the model after an insert, so later update, delete and
     * exists calls can find the row.
     */
    public final void updateAutoIncrement(BookToClear model, Number newId) {
        model.id = newId.longValue();
    }

    public final Number getAutoIncrementingId(BookToClear model) {
        return Long.valueOf(model.id);
    }

    public final String getAutoIncrementingColumnName() {
        return "_id";
    }

    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    /**
     * Compares String.hashCode of the quoted name first and confirms with equals, since different
     * strings can share a hash; the result is index 0, 1, 2 or -1, and -1 throws. Example:
     * "bookId" matches none of the three names, ends at -1 and throws IllegalArgumentException.
     */
    public final Property getProperty(String columnName) {
        int index;
        String quotedName = QueryBuilder.quoteIfNeeded(columnName);
        int hashCode = quotedName.hashCode();
        if (hashCode != -1796477950) {
            if (hashCode != 91592262) {
                if (hashCode == 288031919 && quotedName.equals("`book_id`")) {
                    index = 1;
                } else {
                    index = -1;
                }
            } else if (quotedName.equals("`_id`")) {
                index = 0;
            } else {
                index = -1;
            }
        } else if (quotedName.equals("`just_bm`")) {
            index = 2;
        } else {
            index = -1;
        }
        switch (index) {
            case 0:
                return _id;
            case 1:
                return book_id;
            case 2:
                return just_bm;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    public final String getTableName() {
        return "`book_to_clear`";
    }

    /**
     * Binds book_id and just_bm at start+1 and start+2, with justBM as 1 or 0. With start 0 this
     * fills getInsertStatementQuery's two placeholders; bindToStatement passes start 1 so they
     * follow the id.
     */
    public final void bindToInsertStatement(DatabaseStatement databaseStatement, BookToClear book_to_clear, int start) {
        databaseStatement.bindLong(start + 1, book_to_clear.bookId);
        databaseStatement.bindLong(start + 2, book_to_clear.justBM ? 1L : 0L);
    }

    public final void bindToContentValues(ContentValues contentValues, BookToClear book_to_clear) {
        contentValues.put("`_id`", Long.valueOf(book_to_clear.id));
        bindToInsertValues(contentValues, book_to_clear);
    }

    /**
     * Integer 1 or 0 matches what bindToInsertStatement writes, so both write paths store the same
     * value.
     */
    public final void bindToInsertValues(ContentValues contentValues, BookToClear book_to_clear) {
        contentValues.put("`book_id`", Long.valueOf(book_to_clear.bookId));
        contentValues.put("`just_bm`", Integer.valueOf(book_to_clear.justBM ? 1 : 0));
    }

    public final void bindToStatement(DatabaseStatement databaseStatement, BookToClear book_to_clear) {
        databaseStatement.bindLong(1, book_to_clear.id);
        bindToInsertStatement(databaseStatement, book_to_clear, 1);
    }

    /**
     * Four parameters: id, book_id and just_bm for the SET list, then id again for WHERE `_id`=?.
     */
    public final void bindToUpdateStatement(DatabaseStatement databaseStatement, BookToClear book_to_clear) {
        databaseStatement.bindLong(1, book_to_clear.id);
        databaseStatement.bindLong(2, book_to_clear.bookId);
        databaseStatement.bindLong(3, book_to_clear.justBM ? 1L : 0L);
        databaseStatement.bindLong(4, book_to_clear.id);
    }

    public final void bindToDeleteStatement(DatabaseStatement databaseStatement, BookToClear book_to_clear) {
        databaseStatement.bindLong(1, book_to_clear.id);
    }

    /**
     * Returns false for an id of 0 or less without a query; otherwise checks for a row with this
     * `_id`. book_id is not consulted, so a new model for an already listed book still reports
     * false.
     */
    public final boolean exists(BookToClear book_to_clear, DatabaseWrapper databaseWrapper) {
        return book_to_clear.id > 0 && SQLite.selectCountOf(new IProperty[0]).from(BookToClear.class).where(getPrimaryConditionClause(book_to_clear)).hasData(databaseWrapper);
    }

    public final OperatorGroup getPrimaryConditionClause(BookToClear book_to_clear) {
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(_id.eq(Long.valueOf(book_to_clear.id)));
        return clause;
    }

    public final String getInsertStatementQuery() {
        return "INSERT INTO `book_to_clear`(`book_id`,`just_bm`) VALUES (?,?)";
    }

    public final String getCompiledStatementQuery() {
        return "INSERT INTO `book_to_clear`(`_id`,`book_id`,`just_bm`) VALUES (?,?,?)";
    }

    /**
     * ON CONFLICT REPLACE on book_id means a second insert for the same book deletes the old row
     * and inserts the new one under a fresh AUTOINCREMENT id instead of failing. Example: row (1,
     * book 42, false) followed by an insert of book 42 with true leaves the single row (2, 42,
     * true).
     */
    public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `book_to_clear`(`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `book_id` INTEGER UNIQUE ON CONFLICT REPLACE, `just_bm` INTEGER)";
    }

    public final String getUpdateStatementQuery() {
        return "UPDATE `book_to_clear` SET `_id`=?,`book_id`=?,`just_bm`=? WHERE `_id`=?";
    }

    public final String getDeleteStatementQuery() {
        return "DELETE FROM `book_to_clear` WHERE `_id`=?";
    }

    /**
     * Numbers come from getLongOrDefault; justBM is read by hand: a missing column (index -1) or
     * NULL gives false, otherwise getBoolean converts the stored integer.
     */
    public final void loadFromCursor(FlowCursor flowCursor, BookToClear book_to_clear) {
        book_to_clear.id = flowCursor.getLongOrDefault("_id");
        book_to_clear.bookId = flowCursor.getLongOrDefault("book_id");
        int columnIndex = flowCursor.getColumnIndex("just_bm");
        if (columnIndex == -1 || flowCursor.isNull(columnIndex)) {
            book_to_clear.justBM = false;
        } else {
            book_to_clear.justBM = flowCursor.getBoolean(columnIndex);
        }
    }

    /**
     * Empty model that loadFromCursor fills for each row read.
     */
    public final BookToClear newInstance() {
        return new BookToClear();
    }
}
