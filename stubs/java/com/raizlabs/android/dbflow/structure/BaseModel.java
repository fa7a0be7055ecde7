// Stand-in for DBFlow 4.x's BaseModel: a row object that saves, updates, inserts and deletes itself
// through its table's ModelAdapter.
package com.raizlabs.android.dbflow.structure;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.transaction.Transaction;

public class BaseModel implements Model {
    /** What happened to a row, as content observers are told. */
    public enum Action { SAVE, INSERT, UPDATE, DELETE, CHANGE }

    private transient ModelAdapter modelAdapter;

    @SuppressWarnings("unchecked")
    public ModelAdapter getModelAdapter() {
        if (modelAdapter == null) modelAdapter = FlowManager.getModelAdapter(getClass());
        return modelAdapter;
    }

    @SuppressWarnings("unchecked")
    public boolean save() {
        return getModelAdapter().save(this);
    }

    @SuppressWarnings("unchecked")
    public boolean save(DatabaseWrapper databaseWrapper) {
        return getModelAdapter().save(this, databaseWrapper);
    }

    @SuppressWarnings("unchecked")
    public boolean update() {
        return getModelAdapter().update(this);
    }

    @SuppressWarnings("unchecked")
    public long insert() {
        return getModelAdapter().insert(this);
    }

    @SuppressWarnings("unchecked")
    public boolean delete() {
        return getModelAdapter().delete(this);
    }

    @SuppressWarnings("unchecked")
    public boolean exists() {
        return getModelAdapter().exists(this);
    }

    /** Runs this model's own save() later, on DBFlow's transaction thread. */
    public AsyncModel async() {
        return new AsyncModel();
    }

    public class AsyncModel {
        public void save() {
            new Transaction.Builder(database -> BaseModel.this.save(),
                    FlowManager.getDatabaseForTable(BaseModel.this.getClass())).build().execute();
        }
    }
}
