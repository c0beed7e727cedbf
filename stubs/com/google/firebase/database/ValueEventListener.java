// A small working stand-in for the Firebase realtime database client (not served by any registry;
// its server can't be had here). It reads the database's JSON tree from the file named by the
// system property firebase.database.file and maps values to model classes by handing on to Gson.
// This interface is the listener for a one-time read.
package com.google.firebase.database;

public interface ValueEventListener {

    /** Called with the data that was read. */
    void onDataChange(DataSnapshot snapshot);

    /** Called when the data could not be read. */
    void onCancelled(DatabaseError error);
}
