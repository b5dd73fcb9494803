// Stand-in for the KFS crypto library's text decoder (vendor SDK, not served by a registry).
package com.huawei.wisesecurity.kfs.crypto.codec;

import android.util.Base64;

import com.huawei.wisesecurity.kfs.exception.CodecException;

/**
 * Text-to-bytes decoders.
 */
public enum Decoder {
    BASE64;

    public byte[] decode(String text) throws CodecException {
        if (text == null) {
            throw new CodecException("nothing to decode");
        }
        try {
            return Base64.decode(text, Base64.NO_WRAP);
        } catch (IllegalArgumentException e) {
            throw new CodecException("bad base64 text : " + e.getMessage());
        }
    }
}
