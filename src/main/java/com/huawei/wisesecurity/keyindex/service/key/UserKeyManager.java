/*
 * Manages one user's long-term (lpk), middle-term (mpk) and one-time (opk) EC key pairs. It loads
 * them from the local key database, generates and stores any that are missing, builds the request
 * parameters that upload public keys, and tracks each key's status as unregistered, registered or
 * used. init binds the uid, sets up the work keys through WorkKeyManager and loads or creates the
 * lpk, which the parameter builders and getLongKeyEntry then read. The build methods fill
 * mpkKeyInfo, opkKeyInfoMap and unRegisteredOpkList, and the refresh methods later write the
 * statuses the server confirms from that same state back to the database. Private keys stay
 * encrypted in storage and are decrypted with the sk work key only when a KeyEntry is assembled.
 */
package com.huawei.wisesecurity.keyindex.service.key;

import com.huawei.wisesecurity.keyindex.config.CommonCfg;
import com.huawei.wisesecurity.keyindex.config.CryptoVersionUtil;
import com.huawei.wisesecurity.keyindex.config.KiConfig;
import com.huawei.wisesecurity.keyindex.constant.KeyInfoStatus;
import com.huawei.wisesecurity.keyindex.constant.KeyInfoType;
import com.huawei.wisesecurity.keyindex.constant.KeyInfoUsage;
import com.huawei.wisesecurity.keyindex.crypto.ec.ECKeyPair;
import com.huawei.wisesecurity.keyindex.dao.KeyInfoDBHelper;
import com.huawei.wisesecurity.keyindex.dao.entity.KeyInfo;
import com.huawei.wisesecurity.keyindex.exception.KiException;
import com.huawei.wisesecurity.keyindex.log.LogKi;
import com.huawei.wisesecurity.keyindex.remote.NetUtil;
import com.huawei.wisesecurity.keyindex.remote.entity.OPK;
import com.huawei.wisesecurity.keyindex.utils.Base64Util;
import com.huawei.wisesecurity.keyindex.utils.KeyUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class UserKeyManager {
    public static final String TAG = "KeyManager";

    /**
     * Single shared instance; all state below belongs to whichever uid was last passed to init.
     */
    public static UserKeyManager instance = new UserKeyManager();

    /**
     * Uid the cached key state belongs to; every database lookup in this class is scoped by it.
     */
    public String uid;

    public KeyInfo lpkKeyInfo;

    public KeyInfo mpkKeyInfo;

    /**
     * Keyed by key index; filled in initOneTimeKeyPair from the database and from newly generated
     * opks, read by getOpkKeyPair before it falls back to the database, and marked registered
     * wholesale by refreshOtkStatus.
     */
    public Map<Integer, KeyInfo> opkKeyInfoMap;

    // not registered opk list, upload to update public keys
    public List<OPK> unRegisteredOpkList;

    /**
     * mark registered one time keys as used, called when building the register key params
     *
     * @throws KiException
     */
    private void clearOPKStatus() throws KiException {
        // Every opk already registered is switched to used in one batch update; with an empty
        // result nothing is written.
        List<KeyInfo> keyInfoList = KeyInfoDBHelper.getRegisteredOneTimeKeyPair(uid);
        if (keyInfoList.size() > 0) {
            for (KeyInfo one : keyInfoList) {
                one.setStatus(KeyInfoStatus.USED.getId());
            }
            KeyInfoDBHelper.update(keyInfoList);
            LogKi.i(TAG, "clear opk status OK");
        }
    }

    /**
     * Returns the raw private key by decrypting the stored sk value and IV with the sk work key;
     * throws if keyInfo is null or if the sk work key alias has not been set up through init.
     */
    private byte[] decryptPriKeyKeyInfo(KeyInfo keyInfo) throws KiException {
        if (keyInfo == null) {
            throw new KiException(7458000, "keyInfo is null when decrypt");
        }
        return WorkKeyManager.getInstance()
                .decryptWithSkWorkKey(keyInfo.getSkValue(), keyInfo.getSkIv());
    }

    /**
     * Drops cached keys when the uid changes so a new user never reads the previous user's key
     * infos.
     */
    private void destroy() {
        lpkKeyInfo = null;
        mpkKeyInfo = null;
        opkKeyInfoMap.clear();
        unRegisteredOpkList.clear();
    }

    public static UserKeyManager getInstance() {
        return instance;
    }

    private ECKeyPair getMpkKeyPair(int mpkIdx) throws KiException {
        KeyInfo keyInfo = KeyInfoDBHelper.getMiddleTermKeyInfo(uid, mpkIdx);
        if (keyInfo == null) {
            throw new KiException(7460002,
                    "mpk key info is null, keyIdx:" + mpkIdx);
        }
        return new ECKeyPair(decryptPriKeyKeyInfo(keyInfo), Base64Util.decode(keyInfo.getPkValue()));
    }

    private ECKeyPair getOpkKeyPair(int opkIdx) throws KiException {
        // The cached opk info is tried first; the database lookup covers indexes not loaded during
        // this session.
        KeyInfo keyInfo = opkKeyInfoMap.get(opkIdx);
        if (keyInfo == null) {
            keyInfo = KeyInfoDBHelper.getOneTimeKeyInfo(uid, opkIdx);
        }
        if (keyInfo == null) {
            String msg = "key info is null, keyIdx:" + opkIdx;
            LogKi.e(TAG, msg);
            throw new KiException(7460002, msg);
        }
        return new ECKeyPair(decryptPriKeyKeyInfo(keyInfo), Base64Util.decode(keyInfo.getPkValue()));
    }

    private void initLongTermKeyPair() throws KiException {
        LogKi.i(TAG, "[RegisterKey] ----- init lpk start");
        // Only one lpk per uid is kept; it is generated with index 0 and stored only when none
        // exists yet.
        lpkKeyInfo = KeyInfoDBHelper.getLongTermKeyInfo(uid);
        if (lpkKeyInfo == null) {
            lpkKeyInfo = KeyUtil.generateKeyPair(uid, KeyInfoType.L_KEYPAIR, KeyInfoUsage.L_KEYPAIR, 0);
            KeyInfoDBHelper.insert(lpkKeyInfo);
            LogKi.i(TAG, "generate lpk OK");
        }
        LogKi.i(TAG, "[RegisterKey] ----- init lpk end");
    }

    private void initMiddleTermKeyPair() throws KiException {
        LogKi.i(TAG, "[RegisterKey] ----- init mpk start");
        // An unused mpk from the database is reused; otherwise a new one gets a fresh index from
        // KiConfig and is inserted.
        mpkKeyInfo = KeyInfoDBHelper.getUnusedMiddleTermKeyInfo(uid);
        if (mpkKeyInfo == null) {
            int keyIdx = KiConfig.generateKeyIdx(uid);
            mpkKeyInfo = KeyUtil.generateKeyPair(uid, KeyInfoType.M_KEYPAIR, KeyInfoUsage.M_KEYPAIR, keyIdx);
            KeyInfoDBHelper.insert(mpkKeyInfo);
            LogKi.i(TAG, "generate mpk OK");
        }
        LogKi.i(TAG, "[RegisterKey] ----- init mpk end");
    }

    private void initOneTimeKeyPair(int keyCount, int uploadThreshold) throws KiException {
        LogKi.i(TAG, "[RegisterKey] ----- init opk start");
        // The threshold is a percentage of keyCount, e.g. keyCount 100 and uploadThreshold 20 give
        // round(2000 / 100.0) = 20; the product is taken in int before the division.
        long threshold = Math.round(uploadThreshold * keyCount / 100.0);

        List<KeyInfo> keyInfoList = KeyInfoDBHelper.getUnusedOneTimeKeyInfo(uid);
        // Rebuilt on each call so it holds only keys still to be uploaded: the unregistered ones
        // found in the database plus any generated below.
        unRegisteredOpkList.clear();
        for (KeyInfo one : keyInfoList) {
            opkKeyInfoMap.put(one.getKeyIdx(), one);
            if (one.getStatus() == KeyInfoStatus.UN_REGISTERED.getId()) {
                unRegisteredOpkList.add(new OPK(one.getPkValue(), one.getKeyIdx()));
            }
        }

        // if remain opk not more than threshold,generate and insert opk to local DB
        if (keyInfoList.size() <= threshold ) {
            // Refills up to keyCount: with keyCount 100, threshold 20 and 15 unused keys, 85 are
            // generated; with 21 unused keys this block is skipped. Each new key is stored, cached
            // and queued for upload.
            int generateCount = keyCount - keyInfoList.size();
            for (int i = 0; i < generateCount; i++) {
                int keyIdx = KiConfig.generateKeyIdx(uid);
                KeyInfo keyInfo = KeyUtil.generateKeyPair(uid, KeyInfoType.O_KEYPAIR, KeyInfoUsage.O_KEYPAIR, keyIdx);
                KeyInfoDBHelper.insert(keyInfo);
                opkKeyInfoMap.put(keyIdx, keyInfo);
                unRegisteredOpkList.add(new OPK(keyInfo.getPkValue(), keyIdx));
            }
            LogKi.i(TAG, "generate opk OK, count:" + generateCount);
        }
        LogKi.i(TAG, "init opk OK, opk count:" + opkKeyInfoMap.size());
        LogKi.i(TAG, "[RegisterKey] ----- init opk end");
    }

    /**
     * Returns upload parameters only when something is unregistered: all pending opks, plus the
     * mpk and its index if the mpk itself is unregistered. Returns null when nothing is pending,
     * e.g. no pending opks and a registered mpk.
     */
    public String buildCheckOPKMPKParam(CommonCfg commonCfg) throws KiException {
        initMiddleTermKeyPair();
        initOneTimeKeyPair(commonCfg.getOTKCount(), commonCfg.getUploadOTKThreshold());

        if (unRegisteredOpkList.size() > 0 || mpkKeyInfo.getStatus() == KeyInfoStatus.UN_REGISTERED.getId()) {
            NetUtil.ParamBuilder builder = new NetUtil.ParamBuilder().withParam("opks", unRegisteredOpkList);
            if (mpkKeyInfo.getStatus() == KeyInfoStatus.UN_REGISTERED.getId()) {
                builder.withParam("mpk", mpkKeyInfo.getPkValue())
                        .withParam("mpkIdx", mpkKeyInfo.getKeyIdx());
            }
            return builder.build();
        }
        return null;
    }

    /**
     * Builds the full registration request from the lpk, the mpk with its index, the pending opks
     * and the SDK crypto version; lpkKeyInfo must already be set by init.
     */
    public String buildRegisterPubKeyParam(CommonCfg commonCfg) throws KiException {
        initMiddleTermKeyPair();
        // Runs before initOneTimeKeyPair so opks the server registered earlier are marked used
        // before the opk set is read and topped up.
        clearOPKStatus();
        initOneTimeKeyPair(commonCfg.getOTKCount(), commonCfg.getUploadOTKThreshold());

        return new NetUtil.ParamBuilder()
                .withParam("lpk", lpkKeyInfo.getPkValue())
                .withParam("mpk", mpkKeyInfo.getPkValue())
                .withParam("mpkIdx", mpkKeyInfo.getKeyIdx())
                .withParam("opks", unRegisteredOpkList)
                .withParam("cryptoVersion", CryptoVersionUtil.getSDKCryptoVersionStr())
                .build();
    }

    /**
     * Combines the lpk pair with one temporary pair: a positive opkIdx wins, else a positive
     * mpkIdx, e.g. (mpkIdx 5, opkIdx 0) uses mpk 5; both zero or negative throws.
     */
    public KeyEntry getKeyEntry(int mpkIdx, int opkIdx) throws KiException {
        KeyEntry keyEntry = getLongKeyEntry();

        if (opkIdx > 0) {
            keyEntry.setMyTpkPair(getOpkKeyPair(opkIdx));
        } else if (mpkIdx > 0) {
            keyEntry.setMyTpkPair(getMpkKeyPair(mpkIdx));
        } else {
            throw new KiException(7458000, "getKeyEntry get error mpkIdx and opkIdx");
        }

        return keyEntry;
    }

    public KeyEntry getLongKeyEntry() throws KiException {
        // Decrypts the cached lpk on each call; the decryption runs first, so a null lpkKeyInfo
        // raises a KiException rather than reaching getPkValue.
        ECKeyPair keyPair = new ECKeyPair(decryptPriKeyKeyInfo(lpkKeyInfo), Base64Util.decode(lpkKeyInfo.getPkValue()));
        KeyEntry keyEntry = new KeyEntry();
        keyEntry.setMyLpkPair(keyPair);
        return keyEntry;
    }

    public String getLpkPublicKey() {
        return lpkKeyInfo.getPkValue();
    }

    public void init(String uid) throws KiException {
        // Fresh collections are created on every call, so cached opks and pending uploads never
        // carry over between init calls.
        opkKeyInfoMap = new ConcurrentHashMap<>();
        unRegisteredOpkList = new ArrayList<>();

        // A different uid also drops the cached lpk and mpk; a repeated uid keeps them, though
        // initLongTermKeyPair reloads the lpk anyway.
        if (!uid.equals(this.uid)) {
            destroy();
        }
        this.uid = uid;

        LogKi.i(TAG, "[RegisterKey] ----- init work key start");
        // Work keys are set up before the lpk so the sk work key alias is in place for any later
        // private key decryption.
        WorkKeyManager.getInstance().initWorkKey();
        LogKi.i(TAG, "[RegisterKey] ----- init work key end");

        initLongTermKeyPair();
    }

    public boolean isLPKRegistered() {
        return lpkKeyInfo.getStatus() == KeyInfoStatus.REGISTERED.getId();
    }

    /**
     * update lpk status, register lpk success
     */
    public void refreshLpkStatus() {
        // Called after the server accepts the lpk; the status change is written to the database
        // immediately.
        lpkKeyInfo.setStatus(KeyInfoStatus.REGISTERED.getId());
        KeyInfoDBHelper.update(lpkKeyInfo);
    }

    /**
     * update one time key pair status
     *
     * @param availableKeyIdxSet available key idx set
     * @throws KiException
     */
    public void refreshOneTimeKeyPair(Set<Integer> availableKeyIdxSet) throws KiException {
        // Read before the loop below changes any status, so this list holds only keys that were
        // registered before this call.
        List<KeyInfo> oneTimeKeyInfoList = KeyInfoDBHelper.getRegisteredOneTimeKeyPair(uid);
        List<KeyInfo> updateKeyInfoList = new ArrayList<>();
        // The set lists the opk indexes still available on the server; unknown indexes and already
        // registered keys are skipped, and the rest become registered.
        for (Integer key : availableKeyIdxSet) {
            KeyInfo keyInfo = KeyInfoDBHelper.getOneTimeKeyInfo(uid, key);
            if (keyInfo == null || keyInfo.getStatus() == KeyInfoStatus.REGISTERED.getId()) {
                continue;
            }

            keyInfo.setStatus(KeyInfoStatus.REGISTERED.getId());
            updateKeyInfoList.add(keyInfo);
        }

        // One timestamp is shared by all keys retired in this pass: previously registered opks
        // missing from the set are treated as consumed and marked used.
        long usedTime = System.currentTimeMillis();
        for (KeyInfo keyInfo : oneTimeKeyInfoList) {
            if (!availableKeyIdxSet.contains(keyInfo.getKeyIdx())) {
                keyInfo.setStatus(KeyInfoStatus.USED.getId());
                keyInfo.setUsedTime(usedTime);
                updateKeyInfoList.add(keyInfo);
            }
        }
        // All changes go out in one batch; nothing is written when the server set already matches
        // local state.
        if (updateKeyInfoList.size() > 0) {
            KeyInfoDBHelper.update(updateKeyInfoList);
            LogKi.i(TAG, "update available one time key pair OK, count:" + updateKeyInfoList.size());
        }
    }

    /**
     * refresh mpk and opk status, register OTK success
     */
    public void refreshOtkStatus() {
        // Marks the current mpk and every cached opk registered in one batch; mpkKeyInfo must have
        // been set by one of the build methods.
        List<KeyInfo> updateKeyInfoList = new ArrayList<>();

        mpkKeyInfo.setStatus(KeyInfoStatus.REGISTERED.getId());
        updateKeyInfoList.add(mpkKeyInfo);

        for (Map.Entry<Integer, KeyInfo> entry : opkKeyInfoMap.entrySet()) {
            entry.getValue().setStatus(KeyInfoStatus.REGISTERED.getId());
            updateKeyInfoList.add(entry.getValue());
        }
        KeyInfoDBHelper.update(updateKeyInfoList);
    }

    /**
     * remove used keys from local DB
     * @param keyIdx
     * @throws KiException
     */
    public void removeUsedKeys(int keyIdx) throws KiException {
        // Only a positive count of deleted rows is logged.
        int rowEffect = KeyInfoDBHelper.removeUsedKeys(uid, keyIdx);
        if (rowEffect > 0) {
            LogKi.i(TAG, "remove used key OK, count:" + rowEffect);
        }
    }

    /**
     * set tmp key status used
     *
     * @param mpkIdx mpk idx
     * @param opkIdx opk idx
     * @throws KiException get my key entry error if mpk and opk idx are both not positive
     */
    public void setTmpKeyUsed(int mpkIdx, int opkIdx) throws KiException {
        KeyInfo keyInfo;
        // Uses the same selection as getKeyEntry: the opk index takes precedence over the mpk
        // index.
        if (opkIdx > 0) {
            keyInfo = KeyInfoDBHelper.getOneTimeKeyInfo(uid, opkIdx);
        } else if (mpkIdx > 0) {
            keyInfo = KeyInfoDBHelper.getMiddleTermKeyInfo(uid, mpkIdx);
        } else {
            throw new KiException(7458000, "getMyKeyEntry get error mpkIdx and opkIdx");
        }
        if (keyInfo == null) {
            throw new KiException(7460002, "key info is null, mpkIdx:" + mpkIdx + ", opkIdx:" + opkIdx);
        }

        // Marks the chosen key used with the current time and writes it back to the database.
        keyInfo.setStatus(KeyInfoStatus.USED.getId());
        keyInfo.setUsedTime(System.currentTimeMillis());
        KeyInfoDBHelper.update(keyInfo);
    }
}
