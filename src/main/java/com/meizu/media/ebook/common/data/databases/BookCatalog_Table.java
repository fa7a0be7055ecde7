/*
 * Maps BookCatalog objects to and from rows of the `book_catalog` table, which stores a book's
 * total and free chapter counts and its catalog text, as the DBFlow ModelAdapter used for saves,
 * updates, deletes and queries. The Property fields are column references for queries such as
 * BookCatalog.load, the SQL strings define the table and its statements, and the bind methods fill
 * placeholders in the same column order as those strings. The model's id is the auto-increment key
 * that DBFlow sets after insert and uses to match rows for update, delete and existence checks.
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
 * BookCatalog Table
 */
public final class BookCatalog_Table extends ModelAdapter<BookCatalog> {
    /**
     * Typed column references; total_count and free_count are Integer and catalog is String,
     * matching the INTEGER and TEXT columns in getCreationQuery.
     */
    public static final Property<Long> _id = new Property<>(BookCatalog.class, "_id");
    public static final Property<Long> book_id = new Property<>(BookCatalog.class, "book_id");
    public static final Property<Integer> total_count = new Property<>(BookCatalog.class, "total_count");
    public static final Property<Integer> free_count = new Property<>(BookCatalog.class, "free_count");
    public static final Property<String> catalog = new Property<>(BookCatalog.class, "catalog");
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{_id, book_id, total_count, free_count, catalog};

    public BookCatalog_Table(DatabaseDefinition database) {
        super(database);
    }

    @Override
    public final Class<BookCatalog> getModelClass() {
        return BookCatalog.class;
    }

    @Override
    public final BookCatalog newInstance() {
        return new BookCatalog();
    }

    @Override
    public final Property getProperty(String property) {
        // quoteIfNeeded adds backticks when they are missing, so "free_count" and "`free_count`"
        // both resolve, and any other name throws.
        switch (QueryBuilder.quoteIfNeeded(property)) {
            case "`_id`":
                return _id;
            case "`book_id`":
                return book_id;
            case "`total_count`":
                return total_count;
            case "`free_count`":
                return free_count;
            case "`catalog`":
                return catalog;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table\'s column");
        }
    }

    @Override
    public final void updateAutoIncrement(BookCatalog model, Number id) {
        model.id = id.longValue();
    }

    @Override
    public final Number getAutoIncrementingId(BookCatalog model) {
        return model.id;
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final void bindToInsertValues(ContentValues values, BookCatalog model) {
        values.put("`book_id`", model.bookId);
        values.put("`total_count`", model.totalCount);
        values.put("`free_count`", model.freeCount);
        values.put("`catalog`", model.catalog != null ? model.catalog : null);
    }

    @Override
    public final void bindToContentValues(ContentValues values, BookCatalog model) {
        values.put("`_id`", model.id);
        bindToInsertValues(values, model);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, BookCatalog model, int start) {
        statement.bindLong(1 + start, model.bookId);
        statement.bindLong(2 + start, model.totalCount);
        statement.bindLong(3 + start, model.freeCount);
        // bindStringOrNull binds SQL NULL when catalog is null instead of failing on a null
        // string.
        statement.bindStringOrNull(4 + start, model.catalog);
    }

    @Override
    public final void bindToStatement(DatabaseStatement statement, BookCatalog model) {
        statement.bindLong(1, model.id);
        bindToInsertStatement(statement, model, 1);
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, BookCatalog model) {
        statement.bindLong(1, model.id);
        statement.bindLong(2, model.bookId);
        statement.bindLong(3, model.totalCount);
        statement.bindLong(4, model.freeCount);
        statement.bindStringOrNull(5, model.catalog);
        statement.bindLong(6, model.id);
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, BookCatalog model) {
        statement.bindLong(1, model.id);
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, BookCatalog model) {
        model.id = cursor.getLongOrDefault("_id");
        model.bookId = cursor.getLongOrDefault("book_id");
        model.totalCount = cursor.getIntOrDefault("total_count");
        model.freeCount = cursor.getIntOrDefault("free_count");
        model.catalog = cursor.getStringOrDefault("catalog");
    }

    @Override
    public final boolean exists(BookCatalog model, DatabaseWrapper databaseWrapper) {
        return model.id > 0L && SQLite.selectCountOf().from(BookCatalog.class).where(getPrimaryConditionClause(model)).hasData(databaseWrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(BookCatalog model) {
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(_id.eq(Long.valueOf(model.id)));
        return clause;
    }

    @Override
    public final String getAutoIncrementingColumnName() {
        return "_id";
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `book_catalog`(`_id`,`book_id`,`total_count`,`free_count`,`catalog`) VALUES (?,?,?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // book_id is UNIQUE ON CONFLICT REPLACE, so saving a second catalog for the same book
        // replaces the earlier row with a new _id, keeping one catalog per book.
        return "CREATE TABLE IF NOT EXISTS `book_catalog`(`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `book_id` INTEGER UNIQUE ON CONFLICT REPLACE, `total_count` INTEGER, `free_count` INTEGER, `catalog` TEXT)";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `book_catalog` WHERE `_id`=?";
    }

    @Override
    public final String getInsertStatementQuery() {
        return "INSERT INTO `book_catalog`(`book_id`,`total_count`,`free_count`,`catalog`) VALUES (?,?,?,?)";
    }

    @Override
    public final String getTableName() {
        return "`book_catalog`";
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `book_catalog` SET `_id`=?,`book_id`=?,`total_count`=?,`free_count`=?,`catalog`=? WHERE `_id`=?";
    }
}
