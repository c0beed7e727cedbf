// A small working stand-in for the Firebase realtime database client (not served by any registry;
// its server can't be had here). It reads the database's JSON tree from the file named by the
// system property firebase.database.file and maps values to model classes by handing on to Gson.
// This class is a read error.
package com.google.firebase.database;

public class DatabaseError {

    private final String message;

    public DatabaseError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
