/*
 * Loads the "keyindexlib" native library and wraps its Curve25519 calls, which report results by
 * filling the byte arrays of a KeyindexNativeBundle and returning an int status. generateKeyPair
 * passes a fresh bundle to genECKeypairOf25519 and turns a zero status into an EcKeyPair. It does
 * not check the loaded flag, so loadNativeLibrary has to succeed before the native methods can be
 * called.
 */
package com.huawei.wisesecurity.keyindex.nativelib;

import unnamed.EcKeyPair;
import unnamed.KeyIndexException;
import unnamed.LogUtil;

public class KiLib {
    private static final String PTAG = "KiLib";
    private static final String LIB_NAME = "keyindexlib";
    /**
     * Set only after System.loadLibrary returns, so it stays false when loading fails.
     */
    public static volatile boolean loaded = false;

    /**
     * Being synchronized, concurrent callers load the library once. A failure is only logged, and
     * because the flag stays false a later call tries again.
     */
    public static synchronized void loadNativeLibrary() {
        if (!loaded) {
            try {
                System.loadLibrary(LIB_NAME);
                LogUtil.info(PTAG, "load lib " + LIB_NAME + " success");
                loaded = true;
            } catch (Throwable e) {
                LogUtil.error(PTAG, "load lib " + LIB_NAME + " error : " + e.getMessage());
            }
        }
    }

    /**
     * generate 25519 key pair
     *
     * @return key pair
     * @throws KeyIndexException if the native key pair generation fails
     */
    public static EcKeyPair generateKeyPair() throws KeyIndexException {
        KeyindexNativeBundle keyindexNativeBundle = new KeyindexNativeBundle();
        int ret = genECKeypairOf25519(keyindexNativeBundle);
        // Any non-zero native status is treated as a failure and carried into the exception
        // message.
        if (ret != 0) {
            throw new KeyIndexException(7458002, "genECKeypairOf25519 error : " + ret);
        }

        return new EcKeyPair(keyindexNativeBundle.privateKey, keyindexNativeBundle.publicKey);
    }

    public static native int genECKeypairOf25519(KeyindexNativeBundle keyindexNativeBundle);

    public static native int calAgreementOf25519(byte[] pubKey, byte[] priKey, KeyindexNativeBundle keyindexNativeBundle);

    /**
     * Every array starts empty rather than null, so a field the native code leaves unset reads as
     * zero-length.
     */
    public static class KeyindexNativeBundle {
        public byte[] sharedSecret = new byte[0];

        public byte[] publicKey = new byte[0];

        public byte[] privateKey = new byte[0];
    }

}
