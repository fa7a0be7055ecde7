/*
 * Maps BookAuthor objects to and from rows of the `book_author` table, which pairs a book id with
 * an author id, as the DBFlow ModelAdapter the library calls for saves, updates, deletes and
 * queries. The static Property fields are typed column references for building queries, the SQL
 * strings define the table and its statements, and the bind methods fill those statements'
 * placeholders in the same column order. The model's id field is the auto-increment key: DBFlow
 * writes it back through updateAutoIncrement after an insert and reads it for update, delete and
 * existence checks.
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
 * Books to Authors
 */

public final class BookAuthor_Table extends ModelAdapter<BookAuthor> {
    /**
     * Typed column references for where clauses, such as the _id match in
     * getPrimaryConditionClause; ALL_COLUMN_PROPERTIES lists them in the table's column order.
     */
    public static final Property<Long> _id = new Property<>(BookAuthor.class, "_id");
    public static final Property<Long> book_id = new Property<>(BookAuthor.class, "book_id");
    public static final Property<Long> author_id = new Property<>(BookAuthor.class, "author_id");
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{_id, book_id, author_id};

    public BookAuthor_Table(DatabaseDefinition database) {
        super(database);
    }

    @Override
    public final Class<BookAuthor> getModelClass() {
        return BookAuthor.class;
    }

    @Override
    public final BookAuthor newInstance() {
        return new BookAuthor();
    }

    @Override
    public final Property getProperty(String property) {
        // quoteIfNeeded adds backticks when they are missing, so both "book_id" and "`book_id`"
        // resolve to the same Property, and any other name fails fast with an exception.
        switch (QueryBuilder.quoteIfNeeded(property)) {
            case "`_id`":
                return _id;
            case "`book_id`":
                return book_id;
            case "`author_id`":
                return author_id;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table\'s column");
        }
    }

    @Override
    public final void updateAutoIncrement(BookAuthor model, Number id) {
        model.id = id.longValue();
    }

    @Override
    public final Number getAutoIncrementingId(BookAuthor model) {
        return model.id;
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final void bindToInsertValues(ContentValues values, BookAuthor model) {
        values.put("`book_id`", model.bookId);
        values.put("`author_id`", model.authorId);
    }

    @Override
    public final void bindToContentValues(ContentValues values, BookAuthor model) {
        values.put("`_id`", model.id);
        bindToInsertValues(values, model);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, BookAuthor model, int start) {
        statement.bindLong(1 + start, model.bookId);
        statement.bindLong(2 + start, model.authorId);
    }

    @Override
    public final void bindToStatement(DatabaseStatement statement, BookAuthor model) {
        statement.bindLong(1, model.id);
        bindToInsertStatement(statement, model, 1);
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, BookAuthor model) {
        statement.bindLong(1, model.id);
        statement.bindLong(2, model.bookId);
        statement.bindLong(3, model.authorId);
        statement.bindLong(4, model.id);
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, BookAuthor model) {
        statement.bindLong(1, model.id);
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, BookAuthor model) {
        model.id = cursor.getLongOrDefault("_id");
        model.bookId = cursor.getLongOrDefault("book_id");
        model.authorId = cursor.getLongOrDefault("author_id");
    }

    @Override
    public final boolean exists(BookAuthor model, DatabaseWrapper databaseWrapper) {
        return model.id > 0L && SQLite.selectCountOf().from(BookAuthor.class).where(getPrimaryConditionClause(model)).hasData(databaseWrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(BookAuthor model) {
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
        return "INSERT INTO `book_author`(`_id`,`book_id`,`author_id`) VALUES (?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // The (book_id, author_id) pair is unique with ON CONFLICT REPLACE, so inserting a pair
        // that already exists deletes the old row and stores a new one instead of failing, and
        // each book-author link appears once.
        return "CREATE TABLE IF NOT EXISTS `book_author`(`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `book_id` INTEGER, `author_id` INTEGER, UNIQUE(`book_id`,`author_id`) ON CONFLICT REPLACE)";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `book_author` WHERE `_id`=?";
    }

    @Override
    public final String getInsertStatementQuery() {
        return "INSERT INTO `book_author`(`book_id`,`author_id`) VALUES (?,?)";
    }

    @Override
    public final String getTableName() {
        return "`book_author`";
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `book_author` SET `_id`=?,`book_id`=?,`author_id`=? WHERE `_id`=?";
    }
}
