/*
 * Maps UserInfo objects to rows of the `user_info` SQLite table for DBFlow's ModelAdapter. It
 * supplies the schema, the column Property objects, the SQL text of each write statement and the
 * binders that fill them. Each bind method fills placeholders in the same column order that its
 * SQL string lists, and loadFromCursor copies a result row back into a model. The flyme field is
 * read and written through the userName column. The database assigns `_id` on insert,
 * updateAutoIncrement stores it in model.id, and that id alone keys exists, update and delete.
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

public final class UserInfo_Table extends ModelAdapter<UserInfo> {
    public final Class<UserInfo> getModelClass() {
        return UserInfo.class;
    }

    public final UserInfo newInstance() {
        return new UserInfo();
    }

    /**
     * Column handles for typed queries, such as uid.eq(uid) in UserInfo.load. user_id, userName,
     * account_deposit and account_handsel_deposit carry the column names, which differ from the
     * Java field names.
     */
    public static final Property<Long> _id = new Property<Long>(UserInfo.class, "_id");

    public static final Property<String> uid = new Property<String>(UserInfo.class, "uid");

    public static final Property<Long> user_id = new Property<Long>(UserInfo.class, "user_id");

    public static final Property<String> userName = new Property<String>(UserInfo.class, "userName");

    public static final Property<String> nickname = new Property<String>(UserInfo.class, "nickname");

    public static final Property<String> icon = new Property<String>(UserInfo.class, "icon");

    public static final Property<Double> account_deposit = new Property<Double>(UserInfo.class, "account_deposit");

    public static final Property<Double> account_handsel_deposit = new Property<Double>(UserInfo.class, "account_handsel_deposit");

    public static final Property<String> email = new Property<String>(UserInfo.class, "email");

    /**
     * Resolves a column name in backtick-quoted form, so user_id and `user_id` both return
     * user_id. Any other name throws IllegalArgumentException.
     */
    public final Property getProperty(String name) {
        switch (QueryBuilder.quoteIfNeeded(name)) {
            case "`_id`":
                return _id;
            case "`uid`":
                return uid;
            case "`user_id`":
                return user_id;
            case "`userName`":
                return userName;
            case "`nickname`":
                return nickname;
            case "`icon`":
                return icon;
            case "`account_deposit`":
                return account_deposit;
            case "`account_handsel_deposit`":
                return account_handsel_deposit;
            case "`email`":
                return email;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    /**
     * uid and user_id are each UNIQUE ON CONFLICT REPLACE on their own, so an insert that repeats
     * an existing uid or an existing user_id first deletes the conflicting row. If the uid matches
     * one row and the user_id matches another, both old rows are removed and one new row with a
     * fresh _id remains.
     */
    public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `user_info`(`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `uid` TEXT UNIQUE ON CONFLICT REPLACE, `user_id` INTEGER UNIQUE ON CONFLICT REPLACE, `userName` TEXT, `nickname` TEXT, `icon` TEXT, `account_deposit` REAL, `account_handsel_deposit` REAL, `email` TEXT)";
    }

    public final String getTableName() {
        return "`user_info`";
    }

    /**
     * Copies the id the database assigned into the model after an insert that left _id out.
     */
    public final void updateAutoIncrement(UserInfo model, Number id) {
        model.id = id.longValue();
    }

    public final Number getAutoIncrementingId(UserInfo model) {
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
    public static final IProperty[] ALL_COLUMN_PROPERTIES = {_id, uid, user_id, userName, nickname, icon, account_deposit, account_handsel_deposit, email};

    /**
     * Binds the eight non-id columns at positions start+1 to start+8. With start 0 they fill
     * getInsertStatementQuery's eight placeholders; with start 1 they fill positions 2 to 9 of
     * getCompiledStatementQuery. flyme goes to the userName position, and both deposits are bound
     * as doubles to match the REAL columns.
     */
    public final void bindToInsertStatement(DatabaseStatement statement, UserInfo model, int start) {
        statement.bindStringOrNull(1 + start, model.uid);
        statement.bindLong(2 + start, model.userId);
        statement.bindStringOrNull(3 + start, model.flyme);
        statement.bindStringOrNull(4 + start, model.nickname);
        statement.bindStringOrNull(5 + start, model.icon);
        statement.bindDouble(6 + start, model.accountDeposit);
        statement.bindDouble(7 + start, model.accountHandselDeposit);
        statement.bindStringOrNull(8 + start, model.email);
    }

    /**
     * Keys are the backtick-quoted column names, and _id is omitted so that the database assigns
     * it.
     */
    public final void bindToInsertValues(ContentValues values, UserInfo model) {
        values.put("`uid`", model.uid);
        values.put("`user_id`", Long.valueOf(model.userId));
        values.put("`userName`", model.flyme);
        values.put("`nickname`", model.nickname);
        values.put("`icon`", model.icon);
        values.put("`account_deposit`", Double.valueOf(model.accountDeposit));
        values.put("`account_handsel_deposit`", Double.valueOf(model.accountHandselDeposit));
        values.put("`email`", model.email);
    }

    /**
     * Same as bindToInsertValues plus the current _id, for writes aimed at an existing row.
     */
    public final void bindToContentValues(ContentValues values, UserInfo model) {
        values.put("`_id`", Long.valueOf(model.id));
        bindToInsertValues(values, model);
    }

    /**
     * Puts _id at 1 and shifts the other columns by one, so uid lands at 2 and email at 9, filling
     * all nine placeholders.
     */
    public final void bindToStatement(DatabaseStatement statement, UserInfo model) {
        statement.bindLong(1, model.id);
        bindToInsertStatement(statement, model, 1);
    }

    /**
     * getUpdateStatementQuery has ten placeholders: the nine SET columns, then _id again at 10 for
     * the WHERE clause. The row keeps its id, and only the row matching model.id changes.
     */
    public final void bindToUpdateStatement(DatabaseStatement statement, UserInfo model) {
        statement.bindLong(1, model.id);
        statement.bindStringOrNull(2, model.uid);
        statement.bindLong(3, model.userId);
        statement.bindStringOrNull(4, model.flyme);
        statement.bindStringOrNull(5, model.nickname);
        statement.bindStringOrNull(6, model.icon);
        statement.bindDouble(7, model.accountDeposit);
        statement.bindDouble(8, model.accountHandselDeposit);
        statement.bindStringOrNull(9, model.email);
        statement.bindLong(10, model.id);
    }

    public final void bindToDeleteStatement(DatabaseStatement statement, UserInfo model) {
        statement.bindLong(1, model.id);
    }

    /**
     * Reads columns by name, with the userName column going into flyme. A missing or null column
     * leaves the cursor's default value in the field.
     */
    public final void loadFromCursor(FlowCursor cursor, UserInfo model) {
        model.id = cursor.getLongOrDefault("_id");
        model.uid = cursor.getStringOrDefault("uid");
        model.userId = cursor.getLongOrDefault("user_id");
        model.flyme = cursor.getStringOrDefault("userName");
        model.nickname = cursor.getStringOrDefault("nickname");
        model.icon = cursor.getStringOrDefault("icon");
        model.accountDeposit = cursor.getDoubleOrDefault("account_deposit");
        model.accountHandselDeposit = cursor.getDoubleOrDefault("account_handsel_deposit");
        model.email = cursor.getStringOrDefault("email");
    }

    /**
     * Returns false without querying when the id is 0 or below; otherwise it counts rows with that
     * _id.
     */
    public final boolean exists(UserInfo model, DatabaseWrapper wrapper) {
        return model.id > 0L && SQLite.selectCountOf().from(UserInfo.class).where(this.getPrimaryConditionClause(model)).hasData(wrapper);
    }

    /**
     * Keys on _id only, even though uid and user_id are also unique, so a model with id 0 is never
     * matched here, even if its uid is stored.
     */
    public final OperatorGroup getPrimaryConditionClause(UserInfo model) {
        OperatorGroup operator = OperatorGroup.clause();
        operator.and(_id.eq(Long.valueOf(model.id)));
        return operator;
    }

    public final String getCompiledStatementQuery() {
        return "INSERT INTO `user_info`(`_id`,`uid`,`user_id`,`userName`,`nickname`,`icon`,`account_deposit`,`account_handsel_deposit`,`email`) VALUES (?,?,?,?,?,?,?,?,?)";
    }

    public final String getUpdateStatementQuery() {
        return "UPDATE `user_info` SET `_id`=?,`uid`=?,`user_id`=?,`userName`=?,`nickname`=?,`icon`=?,`account_deposit`=?,`account_handsel_deposit`=?,`email`=? WHERE `_id`=?";
    }

    public final String getDeleteStatementQuery() {
        return "DELETE FROM `user_info` WHERE `_id`=?";
    }

    /**
     * Leaves _id out so that AUTOINCREMENT assigns it; it pairs with bindToInsertStatement at
     * start 0.
     */
    public final String getInsertStatementQuery() {
        return "INSERT INTO `user_info`(`uid`,`user_id`,`userName`,`nickname`,`icon`,`account_deposit`,`account_handsel_deposit`,`email`) VALUES (?,?,?,?,?,?,?,?)";
    }

    public UserInfo_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }
}
