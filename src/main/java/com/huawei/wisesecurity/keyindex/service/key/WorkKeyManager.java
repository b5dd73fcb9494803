/*
 * Holds the aliases of two per-user work keys, one that encrypts key pair private keys (sk) and
 * one for group keys (gk), and offers encrypt and decrypt helpers built on them. initWorkKey loads
 * each alias for the current context uid from the key database, generating and inserting a new
 * work key when none exists. The sk helpers pass the alias to KeyStoreUtil with the AES-GCM
 * algorithm of WORK_KEY_STRATEGY, while the gk helpers use KiAESCipher with an algorithm chosen by
 * the caller. Every helper that reads a stored alias throws until initWorkKey has run.
 */
package com.huawei.wisesecurity.keyindex.service.key;

import com.huawei.wisesecurity.keyindex.KiContext;
import com.huawei.wisesecurity.keyindex.constant.KeyInfoUsage;
import com.huawei.wisesecurity.keyindex.crypto.KiAESCipher;
import com.huawei.wisesecurity.keyindex.crypto.WKEnum;
import com.huawei.wisesecurity.keyindex.dao.KeyInfoDBHelper;
import com.huawei.wisesecurity.keyindex.dao.entity.KeyInfo;
import com.huawei.wisesecurity.keyindex.exception.KiException;
import com.huawei.wisesecurity.keyindex.log.LogKi;
import com.huawei.wisesecurity.keyindex.utils.KeyStoreUtil;
import com.huawei.wisesecurity.keyindex.utils.KeyUtil;
import com.huawei.wisesecurity.kfs.crypto.cipher.CipherAlg;

/**
 * work key manage class: init work key etc.
 */
public class WorkKeyManager {
    public static final String TAG = "WorkKeyManager";

    public static WorkKeyManager instance = new WorkKeyManager();

    public static final WKEnum WORK_KEY_STRATEGY = WKEnum.AES_GCM;

    /**
     * Alias of the sk work key, not key material; null until initWorkKey runs.
     */
    public String skWorkKey;

    public String gkWorkKey;

    private String getGkWorkKey() throws KiException {
        if (gkWorkKey == null) {
            LogKi.e(TAG, "group key enc work key is null");
            throw new KiException(7458003, "group key enc work key is null");
        }
        return gkWorkKey;
    }

    public static WorkKeyManager getInstance() {
        return instance;
    }

    private String getSkWorkKey() throws KiException {
        if (skWorkKey == null) {
            LogKi.e(TAG, "key pair private enc work key is null");
            throw new KiException(7458003, "key pair private enc work key is null");
        }
        return skWorkKey;
    }

    /**
     * Uses the alias passed in rather than gkWorkKey, so data under any gk alias can be decrypted
     * without initWorkKey having run.
     */
    public byte[] decryptWithGkWorkKey(String workKeyAlias, CipherAlg cipherAlg, String cipherText)
            throws KiException {
        return new KiAESCipher().withCipherAlg(cipherAlg)
                .withWorkKeyAlias(workKeyAlias)
                .withCipherText(cipherText)
                .doWorkKeyDecrypt();
    }

    public byte[] decryptWithSkWorkKey(String secretValue, String secretIv) throws KiException {
        return KeyStoreUtil.getInstance()
                .decryptWithSecretKey(WORK_KEY_STRATEGY.getCipherAlg(), getSkWorkKey(),
                        secretValue, secretIv);
    }

    public String encryptWithGkWorkKey(CipherAlg cipherAlg, byte[] plain) throws KiException {
        return new KiAESCipher().withCipherAlg(cipherAlg)
                .withWorkKeyAlias(getGkWorkKey())
                .withPlainText(plain)
                .doWorkKeyEncrypt();
    }

    public String encryptWithSkWorkKey(byte[] plain, byte[] iv) throws KiException {
        return KeyStoreUtil.getInstance()
                .encryptWithSecretKey(WORK_KEY_STRATEGY.getCipherAlg(), getSkWorkKey(),
                        plain, iv);
    }

    public String getGkWorkKeyAlias() throws KiException {
        return getGkWorkKey();
    }

    public void initWorkKey() throws KiException {
        // Both aliases are resolved on every call; if the first lookup throws, gkWorkKey keeps its
        // previous value.
        skWorkKey = initWorkKey(KeyInfoUsage.ENCRYPT_SK);
        gkWorkKey = initWorkKey(KeyInfoUsage.ENCRYPT_GROUP_KEY);
    }

    /**
     * init work key, to encrypt sk and group key
     * generate work key and save to DB if work key is not exist
     * @return work key alias
     * @throws KiException
     */
    private String initWorkKey(KeyInfoUsage keyInfoUsage) throws KiException {
        // The uid comes from KiContext rather than from UserKeyManager.uid, so it reflects the
        // current context user.
        String uid = KiContext.getContext().getUserInfo().getUid();
        KeyInfo keyInfo = KeyInfoDBHelper.getWorkKeyKeyInfo(uid, keyInfoUsage);
        if (keyInfo == null) {
            keyInfo = KeyUtil.generateWorkKey(uid, WORK_KEY_STRATEGY, keyInfoUsage);
            KeyInfoDBHelper.insert(keyInfo);
            LogKi.i(TAG, "generate work key OK, usage:" + keyInfoUsage.getDescription());
        } else {
            LogKi.i(TAG, "load work key OK, usage:" + keyInfoUsage.getDescription());
        }
        return keyInfo.getAlias();
    }
}
