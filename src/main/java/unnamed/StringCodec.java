package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts values kept on the device (AES-GCM with a key made once per install and kept in the
 * app's private preferences); the text form is Base64 of IV + cipher text.
 */
public final class StringCodec {
    private static final String TAG = "StringCodec";
    private static final String PREFS = "string_codec";
    private static final String KEY_NAME = "key";
    private static final int IV_LENGTH = 12;
    private static final int TAG_BITS = 128;

    private static SecretKeySpec secretKey;

    private StringCodec() {
    }

    /**
     * @return the encrypted form of plain, or null when plain is null
     */
    public static String encrypt(String plain) {
        if (plain == null) {
            return null;
        }
        try {
            byte[] iv = new byte[IV_LENGTH];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, getKey(), new GCMParameterSpec(TAG_BITS, iv));
            byte[] body = cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8));
            byte[] out = new byte[iv.length + body.length];
            System.arraycopy(iv, 0, out, 0, iv.length);
            System.arraycopy(body, 0, out, iv.length, body.length);
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            LogManager.getInstance().error(TAG, "encrypt: " + e.getMessage());
            return null;
        }
    }

    /**
     * @return the plain text of a value made by encrypt, or null when it cannot be read
     */
    public static String decrypt(String encrypted) {
        if (encrypted == null) {
            return null;
        }
        try {
            byte[] in = Base64.decode(encrypted, Base64.NO_WRAP);
            if (in.length <= IV_LENGTH) {
                return null;
            }
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, getKey(), new GCMParameterSpec(TAG_BITS, in, 0, IV_LENGTH));
            return new String(cipher.doFinal(in, IV_LENGTH, in.length - IV_LENGTH), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            LogManager.getInstance().error(TAG, "decrypt: " + e.getMessage());
            return null;
        }
    }

    private static synchronized SecretKeySpec getKey() throws GeneralSecurityException {
        if (secretKey == null) {
            SharedPreferences prefs = AppContext.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            String stored = prefs.getString(KEY_NAME, null);
            byte[] raw;
            if (stored == null) {
                KeyGenerator generator = KeyGenerator.getInstance("AES");
                generator.init(256);
                raw = generator.generateKey().getEncoded();
                prefs.edit().putString(KEY_NAME, Base64.encodeToString(raw, Base64.NO_WRAP)).apply();
            } else {
                raw = Base64.decode(stored, Base64.NO_WRAP);
            }
            secretKey = new SecretKeySpec(raw, "AES");
        }
        return secretKey;
    }

    /**
     * The text form of a value passed in keys and extras: URL-safe Base64 of its UTF-8 bytes ("" for null).
     */
    public static String encode(String plain) {
        if (plain == null) {
            return "";
        }
        return Base64.encodeToString(plain.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP | Base64.URL_SAFE);
    }

    /**
     * Reverses encode; text that is not such a form gives "".
     */
    public static String decode(String encoded) {
        if (encoded == null) {
            return "";
        }
        try {
            return new String(Base64.decode(encoded, Base64.NO_WRAP | Base64.URL_SAFE), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return "";
        }
    }

    /**
     * "true" (any case) or "1" is true.
     */
    public static boolean toBoolean(String value) {
        return "true".equalsIgnoreCase(value) || "1".equals(value);
    }
}
