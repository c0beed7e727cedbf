// A small working stand-in for DBFlow (not served by any registry), written for this app over
// android.database.sqlite.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;

/**
 * A SELECT that still needs its table.
 */
public class Select {

    private final String projection;

    Select(String projection) {
        this.projection = projection;
    }

    public <T> From<T> from(Class<T> table) {
        return new From<>(projection, FlowManager.getModelAdapter(table));
    }
}
