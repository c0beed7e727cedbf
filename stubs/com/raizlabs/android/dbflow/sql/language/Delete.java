// A small working stand-in for DBFlow (not served by any registry), written for this app over
// android.database.sqlite.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * DELETE.
 */
public final class Delete {

    private Delete() {
    }

    /**
     * Deletes the rows of table matching all conditions, or all rows when there are none.
     */
    public static void table(Class<?> table, SQLOperator... conditions) {
        ModelAdapter<?> adapter = FlowManager.getModelAdapter(table);
        List<String> args = new ArrayList<>();
        String sql = "DELETE FROM " + adapter.getTableName();
        if (conditions.length > 0) {
            OperatorGroup where = OperatorGroup.clause();
            for (SQLOperator condition : conditions) {
                where.and(condition);
            }
            sql += " WHERE " + where.getQuery(args);
        }
        adapter.getDatabaseDefinition().getWritableDatabase().execSQL(sql, args.toArray());
    }
}
