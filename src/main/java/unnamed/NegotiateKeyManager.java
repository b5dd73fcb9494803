package unnamed;

import com.huawei.cloudservice.mediaservice.conference.beans.negotiatekey.NegotiateKey;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The media keys the server has wrapped for this device, by in-conference id; a newer key version
 * replaces an older one.
 */
public final class NegotiateKeyManager {
    private static final NegotiateKeyManager INSTANCE = new NegotiateKeyManager();

    public final Map<String, NegotiateKey> keys = new ConcurrentHashMap<>();

    private NegotiateKeyManager() {
    }

    public static NegotiateKeyManager getInstance() {
        return INSTANCE;
    }

    public NegotiateKey getKey(String inConferenceId) {
        return inConferenceId == null ? null : keys.get(inConferenceId);
    }

    public void putKey(NegotiateKey key) {
        if (key == null || key.getInConferenceId() == null) {
            return;
        }
        NegotiateKey old = keys.get(key.getInConferenceId());
        if (old == null || old.getKeyVersion() <= key.getKeyVersion()) {
            keys.put(key.getInConferenceId(), key);
        }
    }
}
