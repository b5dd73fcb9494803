/*
 * Reads and writes key records for one user at a time. Lookups and inserts replace the uid with
 * DigestUtil.digestHex(uid), so the table stores only the digest. Queries are built once as static
 * templates; each call takes a per-thread copy with forCurrentThread, binds values by position and
 * runs it. The single-row wrappers turn greenDAO's DaoException into KiException. Loading the
 * class opens the database, because DAO is taken from DBManager.getInstance during static
 * initialization.
 */
package com.huawei.wisesecurity.keyindex.dao;

import common.util.text.helper.TextBuilder;

import com.huawei.wisesecurity.keyindex.constant.KeyInfoStatus;
import com.huawei.wisesecurity.keyindex.constant.KeyInfoType;
import com.huawei.wisesecurity.keyindex.constant.KeyInfoUsage;
import com.huawei.wisesecurity.keyindex.dao.entity.KeyInfo;
import com.huawei.wisesecurity.keyindex.dao.gen.KeyInfoDao;
import com.huawei.wisesecurity.keyindex.exception.KiException;
import com.huawei.wisesecurity.keyindex.log.LogKi;
import com.huawei.wisesecurity.keyindex.utils.DigestUtil;
import com.huawei.wisesecurity.keyindex.utils.KeyUtil;

import java.util.List;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.WhereCondition;

public class KeyInfoDBHelper {
    public static final String TAG = "KeyInfoDBHelper";

    /**
     * Static initialization needs KiContext to already hold an application context, since
     * DBManager.getInstance reads it to open the database.
     */
    public static final KeyInfoDao DAO = DBManager.getInstance().getKeyInfoDao();

    /**
     * Matches uid, key type and usage, in that order. setParameter indices 0, 1 and 2 follow this
     * order, and the values written here are replaced on every call.
     */
    public static final Query<KeyInfo> GET_WORK_KEY = DAO.queryBuilder()
            .where(KeyInfoDao.Properties.Uid.eq(""),
                    new WhereCondition[]{KeyInfoDao.Properties.KeyType.eq(""), KeyInfoDao.Properties.Usage.eq("")})
            .build();

    /**
     * Adds keyIdx as parameter 3. Long-term keys use index 0, and middle-term keys use their
     * creation time.
     */
    public static final Query<KeyInfo> GET_KEY_INFO_BY_USER_ID = DAO.queryBuilder()
            .where(KeyInfoDao.Properties.Uid.eq(""),
                    new WhereCondition[]{KeyInfoDao.Properties.KeyType.eq(""), KeyInfoDao.Properties.Usage.eq(""),
                    KeyInfoDao.Properties.KeyIdx.eq("")})
            .build();

    /**
     * Parameter 3 excludes one status, so the result holds every record of that type and usage
     * whose status differs from it. Callers pass USED.
     */
    public static final Query<KeyInfo> GET_UNUSED_KEY_PAIR_LIST = DAO.queryBuilder()
            .where(KeyInfoDao.Properties.Uid.eq(""),
                    new WhereCondition[]{KeyInfoDao.Properties.KeyType.eq(""), KeyInfoDao.Properties.Usage.eq(""),
                    KeyInfoDao.Properties.Status.notEq("")})
            .build();

    public static final Query<KeyInfo> GET_ONE_TIME_KEY_PAIR_LIST = DAO.queryBuilder()
            .where(KeyInfoDao.Properties.Uid.eq(""),
                    new WhereCondition[]{KeyInfoDao.Properties.KeyType.eq(""), KeyInfoDao.Properties.Usage.eq(""),
                    KeyInfoDao.Properties.Status.eq("")})
            .build();

    /**
     * Selects a user's records with a given status whose usedTime lies before a cutoff; these are
     * bound as parameters 1 and 2.
     */
    public static final Query<KeyInfo> GET_USED_KEY_INFO = DAO.queryBuilder()
            .where(KeyInfoDao.Properties.Uid.eq(""),
                    new WhereCondition[]{KeyInfoDao.Properties.Status.eq(""), KeyInfoDao.Properties.UsedTime.lt("")})
            .build();

