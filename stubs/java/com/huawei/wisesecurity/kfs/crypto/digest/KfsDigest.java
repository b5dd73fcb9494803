// Stand-in for the KFS crypto library's digest entry (vendor SDK, not served by a registry); the work is done by
// java.security.MessageDigest.
package com.huawei.wisesecurity.kfs.crypto.digest;

import com.huawei.wisesecurity.kfs.exception.CryptoException;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class KfsDigest {
    private KfsDigest() {
    }

    public static Handler getDigestHandler(DigestAlg alg) {
        return new Handler(alg);
    }

    /**
     * One digest: from(data), then digest() or digestHex() (lower-case).
     */
    public static final class Handler {
        private final DigestAlg alg;

        private byte[] data;

        Handler(DigestAlg alg) {
            this.alg = alg;
        }

        public Handler from(byte[] data) {
            this.data = data;
            return this;
        }

        public Handler from(String data) {
            this.data = data == null ? null : data.getBytes(StandardCharsets.UTF_8);
            return this;
        }

        public byte[] digest() throws CryptoException {
            if (data == null) {
                throw new CryptoException("no data to digest");
            }
            try {
                return MessageDigest.getInstance(alg.getJcaName()).digest(data);
            } catch (NoSuchAlgorithmException e) {
                throw new CryptoException(e.getMessage());
            }
        }

        public String digestHex() throws CryptoException {
            StringBuilder hex = new StringBuilder();
            for (byte b : digest()) {
                hex.append(String.format("%02x", b & 0xFF));
            }
            return hex.toString();
        }
    }
}
