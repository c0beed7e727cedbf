/*
 * Maps WatchItem objects to the WatchItem SQLite table, keyed on the text column id, with dislike,
 * favourite and watched stored as 1 or 0 in INTEGER columns. Inserts and updates resolve conflicts
 * with REPLACE, both in the SQL text and in the conflict actions reported at the end.
 * loadFromCursor reads by position, so it depends on cursors listing columns in the order of
 * ALL_COLUMN_PROPERTIES and the CREATE statement.
 */
package pl.torrotec.videocado.model;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.annotation.ConflictAction;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class WatchItem_Table extends ModelAdapter<WatchItem> {
    /**
     * The declaration order of these seven constants is the positional order that loadFromCursor
     * expects.
     */
    public static final Property<String> id = new Property<>(WatchItem.class, "id");

    public static final Property<String> author = new Property<>(WatchItem.class, "author");

    public static final Property<String> category = new Property<>(WatchItem.class, "category");

    public static final Property<Boolean> dislike = new Property<>(WatchItem.class, "dislike");

    public static final Property<Boolean> favourite = new Property<>(WatchItem.class, "favourite");

    public static final Property<String> title = new Property<>(WatchItem.class, "title");

    public static final Property<Boolean> watched = new Property<>(WatchItem.class, "watched");

    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, author, category, dislike, favourite, title, watched};

    public WatchItem_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<WatchItem> getModelClass() {
        return WatchItem.class;
    }

    @Override
    public final Property getProperty(String columnName) {
        // Accepts quoted or unquoted names, for example "favourite" or "`favourite`". Anything
        // else throws IllegalArgumentException.
        switch (QueryBuilder.quoteIfNeeded(columnName)) {
            case "`id`":
                return id;
            case "`author`":
                return author;
            case "`category`":
                return category;
            case "`dislike`":
                return dislike;
            case "`favourite`":
                return favourite;
            case "`title`":
                return title;
            case "`watched`":
                return watched;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement sqLiteStatement, WatchItem model, int start) {
        // With start 0, id binds to 1 and watched to 7, matching the INSERT OR REPLACE column
        // list.
        sqLiteStatement.bindStringOrNull(start + 1, model.id);
        sqLiteStatement.bindStringOrNull(start + 2, model.author);
        sqLiteStatement.bindStringOrNull(start + 3, model.category);
        // Each flag becomes 1L or 0L for its INTEGER column.
        sqLiteStatement.bindLong(start + 4, model.dislike ? 1L : 0L);
        sqLiteStatement.bindLong(start + 5, model.favourite ? 1L : 0L);
        sqLiteStatement.bindStringOrNull(start + 6, model.title);
        sqLiteStatement.bindLong(start + 7, model.watched ? 1L : 0L);
    }

    @Override
    public final void bindToInsertValues(ContentValues contentValues, WatchItem model) {
        contentValues.put("`id`", model.id);
        contentValues.put("`author`", model.author);
        contentValues.put("`category`", model.category);
        contentValues.put("`dislike`", model.dislike ? 1 : 0);
        contentValues.put("`favourite`", model.favourite ? 1 : 0);
        contentValues.put("`title`", model.title);
        contentValues.put("`watched`", model.watched ? 1 : 0);
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement sqLiteStatement, WatchItem model) {
        // Positions 1 to 7 fill the SET list, and position 8 repeats id for the WHERE clause.
        sqLiteStatement.bindStringOrNull(1, model.id);
        sqLiteStatement.bindStringOrNull(2, model.author);
        sqLiteStatement.bindStringOrNull(3, model.category);
        sqLiteStatement.bindLong(4, model.dislike ? 1L : 0L);
        sqLiteStatement.bindLong(5, model.favourite ? 1L : 0L);
        sqLiteStatement.bindStringOrNull(6, model.title);
        sqLiteStatement.bindLong(7, model.watched ? 1L : 0L);
        sqLiteStatement.bindStringOrNull(8, model.id);
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement sqLiteStatement, WatchItem model) {
        // Binds the id compared by the DELETE string.
        sqLiteStatement.bindStringOrNull(1, model.id);
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, WatchItem model) {
        // Indices 0 to 6 assume a full-row cursor in table column order. A query that selects
        // fewer columns or reorders them would load values into the wrong fields.
        model.id = cursor.getStringOrDefault(0);
        model.author = cursor.getStringOrDefault(1);
        model.category = cursor.getStringOrDefault(2);
        // A NULL flag leaves the model's existing value untouched, unlike the premium column in
        // WatchCategory_Table, which is reset to false.
        int index_dislike = 3;
        if (!cursor.isNull(index_dislike)) {
            model.dislike = cursor.getBoolean(index_dislike);
        }
        int index_favourite = 4;
        if (!cursor.isNull(index_favourite)) {
            model.favourite = cursor.getBoolean(index_favourite);
        }
        model.title = cursor.getStringOrDefault(5);
        int index_watched = 6;
        if (!cursor.isNull(index_watched)) {
            model.watched = cursor.getBoolean(index_watched);
        }
    }

    @Override
    public final WatchItem newInstance() {
        return new WatchItem();
    }

    @Override
    public final boolean exists(WatchItem model, DatabaseWrapper databaseWrapper) {
        // Counts rows whose id matches the model's id and reports whether any exist.
        return SQLite.selectCountOf().from(WatchItem.class).where(getPrimaryConditionClause(model)).hasData(databaseWrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(WatchItem model) {
        OperatorGroup clause = OperatorGroup.clause();
        // id is the only primary-key column, so it alone identifies the row.
        clause.and(WatchItem_Table.id.eq(model.id));
        return clause;
    }

    @Override
    public final String getCompiledStatementQuery() {
        // OR REPLACE means inserting an id already present deletes the old row and writes all
        // seven columns from the model. Flags not set on the model are therefore overwritten too.
        return "INSERT OR REPLACE INTO `WatchItem`(`id`,`author`,`category`,`dislike`,`favourite`,`title`,`watched`) VALUES (?,?,?,?,?,?,?)";
    }

    @Override
    public final String getUpdateStatementQuery() {
        // If the new id collides with another row's id, SQLite removes that other row rather than
        // failing the update.
        return "UPDATE OR REPLACE `WatchItem` SET `id`=?,`author`=?,`category`=?,`dislike`=?,`favourite`=?,`title`=?,`watched`=? WHERE `id`=?";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `WatchItem` WHERE `id`=?";
    }

    @Override
    public final String getCreationQuery() {
        // A row is unique only by id. author, category and title carry no constraints.
        return "CREATE TABLE IF NOT EXISTS `WatchItem`(`id` TEXT, `author` TEXT, `category` TEXT, `dislike` INTEGER, `favourite` INTEGER, `title` TEXT, `watched` INTEGER, PRIMARY KEY(`id`))";
    }

    @Override
    public final String getTableName() {
        return "`WatchItem`";
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    /**
     * Matches the OR REPLACE already written into the insert query.
     */
    @Override
    public final ConflictAction getInsertOnConflictAction() {
        return ConflictAction.REPLACE;
    }

    /**
     * Matches the OR REPLACE in the update query, so both write paths resolve key collisions the
     * same way.
     */
    @Override
    public final ConflictAction getUpdateOnConflictAction() {
        return ConflictAction.REPLACE;
    }
}
