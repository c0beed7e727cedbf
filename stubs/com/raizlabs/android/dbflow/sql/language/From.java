// A small working stand-in for DBFlow (not served by any registry), written for this app over
// android.database.sqlite.
package com.raizlabs.android.dbflow.sql.language;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.ArrayList;
import java.util.List;

/**
 * A SELECT on the table of model T. Conditions are joined with AND.
 */
public class From<T> {

    private final String projection;

    private final ModelAdapter<T> adapter;

    private final OperatorGroup where = OperatorGroup.clause();

    private String orderBy = "";

    private String limit;

    private String offset;

    From(String projection, ModelAdapter<T> adapter) {
        this.projection = projection;
        this.adapter = adapter;
    }

    public From<T> where(SQLOperator condition) {
        where.and(condition);
        return this;
    }

    public From<T> and(SQLOperator condition) {
        return where(condition);
    }

    public From<T> orderBy(IProperty property, boolean ascending) {
        orderBy += (orderBy.isEmpty() ? " ORDER BY " : ", ") + property.getColumnName() + (ascending ? " ASC" : " DESC");
        return this;
    }

    public From<T> offset(int offset) {
        this.offset = String.valueOf(offset);
        return this;
    }

    public From<T> limit(int limit) {
        this.limit = String.valueOf(limit);
        return this;
    }

    public List<T> queryList() {
        return load(false);
    }

    /**
     * The first matching model, or null.
     */
    public T querySingle() {
        List<T> models = load(true);
        return models.isEmpty() ? null : models.get(0);
    }

    /**
     * The number of matching rows.
     */
    public long count() {
        return count(adapter.getDatabaseDefinition().getWritableDatabase());
    }

    /**
     * Whether any row matches.
     */
    public boolean hasData(DatabaseWrapper wrapper) {
        return count(wrapper.getDatabase()) > 0;
    }

    private long count(SQLiteDatabase database) {
        List<String> args = new ArrayList<>();
        String sql = query("COUNT(*)", args);
        return DatabaseUtils.longForQuery(database, sql, args.toArray(new String[0]));
    }

    private List<T> load(boolean firstOnly) {
        List<String> args = new ArrayList<>();
        String sql = query(projection, args);
        Cursor rawCursor = adapter.getDatabaseDefinition().getWritableDatabase().rawQuery(sql, args.toArray(new String[0]));
        FlowCursor cursor = new FlowCursor(rawCursor);
        List<T> models = new ArrayList<>();
        try {
            while (cursor.moveToNext()) {
                T model = adapter.newInstance();
                adapter.loadFromCursor(cursor, model);
                models.add(model);
                if (firstOnly) {
                    break;
                }
            }
        } finally {
            cursor.close();
        }
        return models;
    }

    private String query(String select, List<String> args) {
        StringBuilder sql = new StringBuilder("SELECT ").append(select).append(" FROM ").append(adapter.getTableName());
        if (!where.isEmpty()) {
            sql.append(" WHERE ").append(where.getQuery(args));
        }
        sql.append(orderBy);
        if (limit != null || offset != null) {
            // SQLite needs a LIMIT before an OFFSET; -1 means no limit.
            sql.append(" LIMIT ?");
            args.add(limit != null ? limit : "-1");
            if (offset != null) {
                sql.append(" OFFSET ?");
                args.add(offset);
            }
        }
        return sql.toString();
    }
}
