// Stand-in for DBFlow 4.x's Transaction: an ITransaction queued on DBFlow's one background thread, run
// inside a database transaction; its success or error callback is posted to the main thread.
package com.raizlabs.android.dbflow.structure.database.transaction;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class Transaction {
    /**
     * This one queue serves every database, while DBFlow gives each DatabaseDefinition its own
     * transaction manager and queue.
     */
    private static final ExecutorService QUEUE = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "DBFlow Transaction Queue");
        thread.setDaemon(true);
        return thread;
    });

    public interface Success {
        void onSuccess(@NonNull Transaction transaction);
    }

    public interface Error {
        void onError(@NonNull Transaction transaction, @NonNull Throwable error);
    }

    private final Builder builder;

    private Transaction(Builder builder) {
        this.builder = builder;
    }

    public void execute() {
        QUEUE.execute(() -> {
            Handler main = new Handler(Looper.getMainLooper());
            try {
                builder.database.executeTransaction(builder.transaction);
            } catch (final Throwable error) {
                if (builder.error == null) throw new RuntimeException("An exception occurred while executing a transaction", error);
                main.post(() -> builder.error.onError(this, error));
                return;
            }
            if (builder.success != null) main.post(() -> builder.success.onSuccess(this));
        });
    }

    public static final class Builder {
        final ITransaction transaction;
        final DatabaseDefinition database;
        Success success;
        Error error;

        public Builder(@NonNull ITransaction transaction, @NonNull DatabaseDefinition database) {
            this.transaction = transaction;
            this.database = database;
        }

        public Builder success(Success success) {
            this.success = success;
            return this;
        }

        public Builder error(Error error) {
            this.error = error;
            return this;
        }

        public Transaction build() {
            return new Transaction(this);
        }
    }
}
