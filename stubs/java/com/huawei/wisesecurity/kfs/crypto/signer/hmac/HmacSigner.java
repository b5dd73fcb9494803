// Stand-in for the KFS crypto library's HMAC signer (vendor SDK, not served by a registry); the work is done by
// javax.crypto.Mac.
package com.huawei.wisesecurity.kfs.crypto.signer.hmac;

import com.huawei.wisesecurity.kfs.crypto.signer.SignAlg;
import com.huawei.wisesecurity.kfs.exception.CryptoException;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class HmacSigner {
    private final SignAlg alg;

    private final byte[] key;

    private HmacSigner(SignAlg alg, byte[] key) {
        this.alg = alg;
        this.key = key;
    }

    public Handler getSignHandler() {
        return new Handler();
    }

    /**
     * One signature: from(text), then sign().
     */
    public class Handler {
        private byte[] data;

        public Handler from(String text) {
            this.data = text == null ? null : text.getBytes(StandardCharsets.UTF_8);
            return this;
        }

        public byte[] sign() throws CryptoException {
            if (data == null) {
                throw new CryptoException("no data to sign");
            }
            try {
                Mac mac = Mac.getInstance(alg.getJcaName());
                mac.init(new SecretKeySpec(key, alg.getJcaName()));
                return mac.doFinal(data);
            } catch (GeneralSecurityException | IllegalArgumentException e) {
                throw new CryptoException("hmac failed : " + e.getMessage());
            }
        }
    }

    public static class Builder {
        private SignAlg alg;

        private byte[] key;

        public Builder withAlg(SignAlg alg) {
            this.alg = alg;
            return this;
        }

        public Builder withKey(byte[] key) {
            this.key = key == null ? null : key.clone();
            return this;
        }

        public HmacSigner build() throws CryptoException {
            if (alg == null || key == null || key.length == 0) {
                throw new CryptoException("hmac signer needs an alg and a key");
            }
            return new HmacSigner(alg, key);
        }
    }
}
