// A small working stand-in for DBFlow (not served by any registry), written for this app over
// android.database.sqlite.
package com.raizlabs.android.dbflow.e.a;

import java.util.ArrayList;
import java.util.List;

/**
 * A group of conditions joined with AND.
 */
public class v implements x {

    private final List<x> conditions = new ArrayList<>();

    private v() {
    }

    public static v i() {
        return new v();
    }

    public v b(x condition) {
        conditions.add(condition);
        return this;
    }

    boolean isEmpty() {
        return conditions.isEmpty();
    }

    @Override
    public String getQuery(List<String> args) {
        StringBuilder sql = new StringBuilder("(");
        for (int index = 0; index < conditions.size(); index++) {
            if (index > 0) {
                sql.append(" AND ");
            }
            sql.append(conditions.get(index).getQuery(args));
        }
        return sql.append(")").toString();
    }
}
