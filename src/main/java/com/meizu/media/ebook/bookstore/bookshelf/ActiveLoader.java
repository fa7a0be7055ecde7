/*
 * An AsyncTaskLoader that reads a list of DBFlow models, either every row of the model table or
 * the rows of a query passed in, and reloads it when the database reports changes. onStartLoading
 * hands back the cached list at once and registers a FlowContentObserver on the model table, and
 * also on the tables of Model-typed fields if asked. It then starts a load when content has
 * changed or nothing is cached yet. Change callbacks go through postOnContentChanged on a
 * main-looper Handler before reaching onContentChanged. onReset cancels work, drops the cache and
 * unregisters the observer, so the next start begins from scratch.
 */
package com.meizu.media.ebook.bookstore.bookshelf;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.AsyncTaskLoader;

import com.raizlabs.android.dbflow.runtime.FlowContentObserver;
import com.raizlabs.android.dbflow.sql.language.BaseModelQueriable;
import com.raizlabs.android.dbflow.sql.language.SQLOperator;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.BaseModel;
import com.raizlabs.android.dbflow.structure.Model;

import java.lang.reflect.Field;
import java.util.List;

public class ActiveLoader<T extends Model> extends AsyncTaskLoader<List<T>> {
    private Class<T> modelClass;
    /**
     * When null, loadInBackground selects every row of modelClass; otherwise only this query's
     * rows are loaded.
     */
    private BaseModelQueriable queryable;
    /**
     * The last list passed to deliverResult; it is handed back again on each start and cleared on
     * reset.
     */
    private List<T> data;
    private FlowContentObserver observer;
    private FlowContentObserver.OnModelStateChangedListener modelStateListener;
    /**
     * When true, onStartLoading also watches the table of each declared field whose type is a
     * Model subclass.
     */
    private boolean registerRelatedModels;
    /**
     * Posted through handler, so onContentChanged always runs on the main thread; the loader then
     * reloads at once if started, or flags the change for takeContentChanged on the next start.
     */
    Runnable contentChangedRunnable = new Runnable() {
        @Override
        public void run() {
            onContentChanged();
        }
    };
    /**
     * Bound to the main looper so observer callbacks from any thread end up on the UI thread.
     */
    Handler handler ;

    public ActiveLoader(Context context, Class<T> modelClass) {
        this(context, modelClass, null, false);
    }
    public ActiveLoader(Context context, Class<T> modelClass, BaseModelQueriable queryable, boolean registerRelatedModels) {
        super(context);
        this.queryable = queryable;
        this.modelClass = modelClass;
        this.registerRelatedModels = registerRelatedModels;
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Each call cancels the pending runnable and restarts the delay, so changes at 0, 50 and 90 ms
     * give one onContentChanged at about 190 ms.
     */
    public void postOnContentChanged(){
        handler.removeCallbacks(contentChangedRunnable);
        // coalesce bursts of change notifications into one reload after 100 ms
        handler.postDelayed(contentChangedRunnable,100);
    }

    public ActiveLoader(Context context, Class<T> modelClass, boolean registerRelatedModels) {
        this(context, modelClass, null, registerRelatedModels);
    }
    @Override
    public void deliverResult(List<T> data) {
        if (isReset()) {
            return;
        }
        this.data = data;
        if (isStarted()) {
            super.deliverResult(data);
        }
    }
    @Override
    public List<T> loadInBackground() {
        List<T> data=queryable == null
                ? new Select().from(modelClass).queryList() // query All
                : queryable.queryList(); // query what is specified, if given
        return data;
    }

    @Override
    protected void onReset() {
        super.onReset();
        onStopLoading();
        data = null;
        if (observer != null) {
            observer.unregisterForContentChanges(getContext());
            observer = null;
        }
    }
    @Override
    protected void onStartLoading() {
        // Cached data is shown at once, before any reload that may follow below.
        if (data != null) {
            deliverResult(data);
        }
        // Start watching for changes
        if (observer == null) {
            // The null check keeps registration to once per start–reset cycle even though
            // onStartLoading runs on every start.
            observer = new FlowContentObserver();
            observer.registerForContentChanges(getContext(), modelClass);
            modelStateListener = new FlowContentObserver.OnModelStateChangedListener() {
                @Override
                public void onModelStateChanged(@Nullable Class<?> table, BaseModel.Action action, @NonNull SQLOperator[] primaryKeyValues) {
                    postOnContentChanged();
                }
            };
            observer.addModelChangeListener(modelStateListener);
            if(registerRelatedModels) {
                // getDeclaredFields covers only fields declared on modelClass itself, and a field
                // is matched by its own type, so a field typed as a collection of models is not
                // watched.
                Field[] fields = modelClass.getDeclaredFields();
                for (Field field : fields) {
                    Class<?> variableType = field.getType();
                    if (Model.class.isAssignableFrom(variableType)) {
                        observer.registerForContentChanges(getContext(), variableType.asSubclass(Model.class));
                    }
                }
            }
        }
        // takeContentChanged also clears the flag that onContentChanged set while the loader was
        // stopped.
        if (takeContentChanged() || data == null) {
            forceLoad();
        }
    }
    /**
     * The observer stays registered while stopped, so changes during that time turn into a reload
     * on the next start.
     */
    @Override
    protected void onStopLoading() {
        // Attempt to cancel the current load task if possible.
        cancelLoad();

    }
}
