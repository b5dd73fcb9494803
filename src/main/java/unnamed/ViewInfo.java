package unnamed;

import android.database.Cursor;

import androidx.annotation.RestrictTo;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Represents a view returned by a {@code sqlite_master} select statement.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public class ViewInfo {

    public final String name;
    public final String sql;

    public ViewInfo(String name, String sql) {
        this.name = name;
        this.sql = sql;
    }

    /**
     * Reads the view information for the given {@code name} from the database.
     *
     * @param database The database to read the view info from.
     * @param viewName The view name.
     * @return The view or empty view if does not exist.
     */
    public static ViewInfo readFromDatabase(SupportSQLiteDatabase database, String viewName) {
        // single quotes are doubled so the name stays inside the SQL string literal
        String escapedName = viewName == null ? null : viewName.replace("'", "''");
        // A null name is concatenated as the text null, so the query looks for a view literally
        // named null.
        Cursor cursor = database.query("SELECT name, sql FROM sqlite_master WHERE type = 'view' AND"
                + " name = '" + escapedName + "'");
        //noinspection TryFinallyCanBeTryWithResources
        try {
            // Only the first matching row is read.
            if (cursor.moveToFirst()) {
                return new ViewInfo(cursor.getString(0), cursor.getString(1));
            }
            // A missing view yields null sql. equals then tells it apart from any existing view
            // with that name.
            return new ViewInfo(viewName, null);
        } finally {
            // The cursor is closed on every path, including exceptions.
            cursor.close();
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || ViewInfo.class != o.getClass()) {
            return false;
        }

        ViewInfo viewInfo = (ViewInfo) o;

        if (name != null ? !name.equals(viewInfo.name) : viewInfo.name != null) {
            return false;
        }
        return sql != null ? sql.equals(viewInfo.sql) : viewInfo.sql == null;
    }

    @Override
    public int hashCode() {
        // The hash is 31 * hash(name) + hash(sql), with a null field counting as 0, which is
        // consistent with equals.
        int result = name != null ? name.hashCode() : 0;
        result = 31 * result + (sql != null ? sql.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "ViewInfo{"
                + "name='"
                + name
                + '\''
                + ", sql='"
                + sql
                + '\''
                + '}';
    }
}
