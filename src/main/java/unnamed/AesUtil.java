/*
 * encrypt prepends a random 16-byte IV to the cipher text, but decrypt takes the IV separately. A
 * caller must split the first 16 bytes off encrypt's output and pass them as iv.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES-CBC (PKCS#5 padding) of the analytics SDK's stored values: encrypt puts a fresh 16-byte IV before the cipher
 * text, decrypt takes the IV apart. Failures give an empty array.
 */
public final class AesUtil {
    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";

    private static final int IV_LEN = 16;

    private AesUtil() {
    }

    public static byte[] encrypt(byte[] plain, byte[] key) {
        // A new IV on each call, so the same plain text and key give a different output every
        // time.
        byte[] iv = new byte[IV_LEN];
        new SecureRandom().nextBytes(iv);
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
            byte[] body = cipher.doFinal(plain);
            // The IV comes first, then the cipher text; for example, 20 plain bytes pad to 32, so
            // out is 48 bytes.
            byte[] out = new byte[IV_LEN + body.length];
            System.arraycopy(iv, 0, out, 0, IV_LEN);
            System.arraycopy(body, 0, out, IV_LEN, body.length);
            return out;
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            LogManager.getInstance().error("AesUtil", "encrypt failed: " + e.getMessage());
            // A key that is not 16, 24 or 32 bytes fails in init and lands here, giving an empty
            // array.
            return new byte[0];
        }
    }

    public static byte[] decrypt(byte[] cipherText, byte[] key, byte[] iv) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
            return cipher.doFinal(cipherText);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            LogManager.getInstance().error("AesUtil", "decrypt failed: " + e.getMessage());
            // A wrong key or IV that fails the padding check also returns an empty array, which
            // the caller cannot tell apart from an empty plain text.
            return new byte[0];
        }
    }
}