    public static void clearData() {
        DAO.deleteAll();
    }

    public static KeyInfo getLongTermKeyInfo(String uid) throws KiException {
        try {
            // A long-term key pair is looked up under index 0, so at most one such row is expected
            // per user.
            return getUniqueKeyInfo(uid, KeyInfoType.L_KEYPAIR, KeyInfoUsage.L_KEYPAIR, 0);
        } catch (DaoException e) {
            // unique raises DaoException when more than one row matches, and it is logged and
            // rethrown as KiException. No match yields null instead.
            String message = TextBuilder.start("get LPK from database failed, ").append(e.getMessage()).toString();
            LogKi.e(TAG, message);
            throw new KiException(7458010, message);
        }
    }

    public static KeyInfo getMiddleTermKeyInfo(String uid, int creationTime) throws KiException {
        try {
            // The creation time serves as keyIdx, so a middle-term key is found by the moment it
            // was made.
            return getUniqueKeyInfo(uid, KeyInfoType.M_KEYPAIR, KeyInfoUsage.M_KEYPAIR, creationTime);
        } catch (DaoException e) {
            String message = TextBuilder.start("get MPK from database failed, ").append(e.getMessage()).toString();
            LogKi.e(TAG, message);
            throw new KiException(7458010, message);
        }
    }

    public static KeyInfo getOneTimeKeyInfo(String uid, int keyIdx) throws KiException {
        try {
            return getUniqueKeyInfo(uid, KeyInfoType.O_KEYPAIR, KeyInfoUsage.O_KEYPAIR, keyIdx);
        } catch (DaoException e) {
            String message = TextBuilder.start("get OPK from database failed, ").append(e.getMessage()).toString();
            LogKi.e(TAG, message);
            throw new KiException(7458010, message);
        }
    }

    public static List<KeyInfo> getRegisteredOneTimeKeyPair(String uid) throws KiException {
        String shortUid = DigestUtil.digestHex(uid);
        // Returns every one-time key pair in REGISTERED status, or an empty list when there are
        // none.
        return GET_ONE_TIME_KEY_PAIR_LIST.forCurrentThread()
                .setParameter(0, shortUid)
                .setParameter(1, KeyInfoType.O_KEYPAIR.getId())
                .setParameter(2, KeyInfoUsage.O_KEYPAIR.getId())
                .setParameter(3, KeyInfoStatus.REGISTERED.getId())
                .list();
    }

    /**
     * Shared by the three single-key getters. It lets DaoException escape, so callers wanting
     * KiException must catch it as those getters do.
     */
    public static KeyInfo getUniqueKeyInfo(String uid, KeyInfoType keyInfoType, KeyInfoUsage keyInfoUsage, int keyIdx) throws KiException {
        String shortUid = DigestUtil.digestHex(uid);
        return GET_KEY_INFO_BY_USER_ID.forCurrentThread()
                .setParameter(0, shortUid)
                .setParameter(1, keyInfoType.getId())
                .setParameter(2, keyInfoUsage.getId())
                .setParameter(3, keyIdx)
                .unique();
    }

    public static KeyInfo getUnusedMiddleTermKeyInfo(String uid) throws KiException {
        try {
            String shortUid = DigestUtil.digestHex(uid);
            // unique allows at most one middle-term pair not marked USED. Two such rows raise
            // DaoException, which is reported as KiException.
            return GET_UNUSED_KEY_PAIR_LIST.forCurrentThread()
                    .setParameter(0, shortUid)
                    .setParameter(1, KeyInfoType.M_KEYPAIR.getId())
                    .setParameter(2, KeyInfoUsage.M_KEYPAIR.getId())
                    .setParameter(3, KeyInfoStatus.USED.getId())
                    .unique();
        } catch (DaoException e) {
            String errorMsg = TextBuilder.start("get unused MPK from database failed, ").append(e.getMessage()).toString();
            throw new KiException(7458010, errorMsg);
        }
    }

