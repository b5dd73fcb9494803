package unnamed;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.huawei.ar.remoteassistance.privacy.entity.AgreementSignResultEntity;

/**
 * Signed agreements, one row per (agrType, identity).
 */
@Dao
public interface AgreementDao {
    @Query("SELECT * FROM AgreementSignResultEntity WHERE identity = :identity AND agrType = :agrType LIMIT 1")
    AgreementSignResultEntity queryAgreement(String identity, int agrType);

    /**
     * Adds or replaces the row of the same (agrType, identity).
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(AgreementSignResultEntity entity);
}
