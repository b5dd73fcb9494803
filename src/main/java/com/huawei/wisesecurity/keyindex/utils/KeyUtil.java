/*
 * Generates key material and the KeyInfo records that describe it. For a key pair, it AES-encrypts
 * the X25519 private half with the work key under a fresh random IV; the record then holds only
 * that ciphertext, the Base64 public key and the Base64 IV. For a work key, the key lives in the
 * Android Keystore and the record carries only its alias. Also maps key type ids to labels and
 * parses a JSON list of public keys.
 */
package com.huawei.wisesecurity.keyindex.utils;

import android.os.Build;

import com.google.gson.reflect.TypeToken;
import com.huawei.wisesecurity.keyindex.config.KiConfig;
import com.huawei.wisesecurity.keyindex.constant.KeyInfoStatus;
import com.huawei.wisesecurity.keyindex.constant.KeyInfoType;
import com.huawei.wisesecurity.keyindex.constant.KeyInfoUsage;
import com.huawei.wisesecurity.keyindex.crypto.WKEnum;
import com.huawei.wisesecurity.keyindex.crypto.ec.ECCipher;
import com.huawei.wisesecurity.keyindex.crypto.ec.ECCurveEnum;
import com.huawei.wisesecurity.keyindex.crypto.ec.ECKeyPair;
import com.huawei.wisesecurity.keyindex.dao.entity.KeyInfo;
import com.huawei.wisesecurity.keyindex.entity.PublicKey;
import com.huawei.wisesecurity.keyindex.exception.KiException;
import com.huawei.wisesecurity.keyindex.service.key.WorkKeyManager;

import java.lang.reflect.Type;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;

public class KeyUtil {

    public static byte[] generateRandomBytes(int length) {
        byte[] bytes = new byte[length];
        // getInstanceStrong is used from Android O on; on older devices, or when no strong
        // algorithm is available, the default SecureRandom fills the bytes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                SecureRandom.getInstanceStrong().nextBytes(bytes);
            } catch (NoSuchAlgorithmException e1) {
                new SecureRandom().nextBytes(bytes);
            }
        } else {
            new SecureRandom().nextBytes(bytes);
        }
        return bytes;
    }

    public static KeyInfo generateKeyPair(String uid, KeyInfoType keyType, KeyInfoUsage keyInfoUsage, int keyIdx) throws KiException {
        ECCurveEnum curveEnum = ECCurveEnum.X25519;
        ECKeyPair keyPair = ECCipher.getHandler().genKeyPair(curveEnum);
        // The IV length follows the work-key cipher algorithm, so the IV fits the cipher that
        // encrypts the private key.
        int ivLen = WorkKeyManager.WORK_KEY_STRATEGY.getCipherAlg().getIvLen();
        byte[] iv = generateRandomBytes(ivLen);

        // aes加密用于存储
        String encryptedSkValue = WorkKeyManager.instance.encryptWithSkWorkKey(keyPair.getPrivateKey(), iv);

        KeyInfo keyInfo = new KeyInfo();
        keyInfo.setUid(uid);
        keyInfo.setAlias("");
        keyInfo.setKeyType(keyType.getId());
        keyInfo.setSkValue(encryptedSkValue);
        keyInfo.setPkValue(Base64Util.encode(keyPair.getPublicKey()));
        keyInfo.setSkIv(Base64Util.encode(iv));
        keyInfo.setKeyIdx(keyIdx);
        // New pairs start as UN_REGISTERED, while generateWorkKey sets NORMAL instead.
        keyInfo.setStatus(KeyInfoStatus.UN_REGISTERED.getId());
        keyInfo.setUsage(keyInfoUsage.getId());
        return keyInfo;
    }

    public static KeyInfo generateWorkKey(String uid, WKEnum wkEnum, KeyInfoUsage keyInfoUsage) throws KiException {
        // The keystore entry is created before the record is built, so a failure there means no
        // KeyInfo is returned.
        String alias = KiConfig.generateAlias();
        KeyStoreUtil.getInstance().createSecretKey(alias, wkEnum);

        KeyInfo keyInfo = new KeyInfo();
        keyInfo.setUid(uid);
        keyInfo.setAlias(alias);
        keyInfo.setKeyType(KeyInfoType.WORK_KEY.getId());
        keyInfo.setKeyIdx(0);
        keyInfo.setStatus(KeyInfoStatus.NORMAL.getId());
        keyInfo.setUsage(keyInfoUsage.getId());
        return keyInfo;
    }

    /**
     * Ids 1 to 4 map to short labels; for example, 4 gives "WorkKey", and any other id gives
     * "unknown key type" instead of an error.
     */
    public static String getKeyInfoTypeStr(int keyType) {
        switch (keyType) {
            case 1:
                return "LPK";
            case 2:
                return "MPK";
            case 3:
                return "OPK";
            case 4:
                return "WorkKey";
            default:
                return "unknown key type";
        }
    }

    public static ArrayList<PublicKey> parsePublicKeys(String publicKeys) throws KiException {
        ArrayList<PublicKey> publicKeyArrayList;
        try {
            Type type = new TypeToken<ArrayList<PublicKey>>() {
            }.getType();
            publicKeyArrayList = JSONUtil.fromJson(publicKeys, type);
        } catch (Exception e) {
            throw new KiException(7458000,
                "parse publicKeys error : " + e.getMessage());
        }
        return publicKeyArrayList;
    }

}
