/*
 * Maps WatchCategory objects to the WatchCategory SQLite table, keyed on the text column name. The
 * Property constants name each column for query building. The bind methods fill placeholders in
 * the same column order as the INSERT and UPDATE strings, and loadFromCursor reads columns back by
 * name. exists, update and delete all identify a row by name alone.
 */
package pl.torrotec.videocado.model;

import android.content.ContentValues;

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

public final class WatchCategory_Table extends ModelAdapter<WatchCategory> {

    /**
     * Together with the five constants below it, these are listed in ALL_COLUMN_PROPERTIES in the
     * same order as the INSERT column list.
     */
    public static final Property<String> name = new Property<>(WatchCategory.class, "name");

    public static final Property<Integer> id = new Property<>(WatchCategory.class, "id");

    public static final Property<String> title = new Property<>(WatchCategory.class, "title");

    public static final Property<String> icon = new Property<>(WatchCategory.class, "icon");

    public static final Property<Integer> order = new Property<>(WatchCategory.class, "order");

    public static final Property<Boolean> premium = new Property<>(WatchCategory.class, "premium");

    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{name, id, title, icon, order, premium};

    public WatchCategory_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<WatchCategory> getModelClass() {
        return WatchCategory.class;
    }

    @Override
    public final Property getProperty(String columnName) {
        // quoteIfNeeded wraps a bare name in backticks, so "title" and "`title`" both match. Any
        // other name throws.
        switch (QueryBuilder.quoteIfNeeded(columnName)) {
            case "`name`":
                return name;
            case "`id`":
                return id;
            case "`title`":
                return title;
            case "`icon`":
                return icon;
            case "`order`":
                return order;
            case "`premium`":
                return premium;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement sqLiteStatement, WatchCategory model, int start) {
        // start offsets every placeholder index. With start 0, name binds to 1 and premium to 6,
        // matching the INSERT column order.
        sqLiteStatement.bindStringOrNull(start + 1, model.name);
        sqLiteStatement.bindLong(start + 2, model.id);
        sqLiteStatement.bindStringOrNull(start + 3, model.title);
        sqLiteStatement.bindStringOrNull(start + 4, model.icon);
        sqLiteStatement.bindLong(start + 5, model.order);
        // The INTEGER column stores the boolean as 1 or 0.
        sqLiteStatement.bindLong(start + 6, model.premium ? 1L : 0L);
    }

    @Override
    public final void bindToInsertValues(ContentValues contentValues, WatchCategory model) {
        // Keys carry the same backticks as the SQL, so order is quoted like every other column.
        contentValues.put("`name`", model.name);
        contentValues.put("`id`", model.id);
        contentValues.put("`title`", model.title);
        contentValues.put("`icon`", model.icon);
        contentValues.put("`order`", model.order);
        contentValues.put("`premium`", model.premium ? 1 : 0);
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement sqLiteStatement, WatchCategory model) {
        // Positions 1 to 6 fill the SET list and position 7 fills the WHERE. Both take model.name,
        // so changing name in the model also changes which row the update targets.
        sqLiteStatement.bindStringOrNull(1, model.name);
        sqLiteStatement.bindLong(2, model.id);
        sqLiteStatement.bindStringOrNull(3, model.title);
        sqLiteStatement.bindStringOrNull(4, model.icon);
        sqLiteStatement.bindLong(5, model.order);
        sqLiteStatement.bindLong(6, model.premium ? 1L : 0L);
        sqLiteStatement.bindStringOrNull(7, model.name);
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement sqLiteStatement, WatchCategory model) {
        // The single placeholder is the primary-key match in the DELETE string.
        sqLiteStatement.bindStringOrNull(1, model.name);
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, WatchCategory model) {
        // Reads by column name, so column order in the cursor does not matter here, and a missing
        // or null column yields the library default.
        model.name = cursor.getStringOrDefault("name");
        model.id = cursor.getIntOrDefault("id");
        model.title = cursor.getStringOrDefault("title");
        model.icon = cursor.getStringOrDefault("icon");
        model.order = cursor.getIntOrDefault("order");
        // A missing column (index -1) or a NULL value both set premium to false, so a stale value
        // on the model never survives a load.
        int index_premium = cursor.getColumnIndex("premium");
        if (index_premium != -1 && !cursor.isNull(index_premium)) {
            model.premium = cursor.getBoolean(index_premium);
        } else {
            model.premium = false;
        }
    }

    @Override
    public final WatchCategory newInstance() {
        return new WatchCategory();
    }

    @Override
    public final boolean exists(WatchCategory model, DatabaseWrapper databaseWrapper) {
        // True when a count query on the primary-key clause finds any row.
        return SQLite.selectCountOf().from(WatchCategory.class).where(getPrimaryConditionClause(model)).hasData(databaseWrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(WatchCategory model) {
        // Only name is compared, since it is the table's sole primary key.
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(WatchCategory_Table.name.eq(model.name));
        return clause;
    }

    @Override
    public final String getCompiledStatementQuery() {
        // Plain INSERT, so under SQLite's default behaviour a second row with an existing name
        // fails instead of replacing the first.
        return "INSERT INTO `WatchCategory`(`name`,`id`,`title`,`icon`,`order`,`premium`) VALUES (?,?,?,?,?,?)";
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `WatchCategory` SET `name`=?,`id`=?,`title`=?,`icon`=?,`order`=?,`premium`=? WHERE `name`=?";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `WatchCategory` WHERE `name`=?";
    }

    @Override
    public final String getCreationQuery() {
        // Every column name is quoted. This matters for order, which is an SQL keyword.
        return "CREATE TABLE IF NOT EXISTS `WatchCategory`(`name` TEXT, `id` INTEGER, `title` TEXT, `icon` TEXT, `order` INTEGER, `premium` INTEGER, PRIMARY KEY(`name`))";
    }

    @Override
    public final String getTableName() {
        // The backticks match those used in the query strings.
        return "`WatchCategory`";
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }
}
