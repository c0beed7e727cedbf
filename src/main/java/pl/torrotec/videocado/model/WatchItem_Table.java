package pl.torrotec.videocado.model;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.a.f;
import com.raizlabs.android.dbflow.e.a.a.a;
import com.raizlabs.android.dbflow.e.a.a.c;
import com.raizlabs.android.dbflow.e.a.v;
import com.raizlabs.android.dbflow.e.a.y;
import com.raizlabs.android.dbflow.e.c_2;
import com.raizlabs.android.dbflow.f.b.g;
import com.raizlabs.android.dbflow.f.b.j;
import com.raizlabs.android.dbflow.f.i;

/**
 * Maps WatchItem to the `WatchItem` table keyed by id. Both inserts and updates replace
 * conflicting rows.
 */
public final class WatchItem_Table extends i<WatchItem> {
    public static final c<String> id = new c<>(WatchItem.class, "id");

    public static final c<String> author = new c<>(WatchItem.class, "author");

    public static final c<String> category = new c<>(WatchItem.class, "category");

    public static final c<Boolean> dislike = new c<>(WatchItem.class, "dislike");

    public static final c<Boolean> favourite = new c<>(WatchItem.class, "favourite");

    public static final c<String> title = new c<>(WatchItem.class, "title");

    public static final c<Boolean> watched = new c<>(WatchItem.class, "watched");

    public static final a[] ALL_COLUMN_PROPERTIES = new a[]{id, author, category, dislike, favourite, title, watched};

    public WatchItem_Table(com.raizlabs.android.dbflow.config.c databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<WatchItem> getModelClass() {
        return WatchItem.class;
    }

    @Override
    public final c getProperty(String columnName) {
        switch (c_2.f(columnName)) {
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
    public final void bindToInsertStatement(g sqLiteStatement, WatchItem model, int start) {
        // Offsets 1 to 7 follow the column order in getCompiledStatementQuery.
        sqLiteStatement.b(start + 1, model.id);
        sqLiteStatement.b(start + 2, model.author);
        sqLiteStatement.b(start + 3, model.category);
        sqLiteStatement.a(start + 4, model.dislike ? 1L : 0L);
        sqLiteStatement.a(start + 5, model.favourite ? 1L : 0L);
        sqLiteStatement.b(start + 6, model.title);
        // Uses the same 1/0 encoding as dislike and favourite, written with the condition
        // inverted.
        sqLiteStatement.a(start + 7, !model.watched ? 0L : 1L);
    }

    @Override
    public final void bindToInsertValues(ContentValues contentValues, WatchItem model) {
        contentValues.put("`id`", model.id);
        contentValues.put("`author`", model.author);
        contentValues.put("`category`", model.category);
        contentValues.put("`dislike`", model.dislike ? 1 : 0);
        contentValues.put("`favourite`", model.favourite ? 1 : 0);
        contentValues.put("`title`", model.title);
        contentValues.put("`watched`", !model.watched ? 0 : 1);
    }

    @Override
    public final void bindToUpdateStatement(g sqLiteStatement, WatchItem model) {
        sqLiteStatement.b(1, model.id);
        sqLiteStatement.b(2, model.author);
        sqLiteStatement.b(3, model.category);
        sqLiteStatement.a(4, model.dislike ? 1L : 0L);
        sqLiteStatement.a(5, model.favourite ? 1L : 0L);
        sqLiteStatement.b(6, model.title);
        sqLiteStatement.a(7, !model.watched ? 0L : 1L);
        // Parameter 8 fills the WHERE id=? and reuses the id from the SET, so a row is matched
        // only by the model's current id.
        sqLiteStatement.b(8, model.id);
    }

    @Override
    public final void bindToDeleteStatement(g sqLiteStatement, WatchItem model) {
        sqLiteStatement.b(1, model.id);
    }

    @Override
    public final void loadFromCursor(j cursor, WatchItem model) {
        // Reads by position, so these indexes hold only while the cursor's columns come in
        // creation-query order: id, author, category, dislike, favourite, title, watched. Any
        // other projection or order misreads the fields.
        model.id = cursor.a(0);
        model.author = cursor.a(1);
        model.category = cursor.a(2);
        int index_dislike = 3;
        // A NULL flag leaves the model's existing value untouched rather than resetting it to
        // false, unlike premium in WatchCategory.
        if (!cursor.isNull(index_dislike)) {
            model.dislike = cursor.i(index_dislike);
        }
        int index_favourite = 4;
        if (!cursor.isNull(index_favourite)) {
            model.favourite = cursor.i(index_favourite);
        }
        model.title = cursor.a(5);
        int index_watched = 6;
        if (!cursor.isNull(index_watched)) {
            model.watched = cursor.i(index_watched);
        }
    }

    @Override
    public final WatchItem newInstance() {
        return new WatchItem();
    }

    @Override
    public final boolean exists(WatchItem model, com.raizlabs.android.dbflow.f.b.i databaseWrapper) {
        return y.b().a(WatchItem.class).a(getPrimaryConditionClause(model)).f(databaseWrapper);
    }

    @Override
    public final v getPrimaryConditionClause(WatchItem model) {
        v clause = v.i();
        clause.b(WatchItem_Table.id.b(model.id));
        return clause;
    }

    @Override
    public final String getCompiledStatementQuery() {
        // With OR REPLACE, inserting an existing id deletes the old row and writes the new one, so
        // saving the same item twice does not fail.
        return "INSERT OR REPLACE INTO `WatchItem`(`id`,`author`,`category`,`dislike`,`favourite`,`title`,`watched`) VALUES (?,?,?,?,?,?,?)";
    }

    @Override
    public final String getUpdateStatementQuery() {
        // OR REPLACE also lets an update that sets an id already used by another row overwrite
        // that row.
        return "UPDATE OR REPLACE `WatchItem` SET `id`=?,`author`=?,`category`=?,`dislike`=?,`favourite`=?,`title`=?,`watched`=? WHERE `id`=?";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `WatchItem` WHERE `id`=?";
    }

    @Override
    public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `WatchItem`(`id` TEXT, `author` TEXT, `category` TEXT, `dislike` INTEGER, `favourite` INTEGER, `title` TEXT, `watched` INTEGER, PRIMARY KEY(`id`))";
    }

    @Override
    public final String getTableName() {
        return "`WatchItem`";
    }

    @Override
    public final a[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    /**
     * REPLACE here matches the OR REPLACE in the insert and update statements.
     */
    @Override
    public final f getInsertOnConflictAction() {
        return f.REPLACE;
    }

    @Override
    public final f getUpdateOnConflictAction() {
        return f.REPLACE;
    }
}
