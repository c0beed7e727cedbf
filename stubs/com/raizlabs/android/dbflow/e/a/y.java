// A small working stand-in for DBFlow (not served by any registry), written for this app over
// android.database.sqlite.
package com.raizlabs.android.dbflow.e.a;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.e.a.a.a;
import com.raizlabs.android.dbflow.f.b.j;
import com.raizlabs.android.dbflow.f.i;

import java.util.ArrayList;
import java.util.List;

/**
 * A SELECT on the table of model T. Conditions are joined with AND.
 */
public class y<T> {

    private final String projection;

    private i<T> adapter;

    private final v where = v.i();

    private String orderBy = "";

    private String limit;

    private String offset;

    private y(String projection) {
        this.projection = projection;
    }

    /**
     * Selects whole rows, columns in the table's creation order.
     */
    public static y<Object> a() {
        return new y<>("*");
    }

    /**
     * Counts rows.
     */
    public static y<Object> b() {
        return new y<>("COUNT(*)");
    }

    public <M> y<M> a(Class<M> table) {
        y<M> select = new y<>(projection);
        select.adapter = FlowManager.l(table);
        return select;
    }

    public y<T> a(x condition) {
        where.b(condition);
        return this;
    }

    public y<T> a(a property, boolean ascending) {
        orderBy += (orderBy.isEmpty() ? " ORDER BY " : ", ") + property.getColumnName() + (ascending ? " ASC" : " DESC");
        return this;
    }

    public y<T> b(int offset) {
        this.offset = String.valueOf(offset);
        return this;
    }

    public y<T> a(int limit) {
        this.limit = String.valueOf(limit);
        return this;
    }

    public List<T> d() {
        return load(false);
    }

    /**
     * The first matching model, or null.
     */
    public T e() {
        List<T> models = load(true);
        return models.isEmpty() ? null : models.get(0);
    }

    /**
     * The number of matching rows.
     */
    public long l() {
        return count(adapter.getDatabaseDefinition().getWritableDatabase());
    }

    /**
     * Whether any row matches.
     */
    public boolean f(com.raizlabs.android.dbflow.f.b.i wrapper) {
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
        j cursor = new j(rawCursor);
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
