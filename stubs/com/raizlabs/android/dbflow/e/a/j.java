// A small working stand-in for DBFlow (not served by any registry), written for this app over
// android.database.sqlite.
package com.raizlabs.android.dbflow.e.a;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.f.i;

import java.util.ArrayList;
import java.util.List;

/**
 * DELETE.
 */
public final class j {

    private j() {
    }

    /**
     * Deletes the rows of table matching all conditions, or all rows when there are none.
     */
    public static void a(Class<?> table, x... conditions) {
        i<?> adapter = FlowManager.l(table);
        List<String> args = new ArrayList<>();
        String sql = "DELETE FROM " + adapter.getTableName();
        if (conditions.length > 0) {
            v where = v.i();
            for (x condition : conditions) {
                where.b(condition);
            }
            sql += " WHERE " + where.getQuery(args);
        }
        adapter.getDatabaseDefinition().getWritableDatabase().execSQL(sql, args.toArray());
    }
}
