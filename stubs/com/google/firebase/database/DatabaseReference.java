// A small working stand-in for the Firebase realtime database client (not served by any registry;
// its server can't be had here). It reads the database's JSON tree from the file named by the
// system property firebase.database.file and maps values to model classes by handing on to Gson.
// This class is a reference to a place in the tree.
package com.google.firebase.database;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.Charset;
import java.util.Arrays;

public class DatabaseReference {

    static final String FILE_PROPERTY = "firebase.database.file";

    private final String[] path;

    DatabaseReference(String[] path) {
        this.path = path;
    }

    /** A reference to the child of that name. */
    public DatabaseReference child(String child) {
        String[] childPath = Arrays.copyOf(path, path.length + 1);
        // A name with slashes stays one segment here, whereas the real client treats it as a
        // deeper path.
        childPath[path.length] = child;
        return new DatabaseReference(childPath);
    }

    /** Reads this place once, from the file as it is now, and tells the listener right away. */
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        String fileName = System.getProperty(FILE_PROPERTY);
        if (fileName == null) {
            listener.onCancelled(new DatabaseError("system property " + FILE_PROPERTY + " is not set"));
            return;
        }
        JsonElement root;
        try (Reader reader = new InputStreamReader(new FileInputStream(fileName), Charset.forName("UTF-8"))) {
            root = JsonParser.parseReader(reader);
        } catch (IOException | JsonParseException ex) {
            listener.onCancelled(new DatabaseError("cannot read " + fileName + ": " + ex));
            return;
        }
        JsonElement value = root;
        for (String segment : path) {
            value = value instanceof JsonObject ? ((JsonObject) value).get(segment) : null;
        }
        String key = path.length == 0 ? null : path[path.length - 1];
        listener.onDataChange(new DataSnapshot(key, value));
    }
}
