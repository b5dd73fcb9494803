/*
 * Encrypts and decrypts with AES, either under a raw key held in memory or under a key-store key
 * named by an alias. Callers set the algorithm, the input, and either withKey or withWorkKeyAlias,
 * then call the matching encrypt or decrypt method. Each encryption draws a fresh random IV of the
 * algorithm's IV length and returns the Base64 IV, a colon, and the cipher text as a string.
 * Decryption splits that string back apart on the colon, so the two halves must keep this layout.
 */
package com.huawei.wisesecurity.keyindex.crypto;

import android.text.TextUtils;

import common.util.text.helper.TextBuilder;

import com.huawei.wisesecurity.keyindex.exception.KiCryptoException;
import com.huawei.wisesecurity.keyindex.exception.KiException;
import com.huawei.wisesecurity.keyindex.utils.Base64Util;
import com.huawei.wisesecurity.keyindex.utils.KeyStoreUtil;
import com.huawei.wisesecurity.keyindex.utils.KeyUtil;
import com.huawei.wisesecurity.kfs.crypto.cipher.CipherAlg;
import com.huawei.wisesecurity.kfs.crypto.cipher.CipherFactory;
import com.huawei.wisesecurity.kfs.exception.CryptoException;
import com.huawei.wisesecurity.kfs.util.ByteUtil;

import java.security.Key;

import javax.crypto.spec.SecretKeySpec;

/**
 * KiAESCipher
 */
public class KiAESCipher {
    /**
     * Separates the IV from the cipher text. The standard Base64 alphabet has no colon, so a
     * well-formed string splits into exactly two parts.
     */
    public static final String SEPARATER = ":";

    /**
     * Only the common-key methods use this field. The work-key methods ignore it and look up their
     * key by workKeyAlias.
     */
    public Key key;
    public byte[] plainText;
    public String cipherText;
    public CipherAlg alg;
    public String workKeyAlias;

    /**
     * build cipher with key
     *
     * @param key key bytes
     * @return build
     * @throws KiCryptoException KiCryptoException
     */
    public KiAESCipher withKey(byte[] key) throws KiCryptoException {
        try {
            this.key = new SecretKeySpec(key, "AES");
        } catch (Exception e) {
            throw new KiCryptoException(TextBuilder.appendError(e, TextBuilder.start("gen key error : ")));
        }

        return this;
    }

    /**
     * build cipher with cipherText
     *
     * @param cipherText cipherText
     * @return build
     */
    public KiAESCipher withCipherText(String cipherText) {
        this.cipherText = cipherText;
        return this;
    }

    /**
     * build cipher with plainText
     *
     * @param plainText plainText
     * @return build
     */
    public KiAESCipher withPlainText(byte[] plainText) {
        this.plainText = ByteUtil.clone(plainText);
        return this;
    }

    /**
     * build common key with alg
     *
     * @param alg cipherAlg
     * @return build
     */
    public KiAESCipher withCipherAlg(CipherAlg alg) {
        this.alg = alg;
        return this;
    }

    /**
     * build work key with alias
     *
     * @param alias alias
     * @return build
     */
    public KiAESCipher withWorkKeyAlias(String alias) {
        this.workKeyAlias = alias;
        return this;
    }

    /**
     * encrypt with common key
     *
     * @return iv and cipher text
     * @throws KiCryptoException KiCryptoException
     */
    public String doCommonKeyEncrypt() throws KiCryptoException {
        try {
            if (plainText == null || key == null || alg == null) {
                throw new KiCryptoException("common key encrypt data get error param");
            }
            // A new random IV is drawn on every call, so the same plain text encrypts differently
            // each time. The IV is prepended to the result because decryption needs it.
            byte[] iv = KeyUtil.generateRandomBytes(alg.getIvLen());
            String s = CipherFactory.getCipher(alg, key, iv, null).getEncryptHandler().from(plainText).toBase64();
            return Base64Util.encode(iv) + SEPARATER + s;
        } catch (CryptoException e) {
            throw new KiCryptoException(
                    TextBuilder.appendError(e, TextBuilder.start("common key encrypt data error : ")));
        }
    }

    /**
     * encrypt with work key
     *
     * @return iv and cipher text
     * @throws KiCryptoException KiCryptoException
     */
    public String doWorkKeyEncrypt() throws KiCryptoException {
        try {
            // TextUtils.isEmpty treats both a null alias and an empty alias as missing.
            if (plainText == null || TextUtils.isEmpty(workKeyAlias) || alg == null) {
                throw new KiCryptoException("work key encrypt data get error param");
            }
            byte[] iv = KeyUtil.generateRandomBytes(alg.getIvLen());
            // KeyStoreUtil performs the encryption with the key-store entry named by workKeyAlias,
            // using the IV generated just above.
            String cipher = KeyStoreUtil.getInstance()
                    .encryptWithSecretKey(alg, workKeyAlias, plainText, iv);
            return Base64Util.encode(iv) + SEPARATER + cipher;
        } catch (KiException e) {
            throw new KiCryptoException(
                    TextBuilder.appendError(e, TextBuilder.start("work key encrypt data error : ")));
        }
    }

    /**
     * decrypt with common key
     *
     * @return plain text
     * @throws KiCryptoException KiCryptoException
     */
    public byte[] doCommonKeyDecrypt() throws KiCryptoException {
        try {
            if (cipherText == null || key == null || alg == null) {
                throw new KiCryptoException("common key decrypt data get error param");
            }
            // For example, "QUJD:REVG" splits into the IV part "QUJD" and the cipher part "REVG".
            // Input with no colon, or with extra colons, gives a length other than 2 and is
            // rejected. A trailing colon also leaves a single part, because split drops trailing
            // empty strings.
            String[] s = cipherText.split(SEPARATER);
            if (s.length != 2) {
                throw new KiCryptoException("common key get cipher text with error format");
            }

            byte[] iv = Base64Util.decode(s[0]);
            byte[] cipherBytes = Base64Util.decode(s[1]);
            return CipherFactory.getCipher(alg, key, iv, null).getDecryptHandler().from(cipherBytes).to();
        } catch (CryptoException | KiException e) {
            throw new KiCryptoException(
                    TextBuilder.appendError(e, TextBuilder.start("common key decrypt data error : ")));
        }
    }

    /**
     * decrypt with work key
     *
     * @return plain text
     * @throws KiCryptoException KiCryptoException
     */
    public byte[] doWorkKeyDecrypt() throws KiCryptoException {
        try {
            if (cipherText == null || TextUtils.isEmpty(workKeyAlias) || alg == null) {
                throw new KiCryptoException("work key decrypt data get error param");
            }
            String[] s = cipherText.split(SEPARATER);
            if (s.length != 2) {
                throw new KiCryptoException("work key get cipher text with error format");
            }

            // Passes the cipher part first and the IV part second, both still as encoded strings.
            // Decoding them is left to KeyStoreUtil.
            return KeyStoreUtil.getInstance()
                    .decryptWithSecretKey(alg, workKeyAlias, s[1], s[0]);
        } catch (KiException e) {
            throw new KiCryptoException(
                    TextBuilder.appendError(e, TextBuilder.start("work key decrypt data error : ")));
        }
    }
}
