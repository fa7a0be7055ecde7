/*
 * Maps OfflineStats objects to and from the offline_stats SQLite table for DBFlow, working the
 * same way LocalChapterPage_Table does. The bind methods fill SQL placeholders, loadFromCursor
 * rebuilds a model from a row, and updateAutoIncrement stores the generated _id. The params column
 * holds raw bytes, so each write unwraps the model's Blob with getBlob and each read wraps the
 * cursor bytes in a new Blob. A null eventKey or params is written as SQL NULL and read back as
 * null.
 */
package com.meizu.media.ebook.common.data.databases;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.data.Blob;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.language.property.WrapperProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class OfflineStats_Table extends ModelAdapter<OfflineStats> {
    public static final Property<Long> _id = new Property((Class)OfflineStats.class, "_id");
    public static final Property<String> eventKey = new Property((Class)OfflineStats.class, "eventKey");
    /**
     * WrapperProperty records that the column holds byte[] while the model field is a Blob.
     */
    public static final WrapperProperty<byte[], Blob> params = new WrapperProperty((Class)OfflineStats.class, "params");
    public static final IProperty[] ALL_COLUMN_PROPERTIES = {OfflineStats_Table._id, OfflineStats_Table.eventKey, OfflineStats_Table.params};

    public OfflineStats_Table(DatabaseDefinition definition) {
        super(definition);
    }

    public final Class<OfflineStats> getModelClass() {
        return OfflineStats.class;
    }

    public final OfflineStats newInstance() {
        return new OfflineStats();
    }

    public final Property getProperty(String columnName) {
        // Quoting first accepts both the params and `params` spellings.
        String str = QueryBuilder.quoteIfNeeded(columnName);
        Property property = null;
        // The hash picks the case and equals confirms it, so only the three exact quoted names
        // match.
        switch(str.hashCode()) {
            case -1654283461: {
                if (str.equals("`eventKey`")) {
                    property = this.eventKey;
                }
                break;
            }
            case -987428038: {
                if (str.equals("`params`")) {
                    property = this.params;
                }
                break;
            }
            case 91592262: {
                if (str.equals("`_id`")) {
                    property = this._id;
                }
                break;
            }
        }
        if (property != null) {
            return property;
        } else {
            throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table\'s column");
        }
    }

    /**
     * Receives the id SQLite generated on insert, so later updates and deletes target that row.
     */
    public final void updateAutoIncrement(OfflineStats offlineStats, Number number) {
        offlineStats.id = number.longValue();
    }

    public final Number getAutoIncrementingId(OfflineStats offlineStats) {
        return Long.valueOf(offlineStats.id);
    }

    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    /**
     * _id is left out so that SQLite assigns it; a null params Blob is stored as NULL instead of
     * having getBlob called on it.
     */
    public final void bindToInsertValues(ContentValues contentValues, OfflineStats offlineStats) {
        String str;
        ContentValues contentValues2 = contentValues;
        if (offlineStats.eventKey != null) {
            str = offlineStats.eventKey;
        } else {
            str = null;
        }
        contentValues2.put("`eventKey`", str);
        byte[] blob;
        if (offlineStats.params != null) {
            blob = offlineStats.params.getBlob();
        } else {
            blob = null;
        }
        contentValues.put("`params`", blob);
    }

    public final void bindToContentValues(ContentValues contentValues, OfflineStats offlineStats) {
        contentValues.put("`_id`", Long.valueOf(offlineStats.id));
        bindToInsertValues(contentValues, offlineStats);
    }

    /**
     * With i = 0, eventKey and params bind at 1 and 2 for the insert query. bindToStatement passes
     * 1, so they follow _id at 2 and 3.
     */
    public final void bindToInsertStatement(DatabaseStatement databaseStatement, OfflineStats offlineStats, int i) {
        databaseStatement.bindStringOrNull(1 + i, offlineStats.eventKey);
        databaseStatement.bindBlobOrNull(i + 2, offlineStats.params != null ? offlineStats.params.getBlob() : null);
    }

    public final void bindToStatement(DatabaseStatement databaseStatement, OfflineStats offlineStats) {
        databaseStatement.bindLong(1, offlineStats.id);
        bindToInsertStatement(databaseStatement, offlineStats, 1);
    }

    /**
     * Placeholders 1 to 3 are the SET values and 4 is the WHERE _id, so the id is bound twice.
     */
    public final void bindToUpdateStatement(DatabaseStatement databaseStatement, OfflineStats offlineStats) {
        databaseStatement.bindLong(1, offlineStats.id);
        databaseStatement.bindStringOrNull(2, offlineStats.eventKey);
        databaseStatement.bindBlobOrNull(3, offlineStats.params != null ? offlineStats.params.getBlob() : null);
        databaseStatement.bindLong(4, offlineStats.id);
    }

    public final void bindToDeleteStatement(DatabaseStatement databaseStatement, OfflineStats offlineStats) {
        databaseStatement.bindLong(1, offlineStats.id);
    }

    public final void loadFromCursor(FlowCursor flowCursor, OfflineStats offlineStats) {
        offlineStats.id = flowCursor.getLongOrDefault("_id");
        offlineStats.eventKey = flowCursor.getStringOrDefault("eventKey");
        // An index of -1 means the column is not in the cursor. That case and a stored NULL both
        // leave params null.
        int i = flowCursor.getColumnIndex("params");
        if (i == -1 || flowCursor.isNull(i)) {
            offlineStats.params = null;
        } else {
            offlineStats.params = new Blob(flowCursor.getBlob(i));
        }
    }

    public final boolean exists(OfflineStats offlineStats, DatabaseWrapper databaseWrapper) {
        // A non-positive id marks an unsaved model and returns false with no query.
        if (offlineStats.id > 0L && SQLite.selectCountOf().from(OfflineStats.class).where(getPrimaryConditionClause(offlineStats)).hasData(databaseWrapper)) {
            return true;
        } else {
            return false;
        }
    }

    public final OperatorGroup getPrimaryConditionClause(OfflineStats offlineStats) {
        OperatorGroup operatorGroup = OperatorGroup.clause();
        operatorGroup.and(this._id.eq(Long.valueOf(offlineStats.id)));
        return operatorGroup;
    }

    public final String getAutoIncrementingColumnName() {
        return "_id";
    }

    public final String getCompiledStatementQuery() {
        return "INSERT INTO `offline_stats`(`_id`,`eventKey`,`params`) VALUES (?,?,?)";
    }

    public final String getCreationQuery() {
        // The table has no unique constraint, so identical events are kept as separate rows, each
        // with its own _id.
        return "CREATE TABLE IF NOT EXISTS `offline_stats`(`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `eventKey` TEXT, `params` BLOB)";
    }

    public final String getDeleteStatementQuery() {
        return "DELETE FROM `offline_stats` WHERE `_id`=?";
    }

    public final String getInsertStatementQuery() {
        return "INSERT INTO `offline_stats`(`eventKey`,`params`) VALUES (?,?)";
    }

    public final String getTableName() {
        return "`offline_stats`";
    }

    public final String getUpdateStatementQuery() {
        // _id is set to its current value, which leaves the key unchanged.
        return "UPDATE `offline_stats` SET `_id`=?,`eventKey`=?,`params`=? WHERE `_id`=?";
    }
}
