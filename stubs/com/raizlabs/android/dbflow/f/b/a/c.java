// A small working stand-in for DBFlow (not served by any registry), written for this app over
// android.database.sqlite.
package com.raizlabs.android.dbflow.f.b.a;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.raizlabs.android.dbflow.f.b.g;
import com.raizlabs.android.dbflow.f.i;

import java.util.ArrayList;
import java.util.List;

/**
 * Work for a transaction: inserts or updates a list of models.
 */
public final class c {

    private final a<?> work;

    private c(a<?> work) {
        this.work = work;
    }

    /**
     * Inserts each model with the adapter's insert statement.
     */
    public static <T> a<T> b(i<T> adapter) {
        return new a<>(adapter, false);
    }

    /**
     * Updates each model with the adapter's update statement.
     */
    public static <T> a<T> c(i<T> adapter) {
        return new a<>(adapter, true);
    }

    void run(SQLiteDatabase database) {
        work.run(database);
    }

    public static final class a<T> {

        private final i<T> adapter;

        private final boolean update;

        private final List<T> models = new ArrayList<>();

        private a(i<T> adapter, boolean update) {
            this.adapter = adapter;
            this.update = update;
        }

        public a<T> a(List<T> models) {
            this.models.addAll(models);
            return this;
        }

        public a<T> a(T model) {
            models.add(model);
            return this;
        }

        public c a() {
            return new c(this);
        }

        private void run(SQLiteDatabase database) {
            SQLiteStatement statement = database.compileStatement(update ? adapter.getUpdateStatementQuery() : adapter.getCompiledStatementQuery());
            try {
                g wrapper = new g(statement);
                for (T model : models) {
                    if (update) {
                        adapter.bindToUpdateStatement(wrapper, model);
                        statement.executeUpdateDelete();
                    } else {
                        adapter.bindToInsertStatement(wrapper, model, 0);
                        statement.executeInsert();
                    }
                }
            } finally {
                statement.close();
            }
        }
    }
}
