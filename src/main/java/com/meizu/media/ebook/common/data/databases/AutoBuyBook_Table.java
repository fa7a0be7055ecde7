/*
 * Maps AutoBuyBook objects to and from the `auto_buy_book` SQLite table through DBFlow's
 * ModelAdapter. Static Property objects name the columns for typed queries such as
 * AutoBuyBook.load. Each bind method fills the placeholders of one SQL string below, in that
 * string's column order. loadFromCursor reads rows back by column name. The auto-increment methods
 * tie Author-style local ids in the _id column to model.id.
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

public final class AutoBuyBook_Table extends ModelAdapter<AutoBuyBook> {
    public static final IProperty[] ALL_COLUMN_PROPERTIES;

    public static final Property<Long> _id;

    public static final Property<Long> book_id;

    public static final Property<String> name;

    public static final Property<String> uid;

    public static final Property<Long> create_time;

    static {
        _id = new Property(AutoBuyBook.class, "_id");
        book_id = new Property(AutoBuyBook.class, "book_id");
        name = new Property(AutoBuyBook.class, "name");
        uid = new Property(AutoBuyBook.class, "uid");
        create_time = new Property(AutoBuyBook.class, "create_time");
        // Same order as the columns in getCreationQuery and getCompiledStatementQuery.
        ALL_COLUMN_PROPERTIES = (new IProperty[]{_id, book_id, name, uid, create_time});
    }

    public AutoBuyBook_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<AutoBuyBook> getModelClass() {
        return AutoBuyBook.class;
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    /**
     * Binds book_id, name, uid and create_time to slots start+1 to start+4. With start 0 this
     * matches getInsertStatementQuery, which omits _id.
     */
    @Override
    public final void bindToInsertStatement(DatabaseStatement databaseStatement, AutoBuyBook model, int start) {
        databaseStatement.bindLong(1 + start, model.bookId);
        databaseStatement.bindStringOrNull(2 + start, model.name);
        databaseStatement.bindStringOrNull(3 + start, model.uid);
        databaseStatement.bindLong(4 + start, model.createTime);
    }

    /**
     * Slot 1 takes model.id, and a start of 1 places the other four columns in slots 2 to 5 of
     * getCompiledStatementQuery.
     */
    @Override
    public final void bindToStatement(DatabaseStatement databaseStatement, AutoBuyBook model) {
        databaseStatement.bindLong(1, model.id);
        bindToInsertStatement(databaseStatement, model, 1);
    }

    /**
     * Binds six slots: five SET values, then model.id again for the WHERE clause, so the row is
     * found by its current _id.
     */
    @Override
    public final void bindToUpdateStatement(DatabaseStatement databaseStatement, AutoBuyBook model) {
        databaseStatement.bindLong(1, model.id);
        databaseStatement.bindLong(2, model.bookId);
        databaseStatement.bindStringOrNull(3, model.name);
        databaseStatement.bindStringOrNull(4, model.uid);
        databaseStatement.bindLong(5, model.createTime);
        databaseStatement.bindLong(6, model.id);
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement databaseStatement, AutoBuyBook model) {
        databaseStatement.bindLong(1, model.id);
    }

    /**
     * Adds _id and then the insert values. bindToInsertValues alone omits _id so the database can
     * assign it.
     */
    @Override
    public final void bindToContentValues(ContentValues values, AutoBuyBook model) {
        values.put("`_id`", model.id);
        bindToInsertValues(values, model);
    }

    @Override
    public final void bindToInsertValues(ContentValues values, AutoBuyBook model) {
        values.put("`book_id`", model.bookId);
        values.put("`name`", model.name != null ? model.name : null);
        values.put("`uid`", model.uid != null ? model.uid : null);
        values.put("`create_time`", model.createTime);
    }

    /**
     * Reads each column by name. NULL values come back as the cursor's defaults.
     */
    @Override
    public final void loadFromCursor(FlowCursor cursor, AutoBuyBook model) {
        model.id = cursor.getLongOrDefault("_id");
        model.bookId = cursor.getLongOrDefault("book_id");
        model.name = cursor.getStringOrDefault("name");
        model.uid = cursor.getStringOrDefault("uid");
        model.createTime = cursor.getLongOrDefault("create_time");
    }

    /**
     * An id of 0 or less means unsaved and returns false without a query. A positive id is
     * confirmed by a COUNT on _id.
     */
    @Override
    public final boolean exists(AutoBuyBook model, DatabaseWrapper wrapper) {
        return model.id > 0L
                && SQLite.selectCountOf().from(AutoBuyBook.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    /**
     * Rows are matched on _id only. The (book_id, uid) pair is not used as the key here.
     */
    @Override
    public final OperatorGroup getPrimaryConditionClause(AutoBuyBook model) {
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(_id.eq(model.id));
        return clause;
    }

    /**
     * Accepts names with or without backticks, e.g. "create_time" and "`create_time`" both return
     * create_time. An unknown name throws IllegalArgumentException.
     */
    @Override
    public final Property getProperty(String name) {
        String quoted = QueryBuilder.quoteIfNeeded(name);
        switch (quoted) {
            case "`_id`":
                return _id;
            case "`book_id`":
                return book_id;
            case "`name`":
                return AutoBuyBook_Table.name;
            case "`uid`":
                return uid;
            case "`create_time`":
                return create_time;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table\'s column");
        }
    }

    @Override
    public final String getAutoIncrementingColumnName() {
        return "_id";
    }

    /**
     * Copies the generated row id into model.id. getAutoIncrementingId returns it unchanged.
     */
    @Override
    public final void updateAutoIncrement(AutoBuyBook model, Number id) {
        model.id = id.longValue();
    }

    @Override
    public final Number getAutoIncrementingId(AutoBuyBook model) {
        return model.id;
    }

    /**
     * The table-level UNIQUE(book_id, uid) ON CONFLICT REPLACE makes a second insert for the same
     * book and uid delete the first row. For example, two inserts for book 42 and uid "u1" leave
     * one row, holding the later name and create_time under a new _id. Rows with NULL uid never
     * conflict, because SQLite treats NULLs as distinct in UNIQUE.
     */
    @Override
    public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `auto_buy_book`(`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `book_id` INTEGER, `name` TEXT, `uid` TEXT, `create_time` INTEGER, UNIQUE(`book_id`,`uid`) ON CONFLICT REPLACE)";
    }

    @Override
    public final String getTableName() {
        return "`auto_buy_book`";
    }

    /**
     * Deletes by _id only, so a model with id 0 removes nothing.
     */
    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `auto_buy_book` WHERE `_id`=?";
    }

    /**
     * The trailing placeholder is the WHERE key bound last by bindToUpdateStatement.
     */
    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `auto_buy_book` SET `_id`=?,`book_id`=?,`name`=?,`uid`=?,`create_time`=? WHERE `_id`=?";
    }

    /**
     * Omits _id so AUTOINCREMENT supplies it. Used with bindToInsertStatement at start 0.
     */
    @Override
    public final String getInsertStatementQuery() {
        return "INSERT INTO `auto_buy_book`(`book_id`,`name`,`uid`,`create_time`) VALUES (?,?,?,?)";
    }

    /**
     * Carries _id explicitly and is filled by bindToStatement.
     */
    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `auto_buy_book`(`_id`,`book_id`,`name`,`uid`,`create_time`) VALUES (?,?,?,?,?)";
    }

    @Override
    public final AutoBuyBook newInstance() {
        return new AutoBuyBook();
    }
}
