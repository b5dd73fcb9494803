/*
 * Holds one negotiated conference key entry as received, including the wrapped key string and the
 * provider's public key, and can recover the plain group key as hex. getNegotiateKeyStr splits the
 * stored key into parts and decodes them. It then unwraps the key using the local key pair held by
 * ConferenceKeyManager together with this entry's provider public key.
 */
package com.huawei.cloudservice.mediaservice.conference.beans.negotiatekey;

import android.util.Base64;

import unnamed.HexUtil2;
import unnamed.C2CKeyPairUtil;
import unnamed.ConferenceKeyManager;
import unnamed.CryptoException;
import unnamed.KeyPairInfo;
import unnamed.LogManager;

public class NegotiateKey {

    public String inConferenceId;

    public String keyUserId;

    public String keyUserDevId;

    public String providerPublicKey;

    public String key;

    /**
     * Defaults to 0, but the only constructor overwrites it with the version passed in.
     */
    public long keyVersion = 0;

    public NegotiateKey(String inConferenceId, String keyUserId, String keyUserDevId, String providerPublicKey,
                        String key, long keyVersion) {
        this.inConferenceId = inConferenceId;
        this.keyUserId = keyUserId;
        this.keyUserDevId = keyUserDevId;
        this.providerPublicKey = providerPublicKey;
        this.key = key;
        this.keyVersion = keyVersion;
    }

    public String getInConferenceId() {
        return inConferenceId;
    }

    public String getKey() {
        return this.key;
    }

    public String getKeyUserDevId() {
        return keyUserDevId;
    }

    public String getKeyUserId() {
        return keyUserId;
    }

    public long getKeyVersion() {
        return keyVersion;
    }

    /**
     * Returns null when no key is set or when the key does not split into exactly three
     * colon-separated parts; otherwise returns the hex form of the unwrapped bytes.
     */
    public String getNegotiateKeyStr() {
        if (key == null) {
            return null;
        }
        // For example "a:b:c" yields three parts and goes on to decoding, while "a:b" or "a:b:c:d"
        // returns null.
        String[] keys = key.split(":");
        if (keys.length != 3) {
            return null;
        }
        // Because plainKey starts as a zero-length array, any decode or unwrap failure still
        // reaches the final conversion, which then formats zero bytes instead of throwing.
        byte[] plainKey = new byte[0];
        try {
            // The second part is the wrapped key and the third the IV, both in standard Base64; a
            // decoding error is caught by the outer handler.
            byte[] wrappedKey = Base64.decode(keys[1], Base64.DEFAULT);
            byte[] iv = Base64.decode(keys[2], Base64.DEFAULT);

            // The local key pair is read from the ConferenceKeyManager singleton at call time
            // rather than stored in this object.
            KeyPairInfo jniKey = ConferenceKeyManager.getInstance().keyPair;
            String providerPublicKeyStr = this.getProviderPublicKey();
            // A CryptoException from unwrapping is logged as an error and leaves plainKey empty;
            // any other exception is caught by the outer handler, which logs only at debug level.
            try {
                plainKey = C2CKeyPairUtil.unwrapGroupKey(wrappedKey, iv, jniKey, providerPublicKeyStr);
            } catch (CryptoException e) {
                LogManager.getInstance().error("l1", e.getMessage());
            }
        } catch (Exception e) {
            LogManager.getInstance().debug("NegotiateKey", "C2CKeyPairUtil unwrapGroupKey has exception");
        }

        return HexUtil2.bytesToHex(plainKey);
    }

    public String getProviderPublicKey() {
        return this.providerPublicKey;
    }

    public void setInConferenceId(String inConferenceId) {
        this.inConferenceId = inConferenceId;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setKeyUserDevId(String keyUserDevId) {
        this.keyUserDevId = keyUserDevId;
    }

    public void setKeyUserId(String keyUserId) {
        this.keyUserId = keyUserId;
    }

    public void setKeyVersion(long keyVersion) {
        this.keyVersion = keyVersion;
    }

    public void setProviderPublicKey(String providerPublicKey) {
        this.providerPublicKey = providerPublicKey;
    }

}
