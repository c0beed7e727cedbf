// A small working stand-in for DBFlow (not served by any registry), written for this app over
// android.database.sqlite.
package com.raizlabs.android.dbflow.config;

import android.content.Context;

import com.raizlabs.android.dbflow.structure.ModelAdapter;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the one database definition and the model adapters keyed by model class.
 */
public final class FlowManager {

    private static DatabaseDefinition database;

    private static Map<Class<?>, ModelAdapter<?>> adapters = new HashMap<>();

    private FlowManager() {
    }

    /**
     * Replaces any previous state: a new definition for databaseClass over name + ".db", and one
     * adapter (built by its constructor taking the definition) per class in adapterClasses.
     */
    public static void init(Context context, Class<?> databaseClass, String name, int version, Class<?>... adapterClasses) {
        DatabaseDefinition newDatabase = new DatabaseDefinition(context, name, version);
        Map<Class<?>, ModelAdapter<?>> newAdapters = new HashMap<>();
        for (Class<?> adapterClass : adapterClasses) {
            ModelAdapter<?> adapter;
            try {
                adapter = (ModelAdapter<?>) adapterClass.getConstructor(DatabaseDefinition.class).newInstance(newDatabase);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot create adapter " + adapterClass.getName(), e);
            }
            newDatabase.adapters.add(adapter);
            newAdapters.put(adapter.getModelClass(), adapter);
        }
        database = newDatabase;
        adapters = newAdapters;
    }

    /**
     * The database definition. There is only one database, so databaseClass is not looked at.
     */
    public static DatabaseDefinition getDatabase(Class<?> databaseClass) {
        return database;
    }

    @SuppressWarnings("unchecked")
    public static <T> ModelAdapter<T> getModelAdapter(Class<T> modelClass) {
        // An unregistered class gives null here, whereas DBFlow throws for a model no database
        // holds.
        return (ModelAdapter<T>) adapters.get(modelClass);
    }
}
