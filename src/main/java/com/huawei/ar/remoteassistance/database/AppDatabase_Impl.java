/*
 * Implements AppDatabase for Room. It creates and caches one DAO of each kind, supplies the SQL
 * that builds the two tables, and checks on open that the tables on disk have the expected columns
 * and index. createOpenHelper hands a RoomOpenHelper delegate to the configured SQLite helper
 * factory, and Room calls that delegate's create, migrate, validate and open hooks while the file
 * opens. onOpen stores the connection in mDatabase and starts the invalidation tracker, whose
 * table list in createInvalidationTracker names the same two tables. The two DAO fields are shared
 * across threads and filled under double-checked locking on this.
 */
package com.huawei.ar.remoteassistance.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import unnamed.AgreementDao;
import unnamed.AgreementDao_Impl;
import unnamed.MobileContactDao;
import unnamed.MobileContactDao_Impl;

/**
 * Builds both DAOs lazily, creates and validates the two tables, and empties them in clearAllTables().
 */
public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Written at most once, under the lock in agreementDao(). It is volatile so that a thread
     * reading it without the lock sees a fully built DAO.
     */
    private volatile AgreementDao _agreementDao;

    /**
     * Follows the same lazy, once-only rule as _agreementDao and is filled by mobileContactDao().
     */
    private volatile MobileContactDao _mobileContactDao;

    @Override
    public AgreementDao agreementDao() {
        // Takes a lock-free fast path once the DAO exists. The second null check inside the lock
        // stops two racing threads from each building their own instance.
        if (_agreementDao != null) {
            return _agreementDao;
        } else {
            synchronized(this) {
                if(_agreementDao == null) {
                    _agreementDao = new AgreementDao_Impl(this);
                }
                return _agreementDao;
            }
        }
    }

    @Override
    public MobileContactDao mobileContactDao() {
        // Uses the same double-checked pattern as agreementDao(): an unlocked read first, then a
        // recheck under the lock on this.
        if (_mobileContactDao != null) {
            return _mobileContactDao;
        } else {
            synchronized(this) {
                if(_mobileContactDao == null) {
                    _mobileContactDao = new MobileContactDao_Impl(this);
                }
                return _mobileContactDao;
            }
        }
    }

    /**
     * Deletes the rows of both tables between beginTransaction() and setTransactionSuccessful(). endTransaction() runs in finally
     * even when a delete throws.
     */
    @Override
    public void clearAllTables() {
        // Throws when called on the main thread, unless the database was built to allow
        // main-thread queries.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            // Both deletes share one transaction. If the second delete throws,
            // setTransactionSuccessful is skipped and the first delete is rolled back as well.
            _db.execSQL("DELETE FROM `AgreementSignResultEntity`");
            _db.execSQL("DELETE FROM `MobileContactEntity`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs after endTransaction, so the checkpoint copies the write-ahead log into the
            // main file once the deletes are final. The cursor is closed at once because only the
            // side effect is wanted.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite rejects VACUUM inside a transaction, so the step is skipped while an outer
            // transaction is still open on this connection. When it does run, it rebuilds the file
            // to reclaim the space the deleted rows used.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Both maps are empty because neither table has an FTS shadow table and the database
        // declares no views.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Observers are told about changes only to the tables named here. A table added to
        // @Database must also be added to this list.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "AgreementSignResultEntity","MobileContactEntity");
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The 5 passed here is the schema version and must equal version = 5 in the @Database
        // annotation on AppDatabase.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(5) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // id is autoincremented. agrType, branchId, signTime and isSyn are NOT NULL
                // integers, while every text column accepts null.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `AgreementSignResultEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `identity` TEXT, `agrType` INTEGER NOT NULL, `branchId` INTEGER NOT NULL, `language` TEXT, `country` TEXT, `isAgree` TEXT, `signTime` INTEGER NOT NULL, `isSyn` INTEGER NOT NULL, `extra1` TEXT, `extra2` TEXT)");
                // The index permits one row per (agrType, identity) pair. SQLite treats NULLs as
                // distinct, however, so several rows with the same agrType and a null identity can
                // coexist.
                _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_AgreementSignResultEntity_agrType_identity` ON `AgreementSignResultEntity` (`agrType`, `identity`)");
                // phoneDigest is a NOT NULL text primary key, so a second insert with the same
                // digest conflicts with the existing row.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `MobileContactEntity` (`name` TEXT, `userID` TEXT, `imageURL` TEXT, `nickName` TEXT, `ageGroupFlag` INTEGER NOT NULL, `phoneDigest` TEXT NOT NULL, PRIMARY KEY(`phoneDigest`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Stores the identity hash, which must equal the first hash passed to
                // RoomOpenHelper below. On a later open, a mismatch makes Room reject the file.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd6c591fd1a155895167b7b21095e34a6')");
            }

            // Drops both tables, then passes the database to every entry of mCallbacks in list order.
            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // RoomOpenHelper calls this during a destructive migration, and createAllTables
                // then rebuilds the tables.
                _db.execSQL("DROP TABLE IF EXISTS `AgreementSignResultEntity`");
                _db.execSQL("DROP TABLE IF EXISTS `MobileContactEntity`");
                // mCallbacks may be null, so each loop over it is guarded.
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int _size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        AppDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                // Runs after createAllTables on a new file, so each registered callback sees the
                // freshly created tables.
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int _size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        AppDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // Stores the connection before anything else, then starts change tracking on it,
                // and only then runs each callback's onOpen. Callbacks therefore see a database
                // that is fully set up.
                AppDatabase_Impl.this.mDatabase = _db;
                AppDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int _size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        AppDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Drops any FTS content-sync triggers in the file before migrations alter its
                // tables.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Builds the expected shape of each table and compares it with TableInfo.read on
                // the live file. The first table that differs returns a failure whose message
                // prints both the expected and the found shape.
                final HashMap<String, TableInfo.Column> _columnsAgreementSignResultEntity = new HashMap<String, TableInfo.Column>(11);
                // The Column arguments are name, SQL type, NOT NULL flag, primary-key position (0
                // means not part of the key) and default value. For example, id is non-null and is
                // the first column of the primary key.
                _columnsAgreementSignResultEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsAgreementSignResultEntity.put("identity", new TableInfo.Column("identity", "TEXT", false, 0, null, 1));
                _columnsAgreementSignResultEntity.put("agrType", new TableInfo.Column("agrType", "INTEGER", true, 0, null, 1));
                _columnsAgreementSignResultEntity.put("branchId", new TableInfo.Column("branchId", "INTEGER", true, 0, null, 1));
                _columnsAgreementSignResultEntity.put("language", new TableInfo.Column("language", "TEXT", false, 0, null, 1));
                _columnsAgreementSignResultEntity.put("country", new TableInfo.Column("country", "TEXT", false, 0, null, 1));
                _columnsAgreementSignResultEntity.put("isAgree", new TableInfo.Column("isAgree", "TEXT", false, 0, null, 1));
                _columnsAgreementSignResultEntity.put("signTime", new TableInfo.Column("signTime", "INTEGER", true, 0, null, 1));
                _columnsAgreementSignResultEntity.put("isSyn", new TableInfo.Column("isSyn", "INTEGER", true, 0, null, 1));
                _columnsAgreementSignResultEntity.put("extra1", new TableInfo.Column("extra1", "TEXT", false, 0, null, 1));
                _columnsAgreementSignResultEntity.put("extra2", new TableInfo.Column("extra2", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysAgreementSignResultEntity = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesAgreementSignResultEntity = new HashSet<TableInfo.Index>(1);
                // Must match the unique index in createAllTables by name, uniqueness and column
                // order (agrType, then identity), or validation fails.
                _indicesAgreementSignResultEntity.add(new TableInfo.Index("index_AgreementSignResultEntity_agrType_identity", true, Arrays.asList("agrType", "identity")));
                final TableInfo _infoAgreementSignResultEntity = new TableInfo("AgreementSignResultEntity", _columnsAgreementSignResultEntity, _foreignKeysAgreementSignResultEntity, _indicesAgreementSignResultEntity);
                final TableInfo _existingAgreementSignResultEntity = TableInfo.read(_db, "AgreementSignResultEntity");
                // A mismatch returns a failure, which RoomOpenHelper turns into an
                // IllegalStateException carrying this message.
                if (! _infoAgreementSignResultEntity.equals(_existingAgreementSignResultEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, "AgreementSignResultEntity(com.huawei.ar.remoteassistance.privacy.entity.AgreementSignResultEntity).\n"
                            + " Expected:\n" + _infoAgreementSignResultEntity + "\n"
                            + " Found:\n" + _existingAgreementSignResultEntity);
                }
                final HashMap<String, TableInfo.Column> _columnsMobileContactEntity = new HashMap<String, TableInfo.Column>(6);
                _columnsMobileContactEntity.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                _columnsMobileContactEntity.put("userID", new TableInfo.Column("userID", "TEXT", false, 0, null, 1));
                _columnsMobileContactEntity.put("imageURL", new TableInfo.Column("imageURL", "TEXT", false, 0, null, 1));
                _columnsMobileContactEntity.put("nickName", new TableInfo.Column("nickName", "TEXT", false, 0, null, 1));
                _columnsMobileContactEntity.put("ageGroupFlag", new TableInfo.Column("ageGroupFlag", "INTEGER", true, 0, null, 1));
                // Primary-key position 1 and NOT NULL, matching PRIMARY KEY(`phoneDigest`) in the
                // create SQL.
                _columnsMobileContactEntity.put("phoneDigest", new TableInfo.Column("phoneDigest", "TEXT", true, 1, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysMobileContactEntity = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesMobileContactEntity = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoMobileContactEntity = new TableInfo("MobileContactEntity", _columnsMobileContactEntity, _foreignKeysMobileContactEntity, _indicesMobileContactEntity);
                final TableInfo _existingMobileContactEntity = TableInfo.read(_db, "MobileContactEntity");
                if (! _infoMobileContactEntity.equals(_existingMobileContactEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, "MobileContactEntity(com.huawei.ar.remoteassistance.home.entity.sns.MobileContactEntity).\n"
                            + " Expected:\n" + _infoMobileContactEntity + "\n"
                            + " Found:\n" + _existingMobileContactEntity);
                }
                // Reached only when both tables match what is expected.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "d6c591fd1a155895167b7b21095e34a6", "87020148cb6b3300103433679ce73b1c");
        // A null config.name gives an in-memory database with no file on disk.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfigBuilder = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name)
                .callback(_openCallback)
                .build();
        // The factory comes from the database builder, so that builder chooses the SQLite
        // implementation, not this method.
        final SupportSQLiteOpenHelper _db = config.sqliteOpenHelperFactory.create(_sqliteConfigBuilder);
        return _db;
    }
}
