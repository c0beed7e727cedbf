// A small working stand-in for DBFlow (not served by any registry), written for this app over
// android.database.sqlite.
package com.raizlabs.android.dbflow.annotation;

/**
 * Conflict actions. The statements carry their own conflict clause, so this is only a label.
 */
public enum ConflictAction {
    /**
     * Only REPLACE here; DBFlow has the other SQLite conflict actions too.
     */
    REPLACE
}
