/*
 * Implements MobileContactDao on a RoomDatabase. The constructor prepares three statements: an
 * insert-or-replace over all six columns, a delete by phoneDigest and a delete of every row. Each
 * write method runs one of them inside a transaction that commits only if the statement returns
 * without throwing. queryAll runs a plain select and maps each cursor row to a
 * MobileContactEntity. Every method first asserts that it is not called from inside a suspending
 * transaction.
 */
package unnamed;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.huawei.ar.remoteassistance.home.entity.sns.MobileContactEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * MobileContactDao over Room 2.2.5's runtime, written as its compiler would generate it.
 */
public final class MobileContactDao_Impl implements MobileContactDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<MobileContactEntity> __insertionAdapterOfMobileContactEntity;

    private final EntityDeletionOrUpdateAdapter<MobileContactEntity> __deletionAdapterOfMobileContactEntity;

    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public MobileContactDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // The column order in createQuery fixes the bind indexes below (1 name, 2 userID, 3
        // imageURL, 4 nickName, 5 ageGroupFlag, 6 phoneDigest), so adding or moving a column means
        // changing both together.
        this.__insertionAdapterOfMobileContactEntity = new EntityInsertionAdapter<MobileContactEntity>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `MobileContactEntity` (`name`,`userID`,`imageURL`,`nickName`,`ageGroupFlag`,`phoneDigest`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, MobileContactEntity value) {
                AgreementDao_Impl.bindString(stmt, 1, value.getName());
                AgreementDao_Impl.bindString(stmt, 2, value.getUserID());
                AgreementDao_Impl.bindString(stmt, 3, value.getImageURL());
                AgreementDao_Impl.bindString(stmt, 4, value.getNickName());
                // ageGroupFlag is an int bound through bindLong, which widens it without loss.
                stmt.bindLong(5, value.getAgeGroupFlag());
                AgreementDao_Impl.bindString(stmt, 6, value.getPhoneDigest());
            }
        };
        this.__deletionAdapterOfMobileContactEntity = new EntityDeletionOrUpdateAdapter<MobileContactEntity>(__db) {
            @Override
            public String createQuery() {
                // The delete matches on phoneDigest alone, so a stored row with the same digest is
                // removed whatever its other fields hold.
                return "DELETE FROM `MobileContactEntity` WHERE `phoneDigest` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, MobileContactEntity value) {
                AgreementDao_Impl.bindString(stmt, 1, value.getPhoneDigest());
            }
        };
        // Holding one SharedSQLiteStatement lets deleteAll reuse a compiled statement; acquire and
        // release in deleteAll hand it out and give it back.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM MobileContactEntity";
            }
        };
    }

    @Override
    public void insert(MobileContactEntity contact) {
        __db.assertNotSuspendingTransaction();
        // The transaction makes the write all-or-nothing: if the insert throws,
        // setTransactionSuccessful is skipped and endTransaction rolls back.
        __db.beginTransaction();
        try {
            __insertionAdapterOfMobileContactEntity.insert(contact);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertAll(List<MobileContactEntity> contacts) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The whole list goes in one transaction, so if any row fails, none of the list is
            // kept; an empty list commits nothing.
            __insertionAdapterOfMobileContactEntity.insert(contacts);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(List<MobileContactEntity> contacts) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handleMultiple binds and runs the phoneDigest delete once for each entity, all
            // within this transaction.
            __deletionAdapterOfMobileContactEntity.handleMultiple(contacts);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction and released in finally after
        // endTransaction, so it goes back even when executeUpdateDelete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public List<MobileContactEntity> queryAll() {
        final String _sql = "SELECT * FROM MobileContactEntity";
        // 0 is the number of bind arguments, since this select has no placeholders.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // false asks for the cursor without copying it into memory, and null means no cancellation
        // signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // A missing column throws here at once, rather than giving -1 and failing later on a
            // read.
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfUserID = CursorUtil.getColumnIndexOrThrow(_cursor, "userID");
            final int _cursorIndexOfImageURL = CursorUtil.getColumnIndexOrThrow(_cursor, "imageURL");
            final int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "nickName");
            final int _cursorIndexOfAgeGroupFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "ageGroupFlag");
            final int _cursorIndexOfPhoneDigest = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneDigest");
            // The list is sized to the row count up front; an empty table yields an empty list,
            // not null.
            final List<MobileContactEntity> _result = new ArrayList<MobileContactEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // Each entity is built from name and phoneDigest, and the other four columns are
                // set on it afterwards.
                final MobileContactEntity _item = new MobileContactEntity(_cursor.getString(_cursorIndexOfName),
                        _cursor.getString(_cursorIndexOfPhoneDigest));
                _item.setUserID(_cursor.getString(_cursorIndexOfUserID));
                _item.setImageURL(_cursor.getString(_cursorIndexOfImageURL));
                _item.setNickName(_cursor.getString(_cursorIndexOfNickName));
                _item.setAgeGroupFlag(_cursor.getInt(_cursorIndexOfAgeGroupFlag));
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and the pooled query released even when a column lookup or a
            // read throws.
            _cursor.close();
            _statement.release();
        }
    }
}
