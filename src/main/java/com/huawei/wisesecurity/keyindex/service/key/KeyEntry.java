/*
 * Holds the local long-term and temporary EC key pairs used to derive session keys. destroy blanks
 * both private keys in place and skips null pairs, while the pair objects stay usable for their
 * public keys.
 */
package com.huawei.wisesecurity.keyindex.service.key;

import com.huawei.wisesecurity.keyindex.crypto.ec.ECKeyPair;

import lombok.Data;

/**
 * 密钥实体类
 */
@Data
public class KeyEntry {

    /**
     * 本地LPK
     */
    public ECKeyPair myLpkPair;

    /**
     * 本地EPK，临时公钥
     */
    public ECKeyPair myTpkPair;

    /**
     * 清除私钥
     */
    public void destroy() {
        if (this.myLpkPair != null) {
            this.myLpkPair.setPrivateKey(new byte[0]);
        }

        if (this.myTpkPair != null) {
            this.myTpkPair.setPrivateKey(new byte[0]);
        }
    }
}
