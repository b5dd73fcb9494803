/*
 * Mirrors agreement signatures into the local agreement table, all under one identity. Every write
 * goes through put: it reads the row for the agreement type, creates one if none exists, sets the
 * agree flag, time and sync flag, and inserts it. save stores backend signatures as synced, and
 * clear marks each type in SignRequestParams.AGREEMENT_TYPES as not agreed. hasUnsynced checks
 * those same types.
 */
package unnamed;

import com.huawei.ar.remoteassistance.privacy.entity.AgreementSignResultEntity;
import com.huawei.ar.remoteassistance.privacy.entity.SignInfoEntity;

import java.util.List;

/**
 * The agreement signatures kept on the device (the Room table), under the identity "default".
 */
public final class PrivacyInfoStore {
    public static final String IDENTITY = "default";

    private PrivacyInfoStore() {
    }

    /**
     * Keeps the backend's signatures as they are (synced).
     */
    public static void save(List<SignInfoEntity.SignInfo> infos) {
        for (SignInfoEntity.SignInfo info : infos) {
            put(info.getAgrType(), info.isAgree(), info.getSignTime(), true);
        }
    }

    /**
     * No agreement counts as signed any more.
     */
    public static void clear() {
        for (int type : SignRequestParams.AGREEMENT_TYPES) {
            // The rows are written as synced with the current time, so hasUnsynced does not report
            // them afterwards.
            put(type, false, System.currentTimeMillis(), true);
        }
    }

    static void put(int agrType, boolean agree, long signTime, boolean synced) {
        AgreementSignResultEntity entity = AppSession.getInstance().getDatabase().getAgreementDao()
            .queryAgreement(IDENTITY, agrType);
        if (entity == null) {
            entity = new AgreementSignResultEntity();
            entity.setIdentity(IDENTITY);
            entity.setAgrType(agrType);
        }
        // The flag is stored as the text "true" or "false".
        entity.setIsAgree(String.valueOf(agree));
        entity.setSignTime(signTime);
        entity.setIsSyn(synced ? 1 : 0);
        // The same insert call is used for a newly created entity and for one read from the table.
        AppSession.getInstance().getDatabase().getAgreementDao().insert(entity);
    }

    static boolean hasUnsynced() {
        for (int type : SignRequestParams.AGREEMENT_TYPES) {
            AgreementSignResultEntity entity = AppSession.getInstance().getDatabase().getAgreementDao()
                .queryAgreement(IDENTITY, type);
            // A type that has no row yet does not count as unsynced.
            if (entity != null && entity.getIsSyn() == 0) {
                return true;
            }
        }
        return false;
    }
}
