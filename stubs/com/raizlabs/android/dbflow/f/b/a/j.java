// A small working stand-in for DBFlow (not served by any registry), written for this app over
// android.database.sqlite.
package com.raizlabs.android.dbflow.f.b.a;

import android.database.sqlite.SQLiteDatabase;
import android.support.annotation.NonNull;

/**
 * A transaction that runs its work synchronously on the calling thread.
 */
public final class j {

    /** Called when the work throws; the transaction is then rolled back. */
    public interface b {
        void a(@NonNull j transaction, @NonNull Throwable error);
    }

    /** Called after the work has been committed. */
    public interface c {
        void a(@NonNull j transaction);
    }

    private final com.raizlabs.android.dbflow.config.c database;

    private final com.raizlabs.android.dbflow.f.b.a.c work;

    private final b error;

    private final c success;

    private j(a builder) {
        database = builder.database;
        work = builder.work;
        error = builder.error;
        success = builder.success;
    }

    /**
     * Runs the work inside one SQLite transaction, then the success callback; if the work throws,
     * the error callback instead (the exception is rethrown when there is none).
     */
    public void f() {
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
            error.a(this, e);
            return;
        }
        if (success != null) {
            success.a(this);
        }
    }

    public static final class a {

        private final com.raizlabs.android.dbflow.config.c database;

        private final com.raizlabs.android.dbflow.f.b.a.c work;

        private b error;

        private c success;

        public a(com.raizlabs.android.dbflow.config.c database, com.raizlabs.android.dbflow.f.b.a.c work) {
            this.database = database;
            this.work = work;
        }

        public a a(b error) {
            this.error = error;
            return this;
        }

        public a a(c success) {
            this.success = success;
            return this;
        }

        public j a() {
            return new j(this);
        }

        /**
         * Builds the transaction and runs it.
         */
        public j b() {
            j transaction = a();
            transaction.f();
            return transaction;
        }
    }
}
