package unnamed;

import android.util.Base64;

/**
 * Gives out this device's public key (Base64) that the server wraps the media key for.
 */
public final class KeyManager {
    private static final KeyManager INSTANCE = new KeyManager();

    private KeyManager() {
    }

    public static KeyManager getInstance() {
        return INSTANCE;
    }

    public String getPublicKey() {
        return Base64.encodeToString(ConferenceKeyManager.getInstance().keyPair.publicKey, Base64.NO_WRAP);
    }
}
