/*
 * Declares a Room database holding two entity tables at schema version 5, with no schema export.
 * It exposes one DAO per table and a helper that empties both tables; AppDatabase_Impl provides
 * the bodies and the table SQL.
 */
package com.huawei.ar.remoteassistance.database;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.huawei.ar.remoteassistance.home.entity.sns.MobileContactEntity;
import com.huawei.ar.remoteassistance.privacy.entity.AgreementSignResultEntity;

import unnamed.AgreementDao;
import unnamed.MobileContactDao;

@Database(
        entities = {AgreementSignResultEntity.class, MobileContactEntity.class},
        version = 5,
        exportSchema = false
)
public abstract class AppDatabase extends RoomDatabase {

    public abstract AgreementDao agreementDao();

    public abstract MobileContactDao mobileContactDao();

    // Returns the same cached instance as agreementDao(), since the subclass builds each DAO once.
    public AgreementDao getAgreementDao() {
        return agreementDao();
    }

    public MobileContactDao getMobileContactDao() {
        return mobileContactDao();
    }

    /**
     * Empties both tables (sign-out).
     */
    public void clearAll() {
        // Must be called off the main thread; the override in AppDatabase_Impl checks this.
        clearAllTables();
    }
}
