// A small working stand-in for DBFlow (not served by any registry), written for this app over
// android.database.sqlite.
package com.raizlabs.android.dbflow.structure.database.transaction;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * Work for a transaction: inserts or updates a list of models.
 */
public final class FastStoreModelTransaction {

    private final Builder<?> work;

    private FastStoreModelTransaction(Builder<?> work) {
        this.work = work;
    }

    /**
     * Inserts each model with the adapter's insert statement.
     */
    public static <T> Builder<T> insertBuilder(ModelAdapter<T> adapter) {
        return new Builder<>(adapter, false);
    }

    /**
     * Updates each model with the adapter's update statement.
     */
    public static <T> Builder<T> updateBuilder(ModelAdapter<T> adapter) {
        return new Builder<>(adapter, true);
    }

    /**
     * Only Transaction in this package can run the work, unlike DBFlow, where this class is an
     * ITransaction with a public execute(DatabaseWrapper).
     */
    void run(SQLiteDatabase database) {
        work.run(database);
    }

    public static final class Builder<T> {

        private final ModelAdapter<T> adapter;

        private final boolean update;

        private final List<T> models = new ArrayList<>();

        private Builder(ModelAdapter<T> adapter, boolean update) {
            this.adapter = adapter;
            this.update = update;
        }

        public Builder<T> addAll(List<T> models) {
            this.models.addAll(models);
            return this;
        }

        public Builder<T> add(T model) {
            models.add(model);
            return this;
        }

        public FastStoreModelTransaction build() {
            return new FastStoreModelTransaction(this);
        }

        private void run(SQLiteDatabase database) {
            SQLiteStatement statement = database.compileStatement(update ? adapter.getUpdateStatementQuery() : adapter.getCompiledStatementQuery());
            try {
                DatabaseStatement wrapper = new DatabaseStatement(statement);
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
