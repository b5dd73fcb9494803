/*
 * Performs X25519 in plain Java. genKeyPair draws a random 32-byte private key and multiplies it
 * by the curve base point to get the public key. compute multiplies myKey by peerKey to get the
 * shared secret, so both keys must be set through the inherited setters before it runs.
 */
package com.huawei.wisesecurity.keyindex.crypto.ec;

import unnamed.Curve25519Utils;

import com.huawei.wisesecurity.keyindex.exception.KiCryptoException;
import com.huawei.wisesecurity.keyindex.utils.Base64Util;
import java.security.SecureRandom;

/**
 * 椭圆密钥协商、密钥生成Java实现
 *
 */
public class JavaECHandler extends AbstractECHandler {
    /**
     * X25519算法密钥长度
     */
    public static final int X25519_KEY_LEN = 32;

    /**
     * 密钥协商计算X25519实现
     *
     * @return secret 共享密钥
     * @throws KiCryptoException Keyindex自定义异常
     */
    @Override
    public byte[] compute() throws KiCryptoException {
        final byte[] secret = new byte[X25519_KEY_LEN];
        // scalarMult fills the first array in place. Here myKey acts as the scalar and peerKey as
        // the point.
        Curve25519Utils.scalarMult(secret, myKey, peerKey);
        return secret;
    }

    /**
     * Base64密钥协商计算
     *
     * @return Base64(secret) 共享密钥
     * @throws KiCryptoException Keyindex自定义异常
     */
    @Override
    public String computeB64() throws KiCryptoException {
        return Base64Util.encode(compute());
    }

    @Override
    public ECKeyPair genKeyPair(ECCurveEnum ecCurveEnum) throws KiCryptoException {
        // Only X25519 is handled; any other curve is refused before any key material is generated.
        switch (ecCurveEnum) {
            case X25519:
                break;
            default:
                throw new KiCryptoException("curve not support");
        }
        byte[] privKey = new byte[X25519_KEY_LEN];
        new SecureRandom().nextBytes(privKey);
        final byte[] mask = new byte[X25519_KEY_LEN];

        // 公钥 = 私钥 * 基点
        Curve25519Utils.scalarMult(mask, privKey, Curve25519Utils.basePoint);
        byte[] pubKey = mask;

        return new ECKeyPair(privKey, pubKey);
    }
}
