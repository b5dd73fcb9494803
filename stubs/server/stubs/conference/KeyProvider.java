package stubs.conference;

import android.util.Base64;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import unnamed.C2CKeyPairUtil;
import unnamed.KeyPairInfo;

/**
 * The conference server's key provider: one media key per conference, wrapped for each member's
 * device public key with X25519 + AES-256-GCM (the shared secret is the AES key).
 */
public class KeyProvider {
    public final KeyPairInfo providerKeys = C2CKeyPairUtil.genKeyPair();

    private final SecureRandom random = new SecureRandom();

    public byte[] newMediaKey() {
        byte[] key = new byte[32];
        random.nextBytes(key);
        return key;
    }

    public String publicKey() {
        return Base64.encodeToString(providerKeys.publicKey, Base64.NO_WRAP);
    }

    /**
     * The key text of a NegotiateKey: version, wrapped key and IV, colon-separated, Base64.
     */
    public String wrap(byte[] mediaKey, String devicePublicKey) throws Exception {
        byte[] secret = C2CKeyPairUtil.sharedSecret(providerKeys, Base64.decode(devicePublicKey, Base64.NO_WRAP));
        byte[] iv = new byte[12];
        random.nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(secret, "AES"), new GCMParameterSpec(128, iv));
        return "1:" + Base64.encodeToString(cipher.doFinal(mediaKey), Base64.NO_WRAP) + ":"
                + Base64.encodeToString(iv, Base64.NO_WRAP);
    }
}
