// A small working stand-in for DBFlow (not served by any registry), written for this app over
// android.database.sqlite.
package com.raizlabs.android.dbflow.sql.language;

/**
 * Starts a query.
 */
public final class SQLite {

    private SQLite() {
    }

    /**
     * Selects whole rows, columns in the table's creation order.
     */
    public static Select select() {
        return new Select("*");
    }

    /**
     * Counts rows.
     */
    public static Select selectCountOf() {
        return new Select("COUNT(*)");
    }
}
