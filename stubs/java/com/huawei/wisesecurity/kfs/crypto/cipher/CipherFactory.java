// Stand-in for the KFS crypto library's cipher factory (vendor SDK, not served by a registry): an AES cipher of the
// given algorithm, key and IV.
package com.huawei.wisesecurity.kfs.crypto.cipher;

import com.huawei.wisesecurity.kfs.crypto.cipher.aes.AESCipher;
import com.huawei.wisesecurity.kfs.exception.CryptoException;

import java.security.Key;

public final class CipherFactory {
    private CipherFactory() {
    }

    /**
     * The key index SDK passes no additional authenticated data ({@code aad} null).
     */
    public static AESCipher getCipher(CipherAlg alg, Key key, byte[] iv, byte[] aad) throws CryptoException {
        return new AESCipher.Builder().withAlg(alg).withKey(key).withIv(iv).build();
    }
}
