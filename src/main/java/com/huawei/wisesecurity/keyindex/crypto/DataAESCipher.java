/*
 * Encrypts or decrypts a byte array with a raw AES key through the JCE Cipher. Callers set the
 * key, the input and the IV with the with* methods, which return this so they can be chained, and
 * then call doEncrypt or doDecrypt. Each of those calls builds a fresh Cipher from the algorithm's
 * transformation and the stored parameter spec. Input arrays are stored through ByteUtil.clone.
 */
package com.huawei.wisesecurity.keyindex.crypto;

import common.util.text.helper.TextBuilder;

import com.huawei.wisesecurity.keyindex.exception.KiCryptoException;
import com.huawei.wisesecurity.kfs.crypto.cipher.CipherAlg;
import com.huawei.wisesecurity.kfs.util.ByteUtil;

import java.security.Key;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * data aes cipher
 */
public class DataAESCipher {
    public Key key;
    public byte[] plainText;
    public byte[] cipherText;
    public CipherAlg alg;
    /**
     * This stays null until withIv is called. It goes unchanged into Cipher.init in both
     * directions, so decryption must be given the same IV that encryption used.
     */
    public AlgorithmParameterSpec parameterSpec;
    public DataAESCipher(CipherAlg alg) {
        this.alg = alg;
    }

    /**
     * build data cipher with key
     *
     * @param key key bytes
     * @return build
     * @throws KiCryptoException KiCryptoException
     */
    public DataAESCipher withKey(byte[] key) throws KiCryptoException {
        try {
            // SecretKeySpec rejects a null or empty key array with an exception, which is wrapped
            // as KiCryptoException. The key length is not checked here; Cipher.init is left to
            // judge it.
            this.key = new SecretKeySpec(key, "AES");
        } catch (Exception e) {
            throw new KiCryptoException(TextBuilder.appendError(e, TextBuilder.start("gen key error : ")));
        }

        return this;
    }

    /**
     * build data cipher with plainText
     *
     * @param plainText plainText
     * @return build
     */
    public DataAESCipher withPlainText(byte[] plainText) {
        this.plainText = ByteUtil.clone(plainText);
        return this;
    }

    /**
     * build data cipher with cipherText
     *
     * @param cipherText cipherText
     * @return build
     */
    public DataAESCipher withCipherText(byte[] cipherText) {
        this.cipherText = ByteUtil.clone(cipherText);
        return this;
    }

    /**
     * build data cipher with iv
     *
     * @param iv iv
     * @return build
     * @throws KiCryptoException KiCryptoException
     */
    public DataAESCipher withIv(byte[] iv) throws KiCryptoException {
        // Only AES_CBC and AES_GCM are accepted. Any other algorithm fails here rather than later
        // at encrypt or decrypt time.
        switch (alg) {
            case AES_CBC:
                parameterSpec = new IvParameterSpec(iv);
                break;
            case AES_GCM:
                // GCM uses a 128-bit authentication tag, with the given bytes as the IV.
                parameterSpec = new GCMParameterSpec(128, iv);
                break;
            default:
                throw new KiCryptoException("unsupported cipher alg");
        }
        return this;
    }

    /**
     * encrypt data
     *
     * @return cipher text
     * @throws KiCryptoException KiCryptoException
     */
    public byte[] doEncrypt() throws KiCryptoException {
        try {
            // The missing-input exception thrown here is caught by the catch below and wrapped
            // again under the encrypt error prefix.
            if (plainText == null || key == null || alg == null) {
                throw new KiCryptoException("encrypt data get error param");
            }
            Cipher cipher = Cipher.getInstance(alg.getTransformation());
            cipher.init(Cipher.ENCRYPT_MODE, key, parameterSpec);
            return cipher.doFinal(plainText);
        } catch (Exception e) {
            throw new KiCryptoException(TextBuilder.appendError(e, TextBuilder.start("encrypt data error : ")));
        }
    }

    /**
     * decrypt data
     *
     * @return plain text
     * @throws KiCryptoException KiCryptoException
     */
    public byte[] doDecrypt() throws KiCryptoException {
        try {
            if (cipherText == null || key == null || alg == null) {
                throw new KiCryptoException("decrypt data get error param");
            }
            Cipher cipher = Cipher.getInstance(alg.getTransformation());
            cipher.init(Cipher.DECRYPT_MODE, key, parameterSpec);
            // For GCM, doFinal checks the authentication tag. A wrong key, a wrong IV or altered
            // cipher text therefore comes back as a KiCryptoException, not as garbage bytes.
            return cipher.doFinal(cipherText);
        } catch (Exception e) {
            throw new KiCryptoException(TextBuilder.appendError(e, TextBuilder.start("decrypt data error : ")));
        }
    }
}
