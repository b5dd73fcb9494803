/*
 * Holds the two raw keys that concrete X25519 handlers combine. My key and the peer key are set
 * first, through either the byte setters or the Base64 setters, and a subclass's compute then
 * reads both fields. Each setter returns this, so calls chain, for example
 * fromMyKey(priv).fromPeerKey(pub).compute().
 */
package com.huawei.wisesecurity.keyindex.crypto.ec;

import common.util.text.helper.TextBuilder;

import com.huawei.wisesecurity.keyindex.exception.KiCryptoException;
import com.huawei.wisesecurity.kfs.crypto.codec.Decoder;
import com.huawei.wisesecurity.kfs.exception.CodecException;
import com.huawei.wisesecurity.kfs.util.ByteUtil;

/**
 * 抽象椭圆密钥处理实现
 *
 */
public abstract class AbstractECHandler implements ECHandler {
    public byte[] myKey;

    public byte[] peerKey;

    @Override
    public ECHandler fromMyKey(byte[] key) throws KiCryptoException {
        myKey = ByteUtil.clone(key);
        return this;
    }

    @Override
    public ECHandler fromMyKeyB64(String key) throws KiCryptoException {
        try {
            myKey = Decoder.BASE64.decode(key);
            return this;
        } catch (CodecException e) {
            // When decoding fails, the assignment never happens, so myKey keeps its previous
            // value. The codec error is rethrown as KiCryptoException, with the original exception
            // kept as cause.
            throw new KiCryptoException(TextBuilder.withCause(e, TextBuilder.start("Fail to decode my key text: ")));
        }
    }

    @Override
    public ECHandler fromPeerKey(byte[] key) throws KiCryptoException {
        peerKey = ByteUtil.clone(key);
        return this;
    }

    @Override
    public ECHandler fromPeerKeyB64(String key) throws KiCryptoException {
        try {
            peerKey = Decoder.BASE64.decode(key);
            return this;
        } catch (CodecException e) {
            // Same as for my key: a failed decode leaves peerKey untouched.
            throw new KiCryptoException(TextBuilder.withCause(e, TextBuilder.start("Fail to decode peer key text: ")));
        }
    }
}
