// A small working stand-in for DBFlow (not served by any registry), written for this app over
// android.database.sqlite.
package com.raizlabs.android.dbflow.config;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.transaction.FastStoreModelTransaction;
import com.raizlabs.android.dbflow.structure.database.transaction.Transaction;

import java.util.ArrayList;
import java.util.List;

/**
 * The database definition: an SQLiteOpenHelper that creates every adapter's table.
 */
public class DatabaseDefinition {

    /** Filled by FlowManager.init; read when the database is first opened. */
    final List<ModelAdapter<?>> adapters = new ArrayList<>();

    private final SQLiteOpenHelper helper;

    DatabaseDefinition(Context context, String name, int version) {
        helper = new SQLiteOpenHelper(context, name + ".db", null, version) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                for (ModelAdapter<?> adapter : adapters) {
                    db.execSQL(adapter.getCreationQuery());
                }
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                // The creation queries use IF NOT EXISTS, so this only adds missing tables.
                onCreate(db);
            }
        };
    }

    public SQLiteDatabase getWritableDatabase() {
        return helper.getWritableDatabase();
    }

    public Transaction.Builder beginTransactionAsync(FastStoreModelTransaction transaction) {
        return new Transaction.Builder(this, transaction);
    }
}
