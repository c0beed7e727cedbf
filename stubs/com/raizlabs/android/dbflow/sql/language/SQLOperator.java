// A small working stand-in for DBFlow (not served by any registry), written for this app over
// android.database.sqlite.
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

/**
 * A condition.
 */
public interface SQLOperator {

    /**
     * Returns the condition as SQL with ? placeholders and appends its arguments to args, in
     * placeholder order.
     */
    String getQuery(List<String> args);
}
