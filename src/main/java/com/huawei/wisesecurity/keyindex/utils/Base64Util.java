/*
 * Converts between byte arrays and Base64 text. Encoding uses the Android codec with no line
 * breaks. Decoding uses the KFS decoder, and a codec failure is logged and rethrown as a
 * KiException.
 */
package com.huawei.wisesecurity.keyindex.utils;

import android.util.Base64;

import com.huawei.wisesecurity.keyindex.exception.KiException;
import unnamed.LogManager;
import com.huawei.wisesecurity.kfs.crypto.codec.Decoder;
import com.huawei.wisesecurity.kfs.exception.CodecException;

public class Base64Util {

    public static final String TAG = "Base64Util";

    /**
     * NO_WRAP leaves out line terminators, so the result is always one line.
     */
    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static byte[] decode(String data) throws KiException {
        try {
            return Decoder.BASE64.decode(data);
        } catch (CodecException e) {
            String errInfo = e.getMessage();
            LogManager.getInstance().error(TAG, errInfo);
            throw new KiException(7458000, errInfo);
        }
    }

}
