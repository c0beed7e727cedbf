// A small working stand-in for DBFlow (not served by any registry), written for this app over
// android.database.sqlite.
package com.raizlabs.android.dbflow.e;

public final class c_2 {

    private c_2() {
    }

    /**
     * Puts name in backticks unless it already has them.
     */
    public static String f(String name) {
        if (name.startsWith("`") && name.endsWith("`")) {
            return name;
        }
        return "`" + name + "`";
    }
}
