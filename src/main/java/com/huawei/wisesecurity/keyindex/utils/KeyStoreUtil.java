/*
 * Wraps the Android Keystore for symmetric work keys: it creates a secret key under an alias if
 * none exists, then encrypts and decrypts with that alias's key through the KFS AES cipher. The
 * keystore is a static field that getInstance loads lazily, and the singleton's map caches keys
 * read from it per alias. getInstance must run before the key methods, because getKey reads the
 * keystore without checking whether it was loaded. Encryption and decryption run under one shared
 * lock.
 */
package com.huawei.wisesecurity.keyindex.utils;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import com.huawei.wisesecurity.keyindex.crypto.WKEnum;
import com.huawei.wisesecurity.keyindex.exception.KiCryptoException;
import com.huawei.wisesecurity.keyindex.exception.KiException;
import com.huawei.wisesecurity.keyindex.log.LogKi;
import com.huawei.wisesecurity.kfs.crypto.cipher.CipherAlg;
import com.huawei.wisesecurity.kfs.crypto.cipher.aes.AESCipher;
import com.huawei.wisesecurity.kfs.exception.CryptoException;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.KeyGenerator;

public class KeyStoreUtil {

    public static final String TAG = "KeyStoreUtil";

    /**
     * Global lock: it serializes every encrypt and decrypt call across all threads, even calls on
     * different aliases.
     */
    public static final Object OBJECT = new Object();

    public static final String PROVIDER_ANDROID_KEYSTORE = "AndroidKeyStore";

    public static KeyStoreUtil instance = new KeyStoreUtil();

    /**
     * Shared by the whole class and null until initKeyStore succeeds.
     */
    public static KeyStore keyStore;

    /**
     * Alias-to-key cache, filled by getKey the first time it looks up an alias.
     */
    public Map<String, Key> keyMap;

    public KeyStoreUtil() {
        keyMap = new ConcurrentHashMap<>();
    }

    /**
     * Only the first call, while the keystore is still null, loads it; later calls return the same
     * instance without touching the keystore.
     */
    public static KeyStoreUtil getInstance() throws KiException {
        if (keyStore == null) {
            initKeyStore();
        }
        return instance;
    }

    public static void initKeyStore() throws KiException {
        try {
            keyStore = KeyStore.getInstance(PROVIDER_ANDROID_KEYSTORE);
            // An AndroidKeyStore must be loaded with a null parameter before any alias can be
            // queried or read.
            keyStore.load(null);
            LogKi.i(TAG, "initKeyStore OK");
        } catch (KeyStoreException | CertificateException | IOException | NoSuchAlgorithmException e) {
            String errInfo = "initKeyStore failed, " + e.getMessage();
            LogKi.e(TAG, errInfo);
            throw new KiException(7458005, errInfo);
        }
    }

    private boolean hasAlias(String alias) throws KiException {
        try {
            // Returns false rather than throwing when the keystore has not been loaded yet.
            return keyStore != null && keyStore.containsAlias(alias);
        } catch (KeyStoreException e) {
            String errInfo = "hasAlias failed, " + e.getMessage();
            LogKi.e(TAG, errInfo);
            throw new KiException(7458005, errInfo);
        }
    }

    private Key getKey(String alias) throws KiException {
        // On a cache hit the keystore is read only once per alias.
        if (keyMap.containsKey(alias)) {
            return keyMap.get(alias);
        }
        try {
            // Keystore entries carry no password, hence the null.
            Key key = keyStore.getKey(alias, null);
            keyMap.put(alias, key);
            return key;
        } catch (KeyStoreException | NoSuchAlgorithmException | UnrecoverableKeyException e) {
            String errInfo = "getSecretKey failed, " + e.getMessage();
            LogKi.e(TAG, errInfo);
            throw new KiException(7458005, errInfo);
        }
    }

    public void createSecretKey(String alias, WKEnum wkEnum) throws KiException {
        // Creation is idempotent: an existing alias is kept as it is, even if a different WKEnum
        // created it.
        if (hasAlias(alias)) {
            //若已存在则不再create
            LogKi.i(TAG, "alias already exists");
            return;
        }
        try {
            KeyGenerator keyGenerator = KeyGenerator.getInstance(wkEnum.getAlgorithm(), PROVIDER_ANDROID_KEYSTORE);
            // The key may encrypt, decrypt, sign and verify, and block mode, padding, digest and
            // size all come from wkEnum. Randomized encryption is turned off so that callers can
            // supply their own IV, as encryptWithSecretKey does.
            keyGenerator.init(
                new KeyGenParameterSpec.Builder(alias,
                    KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT
                        | KeyProperties.PURPOSE_SIGN | KeyProperties.PURPOSE_VERIFY)
                    .setBlockModes(wkEnum.getBlockMode())
                    .setEncryptionPaddings(wkEnum.getEncryptionPadding())
                    .setDigests(wkEnum.getDigest())
                    .setRandomizedEncryptionRequired(false)
                    .setKeySize(wkEnum.getKeySize())
                    .build());
            keyGenerator.generateKey();
            LogKi.i(TAG, new StringBuilder("create secretKey for alias(").append(alias).append(") OK").toString());
        } catch (NoSuchAlgorithmException | NoSuchProviderException | InvalidAlgorithmParameterException e) {
            String errInfo = "createSecretKey failed, " + e.getMessage();
            throw new KiException(7458005, errInfo);
        }
    }

    /**
     * Encrypts bytes with the alias's key and the given raw IV and returns Base64 ciphertext. The
     * IV has to suit cipherAlg, and the caller must keep it for decryption.
     */
    public String encryptWithSecretKey(CipherAlg cipherAlg, String alias, byte[] bytes, byte[] iv) throws KiException {
        synchronized (OBJECT) {
            try {
                return new AESCipher.Builder().withAlg(cipherAlg)
                    .withKey(getKey(alias))
                    .withIv(iv)
                    .build()
                    .getEncryptHandler()
                    .from(bytes)
                    .toBase64();
            } catch (CryptoException e) {
                String errInfo = new StringBuilder("encryptWithSkWorkKey failed, ").append(e.getMessage()).toString();
                LogKi.e(TAG, errInfo);
                throw new KiCryptoException(errInfo);
            }
        }
    }

    /**
     * Reverses encryptWithSecretKey: both ciphertext and iv arrive as Base64 and are decoded
     * first, so a malformed value fails in Base64Util before any decryption.
     */
    public byte[] decryptWithSecretKey(CipherAlg cipherAlg, String alias, String ciphertext, String iv)
        throws KiException {
        synchronized (OBJECT) {
            try {
                return new AESCipher.Builder().withAlg(cipherAlg)
                    .withKey(getKey(alias))
                    .withIv(Base64Util.decode(iv))
                    .build()
                    .getDecryptHandler()
                    .from(Base64Util.decode(ciphertext))
                    .to();
            } catch (CryptoException e) {
                String errInfo = new StringBuilder("decryptKeyPairSk failed, ").append(e.getMessage()).toString();
                LogKi.e(TAG, errInfo);
                throw new KiCryptoException(errInfo);
            }
        }
    }

}
