// A small working stand-in for DBFlow (not served by any registry), written for this app over
// android.database.sqlite.
package com.raizlabs.android.dbflow.structure.database.transaction;

import android.database.sqlite.SQLiteDatabase;
import android.support.annotation.NonNull;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;

/**
 * A transaction that runs its work synchronously on the calling thread.
 */
public final class Transaction {

    /** Called when the work throws; the transaction is then rolled back. */
    public interface Error {
        void onError(@NonNull Transaction transaction, @NonNull Throwable error);
    }

    /** Called after the work has been committed. */
    public interface Success {
        void onSuccess(@NonNull Transaction transaction);
    }

    private final DatabaseDefinition database;

    private final FastStoreModelTransaction work;

    private final Error error;

    private final Success success;

    private Transaction(Builder builder) {
        database = builder.database;
        work = builder.work;
        error = builder.error;
        success = builder.success;
    }

    /**
     * Runs the work inside one SQLite transaction, then the success callback; if the work throws,
     * the error callback instead (the exception is rethrown when there is none).
     */
    public void execute() {
        // The work and both callbacks run at once on the calling thread, whereas DBFlow's
        // execute() queues the transaction for a background thread and posts its callbacks to the
        // main thread.
        SQLiteDatabase db = database.getWritableDatabase();
        try {
            db.beginTransaction();
            try {
                work.run(db);
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        } catch (RuntimeException e) {
            if (error == null) {
                throw e;
            }
            error.onError(this, e);
            return;
        }
        if (success != null) {
            success.onSuccess(this);
        }
    }

    public static final class Builder {

        private final DatabaseDefinition database;

        private final FastStoreModelTransaction work;

        private Error error;

        private Success success;

        public Builder(DatabaseDefinition database, FastStoreModelTransaction work) {
            this.database = database;
            this.work = work;
        }

        public Builder error(Error error) {
            this.error = error;
            return this;
        }

        public Builder success(Success success) {
            this.success = success;
            return this;
        }

        public Transaction build() {
            return new Transaction(this);
        }

        /**
         * Builds the transaction and runs it.
         */
        public Transaction execute() {
            Transaction transaction = build();
            transaction.execute();
            return transaction;
        }
    }
}
