/*
 * Carries one private key and one public key as byte arrays. The array accessors pass them through
 * ByteUtil.clone, and the Base64 getters encode the stored arrays.
 */
package com.huawei.wisesecurity.keyindex.crypto.ec;

import com.huawei.wisesecurity.keyindex.utils.Base64Util;
import com.huawei.wisesecurity.kfs.util.ByteUtil;

/**
 * 椭圆密钥对
 *
 */
public class ECKeyPair {
    /**
     * 私钥
     */
    public byte[] privateKey;

    /**
     * 公钥
     */
    public byte[] publicKey;

    /**
     * 椭圆密钥对构造
     *
     * @param privKey 私钥
     * @param pubKey 公钥
     */
    public ECKeyPair(byte[] privKey, byte[] pubKey){
        this.privateKey = ByteUtil.clone(privKey);
        this.publicKey = ByteUtil.clone(pubKey);
    }

    public byte[] getPrivateKey() {
        return ByteUtil.clone(this.privateKey);
    }

    /**
     * Encoding goes through Base64Util, the same encoder the handlers use for computeB64. Keys and
     * shared secrets therefore share one text form.
     */
    public String getPrivateKeyB64() {
        return Base64Util.encode(this.privateKey);
    }

    public byte[] getPublicKey() {
        return ByteUtil.clone(this.publicKey);
    }

    public String getPublicKeyB64() {
        return Base64Util.encode(this.publicKey);
    }

    public void setPrivateKey(byte[] privateKey) {
        this.privateKey = ByteUtil.clone(privateKey);
    }

    public void setPublicKey(byte[] publicKey) {
        this.publicKey = ByteUtil.clone(publicKey);
    }
}
