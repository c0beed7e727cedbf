// A small working stand-in for DBFlow (not served by any registry), written for this app over
// android.database.sqlite.
package com.raizlabs.android.dbflow.config;

import android.content.Context;

import com.raizlabs.android.dbflow.f.i;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the one database definition and the model adapters keyed by model class.
 */
public final class FlowManager {

    private static c database;

    private static Map<Class<?>, i<?>> adapters = new HashMap<>();

    private FlowManager() {
    }

    /**
     * Replaces any previous state: a new definition for databaseClass over name + ".db", and one
     * adapter (built by its constructor taking the definition) per class in adapterClasses.
     */
    public static void init(Context context, Class<?> databaseClass, String name, int version, Class<?>... adapterClasses) {
        c newDatabase = new c(context, name, version);
        Map<Class<?>, i<?>> newAdapters = new HashMap<>();
        for (Class<?> adapterClass : adapterClasses) {
            i<?> adapter;
            try {
                adapter = (i<?>) adapterClass.getConstructor(c.class).newInstance(newDatabase);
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
    public static c c(Class<?> databaseClass) {
        return database;
    }

    @SuppressWarnings("unchecked")
    public static <T> i<T> l(Class<T> modelClass) {
        return (i<T>) adapters.get(modelClass);
    }
}
