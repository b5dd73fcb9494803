/*
 * Implements AgreementDao on Room. insert writes one entity inside a transaction through an INSERT
 * OR REPLACE adapter. queryAgreement binds identity and agrType into a pooled query, maps the
 * first row to a new entity, and returns null when no row matches. Both methods check that they
 * are not inside a suspending transaction before touching the database. The insert's column list,
 * its bind indexes and the columns read back must stay in step with the entity's table.
 */
package unnamed;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.huawei.ar.remoteassistance.privacy.entity.AgreementSignResultEntity;

/**
 * AgreementDao over Room 2.2.5's runtime, written as its compiler would generate it.
 */
public final class AgreementDao_Impl implements AgreementDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<AgreementSignResultEntity> __insertionAdapterOfAgreementSignResultEntity;

    public AgreementDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfAgreementSignResultEntity = new EntityInsertionAdapter<AgreementSignResultEntity>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL, so an entity whose id was never set
                // gets a generated id, while a non-zero id replaces the row that has that id.
                return "INSERT OR REPLACE INTO `AgreementSignResultEntity` (`id`,`identity`,`agrType`,`branchId`,`language`,`country`,`isAgree`,`signTime`,`isSyn`,`extra1`,`extra2`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, AgreementSignResultEntity value) {
                // Bind indexes follow the column list in createQuery, from id at 1 to extra2 at
                // 11.
                stmt.bindLong(1, value.getId());
                bindString(stmt, 2, value.getIdentity());
                stmt.bindLong(3, value.getAgrType());
                stmt.bindLong(4, value.getBranchId());
                bindString(stmt, 5, value.getLanguage());
                bindString(stmt, 6, value.getCountry());
                bindString(stmt, 7, value.getIsAgree());
                stmt.bindLong(8, value.getSignTime());
                stmt.bindLong(9, value.getIsSyn());
                bindString(stmt, 10, value.getExtra1());
                bindString(stmt, 11, value.getExtra2());
            }
        };
    }

    /**
     * A null string is bound as SQL NULL explicitly, so a reused statement never keeps an earlier
     * value in that slot.
     */
    static void bindString(SupportSQLiteStatement stmt, int index, String value) {
        if (value == null) {
            stmt.bindNull(index);
        } else {
            stmt.bindString(index, value);
        }
    }

    @Override
    public void insert(AgreementSignResultEntity entity) {
        __db.assertNotSuspendingTransaction();
        // setTransactionSuccessful is reached only when the insert does not throw; otherwise
        // endTransaction rolls the write back.
        __db.beginTransaction();
        try {
            __insertionAdapterOfAgreementSignResultEntity.insert(entity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public AgreementSignResultEntity queryAgreement(String identity, int agrType) {
        final String _sql = "SELECT * FROM AgreementSignResultEntity WHERE identity = ? AND agrType = ? LIMIT 1";
        // The query is taken from a pool sized for 2 arguments, and release in the finally block
        // returns it.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        if (identity == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, identity);
        }
        _statement.bindLong(2, agrType);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // When no row matches, the method returns null; LIMIT 1 means at most one row is read
            // even if several match.
            if (!_cursor.moveToFirst()) {
                return null;
            }
            final AgreementSignResultEntity _result = new AgreementSignResultEntity();
            // getColumnIndexOrThrow throws when a column is missing from the result, instead of
            // reading a wrong index.
            _result.setId(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "id")));
            _result.setIdentity(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "identity")));
            _result.setAgrType(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "agrType")));
            _result.setBranchId(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "branchId")));
            _result.setLanguage(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "language")));
            _result.setCountry(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "country")));
            _result.setIsAgree(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "isAgree")));
            _result.setSignTime(_cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "signTime")));
            _result.setIsSyn(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "isSyn")));
            _result.setExtra1(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "extra1")));
            _result.setExtra2(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "extra2")));
            return _result;
        } finally {
            // This runs on the null return, the normal return and an exception, so the cursor and
            // the pooled query are always given back.
            _cursor.close();
            _statement.release();
        }
    }
}
