/*
 * SupportDatabase backed by a SQLiteOpenHelper. Each SQLiteDatabase the helper opens or passes to
 * a callback is wrapped in a DatabaseConnection. That wrapper is kept in a one-element array and
 * reused while it wraps the same database. The array is shared with the corruption handler, which
 * is built inside the super call before fields can be set, so both sides see the same wrapper.
 * getReadable and getWritable reopen after an upgrade or downgrade, so onOpen is reported only for
 * an open that needed no migration.
 */
package unnamed;

import android.content.Context;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.annotation.RequiresApi;

class DatabaseHolder implements SupportDatabase {
  private final OpenHelper helper;

  DatabaseHolder(Context context, String name, SupportDatabase.DatabaseCallback callback) {
    this.helper = this.createHelper(context, name, callback);
  }

  private OpenHelper createHelper(Context context, String databaseName, SupportDatabase.DatabaseCallback callback) {
    final DatabaseConnection[] databaseConnections = new DatabaseConnection[1];
    return new OpenHelper(context, databaseName, databaseConnections, callback);
  }

  public Database getReadableDatabase() {
    return this.helper.getReadable();
  }

  public Database getWritableDatabase() {
    return this.helper.getWritable();
  }

  public void close() {
    this.helper.close();
  }

  public String getDatabaseName() {
    return this.helper.getDatabaseName();
  }

  @RequiresApi(api = 16)
  @Override
  public void setWriteAheadLoggingEnabled(boolean enabled) {
    this.helper.setWriteAheadLoggingEnabled(enabled);
  }

  static class OpenHelper extends SQLiteOpenHelper {
    final DatabaseCallback callback;
    final DatabaseConnection[] connectionHolder;
    private boolean migrating;

    OpenHelper(Context context, String databaseName, final DatabaseConnection[] connectionHolder, final DatabaseCallback callback) {
      super(context, databaseName, null, callback.version, new DatabaseErrorHandler() {
        public void onCorruption(SQLiteDatabase sqLiteDatabase) {
          callback.onCorruption(OpenHelper.getOrCreate(connectionHolder, sqLiteDatabase));
        }
      });
      this.callback = callback;
      this.connectionHolder = connectionHolder;
    }

    DatabaseConnection wrapDatabase(SQLiteDatabase db) {
      return getOrCreate(this.connectionHolder, db);
    }

    synchronized Database getReadable() {
      this.migrating = false;
      SQLiteDatabase db = super.getReadableDatabase();
      // migrating was set by onUpgrade or onDowngrade during this open, which also made onOpen
      // skip its callback. Closing and calling again opens a fresh database whose onOpen reaches
      // the callback.
      if (this.migrating) {
        this.close();
        return this.getReadable();
      } else {
        return this.wrapDatabase(db);
      }
    }

    synchronized Database getWritable() {
      this.migrating = false;
      SQLiteDatabase db = super.getWritableDatabase();
      if (this.migrating) {
        this.close();
        return this.getWritable();
      } else {
        return this.wrapDatabase(db);
      }
    }

    public synchronized void close() {
      super.close();
      // Clearing the holder makes the next open build a new DatabaseConnection instead of
      // returning one around the database just closed.
      this.connectionHolder[0] = null;
    }

    public void onConfigure(SQLiteDatabase db) {
      this.callback.onConfigure(this.wrapDatabase(db));
    }

    public void onCreate(SQLiteDatabase db) {
      this.callback.onCreate(this.wrapDatabase(db));
    }

    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
      // Set before the callback so that the onOpen which follows in the same open sees it and
      // stays silent.
      this.migrating = true;
      this.callback.onUpgrade(this.wrapDatabase(db), oldVersion, newVersion);
    }

    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
      this.migrating = true;
      this.callback.onDowngrade(this.wrapDatabase(db), oldVersion, newVersion);
    }

    public void onOpen(SQLiteDatabase db) {
      if (!this.migrating) {
        this.callback.onOpen(this.wrapDatabase(db));
      }
    }

    static DatabaseConnection getOrCreate(DatabaseConnection[] connectionHolder, SQLiteDatabase sqLiteDatabase) {
      // Replaces the wrapper when none exists or when it wraps a different SQLiteDatabase, as
      // after a reopen; otherwise the cached wrapper is returned.
      if (connectionHolder[0] == null || !connectionHolder[0].wraps(sqLiteDatabase)) {
        connectionHolder[0] = new DatabaseConnection(sqLiteDatabase);
      }
      return connectionHolder[0];
    }
  }
}
