/*
 * Maps BookOrderRecord objects to and from the book_order_record SQLite table for DBFlow. The
 * static Property columns feed query building. The bind methods copy fields into ContentValues or
 * statement placeholders in the fixed order book_id, uid, content, and loadFromCursor copies a row
 * back. The _id column autoincrements, so plain inserts leave it out and the generated key is
 * written back through updateAutoIncrement. Update, delete and existence checks all key on _id,
 * while the creation query makes each book_id and uid pair unique.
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

public final class BookOrderRecord_Table extends ModelAdapter<BookOrderRecord> {
    public static final Property<Long> _id = new Property((Class) BookOrderRecord.class, "_id");
    public static final Property<Long> book_id = new Property((Class) BookOrderRecord.class, "book_id");
    public static final Property<String> uid = new Property((Class) BookOrderRecord.class, "uid");
    public static final Property<String> content = new Property((Class) BookOrderRecord.class, "content");
    /**
     * The order here, _id first and then book_id, uid, content, matches the column order of the
     * compiled insert statement and of bindToStatement.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{_id, book_id, uid, content};

    public final Class<BookOrderRecord> getModelClass() {
        return BookOrderRecord.class;
    }

    public BookOrderRecord_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    /**
     * Quotes the name first, so both content and `content` resolve to the same column. It switches
     * on the hash code and then confirms with equals, so another name that shares a hash still
     * falls through. c starts at 65535, a value no case maps to, so any unknown name reaches the
     * default and throws.
     */
    public final Property getProperty(String str) {
        String quoted = QueryBuilder.quoteIfNeeded(str);
        char c = 65535;
        switch (quoted.hashCode()) {
            case 91592262:
                if (quoted.equals("`_id`")) {
                    c = 0;
                    break;
                }
                break;
            case 288031919:
                if (quoted.equals("`book_id`")) {
                    c = 1;
                    break;
                }
                break;
            case 92247664:
                if (quoted.equals("`uid`")) {
                    c = 2;
                    break;
                }
                break;
            case 2010708839:
                if (quoted.equals("`content`")) {
                    c = 3;
                    break;
                }
                break;
        }
        switch (c) {
            case 0:
                return _id;
            case 1:
                return book_id;
            case 2:
                return uid;
            case 3:
                return content;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    public final void updateAutoIncrement(BookOrderRecord bookOrderRecord, Number number) {
        // Receives the key SQLite generated for an insert, narrowed to long.
        bookOrderRecord.id = number.longValue();
    }

    public final Number getAutoIncrementingId(BookOrderRecord bookOrderRecord) {
        return Long.valueOf(bookOrderRecord.id);
    }

    public final String getAutoIncrementingColumnName() {
        return "_id";
    }

    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    /**
     * Leaves out _id so SQLite assigns it; a null uid or content is stored explicitly as SQL NULL
     * rather than skipped.
     */
    public final void bindToInsertValues(ContentValues contentValues, BookOrderRecord bookOrderRecord) {
        contentValues.put("`book_id`", Long.valueOf(bookOrderRecord.bookId));
        String str = "`uid`";
        if (bookOrderRecord.uid != null) {
            contentValues.put(str, bookOrderRecord.uid);
        } else {
            contentValues.putNull(str);
        }
        str = "`content`";
        if (bookOrderRecord.content != null) {
            contentValues.put(str, bookOrderRecord.content);
        } else {
            contentValues.putNull(str);
        }
    }

    public final void bindToContentValues(ContentValues contentValues, BookOrderRecord bookOrderRecord) {
        // Writes the key ahead of the other columns for operations that must carry _id itself.
        contentValues.put("`_id`", Long.valueOf(bookOrderRecord.id));
        bindToInsertValues(contentValues, bookOrderRecord);
    }

    /**
     * Binds the three non-key columns after offset i. With i = 0 they fill placeholders 1 to 3 of
     * the insert query; with i = 1 they fill 2 to 4 of the compiled query, after _id.
     */
    public final void bindToInsertStatement(DatabaseStatement databaseStatement, BookOrderRecord bookOrderRecord, int i) {
        databaseStatement.bindLong(i + 1, bookOrderRecord.bookId);
        databaseStatement.bindStringOrNull(i + 2, bookOrderRecord.uid);
        databaseStatement.bindStringOrNull(i + 3, bookOrderRecord.content);
    }

    /**
     * Fills the four placeholders of getCompiledStatementQuery, with _id at position 1.
     */
    public final void bindToStatement(DatabaseStatement databaseStatement, BookOrderRecord bookOrderRecord) {
        databaseStatement.bindLong(1, bookOrderRecord.id);
        bindToInsertStatement(databaseStatement, bookOrderRecord, 1);
    }

    /**
     * Placeholders 1 to 4 form the SET list and 5 is the WHERE key, so id is bound twice and the
     * row keeps its own _id.
     */
    public final void bindToUpdateStatement(DatabaseStatement databaseStatement, BookOrderRecord bookOrderRecord) {
        databaseStatement.bindLong(1, bookOrderRecord.id);
        databaseStatement.bindLong(2, bookOrderRecord.bookId);
        databaseStatement.bindStringOrNull(3, bookOrderRecord.uid);
        databaseStatement.bindStringOrNull(4, bookOrderRecord.content);
        databaseStatement.bindLong(5, bookOrderRecord.id);
    }

    public final void bindToDeleteStatement(DatabaseStatement databaseStatement, BookOrderRecord bookOrderRecord) {
        databaseStatement.bindLong(1, bookOrderRecord.id);
    }

    public final void loadFromCursor(FlowCursor flowCursor, BookOrderRecord bookOrderRecord) {
        // Each getter falls back to the cursor's default when the column is missing or NULL, so a
        // partial projection leaves the other fields at those defaults.
        bookOrderRecord.id = flowCursor.getLongOrDefault("_id");
        bookOrderRecord.bookId = flowCursor.getLongOrDefault("book_id");
        bookOrderRecord.uid = flowCursor.getStringOrDefault("uid");
        bookOrderRecord.content = flowCursor.getStringOrDefault("content");
    }

    public final boolean exists(BookOrderRecord bookOrderRecord, DatabaseWrapper databaseWrapper) {
        // An id of 0 or less, as on a record never saved, answers false without running a query;
        // otherwise it counts rows whose _id matches.
        return bookOrderRecord.id > 0 && SQLite.selectCountOf(new IProperty[0]).from(BookOrderRecord.class).where(getPrimaryConditionClause(bookOrderRecord)).hasData(databaseWrapper);
    }

    public final OperatorGroup getPrimaryConditionClause(BookOrderRecord bookOrderRecord) {
        // Identifies a row only by _id; update, delete and exists all rely on this clause.
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(_id.eq(Long.valueOf(bookOrderRecord.id)));
        return clause;
    }

    public final String getInsertStatementQuery() {
        return "INSERT INTO `book_order_record`(`book_id`,`uid`,`content`) VALUES (?,?,?)";
    }

    public final String getUpdateStatementQuery() {
        return "UPDATE `book_order_record` SET `_id`=?,`book_id`=?,`uid`=?,`content`=? WHERE `_id`=?";
    }

    public final String getDeleteStatementQuery() {
        return "DELETE FROM `book_order_record` WHERE `_id`=?";
    }

    public final String getCompiledStatementQuery() {
        return "INSERT INTO `book_order_record`(`_id`,`book_id`,`uid`,`content`) VALUES (?,?,?,?)";
    }

    public final String getTableName() {
        return "`book_order_record`";
    }

    public final BookOrderRecord newInstance() {
        return new BookOrderRecord();
    }

    public final String getCreationQuery() {
        // UNIQUE(book_id, uid) with ON CONFLICT REPLACE means that inserting a second record for
        // the same book and uid deletes the old row and stores the new one under a fresh _id, so
        // the table holds at most one row per pair.
        return "CREATE TABLE IF NOT EXISTS `book_order_record`(`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `book_id` INTEGER, `uid` TEXT, `content` TEXT, UNIQUE(`book_id`,`uid`) ON CONFLICT REPLACE)";
    }
}
