// A small working stand-in for the Firebase realtime database client (not served by any registry;
// its server can't be had here). It reads the database's JSON tree from the file named by the
// system property firebase.database.file and maps values to model classes by handing on to Gson.
// This class is a snapshot of one place in the tree.
package com.google.firebase.database;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {

    private final String key;
    private final JsonElement value;

    DataSnapshot(String key, JsonElement value) {
        this.key = key;
        this.value = value;
    }

    /** The children, in the order they have in the tree; none unless this is an object. */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof JsonObject) {
            for (Map.Entry<String, JsonElement> entry : ((JsonObject) value).entrySet()) {
                if (!entry.getValue().isJsonNull()) {
                    children.add(new DataSnapshot(entry.getKey(), entry.getValue()));
                }
            }
        }
        return children;
    }

    /** The key of this place (null for the root). */
    public String getKey() {
        return key;
    }

    /** The child of that name; an empty snapshot where there is none. */
    public DataSnapshot child(String childName) {
        JsonElement child = value instanceof JsonObject ? ((JsonObject) value).get(childName) : null;
        return new DataSnapshot(childName, child);
    }

    /** The value as the given class, mapped by Gson; null for an empty snapshot. */
    public <T> T getValue(Class<T> valueType) {
        if (value == null || value.isJsonNull()) {
            return null;
        }
        // Gson maps by field name and needs no public no-argument constructor, unlike the real
        // client, which maps through public fields, getters and setters.
        return new Gson().fromJson(value, valueType);
    }
}
