// Stand-in for DBFlow 4.x's ModelSaver: saves (update, else insert), inserts, updates and deletes one
// model with its adapter's statements and bindings, and tells content observers.
package com.raizlabs.android.dbflow.sql.saveable;

import com.raizlabs.android.dbflow.runtime.FlowContentObserver;
import com.raizlabs.android.dbflow.structure.BaseModel;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public class ModelSaver<T> {
    private final ModelAdapter<T> modelAdapter;

    public ModelSaver(ModelAdapter<T> modelAdapter) {
        this.modelAdapter = modelAdapter;
    }

    public ModelAdapter<T> getModelAdapter() {
        return modelAdapter;
    }

    public synchronized boolean save(T model, DatabaseWrapper wrapper) {
        boolean saved = modelAdapter.exists(model, wrapper) && run(model, wrapper, BaseModel.Action.UPDATE) > 0;
        if (!saved) saved = run(model, wrapper, BaseModel.Action.INSERT) > -1;
        return notify(saved, BaseModel.Action.SAVE);
    }

    public synchronized long insert(T model, DatabaseWrapper wrapper) {
        long id = run(model, wrapper, BaseModel.Action.INSERT);
        notify(id > -1, BaseModel.Action.INSERT);
        return id;
    }

    public synchronized boolean update(T model, DatabaseWrapper wrapper) {
        return notify(run(model, wrapper, BaseModel.Action.UPDATE) > 0, BaseModel.Action.UPDATE);
    }

    public synchronized boolean delete(T model, DatabaseWrapper wrapper) {
        return notify(run(model, wrapper, BaseModel.Action.DELETE) > 0, BaseModel.Action.DELETE);
    }

    private boolean notify(boolean changed, BaseModel.Action action) {
        if (changed) FlowContentObserver.notify(modelAdapter.getModelClass(), action);
        return changed;
    }

    /** Insert gives the new row id (-1 on failure); update and delete give the rows changed. */
    private long run(T model, DatabaseWrapper wrapper, BaseModel.Action action) {
        // Foreign keys are neither saved nor deleted in this stub, whereas DBFlow's insert and
        // update call the adapter's saveForeignKeys first and its delete calls deleteForeignKeys.
        DatabaseStatement statement = wrapper.compileStatement(action == BaseModel.Action.INSERT
                ? modelAdapter.getInsertStatementQuery() : action == BaseModel.Action.UPDATE
                ? modelAdapter.getUpdateStatementQuery() : modelAdapter.getDeleteStatementQuery());
        long result;
        try {
            if (action == BaseModel.Action.INSERT) {
                modelAdapter.bindToInsertStatement(statement, model, 0);
                result = statement.executeInsert();
                if (result > -1) modelAdapter.updateAutoIncrement(model, result);
            } else if (action == BaseModel.Action.UPDATE) {
                modelAdapter.bindToUpdateStatement(statement, model);
                result = statement.executeUpdateDelete();
            } else {
                modelAdapter.bindToDeleteStatement(statement, model);
                result = statement.executeUpdateDelete();
                if (result > 0) modelAdapter.updateAutoIncrement(model, 0);
            }
        } finally {
            statement.close();
        }
        return result;
    }
}
