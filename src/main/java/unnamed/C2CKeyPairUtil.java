package unnamed;

import android.util.Base64;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Device-to-device key agreement for the conference media key: X25519 (Curve25519Utils) gives a
 * 32-byte shared secret, which is used as it is as the AES-256-GCM key (128-bit tag) that wraps
 * the group key.
 */
public final class C2CKeyPairUtil {
    private C2CKeyPairUtil() {
    }

    /**
     * A fresh key pair from a random scalar.
     */
    public static KeyPairInfo genKeyPair() {
        byte[] privateKey = new byte[32];
        new SecureRandom().nextBytes(privateKey);
        byte[] publicKey = new byte[32];
        Curve25519Utils.scalarMult(publicKey, privateKey, Curve25519Utils.basePoint);
        return new KeyPairInfo(privateKey, publicKey);
    }

    /**
     * The X25519 shared secret of mine and the peer's public key.
     */
    public static byte[] sharedSecret(KeyPairInfo mine, byte[] peerPublicKey) throws CryptoException {
        if (mine == null || peerPublicKey == null || peerPublicKey.length != 32) {
            throw new CryptoException("bad key agreement parameters");
        }
        byte[] secret = new byte[32];
        Curve25519Utils.scalarMult(secret, mine.privateKey, peerPublicKey);
        return secret;
    }

    /**
     * Unwraps a group key that the peer (public key in Base64) wrapped for mine.
     */
    public static byte[] unwrapGroupKey(byte[] wrappedKey, byte[] iv, KeyPairInfo mine, String peerPublicKey)
            throws CryptoException {
        if (wrappedKey == null || iv == null || peerPublicKey == null) {
            throw new CryptoException("bad unwrap parameters");
        }
        byte[] secret = sharedSecret(mine, Base64.decode(peerPublicKey, Base64.NO_WRAP));
        try {
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(secret, "AES"), new GCMParameterSpec(128, iv));
            return cipher.doFinal(wrappedKey);
        } catch (GeneralSecurityException e) {
            throw new CryptoException("unwrap group key failed", e);
        }
    }
}
