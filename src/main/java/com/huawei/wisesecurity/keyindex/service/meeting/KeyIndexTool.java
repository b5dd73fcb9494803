/*
 * Wraps and unwraps a group key for one peer by running EC key agreement between our private key
 * and the peer's Base64 public key, then using the shared secret as an AES-GCM key. wrapGroupKey
 * picks a fresh random IV and returns it with the ciphertext, and unwrapGroupKey needs that same
 * IV and the matching key pair back. Null or empty inputs raise KiException 7458000. Any failure
 * inside the crypto steps is logged and rethrown as 7458001.
 */
package com.huawei.wisesecurity.keyindex.service.meeting;

import android.text.TextUtils;
import android.util.Log;

import com.huawei.wisesecurity.keyindex.crypto.ec.ECCipher;
import com.huawei.wisesecurity.keyindex.crypto.ec.ECCurveEnum;
import com.huawei.wisesecurity.keyindex.crypto.ec.ECKeyPair;
import com.huawei.wisesecurity.keyindex.exception.KiException;
import java.security.SecureRandom;
import com.huawei.wisesecurity.kfs.crypto.cipher.CipherAlg;
import com.huawei.wisesecurity.kfs.crypto.cipher.aes.AESCipher;

import javax.crypto.spec.SecretKeySpec;

public class KeyIndexTool {
    public static final String TAG = "KeyIndexTool";

    /**
     * The integer version is mapped to a curve by ECCurveEnum.version2Curve, so both peers must
     * pass the same version for their keys to agree.
     */
    public static ECKeyPair genECKeyPair(int curveVersion) throws KiException {
        return ECCipher.getHandler().genKeyPair(ECCurveEnum.version2Curve(curveVersion));
    }

    public static byte[] unwrapGroupKey(byte[] groupKeyEnc, byte[] iv, ECKeyPair ecKeyPair, String peerPublicKeyStr)
            throws KiException {
        if (groupKeyEnc == null || iv == null || ecKeyPair == null || TextUtils.isEmpty(peerPublicKeyStr)) {
            throw new KiException(7458000, "unwrapGroupKey get empty param");
        }
        try {
            // The raw shared secret becomes the AES key with no further derivation, so the
            // unwrapping side must pair its own private key with the wrapping side's public key to
            // get identical bytes.
            byte[] shareSecret = ECCipher.getHandler().fromMyKey(ecKeyPair.getPrivateKey()).fromPeerKeyB64(peerPublicKeyStr).compute();
            SecretKeySpec wrapKey = new SecretKeySpec(shareSecret, "AES");
            AESCipher cipher = new AESCipher.Builder().withAlg(CipherAlg.AES_GCM).withKey(wrapKey).withIv(iv).build();
            // AES-GCM checks integrity, so a wrong IV, a wrong key or altered ciphertext fails
            // here rather than returning garbage.
            return cipher.getDecryptHandler().from(groupKeyEnc).to();
        } catch (Exception e) {
            String errMsg = "unwrap group key failed : " + e.getMessage();
            Log.e(TAG, errMsg);
            throw new KiException(7458001, errMsg);
        }
    }

    public static WrappedGroupKey wrapGroupKey(byte[] groupKey, ECKeyPair ecKeyPair, String peerPublicKeyStr)
            throws KiException {
        if (groupKey == null || ecKeyPair == null || TextUtils.isEmpty(peerPublicKeyStr)) {
            throw new KiException(7458000, "wrapGroupKey get empty param");
        }
        try {
            byte[] shareSecret = ECCipher.getHandler().fromMyKey(ecKeyPair.getPrivateKey()).fromPeerKeyB64(peerPublicKeyStr).compute();
            SecretKeySpec wrapKey = new SecretKeySpec(shareSecret, "AES");
            // A new random IV on each call keeps an IV from being reused under the same shared
            // key, which GCM requires.
            byte[] iv = new byte[CipherAlg.AES_GCM.getIvLen()];
            new SecureRandom().nextBytes(iv);
            AESCipher cipher = new AESCipher.Builder().withAlg(CipherAlg.AES_GCM).withKey(wrapKey).withIv(iv).build();

            byte[] groupKeyEnc = cipher.getEncryptHandler().from(groupKey).to();
            // The IV travels with the ciphertext because unwrapGroupKey cannot decrypt without it.
            return new WrappedGroupKey(groupKeyEnc, iv);
        } catch (Exception e) {
            String errMsg = "wrap group key failed : " + e.getMessage();
            Log.e(TAG, errMsg);
            throw new KiException(7458001, errMsg);
        }
    }
}
