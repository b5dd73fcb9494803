// Stand-in for the KFS crypto library's AES cipher (vendor SDK, not served by a registry); the work is done by
// javax.crypto.Cipher.
package com.huawei.wisesecurity.kfs.crypto.cipher.aes;

import android.util.Base64;

import com.huawei.wisesecurity.kfs.crypto.cipher.CipherAlg;
import com.huawei.wisesecurity.kfs.exception.CryptoException;

import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * AES in GCM (128-bit tag) or CBC mode with a caller's key and IV.
 */
public class AESCipher {
    private final CipherAlg alg;

    private final Key key;

    private final byte[] iv;

    private AESCipher(CipherAlg alg, Key key, byte[] iv) {
        this.alg = alg;
        this.key = key;
        this.iv = iv;
    }

    public Handler getEncryptHandler() {
        return new Handler(Cipher.ENCRYPT_MODE);
    }

    public Handler getDecryptHandler() {
        return new Handler(Cipher.DECRYPT_MODE);
    }

    /**
     * One encryption or decryption: from(input), then to() or toBase64().
     */
    public class Handler {
        private final int mode;

        private byte[] input;

        Handler(int mode) {
            this.mode = mode;
        }

        public Handler from(byte[] data) {
            this.input = data;
            return this;
        }

        public byte[] to() throws CryptoException {
            if (input == null) {
                throw new CryptoException("no input data");
            }
            AlgorithmParameterSpec spec =
                alg == CipherAlg.AES_GCM ? new GCMParameterSpec(128, iv) : new IvParameterSpec(iv);
            try {
                Cipher cipher = Cipher.getInstance(alg.getTransformation());
                cipher.init(mode, key, spec);
                return cipher.doFinal(input);
            } catch (GeneralSecurityException | IllegalArgumentException e) {
                throw new CryptoException("aes cipher failed : " + e.getMessage());
            }
        }

        public String toBase64() throws CryptoException {
            return Base64.encodeToString(to(), Base64.NO_WRAP);
        }
    }

    /**
     * Collects the algorithm, key and IV; build() checks that all three are set.
     */
    public static class Builder {
        private CipherAlg alg;

        private Key key;

        private byte[] iv;

        public Builder withAlg(CipherAlg alg) {
            this.alg = alg;
            return this;
        }

        public Builder withKey(Key key) {
            this.key = key;
            return this;
        }

        public Builder withIv(byte[] iv) {
            this.iv = iv == null ? null : iv.clone();
            return this;
        }

        public AESCipher build() throws CryptoException {
            if (alg == null || key == null || iv == null) {
                throw new CryptoException("aes cipher needs an alg, a key and an iv");
            }
            return new AESCipher(alg, key, iv);
        }
    }
}
