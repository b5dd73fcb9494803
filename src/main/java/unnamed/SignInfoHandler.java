package unnamed;

import com.huawei.ar.remoteassistance.privacy.entity.SignInfoEntity;

import java.util.List;

/**
 * Takes the backend's answer about this device's signatures.
 */
public final class SignInfoHandler {
    private SignInfoHandler() {
    }

    /**
     * The backend holds none: the consent given on this device is sent to it.
     */
    public static void handleNoSignInfo() {
        SignInfoStore.syncSignResult();
    }

    public static void handleSignInfos(List<SignInfoEntity.SignInfo> infos) {
        PrivacyInfoStore.save(infos);
    }
}
