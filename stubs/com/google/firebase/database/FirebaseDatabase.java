// A small working stand-in for the Firebase realtime database client (not served by any registry;
// its server can't be had here). It reads the database's JSON tree from the file named by the
// system property firebase.database.file and maps values to model classes by handing on to Gson.
// This class is the database itself.
package com.google.firebase.database;

public class FirebaseDatabase {

    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    private FirebaseDatabase() {
    }

    /** The database instance. */
    public static FirebaseDatabase getInstance() {
        // Works without an initialised Firebase app, unlike the real getInstance, which throws.
        return INSTANCE;
    }

    /** A reference to the root of the tree. */
    public DatabaseReference getReference() {
        return new DatabaseReference(new String[0]);
    }
}
