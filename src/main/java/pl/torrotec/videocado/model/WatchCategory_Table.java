package pl.torrotec.videocado.model;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.e.a.a.a;
import com.raizlabs.android.dbflow.e.a.a.c;
import com.raizlabs.android.dbflow.e.a.v;
import com.raizlabs.android.dbflow.e.a.y;
import com.raizlabs.android.dbflow.e.c_2;
import com.raizlabs.android.dbflow.f.b.g;
import com.raizlabs.android.dbflow.f.b.j;
import com.raizlabs.android.dbflow.f.i;

/**
 * Maps WatchCategory to the `WatchCategory` table. Rows are keyed by name, not by id.
 */
public final class WatchCategory_Table extends i<WatchCategory> {

    public static final c<String> name = new c<>(WatchCategory.class, "name");

    public static final c<Integer> id = new c<>(WatchCategory.class, "id");

    public static final c<String> title = new c<>(WatchCategory.class, "title");

    public static final c<String> icon = new c<>(WatchCategory.class, "icon");

    public static final c<Integer> order = new c<>(WatchCategory.class, "order");

    public static final c<Boolean> premium = new c<>(WatchCategory.class, "premium");

    public static final a[] ALL_COLUMN_PROPERTIES = new a[]{name, id, title, icon, order, premium};

    public WatchCategory_Table(com.raizlabs.android.dbflow.config.c databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<WatchCategory> getModelClass() {
        return WatchCategory.class;
    }

    @Override
    public final c getProperty(String columnName) {
        // Cases use backtick-quoted names. An unknown column throws instead of returning null.
        switch (c_2.f(columnName)) {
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
    public final void bindToInsertStatement(g sqLiteStatement, WatchCategory model, int start) {
        // Offsets 1 to 6 follow the column order in getCompiledStatementQuery. start is added to
        // each, so with start 0 name goes to parameter 1 and premium to parameter 6.
        sqLiteStatement.b(start + 1, model.name);
        sqLiteStatement.a(start + 2, model.id);
        sqLiteStatement.b(start + 3, model.title);
        sqLiteStatement.b(start + 4, model.icon);
        sqLiteStatement.a(start + 5, model.order);
        // Booleans are stored as 1 or 0 in an INTEGER column.
        sqLiteStatement.a(start + 6, model.premium ? 1L : 0L);
    }

    @Override
    public final void bindToInsertValues(ContentValues contentValues, WatchCategory model) {
        contentValues.put("`name`", model.name);
        contentValues.put("`id`", model.id);
        contentValues.put("`title`", model.title);
        contentValues.put("`icon`", model.icon);
        contentValues.put("`order`", model.order);
        contentValues.put("`premium`", model.premium ? 1 : 0);
    }

    @Override
    public final void bindToUpdateStatement(g sqLiteStatement, WatchCategory model) {
        sqLiteStatement.b(1, model.name);
        sqLiteStatement.a(2, model.id);
        sqLiteStatement.b(3, model.title);
        sqLiteStatement.b(4, model.icon);
        sqLiteStatement.a(5, model.order);
        sqLiteStatement.a(6, model.premium ? 1L : 0L);
        // Parameter 7 fills the WHERE name=? and binds the same name as the SET. A row is
        // therefore found only by the model's current name, so a model whose name was changed
        // matches a different row or none.
        sqLiteStatement.b(7, model.name);
    }

    @Override
    public final void bindToDeleteStatement(g sqLiteStatement, WatchCategory model) {
        sqLiteStatement.b(1, model.name);
    }

    @Override
    public final void loadFromCursor(j cursor, WatchCategory model) {
        model.name = cursor.a("name");
        model.id = cursor.b("id");
        model.title = cursor.a("title");
        model.icon = cursor.a("icon");
        model.order = cursor.b("order");
        // A missing premium column (index -1) and a NULL value both read as false.
        int index_premium = cursor.getColumnIndex("premium");
        if (index_premium != -1 && !cursor.isNull(index_premium)) {
            model.premium = cursor.i(index_premium);
        } else {
            model.premium = false;
        }
    }

    @Override
    public final WatchCategory newInstance() {
        return new WatchCategory();
    }

    @Override
    public final boolean exists(WatchCategory model, com.raizlabs.android.dbflow.f.b.i databaseWrapper) {
        return y.b().a(WatchCategory.class).a(getPrimaryConditionClause(model)).f(databaseWrapper);
    }

    @Override
    public final v getPrimaryConditionClause(WatchCategory model) {
        v clause = v.i();
        clause.b(WatchCategory_Table.name.b(model.name));
        return clause;
    }

    @Override
    public final String getCompiledStatementQuery() {
        // This is a plain INSERT, so a second row with an existing name violates the primary key.
        // WatchItem inserts replace instead.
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
        return "CREATE TABLE IF NOT EXISTS `WatchCategory`(`name` TEXT, `id` INTEGER, `title` TEXT, `icon` TEXT, `order` INTEGER, `premium` INTEGER, PRIMARY KEY(`name`))";
    }

    @Override
    public final String getTableName() {
        return "`WatchCategory`";
    }

    @Override
    public final a[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }
}
