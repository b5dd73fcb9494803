/*
 * Does the same X25519 key agreement and key generation as the Java handler, but delegates both to
 * the native KiLib library. Errors from KiLib arrive as KiException and are turned into
 * KiCryptoException.
 */
package com.huawei.wisesecurity.keyindex.crypto.ec;

import com.huawei.wisesecurity.keyindex.exception.KiCryptoException;
import com.huawei.wisesecurity.keyindex.exception.KiException;
import com.huawei.wisesecurity.keyindex.nativelib.KiLib;
import com.huawei.wisesecurity.keyindex.utils.Base64Util;

public class NativeECHandler extends AbstractECHandler{
    @Override
    public byte[] compute() throws KiCryptoException {
        try {
            // The native call takes the peer key first and the own key second, the reverse of the
            // argument order given to scalarMult in JavaECHandler.
            byte[] mySecret = KiLib.kiCalAgreementOf25519(peerKey, myKey);
            return mySecret;
        }catch (KiException e){
            // Only the message is carried over; the original exception is not attached as cause.
            throw new KiCryptoException(e.getMessage());
        }
    }

    @Override
    public String computeB64() throws KiCryptoException {
        return Base64Util.encode(compute());
    }

    @Override
    public ECKeyPair genKeyPair(ECCurveEnum ecCurveEnum) throws KiCryptoException {
        switch (ecCurveEnum) {
            case X25519:
                break;
            default:
                throw new KiCryptoException("curve not support");
        }
        try {
            ECKeyPair keyPair = KiLib.kiGenECKeypairOf25519();
            return keyPair;
        }catch (KiException e){
            throw new KiCryptoException(e.getMessage());
        }
    }
}
