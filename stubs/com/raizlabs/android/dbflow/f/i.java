// A small working stand-in for DBFlow (not served by any registry), written for this app over
// android.database.sqlite.
package com.raizlabs.android.dbflow.f;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.a.f;
import com.raizlabs.android.dbflow.e.a.a.a;
import com.raizlabs.android.dbflow.e.a.v;
import com.raizlabs.android.dbflow.f.b.g;
import com.raizlabs.android.dbflow.f.b.j;

/**
 * Base of the generated *_Table classes: maps model T to its table.
 */
public abstract class i<T> {

    private final com.raizlabs.android.dbflow.config.c databaseDefinition;

    public i(com.raizlabs.android.dbflow.config.c databaseDefinition) {
        this.databaseDefinition = databaseDefinition;
    }

    public com.raizlabs.android.dbflow.config.c getDatabaseDefinition() {
        return databaseDefinition;
    }

    public abstract Class<T> getModelClass();

    public abstract com.raizlabs.android.dbflow.e.a.a.c getProperty(String columnName);

    public abstract void bindToInsertStatement(g sqLiteStatement, T model, int start);

    public abstract void bindToInsertValues(ContentValues contentValues, T model);

    public abstract void bindToUpdateStatement(g sqLiteStatement, T model);

    public abstract void bindToDeleteStatement(g sqLiteStatement, T model);

    public abstract void loadFromCursor(j cursor, T model);

    public abstract T newInstance();

    public abstract boolean exists(T model, com.raizlabs.android.dbflow.f.b.i databaseWrapper);

    public abstract v getPrimaryConditionClause(T model);

    public abstract String getCompiledStatementQuery();

    public abstract String getUpdateStatementQuery();

    public abstract String getDeleteStatementQuery();

    public abstract String getCreationQuery();

    public abstract String getTableName();

    public abstract a[] getAllColumnProperties();

    /**
     * Null: the insert statement carries its own conflict clause.
     */
    public f getInsertOnConflictAction() {
        return null;
    }

    /**
     * Null: the update statement carries its own conflict clause.
     */
    public f getUpdateOnConflictAction() {
        return null;
    }
}
