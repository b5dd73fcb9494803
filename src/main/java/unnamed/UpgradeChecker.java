package unnamed;

import com.huawei.ar.remoteassistance.common.entity.EventBusEvent;
import com.huawei.ar.remoteassistance.common.utils.AppConfig;
import com.huawei.ar.remoteassistance.update.entity.ForceUpdateEntity;

import org.greenrobot.eventbus.EventBus;

/**
 * The outcome of the last version check: 0 up to date, 1 a newer version, 2 a newer version that must be taken.
 */
public final class UpgradeChecker {
    private static volatile int status;

    private static volatile String downloadUrl;

    private UpgradeChecker() {
    }

    public static int getUpgradeStatus() {
        return status;
    }

    public static String getDownloadUrl() {
        return downloadUrl;
    }

    /**
     * Takes a version check's answer and tells the screens (event 9).
     */
    public static void onChecked(ForceUpdateEntity entity) {
        if (entity == null || !entity.isSuccessful() || entity.getVersionCode() <= AppConfig.VERSION_CODE) {
            status = 0;
        } else {
            status = entity.isForcedUpdate() ? 2 : 1;
            downloadUrl = entity.getDownloadUrl();
        }
        EventBus.getDefault().post(new EventBusEvent(EventBusEvent.EVENT_CHECK_VERSION_UPDATE));
    }
}
