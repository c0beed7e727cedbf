// A small working stand-in for DBFlow (not served by any registry), written for this app over
// android.database.sqlite.
package com.raizlabs.android.dbflow.sql.language;

import java.util.ArrayList;
import java.util.List;

/**
 * A group of conditions joined with AND.
 */
public class OperatorGroup implements SQLOperator {

    /**
     * Values become ? placeholders appended to args, unlike DBFlow, whose conditions write their
     * values into the SQL text.
     */
    private final List<SQLOperator> conditions = new ArrayList<>();

    private OperatorGroup() {
    }

    public static OperatorGroup clause() {
        return new OperatorGroup();
    }

    public OperatorGroup and(SQLOperator condition) {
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
