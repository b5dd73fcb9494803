package com.huawei.wisesecurity.keyindex.crypto.ec;

import com.huawei.wisesecurity.keyindex.exception.KiCryptoException;

/**
 * Elliptic-curve key agreement: set my private key and the peer's public key, then compute the
 * shared secret; also makes key pairs.
 */
public interface ECHandler {
    ECHandler fromMyKey(byte[] key) throws KiCryptoException;

    ECHandler fromMyKeyB64(String key) throws KiCryptoException;

    ECHandler fromPeerKey(byte[] key) throws KiCryptoException;

    ECHandler fromPeerKeyB64(String key) throws KiCryptoException;

    byte[] compute() throws KiCryptoException;

    String computeB64() throws KiCryptoException;

    ECKeyPair genKeyPair(ECCurveEnum ecCurveEnum) throws KiCryptoException;
}
