package unnamed;

/**
 * Holds this device's key pair for the conference key negotiation, made once per process.
 */
public final class ConferenceKeyManager {
    private static final ConferenceKeyManager INSTANCE = new ConferenceKeyManager();

    public final KeyPairInfo keyPair = C2CKeyPairUtil.genKeyPair();

    private ConferenceKeyManager() {
    }

    public static ConferenceKeyManager getInstance() {
        return INSTANCE;
    }
}
