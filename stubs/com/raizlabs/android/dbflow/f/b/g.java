// A small working stand-in for DBFlow (not served by any registry), written for this app over
// android.database.sqlite.
package com.raizlabs.android.dbflow.f.b;

import android.database.sqlite.SQLiteStatement;

/**
 * Binds values to an SQLiteStatement.
 */
public class g {

    private final SQLiteStatement statement;

    public g(SQLiteStatement statement) {
        this.statement = statement;
    }

    /**
     * Binds value, or NULL when value is null.
     */
    public void b(int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    public void a(int index, long value) {
        statement.bindLong(index, value);
    }
}
