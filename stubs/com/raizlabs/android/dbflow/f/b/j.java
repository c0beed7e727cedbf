// A small working stand-in for DBFlow (not served by any registry), written for this app over
// android.database.sqlite.
package com.raizlabs.android.dbflow.f.b;

import android.database.Cursor;
import android.database.CursorWrapper;

/**
 * A cursor whose reads give null or 0 for NULL values and missing columns.
 */
public class j extends CursorWrapper {

    public j(Cursor cursor) {
        super(cursor);
    }

    public String a(String columnName) {
        return a(getColumnIndex(columnName));
    }

    public String a(int index) {
        return index == -1 || isNull(index) ? null : getString(index);
    }

    public int b(String columnName) {
        int index = getColumnIndex(columnName);
        return index == -1 || isNull(index) ? 0 : getInt(index);
    }

    public boolean i(int index) {
        return getInt(index) != 0;
    }
}
