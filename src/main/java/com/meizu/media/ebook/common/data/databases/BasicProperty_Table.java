/*
 * Maps BasicProperty name/value pairs to and from the `basic_property` SQLite table through
 * DBFlow's ModelAdapter. Static Property objects name the three columns for queries such as
 * loadByName. Each bind method fills the placeholders of one SQL string below, in that string's
 * column order. loadFromCursor reads rows back by column name. The auto-increment methods copy the
 * generated _id in and out of BasicProperty.id.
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

public final class BasicProperty_Table extends ModelAdapter<BasicProperty> {
    public static final IProperty[] ALL_COLUMN_PROPERTIES;

    public static final Property<Long> _id;

    public static final Property<String> name;

    public static final Property<String> value;

    static {
        _id = new Property(BasicProperty.class, "_id");
        name = new Property(BasicProperty.class, "name");
        value = new Property(BasicProperty.class, "value");
        // Order matches getCreationQuery and getCompiledStatementQuery: _id, name, value.
        ALL_COLUMN_PROPERTIES = (new IProperty[]{_id, name, value});
    }

    public BasicProperty_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<BasicProperty> getModelClass() {
        return BasicProperty.class;
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    /**
     * Binds name and value to slots start+1 and start+2. With start 0 this fills
     * getInsertStatementQuery, where _id is left to AUTOINCREMENT.
     */
    @Override
    public final void bindToInsertStatement(DatabaseStatement databaseStatement, BasicProperty model, int start) {
        databaseStatement.bindStringOrNull(1 + start, model.name);
        databaseStatement.bindStringOrNull(2 + start, model.value);
    }

    /**
     * Puts model.id in slot 1 and shifts name and value to slots 2 and 3 for the compiled insert.
     */
    @Override
    public final void bindToStatement(DatabaseStatement databaseStatement, BasicProperty model) {
        databaseStatement.bindLong(1, model.id);
        bindToInsertStatement(databaseStatement, model, 1);
    }

    /**
     * Four slots: _id, name and value for SET, then model.id again for the WHERE clause.
     */
    @Override
    public final void bindToUpdateStatement(DatabaseStatement databaseStatement, BasicProperty model) {
        databaseStatement.bindLong(1, model.id);
        databaseStatement.bindStringOrNull(2, model.name);
        databaseStatement.bindStringOrNull(3, model.value);
        databaseStatement.bindLong(4, model.id);
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement databaseStatement, BasicProperty model) {
        databaseStatement.bindLong(1, model.id);
    }

    /**
     * Adds _id, then name and value. bindToInsertValues alone skips _id.
     */
    @Override
    public final void bindToContentValues(ContentValues values, BasicProperty model) {
        values.put("`_id`", model.id);
        bindToInsertValues(values, model);
    }

    @Override
    public final void bindToInsertValues(ContentValues values, BasicProperty model) {
        values.put("`name`", model.name != null ? model.name : null);
        values.put("`value`", model.value != null ? model.value : null);
    }

    /**
     * Reads columns by name. NULL values yield the cursor's defaults.
     */
    @Override
    public final void loadFromCursor(FlowCursor cursor, BasicProperty model) {
        model.id = cursor.getLongOrDefault("_id");
        model.name = cursor.getStringOrDefault("name");
        model.value = cursor.getStringOrDefault("value");
    }

    /**
     * Ids of 0 or less are treated as unsaved without a query. This is why BasicProperty.save,
     * which builds a fresh object, always goes down the insert path.
     */
    @Override
    public final boolean exists(BasicProperty model, DatabaseWrapper wrapper) {
        return model.id > 0L
                && SQLite.selectCountOf().from(BasicProperty.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    /**
     * Matches on _id only, although name is also unique in the table.
     */
    @Override
    public final OperatorGroup getPrimaryConditionClause(BasicProperty model) {
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(_id.eq(model.id));
        return clause;
    }

    /**
     * Normalises quoting first, so "value" and "`value`" both resolve to the value property. Other
     * names throw.
     */
    @Override
    public final Property getProperty(String name) {
        String quoted = QueryBuilder.quoteIfNeeded(name);
        switch (quoted) {
            case "`_id`":
                return _id;
            case "`name`":
                return BasicProperty_Table.name;
            case "`value`":
                return value;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table\'s column");
        }
    }

    @Override
    public final String getAutoIncrementingColumnName() {
        return "_id";
    }

    /**
     * Writes the database-generated row id into model.id, which getAutoIncrementingId reads back.
     */
    @Override
    public final void updateAutoIncrement(BasicProperty model, Number id) {
        model.id = id.longValue();
    }

    @Override
    public final Number getAutoIncrementingId(BasicProperty model) {
        return model.id;
    }

    /**
     * name is UNIQUE ON CONFLICT REPLACE. Saving "theme"="dark" after "theme"="light" deletes the
     * old row and inserts a new one with a new _id, so loadByName then sees "dark". IF NOT EXISTS
     * makes re-creation a no-op.
     */
    @Override
    public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `basic_property`(`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `name` TEXT UNIQUE ON CONFLICT REPLACE, `value` TEXT)";
    }

    @Override
    public final String getTableName() {
        return "`basic_property`";
    }

    /**
     * Deletes by _id. A model with id 0 removes nothing.
     */
    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `basic_property` WHERE `_id`=?";
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `basic_property` SET `_id`=?,`name`=?,`value`=? WHERE `_id`=?";
    }

    /**
     * Omits _id so SQLite assigns it. Paired with bindToInsertStatement at start 0.
     */
    @Override
    public final String getInsertStatementQuery() {
        return "INSERT INTO `basic_property`(`name`,`value`) VALUES (?,?)";
    }

    /**
     * Includes _id. Paired with bindToStatement.
     */
    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `basic_property`(`_id`,`name`,`value`) VALUES (?,?,?)";
    }

    @Override
    public final BasicProperty newInstance() {
        return new BasicProperty();
    }
}
