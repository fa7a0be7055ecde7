/*
 * Maps BookPage objects to and from the book_page SQLite table for DBFlow. Static Property columns
 * are used by BookPage's queries. The bind methods copy fields into ContentValues or statement
 * placeholders in the order book_id, book_type, text_size, total_page, current_page, page_index,
 * and loadFromCursor reads them back. The _id column autoincrements, so plain inserts leave it out
 * and updateAutoIncrement stores the generated key. Update, delete and existence checks key on
 * _id. The creation query keeps one row per book, type and text size.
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

public final class BookPage_Table extends ModelAdapter<BookPage> {
    public static final Property<Long> _id = new Property((Class) BookPage.class, "_id");
    public static final Property<Long> book_id = new Property((Class) BookPage.class, "book_id");
    public static final Property<Integer> book_type = new Property((Class) BookPage.class, "book_type");
    public static final Property<Integer> current_page = new Property((Class) BookPage.class, "current_page");
    public static final Property<String> page_index = new Property((Class) BookPage.class, "page_index");
    public static final Property<Integer> text_size = new Property((Class) BookPage.class, "text_size");
    public static final Property<Integer> total_page = new Property((Class) BookPage.class, "total_page");
    /**
     * The order differs from BookPage's field order but matches the column order of the compiled
     * insert and of bindToStatement.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{_id, book_id, book_type, text_size, total_page, current_page, page_index};

    public final Class<BookPage> getModelClass() {
        return BookPage.class;
    }

    public BookPage_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    public final Property getProperty(String str) {
        // Quotes the name first so it matches with or without backticks; any name outside these
        // seven throws.
        switch (QueryBuilder.quoteIfNeeded(str)) {
            case "`_id`":
                return _id;
            case "`book_id`":
                return book_id;
            case "`book_type`":
                return book_type;
            case "`text_size`":
                return text_size;
            case "`total_page`":
                return total_page;
            case "`current_page`":
                return current_page;
            case "`page_index`":
                return page_index;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    public final void updateAutoIncrement(BookPage bookPage, Number number) {
        bookPage.id = number.longValue();
    }

    public final Number getAutoIncrementingId(BookPage bookPage) {
        return Long.valueOf(bookPage.id);
    }

    public final String getAutoIncrementingColumnName() {
        return "_id";
    }

    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    /**
     * Leaves out _id so SQLite generates it. The int fields always have a value, and only
     * pageIndex can be null, which is stored as SQL NULL.
     */
    public final void bindToInsertValues(ContentValues contentValues, BookPage bookPage) {
        contentValues.put("`book_id`", Long.valueOf(bookPage.bookId));
        contentValues.put("`book_type`", Integer.valueOf(bookPage.bookType));
        contentValues.put("`text_size`", Integer.valueOf(bookPage.textSize));
        contentValues.put("`total_page`", Integer.valueOf(bookPage.totalPage));
        contentValues.put("`current_page`", Integer.valueOf(bookPage.currentPage));
        String str = "`page_index`";
        if (bookPage.pageIndex != null) {
            contentValues.put(str, bookPage.pageIndex);
        } else {
            contentValues.putNull(str);
        }
    }

    public final void bindToContentValues(ContentValues contentValues, BookPage bookPage) {
        // Writes the key ahead of the other columns for operations that must carry _id itself.
        contentValues.put("`_id`", Long.valueOf(bookPage.id));
        bindToInsertValues(contentValues, bookPage);
    }

    /**
     * With i = 0 the six columns fill placeholders 1 to 6 of the insert query; with i = 1 they
     * fill 2 to 7 of the compiled query, after _id. The int fields are widened to long for
     * bindLong.
     */
    public final void bindToInsertStatement(DatabaseStatement databaseStatement, BookPage bookPage, int i) {
        databaseStatement.bindLong(i + 1, bookPage.bookId);
        databaseStatement.bindLong(i + 2, (long) bookPage.bookType);
        databaseStatement.bindLong(i + 3, (long) bookPage.textSize);
        databaseStatement.bindLong(i + 4, (long) bookPage.totalPage);
        databaseStatement.bindLong(i + 5, (long) bookPage.currentPage);
        databaseStatement.bindStringOrNull(i + 6, bookPage.pageIndex);
    }

    public final void bindToStatement(DatabaseStatement databaseStatement, BookPage bookPage) {
        // Fills the seven placeholders of getCompiledStatementQuery, with _id at position 1.
        databaseStatement.bindLong(1, bookPage.id);
        bindToInsertStatement(databaseStatement, bookPage, 1);
    }

    /**
     * Placeholders 1 to 7 form the SET list and 8 is the WHERE key, so id is bound twice and the
     * row keeps its own _id.
     */
    public final void bindToUpdateStatement(DatabaseStatement databaseStatement, BookPage bookPage) {
        databaseStatement.bindLong(1, bookPage.id);
        databaseStatement.bindLong(2, bookPage.bookId);
        databaseStatement.bindLong(3, (long) bookPage.bookType);
        databaseStatement.bindLong(4, (long) bookPage.textSize);
        databaseStatement.bindLong(5, (long) bookPage.totalPage);
        databaseStatement.bindLong(6, (long) bookPage.currentPage);
        databaseStatement.bindStringOrNull(7, bookPage.pageIndex);
        databaseStatement.bindLong(8, bookPage.id);
    }

    public final void bindToDeleteStatement(DatabaseStatement databaseStatement, BookPage bookPage) {
        databaseStatement.bindLong(1, bookPage.id);
    }

    /**
     * Each getter falls back to the cursor's default when the column is missing or NULL, so absent
     * int columns leave 0 and a missing page_index leaves null.
     */
    public final void loadFromCursor(FlowCursor flowCursor, BookPage bookPage) {
        bookPage.id = flowCursor.getLongOrDefault("_id");
        bookPage.bookId = flowCursor.getLongOrDefault("book_id");
        bookPage.bookType = flowCursor.getIntOrDefault("book_type");
        bookPage.textSize = flowCursor.getIntOrDefault("text_size");
        bookPage.totalPage = flowCursor.getIntOrDefault("total_page");
        bookPage.currentPage = flowCursor.getIntOrDefault("current_page");
        bookPage.pageIndex = flowCursor.getStringOrDefault("page_index");
    }

    public final boolean exists(BookPage bookPage, DatabaseWrapper databaseWrapper) {
        // An id of 0 or less, as on a page never saved, answers false without running a query;
        // otherwise it counts rows whose _id matches.
        return bookPage.id > 0 && SQLite.selectCountOf(new IProperty[0]).from(BookPage.class).where(getPrimaryConditionClause(bookPage)).hasData(databaseWrapper);
    }

    public final OperatorGroup getPrimaryConditionClause(BookPage bookPage) {
        // Identifies a row only by _id; update, delete and exists all rely on this clause.
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(_id.eq(Long.valueOf(bookPage.id)));
        return clause;
    }

    public final String getInsertStatementQuery() {
        return "INSERT INTO `book_page`(`book_id`,`book_type`,`text_size`,`total_page`,`current_page`,`page_index`) VALUES (?,?,?,?,?,?)";
    }

    public final String getUpdateStatementQuery() {
        return "UPDATE `book_page` SET `_id`=?,`book_id`=?,`book_type`=?,`text_size`=?,`total_page`=?,`current_page`=?,`page_index`=? WHERE `_id`=?";
    }

    public final String getDeleteStatementQuery() {
        return "DELETE FROM `book_page` WHERE `_id`=?";
    }

    public final String getCompiledStatementQuery() {
        return "INSERT INTO `book_page`(`_id`,`book_id`,`book_type`,`text_size`,`total_page`,`current_page`,`page_index`) VALUES (?,?,?,?,?,?,?)";
    }

    public final String getTableName() {
        return "`book_page`";
    }

    public final BookPage newInstance() {
        return new BookPage();
    }

    public final String getCreationQuery() {
        // UNIQUE on book_id, book_type and text_size with ON CONFLICT REPLACE means that saving
        // pagination for a book, type and text size that already has a row deletes the old row and
        // stores the new one under a fresh _id, so load(bookId, textSize) can match at most one
        // row per type.
        return "CREATE TABLE IF NOT EXISTS `book_page`(`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `book_id` INTEGER, `book_type` INTEGER, `text_size` INTEGER, `total_page` INTEGER, `current_page` INTEGER, `page_index` TEXT, UNIQUE(`book_id`,`book_type`,`text_size`) ON CONFLICT REPLACE)";
    }
}
