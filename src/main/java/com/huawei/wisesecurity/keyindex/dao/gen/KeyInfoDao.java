/*
 * Maps KeyInfo objects to rows of the KEY_INFO SQLite table for greenDAO. createTable and
 * dropTable manage the schema, bindValues writes an entity's eleven fields into a statement in
 * column order, and readEntity reads them back from a cursor at the same positions. The CREATE
 * column order, the Property ordinals, the bind indexes (ordinal plus one) and the cursor offsets
 * must all match, or every later column shifts. After an insert, updateKeyAfterInsert stores
 * SQLite's row id as the entity's id, which getKey and hasKey then report.
 */
package com.huawei.wisesecurity.keyindex.dao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.huawei.wisesecurity.keyindex.dao.entity.KeyInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO of table KEY_INFO (what greenDAO's generator writes for {@link KeyInfo}).
 */
public class KeyInfoDao extends AbstractDao<KeyInfo, Long> {
    public static final String TABLENAME = "KEY_INFO";

    /**
     * The columns of KEY_INFO, for query conditions.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 10 are the cursor offsets readEntity uses, and each is one less than its
         * bind index in bindValues. Only Id is the primary key, and it maps to the column _id.
         */
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property Uid = new Property(1, String.class, "uid", false, "UID");
        public static final Property Alias = new Property(2, String.class, "alias", false, "ALIAS");
        public static final Property KeyType = new Property(3, int.class, "keyType", false, "KEY_TYPE");
        public static final Property SkValue = new Property(4, String.class, "skValue", false, "SK_VALUE");
        public static final Property PkValue = new Property(5, String.class, "pkValue", false, "PK_VALUE");
        public static final Property SkIv = new Property(6, String.class, "skIv", false, "SK_IV");
        public static final Property KeyIdx = new Property(7, int.class, "keyIdx", false, "KEY_IDX");
        public static final Property Status = new Property(8, int.class, "status", false, "STATUS");
        public static final Property Usage = new Property(9, int.class, "usage", false, "USAGE");
        public static final Property UsedTime = new Property(10, long.class, "usedTime", false, "USED_TIME");
    }

    public KeyInfoDao(DaoConfig config) {
        super(config);
    }

    public KeyInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL becomes CREATE TABLE IF NOT EXISTS, so running it against
        // an existing table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"KEY_INFO\" ("
                + "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,"
                + "\"UID\" TEXT,"
                + "\"ALIAS\" TEXT,"
                + "\"KEY_TYPE\" INTEGER NOT NULL ,"
                + "\"SK_VALUE\" TEXT,"
                + "\"PK_VALUE\" TEXT,"
                + "\"SK_IV\" TEXT,"
                + "\"KEY_IDX\" INTEGER NOT NULL ,"
                + "\"STATUS\" INTEGER NOT NULL ,"
                + "\"USAGE\" INTEGER NOT NULL ,"
                + "\"USED_TIME\" INTEGER NOT NULL );");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"KEY_INFO\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, KeyInfo entity) {
        // Clearing first means any column left unbound below, such as a null id or null text, goes
        // in as NULL rather than keeping a previous entity's value on a reused statement.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id stays NULL, so the AUTOINCREMENT _id column assigns the next row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        bindText(stmt, 2, entity.getUid());
        bindText(stmt, 3, entity.getAlias());
        stmt.bindLong(4, entity.getKeyType());
        bindText(stmt, 5, entity.getSkValue());
        bindText(stmt, 6, entity.getPkValue());
        bindText(stmt, 7, entity.getSkIv());
        stmt.bindLong(8, entity.getKeyIdx());
        stmt.bindLong(9, entity.getStatus());
        stmt.bindLong(10, entity.getUsage());
        stmt.bindLong(11, entity.getUsedTime());
    }

    /**
     * Binds nothing for null and relies on the earlier clearBindings to leave that column NULL.
     */
    private static void bindText(DatabaseStatement stmt, int index, String value) {
        if (value != null) {
            stmt.bindString(index, value);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, KeyInfo entity) {
        // Wraps the platform statement so that both bind paths share one column mapping.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public KeyInfo readEntity(Cursor cursor, int offset) {
        KeyInfo entity = new KeyInfo();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, KeyInfo entity, int offset) {
        // _id and the text columns may be NULL and are checked with isNull, while the NOT NULL
        // integer columns are read directly. offset lets the row start past position 0; with
        // offset 3, for example, alias is read at 5.
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setUid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAlias(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setKeyType(cursor.getInt(offset + 3));
        entity.setSkValue(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPkValue(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSkIv(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setKeyIdx(cursor.getInt(offset + 7));
        entity.setStatus(cursor.getInt(offset + 8));
        entity.setUsage(cursor.getInt(offset + 9));
        entity.setUsedTime(cursor.getLong(offset + 10));
    }

    @Override
    protected final Long updateKeyAfterInsert(KeyInfo entity, long rowId) {
        // rowId is the _id value SQLite assigned, so the entity takes the id its row was stored
        // under.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(KeyInfo entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(KeyInfo entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
