// A small working stand-in for DBFlow (not served by any registry), written for this app over
// android.database.sqlite.
package com.raizlabs.android.dbflow.e.a.a;

import com.raizlabs.android.dbflow.e.a.x;
import com.raizlabs.android.dbflow.e.c_2;

import java.util.List;

/**
 * A column holding values of type T.
 */
public class c<T> implements a {

    private final String columnName;

    public c(Class<?> table, String columnName) {
        this.columnName = c_2.f(columnName);
    }

    @Override
    public String getColumnName() {
        return columnName;
    }

    /**
     * The condition column = value. Booleans bind as "1" or "0".
     */
    public x a(T value) {
        final String arg = value instanceof Boolean ? ((Boolean) value ? "1" : "0") : String.valueOf(value);
        return new x() {
            @Override
            public String getQuery(List<String> args) {
                args.add(arg);
                return columnName + " = ?";
            }
        };
    }

    /**
     * The same condition as a(value).
     */
    public x b(T value) {
        return a(value);
    }
}
