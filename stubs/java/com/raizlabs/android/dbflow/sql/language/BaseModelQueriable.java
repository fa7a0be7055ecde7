// Stand-in for DBFlow 4.x's BaseModelQueriable: runs a query against its table's database and maps the
// rows to models with the table's adapter; runs UPDATE / DELETE and tells content observers.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.runtime.FlowContentObserver;
import com.raizlabs.android.dbflow.structure.BaseModel;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;
import com.raizlabs.android.dbflow.structure.database.transaction.Transaction;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseModelQueriable<T> {
    final Class<T> table;

    protected BaseModelQueriable(Class<T> table) {
        this.table = table;
    }

    /** SELECT for a query, or the UPDATE / DELETE action it is. */
    protected BaseModel.Action getPrimaryAction() {
        return null;
    }

    /** The SQL, filling args with the values of its '?'s; count asks for COUNT(*) of the rows. */
    protected abstract String getQuery(List<Object> args, boolean count);

    ModelAdapter<T> adapter() {
        return FlowManager.getModelAdapter(table);
    }

    private DatabaseWrapper database() {
        return FlowManager.getDatabaseForTable(table).getWritableDatabase();
    }

    public FlowCursor query() {
        return query(database());
    }

    /** A SELECT gives its cursor; an UPDATE or DELETE runs and gives null. */
    public FlowCursor query(DatabaseWrapper wrapper) {
        if (getPrimaryAction() != null) {
            execute(wrapper);
            return null;
        }
        List<Object> args = new ArrayList<>();
        return wrapper.query(getQuery(args, false), args.toArray());
    }

    public List<T> queryList() {
        return queryList(database());
    }

    public List<T> queryList(DatabaseWrapper wrapper) {
        List<T> list = new ArrayList<>();
        try (FlowCursor cursor = query(wrapper)) {
            ModelAdapter<T> adapter = adapter();
            while (cursor.moveToNext()) list.add(adapter.loadFromCursor(cursor));
        }
        return list;
    }

    public T querySingle() {
        return querySingle(database());
    }

    public T querySingle(DatabaseWrapper wrapper) {
        try (FlowCursor cursor = query(wrapper)) {
            return cursor.moveToFirst() ? adapter().loadFromCursor(cursor) : null;
        }
    }

    public long count() {
        return count(database());
    }

    private long count(DatabaseWrapper wrapper) {
        List<Object> args = new ArrayList<>();
        try (FlowCursor cursor = wrapper.query(getQuery(args, true), args.toArray())) {
            return cursor.moveToFirst() ? cursor.getLong(0) : 0;
        }
    }

    public boolean hasData(DatabaseWrapper wrapper) {
        return count(wrapper) > 0;
    }

    public void execute() {
        execute(database());
    }

    /** Runs an UPDATE or DELETE; observers of the table hear of it when rows changed. */
    public void execute(DatabaseWrapper wrapper) {
        List<Object> args = new ArrayList<>();
        if (wrapper.executeUpdateDelete(getQuery(args, false), args.toArray()) > 0) FlowContentObserver.notify(table, getPrimaryAction());
    }

    /** The query run later on DBFlow's transaction thread. */
    public Transaction async() {
        return new Transaction.Builder(this::execute, FlowManager.getDatabaseForTable(table)).build();
    }
}
