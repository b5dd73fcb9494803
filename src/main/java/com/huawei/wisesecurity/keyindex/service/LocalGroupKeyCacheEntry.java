/*
 * Holds one stored group key in memory, re-encrypted under the native library's key so later reads
 * can skip the work-key step. The constructor decrypts the stored ciphertext with the group-key
 * work key and draws a fresh IV in Java. It keeps the native ciphertext only when the native
 * library loaded. getGroupKey prefers the native path and falls back to work-key decryption
 * through DefaultGroupKeyHandler when there is no native ciphertext or native decryption throws.
 */
package com.huawei.wisesecurity.keyindex.service;

import com.huawei.wisesecurity.keyindex.config.CryptoVersion;
import com.huawei.wisesecurity.keyindex.crypto.MCEnum;
import com.huawei.wisesecurity.keyindex.entity.groupkey.LocalGroupKey;
import com.huawei.wisesecurity.keyindex.exception.KiException;
import com.huawei.wisesecurity.keyindex.log.LogKi;
import com.huawei.wisesecurity.keyindex.nativelib.KiLib;
import com.huawei.wisesecurity.keyindex.service.groupkey.DefaultGroupKeyHandler;
import com.huawei.wisesecurity.keyindex.service.key.WorkKeyManager;
import com.huawei.wisesecurity.keyindex.utils.KeyUtil;
import com.huawei.wisesecurity.kfs.crypto.cipher.CipherAlg;

/**
 * 内存缓存的类
 */
public class LocalGroupKeyCacheEntry {

    public static final String TAG = "LocalGroupKeyCacheEntry";

    /**
     * Kept so getGroupKey can always fall back to decrypting the stored work-key ciphertext.
     */
    public LocalGroupKey localGroupKey;

    /**
     * 用基础库秘钥加密后的group key
     */
    public byte[] secGroupKey;

    /**
     * 密文的IV
     */
    public byte[] iv;

    /**
     * 本地加密Group key时的密码学算法版本
     */
    public CryptoVersion cryptoVersion;

    public LocalGroupKeyCacheEntry(final LocalGroupKey localGroupKey) throws KiException {
        // 用工作秘钥解密group key
        CipherAlg encMkAlg = MCEnum.version2Alg(localGroupKey.getEncAlg());
        byte[] groupKeyPlain = WorkKeyManager.instance.decryptWithGkWorkKey(
                localGroupKey.getWkAlias(), encMkAlg, localGroupKey.getGroupKeyEnc());

        // 使用java层生成随机数
        this.iv = KeyUtil.generateRandomBytes(CipherAlg.AES_GCM.getIvLen());
        // 用基础库更底层的秘钥加密group key
        if (KiLib.isLoadLibrarySuccess()) {
            // If the library did not load, secGroupKey stays null, and getGroupKey takes that as
            // the signal to use the work-key path.
            this.secGroupKey = KiLib.kiEncryptGroupKey(groupKeyPlain, this.iv);
        }
        this.cryptoVersion = CryptoVersion.fromString(localGroupKey.getCryptoVersion());
        this.localGroupKey = localGroupKey;
    }

    public CryptoVersion getCryptoVersion() {
        return cryptoVersion;
    }

    public byte[] getGroupKey() throws KiException {
        // 基础库不可用时，用工作秘钥解密
        if (this.secGroupKey == null) {
            return new DefaultGroupKeyHandler().decryptLocalGroupKey(this.localGroupKey);
        }
        try {
            return KiLib.kiDecryptGroupKey(this.secGroupKey, this.iv);
        } catch (Throwable e) {
            LogKi.w(TAG, "KiLib kiDecryptGroupKey error : " + e.getMessage());
            return new DefaultGroupKeyHandler().decryptLocalGroupKey(this.localGroupKey);
        }
    }
}
