/*
 * Room DAO for the cached contact rows: read them all, insert one or many with replace on
 * conflict, delete given rows or clear the table.
 */
package unnamed;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.huawei.ar.remoteassistance.home.entity.sns.MobileContactEntity;

import java.util.List;

/**
 * Cache of the address-book entries matched with the SNS service, keyed by phone digest.
 */
@Dao
public interface MobileContactDao {
    @Query("SELECT * FROM MobileContactEntity")
    List<MobileContactEntity> queryAll();

    /**
     * With REPLACE, a row that clashes with an existing key overwrites the stored one instead of
     * failing the insert.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(MobileContactEntity contact);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<MobileContactEntity> contacts);

    /**
     * Rows are matched by key, and a row that is not stored is skipped without error.
     */
    @Delete
    void delete(List<MobileContactEntity> contacts);

    @Query("DELETE FROM MobileContactEntity")
    void deleteAll();
}
