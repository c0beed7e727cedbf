// A small working stand-in for DBFlow (not served by any registry), written for this app over
// android.database.sqlite.
package com.raizlabs.android.dbflow.structure;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.annotation.ConflictAction;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

/**
 * Base of the generated *_Table classes: maps model T to its table.
 */
public abstract class ModelAdapter<T> {

    private final DatabaseDefinition databaseDefinition;

    public ModelAdapter(DatabaseDefinition databaseDefinition) {
        this.databaseDefinition = databaseDefinition;
    }

    public DatabaseDefinition getDatabaseDefinition() {
        return databaseDefinition;
    }

    public abstract Class<T> getModelClass();

    public abstract Property getProperty(String columnName);

    public abstract void bindToInsertStatement(DatabaseStatement sqLiteStatement, T model, int start);

    public abstract void bindToInsertValues(ContentValues contentValues, T model);

    public abstract void bindToUpdateStatement(DatabaseStatement sqLiteStatement, T model);

    public abstract void bindToDeleteStatement(DatabaseStatement sqLiteStatement, T model);

    public abstract void loadFromCursor(FlowCursor cursor, T model);

    public abstract T newInstance();

    public abstract boolean exists(T model, DatabaseWrapper databaseWrapper);

    public abstract OperatorGroup getPrimaryConditionClause(T model);

    public abstract String getCompiledStatementQuery();

    public abstract String getUpdateStatementQuery();

    public abstract String getDeleteStatementQuery();

    public abstract String getCreationQuery();

    public abstract String getTableName();

    public abstract IProperty[] getAllColumnProperties();

    /**
     * Null: the insert statement carries its own conflict clause.
     */
    public ConflictAction getInsertOnConflictAction() {
        // DBFlow's own ModelAdapter returns ConflictAction.ABORT by default for this and for
        // getUpdateOnConflictAction, not null.
        return null;
    }

    /**
     * Null: the update statement carries its own conflict clause.
     */
    public ConflictAction getUpdateOnConflictAction() {
        return null;
    }
}