    public static List<KeyInfo> getUnusedOneTimeKeyInfo(String uid) throws KiException {
        String shortUid = DigestUtil.digestHex(uid);
        return GET_UNUSED_KEY_PAIR_LIST.forCurrentThread()
                .setParameter(0, shortUid)
                .setParameter(1, KeyInfoType.O_KEYPAIR.getId())
                .setParameter(2, KeyInfoUsage.O_KEYPAIR.getId())
                .setParameter(3, KeyInfoStatus.USED.getId())
                .list();
    }

    public static KeyInfo getWorkKeyKeyInfo(String uid, KeyInfoUsage usage) throws KiException {
        try {
            String shortUid = DigestUtil.digestHex(uid);
            // The lookup expects at most one work key per user and usage; a second match makes
            // unique fail.
            return GET_WORK_KEY.forCurrentThread()
                    .setParameter(0, shortUid)
                    .setParameter(1, KeyInfoType.WORK_KEY.getId())
                    .setParameter(2, usage.getId())
                    .unique();
        } catch (DaoException e) {
            String errorMsg = TextBuilder.start("get work key(").append(usage.getDescription()).append(") from database failed, ")
                    .append(e.getMessage())
                    .toString();
            throw new KiException(7458010, errorMsg);
        }
    }

    public static void insert(KeyInfo keyInfo) throws KiException {
        // The uid is replaced on the caller's object before writing, so after insert that object
        // holds the digest rather than the raw uid.
        keyInfo.setUid(DigestUtil.digestHex(keyInfo.getUid()));
        // insertOrReplace overwrites an existing row with the same primary key instead of failing,
        // and runs in its own transaction.
        DAO.insertOrReplaceInTx(new KeyInfo[]{keyInfo});
        LogKi.i(TAG, TextBuilder.start("insert OK, KeyType:").append(KeyUtil.getKeyInfoTypeStr(keyInfo.getKeyType()))
                .append(", keyIdx:")
                .append(keyInfo.getKeyIdx())
                .toString());
    }

    /**
     * Deletes a user's USED records whose usedTime is more than interval seconds in the past, and
     * returns how many were removed; an empty match deletes nothing and returns 0.
     */
    public static int removeUsedKeys(String uid, int interval) throws KiException {
        String shortUid = DigestUtil.digestHex(uid);
        // interval * 1000L forces long arithmetic, so large second counts do not overflow int.
        // With interval 3600 the cutoff is now minus 3,600,000 ms, so usedTime must be stored in
        // epoch milliseconds for the comparison to hold.
        List<KeyInfo> usedKeys = GET_USED_KEY_INFO.forCurrentThread()
                .setParameter(0, shortUid)
                .setParameter(1, KeyInfoStatus.USED.getId())
                .setParameter(2, System.currentTimeMillis() - interval * 1000L)
                .list();
        DAO.deleteInTx(usedKeys);
        return usedKeys.size();
    }

    public static void update(KeyInfo keyInfo) {
        // Unlike insert, this writes the uid as it stands, so the entity should come from these
        // queries, which already hold the digest.
        DAO.updateInTx(new KeyInfo[]{keyInfo});
        LogKi.i(TAG, TextBuilder.start("update OK, KeyType:").append(KeyUtil.getKeyInfoTypeStr(keyInfo.getKeyType()))
                .append(", keyIdx:")
                .append(keyInfo.getKeyIdx())
                .toString());
    }

    public static void update(List<KeyInfo> keyInfoList) {
        // Every entity in the list is updated in a single transaction, and the log records only
        // their count.
        DAO.updateInTx(keyInfoList);
        LogKi.i(TAG, TextBuilder.start("update OK in Tx, count:").append(keyInfoList.size()).toString());
    }
}
