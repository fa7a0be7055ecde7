/*
 * Maps UserCollection objects to rows of the `user_collection` SQLite table for DBFlow's
 * ModelAdapter. It supplies the table schema, the column Property objects used to build queries,
 * and the SQL text of the insert, update and delete statements. Each bind method fills a
 * statement's placeholders in the same column order that its SQL string lists, and loadFromCursor
 * copies a result row back into a model. The database assigns `_id` on insert, updateAutoIncrement
 * writes it into model.id, and that id alone keys exists, update and delete.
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

public final class UserCollection_Table extends ModelAdapter<UserCollection> {
    public final Class<UserCollection> getModelClass() {
        return UserCollection.class;
    }

    public final UserCollection newInstance() {
        return new UserCollection();
    }

    /**
     * Column handles for building typed DBFlow queries, such as _id.eq(5L). Each string must match
     * a column name in getCreationQuery.
     */
    public static final Property<Long> _id = new Property<Long>(UserCollection.class, "_id");

    public static final Property<String> uid = new Property<String>(UserCollection.class, "uid");

    public static final Property<Integer> type = new Property<Integer>(UserCollection.class, "type");

    public static final Property<Long> content_id = new Property<Long>(UserCollection.class, "content_id");

    public static final Property<String> content_name = new Property<String>(UserCollection.class, "content_name");

    public static final Property<String> info = new Property<String>(UserCollection.class, "info");

    public static final Property<String> image = new Property<String>(UserCollection.class, "image");

    public static final Property<String> image_local = new Property<String>(UserCollection.class, "image_local");

    /**
     * Resolves a column name to its Property by comparing it in backtick-quoted form, so both uid
     * and `uid` return uid. A name that is not a column of this table throws
     * IllegalArgumentException rather than returning null.
     */
    public final Property getProperty(String name) {
        switch (QueryBuilder.quoteIfNeeded(name)) {
            case "`_id`":
                return _id;
            case "`uid`":
                return uid;
            case "`type`":
                return type;
            case "`content_id`":
                return content_id;
            case "`content_name`":
                return content_name;
            case "`info`":
                return info;
            case "`image`":
                return image;
            case "`image_local`":
                return image_local;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    /**
     * Because of the UNIQUE triple with ON CONFLICT REPLACE, saving a row with an existing uid,
     * type and content_id deletes the older row and keeps the new one, which gets a new _id.
     * AUTOINCREMENT keeps deleted ids from being handed out again.
     */
    public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `user_collection`(`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `uid` TEXT, `type` INTEGER, `content_id` INTEGER, `content_name` TEXT, `info` TEXT, `image` TEXT, `image_local` TEXT, UNIQUE(`uid`,`type`,`content_id`) ON CONFLICT REPLACE)";
    }

    public final String getTableName() {
        return "`user_collection`";
    }

    /**
     * Runs after an insert that left _id out, copying the id the database assigned back into the
     * model.
     */
    public final void updateAutoIncrement(UserCollection model, Number id) {
        model.id = id.longValue();
    }

    public final Number getAutoIncrementingId(UserCollection model) {
        return Long.valueOf(model.id);
    }

    public final String getAutoIncrementingColumnName() {
        return "_id";
    }

    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    /**
     * The order matches the column order of getCompiledStatementQuery and of the creation query.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = {_id, uid, type, content_id, content_name, info, image, image_local};

    /**
     * Binds the seven non-id columns at positions start+1 to start+7. With start 0 they fill the
     * seven placeholders of getInsertStatementQuery; with start 1 they fill positions 2 to 8,
     * after _id, in getCompiledStatementQuery. The int type is widened to long for binding.
     */
    public final void bindToInsertStatement(DatabaseStatement statement, UserCollection model, int start) {
        statement.bindStringOrNull(1 + start, model.uid);
        statement.bindLong(2 + start, model.type);
        statement.bindLong(3 + start, model.contentId);
        statement.bindStringOrNull(4 + start, model.contentName);
        statement.bindStringOrNull(5 + start, model.info);
        statement.bindStringOrNull(6 + start, model.image);
        statement.bindStringOrNull(7 + start, model.imageLocal);
    }

    /**
     * Keys are the backtick-quoted column names, and _id is left out so that the database assigns
     * it.
     */
    public final void bindToInsertValues(ContentValues values, UserCollection model) {
        values.put("`uid`", model.uid);
        values.put("`type`", Integer.valueOf(model.type));
        values.put("`content_id`", Long.valueOf(model.contentId));
        values.put("`content_name`", model.contentName);
        values.put("`info`", model.info);
        values.put("`image`", model.image);
        values.put("`image_local`", model.imageLocal);
    }

    /**
     * Same as bindToInsertValues plus the current _id, for writes that must target an existing
     * row.
     */
    public final void bindToContentValues(ContentValues values, UserCollection model) {
        values.put("`_id`", Long.valueOf(model.id));
        bindToInsertValues(values, model);
    }

    /**
     * Fills all eight placeholders of getCompiledStatementQuery: _id goes at 1 and the rest shift
     * by one, so uid lands at 2 and image_local at 8.
     */
    public final void bindToStatement(DatabaseStatement statement, UserCollection model) {
        statement.bindLong(1, model.id);
        bindToInsertStatement(statement, model, 1);
    }

    /**
     * getUpdateStatementQuery has nine placeholders: the eight SET columns in order, then _id
     * again at 9 for the WHERE clause. The row therefore keeps its id, and only the row matching
     * model.id changes.
     */
    public final void bindToUpdateStatement(DatabaseStatement statement, UserCollection model) {
        statement.bindLong(1, model.id);
        statement.bindStringOrNull(2, model.uid);
        statement.bindLong(3, model.type);
        statement.bindLong(4, model.contentId);
        statement.bindStringOrNull(5, model.contentName);
        statement.bindStringOrNull(6, model.info);
        statement.bindStringOrNull(7, model.image);
        statement.bindStringOrNull(8, model.imageLocal);
        statement.bindLong(9, model.id);
    }

    public final void bindToDeleteStatement(DatabaseStatement statement, UserCollection model) {
        statement.bindLong(1, model.id);
    }

    /**
     * Reads each column by name, so the cursor's column order does not matter. A missing or null
     * column leaves the field at the cursor's default value instead of throwing.
     */
    public final void loadFromCursor(FlowCursor cursor, UserCollection model) {
        model.id = cursor.getLongOrDefault("_id");
        model.uid = cursor.getStringOrDefault("uid");
        model.type = cursor.getIntOrDefault("type");
        model.contentId = cursor.getLongOrDefault("content_id");
        model.contentName = cursor.getStringOrDefault("content_name");
        model.info = cursor.getStringOrDefault("info");
        model.image = cursor.getStringOrDefault("image");
        model.imageLocal = cursor.getStringOrDefault("image_local");
    }

    /**
     * An id of 0 or below means the model was never inserted, so the count query is skipped and
     * false is returned. Otherwise it checks whether a row with that _id is present.
     */
    public final boolean exists(UserCollection model, DatabaseWrapper wrapper) {
        return model.id > 0L && SQLite.selectCountOf().from(UserCollection.class).where(this.getPrimaryConditionClause(model)).hasData(wrapper);
    }

    /**
     * Matches on _id alone; the uid, type and content_id uniqueness plays no part in finding a
     * row.
     */
    public final OperatorGroup getPrimaryConditionClause(UserCollection model) {
        OperatorGroup operator = OperatorGroup.clause();
        operator.and(_id.eq(Long.valueOf(model.id)));
        return operator;
    }

    /**
     * Unlike getInsertStatementQuery, this lists _id explicitly, and it pairs with
     * bindToStatement.
     */
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `user_collection`(`_id`,`uid`,`type`,`content_id`,`content_name`,`info`,`image`,`image_local`) VALUES (?,?,?,?,?,?,?,?)";
    }

    public final String getUpdateStatementQuery() {
        return "UPDATE `user_collection` SET `_id`=?,`uid`=?,`type`=?,`content_id`=?,`content_name`=?,`info`=?,`image`=?,`image_local`=? WHERE `_id`=?";
    }

    public final String getDeleteStatementQuery() {
        return "DELETE FROM `user_collection` WHERE `_id`=?";
    }

    /**
     * Leaves _id out so that AUTOINCREMENT assigns it; it pairs with bindToInsertStatement at
     * start 0.
     */
    public final String getInsertStatementQuery() {
        return "INSERT INTO `user_collection`(`uid`,`type`,`content_id`,`content_name`,`info`,`image`,`image_local`) VALUES (?,?,?,?,?,?,?)";
    }

    public UserCollection_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }
}
