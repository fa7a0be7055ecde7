/*
 * Maps Author objects to and from the `author` SQLite table through DBFlow's ModelAdapter. The
 * static Property objects name each column for typed queries. Each bind method fills the
 * placeholders of one SQL string returned below, so the order of bound values must match the
 * column order in that string. Rows are read back through loadFromCursor. The auto-increment
 * methods move the database row id in and out of Author.id.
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

public final class Author_Table extends ModelAdapter<Author> {
    public static final IProperty[] ALL_COLUMN_PROPERTIES;

    public static final Property<Long> _id;

    public static final Property<Long> author_id;

    public static final Property<String> name;

    public static final Property<String> image;

    public static final Property<String> icon;

    public static final Property<String> summary;

    static {
        _id = new Property(Author.class, "_id");
        author_id = new Property(Author.class, "author_id");
        name = new Property(Author.class, "name");
        image = new Property(Author.class, "image");
        icon = new Property(Author.class, "icon");
        summary = new Property(Author.class, "summary");
        // Order matches the column order of getCreationQuery and getCompiledStatementQuery, with
        // _id first.
        ALL_COLUMN_PROPERTIES = (new IProperty[]{_id, author_id, name, image, icon, summary});
    }

    public Author_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<Author> getModelClass() {
        return Author.class;
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    /**
     * Binds the five non-key columns to slots start+1 to start+5. With start 0 this fills
     * getInsertStatementQuery, which leaves _id for AUTOINCREMENT to assign.
     */
    @Override
    public final void bindToInsertStatement(DatabaseStatement databaseStatement, Author model, int start) {
        databaseStatement.bindLong(1 + start, model.authorId);
        databaseStatement.bindStringOrNull(2 + start, model.name);
        databaseStatement.bindStringOrNull(3 + start, model.image);
        databaseStatement.bindStringOrNull(4 + start, model.icon);
        databaseStatement.bindStringOrNull(5 + start, model.summary);
    }

    /**
     * Fills getCompiledStatementQuery: _id goes to slot 1, and a start of 1 shifts the other five
     * columns into slots 2 to 6.
     */
    @Override
    public final void bindToStatement(DatabaseStatement databaseStatement, Author model) {
        databaseStatement.bindLong(1, model.id);
        bindToInsertStatement(databaseStatement, model, 1);
    }

    /**
     * Binds seven slots: the six SET values in column order, then the id again for the WHERE
     * clause. The row is matched by model.id, so changing the id before an update targets a
     * different row.
     */
    @Override
    public final void bindToUpdateStatement(DatabaseStatement databaseStatement, Author model) {
        databaseStatement.bindLong(1, model.id);
        databaseStatement.bindLong(2, model.authorId);
        databaseStatement.bindStringOrNull(3, model.name);
        databaseStatement.bindStringOrNull(4, model.image);
        databaseStatement.bindStringOrNull(5, model.icon);
        databaseStatement.bindStringOrNull(6, model.summary);
        databaseStatement.bindLong(7, model.id);
    }

    /**
     * Binds the only placeholder of getDeleteStatementQuery, so only the row whose _id equals
     * model.id is deleted.
     */
    @Override
    public final void bindToDeleteStatement(DatabaseStatement databaseStatement, Author model) {
        databaseStatement.bindLong(1, model.id);
    }

    /**
     * Puts _id under its backtick-quoted key, then adds the other columns. bindToInsertValues
     * alone leaves _id out so the database can assign it.
     */
    @Override
    public final void bindToContentValues(ContentValues values, Author model) {
        values.put("`_id`", model.id);
        bindToInsertValues(values, model);
    }

    @Override
    public final void bindToInsertValues(ContentValues values, Author model) {
        values.put("`author_id`", model.authorId);
        values.put("`name`", model.name != null ? model.name : null);
        values.put("`image`", model.image != null ? model.image : null);
        values.put("`icon`", model.icon != null ? model.icon : null);
        values.put("`summary`", model.summary != null ? model.summary : null);
    }

    /**
     * Each column is read by name, so column order in the cursor does not matter. NULL or absent
     * columns come back as the cursor's default values.
     */
    @Override
    public final void loadFromCursor(FlowCursor cursor, Author model) {
        model.id = cursor.getLongOrDefault("_id");
        model.authorId = cursor.getLongOrDefault("author_id");
        model.name = cursor.getStringOrDefault("name");
        model.image = cursor.getStringOrDefault("image");
        model.icon = cursor.getStringOrDefault("icon");
        model.summary = cursor.getStringOrDefault("summary");
    }

    /**
     * An id of 0 or less counts as unsaved and skips the query. Otherwise a COUNT on the _id
     * clause decides, so a positive id whose row has been deleted gives false.
     */
    @Override
    public final boolean exists(Author model, DatabaseWrapper wrapper) {
        return model.id > 0L
                && SQLite
                .selectCountOf().from(Author.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    /**
     * The match key is _id alone. author_id is unique in the table but is not used to find rows
     * here.
     */
    @Override
    public final OperatorGroup getPrimaryConditionClause(Author model) {
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(_id.eq(model.id));
        return clause;
    }

    /**
     * Quoting first lets callers pass a name with or without backticks: both "name" and "`name`"
     * return the name property. Any other column name throws.
     */
    @Override
    public final Property getProperty(String name) {
        String quoted = QueryBuilder.quoteIfNeeded(name);
        switch (quoted) {
            case "`_id`":
                return _id;
            case "`author_id`":
                return author_id;
            case "`name`":
                return Author_Table.name;
            case "`image`":
                return image;
            case "`icon`":
                return icon;
            case "`summary`":
                return summary;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table\'s column");
        }
    }

    @Override
    public final String getAutoIncrementingColumnName() {
        return "_id";
    }

    /**
     * Stores the row id the database generated into model.id. getAutoIncrementingId reads the same
     * field back.
     */
    @Override
    public final void updateAutoIncrement(Author model, Number id) {
        model.id = id.longValue();
    }

    @Override
    public final Number getAutoIncrementingId(Author model) {
        return model.id;
    }

    /**
     * author_id is UNIQUE ON CONFLICT REPLACE. Inserting an author whose author_id already exists
     * deletes the old row and adds a new one with a fresh _id. IF NOT EXISTS makes running this
     * again a no-op.
     */
    @Override
    public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `author`(`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `author_id` INTEGER UNIQUE ON CONFLICT REPLACE, `name` TEXT, `image` TEXT, `icon` TEXT, `summary` TEXT)";
    }

    @Override
    public final String getTableName() {
        return "`author`";
    }

    /**
     * Keyed on _id like the update below, so a model whose id is 0 matches no row.
     */
    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `author` WHERE `_id`=?";
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `author` SET `_id`=?,`author_id`=?,`name`=?,`image`=?,`icon`=?,`summary`=? WHERE `_id`=?";
    }

    /**
     * Omits _id so SQLite assigns it. Pairs with bindToInsertStatement called with start 0.
     */
    @Override
    public final String getInsertStatementQuery() {
        return "INSERT INTO `author`(`author_id`,`name`,`image`,`icon`,`summary`) VALUES (?,?,?,?,?)";
    }

    /**
     * Includes _id explicitly. Pairs with bindToStatement, which binds model.id to the first slot.
     */
    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `author`(`_id`,`author_id`,`name`,`image`,`icon`,`summary`) VALUES (?,?,?,?,?,?)";
    }

    @Override
    public final Author newInstance() {
        return new Author();
    }
}
