// A small working stand-in for DBFlow (not served by any registry), written for this app over
// android.database.sqlite.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.SQLOperator;

import java.util.List;

/**
 * A column holding values of type T.
 */
public class Property<T> implements IProperty {

    private final String columnName;

    public Property(Class<?> table, String columnName) {
        // The table argument is ignored here, while DBFlow's Property keeps it alongside the
        // column name.
        this.columnName = QueryBuilder.quoteIfNeeded(columnName);
    }

    @Override
    public String getColumnName() {
        return columnName;
    }

    /**
     * The condition column = value. Booleans bind as "1" or "0".
     */
    public SQLOperator is(T value) {
        final String arg = value instanceof Boolean ? ((Boolean) value ? "1" : "0") : String.valueOf(value);
        return new SQLOperator() {
            @Override
            public String getQuery(List<String> args) {
                args.add(arg);
                return columnName + " = ?";
            }
        };
    }

    /**
     * The same condition as is(value).
     */
    public SQLOperator eq(T value) {
        return is(value);
    }
}
