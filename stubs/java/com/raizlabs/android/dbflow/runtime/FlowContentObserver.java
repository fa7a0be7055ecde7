// Stand-in for DBFlow 4.x's FlowContentObserver: a ContentObserver on a table's dbflow:// uri that tells
// its listeners which table changed and how. Saves, inserts, updates and deletes notify those uris.
package com.raizlabs.android.dbflow.runtime;

import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.SQLOperator;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

public class FlowContentObserver extends ContentObserver {
    public interface OnModelStateChangedListener {
        void onModelStateChanged(@Nullable Class<?> table, BaseModel.Action action, @NonNull SQLOperator[] primaryKeyValues);
    }

    private final Set<OnModelStateChangedListener> listeners = new CopyOnWriteArraySet<>();
    private final Map<String, Class<?>> tables = new ConcurrentHashMap<>();

    public FlowContentObserver() {
        super(null);
    }

    private static String tableName(Class<?> table) {
        return FlowManager.getModelAdapter(table).getTableName().replace("`", "");
    }

    /** Tells the observers of the table that its rows changed by the action. */
    public static void notify(Class<?> table, BaseModel.Action action) {
        // The uri carries only the table and the action here, whereas DBFlow also puts the changed
        // row's primary-key values into it as query parameters.
        FlowManager.getContext().getContentResolver().notifyChange(
                new Uri.Builder().scheme("dbflow").authority(tableName(table)).fragment(action.name()).build(), null, true);
    }

    public void registerForContentChanges(Context context, Class<?> table) {
        String name = tableName(table);
        tables.put(name, table);
        context.getContentResolver().registerContentObserver(new Uri.Builder().scheme("dbflow").authority(name).build(), true, this);
    }

    public void unregisterForContentChanges(Context context) {
        context.getContentResolver().unregisterContentObserver(this);
        tables.clear();
    }

    public void addModelChangeListener(OnModelStateChangedListener listener) {
        listeners.add(listener);
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        Class<?> table = uri == null ? null : tables.get(uri.getAuthority());
        if (table == null) return;
        BaseModel.Action action = BaseModel.Action.valueOf(uri.getFragment());
        // Listeners always get an empty primary-key array in this stub, unlike DBFlow, which
        // rebuilds the conditions from the uri's parameters.
        for (OnModelStateChangedListener listener : listeners) listener.onModelStateChanged(table, action, new SQLOperator[0]);
    }
}
